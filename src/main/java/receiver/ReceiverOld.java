package receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.ot.oromosarcasm.R;

import database.JokesDatabase;

import di.DaggerMyComponent;
import di.MyComponent;
import di.MyModule;

import javax.inject.Inject;

import model.Joke;

import ui.detail.DetailActivity;

/**
 * Fires when the broadcast arrives and posts one notification that opens DetailActivity at a
 * randomly chosen joke.
 */
public class ReceiverOld extends BroadcastReceiver {
    private static final int NOTIFICATION_NEW_JOKE = 2356601;

    @Inject
    JokesDatabase jokesDatabase;
    private MyComponent myComponent;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("onReceive", " receiver!");

        // A new component is built on every broadcast, because a receiver instance is not kept
        // between deliveries and its injected fields would be empty otherwise.
        myComponent = DaggerMyComponent.builder().myModule(new MyModule(context)).build();
        myComponent.inject(ReceiverOld.this);
        showNotification(context);
    }


    public void showNotification(final Context context) {

        // The database is queried off the main thread; onReceive runs on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int latestId = jokesDatabase.daoAccess().fetchLatestJokeId();
                // With latestId = 10, randomId runs 1..10 and position runs 9..0. A latestId of 0
                // gives randomId 1 and position -1.
                final int randomId = (int) (Math.random() * latestId) + 1;

                // position counts from the end of the list while the notification text comes from
                // id randomId, so the two refer to the same joke only if DetailActivity's
                // list is in descending id order.
                final int position = latestId - randomId;
                Log.d("joke", "position->" + position + " total jokes->" + latestId + " random" + randomId);
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("position", position);
                // Reusing the same request code with FLAG_UPDATE_CURRENT replaces the extras of
                // any earlier pending intent, so an older notification opens the newest position.
                final PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_NEW_JOKE, intent, PendingIntent.FLAG_UPDATE_CURRENT);


                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // No row has this id when the table is empty or has gaps; then no
                        // notification is posted.
                        Joke joke = jokesDatabase.daoAccess().fetchOneJokebyId(randomId);
                        if (joke == null) {
                            return;
                        }

                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                                .setSmallIcon(R.drawable.icon)
                                .setContentTitle("Joke of the day")
                                .setContentText(joke.getShortText());


                        builder.setContentIntent(pendingIntent);

                        builder.setDefaults(Notification.DEFAULT_SOUND);
                        builder.setAutoCancel(true);

                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        // The fixed id makes each new notification replace the previous one rather
                        // than stack.
                        notificationManager.notify(NOTIFICATION_NEW_JOKE, builder.build());
                    }
                }).start();
            }
        }).start();

    }
}
