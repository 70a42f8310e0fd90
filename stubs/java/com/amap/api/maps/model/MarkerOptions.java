// Stand-in for the AMap 3D map SDK (not served by a registry): where and how a marker shows.
package com.amap.api.maps.model;

public class MarkerOptions {
    float anchorU = 0.5f;
    float anchorV = 1f;
    LatLng position;
    String title;
    BitmapDescriptor icon;

    /**
     * The point of the icon, as fractions of its width and height, that sits on the position.
     */
    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** Markers on the stand-in map are never dragged, so the choice is not kept. */
    public MarkerOptions draggable(boolean draggable) {
        return this;
    }
}
