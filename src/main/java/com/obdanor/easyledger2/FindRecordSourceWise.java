/*
 * Lets the user pick a ledger and a source, then lists the matching EntryTB rows with their earn
 * total, expense total and balance. onCreate fills both spinners from LedgerTB and SourceTB, then
 * wires the source text box, the two spinners and the find button. Typing or picking clears the
 * totals and hides the list, so old results are not left beside new choices until find is pressed
 * again. Every query uses the one db handle and the shared myCursor field, and each closes the
 * previous cursor before replacing it, so a cursor must be fully read before the next query
 * starts. An AppLovin banner is built once that SDK reports it is initialized, and onDestroy
 * releases it together with the database helper.
 */
package com.obdanor.easyledger2;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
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

/**
 * The activity is itself the MAX banner listener, so the banner built in loadBannerAL reports its
 * events back here.
 */
public class FindRecordSourceWise extends AppCompatActivity implements MaxAdViewAdListener {

    MyClass myClass;
    Toolbar toolbar;

    AutoCompleteTextView acSourceNameFRS;
    Spinner spinSourceNameFRS;
    TextView acSourceName2FRS;
    TextView etLedgerNameFRS;
    Spinner spinLedgerNameFRS;
    ListView listFRS;
    TextView etTotalEarnFRS;
    TextView etTotalExpenceFRS;
    TextView etBalanceFRS;
    Button btnFindRecordSourceWiseFRS;

    /**
     * Suggestion rows for the source box, rebuilt from scratch on each acshowListSourceNameFRS
     * call.
     */
    ArrayList<SpinAc> userSpinListSourceNameFRS;
    SpinAc userSpinSourceNameFRS;

    /**
     * Entry rows behind listFRS, rebuilt on each press of the find button.
     */
    ArrayList<User_six> userListFRS;
    User_six userFRS;

    private AdView adView;
    com.google.android.gms.ads.AdView mAdView;
    private MaxAdView adViewAL;

    SQLiteDatabase db;
    /**
     * Whichever query method ran last owns this cursor; the next one closes it before assigning
     * its own.
     */
    Cursor myCursor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_record_source_wise);
        myClass = new MyClass(this);
        myClass.StartWork();
        // Every query on this screen goes through this one handle. Each query closes and
        // overwrites the shared myCursor field.
        db = myClass.getWritableDatabase();

        toolbar = findViewById(R.id.Id_toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            getSupportActionBar().setTitle(Html.fromHtml("<small>Find Record Source Wise</small>"));

            // The back arrow starts FindRecord as a new activity rather than finishing this one.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(FindRecordSourceWise.this, FindRecord.class));
                }
            });
        }


