/*
 * Posts the given JSON parameters to the Kiip web service off the main thread while a progress
 * dialog is shown. It pulls view.modal.body_url out of the JSON reply and passes that string to
 * the callback on the main thread.
 */
package com.pelnelio.enstar.Advertisement_KIIP;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.pelnelio.enstar.webservices.WebServicesPost;

import org.json.JSONObject;

public class AdvertisementUtils {

	static String value = "";
	static JSONObject params = new JSONObject();

	public static void downloadKiipUrlValues(final Context context,
			final String loadingMessage,
			final KiipServiceItemCallback ItemCallback, JSONObject paramsValues) {
		new AsyncTask<Void, Void, String>() {
			private ProgressDialog progressdialog;

			@Override
			protected void onPreExecute() {
				try {
					progressdialog = ProgressDialog.show(context, null,
							loadingMessage);
					// Keeps the latest parameters in the shared static field; the request itself
					// uses paramsValues.
					params = paramsValues;	
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					String responsestring = WebServicesPost
							.GetKiipValues(paramsValues);
					return parseResponse(responsestring);
				} catch (Exception e) {
					e.printStackTrace();
					// A failed request reaches the callback as null, while a reply without the URL
					// arrives as an empty string.
					return null;
				}
			}

			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if (progressdialog != null) {
					progressdialog.cancel();
				}
				if (ItemCallback != null) {
					ItemCallback.onDonwloadingDone(result);

				}
			}

		}.execute();

	}

	/**
	 * Example: {"view":{"modal":{"body_url":"x"}}} yields "x"; invalid JSON or any missing key
	 * yields "".
	 */
	private static String parseResponse(String response) {
		String bodyUrl = "";
		try {
			JSONObject json = new JSONObject(response);
			JSONObject json_body = json.getJSONObject("view").getJSONObject(
					"modal");
			bodyUrl = json_body.getString("body_url");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bodyUrl;
	}
}
