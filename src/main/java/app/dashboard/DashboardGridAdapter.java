/*
 * Shows dashboard modules as a fixed-width grid and opens each module's screen when its cell is
 * tapped. The constructors set compact and expanded modes. applyCompactLayout then picks the span
 * count before computeCellWidth divides the screen width by it, so those two calls must keep that
 * order. Each bind sizes the cell, fills its title, icon and notification badge, and attaches a
 * click listener that passes the module to openModule, which picks the target screen from the
 * module's badge count. The context must be an Activity, and a BaseActivity when offline, because
 * both are cast.
 */
package app.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.pelnelio.enstar.myaccount.controller.Myaccount_Screen;
import com.pelnelio.enstar.service_tracking.controller.ServiceRequestActivity;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.utilities.dashboard.DashBoardUtils;
import com.pelnelio.kotlin.BaseActivity;

import java.util.ArrayList;

/**
 * {@link RecyclerView.Adapter} implementation class for Dashboard grid.
 */

public class DashboardGridAdapter extends RecyclerView.Adapter<DashboardGridAdapter.GridCellHolder> {

    /**
     * Screen width divided by spanCount; applied to every cell in sizeCell.
     */
    private int cellWidth = 0;

    /**
     * Only set and applied in expanded mode; stays 0 otherwise.
     */
    private int cellHeight = 0;

    private int columnCount = 4;
    /**
     * Height the expanded grid may fill; each cell gets a quarter of it.
     */
    private int expandSize;

    private Context context = null;

    private ArrayList<DashboardModule> items = null;

    private LayoutInflater inflater = null;

    /**
     * Label of the notification module as given by the caller; it is uppercased and compared with
     * item labels to find the badge cell.
     */
    private String notificationLabel = null;

    private final int compactColumns = 3;

    /**
     * Drives cell width only; 4 unless compact mode lowers it to compactColumns.
     */
    private int spanCount = 4;
    private boolean compact = false;
    private boolean expanded = false;

    public DashboardGridAdapter(Context context, ArrayList<DashboardModule> data, String notificationLabel) {
        // Defaults to a grid that is neither compact nor expanded.
        this(context, data, notificationLabel, false);
    }

    public DashboardGridAdapter(Context context, ArrayList<DashboardModule> data, String notificationLabel, boolean compact, boolean expand, int expandSize) {
        this.expandSize = expandSize;
        this.expanded = expand;
        this.compact = compact;
        this.context = context;
        this.items = data;
        this.inflater = LayoutInflater.from(context);
        this.notificationLabel = notificationLabel;
        applyCompactLayout();
        computeCellWidth();
    }

    public DashboardGridAdapter(Context context, ArrayList<DashboardModule> data, String notificationLabel, boolean compact) {
        // Expanded mode off and expandSize 0 for callers that need no fixed height.
        this(context, data, notificationLabel, compact, false, 0);
    }

    /**
     * Used to calculate the height and width of cell
     */
    private void computeCellWidth() {

        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        // Integer division: a 1080 px screen gives 270 px cells at span 4, and 360 px cells in
        // compact mode at span 3.
        this.cellWidth = (displaymetrics.widthPixels / this.spanCount);
        if (expanded) {
            // For example, expandSize 800 gives 200 px cells, room for four rows.
            this.cellHeight = expandSize / 4;
        }

    }

    /**
     * Used to manage the layout by number of columns
     */
    private void applyCompactLayout() {

        if (this.compact) {
            this.spanCount = compactColumns;
        }

    }

