/*
 * Puts a play layout inside a bare Robolectric activity and gives it one node with connection
 * parameters. The test waits until the layout reports playing with a decoded frame, then takes a
 * snapshot and checks where the file was saved and that it is not empty. The state listener keeps
 * only the latest value it was given, and the wait compares that value with 2.
 */
package com.PublicLibs.Realview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The live view plays a node through its PlayerCore; a snapshot lands in the node's album folder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GoSee09PlayLayoutTest {

    /**
     * Polls up to 1200 times with a 25 ms sleep and a main-looper idle each round, about 30
     * seconds in all. It returns quietly on timeout, and the assertions after it report the
     * failure.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            // Idling lets callbacks posted to the main thread, such as state changes and the
            // snapshot result, reach their listeners.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void playsTheNodeAndSavesASnapshotInItsAlbum() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GoSee09PlayLayout layout = new GoSee09PlayLayout(activity, null);
        activity.setContentView(layout);
        GoSee09PlayNode node = new GoSee09PlayNode();
        node.setConnParams("umid=cam-live&user=admin&pwd=&ch=1");
        node.setName("Door");
        List<GoSee09PlayNode> nodes = new ArrayList<>();
        nodes.add(node);
        int[] state = {0};
        layout.setStateChangeListener(new StateChangeListener() {
            @Override
            public void onPlayStateChanged(int index, int value, String nodeId, String chnId, int type) {
                state[0] = value;
            }
        });
        layout.init(activity, nodes, 1, false);
        layout.setOnePageNum(1);
        await(() -> layout.isPlaying() && layout.getPlayerCore().lastFrame != null && state[0] == 2);
        assertEquals(2, state[0]);
        assertTrue(layout.getPlayerCore().isConnected());

        String[] saved = new String[1];
        layout.snapshot(new SnapCallback() {
            @Override
            public void onSuccess(String path) {
                saved[0] = path;
            }
        });
        await(() -> saved[0] != null);
        layout.stopAll(true, 0);
        assertNotNull(saved[0]);
        File file = new File(saved[0]);
        // The snapshot is saved in a folder named after the node, here Door, and that folder sits
        // inside one named photo.
        assertEquals("Door", file.getParentFile().getName());
        assertEquals("photo", file.getParentFile().getParentFile().getName());
        assertTrue(file.length() > 0);
    }
}
