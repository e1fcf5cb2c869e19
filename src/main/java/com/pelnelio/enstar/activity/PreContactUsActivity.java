/*
 * Pre-login contact-us screen. It loads the home fragment into the content container and reacts to
 * that fragment's callbacks by opening a smart form, a service-request form or the
 * payment-location screen. Voice results from the microphone arrive in onActivityResult and become
 * clicks on the same fragment's rows, so a spoken command behaves like tapping that row. The home
 * fragment is looked up by its simple class name, and pressing back on it finishes the activity.
 */
package com.pelnelio.enstar.activity;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnelio.enstar.Login.controller.PaymentLocationActivity;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.fragments.Prelogin_ContactUs_Home;
import com.pelnelio.enstar.fragments.smartforms.SmartFormFragment;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.FragmentManagerSCM;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;
import java.util.Locale;

import com.google.android.gms.common.GooglePlayServicesUtil;

public class PreContactUsActivity extends BaseActivity implements Prelogin_ContactUs_Home.Prelogin_ContactUs_Home_Listener {
    GlobalAccess globalvariables;
    ScmDBHelper DBNew = null;
    SharedprefStorage sharedpref;
    FragmentManagerSCM fragmentManagerSCM;
    String languageCode;
    TextView tv_modulename, tv_back, tv_editmode;
    RelativeLayout rel_bottombar, rel_topbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prelogin_comman);
        try {
            globalvariables = (GlobalAccess) getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(PreContactUsActivity.this);
            DBNew = ScmDBHelper.getInstance(this);
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            setMicroPhone();
            // Any failure during setup, including inside initalize, is caught and printed, which
            // leaves the screen only partly set up.
            initalize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initalize() {
        tv_modulename = findViewById(R.id.tv_modulename);
        tv_back = findViewById(R.id.tv_back);
        fragmentManagerSCM = new FragmentManagerSCM(PreContactUsActivity.this, R.id.li_fragmentlayout);
        rel_topbar = (RelativeLayout) findViewById(R.id.rel_topbar);
        rel_bottombar = (RelativeLayout) findViewById(R.id.rel_bottombar);
        tv_back.setOnClickListener(backClick);
        // The title text comes from the database by control key and the stored language code, so
        // it follows the user's language setting.
        tv_modulename.setText(getDBNew().getControlText("ML_CONNECTMEMaster_Anchor_ContactUs", getLanguageCode()));
        // The lookup in onActivityResult uses the class's simple name, which matches the strings
        // passed here.
        fragmentManagerSCM.replaceFragment(new Prelogin_ContactUs_Home(), null, "Prelogin_ContactUs_Home", Prelogin_ContactUs_Home.class.getSimpleName());
        rel_topbar.setVisibility(View.VISIBLE);
        rel_bottombar.setVisibility(View.GONE);
    }


    private View.OnClickListener backClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK && null != data) {
            try {
                Prelogin_ContactUs_Home fg = (Prelogin_ContactUs_Home) getSupportFragmentManager().findFragmentByTag(Prelogin_ContactUs_Home.class.getSimpleName());
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // Lowercasing with Locale.ENGLISH makes the phrase matching independent of the
                // device locale, since some locales lowercase letters such as "I" differently.
                String voiceEngMessage = (result.get(0)).toLowerCase(Locale.ENGLISH);
                // Commands are tested in order and the first phrase found wins, so "payment
                // location for customer support" clicks customer support. Results are ignored
                // while the home fragment is not visible. An empty result list throws on get(0),
                // and the empty catch drops it.
                if (fg != null && fg.isVisible()) {
                    if (voiceEngMessage.contains("customer support"))
                        fg.ll_customer_support.performClick();
                    else if (voiceEngMessage.contains("service request"))
                        fg.ll_service_request.performClick();
                    else if (voiceEngMessage.contains("payment location"))
                        fg.ll_payment_location.performClick();
                    else if (voiceEngMessage.contains("back"))
                        onBackPressed();
                    else
                        Toast.makeText(PreContactUsActivity.this, Constant.Companion.getNO_MATCHES_FOUND() + result.get(0), Toast.LENGTH_SHORT).show();


                }

            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Only the fragment currently in the container is checked. On the home fragment, back
            // closes the activity; on any other, the default back handling runs, which pops the
            // fragment back stack first if it has entries.
            if (this.getSupportFragmentManager().findFragmentById(R.id.li_fragmentlayout) instanceof Prelogin_ContactUs_Home) {
                finish();
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onPrelogin_contactUs_customerSupport_selected(int position, String page) {
        try {
            Bundle bundle = null;
            // The page label is compared, ignoring case, with the localized report-outage text.
            // Only on a match are subject and topic prefilled; otherwise a null bundle opens the
            // form with no presets.
            if (page.equalsIgnoreCase(getDBNew().getControlText(getString(R.string.ConnectMe_ReportOutage), getLanguageCode()))) {
                bundle = new Bundle();
                bundle.putString("subject", getDBNew().getControlText(getString(R.string.Outage_Report_Outage), getLanguageCode()));
                bundle.putString("topic", getDBNew().getControlText(getString(R.string.ConnectMe_OutageNotification), getLanguageCode()));
            }
            SmartFormActivity.startSmartFormActivity(this, SmartFormFragment.Module.CONNECT_ME, bundle, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPreLogin_Report_Water_Waste() {
        try {
            Bundle bundle = new Bundle();
            // Opens the same connect-me form as customer support, but with a fixed TopicType value
            // in place of a subject and topic.
            bundle.putString("TopicType", "1");
            SmartFormActivity.startSmartFormActivity(this, SmartFormFragment.Module.CONNECT_ME, bundle, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrelogin_contactUs_servicesRequest_selected(int position) {
        try {
            // Uses the overload without a bundle, so the service form starts with no preset
            // fields.
            SmartFormActivity.startSmartFormActivity(this, SmartFormFragment.Module.SERVICE, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrelogin_contactUs_paymentLocation_selected(int position) {
        try {
            // Declared final because the Update button's listener below reuses it to build the
            // resolution intent.
            final int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(PreContactUsActivity.this);
            // 0: Play services available, 2: Play services update required
            if (status == 0) {
                Intent intent = new Intent(PreContactUsActivity.this, PaymentLocationActivity.class);
                intent.putExtra("prelogin", true);
                startActivity(intent);
            } else if (status == 2) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(PreContactUsActivity.this);
                dialog.setTitle("Update Google Play services");
                // The dialog cannot be dismissed with back or a tap outside it, so the user has to
                // pick a button. The positive button, labelled Cancel, only closes the dialog. The
                // negative button, labelled Update, sends the Play services resolution intent.
                dialog.setMessage("SCM won't run unless you update Google Play services.")
                        .setCancelable(false)
                        .setPositiveButton("Cancel",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                })
                        .setNegativeButton("Update",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        try {
                                            // The request code passed is 0, and a cancelled
                                            // PendingIntent is only logged.
                                            GooglePlayServicesUtil.getErrorPendingIntent(status, PreContactUsActivity.this, 0).send();
                                        } catch (PendingIntent.CanceledException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                AlertDialog alert = dialog.create();
                alert.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
