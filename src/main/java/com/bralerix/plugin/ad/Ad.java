package com.bralerix.plugin.ad;

/**
 * What AdManager knows of one ad unit: what happened to it and who hears about it.
 */
public class Ad {
    /**
     * An AdUnit ordinal; AdManager.track indexes AdUnit.values() with it, so it must be in range.
     */
    private final int mUnit;
    /**
     * False until set; tracked as "state".
     */
    private boolean mState;
    private String mAdType;
    /**
     * May be null; callers check before calling it.
     */
    private SimpleAdListener mAdListener;

    public Ad(int unit) {
        mUnit = unit;
    }

    public int getUnit() {
        return mUnit;
    }

    public boolean getState() {
        return mState;
    }

    public void setState(boolean state) {
        mState = state;
    }

    public String getAdType() {
        return mAdType;
    }

    public void setAdType(String adType) {
        mAdType = adType;
    }

    public SimpleAdListener getAdListener() {
        return mAdListener;
    }

    public void setAdListener(SimpleAdListener listener) {
        mAdListener = listener;
    }
}
