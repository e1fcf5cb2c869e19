/*
 * Shows one card per usage module (water, power, solar, gas and the green button data card) and
 * forwards a tap to the hosting UsageMainScreenActivity, which launches that module's screen.
 * onCreateView first loads the language code, the database helper and the meter-type list from
 * shared preferences. It then binds the cards, and only after that runs SetHideShow, which needs
 * both. SetHideShow counts the cards it shows into modulecount and sets the is*Visible flags. When
 * the count is exactly one, the fragment opens that module at once and finishes the activity. Each
 * step sits in its own try block, so a failure is printed and the following steps still run.
 */
package com.pelnelio.enstar.Usage.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.List;

public class UsageMainFragment extends BaseFragment {

	/**
	 * Static, so it holds the card from the most recently inflated instance of this fragment; the
	 * other cards are per-instance fields.
	 */
	public static RelativeLayout cv_green;
	public RelativeLayout cv_water, cv_power, cv_solar, cv_gas;
	private TextView tv_modulename, tv_water_details, tv_power_details, tv_solar_details, tv_gas_details, tv_green_details, tv_editmode;
	/**
	 * Meter-type codes parsed from the saved preference; SetHideShow asks
	 * Constant.getMeterTypeHideShow whether the list holds "W", "E", "PV" or "G". Stays null if
	 * loading fails.
	 */
	private List<String> meterTypeHideShow = null;

	private ScmDBHelper DBNew = null;

