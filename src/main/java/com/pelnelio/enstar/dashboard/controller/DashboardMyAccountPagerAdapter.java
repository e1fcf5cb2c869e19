/*
 * Supplies the dashboard's account pager with one page per usage item. Each page shows the balance
 * due, the due date, the billing period, the monthly average, the yearly highest and an arc gauge
 * of usage so far. Localised labels are read once in the constructor. Each page is built in
 * instantiateItem, and its view holder is stored by position in viewList, so
 * refreshViewOnPageSelected can restart the gauge on whichever page the host selects. Gauge state
 * is kept on the items themselves through their meter-progress-loaded flag, so each item animates
 * only once. Without billing data every page switches to a no-data view.
 */
package com.pelnelio.enstar.dashboard.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.pelnelio.enstar.Billing.controller.Billing_Screen;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.dashboard.model.data.DashboardMyAccountPagerItem;
import com.pelnelio.enstar.dashboard.model.data.ModernDashboardBillingData;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.NumberFormatter;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.utilities.customviews.ArcProgress;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;

public class DashboardMyAccountPagerAdapter extends PagerAdapter {

    private LayoutInflater mInflater = null;
    private Context mContext;
    private ArrayList<DashboardMyAccountPagerItem> dashboardMyAccountPagerItems = null;
    private ArrayList<Integer> blinkColorList = null;
    /**
     * Told about the item every time a gauge is set up, so the host can change its background to
     * match.
     */
    private Dashboard_MyAccountFragment.ChangeMainContentBackgroundImage changeMainContentBackgroundImage;
    /**
     * Makes page 0 start its gauge by itself only on its first creation; after that the gauge runs
     * only when the host calls refreshViewOnPageSelected.
     */
    private boolean isLoadFirstPageFirstTime = false;
    private ScmDBHelper scmDbHelper;
    private String languageCode;
    private String soFarThisMonthText;
    private String monthlyAverageText;
    private String highestThisYeartext;
    private String noDuetext;
    /**
     * Kept as the due label if the localised lookup fails.
     */
    private String dueText = "Due";

    /**
     * When null, setValues shows the no-data view instead of the account figures.
     */
    private ModernDashboardBillingData modernDashboardBillingData = null;
    /**
     * Dates arrive in the server's format and are shown in the app's current format.
     */
    private final String CURRENT_DATE_FORMAT = SCMUtils.getDateFormateInServerAPIResponse();
    private final String REQUIRED_FORMAT = Utils.getCurrentDateFormat();
    /**
     * One slot per item, filled as pages are created; a slot stays null until its page has been
     * built.
     */
    private DashboardMyAccountPagerAdapterViewHolder[] viewList = null;
    /**
     * Base size of the centre number before it is adjusted for length.
     */
    private float centerTextSize = 40f;

    public DashboardMyAccountPagerAdapter(Context context, ArrayList<DashboardMyAccountPagerItem> dashboardMyAccountPagerItems, ModernDashboardBillingData modernDashboardBillingData, ArrayList<Integer> blinkColorList, Dashboard_MyAccountFragment.ChangeMainContentBackgroundImage changeMainContentBackgroundImage) {
        this.mContext = context;
        this.changeMainContentBackgroundImage = changeMainContentBackgroundImage;
        this.mInflater = LayoutInflater.from(context);
        this.dashboardMyAccountPagerItems = dashboardMyAccountPagerItems;
        this.blinkColorList = blinkColorList;
        this.modernDashboardBillingData = modernDashboardBillingData;
        // The items list must not be null here, because its size fixes the slot array.
        viewList = new DashboardMyAccountPagerAdapterViewHolder[dashboardMyAccountPagerItems.size()];

        initializeMultilingualTexts(mContext);
    }

