/*
 * Runs the marketplace screen. On create it wires the header buttons and the search bar, shows a
 * progress dialog and requests a token. A successful token response stores the TokenData and shows
 * ShopFragment in fl_container. Each submitted search uses that token's access token to fetch
 * products and copies them into productsItemList, which fragments read through
 * getproductsItemList; it then either notifies the ProductSearchFragment already showing or pushes
 * a new one. Every fragment swap goes through openNewFragment, and the cart badge count lives in a
 * field while the cart token is kept in SharedprefStorage under CART_TOKEN.
 */
package com.pelnelio.enstar.marketplace.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.dashboard.DashboardModule;

import com.pelnelio.enstar.Efficiency.controller.EnergyEfficiencyActivity;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.marketplace.model.ProductsItem;
import com.pelnelio.enstar.marketplace.model.ResponseProductList;
import com.pelnelio.enstar.marketplace.model.TokenData;
import com.pelnelio.enstar.marketplace.model.manager.MarketPlaceManager;
import com.pelnelio.enstar.marketplace.model.parser.MarketParser;
import com.pelnelio.enstar.myaccount.controller.MyAccount_Add_Payment_Method_Fragment_New;
import com.pelnelio.enstar.myaccount.controller.MyAccount_Payment_creditandcard_details_Fragment;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.utilities.customviews.ModernBottomLayout;
import com.pelnelio.kotlin.BaseActivity;

import java.util.List;

import org.json.JSONException;

public class MarketPlaceActivity extends BaseActivity implements View.OnClickListener, OnAPIResponseListener {


