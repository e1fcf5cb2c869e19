/*
 * Turns the JSON text returned by billing, payment, autopay and rate endpoints into AppData
 * results for the rest of the app. parseApiResponse is the single entry point: it matches the
 * endpoint key and hands the body to one private parser. That parser builds a new AppData and
 * fills it in one of a few ways: it stores the raw text, pulls out one field, stores a handler
 * object that parses the text itself, or builds lists of model objects. When parsing fails, most
 * parsers set a localized "service unavailable" message. No state is kept between calls; the only
 * shared things are the app-wide singletons used to build error text.
 */
package com.pelnelio.enstar.Billing.model.parser;

import com.pelnelio.enstar.Billing.model.data.AccountListFieldItem;
import com.pelnelio.enstar.Billing.model.data.BillingConfigrationData;
import com.pelnelio.enstar.Billing.model.data.BillingHistoryData_Handler;
import com.pelnelio.enstar.Billing.model.data.BillingInfo;
import com.pelnelio.enstar.Billing.model.data.BillingInfoItem;
import com.pelnelio.enstar.Billing.model.data.Billingparser;
import com.pelnelio.enstar.Billing.model.data.DataItem;
import com.pelnelio.enstar.Billing.model.data.DuplicatePaymentData;
import com.pelnelio.enstar.Billing.model.data.LatestBillSummaryField;
import com.pelnelio.enstar.Billing.model.data.MailingAddressField;
import com.pelnelio.enstar.Billing.model.data.PayNearMeData;
import com.pelnelio.enstar.Billing.model.data.RateAnalysisData;
import com.pelnelio.enstar.Billing.model.data.RateChartData;
import com.pelnelio.enstar.Billing.model.data.Result;
import com.pelnelio.enstar.Billing.model.data.ServiceAddressField;
import com.pelnelio.enstar.Handler.BillingRatepopupparser;
import com.pelnelio.enstar.Handler.Budgetmybill_monthlygoal_Handler;
import com.pelnelio.enstar.Handler.Paybill_PAyment_Credit_parser;
import com.pelnelio.enstar.Handler.Payment_details_Handler;
import com.pelnelio.enstar.Handler.Recurring_detail_Handler;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.application.parser.ApiParser;
import com.pelnelio.enstar.dataset.CompareList;
import com.pelnelio.enstar.dataset.CurrentPlan;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.utilities.utilitybill.UtilityBillParser;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.Hyperlink;

/**
 * Has no instance fields, so each call depends only on its arguments and on the context, database
 * helper and preference singletons it reads when building error messages. Callers reach the
 * private parsers only through the overridden parseApiResponse.
 */
public class BillingParser extends ApiParser {

