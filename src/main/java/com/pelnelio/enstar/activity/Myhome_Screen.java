package com.pelnelio.enstar.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelnelio.enstar.Handler.MyHomeHandler;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.dataset.AddressDetail_dataset;
import com.pelnelio.enstar.dataset.DatasetRegisterMyHomeTask;
import com.pelnelio.enstar.dataset.HomeTypes_dataset;
import com.pelnelio.enstar.myaccount.model.manager.MyAccountmanager;
import com.pelnelio.enstar.myaccount.model.parser.MyAccountParser;
import com.pelnelio.enstar.switch_button_helper.CustomSwitchButton;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.webservices.WebServicesPost;
import com.pelnelio.room.db.ScmDBHelper;
import com.pelnelio.kotlin.BaseActivity;
import crash.CrashHandler;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Screen for entering home details, used in two modes. With the "fromMyAccount" intent extra it
 * edits the default account's saved home. Without it, it is a step before the dashboard, and a
 * successful save or the close button moves on to the dashboard.
 */
public class Myhome_Screen extends BaseActivity implements View.OnClickListener, OnAPIResponseListener {
    private SharedprefStorage sharedprefStorage;
    private EditText et_solarpanelscount, et_noofresidence, et_homesize, et_floors, et_Yearbuilt, et_Numberofbathrooms, et_Numberofhighefficiencyappliances, et_LotSize, et_LandscapeArea, et_SpecialLandscapeArea;
    private GlobalAccess globalvariables;
    private Button bt_submit;
    private ScmDBHelper DBNew;
    private CheckBox ck_skipaddress;
    private Spinner sp_hometpye, sp_address;
    private TextView tv_accountnumbervalue, tv_accountnumbervalue_myaccount;
    TextView tv_back;
    private LinearLayout ll_accountnumber, ll_accountnumber_myaccount, ll_noofresidence, ll_homesize, ll_floor, ll_year_built, ll_no_of_bathroom, ll_no_of_high_eff_appliances, ll_lot_size, ll_landScape_area, ll_spl_landSpace_area;
    private RelativeLayout rel_solarpanels, rel_do_have_pool, rel_electricVehicle;
    private View vb_solarpanels, vb_homesize, vb_floor, vb_electricVehicle, vb_year_built, vb_no_of_bathroom, vb_no_of_high_eff_appliances, vb_lot_size, vb_landScape_area, vb_spl_landSpace_area;
    private View vb_do_have_pool;
    private LinearLayout li_solarpanelscount, ll_detail, ll_checkbox, ll_bottom_bar, ll_hometype;
    //========================================for electricity check boxs
    private CustomSwitchButton cb_solor, cb_electric_vehicle, cb_do_have_pool;
    private View vb_solar_panel, vb_solarpanelscount;
    private LinearLayout ll_hometype_address;
    private boolean power, water, gas;
    private String languageCode;
    private String accountNumber;
    private Boolean isMyAccount = Boolean.FALSE;
    private MyAccountmanager myAccountManager;
    private String homeType;
    private String noOfResidents;
    private String areaDefined;
    private String solarPanels;
    private String floors;
    private String yearBuilt;
    private String numberOfBathrooms;
    private String numberOfHighEfficiencyAppliances;
    private String lotSize;
    private String landscapeArea;
    private String SpecialLandscapeArea;
    private String electricVehicle;
    private String havePool;

    TextView closebutton;
    private ArrayList<AddressDetail_dataset> addresslist = new ArrayList<AddressDetail_dataset>();

    private ArrayList<String> hometype_array = new ArrayList<String>();
    private ArrayList<String> address_array = new ArrayList<String>();
    private ArrayList<HomeTypes_dataset> homeList = new ArrayList<HomeTypes_dataset>();
    private TextView iv_landScape_informative;
    private TextView iv_homesize_informative;
    private TextView iv_solar_informative;
    private TextView iv_lot_size_informative;
    private TextView iv_spl_landScape_informative;
    private TextView iv_no_high_appliances_informative;
    private TextView iv_electric_vehicle_informative;
    private View view_myaccount;
    private static final String TAG = "Myhome_Screen";

