/*
 * Binds a flat list of UtilityBillDataSet rows into RecyclerView items, each showing a header name
 * and a value. onBindViewHolder writes the title and value, hides the info icon, then passes the
 * row to setTextColor. setTextColor picks the value color from the row's head id and may rewrite a
 * credit amount. The bill due date given to the constructor is used only for the head id "4" color
 * check. setInfoIconVisibility and getInfoIconDescription together map a row's section to a
 * description that is passed to Billing_Screen.onRateInfoClick.
 */
package com.pelnelio.enstar.adapters.billing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.Billing.controller.Billing_Screen;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.utilitybill.UtilityBillDataSet;
import com.pelnelio.enstar.utilities.utilitybill.UtilityBillParser;

import java.util.ArrayList;

public class UtilityBillAdapter extends RecyclerView.Adapter<UtilityBillAdapter.ViewHolder> {
    private ArrayList<UtilityBillDataSet> billingList;
    private LayoutInflater mInflator = null;
    private Context context;
    /**
     * Bill due date; it is read only when coloring a row whose head id is "4".
     */
    private String dueDate = null;

    public UtilityBillAdapter(Context context, ArrayList<UtilityBillDataSet> data, String dueDate) {
        this.billingList = data;
        this.context = context;
        mInflator = LayoutInflater.from(context);
        this.dueDate = dueDate;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The position comes from the RecyclerView, so it stays below billingList.size(), which
        // getItemCount reports.
        final UtilityBillDataSet utilityBillDataSet = getItem(position);

        holder.tv_title.setText(utilityBillDataSet.getHeaderName());
        holder.tv_value.setText(utilityBillDataSet.getValue());
        holder.iv_totalchargesicon.setVisibility(View.GONE);
        // This runs after the value text is set because it may overwrite that text for credit
        // amounts.
        setTextColor(holder, utilityBillDataSet);
    }

    private void setInfoIconVisibility(ViewHolder holder, final UtilityBillDataSet utilityBillDataSet) {
        // The icon shows only for head ids listed in UtilityBillParser.infoIconsHeadIds. The else
        // branch resets it so a recycled holder does not keep a visible icon from an earlier row.
        if (UtilityBillParser.infoIconsHeadIds.contains(utilityBillDataSet.getHeadId())) {
            holder.iv_totalchargesicon.setVisibility(View.VISIBLE);
        } else {
            holder.iv_totalchargesicon.setVisibility(View.GONE);
        }

        // The click casts context to Billing_Screen, so any other context type throws
        // ClassCastException at click time. The listener captures this row's data set and is
        // replaced on each rebind.
        holder.iv_totalchargesicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Billing_Screen) context).onRateInfoClick(getInfoIconDescription(utilityBillDataSet.getSection()));
            }
        });
    }

    private void setTextColor(ViewHolder holder, UtilityBillDataSet utilityBillDataSet) {
        try {
            // Head ids "5", "1" and "2" are amounts. A credit amount turns green and loses its
            // minus signs, so "-12.50" is shown as "12.50 CREDIT". Other amounts use the subtitle
            // color.
            if (utilityBillDataSet.getHeadId().equalsIgnoreCase("5")
                    || utilityBillDataSet.getHeadId().equalsIgnoreCase("1")
                    || utilityBillDataSet.getHeadId().equalsIgnoreCase("2")) {
                String amount = utilityBillDataSet.getValue();
                if (Utils.isAmountInCreditMode(amount)) {
                    holder.tv_value.setTextColor(context.getResources().getColor(R.color.green));
                    amount = amount.replace("-", "") + " CREDIT";
                    holder.tv_value.setText(amount);
                } else {
                    holder.tv_value.setTextColor(context.getResources().getColor(R.color.apptheme_color_subtitle));
                }
            } else if (utilityBillDataSet.getHeadId().equalsIgnoreCase("4")) {
                if (Utils.isAmountInCreditMode(utilityBillDataSet.getValue())) {
                    holder.tv_value.setTextColor(context.getResources().getColor(R.color.apptheme_color_subtitle));
                } else if (SCMUtils.isDueDateAfterCurrentDateForDateShow(dueDate)) {
                    holder.tv_value.setTextColor(context.getResources().getColor(R.color.apptheme_color_subtitle));
                }
            } else if (utilityBillDataSet.getHeadId().equalsIgnoreCase("3")) {
                if (SCMUtils.isDueDateAfterCurrentDateForDateShow(utilityBillDataSet.getValue())) {
                    holder.tv_value.setTextColor(context.getResources().getColor(R.color.apptheme_color_subtitle));
                }
            } else {
                holder.tv_value.setTextColor(context.getResources().getColor(R.color.apptheme_color_subtitle));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflator.inflate(R.layout.listview_utilitybill_detail, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title, tv_value;
        public TextView iv_totalchargesicon;

        public ViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_value = (TextView) view.findViewById(R.id.tv_value);
            // The cast requires the view with this id in listview_utilitybill_detail to be a
            // TextView or a subclass of it.
            iv_totalchargesicon = (TextView) view.findViewById(R.id.iv_totalchargesicon);
        }
    }

    private String getInfoIconDescription(String section) {
        switch (section) {
            case "Power":
                return "Power Icon";
            case "Water":
                return "Water Icon";
            case "Gas":
                return "Gas Icon";
            // Any section other than these three exact, case-sensitive names gets an empty
            // description.
            default:
                return "";
        }
    }

    private UtilityBillDataSet getItem(int position) {
        return billingList.get(position);
    }

    @Override
    public int getItemCount() {
        return billingList.size();
    }
}
