/*
 * Parcelable with no fields. Its CREATOR builds an empty instance and writeToParcel writes
 * nothing, so any value passed through a parcel comes back empty.
 */
package com.dravator.basic.dao.model.response.main;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelJson implements Parcelable {

    public static final Creator<ChannelJson> CREATOR = new Creator<ChannelJson>() {
        @Override
        public ChannelJson createFromParcel(Parcel source) {
            // Nothing is read, matching the empty writeToParcel, so the parcel position is left
            // for the next value.
            return new ChannelJson();
        }

        @Override
        public ChannelJson[] newArray(int size) {
            return new ChannelJson[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
