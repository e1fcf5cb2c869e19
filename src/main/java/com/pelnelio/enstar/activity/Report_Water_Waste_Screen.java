/*
 * Runs the pre-login report-water-waste flow with two fragments in one container: the report form,
 * added first, and a problem list opened from it for a given topic. The form asks for the list
 * through onProblem_list_opened, which hides the form and adds the list. The list returns the
 * chosen topic and description through onconnectme_topiclist_selected, which passes them to the
 * form and shows it again. Both steps go through the same FragmentManagerSCM, whose back stack the
 * back handling relies on.
 */
package com.pelnelio.enstar.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.fragments.Prelogin_ReportWaterWaste_problem_list_fragment;
import com.pelnelio.enstar.fragments.Prelogin_Report_water_waste_Fragment;
import com.pelnelio.enstar.utilities.FragmentManagerSCM;
import com.pelnelio.kotlin.BaseActivity;

public class Report_Water_Waste_Screen extends BaseActivity implements View.OnClickListener, Prelogin_Report_water_waste_Fragment.Fragment_Report_water_waste_Listener, Prelogin_ReportWaterWaste_problem_list_fragment.ReportWaterWaste_problem_list_fragment_Listener {
    private static final String TAG = "Report_Water_Waste_Screen";

    TextView tv_back, tv_modulename;
    String module_name = "";
    Prelogin_ReportWaterWaste_problem_list_fragment topicListFragment;
    Prelogin_Report_water_waste_Fragment fragmentReportWaterWaste;

    FragmentManagerSCM fragmentManagerSCM;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.activity_reportwaterwaste);
            tv_back = (TextView) findViewById(R.id.tv_back);
            tv_back.setOnClickListener(this);
            fragmentManagerSCM = new FragmentManagerSCM(Report_Water_Waste_Screen.this, R.id.li_fragmentlayout);
            fragmentReportWaterWaste = new Prelogin_Report_water_waste_Fragment();
            fragmentManagerSCM.addFragment(fragmentReportWaterWaste, null, Prelogin_Report_water_waste_Fragment.class.getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        try {
            // While the form is visible, back leaves the screen through the default handling;
            // otherwise the top entry of the fragment back stack is popped instead of leaving the
            // screen.
            if (fragmentReportWaterWaste != null && fragmentReportWaterWaste.isVisible())
                super.onBackPressed();
            else
                fragmentManagerSCM.getSCM_FragmentManager().popBackStack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        try {
            if (v == tv_back) {
                onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProblem_list_opened(final String topic) {
        try {
            SLog.d(TAG, "selected topic: " + topic);
            // A new list fragment is created each time the list opens, and the field keeps the
            // latest one so the selection callback can remove it.
            topicListFragment = new Prelogin_ReportWaterWaste_problem_list_fragment();
            Bundle bundle = new Bundle();
            bundle.putString("topic", topic);
            fragmentManagerSCM.fragmentHideAdd(fragmentReportWaterWaste, topicListFragment, Prelogin_ReportWaterWaste_problem_list_fragment.class.getSimpleName(), bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onconnectme_topiclist_selected(String topic, String selecteddescription) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("topic", topic);
            bundle.putString("Selecteddescription", selecteddescription);


            fragmentManagerSCM.getSCM_FragmentManager().popBackStack();

            // The existing form instance is reused and gets the topic and description through
            // setUIArguments, so it is not created again.
            fragmentReportWaterWaste.setUIArguments(bundle);
            fragmentManagerSCM.fragmentRemoveShow(topicListFragment, fragmentReportWaterWaste, null);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
