/*
 * Shows electric-vehicle charging stations as markers on a Google map and lets the user search by
 * zip or city, reload, recenter on the device and change the map type. onCreateView wires the
 * views, starts the asynchronous map load and at once asks ElectricVehicleManager for stations
 * around the stored coordinates; the manager reports back through onAPIResponse or
 * onInternalServerError, because this fragment is its listener. Responses go to sortdistancewise,
 * which clears the map, keeps a sorted list in vectSorted and adds one marker per station,
 * recording marker id to list index in extraMarkerInfo. Marker taps and the list button hand that
 * list to other screens. The googleMap field is set only in onMapReady, so every map call depends
 * on that callback having run first; the first station response can arrive before it.
 */
package com.pelnelio.enstar.ElectricVehicle.controller;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pelnelio.enstar.ElectricVehicle.model.data.PevChargeStationdataset;
import com.pelnelio.enstar.ElectricVehicle.model.manager.ElectricVehicleManager;
import com.pelnelio.enstar.ElectricVehicle.model.parser.ElectricVehicleParser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.application.interfaces.LocationUpdateListener;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.DataFiltering;
import com.pelnelio.enstar.utilities.GPSTracker;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.PermissionBO;
import com.pelnelio.enstar.utilities.RuntimeSecurity;
import com.pelnelio.enstar.utilities.RuntimeSecurityComplete;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;

public class ChargingStation_googlemap_Fragment extends BaseFragment implements SearchView.OnQueryTextListener, RuntimeSecurityComplete, OnAPIResponseListener {

	private static final String TAG = "ChargingStation_googlemap_Fragment";
	/**
	 * Map handle, null until onMapReady assigns it; every marker, circle and camera call in this
	 * class goes through it.
	 */
	private GoogleMap googleMap;
	TextView iv_searchicon;
	TextView tv_editmode;
	TextView tv_modulename;
	SearchView sv_search_cityZip;
	PopupWindow pwindo;
	public Button iv_map_type;
	public Button iv_refresh;
	public Button iv_currentlocation;
	public TextView iv_list_display;
	public LinearLayout ll_search;
	/**
	 * Last known device position, updated by the location callbacks; stays 0 until a fix arrives,
	 * and is used as the fallback search centre in the dialogs and in showSettingsAlert.
	 */
	double latitude = 0;
	double longitude = 0;
	GPSTracker gps;
	/**
	 * Maps a map marker id to the index of its station in vectSorted; onMarkerClick reads it to
	 * tell the detail screen which station was tapped.
	 */
	HashMap<String, Integer> extraMarkerInfo = new HashMap<String, Integer>();
	/**
	 * Scratch coordinates of the station currently being parsed or placed as a marker; each loop
	 * overwrites them.
	 */
	double tolattitude = 0;
	double tolongitude = 0;
	String languageCode;
	Marker marker;
	/** The circle drawn around the device position; a new position replaces only this circle. */
	Circle locationCircle;
	/**
	 * Static list, shared by every instance of this fragment, holding the latest zip/city search
	 * result.
	 */
	public static ArrayList<PevChargeStationdataset> searchchargestationdata = new ArrayList<PevChargeStationdataset>();
	ArrayList<PevChargeStationdataset> chargestationdata;
	ElectricVehicleManager electricVehicleManager;
	static Handler handler;
	GlobalAccess globalvariables;
	SharedprefStorage sharedpref;
	ScmDBHelper DBNew = null;
	String tabskey = "";
	String Electric_Vehicle = "";
	String Charging_Station = "";
	/**
	 * One of "normal", "hybrid", "satellite" or "terrain"; decides which button is highlighted
	 * when the map-type popup opens.
	 */
	String current_map_type = "normal";


	public ChargingStation_googlemap_Fragment() {
	}

