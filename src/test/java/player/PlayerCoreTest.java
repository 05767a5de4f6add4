/*
 * Drives the player layer without a real camera. CameraController and PlayerCore are opened on
 * node strings that name a umid, user, password and channel, and the tests read back frames,
 * playback positions, talk state and stored settings. Live preview, playback by time range and
 * playback by file are each released before the next mode starts. Motion detection set in one
 * PlayerCore session is read by a later PlayerCore session and by a CameraController on the same
 * umid. VideoSearchHelper is queried for recordings within an hour range of a day two days back.
 */
package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.Player.Source.Date_Time;
import com.Player.Source.TAlarmMotionDetect;
import com.Player.Source.TDateTime;
import com.Player.Source.TVideoFile;
import com.stream.SLinkLibProtocol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import app.camera.CameraController;

/** The player goes through app.camera.CameraController to the device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlayerCoreTest {

    /** Job 31: the controller connects, previews, plays back by time and by file, and talks. */
    @Test
    public void cameraControllerConnectsPreviewsPlaysBackAndTalks() {
        CameraController camera = new CameraController();
        PlayerCallback callback = new PlayerCallback();
        // A one-element array lets the lambda store the handle the callback reports, since a
        // captured local variable must be effectively final.
        long[] handle = {0};
        callback.handleListener = h -> handle[0] = h;
        camera.setNodeInfo("umid=cam-ctl&user=admin&pwd=&ch=0", 0, callback);
        assertTrue(camera.startPlay(0));
        // A non-zero handle shows the callback was given the opened session during startPlay.
        assertTrue(handle[0] != 0);
        assertEquals(2, camera.getErrorState());
        // The first frame read has the protocol's frame width.
        assertEquals(SLinkLibProtocol.FRAME_WIDTH, camera.readFrame().iWidth);
        assertEquals(0, camera.sendTalkData(1, 0));
        // Sending talk data with 1 turns talk on and with 0 turns it off again, as getTalkState
        // reports.
        assertEquals(1, camera.getTalkState(0));
        assertEquals(0, camera.sendTalkData(0, 0));
        assertEquals(0, camera.getTalkState(0));
        // Released so the playback sessions below start from a closed controller.
        camera.release();

        TDateTime from = new TDateTime();
        from.iYear = 2026;
        from.iMonth = 1;
        from.iDay = 2;
        TDateTime to = new TDateTime();
        to.iYear = 2026;
        to.iMonth = 1;
        to.iDay = 2;
        to.iSecond = 2;
        // from and to fall on the same day, two seconds apart.
        assertTrue(camera.playByTime(from, to, 0));
        // readFrame returns null once the range has been played out, so this loop drains it.
        while (camera.readFrame() != null) {
        }
        // The position is in milliseconds: a two-second range gives 2000.
        assertEquals(2000, camera.getPlayPos());
        camera.release();

        TVideoFile file = new TVideoFile();
        file.syear = file.eyear = 2026;
        file.smonth = file.emonth = 1;
        file.sday = file.eday = 2;
        file.esecond = 1;
        assertTrue(camera.playVideoFile(file));
        while (camera.readFrame() != null) {
        }
        // The file ends one second after it starts, so the position stops at 1000.
        assertEquals(1000, camera.getPlayPos());
        camera.release();
    }

    @Test
    public void motionDetectionWrittenWhilePlayingIsReadByTheNextSession() {
        String node = "umid=cam-motion&user=admin&pwd=&ch=1";
        PlayerCore writer = new PlayerCore(RuntimeEnvironment.getApplication(), 2);
        assertTrue(writer.play(node));
        assertTrue(writer.isConnected());
        TAlarmMotionDetect motion = new TAlarmMotionDetect();
        motion.bIfEnable = 1;
        motion.iLevel = 3;
        assertEquals(0, writer.setMotionDetect(writer.handle, motion));
        // The writer is stopped first, so the reader cannot be reading from the same open session.
        writer.stop();

        PlayerCore reader = new PlayerCore(RuntimeEnvironment.getApplication(), 2);
        assertTrue(reader.play(node));
        TAlarmMotionDetect read = new TAlarmMotionDetect();
        assertEquals(0, reader.getMotionDetect(0, reader.handle, read));
        reader.stop();
        assertEquals(1, read.bIfEnable);
        assertEquals(3, read.iLevel);

        CameraController camera = new CameraController();
        camera.setConnectInfo(0, "cam-motion", "admin", "", 0, 1, 0, new PlayerCallback());
        TAlarmMotionDetect again = new TAlarmMotionDetect();
        // A controller connected by setConnectInfo to the same umid sees the same level.
        assertEquals(0, camera.getAlarmMotion(again));
        assertEquals(3, again.iLevel);
    }

    /** A new session on the controller closes the one it replaces. */
    @Test
    public void startingAgainClosesTheEarlierSession() {
        CameraController camera = new CameraController();
        PlayerCallback callback = new PlayerCallback();
        long[] handle = {0};
        callback.handleListener = h -> handle[0] = h;
        camera.setNodeInfo("umid=cam-again&user=admin&pwd=&ch=0", 0, callback);
        assertTrue(camera.startPlay(0));
        // Kept so the check below can show it no longer answers once the second start replaces its
        // session.
        long live = handle[0];
        assertTrue(camera.startPlay(0));
        assertEquals(2, camera.getErrorState());
        // A request on the replaced handle gets -1, showing the earlier session was closed.
        assertEquals(-1, SLinkLibProtocol.sendRequest(live, 0, "{}".getBytes()).ret);

        camera.setPlaybackInfo(0, "cam-again", 0, "admin", "", 0, 0, 0, callback);
        assertTrue(camera.playFileNew(new TVideoFile()));
        long file = handle[0];
        assertTrue(camera.playFileNew(new TVideoFile()));
        // File playback behaves the same way: the second playFileNew closes the first file
        // session.
        assertEquals(-1, SLinkLibProtocol.sendRequest(file, 0, "{}".getBytes()).ret);
        camera.release();
    }

    @Test
    public void recordSearchListsOnlyRecordingsInTheRange() {
        Calendar day = Calendar.getInstance();
        // Two days back; at() takes the year, month and day from this calendar, and only the hour
        // varies.
        day.add(Calendar.DAY_OF_MONTH, -2);
        VideoSearchHelper search = new VideoSearchHelper(RuntimeEnvironment.getApplication());
        // Searches from hour 2 to hour 7 of that day.
        int ret = search.searchRecordFiles("umid=cam-records&ch=1", at(day, 2), at(day, 7), 0xFF);
        assertTrue(ret > 0);
        TVideoFile first = search.nextRecordFile();
        TVideoFile second = search.nextRecordFile();
        // Exactly two recordings fall in the range, so a third read returns null.
        assertNull(search.nextRecordFile());
        search.stopSearch();
        assertEquals(day.get(Calendar.DAY_OF_MONTH), first.sday);
        assertEquals(3, first.shour);
        assertEquals(6, second.shour);
    }

    static Date_Time at(Calendar day, int hour) {
        Date_Time t = new Date_Time();
        t.year = (short) day.get(Calendar.YEAR);
        // Calendar months start at 0, so 1 is added.
        t.month = (short) (day.get(Calendar.MONTH) + 1);
        t.day = (byte) day.get(Calendar.DAY_OF_MONTH);
        t.hour = (byte) hour;
        return t;
    }
}
