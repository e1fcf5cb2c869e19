/*
 * Binds demand response events from a shared list into cards, with three layouts chosen by
 * isenabletab: 0 shows event details with an opt-in switch, 1 shows the same details with no
 * switch, and any other value shows curtailment with a tap-to-chart arrow. Every label is looked
 * up through DBNew.getControlText for languageCode. In switch mode a change is reported through
 * ItemClickListener.switchClick and then written back into the list item's opt status. Opting out
 * needs confirmation in a dialog first. Chart mode passes the tapped position to
 * ChartViewListener.chartView.
 */
package com.pelnelio.enstar.demandResponse.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.demandResponse.model.data.DemandResponseDataSetPost;
import com.pelnelio.enstar.switch_button_helper.CustomSwitchButton;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

import org.jetbrains.annotations.NotNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import kotlin.text.StringsKt;

public final class DemandResponseAdapterPost extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;

    private SharedprefStorage sharedprefStorage;
    private Context context = null;
    /**
     * Holds the caller's list by reference, so items the caller adds or removes show up here once
     * it notifies the adapter. Opt-status changes made by this adapter also land in the caller's
     * objects.
     */
    ArrayList<DemandResponseDataSetPost> demandResponseList;

    private ItemClickListener itemClickListener = null;
    private ChartViewListener chartViewListener = null;
    /**
     * 0 gives switch mode, 1 gives read-only mode, and any other value gives curtailment/chart
     * mode. onBindViewHolder reads it on each bind.
     */
    private int isenabletab = 0;
    private ScmDBHelper DBNew;
    private String languageCode = "";

    public DemandResponseAdapterPost(
            Context context,
            ArrayList<DemandResponseDataSetPost> requestTrackingDataList,
            ItemClickListener clickListener,
            ChartViewListener cahrtViewListener,
            int isenabletab,
            String languageCode) {
        this.context = context;
        this.demandResponseList = requestTrackingDataList;
        this.itemClickListener = clickListener;
        this.chartViewListener = cahrtViewListener;
        this.isenabletab = isenabletab;
        // A null language code throws NullPointerException here, so lookups never start with a
        // null code.
        Objects.requireNonNull(languageCode);
        this.languageCode = languageCode;
        sharedprefStorage = SharedprefStorage.getInstance(context);
        this.DBNew = ScmDBHelper.getInstance(context);

        mInflater = LayoutInflater.from(context);

    }

    // Replaces a leading day count of 1 with "Tomorrow" and of 2 to 7 with "This week".
    public final String SpliteString(String value) {
        // Stays null when the value has no space, and then the value comes back unchanged.
        Integer count = null;
        String newValue = value;
        if (StringsKt.contains(value, " ", false)) {
            // Only the first space-separated token is parsed. For "3 days" this gives 3, which
            // maps to the "This week" text.
            count = StringsKt.toIntOrNull(StringsKt.split(value, new String[]{" "}, false, 0).get(0));

            // A non-numeric first token becomes 0, which matches neither branch below, so for
            // example "Few hours" is returned as is. The else branch parses the same token again
            // and gets the same number.
            if (count == null) {
                count = 0;
            } else {
                count = StringsKt.toIntOrNull(StringsKt.split(value, new String[]{" "}, false, 0).get(0));
            }
        }

        // "1 day" becomes the translated "Tomorrow" text, and 2 through 7 become "This week".
        // Values such as 0, 8, 10 or -1 are returned unchanged.
        if (count != null && count == 1) {
            newValue = DBNew.getControlText(context.getString(R.string.ML_DR_Tomorrow), languageCode);
        } else if (((count != null && count == 2) || (count != null && count == 3)) != false ||
                (count != null && count == 4) != false ||
                (count != null && count == 5) != false ||
                (count != null && count == 6) != false ||
                (count != null && count == 7) != false) {
            newValue = DBNew.getControlText(context.getString(R.string.ML_DR_This_week), languageCode);
        }
        return newValue;
    }

    /**
     * Parses str with the currentformate pattern and writes the result back out with
     * expectedformate, using the default locale and time zone. It throws ParseException when the
     * start of str does not match the input pattern.
     */
    public final String dateFormater(String str, String currentformate, String expectedformate) throws ParseException {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormate = new SimpleDateFormat(currentformate);
        Date date = dateFormate.parse(str);
        SimpleDateFormat simpleDateFormate = new SimpleDateFormat(expectedformate);
        String d = simpleDateFormate.format(date);
        return d;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The four labels below are set in every mode. Chart mode then replaces the duration label
        // with the curtailment label.
        DemandResponseDataSetPost demandResponseDataSetPost = this.demandResponseList.get(position);
        DemandResponseDataSetPost item = demandResponseDataSetPost;
        DemandResponsePostViewHolder holder = (DemandResponsePostViewHolder) viewHolder;
        holder.getTxtEvent().setText(DBNew.getControlText(context.getString(R.string.ML_DR_EVENT_NAME), languageCode) + ":");
        holder.getTxtDate().setText(DBNew.getControlText(context.getString(R.string.ML_DR_EVENT_DATE), languageCode) + ":");
        holder.getTxtCulterment().setText(DBNew.getControlText(context.getString(R.string.ML_DREvent_Lbl_Duration), languageCode) + ":");
        holder.getTxtcountDown().setText(DBNew.getControlText(context.getString(R.string.ML_DR_COUNT_DOWN), languageCode) + ":");
        // Switch mode shows the countdown through SpliteString, so short day counts appear as
        // relative words.
        if (isenabletab == 0) {
            holder.getTxtEventDetails().setText(item.getProgramname());
            holder.getTxtDateDetails().setText(item.getEventdate());
            holder.getTxtCultermentDetails().setText(item.getDuration());
            holder.getTxtcountDownDetails().setText(SpliteString(item.getCountdown()));
            holder.getTv_arrow().setVisibility(View.GONE);

            // The status is compared case-insensitively, so "opt in" also counts. A null or any
            // other status leaves the switch unchecked.
            if (StringsKt.equals(item.getOptstatus(), "Opt In", true)) {
                holder.getSw_button().setChecked(true);
                // The switch is set to checked first, so isCheckAccess sees the new state. A
                // checked switch is then interactive only when the user has OptOUT access.
                // Clickable, enabled and focusable all get the same result.
                holder.getSw_button().setClickable(isCheckAccess(GlobalAccess.getInstance().checkAccess("Efficiency.DemandResponse.OptIN"), GlobalAccess.getInstance().checkAccess("Efficiency.DemandResponse.OptOUT"), holder.getSw_button().isChecked()));
                holder.getSw_button().setEnabled(isCheckAccess(GlobalAccess.getInstance().checkAccess("Efficiency.DemandResponse.OptIN"), GlobalAccess.getInstance().checkAccess("Efficiency.DemandResponse.OptOUT"), holder.getSw_button().isChecked()));
                holder.getSw_button().setFocusable(isCheckAccess(GlobalAccess.getInstance().checkAccess("Efficiency.DemandResponse.OptIN"), GlobalAccess.getInstance().checkAccess("Efficiency.DemandResponse.OptOUT"), holder.getSw_button().isChecked()));
            } else if (!StringsKt.equals(item.getOptstatus(), "Opt In", true)) {
                // An unchecked switch is interactive only when the user has OptIN access.
                holder.getSw_button().setChecked(false);
                holder.getSw_button().setClickable(isCheckAccess(GlobalAccess.getInstance().checkAccess("Efficiency.DemandResponse.OptIN"), GlobalAccess.getInstance().checkAccess("Efficiency.DemandResponse.OptOUT"), holder.getSw_button().isChecked()));
                holder.getSw_button().setEnabled(isCheckAccess(GlobalAccess.getInstance().checkAccess("Efficiency.DemandResponse.OptIN"), GlobalAccess.getInstance().checkAccess("Efficiency.DemandResponse.OptOUT"), holder.getSw_button().isChecked()));
                holder.getSw_button().setFocusable(isCheckAccess(GlobalAccess.getInstance().checkAccess("Efficiency.DemandResponse.OptIN"), GlobalAccess.getInstance().checkAccess("Efficiency.DemandResponse.OptOUT"), holder.getSw_button().isChecked()));
            }
            // A new listener is set on every bind and replaces the one from the row's previous
            // item. It captures the position from this bind and uses it to index the list when
            // clicked.
            holder.getSw_button().setOnClickListener((View.OnClickListener) (view -> {
                // The switch has already flipped when the click arrives: off means opting out.
                if (!holder.getSw_button().isChecked()) {
                    // Opting out needs confirmation; cancelling turns the switch back on.
                    Context context = this.context;
                    ScmDBHelper scmDBHelper = DBNew;
                    // Title, message, confirm and cancel texts for the dialog are all translated
                    // through DBNew.
                    String controlText = scmDBHelper.getControlText(this.context.getResources().getString(R.string.Common_Message), languageCode);
                    ScmDBHelper scmDBHelper2 = DBNew;
                    String controlText2 = scmDBHelper2.getControlText(this.context.getResources().getString(R.string.ML_DR_OPT_OUT), languageCode);
                    ScmDBHelper scmDBHelper3 = DBNew;
                    String controlText3 = scmDBHelper3.getControlText(this.context.getResources().getString(R.string.Common_OK), languageCode);
                    ScmDBHelper scmDBHelper4 = DBNew;
                    // A which value of 0 is taken as confirmation. A value of 2 turns the switch
                    // back on. Any other non-zero value leaves it off without reporting anything.
                    SCMUtils.showAlertDialog(context, controlText, controlText2, controlText3, scmDBHelper4.getControlText(this.context.getResources().getString(R.string.Common_Cancel), languageCode), new SCMUtils.AlertDialogClickListener() {

                        @Override
                        public void onClick(int which) {
                            if (which != 0) {
                                if (which == 2) {
                                    holder.getSw_button().setChecked(true);
                                }
                            } else {
                                // The listener is fetched when the dialog answers, not at bind
                                // time, so a listener set later through setItemClickListener
                                // receives the call. It is notified before the status is set to
                                // "Opt Out".
                                ItemClickListener itemClickListener = getItemClickListener();
                                DemandResponseDataSetPost demandResponseDataSetPost = demandResponseList.get(position);
                                itemClickListener.switchClick(demandResponseDataSetPost, false);
                                demandResponseList.get(position).setOptstatus("Opt Out");
                            }
                        }
                    }, true);
                } else {
                    // Opting in happens at once with no dialog. The stored status then becomes
                    // "Opt In", so a rebind keeps the switch checked.
                    ItemClickListener itemClickListener = this.itemClickListener;
                    DemandResponseDataSetPost optInDataSetPost = demandResponseList.get(position);
                    itemClickListener.switchClick(optInDataSetPost, true);
                    demandResponseList.get(position).setOptstatus("Opt In");
                }
            }));
        } else if (isenabletab != 1) {
            // Reached for any isenabletab other than 0 and 1. The duration row is reused to show
            // curtailment.
            holder.getLl_Culterment().setVisibility(View.VISIBLE);
            holder.getTxtCulterment().setText(DBNew.getControlText(context.getString(R.string.ML_DR_Curtailment), languageCode) + ":");
            holder.getTxtEventDetails().setText(item.getProgramname());
            holder.getTxtCultermentDetails().setText(item.getCurtailment());
            holder.getTxtDateDetails().setText(item.getEventdate());
            // Hides the countdown and the switch, so rows in this mode cannot change opt status.
            holder.getLl_coundown().setVisibility(View.GONE);
            holder.getSw_button().setVisibility(View.GONE);

            holder.getTv_arrow().setVisibility(View.VISIBLE);
            // The whole card is tappable. If chartViewListener is null at click time, the tap does
            // nothing.
            holder.getCardview().setOnClickListener((View.OnClickListener) (view -> {
                if (chartViewListener != null) {
                    chartViewListener.chartView(position);
                }
            }));
        } else {
            // Read-only mode fills the same fields as switch mode but hides both the switch and
            // the arrow.
            holder.getTxtEventDetails().setText(item.getProgramname());
            holder.getTxtDateDetails().setText(item.getEventdate());
            holder.getTxtCultermentDetails().setText(item.getDuration());
            holder.getTxtcountDownDetails().setText(SpliteString(item.getCountdown()));
            holder.getSw_button().setVisibility(View.GONE);
            holder.getTv_arrow().setVisibility(View.GONE);
        }
    }

    // A checked switch may only be changed with opt-out access, an unchecked one only with opt-in access.
    public final boolean isCheckAccess(boolean custom_langF, boolean custom_langT, boolean swBtnStatus) {
        // Callers pass OptIN access as custom_langF and OptOUT access as custom_langT. For a
        // checked switch with OptIN true and OptOUT false, the result is false, so the user cannot
        // turn it off.
        if (swBtnStatus) {
            if (custom_langT) {
                return true;
            } else {
                return false;
            }
        } else {
            if (custom_langF) {
                return true;
            } else {
                return false;
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Every row uses this
        // one layout whatever viewType is.
        View view = this.mInflater.inflate(R.layout.adapter_demand_response_post, parent, false);
        return new DemandResponsePostViewHolder(view);
    }


    @Override
    public int getItemCount() {
        // Reads the shared list's current size, so the count changes as soon as the caller changes
        // the list.
        return demandResponseList.size();
    }


    /**
     * Looks up every child view once per inflated row. onBindViewHolder then reaches them through
     * the getters on each bind.
     */
    public static final class DemandResponsePostViewHolder extends RecyclerView.ViewHolder {
        
        /**
         * Shown only in chart mode as a hint that the card opens a chart.
         */
        private TextView tv_arrow;
        
        private LinearLayout ll_Culterment;
        
        /**
         * Hidden in chart mode, where a countdown does not apply.
         */
        private LinearLayout ll_coundown;

        @NotNull
        private TextView txtEventDetails;
        
        @NotNull
        private TextView txtDateDetails;

        @NotNull
        private TextView txtCultermentDetails;
        
        @NotNull
        private TextView txtcountDownDetails;
        
        @NotNull
        private CustomSwitchButton sw_button;
        
        private TextView txtEvent;
        
        private TextView txtDate;
        
        private TextView txtCulterment;
        
        private TextView txtcountDown;
        
        private CardView cardview;

        public final CardView getCardview() {
            return this.cardview;
        }

        public final void setCardview(@NotNull CardView cardview) {
            this.cardview = cardview;
        }

        @NotNull
        public final TextView getTxtCulterment() {
            return this.txtCulterment;
        }
        public final void setTxtCulterment(@NotNull TextView txtCulterment) {
            this.txtCulterment = txtCulterment;
        }

        @NotNull
        public final TextView getTxtDate() {
            return this.txtDate;
        }
        public final void setTxtDate(@NotNull TextView txtDate) {
            this.txtDate = txtDate;
        }

        @NotNull
        public final TextView getTxtEvent() {
            return this.txtEvent;
        }

        public final void setTxtEvent(@NotNull TextView txtEvent) {
            this.txtEvent = txtEvent;
        }


        @NotNull
        public final TextView getTxtEventDetails() {
            return this.txtEventDetails;
        }

        public final void setTxtEventDetails(@NotNull TextView txtEventDetails) {
            this.txtEventDetails = txtEventDetails;
        }

        @NotNull
        public final TextView getTxtDateDetails() {
            return this.txtDateDetails;
        }

        public final void setTxtDateDetails(@NotNull TextView txtDateDetails) {
            this.txtDateDetails = txtDateDetails;
        }

        @NotNull
        public final TextView getTxtCultermentDetails() {
            return this.txtCultermentDetails;
        }

        public final void setTxtCultermentDetails(@NotNull TextView txtCultermentDetails) {
            this.txtCultermentDetails = txtCultermentDetails;
        }

        @NotNull
        public final TextView getTxtcountDownDetails() {
            return this.txtcountDownDetails;
        }

        public final void setTxtcountDownDetails(@NotNull TextView txtcountDownDetails) {
            this.txtcountDownDetails = txtcountDownDetails;
        }

        public final TextView getTxtcountDown() {
            return this.txtcountDown;
        }

        public final void setTxtcountDown(@NotNull TextView txtcountDown) {
            this.txtcountDown = txtcountDown;
        }

        @NotNull
        public final CustomSwitchButton getSw_button() {
            return this.sw_button;
        }

        public final void setSw_button(@NotNull CustomSwitchButton sw_button) {
            this.sw_button = sw_button;
        }

        public final LinearLayout getLl_Culterment() {
            return this.ll_Culterment;
        }

        public final void setLl_Culterment(@NotNull LinearLayout ll_Culterment) {
            this.ll_Culterment = ll_Culterment;
        }

        public final LinearLayout getLl_coundown() {
            return this.ll_coundown;
        }

        public final void setLl_coundown(@NotNull LinearLayout ll_coundown) {
            this.ll_coundown = ll_coundown;
        }

        public final TextView getTv_arrow() {
            return this.tv_arrow;
        }

        public final void setTv_arrow(@NotNull TextView tv_arrow) {
            this.tv_arrow = tv_arrow;
        }

        /**
         * Each lookup is cast to its widget type. An id bound to a view of another type throws
         * ClassCastException when the row is created.
         */
        public DemandResponsePostViewHolder(@NotNull View itemView) {
            super(itemView);
            View viewById = itemView.findViewById(R.id.txtEventDetails);
            this.txtEventDetails = (TextView) viewById;
            View viewById2 = itemView.findViewById(R.id.txtDateDetails);
            this.txtDateDetails = (TextView) viewById2;
            View viewById3 = itemView.findViewById(R.id.txtCultermentDetails);
            this.txtCultermentDetails = (TextView) viewById3;
            View viewById4 = itemView.findViewById(R.id.txtcountDownDetails);
            this.txtcountDownDetails = (TextView) viewById4;
            View viewById5 = itemView.findViewById(R.id.sw_button);
            this.sw_button = (CustomSwitchButton) viewById5;
            View viewById6 = itemView.findViewById(R.id.ll_Culterment);
            this.ll_Culterment = (LinearLayout) viewById6;
            View viewById7 = itemView.findViewById(R.id.ll_coundown);
            this.ll_coundown = (LinearLayout) viewById7;
            View viewById8 = itemView.findViewById(R.id.cardview);
            this.cardview = (CardView) viewById8;
            View viewById9 = itemView.findViewById(R.id.txtEvent);
            this.txtEvent = (TextView) viewById9;
            View viewById10 = itemView.findViewById(R.id.txtDate);
            this.txtDate = (TextView) viewById10;
            View viewById11 = itemView.findViewById(R.id.txtCulterment);
            this.txtCulterment = (TextView) viewById11;
            View viewById12 = itemView.findViewById(R.id.txtcountDown);
            this.txtcountDown = (TextView) viewById12;

            View viewById13 = itemView.findViewById(R.id.tv_arrow);
            this.tv_arrow = (TextView) viewById13;
        }
    }

    public final ItemClickListener getItemClickListener() {
        return this.itemClickListener;
    }

    /**
     * Clicks read this field when they happen, so a replacement also serves rows that are already
     * bound.
     */
    public final void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public final String getLanguageCode$Enstar__v1_14_35__prodRelease() {
        return this.languageCode;
    }

    /**
     * Changes the language for labels, dialogs and countdown text on rows bound after the change.
     */
    public final void setLanguageCode$Enstar__v1_14_35__prodRelease(@NotNull String languageCode) {
        this.languageCode = languageCode;
    }

    public final ChartViewListener getChartViewListener() {
        return this.chartViewListener;
    }

    /**
     * Read when a card is tapped. Setting null turns off chart taps without a rebind.
     */
    public final void setChartViewListener(ChartViewListener chartViewListener) {
        this.chartViewListener = chartViewListener;
    }

    public final int getIsenabletab() {
        return this.isenabletab;
    }

    /**
     * Switches the layout mode only for rows bound afterwards, so the caller must trigger a rebind
     * for visible rows to change.
     */
    public final void setIsenabletab(int isenabletab) {
        this.isenabletab = isenabletab;
    }

    public final ScmDBHelper getDBNew$Enstar__v1_14_35__prodRelease() {
        return this.DBNew;
    }

    /**
     * Bind and click code read this helper for every text lookup, so the replacement serves all
     * later lookups.
     */
    public final void setDBNew$Enstar__v1_14_35__prodRelease(ScmDBHelper helper) {
        this.DBNew = helper;
    }

    public final SharedprefStorage getSharedprefStorage$Enstar__v1_14_35__prodRelease() {
        return this.sharedprefStorage;
    }

    public final void setSharedprefStorage$Enstar__v1_14_35__prodRelease(@NotNull SharedprefStorage sharedprefStorage) {
        this.sharedprefStorage = sharedprefStorage;
    }
}
