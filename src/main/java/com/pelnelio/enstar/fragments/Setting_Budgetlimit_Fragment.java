/*
 * Edits the budget-limit alert thresholds: three checkboxes for 50, 75 and 90 percent plus a free
 * percentage field, all filled from the fragment arguments. On submit, it reads the controls back,
 * packs them into a bundle tagged BUDGET_LIMIT and hands that to the notification preference
 * fragment through setUIArguments. It then shows that fragment and removes this one in a single
 * transaction. Users without the edit right see read-only controls and no submit button. The
 * argument keys read here, such as "FiFTY" and "OTHERS", differ from the keys written back, such
 * as "fifty" and "others".
 */
package com.pelnelio.enstar.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.sidedrawer.notificationpreference.controller.Notification_Preference_Fragment_New;
import com.pelnelio.enstar.sidedrawer.notificationpreference.controller.Notification_Prefernce_Activity;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.InputFilterMinMax;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Setting_Budgetlimit_Fragment extends Fragment {

    private EditText et_others;
    private CheckBox cb_fiftypercent, cb_seventyfivepercent, cb_ninetypercent;
    private Button bt_submit;
    private String languageCode;
    public TextView tv_editmode;
    private String module, others;
    /**
     * Hold the threshold flags between argument parsing and submit; submit overwrites them from
     * the checkboxes.
     */
    private boolean fifty, seventyfive, ninety;
    private SharedprefStorage sharedpref;
    private ScmDBHelper DBNew = null;
    private GlobalAccess globalvariables;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_setting_budgetlimit,
                container, false);
        // Must run first, because findAlltexts below uses globalvariables. If initDefaults failed,
        // the resulting exception skips the whole setup and leaves submit without a listener.
        initDefaults();
        try {

            globalvariables.findAlltexts((ViewGroup) v);
            initViews(v);
            // Android applies filters in array order, so the decimal pattern filter acts before
            // the min-max filter built with 0.1 and 100.00.
            et_others.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(5, 2), new InputFilterMinMax("0.1", "100.00")});
            Bundle bundle = getArguments();
            if (bundle != null) {
                module = bundle.getString("MODULENAME");
                // Bundle.getBoolean returns false for a missing key, so an absent flag leaves its
                // box unchecked.
                fifty = bundle.getBoolean("FiFTY");
                seventyfive = bundle.getBoolean("SEVENTYFIVE");
                ninety = bundle.getBoolean("NINETY");
                others = bundle.getString("OTHERS");
                bundle.getSerializable("filterData");
                if (fifty) {
                    cb_fiftypercent.setChecked(true);
                } else {
                    cb_fiftypercent.setChecked(false);
                }

                if (seventyfive) {
                    cb_seventyfivepercent.setChecked(true);
                } else {
                    cb_seventyfivepercent.setChecked(false);
                }

                if (ninety) {
                    cb_ninetypercent.setChecked(true);
                } else {
                    cb_ninetypercent.setChecked(false);
                }


                et_others.setText(others);
                // others takes the field's text only when that text is not blank; otherwise it
                // keeps the argument value.
                if (!et_others.getText().toString().trim().equalsIgnoreCase("")) {
                    others = et_others.getText().toString();
                }
                // Access is only checked when arguments exist; without them, the controls stay
                // editable.
                setGuestUserHideShow();
            }

            bt_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(bt_submit.getWindowToken(), 0);
                    } catch (Exception ignored) {
                    }
                    fifty = cb_fiftypercent.isChecked();
                    seventyfive = cb_seventyfivepercent.isChecked();
                    ninety = cb_ninetypercent.isChecked();

                    // An empty field is sent as "0", so the receiver always gets a string value
                    // for others.
                    if (et_others.getText().toString().equalsIgnoreCase("")) {
                        others = "0";
                    } else {
                        others = et_others.getText().toString();
                    }
                    // Both fragments must already be registered under these tags in the same
                    // fragment manager. The show and the remove take effect together on commit.
                    FragmentTransaction fragmentTransaction = getFragmentManager()
                            .beginTransaction();
                    Notification_Preference_Fragment_New notification_preference_dashboard_fragment = (Notification_Preference_Fragment_New) getFragmentManager()
                            .findFragmentByTag("Notification_Preference_Fragment");
                    Setting_Budgetlimit_Fragment budget_fragment = (Setting_Budgetlimit_Fragment) getFragmentManager()
                            .findFragmentByTag("Budget_Fragment");


                    /*write values based on user selection in bundle with a key "moduleName"*/

                    Bundle bundle = new Bundle();
                    bundle.putString("moduleName", "BUDGET_LIMIT");
                    bundle.putBoolean("fifty", fifty);
                    bundle.putBoolean("seventyfive", seventyfive);
                    bundle.putBoolean("ninety", ninety);
                    bundle.putString("others", others);
                    notification_preference_dashboard_fragment
                            .setUIArguments(bundle);
                    fragmentTransaction.show(notification_preference_dashboard_fragment);
                    fragmentTransaction.remove(budget_fragment);
                    fragmentTransaction.commit();

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return v;
    }

    private void setGuestUserHideShow() {
        // Without the edit-only right, the submit button is hidden and every input is made
        // read-only. The casts require the host activity to be Notification_Prefernce_Activity.
        if (!GlobalAccess.getInstance().checkAccess("MyAccount.NotificationPrefrence.SaveButton.EditOnly")) {
            bt_submit.setVisibility(View.GONE);
            ((Notification_Prefernce_Activity) getActivity()).setReadable(cb_fiftypercent);
            ((Notification_Prefernce_Activity) getActivity()).setReadable(cb_seventyfivepercent);
            ((Notification_Prefernce_Activity) getActivity()).setReadable(cb_ninetypercent);
            et_others.setEnabled(false);


        }
    }

    /**
     * Any failure is only printed, which leaves the affected fields null for the later steps.
     */
    private void initDefaults() {
        try {
            globalvariables = (GlobalAccess) getActivity()
                    .getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(getActivity());
            DBNew = ScmDBHelper.getInstance(getActivity());
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }


    private void initViews(View v) {

        // tv_editmode comes from the activity's layout, not this fragment's.
        tv_editmode = (TextView) getActivity().findViewById(R.id.tv_editmode);
        bt_submit = (Button) v.findViewById(R.id.bt_submit);
        et_others = (EditText) v.findViewById(R.id.et_others);
        cb_fiftypercent = (CheckBox) v.findViewById(R.id.cb_fiftypercent);
        cb_seventyfivepercent = (CheckBox) v
                .findViewById(R.id.cb_seventyfivepercent);
        cb_ninetypercent = (CheckBox) v.findViewById(R.id.cb_ninetypercent);
        et_others = (EditText) v.findViewById(R.id.et_others);


    }

    public class DecimalDigitsInputFilter implements InputFilter {
        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeDecimal, int digitsAfterDecimal) {
            //accepts the current text while it still has room for one more digit before or after the decimal point
            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeDecimal - 1) + "}+((\\.[0-9]{0," + (digitsAfterDecimal - 1) + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            Matcher matcher = mPattern.matcher(dest);
            if (!matcher.matches())
                return "";
            return null;
        }

    }
}
