/*
 * Shows a set of social-network and contact tiles inside a SmartFormActivity host. Each tile is
 * kept or hidden by a per-key feature flag read through ScmDBHelper. Tapping a tile either opens
 * its web address in WebView_Activity or offers to dial the contact number. The host lifecycle
 * sets the order: onAttach stores the activity, onCreate sets its title, onCreateView inflates the
 * layout into view, and onActivityCreated wires the tiles, so initViews relies on both fields
 * already being set. The host's btn_Plus is hidden while this screen is built and is shown again
 * in onDestroy.
 */
package com.pelnelio.enstar.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.activity.SmartFormActivity;
import com.pelnelio.enstar.activity.WebView_Activity;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.room.db.ScmDBHelper;

public class Connect_Me_Social_Network extends Fragment implements View.OnClickListener {

    private View view;

    /**
     * Database helper that setHideShow uses for the feature flags; it stays null until initViews
     * runs, so setHideShow must not be called earlier.
     */
    public ScmDBHelper DBNew = null;

    /**
     * Host activity cast in onAttach; it supplies the title, translations, system services and the
     * context for starting intents.
     */
    private SmartFormActivity _activityOb;
    private OnSocailNetwork_Icon_Listener mListener;
    /**
     * Tappable tiles found in initViews; a tile set to GONE by setHideShow still has a listener
     * but cannot receive taps.
     */
    ViewGroup fbContainer, twitterContainer, youtubeContainer,
            instagramContainer, callContainer;


    private void initViews() {
        // Must come before setHideShow, which reads every flag through DBNew.
        DBNew = ScmDBHelper.getInstance(getActivity());
        _activityOb.setComponent(_activityOb);
        _activityOb.getGlobal_access().findAlltexts((ViewGroup) view);
        (_activityOb.findViewById(R.id.btn_Plus)).setVisibility(View.GONE);
        fbContainer = view.findViewById(R.id.cv_facebook);
        twitterContainer = view.findViewById(R.id.cv_twitter);
        youtubeContainer = view.findViewById(R.id.cv_youtube);
        instagramContainer = view.findViewById(R.id.cv_instagram);
        callContainer = view.findViewById(R.id.cv_call);
        // Visibility is decided once here, so a later flag change has no effect until the view is
        // built again.
        setHideShow();
        SCMUtils.setOnClickListeners(this, fbContainer, twitterContainer, youtubeContainer,
                instagramContainer, callContainer);
    }

    /**
     * Check if Telephony enabled in the mobile or not.
     */
    private boolean isTelephonyEnabled() {
        TelephonyManager telephonyManager = (TelephonyManager) _activityOb.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns true only when the service exists and the SIM reports SIM_STATE_READY; an
        // absent, locked or unknown SIM counts as no telephony, which onClick turns into an alert
        // instead of opening the dialer.
        return telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * Each container stays visible only when isFeatureShown returns true for its key; any other
     * result sets it to GONE. Any exception stops the loop part way, so containers after the
     * failing key keep their layout visibility.
     */
    private void setHideShow() {
        try {

            if (!DBNew.isFeatureShown("ConnectMe.Facebook")) {
                fbContainer.setVisibility(View.GONE);
            }
            if (!DBNew.isFeatureShown("ConnectMe.Twitter")) {
                twitterContainer.setVisibility(View.GONE);
            }
            if (!DBNew.isFeatureShown("ConnectMe.YouTube")) {
                youtubeContainer.setVisibility(View.GONE);
            }
            if (!DBNew.isFeatureShown("ConnectMe.Instagram")) {
                instagramContainer.setVisibility(View.GONE);
            }
            if (!DBNew.isFeatureShown("ConnectMe.ContactUs")) {
                callContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a SmartFormActivity and must also implement
        // OnSocailNetwork_Icon_Listener; the cast runs first, so a host that is not a
        // SmartFormActivity fails on the cast.
        _activityOb = (SmartFormActivity) context;
        if (context instanceof OnSocailNetwork_Icon_Listener) {
            mListener = (OnSocailNetwork_Icon_Listener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement " + OnSocailNetwork_Icon_Listener.class.getName());
        }
    }

    @Override
    public void onClick(View v) {
        // Title and _url stay null for any tile without a case below, such as cv_call.
        String Title = null;
        String _url = null;
        Intent in;
        switch (v.getId()) {
            case R.id.cv_facebook:
                Title = ScmDBHelper.translate(_activityOb,
                        getString(R.string.facebook_connect_me));
                _url = GlobalAccess.getInstance().getDynamicUrl().getFacebookUrl();
                break;
            case R.id.cv_twitter:
                Title = ScmDBHelper.translate(_activityOb,
                        getString(R.string.twitter_connect_me));
                _url = GlobalAccess.getInstance().getDynamicUrl().getTwitterUrl();
                break;
            case R.id.cv_youtube:
                Title = ScmDBHelper.translate(_activityOb,
                        getString(R.string.youtube_connect_me));
                _url = GlobalAccess.getInstance().getDynamicUrl().getYoutubeUrl();
                break;
            case R.id.cv_instagram:
                Title = ScmDBHelper.translate(_activityOb,
                        getString(R.string.ML_ConnectMe_Instagram));
                _url = GlobalAccess.getInstance().getDynamicUrl().getInstagramUrl();
                break;
            default:
                break;
        }
        // Example: tapping cv_call matches no case, so _url stays null and control falls to the
        // dial branch; a listed tile whose dynamic url is null also ends up there.
        if (_url != null) {
            in = new Intent(_activityOb, WebView_Activity.class);
            in.putExtra(Constant.Companion.getWEBURL_KEY(), _url);
            in.putExtra(Constant.Companion.getTITLE_KEY(), Title);
            startActivity(in);
        } else {
            // No web page to open: dial the contact number instead
            String message = ScmDBHelper.translate(_activityOb,
                    getString(R.string.ConnectMe_DeviveNotSupport)) +
                    Utils.formattingPhone(GlobalAccess.getInstance().getDynamicUrl().getContactNumber()).trim();
            // The alert text is built before the try so that the no-SIM path and a failed dial
            // show the same message, with the formatted number appended.
            try {
                if (!isTelephonyEnabled()) {
                    Constant.Companion.showAlert(_activityOb, message);
                    return;
                }
                // ACTION_DIAL only opens the dialer with the number filled in; it places no call
                // and needs no call permission.
                String uri = "tel:" + GlobalAccess.getInstance().getDynamicUrl().getContactNumber().trim();
                in = new Intent(Intent.ACTION_DIAL);
                in.setData(Uri.parse(uri));
                startActivity(in);
            } catch (Exception e) {
                // Catches failures in building or starting the dial intent, for example when no
                // app handles ACTION_DIAL.
                Constant.Companion.showAlert(_activityOb, message);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after onAttach, so _activityOb is already set; the title text is passed through
        // ScmDBHelper.translate first.
        _activityOb.setTitle(ScmDBHelper.translate(_activityOb,
                _activityOb.getResources().getString(R.string.ConnectMe_Dashbord_level)));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        (_activityOb.findViewById(R.id.btn_Plus)).setVisibility(View.VISIBLE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference taken in onAttach.
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_connect__me__social__network, container, false);
        return view;
    }

    /**
     * Callback contract the host activity must implement, which onAttach checks; it declares one
     * method that takes a Uri.
     */
    public interface OnSocailNetwork_Icon_Listener {
        void OnSocailNetwork_Icon_Listener(Uri uri);
    }

}
