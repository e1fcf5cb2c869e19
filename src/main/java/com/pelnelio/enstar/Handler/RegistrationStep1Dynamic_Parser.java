/*
 * Turns a JSON payload that describes a dynamic form into collections the caller reads back: form
 * control descriptors (ControlType_dataset), a filtered set of security questions and the phone
 * types. One call to setParserObjIntoObj fills the collections, and the fetch methods and
 * pagingList then hand out those same collection objects. Each control is stored twice, once in a
 * flat list covering all pages and once in a per-page list inside a map keyed by page index, and
 * both lists hold the same descriptor object. The security-question filter uses a value captured
 * while the controls are walked, so controls have to be parsed before the questions. JSON errors
 * are caught and reported through the iserror flag instead of being thrown, so callers check
 * getIserror after parsing.
 */
package com.pelnelio.enstar.Handler;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.myaccount.model.data.ControlType_dataset;
import com.pelnelio.enstar.myaccount.model.data.Phonetype_dataset;
import com.pelnelio.enstar.myaccount.model.data.Securityquestion_dataset;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collections are created once per instance and are not cleared anywhere here. A second call to
 * setParserObjIntoObj therefore appends its controls, questions and phone types after those of the
 * first call, and only pageElementMap entries with the same page key are replaced.
 */
public class RegistrationStep1Dynamic_Parser extends AppData {
    private static final String TAG = "RegistrationStep1Dynamic_Parser";
    /**
     * Root object of the most recent payload; it is only read inside setParserObjIntoObj.
     */
    private JSONObject wholedata = null;
    /**
     * Descriptor currently being filled. It is reassigned for each control entry, so after a parse
     * it refers to the last one built.
     */
    private ControlType_dataset controlDataset = null;
    /**
     * Question IDs that the security-question filter lets through, split from the comma-separated
     * Value of a control with ControlID 84 or 88. If several such controls appear, the last one
     * seen wins. When none appears it stays null and no question is added to quesList.
     */
    private String[] security_ques_value = null;
    /**
     * Maps a page index string to that page's controls. For example, element 1 of ControlList
     * becomes key "1".
     */
    private HashMap<String, ArrayList<ControlType_dataset>> pageElementMap = null;
    /**
     * jobsList holds every accepted control in page-then-entry order. pageList is the list for the
     * page being built and is replaced at the start of each page.
     */
    private ArrayList<ControlType_dataset> jobsList = null, pageList = null;
    private ArrayList<Phonetype_dataset> phoneTypeDatasets = null;
    private ArrayList<Securityquestion_dataset> quesList = null;
    /**
     * Stays 0 until a caught failure sets it to 1. Nothing here sets it back to 0, so a reused
     * instance keeps reporting an earlier failure unless the caller calls setIserror.
     */
    private int iserror = 0;

    /**
     * All collections start empty rather than null, so the fetch methods return an empty list when
     * the payload has no matching data.
     */
    public RegistrationStep1Dynamic_Parser() {
        jobsList = new ArrayList<>();
        quesList = new ArrayList<>();
        phoneTypeDatasets = new ArrayList<>();
        pageElementMap = new HashMap<>();
    }

