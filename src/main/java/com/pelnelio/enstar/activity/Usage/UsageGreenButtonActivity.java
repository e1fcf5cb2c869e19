/*
 * Collects a from/to date range, checks it, downloads a usage export file for the stored default
 * account and the meter passed in the launching intent, and offers to mail it. onCreate wires the
 * views, and the export button passes a file-write permission check before submitEvent validates
 * the dates. submitEvent then calls exportButtonApiCall, which starts DownloadFileFromURL in the
 * background; its onPostExecute opens showAlert with the saved file path. Dates come from the
 * static DatePickerFragment1, which writes into the static date fields according to the static
 * fromClick flag set by whichever calendar icon was tapped. A spoken command containing "export"
 * returns through onActivityResult and clicks the export button, reusing the same path.
 */
package com.pelnelio.enstar.activity.Usage;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.Usage.controller.BaseUsageActivity;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.CustomButton;
import com.pelnelio.enstar.utilities.CustomTextView;
import android.app.DatePickerDialog;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.PermissionBO;
import com.pelnelio.enstar.utilities.RuntimeSecurity;
import com.pelnelio.enstar.utilities.RuntimeSecurityComplete;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.fontawesome.TextAwesome;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Lets the user export green button usage data for a date range and send it by mail.
 */

public class UsageGreenButtonActivity extends BaseUsageActivity implements RuntimeSecurityComplete {

    protected TextView tvModulName, tvBack;
    /**
     * Replaced in commonSetUp by the launching intent's extra, which can leave it null;
     * exportButtonApiCall builds no request when it is null.
     */
    protected String selectedMeterNumber = "";
    protected CustomButton btExport;
    /**
     * Static so the static DatePickerFragment1 can write the picked date into them; they hold text
     * in MM/dd/yyyy form, which submitEvent parses and exportButtonApiCall sends as it stands.
     */
    protected static CustomTextView tvFromDate, tvToDate;
    protected TextAwesome calFromDate, calToDate;
    /**
     * Parsed from and to dates, filled by submitEvent only to compare the range.
     */
    protected Date dt1, dt2;
    private TextView iv_microphone;
    protected LinearLayout llMeterLayout;
    protected GlobalAccess globalVariables;
    protected Context mContext;
    /**
     * Selects which field the next onDateSet fills: true for from, false for to; each calendar
     * icon sets it just before showing the picker.
     */
    protected static boolean fromClick = true;
    protected int flagMeterDailogPosition = 0;

