/*
 * Builds the request body for each efficiency call as a map of named values and hands it to the
 * inherited postData along with the caller's tag and a URL. There are two URL shapes. One is
 * BASE_URLlocal_API plus a controller/action path, always posted with the fourth flag false. The
 * other is BASE_URLlocal plus a service name, WebServicesPost.getSVC() and a method name, always
 * posted with the fourth flag true. No method reads the reply; the tag travels with the request,
 * and EfficiencyConstant lists the tags EfficiencyParser can handle.
 */
package com.pelnelio.enstar.Efficiency.model.manager;

import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.controller.WebServicesPost;
import com.pelnelio.enstar.application.manager.Manager;
import com.pelnelio.enstar.application.parser.ApiParser;
import com.pelnelio.enstar.utilities.Constant;

import java.util.HashMap;

public class EfficiencyManager extends Manager {


    public EfficiencyManager(ApiParser parser, OnAPIResponseListener mResulterResponse) {
        super(parser, mResulterResponse);
    }


    public void setViewCount(String tag, String PromotionId) {
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("PromotionId", PromotionId);
        postData(tag, null, (Constant.Companion.getBASE_URLlocal_API() + "Efficiency/ViewSavingTip"), hm, false, false);
      }

    /**
     * Unlike the other calls, this one goes to the DR controller, not Efficiency.
     */
    public void unEnrollDrPrograme(String tag, String accountno, String PromotionId,String UserId) {
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("PromotionId", PromotionId);
        hm.put("AccountNumber", accountno);
        hm.put("UserId",UserId);
        postData(tag, null, (Constant.Companion.getBASE_URLlocal_API() + "DR/UnEnrollProgram"), hm, false, false);
     }

    public void setLikeSavingTip(String tag, String accountno, String PromotionId, String like) {
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("PromotionId", PromotionId);
        hm.put("AccountNumber", accountno);
        // Only "0" sends integer 0. Any other value, including null, sends 1; for example "false"
        // still sends 1.
        if (like != null && like.equalsIgnoreCase("0"))
            hm.put("IsLike", 0);
        else
            hm.put("IsLike", 1);
        postData(tag, null, (Constant.Companion.getBASE_URLlocal_API() + "Efficiency/LikeSavingTip"), hm, false, false);
    }

    public void setGetMyYearlyGoal(String tag, String accountno, String UserId) {
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("AccountNumber", accountno);
        hm.put("UserId", UserId);
        postData(tag, null, (Constant.Companion.getBASE_URLlocal_API() + "Efficiency/GetMyYearlyGoal"), hm, false, false);
     }

    public void setGetEfficiencyRank(String tag, String accountno, String UserID, String LanguageCode) {
        HashMap<String, Object> hm = new HashMap<>();
        // Concatenating with "" turns a null account number into the string "null" instead of a
        // null value.
        hm.put("AccountNumber", "" + accountno);
        hm.put("LanguageCode", LanguageCode);
        hm.put("UserID", UserID);
        postData(tag, null, (Constant.Companion.getBASE_URLlocal_API() + "Efficiency/GetEfficiencyRank"), hm, false, false);
     }

    public void setGetEnergyEfficiency(String tag, String userId, String accountnumber, String categoryId, String preLogin, String langCode, String acctType) {
        HashMap<String, Object> hm = new HashMap<>();

        // The account, user and account-type keys go in only for a non-empty account number;
        // otherwise the body carries only category, language and prelogin.
        if (accountnumber != null && !accountnumber.isEmpty()) {
            hm.put("AccountNumber", accountnumber);
            hm.put("UserId", userId);
            hm.put("AccountType", acctType);
        }
        // categoryId must not be null, since equals is called on it. Category "5" is sent as
        // CategoryId "4" with Mode "1"; for example "3" is sent as "3" with no Mode.
        if (categoryId.equals("5")) {
            hm.put("Mode", "1");
            hm.put("CategoryId", "4");
        } else
            hm.put("CategoryId", categoryId);
        hm.put("LanguageCode ", langCode);
        hm.put("Prelogin", preLogin);
        postData(tag, null, (Constant.Companion.getBASE_URLlocal_API() + "Efficiency/GetEnergyEfficiency"), hm, false, false);
     }

    /**
     * The first argument is the tag, even though it is named API.
     */
    public void setAddDeleteSavingTips(String API, String AccNo, String PromotionId, String languageCode, String IsDeleted) {
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("PromotionId", PromotionId);
        hm.put("AccountNumber", AccNo);
        hm.put("IsDeleted", IsDeleted);
        hm.put("LanguageCode", languageCode);
        postData(API, null, (Constant.Companion.getBASE_URLlocal_API() + "Efficiency/AddDeleteSavingTips"), hm, false, false);
     }

    public void setGetAllMastersMob(String tag, String positionAddres, String ZipCode, String IdA, String Guarantor, String token) {
        HashMap<String, Object> hm = new HashMap<>();
        // Keys are filled by position, not by parameter name: the second argument becomes
        // AccountNumber, the fourth SessionCode and the fifth UserId.
        hm.put("AccountNumber", positionAddres);
        hm.put("ZipCode", ZipCode);
        hm.put("SessionCode", IdA);
        hm.put("UserId", Guarantor);
        hm.put("Token", token);
        postData(tag, null, (Constant.Companion.getBASE_URLlocal() + "UserLogin" + WebServicesPost.getSVC() + "GetAllMastersMob"), hm, true, false);
     }

    public void setAddSavingTipsMob(String API, String selectedItem, String PromotionId, String IsDeleted, String UserID, String token, String lang) {
        HashMap<String, Object> hm = new HashMap<>();
        // Values also map by position here: the fifth argument fills SessionCode, the sixth UserId
        // and the seventh Token. Callers must pass them in that order.
        hm.put("AccountNumber", selectedItem);
        hm.put("PromotionId", PromotionId);
        hm.put("IsDeleted", IsDeleted);
        hm.put("SessionCode", UserID);
        hm.put("UserId", token);
        hm.put("Token", lang);
        postData(API, null, (Constant.Companion.getBASE_URLlocal() + "EnergyEfficiency" + WebServicesPost.getSVC() + "AddSavingTipsMob"), hm, true, false);
     }

    public void setValidateEligibilityMob(String API, String AccNo, String ZipCode,String SessionCode,String UtilityProvideId,String OccupancyId,String HouseholdSize,
                                          String HHIncomeId,String MonthlyEnergyBillId,String Token,String UserID ) {
        HashMap<String, Object> hm = new HashMap<>();
        // Every value is sent as given, even when null. The keys must keep their exact spelling,
        // including "UserID", which setGetEfficiencyRank also uses while other calls use "UserId".
        hm.put("AccountNumber", AccNo);
        hm.put("ZipCode", ZipCode);
        hm.put("SessionCode", SessionCode);
        hm.put("UtilityProvideId", UtilityProvideId);
        hm.put("OccupancyId", OccupancyId);
        hm.put("HouseholdSize", HouseholdSize);
        hm.put("HHIncomeId", HHIncomeId);
        hm.put("MonthlyEnergyBillId", MonthlyEnergyBillId);
        hm.put("Token", Token);
        hm.put("UserID", UserID);
        postData(API, null, (Constant.Companion.getBASE_URLlocal() + "UserLogin" + WebServicesPost.getSVC() + "ValidateEligibilityMob"), hm, true, false);
     }
}
