/*
 * Exercises the earn and expence dialogs on the main screen: adding, refusing, editing and
 * deleting entries, with the list and totals rechecked after each change. The setup selects Home,
 * so each test starts from entries 5, 3 and 2 with totals 1700.0, 320.25 and 1379.75. Dialogs are
 * looked up by fragment tag, and rows are tapped through the adapter's own views.
 */
package com.obdanor.easyledger2;

import static com.obdanor.easyledger2.Fixtures.*;
import static com.obdanor.easyledger2.MainActivityTest.assertTotals;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class EntryDialogsTest {
    /**
     * Both are set before each test, and list is the entry list that the row taps and assertions
     * use.
     */
    MainActivity main;
    ListView list;

    @Before
    public void openHomeLedger() {
        seed();
        main = start(MainActivity.class);
        ((Spinner) main.findViewById(R.id.ID_spinLedgerNameEntry)).setSelection(1);
        // Idling the main looper lets the selection take effect before the list is read.
        idle();
        list = main.findViewById(R.id.ID_listEntry);
    }

    @Test
    public void addEarnEntryWithANewSource() {
        click(main.findViewById(R.id.Id_btnEarnEntry));
        Dialog earn = dialog(main, "Earn Dialog");
        assertEquals("Home", text(earn.findViewById(R.id.ID_etLedgerNameEarn)));
        // The prefilled number 6 follows the highest seeded entry Id, which is 5.
        assertEquals("6", text(earn.findViewById(R.id.ID_etNoEarn)));
        type(earn.findViewById(R.id.ID_etAmountEarnEarn), "250");
        type(earn.findViewById(R.id.ID_acSourceEarn), "Bonus");
        type(earn.findViewById(R.id.ID_etDiscriptionEarn), "gift");
        click(earn.findViewById(R.id.ID_btnSaveEarn));

        assertEquals("data saved ", toast());
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The concatenation exposes the stored form: today's date as yyyy-MM-dd, amounts as reals,
        // and 0.0 on the unused side.
        assertEquals("Home " + today + " Bonus 250.0 0.0 gift", query("select ledgerName||' '||dateEntry||' '||sourceEntry"
                + "||' '||earnEntry||' '||expenceEntry||' '||discriptionEntry from EntryTB where Id=6"));
        // An unknown source is added to SourceTB, here as id 4 after Default, Salary and Food.
        assertEquals("4", query("select id from SourceTB where Source='Bonus'"));
        // The new entry 6 lists first, earnings rise by 250 to 1950.0, and 1950 minus 320.25 gives
        // 1629.75.
        assertEquals(Arrays.asList("6", "5", "3", "2"), rows(list, R.id.textFirst));
        assertTotals(main, "1950.0", "320.25", "1629.75");
        // The dialog stays open, and its number field moves on to 7.
        assertEquals("7", text(earn.findViewById(R.id.ID_etNoEarn)));
    }

    @Test
    public void addExpenceEntryWithAKnownSource() {
        // Salary becomes Seafood, so a name containing Food sits beside Food; a count of 3 shows
        // that Food was not added again.
        db().execSQL("update SourceTB set Source='Seafood' where id=2");
        click(main.findViewById(R.id.Id_btnExpenceEntry));
        Dialog expence = dialog(main, "Expence Dialog");
        type(expence.findViewById(R.id.ID_etAmountExpenceExpence), "80");
        type(expence.findViewById(R.id.ID_acSourceExpence), "Food");
        click(expence.findViewById(R.id.ID_btnSaveExpence));

        assertEquals("data saved ", toast());
        assertEquals("0.0 80.0", query("select earnEntry||' '||expenceEntry from EntryTB where Id=6"));
        assertEquals("3", query("select count(*) from SourceTB"));
        assertEquals(Arrays.asList("6", "5", "3", "2"), rows(list, R.id.textFirst));
        // The expence total of 320.25 plus 80 gives 400.25, and 1700 minus 400.25 gives 1299.75.
        assertTotals(main, "1700.0", "400.25", "1299.75");
    }

    @Test
    public void emptyAmountOrSourceIsRefused() {
        click(main.findViewById(R.id.Id_btnEarnEntry));
        Dialog earn = dialog(main, "Earn Dialog");
        // The amount is checked before the source, so an empty dialog reports the amount first.
        click(earn.findViewById(R.id.ID_btnSaveEarn));
        assertEquals("Please Enter Amount. ", toast());
        type(earn.findViewById(R.id.ID_etAmountEarnEarn), "5");
        click(earn.findViewById(R.id.ID_btnSaveEarn));
        assertEquals("Please Enter Earn Source. ", toast());

        click(main.findViewById(R.id.Id_btnExpenceEntry));
        Dialog expence = dialog(main, "Expence Dialog");
        type(expence.findViewById(R.id.ID_acSourceExpence), "Food");
        click(expence.findViewById(R.id.ID_btnSaveExpence));
        assertEquals("Please Enter Amount. ", toast());
        type(expence.findViewById(R.id.ID_etAmountExpenceExpence), "5");
        type(expence.findViewById(R.id.ID_acSourceExpence), "");
        click(expence.findViewById(R.id.ID_btnSaveExpence));
        assertEquals("Please Enter Expence Source. ", toast());
        // The refused saves wrote nothing, leaving the reserved entry plus the four seeded ones.
        assertEquals("5", query("select count(*) from EntryTB"));
    }

    @Test
    public void tappingAnEarnRowEditsIt() {
        // Position 2 in the newest-first list 5, 3, 2 is entry 2, the Salary earning.
        tapRow(list, 2);
        Dialog edit = dialog(main, "Earn Dialog2");
        assertEquals("2", text(edit.findViewById(R.id.ID_etNo2Earn2)));
        assertEquals("1500.0", text(edit.findViewById(R.id.ID_etAmountEarn2)));
        assertEquals("Salary", text(edit.findViewById(R.id.ID_acSourceEarn2)));
        type(edit.findViewById(R.id.ID_etAmountEarn2), "1600");
        click(edit.findViewById(R.id.ID_btnUpdateEarn2));

        assertEquals("data Updated ", toast());
        assertEquals("1600.0", query("select earnEntry from EntryTB where Id=2"));
        // Raising entry 2 by 100 lifts earnings to 1800.0 and the balance to 1479.75.
        assertTotals(main, "1800.0", "320.25", "1479.75");
    }

    @Test
    public void tappingAnExpenceRowDeletesIt() {
        // Position 1 is entry 3, the only expence.
        tapRow(list, 1);
        Dialog edit = dialog(main, "Expence Dialog2");
        assertEquals("320.25", text(edit.findViewById(R.id.ID_etAmountExpence2)));
        click(edit.findViewById(R.id.ID_btnDeleteExpence2));

        assertEquals("data Deleted ", toast());
        assertNull(query("select Id from EntryTB where Id=3"));
        assertEquals(Arrays.asList("5", "2"), rows(list, R.id.textFirst));
        // With no expence left, the balance of 1700 prints without decimals.
        assertTotals(main, "1700.0", "0.0", "1700");
    }

    @Test
    public void anUnknownSourceHidesUpdateInBothEditDialogs() {
        // Position 0 is entry 5, an earning, whose source is typed over to see which names keep
        // Update visible.
        tapRow(list, 0);
        Dialog earn = dialog(main, "Earn Dialog2");
        type(earn.findViewById(R.id.ID_acSourceEarn2), "Nowhere");
        assertEquals(View.INVISIBLE, earn.findViewById(R.id.ID_btnUpdateEarn2).getVisibility());
        // Foo, a prefix of Food, still hides Update; only the full name Food brings it back.
        type(earn.findViewById(R.id.ID_acSourceEarn2), "Foo");
        assertEquals(View.INVISIBLE, earn.findViewById(R.id.ID_btnUpdateEarn2).getVisibility());
        type(earn.findViewById(R.id.ID_acSourceEarn2), "Food");
        assertEquals(View.VISIBLE, earn.findViewById(R.id.ID_btnUpdateEarn2).getVisibility());

        tapRow(list, 1);
        Dialog expence = dialog(main, "Expence Dialog2");
        type(expence.findViewById(R.id.ID_acSourceExpence2), "Nowhere");
        assertEquals(View.INVISIBLE, expence.findViewById(R.id.ID_btnUpdateExpence2).getVisibility());
        // Sal, a prefix of Salary, hides the expence dialog's Update as well.
        type(expence.findViewById(R.id.ID_acSourceExpence2), "Sal");
        assertEquals(View.INVISIBLE, expence.findViewById(R.id.ID_btnUpdateExpence2).getVisibility());
    }
}
