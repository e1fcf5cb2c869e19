/*
 * Routes every account sub-screen through one FragmentManager and one container. The menu goes in
 * first without a back-stack entry, and each later screen replaces the one shown: openFragment
 * adds it to the back stack, while openSubModule leaves that choice to
 * SCMUtils.addFragmentToTransaction. Back pops one entry at a time and closes the activity once no
 * entries remain. The home and business forms open in SmartFormActivity rather than in the
 * container, and notification preferences and settings open their own activities. The payment
 * flags are shared fields: the list opens with bank and card, and the add form reuses whatever
 * onnewpmentmethod last stored.
 */
package com.pelnelio.enstar.myaccount.controller;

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
import com.pelnelio.enstar.activity.SmartFormActivity;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.fragments.smartforms.SmartFormFragment;
import com.pelnelio.enstar.myaccount.model.data.GuestUserModel;
import com.pelnelio.enstar.myaccount.model.data.Payment_detail_Dataset;
import com.pelnelio.enstar.sidedrawer.notificationpreference.controller.Notification_Prefernce_Activity;
import com.pelnelio.enstar.sidedrawer.setting.controller.Setting_Activity;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.customviews.ModernBottomLayout;
import com.pelnelio.kotlin.BaseActivity;

import app.dashboard.DashboardModule;

/**
 * My account screen: hosts the account menu and, in one container, the screens it opens (profile,
 * properties, payment methods, marketing preferences, guest users). Fragments reach it through the
 * public on* methods; each screen is put in li_fragmentlayout under a tag and added to the back
 * stack, so back returns to the screen below.
 */
