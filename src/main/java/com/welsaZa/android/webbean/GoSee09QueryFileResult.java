/*
 * Mirrors one returned file record. type keeps the raw event number, while alarmType is filled
 * separately through setAlarmType and stays null until then.
 */
package com.welsaZa.android.webbean;

/** A stored alarm file of the cloud; type is the alarm event. */
public class GoSee09QueryFileResult {
    public String id;
    public int type;
    public String start_time;
    public String end_time;
    public String thumb_url;
    // the alarm type's display name
    private String alarmType;

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }
}
