/*
 * Shows one page of a four-step image tutorial inside TutorialActivity's pager and lets the user
 * skip out of it. TutorialPagerAdapter creates each page through newInstance with a step name from
 * STEP1 to STEP4, and that name picks the drawable shown. The step name is carried across
 * recreation in the saved-state bundle. onCreateView inflates the layout, reads the customer type
 * and wires the skip view, and onConfigurationChanged swaps between the portrait and landscape
 * drawables for the same step. The skip listener reads isHomeInfo from the hosting
 * TutorialActivity, so the fragment must be attached to that activity when the view is tapped.
 */
package com.pelnelio.enstar.dashboard.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.activity.SmartFormActivity;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.fragments.smartforms.SmartFormFragment;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SCMUtils;

public class FragmentTutorial extends BaseFragment {

    /**
     * Bundle key under which onSaveInstanceState stores the step name and onCreate reads it back.
     */
    private static final String KEY_CONTENT = "FragmentTutorialNew:PAGER_CONTENT";

    private ImageView imgTutorial;
    private String submodulename = "";
    /**
     * Customer type from shared preferences, loaded in onCreateView. "2" routes skip to the
     * business form and any other value to the home form.
     */
    private String CustomerType = "0";
    View viewSkip;
    /**
     * When the activity's isHomeInfo equals "false" in any case, the smart form for the customer
     * type is opened. Otherwise the dashboard class from SCMUtils is started and the activity is
     * finished; only that branch finishes it here.
     */
    private View.OnClickListener skipClick = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {

            if (((TutorialActivity) getActivity()).isHomeInfo.equalsIgnoreCase("false")) {
                if (CustomerType.equals("2")) {
                    SmartFormActivity.startSmartFormActivity(getActivity(), SmartFormFragment.Module.ABOUT_MY_BUSINESS);
                } else {
                    SmartFormActivity.startSmartFormActivity(getActivity(), SmartFormFragment.Module.ABOUT_MY_HOME);
                }
            } else {
                Intent intent = new Intent(getActivity(), SCMUtils.getDashboardScreenClass(getActivity()));
                getActivity().startActivity(intent);
                getActivity().finish();

            }
        }
    };
    /**
     * Set only by onConfigurationChanged, and read by onCreateView to choose between portrait and
     * landscape drawables, so a newly created instance starts with portrait images.
     */
    boolean isLandScape=false;
    /**
     * Shows a dialog the back key cannot cancel, with its texts looked up by key in the localized
     * control-text table. Both buttons store ISTUTORIALSHOW as false, dismiss the dialog and
     * finish the activity.
     */
    private void dialogSkip(){
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        builder.setTitle(getDBNew().getControlText(getString(R.string.Common_Message),getLanguageCode()));
        builder.setMessage(getDBNew().getControlText("ML_Other_TXT_LoginNextHelp", getLanguageCode())).setCancelable(false)
                .setPositiveButton(getDBNew().getControlText("ML_EFFICIENCY_Yes", getLanguageCode()),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                getSharedpref().savePreferences("ISTUTORIALSHOW",false);
                                dialog.dismiss();
                                getActivity().finish();
                            }
                        })
                .setNegativeButton(getDBNew().getControlText("ML_CustomerRegistration_rdb_Poolno", getLanguageCode()), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getSharedpref().savePreferences("ISTUTORIALSHOW",false);
                        dialog.dismiss();
                        getActivity().finish();
                    }
                });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }


    /**
     * The step name goes straight onto the field rather than into fragment arguments, so after
     * recreation it comes back only through onSaveInstanceState and onCreate.
     */
    public static FragmentTutorial newInstance(String content) {
        FragmentTutorial fragment = new FragmentTutorial();
        fragment.submodulename=content;
        return fragment;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape, including undefined, is treated as portrait.
        // imgTutorial must already be set by onCreateView. STEP4 shows the first portrait image,
        // scm_1.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            isLandScape=false;

            if(submodulename.equalsIgnoreCase("STEP1")){
                loadImage(getActivity(),imgTutorial, R.drawable.scm_1);
            }else if(submodulename.equalsIgnoreCase("STEP2")){
                loadImage(getActivity(),imgTutorial, R.drawable.scm_2);
            }else if(submodulename.equalsIgnoreCase("STEP3")){
                loadImage(getActivity(),imgTutorial, R.drawable.scm_3);
            }else if(submodulename.equalsIgnoreCase("STEP4")){
                loadImage(getActivity(),imgTutorial, R.drawable.scm_1);
            }

        } else {
            // In landscape STEP4 matches no drawable, so whatever image was last set stays in
            // place.
            isLandScape=true;
            if(submodulename.equalsIgnoreCase("STEP1")){
                loadImage(getActivity(),imgTutorial, R.drawable.scm_1_landscape);
            }else if(submodulename.equalsIgnoreCase("STEP2")){
                loadImage(getActivity(),imgTutorial, R.drawable.scm_2_landscape);
            }else if(submodulename.equalsIgnoreCase("STEP3")){
                loadImage(getActivity(),imgTutorial, R.drawable.scm_3_landscape);
            }else if(submodulename.equalsIgnoreCase("STEP4")){
            }
        }
    }
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment recreated by the framework starts with submodulename as "", which matches no
        // step, until it is restored here.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CONTENT)) {
            submodulename = savedInstanceState.getString(KEY_CONTENT);
        }

    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CONTENT, submodulename);
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        setLayout(inflater, container, R.layout.fragment_tutorial);

        setDefaultVariables();

        imgTutorial = (ImageView) getMainView().findViewById(R.id.imgTutorial);

        viewSkip = getMainView().findViewById(R.id.viewSkip);
        CustomerType = getSharedpref().loadPreferences(Constant.Companion.getCustomerType());

        viewSkip.setOnClickListener(skipClick);
        // Uses the same step-to-drawable mapping as onConfigurationChanged. An unknown step name
        // sets no image and leaves what the layout defines.
        if (isLandScape) {
            if(submodulename.equalsIgnoreCase("STEP1")){
                loadImage(getActivity(),imgTutorial, R.drawable.scm_1_landscape);
            }else if(submodulename.equalsIgnoreCase("STEP2")){
                loadImage(getActivity(),imgTutorial, R.drawable.scm_2_landscape);
            }else if(submodulename.equalsIgnoreCase("STEP3")){
                loadImage(getActivity(),imgTutorial, R.drawable.scm_3_landscape);
            }else if(submodulename.equalsIgnoreCase("STEP4")){
            }
        }else{
            if(submodulename.equalsIgnoreCase("STEP1")){
                loadImage(getActivity(),imgTutorial, R.drawable.scm_1);
            }else if(submodulename.equalsIgnoreCase("STEP2")){
                loadImage(getActivity(),imgTutorial, R.drawable.scm_2);
            }else if(submodulename.equalsIgnoreCase("STEP3")){
                loadImage(getActivity(),imgTutorial, R.drawable.scm_3);
            }else if(submodulename.equalsIgnoreCase("STEP4")){
            }
        }


        return getMainView();
    }

    /**
     * Sets the drawable synchronously on the calling thread, unlike the Picasso loader in
     * FragmentTutorialNew.
     */
    private void loadImage(final Context context, final ImageView view, final int resource) {
        view.setImageResource(resource);
    }
}