    /**
     * Reads the meter number passed by the caller; onCreate runs it after initView, and an
     * exception here is only printed.
     */
    private void commonSetUp() {
        mContext = this;
        try {
            selectedMeterNumber = getIntent().getStringExtra("selectedMeterNumber");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the date fields in order (both blank, from blank, to blank, from after to), showing
     * one localized alert and stopping at the first problem; only a valid range with a network
     * connection reaches exportButtonApiCall.
     */
    private void submitEvent() {
        // Counts blank date fields so that both blank gives one combined message; with exactly one
        // blank, the branches below name the missing field.
        short requiredFields = 0;
        if (tvFromDate.getText().toString().trim().equalsIgnoreCase("")) {
            requiredFields++;
        }
        if (tvToDate.getText().toString().equalsIgnoreCase("")) {
            requiredFields++;
        }
        if (requiredFields > 1) {
            Utils.showAlert(mContext, getDBNew().getControlText(getString(R.string.Common_Message),
                    getLanguageCode()), getDBNew()
                    .getControlText(getString(R.string.Common_All_Blank_Message),
                            getLanguageCode()), 1, getDBNew()
                    .getControlText(getString(R.string.Common_OK),
                            getLanguageCode()), "");

        } else if (tvFromDate.getText().toString().trim().equalsIgnoreCase("")) {
            Utils.showAlert(mContext, getDBNew().getControlText(getString(R.string.Common_Message),
                    getLanguageCode()), getDBNew()
                    .getErrorMessage(getString(R.string.Billing_History_FromDate),
                            getLanguageCode()), 1, getDBNew()
                    .getControlText(getString(R.string.Common_OK),
                            getLanguageCode()), "");

        } else if (tvToDate.getText().toString().equalsIgnoreCase("")) {
            Utils.showAlert(mContext, getDBNew().getControlText(getString(R.string.Common_Message),
                    getLanguageCode()), getDBNew()
                    .getErrorMessage(getString(R.string.Usage_GreenButton_ToDate),
                            getLanguageCode()), 1, getDBNew()
                    .getControlText(getString(R.string.Common_OK),
                            getLanguageCode()), "");

        } else {
            // Same MM/dd/yyyy pattern the picker writes, so a picked date parses back exactly.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
            try {
                dt1 = sdf.parse(tvFromDate.getText().toString().trim());
                dt2 = sdf.parse(tvToDate.getText().toString().trim());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // compareTo above zero means the from date is later than the to date, e.g. 03/05
            // against 03/04; equal dates pass, so a one-day range is allowed.
            if (dt1.compareTo(dt2) > 0) {
                Utils.showAlert(mContext, getDBNew().getControlText(getString(R.string.Common_Message),
                        getLanguageCode()), getDBNew()
                        .getControlText(getString(R.string.Usage_GreenButton_ToDate_Less),
                                getLanguageCode()), 1, getDBNew()
                        .getControlText(getString(R.string.Common_OK),
                                getLanguageCode()), "");

            } else {
                // Without a network connection the shared network alert is shown and no download
                // starts.
                if (Utils.isNetworkConnected(mContext))
                    exportButtonApiCall();
                else
                    networkAlertMessage(this);
            }
        }


    }

    protected void exportButtonApiCall() {
        // The account number comes from stored preferences, not from this screen.
        String defaultAccount = SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext())
                .loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());
        // Needs a configured green button endpoint and a meter number; otherwise the error alert
        // below takes the place of the request.
        if (!GlobalAccess.getInstance().getDynamicUrl().getGreenButtonUrl().equals("") && selectedMeterNumber != null)
            try {
                DownloadFileFromURL downloadFileFromURL = new DownloadFileFromURL();
                // Each query value is URL-encoded as UTF-8, so the slashes in 03/05/... travel as
                // %2F; the AsyncTask receives the full URL as its only argument.
                downloadFileFromURL
                        .execute(GlobalAccess.getInstance().getDynamicUrl().getGreenButtonUrl() +
                                "?accNo=" + URLEncoder.encode(defaultAccount, "UTF-8")
                                + "&fromDate=" + URLEncoder.encode(tvFromDate.getText().toString().trim(), "UTF-8")
                                + "&toDate=" + URLEncoder.encode(tvToDate.getText().toString(), "UTF-8")
                                + "&meterNo=" + URLEncoder.encode(selectedMeterNumber, "UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        else
            Utils.showAlert(mContext, getDBNew().getControlText(getString(R.string.Common_Message),
                    getLanguageCode()), getDBNew()
                    .getControlText(getString(R.string.Usage_GreenButton_ErrorMsg),
                            getLanguageCode()), 1, getDBNew()
                    .getControlText(getString(R.string.Common_OK),
                            getLanguageCode()), "");


    }

    /**
     * Looks up the views and localizes the title and hints through getDBNew; it must run before
     * the listeners in onCreate, which use calFromDate, calToDate and btExport.
     */
    protected void initView() {
        globalVariables = (GlobalAccess) getApplicationContext();
        calFromDate = (TextAwesome) findViewById(R.id.cal_fromdate);
        calToDate = (TextAwesome) findViewById(R.id.ca1_to_date);
        tvFromDate = (CustomTextView) findViewById(R.id.tv_from_date);
        tvToDate = (CustomTextView) findViewById(R.id.tv_to_date);
        btExport = (CustomButton) findViewById(R.id.bt_export);

        tvModulName = (TextView) findViewById(R.id.tvModulName);
        tvModulName.setText(getDBNew().getControlText(getString(R.string.Usage_USAGE),
                getLanguageCode()));

        llMeterLayout = (LinearLayout) findViewById(R.id.ll_meterLayout);
        txtMeterTital = (TextView) findViewById(R.id.txtMeterTital);
        tvBack = (TextView) findViewById(R.id.tvBack);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both date fields show the localized mandatory hint until a date is picked.
        tvFromDate.setHint(getDBNew()
                .getControlText(getString(R.string.Common_Mandatory),
                        getLanguageCode()));
        tvToDate.setHint(getDBNew()
                .getControlText(getString(R.string.Common_Mandatory),
                        getLanguageCode()));
        llMeterLayout.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            // 100 is the request code microClick uses for speech recognition; the first result is
            // the top match, and any phrase containing export, in any case, clicks the export
            // button so the permission check and validation still run.
            case 100: {
                if (resultCode == RESULT_OK && null != data) {

                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    String command = result.get(0);
                    if (command.toLowerCase().contains("export")) {
                        btExport.performClick();
                    }

                }
                break;
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_usage_green_button);
        mContext = this;
        initView();
        commonSetUp();
        calFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromClick = true;
                DialogFragment datefragment = new DatePickerFragment1();
                datefragment.show(getFragmentManager(), "datepicker");
            }
        });

        calToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromClick = false;
                DialogFragment datefragment = new DatePickerFragment1();
                datefragment.show(getFragmentManager(), "datepicker");
            }
        });


        btExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file-write permission is checked first; when the check returns true the
                // submission runs at once, and a grant delivered later reaches _allow, which
                // submits as well.
                if (UsageGreenButtonActivity.this.checkRuntimePermissions(UsageGreenButtonActivity.this, new String[]{Constant.Companion.getPERMISSION_FILE_WRITE()}, UsageGreenButtonActivity.this, "", new PermissionBO(null, RuntimeSecurity.PERMISSION_REQ_TYPE.USAGE_GREEN_BUTTON))) {
                    submitEvent();
                }
            }
        });
        setMicroPhone();
        setComponent(this);

        // Walks the whole content view through globalVariables; a failure there is only printed
        // and does not stop the screen.
        try {
            View view = findViewById(android.R.id.content);
            globalVariables.findAlltexts((ViewGroup) view);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * menthod use for init microphone view
     */
    @Override
    public void setMicroPhone() {
        iv_microphone = (TextView) findViewById(R.id.iv_microphone);
        iv_microphone.setOnClickListener(microClick);
    }

    private View.OnClickListener microClick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Free-form speech in the device locale; devices without a recognizer get a short
            // toast instead.
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
            try {
                startActivityForResult(intent, 100);
            } catch (ActivityNotFoundException a) {
                Toast.makeText(getApplicationContext(), getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Date picker shared by both fields: it limits choices to between one month back and
     * yesterday, and writes the chosen date into whichever field fromClick names.
     */
    static public class DatePickerFragment1 extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
            DatePicker dp = datePickerDialog.getDatePicker();
            // If setting any limit throws, the error is printed and the dialog is still returned.
            try {
                // 24*60*60*1000 is 86,400,000 ms, so the latest selectable day is yesterday.
                dp.setMaxDate(calendar.getTimeInMillis() - (24 * 60 * 60 * 1000));
                // Starts the picker two days back, inside the allowed range.
                dp.updateDate(year, month, day - 2);
                // The calendar moves back one month and the lower limit is set to that instant
                // less 100 ms.
                calendar.add(Calendar.MONTH, -1);
                dp.setMinDate(calendar.getTimeInMillis() - 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Hide the calendar view
            dp.setCalendarViewShown(false);
            return datePickerDialog;
        }

        @Override
        public void onDateSet(DatePicker picker, int year, int month, int day) {

            String dateFormate = "MM/dd/yyyy";
            final SimpleDateFormat sdf = new SimpleDateFormat(dateFormate);
            try {
                // month arrives zero-based, so +1; e.g. month 2, day 5 gives 3/5/<year>, and parse
                // then format pads it to 03/05/<year>, the form submitEvent expects.
                String tempDate = month + 1 + "/" + day + "/" + year;
                Date startDate = sdf.parse(tempDate);
                String outputText = sdf.format(startDate);
                if (fromClick) {
                    tvFromDate.setText(outputText);
                } else {
                    tvToDate.setText(outputText);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Background download: onPreExecute shows the progress dialog, doInBackground saves the
     * response and returns its path or null, and onPostExecute hides the dialog and either offers
     * to mail the file or shows the error.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            SCMProgressDialog.showProgressDialog(mContext);

        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                connection.getContentLength();

                // The body is read through url.openStream, a second request, while the headers
                // come from connection.
                InputStream input = new BufferedInputStream(url.openStream(),
                        8192);
                String contentDisposition = connection.getHeaderField("Content-Disposition");
                String fileName;
                // File name is the text after the first = in Content-Disposition, e.g. attachment;
                // filename=usage.xml gives usage.xml; without the header or an = it falls back to
                // temp.xml.
                if (contentDisposition == null || contentDisposition.indexOf("=") == -1)
                    fileName = "temp.xml";
                else
                    fileName = contentDisposition.split("=")[1];

                // Output stream
                File scmDirectory = new File(Environment.getExternalStorageDirectory(), "SCM");
                if (!scmDirectory.exists()) {
                    scmDirectory.mkdirs();
                }
                File outputFile = new File(scmDirectory, fileName);
                // A name whose canonical path leaves the SCM folder, such as one containing ../,
                // is refused and yields null, which shows the error alert.
                if (!outputFile.getCanonicalPath().startsWith(scmDirectory.getCanonicalPath() + File.separator)) {
                    input.close();
                    return null;
                }
                OutputStream output = new FileOutputStream(scmDirectory.getAbsolutePath() + "/" + fileName);

                // Copies in 1024-byte chunks; flag records whether any byte arrived, so an empty
                // response returns null instead of a path.
                byte data[] = new byte[1024];
                Boolean flag = false;
                while ((count = input.read(data)) != -1) {
                    // writing data to file
                    output.write(data, 0, count);
                    flag = true;
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                if (flag)
                    return scmDirectory.getAbsolutePath() + "/" + fileName;
                else return null;

            } catch (Exception e) {
                // Any failure is logged and falls through to the null return.
                Log.e("Error: ", e.getMessage());
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
        }

        @Override
        protected void onPostExecute(String file_url) {
            SCMProgressDialog.hideProgressDialog();

            // A non-null path means a non-empty file was saved; null covers a refused name, an
            // empty body and errors alike.
            if (file_url != null)
                showAlert(getDBNew()
                        .getControlText(getString(R.string.Usage_GreenButton_MailConfirmation),
                                getLanguageCode()), file_url);
            else
                Utils.showAlert(mContext, getDBNew().getControlText(getString(R.string.Common_Message),
                        getLanguageCode()), getDBNew()
                        .getControlText(getString(R.string.Usage_GreenButton_ErrorMsg),
                                getLanguageCode()), 1, getDBNew()
                        .getControlText(getString(R.string.Common_OK),
                                getLanguageCode()), "");

        }

    }

    /**
     * Confirmation dialog for a saved file: the send button builds an email intent with the file
     * attached, addressed to the customer email kept in preferences, and opens a chooser; cancel
     * only dismisses.
     */
    public void showAlert(String message, final String filePath) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(getDBNew().getControlText(getString(R.string.Usage_GreenButton_DownloadComplete),
                getLanguageCode()));
        builder.setMessage(message)
                .setCancelable(true)
                .setPositiveButton(getDBNew().getControlText(getString(R.string.Notification_Send),
                        getLanguageCode()), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.dismiss();
                        try {
                            File file = new File(filePath);
                            // A file URI built directly from the saved path.
                            Uri imageUri = Uri.fromFile(file);
                            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                            emailIntent.setType("vnd.android.cursor.dir/email");
                            String to[] = {SharedprefStorage.
                                    getInstance(GlobalAccess.getInstance().getApplicationContext()).
                                    loadPreferences(Constant.Companion.getCUSTOMER_EMAIL_ID())};
                            emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
                            // the attachment
                            emailIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                            // the mail subject
                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getDBNew().getControlText(getString(R.string.Usage_GreenButton_Data),
                                    getLanguageCode()));
                            startActivity(Intent.createChooser(emailIntent, getDBNew().getControlText(getString(R.string.Usage_GreenButton_sendMail),
                                    getLanguageCode())));

                        } catch (Exception e) {
                            // Errors while building or starting the intent are only printed.
                            e.printStackTrace();
                        }
                    }

                });
        builder.setNegativeButton(getDBNew().getControlText(getString(R.string.Usage_GreenButton_Cancel),
                getLanguageCode()), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Permission callback: a grant continues straight into submitEvent, the same as an allowed
     * click.
     */
    @Override
    public void _allow(PermissionBO bo) {
        submitEvent();
    }

    /**
     * Denial and cancellation start nothing; the user must tap export again.
     */
    @Override
    public void _deny(PermissionBO bo) {

    }

    @Override
    public void _cancel(PermissionBO bo) {

    }
}
