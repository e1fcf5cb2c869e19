/*
 * Hosts the product search result list. When its view is created, it takes the product list held
 * by MarketPlaceActivity and shows it in a vertical list through a ProductSearchAdapter.
 * setNotified lets callers refresh the rows after that shared list changes.
 */
package com.pelnelio.enstar.marketplace.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.marketplace.model.ProductsItem;

import java.util.List;

public class ProductSearchFragment extends BaseFragment {

    private RecyclerView.Adapter searchAdapter;
    private RecyclerView search_recycle_view;

    private void initView(View view) {
        search_recycle_view = (RecyclerView) view.findViewById(R.id.search_recycle_view);
        // Requires the host activity to be MarketPlaceActivity; the adapter receives the
        // activity's list object itself, which is what makes setNotified effective.
        List<ProductsItem> productsItemList = ((MarketPlaceActivity) getActivity()).getproductsItemList();

        LinearLayoutManager newlinearLayoutManager = new LinearLayoutManager(getActivity());
        search_recycle_view.setLayoutManager(newlinearLayoutManager);
        // The activity is passed as the adapter's context because the adapter casts it to
        // MarketPlaceActivity on row taps.
        searchAdapter = new ProductSearchAdapter(productsItemList, getActivity());
        search_recycle_view.setAdapter(searchAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_search, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only usable after onCreateView has run; before that searchAdapter is still null.
     */
    public void setNotified() {
        searchAdapter.notifyDataSetChanged();
    }
}
