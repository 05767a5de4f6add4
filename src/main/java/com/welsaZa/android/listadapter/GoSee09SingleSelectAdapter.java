/*
 * Binds each select bean's text into the id__textView of the row layout given to the constructor,
 * so that layout must contain this id.
 */
package com.welsaZa.android.listadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsaZa.android.bean.GoSee09SingleSelectBean;

import top.kdzn.gosee.android.R;

public class GoSee09SingleSelectAdapter extends BaseQuickAdapter<GoSee09SingleSelectBean, BaseViewHolder> {
    public GoSee09SingleSelectAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, GoSee09SingleSelectBean bean) {
        helper.setText(R.id.id__textView, bean.getText());
    }
}
