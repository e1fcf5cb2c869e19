/*
 * Keeps the app's chart color list in a single shared instance. getChartColorAsync asks
 * LoginAccountManager for color codes for the stored user id when module "2" has no local data.
 * Its listener stores the returned list only for a successful response tagged BIND_COLOR_CODE_TAG.
 * getArrayChartColorDataSet returns whatever is stored, an empty list until a response arrives,
 * and nothing here waits for it. ChartColorAsynctask fetches and parses the codes itself in the
 * background and stores them through the same setter.
 */
package com.pelnelio.enstar.Handler;

import android.content.Context;
import android.os.AsyncTask;

import com.pelnelio.enstar.Login.model.manager.LoginAccountManager;
import com.pelnelio.enstar.Login.model.parser.LoginParser;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.webservices.WebServicesPost;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import app.model.Hyperlink;

public class ColorHandler {
    /**
     * Created eagerly at class load, so getInstance never returns null.
     */
    private static ColorHandler ourInstance = new ColorHandler();
    private ArrayList<Hyperlink> arrayChartColorDataSet;

    private ColorHandler() {
        arrayChartColorDataSet = new ArrayList<>();
    }

    public void getChartColorAsync(Context context) {
        String moduleGuidStr = "2";
        // only fetch colors when the module data is not cached locally
        if (!Utils.isModuleDataLocallyExist(moduleGuidStr)) {
            LoginAccountManager loginAccountManager = new LoginAccountManager(new LoginParser(), new OnAPIResponseListener() {
                @Override
                public void onAPIResponse(AppData appData, String apiKey) {
                    // The apiKey check matches the tag passed to getColor below, so responses to
                    // other requests are ignored.
                    if (appData != null && apiKey != null && appData.isSucceeded() && apiKey.equals("BIND_COLOR_CODE_TAG")) {
                        // The returned list replaces the stored one rather than being merged into
                        // it.
                        ColorHandler.this.setArrayChartColorDataSet((ArrayList<Hyperlink>) appData.getData());
                    }
                }

                // Errors are dropped, which leaves the previously stored colors in place.
                @Override
                public void onAPIParsingException(JSONException e, String apiKey) {

                }

                @Override
                public void onInternalServerError(String message, String apiKey) {

                }

                @Override
                public void onRequestFormatException(String message, String apiKey) {

                }
            });

            // The user id is read through the application context from GlobalAccess, not through
            // the context passed in.
            loginAccountManager.getColor("BIND_COLOR_CODE_TAG", SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getUSERID()));
        }
    }

    /**
     * True only for a non-null, non-empty list, e.g. an empty list gives false.
     */
    public Boolean validateArrayList(ArrayList arrayList) {
        Boolean isValid = false;

        if (arrayList != null && !arrayList.isEmpty()) {
            isValid = true;
        }

        return isValid;
    }

    public static ColorHandler getInstance() {
        return ourInstance;
    }

    private void setArrayChartColorDataSet(ArrayList<Hyperlink> arrayChartColorDataSet) {
        // Swaps the reference, so a caller still holding the previous list keeps seeing the old
        // colors.
        this.arrayChartColorDataSet = arrayChartColorDataSet;
    }

    public ArrayList<Hyperlink> getArrayChartColorDataSet() {
        return arrayChartColorDataSet;
    }

    private class ChartColorAsynctask extends AsyncTask<Void, Void, ArrayList<Hyperlink>> {
        protected Context applicationContext;
        private SharedprefStorage sharedpref;

        ChartColorAsynctask(Context context) {
            this.sharedpref = SharedprefStorage.getInstance(context);
            this.applicationContext = context;
        }

        @Override
        protected ArrayList<Hyperlink> doInBackground(Void... voids) {
            ArrayList<Hyperlink> hyperlinks = new ArrayList<Hyperlink>();
            // Starts empty, so a failed request leaves an empty string. That string is not the
            // text null, fails JSON parsing and ends in the catch below.
            String strcolor = "";
            try {
                strcolor = WebServicesPost.getColorCodes(sharedpref.loadPreferences(Constant.Companion.getUSERID()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!strcolor.equalsIgnoreCase("null")) {
                try {
                    JSONArray colorCodeArray = new JSONArray(strcolor);

                    // An empty array returns before anything is stored, so the previous colors
                    // stay.
                    if (!(colorCodeArray.length() > 0)) {
                        return null;
                    }
                    for (int i = 0; i < colorCodeArray.length(); i++) {

                        Hyperlink colorlist = new Hyperlink();

                        // An empty or missing value leaves that field of the Hyperlink unset, but
                        // the entry is still added.
                        if (!colorCodeArray.getJSONObject(i).optString("ConfigOption").toString()
                                .equals("")) {
                            colorlist.setConfigOption(
                                    colorCodeArray.getJSONObject(i).optString("ConfigOption"));
                        }
                        if (!colorCodeArray.getJSONObject(i).optString("ModuleName").toString()
                                .equals("")) {
                            colorlist.setModuleName(
                                    colorCodeArray.getJSONObject(i).optString("ModuleName"));
                        }
                        if (!colorCodeArray.getJSONObject(i).optString("ConfigValue").toString()
                                .equals("")) {
                            colorlist.setConfigValue(
                                    colorCodeArray.getJSONObject(i).optString("ConfigValue"));
                        }
                        hyperlinks.add(colorlist);
                    }
                    // Results are published through the singleton's field; doInBackground returns
                    // null, so onPostExecute receives null.
                    setArrayChartColorDataSet(hyperlinks);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(ArrayList<Hyperlink> colors) {
            // Only defers to AsyncTask, with no work on the UI thread.
            super.onPostExecute(colors);
        }
    }
}
