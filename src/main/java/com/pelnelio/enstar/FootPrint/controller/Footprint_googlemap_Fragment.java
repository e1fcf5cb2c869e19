/*
 * Shows footprint locations as icon markers on a Google map, together with a service-area KML
 * overlay, a topic filter, a city/ZIP search, map-type switching and a current-location circle.
 * getBundle loads the full and filtered footprint and topic lists from the fragment arguments.
 * filteredFootprintData is the one list that addMarkerToMap draws and that marker taps index into
 * through extraMarkerInfo. The filter, refresh and search paths each replace or rebuild that list
 * and then redraw. Search results come back asynchronously from FootPrintManager into
 * onAPIResponse under the FOOTPRINT_SEARCHRESULT tag. The hosting activity is cast to
 * Footprint_Screen throughout for its search icon, list/map toggle and selection callbacks.
 */
package com.pelnelio.enstar.FootPrint.controller;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pelnelio.enstar.FootPrint.model.data.Dropdowntopic_dataset;
import com.pelnelio.enstar.FootPrint.model.data.Footprintdataset;
import com.pelnelio.enstar.FootPrint.model.manager.FootPrintManager;
import com.pelnelio.enstar.FootPrint.model.parser.FootPrintParserWEB;
import com.pelnelio.enstar.FootPrint.model.parser.Footprint_Search_Parser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.application.interfaces.LocationUpdateListener;
import com.pelnelio.enstar.utilities.Constant;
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

import com.google.maps.android.data.kml.KmlLayer;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the API listener for its FootPrintManager, the map's marker-click listener, the search
 * view's query listener, the map-ready callback and the runtime-permission callback, so all of
 * these events arrive at this one instance.
 */
