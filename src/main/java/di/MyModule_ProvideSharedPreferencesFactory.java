/*
 * Adapts MyModule.provideSharedPreferences to a Provider. Each get() resolves the Context through
 * contextProvider, which in DaggerMyComponent is the shared DoubleCheck-wrapped one, and then asks
 * the module, with no caching of its own.
 */
package di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final MyModule module;

  private final Provider<Context> contextProvider;

  public MyModule_ProvideSharedPreferencesFactory(
      MyModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return proxyProvideSharedPreferences(module, contextProvider.get());
  }

  public static MyModule_ProvideSharedPreferencesFactory create(
      MyModule module, Provider<Context> contextProvider) {
    return new MyModule_ProvideSharedPreferencesFactory(module, contextProvider);
  }

  /**
   * Guards against a null return so the failure shows here as a NullPointerException with a fixed
   * message.
   */
  public static SharedPreferences proxyProvideSharedPreferences(
      MyModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideSharedPreferences(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
