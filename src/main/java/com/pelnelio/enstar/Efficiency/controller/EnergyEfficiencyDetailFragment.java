/*
 * Shows the details of one energy-efficiency entry chosen from a list that the host activity
 * holds, and lets the user share, like and register for it. onAttach keeps the host so that later
 * code can read tempList.get(Position). onCreateView binds the views, fills them from that entry,
 * reports a view through EfficiencyManager and wires up the click handlers.
 * setVisibilityOfRegisterButton then runs last and sets visibility from selectedModule and the
 * pre-login flag. Every manager request reports back to savingTipListener, which updates the like
 * icon, the counts, the local database and the register button. Position, islike and
 * savingTipsDataEntity are shared between the click handlers, the listener and the permission
 * callbacks.
 */
package com.pelnelio.enstar.Efficiency.controller;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.model.AccountProfile;

import com.pelnelio.enstar.Efficiency.model.data.LikeCountParse;
import com.pelnelio.enstar.Efficiency.model.manager.EfficiencyManager;
import com.pelnelio.enstar.Efficiency.model.parser.EfficiencyParser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.activity.SmartFormActivity;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.fragments.smartforms.SmartFormFragment;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.PermissionBO;
import com.pelnelio.enstar.utilities.RuntimeSecurity;
import com.pelnelio.enstar.utilities.RuntimeSecurityComplete;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.utilities.TouchyWebView;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import org.json.JSONException;
import org.json.JSONObject;

import efficiency.EfficiencyDbHelper;

/**
 * Implements RuntimeSecurityComplete so that the result of a storage-permission request made by
 * the mail share comes back to _allow, _deny or _cancel on this fragment.
 */
public class EnergyEfficiencyDetailFragment extends BaseEfficiencyFragment implements RuntimeSecurityComplete {
    private static final String TAG = "EnergyEfficiencyDetailFragment";
    TextView tv_program_details, tv_modulename, tv_added_details, tv_added, tv_viewed_details, tv_editmode, tv_incentiverate, tv_incentiverate_details, txtLikeDetail, txtSeeMore;
    TouchyWebView tv_description_details;
    public  TextView iv_likeicon, iv_shareicon;
    ImageView iv_eficon;
    Button iv_facebookicon, iv_twittericon;
    public Button iv_mail_icon, iv_message_icon;
    public LinearLayout ll_share;
    RelativeLayout ll_like;
    public Button bt_register;
    /**
     * Index into the host's tempList. It is read from the "position" argument in onCreateView, and
     * every handler and callback reads the entry through it.
     */
    int Position = 0;
    /**
     * Set in onAttach. If the context is not this activity type, the cast fails silently and the
     * field stays null, so every read of tempList throws into the surrounding catch blocks.
     */
    EnergyEfficiencySelectedModuleListScreen energyEfficiencySelectedModuleListScreenObject;
    /**
     * Width is a query suffix added to some share image URLs. islike is the like state sent with
     * the next like request: "1" asks to like and "0" asks to unlike. It stays "" until the first
     * tap.
     */
    String Width = "", islike = "";
    /**
     * Holds the entry captured at the last share click, so _allow can finish a mail share after
     * the permission prompt.
     */
    AccountProfile savingTipsDataEntity;
    Boolean likeB = false;
    ProgressBar prgImageLoader;
    /**
     * Module index taken from the arguments. The code here branches on the values 0 to 4: register
     * stays only for 0, 1 and 4, 4 relabels it as View Status, and getTopicId maps 1 to "3".
     */
    private int selectedModule = 0;
    private boolean isPreLogin = false;
    private LinearLayout lay_like_share = null, relIncentive = null;
    private LinearLayout layPreLike = null;
    private TextView tv_disclaimer = null, tv_read_more = null, txtPreLikeCount = null;
    /**
     * Created in onCreateView with savingTipListener, so every like, view-count and unenroll
     * response is routed to that listener.
     */
    EfficiencyManager efficiencyManager;


    public EnergyEfficiencyDetailFragment() {
    }

