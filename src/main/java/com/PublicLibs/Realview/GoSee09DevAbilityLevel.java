/*
 * Carries the device's feature flags as the Value of a GoSee09DevJson message. Each getter returns
 * its field unchanged, so a flag that was never set reads 0.
 */
package com.PublicLibs.Realview;

import java.io.Serializable;
import java.util.List;

/** The device's ability level: which features it has (1 = has it). */
public class GoSee09DevAbilityLevel extends GoSee09DevJson<GoSee09DevAbilityLevel.ValueBean> {

    public static class ValueBean implements Serializable {
        public int Talk_Local;
        public int Talk_Radio;
        public int Talk_Front_End;
        public int Picture_Ctrl;
        public int Lamp_Light;
        // per channel: 1 when that channel has a lamp
        public List<Integer> Light_Conf;
        public int Enable_Milti_Alarm;
        public int Enable_Inversion;

        public int getTalk_Local() {
            return Talk_Local;
        }

        public int getTalk_Radio() {
            return Talk_Radio;
        }

        public int getTalk_Front_End() {
            return Talk_Front_End;
        }

        public int getPicture_Ctrl() {
            return Picture_Ctrl;
        }

        public int getLamp_Light() {
            return Lamp_Light;
        }

        /**
         * May be null when the list was never set; check its size before indexing it by channel.
         */
        public List<Integer> getLight_Conf() {
            return Light_Conf;
        }

        public int getEnable_Milti_Alarm() {
            return Enable_Milti_Alarm;
        }

        public int getEnable_Inversion() {
            return Enable_Inversion;
        }
    }
}
