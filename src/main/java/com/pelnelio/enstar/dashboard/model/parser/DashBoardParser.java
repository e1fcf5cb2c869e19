/*
 * Turns raw dashboard responses into AppData objects, choosing the parsing routine by the tag the
 * request was posted with. Most routines create their own AppData and fill it with a model object,
 * a count or a string. On failure they store a "service unavailable" text instead, which
 * ScmDBHelper looks up using the language code kept in shared preferences. The modern dashboard
 * routine differs: on failure it only prints the stack trace and returns an AppData with neither
 * data nor error. The user settings routine does not put its result in the AppData; it stores the
 * parsed list in the GlobalAccess singleton.
 */
package com.pelnelio.enstar.dashboard.model.parser;

import com.pelnelio.enstar.Handler.CustomerDashBoardorderDetail_Handler;
import com.pelnelio.enstar.Handler.PropertyDetailhandler;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.application.parser.ApiParser;
import com.pelnelio.enstar.dashboard.model.data.DashBoardMessageData;
import com.pelnelio.enstar.dashboard.model.data.DashboardMyAccountPagerItem;
import com.pelnelio.enstar.dashboard.model.data.ModernDashboardBillingData;
import com.pelnelio.enstar.dashboard.model.data.ModernDashboardData;
import com.pelnelio.enstar.dataset.CustomDashBoardorderDetail_Dataset;
import com.pelnelio.enstar.dataset.DashBoardMessage;
import com.pelnelio.enstar.dataset.MultipleDashboardMessage;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DashBoardParser extends ApiParser {
    @Override
    public AppData parseApiResponse(String response, String tag) throws
            JSONException {
        // A null tag or response, and any tag not listed below, make the method return null rather
        // than an empty AppData.
        AppData appData = null;

        if (tag == null || response == null)
            return appData;

        switch (tag) {

            case "DASHBOARD_MESSAGE_TAG":
                appData = parserDashboardMessages(response);
                break;

            case "MAIL_COUNT_TAG":
                appData = parserMailCount(response);
                break;
            case "GET_TEMPLETE_ID_TAG":
                appData = parseTempleteId(response);
                break;
            case "GetWeatherData":
                appData = parseWeatherData(response);
                break;
            // The replies to the user ID change and the order save are not read; an empty AppData
            // with no error stands for success.
            case "CHANGE_USER_ID_TAG":
                appData = new AppData();
                break;
            case "CUSTOMER_DASHBOARD_ORDER_DETAILS_TAG":
                appData = parserDashboardOrderDetail(response);
                break;
            case "CUSTOMER_DASHBOARD_ORDER_DETAILS_SAVE_TAG":
                appData = new AppData();
                break;
            case "USER_SETTING_TAG":
                appData = parserMeterType(response);
                break;
            case "GET_MODERN_DASHBOARD_DATA_TAG":
                appData = parseModernDashboardData(response);
                break;
        }

        return appData;

    }

    private AppData parseModernDashboardData(String response) {
        AppData appData = new AppData();
        try {
            // A response that SCMUtils.isEmpty treats as empty gives an AppData with no data and
            // no error message.
            if (SCMUtils.isEmpty(response))
                return appData;
            JSONObject jsonObject = new JSONObject(response);
            ModernDashboardData modernDashboardData = new ModernDashboardData();
            ModernDashboardBillingData modernDashboardBillingData = null;
            ArrayList<DashboardMyAccountPagerItem> usageDataList = new ArrayList<>();
            // BillingData is read as a string and tokenized again so that only a JSON object gets
            // parsed; any other value, such as a JSON null, leaves the billing data null. If the
            // key is missing, getString throws and control jumps to the catch with no data set.
            if (new JSONTokener(jsonObject.getString("BillingData")).nextValue() instanceof JSONObject) {
                modernDashboardBillingData = parseModernDashboardBillingData(jsonObject.getJSONObject("BillingData"));
            }

            // UsageData must be a JSON object. If it is missing or has another type, the exception
            // skips the rest, and the caller gets no data even when the billing data parsed.
            JSONObject usageDataJsonObject = jsonObject.getJSONObject("UsageData");
            Iterator<String> keys = usageDataJsonObject.keys();
            // Each key of UsageData becomes one pager item. A key whose value fails to parse
            // yields null and is left out of the list.
            while (keys.hasNext()) {
                addUsageDataToList(usageDataList, parseUsageData(usageDataJsonObject, keys.next()));
            }
            modernDashboardData.setModernDashboardBillingData(modernDashboardBillingData);
            modernDashboardData.setUsageDataList(usageDataList);

            appData.setData(modernDashboardData);
            return appData;

        } catch (Exception e) {
            // Failures here are only printed, so the returned AppData has neither data nor an
            // error message.
            e.printStackTrace();
        }
        return appData;
    }

    private void addUsageDataToList(ArrayList<DashboardMyAccountPagerItem> list, DashboardMyAccountPagerItem data) {
        // Null items come from parseUsageData failures and are dropped, so the list holds only
        // parsed entries.
        if (data != null)
            list.add(data);
    }

    /**
     * Builds one pager item from the array stored under jsonKey and reads only its first element.
     * An empty array yields an item with just the usage type set. A value that is not an array
     * makes getJSONArray throw, and null is returned. Missing fields fall back to the opt
     * defaults: an empty string for text fields, and 0 for Skey and UpToDecimalPlaces.
     */
    private DashboardMyAccountPagerItem parseUsageData(JSONObject usageDataJsonObject, String jsonKey) {
        try {
            DashboardMyAccountPagerItem dashboardMyAccountPagerItem = new DashboardMyAccountPagerItem();
            dashboardMyAccountPagerItem.setUsageType(jsonKey);
            JSONArray jsonArray = usageDataJsonObject.getJSONArray(jsonKey);
            if (jsonArray != null && jsonArray.length() > 0) {
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                dashboardMyAccountPagerItem.setUsageType(jsonKey);
                dashboardMyAccountPagerItem.setSkey(jsonObject.optInt("Skey"));
                dashboardMyAccountPagerItem.setAccountNumber(jsonObject.optString("AccountNumber"));
                dashboardMyAccountPagerItem.setUsageDate(jsonObject.optString("UsageDate"));
                dashboardMyAccountPagerItem.setSoFar(jsonObject.optString("SoFar"));
                dashboardMyAccountPagerItem.setExpectedUsage(jsonObject.optString("ExpectedUsage"));
                dashboardMyAccountPagerItem.setPeakLoad(jsonObject.optString("PeakLoad"));
                dashboardMyAccountPagerItem.setLoadFactor(jsonObject.optString("LoadFactor"));
                dashboardMyAccountPagerItem.setAverage(jsonObject.optString("Average"));
                dashboardMyAccountPagerItem.setHighest(jsonObject.optString("Highest"));
                dashboardMyAccountPagerItem.setSoFarColorCode(jsonObject.optString("SoFarColorCode"));
                dashboardMyAccountPagerItem.setExpectedUsageColorCode(jsonObject.optString("ExpectedUsageColorCode"));
                dashboardMyAccountPagerItem.setPeakLoadColorCode(jsonObject.optString("PeakLoadColorCode"));
                dashboardMyAccountPagerItem.setLoadFactorColorCode(jsonObject.optString("LoadFactorColorCode"));
                dashboardMyAccountPagerItem.setAverageColorCode(jsonObject.optString("AverageColorCode"));
                dashboardMyAccountPagerItem.setHighestColorCode(jsonObject.optString("HighestColorCode"));
                dashboardMyAccountPagerItem.setUpToDecimalPlaces(jsonObject.optInt("UpToDecimalPlaces"));
                // IsOnlyAMI is true only when the field is present, not empty, and equal to "true"
                // ignoring case. "TRUE" gives true, while "1", "yes", an empty value or a missing
                // field all give false.
                if (jsonObject.has("IsOnlyAMI")) {
                    if (!SCMUtils.isEmptyString(jsonObject.optString("IsOnlyAMI"))) {
                        if (jsonObject.optString("IsOnlyAMI").equalsIgnoreCase("true")) {
                            dashboardMyAccountPagerItem.setIsOnlyAMI(true);
                        } else {
                            dashboardMyAccountPagerItem.setIsOnlyAMI(false);
                        }
                    } else {
                        dashboardMyAccountPagerItem.setIsOnlyAMI(false);
                    }
                } else {
                    dashboardMyAccountPagerItem.setIsOnlyAMI(false);
                }
            }
            return dashboardMyAccountPagerItem;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Every field is read with optString, so a missing field becomes an empty string instead of an
     * error. The caller passes only a value it has already confirmed to be a JSON object.
     */
    private ModernDashboardBillingData parseModernDashboardBillingData(JSONObject jsonObject) {
        try {
            ModernDashboardBillingData billingData = new ModernDashboardBillingData();
            billingData.setTotalPowerUsage(jsonObject.optString("TotalPowerUsage"));
            billingData.setTotalPowerCharges(jsonObject.optString("TotalPowerCharges"));
            billingData.setTotalWaterUsage(jsonObject.optString("TotalWaterUsage"));
            billingData.setTotalWaterCharges(jsonObject.optString("TotalWaterCharges"));
            billingData.setTotalGasUsage(jsonObject.optString("TotalGasUsage"));
            billingData.setTotalGasCharges(jsonObject.optString("TotalGasCharges"));
            billingData.setBillingPeriod(jsonObject.optString("BillingPeriod"));
            billingData.setTotalBillThisPeriod(jsonObject.optString("TotalBillThisPeriod"));
            billingData.setPreviousBalanceDue(jsonObject.optString("PreviousBalanceDue"));
            billingData.setLatePaymentPenaltyCharges(jsonObject.optString("LatePaymentPenaltyCharges"));
            billingData.setTotalAmountDue(jsonObject.optString("TotalAmountDue"));
            billingData.setAmountPaidForThisPeriod(jsonObject.optString("AmountPaidForThisPeriod"));
            billingData.setRemainingBalanceDue(jsonObject.optString("RemainingBalanceDue"));
            billingData.setDueDate(jsonObject.optString("DueDate"));
            return billingData;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The weather reply is a bare JSON array. Each element is passed to
     * CustomDashBoardorderDetail_Dataset, and the list is stored as the weather list of a
     * DashBoardMessageData. An empty array still returns that object, but with no list set.
     */
    private AppData parseWeatherData(String response) {
        AppData appData = new AppData();
        try {
            DashBoardMessageData obj = new DashBoardMessageData();
            JSONArray dataArray = new JSONArray(response);

            ArrayList<CustomDashBoardorderDetail_Dataset> customDashBoardorderDetail_datasetArrayList = new ArrayList<>();
            if (dataArray.length() > 0) {

                for (int i = 0; i < dataArray.length(); i++) {
                    customDashBoardorderDetail_datasetArrayList.add(new CustomDashBoardorderDetail_Dataset(dataArray.optJSONObject(i)));
                }
                obj.setWhetherList(customDashBoardorderDetail_datasetArrayList);
            }

            appData.setData(obj);

        } catch (Exception e) {

            // A reply that is not a JSON array ends up here. The error text is the "service
            // unavailable" control text in the stored language, found by the value of the resource
            // string.
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext())
                    .getControlText(GlobalAccess.getInstance().getApplicationContext()
                                    .getString(R.string.Common_Service_Unavailable)
                            , SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).
                                    loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            return appData;
        }
        return appData;
    }

    /**
     * Reads a JSON object whose arrays are named Table, Table1, Table2, Table4 and Table5. For a
     * missing or non-array entry, optJSONArray returns null and that entry is skipped, so each
     * part of DashBoardMessageData is set only when its array has content.
     */
    private AppData parserDashboardMessages(String response) {
        AppData appData = new AppData();
        try {
            if (!response.equalsIgnoreCase("")) {
                JSONObject json = new JSONObject(response);

                DashBoardMessageData obj = new DashBoardMessageData();

                JSONArray dataArray = json.optJSONArray("Table");
                JSONArray dataArray1 = json.optJSONArray("Table1");
                JSONArray dataArray2 = json.optJSONArray("Table2");
                JSONArray dataArray4 = json.optJSONArray("Table4");
                JSONArray dataArray5 = json.optJSONArray("Table5");

                // Only the first row of Table, Table1 and Table2 is used; these become the first,
                // second and third message.
                if (dataArray != null && dataArray.length() > 0) {
                    obj.setMessage1(new DashBoardMessage(dataArray.optJSONObject(0)));
                }

                if (dataArray1 != null && dataArray1.length() > 0) {
                    obj.setMessage2(new DashBoardMessage(dataArray1.optJSONObject(0)));
                }

                if (dataArray2 != null && dataArray2.length() > 0) {
                    obj.setMessage3(new DashBoardMessage(dataArray2.optJSONObject(0)));
                }

                // Table4 becomes a list only when it has at least two rows, so a single row sets
                // no multi-message list at all.
                if (dataArray4 != null && dataArray4.length() > 1) {
                    ArrayList<MultipleDashboardMessage> multipleDashboardMessageList = new ArrayList<>(dataArray4.length());
                    for (int j = 0; j < dataArray4.length(); j++) {
                        multipleDashboardMessageList.add(new MultipleDashboardMessage(dataArray4.optJSONObject(j)));
                    }
                    obj.setMultiDashboardMessage(multipleDashboardMessageList);
                }
                ArrayList<CustomDashBoardorderDetail_Dataset> customDashBoardorderDetail_datasetArrayList = new ArrayList<>();
                // Table5 rows fill the same weather list that parseWeatherData builds from a bare
                // array, one dataset entry per row.
                if (dataArray5 != null && dataArray5.length() > 0) {

                    for (int i = 0; i < dataArray5.length(); i++) {
                        customDashBoardorderDetail_datasetArrayList.add(new CustomDashBoardorderDetail_Dataset(dataArray5.optJSONObject(i)));
                    }
                    obj.setWhetherList(customDashBoardorderDetail_datasetArrayList);
                }


                appData.setData(obj);

            } else {
                // An empty string is treated as a service failure. A null response never reaches
                // this point, because parseApiResponse returns first.
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext())
                        .getControlText(GlobalAccess.getInstance().getApplicationContext()
                                        .getString(R.string.Common_Service_Unavailable)
                                , SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).
                                        loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        } catch (Exception ae) {
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext())
                    .getControlText(GlobalAccess.getInstance().getApplicationContext()
                                    .getString(R.string.Common_Service_Unavailable)
                            , SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).
                                    loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }

        return appData;

    }

    /**
     * All parsing is handed to CustomerDashBoardorderDetail_Handler, and its result is stored as
     * it is. Any exception the handler throws becomes the localized error message.
     */
    private AppData parserDashboardOrderDetail(String response) {
        AppData appData = new AppData();
        try {
            CustomerDashBoardorderDetail_Handler Detail_handler = new CustomerDashBoardorderDetail_Handler();
            appData.setData(Detail_handler.setParserObjIntoObj(response));
        } catch (Exception ae) {
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext())
                    .getControlText(GlobalAccess.getInstance().getApplicationContext()
                                    .getString(R.string.Common_Service_Unavailable)
                            , SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).
                                    loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }

        return appData;

    }

    /**
     * Returns the unread count of the entry in the Table array whose NName is "All mail" in any
     * case. It returns 0 when the array is empty or no entry matches.
     */
    private AppData parserMailCount(String response) {
        AppData appData = new AppData();
        try {
            String strDataArray = "";
            if (!response.equalsIgnoreCase("")) {
                JSONObject json = new JSONObject(response);
                // Table is first read as text, so that a JSON null, which reads back as the string
                // "null", is reported as an error before any array parsing. A missing Table key
                // throws and ends in the catch.
                strDataArray = json.getString("Table");

                if (strDataArray.equalsIgnoreCase("null") || strDataArray.equalsIgnoreCase("null")) {
                    appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext())
                            .getControlText(GlobalAccess.getInstance().getApplicationContext()
                                            .getString(R.string.Common_Service_Unavailable)
                                    , SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).
                                            loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
                    return appData;
                }
                JSONArray jsonArray = new JSONArray(strDataArray);
                if (jsonArray.length() > 0) {
                    // Each row that does not match sets the data to 0, and the loop stops at the
                    // first match. For example, with rows "Inbox" and then "All mail" whose
                    // UnreadStatus is "5", the data goes to 0 and then to 5.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (jsonArray.optJSONObject(i).optString("NName").equalsIgnoreCase("All mail")) {

                            // An empty or non-numeric UnreadStatus makes parseInt throw, and the
                            // catch then sets the error message instead of a count.
                            appData.setData(Integer.parseInt(jsonArray.optJSONObject(i).optString("UnreadStatus")));
                            break;

                        } else {
                            appData.setData(0);
                        }
                    }
                } else {
                    appData.setData(0);
                }
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext())
                        .getControlText(GlobalAccess.getInstance().getApplicationContext()
                                        .getString(R.string.Common_Service_Unavailable)
                                , SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).
                                        loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        } catch (Exception ae) {
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext())
                    .getControlText(GlobalAccess.getInstance().getApplicationContext()
                                    .getString(R.string.Common_Service_Unavailable)
                            , SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).
                                    loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }

        return appData;

    }

    /**
     * Parses the user settings reply with PropertyDetailhandler and passes the fetched list to
     * GlobalAccess. The returned AppData carries no data, so callers must read the list from
     * GlobalAccess after a reply with no error.
     */
    private AppData parserMeterType(String response) {
        AppData appData = new AppData();
        PropertyDetailhandler propertyDetailhandler;
        try {

            if (!response.equalsIgnoreCase("")) {
                propertyDetailhandler = new PropertyDetailhandler();
                // The response is given to the handler before fetchJobsList is called, and
                // whatever fetchJobsList returns is passed to setArrayuserproperty.
                propertyDetailhandler.setParserObjIntoObj(response);
                GlobalAccess.getInstance().setArrayuserproperty(propertyDetailhandler.fetchJobsList());

            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext())
                        .getControlText(GlobalAccess.getInstance().getApplicationContext()
                                        .getString(R.string.Common_Service_Unavailable)
                                , SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).
                                        loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        } catch (Exception ae) {
            ae.printStackTrace();
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext())
                    .getControlText(GlobalAccess.getInstance().getApplicationContext()
                                    .getString(R.string.Common_Service_Unavailable)
                            , SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).
                                    loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return appData;
    }

    //////////TEMPLETE ID//////////////////////
    private AppData parseTempleteId(String response) {
        AppData appData = new AppData();
        try {
            JSONArray array = new JSONArray(response);
            JSONObject obj = array.getJSONObject(0);
            String tempteId = obj.getString("TemplateTypeId");

            appData.setData(tempteId);
        } catch (Exception e) {

            // The error text comes from the in-memory control text map when GlobalAccess holds
            // one. Only when that map is null does the code fall back to the database lookup by
            // language code.
            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance()
                        .getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext())
                        .getControlText(GlobalAccess.getInstance().getApplicationContext()
                                        .getString(R.string.Common_Service_Unavailable)
                                , SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).
                                        loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
            return appData;
        }
        return appData;
    }

}