    /**
     * When from_aboutme is true, only controls with ID 4, 16, 62, 135 or 136 are kept, and the
     * method stops after the controls, leaving questions and phone types untouched. When it is
     * false, every control is kept and questions and phone types are filled as well. from_aboutme
     * is unboxed, so it must be non-null.
     */
    public void setParserObjIntoObj(String jsonObj, Boolean from_aboutme) {
        try {
            // Text that is not a JSON object throws JSONException here. The catch at the end then
            // sets iserror to 1 and nothing is parsed.
            wholedata = new JSONObject(jsonObj);
            try {
                // Logging has its own catch so that a logging failure cannot abort parsing.
                SLog.d(TAG, "wholeresult : " + wholedata);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (wholedata == null) {
                return;
            }
            // optJSONArray returns null for an absent key or for a value that is not an array, so
            // any of these three can be null.
            JSONArray object = wholedata.optJSONArray("ControlList");
            JSONArray questions_array = wholedata.optJSONArray("SecurityQuestions");
            JSONArray phone_array = wholedata.optJSONArray("PhoneTypes");
            // An absent or empty ControlList leaves the control lists and the page map empty, and
            // parsing moves on to the questions.
            if (object != null && object.length() > 0) {
                // Each ControlList element is an object that wraps its page's controls under its
                // own index as the key. Element m must therefore look like {"m": [...]}; for
                // example, element 0 must be {"0": [...]}.
                for (int m = 0; m < object.length(); m++) {
                    // Each page gets a fresh list, so every map entry owns its own list.
                    pageList = new ArrayList<>();
                    // getJSONObject throws JSONException if element m is not an object. That
                    // abandons the rest of the payload and sets iserror.
                    JSONObject jo = object.getJSONObject(m);
                    JSONArray jsonArray = jo.optJSONArray(Integer.toString(m));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // A new descriptor is built for each entry. Fields whose key is absent,
                        // empty or unparsable keep the ControlType_dataset defaults.
                        controlDataset = new ControlType_dataset();
                        // ControlID is read as text, so both the about-me filter and the 84/88
                        // check compare strings. For example, "4" matches but "04" does not.
                        String controlid = jsonArray.optJSONObject(i).optString("ControlID").toString();
                        if (from_aboutme) {
                            // Only these five IDs survive in about-me mode. An entry with any
                            // other ID is skipped entirely and added to neither list.
                            if (controlid.equalsIgnoreCase("4") || controlid.equalsIgnoreCase("16") || controlid.equalsIgnoreCase("62") ||
                                    controlid.equalsIgnoreCase("136") || controlid.equalsIgnoreCase("135")) {
                                if (!jsonArray.optJSONObject(i).optString("ControlName").toString().equals(null)) {
                                    // ControlName, URL_Link and MultiLingual are copied without
                                    // the emptiness check the later fields use, so an absent key
                                    // still stores whatever optString returns for it.
                                    controlDataset.setControlName(jsonArray.optJSONObject(i).optString("ControlName"));
                                }
                                if (!jsonArray.optJSONObject(i).optString("URL_Link").toString().equals(null)) {
                                    controlDataset.setURL_Link(jsonArray.optJSONObject(i).optString("URL_Link"));
                                }
                                if (!jsonArray.optJSONObject(i).optString("MultiLingual").toString().equals
                                        (null)) {
                                    controlDataset.setControlMultiLingualKey(jsonArray.optJSONObject(i).optString("MultiLingual"));
                                }
                                if (jsonArray.optJSONObject(i).optString("Mandatory").toString().equals
                                        (null)) {
                                    controlDataset.setControlIsMandatory(false);
                                } else {
                                    try {
                                        // Boolean.parseBoolean gives true only for "true" in any
                                        // letter case and false for anything else, including an
                                        // absent key.
                                        controlDataset.setControlIsMandatory(Boolean.parseBoolean(jsonArray.optJSONObject(i).optString("Mandatory")));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (!jsonArray.optJSONObject(i).optString("IsMobile").toString().equals
                                        (null)) {
                                    // The empty-string guard leaves the descriptor's default in
                                    // place when the key is absent or blank, instead of writing
                                    // false. The same guard is applied to the fields that follow.
                                    if (!jsonArray.optJSONObject(i).optString("IsMobile").toString().equalsIgnoreCase("")) {
                                        try {
                                            controlDataset.setControlShowMobile(Boolean.parseBoolean(jsonArray.optJSONObject(i).optString("IsMobile")));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                if (!jsonArray.optJSONObject(i).optString("HelpIcon").toString().equals
                                        (null)) {
                                    if (!jsonArray.optJSONObject(i).optString("HelpIcon").toString().equalsIgnoreCase("")) {
                                        try {
                                            controlDataset.setHelpIcon(Boolean.parseBoolean(jsonArray.optJSONObject(i).optString("HelpIcon")));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                if (!jsonArray.optJSONObject(i).optString("HelpIconText").toString().equals(null)) {
                                    if (!jsonArray.optJSONObject(i).optString("HelpIconText").toString().equalsIgnoreCase("")) {
                                        try {
                                            controlDataset.setHelpIconText(jsonArray.optJSONObject(i).optString("HelpIconText"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                if (!jsonArray.optJSONObject(i).optString("Min_Length").toString().equals
                                        (null)) {
                                    if (!jsonArray.optJSONObject(i).optString("Min_Length").toString().equalsIgnoreCase("")) {
                                        try {
                                            // Text such as "abc" or "8.5" throws
                                            // NumberFormatException. It is caught, and the minimum
                                            // keeps its default.
                                            controlDataset.setControlMinValidation(Integer.parseInt(jsonArray.optJSONObject(i).optString("Min_Length")));
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                if (!jsonArray.optJSONObject(i).optString("Max_Length").toString().equals
                                        (null)) {
                                    if (!jsonArray.optJSONObject(i).optString("Max_Length").toString().equalsIgnoreCase("")) {
                                        try {
                                            // The maximum parses the same way. It can be replaced
                                            // later by the 8-15_Characters rule, which is applied
                                            // after it.
                                            controlDataset.setControlMaxValidation(Integer.parseInt(jsonArray.optJSONObject(i).optString("Max_Length")));
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                if (!jsonArray.optJSONObject(i).optString("Type").toString().equals
                                        (null)) {
                                    if (!jsonArray.optJSONObject(i).optString("Type").toString().equalsIgnoreCase("")) {
                                        try {
                                            // Type becomes the numeric input type, and an
                                            // unparsable value leaves the default.
                                            controlDataset.setControlInputType(Integer.parseInt(jsonArray.optJSONObject(i).optString("Type")));
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                if (!jsonArray.optJSONObject(i).optString("SCPControlType").toString().equals
                                        (null)) {
                                    if (!jsonArray.optJSONObject(i).optString("SCPControlType").toString().equalsIgnoreCase("")) {
                                        try {
                                            // SCPControlType sets the numeric control type.
                                            // Use_Email_ID_as_User_ID can later overwrite it with
                                            // 0.
                                            controlDataset.setControlType(Integer.parseInt(jsonArray.optJSONObject(i).optString("SCPControlType")));
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                if (!jsonArray.optJSONObject(i).optString("Security_Answer").toString().equals
                                        (null)) {
                                    if (!jsonArray.optJSONObject(i).optString("Security_Answer").toString().equalsIgnoreCase("")) {
                                        try {
                                            // The security answer text is stored as given whenever
                                            // it is non-empty.
                                            controlDataset.setSecurity_AnswerText(jsonArray.optJSONObject(i).optString("Security_Answer"));
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                if (!jsonArray.optJSONObject(i).optString("Value").toString().equals(null)) {
                                    if (!jsonArray.optJSONObject(i).optString("Value").toString().equalsIgnoreCase("")) {
                                        // For ControlID 84 or 88, the Value is also split on
                                        // commas to become the question ID filter; for example,
                                        // "3,7" gives ["3","7"]. split does not trim, so "3, 7"
                                        // gives " 7", which does not match a QuestionId of "7".
                                        if ((jsonArray.optJSONObject(i).optString("ControlID").equalsIgnoreCase("84") || jsonArray.optJSONObject(i).optString("ControlID").equalsIgnoreCase("88"))) {
                                            try {
                                                security_ques_value = jsonArray.optJSONObject(i).optString("Value").split(",");
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                                if (!jsonArray.optJSONObject(i).optString("Value").toString().equals(null)) {
                                    if (!jsonArray.optJSONObject(i).optString("Value").toString().equalsIgnoreCase("")) {
                                        try {
                                            // Every non-empty Value, including the one for 84/88,
                                            // is also stored on the descriptor as raw text.
                                            controlDataset.setValue(jsonArray.optJSONObject(i).optString("Value").toString());
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                if (!jsonArray.optJSONObject(i).optString("8-15_Characters").toString().equals(null)) {
                                    if (!jsonArray.optJSONObject(i).optString("8-15_Characters").toString().equalsIgnoreCase("")) {
                                        try {
                                            // optBoolean is used here rather than parseBoolean, so
                                            // both a JSON true and the string "true" switch the
                                            // rule on. A false value leaves min and max untouched
                                            // and does not call setPasswordminmax.
                                            if (jsonArray.optJSONObject(i).optBoolean("8-15_Characters")) {
                                                controlDataset.setPasswordminmax(jsonArray.optJSONObject(i).optBoolean("8-15_Characters"));
                                                // These lines run after Min_Length and Max_Length,
                                                // so a true flag replaces those values. For example,
                                                // Min_Length "6" with the flag true ends as min 8
                                                // and max 15.
                                                controlDataset.setControlMaxValidation(15);
                                                controlDataset.setControlMinValidation(8);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // Number, Alphabet, Uppercase and Special_Character each become
                                // one password rule flag through parseBoolean.
                                if (!jsonArray.optJSONObject(i).optString("Number").toString().equals(null)) {
                                    if (!jsonArray.optJSONObject(i).optString("Number").toString().equalsIgnoreCase("")) {
                                        try {
                                            controlDataset.setPasswordNumber(Boolean.parseBoolean(jsonArray.optJSONObject(i).optString("Number")));
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                if (!jsonArray.optJSONObject(i).optString("Alphabet").toString().equals(null)) {
                                    if (!jsonArray.optJSONObject(i).optString("Alphabet").toString().equalsIgnoreCase("")) {
                                        try {
                                            controlDataset.setPasswordCharacter(Boolean.parseBoolean(jsonArray.optJSONObject(i).optString("Alphabet")));
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                if (!jsonArray.optJSONObject(i).optString("Uppercase").toString().equals(null)) {
                                    if (!jsonArray.optJSONObject(i).optString("Uppercase").toString().equalsIgnoreCase("")) {
                                        try {
                                            controlDataset.setPasswordUppercase(Boolean.parseBoolean(jsonArray.optJSONObject(i).optString("Uppercase")));
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                if (!jsonArray.optJSONObject(i).optString("Special_Character").toString().equals(null)) {
                                    if (!jsonArray.optJSONObject(i).optString("Special_Character").toString().equalsIgnoreCase("")) {
                                        try {
                                            controlDataset.setPasswordSP_Character(Boolean.parseBoolean(jsonArray.optJSONObject(i).optString("Special_Character")));
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // ParameterName, AnsName and InvalidErrorMessage are copied as
                                // text when non-empty.
                                if (!jsonArray.optJSONObject(i).optString("ParameterName").toString().equals(null)) {
                                    if (!jsonArray.optJSONObject(i).optString("ParameterName").toString().equalsIgnoreCase("")) {
                                        try {
                                            controlDataset.setParameterName(jsonArray.optJSONObject(i).optString("ParameterName"));
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                if (!jsonArray.optJSONObject(i).optString("AnsName").toString().equals(null)) {
                                    if (!jsonArray.optJSONObject(i).optString("AnsName").toString().equalsIgnoreCase("")) {
                                        try {
                                            controlDataset.setAnsName(jsonArray.optJSONObject(i).optString("AnsName"));
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                if (!jsonArray.optJSONObject(i).optString("InvalidErrorMessage").toString().equals(null)) {
                                    if (!jsonArray.optJSONObject(i).optString("InvalidErrorMessage").toString().equalsIgnoreCase("")) {
                                        try {
                                            controlDataset.setInvalidErrorMessage(jsonArray.optJSONObject(i).optString("InvalidErrorMessage"));
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                if (!jsonArray.optJSONObject(i).optString("Use_Email_ID_as_User_ID").toString().equals(null)) {
                                    if (!jsonArray.optJSONObject(i).optString("Use_Email_ID_as_User_ID").toString().equalsIgnoreCase("")) {
                                        try {
                                            boolean boolUserId = Boolean.parseBoolean(jsonArray.optJSONObject(i).optString("Use_Email_ID_as_User_ID"));
                                            // When this flag is true, the control type is forced
                                            // to 0, overriding the SCPControlType value set above.
                                            // That override only holds because this step comes
                                            // after the SCPControlType step.
                                            if (boolUserId) {
                                                controlDataset.setControlType(0);
                                            }
                                            // The flag itself is stored whether it is true or
                                            // false.
                                            controlDataset.setUse_Email_ID_as_User_ID(Boolean.parseBoolean(jsonArray.optJSONObject(i).optString("Use_Email_ID_as_User_ID")));
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                if (!controlid.equals(null)) {
                                    if (!controlid.equalsIgnoreCase("")) {
                                        try {
                                            // The numeric ID is set only now. A non-numeric
                                            // ControlID keeps the default ID, even though its text
                                            // was already used for filtering.
                                            controlDataset.setControlId(Integer.parseInt(jsonArray.optJSONObject(i).optString("ControlID")));
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                if (!jsonArray.optJSONObject(i).optString("Security_Level").toString().equals(null)) {
                                    if (!jsonArray.optJSONObject(i).optString("Security_Level").toString().equalsIgnoreCase("")) {
                                        try {
                                            // Security_Level is parsed as an int; non-numeric text
                                            // leaves the default.
                                            controlDataset.setSecurity_Level(Integer.parseInt(jsonArray.optJSONObject(i).optString("Security_Level")));
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                if (!jsonArray.optJSONObject(i).optString("Choose").toString().equals(null)) {
                                    if (!jsonArray.optJSONObject(i).optString("Choose").toString().equalsIgnoreCase("")) {
                                        try {
                                            // Choose is copied as text into the bill sample
                                            // choice.
                                            controlDataset.setBill_Sample_Choose(jsonArray.optJSONObject(i).optString("Choose"));
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                if (!jsonArray.optJSONObject(i).optString("Video_Type").toString().equals(null)) {
                                    if (!jsonArray.optJSONObject(i).optString("Video_Type").toString().equalsIgnoreCase("")) {
                                        try {
                                            // Video_Type is parsed as an int; non-numeric text
                                            // leaves the default.
                                            controlDataset.setVideo_Type(Integer.parseInt(jsonArray.optJSONObject(i).optString("Video_Type")));
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                // The same descriptor object goes into both lists, so a change
                                // made through one list is visible through the other.
                                jobsList.add(controlDataset);
                                pageList.add(controlDataset);
                            }
                        } else {
                            // Same field mapping as the filtered branch but with no ID check, so
                            // every entry on every page is kept. The override order
                            // (8-15_Characters after the lengths, email-as-user-ID after
                            // SCPControlType) is the same.
                            if (!jsonArray.optJSONObject(i).optString("ControlName").toString().equals(null)) {
                                controlDataset.setControlName(jsonArray.optJSONObject(i).optString("ControlName"));
                            }
                            if (!jsonArray.optJSONObject(i).optString("URL_Link").toString().equals(null)) {
                                controlDataset.setURL_Link(jsonArray.optJSONObject(i).optString("URL_Link"));
                            }
                            if (!jsonArray.optJSONObject(i).optString("MultiLingual").toString().equals
                                    (null)) {
                                controlDataset.setControlMultiLingualKey(jsonArray.optJSONObject(i).optString("MultiLingual"));
                            }
                            if (jsonArray.optJSONObject(i).optString("Mandatory").toString().equals
                                    (null)) {
                                controlDataset.setControlIsMandatory(false);
                            } else {
                                try {
                                    controlDataset.setControlIsMandatory(Boolean.parseBoolean(jsonArray.optJSONObject(i).optString("Mandatory")));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (!jsonArray.optJSONObject(i).optString("IsMobile").toString().equals
                                    (null)) {
                                if (!jsonArray.optJSONObject(i).optString("IsMobile").toString().equalsIgnoreCase("")) {
                                    try {
                                        controlDataset.setControlShowMobile(Boolean.parseBoolean(jsonArray.optJSONObject(i).optString("IsMobile")));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (!jsonArray.optJSONObject(i).optString("HelpIcon").toString().equals
                                    (null)) {
                                if (!jsonArray.optJSONObject(i).optString("HelpIcon").toString().equalsIgnoreCase("")) {
                                    try {
                                        controlDataset.setHelpIcon(Boolean.parseBoolean(jsonArray.optJSONObject(i).optString("HelpIcon")));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (!jsonArray.optJSONObject(i).optString("HelpIconText").toString().equals(null)) {
                                if (!jsonArray.optJSONObject(i).optString("HelpIconText").toString().equalsIgnoreCase("")) {
                                    try {
                                        controlDataset.setHelpIconText(jsonArray.optJSONObject(i).optString("HelpIconText"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (!jsonArray.optJSONObject(i).optString("Min_Length").toString().equals
                                    (null)) {
                                if (!jsonArray.optJSONObject(i).optString("Min_Length").toString().equalsIgnoreCase("")) {
                                    try {
                                        controlDataset.setControlMinValidation(Integer.parseInt(jsonArray.optJSONObject(i).optString("Min_Length")));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (!jsonArray.optJSONObject(i).optString("Max_Length").toString().equals
                                    (null)) {
                                if (!jsonArray.optJSONObject(i).optString("Max_Length").toString().equalsIgnoreCase("")) {
                                    try {
                                        controlDataset.setControlMaxValidation(Integer.parseInt(jsonArray.optJSONObject(i).optString("Max_Length")));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (!jsonArray.optJSONObject(i).optString("Type").toString().equals
                                    (null)) {
                                if (!jsonArray.optJSONObject(i).optString("Type").toString().equalsIgnoreCase("")) {
                                    try {
                                        controlDataset.setControlInputType(Integer.parseInt(jsonArray.optJSONObject(i).optString("Type")));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (!jsonArray.optJSONObject(i).optString("SCPControlType").toString().equals
                                    (null)) {
                                if (!jsonArray.optJSONObject(i).optString("SCPControlType").toString().equalsIgnoreCase("")) {
                                    try {
                                        controlDataset.setControlType(Integer.parseInt(jsonArray.optJSONObject(i).optString("SCPControlType")));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            if (!jsonArray.optJSONObject(i).optString("Security_Answer").toString().equals
                                    (null)) {
                                if (!jsonArray.optJSONObject(i).optString("Security_Answer").toString().equalsIgnoreCase("")) {
                                    try {
                                        controlDataset.setSecurity_AnswerText(jsonArray.optJSONObject(i).optString("Security_Answer"));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (!jsonArray.optJSONObject(i).optString("Value").toString().equals(null)) {
                                if (!jsonArray.optJSONObject(i).optString("Value").toString().equalsIgnoreCase("")) {
                                    // In this branch the captured 84/88 IDs feed the question
                                    // filter that runs right after the control loop.
                                    if ((jsonArray.optJSONObject(i).optString("ControlID").equalsIgnoreCase("84") || jsonArray.optJSONObject(i).optString("ControlID").equalsIgnoreCase("88"))) {
                                        try {
                                            security_ques_value = jsonArray.optJSONObject(i).optString("Value").split(",");
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            if (!jsonArray.optJSONObject(i).optString("Value").toString().equals(null)) {
                                if (!jsonArray.optJSONObject(i).optString("Value").toString().equalsIgnoreCase("")) {
                                    try {
                                        controlDataset.setValue(jsonArray.optJSONObject(i).optString("Value").toString());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            if (!jsonArray.optJSONObject(i).optString("8-15_Characters").toString().equals(null)) {
                                if (!jsonArray.optJSONObject(i).optString("8-15_Characters").toString().equalsIgnoreCase("")) {
                                    try {
                                        // As in the filtered branch, a true flag replaces any
                                        // Min_Length and Max_Length read earlier.
                                        if (jsonArray.optJSONObject(i).optBoolean("8-15_Characters")) {
                                            controlDataset.setPasswordminmax(jsonArray.optJSONObject(i).optBoolean("8-15_Characters"));
                                            controlDataset.setControlMaxValidation(15);
                                            controlDataset.setControlMinValidation(8);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (!jsonArray.optJSONObject(i).optString("Number").toString().equals(null)) {
                                if (!jsonArray.optJSONObject(i).optString("Number").toString().equalsIgnoreCase("")) {
                                    try {
                                        controlDataset.setPasswordNumber(Boolean.parseBoolean(jsonArray.optJSONObject(i).optString("Number")));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (!jsonArray.optJSONObject(i).optString("Alphabet").toString().equals(null)) {
                                if (!jsonArray.optJSONObject(i).optString("Alphabet").toString().equalsIgnoreCase("")) {
                                    try {
                                        controlDataset.setPasswordCharacter(Boolean.parseBoolean(jsonArray.optJSONObject(i).optString("Alphabet")));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (!jsonArray.optJSONObject(i).optString("Uppercase").toString().equals(null)) {
                                if (!jsonArray.optJSONObject(i).optString("Uppercase").toString().equalsIgnoreCase("")) {
                                    try {
                                        controlDataset.setPasswordUppercase(Boolean.parseBoolean(jsonArray.optJSONObject(i).optString("Uppercase")));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (!jsonArray.optJSONObject(i).optString("Special_Character").toString().equals(null)) {
                                if (!jsonArray.optJSONObject(i).optString("Special_Character").toString().equalsIgnoreCase("")) {
                                    try {
                                        controlDataset.setPasswordSP_Character(Boolean.parseBoolean(jsonArray.optJSONObject(i).optString("Special_Character")));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (!jsonArray.optJSONObject(i).optString("ParameterName").toString().equals(null)) {
                                if (!jsonArray.optJSONObject(i).optString("ParameterName").toString().equalsIgnoreCase("")) {
                                    try {
                                        controlDataset.setParameterName(jsonArray.optJSONObject(i).optString("ParameterName"));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (!jsonArray.optJSONObject(i).optString("AnsName").toString().equals(null)) {
                                if (!jsonArray.optJSONObject(i).optString("AnsName").toString().equalsIgnoreCase("")) {
                                    try {
                                        controlDataset.setAnsName(jsonArray.optJSONObject(i).optString("AnsName"));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (!jsonArray.optJSONObject(i).optString("InvalidErrorMessage").toString().equals(null)) {
                                if (!jsonArray.optJSONObject(i).optString("InvalidErrorMessage").toString().equalsIgnoreCase("")) {
                                    try {
                                        controlDataset.setInvalidErrorMessage(jsonArray.optJSONObject(i).optString("InvalidErrorMessage"));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            if (!jsonArray.optJSONObject(i).optString("Use_Email_ID_as_User_ID").toString().equals(null)) {
                                if (!jsonArray.optJSONObject(i).optString("Use_Email_ID_as_User_ID").toString().equalsIgnoreCase("")) {
                                    try {
                                        boolean boolUserId = Boolean.parseBoolean(jsonArray.optJSONObject(i).optString("Use_Email_ID_as_User_ID"));
                                        if (boolUserId) {
                                            // This override of SCPControlType depends on running
                                            // after it, as in the other branch.
                                            controlDataset.setControlType(0);
                                        }
                                        controlDataset.setUse_Email_ID_as_User_ID(Boolean.parseBoolean(jsonArray.optJSONObject(i).optString("Use_Email_ID_as_User_ID")));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (!controlid.equals(null)) {
                                if (!controlid.equalsIgnoreCase("")) {
                                    try {
                                        controlDataset.setControlId(Integer.parseInt(jsonArray.optJSONObject(i).optString("ControlID")));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (!jsonArray.optJSONObject(i).optString("Security_Level").toString().equals(null)) {
                                if (!jsonArray.optJSONObject(i).optString("Security_Level").toString().equalsIgnoreCase("")) {
                                    try {
                                        controlDataset.setSecurity_Level(Integer.parseInt(jsonArray.optJSONObject(i).optString("Security_Level")));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (!jsonArray.optJSONObject(i).optString("Choose").toString().equals(null)) {
                                if (!jsonArray.optJSONObject(i).optString("Choose").toString().equalsIgnoreCase("")) {
                                    try {
                                        controlDataset.setBill_Sample_Choose(jsonArray.optJSONObject(i).optString("Choose"));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            if (!jsonArray.optJSONObject(i).optString("Video_Type").toString().equals(null)) {
                                if (!jsonArray.optJSONObject(i).optString("Video_Type").toString().equalsIgnoreCase("")) {
                                    try {
                                        controlDataset.setVideo_Type(Integer.parseInt(jsonArray.optJSONObject(i).optString("Video_Type")));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // Every entry of the page lands in both lists in the order the payload
                            // gives.
                            jobsList.add(controlDataset);
                            pageList.add(controlDataset);
                        }
                    }
                    // The page list is stored under its index string. Parsing the same index again
                    // replaces that entry, while jobsList keeps the older descriptors too.
                    pageElementMap.put(Integer.toString(m), pageList);
                }
            }
            if (!from_aboutme) {
                // Each question whose QuestionId text appears among the captured IDs is kept, in
                // SecurityQuestions order. A QuestionId listed twice in SecurityQuestions produces
                // two entries.
                for (int n = 0; n < questions_array.length(); n++) {
                    JSONObject jsonObject = questions_array.optJSONObject(n);
                    Securityquestion_dataset securityquestion_dataset = new Securityquestion_dataset();
                    try {
                        if (security_ques_value != null && Arrays.asList(security_ques_value).contains(jsonObject.optString("QuestionId"))) {
                            securityquestion_dataset.setQuestionId(jsonObject.optString("QuestionId"));
                            securityquestion_dataset.setQuestion(jsonObject.optString("ControlId"));
                            quesList.add(securityquestion_dataset);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failure marks iserror, but the loop continues with the next question.
                        setIserror(1);
                    }
                }
            }
            if (from_aboutme) {
                // About-me mode ends here, so PhoneTypes is never read for it.
                return;
            }
            // Every PhoneTypes entry becomes a Phonetype_dataset with MasterCode and Name copied
            // as text; there is no filtering.
            for (int h = 0; h < phone_array.length(); h++) {
                JSONObject jsonObject11 = phone_array.optJSONObject(h);
                Phonetype_dataset phonetype_dataset = new Phonetype_dataset();
                try {
                    phonetype_dataset.setMasterCode(jsonObject11.optString("MasterCode"));
                    phonetype_dataset.setName(jsonObject11.optString("Name"));
                    phoneTypeDatasets.add(phonetype_dataset);
                } catch (Exception e) {
                    e.printStackTrace();
                    setIserror(1);
                }
            }
        } catch (JSONException e) {
            // A JSONException from the root parse or from a non-object ControlList element skips
            // every remaining step. Entries already added stay in the collections.
            e.printStackTrace();
            setIserror(1);
        }
    }

    /**
     * Returns the flat list itself rather than a copy, so changes made by the caller are seen by
     * later fetches from this instance.
     */
    public ArrayList<ControlType_dataset> fetchControlList() {
        return jobsList;
    }

    /**
     * Returns the live phone type list. It stays empty after an about-me parse.
     */
    public ArrayList<Phonetype_dataset> fetchPhoneTypeList() {
        return phoneTypeDatasets;
    }

    /**
     * Returns the live filtered question list. It stays empty after an about-me parse or when no
     * 84/88 control supplied IDs.
     */
    public ArrayList<Securityquestion_dataset> fetchQuesList() {
        return quesList;
    }

    /**
     * Keys are page index strings. HashMap iteration does not follow key order, so callers that
     * show pages in sequence look up "0", "1" and so on in turn.
     */
    public HashMap<String, ArrayList<ControlType_dataset>> pagingList() {
        return pageElementMap;
    }

    /**
     * Returns 1 after any caught failure, otherwise 0.
     */
    public int getIserror() {
        return iserror;
    }

    /**
     * Lets a caller reset the flag to 0 before reusing an instance.
     */
    public void setIserror(int iserror) {
        this.iserror = iserror;
    }
}