    /**
     * Expects a top-level array whose first element has a "Message" string, and stores that string
     * as the data. Strict getters are used, so an empty array, a non-object first element or a
     * missing key throws JSONException and produces the error message.
     */
    private AppData deleteRecurrringPayment(String json) {
        AppData rootData = new AppData();
        try {
            final JSONArray jsonArray = new JSONArray(json);
            String strMessage = jsonArray.getJSONObject(0).getString("Message");
            rootData.setData(strMessage);
        } catch (JSONException e) {
            e.printStackTrace();
            // Builds the localized error text used throughout this class. The Android string
            // resource is resolved first. That text and the language code saved under
            // LANGUAGE_CODE are then passed to ScmDBHelper.getControlText, and its result becomes
            // the error message.
            rootData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));

        }
        return rootData;
    }


    /**
     * Serves both GetAutoPaySSOURL and GetAutoPayCustomerProfileID. The body is parsed as a JSON
     * object and stored again as its serialized string. Error code 2 marks a null body; error code
     * 1 marks text that is not a JSON object.
     */
    private AppData parPayCustomerProfileID(String json) {
        AppData rootData = new AppData();
        try {
            // parseApiResponse never passes a null body, so this branch only matters if the method
            // is called some other way.
            if (json != null) {
                JSONObject jsonObject = new JSONObject(json);
                rootData.setData(jsonObject.toString());

            } else {
                rootData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
                rootData.setErrorCode(2);
            }
        } catch (Exception e) {
            rootData.setErrorCode(1);
            rootData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return rootData;
    }

    /**
     * Returns the first row of the "Table" array as a JSONObject, not as a string. If "Table" is
     * missing, not an array or empty, the result has neither data nor an error message, and
     * callers must handle that case.
     */
    private AppData parseBillingQueries(String json) {
        AppData rootData = new AppData();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.optJSONArray("Table");
            if (jsonArray != null && jsonArray.length() > 0) {
                rootData.setData(jsonArray.optJSONObject(0));
            }
        } catch (Exception e) {
            // Routes through the shared helper, which logs the stack trace and sets the same
            // service-unavailable text that the other parsers set inline.
            callExceptionValues(rootData, e);
        }
        return rootData;
    }


    private AppData parseBillingSelection(String json) {
        AppData rootData = new AppData();
        try {

            Billingparser parser = new Billingparser();
            parser.setParserObjIntoObj(json);
            if (parser.fetchJobsList() != null && parser.fetchJobsList().size() > 0) {
                rootData.setData(parser.fetchJobsList());
            } else if (parser.isError() && parser.getErrorMassage() != null && !parser.getErrorMassage().isEmpty()) {
                rootData.setErrorMessage(parser.getErrorMassage());
            } else {
                rootData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.No_bill_this_period), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }

        } catch (Exception e) {
            e.printStackTrace();
            rootData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return rootData;
    }

    /**
     * Expects a top-level array of customer objects. Each one must contain a "mailingAddressField"
     * object and an "accountListField" array, whose entries each hold a "serviceAddressField"
     * object. Only JSONException is caught here, so any other exception thrown while reading a
     * missing nested value reaches the caller.
     */
    private AppData parseCustomerAccountInfoAccountId(String json) {
        AppData rootData = new AppData();
        try {
            List<DataItem> list = new ArrayList<>();
            List<AccountListFieldItem> itemList = new ArrayList<>();

            JSONArray jsonArray2 = new JSONArray(json);
            for (int i = 0; i < jsonArray2.length(); i++) {

                DataItem dataItem = new DataItem();
                JSONObject object = jsonArray2.optJSONObject(i);

                // optString returns an empty string for absent keys, so missing scalar fields
                // become "" rather than null.
                dataItem.setAccountIdField(object.optString("accountIdField"));
                dataItem.setPersonIdField(object.optString("personIdField"));
                dataItem.setCustomerTypeField(object.optString("customerTypeField"));
                dataItem.setFirstNameField(object.optString("firstNameField"));
                dataItem.setMiddleNameField(object.optString("middleNameField"));
                dataItem.setLastNameField(object.optString("lastNameField"));
                dataItem.setOrgNameField(object.optString("orgNameField"));
                dataItem.setPrimaryContactNumberField(object.optString("primaryContactNumberField"));
                dataItem.setEmailAddressField(object.optString("emailAddressField"));

                // optJSONObject returns null when the key is absent or the value is not an object.
                // The next lines call it directly, so this object must be present.
                JSONObject jobject = object.optJSONObject("mailingAddressField");

                MailingAddressField mailingAddressField = new MailingAddressField();
                mailingAddressField.setAddress1Field(jobject.optString("address1Field"));
                mailingAddressField.setAddress2Field(jobject.optString("address2Field"));
                mailingAddressField.setCityField(jobject.optString("cityField"));
                mailingAddressField.setStateField(jobject.optString("stateField"));
                mailingAddressField.setCountryField(jobject.optString("countryField"));
                mailingAddressField.setPostalCodeField(jobject.optString("postalCodeField"));
                dataItem.setMailingAddressField(mailingAddressField);

                // Each entry of this array is turned into an AccountListFieldItem with its own
                // ServiceAddressField copied field by field.
                JSONArray arr = object.optJSONArray("accountListField");
                for (int j = 0; j < arr.length(); j++) {
                    JSONObject jsnBoj = arr.optJSONObject(j);
                    AccountListFieldItem listFieldItem = new AccountListFieldItem();
                    listFieldItem.setAccountIdField(jsnBoj.optString("accountIdField"));
                    listFieldItem.setSaIdField(jsnBoj.optString(""));
                    listFieldItem.setMoveInDateField(jsnBoj.optString("moveInDateField"));
                    listFieldItem.setPaperlessBillField(jsnBoj.optString("paperlessBillField"));
                    listFieldItem.setActiveField(jsnBoj.optString("accountIdField"));
                    listFieldItem.setMoveOutDateField(jsnBoj.optString("moveOutDateField"));

                    JSONObject serviceAddressField = jsnBoj.optJSONObject("serviceAddressField");
                    ServiceAddressField serviceAddress = new ServiceAddressField();
                    serviceAddress.setAddress1Field(serviceAddressField.optString("address1Field"));
                    serviceAddress.setAddress2Field(serviceAddressField.optString("address2Field"));
                    serviceAddress.setPremiseIdField(serviceAddressField.optString("premiseIdField"));
                    serviceAddress.setCityField(serviceAddressField.optString("cityField"));
                    serviceAddress.setStateField(serviceAddressField.optString("stateField"));
                    serviceAddress.setCountryField(serviceAddressField.optString("countryField"));
                    serviceAddress.setPostalCodeField(serviceAddressField.optString("postalCodeField"));
                    listFieldItem.setServiceAddressField(serviceAddress);

                    itemList.add(listFieldItem);
                    dataItem.setAccountListField(itemList);
                    list.add(dataItem);
                }
            }

            // The collected list is wrapped in a Result before being stored, so callers read
            // Result.getData rather than a bare list.
            Result result = new Result();
            result.setData(list);
            rootData.setData(result);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rootData;
    }

    /**
     * Expects a top-level array of account objects. Each one gives an account id, a customer type
     * and a nested "latestBillSummaryField" object. These become BillingInfoItem entries, and the
     * whole list is wrapped in a BillingInfo object. An empty array yields a BillingInfo holding
     * an empty list, not an error.
     */
    private AppData parseCustomerBilingInfo(String json) {
        AppData rootData = new AppData();
        try {
            JSONArray jsonArray = new JSONArray(json);
            List<BillingInfoItem> listBillingInfo = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);

                BillingInfoItem billingInfoItem = new BillingInfoItem();
                billingInfoItem.setAccountIdField(jsonObject.optString("accountIdField"));
                billingInfoItem.setCustomerTypeField(jsonObject.optString("customerTypeField"));

                // The summary object must be present: optJSONObject yields null when it is absent,
                // and the following optString calls would then throw an exception that this
                // JSONException catch does not handle.
                JSONObject object = jsonObject.optJSONObject("latestBillSummaryField");

                LatestBillSummaryField summaryField = new LatestBillSummaryField();
                summaryField.setBillIdField(object.optString("billIdField"));
                summaryField.setBillDateField(object.optString("billDateField"));
                summaryField.setRemainingBalanceDueField(object.optString("remainingBalanceDueField"));
                summaryField.setTotalBillThisPeriodField(object.optString("totalBillThisPeriodField     "));
                summaryField.setDueDateField(object.optString("dueDateField"));
                summaryField.setBillDateField(object.optString("billDateField"));

                billingInfoItem.setLatestBillSummaryField(summaryField);
                listBillingInfo.add(billingInfoItem);

            }

            BillingInfo billingInfo = new BillingInfo();
            billingInfo.setBillingInfo(listBillingInfo);
            rootData.setData(billingInfo);

        } catch (JSONException e) {
            e.printStackTrace();
            rootData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return rootData;
    }

    /**
     * "objEnrollLevelPlan" is read with optString, so it works whether the server sends the value
     * as an embedded JSON string or as a nested object, since optString returns the object's text
     * form. If the key is absent, the empty string fails to parse and the error message is set.
     */
    private AppData parseEnrollLevelPlan(String json) {
        AppData rootData = new AppData();
        try {
            JSONObject rootJson = new JSONObject(json);
            String objEnroll = rootJson.optString("objEnrollLevelPlan");
            JSONObject enrollObject = new JSONObject(objEnroll);
            String status = enrollObject.optString("STATUS");
            String message = enrollObject.optString("Message");
            String isAverageBill = enrollObject.optString("IsAverageBilling");
            // Success is a STATUS of "1" or "true" in any letter case. Example:
            // {"STATUS":"TRUE","Message":"ok","IsAverageBilling":"Y"} gives message "ok" and data
            // "Y". A STATUS of "0" gives message "ok" and leaves data unset.
            if (status.equalsIgnoreCase("1") || status.equalsIgnoreCase("true")) {
                rootData.setMessage(message);
                rootData.setData(isAverageBill);
            } else {
                rootData.setMessage(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            rootData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return rootData;
    }

    /**
     * Shared by six endpoint keys, the autopay enroll/update/unenroll/status calls and the three
     * GetBillMob variants. It returns the first element of a top-level array, serialized back to a
     * string. Error codes tell the cases apart: 1 for text that is not a JSON array or cannot be
     * read, 2 for an empty array, 3 for a null first element.
     */
    private AppData parseGetBillingInfo(String json) {
        AppData rootData = new AppData();

        try {
            JSONArray jsonArray = new JSONArray(json);
            if (jsonArray.length() > 0) {
                // getJSONObject throws if the first element is not an object, and the catch below
                // then turns that into error code 1.
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                if (jsonObject != null) {
                    rootData.setData(jsonObject.toString());
                } else {
                    rootData.setErrorCode(3);
                    rootData.setMessage("");
                }

            } else {
                rootData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
                rootData.setErrorCode(2);
            }
        } catch (Exception e) {
            rootData.setErrorCode(1);
            rootData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return rootData;
    }

    /**
     * Used for "GetPaymentsDetailsMobStr". The Payment_details_Handler does the parsing itself,
     * and the handler instance is stored as the data. Callers cast the data to that handler type
     * and read its results from it.
     */
    private AppData parseGetPaymentDetail(String json) {
        AppData rootData = new AppData();
        try {
            Payment_details_Handler payment_detailsHandler = new Payment_details_Handler();
            payment_detailsHandler.setParserObjIntoObj(json, true, true);
            rootData.setData(payment_detailsHandler);
        } catch (Exception e) {
            rootData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return rootData;
    }

    /**
     * Used for "GetPaymentsDetailsMob". It runs the same handler call with the same flags as
     * parseGetPaymentDetail, so both endpoint keys produce the same kind of result.
     */
    private AppData parseGetPaymentsDetailsMob(String json) {
        AppData rootData = new AppData();
        try {
            Payment_details_Handler payment_detailsHandler = new Payment_details_Handler();
            payment_detailsHandler.setParserObjIntoObj(json, true, true);
            rootData.setData(payment_detailsHandler);

        } catch (Exception e) {
            rootData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return rootData;
    }

    /**
     * Reads two arrays from one response, "GetLandingRateAnalysis" for the account's current plan
     * and "GetPlan" for the plans to compare against. It returns a RateAnalysisData holding the
     * current plan, the compare array's size and the compare plans. If either array is absent,
     * calling length on the null value throws, and the catch sets the service-unavailable message.
     */
    private AppData parseGetRateAnalysis(String json) {
        AppData rootData = new AppData();
        try {
            RateAnalysisData rateAnalysisData = new RateAnalysisData();
            JSONObject result = new JSONObject(json);
            JSONArray planArray = result.optJSONArray("GetLandingRateAnalysis");
            JSONArray compareArray = result.optJSONArray("GetPlan");
            // The two arrays together must hold more than two entries. Example: 1 current row plus
            // 2 compare rows gives 3 and proceeds; 1 plus 1 gives 2 and falls to the
            // NO_DATA_AVAILABLE message.
            if (planArray.length() + compareArray.length() > 2) {
                List<CompareList> compareLists = new ArrayList<>();
                // Only the first row of the current-plan array is used, and any further rows are
                // ignored.
                CurrentPlan currentPlan = new CurrentPlan(planArray.optJSONObject(0));
                rateAnalysisData.setCurrentPlan(currentPlan);
                rateAnalysisData.setCompareArraySize(compareArray.length());
                // Compare plans are collected only if the current plan has at least one non-empty
                // plan id among power, gas, water and electric vehicle. Otherwise the data is
                // still set, with an empty compare list, while the compare array size still
                // reports the raw array length.
                if (currentPlan.getPowerPlanId().length() > 0 || currentPlan.getGasPlanId().length() > 0 || currentPlan.getWaterPlanId().length() > 0 || currentPlan.getElectricVehiclePlanid().length() > 0) {
                    for (int i = 0; i < compareArray.length(); i++) {
                        JSONObject obj = compareArray.optJSONObject(i);
                        compareLists.add(new CompareList(obj));
                    }
                }
                rateAnalysisData.setCompareLists(compareLists);
                rootData.setData(rateAnalysisData);
            } else {
                rootData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.NO_DATA_AVAILABLE), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        } catch (Exception e) {
            rootData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }

        return rootData;
    }


    private AppData parseNewBillingResponse(String json) {
        AppData appData = new AppData();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("objResponseProxy") && !jsonObject.isNull("objResponseProxy")) {
                JSONObject objStatus = jsonObject.getJSONArray("objResponseProxy").getJSONObject(0);
                String status = objStatus.optString("Status");
                if (!status.equalsIgnoreCase("1")) {
                    appData.setErrorMessage(objStatus.optString("Message"));
                    return appData;
                }
            }
            appData.setData(UtilityBillParser.parseUtilityBillingData(json));
        } catch (Exception e) {
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            e.printStackTrace();
        }
        return appData;
    }

    /**
     * Reads two optional tables. "Table1" supplies a default latitude and longitude, and "Table2"
     * lists payment locations. Every location becomes a PayNearMeData carrying those defaults. If
     * neither table is present, the data is an empty list, not an error.
     */
    private AppData parsePayNearme(String json) {

        AppData data = new AppData();
        try {
            List<PayNearMeData> list = new ArrayList<>();
            JSONObject root = new JSONObject(json);
            JSONArray array = null, array2 = null;
            // has() only checks that the key exists, so a "Table1" or "Table2" value that is not
            // an array makes getJSONArray throw and the whole result becomes the error message.
            if (root.has("Table1"))
                array = root.getJSONArray("Table1");
            if (root.has("Table2"))
                array2 = root.getJSONArray("Table2");

            String defaultlatitude = null, defaultlongitude = null;

            // Each row overwrites the defaults, so when "Table1" has several rows the last row's
            // latitude and longitude win. With no rows both defaults stay null.
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);

                    defaultlatitude = obj.optString("Latitude");
                    defaultlongitude = obj.optString("Longitude");

                }
            }

            if (array2 != null && array2.length() > 0) {
                for (int i = 0; i < array2.length(); i++) {
                    JSONObject obj = array2.getJSONObject(i);

                    PayNearMeData pnmd = new PayNearMeData();
                    pnmd.setDefaultlattitude(defaultlatitude);
                    pnmd.setDefaultlongitude(defaultlongitude);
                    // Strict getString is used for every "@"-prefixed attribute, so one location
                    // missing any of these keys fails the whole response, not just that entry.
                    pnmd.setLatitude(obj.getString("@latitude"));
                    pnmd.setLongitude(obj.getString("@longitude"));
                    pnmd.setCity(obj.getString("@city"));
                    pnmd.setState(obj.getString("@state"));
                    pnmd.setRetailer(obj.getString("@retailer"));
                    pnmd.setDistance(obj.getString("@distance"));
                    pnmd.setPnm_retailer_identifier(obj.getString("@pnm_retailer_identifier"));
                    pnmd.setPhone(obj.getString("@phone"));
                    pnmd.setStreet(obj.getString("@street"));

                    list.add(pnmd);
                }
            }
            data.setData(list);
        } catch (JSONException e) {
            e.printStackTrace();
            data.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }

        return data;

    }

    /**
     * The result is a three-element list in fixed positional order: index 0 holds the current-plan
     * chart rows, 1 the compared-plan rows, and 2 the color settings. Callers read it by index, so
     * this order must not change. A missing "Current", "Compared" or "GetColorCode" array makes
     * its length call throw, and the catch turns that into the error message.
     */
    private AppData parseRateAnalysisCompare(String json) {
        AppData appData = new AppData();
        try {
            JSONObject rootJson = new JSONObject(json);
            ArrayList<Object> rateChart = new ArrayList<>();
            JSONArray current = rootJson.optJSONArray("Current");
            JSONArray compare = rootJson.optJSONArray("Compared");
            ArrayList<RateChartData> currentList = new ArrayList<>(current.length());
            ArrayList<RateChartData> comparedList = new ArrayList<>(compare.length());
            JSONArray colorArray = rootJson.optJSONArray("GetColorCode");
            ArrayList<Hyperlink> colorList = new ArrayList<>(colorArray.length());
            // Each color entry keeps its ConfigOption and ConfigValue pair in a Hyperlink object,
            // in array order.
            for (int i = 0; i < colorArray.length(); i++) {
                Hyperlink colorLink = new Hyperlink();
                colorLink.setConfigValue(colorArray.getJSONObject(i).optString("ConfigValue"));
                colorLink.setConfigOption(colorArray.getJSONObject(i).optString("ConfigOption"));
                colorList.add(colorLink);
            }
            for (int i = 0; i < current.length(); i++) {
                currentList.add(new RateChartData(current.optJSONObject(i)));
            }
            for (int i = 0; i < compare.length(); i++) {
                comparedList.add(new RateChartData(compare.optJSONObject(i)));
            }
            rateChart.add(currentList);
            rateChart.add(comparedList);
            rateChart.add(colorList);
            appData.setData(rateChart);
        } catch (Exception e) {
            e.printStackTrace();
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));

        }
        return appData;
    }

    /**
     * Passes the raw body through unchanged. Nothing is parsed here, so the catch only guards the
     * setData call and a malformed body is not detected.
     */
    private AppData parseSetPaymentInfo(String json) {
        AppData rootData = new AppData();
        try {
            rootData.setData(json);
        } catch (Exception e) {
            e.printStackTrace();
            rootData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return rootData;
    }

    /**
     * A numeric "statusCode" of 200 is required. optInt yields 0 when the key is absent or not
     * numeric, which falls to the error branch. The "content" object supplies the duplicate and
     * in-process flags and the response text, and optBoolean treats an absent flag as false.
     */
    private AppData parseValidateDupPayment(String json) {
        AppData rootData = new AppData();
        DuplicatePaymentData paymentData = new DuplicatePaymentData();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            if (jsonObject.optInt("statusCode") == 200) {
                // If "content" is missing, contentObject is null and reading the flags throws; the
                // general catch below turns that into the service-unavailable message.
                JSONObject contentObject = jsonObject.optJSONObject("content");
                boolean isDuplicatePayment = contentObject.optBoolean("isDuplicatePayment");
                boolean isPaymentUnderProcess = contentObject.optBoolean("isPaymentUnderProcess");
                paymentData.setDuplicatePayment(isDuplicatePayment);
                paymentData.setPaymentUnderProcess(isPaymentUnderProcess);
                paymentData.setMessage(contentObject.optString("responseText"));
                rootData.setData(paymentData);
            } else {
                rootData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }

        } catch (Exception e) {
            rootData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            e.printStackTrace();
        }
        return rootData;
    }

    /**
     * Validation succeeds whenever the body parses as a non-empty array and the first element's
     * "successFlagField" is not "N". The data is then simply Boolean true. Example:
     * [{"successFlagField":"n","remarksField":"Card expired"}] gives error "Card expired", since
     * the check ignores case, while [{"successFlagField":"Y"}] gives true.
     */
    private AppData parseValidateOneTimePayment(String json) {
        AppData rootApp = new AppData();
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(json);
            JSONObject jsonObject = jsonArray.optJSONObject(0);
            String status = jsonObject.optString("successFlagField");
            if (status.equalsIgnoreCase("N")) {
                rootApp.setErrorMessage(jsonObject.optString("remarksField"));
                return rootApp;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached both after a successful check and after a parse failure; the array's state
        // decides which of the two outcomes applies.
        if (jsonArray != null && jsonArray.length() > 0) {
            rootApp.setData(true);
        } else {
            rootApp.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return rootApp;
    }

    /**
     * Used for "GetBillMobString". Billingparser parses the body, and its job list becomes the
     * data when it is non-empty. Otherwise a flagged, non-empty parser error message is passed on.
     * Failing that, the localized "no bill this period" text is used, so an empty result is
     * reported as a message rather than as empty data.
     */
    private AppData parserBillMobString(String json) {
        AppData rootData = new AppData();
        try {

            Billingparser parser = new Billingparser();
            parser.setParserObjIntoObj(json);
            if (parser.fetchJobsList() != null && parser.fetchJobsList().size() > 0) {
                rootData.setData(parser.fetchJobsList());
            } else if (parser.isError() && parser.getErrorMassage() != null && !parser.getErrorMassage().isEmpty()) {
                rootData.setErrorMessage(parser.getErrorMassage());
            } else {
                rootData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.No_bill_this_period), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }

        } catch (Exception e) {
            e.printStackTrace();
            rootData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return rootData;
    }

    /**
     * Stores whatever list BillingHistoryData_Handler produces, with no check for null or empty.
     * Only an exception thrown during parsing produces the error message.
     */
    private AppData parserBillingHistory(String json) {
        AppData rootData = new AppData();
        try {
            BillingHistoryData_Handler transferHandler = new BillingHistoryData_Handler();
            transferHandler.setParserObjIntoObj(json);
            rootData.setData(transferHandler.fetchJobsList());
        } catch (Exception e) {
            rootData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return rootData;
    }

    /**
     * Returns the "EncryptedData" string as the data, or "" when the key is absent. The value is
     * not decoded here, so callers receive it exactly as sent.
     */
    private AppData parserBillingPDFEncoded(String json) {
        AppData rootData = new AppData();
        try {
            JSONObject jobOnjSetPayment_Info = new JSONObject(json);
            String objSetPayment_Info = jobOnjSetPayment_Info.optString("EncryptedData");
            rootData.setData(objSetPayment_Info);
        } catch (Exception e) {
            rootData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return rootData;
    }

    /**
     * Uses the same nested "objEnrollLevelPlan" layout as parseEnrollLevelPlan but returns only
     * "IsAverageBilling", ignoring STATUS and Message, so a failed enrollment still yields data
     * (possibly "").
     */
    private AppData parserEnrollLevelPlanMob(String json) {
        AppData rootData = new AppData();
        try {
            JSONObject jsonObject = new JSONObject(json);
            String dataString = jsonObject.optString("objEnrollLevelPlan");
            JSONObject jsonObject2 = new JSONObject(dataString);
            dataString = jsonObject2.optString("IsAverageBilling");
            rootData.setData(dataString);
        } catch (JSONException e) {
            e.printStackTrace();
            rootData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return rootData;
    }

    /**
     * "objGetAvgBill" holds an array, read through optString so both embedded-string and nested
     * forms parse. The data is the "AvgBilling" value of its first element. Only JSONException is
     * caught, so an empty array, which leaves the element null, throws past this method.
     */
    private AppData parserGetAvgBillMob(String json) {
        AppData rootData = new AppData();
        try {
            JSONObject jsonObject = new JSONObject(json);
            String dataString = jsonObject.optString("objGetAvgBill");
            JSONArray jsonArray = new JSONArray(dataString);
            jsonObject = jsonArray.optJSONObject(0);
            dataString = jsonObject.optString("AvgBilling");
            rootData.setData(dataString);
        } catch (JSONException e) {
            e.printStackTrace();
            rootData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return rootData;
    }

    /**
     * Despite its name, this handles "SetPaymentExtensionMob" and returns the
     * "objSetPaymentExtension" value as text, or "" when absent.
     */
    private AppData parserGetPaymentExtension(String json) {
        AppData rootData = new AppData();
        try {
            JSONObject jsonObject = new JSONObject(json);
            String dataString = jsonObject.optString("objSetPaymentExtension");
            rootData.setData(dataString);
        } catch (JSONException e) {
            e.printStackTrace();
            rootData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return rootData;
    }

    /**
     * Has no try block, so any exception from BillingRatepopupparser goes straight to the caller,
     * and the returned list is stored without a null or empty check.
     */
    private AppData parserGetUsageRatePlan(String json) {
        AppData rootData = new AppData();
        BillingRatepopupparser rPopup = new BillingRatepopupparser();
        rPopup.setParserObjIntoObj(json);
        rootData.setData(rPopup.fetchJobsList());
        return rootData;
    }

    /**
     * Stores the parsed handler instance itself, not a list, so callers read the monthly goal
     * values through that handler object.
     */
    private AppData parserMyBudgetBill(String json) {
        AppData rootData = new AppData();
        try {
            Budgetmybill_monthlygoal_Handler obj = new Budgetmybill_monthlygoal_Handler();
            obj.setParserObjIntoObj(json);
            rootData.setData(obj);
        } catch (Exception e) {
            e.printStackTrace();
            rootData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return rootData;
    }

    /**
     * "configSettings" holds an array, usually as an embedded string. Only five config types are
     * kept, matched ignoring case: Enable Deferred Days, Payment Deferred Days, Maximum Payment
     * Amount, Payment Extension Days and Processing Fee. They are kept in array order, duplicates
     * included. Example: three entries of types "processing fee", "Theme" and "Payment Extension
     * Days" yield two items, and "Theme" is dropped.
     */
    private AppData parserNetConfiBilling(String json) {
        AppData rootData = new AppData();
        try {
            List<BillingConfigrationData> mainList = new ArrayList<>();
            JSONObject mainOnj = new JSONObject(json);
            // If "configSettings" is absent or JSON null, optString yields "" or "null", neither
            // parses as an array, and the result becomes the error message.
            JSONArray array = new JSONArray(mainOnj.optString("configSettings"));
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    if (obj.has("ConfigType")) {
                        String Name = obj.optString("ConfigType");
                        if (Name.equalsIgnoreCase("Enable Deferred Days")) {
                            String value = obj.optString("ConfigValue");
                            BillingConfigrationData bill = new BillingConfigrationData();
                            bill.setConfigType(Name);
                            bill.setConfigValues(value);
                            mainList.add(bill);
                        }
                        if (Name.equalsIgnoreCase("Payment Deferred Days")) {
                            String value = obj.optString("ConfigValue");
                            BillingConfigrationData bill = new BillingConfigrationData();
                            bill.setConfigType(Name);
                            bill.setConfigValues(value);
                            mainList.add(bill);
                        }
                        if (Name.equalsIgnoreCase("Maximum Payment Amount")) {
                            String value = obj.optString("ConfigValue");
                            BillingConfigrationData bill = new BillingConfigrationData();
                            bill.setConfigType(Name);
                            bill.setConfigValues(value);
                            mainList.add(bill);
                        }
                        if (Name.equalsIgnoreCase("Payment Extension Days")) {
                            String value = obj.optString("ConfigValue");
                            BillingConfigrationData bill = new BillingConfigrationData();
                            bill.setConfigType(Name);
                            bill.setConfigValues(value);
                            mainList.add(bill);
                        }
                        if (Name.equalsIgnoreCase("Processing Fee")) {
                            String value = obj.optString("ConfigValue");
                            BillingConfigrationData bill = new BillingConfigrationData();
                            bill.setConfigType(Name);
                            bill.setConfigValues(value);
                            mainList.add(bill);
                        }

                    }
                }
            }
            rootData.setData(mainList);

        } catch (JSONException ex) {
            ex.printStackTrace();
            rootData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return rootData;
    }

    /**
     * Returns the whole "configSettings" array unfiltered as a JSONArray. A value whose text is
     * "null" in any case leaves the data null without an error message, unlike
     * parserNetConfiBilling, which reports an error in that case.
     */
    private AppData parserNetConfiBillingString(String json) {
        AppData rootData = new AppData();
        try {
            JSONObject mainOnj = new JSONObject(json);
            String jsonString = mainOnj.optString("configSettings");
            JSONArray array = jsonString.equalsIgnoreCase("null") ? null : new JSONArray(jsonString);
            rootData.setData(array);
        } catch (Exception ex) {
            rootData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return rootData;
    }

    /**
     * Stores the list built by Recurring_detail_Handler without a null or empty check; only an
     * exception thrown during parsing sets the error message.
     */
    private AppData parserRecurringPayment(String json) {
        AppData rootData = new AppData();
        try {
            Recurring_detail_Handler obj = new Recurring_detail_Handler();
            obj.setParserObjIntoObj(json);
            rootData.setData(obj.fetchJobsList());
        } catch (Exception e) {
            rootData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return rootData;
    }

    /**
     * Handles "SetAccountRecurringPayment" and returns the "SetAccountRecurringPaymentMobResult"
     * value as text. The "SetAccountRecurringPaymentMob" key is handled instead by the raw
     * pass-through parser.
     */
    private AppData parserSetAccRecPayment(String json) {
        AppData rootData = new AppData();
        try {
            JSONObject object = new JSONObject(json);
            String payment = object.optString("SetAccountRecurringPaymentMobResult");
            rootData.setData(payment);
        } catch (JSONException e) {
            e.printStackTrace();
            rootData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return rootData;
    }

    /**
     * Raw pass-through: the body is stored unparsed, so the catch can only guard setData.
     */
    private AppData parserSetAccountRecPayment(String json) {
        AppData rootData = new AppData();
        try {
            rootData.setData(json);
        } catch (Exception e) {
            e.printStackTrace();
            rootData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return rootData;
    }


    /**
     * Raw pass-through with no error handling: the body is returned as the data even if it is not
     * valid JSON.
     */
    private AppData parserSetBudgetBill(String json) {
        AppData rootData = new AppData();
        rootData.setData(json);
        return rootData;
    }

    /**
     * Stores the original body text, not a re-serialized copy, once it has parsed as a JSON
     * object; a body that is an array or malformed text gets the error message.
     */
    private AppData parserSetPaymentExtension(String json) {
        AppData rootData = new AppData();
        try {
            // Parsed only to make sure the response is valid JSON
            JSONObject jsonRoot = new JSONObject(json);
            rootData.setData(json);

        } catch (JSONException e) {
            e.printStackTrace();
            rootData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return rootData;
    }

    /**
     * Raw pass-through like parserSetAccountRecPayment: the payment result is interpreted by the
     * caller, not here.
     */
    private AppData parserSetPaymentMob(String json) {
        AppData rootData = new AppData();
        try {
            rootData.setData(json);

        } catch (Exception e) {
            e.printStackTrace();
            rootData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return rootData;
    }

    /**
     * Stores the list from Paybill_PAyment_Credit_parser unchecked; only an exception thrown while
     * parsing sets the error message.
     */
    private AppData parserTransactionDetail(String json) {
        AppData rootData = new AppData();
        try {
            Paybill_PAyment_Credit_parser transferHandler = new Paybill_PAyment_Credit_parser();
            transferHandler.setParserObjIntoObj(json);
            rootData.setData(transferHandler.fetchJobsList());
        } catch (Exception e) {
            e.printStackTrace();
            rootData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));

        }
        return rootData;
    }


    /**
     * Returns the "ValidatePasswordMobResult" value as text, or "" when the key is absent. The
     * value is not interpreted here, so callers decide whether it means success.
     */
    private AppData parserValidatePassword(String json) {
        AppData rootData = new AppData();
        try {
            JSONObject jobOnjSetPayment_Info = new JSONObject(json);
            String objSetPayment_Info = jobOnjSetPayment_Info.optString("ValidatePasswordMobResult");
            rootData.setData(objSetPayment_Info);
        } catch (JSONException e) {
            e.printStackTrace();
            rootData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }

        return rootData;
    }

    /**
     * Public helper that logs the exception and writes the standard localized service-unavailable
     * text into the given AppData; it leaves any data already set untouched.
     */
    public void callExceptionValues(AppData rootData, Exception e) {
        e.printStackTrace();
        rootData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
    }

    /**
     * Routes a response body to its parser by endpoint key. Several keys share one parser, such as
     * the six that use parseGetBillingInfo and the two that use parPayCustomerProfileID. Every
     * matched case returns the parser's new AppData directly.
     */
    @Override
    public AppData parseApiResponse(String json, String url) {
        // A null key or body skips parsing entirely and ends in the null return below.
        if (url != null && json != null) {
            // Java's string switch matches exactly and is case-sensitive, so "autopayenroll" would
            // not match "AutoPayenroll" and would return null.
            switch (url) {
                case "AutoPayUnenroll":
                    return parseGetBillingInfo(json);
                case "NetConfigureBillingString":
                    return parserNetConfiBillingString(json);
                case "GetBillingHistoryList":
                    return parserBillingHistory(json);
                case "SetAccountRecurringPaymentMob":
                    return parserSetAccountRecPayment(json);
                case "ValidateOnetimepaymentMob":
                    return parseValidateOneTimePayment(json);
                case "SetPaymentMob":
                    return parserSetPaymentMob(json);
                case "GetBillMob":
                    return parseGetBillingInfo(json);
                case "GetUsageRatePlanMob":
                    return parserGetUsageRatePlan(json);
                case "GetAccountRecurringPaymentMob":
                    return parserRecurringPayment(json);
                case "GetMyBudgetBillMob":
                    return parserMyBudgetBill(json);
                case "AutoPayUpdate":
                    return parseGetBillingInfo(json);
                case "SetAccountRecurringPayment":
                    return parserSetAccRecPayment(json);
                case "RateAnalysis":
                    return parseGetRateAnalysis(json);
                case "SetPaymentInfo":
                    return parseSetPaymentInfo(json);
                case "AutoPayenroll":
                    return parseGetBillingInfo(json);
                case "getCustomerBillingInfoByAccountID":
                    return parseCustomerBilingInfo(json);
                case "NetConfigureBilling":
                    return parserNetConfiBilling(json);
                case "GetTransactionDetailsMob":
                    return parserTransactionDetail(json);
                case "GetPaymentsDetailsMobStr":
                    return parseGetPaymentDetail(json);
                case "GetAutoPayStatusInfo":
                    return parseGetBillingInfo(json);
                case "EnrollLevelPlanMobStr":
                    return parseEnrollLevelPlan(json);
                case "VERIFY_DUPLICATE_PAYMENT":
                    return parseValidateDupPayment(json);
                case "GetAutoPaySSOURL":
                    return parPayCustomerProfileID(json);
                case "GetBillMobNew":
                    return parseGetBillingInfo(json);
                case "GetPaymentsDetailsMob":
                    return parseGetPaymentsDetailsMob(json);
                case "SetBudgetBill":
                    return parserSetBudgetBill(json);
                case "GetBillingPDFEncoded":
                    return parserBillingPDFEncoded(json);
                case "GetAvgBillMob":
                    return parserGetAvgBillMob(json);
                case "EnrollLevelPlanMob":
                    return parserEnrollLevelPlanMob(json);
                case "RateAnalysisByComapre":
                    return parseRateAnalysisCompare(json);
                case "SetPaymentExtensionMob":
                    return parserGetPaymentExtension(json);
                case "SetPaymentExtensionMobStr":
                    return parserSetPaymentExtension(json);
                case "GetCustomerAccountInfoAccountId":
                    return parseCustomerAccountInfoAccountId(json);
                case "DELETE_RECURING_PAYMENT":
                    return deleteRecurrringPayment(json);
                case "validatePasswordMob":
                    return parserValidatePassword(json);
                case "GetBillMobString":
                    return parserBillMobString(json);
                case "GetAutoPayCustomerProfileID":
                    return parPayCustomerProfileID(json);
                case "Billing_Queries":
                    return parseBillingQueries(json);
                case "PAY_NEAR_ME_TAG":
                    return parsePayNearme(json);
                default:
                    break;
            }
        }
        // Reached for null input or an unknown key, so callers must check for null before reading
        // data or error fields.
        return null;
    }

}
