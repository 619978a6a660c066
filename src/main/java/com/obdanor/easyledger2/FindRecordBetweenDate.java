package com.obdanor.easyledger2;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Screen that filters EntryTB rows by one ledger name and a date range, From and To both
 * included. It lists the matching rows and shows earn, expense and balance totals.
 */
public class FindRecordBetweenDate extends AppCompatActivity {

    MyClass myClass;
    Toolbar toolbar;

    TextView etLedgerNameFRD;
    Spinner spinLedgerNameFRD;
    TextView cDateFromFRD, cDateToFRD;
    ListView listFRD;
    TextView etTotalEarnFRD;
    TextView etTotalExpenceFRD;
    TextView etBalanceFRD;
    Button btnFindRecordBetweenDateFRD;

    ArrayList<User_six> userListFRD;

    SQLiteDatabase db;
    Cursor myCursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_record_between_date);
        myClass = new MyClass(this);
        myClass.StartWork();
        db = myClass.getWritableDatabase();

        toolbar = findViewById(R.id.Id_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(Html.fromHtml("<small>Find Record Between Date</small>"));
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(FindRecordBetweenDate.this, FindRecord.class));
                }
            });
        }

        etLedgerNameFRD = findViewById(R.id.ID_etLedgerNameFRD);
        spinLedgerNameFRD = findViewById(R.id.ID_spinLedgerNameFRD);
        cDateFromFRD = findViewById(R.id.cDateFromFRD);
        cDateToFRD = findViewById(R.id.cDateToFRD);
        listFRD = findViewById(R.id.ID_listFRD);
        etTotalEarnFRD = findViewById(R.id.ID_etTotalEarnFRD);
        etTotalExpenceFRD = findViewById(R.id.ID_etTotalExpenceFRD);
        etBalanceFRD = findViewById(R.id.ID_etBalanceFRD);
        btnFindRecordBetweenDateFRD = findViewById(R.id.Id_btnFindRecordBetweenDateFRD);

        showSpinListLedgerNameFRD();
        currentDateFRD(cDateFromFRD);
        currentDateFRD(cDateToFRD);

        btnFindRecordBetweenDateFRD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showListFRD();
                totaleBalanceFRD();
            }
        });

        spinLedgerNameFRD.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                etLedgerNameFRD.setText(spinLedgerNameFRD.getSelectedItem().toString());
                listFRD.setVisibility(View.GONE);
                callRefreshFRD();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void callRefreshFRD() { etTotalEarnFRD.setText(""); etTotalExpenceFRD.setText(""); etBalanceFRD.setText(""); }

    /**
     * Shows today's date as yyyy-MM-dd in the given field; a click opens a picker whose date
     * replaces it and, being a new filter, hides the list and clears the totals.
     */
    public void currentDateFRD(final TextView dateView) {
        dateView.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();
                new DatePickerDialog(FindRecordBetweenDate.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        Calendar picked = Calendar.getInstance();
                        picked.set(year, month, day);
                        dateView.setText(new SimpleDateFormat("yyyy-MM-dd").format(picked.getTime()));
                        listFRD.setVisibility(View.GONE);
                        callRefreshFRD();
                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    public void showSpinListLedgerNameFRD() {
        try {
            if (myCursor != null) myCursor.close();
            myCursor = db.rawQuery("select * from LedgerTB", null);
            ArrayList<String> ledgerNames = new ArrayList<String>();
            while (myCursor.moveToNext()) {
                ledgerNames.add(myCursor.getString(1));
            }
            spinLedgerNameFRD.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, ledgerNames));
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The filter of both the list and the totals. Dates are yyyy-MM-dd text, so BETWEEN compares
     * them as text, From and To included.
     */
    String[] filterFRD() {
        return new String[]{etLedgerNameFRD.getText().toString(),
                cDateFromFRD.getText().toString(), cDateToFRD.getText().toString()};
    }

    public void totaleBalanceFRD() {
        try {
            if (myCursor != null) myCursor.close();
            myCursor = db.rawQuery("SELECT SUM(earnEntry) AS [myTotalEarnFRD]FROM EntryTB WHERE ledgerName=? and dateEntry between ? and ?", filterFRD());
            if (myCursor.moveToFirst()) {
                etTotalEarnFRD.setText(String.valueOf(myCursor.getDouble(myCursor.getColumnIndex("myTotalEarnFRD"))));
            }
            if (myCursor != null) myCursor.close();
            myCursor = db.rawQuery("SELECT SUM(expenceEntry) AS [myTotalExpenceFRD]FROM EntryTB WHERE ledgerName=? and dateEntry between ? and ?", filterFRD());
            if (myCursor.moveToFirst()) {
                etTotalExpenceFRD.setText(String.valueOf(myCursor.getDouble(myCursor.getColumnIndex("myTotalExpenceFRD"))));
            }
            Double myBalance = Double.parseDouble(etTotalEarnFRD.getText().toString()) - Double.parseDouble(etTotalExpenceFRD.getText().toString());
            etBalanceFRD.setText(new DecimalFormat("##.####").format(myBalance));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public void showListFRD() {
        try {
            listFRD.setVisibility(View.VISIBLE);
            userListFRD = new ArrayList<User_six>();
            if (myCursor != null) myCursor.close();
            myCursor = db.rawQuery("select * from EntryTB where ledgerName=? and dateEntry between ? and ? order by Id desc", filterFRD());
            if (myCursor.getCount() == 0) {
                listFRD.setVisibility(View.GONE);
            } else {
                while (myCursor.moveToNext()) {
                    userListFRD.add(new User_six(myCursor.getString(0), myCursor.getString(1), myCursor.getString(2), myCursor.getString(3),
                            myCursor.getString(4), myCursor.getString(5), myCursor.getString(6)));
                }
                listFRD.setAdapter(new Column_ListAdapter_six(this, R.layout.list_adapter_view_six, userListFRD));
            }
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.Id_btnHome:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.Id_btnAddNew:
                startActivity(new Intent(this, AddNew.class));
                break;
            case R.id.Id_btnFindRecord:
                startActivity(new Intent(this, FindRecord.class));
                break;
            case R.id.Id_btnBackup:
                startActivity(new Intent(this, Backup.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The database handle made in onCreate is released with the screen.
        myClass.close();
        super.onDestroy();
    }
}
