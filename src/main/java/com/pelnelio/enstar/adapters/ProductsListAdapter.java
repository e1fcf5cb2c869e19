/*
 * Binds the thermostat list into rows and routes taps. onBindViewHolder stores each device on its
 * holder, the holder's click calls openDevice with that device, and openDevice picks the target
 * screen and extras from the device's Thermostate value. getIcon is a package-level static method
 * so that the add-device list draws the same brand pictures. The activity, inflater and label
 * helpers come from BaseSmartAdapter.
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
import com.pelnelio.enstar.SmartHome.controller.EcoBeeActivity;
import com.pelnelio.enstar.SmartHome.controller.ThermostateActivity;
import com.pelnelio.enstar.SmartHome.controller.WinkThermoActivity;
import com.pelnelio.enstar.SmartHome.model.data.ThermostateType;
import com.pelnelio.enstar.utilities.ICommonData;
import com.pelnelio.smarthome.nestlibrary.activity.SmartHomeMediateThermostatActivityKotlin;

import java.util.ArrayList;

/**
 * The user's connected thermostats on the smart home screen: one row a device, with its brand
 * picture and name. A tap opens the device's control screen: Nest and Honeywell in
 * SmartHomeMediateThermostatActivityKotlin (extra "HoneywellDevice" = "Nest" / "Honeywell"),
 * Ecobee and Wink in their own screens, any other device in the plain thermostat screen; those get
 * the device's JSON under "THERMO_TYPE".
 */
public class ProductsListAdapter extends BaseSmartAdapter<ProductsListAdapter.ViewHolder> {

    /**
     * Kept by reference and must not be null, since getItemCount reads its size directly.
     */
    private final ArrayList<ThermostateType> thermostateTypes;

    public ProductsListAdapter(Activity activity, ArrayList<ThermostateType> thermostateTypes) {
        super(activity);
        this.thermostateTypes = thermostateTypes;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_products_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ThermostateType thermostateType = thermostateTypes.get(position);
        // The holder remembers the bound device, so a click opens what the recycled row shows now,
        // not what it showed before.
        holder.item = thermostateType;
        holder.tvName.setText(thermostateType.getDeviceName());
        holder.ivIcon.setImageResource(getIcon(thermostateType.getThermostate()));
    }

    @Override
    public int getItemCount() {
        return thermostateTypes.size();
    }

    /**
     * The brand picture; a device of no known brand gets the Ecobee thermostat picture.
     */
    static int getIcon(ICommonData.Thermostate thermostate) {
        // A null value matches no brand and falls through to the fallback picture.
        if (thermostate == ICommonData.Thermostate.NEST) {
            return R.drawable.nest;
        } else if (thermostate == ICommonData.Thermostate.Honeywell) {
            return R.drawable.honeywell;
        } else if (thermostate == ICommonData.Thermostate.WINK) {
            return R.drawable.winkdesc;
        } else if (thermostate == ICommonData.Thermostate.ECOBEE) {
            return R.drawable.ecobee;
        }
        return R.drawable.ecobee_thermo;
    }

    /**
     * Nest and Honeywell share one screen and send only the brand text, with no device JSON. Every
     * other brand goes through the else branch, whose shared putExtra runs after the inner choice,
     * so a brand added there also gets the JSON.
     */
    private void openDevice(ThermostateType thermostateType) {
        Intent intent;
        ICommonData.Thermostate thermostate = thermostateType.getThermostate();
        if (thermostate == ICommonData.Thermostate.NEST) {
            intent = new Intent(activity, SmartHomeMediateThermostatActivityKotlin.class);
            intent.putExtra("HoneywellDevice", "Nest");
        } else if (thermostate == ICommonData.Thermostate.Honeywell) {
            intent = new Intent(activity, SmartHomeMediateThermostatActivityKotlin.class);
            intent.putExtra("HoneywellDevice", "Honeywell");
        } else {
            if (thermostate == ICommonData.Thermostate.ECOBEE) {
                intent = new Intent(activity, EcoBeeActivity.class);
            } else if (thermostate == ICommonData.Thermostate.WINK) {
                intent = new Intent(activity, WinkThermoActivity.class);
            } else {
                // A null Thermostate also lands here.
                intent = new Intent(activity, ThermostateActivity.class);
            }
            intent.putExtra("THERMO_TYPE", thermostateType.getJson().toString());
        }
        activity.startActivity(intent);
    }

    /**
     * Non-static, so its click can reach openDevice and the adapter's activity.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView ivIcon;
        final TextView tvName;
        ThermostateType item;

        public ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_thermostat_icon);
            tvName = itemView.findViewById(R.id.tv_thermostat_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // item stays null until the holder is first bound.
            if (item != null) {
                openDevice(item);
            }
        }
    }
}
