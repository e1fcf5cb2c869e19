/*
 * Shows the details of one annual budget saving tip, picked by index from the static list
 * Budgetmybill_AnnualGoalFragment.Arraybudgetanuallydata. From this screen the user can like or
 * unlike the tip, open the share row, or remove the tip after confirming. Both requests go through
 * an EfficiencyManager built with likeDislikeListener. The listener tells the replies apart by
 * their tags, "LikeSavingTip" and "AddDeleteSavingTips", redraws the like label and icon, or pops
 * the fragment. The islike field is shared by the click handler and the listener: the handler
 * sends it, and the listener sets it for the next tap. A progress dialog is shown before each
 * request and hidden in the listener callbacks.
 */
package com.pelnelio.enstar.Efficiency.controller;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelnelio.enstar.Efficiency.model.data.LikeCountParse;
import com.pelnelio.enstar.Efficiency.model.manager.EfficiencyManager;
import com.pelnelio.enstar.Efficiency.model.parser.EfficiencyParser;
import com.pelnelio.enstar.HtmlTextViewHelper.HtmlTextView;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import org.json.JSONException;
import org.json.JSONObject;

import efficiency.EfficiencyDbHelper;

public class Budgetmybill_annuallydetails_Fragment extends Fragment {
    TextView tv_program_details, tv_modulename, tv_added_details, tv_viewed_details, tv_mandatory, tv_incentiverate_details, tv_editmode,tv_programdescription;
    HtmlTextView tv_description_details;
    ImageView iv_eficon;
    Button iv_closeicon, iv_facebookicon, iv_twittericon, iv_mail_icon, iv_message_icon;
    public LinearLayout ll_share;
    GlobalAccess globalvariables;
    /**
     * Supplies the feature flags and the localized label text (getControlText with languageCode)
     * used throughout this fragment.
     */
    ScmDBHelper DBNew = null;
    SharedprefStorage sharedpref;
    String languageCode;
    /**
     * Index into Arraybudgetanuallydata, read from the "position" argument. It stays 0 when the
     * argument is absent, but then none of the data code runs.
     */
    int Postion;
    LinearLayout ll_like;
    TextView butLikeDetail;
    TextView iv_likeicon, iv_shareicon;
    private static final String TAG = "Budgetmybill_annuallydetails_Fragment";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mv = inflater.inflate(R.layout.fragment_budgetmybill_anually_details, container, false);
        try {
            // The manager is built before any click handler can use it. likeDislikeListener is an
            // instance field initializer, so it already exists when onCreateView runs.
            efficiencyManager = new EfficiencyManager(new EfficiencyParser(), likeDislikeListener);

            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(getActivity());
            DBNew = ScmDBHelper.getInstance(getActivity());
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            tv_program_details = mv.findViewById(R.id.tv_program_details);
            tv_added_details = mv.findViewById(R.id.tv_added_details);
            tv_viewed_details = mv.findViewById(R.id.tv_viewed_details);
            tv_mandatory = mv.findViewById(R.id.tv_mandatory);
            tv_programdescription = mv.findViewById(R.id.tv_programdescription);
            tv_incentiverate_details = mv.findViewById(R.id.tv_incentiverate_details);
            tv_description_details = (HtmlTextView) mv.findViewById(R.id.tv_description_details);
            iv_likeicon = (TextView) mv.findViewById(R.id.iv_likeicon);
            iv_shareicon = (TextView) mv.findViewById(R.id.iv_shareicon);
            iv_eficon = mv.findViewById(R.id.iv_eficon);
            iv_closeicon = mv.findViewById(R.id.iv_closeicon);
            iv_facebookicon = mv.findViewById(R.id.iv_facebookicon);
            iv_twittericon = mv.findViewById(R.id.iv_twittericon);
            iv_mail_icon = mv.findViewById(R.id.iv_mail_icon);
            iv_message_icon = mv.findViewById(R.id.iv_message_icon);
            ll_share = mv.findViewById(R.id.ll_share);
            ll_like = mv.findViewById(R.id.ll_like);
            butLikeDetail = (TextView) mv.findViewById(R.id.butLikeDetail);

            // The like row and count label become visible only when the "Efficiency.Like" feature
            // is enabled; otherwise they keep the layout's own visibility.
            if (DBNew.isFeatureShown("Efficiency.Like")) {
                ll_like.setVisibility(View.VISIBLE);
                butLikeDetail.setVisibility(View.VISIBLE);
            }


            // These two views belong to the host activity, not this fragment's layout, so they are
            // looked up through getActivity(); the edit-mode view is hidden while the details are
            // shown.
            tv_editmode = (TextView) getActivity().findViewById(R.id.tv_editmode);
            tv_modulename = (TextView) getActivity().findViewById(R.id.tv_modulename);
            tv_editmode.setVisibility(View.GONE);

            // All data binding, and the like handler, is attached only when the arguments carry
            // "position". Without it, the share and close handlers below are still wired.
            Bundle bundle = getArguments();
            if (bundle != null) {
                if (bundle.containsKey("position")) {
                    Postion = bundle.getInt("position");
                    // The description is rendered as HTML here and also set as plain text in
                    // tv_programdescription further down.
                    tv_description_details.setHtmlFromString(Budgetmybill_AnnualGoalFragment.Arraybudgetanuallydata.get(Postion).getDescription(), new HtmlTextView.LocalImageGetter());

                    tv_program_details.setText(Budgetmybill_AnnualGoalFragment.Arraybudgetanuallydata.get(Postion).getTitle());
                    tv_added_details.setText(": " + Budgetmybill_AnnualGoalFragment.Arraybudgetanuallydata.get(Postion).getAddedCount());
                    tv_viewed_details.setText(Budgetmybill_AnnualGoalFragment.Arraybudgetanuallydata.get(Postion).getViews());
                    String likecount = Budgetmybill_AnnualGoalFragment.Arraybudgetanuallydata.get(Postion).getLikeCount();
                    // Normalizes a missing count: null, the literal text "null" or an empty string
                    // all become "0", so the label reads the localized "Likes" text followed by "
                    // 0".
                    if (likecount == null || likecount.equalsIgnoreCase("null") || likecount.equals("")) {
                        likecount = 0 + "";
                    }
                    butLikeDetail.setText(DBNew.getControlText("ML_SvngTips_span_Likes", languageCode) + " " + likecount);
                    tv_programdescription.setText(Budgetmybill_AnnualGoalFragment.Arraybudgetanuallydata.get(Postion).getDescription());
                    // Prefixes the currency symbol to the raw saving value; for example, a symbol
                    // "$" and a value "120" display as "$120".
                    tv_incentiverate_details.setText(Utils.getCurrencySymbol() + Budgetmybill_AnnualGoalFragment.Arraybudgetanuallydata.get(Postion).getSavingValue());
                    tv_mandatory.setText(DBNew.getControlText("ML_EnergyEfficiency_Lbl_AlreadyAdded", languageCode));


        // The image loads only for a non-empty URL. The trimmed path is turned into a full URL by
        // Utils.createImageUrl with the "Efficiency" folder, then Picasso loads it into iv_eficon.
        if(!Budgetmybill_AnnualGoalFragment.Arraybudgetanuallydata.get(Postion).getImageUrl().toString().equalsIgnoreCase(""))
        {
            Constant.Companion.loadImageWithPicasso(getActivity(), Utils.createImageUrl(Budgetmybill_AnnualGoalFragment.Arraybudgetanuallydata.get(Postion).getImageUrl().toString().trim(),"Efficiency"),null,iv_eficon);
        }

            // Initial icon state: a PromotionLike of null, "null" or "0" shows the empty arrow
            // (not liked); any other value shows the filled icon.
            if (Budgetmybill_AnnualGoalFragment.Arraybudgetanuallydata.get(Postion).getPromotionLike() == null || Budgetmybill_AnnualGoalFragment.Arraybudgetanuallydata.get(Postion).getPromotionLike().equalsIgnoreCase("null") || Budgetmybill_AnnualGoalFragment.Arraybudgetanuallydata.get(Postion).getPromotionLike().equalsIgnoreCase("0")) {
                iv_likeicon.setText(R.string.scm_up_arrow_empty);
            } else {
                iv_likeicon.setText(R.string.scm_translate_icon_dark);
            }


            // Toggles the like state. The icon changes at once, before the server answers, and the
            // reply then sets the icon and count again.
            iv_likeicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // before the first response the like state comes from the list item
                        if (islike.equalsIgnoreCase("")) {
                            // On the first tap, an item not marked "1" is liked (sends "1"); an
                            // item marked "1" is unliked (sends "0"). After a reply, islike is no
                            // longer empty and this block is skipped.
                            if (!"1".equalsIgnoreCase(Budgetmybill_AnnualGoalFragment.Arraybudgetanuallydata.get(Postion).getPromotionLike())) {
                                iv_likeicon.setText(R.string.scm_translate_icon_dark);
                                islike = "1";
                            } else {
                                iv_likeicon.setText(R.string.scm_up_arrow_empty);
                                islike = "0";

                            }
                        }

                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }

                    try {
                        String Accountno = sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());
                        SCMProgressDialog.showProgressDialog(getActivity());
                        // The promotion id is turned into a string by concatenating "". The reply
                        // comes back to likeDislikeListener tagged "LikeSavingTip".
                        efficiencyManager.setLikeSavingTip("LikeSavingTip", Accountno, Budgetmybill_AnnualGoalFragment.Arraybudgetanuallydata.get(Postion).getPromotionId() + "", islike);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

                }

            }

