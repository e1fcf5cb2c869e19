/*
 * Shows electric-vehicle details for the default account. On creation it asks
 * ElectricVehicleManager for all vehicles, and the OnAPIResponseListener callbacks fill the labels
 * from the first vehicle or offer to add one when there are none. The host, cast to
 * Electricvehicle_Screen, handles the add button and the car list, and later calls setUIArguments
 * with a car id to show that vehicle. Temperature and charge-time dialogs change only the labels.
 * Static fields share the database helper, language code, schedule label and picked time with the
 * static TimePickerFragment.
 */
package com.pelnelio.enstar.ElectricVehicle.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.pelnelio.enstar.ElectricVehicle.model.data.Pevdataset;
import com.pelnelio.enstar.ElectricVehicle.model.manager.ElectricVehicleManager;
import com.pelnelio.enstar.ElectricVehicle.model.parser.ElectricVehicleParser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.utilities.BidirectionalMap;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;

/**
 * Acts as its own API listener, so every result of electricVehicleManager comes back to
 * onAPIResponse or one of the three error callbacks on this instance.
 */
public class ElectricVehicle_Fragment extends BaseFragment implements OnAPIResponseListener {

    private static final String TAG = "ElectricVehicle_Fragment";
    /**
     * Hour and minute last reported by the time picker's change listener; static so the static
     * TimePickerFragment and updateTime can reach them without a fragment instance.
     */
    public static int min;
    public static int hours;
    /**
     * Static so the schedule dialog, which holds no reference to this fragment, can write the
     * chosen time into it; it points at the label of the most recently created fragment view.
     */
    static TextView tv_schedulechargetime_detail;
    /**
     * Language code read from preferences in onCreate and passed to every DBNew.getControlText
     * lookup, including those in TimePickerFragment.
     */
    static String languageCode;
    static ScmDBHelper DBNew;
    static GlobalAccess globalvariables;
    public LinearLayout li_chargingstation;
    public TextView tv_editmode;
    TextView iv_listview;
    TextView iv_temparrow, iv_date;
    ImageView iv_evcar;
    TextView btn_Plus;
    TextView tv_carname;
    TextView tv_evchargeplan_detail;
    /**
     * Description and link of the car on display, used by the vehicle-information dialog; the link
     * opens only when it is not empty.
     */
    String dialogDis = "";
    String strUrl = "";
    /**
     * interiorTemperature holds the temperature as text for the degree label; tabskey holds the
     * raw header text split in onCreateView.
     */
    String interiorTemperature = "", tabskey = "";
    String Electric_Vehicle = "";
    String Charging_Station = "";
    TextView tv_setinteriortemp_detail, tv_drivingrange_detail1, tv_completecharge_detail1, tv_chargestatus_detail1;
    TextView tv_dailychargetime_detail, tv_currentmonthcost_detail, tv_recommendedchargetime_detail, tv_monthlysaving_detail, tv_car_description;
    TextView tv_modulename;
    TextView sw_chargestatus;
    LinearLayout ll_schedule_charge_time, ll_set_interior_temperature;
    RelativeLayout ll_carlayout;
    String AM_PM = "";
    SharedprefStorage sharedpref;
    ElectricVehicleManager electricVehicleManager;
    /**
     * Vehicles from the last successful load; set to null just before each request, so a failure
     * before any data arrives is treated as no vehicle configured.
     */
    ArrayList<Pevdataset> arrayelectricvehicle = new ArrayList();
    /**
     * carposition holds the car id received in setUIArguments, selectedcarposition the list index
     * matched to it, and Car_id the id passed to the car list; Car_id is reset to 0 on failures.
     */
    int carposition = 0;
    int chargestatusvalue = 1;
    int selectedcarposition = 0, Car_id;
    /**
     * Car names in list order, handed to the car list with evcarmap; null until a load succeeds
     * and again after any failure, which keeps the car-list click inert.
     */
    String[] car_array;
    ArrayList<String> carList; 
    /**
     * Maps each car id to its name, filled from the loaded list and cleared on failures.
     */
    BidirectionalMap<Integer, String> evcarmap = new BidirectionalMap<>();

