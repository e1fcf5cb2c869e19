/*
 * Shows a two-column grid of marketplace products for one category and lets the user re-sort or
 * filter them by price through bottom sheets. onCreateView reads the category and sort key from
 * the arguments and requests the list through MarketPlaceManager. marketListener stores the parsed
 * ResponseProductList and installs a fresh ProductListAdapter. Each sort choice requests the list
 * again with a different sort key. The price filter instead works on the last response held in
 * responseProductList and installs an adapter with only the matching items. The chosen price
 * bounds and the highest price seen are kept in fields, so they carry over between openings of the
 * filter sheet.
 */
package com.pelnelio.enstar.marketplace.controller;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.marketplace.model.ProductsItem;
import com.pelnelio.enstar.marketplace.model.ResponseProductList;
import com.pelnelio.enstar.marketplace.model.manager.MarketPlaceManager;
import com.pelnelio.enstar.marketplace.model.parser.MarketParser;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.customviews.rangeseekbar.RangeSeekBar;
import com.pelnelio.kotlin.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Handles clicks on the filter and sort bars itself and acts as the adapter's item listener, so
 * taps on grid cells come back through onItemClick.
 */
public class ShopProductListFragment extends BaseFragment implements View.OnClickListener, ProductListAdapter.ItemListener {
    private MarketPlaceManager marketPlaceManager;
    private LinearLayout ll_filter, ll_bottom_sheet_short, ll_short_by;
    private LinearLayout ll_show_all;
    private RelativeLayout rl_filter_bar;
    private RecyclerView rcv_product_list;
    private ProductListAdapter productListAdapter;
    private ResponseProductList responseProductList;
    /**
     * Category id taken from the arguments and kept so that every sort option re-requests the same
     * category.
     */
    private String CategortId;
    final int factor = 5000;
    /**
     * Fixed lower end of the price seek bar range; nothing in this class changes it from zero.
     */
    long startValue = 0;
    /**
     * Running maximum of product prices, raised only by setLargestValue and cleared only by
     * resetLargestValue.
     */
    long endValue = 0;
    /**
     * Selected bounds as text, written by the seek bar listener; an empty string means that bound
     * has not been chosen.
     */
    private String minimumValue = "";
    private String maximumValue = "";

