/*
 * Shows a menu screen whose two buttons open the ledger form and the source form, with a toolbar
 * and an options menu that lead to the app's other screens. onCreate opens the database through
 * MyClass, sets up the toolbar, starts the AppLovin SDK and wires up the buttons. The banner is
 * built only from the SDK's initialization callback, so loadBannerAL runs after the SDK reports
 * that it is ready. The class listens to its own MAX banner but ignores every event. onDestroy
 * releases that banner and the MyClass helper that onCreate made.
 */
package com.obdanor.easyledger2;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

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
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Implements MaxAdViewAdListener so that loadBannerAL can pass this activity as the banner's
 * listener.
 */
public class AddNew extends AppCompatActivity implements MaxAdViewAdListener {
    Button btnAddNewLedger,btnAddNewSource;
    /**
     * Created in onCreate and closed in onDestroy, so it must stay assigned for the whole life of
     * the activity.
     */
    MyClass myClass;
    SQLiteDatabase db;
    Cursor myCursor;
    Toolbar toolbar;

    /**
     * Three banner slots, one for each ad library. Only adViewAL is filled on the path that
     * onCreate starts.
     */
    com.google.android.gms.ads.AdView mAdView;
    private AdView adView;
    private MaxAdView adViewAL;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new);

        // StartWork is called on the helper before any database handle is taken from it.
        myClass = new MyClass(AddNew.this);
        myClass.StartWork();
        db = myClass.getWritableDatabase();

        toolbar = findViewById(R.id.Id_toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns null when the theme gives no action bar. In that case
        // neither the title nor the navigation listener is set.
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // Html.fromHtml turns the small tag into a smaller-text span, which gives the
            // breadcrumb title Easy Ledger / Add New.
            getSupportActionBar().setTitle(Html.fromHtml("<small>" + "Easy Ledger" +" / "+ "Add New" + "</small>"));
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The up arrow starts MainActivity instead of calling finish, so this screen
                    // is not closed by it.
                    startActivity(new Intent(AddNew.this, MainActivity.class));
                }
            });
        }

        // Initialize AppLovin SDK
        AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder(getResources().getString(R.string.applovin_sdk_id))
                .setMediationProvider("max")
                .build();

        // Initialization runs asynchronously. The banner is created only inside this callback,
        // which is why onDestroy checks adViewAL for null.
        AppLovinSdk.getInstance(this).initialize(initConfig, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                // AppLovin SDK is initialized, start loading ads
                loadBannerAL();
        }


        });






        // Both ids must exist in activity_add_new. Otherwise findViewById returns null and the
        // setOnClickListener calls below throw.
        btnAddNewLedger = findViewById(R.id.Id_btnAddNewLedger);
        btnAddNewSource = findViewById(R.id.Id_btnAddNewSource);



        btnAddNewLedger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddNew.this,AddLedger.class));
            }
        });

        btnAddNewSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddNew.this,AddSource.class));
            }
        });




    }//end of onCreate()

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the same main menu as the source form. Returning true makes the menu show.
        getMenuInflater().inflate(R.menu.main,menu);
        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each case opens a screen with a new Intent. Choosing Add New here starts another copy of
        // this activity on top of this one. Items with no matching case fall through to the
        // superclass.
        switch(item.getItemId())
        {
            case R.id.Id_btnAddNew:
                startActivity(new Intent(AddNew.this,AddNew.class));
                break;
            case R.id.Id_btnFindRecord:
                startActivity(new Intent(AddNew.this,FindRecord.class));
                break;
            case R.id.Id_btnBackup:
                startActivity(new Intent(AddNew.this,Backup.class));
                break;
            case R.id.Id_btnHome:
                startActivity(new Intent(AddNew.this,MainActivity.class));
                break;

        }
        // The superclass result is returned for every item, whether a case above handled it or
        // not.
        return super.onOptionsItemSelected(item);
    }//end ob onOptionsItemSelected()


    /**
     * Creates a 50dp-high banner from the bannerFB string id and adds it to banner_container
     * before requesting an ad. adView keeps the reference.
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
     * Starts the Google Mobile Ads SDK with an empty completion listener and loads the adView
     * banner from the layout. It then opens the mediation test suite over this screen.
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

        MediationTestSuite.launch(AddNew.this);


    }//end of admobBannerAds()


    /**
     * Requests one native ad. When the ad arrives, it is shown in the my_template TemplateView
     * with default styles.
     */
    private void admobNativeAds(){
        MobileAds.initialize(this);

        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.admob_native_id))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        NativeTemplateStyle styles = new
                                NativeTemplateStyle.Builder().build();

                        TemplateView template = findViewById(R.id.my_template);
                        template.setStyles(styles);
                        template.setNativeAd(nativeAd);

                    }
                }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }//end of admobNativeAds()
    

    /**
     * Creates the MAX banner in code, full width and as tall as the banner_height dimension, then
     * nests it inside the bannerAL view from the layout before the first load.
     */
    public void loadBannerAL()
    {
        // Create the ad view
        adViewAL = new MaxAdView( getResources().getString(R.string.applovin_banner_id) );
        // Registering this activity sends the banner's events to the callbacks below.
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
     * All eight MAX callbacks are empty, so load results, clicks and display changes have no
     * effect on this screen.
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
        // myClass is assigned at the start of onCreate, so it is closed without a null check.
        // adViewAL differs because it exists only once the SDK callback has run.
        myClass.close();
        super.onDestroy();
    }
}//end of class
