/*
 * Builds the media details screen with a one-item list of recordings at position 0 and taps its
 * play button. It then builds the player from the intent that tap started. The player must take
 * its title from the folder holding the recording and pass the full path to its video view.
 */
package com.welsaZa.android.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.PublicLibs.Realview.GoSee09MultiMediaBean;
import com.welsaZa.android.view.realview.GoSee09LocalVideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import top.kdzn.gosee.android.R;

/** A recording of the album plays in the local player, titled by its camera's folder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocalVideoPlayTest {

    @Test
    public void playButtonPlaysTheRecording() {
        // The folder name has a space in it, so the title check covers a folder name of more than
        // one word.
        String path = "/sdcard/Movies/Front door/rec_1.mp4";
        ArrayList<GoSee09MultiMediaBean> beans = new ArrayList<>();
        beans.add(new GoSee09MultiMediaBean(path));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoSee09MediaDetailsActivity.class)
                .putParcelableArrayListExtra("multiMediaBeans", beans).putExtra("POS", 0);
        // setup() runs create, start and resume, so the details screen has read its extras before
        // the click.
        GoSee09MediaDetailsActivity details = Robolectric.buildActivity(GoSee09MediaDetailsActivity.class, intent).setup().get();

        details.findViewById(R.id.id__ib_play).performClick();

        GoSee09LocalVideoPlayActivity player = Robolectric.buildActivity(GoSee09LocalVideoPlayActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        // The expected title is the path's last folder, "Front door", not the file name rec_1.mp4.
        assertEquals("Front door", ((TextView) player.findViewById(R.id.id__tx_title)).getText().toString());
        assertEquals(path, shadowOf(player.videoView).getVideoPath());
    }
}
