/*
 * Describes one saving tip or promotion with its text, image, category, colour, counters and a
 * checked flag. It implements Serializable so whole instances can be written to and read from a
 * byte stream. Counters such as LikeCount, Views, ShareCount and AddedCount are stored as strings,
 * so callers must parse them before doing arithmetic.
 */
package com.pelnelio.enstar.dataset;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the shape of the class. Adding,
 * removing or retyping a member changes that value, and instances serialized earlier then fail to
 * deserialize with InvalidClassException.
 */
public class Savingtipsdataset implements Serializable {

    public String PromotionId = "";
    public String CategoryName = "";
    public String Title = "";
    public String Description = "";
    public String ImageUrl = "";
    public String AddedCount = "";
    public String SavingValue = "";
    public String AccountNumber = "";
    public String ColorHEX = "";
    /**
     * Defaults to false. isTipchecked and setTipchecked follow the JavaBeans naming for a boolean.
     */
    public boolean tipchecked = false;
    public String RebateProgramDesc = "";
    /**
     * An int starting at 0, unlike the string counters around it.
     */
    public int serialnumber = 0;
    public String LikeCount = "";
    public String PromotionLike = "";
    public String Views = "";
    public String ShareCount = "";
    public String program_status = "";
    public String ExternalLink = "";
    /**
     * Has no initializer, so it defaults to false. Its accessors are named isExternal and
     * setExternal, without the Is prefix that the field has.
     */
    public boolean IsExternal;

    public String getProgram_status() {
        return program_status;
    }

    public void setProgram_status(String program_status) {
        // The parameter shadows the field, so this. is needed for the assignment to reach the
        // field.
        this.program_status = program_status;
    }

    public String getExternalLink() {
        return ExternalLink;
    }

    public void setExternalLink(String externalLink) {
        ExternalLink = externalLink;
    }

    public boolean isExternal() {
        return IsExternal;
    }

    public void setExternal(boolean external) {
        IsExternal = external;
    }

    public String getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(String likeCount) {
        LikeCount = likeCount;
    }

    public String getPromotionLike() {
        return PromotionLike;
    }

    public void setPromotionLike(String promotionLike) {
        PromotionLike = promotionLike;
    }

    public String getViews() {
        return Views;
    }

    public void setViews(String views) {
        Views = views;
    }

    public String getShareCount() {
        return ShareCount;
    }

    public void setShareCount(String shareCount) {
        ShareCount = shareCount;
    }

    public int getSerialnumber() {
        return serialnumber;
    }

    public void setSerialnumber(int serialnumber) {
        this.serialnumber = serialnumber;
    }

    public String getRebateProgramDesc() {
        return RebateProgramDesc;
    }

    public void setRebateProgramDesc(String rebateProgramDesc) {
        RebateProgramDesc = rebateProgramDesc;
    }

    public boolean isTipchecked() {
        return tipchecked;
    }

    public void setTipchecked(boolean tipchecked) {
        this.tipchecked = tipchecked;
    }

    public String getColorHEX() {
        return ColorHEX;
    }

    public void setColorHEX(String colorHEX) {
        ColorHEX = colorHEX;
    }

    public String getPromotionId() {
        return PromotionId;
    }

    public void setPromotionId(String promotionId) {
        PromotionId = promotionId;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getAddedCount() {
        return AddedCount;
    }

    public void setAddedCount(String addedCount) {
        AddedCount = addedCount;
    }

    public String getSavingValue() {
        return SavingValue;
    }

    public void setSavingValue(String savingValue) {
        SavingValue = savingValue;
    }


}
