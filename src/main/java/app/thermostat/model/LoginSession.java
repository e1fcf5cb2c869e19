/*
 * Gson model for a login session whose JSON keys start with capitals. It extends AppData,
 * implements IBaseModel, and exposes only the access and refresh tokens. The other fields are
 * parsed but are not exposed.
 */
package app.thermostat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.application.interfaces.IBaseModel;

public class LoginSession extends AppData implements IBaseModel {


    /**
     * Declared as Object, so Gson stores whatever JSON type arrives, such as a map, string, number
     * or null.
     */
    @SerializedName("User")
    @Expose
    private Object user;
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("UserID")
    @Expose
    private Integer userId;
    @SerializedName("AccountNumber")
    @Expose
    private Integer accountNumber;
    @SerializedName("RefreshToken")
    @Expose
    private String refreshToken;
    @SerializedName("AccessToken")
    @Expose
    private String accessToken;
    @SerializedName("LoginToken")
    @Expose
    private String loginToken;
    /**
     * Object-typed like UpdatedDate, whereas CreatedDate is a String, so these two dates need a
     * type check before use.
     */
    @SerializedName("ExpiryDate")
    @Expose
    private Object expiryDate;
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("UpdatedDate")
    @Expose
    private Object updatedDate;
    @SerializedName("DeviceID")
    @Expose
    private Integer deviceId;

    /**
     * Returns the token exactly as parsed, or null when the key was absent.
     */
    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
