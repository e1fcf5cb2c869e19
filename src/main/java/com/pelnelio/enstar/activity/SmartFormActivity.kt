/*
 * Starts and frames a SmartFormFragment for one module. The startSmartFormActivity overloads pack
 * the module, the pre-login flag and an argument bundle into the intent. onCreate reads them back,
 * trims the top bar, shows the plus button only for CONNECT_ME and adds the form once; the form's
 * titles reach the top bar through onTitleChanged. Picker results with the attachment request
 * codes go on to the current fragment. gotoOptionListingFragment shows a list of choices in a
 * dialog, and createResult turns the checked ones into the bundle passed to the caller's listener.
 */
package com.pelnelio.enstar.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.enstar.R
import com.pelnelio.enstar.adapters.smartform.OptionListAdapter
import com.pelnelio.enstar.dataset.dynamicform.OptionsListingBO
import com.pelnelio.enstar.fragments.Connect_Me_Social_Network
import com.pelnelio.enstar.fragments.smartforms.SmartFormFragment
import com.pelnelio.enstar.utilities.OnFragmentDetailsResultListener
import com.pelnelio.kotlin.BaseActivity

/**
 * Hosts the smart form (SmartFormFragment) of one module: Connect Me, Service, About My Home or
 * About My Business. The module, the form arguments and the pre-login flag come from
 * startSmartFormActivity. For Connect Me the top bar's plus button opens the social network
 * links (Connect_Me_Social_Network). The form's choice lists (reasons, topics, addresses, a
 * field's options) are shown here, and the choice goes back to the form as a result bundle.
 */
class SmartFormActivity : BaseActivity(), Connect_Me_Social_Network.OnSocailNetwork_Icon_Listener {