    /**
     * If getArguments() returns null, the call throws, the exception is printed, and
     * selectedModule and isPreLogin keep their defaults of 0 and false.
     */
    private void getBundleArguments() {

        try {
            selectedModule = getArguments().getInt("selectedModule");
            isPreLogin = getArguments().getBoolean(Constant.Companion.getIS_PRE_LOGIN_KEY(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The cast exception is swallowed, so a host of another type is not reported here; it only
     * shows up later as failed list reads.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            energyEfficiencySelectedModuleListScreenObject = (EnergyEfficiencySelectedModuleListScreen) activity;
        } catch (Exception e) {
        }
    }

    /**
     * Order matters: arguments and the manager are set up first, then the views, then the feature
     * and access checks, the click handlers and the entry data. setVisibilityOfRegisterButton runs
     * last so its visibility rules override the ones set earlier.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setLayout(inflater, container, R.layout.fragment_energyefficiency_rebatesdetails);

        try {
            getBundleArguments();
            setDefaultVariables();
            efficiencyManager = new EfficiencyManager(
                    new EfficiencyParser(), savingTipListener
            );
            Position = getArguments().getInt("position");


            // For example, an efficiency_image_size of 300 gives "&width=300". The facebook,
            // twitter and mail share URLs append it, but the message share does not.
            Width = "&width=" + getResources().getInteger(R.integer.efficiency_image_size);
            tv_program_details = (TextView) getMainView().findViewById(R.id.tv_program_details);
            tv_added_details = (TextView) getMainView().findViewById(R.id.tv_added_details);
            tv_added = (TextView) getMainView().findViewById(R.id.tv_added);

            tv_viewed_details = (TextView) getMainView().findViewById(R.id.tv_viewed_details);
            tv_incentiverate = (TextView) getMainView().findViewById(R.id.tv_incentiverate);
            tv_incentiverate_details = (TextView) getMainView().findViewById(R.id.tv_incentiverate_details);
            txtSeeMore = (TextView) getMainView().findViewById(R.id.txtSeeMore);
            iv_likeicon = (TextView) getMainView().findViewById(R.id.iv_likeicon);
            iv_shareicon = (TextView) getMainView().findViewById(R.id.iv_shareicon);
            iv_eficon = getMainView().findViewById(R.id.iv_eficon);
            iv_facebookicon = (Button) getMainView().findViewById(R.id.iv_facebookicon);
            iv_twittericon = (Button) getMainView().findViewById(R.id.iv_twittericon);
            iv_mail_icon = (Button) getMainView().findViewById(R.id.iv_mail_icon);
            iv_message_icon = (Button) getMainView().findViewById(R.id.iv_message_icon);
            txtLikeDetail = (TextView) getMainView().findViewById(R.id.txtLikeDetail);
            prgImageLoader = (ProgressBar) getMainView().findViewById(R.id.prgImageLoader);
            ll_share = (LinearLayout) getMainView().findViewById(R.id.ll_share);
            ll_like = (RelativeLayout) getMainView().findViewById(R.id.ll_like);
            bt_register = (Button) getMainView().findViewById(R.id.bt_register);
            // These two views come from the activity's layout, not the fragment's view, so the
            // fragment hides the host's edit-mode label and sets the host's header text to the
            // module name.
            tv_modulename = (TextView) getActivity().findViewById(R.id.tv_bill_Head);
            tv_editmode = (TextView) getActivity().findViewById(R.id.tv_editmode);
            lay_like_share = getMainView().findViewById(R.id.lay_like_share);
            layPreLike = getMainView().findViewById(R.id.layPreLike);
            tv_disclaimer = getMainView().findViewById(R.id.tv_disclaimer);
            tv_read_more = getMainView().findViewById(R.id.tv_read_more);
            relIncentive = getMainView().findViewById(R.id.rel_incentive);
            txtPreLikeCount = getMainView().findViewById(R.id.txtPreLikeCount);


            tv_description_details = getMainView().findViewById(R.id.tv_description_details);
            getGlobalvariables().findAlltexts(getMainView());


            // The like row stays only when isFeatureShown reports true for "Efficiency.Like". Any
            // other result removes both the like row and the like-count text.
            if (!getDBNew().isFeatureShown("Efficiency.Like")) {
                ll_like.setVisibility(View.GONE);
                txtLikeDetail.setVisibility(View.GONE);
            }


            // The register button survives only if isFeatureShown reports true for
            // "Efficiency.Register" and the EditOnly enroll access check passes.
            // setVisibilityOfRegisterButton can still hide it later.
            if (!getDBNew().isFeatureShown("Efficiency.Register") || !GlobalAccess.getInstance().checkAccess("Efficiency.Rebates.Enroll Button.EditOnly"))
                bt_register.setVisibility(View.GONE);

            tv_editmode.setVisibility(View.GONE);
            tv_modulename.setText(getModuleName(selectedModule));


            // Tapping share only reveals the row of share targets. Each target hides the row again
            // before it shares.
            iv_shareicon.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    ll_share.setVisibility(View.VISIBLE);
                }
            });
            iv_facebookicon.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        ll_share.setVisibility(View.GONE);
                        // The entry is re-read at click time. The image URL below is the dynamic
                        // image base URL, then ImageName, then the trimmed image path, then Width.
                        savingTipsDataEntity = energyEfficiencySelectedModuleListScreenObject.tempList.get(Position);


                        Constant.Companion.shareButtonSelected(getActivity(), savingTipsDataEntity.getTitleText(), savingTipsDataEntity.getDescription(), GlobalAccess.getInstance().getDynamicUrl().getImageUrl() + getGlobalvariables().ImageName + savingTipsDataEntity.getImageUrl().toString().trim() + Width, "facebook");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            iv_twittericon.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        ll_share.setVisibility(View.GONE);
                        savingTipsDataEntity = energyEfficiencySelectedModuleListScreenObject.tempList.get(Position);
                        Constant.Companion.shareButtonSelected(getActivity(), savingTipsDataEntity.getTitleText(), savingTipsDataEntity.getDescription(), GlobalAccess.getInstance().getDynamicUrl().getImageUrl() + getGlobalvariables().ImageName + savingTipsDataEntity.getImageUrl().toString().trim() + Width, "twitter");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            // The entry is stored before the permission check. If checkRuntimePermissions returns
            // false, the share is not done here and _allow performs it later from this stored
            // entry.
            iv_mail_icon.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        ll_share.setVisibility(View.GONE);
                        savingTipsDataEntity = energyEfficiencySelectedModuleListScreenObject.tempList.get(Position);
                        if (((BaseActivity) getActivity()).checkRuntimePermissions(getActivity(), new String[]{Constant.Companion.getPERMISSION_FILE_WRITE()}, EnergyEfficiencyDetailFragment.this, "", new PermissionBO(null, RuntimeSecurity.PERMISSION_REQ_TYPE.FILE_STORE_PERMISSION))) {
                            Constant.Companion.shareButtonSelected(getActivity(), savingTipsDataEntity.getTitleText(), savingTipsDataEntity.getDescription(), GlobalAccess.getInstance().getDynamicUrl().getImageUrl() + getGlobalvariables().ImageName + savingTipsDataEntity.getImageUrl().toString().trim() + Width, "mail");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            iv_message_icon.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        ll_share.setVisibility(View.GONE);
                        savingTipsDataEntity = energyEfficiencySelectedModuleListScreenObject.tempList.get(Position);
                        // The message share encodes spaces as %20 and adds no width. For example,
                        // the path "led bulb.png" becomes "led%20bulb.png".
                        Constant.Companion.shareButtonSelected(getActivity(), savingTipsDataEntity.getTitleText(), savingTipsDataEntity.getDescription(), GlobalAccess.getInstance().getDynamicUrl().getImageUrl() + getGlobalvariables().ImageName + savingTipsDataEntity.getImageUrl().toString().trim().replaceAll(" ", "%20"), "message");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });


            // For module 4 the click does nothing. For other modules, an enrolled DR program
            // (category PROGRAM, DR flag set, status "1") sends an unenroll request. Any other
            // entry opens the CONNECT_ME smart form.
            bt_register.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        if (selectedModule != 4)
                            if (!(energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).getCategoryName().equalsIgnoreCase("PROGRAM") && energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).isDrProgram() && energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).getProgramStatus().equalsIgnoreCase("1"))) {
                                // The promotion id is stored through Constant and then read back
                                // for the bundle, so the form receives the same id.
                                Constant.Companion.setPROMOTIONID(energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).getPromotionId());
                                String mailid = energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).getTitleText().toString();
                                Bundle bundle = new Bundle();
                                bundle.putString("TopicType", getTopicId());
                                bundle.putString("promotionId", Constant.Companion.getPROMOTIONID());
                                bundle.putString("subject", mailid);
                                // finish() only schedules the activity to close, so getActivity()
                                // still returns it for the start call on the next line.
                                getActivity().finish();
                                SmartFormActivity.startSmartFormActivity(getActivity(), SmartFormFragment.Module.CONNECT_ME, bundle, false);

                            } else {
                                // The default account number and the USERID preference go with the
                                // unenroll request. Its result comes back through
                                // onInternalServerError under the type "UNENROLLDRPROGRAME".
                                String CurrentuserID = getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());

                                String MAPPINGID = getSharedpref().loadPreferences(Constant.Companion.getUSERID());
                                efficiencyManager.unEnrollDrPrograme("UNENROLLDRPROGRAME", CurrentuserID, "" + energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).getPromotionId(), MAPPINGID);

                            }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }


            });

            // Any exception in this block is swallowed without a log. A failed read leaves the
            // remaining views unfilled, while setVisibilityOfRegisterButton still runs after it.
            Bundle args = getArguments();
            try {
                if (args != null) {
                    if (args.containsKey("position")) {
                        Position = args.getInt("position");
                        tv_description_details.loadData(energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).getDescription(), "text/html; charset=UTF-8", null);

                        tv_program_details.setText(energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).getTitleText());
                        // An added count of 5 is shown as ": 5 ".
                        tv_added_details.setText(": " + energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).getAddedCount() + " ");
                        tv_viewed_details.setText(energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).getViews());

                        // Shows the stored like count first. The ViewSavingTipMob response can
                        // replace it with the server's value.
                        setLikeCount(energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).getLikeCount());
                        SLog.d(TAG, "Saving value: " + energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).getSavingValue());
                        // An empty saving value or "0" hides the incentive row. A value of "25"
                        // shows the currency symbol followed by "25".
                        if (!energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).getSavingValue().isEmpty() && !energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).getSavingValue().equalsIgnoreCase("0")) {
                            relIncentive.setVisibility(View.VISIBLE);
                            tv_incentiverate_details.setText(Utils.getCurrencySymbol() + energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).getSavingValue());
                        } else {
                            relIncentive.setVisibility(View.GONE);
                        }


                        // Boolean.parseBoolean is true only for "true" in any letter case, so a
                        // null or any other text leaves the see-more link hidden and the title not
                        // clickable.
                        if (Boolean.parseBoolean(energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).getExternal())) {
                            txtSeeMore.setVisibility(View.VISIBLE);

                            txtSeeMore.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse(energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).getExternalLink()));
                                    startActivity(i);
                                }
                            });
                            // Tapping the title does the same thing as tapping see-more and opens
                            // the external link.
                            tv_program_details.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    txtSeeMore.performClick();
                                }
                            });
                        }


                        // Sent each time this view is created. A successful response sets the
                        // viewed count and the like count in savingTipListener.
                        efficiencyManager.setViewCount("ViewSavingTipMob",  energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).getPromotionId());


                        // The image is loaded only when the path is not empty.
                        // Utils.createImageUrl builds the full URL for the "Efficiency" area.
                        if (!energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).getImageUrl().toString().equalsIgnoreCase("")) {
                            Constant.Companion.loadImageWithPicasso(getActivity(), Utils.createImageUrl(energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).getImageUrl().toString().trim(), "Efficiency"), prgImageLoader, iv_eficon);
                        }


                        // A promotionLike of "1" shows the filled like icon, and any other value
                        // shows the empty one.
                        if (energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).getPromotionLike().equalsIgnoreCase("1")) {
                            iv_likeicon.setText(R.string.scm_translate_icon_dark);
                        } else {
                            iv_likeicon.setText(R.string.scm_up_arrow_empty);
                        }

                        // Label rules: an enrolled DR program shows Disenroll, status "0" shows
                        // the enroll label, and status "1" for any other entry shows a disabled
                        // gray enroll label. Any other status keeps the layout's default.
                        if (energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).getCategoryName().equalsIgnoreCase("PROGRAM") && energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).isDrProgram() && energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).getProgramStatus().equalsIgnoreCase("1")) {

                            bt_register.setBackgroundColor(Color.parseColor(getSharedpref().loadButtonColor()));
                            bt_register.setText(getDBNew().getControlText(getString(R.string.Billing_Disenroll), getLanguageCode()));

                        } else {
                            if (energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).getProgramStatus().equalsIgnoreCase("0")) {
                                bt_register.setBackgroundColor(Color.parseColor(getSharedpref().loadButtonColor()));
                                bt_register.setText(getDBNew().getControlText(getString(R.string.Efficiency_lbl_rebates_saveall), getLanguageCode()));

                            } else if (energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).getProgramStatus().equalsIgnoreCase("1")) {
                                bt_register.setBackgroundResource(R.color.gray_holo_light);
                                bt_register.setText(getDBNew().getControlText(getString(R.string.Efficiency_rebate_enroll), getLanguageCode()));
                                bt_register.setEnabled(false);
                            }
                        }

                        // Module 4 replaces the label with View Status but does not re-enable a
                        // button that status "1" disabled above.
                        if (selectedModule == 4) {
                            bt_register.setBackgroundColor(Color.parseColor(getSharedpref().loadButtonColor()));
                            bt_register.setText(getDBNew().getControlText(getString(R.string.ML_ViewStatus), getLanguageCode()));
                        }

                        // islike is taken from the entry's stored state only on the first tap;
                        // later taps reuse the value left by the last response. The icon is set to
                        // the current state, not flipped, until the response comes back.
                        iv_likeicon.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                try {
                                    if (islike.equalsIgnoreCase("")) {
                                        if (energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).getPromotionLike().equalsIgnoreCase("1")) {
                                            iv_likeicon.setText(R.string.scm_translate_icon_dark);

                                            islike = "0";

                                        } else {
                                            iv_likeicon.setText(R.string.scm_up_arrow_empty);


                                            islike = "1";
                                        }
                                    }
                                    // When offline, only the network alert is shown. islike may
                                    // still have been set by the first-tap branch.
                                    if (Utils.isNetworkConnected(getActivity())) {


                                        String session = getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());
                                        // The dialog is hidden by savingTipListener on success, on
                                        // failure and in each error callback.
                                        SCMProgressDialog.showProgressDialog(getActivity());
                                        efficiencyManager.setLikeSavingTip("LikeSavingTip", session,
                                                "" + energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).getPromotionId(),
                                                islike);
                                    } else {
                                        ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
                                    }

                                } catch (Resources.NotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        });


                    }
                }
            } catch (Exception e) {
            }


        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        setVisibilityOfRegisterButton();
        return getMainView();
    }

    /**
     * Maps the module to the TopicType value for the smart form. For example, module 1 gives "3",
     * and every other module gives "4".
     */
    private String getTopicId() {
        String topicId = "4";
        switch (selectedModule) {
            case 1:
                topicId = "3";
                break;
            default:
                topicId = "4";
                break;

        }
        return topicId;
    }

    /**
     * Receives every EfficiencyManager response. Successful ones are routed by request type. A
     * failed or null response hides the dialog and shows the server's error, or the
     * service-unavailable text when appData is null.
     */
    private OnAPIResponseListener savingTipListener = new OnAPIResponseListener() {


        @Override
        public void onAPIResponse(AppData appData, String requestType) throws JSONException {

            if (appData != null && requestType != null && appData.isSucceeded()) {

                if (requestType.equals("LikeSavingTip")) {
                    try {
                        SCMProgressDialog.getInstance().hideDialog();
                        LikeCountParse likeData = (LikeCountParse) appData.getData();
                        // The server's state decides the icon. When it reports liked, the icon is
                        // filled and islike becomes "0", so the next tap sends an unlike.
                        if (likeData.getObjEfficienncyLikeCount().isLike()) {

                            iv_likeicon.setText(R.string.scm_translate_icon_dark);

                            islike = "0";
                        } else {

                            iv_likeicon.setText(R.string.scm_up_arrow_empty);
                            islike = "1";
                        }

                        String promotionID = likeData.getObjEfficienncyLikeCount().getPromotionID();
                        String updatedCount = likeData.getObjEfficienncyLikeCount().getUpdatedCount();
                        boolean isLiked = likeData.getObjEfficienncyLikeCount().isLike();
                        // The new count is shown first. The local row is then updated under the
                        // program category for selectedModule.
                        setLikeCount(likeData.getObjEfficienncyLikeCount().getUpdatedCount());
                        updateCurrentUserLikeStatusInDB(isLiked, updatedCount, promotionID);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (requestType.equals("ViewSavingTipMob")) {
                    try {

                        // optString returns "" for a missing key, so a response without Status
                        // shows the service-unavailable alert.
                        JSONObject json = (JSONObject) appData.getData();
                        if (json.optString("Status").equals("1")) {
                            String count = json.optString("UpdatedCount").toString();
                            tv_viewed_details.setText(count);
                            setLikeCount(json.optString("LikeCount"));

                        } else {
                            Constant.Companion.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Service_Unavailable), getLanguageCode()));

                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            } else {
                SCMProgressDialog.hideProgressDialog();
                Utils.showAlert(getActivity(), appData != null ? appData.getErrorMessage() : getDBNew().getControlText(getString(R.string.Common_Service_Unavailable), getLanguageCode()));
            }
        }

        @Override
        public void onInternalServerError(String errorMessage, String type) {
            SCMProgressDialog.hideProgressDialog();
            // A no-network message shows the activity's network alert, and any other message is
            // shown as an alert.
            if (errorMessage.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE))
                (((BaseActivity) getActivity())).networkAlertMessage(getActivity());
            else {

                // After an unenroll call, the local row is marked "0" and the entry's program status
                // becomes "0". The button then goes back to the enroll label before the message is
                // shown. The DB update always uses program category 1, whatever selectedModule is.
                if (type != null && type.equalsIgnoreCase("UNENROLLDRPROGRAME")) {
                    String MAPPINGID = getSharedpref().loadPreferences(Constant.Companion.getUSERID());
                    String currentuserID = getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());
                    EfficiencyDbHelper.updateEnrollStatus(getDBNew(),
                            energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).getPromotionId(), "0",
                            MAPPINGID, currentuserID, EfficiencyDbHelper.getProgramCategory(1));

                    bt_register.setBackgroundColor(Color.parseColor(getSharedpref().loadButtonColor()));
                    energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).setProgramStatus("0");
                    bt_register.setText(getDBNew().getControlText(getString(R.string.Efficiency_lbl_rebates_saveall), getLanguageCode()));
                    Utils.showAlert(getActivity(), errorMessage);
                } else
                    Utils.showAlert(getActivity(), errorMessage);

            }
        }

        @Override
        public void onAPIParsingException(JSONException ex, String requestType) {
            SCMProgressDialog.hideProgressDialog();
        }

        @Override
        public void onRequestFormatException(String e, String requestType) {
            SCMProgressDialog.hideProgressDialog();
        }
    };


