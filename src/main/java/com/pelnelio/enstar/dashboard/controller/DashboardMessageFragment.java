/*
 * Shows up to three dashboard notices (billing, outage and high usage), each in its own row that
 * is displayed only when its message's status is true. onCreateView binds the rows and attaches a
 * click handler to each. The host then passes the three messages to setMessagesToText. The billing
 * row opens the billing screen, the outage row opens the outage screen, and the high-usage row
 * opens the usage screen through SCMUtils.
 */
package com.pelnelio.enstar.dashboard.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnelio.enstar.Billing.controller.Billing_Screen;
import com.pelnelio.enstar.Outage.controller.OutageActivity;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.dataset.DashBoardMessage;
import com.pelnelio.enstar.utilities.SCMUtils;

public class DashboardMessageFragment extends BaseFragment {

    /**
     * Row one belongs to billing, row two to outage and row three to high usage; setMessagesToText
     * and the click handlers depend on this pairing.
     */
    private LinearLayout layMessageOne,layMessageTwo,layMessageThree;
    private TextView txtMessageOne,txtMessageTwo,txtMessageThree;

    public DashboardMessageFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must be set before initalize, because every findViewById goes through
        // getMainView.
        setLayout(inflater, container,R.layout.fragment_dashboard_one);
        setDefaultVariables();
        initalize();
        return getMainView();
    }

    private void initalize() {
        //Message
        txtMessageOne=getMainView().findViewById(R.id.txtMessageOne);
        txtMessageTwo=getMainView().findViewById(R.id.txtMessageTwo);
        txtMessageThree=getMainView().findViewById(R.id.txtMessageThree);
        layMessageOne=getMainView().findViewById(R.id.layMessageOne);
        layMessageTwo=getMainView().findViewById(R.id.layMessageTwo);
        layMessageThree=getMainView().findViewById(R.id.layMessageThree);
        // Each handler is attached once here, so a row stays clickable while it is hidden and
        // again after it is shown.
        layMessageOne.setOnClickListener(messageOneClick);
        layMessageTwo.setOnClickListener(messageTwoClick);
        layMessageThree.setOnClickListener(messageThreeClick);
    }

    /**
     * All three messages are dereferenced without a check, so none may be null. Hidden rows use
     * GONE and take no space: with billing true, outage false and high usage true, rows one and
     * three show and row three moves up under row one.
     */
    public void setMessagesToText(DashBoardMessage messageBilling, DashBoardMessage messageOutage,
                                  DashBoardMessage messageHighUSage){
        //Billing
        if (messageBilling.isStatus()) {
            layMessageOne.setVisibility(View.VISIBLE);
            // The billing row shows the billing text and nothing else from the message.
            txtMessageOne.setText(messageBilling.getBillingMessage()
                    );
        } else {
            layMessageOne.setVisibility(View.GONE);
        }
        //Outage
        if (messageOutage.isStatus()) {
            layMessageTwo.setVisibility(View.VISIBLE);
            // The outage row takes its text from the outage field of its own message object.
            txtMessageTwo.setText(messageOutage.getOutageMessage()
              );
        } else {
            layMessageTwo.setVisibility(View.GONE);
        }
        //HighUsage
        if (messageHighUSage.isStatus()) {
            layMessageThree.setVisibility(View.VISIBLE);
            // The high-usage row takes its text from the high-usage field.
            txtMessageThree.setText(messageHighUSage.getHighUsage()
                );
        } else {
            layMessageThree.setVisibility(View.GONE);
        }
    }
    /**
     * Opens the billing screen directly, without checking network state first.
     */
    private View.OnClickListener messageOneClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //open billing screen
            Intent billingScreen=new Intent(getActivity(), Billing_Screen.class);
            startActivity(billingScreen);
        }
    };
    /**
     * Opens the outage screen.
     */
    private View.OnClickListener messageTwoClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //open outage screen
            Intent outageScreen=new Intent(getActivity(), OutageActivity.class);
            startActivity(outageScreen);
        }
    };
    /**
     * Leaves it to SCMUtils to choose and start the usage screen for this activity.
     */
    private View.OnClickListener messageThreeClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //open usage screen
            SCMUtils.openUsageScreen(getActivity());
        }
    };

}
