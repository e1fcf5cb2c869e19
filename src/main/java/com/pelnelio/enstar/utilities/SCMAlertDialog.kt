/*
 * Builds and shows an AlertDialog with a custom inflated layout from a set of options. Callers
 * either chain SCMAlertDialogBuilder setters, which all write into one SCMAlertController, or call
 * the companion helpers, which do that chaining for them. create() makes an SCMAlertDialog and
 * passes the controller to apply(), which inflates the layout, binds the views and hides any
 * title, message or button whose text is empty. show() works only after apply(), because
 * alertDialog is a lateinit set there, and each button dismisses the dialog before running its
 * listener.
 */
package com.pelnelio.enstar.utilities

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import com.pelnelio.enstar.R

/**
 * The private constructor leaves the nested builder and the companion as the only places that can
 * create instances, so every instance made through create() has already run apply().
 */
class SCMAlertDialog private constructor() {

    //all views object
    lateinit var buttonPanel: View
    lateinit var message: TextView
    lateinit var contentPanel: View
    lateinit var alertTitle: TextView
    lateinit var title_template: View
    lateinit var btn_neutral: TextView
    lateinit var btn_negative: TextView
    lateinit var btn_positive: TextView
    /**
     * Only apply() assigns this, so calling show() on an instance that skipped apply() throws
     * UninitializedPropertyAccessException.
     */
    lateinit var alertDialog: AlertDialog
    lateinit var scmAlertController: SCMAlertController

    @SuppressLint("ResourceAsColor")
    fun apply(scmAlertController: SCMAlertController) {
        this.scmAlertController = scmAlertController
        val alertDialogBuilder = AlertDialog.Builder(scmAlertController.activity)
        val layoutInflater = scmAlertController.activity.layoutInflater
        val promptsView: View
        // Both layouts must contain every id looked up below; a missing id makes findViewById
        // return null, and the !! that follows throws a NullPointerException.
        promptsView = if (scmAlertController.autoLinkEnable)
            layoutInflater.inflate(R.layout.scm_alert_dialog_with_text, null)
        else
            layoutInflater.inflate(R.layout.scm_alert_dialog_with_text_no_autolink, null)
        title_template = promptsView.findViewById<View>(R.id.title_template)!!
        alertTitle = promptsView.findViewById<TextView>(R.id.alertTitle)!!
        contentPanel = promptsView.findViewById<View>(R.id.contentPanel)!!
        message = promptsView.findViewById<TextView>(R.id.message)!!
        buttonPanel = promptsView.findViewById<View>(R.id.buttonPanel)!!
        btn_neutral = promptsView.findViewById<TextView>(R.id.btn_neutral)!!
        btn_negative = promptsView.findViewById<TextView>(R.id.btn_negative)!!
        btn_positive = promptsView.findViewById<TextView>(R.id.btn_positive)!!
        message.setLinkTextColor(R.color.apptheme_primary_color)
        // this line change the link color

        val isEmptyNeutral = TextUtils.isEmpty(scmAlertController.neutralButtonTitle)
        // TextUtils.isEmpty is true for both null and zero-length text, so showDialog's default
        // null negative and neutral titles and the controller's default "" titles both count as
        // absent.
        val isEmptyNegative = TextUtils.isEmpty(scmAlertController.negativeButtonTitle)
        val isEmptyPositive = TextUtils.isEmpty(scmAlertController.positiveButtonTitle)
        val isEmptyTitle = TextUtils.isEmpty(scmAlertController.title)
        val isEmptyMessage = TextUtils.isEmpty(scmAlertController.message)

        btn_neutral.visibility = if (isEmptyNeutral) {
            View.GONE
        } else {
            View.VISIBLE
        }
        btn_negative.visibility = if (isEmptyNegative) {
            View.GONE
        } else {
            View.VISIBLE
        }
        btn_positive.visibility = if (isEmptyPositive) {
            View.GONE
        } else {
            View.VISIBLE
        }
        title_template.visibility = if (isEmptyTitle) {
            View.GONE
        } else {
            View.VISIBLE
        }
        contentPanel.visibility = if (isEmptyMessage) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // The whole button row is hidden only when all three titles are empty; with the showDialog
        // defaults (positive "Ok", others null) the row stays visible with just the positive
        // button.
        buttonPanel.visibility = if (isEmptyNeutral && isEmptyNegative && isEmptyPositive) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // Selectable text lets the user copy the message.
        message.setTextIsSelectable(true)
        // Title and message are assigned even when empty, because their containers were already
        // set to GONE above.
        message.text = scmAlertController.message
        alertTitle.text = scmAlertController.title
        // Button text is written only for visible buttons, so hidden buttons keep whatever text
        // the layout gave them.
        if (!isEmptyNeutral)
            btn_neutral.text = scmAlertController.neutralButtonTitle
        if (!isEmptyNegative)
            btn_negative.text = scmAlertController.negativeButtonTitle
        if (!isEmptyPositive)
            btn_positive.text = scmAlertController.positiveButtonTitle
        // set the inflated layout to alertdialog builder
        alertDialogBuilder.setView(promptsView)
        // With cancelable false, back press and outside touches do not close the dialog, leaving
        // the buttons as the only way out; if all three titles are also empty, the user has no way
        // to close it.
        alertDialogBuilder.setCancelable(scmAlertController.cancelable)
        // create alert dialog
        alertDialog = alertDialogBuilder.create()
        // A transparent window background keeps the default dialog frame from drawing behind the
        // inflated layout.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The dialog is dismissed before the listener runs, so a null listener still closes the
        // dialog. The listener is read from the controller at click time, not at apply time.
        btn_positive.setOnClickListener { v ->
            alertDialog.dismiss()
            this.scmAlertController.positiveButtonClick?.onClick(v) // call OK button action or condition
        }

        btn_negative.setOnClickListener { v ->
            alertDialog.dismiss()
            this.scmAlertController.negativeButtonClick?.onClick(v) // call the Cancel button action or condition
        }

        btn_neutral.setOnClickListener { v ->
            alertDialog.dismiss()
            this.scmAlertController.neutralButtonClick?.onClick(v) // call the neutral button action or condition
        }
    }


