/*
 * Runs a ledger screen over a bundled SQLite database. MyClass prepares the database, and its
 * LedgerTB names fill a spinner. When a name is picked, it is copied into etLedgerNameEntry, which
 * the entry-list and totals queries then use as their filter. Buttons open dialog fragments to add
 * an earning or expense or to delete all records, and tapping a row opens an edit dialog. All
 * queries share the single myCursor field, so each closes the previous cursor before running. A
 * banner ad is loaded only after its SDK reports that initialization has finished.
 */
package com.obdanor.easyledger2;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.ads.mediationtestsuite.MediationTestSuite;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The class implements the MAX banner listener so that loadBannerAL can pass this activity as the
 * banner's listener.
 */
public class MainActivity extends AppCompatActivity implements MaxAdViewAdListener {
    Button btnEarnEntry, btnExpenceEntry, btnDeleteAllRecordEntry;
    EditText etNo2EntryDialog;
    /**
     * These fields are static, so they hold the views of the most recently created instance, and
     * each onCreate reassigns them. etNo2Entry and etLedgerNameEntry act as shared inputs: the id
     * and ledger name that the queries read.
     */
    public static TextView  etNo2Entry, etAmountEarnEntry, etAmountExpenceEntry, etLedgerNameEntry,
             etTotalEarnEntry, etTotalExpenceEntry, etBalanceEntry;
    public static ListView listEntry;
    User_six userEntry;
    ArrayList<User_six> userListEntry;
    MyClass myClass;
    /**
     * One cursor is shared by every query method. Each method closes the old cursor before
     * assigning a new one, so at most one stays open. The cursor from a row click remains open
     * until the next query.
     */
    Cursor myCursor;
    SQLiteDatabase db;
    Toolbar toolbar;
    Spinner spinLedgerNameEntry;

    //admob
    com.google.android.gms.ads.AdView mAdView;

    //facebook ads banner
    private AdView adView;
    //applovin
    private MaxAdView adViewAL;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // StartWork must run before getWritableDatabase. On a first run it copies the asset
        // database into the databases directory, because this helper's onCreate creates no tables.
        // Without the copy, EntryTB and LedgerTB would not exist.
        myClass = new MyClass(this);
        myClass.StartWork();
        db = myClass.getWritableDatabase();


