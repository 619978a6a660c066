/*
 * Hub screen that opens three record-search screens, one per button, and reaches the app's other
 * screens from the toolbar and the options menu. It opens a writable database handle in onCreate
 * and closes it in onDestroy. An AppLovin banner is requested only after the AppLovin SDK reports
 * that it is initialized. The activity is the banner's listener, and every listener callback is
 * empty. Three further helpers load a Facebook banner, an AdMob banner and an AdMob native ad into
 * their own layout views.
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
import com.google.android.ads.mediationtestsuite.MediationTestSuite;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;

public class FindRecord extends AppCompatActivity implements MaxAdViewAdListener {
    Toolbar toolbar;
    MyClass myClass;
    SQLiteDatabase db;
    Cursor myCursor;
    Button btnFindRecordSourceWise, btnFindRecordBetweenDate, btnFindRecordSourceBetweenDate;

    /**
     * One ad view per network: adView holds the Facebook banner, mAdView the AdMob banner and
     * adViewAL the AppLovin banner.
     */
    private com.facebook.ads.AdView adView;
    com.google.android.gms.ads.AdView mAdView;
    private MaxAdView adViewAL;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_record);

        // The helper is closed in onDestroy.
        myClass = new MyClass(this);
        myClass.StartWork();
        db = myClass.getWritableDatabase();

        toolbar = findViewById(R.id.Id_toolbar);
        setSupportActionBar(toolbar);
        // The title, up arrow and navigation click are set up only when an action bar exists.
        if (getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // The small tag renders the title in a smaller font.
            getSupportActionBar().setTitle(Html.fromHtml("<small>Easy Ledger / Find Record</small>"));

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts MainActivity with a plain intent instead of finishing this screen.
                    startActivity(new Intent(FindRecord.this, MainActivity.class));
                }
            });
        }

        // Builds the SDK setup from the applovin_sdk_id string resource, with "max" as the
        // mediation provider.
        AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder(getResources().getString(R.string.applovin_sdk_id))
                .setMediationProvider( "max" )
                .build();

        // The banner is loaded from this callback, so it is never requested before the SDK is
        // ready.
        AppLovinSdk.getInstance( this ).initialize( initConfig, new AppLovinSdk.SdkInitializationListener()
        {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                // AppLovin SDK is initialized, start loading ads
                loadBannerAL();
            }
        });

        // Each button opens one search screen: by source, between two dates, or by source between
        // two dates.
        btnFindRecordSourceWise = findViewById(R.id.Id_btnFindRecordSourceWise);
        btnFindRecordBetweenDate = findViewById(R.id.Id_btnFindRecordBetweenDate);
        btnFindRecordSourceBetweenDate = findViewById(R.id.Id_btnFindRecordSourceBetweenDate);

        btnFindRecordSourceWise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FindRecord.this, FindRecordSourceWise.class));
            }
        });

        btnFindRecordBetweenDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FindRecord.this, FindRecordBetweenDate.class));
            }
        });

        btnFindRecordSourceBetweenDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FindRecord.this, FindRecordSourceBetweenDate.class));
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main,menu);
        return true;
    }

    /**
     * Every handled item starts an activity with a plain intent, including FindRecord itself. The
     * superclass result is returned for every item, handled or not.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            case R.id.Id_btnAddNew:
                startActivity(new Intent(FindRecord.this, AddNew.class));
                break;
            case R.id.Id_btnBackup:
                startActivity(new Intent(FindRecord.this, Backup.class));
                break;
            case R.id.Id_btnFindRecord:
                startActivity(new Intent(FindRecord.this, FindRecord.class));
                break;
            case R.id.Id_btnHome:
                startActivity(new Intent(FindRecord.this, MainActivity.class));
                break;
                default:break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Creates a Facebook banner of height 50 from the bannerFB resource, adds it to
     * banner_container and requests an ad.
     */
    public void loadBannerFB() {
        adView = new com.facebook.ads.AdView(this, getResources().getString(R.string.bannerFB), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
    }

    /**
     * Initializes the Google Mobile Ads SDK, loads a banner into the adView layout view and then
     * opens the mediation test suite.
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
     * Requests a native ad with the admob_native_id resource. Once it loads, it is shown in the
     * my_template view with the default template style.
     */
    private void admobNativeAds() {
        MobileAds.initialize(this);

        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.admob_native_id))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Show the ad.
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                        TemplateView template = findViewById(R.id.my_template);
                        template.setStyles(styles);
                        template.setNativeAd(nativeAd);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Creates the AppLovin banner with this activity as its listener. It is sized to the full
     * width and the banner_height dimension, given the banner background color and added to the
     * bannerAL container before loading.
     */
    public void loadBannerAL() {
        adViewAL = new MaxAdView( getResources().getString(R.string.applovin_banner_id) );
        adViewAL.setListener( this );

        // Stretch to the width of the screen for banners to be fully functional
        int heightPx = getResources().getDimensionPixelSize( R.dimen.banner_height );
        adViewAL.setLayoutParams( new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, heightPx ) );
        adViewAL.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.banner_background_color));

        MaxAdView bannerContainer = findViewById(R.id.bannerAL);
        bannerContainer.addView(adViewAL);

        // Load the first ad
        adViewAL.loadAd();
    }

    /**
     * The listener callbacks that follow are empty. Loads, failures, clicks and expansions leave
     * the screen unchanged.
     */
    @Override
    public void onAdLoaded(final MaxAd ad)
    {
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error)
    {
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
    {
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
    }

    @Override
    public void onAdHidden(final MaxAd ad) { }

    @Override
    public void onAdClicked(final MaxAd ad) { }

    @Override
    public void onAdExpanded(final MaxAd ad) { }

    @Override
    public void onAdCollapsed(final MaxAd ad) { }

    @Override
    protected void onDestroy() {
        // The banner and the database handle made for this screen are released with it.
        if (adViewAL != null) adViewAL.destroy();
        myClass.close();
        super.onDestroy();
    }
}
