// Stand-in of the AMap map renderer: a plain ViewGroup whose one child draws the AMap state
// (background, lines, marker icons) and turns drags, taps and long presses into map events.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Surface surface = new Surface(context);
        map = new AMap(this, surface);
        surface.map = map;
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Does nothing, like the other four lifecycle calls; AMap's MapView needs onCreate before it
     * shows a map and onDestroy to free its resources.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    private static class Surface extends View {
        private AMap map;
        private boolean dragging;
        private final GestureDetector detector;

        Surface(Context context) {
            super(context);
            detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    dragging = true;
                    map.drag(distanceX, distanceY);
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    map.longPress(e.getX(), e.getY());
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return map.tap(e.getX(), e.getY());
                }
            });
        }

        @Override
        protected void onDraw(Canvas canvas) {
            map.draw(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            detector.onTouchEvent(event);
            int action = event.getActionMasked();
            if (dragging && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
                dragging = false;
                map.dragEnd();
            }
            return true;
        }
    }
}
