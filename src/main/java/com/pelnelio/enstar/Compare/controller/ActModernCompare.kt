/*
 * Builds the Compare screen, which has one swipeable tab for each usage type (power, water, gas).
 * A tab is added only when two checks pass: the database must report the feature as shown, and the
 * saved meter-type list must contain that type's code. Tab labels are translated through DBNew for
 * the saved language code. In onCreate, the order of calls matters. Preferences and the empty tab
 * list are prepared first. Views are then looked up before any listener is attached. The tab list
 * is filled before the adapter is built from it, and the TabLayout is bound only once the pager
 * has that adapter. Selecting a page tells that page's ComparePagerFragment to refresh.
 */
package com.pelnelio.enstar.Compare.controller

import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.pelnelio.enstar.R
import com.pelnelio.enstar.utilities.Constant
import com.pelnelio.enstar.utilities.GlobalAccess
import com.pelnelio.enstar.utilities.SCMUtils
import com.pelnelio.enstar.utilities.TabLayoutUtility
import com.pelnelio.kotlin.BaseActivity

class ActModernCompare : BaseActivity() {
    var usageShowItemList: ArrayList<CompareViewPagerItem>? = null
    var selectedTabColor = 0
    var unselectedTabColor = 0
    var globalAccess: GlobalAccess? = null
    var tabLayout: TabLayout? = null
    var viewpager: ViewPager? = null
    var tv_back: TextView? = null
    var btn_popup_menu: TextView? = null
    var meterHideShow: List<String>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_newcompare)
        init()
        setWidgetsReferences()
        setUpMultilingual()
        setListenerOnWidgets()
        setComponent(this)
        moduleHideShow()
        setUpViewPager()
        setListenerOnWidgets()
        setUpTabLayout()

        initBottomBar(2)

    }

    fun init() {
        globalAccess = GlobalAccess.getInstance()
        languageCode = sharedpref!!.loadPreferences(Constant.LANGUAGE_CODE)
        // Color.parseColor throws IllegalArgumentException if the saved theme colour string is not
        // a valid colour. That would abort onCreate.
        selectedTabColor = Color.parseColor(sharedpref!!.loadThemeColor())
        unselectedTabColor = ContextCompat.getColor(this, R.color.apptheme_color_subheading)
        // This list is checked by moduleHideShow against the meter codes "E", "W" and "G".
        meterHideShow = Constant.convertStringToArrayList(sharedpref!!.loadPreferences(Constant.MeterType))
        // The list must exist before moduleHideShow runs, because addViewPagerItem dereferences it
        // with !!.
        usageShowItemList = ArrayList<CompareViewPagerItem>()
    }

    private fun setListenerOnWidgets() {
        tv_back!!.setOnClickListener { onBackPressed() }
        btn_popup_menu!!.setOnClickListener { slidingMenuToggleBase() }
    }

    private fun setUpMultilingual() {
        try {
            val contentViewGroup = findViewById<ViewGroup>(android.R.id.content)
            globalAccess!!.findAlltexts(contentViewGroup)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The tab order is fixed by the order of these checks: Power, then Water, then Gas. For
     * example, if the "Water" feature is shown but the meter list lacks "W", no Water tab is
     * added.
     */
    fun moduleHideShow() {
        if (isModuleShowInDB("Power") && Constant.getMeterTypeHideShow(meterHideShow, "E")) {
            addViewPagerItem(
                CompareViewPagerItem(
                    CompareViewPagerItem.USAGE_POWER,
                    DBNew!!.getControlText(getString(R.string.Usage_Power), languageCode)
                )
            )
        }


        if (isModuleShowInDB("Water") && Constant.getMeterTypeHideShow(meterHideShow, "W")) {
            addViewPagerItem(
                CompareViewPagerItem(
                    CompareViewPagerItem.USAGE_WATER,
                    DBNew!!.getControlText(getString(R.string.Usage_Water), languageCode)
                )
            )
        }


        if (isModuleShowInDB("Gas") && Constant.getMeterTypeHideShow(meterHideShow, "G")) {
            addViewPagerItem(
                CompareViewPagerItem(
                    CompareViewPagerItem.USAGE_GAS,
                    DBNew!!.getControlText(getString(R.string.Usage_Gas), languageCode)
                )
            )
        }
    }

    /**
     * Must run after moduleHideShow, because the adapter is built from whatever tabs
     * usageShowItemList holds at that moment.
     */
    private fun setUpViewPager() {
        val adapter = CompareViewpagerAdapter(usageShowItemList, supportFragmentManager)
        viewpager!!.adapter = adapter
        viewpager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                performOperationOnPageChange(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        TabLayoutUtility.changeTabFont(tabLayout, SCMUtils.getRegularFont(this))
        // ViewPager does not call onPageSelected for the page it shows first. Page 0 is therefore
        // triggered by hand here, posted so that it runs after the pager has been laid out.
        viewpager!!.post { performOperationOnPageChange(0) }
    }


    /**
     * If no tabs were added, indexing throws IndexOutOfBoundsException. If the item's fragment is
     * missing or is not a ComparePagerFragment, the cast throws. Both cases are only logged.
     */
    private fun performOperationOnPageChange(position: Int) {
        try {
            val fragment = usageShowItemList!![position].fragment
            (fragment as ComparePagerFragment).performOperationOnTabChange()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun setUpTabLayout() {
        tabLayout!!.setupWithViewPager(viewpager)
        tabLayout!!.setSelectedTabIndicatorColor(selectedTabColor)
        // Unselected tab text uses the subheading colour, while selected text and the indicator
        // use the theme colour.
        tabLayout!!.setTabTextColors(unselectedTabColor, selectedTabColor)

    }


    fun setWidgetsReferences() {
        tabLayout = findViewById(R.id.tabLayout)
        viewpager = findViewById(R.id.viewpager_compare)
        tv_back = findViewById(R.id.tv_back)
        btn_popup_menu = findViewById(R.id.btn_popup_menu)
    }

    fun addViewPagerItem(usageViewPagerItem: CompareViewPagerItem) {
        usageShowItemList!!.add(usageViewPagerItem)
    }


    fun isModuleShowInDB(ModuleName: String): Boolean {
        // The result of isFeatureShown is returned unchanged, and a true result adds the tab.
        return DBNew!!.isFeatureShown(ModuleName)
    }
}
