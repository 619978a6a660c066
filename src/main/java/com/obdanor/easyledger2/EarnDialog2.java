/*
 * Edits or removes one earn row of EntryTB inside a dialog fragment, picking the row by the id
 * held in MainActivity.etNo2Entry. onCreateDialog opens the database, binds the views, loads the
 * row into the fields through callEntryEarn2 and then wires the source watcher and the two
 * buttons. Update and delete write to EntryTB and clear the form through callRefreshEarn2. They
 * then redraw MainActivity's entry list and its earn, expense and balance totals for the ledger
 * still shown in etLedgerNameEarn2. Every query shares the one myCursor field, and each method
 * closes the previous cursor before opening its own, so a cursor is valid only until the next
 * query.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class EarnDialog2   extends AppCompatDialogFragment {

    TextView etCurrentDateEarn2,etSource2Earn2,etNoSourceEarn2,etNoLastSourceEarn2,etNo2Earn2,etLedgerNameEarn2;
    EditText etAmountEarn2,etDiscriptionEarn2;
    Spinner spinSourceEarn2;
    AutoCompleteTextView acSourceEarn2;
    Button btnDeleteEarn2,btnUpdateEarn2;
    /**
     * Stays open for the life of the fragment and is released through myClass in onDestroy.
     */
    SQLiteDatabase db;
    /**
     * Shared by all query methods: each one closes what the previous one left here, so no method
     * may rely on this cursor after calling another.
     */
    Cursor myCursor;
    MyClass myClass ;
    /**
     * Rebuilt from scratch by showListEarn2 each time the list is redrawn.
     */
    ArrayList<User_six> userListEarn2 ;
    User_six userEarn2;
    /**
     * Inflates the form, loads the selected entry and attaches listeners. The order below matters
     * because several steps overwrite fields set by earlier ones.
     */
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater layoutInflater =getActivity().getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.layout_dialog_earn2,null);

        myClass = new MyClass(getContext());
        myClass.StartWork();
        db = myClass.getWritableDatabase();

        etCurrentDateEarn2 = view.findViewById(R.id.ID_etDateEarn2);
        // This is the same view as etCurrentDateEarn2, so a date picked in the picker lands in the
        // field that callUpdateEarn writes as dateEntry.
        mDisplayDateEarn2 = view.findViewById(R.id.ID_etDateEarn2);

        etSource2Earn2 = view.findViewById(R.id.ID_etSource2Earn2);
        etNoSourceEarn2 = view.findViewById(R.id.ID_etNoSourceEarn2);
        etNoLastSourceEarn2 = view.findViewById(R.id.ID_etNoLastSourceEarn2);

        etNo2Earn2 = view.findViewById(R.id.ID_etNo2Earn2);
        etLedgerNameEarn2 = view.findViewById(R.id.ID_etLedgerNameEarn2);
        etAmountEarn2 = view.findViewById(R.id.ID_etAmountEarn2);
        acSourceEarn2 = view.findViewById(R.id.ID_acSourceEarn2);
        etDiscriptionEarn2 = view.findViewById(R.id.ID_etDiscriptionEarn2);
        btnDeleteEarn2 = view.findViewById(R.id.ID_btnDeleteEarn2);
        btnUpdateEarn2 = view.findViewById(R.id.ID_btnUpdateEarn2);

        // Puts today's date in the field and attaches the picker; callEntryEarn2 below then
        // replaces the date with the stored one.
        currentDateEarn2();
        showAutoRowIdSourceEarn2();

        builder.setView(view)
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        // The id must be copied before callEntryEarn2, because that query reads etNo2Earn2.
        etNo2Earn2.setText(MainActivity.etNo2Entry.getText().toString());
        callEntryEarn2();


        // Attached after the row is loaded, so filling acSourceEarn2 in callEntryEarn2 triggers no
        // check. Clearing it in callRefreshEarn2 does trigger one, and empty text then matches
        // every source, so the update button stays visible unless SourceTB is empty.
        acSourceEarn2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The field is cleared first because ifExistSourceEarn2() writes to it only on a
                // match. An empty field afterwards means no source has the typed name.
                etSource2Earn2.setText("");
                String getSourceEarn2 = acSourceEarn2.getText().toString();
                acshowSourceEarn2(getSourceEarn2);
                ifExistSourceEarn2(getSourceEarn2);

                if(etSource2Earn2.getText().toString().isEmpty())
                {
                    Toast.makeText(getContext(),"This Source not exist. Please select Source from List  ",Toast.LENGTH_SHORT).show();
                    // Only the update button is hidden, so an entry cannot be saved with an
                    // unknown source while delete stays available.
                    btnUpdateEarn2.setVisibility(View.INVISIBLE);
                    // Recomputes the next free source id shown in etNoSourceEarn2.
                    showAutoRowIdSourceEarn2();
                }
                else
                {
                    btnUpdateEarn2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btnUpdateEarn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // callUpdateEarn clears the form itself; the steps after it run even when a guard
               // refused the update. The list and totals still work because refresh leaves
               // etLedgerNameEarn2 untouched.
               callUpdateEarn();

                // Resets the date to today and re-attaches the picker listener, replacing the
                // earlier one.
                currentDateEarn2();

                showListEarn2();
                totaleBalanceEarn2();
            }
        });
        btnDeleteEarn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callDeleteEarn();
                showListEarn2();
                totaleBalanceEarn2();
            }
        });



        return builder.create();
    }

    /**
     * Fills the suggestion list with column 1 of every SourceTB row whose name contains the text,
     * so "sal" also matches "Salary" because SQLite LIKE ignores ASCII case. With no match, the
     * adapter from the previous call is kept.
     */
    public void acshowSourceEarn2(String sourceEarn2)
    {
        try
        {
            if (myCursor != null) myCursor.close();
            myCursor = db.rawQuery("select * from SourceTB where Source Like ?",new String[]{"%"+sourceEarn2+"%"});

            if(myCursor.getCount()!=0){

                ArrayList<String> newArrayList = new ArrayList<>();
                while(myCursor.moveToNext())
                {
                    newArrayList.add(myCursor.getString(1));
                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1,newArrayList);
                    acSourceEarn2.setAdapter(arrayAdapter);
                    // Show suggestions from the first typed character.
                    acSourceEarn2.setThreshold(1);
                }
            }
        }
        catch (Exception e)
        {
            Toast.makeText(getContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Copies the source whose name is exactly the text; empty text matches every row. With no rows,
     * moveToFirst() fails and getString() throws. The exception is dropped, which leaves
     * etSource2Earn2 empty.
     */
    public void ifExistSourceEarn2(String sourceEarn2)
    {
        try
        {
            if (myCursor != null) myCursor.close();
            myCursor = db.rawQuery("select * from SourceTB where Source = ? or ? = ''",new String[]{sourceEarn2, sourceEarn2});
            myCursor.moveToFirst();
            etSource2Earn2.setText(myCursor.getString(1));
        }
        catch (Exception e){}
    }
    /**
     * Reads the row with the largest rowid and shows its column 0 as the last id and one more as
     * the next id. Both branches give last plus one: last 1 gives "2", last 7 gives "8". On an
     * empty table getString throws, a toast shows the message, and both fields keep their old
     * text.
     */
    public void showAutoRowIdSourceEarn2()
    {
        try
        {
            if (myCursor != null) myCursor.close();
            myCursor = db.rawQuery("SELECT * FROM SourceTB WHERE ROWID IN ( SELECT max( ROWID ) FROM SourceTB )",null);
            myCursor.moveToFirst();

            etNoLastSourceEarn2.setText(myCursor.getString(0));

            if (myCursor.getInt(0) == 1)
            {
                etNoSourceEarn2.setText("2");
            }
            else
            {
                int nextId=Integer.parseInt(etNoLastSourceEarn2.getText().toString())+1;
                etNoSourceEarn2.setText(String.valueOf(nextId));
            }
        } catch (Exception e) {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    private void callSaveNewSourceEarn2()
    {
        try
        {

            String acSource = acSourceEarn2.getText().toString();
            String etSource2 = etSource2Earn2.getText().toString();

            if(!etSource2.equals(acSource))
            {
                db.execSQL("insert into SourceTB values(?,?)",new Object[]{Integer.parseInt(etNoSourceEarn2.getText().toString()),acSourceEarn2.getText().toString()});
            }

        } catch (Exception e) {
        }
    }
    /**
     * Sums earnEntry and expenceEntry for the ledger named in etLedgerNameEarn2, writes both sums
     * to MainActivity, and derives the balance from them.
     */
    public void totaleBalanceEarn2()
    {
        try {
            if (myCursor != null) myCursor.close();
            myCursor = db.rawQuery("SELECT SUM(earnEntry) AS [myTotalEarnEarn2]FROM EntryTB WHERE ledgerName=?", new String[]{etLedgerNameEarn2.getText().toString()});
            if (myCursor.moveToFirst()) {
                String myTotalEarn = String.valueOf(myCursor.getDouble(myCursor.getColumnIndex("myTotalEarnEarn2")));
                MainActivity.etTotalEarnEntry.setText(myTotalEarn);
            }

            if (myCursor != null) myCursor.close();
            myCursor = db.rawQuery("SELECT SUM(expenceEntry) AS [myTotalExpenceEarn2]FROM EntryTB WHERE ledgerName=?", new String[]{etLedgerNameEarn2.getText().toString()});
            if (myCursor.moveToFirst()) {
                String myTotalExpence = String.valueOf(myCursor.getDouble(myCursor.getColumnIndex("myTotalExpenceEarn2")));
                MainActivity.etTotalExpenceEntry.setText(myTotalExpence);
            }

            // The sums are parsed back from the text just written; if a query returned no row, the
            // text already in MainActivity is used instead. Only NumberFormatException is caught,
            // so other failures reach the caller.
            Double totalEarn = Double.parseDouble(MainActivity.etTotalEarnEntry.getText().toString());
            Double totalExpence = Double.parseDouble(MainActivity.etTotalExpenceEntry.getText().toString());
            Double balance = totalEarn - totalExpence;

            // The pattern keeps at most four decimals and drops trailing zeros: earn 1500.5 minus
            // expense 200.25 shows "1300.25", and 10 minus 3 shows "7".
            DecimalFormat decimalFormat = new DecimalFormat("##.####");

            String myBalance = decimalFormat.format(balance);

            MainActivity.etBalanceEntry.setText(myBalance);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
    /**
     * Rebuilds MainActivity's entry list for the current ledger, newest Id first, or hides the
     * list when the ledger has no entries.
     */
    public void showListEarn2() {
        try {

            MainActivity.listEntry.setVisibility(View.VISIBLE);
            userListEarn2 = new ArrayList<>();
            if (myCursor != null) myCursor.close();
            myCursor = db.rawQuery("select * from EntryTB where ledgerName=? order by Id desc", new String[]{etLedgerNameEarn2.getText().toString()});
            if (myCursor.getCount() == 0) {
                MainActivity.listEntry.setVisibility(View.GONE);
            } else {
                int index = 0;
                while (myCursor.moveToNext()) {
                    // Columns 0 to 6 of EntryTB are passed to User_six in table order.
                    userEarn2 = new User_six(myCursor.getString(0),
                            myCursor.getString(1),
                            myCursor.getString(2),
                            myCursor.getString(3),
                            myCursor.getString(4),
                            myCursor.getString(5),
                            myCursor.getString(6));

                    // index always equals the list size here, so each add appends and the list
                    // keeps the query's descending Id order.
                    userListEarn2.add(index, userEarn2);

                    System.out.println(myCursor.getString(0)+" "+myCursor.getString(1)+" "+myCursor.getString(2)+" "+myCursor.getString(3)+" "+myCursor.getString(4)+" "+myCursor.getString(5)+" "+myCursor.getString(6));

                    System.out.println(userListEarn2.get(index).getFirstColm());
                    index++;

                }
                Column_ListAdapter_six adapterSix =new Column_ListAdapter_six(getContext(),R.layout.list_adapter_view_six,userListEarn2);
                MainActivity.listEntry.setAdapter(adapterSix);
            }

        } catch (Exception e) {
            Toast.makeText(getContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Loads the entry whose id is in etNo2Earn2: column 1 is the ledger, 2 the date, 3 the source,
     * 4 the amount and 6 the description; column 5 is not read. If no row has that id, moveToFirst
     * fails, getString throws, a toast appears and the fields keep their previous text.
     */
    public void callEntryEarn2()
    {
        try{

            if (myCursor != null) myCursor.close();
            myCursor = db.rawQuery("select * from EntryTB where id=?",new String[]{etNo2Earn2.getText().toString()});
            myCursor.moveToFirst();
            etLedgerNameEarn2.setText(myCursor.getString(1).toString());
            etCurrentDateEarn2.setText(myCursor.getString(2).toString());
            etAmountEarn2.setText(myCursor.getString(4).toString());
            acSourceEarn2.setText(myCursor.getString(3).toString());
            etDiscriptionEarn2.setText(myCursor.getString(6).toString());

        }catch (Exception e)
        {
            Toast.makeText(getContext(),e.getMessage().toString(),Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Checks are made in order and only the first failing one is reported. Row id 1 is always
     * refused, then an empty id, amount or source.
     */
    public void callUpdateEarn()
    {
        try
        {
            if(etNo2Earn2.getText().toString().trim().equals("1"))
            {
                Toast.makeText(getContext(),"This row cannot update ",Toast.LENGTH_SHORT).show();
            }
            else if(etNo2Earn2.getText().toString().trim().isEmpty())
            {
                Toast.makeText(getContext(),"Please select row from List  ",Toast.LENGTH_SHORT).show();
            }
            else if(etAmountEarn2.getText().toString().trim().isEmpty())
            {
                Toast.makeText(getContext(),"Please Enter Amount. ",Toast.LENGTH_SHORT).show();
            }
            else if(acSourceEarn2.getText().toString().trim().isEmpty())
            {
                Toast.makeText(getContext(),"Please Enter Earn Source. ",Toast.LENGTH_SHORT).show();
            }
            else
            {
                // Only date, amount, source and description change; the ledger and column 5 keep
                // their stored values.
                db.execSQL("update EntryTB set dateEntry=?,earnEntry=?,sourceEntry=?,discriptionEntry=? where id=?",
                        new Object[]{etCurrentDateEarn2.getText().toString(),
                                String.valueOf(Double.parseDouble(etAmountEarn2.getText().toString())),
                                acSourceEarn2.getText().toString(),
                                etDiscriptionEarn2.getText().toString(),
                                etNo2Earn2.getText().toString()});
                Toast.makeText(getContext(),"data Updated ",Toast.LENGTH_SHORT).show();
                callRefreshEarn2();
            }
        }
        catch (Exception e)
        {
            Toast.makeText(getContext(),e.getMessage().toString(),Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Uses the same guards as callUpdateEarn, including amount and source, although the delete
     * itself only uses the id.
     */
    public void callDeleteEarn()
    {
        try
        {
            if(etNo2Earn2.getText().toString().trim().equals("1"))
            {
                Toast.makeText(getContext(),"This row cannot delete ",Toast.LENGTH_SHORT).show();
            }
            else if(etNo2Earn2.getText().toString().trim().isEmpty())
            {
                Toast.makeText(getContext(),"Please select row from List  ",Toast.LENGTH_SHORT).show();
            }
            else if(etAmountEarn2.getText().toString().trim().isEmpty())
            {
                Toast.makeText(getContext(),"Please Enter Amount. ",Toast.LENGTH_SHORT).show();
            }
            else if(acSourceEarn2.getText().toString().trim().isEmpty())
            {
                Toast.makeText(getContext(),"Please Enter Earn Source. ",Toast.LENGTH_SHORT).show();
            }
            else
            {
                db.execSQL("delete from EntryTB where id=?",new Object[]{etNo2Earn2.getText().toString()});
                Toast.makeText(getContext(),"data Deleted ",Toast.LENGTH_SHORT).show();
                callRefreshEarn2();
            }
        }
        catch (Exception e)
        {
            Toast.makeText(getContext(),e.getMessage().toString(),Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Clearing the id means a second press of update or delete stops at the "select row" guard
     * until another id is set. Clearing the source fires the watcher.
     */
    public void callRefreshEarn2()
    {
        etNo2Earn2.setText("");
        etAmountEarn2.setText("");
        acSourceEarn2.setText("");
        etDiscriptionEarn2.setText("");

        currentDateEarn2();

        showAutoRowIdSourceEarn2();
    }
    private DatePickerDialog.OnDateSetListener mDateSetListenerEarn2;
    private TextView mDisplayDateEarn2;
    /**
     * Writes today's date as yyyy-MM-dd in the device time zone, then makes a click on the date
     * field open a picker.
     */
    public void currentDateEarn2() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date());
        etCurrentDateEarn2.setText(date);

        mDisplayDateEarn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The picker starts on today in the Asia/Calcutta zone, which near midnight can be
                // a different day from the text set above in the device zone.
                Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Calcutta"));
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int date = cal.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog dialog = new DatePickerDialog(getContext(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                // DatePicker and Calendar both count months from zero, so no
                                // adjustment is needed: month 2 with day 5 is written as "03" and
                                // "05" by the pattern.
                                Calendar cal = Calendar.getInstance();
                                cal.set(year, month, dayOfMonth);
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                String date = sdf.format(cal.getTime());
                                mDisplayDateEarn2.setText(date);
                            }
                        }, year, month, date);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.YELLOW));
                dialog.show();
            }
        });
        mDateSetListenerEarn2 = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                month = month + 1;
                Log.d(TAG, "onDateSet: yyyy-MM-dd: " + year + "-" + month + "-" + day);

                String date = year + "-" + month + "-" + day;
                mDisplayDateEarn2.setText(date);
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
