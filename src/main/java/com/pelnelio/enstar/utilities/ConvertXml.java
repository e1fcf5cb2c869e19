/*
 * Builds a NotificationDetail XML fragment from the notification type list and percent-encodes it
 * into a single string. Each type becomes a NotificationType element with its id, an optional
 * IsNotify flag as 1 or 0, and the contact value. It also gets a ContactType code, found by
 * comparing that value with the first setting's home and mobile numbers. Contact values are
 * escaped as they are appended, and the markup characters are encoded only after the whole
 * fragment is built.
 */
package com.pelnelio.enstar.utilities;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.Setting_notification_types_dataset;
import com.pelnelio.enstar.sidedrawer.setting.model.data.SettingDataSet;

import java.util.ArrayList;

public class ConvertXml {
    private static final String TAG = "ConvertXml";


    public String Setting_ConvertToXML(ArrayList<SettingDataSet> SettingList, ArrayList<Setting_notification_types_dataset> notificationTypeList)
    {
        String resultString="";
        StringBuilder stringBuilder = new StringBuilder();

        try
        {

            stringBuilder.append("<NotificationDetail>");
            for (int i=0;i<notificationTypeList.size();i++) {

                stringBuilder.append("<NotificationType ");
                // The quotes around the id are written already encoded as %22, and the later
                // passes do not touch %, so those quotes are left as they are.
                stringBuilder.append( "id="+"%22"+notificationTypeList.get(i).getAccountNotificationTypeID());
                stringBuilder.append("%22>");

                // IsNotify is omitted when the flag is empty; "true" in any case gives 1, and any
                // other text gives 0.
                if(!notificationTypeList.get(i).getIsNotify().equalsIgnoreCase(""))
                {
                    stringBuilder.append("<IsNotify>");
                    if (notificationTypeList.get(i).getIsNotify().equalsIgnoreCase("true"))
                        stringBuilder.append("1");
                    else
                        stringBuilder.append("0");

                    stringBuilder.append("</IsNotify>");
                }

                if(!notificationTypeList.get(i).getEmailORPhone().equalsIgnoreCase("")) {

                    stringBuilder.append("<EmailORPhone>");
                    // escapeValue runs before the final encoding passes, so a % in the user's
                    // value becomes %25 and cannot be read as an escape.
                    stringBuilder.append("" + escapeValue(notificationTypeList.get(i).getEmailORPhone()));
                    stringBuilder.append("</EmailORPhone>");

                }

                else
                {
                    stringBuilder.append("<EmailORPhone>");
                    // An empty contact is written as two literal double-quote characters.
                    stringBuilder.append("" + "\"\"");
                    stringBuilder.append("</EmailORPhone>");
                }
                // Only the first setting entry is consulted. The comparisons ignore case, and the
                // home phone is checked before the mobile number.
                if(notificationTypeList.get(i).getEmailORPhone().equalsIgnoreCase(SettingList.get(0).getHomePhone()))
                {
                    stringBuilder.append("<ContactType>");
                    stringBuilder.append("1");
                    stringBuilder.append("</ContactType>");
                }
                else if(notificationTypeList.get(i).getEmailORPhone().equalsIgnoreCase(SettingList.get(0).getMobileNumber()))
                {
                    stringBuilder.append("<ContactType>");
                    stringBuilder.append("2");
                    stringBuilder.append("</ContactType>");
                }
                else
                {
                    stringBuilder.append("<ContactType>");
                    stringBuilder.append("0");
                    stringBuilder.append("</ContactType>");
                }

                stringBuilder.append("</NotificationType>");

            }

            // With an empty type list, SettingList is never read and the output is just the
            // encoded empty NotificationDetail element.
            stringBuilder.append( "</NotificationDetail>");

            // Example: id 5 with IsNotify "true" starts as <NotificationType
            // id=%225%22><IsNotify>1 and after these passes reads
            // %3CNotificationType%20id%3D%225%22%3E%3CIsNotify%3E1. A closing tag such as
            // </IsNotify> becomes %3C%2FIsNotify%3E.
            resultString=stringBuilder.toString();
            resultString = resultString.replaceAll("<", "%3C");
            resultString = resultString.replaceAll(">", "%3E");
            resultString = resultString.replaceAll(" ", "%20");
            resultString = resultString.replaceAll("=", "%3D");
            resultString = resultString.replaceAll("/", "%2F");


            SLog.d(TAG, "result XML : " + resultString);
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }

        return resultString;
    }

    /**
     * % is escaped first so that the %2B and %26 written afterwards are not escaped again.
     */
    private static String escapeValue(String value) {
        return value.replace("%", "%25").replace("+", "%2B").replace("&", "%26");
    }
}
