/*
 * Chart popup for MPAndroidChart that shows the values of up to three parallel series at the
 * highlighted x index: a bar value, a demand or allocation line value and a generation value.
 * Labels come from ScmDBHelper.getControlText in the given language, with topValueExtension used
 * as the unit, and every number passes through isConvertTODecimal. The longer constructor
 * delegates to the shorter one and then sets the flags for unit labels, modern number formatting
 * and demand-response mode.
 */
package com.pelnelio.enstar.utilities;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.pelnelio.enstar.R;
import com.pelnelio.room.db.ScmDBHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class NewMarkerView extends MarkerView {

    Boolean isDecimal = true;
    private TextView tvContent, tvGenerationBar, tvDemandOrAllocation;
    private DecimalFormat mFormat = new DecimalFormat("#0.00");
    DecimalFormat noFormatter = new DecimalFormat("#0.00");
    ArrayList<Float> barChartData, demandOrAllocationLineData, generationData;
    Context mContext;
    ScmDBHelper DBNew;
    String languageCode, topValueExtension;
    DecimalFormat noFormatDollar = new DecimalFormat("#0.00");
    Boolean isWaterAllocation, isSolar = false;
    int decimalPlaces = 0;
    private boolean isShowConsumptionUnit = true, isModernUI;
    Boolean isDrResponse = false;
    public NewMarkerView(Context context, int layoutResource, Boolean isDecimal, ArrayList<Float> barChartData, ArrayList<Float> demandOrAllocationLineData
            , ArrayList<Float> generationData, Boolean isWaterAllocation, Context mContext, String languageCode, String TopValueExtension,
                         DecimalFormat noFormatter, Boolean isSolar, int decimalPlaces) {
        super(context, layoutResource);
        this.isDecimal = isDecimal;
        this.barChartData = barChartData;
        this.demandOrAllocationLineData = demandOrAllocationLineData;
        this.generationData = generationData;
        this.isWaterAllocation = isWaterAllocation;
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvGenerationBar = (TextView) findViewById(R.id.tvGenerationBar);
        tvDemandOrAllocation = (TextView) findViewById(R.id.tvDemandOrAllocation);
        this.mContext = mContext;
        DBNew = ScmDBHelper.getInstance(mContext);
        this.languageCode = languageCode;
        this.noFormatter = noFormatter;
        this.topValueExtension = TopValueExtension;
        this.isSolar = isSolar;
        this.decimalPlaces = decimalPlaces;
    }
        public NewMarkerView(Context context, int layoutResource, Boolean isDecimal, ArrayList<Float> barChartData, ArrayList<Float> demandOrAllocationLineData
                , ArrayList<Float> generationData, Boolean isWaterAllocation, Context mContext, String languageCode, String TopValueExtension,
                             DecimalFormat noFormatter, Boolean isSolar, int decimalPlaces, boolean isShowConsumptionUnit,boolean isModernUI,
                             boolean isDrResponse) {
            // Delegates first so that all shared fields are set; a marker built with the shorter
            // constructor keeps isShowConsumptionUnit true and isModernUI and isDrResponse false.
            this( context,  layoutResource,  isDecimal,  barChartData,  demandOrAllocationLineData
                    , generationData,  isWaterAllocation,  mContext,  languageCode,  TopValueExtension,
                     noFormatter,  isSolar,  decimalPlaces);
            this.isShowConsumptionUnit = isShowConsumptionUnit;
            this.isModernUI=isModernUI;
            this.isDrResponse=isDrResponse;
        }


    /**
     * Formats a raw value string for display. In modern UI the string is parsed to a double and
     * abbreviated by NumberFormatter.formatDoubleValues, so 2500000 with decimalPlaces 0 becomes
     * 2500 followed by K. Otherwise SCMUtils.convertToDecimal applies isDecimal, decimalPlaces and
     * noFormatter.
     */
    private String isConvertTODecimal(String commonString) {
        String parsedValue= commonString;
        if(isModernUI){
            parsedValue=NumberFormatter.formatDoubleValues(SCMUtils.parseDouble(commonString),decimalPlaces);
        }
        else {
            parsedValue = SCMUtils.convertToDecimal(commonString, false,
                    decimalPlaces, isDecimal, noFormatter);
        }
        return parsedValue;
    }
    private MPPointF mOffset;

    @Override
    public MPPointF getOffset() {
        // The offset is computed once from the marker's size at the first call and then reused for
        // every later highlight.
        if(mOffset == null) {
            // center the marker horizontally, above the selected point
            mOffset = new MPPointF(-(getWidth() / 2), -getHeight() - 60);
        }
        return mOffset;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        try {
            // The entry's x value is rounded to a list index, so 3.6 becomes 4. Each series is
            // read only when its list is non-null and longer than that index, so a list of size 4
            // skips index 4.
            int xPosition = Math.round(e.getX());
            if (barChartData != null && barChartData.size() > xPosition) {
                // Demand-response mode always uses the ML_Graph_Lbl_Nrml_Kwh label. Otherwise
                // isShowConsumptionUnit chooses between a labelled value with the unit (the
                // generation label for solar, the units-consumed label for other charts) and the
                // bare number.
                if(isDrResponse){
                    tvContent.setText(DBNew.getControlText("ML_Graph_Lbl_Nrml_Kwh",languageCode)+ ": "+isConvertTODecimal("" + String.valueOf(barChartData.get(xPosition))));

                }
                else if (isShowConsumptionUnit) {
                    if(isSolar) {
                        tvContent.setText(DBNew.getControlText("ML_GenData", languageCode) + " (" + topValueExtension.trim() + "): " + isConvertTODecimal("" + String.valueOf(barChartData.get(xPosition))));
                    }
                    else {
                        tvContent.setText(DBNew.getControlText("ML_UnitsCons", languageCode) + " (" + topValueExtension.trim() + "): " + isConvertTODecimal("" + String.valueOf(barChartData.get(xPosition))));
                    }
                } else {
                    if(isSolar)
                        tvContent.setText(""+isConvertTODecimal(String.valueOf(barChartData.get(xPosition))));
                    else
                        tvContent.setText(""+isConvertTODecimal(""+String.valueOf(barChartData.get(xPosition))));
                }
                tvContent.setVisibility(View.VISIBLE);
            }

            // In demand-response mode the second line uses a fixed English expected-consumption
            // label. Otherwise, water allocation shows allocated units with the unit; other charts
            // show the ML_Usage_MaxDemand_1 label in kW only for customer type "2" and hide the
            // line for every other type.
            if (isDrResponse) {
                if (demandOrAllocationLineData != null && demandOrAllocationLineData.size() > xPosition) {
                    tvDemandOrAllocation.setVisibility(View.VISIBLE);
                    tvDemandOrAllocation.setText("Expected Unit Consumed (kWh)"+": "+isConvertTODecimal(""+String.valueOf(demandOrAllocationLineData.get(xPosition))));
                }
            } else {
                if (demandOrAllocationLineData != null && demandOrAllocationLineData.size() > xPosition) {
                    if (isWaterAllocation) {
                        tvDemandOrAllocation.setVisibility(View.VISIBLE);
                        tvDemandOrAllocation.setText(DBNew.getControlText("ML_UnitsAllocated", languageCode) + " (" + topValueExtension.trim() + "): " + isConvertTODecimal("" + String.valueOf(demandOrAllocationLineData.get(xPosition))));
                    } else {
                        if (SharedprefStorage.getInstance(mContext).loadPreferences(Constant.Companion.getCustomerType()).equalsIgnoreCase("2")) {
                            tvDemandOrAllocation.setVisibility(View.VISIBLE);
                            tvDemandOrAllocation.setText(DBNew.getControlText("ML_Usage_MaxDemand_1", languageCode) + " (kW): " + isConvertTODecimal("" + String.valueOf(demandOrAllocationLineData.get(xPosition))));
                        } else
                            tvDemandOrAllocation.setVisibility(View.GONE);
                    }
                }
            }

            // The generation line follows the same rule as the main value: it is labelled with the
            // unit when isShowConsumptionUnit is set and shown as a bare number otherwise.
            if (generationData != null && generationData.size() > xPosition) {
                if (isShowConsumptionUnit) {
                    tvGenerationBar.setText(DBNew.getControlText("ML_GenData", languageCode) + " (" + topValueExtension.trim() + "): " + isConvertTODecimal("" + String.valueOf(generationData.get(xPosition))));
                } else {
                    tvGenerationBar.setText(isConvertTODecimal("" + String.valueOf(generationData.get(xPosition))));
                }
                tvGenerationBar.setVisibility(View.VISIBLE);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs after the try block even when filling the text failed, so the base marker still
        // lays itself out with whatever text was set.
        super.refreshContent(e, highlight);
    }

}
