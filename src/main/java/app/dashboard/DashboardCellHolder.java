/*
 * Binds one draggable dashboard tile's views and turns taps on it into screen launches. The
 * adapter stores each tile's label as the root view's tag. onClick reads that tag back and
 * compares it, ignoring case, with localized labels fetched from the hosting Dashboard_Screen, so
 * the holder only works inside that activity. Long clicks hand the holder to the drag listener,
 * and onItemSelected and onItemClear tint the tile while it is being dragged.
 */
package app.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.Billing.controller.Billing_Screen;
import com.pelnelio.enstar.Efficiency.controller.EnergyEfficiencyActivity;
import com.pelnelio.enstar.ElectricVehicle.controller.Electricvehicle_Screen;
import com.pelnelio.enstar.FootPrint.controller.Footprint_Screen;
import com.pelnelio.enstar.Notification.controller.Notification_Screen;
import com.pelnelio.enstar.Outage.controller.OutageActivity;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.SmartHome.controller.AddThermosatetActivity;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.dashboard.controller.Dashboard_Screen;
import com.pelnelio.enstar.helper.ItemTouchHelperViewHolder;
import com.pelnelio.enstar.helper.OnStartDragListener;
import com.pelnelio.enstar.myaccount.controller.Myaccount_Screen;
import com.pelnelio.enstar.service_tracking.controller.ServiceRequestActivity;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.fontawesome.SCMButtonAwesome;
import com.pelnelio.kotlin.BaseActivity;

/**
 * {@link RecyclerView.ViewHolder} implementation class for dashboard cells.
 */

