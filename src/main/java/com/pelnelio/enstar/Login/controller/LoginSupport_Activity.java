/*
 * Hosts the login-help screens in one container and keeps the title bar in step with the fragment
 * that is showing. onCreate optionally installs a crash handler, stores the screen resolution,
 * then adds the support-menu fragment as the root entry of the back stack. That fragment calls
 * LoginSupport_Typeselected with position 0, 1 or 2, which swaps in the forgot-password,
 * forgot-user-id or other-problem fragment, each pushed onto the back stack. Back navigation
 * returns to the menu and finishes the activity once the menu is showing. Child fragments call
 * networkAlertMessage to show a localized no-network dialog.
 */
package com.pelnelio.enstar.Login.controller;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import crash.CrashHandler;

public class LoginSupport_Activity extends BaseActivity implements View.OnClickListener,
		LoginHelp_Login_Support_Fragment.Login_support_Fragment_Listener {

	GlobalAccess globalvariables;
	LinearLayout li_fragmentlayout;
	TextView tv_back, tv_modulename, tv_cancel;
	SharedprefStorage sharedpref;
	String languageCode;
	private final int REQ_CODE_SPEECH_INPUT = 100;
	/**
	 * Reassigned for every navigation, because a committed FragmentTransaction cannot be reused.
	 */
	FragmentTransaction transaction;

	ScmDBHelper DBNew = null;

	FragmentManager manager = getSupportFragmentManager();

	String otherloginissue = "";

	@Override
	@SuppressLint("RestrictedApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Any value other than "true" (any letter case) installs the crash handler, which replaces
		// the default uncaught-exception handler for the whole process.
		boolean isDebugEnabled = Boolean.parseBoolean((GlobalAccess.getInstance().getDynamicUrl().getDisableCrashHandler()));
		if(!isDebugEnabled) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(LoginSupport_Activity.this));
		}

		try {
			globalvariables = (GlobalAccess) getApplicationContext();
			sharedpref = SharedprefStorage.getInstance(LoginSupport_Activity.this);
			DBNew = ScmDBHelper.getInstance(LoginSupport_Activity.this);
			languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
			String SCREENRESOLUTION = Utils.getScreenResolution(LoginSupport_Activity.this);
			// Saves the measured screen resolution to preferences under the shared key so other
			// screens can read it.
			sharedpref.savePreferences(Constant.Companion.getSCREENRESOLUTION(), SCREENRESOLUTION);
		} catch (Exception e) {
			e.printStackTrace();
		}

		setContentView(R.layout.activity_login_support);

		try {

			li_fragmentlayout = (LinearLayout) findViewById(R.id.li_fragmentlayout);
			tv_back = (TextView) findViewById(R.id.tv_back);
			tv_modulename = (TextView) findViewById(R.id.tv_modulename);
			tv_cancel = (TextView) findViewById(R.id.tv_cancel);

			tv_modulename.setPadding(30, 0, 0, 0);
			tv_modulename.setText(getDBNew().getControlText("ML_LOGIN_BTN_LoginHelp", getLanguageCode()));

			// The root fragment is added, not replaced, and pushed onto the back stack under
			// "login_support_fragment". onBackPressed looks it up by this exact tag, so the two
			// must stay in step.
			transaction = manager.beginTransaction();
			Fragment fragment = new LoginHelp_Login_Support_Fragment();
			transaction.add(R.id.li_fragmentlayout, fragment, "login_support_fragment");
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			transaction.addToBackStack("login_support_fragment");
			transaction.commit();

			View view = findViewById(android.R.id.content);
			globalvariables.findAlltexts((ViewGroup) view);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		/*
		 * Apply the current theme color to the status bar and the toolbar*/
		SCMUtils.setStatusBarColor(this, getSharedpref().loadThemeColor());
		SCMUtils.setToolBarBackground(findViewById(R.id.rel_topbar), this);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_cancel:
				try {
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case R.id.tv_back:
				try {
					onBackPressed();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}

	@Override
	public void LoginSupport_Typeselected(int position) {
		try {
			keyboardhide();
			if (position == 0) {
				try {
					tv_modulename.setText(getDBNew().getControlText("ML_LoginSupport_hyprlnk_password", getLanguageCode()));
					transaction = manager.beginTransaction();
					Fragment fragment = new LoginHelp_Forgot_Password_Fragment();
					transaction.replace(R.id.li_fragmentlayout, fragment, "forgotpassword_fragment");
					transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
					transaction.addToBackStack("forgotpassword_fragment");
					transaction.commit();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (position == 1) {
				try {
					tv_modulename.setText(getDBNew().getControlText("ML_LoginSupport_hyprlnk_username", getLanguageCode()));
					transaction = manager.beginTransaction();
					Fragment fragment = new LoginHelp_forgot_userid_Fragment();
					transaction.replace(R.id.li_fragmentlayout, fragment, "forgotuserid_fragment");
					transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
					transaction.addToBackStack("forgotuserid_fragment");
					transaction.commit();
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (position == 2) {
				try {
					tv_modulename.setText(getDBNew().getControlText("ML_LoginSupport_hyprlnk_signing_in", getLanguageCode()));
					// Only this branch changes the title size. onBackPressed sets the same size of
					// 16 on every back press.
					tv_modulename.setTextSize(16);
					transaction = manager.beginTransaction();
					Fragment fragment = new LoginHelp_Other_LoginProblem_Fragment();
					transaction.replace(R.id.li_fragmentlayout, fragment, "otherloginproblem_fragment");
					transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
					transaction.addToBackStack("otherloginproblem_fragment");
					transaction.commit();

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public void keyboardhide() {
		InputMethodManager inm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		inm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}

	@Override
	public void networkAlertMessage(Context thiscontext) {
		try {
			AlertDialog.Builder builder1 = new AlertDialog.Builder(thiscontext);

			String oktext = getDBNew().getControlText(thiscontext.getString(R.string.Common_OK),getLanguageCode());
			String netwrkerrtext = getDBNew().getControlText(thiscontext.getString(R.string.Common_No_Network_Error),getLanguageCode());
			String internetconnectiontext = getDBNew().getControlText(thiscontext.getString(R.string.Common_No_InternetConnection),getLanguageCode());

			if (oktext.isEmpty())
				oktext = "Ok";
			if (netwrkerrtext.isEmpty())
				netwrkerrtext = "Network Error";
			if (internetconnectiontext.isEmpty())
				internetconnectiontext = "Seems like there is a problem with your internet connection. Check your network and try again.";

			builder1.setTitle(netwrkerrtext);

			builder1.setMessage(internetconnectiontext)
					.setCancelable(false)
					.setPositiveButton(oktext,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									try {
										dialog.cancel();
									} catch (Exception e) {
										e.printStackTrace();
									}

								}
							});
			AlertDialog alert11 = builder1.create();
			if (!alert11.isShowing()) {
				alert11.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {

		try {
			keyboardhide();
			tv_modulename.setTextSize(16);
			tv_modulename.setText(getDBNew().getControlText("ML_LOGIN_BTN_LoginHelp", getLanguageCode()));
			LoginHelp_Login_Support_Fragment fragment = (LoginHelp_Login_Support_Fragment) getSupportFragmentManager().findFragmentByTag("login_support_fragment");
			if (fragment != null && fragment.isVisible()) {
				finish();
			} else {
				getSupportFragmentManager().popBackStack();
			}
		}
		catch (Exception e){
			e.printStackTrace();
		}


	}
}
