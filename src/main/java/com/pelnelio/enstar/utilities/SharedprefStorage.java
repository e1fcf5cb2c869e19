/*
 * Stores app settings in two places: a private plain SharedPreferences file, and an
 * EncryptedSharedPreferences file whose keys and values are encrypted under a MasterKeys master
 * key. A fixed list of sensitive keys built by addKeys decides where string loads, string saves
 * and removals go. Other keys, and all int, boolean and set values, use the plain file, while
 * getObject and saveObjects always use the encrypted one. Encrypted entries are read into a cached
 * map that secure string saves and removals clear. getInstance must be called once with a non-null
 * context before the static prefs field can be used.
 */
package com.pelnelio.enstar.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnelio.enstar.application.Utility.SLog;

import java.io.IOException;
import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class SharedprefStorage {

    /**
     * Reassigned from the given context on every getInstance call that has a non-null context;
     * static methods such as loadHashSet read it directly.
     */
    private static SharedPreferences prefs;
    private static SharedprefStorage _instance = null;


    // SharedPreferences for secure perferences
    private SharedPreferences secureShareDprefereces;
    /**
     * Snapshot of all encrypted entries; null means the next secure read reloads it.
     */
    private Map<String, ?> allSecureMapEntries;

    /**
     * Checked with contains by loadPreferences, the String overload of savePreferences and
     * removePrefrence to route a key to the encrypted file.
     */
    private ArrayList secureArrayListKeys = new ArrayList<String>();

    /**
     * Fills the list only while it is empty, so repeated calls add nothing. Duplicate entries have
     * no effect, because the list is only queried with contains.
     */
    private void addKeys() {
        if (secureArrayListKeys == null)
            secureArrayListKeys = new ArrayList<String>();

        if (secureArrayListKeys != null && secureArrayListKeys.size() == 0) {
            secureArrayListKeys.add(Constant.Companion.getLOGINID());
            secureArrayListKeys.add(Constant.Companion.getPASSOWORD());
            secureArrayListKeys.add(Constant.Companion.getLOGINID_TWO());
            secureArrayListKeys.add(Constant.Companion.getPASSWORD_TWO());
            secureArrayListKeys.add(Constant.Companion.getDEFAULTACCOUNTNUMBER());
            secureArrayListKeys.add(Constant.Companion.getUSERID());
            secureArrayListKeys.add(Constant.Companion.getLoginToken());
            secureArrayListKeys.add(Constant.Companion.getPRIMARY_EMAIL_ADDRESS());
            secureArrayListKeys.add(Constant.Companion.getCUSTOMER_EMAIL_ID());
            secureArrayListKeys.add(Constant.Companion.getUTILITY_ACCOUNT_NUMBER());
            secureArrayListKeys.add(Constant.Companion.getCUSTOMER_NO());
            secureArrayListKeys.add(Constant.Companion.getTOKENVALUE());
            secureArrayListKeys.add(Constant.Companion.getCUSTOMER_EMAIL_ID());
            secureArrayListKeys.add("userpropertyobj");
        }

    }

    /**
     * If the encrypted file cannot be created, the exception is only printed and
     * secureShareDprefereces stays null.
     */
    private SharedprefStorage(Context context) {

        try {
            secureShareDprefereces = EncryptedSharedPreferences.create(
                    Constant.Companion.getSHARED_PREF_SEC(),
                    MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                    context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
        } catch (GeneralSecurityException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        addKeys();

    }

    private String checkMapfromPreference(String key) {

        // first check whether the secure preference entries are loaded
        if (allSecureMapEntries == null) {
            SLog.e("PreferenceHelper", "all the Encries are null ..............");
            if (secureShareDprefereces == null)
                secureShareDprefereces = new SharedprefStorage(GlobalAccess.getInstance().getApplicationContext()).secureShareDprefereces;
            allSecureMapEntries = secureShareDprefereces.getAll();
        }
        // A missing key and an empty file both give an empty string, which matches the plain-file
        // default in loadPreferences.
        if (allSecureMapEntries != null && allSecureMapEntries.size() > 0) {
            if (allSecureMapEntries.get(key) != null)
                return (String) allSecureMapEntries.get(key);
        }
        return "";
    }

    /**
     * Clears the snapshot before writing so that the next secure read sees the new value; commit
     * writes synchronously.
     */
    private void saveSecureData(String key, String value) {
        allSecureMapEntries = null;
        SharedPreferences.Editor editor = secureShareDprefereces.edit();
        editor.putString(key, value);
        editor.commit();
    }


    /**
     * With a null context, prefs stays as it was and the existing instance is returned, which may
     * be null. The instance itself is built only once, from the first non-null context.
     */
    public static SharedprefStorage getInstance(Context context) {
        if (context != null) {
            prefs = context.getSharedPreferences(Constant.Companion.getSHARED_PREF(), context.MODE_PRIVATE);
            if (_instance == null)
                _instance = new SharedprefStorage(context);
        }
        return _instance;
    }

    /**
     * Reads only the plain file and returns null when the key is absent.
     */
    public static Set<String> loadHashSet(String key) {
        return prefs.getStringSet(key, null);
    }

    public boolean iscontains(String key) {
        return prefs.contains(key);
    }

    public String loadPreferences(String key) {

        // Sensitive keys are answered from the encrypted snapshot, and a value stored under the
        // same key in the plain file is not consulted.
        if (secureArrayListKeys.contains(key)) {
            return checkSecureLoadPreference(key);
        }
        return prefs.getString(key, "");
    }

    public String loadPreferencesforquestion(String key) {
        return prefs.getString(key, "Select");
    }

    /**
     * An absent key returns Integer.MIN_VALUE rather than 0, so a stored zero can be told apart
     * from a missing value.
     */
    public int loadPreferencesInt(String key) {
        return prefs.getInt(key, Integer.MIN_VALUE);
    }

    public boolean loadPreferencesBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    /**
     * Same lookup as loadPreferencesBoolean, except that an absent key counts as true.
     */
    public boolean loadPreferencesForSettingsBoolean(String key) {
        return prefs.getBoolean(key, true);
    }

    public void savePreferences(String key, String value) {
        Editor editor = prefs.edit();
        // Sensitive keys are written only to the encrypted file.
        if (secureArrayListKeys.contains(key))
            saveSecureData(key, value);
        else {
            editor.putString(key, value);
            editor.commit();
        }
    }


    public void savePreferences(String key, int value) {
        Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void savePreferences(String key, boolean value) {
        Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void removePrefrence(String key) {
        if (secureArrayListKeys.contains(key)) {
            allSecureMapEntries = null;
            SharedPreferences.Editor editor = secureShareDprefereces.edit();
            editor.remove(key);
            editor.commit();
        } else {
            Editor editor = prefs.edit();
            editor.remove(key);
            editor.commit();
        }

    }

    /**
     * Always targets the plain file, even for keys in the sensitive list, and leaves any encrypted
     * value in place.
     */
    public void removeunsecurePrefrence(String key) {
        Editor editor = prefs.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * Reads the plain file even for sensitive keys, so the routing in loadPreferences is skipped.
     */
    public String loadOLDPreferences(String key) {
        return prefs.getString(key, "");
    }

    /**
     * Reads JSON written by saveObjects from the encrypted file; an absent or empty value gives
     * null.
     */
    public Object getObject(String key) {
        Object result = null;
        String response = secureShareDprefereces.getString(key, "");
        if (!response.isEmpty()) {
            // An Object TypeToken carries no model class, so Gson builds generic maps or lists
            // instead of the original model class.
            Type type = (new TypeToken<Object>() {
            }).getType();
            Object mObj = (new Gson()).fromJson(response, type);
            result = mObj;
        }


        return result;
    }

    /**
     * Always writes to the encrypted file and leaves allSecureMapEntries unchanged; Gson turns a
     * null model into the text null.
     */
    public void saveObjects(String key, Object modelclass) {
        Editor editor = secureShareDprefereces.edit();
        Gson gson = (new Gson());
        String json = gson.toJson(modelclass);

        editor.putString(key, json);
        editor.commit();

    }

    private String checkSecureLoadPreference(String key) {
        return checkMapfromPreference(key);

    }

    /**
     * Falls back to the colour resource when no button colour is stored; loadThemeColor below does
     * the same for the theme colour.
     */
    public String loadButtonColor() {
        String color = loadPreferences(Constant.Companion.getBUTTON_COLOR_KEY());
        if (SCMUtils.isEmpty(color)) {
            color = SCMUtils.loadButtonColorFromColorXML();
        }
        return color;
    }
    public String loadThemeColor() {
        String color = loadPreferences(Constant.Companion.getTHEME_COLOR_KEY());
        if (SCMUtils.isEmpty(color)) {
            color = SCMUtils.loadThemeColorFromColorXML();
        }
        return color;
    }
}
