/*
 * Lists the account's meters and exports usage for the chosen meter as a file download. On create
 * it builds a UsageManager with this activity as listener, requests the meter list and shows a
 * progress dialog. onAPIResponse hides the dialog and passes the response string on, to be parsed
 * on a background thread into arrListMultiMeter and then meterNumber, fields this class does not
 * declare. Tapping the meter row opens a picker whose choice sets selectedMeterNumber.
 * exportButtonApiCall needs both a configured download URL and a selected meter, and shows an
 * alert if either is missing.
 */
package com.pelnelio.enstar.activity.Usage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListAdapter;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.Usage.model.data.UsageMultiMeterDataset;
import com.pelnelio.enstar.Usage.model.manager.UsageManager;
import com.pelnelio.enstar.Usage.model.parser.UsageParser;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UsageGreenButtonWithMeterActivity extends UsageGreenButtonActivity implements OnAPIResponseListener, View.OnClickListener {

    /**
     * Stays null until onCreate sets it, so getAllMeter can only run after that assignment.
     */
    UsageManager usageManager = null;

    @Override
    protected void initView() {
        // The base setup runs first, then the meter row is routed to onClick below to open the
        // meter picker.
        super.initView();
        llMeterLayout.setOnClickListener(this);
    }

    @Override
    protected void exportButtonApiCall() {
        // The account number for the export comes from the stored default account, while the meter
        // list request uses the accountNo field.
        String mAccountNo = SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());

        // An empty configured download URL goes to the error alert in the else branch.
        if (!GlobalAccess.getInstance().getDynamicUrl().getGreenButtonUrl().equals("")) {

            // No meter picked yet means the warning alert below, and no download starts.
            if (selectedMeterNumber != null) {
                try {
                    DownloadFileFromURL downloadFileFromURL = new DownloadFileFromURL();
                    // Each query value is UTF-8 URL-encoded, so an account number "12 34" is sent
                    // as "12+34". Only the from date is trimmed before encoding.
                    downloadFileFromURL.execute(GlobalAccess.getInstance().getDynamicUrl().getGreenButtonUrl() + "?accNo=" + URLEncoder.encode(mAccountNo, "UTF-8") + "&fromDate=" + URLEncoder.encode(tvFromDate.getText().toString().trim(), "UTF-8") + "&toDate=" + URLEncoder.encode(tvToDate.getText().toString(), "UTF-8") + "&meterNo=" + URLEncoder.encode(selectedMeterNumber, "UTF-8"));
                } catch (Exception e) {
                    // Encoding or task start failures are only printed, and the user sees no
                    // alert.
                    e.printStackTrace();
                }
            } else
                Utils.showAlert(mContext, getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), getDBNew().getControlText(getString(R.string.Usage_GreenButton_warning_msg), getLanguageCode()), 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");

        } else {
            Utils.showAlert(mContext, getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), getDBNew().getControlText(getString(R.string.Usage_GreenButton_ErrorMsg), getLanguageCode()), 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
        }
    }

    @Override
    public void onAPIResponse(AppData data, String tag) {
        // Every callback hides the dialog that getAllMeter shows, whether or not the call
        // succeeded.
        SCMProgressDialog.hideProgressDialog();
        if (data != null) {
            if (data.isSucceeded()) {
                try {
                    // A non-String payload makes the cast throw, which is caught and printed, so
                    // no meters are listed.
                    Object _res = data.getData();
                    multiMeterResponse((String) _res);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onRequestFormatException(String message, String tag) {
        SCMProgressDialog.hideProgressDialog();
    }

    @Override
    public void onAPIParsingException(JSONException jsonException, String tag) {
        SCMProgressDialog.hideProgressDialog();
    }

    @Override
    public void onInternalServerError(String message, String tag) {
        SCMProgressDialog.hideProgressDialog();
        // Only the no-network message raises an alert. Other server errors only close the progress
        // dialog.
        if (message.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
            networkAlertMessage(mContext);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the manager must exist before getAllMeter uses it on the next line.
        usageManager = new UsageManager(new UsageParser(), this);
        getAllMeter();
        initBottomBar(1);
    }

    @Override
    public void onClick(View v) {
        // Any view that sends its clicks here opens the meter picker, with the last chosen row
        // preselected.
        showMeterDailog(meterNumber, flagMeterDailogPosition, getDBNew().getControlText(getString(R.string.Usage_SelectMeterNumber), getLanguageCode()));
    }

    public void showMeterDailog(List<String> meterNumber, int takMeterDailogPosition, String tital) {
        // The meter list is copied into an array for the single-choice adapter. The given position
        // marks the preselected row.
        CharSequence[] cs = meterNumber.toArray(new CharSequence[meterNumber.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(tital);
        ListAdapter adapter = SCMUtils.getSingleChoiceAdapter(this, cs);
        builder.setSingleChoiceItems(adapter, takMeterDailogPosition, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The choice is stored before the dialog closes, so flagMeterDailogPosition
                // preselects it the next time the picker opens.
                ChangeMeter(item);
                dialog.dismiss();
            }
        });
        final AlertDialog alertDialog = builder.create();
        Window wnd = alertDialog.getWindow();
        WindowManager.LayoutParams wndLayoutParams = wnd.getAttributes();
        // The window params are edited before show(), so the dialog opens at the bottom of the
        // screen with the usage animation style.
        wndLayoutParams.gravity = Gravity.BOTTOM;
        wndLayoutParams.windowAnimations = R.style.DialogAnimation_usage;
        alertDialog.show();
    }

    private void getAllMeter() {
        // The reply arrives in onAPIResponse, which hides the progress dialog shown next.
        usageManager.getAllMeter("GetMultiMeter", accountNo, "E", getSharedpref().loadPreferences(Constant.Companion.getUSERID()));
        SCMProgressDialog.showProgressDialog(mContext);
    }

    public void multiMeterResponse(String _res) {
        if (_res != null) {
            parseMultiMeterResponse(_res, "power");
        }
    }

    public void parseMultiMeterResponse(final String meterServiceResponse, final String source) {
        // Parsing runs off the UI thread and calls createMeterList from this same thread when it
        // finishes.
        Thread threadForTakingGroupList = new Thread(new Runnable() {
            public void run() {
                try {
                    JSONObject jObject = new JSONObject(meterServiceResponse);
                    JSONArray jArray = jObject.optJSONArray("MeterDetails");
                    // optJSONArray returns null when "MeterDetails" is missing. length() then
                    // throws, the exception is caught below, and nothing is added.
                    if (jArray.length() > 0) {
                        UsageMultiMeterDataset usageListDataset = new UsageMultiMeterDataset();
                        usageListDataset.setMeterNumber(getDBNew().getControlText(getString(R.string.Usage_All), getLanguageCode()));
                        usageListDataset.setAmi(false);
                        usageListDataset.setStatus("0");
                        usageListDataset.setMeterTye("");
                        // A placeholder "All" row goes in at index 0 ahead of the real meters.
                        arrListMultiMeter.add(0, usageListDataset);
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject obj = jArray.optJSONObject(i);
                            usageListDataset = new UsageMultiMeterDataset();
                            usageListDataset.setAmi(obj.optBoolean("IsAMI"));
                            usageListDataset.setMeterNumber(obj.optString("MeterNumber"));
                            usageListDataset.setMeterTye(obj.optString("MeterType"));
                            usageListDataset.setStatus(obj.optString("Status"));
                            arrListMultiMeter.add(usageListDataset);
                            // forBellIcon becomes true if any meter is AMI. isAmi is only ever
                            // cleared here. For meters [AMI, non-AMI], forBellIcon is true and
                            // isAmi is false.
                            if (obj.optBoolean("IsAMI")) {
                                forBellIcon = true;

                            }
                            if (!obj.optBoolean("IsAMI")) {
                                isAmi = false;

                            }
                        }
                        // The placeholder row takes the combined isAmi value gathered in the loop.
                        arrListMultiMeter.get(0).setAmi(isAmi);
                    }
                    JSONArray jArrayTrigger = jObject.optJSONArray("MeterCheckIsAMI");
                    // When there are several trigger entries, the last one's IsDecimal and
                    // UptoDecimalPlaces values are kept.
                    if (jArrayTrigger != null && jArray.length() > 0) {
                        for (int i = 0; i < jArrayTrigger.length(); i++) {
                            JSONObject obj = jArrayTrigger.getJSONObject(i);
                            isDecimal = obj.optBoolean("IsDecimal");
                            decimalPlaces = obj.optInt("UptoDecimalPlaces");
                        }
                    }
                    createMeterList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        threadForTakingGroupList.start();
    }

    public void createMeterList() {
        if (arrListMultiMeter == null) {
            return;
        }
        if (arrListMultiMeter.size() > 0) {
            // Drops the first list entry, normally the "All" placeholder, so the picker lists only
            // real meter numbers. Names are appended to meterNumber without clearing it first.
            arrListMultiMeter.remove(0);
            for (int i = 0; i < arrListMultiMeter.size(); i++) {
                meterNumber.add(arrListMultiMeter.get(i).getMeterNumber());
            }
        }
    }

    private void ChangeMeter(int _which) {
        // An index past the end of meterNumber is ignored and leaves the current selection as it
        // is.
        if (meterNumber != null && meterNumber.size() > _which) {
            flagMeterDailogPosition = _which;
            selectedMeterNumber = meterNumber.get(_which);
            txtMeterTital.setText(selectedMeterNumber);
        }
    }
}
