/*
 * Binds the addable thermostat kinds into rows. Each bind stores the kind on its holder and asks
 * the screen for the connect label, and the holder's click starts the detail screen only for kinds
 * not yet active. The brand pictures come from ProductsListAdapter.getIcon, so both lists match.
 */
package com.pelnelio.enstar.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.SmartHome.controller.FindSubProductsActivity;
import com.pelnelio.enstar.SmartHome.controller.ProductWinkDetailActivity;
import com.pelnelio.enstar.SmartHome.model.data.ThermostateType;

import java.util.ArrayList;

/**
 * The thermostat kinds that can be added (the add-device screen): one row a kind, with its
 * picture, name and a connect label from the screen. A kind already connected shows the
 * "connected" label and does nothing on a tap; any other opens the product detail screen
 * (ProductWinkDetailActivity), which takes the kind's JSON under "productSelected".
 */
public class ProductsSubListAdapter extends BaseSmartAdapter<ProductsSubListAdapter.ViewHolder> {

    private final ArrayList<ThermostateType> thermostateTypes;
    /**
     * Supplies the label texts; it must not be null, because every bind calls it.
     */
    private final FindSubProductsActivity screen;

    public ProductsSubListAdapter(Activity activity, ArrayList<ThermostateType> thermostateTypes, FindSubProductsActivity screen) {
        super(activity);
        this.thermostateTypes = thermostateTypes;
        this.screen = screen;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_products_sub_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ThermostateType thermostateType = thermostateTypes.get(position);
        // Stored for the click handler, replacing whatever a recycled row held before.
        holder.item = thermostateType;
        holder.tvName.setText(thermostateType.getDeviceName());
        holder.ivIcon.setImageResource(ProductsListAdapter.getIcon(thermostateType.getThermostate()));
        // isActive decides both the label and whether a tap does anything; the screen chooses the
        // not-connected label per brand.
        holder.tvConnect.setText(thermostateType.isActive() ? screen.getConnectedText() : screen.getConnectText(thermostateType.getThermostate()));
    }

    @Override
    public int getItemCount() {
        return thermostateTypes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView ivIcon;
        final TextView tvName;
        final TextView tvConnect;
        ThermostateType item;

        public ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_product_icon);
            tvName = itemView.findViewById(R.id.tv_product_name);
            tvConnect = itemView.findViewById(R.id.tv_product_connect);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Read at tap time from the bound object, so if that object has become active the tap
            // is ignored even before the row is redrawn.
            if (item != null && !item.isActive()) {
                Intent intent = new Intent(activity, ProductWinkDetailActivity.class);
                intent.putExtra("productSelected", item.getJson().toString());
                activity.startActivity(intent);
            }
        }
    }
}
