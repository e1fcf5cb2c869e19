/*
 * Turns a compare JSON response into an AppData that holds a CompareMainDataset. parseApiResponse
 * accepts only the apiName CompareConstant.GETCOMPAREDATA and hands the text to parseCompareData.
 * That method reads the first GetHeaderValue object into the header fields, each of the four
 * series arrays through parseCompareArray, and the chart type. Any exception while parsing
 * discards the partly built dataset and yields null.
 */
package com.pelnelio.enstar.Compare.model.parser;

import com.pelnelio.enstar.Compare.model.Constant.CompareConstant;
import com.pelnelio.enstar.Compare.model.data.CompareMainDataset;
import com.pelnelio.enstar.Compare.model.data.CompareSpendingDataSet;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.application.parser.ApiParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CompareParser extends ApiParser
{
    /**
     * Returns null for null input or on any parse failure. A missing section only leaves its
     * defaults, because every lookup uses the opt methods.
     */
    private AppData parseCompareData(String json)
    {
        AppData mAppData=null;
        if(json!=null) {
            mAppData=new AppData();
            CompareMainDataset mainDataset=new CompareMainDataset();
            try {
                JSONObject jsonObject =new JSONObject(json);

                JSONArray headerArray=jsonObject.optJSONArray("GetHeaderValue");
                // Only the first header object is read; any later elements are ignored.
                if(headerArray!=null && headerArray.length()>0)
                {
                    JSONObject headerObj=headerArray.optJSONObject(0);
                    mainDataset.setSoFar(headerObj.optString("SoFar"));
                    mainDataset.setSoFarColorCode(headerObj.optString("SoFarColorCode"));
                    mainDataset.setExpectedUsage(headerObj.optString("ExpectedUsage"));
                    mainDataset.setExpectedUsageColorCode(headerObj.optString("ExpectedUsageColorCode"));
                    mainDataset.setPeakLoad(headerObj.optString("PeakLoad"));
                    mainDataset.setPeakLoadColorCode(headerObj.optString("PeakLoadColorCode"));
                    mainDataset.setLoadFactor(headerObj.optString("LoadFactor"));
                    mainDataset.setLoadFactorColorCode(headerObj.optString("LoadFactorColorCode"));
                    // Falls back to 2 when the key is absent or its value cannot be converted to a
                    // number.
                    mainDataset.setUpToDecimalPlaces(headerObj.optInt("UpToDecimalPlaces",2));
                }

                JSONArray currentArray=jsonObject.optJSONArray("GetCompareMeCurrent");
                mainDataset.setCurrentList(parseCompareArray(currentArray));

                JSONArray previousArray=jsonObject.optJSONArray("GetCompareMePrevious");
                mainDataset.setPreviousList(parseCompareArray(previousArray));

                JSONArray zipArray=jsonObject.optJSONArray("GetCompareMeZip");
                mainDataset.setZipList(parseCompareArray(zipArray));

                JSONArray utilityArray=jsonObject.optJSONArray("GetCompareMeUtility");
                JSONArray ChartType = jsonObject.optJSONArray("CompareChartType");
                if (ChartType != null && ChartType.optJSONObject(0) != null){
                    // Reads only the first element; an empty array or non-object entry leaves the
                    // chart type unset.
                    mainDataset.setChartType(ChartType.optJSONObject(0).optString("compareChartType"));
                }

                mainDataset.setUtilityList(parseCompareArray(utilityArray));
                mAppData.setData(mainDataset);
            }catch(Exception ex){
                ex.printStackTrace();
                return null;
            }
        }
        return mAppData;
    }
    /**
     * Builds one CompareSpendingDataSet per element, in array order, and returns an empty list
     * rather than null when the array is absent. An element that is not a JSON object makes
     * optJSONObject return null, the next call throws, and parseCompareData then returns null for
     * the whole response.
     */
    private ArrayList<CompareSpendingDataSet> parseCompareArray(JSONArray jsonArray)
    {
        ArrayList<CompareSpendingDataSet> arrayList=new ArrayList<>();
        CompareSpendingDataSet tempDataset=null;
        if(jsonArray!=null)
        {
            JSONObject chatDataObject=null;
            for(int i=0;i<jsonArray.length();i++)
            {
                chatDataObject=jsonArray.optJSONObject(i);
                tempDataset=new CompareSpendingDataSet();
                // optString gives an empty string for a missing key, so setMOD never receives
                // null; a value such as "3" is stored as "Mar".
                tempDataset.setMOD(chatDataObject.optString("MOD"));
                tempDataset.setYOD(chatDataObject.optString("YOD"));
                tempDataset.setConsumed(chatDataObject.optString("Consumed"));
                tempDataset.setColorCode(chatDataObject.optString("ColorCode"));
                // A missing AllocationValue becomes an empty string here, not the null the field
                // starts with.
                tempDataset.setAllocationValue(chatDataObject.optString("AllocationValue"));
                tempDataset.setAllocationColorCode(chatDataObject.optString("AllocationColorCode"));
                arrayList.add(tempDataset);

            }
        }
        return arrayList;
    }
    @Override
    public AppData parseApiResponse(String ServiceResponse, String apiname) {
        AppData mAppData=null;
        if(apiname!=null && ServiceResponse!=null) {
            if(apiname.equals(CompareConstant.GETCOMPAREDATA))
                mAppData=parseCompareData(ServiceResponse);
        }
        return mAppData;
    }
}
