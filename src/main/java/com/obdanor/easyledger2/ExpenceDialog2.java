/*
 * Edits or deletes one ledger entry in a dialog. The entry id is copied from MainActivity's
 * etNo2Entry, and the matching EntryTB row fills the date, amount, source and description fields.
 * Update or Delete writes the change and then redraws MainActivity's entry list and its earn,
 * expense and balance totals for the same ledger. The source field suggests SourceTB names as the
 * user types and shows Update only while the text names an existing source. Every method that runs
 * a query reuses the single myCursor field and closes the cursor it holds first, so each new query
 * replaces the previous one.
 */
package com.obdanor.easyledger2;

import static android.content.ContentValues.TAG;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class ExpenceDialog2 extends AppCompatDialogFragment {
    /**
     * Database helper created in onCreateDialog and closed in onDestroy; db below is its writable
     * handle.
     */
    MyClass myClass;
    User_six userExpence2;
    /**
     * etSource2Expence2 holds the SourceTB name matched by the typed source, or stays empty when
     * nothing matches. etNoSourceExpence2 holds the next source id. etNo2Expence2 holds the id of
     * the EntryTB row being edited.
     */
    TextView etSource2Expence2, etNoSourceExpence2,etNoLastSourceExpence2, etLedgerNameExpence2,etNo2Expence2;
    EditText etDiscriptionExpence2,etAmountExpence2;
    private TextView mDisplayDateExpence2;
    TextView etCurrentDateExpence2,uName_exp2;
    private DatePickerDialog.OnDateSetListener mDateSetListenerExpence2;
    Button btnDeleteExpence2, btnUpdateExpence2;
    /**
     * Shared by every query method. Each one closes the cursor left by the previous query before
     * storing its own.
     */
    Cursor myCursor;
    SQLiteDatabase db;
    ArrayList<User_six> userListExpence2;
    Spinner spinSourceExpence2;
    AutoCompleteTextView acSourceExpence2;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_dialog_expence2, null);

        // StartWork runs before the writable handle is taken; that handle serves every later query
        // and write in the dialog.
        myClass = new MyClass(getContext());
        myClass.StartWork();
        db = myClass.getWritableDatabase();

        // Both date fields are bound to the same view. The text written by currentDateExpence2, by
        // callEntryExpence2 and by the picker therefore lands in one place, and callUpdateExpence
        // reads it back from there.
        etCurrentDateExpence2 = view.findViewById(R.id.ID_etDateExpence2);
        mDisplayDateExpence2 = view.findViewById(R.id.ID_etDateExpence2);
        etSource2Expence2 = view.findViewById(R.id.ID_etSource2Expence2);
        etNoSourceExpence2 = view.findViewById(R.id.ID_etNoSourceExpence2);
        etNoLastSourceExpence2 = view.findViewById(R.id.ID_etNoLastSourceExpence2);
        etNo2Expence2 = view.findViewById(R.id.ID_etNo2Expence2);
        etLedgerNameExpence2 = view.findViewById(R.id.ID_etLedgerNameExpence2);
        etAmountExpence2 = view.findViewById(R.id.ID_etAmountExpence2);
        acSourceExpence2 = view.findViewById(R.id.ID_acSourceExpence2);
        etDiscriptionExpence2 = view.findViewById(R.id.ID_etDiscriptionExpence2);
        btnDeleteExpence2 = view.findViewById(R.id.ID_btnDeleteExpence2);
        btnUpdateExpence2 = view.findViewById(R.id.ID_btnUpdateExpence2);
        // Today's date is written first and callEntryExpence2 then overwrites it with the entry's
        // stored date. With the two calls reversed, the stored date would be replaced by today.
        currentDateExpence2();
        showAutoRowIdSourceExpence2();

        // The Exit listener does nothing; the AlertDialog dismisses itself when one of its buttons
        // is clicked.
        builder.setView(view)
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        // The id must be in place before callEntryExpence2, which looks up the EntryTB row by this
        // text.
        etNo2Expence2.setText(MainActivity.etNo2Entry.getText().toString());

        // The row is loaded before the TextWatcher is attached. Setting the source text here
        // therefore runs no lookup and shows no "not exist" toast.
        callEntryExpence2();
        // The watcher also fires when callRefreshExpence2 clears the source after an update or
        // delete. That empty text matches every row, so Update stays visible.
        acSourceExpence2.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the matched name first makes the check below depend only on this edit's
                // lookup. Without it, a match from earlier text would keep Update visible.
                etSource2Expence2.setText("");
                String inputSourceEntry = acSourceExpence2.getText().toString();
                acshowSourceExpence2(inputSourceEntry);
                // This must run before the emptiness check, because it is what fills
                // etSource2Expence2.
                ifExistSourceExpence2(inputSourceEntry);
                // Update stays hidden while the typed text is neither empty nor a whole SourceTB
                // name. For example "ood" keeps it hidden and "Food" re-enables it.
                if (etSource2Expence2.getText().toString().isEmpty()){
                    Toast.makeText(getContext(), "This Source not exist. Please select Source from List  ", Toast.LENGTH_SHORT).show();
                    btnUpdateExpence2.setVisibility(View.INVISIBLE);
                    // Recomputes the next free source id from the current last SourceTB row.
                    showAutoRowIdSourceExpence2();

                }else {
                    btnUpdateExpence2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Update writes the row, resets the date to today and reloads the list and totals.
        // callRefreshExpence2 clears the other fields but keeps the ledger name, so the reloads
        // below still filter on the edited entry's ledger.
        btnUpdateExpence2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callUpdateExpence();
                currentDateExpence2();
                showListExpence2();
                totaleBalanceExpence2();

            }
        });

        // Delete reloads the same list and totals as Update. The date is left as it is.
        btnDeleteExpence2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callDeleteExpence();
                showListExpence2();
                totaleBalanceExpence2();
            }
        });
        return builder.create();
    }

    /**
     * Fills the suggestion list with SourceTB names that contain the input anywhere, read from
     * column 1. For example, "oo" matches both "Food" and "Books". A query with no rows leaves the
     * previous adapter in place, and a threshold of 1 shows suggestions after one typed character.
     */
    public void acshowSourceExpence2(String inputSourceExpence2) {
        try {
            if (myCursor != null) myCursor.close();
            myCursor = db.rawQuery("select * from SourceTB where Source Like ?", new String[]{"%" + inputSourceExpence2 + "%"});
            if (myCursor.getCount() == 0) {
            } else {
                ArrayList<String> sourceList = new ArrayList<>();
                while (myCursor.moveToNext()) {
                    sourceList.add(myCursor.getString(1));
                    // A new adapter is built and set for each row. The one left after the loop
                    // holds every matching name.
                    ArrayAdapter adapter = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, sourceList);
                    acSourceExpence2.setAdapter(adapter);
                    acSourceExpence2.setThreshold(1);
                }
            }//end elas
        } catch (Exception e) {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes column 1 of the first matching SourceTB row into etSource2Expence2. The text watcher
     * reads that field to decide whether Update is shown.
     */
    public void ifExistSourceExpence2(String ExistSourceEntry) {
        try {
            // Only a source with exactly this name is taken; empty input matches every row. With no
            // match, getString throws and the exception is ignored.
            if (myCursor != null) myCursor.close();
            myCursor = db.rawQuery("select * from SourceTB where Source = ? or ? = ''", new String[]{ExistSourceEntry, ExistSourceEntry});
            myCursor.moveToFirst();
            etSource2Expence2.setText(myCursor.getString(1));
        } catch (Exception e) {

        }
    }

    /**
     * Reads the SourceTB row with the largest ROWID, shows its column 0 as the last id and shows
     * that value plus one as the next id. For example, a last id of 7 gives 8. An empty table
     * makes getString throw, and the exception message is toasted.
     */
    public void showAutoRowIdSourceExpence2() {
        try {
            if (myCursor != null) myCursor.close();
            myCursor = db.rawQuery("SELECT * FROM SourceTB WHERE ROWID IN ( SELECT max( ROWID ) FROM SourceTB )", null);
            myCursor.moveToFirst();
            etNoLastSourceExpence2.setText(myCursor.getString(0));
            if (myCursor.getInt(0) == 1)
                etNoSourceExpence2.setText("2");
            else {
                // Parses the text just set above. A non-numeric id throws here and the message is
                // toasted.
                int nextId = Integer.parseInt(etNoLastSourceExpence2.getText().toString()) + 1;
                etNoSourceExpence2.setText(String.valueOf(nextId));
            }
        } catch (Exception e) {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inserts the typed text as a new SourceTB row, using the id in etNoSourceExpence2, only when
     * it differs from the matched name. For example, typing "Fuel" with no match inserts the next
     * id with "Fuel". Any failure is ignored.
     */
    private void callSaveNewSourceExpence2() {
        try {
            String acSource = acSourceExpence2.getText().toString();
            String etSource2 = etSource2Expence2.getText().toString();
            if (etSource2.equals(acSource)) {

            } else {
                db.execSQL("insert into SourceTB values(?,?)", new Object[]{Integer.parseInt(etNoSourceExpence2.getText().toString()), acSourceExpence2.getText().toString()});
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sums earnEntry and then expenceEntry over the rows of the current ledger and writes both
     * sums to MainActivity. It then reads those two texts back and shows their difference as the
     * balance.
     */
    public void totaleBalanceExpence2(){
        try {
            if (myCursor != null) myCursor.close();
            myCursor = db.rawQuery("SELECT SUM(earnEntry) AS [myTotalEarnExpence2]"+ "FROM EntryTB WHERE ledgerName=?", new String[]{etLedgerNameExpence2.getText().toString()});
            if (myCursor.moveToFirst()){
                String getTotalEarn = String.valueOf(myCursor.getDouble(myCursor.getColumnIndex("myTotalEarnExpence2")));
                MainActivity.etTotalEarnEntry.setText(getTotalEarn);
            }

            if (myCursor != null) myCursor.close();
            myCursor = db.rawQuery("SELECT SUM(expenceEntry) AS [myTotalExpenceExpence2]"+ "FROM EntryTB WHERE ledgerName=?", new String[]{etLedgerNameExpence2.getText().toString()});
            if (myCursor.moveToFirst()){
                String getTotalExpence = String.valueOf(myCursor.getDouble(myCursor.getColumnIndex("myTotalExpenceExpence2")));
                MainActivity.etTotalExpenceEntry.setText(getTotalExpence);
            }

            // The balance is parsed from the texts just written to MainActivity, so both sums
            // above must already be set.
            Double myEarnExpence2 = Double.parseDouble(MainActivity.etTotalEarnEntry.getText().toString());
            Double myExpenceExpence2 = Double.parseDouble(MainActivity.etTotalExpenceEntry.getText().toString());
            Double myBalanceExpence2 = myEarnExpence2 - myExpenceExpence2;
            // Keeps at most four decimal places and drops trailing zeros. For example, 1500.0
            // minus 320.25 shows as 1179.75, and 12.345678 shows as 12.3457.
            DecimalFormat myBalanceFormat = new DecimalFormat("##.####");
            MainActivity.etBalanceEntry.setText(myBalanceFormat.format(myBalanceExpence2));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds MainActivity's entry list from every EntryTB row of the current ledger, highest id
     * first, mapping columns 0 to 6 into one User_six each. The list is made visible first and
     * hidden again when the ledger has no rows.
     */
    public void showListExpence2() {
        try {
            MainActivity.listEntry.setVisibility(View.VISIBLE);
            userListExpence2 = new ArrayList<>();
            if (myCursor != null) myCursor.close();
            myCursor = db.rawQuery("select * from EntryTB where ledgerName=? order by Id desc", new String[]{etLedgerNameExpence2.getText().toString()});
            if (myCursor.getCount() == 0) {
                MainActivity.listEntry.setVisibility(View.GONE);
            } else {
                int number = 0;
                while (myCursor.moveToNext()) {
                    userExpence2 = new User_six(myCursor.getString(0), myCursor.getString(1), myCursor.getString(2),
                            myCursor.getString(3), myCursor.getString(4), myCursor.getString(5), myCursor.getString(6));

                    // number starts at 0 and rises by one per row, so each item is appended and
                    // the list keeps the query's order.
                    userListExpence2.add(number, userExpence2);

                    System.out.println(myCursor.getString(0) + " " +
                            myCursor.getString(1) + " " +
                            myCursor.getString(2) + " " +
                            myCursor.getString(3) + " " +
                            myCursor.getString(4) + " " +
                            myCursor.getString(5) + " " +
                            myCursor.getString(6)
                    );
                    System.out.println(userListExpence2.get(number).getFirstColm());
                    number++;
                }//ends while
                Column_ListAdapter_six column_listAdapter_six = new Column_ListAdapter_six(getContext(),R.layout.list_adapter_view_six, userListExpence2);
                MainActivity.listEntry.setAdapter(column_listAdapter_six);
            }
            //ends else
        } catch (Exception e) {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }//end showList()

    /**
     * Loads the row whose id is in etNo2Expence2. It reads column 1 as the ledger name, 2 as the
     * date, 5 as the amount, 3 as the source and 6 as the description. If no row matches,
     * getString throws and the message is toasted, leaving the fields unchanged.
     */
    public void callEntryExpence2() {
        try {
            if (myCursor != null) myCursor.close();
            myCursor = db.rawQuery("select * from EntryTB where id=?", new String[]{etNo2Expence2.getText().toString()});
            myCursor.moveToFirst();
            etLedgerNameExpence2.setText(myCursor.getString(1).toString());
            etCurrentDateExpence2.setText(myCursor.getString(2).toString());
            etAmountExpence2.setText(myCursor.getString(5).toString());
            acSourceExpence2.setText(myCursor.getString(3).toString());
            etDiscriptionExpence2.setText(myCursor.getString(6).toString());
        } catch (Exception e) {
            Toast.makeText(getContext(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }//end catch
    }

    /**
     * The checks run in order and the first failing one toasts and stops. Row id 1 is always
     * refused, then an empty id, an empty amount and an empty source. Only the date, expenceEntry,
     * source and description are rewritten; the ledger name is not changed.
     */
    public void callUpdateExpence() {
        try {
            if (etNo2Expence2.getText().toString().trim().equals("1")) {
                Toast.makeText(getContext(), "This row cannot update ", Toast.LENGTH_SHORT).show();
            } else if (etNo2Expence2.getText().toString().trim().isEmpty()) {
                Toast.makeText(getContext(), "Please select row from List  ", Toast.LENGTH_SHORT).show();
            } else if (etAmountExpence2.getText().toString().trim().isEmpty()) {
                Toast.makeText(getContext(), "Please Enter Amount. ", Toast.LENGTH_SHORT).show();
            } else if (acSourceExpence2.getText().toString().trim().isEmpty()) {
                Toast.makeText(getContext(), "Please Enter Expence Source. ", Toast.LENGTH_SHORT).show();
            } else {
                // The amount goes through Double and back to text, so "12" is stored as "12.0". A
                // non-numeric amount throws before the write, and its message is toasted.
                db.execSQL("update EntryTB set dateEntry=?,expenceEntry=?,sourceEntry=?,discriptionEntry=? where id=?",
                        new Object[]{etCurrentDateExpence2.getText().toString(), String.valueOf(Double.parseDouble(etAmountExpence2.getText().toString())),
                        acSourceExpence2.getText().toString(), etDiscriptionExpence2.getText().toString(), etNo2Expence2.getText().toString()});
                Toast.makeText(getContext(), "data Updated ", Toast.LENGTH_SHORT).show();
                callRefreshExpence2();
            }
        } catch (Exception e) {
            Toast.makeText(getContext(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }//end catch
    }

    /**
     * Uses the same checks as callUpdateExpence. The amount and source must be non-empty even
     * though only the id is used in the delete.
     */
    public void callDeleteExpence() {
        try {
            if (etNo2Expence2.getText().toString().trim().equals("1")) {
                Toast.makeText(getContext(), "This row cannot delete ", Toast.LENGTH_SHORT).show();
            } else if (etNo2Expence2.getText().toString().trim().isEmpty()) {
                Toast.makeText(getContext(), "Please select row from List  ", Toast.LENGTH_SHORT).show();
            } else if (etAmountExpence2.getText().toString().trim().isEmpty()) {
                Toast.makeText(getContext(), "Please Enter Amount. ", Toast.LENGTH_SHORT).show();
            } else if (acSourceExpence2.getText().toString().trim().isEmpty()) {
                Toast.makeText(getContext(), "Please Enter Expence Source. ", Toast.LENGTH_SHORT).show();
            } else {
                db.execSQL("delete from EntryTB where id=?", new Object[]{etNo2Expence2.getText().toString()});
                Toast.makeText(getContext(), "data Deleted ", Toast.LENGTH_SHORT).show();
                callRefreshExpence2();
            }
        } catch (Exception e) {
            Toast.makeText(getContext(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }//end catch
    }//end delete()

    /**
     * Clears the id, amount, source and description but keeps the ledger name and date. Clearing
     * the source also fires the text watcher.
     */
    public void callRefreshExpence2() {
        etNo2Expence2.setText("");
        etAmountExpence2.setText("");
        acSourceExpence2.setText("");
        etDiscriptionExpence2.setText("");
    }

    /**
     * Writes today's date as yyyy-MM-dd in the device time zone and makes the date field open a
     * picker when tapped.
     */
    public void currentDateExpence2(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String currentDate = dateFormat.format(date);
        etCurrentDateExpence2.setText(currentDate);

        mDisplayDateExpence2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker starts on today's date in the Asia/Calcutta time zone. Near midnight
                // this can differ from the device-zone date written above.
                Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Calcutta"));
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog dialog = new DatePickerDialog(
                        getContext(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int day) {
                                // The picker month is 0-based, and so is the month Calendar.set
                                // expects, so no adjustment is needed. For example, month 2 and
                                // day 5 format as "03-05".
                                Calendar cal = Calendar.getInstance();
                                cal.set(year, month, day);
                                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                                String dateSelected = sf.format(cal.getTime());
                                mDisplayDateExpence2.setText(dateSelected);
                            }

                        }, year, month, day);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.YELLOW));
                dialog.show();
            }
        });

        // Adds 1 to the 0-based month and builds the date without zero padding, so month 2 and day
        // 5 give "3-5" rather than "03-05".
        mDateSetListenerExpence2 = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                month = month + 1;
                Log.d(TAG, "onDateSet: yyyy-MM-dd: " + year + "-" + month + "-" + day);
                String date = year + "-" + month + "-" + day;
                mDisplayDateExpence2.setText(date);
            }
        };
    }

    @Override
    public void onDestroy() {
        // The database handle made in onCreateDialog is released with the dialog.
        if (myClass != null) myClass.close();
        super.onDestroy();
    }
}
