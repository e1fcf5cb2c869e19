/*
 * Describes one page of the comparison pager: a tag, the title shown on its tab, and the page
 * fragment, which the pager adapter creates on first use and stores here. USAGE_POWER, USAGE_WATER
 * and USAGE_GAS are fixed string keys reachable through the Companion.
 */
package com.pelnelio.enstar.Compare.controller;

import androidx.fragment.app.Fragment;

public final class CompareViewPagerItem {
   /**
    * Created before the static block assigns the USAGE_ strings; this causes no problem, because
    * the getters read the fields only when called.
    */
   public static final CompareViewPagerItem.Companion Companion = new CompareViewPagerItem.Companion();
   public static final String USAGE_POWER;
   public static final String USAGE_WATER;
   public static final String USAGE_GAS;
   /**
    * Null until CompareViewpagerAdapter.getItem builds the page and calls setFragment.
    */
   private Fragment fragment;
   private String tag;
   private String tabName;

   public final Fragment getFragment() {
      return this.fragment;
   }

   public final String getTabName() {
      return this.tabName;
   }

   public final String getTag() {
      return this.tag;
   }

   public final void setFragment(Fragment fragment) {
      this.fragment = fragment;
   }

   public final void setTabName(String tabName) {
      this.tabName = tabName;
   }

   public final void setTag(String tag) {
      this.tag = tag;
   }

   static {
      USAGE_POWER = "compare.power";
      USAGE_WATER = "compare.water";
      USAGE_GAS = "compare.gas";
   }

   public CompareViewPagerItem(String tag, String tabName) {
      this.tag = tag;
      this.tabName = tabName;
   }

   public static final class Companion {
      public final String getUSAGE_GAS() {
         return CompareViewPagerItem.USAGE_GAS;
      }

      public final String getUSAGE_POWER() {
         return CompareViewPagerItem.USAGE_POWER;
      }

      public final String getUSAGE_WATER() {
         return CompareViewPagerItem.USAGE_WATER;
      }

      private Companion() {
      }
   }
}
