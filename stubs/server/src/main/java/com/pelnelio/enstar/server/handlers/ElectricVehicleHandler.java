package com.pelnelio.enstar.server.handlers;

import com.pelnelio.enstar.server.Json;
import com.pelnelio.enstar.server.Reply;
import com.pelnelio.enstar.server.Request;
import com.pelnelio.enstar.server.Router;
import com.pelnelio.enstar.server.Router.Access;
import com.pelnelio.enstar.server.Store;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.pelnelio.enstar.server.Store.text;

/**
 * Electric vehicles (Electricvehicle_Screen, ChargingStation* screens through
 * ElectricVehicleManager; ElectricVehicleParser and SearchEvChargingStationHandler read the
 * answers): the charging stations of the store (evStations) near the account's address and a
 * search of them, the car models (evModels), the user's cars (evCars: one row a car, with its
 * battery and charging state) and the utility's EV rate plan (evPlan).
 */
public final class ElectricVehicleHandler {
    private ElectricVehicleHandler() {
    }

    public static void register(Router r) {
        r.add("ElectricVehicle/GetGPSChargingStation", Access.SESSION, ElectricVehicleHandler::stations);
        r.add("ElectricVehicle/SearchChargingStations", Access.SESSION, ElectricVehicleHandler::search);
        r.add("ElectricVehicle/GetElectricVehicle", Access.SESSION, ElectricVehicleHandler::cars);
        r.add("ElectricVehicle/GetElectricVehicleMaster", Access.SESSION, ElectricVehicleHandler::models);
        r.add("ElectricVehicle/AddUpdateElectricVehicle", Access.SESSION, ElectricVehicleHandler::saveCars);
    }

    private static List<Map<String, Object>> byDistance(Store s, double lat, double lng) {
        List<Map<String, Object>> all = new ArrayList<>(s.rows("evStations", "StationId", null));
        all.sort((a, b) -> Double.compare(distance(a, lat, lng), distance(b, lat, lng)));
        return all;
    }

    private static double distance(Map<String, Object> station, double lat, double lng) {
        return FootprintHandler.miles(lat, lng, DashboardHandler.number(station.get("Latitude")), DashboardHandler.number(station.get("Longitude")));
    }

