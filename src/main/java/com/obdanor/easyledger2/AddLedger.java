/*
 * Lets the user add, rename, renumber and delete rows of the LedgerTB table, each a numeric id and
 * a ledger name, and shows a banner ad. onCreate opens the database, wires the views and fills in
 * the suggested next number and the row list. From then on, the buttons, the list click and a text
 * watcher on the name field drive everything through the methods below. The fields etNoLedger,
 * etNo2Ledger and etName2Ledger carry state between those handlers. Every query reuses the one
 * myCursor, closing the previous cursor before opening its own. After each insert, delete or
 * update, callRefreshLedger clears the fields and reloads the number and the list.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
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

import java.util.ArrayList;

/**
 * Registers itself as the listener of the AppLovin banner it builds in loadBannerAL.
 */
public class AddLedger extends AppCompatActivity implements MaxAdViewAdListener {


    /**
     * Writable handle taken from myClass in onCreate and used by every query and change on this
     * screen.
     */
    SQLiteDatabase db;
    /**
     * Shared by every query method and the list click; each closes the previous cursor before
     * replacing it, so a read from this cursor must finish before any other method runs a query.
     */
    Cursor myCursor;
    MyClass myClass;
    AutoCompleteTextView aclistLedger;
    /**
     * etNoLedger holds the number to save, etNo2Ledger the number of the row picked from the list
     * (empty when none is picked), etName2Ledger the name of another row that equals the typed text,
     * and etlastNoLedger the number of the most recently inserted row.
     */
    TextView etNoLedger, etlastNoLedger, etNo2Ledger, etName2Ledger;
    Button btnSaveLedger, btnDeleteLedger, btnUpdateLedger, btnRefreshLedger;
    ListView listLedger;
    /**
     * Reused for each row while showListLedger builds userListLedger, which is replaced with a new
     * list on every call.
     */
    User userLedger;
    ArrayList<User> userListLedger;

    Toolbar toolbar;
    /**
     * Assigned only in loadBannerFB.
     */
    private AdView adView;
    /**
     * Looked up from the layout in admobBannerAds.
     */
    com.google.android.gms.ads.AdView mAdView;

