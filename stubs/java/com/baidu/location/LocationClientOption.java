// Stand-in for the Baidu location SDK (a device service): the options the app sets.
package com.baidu.location;

public class LocationClientOption {
    public static final int GpsFirst = 1;
    public static final int NetWorkFirst = 2;

    public void setOpenGps(boolean open) {
    }

    public void setCoorType(String type) {
    }

    public void setPriority(int priority) {
    }

    public void setProdName(String name) {
    }

    public void setScanSpan(int span) {
    }
}
