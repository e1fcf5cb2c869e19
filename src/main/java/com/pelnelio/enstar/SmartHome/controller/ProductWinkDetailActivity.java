/*
 * Shows the detail screen for one smart thermostat product and links the user's account to it
 * through server requests. The product arrives as JSON in the launching intent. Its device name
 * picks the image, the description and which login flow the login text starts. Honeywell and Nest
 * use a PIN dialog, and any name matched by none of the checks uses the ecobee key flow. Every
 * request goes through one ApiRequestManager and returns to the single response listener, which
 * routes it by the method-name string given with the request. Some results start the next request
 * in the chain, such as the Honeywell token being saved after it is fetched.
 */
package com.pelnelio.enstar.SmartHome.controller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnelio.enstar.Efficiency.controller.EnergyEfficiencyActivity;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.SmartHome.model.data.ThermostateType;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.utilities.customviews.ModernBottomLayout;
import com.pelnelio.room.db.ScmDBHelper;
import com.pelnelio.kotlin.BaseActivity;
import app.thermostat.data.ThermostatUrl;
import app.dashboard.DashboardModule;
import app.parser.ResponseParser;
import app.api.ApiRequestManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Header views (txtHeaderText, imgHeaderLeftOption, imgHeaderRightOption) and helpers such as
 * getDBNew, getLanguageCode, showError and initBottomBar are not declared here, so they come from
 * the superclass chain.
 */
public class ProductWinkDetailActivity extends BaseSmartActivity {

    /**
     * Built in onCreate from the "productSelected" extra. Every later branch keys off its
     * getDeviceName().
     */
    ThermostateType productName;

    /**
     * txtLoginWink serves as the login trigger for every product; initalize decides which click
     * listener it gets.
     */
    TextView txtThermoName, txtLoginWink, txtThermoDes;

    ImageView imgProductImage;
    /**
     * Both are filled only by a successful REQUEST_PIN_MOB response. ecobeePin is shown to the
     * user and ecoBeeCode is sent back with REQUEST_TOKEN_MOB.
     */
    String ecobeePin,ecoBeeCode;
    /**
     * Kept as a field because the close and submit listeners created inside the response handler
     * must dismiss this same dialog.
     */
    Dialog ecobeeDialog;
    /**
     * Filled only when GET_THERMOSTAT_URL succeeds, so the link in the PIN dialog depends on that
     * response having arrived first.
     */
    private String honeywellUrl, nestUrl;

