/*
 * Echoes event_id so a clip can be matched to its request; check file_type and file_code before
 * playing file_url.
 */
package com.PublicLibs.Realview;

/** An alarm event's clip; file_type 1 with file_code 6 is a playable video. */
public class QueryVideoUrlResponse {
    public String event_id;
    public String file_url;
    public int file_type;
    public int file_code;
}
