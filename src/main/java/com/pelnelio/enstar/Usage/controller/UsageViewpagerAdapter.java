/*
 * Feeds the usage tabs to a ViewPager: the page count and titles come from the UsageViewPagerItem
 * list. Each page is the item's stored fragment, or a new UsagePagerFragment built from that item.
 */
package com.pelnelio.enstar.Usage.controller;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class UsageViewpagerAdapter extends FragmentStatePagerAdapter {


	/**
	 * Shared with the caller; the count, titles and fragments are read from it on every call.
	 */
	private ArrayList<UsageViewPagerItem> usageShowItemList;
	public UsageViewpagerAdapter(ArrayList<UsageViewPagerItem> usage_showItemArrayList, FragmentManager supportFragmentManager) {
		super(supportFragmentManager);
		this.usageShowItemList = usage_showItemArrayList;
	}

	@Override
	public Fragment getItem(int position) {

		// Create the page fragment once and cache it on the item
		Fragment fragment = usageShowItemList.get(position).getFragment();
		if(fragment==null){
			// Built from the item itself, so the page fragment gets that tab's tag and name.
			fragment = UsagePagerFragment.newInstance(usageShowItemList.get(position));
		}

		usageShowItemList.get(position).setFragment(fragment);

		return fragment;


	}

	@Override
	public int getCount() {
		return usageShowItemList.size();
	}


	@Override
	public CharSequence getPageTitle(int position) {
		return usageShowItemList.get(position).getTabName();

	}
}
