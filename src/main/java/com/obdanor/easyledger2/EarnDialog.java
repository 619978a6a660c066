/*
 * Collects one earning entry in a dialog and writes it as an EntryTB row for the ledger name
 * copied from MainActivity, then refreshes MainActivity's entry list and its earn, expense and
 * balance totals. Typing in the source box suggests matching SourceTB names, looks up an exact
 * match, and recomputes the id a new source would get. Saving the entry also inserts the typed
 * source into SourceTB when no exact match was found. Entry and source ids are proposed as one
 * more than the id of the row with the largest ROWID in each table. All database work goes through
 * one writable handle opened when the dialog is built and closed in onDestroy.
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Dialog for adding an earning entry to the ledger named in MainActivity, and for adding new earn
 * sources to SourceTB. The cursor field is reused by every query here, so each query closes and
 * replaces the previous one.
 */
public class EarnDialog extends AppCompatDialogFragment {
    /**
     * Several of these views hold working state as text: etNoEarn and etNoSourceEarn hold the next
     * ids, the Last fields hold the last ids read, and etSource2Earn holds the exact-match source
     * name or stays empty.
     */
    TextView etCurrentDateEarn, etNoEarn, etNoLastEarn,etLedgerNameEarn,
            etNoSourceEarn,etNoLastSourceEarn,etSource2Earn;
    private TextView mDisplayDateEarn;
    private DatePickerDialog.OnDateSetListener mDateSetListenerEarn;
    AutoCompleteTextView acSourceEarn;
    Spinner spinSourceEarn;
    EditText etAmountEarnEarn, etDiscriptionEarn;
    TextView etAmountExpenceEarn,etNo2Earn;
    Button btnSaveEarn,btnRefreshEarn;
    MyClass myClass;
    SQLiteDatabase db;
    Cursor myCursor;

    User_six userEarn;
    ArrayList<User_six> userListEarn;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built with the hosting activity, so the dialog must be attached to an activity when this
        // runs.
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        LayoutInflater layoutInflater=getActivity().getLayoutInflater();
        View view=layoutInflater.inflate(R.layout.layout_dialog_earn,null);


        // StartWork runs before the writable handle is taken; every query and insert in the dialog
        // uses this db.
        myClass = new MyClass(getContext());
        myClass.StartWork();
        db=myClass.getWritableDatabase();




        // The handler is empty, so the button only closes the dialog, since AlertDialog dismisses
        // itself after a button click.
        builder.setView(view).setPositiveButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // Both fields are bound to the same date view, so text set through either shows in one
        // place.
        etCurrentDateEarn = view.findViewById(R.id.ID_etDateEarn);
        mDisplayDateEarn = view.findViewById(R.id.ID_etDateEarn);
        etNoEarn =view.findViewById(R.id.ID_etNoEarn);
        etNo2Earn = view.findViewById(R.id.ID_etNo2Earn);
        etNoLastEarn= view.findViewById(R.id.ID_etNoLastEarn);
        etLedgerNameEarn = view.findViewById(R.id.ID_etLedgerNameEarn);
        etSource2Earn=view.findViewById(R.id.ID_etSource2Earn);
        etNoSourceEarn=view.findViewById(R.id.ID_etNoSourceEarn);
        etNoLastSourceEarn=view.findViewById(R.id.ID_etNoLastSourceEarn);
        etAmountEarnEarn = view.findViewById(R.id.ID_etAmountEarnEarn);
        etAmountExpenceEarn = view.findViewById(R.id.ID_etAmountExpenceEarn);
        acSourceEarn= view.findViewById(R.id.ID_acSourceEarn);
        etDiscriptionEarn= view.findViewById(R.id.ID_etDiscriptionEarn);
        btnSaveEarn= view.findViewById(R.id.ID_btnSaveEarn);
        btnRefreshEarn= view.findViewById(R.id.ID_btnRefreshEarn);

        // Next entry id, today's date and next source id are filled in before the user types
        // anything.
        showAutoRowIdEarn();
        currentDateEarn();
        showAutoRowIdSourceEarn();

