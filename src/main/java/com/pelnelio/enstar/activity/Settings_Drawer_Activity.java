/*
 * Hosts one settings-related screen, picked by the integer "settingtab" extra, inside the
 * container R.id.li_fragmentlayout. onCreate sets the localized title, then replaces the container
 * with a fragment under a fixed tag. onBackPressed, the keyboard callback and speech results later
 * find the active screen by those tags. The keyboard observer is registered at the end of onCreate
 * and removed in onDestroy. Tab 6 opens Myaccount_Screen instead and closes this activity.
 */
package com.pelnelio.enstar.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.model.LocationInfo;

import com.pelnelio.enstar.Login.controller.PaymentLocation__List;
import com.pelnelio.enstar.Login.controller.Prelogin_ContactUs_Paylocation_Map;
import com.pelnelio.enstar.Login.controller.Prelogin_ContactUs_Payment_ListDetails;
import com.pelnelio.enstar.Login.controller.SideDrawer_ChangeUserName_Fragment;
import com.pelnelio.enstar.Login.controller.SideDrawer_Changepassword_Fragment;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.fragments.SideDrawer_Change_Theme_Fragment;
import com.pelnelio.enstar.fragments.SideDrawer_Settings_Help_Fragment;
import com.pelnelio.enstar.myaccount.controller.MyAccount_Properties_details_Fragment;
import com.pelnelio.enstar.myaccount.controller.Myaccount_Screen;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.utilities.keyboardlistener.KeyboardObserver;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;

