/*
 * Sends one JSON HTTP request through OkHttp on a background AsyncTask and hands the reply to a
 * CreateRequestApi.GetResponse callback. A caller creates it with a Context, registers the
 * callback with setInterface, may open progress dialogs with showDailoge, and then calls post or
 * get. Those methods store the built request in a field that RunApiTask reads when it runs. When
 * the call ends, every stored dialog is dismissed, and onPostExecute sends the body to getResponse
 * or getErrorResponse on the main thread.
 */
package com.pelnelio.enstar.api;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.utilities.SCMProgressDialog;

import java.io.IOException;
import java.util.Vector;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CallSCMApi {
    private static final String TAG = "CallSCMApi";
    Request request;
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    Context context;
    OkHttpClient client;
    RunApiTask runApiTask;
    /**
     * Callback that onPostExecute always invokes, so setInterface must have been called before a
     * request completes.
     */
    CreateRequestApi.GetResponse response;
    /**
     * Holds every dialog opened through showDailoge so that dismissDialog can close them all. It
     * is created only by the Context constructor.
     */
    Vector<Dialog> progress;

    /**
     * Leaves context, client and progress unset; only the Context constructor creates the
     * OkHttpClient that RunApiTask calls.
     */
    public CallSCMApi() {
    }

    /**
     * A null task, or one that is already cancelled, is left alone; otherwise it is cancelled with
     * interruption allowed.
     */
    public static void clearAsyncTask(AsyncTask<?, ?, ?> task) {
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
        }
    }

    public void dismissDialog() {
        if (progress != null) {
            for (Dialog l : progress) {
                l.dismiss();
            }
        }
    }

    /**
     * Builds a plain GET request for url and starts a new RunApiTask, so the result arrives
     * through the registered callback and not as a return value.
     */
    public void get(String url, String json) throws IOException {
        RequestBody body = RequestBody.create(JSON, json);
        request = new Request.Builder()
                .url(url)
                .build();
        runApiTask = new RunApiTask();
        runApiTask.execute();
    }

    /**
     * Sends json as a POST body with the JSON media type; the reply reaches the caller only
     * through the GetResponse callback.
     */
    public void post(String url, String json) throws IOException {
        SLog.d(TAG, "Api url which is requested : " + url);
        SLog.d(TAG, "Encryted Value : " + json);
        RequestBody body = RequestBody.create(JSON, json);
        request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        runApiTask = new RunApiTask();
        runApiTask.execute();
    }

    public CallSCMApi(Context activity) {
        context = activity;
        client = new OkHttpClient();
        progress = new Vector<Dialog>();
    }

    public void setInterface(CreateRequestApi.GetResponse response) {
        this.response = response;
    }

    public class RunApiTask extends AsyncTask<Void, Void, Void> {
        Response apiResponse;
        String apiResponseString = "";
        int code;

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Runs synchronously on the worker thread. If it throws IOException, apiResponse
                // stays null, code stays 0 and apiResponseString stays "", and onPostExecute uses
                // those values.
                apiResponse = client.newCall(request).execute();
                if (apiResponse.isSuccessful()) {
                    apiResponseString = apiResponse.body().string();
                } else {
                    // For example, an HTTP 500 reply with body "err" leads to
                    // getErrorResponse(500, "err").
                    code = apiResponse.code();
                    apiResponseString = apiResponse.body().string();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs after both success and failure, so dialogs close even when the request threw.
            dismissDialog();
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            SLog.d(TAG, "Server Response : " + apiResponseString);
            if (apiResponse != null) {
                if (apiResponse.isSuccessful()) {
                    response.getResponse(apiResponseString);
                } else {
                    response.getErrorResponse(code, apiResponseString);
                }
            } else {
                // Reached only when no response was received, so the callback gets
                // getErrorResponse(0, "").
                response.getErrorResponse(code, apiResponseString);
            }

        }
    }

    /**
     * The title argument is not passed on; only message is shown in the dialog.
     */
    public void showDailoge(String title, String message) {
        SCMProgressDialog scmProgressDialog = new SCMProgressDialog();
        Dialog progressDialog = scmProgressDialog.createDialogAndShow(context, message);
        progress.add(progressDialog);
    }
}
