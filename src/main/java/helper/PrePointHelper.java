/*
 * Builds the nine slots the preset panel always shows. It reads the device's saved presets from
 * the database by devId and fills each numbered slot with its saved row, or with a fresh unsaved
 * PrePoint that carries only the slot number.
 */
package helper;

import com.PublicLibs.Realview.GoSee09PlayNode;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.welsaZa.android.listadapter.PrePointAdapter;

import app.db.model.PrePointTable;
import preset.PrePoint;

import java.util.ArrayList;
import java.util.List;

/** Fills the preset panel: the device's slots 1 to SLOTS, with the saved ones from the database. */
public class PrePointHelper {
    public static final int SLOTS = 9;

    public static void loadPrePoints(GoSee09PlayNode node, PrePointAdapter adapter) {
        // This is one query per call, and it returns every preset row stored for this node's
        // device ID.
        List<PrePoint> saved = new Select().from(PrePoint.class).where(OperatorGroup
                .clause().and(PrePointTable.devIdColumn.eq(node.getDevId()))).queryList();
        List<PrePoint> slots = new ArrayList<>();
        for (int i = 1; i <= SLOTS; i++) {
            PrePoint slot = new PrePoint();
            slot.serNum = i;
            // Every saved row is checked for every slot. A saved row whose serNum is outside
            // 1..SLOTS never fills a slot.
            for (PrePoint p : saved) {
                if (p.serNum == i) {
                    // The loop does not stop at the first match, so if two rows share a serNum,
                    // the later one in the list wins.
                    slot = p;
                }
            }
            slots.add(slot);
        }
        adapter.replaceData(slots);
    }
}
