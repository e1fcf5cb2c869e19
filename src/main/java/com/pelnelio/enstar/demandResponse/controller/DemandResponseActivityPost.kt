/*
 * Hosts the post-event demand response screen, a pie chart overlay for one item, and a bottom bar
 * that leads into energy efficiency modules. onCreate places DemandResponseFragmentPost as the
 * first back-stack entry and wires the bottom bar. callPichartFragment adds the chart on top of
 * it. Back presses from the system and from the header button both go through callforBack. That
 * method pops the chart, hides an open share panel or closes the activity, checked in that order.
 */
package com.pelnelio.enstar.demandResponse.controller

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.dashboard.DashboardModule
import com.pelnelio.enstar.Efficiency.controller.EnergyEfficiencyActivity
import com.pelnelio.enstar.Efficiency.controller.EnergyEfficiencyFragment
import com.pelnelio.enstar.R
import com.pelnelio.enstar.demandResponse.model.data.DemandResponseSubDataSetPost
import com.pelnelio.enstar.utilities.Constant
import com.pelnelio.enstar.utilities.CustomTextViewForHeader
import com.pelnelio.enstar.utilities.GlobalAccess
import com.pelnelio.enstar.utilities.SharedprefStorage
import com.pelnelio.enstar.utilities.customviews.ModernBottomLayout
import com.pelnelio.kotlin.BaseActivity
import com.pelnelio.room.db.ScmDBHelper

class DemandResponseActivityPost : BaseActivity(), EnergyEfficiencyFragment.Energyefficiency_fragment_Listener {
    /**
     * Forwards the chosen position to EnergyEfficiencyActivity with false as its second argument,
     * so this listener and the bottom bar reach the same entry point.
     */
    override fun onEfficiencyModuleSelected(modulePosition: Int) {
        EnergyEfficiencyActivity.onEfficiencyModuleClicked(this, false, modulePosition)
    }

    var manager: FragmentManager
    var transaction: FragmentTransaction? = null
    var globalvariables: GlobalAccess? = null
    var tv_back:TextView?=null
    /**
     * Bottom bar taps reuse the module's badgeCount as the efficiency position.
     */
    private val subModuleCallback = object:ModernBottomLayout.OnSubModuleClick{
        override fun onSubModuleClick(module: DashboardModule?) {
            onEfficiencyModuleSelected(module!!.badgeCount)
        }

    }
    init {
        manager = supportFragmentManager
    }

    /**
     * Uses add rather than replace, so the post fragment stays under the chart and shows again
     * when the chart is popped; the item position is passed along with the data set.
     */
    fun callPichartFragment(demandResponseSubDataSet: DemandResponseSubDataSetPost,itemPossition:Int) {

        val fragmentDr: Fragment =
            DemandResponsePichartFragment()
        val bundle = Bundle()
        bundle.putSerializable("DEMANDRESPONSEDATASETPOST", demandResponseSubDataSet)
        bundle.putInt("ITEM_POSSITION", itemPossition)
        fragmentDr.arguments = bundle

        transaction = manager.beginTransaction()
        transaction!!.add(R.id.li_fragmentlayout, fragmentDr, "DEMAND_RESPONSE_PICHART_FRAGMENT")
        transaction!!.addToBackStack("DEMAND_RESPONSE_PICHART_FRAGMENT")
        transaction!!.commit()



    }

    fun callforBack() {
        if (currentFragment is DemandResponsePichartFragment) {
            manager.popBackStackImmediate()

        }
        else
        {
            // When the share panel is open, back only hides it; a second back press then finishes
            // the activity.
            if (currentFragment is DemandResponseFragmentPost) {
                val ll_share =  (currentFragment as DemandResponseFragmentPost).ll_share

                if(ll_share!!.visibility == View.VISIBLE)
                {
                    (currentFragment as DemandResponseFragmentPost).ll_share?.visibility = View.GONE

                }
                else
                {
                    finish()
                }
            }
            else
            {
                finish()
            }
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_demand_response_post)
        try {
            globalvariables = applicationContext as GlobalAccess
            sharedpref = SharedprefStorage.getInstance(this)
            DBNew= ScmDBHelper.getInstance(this)

            languageCode = sharedpref!!.loadPreferences(Constant.LANGUAGE_CODE)
            var fragment: Fragment = DemandResponseFragmentPost()
            val tv_modulename = findViewById<CustomTextViewForHeader>(R.id.tv_modulename)
            tv_modulename.text = DBNew?.getControlText(getString(R.string.DR_TITLE), languageCode)

            tv_editmode = findViewById<View>(R.id.tv_editmode) as TextView

            tv_editmode!!.visibility = View.GONE

            // Skipped on recreation because the fragment manager restores the post fragment
            // itself.
            if (savedInstanceState == null) {
            transaction = manager.beginTransaction()
            transaction!!.replace(R.id.li_fragmentlayout, fragment, "DEMAND_RESPONSE_FRAGMENT_POST")
            transaction!!.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            transaction!!.addToBackStack("DEMAND_RESPONSE_FRAGMENT_POST")
            transaction!!.commit()
            }
            setComponent(this)
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }


        tv_back = findViewById<TextView>(R.id.tv_back)

        // The header button and onBackPressed share callforBack, so both follow the same order of
        // checks.
        tv_back?.setOnClickListener { callforBack() }



        // The callback passed here is what sends bottom bar taps to onEfficiencyModuleSelected.
        initBottomBar(
            11,
            true,
            subModuleCallback,
            8
        )

    }
    override fun onBackPressed() {
        callforBack()
    }
}
