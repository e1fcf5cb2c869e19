/*
 * Lists the problem topics for a pre-login water-waste report as a single-choice list and reports
 * the chosen topic's name and id to the host activity. The topics come from the static
 * ArrayProblemList of Prelogin_Report_water_waste_Fragment, which must be filled before this view
 * is created; when it is empty, the list gets no adapter. The topic named in the "topic" argument
 * is preselected by storing its row in topicIndex, which the adapter reads to check that row's
 * radio button. Both a row tap and a radio-button tap call onconnectme_topiclist_selected, so the
 * host must implement that listener.
 */
package com.pelnelio.enstar.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.dataset.Problem_list_dataset;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Prelogin_ReportWaterWaste_problem_list_fragment extends BaseFragment {
    private static final String TAG = "Prelogin_ReportWaterWaste_problem_list_fragment";
    TextView tv_headerdetail;
    ListView lv_common;
    String accountnumber = "";
    /**
     * Parsed id of the preselected topic. It is only used in log output.
     */
    int topicid = 0;
    /**
     * Row to show as checked. The value -1 means none, because it matches no position.
     */
    int topicIndex = -1;
    String selectedtopic = "";
    ReportWaterWaste_problem_list_fragment_Listener mCallback;
    AllTopicsAdapter alltopicAdapter;
    /**
     * Shared by every getView call, so it only holds the row bound most recently.
     */
    Problem_list_dataset Topicdatarow;
    /**
     * Replaced in onCreateView by a reference to the shared static list.
     */
    ArrayList<Problem_list_dataset> TopicList = new ArrayList<Problem_list_dataset>();

    public interface ReportWaterWaste_problem_list_fragment_Listener {
        public void onconnectme_topiclist_selected(String topicName, String topicId);
    }

    /**
     * Uses the Activity overload of onAttach. The host activity must implement the listener or
     * attaching throws.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mCallback = (ReportWaterWaste_problem_list_fragment_Listener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setLayout(inflater, container, R.layout.fragment_report_problem_listview);
        setDefaultVariables();
        try {

            tv_headerdetail = (TextView) getMainView().findViewById(R.id.tv_headerdetail);

            lv_common = (ListView) getMainView().findViewById(R.id.lv_common);

            Bundle bundle = getArguments();
            if (bundle != null) {

                // Topic names are matched case-insensitively below. Without arguments,
                // selectedtopic stays empty, so only a topic with an empty name could match.
                selectedtopic = bundle.getString("topic");

                SLog.d(TAG, "selected topic::::::::--" + selectedtopic);
            }
            if (Prelogin_Report_water_waste_Fragment.ArrayProblemList.size() > 0) {
                for (int i = 0; i < Prelogin_Report_water_waste_Fragment.ArrayProblemList.size(); i++) {

                    // Assigns the same list object, not a copy, so any later change to the static
                    // list shows up in this fragment and its adapter.
                    TopicList = Prelogin_Report_water_waste_Fragment.ArrayProblemList;
                    try {
                        for (int j = 0; j < TopicList.size(); j++) {

                            // There is no break, so when several names match, the last one sets
                            // topicid and topicIndex. A non-numeric id throws
                            // NumberFormatException here, which ends the search at that row but
                            // keeps any earlier match.
                            if (selectedtopic.equalsIgnoreCase(TopicList.get(j).getTopicName())) {
                                topicid = Integer.parseInt(TopicList.get(j).getTopicId());
                                lv_common.setItemChecked(j, true);

                                topicIndex = j;
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    // Single-choice mode lets setItemChecked keep at most one row checked.
                    lv_common.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

                    alltopicAdapter = new AllTopicsAdapter(getActivity(), TopicList);
                    lv_common.setAdapter(alltopicAdapter);
                    lv_common.invalidate();

                    AdapterView.OnItemClickListener itemListner = new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            try {
                                int CatgItemClick = Integer.parseInt(TopicList.get(position).getTopicId());
                                // CatgItemClick is only parsed so that a non-numeric id is
                                // thrown and caught.
                                String selectedTopicID = TopicList.get(position).getTopicId();
                                String selectedTopicDetail = TopicList.get(position).getTopicName();
                                SLog.d(TAG, "Selected TOPIC ID????????????????"
                                        + topicid);
                                SLog.d(TAG, "Selected TOPIC DATA????????????????"
                                        + selectedTopicID);

                                // Passes the name first and the raw id string second, matching the
                                // listener's parameter order.
                                mCallback.onconnectme_topiclist_selected(selectedTopicDetail, selectedTopicID);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    };


                    lv_common.setOnItemClickListener(itemListner);
                }

            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        return getMainView();
    }


    public class AllTopicsAdapter extends BaseAdapter {

        public static final String LOG_TAG = "BI"
                + "::" + "CA";
        private Context context;
        private ArrayList<Problem_list_dataset> deviceList = new ArrayList<Problem_list_dataset>();


        /**
         * Keeps the given list by reference; getCount and getItem read it directly.
         */
        public AllTopicsAdapter(Context context, ArrayList<Problem_list_dataset> topicList) {
            try {
                this.context = context;
                this.deviceList = topicList;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getCount() {
            return deviceList.size();
        }

        @Override
        public Problem_list_dataset getItem(int position) {
            return deviceList.get(position);
        }

        /**
         * Uses the row position as the id, since topics carry their own id as a string.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int position, View v, ViewGroup parent) {
            // Runs on every row bind and keeps the soft keyboard hidden while the list is shown.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            ViewHolder holder = null;

            // Inflates only when no recycled view is offered; otherwise it reuses the holder saved
            // in the tag. The radio button is also stored under its own id key.
            if (v == null) {
                holder = new ViewHolder();
                LayoutInflater vi;

                try {
                    vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = vi.inflate(R.layout.topic_list_layout, null);
                    holder.tv_topic_details = (TextView) v.findViewById(R.id.tv_topic_details);
                    holder.iv_topic_icon = (ImageView) v.findViewById(R.id.iv_topic_icon);
                    holder.rb_topic = (RadioButton) v.findViewById(R.id.rb_topic);
                    holder.iv_topic_icon.setVisibility(View.GONE);
                    v.setTag(holder);
                    v.setTag(R.id.rb_topic, holder.rb_topic);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder = (ViewHolder) v.getTag();
            }

            try {
                Topicdatarow = getItem(position);
                // Refreshed on each bind because recycled rows are reused for other positions.
                holder.rb_topic.setTag(position);
                SLog.d(TAG, "ITEM POSTION ::" + position);
                SLog.d(TAG, "ITEM program POSTION >>>" + Topicdatarow);
                SLog.d(TAG, "image url >>>" + Topicdatarow.getImageUrl());

                // Picasso shows no_image while the image loads and when the load fails.
                Picasso.get().load(Topicdatarow.getImageUrl()).placeholder(R.drawable.no_image)
                        .error(R.drawable.no_image).into(holder.iv_topic_icon);

                if (Topicdatarow != null) {
                    holder.tv_topic_details.setText(Topicdatarow.getTopicName());
                    // The radio state is set explicitly both ways so that a recycled row does not
                    // keep a stale check.
                    if (position == topicIndex) {
                        holder.rb_topic.setChecked(true);
                    } else {
                        holder.rb_topic.setChecked(false);

                    }
                    // A new listener is attached on each bind and captures this bind's position.
                    holder.rb_topic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int id = (Integer) v.getTag();
                            // The id is parsed and then turned back into a string before it is
                            // sent, so an id such as "07" is reported as "7". A non-numeric id
                            // throws from this handler.
                            int CatgItemClick = Integer.parseInt(TopicList.get(position).getTopicId());
                            // Despite its name, this holds the topic name, which is passed first
                            // to the listener.
                            String selectedTopicID = TopicList.get(position).getTopicName();
                            SLog.d(TAG, "Selected TOPIC ID????????????????"
                                    + CatgItemClick);
                            SLog.d(TAG, "Selected TOPIC DATA????????????????"
                                    + selectedTopicID);
                            mCallback.onconnectme_topiclist_selected(selectedTopicID, Integer.toString(CatgItemClick));
                            topicIndex = CatgItemClick - 1;
                            lv_common.setItemChecked(topicIndex, true);

                        }
                    });

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return v;
        }

        /**
         * Caches a row's child views so that recycled rows skip the findViewById lookups.
         */
        public class ViewHolder {
            public TextView tv_topic_details;
            public ImageView iv_topic_icon;
            public RadioButton rb_topic;

        }
    }
}
