/*
 * Runs the app's DBFlow tables on Robolectric's SQLite. The ignore list is driven through the
 * ModelListeners helpers; the search history uses direct inserts, the same helpers and the history
 * query. The migration-style operations are run through a start, a transaction and an end.
 * FlowManager is initialised before every test, so the tables exist and are open before any save
 * or query.
 */
package app.db;

import android.database.sqlite.SQLiteConstraintException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.welsaZa.android.database.IgnoreDevice;
import com.welsaZa.android.database.SearchLabel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.db.model.AppConstants;
import app.db.model.ModelListeners;
import app.db.model.SearchLabelTable;
import app.db.operation.ModelOperation;
import app.db.operation.Operation;
import app.db.operation.QueryOperation;

/** The app's tables (ignore list, search history) and its migration operations, on SQLite. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppDatabaseTest {

    @Before
    public void openDatabase() {
        // As GoSee09Application.init does.
        FlowManager.init(new FlowConfig.Builder(RuntimeEnvironment.getApplication()).openDatabasesOnInit(true).build());
    }

    /**
     * Labels are sorted by their text in descending order (false means not ascending) and capped
     * at eight rows. With porch and attic, porch comes first.
     */
    static List<SearchLabel> history() {
        // The query SearchDeviceActivity shows its history with.
        return new Select().from(SearchLabel.class).orderBy(SearchLabelTable.labelColumn, false).limit(8).queryList();
    }

    /**
     * Follows an operation's lifecycle: onStart before, apply inside a transaction on the
     * AppConstants database, onEnd after. The assertions that follow expect the change to be
     * visible once this returns.
     */
    static void run(Operation operation) {
        // start, apply in a transaction, end
        operation.onStart();
        FlowManager.getDatabase(AppConstants.class).beginTransactionAsync(operation::apply).build().execute();
        operation.onEnd();
    }

    @Test
    public void ignoredDeviceIsFoundUntilDeleted() {
        List<String> seen = new ArrayList<>();
        // The listener records each callback's first node id, so the list shows the order of saves
        // and deletes.
        ModelListeners.register(IgnoreDevice.class, new ModelListeners.ModelListener<IgnoreDevice>() {
            @Override
            public void onSaved(IgnoreDevice... data) {
                seen.add("saved " + data[0].dwNodeId);
            }

            @Override
            public void onDeleted(IgnoreDevice... data) {
                seen.add("deleted " + data[0].dwNodeId);
            }
        });
        IgnoreDevice device = new IgnoreDevice("NODE-1", true);
        ModelListeners.save(IgnoreDevice.class, device);

        // exists finds the row by node id alone. A fresh object with NODE-1 and a different flag
        // is still found.
        assertTrue(new IgnoreDevice("NODE-1", false).exists());
        assertFalse(new IgnoreDevice("NODE-2", false).exists());
        List<IgnoreDevice> rows = new Select().from(IgnoreDevice.class).queryList();
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).isIgnore());

        // Saving again updates the row instead of adding one.
        device.setIgnore(false);
        ModelListeners.save(IgnoreDevice.class, device);
        rows = new Select().from(IgnoreDevice.class).queryList();
        assertEquals(1, rows.size());
        assertFalse(rows.get(0).isIgnore());

        ModelListeners.delete(IgnoreDevice.class, device);
        assertFalse(device.exists());
        // Both saves fire onSaved, whether the row was inserted or updated, and the delete fires
        // onDeleted once.
        assertEquals(List.of("saved NODE-1", "saved NODE-1", "deleted NODE-1"), seen);
    }

    @Test
    public void searchLabelIsSavedUpdatedLoadedAndCleared() {
        SearchLabel label = new SearchLabel();
        label.setLabel("garage");
        label.insert();
        // insert fills in the generated id, so the later save of this same object changes this row
        // instead of adding one.
        assertTrue(label.id > 0);

        label.setLabel("porch");
        // garage becomes porch in the same row; the id check below confirms it.
        ModelListeners.save(SearchLabel.class, label);
        SearchLabel other = new SearchLabel();
        other.setLabel("attic");
        ModelListeners.save(SearchLabel.class, other);

        List<SearchLabel> labels = history();
        assertEquals(2, labels.size());
        assertEquals("porch", labels.get(0).getLabel());
        assertEquals(label.id, labels.get(0).id);
        assertEquals("attic", labels.get(1).getLabel());

        Delete.table(SearchLabel.class);
        assertEquals(0, history().size());
    }

    @Test
    public void operationsChangeLaterQueries() {
        SearchLabel first = new SearchLabel();
        first.setLabel("a");
        first.insert();
        SearchLabel second = new SearchLabel();
        second.setLabel("b");
        second.insert();

        // The update sets the label to z only where the id is the first row's, so b is untouched.
        // Descending order then lists z before b.
        run(new QueryOperation<>(SearchLabel.class)
                .set(SearchLabelTable.labelColumn.eq("z"))
                .where(SearchLabelTable.idColumn.eq(first.id)));
        List<SearchLabel> labels = history();
        assertEquals("z", labels.get(0).getLabel());
        assertEquals(first.id, labels.get(0).id);
        assertEquals("b", labels.get(1).getLabel());

        // An anonymous subclass supplies the index name. unique().addColumn builds a unique index
        // on label, which the two distinct labels z and b already satisfy.
        ModelOperation<SearchLabel> unique = new ModelOperation<SearchLabel>(SearchLabel.class) {
            @Override
            public String getIndexName() {
                return "label_unique";
            }
        }.unique().addColumn(SearchLabelTable.labelColumn);
        run(unique);

        SearchLabel again = new SearchLabel();
        again.setLabel("b");
        // With the index in place, a second b breaks the constraint, SQLite throws, and the
        // history still holds two rows.
        assertThrows(SQLiteConstraintException.class, again::insert);
        assertEquals(2, history().size());
    }
}
