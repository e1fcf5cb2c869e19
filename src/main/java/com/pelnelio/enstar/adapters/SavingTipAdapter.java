/*
 * Extends the efficiency rows through bindExtra alone. Every bind sets the tick and the long-press
 * listener, and in edit mode it adds a check box bound to the tip's active flag. The flag lives on
 * the AccountProfile itself, so selections survive scrolling and the screen reads them from its
 * own list.
 */
package com.pelnelio.enstar.adapters;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.pelnelio.enstar.utilities.GlobalAccess;

import java.util.ArrayList;

import app.model.AccountProfile;

/**
 * The saving tips list. Besides the common efficiency row it has an edit mode, switched by a long
 * press on a row: each tip not yet saved (program status other than "1") gets a check box that marks it
 * active, and the screen's add button sends the active tips. Saved tips show a tick.
 */
public class SavingTipAdapter extends MyApplicationAdapter {

    private boolean editMode = false;
    private View.OnLongClickListener onLongClick = null;

    public SavingTipAdapter(Context context, ArrayList<AccountProfile> list, GlobalAccess globalAccess, TextView txtNoDataAvailable) {
        super(context, list, globalAccess, txtNoDataAvailable);
    }

    /**
     * Only sets the flag; rows change on their next bind, so the caller must notify the adapter
     * after switching.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setOnclick(View.OnClickListener onClick, View.OnLongClickListener onLongClick) {
        setOnclick(onClick);
        this.onLongClick = onLongClick;
    }

    @Override
    protected void bindExtra(EfficiencyViewHolder holder, final AccountProfile item, int position) {
        boolean saved = "1".equalsIgnoreCase(item.getProgramStatus());
        holder.txtStatus.setText("\u2713");
        holder.txtStatus.setVisibility(saved ? View.VISIBLE : View.GONE);
        holder.row.setOnLongClickListener(onLongClick);
        // Cleared before setChecked so that, on a recycled row, setting the box does not fire the
        // listener left from the previous tip and change that tip's flag.
        holder.checkBox.setOnCheckedChangeListener(null);
        if (editMode && !saved) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(item.isActive());
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.setActive(isChecked);
                }
            });
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
    }
}
