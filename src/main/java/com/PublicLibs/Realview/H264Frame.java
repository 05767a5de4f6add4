/*
 * Pairs one frame's raw bytes with its timestamp; both fields are public and set directly.
 */
package com.PublicLibs.Realview;

/** One H.264 frame of a playback stream. */
public class H264Frame {
    public byte[] data;
    // ms since the start of the stream
    public long timestamp;
}