    /**
     * Looks up the detail views and fills them for the product, then attaches the login listener
     * that matches the device name.
     */
    private void initalize() {
        txtThermoName = (TextView) findViewById(R.id.txtThermoName);
        txtLoginWink = (TextView) findViewById(R.id.txtLoginWink);
        txtThermoDes = (TextView) findViewById(R.id.txtThermoDes);
        imgProductImage = (ImageView) findViewById(R.id.imgProductImage);

        txtThermoName.setText(productName.getDeviceName());

        // The checks use contains and run in this order, so "Nest Thermostat" takes the Nest
        // branch. A name containing both "Wink" and "Nest" takes the Wink branch.
        if (productName.getDeviceName().contains("Wink")) {
            imgProductImage.setImageResource(R.drawable.winkdesc);
            txtHeaderText.setText(productName.getDeviceName() + " " + getDBNew().getControlText(getString(R.string.SmartHome_Thermosater_heading),getLanguageCode()));
            txtThermoDes.setText(getDBNew().getControlText("ML_ThermostatDetails",getLanguageCode()));
            txtLoginWink.setOnClickListener(winkLogin);


        }
        else if (productName.getDeviceName().contains("Nest")) {
            txtHeaderText.setText(productName.getDeviceName() + " " + getDBNew().getControlText(getString(R.string.SmartHome_Thermosater_heading),getLanguageCode()));
            txtThermoDes.setText(getDBNew().getControlText("ML_ThermostatDetails_Nest",getLanguageCode()));
            imgProductImage.setImageResource(R.drawable.nest);
            txtLoginWink.setOnClickListener(winkLogin);

        }else if (productName.getDeviceName().contains("Honeywell")) {
            txtHeaderText.setText(productName.getDeviceName() + " " + getDBNew().getControlText(getString(R.string.SmartHome_Thermosater_heading),getLanguageCode()));
            String ecodesc = getDBNew().getControlText("ML_ThermostatDetails_Honeywell",getLanguageCode());

            // When the localized Honeywell text is missing or empty, the built-in English
            // description is used instead.
            if (ecodesc==null||ecodesc.equals("")) {
                ecodesc = "Life's easier with the Lyric family at the heart of your home. Lyric products work with your smartphone to keep you in control of your home comforts, even when you're away.";
            }

            txtThermoDes.setText(ecodesc);
            imgProductImage.setImageResource(R.drawable.honeywell);
            txtLoginWink.setOnClickListener(winkLogin);



        } else {
            // Fallback for any name without "Wink", "Nest" or "Honeywell". It is the only branch
            // that uses the ecobee key flow rather than the PIN dialog.
            imgProductImage.setImageResource(R.drawable.ecobee_thermo);
            txtHeaderText.setText(productName.getDeviceName() + " " + getDBNew().getControlText(getString(R.string.SmartHome_Thermosater_heading),getLanguageCode()));
            txtThermoDes.setText(getDBNew().getControlText("ML_ThermostatDetails_Ecobee",getLanguageCode()));
            txtLoginWink.setOnClickListener(ecobeeLoginClick);

        }
    }

