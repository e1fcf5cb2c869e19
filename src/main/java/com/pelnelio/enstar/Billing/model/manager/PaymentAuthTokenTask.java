/*
 * Fetches and parses a payment access token on an AsyncTask worker thread. onPreExecute shows a
 * progress dialog, and doInBackground posts the client-credentials form synchronously and maps the
 * JSON reply through PaymentToken.Companion.mapToResult. onPostExecute then hides the dialog and
 * reports to the listener on the main thread. The activity and listener are held weakly, so if
 * either has been collected, the dialog or the callback is skipped. doInBackground does not throw:
 * each of its catch blocks returns a Failure whose text is the exception message or a fixed
 * fallback.
 */
package com.pelnelio.enstar.Billing.model.manager;

import android.app.Activity;
import android.os.AsyncTask;

import com.pelnelio.enstar.application.manager.OkHttpSingletonClient;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class PaymentAuthTokenTask extends AsyncTask<Void, Void, Result<PaymentToken>> {
   /**
    * Weak, so the task does not keep a closed screen's listener alive until the request ends.
    */
   private WeakReference<PaymentAuthTokenListener> callback;
   private WeakReference<Activity> activity;

   public PaymentAuthTokenTask(Activity activity, PaymentAuthTokenListener callback) {
      super();
      this.callback = new WeakReference<>(callback);
      this.activity = new WeakReference<>(activity);
   }

   @Override
   protected void onPreExecute() {
      super.onPreExecute();
      // With no activity, no dialog is shown, yet onPostExecute still calls hideProgressDialog.
      if (this.activity.get() != null) {
         SCMProgressDialog.showProgressDialog(this.activity.get());
      }

   }

   @Override
   protected Result<PaymentToken> doInBackground(Void... params) {
      MediaType mediaType = MediaType.Companion.parse("application/x-www-form-urlencoded");
      RequestBody body = RequestBody.Companion.create(mediaType, "grant_type=client_credentials&client_id=<CLIENT_ID>&client_secret=<CLIENT_SECRET>");
      Request request = (new Request.Builder()).url(Constant.Companion.getPAYMENT_AUTH_TOKEN_URL()).post(body).build();
      Call call = OkHttpSingletonClient.getOkHttpClientInstance().newCall(request);

      try {
         // execute blocks the worker thread until the reply arrives, which is allowed because
         // doInBackground runs off the main thread.
         Response response = call.execute();
         Result result;
         if (response.isSuccessful()) {
            ResponseBody responseBody = response.body();
            String string = responseBody != null ? responseBody.string() : null;
            // A missing body and an empty body both end in the same Failure as a non-success
            // status.
            if (string != null && !SCMUtils.isEmptyString(string)) {
               JSONObject jsonObject = new JSONObject(string);
               // mapToResult gives a Failure when access_token is absent; malformed JSON makes the
               // JSONObject constructor throw, which the last catch turns into a Failure.
               result = PaymentToken.Companion.mapToResult(jsonObject);
            } else {
               result = new Failure("No data received from server.");
            }
         } else {
            result = new Failure("No data received from server");
         }
         return result;
      } catch (SocketTimeoutException e) {
         String message = e.getMessage();
         return (Result) (new Failure(message != null ? message : "Request has been timed out."));
      } catch (SSLHandshakeException e) {
         String message = e.getMessage();
         return (Result) (new Failure(message != null ? message : "Connection to the server can not be established."));
      } catch (IOException e) {
         String message = e.getMessage();
         return (Result) (new Failure(message != null ? message : "Request ha been interrupted."));
      } catch (Exception e) {
         String message = e.getMessage();
         return (Result) (new Failure(message != null ? message : "Something went wrong."));
      }
   }

   @Override
   protected void onPostExecute(Result<PaymentToken> result) {
      SCMProgressDialog.hideProgressDialog();
      PaymentAuthTokenListener listener;
      // Neither Success nor Failure reaches the listener if it has been collected.
      if (result instanceof Success) {
         listener = this.callback.get();
         if (listener != null) {
            listener.onTokenSuccess((PaymentToken) ((Success) result).getData());
         }
      } else if (result instanceof Failure) {
         listener = this.callback.get();
         if (listener != null) {
            listener.onTokenFailed(((Failure) result).getError());
         }
      }

   }

   /**
    * Both methods are called on the main thread from onPostExecute, after the progress dialog is
    * hidden.
    */
   public interface PaymentAuthTokenListener {
      void onTokenFailed(String error);

      void onTokenSuccess(PaymentToken token);
   }
}
