package com.welsaZa.android.listadapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Player.web.response.DevItemInfo;
import com.PublicLibs.Realview.GoSee09PlayNode;
import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import top.kdzn.gosee.android.R;

/** Device list (job 8): a cloud DVR row shows its state, its 4G plan and one grid cell per channel slot. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceListAdapterTest {

    static DevItemInfo item(String id, String parent, int nodeType) {
        DevItemInfo info = new DevItemInfo();
        info.node_id = id;
        info.parent_node_id = parent;
        info.node_type = nodeType;
        info.node_name = id;
        info.dev_type = 2;
        info.recharge_status = 2;
        info.combo_name = "Plan A";
        return info;
    }

    @Test
    public void dvrRowShowsStatePlanAndChannelGrid() {
        GoSee09PlayNode dvr = GoSee09PlayNode.ChangeData(item("D1", "0", 1));
        dvr.node.ucDevState = 1;
        dvr.setItemType(DeviceListAdapter.TYPE_DEVICE_BIG_IMG);
        List<GoSee09PlayNode> channels = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            channels.add(GoSee09PlayNode.ChangeData(item("C" + i, "D1", 2)));
        }
        dvr.setChildren(channels);
        List<GoSee09PlayNode> rows = new ArrayList<>();
        rows.add(dvr);

        DeviceListAdapter adapter = new DeviceListAdapter(300, 300);
        adapter.replaceData(rows);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);

        View row = holder.itemView;
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.online),
                ((TextView) row.findViewById(R.id.iv_state)).getText().toString());
        // three channels fill a 2x2 grid
        assertEquals(4, ((RelativeLayout) row.findViewById(R.id.grid_layout)).getChildCount());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_recharge).getVisibility());
        assertEquals("Plan A", ((TextView) row.findViewById(R.id.tv_traffic_title)).getText().toString());
    }
}
