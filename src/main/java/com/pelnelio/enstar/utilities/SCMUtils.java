/*
 * Gathers static helpers that screens call directly; the private constructor keeps the class from
 * being instantiated. Text helpers treat null, blank and the word "null" alike as empty, and the
 * number parsers build on that, returning zero instead of throwing. Colour helpers read the theme
 * and button colours kept in SharedprefStorage and fall back to the app's primary colour resource
 * when a stored value does not parse. Dialog helpers look labels up through ScmDBHelper in the
 * given language, and navigation helpers choose classic or modern screens from the stored flag on
 * every call.
 */
package com.pelnelio.enstar.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.Compare.controller.ActModernCompare;
import com.pelnelio.enstar.Compare.controller.CompareSpending_Screen;
import com.pelnelio.enstar.Login.controller.Login_ScreenNew;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.Usage.controller.ActModernUsage;
import com.pelnelio.enstar.Usage.controller.UsageMainScreenActivity;
import com.pelnelio.enstar.activity.openpdf.PDFViewAct;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.dashboard.controller.ActModernDashboard;
import com.pelnelio.enstar.dashboard.controller.Dashboard_Screen;
import com.pelnelio.room.db.ScmDBHelper;

import org.json.JSONObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Shared helpers of the screens: text and number checks, date conversions, the theme colours
 * applied to views, the app's standard dialogs and the navigation to the screens that depend on
 * the chosen theme (classic or modern).
 */
public class SCMUtils {

    /**
     * Tag of this class's log lines, used when dismissing a dialog fails.
     */
    private static final String TAG = "SCMUtils";
    /** Date format of the dates in the server's answers. */
    private static final String SERVER_API_DATE_FORMAT = "MM/dd/yyyy";

    /**
     * Button clicked in one of the app's dialogs: 0 the positive button, 1 the neutral one, 2 the
     * negative one.
     */
    public interface AlertDialogClickListener {
        /**
         * Receives one of the BUTTON_ constants below; showAlertDialog only ever sends
         * BUTTON_POSITIVE or BUTTON_NEGATIVE, and closing the dialog with back or an outside touch
         * sends nothing.
         */
        void onClick(int clickedButton);
    }

    /**
     * Values handed to AlertDialogClickListener; they are this class's own numbering, not the
     * platform's DialogInterface button constants.
     */
    public static final int BUTTON_POSITIVE = 0;
    public static final int BUTTON_NEUTRAL = 1;
    public static final int BUTTON_NEGATIVE = 2;

    private SCMUtils() {
    }

    /**
     * Relies on the GlobalAccess singleton already holding the application, so every helper that
     * reads preferences or colour resources through it needs the app started.
     */
    private static Context appContext() {
        return GlobalAccess.getInstance().getApplicationContext();
    }

    // ---------------------------------------------------------------- text and numbers

    /** True for null, "" and the text "null" (as a missing JSON value reads). */
    public static boolean isEmptyString(String value) {
        // Trims before comparing, so "  ", " NULL " and null all count as empty; isEmpty below
        // does not trim.
        return value == null || value.trim().isEmpty() || value.trim().equalsIgnoreCase("null");
    }

    /** True for null and "". */
    public static boolean isEmpty(String value) {
        // Unlike isEmptyString, " " and "null" are not empty here.
        return TextUtils.isEmpty(value);
    }