        acSourceEarn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            // The exact-match field is cleared first so that a failed lookup, whose exception is
            // swallowed, leaves it empty instead of holding an earlier match that
            // callSaveNewSourceEarn would compare against.
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                etSource2Earn.setText("");
                String mysourceEarn = acSourceEarn.getText().toString();
                acshowSourceEarn(mysourceEarn);
                ifExistSourceEarn(mysourceEarn);
                // callRefreshEarn clears the source box, which fires this watcher too, so after a
                // save that inserted a source the next source id is read again.
                showAutoRowIdSourceEarn();
            }
            public void afterTextChanged(Editable s) {

            }
        });

        // The list and totals reload even when saveEarn returned early on a validation message.
        btnSaveEarn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveEarn();
                currentDateEarn();
                showListEarn();
                totaleBalanceEarn();
            }
        });



        btnRefreshEarn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callRefreshEarn();
                currentDateEarn();
                showListEarn();
                totaleBalanceEarn();
            }
        });


        // Copied once when the dialog is built; every EntryTB insert and query here filters on
        // this text.
        etLedgerNameEarn.setText(MainActivity.etLedgerNameEntry.getText().toString());


        return builder.create();
    }
    /**
     * LIKE with a wildcard on both sides gives a substring match, so "oo" suggests both "food" and
     * "book"; column 1 of SourceTB is taken as the source name.
     */
    public void acshowSourceEarn(String sourcename2Earn) {
        try{
            if (myCursor != null) myCursor.close();
            myCursor=db.rawQuery("select * from SourceTB where Source Like ?",new String[]{"%"+sourcename2Earn+"%"});
            // With no match the adapter is left as it was, so the previous suggestions stay in
            // place.
            if (myCursor.getCount()==0)
            {

            }
            else
            {
                ArrayList<String> SourceListEarn=new ArrayList<>();
                while (myCursor.moveToNext())
                {
                    SourceListEarn.add(myCursor.getString(1));

                    // The adapter is rebuilt for each row, so after the loop it holds every
                    // matched name; threshold 1 shows suggestions after one typed character.
                    ArrayAdapter<String> arrayAdapterEarn=new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1,SourceListEarn);
                    acSourceEarn.setAdapter(arrayAdapterEarn);

                    acSourceEarn.setThreshold(1);

                }
            }
        }catch (Exception e)
        {
            Toast.makeText(getContext(),e.getMessage() ,Toast.LENGTH_SHORT).show();
        }

    }
    public  void ifExistSourceEarn(String source2Earn)
    {
        try {

            // Only a source with exactly this name is taken. If nothing matches, moveToFirst fails,
            // getString throws, and the silent catch leaves etSource2Earn empty.
            if (myCursor != null) myCursor.close();
            myCursor = db.rawQuery("select * from SourceTB where Source = ?", new String[]{source2Earn});

            myCursor.moveToFirst();
            etSource2Earn.setText(myCursor.getString(1));

        }
        catch (Exception e)
        {

        }

    }
    // Next source id is derived from the id of the last SourceTB row
    public void showAutoRowIdSourceEarn() {

        try{
            if (myCursor != null) myCursor.close();
            // Reads the row with the largest ROWID and takes its column 0 as the last source id.
            myCursor = db.rawQuery("SELECT * FROM SourceTB WHERE ROWID IN ( SELECT max( ROWID ) FROM SourceTB )",null);


            myCursor.moveToFirst();
            etNoLastSourceEarn.setText(myCursor.getString(0));

            // Both branches give last id plus one, e.g. 7 becomes 8. On an empty table moveToFirst
            // fails, getString throws, the message is toasted and etNoSourceEarn keeps its old
            // text.
            if (myCursor.getInt(0)==1)
            {
                etNoSourceEarn.setText("2");
            }
            else
            {
                int nextId=Integer.parseInt(etNoLastSourceEarn.getText().toString())+1;
                etNoSourceEarn.setText(String.valueOf(nextId));

            }


        }
        catch (Exception e)
        {
            Toast.makeText(getContext(),e.getMessage() ,Toast.LENGTH_SHORT).show();
        }
    }
    // Stores the typed source only when it is not already a known source
    private void callSaveNewSourceEarn() {
        try
        {
            String acSource=acSourceEarn.getText().toString();
            String etSource2=etSource2Earn.getText().toString();

            // The comparison is exact and case-sensitive against the source found with that name.
            // Typing "foo" when only "food" exists inserts "foo" as a new source.
            if (etSource2.equals(acSource))
            {

            }
            else
            {
                // Any failure here, such as a non-numeric id, is shown as a toast below.
                db.execSQL("insert into SourceTB values(?,?)", new Object[]{
                        Integer.parseInt(etNoSourceEarn.getText().toString()),
                        acSourceEarn.getText().toString()});
            }
        }
        catch (Exception e){
            Toast.makeText(getContext(),e.getMessage() ,Toast.LENGTH_SHORT).show();
        }
    }
    public void totaleBalanceEarn() {

        try {
            if (myCursor != null) myCursor.close();
            // Sums the earn column for this ledger only; the alias is read back by name below.
            myCursor = db.rawQuery("SELECT SUM(earnEntry) AS [myTotalEarnEarn]FROM EntryTB WHERE ledgerName=?", new String[]{etLedgerNameEarn.getText().toString()});

            if (myCursor.moveToFirst()) {
                // The total is stored as the text of String.valueOf, e.g. "1500.0", and read back
                // later for the balance.
                String myTotalEarn = String.valueOf(myCursor.getDouble(myCursor.getColumnIndex("myTotalEarnEarn")));
                MainActivity.etTotalEarnEntry.setText(myTotalEarn);
            }

            if (myCursor != null) myCursor.close();
            myCursor = db.rawQuery("SELECT SUM(expenceEntry) AS [myTotalExpenceEarn]FROM EntryTB WHERE ledgerName=?", new String[]{etLedgerNameEarn.getText().toString()});

            if (myCursor.moveToFirst()) {
                String myTotalExpence = String.valueOf(myCursor.getDouble(myCursor.getColumnIndex("myTotalExpenceEarn")));
                MainActivity.etTotalExpenceEntry.setText(myTotalExpence);
            }


            // The balance is computed from the text just written into MainActivity, so if a query
            // returned no row the earlier text there is used.
            Double totalEarn = Double.parseDouble(MainActivity.etTotalEarnEntry.getText().toString());
            Double totalExpence = Double.parseDouble(MainActivity.etTotalExpenceEntry.getText().toString());
            Double balance = totalEarn - totalExpence;
            // Keeps at most four decimals and drops trailing zeros: 1500.5 minus 200.25 shows
            // "1300.25", and 10.0 minus 10.0 shows "0".
            DecimalFormat formatter = new DecimalFormat("##.####");
            MainActivity.etBalanceEntry.setText(formatter.format(balance));


        }catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
    }
    public void showListEarn() {

        try {
            // The list is shown first and hidden again when the ledger has no entries.
            MainActivity.listEntry.setVisibility(View.VISIBLE);

            userListEarn = new ArrayList<>();
            int i = 0;
            if (myCursor != null) myCursor.close();
            // Newest entries come first by descending Id.
            myCursor = db.rawQuery("select * from EntryTB where ledgerName=? order by Id desc", new String[]{etLedgerNameEarn.getText().toString()});


            if (myCursor.getCount() == 0) {
                MainActivity.listEntry.setVisibility(View.GONE);
            } else {


                while (myCursor.moveToNext()) {
                    // The seven EntryTB columns are passed to User_six in table order.
                    userEarn = new User_six(myCursor.getString(0), myCursor.getString(1),
                            myCursor.getString(2), myCursor.getString(3),
                            myCursor.getString(4), myCursor.getString(5), myCursor.getString(6));


                    // i always equals the list size here, so each row is appended at the end.
                    userListEarn.add(i, userEarn);

                    System.out.println(myCursor.getString(0) + " " + myCursor.getString(1) + " " + myCursor.getString(2)
                            + " " + myCursor.getString(3) + " " + myCursor.getString(4) + " " + myCursor.getString(5) + " " + myCursor.getString(6));

                    System.out.println(userListEarn.get(i).getFirstColm());
                    i++;
                }

                Column_ListAdapter_six arrayAdapterLedger = new Column_ListAdapter_six(getContext(), R.layout.list_adapter_view_six, userListEarn);
                MainActivity.listEntry.setAdapter(arrayAdapterLedger);
            }
        }catch (Exception e)
        {
            Toast.makeText(getContext(),e.getMessage() ,Toast.LENGTH_SHORT).show();
        }
    }
    public void saveEarn() {
        try{

            // Whitespace-only amounts are rejected too because of trim.
            if(etAmountEarnEarn.getText().toString().trim().isEmpty())
            {
                Toast.makeText(getContext(),"Please Enter Amount. ",Toast.LENGTH_SHORT).show();
                return;
            }

            if(acSourceEarn.getText().toString().trim().isEmpty())
            {
                Toast.makeText(getContext(),"Please Enter Earn Source. ",Toast.LENGTH_SHORT).show();
                return;
            }

            // Values go in column order: id, ledger, date, source, earn amount, expense amount,
            // description. The expense text must parse as a number, otherwise nothing is inserted
            // and the exception message is toasted.
            db.execSQL("insert into EntryTB values(?,?,?,?,?,?,?)", new Object[]{
                    Integer.parseInt(etNoEarn.getText().toString()),
                    etLedgerNameEarn.getText().toString(),
                    etCurrentDateEarn.getText().toString(),
                    acSourceEarn.getText().toString(),
                    Double.parseDouble(etAmountEarnEarn.getText().toString()),
                    Double.parseDouble(etAmountExpenceEarn.getText().toString()),
                    etDiscriptionEarn.getText().toString()});


            Toast.makeText(getContext(),"data saved " , Toast.LENGTH_SHORT).show();
            // Must run before callRefreshEarn, because the refresh clears the source box that the
            // source insert reads.
            callSaveNewSourceEarn();
            callRefreshEarn();

        }
        catch (Exception e)
        {
            Toast.makeText(getContext(),e.getMessage().toString() , Toast.LENGTH_SHORT).show();
        }


    }
    // Next entry id is derived from the id of the last EntryTB row
    public void showAutoRowIdEarn() {

        try{
            if (myCursor != null) myCursor.close();
            // Reads the row with the largest ROWID and takes its column 0 as the last entry id.
            myCursor = db.rawQuery("SELECT * FROM EntryTB WHERE ROWID IN ( SELECT max( ROWID ) FROM EntryTB )",null);


            myCursor.moveToFirst();
            etNoLastEarn.setText(myCursor.getString(0).toString());

            // Both branches give last id plus one. On an empty EntryTB the read throws, the
            // message is toasted and etNoEarn keeps its previous value.
            if (myCursor.getInt(0)==1)
            {
                etNoEarn.setText("2");
            }
            else
            {
                int nextId=Integer.parseInt(etNoLastEarn.getText().toString())+1;
                etNoEarn.setText(String.valueOf(nextId));

            }


        }
        catch (Exception e)
        {
            Toast.makeText(getContext(),e.getMessage().toString() , Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Clears the inputs and re-reads the next entry id, so the next save does not reuse the id
     * just inserted.
     */
    public void callRefreshEarn()
    {
        etAmountEarnEarn.setText("");
        acSourceEarn.setText("");
        etDiscriptionEarn.setText("");
        showAutoRowIdEarn();
        currentDateEarn();
    }
    public void currentDateEarn()
    {
        // Uses the device's default time zone and a zero-padded yyyy-MM-dd pattern.
        String currentDateformatEarn= new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        etCurrentDateEarn.setText(currentDateformatEarn);


        // Each call replaces the previous click listener instead of adding another.
        mDisplayDateEarn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // The picker opens on the current day as seen in the Asia/Calcutta zone, which may
                // differ from the default zone used above near midnight.
                Calendar cal=Calendar.getInstance(TimeZone.getTimeZone("Asia/Calcutta"));
                int mYear= cal.get(Calendar.YEAR);
                int mMonth= cal.get(Calendar.MONTH);
                int mDay= cal.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog=new DatePickerDialog(
                        getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        Calendar cal2 = Calendar.getInstance();

                        // The picker's month is zero-based like Calendar's, so it is passed
                        // straight through; a picked month of 2 becomes March and is formatted as
                        // "03".
                        cal2.set(year,month,day);
                        String currentDateformatEarn = new SimpleDateFormat("yyyy-MM-dd").format(cal2.getTime());

                        mDisplayDateEarn.setText(currentDateformatEarn);
                    }

                },mYear,mMonth,mDay

                );

                // Sets the picker window's background to yellow before it is shown.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.YELLOW));
                dialog.show();

            }
        });

        // Only assigned to the field; the picker opened on tap uses its own listener instead.
        mDateSetListenerEarn = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // Converts the zero-based month and builds the text without padding, so month 0
                // and day 5 end in "-1-5".
                month=month+1;
                Log.d(TAG,"onDateSet: yyyy-MM-dd: "+ year+"-"+month+"-"+day);
                String Date=year + "-" + month + "-" + day;
                mDisplayDateEarn.setText(Date);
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
