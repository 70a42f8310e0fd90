// Stand-in for the AMap 3D map SDK (not served by a registry): which controls the map shows.
package com.amap.api.maps;

public class UiSettings {
    boolean compassEnabled;
    boolean scaleControlsEnabled;

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControlsEnabled = enabled;
    }
}
