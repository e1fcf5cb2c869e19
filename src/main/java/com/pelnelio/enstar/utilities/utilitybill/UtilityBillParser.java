/*
 * Turns a JSON bill response into a UtilityBillingResponse. parseUtilityBillingData reads the
 * Table1 array; a single row is read as a status and message reply. With any other row count, each
 * row is copied into a UtilityBillDataSet, checked against fixed head ids to fill the response's
 * summary fields, optionally rewritten as a currency amount, and grouped by section. Rows go into
 * two insertion-ordered maps: one holding every row and one holding only rows whose IsShow is 1.
 * The static head-id lists are shared by all calls; the currency list is built on the first parse
 * and reused after.
 */
package com.pelnelio.enstar.utilities.utilitybill;

import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.utilities.NumberFormatter;
import com.pelnelio.enstar.utilities.SCMUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UtilityBillParser {

    private static final String TAG = "UtilityBillParser";

    /**
     * Head ids are matched with equalsIgnoreCase against each row's HeadId string.
     */
    public static final String BILL_INVOICE_ID = "86";
    public static final String BILL_PERIOD_ID = "18";

    public static final String TOTAL_AMOUNT_DUE_HEAD_ID = "1";
    public static final String REMAINING_BALANCE_HEAD_ID = "2";
    public static final String BILL_DUE_DATE_HEAD_ID = "3";
    public static final String TOTAL_BILL_THIS_PERIOD_HEAD_ID = "4";
    public static final String PREVIOUS_BALANCE_DUE_HEAD_ID = "5";
    public static final String TOTAL_POWER_CHARGE_HEAD_ID = "6";

    public static final String TOTAL_WATER_CHARGE_HEAD_ID = "9";
    public static final String TOTAL_GAS_CHARGE_HEAD_ID = "12";
    public static final String GAS_SECTION = "Gas";
    public static final String POWER_SECTION = "Power";
    public static final String WATER_SECTION = "Water";
    public static final String SOLID_SECTION = "SolidWaste";
    public static final String BILL_DETAIL_SECTION = "BillDetails";
    /**
     * Public and mutable; the static block fills it with the gas, power and water total head ids.
     */
    public static ArrayList<String> infoIconsHeadIds = new ArrayList<>();
    /**
     * Null until initHeadIdsListToAddCurrencySign runs at the start of a parse. A row whose head
     * id is listed has its value replaced by getConvertedValue's result.
     */
    private static ArrayList<String> headIdsListToAddCurrencySign;

    /**
     * A row with one of these head ids sets its section's totalAmountValue. Each id here is also
     * in the currency list, so that total is stored already formatted.
     */
    private static ArrayList<String> headerAmountListHeadIds = new ArrayList<>();

    static {
        headerAmountListHeadIds.add(TOTAL_GAS_CHARGE_HEAD_ID);
        headerAmountListHeadIds.add(TOTAL_POWER_CHARGE_HEAD_ID);
        headerAmountListHeadIds.add(TOTAL_WATER_CHARGE_HEAD_ID);
        headerAmountListHeadIds.add("24");

        infoIconsHeadIds.add(TOTAL_GAS_CHARGE_HEAD_ID);
        infoIconsHeadIds.add(TOTAL_POWER_CHARGE_HEAD_ID);
        infoIconsHeadIds.add(TOTAL_WATER_CHARGE_HEAD_ID);
    }


    /**
     * Keeps only the numeric characters of the value, parses them to a double, and formats the
     * result with NumberFormatter.formatDoubleValues and a precision of 2. It appends " CR" when
     * Utils reports credit mode, then prefixes the currency symbol. Any exception is printed, and
     * the method then returns an empty string.
     */
    private static String getConvertedValue(UtilityBillDataSet item) {
        try {
            String valueStr = item.getValue();
            String numValue = NumberFormatter.formatDoubleValues(SCMUtils.parseDouble(Utils.getNumericalChar(valueStr)), 2);
            if (Utils.isAmountInCreditMode(valueStr)) {
                numValue = numValue + " CR";
            }
            String currency = Utils.getCurrencySymbol();
            return currency + numValue;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Returns at once when the list already exists, so only the first call fills it and later
     * parses reuse it.
     */
    private static void initHeadIdsListToAddCurrencySign() {
        if (headIdsListToAddCurrencySign != null) {
            return;
        }
        headIdsListToAddCurrencySign = new ArrayList<>();
        headIdsListToAddCurrencySign.add("6");
        headIdsListToAddCurrencySign.add("9");
        headIdsListToAddCurrencySign.add("12");
        headIdsListToAddCurrencySign.add("55");
        headIdsListToAddCurrencySign.add("60");
        headIdsListToAddCurrencySign.add("65");
        headIdsListToAddCurrencySign.add("70");
        headIdsListToAddCurrencySign.add("75");
        headIdsListToAddCurrencySign.add("80");
        headIdsListToAddCurrencySign.add("85");

        headIdsListToAddCurrencySign.add("47");
        headIdsListToAddCurrencySign.add("48");
        headIdsListToAddCurrencySign.add("49");
        headIdsListToAddCurrencySign.add("14");
        headIdsListToAddCurrencySign.add("15");
        headIdsListToAddCurrencySign.add("16");

        headIdsListToAddCurrencySign.add("19");
        headIdsListToAddCurrencySign.add("20");
        headIdsListToAddCurrencySign.add("21");
        headIdsListToAddCurrencySign.add("22");
        headIdsListToAddCurrencySign.add("23");
        headIdsListToAddCurrencySign.add("24");
    }

    /**
     * @param response complete response
     * @return the parsed billing data; holds only status and message when the table has a single row
     */
    public static UtilityBillingResponse parseUtilityBillingData(String response) {
        // This object is returned even after a JSONException, holding only what was set before the
        // failure. A missing Table1 makes getString throw, so the result then has neither maps nor
        // status.
        UtilityBillingResponse dataSet = new UtilityBillingResponse();
        try {
            initHeadIdsListToAddCurrencySign();

            LinkedHashMap<String, UtilityBillMapDataSet> completeMapList = new LinkedHashMap<>();
            LinkedHashMap<String, UtilityBillMapDataSet> onlyShowedItemMapList = new LinkedHashMap<>();

            UtilityBillDataSet dataSetHeader;
            // Only JSONException is caught. Any other exception thrown while parsing propagates to
            // the caller.
            JSONObject jsonRoot = new JSONObject(response);
            JSONArray jArrayTable1 = new JSONArray(jsonRoot.getString("Table1"));
            // Exactly one row is read as a status and message reply, so a real bill with one row
            // would be read that way too. Zero rows take the else branch and store two empty maps.
            if (jArrayTable1.length() == 1) {
                JSONObject object = jArrayTable1.getJSONObject(0);

                dataSet.setResponseStatus(object.optString("Status"));
                dataSet.setNoDillDataMessage(object.optString("Message"));
            } else {
                for (int j = 0; j < jArrayTable1.length(); j++) {
                    JSONObject object = jArrayTable1.getJSONObject(j);
                    dataSetHeader = new UtilityBillDataSet();

                    // optString returns an empty string for a missing key, so the equalsIgnoreCase
                    // calls below on headId and isShow never see null.
                    dataSetHeader.setHeadId(object.optString("HeadId"));
                    dataSetHeader.setSection(object.optString("Section"));
                    dataSetHeader.setHeaderName(object.optString("HeaderName"));
                    dataSetHeader.setSortOrder(object.optString("SortOrder"));
                    dataSetHeader.setHeaderType(object.optString("HeaderType"));
                    dataSetHeader.setColorCode(object.optString("ColorCode"));
                    dataSetHeader.setValue(object.optString("Value"));
                    dataSetHeader.setImagePath(object.optString("ImagePath"));
                    dataSetHeader.setImageToolTipTextKey(object.optString("ImageToolTipTextKey"));
                    dataSetHeader.setImageLinkPath(object.optString("ImageLinkPath"));
                    dataSetHeader.setIsShow(object.optString("IsShow"));
                    dataSetHeader.setBillingId(object.optString("BillingId"));
                    dataSetHeader.setLastRechargeAmount(object.optString("LastRechargeAmount"));
                    dataSetHeader.setDbValue(object.optString("DBValue"));
                    // Replaces the Value field just read with DBValue, so the JSON Value never
                    // reaches callers, and the summary fields below use DBValue.
                    dataSetHeader.setValue(dataSetHeader.getDbValue());

                    // check for bill due date
                    if (dataSetHeader.getHeadId().equalsIgnoreCase(BILL_DUE_DATE_HEAD_ID)) {
                        dataSet.setBillDueDate(dataSetHeader.getValue());
                    }
                    if (dataSetHeader.getHeadId().equalsIgnoreCase(BILL_PERIOD_ID)) {
                        dataSet.setBillingPeriod(dataSetHeader.getValue());
                    }
                    if (dataSetHeader.getHeadId().equalsIgnoreCase(BILL_INVOICE_ID)) {
                        dataSet.setInVoiceNumber(dataSetHeader.getValue());
                    }
                    // checking for total amount due headId
                    if (dataSetHeader.getHeadId().equalsIgnoreCase(TOTAL_AMOUNT_DUE_HEAD_ID)) {
                        // Formats a separate copy for the response. The row itself keeps its raw
                        // value, because head id 1 is not in the currency list.
                        dataSet.setTotalAmountDue(getConvertedValue(dataSetHeader));
                    }
                    // checking for headIds which require to add currency sign
                    if (headIdsListToAddCurrencySign.contains(dataSetHeader.getHeadId())) {
                        dataSetHeader.setValue(getConvertedValue(dataSetHeader));
                    }

                    // The Section string, compared case-sensitively, is the group key; a row
                    // without Section lands under the key "".
                    UtilityBillMapDataSet mapDataSet = completeMapList.get(dataSetHeader.getSection());
                    if (mapDataSet == null) {
                        mapDataSet = new UtilityBillMapDataSet();
                    }
                    setUtilityBillDataSetValues(dataSetHeader, mapDataSet);
                    // Re-putting an existing key keeps its original position in the LinkedHashMap,
                    // so sections stay in the order of their first row.
                    completeMapList.put(dataSetHeader.getSection(), mapDataSet);

                    // checking for IsShow == 1 then add to map accordingly
                    if (dataSetHeader.getIsShow().equalsIgnoreCase("1")) {
                        UtilityBillMapDataSet mapDataSetItem = onlyShowedItemMapList.get(dataSetHeader.getSection());
                        if (mapDataSetItem == null) {
                            mapDataSetItem = new UtilityBillMapDataSet();
                        }
                        setUtilityBillDataSetValues(dataSetHeader, mapDataSetItem);
                        onlyShowedItemMapList.put(dataSetHeader.getSection(), mapDataSetItem);
                    }
                }

                dataSet.setCompleteMapList(completeMapList);
                dataSet.setOnlyShowedItemMapList(onlyShowedItemMapList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataSet;
    }

    /**
     * A row with an empty value only sets the group's headerName to its section name and is not
     * kept as a row. Any other row is appended, and the list is created on first use. If its head
     * id is in headerAmountListHeadIds, it also sets the group total, and a later such row in the
     * same section overwrites it. Example: in section Power, a row (head 6, value V) sets the
     * total to V and joins the list; a row (head 7, empty) sets headerName to Power and leaves the
     * list at one row.
     */
    private static void setUtilityBillDataSetValues(UtilityBillDataSet dataSetHeader, UtilityBillMapDataSet mapDataSet) {
        if (SCMUtils.isEmptyString(dataSetHeader.getValue())) {
            mapDataSet.setHeaderName(dataSetHeader.getSection());
        } else {
            if (headerAmountListHeadIds.contains(dataSetHeader.getHeadId())) {
                mapDataSet.setTotalAmountValue(dataSetHeader.getValue());
            }
            ArrayList<UtilityBillDataSet> dataSetHeaderList = mapDataSet.getUtilityBillDataSetList();
            if (dataSetHeaderList == null) {
                dataSetHeaderList = new ArrayList<>();
            }
            dataSetHeaderList.add(dataSetHeader);
            mapDataSet.setUtilityBillDataSetList(dataSetHeaderList);
        }
    }
}
