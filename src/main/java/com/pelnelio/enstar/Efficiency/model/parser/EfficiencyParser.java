/*
 * Turns the raw reply string for an efficiency request into AppData, choosing the parsing by the
 * request's method tag. Depending on the tag, the data is the raw string, a JSONObject, a
 * LikeCountParse, a re-serialized JSON string, or the result of SavingTipshandler. Most JSON
 * branches catch every exception and return an AppData with no data set, so a malformed reply
 * gives an empty result, not an error.
 */
package com.pelnelio.enstar.Efficiency.model.parser;

import com.pelnelio.enstar.Efficiency.model.constant.EfficiencyConstant;
import com.pelnelio.enstar.Efficiency.model.data.LikeCountParse;
import com.pelnelio.enstar.Handler.SavingTipshandler;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.application.parser.ApiParser;

import org.json.JSONObject;

public class EfficiencyParser extends ApiParser {
    @Override
    public AppData parseApiResponse(String xmlString, String method) {
        AppData obj = null;
        // A null tag or body, or a tag with no case below, returns null rather than an empty
        // AppData.
        if (method != null && xmlString != null) {
            switch (method) {
                case EfficiencyConstant.GetEnergyEfficiency:
                    obj = parserGetEnergyEfficiency(xmlString);
                    break;
                case EfficiencyConstant.GetAllMastersMob:
                    obj = parseGetAllMasterMob(xmlString);
                    break;
                case EfficiencyConstant.GetEfficiencyRank:
                    obj = parseGetEfficiencyRank(xmlString);
                    break;
                case EfficiencyConstant.GetMyYearlyGoal:
                    obj = parseGetMyYearlyGoal(xmlString);
                    break;
                case EfficiencyConstant.AddDeleteSavingTips:
                    obj = parseAddDeleteSavingTips(xmlString);
                    break;
                case EfficiencyConstant.LikeSavingTip:
                    obj = parseLikeSavingTip(xmlString);
                    break;
                case EfficiencyConstant.AddSavingTipsMob:
                    obj = parseAddSavingTipsMob(xmlString);
                    break;
                case EfficiencyConstant.ValidateEligibilityMob:
                    obj = parseValidateEligibilityMob(xmlString);
                    break;
                case EfficiencyConstant.ViewSavingTipMob:
                    obj = parseViewSavingTip(xmlString);
                    break;
            }
        }

        return obj;
    }

    private AppData parseViewSavingTip(String xmlString) {
        AppData appData = new AppData();
        try {
            // If the reply is not a JSON object, the exception is swallowed and the returned
            // AppData never has setData called.
            appData.setData(new JSONObject(xmlString));
        } catch (Exception e) {

        }
        return appData;
    }

    private AppData parseValidateEligibilityMob(String xmlString) {
        AppData appData = new AppData();
        // The reply is stored unparsed, so callers get the raw string.
        appData.setData(xmlString);
        return appData;
    }

    private AppData parseAddSavingTipsMob(String xmlString) {
        AppData appData = new AppData();
        try {
            appData.setData(new JSONObject(xmlString));
        } catch (Exception e) {

        }
        return appData;
    }

    private AppData parseLikeSavingTip(String xmlString) {
        AppData appData = new AppData();

        try {
            JSONObject jsonObj = new JSONObject(xmlString);
            // A reply that parses as JSON but lacks the expected arrays still yields a
            // LikeCountParse, with null parts.
            LikeCountParse likeCountParse = new LikeCountParse(jsonObj);
            appData.setData(likeCountParse);
        } catch (Exception e) {

        }
        return appData;
    }

    private AppData parseAddDeleteSavingTips(String xmlString) {
        AppData appData = new AppData();
        try {
            appData.setData(new JSONObject(xmlString));
        } catch (Exception e) {

        }
        return appData;
    }


    private AppData parseGetMyYearlyGoal(String xmlString) {
        AppData appData = new AppData();
        appData.setData(xmlString);
        return appData;
    }

    private AppData parseGetEfficiencyRank(String xmlString) {
        AppData appData = new AppData();
        try {
            // The round trip through JSONObject checks that the reply is valid JSON and stores the
            // compact re-serialized text, with whitespace dropped. Invalid JSON leaves the data
            // unset.
            appData.setData(new JSONObject(xmlString).toString());
        } catch (Exception e) {

        }
        return appData;
    }

    private AppData parseGetAllMasterMob(String xmlString) {
        AppData appData = new AppData();
        appData.setData(xmlString);
        return appData;
    }

    private AppData parserGetEnergyEfficiency(String xmlString) {
        AppData appData = new AppData();
        SavingTipshandler savingTipshandler = new SavingTipshandler();
        // This branch has no try/catch, so any exception thrown by the handler reaches the caller
        // of parseApiResponse.
        savingTipshandler.setParserObjIntoObj(xmlString, false);
        appData.setData(savingTipshandler.fetchJobsList());
        return appData;
    }


}
