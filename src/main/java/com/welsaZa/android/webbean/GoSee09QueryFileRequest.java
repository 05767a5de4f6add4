/*
 * Public fields only, which the caller fills. Any int left unset stays 0 and any string stays
 * null.
 */
package com.welsaZa.android.webbean;

/** Asks the cloud for a channel's stored alarm files between two times. */
public class GoSee09QueryFileRequest {
    public String uid;
    public int channel;
    public String start_time;
    public String end_time;
    public int page_no;
    public int page_size;
    public int is_url;
    public int is_user;
}
