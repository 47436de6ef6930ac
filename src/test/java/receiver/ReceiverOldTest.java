/*
 * Robolectric tests of the daily joke alarm; each starts the app through its splash screen with
 * the server pointed at a port where nothing listens. The first test checks that the main screen
 * schedules a daily alarm for ReceiverOld and fires it. It then follows the posted notification to
 * DetailActivity, comparing the notification text and the detail card with the joke the intent
 * points at. The second test empties the jokes table and checks that the receiver then posts
 * nothing and that no thread it starts dies with an exception.
 */
package receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ot.oromosarcasm.R;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import model.Joke;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import testing.Host;
import ui.detail.DetailActivity;

@RunWith(RobolectricTestRunner.class)
public class ReceiverOldTest {

    @Test
    public void theDailyAlarmPostsAJokeThatOpensTheDetailAtIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With no server, the list holds only what the splash stored; startSplash returns once the
        // table's highest id is above 0.
        Host.startApp(Host.NO_SERVER);
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(ReceiverOld.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Sending the operation delivers the broadcast as the alarm would; the notification is
        // then awaited while the main looper runs.
        alarm.operation.send();
        final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Host.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(notifications).size() == 1;
            }
        });
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        String text = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());

        List<Joke> jokes = Host.offMain(new Callable<List<Joke>>() {
            @Override
            public List<Joke> call() {
                return Host.database().daoAccess().fetchAllJokes();
            }
        });
        // The position extra indexes the newest-first list that fetchAllJokes returns; a missing
        // extra gives -1, and get then throws, failing the test.
        final Joke shown = jokes.get(open.getIntExtra("position", -1));
        assertEquals(shown.getShortText(), text);
        final DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
        // The detail list fills after setup, so the check polls until the middle card shows the
        // joke's full text.
        Host.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View card = Host.shownCard(detail.findViewById(R.id.recyclerViewDetail));
                return card != null && shown.getText().equals(((TextView) card.findViewById(R.id.textViewDetail)).getText().toString());
            }
        });
    }

    @Test
    public void anEmptyTablePostsNoNotificationAndThrowsNothing() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Host.startApp(Host.NO_SERVER);
        Host.offMain(new Callable<Void>() {
            @Override
            public Void call() {
                // A raw DELETE on the open connection empties the table without going through the
                // DAO.
                Host.database().getOpenDatabase().execSQL("DELETE FROM jokes");
                return null;
            }
        });
        // Letting startup work finish first keeps its errors out of the handler installed below.
        Host.settle();
        final List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions on the receiver's own threads never reach this thread, so a default handler
        // collects them for the assertion at the end.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                thrown.add(error);
            }
        });
        try {
            final Set<Thread> before = Thread.getAllStackTraces().keySet();
            new ReceiverOld().onReceive(app, new Intent(app, ReceiverOld.class));
            // The receiver's threads have ended once no thread is alive that was not before.
            Host.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return before.containsAll(Thread.getAllStackTraces().keySet());
                }
            });
        } finally {
            // Restoring the earlier handler keeps it from catching errors in later tests.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        assertEquals(Collections.emptyList(), thrown);
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
