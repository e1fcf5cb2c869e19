/*
 * Single-method callback that delivers a Bundle to whoever implements it.
 */
package com.pelnelio.enstar.utilities;

import android.os.Bundle;

public interface OnFragmentDetailsResultListener {
    public void onFragmentDetailsResult(Bundle bundle);
}
