/*
 * Binds each cloud-recording query result to one list row: start and end time text, the alarm type
 * text, and a thumbnail that Glide loads only when the result carries a thumbnail URL.
 */
package com.welsaZa.android.listadapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsaZa.android.webbean.GoSee09QueryFileResult;

import top.kdzn.gosee.android.R;

/**
 * @Description: 云录像
 */
public class CloudFileAdapter extends BaseQuickAdapter<GoSee09QueryFileResult, BaseViewHolder>  {
    /**
     * The caller picks the row layout, which must contain the four view ids that convert reads.
     */
    public CloudFileAdapter(int layoutResId ) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, GoSee09QueryFileResult item) {
        TextView tvStart=helper.getView(R.id.tv_date_start);
        TextView tvEnd=helper.getView(R.id.tv_date_end);
        TextView tvDesc=helper.getView(R.id.id__tv_desc);
        ImageView ivVideo=helper.getView(R.id.iv_video);
        tvStart.setText(item.start_time);
        tvEnd.setText(item.end_time);
        tvDesc.setText(item.getAlarmType());

        // TextUtils.isEmpty treats both null and "" as empty, so either case hides the image view
        // instead of showing a placeholder.
        if(!TextUtils.isEmpty(item.thumb_url)){
            ivVideo.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.thumb_url).into(ivVideo);
        }else{
            ivVideo.setVisibility(View.GONE);
        }
    }
}
