// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.BaiduMap). Nothing is drawn: the map keeps its
// status (centre, zoom), its overlays and its listeners. MapView passes it touches: a drag moves the
// centre and reports onMapScroll, a tap on a marker reports onMarkerClick. An info window's view is
// put into the MapView at its point, so it can be seen and tapped. Web Mercator maps points to pixels.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    private static final float MIN_ZOOM = 4f, MAX_ZOOM = 21f;
    private static final int TAP_RADIUS_PX = 60;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface onMapGestureListener {
        boolean onMapScroll(Point p1, Point p2, MapStatus status);

        boolean onMapDoubleTouch(Point point, MapStatus status);

        boolean onMapFling(MotionEvent event, float velocityX, float velocityY, MapStatus status);

        boolean onMapKneading(Point p1, Point p2, MapStatus status);

        boolean onMapOverLooking(Point p1, Point p2, MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);

        boolean onMapTwoClick(Point p1, Point p2, MapStatus status);
    }

    private final MapView mapView;
    private final List<Overlay> overlays = new ArrayList<>();
    // The SDK opens on Beijing at zoom 12 until told otherwise.
    private MapStatus status = new MapStatus(new LatLng(39.914935, 116.403119), 12f);
    private int mapType = MAP_TYPE_NORMAL;
    private InfoWindow infoWindow;
    private OnMarkerClickListener markerClickListener;
    private onMapGestureListener gestureListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        if (update.bounds != null) {
            fitBounds(update);
        } else if (update.status != null) {
            LatLng target = update.status.target != null ? update.status.target : status.target;
            float zoom = Float.isNaN(update.status.zoom) ? status.zoom : update.status.zoom;
            status = new MapStatus(target, clampZoom(zoom));
        }
        placeInfoWindow();
    }

    /** Nothing is drawn, so the change takes effect at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        overlay.map = null;
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        for (Overlay o : overlays) {
            o.map = null;
        }
        overlays.clear();
        if (infoWindow != null) {
            mapView.removeView(infoWindow.view);
            infoWindow = null;
        }
    }

    /** Shows one info window at a time, replacing the previous one. */
    public void showInfoWindow(InfoWindow window) {
        if (infoWindow != null) {
            mapView.removeView(infoWindow.view);
        }
        infoWindow = window;
        if (window.view.getParent() != null) {
            ((ViewGroup) window.view.getParent()).removeView(window.view);
        }
        mapView.addView(window.view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        placeInfoWindow();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapGestureListener(onMapGestureListener listener) {
        gestureListener = listener;
    }

    /** A drag from p1 to p2 (screen pixels) moves the map with the finger. */
    void scroll(Point p1, Point p2) {
        double[] c = world(status.target);
        status = new MapStatus(toLatLng(c[0] - (p2.x - p1.x), c[1] - (p2.y - p1.y)), status.zoom);
        placeInfoWindow();
        if (gestureListener != null) {
            gestureListener.onMapScroll(p1, p2, status);
        }
    }

    void scrollFinished() {
        if (gestureListener != null) {
            gestureListener.onMapStatusChangeFinish(status);
        }
    }

    /** A tap reports the nearest marker within reach, if any; true when a listener took it. */
    boolean tap(float x, float y) {
        Marker hit = null;
        double best = TAP_RADIUS_PX;
        for (Overlay o : overlays) {
            if (o instanceof Marker) {
                Point p = toScreen(((Marker) o).getPosition());
                double d = Math.hypot(p.x - x, p.y - y);
                if (d <= best) {
                    best = d;
                    hit = (Marker) o;
                }
            }
        }
        return hit != null && markerClickListener != null && markerClickListener.onMarkerClick(hit);
    }

    private void fitBounds(MapStatusUpdate u) {
        double[] ne = world(u.bounds.northeast, 0), sw = world(u.bounds.southwest, 0);
        double w = Math.max(1, width() - u.left - u.right), h = Math.max(1, height() - u.top - u.bottom);
        double spanX = Math.max(ne[0] - sw[0], 1e-9), spanY = Math.max(sw[1] - ne[1], 1e-9);
        float zoom = clampZoom((float) Math.min(log2(w / spanX), log2(h / spanY)));
        // Centre the box in the part of the view left free by the paddings.
        double[] mid = world(u.bounds.getCenter(), zoom);
        double cx = mid[0] - (u.left - u.right) / 2.0, cy = mid[1] - (u.top - u.bottom) / 2.0;
        status = new MapStatus(toLatLng(cx, cy, zoom), zoom);
    }

    private void placeInfoWindow() {
        if (infoWindow == null) {
            return;
        }
        View v = infoWindow.view;
        v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Point p = toScreen(infoWindow.position);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
        lp.leftMargin = p.x - v.getMeasuredWidth() / 2;
        lp.topMargin = p.y - v.getMeasuredHeight() + infoWindow.yOffset;
        v.setLayoutParams(lp);
    }

    private Point toScreen(LatLng point) {
        double[] c = world(status.target), p = world(point);
        return new Point((int) Math.round(width() / 2.0 + p[0] - c[0]), (int) Math.round(height() / 2.0 + p[1] - c[1]));
    }

    private int width() {
        return mapView.getWidth() > 0 ? mapView.getWidth() : mapView.getResources().getDisplayMetrics().widthPixels;
    }

    private int height() {
        return mapView.getHeight() > 0 ? mapView.getHeight() : mapView.getResources().getDisplayMetrics().heightPixels;
    }

    private double[] world(LatLng p) {
        return world(p, status.zoom);
    }

    /** Web Mercator pixel coordinates at a zoom level (the world is 256 * 2^zoom pixels wide). */
    private static double[] world(LatLng p, float zoom) {
        double size = 256 * Math.pow(2, zoom), sin = Math.sin(Math.toRadians(p.latitude));
        return new double[]{(p.longitude + 180) / 360 * size,
                (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
    }

    private LatLng toLatLng(double x, double y) {
        return toLatLng(x, y, status.zoom);
    }

    private static LatLng toLatLng(double x, double y, float zoom) {
        double size = 256 * Math.pow(2, zoom);
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
        return new LatLng(lat, x / size * 360 - 180);
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
