/*
 * Holds process-wide state for every screen in a single Application object, reached through a
 * static instance. Screens store lists and payment values in its fields for the next screen to
 * read, ask checkAccess for role rights that load lazily, and translate their views through
 * findAlltexts. startTimer begins a ten-minute countdown; stopTimer cancels it and, once it has
 * run out, logs the user out and opens the login screen.
 */
package com.pelnelio.enstar.utilities;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnelio.enstar.ElectricVehicle.model.data.PevChargeStationdataset;
import com.pelnelio.enstar.FootPrint.model.data.Footprintdataset;
import com.pelnelio.enstar.Outage.model.data.Zipcode_outage_dataset;
import com.pelnelio.enstar.Outage.model.data.Zipcodelatlong_dataset;
import com.pelnelio.enstar.application.interfaces.SessionTimeOutListener;
import com.pelnelio.enstar.dataset.PropertyDetaildataset;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.model.ProfileRecord;

/**
 * The app's Application: one instance for the process, reached through getInstance(). It holds
 * what the screens share while the app runs: the label, hide/show and master-mapping caches that
 * ScmDBHelper fills, the user's access rights, the lists handed from one screen to the next
 * (outages, charging stations, footprints, properties), the payment in progress and the session
 * timer.
 */
public class GlobalAccess extends Application {

    /** The session ends when the app stays in the background this long. */
    public static final long SESSION_TIMEOUT_MILLIS = 10 * 60 * 1000L;

    /**
     * Set in the constructor as well as in onCreate, so getInstance gives this object as soon as
     * it is constructed.
     */
    private static GlobalAccess instance;

    // Caches filled by ScmDBHelper (label texts per "key-language", hide/show flags, master
    // update dates); cleared when the data or the language changes.
    private final ConcurrentHashMap<String, String> controlTextMap = new ConcurrentHashMap<>();
    /**
     * Like controlTextMap, these maps are ConcurrentHashMaps and reject null keys and values, so a
     * missing label or flag must be left out rather than stored as null.
     */
    private final ConcurrentHashMap<String, Boolean> hideShowMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, String> masterMappingUrl = new ConcurrentHashMap<>();

    /** Rights of the user's role, read once from the metadata table; null until then. */
    private Set<String> accessSet;

    // Payment in progress
    public String DEFAULT_PAY_ID = "";
    public String DEFAULT_PAYMENT_ID = "";
    public String BILLINGID = "";
    public boolean isBilling = false;
    public float electric_bill = 0f;
    public float water_bill = 0f;
    public float gas_bill = 0f;
    public float others_bill = 0f;
    public float total_distinct_bill_entered = 0f;
    /**
     * null or "" means no screen has chosen yet; see getPAYMENTCONFIG.
     */
    private String PAYMENTCONFIG = null;
    public int USAGESCONFIG = 1;

    // Screen to screen
    public boolean footprintDetailFlag = false;
    public boolean IS_FILE_ATTACH = false;
    public String ImageName = "";
    public ArrayList<Footprintdataset> arrayfootprints = new ArrayList<>();
    public ArrayList<PropertyDetaildataset> arrayuserproperty = new ArrayList<>();
    private ArrayList<PevChargeStationdataset> arraychargingstations = new ArrayList<>();
    /**
     * Unlike the other lists, the outage lists and area maps start null until a screen sets them.
     */
    private ArrayList<Zipcode_outage_dataset> currentOutageDetailArray;
    private ArrayList<Zipcode_outage_dataset> plannedOutageDetailArray;
    private HashMap<String, ArrayList<Zipcodelatlong_dataset>> currentOutageAreapoints;
    private HashMap<String, ArrayList<Zipcodelatlong_dataset>> plannedOutageAreapoints;

    // Session
    public boolean Sessiontimecomplete = false;
    private CountDownTimer sessionTimer;

