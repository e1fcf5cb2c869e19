/*
 * Shows and edits the schedule and settings of one smart-home appliance, picked by the integer
 * "hanpageno" argument, where ids 1 to 9 index the appliance tables. onCreateView reads that id
 * and, when a network is available, starts ApplianceDetailTask, which fetches the stored details
 * and passes them to loadappliancedata. That method inflates the detail layout, shows the panel
 * for the id, fills the widgets and attaches listeners that copy each user change into int fields.
 * The save button starts saveappliancesdetailtask, which reads those fields and the day widgets,
 * packs them into a SendSmartHomedataset and posts them, then shows a success or error alert based
 * on the reply. Time buttons store a target EditText in viewTobused and ask the activity for
 * dialog 0, whose listener writes a 12-hour time back into that field.
 */
package com.pelnelio.enstar.SmartHome.controller;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.TimePicker;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.dataset.HanDetaildaysdataset;
import com.pelnelio.enstar.dataset.Handetaildatadataset;
import com.pelnelio.enstar.dataset.SendSmartHomedataset;
import com.pelnelio.enstar.switch_button_helper.CustomSwitchButton;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.webservices.WebServicesPost;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import androidx.lifecycle.viewmodel.CreationExtras;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment that is also the click listener for its own save button. Most widget fields stay null
 * until loadappliancedata has bound them from the inflated detail view, so a save only carries
 * data after a load has run.
 */
