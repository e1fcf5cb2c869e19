/*
 * Background IntentService that posts one navigation audit record per incoming intent. onCreate
 * loads the screen resolution, account number and customer ID from shared preferences. Each intent
 * then supplies the source URL, destination URL and screen name, which go to
 * WebServicesPost.setAudit. A broadcast announces completion, and the destination module constant
 * is cleared afterward.
 */
package com.pelnelio.enstar.audit;

import android.app.IntentService;
import android.content.Intent;
import android.text.format.DateFormat;
import android.util.Log;

import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.webservices.WebServicesPost;

public class AuditService extends IntentService {

    /**
     * The message in this extra is only timestamped and logged, never sent.
     */
    public static final String PARAM_IN_MSG = "imsg";
    public static final String PARAM_OUT_MSG = "omsg";
    public static final String PARAM_SOURCE_URL = "SourceURL";
    public static final String PARAM_DESTINATION_URL = "DestinationURL";
    public static final String PARAM_SCREEN_NAME = "ScreenName";
    String TAG = "Service";
    String Accountnumber = "";
    String CustomerID = "";
    SharedprefStorage storage;
    String ScreenResolution;

    public AuditService() {
        super("SimpleIntentService");
        Log.d("Service", " service");

    }


    /**
     * The stored values are read once per service instance, so preference changes made later are
     * not seen until the service is recreated.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "Creating service");
        storage = SharedprefStorage.getInstance(this);
        ScreenResolution = storage.loadPreferences("ScreenResolution");
        Accountnumber = storage.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());
        CustomerID = storage.loadPreferences(Constant.Companion.getUSERID());
    }


    /**
     * IntentService calls this on its worker thread, one intent at a time.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            String msg = intent.getStringExtra(PARAM_IN_MSG);
            String date = DateFormat.format("MM/dd/yy h:mmaa", System.currentTimeMillis()).toString();
            msg = msg + " " + date;
            Log.d("SimpleIntentService", "Handling msg: " + msg);

            String SourceURL = intent.getStringExtra(PARAM_SOURCE_URL);
            String DestinationURL = intent.getStringExtra(PARAM_DESTINATION_URL);
            String ScreenName = intent.getStringExtra(PARAM_SCREEN_NAME);

            WebServicesPost.setAudit(Accountnumber, CustomerID, SourceURL, DestinationURL, ScreenName, ScreenResolution);

            // Receivers that register for this action with the default category are told the audit
            // was handled.
            Intent in = new Intent();
            in.setAction("com.mamlambo.intent.action.MESSAGE_PROCESSED");
            in.addCategory(Intent.CATEGORY_DEFAULT);
            sendBroadcast(in);

        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // This runs after the try block, so the module is cleared even when posting fails.
        Constant.Companion.setDESTINATIONMODULE("");

    }

    /**
     * START_STICKY lets the system restart the service with a null intent; onHandleIntent then
     * throws inside its try block and only logs the error.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, startId, startId);
        Log.i("LocalService", "Received start id " + startId + ": " + intent);


        return START_STICKY;
    }

}
