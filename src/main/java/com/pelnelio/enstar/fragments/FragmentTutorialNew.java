/*
 * Builds one page of an app tutorial. The page name STEP1, STEP2 or STEP3 picks a help image,
 * loaded through Picasso, and shows either the single-text or the multiple-text block. A skip
 * button asks whether to leave the tutorial. newInstance stores the page name in a field,
 * onSaveInstanceState writes it to the state bundle and onCreate reads it back, so the name
 * survives recreation. onCreate also loads the preferences, database helper and language code that
 * the skip dialog needs for its translated texts.
 */
package com.pelnelio.enstar.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;
import com.squareup.picasso.Picasso;

/**
 * Fragment to show tutorial app help images screens with title of controls.
 */

public class FragmentTutorialNew extends Fragment {
    /**
     * Bundle key under which the page name is saved and restored.
     */
    private static final String KEY_CONTENT = "FragmentTutorialNew:PAGER_CONTENT";
    /**
     * Page name; it starts empty, so a fragment built without newInstance and with no saved state
     * matches no step in onCreateView.
     */
    private String submodulename = "";
    private Button btn_skip;
    private ImageView iv_centre;
    private LinearLayout ll_multiple_text_horizontal;
    private TextView tv_gas_bill, tv_gas_name, tv_power_bill, tv_power_name, tv_service_date,
            tv_service_name, tv_user_name, tv_water_bill, tv_water_name, tv_welcome_text;
    private RelativeLayout rl_single_text, rl_multiple_text;
    private GlobalAccess globalvariables;
    private SharedprefStorage sharedpref;
    private ScmDBHelper DBNew = null;
    /**
     * Language code read in onCreate and passed to every getControlText lookup in the skip dialog.
     */
    private String languageCode;

    /**
     * Method shows alert dialog to skip app tutorial screens.
     * Either button marks the tutorial as shown and closes the screen.
     */

    private void dialogSkip() {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Each text comes from getControlText with the current language; the title key is the
        // value of a string resource, while the other keys are fixed names. setCancelable(false)
        // stops back presses and outside taps from closing the dialog, so the user must pick a
        // button.
        builder.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode))

                .setMessage(DBNew.getControlText("ML_Other_TXT_LoginNextHelp", languageCode))
                .setCancelable(false)
                .setPositiveButton(DBNew.getControlText("ML_EFFICIENCY_Yes", languageCode), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Same key and value that the negative button writes; keep the two
                        // handlers in step if the stored value changes.
                        sharedpref.savePreferences("ISTUTORIALSHOW", false);
                        dialog.dismiss();
                        getActivity().finish();
                    }
                })
                .setNegativeButton(DBNew.getControlText("ML_CustomerRegistration_rdb_Poolno", languageCode), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        sharedpref.savePreferences("ISTUTORIALSHOW", false);
                        dialog.dismiss();
                        getActivity().finish();
                    }
                });
        // Create the AlertDialog object and show it
        builder.create().show();

    }

    /**
     * Method to load the image using image loading library Picasso.
     *
     * @param context   The context.
     * @param imageView The ImageView view.
     * @param id        The resource file id.
     */

    private void loadImage(Context context, ImageView imageView, int id) {
        // Picasso loads the drawable resource asynchronously and shows no_image both while it
        // loads and if loading fails.
        Picasso.get()
                .load(id)
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image)
                .into(imageView);
    }


    /**
     * Method return instance of the fragment passing the screen sub model name as parameters.
     *
     * @param name The module of current screen.
     * @return An instance of {@link FragmentTutorialNew} fragment initialized with screen sub module name.
     */

    public static FragmentTutorialNew newInstance(String name) {
        FragmentTutorialNew fragment = new FragmentTutorialNew();
        // Set on the field rather than through arguments, so after recreation the value comes back
        // only through onSaveInstanceState and onCreate.
        fragment.submodulename = name;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object must be a GlobalAccess, or this cast throws.
        globalvariables = (GlobalAccess) getActivity().getApplicationContext();
        sharedpref = SharedprefStorage.getInstance(getActivity());
        DBNew = ScmDBHelper.getInstance(getActivity());
        // Read once here, so a language change made after creation does not reach the dialog.
        languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());

        // Restores only when the key is present; otherwise the value from newInstance, or the
        // empty default, is kept. Example: a fragment made with newInstance("STEP2") saves
        // "STEP2", and after recreation onCreate reads "STEP2" back.
        if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT)) {
            submodulename = savedInstanceState.getString(KEY_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_tutorial_new, container, false);
        btn_skip = (Button) rootView.findViewById(R.id.btn_skip);
        iv_centre = (ImageView) rootView.findViewById(R.id.iv_centre);
        ll_multiple_text_horizontal = (LinearLayout) rootView.findViewById(R.id.ll_multiple_text_horizontal);
        rl_single_text = (RelativeLayout) rootView.findViewById(R.id.rl_single_text);
        rl_multiple_text = (RelativeLayout) rootView.findViewById(R.id.rl_multiple_text);
        tv_welcome_text = (TextView) rootView.findViewById(R.id.tv_welcome_text);
        tv_user_name = (TextView) rootView.findViewById(R.id.tv_user_name);
        tv_service_name = (TextView) rootView.findViewById(R.id.tv_service_name);
        tv_service_date = (TextView) rootView.findViewById(R.id.tv_service_date);
        tv_power_name = (TextView) rootView.findViewById(R.id.tv_power_name);
        tv_power_bill = (TextView) rootView.findViewById(R.id.tv_power_bill);
        tv_water_name = (TextView) rootView.findViewById(R.id.tv_water_name);
        tv_water_bill = (TextView) rootView.findViewById(R.id.tv_water_bill);
        tv_gas_name = (TextView) rootView.findViewById(R.id.tv_gas_name);
        tv_gas_bill = (TextView) rootView.findViewById(R.id.tv_gas_bill);

        /**setting app tutorial screens based on the submodule name*/
        if (submodulename.equalsIgnoreCase("STEP1")) {
            // Matching ignores case, so "step1" also selects this page. STEP1 and STEP3 share the
            // single-text block and differ only in the image. A name that matches none of the
            // three loads no image and leaves both blocks at their layout visibility.
            loadImage(getActivity(), iv_centre, R.drawable.help_billing_icon);
            rl_single_text.setVisibility(View.VISIBLE);
            rl_multiple_text.setVisibility(View.GONE);
        } else if (submodulename.equalsIgnoreCase("STEP2")) {
            loadImage(getActivity(), iv_centre, R.drawable.help_usage_icon);
            rl_single_text.setVisibility(View.GONE);
            rl_multiple_text.setVisibility(View.VISIBLE);
        } else if (submodulename.equalsIgnoreCase("STEP3")) {
            loadImage(getActivity(), iv_centre, R.drawable.help_outage_icon);
            rl_single_text.setVisibility(View.VISIBLE);
            rl_multiple_text.setVisibility(View.GONE);
        }
        // The listener only opens the confirmation dialog; nothing is saved until one of its
        // buttons is chosen.
        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSkip();
            }
        });

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate under the same KEY_CONTENT key.
        outState.putString(KEY_CONTENT, submodulename);
    }
} // end of class.
