/*
 * Contract for receiving the joke list that a presenter loaded.
 */
package ui.detail;

import java.util.List;

import model.Joke;

public interface DetailMvpView {
    void showJokes(List<Joke> jokes);

}
