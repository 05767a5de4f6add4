/*
 * Binds menu entries to rows with an icon and a name, passing the item's selected flag to the icon
 * view and routing clicks on the row container to the adapter's child-click listener.
 */
package com.welsaZa.android.listadapter;

import android.widget.ImageView;

import com.PublicLibs.Realview.GoSee09MenuBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import top.kdzn.gosee.android.R;

public class GoSee09MenuAdapter extends BaseQuickAdapter<GoSee09MenuBean, BaseViewHolder> {

    public GoSee09MenuAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, GoSee09MenuBean item) {
        helper.addOnClickListener(R.id.id__ll_wnd1);

        ImageView ivIcon = helper.getView(R.id.btn);
        // iconResId must be a drawable resource id; setSelected lets a state-list drawable swap
        // the icon for the selected entry.
        ivIcon.setImageResource(item.iconResId);
        ivIcon.setSelected(item.isSelected());
        helper.setText(R.id.id__tv_name, item.name);

    }
}
