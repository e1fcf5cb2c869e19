/*
 * Holds one headline figure for display: a title, the value with a separate extension string,
 * info-icon text and visibility, and a color code. All of them are set in the constructor and
 * exposed only through getters.
 */
package com.pelnelio.enstar.dataset;

public class UsageTopValueDataset {

    String title,value,informationIconTxt,colorCode,valueExtension;
    Boolean isInfoIconVisible;

    /**
     * The arguments are stored without checks, so null is accepted. isInfoIconVisible is a Boolean
     * object, so getInfoIconVisible can return null, and unboxing that to boolean would throw.
     */
    public UsageTopValueDataset(String title, String value, String informationIconTxt, Boolean isInfoIconVisible, String colorCode, String valueExtension) {
        this.title = title;
        this.value = value;
        this.informationIconTxt = informationIconTxt;
        this.isInfoIconVisible = isInfoIconVisible;
        this.colorCode = colorCode;
        this.valueExtension = valueExtension;
    }

    public String getColorCode() {
        return colorCode;
    }

    public Boolean getInfoIconVisible() {
        return isInfoIconVisible;
    }

    public String getInformationIconTxt() {
        return informationIconTxt;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getValueExtension() {
        return valueExtension;
    }
}