    /**
     * Builds an ArrayAdapter over the given items and item layout; it uses no dialog state, so it
     * works without apply(). Any exception is printed and null is returned, so callers must handle
     * a null adapter.
     */
    fun getChoiceAdapter(
        context: Context,
        dailogItems: Array<CharSequence>,
        dialogItemLay: Int
    ): ArrayAdapter<CharSequence>? {
        var adapter: ArrayAdapter<CharSequence>? = null
        try {
            adapter = ArrayAdapter(context, dialogItemLay, dailogItems)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return adapter

    }

    /**
     * Requires a prior apply(); repeated calls show the same AlertDialog instance.
     */
    fun show() {
        alertDialog.show()
    }


    /**
     * Plain holder of dialog options that apply() reads; an untouched controller gives a dialog
     * with no title, message or buttons, autolinking on and cancelable off.
     */
    class SCMAlertController(var activity: Activity) {
        var title: String = ""
        var message: String = ""
        var autoLinkEnable: Boolean = true
        var isHTML: Boolean = false
        /**
         * The empty default keeps this button hidden unless a title is set.
         */
        var positiveButtonTitle: CharSequence? = ""
        var positiveButtonClick: View.OnClickListener? = null
        var negativeButtonTitle: CharSequence?= ""
        var negativeButtonClick: View.OnClickListener? = null
        var neutralButtonTitle: CharSequence? = ""
        var neutralButtonClick: View.OnClickListener? = null
        var lineSpacing = 1.0f
        /**
         * The builder's setCancelable and the companion helpers overwrite this default with their
         * own value.
         */
        var cancelable = false

        /**
         * Sets title and listener together; passing a null or empty title hides the button
         * whatever listener is given.
         */
        fun setNegativeButton(title: CharSequence?, onClick: View.OnClickListener?) {
            this.negativeButtonTitle = title
            this.negativeButtonClick = onClick
        }

        fun setNeutralButton(title: CharSequence?, onClick: View.OnClickListener?) {
            this.neutralButtonTitle = title
            this.neutralButtonClick = onClick
        }

        fun setPositiveButton(title: CharSequence?, onClick: View.OnClickListener?) {
            this.positiveButtonTitle = title
            this.positiveButtonClick = onClick
        }

        fun asSingleChoice(contents: List<String>, currentSelectedLocale: Int) {

        }

        fun setAutolinkEnable(autolink: Boolean) {
            autoLinkEnable = autolink
        }

        fun setIsHTML(isHTML: Boolean) {
            this.isHTML = isHTML
        }

    }

    /**
     * Every setter writes into the single scmAlertController and returns this for chaining. Each
     * create() call builds a separate SCMAlertDialog around that same controller, so listener
     * changes made later also reach dialogs already created.
     */
    class SCMAlertDialogBuilder(activity: Activity) {
        var scmAlertController = SCMAlertController(activity)
        fun setTitle(title: String): SCMAlertDialogBuilder {
            scmAlertController.title = title
            return this
        }

        fun setMesage(message: String): SCMAlertDialogBuilder {
            scmAlertController.message = message
            return this
        }

        fun setIsHTML(isHTML: Boolean): SCMAlertDialogBuilder {
            scmAlertController.isHTML = isHTML
            return this
        }

        fun setAutolinkEnable(autolink: Boolean): SCMAlertDialogBuilder {
            scmAlertController.setAutolinkEnable(autolink)
            return this
        }

        fun setCancelable(flag: Boolean): SCMAlertDialogBuilder {
            scmAlertController.cancelable = flag
            return this
        }

        fun setNegativeButton(title: CharSequence?, onClick: View.OnClickListener?): SCMAlertDialogBuilder {
            scmAlertController.setNegativeButton(title, onClick)
            return this
        }

        fun setNeutralButton(title: CharSequence?, onClick: View.OnClickListener?): SCMAlertDialogBuilder {
            scmAlertController.setNeutralButton(title, onClick)
            return this
        }

        fun setPositiveButton(title: CharSequence?, onClick: View.OnClickListener?): SCMAlertDialogBuilder {
            scmAlertController.setPositiveButton(title, onClick)
            return this
        }

        fun setLineSpacing(spacing :Float): SCMAlertDialogBuilder {
            scmAlertController.lineSpacing = spacing
            return this
        }


        /**
         * Inflates and configures the dialog but does not show it; the caller must call show().
         */
        fun create(): SCMAlertDialog {
            val scmAlertDialog = SCMAlertDialog()
            scmAlertDialog.apply(scmAlertController)
            return scmAlertDialog
        }
    }

    companion object {

        /**
         * Defaults to a single "Ok" positive button and a non-cancelable dialog. Every argument,
         * including lineSpacing and autoLinkEnable, is forwarded explicitly, so the defaults of
         * showSimpleDialog never apply on this path.
         */
        fun showDialog(
            message: String = "", activity: Activity, title: String = "",
            cancelable: Boolean = false,
            positiveButtonTitle: CharSequence? = "Ok",
            positiveButtonOnClick: View.OnClickListener? = null,
            negativeButtonTitle: CharSequence? = null,
            negativeButtonOnClick: View.OnClickListener? = null,
            neutralButtonTitle: CharSequence? = null,
            neutralButtonOnClick: View.OnClickListener? = null,
            lineSpacing :Float = 1.0f,
            autoLinkEnable :Boolean = true ) {

            showSimpleDialog(
                message,
                activity,
                title,
                cancelable,
                positiveButtonTitle,
                positiveButtonOnClick,
                negativeButtonTitle,
                negativeButtonOnClick,
                neutralButtonTitle,
                neutralButtonOnClick,
                lineSpacing,
                autoLinkEnable)
        }

        /**
         * Its defaults (cancelable true, no positive title) take effect only for arguments that
         * showDialogWithCallback leaves out: negative and neutral buttons, their listeners and
         * lineSpacing.
         */
        private fun showSimpleDialog(
            message: String = "", activity: Activity, title: String = "",
            cancelable: Boolean = true,
            positiveButtonTitle: CharSequence? = null,
            positiveButtonOnClick: View.OnClickListener? = null,
            negativeButtonTitle: CharSequence? = null,
            negativeButtonOnClick: View.OnClickListener? = null,
            neutralButtonTitle: CharSequence? = null,
            neutralButtonOnClick: View.OnClickListener? = null,
            lineSpacing :Float = 1.0f,
            autoLinkEnable :Boolean = true
        ) {
            // The chain runs create() and then show(), so apply() always runs before alertDialog
            // is used.
            SCMAlertDialogBuilder(activity).setTitle(title)
                .setMesage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveButtonTitle, positiveButtonOnClick)
                .setNegativeButton(negativeButtonTitle, negativeButtonOnClick)
                .setNeutralButton(neutralButtonTitle, neutralButtonOnClick)
                .setLineSpacing(lineSpacing)
                .setAutolinkEnable(autoLinkEnable)
                .create().show()
        }

        /**
         * Shows one button, passed as the positive button, with the given listener. Unlike
         * showDialog, cancelable defaults to true here, so back press can close the dialog without
         * running the listener.
         */
        fun showDialogWithCallback(
            message: String= "", activity:Activity, title: String = "",
            cancelable: Boolean = true,
            buttonText: CharSequence,
            listener: View.OnClickListener?,
            autoLinkEnable :Boolean = true
        )
         {
            // autoLinkEnable must be passed by name, because the negative, neutral and lineSpacing
            // parameters between them are left at their defaults.
            showSimpleDialog(
                message, activity,
                title,
                cancelable,
                buttonText,
                listener,
                autoLinkEnable = autoLinkEnable
            )
        }
    }
}
