/*
 * Binds categories to grid cells that show a name and a font-icon glyph, and passes the tapped
 * cell's category to an optional listener. Elements of the untyped list are cast to CatagoryBean
 * on bind, and each holder keeps its last bound category for the click.
 */
package com.pelnelio.enstar.marketplace.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.marketplace.model.CatagoryBean;

import java.util.List;

public class ShopCategoryAdapter extends RecyclerView.Adapter<ShopCategoryAdapter.ViewHolder> {
    protected ItemListener mListener;
    /**
     * Raw list held by reference; each element must be a CatagoryBean.
     */
    List mValues;
    Context mContext;

    public ShopCategoryAdapter(List mItems, Context context, ItemListener mListener) {
        mValues = mItems;
        mContext = context;
        this.mListener = mListener;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        holder.setData((CatagoryBean) mValues.get(i));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(mContext)
                .inflate(R.layout.rcv_shop_catagory_adapter, viewGroup, false);
        return new ViewHolder(v);

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView textView;
        /**
         * Despite its name this is a TextView, because the icon is set as text from
         * getFontAwesomeImage; the view with id iv_shop must therefore be a TextView.
         */
        public TextView imageView;
        public RelativeLayout relativeLayout;
        CatagoryBean item;

        public ViewHolder(View view) {
            super(view);
            // The whole cell is clickable, and the holder is its listener.
            view.setOnClickListener(this);
            textView = (TextView) view.findViewById(R.id.tv_shop_name);
            imageView = (TextView) view.findViewById(R.id.iv_shop);
            relativeLayout=(RelativeLayout) view.findViewById(R.id.relative_layout_shop);
        }

        @Override
        public void onClick(View view) {
            // A null listener makes taps no-ops.
            if (mListener != null) {
                mListener.onItemClick(item);
            }
        }

        public void setData(CatagoryBean item) {
            // Stored so onClick reports the category currently shown in this recycled cell.
            this.item = item ;
            textView.setText(item.getName());
            imageView.setText(item.getFontAwesomeImage());
        }
    }


    /**
     * Callback receiving the category of the tapped cell.
     */
    public interface ItemListener {
        void onItemClick(CatagoryBean item);
    }


}
