/*
 * Binds efficiency items into rows. The constructor keeps the caller's list and text view, and
 * onCreateViewHolder inflates one row layout for every item. onBindViewHolder fills the common
 * fields and then hands the row to bindExtra, which subclasses override for their own row state.
 * The empty-list message is set once at construction, and after that a data observer refreshes it.
 */
package com.pelnelio.enstar.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;

import app.model.AccountProfile;

/**
 * Rows of an efficiency module list (rebates, programs, educational tips, enrollment status):
 * image, name, description and the added and like counts. The list is the screen's own tempList,
 * held by reference, so the screen's filters and sorts show after notifyDataSetChanged. Each row
 * carries its position as an Integer tag for the click listener. The given text view shows the
 * no-data message while the list is empty.
 */
public class MyApplicationAdapter extends RecyclerView.Adapter<MyApplicationAdapter.EfficiencyViewHolder> {

    protected final Context context;
    protected final ArrayList<AccountProfile> list;
    protected final GlobalAccess globalAccess;
    private final TextView txtNoDataAvailable;
    /**
     * Null until setOnclick is called; rows bound before that get no click listener, and rebinding
     * picks up the new one.
     */
    private View.OnClickListener onClick = null;

    public MyApplicationAdapter(Context context, ArrayList<AccountProfile> list, GlobalAccess globalAccess, TextView txtNoDataAvailable) {
        this.context = context;
        this.list = list;
        this.globalAccess = globalAccess;
        this.txtNoDataAvailable = txtNoDataAvailable;
        // onChanged runs for notifyDataSetChanged only, because item-range notifications such as
        // notifyItemRemoved go to other observer methods. After those, the message keeps its old
        // state until the next full change.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                showNoDataWhenEmpty();
            }
        });
        showNoDataWhenEmpty();
    }

    public void setOnclick(View.OnClickListener onClick) {
        this.onClick = onClick;
    }

    /**
     * A null list shows the message just as an empty one does, and without a text view nothing
     * happens. The message text is looked up again in the current language each time it is shown.
     */
    private void showNoDataWhenEmpty() {
        if (txtNoDataAvailable == null) {
            return;
        }
        if (list == null || list.isEmpty()) {
            String language = SharedprefStorage.getInstance(context).loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            txtNoDataAvailable.setText(ScmDBHelper.getInstance(context).getControlText(context.getString(R.string.Common_NoDataDisplay), language));
            txtNoDataAvailable.setVisibility(View.VISIBLE);
        } else {
            txtNoDataAvailable.setVisibility(View.GONE);
        }
    }

    @Override
    public EfficiencyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.efficiency_list_item, parent, false);
        // Passes the freshly inflated row to globalAccess.findAlltexts; this is skipped when no
        // GlobalAccess was given.
        if (globalAccess != null) {
            globalAccess.findAlltexts((ViewGroup) view);
        }
        return new EfficiencyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EfficiencyViewHolder holder, int position) {
        AccountProfile item = list.get(position);
        holder.txtTitle.setText(item.getTitleText());
        // The description may hold HTML, which is turned into plain text and trimmed; a null
        // description leaves the field empty.
        holder.txtDescription.setText(item.getDescription() == null ? "" : Html.fromHtml(item.getDescription()).toString().trim());
        // The counts are padded with spaces as written, e.g. 4 added becomes " 4  ".
        holder.txtAdded.setText(" " + item.getAddedCount() + "  ");
        holder.txtLikes.setText(" " + item.getLikeCount());
        // Cleared first because rows are recycled. Without it, a row would keep the previous
        // item's picture while the new one loads, or keep it for good when the new item has no
        // image name.
        holder.imageView.setImageDrawable(null);
        String imageName = item.getImageUrl();
        if (imageName != null && !imageName.trim().isEmpty()) {
            Constant.Companion.loadImageWithPicasso(context, Utils.createImageUrl(imageName.trim(), "Efficiency"), holder.progressBar, holder.imageView);
        }
        // The tag is the position at bind time; the screen's listener reads it to pick the item
        // from the list.
        holder.row.setTag(position);
        holder.row.setOnClickListener(onClick);
        bindExtra(holder, item, position);
    }

    /**
     * Row state beyond the common fields; the saving tips list adds its selection box here.
     */
    protected void bindExtra(EfficiencyViewHolder holder, AccountProfile item, int position) {
        holder.checkBox.setVisibility(View.GONE);
        // program status "1" marks a program the customer is enrolled in
        holder.txtStatus.setVisibility("1".equalsIgnoreCase(item.getProgramStatus()) ? View.VISIBLE : View.GONE);
        holder.txtStatus.setText("\u2713");
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static class EfficiencyViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout row;
        final CheckBox checkBox;
        final ImageView imageView;
        final ProgressBar progressBar;
        final TextView txtTitle, txtDescription, txtAdded, txtLikes, txtStatus;

        public EfficiencyViewHolder(View view) {
            super(view);
            row = view.findViewById(R.id.llEfficiencyRow);
            checkBox = view.findViewById(R.id.cbSelectTip);
            imageView = view.findViewById(R.id.ivEfficiencyImage);
            progressBar = view.findViewById(R.id.prgEfficiencyImage);
            txtTitle = view.findViewById(R.id.txtEfficiencyTitle);
            txtDescription = view.findViewById(R.id.txtEfficiencyDescription);
            txtAdded = view.findViewById(R.id.txtEfficiencyAdded);
            txtLikes = view.findViewById(R.id.txtEfficiencyLikes);
            txtStatus = view.findViewById(R.id.txtEfficiencyStatus);
        }
    }
}
