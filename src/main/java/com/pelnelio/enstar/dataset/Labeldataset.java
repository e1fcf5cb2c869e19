/*
 * Holds one label record identified by ControlGuId and ControlId, with its placeholder, text,
 * title and error message strings for a given LanguageCode and ModuleGuId, plus a LastUpdated
 * value.
 */
package com.pelnelio.enstar.dataset;

public class Labeldataset {

	/**
	 * Every field starts as "" and there is no explicit constructor, so a fresh record reads as
	 * all empty strings.
	 */
	public String ControlGuId="";
	public String ControlId="";
	public String ControlPlaceHolder="";
	public String ControlText="";
	public String ControlTitle="";
	public String LanguageCode="";
	public String ModuleGuId="";
	public String ErrorMessage="";
	/**
	 * LastUpdated is kept as an unparsed string, and no date handling happens in this class.
	 */
	public String LastUpdated="";
	public String getControlGuId() {
		return ControlGuId;
	}
	public void setControlGuId(String controlGuId) {
		ControlGuId = controlGuId;
	}
	public String getControlId() {
		return ControlId;
	}
	public void setControlId(String controlId) {
		ControlId = controlId;
	}
	public String getControlPlaceHolder() {
		return ControlPlaceHolder;
	}
	public void setControlPlaceHolder(String controlPlaceHolder) {
		ControlPlaceHolder = controlPlaceHolder;
	}
	public String getControlText() {
		return ControlText;
	}
	public void setControlText(String controlText) {
		ControlText = controlText;
	}
	public String getControlTitle() {
		return ControlTitle;
	}
	public void setControlTitle(String controlTitle) {
		ControlTitle = controlTitle;
	}
	public String getLanguageCode() {
		return LanguageCode;
	}
	public void setLanguageCode(String languageCode) {
		LanguageCode = languageCode;
	}
	public String getModuleGuId() {
		return ModuleGuId;
	}
	public void setModuleGuId(String moduleGuId) {
		ModuleGuId = moduleGuId;
	}
	public String getErrorMessage() {
		return ErrorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}
	public String getLastUpdated() {
		return LastUpdated;
	}
	public void setLastUpdated(String lastUpdated) {
		LastUpdated = lastUpdated;
	}
	
	
}
