/*
 * Binds each option of a multiple-choice list to a text row with a checkbox, reflecting the
 * option's check flag and routing checkbox clicks to the adapter's child-click listener.
 */
package com.welsaZa.android.listadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsaZa.android.bean.GoSee09MultipleSelectBean;

import top.kdzn.gosee.android.R;

public class GoSee09MultipleSelectAdapter extends BaseQuickAdapter<GoSee09MultipleSelectBean, BaseViewHolder> {
    public GoSee09MultipleSelectAdapter( int layoutResId ) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, GoSee09MultipleSelectBean item) {
        // The checked state is rebound on every bind, so a recycled row shows its own item's flag.
        helper.setText(R.id.id__textView, item.getText())
                .addOnClickListener(R.id.id__checkBox)
                .setChecked(R.id.id__checkBox, item.isCheck())
        ;
    }
}
