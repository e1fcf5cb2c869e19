/*
 * Shows the pay-location details layout and hides the host activity's edit-mode text view.
 * onCreateView inflates the layout, gets the shared helpers and builds a BillingManager that
 * reports to this fragment. A failed API response hides the progress dialog and shows its error
 * message when one exists. A server error shows either the host's network alert or a plain alert.
 */
package com.pelnelio.enstar.Billing.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelnelio.enstar.Billing.model.manager.BillingManager;
import com.pelnelio.enstar.Billing.model.parser.BillingParser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import org.json.JSONException;

public class Paynearme_details_Fragment extends Fragment implements OnAPIResponseListener {
    private View view;
    private BillingManager billmanger;
    private TextView tv_modulename, tv_editmode;
    private SharedprefStorage sharedpref;
    private GlobalAccess globalvariables;
    private ScmDBHelper DBNew;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_paynear_me_details, container, false);

        // The cast needs the application object to be GlobalAccess.
        globalvariables = (GlobalAccess) getActivity().getApplicationContext();
        sharedpref = SharedprefStorage.getInstance(getActivity());
        DBNew = ScmDBHelper.getInstance(getActivity());
        // Looked up in the host activity's layout, so the host must provide tv_editmode for the
        // setVisibility call below.
        tv_editmode = (TextView) getActivity().findViewById(R.id.tv_editmode);
        billmanger = new BillingManager(new BillingParser(), this);

        tv_editmode.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onAPIResponse(AppData a, String callbackTag) throws JSONException {
        if (a != null && callbackTag != null && a.isSucceeded()) {
            // A switch on a String compares with equals and throws on null; the condition above
            // has already ruled out a null callbackTag.
            switch (callbackTag) {
                case "PAY_NEAR_ME_GENERATE_BARCODE_TAG":

                    break;

            }
        } else {
            SCMProgressDialog.hideProgressDialog();
            // Reached when AppData is null as well, in which case no alert is shown.
            if (a != null) {
                Utils.showAlert(getActivity(), a.getErrorMessage());
            }
        }

    }

    @Override
    public void onRequestFormatException(String formatExcep, String callbackTag) {
    }

    @Override
    public void onAPIParsingException(JSONException paramJSONException, String callbackTag) {
    }

    @Override
    public void onInternalServerError(String errorMessage, String callbackTag) {
        SCMProgressDialog.hideProgressDialog();
        // errorMessage must not be null here. A match with MessageConstants.NO_NETWORK_MESSAGE in
        // any case shows the BaseActivity network alert instead of the raw text, so the host must
        // be a BaseActivity.
        if (errorMessage.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
            ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
        } else {
            Utils.showAlert(getActivity(), errorMessage);
        }
    }
}
