/*
 * Lets a user report water waste: they pick a problem topic, place a location under a fixed pin on
 * a Google map, optionally attach a photo or video, and submit it all to web services.
 * onCreateView wires the views, builds the Play Services location client and starts loading the
 * topic list into static tables. onStart connects that client so fused location fixes land in
 * mCurrentLocation, and onMapReady waits five seconds, centres the map on that fix (or on fixed
 * fallback coordinates) and installs a camera listener that reverse-geocodes every new map centre
 * into the address field. Submit validates the fields and calls sendReportWaterWastedata, which
 * either posts the report at once or first validates and uploads the attachment. Most steps talk
 * through shared fields such as uploadedFileName, filePathToPost, addressLatitude and
 * addressLongitude, verified_Address and the global IS_FILE_ATTACH flag.
 */
package com.pelnelio.enstar.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.activity.Report_Water_Waste_Screen;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.dataset.Problem_list_dataset;
import com.pelnelio.enstar.imageedit.CameraOperationActivity;
import com.pelnelio.enstar.network.CommonServiceAsyncTaskWebNew;
import com.pelnelio.enstar.utilities.BidirectionalMap;
import com.pelnelio.enstar.utilities.ClearableEditText;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.PermissionBO;
import com.pelnelio.enstar.utilities.RuntimeSecurity;
import com.pelnelio.enstar.utilities.RuntimeSecurityComplete;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.webservices.WebServicesPost;
import com.pelnelio.kotlin.BaseActivity;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.maps.model.Marker;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * Besides being a fragment, the class is its own map click and marker-drag listener, fused
 * location listener, Play Services connection callback, runtime permission callback and map-ready
 * callback, so all of those events land on this single instance and share its fields.
 */
public class Prelogin_Report_water_waste_Fragment extends BaseFragment implements GoogleMap.OnCameraChangeListener, GoogleMap.OnMapClickListener, GoogleMap.OnMarkerDragListener, LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, RuntimeSecurityComplete, OnMapReadyCallback {
    private static final String TAG = "LocationActivity";
    /**
     * Static, so every instance shares it; ReportWaterProblemServicetask replaces the whole list
     * on each load, and its onPostExecute reads it back to fill topicbimap.
     */
    public static ArrayList<Problem_list_dataset> ArrayProblemList = new ArrayList();
    /**
     * Static map from numeric topic id to topic name, filled from ArrayProblemList after each
     * load; nothing in this class clears it, so entries from earlier loads stay.
     */
    public static BidirectionalMap<Integer, String> topicbimap = new BidirectionalMap();
    public static String tempDir;
    static int attchment_tap_count;
    Button btn_image_edit_done;
    Button btn_remove;
    Button bt_submit;
    /**
     * Target of the map camera, refreshed by each camera-change listener set up in initializeMap;
     * its coordinates become the report location and the input to reverse geocoding.
     */
    private LatLng center;
    /**
     * Holds the upload task started from the attachment-validation success callback in
     * sendReportWaterWastedata; null until the first attachment upload.
     */
    commentWebserviceTaskImage attachmenttask;

    /**
     * Uploads the file at filePathToPost as a multipart post, then starts the report task. The
     * three parameters are, in order, the unique id returned by the attachment-validation service,
     * the stored user id and the stored default account number, as set up in
     * sendReportWaterWastedata. A non-empty answer becomes uploadedFileName, which
     * sendconnectdatatask sends with the report.
     */
    public class commentWebserviceTaskImage extends AsyncTask<String, Void, String> {
        protected Context applicationContext;

