/*
 * Shows a weather card: onCreateView inflates the layout and binds every view, and setWeatherText
 * later fills them from a list of daily records. The first record fills the header with city,
 * average, high, low and condition icon. The remaining records go to the inner
 * WeatherForcastAdapter, whose holders each show one forecast day. setImageOfWeather, which picks
 * an icon glyph from a condition word, is shared by the header and the cells, and getDay turns a
 * weekday into a single letter for each cell. setWeatherText needs onCreateView to have run first,
 * because it writes into the views bound there.
 */
package com.pelnelio.enstar.dashboard.controller;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.dataset.CustomDashBoardorderDetail_Dataset;
import com.pelnelio.fontawesome.TextAwesome;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class DashboardWeatherFragment extends BaseFragment {

    private TextView tv_location;
    private TextView tv_temprature, tv_hightemp_value, tv_lowtemp_value, tv_datetime_details;
    private TextView tv_hightemp, tv_lowtemp;
    TextAwesome img_weathertype;
    Activity activity_;
    WeatherForcastAdapter adapter;
    GridLayoutManager gridManager;
    RecyclerView rcyWeather;

    /**
     * Every lookup goes through getMainView(), so this must run after setLayout in onCreateView
     * has inflated the layout.
     */
    private void initalize() {

        tv_location = getMainView().findViewById(R.id.tv_location);
        tv_temprature = getMainView().findViewById(R.id.tv_temprature);
        tv_hightemp_value = getMainView().findViewById(R.id.tv_hightemp_value);
        tv_lowtemp_value = getMainView().findViewById(R.id.tv_lowtemp_value);
        tv_datetime_details = getMainView().findViewById(R.id.tv_datetime_details);
        tv_hightemp = getMainView().findViewById(R.id.tv_hightemp);
        tv_lowtemp = getMainView().findViewById(R.id.tv_lowtemp);
        img_weathertype = (TextAwesome) getMainView().findViewById(R.id.img_weathertype);
        rcyWeather = getMainView().findViewById(R.id.rcyWeather);
    }

    /**
     * The target is a TextView that renders a font glyph, so the icon is set as text from a string
     * resource. Matching ignores case, and a null, empty or unlisted condition leaves the view's
     * current glyph as it is. Several conditions share the cloudy glyph; for example, "tstorms",
     * "chance rain" and "snow" all set scm_cloudy.
     */
    private void setImageOfWeather(String weatherCondition, TextView img_weathertype) {
        if (weatherCondition != null && !weatherCondition.isEmpty()) {
            if (weatherCondition.equalsIgnoreCase("clear")) {
                img_weathertype.setText(getString(R.string.scm_clear));
            } else if (weatherCondition.equalsIgnoreCase("rain")) {
                img_weathertype.setText(getString(R.string.scm_rain));
            } else if (weatherCondition.equalsIgnoreCase("cloudy")) {
                img_weathertype.setText(getString(R.string.scm_cloudy));
            } else if (weatherCondition.equalsIgnoreCase("sleet")) {
                img_weathertype.setText(getString(R.string.scm_sleet));
            } else if (weatherCondition.equalsIgnoreCase("tstorms")) {
                img_weathertype.setText(getString(R.string.scm_cloudy));
            } else if (weatherCondition.equalsIgnoreCase("chance tstorms")) {
                img_weathertype.setText(getString(R.string.scm_cloudy));
            } else if (weatherCondition.equalsIgnoreCase("chance snow")) {
                img_weathertype.setText(getString(R.string.scm_chance_snow));
            } else if (weatherCondition.equalsIgnoreCase("mostly cloudy")) {
                img_weathertype.setText(getString(R.string.scm_cloudy));
            } else if (weatherCondition.equalsIgnoreCase("fog")) {
                img_weathertype.setText(getString(R.string.scm_fog));
            } else if (weatherCondition.equalsIgnoreCase("partly cloudy")) {
                img_weathertype.setText(getString(R.string.scm_block_icon_dark));
            } else if (weatherCondition.equalsIgnoreCase("chance rain")) {
                img_weathertype.setText(getString(R.string.scm_cloudy));
            } else if (weatherCondition.equalsIgnoreCase("snow")) {
                img_weathertype.setText(getString(R.string.scm_cloudy));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setLayout(inflater, container, R.layout.fragment_dashboard_weather);
        // The activity is kept here so that setWeatherText can build its grid layout manager after
        // the view has been created.
        activity_ = getActivity();
        initalize();

        return getMainView();
    }

    /**
     * Does nothing for a null or empty list. Each header field is written only when its value's
     * text is not the literal "null", so such a field keeps whatever text it already showed.
     */
    public void setWeatherText(ArrayList<CustomDashBoardorderDetail_Dataset> weatherDetails_) {
        String month = null;
        if (weatherDetails_ != null && weatherDetails_.size() > 0) {
            if (!weatherDetails_.get(0).getCityName().toString().equalsIgnoreCase("null"))
                tv_location.setText(weatherDetails_.get(0).getCityName().toString().trim());

            if (!weatherDetails_.get(0).getAvg_fahrenheit().toString().equalsIgnoreCase("null"))
                tv_temprature.setText(weatherDetails_.get(0).getAvg_fahrenheit().toString());

            if (!weatherDetails_.get(0).getHigh_fahrenheit().toString().equalsIgnoreCase("null"))
                tv_hightemp_value.setText(weatherDetails_.get(0).getHigh_fahrenheit().toString());

            if (!weatherDetails_.get(0).getLow_fahrenheit().toString().equalsIgnoreCase("null"))
                tv_lowtemp_value.setText(weatherDetails_.get(0).getLow_fahrenheit().toString());

            // For "clear" the glyph is also recoloured. No other condition resets the colour, so
            // that tint stays on the view after later calls with other conditions.
            if (!weatherDetails_.get(0).getIcon().toString().equalsIgnoreCase("null")) {
                setImageOfWeather(weatherDetails_.get(0).getIcon(), img_weathertype);
                if (weatherDetails_.get(0).getIcon().equalsIgnoreCase("clear"))
                    img_weathertype.setTextColor(ContextCompat.getColor(getActivity(), R.color.maintenance_btn_color));
            }

            // The date line is today's date on the device, not a date taken from the records,
            // formatted as the long month name in the default locale, then the day, a comma and
            // the year.
            Calendar c = Calendar.getInstance();
            String day = Integer.toString(c.get(Calendar.DAY_OF_MONTH));
            String year = Integer.toString(c.get(Calendar.YEAR));
            month = c.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
            month = month + " " + day + ", " + year;
            tv_datetime_details.setText(month);
            // first entry is today's weather; the rest are forecast days
            gridManager =
                    new GridLayoutManager(activity_, Math.max(1, weatherDetails_.size() - 1),
                            RecyclerView.VERTICAL, false);
            rcyWeather.setLayoutManager(gridManager);
            // This removes the entry from the caller's own list, so after the call that list holds
            // only the forecast days, and the adapter below shares the same list.
            weatherDetails_.remove(0);
            adapter = new WeatherForcastAdapter(getActivity(), weatherDetails_);
            rcyWeather.setAdapter(adapter);
        }
    }

    /**
     * Calendar weekday constants go in and one letter comes out. Tuesday and Thursday both give
     * "T", and Saturday and Sunday both reach the final branch and give "S".
     */
    public String getDay(int dayOfWeek) {
        if (Calendar.MONDAY == dayOfWeek)
            return "M";
        else if (Calendar.TUESDAY == dayOfWeek)
            return "T";
        else if (Calendar.WEDNESDAY == dayOfWeek)
            return "W";
        else if (Calendar.THURSDAY == dayOfWeek)
            return "T";
        else if (Calendar.FRIDAY == dayOfWeek)
            return "F";
        else
            return "S";
    }

    // Creating a new RecyclerView Adapter
    public class WeatherForcastAdapter extends RecyclerView.Adapter<RecyclerViewHolders> {

        /**
         * This holds the same list that setWeatherText passed in, after its first entry was
         * removed, and it is not copied.
         */
        ArrayList<CustomDashBoardorderDetail_Dataset> weatherDetails_;
        Activity activity_;

        public WeatherForcastAdapter(Activity activity, ArrayList<CustomDashBoardorderDetail_Dataset> weatherDetails) {
            this.weatherDetails_ = weatherDetails;
            this.activity_ = activity;
        }

        @Override
        public int getItemCount() {
            // show at most seven forecast days
            if (weatherDetails_.size() <= 7) {
                return weatherDetails_.size();
            } else {
                // For example, a list of 10 forecast records binds only positions 0 to 6, and the
                // rest are never shown.
                return 7;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerViewHolders holder, int position) {
            // The temperatures are set before the date is parsed. If the date is not in MM/dd/yyyy
            // form, the ParseException skips the weekday letter and the icon, so that cell keeps
            // its high and low but the letter and icon are not updated.
            try {
                holder.txtHighTemp.setText(weatherDetails_.get(position).getHigh_fahrenheit());
                holder.txtLowTemp.setText(weatherDetails_.get(position).getLow_fahrenheit());
                Calendar c = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                // SimpleDateFormat is built on each bind with the default locale, and the parsed
                // date is used only to find its day of the week.
                c.setTime(sdf.parse(weatherDetails_.get(position).getWeatherDate()));
                holder.txtFutureDay.setText(getDay(c.get(Calendar.DAY_OF_WEEK)));
                setImageOfWeather(weatherDetails_.get(position).getIcon(), holder.imgWeatherIcon);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        @Override
        public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
            //Inflate the layout, initialize the View Holder
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_weather_forcast, null);
            // The view lookups happen once in the holder's constructor, so binding only sets text
            // on fields that are already resolved.
            RecyclerViewHolders mh = new RecyclerViewHolders(itemView);
            return mh;
        }
    }

    /**
     * The view ids must exist in cell_weather_forcast, which onCreateViewHolder inflates for each
     * cell.
     */
    public class RecyclerViewHolders extends RecyclerView.ViewHolder {
        TextView txtHighTemp;
        TextView txtLowTemp;
        TextView txtFutureDay;
        TextView imgWeatherIcon;

        public RecyclerViewHolders(View v) {
            super(v);
            txtHighTemp = (TextView) v.findViewById(R.id.txtHighTemp);
            txtLowTemp = (TextView) v.findViewById(R.id.txtLowTemp);
            txtFutureDay = (TextView) v.findViewById(R.id.txtFutureDay);
            imgWeatherIcon = (TextView) v.findViewById(R.id.imgWeatherIcon);
        }
    }
}
