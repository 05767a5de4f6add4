/*
 * Lists play nodes by name, with an online or offline label and a thumbnail. Both state branches
 * set text and icon, and the thumbnail is either loaded or cleared, so a reused row never keeps
 * another node's state or image.
 */
package com.welsaZa.android.listadapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import util.Logger;

import com.PublicLibs.Realview.GoSee09PlayNode;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import androidx.core.content.ContextCompat;

import top.kdzn.gosee.android.R;

public class RouterAdapter extends BaseQuickAdapter<GoSee09PlayNode, BaseViewHolder> {

    public RouterAdapter() {
        super(R.layout.item_router);
    }

    @Override
    public void convert(BaseViewHolder helper, GoSee09PlayNode item) {
        // rl_bg is registered as a child-click view, so row taps come through the item-child click
        // listener, not the item click listener.
        helper.setText(R.id.tv_name, item.getName())
                .addOnClickListener(R.id.rl_bg);
        TextView stateView = helper.getView(R.id.tv_state);
        ImageView iconView = helper.getView(R.id.img_icon);
        if (item.isOnline()) {
            // The state drawable sits left of the text. The nulls for the other three sides remove
            // any drawables there.
            stateView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.img_state_online), null, null, null);
            stateView.setText(R.string.online);
        } else {
            stateView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.img_state_offline), null, null, null);
            stateView.setText(R.string.offline);
        }

        // Nothing is loaded when the node has no thumbnail path; the icon view is cleared, with
        // any load still running for the row's previous node.
        if (!TextUtils.isEmpty(item.imgThumbPath)) {
            Logger.print("getImgThumbPath", item.getName() + ",getImgThumbPath=" + item.imgThumbPath);
            Glide.with(mContext).load(item.imgThumbPath).into(iconView);
        } else {
            Glide.with(mContext).clear(iconView);
        }

    }
}
