/*
 * Turns the account-profile JSON response into MyAccountdataset records and a flat list of
 * security-question choices. setParserObjIntoObj reads the "GetMyAccountProfileMobResult" value as
 * an array. For each element it copies the scalar fields, appends every entry of its
 * SecurityQuesTypeList to securityarray, copies the details of the payment entry that matches
 * DefaultPayId, and then adds the record to jobsList. Both lists are static and only the
 * constructor replaces them, so the order is: construct, parse, then read fetchJobsList or
 * securityarray. Parsing again on the same instance appends to the existing lists.
 */
package com.pelnelio.enstar.Handler;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.myaccount.model.data.MyAccountdataset;
import com.pelnelio.enstar.myaccount.model.data.Securityquestion_dataset;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON problem stops parsing at the point where it occurs. Records already added stay in the
 * lists, and the exception is only printed, so callers see a shorter list rather than an error.
 */
public class MyAccountHandler {

    /**
     * wholedata holds the outer response from the latest call. myaccountObject is the record being
     * filled, and after the loop it still points at the last record added.
     */
    JSONObject wholedata = null;
    MyAccountdataset myaccountObject = null;
    DataEncryptDecrypt dataDecrpyt;
    Securityquestion_dataset securityObject = null;
    /**
     * Static, so every instance shares it. Each constructor call swaps in a new empty list, which
     * means a handler created later changes what an earlier handler's fetchJobsList returns.
     */
    private static ArrayList<MyAccountdataset> jobsList;
    /**
     * Filled across all records, not per record. Two profile records with three questions each
     * give six entries here, and nothing on MyAccountdataset links a question back to its record.
     */
    public static ArrayList<Securityquestion_dataset> securityarray;
    private static final String TAG = "MyAccountHandler";

    public MyAccountHandler() {
        // The lists are replaced rather than cleared, so a list already handed to a caller keeps
        // its contents.
        jobsList = new ArrayList<MyAccountdataset>();
        dataDecrpyt = new DataEncryptDecrypt();
        securityarray = new ArrayList<Securityquestion_dataset>();
    }

