/*
 * Hosts the pre-login pay-bill flow, showing one step fragment at a time in li_fragmentlayout
 * through FragmentManagerSCM. The flow starts at Prelogin_paybill_step1_new. Each step's listener
 * callback packs that step's data into a Bundle and replaces the current fragment with the next
 * step, keeping the top bar shown and the bottom bar hidden. Back, from the system or from
 * tv_back, finishes the activity on the first step and otherwise uses the default back handling.
 * Speech results arriving in onActivityResult are matched against keywords and passed on as
 * actions to whichever step fragment is visible.
 */
package com.pelnelio.enstar.Billing.controller;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pelnelio.enstar.Billing.model.data.DataItem;
import com.pelnelio.enstar.Billing.model.data.Result;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.dataset.Dataset_prelogin_paybill_step1;
import com.pelnelio.enstar.dataset.PreloginPaybilldataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.FragmentManagerSCM;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Prelogin_Paybill_agreement casts its host to its listener in onAttach and throws if the cast
 * fails, so this class must keep implementing that interface.
 */
public class PreBillingActivity extends BaseActivity implements Prelogin_paybill_step1.Fragment_prelogin_step1_Listener, Prelogin_Paybill_agreement.Prelogin_Paybill_agreement_Listener, Prelogin_paybill_step1_new.Fragment_prelogin_step1_new_Listener, Prelogin_Paybill_step2.Prelogin_Paybill_step2_Fragment_Listener {

