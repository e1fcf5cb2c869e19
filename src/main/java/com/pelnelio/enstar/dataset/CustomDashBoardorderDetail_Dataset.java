/*
 * Stores a dashboard order value together with one weather summary: date, humidity, temperatures,
 * icon, icon URL and city name. The weather values are either parsed from a JSON object or filled
 * through setters.
 */
package com.pelnelio.enstar.dataset;

import com.pelnelio.enstar.application.data.AppData;

import org.json.JSONObject;

public class CustomDashBoardorderDetail_Dataset extends AppData {

    /**
     * order is public and starts as an empty string. Neither constructor sets it, so it changes
     * only through setOrder or direct assignment.
     */
    public String order = "";

    /**
     * The weather fields have no defaults. After the JSON constructor, a missing key leaves its
     * field as an empty string; after the no-argument constructor, the fields stay null until set.
     */
    String WeatherDate;
    String Maxhumidity;
    String Minhumidity;
    String Avehumidity;
    String High_fahrenheit;
    String Low_fahrenheit;
    String Avg_fahrenheit;
    String Icon;
    String CityName;
    String Icon_url;

    /**
     * A null object becomes an empty one, so all ten weather fields end up as empty strings. The
     * date is read from the key "Weatherdate" with a lowercase d, unlike the field name, and
     * lookup is case-sensitive, so keys must match the JSON exactly. Humidity and temperatures
     * stay as text: a JSON value 72 is stored as "72".
     */
    public CustomDashBoardorderDetail_Dataset(JSONObject obj) {
        if (obj == null) {
            obj = new JSONObject();
        }
        this.WeatherDate = obj.optString("Weatherdate");
        this.Maxhumidity = obj.optString("Maxhumidity");
        this.Minhumidity = obj.optString("Minhumidity");
        this.Avehumidity = obj.optString("Avehumidity");
        this.High_fahrenheit = obj.optString("High_fahrenheit");
        this.Low_fahrenheit = obj.optString("Low_fahrenheit");
        this.Avg_fahrenheit = obj.optString("Avg_fahrenheit");
        this.Icon = obj.optString("Icon");
        this.CityName = obj.optString("CityName");
        this.Icon_url = obj.optString("Icon_url");
    }

    /**
     * The weather fields stay null here, so their getters return null until the matching setters
     * are called.
     */
    public CustomDashBoardorderDetail_Dataset() {

    }

    public String getAvehumidity() {
        return Avehumidity;
    }

    public String getAvg_fahrenheit() {
        return Avg_fahrenheit;
    }

    public String getCityName() {
        return CityName;
    }

    public String getHigh_fahrenheit() {
        return High_fahrenheit;
    }

    public String getIcon() {
        return Icon;
    }

    public String getIcon_url() {
        return Icon_url;
    }

    public String getLow_fahrenheit() {
        return Low_fahrenheit;
    }

    public String getMaxhumidity() {
        return Maxhumidity;
    }

    public String getMinhumidity() {
        return Minhumidity;
    }

    public String getOrder() {
        return order;
    }

    public String getWeatherDate() {
        return WeatherDate;
    }

    public void setAvehumidity(String avehumidity) {
        Avehumidity = avehumidity;
    }

    public void setAvg_fahrenheit(String avg_fahrenheit) {
        Avg_fahrenheit = avg_fahrenheit;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public void setHigh_fahrenheit(String high_fahrenheit) {
        High_fahrenheit = high_fahrenheit;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public void setIcon_url(String icon_url) {
        Icon_url = icon_url;
    }

    public void setLow_fahrenheit(String low_fahrenheit) {
        Low_fahrenheit = low_fahrenheit;
    }

    public void setMaxhumidity(String maxhumidity) {
        Maxhumidity = maxhumidity;
    }

    public void setMinhumidity(String minhumidity) {
        Minhumidity = minhumidity;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setWeatherDate(String weatherDate) {
        WeatherDate = weatherDate;
    }
}