    /** The number in the text, or 0 when there is none. */
    public static int parseInt(String value) {
        // Blank and "null" text give 0 without trying to parse.
        if (isEmptyString(value)) {
            return 0;
        }
        try {
            // Whole numbers parse directly; anything else falls through to the decimal attempt
            // below.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            try {
                // Commas are dropped as thousands separators and the fraction is cut toward zero:
                // "1,200" gives 1200, "12.9" gives 12, "-7.8" gives -7; a value beyond int range
                // such as "3000000000" narrows to Integer.MAX_VALUE.
                return (int) Double.parseDouble(value.trim().replace(",", ""));
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    public static float parseFloat(String value) {
        if (isEmptyString(value)) {
            return 0f;
        }
        try {
            // Commas are removed before parsing, so "1,234.5" reads as 1234.5; text that still
            // does not parse gives 0.
            return Float.parseFloat(value.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public static double parseDouble(String value) {
        if (isEmptyString(value)) {
            return 0d;
        }
        try {
            // Same rules as parseFloat: commas stripped, blank or unparseable text gives 0.
            return Double.parseDouble(value.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /**
     * A null list gives 0 and null elements are skipped, so the sum covers only the values
     * present.
     */
    public static float sum(List<Float> values) {
        float total = 0f;
        if (values != null) {
            for (Float value : values) {
                if (value != null) {
                    total += value;
                }
            }
        }
        return total;
    }

    /** The number with exactly decimalCount decimals, e.g. ("12.5", 2) gives "12.50". */
    public static String convertToDecimalFormat(String value, int decimalCount) {
        // A negative count is treated as 0, giving a whole number.
        int places = Math.max(decimalCount, 0);
        // US symbols keep "." as the decimal mark whatever the device locale, and the "0" pattern
        // adds no grouping, so "1,234.5" with 2 places gives "1234.50"; unparseable text formats
        // as 0.
        DecimalFormat format = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
        format.setMinimumFractionDigits(places);
        format.setMaximumFractionDigits(places);
        return format.format(parseDouble(value));
    }

    /**
     * A value for display: with decimalPlaces decimals when decimals are allowed, else rounded to
     * a whole number. Chart values are shortened (K, M …) as the chart axes show them; the others
     * take the given format's pattern.
     */
    public static String convertToDecimal(String value, Boolean isFromChart, int decimalPlaces,
                                          boolean isDecimalAllow, DecimalFormat format) {
        if (isEmptyString(value)) {
            return "";
        }
        // Blank text was returned as "" above, but text that does not parse still arrives here as
        // 0.
        double number = parseDouble(value);
        // With decimals disallowed, the places are forced to 0 on both the chart and the pattern
        // paths.
        int places = isDecimalAllow ? Math.max(decimalPlaces, 0) : 0;
        // A null isFromChart counts as false.
        if (isFromChart != null && isFromChart) {
            return NumberFormatter.formatDoubleValues(number, places);
        }
        // The caller's format is cloned, so setting the fraction digits below leaves it unchanged;
        // without one, "#0.00" supplies the pattern.
        DecimalFormat decimalFormat = format != null ? (DecimalFormat) format.clone()
                : new DecimalFormat("#0.00");
        // Minimum and maximum are set to the same count, so the result always has exactly that
        // many decimals whatever the pattern says.
        decimalFormat.setMinimumFractionDigits(places);
        decimalFormat.setMaximumFractionDigits(places);
        return decimalFormat.format(number);
    }

    /** "8135551234" in the customer system's phone format "(813) 555-1234". */
    public static String convertToCCNPhoneFormat(String phone) {
        if (isEmptyString(phone)) {
            return "";
        }
        // Keeps only the digits, so "813-555-1234" and "813.555.1234" both reduce to 8135551234.
        String digits = phone.replaceAll("[^0-9]", "");
        // Any other digit count, such as 11 with a leading country code, returns the input
        // untouched.
        if (digits.length() != 10) {
            return phone;
        }
        return "(" + digits.substring(0, 3) + ") " + digits.substring(3, 6) + "-" + digits.substring(6);
    }

    /**
     * The payment sub-method code of a card brand: the code that Constant.getAccountType turns
     * back into the brand's name (1 American Express, 2 Discover, 3 MasterCard, 4 Visa). A name
     * that is no known brand is returned as it is.
     */
    public static String getSubMethodType(String cardType) {
        if (isEmptyString(cardType)) {
            return "";
        }
        // Matching is case-insensitive and by prefix, so "AMEX", "Mastercard Debit" and "VISA" all
        // map to their code.
        String brand = cardType.trim().toLowerCase(Locale.US);
        if (brand.startsWith("amex") || brand.startsWith("american")) {
            return "1";
        } else if (brand.startsWith("discover")) {
            return "2";
        } else if (brand.startsWith("master")) {
            return "3";
        } else if (brand.startsWith("visa")) {
            return "4";
        }
        // An unknown brand comes back as given, untrimmed, not as a code.
        return cardType;
    }

    /**
     * Forwards to SLog at debug level.
     */
    public static void printLog(String tag, String message) {
        SLog.d(tag, message);
    }

    // ---------------------------------------------------------------- dates

    public static String getDateFormateInServerAPIResponse() {
        // The same pattern serves as the fallback in getCurrentDateTimeInGivenFormatWithUTC.
        return SERVER_API_DATE_FORMAT;
    }

    /** The date converted from one format to another; text that does not parse stays as it is. */
    public static String changeDateFormat(String fromFormat, String toFormat, String date) {
        if (isEmptyString(date)) {
            return "";
        }
        try {
            // Fresh formatters per call mean no formatter state is shared between calls;
            // SimpleDateFormat.parse(String) reads from the start of the text, so trailing text
            // after a full date is ignored.
            Date parsed = new SimpleDateFormat(fromFormat, Locale.US).parse(date.trim());
            return new SimpleDateFormat(toFormat, Locale.US).format(parsed);
        } catch (ParseException | IllegalArgumentException e) {
            return date;
        }
    }

    /** Now, in the given format, in UTC. */
    public static String getCurrentDateTimeInGivenFormatWithUTC(String format) {
        // A blank format falls back to the server's MM/dd/yyyy pattern.
        SimpleDateFormat dateFormat = new SimpleDateFormat(isEmptyString(format) ? SERVER_API_DATE_FORMAT : format, Locale.US);
        // Only the output zone is UTC; the instant is the device's current time.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(new Date());
    }

    /**
     * Whether a shown date (billing show format, MM/dd/yyyy) is today or later, i.e. not past due.
     */
    public static boolean isDueDateAfterCurrentDateForDateShow(String date) {
        if (isEmptyString(date)) {
            return false;
        }
        try {
            // The due date parses as midnight of that day in the device zone, using the billing
            // display format from Utils.
            Date dueDate = new SimpleDateFormat(Utils.getShowDateFormatBilling(), Locale.US).parse(date.trim());
            // Today is cut to local midnight so the comparison is by day only.
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            // A due date equal to today is not before today's midnight, so it counts as not past
            // due; text that does not parse is treated as past due.
            return !dueDate.before(today.getTime());
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * The date converted from one format to another; with withOrdinalSuffix the day number gets
     * its English suffix ("1st", "2nd", "3rd", "4th" …).
     */
    public static String convertDateToThFormate(String currentFormat, String requiredFormat, String date,
                                                boolean withOrdinalSuffix) {
        if (isEmptyString(date)) {
            return "";
        }
        try {
            Date parsed = new SimpleDateFormat(currentFormat, Locale.US).parse(date.trim());
            // A blank required format keeps the input pattern.
            String format = isEmptyString(requiredFormat) ? currentFormat : requiredFormat;
            if (withOrdinalSuffix) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(parsed);
                // The day comes from the parsed date in the device zone, the same zone the final
                // formatter uses.
                String suffix = getDayOrdinalSuffix(calendar.get(Calendar.DAY_OF_MONTH));
                // Appends the suffix as a quoted literal after the first run of 'd's: "MMM d,
                // yyyy" for day 22 becomes "MMM d'nd', yyyy"; a pattern without a lower-case 'd'
                // is left unchanged.
                format = format.replaceFirst("d+", "$0'" + suffix + "'");
            }
            return new SimpleDateFormat(format, Locale.US).format(parsed);
        } catch (ParseException | IllegalArgumentException e) {
            return date;
        }
    }

    /**
     * Chooses the English ordinal suffix from the day number.
     */
    private static String getDayOrdinalSuffix(int day) {
        // 11, 12 and 13 take "th" even though they end in 1, 2 and 3.
        if (day >= 11 && day <= 13) {
            return "th";
        }
        // Other days go by their last digit: 21 gives "st", 22 "nd", 23 "rd", 24 "th".
        switch (day % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    /**
     * A period "from to till" (or "from - till") with both dates converted, shown as
     * "from - till".
     */
    public static String convertDateWithToTORequiredFormat(String period, String currentFormat, String requiredFormat) {
        if (isEmptyString(period)) {
            return "";
        }
        // Splits on "to" (any case) or on a hyphen, each surrounded by whitespace; a hyphen
        // without spaces, as inside a yyyy-MM-dd date, does not split.
        String[] dates = period.trim().split("(?i)\\s+to\\s+|\\s+-\\s+");
        // With no separator, or more than one, the whole text is converted as a single date.
        if (dates.length != 2) {
            return changeDateFormat(currentFormat, requiredFormat, period);
        }
        return changeDateFormat(currentFormat, requiredFormat, dates[0]) + " - "
                + changeDateFormat(currentFormat, requiredFormat, dates[1]);
    }

    /**
     * Follows the device's 12/24-hour setting.
     */
    public static boolean is24HourTimeFormat(Context context) {
        return android.text.format.DateFormat.is24HourFormat(context);
    }

    /**
     * The time offset sent to the server: the stored one of the logged-in user, else the
     * utility's from the dynamic settings, else the device's.
     */
    public static String getTimeOffset() {
        SharedprefStorage sharedpref = SharedprefStorage.getInstance(appContext());
        String offset = "";
        // The stored offset is used only while a user id is stored, i.e. while someone is logged
        // in.
        if (!isEmptyString(sharedpref.loadPreferences(Constant.Companion.getUSERID()))) {
            offset = sharedpref.loadPreferences(Constant.Companion.getTIMEE_OFFSET());
        }
        // Falls back to the offset from the dynamic settings when nothing usable is stored.
        if (isEmptyString(offset)) {
            DynamicUrl dynamicUrl = GlobalAccess.getInstance().getDynamicUrl();
            if (dynamicUrl != null) {
                offset = dynamicUrl.getTimeOffset();
            }
        }
        // Last resort: the offset that Utils.offset() supplies.
        if (isEmptyString(offset)) {
            offset = Utils.offset();
        }
        // The offset is trimmed whichever source supplied it.
        return offset.trim();
    }

    // ---------------------------------------------------------------- theme and colours

    /** Whether the user chose the modern screens. */
    public static boolean isModernThemeEnable() {
        // Read from preferences on every call, so a change of style applies to the next lookup
        // without a restart.
        return SharedprefStorage.getInstance(appContext()).loadPreferencesBoolean(Constant.Companion.getIS_MODERN_STYLE_KEY());
    }

    /**
     * Returns "#RRGGBB" with the alpha dropped, e.g. 0xFF1A2B3C gives "#1A2B3C".
     */
    public static String loadThemeColorFromColorXML() {
        return colorToHex(ContextCompat.getColor(appContext(), R.color.apptheme_primary_color));
    }

    public static String loadButtonColorFromColorXML() {
        return colorToHex(ContextCompat.getColor(appContext(), R.color.apptheme_secondary_color));
    }

    private static String colorToHex(int color) {
        // The mask keeps only the low 24 bits, so alpha never reaches the string.
        return String.format("#%06X", 0xFFFFFF & color);
    }

    /**
     * A null colour (trim throws), or text that Color.parseColor rejects, gives the primary theme
     * colour instead of an exception.
     */
    private static int parseColor(String color) {
        try {
            return Color.parseColor(color.trim());
        } catch (RuntimeException e) {
            return ContextCompat.getColor(appContext(), R.color.apptheme_primary_color);
        }
    }

    /**
     * The theme colour stored for the utility, or the primary resource colour when that does not
     * parse.
     */
    private static int themeColor(Context context) {
        return parseColor(SharedprefStorage.getInstance(context).loadThemeColor());
    }

    /**
     * True for a text colour that is the app's default theme colour: such text follows the
     * utility's chosen theme colour.
     */
    public static boolean isNeedToChangeColorBasedOnTheme(int currentTextColor) {
        // Compares the full ARGB value, so a text colour differing only in alpha does not match.
        return currentTextColor == ContextCompat.getColor(appContext(), R.color.apptheme_primary_color);
    }

    public static void setTextViewTextColor(Context context, TextView textView) {
        if (textView != null) {
            textView.setTextColor(themeColor(context));
        }
    }

    public static void setStatusBarColor(Activity activity, String color) {
        // Blank colour text leaves the status bar unchanged; text that does not parse sets the
        // primary colour.
        if (activity == null || isEmptyString(color)) {
            return;
        }
        Window window = activity.getWindow();
        if (window != null) {
            window.setStatusBarColor(parseColor(color));
        }
    }

    public static void setToolBarBackground(View toolbar, Context context) {
        if (toolbar != null) {
            setViewBackgroundByGivenColor(toolbar, SharedprefStorage.getInstance(context).loadThemeColor());
        }
    }

    /** Buttons take the utility's button colour, keeping their shape. */
    public static void setButtonBackgroundColor(Context context, View button) {
        if (button == null) {
            return;
        }
        // An unparseable stored button colour falls back to the primary theme colour, not to a
        // button colour.
        int color = parseColor(SharedprefStorage.getInstance(context).loadButtonColor());
        Drawable background = button.getBackground();
        // mutate() gives this view its own drawable state, so recolouring it does not change other
        // views built from the same shape resource.
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setColor(color);
        } else {
            // Any other background, such as a ripple or image, is replaced by a flat colour.
            button.setBackgroundColor(color);
        }
    }

    /** Fills the view's background with the colour, keeping a shape background's shape. */
    public static void setViewBackgroundByGivenColor(View view, String color) {
        if (view == null || isEmptyString(color)) {
            return;
        }
        // Same fallback as the other helpers: text that does not parse fills with the primary
        // colour.
        int parsed = parseColor(color);
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setColor(parsed);
        } else {
            view.setBackgroundColor(parsed);
        }
    }

    /**
     * Applies one colour to every view; null entries are skipped by the single-view form.
     */
    public static void setViewBackgroundByGivenColor(String color, View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            setViewBackgroundByGivenColor(view, color);
        }
    }

    /**
     * Same as setViewBackgroundByGivenColor: a shape keeps its shape and only its fill changes.
     */
    public static void changeViewBackgroundGradientBackGroundColor(View view, String color) {
        setViewBackgroundByGivenColor(view, color);
    }

    /** Draws the view's outline in the colour; a view without a shape background gets one. */
    public static void changeViewBackgroundGradientStrokeColor(View view, String color, int strokeWidth) {
        if (view == null || isEmptyString(color)) {
            return;
        }
        // strokeWidth is in pixels, as GradientDrawable.setStroke takes it.
        int parsed = parseColor(color);
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setStroke(strokeWidth, parsed);
        } else {
            // A view without a shape background gets a transparent one, so only the outline shows
            // and any earlier background is replaced.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.TRANSPARENT);
            drawable.setStroke(strokeWidth, parsed);
            view.setBackground(drawable);
        }
    }

    public static void changeViewBackgroundGradientStrokeColor(String color, int strokeWidth, View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            changeViewBackgroundGradientStrokeColor(view, color, strokeWidth);
        }
    }

    /** A gradient of the colours (top to bottom) as the view's background. */
    public static void createNewGradientDrawableAndSetToView(View view, int[] colors) {
        if (view == null || colors == null || colors.length == 0) {
            return;
        }
        Drawable background = view.getBackground();
        // A gradient needs at least two colours, so a single colour is doubled into a flat fill.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                colors.length == 1 ? new int[]{colors[0], colors[0]} : colors);
        // Only the corner radius carries over from an old shape; its stroke and shape type do not.
        if (background instanceof GradientDrawable) {
            drawable.setCornerRadius(((GradientDrawable) background).getCornerRadius());
        }
        view.setBackground(drawable);
    }

    /**
     * roundRadius and strokeWidth are in pixels.
     */
    public static GradientDrawable createNewGradientDrawable(int strokeWidth, int fillColor, int strokeColor, int roundRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setCornerRadius(roundRadius);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    /**
     * Note the order: stroke colour comes before fill colour here, the reverse of the
     * four-argument form, and the corners stay square.
     */
    public static GradientDrawable createNewGradientDrawable(int strokeWidth, int strokeColor, int fillColor) {
        return createNewGradientDrawable(strokeWidth, fillColor, strokeColor, 0);
    }

    public static void setOvalBackgroundGradient(View view, int fillColor, int strokeColor) {
        if (view == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(fillColor);
        // Outline width is a fixed 2 pixels, not scaled by density.
        drawable.setStroke(2, strokeColor);
        view.setBackground(drawable);
    }

    /** A small round bullet in the theme colour. */
    public static Drawable getBulletDrawable(Context context) {
        // 8 dp turned into pixels, e.g. 16 px at density 2.0.
        int size = Math.round(8 * context.getResources().getDisplayMetrics().density);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(themeColor(context));
        drawable.setSize(size, size);
        // Bounds are set as well as the size, so the bullet draws where a caller uses it directly
        // without setting bounds itself.
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }

    public static void setProgressBarColor(ProgressBar progressBar, int color) {
        if (progressBar == null) {
            return;
        }
        // Tints both the determinate and the indeterminate drawables, so spinners and bars take
        // the colour alike.
        progressBar.setProgressTintList(ColorStateList.valueOf(color));
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    public static void setDeviderToRecycleView(Context context, RecyclerView recyclerView) {
        if (recyclerView != null) {
            // Each call adds one more decoration, so calling twice on the same list draws the
            // divider twice.
            recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayout.VERTICAL));
        }
    }

    public static void setOnClickListeners(View.OnClickListener listener, View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            // Null views are skipped; a null listener removes existing click listeners.
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // With nothing focused the decor view's window token is used, so the keyboard still
            // closes.
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    // ---------------------------------------------------------------- dialogs

    /** Items for a single-choice list dialog. */
    public static ListAdapter getSingleChoiceAdapter(Context context, CharSequence[] items) {
        // Uses the platform's single-choice row layout, giving each item a radio button.
        return new ArrayAdapter<>(context, android.R.layout.select_dialog_singlechoice, items);
    }

    /** Title, message and one button (two with buttonCount 2) that close the dialog. */
    public static void showAlert(Context context, String title, String message, int buttonCount, String okText, String cancelText) {
        // A null message is passed on as "".
        Constant.Companion.showAlert(context, title, message == null ? "" : message, buttonCount, okText, cancelText);
    }

    /**
     * A dialog with a positive and, when its text is not empty, a negative button; the listener
     * hears which one was clicked (0 positive, 2 negative).
     */
    public static void showAlertDialog(Context context, String title, String message, String positiveText,
                                       String negativeText, final AlertDialogClickListener listener, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCustomTitle(Constant.Companion.customTitle(context, title));
        builder.setMessage(message);
        // cancelable governs both the back button here and outside touches below.
        builder.setCancelable(cancelable);
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(BUTTON_POSITIVE);
                }
            }
        });
        // A blank negative text gives a dialog with the positive button only, as
        // showPaymentSuccessDialog relies on.
        if (!isEmptyString(negativeText)) {
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(BUTTON_NEGATIVE);
                    }
                }
            });
        }
        AlertDialog alertDialog = builder.create();
        // Cancelling by back or an outside touch calls no listener; only the buttons report.
        alertDialog.setCanceledOnTouchOutside(cancelable);
        alertDialog.show();
        // The message view exists only once the dialog has been shown, so it is centred after
        // show().
        TextView messageView = alertDialog.findViewById(android.R.id.message);
        if (messageView != null) {
            messageView.setGravity(Gravity.CENTER_HORIZONTAL);
        }
    }

