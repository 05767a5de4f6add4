/*
 * Binds alarm messages into a vertical timeline list: each row shows the alarm time, the device
 * name with the alarm type, an icon for the event kind and a picture. Connector lines above and
 * below the dot are hidden at the list ends, and the selected alarm's time is tinted. The picture
 * loads through Glide with a centre crop and a placeholder, and clicks on it go to the adapter's
 * child-click listener.
 */
package com.welsaZa.android.listadapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsaZa.android.bean.GoSee09AlarmBean;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.Target;

import top.kdzn.gosee.android.R;

public class GoSee09AlarmAdapter extends BaseQuickAdapter<GoSee09AlarmBean, BaseViewHolder> {
    /**
     * The row layout must provide every id read in convert, including both timeline connector
     * views.
     */
    public GoSee09AlarmAdapter( int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, GoSee09AlarmBean item) {
        TextView tvDate=helper.getView(R.id.id__tv_date);
        TextView tvDesc=helper.getView(R.id.id__tv_desc);
        ImageView ivVideo=helper.getView(R.id.id__iv_video);
        helper.addOnClickListener(R.id.id__iv_video);
        ImageView ivMessageType=helper.getView(R.id.id__iv_message_type);


        View id_line_s = helper.getView(R.id.id_line_s);
        View id_line_e = helper.getView(R.id.id_line_e);
        // The first row hides the upper connector and the last row hides the lower one. With a
        // single row, position 0 matches first, so its lower connector stays visible.
        if (helper.getLayoutPosition() == 0) {
            id_line_s.setVisibility(View.INVISIBLE);
            id_line_e.setVisibility(View.VISIBLE);
        } else if (helper.getLayoutPosition() == getData().size() - 1){
            id_line_s.setVisibility(View.VISIBLE);
            id_line_e.setVisibility(View.INVISIBLE);
        } else {
            id_line_s.setVisibility(View.VISIBLE);
            id_line_e.setVisibility(View.VISIBLE);
        }
        // Only the date text colour marks selection; the rest of the row looks the same.
        if(item.isSelect()){
            tvDate.setTextColor(mContext.getResources().getColor(R.color.gosee09_smart_defence_selected));
        }else{
            tvDate.setTextColor(mContext.getResources().getColor(R.color.gosee09_color_gray));
        }
        // Event code 33 gets the human icon; every other code falls back to the motion icon.
        if(item.getAlarmInfo().alarm_event==33){
            ivMessageType.setImageResource(R.drawable.message_human);
        }else{
            ivMessageType.setImageResource(R.drawable.message_motion);
        }

        tvDate.setText(item.getAlarmInfo().alarm_time);
        // Two spaces separate the device name from the alarm type in the description.
        tvDesc.setText(item.getName()+"  "+item.getAlarmType());
        if(!TextUtils.isEmpty(item.getImgUrl())) {
             ivVideo.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(item.getImgUrl())
                    .apply(new RequestOptions().centerCrop()
                            .placeholder(R.drawable.message_default_pic))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(ivVideo);
        }else{
            // A recycled view would otherwise keep, or still get, the previous alarm's picture.
            Glide.with(mContext).clear(ivVideo);
            // The placeholder is also shown for alarms with no picture, so the view never
            // collapses.
            ivVideo.setImageResource(R.drawable.message_default_pic);
        }
    }
}
