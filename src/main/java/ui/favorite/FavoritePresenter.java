/*
 * Loads the favorite jokes off the UI thread and passes them to the view on the UI thread. The
 * view and activity given to the constructor are the ones that receive the result.
 */
package ui.favorite;

import android.app.Activity;
import android.content.Context;

import database.JokesDatabase;

import java.util.List;

import model.Joke;

import ui.detail.DetailMvpPresenter;
import ui.detail.DetailMvpView;

public class FavoritePresenter implements DetailMvpPresenter{

    private DetailMvpView detailMvpView;
    private Context context;
    private Activity activity;

    public FavoritePresenter(DetailMvpView detailMvpView, Context context, Activity activity) {
        this.detailMvpView = detailMvpView;
        this.context = context;
        this.activity = activity;
    }



    @Override
    public void fetchJokes(final JokesDatabase jokesDatabase) {
        // Each fetch starts a new thread, so calling this twice runs two queries, and whichever
        // finishes last sets the list.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Joke> tempJokes = jokesDatabase.daoAccess().fetchFavoriteJokes(true);
                // views may only be touched on the UI thread
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread, where showJokes may build and attach the adapter.
                        detailMvpView.showJokes(tempJokes);
                    }
                });
            }
        }).start();
    }


}
