/*
 * Holds the database row of one preset together with the UI state the adapter toggles on it.
 * getName, isSelected, setSelected and getImgPath are aliases that read or write the same fields
 * under the names the panel code uses.
 */
package preset;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A preset position slot of a device (serNum, from 1), kept in the app database (app.db.model.PrePointTable)
 * by devId and serNum. It is saved once it has a snapshot (imagePath); checked and editMode are
 * the preset panel's selection state.
 */
public class PrePoint extends BaseModel {
    public String devId;
    public int serNum;
    public String imagePath;
    public boolean checked;
    public boolean editMode;

    /**
     * The name shown for a preset is just its slot number, so slot 3 shows "3".
     */
    public String getName() {
        return String.valueOf(serNum);
    }

    public int getSerNum() {
        return serNum;
    }

    public void setSerNum(int serNum) {
        this.serNum = serNum;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImgPath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * isSelected and setSelected read and write the same checked flag as isChecked and setChecked.
     */
    public boolean isSelected() {
        return checked;
    }

    public void setSelected(boolean selected) {
        checked = selected;
    }

    /**
     * A preset can be selected only while edit mode is on.
     */
    public boolean isSelectable() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
