/*
 * Builds the efficiency intro screen, a column of module tiles, each with a divider line. Each
 * tile and its line are shown or hidden together from feature flags in ScmDBHelper; after login
 * the demand response tile also needs an access check. Each tile's click reports one of the index
 * constants to the host activity through the listener, which onAttach binds and which the host
 * must implement. The pre-login state comes from the fragment arguments. setVisibilityOfView runs
 * last, so before login it hides goal/rank, my applications and low income whatever their flags
 * say. The fragment also rewrites the header views that belong to the activity's layout.
 */
package com.pelnelio.enstar.Efficiency.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.dataset.Efficiency_Module_Dataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;

/**
 * Intro screen listing the efficiency modules. Each tile is shown or hidden by a
 * DBNew.isFeatureShown check, and each tap reports a
 * module index to the hosting activity.
 */
public class EnergyEfficiencyFragment extends Fragment {
    /**
     * The values 0 to 8 only identify modules. They pass through the listener, select a case in
     * the activity's switch and travel on as the "selectedModule" extra, so each must stay unique.
     */
    public static final int REBATE = 0;
    public static final int PROGRAM = 1;
    public static final int SAVING_TIPS = 2;
    public static final int EDUCATION_TIPS = 3;
    public static final int MY_APPLICATION = 4;
    public static final int GOAL_RANK = 5;
    public static final int LOW_INCOME = 6;
    public static final int MARKET_PLACE = 7;
    public static final int DEMAND_RESPOMSE = 8;
    SharedprefStorage sharedpref;
    GlobalAccess globalvariables;
    String languageCode;
    TextView tv_saving_tips, tv_educational_tips, tv_rebates, tv_programs, tv_my_app, tv_modulename,
            tv_educational_tips_details, tv_rebates_details, tv_programs_details, tv_saving_tips_details,
            tv_editmode, tv_goal_rank, tv_goal_rank_details, txtMyAppDes;
    RelativeLayout cv_programs,cv_rebates, cv_saving_tips, cv_educational_tips, cv_goal_rank, cv_lowincome, cv_demandRespose;
    private View cv_rebatesLine, cv_programsline, cv_saving_tipsline, cv_educational_tipsline,lay_my_appline, cv_goalline, cv_lowincomeline;


