package com.pelnelio.enstar.fragments.smartforms;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.Usage.model.data.BillingInfoData;
import com.pelnelio.enstar.Usage.model.manager.UsageManager;
import com.pelnelio.enstar.Usage.model.parser.UsageParser;
import com.pelnelio.enstar.activity.SmartFormActivity;
import com.pelnelio.enstar.adapters.smartform.SmartFormAdapter;
import com.pelnelio.enstar.application.Utility.CommonValidation;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.dataset.AddressDetail_dataset;
import com.pelnelio.enstar.dataset.Connectme_topiclist_dataset;
import com.pelnelio.enstar.dataset.Service_reason_detail_dataset;
import com.pelnelio.enstar.dataset.dynamicform.OptionsListingBO;
import com.pelnelio.enstar.dataset.dynamicform.SmartFormBO;
import com.pelnelio.enstar.dataset.dynamicform.SmartFormFieldBO;
import com.pelnelio.enstar.dataset.dynamicform.TemplateResponseBO;
import com.pelnelio.enstar.dataset.service.ServiceBO;
import com.pelnelio.enstar.network.CommonServiceAsyncTask;
import com.pelnelio.enstar.network.CommonServiceAsyncTaskWebNew;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.OnFragmentDetailsResultListener;
import com.pelnelio.enstar.utilities.PermissionBO;
import com.pelnelio.enstar.utilities.RuntimeSecurityComplete;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.webservices.WebServicesPost;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationListener;

import com.google.android.gms.maps.model.Marker;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.json.XML;

import app.model.CustomerAccount;

import efficiency.EfficiencyDbHelper;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * The fragment is also its own callback target. The adapter gets this fragment in its constructor,
 * option pickers report back through onFragmentDetailsResult, fused location fixes arrive in
 * onLocationChanged, and map fields hand their map to onMapReady.
 */
public class SmartFormFragment extends BaseFragment implements View.OnClickListener, RuntimeSecurityComplete, OnFragmentDetailsResultListener, LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleMap.OnMapClickListener, GoogleMap.OnMarkerDragListener, OnMapReadyCallback {
    private static final String TAG = "SmartFormFragment";

    /**
     * Location update interval in milliseconds, 10 000 ms or ten seconds, applied in
     * createLocationRequest.
     */
    private final static long INTERVAL = 1000 * 10;
    /**
     * Lower bound in milliseconds, 5 000 ms, on how often location updates may arrive, also
     * applied in createLocationRequest.
     */
    private final static long FASTEST_INTERVAL = 1000 * 5;
    private static final String REASON_ID_DEFAULT = "30";
    private static final String TOPIC_ID_DEFAULT = "1";
    private static final String TEMPLATE_ID_ABOUT_MY_HOME = "171";
    private static final String TEMPLATE_ID_ABOUT_MY_BUSINESS = "186";
    /**
     * Returned to callers by getsubmitStateValue; each assignment in this class sets it to 0,
     * before a submit starts or after a failed or reset one.
     */
    public int submitstate = 0;
    private RecyclerView rvSmartForm;
    private RelativeLayout rel_reason;
    private Button btn_save;
    /**
     * Static, so one reference is shared by every instance. findViewsById points it at the button
     * of whichever instance inflated last, including a nested page opened by submitForm.
     */
    public static Button btnSubmit;
    CheckBox chkProvideInfo;
    private TextView tv_reason;
    private TextView tv_label_reason;

    private RelativeLayout disclaimer;
    private TextView tv_disclaimer;
    private TextView tv_read_more;
    private SmartFormAdapter adapter;
    /**
     * System location service, read by updateGoogleMap to check whether the GPS provider is on
     * before offering the no-GPS prompt.
     */
    public LocationManager manager;
    public BillingInfoData billingInfoData;
    /**
     * Last fix from onLocationChanged. Until the first fix arrives both values are 0, so
     * updateMapFeatures would centre the map at 0,0.
     */
    public double latitude;
    public double longitude;
    private LatLng center;

    private RelativeLayout rl_parentView;
    /**
     * Filled from the Table1 HolidayDate column of the service topic response in
     * serviceListener.onSuccess2 and handed out through getHolidayList.
     */
    private ArrayList<String> holidayList;
    /**
     * Built by initAttachmentXml after uploads finish, and sent as AttachmentXML by the three
     * submit parameter builders only when it isn't empty.
     */
    String attachmentXml;
    private LocationRequest mLocationRequest;
    /**
     * Maps a template id, as a string, to the positions of its choice fields whose options must be
     * loaded from a table. A null value marks a template with nothing recorded yet;
     * getOptionsListDataAndSetAdapter removes positions as their lists arrive.
     */
    HashMap<String, ArrayList<Integer>> positionListMapForGettingListFromTable;
    /**
     * Provides the entry point to Google Play services.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Id of the parent template. initDynamicFields compares each field's template id against it to
     * tell parent fields from child fields, and it heads the response XML.
     */
    private String templateTypeId;
    /**
     * Taken from the ReasonId argument and sent as TopicId in contact submissions when present.
     */
    private String reasonId;
    private int topicId;
    private String templateName;
    /**
     * Id of a saved request. While it is non-empty and not "0", setAdapter and the home prefill
     * load the saved answers before building the adapter; setAdapter clears it once those answers
     * arrive.
     */
    private String EncSaveID;
    /**
     * Static translated text shown when more than one mandatory field is empty, or when the empty
     * field's label can't be read.
     */
    private static String mandatoryMessage;
    /**
     * Utility account number of the address picked for home or business forms. It becomes the
     * Account and NAccount default and the UtilityAccountNumber sent on submit.
     */
    private String accNo;

    private boolean child;

    /**
     * Number of child template requests still outstanding; loadChildTemplatesAndResetAdapter sets
     * it and each response lowers it.
     */
    int childTemplateCount;
    /**
     * Ordered fields the adapter renders. imageMap keys and recorded option positions are indices
     * into it, so inserting or removing entries shifts what those indices point to.
     */
    private ArrayList<SmartFormFieldBO> mList;

    /**
     * ChildFormID to the fields of that child template. Values start as null placeholders in
     * initDynamicFields and are filled when the child template is fetched.
     */
    public HashMap<Integer, ArrayList<SmartFormFieldBO>> childTemplateIdMap;

    /**
     * Position in mList, as a string, to the local file path of an attachment field's answer.
     * UploadImagesAsyncTask and initAttachmentXml both read it.
     */
    HashMap<String, String> imageMap;

    /**
     * Set by newInstance. It picks the title, labels, list services, submit service and parameters
     * throughout the class.
     */
    public Module module;
    /**
     * Host activity, cast in onAttach, so the host must be a SmartFormActivity.
     */
    private SmartFormActivity _activityOb;
    /**
     * Fields of a following page. When non-empty, submitting opens a new instance with these
     * fields instead of sending anything.
     */
    private ArrayList<SmartFormFieldBO> nextList;
    private boolean isPreLogin;
    private boolean isFromMyAccount;
    /**
     * Map handed over in onMapReady and cleared when a new template loads. While it is null,
     * updateGoogleMap stores the coordinates it is given.
     */
    public GoogleMap googleMap;
    private View view;
    /**
     * Set while a submit or save is under way, so updateGoogleMap holds back the no-GPS prompt;
     * the success dialog resets it before finishing.
     */
    private boolean flag_location_update;
    /**
     * Stored customer account for the default account number, loaded in initDynamicFields. It
     * prefills names and phone numbers and supplies the fallback FromEMail.
     */
    private CustomerAccount loginDataEntity;
    /**
     * Entries offered by the reason, topic or address picker, rebuilt by whichever list listener
     * answered last.
     */
    private ArrayList<OptionsListingBO> reasonList;
    /**
     * Created in onActivityCreated with serviceResponse as its listener, and used here only for
     * the BillingInfo request of template 341.
     */
    private UsageManager usageManager = null;