    @NonNull
    @Override
    public GridCellHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        GridCellHolder holder = null;
        // Expanded mode uses its own cell layout; both layouts must provide the ids GridCellHolder
        // looks up.
        if (expanded) {
            holder = new GridCellHolder(this.inflater.inflate(R.layout.dashboard_new_cell_item_for_expand_view, viewGroup, false));
        } else {
            holder = new GridCellHolder(this.inflater.inflate(R.layout.dashboard_new_cell_item, viewGroup, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(GridCellHolder viewHolder, final int itemPosition) {

        sizeCell(viewHolder.cellLayout);
        viewHolder.titleView.setText(items.get(itemPosition).getLabel());
        // getModuleIconId returns an int, so this calls the resource-id overload of setText; the
        // icon id must be a valid string resource id or binding throws.
        viewHolder.iconView.setText(items.get(itemPosition).getModuleIconId());
        viewHolder.badgeView.setTag(items.get(itemPosition).getLabel());

        updateBadge(viewHolder, itemPosition);

        // The listener captures the position at bind time and reads the module from items when
        // tapped, so the list must not shift between bind and tap without a rebind.
        viewHolder.cellLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openModule(items.get(itemPosition));
            }
        });

        // Returning false leaves every touch unconsumed, so the click listener above still fires.
        viewHolder.cellLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });

    }

    /**
     * Update badge count in Notification cell
     */
    private void updateBadge(@NonNull GridCellHolder viewHolder, final int itemPosition) {
        // Only the cell whose label equals the uppercased notification label shows a count. Every
        // other path hides the badge, so a recycled holder does not carry one over. Counts above
        // 99 show 99+; for example, 250 gives 99+ and 7 gives 7.
        if (items.get(itemPosition).getLabel().equalsIgnoreCase(Constant.Companion.Labeluppercase(notificationLabel))) {
            int count = SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferencesInt("inboxcount");
            if (count > 0) {
                viewHolder.badgeView.setVisibility(View.VISIBLE);
                if (count > 99) {
                    viewHolder.badgeView.setText("99+");
                } else {
                    viewHolder.badgeView.setText(String.valueOf(count));
                }
            } else {
                viewHolder.badgeView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.badgeView.setVisibility(View.GONE);
        }
    }

    /**
     * Used to open Module screen based on selected module.
     * 
     * @param selectedModule : Selected Module
     */
    private void openModule(DashboardModule selectedModule) {

        // Offline, only the alert is shown.
        if (!(Utils.isNetworkConnected(this.context))) {
            ((BaseActivity) context).networkAlertMessage(this.context);
        } else {
            Intent intent = null;

            // The checks are independent ifs against the module's badge count, each assigning or
            // replacing intent. Usage and Compare open their screens through SCMUtils and return
            // before startActivity.
            if (selectedModule.getBadgeCount() == DashBoardUtils.MY_ACCOUNT) {
                intent = new Intent(this.context, Myaccount_Screen.class);
            }
            if (selectedModule.getBadgeCount() == DashBoardUtils.BILLING) {
                intent = new Intent(this.context, Billing_Screen.class);
            }
            if (selectedModule.getBadgeCount() == DashBoardUtils.CONNECT_ME) {
                // Connect-me and service both open ServiceRequestActivity; the CALL_FOR_KEY extra
                // selects which flow it runs.
                intent = new Intent(this.context, ServiceRequestActivity.class);
                intent.putExtra(ServiceRequestActivity.Companion.getCALL_FOR_KEY(), ServiceRequestActivity.Companion.getFOR_CONNECT_ME());
            }

            if (selectedModule.getBadgeCount() == DashBoardUtils.SERVICE) {
                intent = new Intent(this.context, ServiceRequestActivity.class);
                intent.putExtra(ServiceRequestActivity.Companion.getCALL_FOR_KEY(), ServiceRequestActivity.Companion.getFOR_SERVICE());
            }

            if (selectedModule.getBadgeCount() == DashBoardUtils.NOTIFICATION) {
                intent = new Intent(this.context, Notification_Screen.class);
            }

            if (selectedModule.getBadgeCount() == DashBoardUtils.USAGE) {
                // Show the usage details data
                SCMUtils.openUsageScreen(this.context);
                return; // No intent needed
            }

            if (selectedModule.getBadgeCount() == DashBoardUtils.OUTAGE) {

                intent = new Intent(this.context, OutageActivity.class);
            }

            if (selectedModule.getBadgeCount() == DashBoardUtils.COMPARE) {
                // Show the Compare Spending data
                SCMUtils.openCompareScreen(this.context);
                return; // No intent needed

            }

            if (selectedModule.getBadgeCount() == DashBoardUtils.EFFICIENCY) {

                intent = new Intent(this.context, EnergyEfficiencyActivity.class);
            }

            if (selectedModule.getBadgeCount() == DashBoardUtils.SMART_HOME) {

                intent = new Intent(this.context, AddThermosatetActivity.class);
            }

            if (selectedModule.getBadgeCount() == DashBoardUtils.EV) {

                intent = new Intent(this.context, Electricvehicle_Screen.class);
            }

            if (selectedModule.getBadgeCount() == DashBoardUtils.FOOT_PRINT) {

                intent = new Intent(this.context, Footprint_Screen.class);
            }

            // Starts the screen chosen by the last matching check.
            this.context.startActivity(intent);

        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void sizeCell(LinearLayout gridCellLayout) {
        // The cast needs cellLayout's parent to be a RelativeLayout in both cell layouts.
        RelativeLayout.LayoutParams gridCellParams = (RelativeLayout.LayoutParams) gridCellLayout.getLayoutParams();
        gridCellParams.width = this.cellWidth;
        // Height is forced only when expanded; otherwise the layout's own height stays.
        if (expanded) {
            gridCellParams.height = this.cellHeight;
        }
        gridCellLayout.setLayoutParams(gridCellParams);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class GridCellHolder extends RecyclerView.ViewHolder {

        private LinearLayout cellLayout = null;

        private TextView titleView;

        private TextView iconView;
        private TextView badgeView;

        public GridCellHolder(View itemView) {
            super(itemView);

            // Looked up by ids that both cell layouts must define; a missing id leaves the field
            // null.
            this.iconView = itemView.findViewById(R.id.iv_gridmoduleicon_home);
            this.titleView = itemView.findViewById(R.id.tv_gridmoduletext_home);
            this.badgeView = itemView.findViewById(R.id.txtNotificationCount);

            this.cellLayout = itemView.findViewById(R.id.ll_grid_cell_layout);
        }
    }

}
