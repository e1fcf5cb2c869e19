/*
 * Describes one form control together with its current state: name, type, validation bounds, input
 * type and flags. It also carries help text, entered values, password-rule results,
 * security-question data and a reference to an Android EditText. It is a mutable AppData bean
 * whose setters store any value unchecked. Callers fill it, then read the fields back to drive
 * display and validation. Most fields start with a non-null default, so reads before any set yield
 * those defaults.
 */
package com.pelnelio.enstar.myaccount.model.data;

import android.widget.EditText;

import com.pelnelio.enstar.application.data.AppData;

import java.util.ArrayList;

public class ControlType_dataset  extends AppData
{
	private String ControlName="";
	/**
	 * Defaults to 0 until set; the setter stores any int.
	 */
	private int ControlType=0;
	/**
	 * The minimum starts at -1 and the maximum at 100. Nothing keeps min at or below max, so
	 * callers setting both must keep them consistent.
	 */
	private int ControlMinValidation=-1;
	private int ControlMaxValidation=100;
	/**
	 * Starts at -1 until setControlInputType stores a value.
	 */
	private int ControlInputType=-1;
	private boolean ControlIsMandatory=false;
	private boolean ControlShowMobile=false;
	private String ControlMultiLingualKey="";
	
	private boolean HelpIcon=false;
	private String HelpIconText="";
	
	/**
	 * Unlike the other String fields this has no initializer, so getURL_Link returns null until
	 * set.
	 */
	private String URL_Link;
	private String EditTextValue="";
	private String Security_AnswerText="";
	
	
	/**
	 * The five password flags all start false and change only through their setters. The class
	 * never computes them from EditTextValue.
	 */
	private boolean Passwordminmax=false;
	private boolean PasswordNumber=false;
	private boolean PasswordUppercase=false;
	private boolean PasswordCharacter=false;
	private boolean PasswordSP_Character=false;
	
	/**
	 * Holds a live Android view reference, null by default. Keeping this object keeps that
	 * EditText reachable too.
	 */
	private EditText FocusEditText=null;
	private String ParameterName ="";
	private String AnsName = "";
	private String SecurityQuestionValue = "";
	private String SecurityQuestionText = "";
	private boolean Use_Email_ID_as_User_ID=false;
	private String Value="";
	private boolean CheckBoxisChecked=false;
	
	private String InvalidErrorMessage="";
	/**
	 * Defaults to 0 until setControlId is called.
	 */
	private int ControlId=0;
	
	/**
	 * Starts at -1 until set, as does Video_Type below.
	 */
	private int Security_Level=-1;
	
	private String Bill_Sample_Choose="";
	
	private int Video_Type=-1;
	
	
	/**
	 * Starts as an empty list, so getArrListQuestion returns a non-null list until the setter
	 * replaces it.
	 */
	private ArrayList<Securityquestion_dataset> arrListQuestion=new ArrayList<Securityquestion_dataset>();
	
	public String getControlName() {
		return ControlName;
	}
	public int getControlType() {
		return ControlType;
	}
	public int getControlMinValidation() {
		return ControlMinValidation;
	}
	public int getControlMaxValidation() {
		return ControlMaxValidation;
	}
	public int getControlInputType() {
		return ControlInputType;
	}
	public boolean isControlIsMandatory() {
		return ControlIsMandatory;
	}
	public boolean isControlShowMobile() {
		return ControlShowMobile;
	}
	public String getControlMultiLingualKey() {
		return ControlMultiLingualKey;
	}
	public boolean isHelpIcon() {
		return HelpIcon;
	}

	public String getHelpIconText() {
		return HelpIconText;
	}

	public String getURL_Link() {
		return URL_Link;
	}
	public String getEditTextValue() {
		return EditTextValue;
	}
	public void setControlName(String controlName) {
		ControlName = controlName;
	}
	public void setControlType(int controlType) {
		ControlType = controlType;
	}
	public void setControlMinValidation(int controlMinValidation) {
		ControlMinValidation = controlMinValidation;
	}
	public void setControlMaxValidation(int controlMaxValidation) {
		ControlMaxValidation = controlMaxValidation;
	}
	public void setControlInputType(int controlInputType) {
		ControlInputType = controlInputType;
	}
	public void setControlIsMandatory(boolean controlIsMandatory) {
		ControlIsMandatory = controlIsMandatory;
	}
	public void setControlShowMobile(boolean controlShowMobile) {
		ControlShowMobile = controlShowMobile;
	}
	public void setControlMultiLingualKey(String controlMultiLingualKey) {
		ControlMultiLingualKey = controlMultiLingualKey;
	}
	public void setHelpIcon(boolean helpIcon) {
		HelpIcon = helpIcon;
	}
	
