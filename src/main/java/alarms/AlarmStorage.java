/*
 * Writes and reads a flat XML list with one alarm element per alarm, each carrying id and new
 * attributes. AlarmRequester reads this file so that read flags survive a refresh from the cloud.
 */
package alarms;

import android.util.Xml;

import com.PublicLibs.Realview.GoSee09MessageInfo;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Keeps the alarm list (each alarm's id and whether it is still unread) in an XML file. */
public class AlarmStorage {

    public static void save(String path, List<GoSee09MessageInfo> list) {
        // Opening the stream replaces any earlier file, so the file always holds only the list
        // passed in last.
        try (FileOutputStream out = new FileOutputStream(path)) {
            XmlSerializer xml = Xml.newSerializer();
            xml.setOutput(out, "UTF-8");
            xml.startDocument("UTF-8", true);
            xml.startTag(null, "alarms");
            for (GoSee09MessageInfo info : list) {
                xml.startTag(null, "alarm");
                xml.attribute(null, "id", info.alarmId);
                xml.attribute(null, "new", String.valueOf(info.isNew));
                xml.endTag(null, "alarm");
            }
            xml.endTag(null, "alarms");
            xml.endDocument();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The saved list; empty when there is no file yet. */
    public static List<GoSee09MessageInfo> load(String path) {
        List<GoSee09MessageInfo> list = new ArrayList<>();
        try (FileInputStream in = new FileInputStream(path)) {
            XmlPullParser xml = Xml.newPullParser();
            xml.setInput(in, "UTF-8");
            // Walks every pull event, so alarm elements are collected wherever they sit in the
            // document.
            for (int t = xml.getEventType(); t != XmlPullParser.END_DOCUMENT; t = xml.next()) {
                if (t == XmlPullParser.START_TAG && xml.getName().equals("alarm")) {
                    GoSee09MessageInfo info = new GoSee09MessageInfo();
                    info.alarmId = xml.getAttributeValue(null, "id");
                    // A missing new attribute parses as false.
                    info.isNew = Boolean.parseBoolean(xml.getAttributeValue(null, "new"));
                    list.add(info);
                }
            }
        } catch (Exception e) {
            // no list saved yet
        }
        // On any failure, such as a missing file or malformed XML, the alarms read before the
        // failure are still returned.
        return list;
    }
}
