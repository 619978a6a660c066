/*
 * Tests the ledger and source screens, which follow the same layout pattern. A single manage
 * routine runs one scenario on each screen, given its class, label, table, column and six view
 * ids. The scenario covers save validation, insert, loading a tapped row for update, delete, and
 * refusals on the reserved row 1.
 */
package com.obdanor.easyledger2;

import static com.obdanor.easyledger2.Fixtures.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LedgerSourceTest {

    @Test
    public void addNewOpensAddLedgerAndAddSource() {
        AddNew addNew = start(AddNew.class);
        click(addNew.findViewById(R.id.Id_btnAddNewLedger));
        // Each start is consumed by startedClass, so the two checks stay apart.
        assertEquals(AddLedger.class.getName(), startedClass(addNew));
        click(addNew.findViewById(R.id.Id_btnAddNewSource));
        assertEquals(AddSource.class.getName(), startedClass(addNew));
    }

    @Test
    public void ledgersAreSavedCheckedUpdatedAndDeleted() {
        // Row 2 becomes Workshop, which contains Shop, before the duplicate check on Shop runs.
        manage(AddLedger.class, "Ledger", "LedgerTB", "ledgerName", "Workshop", "Shop", new int[]{R.id.ID_etNoLedger, R.id.ID_aclistLedger,
                R.id.ID_listLedger, R.id.Id_btnSaveLedger, R.id.Id_btnUpdateLedger, R.id.Id_btnDeleteLedger});
    }

    @Test
    public void sourcesAreSavedCheckedUpdatedAndDeleted() {
        // Row 2 becomes Seafood, which contains Food, before the duplicate check on Food runs.
        manage(AddSource.class, "Source", "SourceTB", "Source", "Seafood", "Food", new int[]{R.id.ID_etNoSource, R.id.ID_aclistSource,
                R.id.ID_listSource, R.id.Id_btnSaveSource, R.id.Id_btnUpdateSource, R.id.Id_btnDeleteSource});
    }

    /** ids: number field, name field, list, Save, Update, Delete. Row 2 is renamed to a name that contains row 3's. */
    private void manage(Class<? extends Activity> screenClass, String kind, String table, String nameColumn, String longer, String existing, int[] ids) {
        // seed returns the database, so the rename is in place before the screen starts.
        seed().execSQL("update " + table + " set " + nameColumn + "=? where id=2", new Object[]{longer});
        Activity screen = start(screenClass);
        ListView list = screen.findViewById(ids[2]);
        assertEquals(Arrays.asList("1", "2", "3"), rows(list, R.id.textFirstName));
        // The number field offers the next id, 4.
        assertEquals("4", text(screen.findViewById(ids[0])));

        // The refusals come in this order: an empty name, then an existing name, then an empty
        // number once the name is new.
        click(screen.findViewById(ids[3]));
        assertEquals("Please Enter " + kind + " Name. ", toast());
        type(screen.findViewById(ids[1]), existing);
        click(screen.findViewById(ids[3]));
        assertEquals("This data already exist ", toast());
        type(screen.findViewById(ids[0]), "");
        type(screen.findViewById(ids[1]), "Travel");
        click(screen.findViewById(ids[3]));
        assertEquals("Please Enter " + kind + " No. ", toast());

        type(screen.findViewById(ids[0]), "4");
        click(screen.findViewById(ids[3]));
        assertEquals("data inserted", toast());
        assertEquals(Arrays.asList("1", "2", "3", "4"), rows(list, R.id.textFirstName));
        // Inserting row 4 refreshes the list and advances the number field to 5.
        assertEquals("5", text(screen.findViewById(ids[0])));

        tapRow(list, 3);
        assertEquals("Travel", text(screen.findViewById(ids[1])));
        // Once a row is loaded by a tap, Save is refused with a prompt to refresh, so changes go
        // through Update.
        click(screen.findViewById(ids[3]));
        assertEquals("Please click Refresh ", toast());
        type(screen.findViewById(ids[1]), "Trips");
        click(screen.findViewById(ids[4]));
        assertEquals("data updated", toast());
        assertEquals("Trips", query("select " + nameColumn + " from " + table + " where id=4"));

        tapRow(list, 3);
        // Delete acts on the tapped row 4, which returns the list to 1, 2, 3.
        click(screen.findViewById(ids[5]));
        assertEquals("data deleted", toast());
        assertEquals(Arrays.asList("1", "2", "3"), rows(list, R.id.textFirstName));

        // Position 0 is the reserved row 1, which both Update and Delete refuse to change, leaving
        // three rows.
        tapRow(list, 0);
        click(screen.findViewById(ids[4]));
        assertEquals("This row cannot updated ", toast());
        tapRow(list, 0);
        click(screen.findViewById(ids[5]));
        assertEquals("This row cannot deleted ", toast());
        assertEquals("3", query("select count(*) from " + table));
    }
}
