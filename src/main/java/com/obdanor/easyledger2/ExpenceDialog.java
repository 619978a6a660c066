/*
 * Records an expense entry for one ledger in SQLite and then refreshes the main screen's entry
 * list and totals. onCreateDialog opens the database through MyClass, binds the form and proposes
 * the next entry and source numbers from the highest stored rows. It also fills in today's date
 * and copies the ledger name from MainActivity, and every EntryTB read filters on that name.
 * Typing a source suggests matching SourceTB names and checks for an exact match. Save inserts the
 * EntryTB row, adds the source to SourceTB if it is new, clears the form, and reloads the list and
 * totals. All queries share the myCursor field, and each query method closes the previous cursor
 * before running its own.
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

public class ExpenceDialog extends AppCompatDialogFragment{
    /**
     * Besides user input, these views hold computed values: the last and next entry numbers, the
     * last and next source numbers, and in etSource2Expence the stored source name that exactly
     * matches the typed one.
     */
    TextView etNoExpence,etNo2Expence,etNoLastExpence,etLedgerNameExpence,
            etSource2Expence,etNoSourceExpence,etNoLastSourceExpence;
    /**
     * Its text is parsed as the earn amount of each saved row, so it must hold a number or the
     * insert fails.
     */
    TextView etAmountEarnExpence;
    EditText etAmountExpenceExpence;
    AutoCompleteTextView acSourceExpence;
    EditText etDiscriptionExpence;
    Button btnSaveExpence;
    SQLiteDatabase db;
    /**
     * Shared by every query method, so a method's results are only valid until the next query
     * method runs.
     */
    Cursor myCursor;
    Button btnRefreshExpence;
    Spinner spinSourceExpence;
    MyClass myClass;
    ArrayList<User_six> userListExpence;
    User_six userExpence;

    TextView etCurrentDateExpence;
    /**
     * Bound to the same view as etCurrentDateExpence, so the date shown and the date saved are one
     * text.
     */
    private TextView mDisplayDateExpence;
    private DatePickerDialog.OnDateSetListener mDateSetListenerExpence;
    //--------------------------------------------------
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_dialog_expence, null);
        myClass = new MyClass(getContext());
        myClass.StartWork();
        db = myClass.getWritableDatabase();
        // The button needs no body: an AlertDialog positive button dismisses the dialog by itself.
        builder.setView(view).setPositiveButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        //---------
        etCurrentDateExpence= view.findViewById(R.id.ID_etDateExpence);
        // Both fields refer to the view ID_etDateExpence.
        mDisplayDateExpence=view.findViewById(R.id.ID_etDateExpence);
        etNoExpence= view.findViewById(R.id.ID_etNoExpence);
        etNo2Expence= view.findViewById(R.id.ID_etNo2Expence);
        etNoLastExpence= view.findViewById(R.id.ID_etNoLastExpence);
        etLedgerNameExpence= view.findViewById(R.id.ID_etLedgerNameExpence);
        etSource2Expence= view.findViewById(R.id.ID_etSource2Expence);
        etNoSourceExpence=view.findViewById(R.id.ID_etNoSourceExpence);
        etNoLastSourceExpence=view.findViewById(R.id.ID_etNoLastSourceExpence);
        etAmountEarnExpence=view.findViewById(R.id.ID_etAmountEarnExpence);
        etAmountExpenceExpence=view.findViewById(R.id.ID_etAmountExpenceExpence);
        acSourceExpence=view.findViewById(R.id.ID_acSourceExpence);
        etDiscriptionExpence=view.findViewById(R.id.ID_etDiscriptionExpence);
        btnSaveExpence=view.findViewById(R.id.ID_btnSaveExpence);
        btnRefreshExpence=view.findViewById(R.id.ID_btnRefreshExpence);
       //-------
        showAutoRowIdExpence();
        // Both next-number fields are filled before the first save, because saveExpence and
        // callSaveNewSourceExpence parse them.
        showAutoRowIdSourceExpence();
        currentDateExpence();
        //set AutoCompleate TextView Source////////////
        acSourceExpence.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etSource2Expence.setText("");
                String acSource=acSourceExpence.getText().toString();
                acshowSourceExpence(acSource);
                // Fills etSource2Expence only with a source of exactly the typed name: typing
                // "Foo" when only "Food" exists leaves it empty, so "Foo" is saved as a new
                // source.
                ifExistSourceExpence(acSource);
                // Recomputed after every change, so the number offered for a new source follows
                // the current highest SourceTB row.
                showAutoRowIdSourceExpence();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //----
        btnSaveExpence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving comes first so that the date, the list and the totals below reflect the
                // inserted row.
                saveExpence();
                currentDateExpence();
                showListExpence();
                totaleBalanceExpence();
            }
        });//end of button save-----------------------
        btnRefreshExpence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refresh only clears the form and recomputes numbers and date; the list and
                // totals are then reloaded from the database as after a save.
                callRefreshExpence();
                currentDateExpence();
                showListExpence();
                totaleBalanceExpence();
            }
        });
