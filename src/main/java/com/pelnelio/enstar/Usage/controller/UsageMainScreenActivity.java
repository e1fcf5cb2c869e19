/*
 * Hosts UsageMainFragment in li_fragmentlayout and launches the per-module screens. Water, power,
 * gas and solar go to UsageGraphActivity with a "module" extra, and green button data goes to
 * UsageGreenButtonWithMeterActivity. onCreate loads preferences and the database helper, sets the
 * title and microphone, and runs SetHideShow to compute visiblemodulecount and the solar and green
 * flags. It then commits the fragment and records the meter type of the default account. The
 * fragment calls the public onUsage_* methods on tap, and onActivityResult calls the same methods
 * for recognized speech, so both paths set flagSelectedModule the same way.
 */
package com.pelnelio.enstar.Usage.controller;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.activity.Usage.UsageGreenButtonWithMeterActivity;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;

public class UsageMainScreenActivity extends BaseActivity implements View.OnClickListener {

    FragmentManager manager = getSupportFragmentManager();
    FragmentTransaction transaction;
    TextView tv_back, tv_modulename;
    private Context mContext;
    GlobalAccess globalvariables;

    ScmDBHelper DBNew = null;
    /**
     * viewtype holds the saved landscape-graph preference; selectedmetertype stays empty unless an
     * account in arrayuserproperty matches the default account number.
     */
    String languageCode, viewtype = "", selectedmetertype = "";
    SharedprefStorage sharedpref;
    int visiblemodulecount = 0;
    /**
     * Last module launched: 0 power, 1 water, 2 gas, 3 solar; opening the green button screen
     * leaves it unchanged.
     */
    int flagSelectedModule = 0;
    /**
     * Request code under which onActivityResult reads speech recognition results.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    public String selectedMeterNumber = "";
    public Boolean isSolarEnable = false;
    public Boolean isGreenButtonEnable = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usage);

        // sharedpref and globalvariables are set here and read again by the account lookup at the
        // end of onCreate.
        try {
            mContext = this;
            globalvariables = (GlobalAccess) getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(this);
            DBNew = ScmDBHelper.getInstance(UsageMainScreenActivity.this);
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            viewtype = sharedpref.loadPreferences(Constant.Companion.getLANDSCAPE_GRAPH_KEY());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            tv_modulename = (TextView) findViewById(R.id.tv_modulename);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            tv_back = (TextView) findViewById(R.id.tv_back);
            setMicroPhone();
            tv_modulename.setText(getDBNew().getControlText(getString(R.string.Usage_USAGE), getLanguageCode()));

            SetHideShow();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // replace keeps a single UsageMainFragment in the container under tag "Usage_Fragment".
        // Only Resources.NotFoundException is caught, so any other exception from the transaction
        // leaves onCreate.
        try {
            transaction = manager.beginTransaction();
            transaction.replace(R.id.li_fragmentlayout, new UsageMainFragment(), "Usage_Fragment");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.commit();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        ViewGroup vg = null;
        try{
            // Checks every property and keeps the meter type of the last one whose account number
            // equals the default account, ignoring case; with no match selectedmetertype keeps its
            // initial value.
            String selectedAccount = sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());
            if (globalvariables.arrayuserproperty.size() > 0) {
                for (int i = 0; i < globalvariables.arrayuserproperty.size(); i++) {
                    if (globalvariables.arrayuserproperty.get(i).getAccountNumber().equalsIgnoreCase(selectedAccount)) {
                        selectedmetertype = globalvariables.arrayuserproperty.get(i).getMeterType();
                    }
                }
            }
            vg = (ViewGroup) findViewById(android.R.id.content);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Outside the try, so it runs even when the lookup fails, in which case vg is still null.
        globalvariables.findAlltexts(vg);
    }

    /**
     * Counts modules by the same rules the fragment uses for its cards but draws nothing: water,
     * power, solar and gas each need the database flag and their meter code. isGreenButtonEnable
     * depends only on the green-button flag. Both Boolean flags are only ever set to true here.
     */
    private void SetHideShow() {
        try {
            visiblemodulecount = 0;

            if (isModuleShowInDB("Water") && isModuleAvailableInMeterType("W")) {
                visiblemodulecount++;
            }

            if (isModuleShowInDB("Power") && isModuleAvailableInMeterType("E")) {
                visiblemodulecount++;
            }

            if (isModuleShowInDB("Solar") && isModuleAvailableInMeterType("PV")) {
                visiblemodulecount++;
                isSolarEnable = true;
            }

            if (isModuleShowInDB("Gas") && isModuleAvailableInMeterType("G")) {
                visiblemodulecount++;
            }
            if (isModuleShowInDB("Usage.IsGreenButton")) {
                isGreenButtonEnable = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True means the module is shown: every caller treats true from isFeatureShown as visible.
     */
    private boolean isModuleShowInDB(String moduleValue) {
        return getDBNew().isFeatureShown(moduleValue);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setComponent(this);
    }

    @Override
    public void onClick(View v) {
        try {
            if (v == tv_back) {
                onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onUsage_Water() {
        try {

            // flagSelectedModule is set before startActivity here and in onUsage_Solar but after
            // it in onUsage_Power and onUsage_Gas, so a launch that throws keeps the old value
            // only for power and gas.
            flagSelectedModule = 1;
            Intent intent = new Intent(UsageMainScreenActivity.this, UsageGraphActivity.class);
            // Module names are sent as "Water", "Power", "gas" and "solar"; UsageGraphActivity
            // receives these exact strings.
            intent.putExtra("module", "Water");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onUsage_Power() {
        try {

            Intent intent = new Intent(UsageMainScreenActivity.this, UsageGraphActivity.class);
            intent.putExtra("module", "Power");
            startActivity(intent);
            flagSelectedModule = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onUsage_Gas() {
        try {

            Intent intent = new Intent(UsageMainScreenActivity.this, UsageGraphActivity.class);
            intent.putExtra("module", "gas");
            startActivity(intent);
            flagSelectedModule = 2;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onUsage_Solar() {
        flagSelectedModule = 3;
        try {

            Intent intent = new Intent(UsageMainScreenActivity.this, UsageGraphActivity.class);
            intent.putExtra("module", "solar");
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onUsage_Green() {
        try {
            // Starts the green button screen with no extras.
            Intent intent = new Intent(UsageMainScreenActivity.this, UsageGreenButtonWithMeterActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        // Back always finishes this activity, whatever fragment it shows.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Voice command: open the module named in the recognized speech
            case REQ_CODE_SPEECH_INPUT: {
                // Cancelled results and a null intent are ignored.
                if (resultCode == RESULT_OK && null != data) {

                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    String text = result.get(0);
                    // Lowercasing lets each keyword test below match speech spoken in any case.
                    // Tests run in order and the first match wins, so "gas and power" opens gas.
                    // Water, gas and power also need their database flag and meter code, while
                    // solar needs only its flag. "back" closes the screen, and any other text goes
                    // to commonspeech.
                    text = text.toLowerCase();
                    if (isWateriInSpeech(text) &&
                            isModuleShowInDB("Water") &&
                            isModuleAvailableInMeterType("W")) {
                        onUsage_Water();
                    } else if (text.contains("gas") && isModuleShowInDB("Gas") && Constant.Companion.getMeterTypeHideShow(getMeterTypeHideShow(), "G")) {
                        onUsage_Gas();
                    } else if (text.contains("solar") && isModuleShowInDB("Solar")) {
                        onUsage_Solar();
                    } else if (text.contains("power") && isModuleShowInDB("Power") && Constant.Companion.getMeterTypeHideShow(getMeterTypeHideShow(), "E")) {
                        onUsage_Power();
                    } else if ((DBNew.isFeatureShown("Power") && DBNew.isFeatureShown("Usage.IsGreenButton") && text.contains("green button")) || text.contains("green data")) {
                        onUsage_Green();
                    } else if (text.contains("back")) {
                        onBackPressed();
                    } else {
                        commonspeech(text);
                    }
                }
                break;
            }

        }
    }


    /**
     * Expects lowercase text; onActivityResult lowercases it before calling.
     */
    private boolean isWateriInSpeech(String text) {
        return text.contains("water");
    }

    private Boolean isModuleAvailableInMeterType(String modulename) {
        return Constant.Companion.getMeterTypeHideShow(getMeterTypeHideShow(), modulename);
    }

    /**
     * Returns false for an empty string or the text "null" in any case, true otherwise; s must not
     * be null.
     */
    public boolean nullCheckString(String s) {
        if (!s.equalsIgnoreCase("") && !s.equalsIgnoreCase("null"))
            return true;
        else
            return false;
    }
}
