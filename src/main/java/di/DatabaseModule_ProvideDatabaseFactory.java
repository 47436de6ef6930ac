/*
 * Adapts DatabaseModule.provideDatabase to a Provider. Each get() takes a Context from the
 * supplied provider and calls the module again, so it builds a new database every time unless the
 * caller wraps it in a caching provider such as DoubleCheck.
 */
package di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import database.JokesDatabase;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDatabaseFactory implements Factory<JokesDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideDatabaseFactory(
      DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public JokesDatabase get() {
    return proxyProvideDatabase(module, contextProvider.get());
  }

  public static DatabaseModule_ProvideDatabaseFactory create(
      DatabaseModule module, Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideDatabaseFactory(module, contextProvider);
  }

  /**
   * Turns a null return from the module into a NullPointerException with a fixed message, so null
   * is never handed to a consumer.
   */
  public static JokesDatabase proxyProvideDatabase(DatabaseModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