public class SmartHomeDetail_Fragment extends BaseFragment implements
		OnClickListener {

	/**
	 * Log tag passed to every SLog call in this class.
	 */
	private static final String TAG = "SmartHomeDetail_Fragment";

	/**
	 * Per-day buttons that open the time picker for the matching on-time or off-time field;
	 * iv_imageview shows the pics string for the appliance. All of these except
	 * btn_saveappliancedetail are bound again from the newly inflated detail view on each load.
	 */
	private Button btn_saveappliancedetail, iv_mon_ontime, iv_mon_offtime,
			iv_tue_ontime, iv_tue_offtime, iv_wed_ontime, iv_wed_offtime,
			iv_thu_ontime, iv_thu_offtime, iv_fri_ontime, iv_fri_offtime,
			iv_sat_ontime, iv_sat_offtime, iv_sun_ontime, iv_sun_offtime,
			iv_imageview;

	/**
	 * tv_modulename belongs to the host activity's layout; the other three are looked up in the
	 * inflated detail view.
	 */
	private TextView tv_appliance_name, tv_modeldetail, tv_sleep, tv_modulename;

	EditText et;

	/**
	 * The on and sleep fields hold times as they are shown to the user, e.g. "07:30 AM". On save
	 * they are joined with commas in Monday-to-Sunday order.
	 */
	private EditText et_centralairsystem_roomtemp, et_centralairsystemsettemp,
			et_set_fridge_temp, et_set_freezer_temp, et_set_fridge_water_filter,

			et_on_monday, et_on_tuesday, et_on_wednesday, et_on_thursday,
			et_on_friday, et_on_saturday, et_on_sunday,

			et_monday_sleep, et_tuesday_sleep, et_wednesday_sleep,
			et_thursday_sleep, et_friday_sleep, et_saturday_sleep,
			et_sunday_sleep,

			et_jacuzzi_settemp, et_light_setbrightnesset,
			et_waterheater_settemp;

	private LinearLayout ll_sleep_et, ll_FRIDGE_view, ll_empty_view;

	/**
	 * Day check boxes whose states become the 1/0 day flags sent on save, Monday first.
	 */
	private CheckBox cb_monday, cb_tuesday, cb_wednesday, cb_thursday, cb_friday,
			cb_saturday, cb_sunday;

	private GlobalAccess globalvariables;

	/**
	 * Appliance id taken from the fragment arguments, or 0 when no bundle is given. It indexes
	 * appliances and pics, selects the panel, and is sent with the save.
	 */
	private int idvalue = 0;

	/**
	 * Display names indexed by appliance id. Slot 0 is a placeholder, so id 1 maps to Dishwasher
	 * and id 9 to Water Heater.
	 */
	private String[] appliances = { "", "Dishwasher", "Lighting",
			"Central Air System", "Television", "Refrigerator",
			"Washing Machine", "Jacuzzi", "Dryer", "Water Heater" };

	/**
	 * String resources shown as the text of iv_imageview, indexed like appliances. Slot 0 holds 0,
	 * which is not a resource id, so getString throws Resources.NotFoundException for id 0.
	 */
	private Integer[] pics = { 0, R.string.scm_dishwasher,
			R.string.scm_lighting, R.string.scm_central_air_system,
			R.string.scm_tv, R.string.scm_refrigerator,
			R.string.scm_washing_machine, R.string.scm_jacuzzi,
			R.string.scm_dryer, R.string.scm_water };

	/**
	 * sw_togglebutton is the active switch for every id except 5 and 9; the other three switches
	 * belong to the fridge and jacuzzi panels and are read only at save time.
	 */
	private CustomSwitchButton sw_fridge_lighttogglebutton,
			sw_jacuzi_lighttogglebutton, sw_jacuzi_autotogglebutton, sw_togglebutton;

	private RadioButton rb_dishwasher_normal, rb_dishwasher_short,
			rb_dishwasher_heavy, rb_centralairsystem_auto,
			rb_centralairsystem_fan, rb_tv_std, rb_tv_movie, rb_tv_gaming,

			rb_refrigerator_high_demand, rb_refrigerator_power_saver,
			rb_refrigerator_vacation,

			rb_washingmachine_hot_water, rb_washingmachine_warm_water,
			rb_washingmachine_cool_water,

			rb_washingmachine_regular_load, rb_washingmachine_large_load,
			rb_washingmachine_xlarge_load,

			rb_dryer_low_heat, rb_dryer_high_heat, rb_dryer_perm_heat,
			rb_dryer_regular_load, rb_dryer_large_load, rb_dryer_xlarge_load,

			rb_waterheater_high_demand_mode, rb_waterheater_power_saver,
			rb_waterheater_vacation;

	private SeekBar seekbar_light, seekbar_centralairsystem, seekbar_fridge,
			seekbar_freezer, seekbar_jacuzi, seekbar_waterheater;

	private RadioGroup rbg_dishwasher_typewash, rbg_centralairsystem_roomtemp,
			rbg_refrigerator_heat, rbg_washingmachine_heat,
			rbg_washingmachine_load, rbg_dryer_heat, rbg_dryer_load, rbg_mode,
			rbg_tv_mode;

	private RelativeLayout rel_Bottom_light, rel_Bottom_dishwasher,
			rel_Bottom_centralairsystem, rel_Bottom_tv,
			rel_Bottom_refrigerator, rel_Bottom_washing, rel_Bottom_jacuzzi,
			rel_Bottom_dryer, rel_Bottom_heater, rel_days;

	private View viewTobused, view, view_dispute, view_dispute_fridge;

	/**
	 * Current selections copied from the radio groups and seek bars. Each radio value is 1, 2 or 3
	 * in button order and stays 0 when nothing matched the loaded data. checkedvalue is shared by
	 * the dishwasher and TV panels, and only one of them is shown per load.
	 */
	private int checkedvalue = 0, Wm_tempcheckvalue = 0, Wm_loadcheckvalue = 0,
			Dryer_tempcheckvalue = 0, Dryer_loadcheckvalue = 0,
			waterheatermode = 0, refcheckedvalue = 0,
			centralairsystemprogress = 0, togglebuttonvalue;

	private LayoutInflater layoutInflater = null;

	private RelativeLayout rel_upperframe = null;

	/**
	 * hours and min hold the picked time, with hours already mapped to 1..12 by the time listener.
	 * After a load or a bar move, refrigerator_fridge and refrigerator_freezer hold the
	 * temperature plus 20, so 0..40 stands for -20..20 degrees. Their starting value of 20 is sent
	 * as 0 if nothing is loaded.
	 */
	private int hours, min, lightprogress = 0, tempartureMode = 0,
			refrigerator_fridge = 20, refrigerator_freezer = 20,
			fridge_lighttogglevalue = 0, jacuzilighttogglevalue = 0,
			jacuziautotogglevalue = 0, waterheaterprogress = 0;

	/**
	 * Id of the appliance whose panel is currently inflated. It is set by loadappliancedata and
	 * read by the save task to choose which settings to send.
	 */
	private int activeapplianceId = 0;
	private String result = "";
	private int Jacuziprogress = 0;

	String languageCode;

	/**
	 * Per-day rows from the last load, replaced as a whole by the server's list.
	 */
	private ArrayList<HanDetaildaysdataset> daysarray = new ArrayList<HanDetaildaysdataset>();

	/**
	 * AM or PM suffix chosen by the time listener and appended by updateTime.
	 */
	private String timeSet = "";
	/**
	 * Server id of this user's appliance, taken from the first loaded record and sent back on
	 * save. It stays empty when the load returned no records.
	 */
	private String UserapplianceID = "";

	/**
	 * Smaller screen side in density-independent pixels, computed in onCreateView.
	 */
	private float smallestWidth = 0;

	/**
	 * Supplies the account number, login token, user id and language code. It is set in
	 * onCreateView before either task runs.
	 */
	private SharedprefStorage sharedpref = null;
	/**
	 * Looks up localized alert text by resource key and languageCode.
	 */
	ScmDBHelper DBNew;
	TextView tv_back;

	private PopupWindow popupWindow;

	/**
	 * Receives the time picked in dialog 0 and, through updateTime, writes it into the field that
	 * viewTobused points at.
	 */
	private TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {
		@Override
		public void onTimeSet(TimePicker view, int hoursvalue, int minutes) {
			try {
				hours = hoursvalue;
				min = minutes;
				// Maps the 24-hour value to a 12-hour hour plus a suffix. For example, 13:05 gives
				// 1 PM, 0:30 gives 12 AM, 12:15 stays 12 PM and 9:00 stays 9 AM.
				if (hours > 12) {
					hours = hours - 12;
					timeSet = "PM";
				} else if (hours == 0) {
					hours = hours + 12;
					timeSet = "AM";
				} else if (hours == 12) {
					timeSet = "PM";
				} else {
					timeSet = "AM";
				}
				updateTime();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Builds "h:m" from the fields, zero-pads it through convert24to12 and appends timeSet, so
	 * hours 1, min 5 and PM give "01:05 PM".
	 */
	private void updateTime() {
		try {
			String hourmin = convert24to12(new StringBuilder().append(hours)
					.append(':').append(min));
			StringBuilder sb = new StringBuilder();
			sb.append(hourmin);
			sb.append(" ");
			sb.append(timeSet);
			SLog.d(TAG, "STRINGBUILDER RESULT" + sb);
			// Only an EditText target is written; a null or other view leaves the screen
			// unchanged.
			if (viewTobused instanceof EditText) {
				EditText et = (EditText) viewTobused;
				et.setText(sb.toString());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses the text as HH:mm and formats it as hh:mm, zero-padding both parts. Because the
	 * listener has already mapped hours into 1..12, the hour value is kept, e.g. "12:30" stays
	 * "12:30" and "1:5" becomes "01:05".
	 */
	public String convert24to12(StringBuilder timeHour) {
		String result = "";
		String timeArray = timeHour.toString();
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
			Date date = null;
			try {
				// When parsing fails, the stack trace is printed and date stays null.
				date = sdf.parse(timeArray);

			} catch (ParseException e) {
				e.printStackTrace();
			}
			SLog.d(TAG, "intial date format : " + date);

			SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm", Locale.US);
			// A null date makes this format call throw. The exception is not of the type caught
			// below, so it reaches updateTime's catch and the field keeps its old text.
			result = sdf2.format(date);
			SLog.d(TAG, "after date format : " + sdf2.format(date));

		} catch (android.net.ParseException e) {
			e.printStackTrace();
		}
		return result;

	}

	public SmartHomeDetail_Fragment() {
		// Empty constructor required for fragment subclasses
	}

	/**
	 * Fetches the stored details of the current appliance off the main thread, then renders them
	 * on completion. applicationContext must be set before execute, because onPreExecute shows the
	 * progress dialog with it.
	 */
	private class ApplianceDetailTask extends
			AsyncTask<String, Void, String> {

		/**
		 * Starts empty, so when the id fails to parse, loadappliancedata receives an empty list
		 * and shows the not-available alert.
		 */
		ArrayList<Handetaildatadataset> data = new ArrayList<Handetaildatadataset>();
		Context applicationContext;

		@Override
		protected void onPreExecute() {
			SCMProgressDialog.showProgressDialog(applicationContext);
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				// params[0] is the appliance id as text, e.g. "3". Only a NumberFormatException is
				// caught, and it leaves data unchanged.
				String result = params[0];
				int appliceid = Integer.parseInt(result);
				data = WebServicesPost.loadSmartHomedetaildata(
						sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), appliceid,
						sharedpref.loadPreferences(Constant.Companion.getLoginToken()),
						sharedpref.loadPreferences(Constant.Companion.getUSERID())

				);

			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			// The returned string is not used; the result travels through the data field.
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				SCMProgressDialog.hideProgressDialog();
				// Uses the fragment's idvalue, which is the same id that was passed in params[0].
				// Any exception thrown while rendering is swallowed here.
				loadappliancedata(data, idvalue);
			} catch (Exception e1) {
			}
		}
	}

	/**
	 * Collects the visible panel state, posts it, and keeps the server reply in totalresult for
	 * onPostExecute. wholeresult stays empty and is only what doInBackground returns.
	 */
	private class saveappliancesdetailtask extends
			AsyncTask<String, Void, String> {

		String wholeresult = "", totalresult = "";
		Context applicationContext;

		@Override
		protected void onPreExecute() {
			SCMProgressDialog.showProgressDialog(applicationContext);
		}

		@Override
		protected String doInBackground(String... params) {
			try {

				// dayidSB collects the day flags, sb2 the on-times and sb3 the off or sleep times.
				// Each ends up with seven comma-separated entries, Monday first.
				StringBuilder dayidSB = new StringBuilder();
				StringBuilder sb2 = new StringBuilder();
				StringBuilder sb3 = new StringBuilder();

				// On-times are always collected. Empty fields leave empty slots so that positions
				// stay aligned with days, e.g. "07:30 AM,,08:00 AM,,,," when only Monday and
				// Wednesday have times.
				sb2.append(et_on_monday.getText().toString());
				sb2.append(",");
				sb2.append(et_on_tuesday.getText().toString());
				sb2.append(",");
				sb2.append(et_on_wednesday.getText().toString());
				sb2.append(",");
				sb2.append(et_on_thursday.getText().toString());
				sb2.append(",");
				sb2.append(et_on_friday.getText().toString());
				sb2.append(",");
				sb2.append(et_on_saturday.getText().toString());
				sb2.append(",");
				sb2.append(et_on_sunday.getText().toString());

				// Sleep times are collected only for ids 2, 3, 4 and 7, the same ids whose panels
				// show ll_sleep_et. For any other id sb3 stays empty.
				if (idvalue == 2 || idvalue == 3 || idvalue == 4
						|| idvalue == 7) {

					sb3.append(et_monday_sleep.getText().toString());
					sb3.append(",");
					sb3.append(et_tuesday_sleep.getText().toString());
					sb3.append(",");
					sb3.append(et_wednesday_sleep.getText().toString());
					sb3.append(",");
					sb3.append(et_thursday_sleep.getText().toString());
					sb3.append(",");
					sb3.append(et_friday_sleep.getText().toString());
					sb3.append(",");
					sb3.append(et_saturday_sleep.getText().toString());
					sb3.append(",");
					sb3.append(et_sunday_sleep.getText().toString());
				}

				// The refrigerator and water heater hide sw_togglebutton, so togglebuttonvalue is
				// not read for them. Neither of those branches sends an active flag.
				if (idvalue != 5 && idvalue != 9) {
					if (sw_togglebutton.isChecked()) {
						togglebuttonvalue = 1;
					} else {
						togglebuttonvalue = 0;
					}
				}
				// Each day adds 1 when checked and 0 otherwise, followed by a comma except after
				// Sunday. For example, Monday and Friday checked gives "1,0,0,0,1,0,0".
				if (cb_monday.isChecked()) {
					dayidSB.append(1);
					dayidSB.append(",");
				} else {
					dayidSB.append(0);
					dayidSB.append(",");
				}

				if (cb_tuesday.isChecked()) {
					dayidSB.append(1);
					dayidSB.append(",");
				} else {
					dayidSB.append(0);
					dayidSB.append(",");
				}

				if (cb_wednesday.isChecked()) {
					dayidSB.append(1);
					dayidSB.append(",");
				} else {
					dayidSB.append(0);
					dayidSB.append(",");
				}

				if (cb_thursday.isChecked()) {
					dayidSB.append(1);
					dayidSB.append(",");
				} else {
					dayidSB.append(0);
					dayidSB.append(",");
				}

				if (cb_friday.isChecked()) {
					dayidSB.append(1);
					dayidSB.append(",");
				} else {
					dayidSB.append(0);
					dayidSB.append(",");
				}

				if (cb_saturday.isChecked()) {
					dayidSB.append(1);
					dayidSB.append(",");
				} else {
					dayidSB.append(0);
					dayidSB.append(",");
				}

				if (cb_sunday.isChecked()) {
					dayidSB.append(1);
				} else {
					dayidSB.append(0);
				}

				// Only the setters for the active appliance are called below, so every other
				// property of maindataset keeps whatever SendSmartHomedataset holds by default.
				SendSmartHomedataset maindataset = new SendSmartHomedataset();

				if (activeapplianceId == 1) {

					// Dishwasher sends its wash type (1 heavy, 2 normal, 3 short) with the days,
					// on-times and active flag, but no off-times.
					maindataset.setTypeOfWash(checkedvalue + "");
					maindataset.setDayId(dayidSB.toString());

					maindataset.setOnTime(sb2.toString());

					maindataset.setIsActive(togglebuttonvalue + "");

				} else if (activeapplianceId == 2) {

					// Lighting also sends the off-times and the brightness percent from its seek
					// bar.
					maindataset.setDayId(dayidSB.toString());

					maindataset.setOnTime(sb2.toString());
					maindataset.setOffTime(sb3.toString());
					maindataset.setBrightness(lightprogress + "");
					maindataset.setIsActive(togglebuttonvalue + "");

				} else if (activeapplianceId == 3) {

					// On load the room temperature field gets a trailing Fahrenheit sign, so the
					// last character is cut off here, e.g. "72℉" becomes "72". An empty field
					// sends empty text.
					String currentstring = et_centralairsystem_roomtemp
							.getText().toString();
					if (!currentstring.equalsIgnoreCase("")) {
						String finalstring = currentstring.substring(0,
								(currentstring.length() - 1));
						maindataset.setRoomTemparture(finalstring);
					} else {
						maindataset.setRoomTemparture("");
					}
					maindataset.setTemperatureMode(tempartureMode + "");

					maindataset.setDayId(dayidSB.toString());

					maindataset.setOnTime(sb2.toString());
					maindataset.setOffTime(sb3.toString());
					// centralairsystemprogress holds the absolute temperature (bar position plus
					// 50), not the bar position.
					maindataset.setTemperature(centralairsystemprogress + "");
					maindataset.setIsActive(togglebuttonvalue + "");

				} else if (activeapplianceId == 4) {

					maindataset.setDayId(dayidSB.toString());

					maindataset.setOnTime(sb2.toString());
					maindataset.setOffTime(sb3.toString());

					maindataset.setIsActive(togglebuttonvalue + "");
					// TV mode shares checkedvalue with the dishwasher: 1 standard, 2 movie, 3
					// gaming.
					maindataset.setTvMode(checkedvalue + "");

					SLog.d(TAG, "ON time Values>>>>>>>>" + sb2.toString());

				} else if (activeapplianceId == 5) {

					// The refrigerator light switch is read here at save time, with no listener
					// tracking it.
					if (sw_fridge_lighttogglebutton.isChecked()) {
						fridge_lighttogglevalue = 1;
					} else {
						fridge_lighttogglevalue = 0;
					}

					SLog.d(TAG, "refrigerator_freezer :"
							+ (refrigerator_freezer - 20));

					SLog.d(TAG, "refrigerator_fridge :"
							+ (refrigerator_fridge - 20));

					// The fields hold temperature plus 20, so 20 is subtracted before sending. For
					// example, a fridge bar at 24 sends "4", and the untouched default of 20 sends
					// "0".
					maindataset
							.setFreezerTemp((refrigerator_freezer - 20) + "");
					maindataset.setFridgeTemp((refrigerator_fridge - 20) + "");

					maindataset.setMode(refcheckedvalue + "");

					maindataset.setRefrigeratorLight(fridge_lighttogglevalue
							+ "");

					// Water filter status is sent exactly as it appears in the field.
					maindataset.setWaterFilterStatus(et_set_fridge_water_filter
							.getText().toString());

				} else if (activeapplianceId == 6) {

					// Washing machine temperature is 1 hot, 2 warm or 3 cool; load is 1 regular, 2
					// large or 3 extra large. No off-times are sent.
					maindataset.setTemperatureMode(Wm_tempcheckvalue + "");
					maindataset.setLoadType(Wm_loadcheckvalue + "");

					maindataset.setDayId(dayidSB.toString());

					maindataset.setOnTime(sb2.toString());

					maindataset.setIsActive(togglebuttonvalue + "");

					SLog.d(TAG, "ON time Values>>>>>>>>" + sb2.toString());

				} else if (activeapplianceId == 7) {

					// Both jacuzzi switches are read here at save time and sent as 1 or 0.
					if (sw_jacuzi_lighttogglebutton.isChecked()) {
						jacuzilighttogglevalue = 1;
					} else {
						jacuzilighttogglevalue = 0;
					}
					if (sw_jacuzi_autotogglebutton.isChecked()) {
						jacuziautotogglevalue = 1;
					} else {
						jacuziautotogglevalue = 0;
					}

					// Jacuziprogress is the bar position plus 50 once the bar has moved, and
					// otherwise the temperature as loaded.
					maindataset.setTemperature(Jacuziprogress + "");
					maindataset.setJacuzziAuto(jacuziautotogglevalue + "");
					maindataset.setJacuzziLight(jacuzilighttogglevalue + "");

					maindataset.setDayId(dayidSB.toString());

					maindataset.setOnTime(sb2.toString());
					maindataset.setOffTime(sb3.toString());

					maindataset.setIsActive(togglebuttonvalue + "");

				} else if (activeapplianceId == 8) {

					// Dryer heat is 1 low, 2 high or 3 permanent press; load is 1 regular, 2 large
					// or 3 extra large.
					maindataset.setTemperatureMode(Dryer_tempcheckvalue + "");
					maindataset.setLoadType(Dryer_loadcheckvalue + "");

					maindataset.setDayId(dayidSB.toString());

					maindataset.setOnTime(sb2.toString());

					maindataset.setIsActive(togglebuttonvalue + "");

					SLog.d(TAG, "ON time Values>>>>>>>>" + sb2.toString());

				} else if (activeapplianceId == 9) {

					// Water heater puts the temperature from its seek bar into setTemperatureMode
					// and the mode radio value (1 high demand, 2 power saver, 3 vacation) into
					// setLoadType.
					maindataset.setTemperatureMode(waterheaterprogress + "");
					maindataset.setLoadType(waterheatermode + "");

					maindataset.setDayId(dayidSB.toString());

					maindataset.setOnTime(sb2.toString());

				}

				// Sends idvalue rather than activeapplianceId; the two are equal because
				// loadappliancedata is only called with idvalue. The model text is taken from
				// tv_modeldetail as it was loaded.
				totalresult = WebServicesPost.sendsmarthomedata(
						sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), idvalue,
						UserapplianceID, maindataset,
						tv_modeldetail.getText().toString(),
						sharedpref.loadPreferences(Constant.Companion.getLoginToken()),
						sharedpref.loadPreferences(Constant.Companion.getUSERID()));

			} catch (Exception e) {
				// A failure before the post leaves totalresult empty. The JSON parse in
				// onPostExecute then throws, and its catch ends the task without any alert.
				e.printStackTrace();
			}

			return wholeresult;

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				SCMProgressDialog.hideProgressDialog();
				// The reply is read as a JSON array whose first object carries "Updated". A value
				// of "1" in any case shows the saved message; any other value shows the error
				// message. A missing first object ends in the silent catch.
				JSONArray obj = new JSONArray(totalresult);
				JSONObject jsonObject = obj.optJSONObject(0);
				if (jsonObject.optString("Updated").equalsIgnoreCase("1")) {
					Constant.Companion.showAlert(getActivity(),
							"Message",
							DBNew.getControlText(
									getString(R.string.SmartHome_Appliance_Detail_Save),
									languageCode), 1, "OK", "");
				} else {
					Constant.Companion.showAlert(getActivity(),
							"Message",
							DBNew.getControlText(
									getString(R.string.SmartHome_Appliance_Detail_Error),
									languageCode), 1, "OK", "");
				}

			} catch (Exception e) {
			}

		}

	}

	/**
	 * Rebuilds the detail panel for appliance id and fills it from the first record of data. The
	 * work is split into separate try blocks so that a failed lookup in one group does not stop
	 * the others from binding. The last block catches only resource and number-format errors and
	 * lets others reach the caller. It inflates and edits views, so it runs on the main thread, as
	 * onPostExecute does.
	 */
	public void loadappliancedata(ArrayList<Handetaildatadataset> data,
			int id) {
		try {
			tv_modulename.setText(appliances[id]);

			activeapplianceId = id;
			// Old panel views are removed first so that repeated loads do not stack detail
			// layouts.
			rel_upperframe.removeAllViews();
			// Inflated without a parent, then kept in this.view for all the lookups that follow.
			View view = layoutInflater.inflate(R.layout.fragment_smarthome_detail,
					null, false);
			this.view = view;
			rel_upperframe.addView(view);

			view_dispute = this.view.findViewById(R.id.view_dispute);
			view_dispute_fridge = this.view
					.findViewById(R.id.view_dispute_fridge);
			rel_Bottom_light = (RelativeLayout) this.view
					.findViewById(R.id.rel_Bottom_light);
			rel_Bottom_dishwasher = (RelativeLayout) this.view
					.findViewById(R.id.rel_Bottom_dishwasher);
			rel_Bottom_centralairsystem = (RelativeLayout) this.view
					.findViewById(R.id.rel_Bottom_centralairsystem);
			rel_Bottom_tv = (RelativeLayout) this.view
					.findViewById(R.id.rel_Bottom_tv);
			rel_Bottom_refrigerator = (RelativeLayout) this.view
					.findViewById(R.id.rel_Bottom_refrigerator);
			rel_Bottom_washing = (RelativeLayout) this.view
					.findViewById(R.id.rel_Bottom_washing);
			rel_Bottom_jacuzzi = (RelativeLayout) this.view
					.findViewById(R.id.rel_Bottom_jacuzzi);
			rel_Bottom_dryer = (RelativeLayout) this.view
					.findViewById(R.id.rel_Bottom_dryer);
			rel_Bottom_heater = (RelativeLayout) this.view
					.findViewById(R.id.rel_Bottom_heater);

			iv_mon_ontime = (Button) this.view.findViewById(R.id.iv_mon_ontime);
			iv_tue_ontime = (Button) this.view.findViewById(R.id.iv_tue_ontime);
			iv_wed_ontime = (Button) this.view.findViewById(R.id.iv_wed_ontime);
			iv_thu_ontime = (Button) this.view.findViewById(R.id.iv_thu_ontime);
			iv_fri_ontime = (Button) this.view.findViewById(R.id.iv_fri_ontime);
			iv_sat_ontime = (Button) this.view.findViewById(R.id.iv_sat_ontime);
			iv_sun_ontime = (Button) this.view.findViewById(R.id.iv_sun_ontime);
			iv_mon_offtime = (Button) this.view
					.findViewById(R.id.iv_mon_offtime);
			iv_tue_offtime = (Button) this.view
					.findViewById(R.id.iv_tue_offtime);
			iv_wed_offtime = (Button) this.view
					.findViewById(R.id.iv_wed_offtime);
			iv_thu_offtime = (Button) this.view
					.findViewById(R.id.iv_thu_offtime);
			iv_fri_offtime = (Button) this.view
					.findViewById(R.id.iv_fri_offtime);
			iv_sat_offtime = (Button) this.view
					.findViewById(R.id.iv_sat_offtime);
			iv_sun_offtime = (Button) this.view
					.findViewById(R.id.iv_sun_offtime);

			ll_sleep_et = (LinearLayout) this.view
					.findViewById(R.id.ll_sleep_et);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		try {
			// Exactly one bottom panel is made visible, chosen by id; the others keep the
			// visibility set in the layout.
			if (id == 1) {
				rel_Bottom_dishwasher.setVisibility(View.VISIBLE);
			} else if (id == 2) {
				rel_Bottom_light.setVisibility(View.VISIBLE);
			} else if (id == 3) {
				rel_Bottom_centralairsystem.setVisibility(View.VISIBLE);
			} else if (id == 4) {
				rel_Bottom_tv.setVisibility(View.VISIBLE);
			} else if (id == 5) {
				rel_Bottom_refrigerator.setVisibility(View.VISIBLE);
			} else if (id == 6) {
				rel_Bottom_washing.setVisibility(View.VISIBLE);
			} else if (id == 7) {
				rel_Bottom_jacuzzi.setVisibility(View.VISIBLE);
			} else if (id == 8) {
				rel_Bottom_dryer.setVisibility(View.VISIBLE);
			} else if (id == 9) {
				rel_Bottom_heater.setVisibility(View.VISIBLE);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		try {
			sw_togglebutton = (CustomSwitchButton) this.view
					.findViewById(R.id.sw_togglebutton);
			tv_modeldetail = (TextView) this.view
					.findViewById(R.id.tv_modeldetail);
			tv_appliance_name = (TextView) this.view
					.findViewById(R.id.tv_appliance_name);
			iv_imageview = (Button) this.view.findViewById(R.id.iv_imageview);
			// view here is the local that was just inflated, the same object as this.view.
			tv_sleep = (TextView) view.findViewById(R.id.tv_sleep);
			// The save button belongs to the outer layout from onCreateView and is shown once a
			// load has reached this point.
			btn_saveappliancedetail.setVisibility(View.VISIBLE);

			cb_monday = (CheckBox) view.findViewById(R.id.cb_monday);
			cb_tuesday = (CheckBox) view.findViewById(R.id.cb_tuesday);
			cb_wednesday = (CheckBox) view.findViewById(R.id.cb_wednesday);
			cb_thursday = (CheckBox) view.findViewById(R.id.cb_thursday);
			cb_friday = (CheckBox) view.findViewById(R.id.cb_friday);
			cb_saturday = (CheckBox) view.findViewById(R.id.cb_saturday);
			cb_sunday = (CheckBox) view.findViewById(R.id.cb_sunday);

			et_on_monday = (EditText) view.findViewById(R.id.et_on_monday);
			et_on_tuesday = (EditText) view.findViewById(R.id.et_on_tuesday);
			et_on_wednesday = (EditText) view.findViewById(R.id.et_on_wednesday);
			et_on_thursday = (EditText) view.findViewById(R.id.et_on_thursday);
			et_on_friday = (EditText) view.findViewById(R.id.et_on_friday);
			et_on_saturday = (EditText) view.findViewById(R.id.et_on_saturday);
			et_on_sunday = (EditText) view.findViewById(R.id.et_on_sunday);

			et_monday_sleep = (EditText) view
					.findViewById(R.id.et_monday_sleep);
			et_tuesday_sleep = (EditText) view
					.findViewById(R.id.et_tuesday_sleep);
			et_wednesday_sleep = (EditText) view
					.findViewById(R.id.et_wednesday_sleep);
			et_thursday_sleep = (EditText) view
					.findViewById(R.id.et_thursday_sleep);
			et_friday_sleep = (EditText) view.findViewById(R.id.et_friday_sleep);
			et_saturday_sleep = (EditText) view
					.findViewById(R.id.et_saturday_sleep);
			et_sunday_sleep = (EditText) view.findViewById(R.id.et_sunday_sleep);

			ll_FRIDGE_view = (LinearLayout) view
					.findViewById(R.id.ll_FRIDGE_view);
			rel_days = (RelativeLayout) view.findViewById(R.id.rel_days);

		} catch (Exception e1) {
			e1.printStackTrace();
		}

		try {

			// Ids 2, 3, 4 and 7 also get per-day sleep time fields; the save task uses the same
			// set of ids to decide whether to send off-times.
			if (id == 2 || id == 3 || id == 4 || id == 7) {
				ll_sleep_et.setVisibility(View.VISIBLE);
			}

			if (id == 5) { // Refrigerator
				// The refrigerator has no day schedule, so the days block is hidden and a
				// different divider is shown.
				rel_days.setVisibility(View.GONE);
				view_dispute.setVisibility(View.GONE);
				view_dispute_fridge.setVisibility(View.VISIBLE);
				ll_FRIDGE_view.setVisibility(View.VISIBLE);
			}

			// The refrigerator and water heater have no active switch, matching the save task,
			// which skips reading it for these ids.
			if (id == 5 || id == 9) {
				sw_togglebutton.setVisibility(View.GONE);
			}

		} catch (Exception e1) {
			e1.printStackTrace();
		}

		try {
			rbg_dishwasher_typewash = (RadioGroup) this.view
					.findViewById(R.id.rbg_dishwasher_typewash);
			rb_dishwasher_heavy = (RadioButton) this.view
					.findViewById(R.id.rb_dishwasher_heavy);
			rb_dishwasher_normal = (RadioButton) this.view
					.findViewById(R.id.rb_dishwasher_normal);
			rb_dishwasher_short = (RadioButton) this.view
					.findViewById(R.id.rb_dishwasher_short);

			// light
			et_light_setbrightnesset = (EditText) view
					.findViewById(R.id.et_light_setbrightnesset);
			seekbar_light = (SeekBar) this.view.findViewById(R.id.seekbar_light);

			// Central air system
			et_centralairsystem_roomtemp = (EditText) this.view
					.findViewById(R.id.et_centralairsystem_roomtemp);
			et_centralairsystemsettemp = (EditText) this.view
					.findViewById(R.id.et_centralairsystemsettemp);
			seekbar_centralairsystem = (SeekBar) this.view
					.findViewById(R.id.seekbar_centralairsystem);

			rbg_centralairsystem_roomtemp = (RadioGroup) this.view
					.findViewById(R.id.rbg_centralairsystem_roomtemp);
			rb_centralairsystem_auto = (RadioButton) this.view
					.findViewById(R.id.rb_centralairsystem_auto);
			rb_centralairsystem_fan = (RadioButton) this.view
					.findViewById(R.id.rb_centralairsystem_fan);

			// TV

			rb_tv_std = (RadioButton) this.view.findViewById(R.id.rb_tv_std);
			rb_tv_movie = (RadioButton) this.view.findViewById(R.id.rb_tv_movie);
			rb_tv_gaming = (RadioButton) this.view.findViewById(R.id.rb_tv_gaming);
			rbg_tv_mode = (RadioGroup) this.view.findViewById(R.id.rbg_tv_mode);

			// Refrigerator
			sw_fridge_lighttogglebutton = (CustomSwitchButton) this.view
					.findViewById(R.id.sw_fridge_lighttogglebutton);

			rb_refrigerator_high_demand = (RadioButton) this.view
					.findViewById(R.id.rb_refrigerator_high_demand);
			rb_refrigerator_power_saver = (RadioButton) this.view
					.findViewById(R.id.rb_refrigerator_power_saver);
			rb_refrigerator_vacation = (RadioButton) this.view
					.findViewById(R.id.rb_refrigerator_vacation);

			et_set_fridge_temp = (EditText) this.view
					.findViewById(R.id.et_set_fridge_temp);
			et_set_freezer_temp = (EditText) this.view
					.findViewById(R.id.et_set_freezer_temp);
			et_set_fridge_water_filter = (EditText) this.view
					.findViewById(R.id.et_set_fridge_water_filter);
			seekbar_fridge = (SeekBar) this.view
					.findViewById(R.id.seekbar_fridge);
			seekbar_freezer = (SeekBar) this.view
					.findViewById(R.id.seekbar_freezer);
			rbg_refrigerator_heat = (RadioGroup) this.view
					.findViewById(R.id.rbg_refrigerator_heat);

			// Washing machine
			rb_washingmachine_hot_water = (RadioButton) this.view
					.findViewById(R.id.rb_washingmachine_hot_water);
			rb_washingmachine_warm_water = (RadioButton) this.view
					.findViewById(R.id.rb_washingmachine_warm_water);
			rb_washingmachine_cool_water = (RadioButton) this.view
					.findViewById(R.id.rb_washingmachine_cool_water);

			rb_washingmachine_regular_load = (RadioButton) this.view
					.findViewById(R.id.rb_washingmachine_regular_load);
			rb_washingmachine_large_load = (RadioButton) this.view
					.findViewById(R.id.rb_washingmachine_large_load);
			rb_washingmachine_xlarge_load = (RadioButton) this.view
					.findViewById(R.id.rb_washingmachine_xlarge_load);

			rbg_washingmachine_heat = (RadioGroup) this.view
					.findViewById(R.id.rbg_washingmachine_heat);
			rbg_washingmachine_load = (RadioGroup) this.view
					.findViewById(R.id.rbg_washingmachine_load);

			// Jacuzzi
			sw_jacuzi_lighttogglebutton = (CustomSwitchButton) this.view
					.findViewById(R.id.sw_jacuzi_lighttogglebutton);
			sw_jacuzi_autotogglebutton = (CustomSwitchButton) this.view
					.findViewById(R.id.sw_jacuzi_autotogglebutton);
			et_jacuzzi_settemp = (EditText) this.view
					.findViewById(R.id.et_jacuzzi_settemp);
			seekbar_jacuzi = (SeekBar) this.view.findViewById(R.id.seekbar_jacuzi);

			// Dryer
			rb_dryer_low_heat = (RadioButton) this.view
					.findViewById(R.id.rb_dryer_low_heat);
			rb_dryer_high_heat = (RadioButton) this.view
					.findViewById(R.id.rb_dryer_high_heat);
			rb_dryer_perm_heat = (RadioButton) this.view
					.findViewById(R.id.rb_dryer_perm_heat);
			rbg_dryer_heat = (RadioGroup) this.view
					.findViewById(R.id.rbg_dryer_heat);

			rb_dryer_regular_load = (RadioButton) this.view
					.findViewById(R.id.rb_dryer_regular_load);
			rb_dryer_large_load = (RadioButton) this.view
					.findViewById(R.id.rb_dryer_large_load);
			rb_dryer_xlarge_load = (RadioButton) this.view
					.findViewById(R.id.rb_dryer_xlarge_load);

			rbg_dryer_load = (RadioGroup) this.view
					.findViewById(R.id.rbg_dryer_load);

			// waterheater
			et_waterheater_settemp = (EditText) this.view
					.findViewById(R.id.et_waterheater_settemp);
			rb_waterheater_high_demand_mode = (RadioButton) this.view
					.findViewById(R.id.rb_waterheater_high_demand_mode);
			rb_waterheater_power_saver = (RadioButton) this.view
					.findViewById(R.id.rb_waterheater_power_saver);
			rb_waterheater_vacation = (RadioButton) this.view
					.findViewById(R.id.rb_waterheater_vacation);
			rbg_mode = (RadioGroup) this.view.findViewById(R.id.rbg_mode);
			seekbar_waterheater = (SeekBar) this.view
					.findViewById(R.id.seekbar_waterheater);

		} catch (Exception e1) {
			e1.printStackTrace();
		}

		try {

			// id needs to be in 1..9 here: both tables have ten slots, and slot 0 of pics is not a
			// resource.
			tv_appliance_name.setText(appliances[id]);
			iv_imageview.setText(getResources().getString(pics[id]));

			// Each time button stores its target field in viewTobused and that field's id in
			// Constant before asking the activity for dialog 0. The picked time then reaches the
			// field through timeListener.
			iv_mon_ontime.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						viewTobused = et_on_monday;
						Constant.Companion.setHanedittextID(et_on_monday.getId());
						getActivity().showDialog(0);

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			iv_tue_ontime.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						viewTobused = et_on_tuesday;
						Constant.Companion.setHanedittextID(et_on_tuesday.getId());
						getActivity().showDialog(0);

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			iv_wed_ontime.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						viewTobused = et_on_wednesday;
						Constant.Companion.setHanedittextID(et_on_wednesday.getId());
						getActivity().showDialog(0);

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			iv_thu_ontime.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						viewTobused = et_on_thursday;
						Constant.Companion.setHanedittextID(et_on_thursday.getId());
						getActivity().showDialog(0);

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			iv_fri_ontime.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						viewTobused = et_on_friday;
						Constant.Companion.setHanedittextID(et_on_friday.getId());
						getActivity().showDialog(0);

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			iv_sat_ontime.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						viewTobused = et_on_saturday;
						Constant.Companion.setHanedittextID(et_on_saturday.getId());
						getActivity().showDialog(0);

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			iv_sun_ontime.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						viewTobused = et_on_sunday;
						Constant.Companion.setHanedittextID(et_on_sunday.getId());
						getActivity().showDialog(0);

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			// Off-time buttons point at the sleep fields, whose values the save task sends as
			// off-times.
			iv_mon_offtime.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						viewTobused = et_monday_sleep;
						Constant.Companion.setHanedittextID(et_monday_sleep.getId());
						getActivity().showDialog(0);

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			iv_tue_offtime.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						viewTobused = et_tuesday_sleep;
						Constant.Companion.setHanedittextID(et_tuesday_sleep.getId());
						getActivity().showDialog(0);

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			iv_wed_offtime.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						viewTobused = et_wednesday_sleep;
						Constant.Companion.setHanedittextID(et_wednesday_sleep.getId());
						getActivity().showDialog(0);

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			iv_thu_offtime.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						viewTobused = et_thursday_sleep;
						Constant.Companion.setHanedittextID(et_thursday_sleep.getId());
						getActivity().showDialog(0);

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			iv_fri_offtime.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						viewTobused = et_friday_sleep;
						Constant.Companion.setHanedittextID(et_friday_sleep.getId());
						getActivity().showDialog(0);

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			iv_sat_offtime.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						viewTobused = et_saturday_sleep;
						Constant.Companion.setHanedittextID(et_saturday_sleep.getId());
						getActivity().showDialog(0);

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			iv_sun_offtime.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						viewTobused = et_sunday_sleep;
						Constant.Companion.setHanedittextID(et_sunday_sleep.getId());
						getActivity().showDialog(0);

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			// An empty list means nothing is stored for this appliance, which leads to the
			// not-available alert at the end.
			if (data.size() > 0) {

				// Only the first record is used; any further records are ignored.
				UserapplianceID = data.get(0).getUserApplianceId();

				// An active flag of 1 checks the switch; any other value clears it.
				if ((id != 5) && (id != 9)) {
					if (data.get(0).getIsActive() == 1) {
						sw_togglebutton.setChecked(true);
					} else {
						sw_togglebutton.setChecked(false);
					}

				}

				// The model number is trimmed for display, and the displayed text is what the save
				// task sends back.
				tv_modeldetail.setText(data.get(0).getModelNumber().trim());

				// Rows are matched to days by name, ignoring case. A row with any other name is
				// skipped, and when two rows name the same day the later one wins.
				daysarray = data.get(0).getDaysdetailarray();

				for (int i = 0; i < daysarray.size(); i++) {
					if (daysarray.get(i).getDayName()
							.equalsIgnoreCase("Monday")) {

						// The on-time is trimmed, while the sleep time is set as received.
						et_on_monday.setText(daysarray.get(i).getOnTime().trim());
						if (id == 2 || id == 3 || id == 4 || id == 7) {
							et_monday_sleep.setText(daysarray.get(i)
									.getSleepTime());
						}
						// IsOn of 1 checks the day's box; anything else unchecks it.
						if (daysarray.get(i).getIsOn() == 1) {
							cb_monday.setChecked(true);
						} else {
							cb_monday.setChecked(false);
						}
					}
					if (daysarray.get(i).getDayName()
							.equalsIgnoreCase("Tuesday")) {
						et_on_tuesday.setText(daysarray.get(i).getOnTime().trim());
						if (id == 2 || id == 3 || id == 4 || id == 7) {
							et_tuesday_sleep.setText(daysarray.get(i)
									.getSleepTime());
						}
						if (daysarray.get(i).getIsOn() == 1) {
							cb_tuesday.setChecked(true);
						} else {
							cb_tuesday.setChecked(false);
						}
					}
					if (daysarray.get(i).getDayName()
							.equalsIgnoreCase("Wednesday")) {
						et_on_wednesday.setText(daysarray.get(i).getOnTime()
								.trim());
						if (id == 2 || id == 3 || id == 4 || id == 7) {
							et_wednesday_sleep.setText(daysarray.get(i)
									.getSleepTime());
						}
						if (daysarray.get(i).getIsOn() == 1) {
							cb_wednesday.setChecked(true);
						} else {
							cb_wednesday.setChecked(false);
						}
					}
					if (daysarray.get(i).getDayName()
							.equalsIgnoreCase("Thursday")) {
						et_on_thursday.setText(daysarray.get(i).getOnTime()
								.trim());
						if (id == 2 || id == 3 || id == 4 || id == 7) {
							et_thursday_sleep.setText(daysarray.get(i)
									.getSleepTime());
						}
						if (daysarray.get(i).getIsOn() == 1) {
							cb_thursday.setChecked(true);
						} else {
							cb_thursday.setChecked(false);
						}
					}
					if (daysarray.get(i).getDayName()
							.equalsIgnoreCase("Friday")) {
						et_on_friday.setText(daysarray.get(i).getOnTime().trim());
						if (id == 2 || id == 3 || id == 4 || id == 7) {
							et_friday_sleep.setText(daysarray.get(i)
									.getSleepTime());
						}
						if (daysarray.get(i).getIsOn() == 1) {
							cb_friday.setChecked(true);
						} else {
							cb_friday.setChecked(false);
						}
					}
					if (daysarray.get(i).getDayName()
							.equalsIgnoreCase("Saturday")) {
						et_on_saturday.setText(daysarray.get(i).getOnTime()
								.trim());
						if (id == 2 || id == 3 || id == 4 || id == 7) {
							et_saturday_sleep.setText(daysarray.get(i)
									.getSleepTime());
						}
						if (daysarray.get(i).getIsOn() == 1) {
							cb_saturday.setChecked(true);
						} else {
							cb_saturday.setChecked(false);
						}
					}
					if (daysarray.get(i).getDayName()
							.equalsIgnoreCase("Sunday")) {
						et_on_sunday.setText(daysarray.get(i).getOnTime().trim());
						if (id == 2 || id == 3 || id == 4 || id == 7) {
							et_sunday_sleep.setText(daysarray.get(i)
									.getSleepTime());
						}
						if (daysarray.get(i).getIsOn() == 1) {
							cb_sunday.setChecked(true);
						} else {
							cb_sunday.setChecked(false);
						}
					}

				}

				if (id == 1) {
					// dishwasher
					if (data.get(0).getTypeOfWash().equalsIgnoreCase("1")) {
						rbg_dishwasher_typewash.check(R.id.rb_dishwasher_heavy);
						checkedvalue = 1;
					} else if (data.get(0).getTypeOfWash()
							.equalsIgnoreCase("2")) {
						rbg_dishwasher_typewash
								.check(R.id.rb_dishwasher_normal);
						checkedvalue = 2;
					} else if (data.get(0).getTypeOfWash()
							.equalsIgnoreCase("3")) {
						rbg_dishwasher_typewash.check(R.id.rb_dishwasher_short);
						checkedvalue = 3;
					}

					// The listener is attached after the initial check. A checkedId of -1 means
					// the group was cleared, and the last value is kept.
					rbg_dishwasher_typewash
							.setOnCheckedChangeListener(new OnCheckedChangeListener() {

								@Override
								public void onCheckedChanged(RadioGroup group,
										int checkedId) {
									if (checkedId != -1) {
										try {
											if (checkedId == R.id.rb_dishwasher_heavy) {
												checkedvalue = 1;
											} else if (checkedId == R.id.rb_dishwasher_normal) {
												checkedvalue = 2;
											} else if (checkedId == R.id.rb_dishwasher_short) {
												checkedvalue = 3;
											}

										} catch (Exception e) {
											e.printStackTrace();
										}

									}

								}
							});

				} else if (id == 2) {

					// light

					if (data.get(0).getBrightness().equalsIgnoreCase("")) {
						// An empty brightness leaves lightprogress unchanged (0 initially), so the
						// save task sends "0".
						et_light_setbrightnesset.setText("");
						seekbar_light.setProgress(0);
					} else {
						// A stored brightness such as "60" is shown as "60%", moves the bar to 60
						// and seeds lightprogress. A non-numeric value throws
						// NumberFormatException, which is caught at the end of this method and
						// skips the remaining setup.
						et_light_setbrightnesset.setText(data.get(0)
								.getBrightness() + "%");
						seekbar_light.setProgress(Integer.parseInt(data.get(0)
								.getBrightness()));
						if (!data.get(0).getBrightness()
								.equalsIgnoreCase(""))
							lightprogress = Integer.parseInt(data.get(0)
									.getBrightness());
					}

					seekbar_light
							.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

								@Override
								public void onStopTrackingTouch(SeekBar seekBar) {
								}

								@Override
								public void onStartTrackingTouch(SeekBar seekBar) {
								}

								@Override
								public void onProgressChanged(SeekBar seekBar,
										int progress, boolean fromUser) {
									// The bar range is set to 0..100, so progress is the
									// brightness percent directly.
									seekbar_light.setMax(100);
									lightprogress = progress;
									et_light_setbrightnesset.setText(progress
											+ "%");

								}
							});

				} else if (id == 3) {

					// Central Air System
					if (data.get(0).getRoomTemprature()
							.equalsIgnoreCase("")) {
						// An empty room temperature is shown empty; otherwise a Fahrenheit sign is
						// appended, which the save task strips again.
						et_centralairsystem_roomtemp.setText(data.get(0)
								.getRoomTemprature().trim());
					} else {
						et_centralairsystem_roomtemp.setText(data.get(0)
								.getRoomTemprature().trim()
								+ "\u2109");
					}
					if (data.get(0).getSetTemprature().equalsIgnoreCase("")) {
						et_centralairsystemsettemp.setText("");
						seekbar_centralairsystem.setProgress(0);
					} else {
						// The set-temperature bar spans 0..30 and stands for 50..80 degrees, so a
						// stored "72" puts the bar at 22.
						seekbar_centralairsystem.setMax(30);
						et_centralairsystemsettemp.setText(data.get(0)
								.getSetTemprature()
								+ "\u2109");
						if (!data.get(0).getSetTemprature()
								.equalsIgnoreCase(""))
							seekbar_centralairsystem.setProgress(Integer
									.parseInt(data.get(0).getSetTemprature()) - 50);

						// centralairsystemprogress holds the absolute temperature, e.g. 72, the
						// same form the listener stores.
						if (!data.get(0).getSetTemprature()
								.equalsIgnoreCase(""))
							centralairsystemprogress = Integer.parseInt(data
									.get(0).getSetTemprature());
					}

					// AutoOrFan "1" selects auto and sets tempartureMode to 1; "2" selects fan and
					// sets it to 2.
					if (data.get(0).getAutoOrFan().equalsIgnoreCase("1")) {
						rbg_centralairsystem_roomtemp
								.check(R.id.rb_centralairsystem_auto);
						tempartureMode = 1;
					} else if (data.get(0).getAutoOrFan()
							.equalsIgnoreCase("2")) {
						rbg_centralairsystem_roomtemp
								.check(R.id.rb_centralairsystem_fan);
						tempartureMode = 2;
					}

					rbg_centralairsystem_roomtemp
							.setOnCheckedChangeListener(new OnCheckedChangeListener() {

								@Override
								public void onCheckedChanged(RadioGroup group,
										int checkedId) {
									if (checkedId != -1) {
										try {

											if (checkedId == R.id.rb_centralairsystem_auto) {
												tempartureMode = 1;
											} else if (checkedId == R.id.rb_centralairsystem_fan) {
												tempartureMode = 2;
											}

										} catch (Exception e) {
											e.printStackTrace();
										}

									}

								}
							});

					seekbar_centralairsystem
							.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

								@Override
								public void onStopTrackingTouch(SeekBar seekBar) {
								}

								@Override
								public void onStartTrackingTouch(SeekBar seekBar) {
								}

								@Override
								public void onProgressChanged(SeekBar seekBar,
										int progress, boolean fromUser) {

									try {

										// Converts bar position back into degrees, so position 25
										// gives 75 and the field shows 75 with a Fahrenheit sign.
										centralairsystemprogress = progress + 50;
										et_centralairsystemsettemp
												.setText(centralairsystemprogress
														+ "\u2109");
									} catch (Exception e) {
										e.printStackTrace();
									}

								}
							});

				} else if (id == 4) {

					// TV
					if (data.get(0).getMode().equalsIgnoreCase("1")) {
						rbg_tv_mode.check(R.id.rb_tv_std);
						checkedvalue = 1;
					} else if (data.get(0).getMode().equalsIgnoreCase("2")) {
						rbg_tv_mode.check(R.id.rb_tv_movie);
						checkedvalue = 2;
					} else if (data.get(0).getMode().equalsIgnoreCase("3")) {
						rbg_tv_mode.check(R.id.rb_tv_gaming);
						checkedvalue = 3;
					}

					rbg_tv_mode
							.setOnCheckedChangeListener(new OnCheckedChangeListener() {

								@Override
								public void onCheckedChanged(RadioGroup group,
										int checkedId) {
									if (checkedId != -1) {
										try {

											if (checkedId == R.id.rb_tv_std) {
												checkedvalue = 1;
											} else if (checkedId == R.id.rb_tv_movie) {
												checkedvalue = 2;
											} else if (checkedId == R.id.rb_tv_gaming) {
												checkedvalue = 3;
											}

										} catch (Exception e) {
											e.printStackTrace();
										}

									}

								}
							});

				} else if (id == 5) {

					// Refrigerator
					if (data.get(0).getRefrigeratorLight()
							.equalsIgnoreCase("1")) {
						// Only "1" turns the fridge light switch on; any other value turns it off.
						sw_fridge_lighttogglebutton.setChecked(true);
					} else {
						sw_fridge_lighttogglebutton.setChecked(false);
					}
					et_set_fridge_water_filter.setText(data.get(0)
							.getWaterFilterStatus().trim());

					// The fields and bars are cleared only when both temperatures are empty. When
					// just one is empty, that side keeps its starting value of 20 and is treated
					// below as 20 degrees.
					if (data.get(0).getFreezerTemp().equalsIgnoreCase("")
							&& data.get(0).getFridgeTemp()
									.equalsIgnoreCase("")) {
						et_set_freezer_temp.setText("");
						et_set_fridge_temp.setText("");
						seekbar_freezer.setProgress(0);
						seekbar_fridge.setProgress(0);
					} else {
						// The parsed values are plain degrees at this point, e.g. "4" for the
						// fridge.
						if (!data.get(0).getFridgeTemp().trim()
								.equalsIgnoreCase(""))
							refrigerator_fridge = Integer.parseInt(data.get(0)
									.getFridgeTemp().trim());

						if (!data.get(0).getFreezerTemp().trim()
								.equalsIgnoreCase(""))
							refrigerator_freezer = Integer.parseInt(data.get(0)
									.getFreezerTemp().trim());

						// The display is clamped to -20..20 degrees, and the bars clamp too
						// because setProgress stays within 0..max. For example, a stored 25 shows
						// "20" and puts the bar at 40, which saves as 20.
						if (refrigerator_fridge > 20) {
							et_set_fridge_temp.setText("20" + " \u2103");
						} else if (refrigerator_fridge < -20) {
							et_set_fridge_temp.setText("-20" + " \u2103");
						} else {
							et_set_fridge_temp.setText(refrigerator_fridge
									+ " \u2103");
						}
						if (refrigerator_freezer > 20) {
							et_set_freezer_temp.setText("20" + " \u2103");
						} else if (refrigerator_freezer < -20) {
							et_set_freezer_temp.setText("-20" + " \u2103");
						} else {
							et_set_freezer_temp.setText(refrigerator_freezer
									+ " \u2103");
						}

						// Bars span 0..40 with position equal to degrees plus 20, so 4 degrees
						// gives 24 and -18 gives 2.
						seekbar_fridge.setMax(40);
						seekbar_freezer.setMax(40);
						seekbar_fridge.setProgress(refrigerator_fridge + 20);
						seekbar_freezer.setProgress(refrigerator_freezer + 20);
						// Keep the fields in the same offset form the listeners store.
						refrigerator_fridge = seekbar_fridge.getProgress();
						refrigerator_freezer = seekbar_freezer.getProgress();
					}

					// A stored mode of "1", "2" or "3" selects high demand, power saver or
					// vacation and seeds refcheckedvalue.
					if (data.get(0).getMode().equalsIgnoreCase("1")) {
						rbg_refrigerator_heat
								.check(R.id.rb_refrigerator_high_demand);
						refcheckedvalue = 1;
					} else if (data.get(0).getMode()
							.equalsIgnoreCase("2")) {
						rbg_refrigerator_heat
								.check(R.id.rb_refrigerator_power_saver);
						refcheckedvalue = 2;
					} else if (data.get(0).getMode()
							.equalsIgnoreCase("3")) {
						rbg_refrigerator_heat
								.check(R.id.rb_refrigerator_vacation);
						refcheckedvalue = 3;
					}

					rbg_refrigerator_heat
							.setOnCheckedChangeListener(new OnCheckedChangeListener() {

								@Override
								public void onCheckedChanged(RadioGroup group,
										int checkedId) {
									if (checkedId != -1) {
										try {
											if (checkedId == R.id.rb_refrigerator_high_demand) {
												refcheckedvalue = 1;
											} else if (checkedId == R.id.rb_refrigerator_power_saver) {
												refcheckedvalue = 2;
											} else if (checkedId == R.id.rb_refrigerator_vacation) {
												refcheckedvalue = 3;
											}

										} catch (Exception e) {
											e.printStackTrace();
										}

									}

								}
							});

					seekbar_freezer
							.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

								@Override
								public void onStopTrackingTouch(SeekBar seekBar) {
								}

								@Override
								public void onStartTrackingTouch(SeekBar seekBar) {
								}

								@Override
								public void onProgressChanged(SeekBar seekBar,
										int progress, boolean fromUser) {

									try {

										// The bar position is stored as-is, and 20 is subtracted
										// for display, so position 2 shows -18 degrees Celsius.
										refrigerator_freezer = progress;
										et_set_freezer_temp
												.setText((refrigerator_freezer - 20)
														+ " \u2103");

									} catch (Exception e) {
										e.printStackTrace();
									}

								}
							});

					seekbar_fridge
							.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

								@Override
								public void onStopTrackingTouch(SeekBar seekBar) {
								}

								@Override
								public void onStartTrackingTouch(SeekBar seekBar) {
								}

								@Override
								public void onProgressChanged(SeekBar seekBar,
										int progress, boolean fromUser) {

									try {

										// Same offset as the freezer bar: position 24 is stored as
										// 24 and shown as 4 degrees.
										refrigerator_fridge = progress;
										et_set_fridge_temp
												.setText((refrigerator_fridge - 20)
														+ "\u2103");

									} catch (Exception e) {
										e.printStackTrace();
									}

								}
							});

				} else if (id == 6) {

					// Washing machine
					if (data.get(0).getTemperatureMode()
							.equalsIgnoreCase("1")) {
						// A stored temperature mode of "1", "2" or "3" selects hot, warm or cool
						// water and seeds Wm_tempcheckvalue.
						rbg_washingmachine_heat
								.check(R.id.rb_washingmachine_hot_water);
						Wm_tempcheckvalue = 1;
					} else if (data.get(0).getTemperatureMode()
							.equalsIgnoreCase("2")) {
						rbg_washingmachine_heat
								.check(R.id.rb_washingmachine_warm_water);
						Wm_tempcheckvalue = 2;
					} else if (data.get(0).getTemperatureMode()
							.equalsIgnoreCase("3")) {
						rbg_washingmachine_heat
								.check(R.id.rb_washingmachine_cool_water);
						Wm_tempcheckvalue = 3;
					}

					rbg_washingmachine_heat
							.setOnCheckedChangeListener(new OnCheckedChangeListener() {

								@Override
								public void onCheckedChanged(RadioGroup group,
										int checkedId) {
									if (checkedId != -1) {
										try {
											if (checkedId == R.id.rb_washingmachine_hot_water) {
												Wm_tempcheckvalue = 1;
											} else if (checkedId == R.id.rb_washingmachine_warm_water) {
												Wm_tempcheckvalue = 2;
											} else if (checkedId == R.id.rb_washingmachine_cool_water) {
												Wm_tempcheckvalue = 3;
											}

										} catch (Exception e) {
											e.printStackTrace();
										}

									}

								}
							});

					// A stored load type of "1", "2" or "3" selects regular, large or extra-large
					// load and seeds Wm_loadcheckvalue.
					if (data.get(0).getLoadType().equalsIgnoreCase("1")) {
						rbg_washingmachine_load
								.check(R.id.rb_washingmachine_regular_load);
						Wm_loadcheckvalue = 1;
					} else if (data.get(0).getLoadType()
							.equalsIgnoreCase("2")) {
						rbg_washingmachine_load
								.check(R.id.rb_washingmachine_large_load);
						Wm_loadcheckvalue = 2;
					} else if (data.get(0).getLoadType()
							.equalsIgnoreCase("3")) {
						rbg_washingmachine_load
								.check(R.id.rb_washingmachine_xlarge_load);
						Wm_loadcheckvalue = 3;
					}

					rbg_washingmachine_load
							.setOnCheckedChangeListener(new OnCheckedChangeListener() {

								@Override
								public void onCheckedChanged(RadioGroup group,
										int checkedId) {
									if (checkedId != -1) {
										try {

											if (checkedId == R.id.rb_washingmachine_regular_load) {
												Wm_loadcheckvalue = 1;
											} else if (checkedId == R.id.rb_washingmachine_large_load) {
												Wm_loadcheckvalue = 2;
											} else if (checkedId == R.id.rb_washingmachine_xlarge_load) {
												Wm_loadcheckvalue = 3;
											}

										} catch (Exception e) {
											e.printStackTrace();
										}

									}

								}
							});

				} else if (id == 7) {

					// Jacuzzi
					if (data.get(0).getJacuzziLight()
							.equalsIgnoreCase("1")) {
						// Each jacuzzi switch is on only for a stored "1".
						sw_jacuzi_lighttogglebutton.setChecked(true);
					} else {
						sw_jacuzi_lighttogglebutton.setChecked(false);
					}
					if (data.get(0).getJacuzziAuto()
							.equalsIgnoreCase("1")) {
						sw_jacuzi_autotogglebutton.setChecked(true);
					} else {
						sw_jacuzi_autotogglebutton.setChecked(false);
					}

					if (data.get(0).getTemperature()
							.equalsIgnoreCase("")) {
						et_jacuzzi_settemp.setText("");
						seekbar_jacuzi.setProgress(0);
					} else {
						// A stored value is shown with a Fahrenheit sign and seeds Jacuziprogress
						// unchanged, so a save with an untouched bar sends the value as it was
						// loaded.
						et_jacuzzi_settemp.setText(data.get(0)
								.getTemperature().trim()
								+ "\u2109");

						seekbar_jacuzi.setProgress(Integer.parseInt(data
								.get(0).getTemperature()));
						seekbar_jacuzi.setMax(30);
						if (!data.get(0).getTemperature()
								.equalsIgnoreCase(""))
							Jacuziprogress = Integer.parseInt(data.get(0)
									.getTemperature());

					}

					seekbar_jacuzi
							.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

								@Override
								public void onStopTrackingTouch(SeekBar seekBar) {
								}

								@Override
								public void onStartTrackingTouch(SeekBar seekBar) {
								}

								@Override
								public void onProgressChanged(SeekBar seekBar,
										int progress, boolean fromUser) {

									try {
										seekbar_jacuzi.setMax(30);
										// Moving the bar maps position 0..30 to 50..80, so
										// position 12 gives 62; this replaces the loaded value in
										// Jacuziprogress.
										Jacuziprogress = progress + 50;
										et_jacuzzi_settemp
												.setText(Jacuziprogress
														+ "\u2109");

									} catch (Exception e) {
										e.printStackTrace();
									}

								}
							});

				} else if (id == 8) {

					// A stored temperature mode of "1", "2" or "3" selects low, high or
					// permanent-press heat.
					if (data.get(0).getTemperatureMode()
							.equalsIgnoreCase("1")) {
						rbg_dryer_heat.check(R.id.rb_dryer_low_heat);
						Dryer_tempcheckvalue = 1;
					} else if (data.get(0).getTemperatureMode()
							.equalsIgnoreCase("2")) {
						rbg_dryer_heat.check(R.id.rb_dryer_high_heat);
						Dryer_tempcheckvalue = 2;
					} else if (data.get(0).getTemperatureMode()
							.equalsIgnoreCase("3")) {
						rbg_dryer_heat.check(R.id.rb_dryer_perm_heat);
						Dryer_tempcheckvalue = 3;
					}

					rbg_dryer_heat
							.setOnCheckedChangeListener(new OnCheckedChangeListener() {

								@Override
								public void onCheckedChanged(RadioGroup group,
										int checkedId) {
									if (checkedId != -1) {
										try {
											if (checkedId == R.id.rb_dryer_low_heat) {
												Dryer_tempcheckvalue = 1;
											} else if (checkedId == R.id.rb_dryer_high_heat) {
												Dryer_tempcheckvalue = 2;
											} else if (checkedId == R.id.rb_dryer_perm_heat) {
												Dryer_tempcheckvalue = 3;
											}

										} catch (Exception e) {
											e.printStackTrace();
										}

									}

								}
							});

					// A stored load type of "1", "2" or "3" selects regular, large or extra-large
					// load.
					if (data.get(0).getLoadType().equalsIgnoreCase("1")) {
						rbg_dryer_load.check(R.id.rb_dryer_regular_load);
						Dryer_loadcheckvalue = 1;
					} else if (data.get(0).getLoadType()
							.equalsIgnoreCase("2")) {
						rbg_dryer_load.check(R.id.rb_dryer_large_load);
						Dryer_loadcheckvalue = 2;
					} else if (data.get(0).getLoadType()
							.equalsIgnoreCase("3")) {
						rbg_dryer_load.check(R.id.rb_dryer_xlarge_load);
						Dryer_loadcheckvalue = 3;
					}

					rbg_dryer_load
							.setOnCheckedChangeListener(new OnCheckedChangeListener() {

								@Override
								public void onCheckedChanged(RadioGroup group,
										int checkedId) {
									if (checkedId != -1) {
										try {

											if (checkedId == R.id.rb_dryer_regular_load) {
												Dryer_loadcheckvalue = 1;
											} else if (checkedId == R.id.rb_dryer_large_load) {
												Dryer_loadcheckvalue = 2;
											} else if (checkedId == R.id.rb_dryer_xlarge_load) {
												Dryer_loadcheckvalue = 3;
											}

										} catch (Exception e) {
											e.printStackTrace();
										}

									}

								}
							});

				} else if (id == 9) {// waterheater
					// The three mode checks are separate ifs, but at most one can match because
					// each compares against a different string.
					if (data.get(0).getMode().equalsIgnoreCase("1")) {
						rbg_mode.check(R.id.rb_waterheater_high_demand_mode);
						waterheatermode = 1;
					}
					if (data.get(0).getMode().equalsIgnoreCase("2")) {
						rbg_mode.check(R.id.rb_waterheater_power_saver);
						waterheatermode = 2;
					}
					if (data.get(0).getMode().equalsIgnoreCase("3")) {
						rbg_mode.check(R.id.rb_waterheater_vacation);
						waterheatermode = 3;
					}

					rbg_mode.setOnCheckedChangeListener(new OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(RadioGroup group,
								int checkedId) {
							if (checkedId != -1) {
								try {

									if (checkedId == R.id.rb_waterheater_high_demand_mode) {
										waterheatermode = 1;
									} else if (checkedId == R.id.rb_waterheater_power_saver) {
										waterheatermode = 2;
									} else if (checkedId == R.id.rb_waterheater_vacation) {
										waterheatermode = 3;
									}

								} catch (Exception e) {
									e.printStackTrace();
								}

							}

						}
					});

					if (data.get(0).getTemperature()
							.equalsIgnoreCase("")) {
						et_waterheater_settemp.setText("");
						seekbar_waterheater.setProgress(0);
					} else {
						// A stored value is shown with a Fahrenheit sign and seeds
						// waterheaterprogress unchanged, so a save with an untouched bar sends it
						// as loaded.
						et_waterheater_settemp.setText(data.get(0)
								.getTemperature()
								+ "\u2109");
						seekbar_waterheater.setProgress(Integer.parseInt(data
								.get(0).getTemperature()));
						if (!data.get(0).getTemperature()
								.equalsIgnoreCase(""))
							waterheaterprogress = Integer.parseInt(data.get(0)
									.getTemperature());
					}

					seekbar_waterheater
							.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

								@Override
								public void onStopTrackingTouch(SeekBar seekBar) {
								}

								@Override
								public void onStartTrackingTouch(SeekBar seekBar) {
								}

								@Override
								public void onProgressChanged(SeekBar seekBar,
										int progress, boolean fromUser) {

									try {
										seekbar_waterheater.setMax(30);
										// Moving the bar maps position 0..30 to 50..80, so
										// position 30 gives 80.
										waterheaterprogress = progress + 50;
										et_waterheater_settemp
												.setText(waterheaterprogress
														+ "\u2109");

									} catch (Exception e) {
										e.printStackTrace();
									}

								}
							});

				}

			} else {

				// Reached when the load returned no records. The alert text is the localized
				// control text for languageCode.
				Constant.Companion.showAlert(
						getActivity(),
						Constant.Companion.getALERT(),
						DBNew.getControlText(
								getString(R.string.SmartHome_Appliance_Detail_Not_Available),
								languageCode), 1, Constant.Companion.getOK(), "");
			}
		} catch (Resources.NotFoundException e) {
			// Only these two exception types are caught here; any other reaches
			// ApplianceDetailTask.onPostExecute, which swallows it.
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Inflates the outer screen, wires the save and back controls, reads the appliance id and
	 * starts the detail load. The detail panel itself is filled later by loadappliancedata.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.activity_smarthome_detail_screen, container, false);

		try {
			// The application object is cast to GlobalAccess. If the cast throws, the catch leaves
			// sharedpref, DBNew and languageCode unset.
			globalvariables = ((GlobalAccess) getActivity()
					.getApplicationContext());
			this.sharedpref = SharedprefStorage.getInstance(getActivity());
			DBNew = ScmDBHelper.getInstance(getActivity());
			languageCode = sharedpref
					.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {

			// tv_modulename and tv_back belong to the host activity's layout, so they are looked
			// up through getActivity() and not through rootView.
			tv_modulename = (TextView) getActivity().findViewById(R.id.tv_modulename);
			tv_back = (TextView) getActivity().findViewById(R.id.tv_back);
			btn_saveappliancedetail = (Button) rootView
					.findViewById(R.id.btn_saveappliancedetail);
			btn_saveappliancedetail.setOnClickListener(this);

			rel_upperframe = (RelativeLayout) rootView
					.findViewById(R.id.rel_upperframe);

			et = (EditText) rootView.findViewById(getId());
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {

			DisplayMetrics metrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay()
					.getMetrics(metrics);
			int width = metrics.widthPixels;
			int height = metrics.heightPixels;
			float density = metrics.density;
			// The smaller side is converted to dp, so 1080x1920 pixels at density 3 gives 360.
			smallestWidth = Math.min(width / density, height / density);
			// Kept for loadappliancedata, which inflates the detail layout into rel_upperframe.
			layoutInflater = LayoutInflater.from(getActivity());

			Bundle bundle = getArguments();

			if (bundle != null) {
				// A missing key gives 0, which has no string resource in pics.
				idvalue = bundle.getInt("hanpageno");

				SLog.d(TAG,
						"idvalue :" + idvalue);
			}

			// Without a network the load is skipped and the host, cast to BaseActivity, shows its
			// network alert.
			if (Utils.isNetworkConnected(getActivity())) {
				ApplianceDetailTask loadclass = new ApplianceDetailTask();
				// Set before execute because onPreExecute uses it to show the progress dialog.
				loadclass.applicationContext = getActivity();
				// The id is passed as text and parsed back in doInBackground.
				loadclass.execute("" + idvalue);
			} else {
				((BaseActivity)getActivity()).networkAlertMessage(getActivity());
			}

			tv_back.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					// isAdded guards against a click arriving after detach, when getActivity()
					// would return null.
					if(isAdded()){
						getActivity().onBackPressed();
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

		return rootView;
	}

	/**
	 * Only the save button is handled here, and each click starts a new save task.
	 */
	@Override
	public void onClick(View v) {
		try {

			if (v == btn_saveappliancedetail) {
				saveappliancesdetailtask loadclass = new saveappliancesdetailtask();
				loadclass.applicationContext = getActivity();
				loadclass.execute();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Dialog id that every time button passes to showDialog.
	 */
	private static final int TIME_DIALOG_ID = 0;

	/**
	 * Builds a 12-hour time picker for TIME_DIALOG_ID, wired to timeListener; any other id returns
	 * null.
	 */
	public Dialog onCreateDialog(int id) {
		switch (id) {
		case TIME_DIALOG_ID:
			try {
				final Calendar c = Calendar.getInstance();
				// hours and min are overwritten with the current clock before the picker opens,
				// then replaced again by timeListener when a time is picked.
				hours = c.get(Calendar.HOUR);
				min = c.get(Calendar.MINUTE);
				return new TimePickerDialog(getActivity(), timeListener, hours,
						min, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Supplies no creation extras to view model factories used with this fragment.
	 */
	@Override
	public CreationExtras getDefaultViewModelCreationExtras() {
		return CreationExtras.Empty.INSTANCE;
	}
}