    /**
     * Expects the whole response as JSON object text. It returns nothing; results are read
     * afterwards through fetchJobsList and securityarray.
     */
    public void setParserObjIntoObj(String data) {
        JSONArray resultdata;
        try {

            wholedata = new JSONObject(data);
            // optString gives "" when the key is absent and the text "null" when the value is JSON
            // null. Any other value comes back as its JSON text, which is parsed again below as an
            // array.
            String RootbasicData = wholedata.optString("GetMyAccountProfileMobResult");
            // A JSON null result is skipped quietly and leaves both lists empty. An absent key
            // yields "", which passes this check and then fails at new JSONArray, so it ends in
            // the catch instead.
            if (!RootbasicData.equalsIgnoreCase("null")) {
                try {
                    // The log call sits in its own catch-all so a logging failure cannot stop the
                    // parse.
                    SLog.d(TAG, "wholeresult length : " + RootbasicData.length());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (!RootbasicData.equalsIgnoreCase("null")) {
                    JSONArray cast = new JSONArray(RootbasicData);

                    if (cast.length() > 0) {
                        // Produces one dataset per array element. Each element must be an object,
                        // otherwise getJSONObject throws and the rest of the array is skipped.
                        for (int i = 0; i < cast.length(); i++) {
                            myaccountObject = new MyAccountdataset();
                            if (!cast.getJSONObject(i).optString("AccountNumber").toString().equals(null)) {
                                // This is the filter that applies to every field in this block. A
                                // JSON null arrives as "null" (in any letter case), is skipped,
                                // and leaves the dataset's default. A missing key arrives as ""
                                // and is stored as empty. For example, {"AccountNumber": null}
                                // leaves the number unset, while {} stores "".
                                if (!cast.getJSONObject(i).optString("AccountNumber").toString().equalsIgnoreCase("null")) {
                                    myaccountObject.setAccountNumber(cast.getJSONObject(i).optString("AccountNumber"));

                                }
                            }
                            if (!cast.getJSONObject(i).optString("AddressId").toString().equals(null)) {
                                if (!cast.getJSONObject(i).optString("AddressId").toString().equalsIgnoreCase("null")) {
                                    myaccountObject.setAddressId(cast.getJSONObject(i).optString("AddressId"));
                                }

                            }

                            if (!cast.getJSONObject(i).optString("CustomerID").toString().equals(null)) {
                                if (!cast.getJSONObject(i).optString("CustomerID").toString().equalsIgnoreCase("null")) {
                                    myaccountObject.setCustomerID(cast.getJSONObject(i).optString("CustomerID"));
                                }

                            }
                            if (!cast.getJSONObject(i).optString("CustomerNo").toString().equals(null)) {
                                if (!cast.getJSONObject(i).optString("CustomerNo").toString().equalsIgnoreCase("null")) {
                                    myaccountObject.setCustomerNo(cast.getJSONObject(i).optString("CustomerNo"));
                                }

                            }

                            if (!cast.getJSONObject(i).optString("DefaultPayId").toString().equals(null)) {
                                if (!cast.getJSONObject(i).optString("DefaultPayId").toString().equalsIgnoreCase("null")) {
                                    myaccountObject.setDefaultPayId(cast.getJSONObject(i).optString("DefaultPayId"));
                                }

                            }

                            if (!cast.getJSONObject(i).optString("DefaultPayType").toString().equals(null)) {
                                if (!cast.getJSONObject(i).optString("DefaultPayType").toString().equalsIgnoreCase("null")) {
                                    myaccountObject.setDefaultPayType(cast.getJSONObject(i).optString("DefaultPayType"));
                                }

                            }

                            if (!cast.getJSONObject(i).optString("EmailID").toString().equals(null)) {
                                if (!cast.getJSONObject(i).optString("EmailID").toString().equalsIgnoreCase("null")) {
                                    myaccountObject.setEmailID(cast.getJSONObject(i).optString("EmailID"));
                                }
                            }

                            if (!cast.getJSONObject(i).optString("FullName").toString().equals(null)) {
                                if (!cast.getJSONObject(i).optString("FullName").toString().equalsIgnoreCase("null")) {
                                    myaccountObject.setFullName(cast.getJSONObject(i).optString("FullName"));
                                }
                            }
                            if (!cast.getJSONObject(i).optString("HomePhone").toString().equals(null)) {
                                if (!cast.getJSONObject(i).optString("HomePhone").toString().equalsIgnoreCase("null")) {
                                    myaccountObject.setHomePhone(cast.getJSONObject(i).optString("HomePhone"));
                                }
                            }
                            if (!cast.getJSONObject(i).optString("UtilityAccountNumber").toString().equals(null)) {
                                if (!cast.getJSONObject(i).optString("UtilityAccountNumber").toString().equalsIgnoreCase("null")) {
                                    myaccountObject.setUtilityAccountNumber(cast.getJSONObject(i).optString("UtilityAccountNumber"));
                                }

                            }
                            if (!cast.getJSONObject(i).optString("MobilePhone").toString().equals(null)) {
                                if (!cast.getJSONObject(i).optString("MobilePhone").toString().equalsIgnoreCase("null")) {
                                    myaccountObject.setMobilePhone(cast.getJSONObject(i).optString("MobilePhone"));
                                }

                            }
                            if (!cast.getJSONObject(i).optString("AlternateEmailID").toString().equals(null)) {
                                if (!cast.getJSONObject(i).optString("AlternateEmailID").toString().equalsIgnoreCase("null")) {
                                    myaccountObject.setAlternateEmailID(cast.getJSONObject(i).optString("AlternateEmailID"));
                                }

                            }
                            if (!cast.getJSONObject(i).optString("CommunicationAddress").toString().equals(null)) {
                                if (!cast.getJSONObject(i).optString("CommunicationAddress").toString().equalsIgnoreCase("null")) {
                                    myaccountObject.setCommunicationAddress(cast.getJSONObject(i).optString("CommunicationAddress"));
                                }

                            }
                            if (!cast.getJSONObject(i).optString("CommunicationAddress1").toString().equals(null)) {
                                if (!cast.getJSONObject(i).optString("CommunicationAddress1").toString().equalsIgnoreCase("null")) {
                                    myaccountObject.setCommunicationAddress1(cast.getJSONObject(i).optString("CommunicationAddress1"));
                                }

                            }
                            if (!cast.getJSONObject(i).optString("CommunicationAddress2").toString().equals(null)) {
                                if (!cast.getJSONObject(i).optString("CommunicationAddress2").toString().equalsIgnoreCase("null")) {
                                    myaccountObject.setCommunicationAddress2(cast.getJSONObject(i).optString("CommunicationAddress2"));
                                }

                            }
                            if (!cast.getJSONObject(i).optString("CommunicationZipCode").toString().equals(null)) {
                                if (!cast.getJSONObject(i).optString("CommunicationZipCode").toString().equalsIgnoreCase("null")) {
                                    myaccountObject.setCommunicationZipCode(cast.getJSONObject(i).optString("CommunicationZipCode"));
                                }

                            }
                            if (!cast.getJSONObject(i).optString("SecurityQuestion").toString().equals(null)) {
                                if (!cast.getJSONObject(i).optString("SecurityQuestion").toString().equalsIgnoreCase("null")) {
                                    myaccountObject.setSecurityQuestion(cast.getJSONObject(i).optString("SecurityQuestion"));
                                }

                            }

                            if (!cast.getJSONObject(i).optString("SecurityQuestion2").toString().equals(null)) {
                                if (!cast.getJSONObject(i).optString("SecurityQuestion2").toString().equalsIgnoreCase("null")) {
                                    myaccountObject.setSecurityQuestion2(cast.getJSONObject(i).optString("SecurityQuestion2"));
                                }

                            }
                            if (!cast.getJSONObject(i).optString("SecurityQuestionId").toString().equals(null)) {
                                if (!cast.getJSONObject(i).optString("SecurityQuestionId").toString().equalsIgnoreCase("null")) {
                                    myaccountObject.setSecurityQuestionId(cast.getJSONObject(i).optString("SecurityQuestionId"));
                                }

                            }

                            if (!cast.getJSONObject(i).optString("SecurityQuestionId2").toString().equals(null)) {
                                if (!cast.getJSONObject(i).optString("SecurityQuestionId2").toString().equalsIgnoreCase("null")) {
                                    myaccountObject.setSecurityQuestionId2(cast.getJSONObject(i).optString("SecurityQuestionId2"));
                                }

                            }
                            if (!cast.getJSONObject(i).optString("HintsAns").toString().equals(null)) {
                                if (!cast.getJSONObject(i).optString("HintsAns").toString().equalsIgnoreCase("null")) {
                                    myaccountObject.setHintsAns(cast.getJSONObject(i).optString("HintsAns"));
                                }

                            }
                            if (!cast.getJSONObject(i).optString("HintsAns2").toString().equals(null)) {
                                if (!cast.getJSONObject(i).optString("HintsAns2").toString().equalsIgnoreCase("null")) {
                                    myaccountObject.setHintsAns2(cast.getJSONObject(i).optString("HintsAns2"));
                                }

                            }

                            // getJSONArray throws when the key is absent or the value is not an
                            // array. The exception goes to the outer catch, so this record is
                            // never added to jobsList and the remaining elements are not parsed.
                            if (!cast.getJSONObject(i).getJSONArray("SecurityQuesTypeList").toString().equals(null)) {
                                if (!cast.getJSONObject(i).getJSONArray("SecurityQuesTypeList").toString().equalsIgnoreCase("null")) {
                                    resultdata = cast.getJSONObject(i).getJSONArray("SecurityQuesTypeList");
                                    for (int j = 0; j < resultdata.length(); j++) {

                                        // A new object per entry, so each list slot is distinct
                                        // even though the field is reused.
                                        securityObject = new Securityquestion_dataset();

                                        // Question and QuestionId are stored without the "null"
                                        // filter, so a JSON null is saved as the text "null" and a
                                        // missing key as "".
                                        if (!resultdata.getJSONObject(j).optString("Question").toString().equals(null)) {
                                            securityObject.setQuestion(resultdata.getJSONObject(j).optString("Question"));
                                        }
                                        if (!resultdata.getJSONObject(j).optString("QuestionId").toString().equals(null)) {
                                            securityObject.setQuestionId(resultdata.getJSONObject(j).optString("QuestionId"));
                                        }


                                        // Appended to the shared static list rather than to the
                                        // current record.
                                        securityarray.add(securityObject);


                                    }

                                }
                            }


                            // Follows the same throwing rule as SecurityQuesTypeList. If this key
                            // is missing, the record is dropped even though its security questions
                            // were already added to securityarray.
                            if (!cast.getJSONObject(i).getJSONArray("PaymentTypeInfoList").toString().equals(null)) {

                                if (!cast.getJSONObject(i).getJSONArray("PaymentTypeInfoList").toString().equalsIgnoreCase("null")) {
                                    resultdata = cast.getJSONObject(i).getJSONArray("PaymentTypeInfoList");
                                    // The full list is kept as compact JSON text so a caller can
                                    // reparse every payment method. The loop below copies only the
                                    // default one into flat fields.
                                    myaccountObject.setPaymentTypeInfoList(cast.getJSONObject(i).getJSONArray("PaymentTypeInfoList").toString().trim());

                                    // Every entry is checked, and the setters overwrite, so if
                                    // several entries match, the last one wins. For example,
                                    // DefaultPayId "57" matches an entry whose BankAccountID is
                                    // "57" whatever its CreditCardId is. A missing DefaultPayId
                                    // reads as "" and matches any entry that lacks a CreditCardId
                                    // or a BankAccountID. If nothing matches, the payment fields
                                    // keep their defaults.
                                    for (int j = 0; j < resultdata.length(); j++) {

                                        // Copy the details of the payment entry that matches the default payment id
                                        if (cast.getJSONObject(i).optString("DefaultPayId").toString().equalsIgnoreCase(resultdata.getJSONObject(j).optString("CreditCardId").toString()) ||
                                                cast.getJSONObject(i).optString("DefaultPayId").toString().equalsIgnoreCase(resultdata.getJSONObject(j).optString("BankAccountID").toString())) {

                                            // The payment fields are copied without the "null"
                                            // filter, so a JSON null is stored as the text "null".
                                            if (!resultdata.getJSONObject(j).optString("PaymentTypeID").toString().equals(null)) {
                                                myaccountObject.setPaymentTypeID(resultdata.getJSONObject(j).optString("PaymentTypeID"));
                                            }
                                            if (!resultdata.getJSONObject(j).optString("CreditCardId").toString().equals(null)) {
                                                myaccountObject.setCreditCardId(resultdata.getJSONObject(j).optString("CreditCardId"));
                                            }
                                            if (!resultdata.getJSONObject(j).optString("CardType").toString().equals(null)) {
                                                myaccountObject.setCardType(resultdata.getJSONObject(j).optString("CardType"));
                                            }
                                            if (!resultdata.getJSONObject(j).optString("Cardnumber").toString().equals(null)) {
                                                myaccountObject.setCardnumber(resultdata.getJSONObject(j).optString("Cardnumber"));
                                            }
                                            if (!resultdata.getJSONObject(j).optString("ExpiryDate").toString().equals(null)) {
                                                myaccountObject.setExpiryDate(resultdata.getJSONObject(j).optString("ExpiryDate"));
                                            }
                                            if (!resultdata.getJSONObject(j).optString("IsVerified").toString().equals(null)) {
                                                myaccountObject.setIsVerified(resultdata.getJSONObject(j).optString("IsVerified"));
                                            }
                                            if (!resultdata.getJSONObject(j).optString("NameOnCard").toString().equals(null)) {
                                                myaccountObject.setNameOnCard(resultdata.getJSONObject(j).optString("NameOnCard"));
                                            }
                                            if (!resultdata.getJSONObject(j).optString("BankAccount").toString().equals(null)) {
                                                myaccountObject.setBankAccount(resultdata.getJSONObject(j).optString("BankAccount"));
                                            }
                                            if (!resultdata.getJSONObject(j).optString("BankAccountID").toString().equals(null)) {
                                                myaccountObject.setBankAccountID(resultdata.getJSONObject(j).optString("BankAccountID"));
                                            }
                                            if (!resultdata.getJSONObject(j).optString("BankName").toString().equals(null)) {
                                                myaccountObject.setBankName(resultdata.getJSONObject(j).optString("BankName"));
                                            }
                                            if (!resultdata.getJSONObject(j).optString("BankRoutingNumber").toString().equals(null)) {
                                                myaccountObject.setBankRoutingNumber(resultdata.getJSONObject(j).optString("BankRoutingNumber"));
                                            }
                                            if (!resultdata.getJSONObject(j).optString("AccountHolderName").toString().equals(null)) {
                                                myaccountObject.setAccountHolderName(resultdata.getJSONObject(j).optString("AccountHolderName"));
                                            }


                                        }

                                    }

                                }
                            }
                            // A nested object or array here is stored as its JSON text for later
                            // parsing. With no "null" check, a JSON null is stored as "null".
                            if (!cast.getJSONObject(i).optString("Properties").toString().equals(null)) {
                                myaccountObject.setProperties(cast.getJSONObject(i).optString("Properties"));
                            }


                            // The record is added only after every step for this element has
                            // succeeded, so a partly parsed record never appears in the list.
                            jobsList.add(myaccountObject);
                        }
                    }


                }


            }

        } catch (JSONException e1) {
            // The error is printed and swallowed. A caller can tell a failed parse from an empty
            // response only by the size of the lists.
            e1.printStackTrace();
        }

    }

    /**
     * Returns the live static list, not a copy. Changes a caller makes are visible to every
     * instance, and the next constructor call replaces it.
     */
    public ArrayList<MyAccountdataset> fetchJobsList() {
        return jobsList;
    }


}
