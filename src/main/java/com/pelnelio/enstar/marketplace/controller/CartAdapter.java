/*
 * Binds each shopping-cart entry to a row and turns the row's minus, plus and remove taps into
 * marketplace requests. The adapter is itself the listener for those requests. A succeeded delete
 * or quantity update lowers the activity's cart count on delete and then detaches and re-attaches
 * the cart fragment, which fetches the cart again and builds a new adapter. The Context given to
 * it must be a MarketPlaceActivity, since the adapter reads the cart token, access token, count
 * and fragment manager from it.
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
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.marketplace.Constant.MarketPlaceConstant;
import com.pelnelio.enstar.marketplace.model.cartdata.EntriesItem;
import com.pelnelio.enstar.marketplace.model.cartdata.Product;
import com.pelnelio.enstar.marketplace.model.cartdata.TotalPrice;
import com.pelnelio.enstar.marketplace.model.manager.MarketPlaceManager;
import com.pelnelio.enstar.marketplace.model.parser.MarketParser;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SharedprefStorage;

import java.util.List;

import org.json.JSONException;

/**
 * Lists the entries of the shopping cart and lets the user change their
 * quantity or remove them.
 */
public class CartAdapter extends RecyclerView.Adapter<CartAdapter.ViewHolder> implements OnAPIResponseListener {
    /**
     * Raw list whose elements are cast to EntriesItem on binding, so it must hold only cart
     * entries.
     */
    private List mValues;
    private ItemListener mListener;
    /**
     * Cast to MarketPlaceActivity in every request and response path; any other Context fails with
     * a ClassCastException at the first tap or reply.
     */
    private Context mContext;