    /**
     * Checks run in a fixed order and the first failure shows an alert and returns, so nothing is
     * sent until every check passes. Only then are the field values copied into the request and
     * SET_MY_HOME is called.
     */
    private void actionSubmit() {
        //----------------- validation and call of the setMyHome API.
        String homeInfoStatus = "";
        try {
            // "1" is sent when the skip checkbox is ticked, "0" otherwise. Any failure reading the
            // checkbox also falls back to "0".
            if (ck_skipaddress.isChecked())
                homeInfoStatus = "1";
            else
                homeInfoStatus = "0";

        } catch (Exception e) {
            homeInfoStatus = "0";
            e.printStackTrace();
        }

        // Only the exact text "0" is rejected here. An empty field or "00" passes this check.
        if ((et_noofresidence.getText().toString().equalsIgnoreCase("0"))) {
            String message = getDBNew().getErrorMessage(getString(R.string.MyHome_NoofResidents), getLanguageCode());
            Constant.Companion.showAlert(Myhome_Screen.this, message);
            return;
        }
        // The count is required only while the solar switch is on. The switch listener in onCreate
        // shows the count row and changes its hint to match this rule.
        if (cb_solor.isChecked()) {
            if (et_solarpanelscount.getText().toString().trim().equalsIgnoreCase("")) {
                String message = getDBNew().getErrorMessage(getString(R.string.MyHome_NoofSolar), getLanguageCode());
                Constant.Companion.showAlert(Myhome_Screen.this, message);
                return;
            }
        }

        // An empty year is allowed. Otherwise the year must be between 1900 and the current
        // calendar year, both inclusive. For example, 1899 and next year are rejected, while 1900
        // and this year pass.
        if (!(et_Yearbuilt.getText().toString().equalsIgnoreCase(""))) {
            int v = Integer.parseInt(et_Yearbuilt.getText().toString());
            Calendar todate = Calendar.getInstance();
            int currentYear = todate.get(Calendar.YEAR);
            if (v < 1900 || v > currentYear) {
                String message = getDBNew().getErrorMessage(getString(R.string.MyHome_Yearbuild), getLanguageCode());
                Constant.Companion.showAlert(Myhome_Screen.this, message);
                et_Yearbuilt.requestFocus();
                return;
            }

        }



//-----------------------home type validation------------
        try {
            // "Select" is matched by text, ignoring case, as the placeholder for no home type. Any
            // exception here ends the submission without an alert.
            if (sp_hometpye.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                Constant.Companion.showAlert(Myhome_Screen.this, getDBNew().getControlText(getString(R.string.Common_All_Blank_Message), getLanguageCode()));
                return;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            // Maps the shown home type name back to its id. If two entries share a name, the last
            // one wins. If none match, homeType keeps the value loaded from GET_MY_HOME, or null.
            for (int i = 0; i < homeList.size(); i++) {
                if (sp_hometpye.getSelectedItem().toString().equalsIgnoreCase(homeList.get(i).getName())) {
                    homeType = "" + homeList.get(i).getId();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            noOfResidents = et_noofresidence.getText().toString();
            areaDefined = et_homesize.getText().toString();
            // This replaces the "1"/"0" that the solar switch logic stored in solarPanels with the
            // count text. The request therefore carries the typed count.
            solarPanels = et_solarpanelscount.getText().toString();
            floors = et_floors.getText().toString();
            yearBuilt = et_Yearbuilt.getText().toString();
            numberOfBathrooms = et_Numberofbathrooms.getText().toString();
            numberOfHighEfficiencyAppliances = et_Numberofhighefficiencyappliances.getText().toString();
            lotSize = et_LotSize.getText().toString();
            landscapeArea = et_LandscapeArea.getText().toString();
            SpecialLandscapeArea = et_SpecialLandscapeArea.getText().toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // The customer id comes from stored preferences, not from the screen.
            String CustomerID = sharedprefStorage.loadPreferences(Constant.Companion.getUSERID());
            DatasetRegisterMyHomeTask datasetRegisterMyHomeTask = new DatasetRegisterMyHomeTask();
            datasetRegisterMyHomeTask.setCustomerID(CustomerID);
            datasetRegisterMyHomeTask.setHomeInfoStatus(homeInfoStatus);
            datasetRegisterMyHomeTask.setAccountNumber(accountNumber);
            datasetRegisterMyHomeTask.setHomeType(homeType);
            datasetRegisterMyHomeTask.setNoOfResidents(noOfResidents);
            datasetRegisterMyHomeTask.setAreaDefined(areaDefined);
            datasetRegisterMyHomeTask.setSolarPanels(solarPanels);
            datasetRegisterMyHomeTask.setFloors(floors);
            datasetRegisterMyHomeTask.setYearBuilt(yearBuilt);
            datasetRegisterMyHomeTask.setNumberOfBathrooms(numberOfBathrooms);
            datasetRegisterMyHomeTask.setNumberOfHighEfficiencyAppliances(numberOfHighEfficiencyAppliances);
            datasetRegisterMyHomeTask.setLotSize(lotSize);
            datasetRegisterMyHomeTask.setLandscapeArea(landscapeArea);
            datasetRegisterMyHomeTask.setSpecialLandscapeArea(SpecialLandscapeArea);
            // electricVehicle and havePool are set only by the switch listeners or by loaded
            // address data. They stay null if neither has run.
            datasetRegisterMyHomeTask.setElectricVehicle(electricVehicle);
            datasetRegisterMyHomeTask.setHavePool(havePool);
            datasetRegisterMyHomeTask.setSessionCode(getSharedpref().loadPreferences(Constant.Companion.getSessionCode()));

            // The wait dialog is shown before the request and is closed in onAPIResponse or
            // onInternalServerError.
            waitProgressDialog();
            // "SET_MY_HOME" is the name onAPIResponse switches on, so both places must use the
            // same string.
            myAccountManager.setMyHome("SET_MY_HOME", datasetRegisterMyHomeTask, getSharedpref().loadPreferences(Constant.Companion.getLoginToken()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets a service flag to true when its field is hidden and that service is available in
     * multimeter. The flags are never reset to false here. This must run after initview, because
     * viewVisible uses the views found there.
     */
    private void hideShowModule() {
        try {

            if (getDBNew().isFeatureShown("Water")) {
                if (getIsWaterAvailableInMultimeter()) {
                    water = true;
                }
            }
            if (getDBNew().isFeatureShown("Power")) {
                if (getIsPowerAvailableInMultimeter()) {
                    power = true;
                }
            }

            if (getDBNew().isFeatureShown("Gas")) {
                if (getIsGasAvailableInMultimeter()) {
                    gas = true;
                }
            }

            viewVisible();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void viewVisible() {
        try {
            // My Account mode shows its own account number row and divider and hides the
            // onboarding row. Onboarding mode does the opposite.
            if (isMyAccount) {
                ll_accountnumber_myaccount.setVisibility(View.VISIBLE);
                ll_accountnumber.setVisibility(View.GONE);
                view_myaccount.setVisibility(View.VISIBLE);
            } else {
                ll_accountnumber.setVisibility(View.VISIBLE);
                ll_accountnumber_myaccount.setVisibility(View.GONE);
                view_myaccount.setVisibility(View.GONE);
            }
            // Which fields appear depends on the three flags. Power-related fields are solar, home
            // size, floors, electric vehicle and year built. Water-related fields are bathrooms,
            // high efficiency appliances, lot size, landscape, special landscape and pool. Home
            // type and number of residents are made visible only when all three flags are true.
            if (power && water && gas) {
                ll_hometype.setVisibility(View.VISIBLE);
                ll_noofresidence.setVisibility(View.VISIBLE);
                rel_solarpanels.setVisibility(View.VISIBLE);
                ll_homesize.setVisibility(View.VISIBLE);
                ll_floor.setVisibility(View.VISIBLE);
                rel_electricVehicle.setVisibility(View.VISIBLE);
                ll_year_built.setVisibility(View.VISIBLE);
                ll_no_of_bathroom.setVisibility(View.VISIBLE);
                ll_no_of_high_eff_appliances.setVisibility(View.VISIBLE);
                ll_lot_size.setVisibility(View.VISIBLE);
                ll_landScape_area.setVisibility(View.VISIBLE);
                ll_spl_landSpace_area.setVisibility(View.VISIBLE);
                rel_do_have_pool.setVisibility(View.VISIBLE);

                vb_homesize.setVisibility(View.VISIBLE);
                vb_floor.setVisibility(View.VISIBLE);
                vb_electricVehicle.setVisibility(View.VISIBLE);
                vb_year_built.setVisibility(View.VISIBLE);
                vb_no_of_bathroom.setVisibility(View.VISIBLE);
                vb_no_of_high_eff_appliances.setVisibility(View.VISIBLE);
                vb_lot_size.setVisibility(View.VISIBLE);
                vb_landScape_area.setVisibility(View.VISIBLE);
                vb_landScape_area.setVisibility(View.VISIBLE);
                vb_spl_landSpace_area.setVisibility(View.VISIBLE);
                vb_solarpanels.setVisibility(View.VISIBLE);
            } else if ((gas && !power && !water)) {
                // gas only: no additional fields are shown
            } else if ((!gas && power && water)) {
                rel_solarpanels.setVisibility(View.VISIBLE);
                ll_homesize.setVisibility(View.VISIBLE);
                ll_floor.setVisibility(View.VISIBLE);
                rel_electricVehicle.setVisibility(View.VISIBLE);
                ll_year_built.setVisibility(View.VISIBLE);
                ll_no_of_bathroom.setVisibility(View.VISIBLE);
                ll_no_of_high_eff_appliances.setVisibility(View.VISIBLE);
                ll_lot_size.setVisibility(View.VISIBLE);
                ll_landScape_area.setVisibility(View.VISIBLE);
                ll_spl_landSpace_area.setVisibility(View.VISIBLE);
                rel_do_have_pool.setVisibility(View.VISIBLE);

                vb_solarpanels.setVisibility(View.VISIBLE);
                vb_homesize.setVisibility(View.VISIBLE);
                vb_floor.setVisibility(View.VISIBLE);
                vb_electricVehicle.setVisibility(View.VISIBLE);
                vb_year_built.setVisibility(View.VISIBLE);
                vb_no_of_bathroom.setVisibility(View.VISIBLE);
                vb_no_of_high_eff_appliances.setVisibility(View.VISIBLE);
                vb_lot_size.setVisibility(View.VISIBLE);
                vb_landScape_area.setVisibility(View.VISIBLE);
                vb_spl_landSpace_area.setVisibility(View.VISIBLE);
            } else if (gas && power && !water) {
                rel_solarpanels.setVisibility(View.VISIBLE);
                ll_homesize.setVisibility(View.VISIBLE);
                ll_floor.setVisibility(View.VISIBLE);
                rel_electricVehicle.setVisibility(View.VISIBLE);
                ll_year_built.setVisibility(View.VISIBLE);

                vb_solarpanels.setVisibility(View.VISIBLE);
                vb_homesize.setVisibility(View.VISIBLE);
                vb_floor.setVisibility(View.VISIBLE);
                vb_electricVehicle.setVisibility(View.VISIBLE);
                vb_year_built.setVisibility(View.VISIBLE);

            } else if (gas && !power && water) {

                ll_no_of_bathroom.setVisibility(View.VISIBLE);
                ll_no_of_high_eff_appliances.setVisibility(View.VISIBLE);
                ll_lot_size.setVisibility(View.VISIBLE);
                ll_landScape_area.setVisibility(View.VISIBLE);
                ll_spl_landSpace_area.setVisibility(View.VISIBLE);
                rel_do_have_pool.setVisibility(View.VISIBLE);

                vb_no_of_bathroom.setVisibility(View.VISIBLE);
                vb_no_of_high_eff_appliances.setVisibility(View.VISIBLE);
                vb_lot_size.setVisibility(View.VISIBLE);
                vb_landScape_area.setVisibility(View.VISIBLE);
                vb_spl_landSpace_area.setVisibility(View.VISIBLE);

            } else if (!gas && power && !water) {
                rel_solarpanels.setVisibility(View.VISIBLE);
                ll_homesize.setVisibility(View.VISIBLE);
                ll_floor.setVisibility(View.VISIBLE);
                rel_electricVehicle.setVisibility(View.VISIBLE);
                ll_year_built.setVisibility(View.VISIBLE);
                vb_solarpanels.setVisibility(View.VISIBLE);
                vb_homesize.setVisibility(View.VISIBLE);
                vb_floor.setVisibility(View.VISIBLE);
                vb_electricVehicle.setVisibility(View.VISIBLE);
                vb_year_built.setVisibility(View.VISIBLE);
            } else if (!gas && !power && water) {
                ll_no_of_bathroom.setVisibility(View.VISIBLE);
                ll_no_of_high_eff_appliances.setVisibility(View.VISIBLE);
                ll_lot_size.setVisibility(View.VISIBLE);
                ll_landScape_area.setVisibility(View.VISIBLE);
                ll_spl_landSpace_area.setVisibility(View.VISIBLE);
                rel_do_have_pool.setVisibility(View.VISIBLE);

                vb_no_of_bathroom.setVisibility(View.VISIBLE);
                vb_no_of_high_eff_appliances.setVisibility(View.VISIBLE);
                vb_lot_size.setVisibility(View.VISIBLE);
                vb_landScape_area.setVisibility(View.VISIBLE);
                vb_spl_landSpace_area.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Saves the logged-in flag before opening the dashboard, so the stored state is already
     * updated when the next screen starts.
     */
    public void callIntent() {
        try {

            sharedprefStorage.savePreferences(Constant.Companion.getISALREADYLOGGED(), true);

            Intent intent = new Intent(Myhome_Screen.this, SCMUtils.getDashboardScreenClass(Myhome_Screen.this));
            startActivity(intent);
            Constant.Companion.keyboardhide(Myhome_Screen.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds every view this screen uses and registers this activity as the click handler for the
     * informative icons. Any view used later has to be assigned here first.
     */
    public void initview() {
        try {
            bt_submit = (Button) findViewById(R.id.bt_submit);

            closebutton = (TextView) findViewById(R.id.closebutton);
            sp_address = (Spinner) findViewById(R.id.sp_address);
            sp_hometpye = (Spinner) findViewById(R.id.sp_hometpye);

            et_solarpanelscount = (EditText) findViewById(R.id.et_solarpanelscount);
            et_noofresidence = (EditText) findViewById(R.id.et_noofresidence);
            et_homesize = (EditText) findViewById(R.id.et_homesize);
            et_floors = (EditText) findViewById(R.id.et_floor);
            et_Yearbuilt = (EditText) findViewById(R.id.et_year_built);
            et_Numberofbathrooms = (EditText) findViewById(R.id.et_no_of_bathroom);
            et_Numberofhighefficiencyappliances = (EditText) findViewById(R.id.et_no_of_high_eff_appliances);
            et_LotSize = (EditText) findViewById(R.id.et_lot_size);
            et_LandscapeArea = (EditText) findViewById(R.id.et_landScape_area);
            et_SpecialLandscapeArea = (EditText) findViewById(R.id.et_spl_landSpace_area);
            ck_skipaddress = (CheckBox) findViewById(R.id.ck_skipaddress);
            tv_accountnumbervalue = (TextView) findViewById(R.id.tv_accountnumbervalue);
            tv_accountnumbervalue_myaccount = (TextView) findViewById(R.id.tv_accountnumbervalue_myaccount);
            tv_back = (TextView) findViewById(R.id.tv_back);
            ll_accountnumber = (LinearLayout) findViewById(R.id.ll_accountnumber);
            ll_accountnumber_myaccount = (LinearLayout) findViewById(R.id.ll_accountnumber_myaccount);
            ll_noofresidence = (LinearLayout) findViewById(R.id.ll_noofresidence);
            ll_homesize = (LinearLayout) findViewById(R.id.ll_homesize);
            ll_floor = (LinearLayout) findViewById(R.id.ll_floor);
            ll_year_built = (LinearLayout) findViewById(R.id.ll_year_built);
            ll_no_of_bathroom = (LinearLayout) findViewById(R.id.ll_no_of_bathroom);
            ll_no_of_high_eff_appliances = (LinearLayout) findViewById(R.id.ll_no_of_high_eff_appliances);
            ll_lot_size = (LinearLayout) findViewById(R.id.ll_lot_size);
            ll_landScape_area = (LinearLayout) findViewById(R.id.ll_landScape_area);
            ll_spl_landSpace_area = (LinearLayout) findViewById(R.id.ll_spl_landSpace_area);
            rel_solarpanels = (RelativeLayout) findViewById(R.id.rel_solarpanels);
            rel_do_have_pool = (RelativeLayout) findViewById(R.id.rel_do_have_pool);
            rel_electricVehicle = (RelativeLayout) findViewById(R.id.rel_electricVehicle);
            vb_solarpanels = findViewById(R.id.vb_solarpanels);
            vb_homesize = findViewById(R.id.vb_homesize);
            vb_floor = findViewById(R.id.vb_floor);
            vb_electricVehicle = findViewById(R.id.vb_electricVehicle);
            vb_year_built = findViewById(R.id.vb_year_built);
            vb_no_of_bathroom = findViewById(R.id.vb_no_of_bathroom);
            vb_no_of_high_eff_appliances = findViewById(R.id.vb_no_of_high_eff_appliances);
            vb_lot_size = findViewById(R.id.vb_lot_size);
            vb_landScape_area = findViewById(R.id.vb_landScape_area);
            vb_spl_landSpace_area = findViewById(R.id.vb_spl_landSpace_area);
            view_myaccount = findViewById(R.id.view_myaccount);
            li_solarpanelscount = (LinearLayout) findViewById(R.id.li_solarpanelscount);
            ll_detail = (LinearLayout) findViewById(R.id.ll_detail);
            ll_checkbox = (LinearLayout) findViewById(R.id.ll_checkbox);
            ll_bottom_bar = (LinearLayout) findViewById(R.id.ll_bottom_bar);
            ll_hometype_address = (LinearLayout) findViewById(R.id.ll_hometype_address);
            ll_hometype = (LinearLayout) findViewById(R.id.ll_hometype);
            rel_solarpanels = (RelativeLayout) findViewById(R.id.rel_solarpanels);
            //electricity check boxs
            cb_solor = (CustomSwitchButton) findViewById(R.id.cb_solor);
            cb_electric_vehicle = (CustomSwitchButton) findViewById(R.id.cb_electric_vehicle);
            cb_do_have_pool = (CustomSwitchButton) findViewById(R.id.cb_do_have_pool);
            // vb_solar_panel and vb_solarpanels are found from the same view id, so both names
            // refer to one divider.
            vb_solar_panel = findViewById(R.id.vb_solarpanels);
            vb_solarpanelscount = findViewById(R.id.vb_solarpanelscount);
            //informative icons
            iv_solar_informative = (TextView) findViewById(R.id.iv_solar_informative);
            iv_homesize_informative = (TextView) findViewById(R.id.iv_homesize_informative);
            iv_electric_vehicle_informative = (TextView) findViewById(R.id.iv_electric_vehicle_informative);
            iv_no_high_appliances_informative = (TextView) findViewById(R.id.iv_no_high_appliances_informative);
            iv_lot_size_informative = (TextView) findViewById(R.id.iv_lot_size_informative);
            iv_landScape_informative = (TextView) findViewById(R.id.iv_landScape_informative);
            iv_spl_landScape_informative = (TextView) findViewById(R.id.iv_spl_landScape_informative);

            iv_solar_informative.setOnClickListener(this);
            iv_homesize_informative.setOnClickListener(this);
            iv_electric_vehicle_informative.setOnClickListener(this);
            iv_no_high_appliances_informative.setOnClickListener(this);
            iv_lot_size_informative.setOnClickListener(this);
            iv_landScape_informative.setOnClickListener(this);
            iv_spl_landScape_informative.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAPIResponse(AppData appData, String apiName) {

        // Both a missing name and a failed response go to the final else, which closes the wait
        // dialog and shows the error message.
        if (appData != null && apiName != null && appData.isSucceeded()) {

            // Handles the reply to the save started in actionSubmit.
            if (apiName.equals("SET_MY_HOME")) {
                try {
                    String getResponse = (String) appData.getData();
                    // An empty reply shows no alert, but the wait dialog is still closed below.
                    if (!getResponse.equalsIgnoreCase("")) {

                        try {
                            JSONArray mainJsonArray = new JSONArray(getResponse);

                            // Only the first element of the array is read. "Status" equal to "1"
                            // is treated as success, and "Message" is shown in either case.
                            if (mainJsonArray.length() > 0) {
                                String Status = mainJsonArray.getJSONObject(0).getString("Status");
                                String messageText = mainJsonArray.getJSONObject(0).getString("Message");
                                if (Status.equalsIgnoreCase("1")) {
                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Myhome_Screen.this);
                                    alertDialogBuilder.setTitle(getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()));
                                    alertDialogBuilder.setMessage(messageText);
                                    alertDialogBuilder.setPositiveButton(getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), new android.content.DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // In My Account mode the user stays on this screen
                                            // after a successful save. Only onboarding goes on to
                                            // the dashboard.
                                            if (!isMyAccount) {
                                                callIntent();
                                            }
                                        }
                                    });
                                    alertDialogBuilder.show();
                                } else {
                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Myhome_Screen.this);
                                    alertDialogBuilder.setTitle(getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()));
                                    alertDialogBuilder.setMessage(messageText);
                                    alertDialogBuilder.setPositiveButton(getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), new android.content.DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    alertDialogBuilder.show();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    dismissWaitDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (apiName.equals("GET_MY_HOME")) {
                String getResponse = (String) appData.getData();

                if (getResponse != null) {

                    MyHomeHandler myHomeHandler = new MyHomeHandler();
                    myHomeHandler.setParserObjIntoObj(getResponse);

                    addresslist = myHomeHandler.fetchJobsList();


                    homeList = myHomeHandler.fetchHomeList();
                    SLog.d("Myhome_Screen", "home type" + homeList.size());

                    // The spinner lists are built in the same order as homeList and addresslist.
                    // The address selection listener relies on this, because it uses the spinner
                    // position as an index into addresslist.
                    for (int i = 0; i < homeList.size(); i++) {
                        hometype_array.add(homeList.get(i).getName());
                    }
                    for (int i = 0; i < addresslist.size(); i++) {
                        address_array.add(addresslist.get(i).getAddress());
                    }

                    // The adapter overrides only the collapsed view, to apply the theme subtitle
                    // color. Drop-down rows keep the default look.
                    ArrayAdapter<String> dataAdapterhometype = new ArrayAdapter<String>(this,
                            android.R.layout.simple_spinner_item, hometype_array) {
                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            TextView tv = (TextView) super.getView(position, convertView, parent);
                            tv.setTextColor(getResources().getColor(R.color.apptheme_color_subtitle));

                            return tv;
                        }
                    };
                    dataAdapterhometype.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
                    sp_hometpye.setAdapter(dataAdapterhometype);
                    // With no addresses and customer type "1" or "8", onboarding skips straight to
                    // the dashboard. My Account mode instead shows a no-information alert. Both
                    // paths return before the address adapter is set.
                    if ((address_array.size() == 0)) {
                        if (getSharedpref().loadPreferences(Constant.Companion.getCustomerType()).equalsIgnoreCase("1") || getSharedpref().loadPreferences(Constant.Companion.getCustomerType()).equalsIgnoreCase("8")) {
                            if (!isMyAccount) {
                                // finish() is called before callIntent(), so this screen is not
                                // left behind the dashboard.
                                finish();
                                callIntent();
                            } else {
                                Utils.showAlert(this, getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), getDBNew().getControlText(getString(R.string.MyAccount_ErrMsg_No_Information), getLanguageCode()), 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                            }
                            return;
                        }

                    }

                    ArrayAdapter<String> dataAdapteraddress = new ArrayAdapter<String>(this,
                            android.R.layout.simple_spinner_item, address_array) {
                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            TextView tv = (TextView) super.getView(position, convertView, parent);
                            tv.setTextColor(getResources().getColor(R.color.apptheme_color_subtitle));

                            return tv;
                        }
                    };
                    dataAdapteraddress.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    sp_address.setAdapter(dataAdapteraddress);

                    // Onboarding stops here. Its fields are filled later by the address spinner's
                    // selection listener.
                    if (!isMyAccount) {
                        return;
                    }
                    for (int k = 0; k < addresslist.size(); k++) {
                        AddressDetail_dataset addressdata = addresslist.get(k);

                        // Finds the address whose account number, compared as text and ignoring
                        // case, equals the stored default account number.
                        if (accountNumber.equalsIgnoreCase("" + addressdata.getAccountNumber())) {
                            tv_accountnumbervalue.setText(addressdata.getUtilityAccountNumber());
                            tv_accountnumbervalue_myaccount.setText(addressdata.getUtilityAccountNumber());
                            et_noofresidence.setText(addressdata.getNoOfResidents());
                            et_homesize.setText(addressdata.getAreaDefined());
                            et_floors.setText(addressdata.getFloors());
                            et_Yearbuilt.setText(addressdata.getYearbuilt());
                            et_Numberofbathrooms.setText(addressdata.getNumberofbathrooms());
                            et_Numberofhighefficiencyappliances.setText(addressdata.getNumberofhighefficiencyappliances());
                            et_LotSize.setText(addressdata.getLotSize());
                            et_LandscapeArea.setText(addressdata.getLandscapeArea());
                            et_SpecialLandscapeArea.setText(addressdata.getSpecialLandscapeArea());
                            // getSolarPanels() fills the count field here and is also compared
                            // with "True" just below to set the switch.
                            et_solarpanelscount.setText(addressdata.getSolarPanels());

                            // Only the text "True", ignoring case, turns a switch on. Any other
                            // value turns it off and stores "0".
                            if (addressdata.getElectricVehicle().equalsIgnoreCase("True")) {
                                cb_electric_vehicle.setChecked(true);
                                electricVehicle = "1";
                            } else {
                                cb_electric_vehicle.setChecked(false);
                                electricVehicle = "0";
                            }
                            if (addressdata.getSolarPanels().equalsIgnoreCase("True")) {
                                cb_solor.setChecked(true);
                                solarPanels = "1";
                            } else {
                                cb_solor.setChecked(false);
                                solarPanels = "0";
                            }
                            if (addressdata.getPool().equalsIgnoreCase("True")) {
                                cb_do_have_pool.setChecked(true);
                                havePool = "1";
                            } else {
                                cb_do_have_pool.setChecked(false);
                                havePool = "0";
                            }

                            // This loaded id is used below to select the spinner entry, and
                            // actionSubmit sends it if the spinner name matches no entry.
                            homeType = addressdata.getHomeType();
                        }
                    }
                    // The id is converted to a name and then to an adapter position, because the
                    // spinner holds names only.
                    for (int j = 0; j < homeList.size(); j++) {
                        if (("" + homeList.get(j).getId()).equalsIgnoreCase(homeType)) {
                            String homevalue = homeList.get(j).getName();
                            int pos = dataAdapterhometype.getPosition(homevalue);
                            sp_hometpye.setSelection(pos);
                            dataAdapterhometype.notifyDataSetChanged();
                            SLog.d("Myhome_Screen", "homevalue" + homevalue + ", pos" + pos);
                        }
                    }
                }
                dismissWaitDialog();
            }
        } else {
            dismissWaitDialog();
            Utils.showAlert(this, appData.getErrorMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_solar_informative:
                Constant.Companion.showAlert(Myhome_Screen.this, getDBNew().getControlText(getString(R.string.MA_ABH_SolarPanelInfo), getLanguageCode()));
                break;
            case R.id.iv_homesize_informative:
                Constant.Companion.showAlert(Myhome_Screen.this, getDBNew().getControlText(getString(R.string.MA_ABH_HomeSizeInfo), getLanguageCode()));
                break;
            case R.id.iv_electric_vehicle_informative:
                Constant.Companion.showAlert(Myhome_Screen.this, getDBNew().getControlText(getString(R.string.MA_ABH_EVInfo), getLanguageCode()));
                break;
            case R.id.iv_no_high_appliances_informative:
                Constant.Companion.showAlert(Myhome_Screen.this, getDBNew().getControlText(getString(R.string.MA_ABH_NoOfApplianceInfo), getLanguageCode()));
                break;
            case R.id.iv_lot_size_informative:
                Constant.Companion.showAlert(Myhome_Screen.this, getDBNew().getControlText(getString(R.string.MA_ABH_LotSizeInfo), getLanguageCode()));
                break;
            case R.id.iv_landScape_informative:
                Constant.Companion.showAlert(Myhome_Screen.this, getDBNew().getControlText(getString(R.string.MA_ABH_LandscapeInfo), getLanguageCode()));
                break;
            case R.id.iv_spl_landScape_informative:
                Constant.Companion.showAlert(Myhome_Screen.this, getDBNew().getControlText(getString(R.string.MA_ABH_SpclLandscapeInfo), getLanguageCode()));
                break;
            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_myhome);
            // The crash handler is installed unless the dynamic setting, read as a boolean from
            // text, says it is disabled. Text that does not read as "true" leaves it enabled.
            if (!Boolean.parseBoolean(GlobalAccess.getInstance().getDynamicUrl().getCrashHandlerDisabled())) {
                Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(Myhome_Screen.this));
            }
            try {
                sharedprefStorage = SharedprefStorage.getInstance(Myhome_Screen.this);
                globalvariables = (GlobalAccess) getApplicationContext();
                DBNew = ScmDBHelper.getInstance(Myhome_Screen.this);
                languageCode = sharedprefStorage.loadPreferences(Constant.Companion.getLANGUAGE_CODE());


                MyAccountParser myAccountParser = new MyAccountParser();
                myAccountManager = new MyAccountmanager(myAccountParser, this);

                // This stored default account number decides which address is prefilled and is
                // sent with the save.
                accountNumber = sharedprefStorage.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());
                Constant.Companion.keyboardhide(Myhome_Screen.this);

            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                Intent intent = getIntent();
                // The extra defaults to false, so a missing extra means onboarding mode.
                isMyAccount = intent.getBooleanExtra("fromMyAccount", false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // initview must run before hideShowModule and before any listener setup, because both
            // use the views it assigns.
            initview();

            hideShowModule();

            // My Account mode hides the skip checkbox, the detail block and the close button, and
            // shows a back control instead.
            if (isMyAccount) {
                ll_checkbox.setVisibility(View.GONE);
                ll_detail.setVisibility(View.GONE);
                closebutton.setVisibility(View.GONE);
                tv_back.setVisibility(View.VISIBLE);
            } else {
                tv_back.setVisibility(View.GONE);
            }

            // The wait dialog is shown here and closed when the GET_MY_HOME response arrives.
            waitProgressDialog();
            myAccountManager.getMyHome("GET_MY_HOME",
                    sharedprefStorage.loadPreferences(Constant.Companion.getUSERID()), isMyAccount, getSharedpref().loadPreferences(Constant.Companion.getLoginToken()));

            cb_solor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                    // Switching solar on shows the count row and marks it mandatory, which matches
                    // the check in actionSubmit. Switching it off hides the row and marks it
                    // optional.
                    if (arg1) {
                        li_solarpanelscount.setVisibility(View.VISIBLE);
                        vb_solar_panel.setVisibility(View.VISIBLE);
                        vb_solarpanelscount.setVisibility(View.VISIBLE);
                        et_solarpanelscount.requestFocus();
                        et_solarpanelscount.setHint(getDBNew().getControlText(getString(R.string.Common_Mandatory), getLanguageCode()));
                    } else {
                        li_solarpanelscount.setVisibility(View.GONE);
                        vb_solarpanelscount.setVisibility(View.GONE);
                        et_solarpanelscount.setHint(getDBNew().getControlText(getString(R.string.Common_Optional), getLanguageCode()));
                    }
                }
            });
            // Keeps electricVehicle as "1" or "0" to match the switch, so actionSubmit can send it
            // without reading the switch.
            cb_electric_vehicle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                    try {

                        if (arg1) {
                            electricVehicle = "1";
                        } else {
                            electricVehicle = "0";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Keeps havePool as "1" or "0" to match the pool switch.
            cb_do_have_pool.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                    try {
                        if (arg1) {
                            havePool = "1";
                        } else {
                            havePool = "0";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Tapping the home type row opens the spinner, so the whole row works as the touch
            // target.
            ll_hometype.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sp_hometpye.performClick();
                }
            });

            // Tapping the address row opens the address spinner in the same way.
            ll_hometype_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sp_address.performClick();
                }
            });
            rel_solarpanels.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });


            tv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            setAddressItemSelectedListener();

            bt_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionSubmit();
                }
            });
            // Closing in onboarding mode goes to the dashboard without saving and marks the user
            // as logged in.
            closebutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callIntent();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInternalServerError(String methodName, String message) {
        dismissWaitDialog();
        // The network alert appears only for the no-network message. Other server errors only
        // close the wait dialog.
        if (methodName.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
            networkAlertMessage(this);
        }
    }

    @Override
    public void onAPIParsingException(JSONException je, String methodName) {
    }

    @Override
    public void onRequestFormatException(String methodName, String message) {
    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            setComponent(Myhome_Screen.this);
            Constant.Companion.keyboardhide(Myhome_Screen.this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Posts the first dataset passed to execute and returns the raw reply. Any exception becomes
     * an empty string, which onPostExecute shows as service unavailable.
     */
    private class RegisterMyHomeTask extends AsyncTask<DatasetRegisterMyHomeTask, Void, String> {
        protected Context applicationContext;


        @Override
        protected String doInBackground(DatasetRegisterMyHomeTask... param) {
            String registerMap = "";
            try {
                registerMap = WebServicesPost.SaveAbouthomeregister(param[0], getSharedpref().loadPreferences(Constant.Companion.getLoginToken()));
            } catch (Exception e) {
                registerMap = "";
                e.printStackTrace();
            }
            return registerMap;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // The progress dialog opened in onPreExecute is hidden before any result is
                // handled.
                SCMProgressDialog.hideProgressDialog();

                if (!result.equalsIgnoreCase("")) {
                    try {
                        JSONArray mainJsonArray = new JSONArray(result);

                        if (mainJsonArray.length() > 0) {
                            String Status = mainJsonArray.getJSONObject(0).getString("Status");
                            String messageText = mainJsonArray.getJSONObject(0).getString("Message");
                            // The reply uses the same Status and Message rules as the SET_MY_HOME
                            // handler in onAPIResponse.
                            if (Status.equalsIgnoreCase("1")) {

                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Myhome_Screen.this);
                                alertDialogBuilder.setTitle(getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()));
                                alertDialogBuilder.setMessage(messageText);
                                alertDialogBuilder.setPositiveButton(getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        if (!isMyAccount) {
                                            callIntent();
                                        }
                                    }
                                });
                                alertDialogBuilder.show();


                            } else {

                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Myhome_Screen.this);
                                alertDialogBuilder.setTitle(getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()));
                                alertDialogBuilder.setMessage(messageText);
                                alertDialogBuilder.setPositiveButton(getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                alertDialogBuilder.show();
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Constant.Companion.showAlert(Myhome_Screen.this, getDBNew().getControlText(getString(R.string.Common_Service_Unavailable), getLanguageCode()));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            SCMProgressDialog.showProgressDialog(Myhome_Screen.this);
        }
    }

    /**
     * Fills every field from the selected address. Setting the switches here also fires their
     * listeners, so the stored "1"/"0" values and the solar row visibility follow the data.
     */
    private void setAddressItemSelectedListener() {
        sp_address.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    SLog.d(TAG, "arg2-->" + position);


                    // The account number labels change only when the address text at this position
                    // matches the selected item. The other fields are filled either way.
                    if (addresslist.get(position).getAddress().equalsIgnoreCase(parent.getSelectedItem().toString())) {

                        tv_accountnumbervalue.setText(addresslist.get(position).getUtilityAccountNumber());
                        tv_accountnumbervalue_myaccount.setText(addresslist.get(position).getUtilityAccountNumber());
                    }
                    et_noofresidence.setText(addresslist.get(position).getNoOfResidents());
                    et_homesize.setText(addresslist.get(position).getAreaDefined());
                    et_floors.setText(addresslist.get(position).getFloors());
                    et_Yearbuilt.setText(addresslist.get(position).getYearbuilt());
                    et_Numberofbathrooms.setText(addresslist.get(position).getNumberofbathrooms());
                    et_Numberofhighefficiencyappliances.setText(addresslist.get(position).getNumberofhighefficiencyappliances());
                    et_LotSize.setText(addresslist.get(position).getLotSize());
                    et_LandscapeArea.setText(addresslist.get(position).getLandscapeArea());
                    et_SpecialLandscapeArea.setText(addresslist.get(position).getSpecialLandscapeArea());
                    // As in the prefill code, getSolarPanels() fills the count field and is also
                    // compared with "True" just below.
                    et_solarpanelscount.setText(addresslist.get(position).getSolarPanels());

                    if (addresslist.get(position).getElectricVehicle().equalsIgnoreCase("True")) {
                        cb_electric_vehicle.setChecked(true);
                        electricVehicle = "1";

                    } else {
                        cb_electric_vehicle.setChecked(false);
                        electricVehicle = "0";
                    }

                    if (addresslist.get(position).getSolarPanels().equalsIgnoreCase("True")) {
                        cb_solor.setChecked(true);
                        solarPanels = "1";
                    } else {
                        cb_solor.setChecked(false);
                        solarPanels = "0";
                    }
                    if (addresslist.get(position).getPool().equalsIgnoreCase("True")) {
                        cb_do_have_pool.setChecked(true);
                        havePool = "1";
                    } else {
                        cb_do_have_pool.setChecked(false);
                        havePool = "0";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });
    }
}
