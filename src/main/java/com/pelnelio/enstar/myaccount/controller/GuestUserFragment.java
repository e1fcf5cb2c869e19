/*
 * Shows the signed-in user's guest users in a list that is fetched through MyAccountmanager, which
 * answers through this fragment's OnAPIResponseListener callbacks keyed by a string tag.
 * onCreateView wires the views, shows a wait dialog and requests the list with
 * "LIST_GUEST_USER_TAG". onAPIResponse then either fills a new adapter or shows the no-data text.
 * A pending guest's row has a resend link that sends "RESEND_GUEST_USER_TAG"; when that succeeds,
 * a message dialog opens whose OK button requests the list again. The plus button belongs to the
 * host activity: onResume shows it and onStop hides it.
 */
package com.pelnelio.enstar.myaccount.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.myaccount.model.data.GuestUserModel;
import com.pelnelio.enstar.myaccount.model.manager.MyAccountmanager;
import com.pelnelio.enstar.myaccount.model.parser.MyAccountParser;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;

import org.json.JSONException;

public class GuestUserFragment extends Fragment implements OnAPIResponseListener {
    private static final String TAG = "GuestUserFragment";
    /**
     * Button from the host activity's layout, not this fragment's, so its click action, text and
     * visibility are shared with the activity.
     */
    public TextView btn_Plus;
    private GlobalAccess globalvariables;
    private SharedprefStorage sharedpref;
    private ScmDBHelper DBNew;
    /**
     * Read from shared preferences and passed to each getControlText lookup and to both manager
     * requests.
     */
    private String languageCode;
    private RecyclerView guestRecyclerView;
    private MyAccountmanager myAccountManager;
    private TextView tv_nodatafound;
    private TextView tv_gu_title;
    private TextView tv_modulename;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guestusers, container, false);
        // Any exception here is only printed, so the inflated layout is still returned even if
        // some fields were never assigned.
        try {
            // btn_Plus and tv_modulename are looked up through getActivity() because they sit in
            // the host activity's view tree.
            btn_Plus = getActivity().findViewById(R.id.btn_Plus);
            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(getActivity());
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            DBNew = ScmDBHelper.getInstance(getActivity());
            tv_modulename = getActivity().findViewById(R.id.tv_modulename);
            tv_gu_title = view.findViewById(R.id.tv_gu_title);
            // Label text is looked up in the database by resource-string key and language code, so
            // what appears depends on the stored translations.
            tv_gu_title.setText(DBNew.getControlText(getResources().getString(R.string.MyAccount_guest_user_disc), languageCode));
            tv_modulename.setText(DBNew.getControlText(getResources().getString(R.string.MyAccount_INVITE_NEW_USER), languageCode));
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            guestRecyclerView = view.findViewById(R.id.guest_recycler_view);
            guestRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Passing this as the listener routes every result of the manager's requests to the
            // callbacks below.
            myAccountManager = new MyAccountmanager(new MyAccountParser(), this);
            tv_nodatafound = view.findViewById(R.id.tv_nodatafound);
            tv_nodatafound.setText(DBNew.getControlText(getResources().getString(R.string.NO_GUEST_USER), languageCode));
            // The title stays hidden until a non-empty list arrives.
            tv_gu_title.setVisibility(View.GONE);
            // Must run after myAccountManager and the views are assigned, because the response
            // callbacks use them.
            callGuestUserList();
            btn_Plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Myaccount_Screen) getActivity()).onMyaccount_InviteGuestUser_selected(null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;

    }

    private void callGuestUserList() {
        ((BaseActivity) getActivity()).waitProgressDialog();
        // The user id stored in preferences selects whose guests are listed.
        myAccountManager.listGuestUser("LIST_GUEST_USER_TAG", sharedpref.loadPreferences(Constant.Companion.getUSERID()), languageCode);
    }

    @Override
    public void onAPIResponse(AppData data, String tag) {
        // A null data also lands in the else branch, where only the wait dialog is dismissed.
        if (data != null && tag != null && data.isSucceeded()) {
            if (tag.equals("LIST_GUEST_USER_TAG")) {
                // Unchecked cast: for this tag the parser is expected to have stored an ArrayList
                // of GuestUserModel.
                ArrayList<GuestUserModel> guestUserList = (ArrayList<GuestUserModel>) data.getData();
                ((BaseActivity) getActivity()).dismissWaitDialog();
                // A null list and an empty list both lead to the no-data state.
                if (guestUserList != null && guestUserList.size() > 0) {
                    guestRecyclerView.setVisibility(View.VISIBLE);
                    tv_nodatafound.setVisibility(View.GONE);
                    tv_gu_title.setVisibility(View.VISIBLE);
                    // A fresh adapter is built for each response, so a reload after a resend
                    // replaces the whole list.
                    GuestListAdapter adapter = new GuestListAdapter(guestUserList);
                    guestRecyclerView.setAdapter(adapter);
                } else {
                    guestRecyclerView.setVisibility(View.GONE);
                    tv_nodatafound.setVisibility(View.VISIBLE);
                    tv_gu_title.setVisibility(View.GONE);
                }
            } else if (tag.equals("RESEND_GUEST_USER_TAG")) {
                ((BaseActivity) getActivity()).dismissWaitDialog();
                // The OK button of this dialog triggers callGuestUserList, so the statuses are
                // refreshed after a resend.
                showMessage(getActivity(), data.getMessage());
            }
        } else {
            ((BaseActivity) getActivity()).dismissWaitDialog();
            // A failed response that carries data shows its error text in an alert.
            if (data != null) {
                Utils.showAlert(getActivity(), data.getErrorMessage());
            }

        }
    }

    /**
     * Parsing failures only close the wait dialog and leave the list as it was, with no message.
     */
    @Override
    public void onAPIParsingException(JSONException ex, String tag) {
        ((BaseActivity) getActivity()).dismissWaitDialog();
    }

    @Override
    public void onInternalServerError(String errorMessage, String tag) {
        ((BaseActivity) getActivity()).dismissWaitDialog();

        // A no-network error gets the activity's network alert whatever the tag. Otherwise a
        // failed list request shows the no-data state without an alert, and other tags show the
        // error text.
        if (errorMessage.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
            ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
        } else if (tag.equalsIgnoreCase("LIST_GUEST_USER_TAG")) {
            guestRecyclerView.setVisibility(View.GONE);
            tv_nodatafound.setVisibility(View.VISIBLE);
            tv_gu_title.setVisibility(View.GONE);

        } else if (tag.equalsIgnoreCase("LIST_GUEST_USER_TAG")) {
            Utils.showAlert(getActivity(), errorMessage);

        } else {
            Utils.showAlert(getActivity(), errorMessage);
        }

    }

    /**
     * Has no body, so nothing happens for format errors.
     */
    @Override
    public void onRequestFormatException(String exceptionMessage, String tag) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The button is made visible only if this permission key passes the access check;
        // otherwise it keeps the GONE state that onStop set.
        if (GlobalAccess.getInstance().checkAccess("MyAccount.GuestUser.InviteUserButton.EditOnly")) {
            btn_Plus.setVisibility(View.VISIBLE);
        }
        // Swaps the button's label while this fragment is active; onStop puts the plus text back.
        btn_Plus.setText(getText(R.string.scm_updated_app_profile));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reverses what onResume did, restoring the plus text and hiding the button.
        btn_Plus.setText(getText(R.string.scm_updated_plus_icon));
        btn_Plus.setVisibility(View.GONE);
    }

    /**
     * Binds each GuestUserModel to a row that shows name, role and status, a resend link for
     * pending guests, and a click that opens that guest in the host screen.
     */
    class GuestListAdapter extends RecyclerView.Adapter<ViewHolderGuestRecycler> {
        private ArrayList<GuestUserModel> guestUserModelList;
        private String resendMultilingualText = null;

        public GuestListAdapter(ArrayList<GuestUserModel> guestUserModelList) {
            this.guestUserModelList = guestUserModelList;
            // The resend label is looked up once per adapter instead of on every bind.
            resendMultilingualText = DBNew.getControlText(getResources().getString(R.string.MyAccount_Resend_GUEST_USER_REQUEST), languageCode);
        }

        private void setResendInvitation(ViewHolderGuestRecycler holder, final GuestUserModel model) {
            // Status is compared ignoring case, so "pending" also shows the link. INVISIBLE keeps
            // the link's space in the row, so rows line up either way.
            if (model.getStatus().equalsIgnoreCase("Pending")) {
                holder.tvResendInvitation.setVisibility(View.VISIBLE);

            } else {
                holder.tvResendInvitation.setVisibility(View.INVISIBLE);

            }

            holder.tvResendInvitation.setText(resendMultilingualText);
            // A new listener is set on every bind, replacing the one left by the holder's earlier
            // model, since holders are recycled.
            holder.tvResendInvitation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) getActivity()).waitProgressDialog();
                    // The request id is turned into a string by concatenation; for example 42
                    // becomes "42".
                    myAccountManager.resendUser("RESEND_GUEST_USER_TAG", "" + model.getRequestID(), languageCode);
                }
            });
        }

        @Override
        public ViewHolderGuestRecycler onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = getActivity().getLayoutInflater();

            // attachToRoot is false because RecyclerView attaches the row itself; parent is still
            // passed so the layout params are built for it.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.guest_user_recycler_view_item, parent, false);
            return new ViewHolderGuestRecycler(v);
        }

        @Override
        public void onBindViewHolder(ViewHolderGuestRecycler holderGuestRecycler, int position) {
            final GuestUserModel model = guestUserModelList.get(position);

            if (model != null) {
                holderGuestRecycler.guestName.setText(model.getGuestName());
                holderGuestRecycler.guestrole.setText(model.getRoleName());
                holderGuestRecycler.guesstatus.setText(model.getStatus());
                setResendInvitation(holderGuestRecycler, model);
                holderGuestRecycler.ll_mailing_address.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((Myaccount_Screen) getActivity()).onMyaccount_InviteGuestUser_selected(model);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Counts every entry, including any null ones, which onBindViewHolder skips.
            return guestUserModelList.size();
        }
    }

    /**
     * Caches a row's views once, so binding does not repeat the findViewById lookups.
     */
    public class ViewHolderGuestRecycler extends RecyclerView.ViewHolder {
        public TextView guestName, guestrole, guesstatus;
        private TextView tvResendInvitation = null;
        private RelativeLayout ll_mailing_address;

        public ViewHolderGuestRecycler(View itemView) {
            super(itemView);
            try {
                guestName = itemView.findViewById(R.id.guest_name);
                guestrole = itemView.findViewById(R.id.guestrole);
                guesstatus = itemView.findViewById(R.id.status);
                ll_mailing_address = itemView.findViewById(R.id.ll_mailing_address);
                tvResendInvitation = itemView.findViewById(R.id.tvResendInvitation);
                // OR-ing in the underline flag keeps the view's existing paint flags.
                tvResendInvitation.setPaintFlags(tvResendInvitation.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a non-cancelable alert with mMessage; pressing OK closes it and reloads the guest
     * list.
     */
    public void showMessage(Context context, String mMessage) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            String okText = DBNew.getControlText(context.getString(R.string.Common_OK), languageCode);
            // Falls back to "Ok" when no translated text is stored for the current language.
            if (okText.isEmpty()) {
                okText = "Ok";
            }

            String msgTitlet = "Message";
            alertDialogBuilder.setTitle(msgTitlet);

            alertDialogBuilder.setMessage(mMessage)
                    .setCancelable(false)
                    .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                dialog.cancel();
                                // reload the list after the resend confirmation
                                callGuestUserList();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

            AlertDialog alertDialog = alertDialogBuilder.create();
            if (!alertDialog.isShowing())
                alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
