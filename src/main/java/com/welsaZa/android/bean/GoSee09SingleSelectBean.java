/*
 * Parcelable value for one option in a single-select list. It carries an int value, a string value
 * and display text, with no checked flag; the writer and the Parcel constructor share one field
 * order, and CREATOR rebuilds instances from a Parcel.
 */
package com.welsaZa.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 单选对象
 */
public class GoSee09SingleSelectBean implements Parcelable {
    private int intValue;
    private String stringValue;
    private String text;

    public GoSee09SingleSelectBean() {
    }

    public int getIntValue() {
        return intValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    public String getText() {
        return text;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order of int, string, string must match the reads in the Parcel constructor
        // exactly, or the fields come back swapped or misread.
        dest.writeInt(this.intValue);
        dest.writeString(this.stringValue);
        dest.writeString(this.text);
    }

    public GoSee09SingleSelectBean(Parcel in) {
        this.intValue = in.readInt();
        this.stringValue = in.readString();
        this.text = in.readString();
    }

    /**
     * Android finds this public static CREATOR by name when it unparcels, and newArray only
     * allocates an array of the requested size.
     */
    public static final Parcelable.Creator<GoSee09SingleSelectBean> CREATOR = new Parcelable.Creator<GoSee09SingleSelectBean>() {
        @Override
        public GoSee09SingleSelectBean createFromParcel(Parcel source) {
            return new GoSee09SingleSelectBean(source);
        }

        @Override
        public GoSee09SingleSelectBean[] newArray(int size) {
            return new GoSee09SingleSelectBean[size];
        }
    };
}
