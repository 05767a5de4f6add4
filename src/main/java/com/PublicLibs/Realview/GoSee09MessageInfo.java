/*
 * An alarm entry with its id; isNew starts true, and setNew(false) marks it read.
 */
package com.PublicLibs.Realview;

import java.io.Serializable;

/** An alarm message of the alarm list; new until the user opens it. */
public class GoSee09MessageInfo implements Serializable {
    public String alarmId;
    public boolean isNew = true;

    public String getAlarmId() {
        return alarmId;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }
}
