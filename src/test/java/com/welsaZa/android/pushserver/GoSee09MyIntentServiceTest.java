/*
 * Runs push handling end to end. The application's init registers with the push SDK, a JSON
 * message is passed in as if transmitted, and every service it starts is run by hand the way
 * Android would. The notifications that reach the NotificationManager are then read from
 * Robolectric's shadow. The cases are a plain alarm, two alarms with images where one image cannot
 * load, and a message without a body.
 */
package com.welsaZa.android.pushserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.net.Uri;

import com.igexin.sdk.PushManager;
import com.welsaZa.android.GoSee09Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import util.DevListCache;
import top.kdzn.gosee.android.R;

/** Push: GoSee09Application registers the push service; an alarm it delivers becomes a notification. */
@RunWith(RobolectricTestRunner.class)
public class GoSee09MyIntentServiceTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns every notification posted so far, not only new ones, so counts include earlier
     * deliveries in the same test.
     */
    List<Notification> posted() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Delivers a message through the push SDK and runs the services it started, as Android would. */
    List<Notification> deliver(String json) {
        // the alarm sound, as the device would play it
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName()
                + "/" + R.raw.gosee09_alarm)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Init runs on every delivery, so the push client is registered before the message is
        // sent; a test that delivers twice initialises twice.
        GoSee09Application.init(app);
        PushManager.getInstance().sendTransmitMessage(app, json.getBytes(StandardCharsets.UTF_8));
        Intent intent;
        // Started services are drained one by one. Only GoSee09MyIntentService is built and given
        // a start command; any other service is taken off the queue without running.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (GoSee09MyIntentService.class.getName().equals(intent.getComponent().getClassName())) {
                // No flags, start id 1.
                Robolectric.buildService(GoSee09MyIntentService.class, intent).create().startCommand(0, 1);
            }
        }
        return posted();
    }

    @Test
    public void alarmMessageIsNotified() {
        List<Notification> posted = deliver("{\"CameraId\":\"c1\",\"AlarmTime\":\"2026-12-15 08:00:00\","
                + "\"aps\":{\"alert\":{\"title\":\"Door\",\"body\":\"【Door】：motion\"}}}");
        // After init the push client id is stored in DevListCache.clientId.
        assertEquals(PushManager.getInstance().getClientid(app), DevListCache.clientId);
        assertEquals(1, posted.size());
        // The ticker shows the body with the full-width brackets and colon turned into ASCII ones.
        assertEquals("[Door]:motion", posted.get(0).tickerText.toString());
    }

    @Test
    public void alarmsWithImagesAreNotifiedOnceGlideIsDone() throws Exception {
        File image = new File(app.getCacheDir(), "alarm.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        deliver("{\"CameraId\":\"c1\",\"AlarmSmallImg\":\"" + Uri.fromFile(image)
                + "\",\"aps\":{\"alert\":{\"title\":\"Door\",\"body\":\"motion\"}}}");
        // a second alarm comes before that image is in, and its own image cannot be loaded
        deliver("{\"CameraId\":\"c1\",\"AlarmSmallImg\":\"" + Uri.fromFile(new File(app.getCacheDir(), "expired.png"))
                + "\",\"aps\":{\"alert\":{\"title\":\"Door\",\"body\":\"human\"}}}");
        // Glide loads them in the background and posts the notifications on the main thread
        for (int i = 0; i < 300 && posted().size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Two notifications: the alarm whose image failed to load is posted as well.
        assertEquals(2, posted().size());
    }

    @Test
    public void messageWithoutAlertBodyIsDropped() {
        // Without an alert body nothing is posted at all.
        assertTrue(deliver("{\"CameraId\":\"c1\",\"aps\":{\"alert\":{\"title\":\"Door\"}}}").isEmpty());
    }
}
