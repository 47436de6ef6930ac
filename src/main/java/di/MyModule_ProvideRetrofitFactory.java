/*
 * Exposes MyModule.provideRetrofit as a Provider. DaggerMyComponent calls the static proxy
 * directly, so every injection gets a newly built Retrofit.
 */
package di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class MyModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final MyModule module;

  public MyModule_ProvideRetrofitFactory(MyModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return proxyProvideRetrofit(module);
  }

  public static MyModule_ProvideRetrofitFactory create(MyModule module) {
    return new MyModule_ProvideRetrofitFactory(module);
  }

  /**
   * Fails with NullPointerException and a fixed message if the module returns null.
   */
  public static Retrofit proxyProvideRetrofit(MyModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
