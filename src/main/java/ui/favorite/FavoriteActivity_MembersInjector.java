/*
 * Fills FavoriteActivity's injected fields from two providers. The constructor or create only
 * stores the providers; injectMembers then asks each one for a value and assigns it through the
 * static setters, the database first and the preferences second. The setters write the fields
 * directly, so those fields must stay visible within the package.
 */
package ui.favorite;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import database.JokesDatabase;

import javax.inject.Provider;

public final class FavoriteActivity_MembersInjector implements MembersInjector<FavoriteActivity> {
  private final Provider<JokesDatabase> jokesDatabaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FavoriteActivity_MembersInjector(
      Provider<JokesDatabase> jokesDatabaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.jokesDatabaseProvider = jokesDatabaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<FavoriteActivity> create(
      Provider<JokesDatabase> jokesDatabaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FavoriteActivity_MembersInjector(
        jokesDatabaseProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(FavoriteActivity instance) {
    // get() is called again on every injectMembers call, so whether two activities share one
    // instance depends on the provider.
    injectJokesDatabase(instance, jokesDatabaseProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectJokesDatabase(FavoriteActivity instance, JokesDatabase jokesDatabase) {
    instance.jokesDatabase = jokesDatabase;
  }

  public static void injectSharedPreferences(
      FavoriteActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
