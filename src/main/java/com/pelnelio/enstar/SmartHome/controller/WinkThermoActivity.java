/*
 * Runs a screen for viewing and changing one thermostat reached through Wink. onCreate builds an
 * initial ThermostateDetail from the intent extras, then initalize binds the views and starts a
 * chain of requests: the stored thermostat login is fetched, then a Wink token, then the device
 * list. Each step's reply arrives in the single response listener, which switches on the
 * request-type string and issues the next request. The last step refreshes thermoDetail and fills
 * the screen through setValues. The click listeners then edit the fields for mode, fan, home/away
 * and set points, and the Done button sends them back as a SAVE_WINK_DEVICES request.
 */
package com.pelnelio.enstar.SmartHome.controller;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.SmartHome.model.data.ThermostateType;
import com.pelnelio.enstar.SmartHome.model.manager.SmartHomeManager;
import com.pelnelio.enstar.SmartHome.model.parser.SmartHomeParser;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.dataset.CheckUserInDBThermostate;
import com.pelnelio.enstar.dataset.ThermostateDetail;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.ICommonData;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SmartUtility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WinkThermoActivity extends BaseSmartActivity {

    /**
     * The set points are whole degrees, kept in the unit shown on screen. Fahrenheit ones are
     * converted to Celsius when saved.
     */
    int heatTemp,coolTemp;
    JSONObject object1;
    ImageView imgFanAuto;
    TextView  txtCoalUp, txtCoalTemp, txtCoalDown, txtHeatUp, txtHeatTemp, txtHeatDown, txtCool,
            txtAuto, txtHeat, txtOff, txtFanOn, txtFanAuto, txtHome, txtAway, txtDone, txtThermoName,
            txtThermoHome, txtTempType;
    /**
     * Holds the thermostat being shown. It is first built from the intent in onCreate and replaced
     * when GET_ALL_WINK_DEVICES returns a thermostat. It supplies the set-point limits, the unit
     * and the id used when saving.
     */
    ThermostateDetail thermoDetail;
    enum FanOption {
        FAN_ON,
        AUTO,
        DISABLE
    }

    /**
     * modeSelected is the mode string sent on save. It is "cool_only", "heat_only" or "auto" from
     * the mode buttons, "" from the off button, or whatever thermoDetail.getMode() returned. token
     * is filled from the CREATE_WINK_TOKEN reply and stays null until then.
     */
    String modeSelected,token;
    /**
     * isFanOn starts false and changes only through the two fan buttons. setValues does not set it
     * from thermoDetail. isThermoOn gates the off button: it becomes true on AUTO, COOL or HEAT
     * and when the Wink connection is up.
     */
    boolean isFanOn, isThermoOn;
    LinearLayout layCool, layHeat, layFan;
    /**
     * The field has the same name as its class, so in calls such as
     * SmartHomeManager.createWinkToken(...) Java resolves the name to this field. It is created in
     * onCreate, before initalize runs callApi.
     */
    SmartHomeManager SmartHomeManager;
    /**
     * Holds the login row picked from the GET_THERMOSTATE_IN_DB reply; its name, password and
     * device id feed the token request.
     */
    CheckUserInDBThermostate checkThermo;
    private View.OnClickListener doneClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            saveThermostateSetting();
       }
    };

    /**
     * The Home button passes false and the Away button passes true. In setHomeActive, true
     * highlights txtAway, and the same value lands in isUserHome.
     */
    private View.OnClickListener homeClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
              setHomeActive(false);
        }
    };
    private View.OnClickListener awayClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
               setHomeActive(true);
        }
    };
    /**
     * Stays true until setHomeActive runs, either from a button or from setValues with
     * thermoDetail.isUsers_away(). It is sent as "true" or "false" on save.
     */
    boolean isUserHome = true;

    private View.OnClickListener coolClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each mode button stores the mode string for the save request and then restyles the
            // screen for that mode.
            modeSelected = "cool_only";
              setSelectedOption(ICommonData.Modes.COOL);
        }

    };
    private View.OnClickListener heatClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          modeSelected = "heat_only";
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

            // Works only while the thermostat is on, so a second press does nothing. The empty
            // mode string makes saveThermostateSetting send "false" as the enabled flag.
            if (isThermoOn) {
                isThermoOn = false;
                 modeSelected = "";
                setSelectedOption(ICommonData.Modes.OFF);
            }
        }
    };
    private View.OnClickListener fanOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
                // Only the flag and the styling change here; nothing is sent until Done is
                // pressed.
                isFanOn = true;
                setFanAutoOption(FanOption.FAN_ON);

        }
    };
    private View.OnClickListener fanAutoClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            isFanOn = false;
            setFanAutoOption(FanOption.AUTO);
        }
    };

    private View.OnClickListener coolUpClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The bound is exclusive of the limit. With coolTemp 24 and a maximum of 25, one press
            // gives 25 and the next press is ignored because 25 > 25 is false. The down button
            // stops at the minimum the same way.
            if (thermoDetail.getCoolTempMax() > coolTemp) {
                coolTemp++;
                showTemp();
            }
        }
    };
    private View.OnClickListener coolDownClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (thermoDetail.getCoolTempMin() < coolTemp) {
                coolTemp--;
                showTemp();
            }
        }
    };

    private View.OnClickListener heatUpClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Same rule for the heat set point: it moves one degree per press and never passes
            // getHeatTempMin or getHeatTempMax.
            if (thermoDetail.getHeatTempMax() > heatTemp) {
                heatTemp++;
                showTemp();
            }
        }
    };
    private View.OnClickListener heatDownClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (thermoDetail.getHeatTempMin() < heatTemp) {
                heatTemp--;
                showTemp();
            }
        }
    };

    /**
     * Starts the request chain with the default account number from shared preferences. The
     * progress dialog shown here is hidden by whichever callback answers.
     */
    private void callApi() {
        SCMProgressDialog.showProgressDialog(WinkThermoActivity.this);
        SmartHomeManager.CheckThermoStateInDB("GET_THERMOSTATE_IN_DB",getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()),1);
    }

    private void initalize() {
        // The humidity icon is hidden but keeps its space in the layout, since INVISIBLE rather
        // than GONE is used.
        findViewById(R.id.imgHumidity).setVisibility(View.INVISIBLE);
        txtThermoName = (TextView) findViewById(R.id.txtThermoName);
        txtThermoHome = (TextView) findViewById(R.id.txtThermoHome);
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
        layCool = (LinearLayout) findViewById(R.id.layCool);
        layHeat = (LinearLayout) findViewById(R.id.layHeat);
        layFan = (LinearLayout) findViewById(R.id.layFan);

        // Listeners are attached before callApi runs. Until setValues fills the screen, the
        // buttons act on the thermoDetail built in onCreate.
        txtCool.setOnClickListener(coolClick);
        txtHeat.setOnClickListener(heatClick);
        txtAuto.setOnClickListener(autoClick);
        txtOff.setOnClickListener(offClick);
        txtFanOn.setOnClickListener(fanOnClick);
        txtFanAuto.setOnClickListener(fanAutoClick);
        txtCoalUp.setOnClickListener(coolUpClick);
        txtCoalDown.setOnClickListener(coolDownClick);
        txtHeatUp.setOnClickListener(heatUpClick);
        txtHeatDown.setOnClickListener(heatDownClick);
        txtHome.setOnClickListener(homeClick);
        txtAway.setOnClickListener(awayClick);
        txtDone.setOnClickListener(doneClick);

        View view = findViewById(android.R.id.content);
        getGlobal_access().findAlltexts((ViewGroup) view);
        // Must stay after the view lookups: the reply handlers call setValues, which writes to
        // these views.
        callApi();
    }
 /**
  * Single listener for every request this screen makes. The requestType string chooses the case,
  * and the replies of the first two cases each start the next request. Any of the three error
  * callbacks hides the dialog and shows the error.
  */
 private OnAPIResponseListener response=new OnAPIResponseListener() {
     @Override
     public void onInternalServerError(String requestType, String message) {
         SCMProgressDialog.hideProgressDialog();
         showError();
     }

     @Override
     public void onRequestFormatException(String requestType, String requestFormat) {
         SCMProgressDialog.hideProgressDialog();
         showError();
     }

     @Override
     public void onAPIParsingException(JSONException ex, String requestType) {
         SCMProgressDialog.hideProgressDialog();
         showError();
     }

     @Override
     public void onAPIResponse(AppData result, String requestType) throws JSONException {
         // Null results are ignored. Failed results and the three error callbacks above hide the
         // progress dialog and show the error.
         if (result != null && requestType != null) {
             // Only succeeded results are parsed; a failed result falls to the else branch at the
             // end.
             if(result.isSucceeded()==true){
                 switch (requestType) {
                     case "GET_THERMOSTATE_IN_DB":
                         try {
                             String response = (String) result.getData();
                             // The dialog is hidden before the next request is sent, so it is not
                             // visible while the token is being created.
                             SCMProgressDialog.hideProgressDialog();

                             try {
                                 JSONArray jsonArray;
                                 JSONObject jsonObject=new JSONObject(response);
                                 // A missing "Table" array is treated as empty, so the loop below
                                 // runs zero times.
                                 jsonArray = jsonObject.optJSONArray("Table");
                                 if(jsonArray == null) {
                                     jsonArray = new JSONArray();
                                 }
                                 JSONObject thermoJsonObject=null;
                                 // Every row whose DeviceName equals "wink", ignoring case,
                                 // overwrites the previous one, so the last matching row wins.
                                 // Rows that are not objects make optJSONObject return null and
                                 // the call throws, which lands in the showError catch.
                                 for(int i=0; i<jsonArray.length(); i++) {
                                     if (jsonArray.optJSONObject(i).optString("DeviceName").equalsIgnoreCase("wink")) {
                                         thermoJsonObject = jsonArray.optJSONObject(i);
                                     }
                                 }
                                 // If no row matched, thermoJsonObject is still null when passed
                                 // here. Any exception from this or the next call is caught below
                                 // and shown as an error.
                                 checkThermo = new CheckUserInDBThermostate(thermoJsonObject);
                                 // Sends the stored login name, password and device id, with the
                                 // default account number, to obtain a Wink token.
                                 SmartHomeManager.createWinkToken("CREATE_WINK_TOKEN", checkThermo.getLoginName(), checkThermo.getLoginPassword()
                                         , 2, checkThermo.getDeviceID(), getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()));
                             }catch (Exception e) {
                                 showError();
                             }
                         } catch (Exception e) {
                             e.printStackTrace();
                         }
                         break;
                     case "CREATE_WINK_TOKEN":
                         try {
                             String response = (String) result.getData();
                             SCMProgressDialog.hideProgressDialog();
                             JSONObject jsonObject=new JSONObject(response);
                             // The token is read from the first row of "Table1". If that array is
                             // missing or empty, token keeps its previous value, which is null on
                             // the first run.
                             JSONArray jsonArray=jsonObject.optJSONArray("Table1");
                             if(jsonArray == null) {
                                 jsonArray = new JSONArray();
                             }
                             if(jsonArray.length()>0) {
                                 JSONObject userJsonObject=jsonArray.optJSONObject(0);
                                 token=userJsonObject.optString("UserWinkToken");
                             }
                             // The device list is requested even when no token was found in the
                             // reply.
                             SmartHomeManager.getAllWinkDevices("GET_ALL_WINK_DEVICES", token);
                         } catch (Exception e) {
                             showError();
                         }
                         break;
                     case "GET_ALL_WINK_DEVICES":
                         try{
                             String response = (String) result.getData();
                             SCMProgressDialog.hideProgressDialog();
                             try {
                                 // The device list is nested three levels deep as JSON text: the
                                 // "result" string holds an object whose "Data" string holds an
                                 // object whose "data" string holds the array. getString throws if
                                 // "Data" or "data" is absent, which ends in showError.
                                 JSONObject jsonObject=new JSONObject(response);
                                 String result1=jsonObject.optString("result");
                                 JSONObject jsonObject2=new JSONObject(result1);
                                 String data1=jsonObject2.getString("Data");
                                 JSONObject jo=new JSONObject(data1);
                                 String data=jo.getString("data");
                                 JSONArray jsonArray=new JSONArray(data);
                                 if(jsonArray.length()>0) {
                                     // Every entry that has a "thermostat_id" replaces
                                     // thermoDetail, so with several thermostats the last one is
                                     // shown. If none has one, thermoDetail keeps the value built
                                     // in onCreate.
                                     for (int l = 0; l < jsonArray.length(); l++) {
                                         if(jsonArray.optJSONObject(l).has("thermostat_id")) {
                                             JSONObject thermoJsonObject = jsonArray.optJSONObject(l);
                                             thermoDetail = new ThermostateDetail(thermoJsonObject);
                                         }
                                     }
                                 }
                                 // Runs whether or not a thermostat was found in the list, so the
                                 // screen is filled from whichever thermoDetail is current.
                                 setValues();

                             }catch (Exception e)
                             {
                                 showError();
                             }
                         }catch (Exception e){
                             // Exceptions that escape the inner block, such as a failed cast of
                             // the result data to String, are only logged and nothing is shown to
                             // the user.
                             e.printStackTrace();
                         }
                         break;
                     case "SAVE_WINK_DEVICES":
                         try{
                             String response = (String) result.getData();
                             SCMProgressDialog.hideProgressDialog();
                             try {

                                 // The save reply is unwrapped through the same "result", "Data"
                                 // nesting as the device list.
                                 JSONObject jsonObject=new JSONObject(response);
                                 String result1=jsonObject.optString("result");
                                 JSONObject jsonObject2=new JSONObject(result1);
                                 String data1=jsonObject2.getString("Data");
                                 JSONObject jo=new JSONObject(data1);

                                 // The confirmation alert appears only when the innermost object
                                 // has a "data" key. Otherwise the dialog is hidden and nothing is
                                 // shown.
                                 if (jo.has("data"))
                                 {
                                     Utils.showAlert(WinkThermoActivity.this, getDBNew().getControlText((getString(R.string.Common_Message)), getLanguageCode()), getDBNew().getControlText((getString(R.string.SmartHome_Thermostate_Setting_Changed)), getLanguageCode()), 1, getDBNew().getControlText((getString(R.string.Common_OK)), getLanguageCode()), "");
                                 }

                             }catch (JSONException e)
                             {
                                 showError();
                                 e.printStackTrace();
                             }
                         }catch (Exception e){
                             e.printStackTrace();
                         }
                         break;
                 }

             } else {
                 SCMProgressDialog.hideProgressDialog();
                 showError();
             }

         }
     }
 };

    /**
     * Sends the current screen state for thermoDetail's thermostat id with the type "thermostats".
     * The token comes from CREATE_WINK_TOKEN, so a save made before that reply sends a null token.
     * For a Fahrenheit thermostat, a coolTemp of 77 is sent as
     * String.valueOf(SmartUtility.convertFahrenheitToCelcius("77")).
     */
    private void saveThermostateSetting() {
        SCMProgressDialog.showProgressDialog(WinkThermoActivity.this);
        // The fan flag, the home flag and the mode's "enabled" flag are sent as the strings "true"
        // or "false", and an empty modeSelected (set only by the off button) sends "false" for the
        // enabled flag. Set points shown in Fahrenheit are converted to Celsius here, so the server
        // always receives Celsius.
        SmartHomeManager.SaveWinkThermoState("SAVE_WINK_DEVICES",thermoDetail.getThermostat_id(),"thermostats",isFanOn ? "true" : "false",thermoDetail.isUseCelsius() ? String.valueOf(coolTemp) : String.valueOf(SmartUtility.convertFahrenheitToCelcius(String.valueOf(coolTemp)))
                   ,thermoDetail.isUseCelsius() ? String.valueOf(heatTemp) : String.valueOf(SmartUtility.convertFahrenheitToCelcius(String.valueOf(heatTemp))),modeSelected,(modeSelected == null || modeSelected.isEmpty()) ? "false" : "true",token,isUserHome ? "true" : "false");

    }

    /**
     * Both fan buttons are reset to the unselected style first, then only the chosen one is
     * highlighted and the fan icon swapped. With DISABLE both stay unselected and the icon is left
     * as it was.
     */
    private void setFanAutoOption(FanOption fanOption) {
        txtFanOn.setBackgroundColor(ContextCompat.getColor(WinkThermoActivity.this, R.color.thermo_option_unselected_back));
        txtFanOn.setTextAppearance(WinkThermoActivity.this, R.style.ThermoOptionUnselected);
        txtFanAuto.setBackgroundColor(ContextCompat.getColor(WinkThermoActivity.this, R.color.thermo_option_unselected_back));
        txtFanAuto.setTextAppearance(WinkThermoActivity.this, R.style.ThermoOptionUnselected);

        if (fanOption == FanOption.FAN_ON) {
            imgFanAuto.setImageResource(R.drawable.fan_on);
            txtFanOn.setBackgroundColor(ContextCompat.getColor(WinkThermoActivity.this, R.color.header_color));
            txtFanOn.setTextAppearance(WinkThermoActivity.this, R.style.ThermoOptionSelected);
        } else if (fanOption == FanOption.AUTO) {
            imgFanAuto.setImageResource(R.drawable.auto);
            txtFanAuto.setBackgroundColor(ContextCompat.getColor(WinkThermoActivity.this, R.color.header_color));
            txtFanAuto.setTextAppearance(WinkThermoActivity.this, R.style.ThermoOptionSelected);
        }

    }

    /**
     * Stores the flag, resets both buttons and highlights one: true highlights txtAway and false
     * highlights txtHome. setValues passes thermoDetail.isUsers_away() here.
     */
    private void setHomeActive(boolean isHome) {
        isUserHome = isHome;
        txtHome.setBackgroundColor(ContextCompat.getColor(WinkThermoActivity.this, R.color.thermo_option_unselected_back));
        txtHome.setTextAppearance(WinkThermoActivity.this, R.style.ThermoOptionUnselected);
        txtAway.setBackgroundColor(ContextCompat.getColor(WinkThermoActivity.this, R.color.thermo_option_unselected_back));
        txtAway.setTextAppearance(WinkThermoActivity.this, R.style.ThermoOptionUnselected);
        if (isHome) {
            txtAway.setBackgroundColor(ContextCompat.getColor(WinkThermoActivity.this, R.color.header_color));
            txtAway.setTextAppearance(WinkThermoActivity.this, R.style.ThermoOptionSelected);
        } else {
            txtHome.setBackgroundColor(ContextCompat.getColor(WinkThermoActivity.this, R.color.header_color));
            txtHome.setTextAppearance(WinkThermoActivity.this, R.style.ThermoOptionSelected);
        }
    }

    /**
     * Resets every mode-dependent view to the neutral state, then the switch applies the chosen
     * mode. Both set-point rows are hidden first, so each case shows only the rows it needs: AUTO
     * shows both, COOL only cool, HEAT only heat. isThermoOn is set true for those three; OFF
     * leaves it as it is.
     */
    private void setSelectedOption(ICommonData.Modes mode) {
        txtCoalUp.setTextColor(ContextCompat.getColor(WinkThermoActivity.this, R.color.header_color));
        txtCoalTemp.setTextColor(ContextCompat.getColor(WinkThermoActivity.this, R.color.header_color));
        txtCoalDown.setTextColor(ContextCompat.getColor(WinkThermoActivity.this, R.color.header_color));
        txtHeatUp.setTextColor(ContextCompat.getColor(WinkThermoActivity.this, R.color.header_color));
        txtHeatTemp.setTextColor(ContextCompat.getColor(WinkThermoActivity.this, R.color.heatTemp));
        txtHeatDown.setTextColor(ContextCompat.getColor(WinkThermoActivity.this, R.color.header_color));

        txtCoalDown.setEnabled(true);
        txtCoalUp.setEnabled(true);
        txtHeatDown.setEnabled(true);
        txtHeatUp.setEnabled(true);

        layHeat.setVisibility(View.GONE);
        layCool.setVisibility(View.GONE);

        txtCool.setBackgroundColor(ContextCompat.getColor(WinkThermoActivity.this, R.color.thermo_option_unselected_back));
        txtCool.setTextAppearance(WinkThermoActivity.this, R.style.ThermoOptionUnselected);

        txtHeat.setBackgroundColor(ContextCompat.getColor(WinkThermoActivity.this, R.color.thermo_option_unselected_back));
        txtHeat.setTextAppearance(WinkThermoActivity.this, R.style.ThermoOptionUnselected);

        txtAuto.setBackgroundColor(ContextCompat.getColor(WinkThermoActivity.this, R.color.thermo_option_unselected_back));
        txtAuto.setTextAppearance(WinkThermoActivity.this, R.style.ThermoOptionUnselected);

        // Only the off button's text colour is reset; its background is never changed by this
        // method.
        txtOff.setTextColor(ContextCompat.getColor(WinkThermoActivity.this, R.color.header_color));
        switch (mode) {
            case AUTO:
                isThermoOn = true;
                layCool.setVisibility(View.VISIBLE);
                layHeat.setVisibility(View.VISIBLE);


                txtAuto.setBackgroundColor(ContextCompat.getColor(WinkThermoActivity.this, R.color.header_color));
                txtAuto.setTextAppearance(WinkThermoActivity.this, R.style.ThermoOptionSelected);

                break;
            case COOL:
                isThermoOn = true;
                layCool.setVisibility(View.VISIBLE);

                txtCool.setBackgroundColor(ContextCompat.getColor(WinkThermoActivity.this, R.color.header_color));
                txtCool.setTextAppearance(WinkThermoActivity.this, R.style.ThermoOptionSelected);


                break;
            case HEAT:
                isThermoOn = true;
                layHeat.setVisibility(View.VISIBLE);

                txtHeat.setBackgroundColor(ContextCompat.getColor(WinkThermoActivity.this, R.color.header_color));
                txtHeat.setTextAppearance(WinkThermoActivity.this, R.style.ThermoOptionSelected);

                break;
            // OFF keeps both set-point rows visible, but disables their arrows and recolours them
            // with text_color_dark, so the values can be read but not changed.
            case OFF:
                txtCoalDown.setEnabled(false);
                txtCoalUp.setEnabled(false);
                txtHeatDown.setEnabled(false);
                txtHeatUp.setEnabled(false);
                layCool.setVisibility(View.VISIBLE);
                layHeat.setVisibility(View.VISIBLE);

                txtCoalUp.setTextColor(ContextCompat.getColor(WinkThermoActivity.this, R.color.text_color_dark));
                txtCoalTemp.setTextColor(ContextCompat.getColor(WinkThermoActivity.this, R.color.text_color_dark));
                txtCoalDown.setTextColor(ContextCompat.getColor(WinkThermoActivity.this, R.color.text_color_dark));
                txtHeatUp.setTextColor(ContextCompat.getColor(WinkThermoActivity.this, R.color.text_color_dark));
                txtHeatTemp.setTextColor(ContextCompat.getColor(WinkThermoActivity.this, R.color.text_color_dark));
                txtHeatDown.setTextColor(ContextCompat.getColor(WinkThermoActivity.this, R.color.text_color_dark));

                txtOff.setTextColor(ContextCompat.getColor(WinkThermoActivity.this, R.color.text_color_light));
                break;
        }

    }


    /**
     * Fills the screen from thermoDetail and copies its set points and mode into the fields that
     * the buttons edit and that saveThermostateSetting sends.
     */
    private void setValues() {
        txtHeaderText.setText(thermoDetail.getName());
        txtThermoName.setText("");
        // The mode styling is applied before coolTemp and heatTemp are copied; showTemp below then
        // writes the new numbers.
        setSelectedOption(thermoDetail.getModeSelected());
        coolTemp = thermoDetail.getCoolTemp();
        heatTemp = thermoDetail.getHeatTemp();
        modeSelected = thermoDetail.getMode();

        txtTempType.setText("" + SmartUtility.getDegreeSymble() +
                (thermoDetail.isUseCelsius() ? (" C") : " F"));
         // The current temperature comes in Celsius and is converted only for a Fahrenheit
         // thermostat, in the unit of txtTempType's label.
         txtThermoHome.setText("" + (thermoDetail.isUseCelsius() ? thermoDetail.getActualTemperature() :
                SmartUtility.convertCelciusToFahrenheitFloat(thermoDetail.getActualTemperature())) + SmartUtility.getDegreeSymble());

        showTemp();
        // Passes the away flag, so a thermostat reported as away gets txtAway highlighted and
        // isUserHome set to true.
        setHomeActive(thermoDetail.isUsers_away());

        // Without a Wink connection the arrows, fan buttons and off button are disabled, but the
        // mode buttons and Done stay active. With a connection isThermoOn is forced true even when
        // the mode read was OFF, so the off button responds.
        if (!thermoDetail.isWinkConnection()) {
            txtCoalDown.setEnabled(false);
            txtCoalUp.setEnabled(false);
            txtHeatDown.setEnabled(false);
            txtHeatUp.setEnabled(false);
            txtFanOn.setEnabled(false);
            txtFanAuto.setEnabled(false);
            txtOff.setEnabled(false);
        } else {
            isThermoOn=true;
        }

    }

    /**
     * Prepares the header and manager, builds a first ThermostateDetail from the extras, and calls
     * initalize on both the normal and the exception path, so the request chain always starts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wink_thermostate);
        setHeader();
        setComponent(this);

        setMicroPhone();
        imgHeaderLeftOption.setText(R.string.smart_back);
        txtHeaderText.setText("Wink "+getDBNew().getControlText(getString(R.string.SmartHome_Thermosater_heading), getLanguageCode()));
        imgHeaderRightOption.setVisibility(View.GONE);
        // Must be created before initalize, because callApi and every reply handler send their
        // requests through this field.
        SmartHomeManager = new SmartHomeManager(new SmartHomeParser(),response);

        try {
            // THERMO_TYPE is optional; without it thermotype stays null.
            if(getIntent().hasExtra("THERMO_TYPE")) {
                thermotype = new ThermostateType(new JSONObject(getIntent().getStringExtra("THERMO_TYPE")));
            }
            // A missing "ThermoValue" extra or text that is not valid JSON throws here and falls
            // to the catch.
            parseData(new JSONObject(getIntent().getStringExtra("ThermoValue")));
            initalize();
        } catch (Exception e) {
            // The fallback builds the detail from thermotype, which is null when THERMO_TYPE was
            // absent too.
            thermoDetail = new ThermostateDetail(thermotype);
            initalize();
            e.printStackTrace();
        }

    }
    /**
     * Set only in onCreate from the THERMO_TYPE extra and used only by the fallback constructor of
     * ThermostateDetail.
     */
    ThermostateType thermotype;

    /**
     * Writes both set points followed by SmartUtility.getDegreeSymble(). The unit letter sits in
     * txtTempType, set by setValues.
     */
    public void showTemp() {
        txtCoalTemp.setText(String.valueOf(coolTemp) + SmartUtility.getDegreeSymble());
        txtHeatTemp.setText(String.valueOf(heatTemp) + SmartUtility.getDegreeSymble());
    }

    /**
     * Replaces thermoDetail with one built from the intent JSON; the device-list reply may replace
     * it again later.
     */
    private void parseData(JSONObject jsonObject) {
        thermoDetail = new ThermostateDetail(jsonObject);

    }
}
