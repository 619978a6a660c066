/*
 * Checks the app's start-up and shared screen chrome. The areas covered are the first-start copy
 * of the bundled database, the main list of the picked ledger newest first with totals, toolbar
 * menu and up-arrow navigation on each screen, ad banners in bannerAL, and back on the main
 * screen. assertTotals is shared with the dialog tests, which read the same three total fields.
 */
package com.obdanor.easyledger2;

import static com.obdanor.easyledger2.Fixtures.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.applovin.mediation.ads.MaxAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstStartCopiesTheBundledDatabaseOnce() {
        // db runs StartWork, so the reserved rows with id 1 come from the bundled copy.
        SQLiteDatabase db = db();
        assertEquals("1", query("select id from LedgerTB"));
        assertEquals("1", query("select id from SourceTB"));
        assertEquals("0.0", query("select earnEntry from EntryTB where Id=1"));
        db.execSQL("insert into LedgerTB values(2,'Home')");
        // A second StartWork must keep the inserted Home row, so the asset is not copied over
        // existing data.
        new MyClass(RuntimeEnvironment.getApplication()).StartWork();
        assertEquals("Home", query("select ledgerName from LedgerTB where id=2"));
    }

    @Test
    public void mainScreenShowsThePickedLedgerNewestFirstWithTotals() {
        seed();
        MainActivity main = start(MainActivity.class);
        Spinner spinner = main.findViewById(R.id.ID_spinLedgerNameEntry);
        ListView list = main.findViewById(R.id.ID_listEntry);
        assertEquals(3, spinner.getCount());
        assertEquals("Default", text(main.findViewById(R.id.ID_etLedgerNameEntry)));
        // Default starts selected and shows only the reserved entry 1 with zero totals.
        assertEquals(Arrays.asList("1"), rows(list, R.id.textFirst));
        assertTotals(main, "0.0", "0.0", "0");

        spinner.setSelection(1);
        idle();
        assertEquals("Home", text(main.findViewById(R.id.ID_etLedgerNameEntry)));
        assertEquals(Arrays.asList("5", "3", "2"), rows(list, R.id.textFirst));
        // 1500 plus 200 gives 1700.0, and subtracting 320.25 leaves 1379.75.
        assertTotals(main, "1700.0", "320.25", "1379.75");

        spinner.setSelection(2);
        idle();
        assertEquals("Shop", text(main.findViewById(R.id.ID_etLedgerNameEntry)));
        assertEquals(Arrays.asList("4"), rows(list, R.id.textFirst));
        // The balance prints 40 without a trailing .0, unlike the earn and expence fields.
        assertTotals(main, "40.0", "0.0", "40");
    }

    static void assertTotals(Activity main, String earn, String expence, String balance) {
        assertEquals(earn, text(main.findViewById(R.id.ID_etTotalEarnEntry)));
        assertEquals(expence, text(main.findViewById(R.id.ID_etTotalExpenceEntry)));
        assertEquals(balance, text(main.findViewById(R.id.ID_etBalanceEntry)));
    }

    @Test
    public void menuItemsAndUpArrowStartTheScreensTheyName() {
        // Each pair holds a screen and the screen its up arrow should start, with null for the
        // main screen, where no up arrow is clicked.
        Class<?>[][] screensAndUp = {
                {MainActivity.class, null}, {AddNew.class, MainActivity.class}, {AddLedger.class, AddNew.class},
                {AddSource.class, AddNew.class}, {FindRecord.class, MainActivity.class},
                {FindRecordSourceWise.class, FindRecord.class}, {FindRecordBetweenDate.class, FindRecord.class},
                {FindRecordSourceBetweenDate.class, FindRecord.class}, {Backup.class, MainActivity.class}};
        int[] items = {R.id.Id_btnHome, R.id.Id_btnAddNew, R.id.Id_btnFindRecord, R.id.Id_btnBackup};
        Class<?>[] targets = {MainActivity.class, AddNew.class, FindRecord.class, Backup.class};
        for (Class<?>[] screenAndUp : screensAndUp) {
            Activity screen = start(screenAndUp[0].asSubclass(Activity.class));
            Toolbar toolbar = screen.findViewById(R.id.Id_toolbar);
            for (int i = 0; i < items.length; i++) {
                assertNotNull(toolbar.getMenu().findItem(items[i]));
                // The item fires as if chosen, and startedClass consumes the start before the next
                // item.
                toolbar.getMenu().performIdentifierAction(items[i], 0);
                assertEquals(screen + " menu", targets[i].getName(), startedClass(screen));
            }
            if (screenAndUp[1] != null) {
                // The up arrow is found as an ImageButton child of the toolbar, and every such
                // child is clicked.
                for (int i = 0; i < toolbar.getChildCount(); i++) {
                    if (toolbar.getChildAt(i) instanceof ImageButton) click(toolbar.getChildAt(i));
                }
                assertEquals(screen + " up", screenAndUp[1].getName(), startedClass(screen));
            }
        }
    }

    @Test
    public void eachScreenWithAdsAddsItsBannerIntoBannerAL() {
        for (Class<? extends Activity> screen : Arrays.asList(MainActivity.class, AddNew.class, AddLedger.class,
                AddSource.class, FindRecord.class, FindRecordSourceWise.class)) {
            ViewGroup banner = start(screen).findViewById(R.id.bannerAL);
            // Each listed screen's bannerAL holds exactly one child, a MaxAdView at full width.
            assertEquals(screen.getName(), 1, banner.getChildCount());
            View ad = banner.getChildAt(0);
            assertTrue(ad instanceof MaxAdView);
            assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, ad.getLayoutParams().width);
        }
    }

    @Test
    public void backOnTheMainScreenClosesTheApp() {
        MainActivity main = start(MainActivity.class);
        main.onBackPressed();
        // Back finishes the main screen itself.
        assertTrue(main.isFinishing());
    }
}
