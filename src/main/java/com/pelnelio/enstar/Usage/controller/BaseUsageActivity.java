/*
 * Builds and styles the usage chart shared by the usage screens: a CombinedChart that shows
 * coloured bars, optional weather labels and icons on the bars, and an optional line on the left
 * or right axis. getCombinedChart puts a new chart into a container and sets mChart;
 * createBarChart then fills it. createBarChart depends on generateBarData, generateLineData and
 * isConvertTODecimal, and reads shared fields such as isDecimal, isSolar, decimalPlaces,
 * topValueExtension and CustomerType. onCreate loads the account, session and customer type from
 * shared preferences and sets mContext, which the chart and legend code need. The activity also
 * builds the colour legend row, shows a bottom-aligned single-choice dialog and holds an adapter
 * for the top-value cards.
 */
package com.pelnelio.enstar.Usage.controller;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.pelnelio.enstar.Handler.ColorHandler;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.Usage.model.data.UsageDataset;
import com.pelnelio.enstar.Usage.model.data.UsageMultiMeterDataset;
import com.pelnelio.enstar.Usage.model.manager.UsageManager;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.dataset.UsageTopValueDataset;
import com.pelnelio.enstar.dataset.UsageWeatherDataSet;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.NewMarkerView;
import com.pelnelio.enstar.utilities.SCMUtils;

import com.pelnelio.kotlin.BaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import com.github.mikephil.charting.utils.ViewPortHandler;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.animation.Easing;

public class BaseUsageActivity extends BaseActivity {
    private static final String TAG = "BaseUsageActivity";
    public GlobalAccess globalvariables;
    public TextView txtMeterTital, tv_highUsageAlert, rightAxisTital;
    /**
     * flagForDailog and selectedItem are overwritten on each showDailog call, so they always
     * reflect the dialog that was opened last.
     */
    public String flagForDailog = "", accountNo = "", loginToken = "", SessionCode = "";
    public String CustomerType = "0", progressDailogMesssage = "";
    public List<UsageMultiMeterDataset> arrListMultiMeter = new ArrayList<UsageMultiMeterDataset>();
    /**
     * isDecimal controls number formatting in isConvertTODecimal and is also passed to the marker
     * view; when it is false, values of 1 or more are shown as whole numbers.
     */
    public Boolean isAmi = true, isDecimal = true, forBellIcon = false;
    ColorHandler commonSingleton;
    LinearLayout ll_LegendLayout;
    Context mContext;
    CombinedChart mChart;
    /**
     * When isSolar is true, generateBarData paints every bar with the first solar colour and
     * ignores the per-bar colours.
     */
    Boolean isSolar = false;
    /**
     * Both formats always keep two decimals. isConvertTODecimal uses noFormatDollar for currency
     * values and noFormat for all others.
     */
    DecimalFormat noFormatDollar = new DecimalFormat("#0.00");
    DecimalFormat noFormat = new DecimalFormat("#0.00");
    public String selectedMeterNumber = "";
    public ArrayList<String> meterNumber = new ArrayList<>();
    /**
     * decimalPlaces is passed to Utils.localeNumberFormatting and to the marker view along with
     * the formatted string.
     */
    public int decimalPlaces = 1;
    /**
     * If topValueExtension contains the currency symbol, isConvertTODecimal treats every value as
     * currency.
     */
    String topValueExtension = "";
    UsageManager usageManager = null;
    int selectedItem = 0;
    /**
     * Creates a chart that fills its parent and stores it in mChart, so the most recently created
     * chart is the one createBarChart configures. The no-data text is the localized Usage_nodata
     * string in red.
     */
    private CombinedChart addCombinedChart() {
        mChart = new CombinedChart(getApplicationContext());
        mChart.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mChart.setNoDataText(getDBNew().getControlText(getString(R.string.Usage_nodata), getLanguageCode()));
        mChart.setNoDataTextColor(Color.RED);
        return mChart;
    }

