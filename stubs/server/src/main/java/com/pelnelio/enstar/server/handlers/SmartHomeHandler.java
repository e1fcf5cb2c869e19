package com.pelnelio.enstar.server.handlers;

import com.pelnelio.enstar.server.Crypto;
import com.pelnelio.enstar.server.Json;
import com.pelnelio.enstar.server.Reply;
import com.pelnelio.enstar.server.Request;
import com.pelnelio.enstar.server.Router;
import com.pelnelio.enstar.server.Router.Access;
import com.pelnelio.enstar.server.Store;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.pelnelio.enstar.server.Store.text;

/**
 * Smart home (AddThermosatetActivity, ThermostatListFragment, the add-device screens and the Nest,
 * Honeywell, Ecobee and Wink thermostat screens): the paths under smarthome/ that the app's
 * SmartHomeManager and ApiRequestManager post to. The thermostat makers' clouds are outside
 * services, so this stands in for them too: the store's smartHome section holds the kinds of
 * thermostat the utility supports, the makers' "homes" (a Nest home with its PIN, a Honeywell
 * location with its authorization code, an Ecobee account, a Wink account with its login) and the
 * links between a utility account and a home (what CheckUserThermostatInDB lists). Connecting a
 * thermostat adds a link; setting one changes the home's device, which reads back changed.
 * Access tokens handed out here live for 30 minutes; an Ecobee PIN for 10.
 */
public final class SmartHomeHandler {
    static final String ECOBEE = "1";
    static final String WINK = "2";
    static final String NEST = "3";
    static final String HONEYWELL = "4";
    private static final long TOKEN_MILLIS = 30 * 60_000L;
    private static final long PIN_MILLIS = 10 * 60_000L;

    private SmartHomeHandler() {
    }

    public static void register(Router r) {
        r.add("smarthome/GetSmartDevices", Access.SESSION, SmartHomeHandler::kinds);
        r.add("smarthome/CheckUserThermostatInDB", Access.SESSION, SmartHomeHandler::links);
        r.add("smarthome/GetThermostatUrl", Access.SESSION, (q, s) -> Reply.data(urls(q, s)));
        r.add("smarthome/GetNestAllDevice", Access.SESSION, SmartHomeHandler::nestDevices);
        r.add("smarthome/GetNestFanDuration", Access.SESSION, SmartHomeHandler::nestFanDurations);
        r.add("smarthome/UpdateNestDeviceDetails", Access.SESSION, SmartHomeHandler::nestUpdate);
        r.add("smarthome/GetHoneywellTokenNet", Access.SESSION, SmartHomeHandler::honeywellToken);
        r.add("smarthome/SaveHoneywellRefreshToken", Access.SESSION, SmartHomeHandler::honeywellSave);
        r.add("smarthome/GetHoneywellExistingToken", Access.SESSION, SmartHomeHandler::honeywellExisting);
        r.add("smarthome/GetHoneywellRefreshToken", Access.SESSION, SmartHomeHandler::honeywellRefresh);
        r.add("smarthome/GetHoneywellAllLocation", Access.SESSION, SmartHomeHandler::honeywellLocations);
        r.add("smarthome/GetHoneywellForLocation", Access.SESSION, SmartHomeHandler::honeywellDevice);
        r.add("smarthome/SetHoneywellThermostat", Access.SESSION, SmartHomeHandler::honeywellSet);
        r.add("smarthome/RequestPinMob", Access.SESSION, SmartHomeHandler::ecobeePin);
        r.add("smarthome/RequestTokenMob", Access.SESSION, SmartHomeHandler::ecobeeConnect);
        r.add("smarthome/RefreshTokenMob", Access.SESSION, SmartHomeHandler::ecobeeRefresh);
        r.add("smarthome/GetDevicesMob", Access.SESSION, SmartHomeHandler::ecobeeDevices);
        r.add("smarthome/GetThermostatMob", Access.SESSION, SmartHomeHandler::ecobeeThermostat);
        r.add("smarthome/SaveEcobeeThermo", Access.SESSION, SmartHomeHandler::ecobeeSave);
        r.add("smarthome/CreateUserWinkToken", Access.SESSION, SmartHomeHandler::winkToken);
        r.add("smarthome/GetAllWinkDevices", Access.SESSION, SmartHomeHandler::winkDevices);
        r.add("smarthome/SaveWinkThermostat", Access.SESSION, SmartHomeHandler::winkSave);
    }

