/*
 * Lists the users a device is shared with, showing each one's id and share time. Taps on the
 * delete icon go to the adapter's item-child click listener. The layout given must hold all three
 * ids.
 */
package com.welsaZa.android.listadapter;

import com.Player.web.response.DevShareInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import top.kdzn.gosee.android.R;

public class ShareAdapter extends BaseQuickAdapter<DevShareInfo, BaseViewHolder> {

    public ShareAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, DevShareInfo item) {
        helper.setText(R.id.tv_to_user, item.to_userid)
                .setText(R.id.tv_share_time, item.share_time)
                .addOnClickListener(R.id.iv_delete_share);
    }
}
