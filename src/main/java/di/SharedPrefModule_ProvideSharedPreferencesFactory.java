/*
 * Adapts SharedPrefModule.provideSharedPreferences to a Provider. Each get() pulls a Context from
 * contextProvider, for example a SharedPrefModule_ProvideContextFactory, and passes it to the
 * module; the result is not kept, so repeated calls ask the module again.
 */
package di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPrefModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final SharedPrefModule module;

  private final Provider<Context> contextProvider;

  public SharedPrefModule_ProvideSharedPreferencesFactory(
      SharedPrefModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return proxyProvideSharedPreferences(module, contextProvider.get());
  }

  public static SharedPrefModule_ProvideSharedPreferencesFactory create(
      SharedPrefModule module, Provider<Context> contextProvider) {
    return new SharedPrefModule_ProvideSharedPreferencesFactory(module, contextProvider);
  }

  /**
   * Rejects a null from the module with a NullPointerException carrying a fixed message rather
   * than returning it.
   */
  public static SharedPreferences proxyProvideSharedPreferences(
      SharedPrefModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideSharedPreferences(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
