/*
 * Serializable holder for one alarm entry. It stores a name, connection parameters, an alarm type,
 * an image URL, device ids and the AlarmInfo it wraps, plus first, last and select flags; it has
 * no logic beyond getters and setters.
 */
package com.welsaZa.android.bean;

import com.Player.web.response.AlarmInfo;

import java.io.Serializable;

public class GoSee09AlarmBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized objects readable after a rebuild
     * changes the default computed UID.
     */
    private static final long serialVersionUID = 633550967968406202L;
    private boolean first;
    private boolean last;
    private String name;
    private String connParms;
    private String alarmType;
    private String imgUrl;
    private String devIds;
    /**
     * Serializing this bean also serializes alarmInfo, so a non-null value must be Serializable or
     * writeObject throws NotSerializableException.
     */
    private AlarmInfo alarmInfo;
    private boolean select;

    public AlarmInfo getAlarmInfo() {
        return alarmInfo;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public String getConnParms() {
        return connParms;
    }

    public String getDevIds() {
        return devIds;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public boolean isFirst() {
        return first;
    }

    public boolean isLast() {
        return last;
    }

    public boolean isSelect() {
        return select;
    }

    public void setAlarmInfo(AlarmInfo alarmInfo) {
        this.alarmInfo = alarmInfo;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public void setConnParms(String connParms) {
        this.connParms = connParms;
    }

    public void setDevIds(String devIds) {
        this.devIds = devIds;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
