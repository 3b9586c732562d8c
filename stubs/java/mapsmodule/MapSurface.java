// Stand-in for the Play services maps module's map view: a plain area in one colour per map type (no tiles) that
// hosts the shown info window and turns taps into marker clicks (visible markers within 24 dp) or map clicks.
package mapsmodule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public final class MapSurface extends FrameLayout {
    private static final int[] COLORS = {0xFFBDBDBD, 0xFFF1EBDD, 0xFF2F4F2F, 0xFFCFE3B4, 0xFF5B5B34};

    private final MapBinder map;
    private final int touchSlop;
    private boolean laidOut;
    private float downX;
    private float downY;

    MapSurface(Context context, MapBinder map) {
        super(context);
        this.map = map;
        map.surface = this;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        updateColor();
    }

    void updateColor() {
        setBackgroundColor(COLORS[map.mapType >= 0 && map.mapType < COLORS.length ? map.mapType : 0]);
    }

    void showInfoWindow(MarkerBinder marker) {
        View view = marker.infoView;
        if (view != null && view.getParent() != this) {
            if (view.getParent() != null) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        MarkerBinder marker = map.shownMarker;
        if (marker != null && marker.infoView != null && marker.infoView.getParent() == this) {
            // The window's bottom centre sits on the icon's info-window anchor.
            Point p = map.projection.toScreen(marker.position);
            int iconWidth = marker.icon == null ? 0 : marker.icon.getWidth();
            int iconHeight = marker.icon == null ? 0 : marker.icon.getHeight();
            int x = Math.round(p.x + (marker.infoWindowAnchorU - marker.anchorU) * iconWidth);
            int y = Math.round(p.y + (marker.infoWindowAnchorV - marker.anchorV) * iconHeight);
            View view = marker.infoView;
            int w = view.getMeasuredWidth();
            int h = view.getMeasuredHeight();
            view.layout(x - w / 2, y - h, x - w / 2 + w, y);
        }
        // Fires once, after the first layout with a non-zero width, whereas the public map waits
        // until rendering, tiles included, has finished.
        if (!laidOut && getWidth() > 0) {
            laidOut = true;
            call(map.mapLoadedCallback, null);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && Math.hypot(event.getX() - downX, event.getY() - downY) <= touchSlop) {
            tap(Math.round(event.getX()), Math.round(event.getY()));
        }
        return true;
    }

    private void tap(int x, int y) {
        // Markers are hit within a fixed 24 dp circle round their position, whatever their icon
        // and anchor, whereas the public map hit-tests the marker's icon.
        float radius = 24 * getResources().getDisplayMetrics().density;
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            MarkerBinder marker = map.markers.get(i);
            Point p = map.projection.toScreen(marker.position);
            if (marker.visible && Math.hypot(p.x - x, p.y - y) <= radius) {
                try {
                    boolean handled = false;
                    if (map.markerClickListener != null) {
                        android.os.Parcel reply = ModuleBinder.callListener(map.markerClickListener, 1, marker);
                        handled = reply.readInt() != 0;
                        reply.recycle();
                    }
                    // Unlike the public map, an unhandled marker click here only shows the info
                    // window and does not move the camera to centre the marker.
                    if (!handled) {
                        marker.showInfoWindow();
                    }
                } catch (RemoteException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
        call(map.mapClickListener, map.projection.fromScreen(new Point(x, y)));
    }

    private void call(android.os.IBinder listener, Object arg) {
        try {
            ModuleBinder.tell(listener, 1, arg);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
