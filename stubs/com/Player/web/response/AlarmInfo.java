// Stand-in for the camera maker's cloud client: an alarm record (com.Player.web.response.AlarmInfo).
package com.Player.web.response;

import java.io.Serializable;

public class AlarmInfo implements Serializable {
    public String alarm_id;
    public String dev_id;
    public int alarm_event;
    public String alarm_time;
    // cloud event and image of the alarm (set when the device has cloud storage); 1 = kept in the cloud
    public String link_video_id;
    public String link_img_id;
    public int file_source_type;
    public String alarm_small_img;
}
