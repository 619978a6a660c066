/*
 * Checks that the delete-all dialog removes only the entries of the ledger currently shown. It
 * runs once on Default, where the reserved entry 1 survives, and then on Home, after which the
 * list and totals empty out.
 */
package com.obdanor.easyledger2;

import static com.obdanor.easyledger2.Fixtures.*;
import static com.obdanor.easyledger2.MainActivityTest.assertTotals;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeleteAllDialogTest {

    @Test
    public void deletesOnlyTheShownLedgersEntries() {
        seed();
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.Id_btnDeleteAllRecordEntry));
        click(dialog(main, "DeleteAll Dialog").findViewById(R.id.ID_btnDeleteAllEntry));
        assertEquals("reserved row 1 stays", "1", query("select count(*) from EntryTB where Id=1"));

        ((Spinner) main.findViewById(R.id.ID_spinLedgerNameEntry)).setSelection(1);
        idle();
        click(main.findViewById(R.id.Id_btnDeleteAllRecordEntry));
        Dialog deleteAll = dialog(main, "DeleteAll Dialog");
        assertEquals("Home", text(deleteAll.findViewById(R.id.ID_etLedgerNameDeleteAll)));
        click(deleteAll.findViewById(R.id.ID_btnDeleteAllEntry));

        assertEquals("data Deleted ", toast());
        assertEquals("0", query("select count(*) from EntryTB where ledgerName='Home'"));
        // Only the reserved entry 1 and Shop's entry 4 remain, because 2, 3 and 5 belonged to
        // Home.
        assertEquals("2", query("select count(*) from EntryTB"));
        assertEquals(View.GONE, main.findViewById(R.id.ID_listEntry).getVisibility());
        // With no rows left, the list is hidden and the balance shows 0 with no decimals.
        assertTotals(main, "0.0", "0.0", "0");
    }
}