    /**
     * Tells the user that the payment went through: the amount, the date and the confirmation
     * number that the server's answer carries. OK (0) closes it; the listener decides where to go.
     * The payment amounts kept for the payment in progress are reset.
     */
    public static void showPaymentSuccessDialog(JSONObject response, Activity activity, GlobalAccess globalAccess,
                                                ScmDBHelper dbHelper, String languageCode, String amount,
                                                String paymentDate, final AlertDialogClickListener listener) {
        // The amounts kept for the payment in progress are cleared before the dialog is shown,
        // whichever button follows.
        if (globalAccess != null) {
            globalAccess.electric_bill = 0f;
            globalAccess.water_bill = 0f;
            globalAccess.gas_bill = 0f;
            globalAccess.others_bill = 0f;
            globalAccess.total_distinct_bill_entered = 0f;
        }
        String confirmation = "";
        if (response != null) {
            // Keys are tried in this order and the first non-blank value wins; with none present
            // no confirmation line appears.
            String[] keys = {"ConfirmationNumber", "confirmationNumber", "TransactionId", "transactionId", "PaymentId", "paymentId"};
            for (String key : keys) {
                // optString with a null fallback makes a missing key read as null rather than "",
                // which isEmptyString then rejects.
                if (!isEmptyString(response.optString(key, null))) {
                    confirmation = response.optString(key);
                    break;
                }
            }
        }
        StringBuilder message = new StringBuilder();
        message.append(label(activity, dbHelper, R.string.Billing_PaymentSuccess, languageCode));
        if (!isEmptyString(amount)) {
            // The amount always shows two decimals after the currency symbol, e.g. "45.5" becomes
            // "45.50".
            message.append("\n").append(label(activity, dbHelper, R.string.Billing_PaymentAmount, languageCode))
                    .append(": ").append(Utils.getCurrencySymbol()).append(convertToDecimalFormat(amount, 2));
        }
        if (!isEmptyString(paymentDate)) {
            message.append("\n").append(label(activity, dbHelper, R.string.Billing_PaymentDate, languageCode))
                    .append(": ").append(paymentDate);
        }
        if (!isEmptyString(confirmation)) {
            message.append("\n").append(label(activity, dbHelper, R.string.Billing_ConfirmationNumber, languageCode))
                    .append(": ").append(confirmation);
        }
        // Not cancelable and with no negative button: the user must press OK, which sends
        // BUTTON_POSITIVE.
        showAlertDialog(activity, label(activity, dbHelper, R.string.Common_Message, languageCode), message.toString(),
                label(activity, dbHelper, R.string.Common_OK, languageCode), "", listener, false);
    }

