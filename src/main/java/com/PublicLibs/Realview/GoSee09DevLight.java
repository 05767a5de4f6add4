/*
 * The Value of a device message holding the light mode; getLightType returns it as received.
 */
package com.PublicLibs.Realview;

/** The device's light setting; LightType 0..2 picks the light mode. */
public class GoSee09DevLight extends GoSee09DevJson<GoSee09DevLight.ValueBean> {

    public static class ValueBean {
        public int LightType;

        public int getLightType() {
            return LightType;
        }
    }
}