        //Toolbar
        toolbar = findViewById(R.id.Id_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setTitle("Easy Ledger");


        //applovin ad
        AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder(getResources().getString(R.string.applovin_sdk_id))
                .setMediationProvider("max")
                .build();
        // Initialization is asynchronous, so the banner is requested from the callback only once
        // the SDK is ready.
        AppLovinSdk.getInstance(this).initialize(initConfig, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // AppLovin SDK is initialized, start loading ads
                loadBannerAL();
            }
        });




        etNo2Entry = findViewById(R.id.ID_etNo2Entry);
        etAmountEarnEntry = findViewById(R.id.ID_etAmountEarnEntry);
        etAmountExpenceEntry = findViewById(R.id.ID_etAmountExpenceEntry);
        etLedgerNameEntry =findViewById(R.id.ID_etLedgerNameEntry);
        spinLedgerNameEntry = findViewById(R.id.ID_spinLedgerNameEntry);
        etTotalEarnEntry =findViewById(R.id.ID_etTotalEarnEntry);
        etTotalExpenceEntry =findViewById(R.id.ID_etTotalExpenceEntry);
        etBalanceEntry =findViewById(R.id.ID_etBalanceEntry);
        listEntry = findViewById(R.id.ID_listEntry);
        btnEarnEntry = findViewById(R.id.Id_btnEarnEntry);
        btnExpenceEntry = findViewById(R.id.Id_btnExpenceEntry);
        btnDeleteAllRecordEntry = findViewById(R.id.Id_btnDeleteAllRecordEntry);


       //call methods
        showListEntry();
        totaleBalanceEntry();
        showListLedgerName();

        //call Delete All Dialog
        btnDeleteAllRecordEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from opening the dialog is shown as a short toast instead of
                // stopping the activity.
                try{
                    openDialogDeleteAll();
                }catch (Exception e){
                    Toast.makeText(MainActivity.this, e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                }

            }
        });


        //call earn dialog
        btnEarnEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    openDialogEarn();
                } catch (Exception e){
                    Toast.makeText(MainActivity.this, e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                }

            }
        });

        //call expence dialog
        btnExpenceEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    openDialogExpence();
                }catch (Exception e){
                    Toast.makeText(MainActivity.this, e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                }


            }
        });


        //edit or delete from list Item
        listEntry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's first column holds the record id. It is stored in etNo2Entry and then
                // used as the parameter of the id lookup.
                TextView id_text = view.findViewById(R.id.textFirst);
                String id_str = id_text.getText().toString();
                etNo2Entry.setText(id_str);

                if (myCursor != null) myCursor.close();
                // The values at column indexes 4 and 5 of the matched row are copied into the
                // amount views before either edit dialog opens.
                myCursor = db.rawQuery("select * from EntryTB where id=?", new String[]{etNo2Entry.getText().toString()});
                myCursor.moveToFirst();
                etAmountEarnEntry.setText(myCursor.getString(4).toString());
                etAmountExpenceEntry.setText(myCursor.getString(5).toString());

                // The row's type is decided from its earn text. Exactly "0.0" counts as an expense
                // row: earn "0.0" with expense "25.0" opens ExpenceDialog2. Any other text, such
                // as "0" or "12.5", opens EarnDialog2.
                if(etAmountEarnEntry.getText().toString().trim().equals("0.0")){
                    openDialogExpence2();
                }else{
                    openDialogEarn2();
                }

            }
        });

        spinLedgerNameEntry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The chosen name becomes the filter for both queries. Totals are recomputed
                // first, then the list is rebuilt for that ledger.
                etLedgerNameEntry.setText(spinLedgerNameEntry.getSelectedItem().toString());
                totaleBalanceEntry();
                showListEntry();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    /**
     * Reads every LedgerTB row and uses column 1 as the spinner's entries. The inner while loop
     * moves the cursor past the last row on the first outer pass, so later passes add nothing. A
     * new adapter is set after each row, and the last one holds every name. If the table is empty,
     * no adapter is set.
     */
    public void showListLedgerName(){
       try{
           if (myCursor != null) myCursor.close();
           myCursor =  db.rawQuery("select * from LedgerTB", null);
           ArrayAdapter<String> adapter ;

           for(int i=0; i<myCursor.getCount(); i++){
               List<String> listLedger = new ArrayList<String>();
               while (myCursor.moveToNext()){
                   listLedger.add(myCursor.getString(1));
                   adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listLedger);
                   spinLedgerNameEntry.setAdapter(adapter);
               }
           }

       }catch (Exception e){
           Toast.makeText(this, e.getMessage().toString(), Toast.LENGTH_SHORT).show();
       }
    }

    /**
     * Each open method shows a new fragment and then calls setCancelable(false). Back presses and
     * outside taps then cannot dismiss it, so the dialog has to close itself.
     */
    public void openDialogDeleteAll() {
        DeleteAllDialog deleteAllDialog = new DeleteAllDialog();
        deleteAllDialog.show(getSupportFragmentManager(), "DeleteAll Dialog");
        deleteAllDialog.setCancelable(false);
    }


    public void openDialogEarn2(){
        EarnDialog2 earnDialog2 = new EarnDialog2();
        earnDialog2.show(getSupportFragmentManager(), "Earn Dialog2");
        earnDialog2.setCancelable(false);
    }

    public void openDialogEarn(){
        EarnDialog earnDialog = new EarnDialog();
        earnDialog.show(getSupportFragmentManager(), "Earn Dialog");
        earnDialog.setCancelable(false);
    }

    public void openDialogExpence2(){
        ExpenceDialog2 expenceDialog2 = new ExpenceDialog2();
        expenceDialog2.show(getSupportFragmentManager(), "Expence Dialog2");
        expenceDialog2.setCancelable(false);
    }

    public void openDialogExpence(){
        ExpenceDialog expenceDialog = new ExpenceDialog();
        expenceDialog.show(getSupportFragmentManager(), "Expence Dialog");
        expenceDialog.setCancelable(false);
    }

    /**
     * Rebuilds the entry list for the ledger named in etLedgerNameEntry, ordered by Id from
     * highest to lowest. When no row matches, the list is hidden and its old adapter is left as it
     * was.
     */
    public void showListEntry(){
        try{
            listEntry.setVisibility(View.VISIBLE);
            int i=0;
            userListEntry = new ArrayList<>();
            if (myCursor != null) myCursor.close();
            myCursor = db.rawQuery("select * from EntryTB where ledgerName=? order by Id desc", new String[]{etLedgerNameEntry.getText().toString()});
            if(myCursor.getCount() == 0){
                listEntry.setVisibility(View.GONE);
            }else{
                while (myCursor.moveToNext()){
                    // The seven columns are passed in table order as strings, giving one list item
                    // per row.
                    userEntry = new User_six(myCursor.getString(0),
                                myCursor.getString(1),
                                myCursor.getString(2),
                                myCursor.getString(3),
                                myCursor.getString(4),
                                myCursor.getString(5),
                                myCursor.getString(6));
                    // i always equals the list's current size, so this call appends rather than
                    // inserting in the middle.
                    userListEntry.add(i, userEntry);
                    System.out.println(myCursor.getString(0)+" "+myCursor.getString(1)+" "+myCursor.getString(2)+" "+
                                                myCursor.getString(3)+" "+myCursor.getString(4)+" "+myCursor.getString(5)+" "+
                                                    myCursor.getString(6));
                    System.out.println(userListEntry.get(i).getFirstColm());
                    i++;
                }
                // A new adapter replaces the previous one, so the view shows exactly the rows from
                // this query.
                Column_ListAdapter_six colm = new Column_ListAdapter_six(this, R.layout.list_adapter_view_six, userListEntry);
                listEntry.setAdapter(colm);
            }

        }catch (Exception e){
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Computes the two sums for the current ledger, writes them as text, then parses that text
     * back to compute the balance. SQLite's SUM returns NULL when no rows match, and getDouble
     * reads that as 0.0. An empty ledger therefore shows "0.0", "0.0" and "0".
     */
    public void totaleBalanceEntry(){
        try {
            if (myCursor != null) myCursor.close();
            myCursor = db.rawQuery("SELECT SUM(earnEntry) AS [myTotalEarnEntry]"+
                    "FROM EntryTB WHERE ledgerName=?",new String[]{etLedgerNameEntry.getText().toString()});
            if (myCursor.moveToFirst()){
                String str = String.valueOf(myCursor.getDouble(myCursor.getColumnIndex("myTotalEarnEntry")));
                etTotalEarnEntry.setText(str);
            }

            if (myCursor != null) myCursor.close();
            myCursor = db.rawQuery("SELECT SUM(expenceEntry) AS [myTotalExpenceEntry]"+
                    "FROM EntryTB WHERE ledgerName=?",new String[]{etLedgerNameEntry.getText().toString()});
            if (myCursor.moveToFirst()){
                String str = String.valueOf(myCursor.getDouble(myCursor.getColumnIndex("myTotalExpenceEntry")));
                etTotalExpenceEntry.setText(str);
            }

            // The balance reads the text views, not the cursors. If a query returned no row, the
            // previous text on screen is used. Only a NumberFormatException is caught here, and
            // any other exception propagates.
            Double totalEarnEntry = Double.parseDouble(etTotalEarnEntry.getText().toString());
            Double totalExpenceEntry = Double.parseDouble(etTotalExpenceEntry.getText().toString());

            Double balanceEntry = totalEarnEntry - totalExpenceEntry;

            // The pattern prints at most four decimals, without trailing zeros or a minimum
            // integer digit. For example, 150.5 − 30 prints "120.5", 100 − 100 prints "0",
            // 0.123456 prints "0.1235", 0.5 prints ".5", and 10 − 25 prints "-15".
            DecimalFormat decimal = new DecimalFormat("##.####");
            String str = decimal.format(balanceEntry);
            etBalanceEntry.setText(str);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


    }

    /**
     * finishAffinity closes every activity in this task, so Back leaves the app. It does not
     * return to screens stacked earlier, such as another MainActivity started from the Home item.
     */
    public void onBackPressed(){
        super.onBackPressed();
        finishAffinity();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each item starts its screen and then falls through to the superclass result. Home starts
        // a new MainActivity instead of reusing this one.
        switch (item.getItemId()){

            case R.id.Id_btnFindRecord:
                startActivity(new Intent(MainActivity.this, FindRecord.class));
                break;
            case R.id.Id_btnAddNew:
                startActivity(new Intent(MainActivity.this, AddNew.class));
                break;
            case R.id.Id_btnBackup:
                startActivity(new Intent(MainActivity.this, Backup.class));
                break;

           case R.id.Id_btnHome:
                startActivity(new Intent(MainActivity.this, MainActivity.class));
                break;

        }

        return super.onOptionsItemSelected(item);
    }


    //facebook load banner
    public void loadBannerFB(){
        adView = new AdView(this, getResources().getString(R.string.bannerFB), AdSize.BANNER_HEIGHT_50);


        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
    }


    //admob
    private void admobBannerAds(){
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });


        mAdView = findViewById(R.id.adView);

        mAdView.loadAd(new AdRequest.Builder().build());


        MediationTestSuite.launch(MainActivity.this);
    }


    //applovin ads
    public void loadBannerAL(){
        // The banner is built in code, filling the screen's width at a height read from a
        // dimension resource in pixels. It is then placed inside the bannerAL container.
        adViewAL = new MaxAdView(getResources().getString(R.string.applovin_banner_id));
        adViewAL.setListener(this);

        // Stretch to the width of the screen
        int width = ViewGroup.LayoutParams.MATCH_PARENT;

        int heightPx = getResources().getDimensionPixelSize( R.dimen.banner_height );

        adViewAL.setLayoutParams( new FrameLayout.LayoutParams( width, heightPx ) );

        // Set background color
        adViewAL.setBackgroundColor( ContextCompat.getColor( getApplicationContext(), R.color.banner_background_color ) );

        // The bannerAL view in the layout must be a MaxAdView or this lookup throws
        // ClassCastException. The new banner is added inside it.
        MaxAdView rootView = findViewById( R.id.bannerAL);
        rootView.addView( adViewAL );

        // Load the ad
        adViewAL.loadAd();
    }


    /**
     * These callbacks exist only to satisfy the listener interface. Load, display and click events
     * are received but ignored.
     */
    @Override
    public void onAdLoaded(final MaxAd maxAd) {

    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {

    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {

    }

    @Override
    public void onAdHidden(final MaxAd ad) {

    }

    @Override
    public void onAdClicked(final MaxAd ad) {

    }

    @Override
    public void onAdExpanded(final MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(final MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {

    }

    @Override
    protected void onDestroy() {
        // The banner and the database handle made for this screen are released with it.
        if (adViewAL != null) adViewAL.destroy();
        // Closing the helper closes the db handle that every query here uses. Nothing may query
        // after this point.
        myClass.close();
        super.onDestroy();
    }
}
