/*
 * Binds outage records to rows of a list, showing each record's title, outage date, and community
 * and zip code, plus a marker icon picked by service type. Rows are recycled through a ViewHolder
 * kept under the keyed tag R.string.Tag_View, and the untagged slot holds the row position. The
 * icon set depends on the isCurrentSelected flag of the hosting OutageListActivity's
 * outageCurrentDetailFragment. Row clicks are forwarded to the listener stored by setOnclick.
 */
package com.pelnelio.enstar.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnelio.enstar.Outage.controller.OutageListActivity;
import com.pelnelio.enstar.Outage.model.data.Zipcode_outage_dataset;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;

import java.util.ArrayList;

public class AllcurrentoutagedetailAdapter extends BaseAdapter {

	Context context;
	ArrayList<Zipcode_outage_dataset> Arrayoutagedata;
	View.OnClickListener item;
	public static final String LOG_TAG = "BI::CA";


	public AllcurrentoutagedetailAdapter(Activity activity,ArrayList<Zipcode_outage_dataset> Arrayoutagedata)
	{
		this.context=activity;
		this.Arrayoutagedata=Arrayoutagedata;



	}

	
	@Override
	public int getCount() {
		// A null or empty list counts as zero rows, so getItem is not called on a missing list.
		return (Arrayoutagedata == null || Arrayoutagedata.size() <= 0) ? 0
				: Arrayoutagedata.size();

	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.listview_outage_currentandplanned, null);
			viewHolder = new ViewHolder(convertView);
		}

		else {
			// The holder sits under a keyed tag because the plain tag slot is taken by the row
			// position on the next lines.
			viewHolder = (ViewHolder) convertView.getTag(R.string.Tag_View);
		}
		convertView.setTag(R.string.Tag_View, viewHolder);
		// The position is stored on the row view itself, so a click handler receiving only the
		// view can tell which record was tapped.
		convertView.setTag(position);


		try {

			Zipcode_outage_dataset dataset = getItem(position);
			if (dataset != null) {

				viewHolder.tv_outagetitle.setText(dataset.getTitle());
				viewHolder.tv_dateandtimedetails.setText(""+dataset.getOutagedate());
				viewHolder.txtCity.setText(""+dataset.getCommunityAffected() + ", " + dataset.getZipCode());

				// The context must be an OutageListActivity; any other Activity makes this cast
				// throw, and the catch below leaves the row with its text set but its icon
				// unchanged.
				if ( ((OutageListActivity)context).outageCurrentDetailFragment.isCurrentSelected) {

					int service_type_name = Utils.getDrawablebyServiceType(1, dataset.getServiceTypeID());
					viewHolder.iv_outage_marker.setImageResource(service_type_name);
				}

				else {

					int service_type_name = Utils.getDrawablebyServiceType(2, dataset.getServiceTypeID());
					viewHolder.iv_outage_marker.setImageResource(service_type_name);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}





		// The listener reads item at click time, so setOnclick must have run before any row is
		// tapped.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				item.onClick(v);
			}
		});
		return convertView;
	}

	@Override
	public Zipcode_outage_dataset getItem(int i) {
		return Arrayoutagedata.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	public void setOnclick(View.OnClickListener onclick) {
		item = onclick;
	}

	/**
	 * Looks up the row's views once per inflated layout so recycled rows skip findViewById.
	 */
	public class ViewHolder {

		public TextView tv_outagetitle,tv_dateandtimedetails,txtCity;
		public ImageView iv_outage_marker;

		public ViewHolder(View v)
		{
			tv_outagetitle = v.findViewById(R.id.tv_outagetitle);
			tv_dateandtimedetails=v.findViewById(R.id.tv_dateandtimedetails);
			txtCity=v.findViewById(R.id.txtCity);
			iv_outage_marker = v.findViewById(R.id.iv_outage_marker);

		}
	
	}
}
