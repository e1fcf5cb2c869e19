/*
 * Lists selectable OptionsListingBO entries in a RecyclerView, with a check box when multiple
 * selection is allowed and a radio button otherwise. A row click flips that item's checked flag in
 * the shared list. It then reports the item and its new state to OnItemClickListener and redraws
 * every row, so the visible control reflects the flag.
 */
package com.pelnelio.enstar.adapters.smartform;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.dataset.dynamicform.OptionsListingBO;

import java.util.ArrayList;

public class OptionListAdapter extends RecyclerView.Adapter<OptionListAdapter.ViewHolder> {

    private ArrayList<OptionsListingBO> list;
    Context context;
    /**
     * Set only in the constructor. Each ViewHolder reads it once, when created, to hide the
     * control it does not use.
     */
    private boolean allowMultiSelect;
    private OnItemClickListener listener;
    public interface OnItemClickListener {
        void onItemClick(OptionsListingBO item, boolean isSelected);
    }

    public OptionListAdapter(Context context, ArrayList<OptionsListingBO> list,
                             OnItemClickListener listener, boolean allowMultiSelect) {
        this.context=context;
        this.list=list;
        this.allowMultiSelect=allowMultiSelect;
        this.listener=listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_topic_details.setText(list.get(position).getName());
        // The position is stored in the tag so the click handler reads the index this row was last
        // bound to.
        holder.rel_topic_details.setTag(position);
        holder.rel_topic_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos=(int)v.getTag();
                // The toggle happens before the listener call, so the listener gets the new state:
                // an unchecked item becomes checked and is passed with true.
                list.get(pos).setChecked(!list.get(pos).isChecked());
                listener.onItemClick(list.get(pos),list.get(pos).isChecked());
                // The full refresh rebinds every row, so each control is set again from the list's
                // flags.
                notifyDataSetChanged();

            }
        });
        // Both controls get the same state; only the one left visible by the ViewHolder shows it.
        holder.rb_topic.setChecked(list.get(position).isChecked());
        holder.cb_topic.setChecked(list.get(position).isChecked());
        if(list.get(position).getImageUri()!=null){
            holder.iv_topic_icon.setVisibility(View.GONE);
        }else {
            holder.iv_topic_icon.setVisibility(View.GONE);
        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_options, parent, false));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rel_topic_details;
        ImageView iv_topic_icon;
        TextView tv_topic_details;
        RadioButton rb_topic;
        CheckBox cb_topic;
        public ViewHolder(View itemView) {
            super(itemView);
            rel_topic_details=(RelativeLayout)itemView.findViewById(R.id.rel_topic_details);
            iv_topic_icon=(ImageView)itemView.findViewById(R.id.iv_topic_icon);
            tv_topic_details=(TextView)itemView.findViewById(R.id.tv_topic_details);
            rb_topic=(RadioButton)itemView.findViewById(R.id.rb_topic);
            cb_topic=(CheckBox)itemView.findViewById(R.id.cb_topic);
            // Hiding happens once per holder. Since allowMultiSelect never changes, recycled
            // holders keep the right control visible.
            if(allowMultiSelect){
                rb_topic.setVisibility(View.GONE);
            }else {
                cb_topic.setVisibility(View.GONE);
            }
        }
    }


}
