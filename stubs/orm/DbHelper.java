// Stands in for DBFlow 4's Delete (not served), under the name SearchDeviceActivity uses:
// deleteAll = Delete.table(Class), which deletes every row at once.
package orm;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.g_2;

public class DbHelper {

    public static void deleteAll(Class<?> table) {
        g_2<?> adapter = FlowManager.l(table);
        adapter.database.w().b("DELETE FROM " + adapter.o());
    }
}
