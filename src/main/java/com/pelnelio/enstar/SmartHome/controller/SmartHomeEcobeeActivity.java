/*
 * Lets the user pick one of the account's thermostats by MAC address, shows its settings and sends
 * changed settings back. initalize binds the views and starts the GetAccountMob request, whose
 * callback fills macAddressForPopup and opens a single-choice popup. A choice stores
 * positionSelected and runs GetAddressDetail, which posts that MAC, unwraps the reply into thermo
 * and calls setServerValues to set the fan toggle, both pickers and the mode. Mode and fan buttons
 * change settempstate and isFanSelected. Done runs SaveAddressDetail, which sends those fields,
 * the picker values and the same MAC, so the list must be loaded first.
 */
package com.pelnelio.enstar.SmartHome.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.api.CreateRequestApi;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.ThermostateLADWP_Details;
import com.pelnelio.enstar.dataset.ThermostateMacAddress;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.webservices.WebServicesPost;
import com.pelnelio.kotlin.BaseActivity;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmartHomeEcobeeActivity extends BaseActivity {

	private static final String TAG = "SmartHomeEcobeeActivity";

	TextView tv_modulename;
	TextView tv_back;
	public TextView tv_editmode;
	TextView txtDone;
	RelativeLayout rel_heat_temp;
	RelativeLayout rel_cool_temp;
	RelativeLayout rel_holdhours;
	Button btn_heat, btn_cool, btn_auto1, btn_off;
	Button btn_fanon, btn_auto2;
	TextView tv_hold;
	TextView tv_currenttmp_detail, tv_coolmin, tv_coolmax;
	TextView tv_heatmin, tv_heatmax, tv_temptype;
	ImageView iv_modeicon;
	NumberPicker np_cool_temperature;
	NumberPicker np_heat_temperature;
	/**
	 * Replaced each time a settings load parses, and read by setServerValues, so it reflects the
	 * most recently loaded thermostat.
	 */
	ThermostateLADWP_Details thermo;
	/**
	 * Filled together with macAddressForPopup from the account response, so index i in both refers
	 * to the same thermostat. Both are null until that response arrives.
	 */
	ArrayList<ThermostateMacAddress> macAddressList;
	String[] macAddressForPopup;

	Button bt_submit;
	CreateRequestApi apiRequest;

	/**
	 * Sends the chosen mode, fan and temperature settings for the selected thermostat
	 */
	public class SaveAddressDetail extends AsyncTask<Void, Void, Void> {
		protected Context applicationContext;
		/**
		 * Holds the response body text. It keeps "" when the server answers with 400 or above or
		 * when the request throws.
		 */
		String result = "";
		/**
		 * Built in onPreExecute on the UI thread, where the pickers and selection fields are read,
		 * and sent from doInBackground. If building fails, the error is printed and whatever was
		 * put before the failure is still sent.
		 */
		JSONObject object;

		@Override
		protected void onPreExecute() {
			try {
				SCMProgressDialog.showProgressDialog(SmartHomeEcobeeActivity.this);
				object = new JSONObject();
				object.put("mac", macAddressForPopup[positionSelected]);

				JSONObject jsonObjectCmds = new JSONObject();
				// CT carries both setpoints as "cool,heat"; for example, a cool picker at 75 and a
				// heat picker at 68 give "75,68".
				jsonObjectCmds.put("CT", String.valueOf(np_cool_temperature.getValue() + "," + np_heat_temperature.getValue()));
				// CO maps settempstate 0, 1 and 2 to "00", "01" and "02"; 3 and any other value
				// give "03".
				jsonObjectCmds.put("CO", (settempstate == 0 ? "00" : (settempstate == 1 ? "01" : (settempstate == 2 ? "02" : "03"))));
				// CF is "02" after the fan-on button and "00" after the auto button or when
				// neither was pressed.
				jsonObjectCmds.put("CF", (isFanSelected ? "02" : "00"));
				jsonObjectCmds.put("CH", ("00"));
				jsonObjectCmds.put("CE", ("00"));
				jsonObjectCmds.put("CU", ("00"));


				object.put("cmds", jsonObjectCmds);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {


				SLog.d(TAG, "json onject : " + object.toString());
				// Content-Length uses the UTF-8 byte count, which differs from the string length
				// when the JSON holds non-ASCII characters.
				byte[] outputBytes = object.toString().getBytes("UTF-8");
				int length = outputBytes.length;

				URL url = new URL("");
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();

				conn.setDoOutput(true);
				// Redirect replies are not followed and come back with their own status code.
				conn.setInstanceFollowRedirects(false);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/json");
				conn.setRequestProperty("charset", "utf-8");
				conn.setRequestProperty("Content-Length", Integer.toString(length));
				conn.setUseCaches(false);

				// Connecting may take at most 5 seconds, while the reply may take up to 2 minutes
				// once connected.
				conn.setConnectTimeout(5000 /* milliseconds */);
				conn.setReadTimeout(120000 /* milliseconds */);

				DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
				wr.write(outputBytes);

				// Asking for the status code completes the request and waits for the server's
				// reply to the body written above.
				int responseCode = conn.getResponseCode();
				String responseMessage = conn.getResponseMessage();

				// result is only set from a success body, so for a status of 400 or above it stays
				// empty.
				if (responseCode >= 400) {
					InputStream error = conn.getErrorStream();
				} else {

					InputStream response = conn.getInputStream();
					result = WebServicesPost.convertStreamToString(response);

				}

			} catch (Exception e) {
				// Any failure in building, sending or reading ends here. The task still completes
				// normally, so onPostExecute hides the dialog.
				Log.e(e.getClass().getName(), e.getMessage());
			}
			return null;

		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			// Runs on the UI thread after every attempt, whether it succeeded or not; the response
			// body is not examined.
			SCMProgressDialog.hideProgressDialog();
		}

	}

	/**
	 * Loads the current settings of the selected thermostat
	 */
	public class GetAddressDetail extends AsyncTask<Void, Void, Void> {
		protected Context applicationContext;
		String result = "";

		@Override
		protected void onPreExecute() {
			// The dialog stays up until onPostExecute, which hides it before parsing.
			SCMProgressDialog.showProgressDialog(SmartHomeEcobeeActivity.this);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				JSONObject object = new JSONObject();
				// The request body holds only the MAC chosen in the popup, at index
				// positionSelected.
				object.put("mac", macAddressForPopup[positionSelected]);

				SLog.d(TAG, "json onject : " + object.toString());
				byte[] outputBytes = object.toString().getBytes("UTF-8");
				int length = outputBytes.length;

				URL url = new URL("");
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();

				conn.setDoOutput(true);
				conn.setInstanceFollowRedirects(false);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/json");
				conn.setRequestProperty("charset", "utf-8");
				conn.setRequestProperty("Content-Length", Integer.toString(length));
				conn.setUseCaches(false);

				conn.setConnectTimeout(5000 /* milliseconds */);
				conn.setReadTimeout(120000 /* milliseconds */);

				DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
				wr.write(outputBytes);

				int responseCode = conn.getResponseCode();
				String responseMessage = conn.getResponseMessage();

				if (responseCode >= 400) {
					InputStream error = conn.getErrorStream();
				} else {

					InputStream response = conn.getInputStream();
					result = WebServicesPost.convertStreamToString(response);
				}

			} catch (Exception e) {
				Log.e(e.getClass().getName(), e.getMessage());
			}
			return null;

		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			try {
				// Hiding comes first so the dialog closes even when the reply is empty or not
				// JSON. In that case new JSONObject throws, thermo keeps its previous value and
				// setServerValues is skipped.
				SCMProgressDialog.hideProgressDialog();

				JSONObject jsonObj = new JSONObject(result).optJSONObject("TStatRecord");
				// Each missing level is replaced by an empty object. For example, a reply of
				// {"TStatRecord":{}} still yields an empty TD and a ThermostateLADWP_Details built
				// from it.
				jsonObj = (jsonObj == null ? new JSONObject() : jsonObj).optJSONObject("TStatDataSet");
				jsonObj = (jsonObj == null ? new JSONObject() : jsonObj).optJSONObject("TD");
				jsonObj = (jsonObj == null ? new JSONObject() : jsonObj);
				thermo = new ThermostateLADWP_Details(jsonObj);
				setServerValues();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}

	// -----------------Back Button Clicked Listener-----------------//

	private View.OnClickListener backClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onBackPressed();
		}
	};

	private View.OnClickListener doneClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A new task is made for each tap because an AsyncTask instance can execute only once.
			// Each tap sends the settings as they stand at that moment.
			SaveAddressDetail saveAddressDetail = new SaveAddressDetail();
			saveAddressDetail.applicationContext = SmartHomeEcobeeActivity.this;
			saveAddressDetail.execute();
		}
	};

	/**
	 * Selected system mode: 0 off, 1 heat, 2 cool, 3 auto. It is set by the four mode buttons and
	 * by setServerValues; setVisibleOption draws it and the save request sends it as CO.
	 */
	int settempstate = 0;

	/**
	 * heat click listener
	 */
	private View.OnClickListener heatClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			try {
				// The colour and drawable lookups in setVisibleOption can throw
				// Resources.NotFoundException. The exception is printed and the new state value
				// stays set.
				settempstate = 1;
				setVisibleOption();
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}

		}
	};

	/**
	 * cool click listener
	 */
	private View.OnClickListener coolClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			try {
				settempstate = 2;
				setVisibleOption();
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}

		}
	};

	/**
	 * auto one click listener
	 */
	private View.OnClickListener autoOneClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			try {
				settempstate = 3;
				setVisibleOption();
			} catch (Resources.NotFoundException e) {

				e.printStackTrace();
			}

		}
	};

	/**
	 * off click listener
	 */
	private View.OnClickListener offClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			settempstate = 0;
			setVisibleOption();

		}
	};

	/**
	 * fan click listener
	 */
	private View.OnClickListener fanClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			setFanModeOn(true);

		}
	};

	/**
	 * Auto two click listener
	 */
	private View.OnClickListener autoTwoClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			setFanModeOn(false);

		}
	};

	/**
	 * reopen popup click listener
	 */
	private View.OnClickListener reOpenPopUp = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			createPopUpDialoge();
		}
	};

	/**
	 * Set only through setFanModeOn and read when the save request builds CF.
	 */
	boolean isFanSelected = false;

	/**
	 * set fan on off
	 * @param b
	 */
	private void setFanModeOn(boolean b) {
		// The icon tag is set to "fan" or "auto" alongside the image, mirroring this flag.
		isFanSelected = b;


		// set resources in fan button
		if (b) {
			iv_modeicon.setImageResource(R.drawable.fan_on);
			iv_modeicon.setTag("fan");
			btn_fanon.setTextColor(getResources().getColor(R.color.blue));
			btn_auto2.setTextColor(getResources().getColor(R.color.gray_holo_dark));
			btn_auto2.setBackgroundResource(R.drawable.thermostatebutton_shape);
			btn_fanon.setBackgroundResource(R.drawable.thermostatebutton_blueshape);

		} else {
			iv_modeicon.setImageResource(R.drawable.auto);
			iv_modeicon.setTag("auto");
			btn_auto2.setTextColor(getResources().getColor(R.color.apptheme_primary_color));
			btn_fanon.setTextColor(getResources().getColor(R.color.gray_holo_dark));
			btn_auto2.setBackgroundResource(R.drawable.thermostatebutton_greenshape);
			btn_fanon.setBackgroundResource(R.drawable.thermostatebutton_shape);
		}

	}

	/**
	 * cool temprature value changed listener
	 */
	private NumberPicker.OnValueChangeListener coolValueChanged = new NumberPicker.OnValueChangeListener() {

		// No action; the save request reads the pickers' current values directly when it is built.
		@Override
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		}
	};

	/**
	 * heat temperature value changed listener
	 */
	private NumberPicker.OnValueChangeListener heatValueChanged = new NumberPicker.OnValueChangeListener() {

		@Override
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		}

	};

	/*
	 * fills the mac address list from the response and shows the selection popup
	 */
	private CreateRequestApi.GetResponse response = new CreateRequestApi.GetResponse() {

		@Override
		public void getResponse(String result) {


			try {
				// The GetAccountMobResult part of the account reply is parsed as a JSON array with
				// one element per thermostat. An IOException or JSONException is printed and the
				// popup is not opened.
				JSONArray jsonObject = new JSONArray(apiRequest.parseResponse(result, "GetAccountMobResult"));

				macAddressList = new ArrayList<ThermostateMacAddress>(jsonObject.length());
				macAddressForPopup = new String[jsonObject.length()];

				// Popup entry i is element i's MAC id, which keeps popup positions aligned with
				// macAddressList. An empty array gives zero-length lists.
				for (int i = 0; i < jsonObject.length(); i++) {
					macAddressList.add(new ThermostateMacAddress(jsonObject.optJSONObject(i)));
					macAddressForPopup[i] = macAddressList.get(i).getThermoStateMacID();
				}

				// Opened only after both lists are complete, since the popup's adapter and the
				// later requests index into macAddressForPopup.
				createPopUpDialoge();


			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void getErrorResponse(int statusCode, String result) {
			// On an error reply only a network alert is shown and the MAC lists are not filled.
			networkAlertMessage(SmartHomeEcobeeActivity.this);
		}
	};

	/**
	 * Index into macAddressForPopup. It is 0 until the user picks, is set by the popup and is read
	 * by both background tasks.
	 */
	int positionSelected = 0;

	/**
	 * Kept in a field so the item click handler can dismiss the dialog that contains it. Each call
	 * replaces it.
	 */
	AlertDialog levelDialog = null;

	/**
	 * create pop up dailog
	 */
	private void createPopUpDialoge() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Select Mac Address");
		// The dialog cannot be cancelled while it lists addresses, so a MAC address must be picked
		// before settings are loaded. Tapping the hold row reopens it.
		builder.setCancelable(macAddressForPopup != null && macAddressForPopup.length == 0);
		ListAdapter adapter = SCMUtils.getSingleChoiceAdapter(SmartHomeEcobeeActivity.this, macAddressForPopup);
		// -1 starts with no item checked. Choosing item 2, for example, sets positionSelected to
		// 2, starts a fresh settings load for that MAC, then closes the popup.
		builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int position) {

				positionSelected = position;
				GetAddressDetail getAddressDetail = new GetAddressDetail();
				getAddressDetail.applicationContext = SmartHomeEcobeeActivity.this;
				getAddressDetail.execute();
				levelDialog.dismiss();

			}

		});
		levelDialog = builder.create();
		levelDialog.show();
	}

	private void initalize() {

		tv_modulename = (TextView) findViewById(R.id.tv_header_title);
		tv_back = (TextView) findViewById(R.id.tv_back);
		findViewById(R.id.rel_topbar).setVisibility(View.VISIBLE);
		rel_heat_temp = (RelativeLayout) findViewById(R.id.rel_heat_temp);
		rel_cool_temp = (RelativeLayout) findViewById(R.id.rel_cool_temp);
		rel_holdhours = (RelativeLayout) findViewById(R.id.rel_holdhours);
		btn_heat = (Button) findViewById(R.id.btn_heat);
		btn_cool = (Button) findViewById(R.id.btn_cool);
		btn_auto1 = (Button) findViewById(R.id.btn_auto1);
		btn_off = (Button) findViewById(R.id.btn_off);
		btn_fanon = (Button) findViewById(R.id.btn_fanon);
		btn_auto2 = (Button) findViewById(R.id.btn_auto2);
		tv_hold = (TextView) findViewById(R.id.tv_hold);

		tv_currenttmp_detail = (TextView) findViewById(R.id.tv_currenttmp_detail);
		tv_coolmin = (TextView) findViewById(R.id.tv_coolmin);
		tv_coolmax = (TextView) findViewById(R.id.tv_coolmax);
		tv_heatmin = (TextView) findViewById(R.id.tv_heatmin);
		tv_heatmax = (TextView) findViewById(R.id.tv_heatmax);
		tv_temptype = (TextView) findViewById(R.id.tv_temptype);
		txtDone = (TextView) findViewById(R.id.txtDone);
		txtDone.setVisibility(View.VISIBLE);

		iv_modeicon = (ImageView) findViewById(R.id.iv_modeicon);

		np_cool_temperature = (NumberPicker) findViewById(R.id.np_cool_temperature);
		np_heat_temperature = (NumberPicker) findViewById(R.id.np_heat_temperature);

		tv_editmode = (TextView) findViewById(R.id.tv_editmode);
		// The label text comes from a database lookup of the given control string in the saved
		// language.
		tv_editmode.setText(getDBNew().getControlText(getString(R.string.SmartHome_Thermostate_System_Done), getLanguageCode()));


		// Account number, user id and login token come from shared preferences. The built request
		// reports to the response callback above, which fills the MAC list.
		apiRequest = new CreateRequestApi.CreateBuilder(this)
				.addParams("AccountNumber", getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()))
				.addParams("UserId", getSharedpref().loadPreferences(Constant.Companion.getUSERID()))
				.addParams("Token", getSharedpref().loadPreferences(Constant.Companion.getLoginToken()))
				.addParams("mode", "2")
				.addEncType()
				.addEncQueryAndBuild(response);
		apiRequest.showDialog(getDBNew().getControlText(getString(R.string.Common_Please_Wait), getLanguageCode()));
		// The endpoint is the base URL followed by "Smart", the service path and the GetAccountMob
		// method.
		apiRequest.runApi(Constant.Companion.getBASE_URLlocal() + "Smart" + WebServicesPost.getSVC() + "GetAccountMob");

		tv_back.setOnClickListener(backClick);
		// INVISIBLE hides these views but keeps their layout space, unlike GONE.
		findViewById(R.id.tv_ecobeethemostate).setVisibility(View.INVISIBLE);
		findViewById(R.id.ll_currenttmp).setVisibility(View.INVISIBLE);

		// Tapping the hold row reopens the MAC popup, so another thermostat can be chosen after
		// the first choice.
		rel_holdhours.setOnClickListener(reOpenPopUp);
		btn_fanon.setOnClickListener(fanClick);
		btn_auto2.setOnClickListener(autoTwoClick);
		np_cool_temperature.setOnValueChangedListener(coolValueChanged);
		np_heat_temperature.setOnValueChangedListener(heatValueChanged);
		btn_heat.setOnClickListener(heatClick);
		btn_cool.setOnClickListener(coolClick);
		btn_auto1.setOnClickListener(autoOneClick);
		btn_off.setOnClickListener(offClick);
		txtDone.setOnClickListener(doneClick);
		tv_hold.setText("Select Mac Address");

	}

	/**
	 * set value according to server
	 */
	private void setServerValues() {

		// The fan toggle follows the server's fan flag. It runs outside the try, so it is applied
		// even if the temperature values fail to parse.
		if (thermo.isFMODE()) {
			setFanModeOn(true);
		} else {
			setFanModeOn(false);
		}
		try {

			// NumberPicker cool and heat temp and set value and visibility
			np_cool_temperature.setMinValue(0);
			// Each picker runs from 0 up to 90 (or the server value, if higher), and the server
			// value is the initial selection; an empty value selects 0. A non-numeric value
			// throws here, and the catch below hides it, leaving the mode untouched.
			np_cool_temperature.setMaxValue(Math.max(90, thermo.getCOOL().isEmpty() ? 0 : Integer.parseInt(thermo.getCOOL())));
			np_cool_temperature.setWrapSelectorWheel(false);
			// For example, a server cool value of "95" widens the range to 0..95 and selects 95,
			// while "72" keeps 0..90 and selects 72. setValue follows setMaxValue so the value
			// lies inside the new range.
			np_cool_temperature.setValue((thermo.getCOOL().isEmpty() ? 0 : Integer.parseInt(thermo.getCOOL())));

			np_heat_temperature.setMinValue(0);
			np_heat_temperature.setMaxValue(Math.max(90, thermo.getHEAT().isEmpty() ? 0 : Integer.parseInt(thermo.getHEAT())));
			np_heat_temperature.setWrapSelectorWheel(false);
			np_heat_temperature.setValue((thermo.getHEAT().isEmpty() ? 0 : Integer.parseInt(thermo.getHEAT())));

			//get mode if mode ==0 set ther temp gone and set off button enable mode is 1 then clool temp gone and other

			if (thermo.getcMode() == 0) {
				settempstate = 0;
				setVisibleOption();
			} else if (thermo.getcMode() == 1) {
				settempstate = 1;
				setVisibleOption();
			} else if (thermo.getcMode() == 2) {
				settempstate = 2;
				setVisibleOption();
			} else {
				settempstate = 3;
				setVisibleOption();
			}
		} catch (Exception e) {

		}
	}

	/**
	 * @note set Value Choosed Options
	 */
	private void setVisibleOption() {
		// Every call first resets both rows to visible, all four mode buttons to gray and both
		// pickers to enabled. This means the previous choice's highlight never remains when the
		// current one is applied.
		rel_cool_temp.setVisibility(View.VISIBLE);
		rel_heat_temp.setVisibility(View.VISIBLE);

		btn_heat.setTextColor(getResources().getColor(R.color.gray_holo_dark));
		btn_cool.setTextColor(getResources().getColor(R.color.gray_holo_dark));
		btn_auto1.setTextColor(getResources().getColor(R.color.gray_holo_dark));
		btn_off.setTextColor(getResources().getColor(R.color.gray_holo_dark));

		btn_heat.setBackgroundResource(R.drawable.thermostatebutton_shape);
		btn_off.setBackgroundResource(R.drawable.thermostatebutton_shape);
		btn_cool.setBackgroundResource(R.drawable.thermostatebutton_shape);
		btn_auto1.setBackgroundResource(R.drawable.thermostatebutton_shape);


		np_cool_temperature.setEnabled(true);
		np_heat_temperature.setEnabled(true);

		// set visible in cool and heat temperature according to previous api response and choose button
		if (settempstate == 0) {
			btn_off.setTextColor(getResources().getColor(R.color.Orange));
			btn_off.setBackgroundResource(R.drawable.thermostatebutton_orangeshape);
			tv_temptype.setText(getDBNew().getControlText(getString(R.string.SmartHome_Thermostate_System_Button_Off), getLanguageCode()));
			np_cool_temperature.setEnabled(false);
			np_heat_temperature.setEnabled(false);

		} else if (settempstate == 1) {

			// Heat shows only the heat row and clears the mode label.
			rel_cool_temp.setVisibility(View.GONE);
			btn_heat.setTextColor(getResources().getColor(R.color.red));
			btn_heat.setBackgroundResource(R.drawable.thermostatebutton_redshape);
			tv_temptype.setText("");


		} else if (settempstate == 2) {
			// Cool shows only the cool row and clears the mode label.
			rel_heat_temp.setVisibility(View.GONE);
			btn_cool.setTextColor(getResources().getColor(R.color.blue));
			btn_cool.setBackgroundResource(R.drawable.thermostatebutton_blueshape);
			tv_temptype.setText("");

		} else if (settempstate == 3) {

			// Auto keeps both rows visible and both pickers enabled.
			btn_auto1.setTextColor(getResources().getColor(R.color.apptheme_primary_color));
			btn_auto1.setBackgroundResource(R.drawable.thermostatebutton_greenshape);
			tv_temptype.setText(getDBNew().getControlText(getString(R.string.SmartHome_Thermostate_System_Details_Auto), getLanguageCode()));

		}
	}

	/**
	 * Activity component init
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ecobee);
		setComponent(this);
		setMicroPhone();

		// initalize runs after setContentView because it looks up views in activity_ecobee and
		// starts the account request.
		initalize();
	}
}