    /**
     * Created in loadBannerAL once the AppLovin SDK is ready, so it is null until then, which the
     * null check in onDestroy allows for.
     */
    private MaxAdView adViewAL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ledger);

        // The database is opened before any view work, because showAutoRowIdLedger and
        // showListLedger query it straight away further down.
        myClass = new MyClass(this);
        myClass.StartWork();
        db = myClass.getWritableDatabase();

        toolbar = findViewById(R.id.Id_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(Html.fromHtml("<small>Easy Ledger / Add Ledger</small>"));
            // The up arrow starts AddNew as a new activity rather than finishing this one.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(AddLedger.this, AddNew.class));
                }
            });
        }

        // The SDK key comes from a string resource, and the banner is only built inside the
        // initialization callback below.
        AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder(getResources().getString(R.string.applovin_sdk_id))
                .setMediationProvider( "max" )
                .build();
        AppLovinSdk.getInstance(AddLedger.this).initialize(initConfig, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                // AppLovin SDK is initialized, start loading ads
                loadBannerAL();
            }
        });


        aclistLedger = findViewById(R.id.ID_aclistLedger);
        etNoLedger = findViewById(R.id.ID_etNoLedger);
        etNo2Ledger = findViewById(R.id.ID_etNo2Ledger);
        etlastNoLedger = findViewById(R.id.ID_etNolastLedger);
        etName2Ledger = findViewById(R.id.ID_etName2Ledger);
        listLedger = findViewById(R.id.ID_listLedger);
        btnSaveLedger = findViewById(R.id.Id_btnSaveLedger);
        btnDeleteLedger = findViewById(R.id.Id_btnDeleteLedger);
        btnUpdateLedger = findViewById(R.id.Id_btnUpdateLedger);
        btnRefreshLedger = findViewById(R.id.Id_btnRefreshLedger);

        // The next-number lookup and the list load run once here; the text watcher is attached
        // afterwards.
        showAutoRowIdLedger();
        showListLedger();
        aclistLedger.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The match field is cleared first because ifDataExistLedger leaves it untouched
                // when no other row has this name, so a match from an earlier keystroke would
                // otherwise still block Save and Update.
                etName2Ledger.setText("");
                String enterValue = aclistLedger.getText().toString();
                // Both lookups reopen the shared cursor, so the suggestion query's cursor is
                // closed by the duplicate check that follows.
                acshowListLedger(enterValue);
                ifDataExistLedger(enterValue);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        btnSaveLedger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Checks run in order: a number must be present, no row may be picked from the
                    // list (etNo2Ledger is filled by a list click), and a name must be typed; only
                    // then is the duplicate test done.
                    if (etNoLedger.getText().toString().trim().isEmpty()) {
                        Toast.makeText(AddLedger.this, "Please Enter Ledger No. ", Toast.LENGTH_SHORT).show();
                    } else if (etNo2Ledger.getText().toString().trim().length() != 0) {
                        Toast.makeText(AddLedger.this, "Please click Refresh ", Toast.LENGTH_SHORT).show();
                    } else if (aclistLedger.getText().toString().trim().isEmpty()) {
                        Toast.makeText(AddLedger.this, "Please Enter Ledger Name. ", Toast.LENGTH_SHORT).show();
                    } else {
                        String NameLedger = aclistLedger.getText().toString().trim();
                        // etName2Ledger holds a row whose name equals the typed text, so "Cash" is
                        // flagged even when "Petty Cash" comes first.
                        if (etName2Ledger.getText().toString().trim().equals(NameLedger)) {
                            Toast.makeText(AddLedger.this, "This data already exist ", Toast.LENGTH_SHORT).show();
                        } else {

                            // The number is parsed as an int, so text such as "abc" throws
                            // NumberFormatException, which the catch below shows as a toast; the
                            // name is stored as typed, surrounding spaces included.
                            db.execSQL("insert into LedgerTB values(?,?)", new Object[]{Integer.parseInt(etNoLedger.getText().toString()), aclistLedger.getText().toString()});

                            Toast.makeText(AddLedger.this, "data inserted", Toast.LENGTH_SHORT).show();
                            callRefreshLedger();
                        }
                    }
                } catch (Exception error) {
                    Toast.makeText(AddLedger.this, error.getMessage().toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnDeleteLedger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The row with id 1 is protected from deletion; the refresh also clears the
                    // selection so the user starts over.
                    if (etNo2Ledger.getText().toString().trim().equals("1")) {
                        Toast.makeText(AddLedger.this, "This row cannot deleted ", Toast.LENGTH_SHORT).show();
                        callRefreshLedger();
                    } else if (etNo2Ledger.getText().toString().trim().isEmpty()) {
                        Toast.makeText(AddLedger.this, "Please select Ledger Name from List ", Toast.LENGTH_SHORT).show();
                    } else {
                        // Deletes by the picked id held in etNo2Ledger, not by the number shown in
                        // etNoLedger, which the user may have edited.
                        db.execSQL("delete from LedgerTB where id=?", new Object[]{etNo2Ledger.getText().toString()});
                        Toast.makeText(AddLedger.this, "data deleted", Toast.LENGTH_SHORT).show();
                        callRefreshLedger();
                    }
                } catch (Exception error) {
                    Toast.makeText(AddLedger.this, error.getMessage().toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnUpdateLedger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Same protection as Delete: row 1 keeps its number and name.
                    if (etNo2Ledger.getText().toString().trim().equals("1")) {
                        Toast.makeText(AddLedger.this, "This row cannot updated ", Toast.LENGTH_SHORT).show();
                        callRefreshLedger();
                    } else if (etNo2Ledger.getText().toString().trim().isEmpty()) {
                        Toast.makeText(AddLedger.this, "Please select Ledger Name from List ", Toast.LENGTH_SHORT).show();
                    } else {
                        String NameLedger = aclistLedger.getText().toString().trim();
                        if (etName2Ledger.getText().toString().trim().equals(NameLedger)) {
                            Toast.makeText(AddLedger.this, "This data already exist ", Toast.LENGTH_SHORT).show();
                        } else {
                            // Both columns are rewritten for the row found by the old id: picking
                            // row 5, typing 9 and Bank turns row 5 into row 9 named Bank.
                            db.execSQL("update LedgerTB set id=?,ledgerName=?  where id=?", new Object[]{etNoLedger.getText().toString(), aclistLedger.getText().toString(), etNo2Ledger.getText().toString()});
                            Toast.makeText(AddLedger.this, "data updated", Toast.LENGTH_SHORT).show();
                            callRefreshLedger();
                        }
                    }
                } catch (Exception error) {
                    Toast.makeText(AddLedger.this, error.getMessage().toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnRefreshLedger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etNoLedger.setText("");
                etNo2Ledger.setText("");
                // Clearing the name fires the text watcher; with empty text the LIKE pattern %%
                // matches every name, so the suggestions are reset to all ledgers, and
                // etName2Ledger is cleared afterwards so nothing from that pass survives.
                aclistLedger.setText("");
                etName2Ledger.setText("");
                showAutoRowIdLedger();
                showListLedger();
            }
        });
        listLedger.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id is read from the row's textFirstName view, which shows the first value
                // given to User in showListLedger, the id column.
                TextView textFirstName = view.findViewById(R.id.textFirstName);
                String idValue = textFirstName.getText().toString();
                etNo2Ledger.setText(idValue);
                // Setting aclistLedger below fires the text watcher, which fills etName2Ledger
                // only from another row with that name. So Update with an unchanged name can
                // renumber this row.
                if (myCursor != null) myCursor.close();
                myCursor = db.rawQuery("select * from LedgerTB where id=?", new String[]{etNo2Ledger.getText().toString()});
                myCursor.moveToFirst();
                // The id column fills the number field, so Update keeps the row's number unless
                // the user edits it.
                etNoLedger.setText(myCursor.getString(0).toString());
                // getString(1) is evaluated before setText runs, which matters because setText
                // fires the watcher and its queries close this cursor.
                aclistLedger.setText(myCursor.getString(1).toString());
            }
        });

    }


    /**
     * Puts into etName2Ledger the name of a row, other than the one picked in etNo2Ledger, that
     * equals the given text. With no match, reading the empty cursor throws and is swallowed,
     * leaving the field as the caller cleared it.
     */
    public void ifDataExistLedger(String values) {
        try {
            if (myCursor != null) myCursor.close();
            // Excluding the picked id means a selected row never counts as a duplicate of itself.
            myCursor = db.rawQuery("select * from LedgerTB where ledgerName = ? and id <> ?", new String[]{values, etNo2Ledger.getText().toString()});
            myCursor.moveToFirst();
            etName2Ledger.setText(myCursor.getString(1).toString());
        } catch (Exception e) {
        }
    }

    /**
     * Fills the autocomplete suggestions with every ledger name containing the typed text; SQLite
     * LIKE matches ASCII letters regardless of case, so cash finds Petty Cash. When nothing
     * matches, the adapter from the previous keystroke stays in place.
     */
    public void acshowListLedger(String enterValue) {
        try {
            if (myCursor != null) myCursor.close();
            myCursor = db.rawQuery("select * from LedgerTB where ledgerName Like ?", new String[]{"%" + enterValue + "%"});
            if (myCursor.getCount() != 0) {
                ArrayList arrayList = new ArrayList();
                // A new adapter is set on each pass, so after the loop the field holds one listing
                // every match; setThreshold(1) lets suggestions show after a single typed
                // character.
                while (myCursor.moveToNext()) {
                    arrayList.add(myCursor.getString(1));
                    ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, arrayList);
                    aclistLedger.setAdapter(adapter);
                    aclistLedger.setThreshold(1);
                }
            }
        } catch (Exception error) {
            Toast.makeText(AddLedger.this, error.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reset used after insert, delete and update, and when a protected row is touched; it does the
     * same as the Refresh button, and clearing aclistLedger here fires the text watcher in the
     * same way.
     */
    public void callRefreshLedger() {
        etNoLedger.setText("");
        etNo2Ledger.setText("");
        aclistLedger.setText("");
        etName2Ledger.setText("");
        showAutoRowIdLedger();
        showListLedger();
    }


    /**
     * Suggests the next number from the row with the largest ROWID: its id goes to etlastNoLedger
     * and that plus one to etNoLedger, so a last id of 7 gives 8 and a last id of 1 gives 2. On an
     * empty table moveToFirst fails, getString throws, and the error is shown as a toast with
     * etNoLedger left as it was.
     */
    public void showAutoRowIdLedger() {
        try {
            String query = "SELECT * FROM LedgerTB WHERE ROWID IN ( SELECT max( ROWID ) FROM LedgerTB )";
            if (myCursor != null) myCursor.close();
            myCursor = db.rawQuery(query, null);
            myCursor.moveToFirst();
            etlastNoLedger.setText(myCursor.getString(0).toString());

            if (myCursor.getInt(0) == 1) {
                etNoLedger.setText("2");
            } else {
                int nextId = Integer.parseInt(etlastNoLedger.getText().toString()) + 1;
                etNoLedger.setText(String.valueOf(nextId));
            }
        } catch (Exception error) {
            Toast.makeText(AddLedger.this, error.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds the list from every LedgerTB row in query order, one User of id and name per row.
     * An empty table hides the ListView; a later non-empty call shows it again, since visibility
     * is set to VISIBLE first.
     */
    public void showListLedger() {
        try {
            listLedger.setVisibility(View.VISIBLE);
            userListLedger = new ArrayList<User>();
            int i = 0;
            if (myCursor != null) myCursor.close();
            myCursor = db.rawQuery("select * from LedgerTB", null);
            if (myCursor.getCount() == 0) {
                listLedger.setVisibility(View.GONE);
            } else {
                while (myCursor.moveToNext()) {
                    userLedger = new User(myCursor.getString(0), myCursor.getString(1));
                    // i always equals the list size here, so each User is appended at the end.
                    userListLedger.add(i, userLedger);
                    System.out.println(myCursor.getString(0) + " " + myCursor.getString(1));
                    System.out.println(userListLedger.get(i).getFirstName());
                    i = i + 1;
                }
                // Each row is drawn with list_adapter_view, whose textFirstName view the item
                // click reads back as the id.
                Column_ListAdapter myAdapter = new Column_ListAdapter(this, R.layout.list_adapter_view, userListLedger);
                listLedger.setAdapter(myAdapter);
            }

        } catch (Exception error) {
            Toast.makeText(AddLedger.this, error.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each menu entry starts its screen on top of this one, and the superclass result is
        // returned for every item.
        switch (item.getItemId()) {

            case R.id.Id_btnHome:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.Id_btnAddNew:
                startActivity(new Intent(this, AddNew.class));
                break;

            case R.id.Id_btnBackup:
                startActivity(new Intent(this, Backup.class));
                break;

            case R.id.Id_btnFindRecord:
                startActivity(new Intent(this, FindRecord.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Builds a banner of fixed 50dp height for the placement named in the bannerFB string, appends
     * it to banner_container and then requests an ad.
     */
    public void loadBannerFB() {
        adView = new AdView(this, getResources().getString(R.string.bannerFB), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
    }


    /**
     * Starts the Mobile Ads SDK, requests an ad for the adView in the layout and opens the
     * mediation test suite screen over this activity.
     */
    private void admobBannerAds() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
        MediationTestSuite.launch(this);
    }


    /**
     * Runs from the AppLovin initialization callback. The banner takes its pixel height from
     * banner_height and is added inside the bannerAL view, with this activity as its listener.
     */
    public void loadBannerAL() {
        adViewAL = new MaxAdView( getResources().getString( R.string.applovin_banner_id ) );
        adViewAL.setListener( this );

        // Stretch to the width of the screen
        int width = ViewGroup.LayoutParams.MATCH_PARENT;

        int heightPx = getResources().getDimensionPixelSize( R.dimen.banner_height );

        adViewAL.setLayoutParams( new FrameLayout.LayoutParams( width, heightPx ) );

        adViewAL.setBackgroundColor( ContextCompat.getColor( getApplicationContext(), R.color.banner_background_color ) );

        MaxAdView rootView = findViewById( R.id.bannerAL );
        rootView.addView( adViewAL );

        // Load the first ad
        adViewAL.loadAd();
    }

    /**
     * The banner listener callbacks from here on take no action, so this screen ignores load and
     * display events, failures included.
     */
    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }

    @Override
    protected void onDestroy() {
        // The banner and the database handle made for this screen are released with it.
        if (adViewAL != null) adViewAL.destroy();
        myClass.close();
        super.onDestroy();
    }
}