    /**
     * One listener is shared by every request, and each callback hides the progress dialog that
     * callService showed.
     */
    private OnAPIResponseListener marketListener = new OnAPIResponseListener() {
        @Override
        public void onAPIResponse(AppData data, String apiTAG) throws JSONException {
            SCMProgressDialog.hideProgressDialog();
            // Stored before the tag is checked, so the filter sheet always reads the latest
            // response.
            responseProductList = (ResponseProductList) data.getData();
            if (apiTAG.equalsIgnoreCase("MARKET_PRODUCT_LIST_TAG")) {
                // A new adapter replaces the old one on every response, which also discards any
                // filtered view.
                productListAdapter = new ProductListAdapter(responseProductList.getProducts(), getActivity(), ShopProductListFragment.this);
                rcv_product_list.setAdapter(productListAdapter);
            }
        }

        @Override
        public void onInternalServerError(String errorTAG, String errorMessage) {
            SCMProgressDialog.hideProgressDialog();
            // A no-network tag is routed to the host activity's alert, which requires the host to
            // be a BaseActivity; any other tag is shown as the alert text itself.
            if (errorTAG.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
                ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
            } else {
                Utils.showAlert(getActivity(), errorTAG);
            }

        }

        @Override
        public void onAPIParsingException(JSONException jsonException, String apiTAG) {
            SCMProgressDialog.hideProgressDialog();

        }

        @Override
        public void onRequestFormatException(String ErrorTAG, String format) {
            SCMProgressDialog.hideProgressDialog();

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Shows the progress dialog and starts the request with a new manager per call. All managers
     * share marketListener, so the result always arrives there.
     */
    private void callService(String categortId, String sortby) {
        SCMProgressDialog.showProgressDialog(getActivity());
        marketPlaceManager = new MarketPlaceManager(new MarketParser(), marketListener);
        marketPlaceManager.getProductListPOST("MARKET_PRODUCT_LIST_TAG", categortId, sortby);
    }

    private void initRecycleView(View view) {
        rcv_product_list = view.findViewById(R.id.rcv_product_list);
        // Two columns per row.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        ((GridLayoutManager) mLayoutManager).setOrientation(GridLayoutManager.VERTICAL);
        rcv_product_list.setLayoutManager(mLayoutManager);
    }

    private void initView(View view) {
        ll_filter = view.findViewById(R.id.ll_filter);
        ll_short_by = view.findViewById(R.id.ll_short_by);
        ll_bottom_sheet_short = view.findViewById(R.id.ll_bottom_sheet_short);
        ll_show_all = view.findViewById(R.id.ll_show_all);
        rl_filter_bar = view.findViewById(R.id.rl_filter_bar);
        initRecycleView(view);
        ll_filter.setOnClickListener(this);
        ll_short_by.setOnClickListener(this);
        ll_show_all.setOnClickListener(this);


    }

    /**
     * Clears the stored maximum and both bounds, so the next opening of the sheet recomputes the
     * maximum from the products and shows no selection. It also resets the thumbs of the sheet
     * that is open.
     */
    private void resetLargestValue(RangeSeekBar<Number> rangeSeekBar) {
        endValue = 0;
        minimumValue = "";
        maximumValue = "";
        if (rangeSeekBar != null) {
            rangeSeekBar.resetSelectedValues();
        }

    }

    /**
     * Only raises the value. For example, prices 120, 450 and 300 leave endValue at 450, and a
     * later list with lower prices keeps 450 unless a reset happened first.
     */
    private void setLargestValue(long value) {
        if (value > endValue) {
            endValue = value;
        }
    }

    private long getLargestValue() {
        return endValue;
    }

    private void showBottomSheetFilterDialog(ResponseProductList responseProductList) {
        TextView tv_cross_bs, tv_reset_price, tv_apply_bs;
        View view = getLayoutInflater().inflate(R.layout.bottomsheet_filter, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(view);

        // With no response or an empty product list, the sheet is shown without a range or any
        // listeners.
        final List<ProductsItem> products = responseProductList == null ? null : responseProductList.getProducts();
        if (products != null && products.size() > 0) {

            // The maximum must be computed before setRangeValues below reads it through
            // getLargestValue.
            for (int i = 0; i < products.size(); i++) {
                setLargestValue(products.get(i).getPrice().getValue());
            }

            tv_cross_bs = dialog.findViewById(R.id.tv_cross_bs);
            tv_reset_price = dialog.findViewById(R.id.tv_reset_price);
            tv_apply_bs = dialog.findViewById(R.id.tv_apply_bs);
            final TextView txt_min_value = dialog.findViewById(R.id.txt_min_value);
            final TextView txt_max_value = dialog.findViewById(R.id.txt_max_value);
            final RangeSeekBar<Number> rangeSeekBar = dialog.findViewById(R.id.range_seek_bar);

            tv_cross_bs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });

            tv_reset_price.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resetLargestValue(rangeSeekBar);

                }
            });