public class Myaccount_Screen extends BaseActivity implements View.OnClickListener,
        My_Account_Fragment.MyAccount_fragment_listener,
        MyAccount_Add_Payment_Method_Fragment.Addpaymentmethod_fragment_Listener {

    private static final String TAG = "Myaccount_Screen";
    TextView tv_back, tv_modulename, tv_editmode, btn_Plus;
    LinearLayout li_fragmentlayout;
    /**
     * Read in the field initializer and kept; every transaction and back-stack check in this
     * screen goes through this one manager.
     */
    FragmentManager manager = getSupportFragmentManager();
    /**
     * Reused for each new transaction, so it only ever holds the most recently begun one.
     */
    FragmentTransaction transaction;
    /**
     * Visibility flags handed to the payment list by the bottom bar and singleTabSelection; both
     * start true.
     */
    Boolean bank = true, card = true;
    /**
     * Flags from the last onnewpmentmethod call, handed on to the card-or-bank form that
     * onCreditDebit_Card_option_selected opens; both are true until the first such call.
     */
    Boolean addBank = true, addCard = true;

    /**
     * Bottom bar sub-modules of my account, told apart by the id that ModernBottomLayout stores in
     * the badge count: 15 profile, 16 payment, 17 marketing, 18 about my home, 19 about my
     * business, 20 guest users, 51 notification preferences.
     */
    private ModernBottomLayout.OnSubModuleClick subModuleClickListener = new ModernBottomLayout.OnSubModuleClick() {
        @Override
        public void onSubModuleClick(DashboardModule dashboardModule) {
            // Any id other than the listed ones does nothing.
            switch (dashboardModule.getBadgeCount()) {
                case 15:
                    onMyaccount_profile_selected();
                    break;
                case 16:
                    // The empty back-stack name makes onMyaccount_payment_selected open the list
                    // through openSubModule, as with the other sections.
                    onMyaccount_payment_selected(GlobalAccess.getInstance().DEFAULT_PAY_ID, GlobalAccess.getInstance().DEFAULT_PAYMENT_ID, bank, card, "");
                    break;
                case 17:
                    onMyaccount_marketingpref_selected();
                    break;
                case 18:
                    onMyaccount_about_my_home_selected();
                    break;
                case 19:
                    onMyAccount_about_my_business_selected();
                    break;
                case 20:
                    onGuestUserInviteSelected();
                    break;
                case 51:
                    // Notification preferences run as a separate activity; this screen stays
                    // underneath it.
                    startActivity(new Intent(Myaccount_Screen.this, Notification_Prefernce_Activity.class));
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_postlogin);

        // Opened with "Setting_Fragment" = 1 (the settings entry of the side drawer), the
        // settings screen is shown instead of the account menu.
        if (getIntent().getIntExtra("Setting_Fragment", 0) == 1) {
            startActivity(new Intent(this, Setting_Activity.class));
            // Finishing and returning here skips the views, the menu and the bottom bar, so
            // nothing of this screen is shown.
            finish();
            return;
        }

        try {
            tv_back = findViewById(R.id.tv_back);
            tv_modulename = findViewById(R.id.tv_modulename);
            tv_editmode = findViewById(R.id.tv_editmode);
            btn_Plus = findViewById(R.id.btn_Plus);
            li_fragmentlayout = findViewById(R.id.li_fragmentlayout);
            tv_back.setOnClickListener(this);
            tv_editmode.setVisibility(View.GONE);
            btn_Plus.setVisibility(View.GONE);
            // The title is looked up through getDBNew by key and the current language code.
            tv_modulename.setText(getDBNew().getControlText(getString(R.string.DashBoard_MyAccount), getLanguageCode()));
            setMicroPhone();

            // The account menu is the bottom screen; it is not on the back stack, so back from it
            // closes the activity.
            transaction = manager.beginTransaction();
            transaction.replace(R.id.li_fragmentlayout, new MyAccountFragment(), "MyAccountFragment");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.commit();
        } catch (Exception e) {
            // A failure while finding the views or committing the menu is only printed; the bottom
            // bar below is set up either way.
            e.printStackTrace();
        }
        initBottomBar(ModernBottomLayout.BOTTOM_BAR_FOR_MY_ACCOUNT, true, subModuleClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes this activity to setComponent on every resume, not only once in onCreate.
        setComponent(this);
    }

    @Override
    public void onClick(View v) {
        // The back label is the only view that registers this listener.
        if (v == tv_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // The keyboard is closed first so it does not stay over the screen that comes back.
            Constant.Companion.keyboardhide(this);
            SLog.d(TAG, "back fragment count :" + manager.getBackStackEntryCount());
            // Each back pops exactly one entry; at 0 entries the menu, which was never added to
            // the stack, is showing and back finishes the activity.
            if (manager.getBackStackEntryCount() > 0) {
                manager.popBackStack();
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the fragment in the container under the tag and on the back stack.
     */
    private void openFragment(Fragment fragment, String tag) {
        try {
            Constant.Companion.keyboardhide(this);
            transaction = manager.beginTransaction();
            transaction.replace(R.id.li_fragmentlayout, fragment, tag);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // The tag also serves as the back-stack entry name, so one name marks both the
            // fragment and its entry.
            transaction.addToBackStack(tag);
            // commit only schedules the transaction; the new fragment appears after this method
            // has returned.
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as openFragment for the menu's own sections, which the bottom bar can also open.
     */
    private void openSubModule(Fragment fragment, String tag) {
        try {
            Constant.Companion.keyboardhide(this);
            transaction = manager.beginTransaction();
            transaction.replace(R.id.li_fragmentlayout, fragment, tag);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // This call is the only difference from openFragment: whether the section goes on the
            // back stack is decided by SCMUtils.addFragmentToTransaction.
            SCMUtils.addFragmentToTransaction(transaction, tag);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the account menu when only one section is visible: that section opens directly.
     */
    public void singleTabSelection(String subModule) {
        // Names are matched case-sensitively, so "profile" and "aboutmybusiness" must stay
        // lower-case; an unknown name opens nothing.
        switch (subModule) {
            case "profile":
                onMyaccount_profile_selected();
                break;
            case "MarketingPreference":
                onMyaccount_marketingpref_selected();
                break;
            case "PaymentInfo":
                onMyaccount_payment_selected(GlobalAccess.getInstance().DEFAULT_PAY_ID, GlobalAccess.getInstance().DEFAULT_PAYMENT_ID, bank, card, "");
                break;
            case "Invite":
                onGuestUserInviteSelected();
                break;
            case "AboutMyHome":
                onMyaccount_about_my_home_selected();
                break;
            case "aboutmybusiness":
                onMyAccount_about_my_business_selected();
                break;
        }
    }

    @Override
    public void onMyaccount_profile_selected() {
        openSubModule(new MyAccount_Profile_Fragment(), "Profile_Fragment");
    }

    @Override
    public void onMyaccount_marketingpref_selected() {
        openSubModule(new MyAccount_MarketingPref_fragment(), "MyAccount_MarketingPref_fragment");
    }

    /**
     * backstackEntry names the screen the list was opened from ("Profile_Fragment" from the
     * profile, "" from the menu).
     */
    @Override
    public void onMyaccount_payment_selected(String defaultpayno, String defaultpaymentid, Boolean bankvisible, Boolean cardvisible, String backstackEntry) {
        Fragment fragment = new MyAccount_Payment_creditandcard_details_Fragment();
        Bundle args = new Bundle();
        args.putString("DEFAULT_PAY_ID", defaultpayno);
        args.putString("DEFAULT_PAY_TYPE", defaultpaymentid);
        args.putBoolean("Bank", bankvisible);
        args.putBoolean("Card", cardvisible);
        args.putBoolean("Billing", false);
        // Both the argument and the shared GlobalAccess flag say "not billing", so code that reads
        // either one sees the same value.
        GlobalAccess.getInstance().isBilling = false;
        fragment.setArguments(args);
        // Example: opened from the profile with "Profile_Fragment", the list goes through
        // openFragment; opened from the menu or the bottom bar with "" or null, it goes through
        // openSubModule.
        if (backstackEntry != null && !backstackEntry.isEmpty()) {
            openFragment(fragment, "MyAccount_Payment_creditandcard_details_Fragment");
        } else {
            openSubModule(fragment, "MyAccount_Payment_creditandcard_details_Fragment");
        }
    }

    @Override
    public void onMyaccount_about_my_home_selected() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromMyAccount", true);
        // The form runs in its own activity instead of the container, so nothing is added to this
        // screen's back stack.
        SmartFormActivity.startSmartFormActivity(this, SmartFormFragment.Module.ABOUT_MY_HOME, bundle, false);
    }

    @Override
    public void onMyAccount_about_my_business_selected() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromMyAccount", true);
        SmartFormActivity.startSmartFormActivity(this, SmartFormFragment.Module.ABOUT_MY_BUSINESS, bundle, false);
    }

    /**
     * Opens the list of guest users; from there a guest is invited or edited.
     */
    public void onGuestUserInviteSelected() {
        openSubModule(new GuestUserFragment(), "GuestUserFragment");
    }

    /**
     * A null model invites a new guest user; a model edits that guest.
     */
    public void onMyaccount_InviteGuestUser_selected(GuestUserModel model) {
        Fragment fragment = new MyAccount_Invite_GuestUser();
        Bundle args = new Bundle();
        if (model != null) {
            // Without this key the invite form still receives a bundle, just an empty one, never
            // null arguments.
            args.putSerializable("GuestUser", model);
        }
        fragment.setArguments(args);
        openFragment(fragment, "MyAccount_Invite_GuestUser");
    }

    /**
     * After an invitation is sent: back to the guest list, which loads again.
     */
    public void setGuestUserFragment() {
        try {
            // With an entry, the invite form is popped and the guest list under it shows again;
            // with none, the list is opened fresh.
            if (manager.getBackStackEntryCount() > 0) {
                manager.popBackStack();
            } else {
                onGuestUserInviteSelected();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * type "properties" lists the property addresses; any other type the mailing address.
     */
    public void onMyaccount_properties_selected(String accountnumber, String type) {
        Fragment fragment = new MyAccount_Properties_details_Fragment();
        Bundle args = new Bundle();
        // Example: "Properties" or "PROPERTIES" also give "myaccount_property", while a null type
        // gives "myaccount_mailing", because equalsIgnoreCase is called on the constant and
        // returns false for null.
        args.putString("from", "properties".equalsIgnoreCase(type) ? "myaccount_property" : "myaccount_mailing");
        fragment.setArguments(args);
        openFragment(fragment, "property_detail_fragement");
    }

    public void onAddNewAccount() {
        openFragment(new MyAccount_Profile_Add_New_Account_Fragment_Dynamic(), "MyAccount_Profile_Add_New_Account_Fragment_Dynamic");
    }

    /**
     * The default account was changed: the dashboard starts again for it, as the only screen.
     */
    public void onradiobutton_selected() {
        try {
            Intent intent = new Intent(this, SCMUtils.getDashboardScreenClass(this));
            // NEW_TASK together with CLEAR_TASK removes every activity of the task, so back from
            // the new dashboard leaves the app instead of returning here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onnewpmentmethod(int currentSelection, Boolean Bank, Boolean Card) {
        try {
            // The title changes before the form opens; onSuccess_cardorbank sets the payment-mode
            // title back afterwards.
            tv_modulename.setText(getDBNew().getControlText("ML_Payment_add_payment_method", getLanguageCode()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Fragment fragment = new MyAccount_Add_Payment_Method_Fragment_New();
        // Kept so that the card-or-bank form opened next from this add screen gets the same
        // visibility.
        addBank = Bank;
        addCard = Card;
        Bundle args = new Bundle();
        args.putBoolean("Bank", Bank);
        args.putBoolean("Card", Card);
        fragment.setArguments(args);
        openFragment(fragment, "MyAccount_Add_Payment_Method_Fragment_New");
    }

    /**
     * option is "Card" or "Bank": the add form opens on that page.
     */
    @Override
    public void onCreditDebit_Card_option_selected(String option) {
        Fragment fragment = new MyAccount_Addnewpaymentmethod_creditcard_Fragment();
        Bundle args = new Bundle();
        args.putString("ModeSelected", option);
        // These are the flags from the last onnewpmentmethod call, or true if no such call has
        // happened yet.
        args.putBoolean("Bank", addBank);
        args.putBoolean("Card", addCard);
        fragment.setArguments(args);
        openFragment(fragment, "MyAccount_Addnewpaymentmethod_creditcard_Fragment");
    }

    /**
     * Opens the edit form of a card (id "1") or bank account (id "2").
     */
    public void onPaymentInfo_paymode_update(String id, String bankIDorcardID, String userProfileId, Payment_detail_Dataset paymentDetailDataset) {
        Fragment fragment = new MyAccount_PaymentInfo_Update_CardorBank_Fragment();
        Bundle args = new Bundle();
        // The id, the bank-or-card id, the profile id and the dataset are passed on unchanged
        // under their keys.
        args.putString("ID", id);
        args.putString("bankIDorcardID", bankIDorcardID);
        args.putString("userProfileId", userProfileId);
        args.putSerializable("payment_details_dataset", paymentDetailDataset);
        fragment.setArguments(args);
        openFragment(fragment, "paymentinfo_update_fragment");
    }

    /**
     * A card or bank account was added or updated: back to the payment list, which loads again.
     */
    public void onSuccess_cardorbank() {
        try {
            Constant.Companion.keyboardhide(this);
            tv_modulename.setText(getDBNew().getControlText("ML_MYACCOUNT_Lbl_PaymentMode", getLanguageCode()));
            // Pops only when there is an entry; with none, the title changes but the screen shown
            // stays the same.
            if (manager.getBackStackEntryCount() > 0) {
                manager.popBackStack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onupdate_cardorbank() {
        // An update ends exactly the way an add does.
        onSuccess_cardorbank();
    }

    /**
     * The chosen payment method was saved as the default: back to the screen below.
     */
    public void billing_onpaymengt_creditandbank_radiobutton_selected(int index) {
        try {
            tv_modulename.setText(getDBNew().getControlText(getString(R.string.DashBoard_MyAccount), getLanguageCode()));
            // Going through onBackPressed hides the keyboard and, when there is no back-stack
            // entry, finishes the activity.
            onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
