/*
 * Once installed as the default uncaught-exception handler, it builds a timestamped text report
 * with the screen name, thread name and stack trace. It logs the report, overwrites the single
 * report file and then forwards the exception to the handler found at construction. The
 * constructor walks past any chain of CrashHandlers, so repeated installs from several screens
 * forward straight to the first handler that is not a CrashHandler instead of growing a chain.
 */
package crash;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's handler for uncaught exceptions, installed by the screens with
 * Thread.setDefaultUncaughtExceptionHandler. It logs the crash, keeps its report in the app's
 * files folder (crash_report.txt, the last crash only) and then hands the exception to the handler
 * that was in place before, so the system still ends the process as usual.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static final String REPORT_FILE = "crash_report.txt";

    private final Context appContext;
    private final String screen;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Activity activity) {
        // Holding the application context, not the activity, keeps this long-lived handler from
        // keeping a destroyed screen alive. With no activity the report is only logged.
        this.appContext = activity == null ? null : activity.getApplicationContext();
        this.screen = activity == null ? "" : activity.getClass().getSimpleName();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A screen that installs the handler again must not chain to an earlier CrashHandler.
        while (current instanceof CrashHandler) current = ((CrashHandler) current).previous;
        this.previous = current;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        // Locale.US keeps the timestamp digits in ASCII whatever the device language.
        String report = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())
                + " screen=" + screen + " thread=" + thread.getName() + "\n" + trace;
        Log.e(TAG, report);
        if (appContext != null) {
            // Opened with append false, so each crash replaces the previous report. A failed write
            // is only logged, so forwarding still happens.
            try (FileWriter out = new FileWriter(new File(appContext.getFilesDir(), REPORT_FILE), false)) {
                out.write(report);
            } catch (Exception e) {
                Log.e(TAG, "could not write the crash report", e);
            }
        }
        // Forwarding comes last so the report is in the log and on disk before the earlier handler
        // takes over.
        if (previous != null) previous.uncaughtException(thread, throwable);
    }
}
