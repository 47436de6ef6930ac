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

import java.util.List;
import java.util.concurrent.Callable;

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
        Host.startApp(Host.NO_SERVER);
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(ReceiverOld.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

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
        final Joke shown = jokes.get(open.getIntExtra("position", -1));
        assertEquals(shown.getShortText(), text);
        final DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
        Host.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View card = Host.shownCard(detail.findViewById(R.id.recyclerViewDetail));
                return card != null && shown.getText().equals(((TextView) card.findViewById(R.id.textViewDetail)).getText().toString());
            }
        });
    }
}
