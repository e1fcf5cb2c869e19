/*
 * Shows the pre-login Contact Us menu with four tappable rows: customer support, service request,
 * payment location and report water waste. Each row is revealed only when its feature flag in the
 * local database is on, and each passes its tap to the host activity through
 * Prelogin_ContactUs_Home_Listener. The host must implement that interface, since onAttach casts
 * it to it. onCreate then gets the application object and the database helper, and onCreateView
 * binds the rows, applies the flags, hides three toolbar views owned by the activity and attaches
 * the click handlers.
 */
package com.pelnelio.enstar.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

public class Prelogin_ContactUs_Home extends Fragment implements View.OnClickListener {

    TextView iv_listview, iv_searchicon, tv_editmode;
    /**
     * Stays null until onCreate gets the shared helper. SetHideShow depends on it, and a null here
     * is caught there, so no row is revealed.
     */
    ScmDBHelper DBNew = null;
    RelativeLayout cv_customer_support, cv_service_request, cv_payment_location, cv_report_water_waste;
    private View cv_customer_supportline, cv_service_requestline, cv_payment_locationline, cv_report_water_wasteline;
    public LinearLayout ll_customer_support, ll_service_request, ll_payment_location;
    GlobalAccess globalvariables;
    SharedprefStorage sharedpref;
    /**
     * Set in onAttach from the host context. Every row click calls into it, so the clicks rely on
     * the fragment having been attached.
     */
    Prelogin_ContactUs_Home_Listener mCallback;

    public interface Prelogin_ContactUs_Home_Listener {
        public void onPrelogin_contactUs_customerSupport_selected(int postion, String param);

        public void onPrelogin_contactUs_paymentLocation_selected(int postion);

        public void onPrelogin_contactUs_servicesRequest_selected(int postion);

        public void onPreLogin_Report_Water_Waste();
    }

    /**
     * Binds the divider views under each row. This must run before SetHideShow, which makes these
     * visible together with their rows.
     */
    private void setWidgetsReferences(View v) {
        cv_customer_supportline = v.findViewById(R.id.cv_customer_supportline);
        cv_service_requestline = v.findViewById(R.id.cv_service_requestline);
        cv_report_water_wasteline = v.findViewById(R.id.cv_report_water_wasteline);
        cv_payment_locationline = v.findViewById(R.id.cv_payment_locationline);
    }

    public Prelogin_ContactUs_Home() {
        // Required empty public constructor
    }

    /**
     * Only ever sets rows to VISIBLE, so a row whose flag is off keeps whatever visibility the
     * layout gives it. An exception on any check, for example from a view that is not bound yet,
     * skips all the checks after it.
     */
    public void SetHideShow() {
        try {
            if (DBNew.isFeatureShown("Services")) {
                cv_service_request.setVisibility(View.VISIBLE);
                cv_service_requestline.setVisibility(View.VISIBLE);
            }
            // Customer support needs both the parent ConnectMe flag and its ConnectMe.ContactUs
            // child flag.
            if (DBNew.isFeatureShown("ConnectMe") && DBNew.isFeatureShown("ConnectMe.ContactUs")) {
                cv_customer_support.setVisibility(View.VISIBLE);
                cv_customer_supportline.setVisibility(View.VISIBLE);
            }
            if (DBNew.isFeatureShown("Billing.PaymentLocation")) {
                cv_payment_location.setVisibility(View.VISIBLE);
                cv_payment_locationline.setVisibility(View.VISIBLE);
            }
            if (DBNew.isFeatureShown("ConnectMe.ReportWaterWaste")) {
                cv_report_water_waste.setVisibility(View.VISIBLE);
                cv_report_water_wasteline.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fails at attach time with a ClassCastException naming the context when the host does not
     * implement the listener, rather than failing on the first click.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mCallback = (Prelogin_ContactUs_Home_Listener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement Prelogin_ContactUs_Home_Listener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(getActivity());
            DBNew = ScmDBHelper.getInstance(getActivity());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Any exception in the try block skips the remaining steps, including attaching the click
     * listeners. The inflated view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.prelogin_contactus_home, container, false);
        try {

            cv_customer_support = v.findViewById(R.id.cv_customer_support);
            cv_service_request = v.findViewById(R.id.cv_service_request);
            cv_payment_location = v.findViewById(R.id.cv_payment_location);
            cv_report_water_waste = v.findViewById(R.id.cv_report_water_waste);

            setWidgetsReferences(v);
            // These three views are looked up in the activity, not in this fragment's layout, so
            // the host layout must contain them. If one is missing, its setVisibility call below
            // throws and setup stops there.
            iv_listview = (TextView) getActivity().findViewById(R.id.iv_listview);
            iv_searchicon = (TextView) getActivity().findViewById(R.id.iv_searchicon);
            SetHideShow();
            iv_listview.setVisibility(View.GONE);
            iv_searchicon.setVisibility(View.GONE);
            Constant.Companion.keyboardhide(getActivity());
            tv_editmode = (TextView) getActivity().findViewById(R.id.tv_editmode);
            tv_editmode.setVisibility(View.GONE);


            // Each row passes a fixed position of 0, and customer support also passes an empty
            // string parameter. The listener decides what to open.
            cv_customer_support.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mCallback.onPrelogin_contactUs_customerSupport_selected(0, "");

                }
            });

            cv_service_request.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mCallback.onPrelogin_contactUs_servicesRequest_selected(0);


                }
            });

            cv_payment_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onPrelogin_contactUs_paymentLocation_selected(0);
                }
            });

            cv_report_water_waste.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mCallback.onPreLogin_Report_Water_Waste();
                }
            });

            // Runs last so that it sees the fully bound view tree.
            globalvariables.findAlltexts((ViewGroup) v);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return v;
    }

    @Override
    public void onClick(View v) {
    }
}
