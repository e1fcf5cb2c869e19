/*
 * Shows a single-choice list of typical monthly energy bill values, each row with a text and a
 * radio button. The button is checked only for the index given to the constructor. Tapping a row
 * reports the row view and its position through the GetViewAndPosition callback set by
 * setClickCalback. positionSelected_ has no setter, so the checked row shown here changes only
 * with a new adapter.
 */
package com.pelnelio.enstar.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.dataset.LowIncome_MonthlyBills_Dataset;
import com.pelnelio.enstar.utilities.Interfaces;

import java.util.ArrayList;

public class BillsListAdapter extends  BaseAdapter {

	Activity activity;
	ArrayList<LowIncome_MonthlyBills_Dataset> incomeRange;
	Interfaces.GetViewAndPosition getValues_;
	/**
	 * An index of -1 or any index past the list leaves every radio button unchecked.
	 */
	int positionSelected_;

	public BillsListAdapter(Activity activity, ArrayList<LowIncome_MonthlyBills_Dataset> incomeRange, int pos) {
		
		this.incomeRange = incomeRange;
		this.activity = activity;
		this.positionSelected_ = pos;
	}

	@Override
	public int getCount() {
		
		// The list must be non-null; its size is read directly.
		return incomeRange.size();
	}

	@Override
	public Object getItem(int position) {
		
		// Always returns null, and getItemId always returns 0, so callers must look data up in
		// their own list by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.list_income_range, null);
			viewHolder = new ViewHolder(convertView);

		} else {
			viewHolder = (ViewHolder) convertView
					.getTag(R.string.Tag_View);

		}
		// The holder sits under a keyed tag because the plain tag slot carries the position.
		convertView.setTag(R.string.Tag_View, viewHolder);

		viewHolder.conView.setTag(position);
		viewHolder.txtIncomeRange.setText(incomeRange.get(position).getTypicalMonthlyEnergyBills());
		viewHolder.txtIncomeRange.setTextColor(activity.getResources().getColor(R.color.apptheme_color_subtitle));


		// Both branches set the button state, so a recycled row never keeps the check from its
		// previous position.
		if (position == positionSelected_) {
			viewHolder.radioButton.setChecked(true);
		} else {
			viewHolder.radioButton.setChecked(false);
		}

		// getValues_ is read when the row is clicked, so setClickCalback must run before the first
		// tap.
		viewHolder.conView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int pos = (int) view.getTag();
				getValues_.getValues(view, pos);
			}
		});

		return convertView;
	}

	public void setClickCalback(Interfaces.GetViewAndPosition getValues_) {
		this.getValues_ = getValues_;
	}

	private class ViewHolder {

		View conView;
		TextView txtIncomeRange;
		RadioButton radioButton;

		public ViewHolder(View view) {
			conView = view;
			txtIncomeRange = (TextView) view.findViewById(R.id.txtIncomeRange);
			radioButton = (RadioButton) view.findViewById(R.id.radSelected);
		}
	}

}
