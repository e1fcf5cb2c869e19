/*
 * Obtains a device location through the Google Play services fused location client and hands one
 * fix to a registered listener, using a single shared instance. getGoogleApiClientInstance stores
 * the caller's context and listener in static fields and creates the tracker once; construction
 * builds the API client, a high-accuracy location request and a settings request. connect() then
 * connects the client, or, when it is already connected, calls onConnected directly, which clears
 * earlier updates and runs Loc_Update. Loc_Update checks the device settings and either starts
 * updates or shows the system settings dialog through a BaseActivity. The first fix is passed to
 * the listener, which is then cleared; getLatitude and getLongitude fall back to the last known
 * location, stored preferences and defaults, and onCancelled or onPause disconnect and drop the
 * shared instance.
 */
package com.pelnelio.enstar.utilities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.interfaces.LocationUpdateListener;
import com.pelnelio.kotlin.BaseActivity;

public class GPSTracker implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        OnGpsPopupEnableorDisableListener {


    private static final String  TAG = "GPSTracker";
    /**
     * Updates are requested every 10 s and never faster than 10000 / 2 = 5000 ms.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS =
            UPDATE_INTERVAL_IN_MILLISECONDS / 2;
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;
    private static GPSTracker gpsTracker;
    // flag for GPS status
    boolean isGPSEnabled = false;
    // flag for network status
    boolean isNetworkEnabled = false;
    boolean canGetLocation = false;

    Location location; // location
    double latitude; // latitude
    double longitude; // longitude
    @SuppressLint("StaticFieldLeak")
    private static GoogleApiClient googleApiClient;

    // The minimum distance to change Updates in meters
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10; // 10 meters

    // The minimum time between updates in milliseconds
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1; // 1 minute
    @SuppressLint("StaticFieldLeak")
    private static LocationUpdateListener locationUpdateListenerObj;

    // Declaring a Location Manager
    protected LocationManager locationManager;
    @SuppressLint("StaticFieldLeak")
    private static LocationRequest locationRequest;
    @SuppressLint("StaticFieldLeak")
    private static LocationManager manager;
    private LocationSettingsRequest mLocationSettingsRequest;

    /**
     * Constructor for initialization
     *
     * @param context of class
     */
    private GPSTracker(Context context) {
        // mContext must already hold the caller's context, as getGoogleApiClientInstance ensures,
        // because buildGoogleApiClient reads that static field rather than the parameter.
        getLocation();
    }

    private Location mLocation;

