/*
 * Provides the app's shared objects: the Context the module was built with, default
 * SharedPreferences, the Room jokes database and a Retrofit client. When the database is first
 * created, it is filled on a background thread with jokes read from the bundled pre-populated
 * store. Each Retrofit gets a fresh OkHttp client that shares one static disk cache. With no
 * active network, an application interceptor forces cache-only reads that tolerate staleness, and
 * a network interceptor marks every fetched response cacheable for sixty seconds. The base URL is
 * read from preferences on each call, so a changed server_url applies to the next Retrofit built.
 */
package di;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.util.Log;

import dagger.Provides;

import database.JokesDatabase;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Singleton;

import model.Joke;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import utils.PrePopulatedDbAccess;

@dagger.Module
public class MyModule {

    private Context context;

    /** The database that provideDatabase returns; its onCreate callback fills this instance. */
    private JokesDatabase database;

    /** One HTTP cache for the process, as OkHttp allows only one Cache on a directory at a time. */
    private static Cache cache;

    public MyModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    public Context provideContext() {
        return context;
    }

    @Singleton
    @Provides
    public SharedPreferences provideSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Room calls onCreate only when the database file is first created, which happens on the first
     * open after build() returns, so the database field is already set when the background task
     * reads it.
     */
    @Provides
    @Singleton
    public JokesDatabase provideDatabase(final Context context) {
        database = Room.databaseBuilder(context, JokesDatabase.class, "jokes")
                .addCallback(new RoomDatabase.Callback() {
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        super.onCreate(db);
                        // Fill the new database with the bundled jokes in the background
                        ExecutorService executor = Executors.newSingleThreadScheduledExecutor();
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                PrePopulatedDbAccess da = PrePopulatedDbAccess.getInstance(context);
                                da.open();
                                List<Joke> jokes = da.getJokes();
                                da.close();
                                Log.d("jokes", jokes.size() + jokes.toString());
                                // Uses the field rather than the callback's db argument so the
                                // insert goes through the DAO of the built JokesDatabase.
                                database.daoAccess().insertMultipleJokes(jokes);
                            }
                        });
                        // The queued task still runs; the worker thread ends after it.
                        executor.shutdown();
                    }
                })
                .build();
        return database;
    }

    @Provides
    public Retrofit provideRetrofit() {
        // Only the first call's size counts, because later calls reuse the static cache created
        // then.
        int cacheSize = 10 * 1024 * 1024; // 10 MiB
        if (cache == null) {
            cache = new Cache(context.getCacheDir(), cacheSize);
        }

        // The offline interceptor is an application interceptor, so it sees every request,
        // including ones answered from cache. The online one is a network interceptor, so it runs
        // only when a request really reaches the server, and its rewritten header is what the
        // cache stores.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(OFFLINE_INTERCEPTOR)
                .addNetworkInterceptor(ONLINE_INTERCEPTOR)
                .cache(cache)
                .build();

        return new Retrofit.Builder()
                .baseUrl(PreferenceManager.getDefaultSharedPreferences(context)
                        .getString("server_url", "http://203.0.113.10:7878/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Example: a response sent with no-cache is stored as public, max-age=60, so the same GET
     * repeated within 60 seconds is served from the cache without a network call.
     */
    private Interceptor ONLINE_INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            int age = 60;
            Response response = chain.proceed(chain.request());
            return response.newBuilder()
                    .header("Cache-Control", "public, max-age=" + age)
                    .removeHeader("Pragma")
                    .build();
        }
    };

    private Interceptor OFFLINE_INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            if (!isNetworkConnected()) { // check network connected
                int maxStale = 600; // tolerate stale
                // only-if-cached keeps OkHttp off the network, and max-stale=600 accepts a cached
                // response up to ten minutes past its 60-second freshness, about 11 minutes after
                // fetch. If nothing usable is cached, OkHttp answers with a 504 response instead
                // of throwing.
                request = request.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .removeHeader("Pragma")
                        .build();
            }
            return chain.proceed(request);
        }
    };

    /**
     * Treats the device as connected whenever an active network exists, whether or not the server
     * is reachable through it.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;
    }
}
