/*
 * Shows a product list as search result rows and opens a product when a row is tapped. Binding
 * reads each field straight from the list at the bound position. A tap casts the stored context to
 * MarketPlaceActivity and hands it the tapped product, so the adapter must be built with that
 * activity as its context.
 */
package com.pelnelio.enstar.marketplace.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.marketplace.model.ProductsItem;

import java.util.List;

/**
 * Search result adapter; each holder keeps its own row views.
 */
public class ProductSearchAdapter extends RecyclerView.Adapter<ProductSearchAdapter.ViewHolder> {

    List<ProductsItem> productsItemList;
    Context mcontext;

    /**
     * The list is kept by reference, so changes to it appear once notifyDataSetChanged runs, which
     * ProductSearchFragment.setNotified triggers.
     */
    public ProductSearchAdapter(List<ProductsItem> products, Context context) {

        this.productsItemList = products;
        this.mcontext = context;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {

        // Binding writes to the views of the holder being bound.
        viewHolder.tv_producrname.setText(productsItemList.get(i).getName());
        // A null description becomes an empty string, so a recycled row never keeps the previous
        // product's text.
        viewHolder.tv_product_detsils.setText(productsItemList.get(i).getDescription() == null ? "" : productsItemList.get(i).getDescription());
        viewHolder.price_value.setText(productsItemList.get(i).getPrice().getFormattedValue());
        Utils.loadImageWithPicasso(mcontext, productsItemList.get(i).getImgUrl(), null, viewHolder.img_product);
        // A new listener replaces the previous one on each bind. It captures i, the position at
        // bind time, and looks the product up again at tap time.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((MarketPlaceActivity) mcontext).callFragmentFromAdapter(productsItemList.get(i), "");
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup vGroup, int i) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.fragment_product_search_item, vGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return productsItemList.size();
    }


    /**
     * Holds the row's views, looked up once per holder so binding avoids repeated findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_producrname;
        public TextView tv_product_detsils;
        public TextView tv_price;
        public TextView price_value;
        public ImageView img_product;

        public ViewHolder(View view) {
            super(view);
            img_product = (ImageView) view.findViewById(R.id.img_product);
            tv_producrname = (TextView) view.findViewById(R.id.tv_producrname);
            tv_product_detsils = (TextView) view.findViewById(R.id.tv_product_detsils);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            price_value = (TextView) view.findViewById(R.id.price_value);
        }
    }
}
