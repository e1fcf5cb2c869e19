/*
 * Drives one usage chart from the user's choices to the drawn bars. Each choice (meter, period,
 * unit, day or campaign) is kept in a field and read back when the next request is built. Every
 * request goes through one UsageManager and opens the progress dialog. Each answer returns to
 * onAPIResponse, which hides the dialog and dispatches by tag and data type. The meter answer
 * rebuilds the period tabs before asking for usage. The campaign answer picks the first campaign
 * before asking for its actual and expected usage. Usage answers fill the period text, chart,
 * legend and top values, while failures empty all three.
 */
package com.pelnelio.enstar.Usage.controller;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.Usage.model.constant.UsageConstant;
import com.pelnelio.enstar.Usage.model.data.DRCampainList;
import com.pelnelio.enstar.Usage.model.data.DRExpectedActualUsageData;
import com.pelnelio.enstar.Usage.model.data.DrUsageData;
import com.pelnelio.enstar.Usage.model.data.GetAllMeterDataSet;
import com.pelnelio.enstar.Usage.model.data.UsageChartDataSet;
import com.pelnelio.enstar.Usage.model.data.UsageDataset;
import com.pelnelio.enstar.Usage.model.data.UsageMultiMeterDataset;
import com.pelnelio.enstar.Usage.model.manager.UsageManager;
import com.pelnelio.enstar.Usage.model.parser.UsageParser;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.dataset.UsageTopValueDataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.kotlin.BaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

/**
 * One tab of the usage screen (ActModernUsage) or the whole of UsageGraphActivity: the usage chart
 * of one utility (power, water, gas, solar) by period, unit and meter, or the demand response
 * chart of one campaign, with its top values below. The tab loads its data when it becomes the
 * selected one (performOperationOnTabChange), first the account's meters (or campaigns), then the
 * usage itself; every change of meter, period, unit, date or campaign asks again.
 */
public class UsagePagerFragment extends BaseFragment implements OnAPIResponseListener {

    /**
     * These are internal unit choices. getUnitCode turns them into the request codes, and the
     * names, suffixes and axis titles are picked from them as well.
     */
    private static final int UNIT_USAGE = 1;
    private static final int UNIT_DOLLAR = 2;
    private static final int UNIT_GALLON = 3;

    /**
     * Rebuilt from the arguments in onCreateView and null before that. performOperationOnTabChange
     * waits while it is null, and every utility check reads its tag.
     */
    private UsageViewPagerItem usageViewPagerItem = null;
    /**
     * A new manager is made for each view. It reports every result back to this fragment through
     * OnAPIResponseListener.
     */
    private UsageManager usageManager = null;

    private LinearLayout llMeterLayout, llCampaignLayout, llTimeTabs, llUnitTabs, llDateLayout, ll_drawChartlayout, ll_LegendLayout;
    private TextView txtMeterTital, txtCampaignName, txtPeriodDetail, tv_YAxisTital, leftArrow, rightArrow;
    private RecyclerView rvTopValues;
    private CombinedChart mChart = null;

    /**
     * Null until the meter request has answered, and performOperationOnTabChange takes null to
     * mean the meters must still be fetched. Index 0 sends an empty meter number.
     */
    private List<UsageMultiMeterDataset> meterList = null;
    private int selectedMeterIndex = 0;
    private final ArrayList<TimeTabItem> timeTabs = new ArrayList<>();
    /**
     * Monthly is the starting period. setUpTimeTabs moves the selection whenever the current meter
     * does not offer it.
     */
    private int selectedTimeSection = TimeTabItem.TIME_MONTH;
    private final ArrayList<Integer> units = new ArrayList<>();
    private int selectedUnit = UNIT_USAGE;
    /**
     * Empty means no day was chosen. It is cleared on every period change and only sent while a
     * day-based period is selected.
     */
    private String selectedDate = "";
    /**
     * Null until the campaign request has answered, which tells performOperationOnTabChange
     * whether to fetch campaigns or just reload usage.
     */
    private List<DRCampainList> campaignList = null;
    private DRCampainList selectedCampaign = null;

    /**
     * isDecimal, decimalPlaces and noFormat form one number format. It is shared by the y-axis
     * labels and the top values, and setDecimalFormat updates all three together from each
     * response.
     */
    private boolean isDecimal = true;
    private int decimalPlaces = 2;
    private DecimalFormat noFormat = new DecimalFormat("#0.00");
    /**
     * The unit suffix handed to the top values. It is set before each usage request and fixed to
     * kWh for demand response.
     */
    private String topValueExtension = "";
    /**
     * Set when a load is asked for before the view exists, then consumed once in onViewCreated.
     */
    private boolean loadWhenViewCreated = false;

