/*
 * Shows one energy-saving tip, picked from the host activity's tip list by the "position"
 * argument, and lets the user like it, share it or add it to their goal. On creation it fills the
 * views from savingTipObject.tempListList and sends a view-count request. Like and add requests go
 * through EfficiencyManager, and every result comes back to savingTipListener, which dispatches on
 * the function name. Those results update the on-screen counts and write like and program status
 * to the local database through EfficiencyDbHelper. Share buttons pass the tip's title,
 * description and image URL to the host through the listener interface.
 */
package com.pelnelio.enstar.Efficiency.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelnelio.enstar.Efficiency.model.data.LikeCountParse;
import com.pelnelio.enstar.Efficiency.model.manager.EfficiencyManager;
import com.pelnelio.enstar.Efficiency.model.parser.EfficiencyParser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.utilities.TouchWebViewInsideScrollView;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import org.json.JSONException;
import org.json.JSONObject;

import efficiency.EfficiencyDbHelper;

public class EnergyEfficiencySavingTipsDetailFragment extends Fragment {


    /**
     * Host activity; its tempListList is the source of every tip value shown, indexed by Position.
     */
    EnergyEfficiencySavingTipsActivity savingTipObject;
    TextView tv_program_details, tv_added_details, tv_estimatedsaving_details, tv_viewed_details, tv_added, txtSeeMore;
    TouchWebViewInsideScrollView tv_description_details;
    ImageView iv_eficon;
    public LinearLayout ll_share, ll_like;
    public TextView iv_likeicon, iv_shareicon;
    public Button iv_mail_icon, iv_message_icon;
    ScmDBHelper DBNew = null;
    ProgressBar prgImageLoader;
    TextView tv_modulename;
    /**
     * The same host activity seen through the share interface; the share buttons call it instead
     * of sharing here.
     */
    Energyefficiency_savingtipsdetailsfragment_Listener mCallback;
    Button iv_facebookicon, iv_twittericon;
    public Button bt_addtips;
    View layoutView;
    /**
     * Index into tempListList taken from the "position" argument; stays 0 when no arguments are
     * given, and the share and add handlers still read it then.
     */
    int Position = 0;
    /**
     * Query suffix appended to share image URLs: "&width=" followed by the integer resource value.
     */
    String Width = "";
    GlobalAccess globalvariables;
    SharedprefStorage sharedpref;
    String languageCode;
    EfficiencyManager efficiencyManager;
    public TextView txtLikeDetail;

