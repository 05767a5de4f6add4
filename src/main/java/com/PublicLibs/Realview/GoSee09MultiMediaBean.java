/*
 * One row of the album list: either a file row with path, thumbnail and, for recordings, a
 * duration, or a date header. The adapter picks the row layout from getItemType. The bean travels
 * between screens as a Parcelable, and edit mode and the checked flag go along so the selection
 * survives the trip.
 */
package com.PublicLibs.Realview;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** An album item: a snapshot or recording file (item type 1) or a date header (item type 2). */
public class GoSee09MultiMediaBean implements MultiItemEntity, Parcelable {
    /**
     * Defaults to a file row; a header must call setItemType(2).
     */
    private int itemType = 1;
    private String path;
    private String thumbPath;
    // ms, for recordings
    private long duration;
    // "yyyy-MM-dd" of a header
    private String dateTitle;
    // "yyyyMMdd" from the file name, for sorting
    private String dateKey;
    private boolean editMode;
    private boolean checked;

    public GoSee09MultiMediaBean() {
    }

    public GoSee09MultiMediaBean(String path) {
        this.path = path;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isVideo() {
        // Decided by the path's suffix alone, ignoring case: "clip.MP4" counts as video, while a
        // null path (a header) does not.
        return path != null && path.toLowerCase().endsWith(".mp4");
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getDateTitle() {
        return dateTitle;
    }

    public void setDateTitle(String dateTitle) {
        this.dateTitle = dateTitle;
    }

    /** The date a header shows. */
    public String getDate() {
        return dateTitle;
    }

    public String getDateKey() {
        return dateKey;
    }

    public void setDateKey(String dateKey) {
        this.dateKey = dateKey;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /** The check box shows while the album is being edited. */
    public boolean isShowCheckBox() {
        return editMode;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in createFromParcel field by field; booleans
        // travel as the ints 1 and 0.
        dest.writeInt(itemType);
        dest.writeString(path);
        dest.writeString(thumbPath);
        dest.writeLong(duration);
        dest.writeString(dateTitle);
        dest.writeString(dateKey);
        dest.writeInt(editMode ? 1 : 0);
        dest.writeInt(checked ? 1 : 0);
    }

    /**
     * Android looks up this static CREATOR field by name to recreate the bean from a Parcel.
     */
    public static final Creator<GoSee09MultiMediaBean> CREATOR = new Creator<GoSee09MultiMediaBean>() {
        @Override
        public GoSee09MultiMediaBean createFromParcel(Parcel in) {
            // Builds through the path constructor with null, then reads every field in the order
            // writeToParcel wrote them; a new field must go at the same position in both.
            GoSee09MultiMediaBean bean = new GoSee09MultiMediaBean(null);
            bean.itemType = in.readInt();
            bean.path = in.readString();
            bean.thumbPath = in.readString();
            bean.duration = in.readLong();
            bean.dateTitle = in.readString();
            bean.dateKey = in.readString();
            bean.editMode = in.readInt() == 1;
            bean.checked = in.readInt() == 1;
            return bean;
        }

        @Override
        public GoSee09MultiMediaBean[] newArray(int size) {
            return new GoSee09MultiMediaBean[size];
        }
    };
}
