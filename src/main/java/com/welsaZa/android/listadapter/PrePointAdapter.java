/*
 * Shows preset positions as rows with a labelled name, a snapshot loaded by Glide and a selection
 * marker, using the fixed item_pre_point layout.
 */
package com.welsaZa.android.listadapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import top.kdzn.gosee.android.R;

import preset.PrePoint;

public class PrePointAdapter extends BaseQuickAdapter<PrePoint, BaseViewHolder> {

    public PrePointAdapter() {
        super(R.layout.item_pre_point);
    }

    @Override
    public void convert(BaseViewHolder helper, PrePoint item) {
        // The preset label string is put in front of the name with no separator. The add icon
        // shows only while the preset has no image path.
        helper.setText(R.id.tv_name, mContext.getString(R.string.preset) + item.getName())
                .setGone(R.id.iv_add, TextUtils.isEmpty(item.getImgPath()));
        ImageView checkView = helper.getView(R.id.iv_select);
        // The marker shows only for selectable presets that have an image, with its background
        // switched by isChecked. Every other case hides it.
        if (item.isSelectable() && !TextUtils.isEmpty(item.getImgPath())) {
            checkView.setVisibility(View.VISIBLE);
            if (item.isChecked()) {
                checkView.setBackgroundResource(R.drawable.gosee09_checkbox_checked);
            } else {
                checkView.setBackgroundResource(R.drawable.gosee09_icon_no_choose);
            }
        } else {
            checkView.setVisibility(View.GONE);
        }
        // The gray color is shown until the snapshot arrives, so a reused row never shows the
        // previous preset's image in the meantime.
        Glide.with(mContext).load(item.getImgPath()).placeholder(R.color.gosee09_color_gray1)
                .into((ImageView) helper.getView(R.id.iv_snap));

    }
}
