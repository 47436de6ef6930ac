package ui.main;

import database.JokesDatabase;

import retrofit2.Retrofit;

/**
 * Loads the stored jokes, asks the server for newer ones and sends a joke to it.
 */
public interface MainMvpPresenter {
    /**
     * The DaoAccess queries throw on the main thread, so the read must happen off it.
     */
    void fetchJokes(JokesDatabase jokesDatabase);

    void fetchJokesFromServer(Retrofit retrofit, JokesDatabase jokesDatabase);

    void sendJoke(Retrofit retrofit, String text);
}