    /**
     * Hide Registration button for modules without registration and apply pre-login visibility
     */
    private void setVisibilityOfRegisterButton() {

        try {
            if (selectedModule != 0 && selectedModule != 1 && selectedModule != 4) {
                bt_register.setVisibility(View.GONE);
            }
            if (isPreLogin) {
                setPreLoginVisibilityOfView();
            } else {
                if (selectedModule == 3) {
                    tv_added_details.setVisibility(View.GONE);
                    tv_added.setVisibility(View.GONE);
                    tv_disclaimer.setVisibility(View.GONE);
                    tv_read_more.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * For example, a "Likes" label and a count of "12" produce "Likes: 12". A null count is
     * printed as "null".
     */
    private void setLikeCount(String likeCount) {
        String str = getDBNew().getControlText(getString(R.string.Efficiency_edu_likes), getLanguageCode()) + ": " + likeCount;
        txtLikeDetail.setText(String.valueOf(str));
    }

    /**
     * Pre-login view: hides the like/share row, the incentive row, both icons and the edit label,
     * and fills the separate pre-login like count. Modules other than 0 and 1 show that count and
     * hide register. Modules 0 and 1 follow the like and register features and show a disclaimer
     * for their module.
     */
    private void setPreLoginVisibilityOfView() {

        lay_like_share.setVisibility(View.GONE);
        relIncentive.setVisibility(View.GONE);
        iv_shareicon.setVisibility(View.GONE);
        iv_likeicon.setVisibility(View.GONE);
        tv_editmode.setVisibility(View.GONE);

        String likeCount = energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).getLikeCount();

        txtPreLikeCount.setText(likeCount);

        // Loaded here as well, so the description appears in pre-login mode no matter how the
        // earlier block ended.
        tv_description_details.loadData(energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).getDescription(), "text/html; charset=UTF-8", null);

        if (selectedModule != 0 && selectedModule != 1) {
            layPreLike.setVisibility(View.VISIBLE);
            bt_register.setVisibility(View.GONE);
            // The net effect for module 2 is that the added label and date stay hidden. The saving
            // disclaimer is shown, and the incentive appears only when the saving value is
            // non-empty.
            if (selectedModule == 2) {
                tv_added_details.setVisibility(View.VISIBLE);
                tv_added.setText(getDBNew().getControlText(getString(R.string.Efficiency_edu_added), getLanguageCode()));
                tv_added.setVisibility(View.GONE);
                tv_added_details.setText(" " + energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).getAddedCount());
                tv_disclaimer.setVisibility(View.VISIBLE);
                tv_added_details.setVisibility(View.GONE);
                try {
                    checkTextviewEllipsized(getActivity(), tv_disclaimer, tv_read_more, getDBNew().getControlText(getString(R.string.Prelogin_Efficiency_saving_disclamer), getLanguageCode()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                relIncentive.setVisibility(View.VISIBLE);
                if (energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).getSavingValue().isEmpty()) {
                    relIncentive.setVisibility(View.GONE);
                } else {
                    relIncentive.setVisibility(View.VISIBLE);
                    tv_incentiverate_details.setText(Utils.getCurrencySymbol() + energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).getSavingValue());
                }
            } else if (selectedModule == 3) {
                tv_added_details.setVisibility(View.GONE);
                tv_added.setVisibility(View.GONE);
                tv_disclaimer.setVisibility(View.GONE);
                tv_read_more.setVisibility(View.GONE);
            }
            if (Boolean.parseBoolean(energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).getExternal()))
                txtSeeMore.setVisibility(View.VISIBLE);

            if (energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).getProgramStatus().equalsIgnoreCase("1"))
                bt_register.setVisibility(View.GONE);
            else
                bt_register.setVisibility(View.GONE);
        } else {

            // For modules 0 and 1, the pre-login like count follows the same "Efficiency.Like"
            // feature check that the post-login like row uses.
            if (getDBNew().isFeatureShown("Efficiency.Like"))
                layPreLike.setVisibility(View.VISIBLE);
            else
                layPreLike.setVisibility(View.GONE);

            if (selectedModule == 0) {
                tv_disclaimer.setVisibility(View.VISIBLE);
                try {
                    checkTextviewEllipsized(getActivity(), tv_disclaimer, tv_read_more, getDBNew().getControlText(getString(R.string.Prelogin_Efficiency_rebate_disclaimer), getLanguageCode()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (selectedModule == 1) {
                tv_disclaimer.setVisibility(View.VISIBLE);
                try {
                    checkTextviewEllipsized(getActivity(), tv_disclaimer, tv_read_more, getDBNew().getControlText(getString(R.string.Prelogin_Efficiency_program_disclaimer), getLanguageCode()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (!getDBNew().isFeatureShown("Efficiency.Register"))
                bt_register.setVisibility(View.GONE);

            if (Boolean.parseBoolean(energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).getExternal()))
                txtSeeMore.setVisibility(View.VISIBLE);

            tv_added_details.setVisibility(View.GONE);
            tv_added.setVisibility(View.GONE);

            // Unlike the post-login check, a saving value of "0" still shows the incentive row
            // here; only an empty value leaves it as it was.
            if (!energyEfficiencySelectedModuleListScreenObject.tempList.get(Position).getSavingValue().isEmpty()) {
                relIncentive.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Reads the same two preferences as the unenroll path but uses the category for
     * selectedModule, while the unenroll update always uses category 1.
     */
    private void updateCurrentUserLikeStatusInDB(boolean isLiked, String updatedCount, String promotionId) {
        String MAPPINGID = getSharedpref().loadPreferences(Constant.Companion.getUSERID());
        String currentuserID = getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());
        String programCategory = EfficiencyDbHelper.getProgramCategory(selectedModule);
        EfficiencyDbHelper.updateLikeStatus(getDBNew(), promotionId, isLiked, updatedCount, MAPPINGID, currentuserID, programCategory);
    }


    /**
     * Puts the disclaimer in a limited text view. On each layout pass, the listener shows the
     * underlined read-more link only when the last line is cut off, and tapping the link shows the
     * full text in a dialog.
     */
    public void checkTextviewEllipsized(final Context context, TextView disclaimerTextView, TextView readMoreTextView, final String Disclaimer) {
        try {
            readMoreTextView.setPaintFlags(readMoreTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            readMoreTextView.setText(getDBNew().getControlText("ML_Efficiency_lnk_ReadMore", getLanguageCode()));
            disclaimerTextView.setText(Html.fromHtml("</font>" + Disclaimer));
            disclaimerTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // getLayout() is null before the first layout, so nothing is decided until a
                    // later pass.
                    Layout l = disclaimerTextView.getLayout();
                    if (l != null) {
                        int lines = l.getLineCount();
                        if (lines > 0)
                            if (l.getEllipsisCount(lines - 1) > 0) {
                                readMoreTextView.setVisibility(View.VISIBLE);
                            } else {
                                readMoreTextView.setVisibility(View.GONE);
                            }
                    }
                }
            });
            readMoreTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The dialog shows the whole disclaimer. Html.fromHtml plus "" turns the
                    // markup into plain text.
                    Constant.Companion.showAlert(context, ((BaseActivity) getActivity()).getTitleDisclaimer(), Html.fromHtml(Disclaimer) + "", 1, ((BaseActivity) getActivity()).getCommonOk(), "");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void _allow(PermissionBO permissionBO) {
        Constant.Companion.shareButtonSelected(getActivity(), savingTipsDataEntity.getTitleText(), savingTipsDataEntity.getDescription(), GlobalAccess.getInstance().getDynamicUrl().getImageUrl() + getGlobalvariables().ImageName + savingTipsDataEntity.getImageUrl().toString().trim() + Width, "mail");
    }

    @Override
    public void _deny(PermissionBO permissionBO) {

    }

    @Override
    public void _cancel(PermissionBO permissionBO) {

    }
}
