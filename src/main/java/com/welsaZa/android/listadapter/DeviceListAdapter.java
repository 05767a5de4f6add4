/*
 * Drives the device list as a multi-type list where each node's item type selects one of four
 * layouts: large or small device cards and large or small router rows. convert fills each layout
 * by type, and large device cards then call bindRechargeState for the data-plan panel and
 * bindGridForNode for the preview area. bindGridForNode chooses a square grid size from the child
 * count and passes it to layoutImageGrid, which builds one ImageView per cell. Cell sizes use
 * itemWidth and itemHeight from the constructor and gridSpacing, which onCreateViewHolder reads
 * from resources before any row is bound. Thumbnails go through Glide with an ObjectKey signature
 * from the node's image time, so a newer capture replaces the cached one.
 */
package com.welsaZa.android.listadapter;

import android.graphics.Color;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.PublicLibs.Beans.DevRechargeStatus;
import com.PublicLibs.Realview.GoSee09PlayNode;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.signature.ObjectKey;

import top.kdzn.gosee.android.R;

public class DeviceListAdapter extends BaseMultiItemQuickAdapter<GoSee09PlayNode, BaseViewHolder> {
    /**
     * Item-type codes: each code is registered against a layout in the constructor, and a node's
     * getItemType must return one of them for its layout to be found.
     */
    public static final int TYPE_DEVICE_BIG_IMG=1;
    public static final int TYPE_ROUTER_BIG_IMG=2;
    public static final int TYPE_DEVICE_SMALL_IMG=3;
    public static final int TYPE_ROUTER_SMALL_IMG=4;
    public boolean selectable;
    /**
     * Gap between grid cells in pixels; it stays 0 until onCreateViewHolder reads the dimension
     * resource.
     */
    public float gridSpacing=0;
    /**
     * Size in pixels of the whole preview grid; layoutImageGrid divides it into cells.
     */
    public float itemWidth=0;
    public float itemHeight=0;
    /**
     * One shared, default RequestOptions object is applied to every thumbnail load in this
     * adapter.
     */
    public RequestOptions requestOptions;

    public DeviceListAdapter(float width,float height) {
        // A null list leaves the adapter with an empty data list; rows are supplied later through
        // the base adapter's data methods.
        super(null);
        addItemType(TYPE_DEVICE_BIG_IMG, R.layout.item_device_list_big_img);
        addItemType(TYPE_ROUTER_BIG_IMG, R.layout.item_router_list_big_img);
        addItemType(TYPE_DEVICE_SMALL_IMG, R.layout.item_device_list_small_img);
        addItemType(TYPE_ROUTER_SMALL_IMG, R.layout.item_router_list_small_img);
        itemWidth=width;
        itemHeight=height;
        requestOptions = new RequestOptions();
    }


