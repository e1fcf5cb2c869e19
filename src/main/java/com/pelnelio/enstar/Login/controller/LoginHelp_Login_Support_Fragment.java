/*
 * Shows three login-help choices and hands the one tapped to the host activity as an integer code.
 * onAttach takes the attaching context as the Login_support_Fragment_Listener. onCreateView wires
 * the three rows to this fragment's click handler. onClick then maps each row to a code, which the
 * host receives through LoginSupport_Typeselected.
 */
package com.pelnelio.enstar.Login.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

public class LoginHelp_Login_Support_Fragment extends Fragment implements View.OnClickListener {
    private TextView trouble_tv;
    GlobalAccess globalvariables;
    SharedprefStorage sharedpref;
    private Context mContext;
    Login_support_Fragment_Listener mCallback;
    ScmDBHelper DBNew = null;
    RelativeLayout rel_forgotpassowrd, rel_forgotuserid, rel_otherloginproblem;

    /**
     * The host activity implements this to receive 0 for forgot password, 1 for forgot user ID and
     * 2 for other login problems.
     */
    public interface Login_support_Fragment_Listener {

        public void LoginSupport_Typeselected(int supporttype);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast happens at attach time. A context that does not implement the listener only
            // prints the ClassCastException and leaves mCallback unset.
            mCallback = (Login_support_Fragment_Listener) context;
        } catch (ClassCastException E) {
            E.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_support, container, false);
        globalvariables = (GlobalAccess) getActivity().getApplicationContext();
        sharedpref = SharedprefStorage.getInstance(getActivity());
        rel_forgotpassowrd = view.findViewById(R.id.rel_forgotpassowrd);
        rel_forgotuserid = view.findViewById(R.id.rel_forgotuserid);
        rel_otherloginproblem = view.findViewById(R.id.rel_otherloginproblem);
        trouble_tv = view.findViewById(R.id.trouble_tv);
        rel_forgotpassowrd.setOnClickListener(this);
        rel_forgotuserid.setOnClickListener(this);
        rel_otherloginproblem.setOnClickListener(this);
        globalvariables.findAlltexts((ViewGroup) view);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only the three rows registered in onCreateView route clicks here, and their codes must
        // agree with what the host's LoginSupport_Typeselected expects.
        switch (v.getId()) {
            case R.id.rel_forgotpassowrd:
                mCallback.LoginSupport_Typeselected(0);
                break;
            case R.id.rel_forgotuserid:
                mCallback.LoginSupport_Typeselected(1);
                break;
            case R.id.rel_otherloginproblem:
                mCallback.LoginSupport_Typeselected(2);
                break;
        }
    }

}
