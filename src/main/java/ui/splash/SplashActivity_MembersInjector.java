/*
 * Fills the three @Inject fields of SplashActivity from Dagger providers. create builds an
 * injector over the providers; injectMembers asks each provider for an instance and passes it to
 * the matching static inject method, which writes the field directly. Each static method can also
 * be called alone to set just one field, with an instance the caller supplies.
 */
package ui.splash;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import database.JokesDatabase;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<JokesDatabase> jokesDatabaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Retrofit> retrofitProvider;

  public SplashActivity_MembersInjector(
      Provider<JokesDatabase> jokesDatabaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Retrofit> retrofitProvider) {
    this.jokesDatabaseProvider = jokesDatabaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<JokesDatabase> jokesDatabaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Retrofit> retrofitProvider) {
    return new SplashActivity_MembersInjector(
        jokesDatabaseProvider, sharedPreferencesProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // The order is database, preferences, then the HTTP client. Each get() runs on every
    // injection, so whether instances are shared depends on the providers' scope.
    injectJokesDatabase(instance, jokesDatabaseProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  public static void injectJokesDatabase(
      SplashActivity instance, JokesDatabase jokesDatabase) {
    // Direct field access works because this class sits in the same package and the field is not
    // private.
    instance.jokesDatabase = jokesDatabase;
  }

  public static void injectSharedPreferences(
      SplashActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectRetrofit(SplashActivity instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
