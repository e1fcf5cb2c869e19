/*
 * Shows one page of a three-step help tutorial, pairing a centre icon with either a single-text or
 * a multi-text block, and offers a skip dialog that ends the tutorial. TutorialPagerAdapterNew
 * creates the pages through newInstance with STEP1 to STEP3. onCreate must run before onCreateView
 * and before the skip dialog can open, because it fetches the shared preferences, the database
 * helper and the language code they use. The step name is carried across recreation in the
 * saved-state bundle.
 */
package com.pelnelio.enstar.dashboard.controller;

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

public class FragmentTutorialNew extends Fragment {

    /**
     * Bundle key for the step name, written and read only in this fragment's own saved state.
     */
    private static final String KEY_CONTENT = "FragmentTutorialNew:PAGER_CONTENT";

    private String submodulename = "";
    private SharedprefStorage sharedpref;
    private GlobalAccess globalvariables;
    private ImageView iv_centre;
    /**
     * Localized text lookup used by dialogSkip; null until onCreate assigns it.
     */
    private ScmDBHelper DBNew = null;
    private String languageCode ;
    private LinearLayout ll_multiple_text_horizontal;
    private RelativeLayout rl_single_text,rl_multiple_text;
    private TextView tv_user_name,tv_welcome_text;
    private TextView tv_service_name,tv_service_date;
    private TextView tv_power_name,tv_power_bill;
    private TextView tv_water_name,tv_water_bill;
    private TextView tv_gas_name,tv_gas_bill;
    private Button btn_skip;
    /**
     * The dialog cannot be cancelled with the back key. Its title, message and button labels are
     * looked up by key in the control-text table for languageCode. Either button stores
     * ISTUTORIALSHOW as false, closes the dialog and finishes the host activity.
     */
    private void dialogSkip(){
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        builder.setTitle(DBNew.getControlText(getString(R.string.Common_Message),languageCode));
        builder.setMessage(DBNew.getControlText("ML_Other_TXT_LoginNextHelp", languageCode)).setCancelable(false)
                .setPositiveButton(DBNew.getControlText("ML_EFFICIENCY_Yes", languageCode),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                sharedpref.savePreferences("ISTUTORIALSHOW",false);
                                dialog.dismiss();
                                getActivity().finish();
                            }
                        })
                .setNegativeButton(DBNew.getControlText("ML_CustomerRegistration_rdb_Poolno", languageCode), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sharedpref.savePreferences("ISTUTORIALSHOW",false);
                        dialog.dismiss();
                        getActivity().finish();
                    }
                });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * The step name is set on the field only, so a fragment recreated by the framework depends on
     * onCreate restoring it from the bundle.
     */
    public static FragmentTutorialNew newInstance(String content) {
        FragmentTutorialNew fragment = new FragmentTutorialNew();
        fragment.submodulename=content;
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException unless the application object is a GlobalAccess.
        this.globalvariables = (GlobalAccess) getActivity().getApplicationContext();
        sharedpref = SharedprefStorage.getInstance(getActivity());
        DBNew = ScmDBHelper.getInstance(getActivity());
        // The language code chooses which localized strings dialogSkip shows.
        languageCode=sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CONTENT)) {
            submodulename = savedInstanceState.getString(KEY_CONTENT);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CONTENT, submodulename);
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_tutorial_new, container, false);
        btn_skip=(Button) rootView.findViewById(R.id.btn_skip);
        iv_centre=(ImageView) rootView.findViewById(R.id.iv_centre);
        ll_multiple_text_horizontal=(LinearLayout)rootView.findViewById(R.id.ll_multiple_text_horizontal);
        rl_single_text=(RelativeLayout)rootView.findViewById(R.id.rl_single_text);
        rl_multiple_text=(RelativeLayout)rootView.findViewById(R.id.rl_multiple_text);
        tv_welcome_text=(TextView)rootView.findViewById(R.id.tv_welcome_text);
        tv_user_name=(TextView)rootView.findViewById(R.id.tv_user_name);
        tv_service_name=(TextView)rootView.findViewById(R.id.tv_service_name);
        tv_service_date=(TextView)rootView.findViewById(R.id.tv_service_date);
        tv_power_name=(TextView)rootView.findViewById(R.id.tv_power_name);
        tv_power_bill=(TextView)rootView.findViewById(R.id.tv_power_bill);
        tv_water_name=(TextView)rootView.findViewById(R.id.tv_water_name);
        tv_water_bill=(TextView)rootView.findViewById(R.id.tv_water_bill);
        tv_gas_name=(TextView)rootView.findViewById(R.id.tv_gas_name);
        tv_gas_bill=(TextView)rootView.findViewById(R.id.tv_gas_bill);
        // STEP1 and STEP3 show the single-text block and STEP2 the multi-text block. Any other
        // name leaves the icon and both blocks as the layout defines them.
        if(submodulename.equalsIgnoreCase("STEP1")){
            loadImage(getActivity(),iv_centre, R.drawable.help_billing_icon);
            rl_single_text.setVisibility(View.VISIBLE);
            rl_multiple_text.setVisibility(View.GONE);
        }else if(submodulename.equalsIgnoreCase("STEP2")){
            loadImage(getActivity(),iv_centre, R.drawable.help_usage_icon);
            rl_single_text.setVisibility(View.GONE);
            rl_multiple_text.setVisibility(View.VISIBLE);
        }else if(submodulename.equalsIgnoreCase("STEP3")){
            loadImage(getActivity(),iv_centre, R.drawable.help_outage_icon);
            rl_single_text.setVisibility(View.VISIBLE);
            rl_multiple_text.setVisibility(View.GONE);
        }

        // Skip opens the confirmation dialog rather than leaving straight away.
        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSkip();
            }
        });
        return rootView;
    }

    /**
     * Picasso loads the resource asynchronously and shows no_image both while loading and if the
     * load fails.
     */
    private void loadImage(final Context context, final ImageView view, final int resource) {
        Picasso.get().load(resource).placeholder(R.drawable.no_image).error(R.drawable.no_image).into(view);
    }
}
