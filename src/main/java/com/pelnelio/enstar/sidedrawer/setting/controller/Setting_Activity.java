/*
 * Hosts the settings list and the detail screens opened from it, all in one container. A detail
 * screen is added on top while Setting_fragment is hidden, and the whole step goes on the back
 * stack. Back or a selection pops it, which shows the settings again. Each listener callback packs
 * its values into a Bundle under fixed keys. The Bundle is handed to Setting_fragment before the
 * pop, so the key names here must match the ones Setting_fragment reads. All fragment work goes
 * through the one shared FragmentManager and finds the settings through the tag
 * "Setting_Fragment".
 */
package com.pelnelio.enstar.sidedrawer.setting.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.Setting_Customer_Carlist_Dataset;
import com.pelnelio.enstar.fragments.Setting_Carlist_Fragment;
import com.pelnelio.enstar.fragments.Setting_LanguageList_Fragment;
import com.pelnelio.enstar.fragments.Setting_Notifications_Fragment;
import com.pelnelio.enstar.fragments.Setting_Paymentconfig_Fragment;
import com.pelnelio.enstar.fragments.Setting_SelectWaterUnit;
import com.pelnelio.enstar.fragments.Setting_landscapegraph_fragment;
import com.pelnelio.enstar.fragments.Setting_usageconfig_detail_Fragment;
import com.pelnelio.enstar.sidedrawer.notificationpreference.controller.Notification_Prefernce_Activity;
import com.pelnelio.enstar.sidedrawer.setting.model.data.SettingDataSet;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.customviews.ModernBottomLayout;
import com.pelnelio.kotlin.BaseActivity;

import java.util.ArrayList;

/**
 * Settings screen. Setting_fragment (tag "Setting_Fragment") fetches the settings into
 * settingDataSetArrayList and stays underneath, hidden, while a detail screen (language, graph
 * view, notification channels …) is shown over it; the detail screen's choice comes back through
 * the listener methods here and is handed to Setting_fragment.setUIArguments.
 */