    /**
     * Set only in onCreate from the intent, and null if the extra is missing; isCurrentModule
     * compares against it so that other screens can tell which form is open.
     */
    var module: SmartFormFragment.Module? = null
        private set
    private var tvModuleName: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prelogin_comman)
        module = intent.getSerializableExtra(EXTRA_MODULE) as SmartFormFragment.Module?
        val isPreLogin = intent.getBooleanExtra(EXTRA_IS_PRE_LOGIN, false)

        tvModuleName = findViewById(R.id.tv_modulename)
        findViewById<View>(R.id.tv_back)?.setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.tv_editmode)?.visibility = View.GONE
        findViewById<View>(R.id.iv_searchicon)?.visibility = View.GONE
        findViewById<View>(R.id.iv_listview)?.visibility = View.GONE
        if (isPreLogin) {
            findViewById<View>(R.id.rel_bottombar)?.visibility = View.GONE
        }
        val btnPlus = findViewById<TextView>(R.id.btn_Plus)
        // The plus button opens the social network links, which only the Connect Me form uses;
        // every other module hides it.
        if (module == SmartFormFragment.Module.CONNECT_ME) {
            btnPlus?.visibility = View.VISIBLE
            btnPlus?.setOnClickListener { openSocialNetworks() }
        } else {
            btnPlus?.visibility = View.GONE
        }
        setComponent(this)
        setMicroPhone()

        // On recreation the fragment manager restores the form by itself; replacing it again would
        // throw away the restored form and what was entered in it.
        if (savedInstanceState == null) {
            val arguments = intent.getBundleExtra(EXTRA_ARGUMENTS) ?: Bundle()
            // The form reads the pre-login flag from its arguments under the same key the intent
            // uses.
            arguments.putBoolean("IS_FROM_PRE_LOGIN", isPreLogin)
            // replace without addToBackStack keeps the first page off the back stack, so
            // onBackPressed finishes the activity from there.
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.li_fragmentlayout,
                    SmartFormFragment.newInstance(arguments, module),
                    SmartFormFragment::class.java.simpleName
                )
                .commit()
        }
    }

    /**
     * The forms set their header through setTitle; it goes to the top bar.
     */
    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        // A null title leaves the top bar empty.
        tvModuleName?.text = title
    }

    private fun openSocialNetworks() {
        // The links are added over the form, not in its place, and go on the back stack, so back
        // pops them and the form shows again with its state.
        supportFragmentManager.beginTransaction()
            .add(
                R.id.li_fragmentlayout,
                Connect_Me_Social_Network(),
                Connect_Me_Social_Network::class.java.simpleName
            )
            .addToBackStack(Connect_Me_Social_Network::class.java.simpleName)
            .commit()
    }

    override fun OnSocailNetwork_Icon_Listener(uri: Uri?) {
    }

    /**
     * The camera and gallery pickers (request codes 11, 22, 33 and 44, started by this activity
     * for an attachment field) answer here; the picked file goes to the form on screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only these four codes reach the form; if there is no current fragment, the result is
        // dropped.
        if (requestCode == 11 || requestCode == 22 || requestCode == 33 || requestCode == 44) {
            currentFragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Pages of a long form and the social network links are on the back stack: back returns to
     * the previous one; on the first page it closes the screen.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    /**
     * Shows the choices of "list" (OptionsListingBO) for the form. With "allowMultiSelect" false
     * a tap picks one choice; with true the checked choices are taken with OK. The result goes to
     * the listener with the request's "action" (and "position" when given) and:
     * "response" (the choice's name, or the checked names joined by commas), "templateTypeId" and
     * "accNo" (the choice's value), "topicId" (its order) and "selectedList" (the checked choices).
     */
    fun gotoOptionListingFragment(bundle: Bundle, listener: OnFragmentDetailsResultListener) {
        // A missing list shows an empty dialog. The adapter and createResult share this same list
        // object, so the checked marks on its options are what the result reads.
        val list: ArrayList<OptionsListingBO> =
            bundle.getParcelableArrayList<OptionsListingBO>("list") ?: ArrayList()
        val allowMultiSelect = bundle.getBoolean("allowMultiSelect", false)
        val recyclerView = RecyclerView(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        val builder = AlertDialog.Builder(this)
        bundle.getString("title")?.let { builder.setTitle(it) }
        builder.setView(recyclerView)
        var dialog: AlertDialog? = null
        // The result is read from the options' isChecked flags, not from item, so the tapped
        // option must already be marked when this callback runs.
        val adapter = OptionListAdapter(this, list, { item, isSelected ->
            if (!allowMultiSelect && isSelected) {
                for (option in list) {
                    // Clears every other mark so the result holds just the tapped choice, even if
                    // options came in already checked; !== compares identity, so an equal but
                    // separate option is cleared as well.
                    if (option !== item) {
                        option.isChecked = false
                    }
                }
                // dialog is assigned after the adapter is built, but taps can only come once the
                // dialog is shown, and by then it is set.
                dialog?.dismiss()
                listener.onFragmentDetailsResult(createResult(bundle, list))
            }
        }, allowMultiSelect)
        recyclerView.adapter = adapter
        if (allowMultiSelect) {
            builder.setPositiveButton(getString(android.R.string.ok)) { d, _ ->
                d.dismiss()
                listener.onFragmentDetailsResult(createResult(bundle, list))
            }
        }
        // Cancel sends nothing to the listener, but marks already changed on the options stay in
        // the list objects.
        builder.setNegativeButton(getString(android.R.string.cancel)) { d, _ -> d.dismiss() }
        dialog = builder.create()
        dialog.show()
    }

    /**
     * Example: with A (name "A", value "1", order 3) and B checked, in list order, response is
     * "A,B", templateTypeId and accNo are "1" and topicId is 3, all taken from the first checked
     * option.
     */
    private fun createResult(request: Bundle, list: ArrayList<OptionsListingBO>): Bundle {
        val selected = ArrayList<OptionsListingBO>()
        for (option in list) {
            if (option.isChecked) {
                selected.add(option)
            }
        }
        val result = Bundle()
        result.putString("action", request.getString("action"))
        // Copied only when present, so a result without it has no position key instead of a 0.
        if (request.containsKey("position")) {
            result.putInt("position", request.getInt("position"))
        }
        result.putParcelableArrayList("selectedList", selected)
        result.putString("response", selected.joinToString(",") { it.name })
        // With nothing checked, response is an empty string and the single-value keys are left
        // out.
        if (selected.isNotEmpty()) {
            result.putString("templateTypeId", selected[0].value)
            result.putString("accNo", selected[0].value)
            result.putInt("topicId", selected[0].order)
        }
        return result
    }

    companion object {
        private const val EXTRA_MODULE = "smartFormModule"
        private const val EXTRA_ARGUMENTS = "smartFormArguments"
        /**
         * The same key the form's arguments get in onCreate.
         */
        private const val EXTRA_IS_PRE_LOGIN = "IS_FROM_PRE_LOGIN"

        @JvmStatic
        fun startSmartFormActivity(context: Context?, module: SmartFormFragment.Module) {
            // The shorter overloads pass no arguments and false; the four-argument version turns
            // the missing bundle into an empty one.
            startSmartFormActivity(context, module, null, false)
        }

        @JvmStatic
        fun startSmartFormActivity(
            context: Context?,
            module: SmartFormFragment.Module,
            isPreLogin: Boolean
        ) {
            startSmartFormActivity(context, module, null, isPreLogin)
        }

        /**
         * Opens the form of the module. The bundle's values (templateTypeId, templateName,
         * ReasonId, TopicType, subject, EncSaveID, promotionId, saveoptionshow, isFromMyAccount)
         * become the form's arguments.
         */
        @JvmStatic
        fun startSmartFormActivity(
            context: Context?,
            module: SmartFormFragment.Module,
            bundle: Bundle?,
            isPreLogin: Boolean
        ) {
            // With no context nothing starts, and the caller gets no signal.
            if (context == null) {
                return
            }
            val intent = Intent(context, SmartFormActivity::class.java)
            intent.putExtra(EXTRA_MODULE, module)
            intent.putExtra(EXTRA_IS_PRE_LOGIN, isPreLogin)
            intent.putExtra(EXTRA_ARGUMENTS, bundle ?: Bundle())
            // A context that is not an activity has no task to start into, so a new task is
            // needed; from an activity, the form opens in that activity's task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * True when the activity is a smart form showing this module.
         */
        @JvmStatic
        fun isCurrentModule(activity: Activity?, module: SmartFormFragment.Module): Boolean {
            // False for null or any other activity; module here is never null, so a form whose
            // module is null never matches.
            return activity is SmartFormActivity && activity.module == module
        }
    }
}