    private FusedLocationProviderClient
            mFusedLocationClient;
    /**
     * Registered by Loc_Update; after handing a fix to a waiting listener it unregisters itself,
     * so no further fixes arrive until Loc_Update runs again.
     */
    LocationCallback locationcallback=new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
                for (Location location : locationResult.getLocations()) {
                    SLog.e(TAG,"Fused Client Location got");
                    mLocation = location;
                    if (location != null) {
                        mLocation = location;
                    }
                    SLog.e(TAG, "get Updated Location" + location.getLatitude() + "  " + location.getLongitude());
                    if (mContext != null && locationUpdateListenerObj != null) {
                        locationUpdateListenerObj.updateLocation(location.getLatitude(), location.getLongitude());
                        // Clearing the listener and removing updates makes delivery happen once
                        // per getGoogleApiClientInstance call.
                        locationUpdateListenerObj = null;
                        mFusedLocationClient.removeLocationUpdates(this);
                    }
                    // Only the first location of each result batch is used and kept in mLocation.
                    break;
                }
            }
    };

    /**
     * Context and listener are replaced even when the tracker exists, so the most recent caller
     * receives the next fix; a new tracker is built only on the first call or after
     * onCancelled/onPause set gpsTracker to null.
     */
    public static GPSTracker getGoogleApiClientInstance(Context context,
                                                        LocationUpdateListener locationUpdateListenerObjPara) {
        mContext = context;
        locationUpdateListenerObj = locationUpdateListenerObjPara;

        if (gpsTracker == null) {
            gpsTracker = new GPSTracker(GlobalAccess.getInstance().getApplicationContext());
        }
        return gpsTracker;
    }

    private GoogleApiClient getLocation() {
        // An exception in any step is printed and swallowed, leaving the later steps unrun; the
        // constructor ignores the returned client.
        try {

            SLog.e(TAG, "googleApiClient  created  " + googleApiClient);
            buildGoogleApiClient();
            createLocationRequest();
            buildLocationSettingsRequest();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return googleApiClient;
    }

    private synchronized void buildGoogleApiClient() {
        Log.i(TAG, "Building GoogleApiClient");
        // With a BaseActivity the client's connection follows that activity's lifecycle through
        // enableAutoManage; otherwise it is connected and disconnected only by the calls in this
        // class.
        if (mContext instanceof BaseActivity) {
            googleApiClient = new GoogleApiClient.Builder(GlobalAccess.getInstance().getApplicationContext()).enableAutoManage((BaseActivity) mContext, this).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
        } else {
            googleApiClient = new GoogleApiClient.Builder(GlobalAccess.getInstance().getApplicationContext()).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
        }
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(mContext);
    }

    private void createLocationRequest() {
        locationRequest = new LocationRequest();
        // Sets the desired interval for active location updates. This interval is
        // inexact. You may not receive updates at all if no location sources are available, or
        // you may receive them slower than requested. You may also receive updates faster than
        // requested if other applications are requesting location at a faster interval.
        locationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);

        // Sets the fastest rate for active location updates. This interval is exact, and your
        // application will never receive updates faster than this value.
        locationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);

        // High accuracy allows GPS to be used, which the settings check in Loc_Update also
        // verifies.
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        // Loc_Update builds its own settings request from the same locationRequest instead of
        // reading this one.
        mLocationSettingsRequest = builder.build();
    }

    /**
     * Registers this tracker for the GPS popup callbacks (onAllow, onCancelled, onPause) when the
     * context is a BaseActivity. A client that is already connected is not reconnected; its
     * updates are requested again instead.
     */
    public void connect() {
        if (mContext instanceof BaseActivity)
        ((BaseActivity) mContext).setGpspopUpListener(this);
        SLog.e(TAG, "connected" + googleApiClient.isConnected());
        // An already connected client gets no new onConnected callback, so it is invoked directly
        // to restart the settings check and updates.
        if (googleApiClient != null) {
            if (!googleApiClient.isConnected()) {
                googleApiClient.connect();
            } else {
                onConnected(null);
            }
        }
    }

    /**
     * Function to get latitude
     */
    public double getLatitude() {
        // The last-location result is used only if that task has already succeeded.
        if (mLocation == null) {
            // Fallback order is: stored fix, a last-location task that has already finished, the
            // saved preference string, then the default; a task still pending gives nothing, since
            // this call does not wait.
            if ((ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                Task<Location> lastLocationTask = mFusedLocationClient.getLastLocation();
                if (lastLocationTask.isSuccessful()) mLocation = lastLocationTask.getResult();
            }
        }

        if (mLocation == null) {
            // A saved value is parsed and returned at once without filling mLocation; for example,
            // with no fix and a stored "12.5" the result is 12.5, and a non-numeric string makes
            // Double.parseDouble throw NumberFormatException.
            if (!SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLattitude()).isEmpty()) {
                latitude = Double.parseDouble(SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLattitude()));
                return latitude;
            }
        }

        // A latitude of exactly 0 is treated as missing, so the default latitude is returned
        // instead.
        if (mLocation != null && mLocation.getLatitude() != 0) {
            latitude = mLocation.getLatitude();
        } else {
            latitude = Constant.Companion.getDEFAULT_LATITUDE();
        }

        // return latitude
        return latitude;
    }

    /**
     * Function to get longitude
     */
    public double getLongitude() {
        // Mirrors getLatitude with the longitude key and default; the two getters run separately,
        // so one pair of coordinates can come from different sources.
        if (mLocation == null) {
            if ((ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                Task<Location> lastLocationTask = mFusedLocationClient.getLastLocation();
                if (lastLocationTask.isSuccessful()) mLocation = lastLocationTask.getResult();
            }
        }
        if (mLocation == null) {
            if (!SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLongitude()).isEmpty()) {
                longitude = Double.parseDouble(SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLongitude()));
                return longitude;
            }
        }
        if (mLocation != null && mLocation.getLongitude() != 0) {
            longitude = mLocation.getLongitude();
        } else {
            longitude = Constant.Companion.getDEFAULT_LONGITUDE();
        }
        // return longitude
        return longitude;
    }

    /**
     * Function to check whether a location is known
     *
     * @return boolean
     */
    public boolean canGetLocation() {
        // Becomes true once any fix is stored and false again after onCancelled or onPause clear
        // it.
        return this.mLocation != null;
    }

    public void showSettingsAlert() {

    }

    @Override
    public void onConnected(Bundle bundle) {
        SLog.e(TAG, "Location tracker connected" + mLocation);

        // Removing the callback first stops it from being registered twice when connect runs again
        // on a live client.
        if (mFusedLocationClient != null)
            mFusedLocationClient.removeLocationUpdates(locationcallback);
        Loc_Update();
    }

    @Override
    public void onConnectionSuspended(int i) {
        SLog.e(TAG, "Location tracker suspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        SLog.e(TAG, "Location tracker failed");
    }

    @Override
    public void onAllow() {
        SLog.e(TAG, "Allowed the GPS");
        // Reruns the settings check so that updates are requested once the user has accepted the
        // GPS dialog.
        Loc_Update();
    }

    /**
     * The check completes asynchronously; updates are requested only with fine-location
     * permission, so a coarse-only grant starts none.
     */
    private void Loc_Update() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        Task<LocationSettingsResponse> task =
                LocationServices.getSettingsClient(mContext)
                        .checkLocationSettings(builder.build());

        task.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(Task<LocationSettingsResponse> task) {
                try {
                    LocationSettingsResponse response = task.getResult(ApiException.class);
                    //trigger location update

                    if ((ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED))
                        mFusedLocationClient.requestLocationUpdates(
                                locationRequest, locationcallback, null /* Looper */);

                } catch (ApiException exception) {
                    switch (exception.getStatusCode()) {
                        // The dialog needs a BaseActivity; with any other context the cast fails,
                        // the ClassCastException is swallowed and no dialog appears.
                        case CommonStatusCodes.RESOLUTION_REQUIRED:
                            // Location settings are not satisfied. But could be fixed by showing the
                            // user a dialog.
                            try {
                                // Cast to a resolvable exception.
                                ResolvableApiException resolvable = (ResolvableApiException) exception;
                                // Show the dialog by calling startResolutionForResult().
                                resolvable.startResolutionForResult(
                                        (BaseActivity) mContext,
                                        Constant.Companion.getREQUEST_CHECK_SETTINGS());
                            } catch (IntentSender.SendIntentException e) {
                                // Ignore the error.
                            } catch (ClassCastException e) {
                                // Ignore the error.
                            }
                            break;
                        // No dialog and no retry here, so no updates are requested and the getters
                        // use their fallbacks.
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            // Location settings are not satisfied. However, we have no way to fix the
                            // settings so we won't show the dialog.
                            break;
                    }
                }
            }
        });
    }

    /**
     * Auto-manage is stopped when mContext is the BaseActivity managing the client; the client is
     * disconnected either way. Resetting gpsTracker means the next getGoogleApiClientInstance
     * builds a new client.
     */
    @Override
    public void onCancelled() {
        SLog.e(TAG, "onCancelled");
        try {
            googleApiClient.stopAutoManage((BaseActivity) mContext);
        } catch (ClassCastException | IllegalStateException e) {
            // Not auto-managed by this context.
        }
        googleApiClient.disconnect();
        gpsTracker=null;
        // Clearing the fix makes canGetLocation return false and sends the getters back to their
        // fallbacks.
        mLocation = null;
    }

    /**
     * Unlike locationcallback, keeps the first stored fix and only forwards the new one to a
     * waiting listener, without removing any updates.
     */
    public void onLocationChanged(Location location) {
        if (mLocation == null && location != null) {
            mLocation = location;
        }
        SLog.e(TAG, "get Updated Location" + location.getLatitude() + "  " + location.getLongitude());
        if (mContext != null && locationUpdateListenerObj != null) {
            locationUpdateListenerObj.updateLocation(location.getLatitude(), location.getLongitude());
            locationUpdateListenerObj = null;
        }
    }

    @Override
    public void onPause() {
        SLog.e(TAG, "onPauseCalled");
        // stopAutoManage only applies to a client auto-managed by a BaseActivity context; the cast
        // or state errors from other cases are ignored so the disconnect below still runs.
        try {
            googleApiClient.stopAutoManage((BaseActivity) mContext);
        } catch (ClassCastException | IllegalStateException e) {
            // Not auto-managed by this context.
        }
        googleApiClient.disconnect();
        // Dropping the shared instance means the next getGoogleApiClientInstance builds a new
        // client, request and callback.
        gpsTracker=null;
        if (mFusedLocationClient != null)
            mFusedLocationClient.removeLocationUpdates(locationcallback);
        mLocation = null;
    }
}
