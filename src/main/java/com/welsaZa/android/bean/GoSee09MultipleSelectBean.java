/*
 * Parcelable value for one option in a multi-select list. It carries an int value, a string value,
 * display text and a checked flag. writeToParcel and the Parcel constructor must keep the same
 * field order, and CREATOR lets Android rebuild the bean, or arrays of it, from a Parcel.
 */
package com.welsaZa.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 多选对象
 */
public class GoSee09MultipleSelectBean implements Parcelable {
    private int intValue;
    private String stringValue;
    private String text;
    private boolean isCheck;

    public GoSee09MultipleSelectBean() {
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

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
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
        // The write order of int, string, string, byte is exactly the order the Parcel constructor
        // reads; changing one side alone shifts every later field.
        dest.writeInt(this.intValue);
        dest.writeString(this.stringValue);
        dest.writeString(this.text);
        // Parcel is written here with no boolean method, so isCheck is stored as byte 1 or 0 and
        // read back as true for any nonzero byte.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
    }

    public GoSee09MultipleSelectBean(Parcel in) {
        this.intValue = in.readInt();
        this.stringValue = in.readString();
        this.text = in.readString();
        this.isCheck = in.readByte() != 0;
    }

    /**
     * Android looks up this public static CREATOR field by name when it unparcels the bean;
     * newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<GoSee09MultipleSelectBean> CREATOR = new Parcelable.Creator<GoSee09MultipleSelectBean>() {
        @Override
        public GoSee09MultipleSelectBean createFromParcel(Parcel source) {
            return new GoSee09MultipleSelectBean(source);
        }

        @Override
        public GoSee09MultipleSelectBean[] newArray(int size) {
            return new GoSee09MultipleSelectBean[size];
        }
    };
}
