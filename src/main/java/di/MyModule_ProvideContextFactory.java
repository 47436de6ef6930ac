/*
 * Wraps MyModule.provideContext as a Provider. get() asks the module on every call;
 * DaggerMyComponent adds caching with DoubleCheck.
 */
package di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyModule_ProvideContextFactory implements Factory<Context> {
  private final MyModule module;

  public MyModule_ProvideContextFactory(MyModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return proxyProvideContext(module);
  }

  public static MyModule_ProvideContextFactory create(MyModule module) {
    return new MyModule_ProvideContextFactory(module);
  }

  /**
   * Throws NullPointerException with a fixed message if the module was built with a null Context.
   */
  public static Context proxyProvideContext(MyModule instance) {
    return Preconditions.checkNotNull(
        instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
