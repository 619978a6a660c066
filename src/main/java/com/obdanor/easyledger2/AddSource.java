/*
 * Lets the user add, rename and delete rows of the SourceTB table, whose first column holds the id
 * and second the name. onCreate opens the database, suggests the next id with showAutoRowIdSource,
 * lists all rows with showListSource, and adds a text watcher that reruns name suggestions and the
 * duplicate check on each edit. Picking a list row loads its id and name into the form. The save,
 * update and delete handlers check the form's fields, run parameterized SQL, then clear the form
 * and rerun both loaders. Update and delete refuse the row with id 1. Every query shares the
 * myCursor field, and the AppLovin banner loads once its SDK reports ready.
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
 * Form for adding, renaming and deleting SourceTB rows. etNoSource holds the id to write and
 * etNo2Source the id of the row picked from the list. etName2Source holds the name of another row
 * equal to the typed text, and etlastNoSource the id of the row with the largest ROWID.
 */
public class AddSource extends AppCompatActivity implements MaxAdViewAdListener {
    Button btnSaveSource, btnDeleteSource, btnUpdateSource, btnRefreshSource;
    /**
     * The form's state lives in the text of these views. Handlers read ids and names back from
     * them as strings.
     */
    TextView etNoSource, etlastNoSource, etNo2Source, etName2Source;
    AutoCompleteTextView aclistSource;
    ListView listSource;

    MyClass myClass;
    SQLiteDatabase db;
    /**
     * Every query in this class assigns this one field, so a cursor read in one method is closed and
     * replaced as soon as another method queries.
     */
    Cursor myCursor;
    /**
     * Both are rebuilt on each showListSource call, and userSource holds only the last row added.
     */
    User userSource;
    ArrayList<User> userListSource;
    Toolbar toolbar;

