/*
 * Gathers stateless static helpers for an Android app: device identity, alert dialogs,
 * soft-keyboard control, unit and color conversions, lenient parsing and formatting, asset
 * reading, input filters, and building encrypted request data and image URLs. Request building
 * runs paramsTojsonObject through removeSpacesFromkeys and getUrl, which URL-encodes each value
 * with encryptValue before encrypting the joined query; createImageUrl does the same through
 * encryptImageValue. The save methods write account and regional settings into SharedprefStorage,
 * and getters such as getCurrentDateFormat, getCurrencySymbol and createImageUrl read those same
 * keys back, so the save step must run first. Many helpers reach the application through the
 * GlobalAccess singleton rather than a passed Context.
 */
package com.pelnelio.enstar.application.Utility;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.IBinder;
import android.provider.Settings;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.dataset.PropertyDetaildataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.api.DataEncryptDecrypt;
import com.pelnelio.enstar.utilities.FontIconDrawable;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;
import com.pelnelio.scm.gcm.SecureConstant;
import com.squareup.picasso.Picasso;

import com.squareup.picasso.Callback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.model.CustomerAccount;

/**
 * Holds only static members; the only static field that is not final is EncryptDecryptKey, filled
 * once when the class is initialized.
 */
public class Utils  {

    private final static String TAG = "Utils";
    /**
     * Marker written under encType in encrypted request bodies; the image URL builders append the
     * same letter as the literal EncType=A.
     */
    private static final String ENCRIPTION_VALUE = "A";
    /**
     * JSON key that flags an encrypted body; paramsTojsonObject always writes it together with
     * ENCRIPTION_QUERY.
     */
    private static final String ENCRIPTION_TYPE = "encType";
    /**
     * JSON key carrying the encrypted query string produced by getUrl.
     */
    private static final String ENCRIPTION_QUERY = "EncQuery";
    /**
     * Character pool for getAlphaNumeric, 42 characters long; because 1, 2 and 3 each appear three
     * times, those digits are drawn three times as often as any other character.
     */
    private static final String ALPHA_NUM = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ112233";


    /**
     * Read from SecureConstant once at class initialization and used only by getUrl;
     * encryptImageValue takes its key from Constant instead.
     */
    private static String EncryptDecryptKey=SecureConstant.INSTANCE.getEdk();


    /**
     * Copies the app's database file into a folder under the app-specific external files
     * directory, overwriting any earlier copy of the same name. Nothing is returned and every
     * exception is printed rather than thrown, so callers cannot tell whether a backup was
     * written.
     */
    public static void exportDatabse(Context mContext) {

        try {
            File appExternalDir = mContext.getExternalFilesDir(null);
            // getExternalFilesDir returns null when shared storage is not available, in which case
            // no backup is attempted.
            if (appExternalDir == null) {
                return;
            }
            File sd = new File(appExternalDir, "SCM_DBFolder");
            File data = Environment.getDataDirectory();

            // mkdir creates only the last path segment, which is enough here because
            // appExternalDir already exists.
            if (!sd.exists()) {
                sd.mkdir();
            }
            // The source path is resolved against the data directory, giving the per-package
            // databases folder; File normalizes the doubled slashes.
            String currentDBPath = "//data//" +  mContext.getPackageName() + "//databases//susscmdb.db";
            String backupDBPath = "susscmdb.db";
            File currentDB = new File(data, currentDBPath);
            File backupDB = new File(sd, backupDBPath);

            SLog.e("Utils", "backup dvb path "+backupDB);
            // A missing database is skipped silently; when present, the whole file is copied in
            // one transferFrom call from offset 0 up to the source size.
            if (currentDB.exists()) {
                FileChannel src = new FileInputStream(currentDB).getChannel();
                FileChannel dst = new FileOutputStream(backupDB).getChannel();
                dst.transferFrom(src, 0, src.size());
                src.close();
                dst.close();
            }
        } catch (Exception e) {

            e.printStackTrace();

        }


    }
    /**
     * Derives a device identifier by concatenating the ANDROID_ID setting and the Wi-Fi MAC
     * address text, hashing them with MD5 and returning 32 uppercase hex characters. The value
     * stays the same only as long as both inputs do.
     */
    public static String getUniqueDeviceId(Context mContext){
        String android_id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        String uniqueId = "";
        // Concatenating with "" turns a null ANDROID_ID into the text "null" instead of throwing.
        uniqueId += "" + android_id;

        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // The same "" prefix turns a null MAC address into "null" text.
        String macAddress = "" + wifiInfo.getMacAddress();
        uniqueId += "" + macAddress;

        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        messageDigest.update(uniqueId.getBytes(), 0, uniqueId.length());
        byte[] md5Data = messageDigest.digest();

        StringBuilder uniqueCodeBuilder = new StringBuilder();
        for (int i = 0; i < md5Data.length; i++) {
            // Masks each signed byte to 0–255 so negative bytes print correctly; values below 16
            // get a leading zero so every byte yields two digits, e.g. 0x0A becomes "0a" and -1
            // becomes "ff".
            int b = (0xFF & md5Data[i]);
            if (b < 16)
                uniqueCodeBuilder.append("0" + Integer.toHexString(0xFF & md5Data[i]));
            else
                uniqueCodeBuilder.append(Integer.toHexString(0xFF & md5Data[i]));
        }

        // Uppercasing the finished hex gives the final form, so "0a" and "ff" come out as "0A" and
        // "FF".
        return uniqueCodeBuilder.toString().toUpperCase();

    }

