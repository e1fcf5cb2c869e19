/*
 * Hosts the notification preference screen. onCreate inflates the layout, sets up the shared
 * services and views, and takes the header title from a database text lookup. On a fresh start it
 * adds the main preference fragment into the container under the tag
 * "Notification_Preference_Fragment". Back navigation, from the system key or the back label,
 * checks which fragment currently fills the container. The main fragment closes the activity; the
 * dynamic settings fragment or the budget-limit fragment is removed and the main fragment is shown
 * again. The tags used when fragments are added must match the tags onBackPressed looks up.
 */
package com.pelnelio.enstar.sidedrawer.notificationpreference.controller;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.dataset.Notification_Preference_DataSet;
import com.pelnelio.enstar.fragments.Setting_Budgetlimit_Fragment;
import com.pelnelio.enstar.fragments.Setting_Notifications_Fragment;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;

public class Notification_Prefernce_Activity extends BaseActivity implements View.OnClickListener, Setting_Notifications_Fragment.Fragment_Setting_Notifications_Listener {

    private TextView tv_modulename, tv_editmode, tv_back;
    private String languageCode;
    /**
     * These are public and start as empty strings rather than null, so reading them before
     * anything assigns them gives "" and not a NullPointerException.
     */
    public String defaultMobileNumber = "", defaultEmailID = "", defaultMobileType = "";
    private GlobalAccess globalvariables;
    private SharedprefStorage sharedpref;
    private ScmDBHelper DBNew = null;

    /**
     * This is fetched when the activity object is constructed, before onCreate runs. onCreate
     * later uses it for the first fragment transaction.
     */
    private FragmentManager manager = getSupportFragmentManager();
    private FragmentTransaction transaction;

    // Notification pref arrays
    public ArrayList<Notification_Preference_DataSet> nPrefOutageAL, nPrefBillingAL, nPrefDrAL, nPrefBudgetAL, nPrefHUsageAL, nPrefConnectMeAL, nPrefServiceAL, nPrefSLeakAlertAL;
    /**
     * These are the channel keys, plus SERVICE, which is also one of the categories below.
     */
    public static final String EMAIL = "EMAIL", TEXT = "TEXT", PUSH = "PUSH", IVR = "IVR", SERVICE = "SERVICE";
    /**
     * These are category keys. With HIGHUSAGE, LEAKALERT, CONNECTME and SERVICE they make the same
     * eight categories that PreferenceMainDataset keeps as separate lists.
     */
    public static final String BUDGET = "BUDGET", OUTAGE = "OUTAGE", DR = "DR", BILLING = "BILLING", BUDGET_LIMIT = "BUDGET_LIMIT";
    public static final String HIGHUSAGE = "HIGHUSAGE", LEAKALERT = "LEAKALERT", CONNECTME = "CONNECTME";

    private RelativeLayout li_fragmentlayout;

    /**
     * The back label gets this activity as its click listener, so a tap goes through onClick and
     * into onBackPressed.
     */
    private void initViews() {
        li_fragmentlayout = findViewById(R.id.li_fragmentlayout);
        tv_modulename = findViewById(R.id.tv_modulename);
        tv_editmode = findViewById(R.id.tv_editmode);
        tv_back = findViewById(R.id.tv_back_seven);
        tv_back.setOnClickListener(this);
    }

