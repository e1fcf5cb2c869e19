package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The utility's dynamic settings (config table, one row), as LoginParser.parseDynamicData stores
 * the DYNAMIC_URL_TAG answer: name = GreenButtonUrl, mode = UploadURL, phone = DownloadURL,
 * quota = PaymentGetwayURL, route = PdfBillUrl + "?", sku = FAQ, token = HelpUrl,
 * unit = CustomerServiceNumber, enabled = IsExternalCrashLog, footer = MonthlyBudgetMaxLimit,
 * header = IMonthlyBudgetMaxLimit, status, weight = Facebook, extra = Twitter, year = Youtube,
 * zone = InstagramURL, title = CompanyUrl, kind = TimeOffset, category = TermsAndCondition,
 * label = PrivacyPolicy, group = BannerContent, tag = banner NavigationMode.
 */
@Entity(tableName = "configtable")
public class ProfileRecord {
    @PrimaryKey(autoGenerate = true)
    public int id;
    private String name;
    private String mode;
    private String phone;
    private String quota;
    private String route;
    private String sku;
    private String token;
    private String unit;
    private String enabled;
    private String footer;
    private String header;
    private String status;
    private String weight;
    private String extra;
    private String year;
    private String zone;
    private String title;
    private String kind;
    private String category;
    private String label;
    @ColumnInfo(name = "groupValue")
    private String group;
    private String tag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /** The utility's time offset (kind). */
    public String getTimeOffset() {
        return kind;
    }
}
