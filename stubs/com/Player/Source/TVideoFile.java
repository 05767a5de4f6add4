// Stand-in for the camera maker's SDK data type of the same name (com.Player.Source): the fields its callers use.
package com.Player.Source;

import java.io.Serializable;

public class TVideoFile implements Serializable {
    public String FileName;
    public int syear;
    public int smonth;
    public int sday;
    public int shour;
    public int sminute;
    public int ssecond;
    public int eyear;
    public int emonth;
    public int eday;
    public int ehour;
    public int eminute;
    public int esecond;
    // a day with recordings (record-date search)
    public int year;
    public int month;
    public int day;
    // 0 plan recording, 1 alarm recording; iAlarmEvent the alarm that started it
    public int iCreateMode;
    public int iAlarmEvent;
}
