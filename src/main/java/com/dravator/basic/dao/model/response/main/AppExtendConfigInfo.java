/*
 * Parcelable with no fields. writeToParcel writes nothing and CREATOR reads nothing, returning a
 * fresh empty instance, so the two sides stay in step.
 */
package com.dravator.basic.dao.model.response.main;

import android.os.Parcel;
import android.os.Parcelable;

public class AppExtendConfigInfo implements Parcelable {

    public static final Creator<AppExtendConfigInfo> CREATOR = new Creator<AppExtendConfigInfo>() {
        @Override
        public AppExtendConfigInfo createFromParcel(Parcel source) {
            // Must read nothing because nothing was written; reading here would consume bytes that
            // belong to the next value in the parcel.
            return new AppExtendConfigInfo();
        }

        @Override
        public AppExtendConfigInfo[] newArray(int size) {
            return new AppExtendConfigInfo[size];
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
