/*
 * Serializable city name plus latitude and longitude, all settable; lat and lon default to 0.0
 * when unset, which cannot be told apart from a real zero coordinate.
 */
package tts.project.zbaz.bean;

import java.io.Serializable;

public class MyMapLocation implements Serializable {
    private String city;
    private double lat;
    private double lon;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
