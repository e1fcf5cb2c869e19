/*
 * Shows one thermostat and lets the user change its mode, fan setting and cool and heat setpoints
 * on screen. onCreate reads the THERMO_TYPE and ThermoValue intent extras into thermotype and
 * thermoDetail. Then initalize binds the views, attaches the click listeners and calls setValues
 * to draw the starting state from thermoDetail. Each listener updates a field (modeSelected,
 * isFanOn, coolTemp, heatTemp or isUserHome) and restyles views through setSelectedOption,
 * setFanAutoOption, setHomeActive or showTemp. responseUpdateClick handles the reply to a
 * desired-state update: it closes the progress dialog and shows any error as a toast.
 */
package com.pelnelio.enstar.SmartHome.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.SmartHome.model.data.ThermostateType;
import com.pelnelio.enstar.api.CreateRequestApi;
import com.pelnelio.enstar.dataset.ThermostateDetail;
import com.pelnelio.enstar.utilities.ICommonData;
import com.pelnelio.enstar.utilities.SmartUtility;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ThermostateActivity extends BaseSmartActivity {
    /**
     * The txtCoal up, temp and down views adjust and show coolTemp, and the txtHeat trio does the
     * same for heatTemp; setSelectedOption recolours all six as one group.
     */
    TextView txtThermoName, txtCoalUp, txtCoalTemp, txtCoalDown, txtHeatUp, txtHeatTemp, txtHeatDown, txtCool, txtAuto, txtHeat, txtOff, txtFanOn, txtFanAuto, txtHome, txtAway;
    ImageView imgFanAuto;
    LinearLayout layCool, layHeat;

    /**
     * thermotype comes only from the THERMO_TYPE extra and is read only when onCreate builds the
     * fallback detail; thermoDetail supplies every starting value shown.
     */
    ThermostateType thermotype;
    ThermostateDetail thermoDetail;
    /**
     * Both setpoints start at the detail's maxima in setValues, and the up listeners never raise
     * them past those maxima. So right after the screen opens, an up tap changes nothing until a
     * down tap has lowered the value.
     */
    int coolTemp, heatTemp;
    boolean isFanOn;
    /**
     * Holds the mode as a string: the listeners store cool_only, heat_only, auto or aux, and
     * setValues seeds it from thermoDetail.getMode(). The Modes value passed alongside only drives
     * styling.
     */
    String modeSelected;

    CreateRequestApi requestApi;

    private View.OnClickListener homeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setHomeActive(true);
        }
    };
    private View.OnClickListener awayClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setHomeActive(false);
        }
    };
    /**
     * Starts true and is set true again by setValues through setHomeActive(true), so it turns
     * false only after awayClick fires.
     */
    boolean isUserHome = true;
    private View.OnClickListener coolClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each mode listener sets the string first and then passes the matching Modes value;
            // adding a mode means changing both here and adding a case in setSelectedOption.
            modeSelected = "cool_only";
            setSelectedOption(ICommonData.Modes.COOL);
        }
    };
    private View.OnClickListener heatClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            modeSelected = "heat_only";
            setSelectedOption(ICommonData.Modes.HEAT);
        }
    };
    private View.OnClickListener autoClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            modeSelected = "auto";
            setSelectedOption(ICommonData.Modes.AUTO);
        }
    };
    private View.OnClickListener offClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            modeSelected = "aux";
            setSelectedOption(ICommonData.Modes.OFF);
        }
    };
    private CreateRequestApi.GetResponse responseUpdateClick = new CreateRequestApi.GetResponse() {
        @Override
        public void getResponse(String response) {
            // The dialog is closed before parsing so a parse failure cannot leave it showing; JSON
            // and IO failures are only logged, and the screen is left as it was.
            dismissDialog();
            try {
                JSONObject object = new JSONObject(requestApi.parseResponse(response,"UpdateDesiredStateResult"));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void getErrorResponse(int errorcode, String error) {
            // On error the dialog is closed and the error text is shown as a toast; the selections
            // on screen are not reverted.
            dismissDialog();
            showToast(error);
        }
    };

    private View.OnClickListener fanOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // isFanOn keeps the choice, while setFanAutoOption only changes how the two fan
            // buttons and the icon look.
            isFanOn = true;
            setFanAutoOption(FanOption.FAN_ON);
        }
    };
    private View.OnClickListener fanAutoClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            isFanOn = false;
            setFanAutoOption(FanOption.AUTO);
        }
    };
    private View.OnClickListener coolUpClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Upper cap example: with getCoolTempMax() 80 and coolTemp 80 the test is false and
            // nothing changes; at 79 one tap gives 80 and redraws.
            if (thermoDetail.getCoolTempMax() > coolTemp) {
                coolTemp++;
                showTemp();
            }
        }
    };
    private View.OnClickListener coolDownClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            coolTemp--;
            showTemp();
        }
    };
    private View.OnClickListener heatUpClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (thermoDetail.getHeatTempMax() > heatTemp) {
                heatTemp++;
                showTemp();
            }
        }
    };
    private View.OnClickListener heatDownClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            heatTemp--;
            showTemp();
        }
    };

    /**
     * Must run after setContentView and after thermoDetail is assigned, because it looks up views
     * in the layout and ends with setValues, which reads thermoDetail.
     */
    private void initalize() {
        txtThermoName = findViewById(R.id.txtThermoName);
        imgFanAuto = findViewById(R.id.imgFanAuto);
        txtCoalUp = findViewById(R.id.txtCoalUp);
        txtCoalTemp = findViewById(R.id.txtCoalTemp);
        txtCoalDown = findViewById(R.id.txtCoalDown);
        txtHeatUp = findViewById(R.id.txtHeatUp);
        txtHeatTemp = findViewById(R.id.txtHeatTemp);
        txtHeatDown = findViewById(R.id.txtHeatDown);
        txtCool = findViewById(R.id.txtCool);
        txtAuto = findViewById(R.id.txtAuto);
        txtHeat = findViewById(R.id.txtHeat);
        txtOff = findViewById(R.id.txtOff);
        txtFanOn = findViewById(R.id.txtFanOn);
        txtFanAuto = findViewById(R.id.txtFanAuto);
        txtHome = findViewById(R.id.txtHome);
        txtAway = findViewById(R.id.txtAway);
        layCool = findViewById(R.id.layCool);
        layHeat = findViewById(R.id.layHeat);
        // The home/away row is hidden on this screen, yet its listeners are still attached below
        // and setValues still marks Home as selected.
        findViewById(R.id.layHomeAway).setVisibility(View.GONE);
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
        // Runs last so every view it styles has already been found and every listener is in place.
        setValues();
    }

    /*Fan Option Fan on, Auto and Disable */
    enum FanOption {
        FAN_ON,
        AUTO,
        /**
         * DISABLE matches neither branch in setFanAutoOption, so both fan buttons stay unselected
         * and the icon keeps its last image.
         */
        DISABLE
    }

    /* Set Fan Option image and Text color for select on and auto */
    private void setFanAutoOption(FanOption option) {
        // Both buttons are reset to the unselected style first so that at most one ends up
        // highlighted; the icon changes only for FAN_ON and AUTO.
        txtFanOn.setBackgroundColor(ContextCompat.getColor(ThermostateActivity.this, R.color.thermo_option_unselected_back));
        txtFanOn.setTextAppearance(this, R.style.ThermoOptionUnselected);
        txtFanAuto.setBackgroundColor(ContextCompat.getColor(ThermostateActivity.this, R.color.thermo_option_unselected_back));
        txtFanAuto.setTextAppearance(this, R.style.ThermoOptionUnselected);
        if (option == FanOption.FAN_ON) {
            imgFanAuto.setImageResource(R.drawable.fan_on);
            txtFanOn.setBackgroundColor(ContextCompat.getColor(ThermostateActivity.this, R.color.header_color));
            txtFanOn.setTextAppearance(this, R.style.ThermoOptionSelected);
        } else if (option == FanOption.AUTO) {
            imgFanAuto.setImageResource(R.drawable.auto);
            txtFanAuto.setBackgroundColor(ContextCompat.getColor(ThermostateActivity.this, R.color.header_color));
            txtFanAuto.setTextAppearance(this, R.style.ThermoOptionSelected);
        }
    }

    /* set Home option and set enable on and false for Cool, Heat, Auto, and Off based home and away */
    private void setHomeActive(boolean isHome) {
        // Away only disables the four mode buttons and leaves modeSelected and the shown mode as
        // they were; Home enables them again.
        isUserHome = isHome;
        txtHome.setBackgroundColor(ContextCompat.getColor(ThermostateActivity.this, R.color.thermo_option_unselected_back));
        txtHome.setTextAppearance(this, R.style.ThermoOptionUnselected);
        txtAway.setBackgroundColor(ContextCompat.getColor(ThermostateActivity.this, R.color.thermo_option_unselected_back));
        txtAway.setTextAppearance(this, R.style.ThermoOptionUnselected);
        if (isHome) {
            txtCool.setEnabled(true);
            txtHeat.setEnabled(true);
            txtAuto.setEnabled(true);
            txtOff.setEnabled(true);
            txtHome.setBackgroundColor(ContextCompat.getColor(ThermostateActivity.this, R.color.header_color));
            txtHome.setTextAppearance(this, R.style.ThermoOptionSelected);
        } else {
            txtCool.setEnabled(false);
            txtHeat.setEnabled(false);
            txtAuto.setEnabled(false);
            txtOff.setEnabled(false);
            txtAway.setBackgroundColor(ContextCompat.getColor(ThermostateActivity.this, R.color.header_color));
            txtAway.setTextAppearance(this, R.style.ThermoOptionSelected);
        }
    }

    /* set All Option Selected false and set unselected color and selected color */
    private void setSelectedOption(ICommonData.Modes mode) {
        // Every mode view is first put back to a neutral look: header-coloured setpoint text, the
        // fan icon shown, both setpoint layouts gone and all four buttons unselected. The switch
        // then turns on only what the chosen mode needs.
        txtCoalUp.setTextColor(ContextCompat.getColor(ThermostateActivity.this, R.color.header_color));
        txtCoalTemp.setTextColor(ContextCompat.getColor(ThermostateActivity.this, R.color.header_color));
        txtCoalDown.setTextColor(ContextCompat.getColor(ThermostateActivity.this, R.color.header_color));
        txtHeatUp.setTextColor(ContextCompat.getColor(ThermostateActivity.this, R.color.header_color));
        txtHeatTemp.setTextColor(ContextCompat.getColor(ThermostateActivity.this, R.color.heatTemp));
        txtHeatDown.setTextColor(ContextCompat.getColor(ThermostateActivity.this, R.color.header_color));
        imgFanAuto.setVisibility(View.VISIBLE);
        layHeat.setVisibility(View.GONE);
        layCool.setVisibility(View.GONE);
        txtCool.setBackgroundColor(ContextCompat.getColor(ThermostateActivity.this, R.color.thermo_option_unselected_back));
        txtCool.setTextAppearance(this, R.style.ThermoOptionUnselected);
        txtHeat.setBackgroundColor(ContextCompat.getColor(ThermostateActivity.this, R.color.thermo_option_unselected_back));
        txtHeat.setTextAppearance(this, R.style.ThermoOptionUnselected);
        txtAuto.setBackgroundColor(ContextCompat.getColor(ThermostateActivity.this, R.color.thermo_option_unselected_back));
        txtAuto.setTextAppearance(this, R.style.ThermoOptionUnselected);
        txtOff.setBackgroundColor(ContextCompat.getColor(ThermostateActivity.this, R.color.thermo_option_unselected_back));
        txtOff.setTextAppearance(this, R.style.ThermoOptionUnselected);
        // Example: COOL shows layCool alone, HEAT shows layHeat alone and AUTO shows both; a Modes
        // value with no case here leaves both layouts hidden and no button selected.
        switch (mode) {
            case AUTO:
                // Every mode but OFF forces the fan display to AUTO, whatever was picked before;
                // isFanOn is not changed here.
                setFanAutoOption(FanOption.AUTO);
                layCool.setVisibility(View.VISIBLE);
                layHeat.setVisibility(View.VISIBLE);
                txtAuto.setBackgroundColor(ContextCompat.getColor(ThermostateActivity.this, R.color.header_color));
                txtAuto.setTextAppearance(this, R.style.ThermoOptionSelected);
                break;
            case COOL:
                setFanAutoOption(FanOption.AUTO);
                layCool.setVisibility(View.VISIBLE);
                txtCool.setBackgroundColor(ContextCompat.getColor(ThermostateActivity.this, R.color.header_color));
                txtCool.setTextAppearance(this, R.style.ThermoOptionSelected);
                break;
            case HEAT:
                setFanAutoOption(FanOption.AUTO);
                layHeat.setVisibility(View.VISIBLE);
                txtHeat.setBackgroundColor(ContextCompat.getColor(ThermostateActivity.this, R.color.header_color));
                txtHeat.setTextAppearance(this, R.style.ThermoOptionSelected);
                break;
            case OFF:
                // OFF keeps both setpoints visible but dims them to dark text, hides the fan icon
                // and selects neither fan button.
                setFanAutoOption(FanOption.DISABLE);
                layCool.setVisibility(View.VISIBLE);
                layHeat.setVisibility(View.VISIBLE);
                txtCoalUp.setTextColor(ContextCompat.getColor(ThermostateActivity.this, R.color.text_color_dark));
                txtCoalTemp.setTextColor(ContextCompat.getColor(ThermostateActivity.this, R.color.text_color_dark));
                txtCoalDown.setTextColor(ContextCompat.getColor(ThermostateActivity.this, R.color.text_color_dark));
                txtHeatUp.setTextColor(ContextCompat.getColor(ThermostateActivity.this, R.color.text_color_dark));
                txtHeatTemp.setTextColor(ContextCompat.getColor(ThermostateActivity.this, R.color.text_color_dark));
                txtHeatDown.setTextColor(ContextCompat.getColor(ThermostateActivity.this, R.color.text_color_dark));
                imgFanAuto.setVisibility(View.INVISIBLE);
                txtOff.setBackgroundColor(ContextCompat.getColor(ThermostateActivity.this, R.color.header_color));
                txtOff.setTextAppearance(this, R.style.ThermoOptionSelected);
                break;

        }
    }

    /* Set Value Based On Thermostate Detail */
    private void setValues() {
        // thermoDetail must already be set here. The mode styling comes from getModeSelected()
        // while the mode string comes from getMode(), so the two are read separately from the same
        // detail.
        txtThermoName.setText(thermoDetail.getName());
        setSelectedOption(thermoDetail.getModeSelected());
        coolTemp = thermoDetail.getCoolTempMax();
        heatTemp = thermoDetail.getHeatTempMax();
        modeSelected = thermoDetail.getMode();
        showTemp();
        setHomeActive(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_thermostate);
        setHeader();
        imgHeaderLeftOption.setText(R.string.smart_back);
        txtHeaderText.setText(getDBNew().getControlText(getString(R.string.SmartHome_Thermosater_heading), getLanguageCode()));
        imgHeaderRightOption.setVisibility(View.GONE);
        try {
            // Without THERMO_TYPE, thermotype stays null and matters only if the fallback below is
            // taken.
            if (getIntent().hasExtra("THERMO_TYPE")) {
                thermotype = new ThermostateType(new JSONObject(getIntent().getStringExtra("THERMO_TYPE")));
            }
            parseData(new JSONObject(getIntent().getStringExtra("ThermoValue")));
            initalize();
        } catch (Exception e) {
            thermoDetail = new ThermostateDetail(thermotype);
            initalize();
            e.printStackTrace();
        }
    }

    public void showTemp() {
        // Appends the degree symbol to the integer; for example, coolTemp 72 shows as 72 followed
        // by that symbol.
        txtCoalTemp.setText(String.valueOf(coolTemp) + SmartUtility.getDegreeSymble());
        txtHeatTemp.setText(String.valueOf(heatTemp) + SmartUtility.getDegreeSymble());
    }

    private void parseData(JSONObject object) {
        // Replaces thermoDetail with one built from the ThermoValue JSON; it must run before
        // initalize.
        thermoDetail = new ThermostateDetail(object);
    }
}
