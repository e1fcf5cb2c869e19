/*
 * Lets the user search for payment locations by city or ZIP code and lists the results.
 * onCreateView gets the shared helpers and sets up the SearchView, and each non-empty text change
 * hides the keyboard, shows a progress dialog and asks BillingManager for data under the
 * PAY_NEAR_ME_TAG tag. BillingManager answers through the OnAPIResponseListener methods. A
 * successful response with that tag puts a new PayNearMeAdapter over the returned list into the
 * RecyclerView, while the error callbacks hide the dialog and may show an alert. The language code
 * loaded in onCreateView is later used for the localized search hint.
 */
package com.pelnelio.enstar.Billing.controller;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.Billing.model.data.PayNearMeData;
import com.pelnelio.enstar.Billing.model.manager.BillingManager;
import com.pelnelio.enstar.Billing.model.parser.BillingParser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.List;

import org.json.JSONException;

public class PayNearMeFragment extends Fragment implements OnAPIResponseListener, SearchView.OnQueryTextListener {
    private View view;
    private BillingManager billmanger;
    private TextView tv_modulename, tv_editmode;
    private RecyclerView rv_pay_near_me;
    private SearchView sv_search_cityZip;
    private SharedprefStorage sharedpref;
    private GlobalAccess globalvariables;
    private ScmDBHelper DBNew;
    private String languageCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_paynear_me, container, false);

        // The cast needs the application object to be GlobalAccess; findAlltexts is called on it
        // at the end of this method.
        globalvariables = (GlobalAccess) getActivity().getApplicationContext();
        sharedpref = SharedprefStorage.getInstance(getActivity());
        DBNew = ScmDBHelper.getInstance(getActivity());
        billmanger = new BillingManager(new BillingParser(), this);
        languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
        // Both views are looked up in the hosting activity's layout, not in this fragment's, so
        // the host must contain tv_editmode or the setVisibility call below throws.
        tv_modulename = (TextView) getActivity().findViewById(R.id.tv_modulename);
        tv_editmode = (TextView) getActivity().findViewById(R.id.tv_editmode);
        tv_editmode.setVisibility(View.GONE);
        rv_pay_near_me = (RecyclerView) view.findViewById(R.id.rv_pay_near_me);
        sv_search_cityZip = (SearchView) view.findViewById(R.id.sv_search_cityZip);
        // Must run after sv_search_cityZip and DBNew are set, because it reads both.
        setupSearchView();
        globalvariables.findAlltexts((ViewGroup) view);
        return view;
    }

    private void setupSearchView() {
        try {
            // Limit the search text field to 35 characters
            int searchImgId = sv_search_cityZip.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
            // The SearchView's inner edit field is found through the platform id search_src_text.
            // If any step fails, the catch only logs it and the rest of the setup, including the
            // listener and the hint, is skipped.
            TextView textView = (TextView) sv_search_cityZip.findViewById(searchImgId);
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(35);
            textView.setFilters(FilterArray);
            sv_search_cityZip.setIconifiedByDefault(false);
            // Registers this fragment, so typing drives onQueryTextChange and onQueryTextSubmit.
            sv_search_cityZip.setOnQueryTextListener(this);
            sv_search_cityZip.setSubmitButtonEnabled(true);
            sv_search_cityZip.setQueryHint(DBNew.getControlText(getString(R.string.Footprint_SearchZipCity), languageCode));
            // setIconifiedByDefault(false) shows the field expanded; clearing focus keeps it from
            // starting focused.
            sv_search_cityZip.clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAPIResponse(AppData a, String callbackTag) throws JSONException {
        // Only a successful response with a tag reaches the list; anything else falls to the else
        // branch, where a null AppData shows no alert.
        if (a != null && callbackTag != null && a.isSucceeded()) {
            // A successful response with any other tag makes no change here.
            if (callbackTag.equals("PAY_NEAR_ME_TAG")) {
                SCMProgressDialog.hideProgressDialog();
                sv_search_cityZip.clearFocus();
                // Unchecked cast: for this tag, getData must hold a List of PayNearMeData.
                List<PayNearMeData> payNearMeDataList = (List<PayNearMeData>) a.getData();
                // A fresh LinearLayoutManager is attached on each response and replaces the
                // previous one.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                rv_pay_near_me.setLayoutManager(layoutManager);
                // An empty or null result clears the previous adapter, so old results
                // do not stay on screen.
                if (payNearMeDataList!=null && payNearMeDataList.size()>0){
                    PayNearMeAdapter pass_adapter = new PayNearMeAdapter(getActivity(), payNearMeDataList);
                    rv_pay_near_me.setAdapter(pass_adapter);
                } else {
                    rv_pay_near_me.setAdapter(null);
                }
            }
        } else {
            SCMProgressDialog.hideProgressDialog();
            if (a != null) {
                Utils.showAlert(getActivity(), a.getErrorMessage());
            }
        }

    }

    @Override
    public void onRequestFormatException(String formatExcep, String callbackTag) {
        SCMProgressDialog.hideProgressDialog();
    }

    @Override
    public void onAPIParsingException(JSONException paramJSONException, String callbackTag) {
        SCMProgressDialog.hideProgressDialog();
    }

    @Override
    public void onInternalServerError(String errorMessage, String callbackTag) {
        SCMProgressDialog.hideProgressDialog();
        // errorMessage is compared directly, so it must not be null. The no-network text in any
        // case gets the host's network alert, which needs the host to be a BaseActivity.
        if (errorMessage.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
            ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
        } else {
            Utils.showAlert(getActivity(), errorMessage);
        }
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning true marks the submit as handled, so the SearchView takes no default action;
        // the query has already been sent on each text change.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Every non-empty change sends a request, so typing "77001" sends "7", "77", "770", "7700"
        // and "77001". Clearing the field sends nothing and leaves the last results shown. A query
        // of only spaces passes this check and is sent as an empty string after trim.
        if (newText != null && !newText.equalsIgnoreCase("")) {
            callAPi(newText.trim());
        }
        return false;
    }

    private void callAPi(String searchCityZip) {
        Constant.Companion.keyboardhide(getActivity());
        SCMProgressDialog.showProgressDialog(getActivity());
        // onAPIResponse matches this same tag text, so the two must stay equal.
        billmanger.getPayNearmeData("PAY_NEAR_ME_TAG", searchCityZip);
    }
}
