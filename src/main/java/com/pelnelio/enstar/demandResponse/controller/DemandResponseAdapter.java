/*
 * Fills a RecyclerView from a list of DemandResponseDataSet items, where each item's own int type
 * picks one of three row layouts. getItemViewType reports that type, onCreateViewHolder inflates
 * the matching layout into one of the three nested holders, and onBindViewHolder casts the holder
 * back by the same type and fills its views. Title rows get one text. Product rows get a heading,
 * a subheading, an icon and a click handler that passes the item to the ItemClickListener.
 * Supported-product rows get three labels and three images from the item's
 * SupportedProductsDataSet. The list and the listener are read at bind time and at click time.
 */
package com.pelnelio.enstar.demandResponse.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.demandResponse.model.data.DemandResponseDataSet;
import com.pelnelio.enstar.demandResponse.model.data.SupportedProductsDataSet;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;

/**
 * When holders are created, any type value other than the title and product constants is treated
 * as a supported-product row. Binding has no such fallback, so such a row is left unfilled.
 */
public final class DemandResponseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Stored as passed in, not copied. getItemCount, getItemViewType and onBindViewHolder all read
     * it directly, so later changes the caller makes to this list are seen by them.
     */
    private ArrayList<DemandResponseDataSet> demandResponseList;
    /**
     * Built once from the constructor's context and reused for every inflate in
     * onCreateViewHolder.
     */
    private LayoutInflater mInflater;
    /**
     * The setter has no null check, so this can become null; a click on a product row would then
     * fail at the non-null check in the click handler.
     */
    private ItemClickListener itemClickListener;

    /**
     * All three arguments must be non-null; the Kotlin Intrinsics checks throw at once and name
     * the offending parameter.
     */
    public DemandResponseAdapter(Context context, ArrayList<DemandResponseDataSet> requestTrackingDataList, ItemClickListener clickListener) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(requestTrackingDataList, "requestTrackingDataList");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");

        this.context = context;
        this.demandResponseList = requestTrackingDataList;
        this.itemClickListener = clickListener;
        // The inflater is looked up here once rather than for each row; the following check fails
        // if LayoutInflater.from returns null.
        LayoutInflater from = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(from, "from(context)");
        this.mInflater = from;
    }

    public final ItemClickListener getItemClickListener() {
        return this.itemClickListener;
    }

    /**
     * Position i indexes demandResponseList directly, so it must be between 0 and size minus one,
     * or ArrayList.get throws. The holder is cast by the item's type, which matches the holder
     * class because onCreateViewHolder made the holder for the type that getItemViewType reported.
     */
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int i) {

        Intrinsics.checkNotNullParameter(holder, "holder");
        // The item is kept in a Ref.ObjectRef so the click listener created below captures this
        // exact item. A recycled holder that is bound again gets a new listener, so a click
        // reports the item last bound to that row.
        final Ref.ObjectRef objectRef = new Ref.ObjectRef();
        Object obj = this.demandResponseList.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "demandResponseList.get(position)");
        objectRef.element = (DemandResponseDataSet) obj;
        int type = ((DemandResponseDataSet) objectRef.element).getType();
        // Example: an item whose getType equals the title constant only sets its title on the
        // single TextView. The other cases are tested in order, and a type that matches none binds
        // nothing.
        if (type == DemandResponseDataSet.Companion.getTITLE_SEPRATOR_VIEW()) {
            ((DemandResponseViewHolder) holder).getTv_level().setText(((DemandResponseDataSet) objectRef.element).getTitle());
        } else if (type == DemandResponseDataSet.Companion.getPRODUCT_SUB_VIEW()) {
            DemandResponseViewHolderType2 demandResponseViewHolderType2 = (DemandResponseViewHolderType2) holder;
            demandResponseViewHolderType2.getTv_demand_heding().setText(((DemandResponseDataSet) objectRef.element).getTitle());
            demandResponseViewHolderType2.getTv_demand_subheding().setText(((DemandResponseDataSet) objectRef.element).getSubtitle());
            // getUrl is passed to setImageResource, so here it is used as an int drawable resource
            // id.
            demandResponseViewHolderType2.getIv_demandicon().setImageResource(((DemandResponseDataSet) objectRef.element).getUrl());
            // Only product rows are clickable, and the whole top layout is the area that takes the
            // click.
            demandResponseViewHolderType2.getLl_top_layout().setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    DemandResponseAdapter.onBindViewHolder$lambda$0(DemandResponseAdapter.this, objectRef, view);
                }
            });
        } else if (type == DemandResponseDataSet.Companion.getSUPPORTED_PRODUCT_VIEW()) {
            DemandResponseViewHolderType3 demandResponseViewHolderType3 = (DemandResponseViewHolderType3) holder;
            TextView tv_img_level = demandResponseViewHolderType3.getTv_img_level();
            // A supported-product item must carry a non-null SupportedProductsDataSet. The getter
            // is re-read and checked before each of the six views, so a null value throws before
            // the first label is set.
            SupportedProductsDataSet supportedproductsdataset = ((DemandResponseDataSet) objectRef.element).getSupportedproductsdataset();
            Intrinsics.checkNotNull(supportedproductsdataset);
            // Slots are paired by position: each text getter matches the url getter of the same
            // slot, and slot 1, 2 and 3 go to the first, second and third label and image.
            tv_img_level.setText(supportedproductsdataset.getGoogleNest());
            TextView tv_img_level2 = demandResponseViewHolderType3.getTv_img_level2();
            SupportedProductsDataSet supportedproductsdataset2 = ((DemandResponseDataSet) objectRef.element).getSupportedproductsdataset();
            Intrinsics.checkNotNull(supportedproductsdataset2);
            tv_img_level2.setText(supportedproductsdataset2.getEcobee());
            TextView tv_img_level3 = demandResponseViewHolderType3.getTv_img_level3();
            SupportedProductsDataSet supportedproductsdataset3 = ((DemandResponseDataSet) objectRef.element).getSupportedproductsdataset();
            Intrinsics.checkNotNull(supportedproductsdataset3);
            tv_img_level3.setText(supportedproductsdataset3.getHoneywellLyric());
            ImageView image_product1 = demandResponseViewHolderType3.getImage_product1();
            SupportedProductsDataSet supportedproductsdataset4 = ((DemandResponseDataSet) objectRef.element).getSupportedproductsdataset();
            Intrinsics.checkNotNull(supportedproductsdataset4);
            image_product1.setImageResource(supportedproductsdataset4.getGoogleNesturl());
            ImageView image_product2 = demandResponseViewHolderType3.getImage_product2();
            SupportedProductsDataSet supportedproductsdataset5 = ((DemandResponseDataSet) objectRef.element).getSupportedproductsdataset();
            Intrinsics.checkNotNull(supportedproductsdataset5);
            image_product2.setImageResource(supportedproductsdataset5.getEcobeeurl());
            ImageView image_product3 = demandResponseViewHolderType3.getImage_product3();
            SupportedProductsDataSet supportedproductsdataset6 = ((DemandResponseDataSet) objectRef.element).getSupportedproductsdataset();
            Intrinsics.checkNotNull(supportedproductsdataset6);
            image_product3.setImageResource(supportedproductsdataset6.getHoneywellLyricurl());
        }
    }

    /**
     * Click body. The adapter's listener field is read at click time, not at bind time, so
     * setItemClickListener also changes what rows already on screen report. The listener must be
     * non-null or the check throws.
     */
    private static final void onBindViewHolder$lambda$0(DemandResponseAdapter this$0, Ref.ObjectRef data, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(data, "$data");

        ItemClickListener itemClickListener = this$0.itemClickListener;
        Intrinsics.checkNotNull(itemClickListener);
        itemClickListener.itemClick((DemandResponseDataSet) data.element);
    }

    /**
     * Picks the layout from view type i. The title constant gives demand_response_title, the
     * product constant gives adapter_demand_response, and every other value gives the
     * supported-product layout. Inflating with attachToRoot false leaves attaching the row to
     * RecyclerView while still using the parent's layout params.
     */
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return i == DemandResponseDataSet.Companion.getTITLE_SEPRATOR_VIEW() ? new DemandResponseViewHolder(this.mInflater.inflate(R.layout.demand_response_title, parent, false)) : i == DemandResponseDataSet.Companion.getPRODUCT_SUB_VIEW() ? new DemandResponseViewHolderType2(this.mInflater.inflate(R.layout.adapter_demand_response, parent, false)) : new DemandResponseViewHolderType3(this.mInflater.inflate(R.layout.adapter_demand_response_supported_product, parent, false));
    }

    /**
     * Equals the list size, so an empty list shows no rows and onBindViewHolder is never called.
     */
    public int getItemCount() {
        return this.demandResponseList.size();
    }

    /**
     * Replaces the listener used by all later clicks, including clicks on rows already bound; null
     * is accepted here but fails on click.
     */
    public final void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Returns the item's own type, which onCreateViewHolder and onBindViewHolder both compare
     * against the DemandResponseDataSet constants.
     */
    public int getItemViewType(int i) {
        return this.demandResponseList.get(i).getType();
    }


    /**
     * Holder for supported-product rows: three label slots and three image slots, each looked up
     * once from the inflated view.
     */
    public static final class DemandResponseViewHolderType3 extends RecyclerView.ViewHolder {
        private ImageView image_product1;
        private ImageView image_product2;
        private ImageView image_product3;
        private TextView tv_img_level;
        private TextView tv_img_level2;
        private TextView tv_img_level3;

        public final ImageView getImage_product1() {
            return this.image_product1;
        }

        public final ImageView getImage_product2() {
            return this.image_product2;
        }

        public final ImageView getImage_product3() {
            return this.image_product3;
        }

        public final TextView getTv_img_level() {
            return this.tv_img_level;
        }

        public final TextView getTv_img_level2() {
            return this.tv_img_level2;
        }

        public final TextView getTv_img_level3() {
            return this.tv_img_level3;
        }

        /**
         * These setters reject null through the Kotlin check, so a slot can be replaced but never
         * cleared.
         */
        public final void setImage_product1(ImageView imageView) {
            Intrinsics.checkNotNullParameter(imageView, "<set-?>");
            this.image_product1 = imageView;
        }

        public final void setImage_product2(ImageView imageView) {
            Intrinsics.checkNotNullParameter(imageView, "<set-?>");
            this.image_product2 = imageView;
        }

        public final void setImage_product3(ImageView imageView) {
            Intrinsics.checkNotNullParameter(imageView, "<set-?>");
            this.image_product3 = imageView;
        }

        public final void setTv_img_level(TextView textView) {
            Intrinsics.checkNotNullParameter(textView, "<set-?>");
            this.tv_img_level = textView;
        }

        public final void setTv_img_level2(TextView textView) {
            Intrinsics.checkNotNullParameter(textView, "<set-?>");
            this.tv_img_level2 = textView;
        }

        public final void setTv_img_level3(TextView textView) {
            Intrinsics.checkNotNullParameter(textView, "<set-?>");
            this.tv_img_level3 = textView;
        }

        /**
         * Java requires super(view) to come first, so the itemView null check runs after it. Each
         * findViewById result is checked, so a layout that lacks any of the six ids fails here,
         * when the holder is created, rather than later during binding.
         */
        public DemandResponseViewHolderType3( View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(R.id.tv_img_level);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById<TextView>(R.id.tv_img_level)");
            this.tv_img_level = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.tv_img_level2);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById<Te\u2026View>(R.id.tv_img_level2)");
            this.tv_img_level2 = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.tv_img_level3);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById<Te\u2026View>(R.id.tv_img_level3)");
            this.tv_img_level3 = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.image_product1);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById<Im\u2026iew>(R.id.image_product1)");
            this.image_product1 = (ImageView) findViewById4;
            View findViewById5 = view.findViewById(R.id.image_product2);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById<Im\u2026iew>(R.id.image_product2)");
            this.image_product2 = (ImageView) findViewById5;
            View findViewById6 = view.findViewById(R.id.image_product3);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById<Im\u2026iew>(R.id.image_product3)");
            this.image_product3 = (ImageView) findViewById6;
        }
    }

    /**
     * Holder for clickable product rows: an icon, a heading, a subheading, and the top
     * LinearLayout that receives the click listener.
     */
    public static final class DemandResponseViewHolderType2 extends RecyclerView.ViewHolder {
        private ImageView iv_demandicon;
        private LinearLayout ll_top_layout;
        private TextView tv_demand_heding;
        private TextView tv_demand_subheding;

        public final ImageView getIv_demandicon() {
            return this.iv_demandicon;
        }

        public final LinearLayout getLl_top_layout() {
            return this.ll_top_layout;
        }

        public final TextView getTv_demand_heding() {
            return this.tv_demand_heding;
        }

        public final TextView getTv_demand_subheding() {
            return this.tv_demand_subheding;
        }

        public final void setIv_demandicon(ImageView imageView) {
            Intrinsics.checkNotNullParameter(imageView, "<set-?>");
            this.iv_demandicon = imageView;
        }

        public final void setLl_top_layout(LinearLayout linearLayout) {
            Intrinsics.checkNotNullParameter(linearLayout, "<set-?>");
            this.ll_top_layout = linearLayout;
        }

        public final void setTv_demand_heding(TextView textView) {
            Intrinsics.checkNotNullParameter(textView, "<set-?>");
            this.tv_demand_heding = textView;
        }

        public final void setTv_demand_subheding(TextView textView) {
            Intrinsics.checkNotNullParameter(textView, "<set-?>");
            this.tv_demand_subheding = textView;
        }

        /**
         * Looks up the four views once; a missing id in adapter_demand_response throws when the
         * holder is created. The ll_top_layout cast requires that view to be a LinearLayout or a
         * subclass of it.
         */
        public DemandResponseViewHolderType2( View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(R.id.iv_demandicon);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById<Im\u2026View>(R.id.iv_demandicon)");
            this.iv_demandicon = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.tv_demand_heding);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById<Te\u2026w>(R.id.tv_demand_heding)");
            this.tv_demand_heding = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.tv_demand_subheding);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById<Te\u2026R.id.tv_demand_subheding)");
            this.tv_demand_subheding = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.ll_top_layout);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById<Li\u2026yout>(R.id.ll_top_layout)");
            this.ll_top_layout = (LinearLayout) findViewById4;
        }
    }

    /**
     * Holder for title separator rows, with a single TextView.
     */
    public static final class DemandResponseViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_level;

        public final TextView getTv_level() {
            return this.tv_level;
        }

        /**
         * Rejects null, like the setters in the other holders.
         */
        public final void setTv_level(TextView textView) {
            Intrinsics.checkNotNullParameter(textView, "<set-?>");
            this.tv_level = textView;
        }

        /**
         * Fails when the holder is created if demand_response_title has no tv_level view, or if
         * that view is not a TextView.
         */
        public DemandResponseViewHolder( View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(R.id.tv_level);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById<TextView>(R.id.tv_level)");
            this.tv_level = (TextView) findViewById;
        }
    }
}
