/*
 * Lists outgoing shares, one row per ShareDeviceBean with its target user and node name. Taps on
 * the delete icon reach the adapter's item-child click listener. The layout given to the
 * constructor must hold all three ids.
 */
package com.welsaZa.android.listadapter;

import com.Player.web.response.ShareDeviceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import top.kdzn.gosee.android.R;

public class MyShareAdapter extends BaseQuickAdapter<ShareDeviceBean, BaseViewHolder> {

    public MyShareAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, ShareDeviceBean item) {
        helper.setText(R.id.tv_to_user, item.share_to)
                .setText(R.id.tv_dev_name, item.node_name)
                .addOnClickListener(R.id.iv_delete_share);
    }
}
