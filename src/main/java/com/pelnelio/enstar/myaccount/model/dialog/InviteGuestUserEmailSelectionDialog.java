/*
 * Shows a non-cancelable dialog listing candidate email accounts with one radio button per row, so
 * the user can pick one before a guest invitation continues. showDialog builds the dialog, fills
 * its labels with localized text, and hands the caller's list to EmailChooserAdapter. The adapter
 * stores the choice in each item's isEmailSelected flag and keeps at most one flag set. Submit
 * reads the flagged item back through getSelectedUser, while Cancel and the cross report null.
 * Every button then closes the dialog through diamissDialog.
 */
package com.pelnelio.enstar.myaccount.model.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.myaccount.model.data.CheckMultiEmail_DataSet;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;

public class InviteGuestUserEmailSelectionDialog {
    private Context mContext = null;
    private ScmDBHelper DBNew = null;
    private String languageCode = "";
    /**
     * Holds the dialog from the latest showDialog call; showDialog replaces it and diamissDialog
     * clears it.
     */
    private Dialog dialog = null;

    /**
     * Called exactly once per button press with the chosen entry, or with null for Cancel, the
     * cross, or a submit made while nothing is selected.
     */
    public interface UserEmailSelectionListener {
        void onUserEmailSelected(CheckMultiEmail_DataSet ed);
    }

    private SharedprefStorage sharedpref;

    public InviteGuestUserEmailSelectionDialog(Context mContext) {
        this.mContext = mContext;
        sharedpref = SharedprefStorage.getInstance(mContext);
        DBNew = ScmDBHelper.getInstance(mContext);
        // The language code is read once here, so every later showDialog call uses this value even
        // if the stored preference changes afterwards.
        languageCode = sharedpref.
                loadPreferences(Constant.Companion.getLANGUAGE_CODE());
    }

