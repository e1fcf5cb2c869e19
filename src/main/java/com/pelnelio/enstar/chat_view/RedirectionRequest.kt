/*
 * Holds the workflow and module named in a redirect message from the chat page, built from that
 * message's JSON.
 */
package com.pelnelio.enstar.chat_view

import com.pelnelio.enstar.utilities.clean
import org.json.JSONObject

data class RedirectionRequest(
    val workflow: String,
    var module: String = "",
) {
    companion object {
        /**
         * optString returns an empty string for an absent key, so both fields are non-null even
         * for an empty object.
         */
        fun mapWithJSONObject(jsonObject: JSONObject): RedirectionRequest {
            return RedirectionRequest(
                workflow = jsonObject.optString("workflow").clean(),
                module = jsonObject.optString("module").clean()
            )
        }
    }
}
