/*
 * Robolectric tests of the recording-plan screens: the plan view, its editor, and the week, time
 * and copy pickers. plan builds the device's plan JSON for seeding, planScreen opens the plan view
 * and waits for its async load, edit opens the editor, and row lays the editor's list out to reach
 * the first row. Each test changes the plan through the editor and its pickers and saves. It then
 * reopens the plan view, so the values asserted are the ones the device stored.
 */
package com.welsaZa.android.view.dvr;

import static com.welsaZa.android.view.dvr.DeviceSetup.answer;
import static com.welsaZa.android.view.dvr.DeviceSetup.click;
import static com.welsaZa.android.view.dvr.DeviceSetup.opened;
import static com.welsaZa.android.view.dvr.DeviceSetup.settings;
import static com.welsaZa.android.view.dvr.DeviceSetup.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.welsaZa.android.webbean.GoSee09VideoPlanInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import top.kdzn.gosee.android.R;

@RunWith(RobolectricTestRunner.class)
public class GoSee09VideoPlanActivityTest {

    /** A channel's plan: main stream off, one all-day row (general recording) a weekday, the rows starting at start. */
    static String plan(int channel, int start) {
        // Builds days 0 to 6, each with one row from start to 86399, the last second of the day,
        // with general recording on and motion off. For example, plan(1, 3600) gives Channel 1
        // with every row running 3600 to 86399.
        List<String> days = new ArrayList<>();
        for (int week = 0; week < 7; week++) {
            days.add("{\"week\":" + week + ",\"schedule\":[{\"start_time\":" + start + ",\"end_time\":86399,\"ena_general\":1,"
                    + "\"ena_motion\":0,\"ena_inputalarm\":-1,\"ena_analyalarm\":-1}]}");
        }
        // Keep the key "swtich" spelled as it is here. The single entry sets stream 0 to
        // record_state 0.
        return "{\"Channel\":" + channel + ",\"swtich\":[{\"stream\":0,\"record_state\":0}],\"plan\":{\"week_sect\":["
                + String.join(",", days) + "]}}";
    }

    static GoSee09VideoPlanActivity planScreen(GoSee09DvrSetActivity dvr) {
        click(dvr, R.id.id__ll_video_plan);
        GoSee09VideoPlanActivity screen = opened(dvr);
        // The plan arrives asynchronously, and polling planValue keeps callers from reading a null
        // plan.
        until(() -> screen.planValue != null);
        return screen;
    }

    static GoSee09EditVideoPlanActivity edit(GoSee09VideoPlanActivity plan) {
        click(plan, R.id.id__menu_btn1);
        GoSee09EditVideoPlanActivity screen = opened(plan);
        // Idling the main looper lets the editor post its list data before rows are looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return screen;
    }

    static android.view.View row(GoSee09EditVideoPlanActivity edit, int id) {
        RecyclerView recycler = edit.findViewById(R.id.id__recycler);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 1000);
        // Always reads from the first row (adapter position 0). The 1000x1000 layout is what makes
        // that row's holder exist.
        return recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    /**
     * Job 25: on a new device (main stream by plan, all day), manual main-stream recording, a new
     * time for Sunday's row (picked on the time screen) and motion recording on it, saved on the
     * edit screen, are what the plan screens show next time.
     */
    @Test
    public void recordingPlanIsReadBack() {
        GoSee09DvrSetActivity dvr = settings(DeviceSetup.addDevice("CAM25", 2, 1));
        GoSee09VideoPlanActivity plan = planScreen(dvr);
        GoSee09EditVideoPlanActivity edit = edit(plan);
        // The main-stream buttons are checked by index: 2 on a new device, and 1 after choosing
        // manual, as asserted after saving.
        assertTrue(edit.mainStreamButtons[2].isChecked());
        click(edit, R.id.id__rb_manual_video_main);
        row(edit, R.id.id__cb_motion).performClick();
        row(edit, R.id.id__ll_time).performClick();
        GoSee09SelectPlanTimeActivity time = opened(edit);
        time.startPicker.setHour(8);
        time.endPicker.setHour(18);
        // The start minute is never set, and the expected text shows it stays 00. As seconds this
        // is 8*3600 = 28800 and 18*3600 + 30*60 = 66600.
        time.endPicker.setMinute(30);
        click(time, R.id.id__menu_btn1);
        answer(edit, time);
        assertEquals("08:00-18:30", ((android.widget.TextView) row(edit, R.id.id__tv_time)).getText().toString());
        click(edit, R.id.id__menu_btn1);
        // Saving sends the plan and finishes the editor asynchronously. Waiting for isFinishing
        // before answer hands the result back only after the save.
        until(edit::isFinishing);
        answer(plan, edit);
        plan.finish();

        GoSee09EditVideoPlanActivity again = edit(planScreen(dvr));
        assertTrue(again.mainStreamButtons[1].isChecked());
        assertEquals(8 * 3600, again.planAdapter.getData().get(0).getStart_time());
        assertEquals(18 * 3600 + 30 * 60, again.planAdapter.getData().get(0).getEnd_time());
        assertTrue(((CheckBox) row(again, R.id.id__cb_motion)).isChecked());
    }

