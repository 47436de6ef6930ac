/*
 * Shows the joke list from fetchAllJokes as a horizontal, snapping row of cards that opens at the
 * position given in the launching intent, with a banner ad that appears once loaded. onCreate
 * builds the Dagger component and injects the database and preferences. It then starts a worker
 * thread in which a DetailPresenter reads the jokes and calls back showJokes, which moves to the
 * UI thread to attach the adapter. The adapter reaches back through DetailListener for
 * preferences, the context and updateJoke, which saves a joke on a new thread and logs an
 * analytics event.
 */
package ui.detail;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ot.oromosarcasm.R;

import database.JokesDatabase;

import di.DaggerMyComponent;
import di.MyComponent;
import di.MyModule;

import java.util.List;

import javax.inject.Inject;

import model.Joke;

public class DetailActivity extends AppCompatActivity implements DetailMvpView, RecyclerDetailAdapter.DetailListener {
    RecyclerView recyclerView;
    @Inject
    JokesDatabase jokesDatabase;
    int position;
    private MyComponent myComponent;

    @Inject
    SharedPreferences sharedPreferences;
private AdView mAdView;

private FirebaseAnalytics mFirebaseAnalytics;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        recyclerView = findViewById(R.id.recyclerViewDetail);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Without the extra the list opens at the first card; a negative value from the
        // notification receiver is passed through unchanged.
        position = getIntent().getIntExtra("position", 0);
        myComponent = DaggerMyComponent.builder().myModule(new MyModule(DetailActivity.this)).build();
        // Injection has to finish before the worker thread below reads jokesDatabase, or that
        // thread would see a null field.
        myComponent.inject(DetailActivity.this);
        Log.d("joke", "position(detail)->" + position);


        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                //ads dismissed
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                //ads not loaded
                Log.d("failure", errorCode + "<-");

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLoaded() {
                // The banner becomes visible only after an ad has loaded; if loading fails it
                // stays in its layout state and only the error code is logged.
                mAdView.setVisibility(View.VISIBLE);
            }
        });

        mAdView.loadAd(adRequest);




        // The activity serves as both the view that receives showJokes and the context.
        final DetailPresenter detailPresenter = new DetailPresenter(DetailActivity.this, DetailActivity.this);
        Log.i("Activity->", "1");
        // fetchJokes runs the database query and then calls showJokes, all on this thread, which
        // is why showJokes has to hop to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                detailPresenter.fetchJokes(jokesDatabase);
                Log.i("Activity->", "2");

            }
        }).start();


    }

    /**
     * Called from the worker thread started in onCreate; the views are set up on the UI thread.
     */
    @Override
    public void showJokes(final List<Joke> jokes) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("Activity->", "showjokes");

                final LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
                llm.setOrientation(LinearLayoutManager.HORIZONTAL);

                recyclerView.setLayoutManager(llm);
                // Called before the adapter exists, so the layout manager keeps the position as
                // pending and applies it at the first layout.
                llm.scrollToPosition(position);
                RecyclerDetailAdapter recyclerAdapter = new RecyclerDetailAdapter(jokes, llm, DetailActivity.this);
                recyclerView.setAdapter(recyclerAdapter);

                LinearSnapHelper snapHelper = new LinearSnapHelper();
                // Makes the horizontal list settle with one card centred after a fling instead of
                // stopping between cards.
                snapHelper.attachToRecyclerView(recyclerView);
            }
        });
    }

    @Override
    public SharedPreferences getSharedPreference() {
        return sharedPreferences;
    }

    @Override
    public void updateJoke(final Joke joke) {

        // The write and the analytics call both run on a fresh thread, so updateJoke returns at
        // once to the click or bind that called it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                jokesDatabase.daoAccess().updateJoke(joke);

                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "j");
                // The item name carries the joke id and its new favorite flag, for example "12
                // true".
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, joke.getId() + " " + joke.isFavorite());
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);


            }
        }).start();

    }

    @Override
    public Context getContext() {
        // Returns the activity itself, so the adapter can start the share chooser without a
        // new-task flag.
        return DetailActivity.this;
    }
}
