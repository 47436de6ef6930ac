/*
 * Adapts DatabaseModule.provideSharedPreferences to a Provider. Every get() first resolves a
 * Context through contextProvider and then calls the module, keeping nothing between calls; any
 * sharing comes from a caching wrapper around this factory.
 */
package di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideSharedPreferencesFactory
    implements Factory<SharedPreferences> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideSharedPreferencesFactory(
      DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return proxyProvideSharedPreferences(module, contextProvider.get());
  }

  public static DatabaseModule_ProvideSharedPreferencesFactory create(
      DatabaseModule module, Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideSharedPreferencesFactory(module, contextProvider);
  }

  /**
   * Checked so a null from the module surfaces here as a NullPointerException carrying a fixed
   * message.
   */
  public static SharedPreferences proxyProvideSharedPreferences(
      DatabaseModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideSharedPreferences(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
