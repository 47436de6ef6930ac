/*
 * Lets the component build the jokes database through MyModule. get() takes a Context from
 * contextProvider and calls provideDatabase, which creates a new Room instance on every call, so a
 * single shared instance comes only from the DoubleCheck wrapper in DaggerMyComponent.
 */
package di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import database.JokesDatabase;

import javax.inject.Provider;

public final class MyModule_ProvideDatabaseFactory implements Factory<JokesDatabase> {
  private final MyModule module;

  private final Provider<Context> contextProvider;

  public MyModule_ProvideDatabaseFactory(
      MyModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public JokesDatabase get() {
    return proxyProvideDatabase(module, contextProvider.get());
  }

  public static MyModule_ProvideDatabaseFactory create(
      MyModule module, Provider<Context> contextProvider) {
    return new MyModule_ProvideDatabaseFactory(module, contextProvider);
  }

  /**
   * A null from provideDatabase becomes a NullPointerException here instead of reaching an
   * injected field.
   */
  public static JokesDatabase proxyProvideDatabase(MyModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideDatabase(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
