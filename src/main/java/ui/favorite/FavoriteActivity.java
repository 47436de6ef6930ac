/*
 * Shows the jokes marked as favorite in a horizontally scrolling list that snaps to one item, and
 * shows a full-screen ad as soon as one has loaded. onCreate injects the database and preferences,
 * then hands the database to a FavoritePresenter, which loads favorites on a worker thread and
 * calls showJokes back on the UI thread. As the adapter's DetailListener, this activity writes a
 * changed joke back through updateJoke on a new thread.
 */
package ui.favorite;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.ot.oromosarcasm.R;

import database.JokesDatabase;

import di.DaggerMyComponent;
import di.MyComponent;
import di.MyModule;

import java.util.List;

import javax.inject.Inject;

import model.Joke;

import ui.detail.DetailMvpView;
import ui.detail.RecyclerDetailAdapter;

public class FavoriteActivity extends AppCompatActivity implements DetailMvpView, RecyclerDetailAdapter.DetailListener {


    //Variables
    RecyclerView recyclerView;
    /**
     * Created and loaded in onCreate; the listener below shows it once loading succeeds.
     */
    private InterstitialAd mInterstitialAd;

    // database
    @Inject
    JokesDatabase jokesDatabase;


    @Inject
    SharedPreferences sharedPreferences;


    private MyComponent myComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        //Set up Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar only because setSupportActionBar ran on the
        // line before; without that call it would be null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must be found before the presenter is started, because showJokes sets the layout manager
        // and adapter on this field.
        recyclerView = findViewById(R.id.recyclerViewMain);

        myComponent = DaggerMyComponent.builder()
                .myModule(new MyModule(this))
                .build();
        // Fills jokesDatabase and sharedPreferences; it has to run before fetchJokes below, which
        // would otherwise receive a null database.
        myComponent.inject(this);


        // The activity is passed three times, as the view to call back, as the context and as the
        // activity whose UI thread receives the result.
        FavoritePresenter favoritePresenter = new FavoritePresenter(this, this, this);
        favoritePresenter.fetchJokes(jokesDatabase);

        MobileAds.initialize(this,
                "ca-app-pub-0000000000000000~0000000000");

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("myad", "loaded");
                // Shows the ad as soon as it arrives, with no user action, so it appears over the
                // list.
                mInterstitialAd.show();

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                Log.d("myad", "failed" + errorCode);
            }


            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                Log.d("myad", "opened");

            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                Log.d("myad", "left");

            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                Log.d("myad", "closed");

            }
        });
    }


    @Override
    public void showJokes(List<Joke> jokes) {

        Log.i("Activity->", "showjokes");
        //Initialize a LinearLayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        // Together with the LinearSnapHelper attached below, scrolling moves sideways and settles
        // with the item nearest the centre lined up.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        //Creating Adapter object
        RecyclerDetailAdapter recyclerDetailAdapter = new RecyclerDetailAdapter(jokes, linearLayoutManager, this);

        // setting adapter object to recycler view
        recyclerView.setAdapter(recyclerDetailAdapter);
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);


    }

    @Override
    public SharedPreferences getSharedPreference() {

        // Returns the injected preferences; before injection in onCreate this is null.
        return sharedPreferences;
    }

    @Override
    public void updateJoke(final Joke joke) {

        // Each call starts its own thread, and nothing reports back when it finishes, so two quick
        // updates may reach the database in either order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                jokesDatabase.daoAccess().updateJoke(joke);
            }
        }).start();
    }


    @Override
    public Context getContext() {
        return this;
    }
}
