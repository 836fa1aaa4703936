/*
 * Frame layout that turns a drag on its first child into swipe-to-dismiss. onInterceptTouchEvent
 * records where the touch started and takes the gesture from the children once it moves past the
 * touch slop away from the chosen edge. onTouchEvent then translates the child by that distance;
 * on release it either finishes the activity or animates the child back. The direction comes from
 * mDragEdge, which is TOP unless set.
 */
package com.bralerix.plugin.kika.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Lets the user drag its content away from one edge; past a third of the way the hosting activity
 * finishes, otherwise the content springs back.
 */
public class SwipeBackLayout extends FrameLayout {

    public enum DragEdge {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private DragEdge mDragEdge = DragEdge.TOP;
    /**
     * Smallest move in pixels that counts as a drag rather than a tap, scaled for the device's
     * density.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragEdge(DragEdge dragEdge) {
        mDragEdge = dragEdge;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            return false;
        }
        // Children keep taps; a move away from the edge beyond the slop becomes our drag.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && distance(ev) > mTouchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only the first child moves, so the layout relies on having at least one child.
        View content = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Clamped at zero, so dragging back toward the edge cannot push the content past
                // its rest position.
                float d = Math.max(0, distance(ev));
                switch (mDragEdge) {
                    case LEFT:
                        content.setTranslationX(d);
                        break;
                    case RIGHT:
                        content.setTranslationX(-d);
                        break;
                    case TOP:
                        content.setTranslationY(d);
                        break;
                    default:
                        content.setTranslationY(-d);
                        break;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean horizontal = mDragEdge == DragEdge.LEFT || mDragEdge == DragEdge.RIGHT;
                // Example: on a 1200-pixel-tall layout with the TOP edge, a release 401 pixels
                // below the down point finishes the activity, while 400 springs back; the hosting
                // context must be an Activity for the cast below.
                if (distance(ev) > (horizontal ? getWidth() : getHeight()) / 3f) {
                    ((Activity) getContext()).finish();
                } else {
                    content.animate().translationX(0).translationY(0).setDuration(200).start();
                }
                return true;
            default:
                return true;
        }
    }

    // How far the pointer moved away from the drag edge since the down event.
    private float distance(MotionEvent ev) {
        switch (mDragEdge) {
            case LEFT:
                return ev.getX() - mDownX;
            case RIGHT:
                return mDownX - ev.getX();
            case TOP:
                return ev.getY() - mDownY;
            default:
                return mDownY - ev.getY();
        }
    }
}
