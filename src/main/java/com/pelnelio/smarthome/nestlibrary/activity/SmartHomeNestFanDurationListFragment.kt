package com.pelnelio.smarthome.nestlibrary.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView.CHOICE_MODE_SINGLE
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.pelnelio.enstar.R
import com.pelnelio.enstar.application.controller.BaseFragment
import com.pelnelio.enstar.utilities.Constant
import com.pelnelio.enstar.utilities.SharedprefStorage
import com.pelnelio.room.db.ScmDBHelper
import app.thermostat.data.FanDurationItem
import crash.CrashHandler

/**
 * Shows the fan durations passed in its arguments as a single-choice list and reports the tapped
 * label to the hosting activity.
 */
class SmartHomeNestFanDurationListFragment : BaseFragment() {
    private var listView: ListView? = null
    private var durations: Array<String>? = null
    private var titleView: TextView? = null
    private var results: ArrayList<FanDurationItem>? = null
    private var durationType: String? = null
    private var adapter: ArrayAdapter<String>? = null

    /**
     * The host activity must implement FanValueInterface or this cast throws; the position indexes
     * durations, which holds one label per result.
     */
    private var itemClickListener = AdapterView.OnItemClickListener { parent, view1, position, id ->
        (activity as FanValueInterface).onFanValueSelected(
            durations!![position]
        );
    }

    /**
     * Any exception here is caught and only printed, so a bad argument leaves the list empty
     * instead of crashing.
     */
    private fun initalize(viewInt: View) {
        try {
            listView = viewInt.findViewById<View>(R.id.lv_common) as ListView
            titleView = viewInt.findViewById<View>(R.id.tv_title) as TextView
            Thread.setDefaultUncaughtExceptionHandler(
                CrashHandler(
                    activity
                )
            )
            titleView!!.setText("Run fan for the next")
            listView!!.choiceMode = CHOICE_MODE_SINGLE
            // With null or empty results no adapter or click listener is set, so the list stays
            // blank and taps do nothing.
            if (results != null && results!!.size > 0) {
                durations = Array(results!!.size) { "" }
                for (i in results!!.indices) {
                    durations!![i] = results!![i].fanDurationText
                }
                adapter = activity?.let {
                    ArrayAdapter(
                        it,
                        android.R.layout.simple_list_item_single_choice, durations!!
                    )
                }
                listView!!.adapter = adapter
                // TYPE is parsed as a list position, for example "2" checks the third row; a
                // non-numeric value throws and is caught below.
                if (!durationType.isNullOrEmpty()) {
                    listView!!.setItemChecked(Integer.parseInt(durationType!!), true)
                    adapter!!.notifyDataSetChanged()
                }
                listView!!.onItemClickListener = itemClickListener
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Arguments are read here so results and durationType are set before onCreateView calls
     * initalize.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            results = arguments?.getSerializable("OBJECT") as ArrayList<FanDurationItem>
            durationType = arguments?.getString("TYPE")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewInt =
            inflater.inflate(R.layout.activity_nest_thermostat_systemdetail_screen, null)
        sharedpref = SharedprefStorage.getInstance(activity)
        DBNew = ScmDBHelper.getInstance(activity)
        languageCode = SharedprefStorage.getInstance(activity).loadPreferences(Constant.LANGUAGE_CODE)
        initalize(viewInt)
        return viewInt
    }

    interface FanValueInterface {
        fun onFanValueSelected(value: String)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        var valueKey = "VALUE"
    }
}
