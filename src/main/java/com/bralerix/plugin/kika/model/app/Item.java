package com.bralerix.plugin.kika.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A theme as listed on the main page. Field names match the server's JSON; mOriginPosition is set
 * locally from the item's place in its list, for tracking.
 */
public class Item implements Parcelable {
    public String key;
    public String name;
    public String pkgName;
    public String image;
    public String downloadUrl;
    public int mOriginPosition;

    public Item() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one without the other shifts every
     * field.
     */
    protected Item(Parcel in) {
        key = in.readString();
        name = in.readString();
        pkgName = in.readString();
        image = in.readString();
        downloadUrl = in.readString();
        // The local list position survives the parcel, so a receiving screen can still track it.
        mOriginPosition = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(name);
        dest.writeString(pkgName);
        dest.writeString(image);
        dest.writeString(downloadUrl);
        dest.writeInt(mOriginPosition);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
