/*
 * Feeds a drop-down list of saved service requests, each row showing its transaction ID, and
 * narrows that list to the IDs that start with what the user typed. The filter searches a private
 * copy of the starting list and writes the matches back into the list the adapter displays, which
 * getView then reads by position. Tapping a row's text first hands the whole record to the
 * data-change callback, when one was given, and then passes its transaction ID to the item-click
 * callback.
 */
package com.pelnelio.enstar.service_tracking.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.service_tracking.model.data.SavedandSubmitRequestData;

import java.util.ArrayList;

public class CustomerAdapter extends ArrayAdapter {
    private final String MY_DEBUG_TAG = "CustomerAdapter";

    /**
     * Same list the ArrayAdapter was built on, so clear() and add() in publishResults rewrite it
     * and getView reads the filtered rows from here.
     */
    private ArrayList<SavedandSubmitRequestData> items;
    /**
     * Snapshot taken in the constructor; every filter pass searches it, so a shorter query can
     * bring back rows an earlier query removed.
     */
    private ArrayList<SavedandSubmitRequestData> itemsAll;
    private ArrayList<SavedandSubmitRequestData> suggestions;
    private SetOnDataChangeListener onDataChangeListener = null;
    private int viewResourceId;
    private OnItemClickListener listener;


    public CustomerAdapter(Context context, int viewResourceId, ArrayList<SavedandSubmitRequestData> items,OnItemClickListener listener,SetOnDataChangeListener onDataChangeListener) {
        super(context, viewResourceId, items);
        this.items = items;
        // clone() makes a separate list holding the same records, so clearing items during
        // filtering leaves the search source intact.
        this.itemsAll = (ArrayList<SavedandSubmitRequestData>) items.clone();
        this.suggestions = new ArrayList<SavedandSubmitRequestData>();
        this.viewResourceId = viewResourceId;
        this.listener = listener;
        this.onDataChangeListener = onDataChangeListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        final SavedandSubmitRequestData customer = items.get(position);
        // Reuses a recycled row when the list supplies one and inflates viewResourceId only
        // otherwise; that layout is expected to hold R.id.service_autocomplete.
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(viewResourceId, null);
        }

        if (customer != null) {

            TextView customerNameLabel = (TextView) v.findViewById(R.id.service_autocomplete);
            if (customerNameLabel != null) {
                customerNameLabel.setText(customer.getTrasactionID());
            }
            // listener is called without a null check, so the constructor needs a non-null one,
            // while onDataChangeListener may be null.
            customerNameLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SLog.d("Serice Item Click", " click listener called");
                    if(onDataChangeListener!=null){
                        onDataChangeListener.onDataChange(customer);
                    }
                    listener.onItemClick(customer.getTrasactionID());
                }
            });

        }
        return v;
    }

    Filter nameFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            String str = ((SavedandSubmitRequestData) (resultValue)).getTrasactionID();
            return str;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {

            // Matching is a case-insensitive prefix test: with IDs SR100, SR200 and sr150, the
            // query "Sr1" keeps SR100 and sr150. A null query yields empty results with count 0.
            if (constraint != null) {
                suggestions = new ArrayList<SavedandSubmitRequestData>();
                for (SavedandSubmitRequestData customer : itemsAll) {
                    if (customer.getTrasactionID().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        suggestions.add(customer);
                    }
                }
                Filter.FilterResults filterResults = new Filter.FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                return new Filter.FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            ArrayList<SavedandSubmitRequestData> filteredList = (ArrayList<SavedandSubmitRequestData>) results.values;
            // With no match, or after a null query, the list shown is left as it was rather than
            // emptied.
            if (results.count > 0) {
                clear();
                for (SavedandSubmitRequestData c : filteredList) {
                    add(c);
                }
                notifyDataSetChanged();
            }
        }
    };

    /**
     * Every call returns the same nameFilter instance.
     */
    @Override
    public Filter getFilter() {
        return nameFilter;
    }

}
