/*
 * Message Value naming the channel to read; set it with setChannel, and set the operation on the
 * inherited message.
 */
package com.PublicLibs.Realview;

/** Reads a channel's settings; the operation picks which (106 recording plan, 112 alarms). */
public class GoSee09ChannelInfoReq extends GoSee09DevJson<GoSee09ChannelInfoReq.ValueBean> {

    public static class ValueBean {
        public int Channel;

        public void setChannel(int channel) {
            Channel = channel;
        }
    }
}
