/*
 * Binds product items to RecyclerView rows showing name, formatted price, description and image,
 * and reports row taps to an optional listener. The list arrives untyped, and each element is cast
 * to ProductsItem when bound. Each holder remembers the last item bound to it, so its click
 * handler can pass that item back.
 */
package com.pelnelio.enstar.marketplace.controller;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.marketplace.model.ProductsItem;

import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {
    protected ItemListener mListener;
    /**
     * Raw list held by reference; every element must be a ProductsItem, or onBindViewHolder throws
     * ClassCastException.
     */
    List mValues;
    Context mContext;

    public ProductListAdapter(List mItems, Context context , ItemListener mListener) {
        mValues = mItems;
        mContext = context;
        this.mListener = mListener;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        // Binding delegates to the holder so the holder can also store the item for its click
        // handler.
        holder.setData((ProductsItem) mValues.get(i));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(mContext)
                .inflate(R.layout.shop_product_list_adapter, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Holder that caches the row's view lookups and acts as the row's own click listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tv_name_product,tv_price_item;
        public TextView tv_description;
        public CheckBox  cb_compare;
        ImageView img_product;
        RatingBar rating_bar_product;
        /**
         * Updated on every setData call, so a recycled row reports the product currently shown,
         * not the one it was created for.
         */
        ProductsItem item;

        public ViewHolder(View view) {
            super(view);
            // The whole row is the click target, not just the image or name.
            view.setOnClickListener(this);
            tv_name_product = (TextView) view.findViewById(R.id.tv_name_product);
            cb_compare = (CheckBox) view.findViewById(R.id.cb_compare);
            tv_price_item=(TextView) view.findViewById(R.id.tv_price_item);
            img_product = (ImageView) view.findViewById(R.id.img_product);
            tv_description = (TextView) view.findViewById(R.id.tv_description);
            rating_bar_product=(RatingBar) view.findViewById(R.id.rating_bar_product);
        }

        @Override
        public void onClick(View view) {
            // With no listener, taps are silently ignored.
            if (mListener != null) {
                mListener.onItemClick(item);
            }
        }

        public void setData(ProductsItem item) {
            this.item = item;
            tv_name_product.setText(item.getName());
            tv_price_item.setText(item.getPrice().getFormattedValue());
            // String.valueOf turns a null description into the text "null", which is why the check
            // below also tests for that text.
            String description = String.valueOf(item.getDescription());
            if (description != null && !description.equalsIgnoreCase("null")) {
                // When there is no description the text is cleared, so a recycled row never shows
                // another product's description.
                tv_description.setText(description);
            } else {
                tv_description.setText("");
            }

            // The star count is set to zero on every bind, whatever the item holds.
            rating_bar_product.setNumStars(0);

            String imgUrl = item.getImgUrl();
            Log.e("imgUrl ","imgUrl = "+ imgUrl);
            // The image goes through the shared Utils helper with the adapter's context and this
            // row's ImageView.
            Utils.loadImageWithPicasso(mContext,imgUrl,null,img_product);
        }
    }

    /**
     * Callback receiving the item bound to the tapped row.
     */
    public interface ItemListener {
        void onItemClick(ProductsItem item);
    }

}
