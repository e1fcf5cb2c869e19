/*
 * Hosts the demand response screens in one fragment container. onCreate sets the header title and
 * places the list fragment as the first back-stack entry. callFragment then replaces it with a
 * details fragment carrying the chosen data set. The system back press and the header back button
 * both pop while more than one entry is stacked and otherwise close the activity. callforBack
 * instead decides by the type of the current fragment.
 */
package com.pelnelio.enstar.demandResponse.controller

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.pelnelio.enstar.R
import com.pelnelio.enstar.demandResponse.model.data.DemandResponseDataSet
import com.pelnelio.enstar.utilities.Constant
import com.pelnelio.enstar.utilities.CustomTextViewForHeader
import com.pelnelio.enstar.utilities.GlobalAccess
import com.pelnelio.enstar.utilities.SharedprefStorage
import com.pelnelio.kotlin.BaseActivity
import com.pelnelio.room.db.ScmDBHelper

class DemandResponseActivity : BaseActivity() {
    var manager: FragmentManager
    var transaction: FragmentTransaction? = null
    var globalvariables: GlobalAccess? = null
    var tv_back:TextView?=null
    init {
        // The manager is taken at construction, so every transaction below goes through this
        // activity's support fragment manager.
        manager = supportFragmentManager
    }

    /**
     * The data set travels as a Serializable argument under "DEMANDRESPONSEDATASET"; the header
     * title and the hidden edit label are reset each time before the details fragment replaces the
     * list.
     */
    fun callFragment(demandResponseDataSet: DemandResponseDataSet) {

        val fragmentDr: Fragment =
            DemandResponseDetailsFragment()
        val bundle = Bundle()
        bundle.putSerializable("DEMANDRESPONSEDATASET", demandResponseDataSet)
        fragmentDr.arguments = bundle
        val tv_modulename = findViewById<CustomTextViewForHeader>(R.id.tv_modulename)
        tv_modulename.text = DBNew!!.getControlText(getString(R.string.DR_TITLE), languageCode)

        tv_editmode = findViewById<View>(R.id.tv_editmode) as TextView

        tv_editmode!!.visibility = View.GONE

        transaction = manager.beginTransaction()
        transaction!!.replace(R.id.li_fragmentlayout, fragmentDr, "DEMAND_RESPONSE_DETAILS_FRAGMENT")
        transaction!!.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        // Being on the back stack lets a back press pop the details and bring the list back.
        transaction!!.addToBackStack("DEMAND_RESPONSE_DETAILS_FRAGMENT")
        transaction!!.commit()



    }

    fun callforBack() {
        if (currentFragment is DemandResponseDetailsFragment) {
            manager.popBackStackImmediate()

        } else {
            finish()
        }
    }

    override fun onBackPressed() {

        // With the list and the details stacked the count is 2, so one pop returns to the list; at
        // 1 the activity finishes instead of popping the list and leaving the container empty.
        if (manager.backStackEntryCount > 1) {
            manager.popBackStackImmediate()

        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_demand_response)
        try {
            globalvariables = applicationContext as GlobalAccess
            sharedpref = SharedprefStorage.getInstance(this)
            DBNew= ScmDBHelper.getInstance(this)

            // sharedpref and DBNew must be assigned above before the language code is read and the
            // title text is looked up with it.
            languageCode = sharedpref!!.loadPreferences(Constant.LANGUAGE_CODE)
            var fragment: Fragment = DemandResponseFragment()
            val tv_modulename = findViewById<CustomTextViewForHeader>(R.id.tv_modulename)
            tv_modulename.text = DBNew!!.getControlText(getString(R.string.DR_TITLE), languageCode)

            tv_editmode = findViewById<View>(R.id.tv_editmode) as TextView

            tv_editmode!!.visibility = View.GONE

            // On recreation the fragment manager restores its own fragments, so adding the list
            // again is skipped.
            if (savedInstanceState == null) {
            transaction = manager.beginTransaction()
            transaction!!.replace(R.id.li_fragmentlayout, fragment, "DEMAND_RESPONSE_FRAGMENT")
            transaction!!.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            transaction!!.addToBackStack("DEMAND_RESPONSE_FRAGMENT")
            transaction!!.commit()
            }
            setComponent(this)
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }


        tv_back = findViewById<TextView>(R.id.tv_back)
        if (tv_back != null)
            tv_back!!.setOnClickListener {
                if (manager.backStackEntryCount > 1) {
                    manager.popBackStackImmediate()

                } else {
                    finish()
                }

            }

    }
}
