/*
 * Checks the splash screen's start. The first launch goes on to MainActivity and fills the
 * database with 12 jokes. A second launch again goes to MainActivity and raises the launch count
 * to 2. It leaves the joke count at 12 rather than adding the jokes again.
 */
package ui.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import di.SharedPref;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.Host;
import ui.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchFillsTheDatabaseAndALaterOneOnlyCounts() throws Exception {
        Intent first = Host.startSplash();
        assertEquals(MainActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(12, jokeCount());

        Robolectric.setupActivity(SplashActivity.class);
        Intent later = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), later.getComponent().getClassName());
        assertEquals(2, SharedPref.getLaunchCount(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())));
        assertEquals(12, jokeCount());
    }

    /**
     * Counts the rows inside Host.offMain, since getOpenDatabase throws on the main thread.
     */
    private int jokeCount() throws Exception {
        return Host.offMain(new Callable<Integer>() {
            @Override
            public Integer call() {
                return Host.database().daoAccess().fetchAllJokes().size();
            }
        });
    }
}
