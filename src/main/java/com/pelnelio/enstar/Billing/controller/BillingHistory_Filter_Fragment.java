/*
 * Lets the user pick a billing-history date filter: all, the last one, two or three years, or a
 * custom from/to range. The chosen option is marked by its check view, and the Done button opens a
 * new BillingHistory_All_Fragment in li_fragmentlayout whose arguments carry the filter and its
 * low and high due dates. The range lives in the static strings lowDueDate and highDueDate.
 * SelectedFilterType recomputes them whenever the option changes, and the nested
 * DatePickerFragment writes them, together with the static from/to text views, when a date is
 * picked. onCreateView sets the layout before initalize, which finds views through getMainView and
 * restores a filter passed in the arguments or falls back to ALL.
 */
package com.pelnelio.enstar.Billing.controller;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.utilities.Constant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class BillingHistory_Filter_Fragment extends BaseFragment {
	TextView tv_back;
	LinearLayout layAll, layOneYear, layTwoYear, layThreeYear, layFromToYear,
			layFromto;
	TextView butAllCheck, butLastOneYearCheck, butLastTwoYearCheck, butLastThreeYearCheck, butFromToCheck;
	private TextView tv_from, tv_to;
	/**
	 * Static so the static nested DatePickerFragment can write picked dates into them without a
	 * reference to this fragment.
	 */
	static TextView tv_fromdate, tv_todate, tv_editmode;

	/**
	 * FROM_TWO is the custom range whose bounds come from the two date pickers; the value travels
	 * through bundles as a Serializable.
	 */
	enum FilterOptionSelected{
		ALL,ONEYEAR,TWO_YEAR,THREE_YEAR,
		FROM_TWO;
	}
	
	FilterOptionSelected filterSelected;
	
	Button bt_done;
	private static final String TAG="BillingHistory_Filter_Fragment";

    /**
     * Formatted with BaseFragment's shared date formatter and empty for ALL; static because
     * DatePickerFragment assigns them directly, so the values are shared by every instance of this
     * fragment.
     */
    static String lowDueDate;
    static String highDueDate;
    /**
     * Read from the arguments and handed on unchanged to the next fragment.
     */
    BillingHistory_All_Fragment.SelectedTab selectedTabName;
	
	private void initalize() {

		// These two are looked up in the activity's layout, not in this fragment's view.
		tv_editmode = (TextView) getActivity().findViewById(R.id.tv_editmode);
		tv_back = (TextView) getActivity().findViewById(R.id.tv_back);

		layAll = (LinearLayout) getMainView().findViewById(R.id.layAll);
		layOneYear = (LinearLayout) getMainView().findViewById(R.id.layOneYear);
		layTwoYear = (LinearLayout) getMainView().findViewById(R.id.layTwoYear);
		layThreeYear = (LinearLayout) getMainView().findViewById(R.id.layThreeYear);
		layFromToYear = (LinearLayout) getMainView().findViewById(R.id.layFromToYear);
		layFromto = (LinearLayout) getMainView().findViewById(R.id.layFromto);

		butAllCheck = (TextView) getMainView().findViewById(R.id.butAllCheck);
		butLastOneYearCheck = (TextView) getMainView().findViewById(R.id.butLastOneYearCheck);
		butLastTwoYearCheck = (TextView) getMainView().findViewById(R.id.butLastTwoYearCheck);
		butLastThreeYearCheck = (TextView) getMainView().findViewById(R.id.butLastThreeYearCheck);
		butFromToCheck = (TextView) getMainView().findViewById(R.id.butFromToCheck);
		
		tv_fromdate = (TextView) getMainView().findViewById(R.id.tv_fromdate);
		tv_from = (TextView) getMainView().findViewById(R.id.tv_from);
		tv_to = (TextView) getMainView().findViewById(R.id.tv_to);
		tv_todate = (TextView) getMainView().findViewById(R.id.tv_todate);
		
		bt_done = (Button) getMainView().findViewById(R.id.bt_done);
		bt_done.setOnClickListener(editModeClick);
		
		layAll.setOnClickListener(allClick);
		layOneYear.setOnClickListener(oneYearClick);
		layTwoYear.setOnClickListener(twoYearClick);
		layThreeYear.setOnClickListener(threeyearClick);
		layFromToYear.setOnClickListener(fromToClick);
		
		tv_fromdate.setOnClickListener(fromDateClick);
		tv_todate.setOnClickListener(toDateClick);

		// Each label joins two localized texts with a space: the date label, then the from or to
		// label.
		tv_from.setText(getDBNew().getControlText("ML_SrvcRqust_Date", getLanguageCode())+ " "+ getDBNew().getControlText("ML_Settings_Lbl_From", getLanguageCode()));
		tv_to.setText(getDBNew().getControlText("ML_SrvcRqust_Date", getLanguageCode()) + " "+ getDBNew().getControlText("ML_Settings_Lbl_To", getLanguageCode()));

		try {
            Bundle bundle = getArguments();
			getGlobalvariables().findAlltexts(getMainView());
    		// With no arguments at all, filterSelected stays null and no option is marked.
    		if(bundle!=null) {

                selectedTabName = ((BillingHistory_All_Fragment.SelectedTab) bundle.getSerializable("selectedTabName"));

                // A previous filter comes back with its stored bounds; setFilterFeilds then
                // recomputes the bounds from today for the year options and clears them for ALL,
                // so only for FROM_TWO are the stored values written into the date fields.
                if (bundle.containsKey(Constant.Companion.getPAYMENT_STATUS_STRING())) {

                    filterSelected = (FilterOptionSelected) bundle.getSerializable(Constant.Companion.getPAYMENT_STATUS_STRING());

                    lowDueDate = bundle.getString(Constant.Companion.getPAYMENT_MODE_LOW_DUE_DATE());
                    highDueDate = bundle.getString(Constant.Companion.getPAYMENT_MODE_HIGH_DUE_DATE());
                    setFilterFeilds();
                }
                else {
                    // Defaulting to ALL also clears both bounds to empty strings.
                    filterSelected=FilterOptionSelected.ALL;
                    SelectedFilterType();
                }
            }
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	//Takes the due date range from the picked from/to dates
	private void setDateStringIfnOtSet() {

		// Both texts are parsed before either bound is assigned. If one fails to parse, for
		// example an empty field, the ParseException is caught and both bounds keep whatever the
		// previous option left. Successful parses are rewritten in the formatter's own output.
		try {
			Date fromD = BaseFragment.Companion.getDateFormateer().parse(tv_fromdate.getText().toString());
			Date toD = BaseFragment.Companion.getDateFormateer().parse(tv_todate.getText().toString());
            lowDueDate = BaseFragment.Companion.getDateFormateer().format(fromD);
            highDueDate = BaseFragment.Companion.getDateFormateer().format(toD);

		} catch (ParseException e) {
			e.printStackTrace();
		}


	}

	/**
	 * The low bound is today moved back by the given number of calendar years and the high bound
	 * is today; years 3 gives a range that ends today and reaches back to the date picker's
	 * earliest selectable day.
	 */
	private void setDateStringInCaseLastYears(int years){

		Calendar cal1 = Calendar.getInstance();
		cal1.add(Calendar.YEAR, (-years));

		Date newDate = cal1.getTime();
        lowDueDate =BaseFragment.Companion.getDateFormateer().format(newDate);

		Calendar cal = Calendar.getInstance();
		Date newHighDate = cal.getTime();

        highDueDate = BaseFragment.Companion.getDateFormateer().format(newHighDate);
		SLog.d(TAG,"high date : "+highDueDate+" low: "+lowDueDate);
	}

	/**
	 * The from field shows lowDueDate and the to field shows highDueDate, matching how onDateSet
	 * stores the picks.
	 */
	private void setFilterFeilds(){
		SelectedFilterType();
		if(filterSelected==FilterOptionSelected.FROM_TWO){
			tv_fromdate.setText(lowDueDate);
			tv_todate.setText(highDueDate);
			layFromto.setVisibility(View.VISIBLE);
		}
	}
	//Check if the first passed string date is before or equal to the second.
	boolean CheckDatesOnly(String date1, String date2) {

		// Parses with the billing format from Utils in Locale.US, so both strings must be in that
		// format; if either fails to parse, the ParseException is caught and false is returned,
		// which the Done handler treats as an invalid range.
		SimpleDateFormat sdf = new SimpleDateFormat(Utils.getCurrentDateFormatBilling(), Locale.US);
		boolean b = false;
		try {
			// Equal dates pass, so a range whose from and to fall on the same day is accepted.
			b = sdf.parse(date1).before(sdf.parse(date2)) ||  sdf.parse(date1).equals(sdf.parse(date2)) ;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return b;
	}

	 private View.OnClickListener allClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Reselecting the current option returns early, so its bounds are not recomputed;
			// every option listener below follows the same pattern.
			if(filterSelected==FilterOptionSelected.ALL) {
				return;
			}
			filterSelected = FilterOptionSelected.ALL;
			SelectedFilterType();
		}
	};

	private View.OnClickListener oneYearClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(filterSelected==FilterOptionSelected.ONEYEAR) {
				return;
			}
			filterSelected = FilterOptionSelected.ONEYEAR;
			SelectedFilterType();
		}
	};

	private View.OnClickListener twoYearClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(filterSelected==FilterOptionSelected.TWO_YEAR) {
				return;
			}
			filterSelected = FilterOptionSelected.TWO_YEAR;
			SelectedFilterType();
		}
	};

	private View.OnClickListener threeyearClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(filterSelected==FilterOptionSelected.THREE_YEAR) {
				return;
			}
			filterSelected = FilterOptionSelected.THREE_YEAR;
			SelectedFilterType();
		}
	};

	private View.OnClickListener fromToClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			if(filterSelected==FilterOptionSelected.FROM_TWO) {
				return;
			}
			// Switching to the custom range takes the bounds from the date fields; if they hold no
			// parsable dates, the bounds left by the previously chosen option stay in place.
			filterSelected = FilterOptionSelected.FROM_TWO;
			SelectedFilterType();
		}
	};

	private View.OnClickListener editModeClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Two checks guard navigation: the visible from/to texts for the custom range, then
			// the stored bounds for every option except ALL. Either failure shows an alert and
			// stays on this screen.
			try {
				//check Valid from and to Dates
				if(filterSelected == FilterOptionSelected.FROM_TWO
						&& !tv_todate.getText().toString().equalsIgnoreCase("")
						&& !tv_fromdate.getText().toString().equalsIgnoreCase("")) {

					// Reached only when both date fields have text; otherwise only the
					// stored-bounds check below applies.
					SimpleDateFormat sdf = new SimpleDateFormat(Utils.getCurrentDateFormatBilling());
					Date endDate = sdf.parse(tv_todate.getText().toString());
					Date startDate = sdf.parse(tv_fromdate.getText().toString());


					//The from date holds the low due date, so it must not fall after the to date
					if (startDate.after(endDate)) {
						Utils.showAlert(getActivity(),getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()),
								"Please Select Valid From/To Date", 1,
								getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
						return;
					}
                }
                // ALL is excluded because its bounds are empty strings, which would fail to parse
                // and make CheckDatesOnly return false. The alert is the localized message with
                // its backslash-escaped, quoted Date To and Date From placeholders replaced by the
                // high and low bounds.
                if(!CheckDatesOnly(lowDueDate,highDueDate)&&filterSelected != FilterOptionSelected.ALL) {

                    Utils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode())
                                    ,
                            (getDBNew().getControlText(getString(R.string.Billing_DateFromCantBeLess), getLanguageCode())
								)
									.replace("\\\"Date To\\\"", highDueDate)
                                    .replace("\\\"Date From\\\"", lowDueDate)
                            , 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                    return;
                }

				// The new fragment's arguments carry the filter, both bounds, the tab name, the
				// dataset copied from this fragment's own arguments, and IsFiltered set to true;
				// if this fragment has no arguments, the exception is caught and nothing is shown.
				FragmentManager fm = getFragmentManager();
				Bundle bundle = new Bundle();
				SLog.d(TAG,"On Done..............");
				bundle.putSerializable(Constant.Companion.getPAYMENT_STATUS_STRING(), filterSelected);//put status
				bundle.putString(Constant.Companion.getPAYMENT_MODE_HIGH_DUE_DATE(), highDueDate);
				bundle.putString(Constant.Companion.getPAYMENT_MODE_LOW_DUE_DATE(), lowDueDate);

				bundle.putSerializable("selectedTabName", selectedTabName);
				bundle.putSerializable("billhistorydataset", getArguments().getSerializable("billhistorydataset"));
				bundle.putBoolean("IsFiltered",true);

                Fragment ft = new BillingHistory_All_Fragment();
                ft.setArguments(bundle);
                final FragmentTransaction ftran = fm.beginTransaction();
                ftran.replace(R.id.li_fragmentlayout, ft,"billingHistory_All_Fragment");
                ftran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // Adding the transaction to the back stack lets Back return to this filter screen.
                ftran.addToBackStack("billingHistory_All_Fragment");
                ftran.commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private View.OnClickListener fromDateClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The dialog tag is the only thing telling DatePickerFragment which field and bound to
			// fill, so it must stay "fromDate" or "toDate" to match onDateSet.
			DialogFragment newFragmentDate = new DatePickerFragment();
			newFragmentDate.show(getFragmentManager(), "fromDate");
		}
	};

	private View.OnClickListener toDateClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			DialogFragment newFragmentDate = new DatePickerFragment();
			newFragmentDate.show(getFragmentManager(), "toDate");
		}
	};

	/**
	 * Writes the outer fragment's static fields rather than calling back, so a pick updates the
	 * text view and the bound although the dialog holds no reference to the filter fragment.
	 */
	@SuppressLint("ValidFragment")
    public static class DatePickerFragment extends DialogFragment
			implements DatePickerDialog.OnDateSetListener {

        String fragmentTag;

        @Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {

            // Saved here because onDateSet later needs it to decide which bound it is setting.
            fragmentTag = getTag();

			// Use the current date as the default date in the picker
			final Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);

			// Create a new instance of DatePickerDialog and return it
            Calendar minCal = Calendar.getInstance();
            // Only the year moves back, so the earliest selectable day is today's month and day
            // three years ago and the latest is today, the same span as the three-year option.
            minCal.set(Calendar.YEAR, year-3);

			DatePickerDialog dpd  = new DatePickerDialog(getActivity(), this, year, month, day);
            dpd.getDatePicker().setMinDate(minCal.getTimeInMillis());
            dpd.getDatePicker().setMaxDate(c.getTimeInMillis());
            dpd.getDatePicker().setCalendarViewShown(false);

			return dpd;

		}

		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {

		    Calendar mCalendar = Calendar.getInstance();
		    // The month is zero-based, as the picker delivers it; set keeps the current time of
		    // day.
		    mCalendar.set(year, month, day);
            Date parsedDate = mCalendar.getTime();

            // The shown text and the stored bound come from the same formatter, so they are
            // identical strings, which setFilterFeilds relies on when it writes the bounds back
            // into the fields.
            String uiDate = BaseFragment.Companion.getDateFormateer().format(parsedDate);
            String dbDate = BaseFragment.Companion.getDateFormateer().format(parsedDate);

			// A from pick becomes the low bound and a to pick the high bound.
			if(fragmentTag.equals("fromDate")){
                tv_fromdate.setText("" + uiDate);
                lowDueDate = dbDate;
            }
            else if(fragmentTag.equals("toDate")){
                tv_todate.setText(""+ uiDate);
                highDueDate = dbDate;
            }

		}
	}


	/**
	 * Hides every check mark and the range layout first, so only the chosen option ends up marked,
	 * then sets lowDueDate and highDueDate for that option.
	 */
	public void SelectedFilterType(){
		butAllCheck.setVisibility(View.INVISIBLE);
		butLastOneYearCheck.setVisibility(View.INVISIBLE);
		butLastTwoYearCheck.setVisibility(View.INVISIBLE);
		butLastThreeYearCheck.setVisibility(View.INVISIBLE);
		butFromToCheck.setVisibility(View.INVISIBLE);
		layFromto.setVisibility(View.GONE);
		
		switch (filterSelected) {
		case ALL:
			butAllCheck.setVisibility(View.VISIBLE);
            // Empty bounds mean no date range; the Done handler skips its range check for ALL.
            lowDueDate = "";
            highDueDate = "";
			break;
		case ONEYEAR:
			butLastOneYearCheck.setVisibility(View.VISIBLE);
			setDateStringInCaseLastYears(1);
			break;
		case TWO_YEAR:
			butLastTwoYearCheck.setVisibility(View.VISIBLE);
			setDateStringInCaseLastYears(2);
			break;
		case THREE_YEAR:
			butLastThreeYearCheck.setVisibility(View.VISIBLE);
			setDateStringInCaseLastYears(3);
			break;
		case FROM_TWO:
			butFromToCheck.setVisibility(View.VISIBLE);
			layFromto.setVisibility(View.VISIBLE);
			// Unlike the year options, this reads the current field texts instead of computing
			// from today.
			setDateStringIfnOtSet();
			break;

		default:
			break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// setLayout must run before initalize, since every view lookup there goes through
		// getMainView.
		setLayout(inflater, container, R.layout.fragment_billinghistory_filter);
		setDefaultVariables();
		initalize();
		return getMainView();
	}
}
