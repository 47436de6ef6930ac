/*
 * Adapts SharedPrefModule.provideContext to a Provider so that a graph can feed that Context to
 * other bindings. get() asks the module on every call without caching.
 */
package di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPrefModule_ProvideContextFactory implements Factory<Context> {
  private final SharedPrefModule module;

  public SharedPrefModule_ProvideContextFactory(SharedPrefModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return proxyProvideContext(module);
  }

  public static SharedPrefModule_ProvideContextFactory create(SharedPrefModule module) {
    return new SharedPrefModule_ProvideContextFactory(module);
  }

  /**
   * A null Context from the module is turned into a NullPointerException with a fixed message.
   */
  public static Context proxyProvideContext(SharedPrefModule instance) {
    return Preconditions.checkNotNull(
        instance.provideContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
