/*
 * Shows a list of password rules, one row each, with the rule text and an icon colored green with
 * a check when the item is marked verified, or red with a cross when it isn't.
 * checkAndVerifyPatternWithString re-checks the typed password against the rules, finds each rule
 * by item id (1 letter, 2 uppercase, 3 digit, 4 special character, 5 minimum length) and then
 * calls notifyDataSetChanged so getView redraws. Items are updated in place in the list passed to
 * the constructor.
 */
package com.pelnelio.enstar.Login.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnelio.enstar.Login.model.data.PasswordHintAdapterItem;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.utilities.PasswordValidator;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.fontawesome.TextAwesome;

import java.util.ArrayList;

public class PasswordHintAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<PasswordHintAdapterItem> passwordHintAdapterItems;
    private LayoutInflater mInflator=null;
    /**
     * Shared across getView calls and overwritten on each one, so it is only valid for the row
     * currently being bound.
     */
    private ViewHolder viewHolder=null;

    public PasswordHintAdapter(Context context, ArrayList<PasswordHintAdapterItem> passwordHintAdapterItems) {
        this.mContext = context;
        this.passwordHintAdapterItems = passwordHintAdapterItems;
        mInflator = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        return passwordHintAdapterItems.size();
    }

    @Override
    public Object getItem(int i) {
        return passwordHintAdapterItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Passing a null parent means the row root's layout_* attributes are not applied.
            view = mInflator.inflate(R.layout.passoword_hint_item_layout, null,false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        PasswordHintAdapterItem passwordHintAdapterItem = (PasswordHintAdapterItem) getItem(i);
        viewHolder.txtViewHolderConditionText.setText(passwordHintAdapterItem.getHintText());
        // Both the text and the icon must be set in each branch, because a recycled row keeps its
        // previous row's colors and icon.
        if (passwordHintAdapterItem.isHintConditionVerify()){
            viewHolder.txtViewHolderConditionText.setTextColor(mContext.getResources().getColor(R.color.green));
            viewHolder.txtCrossIcon.setText(mContext.getResources().getString(R.string.scm_right));
            viewHolder.txtCrossIcon.setTextColor(mContext.getResources().getColor(R.color.green));
        }else {
            viewHolder.txtViewHolderConditionText.setTextColor(mContext.getResources().getColor(R.color.red));
            viewHolder.txtCrossIcon.setText(mContext.getResources().getString(R.string.scm_cross_icon));
            viewHolder.txtCrossIcon.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        return view;
    }

    public void checkAndVerifyPatternWithString(String pattern){
        // An empty password marks every item unverified and redraws at once, without running the
        // individual checks.
        if (SCMUtils.isEmpty(pattern)){
            for (int i = 0; i < passwordHintAdapterItems.size(); i++) {
                PasswordHintAdapterItem passwordHintAdapterItem = passwordHintAdapterItems.get(i);
                passwordHintAdapterItem.setHintConditionVerify(false);
            }
            notifyDataSetChanged();
            return;
        }
        PasswordHintAdapterItem hintAlphaVerify = getPasswordItemBasedOnItemId(1);
        PasswordHintAdapterItem hintUpperAlphaVerify = getPasswordItemBasedOnItemId(2);
        PasswordHintAdapterItem hintDigitVerify = getPasswordItemBasedOnItemId(3);
        PasswordHintAdapterItem hintSpecialCharacterVerify = getPasswordItemBasedOnItemId(4);
        PasswordHintAdapterItem hintMaxLengthVerify = getPasswordItemBasedOnItemId(5);
        // A missing id is skipped. Items with ids other than 1 to 5 are never changed here.
        if (hintAlphaVerify!=null){
            if (PasswordValidator.isAtLeastOneLetter(pattern)){
                hintAlphaVerify.setHintConditionVerify(true);
            }else {
                hintAlphaVerify.setHintConditionVerify(false);
            }
        }
        if (hintUpperAlphaVerify!=null){
            if (PasswordValidator.isAtLeastOneUpperCase(pattern)){
                hintUpperAlphaVerify.setHintConditionVerify(true);
            }else {
                hintUpperAlphaVerify.setHintConditionVerify(false);
            }
        }
        if (hintDigitVerify!=null){
            if (PasswordValidator.isAtLeastOneNumber(pattern)){
                hintDigitVerify.setHintConditionVerify(true);
            }else {
                hintDigitVerify.setHintConditionVerify(false);
            }
        }
        if (hintSpecialCharacterVerify!=null){
            if (PasswordValidator.isAtLeastOneSpecialCharacter(pattern)){
                hintSpecialCharacterVerify.setHintConditionVerify(true);
            }else {
                hintSpecialCharacterVerify.setHintConditionVerify(false);
            }
        }
        if (hintMaxLengthVerify!=null){
            // For example, "Abc1!xyz" has length 8 and passes, while "Abc1!xy" has length 7 and
            // fails.
            if (pattern.length()>=8){
                hintMaxLengthVerify.setHintConditionVerify(true);
            }else {
                hintMaxLengthVerify.setHintConditionVerify(false);
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Linear search that returns the first item with a matching id, so a later duplicate id is
     * never updated. It returns null when no item matches.
     */
    private PasswordHintAdapterItem getPasswordItemBasedOnItemId(int itemId){
        for (int i = 0; i < passwordHintAdapterItems.size(); i++) {
            if (itemId==passwordHintAdapterItems.get(i).getItemId()){
                return passwordHintAdapterItems.get(i);
            }
        }
        return null;
    }

    class ViewHolder{
        private TextView txtViewHolderConditionText;
        private TextView txtCrossIcon;

        public ViewHolder(View itemView) {
            txtViewHolderConditionText = (TextView)itemView.findViewById(R.id.txtViewHolderConditionText);
            // The cast requires the view with this id in the row layout to be a TextAwesome.
            txtCrossIcon = (TextAwesome)itemView.findViewById(R.id.txtCrossIcon);
        }
    }
}
