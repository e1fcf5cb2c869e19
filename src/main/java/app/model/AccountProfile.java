/*
 * Room entity of one cached efficiency item, together with the owner columns it is saved under.
 * Every field is public, so Room maps the fields directly while the app goes through the setters
 * and getters; the owner fields have setters only. Three fields are stored under other column
 * names (groupName, streetAddress, mode). ServiceDao's SQL uses those column names, so the strings
 * in the annotations must stay as they are.
 */
package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One energy-efficiency item (saving tip, program or rebate) as SavingTipshandler reads it from the
 * "EfficiencyData" answer, cached in the `efficiencytable` table per user, account and module.
 * Each server key is kept in the field of its name (CategoryName, Description, ImageUrl,
 * PromotionId, Title in titleText, AddedCount, SavingValue, AccountNumber, ColorHEX, LikeCount,
 * PromotionLike, Views, RebateProgramDesc, ShareCount, program_status, IsExternal in external,
 * ExternalLink, IsDRProgram in drProgram).
 */
@Entity(tableName = "efficiencytable")
public class AccountProfile {
    /**
     * Generated by Room on insert. A new object still at 0 always adds a row, so saving the same
     * items twice stores them twice unless the old rows were deleted.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    /** Owner of the cached row: user id, account number and language (set by ScmDBHelper.saveRecords). */
    @ColumnInfo(name = "groupName")
    public String ownerUserId;
    /**
     * Owner account number, kept apart from accountNumber, which is the item's own AccountNumber
     * from the server. ServiceDao filters on this field under the column name streetAddress.
     */
    @ColumnInfo(name = "streetAddress")
    public String ownerAccountNumber;
    /**
     * Language of the cached row, stored in the mode column. ServiceDao's queries never filter on
     * it, so reading a module answers the rows of every language saved for that owner.
     */
    @ColumnInfo(name = "mode")
    public String languageCode;
    /** CategoryName; also the module the row is cached under. */
    public String categoryName;
    public String description;
    public String imageUrl;
    public String promotionId;
    public String titleText;
    /**
     * Counts and amounts from here on are kept as the server's text. ServiceDao also writes views
     * and likeCount as strings.
     */
    public String addedCount;
    public String savingValue;
    public String accountNumber;
    public String colorHex;
    public String likeCount;
    /**
     * Holds "1" or "0". ServiceDao.updateLike sets it together with likeCount in one statement.
     */
    public String promotionLike;
    public String views;
    public String rebateProgramDesc;
    /**
     * Has a setter but no getter; Room and readers use the public field.
     */
    public String shareCount;
    /**
     * Enrolled flag as text, "1" or "0", rewritten by ServiceDao.updateProgramStatus.
     */
    public String programStatus;
    public String external;
    public String externalLink;
    /**
     * Boolean column, which Room stores as 0 or 1.
     */
    public boolean drProgram;
    /**
     * Sort key of ServiceDao.getItems, which answers the highest value first: stored priorities 1,
     * 3, 2 come back as 3, 2, 1.
     */
    public int priority;
    /** Marked in the list by the user (tips to add). */
    public boolean active;

    public void setOwnerUserId(String ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public void setOwnerAccountNumber(String ownerAccountNumber) {
        this.ownerAccountNumber = ownerAccountNumber;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setAddedCount(String addedCount) {
        this.addedCount = addedCount;
    }

    public String getAddedCount() {
        return addedCount;
    }

    public void setSavingValue(String savingValue) {
        this.savingValue = savingValue;
    }

    public String getSavingValue() {
        return savingValue;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
    }

    public String getColorHex() {
        return colorHex;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setPromotionLike(String promotionLike) {
        this.promotionLike = promotionLike;
    }

    public String getPromotionLike() {
        return promotionLike;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getViews() {
        return views;
    }

    public void setRebateProgramDesc(String rebateProgramDesc) {
        this.rebateProgramDesc = rebateProgramDesc;
    }

    public String getRebateProgramDesc() {
        return rebateProgramDesc;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public void setProgramStatus(String programStatus) {
        this.programStatus = programStatus;
    }

    public String getProgramStatus() {
        return programStatus;
    }

    public void setExternal(String external) {
        this.external = external;
    }

    public String getExternal() {
        return external;
    }

    public void setExternalLink(String externalLink) {
        this.externalLink = externalLink;
    }

    public String getExternalLink() {
        return externalLink;
    }

    public void setDrProgram(boolean drProgram) {
        this.drProgram = drProgram;
    }

    public boolean isDrProgram() {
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
}