public class Settings_Drawer_Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so one list is shared by every instance; each onCreate replaces it with a new empty
     * list.
     */
    public static ArrayList<LocationInfo> paylocationarray;
    private static final String TAG = "Settings_Drawer_Activity";
    /**
     * Only activity results carrying this request code are acted on in onActivityResult.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    TextView iv_setting, tv_back, tv_modulename;
    View bottombarinclude;
    String languageCode;
    /**
     * Captured when the instance is constructed; onCreate and onActivityResult use it, while other
     * methods call getSupportFragmentManager() directly.
     */
    FragmentManager manager = getSupportFragmentManager();
    /**
     * Begun once in onCreate when extras exist, filled by the matching tab branch, then committed
     * at the end of that block.
     */
    FragmentTransaction transaction;
    SharedprefStorage sharedpref;
    ScmDBHelper DBNew = null;
    GlobalAccess globalvariables;
    LinearLayout li_fragmentlayout;
    /**
     * Remains null if initKeyboardObserver fails.
     */
    private KeyboardObserver keyboardObserver = null;


    /**
     * The method is used to alert the user when soft keyboard comes into the picture
     */
    private void initKeyboardObserver() {
        try {
            // Watches the llContainerLayout view and forwards each open/close change to
            // isKeyboardShow.
            keyboardObserver = new KeyboardObserver(this,
                    findViewById(R.id.llContainerLayout), new KeyboardObserver.KeyboardListener() {
                @Override
                public void onKeyboardToggle(boolean isOpen) {
                    isKeyboardShow(isOpen);
                }
            });
            keyboardObserver.addKeyboardObserver();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The method is used to set the status of the soft keyboard to the current view
     * activeness is used in {@link SideDrawer_Changepassword_Fragment} to load the view accordingly
     *
     * @param status whether the soft keyboard is shown
     */
    private void isKeyboardShow(boolean status) {
        try {
            // The tag must match the one used for tab 2 in onCreate, spelling included; no other
            // screen is told about keyboard changes.
            SideDrawer_Changepassword_Fragment c_password_fragment = (SideDrawer_Changepassword_Fragment) getSupportFragmentManager().findFragmentByTag("changepassword_fragement");
            if (c_password_fragment != null) {
                c_password_fragment.setKeyboardVisibility(status);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The method is used to remove keyboard listener shared in
     * {@link #initKeyboardObserver()}
     */
    private void removeKeyboardObserver() {
        try {
            // If the observer was never created, the resulting exception is caught here, so
            // onDestroy still completes.
            keyboardObserver.removeKeyBoardObserver();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT:
                // A cancelled recognition or a result without data is ignored.
                if (resultCode == RESULT_OK && null != data) {
                    try {
                        SideDrawer_Changepassword_Fragment c_password_fragment = (SideDrawer_Changepassword_Fragment) manager.findFragmentByTag("changepassword_fragement");
                        PaymentLocation__List payCntrlist_fragment = (PaymentLocation__List) manager.findFragmentByTag("PaylocationList_Fragment");
                        Prelogin_ContactUs_Paylocation_Map payCntrMap_fragment = (Prelogin_ContactUs_Paylocation_Map) manager.findFragmentByTag("Paylocation_Fragment_Map");

                        // The first entry of EXTRA_RESULTS is used; it is lowercased so matching
                        // ignores case, and a null or empty list throws into the catch below.
                        ArrayList<String> result = data
                                .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        String audio_text = result.get(0).toLowerCase();
                        // The first visible screen in the order password, list, map wins, and its
                        // keywords are tested in order by substring. For "submit and go back" on
                        // the password screen, "submit" matches first, so only the submit button
                        // is clicked. Text matching no keyword goes to commonspeech.
                        if (c_password_fragment != null && c_password_fragment.isVisible()) {
                            if (audio_text.contains("submit")) {
                                c_password_fragment.btn_submit.performClick();
                            } else if (audio_text.contains("cancel")) {
                                c_password_fragment.btn_cancel.performClick();
                            } else if (audio_text.contains("back")) {
                                onBackPressed();
                            } else {
                                commonspeech(audio_text);
                            }
                        } else if (payCntrlist_fragment != null && payCntrlist_fragment.isVisible()) {
                            if (audio_text.contains("list")) {
                                payCntrlist_fragment.iv_listview.performClick();
                            } else if (audio_text.contains("back")) {
                                onBackPressed();
                            } else {
                                commonspeech(audio_text);
                            }
                        } else if (payCntrMap_fragment != null && payCntrMap_fragment.isVisible()) {
                            if (audio_text.contains("map")) {
                                // On the map screen the word "map" clicks its iv_listview button,
                                // the same field name the list screen uses for "list".
                                payCntrMap_fragment.iv_listview.performClick();
                            } else if (audio_text.contains("back")) {
                                onBackPressed();
                            } else {
                                commonspeech(audio_text);
                            }
                        } else {
                            // With none of the three screens visible, "back" is the only keyword
                            // handled here.
                            if (audio_text.contains("back")) {
                                onBackPressed();
                            } else {
                                commonspeech(audio_text);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // The keyboard is hidden before any navigation, whichever branch runs.
            Constant.Companion.keyboardhide(this);
            SideDrawer_Settings_Help_Fragment fragment = (SideDrawer_Settings_Help_Fragment) getSupportFragmentManager().findFragmentByTag("help_fragement");
            PaymentLocation__List paylocation = (PaymentLocation__List) getSupportFragmentManager().findFragmentByTag("PaylocationList_Fragment");
            Prelogin_ContactUs_Paylocation_Map paylocationmap = (Prelogin_ContactUs_Paylocation_Map) getSupportFragmentManager().findFragmentByTag("Paylocation_Fragment_Map");
            Prelogin_ContactUs_Payment_ListDetails payment_listDetails = (Prelogin_ContactUs_Payment_ListDetails) getSupportFragmentManager().findFragmentByTag("PaymentLocation_Detail");
            // The list screen is treated as the root, so back closes the activity. The map and
            // detail screens pop the fragment back stack to the previous screen.
            if (paylocation != null && paylocation.isVisible()) {
                finish();
            } else if (paylocationmap != null && paylocationmap.isVisible()) {
                getSupportFragmentManager().popBackStack();
            } else if (payment_listDetails != null && payment_listDetails.isVisible()) {
                getSupportFragmentManager().popBackStack();
            } else if (fragment != null && fragment.isVisible()) {
                //check if webview has history
                if (SideDrawer_Settings_Help_Fragment.viewhelpwebview.copyBackForwardList().getCurrentIndex() > 0) {
                    SideDrawer_Settings_Help_Fragment.viewhelpwebview.goBack();
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The on-screen back text goes through the same logic as the system back button.
            if (v == tv_back) {
                onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onAddNewAccount() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this line has to stay above
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_postlogin);
        // Declared outside the try so initBottomBar still receives it if setup throws; it stays 0
        // when there are no extras.
        int idValue = 0;
        try {
            tv_back = findViewById(R.id.tv_back);
            this.setIv_home(findViewById(R.id.iv_home));
            tv_modulename = findViewById(R.id.tv_modulename);
            this.setMicroPhone();
            iv_setting = findViewById(R.id.iv_setting);
            bottombarinclude = findViewById(R.id.bottombarinclude);
            globalvariables = (GlobalAccess) getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(Settings_Drawer_Activity.this);
            DBNew = ScmDBHelper.getInstance(this);
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            Boolean isFromLogin;
            // Resets the shared static list each time the activity is created.
            paylocationarray = new ArrayList<>();

            Window window = Settings_Drawer_Activity.this.getWindow();
            // Drawing system bar backgrounds is enabled so the following setStatusBarColor call
            // takes effect. The color comes from the stored theme string; if Color.parseColor
            // cannot parse it, the outer catch skips the remaining setup, including the fragment
            // transaction.
            window.setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                            | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(getSharedpref().loadThemeColor()));

            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // getInt returns 0 when the key is missing. A value matching no branch, such as 0
                // or 3, commits an empty transaction and leaves the container empty.
                idValue = extras.getInt("settingtab");
                // When true, the bottom bar is hidden and the flag is passed to the password and
                // user-name fragments.
                isFromLogin = extras.getBoolean("isFromLogin", false);
                SLog.d(TAG, "idvalue :" + idValue);
                if (isFromLogin) {
                    bottombarinclude.setVisibility(View.GONE);
                }
                // One transaction serves every branch. It uses replace and is never added to the
                // back stack, so the first fragment cannot be popped.
                transaction = manager.beginTransaction();
                if (idValue == 1) {
                    try {
                        // Title text is looked up in the database by control key and the stored
                        // language code.
                        tv_modulename.setText(getDBNew().getControlText("ML_SideMenu_Change_Theme", getLanguageCode()));
                        SideDrawer_Change_Theme_Fragment fragment = new SideDrawer_Change_Theme_Fragment();
                        transaction.replace(R.id.li_fragmentlayout, fragment, "changetheme_fragement");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (idValue == 2) {
                    try {
                        tv_modulename.setText(getDBNew().getControlText(getString(R.string.Sliding_menu_Change_Password), getLanguageCode()));
                        SideDrawer_Changepassword_Fragment fragment = new SideDrawer_Changepassword_Fragment();
                        transaction.replace(R.id.li_fragmentlayout, fragment, "changepassword_fragement");
                        // Arguments are attached after replace but before the later commit.
                        Bundle mBundle = new Bundle();
                        mBundle.putBoolean("isFromLogin", isFromLogin);
                        fragment.setArguments(mBundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (idValue == 4) {
                    try {
                        Bundle mBundle = null;
                        // Only the prelogin path hides the bottom bar and forwards FROM_PAGE as
                        // "FROM"; otherwise the help fragment gets no arguments.
                        if (extras.getBoolean("prelogin", false)) {
                            bottombarinclude.setVisibility(View.GONE);
                            mBundle = new Bundle();
                            mBundle.putString("FROM", extras.getString("FROM_PAGE"));
                        }
                        tv_modulename.setText(getDBNew().getControlText("ML_Login_Lbl_Faq", getLanguageCode()));
                        Fragment fragment = new SideDrawer_Settings_Help_Fragment();
                        if (mBundle != null) {
                            fragment.setArguments(mBundle);
                        }
                        transaction.replace(R.id.li_fragmentlayout, fragment, "help_fragement");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (idValue == 5) {
                    try {
                        tv_modulename.setText(getDBNew().getControlText("ML_CONFIRM_BILL_Lbl_PropertyAddress", getLanguageCode()));
                        Fragment fragment = new MyAccount_Properties_details_Fragment();
                        Bundle bundle = new Bundle();
                        // Tells the property detail fragment it was opened from the account
                        // property path.
                        bundle.putString("from", "myaccount_property");
                        fragment.setArguments(bundle);
                        transaction.replace(R.id.li_fragmentlayout, fragment, "property_detail_fragement");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else if (idValue == 6) {
                    try {
                        // Tab 6 shows no fragment here. It starts Myaccount_Screen with
                        // Setting_Fragment set to 1 and finishes this activity, and the
                        // still-empty transaction is committed afterwards.
                        Intent intent = new Intent(Settings_Drawer_Activity.this, Myaccount_Screen.class);
                        intent.putExtra("Setting_Fragment", 1);
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (idValue == 7) {
                    try {
                        // Reads the DBNew and languageCode fields directly, while the other
                        // branches use getDBNew() and getLanguageCode().
                        tv_modulename.setText(DBNew.getControlText(getString(R.string.Setting_ChangeUsrID), languageCode));
                        SideDrawer_ChangeUserName_Fragment fragment_changeUsrName = new SideDrawer_ChangeUserName_Fragment();
                        transaction.replace(R.id.li_fragmentlayout, fragment_changeUsrName, "sideDrawer_changeUserName_fragment");
                        Bundle mBundle = new Bundle();
                        mBundle.putBoolean("isFromLogin", isFromLogin);
                        fragment_changeUsrName.setArguments(mBundle);
                    } catch (Exception EE) {
                        EE.printStackTrace();
                    }

                }

                // Applies the open transition to whichever fragment the branch placed, if any.
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.commit();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the keyboard observer and bottom bar are set up even when earlier
        // setup threw.
        initKeyboardObserver();
        initBottomBar(19, false, null, idValue);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onCreate.
        removeKeyboardObserver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setComponent(this);
    }

    public void onradiobutton_selected() {
        try {
            // The dashboard class comes from SCMUtils. NEW_TASK together with CLEAR_TASK clears
            // the current task so the dashboard becomes its root, and finish closes this screen as
            // well.
            Intent intent = new Intent(this, SCMUtils.getDashboardScreenClass(this));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
