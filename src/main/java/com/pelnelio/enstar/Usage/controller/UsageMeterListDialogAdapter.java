/*
 * Lists meters as single-choice rows, each with a radio button and a label. Tapping the radio
 * button or the row itself calls performOperationOnSelectMeter. That method marks only that item
 * as selected in the shared list and hands the item to the caller's OnMeterNumberSelectedCallback.
 * onBindViewHolder reads the selected flag back into the radio button, so a row shows the new
 * choice when it is bound again.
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
import com.pelnelio.enstar.Usage.model.data.UsageMultiMeterDataset;
import com.pelnelio.enstar.utilities.SCMUtils;

import java.util.List;

public class UsageMeterListDialogAdapter extends RecyclerView.Adapter<UsageMeterListDialogAdapter.UsageDialogViewHolder> {
    private LayoutInflater mInflater = null;
    private Context context;
    private OnMeterNumberSelectedCallback onMeterNumberSelectedCallback = null;

    /**
     * Held by reference, so selection changes are written into the caller's own
     * UsageMultiMeterDataset objects.
     */
    private List<UsageMultiMeterDataset> arrListMultiMeter;


    public UsageMeterListDialogAdapter(Context contex, List<UsageMultiMeterDataset> arrListMultiMeter,
                                       OnMeterNumberSelectedCallback onMeterNumberSelectedCallback) {
        this.context = contex;
        this.arrListMultiMeter = arrListMultiMeter;
        mInflater = LayoutInflater.from(contex);
        this.onMeterNumberSelectedCallback = onMeterNumberSelectedCallback;
    }


    class UsageDialogViewHolder extends RecyclerView.ViewHolder {
        TextView tvMeterNumber = null;
        RadioButton rbSelectionButton = null;
        LinearLayout llMainLayout = null;

        public UsageDialogViewHolder(View meterList) {
            super(meterList);
            this.tvMeterNumber = (TextView) meterList.findViewById(R.id.tvMeterNumber);
            this.rbSelectionButton = (RadioButton) meterList.findViewById(R.id.rbSelectionButton);
            this.llMainLayout = (LinearLayout) meterList.findViewById(R.id.llMainLayout);
        }
    }

    /**
     * Walks every item, so exactly one ends up selected even if several were set before. With
     * three meters and position 1, items 0 and 2 become false and item 1 true, then item 1 is
     * passed to the callback. It does not notify the adapter.
     */
    private void performOperationOnSelectMeter(int position) {
        for (int i = 0; i < getItemCount(); i++) {
            if (i == position)
                arrListMultiMeter.get(i).setSelected(true);
            else
                arrListMultiMeter.get(i).setSelected(false);
        }
        this.onMeterNumberSelectedCallback.onMeterNumberSelected(arrListMultiMeter.get(position));
    }

    @Override
    public void onBindViewHolder(UsageDialogViewHolder holder, final int position) {
        holder.rbSelectionButton.setChecked(arrListMultiMeter.get(position).isSelected());
        // The label is the meter number alone when SCMUtils.isEmpty reports no address, otherwise
        // number and address joined by " - ", for example "42 - A".
        if (SCMUtils.isEmpty(arrListMultiMeter.get(position).getAddress()))
            holder.tvMeterNumber.setText(arrListMultiMeter.get(position).getMeterNumber());

        else
            holder.tvMeterNumber.setText(arrListMultiMeter.get(position).getMeterNumber() + " - " + arrListMultiMeter.get(position).getAddress());
// The radio button and the whole row select the same position, so a tap anywhere in the row has
// the same effect.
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
    public UsageMeterListDialogAdapter.UsageDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UsageMeterListDialogAdapter.UsageDialogViewHolder(mInflater.inflate(R.layout.single_selection_list_item, parent, false));
    }


    @Override
    public int getItemCount() {
        return arrListMultiMeter.size();
    }


}