    private static Map<String, Object> station(Map<String, Object> st, double distance) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String k : new String[]{"LocationName", "Address1", "Address2", "Rate", "UOM"}) row.put(k, text(st, k));
        row.put("Latitude", text(st, "Latitude"));
        row.put("Longitude", text(st, "Longitude"));
        row.put("Distance", String.format(Locale.US, "%.2f", distance));
        return row;
    }

    /** The point stations are measured from: the request's, unless 0,0 (the app sends 0.0), else the account's address. */
    private static double[] origin(Request q, Store s) {
        double lat = DashboardHandler.number(q.param("latitude")), lng = DashboardHandler.number(q.param("Longitude"));
        if (lat == 0 && lng == 0) {
            Map<String, Object> home = DashboardHandler.place(s, DashboardHandler.account(q, s, DashboardHandler.user(q, s)));
            lat = DashboardHandler.number(home.get("Latitude"));
            lng = DashboardHandler.number(home.get("Longitude"));
        }
        return new double[]{lat, lng};
    }

    /**
     * Body {AccountNumber, latitude, Longitude, NoofRecords, Radius (miles)} -> Data [the stations
     * within the radius, nearest first, at most NoofRecords: LocationName, Address1, Address2,
     * Latitude, Longitude, Rate, UOM, Distance] (GET_ELECTRIC_VEHICLE_CHARGING_STATION).
     */
    static Reply stations(Request q, Store s) {
        double[] o = origin(q, s);
        double radius = q.param("Radius").isEmpty() ? Double.MAX_VALUE : DashboardHandler.number(q.param("Radius"));
        int count = LoginHandler.intOf(q.param("NoofRecords"), 0);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> st : byDistance(s, o[0], o[1])) {
            double d = distance(st, o[0], o[1]);
            if (d <= radius && (count <= 0 || rows.size() < count)) rows.add(station(st, d));
        }
        return Reply.data(rows);
    }

    /**
     * Body {AccountNumber, LanguageCode, SearchText} -> Data [the stations whose name or address
     * holds the text, nearest the account's address first] or, with none, [{Status "0", Message}]
     * (GET_ELECTRIC_VEHICLE_SEARCH_CHARGING_STATION).
     */
    static Reply search(Request q, Store s) {
        double[] o = origin(q, s);
        String text = q.param("SearchText").trim().toLowerCase(Locale.ROOT);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> st : byDistance(s, o[0], o[1])) {
            String all = (text(st, "LocationName") + " " + text(st, "Address1") + " " + text(st, "Address2")).toLowerCase(Locale.ROOT);
            if (!text.isEmpty() && all.contains(text)) rows.add(station(st, distance(st, o[0], o[1])));
        }
        if (rows.isEmpty()) rows.add(Json.map("Status", "0", "Message", s.message("evNoStation", q.language(), q.param("SearchText").trim())));
        return Reply.data(rows);
    }

    private static List<Map<String, Object>> carsOf(Store s, Map<String, Object> user) {
        return s.rows("evCars", "UserID", text(user, "UserID"));
    }

    private static String money(double v) {
        return String.format(Locale.US, "$%.2f", v);
    }

    /**
     * Body {AccountNumber, LanguageCode, Userid, ElectricVehicleId} -> Data [the user's cars: EVId,
     * Name, ImagePath, Description, URL, BatteryStatus (%), ChargeOn, CurrentChargeTime,
     * ScheduleChargeTime, RecomendChargeTime (the plan's off-peak hours), TimeRemainingCharge,
     * DrivingRange (miles left), InteriorTemprature, CurrentPlan, CurrentRate, CurrentAverage (the
     * month's charging cost at the off-peak rate), AvgDailyCost (the month's saving against
     * gasoline)] (GET_ALL_ELECTRIC_VEHICLE).
     */
    static Reply cars(Request q, Store s) {
        Map<String, Object> user = DashboardHandler.user(q, s);
        Map<String, Object> plan = s.object("evPlan");
        double rate = DashboardHandler.number(plan.get("OffPeakRate"));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> car : carsOf(s, user)) {
            Map<String, Object> model = s.row("evModels", "EVId", text(car, "EVId"));
            if (model == null) continue;
            double battery = DashboardHandler.number(model.get("BatteryKWh")), perKWh = DashboardHandler.number(model.get("MilesPerKWh"));
            double percent = DashboardHandler.number(car.get("BatteryPercent"));
            double monthKWh = DashboardHandler.number(car.get("DailyMiles")) * 30 / perKWh;
            double monthCost = monthKWh * rate;
            double gasoline = DashboardHandler.number(car.get("DailyMiles")) * 30 * DashboardHandler.number(plan.get("GasolinePerMile"));
            // Charging at 7.2 kW: the time left to fill the battery.
            long minutesLeft = Math.round(battery * (100 - percent) / 100 / 7.2 * 60);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("EVId", (int) DashboardHandler.number(model.get("EVId")));
            row.put("Name", text(model, "Name"));
            row.put("ImagePath", text(model, "ImagePath"));
            row.put("Description", text(model, "Description"));
            row.put("URL", "");
            row.put("BatteryStatus", Math.round(percent) + "%");
            row.put("ChargeOn", Boolean.TRUE.equals(car.get("Charging")) ? "True" : "False");
            row.put("CurrentChargeTime", text(car, "ChargeStart"));
            row.put("ScheduleChargeTime", text(car, "ScheduleChargeTime"));
            row.put("RecomendChargeTime", text(plan, "OffPeak"));
            row.put("TimeRemainingCharge", (minutesLeft / 60) + ":" + String.format(Locale.US, "%02d", minutesLeft % 60));
            row.put("DrivingRange", Math.round(battery * percent / 100 * perKWh) + " mi");
            row.put("InteriorTemprature", text(car, "InteriorTemperature"));
            row.put("CurrentPlan", text(plan, "PlanName"));
            row.put("CurrentRate", String.format(Locale.US, "%.2f", rate));
            row.put("CurrentAverage", money(monthCost));
            row.put("AvgDailyCost", money(gasoline - monthCost));
            rows.add(row);
        }
        return Reply.data(rows);
    }

    /**
     * Body {AccountNumber, LanguageCode, Userid, ElectricVehicleId} -> Data [every car model: EVId,
     * Name, Status "true" when the user has it] (GET_ALL_ELECTRIC_VEHICLE_LIST).
     */
    static Reply models(Request q, Store s) {
        Map<String, Object> user = DashboardHandler.user(q, s);
        Set<String> mine = new LinkedHashSet<>();
        for (Map<String, Object> car : carsOf(s, user)) mine.add(text(car, "EVId"));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> m : s.rows("evModels", "EVId", null)) {
            rows.add(Json.map("EVId", text(m, "EVId"), "Name", text(m, "Name"), "Status", String.valueOf(mine.contains(text(m, "EVId")))));
        }
        return Reply.data(rows);
    }

    /**
     * Body {AccountNumber, UserID, ElectricVehicleId "1,3" (the cars the user has now; empty:
     * none), IsShow, LanguageCode}: the user's cars become those (a car kept keeps its state, a new
     * one starts full and not charging) -> Data {Status "1", Message} (PUT_ELECTRIC_VEHICLE_LIST);
     * an unknown car is refused.
     */
    static Reply saveCars(Request q, Store s) {
        Map<String, Object> user = DashboardHandler.user(q, s);
        Set<String> ids = new LinkedHashSet<>();
        for (String id : q.param("ElectricVehicleId").split(",")) {
            if (id.trim().isEmpty()) continue;
            if (s.row("evModels", "EVId", id.trim()) == null) return Reply.refuse(s.message("evNoSuchCar", q.language()));
            ids.add(id.trim());
        }
        List<Object> cars = s.list("evCars");
        cars.removeIf(o -> text(Json.obj(o), "UserID").equals(text(user, "UserID")) && !ids.contains(text(Json.obj(o), "EVId")));
        Set<String> kept = new LinkedHashSet<>();
        for (Map<String, Object> car : carsOf(s, user)) kept.add(text(car, "EVId"));
        for (String id : ids) {
            if (!kept.contains(id)) {
                cars.add(Json.map("UserID", text(user, "UserID"), "EVId", Integer.parseInt(id), "BatteryPercent", 100, "Charging", false,
                        "ChargeStart", "", "ScheduleChargeTime", "", "InteriorTemperature", "", "DailyMiles", 30));
            }
        }
        return Reply.data(Json.map("Status", "1", "Message", s.message("evCarsSaved", q.language())));
    }
}