public class Setting_Activity extends BaseActivity implements View.OnClickListener,
        Setting_fragment.Setting_fragment_Listener,
        Setting_LanguageList_Fragment.Setting_language_fragment_Listener,
        Setting_landscapegraph_fragment.Setting_landscapegraph_fragment_Listener,
        Setting_Paymentconfig_Fragment.Setting_payment_fragment_Listener,
        Setting_usageconfig_detail_Fragment.Setting_usages_fragment_Listener,
        Setting_Carlist_Fragment.Setting_carlist_fragment_Listener,
        Setting_SelectWaterUnit.Setting_selectwaterunit_fragment_Listener,
        Setting_Notifications_Fragment.Fragment_Setting_Notifications_Listener {

    private static final String TAG = "Setting_Activity";
    /**
     * The settings of the account as fetched by Setting_fragment; the detail screens read their
     * lists (languages, cars …) from it.
     */
    public ArrayList<SettingDataSet> settingDataSetArrayList = new ArrayList<>();
    /**
     * The customer's electric vehicles shown in the settings list.
     */
    public ArrayList<Setting_Customer_Carlist_Dataset> ArrayEV = new ArrayList<>();
    TextView tv_back, tv_modulename, tv_editmode;
    LinearLayout li_fragmentlayout;
    /**
     * Fetched once when the activity is constructed and reused for every transaction, so all
     * lookups by tag use this same manager.
     */
    FragmentManager manager = getSupportFragmentManager();
    /**
     * Shared by every method and replaced on each beginTransaction. It is only meaningful until
     * its commit.
     */
    FragmentTransaction transaction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the window's features can no longer be changed
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_postlogin);
        try {
            tv_back = findViewById(R.id.tv_back);
            tv_modulename = findViewById(R.id.tv_modulename);
            tv_editmode = findViewById(R.id.tv_editmode);
            li_fragmentlayout = findViewById(R.id.li_fragmentlayout);
            tv_back.setOnClickListener(this);
            // The edit control in the shared header layout is never used on this screen.
            tv_editmode.setVisibility(View.GONE);
            tv_modulename.setText(getDBNew().getControlText(getString(R.string.Sliding_menu_Settings), getLanguageCode()));
            setMicroPhone();

            // Only on first creation. After a recreation the manager restores Setting_fragment
            // under its tag, and adding it again would put a second copy in the container.
            if (savedInstanceState == null) {
                transaction = manager.beginTransaction();
                transaction.replace(R.id.li_fragmentlayout, new Setting_fragment(), "Setting_Fragment");
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Kept outside the try, so the bottom bar is set up even if the header views could not be
        // wired.
        initBottomBar(ModernBottomLayout.BOTTOM_BAR_FOR_SETTING);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setComponent(this);
    }

    @Override
    public void onClick(View v) {
        // Only the header's back text is registered with this listener, so other views never reach
        // here.
        if (v == tv_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            Constant.Companion.keyboardhide(this);
            SLog.d(TAG, "back fragment count :" + manager.getBackStackEntryCount());
            // Only openDetail adds back stack entries, because Setting_fragment is placed without
            // one. A count of 0 means the settings themselves are showing and back closes the
            // activity. A count of 1 means one detail screen is open and it is closed instead.
            if (manager.getBackStackEntryCount() > 0) {
                closeDetail();
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Setting_fragment getSettingFragment() {
        // Returns null when no fragment with the tag is attached yet. Callers check for this
        // before using the result.
        return (Setting_fragment) manager.findFragmentByTag("Setting_Fragment");
    }

    /**
     * Shows the detail screen over the settings, which stay underneath (hidden) with their state.
     */
    private void openDetail(Fragment fragment, String tag) {
        try {
            Constant.Companion.keyboardhide(this);
            transaction = manager.beginTransaction();
            Setting_fragment settingFragment = getSettingFragment();
            if (settingFragment != null) {
                // Hidden rather than removed, so its view, scroll position and fetched data
                // survive while the detail screen is open.
                transaction.hide(settingFragment);
            }
            // add instead of replace keeps Setting_fragment in the container under the new screen.
            transaction.add(R.id.li_fragmentlayout, fragment, tag);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // Recording the hide and the add as one entry lets popBackStack undo both, removing
            // the detail screen and showing the settings again.
            transaction.addToBackStack(tag);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the detail screen and shows the settings again, with their rows enabled.
     */
    private void closeDetail() {
        Constant.Companion.keyboardhide(this);
        // popBackStack only schedules the pop. The settings rows below are re-enabled before the
        // detail screen has actually gone.
        manager.popBackStack();
        Setting_fragment settingFragment = getSettingFragment();
        if (settingFragment != null) {
            settingFragment.setlayoutEanbled();
        }
    }

    /**
     * Hands a detail screen's choice to the settings and goes back to them.
     */
    private void returnToSettings(Bundle bundle) {
        try {
            Setting_fragment settingFragment = getSettingFragment();
            if (settingFragment != null) {
                // Delivered before the pop, so the settings already hold the choice when they
                // become visible. If the settings cannot be found, the choice is dropped but the
                // detail screen still closes.
                settingFragment.setUIArguments(bundle);
            }
            closeDetail();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //region Setting_fragment_Listener
    @Override
    public void onSetting_language_selected(String languagecode) {
        Fragment fragment = new Setting_LanguageList_Fragment();
        Bundle args = new Bundle();
        // The language list reads the current code under this key to mark the selected row.
        args.putString("LANGUAGECODE", languagecode);
        fragment.setArguments(args);
        openDetail(fragment, "Setting_LanguageList_Fragment");
    }

    @Override
    public void onSetting_Landscapegraph_selected() {
        openDetail(new Setting_landscapegraph_fragment(), "Setting_landscapegraph_fragment");
    }

    @Override
    public void onSetting_notification_selected(String moduleName, boolean text, boolean email, boolean push, boolean ivr,
                                                String smsText, String emailText, String ivrText) {
        Fragment fragment = new Setting_Notifications_Fragment();
        Bundle args = new Bundle();
        args.putString("MODULENAME", moduleName);
        args.putBoolean("TEXT", text);
        args.putBoolean("EMAIL", email);
        args.putBoolean("PUSH", push);
        args.putBoolean("IVR", ivr);
        args.putString("SmsText", smsText);
        args.putString("EmailText", emailText);
        args.putString("IvrText", ivrText);
        fragment.setArguments(args);
        // The channel texts go out under "SmsText" and "IvrText" but come back under "TextNumber"
        // and "IVRText". Keep both sets of names in step with the fragments that read them.
        openDetail(fragment, "Setting_Notifications_Fragment");
    }

    @Override
    public void onSetting_carlist_selected() {
        openDetail(new Setting_Carlist_Fragment(), "Setting_Carlist_Fragment");
    }

    /**
     * Budget limits are kept with the notification preferences, which save them themselves.
     */
    @Override
    public void onSetting_budgetlimit_selected(String moduleName, boolean budget_fifty, boolean budget_seventyfive, boolean budget_ninety,
                                               String others) {
        // Opens a separate activity instead of a detail fragment, so nothing is put on the back
        // stack. The rows have to be re-enabled here because closeDetail never runs for this path.
        startActivity(new Intent(this, Notification_Prefernce_Activity.class));
        Setting_fragment settingFragment = getSettingFragment();
        if (settingFragment != null) {
            settingFragment.setlayoutEanbled();
        }
    }
    //endregion

    //region detail screens' listeners
    @Override
    public void onsetting_language_selected(int modulenumber, String languageCode) {
        Bundle bundle = new Bundle();
        // MODULETYPE tells Setting_fragment which row the returned value belongs to, and the
        // second key carries the value itself.
        bundle.putInt("MODULETYPE", modulenumber);
        bundle.putString("LANGUAGECODE", languageCode);
        returnToSettings(bundle);
    }

    @Override
    public void onsetting_landscapegraph_selected(String position) {
        Bundle bundle = new Bundle();
        // The graph choice comes back as a string under "viewtype" with no module number.
        bundle.putString("viewtype", position);
        returnToSettings(bundle);
    }

    @Override
    public void onsetting_payment_selected(int modulenumber, int paymentTypePosition) {
        Bundle bundle = new Bundle();
        bundle.putInt("MODULETYPE", modulenumber);
        // The payment screen returns the selected position, not a payment type name.
        bundle.putInt("PAYMENTVALUE", paymentTypePosition);
        returnToSettings(bundle);
    }

    @Override
    public void onsetting_usages_selected(int type, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("MODULETYPE", type);
        bundle.putInt("USAGESVALUE", position);
        returnToSettings(bundle);
    }

    @Override
    public void onsetting_carlist_selected(int modulenumber, ArrayList<Setting_Customer_Carlist_Dataset> selectedcarlist) {
        Bundle bundle = new Bundle();
        bundle.putInt("MODULETYPE", modulenumber);
        // Needs Setting_Customer_Carlist_Dataset to be Parcelable for this call to compile. The
        // list is passed as given to the settings.
        bundle.putParcelableArrayList("CARLIST", selectedcarlist);
        returnToSettings(bundle);
    }

    @Override
    public void onsetting_waterunittype_selected(boolean type1, boolean type2) {
        Bundle bundle = new Bundle();
        // Both unit flags are passed through as received, so the settings receive true, false or
        // both from the unit screen without any check.
        bundle.putBoolean("HCF", type1);
        bundle.putBoolean("GALLON", type2);
        returnToSettings(bundle);
    }

    /**
     * The notification screen edits one module's first set of channels (text, email, push, IVR);
     * the second set is not part of the settings form.
     */
    @Override
    public void onsetting_notificationtype_selected(String selectednotification, boolean text, boolean text1, String smsText, String smsText1,
                                                    boolean email, boolean email1, String emailText, String emailText1, boolean push, boolean push1,
                                                    boolean ivr, boolean ivr1, String ivrText, String ivrText1, Boolean textchanged, Boolean textchanged1,
                                                    Boolean ivrchanged, Boolean ivrchanged1) {
        Bundle bundle = new Bundle();
        bundle.putString("MODULENAME", selectednotification);
        bundle.putBoolean("TEXT", text);
        bundle.putBoolean("EMAIL", email);
        bundle.putBoolean("PUSH", push);
        bundle.putBoolean("IVR", ivr);
        // The phone number is returned under "TextNumber", not the "SmsText" key used when opening
        // the screen.
        bundle.putString("TextNumber", smsText);
        bundle.putString("EmailText", emailText);
        bundle.putString("IVRText", ivrText);
        // The null check stops a null Boolean from being unboxed, which would throw a
        // NullPointerException. Null counts as no change.
        bundle.putBoolean("textchanged", textchanged != null && textchanged);
        bundle.putBoolean("ivrchanged", ivrchanged != null && ivrchanged);
        returnToSettings(bundle);
    }
    //endregion
}