    /**
     * Shows a titled alert whose OK button also closes the given activity. Any exception while
     * building or showing the dialog is printed and swallowed.
     */
    private void showAlert(final Context act, String message) {
        try {
            AlertDialog.Builder dialog2 = new AlertDialog.Builder(act);

            String okbtn = "";

            // The OK label and the title come from the global control-text map when one is loaded.
            // Otherwise they are read from the local database in the language stored in shared
            // preferences.
            if(GlobalAccess.getInstance().getControlTextMap()!=null){
                okbtn = GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_OK));
            }else {
                okbtn = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_OK),
                        SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
            }

            // A null label is made empty first, so the single isEmpty check below covers both
            // cases and falls back to "Ok".
            if (okbtn == null){
                okbtn = "";
            }

            if (okbtn.isEmpty()){
                okbtn = "Ok";
            }

            String Message = "";

            if(GlobalAccess.getInstance().getControlTextMap()!=null){
                Message = GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Message));
            }else {
                Message = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Message),
                        SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
            }

            if (Message == null) {
                Message = "";
            }

            if (Message.isEmpty()){
                Message = "Message";
            }

            // Null, empty, or the literal text "null" (in any case) is replaced by the generic
            // service-unavailable sentence.
            if (message == null || message.equalsIgnoreCase("null") || message.isEmpty()) {
                message = "We apologize for the inconvenience but the service is currently unavailable, please try again later.";
            }

            dialog2.setTitle(Message);
            // The message is parsed as HTML, so markup in server or database text is rendered
            // instead of shown raw.
            dialog2.setMessage(Html.fromHtml(message)).setCancelable(true).setPositiveButton(okbtn,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            // After dismissing, act is cast to BaseActivity and finished, so
                            // callers must pass an activity of that type. Every caller here passes
                            // this activity.
                            dialog.dismiss();
                            ((BaseActivity) act).finish();

                        }
                    });
            final AlertDialog alert = dialog2.create();
            alert.show();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Used by the Wink, Nest and Honeywell branches. It only opens the PIN dialog; the request is
     * sent from that dialog's continue button.
     */
    private View.OnClickListener winkLogin = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            showSelectDeviceDialog();


        }
    };

    /**
     * Starts the ecobee flow. The progress dialog stays up until the REQUEST_PIN_MOB case or an
     * error callback hides it.
     */
    private View.OnClickListener ecobeeLoginClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            SCMProgressDialog.showProgressDialog(ProductWinkDetailActivity.this);
            smartHomeeManager.requestPinMob("REQUEST_PIN_MOB");

        }
    };

    /**
     * Builds the PIN dialog. The instruction text and the continue action are filled only for
     * device names equal to "Honeywell" or "Nest", ignoring case. Any other name leaves the
     * layout's own text, and continue sends nothing.
     */
    private void showSelectDeviceDialog() {
        final Dialog dialog = new Dialog(this);
        // The title feature must be requested before setContentView, or the window throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.honeywell_popup);
        Button btnContinue = (Button) dialog.findViewById(R.id.continue_button);
        TextView txtDialogTitle = (TextView) dialog.findViewById(R.id.title);
        final EditText etNestPin = (EditText) dialog.findViewById(R.id.et_honeywellpin);
        final TextView tvSiteLink = (TextView) dialog.findViewById(R.id.tv_honeywell_sitelink);
        final TextView txtInstructionOne = (TextView) dialog.findViewById(R.id.txt_instruction_one);
        final TextView txtInstructionTwo = (TextView) dialog.findViewById(R.id.txt_instruction_two);
        final TextView txtInstructionThree = (TextView) dialog.findViewById(R.id.txt_instruction_three);
        final TextView txtInstructionFour = (TextView) dialog.findViewById(R.id.txt_instruction_four);
        final TextView txtInstructionFive = (TextView) dialog.findViewById(R.id.txt_instruction_five);
        // The width is a fixed dimension resource and the height wraps the content, so the dialog
        // does not fill the screen.
        dialog.getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.addnew_width), WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        txtDialogTitle.setText(productName.getDeviceName());

        // The localized link label goes inside the anchor, and the href is honeywellUrl or nestUrl
        // from the thermostat URL response.
        String visitLink = getDBNew().getControlText(getString(R.string.Visit_Link),getLanguageCode());

        // The site link holds step 1, so the instruction views show steps 2 to 6
        if (productName.getDeviceName().equalsIgnoreCase("Honeywell")){
            tvSiteLink.setText(Html.fromHtml("1. "+getDBNew().getControlText(getString(R.string.Honeywell_Instruction_One),getLanguageCode()) + "<a href='"+honeywellUrl+"'> " + visitLink + " </a>"));
            txtInstructionOne.setText("2. "+getDBNew().getControlText(getString(R.string.Honeywell_Instruction_Two),getLanguageCode()));
            txtInstructionTwo.setText("3. "+getDBNew().getControlText(getString(R.string.Honeywell_Instruction_Three),getLanguageCode()));
            txtInstructionThree.setText("4. "+getDBNew().getControlText(getString(R.string.Honeywell_Instruction_Four),getLanguageCode()));
            txtInstructionFour.setText("5. "+getDBNew().getControlText(getString(R.string.Honeywell_Instruction_Five),getLanguageCode()));
            txtInstructionFive.setText("6. "+getDBNew().getControlText(getString(R.string.Honeywell_Instruction_Six),getLanguageCode()));
        }else if (productName.getDeviceName().equalsIgnoreCase("Nest")){
            tvSiteLink.setText(Html.fromHtml("1. "+getDBNew().getControlText(getString(R.string.Nest_Instruction_One),getLanguageCode()) + "<a href='"+nestUrl+"'> " + visitLink + " </a>"));
            txtInstructionOne.setText("2. "+getDBNew().getControlText(getString(R.string.Nest_Instruction_Two),getLanguageCode()));
            txtInstructionTwo.setText("3. "+getDBNew().getControlText(getString(R.string.Nest_Instruction_Three),getLanguageCode()));
            txtInstructionThree.setText("4. "+getDBNew().getControlText(getString(R.string.Nest_Instruction_Four),getLanguageCode()));
            txtInstructionFour.setText("5. "+getDBNew().getControlText(getString(R.string.Nest_Instruction_Five),getLanguageCode()));
            txtInstructionFive.setText("6. "+getDBNew().getControlText(getString(R.string.Nest_Instruction_Six),getLanguageCode()));
        }
        // Without a LinkMovementMethod the anchor built by Html.fromHtml would be styled but not
        // clickable.
        tvSiteLink.setMovementMethod(LinkMovementMethod.getInstance());
        tvSiteLink.setLinksClickable(true);

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    String pincode = etNestPin.getText().toString();
                    // An empty PIN shows the authorization alert and keeps this dialog open.
                    // Pressing OK on that alert also finishes the activity, because showAlert does
                    // so.
                    if (pincode == null || pincode.equalsIgnoreCase("")) {
                        showAlert(ProductWinkDetailActivity.this, getDBNew().getControlText( getString(R.string.ML_Account_Authorization),getLanguageCode()));
                    } else {
                        SharedprefStorage sharedpref = SharedprefStorage.getInstance(getApplicationContext());

                        // The account number and customer name are used only by the Nest request
                        // below. The Honeywell request sends just the PIN.
                        String account_number = sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());
                        String userId = sharedpref.loadPreferences(Constant.Companion.getUSERID());
                        String customerName = sharedpref.loadPreferences(Constant.Companion.getCUSTNAME());
                        if (productName.getDeviceName().equalsIgnoreCase("Honeywell")) {
                            SCMProgressDialog.showProgressDialog(ProductWinkDetailActivity.this);

                            // The result returns as GET_HONEYWELL_TOKEN_NET. The dialog is
                            // dismissed only after the request has been sent.
                            smartHomeeManager.getHoneywellToken("GET_HONEYWELL_TOKEN_NET", pincode);
                            dialog.dismiss();


                        }else if (productName.getDeviceName().equalsIgnoreCase("Nest")){
                            SCMProgressDialog.showProgressDialog(ProductWinkDetailActivity.this);
                            // A success returns as GET_NEST_ALL_DEVICE and ends in the
                            // device-added alert. The trailing "true" is passed as given.
                            smartHomeeManager.getNestAllDevices("GET_NEST_ALL_DEVICE", account_number, customerName, userId, pincode,"true");
                            dialog.dismiss();

                        }
                    }


                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Created in onCreate with the response listener below. Every request passes a method-name
     * string that returns as methodName in onAPIResponse.
     */
    ApiRequestManager smartHomeeManager;

    /**
     * Order matters here. The layout is set before any view lookup, the manager is created before
     * the URL request, and initalize runs after the header setup because it overwrites the header
     * text.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_wink_detail);
        try {
            // The extra must be a JSON string. On a JSONException the header setup below is
            // skipped and only the stack trace is printed.
            productName = new ThermostateType(new JSONObject(getIntent().getStringExtra("productSelected")));


            setHeader();

            setComponent(this);
            txtHeaderText.setText(productName.getDeviceName() + " " + getDBNew().getControlText(getString(R.string.SmartHome_Thermosater_heading),getLanguageCode()));
            imgHeaderLeftOption.setText(R.string.smart_back);
            imgHeaderRightOption.setVisibility(View.GONE);

            View view = this.findViewById(android.R.id.content);
            // The whole content view is passed to findAlltexts, just as the ecobee dialog's root
            // is later.
            getGlobal_access().findAlltexts((ViewGroup) view);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        smartHomeeManager = new ApiRequestManager(new ResponseParser(), response);
        // The progress shown here is hidden by the GET_THERMOSTAT_URL case, or by the failure
        // paths, which hide it for any request.
        SCMProgressDialog.showProgressDialog(this);
        smartHomeeManager.getThermostatUrl("GET_THERMOSTAT_URL");
        initalize();
        initBottomBar(7, true, callBackListener);
    }

    /**
     * All API results come back here, keyed by the method name given when the request was made.
     * Null info is ignored. Failed responses (isSucceeded false) hide the progress dialog and
     * show an error.
     */
    private OnAPIResponseListener response = new OnAPIResponseListener() {
        @Override
        public void onAPIResponse(AppData info, String methodName) throws JSONException {
            // A null methodName is ignored the same way as null info, so nothing, including the
            // progress dialog, is touched.
            if (info != null && methodName != null) {

                if (info.isSucceeded()) {
                    switch (methodName) {



                        // The last step of the Honeywell chain. The device-added alert finishes
                        // the activity when OK is pressed.
                        case "HONEYWELL_SAVE_REFRESH_TOKEN": {
                            SCMProgressDialog.hideProgressDialog();
                            showAlert(ProductWinkDetailActivity.this,getDBNew().getControlText(getString(R.string.ML_AddSmartDevice_ADDED),getLanguageCode()));
                        }
                        break;

                        // Nest needs a single request. Its success uses the same device-added
                        // alert, which also finishes the activity.
                        case "GET_NEST_ALL_DEVICE": {
                            SCMProgressDialog.hideProgressDialog();
                            showAlert(ProductWinkDetailActivity.this,getDBNew().getControlText(getString(R.string.ML_AddSmartDevice_ADDED),getLanguageCode()));

                        }
                        break;

                        // Only stores the two link URLs for the PIN dialog. The response's data is
                        // expected to be a ThermostatUrl.
                        case "GET_THERMOSTAT_URL": {
                            SCMProgressDialog.hideProgressDialog();
                            ThermostatUrl thermostatUrl = (ThermostatUrl) info.getData();
                            honeywellUrl = thermostatUrl.getHoneywellUrl();
                            nestUrl = thermostatUrl.getNestUrl();

                        }
                        break;

                        // The data's string form must be JSON with the tokens. A missing key
                        // yields an empty string from optString, not an exception.
                        case "GET_HONEYWELL_TOKEN_NET": {
                            SCMProgressDialog.hideProgressDialog();
                            String responseMessage = info.getData().toString();

                            try {
                                JSONObject result = new JSONObject(responseMessage);

                                String accessToken = result.optString("access_token");
                                String refreshToken = result.optString("refresh_token");

                                SharedprefStorage sharedpref = SharedprefStorage.getInstance(getApplicationContext());

                                String account_number = sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());
                                String userId = sharedpref.loadPreferences(Constant.Companion.getUSERID());
                                String clientSession = sharedpref.loadPreferences(Constant.Companion.getLoginToken());

                                // The progress is hidden above and shown again here, because this
                                // response starts the save request handled in
                                // HONEYWELL_SAVE_REFRESH_TOKEN. If parsing fails, the catch only
                                // prints, and no alert appears.
                                SCMProgressDialog.showProgressDialog(ProductWinkDetailActivity.this);

                                smartHomeeManager.saveHoneywellRefreshToken("HONEYWELL_SAVE_REFRESH_TOKEN", userId, account_number, refreshToken, accessToken, clientSession);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;

                        // Handles the ecobee authorization check sent from the key dialog's submit
                        // button. Any parsing or lookup failure in this case ends in showError.
                        case "REQUEST_TOKEN_MOB": {
                            String responseMessage = (String) info.getData();
                            SCMProgressDialog.hideProgressDialog();
                            try {
                                JSONObject result = new JSONObject(responseMessage);
                                // The "result" field holds a JSON string that is parsed a second
                                // time. If that field is missing, optString gives an empty string,
                                // which fails to parse and reaches the catch.
                                JSONObject resultCustomer = new JSONObject(result.optString("result"));
                                if (resultCustomer.has("Data")) {
                                    String data = resultCustomer.getString("Data");
                                    JSONArray jsonArray = new JSONArray(data);
                                    // With an empty Data array res is null, so the next line's
                                    // exception is caught and shows the error.
                                    JSONObject res = jsonArray.length() > 0 ? jsonArray.optJSONObject(0) : null;
                                    String status = res.optString("Status");
                                    // A status of "0" means the key is not yet authorized. That
                                    // alert leaves the activity open so the user can try again.
                                    // Any other status shows the device-added alert.
                                    if (status.equals("0")) {
                                        String okbtn = getDBNew().getControlText(getString(R.string.Common_OK),getLanguageCode());
                                        showAlertNoFinish(ProductWinkDetailActivity.this, getDBNew().getControlText(getString(R.string.Common_Message),getLanguageCode()),
                                                getDBNew().getControlText("ML_KeyUnauthoized",getLanguageCode()), okbtn);
                                    } else {
                                        showSuccessAlert(ProductWinkDetailActivity.this, getDBNew().getControlText(getString(R.string.Common_Message),getLanguageCode()),
                                                getDBNew().getControlText("ML_DeviceAdded",getLanguageCode()), getDBNew().getControlText(getString(R.string.Common_OK),getLanguageCode()));
                                    }
                                } else {
                                    // Without a Data field the status is read from the object
                                    // itself. Only "0" produces an alert, and other values show
                                    // nothing.
                                    String status = resultCustomer.getString("Status");
                                    if (status.equalsIgnoreCase("0")) {
                                        String okbtn = getDBNew().getControlText(getString(R.string.Common_OK),getLanguageCode());
                                        showAlertNoFinish(ProductWinkDetailActivity.this, getDBNew().getControlText(getString(R.string.Common_Message),getLanguageCode()), getDBNew().getControlText("ML_KeyUnauthoized",getLanguageCode()), okbtn);
                                    }
                                }
                            } catch (Exception e) {
                                showError();
                            }
                        }
                        break;

                        // The data must be a JSON array whose first object carries the ecobee key
                        // and code. An empty array makes getJSONObject throw, and the catch shows
                        // the error.
                        case "REQUEST_PIN_MOB": {
                            String responseMessage = (String) info.getData();
                            SCMProgressDialog.hideProgressDialog();

                            try {
                                JSONArray data = new JSONArray(responseMessage);
                                JSONObject result = data.getJSONObject(0);
                                // The key is read only from a non-empty object. The code is read
                                // either way, and optString gives an empty string when it is
                                // missing.
                                if (result != null && result.length() > 0) {
                                    ecobeePin = result.optString("ecobeePin");
                                }
                                ecoBeeCode = result.optString("code");
                                ecobeeDialog = new Dialog(ProductWinkDetailActivity.this);
                                ecobeeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                ecobeeDialog.setContentView(R.layout.dialog_ecobee_des);
                                // The dialog cannot be closed with back or an outside tap. Only
                                // the cross view or the submit button dismisses it.
                                ecobeeDialog.setCancelable(false);
                                TextView txtEcoDialogeOne = (TextView)ecobeeDialog.findViewById(R.id.txtEcoDialogeOne);
                                txtEcoDialogeOne.setText("1. "+getDBNew().getControlText("ML_EcobeeUnAuthorized",getLanguageCode()));

                                TextView txtEcoDialogeTwo = (TextView)ecobeeDialog.findViewById(R.id.txtEcoDialogeTwo);
                                txtEcoDialogeTwo.setText("2. "+getDBNew().getControlText("ML_LoginMessage",getLanguageCode()));

                                TextView txtEcoDialogeThree = (TextView)ecobeeDialog.findViewById(R.id.txtEcoDialogeThree);
                                txtEcoDialogeThree.setText("3. "+getDBNew().getControlText("ML_PostLoginMessage",getLanguageCode()));

                                TextView txtFourthIns = (TextView)ecobeeDialog.findViewById(R.id.txtFourthIns);
                                // The key is put in quotes between the two localized phrases, so
                                // step 4 shows the exact value to type in.
                                txtFourthIns.setText("4. " + getDBNew().getControlText("ML_Enterkey",getLanguageCode())+" \""+ecobeePin+"\" "+getDBNew().getControlText("ML_InApps",getLanguageCode()));

                                TextView txtEcoDialogeFive = (TextView)ecobeeDialog.findViewById(R.id.txtEcoDialogeFive);
                                txtEcoDialogeFive.setText("5. "+getDBNew().getControlText("ML_AuthorizationClick",getLanguageCode()));

                                TextView txtEcoDialogeSix = (TextView)ecobeeDialog.findViewById(R.id.txtEcoDialogeSix);
                                txtEcoDialogeSix.setText("6. "+getDBNew().getControlText("ML_KeyAuthorised",getLanguageCode()));

                                TextView txtSevenIns = (TextView)ecobeeDialog.findViewById(R.id.txtSevenIns);
                                txtSevenIns.setText("7. "+getDBNew().getControlText("ML_SmartHome_Revisit",getLanguageCode()));

                                ecobeeDialog.findViewById(R.id.txCross).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ecobeeDialog.dismiss();
                                    }
                                });

                                Button submitBtn = ecobeeDialog.findViewById(R.id.butsubmit);
                                submitBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        SCMProgressDialog.showProgressDialog(ProductWinkDetailActivity.this);
                                        // Sends the stored default account number and ecoBeeCode
                                        // from this same response. The result returns as
                                        // REQUEST_TOKEN_MOB, and any error from the dismiss is
                                        // ignored.
                                        smartHomeeManager.requestTokenMob("REQUEST_TOKEN_MOB", getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), ecoBeeCode, 1, 2);
                                        try {
                                            ecobeeDialog.dismiss();
                                        }catch (Exception e){

                                        }
                                    }
                                });
                                // The dialog's root layout goes through findAlltexts before the
                                // dialog is shown.
                                getGlobal_access().findAlltexts((ViewGroup) ecobeeDialog.findViewById(R.id.layEcobeeDialoge));
                                ecobeeDialog.show();
                            } catch (Exception e) {
                                showError();
                            }
                        }
                        break;

                        default:
                            break;
                    }
                } else {
                    SCMProgressDialog.hideProgressDialog();
                    showError();
                }
            }
        }

        // Format and parsing failures hide the progress dialog shown for that request and show
        // an error.
        @Override
        public void onRequestFormatException(String message, String result) {
            SCMProgressDialog.hideProgressDialog();
            showError();
        }

        @Override
        public void onAPIParsingException(JSONException e, String result) {
            SCMProgressDialog.hideProgressDialog();
            showError();
        }

        @Override
        public void onInternalServerError(String message, String methodName) {
            // The progress is hidden for any request. A message equal to the no-network constant,
            // ignoring case, gets the network alert, and any other message is shown as is.
            SCMProgressDialog.hideProgressDialog();
            if (message.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
                networkAlertMessage(ProductWinkDetailActivity.this);
            } else {
                Utils.showAlert(ProductWinkDetailActivity.this, message);
            }
        }
    };

    /**
     * Handles taps on the bottom bar that initBottomBar wires up in onCreate.
     */
    ModernBottomLayout.OnSubModuleClick callBackListener = new ModernBottomLayout.OnSubModuleClick() {
        @Override
        public void onSubModuleClick(DashboardModule dashboardModule) {

            // Only a module whose badge count is exactly 52 opens the energy efficiency screen,
            // with sub-module 1 preselected. Every other module is ignored here.
            if(dashboardModule.getBadgeCount() == 52){
                Intent energyEfficiencyIntent = new Intent(ProductWinkDetailActivity.this, EnergyEfficiencyActivity.class);
                energyEfficiencyIntent.putExtra("defaultSubModuleSelected", 1);
                startActivity(energyEfficiencyIntent);
            }

        }
    };
}
