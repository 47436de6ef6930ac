/*
 * Launch screen that injects preferences, an HTTP client and the jokes database, counts the launch
 * and hands over to the main screen. When the preferences mark a first launch, it first reads all
 * jokes on a worker thread and continues only after that read, so the main screen opens once the
 * read is done; otherwise it continues at once.
 */
package ui.splash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ot.oromosarcasm.R;

import database.JokesDatabase;

import di.DaggerMyComponent;
import di.MyComponent;
import di.MyModule;
import di.SharedPref;

import javax.inject.Inject;

import retrofit2.Retrofit;

import ui.main.MainActivity;

public class SplashActivity extends AppCompatActivity {
    private MyComponent myComponent;

    @Inject SharedPreferences sharedPreferences;
    @Inject Retrofit retrofit;
    @Inject JokesDatabase jokesDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Injection fills the three @Inject fields, so it must come before sharedPreferences is
        // read below.
        myComponent = DaggerMyComponent.builder().myModule(new MyModule(this)).build();
        myComponent.inject(this);

        if(SharedPref.isFirstTime(sharedPreferences)){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The result is not kept; the call only makes the database answer one full
                    // read before setup runs, and setup then runs on this worker thread.
                    jokesDatabase.daoAccess().fetchAllJokes();
                    setup();
                }
            }).start();
        }else{
            setup();
        }
    }

    private void setup(){
        SharedPref.increaseLaunchCount(sharedPreferences);
        // Finishing first takes the splash off the back stack, so Back from the main screen does
        // not return here.
        finish();
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
    }
}
