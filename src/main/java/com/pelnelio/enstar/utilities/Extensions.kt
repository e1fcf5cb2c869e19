/*
 * Kotlin helpers for nullable text, view visibility, JSON parsing and HTML styling, compiled into
 * one Extensions class for Java callers. clean is the base: isEmptyString, isNonEmptyString and
 * toJSONObject all normalise their text through it.
 */
@file:JvmName("Extensions")

package com.pelnelio.enstar.utilities

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.View
import org.json.JSONException
import org.json.JSONObject

/**
 * The text trimmed; null and the literal text "null" (as String.valueOf(null) gives) become "".
 */
fun String?.clean(): String {
    // Trims before comparing, so " Null " also gives "".
    if (this == null || this.trim().equals("null", ignoreCase = true)) {
        return ""
    }
    return this.trim()
}

/**
 * The extension and this function would share the JVM signature clean(String), so this one is
 * renamed for Java.
 */
@JvmName("cleanValue")
fun clean(value: String?): String = value.clean()

/** True for null, "null" and blank text. */
fun String?.isEmptyString(): Boolean = this.clean().isEmpty()

fun String?.isNonEmptyString(): Boolean = !this.isEmptyString()

fun View.makeGone() {
    visibility = View.GONE
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}

/** The text read as a JSON object; text that is no JSON object gives an empty one. */
fun String?.toJSONObject(): JSONObject {
    return try {
        // A null or "null" string becomes "", which JSONObject rejects, so the result is an empty
        // object.
        JSONObject(this.clean())
    } catch (e: JSONException) {
        JSONObject()
    }
}

/** HTML text as styled text (legacy mode, as the old single-argument call gave). */
@Suppress("DEPRECATION")
fun String.toSpanned(): Spanned {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(this)
    }
}

@JvmName("toSpannedValue")
fun toSpanned(value: String): Spanned = value.toSpanned()