    // ---- the utility's side: kinds and links

    /** {} -> Data {"Table":[{DeviceID, DeviceName}]}: the thermostats the utility supports. */
    static Reply kinds(Request q, Store s) {
        return Reply.data(Json.map("Table", Json.copy(section(s).get("kinds"))));
    }

    /** {AccountNumber, Mode} -> Data {"Table":[link rows of the account]}: its connected thermostats. */
    static Reply links(Request q, Store s) {
        Map<String, Object> account = account(q, s, "AccountNumber");
        if (account == null) return Reply.refuse(s.message("smartNoAccount", q.language()));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> link : linksOf(s, account)) {
            Map<String, Object> row = new LinkedHashMap<>(link);
            row.remove("Home");
            rows.add(row);
        }
        return Reply.data(Json.map("Table", rows));
    }

    static Map<String, Object> urls(Request q, Store s) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : Json.obj(section(s).get("urls")).entrySet()) {
            out.put(e.getKey(), String.valueOf(e.getValue()).replace("{base}", q.base));
        }
        return out;
    }

    // ---- Nest

    /**
     * {AccountNumber, CustomerName, UserID, PinCode, IsNewConnection}: "true" connects the Nest
     * home whose PIN was given (a wrong PIN is refused); "false" reads the connected home. Data
     * {device_id: device, ...} as the Nest API gives them.
     */
    static Reply nestDevices(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> account = account(q, s, "AccountNumber");
        if (account == null) return Reply.refuse(s.message("smartNoAccount", lang));
        Map<String, Object> home;
        if (q.param("IsNewConnection").equalsIgnoreCase("true")) {
            String pin = q.param("PinCode").trim();
            home = pin.isEmpty() ? null : home(s, "Nest", "Pin", pin);
            if (home == null) return Reply.refuse(s.message("smartWrongPin", lang));
            link(s, account, NEST, "Nest", home, "");
        } else {
            home = linkedHome(s, account, NEST);
            if (home == null) return Reply.refuse(s.message("smartNotConnected", lang, "Nest"));
        }
        Map<String, Object> devices = new LinkedHashMap<>();
        for (Object d : list(home, "devices")) devices.put(text(Json.obj(d), "device_id"), d);
        return Reply.data(devices);
    }

    /** {} -> Data [{"FanDurationText"}]: the fan timer lengths a Nest offers. */
    static Reply nestFanDurations(Request q, Store s) {
        List<Object> out = new ArrayList<>();
        for (Object d : Json.arr(section(s).get("fanDurations"))) out.add(Json.map("FanDurationText", d));
        return Reply.data(out);
    }

    /**
     * {AccountNumber, device_id, hvac_mode, target_temperature_*, fan_timer_*, …} (the NestDevice
     * as the screen holds it): the connected home's device takes the settings. Targets outside
     * the device's range, or a heat-cool range whose low end is above its high end, are refused.
     */
    static Reply nestUpdate(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> account = account(q, s, "AccountNumber");
        Map<String, Object> home = account == null ? null : linkedHome(s, account, NEST);
        if (home == null) return Reply.refuse(s.message("smartNotConnected", lang, "Nest"));
        Map<String, Object> device = null;
        for (Object d : list(home, "devices")) {
            if (text(Json.obj(d), "device_id").equals(q.param("device_id"))) device = Json.obj(d);
        }
        if (device == null) return Reply.refuse(s.message("smartNoDevice", lang));
        String mode = q.param("hvac_mode");
        if (!List.of("off", "heat", "cool", "heat-cool").contains(mode)) return Reply.refuse(s.message("smartBadMode", lang));
        boolean celsius = text(device, "temperature_scale").equalsIgnoreCase("C");
        String[] keys = celsius
                ? new String[]{"target_temperature_c", "target_temperature_high_c", "target_temperature_low_c"}
                : new String[]{"target_temperature_f", "target_temperature_high_f", "target_temperature_low_f"};
        double min = celsius ? 9 : 50;
        double max = celsius ? 32 : 90;
        for (String k : keys) {
            if (q.has(k) && !inRange(q.param(k), min, max)) return Reply.refuse(s.message("smartOutOfRange", lang, fmt(min), fmt(max)));
        }
        if (mode.equals("heat-cool") && number(q.param(keys[2])) > number(q.param(keys[1]))) {
            return Reply.refuse(s.message("smartLowAboveHigh", lang));
        }
        device.put("hvac_mode", mode);
        for (String k : keys) if (q.has(k)) device.put(k, celsius ? number(q.param(k)) : (Object) Math.round(number(q.param(k))));
        for (String k : new String[]{"fan_timer_active", "fan_timer_timeout", "fan_timer_duration", "hold_duration"}) {
            if (q.has(k)) device.put(k, q.params.get(k) instanceof Number ? (Object) Math.round(number(q.param(k))) : q.params.get(k));
        }
        return Reply.data(device);
    }

    // ---- Honeywell

    /** {Code} -> Data {access_token, refresh_token}: the code the Honeywell site gave for a location; a wrong one is refused. */
    static Reply honeywellToken(Request q, Store s) {
        String code = q.param("Code").trim();
        Map<String, Object> home = code.isEmpty() ? null : home(s, "Honeywell", "AuthCode", code);
        if (home == null) return Reply.refuse(s.message("smartWrongCode", q.language()));
        return Reply.data(Json.map("access_token", issue(s, home, "access"), "refresh_token", issue(s, home, "refresh"),
                "expires_in", String.valueOf(TOKEN_MILLIS / 1000), "token_type", "Bearer"));
    }

    /** {UserID, AccountNumber, RefreshToken, AccessToken, ClientSession}: links the location of that token to the account. */
    static Reply honeywellSave(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> account = account(q, s, "AccountNumber");
        if (account == null) return Reply.refuse(s.message("smartNoAccount", lang));
        Map<String, Object> token = token(s, q.param("RefreshToken"), "refresh");
        if (token == null) return Reply.refuse(s.message("smartTokenInvalid", lang));
        Map<String, Object> home = home(s, "Honeywell", "Home", text(token, "Home"));
        Map<String, Object> link = link(s, account, HONEYWELL, "Honeywell", home, q.param("RefreshToken"));
        return Reply.data(Json.map("Status", "1", "DeviceID", HONEYWELL, "CreatedDate", text(link, "CreatedDate")));
    }

    /** {UserID, AccountNumber} -> Data [{RefreshToken, AccessToken, …}] of the account's Honeywell link. */
    static Reply honeywellExisting(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> account = account(q, s, "AccountNumber");
        Map<String, Object> link = account == null ? null : linkOf(s, account, HONEYWELL);
        if (link == null) return Reply.refuse(s.message("smartNotConnected", lang, "Honeywell"));
        Map<String, Object> home = home(s, "Honeywell", "Home", text(link, "Home"));
        List<Object> out = new ArrayList<>();
        out.add(Json.map("Id", 1, "UserID", number(q.param("UserID")), "AccountNumber", number(text(account, "AccountNumber")),
                "RefreshToken", text(link, "LoginToken"), "AccessToken", issue(s, home, "access"), "LoginToken", "",
                "CreatedDate", text(link, "CreatedDate"), "DeviceID", Integer.parseInt(HONEYWELL)));
        return Reply.data(out);
    }

    /** {RefreshToken} -> Data {access_token}. */
    static Reply honeywellRefresh(Request q, Store s) {
        Map<String, Object> token = token(s, q.param("RefreshToken"), "refresh");
        if (token == null) return Reply.refuse(s.message("smartTokenInvalid", q.language()));
        Map<String, Object> home = home(s, "Honeywell", "Home", text(token, "Home"));
        return Reply.data(Json.map("access_token", issue(s, home, "access"), "expires_in", String.valueOf(TOKEN_MILLIS / 1000)));
    }

    /** {AccessToken} -> Data [location with its devices]. */
    static Reply honeywellLocations(Request q, Store s) {
        Map<String, Object> home = tokenHome(s, q.param("AccessToken"));
        if (home == null) return Reply.refuse(s.message("smartTokenInvalid", q.language()));
        List<Object> out = new ArrayList<>();
        out.add(home.get("location"));
        return Reply.data(out);
    }

    /** {LocationId, AccessToken} -> Data [the location's first thermostat]. */
    static Reply honeywellDevice(Request q, Store s) {
        Map<String, Object> home = tokenHome(s, q.param("AccessToken"));
        if (home == null) return Reply.refuse(s.message("smartTokenInvalid", q.language()));
        Map<String, Object> location = Json.obj(home.get("location"));
        if (!text(location, "locationID").equals(q.param("LocationId"))) return Reply.refuse(s.message("smartNoDevice", q.language()));
        List<Object> out = new ArrayList<>();
        out.add(list(location, "devices").get(0));
        return Reply.data(out);
    }

    /**
     * {LocationId, ThermostatKey, DeviceId, Mode, HeatSetpoint, CoolSetpoint, FanMode}: the
     * account's connected location takes the settings; a mode or fan mode the device doesn't
     * allow, or a set point outside its limits, is refused.
     */
    static Reply honeywellSet(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> account = account(q, s, "AccountNumber");
        Map<String, Object> home = null;
        for (Map<String, Object> a : s.accountsOf(sessionUser(q, s))) {
            if (account == null || a == account) {
                Map<String, Object> h = linkedHome(s, a, HONEYWELL);
                if (h != null && text(Json.obj(h.get("location")), "locationID").equals(q.param("LocationId"))) home = h;
            }
        }
        if (home == null) return Reply.refuse(s.message("smartNotConnected", lang, "Honeywell"));
        Map<String, Object> device = null;
        for (Object d : list(Json.obj(home.get("location")), "devices")) {
            if (text(Json.obj(d), "deviceID").equals(q.param("DeviceId"))) device = Json.obj(d);
        }
        if (device == null) return Reply.refuse(s.message("smartNoDevice", lang));
        String mode = q.param("Mode");
        Map<String, Object> fan = Json.obj(Json.obj(Json.obj(device.get("settings")).get("fan")).get("changeableValues"));
        List<Object> fanModes = list(Json.obj(Json.obj(device.get("settings")).get("fan")), "allowedModes");
        if (!contains(list(device, "allowedModes"), mode) || !contains(fanModes, q.param("FanMode"))) {
            return Reply.refuse(s.message("smartBadMode", lang));
        }
        if (!inRange(q.param("HeatSetpoint"), number(text(device, "minHeatSetpoint")), number(text(device, "maxHeatSetpoint")))
                || !inRange(q.param("CoolSetpoint"), number(text(device, "minCoolSetpoint")), number(text(device, "maxCoolSetpoint")))) {
            return Reply.refuse(s.message("smartOutOfRange", lang, text(device, "minHeatSetpoint"), text(device, "maxCoolSetpoint")));
        }
        Map<String, Object> values = Json.obj(device.get("changeableValues"));
        boolean auto = mode.equalsIgnoreCase("Auto");
        values.put("mode", auto ? "Heat" : canonical(list(device, "allowedModes"), mode));
        values.put("autoChangeoverActive", auto);
        values.put("heatSetpoint", Math.round(number(q.param("HeatSetpoint"))));
        values.put("coolSetpoint", Math.round(number(q.param("CoolSetpoint"))));
        if (fan != null) fan.put("mode", canonical(fanModes, q.param("FanMode")));
        return Reply.data(Json.map("Status", "1"));
    }

    // ---- Ecobee

    /** {} -> Data [{ecobeePin, code}]: a PIN for the user to enter in the Ecobee portal, and the code to trade later. */
    static Reply ecobeePin(Request q, Store s) {
        String code = Crypto.randomToken(20);
        String pin = Crypto.randomToken(4).toLowerCase() + "-" + Crypto.randomToken(4).toLowerCase();
        tokens(s).put(code, Json.map("Kind", "pin", "Pin", pin, "UserID", text(sessionUser(q, s), "UserID"),
                "Expires", s.now().toEpochMilli() + PIN_MILLIS));
        List<Object> out = new ArrayList<>();
        out.add(Json.map("ecobeePin", pin, "code", code, "expires_in", PIN_MILLIS / 60_000, "interval", 5));
        return Reply.data(out);
    }

    /**
     * {AccountNumber, AuthorizationToken (the code), DeviceId, Mode}: the PIN counts as authorized
     * when the user holds an Ecobee account (the portal entry stands in as done); then the
     * account is linked. Wrapped answer: Data "[{Status}]", Status "0" while not authorized.
     */
    static Reply ecobeeConnect(Request q, Store s) {
        Map<String, Object> account = account(q, s, "AccountNumber");
        Map<String, Object> pin = tokens(s).get(q.param("AuthorizationToken")) instanceof Map
                ? Json.obj(tokens(s).get(q.param("AuthorizationToken"))) : null;
        boolean live = pin != null && text(pin, "Kind").equals("pin") && s.now().toEpochMilli() < number(text(pin, "Expires"));
        Map<String, Object> user = sessionUser(q, s);
        Map<String, Object> home = live ? home(s, "Ecobee", "Owner", text(user, "EmailID")) : null;
        if (account == null || home == null) return wrapped("0", "[{\"Status\":\"0\"}]", s.message("smartKeyUnauthorized", q.language()));
        tokens(s).remove(q.param("AuthorizationToken"));
        link(s, account, ECOBEE, "Ecobee", home, issue(s, home, "refresh"));
        return wrapped("1", Json.write(List.of(Json.map("Status", "1"))), "");
    }

    /** {AccountNumber, Mode, DeviceId, RefreshToken} -> wrapped Data [{access_token, refresh_token, …}]. */
    static Reply ecobeeRefresh(Request q, Store s) {
        Map<String, Object> token = token(s, q.param("RefreshToken"), "refresh");
        if (token == null) return wrapped("0", null, s.message("smartTokenInvalid", q.language()));
        Map<String, Object> home = home(s, "Ecobee", "Home", text(token, "Home"));
        List<Object> out = new ArrayList<>();
        out.add(Json.map("access_token", issue(s, home, "access"), "token_type", "Bearer", "expires_in", TOKEN_MILLIS / 1000,
                "refresh_token", q.param("RefreshToken"), "scope", "smartWrite"));
        return wrapped("1", Json.write(out), "");
    }

    /** {AccountNumber, AccessToken} -> wrapped Data [{revisionList ["id:name:connected:…"]}]. */
    static Reply ecobeeDevices(Request q, Store s) {
        Map<String, Object> home = tokenHome(s, q.param("AccessToken"));
        if (home == null) return wrapped("0", null, s.message("smartTokenInvalid", q.language()));
        List<Object> revisions = new ArrayList<>();
        for (Object t : list(home, "thermostats")) {
            Map<String, Object> th = Json.obj(t);
            revisions.add(text(th, "identifier") + ":" + text(th, "name") + ":true:" + s.stamp().replaceAll("\\D", ""));
        }
        List<Object> out = new ArrayList<>();
        out.add(Json.map("thermostatCount", revisions.size(), "revisionList", revisions, "status", Json.map("code", 0, "message", "")));
        return wrapped("1", Json.write(out), "");
    }

    /** {AccessToken, Thermostat} -> wrapped Data [{thermostatList [thermostat]}]. */
    static Reply ecobeeThermostat(Request q, Store s) {
        Map<String, Object> home = tokenHome(s, q.param("AccessToken"));
        Map<String, Object> th = home == null ? null : ecobee(home, q.param("Thermostat"));
        if (th == null) return wrapped("0", null, s.message(home == null ? "smartTokenInvalid" : "smartNoDevice", q.language()));
        List<Object> out = new ArrayList<>();
        out.add(Json.map("thermostatList", List.of(th), "status", Json.map("code", 0, "message", "")));
        return wrapped("1", Json.write(out), "");
    }

    /**
     * {AccessToken, CoolTemp, Fan, HeatTemp, HoldType, HvacMode, Thermostatid} (°F): the
     * thermostat holds the new set points (tenths of °F, as Ecobee keeps them), mode, fan and hold.
     * Answer Data [{status {code, message}}]: code 3 when a set point is outside the thermostat's
     * range or, in auto, heat is not below cool.
     */
    static Reply ecobeeSave(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> home = tokenHome(s, q.param("AccessToken"));
        Map<String, Object> th = home == null ? null : ecobee(home, q.param("Thermostatid"));
        if (th == null) return wrapped("0", null, s.message(home == null ? "smartTokenInvalid" : "smartNoDevice", lang));
        Map<String, Object> settings = Json.obj(th.get("settings"));
        Map<String, Object> runtime = Json.obj(th.get("runtime"));
        double cool = number(q.param("CoolTemp")) * 10;
        double heat = number(q.param("HeatTemp")) * 10;
        String mode = q.param("HvacMode");
        String problem = null;
        if (!List.of("auto", "cool", "heat", "off", "auxHeatOnly").contains(mode)) problem = s.message("smartBadMode", lang);
        else if (cool < number(text(settings, "coolMinTemp")) || cool > number(text(settings, "coolMaxTemp"))
                || heat < number(text(settings, "heatMinTemp")) || heat > number(text(settings, "heatMaxTemp"))) {
            problem = s.message("smartOutOfRange", lang, fmt(number(text(settings, "heatMinTemp")) / 10), fmt(number(text(settings, "coolMaxTemp")) / 10));
        } else if (mode.equals("auto") && heat + number(text(settings, "heatCoolMinDelta")) > cool) problem = s.message("smartLowAboveHigh", lang);
        if (problem != null) {
            return wrapped("1", Json.write(List.of(Json.map("status", Json.map("code", 3, "message", problem)))), "");
        }
        settings.put("hvacMode", mode);
        runtime.put("desiredCool", Math.round(cool));
        runtime.put("desiredHeat", Math.round(heat));
        runtime.put("desiredFanMode", q.param("Fan").equals("on") ? "on" : "auto");
        th.put("holdType", q.param("HoldType"));
        return wrapped("1", Json.write(List.of(Json.map("status", Json.map("code", 0, "message", "")))), "");
    }

    // ---- Wink

    /**
     * {AccountNumber, DeviceId, Mode, UserName, Password}: the Wink login of the account's link
     * (Mode 2) or a new one (Mode 1, linking the account) -> Data {"Table1":[{UserWinkToken}]};
     * a wrong login is refused.
     */
    static Reply winkToken(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> account = account(q, s, "AccountNumber");
        if (account == null) return Reply.refuse(s.message("smartNoAccount", lang));
        Map<String, Object> home = home(s, "Wink", "UserName", q.param("UserName").trim());
        if (home == null || q.param("Password").isEmpty() || !text(home, "Password").equals(q.param("Password"))) {
            return Reply.refuse(s.message("smartWrongLogin", lang));
        }
        if (q.param("Mode").equals("1")) {
            Map<String, Object> link = link(s, account, WINK, "Wink", home, "");
            link.put("LoginName", text(home, "UserName"));
            link.put("LoginPassword", text(home, "Password"));
        } else if (linkOf(s, account, WINK) == null) {
            return Reply.refuse(s.message("smartNotConnected", lang, "Wink"));
        }
        List<Object> rows = new ArrayList<>();
        rows.add(Json.map("UserWinkToken", issue(s, home, "access"), "DeviceID", WINK));
        return Reply.data(Json.map("Table1", rows));
    }

    /** {Token} -> wrapped Data {"data":[the Wink account's devices]}. */
    static Reply winkDevices(Request q, Store s) {
        Map<String, Object> home = tokenHome(s, q.param("Token"));
        if (home == null) return wrapped("0", null, s.message("smartTokenInvalid", q.language()));
        return wrapped("1", Json.write(Json.map("data", home.get("devices"))), "");
    }

    /**
     * {DeviceId, DeviceType, Fan_timer_active, Max_set_point, Min_set_point (°C), Mode, Powered,
     * Token, Users_away}: the thermostat's desired state takes them -> wrapped Data {"data":
     * device}; set points outside the thermostat's range, or max not above min, are refused
     * (Data without "data").
     */
    static Reply winkSave(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> home = tokenHome(s, q.param("Token"));
        if (home == null) return wrapped("0", null, s.message("smartTokenInvalid", lang));
        Map<String, Object> device = null;
        for (Object d : list(home, "devices")) {
            if (text(Json.obj(d), "thermostat_id").equals(q.param("DeviceId"))) device = Json.obj(d);
        }
        if (device == null) return wrapped("0", null, s.message("smartNoDevice", lang));
        Map<String, Object> desired = Json.obj(device.get("desired_state"));
        Map<String, Object> reading = Json.obj(device.get("last_reading"));
        double max = number(q.param("Max_set_point"));
        double min = number(q.param("Min_set_point"));
        boolean off = q.param("Mode").isEmpty() || q.param("Powered").equals("false");
        if (!off && (!inRange(q.param("Max_set_point"), number(text(reading, "min_min_set_point")), number(text(reading, "max_max_set_point")))
                || !inRange(q.param("Min_set_point"), number(text(reading, "min_min_set_point")), number(text(reading, "max_max_set_point")))
                || min >= max)) {
            return wrapped("1", Json.write(Json.map("errors", List.of(s.message("smartOutOfRange", lang,
                    text(reading, "min_min_set_point"), text(reading, "max_max_set_point"))))), "");
        }
        if (!off) {
            desired.put("mode", q.param("Mode"));
            desired.put("max_set_point", Math.round(max * 10) / 10.0);
            desired.put("min_set_point", Math.round(min * 10) / 10.0);
        }
        desired.put("powered", !off);
        desired.put("fan_timer_active", q.param("Fan_timer_active").equals("true"));
        desired.put("users_away", q.param("Users_away").equals("true"));
        return wrapped("1", Json.write(Json.map("data", device)), "");
    }

    // ---- the store

    static Map<String, Object> section(Store s) {
        return s.object("smartHome");
    }

    private static Map<String, Object> tokens(Store s) {
        Map<String, Object> t = Json.obj(section(s).get("tokens"));
        if (t == null) {
            t = new LinkedHashMap<>();
            section(s).put("tokens", t);
        }
        return t;
    }

    private static List<Object> list(Map<String, Object> m, String key) {
        List<Object> l = m == null ? null : Json.arr(m.get(key));
        return l == null ? new ArrayList<>() : l;
    }

    /** The maker's home of a brand whose field has the value. */
    static Map<String, Object> home(Store s, String brand, String field, String value) {
        for (Object o : list(section(s), "homes")) {
            Map<String, Object> h = Json.obj(o);
            if (text(h, "Brand").equals(brand) && !value.isEmpty() && text(h, field).equalsIgnoreCase(value)) return h;
        }
        return null;
    }

    static List<Map<String, Object>> linksOf(Store s, Map<String, Object> account) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list(section(s), "links")) {
            Map<String, Object> l = Json.obj(o);
            if (text(l, "AccountNumber").equals(text(account, "AccountNumber"))) out.add(l);
        }
        return out;
    }

    static Map<String, Object> linkOf(Store s, Map<String, Object> account, String deviceId) {
        for (Map<String, Object> l : linksOf(s, account)) if (text(l, "DeviceID").equals(deviceId)) return l;
        return null;
    }

    private static Map<String, Object> linkedHome(Store s, Map<String, Object> account, String deviceId) {
        Map<String, Object> link = linkOf(s, account, deviceId);
        if (link == null) return null;
        for (Object o : list(section(s), "homes")) {
            if (text(Json.obj(o), "Home").equals(text(link, "Home"))) return Json.obj(o);
        }
        return null;
    }

    /** Links (or re-links) the account to a home of a brand. */
    private static Map<String, Object> link(Store s, Map<String, Object> account, String deviceId, String name,
                                            Map<String, Object> home, String loginToken) {
        Map<String, Object> link = linkOf(s, account, deviceId);
        if (link == null) {
            link = Json.map("AccountNumber", text(account, "AccountNumber"), "DeviceID", deviceId, "DeviceName", name,
                    "LoginToken", "", "LoginName", "", "LoginPassword", "", "TokenDate", "", "ExpiryDate", "", "CreatedDate", s.stamp());
            list(section(s), "links").add(link);
            if (!section(s).containsKey("links")) section(s).put("links", new ArrayList<>(List.of(link)));
        }
        link.put("Home", text(home, "Home"));
        link.put("LoginToken", loginToken);
        link.put("TokenDate", s.stamp());
        return link;
    }

    private static String issue(Store s, Map<String, Object> home, String kind) {
        String token = Crypto.randomToken(32);
        tokens(s).put(token, Json.map("Kind", kind, "Home", text(home, "Home"),
                "Expires", kind.equals("refresh") ? Long.MAX_VALUE : s.now().toEpochMilli() + TOKEN_MILLIS));
        return token;
    }

    /** A live token of the kind, or null. Refresh tokens of the seed's links are known too. */
    private static Map<String, Object> token(Store s, String token, String kind) {
        if (token.isEmpty()) return null;
        Map<String, Object> t = Json.obj(tokens(s).get(token));
        if (t == null && kind.equals("refresh")) {
            for (Object o : list(section(s), "links")) {
                Map<String, Object> l = Json.obj(o);
                if (text(l, "LoginToken").equals(token)) return Json.map("Kind", kind, "Home", text(l, "Home"));
            }
        }
        if (t == null || !text(t, "Kind").equals(kind)) return null;
        return s.now().toEpochMilli() < number(text(t, "Expires")) ? t : null;
    }

    private static Map<String, Object> tokenHome(Store s, String accessToken) {
        Map<String, Object> t = token(s, accessToken, "access");
        if (t == null) return null;
        for (Object o : list(section(s), "homes")) {
            if (text(Json.obj(o), "Home").equals(text(t, "Home"))) return Json.obj(o);
        }
        return null;
    }

    private static Map<String, Object> ecobee(Map<String, Object> home, String identifier) {
        for (Object t : list(home, "thermostats")) {
            if (text(Json.obj(t), "identifier").equals(identifier)) return Json.obj(t);
        }
        return null;
    }

    // ---- requests

    /** The user of the request's session. */
    static Map<String, Object> sessionUser(Request q, Store s) {
        String[] basic = q.basic();
        return basic == null ? null : s.sessionUser(basic[0], basic[1]);
    }

    /**
     * The session user's account named by a parameter, as AccountNumber or as
     * UtilityAccountNumber; null when it is not one of the user's.
     */
    static Map<String, Object> account(Request q, Store s, String param) {
        Map<String, Object> user = sessionUser(q, s);
        String value = q.param(param).trim();
        if (user == null || value.isEmpty()) return null;
        for (Map<String, Object> a : s.accountsOf(user)) {
            if (text(a, "AccountNumber").equals(value) || text(a, "UtilityAccountNumber").equals(value)) return a;
        }
        return null;
    }

    /**
     * The result envelope some smart-home answers come in and their screens unwrap themselves:
     * {"result":"<{Status, Data: "<json>", Message}>","responsestatus":"1"}.
     */
    static Reply wrapped(String status, String data, String message) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("Status", status);
        if (data != null) result.put("Data", data);
        result.put("Message", message);
        return Reply.raw(Json.map("result", Json.write(result), "responsestatus", "1"));
    }

    static double number(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static boolean inRange(String v, double min, double max) {
        double d = number(v);
        return !Double.isNaN(d) && d >= min && d <= max;
    }

    private static boolean contains(List<Object> allowed, String value) {
        for (Object o : allowed) if (String.valueOf(o).equalsIgnoreCase(value)) return true;
        return false;
    }

    private static String canonical(List<Object> allowed, String value) {
        for (Object o : allowed) if (String.valueOf(o).equalsIgnoreCase(value)) return String.valueOf(o);
        return value;
    }

    private static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }
}