            // Only reveals the share row; nothing in this fragment hides it again.
            iv_shareicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll_share.setVisibility(View.VISIBLE);
                }
            });


            // Asks for confirmation before removing the tip; all dialog texts are localized
            // through DBNew.
            iv_closeicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode)).setMessage(DBNew.getControlText(getString(R.string.Efficiency_delete_added_tip), languageCode))
                                    .setCancelable(false).setPositiveButton(DBNew.getControlText(getString(R.string.Efficiency_yes), languageCode), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            try {
                                                // The delete request goes out only with a network
                                                // connection; otherwise the host activity's network
                                                // alert is shown and no progress dialog appears. The
                                                // reply arrives tagged "AddDeleteSavingTips".
                                                if (Utils.isNetworkConnected(getActivity())) {
                                                    String accountno = sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());
                                                    SCMProgressDialog.showProgressDialog(getActivity());
                                                    efficiencyManager.setAddDeleteSavingTips("AddDeleteSavingTips", accountno, Budgetmybill_AnnualGoalFragment.Arraybudgetanuallydata.get(Postion).getPromotionId(), languageCode, "true");
                                                } else {
                                                    ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).setNegativeButton(DBNew.getControlText(getString(R.string.Common_No), languageCode), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // Choosing No just closes the dialog; no request is
                                            // made.
                                            dialog.cancel();
                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.show();


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Called on the whole inflated view once every view above has been found and wired.
            globalvariables.findAlltexts((ViewGroup) mv);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return mv;
    }

    EfficiencyManager efficiencyManager;
    /**
     * An empty string means no like reply has arrived yet, so the first tap reads the list item.
     * Otherwise it holds the value to send on the next tap, "1" for like or "0" for unlike.
     */
    String islike = "";

    /**
     * Receives every reply from efficiencyManager and routes it by tag.
     */
    private OnAPIResponseListener likeDislikeListener = new OnAPIResponseListener() {
        @Override
        public void onAPIResponse(AppData response, String mtag) throws JSONException {
            // The success path needs a non-null response, a non-null tag and isSucceeded();
            // anything else goes to the else branch at the end.
            if (response != null && mtag != null && response.isSucceeded()) {
                if (mtag.equals("LikeSavingTip")) {
                    SCMProgressDialog.getInstance().hideDialog();
                    LikeCountParse objLikedCount = (LikeCountParse) response.getData();
                    // The updated count comes from the server. It is normalized the same way as at
                    // startup, so a missing value shows as 0.
                    String likecount = objLikedCount.getObjEfficienncyLikeCount().getUpdatedCount();
                    if (likecount == null || likecount.equalsIgnoreCase("null") || likecount.equals("")) {
                        likecount = 0 + "";
                    }
                    // The server's like flag decides the next action. If the server says the tip
                    // is liked, islike becomes "0" so the next tap unlikes it. If not, islike
                    // becomes "1".
                    if (objLikedCount.getObjEfficienncyLikeCount().isLike()) {
                        butLikeDetail.setText(DBNew.getControlText("ML_SvngTips_span_Likes", languageCode) + likecount);
                        iv_likeicon.setText(R.string.scm_translate_icon_dark);
                        islike = "0";
                    } else {
                        butLikeDetail.setText(DBNew.getControlText("ML_SvngTips_span_Likes", languageCode) + likecount);
                        iv_likeicon.setText(R.string.scm_up_arrow_empty);
                        islike = "1";
                    }
                } else if (mtag.equals("AddDeleteSavingTips")) {
                    SCMProgressDialog.hideProgressDialog();
                    // A null payload is replaced by an empty object. Then optString returns "" for
                    // Status, the status check fails, and the "service unavailable" alert is
                    // shown.
                    JSONObject objeAddDeleteSavingTips = (JSONObject) response.getData();
                    SCMProgressDialog.hideProgressDialog();
                    if (objeAddDeleteSavingTips == null) {
                        objeAddDeleteSavingTips = new JSONObject();
                    }
                    String status = objeAddDeleteSavingTips.optString("Status");
                    String message = objeAddDeleteSavingTips.optString("Message");
                    // Status "1" means the removal succeeded. The server's Message is shown, and
                    // pressing OK pops this fragment off the back stack.
                    if (status.equalsIgnoreCase("1")) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode)).setMessage(message)
                                .setCancelable(false).setPositiveButton(DBNew.getControlText(getString(R.string.Common_OK), languageCode), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        getFragmentManager().popBackStack();
                                        dialog.dismiss();
                                    }

                                });
                        AlertDialog alert = builder.create();
                        alert.show();

                    } else {
                        Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode), DBNew.getControlText(getString(R.string.Common_Service_Unavailable), languageCode), 1, DBNew.getControlText(getString(R.string.Common_OK), languageCode), "");
                    }

                }

            } else {
                // The progress dialog is always hidden on failure. An error alert appears only
                // when a response object exists; a null response fails silently.
                SCMProgressDialog.hideProgressDialog();

                if (response != null) {
                    Utils.showAlert(getActivity(), response.getErrorMessage());
                }
            }
        }

        @Override
        public void onInternalServerError(String error, String mtag) {
            SCMProgressDialog.hideProgressDialog();

            // The no-network message gets the activity's network alert; any other error is handled
            // per tag below.
            if (error.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
                ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
            } else {
                // For a failed removal, the saved rows for the current user id and default account
                // are deleted from the table named by getTableName(2), and the screen is popped as
                // if the removal had worked.
                if (mtag.equalsIgnoreCase("AddDeleteSavingTips")) {
                    SCMProgressDialog.hideProgressDialog();
                    EfficiencyDbHelper.deleteSavedData(DBNew, EfficiencyDbHelper.getTableName(2), sharedpref.loadPreferences(Constant.Companion.getUSERID()), sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()));
                    getFragmentManager().popBackStack();
                } else {
                    // For every other tag, including like requests, the raw error text is shown in
                    // an alert.
                    Utils.showAlert(getActivity(), error);
                }
            }
        }

        @Override
        public void onAPIParsingException(JSONException e, String mtag) {
            // Parsing failures only hide the progress dialog; the user sees no message and the
            // icon keeps its changed state.
            SCMProgressDialog.hideProgressDialog();

        }

        @Override
        public void onRequestFormatException(String error, String mtag) {
            // Request format errors are handled like parsing errors: the dialog is hidden and
            // nothing else happens.
            SCMProgressDialog.hideProgressDialog();

        }
    };
}