    public CartAdapter(List cartItems, Context context, ItemListener listener) {
        this.mValues = cartItems;
        this.mContext = context;
        this.mListener = listener;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.rcv_cart_adapter, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        EntriesItem item = (EntriesItem) mValues.get(position);
        holder.setData(item);

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Answers only the requests sent by removeItem and updateCartItemQuantity; a response that did
     * not succeed just closes the dialog.
     */
    @Override
    public void onAPIResponse(AppData data, String tag) throws JSONException {
        /** First Hide the progress bar if shown*/
        SCMProgressDialog.hideProgressDialog();

        // A successful delete or quantity update reloads the cart, so its rows and total follow
        // the server's cart.
        if (data != null && tag != null) {

            if (data.isSucceeded()) {

                if (tag.equals(MarketPlaceConstant.MARKET_DELETE_CART_ITEM) || tag.equals(MarketPlaceConstant.MARKET_UPDATE_CART_ITEM_COUNT)) {

                    // Only a delete lowers the count, by one, and a count already at zero is left
                    // as it is; a quantity change leaves the count unchanged.
                    int count = ((MarketPlaceActivity) mContext).getCartProductCount();

                    if (count > 0 && tag.equals(MarketPlaceConstant.MARKET_DELETE_CART_ITEM))
                        ((MarketPlaceActivity) mContext).setCartProductCount(--count);

                    // Detach and re-attach the cart fragment so it reloads the cart; each in a
                    // transaction of its own, as one holding both leaves the view as it is
                    if (((MarketPlaceActivity) mContext).getSupportFragmentManager() != null) {
                        // The fragment in fl_container is cast to CartFragment, so this expects
                        // the cart to be the fragment on screen. Attaching it again runs its
                        // onCreateView, which calls the cart service anew.
                        CartFragment cart = (CartFragment) ((MarketPlaceActivity) mContext).getSupportFragmentManager().findFragmentById(R.id.fl_container);
                        ((MarketPlaceActivity) mContext).getSupportFragmentManager().beginTransaction()
                                .detach(cart)
                                .commitNow();
                        ((MarketPlaceActivity) mContext).getSupportFragmentManager().beginTransaction()
                                .attach(cart)
                                .commit();
                    }

                }

            }

        }
    }

    /**
     * On any failure the row keeps the quantity already changed on screen, since nothing is
     * reloaded.
     */
    @Override
    public void onAPIParsingException(JSONException e, String tag) {

        /** First Hide the progress bar if shown*/
        SCMProgressDialog.hideProgressDialog();

    }

    /**
     * Unlike CartFragment, a no-network tag raises no alert here; only the dialog is closed.
     */
    @Override
    public void onInternalServerError(String tag, String errorCode) {

        /** First Hide the progress bar if shown*/
        SCMProgressDialog.hideProgressDialog();

    }

    @Override
    public void onRequestFormatException(String tag, String errorCode) {

        /** First Hide the progress bar if shown*/
        SCMProgressDialog.hideProgressDialog();

    }


    /**
     * Holds one row's views and the entry last bound to it, which every click handler of the row
     * acts on.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tv_remove_from_cart;
        private ImageView iv_cart_item_image;
        private TextView tv_cart_item_name;
        private TextView tv_cart_item_attr_title;
        private TextView tv_cart_item_attr_value;
        private TextView tv_cart_item_price;
        private TextView tv_cart_item_price_value;
        private TextView tv_minus, tv_item_quentity, tv_plus;
        /**
         * Replaced in setData on each bind, so after a row is recycled its buttons act on the
         * entry now shown.
         */
        EntriesItem item;
        public ViewHolder(View mView) {
            super(mView);
            // A tap on the row outside the buttons goes to onClick and from there to the
            // ItemListener.
            mView.setOnClickListener(this);
            iv_cart_item_image = (ImageView) mView.findViewById(R.id.iv_cart_item_image);
            tv_remove_from_cart = (TextView) mView.findViewById(R.id.tv_remove_from_cart);
            tv_cart_item_name = (TextView) mView.findViewById(R.id.tv_cart_item_name);
            tv_cart_item_attr_title = (TextView) mView.findViewById(R.id.tv_cart_item_attr_title);
            tv_cart_item_attr_value = (TextView) mView.findViewById(R.id.tv_cart_item_attr_value);
            tv_cart_item_price = (TextView) mView.findViewById(R.id.tv_cart_item_price);
            tv_cart_item_price_value = (TextView) mView.findViewById(R.id.tv_cart_item_price_value);

            tv_item_quentity = (TextView) mView.findViewById(R.id.tv_item_quentity);
            tv_minus = (TextView) mView.findViewById(R.id.tv_minus);
            tv_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // The minus button never takes the quantity below one: from 3 it shows 2 and
                    // sends the update, but at 1 the tap does nothing, and removal goes through
                    // tv_remove_from_cart.
                    if (item.getQuantity() > 1) {
                        item.setQuantity(item.getQuantity() - 1);
                        tv_item_quentity.setText(String.valueOf(item.getQuantity()));
                        // item is the same object held in mValues, so the rebinding triggered here
                        // shows the new quantity rather than the old one.
                        notifyDataSetChanged();
                        // Shows its own progress dialog, whereas the remove tap shows it before
                        // calling removeItem.
                        updateCartItemQuantity();
                    }


                }
            });
            tv_plus = (TextView) mView.findViewById(R.id.tv_plus);
            tv_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // No upper limit is checked here; each tap adds one and sends an update.
                    item.setQuantity(item.getQuantity() + 1);
                    tv_item_quentity.setText(String.valueOf(item.getQuantity()));
                    notifyDataSetChanged();
                    updateCartItemQuantity();
                }
            });

            tv_remove_from_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog stays up until one of the four listener callbacks hides it.
                    SCMProgressDialog.showProgressDialog(mContext);
                    removeItem();
                }
            });
        }

        /**
         * Sends the delete for this row's entry with the stored marketplace email, the activity's
         * cart token and its access token; the reply comes to CartAdapter.this.
         */
        private void removeItem() {
            String email = SharedprefStorage.getInstance(mContext).loadPreferences(
                    Constant.Companion.getMarketPlaceEMailID());
            MarketPlaceManager manager = new MarketPlaceManager(new MarketParser(),
                    CartAdapter.this);
            manager.deleteCart(MarketPlaceConstant.MARKET_DELETE_CART_ITEM
                    , email, ((MarketPlaceActivity) mContext).getCartToken(),  item, ((MarketPlaceActivity) mContext).getTokenData().getAccess_token());

        }

        /**
         * Argument order differs from deleteCart: here the access token comes before the cart
         * token, so keep each call's own order when editing.
         */
        private void updateCartItemQuantity() {
            SCMProgressDialog.showProgressDialog(mContext);
            String email = SharedprefStorage.getInstance(mContext).loadPreferences(
                    Constant.Companion.getMarketPlaceEMailID());
            MarketPlaceManager manager = new MarketPlaceManager(new MarketParser(),
                    CartAdapter.this);
            manager.updateCartItemsQty(MarketPlaceConstant.MARKET_UPDATE_CART_ITEM_COUNT
                    , email, item,  ((MarketPlaceActivity) mContext).getTokenData().getAccess_token()
            , ((MarketPlaceActivity) mContext).getCartToken());

        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                // Notify the listener that an item has been selected.
                mListener.onItemClick(item);
            }
        }

        /**
         * Fills the row from the entry and keeps it in item for the click handlers.
         */
        public void setData(EntriesItem entries) {
            this.item = entries;
            Product product = entries.getProduct();
            TotalPrice priceSummery = entries.getTotalPrice();

            tv_cart_item_name.setText(product.getName());
            // The price shown is the value of the entry's TotalPrice, placed directly after the
            // currency symbol with no further formatting.
            tv_cart_item_price_value.setText(Utils.getCurrencySymbol() + "" + priceSummery.getValue());
            // Appending "" turns the quantity into text; passing an int to setText would make
            // Android read it as a string resource id.
            tv_item_quentity.setText(entries.getQuantity() + "");
            Utils.loadImageWithPicasso(mContext, product.getImgUrl(), null, iv_cart_item_image);
        }
    }

    /**
     * Receives clicks on the cart entries.
     */
    public interface ItemListener {
        /**
         * Called with the entry bound to the tapped row.
         */
        public void onItemClick(EntriesItem item);
    }

}
