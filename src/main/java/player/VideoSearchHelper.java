/*
 * Runs a recording search on its own CameraController. searchRecordFiles opens the search, and
 * nextRecordFile pulls results from it, filtered by the type mask. searchRecordDates uses both to
 * drain the whole search into one entry per day, which nextRecordDate then hands out. stopSearch
 * must be called to close the search and release the camera.
 */
package player;

import android.content.Context;

import com.Player.Source.Date_Time;
import com.Player.Source.TDateTime;
import com.Player.Source.TVideoFile;
import com.stream.SLinkLibProtocol;

import java.util.ArrayList;
import java.util.List;

import app.camera.CameraController;

/** Searches a device's recordings (or the days that have some) through a CameraController. */
public class VideoSearchHelper {
    final CameraController camera = new CameraController();
    int find;
    int typeMask;
    List<TVideoFile> dates;

    public VideoSearchHelper(Context context) {
    }

    static TDateTime toTDateTime(Date_Time d) {
        TDateTime t = new TDateTime();
        t.iYear = d.year;
        t.iMonth = d.month;
        t.iDay = d.day;
        t.iHour = d.hour;
        t.iMinute = d.minute;
        t.iSecond = d.second;
        return t;
    }

    /** Starts a search; above 0 when started. typeMask has bit (1 << iCreateMode) per wanted kind. */
    public int searchRecordFiles(String connParams, Date_Time start, Date_Time end, int typeMask) {
        // The shared timeout is copied into SLinkLibProtocol.S before every search, so a change in
        // PlayerConfig takes effect on the next search.
        SLinkLibProtocol.S = PlayerConfig.timeoutMillis;
        this.typeMask = typeMask;
        camera.setNodeInfo(connParams, 0, new PlayerCallback());
        // The returned id is kept in find; 0 means no search is open, and nextRecordFile then
        // returns null.
        find = camera.searchRecord(connParams, toTDateTime(start), toTDateTime(end));
        return find;
    }

    /** The next recording found, null at the end. */
    public TVideoFile nextRecordFile() {
        TVideoFile f;
        // Files whose creation mode has no bit set in typeMask are skipped. For example, a mask of
        // 0b101 keeps modes 0 and 2 only.
        do {
            f = find == 0 ? null : CameraController.getProtocol(camera).findNextFile(find);
        } while (f != null && (typeMask & 1 << f.iCreateMode) == 0);
        return f;
    }

    /** Starts a search for the days with recordings; above 0 when started. */
    public long searchRecordDates(String connParams, Date_Time start, Date_Time end, int a, int b, int c, int d) {
        dates = new ArrayList<>();
        // The mask 0xFF accepts creation modes 0 to 7, so no file is filtered out by type.
        int ret = searchRecordFiles(connParams, start, end, 0xFF);
        for (TVideoFile f; ret > 0 && (f = nextRecordFile()) != null; ) {
            // Each file is compared only with the last entry kept, so a day is stored once for
            // each unbroken run of its files in the result order.
            TVideoFile last = dates.isEmpty() ? null : dates.get(dates.size() - 1);
            // The first file of each new day is kept as that day's entry, and its year, month and
            // day are what callers read.
            if (last == null || last.year != f.year || last.month != f.month || last.day != f.day) {
                dates.add(f);
            }
        }
        return ret;
    }

    /** The next day with recordings (year, month, day set), null at the end. */
    public TVideoFile nextRecordDate() {
        // Each call removes and returns the front entry. Before any date search, or once the list
        // is used up, it returns null.
        return dates == null || dates.isEmpty() ? null : dates.remove(0);
    }

    public void stopSearch() {
        // The search is closed only when one is open and the controller still has a protocol
        // object.
        if (find != 0 && CameraController.getProtocol(camera) != null) {
            CameraController.getProtocol(camera).findClose(find);
        }
        find = 0;
        // The camera is released even when no search was open.
        camera.release();
    }
}