    /**
     * Does nothing when the dialog is missing or already hidden; the field is cleared only after a
     * real dismiss.
     */
    public void diamissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void showDialog(ArrayList<CheckMultiEmail_DataSet> emailDataSetArrayList,
                           final UserEmailSelectionListener listener) {
        // A new Dialog is built on every call. Because it is not cancelable, back presses and
        // outside touches do not close it, so the three buttons are the only exits and each one
        // notifies the listener.
        dialog = new Dialog(mContext, android.R.style.Theme_Holo_Light_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.invite_guest_user_email_selection_dialog);
        dialog.setCancelable(false);

        TextView tv_dialog_title = dialog.findViewById(R.id.tv_dialog_title);
        TextView tv_cross = dialog.findViewById(R.id.iv_cross);
        TextView tv_action = dialog.findViewById(R.id.tv_action);
        TextView tv_name = dialog.findViewById(R.id.tv_name);
        TextView tv_user_name = dialog.findViewById(R.id.tv_user_name);
        TextView tv_submit = dialog.findViewById(R.id.tv_submit);
        TextView tv_cancel = dialog.findViewById(R.id.tv_Cancel);
        RecyclerView rvEmailList = dialog.findViewById(R.id.rvEmailList);
        rvEmailList.setLayoutManager(new LinearLayoutManager(mContext));

        // Each label's layout tag is the key passed to getControlText, so every one of these views
        // must have a tag in the layout or getTag().toString() throws.
        tv_dialog_title.setText(DBNew.getControlText(tv_dialog_title.getTag().toString(), languageCode));
        tv_action.setText(DBNew.getControlText(tv_action.getTag().toString(), languageCode));
        tv_name.setText(DBNew.getControlText(tv_name.getTag().toString(), languageCode));
        tv_user_name.setText(DBNew.getControlText(tv_user_name.getTag().toString(), languageCode));
        tv_submit.setText(DBNew.getControlText(tv_submit.getTag().toString(), languageCode));
        tv_cancel.setText(DBNew.getControlText(tv_cancel.getTag().toString(), languageCode));

        // A null list becomes an empty one, so the adapter shows no rows and Submit reports null.
        if (emailDataSetArrayList == null) {
            emailDataSetArrayList = new ArrayList<>();
        }

        final EmailChooserAdapter adapter = new EmailChooserAdapter(mContext, emailDataSetArrayList);
        rvEmailList.setAdapter(adapter);

        // The width and height overrides are applied to the window's current attributes after
        // show(), which makes the dialog span the full screen width.
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onUserEmailSelected(null);
                }
                diamissDialog();
            }
        });

        tv_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onUserEmailSelected(null);
                }
                diamissDialog();
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSelectedUser returns null when no row is flagged, so the listener cannot tell
                // an empty submit apart from a cancel.
                CheckMultiEmail_DataSet targetData = adapter.getSelectedUser();
                if (listener != null) {
                    listener.onUserEmailSelected(targetData);
                }
                diamissDialog();
            }
        });

        // If the stored button color is not a string that Color.parseColor accepts, the exception
        // is caught and both buttons keep their layout backgrounds. Submit passes the primary
        // color for both color arguments, while Cancel pairs it with white.
        try {
            int primaryColor = Color.parseColor(SharedprefStorage.getInstance(mContext).loadButtonColor());
            int primaryTextColor = mContext.getResources().getColor(R.color.white);
            tv_submit.setBackground(SCMUtils.createNewGradientDrawable(5, primaryColor, primaryColor, 5));
            tv_cancel.setBackground(SCMUtils.createNewGradientDrawable(5, primaryColor, primaryTextColor, 5));
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Selection lives in the data items rather than in the row views, so recycled rows redraw the
     * correct state and the caller's list objects are changed in place.
     */
    public class EmailChooserAdapter extends RecyclerView.Adapter<EmailChooserAdapter.ViewHolder> {
        private Context adapterContext = null;
        private LayoutInflater adapterInflator = null;
        private ArrayList<CheckMultiEmail_DataSet> modelArrayList;

        public EmailChooserAdapter(Context context, ArrayList<CheckMultiEmail_DataSet> modelArrayList) {
            adapterContext = context;
            this.modelArrayList = modelArrayList;
            adapterInflator = LayoutInflater.from(adapterContext);
        }

        /**
         * Listeners are reset on every bind, using that bind's position. Both the radio button and
         * the whole row layout select the item.
         */
        private void manageRadioButtonSelection(ViewHolder holder, int position) {
            // set state for radio button
            CheckMultiEmail_DataSet API_DataSet = modelArrayList.get(position);
            holder.rb_action.setChecked(API_DataSet.isEmailSelected());

            holder.rb_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    refreshAdapterAfterSelectedEmail(position);
                }
            });
            holder.mailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    refreshAdapterAfterSelectedEmail(position);
                }
            });
        }

        /**
         * Sets the flag on the tapped index and clears it everywhere else, then rebinds all rows
         * so the previously checked radio clears. For example, with three rows and a tap on index
         * 1, the flags become false, true, false.
         */
        private void refreshAdapterAfterSelectedEmail(int selectedPoition) {
            for (int i = 0; i < modelArrayList.size(); i++) {
                if (i == selectedPoition) {
                    modelArrayList.get(i).setEmailSelected(true);
                } else {
                    modelArrayList.get(i).setEmailSelected(false);
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Scans in list order and returns the first flagged item. If the caller passed several
         * items already flagged and no tap has happened, the earliest one wins; if none is
         * flagged, the result is null.
         */
        public CheckMultiEmail_DataSet getSelectedUser() {
            for (int index = 0; index < modelArrayList.size(); index++) {
                if (modelArrayList.get(index).isEmailSelected()) {
                    return modelArrayList.get(index);
                }
            }
            return null;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Rows show the full name with the user name below it; the radio state comes from
            // manageRadioButtonSelection.
            holder.tv_name.setText(modelArrayList.get(position).getFullName());//Name
            holder.tv_user_name.setText(modelArrayList.get(position).getUserName());//Email Address
            manageRadioButtonSelection(holder, position);
        }

        @Override
        public EmailChooserAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = adapterInflator.inflate(R.layout.invite_guest_uset_email_selection_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(v);
            return viewHolder;
        }

        @Override
        public int getItemCount() {
            return modelArrayList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            RadioButton rb_action;
            TextView tv_name;
            TextView tv_user_name;
            LinearLayout mailLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                rb_action = (RadioButton) itemView.findViewById(R.id.rb_action);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
                mailLayout = (LinearLayout) itemView.findViewById(R.id.mailLayout);
            }
        }
    }
}
