/*
 * Shows the marketplace orders returned for the saved marketplace email in a vertical list, and
 * builds a sort sheet and a price-filter sheet. When the view is created it sends the order list
 * request with an empty first value and the email stored in shared preferences. marketListener
 * receives the result, hides the progress dialog and puts a new OrderListAdapter on the recycler.
 * The sort sheet's reset control and every sort row close the sheet and repeat that same request.
 * The filter sheet works on a product list passed to it: it tracks the largest price in endValue,
 * keeps the chosen bounds as strings in minimumValue and maximumValue across openings, and on
 * apply lists only the products priced within those bounds.
 */
package com.pelnelio.enstar.marketplace.controller;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.marketplace.model.Order;
import com.pelnelio.enstar.marketplace.model.ProductsItem;
import com.pelnelio.enstar.marketplace.model.ResponseProductList;
import com.pelnelio.enstar.marketplace.model.manager.MarketPlaceManager;
import com.pelnelio.enstar.marketplace.model.parser.MarketParser;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.utilities.customviews.rangeseekbar.RangeSeekBar;
import com.pelnelio.kotlin.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Serves as the click listener for its own filter bar and as the row listener passed to
 * OrderListAdapter, so both the views and the adapter call back into this instance.
 */
public class OrderListFragment extends BaseFragment implements View.OnClickListener,OrderListAdapter.ItemListener {
    private RecyclerView rcv_product_list;

    /**
     * Lower end of the price range bar; this class never reassigns it, so the bar always starts at
     * 0.
     */
    long startValue = 0;
    /**
     * Largest product price seen by setLargestValue. It only grows until resetLargestValue sets it
     * back to 0, and it becomes the top end of the range bar.
     */
    long endValue = 0;
    /**
     * Selected bounds from the range bar, kept as text so they outlive the sheet and are read back
     * on the next opening; an empty string means no range has been chosen since the last reset.
     */
    private String minimumValue="";
    private String maximumValue="";


