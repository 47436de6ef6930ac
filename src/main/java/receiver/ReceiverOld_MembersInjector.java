/*
 * Copies a JokesDatabase from a provider into ReceiverOld's package-visible field; injectMembers
 * asks the provider for a value on every call and hands it to the static setter, which can also be
 * called directly.
 */
package receiver;

import dagger.MembersInjector;

import database.JokesDatabase;

import javax.inject.Provider;

public final class ReceiverOld_MembersInjector implements MembersInjector<ReceiverOld> {
  private final Provider<JokesDatabase> jokesDatabaseProvider;

  public ReceiverOld_MembersInjector(Provider<JokesDatabase> jokesDatabaseProvider) {
    this.jokesDatabaseProvider = jokesDatabaseProvider;
  }

  public static MembersInjector<ReceiverOld> create(Provider<JokesDatabase> jokesDatabaseProvider) {
    return new ReceiverOld_MembersInjector(jokesDatabaseProvider);
  }

  @Override
  public void injectMembers(ReceiverOld instance) {
    injectJokesDatabase(instance, jokesDatabaseProvider.get());
  }

  public static void injectJokesDatabase(ReceiverOld instance, JokesDatabase jokesDatabase) {
    instance.jokesDatabase = jokesDatabase;
  }
}
