/*
 * Builds a GoogleMap around a dynamic proxy of IGoogleMapDelegate that records markers and
 * polygons. It also installs similar proxies as the delegates of CameraUpdateFactory and
 * BitmapDescriptorFactory. Every proxy shares one handler, which records the call and then answers
 * with a value of the method's return type.
 */
package com.pelnelio.enstar;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * A GoogleMap for screens under Robolectric, where Google Play services (and so the map that
 * SupportMapFragment would hand over in onMapReady) is missing: it draws nothing, and keeps the
 * markers and polygons that the screen's code gives it. It also readies the map's factories
 * (camera updates, marker icons) that the Play services runtime would ready.
 */
public final class RecordingMap {

    public final List<MarkerOptions> markers = new ArrayList<>();
    public final List<PolygonOptions> polygons = new ArrayList<>();
    public final GoogleMap map;
    /**
     * Counter for marker ids, so each getId call returns a new string.
     */
    private int ids;

    public RecordingMap() {
        // Installed before the map is built, so the camera and icon calls the screen makes go to
        // proxies.
        CameraUpdateFactory.zza(stub(ICameraUpdateFactoryDelegate.class));
        BitmapDescriptorFactory.zza(stub(zze.class));
        map = new GoogleMap(stub(IGoogleMapDelegate.class));
    }

    /** An implementation of a map interface that records what is drawn and answers plainly. */
    private <T> T stub(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("addMarker")) {
                markers.add((MarkerOptions) args[0]);
            } else if (method.getName().equals("addPolygon")) {
                polygons.add((PolygonOptions) args[0]);
            }
            Class<?> result = method.getReturnType();
            if (method.getName().equals("getId") && result == String.class) {
                // Ids run m0, m1, m2 across all proxies, since the counter is shared.
                return "m" + (ids++);
            } else if (result == IObjectWrapper.class) {
                // Wraps the first argument, or the method name when the call has no arguments.
                return ObjectWrapper.wrap(args == null || args.length == 0 ? method.getName() : args[0]);
            } else if (result.isInterface() && IInterface.class.isAssignableFrom(result)) {
                // Delegate objects returned by a delegate get their own recording proxy.
                return stub(result);
            } else if (result == boolean.class) {
                // Primitive return types need a value, because a proxy handler that returns null
                // for them throws NullPointerException.
                return false;
            } else if (result == int.class) {
                return 0;
            } else if (result == float.class) {
                return 0f;
            } else if (result == double.class) {
                return 0d;
            } else if (result == long.class) {
                return 0L;
            }
            // Null for other object types and for void methods.
            return null;
        }));
    }
}
