/*
 * Binds device filter entries to name rows, marking a selected entry with blue text and a visible
 * indicator icon while unselected entries get black text.
 */
package com.welsaZa.android.listadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import filter.DeviceFilterItem;

import top.kdzn.gosee.android.R;

public class GoSee09SelectDevAdapter extends BaseQuickAdapter<DeviceFilterItem, BaseViewHolder> {
    public GoSee09SelectDevAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, DeviceFilterItem item) {
        // setVisible switches between VISIBLE and INVISIBLE, so the indicator keeps its space and
        // row widths stay aligned.
        helper.setText(R.id.id__tv_name, item.getName())
                .setTextColor(R.id.id__tv_name, item.isSelected() ? mContext.getResources().getColor(R.color.gosee09_color_circle_blue) : mContext.getResources().getColor(R.color.gosee09_color_text_color_black))
                .setVisible(R.id.id__iv_message_type, item.isSelected())
        ;
    }
}
