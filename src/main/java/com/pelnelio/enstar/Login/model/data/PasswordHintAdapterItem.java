/*
 * Describes one password-rule row in a hint list: its display text, which rule it stands for, and
 * whether the current password meets that rule.
 */
package com.pelnelio.enstar.Login.model.data;

public class PasswordHintAdapterItem {

    private String hintText;
    private int itemId;
    private boolean isHintConditionVerify;
    /**
     * These are the rule codes stored in itemId and run from 1 to 5, so 0, the field's default,
     * matches none of them.
     */
    public final static int AT_LEAST_ONE_LETTER = 1;
    public final static int AT_LEAST_ONE_UPPER_CASE = 2;
    public final static int AT_LEAST_ONE_NUMBER = 3;
    public final static int AT_LEAST_ONE_SPECIAL_CHARACTER = 4;
    public final static int AT_LEAST_8_CHARACTER = 5;


    public String getHintText() {
        return hintText;
    }

    public int getItemId() {
        return itemId;
    }

    public boolean isHintConditionVerify() {
        return isHintConditionVerify;
    }

    public void setHintConditionVerify(boolean hintConditionVerify) {
        isHintConditionVerify = hintConditionVerify;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

}
