package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import database.JokesDatabase;

import di.MyModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import model.Joke;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import ui.main.MainActivity;
import ui.splash.SplashActivity;

/**
 * Does the host's part for the app under Robolectric: runs the main looper while the app's own
 * threads work, and reads the database off the main thread as the app must.
 */
public class Host {
    /** A port on this machine where no server listens. */
    public static final int NO_SERVER = 1;

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Ten seconds from the first call. Exceeding it fails the test with an AssertionError.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for the app");
            }
            // Sleeping gives the app's own threads time to work. Idling then runs what they posted
            // to the main looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper until it has had nothing to do for half a second. */
    public static void settle() throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        int quiet = 0;
        // 25 idle checks, 20 ms apart, make the half second. One busy check resets the count to 0.
        while (quiet < 25) {
            quiet = looper.isIdle() ? quiet + 1 : 0;
            looper.idle();
            Thread.sleep(20);
        }
    }

    /** Launches SplashActivity and returns the intent it starts, once the database holds jokes. */
    public static Intent startSplash() throws Exception {
        Robolectric.setupActivity(SplashActivity.class);
        final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        final Intent[] next = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                if (next[0] == null) {
                    // getNextStartedActivity removes the intent from the queue, so the intent is
                    // kept once it has been seen.
                    next[0] = app.getNextStartedActivity();
                }
                // Both are needed, because the splash screen may start the next activity before
                // any joke is stored.
                return next[0] != null && latestId() > 0;
            }
        });
        return next[0];
    }

    /** Starts the app from SplashActivity with its server setting at this port, and returns the main screen. */
    public static MainActivity startApp(int port) throws Exception {
        // commit writes before returning, so the setting is in place before SplashActivity starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("server_url", "http://127.0.0.1:" + port + "/").commit();
        return Robolectric.buildActivity(MainActivity.class, startSplash()).setup().get();
    }

    /** The card of a horizontal list that fills the middle of its view. */
    public static View shownCard(View list) {
        // Expects the list's first child to be the horizontally scrolling container, with the
        // cards as that container's first child.
        ViewGroup container = (ViewGroup) ((ViewGroup) list).getChildAt(0);
        ViewGroup cards = (ViewGroup) container.getChildAt(0);
        // For example, a scroll of 720 and a width of 720 give 1080, which lies in a card spanning
        // 720 to 1440. A card's right edge is exclusive.
        int middle = container.getScrollX() + container.getWidth() / 2;
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (cards.getChildAt(i).getLeft() <= middle && middle < cards.getChildAt(i).getRight()) {
                return cards.getChildAt(i);
            }
        }
        // Null when no card covers the middle, for example before layout.
        return null;
    }

    private static Application databaseApp;
    private static JokesDatabase database;

    /** The app's database, as MyModule opens it, one for each test's application. */
    public static synchronized JokesDatabase database() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric gives each test a new application, so the database is opened again rather
        // than reused from an earlier test.
        if (app != databaseApp) {
            databaseApp = app;
            database = new MyModule(app).provideDatabase(app);
        }
        return database;
    }

    public static int latestId() throws Exception {
        return offMain(new Callable<Integer>() {
            @Override
            public Integer call() {
                // 0 while the table is empty.
                return database().daoAccess().fetchLatestJokeId();
            }
        });
    }

    public static Joke joke(final int id) throws Exception {
        return offMain(new Callable<Joke>() {
            @Override
            public Joke call() {
                return database().daoAccess().fetchOneJokebyId(id);
            }
        });
    }

    /** Stores a joke flagged new, as one that came from the server. */
    public static void insertNewJoke(int id) throws Exception {
        final Joke joke = new Joke();
        joke.setId(id);
        joke.setText("A joke that came from the server");
        joke.setNewJoke(true);
        offMain(new Callable<Void>() {
            @Override
            public Void call() {
                // An id already stored makes this throw, and the exception surfaces from offMain.
                database().daoAccess().insertMultipleJokes(Collections.singletonList(joke));
                return null;
            }
        });
    }

    /** Runs the call on a thread of its own and returns its result. */
    public static <T> T offMain(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        // get blocks until the thread ends, and rethrows the call's exception wrapped in
        // ExecutionException.
        return task.get();
    }

    /** Every view with the given id below root, in layout order. */
    @SuppressWarnings("unchecked")
    public static <T extends View> List<T> findAll(View root, int id) {
        List<T> found = new ArrayList<>();
        // Root counts too, so the result is in depth-first order with each parent before its
        // children.
        if (root.getId() == id) {
            found.add((T) root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(Host.<T>findAll(group.getChildAt(i), id));
            }
        }
        return found;
    }
}
