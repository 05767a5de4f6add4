/*
 * Lets the user set two 24-hour clock times and hands them back to the caller through the activity
 * result. launch passes a row index in, and initViews presets the pickers to cover the whole day.
 * The confirm button converts each picker with seconds and finishes. It echoes the index, so the
 * caller knows which row to update.
 */
package com.welsaZa.android.view.dvr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TimePicker;

import com.welsaZa.android.view.GoSee09WithBackActivity;

import top.kdzn.gosee.android.R;

/**
 * Picks the start and end time of one row of a recording plan. Returns them as seconds of the day
 * under "startTime" and "endTime", with the row's "position" as it came in.
 */
public class GoSee09SelectPlanTimeActivity extends GoSee09WithBackActivity {
    public TimePicker startPicker;
    public TimePicker endPicker;

    /**
     * The caller gets the result in onActivityResult under requestCode. This screen only carries
     * position through and never uses it.
     */
    public static void launch(Activity from, int requestCode, int position) {
        from.startActivityForResult(new Intent(from, GoSee09SelectPlanTimeActivity.class).putExtra("position", position), requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gosee09_activity_select_plan_time;
    }

    @Override
    public void initViews(Bundle state) {
        super.initViews(state);
        startPicker = findViewById(R.id.id__tp_start);
        endPicker = findViewById(R.id.id__tp_end);
        startPicker.setIs24HourView(true);
        endPicker.setIs24HourView(true);
        // The defaults cover the full day: 00:00 gives 0 seconds and 23:59 gives 86340.
        startPicker.setHour(0);
        startPicker.setMinute(0);
        endPicker.setHour(23);
        endPicker.setMinute(59);
        findViewById(R.id.id__menu_btn1).setOnClickListener(v -> {
            // A missing position extra comes back as 0. Leaving with back instead finishes without
            // this RESULT_OK.
            setResult(RESULT_OK, new Intent().putExtra("startTime", seconds(startPicker)).putExtra("endTime", seconds(endPicker))
                    .putExtra("position", getIntent().getIntExtra("position", 0)));
            finish();
        });
    }

    /**
     * Whole minutes only, with no seconds part: 13:45 gives 13*3600 + 45*60 = 49500, and the
     * largest value is 86340 at 23:59.
     */
    private static int seconds(TimePicker picker) {
        return picker.getHour() * 3600 + picker.getMinute() * 60;
    }
}
