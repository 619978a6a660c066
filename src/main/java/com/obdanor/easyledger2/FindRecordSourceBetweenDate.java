package com.obdanor.easyledger2;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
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
 * Screen that filters EntryTB rows by one ledger name, one source name and a date range, From and
 * To both included. It lists the matching rows and shows earn, expense and balance totals.
 */
public class FindRecordSourceBetweenDate extends AppCompatActivity {

    MyClass myClass;
    Toolbar toolbar;

    AutoCompleteTextView acSourceNameFRSD;
    Spinner spinSourceNameFRSD;
    TextView acSourceName2FRSD;
    TextView etLedgerNameFRSD;
    Spinner spinLedgerNameFRSD;
    TextView cDateFromFRSD, cDateToFRSD;
    ListView listFRSD;
    TextView etTotalEarnFRSD;
    TextView etTotalExpenceFRSD;
    TextView etBalanceFRSD;
    Button btnFindRecordSourceWiseFRSD;

    ArrayList<SpinAc> userSpinListSourceNameFRSD;
    ArrayList<User_six> userListFRSD;

    SQLiteDatabase db;
    Cursor myCursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_record_source_between_date);
        myClass = new MyClass(this);
        myClass.StartWork();
        db = myClass.getWritableDatabase();

        toolbar = findViewById(R.id.Id_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(Html.fromHtml("<small>Find Record Source Between Date</small>"));
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(FindRecordSourceBetweenDate.this, FindRecord.class));
                }
            });
        }

        acSourceNameFRSD = findViewById(R.id.ID_acSourceNameFRSD);
        spinSourceNameFRSD = findViewById(R.id.ID_spinSourceNameFRSD);
        acSourceName2FRSD = findViewById(R.id.ID_acSourceName2FRSD);
        etLedgerNameFRSD = findViewById(R.id.ID_etLedgerNameFRSD);
        spinLedgerNameFRSD = findViewById(R.id.ID_spinLedgerNameFRSD);
        cDateFromFRSD = findViewById(R.id.cDateFromFRSD);
        cDateToFRSD = findViewById(R.id.cDateToFRSD);
        listFRSD = findViewById(R.id.ID_listFRSD);
        etTotalEarnFRSD = findViewById(R.id.ID_etTotalEarnFRSD);
        etTotalExpenceFRSD = findViewById(R.id.ID_etTotalExpenceFRSD);
        etBalanceFRSD = findViewById(R.id.ID_etBalanceFRSD);
        btnFindRecordSourceWiseFRSD = findViewById(R.id.Id_btnFindRecordSourceWiseFRSD);

        showSpinListLedgerNameFRSD();
        showSpinListSourceNameFRSD();
        currentDateFRSD(cDateFromFRSD);
        currentDateFRSD(cDateToFRSD);

        acSourceNameFRSD.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                acSourceName2FRSD.setText("");
                String txVal = acSourceNameFRSD.getText().toString();
                acshowListSourceNameFRSD(txVal);
                ifDataExistSourceNameFRSD(txVal);
                listFRSD.setVisibility(View.GONE);
                callRefreshFRSD();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        btnFindRecordSourceWiseFRSD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showListFRSD();
                totaleBalanceFRSD();
            }
        });

        spinSourceNameFRSD.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                acSourceNameFRSD.setText(spinSourceNameFRSD.getSelectedItem().toString());
                listFRSD.setVisibility(View.GONE);
                callRefreshFRSD();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinLedgerNameFRSD.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                etLedgerNameFRSD.setText(spinLedgerNameFRSD.getSelectedItem().toString());
                listFRSD.setVisibility(View.GONE);
                callRefreshFRSD();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void callRefreshFRSD() { etTotalEarnFRSD.setText(""); etTotalExpenceFRSD.setText(""); etBalanceFRSD.setText(""); }

    /**
     * Shows today's date as yyyy-MM-dd in the given field; a click opens a picker whose date
     * replaces it and, being a new filter, hides the list and clears the totals.
     */
    public void currentDateFRSD(final TextView dateView) {
        dateView.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();
                new DatePickerDialog(FindRecordSourceBetweenDate.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        Calendar picked = Calendar.getInstance();
                        picked.set(year, month, day);
                        dateView.setText(new SimpleDateFormat("yyyy-MM-dd").format(picked.getTime()));
                        listFRSD.setVisibility(View.GONE);
                        callRefreshFRSD();
                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    public void ifDataExistSourceNameFRSD(String accSrch) {
        try {
            if (myCursor != null) myCursor.close();
            myCursor = db.rawQuery("select * from SourceTB where Source Like ?", new String[]{"%" + accSrch + "%"});
            myCursor.moveToFirst();
            acSourceName2FRSD.setText(myCursor.getString(1));
        } catch (Exception e) {
        }
    }

    public void acshowListSourceNameFRSD(String accSrch) {
        try {
            userSpinListSourceNameFRSD = new ArrayList<SpinAc>();
            if (myCursor != null) myCursor.close();
            myCursor = db.rawQuery("select * from SourceTB where Source Like ?", new String[]{"%" + accSrch + "%"});
            if (myCursor.getCount() != 0) {
                while (myCursor.moveToNext()) {
                    userSpinListSourceNameFRSD.add(new SpinAc(myCursor.getString(1)));
                }
                acSourceNameFRSD.setAdapter(new Column_SpinAdapterAc(this, R.layout.ac_adapter_view, R.id.textFirstName, userSpinListSourceNameFRSD));
                acSourceNameFRSD.setThreshold(1);
            }
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the source dropdown from every SourceTB row, as FindRecordSourceWise does.
     */
    public void showSpinListSourceNameFRSD() {
        try {
            if (myCursor != null) myCursor.close();
            myCursor = db.rawQuery("select * from SourceTB", null);
            ArrayList<String> sourceNames = new ArrayList<String>();
            while (myCursor.moveToNext()) {
                sourceNames.add(myCursor.getString(1));
            }
            spinSourceNameFRSD.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, sourceNames));
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void showSpinListLedgerNameFRSD() {
        try {
            if (myCursor != null) myCursor.close();
            myCursor = db.rawQuery("select * from LedgerTB", null);
            ArrayList<String> ledgerNames = new ArrayList<String>();
            while (myCursor.moveToNext()) {
                ledgerNames.add(myCursor.getString(1));
            }
            spinLedgerNameFRSD.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, ledgerNames));
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The filter of both the list and the totals. Dates are yyyy-MM-dd text, so BETWEEN compares
     * them as text, From and To included.
     */
    String[] filterFRSD() {
        return new String[]{etLedgerNameFRSD.getText().toString(), acSourceNameFRSD.getText().toString(),
                cDateFromFRSD.getText().toString(), cDateToFRSD.getText().toString()};
    }

    public void totaleBalanceFRSD() {
        try {
            if (myCursor != null) myCursor.close();
            myCursor = db.rawQuery("SELECT SUM(earnEntry) AS [myTotalEarnFRSD]FROM EntryTB WHERE ledgerName=? and sourceEntry=? and dateEntry between ? and ?", filterFRSD());
            if (myCursor.moveToFirst()) {
                etTotalEarnFRSD.setText(String.valueOf(myCursor.getDouble(myCursor.getColumnIndex("myTotalEarnFRSD"))));
            }
            if (myCursor != null) myCursor.close();
            myCursor = db.rawQuery("SELECT SUM(expenceEntry) AS [myTotalExpenceFRSD]FROM EntryTB WHERE ledgerName=? and sourceEntry=? and dateEntry between ? and ?", filterFRSD());
            if (myCursor.moveToFirst()) {
                etTotalExpenceFRSD.setText(String.valueOf(myCursor.getDouble(myCursor.getColumnIndex("myTotalExpenceFRSD"))));
            }
            Double myBalance = Double.parseDouble(etTotalEarnFRSD.getText().toString()) - Double.parseDouble(etTotalExpenceFRSD.getText().toString());
            etBalanceFRSD.setText(new DecimalFormat("##.####").format(myBalance));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public void showListFRSD() {
        try {
            listFRSD.setVisibility(View.VISIBLE);
            userListFRSD = new ArrayList<User_six>();
            if (myCursor != null) myCursor.close();
            myCursor = db.rawQuery("select * from EntryTB where ledgerName=? and sourceEntry=? and dateEntry between ? and ? order by Id desc", filterFRSD());
            if (myCursor.getCount() == 0) {
                listFRSD.setVisibility(View.GONE);
            } else {
                while (myCursor.moveToNext()) {
                    userListFRSD.add(new User_six(myCursor.getString(0), myCursor.getString(1), myCursor.getString(2), myCursor.getString(3),
                            myCursor.getString(4), myCursor.getString(5), myCursor.getString(6)));
                }
                listFRSD.setAdapter(new Column_ListAdapter_six(this, R.layout.list_adapter_view_six, userListFRSD));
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
