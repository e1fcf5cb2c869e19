/*
 * Shows a banner image fetched from the server's image base URL, with a progress bar while it
 * loads. Tapping anywhere on the fragment opens the energy-efficiency screen, but only after the
 * host has enabled this through setImage. setImage uses the views bound in onCreateView, so it has
 * to be called after the view exists.
 */
package com.pelnelio.enstar.dashboard.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.pelnelio.enstar.Efficiency.controller.EnergyEfficiencyActivity;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMUtils;

public class DashboardBannerFragment extends BaseFragment {

	ProgressBar prgImageLoader;
	ImageView imgBanner;
	/**
	 * Stays false until setImage sets it, so taps do nothing before then.
	 */
	private boolean isEfficencyClickable;

	public DashboardBannerFragment() {
		// Required empty public constructor
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The layout must be set before initalize, because initalize looks its views up through
		// getMainView.
		setLayout(inflater, container, R.layout.fragment_dashboard_banner);
		setDefaultVariables();
		initalize();
		try {
			// Tints the banner's container with the saved theme colour; if that fails the error is
			// logged and the layout keeps its default background.
			SCMUtils.setViewBackgroundByGivenColor(getMainView().findViewById(R.id.rlAvailableLayout),getSharedpref().loadThemeColor());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return getMainView();
	}

	private void initalize() {
		//Progressbar
		prgImageLoader = getMainView().findViewById(R.id.prgImageLoader);
		//Image Banner
		imgBanner = getMainView().findViewById(R.id.imgBanner);
		//Banner
		getMainView().setOnClickListener(openEfficiencyClick);
		getGlobalvariables().findAlltexts(getMainView());
	}

	/**
	 * Saves the click permission first, so a tap made while the image is still loading already
	 * follows the new setting.
	 */
	public void setImage(boolean isEfficencyClickable) {
		this.isEfficencyClickable=isEfficencyClickable;
		// Builds the image address from the dynamic base URL and the "Banners" name.
		String img = Utils.createImageUrl(GlobalAccess.getInstance().getDynamicUrl().getImageBaseUrl(),"Banners");
		Constant.Companion.loadImageWithPicasso(getActivity(), img, prgImageLoader, imgBanner);
	}

	private View.OnClickListener openEfficiencyClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try{
			// When clicking is disabled the tap is ignored without any message.
			if(isEfficencyClickable){
			Intent instruction = new Intent(getActivity(), EnergyEfficiencyActivity.class);
			startActivity(instruction);
			}
			}catch (Exception ex){
				ex.printStackTrace();
				// If starting the screen throws, the user gets a one-button alert whose title,
				// message and button text are looked up in the current language.
				Utils.showAlert(getActivity(),getDBNew().getControlText(
						getString(R.string.Common_Message),
						getLanguageCode()),
						getDBNew().getControlText(
								getString(R.string.SmartHome_Appliance_Detail_Error),
								getLanguageCode()), 1,
						getDBNew().getControlText(
								getString(R.string.Common_OK),
								getLanguageCode()), "");
			}
		}
	};

}
