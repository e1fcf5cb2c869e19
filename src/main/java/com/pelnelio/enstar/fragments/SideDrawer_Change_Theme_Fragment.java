/*
 * Lists two fixed theme names in a ListView through an inner BaseAdapter. The adapter inflates one
 * row layout per item and reuses rows through a ViewHolder stored in each row's tag. The theme
 * names are literal strings, not localized lookups. Each row's layout also holds a radio button,
 * which the holder looks up, while the adapter sets only the name text.
 */
package com.pelnelio.enstar.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelnelio.enstar.R;

import java.util.ArrayList;

/**
 * Change theme fragment screen.
 *
 */
public class SideDrawer_Change_Theme_Fragment extends Fragment {

    ArrayList<String> themelist;
    TextView tv_modulename;
    TextView tv_back;
    String theme;
    ChangeThemeAdapter adapter;
    ListView lv_changetheme;

    public SideDrawer_Change_Theme_Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_change_theme, container, false);
        // The list is built fresh on each onCreateView, so recreating the view does not add
        // duplicate entries.
        themelist= new ArrayList<>();
        try {
            tv_modulename = (TextView) view.findViewById(R.id.tv_modulename);
            tv_back = (TextView) view.findViewById(R.id.tv_back);
            lv_changetheme = (ListView) view.findViewById(R.id.lv_changetheme);
            themelist.add("Black Theme");
            themelist.add("Blue Theme");
            adapter = new ChangeThemeAdapter(getActivity(), themelist);
            lv_changetheme.setAdapter(adapter);
        }catch (Exception e){
            e.printStackTrace();
        }
        return view;
    }




    /**
     * This is an inner class, not a static one, so getView can call the enclosing fragment's
     * getActivity().
     */
    public class ChangeThemeAdapter extends BaseAdapter {

        public static final String LOG_TAG = "BI::CA";
        private Context context;
        /**
         * This stores the same list instance the fragment passes in, so both refer to one list.
         */
        ArrayList<String> themelist;

        public ChangeThemeAdapter(Context context, ArrayList<String> themelist) {

            this.context = context;
            this.themelist = themelist;

        }

        @Override
        public int getCount() {
            return themelist.size();
        }

        @Override
        public String getItem(int position) {
            return themelist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Each row's id is just its position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            try {
                // The soft keyboard is set to stay hidden every time a row is bound.
                getActivity().getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                ViewHolder holder;
                LayoutInflater t_linflater = (LayoutInflater) getActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // A new row is inflated, and its child views are cached in a holder kept as the
                // row's tag. Recycled rows read the holder back from the tag, so findViewById runs
                // only once per row view.
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = t_linflater.inflate(
                            R.layout.listview_changetheme, parent, false);
                    holder.tv_themes_details = (TextView) convertView.findViewById(R.id.tv_themes_details);
                    holder.rb_themes = (RadioButton) convertView.findViewById(R.id.rb_themes);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                try {

                    // Only the name text is bound, and the radio button keeps whatever state the
                    // row view already had.
                    holder.tv_themes_details.setText(themelist.get(position));

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

        public class ViewHolder {
            public TextView tv_themes_details;
            public RadioButton rb_themes;
        }
    }
}
