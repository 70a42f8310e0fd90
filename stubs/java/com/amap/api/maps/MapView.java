// Stand-in for the AMap 3D map SDK (not served by a registry). No map tiles: a plain view that
// draws the lines and markers of its AMap inside the camera's box (or the box of all of them),
// with a compass and a scale bar when enabled, and shows a marker's info window when it is tapped.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

/**
 * Draws the map's lines and markers fitted into the view with no tiles underneath, unlike AMap's
 * MapView, which shows a tiled map; the scale bar here is a fixed-length bar, not one measured
 * from the zoom.
 */
public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        setBackgroundColor(0xFFEEEBE4);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Empty here, as are onResume, onPause and onSaveInstanceState, unlike AMap's MapView, where
     * these calls create, pause and save the map's rendering; leaving them out changes nothing in
     * this view.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Only the overlays are cleared; AMap's onDestroy releases the whole map.
     */
    public void onDestroy() {
        map.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LatLngBounds bounds = bounds();
        int padding = padding();
        if (bounds != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFF2A7DE1);
            for (Polyline line : map.getPolylines()) {
                Path path = new Path();
                for (LatLng point : line.getPoints()) {
                    PointF p = project(point, bounds, padding);
                    if (path.isEmpty()) {
                        path.moveTo(p.x, p.y);
                    } else {
                        path.lineTo(p.x, p.y);
                    }
                }
                paint.setStrokeWidth(line.getWidth());
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            for (Marker marker : map.getMarkers()) {
                PointF p = project(marker.getPosition(), bounds, padding);
                Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap(getContext());
                if (icon == null) {
                    canvas.drawCircle(p.x, p.y, 6 * density, paint);
                } else {
                    canvas.drawBitmap(icon, p.x - marker.getAnchorU() * icon.getWidth(),
                            p.y - marker.getAnchorV() * icon.getHeight(), null);
                }
            }
        }
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(14 * density);
        if (map.getUiSettings().compassEnabled) {
            canvas.drawText("N", getWidth() - 24 * density, 24 * density, paint);
        }
        if (map.getUiSettings().scaleControlsEnabled) {
            canvas.drawRect(8 * density, getHeight() - 12 * density, 68 * density, getHeight() - 10 * density, paint);
        }
    }

    /**
     * Taps a marker: its info window shows over it, or goes away when the tap hits no marker.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a lift is acted on, and every touch is consumed, so the view never pans or zooms,
        // unlike AMap, where gestures move the camera.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            removeAllViews();
            Marker marker = markerAt(event.getX(), event.getY());
            AMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
            if (marker != null && adapter != null) {
                View window = adapter.getInfoWindow(marker);
                if (window == null) {
                    window = adapter.getInfoContents(marker);
                }
                if (window != null) {
                    int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                    window.measure(unspecified, unspecified);
                    PointF p = project(marker.getPosition(), bounds(), padding());
                    window.setTranslationX(p.x - window.getMeasuredWidth() / 2f);
                    window.setTranslationY(p.y - window.getMeasuredHeight() - 24 * density);
                    addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                }
            }
        }
        return true;
    }

    private Marker markerAt(float x, float y) {
        LatLngBounds bounds = bounds();
        if (bounds == null) {
            return null;
        }
        for (Marker marker : map.getMarkers()) {
            PointF p = project(marker.getPosition(), bounds, padding());
            if (Math.hypot(p.x - x, p.y - y) < 24 * density) {
                return marker;
            }
        }
        return null;
    }

    private LatLngBounds bounds() {
        return map.getCamera() != null ? map.getCamera().bounds : allPoints();
    }

    private int padding() {
        return map.getCamera() != null ? map.getCamera().padding : (int) (32 * density);
    }

    private LatLngBounds allPoints() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        boolean any = false;
        for (Polyline line : map.getPolylines()) {
            for (LatLng point : line.getPoints()) {
                builder.include(point);
                any = true;
            }
        }
        for (Marker marker : map.getMarkers()) {
            builder.include(marker.getPosition());
            any = true;
        }
        return any ? builder.build() : null;
    }

    /**
     * Fits the box into the view less the padding, keeping its proportions.
     */
    private PointF project(LatLng point, LatLngBounds bounds, int padding) {
        double lngSpan = Math.max(bounds.northeast.longitude - bounds.southwest.longitude, 1e-4);
        double latSpan = Math.max(bounds.northeast.latitude - bounds.southwest.latitude, 1e-4);
        double scale = Math.max(1, Math.min((getWidth() - 2 * padding) / lngSpan, (getHeight() - 2 * padding) / latSpan));
        double midLng = (bounds.northeast.longitude + bounds.southwest.longitude) / 2;
        double midLat = (bounds.northeast.latitude + bounds.southwest.latitude) / 2;
        return new PointF((float) (getWidth() / 2f + (point.longitude - midLng) * scale),
                (float) (getHeight() / 2f - (point.latitude - midLat) * scale));
    }
}
