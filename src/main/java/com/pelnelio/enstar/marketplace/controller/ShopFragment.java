/*
 * Shows the shop landing screen: a slider built from five categories defined in code, and a
 * two-column grid of categories fetched from the server. Creating the view starts the categories
 * request. On success the grid adapter is installed and the cart is resolved, either by fetching
 * the cart for the token held by MarketPlaceActivity or by creating a new cart when there is no
 * token. Every request reports to one listener, which dispatches on the request tag, closes the
 * progress dialog, and writes the cart token, type and item count back to the activity. Tapping a
 * grid category opens the product list for that category's id.
 */
package com.pelnelio.enstar.marketplace.controller;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.marketplace.model.CatagoryBean;
import com.pelnelio.enstar.marketplace.model.cartdata.ResponseCartData;
import com.pelnelio.enstar.marketplace.model.manager.MarketPlaceManager;
import com.pelnelio.enstar.marketplace.model.parser.CartTokenDataSet;
import com.pelnelio.enstar.marketplace.model.parser.MarketParser;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;

import com.daimajia.slider.library.Animations.DescriptionAnimation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ShopFragment extends MarketPlaceBaseFragment implements ShopCategoryAdapter.ItemListener {
    private RecyclerView recycler_view_shop;
    private ShopCategoryAdapter shopCategoryAdapter;
    private SliderLayout slider_layout;
    private MarketPlaceManager marketPlaceManager;


    /**
     * Last cart read in the MARKET_GET_CART_DATA branch.
     */
    private ResponseCartData responseCartData;
    /**
     * Starts empty and is replaced by the server's list. createNewCart reads element 0, so at
     * least one category must have arrived first.
     */
    private List<CatagoryBean> categoryBeanList = new ArrayList<>();

    /**
     * One listener serves every request made through marketPlaceManager; the tag given when a
     * request was made selects the branch that handles its response.
     */
    private OnAPIResponseListener marketListener = new OnAPIResponseListener() {
        @Override
        public void onAPIResponse(AppData appData, String tag) throws JSONException {

            String token;
            // The dialog is closed before any early return, so null or untagged responses still
            // dismiss it.
            SCMProgressDialog.hideProgressDialog();
            if (appData == null)
                return;
            if (tag == null) {
                return;
            }
            // Failed responses fall through without any handling here.
            if (appData.isSucceeded()) {
                switch (tag) {
                    case "MARKET_CATEGORIES_TAG":
                        // Unchecked cast; for this tag the parsed data is expected to be the
                        // category list.
                        categoryBeanList = (List<CatagoryBean>) appData.getData();
                        shopCategoryAdapter = new ShopCategoryAdapter(categoryBeanList, getActivity(), ShopFragment.this);
                        recycler_view_shop.setAdapter(shopCategoryAdapter);

                        token = ((MarketPlaceActivity) getActivity()).getCartToken();
                        // A missing or empty stored token means no cart exists yet. Otherwise the
                        // existing cart is fetched with the saved email, the token and the access
                        // token, reusing the manager that callService created.
                        if (token == null || token.equalsIgnoreCase(""))
                            createNewCart();
                        else {
                            marketPlaceManager.getShoppingCart("MARKET_GET_CART_DATA",
                                    SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getMarketPlaceEMailID()),
                                    token, ((MarketPlaceActivity) getActivity()).getTokenData().getAccess_token());
                        }
                        break;
                    case "MARKET_CREATE_TOKEN_SHOPPING_CART":
                        // The new cart's code becomes the activity's cart token, and its type is
                        // stored alongside it.
                        CartTokenDataSet cartTokenDataSet = (CartTokenDataSet) appData.getData();
                        token = cartTokenDataSet.getCode();
                        ((MarketPlaceActivity) getActivity()).setCartToken(token);
                        ((MarketPlaceActivity) getActivity()).cartType = cartTokenDataSet.getType();
                        break;
                    case "MARKET_GET_CART_DATA":
                        // Any failure while reading the cart, such as data of another type or a
                        // null token response object, falls back to creating a new cart and
                        // resetting the count to zero.
                        try {
                            responseCartData = (ResponseCartData) appData.getData();
                            token = responseCartData.getCode();

                            ((MarketPlaceActivity) getActivity()).setCartProductCount(responseCartData.getTotalItems());
                            if (token == null || token.equalsIgnoreCase(""))
                                createNewCart();
                            else {
                                ((MarketPlaceActivity) getActivity()).setCartToken(token);
                                ((MarketPlaceActivity) getActivity()).cartType = responseCartData.getType();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            createNewCart();
                            ((MarketPlaceActivity) getActivity()).setCartProductCount(0);
                        }
                        break;
                }// switch close
            }
        }


        // Server errors for the cart fetch lead to a new cart.
        public void onInternalServerError(String error, String tag) {
            SCMProgressDialog.hideProgressDialog();
            switch (tag) {
                case "MARKET_GET_CART_DATA":
                    Log.e("MARKET_GET_CART_DATA", "MARKET_GET_CART_DATA");
                    // There is no break, so control falls into the create-cart case, which is
                    // empty. Either way it continues to the network check below.
                    createNewCart();
                case "MARKET_CREATE_TOKEN_SHOPPING_CART":
            }

            // Only the no-network message raises the alert; other errors just close the dialog.
            if (error.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
                ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
            }

        }

        @Override
        public void onAPIParsingException(JSONException e, String tag) {
            // Parsing and request-format errors only close the dialog.
            SCMProgressDialog.hideProgressDialog();
        }

        @Override
        public void onRequestFormatException(String e, String tag) {
            SCMProgressDialog.hideProgressDialog();
        }

    };

    /**
     * A fresh manager bound to marketListener is built and asked for categories; its response
     * lands in the MARKET_CATEGORIES_TAG branch.
     */
    private void callService() {
        SCMProgressDialog.showProgressDialog(getActivity());
        marketPlaceManager = new MarketPlaceManager(new MarketParser(), marketListener);
        marketPlaceManager.setService("MARKET_CATEGORIES_TAG");
    }

    /**
     * Each call builds its own manager and replaces the field. The cart type comes from the first
     * loaded category, so an empty category list makes get(0) throw.
     */
    private void createNewCart() {
        SCMProgressDialog.showProgressDialog(getActivity());
        marketPlaceManager = new MarketPlaceManager(new MarketParser(), marketListener);
        marketPlaceManager.createShoppingCart("MARKET_CREATE_TOKEN_SHOPPING_CART", categoryBeanList.get(0).getType(),
                ((MarketPlaceActivity) getActivity()).getTokenData().getAccess_token(), SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getMarketPlaceEMailID()));
    }

    private void initRecycleView(View view2) {

        recycler_view_shop = (RecyclerView) view2.findViewById(R.id.recycler_view_shop);
        // Two columns, filled row by row downward.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 2);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view_shop.setLayoutManager(linearLayoutManager);

    }


    private void initSlider(View view1, List<CatagoryBean> categoryBeanList) {
        slider_layout = (SliderLayout) view1.findViewById(R.id.slider_layout);
        PagerIndicator pagerIndicator = (PagerIndicator) view1.findViewById(R.id.page_indicator);
        slider_layout.setCustomIndicator(pagerIndicator);
        slider_layout.setCustomAnimation(new DescriptionAnimation());
        slider_layout.setDuration(2000);

        // The slider is filled from the list passed in, which is the fixed in-code list and not
        // the server categories.
        setSlider(categoryBeanList);
    }

    private void initView(View view) {

        // This local list shadows the field, so the slider and the grid use different category
        // lists.
        List<CatagoryBean> categoryBeanList = initStaticDataSlider();
        initRecycleView(view);
        initSlider(view, categoryBeanList);
    }

    private void openProductListFragment(CatagoryBean item) {
        Fragment frag = new ShopProductListFragment();
        Bundle bundle = new Bundle();
        // Category id and an empty sort order go to the product list fragment as string arguments;
        // the receiving fragment must read these exact keys.
        bundle.putString("CategortId", item.getId());
        bundle.putString("SortBy", "");
        frag.setArguments(bundle);
        ((MarketPlaceActivity) getActivity()).openNewFragment(frag, true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_shop, container, false);
        // The view is set up before the request, so recycler_view_shop exists by the time the
        // categories response installs the adapter.
        initView(view);
        callService();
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

    private void setSlider(List<CatagoryBean> categoryBeans) {

        // Adds one text slide per category, captioned with its name.
        for (int i = 0; i < categoryBeans.size(); i++) {
            CatagoryBean categoryBean = categoryBeans.get(i);
            String imageUrl = categoryBean.getImageUrl();
            String name = categoryBean.getName();
            BaseSliderView textSliderView = new com.daimajia.slider.library.SliderTypes.TextSliderView(getActivity());
            // whitespace is stripped from the image url
            textSliderView
                    .description(name)
                    .image(imageUrl.replaceAll("\\s+", ""))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView slider) {
                            slider.getBundle().getString("id");
                        }
                    });
            //add your extra information
            textSliderView.bundle(new Bundle());
            // A new bundle is attached to each slide, and every slide's bundle holds the same id,
            // "1".
            textSliderView.getBundle().putString("id", "1");
            slider_layout.addSlider(textSliderView);

            // Size is reapplied on every pass with the same values: full screen width, and half
            // that as height. For example, a width of 1081 px gives a height of 540 px by integer
            // division.
            ViewGroup.LayoutParams layoutParams = slider_layout.getLayoutParams();
            Point size = getScreenSize();
            layoutParams.width = size.x;
            layoutParams.height = size.x / 2;
            slider_layout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Builds five categories in code with ids 10 to 50, all using the same drawable. The final
     * else covers i == 4. It calls getResources, so the fragment must be attached.
     */
    public List<CatagoryBean> initStaticDataSlider() {

        List<CatagoryBean> data = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            CatagoryBean categoryBean = new CatagoryBean();
            if (i == 0) {
                categoryBean.setId("10");
                categoryBean.setName("Electric");
                categoryBean.setImageUrl("http://icons.iconarchive.com/icons/iconshock/alaska/256/Igloo-icon.png");
                categoryBean.setImageDrawable(getResources().getDrawable(R.drawable.logo_scm));


            } else if (i == 1) {
                categoryBean.setId("20");
                categoryBean.setName("GAS");
                categoryBean.setImageUrl("http://fyimusic.ca/wp-content/uploads/2008/06/hockey-night-in-canada.thumbnail.jpg");
                categoryBean.setImageDrawable(getResources().getDrawable(R.drawable.logo_scm));

            } else if (i == 2) {
                categoryBean.setId("30");
                categoryBean.setName("Water");
                categoryBean.setImageUrl("http://icons.iconarchive.com/icons/iconshock/alaska/256/Igloo-icon.png");
                categoryBean.setImageDrawable(getResources().getDrawable(R.drawable.logo_scm));

            } else if (i == 3) {
                categoryBean.setId("40");
                categoryBean.setName("Solar");
                categoryBean.setImageUrl("http://static.guim.co.uk/sys-images/Music/Pix/site_furniture/2007/04/19/avril_lavigne.jpg");
                categoryBean.setImageDrawable(getResources().getDrawable(R.drawable.logo_scm));

            } else {
                categoryBean.setId("50");
                categoryBean.setName("My Orders");
                categoryBean.setImageUrl("http://static.guim.co.uk/sys-images/Music/Pix/site_furniture/2007/04/19/avril_lavigne.jpg");
                categoryBean.setImageDrawable(getResources().getDrawable(R.drawable.logo_scm));
            }
            data.add(categoryBean);
        }
        return data;
    }

    /**
     * A grid tap opens the product list for the tapped category.
     */
    @Override
    public void onItemClick(CatagoryBean item) {
        openProductListFragment(item);
    }
}