            tv_apply_bs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An unselected bound leaves that side of the range open
                    Integer min = minimumValue.isEmpty() ? Integer.MIN_VALUE : new Integer(minimumValue);
                    Log.d("min:", String.valueOf(min));
                    Integer max = maximumValue.isEmpty() ? Integer.MAX_VALUE : new Integer(maximumValue);
                    Log.d("max:", String.valueOf(max));
                    List<ProductsItem> filteredPRoducts = new ArrayList<>();
                    dialog.cancel();
                    // Filters the products captured when the sheet opened and keeps prices within
                    // both bounds inclusively. For example, with min 100 and max 300, prices 100
                    // and 300 stay while 301 is dropped.
                    for (int i = 0; i < products.size(); i++) {
                        Integer value = products.get(i).getPrice().getValue();
                        if (value >= min && value <= max) {
                            filteredPRoducts.add(products.get(i));
                        }

                    }
                    // The grid shows only the filtered items until the next response or the next
                    // filter.
                    productListAdapter = new ProductListAdapter(filteredPRoducts, getActivity(), ShopProductListFragment.this);
                    rcv_product_list.setAdapter(productListAdapter);

                }
            });

            final String dollar = getResources().getString(R.string.dollar_sign);
            // The bar spans from startValue to the highest price found above.
            rangeSeekBar.setRangeValues(startValue, getLargestValue());
            txt_min_value.setText(dollar + " " + String.valueOf(startValue));
            txt_max_value.setText(dollar + " " + String.valueOf(getLargestValue()));
            rangeSeekBar.setSelected(true);
            rangeSeekBar.setTextAboveThumbsColorResource(android.R.color.holo_blue_bright);
            rangeSeekBar.setNotifyWhileDragging(true);

            // Restores the bounds chosen earlier, so reopening the sheet shows the last selection
            // rather than the full range.
            if(!minimumValue.equals("") || !minimumValue.isEmpty() || !maximumValue.equals("") || !maximumValue.isEmpty()) {
                    Integer min = Integer.parseInt(minimumValue);
                    Integer max = Integer.parseInt(maximumValue);
                    rangeSeekBar.setSelectedMinValue(min);
                    rangeSeekBar.setSelectedMaxValue(max);
                    txt_min_value.setText(dollar+" "+minimumValue);
                    txt_max_value.setText(dollar+" "+maximumValue);
            }

            // Fires during dragging too, because notifyWhileDragging is set. The new bounds are
            // only stored and displayed here; they take effect when Apply is tapped.
            rangeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Number>() {
                @Override
                public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Number minValue, Number maxValue) {

                    minimumValue = minValue.toString();
                    maximumValue = maxValue.toString();
                    txt_min_value.setText(dollar + " " + minValue);
                    txt_max_value.setText(dollar + " " + maxValue);
                }
            });

        }

        dialog.show();
    }

    private void showBottomSheetSortDialog() {
        TextView tv_cross_bs, tv_apply_bs, tv_reset;
        View view = getLayoutInflater().inflate(R.layout.bottomsheet_short, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(view);

        tv_cross_bs = dialog.findViewById(R.id.tv_cross_bs);
        tv_apply_bs = dialog.findViewById(R.id.tv_apply_bs);
        tv_reset = dialog.findViewById(R.id.tv_reset);

        RelativeLayout rl_short_rbt_h_to_l = dialog.findViewById(R.id.rl_short_rbt_h_to_l);
        RelativeLayout rl_short_rbt_l_to_h = dialog.findViewById(R.id.rl_short_rbt_l_to_h);
        RelativeLayout rl_short_name_a_to_z = dialog.findViewById(R.id.rl_short_name_a_to_z);
        RelativeLayout rl_short_name_z_to_a = dialog.findViewById(R.id.rl_short_name_z_to_a);
        RelativeLayout rl_short_popular = dialog.findViewById(R.id.rl_short_popular);


        tv_cross_bs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        // Apply only closes the sheet, because each option row below already sends its request
        // when tapped.
        tv_apply_bs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        // Requests the same category again with an empty sort key.
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                callService(CategortId, "");

            }
        });

        // Each option row closes the sheet and re-requests the same category with its own sort
        // key. The response then replaces the grid through marketListener.
        rl_short_rbt_h_to_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                callService(CategortId, "price-desc");
            }
        });

        rl_short_rbt_l_to_h.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                callService(CategortId, "price-asc");
            }
        });

        rl_short_name_a_to_z.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                callService(CategortId, "name-asc");
            }
        });

        rl_short_name_z_to_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                callService(CategortId, "name-desc");
            }
        });

        rl_short_popular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                callService(CategortId, "topRated");
            }
        });

        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // ll_show_all is also registered with this handler but has no case here, so its clicks do
        // nothing.
        switch (view.getId()) {
            case R.id.ll_filter:
                showBottomSheetFilterDialog(responseProductList);
                break;
            case R.id.ll_short_by:
                showBottomSheetSortDialog();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Expects arguments holding "CategortId" and "SortBy". The request starts before the
        // layout is inflated and the grid is found in initView.
        Bundle bundle = this.getArguments();
        CategortId = bundle.getString("CategortId");
        String SortBy = bundle.getString("SortBy");
        callService(CategortId, SortBy);
        View view = inflater.inflate(R.layout.fragment_product_list, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onItemClick(ProductsItem productsItem) {
        // Passes the tapped item as the serializable "PRODUCT" argument. The cast below requires
        // the host to be a MarketPlaceActivity, which opens the detail fragment with the flag
        // true.
        Fragment fragment = new ProductDetailFragment();
        Bundle b = new Bundle();
        b.putSerializable("PRODUCT", productsItem);
        fragment.setArguments(b);
        ((MarketPlaceActivity) getActivity()).openNewFragment(fragment, true);
    }
}
