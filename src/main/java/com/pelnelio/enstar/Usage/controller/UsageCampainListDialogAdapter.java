/*
 * Lists DRCampainList entries as single-choice rows, each a radio button beside the campaign name.
 * Tapping either the row or its radio button marks that entry selected and clears the flag on
 * every other entry. The chosen entry is then passed to OnCampainSelectedCallback. The selection
 * lives in the list items themselves, and onBindViewHolder reads it to check each radio button.
 */
package com.pelnelio.enstar.Usage.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.Usage.model.data.DRCampainList;

import java.util.List;

public class UsageCampainListDialogAdapter extends RecyclerView.Adapter<UsageCampainListDialogAdapter.UsageDialogViewHolder> {

    private List<DRCampainList> arrCampainList = null;
    private Context context = null;
    private LayoutInflater mInflater = null;
    private OnCampainSelectedCallback onCampainSelectedCallback = null;

    public UsageCampainListDialogAdapter(Context context, List<DRCampainList> meterDatasetList, OnCampainSelectedCallback onCampainSelectedCallback) {
        this.context = context;
        this.arrCampainList = meterDatasetList;
        mInflater = LayoutInflater.from(context);
        this.onCampainSelectedCallback = onCampainSelectedCallback;
    }

    /**
     * Walks the whole list so exactly one item ends up selected; the adapter does not notify
     * itself here, so the radio buttons show the new flags only once rows are bound again.
     */
    private void performOperationOnSelectMeter(int position) {
        for (int i = 0; i < getItemCount(); i++) {
            if (i == position)
                arrCampainList.get(i).setSelected(true);
            else {
                arrCampainList.get(i).setSelected(false);
            }
        }
        // The callback receives the list object itself, with its flag already set to true.
        onCampainSelectedCallback.onCampainSelected(arrCampainList.get(position));
    }

    @Override
    public void onBindViewHolder(UsageDialogViewHolder holder, final int position) {
        holder.rbSelectionButton.setChecked(arrCampainList.get(position).isSelected());
        holder.tvMeterNumber.setText(arrCampainList.get(position).getCampaignName());

        // Both listeners capture the position from this bind and are replaced each time the row is
        // rebound, so a recycled row always selects its current item.
        holder.rbSelectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performOperationOnSelectMeter(position);
            }
        });
        holder.llMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performOperationOnSelectMeter(position);
            }
        });
    }

    @Override
    public UsageDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UsageDialogViewHolder(mInflater.inflate(R.layout.single_selection_list_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return arrCampainList.size();
    }

    /**
     * Looks up its views in the single_selection_list_item layout inflated by onCreateViewHolder.
     */
    class UsageDialogViewHolder extends RecyclerView.ViewHolder {
        TextView tvMeterNumber = null;
        RadioButton rbSelectionButton = null;
        LinearLayout llMainLayout = null;

        public UsageDialogViewHolder(View view) {
            super(view);
            tvMeterNumber = (TextView) view.findViewById(R.id.tvMeterNumber);
            rbSelectionButton = (RadioButton) view.findViewById(R.id.rbSelectionButton);
            llMainLayout = (LinearLayout) view.findViewById(R.id.llMainLayout);
        }
    }
}
