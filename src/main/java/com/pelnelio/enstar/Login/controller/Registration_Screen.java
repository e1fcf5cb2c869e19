/*
 * Hosts the registration flow in one fragment container. onCreate places the dynamic step-one
 * fragment under the tag "fragment_registration_step1". It gives that fragment either social
 * sign-up data or legacy account data from the intent. onregistration_step2_selected later swaps
 * in step two on the back stack. Back presses, keyboard changes and voice results are sent to
 * fragments found by tag, so the tag strings link these methods. initSlidingMenu builds a side
 * menu with a video tutorial, a sample bill, the FAQ settings tab and a web page.
 */
package com.pelnelio.enstar.Login.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.activity.Settings_Drawer_Activity;
import com.pelnelio.enstar.activity.WebView_Activity;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.utilities.VideoViewerActivity;
import com.pelnelio.enstar.utilities.keyboardlistener.KeyboardObserver;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;
import crash.CrashHandler;

import java.util.ArrayList;

public class Registration_Screen extends BaseActivity implements View.OnClickListener {

	TextView tv_modulename, tv_back, btn_Plus, tv_editmode;
	LinearLayout li_fragmentlayout;
	SharedprefStorage sharedpref;
	String languageCode;
	/**
	 * Only results returned with this request code are handled in onActivityResult.
	 */
	private final int REQ_CODE_SPEECH_INPUT = 100;
	private SlidingMenu slidingMenuRegistration;
	FragmentTransaction transaction;
	/**
	 * Used for the step-one and step-two transactions and for the step-two lookup in
	 * onActivityResult.
	 */
	FragmentManager manager = getSupportFragmentManager();
	/**
	 * Stored for the fragments through the getter and setter at the end; nothing else in this
	 * class reads it.
	 */
	private String CustromerID;
	ScmDBHelper DBNew = null;
	/**
	 * Created in initKeyboardObserver and released in onDestroy.
	 */
	private KeyboardObserver keyboardObserver = null;

