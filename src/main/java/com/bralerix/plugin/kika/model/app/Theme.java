/*
 * Parcelable model of one theme fetched by key, including its preview image and an optional
 * author. Fields are written and read in one fixed order, and the author is preceded by a 1 or 0
 * flag.
 */
package com.bralerix.plugin.kika.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A theme as the server answers a fetch by key: an Item's data plus the preview and its designer.
 */
public class Theme implements Parcelable {
    public String key;
    public String name;
    public String pkgName;
    public String preview;
    public String downloadUrl;
    public Author author;

    public static class Author {
        public String name;
        public String icon;
    }

    public Theme() {
    }

    /**
     * This must read in exactly writeToParcel's order; a field added on one side must go in the
     * same place on the other, or every later value shifts.
     */
    protected Theme(Parcel in) {
        key = in.readString();
        name = in.readString();
        pkgName = in.readString();
        preview = in.readString();
        downloadUrl = in.readString();
        // A flag marks whether an author follows, so a missing author stays null.
        if (in.readInt() == 1) {
            author = new Author();
            author.name = in.readString();
            author.icon = in.readString();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(name);
        dest.writeString(pkgName);
        dest.writeString(preview);
        dest.writeString(downloadUrl);
        // Example: a theme with no author writes five strings and then 0; the reader sees 0,
        // expects no author strings, and leaves author null.
        if (author != null) {
            dest.writeInt(1);
            dest.writeString(author.name);
            dest.writeString(author.icon);
        } else {
            dest.writeInt(0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Theme> CREATOR = new Creator<Theme>() {
        @Override
        public Theme createFromParcel(Parcel in) {
            return new Theme(in);
        }

        @Override
        public Theme[] newArray(int size) {
            return new Theme[size];
        }
    };
}
