/*
 * Charts one utility's usage or spending against the comparison series the feature flags allow,
 * such as previous, ZIP and utility lists. onCreate reads the utility type from the launching
 * intent. setHideShow then builds the comparison choices and picks a default unit, and ends by
 * calling selectDollerKwhGL, which styles the unit tabs and sends the compare request.
 * onAPIResponse hands the reply to compareDataResponse, which stores series, colours and number
 * format in fields shared with BaseCompareActivity, then changeUnit redraws the chart for the
 * selected comparison. Changing the unit tab sends a new request; picking a comparison from the
 * dialog only redraws.
 */
package com.pelnelio.enstar.Compare.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.Compare.model.data.CompareMainDataset;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;

public class CompareSpendingActivity extends BaseCompareActivity implements View.OnClickListener {
    private TextView txtUnitTital, tv_back, tv_disclaimer, txtButtonDoller, tv_arrow_unit, txtButtonHcf, txtButtongallon, tv_read_more;
    /**
     * Localised comparison labels, rebuilt by setHideShow in the fixed order Me, ZIP, Utility, All
     * and filtered by feature flags; a dialog index maps straight onto this list because the
     * dialog is built from it.
     */
    private ArrayList<String> UnitItems = new ArrayList<>();
    private Context mContext;
    private LinearLayout ll_drawChartlayout, ll_unitLayout, ll_dollar, ll_hcf, ll_gallon;
    private View viewDoller, viewHcf, viewGallon;
    /**
     * Index into UnitItems of the comparison in view. It starts at 0, so the first enabled
     * comparison is shown first, and it survives each refetch so compareDataResponse can reapply
     * the same choice.
     */
    private int FlagUnitDailogPosition = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comapre_spending);
        // initView must run before setHideShow, which toggles the views it looks up, and setModule
        // must run before setHideShow, which picks unit tabs by utility type.
        initView();
        setModule();
        setHideShow();
        // Builds an empty chart before any data arrives; changeUnit rebuilds it each time a
        // comparison is applied.
        getCombinedChart(ll_drawChartlayout);

        try {
            // A failure while applying the theme colour is only logged, so the screen still opens.
            SCMUtils.setViewBackgroundByGivenColor(findViewById(R.id.lnListLayout),
                    getSharedpref().loadThemeColor());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initView() {
        mContext = CompareSpendingActivity.this;
        txtUnitTital = (TextView) findViewById(R.id.txtUnitTital);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_YAxisTital = (TextView) findViewById(R.id.tv_YAxisTital);
        txtPeriodDetail = (TextView) findViewById(R.id.txtPeriodDetail);
        tvCalenderIcon = (TextView) findViewById(R.id.tvCalenderIcon);
        tv_disclaimer = (TextView) findViewById(R.id.tv_disclaimer);
        txtButtonDoller = (TextView) findViewById(R.id.txtButtonDoller);
        tv_arrow_unit = (TextView) findViewById(R.id.tv_arrow_unit);
        txtButtonHcf = (TextView) findViewById(R.id.txtButtonHcf);
        txtButtongallon = (TextView) findViewById(R.id.txtButtongallon);
        tv_read_more = (TextView) findViewById(R.id.tv_read_more);
        ll_drawChartlayout = (LinearLayout) findViewById(R.id.ll_drawChartlayout);
        ll_LegendLayout = (LinearLayout) findViewById(R.id.ll_LegendLayout);
        leftArrow = (TextView) findViewById(R.id.leftArrow);
        rightArrow = (TextView) findViewById(R.id.rightArrow);
        // Sizes the chart container as soon as it is found; onConfigurationChanged repeats this
        // when the screen geometry changes.
        setChartLayoutParams(ll_drawChartlayout);
        ll_unitLayout = (LinearLayout) findViewById(R.id.ll_unitLayout);
        ll_periodDetail = (LinearLayout) findViewById(R.id.ll_periodDetail);
        ll_dollar = (LinearLayout) findViewById(R.id.ll_dollar);
        ll_hcf = (LinearLayout) findViewById(R.id.ll_hcf);
        ll_gallon = (LinearLayout) findViewById(R.id.ll_gallon);
        viewDoller = findViewById(R.id.viewDoller);
        viewHcf = findViewById(R.id.viewHcf);
        viewGallon = findViewById(R.id.viewGallon);

        //...Initialize TopValues Recyclerview...//
        rvTopValues = (RecyclerView) findViewById(R.id.rvTopValues);
        rvTopValues.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // Top values scroll sideways in a single row.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvTopValues.setLayoutManager(layoutManager);

        //...Close Initialize TopValues Recyclerview...//
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The action bar title is blanked so only the localised toolbar_title text shows.
        getSupportActionBar().setTitle("");

        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getDBNew().getControlText(getString(R.string.Compare), getLanguageCode()));
        // All these clicks route to onClick in this class, which switches on the view id.
        ll_unitLayout.setOnClickListener(this);
        ll_dollar.setOnClickListener(this);
        ll_hcf.setOnClickListener(this);
        ll_gallon.setOnClickListener(this);
        tvCalenderIcon.setOnClickListener(this);
        ll_periodDetail.setOnClickListener(this);
        try {
            // Errors in microphone setup or text collection are only logged, so view setup still
            // completes.
            setMicroPhone();
            setComponent(this);
            View view = findViewById(android.R.id.content);
            globalvariables.findAlltexts((ViewGroup) view);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setDecimalFormat() {
        switch (decimalPlaces) {
            case 0:
                isDecimal = false;
                break;
            case 1:
                isDecimal = true;
                noFormat = new DecimalFormat("#0.0");
                break;
            case 2:
                isDecimal = true;
                noFormat = new DecimalFormat("#0.00");
                break;
            case 3:
                isDecimal = true;
                noFormat = new DecimalFormat("#0.000");
                break;
            case 4:
                isDecimal = true;
                noFormat = new DecimalFormat("#0.0000");
                break;
        }
    }

    private void setModule() {
        // Power, Water and Gas map to 1, 2 and 3, matched without regard to case; any other value
        // leaves isPower_Water_Gas unchanged, so no utility branch in setHideShow applies.
        String Module = getIntent().getStringExtra("TabSelected");

        if (Module.equalsIgnoreCase("Power")) {
            isPower_Water_Gas = 1;

        } else if (Module.equalsIgnoreCase("Water")) {
            isPower_Water_Gas = 2;

        } else if (Module.equalsIgnoreCase("Gas")) {
            isPower_Water_Gas = 3;
        }
    }


    //...Apply the selected comparison unit...//
    private void changeUnit(int position) {
        // The legend is hidden and the chart recreated before the index check, so an out-of-range
        // position still clears the old chart but draws nothing.
        ll_LegendLayout.setVisibility(View.GONE);
        getCombinedChart(ll_drawChartlayout);
        String disclaimer = "";
        if (UnitItems != null && UnitItems.size() > position) {
            // Only a valid index is saved, so a later refetch keeps the last good choice.
            FlagUnitDailogPosition = position;
            String title = UnitItems.get(position);
            txtUnitTital.setText(title);
            // The chosen label is compared with freshly localised labels to set
            // isMe_Zip_Utility_All to 1 for Me, 2 for ZIP, 3 for Utility or 4 for All; if none
            // matches, the old value stays and the disclaimer is empty.
            if (title.equalsIgnoreCase(getDBNew().getControlText(getString(R.string.Compare_Me), getLanguageCode()))) {
                isMe_Zip_Utility_All = 1;
                disclaimer = getDBNew().getControlText(getString(R.string.Compare_CompareMeenablesto), getLanguageCode());

            } else if (title.equalsIgnoreCase(getDBNew().getControlText(getString(R.string.Compare_ZIP), getLanguageCode()))) {
                isMe_Zip_Utility_All = 2;
                disclaimer = getDBNew().getControlText(getString(R.string.Compare_Disclaimer_Zip), getLanguageCode());

            } else if (title.equalsIgnoreCase(getDBNew().getControlText(getString(R.string.Compare_Utility), getLanguageCode()))) {
                isMe_Zip_Utility_All = 3;
                disclaimer = getDBNew().getControlText(getString(R.string.Compare_Disclaimer_Utility), getLanguageCode());

            } else if (title.equalsIgnoreCase(getDBNew().getControlText(getString(R.string.Compare_All), getLanguageCode()))) {
                isMe_Zip_Utility_All = 4;
                disclaimer = getDBNew().getControlText(getString(R.string.Compare_Disclaimer_All), getLanguageCode());
            }
            showRangeLegend(ll_LegendLayout);
            // The disclaimer is filled only when the Compare.Disclaimer flag read in setHideShow
            // is on.
            if (isDisclaimerShow) {
                checkTextviewEllipsized(tv_disclaimer, tv_read_more, disclaimer);
            }
            drawChart();
        }
    }

    //...Unit Dailog listener..//
    DialogInterface.OnClickListener dialogeOnClick = new DialogInterface.OnClickListener() {
        // The picked row index is passed straight to changeUnit as a UnitItems position.
        @Override
        public void onClick(DialogInterface dialog, int which) {
            changeUnit(which);
        }
    };


    private void getCompareData() {
        // Each API callback in this class hides this dialog, whether the call succeeded or failed.
        SCMProgressDialog.showProgressDialog(mContext);
        String modules = "";
        // Units go to the server as letters: 1 is K, 2 is D and 3 is G; any other value sends an
        // empty string.
        if (isKwh_Doller_GL == 1) {
            modules = "K";

        } else if (isKwh_Doller_GL == 2) {
            modules = "D";

        } else if (isKwh_Doller_GL == 3) {
            modules = "G";
        }
        // Allocation is reset on each request and can turn on only for water in units 1 or 3 with
        // Water.WaterAllocation enabled; water priced in dollars keeps it false.
        isShowAllocation = false;
        if (isPower_Water_Gas == 1) {
            // Power sends module e and gas sends G, both without bimonthly; water sends w with the
            // Water.BiMonthly flag. All use the tag getCompareData, which onAPIResponse matches.
            compareManager.getCompareData("getCompareData", accountNo, userId, modules,
                    "e", getLanguageCode(), false);


        } else if (isPower_Water_Gas == 2) {
            if (isKwh_Doller_GL == 1 || isKwh_Doller_GL == 3) {
                isShowAllocation = isWaterAllocationEnable;
            } else {
                isShowAllocation = false;
            }
            compareManager.getCompareData("getCompareData", accountNo, userId, modules,
                    "w", getLanguageCode(), isBioMonthly);

        } else if (isPower_Water_Gas == 3) {
            compareManager.getCompareData("getCompareData", accountNo, userId, modules,
                    "G", getLanguageCode(), false);

        }
    }


    public void compareDataResponse(CompareMainDataset compareMainDataset) {
        // A null dataset clears all four series, and changeUnit still runs below, so the chart is
        // rebuilt with no data.
        if (compareMainDataset != null) {
            try {
                ChartType = compareMainDataset.getChartType();
                currentData = compareMainDataset.getCurrentList();
                // A series colour is taken from its first entry, and only when checkArrayNotNull
                // accepts the list.
                if (checkArrayNotNull(currentData)) {
                    currentColor = currentData.get(0).getColorCode();
                }
                // Series for comparisons whose flag is off are set to null rather than kept, so
                // drawChart gets nothing for them.
                if (compareMe) {
                    previousData = compareMainDataset.getPreviousList();
                    if (checkArrayNotNull(previousData)) {
                        previousColor = previousData.get(0).getColorCode();
                    }
                } else {
                    previousData = null;
                }
                if (compareUtility) {
                    utilityData = compareMainDataset.getUtilityList();
                    if (checkArrayNotNull(utilityData)) {
                        utilityColor = utilityData.get(0).getColorCode();
                    }
                } else {
                    utilityData = null;
                }
                if (compareZip) {
                    zipListData = compareMainDataset.getZipList();
                    if (checkArrayNotNull(zipListData)) {
                        zipColor = zipListData.get(0).getColorCode();
                    }
                } else {
                    zipListData = null;
                }
                soFarValue = compareMainDataset.getSoFar();
                projectedUsage = compareMainDataset.getExpectedUsage();
                soFarColor = compareMainDataset.getSoFarColorCode();
                projectedUsageColor = compareMainDataset.getExpectedUsageColorCode();
                // The decimal count must be stored before setDecimalFormat reads it.
                decimalPlaces = compareMainDataset.getUpToDecimalPlaces();
                waterAllocationColor = currentData.get(0).getAllocationColorCode();
                setDecimalFormat();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            currentData = null;
            previousData = null;
            utilityData = null;
            zipListData = null;
        }
        // Reapplies the comparison already in view, so new data is drawn without resetting the
        // user's choice.
        changeUnit(FlagUnitDailogPosition);
    }


    @Override
    public void onAPIResponse(AppData data, String Tag) {
        // Progress is hidden first whatever the outcome; a failed reply, a missing tag or data of
        // another type is dropped without a redraw.
        SCMProgressDialog.hideProgressDialog();
        if (data != null && Tag != null && data.isSucceeded()) {
            if (Tag.equals("getCompareData")) {
                Object object = data.getData();
                if (object != null && object instanceof CompareMainDataset) {
                    CompareMainDataset compareMainDataset = (CompareMainDataset) object;
                    compareDataResponse(compareMainDataset);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_periodDetail:
                monthDailog();
                break;

            case R.id.tvCalenderIcon:
                monthDailog();
                break;

            case R.id.ll_unitLayout:
                // The picker opens only with two or more choices, the same case in which
                // setHideShow keeps the arrow visible. Opening it hides the Y axis title and the
                // period row.
                if (checkArrayNotNull(UnitItems) && UnitItems.size() != 1) {
                    showDailog(dialogeOnClick, UnitItems, getDBNew().getControlText("ML_Selectparameter",
                            getLanguageCode()), FlagUnitDailogPosition);
                    tv_YAxisTital.setVisibility(View.GONE);
                    ll_periodDetail.setVisibility(View.GONE);
                }
                break;

            case R.id.ll_dollar:
                // Each unit tab refetches only when it differs from the current unit, so tapping
                // the active tab does nothing.
                if (isKwh_Doller_GL != 2) {
                    isKwh_Doller_GL = 2;
                    selectDollerKwhGL();
                }
                break;

            case R.id.ll_hcf:
                if (isKwh_Doller_GL != 1) {
                    isKwh_Doller_GL = 1;
                    selectDollerKwhGL();

                }
                break;

            case R.id.ll_gallon:
                if (isKwh_Doller_GL != 3) {
                    isKwh_Doller_GL = 3;
                    selectDollerKwhGL();

                }
                break;

        }
    }


    @Override
    public void onInternalServerError(String error, String Req) {
        SCMProgressDialog.hideProgressDialog();
        // Only the no-network message raises an alert; other server errors just close the progress
        // dialog.
        if (error.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
            networkAlertMessage(mContext);
        }
    }

    @Override
    public void onRequestFormatException(String exception, String Req) {
        SCMProgressDialog.hideProgressDialog();
    }

    @Override
    public void onAPIParsingException(JSONException e, String Req) {
        SCMProgressDialog.hideProgressDialog();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the up arrow, closes the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A rotation changes the width, so the adapter recalculates its item width and rebinds,
        // and the chart container is resized below. The cast requires the adapter to be a
        // TopValueAdapter.
        RecyclerView.Adapter adapter = rvTopValues.getAdapter();
        if (adapter != null) {
            TopValueAdapter topValueAdapter = (TopValueAdapter) adapter;
            topValueAdapter.setWidth();
            topValueAdapter.notifyDataSetChanged();
        }
        setChartLayoutParams(ll_drawChartlayout);

    }

    void selectDollerKwhGL() {
        // All three underlines are reset to white, then only the active unit's underline takes the
        // theme colour.
        tv_YAxisTital.setVisibility(View.GONE);
        ll_periodDetail.setVisibility(View.GONE);
        viewDoller.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
        viewHcf.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
        viewGallon.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
        if (isKwh_Doller_GL == 2) {
            viewDoller.setBackgroundColor(Color.parseColor(getSharedpref().loadThemeColor()));
            // topValueExtension is the text added to top values: the currency symbol with a
            // trailing space for dollars, or a unit with a leading space such as kWh, CCF, HCF or
            // Gal.
            topValueExtension = Utils.getCurrencySymbol() + " ";
            tv_YAxisTital.setText(getDBNew().getControlText(getString(R.string.Usage_NrmlDollar), getLanguageCode()));

        } else if (isKwh_Doller_GL == 1) {
            viewHcf.setBackgroundColor(Color.parseColor(getSharedpref().loadThemeColor()));
            // Unit 1 is the utility's own usage unit: kWh for power, CCF for gas and HCF for
            // water.
            if (isPower_Water_Gas == 1) {
                topValueExtension = " kWh";
                tv_YAxisTital.setText(getDBNew().getControlText(getString(R.string.Usage_NrmlKwh), getLanguageCode()));

            } else if (isPower_Water_Gas == 3) {
                topValueExtension = " CCF";
                tv_YAxisTital.setText(getDBNew().getControlText(getString(R.string.Usage_Nrml_Gas), getLanguageCode()));

            } else if (isPower_Water_Gas == 2) {
                topValueExtension = " HCF";
                tv_YAxisTital.setText(getDBNew().getControlText(getString(R.string.Usage_Nrml_HCF), getLanguageCode()));
            }

        } else if (isKwh_Doller_GL == 3) {
            viewGallon.setBackgroundColor(Color.parseColor(getSharedpref().loadThemeColor()));
            topValueExtension = " Gal";
            tv_YAxisTital.setText(getDBNew().getControlText(getString(R.string.Usage_Nrml_Galon), getLanguageCode()));
        }
        // Each unit change ends in a fresh request, so the chart data follows the unit the user
        // selected.
        getCompareData();
    }

    //...Set Hide_Show..//
    public void setHideShow() {
        // Flags are read once per screen; compareMe, compareUtility and compareZip also decide
        // which series compareDataResponse keeps later.
        boolean isPower_$ = getDBNew().isFeatureShown("Power.$");
        boolean isWater_$ = getDBNew().isFeatureShown("Water.$");
        boolean isGas_$ = getDBNew().isFeatureShown("Gas.$");

        boolean isCompare_All = getDBNew().isFeatureShown("Compare.All");
        boolean isGas_CCF = getDBNew().isFeatureShown("Gas.CCF");
        compareMe = getDBNew().isFeatureShown("Compare.Me");

        boolean isPower_Kwh = getDBNew().isFeatureShown("Power.kWh");
        compareUtility = getDBNew().isFeatureShown("Compare.Utility");
        boolean isWater_HCF = getDBNew().isFeatureShown("Water.HCF");
        compareZip = getDBNew().isFeatureShown("Compare.Zip");
        boolean isWater_Gal = getDBNew().isFeatureShown("Water.GAL");
        isWaterAllocationEnable = getDBNew().isFeatureShown("Water.WaterAllocation");

        projectUsageVisible = getDBNew().isFeatureShown("ProjectUsage");
        summaryVisible = getDBNew().isFeatureShown("Compare.Summary");
        soFarVisible = getDBNew().isFeatureShown("Usage.SoFar");
        isBioMonthly = getDBNew().isFeatureShown("Water.BiMonthly");
        boolean isMonth = getDBNew().isFeatureShown("Compare.Month");
        if (!isMonth) {
            ll_periodDetail.setVisibility(View.GONE);
        }

        // A payment config of 0 turns off the dollar view for all three utilities.
        if (GlobalAccess.getInstance().getPAYMENTCONFIG().equalsIgnoreCase("0")) {
            isPower_$ = false;
            isWater_$ = false;
            isGas_$ = false;
        }
        String Me = getDBNew().getControlText(getString(R.string.Compare_Me), getLanguageCode());
        String ZIP = getDBNew().getControlText(getString(R.string.Compare_ZIP), getLanguageCode());
        String utility = getDBNew().getControlText(getString(R.string.Compare_Utility), getLanguageCode());
        String All = getDBNew().getControlText(getString(R.string.Compare_All), getLanguageCode());
        // The list is cleared first so that repeat calls do not duplicate labels.
        UnitItems.clear();

        if (compareMe) {
            UnitItems.add(Me);
        }
        if (compareZip) {
            UnitItems.add(ZIP);
        }
        if (compareUtility) {
            UnitItems.add(utility);
        }
        if (isCompare_All) {
            UnitItems.add(All);
        }

        // With zero or one comparison the dropdown arrow is hidden, matching the guard in onClick.
        if (!checkArrayNotNull(UnitItems) || UnitItems.size() == 1) {
            tv_arrow_unit.setVisibility(View.GONE);
        }

        //set view for power//
        if (isPower_Water_Gas == 1) {
            // The default unit is the last enabled tab checked: for power with both $ and kWh on,
            // isKwh_Doller_GL ends as 1, so kWh is selected first. Water checks $, then gallons,
            // then HCF, so HCF wins whenever it is on.
            if (isPower_$) {
                isKwh_Doller_GL = 2;
                ll_dollar.setVisibility(View.VISIBLE);
            }

            if (isPower_Kwh) {
                ll_hcf.setVisibility(View.VISIBLE);
                isKwh_Doller_GL = 1;
                txtButtonHcf.setText(getDBNew().getControlText(getString(R.string.Compare_ViewkWh), getLanguageCode()));
            }
        }
        //water view set //
        else if (isPower_Water_Gas == 2) {
            if (isWater_$) {
                ll_dollar.setVisibility(View.VISIBLE);
                isKwh_Doller_GL = 2;
            }
            if (isWater_Gal) {
                ll_gallon.setVisibility(View.VISIBLE);
                isKwh_Doller_GL = 3;
            }
            if (isWater_HCF) {
                ll_hcf.setVisibility(View.VISIBLE);
                isKwh_Doller_GL = 1;
                txtButtonHcf.setText(getDBNew().getControlText(getString(R.string.Compare_ViewHCF), getLanguageCode()));
            }
        }
        //gas view set//
        else if (isPower_Water_Gas == 3) {
            if (isGas_$) {
                ll_dollar.setVisibility(View.VISIBLE);
                isKwh_Doller_GL = 2;
            }
            if (isGas_CCF) {
                ll_hcf.setVisibility(View.VISIBLE);
                isKwh_Doller_GL = 1;
                txtButtonHcf.setText(getDBNew().getControlText(getString(R.string.Compare_ViewCCF), getLanguageCode()));
            }
        }

        // This flag is set before the request below, because the reply leads to changeUnit, which
        // checks it.
        isDisclaimerShow = getDBNew().isFeatureShown("Compare.Disclaimer");
        // Highlights the default tab and sends the first compare request.
        selectDollerKwhGL();
    }
}
