/*
 * Lists Order objects in a RecyclerView. Each row inflates order_list_item, and ViewHolder.setData
 * fills in the code, placed date, formatted total and status text, while row taps pass the bound
 * order to ItemListener. The adapter also acts as an OnAPIResponseListener: every callback closes
 * the progress dialog, a successful MARKET_ADD_CART response shows an alert that depends on
 * whether the data equals "success", and a no-network error asks the hosting BaseActivity to show
 * its network alert.
 */
package com.pelnelio.enstar.marketplace.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.marketplace.model.Order;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.kotlin.BaseActivity;

import java.util.List;

import org.json.JSONException;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> implements OnAPIResponseListener {
    /**
     * Untyped list whose elements are cast to Order on bind, so an element that is not an Order
     * throws ClassCastException there.
     */
    List mValues;
    Context mContext;

    /**
     * May be null, in which case row taps are ignored.
     */
    protected ItemListener mListener;

    public OrderListAdapter(List items, Context mContext, ItemListener listener) {
        // The caller's list is kept by reference, so changing it later needs a matching notify
        // call before the rows update.
        this.mValues = items;
        this.mContext = mContext;
        this.mListener=listener;

    }


    @Override
    public void onBindViewHolder(OrderListAdapter.ViewHolder holder, int position) {
        holder.setData((Order) mValues.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(mContext);

        View view = inflater.inflate(R.layout.order_list_item, parent, false);
        OrderListAdapter.ViewHolder holder = new OrderListAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {
        private TextView tv_order_code;
        private TextView tv_order_date;
        private TextView tv_order_price;
        private TextView tv_order_status;


        /**
         * Replaced on every bind, so a recycled holder reports the order it currently shows rather
         * than an earlier one.
         */
        Order item;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_order_code = itemView.findViewById(R.id.tv_order_code);
            tv_order_date = itemView.findViewById(R.id.tv_order_date);
            tv_order_price = itemView.findViewById(R.id.tv_order_price);
            tv_order_status = itemView.findViewById(R.id.tv_order_status);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(item);
            }
        }

        public void setData(Order item) {
            this.item = item;
            tv_order_code.setText(item.getCode());
            tv_order_date.setText(item.getPlaced());
            // The total must be present, because getFormattedValue is called on it without a null
            // check.
            tv_order_price.setText(item.getTotal().getFormattedValue());
            tv_order_status.setText(item.getStatusDisplay());
        }
    }

    public  interface    ItemListener {
        void onItemClick(Order item);
    }

    @Override
    public void onAPIParsingException(JSONException joException, String myRequestTag) {
        SCMProgressDialog.hideProgressDialog();
    }

    @Override
    public void onRequestFormatException(String myException, String myRequestTag) {
        SCMProgressDialog.hideProgressDialog();
    }

    @Override
    public void onAPIResponse(AppData appData, String requestTag) throws JSONException {
        SCMProgressDialog.hideProgressDialog();
        if (appData != null && requestTag != null) {
            if (appData.isSucceeded()) {
                // Only add-to-cart results show an alert. The data is treated as a String and
                // compared without case, so "SUCCESS" also counts as added.
                if(requestTag.equals("MARKET_ADD_CART")){
                    String responseObject = (String) appData.getData();
                    if(responseObject.equalsIgnoreCase("success")){
                        Utils.showAlert(mContext,"Item Added Successfully to Cart!");
                    }else{
                        Utils.showAlert(mContext,"Item Not Added!");
                    }

                }

            }
        }
    }

    @Override
    public void onInternalServerError(String message, String requestTag) {
        SCMProgressDialog.hideProgressDialog();
        // Requires mContext to be a BaseActivity, since the network alert is shown through it.
        if (message.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
            ((BaseActivity)mContext).networkAlertMessage(mContext);
        }
    }


}