    /**
     * The "tag" and "tabName" arguments are read back in onCreateView.
     */
    public static UsagePagerFragment newInstance(UsageViewPagerItem usageViewPagerItem) {
        UsagePagerFragment fragment = new UsagePagerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", usageViewPagerItem.getTag());
        bundle.putString("tabName", usageViewPagerItem.getTabName());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_usage_pager, container, false);
        setDefaultVariables();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Only the tag and tab name travel in the arguments, so a fragment the system
            // recreates gets the same utility back.
            usageViewPagerItem = new UsageViewPagerItem(arguments.getString("tag"), arguments.getString("tabName"));
        }
        // The manager is bound to this fragment as its listener, so all results arrive in
        // onAPIResponse and the error callbacks below.
        usageManager = new UsageManager(new UsageParser(), this);

        llMeterLayout = view.findViewById(R.id.llMeterLayout);
        llCampaignLayout = view.findViewById(R.id.llCampaignLayout);
        llTimeTabs = view.findViewById(R.id.llTimeTabs);
        llUnitTabs = view.findViewById(R.id.llUnitTabs);
        llDateLayout = view.findViewById(R.id.llDateLayout);
        ll_drawChartlayout = view.findViewById(R.id.ll_drawChartlayout);
        ll_LegendLayout = view.findViewById(R.id.ll_LegendLayout);
        txtMeterTital = view.findViewById(R.id.txtMeterTital);
        txtCampaignName = view.findViewById(R.id.txtCampaignName);
        txtPeriodDetail = view.findViewById(R.id.txtPeriodDetail);
        tv_YAxisTital = view.findViewById(R.id.tv_YAxisTital);
        leftArrow = view.findViewById(R.id.leftArrow);
        rightArrow = view.findViewById(R.id.rightArrow);
        rvTopValues = view.findViewById(R.id.rvTopValues);
        // The top values scroll sideways. showTopValues drives the left and right arrows from this
        // list's scroll position.
        rvTopValues.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        llMeterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMeterDialog();
            }
        });
        llCampaignLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCampaignDialog();
            }
        });
        llDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

        // Units are set up once per view, so the unit choice goes back to the first offered unit
        // only when the view is rebuilt. llUnitTabs must already be found by this point.
        setUpUnits();
        // Demand response has no period or unit choice. Its requests go through getDrUsage, and
        // getUsageData returns early for it.
        if (isDemandResponse()) {
            llTimeTabs.setVisibility(View.GONE);
            llUnitTabs.setVisibility(View.GONE);
        }
        getGlobalvariables().findAlltexts((ViewGroup) view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs a load that was asked for before the view existed, for example by
        // UsageGraphActivity right after adding this fragment. The flag is cleared first so the
        // load runs only once.
        if (loadWhenViewCreated) {
            loadWhenViewCreated = false;
            performOperationOnTabChange();
        }
    }

    /**
     * Loads the tab: the meters (or, for demand response, the campaigns) the first time, the usage
     * of the current choices afterwards. Called before the view exists, it loads once the view is
     * made.
     */
    public void performOperationOnTabChange() {
        // Both the view and the tab item are needed, because the response handlers write into
        // views and every utility check reads the item.
        if (getView() == null || usageViewPagerItem == null) {
            loadWhenViewCreated = true;
            return;
        }
        if (isDemandResponse()) {
            // Campaigns are fetched once per fragment instance. Later calls only reload the
            // selected campaign's actual and expected usage.
            if (campaignList == null) {
                SCMProgressDialog.showProgressDialog(getActivity());
                usageManager.getDrCampainList(UsageConstant.DRCAMPAINLIST_TAG, getAccountNumber(), getUtcOffset());
            } else {
                getDrUsage();
            }
        } else if (meterList == null && !isSolar()) {
            SCMProgressDialog.showProgressDialog(getActivity());
            usageManager.getAllMeter(UsageConstant.GETALLMETER_NEW, getAccountNumber(), getMeterTypeCode(), getUserId());
        } else {
            // Solar reaches this point without ever asking for meters. meterList stays null for
            // it, so an empty meter number is sent and no interval periods are offered.
            getUsageData();
        }
    }

    private boolean isDemandResponse() {
        // With the constant on the left, a null tag makes every one of these checks false instead
        // of throwing.
        return UsageViewPagerItem.USAGE_DR.equals(usageViewPagerItem.getTag());
    }

    private boolean isSolar() {
        return UsageViewPagerItem.USAGE_SOLAR.equals(usageViewPagerItem.getTag());
    }

    private boolean isPower() {
        return UsageViewPagerItem.USAGE_POWER.equals(usageViewPagerItem.getTag());
    }

    private boolean isWater() {
        return UsageViewPagerItem.USAGE_WATER.equals(usageViewPagerItem.getTag());
    }

    private boolean isGas() {
        return UsageViewPagerItem.USAGE_GAS.equals(usageViewPagerItem.getTag());
    }

    /**
     * The meter type code of the multi-meter request: E, W, G or PV.
     */
    private String getMeterTypeCode() {
        if (isWater()) return "W";
        if (isGas()) return "G";
        if (isSolar()) return "PV";
        return "E";
    }

    /**
     * UsageManager.getUsageData's usage type: 1 electric, 2 water, 3 gas, anything else solar.
     */
    private int getUsageType() {
        if (isPower()) return 1;
        if (isWater()) return 2;
        if (isGas()) return 3;
        // Demand response never sends a usage type, because getUsageData returns before the
        // request for it.
        return 4;
    }

    private String getAccountNumber() {
        // Read from shared preferences on every request, so a change of default account applies to
        // the next load.
        return getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());
    }

    private String getUserId() {
        return getSharedpref().loadPreferences(Constant.Companion.getUSERID());
    }

    /**
     * The device's offset from UTC in minutes, as the demand response requests take it.
     */
    private String getUtcOffset() {
        // getOffset includes daylight saving at the current instant and is divided down from
        // milliseconds. For example, UTC+05:30 is 19800000 ms and is sent as "330", while
        // UTC-05:00 is sent as "-300".
        return String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000);
    }

    /**
     * The label of a key in the chosen language, or the fallback when the table has none.
     */
    private String label(int resId, String fallback) {
        // The resource string itself is the lookup key into the translation table.
        String key = getString(resId);
        String text = null;
        try {
            text = getDBNew().getControlText(key, getLanguageCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed lookup, a null or blank text, or the key returned unchanged all count as no
        // translation, so the fallback is shown.
        return (text == null || text.trim().isEmpty() || text.equals(key)) ? fallback : text;
    }

    // ---- meters, periods, units, dates, campaigns ----

    private void onMetersLoaded(GetAllMeterDataSet dataSet) {
        meterList = dataSet.getArrListMultiMeter();
        // A response without a list becomes an empty list rather than staying null, so
        // performOperationOnTabChange does not ask for meters again.
        if (meterList == null) {
            meterList = new ArrayList<>();
        }
        // Index 0 is the "All" entry; with a single real meter that meter is chosen directly.
        selectedMeterIndex = meterList.size() == 2 ? 1 : 0;
        // The chooser appears only with at least two real meters besides index 0. For example,
        // sizes 1 and 2 hide it and size 3 shows it. An empty list keeps index 0 and hides it.
        llMeterLayout.setVisibility(meterList.size() > 2 ? View.VISIBLE : View.GONE);
        onMeterChanged();
    }

    private void onMeterChanged() {
        // With an empty list or an index out of range, the meter title is left as it was.
        if (meterList != null && meterList.size() > selectedMeterIndex) {
            txtMeterTital.setText(meterList.get(selectedMeterIndex).getMeterNumber());
        }
        // Periods are rebuilt before the request because the meter's AMI flag decides which
        // periods exist, and it may move selectedTimeSection.
        setUpTimeTabs();
        getUsageData();
    }

    /**
     * The meter number sent with the usage request: "" for all meters.
     */
    private String getSelectedMeterNumber() {
        if (meterList == null || meterList.isEmpty() || selectedMeterIndex == 0) {
            return "";
        }
        return meterList.get(selectedMeterIndex).getMeterNumber();
    }

    private boolean isSelectedMeterAmi() {
        if (meterList == null || meterList.size() <= selectedMeterIndex) {
            return false;
        }
        // getAmi is a Boolean that can be null, and null counts as not AMI.
        Boolean ami = meterList.get(selectedMeterIndex).getAmi();
        return ami != null && ami;
    }

    private void showMeterDialog() {
        // With fewer than two entries there is nothing to choose, so no dialog opens.
        if (meterList == null || meterList.size() < 2) {
            return;
        }
        // The selected flags live on the shared list objects, so all of them are reset each time
        // to mark only the current row.
        for (int i = 0; i < meterList.size(); i++) {
            meterList.get(i).setSelected(i == selectedMeterIndex);
        }
        // A one-element array lets the callback reach the dialog, which is only created after the
        // adapter that holds the callback.
        final AlertDialog[] dialog = new AlertDialog[1];
        UsageMeterListDialogAdapter adapter = new UsageMeterListDialogAdapter(getActivity(), meterList, new OnMeterNumberSelectedCallback() {
            @Override
            public void onMeterNumberSelected(UsageMultiMeterDataset meterDataset) {
                dialog[0].dismiss();
                // indexOf finds the chosen row only if the adapter hands back one of these same
                // list objects.
                selectedMeterIndex = meterList.indexOf(meterDataset);
                onMeterChanged();
            }
        });
        dialog[0] = showListDialog(label(R.string.Usage_SelectMeterNumber, "Select meter"), adapter);
    }

    private void showCampaignDialog() {
        if (campaignList == null || campaignList.isEmpty()) {
            return;
        }
        for (DRCampainList campaign : campaignList) {
            // Compared by reference, so only the exact object held in selectedCampaign is marked.
            campaign.setSelected(campaign == selectedCampaign);
        }
        final AlertDialog[] dialog = new AlertDialog[1];
        UsageCampainListDialogAdapter adapter = new UsageCampainListDialogAdapter(getActivity(), campaignList, new OnCampainSelectedCallback() {
            @Override
            public void onCampainSelected(DRCampainList campaign) {
                dialog[0].dismiss();
                // Picking a campaign updates its name and visibility and then reloads its usage.
                // Picking the current campaign again still reloads.
                selectCampaign(campaign);
                getDrUsage();
            }
        });
        dialog[0] = showListDialog(label(R.string.Usage_SelectCampaign, "Select campaign"), adapter);
    }

    private AlertDialog showListDialog(String title, RecyclerView.Adapter<?> adapter) {
        // Inflated without a parent because the dialog supplies its own container through setView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_usage_selection_list, null);
        ((TextView) view.findViewById(R.id.txtDialogTitle)).setText(title);
        RecyclerView recyclerView = view.findViewById(R.id.rvSelectionList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        // getWindow is used after create(), so the window exists. The animation style is set
        // before show so that it applies to this showing.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_usage;
        dialog.show();
        return dialog;
    }

    /**
     * Periods offered: 15 minutes, hourly and daily for interval (AMI) meters, then monthly (or
     * bi-monthly water where that is switched on) and seasonal. Solar shows its last days only.
     */
    private void setUpTimeTabs() {
        // Cleared first because this runs again on every meter change.
        timeTabs.clear();
        if (isSolar()) {
            llTimeTabs.setVisibility(View.GONE);
            return;
        }
        if (isSelectedMeterAmi()) {
            addTimeTab(TimeTabItem.TIME_15_MIN, label(R.string.Usage_15Min, "15 Min"));
            addTimeTab(TimeTabItem.TIME_HOURLY, label(R.string.Usage_Hourly, "Hourly"));
            addTimeTab(TimeTabItem.TIME_DAY, label(R.string.Usage_Daily, "Daily"));
        }
        if (isWater() && getDBNew().isFeatureShown("Water.BiMonthly")) {
            addTimeTab(TimeTabItem.TIME_BIO_MONTHLY, label(R.string.Usage_BiMonthly, "Bi-Monthly"));
        } else {
            addTimeTab(TimeTabItem.TIME_MONTH, label(R.string.Usage_Monthly, "Monthly"));
        }
        addTimeTab(TimeTabItem.TIME_SESSION, label(R.string.Usage_Seasonal, "Seasonal"));

        // Checks whether the previous period is still offered by the tabs just built.
        boolean found = false;
        for (TimeTabItem item : timeTabs) {
            found |= item.getSection() == selectedTimeSection;
        }
        // If it is not offered, for example when 15 Min was selected and the new meter is not AMI,
        // the second-to-last tab is chosen. Seasonal is always added last, so that tab is always
        // monthly or bi-monthly.
        if (!found) {
            selectedTimeSection = timeTabs.get(timeTabs.size() - 2).getSection();
        }
        drawTimeTabs();
    }

    private void addTimeTab(int section, String text) {
        TimeTabItem item = new TimeTabItem();
        item.setSection(section);
        item.setTimeText(text);
        timeTabs.add(item);
    }

    private void drawTimeTabs() {
        // Every tab view is rebuilt so the selected styling follows selectedTimeSection.
        llTimeTabs.removeAllViews();
        for (final TimeTabItem item : timeTabs) {
            item.setSelected(item.getSection() == selectedTimeSection);
            TextView tab = createTab(item.getTimeText(), item.isSelected());
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the current period does nothing. A new period clears selectedDate so
                    // the next request asks for no particular day, then redraws and reloads.
                    if (selectedTimeSection != item.getSection()) {
                        selectedTimeSection = item.getSection();
                        selectedDate = "";
                        drawTimeTabs();
                        getUsageData();
                    }
                }
            });
            llTimeTabs.addView(tab);
        }
        llTimeTabs.setVisibility(View.VISIBLE);
    }

    private TextView createTab(String text, boolean selected) {
        TextView tab = new TextView(getActivity());
        // Zero width with weight 1 shares the row equally among all tabs.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        tab.setLayoutParams(params);
        tab.setGravity(Gravity.CENTER);
        int padding = Constant.Companion.getPixels(TypedValue.COMPLEX_UNIT_DIP, 8f);
        tab.setPadding(padding, padding, padding, padding);
        tab.setText(text);
        // The selected tab is white and bold, and the others use the unselected unit colour.
        tab.setTextColor(selected ? Color.WHITE : ContextCompat.getColor(getActivity(), R.color.usage_unselected_unit_color));
        tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        return tab;
    }

    /**
     * The units each utility offers: kWh, HCF and gallons, CCF, each with dollars where switched
     * on. With none switched on the usage unit alone is shown.
     */
    private void setUpUnits() {
        units.clear();
        if (isPower()) {
            if (getDBNew().isFeatureShown("Power.kWh")) units.add(UNIT_USAGE);
            if (getDBNew().isFeatureShown("Power.$")) units.add(UNIT_DOLLAR);
        } else if (isWater()) {
            if (getDBNew().isFeatureShown("Water.HCF")) units.add(UNIT_USAGE);
            if (getDBNew().isFeatureShown("Water.GAL")) units.add(UNIT_GALLON);
            if (getDBNew().isFeatureShown("Water.$")) units.add(UNIT_DOLLAR);
        } else if (isGas()) {
            if (getDBNew().isFeatureShown("Gas.CCF")) units.add(UNIT_USAGE);
            if (getDBNew().isFeatureShown("Gas.$")) units.add(UNIT_DOLLAR);
        }
        if (units.isEmpty()) {
            units.add(UNIT_USAGE);
        }
        // The first offered unit becomes the selection, in the order added: usage unit, then
        // gallons, then dollars. For example, water with HCF off and gallons on starts on gallons.
        selectedUnit = units.get(0);
        drawUnitTabs();
    }

    private void drawUnitTabs() {
        llUnitTabs.removeAllViews();
        // A single unit needs no tabs, because it is already the selection.
        if (units.size() < 2) {
            llUnitTabs.setVisibility(View.GONE);
            return;
        }
        for (final Integer unit : units) {
            // unit is an Integer and selectedUnit an int, so == unboxes and compares values. The
            // same holds in the click check below.
            TextView tab = createTab(getUnitName(unit), unit == selectedUnit);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedUnit != unit) {
                        selectedUnit = unit;
                        drawUnitTabs();
                        getUsageData();
                    }
                }
            });
            llUnitTabs.addView(tab);
        }
        llUnitTabs.setVisibility(View.VISIBLE);
    }

    private String getUnitName(int unit) {
        // Dollars and gallons come first. Otherwise the usage unit follows the utility, and kWh is
        // the default, which also covers solar.
        if (unit == UNIT_DOLLAR) return label(R.string.ugase_dollar, Utils.getCurrencySymbol());
        if (unit == UNIT_GALLON) return label(R.string.Usage_Gal, "GAL");
        if (isWater()) return label(R.string.Usage_HCF, "HCF");
        if (isGas()) return label(R.string.Usage_CCF, "CCF");
        return label(R.string.ugase_kWh, "kWh");
    }

    /**
     * The request's unit code: K for the usage unit, D for dollars, G for gallons.
     */
    private String getUnitCode() {
        if (selectedUnit == UNIT_DOLLAR) return "D";
        if (selectedUnit == UNIT_GALLON) return "G";
        return "K";
    }

    /**
     * The suffix of the top values: the currency symbol goes before the number, the units after.
     */
    private void setTopValueExtension() {
        if (selectedUnit == UNIT_DOLLAR) {
            topValueExtension = Utils.getCurrencySymbol() + " ";
        } else if (selectedUnit == UNIT_GALLON) {
            topValueExtension = " GAL";
        } else if (isWater()) {
            topValueExtension = " HCF";
        } else if (isGas()) {
            topValueExtension = " CCF";
        } else {
            topValueExtension = " kWh";
        }
    }

    private void setYAxisTitle() {
        String title;
        if (selectedUnit == UNIT_DOLLAR) {
            // The "$" in the translated title is swapped for the device's currency symbol. For
            // example, "Cost ($)" becomes "Cost (€)" when the symbol is €.
            title = label(R.string.Usage_Nrml_Dollar, "Cost ($)").replace("$", Utils.getCurrencySymbol());
        } else if (selectedUnit == UNIT_GALLON) {
            title = label(R.string.Usage_Nrml_Galon, "Gallons");
        } else if (isWater()) {
            title = label(R.string.Usage_Nrml_HCF, "HCF");
        } else if (isGas()) {
            title = label(R.string.Usage_Nrml_Gas, "CCF");
        } else {
            title = label(R.string.Usage_NrmlKwh, "kWh");
        }
        tv_YAxisTital.setText(title);
        tv_YAxisTital.setVisibility(View.VISIBLE);
    }

    /**
     * The request mode of the selected period, one of UsageConstant's interval codes.
     */
    private String getMode() {
        switch (selectedTimeSection) {
            case TimeTabItem.TIME_15_MIN:
                return UsageConstant.MINUTE;
            case TimeTabItem.TIME_HOURLY:
                return UsageConstant.HOURLY;
            case TimeTabItem.TIME_DAY:
                return UsageConstant.DAILY;
            case TimeTabItem.TIME_SESSION:
                return UsageConstant.SEASONAL;
            case TimeTabItem.TIME_BIO_MONTHLY:
                return UsageConstant.BiMonthly;
            // Monthly also covers any section not listed above.
            default:
                return UsageConstant.MONTHLY;
        }
    }

    /**
     * Only the day-based periods (15 minutes, hourly, daily) are asked for a chosen day.
     */
    private boolean isDateSelectable() {
        return !isSolar() && !isDemandResponse() && (selectedTimeSection == TimeTabItem.TIME_15_MIN
                || selectedTimeSection == TimeTabItem.TIME_HOURLY || selectedTimeSection == TimeTabItem.TIME_DAY);
    }

    private void showDatePicker() {
        if (!isDateSelectable()) {
            return;
        }
        // The picked day goes into selectedDate, and the reload uses the current meter, period and
        // unit.
        UsageDatePickerFragment picker = new UsageDatePickerFragment(new UsageDatePickerFragment.OnDatePickerSelection() {
            @Override
            public void onDateSelected(String date) {
                selectedDate = date;
                getUsageData();
            }
        });
        // Shown with the activity's platform FragmentManager, not the support manager used by
        // UsageGraphActivity.
        picker.show(getActivity().getFragmentManager(), "UsageDatePicker");
    }

    private void selectCampaign(DRCampainList campaign) {
        selectedCampaign = campaign;
        // A null campaign clears the name and hides the chooser, as happens when the campaign list
        // comes back empty.
        txtCampaignName.setText(campaign == null ? "" : campaign.getCampaignName());
        llCampaignLayout.setVisibility(campaign == null ? View.GONE : View.VISIBLE);
    }

    // ---- requests ----

    private void getUsageData() {
        // usageManager is null before onCreateView. Demand response loads through getDrUsage
        // instead.
        if (usageManager == null || isDemandResponse()) {
            return;
        }
        // The suffix and axis title are set from the current unit before the request, so they
        // describe the numbers that come back.
        setTopValueExtension();
        setYAxisTitle();
        // Solar sends an empty mode, and getXLabel then labels its rows by generation date.
        String mode = isSolar() ? "" : getMode();
        // Outside the day-based periods no day is sent, whatever selectedDate holds.
        String date = isDateSelectable() ? selectedDate : "";
        // The date row only reacts to taps while a day can be chosen. showDatePicker also checks
        // this itself.
        llDateLayout.setClickable(isDateSelectable());
        SCMProgressDialog.showProgressDialog(getActivity());
        // Answered in onAPIResponse under the GETUSAGEDATA tag, or through one of the error
        // callbacks.
        usageManager.getUsageData(UsageConstant.GETUSAGEDATA, getAccountNumber(), getUnitCode(), mode, getSelectedMeterNumber(),
                getUserId(), getLanguageCode(), getUsageType(), false, date);
    }

    private void getDrUsage() {
        // There is nothing to ask until a campaign is selected. The campaign list answer selects
        // the first one.
        if (selectedCampaign == null) {
            return;
        }
        SCMProgressDialog.showProgressDialog(getActivity());
        usageManager.getDractualandexpectedUsage(UsageConstant.DRACTUAL_EXPECTED_USAGE_TAG, getAccountNumber(), getUtcOffset(),
                selectedCampaign.getCampaignId(), "", "");
    }

    @Override
    public void onAPIResponse(AppData appData, String tag) {
        // Every request shows the progress dialog, so every result hides it first, even when the
        // view is already gone.
        SCMProgressDialog.hideProgressDialog();
        // A result arriving after the view is destroyed is ignored, because the handlers below
        // write into the view fields.
        if (getView() == null || tag == null) {
            return;
        }
        // A failure shows the server's message when one exists. It also empties the chart, legend
        // and top values, so old numbers do not stay under new choices.
        if (appData == null || !appData.isSucceeded()) {
            if (appData != null) {
                Utils.showAlert(getActivity(), appData.getErrorMessage());
            }
            clearChart();
            return;
        }
        Object data = appData.getData();
        // Both the tag and the data's type must match. A result matching neither branch is ignored
        // without clearing anything.
        if (tag.equals(UsageConstant.GETALLMETER_NEW) && data instanceof GetAllMeterDataSet) {
            onMetersLoaded((GetAllMeterDataSet) data);
        } else if (tag.equals(UsageConstant.GETUSAGEDATA) && data instanceof UsageDataset) {
            showUsage((UsageDataset) data);
        } else if (tag.equals(UsageConstant.DRCAMPAINLIST_TAG) && data instanceof List) {
            // Copied into a list the fragment owns. Once it is set, campaignList is no longer
            // null, so later tab changes skip the campaign request.
            campaignList = new ArrayList<>();
            for (Object campaign : (List<?>) data) {
                campaignList.add((DRCampainList) campaign);
            }
            // With no campaigns, the chooser is hidden and the chart shows only its no-data text.
            if (campaignList.isEmpty()) {
                selectCampaign(null);
                clearChart();
            } else {
                // The first campaign is chosen by default and its usage is requested at once.
                selectCampaign(campaignList.get(0));
                getDrUsage();
            }
        } else if (tag.equals(UsageConstant.DRACTUAL_EXPECTED_USAGE_TAG) && data instanceof DRExpectedActualUsageData) {
            showDrUsage((DRExpectedActualUsageData) data);
        }
    }

    @Override
    public void onRequestFormatException(String message, String tag) {
        // Only hides the progress dialog, so the chart keeps whatever it showed before.
        SCMProgressDialog.hideProgressDialog();
    }

    @Override
    public void onInternalServerError(String message, String tag) {
        SCMProgressDialog.hideProgressDialog();
        // Detached from the activity, there is nothing to alert or clear.
        if (getActivity() == null) {
            return;
        }
        // The no-network message gets the activity's network alert instead of the raw text. That
        // cast needs a BaseActivity host.
        if (MessageConstants.NO_NETWORK_MESSAGE.equalsIgnoreCase(message)) {
            ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
        } else {
            Utils.showAlert(getActivity(), message);
        }
        // The chart is cleared only while the view exists, and only after the alert has been
        // shown.
        if (getView() != null) {
            clearChart();
        }
    }

    @Override
    public void onAPIParsingException(org.json.JSONException exception, String tag) {
        SCMProgressDialog.hideProgressDialog();
    }

    // ---- drawing ----

    private void setDecimalFormat(int places) {
        // Places from 1 to 4 build a pattern with that many fixed decimals. For example, 3 gives
        // "#0.000", so 1234.5 prints as "1234.500". Zero turns decimals off. Other counts keep the
        // previous pattern but still set decimalPlaces and isDecimal.
        decimalPlaces = places;
        isDecimal = places != 0;
        if (places > 0 && places <= 4) {
            StringBuilder pattern = new StringBuilder("#0.");
            for (int i = 0; i < places; i++) {
                pattern.append('0');
            }
            noFormat = new DecimalFormat(pattern.toString());
        }
    }

    private float toFloat(String value) {
        return (float) SCMUtils.parseDouble(value);
    }

    private int toColor(String color, int fallback) {
        // An empty string and an unparseable one, on which Color.parseColor throws, both give the
        // fallback. Forms like "#RRGGBB" or "#AARRGGBB" parse.
        try {
            if (!SCMUtils.isEmpty(color)) {
                return Color.parseColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fallback;
    }

    /**
     * The x label of one usage row for the period shown.
     */
    private String getXLabel(UsageChartDataSet row) {
        if (isSolar()) {
            return shortDate(row.getGenerationDate());
        }
        switch (selectedTimeSection) {
            case TimeTabItem.TIME_15_MIN:
            case TimeTabItem.TIME_HOURLY:
                // Intraday rows use the hour text when there is one, otherwise the short day.
                return SCMUtils.isEmpty(row.getHourly()) ? shortDate(row.getUsageDate()) : row.getHourly();
            case TimeTabItem.TIME_DAY:
                return shortDate(row.getUsageDate());
            case TimeTabItem.TIME_SESSION:
                // Seasons fall back to the month text when no season name is sent.
                return SCMUtils.isEmpty(row.getSeasonName()) ? row.getMonth() : row.getSeasonName();
            default:
                // Months go through the host activity's setMonth. Rows without a month use the
                // short day instead.
                String month = SCMUtils.isEmpty(row.getMonth()) ? shortDate(row.getUsageDate()) : ((BaseActivity) getActivity()).setMonth(row.getMonth());
                return month;
        }
    }

    /**
     * "MM/dd/yyyy..." becomes "MM/dd"; anything else is kept.
     */
    private String shortDate(String date) {
        if (date == null) {
            return "";
        }
        // The text is split on slash, space, T or hyphen. A value shaped MM/dd/yyyy hh:mm gives
        // four parts and keeps the first two, as MM/dd. A text without a slash, or with its first
        // slash at index 0, is returned unchanged.
        String[] parts = date.trim().split("[/ T-]");
        if (parts.length >= 3 && date.indexOf('/') > 0) {
            return parts[0] + "/" + parts[1];
        }
        return date;
    }

    private void showUsage(UsageDataset usage) {
        setDecimalFormat(usage.getUpToDecimalPlaces());
        // Dollar amounts always show two decimals, whatever precision the response gives.
        if (selectedUnit == UNIT_DOLLAR) {
            setDecimalFormat(2);
        }
        String from = usage.getFromDate(), to = usage.getToDate();
        // Shows "from - to" when either end is present, with a missing end left empty. With
        // neither end, the chosen day is shown, which is empty unless a day was picked.
        if (!SCMUtils.isEmpty(from) || !SCMUtils.isEmpty(to)) {
            txtPeriodDetail.setText((from == null ? "" : from) + " - " + (to == null ? "" : to));
        } else {
            txtPeriodDetail.setText(selectedDate);
        }

        ArrayList<Float> values = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        // White is the colour for any bar whose row has no usable colour code.
        int defaultColor = ContextCompat.getColor(getActivity(), R.color.white);
        // Solar rows fall back to the response's generation colour, which itself falls back to
        // white.
        int solarColor = toColor(usage.getSolarGenerationColor(), defaultColor);
        if (usage.getUsageChartDataSets() != null) {
            // One bar per row, in response order. Values, colours and labels stay aligned by
            // index, which the x-axis label formatter relies on.
            for (UsageChartDataSet row : usage.getUsageChartDataSets()) {
                if (isSolar()) {
                    values.add(toFloat(row.getGenerationValue()));
                    colors.add(toColor(row.getGnerationValueColorCode(), solarColor));
                } else {
                    values.add(toFloat(row.getUsageValue()));
                    colors.add(toColor(row.getUsageColorCode(), defaultColor));
                }
                labels.add(getXLabel(row));
            }
        }
        // Plain usage has no line series, so the line arguments are null and 0.
        drawChart(values, colors, null, 0, labels);
        showLegend(usage);

        ArrayList<UsageTopValueDataset> topValues = new ArrayList<>();
        // Solar shows only the average and highest values.
        if (!isSolar()) {
            // So-far and projected values each depend on their own feature switch. Peak load and
            // load factor below appear only for power, and only when the response has them.
            if (getDBNew().isFeatureShown("Usage.SoFar")) {
                topValues.add(new UsageTopValueDataset(label(R.string.CurrentUsage, "Current usage"), usage.getSoFar(),
                        label(R.string.Usage_SoFarThisMonth, "So far this month"), true, usage.getSoFarColorCode(), topValueExtension));
            }
            if (getDBNew().isFeatureShown("ProjectUsage")) {
                topValues.add(new UsageTopValueDataset(label(R.string.ProjectedUsage, "Projected usage"), usage.getExpectedUsage(),
                        label(R.string.Usage_ProjectedUsage, "Projected usage this month"), true, usage.getExpectedUsageColorCode(), topValueExtension));
            }
            // Peak load always uses a " kW" suffix whatever unit is selected, and load factor uses
            // none.
            if (isPower() && !SCMUtils.isEmpty(usage.getPeakLoad())) {
                topValues.add(new UsageTopValueDataset(label(R.string.Usage_maxdemand_msg, "Peak load"), usage.getPeakLoad(),
                        "", false, usage.getPeakLoadColorCode(), " kW"));
            }
            if (isPower() && !SCMUtils.isEmpty(usage.getLoadFactor())) {
                topValues.add(new UsageTopValueDataset(label(R.string.Usage_loadFactor, "Load factor"), usage.getLoadFactor(),
                        "", false, usage.getLoadFactorColorCode(), ""));
            }
        }
        topValues.add(new UsageTopValueDataset(label(R.string.Usage_AverageUsage, "Average"), usage.getAverage(),
                "", false, usage.getAverageColorCode(), topValueExtension));
        topValues.add(new UsageTopValueDataset(label(R.string.Usage_HighestThisYear, "Highest"), usage.getHighest(),
                "", false, usage.getHighestColorCode(), topValueExtension));
        showTopValues(topValues);
    }

    private void showDrUsage(DRExpectedActualUsageData drUsage) {
        txtPeriodDetail.setText((drUsage.getFromDate() == null ? "" : drUsage.getFromDate()) + " - "
                + (drUsage.getToDate() == null ? "" : drUsage.getToDate()));
        // Actual rows give the bars, their colours and the labels. Expected rows give only line
        // points, placed by their own index, so they line up with the bars only when both lists
        // share the same order.
        ArrayList<Float> actual = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        ArrayList<Float> expected = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        int actualColor = ContextCompat.getColor(getActivity(), R.color.white);
        int expectedColor = ContextCompat.getColor(getActivity(), R.color.Orange);
        if (drUsage.getActualUsagedata() != null) {
            for (DrUsageData row : drUsage.getActualUsagedata()) {
                actual.add(toFloat(row.getTotalUsages()));
                colors.add(toColor(row.getColor(), actualColor));
                labels.add(shortDate(row.getUsageDate()));
            }
        }
        if (drUsage.getExpectedUsagedata() != null) {
            for (DrUsageData row : drUsage.getExpectedUsagedata()) {
                expected.add(toFloat(row.getExpectedUsage()));
                // The expected line has one colour: the last row with a colour code decides it,
                // and orange is used otherwise.
                if (!SCMUtils.isEmpty(row.getColor())) {
                    expectedColor = toColor(row.getColor(), expectedColor);
                }
            }
        }
        // Demand response figures are always shown in kWh, whatever unit the usage tabs use.
        topValueExtension = " kWh";
        tv_YAxisTital.setText(label(R.string.Usage_NrmlKwh, "kWh"));
        tv_YAxisTital.setVisibility(View.VISIBLE);
        drawChart(actual, colors, expected, expectedColor, labels);

        ll_LegendLayout.removeAllViews();
        // The actual-usage legend dot takes the first bar's colour, or white when there are no
        // bars.
        addLegend(label(R.string.Usage_DR_ActualUsage, "Actual usage"), colors.isEmpty() ? actualColor : colors.get(0));
        addLegend(label(R.string.Usage_DR_ExpectedUsage, "Expected usage"), expectedColor);

        ArrayList<UsageTopValueDataset> topValues = new ArrayList<>();
        topValues.add(new UsageTopValueDataset(label(R.string.Usage_DR_ActualUsage, "Actual usage"), drUsage.getTotalActualUsage(), "", false, "", topValueExtension));
        topValues.add(new UsageTopValueDataset(label(R.string.Usage_DR_ExpectedUsage, "Expected usage"), drUsage.getTotalExpected(), "", false, "", topValueExtension));
        // TopValueAdapter shows the participation count as it comes, matched by this title.
        topValues.add(new UsageTopValueDataset(getDBNew().getControlText(getString(R.string.ML_DR_EVENT_PARTICIPATED), getLanguageCode()),
                drUsage.getEventParticiapeted(), "", false, "", ""));
        // Event savings carry the currency symbol as their suffix instead of a unit.
        topValues.add(new UsageTopValueDataset(label(R.string.ML_DR_Event_Savings, "Event savings"), drUsage.getTotalSaving(), "", false, "", Utils.getCurrencySymbol()));
        showTopValues(topValues);
    }

    private void clearChart() {
        // An empty value list makes drawChart stop after showing the no-data text.
        drawChart(new ArrayList<Float>(), new ArrayList<Integer>(), null, 0, new ArrayList<String>());
        ll_LegendLayout.removeAllViews();
        showTopValues(new ArrayList<UsageTopValueDataset>());
    }

    /**
     * Legend of the usage bands (low, average, high) or, for solar, of the generation.
     */
    private void showLegend(UsageDataset usage) {
        ll_LegendLayout.removeAllViews();
        int white = ContextCompat.getColor(getActivity(), R.color.white);
        if (isSolar()) {
            addLegend(label(R.string.Usage_NavigationSolar, "Solar generation"), toColor(usage.getSolarGenerationColor(), white));
            return;
        }
        // The three bands use the response's low, mid and high colours, and any that do not parse
        // are white.
        addLegend(label(R.string.Usage_LowUsage, "Low usage"), toColor(usage.getLowColor(), white));
        addLegend(label(R.string.Usage_AverageUsage, "Average usage"), toColor(usage.getMidColor(), white));
        addLegend(label(R.string.Usage_HighUsage, "High usage"), toColor(usage.getHighColor(), white));
    }

    private void addLegend(String text, int color) {
        LinearLayout legend = new LinearLayout(getActivity());
        legend.setOrientation(LinearLayout.HORIZONTAL);
        legend.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(Constant.Companion.getPixels(TypedValue.COMPLEX_UNIT_DIP, 8f),
                Constant.Companion.getPixels(TypedValue.COMPLEX_UNIT_DIP, 8f));
        dotParams.leftMargin = Constant.Companion.getPixels(TypedValue.COMPLEX_UNIT_DIP, 3f);
        // Each legend entry is an 8dp oval dot followed by a white label, appended in call order.
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        ImageView image = new ImageView(getActivity());
        image.setBackground(dot);
        image.setLayoutParams(dotParams);
        legend.addView(image);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = Constant.Companion.getPixels(TypedValue.COMPLEX_UNIT_DIP, 3f);
        textParams.rightMargin = Constant.Companion.getPixels(TypedValue.COMPLEX_UNIT_DIP, 10f);
        TextView textView = new TextView(getActivity());
        textView.setLayoutParams(textParams);
        textView.setTextColor(Color.WHITE);
        textView.setText(text);
        legend.addView(textView);
        ll_LegendLayout.addView(legend);
    }

    private void showTopValues(final ArrayList<UsageTopValueDataset> topValues) {
        // A new adapter is made each time with the current number format, so a format changed by
        // this response applies to every value.
        TopValueAdapter adapter = new TopValueAdapter(getActivity(), topValues, isDecimal, noFormat, decimalPlaces,
                label(R.string.Usage_Na, "NA"), label(R.string.Usage_loadFactor, "Load factor"));
        rvTopValues.setAdapter(adapter);
        // The arrows are reset for the first item in view. The right arrow shows only with more
        // than two values, so four values start with just the right arrow.
        leftArrow.setVisibility(View.INVISIBLE);
        rightArrow.setVisibility(topValues.size() > 2 ? View.VISIBLE : View.INVISIBLE);
        // Old listeners are removed first, because each one holds an earlier list, and otherwise
        // every load would add another.
        rvTopValues.clearOnScrollListeners();
        rvTopValues.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (topValues.size() <= 2) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // An arrow shows while any item is not completely visible on its side. For
                // example, with items 1 and 2 fully shown out of 4, both arrows show.
                leftArrow.setVisibility(layoutManager.findFirstCompletelyVisibleItemPosition() > 0 ? View.VISIBLE : View.INVISIBLE);
                rightArrow.setVisibility(layoutManager.findLastCompletelyVisibleItemPosition() < topValues.size() - 1 ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    /**
     * Draws the bars (one colour each) and, when given, a line on the same axis, into a new chart.
     */
    private void drawChart(ArrayList<Float> values, ArrayList<Integer> colors, ArrayList<Float> lineValues, int lineColor, final ArrayList<String> labels) {
        // A fresh chart replaces the previous one on every draw, so no data, zoom or settings
        // carry over.
        ll_drawChartlayout.removeAllViews();
        mChart = new CombinedChart(getActivity());
        mChart.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mChart.setNoDataText(label(R.string.Usage_nodata, "No data available"));
        mChart.setNoDataTextColor(Color.WHITE);
        ll_drawChartlayout.addView(mChart);
        // An empty chart gets only the no-data text and none of the axis setup.
        if (values.isEmpty()) {
            mChart.invalidate();
            return;
        }
        mChart.setDrawBarShadow(false);
        mChart.setHighlightFullBarEnabled(false);
        mChart.getDescription().setEnabled(false);
        mChart.setBackgroundColor(Color.TRANSPARENT);
        mChart.setDrawGridBackground(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setPinchZoom(true);

        // The axis top covers both the bars and the line. Collections.max is safe here because the
        // empty case returned above.
        float max = Collections.max(values);
        if (lineValues != null && !lineValues.isEmpty()) {
            max = Math.max(max, Collections.max(lineValues));
        }
        int white = Color.WHITE;
        float textSize = getResources().getInteger(R.integer.textsize_usage_axis);
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawZeroLine(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setLabelCount(6);
        leftAxis.setAxisMinimum(0f);
        // 10% headroom above the tallest value; an all-zero chart still gets a scale.
        leftAxis.setAxisMaximum(max > 0 ? max * 1.1f : 1f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextColor(white);
        leftAxis.setTextSize(textSize);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Axis labels use the same decimals as the top values.
                return SCMUtils.convertToDecimal("" + value, true, decimalPlaces, isDecimal, noFormat);
            }
        });
        mChart.getAxisRight().setEnabled(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextColor(white);
        xAxis.setTextSize(textSize);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setCenterAxisLabels(false);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Bars sit at x = 0, 1, 2 and so on, so rounding gives the label index. Positions
                // outside the labels, such as the padding at -0.5, get an empty label.
                int index = Math.round(value);
                return index >= 0 && index < labels.size() ? labels.get(index) : "";
            }
        });

        CombinedData data = new CombinedData();
        data.setData(generateBarData(values, colors));
        if (lineValues != null && !lineValues.isEmpty()) {
            data.setData(generateLineData(lineValues, lineColor));
        }
        // setData must come before the x range below, which reads the extent of the data.
        mChart.animateX(2500);
        mChart.animateY(2500, Easing.EasingOption.EaseInOutQuart);
        mChart.getLegend().setEnabled(false);
        mChart.setData(data);
        // Half a bar of room on the left and more on the right, so the outer bars are not cut off.
        xAxis.setAxisMaximum(data.getXMax() + 0.5f);
        xAxis.setAxisMinimum(data.getXMin() - 0.5f);
        // Exactly six bar slots are in view at once. For example, 12 bars span -0.5 to 11.5 and
        // show half of them, and the rest is reached by scrolling.
        mChart.setVisibleXRange(6, 6);
        mChart.invalidate();
    }

    private BarData generateBarData(ArrayList<Float> values, ArrayList<Integer> colors) {
        BarData barData = new BarData();
        ArrayList<BarEntry> entries = new ArrayList<>();
        int[] barColors = new int[values.size()];
        for (int index = 0; index < values.size(); index++) {
            entries.add(new BarEntry(index, values.get(index)));
            // A bar without a colour of its own is white.
            barColors[index] = index < colors.size() ? colors.get(index) : Color.WHITE;
        }
        BarDataSet set = new BarDataSet(entries, "");
        set.setColors(barColors);
        set.setDrawValues(false);
        set.setValueTextColor(Color.WHITE);
        set.setValueTextSize(8f);
        // Each bar takes half of its unit slot.
        barData.setBarWidth(0.5f);
        barData.addDataSet(set);
        return barData;
    }

    private LineData generateLineData(ArrayList<Float> lineValues, int lineColor) {
        LineData lineData = new LineData();
        ArrayList<Entry> entries = new ArrayList<>();
        for (int index = 0; index < lineValues.size(); index++) {
            // Line points use the same 0-based x as the bars.
            entries.add(new Entry(index, lineValues.get(index)));
        }
        LineDataSet set = new LineDataSet(entries, "");
        set.setLineWidth(2f);
        set.setColor(lineColor);
        set.setCircleColor(lineColor);
        set.setCircleRadius(3f);
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setDrawValues(false);
        // Tied to the left axis, the only one enabled, so the bars and the line share one scale.
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineData.addDataSet(set);
        return lineData;
    }
}
