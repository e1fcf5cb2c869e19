/*
 * Downloads a PDF from a URL into the app's cache directory on a background thread and then tells
 * a listener whether it worked. onPreExecute shows a progress dialog and deletes any earlier
 * download.pdf, doInBackground streams the response body into that file, and onPostExecute hides
 * the dialog and passes the success flag to the listener. The downloadedFile and downloadSucceeded
 * fields carry the result from the worker thread to the UI-thread callback.
 */
package com.pelnelio.enstar.utilities;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadPdfUtility extends AsyncTask<String, Void, Void> {
    private static final String TAG = "DownloadPdfUtility";
    private Context context;
    private PreLolloyPopListener preLolloyPopListener;
    private File downloadedFile;
    /**
     * Starts false and is set to true only after both streams are closed, so any exception during
     * the download leaves it false.
     */
    private boolean downloadSucceeded;

    public DownloadPdfUtility(Context context, PreLolloyPopListener preLolloyPopListener) {
        this.context = context;
        this.preLolloyPopListener = preLolloyPopListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        SCMProgressDialog.showProgressDialog(context);
        // Resolves to the same cache path that doInBackground writes to, so a failed download
        // cannot leave an older PDF in place.
        File file = new File(context.getCacheDir(), "/download" + ".pdf");
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    protected Void doInBackground(String... urls) {
        try {
            // Only the first URL is used, and any extra arguments are ignored.
            URL url = new URL(urls[0]);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.connect();
            System.setProperty("http.keepAlive", "false");
            InputStream is = c.getInputStream();
            downloadedFile =new File(context.getCacheDir() + "/download.pdf");
            FileOutputStream fos = new FileOutputStream(downloadedFile);
            int len1 = 0;
            byte[] buffer = new byte[1024];
            // read returns -1 at end of stream, which ends the loop, and each chunk is at most
            // 1024 bytes.
            while ((len1 = is.read(buffer)) > 0) {
                fos.write(buffer, 0, len1);
            }
            fos.close();
            is.close();
            downloadSucceeded = true;
        } catch (Exception e) {
            // Any failure is logged, and onPostExecute reports it to the listener.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // The dialog is hidden before the listener runs, so the listener can safely show its own
        // UI.
        SCMProgressDialog.hideProgressDialog();
        try {
            // Called with true only when the download completed without error.
            preLolloyPopListener.openpdf(downloadSucceeded);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The listener gets one openpdf call per task run, on the UI thread, with the result of
     * doInBackground.
     */
    public interface PreLolloyPopListener {
        void openpdf(boolean isOpened);
    }

}
