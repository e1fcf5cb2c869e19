/*
 * Describes one selectable language with a code, a display name and a description. All three
 * fields are public, start as empty strings, and can also be reached through getter/setter pairs
 * that touch the same fields.
 */
package com.pelnelio.enstar.dataset;

import com.pelnelio.enstar.application.interfaces.IBaseModel;

public class Setting_Laguage_Dataset implements IBaseModel {

    public String LanguageCode = "";
    public String LanguageName = "";
    public String LanguageDescription = "";

    public String getLanguageCode() {
        return LanguageCode;
    }

    public void setLanguageCode(String languageCode) {
        LanguageCode = languageCode;
    }

    public String getLanguageName() {
        return LanguageName;
    }

    public void setLanguageName(String languageName) {
        LanguageName = languageName;
    }

    public String getLanguageDescription() {
        return LanguageDescription;
    }

    public void setLanguageDescription(String languageDescription) {
        LanguageDescription = languageDescription;
    }

}
