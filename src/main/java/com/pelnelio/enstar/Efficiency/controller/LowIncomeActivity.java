/*
 * Hosts the low-income energy screens in one fragment container and moves between them when those
 * fragments call back through their listener interfaces. Each callback builds a Bundle, then runs
 * its own fragment transaction on the shared transaction field. For the main form and the register
 * screen, the shared list picker is added on top while the form is hidden, and a pick removes the
 * list and hands the choice to the still-living form through setUIArguments. For the members and
 * sources screens, the list replaces the screen, and a pick pops both entries and builds a new
 * screen with the choice in its arguments. All lookups go by tag strings, so the tag used when a
 * fragment is added must match the tag used when it is found.
 */
package com.pelnelio.enstar.Efficiency.controller;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.dashboard.DashboardModule;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.dataset.LowIncome_HouseHoldSize_Dataset;
import com.pelnelio.enstar.dataset.LowIncome_IncomeRange_Dataset;
import com.pelnelio.enstar.dataset.LowIncome_MonthlyBills_Dataset;
import com.pelnelio.enstar.dataset.LowIncome_Object_Dataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.utilities.customviews.ModernBottomLayout;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;

/**
 * Implements each screen's listener interface, so every screen can ask this activity to navigate
 * without knowing about the other screens.
 */