public class DashboardCellHolder extends RecyclerView.ViewHolder implements
        ItemTouchHelperViewHolder, View.OnClickListener, View.OnLongClickListener {
    /**
     * Cast to Dashboard_Screen for label lookups and to BaseActivity for the network alert, so the
     * hosting activity must be both.
     */
    Activity activity;
    public TextView titleView;
    public TextView badgeView;
    public SCMButtonAwesome iconView;
    public RelativeLayout cardLayout;
    /**
     * Same view as itemView; the adapter sets the tile label as its tag, which onClick reads.
     */
    View rootView;

    /**
     * Receives this holder when a long click starts a drag.
     */
    OnStartDragListener dragStarter;

    /**
     * Registers this holder as the click listener for the whole tile, then caches its child views;
     * each id must exist in whichever cell layout the adapter inflated, or the matching field
     * stays null.
     */
    public DashboardCellHolder(View itemView, Activity activity, OnStartDragListener dragListener) {
        super(itemView);
        itemView.setOnClickListener(this);
        this.rootView = itemView;
        this.activity = activity;
        this.dragStarter = dragListener;
        this.titleView = itemView.findViewById(R.id.tv_gridmoduletext_home);
        this.badgeView = itemView.findViewById(R.id.txtNotificationCount);
        this.iconView = itemView.findViewById(R.id.iv_gridmoduleicon_home);
        this.cardLayout = itemView.findViewById(R.id.cv_primaryinfo);
    }

    @Override
    public void onClick(View view) {

        // Holds the label the adapter bound to this tile, so the tile must have been bound before
        // any tap reaches the comparisons below.
        String text = (String) view.getTag();
        // With no connection, only the alert is shown and no screen opens. Otherwise the first
        // branch whose localized label matches wins. A branch that also needs an access flag falls
        // through when the flag is off, and if no label matches, the tap does nothing.
        if (!(Utils.isNetworkConnected(this.activity))) {
            ((BaseActivity) activity).networkAlertMessage(this.activity);
        } else if (text.equalsIgnoreCase(((Dashboard_Screen) activity).getDBNew().getControlText("ML_DASHBOARD_Lbl_MyAccount", ((Dashboard_Screen) activity).languageCode))) {
            Intent myAcountScreenIntent = new Intent(this.activity, Myaccount_Screen.class);
            this.activity.startActivity(myAcountScreenIntent);
        } else if (text.equalsIgnoreCase(((Dashboard_Screen) activity).getDBNew().getControlText(activity.getString(R.string.DashBoard_Billing), ((Dashboard_Screen) activity).languageCode))) {
            Intent billingScreenIntent = new Intent(this.activity, Billing_Screen.class);
            this.activity.startActivity(billingScreenIntent);
        } else if (text.equalsIgnoreCase(((Dashboard_Screen) activity).getDBNew().getControlText(activity.getString(R.string.ConnectMe_Dashbord_level),
                ((Dashboard_Screen) activity).languageCode)) && GlobalAccess.getInstance().checkAccess("ConnectMe.Access")) {
            // Connect-me and the service branch both open ServiceRequestActivity; only the
            // CALL_FOR_KEY value tells that screen which flow to run, and both mark the request as
            // made after login.
            Intent serviceScreenIntent = new Intent(this.activity, ServiceRequestActivity.class);
            serviceScreenIntent.putExtra(ServiceRequestActivity.Companion.getCALL_FOR_KEY(), ServiceRequestActivity.Companion.getFOR_CONNECT_ME());
            serviceScreenIntent.putExtra(ServiceRequestActivity.Companion.getIS_PRE_LOGIN(), false);
            this.activity.startActivity(serviceScreenIntent);

        }

        else if (text.equalsIgnoreCase(((Dashboard_Screen) activity).getDBNew().getControlText(((Dashboard_Screen) activity).getString(R.string.Service_Dashboard_Label), ((Dashboard_Screen) activity).languageCode))) {
            Intent serviceScreenIntent = new Intent(this.activity, ServiceRequestActivity.class);
            serviceScreenIntent.putExtra(ServiceRequestActivity.Companion.getIS_PRE_LOGIN(), false);
            serviceScreenIntent.putExtra(ServiceRequestActivity.Companion.getCALL_FOR_KEY(), ServiceRequestActivity.Companion.getFOR_SERVICE());
            this.activity.startActivity(serviceScreenIntent);

        }

        else if (text.equalsIgnoreCase(((Dashboard_Screen) activity).getDBNew().getControlText("ML_DASHBOARD_Lbl_Notifications", ((Dashboard_Screen) activity).languageCode))) {
            Intent notificationScreenIntent = new Intent(this.activity, Notification_Screen.class);
            this.activity.startActivity(notificationScreenIntent);

        }

        else if (text.equalsIgnoreCase(((Dashboard_Screen) activity).getDBNew().getControlText("ML_DASHBOARD_Lbl_Usage", ((Dashboard_Screen) activity).languageCode))) {
            // Show the usage details data
            SCMUtils.openUsageScreen(this.activity);
        } else if (text.equalsIgnoreCase(((Dashboard_Screen) activity).getDBNew().getControlText("ML_DASHBOARD_Anchor_Outages", ((Dashboard_Screen) activity).languageCode)) && GlobalAccess.getInstance().checkAccess("Outage.Access")) {
            Intent outageScreenIntent = new Intent(this.activity, OutageActivity.class);
            this.activity.startActivity(outageScreenIntent);

        } else if (text.equalsIgnoreCase(((Dashboard_Screen) activity).getDBNew().getControlText(activity.getString(R.string.DashBoard_Compare_Spending), ((Dashboard_Screen) activity).languageCode)) && GlobalAccess.getInstance().checkAccess("Compare.Access")) {
            // Show the Compare Spending data
            SCMUtils.openCompareScreen(this.activity);
        } else if (text.equalsIgnoreCase(((Dashboard_Screen) activity).getDBNew().getControlText("ML_DASHBOARD_Lbl_EnergyEfficiency", ((Dashboard_Screen) activity).languageCode)) && GlobalAccess.getInstance().checkAccess("Efficiency.Access")) {
            Intent screenEnergyEfficiencyIntent = new Intent(this.activity, EnergyEfficiencyActivity.class);
            this.activity.startActivity(screenEnergyEfficiencyIntent);

        } else if (text.equalsIgnoreCase(((Dashboard_Screen) activity).getDBNew().getControlText("ML_DASHBOARD_Lbl_SmartHome", ((Dashboard_Screen) activity).languageCode)) || (text.equalsIgnoreCase(((Dashboard_Screen) activity).getDBNew().getControlText("ML_SmartBuildng_div_SB", ((Dashboard_Screen) activity).languageCode)) && GlobalAccess.getInstance().checkAccess("SmartHome.Access"))) {
            // Reached when the tag equals the SmartHome label on its own, or equals the smart
            // building label with SmartHome.Access granted; the access check binds only to the
            // second label.
            Intent smartHomeMeterIntent = new Intent(this.activity, AddThermosatetActivity.class);
            this.activity.startActivity(smartHomeMeterIntent);

        }
        else if (text.equalsIgnoreCase(((Dashboard_Screen) activity).getDBNew().getControlText(activity.getString(R.string.Sliding_menu_Electric_Vehicle), ((Dashboard_Screen) activity).languageCode))) {
            // This branch checks no access flag, so the tile opens the vehicle screen whenever its
            // label matches.
            Intent smartHomeMeterIntent = new Intent(this.activity, Electricvehicle_Screen.class);
            this.activity.startActivity(smartHomeMeterIntent);

        }

        else if (text.equalsIgnoreCase(((Dashboard_Screen) activity).getDBNew().getControlText("ML_DASHBOARD_Lbl_GreenFootprint", ((Dashboard_Screen) activity).languageCode)) && GlobalAccess.getInstance().checkAccess("FootPrint.Access")) {
            // Last branch; an unmatched label or a denied FootPrint.Access ends the click with no
            // action.
            Intent greenFootPrintMeterIntent = new Intent(this.activity, Footprint_Screen.class);
            this.activity.startActivity(greenFootPrintMeterIntent);

        }

    }

    @Override
    public boolean onLongClick(View view) {
        // Hands this holder to the listener so it can begin the drag; returning false leaves the
        // long click unconsumed.
        dragStarter.onStartDrag(this);
        return false;
    }

    @Override
    public void onItemSelected() {
        // Grey marks the tile being dragged, and onItemClear restores a transparent background
        // when the drag ends, so the two calls work as a pair.
        this.itemView.setBackgroundColor(Color.LTGRAY);
    }

    @Override
    public void onItemClear() {
        this.itemView.setBackgroundColor(Color.TRANSPARENT);
    }
}
