/*
 * Binds DeviceListAdapter rows into real views under Robolectric and inspects what a user would
 * see. The first test builds a DVR node with three channel children and checks its state text,
 * channel grid and plan panel. The second binds two cameras in turn to one holder and checks that
 * the first camera's snapshot, still loading through Glide, does not end up on the second.
 */
package com.welsaZa.android.listadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Player.web.response.DevItemInfo;
import com.PublicLibs.Realview.GoSee09PlayNode;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import top.kdzn.gosee.android.R;

/** Device list (job 8): a cloud DVR row shows its state, its 4G plan and one grid cell per channel slot. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceListAdapterTest {

    /**
     * Every item shares the same device type, recharge status and plan name, so only the id,
     * parent and node type vary. These tests use node type 1 for the DVR and 2 for channels and
     * cameras.
     */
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
        // ChangeData wraps the item in a play node. The assertion below expects a ucDevState of 1
        // to show as online.
        GoSee09PlayNode dvr = GoSee09PlayNode.ChangeData(item("D1", "0", 1));
        dvr.node.ucDevState = 1;
        dvr.setItemType(DeviceListAdapter.TYPE_DEVICE_BIG_IMG);
        List<GoSee09PlayNode> channels = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            channels.add(GoSee09PlayNode.ChangeData(item("C" + i, "D1", 2)));
        }
        // The three channels become children of the DVR node, and the big-image row builds its
        // grid from them.
        dvr.setChildren(channels);
        List<GoSee09PlayNode> rows = new ArrayList<>();
        rows.add(dvr);

        DeviceListAdapter adapter = new DeviceListAdapter(300, 300);
        adapter.replaceData(rows);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The holder is created and bound by hand with the same pair of calls a RecyclerView would
        // make, but no RecyclerView is attached.
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);

        View row = holder.itemView;
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.online),
                ((TextView) row.findViewById(R.id.iv_state)).getText().toString());
        // three channels fill a 2x2 grid
        assertEquals(4, ((RelativeLayout) row.findViewById(R.id.grid_layout)).getChildCount());
        // The plan panel is visible, and its title comes from combo_name.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_recharge).getVisibility());
        assertEquals("Plan A", ((TextView) row.findViewById(R.id.tv_traffic_title)).getText().toString());
    }

    /** A small row reused for a camera without a snapshot shows none of the last camera's. */
    @Test
    public void recycledSmallRowDropsTheLastSnapshot() throws Exception {
        // A real 8x8 JPEG gives Glide a decodable file to load for C1.
        File snapshot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "C1.jpg");
        try (FileOutputStream out = new FileOutputStream(snapshot)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        List<GoSee09PlayNode> rows = new ArrayList<>();
        for (String id : new String[]{"C1", "C2"}) {
            GoSee09PlayNode camera = GoSee09PlayNode.ChangeData(item(id, "0", 2));
            camera.setItemType(DeviceListAdapter.TYPE_DEVICE_SMALL_IMG);
            rows.add(camera);
        }
        // Only C1 gets a path and a nonzero image time. C2 keeps the defaults, which means it has
        // no snapshot.
        rows.get(0).imgThumbPath = snapshot.getPath();
        rows.get(0).setImgTime(1);
        DeviceListAdapter adapter = new DeviceListAdapter(300, 300);
        adapter.replaceData(rows);
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), DeviceListAdapter.TYPE_DEVICE_SMALL_IMG);

        // the row is reused for C2, which has no snapshot, while C1's is still loading
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        ImageView icon = holder.getView(R.id.img_icon);
        // A fresh target on the same ImageView reads back the request Glide last stored on that
        // view, so the loop can wait for it.
        Request load = new DrawableImageViewTarget(icon).getRequest();
        // Waits up to 300 rounds of 20 ms, idling the main looper each time. Any late C1 result
        // would have landed before the check.
        for (int i = 0; i < 300 && load != null && load.isRunning(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Null means nothing was set on C2's icon: neither C1's snapshot nor any other drawable.
        assertNull(icon.getDrawable());
    }
}
