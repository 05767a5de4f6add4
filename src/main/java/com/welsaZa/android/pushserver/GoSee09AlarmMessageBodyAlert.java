/*
 * Holds the title and body text of the alarm notification.
 */
package com.welsaZa.android.pushserver;

import java.io.Serializable;

public class GoSee09AlarmMessageBodyAlert implements Serializable {

    private static final long serialVersionUID = 338345599901643267L;
    public String body;
    public String title;
}
