package com.obdanor.easyledger2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Data and screen helpers the tests share. */
class Fixtures {
    /** The app's database, copied from the bundled asset on first use as the app does. */
    static SQLiteDatabase db() {
        MyClass myClass = new MyClass(RuntimeEnvironment.getApplication());
        myClass.StartWork();
        return myClass.getWritableDatabase();
    }

    /**
     * Beside the reserved rows 1: ledgers Home and Shop, sources Salary and Food, and entries
     * 2, 3, 5 in Home (1500 earned, 320.25 spent, 200 earned) and 4 in Shop (40 earned).
     */
    static SQLiteDatabase seed() {
        SQLiteDatabase db = db();
        db.execSQL("insert into LedgerTB values(2,'Home'),(3,'Shop')");
        db.execSQL("insert into SourceTB values(2,'Salary'),(3,'Food')");
        entry(db, 2, "Home", "2026-01-05", "Salary", 1500.0, 0.0);
        entry(db, 3, "Home", "2026-01-10", "Food", 0.0, 320.25);
        entry(db, 4, "Shop", "2026-02-01", "Salary", 40.0, 0.0);
        entry(db, 5, "Home", "2026-02-15", "Salary", 200.0, 0.0);
        return db;
    }

    static void entry(SQLiteDatabase db, int id, String ledger, String date, String source, double earn, double expence) {
        db.execSQL("insert into EntryTB values(?,?,?,?,?,?,?)", new Object[]{id, ledger, date, source, earn, expence, "note"});
    }

    static String query(String sql, String... args) {
        Cursor cursor = db().rawQuery(sql, args);
        return cursor.moveToFirst() ? cursor.getString(0) : null;
    }

    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static void type(View view, String text) {
        ((TextView) view).setText(text);
        idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String startedClass(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static Dialog dialog(Activity activity, String tag) {
        return ((DialogFragment) ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** Taps a list row as a person would: the row view the adapter draws is handed to the click. */
    static void tapRow(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        idle();
    }

    /** The first text view of each row the list's adapter draws (the id or number column). */
    static List<String> rows(ListView list, int firstColumnId) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        if (list.getVisibility() != View.VISIBLE || adapter == null) return rows;
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(text(adapter.getView(i, null, list).findViewById(firstColumnId)));
        }
        return rows;
    }
}
