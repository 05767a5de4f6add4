/*
 * DBFlow model row that pairs a device node id with an ignore flag; BaseModel supplies the
 * persistence calls, and Serializable lets an instance be passed in serialized form.
 */
package com.welsaZa.android.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class IgnoreDevice extends BaseModel implements Serializable {

    public String dwNodeId; // 设备id

    public boolean isIgnore; //是否忽略

    /**
     * The no-argument constructor starts with the flag off, so a row counts as not ignored until
     * set otherwise.
     */
    public IgnoreDevice() {
        this.isIgnore = false;
    }

    public IgnoreDevice(String dwNodeId, boolean isIgnore) {
        this.dwNodeId = dwNodeId;
        this.isIgnore = isIgnore;
    }

    public String getDwNodeId() {
        return dwNodeId;
    }

    public boolean isIgnore() {
        return isIgnore;
    }

    public void setDwNodeId(String dwNodeId) {
        this.dwNodeId = dwNodeId;
    }

    public void setIgnore(boolean ignore) {
        isIgnore = ignore;
    }
}
