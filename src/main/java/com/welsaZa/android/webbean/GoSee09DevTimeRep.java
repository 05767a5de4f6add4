/*
 * Nests the types for a device's time settings, and only the time-server entry carries data here.
 * SrvListBean is Parcelable so that a server entry can travel in an Intent or Bundle.
 */
package com.welsaZa.android.webbean;

import android.os.Parcel;
import android.os.Parcelable;

/** The device's time settings. */
public class GoSee09DevTimeRep {

    public static class ValueBean {

        /** A time (NTP) server. */
        public static class SrvListBean implements Parcelable {
            public String srv_addr;
            public int srv_port;

            public String getSrv_addr() {
                return srv_addr;
            }

            public int getSrv_port() {
                return srv_port;
            }

            @Override
            public int describeContents() {
                // 0 because the bean holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes the address, then the port. createFromParcel must read them in exactly
                // this order, so a new field has to be added at the same place in both.
                dest.writeString(srv_addr);
                dest.writeInt(srv_port);
            }

            /**
             * Android looks up this static CREATOR field by name to rebuild a SrvListBean from a
             * Parcel. newArray only supplies an empty array of the requested size.
             */
            public static final Creator<SrvListBean> CREATOR = new Creator<SrvListBean>() {
                @Override
                public SrvListBean createFromParcel(Parcel source) {
                    SrvListBean bean = new SrvListBean();
                    bean.srv_addr = source.readString();
                    bean.srv_port = source.readInt();
                    return bean;
                }

                @Override
                public SrvListBean[] newArray(int size) {
                    return new SrvListBean[size];
                }
            };
        }
    }
}
