/*
 * Shows the stored jokes in a RecyclerView and keeps the list current. onCreate injects the
 * database, preferences and Retrofit through a Dagger component, then has the presenter load the
 * stored jokes and query the server; results arrive through showJokes, which swaps in a new
 * adapter. The search box filters whichever adapter is current, and theme items call SharedPref
 * and then reload the list. onCreate also arms the daily ReceiverOld alarm and may ask for a
 * rating.
 */
package ui.main;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.SearchView;

import com.ot.oromosarcasm.R;

import database.JokesDatabase;

import di.DaggerMyComponent;
import di.MyComponent;
import di.MyModule;
import di.SharedPref;

import java.util.List;

import javax.inject.Inject;

import model.Joke;

import receiver.ReceiverOld;

import retrofit2.Retrofit;

import ui.favorite.FavoriteActivity;

/**
 * Main screen: every stored joke as a card, newest first, updated from the server on start.
 */
public class MainActivity extends AppCompatActivity implements MainMvpView, RecyclerMainAdapter.MainRecylerViewListener {
    /**
     * With a stored launch count of 5 or more and no rating recorded, each onCreate shows the rate
     * dialog; at a count of 4 it does not.
     */
    private static final int RATE_LAUNCH_COUNT = 5;

    RecyclerView recyclerView;
    RecyclerMainAdapter recyclerMainAdapter;
    private MyComponent myComponent;
    private MainPresenter mainPresenter;

    @Inject
    JokesDatabase jokesDatabase;

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    Retrofit retrofit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        recyclerView = findViewById(R.id.recyclerViewMain);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // Injection must come before the presenter calls below, which read jokesDatabase and
        // retrofit.
        myComponent = DaggerMyComponent.builder().myModule(new MyModule(this)).build();
        myComponent.inject(this);

        mainPresenter = new MainPresenter(this, this, this);
        mainPresenter.fetchJokes(jokesDatabase);
        mainPresenter.fetchJokesFromServer(retrofit, jokesDatabase);

        // The joke of the day: ReceiverOld is woken about once a day.
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Request code 0 and the same intent give an equal PendingIntent on every launch, and
        // AlarmManager cancels an earlier alarm for an equal one, so each launch re-arms a single
        // alarm rather than adding another.
        PendingIntent jokeOfTheDay = PendingIntent.getBroadcast(this, 0, new Intent(this, ReceiverOld.class), 0);
        // The first trigger is a day after this launch, then about daily; inexact repeating lets
        // the system shift each trigger, and RTC_WAKEUP wakes the device for it.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, jokeOfTheDay);

        if (SharedPref.getLaunchCount(sharedPreferences) >= RATE_LAUNCH_COUNT && !SharedPref.isRated(sharedPreferences)) {
            showRateDialog();
        }
    }

    @Override
    public void showJokes(List<Joke> jokes) {
        // Each call replaces the adapter; the search listener reads this field at every keystroke,
        // so typing filters the newest list.
        recyclerMainAdapter = new RecyclerMainAdapter(jokes, this, recyclerView);
        recyclerView.setAdapter(recyclerMainAdapter);
    }

    @Override
    public void requestJokeupdate() {
        mainPresenter.fetchJokesFromServer(retrofit, jokesDatabase);
    }

    @Override
    public SharedPreferences getSharedPreference() {
        return sharedPreferences;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves a submitted query to the SearchView's default handling;
                // filtering already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The menu can exist before the first showJokes call, when there is no adapter to
                // filter yet.
                if (recyclerMainAdapter != null) {
                    recyclerMainAdapter.getFilter().filter(newText);
                }
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Theme items break to the reload after the switch; favorites and send return early and
        // leave the list as it is.
        switch (item.getItemId()) {
            case R.id.action_golden:
                SharedPref.setGoldenTheme(sharedPreferences);
                break;
            case R.id.action_grey:
                SharedPref.setGreyTheme(sharedPreferences);
                break;
            case R.id.action_white:
                SharedPref.setWhiteTheme(sharedPreferences);
                break;
            case R.id.action_favorites:
                startActivity(new Intent(this, FavoriteActivity.class));
                return true;
            case R.id.action_send:
                showSendJoke();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
        // A theme was chosen: new cards take its layout.
        mainPresenter.fetchJokes(jokesDatabase);
        return true;
    }

    private void showSendJoke() {
        final EditText editText = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle(R.string.action_send)
                .setView(editText)
                .setPositiveButton(R.string.send, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is sent as typed, an empty string included; Cancel just closes
                        // the dialog.
                        mainPresenter.sendJoke(retrofit, editText.getText().toString());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void showRateDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Marking the app rated first keeps the check in onCreate from showing the
                        // dialog again; Later records nothing, so the dialog returns on the next
                        // launch.
                        SharedPref.setRated(sharedPreferences);
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    }
                })
                .setNegativeButton(R.string.later, null)
                .show();
    }
}
