/*
 * Binds a two-type media gallery in which date headers sit between photo and video tiles. Tiles
 * load their file path through Glide, show a video badge for videos, and show a checkbox when
 * selection mode is on. Checkbox clicks go to the adapter's child-click listener.
 */
package com.welsaZa.android.listadapter;

import android.widget.ImageView;

import com.PublicLibs.Realview.GoSee09MultiMediaBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import util.Logger;

import top.kdzn.gosee.android.R;

public class GoSee09MediaAdapter extends BaseMultiItemQuickAdapter<GoSee09MultiMediaBean, BaseViewHolder> {
    /**
     * Each code is registered to its layout in the constructor; getItemType on a bean must return
     * one of them.
     */
    public static final int TYPE_MULTIMEDIA = 1;
    public static final int TYPE_DATE_ALBUM = 2;

    /**
     * The list passed in becomes the adapter's data, or an empty list if it is null.
     */
    public GoSee09MediaAdapter(List<GoSee09MultiMediaBean> data) {
        super(data);
        addItemType(TYPE_MULTIMEDIA, R.layout.gosee09_item_multimedia);
        addItemType(TYPE_DATE_ALBUM, R.layout.gosee09_item_date_album);
    }

    @Override
    public void convert(BaseViewHolder helper, GoSee09MultiMediaBean item) {
        if (item.getItemType() == TYPE_MULTIMEDIA) {
            // Both branches load the same way, since Glide can decode a frame from a local video
            // path; the badge below is what marks a video.
            if (item.isVideo()) {
                Logger.log("item.getPath(): " + item.getPath());

                Glide.with(mContext).load(item.getPath()) .into((ImageView) helper.getView(R.id.id__iv_image));
            } else {
                Logger.log("item.getPath(): " + item.getPath());

                Glide.with(mContext).load(item.getPath()) .into((ImageView) helper.getView(R.id.id__iv_image));
            }
            // setGone shows a view when the flag is true; the checked state is rebound on every
            // bind so a recycled tile does not keep the previous tick.
            helper.setGone(R.id.id__checkBox, item.isShowCheckBox())
                    .setGone(R.id.id__iv_video_logo, item.isVideo())
                    .setChecked(R.id.id__checkBox, item.isChecked())
                    .addOnClickListener(R.id.id__checkBox)
            ;
        } else if (item.getItemType() == TYPE_DATE_ALBUM) {
            // Header rows only carry the date text.
            helper.setText(R.id.id__tv_date, item.getDate());
        }

    }


}
