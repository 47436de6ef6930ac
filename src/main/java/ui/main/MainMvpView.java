package ui.main;

import java.util.List;

import model.Joke;

/**
 * The main screen as its presenter sees it; both calls come on the UI thread.
 */
public interface MainMvpView {
    void showJokes(List<Joke> jokes);

    /**
     * MainActivity answers with another fetchJokesFromServer using its injected Retrofit and
     * database.
     */
    void requestJokeupdate();
}
