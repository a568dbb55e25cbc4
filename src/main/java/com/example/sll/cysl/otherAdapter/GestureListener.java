/*
 * Turns raw touch events into horizontal swipe callbacks. onTouch hands every event to a
 * GestureDetector that calls back into this same object, and onFling decides whether the motion
 * counts as a swipe. Subclasses override left() and right(), and their return value becomes the
 * fling result.
 */
package com.example.sll.cysl.otherAdapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that turns a horizontal swipe into left() (finger moving left) or right()
 * (finger moving right). Screens override both and call super.
 */
public class GestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    /**
     * Minimum horizontal travel in pixels; a fling with dx = -80 is ignored.
     */
    private static final int MIN_DISTANCE = 100;
    private final GestureDetector gestureDetector;

    public GestureListener(Context context) {
        gestureDetector = new GestureDetector(context, this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Without a start event no travel can be measured, so the fling is not reported.
        if (e1 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        // Rejects short moves and mostly vertical ones: dx = 150, dy = 200 fails the second test.
        if (Math.abs(dx) < MIN_DISTANCE || Math.abs(dx) < Math.abs(dy)) {
            return false;
        }
        // A negative dx means the finger ended left of where it started.
        return dx < 0 ? left() : right();
    }

    public boolean left() {
        return true;
    }

    public boolean right() {
        return true;
    }
}
