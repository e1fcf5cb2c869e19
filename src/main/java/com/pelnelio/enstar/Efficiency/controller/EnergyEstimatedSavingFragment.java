/*
 * Shows estimated savings for low-income programs. It sets a message from the arguments and one "+
 * $" amount for each of six known program names. The amounts are read from the static program list
 * held by EnergyLowIncomeFragment. A submit button hands control back to the host activity, which
 * must implement the nested listener interface; that cast is checked in onAttach. The view lookup,
 * the message and the amount filling each catch their own exceptions, so a failure in one does not
 * stop the others.
 */
package com.pelnelio.enstar.Efficiency.controller;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.controller.BaseFragment;

public class EnergyEstimatedSavingFragment extends BaseFragment {
    TextView tv_message,tv_liheap_details,tv_care_details,tv_weatherization_details,tv_lighting_details,tv_peak_rebate_saving_details,tv_typical_bill_details;
    /**
     * The host activity as a listener; set in onAttach and used only by the submit button.
     */
    EnergyEfficiency_LowIncome_EstimatedSaving_Fragment_Listener mCallback;
    Button bt_submit;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            // The cast is done on attach, so a host lacking the listener fails at once with a
            // ClassCastException rather than later, on a click.
            mCallback = (EnergyEfficiency_LowIncome_EstimatedSaving_Fragment_Listener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_low_income_estimeted_savings, container, false);
        try {
            setDefaultVariables();
            // Runs over the whole inflated tree before the individual views are looked up.
            getGlobalvariables().findAlltexts((ViewGroup) rootview);
            tv_message=(TextView)rootview.findViewById(R.id.tv_message);
            tv_liheap_details=(TextView)rootview.findViewById(R.id.tv_liheap_details);
            tv_care_details=(TextView)rootview.findViewById(R.id.tv_care_details);
            tv_weatherization_details=(TextView)rootview.findViewById(R.id.tv_weatherization_details);
            tv_lighting_details=(TextView)rootview.findViewById(R.id.tv_lighting_details);
            tv_peak_rebate_saving_details=(TextView)rootview.findViewById(R.id.tv_peak_rebate_saving_details);
            tv_typical_bill_details=(TextView)rootview.findViewById(R.id.tv_typical_bill_details);
            bt_submit=(Button)rootview.findViewById(R.id.bt_submit);


        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // With no arguments, tv_message keeps whatever text the layout gives it.
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                try {
                    String mes=  bundle.getString("Message");
                    tv_message.setText(mes);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Reads the static list kept by EnergyLowIncomeFragment, so that list must be filled
            // before this view is built; an empty list leaves all six amount views at their layout
            // text.
            for (int i = 0; i < EnergyLowIncomeFragment.ProgramsList.size(); i++) {
                // Names are compared ignoring case, so "LIHEAP" and "Liheap" both match; unknown
                // names are skipped, and if a name appears twice the later entry's text wins.
                if (EnergyLowIncomeFragment.ProgramsList.get(i).getProgramName().equalsIgnoreCase("liheap")) {
                    String rebateAmount = EnergyLowIncomeFragment.ProgramsList.get(i).getRebateAmount();
                    // An empty amount shows as "+ $0.00"; a null name or amount throws, and the
                    // shared catch then ends the loop, so later programs stay unfilled.
                    if (!rebateAmount.isEmpty()) {
                        // The amount is shown as given, without formatting; for example "25.50"
                        // becomes "+ $25.50".
                        tv_liheap_details.setText("+ $" + rebateAmount);
                    } else {
                        tv_liheap_details.setText("+ $0.00");
                    }
                }

                if (EnergyLowIncomeFragment.ProgramsList.get(i).getProgramName().equalsIgnoreCase("CARE")) {
                    String rebateAmount = EnergyLowIncomeFragment.ProgramsList.get(i).getRebateAmount();
                    if (!rebateAmount.isEmpty()) {
                        tv_care_details.setText("+ $" + rebateAmount);
                    } else {
                        tv_care_details.setText("+ $0.00");
                    }
                }

                if (EnergyLowIncomeFragment.ProgramsList.get(i).getProgramName().equalsIgnoreCase("Weatherization")) {
                    String rebateAmount = EnergyLowIncomeFragment.ProgramsList.get(i).getRebateAmount();
                    if (!rebateAmount.isEmpty()) {
                        tv_weatherization_details.setText("+ $" + rebateAmount);
                    } else {
                        tv_weatherization_details.setText("+ $0.00");
                    }
                }

                if (EnergyLowIncomeFragment.ProgramsList.get(i).getProgramName().equalsIgnoreCase("Lighting")) {
                    String rebateAmount = EnergyLowIncomeFragment.ProgramsList.get(i).getRebateAmount();
                    if (!rebateAmount.isEmpty()) {
                        tv_lighting_details.setText("+ $" + rebateAmount);
                    } else {
                        tv_lighting_details.setText("+ $0.00");
                    }
                }

                if (EnergyLowIncomeFragment.ProgramsList.get(i).getProgramName().equalsIgnoreCase("Peak rebate savings")) {
                    String rebateAmount = EnergyLowIncomeFragment.ProgramsList.get(i).getRebateAmount();
                    if (!rebateAmount.isEmpty()) {
                        tv_peak_rebate_saving_details.setText("+ $" + rebateAmount);
                    } else {
                        tv_peak_rebate_saving_details.setText("+ $0.00");
                    }
                }

                // This program's amount goes into the typical-bill view rather than a view named
                // after it.
                if (EnergyLowIncomeFragment.ProgramsList.get(i).getProgramName().equalsIgnoreCase("Other energy savings")) {
                    String rebateAmount = EnergyLowIncomeFragment.ProgramsList.get(i).getRebateAmount();
                    if (!rebateAmount.isEmpty()) {
                        tv_typical_bill_details.setText("+ $" + rebateAmount);
                    } else {
                        tv_typical_bill_details.setText("+ $0.00");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Submit does no work itself; it hands control to the host through the listener set in
        // onAttach.
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    mCallback.LowIncome_Register_Selected();

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        return rootview;
    }

    // container Activity must implement this interface
    public interface EnergyEfficiency_LowIncome_EstimatedSaving_Fragment_Listener {
        /**
         * The single callback fired by submit; the host decides what happens next.
         */
        public void LowIncome_Register_Selected();
    }




}