    public FragmentManagerSCM fragmentManagerSCM;
    GlobalAccess globalvariables;
    TextView tv_modulename;
    TextView tv_editmode,tv_back;
    RelativeLayout rel_topbar,rel_bottombar;
    SharedprefStorage sharedpref;
    ScmDBHelper DBNew = null;
    String languageCode;
    /**
     * Public and null until onPreLogin_PayBill_step2 creates the Step3 instance; after that it
     * holds the instance shown.
     */
    public Prelogin_Paybill_Step3 prelogin_paybill_step3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prelogin_comman);
        // Setup failures are only logged, so initalize still runs and the screen still appears.
        try {
            globalvariables = (GlobalAccess) getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(this);
            DBNew = ScmDBHelper.getInstance(this);
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            setMicroPhone();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs after setContentView because initalize looks up views in that layout.
        initalize();
    }

    private void initalize() {
        tv_modulename = (TextView) findViewById(R.id.tv_modulename);
        tv_back=(TextView)findViewById(R.id.tv_back);
        // Steps are placed into li_fragmentlayout, the same container onBackPressed inspects.
        fragmentManagerSCM = new FragmentManagerSCM(this, R.id.li_fragmentlayout);
        rel_topbar=findViewById(R.id.rel_topbar);
        rel_bottombar=findViewById(R.id.rel_bottombar);
        tv_back.setOnClickListener(backClick);
        tv_modulename.setText(getDBNew().getControlText("ML_BILLING_BTN_PayBill", getLanguageCode()));
        // Starting step of the flow; while it is showing, onBackPressed finishes the activity.
        fragmentManagerSCM.replaceFragment(new Prelogin_paybill_step1_new(), null, "Prelogin_paybill_step1_new", "Prelogin_paybill_step1_new");
        rel_topbar.setVisibility(View.VISIBLE);
        rel_bottombar.setVisibility(View.GONE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Voice command results from the speech recognizer
            if (requestCode == 100 && resultCode == RESULT_OK && null != data) {

                Prelogin_paybill_step1 prelogin_paybill_step1 = (Prelogin_paybill_step1) getSupportFragmentManager().findFragmentByTag("Prelogin_paybill_step1");
                Prelogin_Paybill_step2 prelogin_paybill_step2 = (Prelogin_Paybill_step2) getSupportFragmentManager().findFragmentByTag("Prelogin_Paybill_step2");
                Prelogin_Paybill_agreement prelogin_paybill_agreement = (Prelogin_Paybill_agreement) getSupportFragmentManager().findFragmentByTag("Prelogin_Paybill_agreement");
                ArrayList<String> text2 = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // Only the top result, index 0, is used. It is lowercased with an English locale
                // so the match against the lowercase keywords does not depend on the device
                // locale.
                String textplay = text2.get(0).toLowerCase(Locale.ENGLISH);
                // The screens are checked in the order step1, step2, agreement, and the first
                // visible one gets the command; within each, the keywords are tried in order.
                if (null != prelogin_paybill_step1 && prelogin_paybill_step1.isVisible()) {
                    if (textplay.contains("submit")) {
                        prelogin_paybill_step1.actionSubmit();
                    } else if (textplay.contains("cancel")) {
                        prelogin_paybill_step1.actionCancel();
                    } else if(textplay.contains("back")){
                        onBackPressed();
                    }
                    else {
                        // Unmatched speech is shown back to the user after the no-match prefix.
                        Toast.makeText(this, Constant.Companion.getNO_MATCHES_FOUND() + (text2.get(0)), Toast.LENGTH_SHORT).show();
                    }
                } else if (null != prelogin_paybill_step2 && prelogin_paybill_step2.isVisible()) {
                    if (textplay.contains("make payment")) {
                        prelogin_paybill_step2.actionMoveToPayBillScreenStep3();
                    } else if (textplay.contains("cancel")) {
                        prelogin_paybill_step2.actionCancel();
                    } else if(textplay.contains("back")){
                        onBackPressed();
                    }
                    else {
                        Toast.makeText(this, Constant.Companion.getNO_MATCHES_FOUND() + (text2.get(0)), Toast.LENGTH_SHORT).show();
                    }
                } else if (null != prelogin_paybill_agreement && prelogin_paybill_agreement.isVisible()) {
                    // "i disagree" does not contain "i agree", so it falls through to the cancel
                    // branch through "disagree".
                    if (textplay.contains("i agree")) {
                        prelogin_paybill_agreement.actionMakePayment();
                    } else if (textplay.contains("cancel") || textplay.contains("disagree")) {
                        prelogin_paybill_agreement.actionCancel();
                    }else if(textplay.contains("back")){
                        onBackPressed();
                    }
                    else {
                        Toast.makeText(this, Constant.Companion.getNO_MATCHES_FOUND() + (text2.get(0)), Toast.LENGTH_SHORT).show();
                    }
                }
            }

        } catch (Exception ex) {

        }
    }

    @Override
    public void onPreLogin_PayBill2(Dataset_prelogin_paybill_step1 dataset_prelogin_paybill_step1) {
        try {
            // Called when the agreement is accepted; unlike the other step callbacks, it calls
            // popUpBackStack before replacing the fragment.
            fragmentManagerSCM.popUpBackStack();
            Bundle bundle = new Bundle();
            // Stored under "data" as a Serializable here, while onPreLogin_PayBill_step1_new puts
            // a Parcelable Result under the same key for the same step2 fragment.
            bundle.putSerializable("data", dataset_prelogin_paybill_step1);
            fragmentManagerSCM.replaceFragment(new Prelogin_Paybill_step2(), bundle, "Prelogin_Paybill_step2", "Prelogin_Paybill_step2");
            rel_topbar.setVisibility(View.VISIBLE);
            rel_bottombar.setVisibility(View.GONE);
        }catch (Exception ex){
            ex.printStackTrace();    }
    }

    @Override
    public void onPreLogin_PayBillAgreement(Dataset_prelogin_paybill_step1 dataset_prelogin_paybill_step1) {
        try {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", dataset_prelogin_paybill_step1);
            fragmentManagerSCM.replaceFragment(new Prelogin_Paybill_agreement(), bundle, "Prelogin_Paybill_agreement", "Prelogin_Paybill_agreement");
            rel_topbar.setVisibility(View.VISIBLE);
            rel_bottombar.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();    }
    }

    @Override
    public void onPreLogin_PayBillCancel() {
        // Cancel goes through onBackPressed, so on the first step it finishes the activity.
        onBackPressed();
    }



    private View.OnClickListener backClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    @Override
    public void onBackPressed() {
        try {
            // Looks at whatever fragment is currently in li_fragmentlayout, regardless of its tag.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.li_fragmentlayout);
            if (fragment instanceof Prelogin_paybill_step1_new) {
               finish();
            } else {
                super.onBackPressed();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onPreLogin_PayBill_step1_new(Result prelogindataset) {
        try {
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", prelogindataset);
            fragmentManagerSCM.replaceFragment(new Prelogin_Paybill_step2(), bundle, "Prelogin_Paybill_step2", "Prelogin_Paybill_step2");
            rel_topbar.setVisibility(View.VISIBLE);
            rel_bottombar.setVisibility(View.GONE);
        }catch (Exception ex){
            ex.printStackTrace();    }
    }

    @Override
    public void onPreLogin_PayBill_step2(ArrayList<PreloginPaybilldataset> prelogindataset, ArrayList<DataItem> prepaymentdataset) {

        try {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", prelogindataset);
            bundle.putParcelableArrayList("PREPAYMENTDATA", prepaymentdataset);
            // The new instance is stored in the public field before it is shown.
            prelogin_paybill_step3 = new Prelogin_Paybill_Step3();
            fragmentManagerSCM.replaceFragment(prelogin_paybill_step3, bundle, "Prelogin_Paybill_Step3", "Prelogin_Paybill_Step3");
            rel_topbar.setVisibility(View.VISIBLE);
            rel_bottombar.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
