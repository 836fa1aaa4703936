package com.bralerix.plugin.ad;

public class AdConstants {
    // The ordinal is the unit's key in AdManager's maps and in the "facebook" extra.
    public enum AdUnit {
        /**
         * Reordering or inserting values changes every ordinal key.
         */
        Ins_main, Ins_back, Ins_active, Banner_main, Banner_detail, Banner_locker
    }

    /**
     * name() is what Ad stores as its type and what is tracked.
     */
    public enum AdType {
        Facebook, Admob
    }
}
