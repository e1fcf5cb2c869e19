/*
 * Interface fields are implicitly public static final, so each string here is a compile-time
 * constant.
 */
package com.pelnelio.enstar.sidedrawer.setting.model.constant;

public interface SettingConstant {
    String GETSETTINGDATA = "GETSETTINGDATA_TAG";
    String SAVESETTINGDATA = "saveSettingData";
    String CHANGEPAYMENTCONFIG = "changePaymentConfig";
    String SAVE_CCB_PAPERLESS_BILL = "SAVE_CCB_PAPERLESS_BILL";
}