	boolean isSolarVisible = false;
	boolean isPowerVisible = false;
	boolean isWaterVisible = false;
	boolean isGasVisible = false;
	/**
	 * Number of cards made visible by the last SetHideShow call; reset to 0 at its start so
	 * repeated calls do not accumulate.
	 */
	int modulecount = 0;
	String languageCode;
	SharedprefStorage sharedpref;
	private GlobalAccess globalvariables;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_usage_screen, container, false);
		// Preferences and database come first because SetHideShow reads DBNew, languageCode and
		// meterTypeHideShow; if this block fails they stay null and SetHideShow's own catch
		// absorbs the resulting exception.
		try {
			sharedpref = SharedprefStorage.getInstance(getActivity());
			DBNew = ScmDBHelper.getInstance(getActivity());
			languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
			globalvariables=((GlobalAccess)getActivity().getApplicationContext());
			String allMeterType = sharedpref.loadPreferences(Constant.Companion.getMeterType());
			meterTypeHideShow = Constant.Companion.convertStringToArrayList(allMeterType);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			cv_water = (RelativeLayout) view.findViewById(R.id.cv_water);
			cv_power = (RelativeLayout) view.findViewById(R.id.cv_power);
			cv_solar = (RelativeLayout) view.findViewById(R.id.cv_solar);
			cv_gas = (RelativeLayout) view.findViewById(R.id.cv_gas);
			cv_green = (RelativeLayout) view.findViewById(R.id.cv_green);

			tv_water_details = (TextView) view.findViewById(R.id.tv_water_details);
			tv_power_details = (TextView) view.findViewById(R.id.tv_power_details);
			tv_gas_details = (TextView) view.findViewById(R.id.tv_gas_details);
			tv_solar_details = (TextView) view.findViewById(R.id.tv_solar_details);
			tv_green_details = (TextView) view.findViewById(R.id.tv_green_details);

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			SetHideShow();

			// With a single available module, open it directly and close this screen
			if (modulecount == 1) {
				// A count of one never comes from the green card alone: it needs the same Power
				// flag and "E" code as the power card, so the two are counted together. Example:
				// Water and Power flags on but the meter list holds only "E" gives modulecount 1
				// and opens the power screen.
				if (isPowerVisible) {
					openPowerScreen();
				} else if (isWaterVisible) {
					openWaterScreen();
				}
				else if (isGasVisible) {
					openGasScreen();
				}
				else if (isSolarVisible) {
					openSolarScreen();
				}
				// Runs after the module activity is started, so this chooser does not stay behind
				// it; the listeners below are still attached to the finishing view.
				getActivity().finish();
			}

			cv_water.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						keyboardhide();
						openWaterScreen();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			cv_power.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						keyboardhide();
						openPowerScreen();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			cv_gas.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						keyboardhide();
						openGasScreen();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			cv_solar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						keyboardhide();
						openSolarScreen();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			cv_green.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						keyboardhide();
						openGreenButtonScreen();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			// Called after every card is configured, passing the whole inflated tree to
			// GlobalAccess.
			globalvariables.findAlltexts((ViewGroup) view);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}

	private void openSolarScreen() {
		((UsageMainScreenActivity) getActivity()).onUsage_Solar();
	}

	/**
	 * Uses the decor view's window token, so it works whichever view holds focus; a failure such
	 * as a detached fragment is printed and ignored.
	 */
	public void keyboardhide() {
		try {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
			View context = getActivity().getWindow().getDecorView();
			imm.hideSoftInputFromWindow(context.getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only ever sets cards to VISIBLE and flags to true; a card whose checks fail keeps the
	 * visibility it has in the layout. Each module needs both its database feature flag and its
	 * meter-type code. The green card needs the Power flag, the green-button flag and code "E".
	 */
	private void SetHideShow() {
		modulecount = 0;
		try {
			if (DBNew.isFeatureShown("Water") && Constant.Companion.getMeterTypeHideShow(meterTypeHideShow, "W")) {
				cv_water.setVisibility(View.VISIBLE);
				modulecount++;
				isWaterVisible = true;
				tv_water_details.setText(DBNew.getControlText(getString(R.string.Usage_ViewWaterConsumption), languageCode));
			}

			if (DBNew.isFeatureShown("Power") && Constant.Companion.getMeterTypeHideShow(meterTypeHideShow, "E")) {
				cv_power.setVisibility(View.VISIBLE);
				modulecount++;
				isPowerVisible = true;
				tv_power_details.setText(DBNew.getControlText(getString(R.string.Usage_ViewPowerConsumption), languageCode));
			}

			if (DBNew.isFeatureShown("Solar") && Constant.Companion.getMeterTypeHideShow(meterTypeHideShow, "PV")) {
				cv_solar.setVisibility(View.VISIBLE);
				modulecount++;
				isSolarVisible = true;
				tv_solar_details.setText(DBNew.getControlText(getString(R.string.Usage_ViewSolarConsumption), languageCode));
			}

			if (DBNew.isFeatureShown("Gas") && Constant.Companion.getMeterTypeHideShow(meterTypeHideShow, "G")) {
				cv_gas.setVisibility(View.VISIBLE);
				modulecount++;
				isGasVisible = true;
				tv_gas_details.setText(DBNew.getControlText(getString(R.string.Usage_ViewGasConsumption), languageCode));
			}
			if (DBNew.isFeatureShown("Power") && DBNew.isFeatureShown("Usage.IsGreenButton") && Constant.Companion.getMeterTypeHideShow(meterTypeHideShow, "E")) {
				cv_green.setVisibility(View.VISIBLE);
				modulecount++;
				isGasVisible = true;
				tv_green_details.setText(DBNew.getControlText(getString(R.string.Usage_GreenButton_Data), languageCode));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each open method casts the host to UsageMainScreenActivity, so the fragment must be attached
	 * to that activity; otherwise the cast throws and the caller's catch prints it.
	 */
	private void openWaterScreen() {
		((UsageMainScreenActivity) getActivity()).onUsage_Water();

	}

	private void openPowerScreen() {
		((UsageMainScreenActivity) getActivity()).onUsage_Power();
	}

	private void openGasScreen() {
		((UsageMainScreenActivity) getActivity()).onUsage_Gas();
	}
	private void openGreenButtonScreen() {
		((UsageMainScreenActivity) getActivity()).onUsage_Green();
	}

}
