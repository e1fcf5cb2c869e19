/*
 * Shows the shopping cart and hands it to checkout. onCreateView wires the views and asks the
 * marketplace service for the cart using the stored email with the activity's cart token and
 * access token. The MARKET_GET_CART_DATA reply is kept in responseCartData, sets the activity's
 * item count, and either fills the list through a new CartAdapter with the total or shows the
 * empty state. CartAdapter re-attaches this fragment after a delete or quantity change, which runs
 * onCreateView again and so fetches the cart once more.
 */
package com.pelnelio.enstar.marketplace.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.marketplace.Constant.MarketPlaceConstant;
import com.pelnelio.enstar.marketplace.model.cartdata.EntriesItem;
import com.pelnelio.enstar.marketplace.model.cartdata.ResponseCartData;
import com.pelnelio.enstar.marketplace.model.manager.MarketPlaceManager;
import com.pelnelio.enstar.marketplace.model.parser.MarketParser;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;

import java.util.List;

import org.json.JSONException;

/**
 * Shows the shopping cart with its entries and total amount.
 */
public class CartFragment extends MarketPlaceBaseFragment implements OnAPIResponseListener, CartAdapter.ItemListener {


    /**
     * A new adapter is made on each successful cart load with entries.
     */
    CartAdapter cartAdapter;
    RecyclerView recycler_view_cart;
    Button btn_back, btn_check_out;
    TextView tv_total_amount,tv_no_item;
    /**
     * Last cart returned by the service; null until the first reply, and checkout passes whatever
     * is held at the time.
     */
    ResponseCartData responseCartData;


    public CartFragment() {
        // Required empty public constructor
    }


    private void initRecycleView(View view) {

        recycler_view_cart = (RecyclerView) view.findViewById(R.id.recycler_view_cart);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        layoutManager.scrollToPosition(0);

        recycler_view_cart.setLayoutManager(layoutManager);

    }

    private void initView(View view) {
        btn_back = (Button) view.findViewById(R.id.btn_back);
        btn_check_out = (Button) view.findViewById(R.id.btn_check_out);
        tv_total_amount = (TextView) view.findViewById(R.id.tv_total_amount);
        tv_no_item = (TextView) view.findViewById(R.id.tv_no_item);
        initRecycleView(view);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Returns to the fragment beneath this one on the back stack.
                getActivity().getSupportFragmentManager().popBackStack();

            }
        });

        btn_check_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Fragment fragment = new MarketPlace_bill_step1Fragment();
                Bundle bundle = new Bundle();
                // The next fragment must read the cart under the same "CART_DATA" key.
                bundle.putSerializable("CART_DATA", responseCartData);
                fragment.setArguments(bundle);
                ((MarketPlaceActivity) getActivity()).openNewFragment(fragment, true);
            }
        });

    }


    private void callWebservice() {

        // Hidden again by whichever listener callback answers the request.
        SCMProgressDialog.showProgressDialog(getActivity());
        MarketPlaceManager manager = new MarketPlaceManager(new MarketParser(), this);
        // The cart is looked up by stored email and cart token, with the activity's access token
        // authorising the call.
        if (getActivity() != null)
            manager.getShoppingCart(MarketPlaceConstant.MARKET_GET_CART_DATA, SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getMarketPlaceEMailID()),
                    ((MarketPlaceActivity) getActivity()).getCartToken(), ((MarketPlaceActivity) getActivity()).getTokenData().getAccess_token());

    }

    /**
     * Only a succeeded MARKET_GET_CART_DATA reply changes the view; other tags and failures just
     * close the dialog.
     */
    @Override
    public void onAPIResponse(AppData data, String tag) throws JSONException {

        /** First Hide the progress bar if shown*/
        SCMProgressDialog.hideProgressDialog();

        if (data != null && tag != null) {

            if (data.isSucceeded()) {
                if (tag.equals(MarketPlaceConstant.MARKET_GET_CART_DATA)) {
                    try {

                        responseCartData = (ResponseCartData) data.getData();
                        ((MarketPlaceActivity) getActivity()).setCartProductCount(responseCartData.getTotalItems());
                        List<EntriesItem> cartItems = responseCartData.getEntries();

                        // With no entries the list is hidden, the empty-cart text is shown, the
                        // total reads as the currency symbol followed by 0.00, and checkout is
                        // hidden.
                        if (cartItems.size() > 0) {
                            recycler_view_cart.setVisibility(View.VISIBLE);
                            tv_no_item.setVisibility(View.GONE);
                            if (cartItems.size() > 0) {
                                cartAdapter = new CartAdapter(cartItems, getActivity(), this);
                                recycler_view_cart.setAdapter(cartAdapter);
                            }
                            // The footer shows the cart's price with tax, while each row shows its
                            // entry's own total price.
                            tv_total_amount.setText(Utils.getCurrencySymbol() + "" +responseCartData.getTotalPriceWithTax().getValue() );

                        } else {
                            recycler_view_cart.setVisibility(View.GONE);
                            tv_no_item.setVisibility(View.VISIBLE);
                            tv_total_amount.setText(Utils.getCurrencySymbol()+"0.00");
                            btn_check_out.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ((MarketPlaceActivity) getActivity()).setCartProductCount(responseCartData.getTotalItems());
                    }


                }

            }

        }
    }

    @Override
    public void onAPIParsingException(JSONException e, String tag) {

        /** First Hide the progress bar if shown*/
        SCMProgressDialog.hideProgressDialog();

    }

    @Override
    public void onInternalServerError(String tag, String errorCode) {

        /** First Hide the progress bar if shown*/
        SCMProgressDialog.hideProgressDialog();
        // Only the no-network case raises an alert, through the activity cast to BaseActivity;
        // other server errors only close the dialog.
        if(tag.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)){
            ((BaseActivity)getActivity()).networkAlertMessage(getActivity());
        }

    }

    @Override
    public void onRequestFormatException(String tag, String errorCode) {

        /** First Hide the progress bar if shown*/
        SCMProgressDialog.hideProgressDialog();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs on first display and again each time CartAdapter re-attaches the fragment, so every run
     * re-inflates the layout and re-fetches the cart.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        initView(view);
        callWebservice();
        return view;
    }

    /**
     * Tapping a row outside its buttons has no effect here.
     */
    @Override
    public void onItemClick(EntriesItem item) {

    }
}
