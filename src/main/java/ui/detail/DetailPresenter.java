/*
 * Reads the whole joke list synchronously on the calling thread and passes it straight to the
 * view, so fetchJokes must not run on the UI thread if the query blocks.
 */
package ui.detail;

import android.content.Context;

import database.JokesDatabase;

import java.util.List;

import model.Joke;

public class DetailPresenter implements DetailMvpPresenter {
    private DetailMvpView detailMvpView;
    private Context context;

    public DetailPresenter(DetailMvpView detailMvpView, Context context) {
        this.detailMvpView = detailMvpView;
        this.context = context;
    }

    @Override
    public void fetchJokes(JokesDatabase jokesDatabase) {

        List<Joke> jokes = jokesDatabase.daoAccess().fetchAllJokes();
        detailMvpView.showJokes(jokes);

    }



}
