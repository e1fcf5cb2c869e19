/*
 * Shows the detail screen for one chosen thermostat kind inside the shared post-login layout.
 * onCreate reads the kind from the launching intent and prepares the base-class preferences,
 * database helper and language code. It then sets up base-class features and places a
 * NewHonewellDetailFragment whose arguments carry the same kind. The bottom bar gets a sub-module
 * callback but is hidden right after setup.
 */
package com.pelnelio.enstar.SmartHome.controller

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentTransaction
import com.pelnelio.enstar.Efficiency.controller.EnergyEfficiencyActivity
import com.pelnelio.enstar.R
import com.pelnelio.enstar.utilities.Constant
import com.pelnelio.enstar.utilities.GlobalAccess
import com.pelnelio.enstar.utilities.ICommonData
import com.pelnelio.enstar.utilities.SharedprefStorage
import com.pelnelio.enstar.utilities.customviews.ModernBottomLayout
import com.pelnelio.kotlin.BaseActivity
import com.pelnelio.room.db.ScmDBHelper

class ActNewThermoStateDetail : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * The same key names both the incoming intent extra and the fragment argument, so the kind
         * passes through unchanged under one name.
         */
        val THERMOSTATE_TYPE_KEY = "THERMOSTATE_TYPE_KEY"
    }

    /**
     * The NEST default is always overwritten by getIntentValue; if the extra is missing, the cast
     * yields null and null is what the fragment receives.
     */
    private var selectedThermostate: ICommonData.Thermostate? = ICommonData.Thermostate.NEST
    private lateinit var globalvariables: GlobalAccess

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_postlogin)
        // Must run before addInitialFragment, which copies selectedThermostate into the fragment
        // arguments.
        getIntentValue()
        // Sets sharedpref before reading the language code through sharedpref!!, so the order
        // inside init matters.
        init()
        callBaseClassFunctions()
        addInitialFragment()
        initBottomBar(7, true, callBackListener)
        findViewById<View>(R.id.rel_bottombar).visibility = View.GONE

    }

    /**
     * Get Intent Value
     */
    private fun getIntentValue() {
        selectedThermostate = intent.getSerializableExtra(THERMOSTATE_TYPE_KEY) as ICommonData.Thermostate?
    }

    private fun addInitialFragment() {
        val ft = supportFragmentManager.beginTransaction()
        val fragment = getNewHoneyWellFragmentObject()!!
        // replace removes any fragment already in li_fragmentlayout before adding this one.
        ft.replace(
            R.id.li_fragmentlayout, fragment, NewHonewellDetailFragment.TAG_NAME
        )
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        ft.commit()

    }

    /**
     * @return New Honey Well Fragment Object
     */
    private fun getNewHoneyWellFragmentObject(): NewHonewellDetailFragment? {
        val newHoneyWellDetailFragment = NewHonewellDetailFragment()
        val args = Bundle()
        args.putSerializable(
            THERMOSTATE_TYPE_KEY,
            selectedThermostate
        )
        newHoneyWellDetailFragment.arguments = args
        return newHoneyWellDetailFragment

    }

    private fun init() {
        globalvariables = applicationContext as GlobalAccess
        sharedpref = SharedprefStorage.getInstance(this)
        DBNew = ScmDBHelper.getInstance(this)
        languageCode = sharedpref!!.loadPreferences(Constant.LANGUAGE_CODE)
    }

    /**
     * Call Base Class Function
     */
    private fun callBaseClassFunctions() {
        setMicroPhone()
        setComponent(this)

    }

    private val    callBackListener     =     ModernBottomLayout.OnSubModuleClick {
        // Only a sub-module whose badge count equals 52 is handled; any other tap does nothing.
        if (it.getBadgeCount() == 52) {
            //efficiency
            val efficiencyIntent = Intent(this@ActNewThermoStateDetail, EnergyEfficiencyActivity::class.java)
            // The efficiency screen reads this extra to decide which sub-module starts selected,
            // here 1.
            efficiencyIntent.putExtra("defaultSubModuleSelected",1)
            startActivity(efficiencyIntent)
        }
    }

    override fun onClick(view: View?) {

        when (view) {
            // Compares by view identity, so only the tv_back view triggers back navigation and any
            // other view is ignored.
            findViewById<View>(R.id.tv_back) -> {
                onBackPressed()
            }
        }
    }

}
