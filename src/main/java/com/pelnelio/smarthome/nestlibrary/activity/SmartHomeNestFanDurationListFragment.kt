/*
 * Shows a single-choice list of fan run durations and hands the tapped label to the host activity.
 * onCreate reads the FanDurationItem list from the "OBJECT" argument and the preselected row from
 * "TYPE". onCreateView then inflates the layout, sets the inherited preference, database and
 * language fields, and calls initialize, which builds the label array and adapter from that list.
 * The host must implement FanValueInterface, because a selection is reported only through that
 * callback.
 */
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

class SmartHomeNestFanDurationListFragment : BaseFragment() {
    private var listView: ListView? = null
    private var durations: Array<String>? = null
    private var titleView: TextView? = null
    private var fanDurations: ArrayList<FanDurationItem>? = null
    private var checkedIndex: String? = null
    private var adapter: ArrayAdapter<String>? = null

    /**
     * The host activity must implement FanValueInterface or this cast throws; the position indexes
     * durations, which holds one label per fan duration.
     */
    private var itemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
        (activity as FanValueInterface).onFanValueSelected(
            durations!![position]
        );
    }

    private fun initialize(rootView: View) {
        try {
            listView = rootView.findViewById<View>(R.id.lv_common) as ListView
            titleView = rootView.findViewById<View>(R.id.tv_title) as TextView
            // Replaces the process-wide default uncaught exception handler with a CrashHandler
            // built from the current activity, each time a view is created.
            Thread.setDefaultUncaughtExceptionHandler(
                CrashHandler(
                    activity
                )
            )
            titleView!!.setText("Run fan for the next")
            // Single choice mode lets setItemChecked mark one row, shown by the radio buttons of
            // simple_list_item_single_choice.
            listView!!.choiceMode = CHOICE_MODE_SINGLE
            // With null or empty fanDurations no adapter or click listener is set, so the list stays
            // blank and taps do nothing.
            if (fanDurations != null && fanDurations!!.size > 0) {
                // Labels are copied in list order, so row position i always maps back to
                // fanDurations[i]; three items give a three-row list.
                durations = Array(fanDurations!!.size) { "" }
                for (i in fanDurations!!.indices) {
                    durations!![i] = fanDurations!![i].fanDurationText
                }
                adapter = activity?.let {
                    ArrayAdapter(
                        it,
                        android.R.layout.simple_list_item_single_choice, durations!!
                    )
                }
                listView!!.adapter = adapter
                if (!checkedIndex.isNullOrEmpty()) {
                    // checkedIndex holds a decimal row index as a string, so "1" checks the second
                    // row; a non-numeric value throws here, and the catch below then skips
                    // attaching the click listener.
                    listView!!.setItemChecked(Integer.parseInt(checkedIndex!!), true)
                    adapter!!.notifyDataSetChanged()
                }
                listView!!.onItemClickListener = itemClickListener
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Arguments are read here so fanDurations and checkedIndex are set before onCreateView calls
     * initialize.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            fanDurations = arguments?.getSerializable("OBJECT") as ArrayList<FanDurationItem>
            checkedIndex = arguments?.getString("TYPE")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView =
            inflater.inflate(R.layout.activity_nest_thermostat_systemdetail_screen, null)
        // Fills fields inherited from BaseFragment; languageCode comes from the stored
        // Constant.LANGUAGE_CODE preference.
        sharedpref = SharedprefStorage.getInstance(activity)
        DBNew = ScmDBHelper.getInstance(activity)
        languageCode = SharedprefStorage.getInstance(activity).loadPreferences(Constant.LANGUAGE_CODE)
        initialize(rootView)
        return rootView
    }

    /**
     * The host activity implements this callback, which receives the chosen duration label rather
     * than its index.
     */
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
