// Stand-in for the Baidu location SDK (a device service): hands on the last fix that Android's
// LocationManager has, when it has one and the app may read it, with the city that Android's
// Geocoder finds there.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    /**
     * The option is ignored in this stub, so its scan span, priority and GPS settings change
     * nothing; the Baidu SDK applies the option it is given.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
        requestLocation();
    }

    public void start() {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }

    public void stop() {
        started = false;
    }

    public void requestLocation() {
        if (!started) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
        } catch (SecurityException e) {
            return;
        }
        if (last != null) {
            String city = null;
            try {
                List<Address> found = new Geocoder(context).getFromLocation(last.getLatitude(), last.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    city = found.get(0).getLocality();
                }
            } catch (IOException e) {
                city = null;
            }
            for (BDLocationListener listener : listeners) {
                listener.onReceiveLocation(new BDLocation(last.getLatitude(), last.getLongitude(), city));
            }
        }
    }
}
