/*
 * Lets the user pick which of their electric vehicles are selected and saves that choice. onCreate
 * builds an ElectricVehicleManager with this fragment as its listener; onCreateView shows a
 * progress dialog and requests the full car list. The list response fills a multiple-choice
 * ListView with car names and pre-checks cars whose status is "true". The save button joins the
 * checked car ids with commas and sends them under the PUT tag. The reply is shown in a dialog,
 * and when its Status is "1", OK tells the hosting Electricvehicle_Screen that the list was saved.
 */
package com.pelnelio.enstar.ElectricVehicle.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnelio.enstar.ElectricVehicle.model.data.Electric_Vehicle_Carlist_Dataset;
import com.pelnelio.enstar.ElectricVehicle.model.manager.ElectricVehicleManager;
import com.pelnelio.enstar.ElectricVehicle.model.parser.ElectricVehicleParser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.webservices.WebServicesPost;
import com.pelnelio.kotlin.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ElectricVehicle_Save_Cars_Fragment extends BaseFragment implements OnAPIResponseListener {
    public Button btn_save;
    ListView lv_common;
    /**
     * Car names in the same order as selectedcarlist, used as the adapter's backing array.
     */
    private String[] Carlistarray;
    TextView tv_modulename;
    /**
     * Set only by the list response; row i of lv_common is car i of this list, which the save
     * handler relies on when mapping checked rows back to car ids.
     */
    ArrayList<Electric_Vehicle_Carlist_Dataset> selectedcarlist;
    ElectricVehicleManager electricVehicleManager;
    TextView tv_headerdetail, iv_searchicon;
    TextView btn_Plus;

    RelativeLayout cv_save;


    private static final String TAG = "ElectricVehicle_Save_Cars_Fragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager reports back through this fragment's OnAPIResponseListener callbacks, and
        // the request tag passed with each call selects the branch taken there.
        electricVehicleManager = new ElectricVehicleManager(new ElectricVehicleParser(), this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_electric_vehicle_save_cars_list, container, false);



        setDefaultVariables();
        try {


            tv_modulename = (TextView) getActivity().findViewById(R.id.tv_modulename);
            lv_common = v.findViewById(R.id.lv_common);
            cv_save = v.findViewById(R.id.cv_save);
            btn_save = (Button) v.findViewById(R.id.bt_save);
            iv_searchicon = getActivity().findViewById(R.id.iv_searchicon);
            btn_Plus = getActivity().findViewById(R.id.btn_Plus);
            btn_Plus.setVisibility(View.GONE);
            iv_searchicon.setVisibility(View.GONE);




            // Every callback (response, format error, server error, parse error) hides this
            // dialog, so it closes whichever way the request ends.
            SCMProgressDialog.showProgressDialog(getActivity());

            String accountnumber = getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());
            // The tag string must match the "GET_ALL_ELECTRIC_VEHICLE_LIST" case in onAPIResponse,
            // or the list is never filled.
            electricVehicleManager.getAllElectricVehicleList("GET_ALL_ELECTRIC_VEHICLE_LIST", accountnumber, getLanguageCode(),
                    getSharedpref().loadPreferences(Constant.Companion.getUSERID()), 1);

            btn_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        StringBuffer sb = new StringBuffer("");

                        // The sparse array is keyed by row position; get(i) is false for rows that
                        // were never checked.
                        SparseBooleanArray checked = lv_common.getCheckedItemPositions();
                        // If this runs before the list response, selectedcarlist is still null and
                        // the exception is caught by the outer handler and printed, so nothing is
                        // sent.
                        for (int i = 0; i < selectedcarlist.size(); i++) {
                            if (checked.get(i)) {
                                // Example: rows 0 and 2 checked, with car ids 11 and 15, build
                                // "11,15,".
                                sb.append(selectedcarlist.get(i).getCustomerCarId() + ",");
                            }

                        }


                        try {
                            if (!sb.toString().isEmpty()) {

                                // Drops the trailing comma, turning "11,15," into "11,15"; with
                                // nothing checked the buffer stays empty and an empty string is
                                // sent.
                                sb.deleteCharAt(sb.lastIndexOf(","));
                            }
                            SLog.d(TAG, "checkedString: " + sb);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String s1 = getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());
                        String s2 = getSharedpref().loadPreferences(Constant.Companion.getUSERID());
                        String s3 = sb.toString();
                        String s4 = "1";

                        SCMProgressDialog.showProgressDialog(ElectricVehicle_Save_Cars_Fragment.this.getActivity());
                        // The PUT tag routes the reply to the "PUT_ELECTRIC_VEHICLE_LIST" case
                        // and, on failure, to the dialog in onInternalServerError.
                        electricVehicleManager.saveVehicleListTask("PUT_ELECTRIC_VEHICLE_LIST",
                                s1, s2, s3, s4, ElectricVehicle_Save_Cars_Fragment.this.getLanguageCode());


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });
            getGlobalvariables().findAlltexts((ViewGroup) v);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;

    }



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onRequestFormatException(String errorMessage, String requestTag) {
        SCMProgressDialog.hideProgressDialog();
    }

    @Override
    public void onInternalServerError(String errorMessage, String requestTag) {
        SCMProgressDialog.hideProgressDialog();
        // The no-network message gets the activity's network alert; other errors show a dialog
        // only for the save request, while a failed list request just closes the progress dialog.
        if (errorMessage.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
            ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
        } else {
            if (requestTag!=null&&requestTag.equals("PUT_ELECTRIC_VEHICLE_LIST")) {
                String alertMessage = errorMessage;
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                alertDialogBuilder.setCustomTitle(Utils.customTitle(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode())));
                alertDialogBuilder.setCancelable(false);
                // On this error path OK still calls onEV_CarList_saved, the same step a successful
                // save with Status "1" takes.
                alertDialogBuilder.setMessage(alertMessage).setPositiveButton(getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        ((Electricvehicle_Screen) getActivity()).onEV_CarList_saved();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
                // The message TextView exists only after show(), so the size and centering must be
                // set after the dialog is shown.
                TextView reason_text = (TextView) alertDialog.findViewById(android.R.id.message);
                reason_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.thermostat_text_size_regular));
                reason_text.setGravity(Gravity.CENTER_HORIZONTAL);
            }
        }
    }

    @Override
    public void onAPIParsingException(JSONException parsingException, String requestTag) {
        SCMProgressDialog.hideProgressDialog();
    }

    @Override
    public void onAPIResponse(AppData data, String requestTag) {
        SCMProgressDialog.hideProgressDialog();
        // Null data or tag, or a response that did not succeed, changes nothing beyond hiding the
        // progress dialog.
        if (data != null && requestTag != null) {
            if (data.isSucceeded()) {
                switch (requestTag) {
                    case "GET_ALL_ELECTRIC_VEHICLE_LIST":
                        // For this tag the data is expected to be the parsed list of car datasets.
                        selectedcarlist = (ArrayList<Electric_Vehicle_Carlist_Dataset>) data.getData();
                        SCMProgressDialog.hideProgressDialog();
                        if (selectedcarlist.size() > 0) {
                            // Each pass of this loop rebuilds the same names array, adapter and
                            // check marks, so the final list equals what a single pass produces.
                            for (int i = 0; i < selectedcarlist.size(); i++) {
                                SLog.d(TAG, "CAR LIST ARRAY : :"+selectedcarlist.size());
                                // add items on the array dynamically
                                Carlistarray = new String[selectedcarlist.size()];
                                for (int j=0;j<selectedcarlist.size();j++){
                                    Carlistarray[j]=selectedcarlist.get(j).getCustomerCarName();
                                }

                                lv_common.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                                // The multiple-choice row layout supplies the check box; getView
                                // only recolors each row's text to the theme primary color.
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_multiple_choice, Carlistarray) {
                                    @Override
                                    public View getView(int position, View convertView, ViewGroup parent) {
                                        TextView textView = (TextView) super.getView(position, convertView, parent);
                                        textView.setTextColor(ElectricVehicle_Save_Cars_Fragment.this.getResources().getColor(R.color.apptheme_primary_color));

                                        return textView;
                                    }
                                };

                                lv_common.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                for (int j=0;j<selectedcarlist.size();j++){
                                    // Status is compared case-insensitively with "true", so "TRUE"
                                    // and "True" also start checked.
                                    if (selectedcarlist.get(j).getStatus().equalsIgnoreCase("true")){
                                        lv_common.setItemChecked(j,true);
                                    }
                                }
                                // The handler is empty because CHOICE_MODE_MULTIPLE already
                                // toggles a row's checked state on tap.
                                AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View container, int position, long id) {
                                    }
                                };
                                lv_common.setOnItemClickListener(itemClickListener);


                            }

                        }
                        break;
                    case "PUT_ELECTRIC_VEHICLE_LIST":
                        SCMProgressDialog.hideProgressDialog();
                        // For the save tag the data is a JSON object carrying "Message" for the
                        // dialog text and "Status" for the outcome.
                        JSONObject jObject= (JSONObject) data.getData();
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                        alertDialogBuilder.setCustomTitle(Utils.customTitle(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode())));

                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.setMessage(jObject.optString("Message")).setPositiveButton(getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        // Only Status "1" notifies the host; any other value just
                                        // closes the dialog and leaves the user on this list.
                                        if (jObject.optString("Status").equalsIgnoreCase("1")) {
                                            ((Electricvehicle_Screen) getActivity()).onEV_CarList_saved();

                                        }
                                    }
                                });
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();

                        TextView reason_text = (TextView) alertDialog.findViewById(android.R.id.message);
                        reason_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.thermostat_text_size_regular));
                        reason_text.setGravity(Gravity.CENTER_HORIZONTAL);

                        break;
                }


            }
        }
    }

    /**
     * Posts the car id list (params[0]) with the stored account number, login token, session code
     * and user id, keeps the raw reply in the result field and returns an empty string, so
     * onPostExecute reads the field rather than its argument.
     */
    private class SaveVehicleListTask extends AsyncTask<String, String, String> {

        String result = "";
        protected Context applicationContext;
        public Activity getactivity;

        @Override
        protected String doInBackground(String... params) {

            try {
                result = WebServicesPost.SaveVehicleList(getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()),
                        getSharedpref().loadPreferences(Constant.Companion.getLoginToken()),
                        getSharedpref().loadPreferences(Constant.Companion.getSessionCode()),
                        params[0], getSharedpref().loadPreferences(Constant.Companion.getUSERID()));

            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        protected void onPreExecute() {
            SCMProgressDialog.showProgressDialog(applicationContext);
        }

        protected void onPostExecute(String result8) {
            super.onPostExecute(result8);
            try {
                SCMProgressDialog.hideProgressDialog();

                // The reply is an object whose "GetSetElectricVehicle_List_MobResult" value is a
                // JSON array held as a string; its first element supplies Message and Status, and
                // any parse failure, including an empty reply, is caught and logged with no
                // dialog.
                JSONObject object= new JSONObject(result);
                String string=object.optString("GetSetElectricVehicle_List_MobResult");
                JSONArray ar =new JSONArray(string);

                JSONObject jsonObject = ar.getJSONObject(0);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ElectricVehicle_Save_Cars_Fragment.this.getActivity());
                alertDialogBuilder.setTitle(getDBNew().getControlText(ElectricVehicle_Save_Cars_Fragment.
                        this.getString(R.string.Common_Message), getLanguageCode()));
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setMessage(jsonObject.optString("Message")).setPositiveButton(getDBNew().getControlText(ElectricVehicle_Save_Cars_Fragment.this.
                                getString(R.string.Common_OK), getLanguageCode()),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {


                                // Status "1" notifies the host that the list was saved; any other
                                // value only closes the dialog.
                                if (!jsonObject.optString("Status").equalsIgnoreCase("1")) {
                                } else {
                                    ((Electricvehicle_Screen) ElectricVehicle_Save_Cars_Fragment.this.getActivity()).onEV_CarList_saved();

                                }
                            }
                        });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
