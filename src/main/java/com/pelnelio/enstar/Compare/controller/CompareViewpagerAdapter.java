/*
 * Supplies the comparison pager's pages from a list of CompareViewPagerItem. The list size is the
 * page count and each item's tabName is its page title. getItem returns the item's stored
 * fragment, or builds one through ComparePagerFragment.newInstance and stores it on the item, so
 * later requests for that position reuse it.
 */
package com.pelnelio.enstar.Compare.controller;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public final class CompareViewpagerAdapter extends FragmentStatePagerAdapter {
   /**
    * The caller's list is kept, not copied.
    */
   private ArrayList<CompareViewPagerItem> usageShowItemList;

   @Override
   public Fragment getItem(int position) {
      Fragment fragment = this.usageShowItemList.get(position).getFragment();
      if (fragment == null) {
         // Create the page fragment lazily and cache it on the item
         fragment = new ComparePagerFragment().newInstance(this.usageShowItemList.get(position));
      }

      this.usageShowItemList.get(position).setFragment(fragment);
      return fragment;
   }

   @Override
   public int getCount() {
      return this.usageShowItemList.size();
   }

   @Override
   public CharSequence getPageTitle(int position) {
      return this.usageShowItemList.get(position).getTabName();
   }

   public CompareViewpagerAdapter(ArrayList<CompareViewPagerItem> usageShowItemList, FragmentManager fm) {
      super(fm);
      this.usageShowItemList = usageShowItemList;
   }
}
