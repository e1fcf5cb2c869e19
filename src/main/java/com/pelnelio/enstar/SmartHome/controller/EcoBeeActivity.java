/*
 * Runs a thermostat control screen that loads a linked thermostat through a chain of requests and
 * lets the user change its mode, fan, setpoints and hold duration before saving. Every request
 * goes through one SmartHomeManager built with the shared response listener, which switches on the
 * action string. The chain runs in order: the database check leads to a token refresh, the token
 * leads to the device list, and choosing a device in the spinner loads its details. The refreshed
 * token object is kept in a field, and its access_token is reused for the detail load and the
 * save. Button handlers other than done only change fields and highlighting; the save request goes
 * out only from the done button.
 */
package com.pelnelio.enstar.SmartHome.controller;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.SmartHome.model.data.ThermostateType;
import com.pelnelio.enstar.SmartHome.model.manager.SmartHomeManager;
import com.pelnelio.enstar.SmartHome.model.parser.SmartHomeParser;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.dataset.CheckUserInDBThermostate;
import com.pelnelio.enstar.dataset.EcobeeThermoDetails;
import com.pelnelio.enstar.dataset.ThermostateDetail;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.ICommonData;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SmartUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseSmartActivity and calls its unqualified members: header views, the preference store,
 * localized text lookup, and the error, network and dialog helpers used below.
 */
public class EcoBeeActivity extends BaseSmartActivity {