    private LinearLayout ll_filter;
    private LinearLayout ll_short_by;
    private LinearLayout ll_bottom_sheet_short,ll_show_all;
    private RelativeLayout rl_filter_bar;
    private MarketPlaceManager marketPlaceManager;
   private OrderListAdapter orderListAdapter;
    /**
     * Last list received from the order request, replaced on every response.
     */
    private List<Order> orderArrayList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The request is sent before the layout is inflated; marketListener later writes to
        // rcv_product_list, which initView assigns a few lines below.
        callService("",SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getMarketPlaceEMailID()));
        View view = inflater.inflate(R.layout.fragment_product_list, container, false);
        initView(view);

        return  view;
    }

    private void initView(View view) {
        ll_filter=(LinearLayout)view.findViewById(R.id.ll_filter);
        ll_short_by=(LinearLayout)view.findViewById(R.id.ll_short_by);
        ll_bottom_sheet_short=(LinearLayout)view.findViewById(R.id.ll_bottom_sheet_short);
        ll_show_all=(LinearLayout)view.findViewById(R.id.ll_show_all);
        rl_filter_bar=(RelativeLayout)view.findViewById(R.id.rl_filter_bar);

        initRecycleView(view);

        ll_filter.setOnClickListener(this);
        ll_short_by.setOnClickListener(this);
        ll_show_all.setOnClickListener(this);
    }

    private void initRecycleView(View view) {
        rcv_product_list=(RecyclerView) view.findViewById(R.id.rcv_product_list);
        // No adapter is set here; the list stays empty until marketListener or the filter's apply
        // button installs an OrderListAdapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rcv_product_list.setLayoutManager(layoutManager);

    }


    /**
     * Shows the progress dialog and sends the order request under the tag MARKET_MY_ORDER_LIST.
     * Each of marketListener's four callbacks hides the dialog again, so every outcome clears it.
     */
    private void callService(String shortBY,String categoryId) {
        SCMProgressDialog.showProgressDialog(getActivity());
         // A new manager is built on each call but always bound to marketListener, so every
         // request reports to the same handler.
         marketPlaceManager=new MarketPlaceManager(new MarketParser(),marketListener);
         marketPlaceManager.getOrderList("MARKET_MY_ORDER_LIST",shortBY,categoryId);

    }

    private OnAPIResponseListener marketListener = new OnAPIResponseListener() {
        @Override
        public void onAPIResponse(AppData appData, String tag) throws JSONException {
            SCMProgressDialog.hideProgressDialog();
         // The data is cast to a list of orders before the tag is checked, so whatever arrives
         // under any tag is stored in orderArrayList.
         orderArrayList= (List<Order>) appData.getData();
            if(tag.equalsIgnoreCase("MARKET_MY_ORDER_LIST")) {
                // A fresh adapter replaces the previous one on each response instead of updating
                // it, so the rows always match the latest result.
                orderListAdapter=new OrderListAdapter(orderArrayList,getActivity(),OrderListFragment.this);
                rcv_product_list.setAdapter(orderListAdapter);
            }
        }

        @Override
        public void onRequestFormatException(String s, String s1) {
            SCMProgressDialog.hideProgressDialog();
        }

        @Override
        public void onInternalServerError(String s, String s1) {
            SCMProgressDialog.hideProgressDialog();
            // The first argument is compared with the no-network message. That case opens the
            // activity's network alert, which needs the host to be a BaseActivity; any other text
            // is shown as a plain alert.
            if (s.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
                BaseActivity baseActivity = (BaseActivity) getActivity();
                baseActivity.networkAlertMessage(getActivity());
            } else {
                Utils.showAlert(getActivity(), s);
            }
        }

        @Override
        public void onAPIParsingException(JSONException e, String s) {
            SCMProgressDialog.hideProgressDialog();
        }
    };

    @Override
    public void onClick(View v) {
        // Only ll_short_by has a case here, and it opens the sort sheet.
        switch (v.getId()) {
            case R.id.ll_short_by: {
                showBottomSheetSortDialog();
            }
            break;

        }
    }

    /**
     * Keeps a running maximum: starting from endValue 0, prices 30, 120 and 75 leave it at 120.
     * Because it starts at 0, zero or negative prices never change it.
     */
    private void setLargestValue(long value) {
        if (value > endValue) {
            endValue = value;

        }
    }
    private long getLargestValue() {
        return endValue;
    }
    /**
     * Clears the stored maximum and both chosen bounds, and moves the thumbs back when a bar is
     * given. The next opening therefore finds empty bounds and restores no earlier selection.
     */
    private void resetLargestValue(RangeSeekBar rangeSeekBar) {
        endValue=0;
        minimumValue="";
        maximumValue="";
        if(rangeSeekBar!=null)
            rangeSeekBar.resetSelectedValues();
    }

    /**
     * Builds a filter sheet from a product list. The range bar spans 0 to the largest price, and
     * apply replaces the list with the products priced inside the chosen bounds. The sheet is
     * shown even when the list is null or empty, but then none of its controls are wired.
     */
    @SuppressLint("SetTextI18n")
    private void showBottomSheetFilterDialog(ResponseProductList responseProductList) {

        View view = getLayoutInflater().inflate(R.layout.bottomsheet_filter,null);
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(view);
        final List<ProductsItem> productsItemList =responseProductList.getProducts();
        if(productsItemList!=null && productsItemList.size()>0) {
            // endValue is not reset first, so the top of the bar is the largest price over this
            // list and every earlier one since the last reset.
            for (int i = 0; i < productsItemList.size(); i++) {
                setLargestValue(productsItemList.get(i).getPrice().getValue());
            }

            // These views belong to the sheet's own layout, so they are looked up on the dialog
            // after setContentView.
            TextView tv_cross_bs = dialog.findViewById(R.id.tv_cross_bs);
            TextView tv_reset_pice = dialog.findViewById(R.id.tv_reset_price);
            TextView tv_apply_bs = dialog.findViewById(R.id.tv_apply_bs);
            final TextView txt_min_value = dialog.findViewById(R.id.txt_min_value);
            final TextView txt_max_value = dialog.findViewById(R.id.txt_max_value);
            final RangeSeekBar<Number> rangeSeekBar = dialog.findViewById(R.id.range_seek_bar);

            tv_cross_bs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });

            // Reset clears the stored bounds and the thumbs but leaves the sheet open and the
            // shown list unchanged.
            tv_reset_pice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    resetLargestValue(rangeSeekBar);
                }
            });

            tv_apply_bs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The bounds come from the text that the range bar listener stored, not from
                    // the bar's state at this moment.
                    Integer min = new Integer(minimumValue);
                    Log.d("min:", String.valueOf(min));
                    Integer max = new Integer(maximumValue);
                    Log.d("max:", String.valueOf(max));

                    List priceArray =new ArrayList<>();
                    dialog.cancel();
                    // Both ends are inclusive: with min 20 and max 100, prices 10, 50 and 100 keep
                    // only the items priced 50 and 100.
                    for (int i = 0; i < productsItemList.size(); i++) {
                        Integer pice = productsItemList.get(i).getPrice().getValue();
                        if (pice >= min && pice <= max) {
                            priceArray.add(productsItemList.get(i));
                        }
                    }

                    // The filtered items are shown through a new OrderListAdapter, replacing
                    // whatever adapter the order request had set.
                    orderListAdapter=new OrderListAdapter(priceArray,getActivity(),OrderListFragment.this);
                    rcv_product_list.setAdapter(orderListAdapter);
                }
            });

            String dollar=getResources().getString(R.string.dollar_sign);
            // The bar spans startValue to the largest price, and the labels start at those same
            // ends until a stored selection overrides them below.
            rangeSeekBar.setRangeValues(startValue, getLargestValue());
            txt_min_value.setText(dollar + " " + String.valueOf(startValue));
            txt_max_value.setText(dollar + " " + String.valueOf(getLargestValue()));
            rangeSeekBar.setSelected(true);
            rangeSeekBar.setTextAboveThumbsColorResource(android.R.color.holo_blue_bright);
            // With notify-while-dragging on, the change listener fires during the drag, so the
            // labels and stored bounds follow the thumbs as they move.
            rangeSeekBar.setNotifyWhileDragging(true);

            // Runs when either stored bound is non-empty. Both strings are then parsed and put
            // back on the thumbs and labels, restoring the previous selection.
            if (!minimumValue.equals("") || !minimumValue.isEmpty() || !maximumValue.equals("") || !maximumValue.isEmpty()) {

                Integer min = Integer.parseInt(minimumValue);
                Integer max = Integer.parseInt(maximumValue);
                rangeSeekBar.setSelectedMinValue(min);
                rangeSeekBar.setSelectedMaxValue(max);
                txt_min_value.setText(dollar + " " + minimumValue);
                txt_max_value.setText(dollar + " " + maximumValue);
            }

            rangeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Number>() {

                @SuppressLint("SetTextI18n")
                @Override
                public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Number minValue, Number maxValue) {

                    // These fields are what apply and the next opening of the sheet read back.
                    minimumValue = minValue.toString();
                    maximumValue = maxValue.toString();
                    txt_min_value.setText(dollar + " " + minValue);
                    txt_max_value.setText(dollar + " " + maxValue);
                }
            });
        }

        dialog.show();
    }

    /**
     * Builds the sort sheet. Close and apply only dismiss it, while reset and each of the five
     * sort rows dismiss it and repeat the first-load order request.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void showBottomSheetSortDialog() {

        View view = getLayoutInflater().inflate(R.layout.bottomsheet_short, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(view);

        TextView tv_cross_bs= dialog.findViewById(R.id.tv_cross_bs);
        TextView tv_apply_bs=dialog.findViewById(R.id.tv_apply_bs);
        TextView tv_reset=dialog.findViewById(R.id.tv_reset);
        RelativeLayout rl_short_rbt_H_to_L=dialog.findViewById(R.id.rl_short_rbt_h_to_l);
        RelativeLayout rl_short_rbt_L_to_H=dialog.findViewById(R.id.rl_short_rbt_l_to_h);
        RelativeLayout rl_short_name_a_to_z=dialog.findViewById(R.id.rl_short_name_a_to_z);
        RelativeLayout rl_short_name_z_to_a=dialog.findViewById(R.id.rl_short_name_z_to_a);
        RelativeLayout rl_short_rbt_popular=dialog.findViewById(R.id.rl_short_popular);

        tv_cross_bs.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // Apply sends nothing: tapping any row has already closed the sheet and sent its request,
        // so apply is reached only when no option was picked.
        tv_apply_bs.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // The order list request takes an order id and the user's email, so the whole list
                // is asked for with the saved email, as on the first load.
                callService("",SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getMarketPlaceEMailID()));
            }
        });
        rl_short_rbt_H_to_L.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // Each sort option closes the sheet and asks for the whole list again. The order
                // list request has no sort key (its first value is an order id), and the list is
                // not sorted on the device.
                callService("",SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getMarketPlaceEMailID()));
            }
        });
        rl_short_rbt_L_to_H.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {
                dialog.cancel();
                callService("",SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getMarketPlaceEMailID()));
            }
        });
        rl_short_name_a_to_z.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {
                dialog.cancel();
                callService("",SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getMarketPlaceEMailID()));
            }
        });
        rl_short_name_z_to_a.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {
                dialog.cancel();
                callService("",SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getMarketPlaceEMailID()));
            }
        });
        rl_short_rbt_popular.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {
                dialog.cancel();
                callService("",SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getMarketPlaceEMailID()));
            }
        });
        dialog.show();
    }

    @Override
    public void onItemClick(Order item) {
    }
}