    /**
     * The week picker (GoSee09SelectWeekActivity) shows the picked day's rows; the copy picker
     * (GoSee09SelectWeeksActivity) copies them to the checked days only, each its own copy: motion
     * recording turned on afterwards for the picked day stays on that day.
     */
    @Test
    public void pickedWeekIsEditedAndCopiedToCheckedDays() {
        // Every seeded day starts at 0 s with motion off, so any day not edited or copied must
        // still read 0/0.
        DeviceSetup.deviceHas("CAM25W", 106, plan(0, 0));
        GoSee09DvrSetActivity dvr = settings(DeviceSetup.addDevice("CAM25W", 2, 1));
        GoSee09VideoPlanActivity plan = planScreen(dvr);
        GoSee09EditVideoPlanActivity edit = edit(plan);
        click(edit, R.id.id__ll_week);
        GoSee09SelectWeekActivity week = opened(edit);
        // Position 1 is Monday, with week numbers counting from Sunday = 0, which matches index 1
        // in the expected array.
        GoSee09DvrSetActivityTest.pick(week, 1);
        answer(edit, week);
        assertEquals("Monday", edit.weekText.getText().toString());
        row(edit, R.id.id__ll_time).performClick();
        GoSee09SelectPlanTimeActivity time = opened(edit);
        time.startPicker.setHour(6);
        click(time, R.id.id__menu_btn1);
        answer(edit, time);

        click(edit, R.id.id__ll_copy);
        GoSee09SelectWeeksActivity weeks = opened(edit);
        RecyclerView list = weeks.findViewById(R.id.id__recycler);
        list.measure(0, 0);
        // The taller 2000 layout makes the holders at positions 2 and 3 exist before their check
        // boxes are clicked.
        list.layout(0, 0, 1000, 2000);
        for (int day : new int[]{2, 3}) {
            list.findViewHolderForAdapterPosition(day).itemView.findViewById(R.id.id__checkBox).performClick();
        }
        click(weeks, R.id.id__menu_btn1);
        answer(edit, weeks);
        // Motion is turned on after the copy, so only Monday should get it. If the copied days
        // shared Monday's row objects, days 2 and 3 would read 1 as well.
        row(edit, R.id.id__cb_motion).performClick();
        click(edit, R.id.id__menu_btn1);
        until(edit::isFinishing);
        plan.finish();

        // Rows are placed by each day's week field, not by list order. Monday reads 21600 (6*3600)
        // with motion, days 2 and 3 are copies without motion, and the rest keep 0/0.
        List<GoSee09VideoPlanInfo.ValueBean.PlanBean.WeekSectBean> days = planScreen(dvr).planValue.getPlan().getWeek_sect();
        String[] rows = new String[7];
        for (GoSee09VideoPlanInfo.ValueBean.PlanBean.WeekSectBean day : days) {
            rows[day.getWeek()] = day.getSchedule().get(0).getStart_time() + "/" + day.getSchedule().get(0).getEna_motion();
        }
        assertEquals("[0/0, 21600/1, 21600/0, 21600/0, 0/0, 0/0, 0/0]", java.util.Arrays.toString(rows));
    }
}
