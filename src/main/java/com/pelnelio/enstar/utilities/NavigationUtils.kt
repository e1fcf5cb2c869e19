package com.pelnelio.enstar.utilities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.pelnelio.enstar.chat_view.ChatActivity

/**
 * Navigation helpers for opening modules and external links.
 */
object NavigationUtils {

    fun openExternalBrowser(url: String) {
        try {
            // The intent is only built here; it is never started.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Building the intent and any parse failure are both silent; nothing opens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        } catch (e: Exception) {
        }
    }
    fun openLinkExternally(context: Context?, url: String) {
        // A null context does nothing.
        context?.let {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Without a handling app the link is dropped silently instead of throwing.
            if (intent.resolveActivity(it.packageManager) != null) {
                it.startActivity(intent)
            }
        }
    }

    /**
     * Starts the screen for the given module id.
     * Ids without a screen are ignored.
     */
    fun openSelectedModule(context: Context, moduleId: String, bundle: Bundle? = null) {
        // Only "CHATBOT" maps to a screen; any other id leaves the intent null.
        val intent = when (moduleId) {
            "CHATBOT" -> Intent(context, ChatActivity::class.java)
            else -> null
        }

        intent?.let {
            // A non-Activity context has no task to join, so starting requires a new task.
            if (context !is Activity) {
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(it)
        }
    }
}