    /**
     * Returns a one-colour list from the item's so-far colour code. The list is empty when the
     * code is null, and holds white when the code cannot be parsed.
     */
    private ArrayList<Integer> getBlinkColorList( DashboardMyAccountPagerItem dashboardMyAccountPagerItem) {
        ArrayList<Integer> blinkColorList=new ArrayList<>();
        try {
            if (dashboardMyAccountPagerItem.getSoFarColorCode() != null) {
                blinkColorList.add(Color.parseColor(dashboardMyAccountPagerItem.getSoFarColorCode()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            blinkColorList.add(Color.WHITE);
        }
        return blinkColorList;
    }

    /**
     * Takes the fraction after the first dot of the so-far string, so "123.45" gives ".45". With
     * no dot or a null value the exception is caught and ".00" is returned.
     */
    private String getDecimalValue(DashboardMyAccountPagerItem dashboardMyAccountPagerItem) {
        String decimalVal = ".00";
        try {
            decimalVal = "." + dashboardMyAccountPagerItem.getSoFar().split("\\.")[1];
        } catch (Exception e) {
            e.printStackTrace();
        }

        return decimalVal;
    }

    private String getTotalAmountValue( DashboardMyAccountPagerItem dashboardMyAccountPagerItem) {
        String totalAmount = "";

        // Any usage type other than gas or water falls back to power charges; a null type throws
        // from the string switch.
        switch ( dashboardMyAccountPagerItem.getUsageType()) {

            case "PowerUsage":

                totalAmount = modernDashboardBillingData.getTotalPowerCharges();
                break;
            case "GasUsage":

                totalAmount = modernDashboardBillingData.getTotalGasCharges();
                break;
            case "WaterUsage":

                totalAmount = modernDashboardBillingData.getTotalWaterCharges();
                break;

            default:
                totalAmount = modernDashboardBillingData.getTotalPowerCharges();
        }


        return totalAmount;
    }

    /**
     * Maps the usage type to its unit: PowerUsage gives kWh, GasUsage gives CCF, WaterUsage gives
     * HCF, and anything else gives kWh.
     */
    private String getUnitType( DashboardMyAccountPagerItem dashboardMyAccountPagerItem) {
        String unitType;

        switch ( dashboardMyAccountPagerItem.getUsageType()) {

            case "PowerUsage":

                unitType = Constant.Companion.getKWH_SIGN();
                break;
            case "GasUsage":

                unitType = Constant.Companion.getCCF_SIGN();
                break;
            case "WaterUsage":

                unitType = Constant.Companion.getHCF_SIGN();
                break;

            default:
                unitType = Constant.Companion.getKWH_SIGN();

        }


        return unitType;
    }


    /**
     * Reads the language code from shared preferences and fetches each label through the database
     * in that language.
     */
    private void initializeMultilingualTexts(Context context) {
        scmDbHelper = ScmDBHelper.getInstance(context);
        languageCode = SharedprefStorage.getInstance(context).loadPreferences(Constant.Companion.getLANGUAGE_CODE());

        soFarThisMonthText = scmDbHelper.getControlText(context.getResources().getString(R.string.ML_Usage_So_Far_Month), languageCode);
        monthlyAverageText = scmDbHelper.getControlText(context.getResources().getString(R.string.Usage_MonthlyAverage), languageCode);
        highestThisYeartext = scmDbHelper.getControlText(context.getResources().getString(R.string.Usage_HighestThisYear), languageCode);
        noDuetext = scmDbHelper.getControlText(context.getResources().getString(R.string.Billing_No_Dues), languageCode);

        try {
            String dueTextNew = scmDbHelper.getControlText(context.getResources().getString(R.string.Billing_DueDate), languageCode);
            // Keeps only the first word of the localised due-date label, so "Due Date" becomes
            // "Due"; on failure the default remains.
            dueText = dueTextNew.split(" ")[0];


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds a page, fills its text, sets the gauge maximum and shows the truncated so-far value.
     * Only page 0 on its first creation starts the gauge here.
     */
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final View view = mInflater.inflate(R.layout.layout_dashboard_my_account_pager_item, container, false);
        final DashboardMyAccountPagerAdapterViewHolder viewHolder = new DashboardMyAccountPagerAdapterViewHolder(view);


        DashboardMyAccountPagerItem dashboardMyAccountPagerItem = dashboardMyAccountPagerItems.get(position);
        setValues(viewHolder, dashboardMyAccountPagerItem);


        // Both values are parsed as floats and then truncated, so 349.9 becomes 349.
        setProgressMaxValue(viewHolder, (int) SCMUtils.parseFloat(dashboardMyAccountPagerItem.getExpectedUsage()), (int) SCMUtils.parseFloat(dashboardMyAccountPagerItem.getSoFar()));

        setCenterTextAmount(viewHolder, "" + (int) SCMUtils.parseFloat(dashboardMyAccountPagerItem.getSoFar()));


        if (position == 0 && !isLoadFirstPageFirstTime) {
            isLoadFirstPageFirstTime = true;
            setArcProgress(viewHolder,dashboardMyAccountPagerItem);
        }


        // The container's tag is overwritten on every call, so it holds the holder of whichever
        // page was created last.
        container.setTag(viewHolder);
        container.addView(view);


        // Stored so refreshViewOnPageSelected can reach this page's views later.
        viewList[position] = viewHolder;


        return view;
    }

    /**
     * Shrinks the text by 5 for each character beyond 3. "12345" gives 40 - 10 = 30, while "7"
     * gives 40 + 10 = 50. An empty value keeps 40.
     */
    private void setCenterTextAmount(DashboardMyAccountPagerAdapterViewHolder viewHolder, String value) {
        float textSize =centerTextSize;
        if (!SCMUtils.isEmpty(value)) {
            int length = value.length();
            length = length - 3;
            textSize = textSize - (length * 5);
        }

        viewHolder.txtCenterText.setTextSize(textSize);
        viewHolder.txtCenterText.setText(value);
    }

    private void setValues(DashboardMyAccountPagerAdapterViewHolder viewHolder, DashboardMyAccountPagerItem dashboardMyAccountPagerItem) {
        // With no billing data, a host of type ActModernDashboard is asked to go full screen and
        // the page shows its no-data message.
        if (modernDashboardBillingData != null) {
            viewHolder.rl_modernDashBoardData.setVisibility(View.VISIBLE);
            viewHolder.tv_nodatafound.setVisibility(View.GONE);
            setTotalAmountValue(viewHolder,dashboardMyAccountPagerItem);

            viewHolder.txtDecimalValue.setText(getDecimalValue(dashboardMyAccountPagerItem));
            viewHolder.txtUnitValue.setText(getUnitType(dashboardMyAccountPagerItem));

            // Puts the short due label in front of the due date converted from the server format.
            viewHolder.txtDueDate.setText(dueText + " " + SCMUtils.convertDateToThFormate(CURRENT_DATE_FORMAT, REQUIRED_FORMAT, modernDashboardBillingData.getDueDate(), false));


            viewHolder.txtMonthlyAverageAmount.setText(
                    NumberFormatter.formatDoubleValues(SCMUtils.parseDouble(dashboardMyAccountPagerItem.getAverage()), 2) + getUnitType(dashboardMyAccountPagerItem));
            viewHolder.txtYearlyHighestAmountValue.setText(
                    NumberFormatter.formatDoubleValues(SCMUtils.parseDouble(dashboardMyAccountPagerItem.getHighest()), 2) + getUnitType(dashboardMyAccountPagerItem));

            // Meters flagged as AMI-only label the gauge "so far this month"; all others label it
            // "last bill cycle".
            if(dashboardMyAccountPagerItem.getIsOnlyAMI()) {

                viewHolder.arc_progress.setBottomText(scmDbHelper.getControlText(mContext.getResources().getString(R.string.ML_Usage_So_Far_Month), languageCode));

            } else {

                viewHolder.arc_progress.setBottomText(scmDbHelper.getControlText(mContext.getResources().getString(R.string.ML_Last_Bill_Cycle), languageCode));
            }
            viewHolder.txtMonthlyAverage.setText(monthlyAverageText);
            viewHolder.txtYearlyHighestAmount.setText(highestThisYeartext);

            viewHolder.txtDatePeriod.setText(SCMUtils.convertDateWithToTORequiredFormat(modernDashboardBillingData.getBillingPeriod(), CURRENT_DATE_FORMAT, REQUIRED_FORMAT));




            //Billing  Fragment Screen Function-> Call from Pager Adapter
            viewHolder.rlAmountDueDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openBillingScreen();
                }
            });

        } else {
            if(mContext instanceof ActModernDashboard){
                ((ActModernDashboard) mContext).fullSCreen();
            }
            viewHolder.rl_modernDashBoardData.setVisibility(View.GONE);
            viewHolder.tv_nodatafound.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Offline, the context is cast to BaseActivity to show the network alert, so the adapter must
     * be hosted by one.
     */
    private void openBillingScreen() {
        //If Not Connected Return
        if(!Utils.isNetworkConnected(mContext)) {

            ((BaseActivity) mContext).networkAlertMessage(mContext);


            return;
        }
        Intent intent = new Intent(mContext, Billing_Screen.class);
        mContext.startActivity(intent);
    }
    /**
     * A negative balance hides the due date and shows the no-dues text. Zero or more shows the
     * currency symbol followed by the raw server string, so "-5.00" shows no dues and "0" shows a
     * zero amount.
     */
    private void setTotalAmountValue(DashboardMyAccountPagerAdapterViewHolder viewHolder, DashboardMyAccountPagerItem dashboardMyAccountPagerItem){
        if(this.modernDashboardBillingData!=null) {
        if(SCMUtils.parseFloat(this.modernDashboardBillingData.getRemainingBalanceDue()) <0.0){

            viewHolder.txtDueDate.setVisibility(View.GONE);
            viewHolder.txtAmount.setText(noDuetext);
        }else{

            viewHolder.txtDueDate.setVisibility(View.VISIBLE);
            viewHolder.txtAmount.setText(Utils.getCurrencySymbol() + this.modernDashboardBillingData.getRemainingBalanceDue());
        }

    }
    }

    /**
     * If the page has not been created yet its slot is null, and the resulting exception is caught
     * and logged, as is an out-of-range position.
     */
    public void refreshViewOnPageSelected(int position) {
        try {
            setArcProgress(viewList[position], dashboardMyAccountPagerItems.get(position));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Notifies the host first, then resets the gauge and its blinker. An item that has already
     * animated jumps straight to its value and blinks. Otherwise the item is marked as loaded and
     * the gauge animates, and each step updates the centre number.
     */
    public void setArcProgress(final DashboardMyAccountPagerAdapterViewHolder viewHolder, DashboardMyAccountPagerItem dashboardMyAccountPagerItem) {
        if(changeMainContentBackgroundImage!=null) {
            changeMainContentBackgroundImage.onPageChange(dashboardMyAccountPagerItem);
        }
        viewHolder.arc_progress.release();

        viewHolder.arc_progress.setBlinker(false);

        ArrayList<Integer> color = getBlinkColorList(dashboardMyAccountPagerItem);

        if (dashboardMyAccountPagerItem.isMeterProgressLoaded()) {
            viewHolder.arc_progress.setProgress( (int) SCMUtils.parseFloat(dashboardMyAccountPagerItem.getSoFar()));

            viewHolder.arc_progress.startBlinker(true, color, false);
            setCenterTextAmount(viewHolder, "" + (int) SCMUtils.parseFloat(dashboardMyAccountPagerItem.getSoFar()));
        } else {
            dashboardMyAccountPagerItem.setMeterProgressLoaded(true);
            viewHolder.arc_progress.setProgressWithAnimation((int) SCMUtils.parseFloat(dashboardMyAccountPagerItem.getSoFar()), true, color, new ArcProgress.ProgressCallback() {
                @Override
                public void onProgressUpdate(int progress) {
                    setCenterTextAmount(viewHolder, "" + progress);
                }
            });
        }
    }

    /**
     * Uses the larger of the two values as the maximum, so expected 300 with 350 used gives a
     * maximum of 350 and a full arc rather than overflow.
     */
    private void setProgressMaxValue(DashboardMyAccountPagerAdapterViewHolder viewHolder, int maxVal, int currentVal) {
        int finalMaxVal = currentVal > maxVal ? currentVal : maxVal;
        viewHolder.arc_progress.setMax(finalMaxVal);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is removed; its slot in viewList keeps the old holder.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return dashboardMyAccountPagerItems.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the inflated view itself.
        return (view == object);
    }


    /**
     this will contain view element of a single page
     */

    public class DashboardMyAccountPagerAdapterViewHolder {
        /**
         * Holds one page's views, so later updates avoid repeated lookups.
         */
        private TextView txtAmount,txtDueDate,txtCenterText,txtDecimalValue,txtSoFarThisMonth,txtDatePeriod,txtMonthlyAverageAmount,txtMonthlyAverage,txtYearlyHighestAmountValue,txtYearlyHighestAmount,txtUnitValue,tv_nodatafound;
        private ArcProgress arc_progress;
        private RelativeLayout rlAmountDueDate=null;
        private RelativeLayout rl_modernDashBoardData;

        /**
         constructor
         */

        DashboardMyAccountPagerAdapterViewHolder(View view) {
            txtAmount = (TextView) view.findViewById(R.id.txtAmount);
            txtDueDate = view.findViewById(R.id.txtDueDate);
            txtCenterText = view.findViewById(R.id.txtCenterText);
            txtDecimalValue = view.findViewById(R.id.txtDecimalValue);
            txtSoFarThisMonth = view.findViewById(R.id.txtSoFarThisMonth);
            txtDatePeriod = view.findViewById(R.id.txtDatePeriod);
            txtMonthlyAverageAmount = view.findViewById(R.id.txtMonthlyAverageAmount);
            txtMonthlyAverage = view.findViewById(R.id.txtMonthlyAverage);
            txtYearlyHighestAmountValue = view.findViewById(R.id.txtYearlyHighestAmountValue);
            txtYearlyHighestAmount = view.findViewById(R.id.txtYearlyHighestAmount);
            arc_progress = view.findViewById(R.id.arc_progress);
            rlAmountDueDate=view.findViewById(R.id.rlAmountDueDate);
            txtUnitValue=view.findViewById(R.id.txtUnitValue);
            tv_nodatafound=view.findViewById(R.id.tv_nodatafound);
            rl_modernDashBoardData=view.findViewById(R.id.rl_modernDashBoardData);
            // Squares the gauge as soon as the holder is built, before any progress is set.
            setNewArcProgressHeightWidth();

        }

        /**
         * Hides the gauge until it has been measured. The posted task then sets both sides to the
         * smaller measured side, so 300×260 becomes 260×260, and shows the gauge again.
         */
        private void setNewArcProgressHeightWidth(){
            this.arc_progress.setVisibility(View.INVISIBLE);

            this.arc_progress.post(new Runnable() {
                @Override
                public void run() {

                    int size=Math.min(arc_progress.getMeasuredHeight(),arc_progress.getMeasuredWidth());
                    ViewGroup.LayoutParams param = arc_progress.getLayoutParams();
                    param.width=size;
                    param.height=size;
                    arc_progress.setLayoutParams(param);

                    arc_progress.setVisibility(View.VISIBLE);
                }
            });


        }
    }

}