    LinearLayout lay_my_app;
    ArrayList<Efficiency_Module_Dataset> efficiency_Modules_List;
    /**
     * Bound in onAttach to the host activity. Every tile click calls it.
     */
    Energyefficiency_fragment_Listener mCallback;
    ScmDBHelper DBNew = null;
    /**
     * Kept as a field and attached to lay_my_app. Unlike most tile handlers, it does not hide the
     * keyboard first.
     */
    private OnClickListener myApplicationClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                mCallback.onEfficiencyModuleSelected(MY_APPLICATION);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private boolean isPreLogin = false;
    /**
     * If there are no arguments, the exception is caught and isPreLogin stays false, which means
     * post-login behaviour.
     */
    private void getBundleValues() {
        try {
            isPreLogin = getArguments().getBoolean(Constant.Companion.getIS_PRE_LOGIN_KEY(), false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initViewReferences(View rootView){
        cv_rebatesLine = rootView.findViewById(R.id.cv_rebatesLine);
        cv_programsline = rootView.findViewById(R.id.cv_programsline);
        cv_saving_tipsline = rootView.findViewById(R.id.cv_saving_tipsline);
        cv_educational_tipsline = rootView.findViewById(R.id.cv_educational_tipsline);
        lay_my_appline = rootView.findViewById(R.id.lay_my_appline);
        cv_goalline = rootView.findViewById(R.id.cv_goalline);
        cv_lowincomeline = rootView.findViewById(R.id.cv_lowincomeline);
        cv_demandRespose = rootView.findViewById(R.id.cv_demandRespose);
    }

    /**
     * Only hides views and never shows them. So after login the flag-driven visibility from
     * onCreateView is left as it is.
     */
    private void setVisibilityOfView() {
        if (isPreLogin) {
            cv_goal_rank.setVisibility(View.GONE);
            lay_my_app.setVisibility(View.GONE);
            cv_lowincome.setVisibility(View.GONE);

            cv_goalline.setVisibility(View.GONE);
            lay_my_appline.setVisibility(View.GONE);
            cv_lowincomeline.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the soft keyboard by passing the decor view's window token with no flags. It needs an
     * attached activity.
     */
    public void keyboardhide() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView()
                .getWindowToken(), 0);

    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement Energyefficiency_fragment_Listener. Any other host
            // fails here with a ClassCastException.
            mCallback = (Energyefficiency_fragment_Listener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_energy_efficiency_intro_screen, container, false);

        // If any lookup or database call throws, the rest of this block is skipped. The click
        // wiring below is still attempted in its own try.
        try {
            getBundleValues();
            sharedpref = SharedprefStorage.getInstance(getActivity());
            DBNew = ScmDBHelper.getInstance(getActivity());
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
        globalvariables = (GlobalAccess) getActivity().getApplicationContext();
        globalvariables.findAlltexts((ViewGroup) rootView);
            cv_programs = (RelativeLayout) rootView.findViewById(R.id.cv_programs);

            cv_rebates = (RelativeLayout) rootView.findViewById(R.id.cv_rebates);

            cv_educational_tips = (RelativeLayout) rootView.findViewById(R.id.cv_educational_tips);
            cv_saving_tips = (RelativeLayout) rootView.findViewById(R.id.cv_saving_tips);
            cv_goal_rank = (RelativeLayout) rootView.findViewById(R.id.cv_goal);
            cv_lowincome = (RelativeLayout) rootView.findViewById(R.id.cv_lowincome);
            cv_demandRespose = (RelativeLayout)  rootView.findViewById(R.id.cv_demandRespose);
            lay_my_app = (LinearLayout) rootView.findViewById(R.id.lay_my_app);
            // These two views live in the activity's layout, so they are found through
            // getActivity, and the header text set here replaces the one the activity set.
            tv_editmode = (TextView) getActivity().findViewById(R.id.tv_editmode);

            tv_modulename = (TextView) getActivity().findViewById(R.id.tv_modulename);
            tv_educational_tips = (TextView) rootView.findViewById(R.id.tv_educational_tips);
            tv_educational_tips_details = (TextView) rootView.findViewById(R.id.tv_educational_tips_details);
            tv_saving_tips = (TextView) rootView.findViewById(R.id.tv_saving_tips);
            tv_saving_tips_details = (TextView) rootView.findViewById(R.id.tv_saving_tips_details);
            tv_programs = (TextView) rootView.findViewById(R.id.tv_programs);
            tv_programs_details = (TextView) rootView.findViewById(R.id.tv_programs_details);
            tv_rebates = (TextView) rootView.findViewById(R.id.tv_rebates);
            tv_rebates_details = (TextView) rootView.findViewById(R.id.tv_rebates_details);
            tv_my_app = (TextView) rootView.findViewById(R.id.tv_my_app);
            tv_goal_rank = (TextView) rootView.findViewById(R.id.tv_goal_rank);
            tv_goal_rank_details = (TextView) rootView.findViewById(R.id.tv_goal_rank_details);
            txtMyAppDes = (TextView) rootView.findViewById(R.id.txtMyAppDes);
            initViewReferences(rootView);

            tv_modulename.setText(DBNew.getControlText(getString(R.string.Efficiency_dashboard_anchor),languageCode));
            tv_editmode.setVisibility(View.GONE);

            // Each feature flag toggles a tile and its divider line together, so a hidden tile
            // leaves no stray separator.
            if(DBNew.isFeatureShown("Efficiency.SavingTips")) {
                cv_saving_tips.setVisibility(View.VISIBLE);
                cv_saving_tipsline.setVisibility(View.VISIBLE);
            } else {
                cv_saving_tips.setVisibility(View.GONE);
                cv_saving_tipsline.setVisibility(View.GONE);
            }

            if(DBNew.isFeatureShown("Efficiency.EducationTips")) {
                cv_educational_tips.setVisibility(View.VISIBLE);
                cv_educational_tipsline.setVisibility(View.VISIBLE);
            } else {
                cv_educational_tips.setVisibility(View.GONE);
                cv_educational_tipsline.setVisibility(View.GONE);
            }

            if(DBNew.isFeatureShown("Efficiency.Rebate")) {
                cv_rebates.setVisibility(View.VISIBLE);
                cv_rebatesLine.setVisibility(View.VISIBLE);
            } else {
                cv_rebates.setVisibility(View.GONE);
                cv_rebatesLine.setVisibility(View.GONE);
            }

            // Before login, the demand response tile depends only on its feature flag. After login
            // it also needs the Efficiency.DemandResponse.View access right.
            if(isPreLogin) {
                if (DBNew.isFeatureShown("DemandResponse")) {
                    cv_demandRespose.setVisibility(View.VISIBLE);
                    cv_rebatesLine.setVisibility(View.VISIBLE);
                } else {
                    cv_demandRespose.setVisibility(View.GONE);
                    cv_educational_tipsline.setVisibility(View.GONE);
                }
            }else{
                if (DBNew.isFeatureShown("DemandResponse") && GlobalAccess.getInstance().checkAccess("Efficiency.DemandResponse.View")) {
                    cv_demandRespose.setVisibility(View.VISIBLE);
                }else{
                    cv_demandRespose.setVisibility(View.GONE);
                }
            }

            if(DBNew.isFeatureShown("Efficiency.Programs")) {
                cv_programs.setVisibility(View.VISIBLE);
                cv_programsline.setVisibility(View.VISIBLE);
            } else {
                cv_programs.setVisibility(View.GONE);
                cv_programsline.setVisibility(View.GONE);
            }

            // Goal and rank share one tile, which shows if either flag is on. Its labels are
            // loaded only in that case.
            if(DBNew.isFeatureShown("Efficiency.Goal") || DBNew.isFeatureShown("Efficiency.Rank")) {
                cv_goal_rank.setVisibility(View.VISIBLE);
                cv_goalline.setVisibility(View.VISIBLE);
                tv_goal_rank.setText(DBNew.getControlText("ML_EFFICIENCY_Lbl_Goal_Rank",languageCode));
                tv_goal_rank_details.setText(DBNew.getControlText(getString(R.string.Efficiency_rank_goal),languageCode));
            } else {
                cv_goal_rank.setVisibility(View.GONE);
                cv_goalline.setVisibility(View.GONE);
            }

            // The My Applications title and description are loaded from the control-text table
            // only when the tile is shown.
            if(DBNew.isFeatureShown("Efficiency.MyApplications")) {
                tv_my_app.setText(DBNew.getControlText(getString(R.string.Efficiency_enrollment_status),languageCode));
                txtMyAppDes.setText(DBNew.getControlText(getString(R.string.Efficiency_enrolled_status_description), languageCode));
                lay_my_app.setVisibility(View.VISIBLE);
                lay_my_appline.setVisibility(View.VISIBLE);
            } else {
                lay_my_app.setVisibility(View.GONE);
                lay_my_appline.setVisibility(View.GONE);
            }

            if(DBNew.isFeatureShown("Efficiency.EnergyAssistance")) {
                cv_lowincome.setVisibility(View.VISIBLE);
                cv_lowincomeline.setVisibility(View.VISIBLE);
            } else {
                cv_lowincome.setVisibility(View.GONE);
                cv_lowincomeline.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            cv_programs.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        keyboardhide();
                        mCallback.onEfficiencyModuleSelected(PROGRAM);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            });

            cv_rebates.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        keyboardhide();
                        mCallback.onEfficiencyModuleSelected(REBATE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            cv_saving_tips.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                    keyboardhide();
                    mCallback.onEfficiencyModuleSelected(SAVING_TIPS);
                     } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            cv_educational_tips.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        keyboardhide();
                        mCallback.onEfficiencyModuleSelected(EDUCATION_TIPS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            lay_my_app.setOnClickListener(myApplicationClick);

            cv_goal_rank.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        keyboardhide();
                        mCallback.onEfficiencyModuleSelected(GOAL_RANK);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Unlike most other tiles, this one reports its index without hiding the keyboard.
            cv_lowincome.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        mCallback.onEfficiencyModuleSelected(LOW_INCOME);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The Marketplace tile, the shop's only way in, has no field check.
            rootView.findViewById(R.id.cv_marketplace).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onEfficiencyModuleSelected(MARKET_PLACE);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Wired outside the try above, so it runs even if earlier setup threw.
        cv_demandRespose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mCallback.onEfficiencyModuleSelected(DEMAND_RESPOMSE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Runs after all flag checks, so the pre-login hiding wins. For example, before login with
        // Efficiency.Goal enabled, the goal/rank tile is made visible above and then hidden here.
        setVisibilityOfView();

        return rootView;
    }

    /**
     * The host activity implements this. The index is one of the constants at the top of the
     * class.
     */
    public interface Energyefficiency_fragment_Listener {
        void onEfficiencyModuleSelected(int index);
    }


}