    com.google.android.gms.ads.AdView mAdView;
    private AdView adView;
    private MaxAdView adViewAL;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_source);

        // StartWork is called on the helper before the writable database is taken from it. The
        // helper is closed in onDestroy.
        myClass = new MyClass(AddSource.this);
        myClass.StartWork();
        db = myClass.getWritableDatabase();

        toolbar = findViewById(R.id.Id_toolbar);
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(Html.fromHtml("<small>" + "Easy Ledger" +" / "+ "Add Source" + "</small>"));
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Up navigation starts AddNew instead of finishing this screen.
                    startActivity(new Intent(AddSource.this, AddNew.class));
                }
            });
        }

        // Initialize AppLovin SDK
        AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder(getResources().getString(R.string.applovin_sdk_id))
                .setMediationProvider("max")
                .build();

        // The banner is built only in this asynchronous callback, so adViewAL stays null until the
        // SDK is ready.
        AppLovinSdk.getInstance(this).initialize(initConfig, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                // AppLovin SDK is initialized, start loading ads
                loadBannerAL();
            }


        });






        aclistSource= findViewById(R.id.ID_aclistSource);

        etNoSource= findViewById(R.id.ID_etNoSource);
        etNo2Source= findViewById(R.id.ID_etNo2Source);
        etlastNoSource= findViewById(R.id.ID_etNolastSource);
        etName2Source= findViewById(R.id.ID_etName2Source);



        listSource= findViewById(R.id.ID_listSource);

        btnSaveSource= findViewById(R.id.Id_btnSaveSource);
        btnDeleteSource= findViewById(R.id.Id_btnDeleteSource);
        btnUpdateSource= findViewById(R.id.Id_btnUpdateSource);
        btnRefreshSource= findViewById(R.id.Id_btnRefreshSource);

        // Fills in the suggested id and the list before any input. Each loader closes the cursor
        // the previous one left in myCursor, so the full-table cursor is the one left open.
        showAutoRowIdSource();
        showListSource();

        // Fires on every change to the name, including the setText calls made by the handlers and
        // by a list pick.
        aclistSource.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cleared first so that a match left from earlier text cannot block Save or
                // Update. ifDataExistSource fills it again only when the new text has an exact
                // match.
                etName2Source.setText("");
                String acTextSource = aclistSource.getText().toString();
                // Example: with rows 2 Cash and 3 Petty Cash, and no row picked, typing Cash
                // suggests both names and puts Cash into etName2Source. Save then refuses.
                acshowListSource(acTextSource);
                ifDataExistSource(acTextSource);



            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        btnSaveSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An exception from parsing or SQL ends in the catch toast, and the form keeps
                // what was typed.
                try
                {
                    // showAutoRowIdSource fills this field in, so it is empty only when the user
                    // cleared it or that loader failed.
                    if(etNoSource.getText().toString().trim().isEmpty()){
                        Toast.makeText(AddSource.this,"Please Enter Source No. "
                                ,Toast.LENGTH_SHORT).show(); return;
                    }

                    //until click refresh button
                    if(etNo2Source.getText().toString().trim().length()!=0){
                        // A non-empty etNo2Source means a list row is picked, which puts the form
                        // into edit mode. Save refuses until Refresh or a successful update or
                        // delete clears it.
                        Toast.makeText(AddSource.this,"Please click Refresh "
                                ,Toast.LENGTH_SHORT).show(); return;
                    }

                    else if(aclistSource.getText().toString().trim().isEmpty()){
                        Toast.makeText(AddSource.this,"Please Enter Source Name. "
                                ,Toast.LENGTH_SHORT).show(); return;
                    }


                    // Trimmed only for the duplicate test. The insert below binds the untrimmed
                    // text.
                    String acTextSource= aclistSource.getText().toString().trim();

                    // This blocks when ifDataExistSource found a row with exactly this name. A
                    // row that merely contains the text, such as Petty Cash for Cash, does not.
                    if((etName2Source.getText().toString().trim()).equals(acTextSource)){
                        Toast.makeText(AddSource.this,"This data already exist "
                                ,Toast.LENGTH_SHORT).show(); return;
                    }

                    // Integer.parseInt throws NumberFormatException for an id that is not a whole
                    // number, and the catch shows it. The name is bound as a parameter, so quotes
                    // in it need no escaping.
                    db.execSQL("insert into SourceTB values(?,?)",
                            new Object[]{Integer.parseInt(etNoSource.getText().toString()),
                                    aclistSource.getText().toString()});
                    Toast.makeText(AddSource.this,"data inserted"
                            ,Toast.LENGTH_SHORT).show();

                    // etName2Source is cleared after aclistSource on purpose. Clearing the name
                    // fires the text watcher, and nothing it fills in is left behind.
                    etNoSource.setText("");
                    etNo2Source.setText("");
                    aclistSource.setText("");
                    etName2Source.setText("");

                    // Recomputes the suggestion from the row with the largest ROWID. For example,
                    // after inserting 5 the form offers 6.
                    showAutoRowIdSource();
                    showListSource();

                }
                catch(Exception ex)
                {
                    Toast.makeText(AddSource.this,ex.getMessage().toString()
                            ,Toast.LENGTH_SHORT).show();
                }

            }
        });

        btnDeleteSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    // The picked id is compared as text with 1. The refusal also resets the form
                    // through callRefreshSource.
                    if (etNo2Source.getText().toString().trim().equals("1"))
                    {
                        Toast.makeText(AddSource.this,"This row cannot deleted "
                                ,Toast.LENGTH_SHORT).show(); callRefreshSource(); return;
                    }
                    else if(etNo2Source.getText().toString().trim().isEmpty()){
                        // Empty means no list row is picked, so there is no id to delete.
                        Toast.makeText(AddSource.this,"Please select Source Name from List "
                                ,Toast.LENGTH_SHORT).show(); return;
                    }
                    // Deletes by the picked id in etNo2Source, not by the editable etNoSource, so
                    // changing the number field does not change which row is removed.
                    db.execSQL("delete from SourceTB where id=?",
                            new Object[]{etNo2Source.getText().toString()});
                    Toast.makeText(AddSource.this,"data deleted"
                            ,Toast.LENGTH_SHORT).show();

                    etNoSource.setText("");
                    etNo2Source.setText("");
                    aclistSource.setText("");
                    etName2Source.setText("");

                    showAutoRowIdSource();
                    showListSource();

                }
                catch(Exception ex)
                {
                    Toast.makeText(AddSource.this,ex.getMessage().toString()
                            ,Toast.LENGTH_SHORT).show();
                }

            }
        });

        btnUpdateSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    // Same guard as delete: the row with id 1 keeps its id and name, and the form
                    // is reset.
                    if(etNo2Source.getText().toString().trim().equals("1")){
                        Toast.makeText(AddSource.this,"This row cannot updated "
                                ,Toast.LENGTH_SHORT).show(); callRefreshSource(); return;
                    }
                    else if(etNo2Source.getText().toString().trim().isEmpty()){
                        Toast.makeText(AddSource.this,"Please select Source Name from List "
                                ,Toast.LENGTH_SHORT).show(); return;
                    }


                    // Compared with etName2Source, which the watcher filled in while excluding the
                    // picked row's id.
                    String acTextSource= aclistSource.getText().toString().trim();

                    // After a row is picked, etName2Source holds only another row with the typed
                    // name. So an update that keeps that row's name can still renumber it.
                    if((etName2Source.getText().toString().trim()).equals(acTextSource)){
                        Toast.makeText(AddSource.this,"This data already exist "
                                ,Toast.LENGTH_SHORT).show(); return;
                    }

                    // The where clause uses the picked id and the set clause uses the typed one,
                    // so changing etNoSource renumbers the row. For example, picked 4 with 7 typed
                    // becomes row 7 with the new name. The ids are bound as text here, while the
                    // insert parses its id.
                    db.execSQL("update SourceTB set id=?,Source=?  where id=?",
                            new Object[]{etNoSource.getText().toString(),
                                    aclistSource.getText().toString(),
                                    etNo2Source.getText().toString()});
                    Toast.makeText(AddSource.this,"data updated"
                            ,Toast.LENGTH_SHORT).show();

                    etNoSource.setText("");
                    etNo2Source.setText("");
                    aclistSource.setText("");
                    etName2Source.setText("");

                    showAutoRowIdSource();
                    showListSource();

                }
                catch(Exception ex)
                {
                    Toast.makeText(AddSource.this,ex.getMessage().toString()
                            ,Toast.LENGTH_SHORT).show();
                }

            }
        });








        // Drops any pick and any edits. etNo2Source is cleared before aclistSource, so the lookup
        // fired by clearing the name runs with no row excluded.
        btnRefreshSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                etNoSource.setText("");
                etNo2Source.setText("");
                aclistSource.setText("");
                etName2Source.setText("");


                showAutoRowIdSource();
                showListSource();
            }
        });


        listSource.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The picked row's id is read from the textFirstName view of the clicked row.
                String idValue= ((TextView)view.findViewById(R.id.textFirstName)).getText().toString();

                // Set before aclistSource below, so the watcher fired by that setText leaves this
                // row out of the duplicate check.
                etNo2Source.setText(idValue);

                if (myCursor != null) myCursor.close();
                myCursor = db.rawQuery("select * from SourceTB where id=?",
                        new String[]{etNo2Source.getText().toString()});

                myCursor.moveToFirst();
                // Column 0 is the id and column 1 the name, the same order as the insert's values.
                etNoSource.setText(myCursor.getString(0).toString());

                // The cursor is read before setText runs, because the text watcher that setText
                // fires closes and replaces myCursor.
                aclistSource.setText(myCursor.getString(1).toString());


            }
        });



    }


    //******************************************************************************

    public void ifDataExistSource(String acTextSource) {
        // Puts the name of a row, other than the one picked in etNo2Source, whose Source equals the
        // text into etName2Source. With no match, getString on the empty cursor throws, and the
        // empty catch leaves the field as it was.
        try {
            if (myCursor != null) myCursor.close();
            // Example: with row 2 Cash picked and the text Cash, the query leaves out id 2 and
            // finds nothing, so etName2Source stays empty and Update may keep the name.
            myCursor= db.rawQuery("select * from SourceTB where Source = ? and id <> ?",
                    new String[]{acTextSource, etNo2Source.getText().toString()});
            myCursor.moveToFirst();
            etName2Source.setText(myCursor.getString(1).toString());

        }
        catch (Exception ex){
        }
    }
    /**
     * Suggests every name that contains the text anywhere, because the pattern has % on both
     * sides. SQLite's LIKE ignores ASCII case, so ca matches Cash. When nothing matches, the
     * previous adapter stays in place.
     */
    public void acshowListSource(String acTextSource) {

        try {

            if (myCursor != null) myCursor.close();
            myCursor= db.rawQuery("select * from SourceTB where Source Like ?",
                    new String[]{"%" + acTextSource + "%"});

            if(myCursor.getCount() == 0){

            }
            else {
                ArrayList<String> arrayList=new ArrayList<String>();
                // moveToNext from the start position reads the first row. The adapter is recreated
                // and set after each row, so the last one set holds every match. A threshold of 1
                // shows suggestions from the first typed character.
                while (myCursor.moveToNext()){
                    arrayList.add(myCursor.getString(1));
                    ArrayAdapter arrayAdapter = new ArrayAdapter(this,android.R.layout.simple_list_item_1,arrayList);
                    aclistSource.setAdapter(arrayAdapter);
                    aclistSource.setThreshold(1);
                }
            }

        }
        catch(Exception ex) {
            Toast.makeText(this, ex.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Gives the same reset as the Refresh button. Used after refusing to change row 1.
     */
    public void callRefreshSource() {

        etNoSource.setText("");
        etNo2Source.setText("");
        aclistSource.setText("");
        etName2Source.setText("");

        showAutoRowIdSource();
        showListSource();
    }


    /**
     * Reads the row with the largest ROWID, shows its id in etlastNoSource and proposes that id
     * plus one: last id 5 gives 6, and last id 1 gives 2 through the first branch. On an empty
     * table getString throws, the toast shows, and etNoSource keeps its text.
     */
    public void showAutoRowIdSource() {
        try {

            if (myCursor != null) myCursor.close();
            myCursor= db.rawQuery("SELECT * FROM SourceTB WHERE ROWID " +
                    "IN ( SELECT max( ROWID ) FROM SourceTB )",null);
            myCursor.moveToFirst();
            etlastNoSource.setText(myCursor.getString(0).toString());


            if (myCursor.getInt(0) == 1) {
                etNoSource.setText("2");

            } else {
                // Parses back the text just set from column 0. An id that is not a whole number
                // throws into the catch.
                int nextId = Integer.parseInt(etlastNoSource.getText().toString()) + 1;
                etNoSource.setText(String.valueOf(nextId));

            }

        }
        catch(Exception ex)
        {
            Toast.makeText(this, ex.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }


    }



    /**
     * Rebuilds userListSource from every SourceTB row and hands it to a new Column_ListAdapter.
     * With no rows, the list is hidden instead and its old adapter is not replaced.
     */
    public void showListSource() {
        try{

            listSource.setVisibility(View.VISIBLE);

            userListSource=new ArrayList<User>();

            if (myCursor != null) myCursor.close();
            myCursor = db.rawQuery("select * from SourceTB" ,null);

            if(myCursor.getCount() == 0)
            {

                listSource.setVisibility(View.GONE);
            }
            else
            {

                // i equals the list's size at each add, so add(i, ...) appends the rows in cursor
                // order.
                int i=0;

                while (myCursor.moveToNext())
                {
                    userSource = new User(myCursor.getString(0),myCursor.getString(1) );
                    userListSource.add(i, userSource);
                    // Prints each row to standard output, which Android sends to logcat.
                    System.out.println(myCursor.getString(0) +" "+ myCursor.getString(1));
                    System.out.println( userListSource.get(i).getFirstName());
                    i++;
                }
                Column_ListAdapter arrayAdapter = new Column_ListAdapter(AddSource.this, R.layout.list_adapter_view, userListSource);
                listSource.setAdapter(arrayAdapter);

            }

        }
        catch(Exception ex)
        {
            Toast.makeText(this, ex.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }

    }




    //***********************************************************************************

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the same main menu as AddNew. Returning true makes it show.
        getMenuInflater().inflate(R.menu.main,menu);
        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each case opens its screen with a new Intent. The superclass result is returned for
        // every item.
        switch(item.getItemId())
        {
            case R.id.Id_btnAddNew:
                startActivity(new Intent(AddSource.this,AddNew.class));
                break;
            case R.id.Id_btnFindRecord:
                startActivity(new Intent(AddSource.this,FindRecord.class));
                break;
            case R.id.Id_btnBackup:
                startActivity(new Intent(AddSource.this,Backup.class));
                break;
            case R.id.Id_btnHome:
                startActivity(new Intent(AddSource.this,MainActivity.class));
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Creates a 50dp-high banner from the bannerFB string id, adds it to banner_container, then
     * requests an ad.
     */
    public void loadBannerFB(){
        // Instantiate an AdView view
        adView = new AdView(this, getResources().getString(R.string.bannerFB), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

    }

    /**
     * Starts the Google Mobile Ads SDK, loads the layout's adView banner, then opens the mediation
     * test suite over this screen.
     */
    private void admobBannerAds(){

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        MediationTestSuite.launch(AddSource.this);


    }//end of admobBannerAds()


    /**
     * Builds the MAX banner at full width and the banner_height dimension, and adds it inside the
     * bannerAL view before loading. Registering this activity sends its events to the empty
     * callbacks below.
     */
    public void loadBannerAL()
    {
        // Create the ad view
        adViewAL = new MaxAdView( getResources().getString(R.string.applovin_banner_id) );
        adViewAL.setListener(this);

        // Banner height in pixels
        int heightPx = getResources().getDimensionPixelSize( R.dimen.banner_height );

        // Full width, fixed height
        adViewAL.setLayoutParams(new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, heightPx ) );

        // Set background color
        adViewAL.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.banner_background_color ) );

        ((MaxAdView) findViewById( R.id.bannerAL )).addView( adViewAL );

        // Load the first ad
        adViewAL.loadAd();
    }

    /**
     * All eight MAX callbacks are empty, so no banner event changes the form.
     */
    @Override
    public void onAdLoaded(final MaxAd ad) {}

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {}

    @Override
    public void onAdClicked(final MaxAd ad) {}

    @Override
    public void onAdExpanded(final MaxAd ad) {}

    @Override
    public void onAdCollapsed(final MaxAd ad) {}

    @Override
    public void onAdDisplayed(final MaxAd ad) {}

    @Override
    public void onAdHidden(final MaxAd ad) {}

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {}

    @Override
    protected void onDestroy() {
        // The banner and the database handle made for this screen are released with it.
        if (adViewAL != null) adViewAL.destroy();
        // Closed after the banner is destroyed. Any click after this point would run its query on
        // a closed helper.
        myClass.close();
        super.onDestroy();
    }
}
