/*
 * Shows UsageTopValueDataset entries as cards, each with a title, a value with its unit, and an
 * optional info icon. onBindViewHolder rebuilds the value row on every bind: an empty value shows
 * NA_TEXT, a currency unit goes before the number, and numbers are reformatted with the decimal
 * settings passed to the constructor. The card width is computed once in the constructor from the
 * screen width, which requires the context to be an Activity; binding further casts it to
 * BaseActivity to read translated text. Tapping the info icon shows the text stored in its tag as
 * an alert.
 */
package com.pelnelio.enstar.Usage.controller;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.dataset.UsageTopValueDataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TopValueAdapter extends RecyclerView.Adapter<TopValueAdapter.MyViewHolder> {
    private List<UsageTopValueDataset> topValues;
    /**
     * Card width in pixels, half the screen width plus 20; a 1080 px wide screen gives 560.
     */
    private int width = 0;
    private Context context = null;
    private boolean isDecimalAllow = false;
    private DecimalFormat noFormat = new DecimalFormat("#0.00");
    private int upToDecimalPlaces;
    private String loadFactorText;
    private String NA_TEXT;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * txtValue and txtUnit are detached from and re-added to llValueLayout on each bind
         * instead of staying in place.
         */
        private TextView txtTital, txtValue, txtInfo, txtUnit= null;
        private LinearLayout ll_topLaout, llValueLayout = null;

        public MyViewHolder(View view) {
            super(view);
            txtTital = (TextView) view.findViewById(R.id.txtTital);
            txtValue = (TextView) view.findViewById(R.id.txtValue);
            txtInfo = (TextView) view.findViewById(R.id.txtInfo);
            ll_topLaout = (LinearLayout) view.findViewById(R.id.ll_topLaout);
            txtUnit = (TextView) view.findViewById(R.id.txtUnit);
            llValueLayout = (LinearLayout) view.findViewById(R.id.llValueLayout);


            // The message comes from the icon's tag, which onBindViewHolder sets, so it always
            // matches the row most recently bound to this holder.
            txtInfo.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Constant.Companion.showAlert(context, (String) v.getTag());
        }
    }

    public TopValueAdapter(Context context, ArrayList<UsageTopValueDataset> topValueParam, boolean isDecimalAllowParam, DecimalFormat noFormatParam, int upToDecimalPlacesParam
            , String NA_TEXTParam, String loadFactorTextParam
    ) {
        super();
        topValues = topValueParam;
        this.context = context;
        this.isDecimalAllow = isDecimalAllowParam;
        this.noFormat = noFormatParam;
        upToDecimalPlaces = upToDecimalPlacesParam;
        NA_TEXT = NA_TEXTParam;
        loadFactorText = loadFactorTextParam;
        setWidth();
    }

    /**
     * Throws ClassCastException if the context is not an Activity, and the constructor does not
     * catch it.
     */
    public void setWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width = (metrics.widthPixels / 2) + 20;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            UsageTopValueDataset obj = topValues.get(position);

            if (!SCMUtils.isEmpty(obj.getTitle())) {
                holder.txtTital.setText(obj.getTitle());

            }
            String value = obj.getValue();

            // Clearing first lets both views be re-added in a new order; adding a view that still
            // has a parent would throw.
            holder.llValueLayout.removeAllViews();

            if (SCMUtils.isEmpty(value)) {
                holder.llValueLayout.addView(holder.txtValue);
                holder.llValueLayout.addView(holder.txtUnit);
                holder.txtValue.setText(NA_TEXT);
            } else {
                String unit = obj.getValueExtension();
                // A unit containing the currency symbol is placed before the number, as in a
                // symbol followed by 12.50; any other unit follows it, as in 12.50 then kWh.
                if (unit.contains(Utils.getCurrencySymbol())) {
                    holder.llValueLayout.addView(holder.txtUnit);
                    holder.llValueLayout.addView(holder.txtValue);
                } else {
                    holder.llValueLayout.addView(holder.txtValue);
                    holder.llValueLayout.addView(holder.txtUnit);
                }


                // The load factor row always gets 2 decimal places, the row whose title equals the
                // translated event-participated text keeps its raw value, and every other row uses
                // upToDecimalPlaces.
                if (obj.getTitle().equalsIgnoreCase(loadFactorText)) {
                    value = SCMUtils.convertToDecimal(value.toString(), false, 2, isDecimalAllow, noFormat);

                } else {
                    // Looked up from the database on every bind using the saved language code.
                    String ml_dr_participated = ((BaseActivity)context).getDBNew().getControlText(context.getString(R.string.ML_DR_EVENT_PARTICIPATED),SharedprefStorage.getInstance(context).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
                    if (obj.getTitle().equalsIgnoreCase(ml_dr_participated)) {

                    }else {

                        value = SCMUtils.convertToDecimal(value.toString(), false, upToDecimalPlaces, isDecimalAllow, noFormat);
                    }
                }

                if (!SCMUtils.isEmpty(obj.getColorCode()))
                    holder.txtValue.setTextColor(context.getResources().getColor(R.color.white));

                else
                    holder.txtValue.setTextColor(context.getResources().getColor(R.color.white));

                holder.txtValue.setText(value);
                // Spaces are stripped from the unit, so " kWh" becomes "kWh".
                holder.txtUnit.setText(unit.replaceAll(" ", ""));
            }


            if (obj.getInfoIconVisible()) {
                holder.txtInfo.setVisibility(View.VISIBLE);
            } else {
                holder.txtInfo.setVisibility(View.GONE);
            }

            // Read back by MyViewHolder.onClick when the icon is tapped.
            holder.txtInfo.setTag(obj.getInformationIconTxt());

            // Set on every bind so recycled cards keep the same fixed width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.ll_topLaout.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public TopValueAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.usage_top_value_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return topValues.size();
    }


}
