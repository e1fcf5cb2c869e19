/*
 * Four distinct integer codes, one to four, each naming a group of permissions.
 */
package com.pelnelio.enstar.application.constants;

public interface PERMISSION_TAG_CONSTANT {
    int LOACTION_PERMIOSSION=3,PHONE_PERMISSION=2,ALL_BASIC_PERMISSION=1, CAMERA_PERMISSION=4;

}
