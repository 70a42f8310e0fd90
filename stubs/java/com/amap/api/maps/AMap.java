// Stand-in for the AMap 3D map SDK (not served by a registry): keeps the markers, lines and camera
// the app gives the map; its MapView draws them.
package com.amap.api.maps;

import android.view.View;

import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraUpdate camera;
    private InfoWindowAdapter infoWindowAdapter;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * Makes the view shown over a tapped marker: getInfoWindow, or else getInfoContents.
     */
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Removes every marker and line; the camera stays.
     */
    public void clear() {
        markers.clear();
        polylines.clear();
        mapView.removeAllViews();
        mapView.invalidate();
    }

    public void animateCamera(CameraUpdate update) {
        camera = update;
        mapView.invalidate();
    }

    CameraUpdate getCamera() {
        return camera;
    }

    /**
     * The box the camera was last moved to, or null.
     */
    public LatLngBounds getCameraBounds() {
        return camera == null ? null : camera.bounds;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        mapView.invalidate();
        return polyline;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        mapView.invalidate();
        return marker;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public List<Polyline> getPolylines() {
        return polylines;
    }
}
