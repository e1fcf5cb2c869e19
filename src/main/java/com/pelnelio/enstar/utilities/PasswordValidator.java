/*
 * Checks passwords against character and length rules and drives a list of localized password
 * hints. getPasswordValidatorListMultilingualList builds five hint texts, initPasswordHintAdapter
 * turns the selected ones into PasswordHintAdapter items, and checkAndNotifyPasswordHintAdapter
 * later passes the typed text to that adapter. The hint order is letter, capital, number, special
 * character, length, which matches the flag indices of PasswordValidatorDynamic.getBooleans; its
 * validate also reuses the static is* checks here.
 */
package com.pelnelio.enstar.utilities;

import android.content.Context;

import com.pelnelio.enstar.Login.controller.PasswordHintAdapter;
import com.pelnelio.enstar.Login.model.data.PasswordHintAdapterItem;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.utilities.customviews.NonScrollListView;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PasswordValidator {
    private static final String PASSWORD_PATTERN = "((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[.-{}#?!*$_%@^])(?=\\S+$).{8,16})";

    private static final String LETTER_PATTERN = ".*[a-z]+.*";

    private static final String UPPER_CASE_PATTERN = ".*[A-Z]+.*";

    private static final String NUMBER_PATTERN = ".*[0-9]+.*";

    private static final String SPECIAL_CHARACTER_PATTERN = ".*[@#$%*!_-]+.*";

    /**
     * Each hint is the "at least" label, a space, then the rule label, all looked up in the saved
     * language. The array index fixes which rule each hint describes.
     */
    public static String[] getPasswordValidatorListMultilingualList(Context mContext){

        ScmDBHelper DBHelper = ScmDBHelper.getInstance(mContext);
        String languageCode = SharedprefStorage.getInstance(mContext).loadPreferences(Constant.Companion.getLANGUAGE_CODE());

        String atLeastTxtLbl = DBHelper.getControlText(mContext.getResources().getString(R.string.ML_PasswordIndctr_Atleast), languageCode);
        String letterLbl = DBHelper.getControlText(mContext.getResources().getString(R.string.ML_PasswordIndctr_Letter), languageCode);
        String charactersLbl = DBHelper.getControlText(mContext.getResources().getString(R.string.ML_PasswordIndctr_MinChar), languageCode);
        String atleastOneCapitalLetter = DBHelper.getControlText(mContext.getResources().getString(R.string.ML_PasswordIndctr_CapsLetter), languageCode);
        String oneNumberString = DBHelper.getControlText(mContext.getResources().getString(R.string.ML_PasswordIndctr_Number), languageCode);
        String oneSpecialCharacter = DBHelper.getControlText(mContext.getResources().getString(R.string.ML_PasswordIndctr_SpclChar), languageCode);

        String[] listOutString = new String[5];
        listOutString[0] = atLeastTxtLbl + " " + letterLbl;
        listOutString[1] = atLeastTxtLbl + " " + atleastOneCapitalLetter;
        listOutString[2] = atLeastTxtLbl + " " + oneNumberString;
        listOutString[3] = atLeastTxtLbl + " " + oneSpecialCharacter;
        listOutString[4] = atLeastTxtLbl + " " + charactersLbl;

        return listOutString;
    }

    /**
     * Both arrays need at least five entries. The hint at index i is added only when its flag is
     * true and gets item id i + 1, so disabled rules leave no gap in the list while the others
     * keep their ids.
     */
    public static void initPasswordHintAdapter(Context mContext,
                                               NonScrollListView hintListView, String[] hintStringList,
                                               boolean[] toDisplayPassworHint){
        ArrayList<PasswordHintAdapterItem> passwordHintAdapterItemArrayList = new ArrayList<>();

        if(toDisplayPassworHint[0])
            passwordHintAdapterItemArrayList.add(getPasswordHintItem(hintStringList[0], 1));
        if(toDisplayPassworHint[1])
            passwordHintAdapterItemArrayList.add(getPasswordHintItem(hintStringList[1], 2));
        if(toDisplayPassworHint[2])
            passwordHintAdapterItemArrayList.add(getPasswordHintItem(hintStringList[2], 3));
        if(toDisplayPassworHint[3])
            passwordHintAdapterItemArrayList.add(getPasswordHintItem(hintStringList[3], 4));
        if(toDisplayPassworHint[4])
            passwordHintAdapterItemArrayList.add(getPasswordHintItem(hintStringList[4], 5));

        PasswordHintAdapter mPasswordHintAdapter = new PasswordHintAdapter(mContext,passwordHintAdapterItemArrayList);
        hintListView.setAdapter(mPasswordHintAdapter);
    }

    /**
     * Every item starts unverified, with hintType as its item id.
     */
    private static PasswordHintAdapterItem getPasswordHintItem(String nestAddDatamStr, int hintType){
        PasswordHintAdapterItem passwordHintModelToBeAdd = new PasswordHintAdapterItem();
        passwordHintModelToBeAdd.setHintText(nestAddDatamStr);
        passwordHintModelToBeAdd.setHintConditionVerify(false);
        passwordHintModelToBeAdd.setItemId(hintType);
        return passwordHintModelToBeAdd;
    }

    /**
     * Validate the password
     * @return True if validation is successful, false otherwise.
     */
    public boolean validate(String password) {

        // All five checks run before the results are combined. A password passes only if it has a
        // lowercase letter, an uppercase letter, a digit and one of @ # $ % * ! _ -, and is 8 to
        // 15 characters long. "Abcdef1!" passes; "abcdef1!" fails the uppercase check.
        boolean atLeastOneNumberResult = isAtLeastOneNumber(password);
        boolean upperCaseCharacterResult = isAtLeastOneUpperCase(password);
        boolean atLeastOneLetterResult = isAtLeastOneLetter(password);
        boolean specialCharacterResult = isAtLeastOneSpecialCharacter(password);
        boolean passwordLenghtVerified = isPasswordLengthVerified(password);

        return atLeastOneNumberResult && atLeastOneLetterResult && upperCaseCharacterResult
                && specialCharacterResult && passwordLenghtVerified;
    }

    /**
     * Each pattern wraps a character class in .* so that matches() over the whole string means
     * "contains at least one". This one accepts only a to z, so "ABC1" fails.
     */
    public static boolean isAtLeastOneLetter(String password) {
        Pattern pattern = Pattern.compile(LETTER_PATTERN);
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    public static boolean isAtLeastOneUpperCase(String password) {
        Pattern pattern = Pattern.compile(UPPER_CASE_PATTERN);
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    public static boolean isAtLeastOneNumber(String password) {
        Pattern pattern = Pattern.compile(NUMBER_PATTERN);
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    public static boolean isAtLeastOneSpecialCharacter(String password) {
        Pattern pattern = Pattern.compile(SPECIAL_CHARACTER_PATTERN);
        Matcher matcher = pattern.matcher(password);
        return  matcher.matches();
    }

    public static boolean isPasswordLengthVerified(String password){
        // Null or empty input returns false instead of throwing. The bounds are inclusive, so 8
        // and 15 characters pass and 16 fail.
        return password!= null && !password.isEmpty() && password.length() >= 8 && password.length() <= 15;
    }

    /**
     * Returns true when some character is neither a letter or digit, as judged by
     * Character.isLetterOrDigit (which also counts non-ASCII letters), nor one of the ten listed
     * symbols. For "ab+c" the plus sign makes it true, and an empty password returns false.
     */
    public boolean isUnknownSpecialCharExists(String password) {
        char[] ch = {'*','$','#','%','@','&', '_', '!','-','.'};

        for (int j = 0; j < password.length(); j++) {
            boolean flag = false;
            for (int i = 0; i < 10; i++) {
                if (password.toCharArray()[j] == ch[i]) {
                    flag = true;
                    break;
                }
            }

            if (!flag && !Character.isLetterOrDigit(password.toCharArray()[j]))
                return true;
        }
        return false;
    }

    /**
     * Passes the password text to the hint list's adapter so it can update each hint's state.
     */
    public static void checkAndNotifyPasswordHintAdapter(NonScrollListView hintListView, String passwordText){
        // If the list has no adapter, or has an adapter of another type, the resulting exception
        // is printed and ignored.
        try {
            PasswordHintAdapter passwordHintAdapter = (PasswordHintAdapter) hintListView.getAdapter();
            passwordHintAdapter.checkAndVerifyPatternWithString(passwordText);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
