/*
 * Holds the aps block of an alarm push. The service reads only its alert.
 */
package com.welsaZa.android.pushserver;

import java.io.Serializable;

public class GoSee09AlarmMessageBody implements Serializable {

    private static final long serialVersionUID = 7911065643097681072L;
    public GoSee09AlarmMessageBodyAlert alert;
    public int badge;
    public String sound;
}
