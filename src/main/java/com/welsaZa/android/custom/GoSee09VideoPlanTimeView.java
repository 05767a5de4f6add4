/*
 * Draws the day bar. A light gray background comes first, then one filled rectangle for each
 * schedule period that has at least one kind enabled. Each rectangle is placed by its times as a
 * fraction of the view width, and a null schedule leaves only the gray bar.
 */
package com.welsaZa.android.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.welsaZa.android.webbean.GoSee09VideoPlanInfo.ValueBean.PlanBean.WeekSectBean.ScheduleBean;

import java.util.List;

/** One weekday of a recording plan: a 24-hour bar with the recording periods filled in. */
public class GoSee09VideoPlanTimeView extends View {
    private final Paint paint = new Paint();
    private List<ScheduleBean> schedule;

    public GoSee09VideoPlanTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSchedule(List<ScheduleBean> schedule) {
        this.schedule = schedule;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(0, 0, w, h, paint);
        if (schedule == null) {
            return;
        }
        // times are seconds of the day; a period records when any of its kinds is on
        paint.setColor(Color.rgb(0x33, 0x99, 0xff));
        for (ScheduleBean s : schedule) {
            if (s.getEna_general() == 1 || s.getEna_motion() == 1 || s.getEna_inputalarm() == 1
                    || s.getEna_analyalarm() == 1) {
                // x is the time's share of 86400 seconds; for example, 21600 to 43200 on a 240 px
                // bar fills x from 60 to 120.
                canvas.drawRect(w * s.getStart_time() / 86400f, 0, w * s.getEnd_time() / 86400f, h, paint);
            }
        }
    }
}