// Initialize the AppLovin SDK with the Mediation Provider
        AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder(getResources().getString(R.string.applovin_sdk_id))
                .setMediationProvider("max")
                .build();
        // loadBannerAL runs from this callback, so the banner view is created only after
        // initialization completes.
        AppLovinSdk.getInstance( this ).initialize(initConfig, new AppLovinSdk.SdkInitializationListener()
        {

            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                loadBannerAL();
            }
        });

        acSourceNameFRS = findViewById(R.id.ID_acSourceNameFRS);
        spinSourceNameFRS = findViewById(R.id.ID_spinSourceNameFRS);
        acSourceName2FRS = findViewById(R.id.ID_acSourceName2FRS);
        etLedgerNameFRS = findViewById(R.id.ID_etLedgerNameFRS);
        spinLedgerNameFRS = findViewById(R.id.ID_spinLedgerNameFRS);
        listFRS = findViewById(R.id.ID_listFRS);
        etTotalEarnFRS = findViewById(R.id.ID_etTotalEarnFRS);
        etTotalExpenceFRS = findViewById(R.id.ID_etTotalExpenceFRS);
        etBalanceFRS = findViewById(R.id.ID_etBalanceFRS);
        btnFindRecordSourceWiseFRS = findViewById(R.id.Id_btnFindRecordSourceWiseFRS);

        // Both spinners are filled before any listener is attached below.
        showSpinListLedgerNameFRS();
        showSpinListSourceNameFRS();

        acSourceNameFRS.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The match label is cleared first because ifDataExistSourceNameFRS leaves it
                // untouched when nothing matches, so a failed search shows an empty label rather
                // than an old name.
                acSourceName2FRS.setText("");

                String txVal = acSourceNameFRS.getText().toString();

                // Both calls run the same LIKE query; the second closes the first one's cursor,
                // which works because acshowListSourceNameFRS has already finished reading its
                // rows.
                acshowListSourceNameFRS(txVal);
                ifDataExistSourceNameFRS(txVal);
                listFRS.setVisibility(View.GONE);
                callRefreshFRS();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnFindRecordSourceWiseFRS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is built before the totals, and both read the current ledger label and
                // source text at the moment of the press.
                showListFRS();
                totaleBalanceFRS();
            }
        });

        spinSourceNameFRS.setOnTouchListener(spinnerOnTouchSourceNameFRS);
        spinSourceNameFRS.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Setting this text fires the TextWatcher above, so a spinner pick also refreshes
                // the suggestions and the match label.
                acSourceNameFRS.setText(spinSourceNameFRS.getSelectedItem().toString());
                listFRS.setVisibility(View.GONE);
                callRefreshFRS();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinLedgerNameFRS.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The queries read the ledger filter from this label, not from the spinner, so
                // this copy is what makes a new pick take effect.
                etLedgerNameFRS.setText(spinLedgerNameFRS.getSelectedItem().toString());
                listFRS.setVisibility(View.GONE);
                callRefreshFRS();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



    }

    /**
     * Only clears the three result labels; they stay empty until totaleBalanceFRS fills them
     * again.
     */
    public void callRefreshFRS() { etTotalEarnFRS.setText(""); etTotalExpenceFRS.setText(""); etBalanceFRS.setText(""); }

    public void ifDataExistSourceNameFRS(String accSrch)
    {
        try {
            if (myCursor != null) myCursor.close();
            // The typed text is wrapped for a substring match: "ban" becomes "%ban%", which
            // matches both "Bank" and "Urban", and the first row returned wins. Column 1 of
            // SourceTB holds the name.
            myCursor = db.rawQuery("select * from SourceTB where Source Like ?", new String[]{"%" + accSrch + "%"});
            myCursor.moveToFirst();
            // With no match, moveToFirst returns false and getString throws; the empty catch then
            // leaves the label blank.
            acSourceName2FRS.setText(myCursor.getString(1).toString());

        } catch (Exception e) {
        }
    }

    public void acshowListSourceNameFRS(String accSrch)
    {
        try{
            // When no row matches, the adapter is not replaced, so the box keeps offering the
            // previous suggestions.
            userSpinListSourceNameFRS = new ArrayList<SpinAc>();
            if (myCursor != null) myCursor.close();
            myCursor = db.rawQuery("select * from SourceTB where Source Like ?", new String[]{"%" + accSrch + "%"});
            if (myCursor.getCount() != 0) {
                int i = 0;
                while (myCursor.moveToNext()) {

                    userSpinSourceNameFRS = new SpinAc(myCursor.getString(1));
                    userSpinListSourceNameFRS.add(i, userSpinSourceNameFRS);

                    System.out.println(myCursor.getString(1));
                    System.out.println(userSpinListSourceNameFRS.get(i).getFirstName());
                    i++;
                }
                acSourceNameFRS.setAdapter(new Column_SpinAdapterAc(FindRecordSourceWise.this,
                        R.layout.ac_adapter_view, R.id.textFirstName, userSpinListSourceNameFRS));
                // A threshold of 1 shows suggestions as soon as one character is typed.
                acSourceNameFRS.setThreshold(1);

            }
        }catch (Exception e){
            Toast.makeText(FindRecordSourceWise.this,e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    private View.OnTouchListener spinnerOnTouchSourceNameFRS = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // The names are reloaded on each touch release before the dropdown opens. This makes
            // sources added on other screens show up without restarting this one. The new adapter
            // starts at row 0, so the chosen row is selected again.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Index 0 is skipped because a fresh adapter already starts there. An index past
                // the new count is dropped: for example 5, after deletions left 4 rows.
                int chosen = spinSourceNameFRS.getSelectedItemPosition();
                showSpinListSourceNameFRS();
                if (chosen > 0 && chosen < spinSourceNameFRS.getCount()) spinSourceNameFRS.setSelection(chosen);
            }
            return false;
            //return false makes the drop down list to show
            //return true will not show the drop down list
        }
    };

    public void showSpinListSourceNameFRS() {
        try {

            if (myCursor != null) myCursor.close();
            // Reads every SourceTB row in the order the table returns it and takes column 1 as the
            // name.
            myCursor = db.rawQuery("select * from SourceTB",null);

            // The inner while drains the cursor during the first outer pass, so later passes find
            // no rows. The adapter set on the last row holds every name. With an empty table no
            // adapter is set and the spinner keeps what it had.
            for(int i=0;i<myCursor.getCount();i++){
                ArrayList<String> sourceNames = new ArrayList<String>();
                while(myCursor.moveToNext()){

                    sourceNames.add(myCursor.getString(1));
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, sourceNames);
                    spinSourceNameFRS.setAdapter(adapter);
                }
            }
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }
    }

    public void showSpinListLedgerNameFRS() {
        try {

            if (myCursor != null) myCursor.close();
            // Same pattern as the source spinner, over LedgerTB, again taking column 1 as the
            // name.
            myCursor = db.rawQuery("select * from LedgerTB",null);

            for(int i=0;i<myCursor.getCount();i++){
                ArrayList<String> ledgerNames = new ArrayList<String>();
                while(myCursor.moveToNext()){

                    ledgerNames.add(myCursor.getString(1));
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, ledgerNames);
                    spinLedgerNameFRS.setAdapter(adapter);
                }
            }
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }
    }

    public void totaleBalanceFRS() {
        try{



            if (myCursor != null) myCursor.close();
            // Sums earnEntry over rows whose ledger equals the label text and whose source equals
            // the typed text exactly; unlike the suggestions, this is not a LIKE match.
            myCursor = db.rawQuery("SELECT SUM(earnEntry) AS [myTotalEarnFRS]"+"FROM EntryTB WHERE ledgerName=? and sourceEntry=?", new String[]{etLedgerNameFRS.getText().toString(), acSourceNameFRS.getText().toString()});
            if (myCursor.moveToFirst()) {
                // The sum is written as text. For example, entries of 1000 and 500.5 give
                // "1500.5", which is parsed back below.
                etTotalEarnFRS.setText(String.valueOf(myCursor.getDouble(myCursor.getColumnIndex("myTotalEarnFRS"))));
            }

            if (myCursor != null) myCursor.close();
            // Same filter as the earn query, summing expenceEntry instead.
            myCursor = db.rawQuery("SELECT SUM(expenceEntry) AS [myTotalExpenceFRS]"+"FROM EntryTB WHERE ledgerName=? and sourceEntry=?", new String[]{etLedgerNameFRS.getText().toString(), acSourceNameFRS.getText().toString()});
            if (myCursor.moveToFirst()) {
                etTotalExpenceFRS.setText(String.valueOf(myCursor.getDouble(myCursor.getColumnIndex("myTotalExpenceFRS"))));
            }



            // The totals are read back from the labels. If a label is still empty, parseDouble
            // throws NumberFormatException; the catch below handles it and the balance stays
            // blank. Only that exception type is caught here.
            Double myTotalEarn = Double.parseDouble(etTotalEarnFRS.getText().toString());
            Double myTotalExpence = Double.parseDouble(etTotalExpenceFRS.getText().toString());
            Double myBalance = myTotalEarn - myTotalExpence;
            // For example, 1500.5 minus 200.25 gives 1300.25 and shows "1300.25". The pattern
            // keeps at most four decimals and drops trailing zeros, so 12.0 shows "12".
            etBalanceFRS.setText(new DecimalFormat("##.####").format(myBalance));

        }catch (NumberFormatException e){
            e.printStackTrace();
        }

    }

    public void showListFRS()
    {
        try{
            listFRS.setVisibility(View.VISIBLE);
            userListFRS = new ArrayList<User_six>();
            if (myCursor != null) myCursor.close();
            // Exact match on both filters, with the highest Id first, so the newest entries head
            // the list.
            myCursor = db.rawQuery("select * from EntryTB where ledgerName=? and sourceEntry=? order by Id desc", new String[]{etLedgerNameFRS.getText().toString(), acSourceNameFRS.getText().toString()});
            // Zero rows hide the list; its old adapter is left in place but is not visible.
            if (myCursor.getCount() == 0) {
                listFRS.setVisibility(View.GONE);
            }
            else{
                int i = 0;
                while (myCursor.moveToNext()) {

                    // The first seven columns, in table order, become the seven fields of one
                    // User_six row.
                    userFRS = new User_six(myCursor.getString(0),myCursor.getString(1),myCursor.getString(2),myCursor.getString(3),
                            myCursor.getString(4),myCursor.getString(5),myCursor.getString(6));
                    userListFRS.add(i, userFRS);

                    System.out.println(myCursor.getString(0)+" "+myCursor.getString(1)+" "+myCursor.getString(2)+" "+myCursor.getString(3)+" "
                    +myCursor.getString(4)+" "+myCursor.getString(5)+" "+myCursor.getString(6));
                    System.out.println(userListFRS.get(i).getFirstColm());
                    i++;
                }
                // The adapter is set once, after all rows are collected.
                listFRS.setAdapter(new Column_ListAdapter_six(FindRecordSourceWise.this,R.layout.list_adapter_view_six, userListFRS));
            }
        }catch (Exception e){
            Toast.makeText(FindRecordSourceWise.this,e.getMessage(),Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    /**
     * Each menu item starts a new activity; the result of the superclass method is still returned
     * afterwards.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.Id_btnHome:
                startActivity(new Intent(FindRecordSourceWise.this, MainActivity.class));
                break;
            case R.id.Id_btnAddNew:
                startActivity(new Intent(FindRecordSourceWise.this, AddNew.class));
                break;
            case R.id.Id_btnFindRecord:
                startActivity(new Intent(FindRecordSourceWise.this, FindRecord.class));
                break;
            case R.id.Id_btnBackup:
                startActivity(new Intent(FindRecordSourceWise.this, Backup.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a 50-height Facebook banner and adds it to banner_container before requesting an ad.
     */
    public void loadBannerFB(){
        //Facebook Ads
        adView = new AdView(this, getResources().getString(R.string.bannerFB), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
    }

    /**
     * Starts the Google Mobile Ads SDK, loads the layout's adView banner, and then opens the
     * mediation test suite.
     */
    private void admobBannerAds(){

        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}

        });

        //ads
        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
        MediationTestSuite.launch(this);
    }

    //AppLovinMediation
    public void loadBannerAL() {

        // Create an ad view with an ad unit ID
        adViewAL = new MaxAdView( getResources().getString(R.string.applovin_banner_id));
        // Ad events from this banner go to the empty listener methods below.
        adViewAL.setListener( this );

        // Banner width
        int width = ViewGroup.LayoutParams.MATCH_PARENT;

        // Obtain the banner height
        int heightPx = getResources().getDimensionPixelSize( R.dimen.banner_height );

        // Set banner width and height
        adViewAL.setLayoutParams( new FrameLayout.LayoutParams( width, heightPx ) );

        // Set background color
        adViewAL.setBackgroundColor( ContextCompat.getColor( getApplicationContext(), R.color.banner_background_color ) );

        // Add the banner to the activity.
        final MaxAdView rootView = findViewById( R.id.bannerAL );
        // The bannerAL view in the layout acts as the container, and the new banner is added to it
        // as a child.
        rootView.addView( adViewAL );

        // Load the ad!
        adViewAL.loadAd();
    }

    /**
     * This and the remaining MAX callbacks exist because the interface requires them; none of them
     * reacts to its event.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }

    @Override
    protected void onDestroy() {
        // The banner and the database handle made for this screen are released with it.
        if (adViewAL != null) adViewAL.destroy();
        // The helper is closed after the banner is destroyed and before the superclass teardown.
        myClass.close();
        super.onDestroy();
    }
}
