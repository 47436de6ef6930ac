/*
 * Loads jokes from the local jokes database into the main view, fetches jokes newer than the
 * latest stored id from the server, and posts jokes the user writes. Database reads run on new
 * worker threads, and results go back to the view through activity.runOnUiThread, because the view
 * may only be touched on the UI thread. A successful server fetch stores the new jokes flagged as
 * new, then calls fetchJokes again, so the view is refreshed from the database and not from the
 * response. A failed fetch shows a toast and a dialog whose close button asks the view to request
 * another update.
 */
package ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.ot.oromosarcasm.R;

import database.JokesDatabase;

import java.util.ArrayList;
import java.util.List;

import model.Joke;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import services.ApiService;

public class MainPresenter implements MainMvpPresenter{
    private MainMvpView mainMvpView;
    /**
     * Used for toasts and for building the no-internet dialog; activity below is used only to get
     * back onto the UI thread.
     */
    private Context context;
    private Activity activity;

    public MainPresenter(MainMvpView mainMvpView, Context context, Activity activity) {
        this.mainMvpView = mainMvpView;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void fetchJokes(JokesDatabase jokesDatabase) {
        // The full read blocks, so it runs on its own thread. This method is also the refresh step
        // after new server jokes are inserted.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Joke> jokes = jokesDatabase.daoAccess().fetchAllJokes();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mainMvpView.showJokes(jokes);
                    }
                });
            }
        }).start();
    }

    @Override
    public void fetchJokesFromServer(final Retrofit retrofit, final JokesDatabase jokesDatabase) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The id query runs on this worker thread; enqueue then sends the request
                // asynchronously, so this thread ends right away. With a latest id of 41, the
                // request asks for jokes from 42 on.
                final int lastId = jokesDatabase.daoAccess().fetchLatestJokeId();
                Log.d("lastID", lastId+"<-"+lastId);
                ApiService api = retrofit.create(ApiService.class);
                // request only jokes newer than the latest stored one
                Call<List<Joke>> jokesCall = api.listJokes(lastId + 1);
                jokesCall.enqueue(new Callback<List<Joke>>() {
                    @Override
                    public void onResponse(Call<List<Joke>> call, Response<List<Joke>> response) {
                        // Only logs whether the HTTP cache or the network answered; the handling
                        // below is the same either way.
                        if (response.raw().cacheResponse() != null) {
                            Log.e("Network**", "response came from cache");
                        } else if (response.raw().networkResponse() != null) {
                            Log.e("Network**", "response came from server");
                        }

                        if(response.isSuccessful()) {
                            // An empty body means the server has nothing newer, so nothing is
                            // inserted and the view is not refreshed.
                            if(response.body().size()>0){
                                Log.d("successful!?", response.body().size()+"");
                                // Retrofit on Android delivers this callback on the main thread,
                                // so the insert and the re-read move to a new thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            List<Joke> newJokes = new ArrayList<>();
                                            for(Joke j: response.body()){
                                                // Every downloaded joke is stored as new, which
                                                // makes the list show its new marker.
                                                j.setNewJoke(true);
                                                newJokes.add(j);
                                            }
                                            jokesDatabase.daoAccess().insertMultipleJokes(newJokes);
                                        }catch (Exception e1){
                                            Log.d("exception!?", e1.toString());
                                        }
                                        fetchJokes(jokesDatabase);
                                    }
                                }).start();
                            }
                        }else {
                            Log.d("not succesful!?", response.message()+"");
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Joke>> call, Throwable t) {
                        // Runs when the request could not complete, such as with no connection; a
                        // reply with an error status goes to onResponse instead.
                        Toast.makeText(context, "failure", Toast.LENGTH_SHORT).show();
                        showNoInternet();
                        Log.d("Failed!?", t.toString());
                    }
                });
            }
        }).start();
    }

    /**
     * Posts a joke's text to the server and toasts whether it went.
     */
    @Override
    public void sendJoke(Retrofit retrofit, String text) {
        // No worker thread is needed here because enqueue already runs the request off the calling
        // thread.
        retrofit.create(ApiService.class).sendJoke(text).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // A reply with an error status counts as not sent, giving the same message as a
                // transport failure.
                Toast.makeText(context, response.isSuccessful() ? "Joke sent" : "Joke not sent", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Toast.makeText(context, "Joke not sent", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a title-less, cancelable dialog from the no-internet layout; it never retries by
     * itself.
     */
    private void showNoInternet(){
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_no_internet);
        dialog.setCancelable(true);
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the current window attributes keeps every other setting, so only width and
        // height change.
        lp.copyFrom(dialog.getWindow().getAttributes());

        //This makes the dialog wrap its content
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        AppCompatButton button = dialog.findViewById(R.id.bt_close);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view is asked to request an update before the dialog closes, so the retry is
                // left to the view.
                mainMvpView.requestJokeupdate();
                dialog.dismiss();
            }
        });
        dialog.show();

        dialog.getWindow().setAttributes(lp);
    }
}
