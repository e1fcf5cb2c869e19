/*
 * Fragment, hosted by AddThermosatetActivity, that lists the thermostat types a user can add. In
 * onCreate it parses the JSON array passed in the THERMO_DEVICE_LIST argument into ThermostateType
 * objects. onCreateView then hands that list and the fragment itself to ProductsSubListAdapter in
 * a vertical RecyclerView. getConnectText and getConnectedText supply localized button labels from
 * the database helper.
 */
package com.pelnelio.enstar.SmartHome.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.DashboardModule;

import com.pelnelio.enstar.Efficiency.controller.EnergyEfficiencyActivity;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.SmartHome.model.data.ProdutsDetail;
import com.pelnelio.enstar.SmartHome.model.data.ThermostateType;
import com.pelnelio.enstar.adapters.ProductsSubListAdapter;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.utilities.ICommonData;
import com.pelnelio.enstar.utilities.customviews.ModernBottomLayout;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class FindSubProductsActivity extends BaseFragment {
    RecyclerView recy_find_products;
    ProductsSubListAdapter productsListAdapter;
    ArrayList<ProdutsDetail> produtsList;
    ArrayList<ThermostateType> thermostateTypes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDBNew(ScmDBHelper.getInstance(getActivity()));
        // The host must be AddThermosatetActivity, because any other activity makes this cast
        // throw ClassCastException.
        setLanguageCode(((AddThermosatetActivity) getActivity()).getLanguageCode());
        JSONArray array = null;
        try {
            // The argument must hold a valid JSON array. If it is missing or malformed, the
            // exception is only printed, array stays null, and array.length() below throws
            // NullPointerException.
            array = new JSONArray(getArguments().getString("THERMO_DEVICE_LIST"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        thermostateTypes = new ArrayList<>(array.length());
        // Creates one ThermostateType per element, in array order. optJSONObject passes null for
        // any element that is not an object.
        for (int i = 0; i < array.length(); i++) {
            ThermostateType thermostateType = new ThermostateType(array.optJSONObject(i));
            thermostateTypes.add(thermostateType);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflated with a null parent, so the container does not apply the layout parameters on
        // the layout's root.
        View rootview = inflater.inflate(R.layout.activity_sub_products, null);

        initalize(rootview);

        return rootview;
    }

    private void initalize(View rootview) {

        recy_find_products = (RecyclerView) rootview.findViewById(R.id.recy_find_sub_products);

        // Needs thermostateTypes from onCreate, which the fragment lifecycle runs before
        // onCreateView.
        productsListAdapter = new ProductsSubListAdapter(getActivity(), thermostateTypes, this);

        RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(this.getActivity().getApplicationContext());
        recy_find_products.setLayoutManager(layoutManager2);
        recy_find_products.setItemAnimator(new DefaultItemAnimator());
        recy_find_products.setAdapter(productsListAdapter);


    }

    ModernBottomLayout.OnSubModuleClick callBackListener = new ModernBottomLayout.OnSubModuleClick() {
        @Override
        public void onSubModuleClick(DashboardModule module) {
            if (module.getBadgeCount() == 52) {
                Intent intent = new Intent(getActivity(), EnergyEfficiencyActivity.class);
                intent.putExtra("defaultSubModuleSelected", 1);
                startActivity(intent);
            }
        }
    };

    public String getConnectText(ICommonData.Thermostate thermostate) {
        // Sets the database helper lazily here too, for calls that arrive before it has been set.
        if (getDBNew() == null)
            setDBNew(ScmDBHelper.getInstance(getActivity()));
        // WINK, NEST and ECOBEE get localized add labels, and Honeywell gets fixed English text.
        // Any other value falls through to the generic localized Connect label.
        switch (thermostate) {
            case WINK:
                return getDBNew().getControlText(getString(R.string.SmartHome_AddWink), getLanguageCode());
            case NEST:
                return getDBNew().getControlText(getString(R.string.SmartHome_AddNest), getLanguageCode());
            case ECOBEE:
                return getDBNew().getControlText(getString(R.string.SmartHome_AddEcobee), getLanguageCode());
            case Honeywell:
                return "Add a Lyric Device";
        }
        return getDBNew().getControlText(getString(R.string.SmartHome_Connect), getLanguageCode());
    }

    public String getConnectedText() {
        if (getDBNew() == null)
            setDBNew(ScmDBHelper.getInstance(getActivity()));

        return getDBNew().getControlText(getString(R.string.SmartHome_Connected), getLanguageCode());
    }


}