    /**
     * Each branch binds only the views of its own layout, so a branch must not read ids that exist
     * only in another item type's layout.
     */
    @Override
    public void convert(BaseViewHolder helper, GoSee09PlayNode item) {

        // Large router row: the state text turns green when online and red when offline, and
        // clicks on the row, reboot and delete are passed to the adapter's child-click listener.
        if (item.getItemType() == TYPE_ROUTER_BIG_IMG) {
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_state, mContext.getString(item.isOnline() ? R.string.online : R.string.offline));
           ( (TextView) helper.getView(R.id.tv_state)).setTextColor(item.isOnline()?Color.GREEN:Color.RED);
            helper.setText(R.id.tv_sn, item.getUmid())
                    .addOnClickListener(R.id.rl_bg).addOnClickListener(R.id.btn_reboot)
                    .addOnClickListener(R.id.btn_delete);
        } else if (item.getItemType() == TYPE_ROUTER_SMALL_IMG) {
            // Small router row: the online badge swaps background drawables instead of text
            // colour.
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_state, mContext.getString(item.isOnline() ? R.string.online : R.string.offline));
         TextView state=   helper.getView(R.id.tv_state);
         if(item.isOnline()){
             state.setBackgroundResource(R.drawable.device_online_bg );
             state.setText(R.string.online);
         }else {
        state.setText(R.string.offline);
             state.setBackgroundResource(R.drawable.device_offline_bg );
         }
            helper.setText(R.id.tv_sn, item.getUmid()).addOnClickListener(R.id.rl_bg);
        } else if (item.getItemType() == TYPE_DEVICE_SMALL_IMG) {
            // Small device row shares the router badge logic, plus a serial line and a thumbnail.
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_state, mContext.getString(item.isOnline() ? R.string.online : R.string.offline));
            TextView state=   helper.getView(R.id.tv_state);
            if(item.isOnline()){
                state.setBackgroundResource(R.drawable.device_online_bg );
                state.setText(R.string.online);
            }else {
                state.setText(R.string.offline);
                state.setBackgroundResource(R.drawable.device_offline_bg );
            }
            // Connection mode picks the second line: mode 2 shows the UMID, mode 0 shows the IP,
            // and any other mode shows "**".
            if (item.getConnMode() == 2) {
                helper.setText(R.id.tv_sn, item.getUmid());
            }else if(item.getConnMode() == 0){
                helper.setText(R.id.tv_sn, item.getIp());

            }else{
                helper.setText(R.id.tv_sn, "**");

            }
            helper.addOnClickListener(R.id.rl_bg);
            ImageView imgIcon=helper.getView(R.id.img_icon);
            // A recycled row would otherwise keep, or still get, the previous device's thumbnail.
            Glide.with(mContext).clear(imgIcon);
            // A DVR shows the first child channel's thumbnail; a camera shows its own. If the
            // image time is 0, or a DVR has no children, only the no-picture background is set.
            if(item.isDvr()) {
                List<GoSee09PlayNode> nodeList = item.getChildren();
                if (nodeList != null && nodeList.size() > 0) {
                    GoSee09PlayNode node = nodeList.get(0);
                    if (node.getImgTime() != 0)
                        Glide.with(mContext).load(node.getImgThumbPath()).apply(requestOptions).signature(new ObjectKey(node.getImgTime()))
                        .into(imgIcon);
                    else
                        imgIcon.setBackgroundResource(R.drawable.device_list_no_pic);
                } else
                    imgIcon.setBackgroundResource(R.drawable.device_list_no_pic);
            }else if(item.isTopCamera()){
                // The image time is both the "has picture" test and the cache signature; a changed
                // time gives a new cache key, so Glide fetches again even when the path is
                // unchanged.
                if (item.getImgTime() != 0)
                    Glide.with(mContext).load(item.getImgThumbPath()).apply(requestOptions).signature(new ObjectKey(item.getImgTime()))
                    .into(imgIcon);
                else
                    imgIcon.setBackgroundResource(R.drawable.device_list_no_pic);
            }
        } else {

            // setGone shows the shared-settings area only when the device belongs to this account
            // rather than being shared to it.
            helper.setGone(R.id.ll_shared_parent,item.isSelfNotByShared);
            helper.setText(R.id.tv_name, item.getName()).addOnClickListener(R.id.play_iv).addOnClickListener(R.id.ll_playback)
                    .addOnClickListener(R.id.iv_more).addOnClickListener(R.id.ll_cloud_service)
                    .addOnClickListener(R.id.ll_cloud_event).addOnClickListener(R.id.tv_traffic_btn)
                    .addOnClickListener(R.id.ll_shared).addOnClickListener(R.id.ll_settings).addOnClickListener(R.id.ll_4g_device);
            View playIv = helper.getView(R.id.play_iv);
            ImageView imgType=helper.getView(R.id.img_type);
            // Type icon: dev_type 3 always gets the NVR icon; otherwise a top-level camera gets
            // the camera icon and every other node gets the NVR icon.
            if(item.dev_type==3){
                imgType.setImageResource(R.drawable.device_nvr);
            }else{
                if(item.isTopCamera()){
                    imgType.setImageResource(R.drawable.device_camera);
                }else{
                    imgType.setImageResource(R.drawable.device_nvr);
                }
            }
            View llCloudService = helper.getView(R.id.ll_cloud_service);
            // Cloud service entry is shown only when all three hold: a top-level camera, owned by
            // this account, and dev_type 1 or 2.
            if (item.isTopCamera() && item.isSelfNotByShared) {
                if (item.dev_type==1||item.dev_type==2) {
                    llCloudService.setVisibility(View.VISIBLE);
                } else {
                    llCloudService.setVisibility(View.GONE);
                }
            } else {
                llCloudService.setVisibility(View.GONE);
            }

            TextView ivState = helper.getView(R.id.iv_state);
            TextView tvName=helper.getView(R.id.tv_name);

            RelativeLayout gridLayout = helper.getView(R.id.grid_layout);

            //設置四角为圆角
            gridLayout.setClipToOutline(true);
            // Rounds the preview corners with a 20 px radius; setClipToOutline makes the grid's
            // child images clip to this outline.
            gridLayout.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);
                }
            });

            // Offline cards still show the play button; only the badge text, the badge background
            // and the name background change with the online state.
            if (item.isOnline()) {
                playIv.setVisibility(View.VISIBLE);
                ivState.setBackgroundResource(R.drawable.device_online_bg);
                ivState.setText(R.string.online);
                tvName.setBackgroundResource(R.drawable.device_name_bg_h);
            } else {
                if(item.dev_type==10) {
                    playIv.setVisibility(View.VISIBLE);
                }else{
                    playIv.setVisibility(View.VISIBLE);
                }
                ivState.setText(R.string.offline);
                ivState.setBackgroundResource(R.drawable.device_offline_bg);
                tvName.setBackgroundResource(R.drawable.device_name_bg);
            }
            // Order matters only in that both helpers rebind views a recycled holder may have left
            // in another state.
            bindRechargeState(helper, item);
            bindGridForNode(gridLayout,item);
        }


    }

    /**
     * Clears the grid and rebuilds col × col ImageViews, placing each by start and top margins
     * inside the RelativeLayout. Cells with no matching child, or whose child has image time 0,
     * get the no-picture background.
     */
    public void layoutImageGrid(RelativeLayout gridLayout, int col,List<GoSee09PlayNode> childNodeList) {
        int i, j;
        gridLayout.removeAllViews();
        // Splits the width after removing col-1 gaps; e.g. itemWidth 300, gridSpacing 2, col 2
        // gives (300 - 2) / 2 = 149 px per cell.
        int cellWidth = (int) ((itemWidth - gridSpacing * (col - 1)) / col);
        int cellHeight = (int) ((itemHeight - gridSpacing * (col - 1)) / col);
        for (i = 0; i < col; i++) {
            for (j = 0; j < col; j++) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setBackgroundColor(mContext.getResources().getColor(R.color.dev_item_default_c));
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.width = cellWidth;
                params.height = cellHeight;
                // Column j starts at j × (cell + gap); with the example above, column 1 starts at
                // 151, so the two cells cover 0–149 and 151–300.
                if (j != 0) {
                    params.setMarginStart((int)(j * (cellWidth + gridSpacing)));
                } else {
                    params.setMarginStart(0);
                }
                if (i != 0) {
                    params.topMargin=(int)(i * (params.height + gridSpacing));
                } else {
                    params.topMargin = 0;
                }
                gridLayout.addView(imageView, params);
                // Fills cells row by row: in a 2×2 grid, positions 0, 1 are the top row and 2, 3
                // the bottom row.
                int pos = i * col + j;
                if(pos<childNodeList.size()){
                    GoSee09PlayNode node=childNodeList.get(pos);
                    String imgUrl=node.getImgThumbPath();
                    if(node.getImgTime()!=0)
                        Glide.with(mContext).load(imgUrl).apply(requestOptions).signature(new ObjectKey(node.getImgTime()))
                        .into(imageView);
                    else
                        imageView.setBackgroundResource(R.drawable.device_list_no_pic);
                }else{
                    imageView.setBackgroundResource(R.drawable.device_list_no_pic);
                }
            }
        }
    }

    /**
     * @Description: 设置一组图片
     */
    public void bindGridForNode(RelativeLayout gridLayout, GoSee09PlayNode node) {
        // Grid size by child count: 1 → 1×1, 2–4 → 2×2, 5–9 → 3×3, above 9 → 4×4, where only the
        // first 16 children are shown. An empty list falls into the 2×2 branch with four
        // no-picture cells. getChildren must not return null for a DVR node.
        if(node.isDvr()) {
            List<GoSee09PlayNode> nodeList = node.getChildren();
            if (nodeList.size() == 1) {
                layoutImageGrid(gridLayout, 1,nodeList);
            } else if (nodeList.size() <= 4) {
                layoutImageGrid(gridLayout, 2,nodeList);
            }  else if (nodeList.size() <= 9) {
                layoutImageGrid(gridLayout, 3,nodeList);
            } else {
                layoutImageGrid(gridLayout, 4,nodeList);
            }
        }else if(node.isTopCamera()){
            // A single camera is wrapped in a one-element list so it reuses the same grid path as
            // a 1×1 grid.
            List<GoSee09PlayNode> nodeList = new ArrayList<>(1);
            nodeList.add(node);
            layoutImageGrid(gridLayout, 1,nodeList);
        }
    }

    /**
     * @Description: 绑定套餐状态
     */
    public void bindRechargeState(BaseViewHolder helper, GoSee09PlayNode item) {
        // Every path through this method sets ll_4g_device to GONE; the recharge panel is shown
        // only for dev_type 2 that has a plan body.
        DevRechargeStatus.DevRechargeBody devRechargeBody = item.getDevRechargeBody();
        if (item.dev_type == 2) {
            if (devRechargeBody != null) {
                helper.getView(R.id.ll_4g_device).setVisibility(View.GONE);

                // Status 0 shows the no-plan text with "--:--" for both times, 1 and 2 show the
                // plan name and server period with the expired or in-use label, and 3 hides the
                // panel. Any other code leaves these views as the holder last had them.
                int statusCode = devRechargeBody.status;
                if (statusCode == 0) { //未开通流量
                    helper.getView(R.id.ll_recharge).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_traffic_title, mContext.getString(R.string.traffic_no_active));
                    helper.setText(R.id.tv_traffic_state1, mContext.getString(R.string.traffic_no_active));
                    helper.setText(R.id.tv_traffic_state_start, "--:--");
                    helper.setText(R.id.tv_traffic_state_end, "--:--");

                } else if (statusCode == 1) {//过期
                    helper.getView(R.id.ll_recharge).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_traffic_title, devRechargeBody.comboName);
                    helper.setText(R.id.tv_traffic_state1, R.string.traffic_out_date);
                    helper.setText(R.id.tv_traffic_state_start, devRechargeBody.serverStartTime);
                    helper.setText(R.id.tv_traffic_state_end, devRechargeBody.serverEndTime);
                }else if(statusCode==2){//使用中
                    helper.getView(R.id.ll_recharge).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_traffic_title, devRechargeBody.comboName);
                    helper.setText(R.id.tv_traffic_state1, R.string.traffic_use);
                    helper.setText(R.id.tv_traffic_state_start, devRechargeBody.serverStartTime);
                    helper.setText(R.id.tv_traffic_state_end, devRechargeBody.serverEndTime);
                }else if(statusCode==3){
                    helper.getView(R.id.ll_recharge).setVisibility(View.GONE);
                }
            } else {
                // No plan body yet for a dev_type 2 device hides both panels.
                helper.getView(R.id.ll_4g_device).setVisibility(View.GONE);
                helper.getView(R.id.ll_recharge).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.ll_recharge).setVisibility(View.GONE);
            helper.getView(R.id.ll_4g_device).setVisibility(View.GONE);
        }
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so an id names a slot rather than a particular device and
        // moves when the list reorders.
        return position ;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Runs before the first bind of each new holder, so gridSpacing is set by the time
        // layoutImageGrid computes cells.
        gridSpacing = parent.getContext().getResources().getDimension(R.dimen.size_1);
        return super.onCreateViewHolder(parent, viewType);
    }
}
