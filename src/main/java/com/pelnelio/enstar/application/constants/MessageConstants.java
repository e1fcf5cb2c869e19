/*
 * Supplies fixed user-facing message texts, plus a no-network message that is looked up in the
 * local database for the saved language code and falls back to a built-in English sentence.
 */
package com.pelnelio.enstar.application.constants;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

public interface MessageConstants {
    String APP_UPDATE_MESSAGE="Please Update App";
    String SOMETHING_WRONG="We apologize for the inconvenience but the service is currently unavailable, please try again later.";
    String MESSAGE_KEY="message";
    public static final String noMultilingual = "Seems like there is a problem with your internet connection. Check your network and try again.";
    /**
     * This is computed once, when the interface is initialized. The application context from
     * GlobalAccess must already exist at that point, and later language changes are not picked up.
     */
    public  static  final  String internetMessage = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_No_InternetConnection),SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
    public static final String NO_NETWORK_MESSAGE= internetMessage==null ||internetMessage.equalsIgnoreCase("null")||internetMessage.isEmpty()?noMultilingual:internetMessage;
}