    /**
     * Holds the like value to send on the next like request: "1" to like, "0" to unlike. It is
     * empty until the first tap, when it is derived from the tip's PromotionLike; after each like
     * response it is set from the server's isLike instead.
     */
    String islike = "";
    Boolean likeB = false;
    /**
     * Number of tips already in the user's goal, passed in as "previoussavedtips"; the add button
     * compares it against a limit of 5.
     */
    int previoussavedtips = 0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A ClassCastException is caught and ignored, so a host of another type leaves
        // savingTipObject and mCallback null.
        try {
            savingTipObject = (EnergyEfficiencySavingTipsActivity) activity;
            mCallback = (Energyefficiency_savingtipsdetailsfragment_Listener) activity;
        } catch (ClassCastException e) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_energyefficiency_savingtips_details, container, false);
        // Only Resources.NotFoundException is caught here; any other exception thrown while
        // building the view propagates out of onCreateView.
        try {
            // Every request made through this manager reports back to savingTipListener with the
            // function name given in the call.
            efficiencyManager = new EfficiencyManager(new EfficiencyParser(), savingTipListener);
            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(getActivity());
            DBNew = ScmDBHelper.getInstance(getActivity());
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            Width = "&width=" + getResources().getInteger(R.integer.efficiency_image_size);
            layoutView = v;
            tv_program_details = v.findViewById(R.id.tv_program_details);
            tv_added_details = v.findViewById(R.id.tv_added_details);
            tv_added = v.findViewById(R.id.tv_added);
            tv_viewed_details = v.findViewById(R.id.tv_viewed_details);
            tv_description_details = v.findViewById(R.id.tv_description_details);
            tv_estimatedsaving_details = v.findViewById(R.id.tv_estimatedsaving_details);
            txtSeeMore = v.findViewById(R.id.txtSeeMore);
            iv_likeicon = v.findViewById(R.id.iv_likeicon);
            iv_shareicon = v.findViewById(R.id.iv_shareicon);
            iv_eficon = v.findViewById(R.id.iv_eficon);
            prgImageLoader = v.findViewById(R.id.prgImageLoader);
            iv_facebookicon = v.findViewById(R.id.iv_facebookicon);
            iv_twittericon = v.findViewById(R.id.iv_twittericon);
            iv_mail_icon = v.findViewById(R.id.iv_mail_icon);
            iv_message_icon = v.findViewById(R.id.iv_message_icon);
            // Looked up in the activity's layout, not this fragment's view, so this sets the
            // screen title shown by the host.
            tv_modulename = (TextView) getActivity().findViewById(R.id.tv_modulename);
            ll_share = v.findViewById(R.id.ll_share);
            ll_like = v.findViewById(R.id.ll_like);
            txtLikeDetail = v.findViewById(R.id.txtLikeDetail);
            // When the "Efficiency.Like" feature is off, both the like row and the like-count text
            // are hidden; the like click handler below is still attached.
            if (!DBNew.isFeatureShown("Efficiency.Like"))
            {
                ll_like.setVisibility(View.GONE);
                txtLikeDetail.setVisibility(View.GONE);
            }
            bt_addtips = v.findViewById(R.id.bt_addtips);
            // Labels are looked up by resource string key and the saved language code; every label
            // and alert text in this fragment follows the same pattern.
            tv_modulename.setText(DBNew.getControlText(getString(R.string.Efficiency_lbl_saving_tips), languageCode));
            globalvariables.findAlltexts((ViewGroup) v);
            Bundle bundle = this.getArguments();
            // Tip details and the like handler are set only when a "position" argument exists; the
            // share and add handlers below are registered either way.
            if (bundle != null && bundle.containsKey("position")) {

                Position = bundle.getInt("position");
                // Bundle.getInt returns 0 for a missing key, so a bundle without
                // "previoussavedtips" lets the add button send its request.
                previoussavedtips = bundle.getInt("previoussavedtips");

                // The tip description is HTML and is loaded into the web view with a UTF-8 charset
                // in the MIME type.
                tv_description_details.loadData(savingTipObject.tempListList.get(Position).getDescription(), "text/html; charset=UTF-8", null);

                tv_program_details.setText(savingTipObject.tempListList.get(Position).getTitleText());
                // The added count is padded with one space on each side so it sits between the
                // surrounding labels.
                tv_added_details.setText(" " + savingTipObject.tempListList.get(Position).getAddedCount() + " ");
                tv_added.setText(DBNew.getControlText(getString(R.string.Efficiency_edu_added), languageCode));
                tv_viewed_details.setText(savingTipObject.tempListList.get(Position).getViews());
                setLikeCount(savingTipObject.tempListList.get(Position).getLikeCount());
                // The currency symbol is joined directly to the saving value, with no space
                // between them.
                tv_estimatedsaving_details.setText(Utils.getCurrencySymbol() + savingTipObject.tempListList.get(Position).getSavingValue());

                // Boolean.parseBoolean is true only for the string "true" in any letter case; any
                // other value, null included, leaves "see more" at its layout visibility and the
                // title without a click handler.
                if (Boolean.parseBoolean(savingTipObject.tempListList.get(Position).getExternal())) {
                    txtSeeMore.setVisibility(View.VISIBLE);
                    txtSeeMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(savingTipObject.tempListList.get(Position).getExternalLink()));
                            startActivity(intent);
                        }
                    });

                    // Tapping the title forwards to the "see more" handler, so both open the same
                    // external link.
                    tv_program_details.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            txtSeeMore.performClick();
                        }
                    });


                }
                // The image is loaded only when the URL string is not empty; otherwise the
                // progress bar and image view are left as the layout defines them.
                if (!savingTipObject.tempListList.get(Position).getImageUrl().toString().equalsIgnoreCase("")) {

                    String imagePath = Utils.createImageUrl(savingTipObject.tempListList.get(Position).getImageUrl().toString().trim(), "Efficiency");
                    Constant.Companion.loadImageWithPicasso(getActivity(), imagePath, prgImageLoader, iv_eficon);

                }
                // A status of "0" shows the active add button; any other status hides it and
                // reveals the gray one, the same view the add success dialog reveals.
                if (savingTipObject.tempListList.get(Position).getProgramStatus().equalsIgnoreCase("0")) {
                    bt_addtips.setVisibility(View.VISIBLE);
                } else {
                    bt_addtips.setVisibility(View.GONE);
                    v.findViewById(R.id.bt_addtips_gray).setVisibility(View.VISIBLE);
                }

                // This check runs after the branch above and shows bt_addtips only for a tip not yet
                // added. The gray button is not changed here.
                if(GlobalAccess.getInstance().checkAccess("Efficiency.SavingTips.AddTipButton.EditOnly")
                        && savingTipObject.tempListList.get(Position).getProgramStatus().equalsIgnoreCase("0")){
                    bt_addtips.setVisibility(View.VISIBLE);
                }else {
                    bt_addtips.setVisibility(View.GONE);
                }
                // The initial icon follows the tip's cached PromotionLike: "1" shows the dark
                // icon, anything else the empty arrow.
                if (savingTipObject.tempListList.get(Position).getPromotionLike().equalsIgnoreCase("1")) {
                    iv_likeicon.setText(R.string.scm_translate_icon_dark);
                } else {
                    iv_likeicon.setText(R.string.scm_up_arrow_empty);
                }

                // A view is recorded each time the view is created while a network is present; the
                // ViewSavingTipMob response then replaces the viewed and like counts. No progress
                // dialog is shown for this request.
                if (Utils.isNetworkConnected(getActivity())) {
                    efficiencyManager.setViewCount("ViewSavingTipMob", savingTipObject.tempListList.get(Position).getPromotionId());

                } else {
                    ((BaseActivity)getActivity()).networkAlertMessage(getActivity());
                }

                iv_likeicon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // For example, with PromotionLike "1" the first tap sets islike to "0" and
                        // asks the server to unlike; if the server answers isLike false, islike
                        // becomes "1", so the next tap likes again. The list value is read only
                        // while islike is still empty.
                        if (islike.equalsIgnoreCase("")) {
                            if (savingTipObject.tempListList.get(Position).getPromotionLike().equalsIgnoreCase("1")) {
                                iv_likeicon.setText(R.string.scm_translate_icon_dark);
                                islike = "0";
                            } else {
                                iv_likeicon.setText(R.string.scm_up_arrow_empty);
                                islike = "1";
                            }
                        }

                        if (Utils.isNetworkConnected(getActivity())) {
                            String strAccountNo = sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());
                            // This dialog is hidden by the LikeSavingTip case, by the failure
                            // branch or by one of the error callbacks.
                            SCMProgressDialog.showProgressDialog(getActivity());
                            efficiencyManager.setLikeSavingTip("LikeSavingTip", strAccountNo, savingTipObject.tempListList.get(Position).getPromotionId() + "", islike);
                        } else {
                            ((BaseActivity)getActivity()).networkAlertMessage(getActivity());
                        }

                    }
                });
            }


            // The share row stays visible until one of the channel buttons hides it.
            iv_shareicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ll_share.setVisibility(View.VISIBLE);
                }
            });

            // Each channel button sends object id 3, the title, the HTML description and one image
            // URL, differing only in channel name. The URL is the dynamic image base, then
            // globalvariables.ImageName, then the trimmed image path, then Width. Exceptions,
            // including a null callback, are printed and the tap does nothing further.
            iv_facebookicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        ll_share.setVisibility(View.GONE);
                        mCallback.onEnergyefficiency_sharebutton_selected(3, savingTipObject.tempListList.get(Position).getTitleText(),
                                savingTipObject.tempListList.get(Position).getDescription(), GlobalAccess.getInstance().getDynamicUrl().getImageUrl() + globalvariables.ImageName +
                                        savingTipObject.tempListList.get(Position).getImageUrl().toString().trim() + Width, "facebook");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            // Same payload as the Facebook button, with channel "twitter".
            iv_twittericon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        ll_share.setVisibility(View.GONE);
                        mCallback.onEnergyefficiency_sharebutton_selected(3, savingTipObject.tempListList.get(Position).getTitleText(),
                                savingTipObject.tempListList.get(Position).getDescription(), GlobalAccess.getInstance().getDynamicUrl().getImageUrl() + globalvariables.ImageName +
                                        savingTipObject.tempListList.get(Position).getImageUrl().toString().trim() + Width, "twitter");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            // Same payload as the Facebook button, with channel "mail".
            iv_mail_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        ll_share.setVisibility(View.GONE);
                        mCallback.onEnergyefficiency_sharebutton_selected(3, savingTipObject.tempListList.get(Position).getTitleText(),
                                savingTipObject.tempListList.get(Position).getDescription(), GlobalAccess.getInstance().getDynamicUrl().getImageUrl() + globalvariables.ImageName +
                                        savingTipObject.tempListList.get(Position).getImageUrl().toString().trim() + Width, "mail");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            // Same payload as the Facebook button, with channel "message".
            iv_message_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        ll_share.setVisibility(View.GONE);
                        mCallback.onEnergyefficiency_sharebutton_selected(3, savingTipObject.tempListList.get(Position).getTitleText(),
                                savingTipObject.tempListList.get(Position).getDescription(), GlobalAccess.getInstance().getDynamicUrl().getImageUrl() + globalvariables.ImageName +
                                        savingTipObject.tempListList.get(Position).getImageUrl().toString().trim() + Width, "message");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            // For example, previoussavedtips 3 passes both checks and sends an add request with
            // the language code and "false" as the last argument. With previoussavedtips 5 no
            // request is sent and the translated max-limit alert is shown.
            bt_addtips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        if (previoussavedtips < 5) {
                            if (previoussavedtips + 1 <= 5) {
                                String program_SelectedId = savingTipObject.tempListList.get(Position).getPromotionId();
                                // An empty promotion id sends nothing and shows no message.
                                if (program_SelectedId.length() > 0) {
                                    if (Utils.isNetworkConnected(getActivity())) {
                                        String strAccountNo = sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());
                                        SCMProgressDialog.showProgressDialog(getActivity());
                                        efficiencyManager.setAddDeleteSavingTips("AddDeleteSavingTips", strAccountNo, program_SelectedId, languageCode, "false");
                                    } else {
                                        ((BaseActivity)getActivity()).networkAlertMessage(getActivity());
                                    }
                                }
                            } else {
                                Utils.showAlert(getActivity(),
                                        DBNew.getControlText(getString(R.string.Common_Message), languageCode),
                                        "You have already added " + previoussavedtips + " tips in your goal, now you can only select " + (5 - previoussavedtips) + " entries out of the list",
                                        1,
                                        DBNew.getControlText(getString(R.string.Common_OK), languageCode), "");
                            }
                        } else {
                            Utils.showAlert(getActivity(),
                                    DBNew.getControlText(getString(R.string.Common_Message), languageCode),
                                    DBNew.getControlText(getString(R.string.Common_ErrMsg_MaxLimit), languageCode),
                                    1,
                                    DBNew.getControlText(getString(R.string.Common_OK), languageCode), "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });


        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * Prefixes the translated likes label, so a label "Likes" and a count "12" give "Likes: 12".
     * It is used for the initial count and for both response types that return a like count.
     */
    private void setLikeCount(String count) {
        txtLikeDetail.setText(String.valueOf(DBNew.getControlText(getString(R.string.Efficiency_edu_likes),
                languageCode) + ": " + count));
    }


    /**
     * Implemented by the host activity; the fragment passes the channel name ("facebook",
     * "twitter", "mail" or "message") and the host does the sharing.
     */
    public interface Energyefficiency_savingtipsdetailsfragment_Listener {

        void onEnergyefficiency_sharebutton_selected(int mObjId, String title, String subject, String image, String channelName);
    }

    /**
     * Handles results for the three function names this fragment sends; any other name matches no
     * case and does nothing.
     */
    private OnAPIResponseListener savingTipListener = new OnAPIResponseListener() {


        @Override
        public void onAPIResponse(AppData response, String funName) throws JSONException 
        {
            // A null response, a null function name or a failed response goes to the else branch,
            // which hides the progress dialog and shows the server's error message only when a
            // response object exists.
            if (response != null && funName != null && response.isSucceeded()) {

                switch (funName) {

                    case "ViewSavingTipMob":

                        try {
                            JSONObject pJsonObj = (JSONObject) response.getData();

                            // Only status "1" updates the counts; any other status shows the
                            // service-unavailable alert and leaves the counts from the cached
                            // list.
                            if (pJsonObj.optString("Status").equals("1")) {

                                tv_viewed_details.setText(pJsonObj.optString("UpdatedCount").toString());

                                setLikeCount(pJsonObj.optString("LikeCount"));

                            } else {
                                Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Service_Unavailable), languageCode));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;

                    case "LikeSavingTip":

                        try {
                            SCMProgressDialog.hideProgressDialog();
                            LikeCountParse objLikeSaving = (LikeCountParse) response.getData();

                            // The server's isLike sets the icon and the next islike value,
                            // replacing what the tap set before the request.
                            if (objLikeSaving.getObjEfficienncyLikeCount().isLike() == true) {
                                iv_likeicon.setText(R.string.scm_translate_icon_dark);
                                islike = "0";
                            } else {
                                iv_likeicon.setText(R.string.scm_up_arrow_empty);
                                islike = "1";
                            }

                            setLikeCount(objLikeSaving.getObjEfficienncyLikeCount().getUpdatedCount());

                            boolean isLike = objLikeSaving.getObjEfficienncyLikeCount().isLike();
                            String updatedCount = objLikeSaving.getObjEfficienncyLikeCount().getUpdatedCount();
                            String promotionID = objLikeSaving.getObjEfficienncyLikeCount().getPromotionID();

                            // The server's like state, updated count and promotion id are written
                            // to the local database for the stored user, account and commerce
                            // platform.
                            updateCurrentUserLikeStatusInDB(isLike, updatedCount, promotionID);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;


                    case "AddDeleteSavingTips":

                        try {
                            JSONObject pJsonObj = (JSONObject) response.getData();
                            SCMProgressDialog.hideProgressDialog();

                            // Null data becomes an empty object, so Status reads as "", neither
                            // dialog appears, and the status update below still runs with "".
                            if (pJsonObj == null) {
                                pJsonObj = new JSONObject();
                            }

                            // Status "0" shows the max-limit message. Status "1" shows the
                            // selected message, and pressing OK reveals the gray add button.
                            if (pJsonObj.optString("Status").equalsIgnoreCase("0")) {

                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode)).setMessage(
                                                DBNew.getControlText(getString(R.string.Common_ErrMsg_MaxLimit), languageCode))
                                        .setCancelable(false)
                                        .setPositiveButton(DBNew.getControlText(getString(R.string.Common_OK), languageCode), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                            }
                                        });
                                AlertDialog ad = builder.create();
                                ad.show();
                            } else if (pJsonObj.optString("Status").equalsIgnoreCase("1")) {

                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode)).setMessage(
                                                DBNew.getControlText(getString(R.string.Efficiency_Selected_Saving_Tip), languageCode))
                                        .setCancelable(false)
                                        .setPositiveButton(DBNew.getControlText(getString(R.string.Common_OK), languageCode), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                                layoutView.findViewById(R.id.bt_addtips_gray).setVisibility(View.VISIBLE);
                                                dialog.dismiss();
                                            }
                                        });
                                AlertDialog ad = builder.create();
                                ad.show();

                            }

                            
                            // The local program status is written with whatever status the server
                            // returned, for the tip at Position.
                            updateProgramStatusInDB(pJsonObj.optString("Status"), savingTipObject.tempListList.get(Position).getPromotionId());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                }
            } else {
                SCMProgressDialog.hideProgressDialog();
                if (response != null) {
                    Utils.showAlert(getActivity(), response.getErrorMessage());
                }
            }
        }

        @Override
        public void onInternalServerError(String errorMsg, String funName) {
            SCMProgressDialog.hideProgressDialog();
            // A no-network message gets the network alert instead of the raw text; any other
            // message is shown in an alert.
            if (errorMsg.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {

                ((BaseActivity)getActivity()).networkAlertMessage(getActivity());
            } else {
                // On a server error for the add request, the tip is still marked "1" locally, the
                // back stack is popped, and then the error is shown.
                if (funName.equalsIgnoreCase("AddDeleteSavingTips")) {
                    
                    updateProgramStatusInDB("1", savingTipObject.tempListList.get(Position).getPromotionId());
                    getFragmentManager().popBackStack();
                    Utils.showAlert(getActivity(), errorMsg);
                } else {
                    Utils.showAlert(getActivity(), errorMsg);
                }
            }
        }

        @Override
        public void onAPIParsingException(JSONException json, String funName) {
            // Parsing and request-format errors only hide the progress dialog and show nothing to
            // the user.
            SCMProgressDialog.hideProgressDialog();

        }

        @Override
        public void onRequestFormatException(String funName, String msg) {
            SCMProgressDialog.hideProgressDialog();
        }
    };

    /**
     * Updates the program status for the promotion id, keyed by the stored user id, the default
     * account number and the commerce platform from getCommercePlatform(2).
     */
    private void updateProgramStatusInDB(String status, String prog_id) {
        String user_id = sharedpref.loadPreferences(Constant.Companion.getUSERID());
        String accountNumber = sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());
        String commercePlatform = EfficiencyDbHelper.getCommercePlatform(2);
        EfficiencyDbHelper.updateProgramStatus(DBNew, prog_id, status, user_id, accountNumber, commercePlatform);
    }

    /**
     * Stores the like state and count for the promotion id under the same user, account and
     * commerce-platform keys as the program status update.
     */
    private void updateCurrentUserLikeStatusInDB(boolean isLike, String updatedCount, String promotionID) {
        String user_id = sharedpref.loadPreferences(Constant.Companion.getUSERID());
        String account_number = sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());
        String commerce_platform = EfficiencyDbHelper.getCommercePlatform(2);
        EfficiencyDbHelper.updateLikeStatus(DBNew, promotionID, isLike, updatedCount, user_id, account_number, commerce_platform);
    }


}
