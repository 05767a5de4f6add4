/*
 * The Value of a device custom-function message (GoSee09DevJson) for the double-lens screen link.
 */
package com.PublicLibs.Realview;

/** A double-lens device's screen link: State 1 linked, 2 calibrating; Enable 1 on, 2 off; Type 1 calibrate. */
public class DevDoubleScreen extends GoSee09DevJson<DevDoubleScreen.ValueBean> {

    public static class ValueBean {
        public int State;
        public int Enable;
        public int Type;
    }
}
