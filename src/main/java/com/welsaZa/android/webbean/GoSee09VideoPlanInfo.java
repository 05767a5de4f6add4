/*
 * Models a channel's recording plan as a device JSON message whose value is a ValueBean. The value
 * holds the channel, one record-mode entry per stream, and a plan of weekday sections, each with
 * its list of time periods. ValueBean becomes Parcelable by turning the whole tree into one JSON
 * string with Gson, so the nested beans need no Parcelable code of their own.
 */
package com.welsaZa.android.webbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.PublicLibs.Realview.GoSee09DevJson;
import com.google.gson.Gson;

import java.util.List;

/** A channel's recording plan (operation 106): the record mode of each stream and each weekday's periods. */
public class GoSee09VideoPlanInfo extends GoSee09DevJson<GoSee09VideoPlanInfo.ValueBean> {

    public static class ValueBean implements Parcelable {
        /**
         * Gson keys this bean's JSON by field name, so the names, swtich included, must stay as
         * they are for a parcelled value to read back.
         */
        public int Channel;
        public List<SwtichBean> swtich;
        public PlanBean plan;

        public List<SwtichBean> getSwtich() {
            return swtich;
        }

        public PlanBean getPlan() {
            return plan;
        }

        /** stream 0 main, 1 sub; record_state indexes the screen's mode buttons. */
        public static class SwtichBean {
            public int stream;
            public int record_state;

            public int getStream() {
                return stream;
            }

            public int getRecord_state() {
                return record_state;
            }

            /**
             * record_state is changed in place through this setter, while stream is only read.
             */
            public void setRecord_state(int record_state) {
                this.record_state = record_state;
            }
        }

        public static class PlanBean {
            public List<WeekSectBean> week_sect;

            public List<WeekSectBean> getWeek_sect() {
                return week_sect;
            }

            /** week 0..6 from Sunday. */
            public static class WeekSectBean {
                public int week;
                public List<ScheduleBean> schedule;

                public int getWeek() {
                    return week;
                }

                public List<ScheduleBean> getSchedule() {
                    return schedule;
                }

                /**
                 * Replaces the whole period list; the given list object is stored, not copied, so
                 * later changes to it show up here.
                 */
                public void setSchedule(List<ScheduleBean> schedule) {
                    this.schedule = schedule;
                }

                /** A period in seconds of the day; each kind of recording is 1 on, 0 off, -1 not offered. */
                public static class ScheduleBean {
                    /**
                     * Seconds since midnight: 08:30 is 8*3600 + 30*60 = 30600, and the plan-time
                     * picker's end of day, 23:59, is 86340.
                     */
                    public int start_time;
                    public int end_time;
                    /**
                     * Each flag holds 1, 0 or -1 as described above. The setters accept any int,
                     * so keeping that range is up to the caller.
                     */
                    public int ena_general;
                    public int ena_motion;
                    public int ena_inputalarm;
                    public int ena_analyalarm;

                    public int getStart_time() {
                        return start_time;
                    }

                    public void setStart_time(int start_time) {
                        this.start_time = start_time;
                    }

                    public int getEnd_time() {
                        return end_time;
                    }

                    public void setEnd_time(int end_time) {
                        this.end_time = end_time;
                    }

                    public int getEna_general() {
                        return ena_general;
                    }

                    public void setEna_general(int ena_general) {
                        this.ena_general = ena_general;
                    }

                    public int getEna_motion() {
                        return ena_motion;
                    }

                    public void setEna_motion(int ena_motion) {
                        this.ena_motion = ena_motion;
                    }

                    public int getEna_inputalarm() {
                        return ena_inputalarm;
                    }

                    public void setEna_inputalarm(int ena_inputalarm) {
                        this.ena_inputalarm = ena_inputalarm;
                    }

                    public int getEna_analyalarm() {
                        return ena_analyalarm;
                    }

                    public void setEna_analyalarm(int ena_analyalarm) {
                        this.ena_analyalarm = ena_analyalarm;
                    }
                }
            }
        }

        @Override
        public int describeContents() {
            // 0 because the JSON string carries no file descriptors.
            return 0;
        }

        // parcelled as its JSON
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A new Gson is made for each call. The whole tree, lists included, becomes one
            // string, and Gson's defaults leave out null fields.
            dest.writeString(new Gson().toJson(this));
        }

        public static final Creator<ValueBean> CREATOR = new Creator<ValueBean>() {
            @Override
            public ValueBean createFromParcel(Parcel source) {
                // Parses the string back into a fresh ValueBean. Fields missing from the JSON keep
                // Java defaults, null for lists and 0 for ints, so readers must handle a null
                // swtich or plan.
                return new Gson().fromJson(source.readString(), ValueBean.class);
            }

            @Override
            public ValueBean[] newArray(int size) {
                return new ValueBean[size];
            }
        };
    }
}
