package com.pelnelio.enstar.webservices;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.LowIncome_Register_dataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.DataEncryptDecrypt;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebServicesPost {

  public static String getSVC() {
    return ".svc/";
  }

  public static String getUrl(Hashtable<String, String> param) {
    DataEncryptDecrypt objDataEncryptDecrypt = new DataEncryptDecrypt();
    String result = "";
    StringBuffer data = new StringBuffer();
    if (null != param && !param.isEmpty()) {
      Enumeration<String> names = param.keys();
      while (names.hasMoreElements()) {
        String name = names.nextElement();
        data.append(name + "=");
        String value = "";
        // Only a key spelled exactly "xml", in any case, skips the escaping. Keys such as "MyXML"
        // or "EarnedXML" do not match and are escaped like any other value.
        if (name.equalsIgnoreCase("xml")) {
          value = param.get(name);
        } else {
          // Each '%' becomes "%25" so that the URLDecoder.decode call below turns it back into a
          // literal '%'. For example, "50%" becomes "50%25" and decodes to "50%". The "xml" value
          // is not escaped, so any %XX sequences in it are decoded. A null value for any other key
          // throws here.
          value = param.get(name).replaceAll("%", "%25");
        }
        String encryptedValue = null;
        try {
          // Each value is encrypted on its own here, and the whole joined string is encrypted
          // again below. Values that callers have already passed through encryptValue are
          // therefore encrypted three times in total.
          encryptedValue = encryptValue(URLDecoder.decode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e1) {
          e1.printStackTrace();
        }
        // If decoding failed, encryptedValue is still null, and the text "null" is appended as the
        // value.
        data.append(encryptedValue + "&");
      }
      // Removes the trailing '&' left after the last pair. Hashtable enumeration order is
      // unspecified, so the order of the pairs can differ from the order in which they were put.
      data.deleteCharAt(data.length() - 1);
      result = data.toString();
      Constant.Companion.logResponse("Data Before Encryption :", "= " + result);
      try {
        // If encryption throws, the unencrypted joined string is returned instead.
        result = objDataEncryptDecrypt.Encrypt(result, Constant.Companion.getEncryptDecryptKey());
      } catch (Exception e) {
        e.printStackTrace();
      }
      Constant.Companion.logResponse("Encrpted Data : ", "= " + result);
    } else {
      try {
        result = objDataEncryptDecrypt.Encrypt("", Constant.Companion.getEncryptDecryptKey());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return result;
  }

  private static void logE(JSONArray jsonArray) {
    Constant.Companion.logResponse("SCM :: WebServices NestFanDurationResult = ", " " + jsonArray);
  }

  public static String setrecurringbilling(String accountnumber, String paytypeid, String payid, String recpaymentdate, String token, String userid) {
    String resultString = "";
    InputStream is = null;

    DataEncryptDecrypt objDataEncryptDecrypt = new DataEncryptDecrypt();
    Hashtable<String, String> param = new Hashtable<String, String>();
    param.put("AccountNumber", accountnumber);
    param.put("PayTypeId", paytypeid);
    param.put("PayId", payid);
    param.put("RecPaymentDate", recpaymentdate);
    param.put("Token", token);
    param.put("UserID", userid);

    try {
      is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserAccount", "SetAccountRecurringPaymentMob", getUrl(param));
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    try {

      String outputString = convertStreamToString(is);
      SLog.d("WebServicesPost","return string : "+outputString);
      // An empty body after a failed request makes this throw JSONException, which is caught, and
      // "" is returned.
      JSONObject jsonHttpOuterJSONObject = new JSONObject(outputString);
      resultString = jsonHttpOuterJSONObject.optString("SetAccountRecurringPaymentMobResult");

      if(!resultString.equalsIgnoreCase("null")) {
        try {
          SLog.d("WebServicesPost","wholeresult : "+resultString);
          // the whole result is returned; the status is only read to check that it parses
          JSONArray jsonArray = new JSONArray(resultString);
          jsonArray.getJSONObject(0).optString("STATUS");
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

    } catch (IOException e) {
      e.printStackTrace();
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return resultString;
  }


  public static JSONArray updatecommunicationaddress(String ispobox,String address1,String address2,String city,String stateid,String zipcode,String inquirytype,
                                                     String acountnumber,String customerid,String token,String sessioncode,String userid) {

    Hashtable<String, String> param = new Hashtable<String, String>();
    // The address and city values are encrypted here before getUrl encrypts every value again.
    param.put("Address1", encryptValue(address1));
    param.put("Address2", encryptValue(address2));
    param.put("ZipCode", zipcode);
    param.put("UserID", userid);
    param.put("CustomerId", customerid);
    param.put("CityName", encryptValue(city));
    param.put("Token", token);
    param.put("StateId", stateid);
    param.put("SessionCode", sessioncode);
    param.put("IsPOBox", ispobox);
    JSONArray jsonArray=null;
    InputStream is = null;
    try {
      is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserAccount", "SaveContactAddressMob", getUrl(param));
    } catch (Exception ex) {

      ex.printStackTrace();
    }
    try {

      String outputString = convertStreamToString(is);
      SLog.d("WebServicesPost","return string : "+outputString);

      if(outputString!=null && outputString.length()>0) {
        String resultofadd="";
        try {
          JSONObject  jb= new JSONObject(outputString);
          // If the key is missing, resultofadd stays "" and the array parse below fails, leaving
          // jsonArray null.
          resultofadd = jb.getString("SaveContactAddressMobResult");
        }catch (JSONException e1) {
          e1.printStackTrace();
        }

        try {
          SLog.d("WebServicesPost","wholeresult : "+resultofadd);
        }catch (Throwable e) {
          e.printStackTrace();
        }
        if(!resultofadd.equalsIgnoreCase("null")) {
          try {
            jsonArray = new JSONArray(resultofadd);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }

    } catch (IOException e) {

      e.printStackTrace();
    }
    logE("");

    return jsonArray;
  }


  public static String updateinboxmsgdetails(String accountnumber,String messageid,String messagedetailid,String istrashed,String isread,String issaved,
                                                     String isdelete,String token,String sessioncode,String userid) {

    String result = "";
    InputStream is=null;
    Hashtable<String, String> param = new Hashtable<String, String>();
    param.put("AccountNumber", accountnumber);
    param.put("MessageID", messageid);
    if(!messagedetailid.equalsIgnoreCase("")) {
      param.put("MessageDetailId", messagedetailid);
    }
    if(!istrashed.equalsIgnoreCase("")) {
      param.put("IsTrashed", istrashed);
    }
    if(!isread.equalsIgnoreCase("")) {
      param.put("IsRead", isread);
    }
    if(!issaved.equalsIgnoreCase("")) {
      param.put("IsSaved", issaved);
    }
    if(!isdelete.equalsIgnoreCase("")) {
      param.put("IsDelete", isdelete);
    }
    param.put("SessionCode", sessioncode);
    param.put("Token", token);
    param.put("UserID", userid);

    try {
      is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Notifications", "UPDATE_MESSAGE_DETAILS_TAG", getUrl(param));
    } catch (Exception ex) {
     ex.printStackTrace();
    }
    try {

      String outputString = convertStreamToString(is);
      SLog.d("WebServicesPost","return string : "+outputString);
      try {
        // The service tag is passed as the result key, in the same way as in viewedservice.
        result  =result+ resultaftersubmit(outputString,"UPDATE_MESSAGE_DETAILS_TAG");
      }catch (JSONException e1){
        e1.printStackTrace();
      }

    } catch (IOException e) {
     e.printStackTrace();
    }
    logE(result);

    return result;
  }

  public static JSONArray validateandgetaddress(String addressone,String addresstwo,String zip,String city,String state,String token,String userid) {
    String resultString = "";
    InputStream is = null;

    DataEncryptDecrypt objDataEncryptDecrypt = new DataEncryptDecrypt();
    Hashtable<String, String> param = new Hashtable<String, String>();
    param.put("Address1", encryptValue(addressone));
    param.put("Address2", encryptValue(addresstwo));
    param.put("City", encryptValue(city));
    param.put("State", state);
    param.put("Zip", zip);
    // UserID is sent only together with a non-empty token. A null token throws here.
    if(!token.isEmpty()){
      param.put("Token", token);
      param.put("UserID", userid);
    }

    try {
      is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "USPSService", "ValidateAndGetAddress", getUrl(param));
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    JSONArray jsonArray=null;
    try {

      String outputString = convertStreamToString(is);
      SLog.d("WebServicesPost","return string : "+outputString);
      if(outputString!=null && outputString.length()>0) {
        String encryptedResult = "";
        try {
          JSONObject  jb= new JSONObject(outputString);
          encryptedResult = jb.getString("ValidateAndGetAddressResult");
          // If decryption throws, resultString stays "", the parse below fails, and null is
          // returned.
          resultString = objDataEncryptDecrypt.Decrypt(encryptedResult,Constant.Companion.getEncryptDecryptKey());
        }catch (JSONException e1){
          e1.printStackTrace();
        }catch (Exception e){
          e.printStackTrace();
        }

        if(!resultString.equalsIgnoreCase("null")) {
          try {
            jsonArray = new JSONArray(resultString);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
        // the undecrypted result is what gets logged
        resultString = encryptedResult;
      }

    } catch (IOException e) {
      e.printStackTrace();
    }
    logE(resultString);

    return jsonArray;
  }
  public static String validatepassword(String username,String password,String ipaddress,String flag,String sessioncode,String displaylang) {
    String result="";
    DataEncryptDecrypt objDataEncryptDecrypt = new DataEncryptDecrypt();
    Hashtable<String, String> param = new Hashtable<String, String>();
    param.put("username",username);
    param.put("password",password);
    param.put("IPAddress",ipaddress);
    param.put("flag",flag);
    param.put("SessionCode",sessioncode);
    InputStream is = null;

    try {
      is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "userlogin", "validatePasswordMob", getUrl(param));
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    try {
      String outputString="";

      outputString = convertStreamToString(is);
      SLog.d("WebServicesPost","result from server :"+outputString);

      // An empty body from a failed request skips parsing, so "" is returned.
      if(!outputString.equalsIgnoreCase("")){

         try {
           JSONObject jb_temp = new JSONObject(outputString);
           String resultofvalidate = jb_temp.getString("ValidatePasswordMobResult");

           if (!resultofvalidate.equalsIgnoreCase("null")) {
             try {
               SLog.d("WebServicesPost","wholeresult : "+resultofvalidate);
               result = resultofvalidate;
             }catch (Throwable e){
               e.printStackTrace();
             }
           }
         }catch (JSONException e){
           e.printStackTrace();
         }

      }

    }
    catch (IOException e) {
      e.printStackTrace();
    }
    logE(result);
    return result;
  }
  public static String viewedservice(String prompid,String token,String userid) {
    String submitresult = "";
    InputStream is = null;

    Hashtable<String, String> param = new Hashtable<String, String>();

    param.put("PromotionId", prompid);

    // A null token throws here. An empty token omits both Token and UserID.
    if(!token.isEmpty()){
      param.put("Token", token);
      param.put("UserID", userid);
    }


    try {
      is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "EnergyEfficiency", "ViewSavingTipMob", getUrl(param));
    } catch (Exception ex) {
    ex.printStackTrace();
    }
    try {

      String outputString = convertStreamToString(is);
      SLog.d("WebServicesPost","return string : "+outputString);
      try {
        submitresult = resultaftersubmit(outputString,"ViewSavingTipMob");
      }catch (JSONException e1){
        e1.printStackTrace();
      }

    } catch (IOException e) {


      e.printStackTrace();
    }
    logE(submitresult);

    return submitresult;
  }

  public static String prelogingetPayLocation(String zipcode,String token,String userid) {
    DataEncryptDecrypt objDataEncryptDecrypt = new DataEncryptDecrypt();
    Hashtable<String, String> param = new Hashtable<String, String>();
    String result="";
    // An empty zipcode omits the ZipCode parameter entirely. An empty token omits both Token and
    // UserID.
    if(!zipcode.equalsIgnoreCase("")){
      param.put("ZipCode",zipcode);
    }
    if(!token.isEmpty()){
      param.put("Token", token);
      param.put("UserID", userid);
    }
    InputStream is = null;

    try {
      is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "AdminBilling", "GetPaymentLocationPreLoginMob", getUrl(param));
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    String outputString="";
    try {
      outputString = convertStreamToString(is);
      SLog.d("WebServicesPost","result from server :"+outputString);
    } catch (IOException e) {
      e.printStackTrace();
    }
    // outputString stays "" if reading the stream failed, so parsing is skipped.
    if(!outputString.equalsIgnoreCase("")){
      try {
        JSONObject jb_temp = new JSONObject(outputString);
        String resultoflocation = jb_temp.getString("GetPaymentLocationPreLoginMobResult");
        if (!resultoflocation.equalsIgnoreCase("null")) {
          try {
            SLog.d("WebServicesPost","wholeresult : "+resultoflocation);
            result = resultoflocation;
          }catch (Throwable e){
            e.printStackTrace();
          }
        }
      }catch (JSONException e){
        e.printStackTrace();
      }
    }
    logE(result);
    return result;
  }

  public static String registerLowIncomeEligibility(String userid,String sessioncode,LowIncome_Register_dataset register_dataset,
                                                    String myxml,String earnedxml,String unearnedxml) {
    Hashtable<String, String> param = new Hashtable<String, String>();
    // The same userid value is sent as both Userid and AccountNumber.
    param.put("Userid", userid);
    param.put("AccountNumber", userid);
    param.put("SessionCode", sessioncode);
    param.put("ApplicantId", register_dataset.getApplicantId());
    param.put("HomeAddressLine1", register_dataset.getHomeAddressLine1());
    param.put("HomeAddressLine2", register_dataset.getHomeAddressLine2());
    param.put("HomeZipCode", register_dataset.getHomeZipCode());
    param.put("HomeCity", register_dataset.getHomeCity());
    param.put("HomeState", register_dataset.getHomeState());
    param.put("HomeCountry", register_dataset.getHomeCountry());
    param.put("MailingAddressLine1", register_dataset.getMailingAddressLine1());
    param.put("MailingAddressLine2", register_dataset.getMailingAddressLine2());
    param.put("MailingZipCode", register_dataset.getMailingZipCode());
    param.put("MailingCity", register_dataset.getMailingCity());
    param.put("MailingState", register_dataset.getMailingState());
    param.put("MailingCountry", register_dataset.getMailingCountry());
    param.put("PhoneNumber", register_dataset.getPhoneNumber());
    param.put("AlternateNumber", register_dataset.getAlternateNumber());
    param.put("EmailID", register_dataset.getEmailID());
    param.put("DwellingType", register_dataset.getDwellingType());
    param.put("DwellOwnership", register_dataset.getDwellOwnership());
    param.put("LandlordsMobileNo", register_dataset.getLandlordsMobileNo());
    param.put("LandlordAddress", register_dataset.getLandlordAddress());
    param.put("IsIncludeElec", register_dataset.getIsIncludeElec());
    param.put("IsLowincomeAssist", register_dataset.getIsLowincomeAssist());
    param.put("IsResidentHCare", register_dataset.getIsResidentHCare());
    param.put("PrimaryFuelSupplierName", register_dataset.getPrimaryFuelSupplierName());
    param.put("PrimaryFuelTypeID", register_dataset.getPrimaryFuelTypeID());
    param.put("PrimaryFuelAccount", register_dataset.getPrimaryFuelAccount());
    param.put("SecondaryFuelSupplierName", register_dataset.getSecondaryFuelSupplierName());
    param.put("SecondaryFuelAccount", register_dataset.getSecondaryFuelAccount());
    param.put("SecondaryFuelTypeID", register_dataset.getSecondaryFuelTypeID());
    // These XML keys do not equal "xml", so their '%' characters are escaped in getUrl.
    param.put("MyXML", myxml);
    param.put("EarnedXML", earnedxml);
    param.put("UnEarnedXML", unearnedxml);
    InputStream is = null;

    try {
      is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserLogin", "GetSetApplicantHouseholdInformationMob", getUrl(param));
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    String outputString="";
    try {
      outputString = convertStreamToString(is);
      SLog.d("WebServicesPost","result from server :"+outputString);
    } catch (IOException e) {
      e.printStackTrace();
    }
    LogE("--WebServices--", "Apply NestFanDurationResult :: " + outputString);
    return outputString;
  }

  public static InputStream executeMultipartPost(String baseUrl, String postUrl, String action, String data) throws Exception {
    try {
      URL url;
      HttpURLConnection conn;
      DataOutputStream outputStream;
      StringBuffer sbData = new StringBuffer(baseUrl);
      // the API base takes plain paths and headers, the other base takes .svc paths and an encrypted body
      if(baseUrl.equalsIgnoreCase(Constant.Companion.getBASE_URLlocal_API())){
        if (!postUrl.equalsIgnoreCase("")) {
          sbData.append(postUrl + "/");
        }
      }else{
        if (!postUrl.equalsIgnoreCase("")) {
          sbData.append(postUrl + getSVC());
        }
      }

      if (!action.equalsIgnoreCase("")) {
        sbData.append(action);
      }
      SLog.d("WebServicesPost","URL TO POST DATA :  "+sbData.toString());
      SLog.d("WebServicesPost","<<<<<<ENCRYPTED VALUE>>>>>>"+data);

      JSONObject qtyForAnamolyRange = new JSONObject();
      // On the API base the body is sent as "{}", and the data argument is not sent.
      if(!baseUrl.equalsIgnoreCase(Constant.Companion.getBASE_URLlocal_API())){
        qtyForAnamolyRange.put("encType", "A");
        qtyForAnamolyRange.put("EncQuery", data);
      }
      SLog.d("WebServicesPost","json onject : "+qtyForAnamolyRange.toString());
      byte[] sendData = qtyForAnamolyRange.toString().getBytes("UTF-8");
      int dataLength = sendData.length;

      url = new URL(sbData.toString());
      conn = (HttpURLConnection) url.openConnection();
      conn.setDoOutput(true);
      // Redirects are not followed, so a 3xx status is returned to the caller as is.
      conn.setInstanceFollowRedirects(false);
      conn.setRequestMethod("POST");
      conn.setRequestProperty("Content-Type", "application/json");
      conn.setRequestProperty("charset", "utf-8");
      // The length is taken from the UTF-8 bytes, not from the string's character count, so it
      // matches what is written below.
      conn.setRequestProperty("Content-Length", Integer.toString(dataLength));
      conn.setUseCaches(false);
      // Connects time out after 10 s, and reads time out after 120 s.
      conn.setConnectTimeout(10000);
      conn.setReadTimeout(120000);

     if(baseUrl.equalsIgnoreCase(Constant.Companion.getBASE_URLlocal_API())){
       try {
         String usertoken_val = SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLoginToken());

         // The UserID and Token headers are only added when a login token is stored. An empty
         // token sends neither header.
         if (!usertoken_val.isEmpty()) {
           conn.setRequestProperty("UserID", SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getUSERID()));
           conn.setRequestProperty("Token", SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLoginToken()));
         }
       }catch (Exception e){
         e.printStackTrace();
       }
     }

      outputStream = new DataOutputStream(conn.getOutputStream());

      outputStream.write(sendData);

      InputStream is=null;
      int serverResponseCode=conn.getResponseCode();
      // For status codes of 400 and above, the error body is read instead of the normal one,
      // because getInputStream throws for those codes.
      if (serverResponseCode >= 400) {
        is = conn.getErrorStream();
      } else {
        is =conn.getInputStream();
      }

      return is;
    } catch (Exception ex) {
      LogE(ex.getClass().getName(), ex.getMessage());

    }
    // This empty stream is only reached after an exception.
    InputStream is;
      is = new ByteArrayInputStream("".getBytes());
    return is;

  }

}