    public String cartType ="";
    public static final String userNameTamp="sample.user@mail.example";
    public String userName="demo.user@mail.example";
    /**
     * Preference key shared by getCartToken and setCartToken, so both read and write the same
     * stored value.
     */
    public static final String CART_TOKEN="CART_TOKEN";
    /**
     * Bottom-bar submodule taps forward the tapped module's badge count to
     * EnergyEfficiencyActivity.onEfficiencyModuleClicked, with false as the flag.
     */
    private ModernBottomLayout.OnSubModuleClick subModuleCallback = new ModernBottomLayout.OnSubModuleClick() {
        @Override
        public void onSubModuleClick(DashboardModule moduleTransactionItem) {
            EnergyEfficiencyActivity.onEfficiencyModuleClicked(MarketPlaceActivity.this, false, moduleTransactionItem.getBadgeCount());

        }
    };
    /**
     * Holds the latest search results and stays null until the first successful search. Later
     * searches clear and refill this same list instance, so a fragment holding the reference sees
     * the new results.
     */
    List<ProductsItem> productsItemList;
    TextView tv_back;
    private TextView tv_search_mp;
    private TextView txt_cancle;
    public TextView tv_ecart;
    private TextView btn_my_orders;
    private LinearLayout ll_searchviewlayout;
    private SearchView searchView;
    private TextView tv_cart_count;
    /**
     * Mirrors the cart badge, and is held at 0 whenever a non-positive count is set.
     */
    private int cartCount= 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_place);
        tv_back =  findViewById(R.id.tv_back);
        tv_back.setOnClickListener(this);
        tv_search_mp = findViewById(R.id.tv_search_mp);
        txt_cancle = findViewById(R.id.txt_cancle);
        tv_ecart = findViewById(R.id.tv_ecart);
        btn_my_orders = findViewById(R.id.btn_my_orders);
        ll_searchviewlayout = findViewById(R.id.ll_searchviewlayout);
        searchView = findViewById(R.id.searchView);
        tv_cart_count = findViewById(R.id.tv_cart_count);
         tv_ecart.setText(R.string.scm_cross_icon_ecart);
         tv_ecart.setVisibility(View.VISIBLE);
         tv_ecart.setOnClickListener(this);
         btn_my_orders.setOnClickListener(this);
        tv_search_mp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_searchviewlayout.setVisibility(View.VISIBLE);
            }
        });
        txt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_searchviewlayout.setVisibility(View.GONE);
                // Clearing the query with submit=false empties the box without firing
                // onQueryTextSubmit, so cancelling never starts a search.
                searchView.setQuery("", false);
            }
        });


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Searching needs the access token from the token request, so a submit made before
                // that response arrives is ignored and starts no request.
                if (getTokenData() == null) {
                    return false;
                }
                SCMProgressDialog.showProgressDialog(MarketPlaceActivity.this);
                new MarketPlaceManager(new MarketParser(), MarketPlaceActivity.this).
                        searchProduct("MARKET_SEARCH_PRODUCT", query.toString().trim(),getTokenData().getAccess_token());
                // Returning false leaves SearchView free to perform its default submit handling.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        initBottomBar(23,true, subModuleCallback, 7);
        // This dialog is closed by whichever listener callback answers the token request: success,
        // server error or parsing failure.
        SCMProgressDialog.showProgressDialog(MarketPlaceActivity.this);
        new MarketPlaceManager(new MarketParser(), MarketPlaceActivity.this).
                postTokenAPi("MARKET_TOKEN_TAG");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.tv_back:
                try{
                    onBackPressed();
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
            case R.id.tv_ecart:
                try{
                    openCart();
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
            case R.id.btn_my_orders:
                try{
                    openMyOrders();
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
        }
    }
    /**
     * Hides the search bar, passes the product as the serializable "PRODUCT" argument to a new
     * ProductDetailFragment, and pushes it onto the back stack.
     */
    public void callFragmentFromAdapter(ProductsItem itemObject, String fragmenttype) {
        ll_searchviewlayout.setVisibility(View.GONE);
        Fragment newFragment = new ProductDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("PRODUCT", itemObject);
        newFragment.setArguments(bundle);
        openNewFragment(newFragment, true);

    }

    /**
     * The transaction is started before the duplicate check, and on an early return it is simply
     * never committed. For example, tapping the cart icon while CartFragment is showing does
     * nothing.
     */
    public void openNewFragment(Fragment fragment, boolean ischangeFragment) throws NullPointerException {

         FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        
        // Skip if a fragment of the same class is already shown
        Fragment frg = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (frg != null && frg.getClass().equals(fragment.getClass())) {
            return;
        }

        // The tag is the class's toString(), e.g. "class
        // com.pelnelio.enstar.marketplace.controller.CartFragment", which onAPIResponse reads back to
        // find the visible fragment.
        transaction.replace(R.id.fl_container, fragment, fragment.getClass().toString());
        // Only the first ShopFragment is added with ischangeFragment=false, so pressing back from
        // the shop finishes the activity instead of showing an empty container.
        if (ischangeFragment) {
            transaction.addToBackStack(null);
        }
        // Allowing state loss lets a commit happen after the state is saved, such as when an API
        // response arrives late, at the cost of possibly losing this change on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        ll_searchviewlayout.setVisibility(View.GONE);
        Fragment currentFrag=getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // Leaving the final bill step clears the whole back stack
        if (currentFrag!=null && currentFrag.getClass().equals(MarketPlace_bill_step3Fragment.class)){
            // Popping everything inclusively returns to the ShopFragment that was added without a
            // back-stack entry.
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onAPIResponse(AppData appData, String requestTag) throws JSONException {
        SCMProgressDialog.hideProgressDialog();
        if (appData != null && requestTag != null) {
            if (appData.isSucceeded()) {
                if(!requestTag.equals("MARKET_SEARCH_PRODUCT")){
                    if (requestTag.equals("MARKET_TOKEN_TAG")) {
                        tokenData=(TokenData)appData.getData();
                        Fragment newFragment = new ShopFragment();
                        // Added without a back-stack entry, so this fragment is the base that back
                        // navigation returns to.
                        openNewFragment(newFragment, false);
                    }

                }else {
                    ResponseProductList responseProductList = (ResponseProductList) appData.getData();
                    // The first search adopts the response's own list, and later searches reuse
                    // the existing instance so that outstanding references stay valid.
                    if(productsItemList==null){
                        productsItemList=responseProductList.getProducts();
                    }else{
                        productsItemList.clear();
                        productsItemList.addAll(responseProductList.getProducts());
                    }

                    // The tag read here is the class string that openNewFragment set, and it is
                    // used to look the visible fragment back up.
                    String tag = getSupportFragmentManager().findFragmentById(R.id.fl_container).getTag();
                    Fragment visibleFragment = getSupportFragmentManager().findFragmentByTag(tag);

                    if(visibleFragment!=null && visibleFragment instanceof ProductSearchFragment && visibleFragment.isVisible()){
                        ((ProductSearchFragment)visibleFragment).setNotified();
                    }else{
                        // A new results screen goes on the back stack, so pressing back returns to
                        // the screen the search began from.
                        ProductSearchFragment productSearchFragment = new ProductSearchFragment();
                        openNewFragment(productSearchFragment, true);
                    }
                }
            }
        }
    }

    @Override
    public void onInternalServerError(String message, String requestTag) {
        SCMProgressDialog.hideProgressDialog();
        // Only the no-network message shows an alert. Any other server error just closes the
        // dialog.
        if (message.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
            networkAlertMessage(MarketPlaceActivity.this);
        }
    }

    @Override
    public void onAPIParsingException(JSONException joException, String myRequestTag) {
        SCMProgressDialog.hideProgressDialog();
    }

    @Override
    public void onRequestFormatException(String myException, String myRequestTag) {
        SCMProgressDialog.hideProgressDialog();
    }

    /**
     * Null until a MARKET_TOKEN_TAG response succeeds, which is how the search listener decides
     * whether it can search.
     */
    private TokenData tokenData;
    public TokenData getTokenData(){
        return tokenData;
    }
    public List<ProductsItem>  getproductsItemList(){

            return productsItemList;

    }

    /**
     * For example, a count of 3 shows the badge with "3", while a count of 0 or -1 hides the badge
     * and stores 0.
     */
    public void setCartProductCount(int count){

        if(count>0){
            cartCount=count;
            tv_cart_count.setVisibility(View.VISIBLE);
            tv_cart_count.setText(""+cartCount);
        }else{
            cartCount=0;
            tv_cart_count.setVisibility(View.GONE);
        }
    }

    public int getCartProductCount(){

        return cartCount;
    }

    public String getCartToken() {
        return SharedprefStorage.getInstance(this).loadPreferences(CART_TOKEN);
    }
    public void setCartToken(String cartToken) {
         SharedprefStorage.getInstance(this).savePreferences(CART_TOKEN, cartToken);
    }
    public  void   onnewpmentmethod(int currentSelection,Boolean bankStatus,Boolean cardStatus) {
        try {


            Fragment newFragment = new MyAccount_Add_Payment_Method_Fragment_New();
            Bundle bundle = new Bundle();
            // Bank and Card flags become fragment arguments for the add-payment screen. Any
            // exception raised while opening it is caught and printed, so the current screen stays
            // put.
            bundle.putBoolean("Bank", bankStatus);
            bundle.putBoolean("Card", cardStatus);

            newFragment.setArguments(bundle);
            openNewFragment(newFragment, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void addCreditcardFragment() {

        // Pushed onto the back stack, so pressing back returns to the screen that asked for it.
        Fragment newFragment = new MyAccount_Payment_creditandcard_details_Fragment();
        openNewFragment(newFragment, true);
    }


    /**
     * Opened from the header cart icon, and does nothing if CartFragment is already showing.
     */
    private void openCart(){
            Fragment newFragment = new CartFragment();
            openNewFragment(newFragment, true);
    }

    private void openMyOrders(){
        // Opened from the my-orders button, and is likewise skipped if OrderListFragment is
        // already in the container.
        Fragment newFragment = new OrderListFragment();
        openNewFragment(newFragment, true);
    }
}
