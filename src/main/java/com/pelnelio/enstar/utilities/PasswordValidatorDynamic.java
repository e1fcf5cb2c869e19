/*
 * Validates passwords against only the rules switched on at construction, reusing
 * PasswordValidator's static checks. The constructor stores the five flags in the same index order
 * as PasswordValidator's hint list and also compiles a lookahead pattern from the enabled rules.
 * validate treats each disabled rule as passed.
 */
package com.pelnelio.enstar.utilities;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PasswordValidatorDynamic {

    private Pattern pattern;

    private Matcher matcher;

    private boolean[] booleans;

    /**
     * The Boolean arguments are unboxed into the array, so passing null throws a
     * NullPointerException.
     */
    public PasswordValidatorDynamic(Boolean additionalOne, Boolean isAtleastOneLetter, Boolean isAtleastOneNumber, Boolean isAtleastOneSpecialChar, Boolean isAtleastOneCapitalLetter) {
        booleans = new boolean[5];
        booleans[0] = isAtleastOneLetter;
        booleans[1] = isAtleastOneCapitalLetter;
        booleans[2] = isAtleastOneNumber;
        booleans[3] = isAtleastOneSpecialChar;
        booleans[4] = additionalOne;
        StringBuffer pattern = new StringBuffer();
        pattern.append("");
        if(booleans[2] && isAtleastOneNumber){
            pattern.append("(?=.*\\d)");
        }
        if(booleans[0] && isAtleastOneLetter){
            pattern.append("(?=.*[a-z])");
        }
        if(booleans[1] && isAtleastOneCapitalLetter){
            pattern.append("(?=.*[A-Z])");
        }
        if(booleans[3] && isAtleastOneSpecialChar){
            pattern.append("(?=.*[.-{}#?!*$_%@^])");
        }
        if(booleans[4] && additionalOne){
            pattern.append(".{8,15}");
        }
       this.pattern = Pattern.compile(pattern.toString());
    }



    /**
     * Validate the password against the enabled rules
     * @return True if validation is successful, false otherwise.
     */
    public boolean validate(String password) {
        // Each enabled flag runs its check and each disabled one counts as true. With only the
        // letter and number rules on, "abc" fails for the missing digit while "abc1" passes.
        boolean result, result1= true, result2 = true, result3 = true, result4 = true ;

        if(booleans[2]){
            result = PasswordValidator.isAtLeastOneNumber(password);
        } else {
            result = true;
        }
        if(booleans[0]){
            result1 = PasswordValidator.isAtLeastOneLetter(password);
        } else {
            result1 = true;
        }
        if(booleans[1]){
            result2 = PasswordValidator.isAtLeastOneUpperCase(password);
        } else {
            result2 = true;
        }
        if(booleans[3]){
            result3 = PasswordValidator.isAtLeastOneSpecialCharacter(password);
        } else {
            result3 = true;
        }
        if(booleans[4]){
            result4 = PasswordValidator.isPasswordLengthVerified(password);
        } else {
            result4 = true;
        }

        return result && result1 && result2 && result3 && result4;
    }

    /**
     * Returns the internal array itself, so a caller that changes it also changes later validate
     * results.
     */
    public boolean[] getBooleans() {
        return booleans;
    }

    /**
     * Returns true when the password contains at least one of PasswordValidator's special
     * characters @ # $ % * ! _ -.
     */
    public boolean isUnknownSpecialCharExists(String password) {
        return PasswordValidator.isAtLeastOneSpecialCharacter(password);
    }

}