        /**
         * The wait dialog opened here is closed in onPostExecute only on failure; on success it
         * stays up while sendconnectdatatask runs, and that task's onPostExecute closes it.
         */
        protected void onPreExecute() {
            try {
                showDialog(getDBNew().getControlText(getString(R.string.Common_Please_Wait), getLanguageCode()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        protected String doInBackground(String... urls) {
            String executeMultipartImagePost = "";
            try {
                // The upload starts two seconds after the task begins; if the worker is
                // interrupted during that wait, the task returns an empty string, which
                // onPostExecute treats as a failed upload.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return "";
            }
            // Without a network connection the result stays empty, so the user sees the try-again
            // alert and no report is sent.
            if (Utils.isNetworkConnected(getActivity())) {
                try {
                    // The upload URL is built from the bare file name of filePathToPost, the fixed
                    // attachment id "Notification" and the unique id in urls[0]; any exception
                    // leaves the result empty.
                    executeMultipartImagePost = WebServicesPost.executeMultipartImagePost(Utils.createImageUploadUrl(new File(filePathToPost).getName(), "Notification", urls[0]), filePathToPost, urls[0], urls[1], urls[2]);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            return executeMultipartImagePost;
        }

        protected void onPostExecute(String result) {
            try {
                // An empty answer or the literal text "null" counts as a failed upload: the
                // attachment name, the attach flag and the attachment label are reset and the
                // report is not sent, so the user has to attach and submit again.
                if (result.equalsIgnoreCase("") || result.equalsIgnoreCase("null")) {
                    Prelogin_Report_water_waste_Fragment.this.uploadedFileName = "";
                    Prelogin_Report_water_waste_Fragment.this.getGlobalvariables().IS_FILE_ATTACH = false;
                    tv_attachmentdetails.setText("");
                    dismissDialog();
                    Utils.showAlert(getActivity(), "Message", getDBNew().getControlText("ML_Others_Span_TryAgain", getLanguageCode()), 1, getDBNew().getControlText("ML_Others_Span_OK", getLanguageCode()), "");
                    return;
                }
                SLog.d(TAG, "image upload result: " + result);
                Prelogin_Report_water_waste_Fragment.this.uploadedFileName = result;
                // With the flag cleared, a later tap on submit goes straight to
                // sendconnectdatatask, which clears uploadedFileName first, instead of uploading
                // the file again.
                Prelogin_Report_water_waste_Fragment.this.getGlobalvariables().IS_FILE_ATTACH = false;
                sendconnectdatatask task = new sendconnectdatatask();
                task.applicationContext = getActivity();
                task.execute(new String[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reverse-geocodes one point (x is latitude, y is longitude) through WebServicesPost into a
     * list whose index 0 is taken as the postal code and index 1 as the address text. Every camera
     * change starts a new instance, so several can be in flight; whichever finishes last decides
     * what the address field shows.
     */
    private class GetZipCodeFromLatLong extends AsyncTask<Void, Void, String> {
        protected Context applicationContext;
        ArrayList<String> address_Result = new ArrayList();
        private ProgressDialog progressdialog;
        /**
         * Built in onPreExecute and emptied again in onPostExecute, so each instance sends exactly
         * one query.
         */
        StringBuffer url_for_zipcode = new StringBuffer();
        double x;
        double y;

        public GetZipCodeFromLatLong(double x, double y) {
            this.x = x;
            this.y = y;
        }

        protected void onPreExecute() {
            try {
                // This exact placeholder, with its leading and trailing spaces, is compared
                // against in the submit handler and in getAddressFromLocation, so it must be
                // changed in all three places together.
                Prelogin_Report_water_waste_Fragment.this.et_address.setText(" Fetching Address... ");
                this.url_for_zipcode.append("https://maps.googleapis.com/maps/api/geocode/json?latlng=");
                // The coordinates are joined with a comma through Double.toString, which never
                // uses locale separators; for example x = 12.5 and y = -3.25 give
                // "latlng=12.5,-3.25".
                this.url_for_zipcode.append(this.x + ",");
                this.url_for_zipcode.append(this.y);
                SLog.d(TAG, "url i n async" + this.url_for_zipcode.toString());
                Prelogin_Report_water_waste_Fragment.this.pb_googlemaploader.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The string result is always empty; the real answer travels in address_Result, which
         * AsyncTask makes visible to onPostExecute on the main thread.
         */
        protected String doInBackground(Void... voids) {
            String resp = "";
            try {
                // On any exception address_Result stays the empty list created with the task, so
                // onPostExecute shows the no-address message.
                this.address_Result = WebServicesPost.GetZipCodeFromLatLong(this.url_for_zipcode.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return resp;
        }

        protected void onPostExecute(String result) {
            try {
                Prelogin_Report_water_waste_Fragment.this.pb_googlemaploader.setVisibility(View.GONE);
                this.url_for_zipcode.setLength(0);
                // Index 1 is read after checking only that the list is not empty; with exactly one
                // element the inner catch swallows the IndexOutOfBoundsException and the field
                // keeps the fetching placeholder.
                if (this.address_Result.size() > 0) {
                    try {
                        Prelogin_Report_water_waste_Fragment.this.et_address.setText(this.address_Result.get(1));
                        // verified_Address is set to exactly the text just shown, so the submit
                        // handler's equality check passes and the report goes out without the
                        // verify dialog until the user edits the field.
                        Prelogin_Report_water_waste_Fragment.this.bt_submit.setEnabled(true);
                        Prelogin_Report_water_waste_Fragment.this.verified_Address = this.address_Result.get(1);
                        Prelogin_Report_water_waste_Fragment.this.zipcode = this.address_Result.get(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // With no result the field shows the localized no-address message, while
                    // verified_Address and zipcode keep their previous values.
                    Prelogin_Report_water_waste_Fragment.this.et_address.setText(getDBNew().getControlText("ML_Msg_Billing_NoAddressFound", getLanguageCode()));
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Must be implemented by the host activity; onAttach casts the context to it, and tapping the
     * problem row passes the current SelectedTopic so the host can open the topic list.
     */
    public interface Fragment_Report_water_waste_Listener {
        void onProblem_list_opened(String str);
    }

    /**
     * Loads the problem topics for the current language into the static ArrayProblemList and
     * indexes them by numeric id into topicbimap; it runs once from onCreateView when a network is
     * present.
     */
    private class ReportWaterProblemServicetask extends AsyncTask<Void, Void, Integer> {
        protected void onPreExecute() {
            try {
                showDialog(getDBNew().getControlText(getString(R.string.Common_Please_Wait), getLanguageCode()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        protected Integer doInBackground(Void... voids) {
            try {
                // Pattern "Z" yields an offset like "+0530", which the next lines split into sign
                // "+", hours "05" and minutes "30", so 5 * 60 + 30 = 330 minutes.
                String gmtOffset = new SimpleDateFormat("Z").format(Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault()).getTime());
                String sign = gmtOffset.substring(0, 1);
                String tmpHours = gmtOffset.substring(1, 3);
                String tmpMins = gmtOffset.substring(3, 5);
                Integer.toString((Integer.parseInt(tmpHours) * 60) + Integer.parseInt(tmpMins));
                // This load sits in the same try as the parsing above, and only
                // NumberFormatException is caught, so a parse failure skips the load and leaves
                // ArrayProblemList as it was.
                Prelogin_Report_water_waste_Fragment.ArrayProblemList = WebServicesPost.loadReport_problemList_Data(getLanguageCode());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The returned value carries no information; onPostExecute reads the static list
            // instead.
            return Integer.valueOf(1);
        }

        protected void onPostExecute(Integer result) {
            try {
                new ArrayList();
                // An empty list, whether from a failed load or from a service with no topics,
                // produces the service-unavailable alert; each topic id must parse as an int to
                // become a key in topicbimap.
                ArrayList<Problem_list_dataset> list = Prelogin_Report_water_waste_Fragment.ArrayProblemList;
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        SLog.d(TAG, "topic ids: " + list.get(i).getTopicId());
                        String Db_topic_name = list.get(i).getTopicName().toString();
                        Prelogin_Report_water_waste_Fragment.topicbimap.put(Integer.valueOf(Integer.parseInt(list.get(i).getTopicId())), Db_topic_name);
                    }
                } else {
                    Constant.Companion.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Service_Unavailable), getLanguageCode()));
                }
                dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Posts the report itself and shows the server's answer. onPreExecute reads the comment and
     * the device IP on the main thread; doInBackground reads the problem and address fields and
     * the fragment's coordinates when it runs.
     */
    private class sendconnectdatatask extends AsyncTask<String, Void, String> {
        protected Context applicationContext;
        String comment = "";
        int ISDRVALUE = 0;
        String IPAddress = "";

        protected void onPreExecute() {
            try {
                showDialog(getDBNew().getControlText(getString(R.string.Common_Please_Wait), getLanguageCode()));
                // getLocalIpAddress returns null when no non-loopback address exists; the value is
                // kept in this task and logged.
                this.IPAddress = getLocalIpAddress();
                this.comment = Prelogin_Report_water_waste_Fragment.this.et_comment.getText().toString();
                SLog.d(TAG, "IP ADDRESS OF DEVICE--:" + this.IPAddress);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        protected String doInBackground(String... urls) {
            // The problem text is passed in both the first and third positions, with
            // Selecteddescription between them. Coordinates are sent as the string form of
            // addressLatitude and addressLongitude, which stay 0.0 until a camera listener or the
            // no-fix fallback sets them. uploadedFileName is empty when no attachment was
            // uploaded.
            return WebServicesPost.Send_ReportWaterWaste_Data(Prelogin_Report_water_waste_Fragment.this.tv_problem.getText().toString(), Prelogin_Report_water_waste_Fragment.this.Selecteddescription, Prelogin_Report_water_waste_Fragment.this.tv_problem.getText().toString(), this.comment, Prelogin_Report_water_waste_Fragment.this.getSharedpref().loadPreferences(Constant.Companion.getSessionCode()), Prelogin_Report_water_waste_Fragment.this.et_address.getText().toString(), String.valueOf(Prelogin_Report_water_waste_Fragment.this.addressLatitude), String.valueOf(Prelogin_Report_water_waste_Fragment.this.addressLongitude), Prelogin_Report_water_waste_Fragment.this.uploadedFileName);
        }

        protected void onPostExecute(String result) {
            // Closed before parsing, so the wait dialog goes away on every outcome, including a
            // null result or invalid JSON.
            Prelogin_Report_water_waste_Fragment.this.dismissDialog();
            try {
                if (result != null) {
                    // The reply is expected to be a JSON array whose first object holds Status and
                    // Message; status "1" shows the message with a form reset on OK, "0" shows it
                    // with no reset, and any other status shows nothing.
                    JSONArray jsonarray = new JSONArray(result);
                    String status = jsonarray.optJSONObject(0).optString("Status");
                    String UploadReason = jsonarray.optJSONObject(0).optString("Message");
                    if (status.equalsIgnoreCase("1")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(Prelogin_Report_water_waste_Fragment.this.getActivity());
                        builder.setTitle(getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()));
                        builder.setMessage(UploadReason).setCancelable(false).setPositiveButton(getDBNew().getControlText("ML_Others_Span_OK", getLanguageCode()), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                try {
                                    dialog.dismiss();
                                    // OK after a successful report resets the attachment, comment
                                    // and topic state while keeping the address and map position;
                                    // because tv_problem is cleared, the next submit asks for a
                                    // topic again.
                                    Prelogin_Report_water_waste_Fragment.this.uploadedFileName = "";
                                    Prelogin_Report_water_waste_Fragment.this.imagelattitude = "";
                                    Prelogin_Report_water_waste_Fragment.this.imagelongitude = "";
                                    tv_attachmentdetails.setText("");
                                    Prelogin_Report_water_waste_Fragment.this.et_comment.setText("");
                                    tv_problem.setText("");
                                    Prelogin_Report_water_waste_Fragment.this.SelectedTopic = "";
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        builder.create().show();
                    } else if (status.equalsIgnoreCase("0")) {
                        AlertDialog.Builder builder2 = new AlertDialog.Builder(Prelogin_Report_water_waste_Fragment.this.getActivity());
                        builder2.setTitle(getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()));
                        builder2.setMessage(UploadReason).setCancelable(false).setPositiveButton(getDBNew().getControlText("ML_Others_Span_OK", getLanguageCode()), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                try {
                                    dialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        builder2.create().show();
                    }
                } else {
                    // A null result from the service call shows the generic try-again alert.
                    Utils.showAlert(Prelogin_Report_water_waste_Fragment.this.getActivity(), "Message", getDBNew().getControlText("ML_Others_Span_TryAgain", getLanguageCode()), 1, getDBNew().getControlText("ML_Others_Span_OK", getLanguageCode()), "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Chosen topic name, taken from the fragment arguments or setUIArguments; it is handed to the
     * host when the problem list opens and cleared after a successful report.
     */
    String SelectedTopic;
    /**
     * Description that goes with the topic; sent as the second field of the report.
     */
    String Selecteddescription;
    String attached_file_name;
    /**
     * Local path of the current attachment, set from the camera or gallery result; it is uploaded
     * by commentWebserviceTaskImage and opened by the preview click handlers.
     */
    String filePathToPost;
    /**
     * Set in onAttach; stays null if the host does not implement the listener, because the
     * ClassCastException there is only printed.
     */
    Fragment_Report_water_waste_Listener mCallback;
    GoogleApiClient mGoogleApiClient;
    LocationRequest mLocationRequest;
    FrameLayout mapView;
    Dialog previewdialog;
    /**
     * Name returned by the upload service for the attachment, or empty when there is none; reset
     * whenever a new attachment is started or the report is sent without one.
     */
    String uploadedFileName;
    /**
     * Postal code from the latest successful reverse geocode.
     */
    String zipcode;

    /**
     * Besides being the fastest update interval, this 5000 ms value is the delay before
     * initializeMap's timer task looks at mCurrentLocation.
     */
    private static final long FASTEST_INTERVAL = 5000;
    private static final long INTERVAL = 10000;
    /**
     * Latest fused location fix, written only by onLocationChanged; null until the first fix
     * arrives.
     */
    Location mCurrentLocation;
    /**
     * Coordinates sent with the report; set from the map centre by the camera listeners or from
     * the fallback coordinates.
     */
    double addressLatitude;
    double addressLongitude;
    /**
     * Set by getAddressFromLocation to whether the last forward geocode found a match.
     */
    boolean address_verified;
    /**
     * Starts false and becomes true on the first submit tap; once true, initializeMap neither
     * prompts for GPS nor schedules the centring task.
     */
    boolean flag_location_update;
    boolean isdatepickervisible;
    GoogleMap googleMap;
    private SupportMapFragment fragment;
    ImageView iv_attachmentfile;
    Button iv_attachment;
    TextView iv_addresslocation;
    Button iv_attachment_icon;
    Button iv_attachment_image;
    boolean IsLocationFound;
    /**
     * Device position copied from mCurrentLocation; the camera listeners compare the map centre
     * against it to colour the location icon.
     */
    double latitude;
    double longitude;
    LinearLayout ll_attachment_layout;
    LinearLayout ll_comment_layout;
    String mStrFileName;
    ProgressBar pb_googlemaploader;
    RelativeLayout rel_attachmentdetail;
    RelativeLayout rel_problemdetail;
    TextView tv_attachment_info;
    TextView tv_attachmentdetails;
    TextView tv_back;
    TextView tv_modulename;
    TextView tv_problem;
    /**
     * Address text from the latest successful reverse geocode; submit sends at once only when the
     * address field equals it, ignoring case.
     */
    String verified_Address;
    ClearableEditText et_address;
    ClearableEditText et_comment;
    ImageView iv_image;
    String imagelongitude;
    String imagelattitude;
    ImageView iv_location_pin;

    /**
     * Strings start empty rather than null so the equalsIgnoreCase checks in the submit and send
     * paths can run before any user input; mStrFileName is left null, which showImageAttachement
     * checks for.
     */
    public Prelogin_Report_water_waste_Fragment() {
        this.address_verified = false;
        this.attached_file_name = "";
        this.verified_Address = "";
        this.filePathToPost = "";
        this.uploadedFileName = "";
        this.imagelattitude = "";
        this.imagelongitude = "";
        this.isdatepickervisible = false;
        this.SelectedTopic = "";
        this.Selecteddescription = "";
        this.addressLatitude = 0.0d;
        this.addressLongitude = 0.0d;
        this.flag_location_update = false;
        this.IsLocationFound = false;
        this.attachmenttask = null;
        this.zipcode = "";
        this.previewdialog = null;
    }

    /**
     * Called once the map fragment that onCreateView found in the child fragment manager has
     * loaded its map through getMapAsync.
     */
    public void onMapReady(GoogleMap map) {
        initializeMap(map);
    }

    /**
     * Starts location updates if the client is already connected and offers the GPS prompt when
     * the GPS provider is off and no submit has happened. On the first call it keeps the map and
     * registers this fragment's listeners; on a later call it keeps the stored map. In both cases
     * it schedules a one-off check five seconds later that centres the map on the current fix and
     * installs a camera listener that turns every new map centre into the report location and an
     * address lookup.
     */
    private void initializeMap(GoogleMap map) {
        try {
            if (this.mGoogleApiClient.isConnected()) {
                startLocationUpdates();
                Log.d(TAG, "Location update resumed .....................");
            }
            if (!((LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled("gps") && !this.flag_location_update) {
                buildAlertMessageNoGps();
            }
            if (this.googleMap == null) {
                this.googleMap = map;
                // The device dot is turned off; the location being reported is the fixed pin view
                // drawn over the centre of the map, not a marker.
                this.googleMap.setMyLocationEnabled(false);
                this.googleMap.setOnMapClickListener(this);
                this.googleMap.setOnMarkerDragListener(this);
                if (!this.flag_location_update) {
                    // The Handler is created here on the main thread, where onMapReady runs; the
                    // Timer callback runs on its own thread and posts through it, so every map and
                    // view call below happens on the main thread.
                    final Handler handler = new Handler();
                    new Timer().schedule(new TimerTask() {
                        public void run() {
                            handler.post(new Runnable() {
                                public void run() {
                                    // When a fix exists after five seconds, the map jumps to it at
                                    // zoom 15 and the listener below compares each later centre
                                    // with that fix.
                                    if (Prelogin_Report_water_waste_Fragment.this.mCurrentLocation != null) {
                                        String lati = String.valueOf(Prelogin_Report_water_waste_Fragment.this.mCurrentLocation.getLatitude());
                                        String longi = String.valueOf(Prelogin_Report_water_waste_Fragment.this.mCurrentLocation.getLongitude());
                                        Prelogin_Report_water_waste_Fragment.this.latitude = Prelogin_Report_water_waste_Fragment.this.mCurrentLocation.getLatitude();
                                        Prelogin_Report_water_waste_Fragment.this.longitude = Prelogin_Report_water_waste_Fragment.this.mCurrentLocation.getLongitude();
                                        Prelogin_Report_water_waste_Fragment.this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Prelogin_Report_water_waste_Fragment.this.latitude, Prelogin_Report_water_waste_Fragment.this.longitude), 15.0f));
                                        Prelogin_Report_water_waste_Fragment.this.googleMap.clear();
                                        Prelogin_Report_water_waste_Fragment.this.googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                                            public void onCameraChange(CameraPosition arg0) {
                                                Prelogin_Report_water_waste_Fragment.this.center = Prelogin_Report_water_waste_Fragment.this.googleMap.getCameraPosition().target;
                                                Prelogin_Report_water_waste_Fragment.this.googleMap.clear();
                                                // Both positions are rounded to four decimals (about
                                                // 11 m of latitude) and compared as text; for
                                                // example a fix at 12.34567 and a centre at 12.34571
                                                // both give "12.3457", so the icon turns red. Both
                                                // strings use the same locale format, so the
                                                // comparison is consistent.
                                                NumberFormat format = new DecimalFormat("#0.0000");
                                                String corrlat = format.format(Double.valueOf(Prelogin_Report_water_waste_Fragment.this.latitude));
                                                String corrlongt = format.format(Double.valueOf(Prelogin_Report_water_waste_Fragment.this.longitude));
                                                String newlatitudes = format.format(Double.valueOf(Prelogin_Report_water_waste_Fragment.this.center.latitude));
                                                String newlongitudes = format.format(Double.valueOf(Prelogin_Report_water_waste_Fragment.this.center.longitude));
                                                try {
                                                    if (corrlat.equalsIgnoreCase(newlatitudes)) {
                                                        if (corrlongt.equalsIgnoreCase(newlongitudes)) {
                                                            // Red marks the centre as still being on the
                                                            // device's own position; both branches then store
                                                            // the centre as the report location and start a
                                                            // reverse geocode, and only the icon colour differs.
                                                            Prelogin_Report_water_waste_Fragment.this.iv_addresslocation.setTextColor(Prelogin_Report_water_waste_Fragment.this.getResources().getColor(R.color.red));
                                                            Prelogin_Report_water_waste_Fragment.this.bt_submit.setEnabled(true);
                                                            Prelogin_Report_water_waste_Fragment.this.IsLocationFound = true;
                                                            Prelogin_Report_water_waste_Fragment.this.addressLatitude = Prelogin_Report_water_waste_Fragment.this.center.latitude;
                                                            Prelogin_Report_water_waste_Fragment.this.addressLongitude = Prelogin_Report_water_waste_Fragment.this.center.longitude;
                                                            String str = Prelogin_Report_water_waste_Fragment.TAG;
                                                            StringBuilder stringBuilder = new StringBuilder();
                                                            stringBuilder.append("check");
                                                            stringBuilder.append(Prelogin_Report_water_waste_Fragment.this.center.latitude);
                                                            stringBuilder.append("bnvhj");
                                                            stringBuilder.append(Prelogin_Report_water_waste_Fragment.this.center.longitude);
                                                            SLog.d(str, stringBuilder.toString());
                                                            new GetZipCodeFromLatLong(Prelogin_Report_water_waste_Fragment.this.center.latitude, Prelogin_Report_water_waste_Fragment.this.center.longitude).execute(new Void[0]);
                                                            return;
                                                        }
                                                    }
                                                    Prelogin_Report_water_waste_Fragment.this.iv_addresslocation.setTextColor(Prelogin_Report_water_waste_Fragment.this.getResources().getColor(R.color.fontawesome_gray_arrow_color));
                                                    Prelogin_Report_water_waste_Fragment.this.bt_submit.setEnabled(true);
                                                    Prelogin_Report_water_waste_Fragment.this.IsLocationFound = true;
                                                    Prelogin_Report_water_waste_Fragment.this.addressLatitude = Prelogin_Report_water_waste_Fragment.this.center.latitude;
                                                    Prelogin_Report_water_waste_Fragment.this.addressLongitude = Prelogin_Report_water_waste_Fragment.this.center.longitude;
                                                    String str = Prelogin_Report_water_waste_Fragment.TAG;
                                                    StringBuilder stringBuilder = new StringBuilder();
                                                    stringBuilder.append("check");
                                                    stringBuilder.append(Prelogin_Report_water_waste_Fragment.this.center.latitude);
                                                    stringBuilder.append("bnvhj");
                                                    stringBuilder.append(Prelogin_Report_water_waste_Fragment.this.center.longitude);
                                                    SLog.d(str, stringBuilder.toString());
                                                    new GetZipCodeFromLatLong(Prelogin_Report_water_waste_Fragment.this.center.latitude, Prelogin_Report_water_waste_Fragment.this.center.longitude).execute(new Void[0]);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                        return;
                                    }
                                    // With no fix after five seconds, the fixed fallback
                                    // coordinates are reverse-geocoded without moving the camera,
                                    // and addressLatitude and addressLongitude stay as they were
                                    // until the user moves the map.
                                    try {
                                        new GetZipCodeFromLatLong(37.25923984d, -120.32401371d).execute(new Void[0]);
                                        // This fallback listener stores and geocodes every new
                                        // centre without comparing it to a device position or
                                        // changing the icon colour.
                                        Prelogin_Report_water_waste_Fragment.this.googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                                            public void onCameraChange(CameraPosition arg0) {
                                                Prelogin_Report_water_waste_Fragment.this.center = Prelogin_Report_water_waste_Fragment.this.googleMap.getCameraPosition().target;
                                                Prelogin_Report_water_waste_Fragment.this.googleMap.clear();
                                                Prelogin_Report_water_waste_Fragment.this.addressLatitude = Prelogin_Report_water_waste_Fragment.this.center.latitude;
                                                Prelogin_Report_water_waste_Fragment.this.addressLongitude = Prelogin_Report_water_waste_Fragment.this.center.longitude;
                                                try {
                                                    new GetZipCodeFromLatLong(Prelogin_Report_water_waste_Fragment.this.center.latitude, Prelogin_Report_water_waste_Fragment.this.center.longitude).execute(new Void[0]);
                                                    String str = Prelogin_Report_water_waste_Fragment.TAG;
                                                    StringBuilder stringBuilder = new StringBuilder();
                                                    stringBuilder.append("default address");
                                                    stringBuilder.append(Prelogin_Report_water_waste_Fragment.this.center.latitude);
                                                    stringBuilder.append(" ");
                                                    stringBuilder.append(Prelogin_Report_water_waste_Fragment.this.center.longitude);
                                                    SLog.d(str, stringBuilder.toString());
                                                } catch (Exception e) {
                                                }
                                            }
                                        });
                                    } catch (Exception e2) {
                                        e2.printStackTrace();
                                    }
                                }
                            });
                        }
                    }, FASTEST_INTERVAL);
                }
            } else if (!this.flag_location_update) {
                // Here the map passed in is not stored; the same five-second check runs against
                // the map kept from the first call.
                final Handler handler2 = new Handler();
                Timer timer = new Timer();
                TimerTask enableLocationUpdate2 = new TimerTask() {
                    public void run() {
                        handler2.post(new Runnable() {
                            public void run() {
                                if (Prelogin_Report_water_waste_Fragment.this.mCurrentLocation != null) {
                                    String lati = String.valueOf(Prelogin_Report_water_waste_Fragment.this.mCurrentLocation.getLatitude());
                                    String longi = String.valueOf(Prelogin_Report_water_waste_Fragment.this.mCurrentLocation.getLongitude());
                                    Prelogin_Report_water_waste_Fragment.this.latitude = Prelogin_Report_water_waste_Fragment.this.mCurrentLocation.getLatitude();
                                    Prelogin_Report_water_waste_Fragment.this.longitude = Prelogin_Report_water_waste_Fragment.this.mCurrentLocation.getLongitude();
                                    Prelogin_Report_water_waste_Fragment.this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Prelogin_Report_water_waste_Fragment.this.latitude, Prelogin_Report_water_waste_Fragment.this.longitude), 15.0f));
                                    Prelogin_Report_water_waste_Fragment.this.googleMap.clear();
                                    Prelogin_Report_water_waste_Fragment.this.googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                                        public void onCameraChange(CameraPosition arg0) {
                                            Prelogin_Report_water_waste_Fragment.this.center = Prelogin_Report_water_waste_Fragment.this.googleMap.getCameraPosition().target;
                                            Prelogin_Report_water_waste_Fragment.this.googleMap.clear();
                                            NumberFormat format = new DecimalFormat("#0.0000");
                                            String corrlat = format.format(Double.valueOf(Prelogin_Report_water_waste_Fragment.this.latitude));
                                            String corrlongt = format.format(Double.valueOf(Prelogin_Report_water_waste_Fragment.this.longitude));
                                            String newlatitudes = format.format(Double.valueOf(Prelogin_Report_water_waste_Fragment.this.center.latitude));
                                            String newlongitudes = format.format(Double.valueOf(Prelogin_Report_water_waste_Fragment.this.center.longitude));
                                            try {
                                                if (corrlat.equalsIgnoreCase(newlatitudes)) {
                                                    if (corrlongt.equalsIgnoreCase(newlongitudes)) {
                                                        Prelogin_Report_water_waste_Fragment.this.iv_addresslocation.setTextColor(Prelogin_Report_water_waste_Fragment.this.getResources().getColor(R.color.red));
                                                        // A centre latitude of exactly 0.0 leaves the
                                                        // coordinates and submit state untouched and starts
                                                        // no lookup; only the icon colour changes.
                                                        if (Prelogin_Report_water_waste_Fragment.this.center.latitude != 0.0d) {
                                                            Prelogin_Report_water_waste_Fragment.this.bt_submit.setEnabled(true);
                                                            Prelogin_Report_water_waste_Fragment.this.IsLocationFound = true;
                                                            Prelogin_Report_water_waste_Fragment.this.addressLatitude = Prelogin_Report_water_waste_Fragment.this.center.latitude;
                                                            Prelogin_Report_water_waste_Fragment.this.addressLongitude = Prelogin_Report_water_waste_Fragment.this.center.longitude;
                                                            String str = Prelogin_Report_water_waste_Fragment.TAG;
                                                            StringBuilder stringBuilder = new StringBuilder();
                                                            stringBuilder.append("check123");
                                                            stringBuilder.append(Prelogin_Report_water_waste_Fragment.this.center.latitude);
                                                            stringBuilder.append("bnvhj");
                                                            stringBuilder.append(Prelogin_Report_water_waste_Fragment.this.center.longitude);
                                                            SLog.d(str, stringBuilder.toString());
                                                            new GetZipCodeFromLatLong(Prelogin_Report_water_waste_Fragment.this.center.latitude, Prelogin_Report_water_waste_Fragment.this.center.longitude).execute(new Void[0]);
                                                            return;
                                                        }
                                                        return;
                                                    }
                                                }
                                                Prelogin_Report_water_waste_Fragment.this.iv_addresslocation.setTextColor(Prelogin_Report_water_waste_Fragment.this.getResources().getColor(R.color.fontawesome_gray_arrow_color));
                                                if (Prelogin_Report_water_waste_Fragment.this.center.latitude != 0.0d) {
                                                    Prelogin_Report_water_waste_Fragment.this.bt_submit.setEnabled(true);
                                                    Prelogin_Report_water_waste_Fragment.this.IsLocationFound = true;
                                                    Prelogin_Report_water_waste_Fragment.this.addressLatitude = Prelogin_Report_water_waste_Fragment.this.center.latitude;
                                                    Prelogin_Report_water_waste_Fragment.this.addressLongitude = Prelogin_Report_water_waste_Fragment.this.center.longitude;
                                                    String str = Prelogin_Report_water_waste_Fragment.TAG;
                                                    StringBuilder stringBuilder = new StringBuilder();
                                                    stringBuilder.append("check123");
                                                    stringBuilder.append(Prelogin_Report_water_waste_Fragment.this.center.latitude);
                                                    stringBuilder.append("bnvhj");
                                                    stringBuilder.append(Prelogin_Report_water_waste_Fragment.this.center.longitude);
                                                    SLog.d(str, stringBuilder.toString());
                                                    new GetZipCodeFromLatLong(Prelogin_Report_water_waste_Fragment.this.center.latitude, Prelogin_Report_water_waste_Fragment.this.center.longitude).execute(new Void[0]);
                                                    return;
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                    return;
                                }
                                try {
                                    // Unlike the first-call fallback, this one also seeds the
                                    // report coordinates with the fallback point, so a submit
                                    // before any map move sends those coordinates.
                                    new GetZipCodeFromLatLong(37.25923984d, -120.32401371d).execute(new Void[0]);
                                    Prelogin_Report_water_waste_Fragment.this.addressLatitude = 37.25923984d;
                                    Prelogin_Report_water_waste_Fragment.this.addressLongitude = -120.32401371d;
                                    Prelogin_Report_water_waste_Fragment.this.googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                                        public void onCameraChange(CameraPosition arg0) {
                                            Prelogin_Report_water_waste_Fragment.this.center = Prelogin_Report_water_waste_Fragment.this.googleMap.getCameraPosition().target;
                                            Prelogin_Report_water_waste_Fragment.this.googleMap.clear();
                                            try {
                                                new GetZipCodeFromLatLong(Prelogin_Report_water_waste_Fragment.this.center.latitude, Prelogin_Report_water_waste_Fragment.this.center.longitude).execute(new Void[0]);
                                                Prelogin_Report_water_waste_Fragment.this.addressLatitude = Prelogin_Report_water_waste_Fragment.this.center.latitude;
                                                Prelogin_Report_water_waste_Fragment.this.addressLongitude = Prelogin_Report_water_waste_Fragment.this.center.longitude;
                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }
                        });
                    }
                };
                // One-shot timer; the delay is the same 5000 ms as FASTEST_INTERVAL.
                timer.schedule(enableLocationUpdate2, FASTEST_INTERVAL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends fixes to onLocationChanged using mLocationRequest from createLocationRequest;
     * exceptions, for example when the client is not yet connected, are swallowed without logging.
     */
    protected void startLocationUpdates() {
        try {
            LocationServices.FusedLocationApi.requestLocationUpdates(this.mGoogleApiClient, this.mLocationRequest, this);
            Log.d(TAG, "Location update started ..............: ");
        } catch (Exception e) {
        }
    }

    /**
     * Called from both onPause and onStop; a failure is only printed.
     */
    protected void stopLocationUpdates() {
        try {
            LocationServices.FusedLocationApi.removeLocationUpdates(this.mGoogleApiClient, this);
            Log.d(TAG, "Location update stopped .......................");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fires after mGoogleApiClient.connect() in onStart, so updates start as soon as the client
     * can serve them, independent of when the map is ready.
     */
    public void onConnected(Bundle arg0) {
        Log.d(TAG, "onConnected - isConnected ...............: " + this.mGoogleApiClient.isConnected());
        startLocationUpdates();
    }

    /**
     * Suspension is ignored; without updates mCurrentLocation keeps its last value, or stays null
     * and the map falls back to fixed coordinates.
     */
    public void onConnectionSuspended(int arg0) {
    }

    /**
     * Connection failure is ignored; mCurrentLocation then stays null and initializeMap takes its
     * fallback path.
     */
    public void onConnectionFailed(ConnectionResult arg0) {
    }

    /**
     * setLayout must run first because every lookup below reads from getMainView(). The method
     * wires the form views and handlers, starts the topic load and asks for the map
     * asynchronously; map and location setup continue in onMapReady and onStart.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayout(inflater, container, R.layout.fragment_report_water_waste);
        setDefaultVariables();
        try {
            if (!isGooglePlayServicesAvailable()) {
                // finish() only schedules the activity to close, so the location request, client
                // and views below are still set up.
                getActivity().finish();
            }
            createLocationRequest();
            // Built here, connected in onStart and disconnected in onStop; this fragment receives
            // the connection callbacks and the failure callback.
            this.mGoogleApiClient = new GoogleApiClient.Builder(getActivity()).addApi(LocationServices.API).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.tv_problem = (TextView) getMainView().findViewById(R.id.tv_problem);
            // The back button and module title are looked up in the host activity's view tree, not
            // in this fragment's layout.
            this.tv_back = (TextView) getActivity().findViewById(R.id.tv_back);
            this.tv_attachmentdetails = (TextView) getMainView().findViewById(R.id.tv_attachmentdetails);
            this.tv_modulename = (TextView) getActivity().findViewById(R.id.tv_modulename);
            this.et_address = (ClearableEditText) getMainView().findViewById(R.id.et_address);
            this.et_comment = (ClearableEditText) getMainView().findViewById(R.id.et_comment);
            this.iv_addresslocation = (TextView) getMainView().findViewById(R.id.iv_addresslocation);
            this.iv_attachment = (Button) getMainView().findViewById(R.id.iv_attachment);
            this.tv_attachment_info = (TextView) getMainView().findViewById(R.id.tv_attachment_info);
            this.iv_attachment_icon = (Button) getMainView().findViewById(R.id.iv_attachment_icon);
            this.iv_attachmentfile = (ImageView) getMainView().findViewById(R.id.iv_attachmentfile);
            this.iv_location_pin = (ImageView) getMainView().findViewById(R.id.iv_location_pin);
            this.tv_attachmentdetails = (TextView) getMainView().findViewById(R.id.tv_attachmentdetails);
            this.pb_googlemaploader = (ProgressBar) getMainView().findViewById(R.id.pb_googlemaploader);
            this.bt_submit = (Button) getMainView().findViewById(R.id.bt_submit);
            ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
            this.rel_problemdetail = (RelativeLayout) getMainView().findViewById(R.id.rel_problemdetail);
            this.rel_attachmentdetail = (RelativeLayout) getMainView().findViewById(R.id.rel_attachmentdetail);
            // Keeps the keyboard closed when the screen opens.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            this.tv_attachmentdetails.setText(getDBNew().getControlText(getString(R.string.Common_No_Attachment_Selected), getLanguageCode()));
            this.ll_attachment_layout = (LinearLayout) getMainView().findViewById(R.id.ll_attachment_layout);
            this.ll_comment_layout = (LinearLayout) getMainView().findViewById(R.id.ll_comment_layout);
            this.iv_attachmentfile.setVisibility(View.GONE);
            // The topic list is fetched only when a network is present; otherwise the host, which
            // must extend BaseActivity for this cast, shows its network alert.
            if (Utils.isNetworkConnected(getActivity())) {
                new ReportWaterProblemServicetask().execute(new Void[0]);
            } else {
                ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
            }
            // Arguments preset SelectedTopic and Selecteddescription but not tv_problem's text, so
            // submit still sees an empty problem until setUIArguments fills the label.
            Bundle getVal = getArguments();
            try {
                if (getVal != null) {
                    if (getVal.containsKey("topic")) {
                        this.SelectedTopic = getVal.getString("topic");
                        this.Selecteddescription = getVal.getString("Selecteddescription");
                    }
                }
                this.tv_modulename.setText(getDBNew().getControlText("ML_ConnectMe_dropdn_txt_WaterWaste", getLanguageCode()));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // Returning false leaves the long press unconsumed, so the click handler below can
            // also run when the finger lifts.
            this.tv_attachmentdetails.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    Prelogin_Report_water_waste_Fragment.this.showRemoveAttachementDialog();
                    return false;
                }
            });
            // The preview opens only while an attachment is marked as attached; the image view's
            // click handler below opens filePathToPost without that check.
            this.tv_attachmentdetails.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (Prelogin_Report_water_waste_Fragment.this.getGlobalvariables().IS_FILE_ATTACH) {
                        com.pelnelio.enstar.imageedit.Utils.showVideoOrImageWithFullScreenDialog(Prelogin_Report_water_waste_Fragment.this.getActivity(), R.layout.connectme_attachment_previewlayout, Prelogin_Report_water_waste_Fragment.this.filePathToPost);
                    }
                }
            });
            this.iv_attachmentfile.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    Prelogin_Report_water_waste_Fragment.this.showRemoveAttachementDialog();
                    return false;
                }
            });
            this.iv_attachmentfile.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    com.pelnelio.enstar.imageedit.Utils.showVideoOrImageWithFullScreenDialog(Prelogin_Report_water_waste_Fragment.this.getActivity(), R.layout.connectme_attachment_previewlayout, Prelogin_Report_water_waste_Fragment.this.filePathToPost);
                }
            });
            // Hides the keyboard and asks the host to open the topic list with the current topic;
            // a null mCallback would throw here.
            this.rel_problemdetail.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Constant.Companion.keyboardhide(Prelogin_Report_water_waste_Fragment.this.getActivity());
                    String str = Prelogin_Report_water_waste_Fragment.TAG;
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("SELECTED TOPIC name: ");
                    stringBuilder.append(Prelogin_Report_water_waste_Fragment.this.SelectedTopic);
                    SLog.d(str, stringBuilder.toString());
                    Prelogin_Report_water_waste_Fragment.this.mCallback.onProblem_list_opened(Prelogin_Report_water_waste_Fragment.this.SelectedTopic);
                }
            });
            // Clears upload state and the attach flag before offering gallery or capture, so a
            // cancelled pick leaves nothing attached.
            this.iv_attachment.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        Prelogin_Report_water_waste_Fragment.this.uploadedFileName = "";
                        Prelogin_Report_water_waste_Fragment.this.mStrFileName = "";
                        Prelogin_Report_water_waste_Fragment.this.getGlobalvariables().IS_FILE_ATTACH = false;
                        Prelogin_Report_water_waste_Fragment.this.showGalleryOptions();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            this.tv_attachment_info.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        Constant.Companion.showAlert(Prelogin_Report_water_waste_Fragment.this.getActivity(), Prelogin_Report_water_waste_Fragment.this.getDBNew().getControlText(Prelogin_Report_water_waste_Fragment.this.getString(R.string.Common_Attachment_Info), Prelogin_Report_water_waste_Fragment.this.getLanguageCode()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // With GPS on, the icon turns red and, if a fix exists, the map jumps there at zoom
            // 15; the camera listener installed by initializeMap then stores that centre and
            // geocodes it. With GPS off the user is offered the settings screen or the fallback
            // location.
            this.iv_addresslocation.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        if (((LocationManager) Prelogin_Report_water_waste_Fragment.this.getActivity().getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled("gps")) {
                            Prelogin_Report_water_waste_Fragment.this.iv_addresslocation.setTextColor(Prelogin_Report_water_waste_Fragment.this.getResources().getColor(R.color.red));
                            if (Prelogin_Report_water_waste_Fragment.this.mCurrentLocation != null) {
                                Prelogin_Report_water_waste_Fragment.this.latitude = Prelogin_Report_water_waste_Fragment.this.mCurrentLocation.getLatitude();
                                Prelogin_Report_water_waste_Fragment.this.longitude = Prelogin_Report_water_waste_Fragment.this.mCurrentLocation.getLongitude();
                                Prelogin_Report_water_waste_Fragment.this.googleMap.clear();
                                Prelogin_Report_water_waste_Fragment.this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Prelogin_Report_water_waste_Fragment.this.latitude, Prelogin_Report_water_waste_Fragment.this.longitude), 15.0f));
                                Prelogin_Report_water_waste_Fragment.this.IsLocationFound = true;
                                return;
                            }
                            Log.d(Prelogin_Report_water_waste_Fragment.TAG, "location is null ....");
                            return;
                        }
                        Prelogin_Report_water_waste_Fragment.this.buildAlertMessageNoGps();
                    } catch (Exception e) {
                    }
                }
            });
            // The host Report_Water_Waste_Screen checks the camera permission; when it returns
            // true the capture options open at once, and otherwise _allow opens them after the
            // user grants it.
            this.iv_attachment_icon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Prelogin_Report_water_waste_Fragment.this.uploadedFileName = "";
                    Prelogin_Report_water_waste_Fragment.this.mStrFileName = "";
                    Prelogin_Report_water_waste_Fragment.this.getGlobalvariables().IS_FILE_ATTACH = false;
                    if (((Report_Water_Waste_Screen) Prelogin_Report_water_waste_Fragment.this.getActivity()).checkRuntimePermissions(Prelogin_Report_water_waste_Fragment.this.getActivity(), new String[]{Constant.Companion.getPERMISSION_CAMERA()}, Prelogin_Report_water_waste_Fragment.this, "", new PermissionBO(null, RuntimeSecurity.PERMISSION_REQ_TYPE.PIC_IMAGE))) {
                        Prelogin_Report_water_waste_Fragment.this.showCameraOptions();
                    }
                }
            });
            // Runs before every draw of the pin; for example a 48 px tall pin gets 24 px of bottom
            // padding. Returning true lets the draw go ahead.
            this.iv_location_pin.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                public boolean onPreDraw() {
                    try {
                        int height = Prelogin_Report_water_waste_Fragment.this.iv_location_pin.getMeasuredHeight();
                        Prelogin_Report_water_waste_Fragment.this.iv_location_pin.getMeasuredWidth();
                        // lift the pin so that its tip marks the map centre
                        Prelogin_Report_water_waste_Fragment.this.iv_location_pin.setPadding(0, 0, 0, height / 2);
                    } catch (Exception e) {
                    }
                    return true;
                }
            });
            // Only key-down events are handled. Enter hides the keyboard and geocodes the
            // text, and returns true so the key is consumed. Any other key-down marks the location
            // as not found, because the text no longer matches a resolved position.
            this.et_address.setOnKeyListener(new View.OnKeyListener() {
                public boolean onKey(View view, int keyCode, KeyEvent event) {
                    try {
                        if (event.getAction() != KeyEvent.ACTION_DOWN) {
                            return false;
                        }
                        if (keyCode == KeyEvent.KEYCODE_ENTER) {
                            ((InputMethodManager) Prelogin_Report_water_waste_Fragment.this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(Prelogin_Report_water_waste_Fragment.this.et_address.getWindowToken(), 0);
                            Prelogin_Report_water_waste_Fragment.this.getAddressFromLocation(Prelogin_Report_water_waste_Fragment.this.et_address.getText().toString(), Prelogin_Report_water_waste_Fragment.this.getActivity(), null);
                            return true;
                        }
                        Prelogin_Report_water_waste_Fragment.this.IsLocationFound = false;
                        return false;
                    } catch (Exception e) {
                    }
                    return false;
                }
            });
            this.et_address.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                // An emptied address field turns the location icon grey.
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (Prelogin_Report_water_waste_Fragment.this.et_address.getText().toString().equalsIgnoreCase("")) {
                        Prelogin_Report_water_waste_Fragment.this.iv_addresslocation.setTextColor(Prelogin_Report_water_waste_Fragment.this.getResources().getColor(R.color.fontawesome_gray_arrow_color));
                    }
                }
            });
            // Losing focus hides the keyboard; gaining focus does nothing here.
            this.et_address.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View view, boolean focusState) {
                    if (!focusState) {
                        try {
                            ((InputMethodManager) Prelogin_Report_water_waste_Fragment.this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(Prelogin_Report_water_waste_Fragment.this.et_address.getWindowToken(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // validated_flag counts empty fields, so the all-fields alert shows only when both
            // address and problem are empty. With a real address, an empty problem gives the topic
            // alert. Otherwise the report is sent at once when the address equals
            // verified_Address, else the verify dialog appears. An empty address or the fetching
            // placeholder gives the address alert.
            this.bt_submit.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        // Set before validation, so any tap, even a rejected one, stops
                        // initializeMap from prompting for GPS or scheduling the centring task
                        // again.
                        Prelogin_Report_water_waste_Fragment.this.flag_location_update = true;
                        Constant.Companion.keyboardhide(Prelogin_Report_water_waste_Fragment.this.getActivity());
                        int validated_flag = 0;
                        if (Prelogin_Report_water_waste_Fragment.this.et_address.getText().toString().trim().equalsIgnoreCase("")) {
                            validated_flag = 0 + 1;
                        }
                        if (Prelogin_Report_water_waste_Fragment.this.tv_problem.getText().toString().trim().equalsIgnoreCase("")) {
                            validated_flag++;
                        }
                        if (validated_flag > 1) {
                            Constant.Companion.showAlert(Prelogin_Report_water_waste_Fragment.this.getActivity(), Prelogin_Report_water_waste_Fragment.this.getDBNew().getControlText(Prelogin_Report_water_waste_Fragment.this.getString(R.string.Common_Message), Prelogin_Report_water_waste_Fragment.this.getLanguageCode()), Prelogin_Report_water_waste_Fragment.this.getDBNew().getControlText("ML_AddUpdatePayment_Span_Msg_EnterAllMandInfo", Prelogin_Report_water_waste_Fragment.this.getLanguageCode()), 1, Prelogin_Report_water_waste_Fragment.this.getDBNew().getControlText("ML_Others_Span_OK", Prelogin_Report_water_waste_Fragment.this.getLanguageCode()), "");
                        } else if (!Prelogin_Report_water_waste_Fragment.this.et_address.getText().toString().trim().equalsIgnoreCase("") && !Prelogin_Report_water_waste_Fragment.this.et_address.getText().toString().equalsIgnoreCase(" Fetching Address... ")) {
                            if (Prelogin_Report_water_waste_Fragment.this.tv_problem.getText().toString().trim().equalsIgnoreCase("")) {
                                Prelogin_Report_water_waste_Fragment.this.tv_problem.requestFocus();
                                Constant.Companion.showAlert(Prelogin_Report_water_waste_Fragment.this.getActivity(), Prelogin_Report_water_waste_Fragment.this.getDBNew().getControlText(Prelogin_Report_water_waste_Fragment.this.getString(R.string.Common_Message), Prelogin_Report_water_waste_Fragment.this.getLanguageCode()), Prelogin_Report_water_waste_Fragment.this.getDBNew().getControlText("ML_ConnectMe_Span_ErrMsg_Select_Topic", Prelogin_Report_water_waste_Fragment.this.getLanguageCode()), 1, Prelogin_Report_water_waste_Fragment.this.getDBNew().getControlText(Prelogin_Report_water_waste_Fragment.this.getString(R.string.Common_OK), Prelogin_Report_water_waste_Fragment.this.getLanguageCode()), "");
                            } else if (!Prelogin_Report_water_waste_Fragment.this.et_address.getText().toString().trim().equalsIgnoreCase("") || !Prelogin_Report_water_waste_Fragment.this.et_address.getText().toString().equalsIgnoreCase(" Fetching Address... ")) {
                                // For example, after the map has filled the field,
                                // verified_Address holds the same text and the report is sent
                                // directly; any edit to the field makes the comparison fail and
                                // routes through the verify dialog.
                                if (Prelogin_Report_water_waste_Fragment.this.verified_Address.equalsIgnoreCase(Prelogin_Report_water_waste_Fragment.this.et_address.getText().toString())) {
                                    Prelogin_Report_water_waste_Fragment.this.sendReportWaterWastedata();
                                    return;
                                }
                                AlertDialog.Builder builder = new AlertDialog.Builder(Prelogin_Report_water_waste_Fragment.this.getActivity());
                                builder.setTitle(Prelogin_Report_water_waste_Fragment.this.getDBNew().getControlText(Prelogin_Report_water_waste_Fragment.this.getString(R.string.Common_Message), Prelogin_Report_water_waste_Fragment.this.getLanguageCode()));
                                // The dialog cannot be cancelled and has only a Yes button, so the
                                // user must let the typed text be geocoded before anything is
                                // sent.
                                builder.setMessage("Please verify your address.").setCancelable(false).setPositiveButton(Prelogin_Report_water_waste_Fragment.this.getDBNew().getControlText(Prelogin_Report_water_waste_Fragment.this.getString(R.string.Common_Yes), Prelogin_Report_water_waste_Fragment.this.getLanguageCode()), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        String location_name = Prelogin_Report_water_waste_Fragment.this.et_address.getText().toString().trim();
                                        // On a failed geocode, getAddressFromLocation shows its
                                        // own alert and nothing is sent; on a match it sends.
                                        Prelogin_Report_water_waste_Fragment.this.getAddressFromLocation(location_name, Prelogin_Report_water_waste_Fragment.this.getActivity(), new Runnable() {
                                            public void run() {
                                                Prelogin_Report_water_waste_Fragment.this.sendReportWaterWastedata();
                                            }
                                        });
                                        try {
                                            // Closed right after the lookup starts; the lookup's
                                            // result arrives later through its own callback.
                                            dialog.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                builder.create().show();
                            }
                        } else {
                            Prelogin_Report_water_waste_Fragment.this.et_address.requestFocus();
                            Constant.Companion.showAlert(Prelogin_Report_water_waste_Fragment.this.getActivity(), Prelogin_Report_water_waste_Fragment.this.getDBNew().getControlText(Prelogin_Report_water_waste_Fragment.this.getString(R.string.Common_Message), Prelogin_Report_water_waste_Fragment.this.getLanguageCode()), Prelogin_Report_water_waste_Fragment.this.getDBNew().getControlText("ML_Default_Lbl_Address", Prelogin_Report_water_waste_Fragment.this.getLanguageCode()), 1, Prelogin_Report_water_waste_Fragment.this.getDBNew().getControlText("ML_Others_Span_OK", Prelogin_Report_water_waste_Fragment.this.getLanguageCode()), "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        getGlobalvariables().findAlltexts(getMainView());
        return getMainView();
    }

    /**
     * Connecting here leads to onConnected, which starts the location updates.
     */
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart fired ..............");
        this.mGoogleApiClient.connect();
    }

    /**
     * onPause has already stopped the updates by the time this runs; the client is disconnected
     * here and reconnected in the next onStart.
     */
    public void onStop() {
        super.onStop();
        try {
            Log.d(TAG, "onStop fired ..............");
            this.mGoogleApiClient.disconnect();
            stopLocationUpdates();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A tap on the map turns the location icon grey to mark that the map is no longer on the
     * device's own position.
     */
    public void onMapClick(LatLng arg0) {
        this.iv_addresslocation.setTextColor(getResources().getColor(R.color.fontawesome_gray_arrow_color));
    }

    public void onCameraChange(CameraPosition arg0) {
        this.iv_addresslocation.setTextColor(getResources().getColor(R.color.fontawesome_gray_arrow_color));
    }

    /**
     * Asks for a fix every 10 s, no more often than every 5 s, at priority 100, which the Play
     * Services location API defines as high accuracy.
     */
    protected void createLocationRequest() {
        try {
            this.mLocationRequest = new LocationRequest();
            this.mLocationRequest.setInterval(INTERVAL);
            this.mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
            this.mLocationRequest.setPriority(100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marker drag events also grey the location icon; this class registers for them in
     * initializeMap.
     */
    public void onMarkerDrag(Marker arg0) {
        this.iv_addresslocation.setTextColor(getResources().getColor(R.color.fontawesome_gray_arrow_color));
    }

    public void onMarkerDragEnd(Marker arg0) {
        this.iv_addresslocation.setTextColor(getResources().getColor(R.color.fontawesome_gray_arrow_color));
    }

    public void onMarkerDragStart(Marker arg0) {
        this.iv_addresslocation.setTextColor(getResources().getColor(R.color.fontawesome_gray_arrow_color));
    }

    /**
     * Geocodes typed text to its first match. The Geocoder asks the network, so the lookup runs
     * off the main thread and its answer is handled back on the main thread. On a match, it moves
     * the camera there at zoom 15, resolves the address again from the match's coordinates, sets
     * address_verified and runs onFound (when given). With no match, it shows an alert that clears
     * the field and clears address_verified. An IOException from the Geocoder is logged and clears
     * address_verified without any alert.
     */
    public void getAddressFromLocation(final String location_name, Context mContext, final Runnable onFound) {
        // Geocoder uses the device's default locale for the names it returns.
        final Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        if (!this.et_address.getText().toString().equalsIgnoreCase("") || !this.et_address.getText().toString().equalsIgnoreCase(" Fetching Address... ")) {
            new AsyncTask<Void, Void, List<Address>>() {
                IOException failure;

                protected List<Address> doInBackground(Void... voids) {
                    try {
                        // Asks for at most one match, so only the best candidate is considered.
                        return geocoder.getFromLocationName(location_name, 1);
                    } catch (IOException e) {
                        this.failure = e;
                        return null;
                    }
                }

                protected void onPostExecute(List<Address> geoResults) {
                    // If the fragment was detached while the lookup ran, the result is dropped and
                    // no dialog or map call is made.
                    if (!isAdded()) {
                        return;
                    }
                    boolean address_found = false;
                    if (this.failure != null) {
                        Log.e("Geocoding", "Unable to connect to Geocoder.", this.failure);
                    } else if (geoResults == null || geoResults.size() <= 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()));
                        builder.setMessage("Enter correct address or use current Location.").setCancelable(false).setPositiveButton(getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                Prelogin_Report_water_waste_Fragment.this.et_address.setText("");
                                Prelogin_Report_water_waste_Fragment.this.et_address.requestFocus();
                            }
                        });
                        builder.create().show();
                        Prelogin_Report_water_waste_Fragment.this.IsLocationFound = false;
                    } else {
                        Address addressomg = geoResults.get(0);
                        String postalcode = addressomg.getPostalCode();
                        String str = TAG;
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("address code: ");
                        stringBuilder.append(addressomg.toString());
                        SLog.d(str, stringBuilder.toString());
                        double mLat = addressomg.getLatitude();
                        double mLong = addressomg.getLongitude();
                        // Clears the map, jumps to the match at zoom 15 and reverse-geocodes it
                        // through the web service, so the field and verified_Address end up
                        // holding the service's wording of the address.
                        Prelogin_Report_water_waste_Fragment.this.googleMap.clear();
                        str = TAG;
                        stringBuilder = new StringBuilder();
                        stringBuilder.append("lat: ");
                        stringBuilder.append(addressomg.getLatitude());
                        stringBuilder.append("long: ");
                        stringBuilder.append(addressomg.getLongitude());
                        SLog.d(str, stringBuilder.toString());
                        Prelogin_Report_water_waste_Fragment.this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(addressomg.getLatitude(), addressomg.getLongitude()), 15.0f));
                        new GetZipCodeFromLatLong(addressomg.getLatitude(), addressomg.getLongitude()).execute(new Void[0]);
                        Prelogin_Report_water_waste_Fragment.this.IsLocationFound = true;
                        Prelogin_Report_water_waste_Fragment.this.bt_submit.setEnabled(true);
                        address_found = true;
                    }
                    Prelogin_Report_water_waste_Fragment.this.address_verified = address_found;
                    // onFound runs at once, while the reverse geocode started above is still
                    // pending, so the report uses whatever address text and coordinates the
                    // fragment holds when the send task reads them.
                    if (address_found && onFound != null) {
                        onFound.run();
                    }
                }
            }.execute(new Void[0]);
        }
    }

    /**
     * Status 0 is ConnectionResult.SUCCESS; any other status shows Play Services' own resolution
     * dialog with request code 0 and returns false, as does any exception.
     */
    private boolean isGooglePlayServicesAvailable() {
        try {
            int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
            if (status == 0) {
                return true;
            }
            GooglePlayServicesUtil.getErrorDialog(status, getActivity(), 0).show();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Detects the Google Maps app by package name; a missing package throws NameNotFoundException,
     * which is printed and gives false.
     */
    public boolean isGoogleMapsInstalled() {
        try {
            getActivity().getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Walks all interfaces in the order the system lists them and returns the first non-loopback
     * address, which may be IPv4 or IPv6; returns null when none exists or listing fails with a
     * SocketException.
     */
    public String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                Enumeration<InetAddress> enumIpAddr = en.nextElement().getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        String ip = inetAddress.getHostAddress();
                        Log.i("ipaddress", "***** IP=" + ip);
                        return ip;
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("ipaddress", ex.toString());
        }
        return null;
    }

    /**
     * The host context must implement Fragment_Report_water_waste_Listener; if it does not, the
     * cast failure is only printed and mCallback stays null.
     */
    public void onAttach(Context activity) {
        super.onAttach(activity);
        Log.d("Fragment lifecycle", "onAttach");
        try {
            this.mCallback = (Fragment_Report_water_waste_Listener) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates stop on pause; onResume does not restart them, so they restart only after the next
     * onStart connects the client or initializeMap runs again.
     */
    public void onPause() {
        super.onPause();
        try {
            stopLocationUpdates();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * When the preview dialog is open, it is resized to the full display size and set full screen
     * after rotation, because its old size belonged to the previous orientation.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            if (this.previewdialog != null) {
                if (this.previewdialog.isShowing()) {
                    Display display = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                    int width = display.getWidth();
                    int height = display.getHeight();
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.copyFrom(this.previewdialog.getWindow().getAttributes());
                    lp.width = width;
                    lp.height = height;
                    this.previewdialog.getWindow().setAttributes(lp);
                    this.previewdialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the map fragment found in the activity's fragment manager when one is there; an
     * IllegalStateException from the transaction, such as one raised after state is saved, is
     * printed.
     */
    public void onDestroyView() {
        super.onDestroyView();
        try {
            SupportMapFragment f = (SupportMapFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.map);
            if (f != null) {
                getFragmentManager().beginTransaction().remove(f).commit();
            }
        } catch (IllegalStateException exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Stores the edited attachment name and shows it in the attachment label.
     */
    public void onFinishEditDialog(String attached_file_name) {
        try {
            this.attached_file_name = attached_file_name;
            this.tv_attachmentdetails.setText(attached_file_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts to the UI thread so it can be called from any thread; a null bundle changes nothing,
     * and a missing key sets the topic or description to null.
     */
    public void setUIArguments(final Bundle bd) {
        try {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    if (bd != null) {
                        Prelogin_Report_water_waste_Fragment.this.SelectedTopic = bd.getString("topic");
                        Prelogin_Report_water_waste_Fragment.this.tv_problem.setText(Prelogin_Report_water_waste_Fragment.this.SelectedTopic);
                        Prelogin_Report_water_waste_Fragment.this.Selecteddescription = bd.getString("Selecteddescription");
                        String str = Prelogin_Report_water_waste_Fragment.TAG;
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("VALUE NAME");
                        stringBuilder.append(Prelogin_Report_water_waste_Fragment.this.SelectedTopic);
                        SLog.d(str, stringBuilder.toString());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With an attachment marked, it asks the GetValidateAttachment service for a unique id, then
     * uploads the file with it, and the upload task sends the report. Without one, it clears the
     * upload state and sends the report directly, or shows the host's network alert when offline.
     */
    public void sendReportWaterWastedata() {
        try {
            if (getGlobalvariables().IS_FILE_ATTACH) {
                Hashtable<String, Object> params = new Hashtable();
                try {
                    SharedprefStorage instance = SharedprefStorage.getInstance(getActivity());
                    Constant.Companion companion = Constant.Companion;
                    params.put("UserId", instance.loadPreferences(companion.getUSERID()));
                    params.put("LanguageCode", getLanguageCode());
                    // The account number must parse as an int; if it or the preference lookup
                    // fails, the catch lets the validation call go ahead with only the parameters
                    // put before the failure.
                    params.put("AccountNumber", Integer.valueOf(Integer.parseInt(SharedprefStorage.getInstance(getActivity()).loadPreferences(companion.getDEFAULTACCOUNTNUMBER()))));
                    params.put("AttachmentId", "Notification");
                    params.put("Mode", Integer.valueOf(1));
                    params.put("IsCSR", Boolean.valueOf(true));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new CommonServiceAsyncTaskWebNew(getActivity(), new CommonServiceAsyncTaskWebNew.OnServiceReceiveListener<String>() {
                    protected void onSuccess(String successdata) {
                        String filename = "";
                        try {
                            // The id is read from the first row of the "Table" array; a JSON error
                            // leaves it empty, and the upload still starts with that empty id.
                            filename = new JSONObject(successdata).optJSONArray("Table").optJSONObject(0).getString("uniqueId");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Prelogin_Report_water_waste_Fragment.this.attachmenttask = new commentWebserviceTaskImage();
                        Prelogin_Report_water_waste_Fragment.this.attachmenttask.applicationContext = Prelogin_Report_water_waste_Fragment.this.getActivity();
                        AsyncTask asyncTask = Prelogin_Report_water_waste_Fragment.this.attachmenttask;
                        String[] strArr = new String[3];
                        strArr[0] = filename;
                        strArr[1] = SharedprefStorage.getInstance(Prelogin_Report_water_waste_Fragment.this.getActivity()).loadPreferences(Constant.Companion.getUSERID());
                        strArr[2] = SharedprefStorage.getInstance(Prelogin_Report_water_waste_Fragment.this.getActivity()).loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());
                        asyncTask.execute(strArr);
                        // Clearing the flag right after the upload starts means the
                        // remove-attachment dialog and the attachment preview no longer act on
                        // this file.
                        Prelogin_Report_water_waste_Fragment.this.getGlobalvariables().IS_FILE_ATTACH = false;
                    }

                    protected void onError(String data) {
                        // On a validation error the progress dialog is hidden and the service's
                        // message is shown; nothing is uploaded or sent.
                        SCMProgressDialog.hideProgressDialog();
                        Constant.Companion.showAlert(Prelogin_Report_water_waste_Fragment.this.getActivity(), data);
                    }
                }, "Common", "GetValidateAttachment", "", params, Boolean.valueOf(false), null);
                return;
            }
            // No attachment, so the upload name and image coordinates are cleared and the report
            // carries no attachment reference.
            this.uploadedFileName = "";
            this.imagelattitude = "";
            this.imagelongitude = "";
            if (Utils.isNetworkConnected(getActivity())) {
                sendconnectdatatask task = new sendconnectdatatask();
                task.applicationContext = getActivity();
                task.execute(new String[0]);
                return;
            }
            ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Yes opens the system location-source settings; No moves the map to the fixed fallback
     * coordinates at zoom 13 and reverse-geocodes them so the address field is filled.
     */
    private void buildAlertMessageNoGps() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("GPS is disabled in your device. Would you like to enable it? Or Enter your Address Manually?").setCancelable(false).setPositiveButton(getDBNew().getControlText(getString(R.string.Common_Yes), getLanguageCode()), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                    Prelogin_Report_water_waste_Fragment.this.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                }
            }).setNegativeButton(getDBNew().getControlText(getString(R.string.Common_No), getLanguageCode()), new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, int id) {
                    Prelogin_Report_water_waste_Fragment.this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(37.25923984d, -120.32401371d), 13.0f));
                    new GetZipCodeFromLatLong(37.25923984d, -120.32401371d).execute(new Void[0]);
                    dialog.cancel();
                }
            });
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gallery starts CameraOperationActivity with action "gallery_photo" under request code 33;
     * Capture checks the camera permission and then offers photo or video through
     * showCameraOptions.
     */
    public void showGalleryOptions() {
        try {
            getGlobalvariables().IS_FILE_ATTACH = false;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Add Attachment");
            builder.setMessage(getDBNew().getControlText(getString(R.string.Common_what_To_Choose), getLanguageCode())).setCancelable(true).setNeutralButton("Gallery", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    Bundle b = new Bundle();
                    b.putString("action", "gallery_photo");
                    b.putString("storage", Constant.Companion.getSelectedStorage());
                    b.putString("imagename", "");
                    Intent intent = new Intent();
                    intent.setClass(Prelogin_Report_water_waste_Fragment.this.getActivity(), CameraOperationActivity.class);
                    intent.putExtras(b);
                    Prelogin_Report_water_waste_Fragment.this.startActivityForResult(intent, 33);
                }
            }).setPositiveButton("Capture", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    if (((Report_Water_Waste_Screen) Prelogin_Report_water_waste_Fragment.this.getActivity()).checkRuntimePermissions(Prelogin_Report_water_waste_Fragment.this.getActivity(), new String[]{Constant.Companion.getPERMISSION_CAMERA()}, Prelogin_Report_water_waste_Fragment.this, "", new PermissionBO(null, RuntimeSecurity.PERMISSION_REQ_TYPE.PIC_IMAGE))) {
                        Prelogin_Report_water_waste_Fragment.this.showCameraOptions();
                    }
                }
            });
            AlertDialog alertForAddDate = builder.create();
            alertForAddDate.setCancelable(true);
            alertForAddDate.setCanceledOnTouchOutside(true);
            alertForAddDate.show();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Video starts CameraOperationActivity with action "video" under request code 22 and Image
     * with action "camera" under 11; onActivityResult uses these codes to choose how the result is
     * shown.
     */
    private void showCameraOptions() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getDBNew().getControlText(getString(R.string.Common_Capture), getLanguageCode()));
            builder.setMessage(getDBNew().getControlText(getString(R.string.Common_what_To_Capture), getLanguageCode())).setCancelable(true).setPositiveButton(getDBNew().getControlText(getString(R.string.Common_Video), getLanguageCode()), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    Bundle b = new Bundle();
                    b.putString("action", "video");
                    b.putString("storage", Constant.Companion.getSelectedStorage());
                    b.putString("videoname", "");
                    Intent intent = new Intent();
                    intent.setClass(Prelogin_Report_water_waste_Fragment.this.getActivity(), CameraOperationActivity.class);
                    intent.putExtras(b);
                    Prelogin_Report_water_waste_Fragment.this.startActivityForResult(intent, 22);
                }
            }).setNeutralButton(getDBNew().getControlText(getString(R.string.Common_Image), getLanguageCode()), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    Bundle b = new Bundle();
                    b.putString("action", "camera");
                    b.putString("storage", Constant.Companion.getSelectedStorage());
                    b.putString("imagename", "");
                    Intent intent = new Intent();
                    intent.setClass(Prelogin_Report_water_waste_Fragment.this.getActivity(), CameraOperationActivity.class);
                    intent.putExtras(b);
                    Prelogin_Report_water_waste_Fragment.this.startActivityForResult(intent, 11);
                }
            });
            AlertDialog alertForAddDate = builder.create();
            alertForAddDate.setCancelable(true);
            alertForAddDate.setCanceledOnTouchOutside(true);
            alertForAddDate.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * -1 is Activity.RESULT_OK. The request codes match the launches in this class: 11 is a camera
     * image, 22 is a camera video, and 33 is a gallery image. 44 is handled as a gallery video.
     * Any other result code clears the path, the names and the attach flag and hides the
     * attachment text.
     * IS_FILE_ATTACH is set to true for any OK result, including an unknown request code.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            getGlobalvariables().IS_FILE_ATTACH = true;
            this.mStrFileName = "";
            switch (requestCode) {
                case 11:
                    // Images from the camera (11) and the gallery (33) return the same extras, so
                    // both share showImageAttachement.
                    showImageAttachement(data.getExtras());
                    return;
                case 22:
                    showVideoByCameraAttachement(data.getExtras());
                    return;
                case 33:
                    showImageAttachement(data.getExtras());
                    return;
                case 44:
                    showVideoByGalleryAttachement(data.getExtras());
                    return;
                default:
                    return;
            }
        }
        try {
            getGlobalvariables().IS_FILE_ATTACH = false;
            this.uploadedFileName = "";
            this.filePathToPost = "";
            this.mStrFileName = "";
            this.tv_attachmentdetails.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Permission callback after the camera permission is granted; it opens the capture options the
     * permission check held back.
     */
    @Override
    public void _allow(PermissionBO permission) {
        showCameraOptions();
    }

    /**
     * A denied permission does nothing, so the capture options never open.
     */
    @Override
    public void _deny(PermissionBO permission) {

    }

    /**
     * A cancelled permission request does nothing either.
     */
    @Override
    public void _cancel(PermissionBO permission) {

    }

    /**
     * Reads only the bounds first, then doubles the sample size while both halved dimensions stay
     * at least 70 px. For a 1000 x 600 image: 500/300, 250/150 and 125/75 pass, 62 fails, so scale
     * is 8 and the bitmap is about 125 x 75. A missing file returns null.
     */
    private Bitmap decodeFile(File f) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            int scale = 1;
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(f), null, o);
            for (; o.outWidth / scale / 2 >= 70 && o.outHeight / scale / 2 >= 70; scale *= 2) {
            }
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            return BitmapFactory.decodeStream(new FileInputStream(f), null, o2);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect; flag 0 is Base64.DEFAULT, whose
     * output contains line breaks. Any failure returns an empty string.
     */
    private String convertImageToBase64EncodedString(Bitmap image) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] b = baos.toByteArray();
            return Base64.encodeToString(b, 0);
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * Reads path, file name and image coordinates from the CameraOperationActivity extras; the
     * label becomes visible only for a non-empty name, and Picasso loads the thumbnail from the
     * local file. A null path throws inside the try and leaves the remaining steps undone.
     */
    private void showImageAttachement(Bundle data) {
        try {
            this.filePathToPost = data.getString("filePath");
            this.mStrFileName = data.getString("filename");
            this.imagelattitude = data.getString("lattitude");
            this.imagelongitude = data.getString("longitude");
            if (!(this.mStrFileName == null || this.mStrFileName.equalsIgnoreCase(""))) {
                this.tv_attachmentdetails.setVisibility(View.VISIBLE);
            }
            this.iv_attachmentfile.setVisibility(View.VISIBLE);
            this.tv_attachmentdetails.setText(this.mStrFileName);
            Picasso.get().load(Uri.fromFile(new File(this.filePathToPost))).into(this.iv_attachmentfile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A camera video arrives with a ready thumbnail bitmap in the extras, which is shown directly
     * instead of being loaded from a file.
     */
    private void showVideoByCameraAttachement(Bundle data) {
        try {
            this.filePathToPost = data.getString("filePath");
            this.mStrFileName = data.getString("filename");
            Bitmap video_thumb_bm = data.getParcelable("video_thumb_bm");
            this.imagelattitude = data.getString("lattitude");
            this.imagelongitude = data.getString("longitude");
            String video_thumb_path = data.getString("video_thumb_path");
            this.tv_attachmentdetails.setVisibility(View.VISIBLE);
            this.tv_attachmentdetails.setText(this.mStrFileName);
            this.iv_attachmentfile.setVisibility(View.VISIBLE);
            this.iv_attachmentfile.setImageBitmap(video_thumb_bm);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A gallery video's thumbnail is loaded by Picasso from the file at video_thumb_path.
     */
    private void showVideoByGalleryAttachement(Bundle data) {
        try {
            this.filePathToPost = data.getString("filePath");
            this.mStrFileName = data.getString("filename");
            String video_thumb_path = data.getString("video_thumb_path");
            this.imagelattitude = data.getString("lattitude");
            this.imagelongitude = data.getString("longitude");
            this.tv_attachmentdetails.setVisibility(View.VISIBLE);
            this.tv_attachmentdetails.setText(this.mStrFileName);
            this.iv_attachmentfile.setVisibility(View.VISIBLE);
            Picasso.get().load(Uri.fromFile(new File(video_thumb_path))).into(this.iv_attachmentfile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless an attachment is marked. Yes clears the path, upload name, image
     * coordinates and label text and hides the thumbnail, while the label itself stays visible;
     * Cancel just closes the dialog.
     */
    private void showRemoveAttachementDialog() {
        try {
            if (getGlobalvariables().IS_FILE_ATTACH) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Message");
                builder.setMessage(getDBNew().getControlText("ML_Msg_RemoveAttachment", getLanguageCode())).setCancelable(false).setPositiveButton(getDBNew().getControlText(getString(R.string.Common_Yes), getLanguageCode()), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Prelogin_Report_water_waste_Fragment.this.getGlobalvariables().IS_FILE_ATTACH = false;
                        Prelogin_Report_water_waste_Fragment.this.filePathToPost = "";
                        Prelogin_Report_water_waste_Fragment.this.uploadedFileName = "";
                        Prelogin_Report_water_waste_Fragment.this.imagelattitude = "";
                        Prelogin_Report_water_waste_Fragment.this.imagelongitude = "";
                        Prelogin_Report_water_waste_Fragment.this.tv_attachmentdetails.setText("");
                        Prelogin_Report_water_waste_Fragment.this.iv_attachmentfile.setVisibility(View.GONE);
                    }
                }).setNegativeButton(getDBNew().getControlText(getString(R.string.Common_Cancel), getLanguageCode()), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like decodeFile but with an 85 px floor and explicit halving: a 1000 x 600 image halves to
     * 500 x 300 and 250 x 150, then stops because 150 / 2 = 75 is under 85, giving scale 4. A
     * missing file leaves the bounds at 0, so scale stays 1 and null is returned.
     */
    public Bitmap compressbitmap(File f) {
        Bitmap b = null;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try {
            FileInputStream fis = new FileInputStream(f);
            BitmapFactory.decodeStream(fis, null, o);
            try {
                fis.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        int width_tmp = o.outWidth;
        int height_tmp = o.outHeight;
        int scale = 1;
        while (true) {
            if (width_tmp / 2 < 85 || height_tmp / 2 < 85) {
                break;
            }
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        try {
            FileInputStream fis = new FileInputStream(f);
            b = BitmapFactory.decodeStream(fis, null, o2);
            try {
                fis.close();
            } catch (IOException e4) {
                e4.printStackTrace();
            }
        } catch (FileNotFoundException e3) {
            e3.printStackTrace();
        }
        return b;
    }

    /**
     * Only stores the fix; the five-second centring task and the location icon handler read it
     * later, so a new fix does not move the map by itself.
     */
    public void onLocationChanged(Location location) {
        Log.d(TAG, "Firing onLocationChanged..............................................");
        this.mCurrentLocation = location;
    }
}
