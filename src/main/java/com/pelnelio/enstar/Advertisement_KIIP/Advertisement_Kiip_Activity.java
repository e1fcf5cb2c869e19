/*
 * Empty activity type; all its behaviour comes from BaseActivity.
 */
package com.pelnelio.enstar.Advertisement_KIIP;

import com.pelnelio.kotlin.BaseActivity;

public class Advertisement_Kiip_Activity extends BaseActivity {
}
