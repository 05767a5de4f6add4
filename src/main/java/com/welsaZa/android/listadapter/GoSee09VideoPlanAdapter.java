/*
 * Binds recording-schedule entries to rows. Each row shows a 1-based plan number, a start-end time
 * range and four mode checkboxes. Taps on the checkboxes and on the time area go to the adapter's
 * item-child click listener, so the screen that owns the adapter handles the edits.
 */
package com.welsaZa.android.listadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsaZa.android.webbean.GoSee09VideoPlanInfo;

import util.DateFormatter;

import top.kdzn.gosee.android.R;

public class GoSee09VideoPlanAdapter extends BaseQuickAdapter<GoSee09VideoPlanInfo.ValueBean.PlanBean.WeekSectBean.ScheduleBean, BaseViewHolder> {


    public GoSee09VideoPlanAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, GoSee09VideoPlanInfo.ValueBean.PlanBean.WeekSectBean.ScheduleBean item) {
        // Each ena_ flag has three states: -1 hides its checkbox, 1 shows it checked, and any
        // other value shows it unchecked. Visibility and checked state are both set on every bind,
        // so a reused row keeps nothing from its last entry. The number is adapter position plus
        // one, so position 0 shows "1".
        helper.setText(R.id.id__tv_plan, helper.getAdapterPosition() + 1 + "")
                .setText(R.id.id__tv_time, (DateFormatter.formatTime(item.getStart_time())
                        + "-"
                        + DateFormatter.formatTime(item.getEnd_time())))
                .setGone(R.id.id__cb_general, item.getEna_general() != -1)
                .setGone(R.id.id__cb_alarm, item.getEna_inputalarm() != -1)
                .setGone(R.id.id__cb_motion, item.getEna_motion() != -1)
                .setGone(R.id.id__cb_analy, item.getEna_analyalarm() != -1)
                .setChecked(R.id.id__cb_general, item.getEna_general() == 1)
                .setChecked(R.id.id__cb_alarm, item.getEna_inputalarm() == 1)
                .setChecked(R.id.id__cb_motion, item.getEna_motion() == 1)
                .setChecked(R.id.id__cb_analy, item.getEna_analyalarm() == 1)
                .addOnClickListener(R.id.id__cb_general)
                .addOnClickListener(R.id.id__cb_alarm)
                .addOnClickListener(R.id.id__cb_motion)
                .addOnClickListener(R.id.id__cb_analy)
                .addOnClickListener(R.id.id__ll_time);
    }
}
