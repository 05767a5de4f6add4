package com.welsaZa.android.webbean;

import com.PublicLibs.Realview.GoSee09DevJson;

/** The device's answer to a channel setting write. */
public class GoSee09ChannelInfoRep extends GoSee09DevJson<Object> {
}
