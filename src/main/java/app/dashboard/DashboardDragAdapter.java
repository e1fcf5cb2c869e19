/*
 * Feeds the dashboard module list to a RecyclerView as draggable tiles and keeps the list order in
 * step with drags. The constructor sizes columns from the screen width once. onCreateViewHolder
 * picks one of two cell layouts from a stored preference, and onBindViewHolder fills each
 * DashboardCellHolder and the notification badge. When a drag moves a tile, onItemMove reports the
 * move to the swap listener, swaps the two list entries and tells the RecyclerView; onDrop
 * forwards the drop.
 */
package app.dashboard;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.dashboard.controller.Dashboard_Screen;
import com.pelnelio.enstar.helper.ItemTouchHelperAdapter;
import com.pelnelio.enstar.helper.OnStartDragListener;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.Interfaces;
import com.pelnelio.enstar.utilities.SharedprefStorage;

import java.util.Collections;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} implementation class for draggable dashboard grid.
 */

public class DashboardDragAdapter extends RecyclerView.Adapter<DashboardCellHolder> implements ItemTouchHelperAdapter {

    private List<DashboardModule> items;

    private final OnStartDragListener dragListener;
    private SharedprefStorage prefs;
    /**
     * Must be set through setItemSwapListener before any drag, since onItemMove and onDrop call it
     * without a null check.
     */
    Interfaces.SetItemSwapped swapListener;
    private Activity activity;
    /**
     * Stays 0 when the orientation is neither portrait nor landscape.
     */
    private int columnWidth = 0;
    private int orientation;

    public DashboardDragAdapter(Activity activity, List<DashboardModule> modelList, OnStartDragListener dragListener, SharedprefStorage prefs) {
        this.items = modelList;
        this.activity = activity;
        this.dragListener = dragListener;
        this.prefs = prefs;

        DisplayMetrics displaymetrics = new DisplayMetrics();
        orientation = this.activity.getResources().getConfiguration().orientation;
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Portrait gives two columns and landscape six, each minus 10 px. A 1080 px wide portrait
        // screen yields 1080 / 2 - 10 = 530, and a 1920 px landscape one yields 1920 / 6 - 10 =
        // 310.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.columnWidth = displaymetrics.widthPixels / 2 - 10;
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.columnWidth = displaymetrics.widthPixels / 6 - 10;
        }

    }

    @Override
    public void onBindViewHolder(DashboardCellHolder dashboardCellHolder, int position) {

        // The cast needs cardLayout's parent to be a RelativeLayout in both cell layouts. Any
        // exception here or below is caught and printed, leaving the cell partly bound.
        RelativeLayout.LayoutParams gridCellParams = (RelativeLayout.LayoutParams) dashboardCellHolder.cardLayout.getLayoutParams();
        try {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                gridCellParams.width = this.columnWidth;
            } else {
                if (Constant.Companion.getDASHBOARD_WIDTH() == 0) {
                    gridCellParams.width = this.columnWidth;
                } else {
                    gridCellParams.width = this.columnWidth;
                }
            }

            dashboardCellHolder.cardLayout.setLayoutParams(gridCellParams);

            dashboardCellHolder.titleView.setText(items.get(position).getLabel());
            dashboardCellHolder.iconView.setText(items.get(position).getModuleIconId());
            // The tag is what DashboardCellHolder.onClick matches against localized labels.
            dashboardCellHolder.rootView.setTag(items.get(position).getLabel());
            // Hidden first so a recycled holder that showed a badge does not keep it on another
            // tile.
            dashboardCellHolder.badgeView.setVisibility(View.GONE);

            if ((items.get(position).getLabel().equalsIgnoreCase(Constant.Companion.Labeluppercase(((Dashboard_Screen) activity).getDBNew().getControlText("ML_DASHBOARD_Lbl_Notifications", ((Dashboard_Screen) activity).languageCode))))) {
                if ((SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferencesInt("inboxcount") > 0)) {
                    dashboardCellHolder.badgeView.setVisibility(View.VISIBLE);
                    // Counts above 99 are capped: 150 shows 99+, 42 shows 42, and zero or less
                    // leaves the badge hidden.
                    if (SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferencesInt("inboxcount") > 99) {
                        dashboardCellHolder.badgeView.setText("99+");
                    } else {
                        dashboardCellHolder.badgeView.setText(String.valueOf(SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferencesInt("inboxcount")));
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public DashboardCellHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        DashboardCellHolder mDashboardCellHolder = null;
        // A stored value of false, in any letter case, picks cell_dashboard; any other value picks
        // cell_dashboard_new.
        if (prefs.loadPreferences(Constant.Companion.getDASHBOARD_VIEW()).equalsIgnoreCase("false")) {
            View mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_dashboard, null);
            mDashboardCellHolder = new DashboardCellHolder(mView, activity, dragListener);
        } else {
            View mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_dashboard_new, null);
            mDashboardCellHolder = new DashboardCellHolder(mView, activity, dragListener);
        }
        return mDashboardCellHolder;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        swapListener.positionChanged(fromPosition, toPosition);
        // The listener is told first, then the list swap and notifyItemMoved keep the data order
        // and the displayed order matching.
        Collections.swap(this.items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return false;
    }

    @Override
    public void onDrop() {
        swapListener.onDrop();
    }

    /**
     * Replaces the list reference only; no change notification is sent here.
     */
    public void setItems(List<DashboardModule> items) {
        this.items = items;
    }

    @Override
    public void onItemDismiss(int position) {

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItemSwapListener(Interfaces.SetItemSwapped listener) {
        this.swapListener = listener;
    }
}