    /**
     * This must run after setContentView, because findAlltexts walks the inflated content view.
     * The cast of the application context throws ClassCastException unless the Application class
     * is GlobalAccess, and onCreate catches that exception.
     */
    private void setDefaults() {
        globalvariables = (GlobalAccess) getApplicationContext();
        sharedpref = SharedprefStorage.getInstance(Notification_Prefernce_Activity.this);
        DBNew = ScmDBHelper.getInstance(this);
        languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
        setComponent(this);

        globalvariables.findAlltexts((ViewGroup) findViewById(android.R.id.content));
        setMicroPhone();

        Window window = getWindow();
        // With setFlags(flags, mask), any flag that is in the mask but not in the flags is
        // cleared. Here that turns FLAG_TRANSLUCENT_STATUS off and turns system-bar background
        // drawing on, which lets the status bar color below take effect.
        window.setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.apptheme_primary_color));
    }

    /**
     * super.onBackPressed() is never called, so the default back behaviour does not happen. If the
     * container holds none of the three fragment types, pressing back does nothing.
     */
    @Override
    public void onBackPressed() {
        try {
            Constant.Companion.keyboardhide(Notification_Prefernce_Activity.this);

            try {
                // This is looked up by the tag given in onCreate; the branches below show it again
                // after removing a child fragment.
                Notification_Preference_Fragment_New preferenceFragmentNew = (Notification_Preference_Fragment_New) getSupportFragmentManager().findFragmentByTag("Notification_Preference_Fragment");
                FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();

                // The choice depends on the fragment now in the container, not on the back stack.
                // That is why the child fragments are removed by hand rather than popped.
                Fragment currentFrag = getSupportFragmentManager().findFragmentById(R.id.li_fragmentlayout);
                if (currentFrag instanceof Notification_Preference_Fragment_New) {

                    // The main fragment is the root of the screen, so back from it leaves the
                    // activity.
                    finish();
                } else if (currentFrag instanceof NotificationPreferenceSettingDynamic) {
                    // The tag "NotificationPreferenceSettingDynamic" must match the tag used when
                    // this fragment was added. Otherwise the lookup finds nothing.
                    NotificationPreferenceSettingDynamic preferenceSettingDynamic = (NotificationPreferenceSettingDynamic) getSupportFragmentManager().findFragmentByTag("NotificationPreferenceSettingDynamic");
                    transaction2.show(preferenceFragmentNew);
                    transaction2.remove(preferenceSettingDynamic);
                    transaction2.commit();
                } else if (currentFrag instanceof Setting_Budgetlimit_Fragment) {
                    // The budget-limit fragment is looked up as "Budget_Fragment", not by its
                    // class name, so whatever adds it must use that same tag.
                    Setting_Budgetlimit_Fragment budgetFragment = (Setting_Budgetlimit_Fragment) getSupportFragmentManager().findFragmentByTag("Budget_Fragment");
                    transaction2.show(preferenceFragmentNew);
                    transaction2.remove(budgetFragment);
                    transaction2.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The view is compared by reference, so only the label bound in initViews triggers
            // back navigation.
            if (v == tv_back) {
                onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setDefaults runs before initViews. Exceptions from either one are only printed, and setup
     * continues with the views as they are.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_preference);
        try {
            setDefaults();
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }

        tv_editmode.setVisibility(View.GONE);
        // The title is fetched through getControlText, keyed by the Notification_text string and
        // the current language code.
        tv_modulename.setText(getDBNew().getControlText(getString(R.string.Notification_text), getLanguageCode()));

        // A restored activity gets its fragments back from the fragment manager. Adding only when
        // savedInstanceState is null keeps a second copy from stacking on top after rotation.
        if (savedInstanceState == null) try {
            transaction = manager.beginTransaction();
            Notification_Preference_Fragment_New preferenceFragmentNew = new Notification_Preference_Fragment_New();
            // This tag is the one onBackPressed uses to find the main fragment again.
            transaction.add(R.id.li_fragmentlayout, preferenceFragmentNew, "Notification_Preference_Fragment");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.commit();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        initBottomBar(17);
    }

    @Override
    public void onsetting_notificationtype_selected(String intent_from, boolean toggleemail, boolean toggletxt, String phone1, String email, boolean togglepush, boolean toggleivr, String phone2, String mobileType, boolean togglebillping, boolean toggleoutage, boolean toggledr, boolean togglebudgetalert, String startHours, String endHours, Boolean isQuietHours, Boolean isHighUsageEnabled, Boolean isLeakAlertEnabled, Boolean isConnectMeEnabled) {
    }
}
