package com.pelnelio.enstar.adapters.smartform;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.model.smartform.AutoCompleteTable;
import com.pelnelio.enstar.network.CommonServiceAsyncTaskWebNew;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.NetworkProvider;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * <h1>SmartFormAutoCompleteAdapter</h1>
 * <p>
 * This class is using for Location Drop down
 * </p> *
 */
public class SmartFormAutoCompleteAdapter extends BaseAdapter implements Filterable {

    /**
     * In zip code mode, rows show getZipCode; in every other mode, rows show getName.
     */
    private List<AutoCompleteTable> resultList = null;
    private Context mContext;
    private LayoutInflater inflater = null;
    private ViewHolder viewHolder = null;
    private ItemFilter itemFilter = new ItemFilter();
    /**
     * Mode values are "0" for city, "1" for state and "2" for zip code, and they are sent to the
     * service as the "Mode" parameter.
     */
    private String mode = MODE_CITY;
    private OnSerachListener listener = null;
    private volatile List<AutoCompleteTable> pendingList = null;

    public static final String MODE_ZIPCODE = "2";
    public static final String MODE_CITY = "0";
    public static final String MODE_STATE = "1";

    public static final String STATE_TABLE_NAME="StateMaster";
    public static final String CITY_PREFIX="c_";
    public static final String STATE_PREFIX="s_";
    public static final String ZIP_CODE_FILED_TYPE="ZipCode";

    public SmartFormAutoCompleteAdapter(Context context, List<AutoCompleteTable> resultList,
                                        String mode, OnSerachListener listener) {
        mContext = context;
        this.resultList = resultList;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public AutoCompleteTable getItem(int position) {
        return resultList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A single viewHolder field is shared and replaced on every getView call; only the holder
        // taken from the convertView tag belongs to that row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.auto_completer_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (mode.equalsIgnoreCase(MODE_ZIPCODE)) {
            viewHolder.bindView(resultList.get(position).getZipCode());
        } else {
            viewHolder.bindView(resultList.get(position).getName());
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return itemFilter;
    }

    private class ViewHolder {
        private TextView txtAutoCompleteItemView = null;

        ViewHolder(View v) {
            txtAutoCompleteItemView = (TextView) v.findViewById(R.id.txtAutoCompleteItemView);
        }

        void bindView(String text) {
            txtAutoCompleteItemView.setText(text);
        }
    }

    private class ItemFilter extends Filter {
        /**
         * Invoked in a worker thread to filter the data according to the
         * constraint.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Create a FilterResults object
            FilterResults results = new FilterResults();
            SCMUtils.printLog("SmartFormAutoCompleteAdapter", "constraint " + constraint);
            // The listener runs on the filter's worker thread, so anything it touches in the UI
            // must be posted back to the main thread.
            if (listener != null) {
                String text = "";
                if (constraint != null) {
                    text = constraint.toString();
                }
                listener.onSearchStart(text);
            }
            // With a null constraint, an empty result is returned with count 0, and publishResults
            // then invalidates the list.
            if (constraint == null) {
                return results;
            }
            // Runs a blocking service call on the worker thread; pendingList is replaced as a side
            // effect before it is copied into the results.
            pendingList = resultList;
            downloadNewListForNewSreactTerm(constraint.toString());
            // Assign the data to the FilterResults
            List<AutoCompleteTable> fetched = pendingList;
            results.values = fetched;
            results.count = fetched.size();
            return results;
        }

        /**
         * Invoked in the UI thread to publish the filtering results in the
         * user interface.
         */
        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            SCMUtils.printLog("TAG", "Publish result " + constraint);
            // An empty result keeps the old resultList and only invalidates the view.
            if (results != null && results.count > 0) {
                resultList = (List<AutoCompleteTable>) results.values;
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

    }

    public interface OnSerachListener {
        void onSearchStart(String searchTerm);
    }

    /**
     * This function get called when user add or remove text from given edit text.
     * It will perform web service call with new input text.
     *
     * @param constraint New value added or romoved in edit text.
     */
    @SuppressWarnings("unchecked")
    private void downloadNewListForNewSreactTerm(String constraint) {
        try {
            // With no network, an alert is shown and resultList is left unchanged, so the filter
            // returns the previous items.
            if (!Utils.isNetworkConnected(mContext)) {
                NetworkProvider.networkAlertMessage(mContext);
                return;
            }
            String serviceName = getSeviceName(mode);
            CommonServiceAsyncTaskWebNew commonServiceAsyncTask =
                    new CommonServiceAsyncTaskWebNew<>();
            // Runs in the foreground of the calling thread; a failure is caught below and leaves
            // resultList as it was.
            List<AutoCompleteTable> list = (List<AutoCompleteTable>) commonServiceAsyncTask.doOperationInForGround(
                    "Dynamic",
                    serviceName,
                    "",
                    getParamForAutoCompleter(constraint, mode),
                    new TypeToken<ArrayList<AutoCompleteTable>>() {
                    }.getType());
            // A null response becomes an empty list, so getCount never sees null from this path.
            if (list == null) {
                list = new ArrayList<>();
            }
            // This is called from the filter's worker thread, not the UI thread, so resultList is
            // only swapped in publishResults.
            pendingList = list;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This function is use to create parameter for Auto completer web serice.
     *
     * @param text        String to be serach.
     * @param filterValue Filter type can be zipcode, state or city.
     * @return Hashtable which need to be pass to autocompler service.
     */
    private Hashtable getParamForAutoCompleter(String text, String filterValue) {
        Hashtable param = new Hashtable<>();
        // Zip code searches send only ZipCode; city and state searches send Mode and SearchText.
        // LanguageCode is always added.
        if (!filterValue.equalsIgnoreCase(MODE_ZIPCODE)) {
            param.put("Mode", filterValue);
            param.put("SearchText", text);
        } else {
            param.put("ZipCode", text);
        }
        String langCode = SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).
                loadPreferences(Constant.Companion.getLANGUAGE_CODE());
        param.put("LanguageCode", langCode);
        return param;
    }

    /**
     * @param mode mode zip code, city or state.
     * @return WEbservice name.
     */
    private String getSeviceName(String mode) {
        String strServiceName = "SearchCityOrStates";
        // Only zip code mode changes the service; both city and state use SearchCityOrStates.
        if (mode.equalsIgnoreCase(MODE_ZIPCODE)) {
            strServiceName = "SearchZipCodes";
        }
        return strServiceName;
    }

    public String getMode() {
        return mode;
    }
}
