package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.Player.Source.Date_Time;
import com.Player.Source.TAlarmMotionDetect;
import com.Player.Source.TVideoFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/** The player goes through app.camera.CameraController to the device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlayerCoreTest {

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
        writer.stop();

        PlayerCore reader = new PlayerCore(RuntimeEnvironment.getApplication(), 2);
        assertTrue(reader.play(node));
        TAlarmMotionDetect read = new TAlarmMotionDetect();
        assertEquals(0, reader.getMotionDetect(0, reader.handle, read));
        reader.stop();
        assertEquals(1, read.bIfEnable);
        assertEquals(3, read.iLevel);
    }

    @Test
    public void recordSearchListsOnlyRecordingsInTheRange() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -2);
        VideoSearchHelper search = new VideoSearchHelper(RuntimeEnvironment.getApplication());
        int ret = search.searchRecordFiles("umid=cam-records&ch=1", at(day, 2), at(day, 7), 0xFF);
        assertTrue(ret > 0);
        TVideoFile first = search.nextRecordFile();
        TVideoFile second = search.nextRecordFile();
        assertNull(search.nextRecordFile());
        search.stopSearch();
        assertEquals(day.get(Calendar.DAY_OF_MONTH), first.sday);
        assertEquals(3, first.shour);
        assertEquals(6, second.shour);
    }

    static Date_Time at(Calendar day, int hour) {
        Date_Time t = new Date_Time();
        t.year = (short) day.get(Calendar.YEAR);
        t.month = (short) (day.get(Calendar.MONTH) + 1);
        t.day = (byte) day.get(Calendar.DAY_OF_MONTH);
        t.hour = (byte) hour;
        return t;
    }
}
