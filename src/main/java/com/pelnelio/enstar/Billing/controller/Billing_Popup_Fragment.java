/*
 * Shows a non-cancelable dialog listing the utility rates for power, water or gas, as picked by
 * the "icon value" argument. onCreate fetches the application object, preferences, DB helper and
 * language code, which onCreateView needs to fill localized headers from DBNew before it builds
 * the list. The list comes from the hosting Billing_Screen, and the first entry's plan type
 * decides whether the tier column shows. The inner adapter folds hourly entries into time ranges
 * and formats each rate, and while binding it also rewrites the fragment's column headers; onStart
 * then stretches the dialog window to full width.
 */
package com.pelnelio.enstar.Billing.controller;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.dataset.Billing_ratepopup_detail_dataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Billing_Popup_Fragment extends DialogFragment {
    private static final String TAG = Billing_Popup_Fragment.class.getSimpleName();
    /**
     * Set in onCreate; every localized label here, including those set by the adapter while
     * binding, is looked up through it with languageCode.
     */
    private ScmDBHelper DBNew = null;
    private RecyclerView lv_ratelist;
    /**
     * Only one of the three adapters is created per dialog, chosen by type in onCreateView.
     */
    private RatePopupDataListAdapter powerratepopupadapter;
    private RatePopupDataListAdapter gasratepopupadapter;
    private RatePopupDataListAdapter waterratepopupadapter;
    private TextView tv_rate_formula;
    private TextView tv_tier_title;
    private TextView tv_range_title;
    private TextView tv_rate_title;
    private TextView iv_crossicon;
    private TextView tv_header;
    /**
     * Starts empty so that with no arguments no branch matches; if the bundle lacks the key,
     * getString gives null and the check on it throws into the catch, leaving the list without an
     * adapter.
     */
    private String type = "";
    private GlobalAccess globalvariables;
    private SharedprefStorage sharedpref;
    private String languageCode;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public Billing_Popup_Fragment() {
    }


    /**
     * Must run before any header text is set, because those fields stay null until found here; the
     * linear layout manager stacks rows vertically.
     */
    private void initViews(View view) {
        lv_ratelist = (RecyclerView) view.findViewById(R.id.lv_ratelist);
        lv_ratelist.setLayoutManager(new LinearLayoutManager(getActivity()));
        tv_rate_formula = (TextView) view.findViewById(R.id.tv_rate_formula);
        tv_tier_title = (TextView) view.findViewById(R.id.tv_tier_title);
        tv_range_title = (TextView) view.findViewById(R.id.tv_range_title);
        tv_rate_title = (TextView) view.findViewById(R.id.tv_rate_title);
        iv_crossicon = (TextView) view.findViewById(R.id.iv_crossicon);
        tv_header = (TextView) view.findViewById(R.id.tv_header);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any failure is only printed, so the fields stay null and later uses of them fail
        // instead.
        try {
            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(getActivity());
            DBNew = ScmDBHelper.getInstance(getActivity());
            // Language code read from preferences; it is passed with every getControlText lookup
            // in this fragment and its adapter.
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mView = inflater.inflate(R.layout.activity_popup, container, false);
        globalvariables.findAlltexts((ViewGroup) mView);
        // Do all the UI and header actions
        try {
            // Removes the dialog's title bar so only the inflated layout is shown.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // Back press and outside taps do not close the dialog; the cross icon below is the way
            // out.
            getDialog().setCancelable(false);

            initViews(mView);

            tv_header.setText(DBNew.getControlText(getString(R.string.Billing_H1Calculation), languageCode));
            tv_tier_title.setText(DBNew.getControlText(getString(R.string.Billing_TierName), languageCode));
            tv_range_title.setText(DBNew.getControlText(getString(R.string.Billing_Header_Range), languageCode));
            tv_rate_title.setText(DBNew.getControlText(getString(R.string.Electric_Vehicle_ChargingStation_Rate), languageCode));

            iv_crossicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDialog().dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Get the values from bundle and update header accordingly
        try {
            // The caller must put one of "Power Icon", "Water Icon" or "Gas Icon" (case ignored)
            // under the key "icon value".
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                type = bundle.getString("icon value");
                SLog.e("type value", "= " + type);
            }
            // The three checks use distinct values, so at most one runs; any other value leaves
            // the list empty.
            if (!type.equalsIgnoreCase("")) {
                if (type.equalsIgnoreCase("Power Icon")) {
                    tv_rate_formula.setText(DBNew.getControlText(getString(R.string.Billing_Popup_Formula), languageCode));
                    // The host must be a Billing_Screen and its list non-empty, otherwise the cast
                    // or get(0) throws into the catch; only the first entry's plan type decides
                    // whether the tier title hides.
                    String PlanType = ((Billing_Screen) getActivity()).getRatepopupElectricdataList().get(0).getPlanType();
                    SLog.e("PlanType Power", "= " + PlanType);
                    if (PlanType.equalsIgnoreCase("Hourly")) {
                        tv_tier_title.setVisibility(View.GONE);
                    } else {
                        tv_tier_title.setVisibility(View.VISIBLE);
                    }
                    // The adapter reshapes hourly data into ranges, so the list shown may be
                    // shorter than the host's list.
                    powerratepopupadapter = new RatePopupDataListAdapter(getActivity(), ((Billing_Screen) getActivity()).getRatepopupElectricdataList());
                    lv_ratelist.setAdapter(powerratepopupadapter);
                }
                if (type.equalsIgnoreCase("Water Icon")) {
                    tv_rate_formula.setText(DBNew.getControlText(getString(R.string.Billing_Popup_Water_Formula), languageCode));
                    String PlanType = ((Billing_Screen) getActivity()).getRatepopupWaterdataList().get(0).getPlanType();
                    SLog.e("PlanType Water", "= " + PlanType);
                    if (PlanType.equalsIgnoreCase("Hourly")) {
                        tv_tier_title.setVisibility(View.GONE);
                    } else {
                        tv_tier_title.setVisibility(View.VISIBLE);
                    }
                    waterratepopupadapter = new RatePopupDataListAdapter(getActivity(), ((Billing_Screen) getActivity()).getRatepopupWaterdataList());
                    lv_ratelist.setAdapter(waterratepopupadapter);
                }
                if (type.equalsIgnoreCase("Gas Icon")) {
                    tv_rate_formula.setText(DBNew.getControlText(getString(R.string.Billing_Popup_Water_Gas_Formula), languageCode));
                    String PlanType = ((Billing_Screen) getActivity()).getRatepopupGaschargesList().get(0).getPlanType();
                    SLog.e("PlanType Gas", "= " + PlanType);
                    if (PlanType.equalsIgnoreCase("Hourly")) {
                        tv_tier_title.setVisibility(View.GONE);
                    } else {
                        tv_tier_title.setVisibility(View.VISIBLE);
                    }
                    gasratepopupadapter = new RatePopupDataListAdapter(getActivity(), ((Billing_Screen) getActivity()).getRatepopupGaschargesList());
                    lv_ratelist.setAdapter(gasratepopupadapter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog can return null when the fragment is not shown as a dialog, so the window
        // sizing is skipped then.
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();

            Window window = dialog.getWindow();
            // Copying the current attributes first keeps everything but width and height, which
            // become full width and content height.
            params.copyFrom(window.getAttributes());

            params.width = width;
            params.height = height;
            window.setAttributes(params);
        }
    }

    /**
     * Turns a list of rate entries into rows of tier, range and rate, folding hourly data into
     * time ranges first.
     */
    class RatePopupDataListAdapter extends RecyclerView.Adapter<RatePopupDataListAdapter.RatePopupHolder> {

        public static final String LOG_TAG = "BI::CA";
        int arrayposition = 0;
        ArrayList<Billing_ratepopup_detail_dataset> hourlyList = null;
        private ArrayList<Billing_ratepopup_detail_dataset> rateData = new ArrayList<>();
        private Context context;

        /**
         * The plan type of the first entry decides the handling of the whole list; non-hourly,
         * empty or null lists are kept as given, and getItemCount treats null as zero.
         */
        public RatePopupDataListAdapter(Context context,
                                        ArrayList<Billing_ratepopup_detail_dataset> rateData) {
            this.context = context;
            try {
                // Rate of the range being built; starting empty makes the first entry open a range
                // unless its own rate is empty.
                String ratestr = "";
                hourlyList = new ArrayList<Billing_ratepopup_detail_dataset>();
                if (rateData != null && rateData.size() > 0) {
                    if (rateData.get(0).getPlanType().equalsIgnoreCase("Hourly")) {
                        // Collapse consecutive entries with the same rate into time ranges
                        for (int j = 0; j < rateData.size(); j++) {
                            String rate = rateData.get(j).getRate();
                            if (!ratestr.equalsIgnoreCase(rate)) {
                                Billing_ratepopup_detail_dataset billing_ratepopup_detail_dataset = new Billing_ratepopup_detail_dataset();
                                billing_ratepopup_detail_dataset.setPlanType("Hourly");
                                billing_ratepopup_detail_dataset.setRate(rate);
                                billing_ratepopup_detail_dataset.setFromTime(rateData.get(j).getCurrentTime());
                                if ((hourlyList != null) && (hourlyList.size() > 0)) {
                                    hourlyList.get(hourlyList.size() - 1).setToTime(rateData.get(j).getCurrentTime());
                                }
                                hourlyList.add(billing_ratepopup_detail_dataset);
                                ratestr = rate;
                            }
                        }

                        // Wrap around midnight: merge the last range into the first if the rates match
                        if ((hourlyList != null) && (hourlyList.size() > 0)) {
                            Billing_ratepopup_detail_dataset lastdatalist = hourlyList.get(hourlyList.size() - 1);
                            if ((hourlyList.size() > 1) && lastdatalist.getRate().equalsIgnoreCase(hourlyList.get(0).getRate())) {
                                hourlyList.remove(hourlyList.size() - 1);
                                hourlyList.get(0).setFromTime(lastdatalist.getFromTime());
                            } else {
                                lastdatalist.setToTime(hourlyList.get(0).getFromTime());
                            }
                        }
                        this.rateData = hourlyList;
                    } else {
                        this.rateData = rateData;
                    }
                } else {
                    this.rateData = rateData;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * Same count as getItemCount.
         */
        public int getCount() {
            return rateData != null && rateData.size() > 0 ? rateData.size() : 0;
        }

        @Override
        public int getItemCount() {
            return rateData != null && rateData.size() > 0 ? rateData.size() : 0;
        }

        @Override
        public void onBindViewHolder(RatePopupHolder holder, int position) {
            final Billing_ratepopup_detail_dataset item = getItem(position);
            // Holders are recycled, so visibility is reset on each bind before the plan type sets
            // it again.
            holder.tv_range_value.setVisibility(View.VISIBLE);
            holder.tv_rate_value.setVisibility(View.VISIBLE);
            if (item != null) {
                SLog.e("PlanType Adapter", "= " + rateData.get(position).getPlanType());
                // Tier rows show the tier name, or the plan type when the name is empty, and a
                // range built as "from-to".
                if (rateData.get(position).getPlanType().equalsIgnoreCase("Tier")) {
                    holder.tv_tier_value.setVisibility(View.VISIBLE);
                    if (!item.getTierName().equalsIgnoreCase("")) {
                        holder.tv_tier_value.setText("" + item.getTierName());
                    } else {
                        holder.tv_tier_value.setText("" + item.getPlanType());
                    }
                    holder.tv_range_value.setText(item.getTierFrom().toString() + "-" + item.getTierTo().toString());
                } else if (rateData.get(position).getPlanType().equalsIgnoreCase("Hourly")) {
                    holder.tv_tier_value.setVisibility(View.GONE);
                    tv_range_title.setText(DBNew.getControlText(getString(R.string.Billing_Utility_Time_Frame), languageCode));
                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) tv_range_title.getLayoutParams();
                    param.weight = 50;
                    LinearLayout.LayoutParams param_title = (LinearLayout.LayoutParams) tv_rate_title.getLayoutParams();
                    param_title.weight = 50;
                    LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) holder.tv_range_value.getLayoutParams();
                    param1.weight = 50;
                    LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) holder.tv_rate_value.getLayoutParams();
                    param2.weight = 50;
                    holder.tv_range_value.setText(item.getFromTime() + "-" + item.getToTime());
                }


                // "#0.00" always gives two decimals and a leading digit, e.g. "12.3456" becomes
                // "12.35" and ".5" becomes "0.50"; the rate must be parsable as a double.
                DecimalFormat df = new DecimalFormat("#0.00");
                if (!item.getRate().toString().equalsIgnoreCase("")) {
                    String aftercharges = df.format((Double.parseDouble(item.getRate().toString())));
                    // The currency symbol from Utils goes before the formatted amount, e.g. symbol
                    // plus "12.35".
                    holder.tv_rate_value.setText(Utils.getCurrencySymbol() + aftercharges);

                } else {
                    holder.tv_rate_value.setText("");
                }
            }
        }

        @Override
        public RatePopupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.popuplistview, parent, false);
            return new RatePopupHolder(itemView);
        }

        /**
         * No bounds check; the positions the RecyclerView passes stay below getItemCount.
         */
        public Billing_ratepopup_detail_dataset getItem(int position) {
            return rateData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as its id.
            return position;
        }

        /**
         * Holds the tier, range and rate cells of one row so binding does not look them up again.
         */
        public class RatePopupHolder extends RecyclerView.ViewHolder {
            TextView tv_tier_value;
            TextView tv_range_value;
            TextView tv_rate_value;

            public RatePopupHolder(View itemView) {
                super(itemView);
                tv_tier_value = (TextView) itemView.findViewById(R.id.tv_tier_value);
                tv_range_value = (TextView) itemView.findViewById(R.id.tv_range_value);
                tv_rate_value = (TextView) itemView.findViewById(R.id.tv_rate_value);
            }
        }
    }
}
