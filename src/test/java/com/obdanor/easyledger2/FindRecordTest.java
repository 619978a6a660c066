/*
 * Covers the find-record menu and its three search screens, which filter the seeded entries by
 * ledger plus a source, a date range, or both. Each screen shows the matching rows newest first
 * with earn, expence and balance totals. A search runs when its button is clicked; changing the
 * ledger or a date clears the list and totals first, so the tests assert empty results before
 * clicking again. The private helpers wrap spinner picks, date picks through DatePickerDialog, and
 * the combined result check.
 */
package com.obdanor.easyledger2;

import static com.obdanor.easyledger2.Fixtures.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FindRecordTest {

    @Before
    public void seedData() {
        seed();
    }

    @Test
    public void findRecordOpensTheThreeSearches() {
        FindRecord findRecord = start(FindRecord.class);
        click(findRecord.findViewById(R.id.Id_btnFindRecordSourceWise));
        // startedClass consumes each started activity, so each assertion sees only the start from
        // its own click.
        assertEquals(FindRecordSourceWise.class.getName(), startedClass(findRecord));
        click(findRecord.findViewById(R.id.Id_btnFindRecordBetweenDate));
        assertEquals(FindRecordBetweenDate.class.getName(), startedClass(findRecord));
        click(findRecord.findViewById(R.id.Id_btnFindRecordSourceBetweenDate));
        assertEquals(FindRecordSourceBetweenDate.class.getName(), startedClass(findRecord));
    }

    @Test
    public void sourceWiseFindsTheLedgersRowsOfOneSource() {
        FindRecordSourceWise screen = start(FindRecordSourceWise.class);
        // The reserved Default row comes first, then the seeded rows in id order.
        assertEquals(Arrays.asList("Default", "Home", "Shop"), items(screen, R.id.ID_spinLedgerNameFRS));
        assertEquals(Arrays.asList("Default", "Salary", "Food"), items(screen, R.id.ID_spinSourceNameFRS));
        pick(screen, R.id.ID_spinLedgerNameFRS, 1);
        type(screen.findViewById(R.id.ID_acSourceNameFRS), "Salary");
        click(screen.findViewById(R.id.Id_btnFindRecordSourceWiseFRS));
        // Home's Salary rows are 5 and 2, and 1500 plus 200 gives 1700.0 with no expence.
        assertFound(screen, R.id.ID_listFRS, Arrays.asList("5", "2"), "1700.0", "0.0", "1700",
                R.id.ID_etTotalEarnFRS, R.id.ID_etTotalExpenceFRS, R.id.ID_etBalanceFRS);

        pick(screen, R.id.ID_spinLedgerNameFRS, 2);
        // Switching to Shop clears the results until the button is pressed again.
        assertFound(screen, R.id.ID_listFRS, Arrays.asList(), "", "", "",
                R.id.ID_etTotalEarnFRS, R.id.ID_etTotalExpenceFRS, R.id.ID_etBalanceFRS);
        click(screen.findViewById(R.id.Id_btnFindRecordSourceWiseFRS));
        // The typed source Salary carries over, so Shop's only Salary entry 4 appears with 40.
        assertFound(screen, R.id.ID_listFRS, Arrays.asList("4"), "40.0", "0.0", "40",
                R.id.ID_etTotalEarnFRS, R.id.ID_etTotalExpenceFRS, R.id.ID_etBalanceFRS);
    }

    @Test
    public void betweenDateFindsTheLedgersRowsInTheRangeBothEndsIncluded() {
        FindRecordBetweenDate screen = start(FindRecordBetweenDate.class);
        assertEquals(Arrays.asList("Default", "Home", "Shop"), items(screen, R.id.ID_spinLedgerNameFRD));
        pick(screen, R.id.ID_spinLedgerNameFRD, 1);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Both date fields start at today's date.
        assertEquals(today, text(screen.findViewById(R.id.cDateFromFRD)));
        assertEquals(today, text(screen.findViewById(R.id.cDateToFRD)));
        // DatePickerDialog months are zero-based, so 0 is January, as the 2026-01-05 check shows.
        pickDate(screen.findViewById(R.id.cDateFromFRD), 2026, 0, 5);
        pickDate(screen.findViewById(R.id.cDateToFRD), 2026, 0, 10);
        assertEquals("2026-01-05", text(screen.findViewById(R.id.cDateFromFRD)));
        click(screen.findViewById(R.id.Id_btnFindRecordBetweenDateFRD));
        // Entries 2 and 3 fall on 5 and 10 January, the two ends of the range, so both ends count;
        // 1500 minus 320.25 gives 1179.75.
        assertFound(screen, R.id.ID_listFRD, Arrays.asList("3", "2"), "1500.0", "320.25", "1179.75",
                R.id.ID_etTotalEarnFRD, R.id.ID_etTotalExpenceFRD, R.id.ID_etBalanceFRD);

        pickDate(screen.findViewById(R.id.cDateToFRD), 2026, 0, 9);
        assertFound(screen, R.id.ID_listFRD, Arrays.asList(), "", "", "",
                R.id.ID_etTotalEarnFRD, R.id.ID_etTotalExpenceFRD, R.id.ID_etBalanceFRD);
        click(screen.findViewById(R.id.Id_btnFindRecordBetweenDateFRD));
        // Ending on the 9th drops entry 3 from the 10th.
        assertEquals(Arrays.asList("2"), rows(screen.findViewById(R.id.ID_listFRD), R.id.textFirst));
    }

    @Test
    public void sourceBetweenDateFindsTheLedgersRowsOfOneSourceInTheRange() {
        FindRecordSourceBetweenDate screen = start(FindRecordSourceBetweenDate.class);
        assertEquals(Arrays.asList("Default", "Salary", "Food"), items(screen, R.id.ID_spinSourceNameFRSD));
        pick(screen, R.id.ID_spinLedgerNameFRSD, 1);
        type(screen.findViewById(R.id.ID_acSourceNameFRSD), "Salary");
        pickDate(screen.findViewById(R.id.cDateFromFRSD), 2026, 0, 1);
        // The range runs from 1 January to 1 February; entry 5 on 15 February falls outside it,
        // and entry 4 belongs to Shop, leaving entry 2.
        pickDate(screen.findViewById(R.id.cDateToFRSD), 2026, 1, 1);
        click(screen.findViewById(R.id.Id_btnFindRecordSourceWiseFRSD));
        assertFound(screen, R.id.ID_listFRSD, Arrays.asList("2"), "1500.0", "0.0", "1500",
                R.id.ID_etTotalEarnFRSD, R.id.ID_etTotalExpenceFRSD, R.id.ID_etBalanceFRSD);
    }

    /**
     * Collects each item's text in adapter order.
     */
    private static List<String> items(Activity screen, int spinnerId) {
        Spinner spinner = screen.findViewById(spinnerId);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) items.add(spinner.getItemAtPosition(i).toString());
        return items;
    }

    private static void pick(Activity screen, int spinnerId, int position) {
        ((Spinner) screen.findViewById(spinnerId)).setSelection(position);
        // Idles so the selection's handling runs before the next step.
        idle();
    }

    private static void pickDate(View field, int year, int month, int day) {
        click(field);
        // The latest dialog is cast to the picker, so the field click must be what opened it.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void assertFound(Activity screen, int listId, List<String> ids, String earn, String expence,
                                    String balance, int earnId, int expenceId, int balanceId) {
        // An empty id list also matches a hidden list or one without an adapter, because rows
        // returns nothing for either.
        assertEquals(ids, rows(screen.findViewById(listId), R.id.textFirst));
        assertEquals(earn, text(screen.findViewById(earnId)));
        assertEquals(expence, text(screen.findViewById(expenceId)));
        assertEquals(balance, text(screen.findViewById(balanceId)));
    }
}
