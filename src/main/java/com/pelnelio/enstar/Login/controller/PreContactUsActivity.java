/*
 * Runs the pre-login contact-us screen. onCreate loads the shared app objects and the saved
 * language code, then initalize sets up the top bar and puts the home fragment into the fragment
 * container. The home fragment reports each choice through the listener callbacks here, which open
 * a web page, a smart form, the service request screen or the payment location screen. Voice
 * results come back through onActivityResult, where spoken phrases are turned into clicks on the
 * home fragment's rows. Back closes the activity only while the home fragment is the one shown.
 */
package com.pelnelio.enstar.Login.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.activity.SmartFormActivity;
import com.pelnelio.enstar.fragments.Prelogin_ContactUs_Home;
import com.pelnelio.enstar.fragments.smartforms.SmartFormFragment;
import com.pelnelio.enstar.service_tracking.controller.PreloginServiceRequestActivity;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.FragmentManagerSCM;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;
import java.util.Locale;

import com.google.android.gms.common.GooglePlayServicesUtil;

public class PreContactUsActivity extends BaseActivity implements Prelogin_ContactUs_Home.Prelogin_ContactUs_Home_Listener
{
    TextView tv_modulename, tv_back;
    FragmentManagerSCM fragmentManagerSCM;

    String languageCode;
    GlobalAccess globalvariables;
    SharedprefStorage sharedpref;
    ScmDBHelper DBNew = null;
    RelativeLayout rel_topbar, rel_bottombar;
    TextView tv_editmode;
    /**
     * Sends the top-bar back button through onBackPressed, so it follows the same fragment-aware
     * rule as the system back key.
     */
    private View.OnClickListener backClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View arg0)
        {
            onBackPressed();
        }
    };

    /**
     * Must run after setContentView, because every findViewById here depends on the inflated
     * layout; the title text is looked up in the database by control key and language.
     */
    private void initalize()
    {
        tv_modulename = (TextView) findViewById(R.id.tv_modulename);
        tv_back = (TextView) findViewById(R.id.tv_back);
        fragmentManagerSCM = new FragmentManagerSCM(PreContactUsActivity.this, R.id.li_fragmentlayout);

        rel_topbar = (RelativeLayout) findViewById(R.id.rel_topbar);
        rel_bottombar = (RelativeLayout) findViewById(R.id.rel_bottombar);

        tv_back.setOnClickListener(backClick);

        tv_modulename.setText(getDBNew().getControlText("ML_CONNECTMEMaster_Anchor_ContactUs", getLanguageCode()));

        // The tag is the fragment's simple class name; onActivityResult uses the same tag with
        // findFragmentByTag, so the two must stay in step.
        fragmentManagerSCM.replaceFragment(new Prelogin_ContactUs_Home(), null, Prelogin_ContactUs_Home.class.getSimpleName(), Prelogin_ContactUs_Home.class.getSimpleName());
        rel_topbar.setVisibility(View.VISIBLE);
        // Only the top bar is shown on this screen; the bottom bar is hidden.
        rel_bottombar.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 100 with an OK result and non-null data is handled; every other result
        // gets only the parent class handling.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && null != data)
        {
            try {
                Prelogin_ContactUs_Home prelogin_contactUs_home = (Prelogin_ContactUs_Home) getSupportFragmentManager().findFragmentByTag(Prelogin_ContactUs_Home.class.getSimpleName());
                ArrayList<String> thingsYouSaid = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // Only the first recognition result is used, lowercased with the English locale so
                // matching ignores case; a null or empty result list throws and is silently
                // swallowed by the catch below.
                String spokenString = thingsYouSaid.get(0).toLowerCase(Locale.ENGLISH);
                // If the home fragment is missing or not visible, for example after another
                // fragment replaced it, the spoken phrase is dropped without any message.
                if (prelogin_contactUs_home != null && prelogin_contactUs_home.isVisible()) {
                    // The checks run in order and the first match wins. For example, "Open Service
                    // Request" becomes "open service request", fails the first test, matches
                    // "service request", and clicks that row as if the user had tapped it.
                    if (spokenString.contains("customer support")) {
                        prelogin_contactUs_home.ll_customer_support.performClick();
                    } else if (spokenString.contains("service request")) {
                        prelogin_contactUs_home.ll_service_request.performClick();
                    } else if (spokenString.contains("payment location")) {
                        prelogin_contactUs_home.ll_payment_location.performClick();
                    } else if (spokenString.contains("back")) {
                        onBackPressed();
                    } else {
                        // The no-match message is followed by the original first result, not the
                        // lowercased copy.
                        Toast.makeText(PreContactUsActivity.this, Constant.Companion.getNO_MATCHES_FOUND() + thingsYouSaid.get(0), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            catch(Exception e)
            {}
        }
    }

    @Override
    public void onBackPressed()
    {
        try
        {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.li_fragmentlayout);

            // The home fragment is the root of this screen, so back finishes the activity instead
            // of leaving an empty container; any other fragment uses the parent class's back
            // handling.
            if (fragment instanceof Prelogin_ContactUs_Home)
            {
                finish();
            }
            else
            {
                super.onBackPressed();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before initalize looks up views.
        setContentView((R.layout.activity_prelogin_comman));

        try
        {
            // The cast assumes the application object is a GlobalAccess; if the cast or any later
            // step throws, the catch skips initalize and the screen stays unset.
            globalvariables = (GlobalAccess) getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(PreContactUsActivity.this);
            DBNew = ScmDBHelper.getInstance(PreContactUsActivity.this);

            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            setMicroPhone();

            initalize();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onPreLogin_Report_Water_Waste()
    {
        try
        {
            // TopicType "1" is passed to the smart form in a bundle for the CONNECT_ME module.
            Bundle bundle = new Bundle();
            bundle.putString("TopicType", "1");
            SmartFormActivity.startSmartFormActivity(PreContactUsActivity.this, SmartFormFragment.Module.CONNECT_ME,bundle,true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrelogin_contactUs_customerSupport_selected(int position, String selectedItem)
    {
        try
        {
            // Opens the contact URL in whatever app handles ACTION_VIEW; if no app can, the
            // exception is caught and only logged.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.Companion.getPRE_CONTACT_US_URL())));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrelogin_contactUs_paymentLocation_selected(int position)
    {
        try
        {
            // Only statuses 0 and 2 are handled; any other result from the Play services check
            // does nothing when the row is chosen.
            int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(PreContactUsActivity.this);

            // 0: Play services available
            if (status == 0)
            {
                    Intent intent = new Intent(PreContactUsActivity.this, PaymentLocationActivity.class);
                    // Marks the payment location screen as opened from the pre-login flow.
                    intent.putExtra("prelogin", true);
                    startActivity(intent);

            }
            // 2: Play services need an update
            else if (status == 2)
            {
                // The dialog cannot be cancelled, so the user has to pick a button; Cancel sits on
                // the positive button and Update on the negative button.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(PreContactUsActivity.this);
                alertDialog.setTitle("Update Google Play services");
                alertDialog.setMessage("SCM won't run unless you update Google Play services.")
                        .setCancelable(false)
                        .setPositiveButton("Cancel",
                                new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        dialog.dismiss();
                                    }
                                })
                        .setNegativeButton("Update",
                                new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        try
                                        {
                                            // Uses the same status value to ask Play services for
                                            // its fix-up intent and sends it; a cancelled intent
                                            // is only logged.
                                            PendingIntent pendingIntent = GooglePlayServicesUtil.getErrorPendingIntent(status, PreContactUsActivity.this, 0);
                                            pendingIntent.send();
                                        }
                                        catch (PendingIntent.CanceledException e)
                                        {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                AlertDialog alert = alertDialog.create();
                alert.show();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrelogin_contactUs_servicesRequest_selected(int position)
    {
        try
        {
            // Opens the pre-login service request screen with no extras.
            Intent intent = new Intent(PreContactUsActivity.this, PreloginServiceRequestActivity.class);
            startActivity(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
