/*
 * Checks whether a Wi-Fi or mobile network is connected, and shows a localized alert that can't be
 * dismissed by accident when there is none. haveNetworkConnection reads the platform
 * ConnectivityManager. networkAlertMessage looks up each dialog text through
 * ScmDBHelper.getControlText, using the language code saved in SharedprefStorage, and falls back
 * to fixed English text when a lookup comes back empty.
 */
package com.pelnelio.enstar.utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelnelio.enstar.R;
import com.pelnelio.room.db.ScmDBHelper;

public class NetworkProvider {

    /**
     * Returns true when at least one listed network has the type name WIFI or MOBILE and reports
     * itself connected; entries of any other type are ignored, and a missing ConnectivityManager
     * or network list yields false.
     */
    public static boolean haveNetworkConnection(Context context) {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            if (netInfo != null) {
                for (NetworkInfo ni : netInfo) {
                    if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                        if (ni.isConnected())
                            haveConnectedWifi = true;
                    if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                        if (ni.isConnected())
                            haveConnectedMobile = true;
                }
            }
        }

        return haveConnectedWifi || haveConnectedMobile;
    }

    public static void networkAlertMessage(Context mContext){
        ScmDBHelper DBNew = ScmDBHelper.getInstance(mContext);
        String languageCode = SharedprefStorage.getInstance(mContext).loadPreferences(Constant.Companion.getLANGUAGE_CODE());
        try {

            AlertDialog.Builder alertDialoguilder = new AlertDialog.Builder(mContext);
            // The app's resource strings serve as lookup keys, and an empty translation falls back
            // to the English defaults just below.
            String btnOk = DBNew.getControlText(mContext.getString(R.string.Common_OK),languageCode);
            String alertTitle = DBNew.getControlText(mContext.getString(R.string.Common_No_Network_Error),languageCode);
            String someThingWentWrong = DBNew.getControlText(mContext.getString(R.string.Common_No_InternetConnection),languageCode);
            if (btnOk.isEmpty())
                btnOk = "Ok";
            if (alertTitle.isEmpty())
                alertTitle = "Network Error";
            if (someThingWentWrong.isEmpty())
                someThingWentWrong = "Seems like there is a problem with your internet connection. Check your network and try again.";

            alertDialoguilder.setTitle(alertTitle);
            // setCancelable(false) stops back presses and outside taps from dismissing the dialog,
            // so the OK button is the only way to close it.
            alertDialoguilder.setMessage(someThingWentWrong).setCancelable(false).setPositiveButton(btnOk,
                    (dialog, id) -> {
                        try {
                            dialog.cancel();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    });
            AlertDialog alertDialog = alertDialoguilder.create();
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
