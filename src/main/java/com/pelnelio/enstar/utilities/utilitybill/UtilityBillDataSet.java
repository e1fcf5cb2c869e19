/*
 * Mutable holder for one row of bill data, with a plain getter and setter per field and no
 * validation. UtilityBillParser fills every field from one JSON row. It then overwrites value with
 * dbValue and, for some head ids, with a currency-formatted string, before grouping the row by
 * section.
 */
package com.pelnelio.enstar.utilities.utilitybill;

import com.pelnelio.enstar.application.data.AppData;

public class UtilityBillDataSet extends AppData {

    /**
     * After parsing, this holds the DBValue text rather than the JSON Value field, and for some
     * head ids a currency-formatted version of it.
     */
    private String value;
    private String section, headerName, sortOrder, headerType, colorCode;
    /**
     * Every field is a String, including isShow, sortOrder and the amount; nothing here parses
     * numbers. The parser compares isShow with "1".
     */
    private String headId,imagePath, imageToolTipTextKey,ImageLinkPath, isShow, billingId,lastRechargeAmount,dbValue;


    public String getBillingId() {
        return billingId;
    }

    public String getColorCode() {
        return colorCode;
    }

    public String getDbValue() {
        return dbValue;
    }

    public String getHeadId() {
        return headId;
    }

    public String getHeaderName() {
        return headerName;
    }

    public String getHeaderType() {
        return headerType;
    }

    public String getImageLinkPath() {
        return ImageLinkPath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageToolTipTextKey() {
        return imageToolTipTextKey;
    }

    /**
     * Null until set. The parser sets it from optString, which gives an empty string for a missing
     * key, so parsed rows never return null here.
     */
    public String getIsShow() {
        return isShow;
    }

    public String getLastRechargeAmount() {
        return lastRechargeAmount;
    }

    public String getSection() {
        return section;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getValue() {
        return value;
    }

    public void setBillingId(String billingId) {
        this.billingId = billingId;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public void setDbValue(String dbValue) {
        this.dbValue = dbValue;
    }

    public void setHeadId(String headId) {
        this.headId = headId;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public void setHeaderType(String headerType) {
        this.headerType = headerType;
    }

    /**
     * Assigns the capitalised field directly; no parameter shares its name, so no this. prefix is
     * needed.
     */
    public void setImageLinkPath(String imageLinkPath) {
        ImageLinkPath = imageLinkPath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageToolTipTextKey(String imageToolTipTextKey) {
        this.imageToolTipTextKey = imageToolTipTextKey;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setLastRechargeAmount(String lastRechargeAmount) {
        this.lastRechargeAmount = lastRechargeAmount;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