    public GlobalAccess() {
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static GlobalAccess getInstance() {
        return instance;
    }

    /** Logs go out only in a debuggable build. */
    public boolean getDebuggingStatus() {
        ApplicationInfo info = getApplicationInfo();
        // True only when the build is marked debuggable.
        return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Returns the live map, not a copy, so entries put by one caller are shared by all.
     */
    public ConcurrentHashMap<String, String> getControlTextMap() {
        return controlTextMap;
    }

    public ConcurrentHashMap<String, Boolean> getHideShowMap() {
        return hideShowMap;
    }

    public ConcurrentHashMap<String, String> getMasterMappingUrl() {
        return masterMappingUrl;
    }

    /**
     * The dynamic settings from the stored config row, or null while the DYNAMIC_URL_TAG answer
     * has not been stored yet.
     */
    public DynamicUrl getDynamicUrl() {
        // Builds a fresh DynamicUrl on each call, so it shows the config row as read at that
        // moment.
        ProfileRecord record = ScmDBHelper.getInstance(this).getFirstConfig();
        return record == null ? null : new DynamicUrl(record);
    }

    /**
     * Whether the user's role holds the given right (e.g. "Usage.Access"). The rights of the role
     * stored under Constant.RoleId are read from the metadata table on first use.
     */
    public boolean checkAccess(String accessKey) {
        // When getRoleRights gives null, accessSet stays null and the next call reads the rights
        // again.
        if (accessSet == null) {
            String roleId = SharedprefStorage.getInstance(this).loadPreferences(Constant.Companion.getRoleId());
            accessSet = ScmDBHelper.getInstance(this).getRoleRights(roleId);
        }
        return accessSet != null && accessSet.contains(accessKey);
    }

    /** Forgets the loaded rights, so that the next check reads them for the current role. */
    public void setNulltoAccessSet() {
        // Must be called after the role changes; stopTimer also calls it at logout.
        accessSet = null;
    }

    /**
     * Payment configuration: "1" monthly billing, "0" pre-payment. Until a screen sets it, the
     * stored default of the account is used, else "1".
     */
    public String getPAYMENTCONFIG() {
        // Example: if nothing was ever set and the stored value is "0", this gives "0". Setting ""
        // also falls back, so "" cannot be kept as a choice.
        if (PAYMENTCONFIG == null || PAYMENTCONFIG.isEmpty()) {
            String stored = SharedprefStorage.getInstance(this).loadPreferences(Constant.Companion.getPAYMENT_DEFAULT_CONFIG());
            return stored == null || stored.isEmpty() ? "1" : stored;
        }
        return PAYMENTCONFIG;
    }

    public void setPAYMENTCONFIG(String paymentConfig) {
        PAYMENTCONFIG = paymentConfig;
    }

    public ArrayList<PevChargeStationdataset> getArraychargingstations() {
        return arraychargingstations;
    }

    public void setArraychargingstations(ArrayList<PevChargeStationdataset> arraychargingstations) {
        // Keeps the given list itself, so later changes made by the caller show up here.
        this.arraychargingstations = arraychargingstations;
    }

    public ArrayList<PropertyDetaildataset> getArrayuserproperty() {
        return arrayuserproperty;
    }

    public void setArrayuserproperty(ArrayList<PropertyDetaildataset> arrayuserproperty) {
        this.arrayuserproperty = arrayuserproperty;
    }

    public ArrayList<Zipcode_outage_dataset> getCurrentOutageDetailArray() {
        return currentOutageDetailArray;
    }

    public void setCurrentOutageDetailArray(ArrayList<Zipcode_outage_dataset> currentOutageDetailArray) {
        this.currentOutageDetailArray = currentOutageDetailArray;
    }

    public ArrayList<Zipcode_outage_dataset> getPlannedOutageDetailArray() {
        return plannedOutageDetailArray;
    }

    public void setPlannedOutageDetailArray(ArrayList<Zipcode_outage_dataset> plannedOutageDetailArray) {
        this.plannedOutageDetailArray = plannedOutageDetailArray;
    }

    public HashMap<String, ArrayList<Zipcodelatlong_dataset>> getCurrentOutageAreapoints() {
        return currentOutageAreapoints;
    }

    public void setCurrentOutageAreapoints(HashMap<String, ArrayList<Zipcodelatlong_dataset>> currentOutageAreapoints) {
        this.currentOutageAreapoints = currentOutageAreapoints;
    }

    public HashMap<String, ArrayList<Zipcodelatlong_dataset>> getPlannedOutageAreapoints() {
        return plannedOutageAreapoints;
    }

    public void setPlannedOutageAreapoints(HashMap<String, ArrayList<Zipcodelatlong_dataset>> plannedOutageAreapoints) {
        this.plannedOutageAreapoints = plannedOutageAreapoints;
    }

    /**
     * The text for a view in the chosen language: the label of the key in its tag, or its present
     * text when it carries no key or the key has no label.
     */
    public String setMultilingualText(TextView textView) {
        Object tag = textView.getTag();
        // Only a non-empty String tag counts as a label key; any other tag keeps the view's own
        // text.
        if (tag instanceof String && !((String) tag).isEmpty()) {
            // The language code is read from preferences on each call, so a language switch takes
            // effect on the next call.
            String text = ScmDBHelper.getInstance(this).getControlText((String) tag,
                    SharedprefStorage.getInstance(this).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
            if (text != null && !text.isEmpty()) {
                return text;
            }
        }
        // Returns the text and leaves the view unchanged; findAlltexts does the setting.
        return textView.getText() == null ? "" : textView.getText().toString();
    }

    /**
     * Puts the chosen language's labels on every view under the group that carries a label key in
     * its tag: the text of text views and buttons, the hint of edit fields.
     */
    public void findAlltexts(ViewGroup viewGroup) {
        if (viewGroup == null) {
            return;
        }
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            // Groups are walked recursively, so nested layouts are covered. A view that is neither
            // a group nor a tagged TextView is left alone.
            if (child instanceof ViewGroup) {
                findAlltexts((ViewGroup) child);
            } else if (child instanceof TextView && child.getTag() instanceof String
                    && !((String) child.getTag()).isEmpty()) {
                TextView textView = (TextView) child;
                String text = setMultilingualText(textView);
                // EditText is a TextView, so it must be tested here to get the label as a hint
                // rather than as text; buttons, which are also TextViews, get text.
                if (textView instanceof EditText) {
                    textView.setHint(text);
                } else {
                    textView.setText(text);
                }
            }
        }
    }

    /**
     * Starts the session countdown (screens start it when they go to the background). A countdown
     * already running goes on.
     */
    public void startTimer() {
        // Returns quickly on the calling thread. The check is repeated inside start because a
        // posted run may come after another start.
        if (sessionTimer != null) {
            return;
        }
        Runnable start = new Runnable() {
            @Override
            public void run() {
                if (sessionTimer != null) {
                    return;
                }
                // Built on the main thread so the timer's callbacks run there; onTick is empty
                // because only the end matters.
                sessionTimer = new CountDownTimer(SESSION_TIMEOUT_MILLIS, SESSION_TIMEOUT_MILLIS) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // Only sets the flag; the logout waits until stopTimer is next called.
                        Sessiontimecomplete = true;
                        sessionTimer = null;
                    }
                }.start();
            }
        };
        // CountDownTimer needs a Looper thread, and posting to the main looper covers calls made
        // from worker threads.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            new Handler(Looper.getMainLooper()).post(start);
        }
    }

    /**
     * Stops the countdown when a screen comes back. If the session ran out meanwhile and the
     * screen takes part in the session time-out, the user is logged out: the screen hears of it
     * (SessionTimeOutListener), the stored session is cleared and the login screen opens with the
     * "sessiontimeout" message.
     */
    public void stopTimer(Activity activity) {
        // Because the timer is cancelled first, a return within the ten minutes leaves
        // Sessiontimecomplete false and causes no logout.
        if (sessionTimer != null) {
            sessionTimer.cancel();
            sessionTimer = null;
        }
        if (!Sessiontimecomplete || activity == null) {
            return;
        }
        // A BaseActivity screen can opt out through enableSessionTimeOut; activities of other
        // types always take part.
        if (activity instanceof BaseActivity && !((BaseActivity) activity).enableSessionTimeOut()) {
            return;
        }
        SharedprefStorage sharedpref = SharedprefStorage.getInstance(this);
        // Sessiontimecomplete is not reset in this method, so once the USERID is removed below,
        // later calls stop at this check.
        if (sharedpref.loadPreferences(Constant.Companion.getUSERID()).isEmpty()) {
            // No session to end (already logged out).
            return;
        }
        // Told before the stored session is removed, so the screen can still read it.
        if (activity instanceof SessionTimeOutListener) {
            ((SessionTimeOutListener) activity).onSessionTimedOut();
        }
        // Removes only the session code, the login token and the user id; all other preferences
        // stay.
        sharedpref.removePrefrence(Constant.Companion.getSessionCode());
        sharedpref.removePrefrence(Constant.Companion.getLoginToken());
        sharedpref.removePrefrence(Constant.Companion.getUSERID());
        setNulltoAccessSet();
        // Only the label cache is cleared; hideShowMap and masterMappingUrl keep their entries.
        controlTextMap.clear();
        Intent intent = new Intent(activity, SCMUtils.getLoginScreenClass(activity));
        intent.putExtra("sessiontimeout", true);
        // The login screen starts a new task that replaces the app's back stack, so pressing back
        // does not return to the logged-out screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
