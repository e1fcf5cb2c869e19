/*
 * Exposes one static URL that is read from Constant once, when the class is first loaded; the
 * private constructor prevents any instance.
 */
package com.pelnelio.enstar.network;

import com.pelnelio.enstar.utilities.Constant;

/**
 * Network addresses that the WebView code reads its cookies under: the chatbot page's URL (the
 * string resource chatbot_url, as Constant holds it).
 */
public final class NetworkConstants {
    public static final String CONFIG_CHATBOT_URL = Constant.Companion.getCHATBOT_URL();

    private NetworkConstants() {
    }
}
