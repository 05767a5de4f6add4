/*
 * Fills a radio group at runtime from the sensor_type array, pre-checks the caller's current level
 * and finishes with the new level as soon as the user taps one.
 */
package com.welsaZa.android.view.dvr;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welsaZa.android.view.GoSee09WithBackActivity;

import top.kdzn.gosee.android.R;

/**
 * Picks a detection sensitivity: one button per sensor_type level (at most 5), the "selected"
 * level checked. Returns the tapped 1-based level under "Sensor".
 */
public class GoSee09AcAlarmMotionDetect extends GoSee09WithBackActivity {
    public RadioGroup levelGroup;

    @Override
    public int getLayoutId() {
        return R.layout.gosee09_activity_alarm_motion_detect;
    }

    @Override
    public void initViews(Bundle state) {
        super.initViews(state);
        levelGroup = findViewById(R.id.id__rg_level);
        String[] levels = getResources().getStringArray(R.array.sensor_type);
        for (int i = 0; i < Math.min(5, levels.length); i++) {
            RadioButton button = new RadioButton(this);
            // the button's id is its level
            button.setId(i + 1);
            button.setText(levels[i]);
            levelGroup.addView(button);
        }
        // The default 0 leaves nothing checked.
        int selected = getIntent().getIntExtra("selected", 0);
        if (selected > 0) {
            // The check happens before the listener is set, so pre-selecting the level neither
            // returns a result nor closes the screen.
            levelGroup.check(selected);
        }
        levelGroup.setOnCheckedChangeListener((group, level) -> {
            // level is the checked button's id, so tapping the third row returns 3, which
            // GoSee09AcAlertSettings stores as Level.
            setResult(RESULT_OK, new Intent().putExtra("Sensor", level));
            finish();
        });
    }
}
