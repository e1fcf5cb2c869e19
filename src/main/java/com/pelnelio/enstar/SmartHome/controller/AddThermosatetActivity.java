package com.pelnelio.enstar.SmartHome.controller;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.dashboard.DashboardModule;

import com.pelnelio.enstar.Efficiency.controller.EnergyEfficiencyActivity;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.SmartHome.model.data.ThermostateType;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.customviews.ModernBottomLayout;
import com.pelnelio.smarthome.nestlibrary.fragment.SmartHomeNestThermostatSystemDetailsFragmentKotlin;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Hosts the thermostat list and add-device fragments in li_fragmentlayout, and relays voice and
 * Nest results to them.
 */
public class AddThermosatetActivity extends BaseSmartActivity implements ThermostatListFragment.AddDevice {
    static public int REQUEST_CODE_SYS_DETAIL = 201;

    TextView txtAddThermo;
    TextView txtAdd;
    JSONArray array, arrayTemp, finalArray;
    ArrayList<ThermostateType> thermostateTypes;
    TextView tv_modulename, tv_back;

    private View.OnClickListener backClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();

        }
    };

    private void initalize() {
        tv_modulename = (TextView) findViewById(R.id.tv_modulename);
        tv_back = (TextView) findViewById(R.id.tv_back);

        // Customer type "2" or "Commercial" shows the Smart Building title; any other value shows
        // the Smart Home title.
        if (getSharedpref().loadPreferences(Constant.Companion.getCustomerType()).equalsIgnoreCase("2") ||
                getSharedpref().loadPreferences(Constant.Companion.getCustomerType()).equalsIgnoreCase("Commercial")) {
            tv_modulename.setText(getDBNew().getControlText(getString(R.string.DashBoard_SmartBuilding), getLanguageCode()));
        } else {
            tv_modulename.setText(getDBNew().getControlText(getString(R.string.DashBoard_SmartHome), getLanguageCode()));
        }

        tv_back.setOnClickListener(backClick);

        View rootView = findViewById(android.R.id.content);
        // Runs after the views are found, so the localized text is applied to the whole content
        // tree before the first fragment is added.
        getGlobal_access().findAlltexts((ViewGroup) rootView);

        openThermostatListFragment();
    }

    private FragmentManager supportManager;
    private FragmentTransaction supportTransaction;

    private void openThermostatListFragment() {

        supportManager = getSupportFragmentManager();
        // The list fragment is added and put on the back stack under "thermo_list_fragment".
        supportTransaction = supportManager.beginTransaction();
        Fragment fragment = new ThermostatListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        supportTransaction.add(R.id.li_fragmentlayout, fragment, "thermo_list_fragment");
        supportTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        supportTransaction.addToBackStack("thermo_list_fragment");
        supportTransaction.commit();
    }

    /**
     * Is invoked when the user comes back from other page
     * Checks if micro phone result is add devices, if so opens middle add button screen
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code this method treats as the voice-recognition result.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK && data != null) {// micro phone returns add devices result
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // Assumes that EXTRA_RESULTS is present and non-empty. An empty list throws
                // IndexOutOfBoundsException.
                String returnedData = result.get(0);
                returnedData = returnedData.toLowerCase();

                // Matching ignores case because the text was lowercased, so "Add Devices" also
                // matches.
                if (returnedData.contains("add devices")) {//opens middle add button screen
                    Fragment f = getSupportFragmentManager().findFragmentById(R.id.li_fragmentlayout);// get current screens instance
                    if (f instanceof ThermostatListFragment) {
                        ((ThermostatListFragment) f).layAddThermostate.performClick();
                    }
                }
            }

            // get nest device system details instance, and deliver result to that instance
            if (resultCode == REQUEST_CODE_SYS_DETAIL && getSupportFragmentManager().getBackStackEntryCount() > 0) {
                SmartHomeNestThermostatSystemDetailsFragmentKotlin fragment = (SmartHomeNestThermostatSystemDetailsFragmentKotlin) getSupportFragmentManager().findFragmentByTag("nest_fragment");
                if (fragment != null) {
                    // data is not null-checked on this path.
                    if (data.hasExtra("VALUE")) {
                        fragment.getHoldText().setText(data.getStringExtra("VALUE"));
                    }
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        Fragment f1 = getSupportFragmentManager().findFragmentById(R.id.li_fragmentlayout);// get current screens instance
        // Back leaves the activity only from the list. From the add-device fragment it pops one
        // entry. With any other fragment it does nothing.
        if (f1 instanceof ThermostatListFragment) {//from thermostat list screen it finishes the activity
            finish();
        } else if (f1 instanceof FindSubProductsActivity) {//from middle fragment back button moves to fragment one screen back
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_thermostate);
        setComponent(this);
        setMicroPhone();// initialize microphone

        initalize();

        // 7 is passed to the bottom bar setup. The listener reacts only to the module whose badge
        // count is 52.
        initBottomBar(7, true, callBackListener);
    }

    ModernBottomLayout.OnSubModuleClick callBackListener = new ModernBottomLayout.OnSubModuleClick() {
        @Override
        public void onSubModuleClick(DashboardModule module) {
            if (module.getBadgeCount() == 52) {
                Intent intent = new Intent(AddThermosatetActivity.this, EnergyEfficiencyActivity.class);
                intent.putExtra("defaultSubModuleSelected", 1);
                startActivity(intent);
            }
        }
    };

    /**
     * Opens the screen listing the thermostat devices that can be added
     */
    @Override
    public void openAddDeviceScreen(JSONArray array) {
        supportManager = getSupportFragmentManager();
        supportTransaction = supportManager.beginTransaction();
        Fragment fragment = new FindSubProductsActivity();
        Bundle bundle = new Bundle();
        bundle.putString("THERMO_DEVICE_LIST", array.toString());
        fragment.setArguments(bundle);
        // The replace call replaces the list fragment and goes on the back stack, so popping it brings
        // the list back.
        supportTransaction.replace(R.id.li_fragmentlayout, fragment, "add_thermo_fragment");
        supportTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        supportTransaction.addToBackStack("add_thermo_fragment");
        supportTransaction.commit();
    }
}
