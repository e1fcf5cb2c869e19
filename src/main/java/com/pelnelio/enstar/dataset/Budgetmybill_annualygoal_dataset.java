/*
 * Holds one savings-tip entry for the budget screens. It carries descriptive text, counts kept as
 * text, a saving value, a row serial number and a checked flag. All fields are public, and the
 * accessors assign them without validation. The String fields start as "", serialnumber starts at
 * 0 and tipchecked starts at false, so a new instance reads as an unchecked entry with no data.
 */
package com.pelnelio.enstar.dataset;

public class Budgetmybill_annualygoal_dataset {
    public String AccountNumber = "";
    public String AddedCount = "";
    public String CategoryName = "";
    public String Description = "";
    public String ImageUrl = "";
    /**
     * The like, added, share and view counts are all Strings, so arithmetic on them needs parsing,
     * and an empty value will not parse as a number.
     */
    public String LikeCount = "";
    public String PromotionId = "";
    public String PromotionLike = "";
    public String SavingValue = "";
    public String ShareCount = "";
    public String Title = "";
    public String Views = "";
    /**
     * An int with no range rule in this class; zero is both the default and a value a caller can
     * set.
     */
    public int serialnumber = 0;
    /**
     * The boolean getter follows the is-prefix form, isTipchecked, rather than get.
     */
    public boolean tipchecked = false;

    public String getAccountNumber() {
        return AccountNumber;
    }

    public String getAddedCount() {
        return AddedCount;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public String getDescription() {
        return Description;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getLikeCount() {
        return LikeCount;
    }

    public String getPromotionId() {
        return PromotionId;
    }

    public String getPromotionLike() {
        return PromotionLike;
    }

    public String getSavingValue() {
        return SavingValue;
    }

    public int getSerialnumber() {
        return serialnumber;
    }

    public String getShareCount() {
        return ShareCount;
    }

    public String getTitle() {
        return Title;
    }

    public String getViews() {
        return Views;
    }

    public boolean isTipchecked() {
        return tipchecked;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public void setAddedCount(String addedCount) {
        AddedCount = addedCount;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setLikeCount(String likeCount) {
        LikeCount = likeCount;
    }

    public void setPromotionId(String promotionId) {
        PromotionId = promotionId;
    }

    public void setPromotionLike(String promotionLike) {
        PromotionLike = promotionLike;
    }

    public void setSavingValue(String savingValue) {
        SavingValue = savingValue;
    }

    public void setSerialnumber(int serialnumber) {
        // Uses "this." because the parameter shadows the field of the same name.
        this.serialnumber = serialnumber;
    }

    public void setShareCount(String shareCount) {
        ShareCount = shareCount;
    }

    public void setTipchecked(boolean tipchecked) {
        this.tipchecked = tipchecked;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setViews(String views) {
        Views = views;
    }
}
