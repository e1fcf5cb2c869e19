/*
 * Shows a tabbed comparison screen with one tab per usage type. onCreate runs setup in a fixed
 * order: init reads the language code, tab colours and meter-type list from shared preferences,
 * and setWidgetsReferences binds the views. Translated texts and click listeners are then
 * attached, and moduleHideShow fills usageShowItemList before a CompareViewpagerAdapter is built
 * from that list and the TabLayout is linked to the pager. A usage tab is added only when its
 * module is enabled in the database and its meter code is in the stored meter list.
 */
package com.pelnelio.enstar.Compare.controller;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CompareNewActivity extends BaseActivity {
   private TextView btn_popup_menu;
   private GlobalAccess globalAccess;
   /**
    * Meter codes from the stored meter-type preference, checked against W, E and G in
    * moduleHideShow.
    */
   private List<String> meterHideShow;
   private int selectedTabColor;
   private TabLayout tabLayout;
   private TextView tv_back;
   private int unselectedTabColor;
   /**
    * Created at construction so moduleHideShow can append to it before the adapter is built.
    */
   private ArrayList<CompareViewPagerItem> usageShowItemList = new ArrayList<>();
   private ViewPager viewpager;
   /**
    * Maps view ids to views already found by _$_findCachedViewById.
    */
   public Map<Integer, View> _$_findViewCache;

   private final void setListenerOnWidgets() {
      // The back label acts like the system back action, and the menu label toggles the base
      // class's sliding menu.
      this.tv_back.setOnClickListener(view -> this.onBackPressed());
      this.btn_popup_menu.setOnClickListener(view -> this.slidingMenuToggleBase());
   }

   private final void setUpMultilingual() {
      // Needs setContentView to have run so the content view exists. Failures are printed and
      // ignored, so a translation error does not stop the screen from opening.
      try {
         View content = this.findViewById(android.R.id.content);
         this.globalAccess.findAlltexts((ViewGroup) content);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public final void init() {
      this.globalAccess = GlobalAccess.getInstance();
      SharedprefStorage sharedpref = this.getSharedpref();
      // Must be set before moduleHideShow, which passes the language code to getControlText for
      // the tab labels.
      this.setLanguageCode(sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
      sharedpref = this.getSharedpref();
      // parseColor throws IllegalArgumentException for a string it cannot read as a colour, which
      // would fail onCreate.
      this.selectedTabColor = Color.parseColor(sharedpref.loadThemeColor());
      this.unselectedTabColor = ContextCompat.getColor(this, R.color.apptheme_color_subheading);
      sharedpref = this.getSharedpref();
      this.meterHideShow = Constant.Companion.convertStringToArrayList(sharedpref.loadPreferences(Constant.Companion.getMeterType()));
   }

   public final void moduleHideShow() {
      String usageType;
      String label;
      ScmDBHelper dbNew;
      // Tabs are appended in the fixed order water, power, gas; when none qualify, the list stays
      // empty. The check uses isModuleShowInDB, which returns isFeatureShown for the module.
      if (this.isModuleShowInDB("Water") && Constant.Companion.getMeterTypeHideShow(this.meterHideShow, "W")) {
         usageType = CompareViewPagerItem.Companion.getUSAGE_WATER();
         dbNew = this.getDBNew();
         // The label comes from the database using the resource string and the current language
         // code.
         label = dbNew.getControlText(this.getString(R.string.Usage_Water), this.getLanguageCode());
         this.addViewPagerItem(new CompareViewPagerItem(usageType, label));
      }

      if (this.isModuleShowInDB("Power") && Constant.Companion.getMeterTypeHideShow(this.meterHideShow, "E")) {
         usageType = CompareViewPagerItem.Companion.getUSAGE_POWER();
         dbNew = this.getDBNew();
         label = dbNew.getControlText(this.getString(R.string.Usage_Power), this.getLanguageCode());
         this.addViewPagerItem(new CompareViewPagerItem(usageType, label));
      }

      if (this.isModuleShowInDB("Gas") && Constant.Companion.getMeterTypeHideShow(this.meterHideShow, "G")) {
         usageType = CompareViewPagerItem.Companion.getUSAGE_GAS();
         dbNew = this.getDBNew();
         label = dbNew.getControlText(this.getString(R.string.Usage_Gas), this.getLanguageCode());
         this.addViewPagerItem(new CompareViewPagerItem(usageType, label));
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout must be set before setWidgetsReferences and setUpMultilingual look up views in
      // it.
      this.setContentView(R.layout.activity_newcompare);
      this.init();
      this.setWidgetsReferences();
      this.setUpMultilingual();
      this.setListenerOnWidgets();
      this.setComponent(this);
      // The adapter is built from usageShowItemList on the next line, so the tabs must be
      // collected first.
      this.moduleHideShow();
      this.viewpager.setAdapter(new CompareViewpagerAdapter(this.usageShowItemList, this.getSupportFragmentManager()));
      // setupWithViewPager creates tabs from the adapter's pages, and the colours are applied to
      // the tabs afterwards.
      this.tabLayout.setupWithViewPager(this.viewpager);
      this.tabLayout.setSelectedTabIndicatorColor(this.selectedTabColor);
      // The first argument colours the unselected tab text, and the second colours the selected
      // tab.
      this.tabLayout.setTabTextColors(this.unselectedTabColor, this.selectedTabColor);
   }

   public final void setWidgetsReferences() {
      this.tabLayout = (TabLayout) this.findViewById(R.id.tabLayout);
      this.viewpager = (ViewPager) this.findViewById(R.id.viewpager_compare);
      this.tv_back = (TextView) this.findViewById(R.id.tv_back);
      this.btn_popup_menu = (TextView) this.findViewById(R.id.btn_popup_menu);
   }

   public CompareNewActivity() {
      super();
      this._$_findViewCache = new LinkedHashMap<>();
   }

   public void _$_clearFindViewByIdCache() {
      this._$_findViewCache.clear();
   }

   /**
    * Only views that are found are cached, so an id with no view is looked up again on each call.
    */
   public View _$_findCachedViewById(int id) {
      Map<Integer, View> cache = this._$_findViewCache;
      View view = cache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         if (view != null) {
            cache.put(id, view);
         }
      }

      return view;
   }

   public final void addViewPagerItem(CompareViewPagerItem usageViewPagerItem) {
      // Items are only collected here; onCreate attaches the list to viewpager and tabLayout.
      this.usageShowItemList.add(usageViewPagerItem);
   }

   public final TextView getBtn_popup_menu() {
      return this.btn_popup_menu;
   }

   public final GlobalAccess getGlobalAccess() {
      return this.globalAccess;
   }

   public final List<String> getMeterHideShow() {
      return this.meterHideShow;
   }

   public final int getSelectedTabColor() {
      return this.selectedTabColor;
   }

   public final TabLayout getTabLayout() {
      return this.tabLayout;
   }

   public final TextView getTv_back() {
      return this.tv_back;
   }

   public final int getUnselectedTabColor() {
      return this.unselectedTabColor;
   }

   public final ArrayList<CompareViewPagerItem> getUsageShowItemList() {
      return this.usageShowItemList;
   }

   public final ViewPager getViewpager() {
      return this.viewpager;
   }

   /**
    * Called with the names Water, Power and Gas by moduleHideShow.
    */
   public final boolean isModuleShowInDB(String module) {
      ScmDBHelper dbNew = this.getDBNew();
      return dbNew.isFeatureShown(module);
   }

   public final void setBtn_popup_menu(TextView btn_popup_menu) {
      this.btn_popup_menu = btn_popup_menu;
   }

   public final void setGlobalAccess(GlobalAccess globalAccess) {
      this.globalAccess = globalAccess;
   }

   public final void setMeterHideShow(List<String> meterHideShow) {
      this.meterHideShow = meterHideShow;
   }

   public final void setSelectedTabColor(int selectedTabColor) {
      this.selectedTabColor = selectedTabColor;
   }

   public final void setTabLayout(TabLayout tabLayout) {
      this.tabLayout = tabLayout;
   }

   public final void setTv_back(TextView tv_back) {
      this.tv_back = tv_back;
   }

   public final void setUnselectedTabColor(int unselectedTabColor) {
      this.unselectedTabColor = unselectedTabColor;
   }

   /**
    * Replacing the list after onCreate does not reach the adapter, which was built from the
    * earlier list.
    */
   public final void setUsageShowItemList(ArrayList<CompareViewPagerItem> usageShowItemList) {
      this.usageShowItemList = usageShowItemList;
   }

   public final void setViewpager(ViewPager viewpager) {
      this.viewpager = viewpager;
   }
}