public class Footprint_googlemap_Fragment extends Fragment implements
		OnAPIResponseListener, GoogleMap.OnMarkerClickListener,
		SearchView.OnQueryTextListener, OnMapReadyCallback,
		RuntimeSecurityComplete {
	/**
	 * Log tag passed to SLog for the coordinate and search-result traces.
	 */
	private static final String TAG = "Footprint_googlemap_Fragment";
	/**
	 * Set only by initializeMap from a non-null map; every method that draws or moves the camera
	 * assumes it is already set.
	 */
	private GoogleMap googleMap;
	/**
	 * Last marker added by addMarkerToMap; its id is the key recorded in extraMarkerInfo for the
	 * footprint just drawn.
	 */
	Marker marker;
	public LinearLayout ll_search;
	public SearchView sv_search_cityZip;
	public TextView iv_sort, iv_filter, iv_refresh, iv_map_type;
	TextView iv_currentlocation;
	PopupWindow pwindo;
	 public boolean Islistview = false;
     /**
      * Maps a marker id to the index of its footprint in filteredFootprintData as it was when the
      * marker was drawn; onMarkerClick reads it back, so that list must be redrawn whenever it is
      * replaced.
      */
     HashMap<String, Integer> extraMarkerInfo = new HashMap<String, Integer>();
    boolean selectedlitviewfilter = false;
     TextView tv_editmode;
	SharedprefStorage sharedpref;
	Context applicationContext;
	double latitude;
	double longitude;
	/**
	 * Room-backed helper used here for feature flags (isFeatureShown) and for translated control
	 * text (getControlText); set in initView.
	 */
	ScmDBHelper DBNew = null;
	GlobalAccess globalvariables;
	String languageCode;
	/**
	 * Static, so creating any new instance of this fragment replaces the handler held for all
	 * instances.
	 */
	static Handler handler;
	View view;
	/**
	 * Sends the search request; because this fragment is passed to it as the listener, its
	 * responses come back to onAPIResponse.
	 */
	private FootPrintManager FpManager;

	private SupportMapFragment fragment;
	/**
	 * Location tracker started by setCurrentLocation and stopped in onDestroyView.
	 */
	GPSTracker gps;
	/** The circle drawn around the device position; a new position replaces only this circle. */
	Circle locationCircle;
	int count = 0;
	/**
	 * Every footprint passed in the arguments; refresh and topic filtering rebuild
	 * filteredFootprintData from it.
	 */
	ArrayList<Footprintdataset> allFootprintData = new ArrayList<>();
	/**
	 * Footprints currently drawn on the map, replaced by topic filtering, search results and
	 * refresh; when it is filled from allFootprintData it holds the same objects, not copies.
	 */
	ArrayList<Footprintdataset> filteredFootprintData = new ArrayList<>();
	/**
	 * Master topic list; getBundle puts an "All" entry at index 0 when the first entry is not
	 * already All.
	 */
	ArrayList<Dropdowntopic_dataset> allDataFilteredList = new ArrayList<>();
	/**
	 * Working topic list with the user's current checks; it is sent to the filter screen and used
	 * to build the search's topic ids.
	 */
	ArrayList<Dropdowntopic_dataset> filteredSelectedList = new ArrayList<>();
	/**
	 * Name of the shown map type; within this class it is only ever normal, satellite, terrain or
	 * hybrid, and changeMapType highlights the matching button from it.
	 */
	String current_map_type = "normal";
	ArrayList<String> selectedTopicId = new ArrayList<String>();
	static ProgressDialog dialog;

	@Override
	public boolean onMarkerClick(Marker paramMarker) {
		if (paramMarker != null) {
			try {
				Footprintdataset footprintdataset = filteredFootprintData.get(extraMarkerInfo.get(paramMarker.getId()));
				Footprint_Screen mainscreen = ((Footprint_Screen) getActivity());
				mainscreen.onFootprint_listview_selected(footprintdataset,
						extraMarkerInfo.get(paramMarker.getId()), true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			if (!GlobalAccess.getInstance().footprintDetailFlag) {
				if (!DBNew.isFeatureShown("FootPrint.Search")) {
					((Footprint_Screen) getActivity()).iv_searchicon
							.setVisibility(View.GONE);
				} else {
					((Footprint_Screen) getActivity()).iv_searchicon
							.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Rebuilds the filtered footprints from the topic checks in bundle and redraws them. The work
	 * is posted to the UI thread because it changes views and the map. A null bundle only updates
	 * the search icon and hides the edit-mode label.
	 */
	public void setUIArguments(final Bundle bundle) {
		try {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (!DBNew.isFeatureShown("FootPrint.Search")) {
						((Footprint_Screen) getActivity()).iv_searchicon.setVisibility(View.GONE);
					} else {
						((Footprint_Screen) getActivity()).iv_searchicon.setVisibility(View.VISIBLE);
					}
					tv_editmode.setVisibility(View.GONE);
					if (bundle != null) {
						// The bundle's topic list replaces the working one, so the checks made on
						// the filter screen become the current selection.
						filteredSelectedList = bundle.getParcelableArrayList("filteredSelectedList");
						filteredFootprintData = new ArrayList<>();
						if (filteredFootprintData != null) {
							// For each checked topic, adds every footprint whose location type id
							// matches it ignoring case; for example topics with ids 1 (checked)
							// and 4 (unchecked) keep only type-1 footprints. Two checked topics
							// with the same id add those footprints twice.
							for (int i = 0; i < filteredSelectedList.size(); i++) {
								Dropdowntopic_dataset dropdowntopic_dataset = filteredSelectedList.get(i);
								if (dropdowntopic_dataset.isChecked()) {
									for (int j = 0; j < allFootprintData.size(); j++) {
										Footprintdataset footprintdataset = allFootprintData.get(j);
										if (footprintdataset.getLocationTypeId().equalsIgnoreCase(dropdowntopic_dataset.getLocationTypeId())) {
											filteredFootprintData.add(footprintdataset);
										}

									}
								}
							}
						}
						// The redraw clears the old markers and records new marker indices that
						// point into the rebuilt list.
						addMarkerToMap();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The last two arguments ensure LayoutParams are inflated
		// properly.

		view = inflater.inflate(R.layout.fragment_footprint_googlemap,
				container, false);
		FootPrintParserWEB footPrintParserWEB = new FootPrintParserWEB();
		// The manager gets this fragment as its response listener, so search results arrive in
		// onAPIResponse.
		FpManager = new FootPrintManager(footPrintParserWEB, this);

		try {
			initView();
			getBundle();
			setSearchViewTextLimit();

			((Footprint_Screen) getActivity()).iv_searchicon.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					setFootprintSearch();
				}
			});

			iv_filter.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Footprint_Screen mainscreen = ((Footprint_Screen) getActivity());
					mainscreen.onfootprint_filter_selected(filteredSelectedList,"fromGoogleMap");
				}
			});

			iv_map_type.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					changeMapType();
				}
			});

			// Calls initializeMap with the current field, which does nothing while that field is
			// null; the map itself is delivered through getMapAsync in initView.
			onMapReady(googleMap);

			iv_currentlocation.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// When the permission is already held the check returns true and the location
					// is shown at once; otherwise this fragment, passed as the callback, gets the
					// grant later in _allow, which checks for the same Current_LoCATION request
					// type.
					if (((BaseActivity) getActivity()).checkRuntimePermissions(
							getActivity(), new String[] {Constant.Companion.getPERMISSION_LOCATION()
							}, Footprint_googlemap_Fragment.this, "",
							new PermissionBO(null,
									RuntimeSecurity.PERMISSION_REQ_TYPE.Current_LoCATION))) {
						setCurrentLocation();
					}
				}
			});

			((Footprint_Screen) getActivity()).moveToListOrMap
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Hands all four lists to the activity so that the other view gets the
							// same data and selection.
							Footprint_Screen moveTolist = ((Footprint_Screen) getActivity());
							moveTolist.onFootprint_moveToListOrMap(allFootprintData,
											filteredFootprintData,
											   allDataFilteredList,
											   filteredSelectedList);
						}
					});

			iv_refresh.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					try {

						// Resets the topic selection to new copies of the master entries, so later
						// check changes in the working list act on separate objects.
						if (filteredSelectedList != null
								&& allDataFilteredList != null) {
							filteredSelectedList.clear();
							for (Dropdowntopic_dataset dropdowntopic_dataset : allDataFilteredList) {
								filteredSelectedList.add(new Dropdowntopic_dataset(dropdowntopic_dataset));
							}
						}

						// Restores every footprint, which undoes any topic filter or search
						// result.
						if (filteredFootprintData != null
								&& allFootprintData != null) {
							filteredFootprintData.clear();
							for (Footprintdataset footprintdataset : allFootprintData) {
								filteredFootprintData.add(footprintdataset);
							}
						}


						addMarkerToMap();



						// Closes and empties the search box so that the restored full list is not
						// paired with an old query.
						ll_search.setVisibility(View.GONE);
						sv_search_cityZip.setQuery("", false);
						sv_search_cityZip.clearFocus();


					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			globalvariables.findAlltexts((ViewGroup) view);
			setupSearchView();

		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Theme colour applied to the borders of the four map buttons; it sits in its own try
			// so that a bad colour still lets the view be returned.
			String theemecolor = SharedprefStorage.getInstance(getActivity()).loadThemeColor();
			SCMUtils.changeViewBackgroundGradientStrokeColor(theemecolor, 1,iv_map_type,iv_currentlocation,iv_refresh,iv_filter);
		}catch (Exception e){
			e.printStackTrace();
		}
		return view;
	}


	/**
	 * Looks up the app-wide helpers and the controls, requests the map asynchronously and applies
	 * the feature flags; onMapReady is delivered through getMapAsync.
	 */
	private void initView() {
		globalvariables = (GlobalAccess)getActivity().getApplicationContext();
		sharedpref = SharedprefStorage.getInstance(getActivity());
		DBNew = ScmDBHelper.getInstance(getActivity());

		// The map fragment comes from R.id.map in the child fragment manager; if it is missing,
		// the call below throws and the caller's catch skips the rest of onCreateView's setup.
		SupportMapFragment mapFragment = ((SupportMapFragment) getChildFragmentManager()
				.findFragmentById(R.id.map));

		mapFragment.getMapAsync(this);
		languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
		// tv_editmode belongs to the activity's layout, not to this fragment's view.
		tv_editmode = (TextView)getActivity().findViewById(R.id.tv_editmode);
		iv_currentlocation = (TextView)view.findViewById(R.id.iv_currentlocation);
		iv_refresh = (TextView) view.findViewById(R.id.iv_refresh);
		iv_filter = (TextView) view.findViewById(R.id.iv_filter);
		iv_sort = (TextView) view.findViewById(R.id.iv_sort);
		iv_map_type = (TextView) view.findViewById(R.id.iv_map_type);

		ll_search = (LinearLayout) view.findViewById(R.id.ll_search);
		sv_search_cityZip = (SearchView) view.findViewById(R.id.sv_search_cityZip);

		Constant.Companion.keyboardhide(getActivity());

		((Footprint_Screen) getActivity()).moveToListOrMap.setText(getResources().getString(R.string.scm_T_icon_dark));
		setHideShow();
	}

	/**
	 * Loads the footprint and topic lists from the arguments. An absent filtered list starts as
	 * the full list: footprints share their objects with allFootprintData, while topics become new
	 * objects built by the copy constructor. With no arguments at all, every list stays empty.
	 */
	private void getBundle() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			if (bundle.containsKey("allFootprintData")) {
				allFootprintData = bundle.getParcelableArrayList("allFootprintData");
			}

			if (bundle.containsKey("allDataFilteredList")) {
				allDataFilteredList = bundle.getParcelableArrayList("allDataFilteredList");
				// Inserts a checked "All" topic at index 0 unless the first topic is already named
				// All, ignoring case; for example [A, B] becomes [All, A, B].
				if (allDataFilteredList != null && !allDataFilteredList.get(0).getTopicName().equalsIgnoreCase("All")) {
					Dropdowntopic_dataset dropdowntopic_dataset = new Dropdowntopic_dataset();
					dropdowntopic_dataset.setTopicName("All");
					allDataFilteredList.add(0,dropdowntopic_dataset);
					dropdowntopic_dataset.setChecked(true);
				}
			}

			if (bundle.containsKey("filteredFootprintData")) {
				filteredFootprintData = bundle.getParcelableArrayList("filteredFootprintData");
			} else {
				for (Footprintdataset footprintdataset : allFootprintData) {
					filteredFootprintData.add(footprintdataset);
				}
			}

			if (bundle.containsKey("filteredSelectedList")) {
				filteredSelectedList = bundle.getParcelableArrayList("filteredSelectedList");
			} else {
				for (Dropdowntopic_dataset dropdowntopic_dataset : allDataFilteredList) {
					filteredSelectedList.add(new Dropdowntopic_dataset(dropdowntopic_dataset));
				}
			}
		}
	}
	
	/**
	 * Hides the current-location, filter and refresh buttons whose feature flags are off and never
	 * shows them again; the activity's search icon is set both ways.
	 */
	private void setHideShow() {
		if (!DBNew.isFeatureShown("FootPrint.CurrentLocation")) {
			iv_currentlocation.setVisibility(View.GONE);
		}
		if (!DBNew.isFeatureShown("FootPrint.Type")) {
			iv_filter.setVisibility(View.GONE);
		}
		if (!DBNew.isFeatureShown("FootPrint.Refresh")) {
			iv_refresh.setVisibility(View.GONE);
		}
		// In every check in this class, a true result from isFeatureShown shows the control and
		// false hides it.
		if (DBNew.isFeatureShown("FootPrint.Search")) {
			((Footprint_Screen) getActivity()).iv_searchicon.setVisibility(View.VISIBLE);
		}else{
			((Footprint_Screen) getActivity()).iv_searchicon.setVisibility(View.GONE);
		}
	}

	/**
	 * Toggles the search bar. When it is hidden, this shows it, opens the keyboard and focuses the
	 * query field. When it is shown, this hides it and empties the query without submitting.
	 */
	private void setFootprintSearch() {
		if (ll_search.isShown() == false) {
			try {
				Constant.Companion.keyboardshow(getActivity());
				ll_search.setVisibility(View.VISIBLE);
				sv_search_cityZip.requestFocus();
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);


				int marginTop = Constant.Companion
						.getPixels(1,getResources()
								.getDimension(R.dimen.footprint_listview_top_margin));
				params.setMargins(0, marginTop, 0, 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				ll_search.setVisibility(View.GONE);
				sv_search_cityZip.setQuery("", false);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				params.setMargins(0, 0, 0, 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	   /**
	    * Keeps the search field expanded, sends queries to this fragment's query listener methods,
	    * adds a submit button and sets a translated hint; clearFocus leaves the field unfocused at
	    * the start.
	    */
	   private void setupSearchView() {
		try {
			sv_search_cityZip.setIconifiedByDefault(false);
			
			sv_search_cityZip.setOnQueryTextListener(this);
			sv_search_cityZip.setSubmitButtonEnabled(true);
			sv_search_cityZip.setQueryHint(DBNew.getControlText(
					getString(R.string.Footprint_SearchZipCity), languageCode));
			sv_search_cityZip.clearFocus();

		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			try {
				if (!DBNew.isFeatureShown("FootPrint.Search")) {
					((Footprint_Screen) getActivity()).iv_searchicon.setVisibility(View.GONE);
				}else{
					((Footprint_Screen) getActivity()).iv_searchicon.setVisibility(View.VISIBLE);
				}

				tv_editmode.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}


	/**
	 * Adds a SupportMapFragment with zoom controls off into R.id.map, creating it only while
	 * fragment is null, so repeated calls add at most one. Without the Google Maps app installed,
	 * it only shows a toast.
	 */
	private void addGoogleMap() {
		FragmentManager fm = getChildFragmentManager();

		try {
			boolean status = isGoogleMapsInstalled();

			if (status) {

				if (fragment == null) {
					GoogleMapOptions options = new GoogleMapOptions();
					options.zoomControlsEnabled(false);
					fragment = SupportMapFragment.newInstance(options);
					fm.beginTransaction().add(R.id.map, fragment).commit();
				}
			} else {
				Toast.makeText(getActivity(), "Please install google map",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Detects the Maps app by asking PackageManager for its package; NameNotFoundException means
	 * the app is not installed.
	 */
	public boolean isGoogleMapsInstalled() {
		try {
			getActivity().getPackageManager().getApplicationInfo(
					"com.google.android.apps.maps", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		initializeMap(googleMap);
	}

	/**
	 * Stores the ready map, sets up the my-location layer and marker taps, then draws the markers;
	 * a null map leaves everything unchanged.
	 */
	private void initializeMap(GoogleMap googleMap) {
		if (googleMap != null) {
			try {
				this.googleMap = googleMap;

				// Either fine or coarse location permission is enough to turn on the map's
				// my-location layer.
				if (ContextCompat.checkSelfPermission(getActivity(),
						Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
						|| ContextCompat
								.checkSelfPermission(getActivity(),
                                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					this.googleMap.setMyLocationEnabled(true);
				} else {
					this.googleMap.setMyLocationEnabled(false);
				}

				// The map's own locate button is turned off; iv_currentlocation and
				// setCurrentLocation take its place.
				this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
				this.googleMap.setOnMarkerClickListener(this);
                
                
                addMarkerToMap();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Redraws everything from filteredFootprintData. It clears the map, which also removes the
	 * current-location circle, and re-adds the service-area overlay. It then adds one icon marker
	 * per footprint, records each marker's index in extraMarkerInfo and finally moves the camera.
	 */
	private void addMarkerToMap() {
		try {
			googleMap.clear();
			// service area overlay loaded from a raw resource
			KmlLayer servicearea = new KmlLayer(googleMap, R.raw.servicearea,getActivity());
			// Removal and adding each sit in their own try, so a failure in the overlay does not
			// stop the markers from being drawn.
			try {
				servicearea.removeLayerFromMap();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				servicearea.addLayerToMap();
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (filteredFootprintData != null) {
				for (int i = 0; i < filteredFootprintData.size(); i++) {
					double lati = 0.0, longi = 0.0;
					Footprintdataset footprintdataset = filteredFootprintData.get(i);
					// An empty coordinate string becomes 0.0. A string that does not parse throws
					// into the outer catch, which ends the loop with the markers drawn so far and
					// skips moveCamera.
					if (!footprintdataset.getLatitude().equalsIgnoreCase(""))
						lati = Double.parseDouble(footprintdataset.getLatitude());
					if (!footprintdataset.getLongitude().equalsIgnoreCase(""))
						longi = Double.parseDouble(footprintdataset.getLongitude());

					String locationtypeid = footprintdataset.getLocationTypeId();
					// Each location type id, compared as a string ignoring case, picks its own
					// drawable.
					if (locationtypeid.equalsIgnoreCase("5")) {
						marker = googleMap.addMarker(new MarkerOptions()
								.icon(BitmapDescriptorFactory
										.fromResource(R.drawable.groceries_green))
								.position(new LatLng(lati, longi)));


					} else if (locationtypeid.equalsIgnoreCase("3")) {
						marker = googleMap.addMarker(new MarkerOptions()
								.icon(BitmapDescriptorFactory
										.fromResource(R.drawable.pev_green))
								.position(new LatLng(lati, longi)));

					} else if (locationtypeid.equalsIgnoreCase("4")) {
						marker = googleMap.addMarker(new MarkerOptions()
								.icon(BitmapDescriptorFactory
										.fromResource(R.drawable.retail_green))
								.position(new LatLng(lati, longi)));

					} else if (locationtypeid.equalsIgnoreCase("2")) {
						marker = googleMap.addMarker(new MarkerOptions()
								.icon(BitmapDescriptorFactory
										.fromResource(R.drawable.entertainment_green))
								.position(new LatLng(lati, longi)));

					} else if (locationtypeid.equalsIgnoreCase("1")) {
						marker = googleMap.addMarker(new MarkerOptions()
								.icon(BitmapDescriptorFactory
										.fromResource(R.drawable.dining_green))
								.position(new LatLng(lati, longi)));

					}else if (locationtypeid.equalsIgnoreCase("7")) {
						marker = googleMap.addMarker(new MarkerOptions()
								.icon(BitmapDescriptorFactory
										.fromResource(R.drawable.appliances_drop_off))
								.position(new LatLng(lati, longi)));

					}else if (locationtypeid.equalsIgnoreCase("6")) {
						marker = googleMap.addMarker(new MarkerOptions()
								.icon(BitmapDescriptorFactory
										.fromResource(R.drawable.drop_off_location))
								.position(new LatLng(lati, longi)));

					}
					// The index i points into filteredFootprintData as it is now; onMarkerClick
					// relies on that list staying the same until the next redraw.
					extraMarkerInfo.put(marker.getId(), i);
				}

				try {
					moveCamera();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Centres the camera on the filtered footprints. Two or more use the centre of their bounds at
	 * zoom 9; for example points (10, 20) and (12, 24) give a centre of (11, 22). One footprint is
	 * shown at zoom 12, and none leaves the camera where it is. An empty coordinate throws here,
	 * and the catch leaves the camera unmoved.
	 */
	private void moveCamera() {

		try {
			if (filteredFootprintData != null && filteredFootprintData.size() > 1) {

				LatLngBounds.Builder builder = new LatLngBounds.Builder();
				for (int i = 0; i < filteredFootprintData.size(); i++) {
					Footprintdataset footprintdataset = filteredFootprintData.get(i);

					double lati = Double.parseDouble(footprintdataset.getLatitude());
					double longi = Double.parseDouble(footprintdataset.getLongitude());
					builder.include(new LatLng(lati, longi));
					SLog.d(TAG, "lati :" + lati + "!! longi +" + longi);

				}
                LatLngBounds bounds = builder.build();
                // Only the centre of the bounds is used, with a fixed zoom, so widely spread
                // points can fall outside the visible area.
                this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 9.0f));

			} else if (filteredFootprintData != null && filteredFootprintData.size() == 1) {
				double lati = Double.parseDouble(filteredFootprintData.get(0)
						.getLatitude());
				double longi = Double.parseDouble(filteredFootprintData.get(0)
						.getLongitude());

                SLog.d(TAG, "lati :" + lati
                        + "!! longi +" + longi);

                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lati,
                        longi), 12.0f));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

   /**
    * Starts the GPS tracker and centres the map on the device. The listener sends each later fix
    * to setCurrentLocation(lat, lng), which replaces the circle. With no location available, the
    * map falls back to the coordinates saved in preferences at zoom 12, or to 0,0 if either is
    * empty, and the user is asked to turn on GPS.
    */
   private void setCurrentLocation(){
	   try{
		   gps = GPSTracker.getGoogleApiClientInstance(getActivity(), new LocationUpdateListener() {
			   @Override
			   public void updateLocation(Double lat, Double longi) {
				   setCurrentLocation(lat, longi);
			   }
		   });
		   gps.connect();
			sv_search_cityZip.setQuery("", false);
			 
			   if (gps.canGetLocation()) {
				setCurrentLocation(gps.getLatitude(), gps.getLongitude());
			} else {
				String userlattitude = sharedpref.loadPreferences(Constant.Companion.getLattitude());
				String userlongitude = sharedpref.loadPreferences(Constant.Companion.getLongitude());
				double locdoublelatitude  = 0.0,locdoublelongitude  = 0.0;
				if(!userlattitude.isEmpty() && !userlongitude.isEmpty()){
					locdoublelatitude   =	Double.parseDouble(userlattitude);
					locdoublelongitude   =	Double.parseDouble(userlongitude);
				}
				googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(locdoublelatitude,
						locdoublelongitude), 12.0f));
                showSettingsAlert();
			   }
	    
	} catch (Exception e) {
		e.printStackTrace();
	}
	
}
	 /**
	  * Stores the position, moves the camera there at zoom 10 and draws a circle with a radius of
	  * 1000 metres, a red 2-pixel outline and a translucent red fill.
	  */
	 private void setCurrentLocation(Double lat, Double lng) {
		latitude = lat;  
		longitude = lng;
		// Only the last circle is tracked, so removing it here keeps at most one circle on the map
		// from this path.
		if (locationCircle != null) {
			locationCircle.remove();
		}

		if (ContextCompat.checkSelfPermission(getActivity(),
				Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
				|| ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
			googleMap.setMyLocationEnabled(true);
		else
			googleMap.setMyLocationEnabled(true);

        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude,
                longitude), 10f));

        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(new LatLng(latitude, longitude));
        circleOptions.radius(1000);
        circleOptions.strokeColor(Color.RED);
        circleOptions.fillColor(0x55FF0000);
        circleOptions.strokeWidth(2);
        locationCircle = googleMap.addCircle(circleOptions);
    }

	@Override
	public void onAPIParsingException(JSONException excep, String tag) {
		SCMProgressDialog.hideProgressDialog();
	}

	@Override
	public void onAPIResponse(AppData data, String requestTag)
			throws JSONException {
		if (data != null && requestTag != null && data.isSucceeded()) {
			// The progress dialog is hidden here on success. The else branch hides it too and
			// also dismisses the activity's wait dialog.
			SCMProgressDialog.hideProgressDialog();

			if (requestTag.equals("FOOTPRINT_SEARCHRESULT")) {
				String str = (String) data.getData();
				// An empty or literal "null" body shows the no-footprint alert instead of being
				// parsed.
				if (!str.equalsIgnoreCase(null) && !str.equalsIgnoreCase("")
						&& !str.equalsIgnoreCase("null")) {
					
					try {
						SLog.d(TAG, "footprint search result : " + str);
						JSONObject json = new JSONObject(str);
						// A body with a Status field is a status reply, not data: Status "0" shows
						// its Message in an OK dialog, and any other status does nothing.
						if (json.has("Status")) {
							String Status = json.optString("Status");
							 String message=json.optString("Message");
							if(Status.equalsIgnoreCase("0")){
								AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
								alertDialogBuilder.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode));

								alertDialogBuilder.setMessage(message).setCancelable(false)
								  .setPositiveButton(DBNew.getControlText(getString(R.string.Common_OK), languageCode),new DialogInterface.OnClickListener() {
								    public void onClick(DialogInterface dialog,int id) {
								    	Constant.Companion.keyboardhide(getActivity());
										dialog.dismiss();
								    }

								  });
								AlertDialog alertDialog = alertDialogBuilder.create();
								alertDialog.show();
							}
						}else {
							// Otherwise the body is a footprint list, which replaces
							// filteredFootprintData and is redrawn, refreshing the marker indices.
							// The topic checks and allFootprintData stay as they were, so refresh
							// can go back to the full list.
							Footprint_Search_Parser filterlist_parser = new Footprint_Search_Parser(
									getActivity());
							filterlist_parser.setParserObjIntoObj(str);
							filteredFootprintData = filterlist_parser.fetchfootprintdetailList();
							if (view != null) {
                                Constant.Companion.keyboardhide(getActivity());
                                sv_search_cityZip.clearFocus();
                            }
							addMarkerToMap();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					Utils.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode),
							DBNew.getControlText(
									getString(R.string.Footprint_NoFootprintMapFound),
									languageCode),1,
							DBNew.getControlText(
									getString(R.string.Common_Close),
									languageCode),"");
				}

                // Hides the keyboard after each handled search response, whether results were
                // found or not.
                Constant.Companion.keyboardhide(getActivity());
			}

		} else {
			SCMProgressDialog.hideProgressDialog();
			((BaseActivity) getActivity()).dismissWaitDialog();
			if (data != null) {
				Utils.showAlert(getActivity(), data.getErrorMessage());
			}
		}

	}

	@Override
	public void onInternalServerError(String error, String url) {
		SCMProgressDialog.hideProgressDialog();
		((BaseActivity) getActivity()).dismissWaitDialog();
		if (error
				.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
			((BaseActivity) getActivity())
					.networkAlertMessage(getActivity());
		} else {
			Utils.showAlert(getActivity(), error);
		}

	}

	@Override
	public void onRequestFormatException(String error, String url) {

	}

	@Override
	public boolean onQueryTextChange(String newText) {

		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		if (sv_search_cityZip.toString() != null && !sv_search_cityZip.toString().equalsIgnoreCase(""))
		{
			SCMProgressDialog.showProgressDialog(getActivity());
			// Topic ids come from filteredSelectedList, so the request carries the topics
			// currently checked in the filter.
			ArrayList<Integer> filternums = ((Footprint_Screen) getActivity()).getFilteredListSelectedId(filteredSelectedList);
			FpManager.searchMyFootPrint("FOOTPRINT_SEARCHRESULT",
					sharedpref.loadPreferences(Constant.Companion.getUSERID()),
					sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()),
					50,
					50,
					sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE()),
					filternums, sv_search_cityZip.getQuery().toString());

		}
		else
		{
			Utils.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode),
					DBNew.getControlText(getString(R.string.Footprint_ValidCityNameZip), languageCode),1,
					DBNew.getControlText(getString(R.string.Common_OK),languageCode), "");
		}

        Constant.Companion.keyboardhide(getActivity());
		return false;
	}

	/**
	 * Opens a popup below iv_map_type with four map-type buttons. The button matching
	 * current_map_type gets the theme colour as background with white text, and the others the
	 * reverse. A tap sets the map type, stores it in current_map_type and closes the popup, so the
	 * next popup highlights the new choice.
	 */
	private void changeMapType() {
		LayoutInflater inflator = getActivity()
				.getLayoutInflater();
		View popupView = inflator.inflate(R.layout.map_type_popup, null);

		View line1 = popupView.findViewById(R.id.line1);
		View line2 = popupView.findViewById(R.id.line2);
		View line3 = popupView.findViewById(R.id.line3);
		String colo = sharedpref.loadThemeColor();
		SCMUtils.setViewBackgroundByGivenColor(colo, line1,line2,line3);
		pwindo = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		
		pwindo.setOutsideTouchable(true);
		pwindo.setBackgroundDrawable(new BitmapDrawable());
		pwindo.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// Returning true for ACTION_OUTSIDE consumes outside touches in the interceptor,
				// before the popup's own handling sees them.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					return true;
				}
				return false;
			}
		});

		Resources resources = getResources();
		// Vertical offset of the popup below iv_map_type, taken from the maptypecalloutyposition
		// dimension.
		int fromY = Constant.Companion.getPixels(1,(resources
				.getDimension(R.dimen.maptypecalloutyposition)));
		pwindo.showAsDropDown(iv_map_type, 0, fromY);

		final Button btn_hybrid = (Button) popupView
				.findViewById(R.id.btn_hybrid);
		final Button btn_satellite = (Button) popupView
				.findViewById(R.id.btn_satellite);
		final Button btn_terrain = (Button) popupView
				.findViewById(R.id.btn_terrain);
		final Button btn_normal = (Button) popupView
				.findViewById(R.id.btn_normal);

		if (current_map_type.equalsIgnoreCase("hybrid")) {
			btn_hybrid.setBackgroundColor(Color.parseColor(sharedpref.loadThemeColor()));
			btn_satellite.setBackgroundColor(Color.WHITE);
			btn_terrain.setBackgroundColor(Color.WHITE);
			btn_normal.setBackgroundColor(Color.WHITE);

			btn_hybrid.setTextColor(Color.WHITE);
			btn_satellite.setTextColor(Color.parseColor(sharedpref.loadThemeColor()));
			btn_terrain.setTextColor(Color.parseColor(sharedpref.loadThemeColor()));
			btn_normal.setTextColor(Color.parseColor(sharedpref.loadThemeColor()));

		} else if (current_map_type.equalsIgnoreCase("satellite")) {
			btn_hybrid.setBackgroundColor(Color.WHITE);
			btn_satellite.setBackgroundColor(Color.parseColor(sharedpref.loadThemeColor()));
			btn_terrain.setBackgroundColor(Color.WHITE);
			btn_normal.setBackgroundColor(Color.WHITE);

			btn_hybrid.setTextColor(Color.parseColor(sharedpref.loadThemeColor()));
			btn_satellite.setTextColor(Color.WHITE);
			btn_terrain.setTextColor(Color.parseColor(sharedpref.loadThemeColor()));
			btn_normal.setTextColor(Color.parseColor(sharedpref.loadThemeColor()));

		} else if (current_map_type.equalsIgnoreCase("terrain")) {
			btn_satellite.setBackgroundColor(Color.WHITE);
			btn_hybrid.setBackgroundColor(Color.WHITE);
			btn_terrain.setBackgroundColor(Color.parseColor(sharedpref.loadThemeColor()));
			btn_normal.setBackgroundColor(Color.WHITE);

			btn_hybrid.setTextColor(Color.parseColor(sharedpref.loadThemeColor()));
			btn_satellite.setTextColor(Color.parseColor(sharedpref.loadThemeColor()));
			btn_terrain.setTextColor(Color.WHITE);
			btn_normal.setTextColor(Color.parseColor(sharedpref.loadThemeColor()));

		} else if (current_map_type.equalsIgnoreCase("normal")) {
			btn_hybrid.setBackgroundColor(Color.WHITE);
			btn_satellite.setBackgroundColor(Color.WHITE);
			btn_terrain.setBackgroundColor(Color.WHITE);
			btn_normal.setBackgroundColor(Color.parseColor(sharedpref.loadThemeColor()));

			btn_hybrid.setTextColor(Color.parseColor(sharedpref.loadThemeColor()));
			btn_satellite.setTextColor(Color.parseColor(sharedpref.loadThemeColor()));
			btn_terrain.setTextColor(Color.parseColor(sharedpref.loadThemeColor()));
			btn_normal.setTextColor(Color.WHITE);

		}

		btn_hybrid.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					btn_hybrid.setBackgroundColor(Color.parseColor(sharedpref.loadThemeColor()));
					btn_satellite.setBackgroundColor(Color.WHITE);
					btn_terrain.setBackgroundColor(Color.WHITE);
					btn_normal.setBackgroundColor(Color.WHITE);
					
					btn_hybrid.setTextColor(Color.WHITE);
					btn_satellite.setTextColor(Color.parseColor(sharedpref.loadThemeColor()));
					btn_terrain.setTextColor(Color.parseColor(sharedpref.loadThemeColor()));
					btn_normal.setTextColor(Color.parseColor(sharedpref.loadThemeColor()));
					
					current_map_type = "hybrid";

					googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
					pwindo.dismiss();
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				}
			}
		});
		btn_satellite.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					btn_hybrid.setBackgroundColor(Color.WHITE);
					btn_satellite.setBackgroundColor(Color.parseColor(sharedpref.loadThemeColor()));
					btn_terrain.setBackgroundColor(Color.WHITE);
					btn_normal.setBackgroundColor(Color.WHITE);

					btn_hybrid.setTextColor(Color.parseColor(sharedpref.loadThemeColor()));
					btn_satellite.setTextColor(Color.WHITE);
					btn_terrain.setTextColor(Color.parseColor(sharedpref.loadThemeColor()));
					btn_normal.setTextColor(Color.parseColor(sharedpref.loadThemeColor()));

					current_map_type = "satellite";
					googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
					pwindo.dismiss();
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				}

			}
		});
		btn_terrain.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					btn_satellite.setBackgroundColor(Color.WHITE);
					btn_hybrid.setBackgroundColor(Color.WHITE);
					btn_terrain.setBackgroundColor(Color.parseColor(sharedpref.loadThemeColor()));
					btn_normal.setBackgroundColor(Color.WHITE);

					btn_hybrid.setTextColor(Color.parseColor(sharedpref.loadThemeColor()));
					btn_satellite.setTextColor(Color.parseColor(sharedpref.loadThemeColor()));
					btn_terrain.setTextColor(Color.WHITE);
					btn_normal.setTextColor(Color.parseColor(sharedpref.loadThemeColor()));


					current_map_type = "terrain";
					googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);

					pwindo.dismiss();
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				}

			}
		});

		btn_normal.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					btn_hybrid.setBackgroundColor(Color.WHITE);
					btn_satellite.setBackgroundColor(Color.WHITE);
					btn_terrain.setBackgroundColor(Color.WHITE);
					btn_normal.setBackgroundColor(Color.parseColor(sharedpref.loadThemeColor()));
					
					btn_hybrid.setTextColor(Color.parseColor(sharedpref.loadThemeColor()));
					btn_satellite.setTextColor(Color.parseColor(sharedpref.loadThemeColor()));
					btn_terrain.setTextColor(Color.parseColor(sharedpref.loadThemeColor()));
					btn_normal.setTextColor(Color.WHITE);
					
					
					current_map_type = "normal";

					googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
					pwindo.dismiss();
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				}

			}
		});

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops the tracker that current location started, so no later fix reaches a screen that
		// is gone.
		if (gps != null) {
			gps.onPause();
			gps = null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler();
	}


	/**
	 * Asks the user to turn on location; the positive button opens the system location settings,
	 * and setCancelable(false) means only a button can close the dialog.
	 */
	public void showSettingsAlert() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
		alertDialog.setMessage("GPS is disabled in your device. Would you like to enable it?");
		alertDialog.setCancelable(false);
		alertDialog.setPositiveButton("GPS Setting", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				getActivity().startActivity(intent);
			}
		});
		alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int id) {
				dialog.cancel();
			}
		});
		alertDialog.show();
	}

	/**
	 * Limits the query to 35 characters by finding the SearchView's inner text field through the
	 * framework id android:id/search_src_text; if that field is not found, the call throws and the
	 * catch leaves the input unlimited.
	 */
	private void setSearchViewTextLimit() {
		try {
			int searchSrcTextId = sv_search_cityZip.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
			TextView searchEditText = (TextView) sv_search_cityZip.findViewById(searchSrcTextId);
			searchEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(35)});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void _allow(PermissionBO permissionBO) {
		if (permissionBO != null
				&& permissionBO.getType() == RuntimeSecurity.PERMISSION_REQ_TYPE.Current_LoCATION) {
			setCurrentLocation();
		}
	}


	/**
	 * A denied or cancelled request leaves the map unchanged.
	 */
	@Override
	public void _deny(PermissionBO permissionBO) {
	}

	@Override
	public void _cancel(PermissionBO permissionBO) {
	}
	/**
	 * Hides the search bar and the keyboard without clearing the query.
	 */
	private void hideSearchLayout() {
		try {
			ll_search.setVisibility(View.GONE);
			Constant.Companion.keyboardhide(getActivity());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