	public void setHelpIconText(String helpIconText) {
		HelpIconText = helpIconText;
	}
	
	public void setURL_Link(String uRL_Link) {
		URL_Link = uRL_Link;
	}
	public void setEditTextValue(String editTextValue) {
		EditTextValue = editTextValue;
	}
	public boolean isPasswordNumber() {
		return PasswordNumber;
	}
	public boolean isPasswordUppercase() {
		return PasswordUppercase;
	}
	public boolean isPasswordCharacter() {
		return PasswordCharacter;
	}
	public boolean isPasswordSP_Character() {
		return PasswordSP_Character;
	}
	public void setPasswordNumber(boolean passwordNumber) {
		PasswordNumber = passwordNumber;
	}
	public void setPasswordUppercase(boolean passwordUppercase) {
		PasswordUppercase = passwordUppercase;
	}
	public void setPasswordCharacter(boolean passwordCharacter) {
		PasswordCharacter = passwordCharacter;
	}
	public void setPasswordSP_Character(boolean passwordSP_Character) {
		PasswordSP_Character = passwordSP_Character;
	}
	public boolean isPasswordminmax() {
		return Passwordminmax;
	}
	public void setPasswordminmax(boolean passwordminmax) {
		Passwordminmax = passwordminmax;
	}
	public String getSecurity_AnswerText() {
		return Security_AnswerText;
	}
	public void setSecurity_AnswerText(String security_AnswerText) {
		Security_AnswerText = security_AnswerText;
	}
	
	public EditText getFocusEditText() {
		return FocusEditText;
	}
	public void setFocusEditText(EditText focusEditText) {
		FocusEditText = focusEditText;
	}

	public String getParameterName() {
		return ParameterName;
	}
	public void setParameterName(String parameterName) {
		ParameterName = parameterName;
	}

	public String getAnsName() {
		return AnsName;
	}

	public void setAnsName(String ansName) {
		this.AnsName = ansName;
	}
	public String getSecurityQuestionValue() {
		return SecurityQuestionValue;
	}

	public void setSecurityQuestionValue(String securityQuestionValue) {
		SecurityQuestionValue = securityQuestionValue;
	}

	public String getSecurityQuestionText() {
		return SecurityQuestionText;
	}

	public void setSecurityQuestionText(String securityQuestionText) {
		SecurityQuestionText = securityQuestionText;
	}
	
	
	public boolean isUse_Email_ID_as_User_ID() {
		return Use_Email_ID_as_User_ID;
	}

	public void setUse_Email_ID_as_User_ID(boolean use_Email_ID_as_User_ID) {
		Use_Email_ID_as_User_ID = use_Email_ID_as_User_ID;
	}

	public String getValue() {
		return Value;
	}

	public void setValue(String value) {
		Value = value;
	}
	public boolean isCheckBoxisChecked() {
		return CheckBoxisChecked;
	}
	public void setCheckBoxisChecked(boolean checkBoxisChecked) {
		CheckBoxisChecked = checkBoxisChecked;
	}
	
	public String getInvalidErrorMessage() {
		return InvalidErrorMessage;
	}
	public void setInvalidErrorMessage(String invalidErrorMessage) {
		InvalidErrorMessage = invalidErrorMessage;
	}
	public int getControlId() {
		return ControlId;
	}
	public void setControlId(int controlId) {
		ControlId = controlId;
	}
	public int getSecurity_Level() {
		return Security_Level;
	}
	public void setSecurity_Level(int security_Level) {
		Security_Level = security_Level;
	}
	public String getBill_Sample_Choose() {
		return Bill_Sample_Choose;
	}
	public void setBill_Sample_Choose(String bill_Sample_Choose) {
		Bill_Sample_Choose = bill_Sample_Choose;
	}
	
	public int getVideo_Type() {
		return Video_Type;
	}
	public void setVideo_Type(int video_Type) {
		Video_Type = video_Type;
	}
	
	
	/**
	 * Returns the field itself, not a copy. Adding to or removing from the result changes this
	 * object's list.
	 */
	public ArrayList<Securityquestion_dataset> getArrListQuestion() {
		return arrListQuestion;
	}
	/**
	 * Stores the given reference as is; passing null makes later getArrListQuestion calls return
	 * null.
	 */
	public void setArrListQuestion(ArrayList<Securityquestion_dataset> arrListQuestion) {
		this.arrListQuestion = arrListQuestion;
	}
	
	
}
