/*
 * Downloads a PDF with an AsyncTask. It shows a progress dialog, streams an HTTP GET body into
 * download.pdf in the app cache directory, then hides the dialog. The callback then gets a
 * response holding only the saved path, or a null path if anything failed. Each download
 * overwrites the same cache file.
 */
package com.pelnelio.enstar.activity.openpdf;

import android.content.Context;
import android.os.AsyncTask;

import com.pelnelio.enstar.utilities.SCMProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PDFOperation {
    public static void downloadPDFFromURLAndSaveIntoSDCard(final Context context,
                                                           final String pdfUrl,
                                                           final PDFDownloadCallback callback, final String fileName) {

        // The task runs on the shared thread pool executor, so it does not wait behind tasks
        // queued on the default serial executor.
        final AsyncTask<Void, Void, String> voidStringAsyncTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                SCMProgressDialog.showProgressDialog(context);
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    URL url = new URL(pdfUrl);

                    HttpURLConnection c = (HttpURLConnection) url.openConnection();
                    c.setRequestMethod("GET");
                    c.connect();

                    // This JVM-wide setting is made after connect(), so it affects later
                    // connections rather than this one.
                    System.setProperty("http.keepAlive", "false");

                    InputStream is = c.getInputStream();
                    // The file name is fixed, so the fileName parameter does not affect where the
                    // file is saved.
                    File f = new File(context.getCacheDir() + "/download.pdf");
                    FileOutputStream fos = new FileOutputStream(f);
                    byte[] buffer = new byte[1024];
                    int len1;
                    // Copies in 1024-byte chunks until read returns -1. A 2500-byte body is
                    // written as 1024, 1024 and 452 bytes.
                    while ((len1 = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, len1);
                    }
                    fos.close();
                    is.close();

                    return f.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A null return is the only failure signal and reaches the callback as a null
                    // saved path.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                SCMProgressDialog.hideProgressDialog();
                PDFDownloadContentResponse response = new PDFDownloadContentResponse();
                response.setStatus(null);//status
                response.setData(null);//data
                response.setMessage(null);//msg
                response.setFileSavedPath(s);//path

                // Runs on the UI thread. Status, data and message are always null here, so callers
                // can only check the path.
                callback.onDownloadDone(response);
            }
        };

        voidStringAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


    }
}
