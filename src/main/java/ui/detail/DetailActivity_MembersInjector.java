/*
 * Fills DetailActivity's two package-visible injected fields, the joke database and the shared
 * preferences, from providers held since construction. injectMembers asks each provider for a
 * value at call time, so whether the same instance comes back depends on that provider, and the
 * database is set before the preferences. The static setters let a caller assign one field alone.
 */
package ui.detail;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import database.JokesDatabase;

import javax.inject.Provider;

public final class DetailActivity_MembersInjector implements MembersInjector<DetailActivity> {
  private final Provider<JokesDatabase> jokesDatabaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public DetailActivity_MembersInjector(
      Provider<JokesDatabase> jokesDatabaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.jokesDatabaseProvider = jokesDatabaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<DetailActivity> create(
      Provider<JokesDatabase> jokesDatabaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DetailActivity_MembersInjector(jokesDatabaseProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(DetailActivity instance) {
    // Each provider is asked anew on every injection.
    injectJokesDatabase(instance, jokesDatabaseProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectJokesDatabase(DetailActivity instance, JokesDatabase jokesDatabase) {
    instance.jokesDatabase = jokesDatabase;
  }

  public static void injectSharedPreferences(
      DetailActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
