/*
 * Hosts the Compare menu: it loads the language and meter-type settings, counts how many of Water,
 * Power and Gas are enabled, and shows Compare_Fragment in li_fragmentlayout under the tag
 * "Compare_Fragment". The fragment calls back through Compare_Fragment_Listener, and each callback
 * starts CompareSpendingActivity with a "TabSelected" extra naming the utility. Speech results
 * with request code 100 are matched against the same utility names and checks. The back key uses
 * the fragment's visibility and the module count to decide whether to finish.
 */
package com.pelnelio.enstar.Compare.controller;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;
import java.util.List;

public class CompareSpending_Screen extends BaseActivity implements View.OnClickListener, Compare_Fragment.Compare_Fragment_Listener {

    private String languageCode;
    private SharedprefStorage sharedpref;
    FragmentTransaction transaction;
    /**
     * Set while the activity is being constructed, before onCreate; it is used for the initial
     * transaction and for the tag lookup in onBackPressed.
     */
    FragmentManager manager = getFragmentManager();
    private TextView tv_modulename;
    TextView tv_back;

    private GlobalAccess globalvariables;

    private ScmDBHelper DBNew = null;

    /**
     * Parsed from the stored meter-type preference; each utility is enabled only when this list
     * passes the check for its code, "W", "E" or "G".
     */
    List<String> meterTypeHideShow = null;


    public static int tabselected;


    /**
     * Number of enabled utilities; onBackPressed finishes the activity when it is exactly 1.
     */
    int modulecount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because initialize looks up views in it.
        setUI();
        initialize();
    }

    private void setUI() {
        try {
            setContentView(R.layout.activity_postlogin);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initialize() {
        try {
            globalvariables = (GlobalAccess) getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(CompareSpending_Screen.this);
            DBNew = ScmDBHelper.getInstance(CompareSpending_Screen.this);
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());

            meterTypeHideShow = Constant.Companion.convertStringToArrayList(sharedpref.loadPreferences(Constant.Companion.getMeterType()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            tv_modulename = findViewById(R.id.tv_modulename);
            setTv_editmode((TextView) findViewById(R.id.tv_editmode));
            tv_back = findViewById(R.id.tv_back);
            setMicroPhone();
            tv_modulename.setText(DBNew.getControlText(getString(R.string.Compare), languageCode));

            // A utility counts only when its feature is shown in the database and its meter code
            // passes the preference check; for example, with Water and Gas enabled and Power's
            // code absent, modulecount ends at 2.
            if (DBNew.isFeatureShown("Water") && Constant.Companion.getMeterTypeHideShow(meterTypeHideShow, "W")) {
                modulecount = modulecount + 1;
            }
            if (DBNew.isFeatureShown("Power") && Constant.Companion.getMeterTypeHideShow(meterTypeHideShow, "E")) {
                modulecount = modulecount + 1;
            }
            if (DBNew.isFeatureShown("Gas") && Constant.Companion.getMeterTypeHideShow(meterTypeHideShow, "G")) {
                modulecount = modulecount + 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The fragment is not added to the back stack; the tag is what onActivityResult and
            // onBackPressed use to find it.
            transaction = manager.beginTransaction();
            transaction.replace(R.id.li_fragmentlayout, new Compare_Fragment(), "Compare_Fragment");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.commit();
            View view = findViewById(android.R.id.content);
            globalvariables.findAlltexts((ViewGroup) view);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100: {
                if (resultCode == RESULT_OK && null != data) {
                    Compare_Fragment fragment = (Compare_Fragment) getFragmentManager().findFragmentByTag("Compare_Fragment");
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // EXTRA_RESULTS lists candidate transcriptions with the best match first, so
                    // only that one is used, lowercased for substring matching.
                    String spokenText = result.get(0).toLowerCase();
                    try {
                        if (fragment != null && fragment.isVisible()) {
                            // Keywords are tried in the order water, gas, power, back, and the
                            // first hit wins, so "gas or water" opens Water; each utility also
                            // needs the same enablement checks as the menu cards.
                            if (spokenText.contains("water") && DBNew.isFeatureShown("Water") && Constant.Companion.getMeterTypeHideShow(meterTypeHideShow, "W")) {
                                onCompare_Water();
                            } else if (spokenText.contains("gas") && DBNew.isFeatureShown("Gas") && Constant.Companion.getMeterTypeHideShow(meterTypeHideShow, "G")) {
                                onCompare_Gas();
                            } else if (spokenText.contains("power") && DBNew.isFeatureShown("Power") && Constant.Companion.getMeterTypeHideShow(meterTypeHideShow, "E")) {
                                onCompare_Power();
                            } else if (spokenText.contains("back")) {
                                onBackPressed();
                            } else {
                                commonspeech(spokenText);
                            }
                        } else {
                            // When the menu fragment is not visible, only "back" is handled here;
                            // any other phrase goes to commonspeech.
                            if (spokenText.contains("back")) {
                                onBackPressed();
                            } else {
                                commonspeech(spokenText);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            }

        }

    }

    protected void onResume() {
        super.onResume();
        try {
            setComponent(CompareSpending_Screen.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        try {
            // Back finishes the activity while the menu is visible or when only one utility is
            // enabled; otherwise it pops a fragment back stack entry, and with an empty stack it
            // falls back to the default behaviour.
            Compare_Fragment fragment = (Compare_Fragment) manager.findFragmentByTag("Compare_Fragment");
            if (fragment != null && fragment.isVisible()) {
                finish();
            } else if (modulecount == 1) {
                finish();
            } else if (getFragmentManager().getBackStackEntryCount() > 0) {
                getFragmentManager().popBackStack();
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {

        // Any view that uses this activity as its click listener acts as a back key.
        onBackPressed();
    }


    @Override
    public void onCompare_Gas() {
        try {
            // Each onCompare_ method starts CompareSpendingActivity with "TabSelected" set to the
            // utility's name; this activity is not finished here.
            Intent i = new Intent(CompareSpending_Screen.this, CompareSpendingActivity.class);
            i.putExtra("TabSelected", "Gas");
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCompare_Power() {
        try {

            Intent i = new Intent(CompareSpending_Screen.this, CompareSpendingActivity.class);
            i.putExtra("TabSelected", "Power");
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCompare_Water() {
        try {

            Intent i = new Intent(CompareSpending_Screen.this, CompareSpendingActivity.class);
            i.putExtra("TabSelected", "Water");
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