//        set ledger name to the dialog
        etLedgerNameExpence.setText(MainActivity.etLedgerNameEntry.getText().toString());
        return builder.create();
    }//exit of oncreate dialog-------------------------------------------------

    // set auto complete text view Auto Source
    public void acshowSourceExpence(String acSource){
        try{
            if (myCursor != null) myCursor.close();
            // LIKE with % on both sides matches the text anywhere in the name; for example "oo"
            // suggests "Food".
            myCursor=db.rawQuery("select * from SourceTB where Source"+" Like ?",new String[]{"%"+acSource+"%"});
            // With no match the adapter from the previous keystroke stays in place.
            if (myCursor.getCount() != 0){
                //when DB has data
                ArrayList<String> MC_acSource = new ArrayList<>();
                while (myCursor.moveToNext()) {
                    // Column 1 of SourceTB is the source name. The adapter is rebuilt on every
                    // row, so the last one holds all matches.
                    MC_acSource.add(myCursor.getString(1));
                    //MC_acSource is ArrayList Witch is Adding to ArrayAdapter and thereafter Adding to the acSourceExpence as an Adapter in Simple List
                    ArrayAdapter<String> adapterAcSource = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, MC_acSource);
                    //Making Set Adapter in acSourceExpence AutoCompleate by adapterAcSource
                    acSourceExpence.setAdapter(adapterAcSource);
                    // A threshold of 1 shows suggestions after the first typed character.
                    acSourceExpence.setThreshold(1);

                }//end of while
            }//end of if

        }catch(Exception ex){
            Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }//end of acshowSource---------------------------------------

    //When get Source Do Somthing-----------------
    public void ifExistSourceExpence(String acSource){
        try{
            if (myCursor != null) myCursor.close();
            // An exact comparison; when no row matches, getString throws on the empty cursor, the
            // empty catch swallows it, and etSource2Expence keeps the empty text set in
            // onTextChanged.
            myCursor=db.rawQuery("select * from SourceTB where Source"+" = ?",new String[]{acSource});
            myCursor.moveToFirst();
            etSource2Expence.setText(myCursor.getString(1));
        }catch (Exception e){

        }
    }

    public void showAutoRowIdSourceExpence(){
        try{
            if (myCursor != null) myCursor.close();
            // Reads the row with the highest ROWID, which is the most recently inserted row unless
            // rows were deleted.
            myCursor=db.rawQuery("SELECT * FROM SourceTB WHERE ROWID IN ( SELECT max( ROWID ) FROM "+"SourceTB"+" )",null);
            myCursor.moveToFirst();
            etNoLastSourceExpence.setText(myCursor.getString(0));
            // The next number is the last row's number plus one, e.g. a last number of 7 gives 8;
            // a last number of 1 gives "2" directly. On an empty table the getString above throws,
            // a toast shows and both fields keep their text.
            if (myCursor.getInt(0)==1){
                etNoSourceExpence.setText("2");
            }else {
                int nextId=Integer.parseInt(etNoLastSourceExpence.getText().toString())+1;
                etNoSourceExpence.setText(String.valueOf(nextId));
            }
        }catch (Exception e){
            Toast.makeText(getContext(),e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }// exit of showAutoRowId--------------------------

    //when click on Save after setting other Value-------------
    private void callSaveNewSourceExpence(){
        try{
            String acSource=acSourceExpence.getText().toString();
            String etSource2= etSource2Expence.getText().toString();
            // Equal texts mean ifExistSourceExpence found this exact name in SourceTB, so nothing
            // is inserted.
            if (etSource2.equals(acSource)){

            }else{
                // SourceTB rows are (number, name) in column order. Any failure, including a
                // non-numeric number field, is shown as a toast and nothing is inserted.
                int sNo=Integer.parseInt(etNoSourceExpence.getText().toString());
                String sName=acSourceExpence.getText().toString();
                db.execSQL("insert into SourceTB values(?,?)",new Object[]{sNo,sName});
            }

        }catch (Exception e){
            Toast.makeText(getContext(),e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    //totale balance ------------------------------------------------------------------
    public void totaleBalanceExpence() {
        try {
            if (myCursor != null) myCursor.close();
            // Totals are summed only over rows of the ledger shown in the dialog.
            myCursor = db.rawQuery("SELECT SUM(earnEntry) AS [myTotalEarnExpence]FROM EntryTB WHERE ledgerName=?", new String[]{etLedgerNameExpence.getText().toString()});
            String earnText = "";
            String expenceText="";
            // If the cursor has no first row, the empty string is written to the main screen, and
            // parsing it below throws.
            if(myCursor.moveToFirst()){
                earnText = String.valueOf(myCursor.getDouble(myCursor.getColumnIndex("myTotalEarnExpence")));
            }
            MainActivity.etTotalEarnEntry.setText(earnText);
            if (myCursor != null) myCursor.close();
            myCursor=db.rawQuery("SELECT SUM(expenceEntry) AS [myTotalExpenceExpence]FROM EntryTB WHERE ledgerName=?",new String[]{etLedgerNameExpence.getText().toString()});
            if(myCursor.moveToFirst()){
                expenceText=String.valueOf(myCursor.getDouble(myCursor.getColumnIndex("myTotalExpenceExpence")));
            }
            MainActivity.etTotalExpenceEntry.setText(expenceText);
            // The totals are read back from MainActivity's fields, so the balance uses exactly the
            // texts just displayed.
            Double totalEarn = Double.parseDouble(MainActivity.etTotalEarnEntry.getText().toString());
            Double totalExpence = Double.parseDouble(MainActivity.etTotalExpenceEntry.getText().toString());
            Double balance = totalEarn - totalExpence;
            // For example, earn 500.0 and expense 120.5 give a balance of 379.5, shown as "379.5".
            DecimalFormat format = new DecimalFormat("##.####");
            MainActivity.etBalanceEntry.setText(format.format(balance));
        }catch (NumberFormatException e){
            // Only NumberFormatException is caught; it is printed, and the balance field keeps its
            // previous text.
            e.printStackTrace();
        }

    }//--------------------------------------------------------------

    public void showListExpence()
    {
        try{
            // The list is shown first and hidden again only when the ledger has no rows.
            MainActivity.listEntry.setVisibility(View.VISIBLE);
            userListExpence= new ArrayList<>();
            if (myCursor != null) myCursor.close();
            // Rows come newest first by Id, and each row's first seven columns are wrapped in a
            // User_six.
            myCursor=db.rawQuery("select * from EntryTB where ledgerName=?"+" order by Id desc",new String[]{etLedgerNameExpence.getText().toString()});
            if (myCursor.getCount() == 0) {
                MainActivity.listEntry.setVisibility(View.GONE);
            }else{
                int number=0;
                while(myCursor.moveToNext()) {
                    userExpence=new User_six(myCursor.getString(0),myCursor.getString(1),myCursor.getString(2),myCursor.getString(3),myCursor.getString(4),myCursor.getString(5),myCursor.getString(6));
                    // number always equals the list size here, so add at that index appends in
                    // cursor order.
                    userListExpence.add(number,userExpence);
                    System.out.println(myCursor.getString(0)+" "+myCursor.getString(1)+" "+myCursor.getString(2)+" "+myCursor.getString(3)+" "+myCursor.getString(4)+" "+myCursor.getString(5)+" "+myCursor.getString(6));
                    System.out.println(userListExpence.get(number).getFirstColm());
                    number=number+1;
                }
                // The adapter replaces the one on the main list, so the list shows exactly this
                // ledger's rows.
                Column_ListAdapter_six column_listAdapter_six=new Column_ListAdapter_six(getContext(),R.layout.list_adapter_view_six,userListExpence);
                MainActivity.listEntry.setAdapter(column_listAdapter_six);
            }
        }catch (Exception e){
            Toast.makeText(getContext(),e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void saveExpence(){
        try{
            // The typed expense amount must not be empty. Both amount fields are parsed with
            // Double.parseDouble below; a non-numeric one throws, is shown as a toast, and nothing
            // is inserted.
            if (etAmountExpenceExpence.getText().toString().trim().isEmpty()) {
                Toast.makeText(getContext(), "Please Enter Amount. ", Toast.LENGTH_SHORT).show();
                return;
            }
            if (acSourceExpence.getText().toString().trim().isEmpty()){
                Toast.makeText(getContext(), "Please Enter Expence Source. ", Toast.LENGTH_SHORT).show();
                return;
            }
            // Values go in column order: entry number, ledger name, date, source, earn amount,
            // expense amount, description. A failure here skips both the source insert and the
            // form reset.
            db.execSQL("insert into EntryTB values(?,?,?,?,?,?,?)",new Object[]{Integer.parseInt(etNoExpence.getText().toString()),etLedgerNameExpence.getText().toString(),etCurrentDateExpence.getText().toString(),acSourceExpence.getText().toString(),Double.parseDouble(etAmountEarnExpence.getText().toString()),Double.parseDouble(etAmountExpenceExpence.getText().toString()),etDiscriptionExpence.getText().toString()});
            Toast.makeText(getContext(), "data saved ", Toast.LENGTH_SHORT).show();
            // Runs before callRefreshExpence because it compares the typed source with the matched
            // one, and the refresh clears both.
            callSaveNewSourceExpence();
            // The refresh recomputes the entry number from the row just inserted, so the next save
            // gets a fresh number.
            callRefreshExpence();
        }catch(Exception ex){
            Toast.makeText(getContext(), ex.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }
    }

    public void showAutoRowIdExpence(){
        try{
            if (myCursor != null) myCursor.close();
            // Works the same way as showAutoRowIdSourceExpence, but on EntryTB and the entry
            // number fields.
            myCursor=db.rawQuery("SELECT * FROM EntryTB WHERE ROWID IN ( SELECT max( ROWID ) FROM "+"EntryTB"+" )",null);
            myCursor.moveToFirst();
            etNoLastExpence.setText(myCursor.getString(0).toString());
            if (myCursor.getInt(0)==1){
                etNoExpence.setText("2");
            }else {
                int nextId=Integer.parseInt(etNoLastExpence.getText().toString())+1;
                etNoExpence.setText(String.valueOf(nextId));
            }
        }catch (Exception e){
            Toast.makeText(getContext(),e.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }
    }

    public void callRefreshExpence(){
        // The earn amount field is left as it is, so it carries over to the next entry.
        etAmountExpenceExpence.setText("");
        // Clearing the source fires onTextChanged with "", which suggests every source and leaves
        // etSource2Expence empty.
        acSourceExpence.setText("");
        etDiscriptionExpence.setText("");
        // Run after the fields are cleared, so the form shows the number the next saved row will
        // use.
        showAutoRowIdExpence();
        currentDateExpence();
    }

    public void currentDateExpence()
    {
        // The date field is reset to today in the device's default time zone, formatted
        // yyyy-MM-dd.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        Date currentDate=new Date();
        String currentDateString=simpleDateFormat.format(currentDate);
        etCurrentDateExpence.setText(currentDateString);
        // Each call replaces the click listener on the date field, so repeated calls do not stack
        // listeners.
        mDisplayDateExpence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today's day as counted in the Asia/Calcutta time zone.
                Calendar cal= Calendar.getInstance(TimeZone.getTimeZone("Asia/Calcutta"));
                int year=cal.get(Calendar.YEAR);
                int month=cal.get(Calendar.MONTH);
                int day=cal.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog dialog=new DatePickerDialog(
                        getContext(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                                Calendar picked=Calendar.getInstance();
                                // DatePicker and Calendar both count months from 0, so the picked
                                // month passes straight through; month index 2 is formatted as
                                // "03".
                                picked.set(year,month,day);
                                String date=new SimpleDateFormat("yyyy-MM-dd").format(picked.getTime());
                                mDisplayDateExpence.setText(date);
                            }
                        },
                        year,month,day
                );
                // getWindow is used before show, which works because the DatePickerDialog has
                // already built its window.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.YELLOW));
                dialog.show();
            }
        });
        mDateSetListenerExpence=new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // The month arrives 0-based and is shifted to 1-based. This string is not
                // zero-padded, so month 2, day 5 gives "…-3-5".
                month=month+1;
                Log.d(TAG,"onDateSet: yyyy-MM-dd: "+year+"-"+month+"-"+day);

                String date=year+"-"+month+"-"+day;
                mDisplayDateExpence.setText(date);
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