    /**
     * Looks a label up in the translations by the resource string's text, used as the key.
     */
    private static String label(Context context, ScmDBHelper dbHelper, int key, String languageCode) {
        String keyName = context.getString(key);
        // Without a database helper, and when no translation is found below, the key text itself
        // is shown.
        if (dbHelper == null) {
            return keyName;
        }
        String text = dbHelper.getControlText(keyName, languageCode);
        return isEmptyString(text) ? keyName : text;
    }

    public static ProgressDialog showProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(ScmDBHelper.translate(context, context.getString(R.string.Common_Please_Wait)));
        // Cannot be dismissed by the user; the caller keeps the returned dialog and closes it with
        // dismissProgressDialog.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static void dismissProgressDialog(Dialog dialog) {
        try {
            // Null or already-closed dialogs are ignored, so calling this twice does nothing.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // The window was gone with its screen.
            SLog.e(TAG, "dismissProgressDialog " + e.getMessage());
        }
    }

    /** The progress shown while a payment is sent: a spinner and the "please wait" label. */
    public static Dialog showPrePaymentProgressDialog(Activity activity, ScmDBHelper dbHelper, String languageCode) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp converted to pixels pads the layout and separates the text from the spinner.
        int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        ProgressBar progressBar = new ProgressBar(activity);
        // The spinner takes the stored theme colour.
        setProgressBarColor(progressBar, themeColor(activity));
        layout.addView(progressBar);
        TextView text = new TextView(activity);
        text.setPadding(padding, 0, 0, 0);
        text.setText(label(activity, dbHelper, R.string.Common_Please_Wait, languageCode));
        layout.addView(text);
        dialog.setContentView(layout);
        // Not cancelable: the dialog stays until the caller dismisses the one returned.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    // ---------------------------------------------------------------- navigation

    public static Class<?> getLoginScreenClass(Context context) {
        // The same login screen whatever the theme; the context is not used.
        return Login_ScreenNew.class;
    }

    public static Class<?> getDashboardScreenClass(Context context) {
        // Chooses between the two dashboards by the stored style flag.
        return isModernThemeEnable() ? ActModernDashboard.class : Dashboard_Screen.class;
    }

    public static void openUsageScreen(Context context) {
        Class<?> screen = isModernThemeEnable() ? ActModernUsage.class : UsageMainScreenActivity.class;
        // Started from the given context with no extra flags.
        context.startActivity(new Intent(context, screen));
    }

    public static void openCompareScreen(Context context) {
        Class<?> screen = isModernThemeEnable() ? ActModernCompare.class : CompareSpending_Screen.class;
        context.startActivity(new Intent(context, screen));
    }

    /** Opens the PDF viewer on the document at the URL (or, with isLocalFile, the file path). */
    public static void openPDFFromGivenURL(Activity activity, String url, String title, boolean isLocalFile, String fileName) {
        Intent intent = new Intent(activity, PDFViewAct.class);
        Bundle bundle = new Bundle();
        bundle.putString(Constant.Companion.getWEBURL_KEY(), url);
        bundle.putString(Constant.Companion.getTITLE_KEY(), title);
        bundle.putString(Constant.Companion.getKEY_FILE_NAME(), fileName);
        // The viewer's flag is the inverse of isLocalFile: true means the document comes from a
        // web URL.
        bundle.putBoolean(PDFViewAct.IS_FILE_SHOW_FROM_WEB_URL_KEY, !isLocalFile);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /** The URL of a service method of a module on the API server. */
    public static String getModuleWiseUrl(String moduleName, String methodName) {
        // The module and method are appended as given, e.g. module "Billing" and method "GetBill"
        // give the base followed by "Billing/GetBill"; a blank part is left out.
        StringBuilder url = new StringBuilder(Constant.Companion.getBASE_URLlocal_API());
        if (!isEmptyString(moduleName)) {
            url.append(moduleName).append("/");
        }
        if (!isEmptyString(methodName)) {
            url.append(methodName);
        }
        return url.toString();
    }

    /** Records the transaction on the back stack under the fragment's name. */
    public static void addFragmentToTransaction(FragmentTransaction transaction, String name) {
        // Only adds the transaction to the back stack; committing it stays with the caller.
        transaction.addToBackStack(name);
    }

    /**
     * Ends the session: the stored session, token and user are removed, the caches emptied and
     * the login screen opened as a new task.
     */
    public static void clearLoginSessionDataAndStartLoginScreen(SharedprefStorage sharedpref, Activity activity) {
        if (sharedpref != null) {
            // Session, token, user and default account are removed before the login screen starts,
            // so it finds no stored user.
            sharedpref.removePrefrence(Constant.Companion.getSessionCode());
            sharedpref.removePrefrence(Constant.Companion.getLoginToken());
            sharedpref.removePrefrence(Constant.Companion.getUSERID());
            sharedpref.removePrefrence(Constant.Companion.getDEFAULTACCOUNTNUMBER());
        }
        // Clears the global access data and the cached control texts, then the chat cookies.
        GlobalAccess.getInstance().setNulltoAccessSet();
        GlobalAccess.getInstance().getControlTextMap().clear();
        Constant.Companion.clearChatBotCookies();
        if (activity != null) {
            Intent intent = new Intent(activity, getLoginScreenClass(activity));
            // NEW_TASK with CLEAR_TASK drops every screen of the task, so back cannot return to
            // the logged-in screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    /** Asks whether to log out; yes ends the session and opens the login screen. */
    public static void logOutFromApp(final Activity activity, ScmDBHelper dbHelper, String languageCode,
                                     final SharedprefStorage sharedpref) {
        showAlertDialog(activity,
                label(activity, dbHelper, R.string.Common_Message, languageCode),
                label(activity, dbHelper, R.string.Common_Confirm_Logout, languageCode),
                label(activity, dbHelper, R.string.Common_Yes, languageCode),
                label(activity, dbHelper, R.string.Common_No, languageCode),
                new AlertDialogClickListener() {
                    @Override
                    public void onClick(int clickedButton) {
                        // Only Yes logs out; No, back or an outside touch leaves the session as it
                        // is.
                        if (clickedButton == BUTTON_POSITIVE) {
                            clearLoginSessionDataAndStartLoginScreen(sharedpref, activity);
                        }
                    }
                }, true);
    }

    /** The app's regular font (assets/fonts/Myriad_Pro_Regular.ttf). */
    public static Typeface getRegularFont(Context context) {
        // Creates a new Typeface from the asset on every call.
        return Typeface.createFromAsset(context.getAssets(), "fonts/Myriad_Pro_Regular.ttf");
    }
}
