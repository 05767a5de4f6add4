package com.welsaZa.android.view.dvr.add;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import com.Player.web.response.ResponseDevList;
import com.welsaZa.android.view.GoSee09MainHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import top.kdzn.gosee.android.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GoSee09AddDeviceActivityTest {

    /** Job 14: a device added by its ID on the add screen is in the account's list, then the home screen opens. */
    @Test
    public void addByIdListsTheDevice() {
        ApiClient api = ApiClient.getInstance();
        api.register("add@test", "pw", null, null, null);
        api.login("add@test", "pw", null);
        GoSee09AddDeviceActivity screen = Robolectric.buildActivity(GoSee09AddDeviceActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.id__et_dev_name)).setText("Gate");
        ((EditText) screen.findViewById(R.id.id__et_umid)).setText("UID77");
        ((EditText) screen.findViewById(R.id.id__et_uname)).setText("admin");
        screen.findViewById(R.id.id__bt_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        api.requestDevList("", 0, 0, new Handler(Looper.getMainLooper(), msg -> {
            for (com.Player.web.response.DevItemInfo info : ((ResponseDevList) msg.obj).b.nodes) {
                if ("0".equals(info.parent_node_id)) {
                    names.add(info.node_name + "/" + info.umid);
                }
            }
            return true;
        }));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[Gate/UID77]", names.toString());
        assertEquals(GoSee09MainHomeActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
