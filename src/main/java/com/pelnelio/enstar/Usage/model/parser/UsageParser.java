/*
 * Parses the JSON text returned by the usage-related API calls into AppData results.
 * parseApiResponse picks one private parser by tag. Each parser builds model objects with org.json
 * and places them in the AppData with setData. When it catches an exception, it instead stores the
 * localized Common_Service_Unavailable text, read through ScmDBHelper for the language code kept
 * in SharedprefStorage. The usage parser needs its sections read in order: the average and band
 * colors set first are what getNewUpdateUsageColor uses to color each chart bar, and average and
 * highest are filled from the bars when the server omits them. Only the billing parser also sets
 * numeric error codes.
 */
package com.pelnelio.enstar.Usage.model.parser;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.Usage.model.data.DRCampainList;
import com.pelnelio.enstar.Usage.model.data.DRExpectedActualUsageData;
import com.pelnelio.enstar.Usage.model.data.DrUsageData;
import com.pelnelio.enstar.Usage.model.data.GetAllMeterDataSet;
import com.pelnelio.enstar.Usage.model.data.HighUsageMain;
import com.pelnelio.enstar.Usage.model.data.UsageChartDataSet;
import com.pelnelio.enstar.Usage.model.data.UsageDataset;
import com.pelnelio.enstar.Usage.model.data.UsageMultiMeterDataset;
import com.pelnelio.enstar.activity.Usage.DatasetHighUsageNotification;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.application.parser.ApiParser;
import com.pelnelio.enstar.dataset.UsageWeatherDataSet;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is responsible for parsing the response of Usage API response.
 *
 */
public class UsageParser extends ApiParser {


    /**
     * Method responsible for getting the tentative usage colour
     */
    private String getNewUpdateUsageColor(UsageDataset data, double avg, double generationvalue, String
            generationvalueCOlor) {
        // The color sent by the server is only the starting value. It is returned unchanged only
        // if reading the band colors from the dataset throws; otherwise one of the dataset's three
        // band colors replaces it.
        String usageColor = generationvalueCOlor;
        ScmDBHelper scmDBHelper = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext());
        // Each band includes its upper bound. A value up to half the average gets the low color, a
        // value up to the average gets the mid color, and anything above gets the high color. With
        // an average of 200, a value of 100 is low, 150 and 200 are mid, and 201 is high. With an
        // average of 0, only values at or below 0 stay low and any positive value is high.
        double mediumLimit = avg / 2;
        double highLimit = avg;
        String BarColor;
        try {
            if (generationvalue <= mediumLimit) {
                BarColor = data.getLowColor();
            } else if (generationvalue <= highLimit) {
                BarColor = data.getMidColor();

            } else {
                BarColor = data.getHighColor();

            }

            usageColor = BarColor;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return usageColor;
    }


    /**
     * Reads a top-level JSON array of campaigns into a list of DRCampainList items with id and
     * name. getString throws when a key is absent, so one incomplete entry sends the whole call to
     * the error branch and no partial list is returned.
     */
    private AppData parseDrCampainList(String responseDrcampainlist) {
        AppData data = new AppData();
        ScmDBHelper scmDBHelper = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext());
        try {
            List<DRCampainList> drCampainLists = new ArrayList<>();
            JSONArray jsonResponseWhether = new JSONArray(responseDrcampainlist);
            for (int i = 0; i < jsonResponseWhether.length(); i++) {
                JSONObject jsonObject = jsonResponseWhether.getJSONObject(i);
                DRCampainList drCampainList = new DRCampainList();
                drCampainList.setCampaignId(jsonObject.getString("CampaignId"));
                drCampainList.setCampaignName(jsonObject.getString("CampaignName"));
                drCampainLists.add(drCampainList);
            }
            // The list is stored only after every element has parsed, so this method never sets
            // both data and an error message.
            data.setData(drCampainLists);
        } catch (Exception e) {
            // Looks up the localized text for the Common_Service_Unavailable resource key through
            // ScmDBHelper, in the language code saved in SharedprefStorage. The same lookup is
            // repeated in each parser's failure path.
            data.setErrorMessage(scmDBHelper.getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            e.printStackTrace();
        }
        return data;
    }