    /**
     * The module is set on the instance itself rather than stored in the bundle; the bundle
     * becomes the arguments that initVariables, initializeUi and initData read.
     */
    public static SmartFormFragment newInstance(Bundle bundle, Module module) {
        SmartFormFragment fragment = new SmartFormFragment();
        fragment.module = module;
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Uses org.json XML.toJSONObject and indents the result by 4. For example,
     * <field><label>x</label></field> becomes {"field":{"label":"x"}}, and text such as true or 12
     * turns into typed values. Returns "" when the XML can't be parsed.
     */
    public static String convertXMLToJson(String callback) {
        String result = "";
        try {
            JSONObject xmlJSONObj = XML.toJSONObject(callback);
            result = xmlJSONObj.toString(4);

            SLog.d(TAG, result);
        } catch (JSONException e) {
            e.printStackTrace();
            SLog.d(TAG, e.toString());
        }
        return result;
    }

    private static boolean isEmailValid(String email) {
        boolean isValid = false;

        String expression = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        CharSequence inputStr = email;

        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Returns the empty CreationExtras, so view models created through this fragment receive no
     * extras.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }


    /**
     * Modes the fragment runs in. Each picks its own list service in initData, its title in
     * updateHeaderTitle and its submit service in submitFormData.
     */
    public enum Module {
        SERVICE, CONNECT_ME, ABOUT_MY_HOME, ABOUT_MY_BUSINESS
    }

    /**
     * The inflated root is kept in view for findViewsById and for the text lookup in
     * onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.activity_smart_form, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    /**
     * Order matters here. initVariables reads the arguments and needs _activityOb from onAttach.
     * usageManager must exist before initData can request billing info, and initializeUi must find
     * the views before initData's callbacks write to them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initVariables();
        getGlobalvariables().findAlltexts((ViewGroup) view);
        usageManager = new UsageManager(new UsageParser(), serviceResponse);
        initializeUi();
        initData();

        // When the stored role id is "1", home and business forms are shown read-only: the submit
        // button is hidden and the root layout is passed to the host's setReadable.
        if (module == Module.ABOUT_MY_HOME || module == Module.ABOUT_MY_BUSINESS) {
            if (SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getRoleId()).equalsIgnoreCase("1")) {
                btnSubmit.setVisibility(View.GONE);
                ((BaseActivity) getActivity()).setReadable(rl_parentView);
            }
        }

    }

    /**
     * Restarts location updates only once the client is connected, because onConnected starts them
     * otherwise. updateGoogleMap is then called with the stored coordinates, and any exception
     * from these steps is printed and dropped.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (mGoogleApiClient != null) {
                if (mGoogleApiClient.isConnected()) {
                    startLocationUpdates();
                }
            }
            LocationManager mLocationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

            updateGoogleMap(latitude, longitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Connecting leads to onConnected, which requests location updates.
     */
    @Override
    public void onStart() {

        super.onStart();
        if (mGoogleApiClient != null)
            mGoogleApiClient.connect();

    }

    /**
     * Stops updates while the fragment is hidden; onResume resumes them if the client is still
     * connected.
     */
    @Override
    public void onPause() {

        super.onPause();
        //Now stop the location updates
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) {
                stopLocationUpdates();

            }
        }
    }

    /**
     * Disconnects the client that onStart connected.
     */
    @Override
    public void onStop() {
        if (mGoogleApiClient != null)
            mGoogleApiClient.disconnect();
        super.onStop();
    }

    /**
     * The location request is created before the client is built, because onConnected passes
     * mLocationRequest straight to the fused provider.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        createLocationRequest();

        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .build();

    }

    /**
     * Requires arguments to be set, since getArguments() is read without a null check. Missing
     * flags read as false.
     */
    private void initVariables() {
        manager = (LocationManager) _activityOb.getSystemService(Context.LOCATION_SERVICE);
        isPreLogin = getArguments().getBoolean("IS_FROM_PRE_LOGIN", false);
        isFromMyAccount = getArguments().getBoolean("isFromMyAccount");

        System.out.println("nextButtonClick state===" + nextButtonClick);

        setDefaultVariables();
        // Translated once per instance into the static field, so the newest instance's language
        // wins.
        mandatoryMessage = ScmDBHelper.translate(_activityOb, _activityOb.getResources().getString(R.string.Common_All_Blank_Message));

    }

    public int getsubmitStateValue() {

        return submitstate;
    }

    /**
     * Must run after onCreateView, because findViewsById reads the inflated view.
     */
    private void initializeUi() {
        findViewsById();
        if (module != null) {
            updateHeaderTitle();
        }
        if ((getArguments() != null && getArguments().containsKey("saveoptionshow") && getArguments().getBoolean("saveoptionshow", false))) {
            btn_save.setVisibility(View.GONE);
        } else {
            btn_save.setVisibility(View.GONE);
        }
        tv_reason.setHint(ScmDBHelper.translate(_activityOb, _activityOb.getResources().getString(R.string.Common_Place_Select)));
        // Home or business forms opened from My Account hide the picker row. Every other case
        // labels the row by module and shows or hides the disclaimer.
        if (!((module == Module.ABOUT_MY_HOME || module == Module.ABOUT_MY_BUSINESS) && isFromMyAccount)) {
            if ((module == Module.ABOUT_MY_HOME || module == Module.ABOUT_MY_BUSINESS) && isPreLogin) {
                chkProvideInfo.setVisibility(View.VISIBLE);
                tv_label_reason.setText(ScmDBHelper.translate(_activityOb, _activityOb.getResources().getString(R.string.Electric_Vehicle_ChargingStation_Address)));
            } else if (module == Module.SERVICE) {
                tv_label_reason.setText(ScmDBHelper.translate(_activityOb, _activityOb.getResources().getString(R.string.Common_Reason)));
                disclaimer.setVisibility(View.VISIBLE);
            } else if (module == Module.CONNECT_ME) {
                tv_label_reason.setText(ScmDBHelper.translate(_activityOb, _activityOb.getResources().getString(R.string.ConnectMe_Topic)));
                disclaimer.setVisibility(View.GONE);
                ((SmartFormActivity) getActivity()).checkTextviewEllipsized(tv_disclaimer, tv_read_more, getDBNew().getControlText(getString(R.string.ConnectMe_disclaimer), getLanguageCode()));
            } else {
                tv_label_reason.setText(ScmDBHelper.translate(_activityOb, _activityOb.getResources().getString(R.string.Electric_Vehicle_ChargingStation_Address)));
            }
        } else {
            rel_reason.setVisibility(View.GONE);
        }
        rvSmartForm.setLayoutManager(new LinearLayoutManager(_activityOb));

        // The submit label is Next when the saveoptionshow argument is true and Submit otherwise;
        // for SERVICE it is then replaced with the fixed text Submit.
        if (getArguments() != null && getArguments().containsKey("saveoptionshow") && getArguments().getBoolean("saveoptionshow", false)) {

            btnSubmit.setText(ScmDBHelper.translate(_activityOb, _activityOb.getResources().getString(R.string.Common_Next)));
        } else {
            btnSubmit.setText(ScmDBHelper.translate(_activityOb, _activityOb.getResources().getString(R.string.Common_Submit)));
        }
        if (module == Module.SERVICE) {
            btnSubmit.setText("Submit");
        }

        // Both buttons take the stored theme colour.
        SCMUtils.setViewBackgroundByGivenColor(btnSubmit, SharedprefStorage.getInstance(getActivity()).loadThemeColor());
        SCMUtils.setViewBackgroundByGivenColor(btn_save, SharedprefStorage.getInstance(getActivity()).loadThemeColor());

        btnSubmit.setOnClickListener(this);
        btn_save.setOnClickListener(this);

        // Tapping the picker row opens the option list; the choice returns through
        // onFragmentDetailsResult.
        rel_reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gotoOptionListingFragment();

            }
        });
    }

    /**
     * Binds the views of the inflated layout; btnSubmit is the static field.
     */
    private void findViewsById() {
        rel_reason = (RelativeLayout) view.findViewById(R.id.rel_reason);
        rvSmartForm = (RecyclerView) view.findViewById(R.id.rv_smart_form);
        chkProvideInfo = (CheckBox) view.findViewById(R.id.chkProvideInfo);
        btn_save = (Button) view.findViewById(R.id.btn_save);
        btnSubmit = (Button) view.findViewById(R.id.btn_submit);
        tv_reason = (TextView) view.findViewById(R.id.tv_reason);
        tv_label_reason = (TextView) view.findViewById(R.id.tv_label_reason);
        disclaimer = (RelativeLayout) view.findViewById(R.id.disclaimer);
        tv_disclaimer = (TextView) view.findViewById(R.id.tv_disclaimer);
        tv_read_more = (TextView) view.findViewById(R.id.tv_read_more);
        rl_parentView = (RelativeLayout) view.findViewById(R.id.rl_parentView);
    }

    /**
     * Two entry paths. When a templateTypeId argument is given, that template is loaded straight
     * away. Otherwise a list is fetched for the module, and its listener loads the first entry's
     * template.
     */
    private void initData() {
        if (getArguments() != null && getArguments().getString("templateTypeId") != null) {
            if (getArguments().containsKey("templateTypeId"))
                templateTypeId = getArguments().getString("templateTypeId");
            if (getArguments().containsKey("ReasonId"))
                reasonId = getArguments().getString("ReasonId");
            if (getArguments().containsKey("templateName"))
                templateName = getArguments().getString("templateName");
            if (getArguments().containsKey("EncSaveID"))
                EncSaveID = getArguments().getString("EncSaveID");

            // Template 341 needs billing info first. serviceResponse stores it and then calls
            // loadReasonListData, so the form loads only after a successful BillingInfo response.
            if (templateTypeId != null && !templateTypeId.equals("") && templateTypeId.equalsIgnoreCase("341")) {

                usageManager.getBillingAccountInfo("BillingInfo", getSharedpref().loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()));
                SCMProgressDialog.showProgressDialog(getActivity());
            } else {
                loadReasonListData();
            }
        } else {
            // Service reasons come from table Table2 of the ServiceTopics call. serviceListener
            // also reads holidays from Table1 in the raw result.
            if (module == Module.SERVICE) {
                new CommonServiceAsyncTaskWebNew<>(_activityOb, serviceListener, "Service", "ServiceTopics", "Table2", getParamsForReasonListService_Object(), isPreLogin, new TypeToken<ArrayList<Service_reason_detail_dataset>>() {
                }.getType());
            } else if (module == Module.CONNECT_ME) {
                new CommonServiceAsyncTaskWebNew<>(_activityOb, connectMeListener, "ContactUs", "GetAllTopics", "Table", getParamsForReasonList_Object(), isPreLogin, new TypeToken<ArrayList<Connectme_topiclist_dataset>>() {
                }.getType());

            } else if (!isFromMyAccount) {
                SLog.e("SmartFormFragment", "Chaecking my form");
                new CommonServiceAsyncTaskWebNew<>(_activityOb, onAddressLoadListener, "UserLogin", "GetUserSetting", "addressList", getParamsForAddressList_Object(), isPreLogin, new TypeToken<ArrayList<AddressDetail_dataset>>() {
                }.getType());
            } else {
                initAboutMyHome();
            }
        }
    }

    /**
     * Submit disables its button, resets submitstate and starts mode 0; the button is enabled
     * again when validation fails or the server answers.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                if (getArguments() != null && getArguments().containsKey("saveoptionshow") && getArguments().getBoolean("saveoptionshow", false)) {
                    setButtonEnabled(false);
                    submitstate = 0;
                    submitForm(0);

                } else {
                    setButtonEnabled(false);
                    submitstate = 0;
                    submitForm(0);
                }
                break;
            case R.id.btn_save:

                // nextButtonClick is true only after a mode-2 review with saveoptionshow, when
                // this button reads Back. Pressing it then restores the Save and Next labels and
                // redraws the list; otherwise it saves in mode 1.
                if (nextButtonClick) {
                    btn_save.setText(ScmDBHelper.translate(_activityOb, _activityOb.getResources().getString(R.string.Common_Save)));
                    btnSubmit.setText(ScmDBHelper.translate(_activityOb, _activityOb.getResources().getString(R.string.Common_Next)));
                    nextButtonClick = false;
                    submitstate = 0;
                    adapter.notifyDataSetChanged();
                } else {
                    submitForm(1);
                }
                break;
        }
    }

    /**
     * A disabled button is dimmed to half alpha, so taps are visibly blocked while a request is
     * running.
     */
    private void setButtonEnabled(boolean status) {
        if (status) {
            btnSubmit.setEnabled(true);
            btnSubmit.setAlpha(1f);
        } else {
            btnSubmit.setEnabled(false);
            btnSubmit.setAlpha(.5f);
        }
    }

    /**
     * Empty means no SmartFormBO or an empty response value. Fields with control 15 or 26 are
     * never treated as missing, and a null list reports no missing field.
     */
    private boolean isMandatoryFieldEmpty() {
        if (mList == null) {
            return false;
        }
        int indexOfEmpty = -1;
        boolean isOk = false;
        // i lives outside the loop so the check below can see whether the loop ran to the end or
        // stopped at a second empty field.
        int i = 0;
        for (; i < mList.size(); i++) {
            if ((mList.get(i).isMandatory() && (mList.get(i).getSmartFormBO() == null || TextUtils.isEmpty(mList.get(i).getSmartFormBO().getResponseValue()))) && mList.get(i).getControlId() != 15 && mList.get(i).getControlId() != 26) {
                isOk = true;
                // Example: with empty mandatory fields at positions 3 and 7, position 3 is stored,
                // the loop stops at 7 and the generic message is shown. With only position 3 empty
                // the loop ends with i equal to the size.
                if (indexOfEmpty != -1) {
                    break;
                }
                indexOfEmpty = i;
            }
        }
        if (isOk) {
            // exactly one empty mandatory field: name it and move to it
            if (i == mList.size()) {
                String label = null;
                try {
                    // Reads the field's LABELML_Key and shows its translated text. If the key
                    // can't be read, the generic message is shown instead and no scrolling
                    // happens.
                    label = new JSONObject(mList.get(indexOfEmpty).getField()).getJSONObject("field").getString("LABELML_Key");
                    showAlert(getDBNew().getControlText(label, getLanguageCode()));


                    gotoInvalidField(indexOfEmpty);
                } catch (Exception e) {
                    showAlert(mandatoryMessage);
                }
                return true;
            } else {
                showAlert(mandatoryMessage);
                return true;
            }
        }
        return false;
    }

    /**
     * Scrolls the list to the field and focuses its input when the view holder is already laid out
     * and is one of the three holder types that expose an input to focus.
     */
    private void gotoInvalidField(int indexOfEmpty) {
        rvSmartForm.scrollToPosition(indexOfEmpty);
        // Right after scrollToPosition the holder may not be laid out yet; it is then null, and
        // the field is only scrolled to, not focused.
        SmartFormAdapter.SmartFormViewHolder holder = (SmartFormAdapter.SmartFormViewHolder) rvSmartForm.findViewHolderForAdapterPosition(indexOfEmpty);
        if (holder != null && ((holder instanceof SmartFormAdapter.FirstHolder) || (holder instanceof SmartFormAdapter.SecondHolder) || holder instanceof SmartFormAdapter.EleventhHolder)) {
            holder.getFocusableView().requestFocus();
        }
    }

    /**
     * Runs the checks field by field in list order: length and phone, email, the control 29
     * prefix, then allzero. The first failure shows its own alert and returns false; a null list
     * counts as valid.
     */
    private boolean isValidInput() throws JSONException {
        if (mList == null) {
            return true;
        }
        for (int i = 0; i < mList.size(); i++) {
            SmartFormBO smartFormBO = mList.get(i).getSmartFormBO();
            if (smartFormBO != null) {
                // Length and email checks apply only to fields that have a SmartFormBO; each of
                // these validators shows its own alert before returning false.
                if (!isMinAndMaxLengthOk(i, smartFormBO)) {
                    return false;
                }
                if (!isEmailValid(i, smartFormBO)) return false;
            }
            // A non-empty value in a control 29 field that isn't a ZipCode field must start with
            // the prefix of a chosen entry. An empty value is left to the mandatory check.
            if (mList.get(i).getControlId() == 29) {
                if (smartFormBO != null) {
                    SmartFormBO finalSmartFormBO = smartFormBO;
                    if (!SCMUtils.isEmpty(finalSmartFormBO.getResponseValue())) {
                        // A fresh adapter is created only to reuse its parser for the field
                        // definition.
                        SmartFormAdapter smartFormAdapter = new SmartFormAdapter();
                        SmartFormAdapter.FieldData fieldData =
                                smartFormAdapter.getFieldDataFromJson(mList.get(i).getField());
                        if (fieldData.getTxtFieldType() == null || !fieldData.getTxtFieldType().equalsIgnoreCase("ZipCode")) {
                            String alertMsg = getDBNew().getControlText(getString(R.string.ML_ValidCity), getLanguageCode());
                            String symbol = "c_";
                            // Fields whose table is StateMaster need an s_ prefix and use the
                            // state message; all others need c_ and the city message. A
                            // StateMaster answer beginning c_ is therefore rejected.
                            if (fieldData.getTableName().equalsIgnoreCase("StateMaster")) {
                                alertMsg = getDBNew().getControlText(getString(R.string.ML_ValidState), getLanguageCode());
                                symbol = "s_";
                            }
                            if (!finalSmartFormBO.getResponseValue().startsWith(symbol)) {
                                showAlert(alertMsg);
                                return false;
                            }
                        }
                    }
                }
            }
            // An exception while reading the definition or running the allzero check ends the
            // loop, and the method then returns true without checking the fields after it.
            try {
                JSONObject jsonObject = new JSONObject(mList.get(i).getField()).getJSONObject("field");
                try {

                    // The allzero flag may be the boolean or the text true, since optString
                    // renders both as "true"; the response is then checked with
                    // Constant.Companion.isAllZero.
                    if (jsonObject.has("allzero") && jsonObject.optString("allzero").equalsIgnoreCase("true")) {
                        if (Constant.Companion.isAllZero(smartFormBO.getResponseValue())) {

                            String err_msg = getDBNew().getControlText(getString(R.string.No_ZERO_Allowed), getLanguageCode());
                            gotoInvalidField(i);
                            showAlert(err_msg);
                            return false;

                        }
                    }

                } catch (Exception e) {
                    break;
                }

            } catch (Exception e) {
                break;
            }
        }
        return true;
    }

    /**
     * Returns true when the field passes both the phone check and the minimum length check. On
     * failure it scrolls to the field and shows one message chosen below.
     */
    private boolean isMinAndMaxLengthOk(int i, SmartFormBO smartFormBO) throws JSONException {
        boolean isPhoneOk = true;

        // phone numbers need an area code of at least 200
        if (mList.get(i).getControlId() == 19 && mList.get(i).getSmartFormBO() != null && !TextUtils.isEmpty(mList.get(i).getSmartFormBO().getResponseValue())) {
            // The phone value is first passed through CommonValidation.removeSpecialCharacter. Its
            // first three characters are parsed as the area code, so 1235550100 gives 123, which
            // is below 200 and fails.
            String phone = CommonValidation.removeSpecialCharacter(mList.get(i).getSmartFormBO().getResponseValue());
            int areaCode = 0;
            // A value shorter than three characters keeps areaCode at 0 and fails the 200 check.
            if (!TextUtils.isEmpty(phone) && phone.length() >= 3) {
                String areaCodeString = phone.substring(0, 3);
                areaCode = Integer.parseInt(areaCodeString);
            }

            if (areaCode < 200) {
                isPhoneOk = false;
            }
        }


        // Passes when there is no minimum, the value is long enough, or the value is empty. With a
        // minimum of 5, "1234" fails and "" passes, leaving empty fields to the mandatory check.
        if (isPhoneOk && (smartFormBO.getMinimumLength() <= 0 || smartFormBO.getResponseValue().length() >= smartFormBO.getMinimumLength() || TextUtils.isEmpty(smartFormBO.getResponseValue()))) {
            return true;
        }
        gotoInvalidField(i);
        // Message priority: registration fields show their translated label, control 19 fields
        // show a fixed phone text, a label of Zip gets the 5-digit text, and everything else gets
        // the minimum length template.
        if (mList.get(i).isRegistrationField()) {
            JSONObject jsonObject = new JSONObject(mList.get(i).getField()).getJSONObject("field");
            String ml_key = jsonObject.getString("LABELML_Key");
            ScmDBHelper scmDBHelper = ScmDBHelper.getInstance(_activityOb);
            String languageCode = SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            ml_key = scmDBHelper.getControlText(ml_key, languageCode);
            showAlert(ml_key);
        } else if (mList.get(i).getControlId() == 19) {
            showAlert("Please enter valid " + mList.get(i).getLabelName());
        } else if (mList.get(i).getLabelName().equalsIgnoreCase("Zip")) {
            showAlert("Please enter 5-digit Zip Code.");
        } else {
            // The template's {x} placeholder is replaced with the minimum, so a minimum of 4
            // yields the text with 4 in place of {x}.
            showAlert(getDBNew().getControlText(getString(R.string.ConnectMe_minimum_length), getLanguageCode()).replace("{x}", "" + smartFormBO.getMinimumLength()));
        }
        return false;
    }


    /**
     * Checks only fields whose validation type is Email and that hold a value; empty values are
     * left to the mandatory check.
     */
    private boolean isEmailValid(int i, SmartFormBO smartFormBO) {
        if (smartFormBO.getValidationType() != null) {
            if (smartFormBO.getValidationType().equalsIgnoreCase("Email")
                    && !TextUtils.isEmpty(smartFormBO.getResponseValue())) {
                if (!isEmailValid(smartFormBO.getResponseValue())) {
                    gotoInvalidField(i);
                    showAlert(getDBNew().getControlText("ML_CONNECTME_Txt_ReporterEmail", getLanguageCode()));
                    return false;
                }
            }
        }
        return true;
    }

    private boolean checkIfMoveInOrMoveOutOk() {
        return true;
    }

    /**
     * Validates and submits the form: 0 submits, 1 saves, 2 only validates and refreshes the list.
     */
    private void submitForm(int number) {
        try {
            // Mode 1 (save) skips validation, so a half-filled form can still be saved.
            if (number == 0 || number == 2) {
                // The checks short-circuit, so an empty mandatory field stops the submit before
                // any format check runs. On failure submitstate and nextButtonClick are reset and
                // the button is enabled again.
                if (isMandatoryFieldEmpty() || !isValidInput() || !checkIfMoveInOrMoveOutOk()) {
                    nextButtonClick = false;
                    submitstate = 0;
                    setButtonEnabled(true);
                    return;
                }
            }
            // In mode 2 with saveoptionshow, the form enters review: submit reads Submit and save
            // reads Back, and nextButtonClick makes the next save tap leave review.
            if ((getArguments() != null && getArguments().containsKey("saveoptionshow") && getArguments().getBoolean("saveoptionshow", false)) && number == 2) {
                nextButtonClick = true;
                btnSubmit.setText(ScmDBHelper.translate(_activityOb, _activityOb.getResources().getString(R.string.Common_Submit)));
                btn_save.setText(ScmDBHelper.translate(_activityOb, _activityOb.getResources().getString(R.string.ML_Common_Navigation_back)));

            }
            // A pending next page opens a new instance with the remaining fields, hiding this one
            // behind it on the back stack. That instance's arguments hold only fieldList, so its
            // other flags take their defaults.
            if (nextList != null && nextList.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("fieldList", nextList);
                _activityOb.getSupportFragmentManager()
                        .beginTransaction()
                        .hide(this)
                        .add(R.id.li_fragmentlayout, SmartFormFragment.newInstance(bundle, module))
                        .addToBackStack(SmartFormFragment.class.getName()).commit();
                setButtonEnabled(true);
                return;
            }
            // Collects the fixed fields by txtFieldType into serviceBO for the submit parameters,
            // and records attachment answers in imageMap.
            final ServiceBO serviceBO = new ServiceBO();
            try {
                for (int i = 0; i < mList.size(); i++) {
                    SmartFormBO smartFormBO = mList.get(i).getSmartFormBO();

                    if (smartFormBO != null) {
                        // Only fields that initDynamicFields marked fixed take part, matched on
                        // the txtFieldType of their stored definition.
                        if (mList.get(i).isFixed()) {
                            JSONObject jsonObject = new JSONObject(mList.get(i).getField()).getJSONObject("field");
                            if (jsonObject.has("txtFieldType")) {
                                switch (jsonObject.getString("txtFieldType")) {
                                    case "Email":
                                        serviceBO.setCustomerEmail(smartFormBO.getResponseValue());
                                        break;
                                    case "UserName":
                                        serviceBO.setUserName(smartFormBO.getResponseValue());
                                        break;
                                    case "Subject":
                                        serviceBO.setSubject(smartFormBO.getResponseValue());
                                        break;
                                    case "Account":
                                        serviceBO.setUtilityAccountNumber(smartFormBO.getResponseValue());
                                        break;
                                    case "Comment":
                                        serviceBO.setMessageBody(smartFormBO.getResponseValue());
                                        break;
                                    case "PaymentMode":
                                        serviceBO.setPaymentMode(smartFormBO.getResponseValue());
                                        break;
                                }
                            }
                        }
                        // Control 5 answers hold a local file path; the key is the position in
                        // mList, so the upload can later write the server's file name back into
                        // that same field.
                        if (mList.get(i).getControlId() == 5) {
                            if (imageMap == null) {
                                imageMap = new HashMap<>();
                            }
                            if (!TextUtils.isEmpty(smartFormBO.getResponseValue())) {
                                imageMap.put(i + "", smartFormBO.getResponseValue());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Mode 2 ends here by redrawing the list; nothing is sent.
            if (number == 2) {
                adapter.notifyDataSetChanged();
            } else {
                // Holds back the no-GPS prompt in updateGoogleMap while the request is under way.
                flag_location_update = true;

                // With attachments, GetValidateAttachment is called first to obtain a uniqueId,
                // and the request continues in UploadImagesAsyncTask.
                if (imageMap != null && imageMap.size() != 0) {
                    Hashtable<String, Object> hashtable = new Hashtable<>();

                    try {
                        hashtable.put("UserId", SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getUSERID()));
                        hashtable.put("LanguageCode", getLanguageCode());
                        // If parsing the stored account number throws, the puts after it are
                        // skipped and the request goes out with only UserId and LanguageCode.
                        hashtable.put("AccountNumber", Integer.parseInt(SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER())));
                        hashtable.put("AttachmentId", "Notification");
                        hashtable.put("Mode", 1);
                        hashtable.put("IsCSR", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    new CommonServiceAsyncTaskWebNew<>(getContext(), new CommonServiceAsyncTaskWebNew.OnServiceReceiveListener<String>() {
                        @Override
                        protected void onError(String message) {
                            SCMProgressDialog.hideProgressDialog();
                            showAlert(message);
                        }

                        @Override
                        protected void onSuccess(String result) {
                            // uniqueId is read from the first row of Table and stays "" if that
                            // can't be read; the upload still starts with it.
                            String uniqueId = "";
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                JSONArray jsonArray = jsonObject.optJSONArray("Table");
                                JSONObject jobj = jsonArray.optJSONObject(0);
                                uniqueId = jobj.getString("uniqueId");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            SLog.d(TAG, result);
                            new UploadImagesAsyncTask(serviceBO, uniqueId, SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getUSERID()), SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()));
                        }
                    }, "Common", "GetValidateAttachment", "", hashtable, isPreLogin, null);
                } else {
                    // Without attachments the form is posted at once with the same mode.
                    submitFormData(serviceBO, number);
                }
            }
        } catch (Exception e) {
            // Any exception above re-enables the submit button, so the user can try again.
            e.printStackTrace();
            setButtonEnabled(true);
        }
    }

    /**
     * Sends the form for the current module. SERVICE and CONNECT_ME submit when number is 0 and
     * save otherwise; ABOUT_MY_HOME and ABOUT_MY_BUSINESS submit whatever the number.
     */
    private void submitFormData(final ServiceBO serviceBO, int number) throws UnsupportedEncodingException {
        switch (module) {
            case SERVICE:
                // EncSaveID is refreshed from the arguments, and set to "" when that argument is
                // absent.
                if (getArguments().containsKey("EncSaveID"))
                    EncSaveID = getArguments().getString("EncSaveID");
                else
                    EncSaveID = "";
                Hashtable<String, Object> param_service = getServiceParamsForResponseSubmit(serviceBO);
                param_service.put("SaveId", EncSaveID);
                // The service call takes IsPreLogin as the number 1 or 0.
                if (isPreLogin) {
                    param_service.put("IsPreLogin", 1);
                } else {
                    param_service.put("IsPreLogin", 0);
                }
                // The raw response XML goes in as built; the home and business path URL-encodes it
                // instead.
                param_service.put("ResponseXML", createResponseInXmlFormat());

                if (number == 0) {
                    new CommonServiceAsyncTaskWebNew<>(getContext(), new CommonServiceAsyncTaskWebNew.OnServiceReceiveListener<String>() {
                        @Override
                        protected void onError(String message) {
                            setButtonEnabled(true);
                            SCMProgressDialog.hideProgressDialog();
                            showAlert(message);
                        }

                        @Override
                        protected void onSuccess(String result) {
                            setButtonEnabled(true);
                            SLog.d(TAG, result);
                            try {
                                String msg = "";
                                JSONObject jObjQuota = new JSONObject(result);

                                // The message is taken from the first row of Table, else from
                                // dtException.MessageInformation, else from a translated generic
                                // error text.
                                if (jObjQuota.has("Table")) {
                                    msg = jObjQuota.getJSONArray("Table").getJSONObject(0).getString("Message");
                                } else if (jObjQuota.has("dtException")) {
                                    msg = jObjQuota.getJSONObject("dtException").getString("MessageInformation");
                                } else {
                                    msg = ScmDBHelper.translate(_activityOb, _activityOb.getResources().getString(R.string.SmartHome_Appliance_Detail_Error));
                                }
                                // Success needs Status "1" in the first Table row; any other
                                // answer shows the message as an alert.
                                if (jObjQuota.has("Table") && jObjQuota.getJSONArray("Table").getJSONObject(0).getString("Status").equals("1")) {
                                    showSuccessDialog(msg);
                                    // In save-option mode the Save label comes back, so the save
                                    // button stops acting as Back.
                                    if ((getArguments() != null && getArguments().containsKey("saveoptionshow") && getArguments().getBoolean("saveoptionshow", false))) {
                                        nextButtonClick = false;
                                        btn_save.setText(ScmDBHelper.translate(_activityOb, _activityOb.getResources().getString(R.string.Common_Save)));

                                    }
                                } else {
                                    showAlert(msg);
                                    // On failure in save-option mode the form leaves review:
                                    // labels reset and the list redraws for editing.
                                    if ((getArguments() != null && getArguments().containsKey("saveoptionshow") && getArguments().getBoolean("saveoptionshow", false))) {
                                        nextButtonClick = false;
                                        btn_save.setText(ScmDBHelper.translate(_activityOb, _activityOb.getResources().getString(R.string.Common_Save)));
                                        submitstate = 0;
                                        adapter.notifyDataSetChanged();
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, "service", "SubmitServiceRequest", "", param_service, isPreLogin, null);
                } else {
                    if (getArguments().containsKey("EncSaveID"))
                        EncSaveID = getArguments().getString("EncSaveID");
                    else
                        EncSaveID = "";
                    param_service.put("SaveId", EncSaveID);
                    new CommonServiceAsyncTaskWebNew<>(getContext(), new CommonServiceAsyncTaskWebNew.OnServiceReceiveListener<String>() {
                        @Override
                        protected void onError(String message) {
                            setButtonEnabled(true);
                            SCMProgressDialog.hideProgressDialog();
                            showAlert(message);
                        }

                        @Override
                        protected void onSuccess(String result) {
                            setButtonEnabled(true);
                            SLog.d(TAG, result);
                            try {
                                String ml_Form_saved = ScmDBHelper.translate(_activityOb, _activityOb.getResources().getString(R.string.ML_Form_saved));
                                // The saved dialog shows the translated saved text followed by "
                                // :" and the raw server result.
                                savedRequest(ml_Form_saved + " :" + result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, "Service", "SaveServiceRequest", "", param_service, isPreLogin, null);
                }
                break;
            case CONNECT_ME:
                // Contact parameters come from getConnectMeParamsForResponseSubmit, which also
                // fills serviceBO's utility account number.
                final Hashtable<String, Object> param_connectme = getConnectMeParamsForResponseSubmit(serviceBO);
                param_connectme.put("ResponseXML", createResponseInXmlFormat());
                // IsUpdate is 1 when an EncSaveID argument exists, meaning a saved request is
                // being sent again, and 0 otherwise.
                int isUpdate = 0;
                if (getArguments().containsKey("EncSaveID")) {
                    EncSaveID = getArguments().getString("EncSaveID");
                    isUpdate = 1;
                } else {
                    EncSaveID = "";
                }
                param_connectme.put("SaveId", EncSaveID);
                param_connectme.put("IsUpdate", isUpdate);
                if (number == 0) {
                    new CommonServiceAsyncTaskWebNew<>(getContext(), new CommonServiceAsyncTaskWebNew.OnServiceReceiveListener<String>() {
                        @Override
                        protected void onError(String message) {
                            setButtonEnabled(true);
                            SCMProgressDialog.hideProgressDialog();
                            SCMUtils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), message, 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), null);
                        }

                        @Override
                        protected void onSuccess(String result) {
                            setButtonEnabled(true);
                            SLog.d(TAG, result);
                            try {
                                JSONObject jObjQuota = new JSONObject(result);
                                String msg = "";
                                String msglbl = "";
                                if (jObjQuota.has("Table")) {
                                    // Table may come back as a single object or as an array.
                                    // Parsing its string with JSONTokener shows which, so
                                    // {"Table":{...}} and {"Table":[{...}]} are both read.
                                    Object json = new JSONTokener(jObjQuota.getString("Table")).nextValue();
                                    if (json instanceof JSONObject) {
                                        msglbl = jObjQuota.getJSONObject("Table").getString("Message");
                                    } else if (json instanceof JSONArray) {
                                        msglbl = jObjQuota.getJSONArray("Table").getJSONObject(0).getString("Message");
                                    }

                                } else if (jObjQuota.has("dtException")) {
                                    msglbl = jObjQuota.getJSONObject("dtException").getString("MessageInformation");
                                } else {
                                    msglbl = ScmDBHelper.translate(_activityOb, _activityOb.getResources().getString(R.string.SmartHome_Appliance_Detail_Error));
                                }


                                // On Status "1", a TopicName of Rebates or Programs also marks the
                                // promotion as "1" in the local efficiency tables, using
                                // PromotionId, UserID and AccountNumber from the sent parameters.
                                if (jObjQuota.has("Table")) {
                                    Object json = new JSONTokener(jObjQuota.getString("Table")).nextValue();
                                    if (json instanceof JSONObject) {
                                        if (jObjQuota.getJSONObject("Table").getString("Status").equalsIgnoreCase("1")) {
                                            msg = jObjQuota.getJSONObject("Table").getString("Message");
                                            if (jObjQuota.getJSONObject("Table").has("TopicName")) {
                                                if (jObjQuota.getJSONObject("Table").getString("TopicName").equalsIgnoreCase("Rebates")) {
                                                    // String.valueOf turns the stored numbers back into
                                                    // text for updatePromotionStatus.
                                                    String accountNo = String.valueOf(param_connectme.get("AccountNumber"));
                                                    String userId = String.valueOf(param_connectme.get("UserID"));
                                                    String promotionId = String.valueOf(param_connectme.get("PromotionId"));
                                                    EfficiencyDbHelper.updatePromotionStatus(getDBNew(), promotionId, "1", userId, accountNo, "REBATE");
                                                } else if (jObjQuota.getJSONObject("Table").getString("TopicName").equalsIgnoreCase("Programs")) {
                                                    String accountNo = String.valueOf(param_connectme.get("AccountNumber"));
                                                    String userId = String.valueOf(param_connectme.get("UserID"));
                                                    String promotionId = String.valueOf(param_connectme.get("PromotionId"));
                                                    EfficiencyDbHelper.updatePromotionStatus(getDBNew(), promotionId, "1", userId, accountNo, "PROGRAM");
                                                }
                                            }
                                        }
                                    } else if (json instanceof JSONArray) {
                                        if (jObjQuota.getJSONArray("Table").getJSONObject(0).getString("Status").equalsIgnoreCase("1")) {
                                            msg = jObjQuota.getJSONArray("Table").getJSONObject(0).getString("Message");
                                            if (jObjQuota.getJSONArray("Table").getJSONObject(0).getString("TopicName").equalsIgnoreCase("Rebates")) {
                                                String accountNo = String.valueOf(param_connectme.get("AccountNumber"));
                                                String userId = String.valueOf(param_connectme.get("UserID"));
                                                String promotionId = String.valueOf(param_connectme.get("PromotionId"));
                                                EfficiencyDbHelper.updatePromotionStatus(getDBNew(), promotionId, "1", userId, accountNo, "REBATE");
                                            }
                                            if (jObjQuota.getJSONArray("Table").getJSONObject(0).getString("TopicName").equalsIgnoreCase("Programs")) {
                                                String accountNo = String.valueOf(param_connectme.get("AccountNumber"));
                                                String userId = String.valueOf(param_connectme.get("UserID"));
                                                String promotionId = String.valueOf(param_connectme.get("PromotionId"));
                                                EfficiencyDbHelper.updatePromotionStatus(getDBNew(), promotionId, "1", userId, accountNo, "PROGRAM");
                                            }
                                        }
                                    }

                                    // A success dialog needs both a Status of "1" and a non-empty
                                    // Message.
                                    if (!msg.isEmpty()) {
                                        if ((getArguments() != null && getArguments().containsKey("saveoptionshow") && getArguments().getBoolean("saveoptionshow", false))) {
                                            nextButtonClick = false;
                                            btn_save.setText(ScmDBHelper.translate(_activityOb, _activityOb.getResources().getString(R.string.Common_Save)));
                                        }
                                        showSuccessDialog(msg);
                                    }
                                } else {
                                    showAlert(msglbl);
                                    if ((getArguments() != null && getArguments().containsKey("saveoptionshow") && getArguments().getBoolean("saveoptionshow", false))) {
                                        nextButtonClick = false;
                                        btn_save.setText(ScmDBHelper.translate(_activityOb, _activityOb.getResources().getString(R.string.Common_Save)));
                                        submitstate = 0;
                                        adapter.notifyDataSetChanged();
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, "ContactUs", "SetConnectMeRequest", "Table", param_connectme, isPreLogin, null);
                } else {
                    new CommonServiceAsyncTaskWebNew<>(getContext(), new CommonServiceAsyncTaskWebNew.OnServiceReceiveListener<String>() {
                        @Override
                        protected void onError(String message) {
                            setButtonEnabled(true);
                            SCMProgressDialog.hideProgressDialog();
                            SCMUtils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), message, 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), null);
                        }

                        @Override
                        protected void onSuccess(String result) {
                            setButtonEnabled(true);
                            SLog.d(TAG, result);
                            try {
                                JSONObject jObj = new JSONObject(result);
                                String msg = "";
                                // The save id is read from the first Table row; optString gives ""
                                // if it is missing.
                                String enc_id = jObj.getJSONArray("Table").getJSONObject(0).optString("EncSaveID");
                                String ml_Form_saved = ScmDBHelper.translate(_activityOb, _activityOb.getResources().getString(R.string.ML_Form_saved));
                                msg = ml_Form_saved + " :" + enc_id;
                                savedRequest(msg);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, "ContactUs", "SaveInboxConnectMe", "Table", param_connectme, isPreLogin, null);

                }
                break;
            case ABOUT_MY_HOME:
            case ABOUT_MY_BUSINESS:
                // Home and business forms use a single SubmitAboutMyHomeOrBusiness call, whatever
                // the mode.
                Hashtable<String, Object> param_aboutmyhome = getAboutMyHomeParamsForResponseSubmit(serviceBO);
                if (isPreLogin) {
                    // Before login the checkbox state is sent as the text "true" or "false".
                    param_aboutmyhome.put("HomeInfoStatus", chkProvideInfo.isChecked() ? "true" : "false");
                }
                // Here the response XML is URL-encoded as UTF-8 before it is put in the
                // parameters.
                param_aboutmyhome.put("ResponseXML", URLEncoder.encode(createResponseInXmlFormat(), "UTF-8"));

                new CommonServiceAsyncTaskWebNew<>(getContext(), new CommonServiceAsyncTaskWebNew.OnServiceReceiveListener<String>() {
                    @Override
                    protected void onError(String message) {
                        setButtonEnabled(true);
                        SCMProgressDialog.hideProgressDialog();
                        SCMUtils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), message, 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), null);
                    }

                    @Override
                    protected void onSuccess(String result) {
                        setButtonEnabled(true);
                        SLog.d(TAG, result);
                        try {
                            String msg = "";
                            JSONObject jObjQuota = new JSONObject(result);

                            if (jObjQuota.has("Table")) {
                                msg = jObjQuota.getJSONArray("Table").getJSONObject(0).getString("Message");
                            } else if (jObjQuota.has("dtException")) {
                                msg = jObjQuota.getJSONObject("dtException").getString("MessageInformation");
                            } else {
                                msg = ScmDBHelper.translate(_activityOb, _activityOb.getResources().getString(R.string.SmartHome_Appliance_Detail_Error));
                            }
                            // Same rule as the service path: Status "1" in the first Table row
                            // shows the success dialog, anything else an alert.
                            if (jObjQuota.has("Table") && jObjQuota.getJSONArray("Table").getJSONObject(0).getString("Status").equals("1")) {
                                showSuccessDialog(msg);
                            } else {
                                showAlert(msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, "AboutMyHome", "SubmitAboutMyHomeOrBusiness", "Table", param_aboutmyhome, isPreLogin, null);
                break;
        }
    }

    /**
     * Confirms a save. OK finishes the host activity, which closes the form.
     */
    private void savedRequest(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(_activityOb);
        builder.setCustomTitle(Utils.customTitle(getActivity(), ScmDBHelper.translate(_activityOb, _activityOb.getResources().getString(R.string.Common_Message))));
        builder.setMessage(msg);
        builder.setPositiveButton(ScmDBHelper.translate(_activityOb, _activityOb.getResources().getString(R.string.Common_OK)), new DialogInterface.OnClickListener() {
            public void onClick(
                    DialogInterface dialog, int
                            which) {

                try {
                    getActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        AlertDialog alert = builder.show();

        TextView messageText = (TextView) alert.findViewById(android.R.id.message);

        // Selectable text lets the save id in the message be copied from the dialog.
        messageText.setTextIsSelectable(true);
        messageText.setGravity(Gravity.CENTER);
    }

    /**
     * Confirms a submission; the dialog can only be closed with OK, which also leaves the form.
     */
    private void showSuccessDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(_activityOb);
        builder.setCustomTitle(Utils.customTitle(getActivity(), ScmDBHelper.translate(_activityOb, _activityOb.getResources().getString(R.string.Common_Message))));
        builder.setMessage(msg);
        // Not cancelable, so back or an outside tap can't skip the exit logic in OK.
        builder.setCancelable(false);
        builder.setPositiveButton(ScmDBHelper.translate(_activityOb, _activityOb.getResources().getString(R.string.Common_OK)), new DialogInterface.OnClickListener() {
            public void onClick(
                    DialogInterface dialog, int
                            which) {

                try {
                    // Home and business forms not opened from My Account go back to the previous
                    // screen. Other forms go back when a TopicType argument exists, and otherwise
                    // drop EncSaveID and finish the activity.
                    if (isFromMyAccount || (module != Module.ABOUT_MY_HOME && module != Module.ABOUT_MY_BUSINESS)) {
                        if (getArguments().getString("TopicType") != null) {
                            _activityOb.onBackPressed();
                        } else {
                            try {
                                // EncSaveID is removed from the arguments so a later pass through
                                // this instance doesn't treat the request as saved.
                                getArguments().remove("EncSaveID");
                            } catch (Exception e) {
                            }
                            flag_location_update = false;
                            getActivity().finish();
                        }
                    } else {
                        _activityOb.onBackPressed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        AlertDialog alert = builder.show();

        TextView messageText = (TextView) alert.findViewById(android.R.id.message);

        messageText.setTextIsSelectable(true);
        messageText.setGravity(Gravity.CENTER);
    }

    /**
     * Keeps the first copy of each field in order, using SmartFormFieldBO.equals through contains,
     * and rewrites mList in place so the adapter's reference sees the change.
     */
    private ArrayList<SmartFormFieldBO> removeDublicates() {
        ArrayList<SmartFormFieldBO> filteredList = new ArrayList<>();
        for (SmartFormFieldBO smartFormFieldBO : mList) {
            // contains scans the kept list, so the method takes quadratic time in the field count.
            if (!filteredList.contains(smartFormFieldBO)) {
                filteredList.add(smartFormFieldBO);
            }
        }
        // mList is refilled rather than replaced, so the list object stays the same.
        mList.clear();
        mList.addAll(filteredList);
        filteredList.clear();
        return mList;
    }

    /**
     * Fetches every child template recorded by initDynamicFields, then continues to option loading
     * or resetAdapter. With no child templates it goes straight to resetAdapter.
     */
    private void loadChildTemplatesAndResetAdapter() throws JSONException {
        if (childTemplateIdMap != null) {
            // Choice items without a ChildFormID were registered under 0 by optInt's default, so
            // that key is dropped before fetching.
            childTemplateIdMap.remove(0);
        }
        if (childTemplateIdMap != null && childTemplateIdMap.size() != 0) {
            // Set to the number of requests about to start; each response lowers it, and the
            // response that brings it to zero continues the chain.
            childTemplateCount = childTemplateIdMap.size();
            for (Map.Entry<Integer, ArrayList<SmartFormFieldBO>> mapEntry : childTemplateIdMap.entrySet()) {
                Hashtable<String, Object> hashtable = new Hashtable<>();
                hashtable.put("isAdmin", "1");
                hashtable.put("TemplateTypeId", mapEntry.getKey() + "");
                // The trailing mapEntry key string comes back as description in onSuccess, which
                // tells each response which child template it belongs to.
                new CommonServiceAsyncTaskWebNew<ArrayList<SmartFormFieldBO>>(_activityOb, new CommonServiceAsyncTaskWebNew.OnServiceReceiveListener<ArrayList<SmartFormFieldBO>>() {
                    @Override
                    protected void onError(String message) {
                        SCMProgressDialog.hideProgressDialog();
                        SCMUtils.showAlert(getActivity(), "Message", message, 1, "OK", null);
                    }

                    @Override
                    protected void onSuccess(ArrayList<SmartFormFieldBO> result, String description) {
                        childTemplateCount--;
                        // The empty placeholder is replaced with the fetched fields. Those fields
                        // are sorted and prepared in place, so setDefaultChildTemplate later
                        // inserts them ready to use.
                        childTemplateIdMap.put(Integer.parseInt(description), result);
                        sortFields(result);
                        initDynamicFields(result, description);
                        // The template whose response arrives last decides the next step: its
                        // table-backed option lists if any, otherwise resetAdapter.
                        if (childTemplateCount <= 0) {
                            try {
                                // A child key recorded with null, or with an empty list, means it
                                // has no table-backed options.
                                if (positionListMapForGettingListFromTable.get(description) != null && positionListMapForGettingListFromTable.get(description).size() > 0) {
                                    getOptionsListDataAndSetAdapter(description);
                                } else {
                                    resetAdapter();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, "Dynamic", "GetControlDetailsByTemplate", "Table1", hashtable, false, null, new TypeToken<ArrayList<SmartFormFieldBO>>() {
                }.getType(), mapEntry.getKey() + "");
            }
        } else {
            resetAdapter();
        }
    }

    /**
     * Sorts fields ascending by row number, in place. Collections.sort is stable, so fields with
     * equal row numbers keep their server order; rows 3, 1, 2 become 1, 2, 3.
     */
    private void sortFields(ArrayList<SmartFormFieldBO> mList) {
        Collections.sort(mList, new Comparator<SmartFormFieldBO>() {
            @Override
            public int compare(SmartFormFieldBO s1, SmartFormFieldBO s2) {
                // Subtraction is used as the comparison and is correct only while the difference
                // of two row numbers fits in an int.
                return s1.getRowNo() - s2.getRowNo();
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    private void downloadImage(final String imageName) {
        SLog.d(TAG, "downloadImage() called");
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            ProgressDialog dialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialog = SCMUtils.showProgressDialog(_activityOb);
            }

            @Override
            protected Void doInBackground(Void... arg0) {
                try {
                    String url = Utils.createImageUrl(imageName, "Notification");

                    String baseImagePath = getBaseImagePath();
                    File direct = new File(baseImagePath);
                    SLog.d(TAG, "downloading image");
                    if (!direct.exists()) {
                        direct.mkdirs();
                    }
                    String fileName = imageName;
                    File mydir = new File(direct, fileName);
                    SLog.d(TAG, "mydir - " + mydir);

                    URL imageURL = new URL(url);
                    HttpURLConnection connection = (HttpURLConnection) imageURL.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream e = connection.getInputStream();

                    BitmapFactory.Options options2 = new BitmapFactory.Options();
                    options2.inPreferredConfig = Bitmap.Config.RGB_565;

                    Bitmap bitmap = BitmapFactory.decodeStream(e, null, options2);

                    FileOutputStream bos = new FileOutputStream(mydir);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 75, bos);

                    bos.flush();
                    bos.close();

                    SLog.d(TAG, "finished downloading image - adapter" + adapter);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        };
        task.execute();
    }

    private String getBaseImagePath() {
        return Environment.getExternalStorageDirectory() + "/SCM/";
    }

    /**
     * Shows message in a one-button dialog with the translated Message title and OK label.
     */
    private void showAlert(String message) {
        String title = ScmDBHelper.translate(_activityOb, _activityOb.getResources().getString(R.string.Common_Message));
        String possitive = ScmDBHelper.translate(_activityOb, _activityOb.getResources().getString(R.string.Common_OK));
        SCMUtils.showAlert(_activityOb, title, message, 1, possitive, "");
    }


    /**
     * Takes the template id from the stored account of the current utility account number, or else from the
     * saved About My Home template id; shows "no rate information" when none is found.
     */
    private void initAboutMyHome() {
        CustomerAccount account = null;
        // The account is looked up by the stored utility account number, falling back to a stored
        // template id when no record exists.
        String utilityAccountNumber = SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER());
        account = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getUserRecord(utilityAccountNumber);
        if (account != null) {
            templateTypeId = account.getTemplateTypeIdHomeBusiness();
            Utils.savePreferencesData(account);
        } else {
            templateTypeId = SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getABOUT_MY_HOME_TEMPLATE_ID_KEY());
        }
        SLog.e("SmartFormFragment", "templete tag " + templateTypeId);
        // Without a template id the user sees the no-rate-information text and no fields are
        // loaded.
        if (TextUtils.isEmpty(templateTypeId)) {
            showAlert(ScmDBHelper.translate(_activityOb, _activityOb.getResources().getString(R.string.Billing_NoRateInfo)));
        } else {
            initFieldList();
        }
    }

    /**
     * Fetches stored answers for home and business forms: the saved response when EncSaveID is
     * set, otherwise the current response for the default account. Each answer then becomes a
     * field default.
     */
    private void loadAboutMyHomePrepopulateDataAndSetAdapter() {
        // "0" and empty count as no saved request.
        if (EncSaveID != null && !SCMUtils.isEmptyString(EncSaveID) && !EncSaveID.equalsIgnoreCase("0")) {
            Hashtable<String, Object> hashtable = new Hashtable<>();
            hashtable.put("EncSaveID", EncSaveID);

            if (module == SmartFormFragment.Module.SERVICE) {
                hashtable.put("RequestTypeId", "1");

            } else if (module == SmartFormFragment.Module.CONNECT_ME) {
                hashtable.put("RequestTypeId", "2");
            }
            // An empty stored default account number is sent as "0".
            hashtable.put("AccountNumber", !SCMUtils.isEmptyString(SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER())) ?
                    SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()) : "0");
            new CommonServiceAsyncTaskWebNew<>(_activityOb, new CommonServiceAsyncTaskWebNew.OnServiceReceiveListener<ArrayList<TemplateResponseBO>>() {
                @Override
                protected void onError(String message) {
                    // On error an empty map is used, so the form is still built, just without
                    // prefilled answers.
                    SCMProgressDialog.hideProgressDialog();
                    HashMap<Integer, TemplateResponseBO> mapTemplate = new HashMap<>();
                    putDefaultValuesForAboutMyHomeFields(mList, mapTemplate);
                    try {
                        setDefaultChildTemplate(mapTemplate);
                        setAdapter();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                protected void onSuccess(ArrayList<TemplateResponseBO> result) {
                    HashMap<Integer, TemplateResponseBO> mapTemplate = new HashMap<>();
                    // Answers are keyed by TCollectionID; a later answer with the same id replaces
                    // an earlier one.
                    for (TemplateResponseBO templateResponseBO : result) {
                        mapTemplate.put(templateResponseBO.gettCollectionID(),
                                templateResponseBO);
                    }
                    putDefaultValuesForAboutMyHomeFields(mList, mapTemplate);
                    try {
                        setDefaultChildTemplate(mapTemplate);
                        setAdapter();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, "AboutMyHome", "GetSavedTemplateResponse", "Table1",
                    hashtable, new TypeToken<ArrayList<TemplateResponseBO>>() {
            }.getType());

        } else {
            // Without a saved id, the current answers for the default account are requested
            // instead.
            Hashtable<String, Object> hashtable = new Hashtable<>();
            hashtable.put("AccountNumber", SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()));
            new CommonServiceAsyncTaskWebNew<>(_activityOb, new CommonServiceAsyncTaskWebNew.OnServiceReceiveListener<ArrayList<TemplateResponseBO>>() {
                @Override
                protected void onError(String message) {
                    SCMProgressDialog.hideProgressDialog();
                    HashMap<Integer, TemplateResponseBO> mapTemplate = new HashMap<>();
                    putDefaultValuesForAboutMyHomeFields(mList, mapTemplate);
                    try {
                        setDefaultChildTemplate(mapTemplate);
                        setAdapter();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                protected void onSuccess(ArrayList<TemplateResponseBO> result) {
                    HashMap<Integer, TemplateResponseBO> mapTemplate = new HashMap<>();
                    for (TemplateResponseBO templateResponseBO : result) {
                        mapTemplate.put(templateResponseBO.gettCollectionID(),
                                templateResponseBO);
                    }
                    putDefaultValuesForAboutMyHomeFields(mList, mapTemplate);
                    try {
                        setDefaultChildTemplate(mapTemplate);
                        setAdapter();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, "AboutMyHome", "GetTemplateResponse", "Table1",
                    hashtable, new TypeToken<ArrayList<TemplateResponseBO>>() {
            }.getType());
        }
    }

    /**
     * Inserts the fields of the child template chosen by each choice field's default value right after it.
     */
    private void setDefaultChildTemplate(HashMap<Integer, TemplateResponseBO> mapTemplate) throws JSONException {
        // Must run after child templates are fetched, because it reads their fields from
        // childTemplateIdMap; a null mapTemplate inserts them without stored answers.
        for (int i = 0; i < mList.size(); i++) {
            SmartFormFieldBO smartFormFieldBO = mList.get(i);
            if (smartFormFieldBO.getControlId() == 8) {
                JSONObject jsonObject = new JSONObject(smartFormFieldBO.getField()).getJSONObject("field");

                // Only choice fields with inline items, shown as Radio or allowing multiple
                // selection, can carry child templates.
                if (jsonObject.optString("ReadFromDatabase").equalsIgnoreCase("no")) {
                    if (jsonObject.optString("Option_State").equalsIgnoreCase("Radio") || jsonObject.optBoolean("allowMultiSelect")) {
                        try {

                            Object json = jsonObject.getJSONObject("items").get("item");
                            ArrayList<SmartFormFieldBO> list = null;
                            // A single item has no index to match, so its child form is inserted
                            // whenever the field has any defaultValue.
                            if (json instanceof JSONObject) {
                                if (jsonObject.has("defaultValue")) {
                                    if (childTemplateIdMap != null) {
                                        list = childTemplateIdMap.get(((JSONObject) json).getInt("ChildFormID"));
                                    }
                                }

                            } else {
                                // With several items the defaultValue must equal an option's name,
                                // and that option's child form is inserted.
                                int selectedIndex = -1;
                                if (jsonObject.has("defaultValue")) {
                                    JSONArray jsonArray = jsonObject.getJSONObject("items").getJSONArray("item");

                                    // options are matched in their display order
                                    ArrayList<JSONObject> sortList = new ArrayList<>();
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        sortList.add(jsonArray.getJSONObject(j));
                                    }
                                    // Items are sorted by their order value, read with
                                    // getIntFromString and a fallback of 1, so an item without an
                                    // order sorts as 1.
                                    Collections.sort(sortList, new Comparator<JSONObject>() {
                                        public int compare(JSONObject jsonObject, JSONObject jsonObject1) {
                                            return SmartFormAdapter.getIntFromString(jsonObject.optString("order"), 1) - SmartFormAdapter.getIntFromString(jsonObject1.optString("order"), 1);
                                        }
                                    });
                                    JSONArray jsonArray2 = new JSONArray(sortList);
                                    json = jsonArray2;

                                    // The index found in optionList is used on the sorted array,
                                    // so both must list the items in the same order. Example:
                                    // orders 2 and 1 with a default naming the order-1 item give
                                    // index 0.
                                    ArrayList<OptionsListingBO> optionList = SmartFormAdapter.getOptionsListFromJson(_activityOb, jsonArray2.toString());
                                    for (int jj = 0; jj < optionList.size(); jj++) {
                                        if (optionList.get(jj).getName().equals(jsonObject.getString("defaultValue"))) {
                                            selectedIndex = jj;
                                            break;
                                        }
                                    }
                                }
                                // No matching option leaves list null and inserts nothing.
                                if (selectedIndex != -1) {
                                    list = childTemplateIdMap.get(((JSONArray) json).getJSONObject(selectedIndex).getInt("ChildFormID"));
                                }
                            }
                            // list is still null when the child template hasn't been fetched, and
                            // nothing is inserted.
                            if (list != null) {
                                if (mapTemplate != null) {
                                    putDefaultValuesForAboutMyHomeFields(list, mapTemplate);
                                }
                                // Inserting right after the choice field shifts every later index,
                                // and the loop goes on to walk the inserted child fields too.
                                mList.addAll(i + 1, list);
                            }

                            // resetAdapter and the later prefill callbacks both call this method
                            // on the same mList, so child lists inserted by the earlier call are
                            // dropped again here.
                            removeDublicates();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    public RecyclerView getRecyclerView() {
        return rvSmartForm;
    }


    /**
     * Sets the host title from the module; an unmatched module leaves it empty.
     */
    private void updateHeaderTitle() {
        String title = "";
        switch (module) {
            case CONNECT_ME:
                title = ScmDBHelper.translate(_activityOb, _activityOb.getResources().getString(R.string.ConnectMe_Dashbord_level));
                break;
            case SERVICE:
                title = ScmDBHelper.translate(_activityOb, _activityOb.getResources().getString(R.string.Service_Dashboard_Label));
                break;
            case ABOUT_MY_HOME:
                title = ScmDBHelper.translate(_activityOb, _activityOb.getResources().getString(R.string.AboutMyHome_Header_Label));
                break;
            case ABOUT_MY_BUSINESS:
                title = ScmDBHelper.translate(_activityOb, _activityOb.getResources().getString(R.string.MyAccount_AboutMyBusiness));
                break;
        }
        _activityOb.setTitle(title);
    }

    /**
     * A page opened from submitForm arrives with a fieldList argument and uses it directly;
     * otherwise the template is fetched by templateTypeId.
     */
    private void initFieldList() {
        positionListMapForGettingListFromTable = new HashMap<>();
        // mList is assigned inside the condition, so a missing fieldList leaves it null until the
        // fetch answers.
        if (getArguments() != null && (mList = getArguments().getParcelableArrayList("fieldList")) != null) {
            setPropertiesOfListAndSetAdapter();

        } else {
            // The fetched list replaces mList and goes through the same preparation as a passed-in
            // list.
            Hashtable<String, Object> hashtable = new Hashtable<>();
            hashtable.put("TemplateTypeId", templateTypeId);
            new CommonServiceAsyncTaskWebNew<ArrayList<SmartFormFieldBO>>(_activityOb, new CommonServiceAsyncTaskWebNew.OnServiceReceiveListener<ArrayList<SmartFormFieldBO>>() {
                @Override
                protected void onError(String message) {
                    SCMUtils.showAlert(getActivity(), "Message", message, 1, "OK", null);
                    SCMProgressDialog.hideProgressDialog();
                }

                @Override
                protected void onSuccess(ArrayList<SmartFormFieldBO> result) {
                    mList = result;
                    positionListMapForGettingListFromTable.put(templateTypeId, null);
                    setPropertiesOfListAndSetAdapter();
                }
            }, "Dynamic", "GetControlDetailsByTemplate", "Table1", hashtable, true, isPreLogin(), new TypeToken<ArrayList<SmartFormFieldBO>>() {
            }.getType());
        }
    }

    /**
     * Clears the state built for the previous template; this must happen before initDynamicFields
     * fills the maps again.
     */
    private void resetFieldsOnLoadingNewTemplate() {
        imageMap = null;
        nextList = null;
        childTemplateIdMap = null;
        positionListMapForGettingListFromTable.clear();
        googleMap = null;
    }

    /**
     * Order matters here. The state is reset, then the fields are sorted, then prepared (which
     * removes some of them and records positions). After that, either option lists load or child
     * templates load, and each path ends in resetAdapter.
     */
    private void setPropertiesOfListAndSetAdapter() {
        try {

            SCMProgressDialog.showProgressDialog(_activityOb);
        } catch (Exception e) {
            SCMProgressDialog.hideProgressDialog();
        }

        // A previous template's attachments, pages, child templates, option positions and map must
        // not carry over.
        resetFieldsOnLoadingNewTemplate();

        // Sorting comes before preparation, because initDynamicFields records field positions that
        // later steps look up.
        sortFields(mList);
        initDynamicFields(mList, templateTypeId);
        try {
            // Table-backed option lists load before child templates are inserted, so the positions
            // recorded for the parent still point at the right fields.
            if (positionListMapForGettingListFromTable.get(templateTypeId) != null && positionListMapForGettingListFromTable.get(templateTypeId).size() > 0) {
                getOptionsListDataAndSetAdapter(templateTypeId);
            } else {
                loadChildTemplatesAndResetAdapter();
            }
            SCMProgressDialog.hideProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the response XML: one Template (IsParent 1) with the answered fields of the parent template,
     * then one Template (IsParent 0) per child template with its answered fields.
     */
    private String createResponseInXmlFormat() {
        StringBuilder parentResponseXmlBuilder = new StringBuilder();
        HashMap<Integer, ArrayList<SmartFormFieldBO>> childResponseMap = new HashMap<>();
        // Example with one parent answer a&b under id 5:
        // <TemplateResponse><Template><TemplateTypeID>T</TemplateTypeID><IsParent>1</IsParent><ResponseDetail><Response><TCollectionID>5</TCollectionID><TCollectionValue>a&amp;b</TCollectionValue></Response></ResponseDetail></Template></TemplateResponse>.
        parentResponseXmlBuilder.append("<TemplateResponse>");
        parentResponseXmlBuilder.append("<Template>");
        parentResponseXmlBuilder.append("<TemplateTypeID>");
        parentResponseXmlBuilder.append(templateTypeId);
        parentResponseXmlBuilder.append("</TemplateTypeID>");
        parentResponseXmlBuilder.append("<IsParent>1</IsParent>");
        parentResponseXmlBuilder.append("<ResponseDetail>");

        try {
            for (int i = 0; i < mList.size(); i++) {
                SmartFormFieldBO smartFormFieldBO = mList.get(i);
                SmartFormBO smartFormBO = smartFormFieldBO.getSmartFormBO();
                // Child fields are grouped by their template id and written after the parent
                // block; the order of child blocks follows the HashMap and isn't fixed.
                if (smartFormFieldBO.isChild()) {
                    ArrayList<SmartFormFieldBO> childList = childResponseMap.get(smartFormFieldBO.getTemplateTypeId());
                    if (childList == null) {
                        childList = new ArrayList<>();
                    }
                    childList.add(smartFormFieldBO);
                    childResponseMap.put(smartFormFieldBO.getTemplateTypeId(), childList);
                } else {
                    // Fields without an answer are left out of the XML altogether.
                    if (smartFormBO != null && !TextUtils.isEmpty(smartFormBO.getResponseValue())) {
                        parentResponseXmlBuilder.append("<Response>");
                        parentResponseXmlBuilder.append("<TCollectionID>");
                        parentResponseXmlBuilder.append(smartFormFieldBO.getTCollectionId());
                        parentResponseXmlBuilder.append("</TCollectionID>");
                        parentResponseXmlBuilder.append("<TCollectionValue>");
                        parentResponseXmlBuilder.append(escapeXml(smartFormBO.getResponseValue()));
                        parentResponseXmlBuilder.append("</TCollectionValue>");
                        parentResponseXmlBuilder.append("</Response>");
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        parentResponseXmlBuilder.append("</ResponseDetail>");
        parentResponseXmlBuilder.append("</Template>");
        // Each child block repeats the parent's layout with IsParent 0 and only its answered
        // fields.
        for (Map.Entry<Integer, ArrayList<SmartFormFieldBO>> entry : childResponseMap.entrySet()) {
            ArrayList<SmartFormFieldBO> list = entry.getValue();
            parentResponseXmlBuilder.append("<Template>");
            parentResponseXmlBuilder.append("<TemplateTypeID>");
            parentResponseXmlBuilder.append(entry.getKey());
            parentResponseXmlBuilder.append("</TemplateTypeID>");
            parentResponseXmlBuilder.append("<IsParent>0</IsParent>");
            parentResponseXmlBuilder.append("<ResponseDetail>");
            for (SmartFormFieldBO smartFormFieldBO : list) {
                SmartFormBO smartFormBO = smartFormFieldBO.getSmartFormBO();
                if (smartFormBO != null && !TextUtils.isEmpty(smartFormBO.getResponseValue())) {
                    parentResponseXmlBuilder.append("<Response>");
                    parentResponseXmlBuilder.append("<TCollectionID>");
                    parentResponseXmlBuilder.append(smartFormFieldBO.getTCollectionId());
                    parentResponseXmlBuilder.append("</TCollectionID>");
                    parentResponseXmlBuilder.append("<TCollectionValue>");
                    parentResponseXmlBuilder.append(escapeXml(smartFormBO.getResponseValue()));
                    parentResponseXmlBuilder.append("</TCollectionValue>");
                    parentResponseXmlBuilder.append("</Response>");
                }
            }
            parentResponseXmlBuilder.append("</ResponseDetail>");
            parentResponseXmlBuilder.append("</Template>");
        }
        parentResponseXmlBuilder.append("</TemplateResponse>");
        return parentResponseXmlBuilder.toString();
    }

    /**
     * "&" is replaced first, so the entities added afterwards aren't escaped a second time. For
     * example, "a<b & c" becomes "a&lt;b &amp; c".
     */
    private static String escapeXml(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    /**
     * Converts each field definition from XML to JSON and prepares it for rendering.
     * Fields of control 12 and fields not shown in the current login state (PreLogin / PostLogin) are removed.
     * Child templates of choice fields and option lists read from a table are recorded for loading.
     */
    private void initDynamicFields(ArrayList<SmartFormFieldBO> mList, String templateId) {
        // The customer account is loaded only when a default account number is stored; otherwise
        // loginDataEntity keeps its previous value.
        String accountNo = SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());
        if (!SCMUtils.isEmptyString(accountNo)) {
            loginDataEntity = ScmDBHelper.getInstance(getActivity()).getCustomerAccount(accountNo);
        }
        // Entries are removed inside the loop, and the index steps back after each removal so the
        // next entry isn't skipped.
        for (int i = 0; i < mList.size(); i++) {
            try {
                SmartFormFieldBO smartFormFieldBO = mList.get(i);
                SLog.e(TAG, "fields start " + i);
                // Control 12 fields are removed without being converted.
                if (smartFormFieldBO.getControlId() != 12) {
                    smartFormFieldBO.setField(convertXMLToJson(smartFormFieldBO.getField()));
                    // Fields are child fields whenever templateId differs from the parent's
                    // templateTypeId, which is the case for child template responses.
                    smartFormFieldBO.setChild(!templateId.equals(templateTypeId));
                    if (child) {
                        smartFormFieldBO.setTemplateTypeId(Integer.parseInt(templateId));
                    }

                    JSONObject jsonObject = new JSONObject(smartFormFieldBO.getField()).getJSONObject("field");
                    // Fields whose definition lacks the PreLogin or PostLogin flag for the current
                    // state are removed; a missing flag counts as false.
                    if ((isPreLogin && jsonObject.optBoolean("PreLogin", false)) || (!isPreLogin && jsonObject.optBoolean("PostLogin", false))) {
                        if (jsonObject.has("label")) {
                            smartFormFieldBO.setLabelName(URLDecoder.decode(ScmDBHelper.translate(_activityOb, jsonObject.optString("label")), "UTF-8"));
                        }
                        if (jsonObject.has("LABELML_Key")) {
                            // LABELML_Key overrides label. %25 is turned back into % before
                            // decoding, so My%2520Home becomes My%20Home and then My Home before
                            // translation, and the translation is decoded once more.
                            smartFormFieldBO.setLabelName(URLDecoder.decode(ScmDBHelper.translate(_activityOb, URLDecoder.decode(jsonObject.optString("LABELML_Key").replaceAll("%25", "%"), "UTF-8")), "UTF-8"));
                        }

                        // registration-type text fields take their validation from the registration settings
                        if (smartFormFieldBO.getControlId() == 1 && jsonObject.has("txtFieldType") && (jsonObject.getString("txtFieldType").equalsIgnoreCase("Account")
                                || jsonObject.getString("txtFieldType").equalsIgnoreCase("Email")
                                || jsonObject.getString("txtFieldType").equalsIgnoreCase("Email Address")
                                || jsonObject.getString("txtFieldType").equalsIgnoreCase("ZipCode")
                                || jsonObject.getString("txtFieldType").equalsIgnoreCase("UserID")
                                || jsonObject.getString("txtFieldType").equalsIgnoreCase("MeterNumber")
                                || jsonObject.getString("txtFieldType").equalsIgnoreCase("SSN")
                                || jsonObject.getString("txtFieldType").equalsIgnoreCase("DL")
                                || jsonObject.getString("txtFieldType").equalsIgnoreCase("Phone")
                                || jsonObject.getString("txtFieldType").equalsIgnoreCase("CustomerNo")
                                || jsonObject.getString("txtFieldType").equalsIgnoreCase("StreetNo"))) {
                            smartFormFieldBO.setRegistrationField(true);
                            // Registration-type fields take their rule from the stored field
                            // validation for the type, read through
                            // ScmDBHelper.getFieldValidation.
                            String validations = ScmDBHelper.getInstance(_activityOb).getFieldValidation(jsonObject.getString("txtFieldType"));

                            // Values "2" or "" set per-type extra characters for
                            // CustomInputFilter. Account gets "/,-", which builds the class
                            // [0-9a-zA-Z/\-\s]+.
                            if (validations.equals("2") || validations.equals("")) {
                                String allowedSpecialChar;
                                switch (jsonObject.getString("txtFieldType")) {
                                    case "Account":
                                        allowedSpecialChar = "/,-";
                                        break;
                                    case "Email":
                                        allowedSpecialChar = "@,!,#,$,%,&,',*,+,-,/,=,?,^,_,`,{,|,},~,.";
                                        break;
                                    case "ZipCode":
                                        allowedSpecialChar = "-";
                                        break;
                                    case "UserID":
                                        allowedSpecialChar = "@,#,$,&,%,*,!,_,-,.";
                                        break;
                                    case "MeterNumber":
                                    case "CustomerNo":
                                    case "DL":
                                        allowedSpecialChar = "/,-";
                                        break;
                                    case "SSN":
                                        // SSN switches to control 2 and allows no extra
                                        // characters.
                                        smartFormFieldBO.setControlId(2);
                                        allowedSpecialChar = "";
                                        break;
                                    case "Phone":
                                        // Phone switches to control 19, which isMinAndMaxLengthOk
                                        // checks for an area code.
                                        smartFormFieldBO.setControlId(19);
                                        allowedSpecialChar = "";
                                        break;
                                    default:
                                        allowedSpecialChar = "";
                                        break;
                                }
                                smartFormFieldBO.setAllowedSpecialCharacters(allowedSpecialChar);
                            } else if (validations.equals("0")) {
                                smartFormFieldBO.setControlId(2);
                            } else {
                                if ((jsonObject.getString("txtFieldType").equalsIgnoreCase("Phone"))) {
                                    smartFormFieldBO.setControlId(19);
                                    smartFormFieldBO.setRegistrationField(true);
                                }
                            }
                        } else {
                            // Other fields read their allowed characters from specialChars. Every
                            // NA in it is removed before URL-decoding, so "NA" alone allows no
                            // extra characters.
                            String specialCharacter = jsonObject.optString("specialChars");
                            if (!SCMUtils.isEmptyString(specialCharacter)) {
                                specialCharacter = specialCharacter.replaceAll("NA", "");
                            }
                            smartFormFieldBO.setAllowedSpecialCharacters(URLDecoder.decode(specialCharacter, "UTF-8"));
                        }

                        // fixed fields fill the request parameters; some switch to a dedicated control
                        if (smartFormFieldBO.getControlId() == 1 && jsonObject.has("txtFieldType") && (jsonObject.getString("txtFieldType").equalsIgnoreCase("UserName") || (jsonObject.optBoolean("IsCustomerEmail") && jsonObject.getString("txtFieldType").equalsIgnoreCase("Email")) || jsonObject.getString("txtFieldType").equalsIgnoreCase("Subject") || jsonObject.getString("txtFieldType").equalsIgnoreCase("IsLocation") || jsonObject.getString("txtFieldType").equalsIgnoreCase("Phone") || jsonObject.getString("txtFieldType").equalsIgnoreCase("SSN") || jsonObject.getString("txtFieldType").equalsIgnoreCase("Account") || jsonObject.getString("txtFieldType").equalsIgnoreCase("Card") || jsonObject.getString("txtFieldType").equalsIgnoreCase("CVV") || jsonObject.getString("txtFieldType").equalsIgnoreCase("Routing"))) {
                            smartFormFieldBO.setFixed(true);
                            boolean isShowMap = jsonObject.optBoolean("IsShowMap");
                            // A location field set to show a map becomes control 28.
                            if (jsonObject.getString("txtFieldType").equalsIgnoreCase("IsLocation") && isShowMap) {
                                smartFormFieldBO.setControlId(28);
                            }
                        } else if (smartFormFieldBO.getControlId() == 2 && jsonObject.has("txtFieldType") && jsonObject.getString("txtFieldType").equalsIgnoreCase("ZipCode")) {
                            smartFormFieldBO.setControlId(29);
                        } else if (smartFormFieldBO.getControlId() == 1 && jsonObject.has("txtFieldType") && jsonObject.getString("txtFieldType").equalsIgnoreCase("PaymentMode")) {
                            smartFormFieldBO.setControlId(27);
                            smartFormFieldBO.setFixed(true);
                        } else if (smartFormFieldBO.getControlId() == 1 && jsonObject.optBoolean("numeric")) {
                            smartFormFieldBO.setControlId(2);
                            smartFormFieldBO.setFixed(true);
                        } else if (smartFormFieldBO.getControlId() == 11) {
                            if (jsonObject.has("Comment") && jsonObject.getString("Comment").equalsIgnoreCase("true")) {
                                smartFormFieldBO.setFixed(true);
                                jsonObject.remove("Comment");
                                jsonObject.put("txtFieldType", "Comment");
                                smartFormFieldBO.setAllowedSpecialCharacters("+,-,.,,,/,\\,*,%,#,=,?,<,>");
                            }
                        }
                        // Only parent choice fields register child templates. Each ChildFormID
                        // goes into both maps with null, to be fetched and then checked for option
                        // lists.
                        if (templateId.equals(templateTypeId) && smartFormFieldBO.getControlId() == 8) {
                            if (jsonObject.optString("ReadFromDatabase").equalsIgnoreCase("no") && (jsonObject.optString("Option_State").equalsIgnoreCase("Radio") || jsonObject.optBoolean("allowMultiSelect"))) {
                                try {
                                    Object json = jsonObject.getJSONObject("items").get("item");
                                    // The map is created lazily, so it stays null for templates
                                    // without child forms, and later code checks for that.
                                    if (childTemplateIdMap == null) {
                                        childTemplateIdMap = new HashMap<>();
                                    }
                                    if (json instanceof JSONObject) {
                                        childTemplateIdMap.put(((JSONObject) json).getInt("ChildFormID"), null);
                                        positionListMapForGettingListFromTable.put(((JSONObject) json).getInt("ChildFormID") + "", null);
                                    } else {
                                        JSONArray jsonArray = (JSONArray) json;
                                        for (int j = 0; j < jsonArray.length(); j++) {
                                            // Items without a ChildFormID register under 0, which
                                            // loadChildTemplatesAndResetAdapter removes.
                                            childTemplateIdMap.put(jsonArray.getJSONObject(j).optInt("ChildFormID", 0), null);
                                            positionListMapForGettingListFromTable.put(jsonArray.getJSONObject(j).optInt("ChildFormID", 0) + "", null);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Gives choice fields without a default the values of their checked items.
                        setChoiceSelectionDefaultCheckOption(smartFormFieldBO, jsonObject);

                        // After login, fixed fields are prefilled from stored customer data;
                        // before login only a Subject field takes the subject argument.
                        if (!isPreLogin && (module == Module.SERVICE || module == Module.CONNECT_ME || module == Module.ABOUT_MY_HOME || module == Module.ABOUT_MY_BUSINESS)) {
                            setDataToPrePopulateFixedFields(smartFormFieldBO, jsonObject);
                        } else if (jsonObject.optString("txtFieldType").equals("Subject") && (getArguments() != null && (getArguments().getString("subject") != null))) {
                            jsonObject.put("defaultValue", getArguments().getString("subject"));
                            JSONObject jsonObject2 = new JSONObject(smartFormFieldBO.getField());
                            jsonObject2.put("field", jsonObject);
                            smartFormFieldBO.setField(jsonObject2.toString());
                        }

                        // option lists read from a table are loaded afterwards
                        if (smartFormFieldBO.getControlId() == 8) {
                            // Options marked ReadFromDatabase Yes become control 29, which is also
                            // subject to the c_/s_ prefix check unless the field is ZipCode.
                            if (jsonObject.optString("ReadFromDatabase").equalsIgnoreCase("Yes")) {
                                smartFormFieldBO.setControlId(29);
                            } else {
                                JSONObject fieldObject = new JSONObject(smartFormFieldBO.getField()).getJSONObject("field");
                                String tableName = fieldObject.getString("TableName");
                                String columnName = fieldObject.getString("ColumnName");
                                // A TableName or ColumnName of "0" means no table list and skips
                                // recording. TableName StateMaster with a real column is recorded.
                                if (tableName != null && !tableName.equalsIgnoreCase("null") && !tableName.isEmpty() && tableName.equalsIgnoreCase("0")
                                        || columnName != null && !columnName.equalsIgnoreCase("null") && !columnName.isEmpty() && columnName.equalsIgnoreCase("0")) {
                                    continue;
                                }
                                // Positions recorded here stay valid through this loop, because
                                // removals only affect the current or later entries.
                                ArrayList<Integer> positionList = positionListMapForGettingListFromTable.get(templateId);
                                if (positionList == null) {
                                    positionList = new ArrayList<>();
                                }
                                positionList.add(i);
                                positionListMapForGettingListFromTable.put(templateId, positionList);
                            }
                        }
                        SLog.e(TAG, "fields finished.,... " + i);
                    } else {
                        // Hidden fields leave the list; the index steps back so the entry that
                        // moved into slot i is processed next.
                        try {
                            mList.remove(i);
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        --i;
                        continue;
                    }
                } else {
                    try {
                        mList.remove(i);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    --i;
                    continue;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Writes the whole jsonObject back into the field, so edits made to it earlier in
     * initDynamicFields, such as the Comment rewrite, are stored along with the prefilled default.
     */
    private void setDataToPrePopulateFixedFields(SmartFormFieldBO smartFormFieldBO, JSONObject jsonObject) throws JSONException {
        // Most identity fields are filled and then locked with enabled false; Email, Subject,
        // ZipCode and Phone stay editable.
        switch (jsonObject.optString("txtFieldType")) {
            case "UserName":
                jsonObject.put("defaultValue", SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getCUSTNAME()));
                jsonObject.put("enabled", false);
                break;
            case "FirstName":
                if (loginDataEntity != null) {
                    jsonObject.put("defaultValue", loginDataEntity.getFirstName());
                }

                jsonObject.put("enabled", false);
                break;
            case "LastName":
                if (loginDataEntity != null) {
                    jsonObject.put("defaultValue", loginDataEntity.getLastName());
                }
                jsonObject.put("enabled", false);
                break;
            case "Email":
            case "Email%20ID":
            case "Email Address":
                // The email is filled only when a user id is stored.
                if (!SCMUtils.isEmptyString(SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getUSERID()))) {
                    jsonObject.put("defaultValue", SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getCUSTOMER_EMAIL_ID()));
                }
                break;
            case "CustomerNo":
                jsonObject.put("defaultValue", SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getCUSTOMER_NO()));
                jsonObject.put("enabled", false);
                break;
            case "NAccount":
                // Home and business forms not opened from My Account use the picked address's
                // account; otherwise the stored utility account is used after login.
                if (!isFromMyAccount && ((module == Module.ABOUT_MY_HOME || module == Module.ABOUT_MY_BUSINESS))) {
                    jsonObject.put("defaultValue", accNo);
                } else if (!isPreLogin) {
                    jsonObject.put("defaultValue", SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()));

                }
                jsonObject.put("enabled", false);
                break;
            case "Subject":
                if (getArguments() != null) {
                    jsonObject.put("defaultValue", getArguments().getString("subject", ""));
                }
                break;
            case "ZipCode":
                jsonObject.put("defaultValue", SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getZipcode()));
                break;
            case "Phone":
                // Two specific label keys get the alternate contact number; every other phone
                // field gets the primary one, formatted by Utils.formattingPhone.
                if (loginDataEntity != null) {
                    if (jsonObject.optString("LABELML_Key").equalsIgnoreCase("ML_SrvcRqust_txtbx_BP") || jsonObject.optString("LABELML_Key").equalsIgnoreCase("ML_CustomerRistration_AlternateNum")) {
                        jsonObject.put("defaultValue", Utils.formattingPhone(loginDataEntity.getAlternateContactNumber()));
                    } else {
                        jsonObject.put("defaultValue", Utils.formattingPhone(loginDataEntity.getPrimaryContactNumber()));
                    }
                }
                break;
            case "Account":
                if (!isFromMyAccount && (module == Module.ABOUT_MY_HOME || module == Module.ABOUT_MY_BUSINESS)) {
                    jsonObject.put("defaultValue", accNo);

                } else {
                    jsonObject.put("defaultValue", SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()));
                }
                jsonObject.put("enabled", false);
                break;

        }
        // A label of Email%20ID is filled with the stored email whatever its txtFieldType.
        if (jsonObject.optString("label").equalsIgnoreCase("Email%20ID")) {
            jsonObject.put("defaultValue", SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getCUSTOMER_EMAIL_ID()));
        }
        // The field string is parsed again so its other top-level keys are kept beside the updated
        // field.
        JSONObject jsonObject1 = new JSONObject(smartFormFieldBO.getField());
        jsonObject1.put("field", jsonObject);
        smartFormFieldBO.setField(jsonObject1.toString());
    }

    /**
     * Sets the default value of a choice field without one from its items marked as checked.
     */
    private void setChoiceSelectionDefaultCheckOption(SmartFormFieldBO smartFormFieldBO, JSONObject jsonObject
    ) {
        try {
            if (smartFormFieldBO.getControlId() == 8) {
                if (!jsonObject.has("defaultValue")) {
                    // Applies only to Radio, CheckBox and Dropdown choices, and only when the
                    // definition has no defaultValue yet.
                    if (jsonObject.has("Option_State")
                            && (jsonObject.getString("Option_State").equalsIgnoreCase("Radio") || jsonObject.getString("Option_State").equalsIgnoreCase("CheckBox") || jsonObject.getString("Option_State").equalsIgnoreCase("Dropdown"))) {
                        Object json = null;
                        // Only an items object is used; an items value of another type leaves the
                        // field unchanged.
                        if (jsonObject.has("items")) {
                            Object o = jsonObject.get("items");
                            if (o instanceof JSONObject) {
                                json = jsonObject.getJSONObject("items");
                            }
                        }
                        if (json != null) {
                            JSONArray jsonArray = null;
                            // item may be an array or a single object; a single item is wrapped in
                            // a one-element array so one loop handles both.
                            try {
                                jsonArray = ((JSONObject) json).getJSONArray("item");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                try {
                                    if (jsonObject.getJSONObject("items").has("item")) {
                                        jsonArray = new JSONArray();
                                        jsonArray.put(jsonObject.getJSONObject("items").getJSONObject("item"));
                                    }
                                } catch (JSONException es) {
                                    es.printStackTrace();
                                }
                            }
                            if (jsonArray != null && jsonArray.length() > 0) {
                                StringBuffer selectedValues = new StringBuffer("");
                                // The translated and decoded ML_KEY of each checked item is joined
                                // with commas. Items A checked, B unchecked and C checked give
                                // "A,C".
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObjectItem = jsonArray.getJSONObject(i);
                                    if (jsonObjectItem.has("checked")) {
                                        if (jsonObjectItem.getBoolean("checked") == true) {
                                            selectedValues.append(URLDecoder.decode(ScmDBHelper.translate(getActivity(), jsonObjectItem.getString("ML_KEY")), "UTF-8") + ",");
                                        }
                                    }
                                }

                                // Drops the trailing comma left by the loop.
                                if (selectedValues.length() > 0) {
                                    selectedValues.deleteCharAt(selectedValues.length() - 1);
                                }
                                if (!SCMUtils.isEmpty(selectedValues.toString())) {
                                    jsonObject.put("defaultValue", selectedValues.toString());
                                    JSONObject object = new JSONObject(smartFormFieldBO.getField());
                                    object.put("field", jsonObject);
                                    smartFormFieldBO.setField(object.toString());

                                }
                            }
                        }

                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the table-backed options of every recorded position in the given template, one
     * request per field.
     */
    private void getOptionsListDataAndSetAdapter(final String templateTypeId) {
        for (int position : positionListMapForGettingListFromTable.get(templateTypeId)) {

            JSONObject jsonObject;
            Hashtable<String, String> hashtable = null;
            try {
                ArrayList<SmartFormFieldBO> list = null;
                // Child templates keep their own field lists, so the positions of a child id refer
                // to that list; the parent id falls back to mList.
                if (childTemplateIdMap != null) {
                    list = childTemplateIdMap.get(Integer.parseInt(templateTypeId));
                }
                if (list == null) {
                    list = mList;
                }
                jsonObject = new JSONObject(list.get(position).getField()).getJSONObject("field");
                hashtable = getParamsForOptionsList(jsonObject.optString("TableName"), jsonObject.optString("ColumnName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A null table or column name skips the request, and that position is never removed
            // from the map.
            if (hashtable != null) {
                new CommonServiceAsyncTask<ArrayList<OptionsListingBO>>(_activityOb, new CommonServiceAsyncTask.OnServiceReceiveListener<ArrayList<OptionsListingBO>>() {
                    @Override
                    protected void onError(String message) {
                        SCMProgressDialog.hideProgressDialog();
                        SCMUtils.showAlert(getActivity(), "Message", message, 1, "OK", null);
                    }

                    @Override
                    protected void onSuccess(ArrayList<OptionsListingBO> result, String description) {
                        try {
                            // description is "<templateTypeId>_<position>"
                            String[] arr = description.split("_");
                            String description1 = arr[0];
                            int position1 = Integer.parseInt(arr[1]);
                            // The same list choice as above is repeated here because each response
                            // arrives on its own.
                            ArrayList<SmartFormFieldBO> list = null;
                            if (childTemplateIdMap != null) {
                                list = childTemplateIdMap.get(Integer.parseInt(description1));
                            }
                            if (list == null) {
                                list = mList;
                            }
                            SmartFormFieldBO smartFormFieldBO = list.get(position1);
                            JSONObject jsonObject = new JSONObject(smartFormFieldBO.getField()).getJSONObject("field");
                            // The field's items are replaced with one item per option, each
                            // carrying only ML_KEY set to the option name.
                            JSONObject jsonObject1 = new JSONObject();

                            JSONArray jArray = new JSONArray();
                            for (OptionsListingBO object : result) {
                                JSONObject itemJsonObject = new JSONObject();
                                itemJsonObject.put("ML_KEY", object.getName());
                                jArray.put(itemJsonObject);
                            }
                            jsonObject1.put("item", jArray);
                            jsonObject.put("items", jsonObject1);
                            JSONObject object = new JSONObject();
                            object.put("field", jsonObject);
                            smartFormFieldBO.setField(object.toString());
                            // Integer.valueOf makes remove delete the element equal to the
                            // position. With the list [4, 9], removing position 9 by index would
                            // throw instead.
                            positionListMapForGettingListFromTable.get(description1).remove(Integer.valueOf(position1));
                            // When a template's last list arrives, the parent goes on to child
                            // templates, while a child template goes straight to resetAdapter.
                            if (positionListMapForGettingListFromTable.get(description1).size() == 0) {
                                if (SmartFormFragment.this.templateTypeId.equals(description1)) {
                                    loadChildTemplatesAndResetAdapter();
                                } else {
                                    resetAdapter();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, "TemplateCreator", "GetOptionListDataMob", "Table", hashtable, false, null, new TypeToken<ArrayList<OptionsListingBO>>() {
                }.getType(), templateTypeId + "_" + position);
            } else {
                Log.e("Error", "No table/column name found");
            }
        }
    }

    /**
     * Inserts fetched child templates without stored answers, then fetches stored answers for home
     * and business forms or builds the adapter for the others.
     */
    private void resetAdapter() throws JSONException {
        if (childTemplateIdMap != null && childTemplateIdMap.size() != 0) {
            setDefaultChildTemplate(null);
            if (module == Module.ABOUT_MY_HOME || module == Module.ABOUT_MY_BUSINESS) {
                loadAboutMyHomePrepopulateDataAndSetAdapter();
            } else {
                setAdapter();
            }
        } else {
            if (module == Module.ABOUT_MY_HOME || module == Module.ABOUT_MY_BUSINESS) {
                loadAboutMyHomePrepopulateDataAndSetAdapter();
            } else {
                setAdapter();
            }
        }
    }

    /**
     * Loads a saved response first when one is pending, then sets the adapter on the recycler view.
     */
    private void setAdapter() {
        // "0" and empty count as no saved request.
        if (EncSaveID != null && !SCMUtils.isEmptyString(EncSaveID) && !EncSaveID.equalsIgnoreCase("0")) {
            Hashtable<String, Object> hashtable = new Hashtable<>();

            if (module == SmartFormFragment.Module.SERVICE) {
                hashtable.put("RequestTypeId", "1");
            } else if (module == SmartFormFragment.Module.CONNECT_ME) {
                hashtable.put("RequestTypeId", "2");
            }

            hashtable.put("EncSaveID", EncSaveID);
            hashtable.put("AccountNumber", !SCMUtils.isEmptyString(SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER())) ?
                    SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()) : "0");
            new CommonServiceAsyncTaskWebNew<>(_activityOb, new CommonServiceAsyncTaskWebNew.OnServiceReceiveListener<ArrayList<TemplateResponseBO>>() {
                @Override
                protected void onError(String message) {
                    SCMProgressDialog.hideProgressDialog();
                    // EncSaveID is cleared before setAdapter calls itself again, so that second
                    // call builds the adapter instead of repeating the request.
                    EncSaveID = null;
                    HashMap<Integer, TemplateResponseBO> mapTemplate = new HashMap<>();
                    putDefaultValuesForAboutMyHomeFields(mList, mapTemplate);
                    try {
                        setDefaultChildTemplate(mapTemplate);
                        setAdapter();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                protected void onSuccess(ArrayList<TemplateResponseBO> result) {
                    // Cleared here too, so the second call builds the adapter with the saved
                    // answers as defaults.
                    EncSaveID = null;
                    HashMap<Integer, TemplateResponseBO> mapTemplate = new HashMap<>();
                    for (TemplateResponseBO templateResponseBO : result) {
                        mapTemplate.put(templateResponseBO.gettCollectionID(),
                                templateResponseBO);
                    }
                    putDefaultValuesForAboutMyHomeFields(mList, mapTemplate);
                    try {
                        setDefaultChildTemplate(mapTemplate);
                        setAdapter();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, "AboutMyHome", "GetSavedTemplateResponse", "Table1",
                    hashtable, new TypeToken<ArrayList<TemplateResponseBO>>() {
            }.getType());
        } else {
            // The adapter takes mList and this fragment.
            adapter = new SmartFormAdapter(getContext(), mList, SmartFormFragment.this);
            rvSmartForm.setAdapter(adapter);
            // Contact forms scroll to their last field; the others scroll to position 1.
            if (module == Module.CONNECT_ME) {
                rvSmartForm.scrollToPosition(mList.size() - 1);
            } else {
                rvSmartForm.scrollToPosition(1);
            }

            SCMProgressDialog.hideProgressDialog();
        }
    }

    /**
     * Each field whose TCollectionId has a stored answer gets that answer's value as its
     * defaultValue text; the control type doesn't change this.
     */
    private void putDefaultValuesForAboutMyHomeFields(ArrayList<SmartFormFieldBO> mList, HashMap<Integer, TemplateResponseBO> mapTemplate) {
        for (int i = 0; i < mList.size(); i++) {
            SmartFormFieldBO smartFormFieldBO = mList.get(i);
            if (mapTemplate.containsKey(smartFormFieldBO.getTCollectionId())) {
                try {
                    JSONObject jsonObject = new JSONObject(smartFormFieldBO.getField());
                    JSONObject jsonObject2 = jsonObject.getJSONObject("field");
                    if (jsonObject2 != null) {
                        switch (smartFormFieldBO.getControlId()) {
                            default:
                                // Appending "" turns the stored value into text.
                                jsonObject2.put("defaultValue", mapTemplate.get(smartFormFieldBO.getTCollectionId()).gettCollectionValue() + "");
                                break;
                        }
                        jsonObject.put("field", jsonObject2);
                        smartFormFieldBO.setField(jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Built in onCreate before the client exists, using the two interval constants.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        mLocationRequest.setPriority(100);
    }

    // Trigger new location updates at interval
    protected void startLocationUpdates() {
        // Check Permissions Now
        if (androidx.core.content.ContextCompat.checkSelfPermission(_activityOb, "android.permission.ACCESS_FINE_LOCATION") != 0
                && androidx.core.content.ContextCompat.checkSelfPermission(_activityOb, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            // Neither fine nor coarse location permission is granted, since 0 is
            // PERMISSION_GRANTED, so no updates are requested. No permission prompt is raised
            // here.
            return;
        }
        // Updates are delivered to onLocationChanged on this fragment.
        LocationServices.FusedLocationApi.requestLocationUpdates(
                mGoogleApiClient, mLocationRequest, this);

    }

    /**
     * Stops delivery to this fragment; called from onPause while the client is connected.
     */
    protected void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
    }

    /**
     * Updates start as soon as the client connects, since onStart connects it before onResume can.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        startLocationUpdates();

    }

    /**
     * A suspended connection is ignored; onResume restarts updates only if the client reports
     * connected.
     */
    @Override
    public void onConnectionSuspended(int cause) {

    }


    /**
     * Stores the latest fix; the camera moves only when onMapReady runs updateMapFeatures.
     */
    @Override
    public void onLocationChanged(Location location) {
        latitude = (float) location.getLatitude();
        longitude = (float) location.getLongitude();
    }

    /**
     * Does nothing until the adapter exposes a map fragment. It offers the no-GPS prompt when GPS
     * is off and no submit is under way, and asks for the map, which arrives in onMapReady.
     */
    public void updateGoogleMap(Double latitude, Double longitude) {
        if (adapter != null && adapter.getMapFragment() != null) {
            // flag_location_update stays true from a submit until the success dialog resets it, so
            // the prompt stays hidden during submission.
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                if (!flag_location_update) {
                    adapter.buildAlertMessageNoGps();
                }
            }
            adapter.getMapFragment().getMapAsync(this);
            // Coordinates are stored only while no map is attached yet.
            if (googleMap == null) {
                this.latitude = latitude;
                this.longitude = longitude;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 11, 22, 33 and 44 return a picked file path, which the adapter
        // attaches.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The picked file path comes in the filePath extra and is handed to the adapter only
            // when not empty.
            Bundle b = data.getExtras();
            String filePath = b.getString("filePath");
            if (requestCode == 11 || requestCode == 22 || requestCode == 33 || requestCode == 44) {
                if (!TextUtils.isEmpty(filePath))
                    adapter.setFilePath(filePath);
            }
        }
    }

    /**
     * The cast requires the host to be a SmartFormActivity and throws otherwise.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _activityOb = (SmartFormActivity) context;
    }

    /**
     * Permission callbacks do nothing; location permission is only checked in this class, never
     * requested.
     */
    @Override
    public void _allow(PermissionBO permissionBO) {

    }

    @Override
    public void _cancel(PermissionBO permissionBO) {

    }

    @Override
    public void _deny(PermissionBO permissionBO) {

    }

    /**
     * Picker results come back here. optionList goes to the adapter, templateList loads a new
     * template, and addressList switches the address and reloads the home form.
     */
    @Override
    public void onFragmentDetailsResult(Bundle bundle) {
        String action = bundle.getString("action");
        if (action.equalsIgnoreCase("optionList")) {
            adapter.onOptionListSelectionResult(bundle);

        } else if (action.equalsIgnoreCase("templateList")) {
            // A missing templateTypeId is passed as "0" and a missing topicId as 0.
            loadNewTemplate(bundle.getString("response"), bundle.getString("templateTypeId", "0"), bundle.getInt("topicId", 0));
        } else if (action.equalsIgnoreCase("addressList")) {
            // The picked address's account becomes accNo, which prefills account fields and is
            // sent on submit.
            accNo = bundle.getString("accNo");
            templateName = bundle.getString("response");
            tv_reason.setText(templateName);
            initAboutMyHome();
        }
    }

    public boolean isPreLogin() {
        return isPreLogin;
    }

    /**
     * Shows the chosen name in the picker row and loads its fields; initFieldList resets all state
     * from the previous template.
     */
    private void loadNewTemplate(String templateName, String templateTypeId, int topicId) {
        this.templateName = templateName;
        tv_reason.setText(templateName);
        this.templateTypeId = templateTypeId;
        this.topicId = topicId;

        initFieldList();


    }

    /**
     * Handles the service reason list. The raw result goes to onSuccess2 for holidays and the
     * parsed list to onSuccess, which loads the first reason automatically.
     */
    private CommonServiceAsyncTaskWebNew.OnServiceReceiveListener<ArrayList<Service_reason_detail_dataset>> serviceListener = new CommonServiceAsyncTaskWebNew.OnServiceReceiveListener<ArrayList<Service_reason_detail_dataset>>() {
        @Override
        protected void onError(String message) {
            SCMProgressDialog.hideProgressDialog();
            SCMUtils.showAlert(getActivity(), "Message", message, 1, "OK", null);
        }

        // Reads HolidayDate from each row of Table1; a parse error leaves holidayList as it was.
        @Override
        protected void onSuccess2(String result) {
            super.onSuccess2(result);
            try {
                JSONObject jsonobject = new JSONObject(result);
                JSONArray jsonarray = jsonobject.getJSONArray("Table1");
                holidayList = new ArrayList<>(jsonarray.length());
                for (int i = 0; i < jsonarray.length(); i++) {
                    holidayList.add(jsonarray.getJSONObject(i).getString("HolidayDate"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // Each reason becomes an option named by the reason, valued by its template id and ordered
        // by its reason id, or -1 when that id can't be read.
        @Override
        protected void onSuccess(ArrayList<Service_reason_detail_dataset> result) {
            super.onSuccess(result);

            reasonList = new ArrayList<>();
            // An empty or missing result leaves reasonList empty, so no template loads and the
            // picker does nothing.
            if (result == null || result.size() == 0) {
                return;
            }
            for (Service_reason_detail_dataset topicListDataset : result) {
                String imgPath = Utils.createImageUrl(topicListDataset.getImageUrl(), "ConnectMe");
                reasonList.add(new OptionsListingBO(topicListDataset.getReasonName(), topicListDataset.getTemplateID(), imgPath, SmartFormAdapter.getIntFromString(topicListDataset.getReasonId(), -1)));
            }
            // The first reason's template is loaded straight away, so the form never opens empty.
            loadNewTemplate(result.get(0).getReasonName(), result.get(0).getTemplateID(), Integer.parseInt(result.get(0).getReasonId()));

        }
    };

    /**
     * Before login only the language and IsPreLogin 1 are sent; after login the user and default
     * account are added.
     */
    private Hashtable<String, Object> getParamsForReasonListService_Object() {
        Hashtable<String, Object> hashtable = new Hashtable<>();
        if (isPreLogin()) {
            hashtable.put("LanguageCode", SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
            hashtable.put("IsPreLogin", 1);
        } else {
            hashtable.put("IsPreLogin", 0);
            hashtable.put("LanguageCode", SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
            hashtable.put("UserID", SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getUSERID()));
            hashtable.put("AccountNumber", SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()));
        }
        return hashtable;
    }

    /**
     * Builds the home and business submit parameters; the utility account sent is accNo when set,
     * else the stored one put into bo after login.
     */
    private Hashtable<String, Object> getAboutMyHomeParamsForResponseSubmit(ServiceBO bo) {
        Hashtable<String, Object> param = new Hashtable<>();
        param.put("ModuleID", Constant.Companion.getModuleId_HomeBusiness());
        param.put("UtilityId", "0");
        param.put("TemplateTypeId", templateTypeId);
        // The session code is read from the "sessioncode" preference.
        param.put("SessionCode", SharedprefStorage.getInstance(getActivity()).loadPreferences("sessioncode"));
        if (!TextUtils.isEmpty(attachmentXml)) {
            param.put("AttachmentXML", attachmentXml);
        }
        param.put("LanguageCode", SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));

        if (!isPreLogin) {
            bo.setUtilityAccountNumber(SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()));
        }
        // NoOfResidents, AreaDefined and HomeType are sent as 0.
        param.put("NoOfResidents", 0);
        param.put("AreaDefined", 0);
        param.put("UserID", SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getUSERID()));
        param.put("HomeType", 0);
        if (TextUtils.isEmpty(accNo)) {
            param.put("UtilityAccountNumber", bo.getUtilityAccountNumber());
        } else {
            param.put("UtilityAccountNumber", accNo);
        }
        return param;
    }

    /**
     * Builds the contact submit parameters. Numeric ids are parsed, so a non-numeric
     * templateTypeId, promotionId, account or user id throws, and submitForm's catch re-enables
     * the button.
     */
    private Hashtable<String, Object> getConnectMeParamsForResponseSubmit(ServiceBO bo) {
        Hashtable<String, Object> param = new Hashtable<>();
        param.put("Subject", bo.getSubject());
        param.put("TemplateTypeId", Integer.parseInt(templateTypeId));

        if (reasonId != null) {
            param.put("TopicId", reasonId);
        }
        param.put("IsMobile", "1");
        // The initial value is replaced by the TopicType argument, or by "" when it is absent.
        String topicType = "Budget Billing";
        try {
            topicType = getArguments().getString("TopicType", "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        param.put("UserSignature", "");
        bo.setUtilityAccountNumber(SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()));
        param.put("IsShow", false);
        param.put("LanguageCode", SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
        // Coordinates come from the adapter, not from the fragment's own location fields.
        param.put("Latitude", adapter.getLatVal());
        param.put("Longitude", adapter.getLongVal());
        param.put("MessageBody", bo.getMessageBody());
        // The offset string from SCMUtils.getTimeOffset is sent as an int.
        param.put("Offset", Integer.parseInt(SCMUtils.getTimeOffset()));

        // The promotion id sent here is read back after a successful Rebates or Programs
        // submission.
        if (getArguments().getString("promotionId") != null) {
            param.put("PromotionId", Integer.parseInt(getArguments().getString("promotionId")));
        } else {
            param.put("PromotionId", 0);
        }
        // An empty stored default account is sent as 0; otherwise it is parsed as a long.
        if (SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()).length() > 0) {
            param.put("AccountNumber", Long.parseLong(SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER())));
        } else {
            param.put("AccountNumber", 0);
        }
        param.put("Reason", templateName);
        // TopicType "3" or "4" sets IsDrMode to 1.
        if (topicType.equals("3") || topicType.equals("4")) {
            param.put("IsDrMode", 1);
        } else {
            param.put("IsDrMode", 0);
        }


        param.put("CustomerName", bo.getUserName());
        param.put("IsRequestForSubmit", true);

        // An email from the form wins; otherwise the stored customer account's email is used.
        if (bo.getCustomerEmail() != null && !bo.getCustomerEmail().equals("")) {
            param.put("FromEMail", bo.getCustomerEmail());
        } else {
            param.put("FromEMail", loginDataEntity.getEmailID());
        }

        if (!TextUtils.isEmpty(attachmentXml)) {
            param.put("AttachmentXML", attachmentXml);
        }

        // User and account fields are added only after login.
        if (isPreLogin) {
            param.put("IsPreLogin", true);

        } else {
            param.put("IsPreLogin", false);
            param.put("IsBillingQuery", 0);
            param.put("UserID", Integer.parseInt(SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getUSERID())));
            param.put("UtilityAccountNumber", SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()));
        }
        return param;
    }

    /**
     * Builds the service submit parameters; the reason name goes in both Reason and Subject.
     */
    private Hashtable<String, Object> getServiceParamsForResponseSubmit(ServiceBO bo) {
        Hashtable<String, Object> param = new Hashtable<>();
        param.put("Reason", templateName);
        param.put("TemplateTypeId", templateTypeId);
        if (isPreLogin) {
            param.put("LanguageCode", SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
        } else {
            bo.setUtilityAccountNumber(SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()));
            param.put("AccountNumber", SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()));
            param.put("SessionCode", SharedprefStorage.getInstance(getActivity()).loadPreferences("sessioncode"));
            param.put("UserID", SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getUSERID()));
        }
        // A missing adapter coordinate is sent as "0".
        param.put("Longitude", adapter.getLongVal() != null ? adapter.getLongVal() : "0");
        param.put("Latitude", adapter.getLatVal() != null ? adapter.getLatVal() : "0");
        param.put("PlaceHolderID", "3");
        param.put("Subject", templateName);
        // An email from the form wins; otherwise the stored customer account's email is used.
        if (bo.getCustomerEmail() != null && !bo.getCustomerEmail().equals("")) {
            param.put("FromEMail", bo.getCustomerEmail());
        } else {
            param.put("FromEMail", loginDataEntity.getEmailID());
        }
        param.put("UtilityId", "0");
        param.put("UtilityAccountNumber", bo.getUtilityAccountNumber());
        param.put("IsShow", "0");

        param.put("ZipCode", SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getZipcode()));
        param.put("City", SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getCityName()));
        if (!TextUtils.isEmpty(attachmentXml)) {
            param.put("AttachmentXML", attachmentXml);
        }
        param.put("MessageBody", bo.getMessageBody());
        return param;
    }

    /**
     * Handles the contact topic list: builds the options and loads the first one's template
     * automatically.
     */
    private CommonServiceAsyncTaskWebNew.OnServiceReceiveListener<ArrayList<Connectme_topiclist_dataset>> connectMeListener = new CommonServiceAsyncTaskWebNew.OnServiceReceiveListener<ArrayList<Connectme_topiclist_dataset>>() {
        @Override
        protected void onError(String message) {
            SCMProgressDialog.hideProgressDialog();
            SCMUtils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), message, 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), null);
        }

        @Override
        protected void onSuccess(ArrayList<Connectme_topiclist_dataset> result) {
            super.onSuccess(result);
            try {
                reasonList = new ArrayList<>();
                for (Connectme_topiclist_dataset topicListDataset : result) {
                    // Before login, topics of type N are left out.
                    if (isPreLogin && topicListDataset.getTopicType().equalsIgnoreCase("N")) {
                        continue;
                    }
                    String imgPath = Utils.createImageUrl(topicListDataset.getImageUrl(), "ConnectMe");
                    // The topic id is stored as the option's order and passed on as topicId; a
                    // non-numeric id stops the loop, leaving the list built so far.
                    reasonList.add(new OptionsListingBO(topicListDataset.getTopicName(), topicListDataset.getTemplateId(), imgPath, Integer.parseInt(topicListDataset.getTopicID())));
                }
                // With no topics left, nothing loads.
                if (reasonList.size() > 0) {
                    loadNewTemplate(reasonList.get(0).getName(), reasonList.get(0).getValue(), reasonList.get(0).getOrder());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * A missing TopicType argument is sent as "0".
     */
    private Hashtable<String, Object> getParamsForReasonList_Object() {
        Hashtable<String, Object> hashtable = new Hashtable<>();
        hashtable.put("LanguageCode", SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
        if (getArguments().getString("TopicType") != null) {
            hashtable.put("TopicType", getArguments().getString("TopicType"));
        } else {
            hashtable.put("TopicType", "0");
        }
        return hashtable;
    }

    /**
     * Does nothing until a list has loaded. Otherwise the current choice is marked in the list and
     * the picker is opened.
     */
    private void gotoOptionListingFragment() {
        if (reasonList == null || reasonList.size() == 0) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("allowMultiSelect", false);
        bundle.putParcelableArrayList("list", reasonList);

        // Marks the current choice before the list is handed to the picker.
        updateSelectedTemplateName();

        // The action tells onFragmentDetailsResult how to treat the pick.
        if (module == Module.ABOUT_MY_HOME || module == Module.ABOUT_MY_BUSINESS) {
            bundle.putString("action", "addressList");
        } else {
            bundle.putString("action", "templateList");
        }
        _activityOb.gotoOptionListingFragment(bundle, this);
    }

    /**
     * Topic and reason lists match the current choice by name; address lists match by account
     * number.
     */
    private void updateSelectedTemplateName() {
        if ((isFromMyAccount || (module != Module.ABOUT_MY_HOME && module != Module.ABOUT_MY_BUSINESS))) {
            if (templateName == null) {
                return;
            }
            // Exactly the entries whose name equals templateName are checked, and all others are
            // cleared.
            for (OptionsListingBO optionsListingBO : reasonList) {
                optionsListingBO.setChecked(optionsListingBO.getName().equals(templateName));
            }
        } else {
            if (accNo == null) {
                return;
            }
            // Entries are matched on their value, which holds the account number.
            for (OptionsListingBO optionsListingBO : reasonList) {
                optionsListingBO.setChecked(optionsListingBO.getValue().equals(accNo));
            }
        }
    }

    private Hashtable<String, String> getParamsForReasonList() {
        Hashtable<String, String> hashtable = new Hashtable<>();
        hashtable.put("AccountNumber", "" + SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()));
        hashtable.put("IsShow", "1");
        hashtable.put("LanguageCode", SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
        if (getArguments().getString("TopicType") != null)
            hashtable.put("TopicType", getArguments().getString("TopicType"));
        return hashtable;
    }


    /**
     * Map taps are ignored.
     */
    @Override
    public void onMapClick(LatLng latLng) {
    }

    /**
     * Stores the map, turns on the my-location layer only when a location permission is granted,
     * and centres the camera.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // 0 is PERMISSION_GRANTED; either permission is enough for the my-location layer.
        if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION") == 0
                || androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            googleMap.setMyLocationEnabled(true);
        } else {
            googleMap.setMyLocationEnabled(false);
        }
        googleMap.setOnMapClickListener(this);
        googleMap.setOnMarkerDragListener(this);
        updateMapFeatures();

    }

    /**
     * Marker drags are ignored.
     */
    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {

    }

    /**
     * Centres on the stored coordinates at zoom 15 without animation.
     */
    private void updateMapFeatures() {

        // newLatLngZoom sets the centre and the zoom in a single camera update.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15));

    }

    /**
     * Handles the address list for home and business forms; the first address is picked and its
     * form loaded.
     */
    private CommonServiceAsyncTaskWebNew.OnServiceReceiveListener<ArrayList<AddressDetail_dataset>> onAddressLoadListener = new CommonServiceAsyncTaskWebNew.OnServiceReceiveListener<ArrayList<AddressDetail_dataset>>() {
        @Override
        protected void onError(String message) {
            SCMProgressDialog.hideProgressDialog();
            // A failed load of home or business addresses closes this screen and opens the
            // dashboard; other cases show the error.
            if (!isFromMyAccount && (module == Module.ABOUT_MY_HOME || module == Module.ABOUT_MY_BUSINESS)) {
                getActivity().finish();
                Intent intent = new Intent(getActivity(), SCMUtils.getDashboardScreenClass(getActivity()));
                startActivity(intent);
            } else {
                SCMUtils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), message, 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), null);
            }
        }

        // Each address becomes an option named by its address and valued by its utility account
        // number.
        @Override
        protected void onSuccess(ArrayList<AddressDetail_dataset> result) {
            super.onSuccess(result);
            reasonList = new ArrayList<>();
            for (AddressDetail_dataset addressDetail_dataset : result) {
                OptionsListingBO optionsListingBO = new OptionsListingBO();
                optionsListingBO.setName(addressDetail_dataset.getAddress());
                optionsListingBO.setValue(addressDetail_dataset.getUtilityAccountNumber());
                reasonList.add(optionsListingBO);
            }
            // The first address becomes the current choice; with no addresses, initAboutMyHome
            // still runs with whatever accNo held.
            if (result.size() > 0) {
                accNo = result.get(0).getUtilityAccountNumber();
                templateName = result.get(0).getAddress();
                tv_reason.setText(templateName);
            }
            initAboutMyHome();
        }
    };

    private Hashtable<String, String> getParamsForAddressList() {
        Hashtable<String, String> hashtable = new Hashtable<>();
        hashtable.put("UserId", SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getUSERID()));
        if (isFromMyAccount) {
            hashtable.put("IsAboutMyHome", "0");
        } else {
            hashtable.put("IsAboutMyHome", "1");
        }
        hashtable.put("SessionCode", SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getSessionCode()));
        return hashtable;
    }

    /**
     * Only the user id is sent to GetUserSetting.
     */
    private Hashtable<String, Object> getParamsForAddressList_Object() {
        Hashtable<String, Object> hashtable = new Hashtable<>();
        hashtable.put("UserId", SharedprefStorage.getInstance(getActivity()).loadPreferences(Constant.Companion.getUSERID()));
        return hashtable;
    }

    /**
     * Holiday dates from the service topic response; null until that response arrives.
     */
    public ArrayList<String> getHolidayList() {
        return holidayList;
    }

    /**
     * Billing info stored for template 341; null until the BillingInfo response arrives.
     */
    public BillingInfoData getBillingInfoModel() {
        return billingInfoData;
    }

    /**
     * Listener for usageManager; only a successful BillingInfo response continues loading the
     * form.
     */
    OnAPIResponseListener serviceResponse = new OnAPIResponseListener() {

        @Override
        public void onRequestFormatException(String operationId, String errorMessage) {
            SCMProgressDialog.hideProgressDialog();
        }

        // Any other operation, or a failed response, only hides the progress dialog.
        @Override
        public void onAPIResponse(AppData appData, String operationId) {
            SCMProgressDialog.hideProgressDialog();
            // Missing data still continues to loadReasonListData, with billingInfoData left
            // unchanged.
            if (appData != null && operationId != null && appData.isSucceeded()) {
                if (operationId.equals("BillingInfo")) {
                    if (appData.getData() != null) {
                        billingInfoData = getBillingInfoModel(appData.getData().toString());
                    }
                    loadReasonListData();
                }
            }
        }

        // The no-network message is replaced by a fixed text; any other error is shown as
        // received.
        @Override
        public void onInternalServerError(final String errorMessage, String operationId) {
            SCMProgressDialog.hideProgressDialog();
            if (errorMessage.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
                Utils.showAlert(getActivity(), "You\u2018re not connected to the Internet. Connect to mobile data or Wi-Fi network and try again.\"");
            } else {
                Utils.showAlert(getActivity(), errorMessage);
            }
        }

        // Parsing errors only hide the progress dialog.
        @Override
        public void onAPIParsingException(JSONException e, String operationId) {
            SCMProgressDialog.hideProgressDialog();
        }
    };

    /**
     * Sets module-specific disclaimers and button labels, hides the picker row and loads the
     * fields for templateTypeId.
     */
    private void loadReasonListData() {
        if (module == Module.SERVICE) {
            disclaimer.setVisibility(View.VISIBLE);
            // Service disclaimers are chosen by template name, ignoring case; other names leave
            // the disclaimer text unchanged.
            if (templateName != null && !templateName.equals("") && templateName.equalsIgnoreCase("Start service")) {
                ((SmartFormActivity) getActivity()).checkTextviewEllipsized(tv_disclaimer, tv_read_more, "Please note this request form is to add new service only, this will not cancel existing service. " +
                        "If you are moving and request to stop your existing service, please use the Transfer Service Request Form.");
            } else if (templateName != null && !templateName.equals("") && templateName.equalsIgnoreCase("Stop service")) {
                ((SmartFormActivity) getActivity()).checkTextviewEllipsized(tv_disclaimer, tv_read_more, "Please note this request form is to stop gas service at the below listed service address. This request will initiate disconnection of gas service to this address. If you are renting property to someone else, NORTHWIND GAS recommends you establish a Landlord Tenant Agreement.");
            } else if (templateName != null && !templateName.equals("") && (templateName.equalsIgnoreCase("Transfer Service") || templateName.equalsIgnoreCase("Service Transfer"))) {
                ((SmartFormActivity) getActivity()).checkTextviewEllipsized(tv_disclaimer, tv_read_more, "Please note this request form is to stop gas service at service address and request to start service at another. This request will initiate disconnection of gas service to this address at the address you are moving from. If you are renting property to someone else, NORTHWIND GAS recommends you establish a Landlord Tenant Agreement");
            }
        }

        // Contact forms are labelled by template id: 343 reads Enroll, 340 reads Unenroll with a
        // disclaimer, 341 reads Submit, and other ids get a general disclaimer.
        if (module == Module.CONNECT_ME) {
            if (templateTypeId != null && !templateTypeId.equals("") && templateTypeId.equalsIgnoreCase("343")) {
                btnSubmit.setText("Enroll");
            } else if (templateTypeId != null && !templateTypeId.equals("") && templateTypeId.equalsIgnoreCase("340")) {
                disclaimer.setVisibility(View.VISIBLE);
                ((SmartFormActivity) getActivity()).checkTextviewEllipsized(tv_disclaimer, tv_read_more, "Unenrolling in the Budget Billing program will force the current deferred balance on your account to come forward and will be billed with your next billed amount.");
                btnSubmit.setText("Unenroll");
            } else if (templateTypeId != null && !templateTypeId.equals("") && templateTypeId.equalsIgnoreCase("341")) {
                btnSubmit.setText("Submit");
            } else {
                disclaimer.setVisibility(View.VISIBLE);
                ((SmartFormActivity) getActivity()).checkTextviewEllipsized(tv_disclaimer, tv_read_more, "Use this form to connect with Northwind Gas.");
                btnSubmit.setText("Submit");
            }
        }
        // The template is fixed here, so the picker row is hidden.
        rel_reason.setVisibility(View.GONE);
        initFieldList();
    }

    /**
     * Returns null when either name is null, and getOptionsListDataAndSetAdapter then skips that
     * field.
     */
    private Hashtable<String, String> getParamsForOptionsList(String tableName, String columnName) {
        if (tableName == null || columnName == null) {
            return null;
        }
        Hashtable<String, String> hashtable = new Hashtable();
        hashtable.put("TableName", tableName);
        hashtable.put("ColumnName", columnName);
        return hashtable;
    }


    /**
     * Uploads every file in imageMap and writes the returned name into its field. The constructor
     * starts the task itself. A failed upload stops the task and shows the error instead of
     * submitting. After the uploads the form is submitted with mode 0.
     */
    private class UploadImagesAsyncTask extends AsyncTask<String, String, Boolean> {
        /**
         * Progress dialog shown while files upload.
         */
        ProgressDialog dialog;
        ServiceBO serviceBO;
        private String uniqId;
        private String userId;
        private String accountNumber;

        /**
         * The constructor starts the task itself, so constructing it is enough to start the
         * uploads.
         */
        UploadImagesAsyncTask(ServiceBO serviceBO, String uniqId, String userId, String accountNumber) {
            this.serviceBO = serviceBO;
            this.uniqId = uniqId;
            this.userId = userId;
            this.accountNumber = accountNumber;
            execute();
        }


        /**
         * The submit button is enabled again while the progress dialog covers the screen.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            setButtonEnabled(true);
            dialog = SCMUtils.showProgressDialog(_activityOb);
        }

        /**
         * Returns true only when every file was uploaded and the attachment XML was built.
         */
        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                // Each key is a position in mList and each value a local path.
                for (Map.Entry<String, String> stringStringEntry : imageMap.entrySet()) {
                    File upFile = new File(stringStringEntry.getValue());
                    String fileName = upFile.getName();
                    String imagepath = stringStringEntry.getValue();
                    String url = Utils.createImageUploadUrl(upFile.getName(), "Notification", uniqId);
                    try {
                        // A failed upload returns false at once; files after it aren't uploaded,
                        // but answers already replaced keep the server names.
                        fileName = WebServicesPost.executeMultipartImagePost(url, imagepath, uniqId, userId, accountNumber);
                    } catch (Exception e) {
                        return false;
                    }
                    // The answer now holds the name the server returned, so both the response XML
                    // and the attachment XML carry it.
                    mList.get(Integer.parseInt(stringStringEntry.getKey())).getSmartFormBO().setResponseValue(fileName);
                }
                // Built after every upload, so it lists the server names.
                initAttachmentXml();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            try {
                SCMUtils.dismissProgressDialog(dialog);
                // Success submits in mode 0; failure shows a generic error and sends nothing.
                if (aBoolean) {
                    submitFormData(serviceBO, 0);
                } else {
                    SCMUtils.showAlert(_activityOb, ScmDBHelper.translate(_activityOb, _activityOb.getResources().getString(R.string.Common_Message)), ScmDBHelper.translate(_activityOb, _activityOb.getResources().getString(R.string.SmartHome_Appliance_Detail_Error)), 1, ScmDBHelper.translate(_activityOb, _activityOb.getResources().getString(R.string.Common_OK)), null);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lists every uploaded file with its server name and TCollectionID. The path and type are
     * empty, and any other module leaves attachmentXml unchanged.
     */
    private void initAttachmentXml() {
        switch (module) {
            case CONNECT_ME:
            case SERVICE:
            case ABOUT_MY_HOME:
            case ABOUT_MY_BUSINESS:
                StringBuilder attachmentXmlBuilder = new StringBuilder();
                attachmentXmlBuilder.append("<DynamicAttachments>");
                // Example for one file at position 4:
                // <DynamicAttachments><Attachment><AttachmentPath></AttachmentPath><AttachmentName>name</AttachmentName><AttachmentType></AttachmentType><TCollectionID>id</TCollectionID></Attachment></DynamicAttachments>.
                for (Map.Entry<String, String> map : imageMap.entrySet()) {
                    attachmentXmlBuilder.append("<Attachment>");
                    attachmentXmlBuilder.append("<AttachmentPath>");
                    attachmentXmlBuilder.append("");
                    attachmentXmlBuilder.append("</AttachmentPath>");
                    attachmentXmlBuilder.append("<AttachmentName>");
                    attachmentXmlBuilder.append(mList.get(Integer.parseInt(map.getKey())).getSmartFormBO().getResponseValue());
                    attachmentXmlBuilder.append("</AttachmentName>");
                    attachmentXmlBuilder.append("<AttachmentType>");
                    attachmentXmlBuilder.append("");
                    attachmentXmlBuilder.append("</AttachmentType>");

                    attachmentXmlBuilder.append("<TCollectionID>");
                    attachmentXmlBuilder.append(mList.get(Integer.parseInt(map.getKey())).getTCollectionId());
                    attachmentXmlBuilder.append("</TCollectionID>");
                    attachmentXmlBuilder.append("</Attachment>");
                }
                attachmentXmlBuilder.append("</DynamicAttachments>");
                attachmentXml = attachmentXmlBuilder.toString();
                break;
        }
    }

    /**
     * Input filter that accepts letters, digits, whitespace and a configured set of extra
     * characters, and rejects a leading space.
     */
    public static class CustomInputFilter implements InputFilter {

        /**
         * Regex character class that each inserted chunk must match as a whole.
         */
        private String characterSet = "";
        /**
         * Recomputed on every call before it is read.
         */
        private boolean canEnterSpace;

        /**
         * Builds the character class from a comma-separated list. "/,-" gives [0-9a-zA-Z/\-\s]+,
         * while empty or null input gives [0-9a-zA-Z\s]+.
         */
        public CustomInputFilter(String allowedSpecialChart) {
            canEnterSpace = false;

            if (TextUtils.isEmpty(allowedSpecialChart)) {
                characterSet = "[0-9a-zA-Z\\s]+";
            } else {
                // comma separated list; an empty entry stands for the comma itself
                String[] alphApet = allowedSpecialChart.split(",");
                StringBuilder allowedCharPatternBuilder = new StringBuilder();
                allowedCharPatternBuilder.append("[0-9a-zA-Z");
                // Java's split drops trailing empty entries, so a comma listed last in the string
                // isn't added.
                for (String startChar : alphApet) {
                    if (startChar.equals("")) {
                        allowedCharPatternBuilder.append(",");
                    } else if (startChar.equals("-")) {
                        allowedCharPatternBuilder.append("\\-");
                    } else if (startChar.equals("\\")) {
                        allowedCharPatternBuilder.append("\\\\");
                    } else {
                        allowedCharPatternBuilder.append(startChar);
                    }
                }
                // Whitespace is always part of the class; the leading-space rule lives in filter.
                allowedCharPatternBuilder.append("\\s]+");
                characterSet = allowedCharPatternBuilder.toString();
            }
        }

        /**
         * Returns the chunk to accept it or "" to drop it; a chunk containing any character
         * outside the class is dropped whole.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            boolean isAlphabet = false;

            // A single-space source is accepted only when the field already has text, so a leading
            // space is refused.
            if (source.equals(" ")) {
                canEnterSpace = dest.toString().length() != 0;
            } else {
                canEnterSpace = true;
            }
            if (source.equals("")) { // for backspace
                return source;
            }
            try {
                // With the default class, "ab1" is accepted and "a@" is dropped.
                isAlphabet = source.toString().matches(characterSet);
                isAlphabet = (isAlphabet && canEnterSpace);
                if (!isAlphabet) {
                    return "";
                } else {
                    canEnterSpace = false;
                    return source;
                }
            } catch (Exception err) {
                err.printStackTrace();
            }
            return "";
        }
    }

    private void doPagination() {
        for (int i = 0; i < mList.size(); i++) {
            SmartFormFieldBO smartFormFieldBO = mList.get(i);
            if (smartFormFieldBO.getControlId() == 15) {
                try {
                    JSONObject jsonObject = new JSONObject(smartFormFieldBO.getField()).getJSONObject("field");
                    if (jsonObject.has("sectionSeparator") && jsonObject.getString("sectionSeparator").equalsIgnoreCase("true")) {
                        nextList = new ArrayList<>(mList.subList(i, mList.size()));
                        if (nextList.size() != 0) {
                            mList = new ArrayList<>(mList.subList(0, i));
                            btnSubmit.setText("Next");
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Set true only by submitForm in mode 2 with saveoptionshow, which makes the save button act
     * as Back; reset by that Back press, by failed validation and by submit responses.
     */
    private boolean nextButtonClick = false;
}
