/*
 * Contract for loading jokes from a given database into a view.
 */
package ui.detail;

import database.JokesDatabase;

public interface DetailMvpPresenter {
    void fetchJokes(JokesDatabase jokesDatabase);

}
