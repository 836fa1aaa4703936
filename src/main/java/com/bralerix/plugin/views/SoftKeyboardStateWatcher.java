package com.bralerix.plugin.views;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * Tells when the soft keyboard opens or closes, judged from how much of the screen the window
 * still shows. Listeners hear only the changes.
 */
public class SoftKeyboardStateWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> mListeners = new LinkedList<>();
    private final View mActivityRootView;
    private final int mScreenHeight;
    private boolean mIsSoftKeyboardOpened;

    public SoftKeyboardStateWatcher(View activityRootView, int screenHeight) {
        mActivityRootView = activityRootView;
        mScreenHeight = screenHeight;
        // Registers itself at once, so the very next layout may already report.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        mActivityRootView.getWindowVisibleDisplayFrame(r);
        // Example: a screen of 1920 with 1100 visible gives 820, which is more than 480, so the
        // keyboard is open and 820 is reported as its height.
        int heightDiff = mScreenHeight - r.height();
        // Status and navigation bars take far less than a quarter of the screen; a keyboard more
        boolean opened = heightDiff > mScreenHeight / 4;
        // The state starts as closed, so a first layout with the keyboard shut tells no one.
        if (opened == mIsSoftKeyboardOpened) {
            return;
        }
        mIsSoftKeyboardOpened = opened;
        // Listeners must not add or remove listeners during these calls, or the loop throws
        // ConcurrentModificationException.
        for (SoftKeyboardStateListener listener : mListeners) {
            if (opened) {
                listener.onSoftKeyboardOpened(heightDiff);
            } else {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    /**
     * Duplicates are kept and each copy is told; remove drops only one copy.
     */
    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        mListeners.add(listener);
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        mListeners.remove(listener);
    }
}