    /**
     * Turns an "H:m" time into 12-hour text, for example "9:5" parses as 09:05 and prints "09:05
     * AM"; the second formatter uses the default locale for the AM/PM marker. A failed parse
     * leaves the date null, the format call then throws, and the outer catch makes the method
     * return an empty string.
     */
    public static String convert24to12(StringBuilder Time) {
        String time = "";
        try {
            String _24HourTime = Time.toString();
            // The pattern "HH" expects hours 0 to 23, and the parse is lenient by default.
            SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm", Locale.US);
            Date _24HourDt = null;
            try {
                _24HourDt = _24HourSDF.parse(_24HourTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SLog.d(TAG, "initial date format : " + _24HourDt);

            SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm aa");

            time = _12HourSDF.format(_24HourDt);
            SLog.d(TAG, "after date format : " + _12HourSDF.format(_24HourDt));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return time;
    }

    /***
     * Set Add button Access
     */
    private void setGuestUserAccessProperty() {
        btn_Plus.setVisibility(View.VISIBLE);
        if (!globalvariables.getInstance().checkAccess("EV.AddEVButton.EditOnly")) {
            ((BaseActivity) getActivity()).setReadable(btn_Plus);
        }

    }

    /**
     * Redraws the schedule label from the static hours and min, for example hours 15 and min 30
     * give "03:30 PM". The 12-hour conversion runs before hours is reduced, so the label uses 15
     * and afterwards hours holds 3; exceptions, including a null label, are logged and ignored.
     */
    private static void updateTime() {
        try{
        final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm aa", Locale.US);
        StringBuilder timeBuilder = new StringBuilder();
        timeBuilder.append(hours).append(':').append(min);
        String time= convert24to12(timeBuilder);

        int hour = hours;
        if (hour > 12) {
            hours = hour - 12;
        }
        tv_schedulechargetime_detail.setText(time);
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Opens a temperature dialog whose picker runs from 52 to 71 without wrapping; only the Set
     * button writes the chosen value into the label, for example 68 becomes 68°F. Cancel leaves
     * the label unchanged, though interiorTemperature keeps the last value scrolled to.
     */
    public void NumberPicker() {
        try {
            // custom dialog
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            final View customerView = getActivity().getLayoutInflater().inflate(R.layout.dialog_numberpicker, null);
            builder.setView(customerView);
            builder.setTitle(DBNew.getControlText(getString(R.string.Electric_Vehicle_SetTemperature), languageCode));
            final NumberPicker np_temperature = customerView.findViewById(R.id.numberpicker);
            np_temperature.setMinValue(52);
            np_temperature.setMaxValue(71);
            np_temperature.setWrapSelectorWheel(false);
            // Read right after the range is set, so pressing Set without moving the picker writes
            // the picker's starting value.
            interiorTemperature = String.valueOf(np_temperature.getValue());
            np_temperature.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    interiorTemperature = String.valueOf(np_temperature.getValue());
                }
            });
            // Blocks focus to the picker's inner text field, so the value changes by scrolling
            // rather than typing.
            np_temperature.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // Each scroll step updates interiorTemperature, so Set uses the value shown at the
            // moment it is pressed.
            np_temperature.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    interiorTemperature = String.valueOf(newVal);
                }
            });
            builder.setPositiveButton("Set", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        tv_setinteriortemp_detail.setText(interiorTemperature + (char) 0x00B0 + "F");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton(DBNew.getControlText(getString(R.string.Common_Cancel), languageCode), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            final AlertDialog dialog2 = builder.create();
            dialog2.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a finished request. Only a successful result tagged GET_ALL_ELECTRIC_VEHICLE is
     * processed; successes with other tags do nothing. A null or unsuccessful result resets the
     * car selection, closes the host's wait dialog and shows the server's error message when data
     * exists.
     */
    @Override
    public void onAPIResponse(AppData data, String responseTag) {

        if ((data != null) && (responseTag != null) && data.isSucceeded()) {
            if (responseTag.equals("GET_ALL_ELECTRIC_VEHICLE")) {
                // The list replaces any earlier one; the cast is unchecked, so the parser must put
                // a Pevdataset list in the result.
                arrayelectricvehicle = (ArrayList<Pevdataset>) data.getData();
                try {
                    SCMProgressDialog.hideProgressDialog();
                    FragmentActivity activity = getActivity();
                    carList = new ArrayList<>();
                    // car_array and evcarmap are built in list order, so index c in car_array is
                    // the same car as index c in arrayelectricvehicle.
                    car_array = new String[arrayelectricvehicle.size()];
                    if (arrayelectricvehicle.size() > 0) {
                        ll_schedule_charge_time.setClickable(true);
                        ll_set_interior_temperature.setClickable(true);
                        for (int c = 0; c < arrayelectricvehicle.size(); c++) {
                            car_array[c] = arrayelectricvehicle.get(c).getCarName().toString();
                            SLog.d(TAG, "CAR_ARRAY : :" + car_array[c]);
                            SLog.d(TAG, "CAR ID" + Car_id);
                            evcarmap.put(arrayelectricvehicle.get(c).getCarID(), arrayelectricvehicle.get(c).getCarName());
                        }
                        // The first vehicle becomes the shown one after every load, whatever was
                        // selected before.
                        Car_id = arrayelectricvehicle.get(0).getCarID();

                        tv_carname.setText(arrayelectricvehicle.get(0).getCarName());
                        tv_evchargeplan_detail.setText(arrayelectricvehicle.get(0).getCurrentPlan());
                        dialogDis = arrayelectricvehicle.get(0).getDescription();
                        strUrl = arrayelectricvehicle.get(0).getURL();
                        interiorTemperature = arrayelectricvehicle.get(0).getInteriorTemprature().toString();
                        tv_setinteriortemp_detail.setText(interiorTemperature + (char) 0x00B0 + "F");
                        tv_drivingrange_detail1.setText(arrayelectricvehicle.get(0).getDrivingRange());

                        // Remaining-charge text comes from index selectedcarposition, which stays
                        // 0 until setUIArguments changes it; an empty value leaves the label's
                        // earlier text.
                        String sVal = arrayelectricvehicle.get(selectedcarposition).getTimeRemainingCharge();

                        if (!sVal.equalsIgnoreCase("")) {
                            tv_completecharge_detail1.setText(sVal);
                        }


                        tv_chargestatus_detail1.setText(arrayelectricvehicle.get(0).getBatteryStatus());
                        tv_dailychargetime_detail.setText(arrayelectricvehicle.get(0).getCurrentChargeTime().trim());
                        tv_currentmonthcost_detail.setText(arrayelectricvehicle.get(0).getCurrentMonthCost());
                        tv_recommendedchargetime_detail.setText(arrayelectricvehicle.get(0).getRecomendChargeTime().trim());
                        tv_monthlysaving_detail.setText(arrayelectricvehicle.get(0).getMonthlySavings());
                        // The label is styled as a link; taps go to the description dialog set up
                        // in onCreateView.
                        tv_car_description.setText(Html.fromHtml("<a href=>" + DBNew.getControlText(getString(R.string.Electric_Vehicle_Vehicle_Information), languageCode) + "</a>"));
                        tv_schedulechargetime_detail.setText(arrayelectricvehicle.get(0).getScheduleChargeTime());
                        arrayelectricvehicle.get(0).getChargeOn().equalsIgnoreCase("True");
                        // A ChargeOn value of "True" in any letter case shows the On label,
                        // anything else Off; the car image loads the same way in both cases.
                        if (arrayelectricvehicle.get(0).getChargeOn().toString().equalsIgnoreCase("True")) {
                            sw_chargestatus.setText(DBNew.getControlText(getString(R.string.Electric_Vehicle_On), languageCode));
                            Constant.Companion.loadImageWithPicasso(getActivity(), Utils.createImageUrl(arrayelectricvehicle.get(0).getCarImage(), "EV"), null, iv_evcar);

                        } else {
                            sw_chargestatus.setText(DBNew.getControlText(getString(R.string.Electric_Vehicle_Off), languageCode));
                            Constant.Companion.loadImageWithPicasso(getActivity(), Utils.createImageUrl(arrayelectricvehicle.get(0).getCarImage(), "EV"), null, iv_evcar);

                        }

                    } else {
                        // An empty list offers to add a vehicle and stops the schedule and
                        // temperature rows from taking clicks.
                        showAlert();
                        ll_schedule_charge_time.setClickable(false);
                        ll_set_interior_temperature.setClickable(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The selection is reset so the car-list click stays inert until a later load
            // succeeds.
            evcarmap.clearData();
            Car_id = 0;
            car_array = null;
            evcarmap.clearData();
            ((BaseActivity) getActivity()).dismissWaitDialog();
            if (data != null) {
                Utils.showAlert(getActivity(), data.getErrorMessage());
            }
        }

    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Sets up shared resources before any view exists; the static DBNew, languageCode and
     * globalvariables are overwritten by each new fragment. The manager gets this fragment as
     * listener, so its results arrive on this instance.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        globalvariables = (GlobalAccess) getActivity().getApplicationContext();
        sharedpref = SharedprefStorage.getInstance(getActivity());
        DBNew = ScmDBHelper.getInstance(getActivity());
        languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
        electricVehicleManager = new ElectricVehicleManager(new ElectricVehicleParser(), this);
    }

    /**
     * Binds views, wires click handlers and starts the vehicle request. btn_Plus, tv_editmode,
     * tv_modulename and iv_listview are looked up in the host activity rather than in rootView, so
     * they belong to the host layout and are shared with other screens. Each block has its own
     * catch, so a failure in one still lets the next run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        ViewGroup rootView;
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_electricvehicle, container, false);

        try {

            iv_temparrow = (TextView) rootView.findViewById(R.id.iv_temparrow);
            iv_date =  (TextView) rootView.findViewById(R.id.iv_date);
            iv_evcar = (ImageView) rootView.findViewById(R.id.iv_evcar);

            FragmentActivity activity = getActivity();
            btn_Plus = (TextView) activity.findViewById(R.id.btn_Plus);
            tv_carname =  (TextView) rootView.findViewById(R.id.tv_carname);
            tv_evchargeplan_detail =  (TextView) rootView.findViewById(R.id.tv_evchargeplan_detail);
            tv_drivingrange_detail1 =  (TextView) rootView.findViewById(R.id.tv_drivingrange_detail1);
            tv_completecharge_detail1 =  (TextView) rootView.findViewById(R.id.tv_completecharge_detail1);
            tv_chargestatus_detail1 =  (TextView) rootView.findViewById(R.id.tv_chargestatus_detail1);
            tv_dailychargetime_detail =  (TextView) rootView.findViewById(R.id.tv_dailychargetime_detail);
            tv_currentmonthcost_detail = (TextView) rootView.findViewById(R.id.tv_currentmonthcost_detail);
            tv_recommendedchargetime_detail = (TextView) rootView.findViewById(R.id.tv_recommendedchargetime_detail);
            tv_monthlysaving_detail = (TextView) rootView.findViewById(R.id.tv_monthlysaving_detail);
            tv_car_description = (TextView) rootView.findViewById(R.id.tv_car_description);
            tv_editmode = (TextView) getActivity().findViewById(R.id.tv_editmode);
            tv_modulename = (TextView) getActivity().findViewById(R.id.tv_modulename);
            sw_chargestatus =  (TextView) rootView.findViewById(R.id.sw_chargestatus);
            tv_setinteriortemp_detail =  (TextView) rootView.findViewById(R.id.tv_setinteriortemp_detail);
            tv_schedulechargetime_detail =  (TextView) rootView.findViewById(R.id.tv_schedulechargetime_detail);
            ll_schedule_charge_time =  (LinearLayout) rootView.findViewById(R.id.ll_schedule_charge_time);
            ll_set_interior_temperature =  (LinearLayout) rootView.findViewById(R.id.ll_set_interior_temperature);
            ll_carlayout =  (RelativeLayout) rootView.findViewById(R.id.ll_carlayout);
            iv_listview = (TextView) getActivity().findViewById(R.id.iv_listview);
            // The host's list button is hidden and its add button shown while this screen is on
            // display.
            iv_listview.setVisibility(View.GONE);
            btn_Plus.setVisibility(View.VISIBLE);
            tv_editmode.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Header text holds "Electric Vehicle,Charging Station" labels
            tabskey = DBNew.getControlText(getString(R.string.Electric_Vehicle_Header), languageCode);
            // Splits only when a comma is present, for example "A,B" gives A as the module title
            // and B as Charging_Station; without a comma both labels stay empty.
            if (!tabskey.equalsIgnoreCase("") && tabskey.contains(",")) {
                String[] fields = tabskey.split(",");
                Electric_Vehicle = fields[0];
                Charging_Station = fields[1];
                tv_modulename.setText(Electric_Vehicle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // The host must be an Electricvehicle_Screen; the add button and the no-vehicle dialog
            // both go through onEV_plus_icon_selected.
            btn_Plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Electricvehicle_Screen) getActivity()).onEV_plus_icon_selected();

                }
            });

            ll_carlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // car_array is null before the first successful load and after any
                        // failure, so the car list opens only with data present; it receives the
                        // current car id, the names and the id-to-name map.
                        if (car_array != null)
                        ((Electricvehicle_Screen) getActivity()).onEV_carlist_selected(Car_id, car_array, evcarmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            ll_schedule_charge_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The picker dialog reaches this screen's schedule label only through the
                        // static field, so it works even if recreated without this fragment.
                        DialogFragment newFragment = new TimePickerFragment();
                        newFragment.show(getFragmentManager(), "timePicker");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            ll_set_interior_temperature.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NumberPicker();
                }
            });

            // Shows the current car's description; the View button opens strUrl in an external
            // viewer when it is not empty and otherwise leaves the dialog open.
            tv_car_description.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // custom dialog
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(Html.fromHtml("<font color='#000000'>" + DBNew.getControlText(getString(R.string.Electric_Vehicle_Vehicle_Information), languageCode) + "</font>"));
                        String Message = dialogDis;
                        builder.setMessage(Message).setCancelable(true)
                                .setPositiveButton(DBNew.getControlText(getString(R.string.Electric_Vehicle_View), languageCode),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                try {
                                                    if (!strUrl.equalsIgnoreCase("")) {
                                                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(strUrl));
                                                        startActivity(i);
                                                        dialog.dismiss();
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }).setNegativeButton(DBNew.getControlText(getString(R.string.Common_Cancel), languageCode),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                });
                        AlertDialog alertdialog = builder.create();
                        alertdialog.setCancelable(true);
                        alertdialog.setCanceledOnTouchOutside(true);
                        alertdialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            try {
                String strAccNo = sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());
                // Clearing the list first makes onInternalServerError show the no-vehicle dialog
                // if the request fails before data arrives; the progress dialog is hidden again by
                // the success path and by the parsing and format callbacks.
                arrayelectricvehicle=null;
                SCMProgressDialog.showProgressDialog(getActivity());
                electricVehicleManager.getAllElectricVehicle("GET_ALL_ELECTRIC_VEHICLE", strAccNo, languageCode, sharedpref.loadPreferences(Constant.Companion.getUSERID()), 1);
            } catch (Exception ex) {
                ex.printStackTrace();
            }   
            globalvariables.findAlltexts(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the lookups so btn_Plus is bound; it leaves the button visible and applies
        // the access rule.
        setGuestUserAccessProperty();
        return rootView;
    }


    /**
     * Hides progress and forwards to onInternalServerError; String.valueOf turns a missing
     * exception or message into the text "null", so that method never gets a null string.
     */
    @Override
    public void onAPIParsingException(JSONException exception, String responseTag) {
        SCMProgressDialog.hideProgressDialog();
        onInternalServerError(String.valueOf(exception != null ? exception.getMessage() : null), responseTag);
    }

    @Override
    public void onRequestFormatException(String responseTag, String exception) {
        // String.valueOf keeps a null message from reaching equalsIgnoreCase as null.
        SCMProgressDialog.hideProgressDialog();
        // The first parameter carries the message and the second the request tag.
        onInternalServerError(String.valueOf(responseTag), exception);
    }

    /**
     * Resets the selection like a failed response, then picks one alert: the host's network alert
     * when the text equals the no-network message, the add-vehicle dialog when no vehicles are
     * loaded, otherwise the message itself. exception must not be null.
     */
    @Override
    public void onInternalServerError(String exception, String responseTag) {
        Car_id = 0;
        car_array = null;
        evcarmap.clearData();
        ((BaseActivity) getActivity()).dismissWaitDialog();
        if (exception.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {

            ((BaseActivity) getActivity()).networkAlertMessage(getActivity());

        } else {
            if (arrayelectricvehicle == null || arrayelectricvehicle.size() == 0) {
                showAlert();
            } else {
                Utils.showAlert(getActivity(), exception);
            }

        }
    }

    @Override
    public void onPause() {
        // btn_Plus belongs to the host layout, so it is hidden while this fragment is paused and
        // shown again in onResume and onHiddenChanged.
        super.onPause();
        try {
            btn_Plus.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The schedule-charge row is hidden on every resume; the load handler only changes its
        // clickability, so it stays hidden.
        ll_schedule_charge_time.setVisibility(View.GONE);
        try {
            btn_Plus.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the labels to the car whose id is under the CARID key, on the UI thread so callers
     * on any thread can use it. The loop keeps the last index with a matching CarID, for example
     * ids 7, 12, 30 and CARID 12 give index 1; with no match the previous index is kept. A null
     * bundle does nothing, and a null list throws inside the try and is only logged.
     */
    public void setUIArguments(final Bundle args) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {


                try {
                    if (args != null) {

                        tv_editmode.setVisibility(View.GONE);

                        carposition = args.getInt("CARID");
                        SLog.d(TAG, "Car VALUE ::" + carposition);
                        for (int i = 0; i < arrayelectricvehicle.size(); i++) {
                            if (arrayelectricvehicle.get(i).CarID == carposition) {
                                selectedcarposition = i;
                            }
                        }
                        Car_id = arrayelectricvehicle.get(selectedcarposition).getCarID();
                        tv_carname.setText(arrayelectricvehicle.get(selectedcarposition).getCarName());
                        tv_evchargeplan_detail.setText(arrayelectricvehicle.get(selectedcarposition).getCurrentPlan());
                        // Temperature is written straight from the car data, for example 70 shows
                        // as 70°F, without changing interiorTemperature.
                        tv_setinteriortemp_detail.setText(arrayelectricvehicle.get(selectedcarposition).getInteriorTemprature() + (char) 0x00B0 + "F");
                        tv_drivingrange_detail1.setText(arrayelectricvehicle.get(selectedcarposition).getDrivingRange());
                        String sVal = arrayelectricvehicle.get(selectedcarposition).getTimeRemainingCharge();

                        if (!sVal.equalsIgnoreCase("")) {
                            tv_completecharge_detail1.setText(sVal);
                        }
                        tv_chargestatus_detail1.setText(arrayelectricvehicle.get(selectedcarposition).getBatteryStatus());
                        tv_dailychargetime_detail.setText(arrayelectricvehicle.get(selectedcarposition).getCurrentChargeTime().trim());
                        tv_currentmonthcost_detail.setText(arrayelectricvehicle.get(selectedcarposition).getCurrentChargeTime());
                        tv_currentmonthcost_detail.setText(arrayelectricvehicle.get(selectedcarposition).getCurrentMonthCost());
                        tv_recommendedchargetime_detail.setText(arrayelectricvehicle.get(selectedcarposition).getRecomendChargeTime().trim());
                        tv_monthlysaving_detail.setText(arrayelectricvehicle.get(selectedcarposition).getMonthlySavings());
                        dialogDis = arrayelectricvehicle.get(selectedcarposition).getDescription();
                        strUrl = arrayelectricvehicle.get(selectedcarposition).getURL();
                        tv_schedulechargetime_detail.setText(arrayelectricvehicle.get(selectedcarposition).getScheduleChargeTime());
                        Constant.Companion.loadImageWithPicasso(getActivity(), Utils.createImageUrl(arrayelectricvehicle.get(selectedcarposition).getCarImage(), "EV"), null, iv_evcar);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });

    }

    /**
     * Non-cancelable prompt shown when no vehicle is configured; Add hands over to the host's add
     * flow and Cancel only closes it. Reached from an empty load and from server errors while no
     * list is held.
     */
    public void showAlert() {
        // custom dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(Html.fromHtml("<font color='#000000'>" + DBNew.getControlText(getString(R.string.Common_Message), languageCode) + "</font>"));
        String Message = DBNew.getControlText(getString(R.string.Electric_Vehicle_NoEVConfigured), languageCode);
        builder.setMessage(Message).setCancelable(false)
                .setPositiveButton(DBNew.getControlText(getString(R.string.SmartHome_Add), languageCode),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                ((Electricvehicle_Screen) getActivity()).onEV_plus_icon_selected();
                            }
                        }).setNegativeButton(DBNew.getControlText(getString(R.string.Common_Cancel), languageCode),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * Shows the shared add button again whenever this fragment becomes visible after being hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            btn_Plus.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Static nested dialog so the framework can recreate it without a fragment instance; it
     * therefore reads DBNew, languageCode and the schedule label through the outer static fields,
     * which must already be set.
     */
    public static class TimePickerFragment extends DialogFragment
            implements TimePickerDialog.OnTimeSetListener {

        /**
         * Starts at the current time and follows the device's 24-hour setting. Both buttons take
         * the dialog itself as listener, so OK reports the time through onTimeSet and Cancel
         * closes without it.
         */
        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            // Use the current time as the default values for the picker
            final Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);

            // Create a new instance of TimePickerDialog and return it
            TimePickerDialog timeDialog;
            timeDialog = new TimePickerDialog(getActivity(), this, hour, minute,
                    DateFormat.is24HourFormat(getActivity()));
            timeDialog.setTitle(DBNew.getControlText(getString(R.string.Electric_Vehicle_Set), languageCode) + " Time");
            timeDialog.setButton(DialogInterface.BUTTON_POSITIVE, DBNew.getControlText(getString(R.string.Common_OK), languageCode), timeDialog);
            timeDialog.setButton(DialogInterface.BUTTON_NEGATIVE, DBNew.getControlText(getString(R.string.Common_Cancel), languageCode), timeDialog);

            return timeDialog;
        }

        /**
         * Reads the hour and minute from the picker and formats them, for example 14 and 7 give
         * "14:7" and then "02:07 PM", before writing the label. It then attaches a change listener
         * to the picker, so later changes on that same picker store hours and min and redraw the
         * label through updateTime.
         */
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // Do something with the time chosen by the user

            int hours = view.getCurrentHour();
            int minutes = view.getCurrentMinute();
            StringBuilder time = new StringBuilder().append(hours).append(':')
                    .append(minutes);

            String dateStr = convert24to12(time);
            Log.e("hourssss", Integer.toString(hours));
            // 12 or more gives PM and 0 to 11 give AM, so noon is PM and midnight AM.
            String AM_PM = (hours > 12 ) ? "PM" : ((hours == 12 && hours!=0) ? "PM" : "AM");

            if (AM_PM.equalsIgnoreCase("PM")) {
            }
            tv_schedulechargetime_detail.setText(dateStr);
            view.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                @Override
                public void onTimeChanged(TimePicker timePicker, int mHour, int mMinute) {

                    // The outer class name is needed because the local variable hours from
                    // onTimeSet hides the static field here.
                    ElectricVehicle_Fragment.hours = mHour;
                    min = mMinute;
                    Date currentDate = new Date();
                    Calendar cal = Calendar.getInstance(); // creates calendar
                    // Calendar.HOUR is the 12-hour field; these current-time values are only
                    // logged and not compared with the picked time.
                    int current_hours = cal.get(Calendar.HOUR); // gets hour in 12h format
                    int current_minute = cal.get(Calendar.MINUTE); // gets minute
                    long current_time = cal.getTimeInMillis(); // gets time in milliseconds

                    SLog.d(TAG, "selected hour :" + ElectricVehicle_Fragment.hours);
                    SLog.d(TAG, "selected min :" + min);
                    SLog.d(TAG, "current hour :" + current_hours);
                    SLog.d(TAG, "current min :" + current_minute);
                    SLog.d(TAG, "current time :" + current_time);

                    Log.d("TIEMPICKER", "VG" + ((ViewGroup) timePicker.getChildAt(0)).getChildCount());
                    updateTime();
                }
            });
        }

    }
}
