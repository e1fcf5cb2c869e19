/*
 * A Room entity for utility-wide settings. Every value is a string, whether it is a URL, a phone
 * number, a budget limit or an offset. Callers therefore parse numbers themselves and must handle
 * null or empty values. Every field except status maps to a column whose name has nothing to do
 * with its meaning, and raw SQL, migrations and database tools see only those column names. The
 * fields are private, so Room uses the accessor pairs.
 */
package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The utility's dynamic settings (config table, one row), as LoginParser.parseDynamicData stores
 * the DYNAMIC_URL_TAG answer; each field is named after the server key it holds (pdfBillUrl gets
 * "?" appended, status is "0"; bannerContent and navigationMode come from GetBannerURLInfo). The
 * columns keep their earlier names.
 */
@Entity(tableName = "configtable")
public class ProfileRecord {
    /**
     * Room generates the id on insert while it is 0. Nothing here limits the table to one row, so
     * inserting again adds a second row unless the old one is removed or replaced.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    /**
     * greenButtonUrl is in "name", uploadUrl in "mode", downloadUrl in "phone", paymentGatewayUrl
     * in "quota" and faqUrl in "sku". Read each field and column pair before writing a query.
     */
    @ColumnInfo(name = "name")
    private String greenButtonUrl;
    @ColumnInfo(name = "mode")
    private String uploadUrl;
    @ColumnInfo(name = "phone")
    private String downloadUrl;
    @ColumnInfo(name = "quota")
    private String paymentGatewayUrl;
    /**
     * Holds the URL with the trailing "?" already in place, so a query string can follow directly
     * without another separator; this field sits in column "route".
     */
    @ColumnInfo(name = "route")
    private String pdfBillUrl;
    @ColumnInfo(name = "sku")
    private String faqUrl;
    @ColumnInfo(name = "token")
    private String helpUrl;
    /**
     * Kept as text so a leading zero or plus sign survives; stored in column "unit", while helpUrl
     * is in "token".
     */
    @ColumnInfo(name = "unit")
    private String customerServiceNumber;
    @ColumnInfo(name = "enabled")
    private String externalCrashLog;
    /**
     * Both budget caps are strings, in columns "footer" and "header". A caller comparing an amount
     * must parse them, for example "500" to 500, and decide what an empty or non-numeric value
     * means.
     */
    @ColumnInfo(name = "footer")
    private String monthlyBudgetMaxLimit;
    @ColumnInfo(name = "header")
    private String customerType2BudgetMaxLimit;
    private String status;
    /**
     * The social links are in "weight", "extra", "year" and "zone", in the order Facebook,
     * Twitter, YouTube and Instagram; companyUrl is in "title".
     */
    @ColumnInfo(name = "weight")
    private String facebookUrl;
    @ColumnInfo(name = "extra")
    private String twitterUrl;
    @ColumnInfo(name = "year")
    private String youtubeUrl;
    @ColumnInfo(name = "zone")
    private String instagramUrl;
    @ColumnInfo(name = "title")
    private String companyUrl;
    /**
     * timeOffset is stored as text in column "kind". Any arithmetic on it needs a parse, and this
     * class does not fix its unit.
     */
    @ColumnInfo(name = "kind")
    private String timeOffset;
    /**
     * termsAndConditionUrl uses column "category" and privacyPolicyUrl uses "label".
     */
    @ColumnInfo(name = "category")
    private String termsAndConditionUrl;
    @ColumnInfo(name = "label")
    private String privacyPolicyUrl;
    /**
     * bannerContent is in "groupValue" and navigationMode is in "tag". Both are filled from a
     * different part of the server answer than the other fields.
     */
    @ColumnInfo(name = "groupValue")
    private String bannerContent;
    @ColumnInfo(name = "tag")
    private String navigationMode;

    public String getGreenButtonUrl() {
        return greenButtonUrl;
    }

    public void setGreenButtonUrl(String greenButtonUrl) {
        this.greenButtonUrl = greenButtonUrl;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getPaymentGatewayUrl() {
        return paymentGatewayUrl;
    }

    public void setPaymentGatewayUrl(String paymentGatewayUrl) {
        this.paymentGatewayUrl = paymentGatewayUrl;
    }

    public String getPdfBillUrl() {
        return pdfBillUrl;
    }

    public void setPdfBillUrl(String pdfBillUrl) {
        this.pdfBillUrl = pdfBillUrl;
    }

    public String getFaqUrl() {
        return faqUrl;
    }

    public void setFaqUrl(String faqUrl) {
        this.faqUrl = faqUrl;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public String getCustomerServiceNumber() {
        return customerServiceNumber;
    }

    public void setCustomerServiceNumber(String customerServiceNumber) {
        this.customerServiceNumber = customerServiceNumber;
    }

    public String getExternalCrashLog() {
        return externalCrashLog;
    }

    public void setExternalCrashLog(String externalCrashLog) {
        this.externalCrashLog = externalCrashLog;
    }

    public String getMonthlyBudgetMaxLimit() {
        return monthlyBudgetMaxLimit;
    }

    public void setMonthlyBudgetMaxLimit(String monthlyBudgetMaxLimit) {
        this.monthlyBudgetMaxLimit = monthlyBudgetMaxLimit;
    }

    public String getCustomerType2BudgetMaxLimit() {
        return customerType2BudgetMaxLimit;
    }

    public void setCustomerType2BudgetMaxLimit(String customerType2BudgetMaxLimit) {
        this.customerType2BudgetMaxLimit = customerType2BudgetMaxLimit;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFacebookUrl() {
        return facebookUrl;
    }

    public void setFacebookUrl(String facebookUrl) {
        this.facebookUrl = facebookUrl;
    }

    public String getTwitterUrl() {
        return twitterUrl;
    }

    public void setTwitterUrl(String twitterUrl) {
        this.twitterUrl = twitterUrl;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public void setYoutubeUrl(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }

    public String getInstagramUrl() {
        return instagramUrl;
    }

    public void setInstagramUrl(String instagramUrl) {
        this.instagramUrl = instagramUrl;
    }

    public String getCompanyUrl() {
        return companyUrl;
    }

    public void setCompanyUrl(String companyUrl) {
        this.companyUrl = companyUrl;
    }

    public String getTimeOffset() {
        return timeOffset;
    }

    public void setTimeOffset(String timeOffset) {
        this.timeOffset = timeOffset;
    }

    public String getTermsAndConditionUrl() {
        return termsAndConditionUrl;
    }

    public void setTermsAndConditionUrl(String termsAndConditionUrl) {
        this.termsAndConditionUrl = termsAndConditionUrl;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    public String getBannerContent() {
        return bannerContent;
    }

    public void setBannerContent(String bannerContent) {
        this.bannerContent = bannerContent;
    }

    public String getNavigationMode() {
        return navigationMode;
    }

    public void setNavigationMode(String navigationMode) {
        this.navigationMode = navigationMode;
    }
}
