/*
 * Shows one marketplace product taken from the fragment's PRODUCT argument, and lets the user add
 * it to the cart or post a review. On creation it requests the product's details by code. The
 * fragment is its own response listener, and onAPIResponse routes each successful result by tag:
 * it fills the views, updates the cart count or closes the review dialog. Every request shows the
 * progress dialog first and each callback hides it. The cart and review requests read tokens from
 * the host, so those paths need it to be a MarketPlaceActivity.
 */
package com.pelnelio.enstar.marketplace.controller;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewpager.widget.ViewPager;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.marketplace.model.ProductsItem;
import com.pelnelio.enstar.marketplace.model.manager.MarketPlaceManager;
import com.pelnelio.enstar.marketplace.model.parser.MarketParser;
import com.pelnelio.enstar.marketplace.model.productdetaildata.ImgUrlsItem;
import com.pelnelio.enstar.marketplace.model.productdetaildata.Response;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

import org.json.JSONException;

/**
 * Because the fragment implements the API listener itself, every MarketPlaceManager it builds
 * reports to the same callbacks, and results are told apart only by tag.
 */
public class ProductDetailFragment extends MarketPlaceBaseFragment implements OnAPIResponseListener, View.OnClickListener {

    private ViewPager vp_gallery;
    private CirclePageIndicator indicator;
    private ProductDetailGalleryAdapter galleryAdapter;
    private EditText et_zip_code;
    private TextView tv_available;
    private Button btn_change_address;
    private TextView tv_delivery_days;
    private TextView tv_delivery_type;
    private AppCompatRatingBar rating_bar_product_detail;
    private TextView tv_add_a_review;
    private TextView tv_price;
    private TextView tv_name;
    private ScrollView sv_detail;
    private LinearLayout ll_bottom;
    private Button btn_add_to_fev;
    private Button btn_add_to_cart;
    /**
     * Product passed in the arguments. Its code is used both to fetch details and as the review
     * target, and the whole item is sent when adding to the cart.
     */
    private ProductsItem productsItem;
    private TextView tv_description;
    /**
     * Current review dialog, kept as a field so the review response can dismiss it; opening the
     * dialog again replaces the reference.
     */
    private Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_detail, container, false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // callWebservice reads productsItem right after this, so the fragment must be created
            // with a non-null PRODUCT argument.
            productsItem = (ProductsItem) bundle.getSerializable("PRODUCT");
        }
        // The detail request goes out before the views are looked up; when the response comes,
        // setData uses vp_gallery, indicator and the views assigned in initView.
        callWebservice();
        vp_gallery = (ViewPager) view.findViewById(R.id.vp_gallery);
        indicator = (CirclePageIndicator) view.findViewById(R.id.indicator);

        initView(view);

        return view;
    }

    private void callWebservice() {
        String productCode = productsItem.getCode();
        SCMProgressDialog.showProgressDialog(getActivity());
        MarketPlaceManager marketPlaceManager = new MarketPlaceManager(new MarketParser(), this);
        // The product code is sent with an empty third value under MARKET_SINGLE_PRODUCT_TAG,
        // which onAPIResponse matches in order to call setData.
        marketPlaceManager.getSingleProductDetailPOST("MARKET_SINGLE_PRODUCT_TAG", productCode,"");
    }

    private void initView(View view) {
        et_zip_code = (EditText) view.findViewById(R.id.et_zip_code);
        tv_available = (TextView) view.findViewById(R.id.tv_available);
        btn_change_address = (Button) view.findViewById(R.id.btn_change_address);
        tv_delivery_days = (TextView) view.findViewById(R.id.tv_delivery_days);
        tv_delivery_type = (TextView) view.findViewById(R.id.tv_delivery_type);
        rating_bar_product_detail = (AppCompatRatingBar) view.findViewById(R.id.rating_bar_product_detail);
        tv_add_a_review = (TextView) view.findViewById(R.id.tv_add_a_review);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_description = (TextView) view.findViewById(R.id.tv_description);
        sv_detail = (ScrollView) view.findViewById(R.id.sv_detail);
        btn_add_to_fev = (Button) view.findViewById(R.id.btn_add_to_fev);
        btn_add_to_cart = (Button) view.findViewById(R.id.btn_add_to_cart);
        ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);

        btn_change_address.setOnClickListener(this);
        btn_add_to_fev.setOnClickListener(this);
        btn_add_to_cart.setOnClickListener(this);
        tv_add_a_review.setOnClickListener(this);

    }

    @Override
    public void onAPIResponse(AppData appData, String tag) throws JSONException {
        SCMProgressDialog.hideProgressDialog();
        // Null data, a null tag or a failed result ends here with nothing shown once the progress
        // dialog is hidden; only successful responses reach the tag switch.
        if (appData != null && tag != null) {
            if (appData.isSucceeded()) {
                switch (tag) {
                    case "MARKET_SINGLE_PRODUCT_TAG":
                        Response response = (Response) appData.getData();
                        setData(response);
                        break;
                    case "MARKET_ADD_CART":
                        String message = (String) appData.getData();
                        // The cart reply is a message string. A case-insensitive success raises
                        // the activity's cart count by one, for example from 3 to 4, and any other
                        // text shows a failure alert.
                        if (message.equalsIgnoreCase("success")) {
                            int cartCount = ((MarketPlaceActivity) getActivity()).getCartProductCount();
                            ((MarketPlaceActivity) getActivity()).setCartProductCount(cartCount + 1);
                            Utils.showAlert(getActivity(), "Item Added Successfully to Cart!");
                        } else {
                            Utils.showAlert(getActivity(), "Item Not Added!");
                        }
                        break;
                    case "MARKET_POST_PRODUCT_REVIEW":
                        // customReviewDiloge is the only place this request is sent, and it
                        // assigns dialog before sending, so the field is set when this tag
                        // arrives.
                        dialog.dismiss();
                        Utils.showAlert(getActivity(), "Thanks for giving Review!");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Fills the text views from the detail response and shows its image URLs in the gallery.
     */
    private void setData(Response response) {
        tv_name.setText(response.getName());
        tv_price.setText(response.getPrice().getFormattedValue());
        tv_description.setText(response.getDescription());
        tv_available.setText(response.getStock().getStockLevelStatus());
        List<ImgUrlsItem> imgUrls = response.getImgUrls();
        galleryAdapter = new ProductDetailGalleryAdapter(getActivity(), imgUrls);
        vp_gallery.setAdapter(galleryAdapter);
        // The indicator is bound only after the adapter is set, because it takes its pages from
        // the pager's adapter.
        indicator.setViewPager(vp_gallery);

    }

    /**
     * Sends the whole product under MARKET_ADD_CART, together with the access token and cart token
     * held by MarketPlaceActivity and the saved marketplace email.
     */
    private void webServiceAddToCart(ProductsItem productsItem) {

        SCMProgressDialog.showProgressDialog(getActivity());
        MarketPlaceManager marketPlaceManager = new MarketPlaceManager(new MarketParser(), this);
        marketPlaceManager.addProductShoppingCart("MARKET_ADD_CART", productsItem,
                ((MarketPlaceActivity) getActivity()).getTokenData().getAccess_token(),
                ((MarketPlaceActivity) getActivity()).getCartToken(),
                SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getMarketPlaceEMailID()));
    }

    @Override
    public void onInternalServerError(String tag, String error) {
        SCMProgressDialog.hideProgressDialog();
        // Only the no-network case is reported, through the activity's network alert, which needs
        // a BaseActivity host; other server errors just hide the progress dialog.
        if (tag.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.networkAlertMessage(getActivity());
        }
    }

    @Override
    public void onRequestFormatException(String tag, String error) {
        SCMProgressDialog.hideProgressDialog();
    }

    @Override
    public void onAPIParsingException(JSONException exception, String tag) {
        SCMProgressDialog.hideProgressDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_a_review:
                customReviewDiloge();
                break;
            case R.id.btn_add_to_cart:
                webServiceAddToCart(productsItem);
                break;
        }
    }

    /**
     * Builds and shows the review dialog. Submit validates the three text fields and posts the
     * review; cancel closes the dialog without sending a request.
     */
    public void customReviewDiloge() {
        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_post_review);
        dialog.setTitle("Post Review");
        Button btn_Submit = (Button) dialog.findViewById(R.id.btn_Submit);

        Button btn_Cancel = dialog.findViewById(R.id.btn_Cancel);
        final EditText et_title = dialog.findViewById(R.id.et_title);
        final EditText et_name = dialog.findViewById(R.id.et_name);
        final EditText et_review = dialog.findViewById(R.id.et_review);
        final RatingBar rating_bar = dialog.findViewById(R.id.rating);

        btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // number of empty mandatory fields
                int erCount = 0;
                String title = et_title.getText().toString().trim();
                String userName = et_name.getText().toString().trim();
                String reviewText = et_review.getText().toString().trim();
                // The rating is not validated, so whatever value the bar holds, including 0, is
                // posted.
                float ratingValue = rating_bar.getRating();

                // Each check uses trimmed text, so a field holding only spaces counts as empty.
                if (title.equalsIgnoreCase(""))
                    erCount = erCount + 1;

                if (userName.equalsIgnoreCase(""))
                    erCount = erCount + 1;

                if (reviewText.equalsIgnoreCase(""))
                    erCount = erCount + 1;

                // More than one empty field gives the general message. With exactly one, the
                // checks below name it in the order title, name, review, so an empty title alone
                // gives the title prompt. With none, the review is posted.
                if (erCount > 1) {
                    Constant.Companion.showAlert(getActivity(), "Please enter all Mandatory Information");
                } else {
                    if (title.equalsIgnoreCase("")) {
                        Constant.Companion.showAlert(getActivity(), "Please enter Title.");
                    } else if (userName.equalsIgnoreCase("")) {
                        Constant.Companion.showAlert(getActivity(), "Please enter User Name.");
                    } else if (reviewText.equalsIgnoreCase("")) {
                        Constant.Companion.showAlert(getActivity(), "Please enter review.");
                    } else {
                        // The product code fills baseSiteId, the saved email fills both
                        // postReviewUrl and userId, and language is empty; the response is handled
                        // under MARKET_POST_PRODUCT_REVIEW.
                        SCMProgressDialog.showProgressDialog(getActivity());
                        final MarketPlaceManager marketPlaceManager = new MarketPlaceManager(new MarketParser(), ProductDetailFragment.this);
                        String baseSiteId = productsItem.getCode();
                        String postReviewUrl = SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getMarketPlaceEMailID());
                        String language = "";
                        String userId = SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getMarketPlaceEMailID());
                        String access_token = ((MarketPlaceActivity) getActivity()).getTokenData().getAccess_token();

                        marketPlaceManager.PostProductReview("MARKET_POST_PRODUCT_REVIEW", baseSiteId, userName, title, ratingValue, reviewText, postReviewUrl, language, userId, access_token);
                    }
                }
            }
        });
        btn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
