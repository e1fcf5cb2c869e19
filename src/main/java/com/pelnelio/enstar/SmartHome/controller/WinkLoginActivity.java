/*
 * Collects an email and password for a smart-home device login and asks SmartHomeManager for a
 * user token. The request is tied to the default account number and to the device chosen before
 * this screen. onCreate parses the productSelected extra into productName, sets the header,
 * creates the manager with response as its listener, and then calls initalize to bind the views
 * and attach signUpClick. A tap validates both fields, shows a progress dialog and sends the
 * GET_USER_WINK_TOKEN request. Every callback of response hides that dialog and then shows an
 * alert, a success message or an error.
 */
package com.pelnelio.enstar.SmartHome.controller;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.SmartHome.model.data.ThermostateType;
import com.pelnelio.enstar.SmartHome.model.manager.SmartHomeManager;
import com.pelnelio.enstar.SmartHome.model.parser.SmartHomeParser;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SCMProgressDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WinkLoginActivity extends BaseSmartActivity {
    TextView txtSignIn, txtLoginType;
    EditText edtEmailAddress, edtPassword;

    ThermostateType productName;

    /**
     * The field shares its type's name, and Java resolves SmartHomeManager.requestUserWinkToken to
     * this instance, so onCreate must assign it before any tap.
     */
    SmartHomeManager SmartHomeManager;

    private View.OnClickListener signUpClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String email = edtEmailAddress.getText().toString();
            String password = edtPassword.getText().toString();
            // Only emptiness is checked, email first: a blank email stops with its alert before
            // the password is looked at, and a value made only of spaces passes.
            if (email.isEmpty()) {
                Constant.Companion.showAlert(WinkLoginActivity.this, getDBNew().getErrorMessage("ML_LoginSupport_txtbx_Other_Email_ID", getLanguageCode()));
                edtEmailAddress.requestFocus();
            } else if (password.isEmpty()) {
                Constant.Companion.showAlert(WinkLoginActivity.this, getDBNew().getErrorMessage("ML_LOGIN_Lbl_Password", getLanguageCode()));
                edtPassword.requestFocus();
            } else {
                SCMProgressDialog.showProgressDialog(WinkLoginActivity.this);
                // This type string must match the one tested in onAPIResponse; a reply with any
                // other type hides the dialog and shows nothing.
                SmartHomeManager.requestUserWinkToken("GET_USER_WINK_TOKEN",
                        getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()),
                        productName.getDeviceID(), 2,
                        password, email);

            }
        }
    };


    private OnAPIResponseListener response = new OnAPIResponseListener() {
        @Override
        public void onAPIResponse(AppData data, String type) throws JSONException {
            // The progress dialog is hidden for every response. Null or failed responses show an
            // error.
            SCMProgressDialog.hideProgressDialog();
            if (data != null && type != null) {
                if (data.isSucceeded()) {
                    if (type.equals("GET_USER_WINK_TOKEN")) {
                        String json = (String) data.getData();
                        try {
                            JSONObject object = new JSONObject(json);
                            JSONArray table = object.optJSONArray("Table");
                            // A reply without a Table array is treated as empty, so an empty
                            // result closes the dialog and shows no message.
                            if (table == null)
                                table = new JSONArray();
                            if (table.length() > 0) {
                                JSONObject row = table.optJSONObject(0);
                                String status = row.optString("Status");

                                // Status 0 shows the check-credential alert and clears the
                                // password for another try. Any other value, including the empty
                                // string optString returns when Status is absent, shows the
                                // device-added success alert.
                                if(status.equalsIgnoreCase("0")){
                                    Constant.Companion.showAlert(WinkLoginActivity.this, getDBNew().getControlText("ML_CheckCredential", getLanguageCode()));
                                    edtPassword.setText("");
                                    edtPassword.requestFocus();
                                }else{
                                    showSuccessAlert(WinkLoginActivity.this,
                                            getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()),
                                            getDBNew().getControlText("ML_DeviceAdded", getLanguageCode()),
                                            getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()));
                                }

                            }
                        } catch (Exception e) {
                            // Malformed JSON and any other exception raised while reading the
                            // table end in the generic error.
                            showError();
                            e.printStackTrace();
                        }
                    }
                } else {
                    showError();
                }
            } else {
                showError();
            }
        }

        @Override
        public void onAPIParsingException(JSONException e, String callName) {
            SCMProgressDialog.hideProgressDialog();
            showError();
        }


        @Override
        public void onInternalServerError(String type, String status) {
            SCMProgressDialog.hideProgressDialog();
            // The server's own message, such as a refused login, is shown as it is, and the
            // screen stays open for another try.
            if (type.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
                networkAlertMessage(WinkLoginActivity.this);
            } else {
                Utils.showAlert(WinkLoginActivity.this, type);
            }
        }

        @Override
        public void onRequestFormatException(String type, String status) {
            SCMProgressDialog.hideProgressDialog();
            showError();
        }
    };

    private void initalize()
    {
        txtLoginType = findViewById(R.id.txtLoginType);
        edtEmailAddress = findViewById(R.id.edtEmailAddress);
        edtPassword = findViewById(R.id.edtPassword);
        txtSignIn = findViewById(R.id.txtSignIn);
        edtEmailAddress.setHint(getDBNew().getControlText("ML_Register_Lbl_EmailId",getLanguageCode()));
        edtPassword.setHint(getDBNew().getControlText("ML_LOGIN_Lbl_Password",getLanguageCode()));
        // The label reads as the device name, a space, then the localized login text.
        txtLoginType.setText(productName.getDeviceName()+" "+getDBNew().getControlText("ML_Default_Btn_Login",getLanguageCode()));
        txtSignIn.setOnClickListener(signUpClick);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wink_login);
        try {
            // productName must be set here because the header text below and initalize both read
            // its device name.
            productName = new ThermostateType(new JSONObject(getIntent().getStringExtra("productSelected")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setHeader();
        txtHeaderText.setText(getDBNew().getControlText(getString(R.string.SmartHome_Connect), getLanguageCode()) + " " + productName.getDeviceName());
        imgHeaderRightOption.setVisibility(View.GONE);
        View view = findViewById(android.R.id.content);
        getGlobal_access().findAlltexts((ViewGroup) view);
        // The manager is created before initalize so signUpClick, attached there, has a manager to
        // call; its replies arrive in response.
        SmartHomeManager = new SmartHomeManager(new SmartHomeParser(), response);

        initalize();
    }
}