    /**
     * Shows a cancelable message dialog whose OK button also pops the top entry off the fragment
     * back stack. context must be a BaseActivity, since the click handler casts it.
     */
    public static void alertWithFragmentremove(final Context context, String message){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        // Looks up the localized OK caption from the in-memory control text map when that map
        // exists, otherwise from the database using the stored language code; a null or empty
        // result falls back to "Ok".
        final String okCaption = GlobalAccess.getInstance().getControlTextMap()!=null?GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_OK)):ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_OK), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
        String ok = okCaption != null ? okCaption : "";
        if (ok.isEmpty()) {
            ok = "Ok";
        }

        // Same two-source lookup for the dialog title, falling back to "Message".
        final String messageCaption = GlobalAccess.getInstance().getControlTextMap()!=null?GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Message)):ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Message), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
        String title = messageCaption != null ? messageCaption : "";
        if (title.isEmpty()) {
            title = "Message";
        }

        // A null message, an empty one or the literal text "null" in any case is replaced by the
        // generic unavailable-service message, so the dialog never shows a blank body or "null".
        String bodyMessage = message == null || message.equalsIgnoreCase("null") || message.isEmpty()
                ? "We apologize for the inconvenience but the service is currently unavailable, please try again later."
                : message;

        //---[ set body
        alertDialogBuilder.setCustomTitle(customTitle(context, title));
        // The body is parsed with Html.fromHtml, so tags in message are rendered as markup rather
        // than shown literally.
        alertDialogBuilder
                .setMessage(Html.fromHtml(bodyMessage))
                .setCancelable(true)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Dismissing and then popping the back stack closes the dialog and returns
                        // to the previous fragment in one tap.
                        dialog.dismiss();
                        ((BaseActivity) context).getSupportFragmentManager().popBackStack();
                    }
                });
        //---[ show
        AlertDialog alertDialog = alertDialogBuilder.create();
        // The message TextView only exists once show() has built the dialog's views, so the size
        // and gravity changes must follow it.
        alertDialog.show();
        TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
        // The dimension is already converted to pixels, hence COMPLEX_UNIT_PX; passing it as sp
        // would scale it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.thermostat_text_size_regular));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Reports the last-modified time of the installed APK file, formatted by DateUtils with the
     * pattern MM/dd/yyyy hh:mm:ss. Any failure, including an unknown package, returns an empty
     * string.
     */
    public static String apkCreationDate(Context context) {
        String date;
        try {
            PackageManager pckManager = context.getPackageManager();
            ApplicationInfo applicationInfo = pckManager.getApplicationInfo(context.getPackageName(), 0);
            File apkFile = new File(applicationInfo.sourceDir);
            long apkCreationMili = apkFile.lastModified();
            SLog.e(TAG, "Apk creation date......" + DateUtils.convertMilitoGivenDateFormat(apkCreationMili, "MM/dd/yyyy hh:mm:ss"));
            date = DateUtils.convertMilitoGivenDateFormat(apkCreationMili, "MM/dd/yyyy hh:mm:ss");
            return date;

        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Encrypts an image query with the key from Constant via DataEncryptDecrypt; if encryption
     * throws, the input is returned unchanged so the caller still gets a string.
     */
    private static String encryptImageValue(String data) {
        String Queryparms = "";
        try {
            DataEncryptDecrypt dataEncryptDecrypt = new DataEncryptDecrypt();
            Queryparms = dataEncryptDecrypt.Encrypt(data, Constant.Companion.getEncryptDecryptKey());
        } catch (Exception e) {
            e.printStackTrace();
            return data;
        }
        return Queryparms;
    }

    /**
     * Title-cases each space-separated word by uppercasing its first character and lowercasing the
     * rest, so "hELLO  wORLD" becomes "Hello World". value must not be null, and an empty string
     * returns "".
     */
    public static String Labeluppercase(String value){
        String final_value = "";
        if(!value.equalsIgnoreCase("")){
            String[] split = value.split(" ");
            for (int i = 0; i < split.length; i++) {
                // Consecutive spaces produce empty tokens from split; skipping them avoids
                // charAt(0) on an empty string and collapses the gap to one space.
                if (split[i].isEmpty()) continue;
                String s = String.valueOf(split[i].charAt(0));
                final_value= final_value+" "+s.toUpperCase() +split[i].substring(1,split[i].length()).toLowerCase();
            }
            // Each word is prefixed with a space, so the leading one is trimmed off here.
            final_value=final_value.trim();
        }
        return final_value;
    }

    /**
     * Returns the text form of the first non-loopback address found while walking every network
     * interface, which may be an IPv6 address depending on enumeration order. Returns null when
     * there is none or when the interfaces cannot be listed.
     */
    public static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        String ipAddress = inetAddress.getHostAddress();
                        Log.i("ipaddress", "***** IP=" + ipAddress);
                        return ipAddress;
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("ipaddress", ex.toString());
        }
        return null;
    }

    /**
     * Scales only the alpha channel of color by ratio and keeps red, green and blue; for an opaque
     * color and ratio 0.5, alpha becomes round(255 × 0.5) = 128. ratio is a boxed Float and must
     * not be null.
     */
    public static int getColorWithAlpha(int color, Float ratio) {
        int newColor = 0;


        int alpha = Math.round(Color.alpha(color) * ratio);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        newColor = Color.argb(alpha, r, g, b);

        return newColor;
    }

    /**
     * Treats an amount as a credit when it contains a minus sign anywhere, e.g. "-$12.00" or
     * "$12.00-"; otherwise it strips the text with getNumericalChar and tests whether
     * SCMUtils.parseDouble gives a negative value. amt must not be null.
     */
    public static boolean isAmountInCreditMode(String amt){
        if (amt.contains("-")) {
            return true;
        }else {
            if (SCMUtils.parseDouble(Utils.getNumericalChar(amt)) < 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns version of this Application
     */
    public static String getAppVersion(Context context) {
        // Starts as null so that a NameNotFoundException makes the method return null rather than
        // throw.
        String versionName=null;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionName=pInfo.versionName;
            return pInfo.versionName;
        }catch (PackageManager.NameNotFoundException e)  {
            return versionName;
        }
    }

    /**
     * toggleSoftInput flips the keyboard state, so calling this while the keyboard is already
     * visible can hide it instead of showing it.
     */
    public static void keyboardshow(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
    public static void keyboardhide(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs a window token; the decor view's token covers the activity window whichever
        // view holds focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
    /**
     * Uses the dialog's own decor view token, because a dialog runs in a window separate from the
     * activity's.
     */
    public static void keyboardhideonDialog(Activity activity, Dialog dialog) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(dialog.getWindow().getDecorView().getWindowToken(), 0);
    }
    /**
     * Same toggle as keyboardshow but with no hide flags.
     */
    public static void showKeyboard(Activity context) {

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

    }

    /**
     * Uses the search field's own window token; the field must be attached to a window for that
     * token to be non-null.
     */
    public static void hideKeyboardOnLeavingScreen(Activity mActivity, EditText edtTxtSearch) {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtTxtSearch.getWindowToken(), 0);
    }

    /**
     * Sets the window's soft input mode so the keyboard stays hidden when the window gains focus,
     * rather than closing a keyboard that is already open.
     */
    public static void hideKeyboardOnLoadingScreen(Activity mActivity) {
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Variant for callers that already hold a window token.
     */
    public static void hideKeyboardOnLeavingScreen(Activity mActivity, IBinder binder) {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binder, 0);
    }

    /**
     * Converts size in the given TypedValue unit to whole pixels using the system display metrics;
     * the cast truncates, so 10 dp at density 1.5 gives 15 and 7 dp gives 10 (10.5 truncated).
     */
    public static int getPixels(int unit, float size){
        return (int) TypedValue.applyDimension(unit,size,Resources.getSystem().getDisplayMetrics());
    }
    /**
     * Replaces any filters already set on the field with a single length filter.
     */
    public static void setMaxLength(EditText editText, int max) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }
    /**
     * Every branch replaces earlier filters, and the length filter comes first in each new array;
     * ControlID only matters in mode 2.
     */
    public static void setMaxLength(EditText editText, int max, int isWithNumAlpha, String ControlID) {
        // 1 for alphanumeric
        // 2 for alphanumeric with the special characters allowed for ControlID
        // anything else for the length limit only
        if (isWithNumAlpha == 1) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max), new AlphaNumericInputFilter()});
        } else if (isWithNumAlpha == 2) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max), new AlphaNumericWithSpecialCharacterInputFilter(ControlID)});

        } else {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        }
    }
    /**
     * Converts dp using the screen's physical horizontal dots per inch rather than the logical
     * density; with xdpi 320, 10 dp gives round(10 × 320 / 160) = 20 pixels.
     */
    public static int dpToPx(int dp) {

        DisplayMetrics metrics = GlobalAccess.getInstance().getApplicationContext().getResources().getDisplayMetrics();
        float xdpi = metrics.xdpi;
        int px = Math.round(dp * (xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    /**
     * Builds an id-to-name map from the cities.txt asset, which must hold one JSON object whose
     * keys are integer strings; "12":"X" maps 12 to "X". An empty or malformed asset makes the
     * JSONObject constructor throw, and an empty map is returned.
     */
    public static Map<Integer, String> getCityNameById(Context context) {

        Map<Integer, String> sData = new HashMap<>();
        JSONObject jObject = null;
        String result = getAssetFileAsString(context, "cities.txt");

        try {

            jObject = new JSONObject(result);

            String id;
            Iterator i = jObject.keys();
            while (i.hasNext()) {
                id = (String) i.next();
                sData.put(Integer.parseInt(id), jObject.getString(id));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sData;
    }

    /**
     * Keeps only digits, dots and minus signs in their original order, so "$1,234.50" gives
     * "1234.50" and "-$5" gives "-5". An empty input returns "0", but a non-empty input with none
     * of these characters returns "". str must not be null.
     */
    public static String getNumericalChar(final String str) {
        String num = "";
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (('0' <= c && c <= '9') || c == '.' || c == '-')
                num += c;
        }
        if (str.isEmpty()) {
            num = "0";
        }
        return num;
    }

    /**
     * Turns request parameters into a JSON body after trimming the keys. When isEncrption is set
     * the body holds only two fields, encType and EncQuery, the latter being the encrypted query
     * from getUrl; otherwise each parameter is copied under its trimmed key. A JSON failure is
     * printed and the partly filled object is still returned.
     */
    public static JSONObject paramsTojsonObject(HashMap<String, Object> elements, boolean isEncrption) {
        JSONObject params = new JSONObject();

        // removeSpacesFromkeys always returns a map, never null, so the null checks below pass
        // even for a null argument; keys that differ only by outer whitespace collapse into one
        // entry.
        HashMap<String, Object> elementsWithoutSpaceInKey = removeSpacesFromkeys(elements);

        if (isEncrption && elementsWithoutSpaceInKey != null) {
            try {
                params.put(ENCRIPTION_TYPE, ENCRIPTION_VALUE);
                params.put(ENCRIPTION_QUERY, getUrl(elementsWithoutSpaceInKey));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (elementsWithoutSpaceInKey != null) {

            try {
                for (String key : elementsWithoutSpaceInKey.keySet()) {
                    try {
                        // Keys are matched ignoring case, so "CVV" also takes this path.
                        if (key.equalsIgnoreCase("cvv") || key.equalsIgnoreCase("SecurityCode")) {
                            // kept as text so the code is not sent as a number
                            params.put(key, "" + elementsWithoutSpaceInKey.get(key));
                        }

                        else if (elementsWithoutSpaceInKey.get(key) != null && !elementsWithoutSpaceInKey.get(key).toString().isEmpty() && elementsWithoutSpaceInKey.get(key).toString().contains("+")) {
                            params.put(key, elementsWithoutSpaceInKey.get(key));
                        } else if (elementsWithoutSpaceInKey.get(key) instanceof Integer) {
                            params.put(key, elementsWithoutSpaceInKey.get(key));
                        } else {
                            params.put(key, elementsWithoutSpaceInKey.get(key));
                        }
                    } catch (Exception e) {
                        // JSONObject.put rejects non-finite doubles such as NaN with a
                        // JSONException; the catch then stores the value's text instead, e.g.
                        // "NaN".
                        params.put(key, "" + elementsWithoutSpaceInKey.get(key));
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return params;
    }
    /**
     * Converts sp to pixels with the context's display metrics, which include the user's font
     * scale; the cast truncates, so 14 sp at scaled density 1.5 gives 21.
     */
    public static  int convertSpToPixels(float sp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
    /**
     * Inverse of convertSpToPixels without truncation; 30 px at scaled density 1.5 gives 20.0 sp.
     */
    public static float pixelsToSp(Context context, float pixels) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        float sps = pixels / scaledDensity;
        return sps;
    }
    /**
     * Reports true only when the active network is Wi-Fi or mobile and in the CONNECTED state;
     * other transports such as Ethernet report false, as does having no active network. A null
     * context falls back to the application context.
     */
    public static boolean isInternetConnected(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) (context != null ? context : GlobalAccess.getInstance().getApplicationContext())
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI
                    && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            } else {
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE
                        && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }

        return false;
    }
    /**
     * Broader than isInternetConnected: any active network type counts as long as it reports
     * connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) (context != null ? context : GlobalAccess.getInstance().getApplicationContext())
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
    /**
     * Splits a comma-separated string with no trimming, so "A, B" gives "A" and " B"; null or
     * empty returns null, not an empty list. The list comes from Arrays.asList and is fixed-size,
     * so add and remove throw.
     */
    public static  List<String> convertStringToArrayList(String values) {

        if (values == null || values.equals(""))
            return null;
        List<String> metertypelst = Arrays.asList(values.split(","));
        return metertypelst;

    }
    /**
     * Returns value unless it is null or the text "null" in any case, in which case defaultValue
     * is used; an empty string is returned as is.
     */
    public static  String parseString(String value, String defaultValue) {
        String str = defaultValue;
        try {
            if (value != null && !value.equalsIgnoreCase("null")) {
                str = value;
            }
        } catch (Exception e) {
            str = defaultValue;
        }
        return str;
    }
    /**
     * Returns defaultvalue for null, empty or unparsable text; "1.5" gives 1.5f.
     */
    public static Float parseFloat(String s, Float defaultvalue) {
        try {

            if (s != null && !s.isEmpty()) {
                return (Float.parseFloat(s));
            } else {
                return defaultvalue;
            }

        } catch (NumberFormatException e) {
            return defaultvalue;
        }
    }
    /**
     * Integer.parseInt throws NumberFormatException for null as well as for bad text, so both fall
     * back to defaultValue; "12" gives 12, while "12.0" gives defaultValue.
     */
    public static  int parseInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
    /**
     * Multiplies each color channel by factor and keeps alpha; red 128 with factor 0.8 gives 102
     * after truncation. Channels are clamped only at 0, so factor must stay between 0 and 1 for
     * valid channel values.
     */
    public static int getDarkerColor(int backgroundColor, float factor) {
        int a = Color.alpha(backgroundColor);
        int r = Color.red(backgroundColor);
        int g = Color.green(backgroundColor);
        int b = Color.blue(backgroundColor);
        return Color.argb(a,
                Math.max((int) (r * factor), 0),
                Math.max((int) (g * factor), 0),
                Math.max((int) (b * factor), 0));

    }
    /**
     * Reads the date pattern that saveMatrixSystem stores under DATE_FORMAT; until that save has
     * run, the result is whatever SharedprefStorage returns for a missing key.
     */
    public static  String getCurrentDateFormat() {
        return SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences("DATE_FORMAT");
    }
    /**
     * Inserts hyphens after the third and sixth characters, so "5551234567" becomes "555-1234567"
     * and then "555-123-4567". The length checks count only word characters and whitespace, but
     * the hyphens go into the original string, so input that already has punctuation gets them at
     * raw positions. null and empty input are returned unchanged.
     */
    public static String formattingPhone(String phoneNumber) {
        if (phoneNumber != null && !phoneNumber.isEmpty()) {
            String phoneStr = phoneNumber.replaceAll("[^\\w\\s]", "");
            StringBuilder phoneBuilder = new StringBuilder(phoneNumber);
            if (phoneStr.length() > 3)
                phoneBuilder.insert(3, "-");
            if (phoneStr.length() > 6)
                phoneBuilder.insert(7, "-");
            phoneNumber = phoneBuilder.toString();
        }
        return phoneNumber;
    }
    /**
     * Sets a ListView's height to the sum of its rows' measured heights plus dividers. Each row
     * view is passed back as convertView for the next position, so an adapter that reuses
     * convertView measures every row with one view. Does nothing when no adapter is set.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        View listItemTitle = null;
        // The list's current width is passed with UNSPECIFIED mode; the list must already be laid
        // out for getWidth to be non-zero.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < listAdapter.getCount(); i++) {
            listItemTitle = listAdapter.getView(i, listItemTitle, listView);
            if(i==0){
                listItemTitle.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, 30));
            } listItemTitle.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItemTitle.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // n rows have n − 1 dividers between them; three 50 px rows with a 2 px divider give 150 +
        // 4 = 154.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);

    }
    /**
     * Reads the value saveMatrixSystem stores under the key spelled CURRRENCY_FORMAT; the spelling
     * must match exactly on both sides.
     */
    public static String getCurrencySymbol() {
        return SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences("CURRRENCY_FORMAT");
    }
    /**
     * Attaches one listener to every view given; a null entry throws.
     */
    public static  void setOnClickListeners(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }
    /**
     * Character.isDigit also accepts non-ASCII digits, and an empty string returns true because
     * the loop never runs.
     */
    public static  boolean isdigit(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i)))
                return false;
        }
        return true;
    }

    /**
     * Accepts a number only when, after hyphens are removed, ten characters remain, all digits,
     * the untrimmed original is exactly twelve characters long, and the first three digits are at
     * least 201. "555-123-4567" passes: ten digits remain, the original has twelve characters, and
     * 555 ≥ 201. "5551234567" fails because the original has only ten characters. phonenumber must
     * not be null.
     */
    public  static  boolean IsMobileValid(String phonenumber){
        String temp = phonenumber.trim();
        String first3digitstr;
        int first3digit = 0;
        boolean ismobile = false;

        if (!phonenumber.equalsIgnoreCase("")) {
            temp = phonenumber.trim();
            if (temp.contains("-")) {

                temp = temp.replace("-", "");
                if (!temp.equalsIgnoreCase("") && temp.length() > 3) {
                    first3digitstr = temp.substring(0, 3);
                    // A non-numeric prefix parses to 0, which fails the ≥ 201 check below.
                    first3digit = parseInt("" + first3digitstr, 0);
                    SLog.d(TAG, "first3digit:" + first3digit);
                }

            } else {
                if (!temp.equalsIgnoreCase("") && temp.length() > 3) {
                    first3digitstr = temp.substring(0, 3);
                    first3digit = parseInt("" + first3digitstr, 0);
                    SLog.d(TAG, "first3digit:" + first3digit);
                }

            }
            if (temp.length() == 10 && phonenumber.length() == 12 && Utils.isdigit(temp) && first3digit >= 201) {
                ismobile = true;
            }

        }
        return ismobile;
    }

    /**
     * Renders an icon-font glyph from the scmfonts.ttf asset as a drawable tinted with the primary
     * theme color, sized to sizePx and bounded to its intrinsic size so it can be drawn without
     * further setBounds calls. Returns null if the font or drawable cannot be built.
     */
    public static Drawable getDrawableFromText(Context context, String icon_text, int sizePx) {
        FontIconDrawable drawable = null;
        try {
            Typeface iconFont = Typeface.createFromAsset(context.getAssets(), "scmfonts" + ".ttf");
            drawable = new FontIconDrawable(context, icon_text, iconFont, context.getResources().getColor(R.color.apptheme_primary_color));
            drawable.sizePx(sizePx);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        } catch (Exception e) {
            e.printStackTrace();
            drawable = null;
        }
        return drawable;
    }

    /**
     * Formats a numeric string with US grouping and exactly noOfDigit decimals, so "1234.5" with 2
     * gives "1,234.50". Unparsable input is printed and returns "".
     */
    public static String localeNumberFormatting(String original, int noOfDigit) {
        String formattednumber="";

        try
        {
            NumberFormat format = NumberFormat.getInstance(new Locale("en", "US"));
            format.setMinimumFractionDigits(noOfDigit);
            format.setMaximumFractionDigits(noOfDigit);
            formattednumber= format.format(Double.parseDouble(original));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return formattednumber;
    }

    /**
     * Returns the device's current UTC offset in minutes with its sign, e.g. "+0530" becomes
     * "+330" and "-0800" becomes "-480". The Calendar is built in GMT, but the formatter uses the
     * default time zone, so the offset reflects the device setting; a zero offset gives "+0".
     */
    public static String offset() {
        //Get offset in minutes
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        Date date = now.getTime();
        String offset;
        SimpleDateFormat formatter = new SimpleDateFormat("Z");
        String dateString = formatter.format(date);

        // The "Z" pattern yields a sign and four digits, so characters 0, 1–2 and 3–4 are sign,
        // hours and minutes.
        String dateString1 = dateString.substring(0, 1);
        String dateString2 = dateString.substring(1, 3);
        String dateString3 = dateString.substring(3, 5);
        int numberFirst = Integer.parseInt(dateString2);
        int numberSecond = Integer.parseInt(dateString3);
        int timeOffset = (numberFirst * 60 + numberSecond);
        offset = dateString1 + Integer.toString(timeOffset);

        return offset;
    }
    /**
     * Same computation as offset with the formatter given the default locale explicitly; "+0530"
     * again gives "+330".
     */
    public static  String getTimeOffset() {

        String offset;
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        Date date = now.getTime();

        SimpleDateFormat formatter = new SimpleDateFormat("Z", Locale.getDefault());
        String dateString = formatter.format(date);

        String dateString1 = dateString.substring(0, 1);
        String dateString2 = dateString.substring(1, 3);
        String dateString3 = dateString.substring(3, 5);
        int numberFirst = Integer.parseInt(dateString2);
        int numberSecond = Integer.parseInt(dateString3);
        int timeOffset = (numberFirst * 60 + numberSecond);
        offset = dateString1 + timeOffset;

        return offset;
    }


    /**
     * Reads a whole asset into a string in 1 KB chunks and trims surrounding whitespace. A missing
     * or unreadable asset is printed and yields "", so callers cannot tell a missing file from an
     * empty one.
     */
    public static String getAssetFileAsString(Context context, String fileName) {


        StringBuffer sb = new StringBuffer("");

        //Create a byte array to read data from the input stream
        byte[] buffer = new byte[1024];
        try {

            AssetManager assetManager = context.getAssets();

            //Read from File
            InputStream is = assetManager.open(fileName);
            int read;
            while ((read = is.read(buffer)) != -1) {

                // Each chunk is decoded on its own with the platform default charset, using only
                // the read count so leftover bytes from the previous chunk are not appended.
                sb.append(new String(buffer, 0, read));

            }
            is.close();

        } catch (FileNotFoundException e) {

            e.printStackTrace();

        } catch (IOException e) {

            e.printStackTrace();

        }

        return sb.toString().trim();
    }

    /**
     * Parses an asset holding a JSON array of objects with an integer id and a string name into an
     * id-to-name map; [{"id":1,"name":"A"}] gives 1 → "A". Any error stops parsing and returns the
     * entries added so far, which is an empty map for malformed JSON.
     */
    public static HashMap<Integer, String> getAvalibleSubjects(String assetFilePath) {
        HashMap<Integer, String> avalibleSubjects = new HashMap<>();
        String data = getAssetFileAsString(GlobalAccess.getInstance().getApplicationContext(), assetFilePath);
        try {

            JSONArray jsonArray = new JSONArray(data);
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);
                avalibleSubjects.put(jsonObject.getInt("id"), jsonObject.getString("name"));

            }
        } catch (Exception e) {
        }
        return avalibleSubjects;
    }

    /**
     * Reads the DISTANCE_FORMAT value stored by saveMatrixSystem.
     */
    public static String getDistanceFormat() {
        return SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences("DISTANCE_FORMAT");
    }

    /**
     * Reads the TIME_FORMAT value stored by saveMatrixSystem.
     */
    public static String getTimeFormat() {
        return SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences("TIME_FORMAT");
    }

    /**
     * Reads the TIME_ZONE_FORMAT value stored by saveMatrixSystem.
     */
    public static  String getTimeZone() {
        return SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences("TIME_ZONE_FORMAT");
    }


    /**
     * Returns the last path segment, so "/a/b/photo.png" gives "photo.png"; no file access
     * happens.
     */
    public static String getFileNameFromPath(String filePath) {

        File file = new File(filePath);

        SLog.d(TAG, file.getName());
        return file.getName();

    }

    /**
     * Builds a string of len characters, each picked by a random index into ALPHA_NUM via
     * Math.random; len 0 returns "".
     */
    public static String getAlphaNumeric(int len) {
        StringBuffer sb = new StringBuffer(len);
        int ndx = 0;
        try {
            for (int i = 0; i < len; i++) {
                ndx = (int) (Math.random() * ALPHA_NUM.length());
                sb.append(ALPHA_NUM.charAt(ndx));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Appending two spaces and a dot guarantees the scan meets a space even when the code ends the
     * message, so the loop stops there. A message shorter than 41 characters makes charAt throw,
     * and null is returned.
     */
    public static String findCodeInSMS(String message) {
        String text = message + "  .";
        StringBuilder code = new StringBuilder();
        try {
            // the code starts at position 40 and runs up to the next space
            for (int i = 40; text.charAt(i) != ' '; i++) {
                code.append(text.charAt(i));
            }
        } catch (Exception e) {
            return null;
        }
        return code.toString().trim();
    }

    /**
     * Reparses date with the dateservice pattern and rewrites it with dateformat, both in the US
     * locale so text fields such as month names do not depend on the device language; "yyyy-MM-dd"
     * to "MM/dd/yyyy" reorders the fields. If parsing fails the input is returned unchanged.
     */
    public  static String userdateformattoshow(String date, String dateservice, String dateformat) {

        SimpleDateFormat formatter = new SimpleDateFormat(dateservice, Locale.US);
        Date newdt = null;
        try {
            newdt = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
        formatter = new SimpleDateFormat(dateformat, Locale.US);
        date = formatter.format(newdt);
        return date;
    }
    /**
     * Builds an image download URL from the dynamic image endpoint and a query the caller has
     * already encrypted; query is inserted without URL encoding.
     */
    public static String createImageUrl(String imageName, String path,int requestType,String query) {

         return GlobalAccess.getInstance().getDynamicUrl().getImageUrl()+"?q=" +query+"&EncType=A";
    }
    /**
     * Builds an image download URL from the image name, path, an hourly GMT timestamp, and the
     * stored user id and login token, encrypted as one string by encryptImageValue. With the
     * yyyyMMddHH timestamp, the plain string stays the same within one GMT hour.
     */
    public static String createImageUrl(String imageName, String path) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHH");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        String currentDateandTime = sdf.format(new Date());
        String data = "imagename=" + imageName + "&Path=" + path + "&RequestTime=" + currentDateandTime + "&UserId=" +
                SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getUSERID())
                + "&LoginToken=" +
                SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLoginToken());
        String EncryptedData = Utils.encryptImageValue(data);
         return GlobalAccess.getInstance().getDynamicUrl().getImageUrl()+"?q=" +EncryptedData+"&EncType=A";
    }
    /**
     * Upload counterpart of the first createImageUrl, using the upload endpoint with an already
     * encrypted query.
     */
    public static String createImageUploadUrl(String imageName, String path,String query) {

        return GlobalAccess.getInstance().getDynamicUrl().getImageUploadUrl()+"?q=" +query+"&EncType=A";
    }

    /**
     * Fixed patterns returned as constants, unlike getCurrentDateFormat, which reads preferences.
     */
    public  static String getCurrentDateFormatBilling() {
        return "yyyy-MM-dd";
    }
    public  static String getShowDateFormatBilling() {
        return "MM/dd/yyyy";
    }
    /**
     * Returns the same value as getUniqueDeviceId.
     */
    public static String getDeviceId(Context context) {

        String deviceId = Utils.getUniqueDeviceId(context);
        return deviceId;
    }

    /**
     * Maps a color type and service type to an icon: colorType 1 selects the red set, 2 the blue
     * set, and service types 1, 2 and 3 select energy, water and gas. Any other combination, e.g.
     * colorType 2 with serviceType 4, falls through to sus_red_pick.
     */
    public static int getDrawablebyServiceType(int colorType, int serviceType) {
        if (colorType == 1) {
            if (serviceType == 1) {
                return R.drawable.energy_icon_red;
            }
            if (serviceType == 2) {
                return R.drawable.water_icon_red;
            }
            if (serviceType == 3) {
                return R.drawable.gas_icon_red;
            }
        } else if (colorType == 2) {
            if (serviceType == 1) {
                return R.drawable.energy_icon_blue;
            }
            if (serviceType == 2) {
                return R.drawable.water_icon_blue;
            }
            if (serviceType == 3) {
                return R.drawable.gas_icon_blue;
            }
        }
        return R.drawable.sus_red_pick;
    }

    /**
     * Input filter that drops every character that is not a letter or digit from inserted text;
     * pasting "ab-c" leaves "abc". Character.isLetterOrDigit also admits non-Latin letters and
     * digits.
     */
    public static class AlphaNumericInputFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // Only keep characters that are alphanumeric
            StringBuilder builder = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (Character.isLetterOrDigit(c)) {
                    builder.append(c);
                }
            }

            // If all characters are valid, return null, otherwise only return the filtered characters
            boolean allCharactersValid = (builder.length() == end - start);
            if (allCharactersValid) {
                return null;
            } else {
                return builder.toString();
            }
        }

    }
    /**
     * Input filter whose allowed punctuation depends on ControlID, matched ignoring case; an ID
     * not listed below lets every character through. ControlID must not be null.
     */
    public static class AlphaNumericWithSpecialCharacterInputFilter implements InputFilter {
        /**
         * Set once by the constructor and read on every filter call.
         */
        String ControlID;

        public AlphaNumericWithSpecialCharacterInputFilter(String ControlID) {
            this.ControlID = ControlID;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            StringBuilder builder = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                // User IDs allow letters, digits and @ # $ % * ! _ - . &.
                if (ControlID.equalsIgnoreCase("UserID")) {
                    if (Character.isLetterOrDigit(c) || c == '@' || c == '#' || c == '$' || c == '%' || c == '*' || c == '!' || c=='_' || c == '-' || c == '.' || c == '&') {
                        builder.append(c);
                    }
                } else if (ControlID.equalsIgnoreCase("UtilityAccountNumber")||ControlID.equalsIgnoreCase("MeterNumber")||ControlID.equalsIgnoreCase("DrivingLicence")||ControlID.equalsIgnoreCase("CustomerNumber")){
                    if (Character.isLetterOrDigit(c) || c == '/' || c == '-') {
                        builder.append(c);
                    }
                }
                else if (ControlID.equalsIgnoreCase("PostalCode")) {
                    if (Character.isLetterOrDigit(c) || c == '-') {
                        builder.append(c);
                    }
                } else if (ControlID.equalsIgnoreCase("StreetNumber")) {

                    if (Character.isLetterOrDigit(c) || c == '-' || c == '#' || c == '/' || c == '(' || c == ')' || c == ',' || c == '&' || c == '.') {
                        builder.append(c);
                    }
                } else if (ControlID.equalsIgnoreCase("SecurityQuestionId")||ControlID.equalsIgnoreCase("SecurityQuestionId2")) {

                    if (Character.isLetterOrDigit(c) || c == '!' || c == '#' || c == '$' || c == '%' || c == '&' || c == '*' || c == '&' || c == '.') {
                        builder.append(c);
                    }
                } else {
                    // Unlisted IDs keep every character, so the builder length equals the input
                    // length and null is returned below.
                    builder.append(c);
                }
            }

            // If all characters are valid, return null, otherwise only return the filtered characters
            boolean allCharactersValid = (builder.length() == end - start);
            if (allCharactersValid) {
                return null;
            } else {
                return builder.toString();
            }
        }

    }
    /**
     * Reads an asset into a string using available() as the size and a single read call, decoded
     * with the platform default charset. If the asset cannot be opened, inputStream stays null,
     * closing it in finally throws and is swallowed, and null is returned, unlike
     * getAssetFileAsString, which returns "".
     */
    public static String readFileFromAssetFolder(Context mContext, String fileName) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        InputStream inputStream = null;
        String jsonStr = null;
        try {

            inputStream = mContext.getResources().getAssets().open(fileName);
            int size = inputStream.available();

            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            outputStream.write(buffer);

        } catch (IOException e) {

        } finally {
            try {
                outputStream.close();
                inputStream.close();
                // Converted after both closes; a ByteArrayOutputStream keeps its contents after
                // close.
                String jsonStr1 = outputStream.toString();
                jsonStr = jsonStr1;
            } catch (Exception e) {
            }
        }
        return jsonStr;
    }

    /**
     * Posts a file as one multipart form part named attachment, labelled image/png whatever its
     * real type, and returns the response body text. execute() blocks, so this must run off the
     * main thread. A non-success status returns "", while network failures surface as IOException.
     */
    public static String upload(OkHttpClient client, String url, String filePath) throws IOException {

        File file = new File(filePath);
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("attachment", file.getName(),
                        RequestBody.create(MediaType.parse("image/png"), file))
                .build();

        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

        Response response = client.newCall(request).execute();
        String strresponse = "";
        if (response.isSuccessful()) {
            strresponse = response.body().string();

        }
        return strresponse;
    }

    /**
     * Copies the map with each key trimmed of outer whitespace; inner spaces stay, so " first name
     * " becomes "first name". null or empty input gives a new empty map, never null. When two keys
     * trim to the same text, the one iterated last wins.
     */
    private static HashMap<String, Object> removeSpacesFromkeys(HashMap<String, Object> elements) {
        HashMap<String, Object> elementsTemp = new HashMap<String, Object>();

        if (elements != null && elements.size() > 0) {
            for (Map.Entry<String, Object> entery : elements.entrySet()) {

                String key = entery.getKey().trim();
                elementsTemp.put(key, entery.getValue());
            }
        }

        return elementsTemp;
    }

    /**
     * Joins the entries as key=value pairs separated by &, URL-encoding each value with
     * encryptValue, then encrypts the whole string with EncryptDecryptKey. Pair order follows
     * HashMap iteration, not insertion, and {"a":"x y"} becomes "a=x+y" before encryption. If
     * encryption throws, the joined text is returned as built; a null or empty map encrypts the
     * empty string instead.
     */
    private static String getUrl(HashMap<String, Object> hashMap) {
        String data = "";
        DataEncryptDecrypt dataEncryptDecrypt = new DataEncryptDecrypt();
        StringBuffer sb = new StringBuffer();
        if (hashMap != null && !hashMap.isEmpty()) {
            for (Map.Entry<String, Object> entery : hashMap.entrySet()) {
                sb.append(entery.getKey() + "=");
                String value = null;
                if (entery.getValue() instanceof String) {
                    value = encryptValue((String) entery.getValue());
                } else {
                    value = encryptValue((String) entery.getValue());
                }
                sb.append(value + "&");
            }
            // Removes the & left after the last pair; the map is non-empty here, so at least one &
            // exists.
            sb.deleteCharAt(sb.length() - 1);
            data = sb.toString();
            try {
                data = dataEncryptDecrypt.Encrypt(data, EncryptDecryptKey);
            } catch (Exception e1) {

                e1.printStackTrace();
            } // encrypting string
            SLog.d(TAG, "encrpted data : " + data);
        } else {
            try {
                data = dataEncryptDecrypt.Encrypt("", EncryptDecryptKey);
            } catch (Exception e) {

                e.printStackTrace();
            } // encrypting string
            SLog.d(TAG, "encrpted data : " + data);
        }

        return data;
    }

    /**
     * Returns the password trimmed, or unchanged when SCMUtils.isEmptyString reports it empty;
     * trimming is the only change made.
     */
    public static String encryptPassword(String password) {
        return !SCMUtils.isEmptyString(password) ? password.trim() : password;
    }

    /**
     * URL-encodes value as UTF-8, so "a b&c" becomes "a+b%26c". On any failure, including a null
     * value, the input is returned as given.
     */
    public static String encryptValue(String value) {
        String encryptedValue = "";
        try {

            encryptedValue = URLEncoder.encode(value, "UTF-8");


        } catch (Exception e) {
            e.printStackTrace();
            encryptedValue = value;
        }

        return encryptedValue;
    }

    /**
     * Builds request headers naming the app's package and version; appVersion is null when
     * getAppVersion cannot find the package.
     */
    public static Map<String, String> getApiRequestHeader(Context context) {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("appId", context.getPackageName());
        headers.put("appVersion", getAppVersion(context));

        return headers;
    }

    /**
     * Stores the template id under the same key savePreferencesData uses.
     */
    public static void saveTempleteId(String templeteId) {
        SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).savePreferences(Constant.Companion.getABOUT_MY_HOME_TEMPLATE_ID_KEY(), templeteId);
    }

    /**
     * Copies a logged-in account's settings into preferences and into Constant's static state.
     * Optional fields are written only when present and non-empty, so an absent field keeps its
     * earlier stored value; user name and marketplace e-mail are removed instead when empty. The
     * fields at the end are written unconditionally, overwriting earlier values even when the
     * account lacks them. data.getAccountNumber() must not be null.
     */
    public static void savePreferencesData(CustomerAccount data) {
        SharedprefStorage sharedprefStorage = SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext());
        sharedprefStorage.savePreferences(Constant.Companion.getABOUT_MY_HOME_TEMPLATE_ID_KEY(), data.getTemplateTypeIdHomeBusiness());
        // Goes to Constant's static state rather than to preferences.
        Constant.Companion.setModuleId_HomeBusiness(data.getModuleIdHomeBusiness());
        sharedprefStorage.savePreferences(Constant.Companion.getCUSTOMER_NO(), data.getCustomerNo());
        sharedprefStorage.savePreferences(Constant.Companion.getCUSTOMER_TYPE_DESC(), data.getCustomerTypeDesc());
        sharedprefStorage.savePreferences(Constant.Companion.isHomeInfo(), data.getHomeInfoStatus());
        try {
            // Spaces are removed before storing; a null meter type throws inside this try, so the
            // save is skipped and the previous value stays.
            sharedprefStorage.savePreferences(Constant.Companion.getMeterType(), data.getMeterType().replaceAll(" ", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ScmDBHelper dbHelper = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext());
        // The caption is looked up with the language code already stored, which is read before any
        // new language code from this account is saved further down.
        sharedprefStorage.savePreferences(Constant.Companion.getLANDSCAPE_GRAPH_KEY(), dbHelper.getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Compare_GraphView), sharedprefStorage.loadPreferences(Constant.Companion.getLANGUAGE_CODE())));

        if (data.getDefaultPaymentType() != null && !data.getDefaultPaymentType().isEmpty())
            sharedprefStorage.savePreferences(Constant.Companion.getPAYMENT_DEFAULT_CONFIG(), data.getDefaultPaymentType());

        if (data.getPaymentMode() != null && !data.getPaymentMode().isEmpty()) {
            Constant.Companion.setPAYMENT_MODE(data.getPaymentMode());
            sharedprefStorage.savePreferences(Constant.Companion.getPAYMENT_MODE(), data.getPaymentMode());
        }

        if (data.getAccountId() != null && !data.getAccountId().isEmpty())
            sharedprefStorage.savePreferences(Constant.Companion.getACCOUNT_ID(), data.getAccountId());

        if (data.getLoginToken() != null && !data.getLoginToken().isEmpty()) {
            sharedprefStorage.savePreferences(Constant.Companion.getLoginToken(), data.getLoginToken());
        }
        if (data.getSessionToken() != null && !data.getSessionToken().isEmpty()) {
            sharedprefStorage.savePreferences(Constant.Companion.getSessionToken(), data.getSessionToken());
        }

        if (data.getIsEnableHideShow() != null && !data.getIsEnableHideShow().isEmpty()) {

            sharedprefStorage.savePreferences(Constant.Companion.getENABLE_HIDE_SHOW(), data.getIsEnableHideShow());

        }
        if (data.getIsShowGallon() != null && !data.getIsShowGallon().isEmpty()) {

            // Boolean.parseBoolean gives true only for "true" in any case; "yes" or "1" store
            // false.
            sharedprefStorage.savePreferences(Constant.Companion.getSHOW_GALLON(), Boolean.parseBoolean(data.getIsShowGallon()));

        }
        if (data.getIsShowHCF() != null && !data.getIsShowHCF().isEmpty()) {
            sharedprefStorage.savePreferences(Constant.Companion.getSHOW_HCF(), Boolean.parseBoolean(data.getIsShowHCF()));
        }
        if (data.getTimeOffset() != null && !data.getTimeOffset().isEmpty()) {
            sharedprefStorage.savePreferences(Constant.Companion.getTIMEE_OFFSET(), data.getTimeOffset());

        }
        if (data.getLanguageCode() != null && !data.getLanguageCode().isEmpty()) {
            // Empties the cached control-text map whenever a language code is present, even if it
            // equals the one already stored.
            GlobalAccess.getInstance().getControlTextMap().clear();
            sharedprefStorage.savePreferences(Constant.Companion.getLANGUAGE_CODE(), data.getLanguageCode());

        }
        if (data.getUtilityAccountNumber() != null && !data.getUtilityAccountNumber().isEmpty()) {
            sharedprefStorage.savePreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER(), data.getUtilityAccountNumber());
        }
        if (data.getEmailID() != null && !data.getEmailID().isEmpty()) {
            sharedprefStorage.savePreferences(Constant.Companion.getPRIMARY_EMAIL_ADDRESS(), data.getEmailID());
        }

        if (data.getIsExternalPowerRateLink() != null && !data.getIsExternalPowerRateLink().isEmpty()) {

            // The link itself is saved only together with its flag, so a link without a flag is
            // not stored.
            sharedprefStorage.savePreferences(Constant.Companion.getIsExternalPowerRateLink(), data.getIsExternalPowerRateLink());
            sharedprefStorage.savePreferences(Constant.Companion.getExternalPowerRateLink(), data.getExternalPowerRateLink());
        }
        if (data.getIsExternalWaterRateLink() != null && !data.getIsExternalWaterRateLink().isEmpty()) {

            sharedprefStorage.savePreferences(Constant.Companion.getIsExternalWaterRateLink(), data.getIsExternalWaterRateLink());
            sharedprefStorage.savePreferences(Constant.Companion.getExternalWaterRateLink(), data.getExternalWaterRateLink());
        }
        if (data.getIsExternalGasRateLink() != null && !data.getIsExternalGasRateLink().isEmpty()) {

            sharedprefStorage.savePreferences(Constant.Companion.getIsExternalGasRateLink(), data.getIsExternalGasRateLink());
            sharedprefStorage.savePreferences(Constant.Companion.getExternalGasRateLink(), data.getExternalGasRateLink());
        }

        if (data.getIsExternalPaymentLink() != null && !data.getIsExternalPaymentLink().isEmpty()) {

            sharedprefStorage.savePreferences(Constant.Companion.getIsExternalPaymentLink(), data.getIsExternalPaymentLink());
            sharedprefStorage.savePreferences(Constant.Companion.getExternalPaymentLink(), data.getExternalPaymentLink());
        }

        if (data.getRoleId() != null && !data.getRoleId().isEmpty()) {

            sharedprefStorage.savePreferences(Constant.Companion.getRoleId(), data.getRoleId());
        }


        // SCMUtils.isEmpty decides; when it reports empty, the stored value is removed rather than
        // left in place.
        if (!SCMUtils.isEmpty(data.getUserName())) {

            sharedprefStorage.savePreferences(Constant.Companion.getUserName(), data.getUserName());
        } else {
            sharedprefStorage.removePrefrence(Constant.Companion.getUserName());
        }

        if (!SCMUtils.isEmpty(data.getMarketPlaceEmail())) {

            sharedprefStorage.savePreferences(Constant.Companion.getMarketPlaceEMailID(), data.getMarketPlaceEmail());
        } else {
            sharedprefStorage.removePrefrence(Constant.Companion.getMarketPlaceEMailID());
        }

        // Written unconditionally, as are all the values below.
        sharedprefStorage.savePreferences(Constant.Companion.getDASHBOARD_VIEW(), "true");
        sharedprefStorage.savePreferences(Constant.Companion.getTHERMOSTATE_VALUE(), data.getThermostatVersion());
        sharedprefStorage.savePreferences(Constant.Companion.getUSERID(), data.getUserId());
        sharedprefStorage.savePreferences(Constant.Companion.getCUSTNAME(), data.getName());
        // trim() requires a non-null account number.
        sharedprefStorage.savePreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER(), data.getAccountNumber().trim());
        sharedprefStorage.savePreferences(Constant.Companion.getDEFAULTADDRESSID(), data.getAddressId());
        sharedprefStorage.savePreferences(Constant.Companion.getDEFAULTADDRESS(), data.getAddress());
        sharedprefStorage.savePreferences(Constant.Companion.getTOKENVALUE(), data.getTokenValue());
        sharedprefStorage.savePreferences(Constant.Companion.getCustomerType(), data.getCustomerType());
        sharedprefStorage.savePreferences(Constant.Companion.getCUSTOMER_EMAIL_ID(), data.getEmailID());
        sharedprefStorage.savePreferences(Constant.Companion.getCityName(), data.getCityName());
        sharedprefStorage.savePreferences(Constant.Companion.getStateName(), data.getStateName());
        sharedprefStorage.savePreferences(Constant.Companion.getCountryName(), data.getCountryName());

        // Reset to false on every call.
        sharedprefStorage.savePreferences(Constant.Companion.getIS_MODERN_STYLE_KEY(), false);
    }

    /**
     * Stores regional formats from an array of objects with Key and Value fields under the
     * preference keys that getCurrentDateFormat, getTimeFormat, getCurrencySymbol,
     * getDistanceFormat and getTimeZone read. Keys match ignoring case and unknown keys are
     * skipped; an entry missing Key or Value throws a JSONException that stops the remaining
     * entries.
     */
    public static void saveMatrixSystem(JSONArray dateFormatsArray) {
        SLog.d("Utils", "Saving Matrix System data");
        try {
            for (int i = 0; i < dateFormatsArray.length(); i++) {
                JSONObject jsonObject = dateFormatsArray.getJSONObject(i);
                SharedprefStorage sharedprefStorage = SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext());
                if (jsonObject.getString("Key").equalsIgnoreCase("DateFormat"))
                    sharedprefStorage.savePreferences("DATE_FORMAT", jsonObject.getString("Value"));
                else if (jsonObject.getString("Key").equalsIgnoreCase("TimeFormat"))
                    sharedprefStorage.savePreferences("TIME_FORMAT", jsonObject.getString("Value"));
                else if (jsonObject.getString("Key").equalsIgnoreCase("CurrencyFormat"))
                    sharedprefStorage.savePreferences("CURRRENCY_FORMAT", jsonObject.getString("Value"));
                else if (jsonObject.getString("Key").equalsIgnoreCase("TemperatureFormat"))
                    sharedprefStorage.savePreferences("TEMPERATURE_FORMAT", jsonObject.getString("Value"));
                else if (jsonObject.getString("Key").equalsIgnoreCase("DistanceFormat"))
                    sharedprefStorage.savePreferences("DISTANCE_FORMAT", jsonObject.getString("Value"));
                else if (jsonObject.getString("Key").equalsIgnoreCase("TimeZoneFormat"))
                    sharedprefStorage.savePreferences("TIME_ZONE_FORMAT", jsonObject.getString("Value"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the current account's preferences with the chosen property's values; every field
     * is written without presence checks. getDefaultAccountNumber and getMeterType must not return
     * null, because they are trimmed or edited before saving.
     */
    public static void saveDefaultUserAccount(PropertyDetaildataset data) {
        SLog.d("Utils", "Saving default acccount data "+data.getUtilityAccountNumber()+" defaultpaytype "+data.getDefaultPaymentType());
        SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).savePreferences(Constant.Companion.getUSERID(), data.getCustid());
        SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).savePreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER(), data.getDefaultAccountNumber().trim());

        SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).savePreferences(Constant.Companion.getCityName(), data.getCityname());
        SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).savePreferences(Constant.Companion.getCountryName(), data.getCountryname());
        SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).savePreferences(Constant.Companion.getCustomerType(), data.getCustomerType());
        // Latitude and longitude are stored as text through string concatenation.
        SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).savePreferences(Constant.Companion.getLattitude(), "" + data.getLatitude());
        SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).savePreferences(Constant.Companion.getLongitude(), "" + data.getLongitude());
        SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).savePreferences(Constant.Companion.getZipcode(), data.getZipCode());
        SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).savePreferences(Constant.Companion.getRoleId(), data.getRollId());
        SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).savePreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER(), data.getUtilityAccountNumber());

        SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).savePreferences(Constant.Companion.getMeterType(), data.getMeterType().replaceAll(" ", ""));
        SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).savePreferences(Constant.Companion.getEVPlanDetail(), data.getEVPlanDetail());

        SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).savePreferences(Constant.Companion.getPAYMENT_DEFAULT_CONFIG(), data.getDefaultPaymentType());

    }

    /**
     * Stores the token under the PRELOGIN_TOKEN key.
     */
    public static void savePreLoginToken(String preLoginToken) {
        SLog.d("Utils", "Saving preLogin Token");
        SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).savePreferences(Constant.Companion.getPRELOGIN_TOKEN(), preLoginToken);
    }

    /**
     * Returns an unshown, non-cancelable builder so the caller can add buttons and show it; a null
     * title leaves the title out.
     */
    public static AlertDialog.Builder eateateAlert(Activity mContext, String title, String messsage) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);

        if (title != null) {
            alertDialogBuilder.setTitle(title);
        }
        alertDialogBuilder
                .setMessage(messsage)
                .setCancelable(false);

        return alertDialogBuilder;
    }

    /**
     * Renders bytes as two lowercase hex digits each; Formatter treats a negative byte as
     * unsigned, so -1 gives "ff". The result is also logged.
     */
    private static String byteToHex(byte[] hash) {
        Formatter formatter = new Formatter();
        for (byte b : hash) {
            formatter.format("%02x", b);
        }
        String result = formatter.toString();
        Log.e("SHA string-->  ",result);
        formatter.close();
        return result;
    }

    /**
     * True for screens in the large or xlarge size bucket; normal and small screens return false.
     */
    public static boolean isTablet(Context context) {
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }



    /**
     * Returns whether the module's local data is as recent as its master record.
     *
     * @param name module name
     * @return true when both last-updated values are present and equal
     */
    public static boolean isModuleDataLocallyExist(String name) {
        // Both stored values must be non-null because isEmpty is called on them; the comparison
        // ignores case.
        ScmDBHelper dbHelper = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext());

        String masterLastUpdated = dbHelper.getMasterLastUpdated(name);
        String lastUpdated = dbHelper.getStoredLastUpdated(name);
        if (!masterLastUpdated.isEmpty() && !lastUpdated.isEmpty()&&masterLastUpdated.equalsIgnoreCase(lastUpdated)) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Returns a fixed module id by case-sensitive substring match; the first listed name that
     * appears wins, so "Billing Service" gives 5, not 12, and an unmatched name gives 0.
     * Reordering the checks changes the result for names that contain more than one of them.
     */
    public static  int getidfrommodulename(String name){
        if(name.contains("Dashboard")){
            return 1;
        }else if(name.contains("Outages")){
            return 2;
        }else if(name.contains("Usages")){
            return 3;
        }else if(name.contains("Notification")){
            return 4;
        }else if(name.contains("Billing")){
            return 5;
        }else if(name.contains("Electric Vehicle")){
            return 6;
        }else if(name.contains("Smart Home")){
            return 7;
        }else if(name.contains("Compare Spending")){
            return 8;
        }else if(name.contains("Green Footprint")){
            return 9;
        }else if(name.contains("Energy Efficiency")){
            return 10;
        }else if(name.contains("Connect Me")){
            return 11;
        }else if(name.contains("Service")){
            return 12;
        }else if(name.contains("My Account")){
            return 13;
        }else{
            return 0;
        }
    }
    /**
     * Decides whether a meter-type-specific item is shown: with a null or empty list, or a null
     * type, it shows; otherwise it shows only when the list holds exactly that type. Entries are
     * not trimmed, so " Gas" does not match "Gas".
     */
    public static Boolean getMeterTypeHideShow(List<String> metertypelst, String metertype) {
        if (metertypelst == null || metertypelst.isEmpty() || metertype == null) {
            return true;
        }

        return metertypelst.contains(metertype);
    }

    /**
     * Strips parentheses, hyphens and spaces, but only when a parenthesis is present: "(555)
     * 123-4567" gives "5551234567", while "555-123-4567" is returned unchanged. null, empty and
     * "null" return "".
     */
    public static String removeBackedFormatPhoneNumber(String phone){
        try {
            if (TextUtils.isEmpty(phone) || phone.equals("") || phone .equals("null")) {

                return "";

            }else {
                if(phone.contains("(") || phone.contains(")")) {
                    phone = phone.replace("(", "").replace(")", "").replace("-", "").replace(" ", "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phone;
    }

    /**
     * Wraps the pin array from Constant in a fixed-size list that is backed by that array.
     */
    public static List<String> getPinsAsArrayList() {
        List<String> pins = Arrays.asList(Constant.Companion.getSSlCERTIFICATE_PINS());
        return pins;
    }

    /**
     * Loads url into imgView with Picasso, showing prgImageLoader during the load and hiding it on
     * success or failure; on failure the no_image drawable replaces the image. prgImageLoader may
     * be null, and INVISIBLE keeps its layout space.
     */
    public static void loadImageWithPicasso(final Context context, String url, final ProgressBar prgImageLoader, final ImageView imgView) {
        if (prgImageLoader != null) {
            prgImageLoader.setVisibility(View.VISIBLE);
        }

        Picasso.get()
                .load(url)
                .into(imgView, new Callback() {
                    @Override
                    public void onSuccess() {
                        if (prgImageLoader != null) {
                            prgImageLoader.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        imgView.setImageResource(R.drawable.no_image);
                        if (prgImageLoader != null) {
                            prgImageLoader.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }

    /**
     * Maps the card brand names listed below to subtype codes 1 to 4, ignoring case; any other
     * name gives 0. cardName must not be null.
     */
    public static int getPaymentSubtype(String cardName) {
        int subPaytype = 0;
        if (cardName.equalsIgnoreCase("Discover")) {
            subPaytype = 2;
        } else if (cardName.equalsIgnoreCase("Visa")) {
            subPaytype = 4;
        } else if (cardName.equalsIgnoreCase("MasterCard")) {
            subPaytype = 3;
        } else if (cardName.equalsIgnoreCase("American Express") || cardName.equalsIgnoreCase("Amex")) {
            subPaytype = 1;
        }
        return subPaytype;
    }

    /**
     * Returns the display size in pixels as "height,width", height first, e.g. "1920,1080".
     */
    public static String getScreenResolution(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        String resolution =height+","+width;
        Log.d("tag","resolution  is "+ height+"*"+width);

        return resolution;
    }

    /**
     * Uses the same caption lookup and message fallback as alertWithFragmentremove, but the whole
     * build is wrapped so any failure is only printed. When the message is exactly "Please Update
     * App", ignoring case, the OK button opens the app's store listing before dismissing.
     */
    public static void showAlert(Context context, String message) {

        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);


            final String okCaption = GlobalAccess.getInstance().getControlTextMap()!=null?GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_OK)):ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_OK), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
            String ok = okCaption != null ? okCaption : "";
            if (ok.isEmpty()) {
                ok = "Ok";
            }

            final String messageCaption = GlobalAccess.getInstance().getControlTextMap()!=null?GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Message)):ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Message), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
            String title = messageCaption != null ? messageCaption : "";
            if (title.isEmpty()) {
                title = "Message";
            }


            if (message == null || message.equalsIgnoreCase("null") || message.isEmpty()) {
                message = "We apologize for the inconvenience but the service is currently unavailable, please try again later.";
            }

            //---[ set body
            alertDialogBuilder.setCustomTitle(customTitle(context, title));
            // The anonymous listener needs an effectively final copy because message is reassigned
            // above.
            final String finalMessage = message;
            alertDialogBuilder
                    .setMessage(Html.fromHtml(message))
                    .setCancelable(true)
                    .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            if (finalMessage.equalsIgnoreCase("Please Update App")) {
                                String packageName = GlobalAccess.getInstance().getPackageName();
                                try {
                                    // The market: scheme is tried first; if starting it throws,
                                    // the catch opens the web listing instead.
                                    // FLAG_ACTIVITY_NEW_TASK lets the start succeed from a context
                                    // that is not an Activity.
                                    Intent viewIntent =
                                            new Intent("android.intent.action.VIEW",
                                                    Uri.parse("market://details?id=" + packageName));
                                    viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    GlobalAccess.getInstance().startActivity(viewIntent);
                                } catch (Exception e) {
                                    Intent viewIntent =
                                            new Intent("android.intent.action.VIEW",
                                                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                                    viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    GlobalAccess.getInstance().startActivity(viewIntent);
                                }

                            }
                            dialog.dismiss();
                        }
                    });
            //---[ show
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
            TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.thermostat_text_size_regular));
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * ASCII letters and spaces only, at least one character: "Ab Cd" passes, while hyphens,
     * apostrophes, digits and accented letters fail. name must not be null.
     */
    public static boolean validateName(String name) {
        Pattern pattern = Pattern.compile("[A-Za-z ]+");
        Matcher matcher = pattern.matcher(name);
        return matcher.matches();
    }

    public static  boolean validateEmail(String email) {
        Pattern pattern = Pattern.compile ("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Builds a centered dialog title view: 18 sp text in the app's black color with 20 px top
     * padding and a bold font loaded from assets on every call.
     */
    public static TextView customTitle(Context context, String message) {

        TextView tv = new TextView(context);
        tv.setText(message);
        tv.setTextSize(18);
        tv.setTextColor(context.getResources().getColor(R.color.black));
        tv.setPadding(0, 20, 0, 0);
        tv.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Myriad_Pro_Bold.ttf"));
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        return tv;
    }

    /**
     * Shows a non-cancelable dialog with leftBtn as the positive button and, only when noOfBtn is
     * 2, rightBtn as the negative one; both just dismiss. Phone numbers, web addresses and other
     * recognized patterns in message become tappable links, and unlike the two-argument showAlert,
     * message is not parsed as HTML.
     */
    public static void showAlert(Context context, String title, String message, int noOfBtn, String leftBtn, String rightBtn) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        //---[ set body
        alertDialogBuilder.setCustomTitle(customTitle(context, title));
        alertDialogBuilder
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(leftBtn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.dismiss();

                    }
                });

        if (noOfBtn == 2) {
            alertDialogBuilder
                    .setNegativeButton(rightBtn, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
        }

        //---[ show
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
        textView.setAutoLinkMask(Linkify.PHONE_NUMBERS);
        Linkify.addLinks(textView, Linkify.ALL);
        Linkify.addLinks(textView, Linkify.ALL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.thermostat_text_size_regular));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Checks whether the package named in the lookup is installed; a NameNotFoundException means
     * false.
     */
    public static boolean isGoogleMapsInstalled(Context context)
    {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0 );
            return true;
        }
        catch(PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True if either fine or coarse location is granted, so approximate-only permission also
     * counts.
     */
    public static boolean isLocationPermissionEnabled(Context con) {
        if ((ContextCompat.checkSelfPermission(con, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(con, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {

            return true;
        } else {
            return false;
        }

    }



    /**
     * Opens a full-screen dialog previewing a local file: an image path is decoded as a bitmap,
     * while anything else is played as video with media controls, starting at once. The dialog is
     * sized to the whole default display and closes from its close button or, being cancelable, by
     * back.
     */
    public static void  showVideoOrImageWithFullScreenDialog(final Context context,int width,String filepath){

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int dialogwidth = wm.getDefaultDisplay().getWidth();
        int dialogheight = wm.getDefaultDisplay().getHeight();
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.connectme_attachment_previewlayout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = dialogwidth;
        lp.height = dialogheight;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        TextView closebtn =  dialog
                .findViewById(R.id.buttonclose);
        ImageView imageView = dialog.findViewById(R.id.iv_image);
        VideoView previewvideo=dialog.findViewById(R.id.videoview);
        // Only the exact lowercase ".png" suffix selects the image branch, so ".PNG" or ".jpg"
        // files go to the video player.
        if(filepath.endsWith(".png")){
            previewvideo.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            try{
                imageView.setImageBitmap(BitmapFactory.decodeFile((new File(filepath)).getAbsolutePath()));
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            previewvideo.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            MediaController mc = new MediaController(context);
            mc.setAnchorView(previewvideo);
            mc.setMediaPlayer(previewvideo);
            try {
                previewvideo.setMediaController(mc);
                previewvideo.setVideoURI(Uri.parse(filepath));
                previewvideo.requestFocus();
                previewvideo.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The close button dismisses the dialog; any error during dismissal is printed.
        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    dialog.dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });



        dialog.setCancelable(true);
        dialog.show();
    }

}
