/*
 * Names the event by event_id; url_type picks the kind of address and is 0 unless set.
 */
package com.PublicLibs.Realview;

/** Asks the cloud for an alarm event's clip. */
public class QueryVideoUrlRequest {
    public String event_id;
    public int url_type;
}
