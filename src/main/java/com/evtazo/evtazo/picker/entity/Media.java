/*
 * Carries one file path. writeToParcel and the Parcel constructor write and read that single
 * string in the same order. CREATOR lets an Intent extra rebuild the list as Media objects.
 */
package com.evtazo.evtazo.picker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked image; the picker returns a list of them as the "select_result" extra.
 */
public class Media implements Parcelable {
    public String path;

    public Media() {
    }

    protected Media(Parcel in) {
        path = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };
}
