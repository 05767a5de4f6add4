/*
 * Describes one channel's alarm setup as a tree: ValueBean holds an Enable per alarm kind, each
 * Enable inherits a Timer of TimePlan entries, and each plan lists TimeSlot ranges. A block the
 * device did not send stays null, so callers must null-check getMotion(), getTimer() and the
 * arrays before walking down. Only Human, Motion and VideoBlind have setters, and setChannel picks
 * the channel.
 */
package com.PublicLibs.Realview;

/** A channel's alarm settings (operation 112): one Enable block per kind of alarm, with its level and timer. */
public class MultiChannelAlarm extends GoSee09DevJson<MultiChannelAlarm.ValueBean> {

    public static class ValueBean {
        public int Channel;
        public Enable SmartTrack;
        public Enable Motion;
        public Enable VideoLose;
        public Enable Human;
        public Enable Vehicle;
        public Enable VideoBlind;
        public Enable Pet_detect;
        public Enable Package_detect;

        public void setChannel(int channel) {
            Channel = channel;
        }

        public Enable getSmartTrack() {
            return SmartTrack;
        }

        public Enable getMotion() {
            return Motion;
        }

        public Enable getVideoLose() {
            return VideoLose;
        }

        public Enable getHuman() {
            return Human;
        }

        public Enable getVehicle() {
            return Vehicle;
        }

        public Enable getVideoBlind() {
            return VideoBlind;
        }

        public Enable getPet_detect() {
            return Pet_detect;
        }

        public Enable getPackage_detect() {
            return Package_detect;
        }

        public void setHuman(Enable human) {
            Human = human;
        }

        public void setMotion(Enable motion) {
            Motion = motion;
        }

        public void setVideoBlind(Enable videoBlind) {
            VideoBlind = videoBlind;
        }
    }

    /**
     * Shared base so that every alarm kind's Enable carries its own Timer.
     */
    public static class BaseEnable {
        public Timer Timer;

        public Timer getTimer() {
            return Timer;
        }
    }

    /** Enable 1 on, 0 off; Level 1.. is the sensitivity. */
    public static class Enable extends BaseEnable {
        public int Enable;
        public int Level;

        public int getEnable() {
            return Enable;
        }

        public void setEnable(int enable) {
            Enable = enable;
        }

        public int getLevel() {
            return Level;
        }

        public void setLevel(int level) {
            Level = level;
        }
    }

    /** One plan a weekday. */
    public static class Timer {
        public TimePlan[] TimePlan;

        public TimePlan[] getTimePlan() {
            return TimePlan;
        }
    }

    /** Enable 1 on, 2 off; Time holds the day's slots. */
    public static class TimePlan {
        public int Enable;
        public TimeSlot[] Time;

        public int getEnable() {
            return Enable;
        }

        /**
         * Stores any int unchecked; per the class comment this scheme uses 2, not 0, for off,
         * unlike Enable.
         */
        public void setEnable(int enable) {
            Enable = enable;
        }

        public TimeSlot[] getTime() {
            return Time;
        }
    }

    /** Seconds of the day. */
    public static class TimeSlot {
        /**
         * Example: 8:00 to 17:30 is Start 28800 (8 * 3600) and End 63000 (17 * 3600 + 30 * 60).
         */
        public int Start;
        public int End;

        public int getStart() {
            return Start;
        }

        public void setStart(int start) {
            Start = start;
        }

        public int getEnd() {
            return End;
        }

        public void setEnd(int end) {
            End = end;
        }
    }
}