public class LowIncomeActivity extends BaseActivity
        implements
        EnergyLowIncomeFragment.EnergyEfficiency_LowIncome_Fragment_Listener,
        EnergyEstimatedSavingFragment.EnergyEfficiency_LowIncome_EstimatedSaving_Fragment_Listener,
        EnergyLowIncomeListFragment.Efficiency_LowIncome_List_Fragment_Listener,
        EnergyEfficiency_LowIncome_Register_Fragment.EnergyEfficiency_LowIncome_Register_Fragment_Listener,
        EnergyEfficiency_LowIncome_Members_Fragment.EnergyEfficiency_LowIncome_Members_Fragment_Listener,
        EnergyEfficiency_LowIncome_Sources_Fragment.EnergyEfficiency_LowIncome_Sources_Fragment_Listener {

    /**
     * The application object cast to GlobalAccess; this cast only succeeds when the manifest's
     * application class is GlobalAccess.
     */
    GlobalAccess globalvariables;
    SharedprefStorage sharedpref;
    String languageCode;
    TextView tv_modulename, tv_back, tv_editmode;
    /**
     * Reused by every navigation method, and each method overwrites it; each method calls
     * beginTransaction() first, because a committed transaction cannot be committed again.
     */
    FragmentTransaction transaction;
    RelativeLayout rel_topbar, rel_bottombar;
    /**
     * Taken once when the field is initialised and used for all tag and container lookups below.
     */
    FragmentManager manager = getSupportFragmentManager();
    /**
     * Set in onCreate from the helper's getInstance.
     */
    ScmDBHelper DBNew = null;
    /**
     * Sends the top bar's back button through onBackPressed, so it follows the same finish-or-pop
     * rule as the system back key.
     */
    private View.OnClickListener backClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };
    /**
     * Records which list mode was opened last: "register", "member" or "source". The main-form
     * list path through openListWithRequiredBundle does not reset it, so it keeps the value from
     * the previous opening.
     */
    public String listfrag = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_efficiency_common);

        // Setup errors are only printed, so initalize and the bottom bar still run even if the
        // preferences or database lookup fails.
        try {
            globalvariables = (GlobalAccess) getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(LowIncomeActivity.this);
            DBNew = ScmDBHelper.getInstance(LowIncomeActivity.this);
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            setComponent(LowIncomeActivity.this);
            setMicroPhone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initalize();
        initBottomBar(11, true, subModuleCallback, 6);

    }

    private void initalize() {
        tv_modulename = (TextView) findViewById(R.id.modulename);
        tv_back = (TextView) findViewById(R.id.tv_back);
        rel_topbar = (RelativeLayout) findViewById(R.id.rel_topbar);
        rel_bottombar = (RelativeLayout) findViewById(R.id.rel_bottombar);
        setMicroPhone();
        tv_back.setOnClickListener(backClick);

        rel_topbar.setVisibility(View.VISIBLE);
        // After the activity is recreated, the FragmentManager restores the container's fragment.
        // Returning here stops a second main form from being stacked over the restored one.
        if (manager.findFragmentById(R.id.li_fragmentlayout) != null) {
            return;
        }
        // The first screen goes through the same tag as every later
        // findFragmentByTag("EnergyLowIncomeFragment") call, so the tag strings must stay
        // identical.
        transaction = manager.beginTransaction();
        EnergyLowIncomeFragment frag_LowIncome = new EnergyLowIncomeFragment();
        transaction.replace(R.id.li_fragmentlayout,
                frag_LowIncome, "EnergyLowIncomeFragment");
        transaction
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // This first entry is never popped by the back key, because onBackPressed finishes the
        // activity while the main form is the current fragment.
        transaction.addToBackStack("EnergyLowIncomeFragment");
        transaction.commit();

    }

    /**
     * Opens the list picker above the main form for the household, bills and income choices. The
     * form is hidden instead of replaced, so its view and entered values stay alive until the pick
     * comes back. The three lists go in through setters, not through the Bundle.
     */
    private void openListWithRequiredBundle(Bundle bundle, ArrayList<LowIncome_HouseHoldSize_Dataset> household
            , ArrayList<LowIncome_MonthlyBills_Dataset> bills, ArrayList<LowIncome_IncomeRange_Dataset> income) {
        transaction = manager.beginTransaction();
        EnergyLowIncomeListFragment energyLowIncomeListFragment = new EnergyLowIncomeListFragment();
        // Requires the main form to be registered under its tag; a missing form leaves frag null
        // for hide().
        EnergyLowIncomeFragment frag = (EnergyLowIncomeFragment) manager
                .findFragmentByTag("EnergyLowIncomeFragment");
        energyLowIncomeListFragment.setArguments(bundle);
        transaction.hide(frag);
        // Adds the list under the tag that the *_Listitem_selected methods look up later when they
        // remove it.
        transaction.add(R.id.li_fragmentlayout, energyLowIncomeListFragment,
                "EnergyLowIncomeListFragment");
        energyLowIncomeListFragment.setHouseholdList(household);
        energyLowIncomeListFragment.setIncomeList(income);
        energyLowIncomeListFragment.setBillsList(bills);

        transaction
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Pushing this entry lets the back key reverse the add and hide, which removes the list
        // and shows the form again.
        transaction.addToBackStack("EnergyLowIncomeListFragment");
        transaction.commit();
    }

    /**
     * Replaces the container with the estimated-saving screen and passes the caller's text under
     * the "Message" key. Because the step is on the back stack, back returns to the previous
     * screen.
     */
    @Override
    public void LowIncome_Estimated_Saving_Selected(String message) {
        try {
            transaction = manager.beginTransaction();

            EnergyEstimatedSavingFragment frag = new EnergyEstimatedSavingFragment();
            Bundle b = new Bundle();
            b.putString("Message", message);
            frag.setArguments(b);
            transaction.replace(R.id.li_fragmentlayout, frag,
                    "EnergyEstimatedSavingFragment");
            transaction
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack("EnergyEstimatedSavingFragment");
            transaction.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the current screen with the register form under its tag;
     * lowincome_register_option_selected later finds it by that tag to hide it.
     */
    @Override
    public void LowIncome_Register_Selected() {
        try {
            transaction = manager.beginTransaction();
            EnergyEfficiency_LowIncome_Register_Fragment frag = new EnergyEfficiency_LowIncome_Register_Fragment();

            transaction.replace(R.id.li_fragmentlayout, frag,
                    "EnergyEfficiency_LowIncome_Register_Fragment");
            transaction
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction
                    .addToBackStack("EnergyEfficiency_LowIncome_Register_Fragment");
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a pick from a bills list. The Bundle carries the chosen value, its Type and
     * "billsPosition", so the form knows which bills row to fill. setUIArguments is used because
     * the form is already added and shown again, not newly created.
     */
    @Override
    public void bills_Listitem_selected(String Type, String selecteditemvalue, int pointerval) {
        try {
            transaction = manager.beginTransaction();
            EnergyLowIncomeFragment frag = (EnergyLowIncomeFragment) manager
                    .findFragmentByTag("EnergyLowIncomeFragment");
            EnergyLowIncomeListFragment energyLowIncomeListFragment = (EnergyLowIncomeListFragment) manager.findFragmentByTag("EnergyLowIncomeListFragment");

            Bundle bundle = new Bundle();
            bundle.putString("selecteditemvalue", selecteditemvalue);
            bundle.putString("Type", Type);
            bundle.putInt("billsPosition", pointerval);
            frag.setUIArguments(bundle);
            // The list is removed and the hidden form shown in one transaction, so both changes
            // happen together.
            transaction.remove(energyLowIncomeListFragment);
            transaction.show(frag);
            transaction
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // popBackStack is queued before the commit below, so it runs first and drops the
            // list's back stack entry; this transaction is not added to the back stack itself.
            getSupportFragmentManager().popBackStack();
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the list for a bills row. For example, a tap on bills row 2 sends {Type,
     * billsPosition=2}, and bills_Listitem_selected later returns that position with the chosen
     * value.
     */
    @Override
    public void bills_typical_option_selected(String selected_type, ArrayList<LowIncome_HouseHoldSize_Dataset> household
            , ArrayList<LowIncome_MonthlyBills_Dataset> bills, ArrayList<LowIncome_IncomeRange_Dataset> income, int position) {
        try {
            Bundle b = new Bundle();
            b.putString("Type", selected_type);
            b.putInt("billsPosition", position);
            openListWithRequiredBundle(b, household, bills, income);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as bills_Listitem_selected, but the position goes under "housePosition", so the
     * form updates its household field instead of a bills row.
     */
    @Override
    public void houseHold_Listitem_selected(String Type, String selecteditemvalue, int houseval) {
        try {
            transaction = manager.beginTransaction();
            EnergyLowIncomeFragment frag = (EnergyLowIncomeFragment) manager
                    .findFragmentByTag("EnergyLowIncomeFragment");
            EnergyLowIncomeListFragment energyDTOUListFragment = (EnergyLowIncomeListFragment) manager
                    .findFragmentByTag("EnergyLowIncomeListFragment");

            Bundle bundle = new Bundle();
            bundle.putString("selecteditemvalue", selecteditemvalue);
            bundle.putString("Type", Type);
            bundle.putInt("housePosition", houseval);
            frag.setUIArguments(bundle);
            transaction.remove(energyDTOUListFragment);
            transaction.show(frag);
            transaction
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            getSupportFragmentManager().popBackStack();
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the list for the household-size choice, and stores the row index under "housePosition"
     * to match the key that houseHold_Listitem_selected sends back.
     */
    @Override
    public void house_hold_option_selected(String selected_type, ArrayList<LowIncome_HouseHoldSize_Dataset> household
            , ArrayList<LowIncome_MonthlyBills_Dataset> bills, ArrayList<LowIncome_IncomeRange_Dataset> income, int position) {
        try {
            Bundle b = new Bundle();
            b.putString("Type", selected_type);
            b.putInt("housePosition", position);
            openListWithRequiredBundle(b, household, bills, income);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the container with a new members screen that has no arguments; a screen rebuilt
     * after a pick instead gets its selection through lowincome_Member_Listitem_selected.
     */
    @Override
    public void lowIncome_Members_Fragment_Selected() {
        try {
            transaction = manager.beginTransaction();
            EnergyEfficiency_LowIncome_Members_Fragment frag = new EnergyEfficiency_LowIncome_Members_Fragment();
            transaction.replace(R.id.li_fragmentlayout, frag,
                    "EnergyEfficiency_LowIncome_Members_Fragment");
            transaction
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction
                    .addToBackStack("EnergyEfficiency_LowIncome_Members_Fragment");
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the container with the sources screen and passes it the register list through a
     * setter, not the Bundle.
     */
    @Override
    public void lowIncome_Sources_Fragment_Selected(ArrayList<LowIncome_Object_Dataset> list) {
        try {
            transaction = manager.beginTransaction();
            EnergyEfficiency_LowIncome_Sources_Fragment frag = new EnergyEfficiency_LowIncome_Sources_Fragment();
            frag.setLowIncomeRegisterList(list);
            transaction.replace(R.id.li_fragmentlayout, frag,
                    "EnergyEfficiency_LowIncome_Sources_Fragment");
            transaction
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction
                    .addToBackStack("EnergyEfficiency_LowIncome_Sources_Fragment");
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the list above the register form. The register form is hidden, not replaced, so
     * lowincome_Register_Listitem_selected can show the same instance again with the choice
     * applied. The list reuses the tag "EnergyLowIncomeListFragment", which that pick method looks
     * up.
     */
    @Override
    public void lowIncome_register_option_selected(String selected_type, ArrayList<LowIncome_Object_Dataset> list) {
        try {
            transaction = manager.beginTransaction();
            listfrag = "register";
            EnergyLowIncomeListFragment energyDTOUListFragment = new EnergyLowIncomeListFragment();
            EnergyEfficiency_LowIncome_Register_Fragment registerFragment = (EnergyEfficiency_LowIncome_Register_Fragment)
                    manager.findFragmentByTag("EnergyEfficiency_LowIncome_Register_Fragment");

            Bundle bundle = new Bundle();
            bundle.putString("Type", selected_type);
            energyDTOUListFragment.setArguments(bundle);

            transaction.hide(registerFragment);
            transaction.add(R.id.li_fragmentlayout, energyDTOUListFragment,
                    "EnergyLowIncomeListFragment");
            // The register list is set after add() but before commit(), so it is in place before
            // the transaction runs.
            energyDTOUListFragment.setLowIncomeRegisterList(list);

            transaction
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack("EnergyLowIncomeListFragment");
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The members screen is replaced, not hidden, so the back stack now ends with the members
     * entry and then the list entry. lowincome_Member_Listitem_selected pops both and creates a
     * new members screen.
     */
    @Override
    public void low_income_option_members_selected(String selected_type, int position) {
        try {
            transaction = manager.beginTransaction();
            listfrag = "member";
            Fragment energyDTOUListFragment = new EnergyLowIncomeListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("Type", selected_type);
            bundle.putInt("position", position);
            energyDTOUListFragment.setArguments(bundle);

            transaction.replace(R.id.li_fragmentlayout, energyDTOUListFragment,
                    "EnergyLowIncomeListFragment");

            transaction
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack("EnergyLowIncomeListFragment");
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Generic low-income list. Its row index goes under "position", the key that
     * lowincome_Listitem_selected sends back to the main form.
     */
    @Override
    public void low_income_option_selected(String selected_type, ArrayList<LowIncome_HouseHoldSize_Dataset> household
            , ArrayList<LowIncome_MonthlyBills_Dataset> bills, ArrayList<LowIncome_IncomeRange_Dataset> income, int position) {
        try {
            Bundle b = new Bundle();
            b.putString("Type", selected_type);
            b.putInt("position", position);
            openListWithRequiredBundle(b, household, bills, income);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the members flow: the sources screen is replaced by the list, and the list gets the
     * data through setLowIncomeRegisterList.
     */
    @Override
    public void low_income_sources_option_selected(String selected_type, int position, ArrayList<LowIncome_Object_Dataset> list) {
        try {
            transaction = manager.beginTransaction();
            listfrag = "source";
            EnergyLowIncomeListFragment energyDTOUListFragment = new EnergyLowIncomeListFragment();

            Bundle bundle = new Bundle();
            bundle.putString("Type", selected_type);
            bundle.putInt("position", position);
            energyDTOUListFragment.setArguments(bundle);
            energyDTOUListFragment.setLowIncomeRegisterList(list);

            transaction.replace(R.id.li_fragmentlayout, energyDTOUListFragment,
                    "EnergyLowIncomeListFragment");

            transaction
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack("EnergyLowIncomeListFragment");
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a pick from the generic list to the main form with key "position". It removes the
     * list, shows the hidden form, and drops the list's back stack entry through the queued
     * popBackStack.
     */
    @Override
    public void lowincome_Listitem_selected(String Type, String selecteditemvalue, int position) {
        try {
            transaction = manager.beginTransaction();
            EnergyLowIncomeFragment efficiency_LowIncome_Fragment = (EnergyLowIncomeFragment) manager
                    .findFragmentByTag("EnergyLowIncomeFragment");
            EnergyLowIncomeListFragment energyLowIncomeListFragment = (EnergyLowIncomeListFragment) manager
                    .findFragmentByTag("EnergyLowIncomeListFragment");

            Bundle bundle = new Bundle();
            bundle.putString("selecteditemvalue", selecteditemvalue);
            bundle.putString("Type", Type);
            bundle.putInt("position", position);
            // Throws if either tag lookup found nothing, and the catch below only prints the
            // error, so the screen stays as it was.
            efficiency_LowIncome_Fragment.setUIArguments(bundle);
            transaction.remove(energyLowIncomeListFragment);
            transaction.show(efficiency_LowIncome_Fragment);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            getSupportFragmentManager().popBackStack();
            transaction.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the members screen with the pick in its arguments, because the earlier members
     * instance was replaced and destroyed when the list opened.
     */
    @Override
    public void lowincome_Member_Listitem_selected(int position, String Type, String selecteditemvalue) {
        try {
            transaction = manager.beginTransaction();
            Fragment memberFragment = new EnergyEfficiency_LowIncome_Members_Fragment();

            Bundle bundle = new Bundle();
            bundle.putString("selecteditemvalue", selecteditemvalue);
            bundle.putString("Type", Type);
            bundle.putInt("position", position);
            memberFragment.setArguments(bundle);
            transaction.replace(R.id.li_fragmentlayout, memberFragment, "EnergyEfficiency_LowIncome_Members_Fragment"
            );
            // Pop two back stack entries before adding the refreshed members screen
            getSupportFragmentManager().popBackStack();
            // Both pops are queued before commit(), so they run first. They remove the list entry
            // and the old members entry, which leaves one new members entry on top instead of a
            // growing stack.
            getSupportFragmentManager().popBackStack();
            transaction.addToBackStack("EnergyEfficiency_LowIncome_Members_Fragment");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a pick to the register form that was hidden in lowincome_register_option_selected.
     * The form gets it through setUIArguments, and the list is removed.
     */
    @Override
    public void lowincome_Register_Listitem_selected(String Type, String selecteditemvalue) {
        try {
            transaction = manager.beginTransaction();

            EnergyEfficiency_LowIncome_Register_Fragment fragment = (EnergyEfficiency_LowIncome_Register_Fragment) manager
                    .findFragmentByTag("EnergyEfficiency_LowIncome_Register_Fragment");
            EnergyLowIncomeListFragment energyLowIncomeListFragment = (EnergyLowIncomeListFragment) manager
                    .findFragmentByTag("EnergyLowIncomeListFragment");


            Bundle bundle = new Bundle();
            bundle.putString("selecteditemvalue", selecteditemvalue);
            bundle.putString("Type", Type);
            fragment.setUIArguments(bundle);

            transaction.remove(energyLowIncomeListFragment);
            transaction.show(fragment);

            transaction
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // Removes the list's back stack entry, which was pushed when the list was added over
            // the register form.
            getSupportFragmentManager().popBackStack();
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors lowincome_Member_Listitem_selected for sources. The sources screen was replaced by
     * the list, so a new one is built with the choice and position in its arguments.
     */
    @Override
    public void lowincome_Source_Listitem_selected(int position, String Type, String selecteditemvalue) {
        try {
            transaction = manager.beginTransaction();

            Fragment frag = new EnergyEfficiency_LowIncome_Sources_Fragment();

            Bundle bundle = new Bundle();
            bundle.putString("selecteditemvalue", selecteditemvalue);
            bundle.putString("Type", Type);
            bundle.putInt("position", position);
            frag.setArguments(bundle);
            transaction.replace(R.id.li_fragmentlayout, frag, "EnergyEfficiency_LowIncome_Sources_Fragment"
            );
            // Pop two back stack entries before adding the refreshed sources screen
            getSupportFragmentManager().popBackStack();
            // The two queued pops remove the list entry and the old sources entry before the new
            // sources entry is pushed.
            getSupportFragmentManager().popBackStack();
            transaction.addToBackStack("EnergyEfficiency_LowIncome_Sources_Fragment");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends taps on bottom-bar sub-modules to EnergyEfficiencyActivity, with false and the
     * module's badge count.
     */
    private ModernBottomLayout.OnSubModuleClick subModuleCallback = new ModernBottomLayout.OnSubModuleClick() {
        @Override
        public void onSubModuleClick(DashboardModule module) {
            EnergyEfficiencyActivity.onEfficiencyModuleClicked(LowIncomeActivity.this, false, module.getBadgeCount());
        }
    };

    /**
     * Handles a speech result. Only request code 100 with RESULT_OK is acted on, and only the
     * first, top-ranked match is read, lowercased. If that text contains "next" and the main form
     * is visible, the form's submit button is clicked, so "Next please" becomes "next please" and
     * submits. A null or empty result list throws inside the try and is ignored without any
     * output.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (null != data) {
                try {
                    EnergyLowIncomeFragment energyLowIncomeFragment = (EnergyLowIncomeFragment) getSupportFragmentManager().findFragmentByTag("EnergyLowIncomeFragment");
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    String string = result.get(0).toLowerCase();
                    if (energyLowIncomeFragment != null && energyLowIncomeFragment.isVisible()) {
                        if (string.contains("next")) {
                            (energyLowIncomeFragment.bt_submit).performClick();
                        }
                    }

                } catch (Exception e) {

                }

            }
        }
    }

    /**
     * When the main form is the container's current fragment, the activity finishes, because
     * popping its first entry would leave the container empty. When a list or any later screen is
     * current, the normal back-stack pop runs instead; for example, a list added over the hidden
     * form is removed and the form is shown again.
     */
    @Override
    public void onBackPressed() {
        try {
            if(getSupportFragmentManager().findFragmentById(R.id.li_fragmentlayout) instanceof EnergyLowIncomeFragment) {
                finish();
            }else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