    LinearLayout layFan, layCoolAuto;
    TextView txtCoalUp, txtCoalTemp, txtCoalDown,
            txtHeatUp, txtHeatTemp, txtHeatDown,
            txtCool, txtAuto, txtHeat,
            txtOff, txtFanOn, txtFanAuto,
            txtHome, txtAway, txtDone;
    TextView txtThermoName, txtTempType, txtThermoHome;
    ImageView imgFanAuto;
    Spinner thermoSpinner, hourlySpinner;
    /**
     * Id of the thermostat being controlled. It is set to the first list entry when the device
     * list arrives and replaced on each spinner choice, then sent with the detail load and the
     * save.
     */
    String thermoId;
    LinearLayout layCool, layHeat;
    /**
     * spinnerList holds thermostat names in the same order as thermostateList, so one spinner
     * position indexes both. holdaction_array holds the four hold labels in the order that
     * hourlySpinnerListener maps positions.
     */
    String[] spinnerList, holdaction_array;
    /**
     * Hold type string sent with the save; it stays null until the hold spinner reports a
     * selection.
     */
    String hourlySelection;
    /**
     * setSelectedOption sets isThermoOn to true for every mode except OFF, and offClick checks it.
     * isFanOn decides whether the save sends "on" or "auto" for the fan.
     */
    boolean isUserHome = true, isFanOn, isThermoOn;
    /**
     * Row from the database check whose DeviceID is "1"; its login token starts the token refresh.
     */
    CheckUserInDBThermostate checkThermo;
    /**
     * The field has the same simple name as its type. Java lets a variable obscure a type name, so
     * calls such as SmartHomeManager.saveEcoBee resolve to this instance. It is built in onCreate
     * before initalize sends the first request.
     */
    SmartHomeManager SmartHomeManager;
    /**
     * First object of the token refresh result. It stays null until REFRESH_TOKEN_MOB returns a
     * non-empty Data array, and its access_token is passed to GetDevices, CheckThermoStateMob and
     * saveEcoBee.
     */
    JSONObject objectRefreshToken = null;
    /**
     * Thermostats parsed from the device list's revision entries, rebuilt on every GET_DEVICES
     * reply.
     */
    ArrayList<EcobeeThermoDetails> thermostateList;
    /**
     * Parsed thermostat state that supplies setpoint limits, unit, mode and fan state; parseData
     * replaces it on each detail reply.
     */
    ThermostateDetail thermoDetail;
    /**
     * Setpoints shown on screen, in the thermostat's own unit. doneClick sends them converted to
     * Fahrenheit when the thermostat uses Celsius.
     */
    int coolTemp, heatTemp;
    /**
     * Device type from the THERMO_TYPE extra, used for the header title and as the fallback source
     * for thermoDetail. It stays null when the extra is absent or fails to parse.
     */
    ThermostateType thermotype;
    /**
     * Mode string sent with the save: "cool", "heat", "auto" or "off" from the buttons, or
     * whatever thermoDetail.getMode() returned.
     */
    String modeSelected;
    private AdapterView.OnItemSelectedListener thermoSpinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // Position i is valid for thermostateList because the adapter was built from
            // spinnerList, which copies the names in list order. Each choice reloads that
            // thermostat's details.
            thermoId = thermostateList.get(i).getThermostateId();
            callGetThermoData(thermoId);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };
    private AdapterView.OnItemSelectedListener hourlySpinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // Positions follow the label order in holdaction_array: 0 is two hours, 1 is four
            // hours, 2 is next transition, and any other position gives the indefinite hold. For
            // example, choosing the third label (position 2) sends "nextTransition".
            if (i == 0) {
                hourlySelection = "hold2Hours";
            } else if (i == 1) {
                hourlySelection = "hold4Hours";
            } else if (i == 2) {
                hourlySelection = "nextTransition";
            } else {
                hourlySelection = "indefinite";
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };
    private View.OnClickListener doneClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SCMProgressDialog.showProgressDialog(EcoBeeActivity.this);
            // The save request always carries Fahrenheit. The converted values are kept in
            // locals, so coolTemp and heatTemp stay in the thermostat's own unit.
            int sendCoolTemp = coolTemp, sendHeatTemp = heatTemp;
            // For example, a Celsius thermostat showing 22 for cooling passes "22" to
            // SmartUtility.convertCelciusToFahrenheit and sends its integer result. A Fahrenheit
            // thermostat sends the shown numbers unchanged.
            if (thermoDetail.isUseCelsius()) {
                sendCoolTemp = SmartUtility.convertCelciusToFahrenheit(String.valueOf(coolTemp));
                sendHeatTemp = SmartUtility.convertCelciusToFahrenheit(String.valueOf(heatTemp));
            }

            // The fan value comes from isFanOn. The reply comes back to the response listener
            // under the same action string, SAVE_ECOBEE_DEVICES.
            SmartHomeManager.saveEcoBee("SAVE_ECOBEE_DEVICES", objectRefreshToken.optString("access_token"), "" + sendCoolTemp, isFanOn ? "on" : "auto", "" + sendHeatTemp, hourlySelection, modeSelected, thermoId);
        }
    };
    private View.OnClickListener homeClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Home and Away only change the mode buttons' enabled state and highlighting;
            // isUserHome is not part of the save request.
            setHomeActive(true);
        }
    };
    private View.OnClickListener awayClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            setHomeActive(false);
        }
    };
    private View.OnClickListener coolClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each mode handler stores the string sent on save and then redraws the panels.
            // setSelectedOption also sets isThermoOn back to true, which lets offClick act again.
            modeSelected = "cool";
            setSelectedOption(ICommonData.Modes.COOL);
        }
    };
    private View.OnClickListener heatClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            modeSelected = "heat";
            setSelectedOption(ICommonData.Modes.HEAT);
        }
    };
    private View.OnClickListener autoClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            modeSelected = "auto";
            setSelectedOption(ICommonData.Modes.AUTO);
        }
    };
    private View.OnClickListener offClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Acts only while a mode other than off is shown, so a second tap on Off does nothing.
            // isThermoOn is cleared here and again in the OFF branch of setSelectedOption.
            if (isThermoOn) {
                isThermoOn = false;
                modeSelected = "off";
                setSelectedOption(ICommonData.Modes.OFF);
            }
        }
    };
    private View.OnClickListener fanOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The save reads this flag; setFanAutoOption only redraws the two fan buttons and the
            // icon.
            isFanOn = true;
            setFanAutoOption(ICommonData.FanOption.FAN_ON);
        }
    };
    private View.OnClickListener fanAutoClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            isFanOn = false;
            setFanAutoOption(ICommonData.FanOption.AUTO);
        }
    };
    private View.OnClickListener coolUpClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The strict comparison stops the value at the limit. With getCoolTempMax() at 80 and
            // coolTemp at 79, one tap gives 80 and the next tap is ignored. The limit is compared
            // with the on-screen value, before any Fahrenheit conversion.
            if (thermoDetail.getCoolTempMax() > coolTemp) {
                coolTemp += 1;
                showTemp();
            }
        }
    };
    private View.OnClickListener coolDownClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The same rule applies toward the minimum: with a minimum of 65 and coolTemp at 66,
            // one tap gives 65 and further taps are ignored.
            if (thermoDetail.getCoolTempMin() < coolTemp) {
                coolTemp -= 1;
                showTemp();
            }
        }
    };
    private View.OnClickListener heatUpClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The heat setpoint uses the same bounded step as cooling, with the heat limits from
            // thermoDetail. Each accepted step redraws both readouts through showTemp.
            if (thermoDetail.getHeatTempMax() > heatTemp) {
                heatTemp += 1;
                showTemp();
            }
        }
    };
    private View.OnClickListener heatDownClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (thermoDetail.getHeatTempMin() < heatTemp) {
                heatTemp -= 1;
                showTemp();
            }
        }
    };
    /**
     * Single callback for every request this screen sends. onAPIResponse switches on the action
     * string, and each success case either starts the next request in the load chain or updates
     * the screen.
     */
    private OnAPIResponseListener response = new OnAPIResponseListener() {
        @Override
        public void onAPIResponse(AppData data, String action) throws JSONException {
            // A null data object, a null action or an unsucceeded response leaves the screen
            // unchanged here.
            if (data != null) {
                if (action != null && data.isSucceeded()) {
                    // This outer catch takes anything the cases throw outside their own
                    // JSONException handlers, such as the parse of the detail wrapper, and only
                    // prints it.
                    try {
                        switch (action) {
                            case "GET_THERMOSTATE_IN_DB":
                                // Data is JSON text with a "Table" array of rows. A missing array
                                // is treated as empty, which leaves checkThermo as it was.
                                String workorderList = (String) data.getData();
                                try {
                                    JSONObject json = new JSONObject(workorderList);
                                    JSONArray responseArray = json.optJSONArray("Table");
                                    if (responseArray == null) {
                                        responseArray = new JSONArray();
                                    }
                                    for (int i = 0; i < responseArray.length(); i++) {
                                        // Later matches overwrite earlier ones. With rows whose
                                        // DeviceID values are "1", "2", "1", the third row is
                                        // used.
                                        if (responseArray.optJSONObject(i).optString("DeviceID").equals("1")) {
                                            checkThermo = new CheckUserInDBThermostate(responseArray.optJSONObject(i));
                                        }
                                    }
                                    // With no matching row, the chain ends with an error and the
                                    // progress dialog hidden. Otherwise the dialog stays up across
                                    // the next request.
                                    if (checkThermo == null) {
                                        SCMProgressDialog.hideProgressDialog();
                                        showError();
                                        break;
                                    }
                                    // Starts the second request of the chain with the account
                                    // number from preferences and the row's login token.
                                    SmartHomeManager.RefreshTokenMob("REFRESH_TOKEN_MOB", getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), 1, 2, checkThermo.getLoginToken());
                                } catch (JSONException e) {
                                    showError();
                                    e.printStackTrace();
                                }
                                break;
                            case "REFRESH_TOKEN_MOB":
                                // The reply is wrapped twice: "result" holds JSON text whose
                                // "Data" holds a JSON array as text. A missing "result" gives an
                                // empty string, which fails to parse and goes to the catch.
                                String ActivationData = (String) data.getData();
                                try {
                                    JSONObject json = new JSONObject(ActivationData);
                                    json = new JSONObject(json.optString("result"));
                                    JSONArray responseArray = new JSONArray(json.getString("Data"));
                                    if (responseArray.length() > 0) {
                                        objectRefreshToken = responseArray.optJSONObject(0);
                                    }
                                    // Also true when Data is empty, because objectRefreshToken is
                                    // assigned only from a non-empty array.
                                    if (objectRefreshToken == null) {
                                        SCMProgressDialog.hideProgressDialog();
                                        showError();
                                        break;
                                    }
                                    // Third request of the chain. The same access token is later
                                    // reused for detail loads and saves.
                                    SmartHomeManager.GetDevices("GET_DEVICES", objectRefreshToken.optString("access_token"), getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()));
                                } catch (JSONException e) {
                                    showError();
                                    e.printStackTrace();
                                }
                                break;
                            case "SAVE_ECOBEE_DEVICES":
                                String UserList = (String) data.getData();
                                // The save reply ends the request, so the dialog is hidden before
                                // parsing, whatever the outcome.
                                SCMProgressDialog.hideProgressDialog();
                                try {
                                    JSONObject json = new JSONObject(UserList);
                                    json = new JSONObject(json.optString("result"));
                                    // Two reply shapes are handled. One is a Data array whose
                                    // first entry has status.code "0"; the other is a Status of
                                    // "0" directly in result. A Data array with any other code
                                    // shows the failure alert, while a result without Data and
                                    // with a non-zero Status shows no alert.
                                    if (json.has("Data")) {
                                        JSONArray responseArray = new JSONArray(json.getString("Data"));
                                        if (responseArray.optJSONObject(0).optJSONObject("status").optString("code").equals("0"))
                                            Utils.showAlert(EcoBeeActivity.this, getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), getDBNew().getControlText(getString(R.string.SmartHome_Thermostate_Setting_Changed), getLanguageCode()), 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                                        else
                                            Utils.showAlert(EcoBeeActivity.this, getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), getDBNew().getControlText(getString(R.string.SmartHome_Thermostate_Setting_Failed), getLanguageCode()), 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                                    } else if (json.getString("Status").equalsIgnoreCase("0")) {
                                        Utils.showAlert(EcoBeeActivity.this, getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), getDBNew().getControlText(getString(R.string.SmartHome_Thermostate_Setting_Changed), getLanguageCode()), 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                                    }
                                } catch (JSONException e) {
                                    showError();
                                    e.printStackTrace();
                                }
                                break;
                            case "GET_DEVICES":
                                String workorderListforDevice = (String) data.getData();
                                // This is the last request of the load chain, so its dialog is
                                // hidden here. The detail load opens its own dialog in
                                // callGetThermoData.
                                SCMProgressDialog.hideProgressDialog();
                                try {
                                    JSONObject json = new JSONObject(workorderListforDevice);
                                    json = new JSONObject(json.optString("result"));
                                    JSONArray responseArray = new JSONArray(json.getString("Data"));
                                    // Only the first element of Data is read. An empty array
                                    // leaves json null, and the revision list is then treated as
                                    // empty.
                                    if (responseArray.length() > 0) {
                                        json = responseArray.optJSONObject(0);
                                    } else {
                                        json = null;
                                    }
                                    // Each "revisionList" entry is a colon-separated string. The
                                    // text before the first colon becomes the thermostat id, and
                                    // the text between the first and second colons becomes its
                                    // name. For example, "abc:Living:x" gives id "abc" and name
                                    // "Living". An entry needs at least two colons to be split
                                    // this way. Entries without them are skipped.
                                    responseArray = json == null ? null : json.optJSONArray("revisionList");
                                    if (responseArray == null) {
                                        responseArray = new JSONArray();
                                    }
                                    thermostateList = new ArrayList<>(responseArray.length());
                                    if (responseArray.length() > 0) {
                                        for (int i = 0; i < responseArray.length(); i++) {
                                            String string = responseArray.optString(i);
                                            if (string.indexOf(":") < 0 || string.indexOf(":", (string.indexOf(":") + 1)) < 0) {
                                                continue;
                                            }
                                            thermostateList.add(new EcobeeThermoDetails(string.substring(0, string.indexOf(":")),
                                                    string.substring(string.indexOf(":") + 1, string.indexOf(":", (string.indexOf(":") + 1)))));
                                        }
                                    }
                                    // Names are copied in list order, which keeps spinner
                                    // positions aligned with thermostateList indexes.
                                    spinnerList = new String[thermostateList.size()];
                                    for (int i = 0; i < thermostateList.size(); i++) {
                                        spinnerList[i] = thermostateList.get(i).getThermoName();
                                    }
                                    // With no usable entry, the spinner gets no new adapter and
                                    // thermoId keeps its previous value.
                                    if (thermostateList.isEmpty()) {
                                        showError();
                                        break;
                                    }
                                    // thermoId is preset to the first entry. The detail load
                                    // itself starts from thermoSpinnerListener when the spinner
                                    // reports a selection.
                                    thermoId = thermostateList.get(0).getThermostateId();
                                    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                                            EcoBeeActivity.this, android.R.layout.simple_dropdown_item_1line, spinnerList);
                                    thermoSpinner.setAdapter(spinnerArrayAdapter);
                                    thermoSpinner.setOnItemSelectedListener(thermoSpinnerListener);
                                } catch (JSONException e) {
                                    showError();
                                    e.printStackTrace();
                                }
                                break;
                            case "GET_THERMOSTATE_MOB":
                                String ThermoDetail = (String) data.getData();
                                SCMProgressDialog.hideProgressDialog();
                                try {
                                    // dismissDialog is called inside a catch-all so that a failure
                                    // there cannot stop the detail parse.
                                    dismissDialog();
                                } catch (Exception e) {
                                }
                                // These three lines are outside the inner try. A malformed wrapper
                                // therefore goes to the outer catch, which prints it without
                                // calling showError.
                                JSONObject json = new JSONObject(ThermoDetail);
                                json = new JSONObject(json.optString("result"));
                                String thermoData = json.getString("Data");
                                try {
                                    JSONObject jsonObject = null;
                                    // The detail path is the first Data element, then its
                                    // "thermostatList" array, then that array's first entry. An
                                    // empty list leaves jsonObject null, and that null goes to
                                    // parseData.
                                    JSONArray responseArray = new JSONArray(thermoData);
                                    if (responseArray.length() > 0) {
                                        json = responseArray.optJSONObject(0);
                                    } else {
                                        json = null;
                                    }
                                    responseArray = json.optJSONArray("thermostatList");
                                    if (responseArray.length() > 0) {
                                        jsonObject = responseArray.optJSONObject(0);
                                    }
                                    // parseData replaces thermoDetail before setValues reads it,
                                    // so the screen reflects the latest detail reply.
                                    parseData(jsonObject);
                                    setValues();
                                } catch (JSONException e) {
                                    showError();
                                    e.printStackTrace();
                                }
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onAPIParsingException(JSONException exception, String actionId) {

        }

        @Override
        public void onInternalServerError(String error, String actionId) {
            SCMProgressDialog.hideProgressDialog();
            // The error text is compared with the no-network message, ignoring case, to choose
            // between the network dialog and a plain alert that shows the text itself.
            if (error.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
                networkAlertMessage(EcoBeeActivity.this);
            } else {
                Utils.showAlert(EcoBeeActivity.this, error);
            }
        }

        @Override
        public void onRequestFormatException(String exception, String actionId) {

        }
    };

    /**
     * Starts the load chain with the database check for the account stored in preferences. The
     * dialog opened here stays up through the token refresh. It is hidden in GET_DEVICES or in the
     * no-row and no-token branches.
     */
    private void callApi() {
        SCMProgressDialog.showProgressDialog(this);
        SmartHomeManager.CheckThermoStateInDB("GET_THERMOSTATE_IN_DB", getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), 1);
    }

    /**
     * Binds the views, fills the hold spinner and wires every click handler before calling
     * callApi, so all views and listeners exist before the first reply arrives.
     */
    private void initalize() {
        txtThermoName = (TextView) findViewById(R.id.txtThermoName);
        imgFanAuto = (ImageView) findViewById(R.id.imgFanAuto);
        txtCoalUp = (TextView) findViewById(R.id.txtCoalUp);
        txtCoalTemp = (TextView) findViewById(R.id.txtCoalTemp);
        txtCoalDown = (TextView) findViewById(R.id.txtCoalDown);
        txtHeatUp = (TextView) findViewById(R.id.txtHeatUp);
        txtHeatTemp = (TextView) findViewById(R.id.txtHeatTemp);
        txtHeatDown = (TextView) findViewById(R.id.txtHeatDown);

        txtCool = (TextView) findViewById(R.id.txtCool);
        txtAuto = (TextView) findViewById(R.id.txtAuto);
        txtHeat = (TextView) findViewById(R.id.txtHeat);

        txtOff = (TextView) findViewById(R.id.txtOff);
        txtFanOn = (TextView) findViewById(R.id.txtFanOn);
        txtFanAuto = (TextView) findViewById(R.id.txtFanAuto);

        txtHome = (TextView) findViewById(R.id.txtHome);
        txtAway = (TextView) findViewById(R.id.txtAway);
        txtDone = (TextView) findViewById(R.id.txtDone);
        txtTempType = (TextView) findViewById(R.id.txtTempType);
        txtThermoHome = (TextView) findViewById(R.id.txtThermoHome);

        layFan = (LinearLayout) findViewById(R.id.layFan);
        layCoolAuto = (LinearLayout) findViewById(R.id.layCoolAuto);

        thermoSpinner = (Spinner) findViewById(R.id.thermoSpinner);
        hourlySpinner = (Spinner) findViewById(R.id.hourlySpinner);
        // The label order here must match the position mapping in hourlySpinnerListener.
        // Reordering one without the other changes which hold is sent.
        holdaction_array = new String[4];
        holdaction_array[0] = getDBNew().getControlText(getString(R.string.SmartHome_Thermostate_System_Two_Hour), getLanguageCode());
        holdaction_array[1] = getDBNew().getControlText(getString(R.string.SmartHome_Thermostate_System_Four_Hour), getLanguageCode());
        holdaction_array[2] = getDBNew().getControlText(getString(R.string.SmartHome_Thermostate_System_Next_Transc), getLanguageCode());
        holdaction_array[3] = getDBNew().getControlText(getString(R.string.SmartHome_Thermostate_System_Infinite), getLanguageCode());
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                EcoBeeActivity.this, android.R.layout.simple_dropdown_item_1line, holdaction_array);
        hourlySpinner.setAdapter(spinnerArrayAdapter);
        hourlySpinner.setOnItemSelectedListener(hourlySpinnerListener);
        layCool = (LinearLayout) findViewById(R.id.layCool);
        layHeat = (LinearLayout) findViewById(R.id.layHeat);
        // The layHomeAway row is hidden when the screen is built, and nothing in this class makes
        // it visible.
        findViewById(R.id.layHomeAway).setVisibility(View.GONE);
        txtCool.setOnClickListener(coolClick);
        txtHeat.setOnClickListener(heatClick);
        txtAuto.setOnClickListener(autoClick);
        txtDone.setOnClickListener(doneClick);
        txtOff.setOnClickListener(offClick);
        txtFanOn.setOnClickListener(fanOnClick);
        txtFanAuto.setOnClickListener(fanAutoClick);
        txtCoalUp.setOnClickListener(coolUpClick);
        txtCoalDown.setOnClickListener(coolDownClick);
        txtHeatUp.setOnClickListener(heatUpClick);
        txtHeatDown.setOnClickListener(heatDownClick);
        txtHome.setOnClickListener(homeClick);
        txtAway.setOnClickListener(awayClick);
        View view = findViewById(android.R.id.content);
        // Runs after every view is bound, so the whole content tree is passed to
        // getGlobal_access().findAlltexts.
        getGlobal_access().findAlltexts((ViewGroup) view);
        callApi();
    }

    /**
     * Resets both fan buttons to the unselected look, then highlights the one that matches.
     * DISABLE leaves both unselected and disables them. The FAN_ON and AUTO branches do not change
     * the enabled state.
     */
    private void setFanAutoOption(ICommonData.FanOption fanOption) {
        txtFanOn.setBackgroundColor(ContextCompat.getColor(this, R.color.thermo_option_unselected_back));
        txtFanOn.setTextAppearance(this, R.style.ThermoOptionUnselected);

        txtFanAuto.setBackgroundColor(ContextCompat.getColor(this, R.color.thermo_option_unselected_back));
        txtFanAuto.setTextAppearance(this, R.style.ThermoOptionUnselected);
        if (fanOption == ICommonData.FanOption.FAN_ON) {
            imgFanAuto.setImageResource(R.drawable.fan_on);
            txtFanOn.setBackgroundColor(ContextCompat.getColor(this, R.color.header_color));
            txtFanOn.setTextAppearance(this, R.style.ThermoOptionSelected);
        } else if (fanOption == ICommonData.FanOption.AUTO) {
            imgFanAuto.setImageResource(R.drawable.auto);
            txtFanAuto.setBackgroundColor(ContextCompat.getColor(this, R.color.header_color));
            txtFanAuto.setTextAppearance(this, R.style.ThermoOptionSelected);
        } else if (fanOption == ICommonData.FanOption.DISABLE) {
            txtFanAuto.setEnabled(false);
            txtFanOn.setEnabled(false);
        }
    }

    /**
     * Uses the same reset-then-highlight pattern as the fan buttons. Away also disables the four
     * mode buttons so no mode can be picked while away, and Home enables them again.
     */
    private void setHomeActive(boolean isHome) {
        isUserHome = isHome;
        txtHome.setBackgroundColor(ContextCompat.getColor(this, R.color.thermo_option_unselected_back));
        txtHome.setTextAppearance(this, R.style.ThermoOptionUnselected);

        txtAway.setBackgroundColor(ContextCompat.getColor(this, R.color.thermo_option_unselected_back));
        txtAway.setTextAppearance(this, R.style.ThermoOptionUnselected);

        if (isHome) {
            txtCool.setEnabled(true);
            txtHeat.setEnabled(true);
            txtAuto.setEnabled(true);
            txtOff.setEnabled(true);
            txtHome.setBackgroundColor(ContextCompat.getColor(this, R.color.header_color));
            txtHome.setTextAppearance(this, R.style.ThermoOptionSelected);
        } else {
            txtCool.setEnabled(false);
            txtHeat.setEnabled(false);
            txtAuto.setEnabled(false);
            txtOff.setEnabled(false);
            txtAway.setBackgroundColor(ContextCompat.getColor(this, R.color.header_color));
            txtAway.setTextAppearance(this, R.style.ThermoOptionSelected);
        }
    }

    /**
     * First applies the look shared by every active mode: arrows enabled, header-colored text, fan
     * icon shown, both panels hidden and all mode buttons unselected. The switch then shows the
     * panels for the mode: AUTO shows both, HEAT and COOL show one each. OFF shows both panels
     * greyed out with disabled arrows, hides the fan icon and clears isThermoOn.
     */
    private void setSelectedOption(ICommonData.Modes selectedOption) {
        isThermoOn = true;
        txtCoalDown.setEnabled(true);
        txtCoalUp.setEnabled(true);
        txtHeatDown.setEnabled(true);
        txtHeatUp.setEnabled(true);
        txtCoalUp.setTextColor(ContextCompat.getColor(this, R.color.header_color));
        txtCoalTemp.setTextColor(ContextCompat.getColor(this, R.color.header_color));
        txtCoalDown.setTextColor(ContextCompat.getColor(this, R.color.header_color));
        txtHeatUp.setTextColor(ContextCompat.getColor(this, R.color.header_color));
        txtHeatTemp.setTextColor(ContextCompat.getColor(this, R.color.heatTemp));
        txtHeatDown.setTextColor(ContextCompat.getColor(this, R.color.header_color));
        imgFanAuto.setVisibility(View.VISIBLE);
        layHeat.setVisibility(View.GONE);
        layCool.setVisibility(View.GONE);
        txtCool.setBackgroundColor(ContextCompat.getColor(this, R.color.thermo_option_unselected_back));
        txtCool.setTextAppearance(this, R.style.ThermoOptionUnselected);

        txtHeat.setBackgroundColor(ContextCompat.getColor(this, R.color.thermo_option_unselected_back));
        txtHeat.setTextAppearance(this, R.style.ThermoOptionUnselected);

        txtAuto.setBackgroundColor(ContextCompat.getColor(this, R.color.thermo_option_unselected_back));
        txtAuto.setTextAppearance(this, R.style.ThermoOptionUnselected);

        // Off's text is reset to the header color here; only the OFF branch changes it to the
        // light color.
        txtOff.setTextColor(ContextCompat.getColor(this, R.color.header_color));
        switch (selectedOption) {
            case AUTO:
                layCool.setVisibility(View.VISIBLE);
                layHeat.setVisibility(View.VISIBLE);
                txtAuto.setBackgroundColor(ContextCompat.getColor(this, R.color.header_color));
                txtAuto.setTextAppearance(this, R.style.ThermoOptionSelected);
                break;
            case HEAT:
                layHeat.setVisibility(View.VISIBLE);
                txtHeat.setBackgroundColor(ContextCompat.getColor(this, R.color.header_color));
                txtHeat.setTextAppearance(this, R.style.ThermoOptionSelected);

                break;
            case COOL:

                layCool.setVisibility(View.VISIBLE);

                txtCool.setBackgroundColor(ContextCompat.getColor(this, R.color.header_color));
                txtCool.setTextAppearance(this, R.style.ThermoOptionSelected);
                break;
            case OFF:
                isThermoOn = false;
                txtCoalDown.setEnabled(false);
                txtCoalUp.setEnabled(false);
                txtHeatDown.setEnabled(false);
                txtHeatUp.setEnabled(false);
                layCool.setVisibility(View.VISIBLE);
                layHeat.setVisibility(View.VISIBLE);
                txtCoalUp.setTextColor(ContextCompat.getColor(this, R.color.text_color_dark));
                txtCoalTemp.setTextColor(ContextCompat.getColor(this, R.color.text_color_dark));
                txtCoalDown.setTextColor(ContextCompat.getColor(this, R.color.text_color_dark));
                txtHeatUp.setTextColor(ContextCompat.getColor(this, R.color.text_color_dark));
                txtHeatTemp.setTextColor(ContextCompat.getColor(this, R.color.text_color_dark));
                txtHeatDown.setTextColor(ContextCompat.getColor(this, R.color.text_color_dark));
                imgFanAuto.setVisibility(View.INVISIBLE);
                txtOff.setTextColor(ContextCompat.getColor(this, R.color.text_color_light));
                break;
        }
    }

    /**
     * Fills the screen from thermoDetail: the humidity and current temperature labels, mode
     * panels, setpoints, unit, hold spinner and fan state. The setpoints are copied before
     * showTemp so the readouts show the new thermostat's values.
     */
    private void setValues() {
        txtThermoName.setText(thermoDetail.getActualHumidity() + SmartUtility.getDegreeSymble());
        txtThermoHome.setText("" + thermoDetail.getEcoActualTemp() + SmartUtility.getDegreeSymble());
        // The panels come from the parsed Modes value, while modeSelected comes from the getMode
        // string used for the save. These are two separate fields of thermoDetail.
        setSelectedOption(thermoDetail.getModeSelected());
        coolTemp = thermoDetail.getCoolTemp();
        heatTemp = thermoDetail.getHeatTemp();
        modeSelected = thermoDetail.getMode();
        // For example, a Celsius thermostat shows the degree symbol followed by " C".
        txtTempType.setText("" + SmartUtility.getDegreeSymble() + (thermoDetail.isUseCelsius() ? " C" : " F"));
        showTemp();
        if (thermoDetail.getEventsList() != null)
            hourlySpinner.setSelection(thermoDetail.getEventsList().getPosition());
        setFanAutoOption(thermoDetail.getFanState());
        // A thermostat that names no mode is shown and saved in "auto".
        if (modeSelected == null || modeSelected.isEmpty()) {
            modeSelected = "auto";
            setSelectedOption(ICommonData.Modes.AUTO);
        }
    }

    /**
     * Needs objectRefreshToken to be set. Within this class it is called only from the spinner
     * listener, which is attached only after a non-null token has produced a device list.
     */
    public void callGetThermoData(String thermoId) {
        SCMProgressDialog.showProgressDialog(this);
        SmartHomeManager.CheckThermoStateMob("GET_THERMOSTATE_MOB", objectRefreshToken.optString("access_token"), thermoId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecobee_thermo);
        setHeader();
        setComponent(this);
        setMicroPhone();
        imgHeaderLeftOption.setText(R.string.smart_back);
        imgHeaderRightOption.setVisibility(View.GONE);
        // THERMO_TYPE carries the device type as JSON text. On a parse error the header keeps its
        // default text and thermotype stays null.
        if (getIntent().hasExtra("THERMO_TYPE")) {
            try {
                thermotype = new ThermostateType(new JSONObject(getIntent().getStringExtra("THERMO_TYPE")));
                txtHeaderText.setText(thermotype.getDeviceName() + " " + getDBNew().getControlText(getString(R.string.SmartHome_Thermosater_heading), getLanguageCode()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Must run before initalize, because initalize ends with callApi, which uses this manager.
        SmartHomeManager = new SmartHomeManager(new SmartHomeParser(), response);
        try {
            // ThermoValue carries the initial thermostat JSON. Any exception, including a missing
            // extra, falls back to a detail built from thermotype, so the button handlers have a
            // thermoDetail to read.
            JSONObject json = new JSONObject(getIntent().getStringExtra("ThermoValue"));
            parseData(json);
            initalize();
        } catch (Exception e) {
            thermoDetail = new ThermostateDetail(thermotype);
            initalize();
            e.printStackTrace();
        }
    }

    /**
     * Shows both setpoints as stored, in the thermostat's own unit, with no conversion. Called
     * after every setpoint change and from setValues.
     */
    public void showTemp() {
        txtCoalTemp.setText(String.valueOf(coolTemp) + SmartUtility.getDegreeSymble());
        txtHeatTemp.setText(String.valueOf(heatTemp) + SmartUtility.getDegreeSymble());
    }

    /**
     * The parameter has the same name as the token field, but only the argument is parsed and the
     * field is not changed.
     */
    private void parseData(JSONObject objectRefreshToken) {
        thermoDetail = new ThermostateDetail(objectRefreshToken);
    }
}