    /**
     * Builds one bar per entry in values, using the index as x. When line_Values passes
     * checkArrayNotNull, each bar is stacked from the negated line value up to the usage value.
     * Weather icons are attached by index, and the weather numbers become the labels above the
     * bars. Colours come from barColorCode, one per bar, or from the first solar colour.
     */
    private BarData generateBarData(final List<Float> values, final ArrayList<Float> line_Values, final UsageWeatherDataSet waetherData, ArrayList<String> barColorCode, ArrayList<String> arrlstSolarColor) {

        BarData d = new BarData();
        ArrayList<BarEntry> entries = new ArrayList<>();
        // There is one colour slot per bar. A slot whose code fails to parse stays 0, which
        // Android reads as fully transparent.
        int[] clrDataValue = new int[values.size()];
        final ArrayList<Float> weatherLineData;
        final ArrayList<Bitmap> weatherIcons;
        // With no weather data, both the icon list and the label list are null, so bars get no
        // icons and the formatter returns empty labels.
        if (waetherData != null) {
            weatherLineData = waetherData.getLineDataValue();
            weatherIcons = waetherData.getIconBitmap();
        } else {
            weatherLineData = null;
            weatherIcons = null;
        }
        try {
            for (int index = 0; index < values.size(); index++) {

                final Float val = values.get(index);
                BitmapDrawable icon = null;
                // The icon list may be shorter than values; bars past its end get no icon.
                if (weatherIcons != null && weatherIcons.size() > index) {
                    icon = new BitmapDrawable(getResources(), weatherIcons.get(index));
                }
                if (checkArrayNotNull(line_Values)) {
                    // The lower stack segment is negative, so that part of the bar is drawn below
                    // zero. For example, a line value of 4 and a usage of 10 give the stack {-4,
                    // 10}.
                    final Float neg_val = -line_Values.get(index);
                    if (icon != null)
                        entries.add(new BarEntry(index, new float[]{neg_val, val}, icon));
                    else
                        entries.add(new BarEntry(index, new float[]{neg_val, val}));
                } else {
                    if (icon != null)
                        entries.add(new BarEntry(index, val, icon));
                    else
                        entries.add(new BarEntry(index, val));
                }
                // barColorCode must have an entry for each index. A missing or invalid entry is
                // caught here, and the bar keeps colour 0.
                try {
                    clrDataValue[index] = Color.parseColor(barColorCode.get(index));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            DataSet<BarEntry> set = new BarDataSet(entries, "");
            // With three bars and stacked values, clrBare has six slots: slots 0, 2 and 4 get the
            // solar colour, and slots 1, 3 and 5 get clrDataValue[0], [1] and [2].
            if (isSolar == false) {
                if (line_Values == null) {
                    set.setColors(clrDataValue);
                } else {
                    // Stacked bars: even slots take the solar colour, odd slots the bar colour
                    int[] clrBare = new int[values.size() * 2];
                    for (int i = 0; i < clrBare.length; i++) {
                        if (i % 2 != 0) {
                            clrBare[i] = clrDataValue[i / 2];
                        } else {
                            try {
                                String clrValue = arrlstSolarColor.get(0);
                                clrBare[i] = Color.parseColor(clrValue);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    set.setColors(clrBare);
                }
            } else {
                // arrlstSolarColor needs at least one valid entry here. This block has no catch of
                // its own, and the outer handlers catch only NumberFormatException and
                // Resources.NotFoundException.
                String clrValue = arrlstSolarColor.get(0);
                set.setColor(Color.parseColor(clrValue));
            }


            // The label above each bar shows the temperature at the same x index, not the bar
            // value. For example, a weather value of 21.5 gives "21.5 ℃", while 0, 0.0 or null
            // give an empty label.
            set.setValueFormatter(new IValueFormatter() {


                @Override
                public String getFormattedValue(float value, Entry entry, int index, ViewPortHandler handler) {
                    String stringWeatherData = "";
                    try {
                        if (weatherLineData != null) {
                            // The x positions are bar indices, so rounding the entry's x gives the
                            // index into the weather list.
                            int valueIndex = Math.round(entry.getX());
                            if (weatherLineData.size() > valueIndex) {
                                stringWeatherData += "" + weatherLineData.get(valueIndex);
                                // The value was just turned into a string by concatenation, so a
                                // null element becomes the text "null" and is filtered out here.
                                if (stringWeatherData != null && !stringWeatherData.equalsIgnoreCase("null") && !stringWeatherData.equals("0") && !stringWeatherData.equals("0.0"))
                                    stringWeatherData = Float.parseFloat(stringWeatherData) + " ℃";
                                else stringWeatherData = "";
                            }
                        } else {
                            stringWeatherData = "";

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        stringWeatherData = "";
                    }
                    return stringWeatherData;
                }
            });
            set.setDrawValues(true);

            set.setValueTextColor(getResources().getColor(R.color.usage_dark_gray));
            set.setValueTextSize(8f);
            d.setDrawValues(true);
            // A bar width of 0.3 in x units leaves wide gaps between bars that are one unit apart.
            d.setBarWidth(0.3f);
            d.a(set);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return d;

    }

    /**
     * Builds a single line whose x positions are the list indices, so its points line up with the
     * bars of the same index. isLeftAxis chooses the y axis that scales it.
     */
    private LineData generateLineData(ArrayList<Float> lineData, Boolean isLeftAxis, ArrayList<String> clrLineLst) {
        LineData d = new LineData();
        ArrayList<Entry> entries = new ArrayList<>();

        for (int index = 0; index < lineData.size(); index++)
            entries.add(new Entry(index, lineData.get(index)));

        LineDataSet set = new LineDataSet(entries, "Line DataSet");

        set.setLineWidth(1f);
        // Only the first colour in clrLineLst is used for the line, its circles and its fill. If
        // that colour is missing or invalid, the error is caught and the chart library's default
        // colours remain.
        try {
            String clrValue = clrLineLst.get(0);
            set.setColor(Color.parseColor(clrValue));
            set.setCircleColor(Color.parseColor(clrValue));
            set.setFillColor(Color.parseColor(clrValue));
            set.setCircleRadius(3f);
            set.setFillColor(Color.parseColor(clrValue));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This width replaces the 1f set above, so lines are drawn 2 units wide.
        set.setLineWidth(2.0f);
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setDrawValues(false);
        set.setValueTextSize(10f);
        set.setValueTextColor(ContextCompat.getColor(mContext, R.color.usage_dark_gray));
        // The axis chosen here must match the axis whose range createBarChart set for this line,
        // or the line is scaled against the wrong maximum.
        if (isLeftAxis)
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
        else
            set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        d.addDataSet(set);
        return d;
    }

    /**
     * Formats a numeric string for axis labels and top-value cards, then passes the result to
     * Utils.localeNumberFormatting with decimalPlaces. An empty string returns empty. Any parse or
     * format error returns the input unchanged.
     */
    private String isConvertTODecimal(String val, Boolean isDollar) {
        try {
            // Both branches of the format choice below use the pattern "#0.00"; this line only
            // recreates noFormat with that same pattern.
            if (isDecimal == false) {
                noFormat = new DecimalFormat("#0.00");
            }
            if (val.equals("")) {
                return "";
            } else {
                double d = Double.parseDouble(val);
                // With isDecimal false, 3.7 becomes "4", but 0.6 is still formatted as "0.60"
                // because values under 1 would round to 0 or 1. Otherwise the dollar format is
                // chosen when isDollar is set or topValueExtension holds the currency symbol.
                return Utils.localeNumberFormatting(isDecimal == false && !(d < 1) ? String.valueOf(Math.round(d)) : (topValueExtension.contains(Utils.getCurrencySymbol()) || isDollar) ? noFormatDollar.format(d) : noFormat.format(d), decimalPlaces);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is also reached when val is null, because val.equals throws inside the try; in that
        // case null is returned.
        return val;
    }

    /**
     * Fills mChart with bars, an optional line and styled axes, then draws it. mChart, mContext,
     * rightAxisTital and ll_LegendLayout must already be set. line_arrlist becomes a line on the
     * left axis when lineOnLeft is true. It goes on the right axis only when lineOnLeft is false
     * and CustomerType is "2". invisiblePart becomes the lower, negative part of stacked bars.
     */
    public void createBarChart(final ArrayList<Float> arrlistUsage, final ArrayList<Float> line_arrlist, final ArrayList<Float> invisiblePart, final ArrayList<String> listXlabels, UsageWeatherDataSet waetherData, final Boolean lineOnLeft, ArrayList<String> clrBarLst, final ArrayList<String> lineClriLst, final ArrayList<String> arrlstSolarColor) {


        // The marker receives the same raw lists and formatting settings, so the values it shows
        // on tap match the chart data.
        final NewMarkerView mv = new NewMarkerView(mContext, R.layout.layout_markerview, isDecimal, arrlistUsage, line_arrlist, invisiblePart, lineOnLeft, mContext, getLanguageCode(), topValueExtension, noFormat, isSolar, decimalPlaces);
        mChart.setMarker(mv);
        mChart.setDrawBarShadow(false);
        mChart.setHighlightFullBarEnabled(false);
        mChart.getDescription().setEnabled(false);
        mChart.setBackgroundColor(Color.WHITE);
        mChart.setDrawGridBackground(true);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setPinchZoom(true);
        mChart.setDrawGridBackground(false);
        CombinedData data = new CombinedData();
        YAxis LeftAxis = mChart.getAxisLeft();
        // max stays 0 for a null or empty usage list, which gives a left-axis maximum of 0 until a
        // left-side line raises it.
        Float max = 0f;
        if (arrlistUsage != null) {
            if (arrlistUsage.size() > 0)
                max = Collections.max(arrlistUsage);
        }

        LeftAxis.setDrawZeroLine(true);
        LeftAxis.setGranularityEnabled(true);
        LeftAxis.setLabelCount(6);
        // The 10% headroom keeps the tallest bar below the top edge. For example, a maximum usage
        // of 50 gives an axis maximum of 55.
        float maxDemand = (float) (max * 1.1);
        LeftAxis.setAxisMaximum(maxDemand);
        LeftAxis.setSpaceTop(20f);
        LeftAxis.setDrawGridLines(false);
        float right_max_value = 0;
        // A line is added on the left only if its largest value is not negative. The left axis
        // then scales to the larger of the two maxima, so both series fit.
        if (line_arrlist != null) {
            if (line_arrlist.size() > 0) {
                if (Collections.max(line_arrlist) >= 0) {
                    if (lineOnLeft == true) {
                        right_max_value = Collections.max(line_arrlist);
                        maxDemand = (float) (Math.max(max, right_max_value) * 1.1);
                        LeftAxis.setAxisMaximum(maxDemand);
                        data.setData(generateLineData(line_arrlist, true, lineClriLst));
                    }
                }
            }
        }
        // invisiblePart is passed in as the line values, so stacking below zero comes from
        // invisiblePart and not from line_arrlist.
        data.setData(generateBarData(arrlistUsage, invisiblePart, waetherData, clrBarLst, arrlstSolarColor));


        if (invisiblePart != null) {
            // The lower part is drawn below zero, so the axis floor is the negated maximum widened
            // by 30%. For example, a maximum of 4 gives a floor of -5.2. invisiblePart must not be
            // empty, because Collections.max throws on an empty list.
            float min = -Collections.max(invisiblePart);
            min = (float) (min * 1.3);
            LeftAxis.setAxisMinimum(min);
        } else
            LeftAxis.setAxisMinimum(0f);

        // Each branch that does not show a line on the right disables the right axis and clears
        // its title. This means a chart reused for another customer type does not keep an old
        // title.
        YAxis rightAxis = mChart.getAxisRight();
        if (line_arrlist != null) {
            if (line_arrlist.size() > 0) {
                if (CustomerType.equalsIgnoreCase("2")) {
                    if (Collections.max(line_arrlist) >= 0) {
                        if (lineOnLeft == false) {
                            rightAxisTital.setText(getDBNew().getControlText(getString(R.string.Usage_maxdemand_msg), getLanguageCode()));
                            rightAxisTital.setVisibility(View.VISIBLE);
                            data.setData(generateLineData(line_arrlist, lineOnLeft, lineClriLst));
                            rightAxis.setEnabled(true);
                            // The right axis starts at one sixth of the smallest line value. For
                            // example, a minimum of 12 starts the axis at 2.
                            rightAxis.setAxisMinimum(Collections.min(line_arrlist) / 6);
                            rightAxis.setGranularityEnabled(true);
                            rightAxis.setLabelCount(6);
                            // This is the same 10% headroom as the left axis, with the line's own
                            // maximum. For example, 80 gives 88.
                            float lineDemand = Collections.max(line_arrlist) * 1.1f;
                            rightAxis.setSpaceTop(8f);
                            rightAxis.setAxisMaximum(lineDemand);
                            rightAxis.setDrawGridLines(false);
                            rightAxis.setTextColor(ContextCompat.getColor(this.mContext, R.color.usage_dark_gray));
                            rightAxis.setTextSize(getResources().getInteger(R.integer.textsize_usage_axis));
                        } else {
                            rightAxis.setEnabled(false);
                            rightAxisTital.setText("");
                        }
                    } else {
                        rightAxis.setEnabled(false);
                        rightAxisTital.setText("");
                    }
                } else {
                    rightAxis.setEnabled(false);
                    rightAxisTital.setText("");
                }


            } else {
                rightAxis.setEnabled(false);
                rightAxisTital.setText("");

            }
        } else {
            rightAxis.setEnabled(false);
            rightAxisTital.setText("");
        }
        LeftAxis.setTextColor(ContextCompat.getColor(this.mContext, R.color.usage_dark_gray));
        LeftAxis.setTextSize(getResources().getInteger(R.integer.textsize_usage_axis));
        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextColor(ContextCompat.getColor(this.mContext, R.color.usage_dark_gray));
        xAxis.setTextSize(getResources().getInteger(R.integer.textsize_usage_axis));
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setCenterAxisLabels(false);
        xAxis.setGranularity(1);
        // X values are bar indices, so each label is looked up by rounded index. Indices outside
        // listXlabels, such as the padding positions past the last bar, show empty labels.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                try {
                    return listXlabels.get(Math.round(value));
                } catch (Exception e) {
                    return "";
                }
            }
        });
        // Axis labels are passed with isDollar true, so they use noFormatDollar unless isDecimal
        // is false and the value is 1 or more.
        LeftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                try {
                    String roundOff = isConvertTODecimal("" + value, true);
                    return roundOff;
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });
        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                try {
                    String roundOff = isConvertTODecimal("" + value, true);
                    return roundOff;
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });

        // Both axes animate for 2.5 seconds, with ease-in-out on the vertical growth.
        mChart.animateX(2500);
        mChart.animateY(2500, Easing.EasingOption.EaseInOutQuart);


        mChart.getLegend().setEnabled(false);
        mChart.setData(data);
        // The x range is widened around the data. For example, 12 bars at x 0 to 11 give an axis
        // from -0.5 to 12.75, so the first and last bars are not cut off.
        xAxis.setAxisMaximum(data.getXMax() + 1.75f);
        xAxis.setAxisMinimum(data.getXMin() - 0.5f);
        // Exactly six x units show at once, so longer series scroll sideways.
        mChart.setVisibleXRange(6, 6);
        mChart.invalidate();

        // The chart container is made visible only after the data is set.
        ll_LegendLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Removes everything from the given container and adds a new chart that becomes mChart. Call
     * this before createBarChart on each redraw, because createBarChart configures whatever mChart
     * currently holds.
     */
    public CombinedChart getCombinedChart(LinearLayout ll_LegendLayout, boolean clearHistory) {
        ll_LegendLayout.removeAllViews();
        CombinedChart combinedChart = addCombinedChart();
        ll_LegendLayout.addView(combinedChart);
        return combinedChart;
    }

    /**
     * Returns the chart height as the screen height divided by 2.2 and truncated. For example,
     * 2200 pixels gives 1000.
     */
    public int getHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        int height = (int) (outMetrics.heightPixels / 2.2);
        return height;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        accountNo = getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());
        loginToken = getSharedpref().loadPreferences(Constant.Companion.getLoginToken());
        globalvariables = (GlobalAccess) getApplicationContext();
        SessionCode = getSharedpref().loadPreferences(Constant.Companion.getSessionCode());
        CustomerType = getSharedpref().loadPreferences(Constant.Companion.getCustomerType());
        progressDailogMesssage = getDBNew().getControlText(getString(R.string.Common_Please_Wait), getLanguageCode());
    }



    /**
     * Posts the colour change to the UI thread, so it can be called from background callbacks.
     * flag must be a colour string that Color.parseColor accepts; a string it rejects is caught,
     * and the text colour stays unchanged.
     */
    public void setBellIconColor(final String flag) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        tv_highUsageAlert.setTextColor(Color.parseColor(flag));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Resizes the given container to the height from getHeight.
     */
    public void setChartLayoutParams(LinearLayout ll_LegendLayout) {
        final ViewGroup.LayoutParams layoutParamsChart = ll_LegendLayout.getLayoutParams();
        layoutParamsChart.height = getHeight();
        ll_LegendLayout.setLayoutParams(layoutParamsChart);
    }

    /**
     * Shows a single-choice list with selectedItemPosition pre-checked. The chosen index is stored
     * in selectedItem before the caller's listener runs, so the listener can read it. The dialog
     * then closes.
     */
    public void showDailog(final DialogInterface.OnClickListener onClick, List<String> listItem, String title, final int selectedItemPosition, String flagForDailog) {
        selectedItem = selectedItemPosition;
        this.flagForDailog = flagForDailog;

        final CharSequence[] items = listItem.toArray(new CharSequence[listItem.size()]);
        final AlertDialog.Builder selectDialog = new AlertDialog.Builder(BaseUsageActivity.this);
        selectDialog.setTitle(title);
        selectDialog.setSingleChoiceItems(SCMUtils.getSingleChoiceAdapter(BaseUsageActivity.this, items), selectedItemPosition, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                selectedItem = item;
                onClick.onClick(dialog, item);
                dialog.dismiss();
            }
        });
        Dialog dialog = selectDialog.create();
        // The window attributes are changed in place before show, so the dialog opens at the
        // bottom of the screen with the usage animation.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.windowAnimations = R.style.DialogAnimation_usage;
        dialog.show();
    }


    /**
     * Rebuilds the legend as one row per label, each a coloured dot followed by text. Type 2 gives
     * a single usage entry, and types 1 and 3 give low, average and high entries. Water allocation
     * entries are added for type 2, and a solar entry is added when solar bars are visible or type
     * is 4. The container is hidden here, and createBarChart shows it again.
     */
    public void showRangeLegend(LinearLayout ll_LegendLayout, Boolean isSolarBareVisible, UsageDataset dataObject, Boolean isWaterAllotVisible, int type) {
        try {
            ll_LegendLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams params;
            ll_LegendLayout.removeAllViews();
            ArrayList<String> colrTxtArr = new ArrayList<>();
            ArrayList<Integer> bareColorArr = new ArrayList<>();
            // Labels and colours are appended in the same order, so index i in both lists
            // describes the same legend entry.
            if (type == 2)
                colrTxtArr.add(getDBNew().getControlText(getString(R.string.Usage_USAGE), getLanguageCode()));
            else if (type == 1 || type == 3) {
                colrTxtArr.add(getDBNew().getControlText(getString(R.string.Usage_LowUsage), getLanguageCode()));
                colrTxtArr.add(getDBNew().getControlText(getString(R.string.Usage_AverageUsage), getLanguageCode()));
                colrTxtArr.add(getDBNew().getControlText(getString(R.string.Usage_HighUsage), getLanguageCode()));
            }
            try {
                if (type == 2)
                    bareColorArr.add(Color.parseColor(dataObject.getLowColor()));
                else if (type == 1 || type == 3) {
                    bareColorArr.add(Color.parseColor(dataObject.getLowColor()));
                    bareColorArr.add(Color.parseColor(dataObject.getMidColor()));
                    bareColorArr.add(Color.parseColor(dataObject.getHighColor()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isWaterAllotVisible && type == 2) {
                colrTxtArr.add(getDBNew().getControlText(getString(R.string.Usage_HighUsage), getLanguageCode()));
                colrTxtArr.add(getDBNew().getControlText(getString(R.string.Usage_WaterAllocation), getLanguageCode()));
            }
            try {
                if (isWaterAllotVisible && type == 2) {
                    bareColorArr.add(Color.parseColor(dataObject.getHighColor()));
                    bareColorArr.add(Color.parseColor(dataObject.getWaterAllocationColor()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The solar label depends on a condition, but the solar colour below is appended
            // whenever it parses.
            if (isSolarBareVisible || type == 4) {
                colrTxtArr.add(getDBNew().getControlText(getString(R.string.Usage_NavigationSolar), getLanguageCode()));
            }
            try {
                bareColorArr.add(Color.parseColor(dataObject.getSolarGenerationColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The loop runs once per label and reads the colour at the same index, so bareColorArr
            // must hold at least as many colours as colrTxtArr has labels.
            for (int i = 0; i < colrTxtArr.size(); i++) {
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setGravity(Gravity.CENTER);

                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, Constant.Companion.getPixels(TypedValue.COMPLEX_UNIT_DIP, 30f));
                params.gravity = Gravity.CENTER;
                linearLayout.setLayoutParams(params);
                params = new LinearLayout.LayoutParams(Constant.Companion.getPixels(TypedValue.COMPLEX_UNIT_DIP, 8f), Constant.Companion.getPixels(TypedValue.COMPLEX_UNIT_DIP, 8f));

                // mutate gives each dot its own drawable state, so setting one colour does not
                // recolour the other dots that share the circle resource.
                GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.circle).mutate();
                gradientDrawable.setColor(bareColorArr.get(i));
                params.leftMargin = Constant.Companion.getPixels(TypedValue.COMPLEX_UNIT_DIP, 3f);
                ImageView divider = new ImageView(mContext);

                divider.setBackgroundDrawable(gradientDrawable);
                divider.setLayoutParams(params);
                linearLayout.addView(divider);

                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = Constant.Companion.getPixels(TypedValue.COMPLEX_UNIT_DIP, 3f);
                params.rightMargin = (int) getResources().getDimension(R.dimen.usage_range_margin_right);
                TextView txtLevel = new TextView(mContext);
                txtLevel.setLayoutParams(params);
                txtLevel.setTextColor(ContextCompat.getColor(mContext, R.color.usage_dark_gray));
                txtLevel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.usage_range_text_size));
                txtLevel.setText(colrTxtArr.get(i));
                linearLayout.addView(txtLevel);
                ll_LegendLayout.addView(linearLayout);

            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the top-value cards, each half the screen width, with a title, a formatted value and
     * an optional info icon. Tapping the icon opens an alert that shows the text stored in the
     * icon's tag.
     */
    public class TopValueAdapter extends RecyclerView.Adapter<TopValueAdapter.MyViewHolder> {

        private List<UsageTopValueDataset> topValues;
        private int width = 0;

        public TopValueAdapter(ArrayList<UsageTopValueDataset> topList) {
            topValues = topList;
            setWidth();
        }

        /**
         * The width is half the screen width in pixels, using integer division. For example, 1080
         * gives 540.
         */
        public void setWidth() {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float dpWidth = outMetrics.widthPixels / 2;
            width = (int) (dpWidth);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            try {
                UsageTopValueDataset dataObj = topValues.get(position);
                holder.txtTital.setText(dataObj.getTitle());
                LinearLayout.LayoutParams params = null;
                String value = dataObj.getValue();
                if (value != null && !value.equalsIgnoreCase("")) {
                    String valueExtnsio = dataObj.getValueExtension();
                    // A currency extension is placed before the number and any other extension
                    // after it. For example, a currency symbol with 12.5 gives the symbol followed
                    // by the formatted number, while kWh follows the number.
                    if (valueExtnsio.contains(Utils.getCurrencySymbol()))
                        holder.txtValue.setText(valueExtnsio + isConvertTODecimal(value, false));
                    else
                        holder.txtValue.setText(isConvertTODecimal(value, false) + valueExtnsio);
                    try {
                        String codeColor = dataObj.getColorCode();
                        if (codeColor != null && !codeColor.equals("")) {
                            holder.txtValue.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            holder.txtValue.setTextColor(getResources().getColor(R.color.white));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    holder.txtValue.setText(getDBNew().getControlText(getString(R.string.Usage_Na), getLanguageCode()));
                }
                if (dataObj.getInfoIconVisible())
                    holder.txtInfo.setVisibility(View.VISIBLE);
                else
                    holder.txtInfo.setVisibility(View.GONE);
                // The info text is kept on the view's tag so the shared click handler can read it
                // without knowing the card's position.
                holder.txtInfo.setTag(dataObj.getInformationIconTxt());

                // Setting the width on each bind keeps recycled cards at the current half-screen
                // width.
                params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                holder.ll_topLaout.setLayoutParams(params);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.usage_topvalue, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return topValues.size();
        }

        /**
         * Looks up the card's views once per inflated layout and registers itself as the info
         * icon's click listener.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextView txtTital, txtInfo;
            TextView txtValue;
            LinearLayout ll_topLaout;

            public MyViewHolder(View view) {
                super(view);
                txtTital = (TextView) view.findViewById(R.id.txtTital);
                txtValue = (TextView) view.findViewById(R.id.txtValue);
                txtInfo = (TextView) view.findViewById(R.id.txtInfo);
                ll_topLaout = (LinearLayout) view.findViewById(R.id.ll_topLaout);
                txtInfo.setOnClickListener(this);

            }

            @Override
            public void onClick(View v) {
                String info = (String) v.getTag();
                alertmessage(info);
            }
        }

    }


}