	GlobalAccess globalvariables;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard hidden when the screen first opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_registration);

		// The crash handler is installed only when the dynamic config exists and its flag does not
		// parse as true. Boolean.parseBoolean returns false for null and for any text other than
		// "true" in any case, so a missing or "no" value installs the handler.
		if (GlobalAccess.getInstance().getDynamicUrl() != null) {
			if(!Boolean.parseBoolean(GlobalAccess.getInstance().getDynamicUrl().getDisableCrashHandler())){
				Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
			}
		}
		try {
			// The cast assumes the application object is a GlobalAccess; if it is not, the
			// ClassCastException goes to the catch below.
			globalvariables = (GlobalAccess) getApplicationContext();
			sharedpref = SharedprefStorage.getInstance(this);
			DBNew = ScmDBHelper.getInstance(Registration_Screen.this);
			languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());

			tv_modulename = (TextView) findViewById(R.id.tv_modulename);
			tv_editmode = (TextView) findViewById(R.id.tv_editmode);
			tv_back = (TextView) findViewById(R.id.tv_back);
			btn_Plus = (TextView) findViewById(R.id.btn_Plus);
			btn_Plus.setVisibility(View.VISIBLE);
			btn_Plus.setText(getString(R.string.scm_drawer_icon_dark));

			View view = findViewById(android.R.id.content);
			// Runs after setContentView, so findAlltexts gets the full inflated view tree.
			globalvariables.findAlltexts((ViewGroup) view);

			// The header text is looked up in the database, keyed by the resource string and the
			// saved language code.
			tv_modulename.setText(DBNew.getControlText(getString(R.string.Registration_HeaderText), languageCode));
			tv_editmode.setVisibility(View.GONE);
			transaction = manager.beginTransaction();
			Registration_Step1_Fragment_Dynamic registration_step1_fragment_dynamic = new Registration_Step1_Fragment_Dynamic();
			// Not added to the back stack, so step one is the root of the flow. ActivityBack,
			// isKeyboardShow, onBackPressed and onActivityResult all find it by this tag.
			transaction.replace(R.id.li_fragmentlayout, registration_step1_fragment_dynamic, "fragment_registration_step1");

			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			Intent intent = getIntent();
			Bundle bundle = new Bundle();
			// Facebook extras are checked first: when both flags are present, only the Facebook
			// branch runs. When neither is present, the fragment gets no arguments.
			if (intent.hasExtra("isFromFacebook")) {
				bundle.putBoolean("isFromFacebook", intent.getBooleanExtra("isFromFacebook", false));
				bundle.putBoolean("isLegacyCustomer", false);
				bundle.putString("facebookSocialId", intent.getStringExtra("facebookSocialId"));
				bundle.putString("email", intent.getStringExtra("email"));
				registration_step1_fragment_dynamic.setArguments(bundle);
			}else if (intent.hasExtra("isLegacyCustomer")) {
				bundle.putBoolean("isFromFacebook", false);
				bundle.putBoolean("isLegacyCustomer", true);
				bundle.putString("legacyAccountNumber", intent.getStringExtra("legacyAccountNumber"));
				bundle.putString("legacyUsername", intent.getStringExtra("legacyUsername"));
				bundle.putString("legacyPhoneNumber", intent.getStringExtra("legacyPhoneNumber"));
				registration_step1_fragment_dynamic.setArguments(bundle);
			}
			// Arguments are set before the commit, so they are in place before the fragment is
			// attached.
			transaction.commit();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}


		SCMUtils.setStatusBarColor(this, sharedpref.loadThemeColor());
		SCMUtils.setToolBarBackground(findViewById(R.id.rel_topbar), this);
		// The keyboard observer starts last, after the step-one transaction has been committed.
		initKeyboardObserver();
	}

	private void initKeyboardObserver() {
		try {
			// Watches the container layout and passes each show or hide toggle to isKeyboardShow.
			keyboardObserver = new KeyboardObserver(this, findViewById(R.id.rel_containerlayout), new  KeyboardObserver.KeyboardListener() {
				@Override
				public void onKeyboardToggle(boolean isShown) {
					isKeyboardShow(isShown);
				}
			});
			keyboardObserver.addKeyboardObserver();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void isKeyboardShow(boolean isShown) {
		try {
			// Only the step-one fragment is told about keyboard changes. If no fragment has that
			// tag, the resulting exception is caught and logged.
			Registration_Step1_Fragment_Dynamic fragment = (Registration_Step1_Fragment_Dynamic) getSupportFragmentManager()
					.findFragmentByTag("fragment_registration_step1");
			fragment.iskeyBoardShow(isShown);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void removeKeyboardObserver() {
		try {
			// Undoes addKeyboardObserver from initKeyboardObserver. It is called from onDestroy.
			keyboardObserver.removeKeyBoardObserver();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Leaves the activity when step one is visible; otherwise pops the back stack of the support
     * fragment manager that holds these fragments.
     */
    public void ActivityBack() {
		try {
			Registration_Step1_Fragment_Dynamic fragment = (Registration_Step1_Fragment_Dynamic) getSupportFragmentManager()
					.findFragmentByTag("fragment_registration_step1");

			// super.onBackPressed skips this class's override, which would hand the press back to
			// the step-one fragment's BackPress.
			if (fragment != null && fragment.isVisible()) {
				super.onBackPressed();
			} else {
				// Pops the entry added by onregistration_step2_selected, which shows step one
				// again.
				getSupportFragmentManager().popBackStack();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

    }

	public void initSlidingMenu() {
		try {
			slidingMenuRegistration = new SlidingMenu(this);
			slidingMenuRegistration.setShadowDrawable(R.drawable.sm_shadow_notification);
			slidingMenuRegistration.setBehindOffsetRes(R.dimen.slidingmenu_offset);
			slidingMenuRegistration.setFadeDegree(0.5f);
			// Sliding starts disabled, so the menu opens only through toggle. The opened listener
			// enables sliding so the menu can be swiped shut, and the closed listener disables it
			// again.
			slidingMenuRegistration.setSlidingEnabled(false);
			slidingMenuRegistration.setMode(1);
			slidingMenuRegistration.setTouchModeAbove(1);
			slidingMenuRegistration.attachToActivity(this, 1);
			slidingMenuRegistration.setMenu(R.layout.registration_slidemenu);
			slidingMenuRegistration.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
				@Override
				public void onOpened() {
					slidingMenuRegistration.setSlidingEnabled(true);
				}
			});
			slidingMenuRegistration.setOnClosedListener(new SlidingMenu.OnClosedListener() {
				@Override
				public void onClosed() {
					slidingMenuRegistration.setSlidingEnabled(false);
				}
			});

			LinearLayout ll_registration_video,ll_registration_bill_pdf,ll_registration_faq;
			ll_registration_video = (LinearLayout) slidingMenuRegistration
					.findViewById(R.id.ll_reg_video);
			ll_registration_bill_pdf = (LinearLayout) slidingMenuRegistration
					.findViewById(R.id.ll_reg_bill_pdf);
			ll_registration_faq = (LinearLayout) slidingMenuRegistration
					.findViewById(R.id.ll_reg_faq);
			ImageView imageViewSus = (ImageView) slidingMenuRegistration.findViewById(R.id.image_view_sus);
			TextView txtvideo, txtbillpdf, txtfaq, txtversion,tv_all_right_reserved;

			txtvideo = (TextView) slidingMenuRegistration.findViewById(R.id.tv_reg_video_tutorial);
			txtbillpdf = (TextView) slidingMenuRegistration.findViewById(R.id.tv_reg_bill_sample);
			txtfaq = (TextView) slidingMenuRegistration.findViewById(R.id.tv_reg_faq);
			tv_all_right_reserved = (TextView) slidingMenuRegistration.findViewById(R.id.tv_all_right_reserved);
			tv_all_right_reserved.setText(Constant.Companion.getCopyRightText(Registration_Screen.this,languageCode));
			txtversion = (TextView) slidingMenuRegistration
					.findViewById(R.id.tv_version);

			txtvideo.setText(DBNew.getControlText(getString(R.string.ML_Video_Tutorial), languageCode));
			txtbillpdf.setText(DBNew.getControlText(getString(R.string.ML_Bill_Sample), languageCode));
			txtfaq.setText(DBNew.getControlText(getString(R.string.Login_SideDrawer_Faq), languageCode));
			txtversion.setText(Constant.Companion.getCURRENT_VERSION());

			ll_registration_faq.setVisibility(View.VISIBLE);
			ll_registration_bill_pdf.setVisibility(View.VISIBLE);
			ll_registration_video.setVisibility(View.VISIBLE);

			// Closes or opens the menu through toggle, then opens the web view screen with the
			// configured URL and a fixed title.
			imageViewSus.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View v) {
					slidingMenuRegistration.toggle();

						Intent faqinetnt = new Intent(Registration_Screen.this, WebView_Activity.class);
						faqinetnt.putExtra(Constant.Companion.getWEBURL_KEY(), Constant.Companion.getURL());
						faqinetnt.putExtra(Constant.Companion.getTITLE_KEY(), "Example Co");
						startActivity(faqinetnt);
				}
			});

			ll_registration_bill_pdf.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
					if (!Constant.Companion.getBILL_SAMPLE_URL().equalsIgnoreCase("") && !Constant.Companion.getBILL_SAMPLE_URL().equalsIgnoreCase("http://")) {
						Intent intent1 = new Intent(Registration_Screen.this, WebView_Activity.class);
							String title =  DBNew.getControlText(getString(R.string.ML_Bill_Sample), languageCode);
							intent1.putExtra(Constant.Companion.getWEBURL_KEY(), Constant.Companion.getBILL_SAMPLE_URL());
							intent1.putExtra(Constant.Companion.getTITLE_KEY(), title);
							intent1.putExtra("samplebill", true);
							startActivity(intent1);
					} else {
						Toast.makeText(getApplication(), "No Bill Sample Available.", Toast.LENGTH_SHORT).show();
					}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			});

			ll_registration_video.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				    try {
						// Same unset-URL check as the sample bill. VideoViewerActivity is started
						// with no extras.
						if (!Constant.Companion.getVIDEO_TUTORIAL_URL().equalsIgnoreCase("") && !Constant.Companion.getVIDEO_TUTORIAL_URL().equalsIgnoreCase("http://")) {
							Intent intent1 = new Intent(Registration_Screen.this, VideoViewerActivity.class);
							startActivity(intent1);
						} else {
							Toast.makeText(getApplication(), "No Video URL to Playback..", Toast.LENGTH_SHORT).show();
						}
				    } catch (Exception ex) {
				        ex.printStackTrace();
				    }

				}
			});

			ll_registration_faq.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Intent intent = new Intent(Registration_Screen.this,
							Settings_Drawer_Activity.class);
					// Opens the settings drawer on tab 4, marked as pre-login and as coming from
					// registration.
					intent.putExtra("settingtab", 4);
					intent.putExtra("prelogin",true);
					intent.putExtra("FROM_PAGE","REGISTRATION");
					startActivity(intent);
				}
			});

		} catch (Exception e) {

			e.printStackTrace();
		}
		// Passes the side menu's views to findAlltexts as well, after all of its labels are set.
		globalvariables.findAlltexts(slidingMenuRegistration);
	}

	@Override
	public void networkAlertMessage(Context context) {
		try {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
			String okMessage = DBNew.getControlText(context.getString(R.string.Common_OK), languageCode);
			String networkerror = DBNew.getControlText(context.getString(R.string.Common_No_Network_Error), languageCode);
			String networkconnection = DBNew.getControlText(context.getString(R.string.Common_No_InternetConnection), languageCode);

			// If none record matched
			if (okMessage.isEmpty()) {
				okMessage = "Ok";
			}
			if (networkerror.isEmpty()) {
				networkerror = "Network Error";
			}
			if (networkconnection.isEmpty()) {
				networkconnection = "Seems like there is a problem with your internet connection. Check your network and try again.";
			}

			alertDialogBuilder.setTitle(networkerror);
			// set dialog message
			alertDialogBuilder.setMessage(networkconnection).setCancelable(false).setPositiveButton(okMessage, new DialogInterface.OnClickListener() {

				// The dialog is not cancelable, so this OK button is the only way to close it.
				public void onClick(DialogInterface dialog, int id) {

					try {
						dialog.cancel();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			if (!alertDialog.isShowing())
				alertDialog.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The first recognition result is lowercased and matched with contains, so "go next
		// please" counts as "next". On step one, "next" clicks bt_next; on step two, "register"
		// clicks btn_signup. "back" works on any screen, and other words show the no-match toast
		// with the raw text. "next" and "register" are checked before "back", so an utterance
		// containing both triggers the forward action.
		switch (requestCode) {
			case REQ_CODE_SPEECH_INPUT: {
				if (resultCode == RESULT_OK && null != data) {
					try {
						Registration_Step1_Fragment fragmentone = (Registration_Step1_Fragment) getSupportFragmentManager()
								.findFragmentByTag("fragment_registration_step1");
						Registration_Step2_Fragment fragmenttwo = (Registration_Step2_Fragment) manager
								.findFragmentByTag("fragment_registration_step2");
						ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
						// An empty result list throws here; the catch swallows it and nothing
						// happens.
						String voicedata = result.get(0).toLowerCase();

						if (fragmentone != null && fragmentone.isVisible()) {
							if (voicedata.contains("next")) {
								fragmentone.bt_next.performClick();
							} else if (voicedata.contains("back")) {
								onBackPressed();
							} else {
								Toast.makeText(this, Constant.Companion.getNO_MATCHES_FOUND()
										+ result.get(0), Toast.LENGTH_SHORT).show();
							}
						} else if (fragmenttwo != null && fragmenttwo.isVisible()) {
							if (voicedata.contains("register")) {
								fragmenttwo.btn_signup.performClick();
							} else if (voicedata.contains("back")) {
								onBackPressed();
							} else {
								Toast.makeText(this, Constant.Companion.getNO_MATCHES_FOUND()
										+ result.get(0), Toast.LENGTH_SHORT).show();
							}
						} else {
							if (voicedata.contains("back")) {
								onBackPressed();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Every back press, including those from tv_back and the voice "back" command, goes to the
		// step-one fragment's BackPress. ActivityBack is the public path for leaving the screen or
		// popping.
		Registration_Step1_Fragment_Dynamic fragment = (Registration_Step1_Fragment_Dynamic) getSupportFragmentManager()
				.findFragmentByTag("fragment_registration_step1");
		fragment.BackPress();
	}

	@Override
	public void onClick(View v) {
		try {
			// The view is compared by identity: tv_back goes through onBackPressed, and btn_Plus
			// opens or closes the menu from initSlidingMenu.
			if (v == tv_back) {
				onBackPressed();
			}

			if (v == btn_Plus) {
				slidingMenuRegistration.toggle();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Passes the values from step one to step two as string arguments, each stored under its
	 * parameter name. The keys must match what step two reads. The transaction is added to the
	 * back stack named "fragment_registration_step2", so a pop returns to step one.
	 */
	public void onregistration_step2_selected(String SSN, String ACCOUNTID,
			String ZIPCODE, String EMAILADDRESS, String cityId,
			String FirstName, String MiddleName, String LastName,
			String Address1, String Address2, String MobilePhone, String AlternateEmail,
			String RegistrationTermCond, String RegistrationprivacyPol) {

		try {
			transaction = manager.beginTransaction();
			Fragment fragment = null;
			Bundle s1bundle = new Bundle();
			s1bundle.putString("SSN", SSN);
			s1bundle.putString("ACCOUNTID", ACCOUNTID);
			s1bundle.putString("ZIPCODE", ZIPCODE);
			s1bundle.putString("EMAILADDRESS", EMAILADDRESS);
			s1bundle.putString("cityId", cityId);
			s1bundle.putString("FirstName", FirstName);
			s1bundle.putString("MiddleName", MiddleName);
			s1bundle.putString("LastName", LastName);
			s1bundle.putString("Address1", Address1);
			s1bundle.putString("Address2", Address2);
			s1bundle.putString("MobilePhone", MobilePhone);
			s1bundle.putString("AlternateEmail", AlternateEmail);
			s1bundle.putString("RegistrationTermCond", RegistrationTermCond);
			s1bundle.putString("RegistrationprivacyPol", RegistrationprivacyPol);

			fragment = new Registration_Step2_Fragment();
			fragment.setArguments(s1bundle);
			transaction.replace(R.id.li_fragmentlayout, fragment,"fragment_registration_step2");
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			transaction.addToBackStack("fragment_registration_step2");
			transaction.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the layout listener so it stops forwarding toggles after the activity is
		// destroyed.
		removeKeyboardObserver();
	}

	public String getCustromerID() {
		return CustromerID;
	}

	public void setCustromerID(String custromerID) {
		CustromerID = custromerID;
	}
}
