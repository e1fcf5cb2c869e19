/*
 * Wraps the JSON reply to a like-a-saving-tip request. The constructor looks up three arrays and
 * builds one inner object from the first element of each array that is present and non-empty. Any
 * part whose array is missing or empty stays null, so each getter can return null. The inner
 * classes are non-static and can only be created through a LikeCountParse instance, as the
 * constructor does.
 */
package com.pelnelio.enstar.Efficiency.model.data;

import org.json.JSONArray;
import org.json.JSONObject;

public class LikeCountParse {
    JSONObject jsonObject;
    ObjEfficienncyMessageData objEfficienncyMessageData;
    ObjEfficienncyMessage objEfficienncyMessage;
    ObjEfficienncyLikeCount objEfficienncyLikeCount;

    public LikeCountParse(JSONObject jsonObject) {
        // Swapping a null argument for an empty object lets the optJSONArray lookups below return
        // null rather than throw, so every part stays null.
        if (jsonObject == null)
            jsonObject = new JSONObject();

        JSONArray arrTemp1 = jsonObject.optJSONArray("objEfficienncyMessageData");
        JSONArray arrTemp2 = jsonObject.optJSONArray("objEfficienncyMessage");
        JSONArray arrTemp3 = jsonObject.optJSONArray("objEfficienncyLikeCount");
        // Only element 0 of each array is read; any further elements are ignored, and a non-object
        // element reaches the inner constructor as null.
        if (arrTemp1 != null && arrTemp1.length() > 0)
            objEfficienncyMessageData = new ObjEfficienncyMessageData(arrTemp1.optJSONObject(0));
        if (arrTemp2 != null && arrTemp2.length() > 0)
            objEfficienncyMessage = new ObjEfficienncyMessage(arrTemp2.optJSONObject(0));
        if (arrTemp3 != null && arrTemp3.length() > 0)
            objEfficienncyLikeCount = new ObjEfficienncyLikeCount(arrTemp3.optJSONObject(0));
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public ObjEfficienncyLikeCount getObjEfficienncyLikeCount() {
        return objEfficienncyLikeCount;
    }

    public ObjEfficienncyMessage getObjEfficienncyMessage() {
        return objEfficienncyMessage;
    }

    public ObjEfficienncyMessageData getObjEfficienncyMessageData() {
        return objEfficienncyMessageData;
    }

    public class ObjEfficienncyMessageData {

        boolean Status1;
        String Message;

        public ObjEfficienncyMessageData(JSONObject jsonObjectTemp) {
            if (jsonObjectTemp == null)
                jsonObjectTemp = new JSONObject();
            // Status1 is true when the string form of "Status1" contains a '1' anywhere: "1" and
            // "10" give true, while "0" or a missing key (optString returns "") give false.
            this.Status1 = jsonObjectTemp.optString("Status1").contains("1") ? true : false;
            this.Message = jsonObjectTemp.optString("Message");
        }

        public String getMessage() {
            return Message;
        }

        public boolean isStatus1() {
            return Status1;
        }
    }

    public class ObjEfficienncyMessage {

        boolean Status1;
        String Message;

        public ObjEfficienncyMessage(JSONObject jsonObjectTemp) {
            if (jsonObjectTemp == null)
                jsonObjectTemp = new JSONObject();
            this.Status1 = jsonObjectTemp.optString("Status1").contains("1") ? true : false;
            this.Message = jsonObjectTemp.optString("Message");
        }

        public String getMessage() {
            return Message;
        }

        public boolean isStatus1() {
            return Status1;
        }
    }

    public class ObjEfficienncyLikeCount {

        boolean Status1;
        String PromotionID;
        String UpdatedCount;
        boolean IsLike;

        public ObjEfficienncyLikeCount(JSONObject jsonObjectTemp) {
            if (jsonObjectTemp == null)
                jsonObjectTemp = new JSONObject();
            this.Status1 = jsonObjectTemp.optString("Status1").contains("1") ? true : false;
            this.PromotionID = jsonObjectTemp.optString("PromotionID");
            // The count stays a string; a missing key gives "" rather than a number.
            this.UpdatedCount = jsonObjectTemp.optString("UpdatedCount");
            // The match is case-sensitive: a JSON boolean true or the string "true" gives true,
            // but "True" or "1" gives false.
            this.IsLike = jsonObjectTemp.optString("IsLike").contains("true") ? true : false;
        }

        public String getPromotionID() {
            return PromotionID;
        }

        public String getUpdatedCount() {
            return UpdatedCount;
        }

        public boolean isLike() {
            return IsLike;
        }

        public boolean isStatus1() {
            return Status1;
        }
    }
}
