/*
 * Shows utility bill lines grouped under headers in an ExpandableListView. Each map entry is a
 * group: its UtilityBillMapDataSet gives the group title and a list of UtilityBillDataSet
 * children. Group positions follow the map's insertion order through keyList. Group and child
 * views reuse convertView and keep their holder in the view tag, so findViewById runs once per
 * inflated view.
 */
package com.pelnelio.enstar.adapters.billing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.utilities.utilitybill.UtilityBillDataSet;
import com.pelnelio.enstar.utilities.utilitybill.UtilityBillMapDataSet;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class UtilityBillExpandableAdapter extends BaseExpandableListAdapter {
    private LinkedHashMap<String, UtilityBillMapDataSet> onlyShowedItemMapList;

    private LayoutInflater mInflater = null;

    /**
     * Copy of the map's keys taken in the constructor, used to turn a group position into a key.
     * The map's key set must not change after construction, because getGroupCount reads the live
     * map size.
     */
    private ArrayList<String> keyList = null;
    private Context context;

    public UtilityBillExpandableAdapter(Context context, LinkedHashMap<String, UtilityBillMapDataSet> hm) {
        this.context = context;
        this.onlyShowedItemMapList = hm;
        // LinkedHashMap iterates in insertion order, so group 0 is the first key inserted.
        keyList = new ArrayList<String>(onlyShowedItemMapList.keySet());
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder childViewHolder;
        // A null convertView means there is no recycled row: one is inflated and its holder stored
        // in the tag. Otherwise the tag already holds a ChildViewHolder created here.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_utilitybill_detail, parent, false);

            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        UtilityBillDataSet utilityBillDataSet = getChild(groupPosition, childPosition);
        childViewHolder.tv_title.setText(utilityBillDataSet.getHeaderName());
        childViewHolder.tv_value.setText(utilityBillDataSet.getValue());
        return convertView;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.utilit_bill_groupview_layout, parent, false);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        UtilityBillMapDataSet utilityBillMapDataSet = getGroup(groupPosition);
        groupViewHolder.tv_groupName.setText(utilityBillMapDataSet.getHeaderName());
        return convertView;
    }

    @Override
    public UtilityBillDataSet getChild(int groupPosition, int childPosition) {
        // The lookup has two steps: position to key through keyList, then key to the group's data
        // set. For example, with keys ["Power","Water"], (1, 0) returns the first line of the
        // "Water" group.
        UtilityBillMapDataSet utilityBillMapDataSet = onlyShowedItemMapList.get(keyList.get(groupPosition));
        return utilityBillMapDataSet.getUtilityBillDataSetList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child and every group reports id 0, and hasStableIds returns false, so the list
        // does not rely on these ids.
        return 0;
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        return onlyShowedItemMapList.get(keyList.get(groupPosition)).getUtilityBillDataSetList().size();
    }

    @Override
    public UtilityBillMapDataSet getGroup(int groupPosition) {
        return onlyShowedItemMapList.get(keyList.get(groupPosition));
    }

    @Override
    public int getGroupCount() {
        return onlyShowedItemMapList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are never selectable.
        return false;
    }

    public class ChildViewHolder {
        public TextView tv_title, tv_value;
        public TextView iv_totalchargesicon;

        public ChildViewHolder(View view) {
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_value = (TextView) view.findViewById(R.id.tv_value);
            iv_totalchargesicon = (TextView) view.findViewById(R.id.iv_totalchargesicon);
        }
    }

    private class GroupViewHolder {
        public TextView tv_groupName;

        public GroupViewHolder(View view) {
            tv_groupName = (TextView) view.findViewById(R.id.tv_groupName);
        }
    }

}
