/*
 * Shows a list of payment locations in a RecyclerView, one inflated row per PayNearMeData entry.
 * The constructor looks up a localized distance suffix once, through ScmDBHelper with the language
 * code stored in SharedprefStorage. onCreateViewHolder builds each row from the
 * adapter_pay_near_me layout, and onBindViewHolder fills it with the retailer name and, when
 * present, the distance plus that suffix. getItemCount reads the list size, so the list passed in
 * decides how many rows appear.
 */
package com.pelnelio.enstar.Billing.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.Billing.model.data.PayNearMeData;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.List;

public class PayNearMeAdapter extends RecyclerView.Adapter<PayNearMeAdapter.MyViewHolder> {
    /**
     * Kept by reference, not copied, so later changes to the caller's list show up only after the
     * adapter is notified.
     */
    private final List<PayNearMeData> payNearMeDataList;
    private final Context context;
    /**
     * Read once at construction, so a language change only reaches adapters built afterwards.
     */
    private final String distanceFormart;

    public PayNearMeAdapter(Context context, List<PayNearMeData> payNearMeDataList) {
        this.context = context;
        this.payNearMeDataList = payNearMeDataList;
        distanceFormart = ScmDBHelper.getInstance(context).getControlText(context.getString(R.string.Footprint_MilesAway), SharedprefStorage.getInstance(context).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
    }

    /**
     * Looks up the row's views once per inflated row, so recycled rows are rebound without
     * repeating findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_paylocation_title, tv_pay_distance, tv_detail_pay;
        public TextView tv_location_pointer;
        RelativeLayout rl_paynear_me;
        public MyViewHolder(View view) {
            super(view);
            tv_location_pointer = (TextView) view.findViewById(R.id.tv_location_pointer);
            tv_paylocation_title = (TextView) view.findViewById(R.id.tv_paylocation_title);
            tv_pay_distance = (TextView) view.findViewById(R.id.tv_pay_distance);
            tv_detail_pay = (TextView) view.findViewById(R.id.tv_detail_pay);
            rl_paynear_me = (RelativeLayout) view.findViewById(R.id.rl_paynear_me);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final PayNearMeData payNearMeData = payNearMeDataList.get(position);
        holder.tv_paylocation_title.setText(payNearMeData.getRetailer());
        // Distance can be a real null or the literal text "null" in any case, and both hide the
        // view. Visibility is set in both branches because a recycled row keeps its old state.
        // Example: "2.4" shows as "2.4" followed by a space and the suffix.
        if (payNearMeData.getDistance() != null && !payNearMeData.getDistance().equalsIgnoreCase("null")) {
            holder.tv_pay_distance.setVisibility(View.VISIBLE);
            holder.tv_pay_distance.setText(payNearMeData.getDistance() + " " + distanceFormart);
        } else {
            holder.tv_pay_distance.setVisibility(View.GONE);
        }

        holder.rl_paynear_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    @Override
    public PayNearMeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params resolve against it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_pay_near_me, parent, false);

        return new PayNearMeAdapter.MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return payNearMeDataList.size();
    }

}