	/**
	 * Renders an unattached view into a bitmap for use as a marker icon: it lays the view out
	 * against the full display size, then draws it into an ARGB_8888 bitmap sized to the measured
	 * width and height. The context must be an Activity, because it is cast to one to read the
	 * display metrics.
	 */
	public static Bitmap createDrawableFromView(Context context, View view) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
		view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
		view.buildDrawingCache();
		Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		return bitmap;
	}

	/**
	 * Hides the refresh button and the search icon when the feature table in DBNew marks them
	 * hidden. It runs after onCreateView has set DBNew and the buttons; any exception is only
	 * printed, which leaves both controls visible.
	 */
	public void SetHideShow() {
		try {
			if (!DBNew.isFeatureShown("EV.ChargingStations.Refresh")) {
				iv_refresh.setVisibility(View.GONE);
			}

			if (!DBNew.isFeatureShown("EV.ChargingStations.Search")) {
				iv_searchicon.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Decides whether to reuse the stations already loaded or to fetch new ones. The given
	 * coordinates and the GPS reading are both formatted in US style with at most six decimals and
	 * compared as strings, so 12.3456789 and 12.345679 both become "12.345679" and count as the
	 * same place. A parse failure on a station coordinate is not caught here and reaches the
	 * caller.
	 */
	private void refreshLatLong(double lattitude, double longitude) {
		if (gps.canGetLocation()) {
			if (Utils.isNetworkConnected(getActivity())) {
				NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
				nf.setMaximumFractionDigits(6);

				// Same position: re-sort the stations held in memory, or fetch around the given
				// point when there are none.
				if (nf.format(lattitude).equalsIgnoreCase(nf.format(gps.getLatitude())) && nf.format(longitude).equalsIgnoreCase(nf.format(gps.getLongitude()))) {
					if (chargestationdata != null && chargestationdata.size() > 0) {
						for (int i = 0; i < chargestationdata.size(); i++) {
							tolattitude = Double.parseDouble(chargestationdata.get(i).getLatitude());
							tolongitude = Double.parseDouble(chargestationdata.get(i).getLongitude());
							chargestationdata.get(i).getDistance();
						}

						sortdistancewise(chargestationdata);
					} else {
						if (Utils.isNetworkConnected(getActivity())) {
							((BaseActivity) getActivity()).waitProgressDialog();
							electricVehicleManager.getAllChargingStation("GET_ELECTRIC_VEHICLE_CHARGING_STATION",
									sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()),
									Double.toString(lattitude),
									Double.toString(longitude),
									Constant.Companion.getChargingStation_No_Of_Roofs(),
									Constant.Companion.getChargingStation_Radius());
						} else {
							((BaseActivity) getActivity()).networkAlertMessage(getActivity());
						}
					}
				} else {
					// Both names here resolve to locals: a new latitude and the longitude
					// parameter. The fields keep their old values, and the request uses the fresh
					// GPS reading.
					double latitude = gps.getLatitude();
					longitude = gps.getLongitude();
					((BaseActivity) getActivity()).waitProgressDialog();
					electricVehicleManager.getAllChargingStation("GET_ELECTRIC_VEHICLE_CHARGING_STATION",
							sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()),
							Double.toString(latitude),
							Double.toString(longitude),
							Constant.Companion.getChargingStation_No_Of_Roofs(),
							Constant.Companion.getChargingStation_Radius());
				}
			} else {
				// No network: re-sort the stations already held; when there are none, the network
				// is checked again before fetching, and the network alert shows if it is still
				// down.
				if(chargestationdata.size() > 0){
					for (int i = 0; i < chargestationdata.size(); i++) {
						tolattitude = Double.parseDouble(chargestationdata.get(i).getLatitude());
						tolongitude = Double.parseDouble(chargestationdata.get(i).getLongitude());
						chargestationdata.get(i).getDistance();
					}

					sortdistancewise(chargestationdata);
				}else{
					if (Utils.isNetworkConnected(getActivity())) {
						((BaseActivity) getActivity()).waitProgressDialog();
						electricVehicleManager.getAllChargingStation("GET_ELECTRIC_VEHICLE_CHARGING_STATION",
								sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()),
								Double.toString(lattitude),
								Double.toString(longitude),
								Constant.Companion.getChargingStation_No_Of_Roofs(),
								Constant.Companion.getChargingStation_Radius());
					} else {
						((BaseActivity) getActivity()).networkAlertMessage(getActivity());
					}
				}
			}

		} else {
			// No GPS fix available: the same fallback as above, working from the given
			// coordinates.
			if(chargestationdata.size() > 0){
				for (int i = 0; i < chargestationdata.size(); i++) {
					tolattitude = Double.parseDouble(chargestationdata.get(i).getLatitude());
					tolongitude = Double.parseDouble(chargestationdata.get(i).getLongitude());
					chargestationdata.get(i).getDistance();
				}

				sortdistancewise(chargestationdata);
			}else{
				if (Utils.isNetworkConnected(getActivity())) {
					((BaseActivity) getActivity()).waitProgressDialog();
					electricVehicleManager.getAllChargingStation("GET_ELECTRIC_VEHICLE_CHARGING_STATION",
							sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()),
							Double.toString(lattitude),
							Double.toString(longitude),
							Constant.Companion.getChargingStation_No_Of_Roofs(),
							Constant.Companion.getChargingStation_Radius());
				} else {
					((BaseActivity) getActivity()).networkAlertMessage(getActivity());
				}
			}
		}

	}

	/**
	 * Configures the zip/city search box: always expanded, submit button shown, localized hint
	 * from DBNew, and focus cleared so the keyboard does not open on entry. Submissions reach
	 * onQueryTextSubmit because this fragment is the listener.
	 */
	private void setupSearchView() {

		try {
			sv_search_cityZip.setIconifiedByDefault(false);
			sv_search_cityZip.setOnQueryTextListener(this);
			sv_search_cityZip.setSubmitButtonEnabled(true);
			sv_search_cityZip.setQueryHint(DBNew.getControlText(getString(R.string.Electric_Vehicle_ChargingStation_SearchBy),languageCode));
			sv_search_cityZip.clearFocus();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Permission-granted callback from the runtime permission flow, dispatched on the request
	 * type. Current_LoCATION starts GPS tracking and draws the position circle, MAP_TYPE only
	 * turns on the my-location layer, and EV_CURRENT reloads the map and fetches stations around
	 * the stored coordinates.
	 */
	@Override
	public void _allow(PermissionBO permissionBO) {
		if (permissionBO != null) {

			if (permissionBO.getType() == RuntimeSecurity.PERMISSION_REQ_TYPE.Current_LoCATION) {
				// The listener runs on every later location update. It stores the position in the
				// fields, recentres the camera at zoom 10 and redraws a 1000 m circle.
				gps = GPSTracker.getGoogleApiClientInstance(getActivity(), new LocationUpdateListener() {
					@Override
					public void updateLocation(Double latitude, Double longitude) {
						ChargingStation_googlemap_Fragment.this.latitude = latitude;
						ChargingStation_googlemap_Fragment.this.longitude = longitude;
						// Each location update replaces the previous position circle; the station
						// markers stay on the map.
						if (locationCircle != null) {
							locationCircle.remove();
						}
						// GoogleMap.setMyLocationEnabled(true) throws a SecurityException unless
						// fine or coarse location is granted, so the grant is checked again on
						// each update.
						if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
								|| ContextCompat.checkSelfPermission(getActivity(),
								Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
							googleMap.setMyLocationEnabled(true);
						} else {
							googleMap.setMyLocationEnabled(false);
						}
						googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 10));
						CircleOptions circle = new CircleOptions();
						circle.center(new LatLng(latitude, longitude));
						// CircleOptions radius is in metres, so the circle spans 1 km around the
						// device.
						circle.radius(1000);
						circle.strokeColor(Color.RED);
						// ARGB colour int; the 0x55 alpha byte makes the fill partly transparent
						// over the red stroke.
						circle.fillColor(0x55ff0000);
						circle.strokeWidth(2);
						locationCircle = googleMap.addCircle(circle);
					}
				});
				gps.connect();
				// Clears the search text so the box no longer shows the old query once the view
				// centres on the device.
				sv_search_cityZip.setQuery("", false);

				// If a fix is already available it is drawn at once, without waiting for the first
				// update; otherwise the user is offered the location settings.
				if (gps.canGetLocation()) {
					latitude = gps.getLatitude();
					longitude = gps.getLongitude();
					if (locationCircle != null) {
						locationCircle.remove();
					}
					googleMap.setMyLocationEnabled(true);
					googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 10));
					CircleOptions circle = new CircleOptions();
					circle.center(new LatLng(latitude, longitude));
					circle.radius(1000);
					circle.strokeColor(Color.RED);
					circle.fillColor(0x55ff0000);
					circle.strokeWidth(2);
					locationCircle = googleMap.addCircle(circle);
				} else {
					showSettingsAlert();
				}

			} else if (permissionBO.getType() == RuntimeSecurity.PERMISSION_REQ_TYPE.MAP_TYPE) {
				// The my-location layer is enabled right away, because this branch runs only after
				// the map-type permission was granted.
				googleMap.setMyLocationEnabled(true);
			} else if (permissionBO.getType() == RuntimeSecurity.PERMISSION_REQ_TYPE.EV_CURRENT) {
				// Re-requests the map; the station fetch below is sent whether or not the Maps app
				// was found.
				if (isGoogleMapsInstalled()) {
					SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
					mapFragment.getMapAsync(onMapReady);
				} else {
					Toast.makeText(getActivity(), "Please install google map", Toast.LENGTH_SHORT).show();

				}
					((BaseActivity) getActivity()).waitProgressDialog();
					electricVehicleManager.getAllChargingStation("GET_ELECTRIC_VEHICLE_CHARGING_STATION",
							sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()),
							sharedpref.loadPreferences(Constant.Companion.getLattitude()), sharedpref.loadPreferences(Constant.Companion.getLongitude()),
							Constant.Companion.getChargingStation_No_Of_Roofs(),
							Constant.Companion.getChargingStation_Radius());
			}
	}
	}

	@Override
	public void _cancel(PermissionBO mPermissionBO) {
		// For the EV_CURRENT request, cancelling closes the hosting activity after dismissing its
		// wait dialog; other request types are ignored.
		if(mPermissionBO.getType() == RuntimeSecurity.PERMISSION_REQ_TYPE.EV_CURRENT) {
			((BaseActivity)getActivity()).dismissWaitDialog();
			getActivity().finish();
		}
	}

	@Override
	public void _deny(PermissionBO mPermissionBO) {
		// Denial is handled the same way as cancelling: EV_CURRENT closes the activity, and any
		// other type does nothing.
		if(mPermissionBO.getType() == RuntimeSecurity.PERMISSION_REQ_TYPE.EV_CURRENT) {
			((BaseActivity)getActivity()).dismissWaitDialog();
			getActivity().finish();
		}
	}

	/**
	 * Treats the Google Maps app as installed when PackageManager can resolve its package name;
	 * NameNotFoundException yields false.
	 */
	public boolean isGoogleMapsInstalled() {
		try {
			getActivity().getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void onAPIResponse(AppData appData, String apiName) throws JSONException {
		// Success path. Only a non-null, succeeded response with a known API name is processed;
		// anything else falls to the error branch at the end.
		if (appData != null && apiName != null && appData.isSucceeded()) {
			if (apiName.equals("GET_ELECTRIC_VEHICLE_CHARGING_STATION")) {
				// Full station list: it replaces the cached list that refreshLatLong and the list
				// button use.
				chargestationdata = (ArrayList<PevChargeStationdataset>) appData.getData();
				((BaseActivity) getActivity()).dismissWaitDialog();
				try {
					SCMProgressDialog.hideProgressDialog();

					// Every coordinate is parsed before sorting, so a non-numeric latitude or
					// longitude throws here and is absorbed by the empty catch below, leaving the
					// old markers on the map.
					if (chargestationdata.size() > 0) {
						for (int i = 0; i < chargestationdata.size(); i++) {
							tolattitude = Double.parseDouble(chargestationdata.get(i).getLatitude());
							tolongitude = Double.parseDouble(chargestationdata.get(i).getLongitude());
							chargestationdata.get(i).getDistance();
						}
						sortdistancewise(chargestationdata);
					} else {
						// No stations: the list button is disabled and dimmed to half opacity, and
						// the camera moves to the stored coordinates at zoom 12, or to 0,0 when
						// either stored value is blank, before the no-data alert shows.
						iv_list_display.setEnabled(false);
						iv_list_display.setAlpha(0.5f);
						String latitude = sharedpref.loadPreferences(Constant.Companion.getLattitude());
						String longitude = sharedpref.loadPreferences(Constant.Companion.getLongitude());
						double getLat, getLong;
						if (latitude.isEmpty() || longitude.isEmpty()) {
							 getLat = 0;
							 getLong = 0;
						}else{
							 getLat = Double.parseDouble(latitude);
							 getLong = Double.parseDouble(longitude);
						}
						googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(getLat, getLong), 12));
						Utils.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode),
							DBNew.getControlText((getString(R.string.common_service_no_data)), languageCode), 1,
							DBNew.getControlText(getString(R.string.Common_OK), languageCode), "");
					}

				} catch (Exception e) {

				}
			} else if (apiName.equals("GET_ELECTRIC_VEHICLE_SEARCH_CHARGING_STATION")) {
				// The previous search list is emptied, then the field is pointed at the list from
				// this response.
				searchchargestationdata.clear();
				searchchargestationdata = (ArrayList<PevChargeStationdataset>) appData.getData();
				try {
					((BaseActivity) getActivity()).dismissWaitDialog();
					// Clears the submitted text and restores the localized hint, ready for the
					// next search.
					sv_search_cityZip.setQuery("", false);
					sv_search_cityZip.setQueryHint(DBNew.getControlText(getString(R.string.Electric_Vehicle_ChargingStation_SearchBy),languageCode));
					// An empty result shows the invalid-zip dialog; its OK button falls back to a
					// full station fetch around the last known device position.
					if (searchchargestationdata.size() <= 0) {
						try {
							AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
							dialog.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode));
							dialog.setMessage(DBNew.getControlText(getString(R.string.Electric_Vehicle_ChargingStation_ValidZip), languageCode));
							dialog.setPositiveButton(DBNew.getControlText(getString(R.string.Common_OK), languageCode), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									if (Utils.isNetworkConnected(getActivity())) {
										electricVehicleManager.getAllChargingStation("GET_ELECTRIC_VEHICLE_CHARGING_STATION",
												sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()),
												Double.toString(latitude),
												Double.toString(longitude),
												Constant.Companion.getChargingStation_No_Of_Roofs(),
												Constant.Companion.getChargingStation_Radius());
									} else {
										((BaseActivity) getActivity()).networkAlertMessage(getActivity());
									}
								}
							});
							dialog.show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// A status of "0" on the first record also counts as a rejected search and
					// gets the same dialog and fallback.
					if (searchchargestationdata.get(0).getStatus().equalsIgnoreCase("0")) {
						try {
							AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
							dialog.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode));
							dialog.setMessage(DBNew.getControlText(getString(R.string.Electric_Vehicle_ChargingStation_ValidZip), languageCode));
							dialog.setPositiveButton(DBNew.getControlText(getString(R.string.Common_OK), languageCode), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									if (Utils.isNetworkConnected(getActivity())) {
										electricVehicleManager.getAllChargingStation("GET_ELECTRIC_VEHICLE_CHARGING_STATION",
												sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()),
												Double.toString(latitude),
												Double.toString(longitude),
												Constant.Companion.getChargingStation_No_Of_Roofs(),
												Constant.Companion.getChargingStation_Radius());
									} else {
										((BaseActivity) getActivity()).networkAlertMessage(getActivity());
									}
								}
							});
							dialog.show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						// Valid results: the old sorted list is cleared, then the search results
						// are parsed and sorted, which replaces the markers with the search hits.
						if (vectSorted != null) {
							vectSorted.clear();
						}
						for (int i = 0; i < searchchargestationdata.size(); i++) {
							tolattitude = Double.parseDouble(searchchargestationdata.get(i).getLatitude());
							tolongitude = Double.parseDouble(searchchargestationdata.get(i).getLongitude());
							searchchargestationdata.get(i).getDistance();
						}
						sortdistancewise(searchchargestationdata);
					}
				} catch (Exception e) {

				}
			}

		} else {
			((BaseActivity) getActivity()).dismissWaitDialog();
			// The error text is shown only when a response object exists; for a null response only
			// the wait dialog is dismissed.
			if (appData != null) {
				Utils.showAlert(getActivity(), appData.getErrorMessage());
			}
		}

	}

	@Override
	public void onAPIParsingException(JSONException Ex, String apiName) {

	}

	@Override
	public void onInternalServerError(String error, String apiName) {
		((BaseActivity) getActivity()).dismissWaitDialog();

		// A no-network error gets the network alert. A failed station fetch shows the localized
		// "no charging station" text, and any other API shows the raw error string.
		if ((error.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE))) {
			((BaseActivity) getActivity()).networkAlertMessage(getActivity());

		} else {
			if(apiName != null && apiName.equalsIgnoreCase("GET_ELECTRIC_VEHICLE_CHARGING_STATION")) {
				Utils.showAlert(getActivity(), DBNew.getControlText(getString(R.string.ML_NO_CHARGING_STATION), languageCode));
			} else {
				Utils.showAlert(getActivity(), error);
			}

		}

	}

	@Override
	public void onRequestFormatException(String exceptionMessage, String requestapis) {

	}

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Helpers are obtained first, since SetHideShow, setupSearchView and the localized texts
		// all read from DBNew, sharedpref and languageCode. The header, edit-mode, search-icon and
		// list views belong to the host activity, not to this layout.
		View view = inflater.inflate(R.layout.fragment_chargestation_googlemap, container, false);
		try {
			globalvariables = (GlobalAccess) getActivity().getApplicationContext();
			sharedpref = SharedprefStorage.getInstance(getActivity());
			DBNew = ScmDBHelper.getInstance(getActivity());
			languageCode=  sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
			handler = new Handler();

			tv_modulename = (TextView) getActivity().findViewById(R.id.header_text);
			tv_editmode = (TextView) getActivity().findViewById(R.id.tv_editmode);
			iv_searchicon = (TextView) getActivity().findViewById(R.id.iv_searchicon);
			ll_search = (LinearLayout) view.findViewById(R.id.ll_search);
			iv_list_display = (TextView) getActivity().findViewById(R.id.iv_listview);

			iv_currentlocation = (Button) view.findViewById(R.id.iv_currentlocation);
			iv_refresh = (Button) view.findViewById(R.id.iv_refresh);
			iv_map_type = (Button) view.findViewById(R.id.iv_map_type);
			electricVehicleManager = new ElectricVehicleManager(new ElectricVehicleParser(), this);


			iv_currentlocation.setVisibility(View.VISIBLE);
			tv_editmode.setVisibility(View.GONE);
			iv_searchicon.setVisibility(View.VISIBLE);
			iv_list_display.setText(getResources().getString(R.string.scm_T_icon_dark));
			iv_list_display.setVisibility(View.VISIBLE);



			sv_search_cityZip = (SearchView) view.findViewById(R.id.sv_search_cityZip);
			// Looks up the platform's internal id for the SearchView text field so its input can
			// be limited to 35 characters.
			int id = sv_search_cityZip.getContext()
					.getResources()
					.getIdentifier("android:id/search_src_text", null, null);
			TextView textView = (TextView) sv_search_cityZip.findViewById(id);
			textView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(35)});

			getChildFragmentManager();

			DBNew.isFeatureShown("EV.Vehicle");

			tabskey = DBNew.getControlText(getString(R.string.Electric_Vehicle_Header), languageCode);
			// The header text is a comma-separated pair, for example "A,B" gives Electric_Vehicle
			// "A" and Charging_Station "B"; a value without a comma leaves both empty and the
			// header text unchanged.
			if(!tabskey.equalsIgnoreCase("") && tabskey.contains(",")){
				String[] strlist = tabskey.split(",");
				Electric_Vehicle = strlist[0];
				Charging_Station = strlist[1];
				tv_modulename.setText(DBNew.getControlText(getString(R.string.Electric_Vehicle_ChargingStation_header),languageCode));
			}

			// The list screen receives the raw station list and, when it is not empty, the
			// distance-sorted list as intent extras.
			iv_list_display.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent in = new Intent(getActivity(), ChargingStationListActivity.class);
					if (chargestationdata != null) {
						in.putExtra("chargestationdata", chargestationdata);
					}
					if (vectSorted != null && vectSorted.size() > 0) {
						in.putExtra("vectSorted", vectSorted);
					}
					startActivity(in);

				}
			});

			iv_searchicon.setOnClickListener(searchIconClick);
			iv_refresh.setOnClickListener(refreshClick);
			iv_currentlocation.setOnClickListener(currentClick);
			iv_map_type.setOnClickListener(maptypeClick);


			SetHideShow();

			// The map loads asynchronously, and the station request goes out right after it.
			// onMapReady may therefore run after the response, and googleMap is still null until
			// it does.
			if (isGoogleMapsInstalled()) {
				SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
				mapFragment.getMapAsync(onMapReady);
			} else {
				Toast.makeText(getActivity(), "Please install google map", Toast.LENGTH_SHORT).show();

			}
			((BaseActivity) getActivity()).waitProgressDialog();
			electricVehicleManager.getAllChargingStation(
					"GET_ELECTRIC_VEHICLE_CHARGING_STATION",
					sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()),
					sharedpref.loadPreferences(Constant.Companion.getLattitude()),
					sharedpref.loadPreferences(Constant.Companion.getLongitude()),
					Constant.Companion.getChargingStation_No_Of_Roofs(),
					Constant.Companion.getChargingStation_Radius());


			globalvariables.findAlltexts((ViewGroup) view);

			setupSearchView();

		} catch (Exception e) {

		}

		// Runs outside the try block, so the button colours are themed even if part of the setup
		// above failed.
		SCMUtils.changeViewBackgroundGradientStrokeColor(SharedprefStorage.getInstance(getActivity()).loadThemeColor(), 1, iv_map_type, iv_currentlocation, iv_refresh);

		return view;
	}


	/**
	 * Toggles the search bar, moving focus and the soft keyboard along with it.
	 */
	private View.OnClickListener searchIconClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			try {
				if (ll_search.isShown()) {
					ll_search.setVisibility(View.GONE);
					sv_search_cityZip.clearFocus();
					Constant.Companion.keyboardhide(getActivity());
				} else {
					ll_search.setVisibility(View.VISIBLE);
					sv_search_cityZip.requestFocus();
					Constant.Companion.keyboardshow(getActivity());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private View.OnClickListener currentClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			try {
				// Acts here only when checkRuntimePermissions returns true; otherwise the
				// permission flow calls back later into _allow with the Current_LoCATION type,
				// which repeats this setup.
				if (((BaseActivity) getActivity()).checkRuntimePermissions(getActivity(), new String[]{Constant.Companion.getPERMISSION_LOCATION()},
						ChargingStation_googlemap_Fragment.this, "", new PermissionBO(null,
								RuntimeSecurity.PERMISSION_REQ_TYPE.Current_LoCATION))) {

					gps = GPSTracker.getGoogleApiClientInstance(getActivity(), new LocationUpdateListener() {
						@Override
						public void updateLocation(Double latitude, Double longitude) {
							ChargingStation_googlemap_Fragment.this.latitude = latitude;
							ChargingStation_googlemap_Fragment.this.longitude = longitude;
							if (locationCircle != null) {
								locationCircle.remove();
							}
							if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
									|| ContextCompat.checkSelfPermission(getActivity(),
									Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
								googleMap.setMyLocationEnabled(true);
							} else {
								googleMap.setMyLocationEnabled(false);
							}
							googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 10));
							CircleOptions circle = new CircleOptions();
							circle.center(new LatLng(latitude, longitude));
							circle.radius(1000);
							circle.strokeColor(Color.RED);
							circle.fillColor(0x55ff0000);
							circle.strokeWidth(2);
							locationCircle = googleMap.addCircle(circle);
						}
					});
					gps.connect();
					sv_search_cityZip.setQuery("", false);

					// Unlike _allow, a missing fix here does not open the settings alert; the
					// circle then waits for the first location update.
					if (gps.canGetLocation()) {
						latitude = gps.getLatitude();
						longitude = gps.getLongitude();
						if (locationCircle != null) {
							locationCircle.remove();
						}
						if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
								|| ContextCompat.checkSelfPermission(getActivity(),
								Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
							googleMap.setMyLocationEnabled(true);
						} else {
							googleMap.setMyLocationEnabled(false);
						}
						googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 10));
						CircleOptions circle = new CircleOptions();
						circle.center(new LatLng(latitude, longitude));
						circle.radius(1000);
						circle.strokeColor(Color.RED);
						circle.fillColor(0x55ff0000);
						circle.strokeWidth(2);
						locationCircle = googleMap.addCircle(circle);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private View.OnClickListener refreshClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			try {
				// Reloads stations around the stored preference coordinates, not the live device
				// position, and clears any typed search first. Only NumberFormatException is
				// caught.
				sv_search_cityZip.setQuery("", false);
				((BaseActivity) getActivity()).waitProgressDialog();
				electricVehicleManager.getAllChargingStation("GET_ELECTRIC_VEHICLE_CHARGING_STATION",
						sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()),
						sharedpref.loadPreferences(Constant.Companion.getLattitude()), sharedpref.loadPreferences(Constant.Companion.getLongitude()),
						Constant.Companion.getChargingStation_No_Of_Roofs(),
						Constant.Companion.getChargingStation_Radius());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	};

	private OnMapReadyCallback onMapReady=new OnMapReadyCallback() {
		@Override
		public void onMapReady(@NonNull GoogleMap map) {
			// Stores the map for all later calls. The my-location layer follows the current
			// location grant, for the same SecurityException reason as above.
			googleMap =map;
			if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
					|| ContextCompat.checkSelfPermission(getActivity(),
					Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
				googleMap.setMyLocationEnabled(true);

			} else {
				googleMap.setMyLocationEnabled(false);
			}
			googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
				@Override
				public void onMapLoaded() {
					// Marker taps are wired only after the map has finished loading.
					googleMap.setOnMarkerClickListener(onMarkerClick);
				}
			});
		}
	};


	private View.OnClickListener maptypeClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			try {
				final LayoutInflater inflater = getActivity().getLayoutInflater();
				final View dialogView = inflater.inflate(R.layout.map_type_popup, null);

				// A focusable popup anchored under the map-type button, moved down by a pixel
				// value derived from the maptypecalloutyposition dimension.
				pwindo = new PopupWindow(dialogView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
				pwindo.setOutsideTouchable(true);
				pwindo.setBackgroundDrawable(new BitmapDrawable());
				pwindo.setTouchInterceptor(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// ACTION_OUTSIDE events are reported as consumed by the interceptor; every
						// other touch passes on to the popup's normal handling.
						if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
							return true;
						}
						return false;
					}
				});

				pwindo.showAsDropDown(iv_map_type, 0, Constant.Companion.getPixels(1, getResources().getDimension(R.dimen.maptypecalloutyposition)));

				final Button btn_hybrid = (Button) dialogView.findViewById(R.id.btn_hybrid);
				final Button btn_satellite = (Button) dialogView.findViewById(R.id.btn_satellite);
				final Button btn_terrain = (Button) dialogView.findViewById(R.id.btn_terrain);
				final Button btn_normal = (Button) dialogView.findViewById(R.id.btn_normal);


				// Highlights the stored choice: the selected button gets the theme background with
				// white text, and the other three get a white background with theme-coloured text.
				if (current_map_type.equalsIgnoreCase("hybrid")) {
					btn_hybrid.setBackgroundColor(getResources().getColor(R.color.apptheme_primary_color));
					btn_satellite.setBackgroundColor(Color.WHITE);
					btn_terrain.setBackgroundColor(Color.WHITE);
					btn_normal.setBackgroundColor(Color.WHITE);

					btn_hybrid.setTextColor(Color.WHITE);
					btn_satellite.setTextColor(getResources().getColor(R.color.apptheme_primary_color));
					btn_terrain.setTextColor(getResources().getColor(R.color.apptheme_primary_color));
					btn_normal.setTextColor(getResources().getColor(R.color.apptheme_primary_color));
				} else if (current_map_type.equalsIgnoreCase("satellite")) {
					btn_hybrid.setBackgroundColor(Color.WHITE);
					btn_satellite.setBackgroundColor(getResources().getColor(R.color.apptheme_primary_color));
					btn_terrain.setBackgroundColor(Color.WHITE);
					btn_normal.setBackgroundColor(Color.WHITE);

					btn_hybrid.setTextColor(getResources().getColor(R.color.apptheme_primary_color));
					btn_satellite.setTextColor(Color.WHITE);
					btn_terrain.setTextColor(getResources().getColor(R.color.apptheme_primary_color));
					btn_normal.setTextColor(getResources().getColor(R.color.apptheme_primary_color));
				} else if (current_map_type.equalsIgnoreCase("terrain")) {
					btn_satellite.setBackgroundColor(Color.WHITE);
					btn_hybrid.setBackgroundColor(Color.WHITE);
					btn_terrain.setBackgroundColor(getResources().getColor(R.color.apptheme_primary_color));
					btn_normal.setBackgroundColor(Color.WHITE);

					btn_hybrid.setTextColor(getResources().getColor(R.color.apptheme_primary_color));
					btn_satellite.setTextColor(getResources().getColor(R.color.apptheme_primary_color));
					btn_terrain.setTextColor(Color.WHITE);
					btn_normal.setTextColor(getResources().getColor(R.color.apptheme_primary_color));
				} else if (current_map_type.equalsIgnoreCase("normal")) {
					btn_hybrid.setBackgroundColor(Color.WHITE);
					btn_satellite.setBackgroundColor(Color.WHITE);
					btn_terrain.setBackgroundColor(Color.WHITE);
					btn_normal.setBackgroundColor(getResources().getColor(R.color.apptheme_primary_color));

					btn_hybrid.setTextColor(getResources().getColor(R.color.apptheme_primary_color));
					btn_satellite.setTextColor(getResources().getColor(R.color.apptheme_primary_color));
					btn_terrain.setTextColor(getResources().getColor(R.color.apptheme_primary_color));
					btn_normal.setTextColor(Color.WHITE);
				}

				btn_hybrid.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						btn_hybrid.setBackgroundColor(getResources().getColor(R.color.apptheme_primary_color));
						btn_satellite.setBackgroundColor(Color.WHITE);
						btn_terrain.setBackgroundColor(Color.WHITE);
						btn_normal.setBackgroundColor(Color.WHITE);

						btn_hybrid.setTextColor(Color.WHITE);
						btn_satellite.setTextColor(getResources().getColor(R.color.apptheme_primary_color));
						btn_terrain.setTextColor(getResources().getColor(R.color.apptheme_primary_color));
						btn_normal.setTextColor(getResources().getColor(R.color.apptheme_primary_color));

						// Each button stores its type so the next popup opens with it highlighted,
						// switches the map type and closes the popup.
						current_map_type = "hybrid";
						googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);

						pwindo.dismiss();
					}
				});
				btn_satellite.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						btn_hybrid.setBackgroundColor(Color.WHITE);
						btn_satellite.setBackgroundColor(getResources().getColor(R.color.apptheme_primary_color));
						btn_terrain.setBackgroundColor(Color.WHITE);
						btn_normal.setBackgroundColor(Color.WHITE);

						btn_hybrid.setTextColor(getResources().getColor(R.color.apptheme_primary_color));
						btn_satellite.setTextColor(Color.WHITE);
						btn_terrain.setTextColor(getResources().getColor(R.color.apptheme_primary_color));
						btn_normal.setTextColor(getResources().getColor(R.color.apptheme_primary_color));

						current_map_type = "satellite";
						googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
						pwindo.dismiss();
					}
				});
				btn_terrain.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						btn_satellite.setBackgroundColor(Color.WHITE);
						btn_hybrid.setBackgroundColor(Color.WHITE);
						btn_terrain.setBackgroundColor(getResources().getColor(R.color.apptheme_primary_color));
						btn_normal.setBackgroundColor(Color.WHITE);

						btn_hybrid.setTextColor(getResources().getColor(R.color.apptheme_primary_color));
						btn_satellite.setTextColor(getResources().getColor(R.color.apptheme_primary_color));
						btn_terrain.setTextColor(Color.WHITE);
						btn_normal.setTextColor(getResources().getColor(R.color.apptheme_primary_color));

						current_map_type = "terrain";
						googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
						pwindo.dismiss();
					}
				});
				btn_normal.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						btn_hybrid.setBackgroundColor(Color.WHITE);
						btn_satellite.setBackgroundColor(Color.WHITE);
						btn_terrain.setBackgroundColor(Color.WHITE);
						btn_normal.setBackgroundColor(getResources().getColor(R.color.apptheme_primary_color));

						btn_hybrid.setTextColor(getResources().getColor(R.color.apptheme_primary_color));
						btn_satellite.setTextColor(getResources().getColor(R.color.apptheme_primary_color));
						btn_terrain.setTextColor(getResources().getColor(R.color.apptheme_primary_color));
						btn_normal.setTextColor(Color.WHITE);

						current_map_type = "normal";
						googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
						pwindo.dismiss();
					}
				});
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
		}
	};
	private GoogleMap.OnMarkerClickListener onMarkerClick = new GoogleMap.OnMarkerClickListener() {
		@Override
		public boolean onMarkerClick(Marker marker) {
			try {
				// Publishes the sorted list globally before opening the detail screen, which
				// receives only an index into it.
				GlobalAccess.getInstance().setArraychargingstations(vectSorted);
				if (marker != null) {

					Intent chargingstations = new Intent(getActivity(), ChargingStationDetailActivity.class);

					// The index comes from the marker id recorded in sortdistancewise. Returning
					// false lets the map also run its default marker behaviour, which centres the
					// camera and shows any info window.
					chargingstations.putExtra("position", extraMarkerInfo.get(marker.getId()));
					startActivity(chargingstations);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return false;
		}
	};

	@Override
	public boolean onQueryTextChange(String searchText) {
		// Typing does not filter anything; a search runs only on submit.
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String queryText) {
		searchziporaddress();
		Constant.Companion.keyboardhide(getActivity());
		// Returning false leaves the SearchView's default submit handling in place.
		return false;
	}

	/**
	 * Validates the query and sends the zip/city search with the account number and language code.
	 * The result arrives in onAPIResponse under the search API name.
	 */
	public void searchziporaddress() {
		try {

			// A null or empty query shows the invalid-zip message instead of sending a request.
			if (sv_search_cityZip.getQuery() == null || sv_search_cityZip.getQuery().toString().equalsIgnoreCase("")) {
				Constant.Companion.showAlert( getActivity(),DBNew.getControlText(getString(R.string.Electric_Vehicle_ChargingStation_ValidZip), languageCode));

			} else {
				InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager
						.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
				// Surrounding spaces are trimmed, so " 12345 " is sent as "12345".
				String zip_cityaddress = sv_search_cityZip.getQuery().toString().trim();


				if (Utils.isNetworkConnected(getActivity())) {
					((BaseActivity) getActivity()).waitProgressDialog();
					electricVehicleManager.getAllSearchChargingStation("GET_ELECTRIC_VEHICLE_SEARCH_CHARGING_STATION",
							sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()),
							sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE()),
							zip_cityaddress);
				} else {
					((BaseActivity) getActivity()).networkAlertMessage(getActivity());
				}

			}
			// Hides the keyboard again through the search box's window token, on both branches
			// above.
			InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(sv_search_cityZip.getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Offers the location settings when no GPS fix exists; the dialog cannot be dismissed by
	 * tapping outside. Cancel instead fetches stations around the latitude and longitude fields,
	 * which are 0,0 if no fix was ever received.
	 */
	public void showSettingsAlert() {
		try {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

			alertDialog.setMessage("GPS is disabled in your device. Would you like to enable it?");


			alertDialog.setCancelable(false);
			alertDialog.setPositiveButton("GPS Settings", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					getActivity().startActivity(intent);
				}
			});
			alertDialog.setNegativeButton(DBNew.getControlText(getString(R.string.Common_Cancel), languageCode), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();

					if (Utils.isNetworkConnected(getActivity())) {
						((BaseActivity) getActivity()).waitProgressDialog();
						electricVehicleManager.getAllChargingStation(
								"GET_ELECTRIC_VEHICLE_CHARGING_STATION",
								sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()),
								Double.toString(latitude), Double.toString(longitude),
								Constant.Companion.getChargingStation_No_Of_Roofs(),
								Constant.Companion.getChargingStation_Radius());
					} else {
						((BaseActivity) getActivity()).networkAlertMessage(getActivity());
					}

				}
			});

			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Distance-sorted station list produced by sortdistancewise; marker indices, the list screen
	 * and the detail screen all refer to it.
	 */
	private ArrayList<PevChargeStationdataset> vectSorted;

	/**
	 * Sorts the given stations with DataFiltering on the "distance" key, merging over the index
	 * range 0 to size, then redraws the map from the sorted result. An empty list returns without
	 * touching the map.
	 */
	public void sortdistancewise(ArrayList<PevChargeStationdataset> StoreLocationData) {

		try {

			DataFiltering<PevChargeStationdataset> vDataFilter = new DataFiltering<PevChargeStationdataset>("distance");
			if (StoreLocationData.size() > 0) {
				// GoogleMap.clear removes every marker and also the position circle, so the circle
				// reappears only on the next location update.
				googleMap.clear();
				vectSorted = vDataFilter.mergesort(StoreLocationData, 0, StoreLocationData.size());
				// Re-enables the list button at full opacity, undoing the dimmed state set when a
				// fetch returns no stations.
				iv_list_display.setEnabled(true);
				iv_list_display.setAlpha(1f);
				for (int i = 0; i < vectSorted.size(); i++) {
					tolattitude = Double.parseDouble(vectSorted.get(i).getLatitude());
					tolongitude = Double.parseDouble(vectSorted.get(i).getLongitude());

					// Each marker icon is a freshly inflated custom_marker layout rendered to a
					// bitmap by createDrawableFromView.
					@SuppressLint("InflateParams") View markerView = getActivity().getLayoutInflater().inflate(R.layout.custom_marker, null);
					// The camera moves to every station in turn, so it ends on the last entry of
					// the sorted list at zoom 10.
					googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(tolattitude, tolongitude), 10));
					marker = googleMap.addMarker(new MarkerOptions()
							.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(getActivity(), markerView)))
							.position(new LatLng(tolattitude, tolongitude)));

					HashMap<String, String> markerInfo = new HashMap<String, String>();
					markerInfo.put("LocationName", vectSorted.get(i).getLocationName());
					markerInfo.put("Address1", vectSorted.get(i).getAddress1());
					markerInfo.put("Address2", vectSorted.get(i).getAddress2());
					markerInfo.put("Rate", vectSorted.get(i).getRate() + vectSorted.get(i).getUOM());
					// The distance is followed by the unit text stored under the DISTANCE_FORMAT
					// preference.
					markerInfo.put("Distance", vectSorted.get(i).getDistance() + sharedpref.loadPreferences("DISTANCE_FORMAT"));
					markerInfo.put("lat", vectSorted.get(i).getLatitude());
					markerInfo.put("long", vectSorted.get(i).getLongitude());
					// Links the new marker's id to its index i in vectSorted, which onMarkerClick
					// passes to the detail screen.
					extraMarkerInfo.put(marker.getId(), i);

				}
			}
		} catch (NumberFormatException e) {
			// A non-numeric coordinate stops the loop at that station; markers already added stay
			// on the map.
			e.printStackTrace();
		}
	}

}
