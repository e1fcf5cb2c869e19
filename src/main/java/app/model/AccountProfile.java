package app.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One energy-efficiency item (saving tip, program or rebate) as SavingTipshandler reads it from the
 * "EfficiencyData" answer, cached in the `efficiencytable` table per user, account and module.
 * The parser stores the server keys through setters whose names differ from the keys, and the
 * screens read them back through getters of other names; each pair below shares one field:
 * CategoryName setRegion/setCity - getCity, Description setLanguage - getLanguage,
 * ImageUrl setTimeZone - getTimeZone, PromotionId setPromotionId - getNickname,
 * Title setTitleText - getCountry, AddedCount setCurrency - getCurrency,
 * SavingValue setLocale - getLocale, AccountNumber setTitle - getTitle, LikeCount setStatus -
 * getStatus, PromotionLike setUpdatedBy - getUpdatedBy, Views setComment - getComment,
 * program_status setReference - getReference, IsExternal setAccountType - getAccountType,
 * ExternalLink setPhone - getPhone, IsDRProgram setEnabled - isEnabled.
 * The one-letter getters are the short names some screens still call.
 */
@Entity(tableName = "efficiencytable")
public class AccountProfile {
    @PrimaryKey(autoGenerate = true)
    public int id;
    /** Owner of the cached row: user id, account number and language (set by ScmDBHelper.saveRecords). */
    public String groupName;
    public String streetAddress;
    public String mode;
    /** CategoryName; also the module the row is cached under. */
    public String categoryName;
    public String description;
    public String imageUrl;
    public String promotionId;
    public String titleText;
    public String addedCount;
    public String savingValue;
    public String accountNumber;
    public String colorHex;
    public String likeCount;
    public String promotionLike;
    public String views;
    public String rebateProgramDesc;
    public String shareCount;
    public String programStatus;
    public String external;
    public String externalLink;
    public boolean drProgram;
    public int priority;
    /** Marked in the list by the user (tips to add). */
    public boolean active;

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setRegion(String region) {
        this.categoryName = region;
    }

    public void setCity(String city) {
        this.categoryName = city;
    }

    public String getCity() {
        return categoryName;
    }

    public void setLanguage(String language) {
        this.description = language;
    }

    public String getLanguage() {
        return description;
    }

    public void setTimeZone(String timeZone) {
        this.imageUrl = timeZone;
    }

    public String getTimeZone() {
        return imageUrl;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getNickname() {
        return promotionId;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getCountry() {
        return titleText;
    }

    public void setCurrency(String currency) {
        this.addedCount = currency;
    }

    public String getCurrency() {
        return addedCount;
    }

    public void setLocale(String locale) {
        this.savingValue = locale;
    }

    public String getLocale() {
        return savingValue;
    }

    public void setTitle(String title) {
        this.accountNumber = title;
    }

    public String getTitle() {
        return accountNumber;
    }

    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
    }

    public String getColorHex() {
        return colorHex;
    }

    public void setStatus(String status) {
        this.likeCount = status;
    }

    public String getStatus() {
        return likeCount;
    }

    public void setUpdatedBy(String updatedBy) {
        this.promotionLike = updatedBy;
    }

    public String getUpdatedBy() {
        return promotionLike;
    }

    public void setComment(String comment) {
        this.views = comment;
    }

    public String getComment() {
        return views;
    }

    public void setCreatedBy(String createdBy) {
        this.rebateProgramDesc = createdBy;
    }

    public String getCreatedBy() {
        return rebateProgramDesc;
    }

    public void setCategory(String category) {
        this.shareCount = category;
    }

    public void setReference(String reference) {
        this.programStatus = reference;
    }

    public String getReference() {
        return programStatus;
    }

    public void setAccountType(String accountType) {
        this.external = accountType;
    }

    public String getAccountType() {
        return external;
    }

    public void setPhone(String phone) {
        this.externalLink = phone;
    }

    public String getPhone() {
        return externalLink;
    }

    public void setEnabled(boolean enabled) {
        this.drProgram = enabled;
    }

    public boolean isEnabled() {
        return drProgram;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    /** Short name of getCurrency() kept by the callers. */
    public String b() {
        return getCurrency();
    }

    /** Short name of getLanguage() kept by the callers. */
    public String e() {
        return getLanguage();
    }

    /** Short name of getPhone() kept by the callers. */
    public String f() {
        return getPhone();
    }

    /** Short name of getTimeZone() kept by the callers. */
    public String g() {
        return getTimeZone();
    }

    /** Short name of getAccountType() kept by the callers. */
    public String i() {
        return getAccountType();
    }

    /** Short name of getStatus() kept by the callers. */
    public String k() {
        return getStatus();
    }

    /** Short name of getReference() kept by the callers. */
    public String l() {
        return getReference();
    }

    /** Short name of getNickname() kept by the callers. */
    public String m() {
        return getNickname();
    }

    /** Short name of getUpdatedBy() kept by the callers. */
    public String n() {
        return getUpdatedBy();
    }

    /** Short name of getLocale() kept by the callers. */
    public String p() {
        return getLocale();
    }

    /** Short name of getCountry() kept by the callers. */
    public String s() {
        return getCountry();
    }

    /** Short name of getComment() kept by the callers. */
    public String w() {
        return getComment();
    }
}
