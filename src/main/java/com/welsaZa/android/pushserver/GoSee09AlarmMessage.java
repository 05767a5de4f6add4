/*
 * Holds one alarm push decoded from JSON, with field names matching the payload keys. The service
 * needs aps.alert.body, and it reads CameraId, AlarmTime and AlarmSmallImg for the notification.
 */
package com.welsaZa.android.pushserver;

import java.io.Serializable;

/**
 * 服务器自定义的消息类
 *
 */
public class GoSee09AlarmMessage implements Serializable {

    private static final long serialVersionUID = 7911065643097681072L;
    public String CameraId;
    public int DevChNo;
    public String DevUmid;
    public int AlarmEvent;
    public String AlarmTime;
    public String AlarmId;
    public String AlarmBigImg;
    public String AlarmSmallImg;
    public String CameraName;
    public GoSee09AlarmMessageBody aps;

}