    /**
     * Expects an object holding a Table1 object plus Expected and Actual arrays. getJSONObject and
     * getJSONArray throw if any of these is missing, which ends in the error branch. Per-entry and
     * total fields use optString and fall back to empty text when absent. The expected series is
     * rebuilt to match the actual series before both are stored.
     */
    private AppData parseExpectedActualDrUsage(String response) {
        AppData data = new AppData();
        ScmDBHelper scmDBHelper = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext());
        try {
            DRExpectedActualUsageData drExpectedActualUsageData = new DRExpectedActualUsageData();
            JSONObject jsonResponse = new JSONObject(response);
            JSONObject table1 = jsonResponse.getJSONObject("Table1");
            drExpectedActualUsageData.setFromDate(table1.getString("FromDate"));
            drExpectedActualUsageData.setToDate(table1.getString("ToDate"));

            JSONArray expectedJsOn = jsonResponse.getJSONArray("Expected");
            JSONArray actualJsOn = jsonResponse.getJSONArray("Actual");
            ArrayList<DrUsageData> expectedTempArray = new ArrayList<>();
            ArrayList<DrUsageData> expectedArray = new ArrayList<>();
            ArrayList<DrUsageData> actualArray = new ArrayList<>();
            // Expected entries go into a temporary list because they only serve as a lookup source
            // for the alignment step below; they are not the final expected series.
            for (int i = 0; i < expectedJsOn.length(); i++) {
                JSONObject jsonObject = expectedJsOn.getJSONObject(i);
                DrUsageData drUsageData = new DrUsageData();
                drUsageData.setColor(jsonObject.optString("color"));
                drUsageData.setLabel(jsonObject.optString("Label"));
                drUsageData.setExpectedUsage(jsonObject.optString("ExpectedUsage"));
                drUsageData.setUsageDate(jsonObject.optString("UsageDate"));
                expectedTempArray.add(drUsageData);
            }

            for (int i = 0; i < actualJsOn.length(); i++) {
                JSONObject jsonObject = actualJsOn.getJSONObject(i);
                DrUsageData drUsageData = new DrUsageData();
                drUsageData.setColor(jsonObject.optString("color"));
                drUsageData.setLabel(jsonObject.optString("Label"));
                drUsageData.setTotalUsages(jsonObject.optString("TotalUsages"));
                drUsageData.setUsageDate(jsonObject.optString("UsageDate"));
                actualArray.add(drUsageData);
            }

            // Align expected entries with actual entries by usage date, padding missing dates with zero
            for (DrUsageData actualdrUsageData : actualArray) {
                // For each actual entry, the expected list is scanned from the start and the first
                // date that matches, ignoring case, is taken. The result therefore has one
                // expected entry per actual entry, in actual order. For example, actual dates A,
                // B, C and expected dates B, D give expected entries [A padded, B, C padded]; D is
                // dropped because no actual entry has that date.
                DrUsageData expectedDrUsageData = null;
                for (DrUsageData expecteddrUsageData : expectedTempArray) {
                    if (actualdrUsageData.getUsageDate().equalsIgnoreCase(expecteddrUsageData.getUsageDate())) {
                        expectedDrUsageData = expecteddrUsageData;
                        break;
                    }
                }
                if (expectedDrUsageData != null) {
                    expectedArray.add(expectedDrUsageData);
                } else {
                    // The padding entry carries only the date and "0.0"; its color and label are
                    // not set.
                    DrUsageData paddingMissingExptedUsageDate = new DrUsageData();
                    paddingMissingExptedUsageDate.setUsageDate(actualdrUsageData.getUsageDate());
                    paddingMissingExptedUsageDate.setExpectedUsage("0.0");
                    expectedArray.add(paddingMissingExptedUsageDate);

                }

            }


            // After alignment, both lists have the same length and the same date at each index, so
            // a consumer can pair them by position.
            drExpectedActualUsageData.setActualUsagedata(actualArray);
            drExpectedActualUsageData.setExpectedUsagedata(expectedArray);
            drExpectedActualUsageData.setTotalActualUsage(jsonResponse.optString("TotalActualUsage"));
            drExpectedActualUsageData.setTotalExpected(jsonResponse.optString("TotalExpected"));
            drExpectedActualUsageData.setEventParticiapeted(jsonResponse.optString("NumberOfEventParticipated"));
            drExpectedActualUsageData.setTotalSaving(jsonResponse.optString("TotalSaving"));
            data.setData(drExpectedActualUsageData);
        } catch (Exception e) {
            data.setErrorMessage(scmDBHelper.getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Method responsible for parsing the response for weather data
     */
    private AppData parseWeatherData(String weatherData) {
        // Returns an AppData with neither data nor error when the input is null. Each array
        // element becomes a UsageWeatherDataSet, but only those whose Icon_url is neither empty
        // nor the text "null" are added. The stored list can therefore be shorter than the input,
        // or empty.
        AppData data = new AppData();
        ScmDBHelper scmDBHelper = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext());
        UsageWeatherDataSet objWD = null;
        String highFahrenheit = "";
        String ICON_URL = "";
        String icon = "", Weatherdate = "";
        String lowFahrenheit = "";
        try {
            if (weatherData != null) {
                JSONArray jsonResponseWhether = new JSONArray(weatherData);
                ArrayList<UsageWeatherDataSet> arrlistWhetherData = new ArrayList<UsageWeatherDataSet>();
                for (int i = 0; i < jsonResponseWhether.length(); i++) {
                    objWD = new UsageWeatherDataSet();
                    JSONObject jsonObject = jsonResponseWhether.optJSONObject(i);
                    Weatherdate = jsonObject.optString("Weatherdate");
                    objWD.setWeatherdate(Weatherdate);
                    lowFahrenheit = jsonObject.optString("Low_fahrenheit");
                    objWD.setLowFahrenheit(lowFahrenheit);
                    icon = jsonObject.optString("Icon");
                    objWD.setIcon(icon);
                    highFahrenheit = jsonObject.optString("High_fahrenheit");
                    objWD.setHighFahrenheit(highFahrenheit);
                    ICON_URL = jsonObject.optString("Icon_url");
                    objWD.setIconUrl(ICON_URL);
                    if (!ICON_URL.equals("null") && !ICON_URL.equalsIgnoreCase("")) {
                        arrlistWhetherData.add(objWD);
                    }
                }
                data.setData(arrlistWhetherData);
            }
        } catch (Exception e) {
            data.setErrorMessage(scmDBHelper.getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Method responsible for parsing the resposne for Multiple meter Usage details.
     */
    private AppData parseMeterData(String responseMultiMeter) {
        // Builds a GetAllMeterDataSet from the MeterDetails array and the optional HighUsage
        // array. The meter list is stored even when it is empty.
        AppData data = new AppData();
        ScmDBHelper scmDBHelper = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext());
        GetAllMeterDataSet multiMeterDataset = null;
        try {
            multiMeterDataset = new GetAllMeterDataSet();
            List<UsageMultiMeterDataset> objArrListUMetr = new ArrayList<>();
            UsageMultiMeterDataset objAllMeterData = null;
            JSONObject jsonResponse = new JSONObject(responseMultiMeter);
            JSONArray tentativeArry = null;
            String bellIconColor = "";
            JSONArray jsonArray = jsonResponse.optJSONArray("MeterDetails");
            UsageMultiMeterDataset usageMultiMeterDataset = null;
            if (jsonArray.length() > 0) {
                // When at least one meter is listed, a synthetic entry is placed at index 0. It is
                // labeled with the localized Usage_All text and has status "0" and empty type and
                // address. An empty MeterDetails array yields an empty list with no such entry,
                // and the bell icon is not touched.
                objAllMeterData = new UsageMultiMeterDataset();
                objAllMeterData.setMeterNumber(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Usage_All), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
                objAllMeterData.setAmi(false);
                objAllMeterData.setStatus("0");
                objAllMeterData.setMeterTye("");
                objAllMeterData.setAddress("");
                objArrListUMetr.add(0, objAllMeterData);
                boolean allReadActive = true;
                // Each meter is appended after the synthetic entry, in response order. Any AMI
                // meter turns on the bell icon, and any non-AMI meter clears allReadActive. For
                // meters [AMI, non-AMI], the list becomes [All, first, second], the bell is shown,
                // and the All entry ends with AMI false.
                for (int i = 0; i < jsonArray.length(); i++) {
                    usageMultiMeterDataset = new UsageMultiMeterDataset();
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    usageMultiMeterDataset.setAmi(jsonObject.optBoolean("IsAMI"));
                    usageMultiMeterDataset.setMeterNumber(jsonObject.optString("MeterNumber"));
                    usageMultiMeterDataset.setMeterTye(jsonObject.optString("MeterType"));
                    usageMultiMeterDataset.setStatus(jsonObject.optString("Status"));
                    usageMultiMeterDataset.setAddress(jsonObject.optString("Address"));
                    objArrListUMetr.add(usageMultiMeterDataset);
                    if (jsonObject.optBoolean("IsAMI")) {
                        multiMeterDataset.setShowBellIcon(true);
                    }
                    if(!jsonObject.optBoolean("IsAMI")){
                        allReadActive=false;
                    }

                }
                // The "All" entry counts as AMI only when every meter is AMI
                objArrListUMetr.get(0).setAmi(allReadActive);

            }
            multiMeterDataset.setArrListMultiMeter(objArrListUMetr);
            // Only the first HighUsage element is read for the bell color. A missing or empty
            // array leaves the color unset, and the meter list is still returned.
            tentativeArry = jsonResponse.optJSONArray("HighUsage");
            if (tentativeArry != null && tentativeArry.length() > 0) {
                JSONObject jsonObject = tentativeArry.getJSONObject(0);
                bellIconColor = jsonObject.optString("HighUsageColorCode");
                multiMeterDataset.setHighUsageBellIconColor(bellIconColor);
            }
            data.setData(multiMeterDataset);
        } catch (Exception e) {
            data.setErrorMessage(scmDBHelper.getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            e.printStackTrace();
        }
        return data;
    }


    /**
     * Method responsible for parsing the API response for High Usage data.
     */
    private AppData parseHighUsageData(String highusage) {
        // A null input returns an AppData with neither data nor error. Only JSONException is
        // caught here; any other exception leaves this method.
        ScmDBHelper scmDBHelper = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext());
        AppData data = new AppData();

        HighUsageMain highUsage = null;
        if (highusage != null) {
            try {
                highUsage = new HighUsageMain();
                DatasetHighUsageNotification objDataset = null;
                DatasetHighUsageNotification objDatasetData = null;
                ArrayList<DatasetHighUsageNotification> arrHighUsageData = new ArrayList<DatasetHighUsageNotification>();
                ArrayList<DatasetHighUsageNotification> arrlistDataset = new ArrayList<DatasetHighUsageNotification>();
                JSONObject jsonResponse = new JSONObject(highusage);
                JSONArray jsonArraySU = jsonResponse.optJSONArray("serviceUnitData");
                if (jsonArraySU != null && jsonArraySU.length() > 0 && !jsonArraySU.toString().equalsIgnoreCase("null")) {
                    // Each serviceUnitData row yields meter number, AMI flag, day limit, unit code
                    // and unit id through opt methods, so absent fields take their defaults.
                    // MonthLimit is the one exception, handled below. The rows become the incoming
                    // dataset.
                    for (int i = 0; i < jsonArraySU.length(); i++)
                    {
                        objDatasetData = new DatasetHighUsageNotification();
                        JSONObject jsonArray = jsonArraySU.getJSONObject(i);
                        objDatasetData.setMeterNumber(jsonArray.optString("MeterNumber"));
                        objDatasetData.setAMI(jsonArray.optBoolean("IsAMI"));
                        objDatasetData.setDayLimit(jsonArray.optString("DayLimit"));
                        // getString throws when MonthLimit is absent, which fails the whole parse.
                        // When SCMUtils.isEmptyString does not flag the text, the value is read
                        // again as a double and written through BigDecimal.valueOf, so "150" is
                        // stored as "150.0". Otherwise the month limit stays unset on that row.
                        if (!SCMUtils.isEmptyString(jsonArray.getString("MonthLimit"))) {
                            String monthly = "" + BigDecimal.valueOf(jsonArray.optDouble("MonthLimit"));
                            objDatasetData.setMonthLimit(monthly);
                        }
                        objDatasetData.setUnitCode(jsonArray.optString("UnitCode"));
                        objDatasetData.setUnitID(jsonArray.optString("UnitID"));
                        arrHighUsageData.add(objDatasetData);
                    }
                }
                JSONArray jsonArraySecond = jsonResponse.optJSONArray("serviceTypeData");
                if (jsonArraySecond != null && jsonArraySecond.length() > 0 && !jsonArraySecond.toString().equalsIgnoreCase("null")) {
                    // serviceTypeData rows keep only unit code and unit id and become the
                    // drop-down data. A missing or empty array leaves that list empty.
                    for (int i = 0; i < jsonArraySecond.length(); i++)
                    {
                        JSONObject jsonArray = jsonArraySecond.getJSONObject(i);
                        objDataset = new DatasetHighUsageNotification();
                        objDataset.setUnitCode(jsonArray.optString("UnitCode"));
                        objDataset.setUnitID(jsonArray.optString("UnitID"));
                        arrlistDataset.add(objDataset);
                    }
                }

                // Both lists are passed on even when empty, so a successful parse always sets
                // both.
                highUsage.setDropDownData(arrlistDataset);
                highUsage.setInComingDataset(arrHighUsageData);
                data.setData(highUsage);
            } catch (JSONException e) {
                data.setErrorMessage(scmDBHelper.getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Method responsible for parsing the API reponse for Set High Usage.
     */
    private AppData parseSetData(String responseSetHighsage) {
        // A null input returns an AppData with neither data nor error. Otherwise, the data is the
        // Message text, or empty text if the key is absent.
        AppData data = new AppData();
        ScmDBHelper scmDBHelper = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext());

        if (responseSetHighsage != null) {
            try {
                JSONObject jsonResponse = new JSONObject(responseSetHighsage);
                String msg = jsonResponse.optString("Message");
                data.setData(msg);
            } catch (Exception e) {
                data.setErrorMessage(scmDBHelper.getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
                e.printStackTrace();
            }
        }


        return data;
    }

    /**
     * Method responsible for parsing the API response for Usage momuth data
     */
    private AppData parseUsageData(String responseUsageData) {
        // Each section of the response is read as text and parsed again as a JSON array; a section
        // is skipped only when its text is the literal null. An absent key gives empty text, which
        // passes that check and makes new JSONArray throw, so the call ends in the error branch
        // with no data. A null input returns an AppData with neither data nor error.
        AppData data = new AppData();
        ScmDBHelper scmDBHelper = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext());
        UsageDataset objUsageDataSet = new UsageDataset();

        if (responseUsageData != null) {
            try {
                JSONObject jsonResponse = new JSONObject(responseUsageData);
                String tentativeData = jsonResponse.optString("getTentativeData");
                JSONArray tentativeArry = null;
                if (tentativeData != null && !tentativeData.equalsIgnoreCase("null")) {
                    tentativeArry = new JSONArray(tentativeData);
                    // Only the first element of getTentativeData is used, and UpToDecimalPlaces
                    // defaults to 2 when absent. This section must come before the chart rows,
                    // because their colors depend on the Average it sets.
                    if (tentativeArry.length() > 0) {
                        JSONObject jsonObject = tentativeArry.optJSONObject(0);
                        objUsageDataSet.setSoFar(jsonObject.optString("SoFar"));
                        objUsageDataSet.setExpectedUsage(jsonObject.optString("ExpectedUsage"));
                        objUsageDataSet.setPeakLoad(jsonObject.optString("PeakLoad"));
                        objUsageDataSet.setLoadFactor(jsonObject.optString("LoadFactor"));
                        objUsageDataSet.setAverage(jsonObject.optString("Average"));
                        objUsageDataSet.setHighest(jsonObject.optString("Highest"));
                        objUsageDataSet.setSoFarColorCode(jsonObject.optString("SoFarColorCode"));
                        objUsageDataSet.setExpectedUsageColorCode(jsonObject.optString("ExpectedUsageColorCode"));
                        objUsageDataSet.setPeakLoadColorCode(jsonObject.optString("PeakLoadColorCode"));
                        objUsageDataSet.setLoadFactorColorCode(jsonObject.optString("LoadFactorColorCode"));
                        objUsageDataSet.setAverageColorCode(jsonObject.optString("AverageColorCode"));
                        objUsageDataSet.setHighestColorCode(jsonObject.optString("HighestColorCode"));
                        objUsageDataSet.setUpToDecimalPlaces(jsonObject.optInt("UpToDecimalPlaces",2));
                    }
                }
                // The low, mid and high colors parsed here are the band colors that
                // getNewUpdateUsageColor reads for every chart row. This section must therefore be
                // parsed before objUsageGenerationResultSetTwo.
                tentativeData = jsonResponse.optString("listUsageColor");
                if (tentativeData != null && !tentativeData.equalsIgnoreCase("null")) {
                    tentativeArry = new JSONArray(tentativeData);
                    if (tentativeArry.length() > 0) {
                        JSONObject jsonObject = tentativeArry.optJSONObject(0);
                        objUsageDataSet.setLowColor(jsonObject.optString("LowColor"));
                        objUsageDataSet.setHighColor(jsonObject.optString("HighColor"));
                        objUsageDataSet.setMidColor(jsonObject.optString("MidColor"));
                        objUsageDataSet.setWaterAllocationColor(jsonObject.optString("WaterAllocationColor"));
                        objUsageDataSet.setSolarGenerationColor(jsonObject.optString("SolarGenerationColor"));
                    }
                }


                // The location and the weather date range come from the first element only.
                tentativeData = jsonResponse.optString("objUsageGenerationResultSetOne");
                if (tentativeData != null && !tentativeData.equalsIgnoreCase("null")) {
                    tentativeArry = new JSONArray(tentativeData);
                    if (tentativeArry.length() > 0) {
                        JSONObject jsonObject = tentativeArry.optJSONObject(0);
                        objUsageDataSet.setCityName(jsonObject.optString("CityName"));
                        objUsageDataSet.setStateName(jsonObject.optString("StateName"));
                        objUsageDataSet.setCountryName(jsonObject.optString("CountryName"));
                        objUsageDataSet.setWeatherFromData(jsonObject.optString("FromDate"));
                        objUsageDataSet.setWeatherToDate(jsonObject.optString("ToDate"));
                        objUsageDataSet.setZipCode(jsonObject.optString("Zipcode"));
                    }
                }

                tentativeData = jsonResponse.optString("objUsageGenerationResultSetTwo");
                // The average is read once here, before the chart loop, so each bar is colored
                // against the server's Average. An average filled in later from the rows does not
                // recolor them.
                double avgUsageData = SCMUtils.parseDouble(objUsageDataSet.getAverage());
                List<Float> graphUsageList = new ArrayList<>();

                if (tentativeData != null && !tentativeData.equalsIgnoreCase("null")) {
                    tentativeArry = new JSONArray(tentativeData);
                    ArrayList<UsageChartDataSet> arrayList=new ArrayList<>();
                    if (tentativeArry.length() > 0) {
                        UsageChartDataSet chartDataSet;
                        for (int i = 0; i < tentativeArry.length(); i++) {
                            chartDataSet = new UsageChartDataSet();
                            JSONObject jsonObject = tentativeArry.optJSONObject(i);
                            chartDataSet.setMonth(jsonObject.optString("Month"));
                            chartDataSet.setYear(jsonObject.optString("Year"));
                            chartDataSet.setUsageDate(jsonObject.optString("UsageDate"));
                            chartDataSet.setUsageValue(jsonObject.optString("UsageValue"));
                            // A missing, empty or "null" usage value adds 0, which keeps
                            // graphUsageList index-aligned with the chart rows. A non-numeric
                            // value makes Float.parseFloat throw and the whole parse fail.
                            if (chartDataSet.getUsageValue() != null && !chartDataSet.getUsageValue().equalsIgnoreCase(
                                    "null") && !chartDataSet.getUsageValue().isEmpty()) {
                                graphUsageList.add(Float.parseFloat(chartDataSet.getUsageValue()));
                            } else {
                                graphUsageList.add(0F);
                            }

                            chartDataSet.setDemandValue(jsonObject.optString("DemandValue"));
                            chartDataSet.setDateOfReading((jsonObject.optString("DateOfReading")));

                            chartDataSet.setHourly(jsonObject.optString("Hourly"));
                            chartDataSet.setChartToDate(jsonObject.optString("ToDate"));
                            // The bar color comes from the average bands; the server's
                            // UsageColorCode is passed only as the fallback. With an average of
                            // 200, usage of 80 is low, 150 is mid and 250 is high.
                            String usageColor = getNewUpdateUsageColor(objUsageDataSet, avgUsageData, SCMUtils
                                    .parseDouble(chartDataSet.getUsageValue()), jsonObject.optString("UsageColorCode"));
                            chartDataSet.setUsageColorCode(usageColor);
                            chartDataSet.setWeatherUsageDate(jsonObject.optString("WeatherUsageDate"));
                            chartDataSet.setDemandColorCode(jsonObject.optString("DemandColorCode"));
                            chartDataSet.setSeasonName(jsonObject.optString("SeasonName"));

                            chartDataSet.setGenerationDate(jsonObject.optString("GenerationDate"));
                            chartDataSet.setGenerationValue(jsonObject.optString("GenerationValue"));
                            chartDataSet.setGnerationValueColorCode(jsonObject.optString("GenerationValueColorCode"));
                            arrayList.add(chartDataSet);
                        }
                    }
                    // When the server sent no Average, it is derived from the usage values, with
                    // missing ones counted as 0. For example, values 10 and 20 plus one missing
                    // value give 30 divided by 3.
                    if (objUsageDataSet.getAverage() == null || objUsageDataSet.getAverage().isEmpty() ||
                            objUsageDataSet.getAverage().equalsIgnoreCase("null")) {
                        objUsageDataSet.setAverage("" + SCMUtils.sum(graphUsageList) / graphUsageList.size());
                    }

                    // Highest is derived only when the list has values and the server gave none.
                    // For the same values it becomes "20.0". Missing values, counted as 0, can be
                    // the maximum only if no usage is positive.
                    if (!graphUsageList.isEmpty() && (objUsageDataSet.getHighest() == null || objUsageDataSet.getHighest().isEmpty() ||
                            objUsageDataSet.getHighest().equalsIgnoreCase("null"))) {
                        float max = Collections.max(graphUsageList);
                        objUsageDataSet.setHighest("" + max);
                    }

                    objUsageDataSet.setUsageChartDataSets(arrayList);

                }

                // The overall date range comes from the first element of
                // objUsageGenerationResultSetThree.
                tentativeData = jsonResponse.optString("objUsageGenerationResultSetThree");
                if (tentativeData != null && !tentativeData.equalsIgnoreCase("null")) {
                    tentativeArry = new JSONArray(tentativeData);
                    if (tentativeArry.length() > 0) {
                        JSONObject jsonObject = tentativeArry.optJSONObject(0);
                        objUsageDataSet.setFromDate(jsonObject.optString("FromDate"));
                        objUsageDataSet.setToDate(jsonObject.optString("ToDate"));
                    }
                }


                // The dataset is stored only after every section has parsed. Any exception before
                // this point leaves only the error message.
                data.setData(objUsageDataSet);
            } catch (Exception e) {
                data.setErrorMessage(scmDBHelper.getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Method is used for parsing the API response data
     *
     * @param response API response
     * @param tag      API tag
     * @return ApData
     * @throws JSONException
     */
    @Override
    public AppData parseApiResponse(String response, String tag) throws JSONException {
        // Dispatches on the exact, case-sensitive tag. "GetMultiMeter" stores the raw response
        // text unparsed; every other known tag replaces the AppData created here with the one its
        // parser returns. An unknown tag, or a null tag or response, returns null instead of an
        // AppData.
        AppData data = null;
        if (tag == null || response == null) {
            return null;
        }
        data = new AppData();

        switch (tag) {
            case "GetMultiMeter":
                data.setData(response);
                break;
            case "GETUSAGEDATA_TAG":
                data = parseUsageData(response);
                break;
            case "SETHIGHUSAGEDATA_TAG":
                data = parseSetData(response);
                break;
            case "GETHIGNUSAGEDATA_TAG":
                data = parseHighUsageData(response);
                break;
            case "BillingInfo":
                data = parseGetBillingInfo(response);
                break;
            case "GetMultiMeterNew":
                data = parseMeterData(response);
                break;
            case "GETWHETHERdATA_TAG":
                data = parseWeatherData(response);
                break;
            case "DR_CAMPAIN_TAG":
                data = parseDrCampainList(response);
                break;
            case "DRACTUAL_EXPECTED_USAGE_TAG":
                data = parseExpectedActualDrUsage(response);
                break;
            default:
                data = null;
                break;
        }

        return data;
    }

    /**
     * The data is the first array element's JSON text; later elements are ignored. Error code 2
     * with the localized message marks an empty array. Error code 1 with the same message marks
     * any parse exception, such as a response that is not a JSON array.
     */
    private AppData parseGetBillingInfo(String response) {
        AppData data = new AppData();
        ScmDBHelper scmDBHelper = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext());
        int error;
        try {
            JSONArray tentativeArry = new JSONArray(response);
            if (tentativeArry.length() > 0) {
                JSONObject jsonObject = tentativeArry.getJSONObject(0);
                if (jsonObject != null) {
                    data.setData(jsonObject.toString());
                } else {
                    data.setErrorCode(3);
                    data.setMessage("");
                }
            } else {
                data.setErrorMessage(scmDBHelper.getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
                error = 2;
                data.setErrorCode(error);
            }

        } catch (Exception e) {
            scmDBHelper = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext());
            error = 1;
            data.setErrorCode(error);
            data.setErrorMessage(scmDBHelper.getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return data;
    }
}
