/*
 * Binds LAN-discovered devices to rows showing device id, IP address and model. The add button's
 * image reflects whether the device is already added, and clicks on it go to the adapter's
 * child-click listener.
 */
package com.welsaZa.android.listadapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.PublicLibs.Realview.GoSee09LocalDevBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import top.kdzn.gosee.android.R;

public class GoSee09LocalDevAdapter extends BaseQuickAdapter<GoSee09LocalDevBean, BaseViewHolder> {
    public GoSee09LocalDevAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, GoSee09LocalDevBean item) {
        helper.setText(R.id.id__tv_uid, item.getsDevId());
        helper.setText(R.id.id__tv_ip, item.getsIpaddr_1());
        helper.setText(R.id.id__tv_dev_name, item.getsDevModel());

        // The click reaches the listener even for devices already added; the handler decides what
        // to do.
        helper.addOnClickListener(R.id.id__ib_add);
        TextView tvAlreadyAdd = helper.getView(R.id.id__tv_already_add);
        ImageView ivAdd = helper.getView(R.id.id__ib_add);
        // The selected checkbox image marks an added device; the button stays clickable either
        // way.
        if (item.isAdd()) {
            ivAdd.setImageResource(R.drawable.gosee09_list_checkbox_btn_sel);
        } else {
            ivAdd.setImageResource(R.drawable.gosee09_list_checkbox_btn);
        }
    }
}
