/*
 * Turns raw JSON response bodies from the service-tracking endpoints into AppData results.
 * parseApiResponse compares the tag against the ServiceTrackingConstant tags in a fixed order and
 * hands the body to one private parser. Each parser either fills setData or, on any exception,
 * fills setErrorMessage with the localized text for the Common_Service_Unavailable key. Most
 * parsers produce a list; the pre-login saved-forms parser produces a single object. The error
 * text comes from GlobalAccess's control-text map when it is loaded, and otherwise from
 * ScmDBHelper using the language code saved in SharedprefStorage. Apart from these singletons, the
 * parsers share no state beyond the stored user ID that the connect-me parser checks.
 */
package com.pelnelio.enstar.service_tracking.model.parser;

import com.pelnelio.enstar.Notification.model.parser.InboxdetailHandler;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.application.parser.ApiParser;
import com.pelnelio.enstar.service_tracking.model.constant.ServiceTrackingConstant;
import com.pelnelio.enstar.service_tracking.model.data.SavedandSubmitRequestData;
import com.pelnelio.enstar.service_tracking.model.data.ServiceRequestTopics;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ServiceTrackingParser extends ApiParser {

    /**
     * Kotlin-style companion that exposes the log tag through getTAG(); the
     * DefaultConstructorMarker overload only delegates to the private no-arg constructor.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private static final String TAG = "ServiceTrackingParser";

    public static final class Companion {
        public final String getTAG() {
            return ServiceTrackingParser.TAG;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Checks run top to bottom and the first equal tag wins. A tag matching none of the seven
     * constants returns null, so callers must handle a null result. A non-null result may still
     * carry only an error message.
     */
    @Override
    public AppData parseApiResponse(String response, String tag) {
        if (Intrinsics.areEqual(tag, ServiceTrackingConstant.Companion.getSERVICE_TOPIC_TAG())) {
            return parseServiceTopics(response);
        }
        if (Intrinsics.areEqual(tag, ServiceTrackingConstant.Companion.getSERVICE_TRCKING_TAG())) {
            // Responses under SERVICE_TRCKING_TAG go to parsegetInboxMessage;
            // parseServiceTrackingDetails handles only SERVICE_TRACKING_DETAILS_TAG.
            return parsegetInboxMessage(response);
        }
        if (Intrinsics.areEqual(tag, ServiceTrackingConstant.Companion.getSERVICE_GET_SAVED_FORM_TAG())) {
            return parseSavedFormResponse(response);
        }

        if (Intrinsics.areEqual(tag, ServiceTrackingConstant.Companion.getSERVICE_TRACKING_DETAILS_TAG())) {
            return parseServiceTrackingDetails(response);

        }
        if (Intrinsics.areEqual(tag, ServiceTrackingConstant.Companion.getALL_CONNECT_ME_TOPICS_TAG())) {
            return parseConnectMeTopic(response);

        }
        if (Intrinsics.areEqual(tag, ServiceTrackingConstant.Companion.getPRELOGIN_SERVICE_SAVED_FORMS())) {
            return parsePreLoginSavedForms(response);

        }
        if (Intrinsics.areEqual(tag, ServiceTrackingConstant.Companion.getSERVICE_AUTOFILL_ADRRESS_TAG())) {
            return parseServiceAutoFillAddress(response);
        }
        return null;
    }


    /**
     * Expects a JSON object whose Table2 key holds an array of topic rows, unlike the other list
     * parsers, which expect a bare top-level array. Each row becomes one ServiceRequestTopics,
     * kept in array order. Fields are read with optString, which yields an empty string for a
     * missing key. So only a malformed body, a missing Table2 or a non-object row reaches the
     * catch block.
     */
    private final AppData parseServiceTopics(String response) {
        AppData data = new AppData();
        try {
            ArrayList arrayList = new ArrayList();
            JSONArray table2Array = new JSONObject(response).getJSONArray("Table2");

            int table2ArrayLength = table2Array.length();
            for (int i = 0; i < table2ArrayLength; i++) {

                JSONObject table2JsonObject = table2Array.getJSONObject(i);

                ServiceRequestTopics serviceRequestTopics = new ServiceRequestTopics();


                String ress = table2JsonObject.optString("ReasonId");
                Intrinsics.checkNotNullExpressionValue(ress, "table2JsonObject.optString(\"ReasonId\")");
                serviceRequestTopics.setReasonId(ress);

                String ress1 = table2JsonObject.optString("ReasonName");
                Intrinsics.checkNotNullExpressionValue(ress1, "table2JsonObject.optString(\"ReasonName\")");
                serviceRequestTopics.setReasonName(ress1);

                String ress2 = table2JsonObject.optString("ImageUrl");
                Intrinsics.checkNotNullExpressionValue(ress2, "table2JsonObject.optString(\"ImageUrl\")");
                serviceRequestTopics.setImageUrl(ress2);

                String ress3 = table2JsonObject.optString("TemplateTypeId");
                Intrinsics.checkNotNullExpressionValue(ress3, "table2JsonObject.optString(\"TemplateTypeId\")");
                serviceRequestTopics.setTemplateTypeId(ress3);

                String ress4 = table2JsonObject.optString("TemplateID");
                Intrinsics.checkNotNullExpressionValue(ress4, "table2JsonObject.optString(\"TemplateID\")");
                serviceRequestTopics.setTemplateID(ress4);

                // The row's ReasonDesc value is stored as the topic's service description.
                String ress5 = table2JsonObject.optString("ReasonDesc");
                Intrinsics.checkNotNullExpressionValue(ress5, "table2JsonObject.optString(\"ReasonDesc\")");
                serviceRequestTopics.setServiceDesc(ress5);

                arrayList.add(serviceRequestTopics);

            }
            // An empty Table2 array gives an empty list here, not an error message.
            data.setData(arrayList);
            return data;
        } catch (Exception e) {
            // Prefers the in-memory control-text map. When that map is null, the same resource key
            // is looked up in the local database for the language code stored in preferences.
            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                data.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance()
                        .getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                data.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable),
                        SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
            return data;
        }

    }

    /**
     * Parses a bare JSON array of request rows into SavedandSubmitRequestData objects, one per row
     * in array order. Each field is read with optString, so absent keys become empty strings
     * rather than failures.
     */
    private final AppData parsegetInboxMessage(String response) {
        AppData applicationData = new AppData();
        try {
            ArrayList arrayList = new ArrayList();
            // The body must be a JSON array at the top level; an object body throws here and
            // becomes the error message.
            JSONArray table2Array = new JSONArray(response);

            int table2ArrayLength = table2Array.length();
            for (int i = 0; i < table2ArrayLength; i++) {

                JSONObject table2JsonObject = table2Array.getJSONObject(i);
                SavedandSubmitRequestData savedandSubmitRequestData = new SavedandSubmitRequestData();


                String saveID = table2JsonObject.optString("SavedID");
                Intrinsics.checkNotNullExpressionValue(saveID, "jsonObject.optString(\"SavedID\")");
                savedandSubmitRequestData.setEncSavedID(saveID);

                //ID
                String templateTypeID = table2JsonObject.optString("TemplateTypeID");
                Intrinsics.checkNotNullExpressionValue(templateTypeID, "jsonObject.optString(\"TemplateTypeID\")");
                savedandSubmitRequestData.setTemplateTypeID(templateTypeID);

                //Type
                String requestTypeId = table2JsonObject.optString("RequestTypeId");
                Intrinsics.checkNotNullExpressionValue(requestTypeId, "jsonObject.optString(\"RequestTypeId\")");
                savedandSubmitRequestData.setRequestTypeId(requestTypeId);

                //TYPE
                String type = table2JsonObject.optString("Type");
                Intrinsics.checkNotNullExpressionValue(type, "jsonObject.optString(\"Type\")");
                savedandSubmitRequestData.setType(type);

                String reasonName = table2JsonObject.optString("ReasonName");
                Intrinsics.checkNotNullExpressionValue(reasonName, "jsonObject.optString(\"ReasonName\")");
                savedandSubmitRequestData.setReasonName(reasonName);

                //date
                String savedDate = table2JsonObject.optString("SavedDate");
                Intrinsics.checkNotNullExpressionValue(savedDate, "jsonObject.optString(\"SavedDate\")");
                savedandSubmitRequestData.setSavedDate(savedDate);


                String ress5 = table2JsonObject.optString("EncSavedID");
                Intrinsics.checkNotNullExpressionValue(ress5, "jsonObject.optString(\"EncSavedID\")");
                savedandSubmitRequestData.setEncSavedID(ress5);

                String TrasactionID = table2JsonObject.optString("TrasactionID");
                Intrinsics.checkNotNullExpressionValue(TrasactionID, "jsonObject.optString(\"TrasactionID\")");
                savedandSubmitRequestData.setTrasactionID(TrasactionID);

                arrayList.add(savedandSubmitRequestData);

            }
            applicationData.setData(arrayList);
            return applicationData;
        } catch (Exception e) {
            // Unlike the topic parsers, this one prints the stack trace before building the same
            // fallback error message.
            e.printStackTrace();
            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                String str = GlobalAccess.getInstance().getControlTextMap().get(
                        GlobalAccess.getInstance().getApplicationContext()
                                .getString(R.string.Common_Service_Unavailable));
                applicationData.setErrorMessage(str);
            } else {
                applicationData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable),
                        SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
            return applicationData;

        }

    }

    /**
     * Reads the same row layout as parsegetInboxMessage. SavedID is stored with setSavedId and
     * EncSavedID with setEncSavedID. An empty array yields an empty list, not an error.
     */
    private final AppData parseSavedFormResponse(String response) {
        AppData applicationData = new AppData();

        try {
            ArrayList<SavedandSubmitRequestData> arrayList = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(response);
            int arrayLength = jsonArray.length();
            for (int i = 0; i < arrayLength; i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);

                SavedandSubmitRequestData savedandSubmitRequestData = new SavedandSubmitRequestData();


                //ID
                String savedID = jsonObject.optString("SavedID");
                Intrinsics.checkNotNullExpressionValue(savedID, "jsonObject.optString(\"SavedID\")");
                savedandSubmitRequestData.setSavedId(savedID);

                //ID
                String templateTypeID = jsonObject.optString("TemplateTypeID");
                Intrinsics.checkNotNullExpressionValue(templateTypeID, "jsonObject.optString(\"TemplateTypeID\")");
                savedandSubmitRequestData.setTemplateTypeID(templateTypeID);

                //Type
                String requestTypeId = jsonObject.optString("RequestTypeId");
                Intrinsics.checkNotNullExpressionValue(requestTypeId, "jsonObject.optString(\"RequestTypeId\")");
                savedandSubmitRequestData.setRequestTypeId(requestTypeId);

                //TYPE
                String type = jsonObject.optString("Type");
                Intrinsics.checkNotNullExpressionValue(type, "jsonObject.optString(\"Type\")");
                savedandSubmitRequestData.setType(type);

                String reasonName = jsonObject.optString("ReasonName");
                Intrinsics.checkNotNullExpressionValue(reasonName, "jsonObject.optString(\"ReasonName\")");
                savedandSubmitRequestData.setReasonName(reasonName);

                //date
                String savedDate = jsonObject.optString("SavedDate");
                Intrinsics.checkNotNullExpressionValue(savedDate, "jsonObject.optString(\"SavedDate\")");
                savedandSubmitRequestData.setSavedDate(savedDate);

                //ENCSAVEDID
                String encSavedID = jsonObject.optString("EncSavedID");
                Intrinsics.checkNotNullExpressionValue(encSavedID, "jsonObject.optString(\"EncSavedID\")");
                savedandSubmitRequestData.setEncSavedID(encSavedID);

                //TransactionID
                String TrasactionID = jsonObject.optString("TrasactionID");
                Intrinsics.checkNotNullExpressionValue(TrasactionID, "jsonObject.optString(\"TrasactionID\")");
                savedandSubmitRequestData.setTrasactionID(TrasactionID);

                arrayList.add(savedandSubmitRequestData);


            }


            applicationData.setData(arrayList);
            return applicationData;

        } catch (Exception e) {

            // Prints the trace, then uses the same two-step message lookup as parseServiceTopics.
            e.printStackTrace();
            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                String str = GlobalAccess.getInstance().getControlTextMap().get(
                        GlobalAccess.getInstance().getApplicationContext()
                                .getString(R.string.Common_Service_Unavailable));
                applicationData.setErrorMessage(str);
            } else {
                applicationData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable),
                        SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
            return applicationData;
        }

    }

    /**
     * Parsing is handed to InboxdetailHandler: the handler is given the body first, and
     * fetchinboxList is read afterward to become the data. An exception from either call is
     * reported as the service-unavailable message.
     */
    private final AppData parseServiceTrackingDetails(String response) {
        AppData applicationData = new AppData();
        try {
            InboxdetailHandler inboxdetailHandler = new InboxdetailHandler();
            inboxdetailHandler.setParserObjIntoObj(response);
            applicationData.setData(inboxdetailHandler.fetchinboxList());
            return applicationData;
        } catch (Exception e) {
            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                applicationData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance()
                        .getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                applicationData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable),
                        SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
            return applicationData;
        }

    }

    /**
     * Builds the connect-me topic list from a bare JSON array. Login state is decided once, before
     * parsing, from the user ID saved in preferences. checkNotNull throws if the preferences
     * singleton is null. That happens outside the try, so it is not turned into an error message.
     */
    private final AppData parseConnectMeTopic(String response) {
        AppData data = new AppData();

        SharedprefStorage sharedprefStorage = SharedprefStorage.getInstance(
                GlobalAccess.getInstance().getApplicationContext());
        Intrinsics.checkNotNull(sharedprefStorage);
        boolean Islogin = false;
        // Example: if SCMUtils.isEmptyString reports the stored user ID as empty, Islogin stays
        // false and rows with TopicID 185, 186 or 187 are dropped below. Any other stored ID keeps
        // every row.
        if (!SCMUtils.isEmptyString(sharedprefStorage.loadPreferences(Constant.Companion.getUSERID()))) {
            Islogin = true;
        }
        try {
            ArrayList<ServiceRequestTopics> arrayList = new ArrayList<>();
            JSONArray table2Array = new JSONArray(response);

            int table2ArrayLength = table2Array.length();
            for (int i = 0; i < table2ArrayLength; i++) {

                JSONObject table2JsonObject = table2Array.getJSONObject(i);
                // Topics 185, 186 and 187 are only shown to logged-in users
                if (!Islogin) {
                    // TopicID is compared as text. A row with TopicID "186" skips the block and
                    // adds nothing, while "188" passes and is mapped.
                    if (!(table2JsonObject.optString("TopicID").equals("185")) && !(table2JsonObject.optString("TopicID").equals("186")) && !(table2JsonObject.optString("TopicID").equals("187"))) {
                        {
                            // The keys differ from parseServiceTopics. TopicID and TopicName fill
                            // the reason id and name, and TemplateId (with a lowercase d) fills
                            // the template ID.
                            ServiceRequestTopics datas = new ServiceRequestTopics();


                            String ress = table2JsonObject.optString("TopicID");
                            Intrinsics.checkNotNullExpressionValue(ress, "table2JsonObject.optString(\"TopicID\")");
                            datas.setReasonId(ress);

                            String ress1 = table2JsonObject.optString("TopicName");
                            Intrinsics.checkNotNullExpressionValue(ress1, "table2JsonObject.optString(\"TopicName\")");
                            datas.setReasonName(ress1);

                            String ress2 = table2JsonObject.optString("ImageUrl");
                            Intrinsics.checkNotNullExpressionValue(ress2, "table2JsonObject.optString(\"ImageUrl\")");
                            datas.setImageUrl(ress2);

                            String ress3 = table2JsonObject.optString("TemplateTypeId");
                            Intrinsics.checkNotNullExpressionValue(ress3, "table2JsonObject.optString(\"TemplateTypeId\")");
                            datas.setTemplateTypeId(ress3);

                            String ress4 = table2JsonObject.optString("TemplateId");
                            Intrinsics.checkNotNullExpressionValue(ress4, "table2JsonObject.optString(\"TemplateId\")");
                            datas.setTemplateID(ress4);

                            String ress5 = table2JsonObject.optString("ReasonDesc");
                            Intrinsics.checkNotNullExpressionValue(ress5, "table2JsonObject.optString(\"ReasonDesc\")");
                            datas.setServiceDesc(ress5);

                            arrayList.add(datas);
                        }

                    }


                } else {
                    // The logged-in branch maps every row with the same field mapping as the
                    // filtered branch, so a change to one mapping must be copied to the other.
                    ServiceRequestTopics datas = new ServiceRequestTopics();


                    String ress = table2JsonObject.optString("TopicID");
                    Intrinsics.checkNotNullExpressionValue(ress, "table2JsonObject.optString(\"TopicID\")");
                    datas.setReasonId(ress);

                    String ress1 = table2JsonObject.optString("TopicName");
                    Intrinsics.checkNotNullExpressionValue(ress1, "table2JsonObject.optString(\"TopicName\")");
                    datas.setReasonName(ress1);

                    String ress2 = table2JsonObject.optString("ImageUrl");
                    Intrinsics.checkNotNullExpressionValue(ress2, "table2JsonObject.optString(\"ImageUrl\")");
                    datas.setImageUrl(ress2);

                    String ress3 = table2JsonObject.optString("TemplateTypeId");
                    Intrinsics.checkNotNullExpressionValue(ress3, "table2JsonObject.optString(\"TemplateTypeId\")");
                    datas.setTemplateTypeId(ress3);

                    String ress4 = table2JsonObject.optString("TemplateId");
                    Intrinsics.checkNotNullExpressionValue(ress4, "table2JsonObject.optString(\"TemplateId\")");
                    datas.setTemplateID(ress4);

                    String ress5 = table2JsonObject.optString("ReasonDesc");
                    Intrinsics.checkNotNullExpressionValue(ress5, "table2JsonObject.optString(\"ReasonDesc\")");
                    datas.setServiceDesc(ress5);

                    arrayList.add(datas);


                }

            }
            // Rows keep their response order minus any filtered ones; a response with only those
            // three topics gives an empty list for a logged-out user.
            data.setData(arrayList);
            return data;
        } catch (Exception e) {
            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                data.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance()
                        .getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                data.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable),
                        SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
            return data;

        }

    }

    /**
     * Collects only the Address string of each element. Unlike the optString parsers, getString
     * throws when Address is absent, so one bad row turns the whole result into an error message.
     */
    private final AppData parseServiceAutoFillAddress(String response) {
        AppData data = new AppData();
        try {
            ArrayList arrayList = new ArrayList();
            JSONArray jsonArray = new JSONArray(response);
            // length holds the last index. For a three-element array it is 2: the loop adds
            // indices 0, 1 and 2 and breaks once i equals 2. An empty array gives -1, so the loop
            // is skipped and the list stays empty.
            int length = jsonArray.length() - 1;
            if (length >= 0) {
                int i = 0;
                while (true) {
                    arrayList.add(jsonArray.getJSONObject(i).getString("Address"));
                    if (i == length) {
                        break;
                    }
                    i++;
                }
            }
            data.setData(arrayList);
            return data;
        } catch (Exception e) {
            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                data.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance()
                        .getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                data.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable),
                        SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
            return data;

        }


    }

    /**
     * Reads only the first row of the Table1 array inside the response object. It returns a single
     * SavedandSubmitRequestData rather than a list.
     */
    private final AppData parsePreLoginSavedForms(String response) {
        AppData data = new AppData();

        try {
            JSONArray jsonArray = new JSONObject(response).getJSONArray("Table1");
            // An empty Table1 makes getJSONObject(0) throw, which lands in the catch and yields
            // the service-unavailable message.
            JSONObject savedObj = jsonArray.getJSONObject(0);
            SavedandSubmitRequestData savedandSubmitRequestData = new SavedandSubmitRequestData();
            // getString is used, not optString, so a missing SaveID or TemplateTypeId fails the
            // parse instead of producing an empty string. The key here is SaveID, not SavedID as
            // in the list parsers.
            String savedId = savedObj.getString("SaveID");
            Intrinsics.checkNotNullExpressionValue(savedId, "savedObj.getString(\"SaveID\")");
            savedandSubmitRequestData.setSavedId(savedId);

            String templateTypeID = savedObj.getString("TemplateTypeId");
            Intrinsics.checkNotNullExpressionValue(templateTypeID, "savedObj.getString(\"TemplateTypeId\")");
            savedandSubmitRequestData.setTemplateTypeID(templateTypeID);
            // Only the saved ID and template type ID are set; the other fields of this object are
            // left as the constructor set them.
            data.setData(savedandSubmitRequestData);


            return data;
        } catch (Exception e) {
            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                data.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance()
                        .getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                data.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable),
                        SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
            return data;

        }


    }
}
