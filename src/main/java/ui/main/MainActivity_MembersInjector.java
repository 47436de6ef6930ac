/*
 * Fills MainActivity's three @Inject fields in the layout Dagger uses for its member injectors.
 * injectMembers takes one value from each provider, database first, then preferences, then
 * Retrofit, and assigns it through the static inject methods. Those methods write the
 * package-private fields directly and can also set a single field on their own.
 */
package ui.main;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import database.JokesDatabase;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<JokesDatabase> jokesDatabaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Retrofit> retrofitProvider;

  public MainActivity_MembersInjector(
      Provider<JokesDatabase> jokesDatabaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Retrofit> retrofitProvider) {
    this.jokesDatabaseProvider = jokesDatabaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<JokesDatabase> jokesDatabaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Retrofit> retrofitProvider) {
    return new MainActivity_MembersInjector(
        jokesDatabaseProvider, sharedPreferencesProvider, retrofitProvider);
  }

  /**
   * Each get is called once per injection, so whether the activity receives a shared or a fresh
   * instance is decided by the provider.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectJokesDatabase(instance, jokesDatabaseProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  public static void injectJokesDatabase(MainActivity instance, JokesDatabase jokesDatabase) {
    instance.jokesDatabase = jokesDatabase;
  }

  public static void injectSharedPreferences(
      MainActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectRetrofit(MainActivity instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
