/*
 * Builds and fills the dependency graph behind MyComponent from one MyModule. The builder checks
 * that the module is set. The constructor then wires three providers in initialize, and each
 * inject call pushes values into the target's fields through that target's members injector.
 * Context, the Room database and SharedPreferences are each wrapped in DoubleCheck, so the
 * activities and the receiver share one instance of each for the life of this component. Retrofit
 * is instead asked of the module afresh on every injection.
 */
package di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import database.JokesDatabase;

import javax.inject.Provider;

import receiver.ReceiverOld;
import receiver.ReceiverOld_MembersInjector;

import ui.detail.DetailActivity;
import ui.detail.DetailActivity_MembersInjector;
import ui.favorite.FavoriteActivity;
import ui.favorite.FavoriteActivity_MembersInjector;
import ui.main.MainActivity;
import ui.main.MainActivity_MembersInjector;
import ui.splash.SplashActivity;
import ui.splash.SplashActivity_MembersInjector;

public final class DaggerMyComponent implements MyComponent {
  /**
   * Kept for the unscoped Retrofit binding, which calls the module directly instead of going
   * through a stored provider.
   */
  private final MyModule myModule;

  private Provider<Context> provideContextProvider;

  private Provider<JokesDatabase> provideDatabaseProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private DaggerMyComponent(MyModule myModuleParam) {
    this.myModule = myModuleParam;
    initialize(myModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the database and preferences providers take provideContextProvider as an
   * argument, so it must be assigned first or they would capture null and fail on their first
   * get().
   */
  private void initialize(final MyModule myModuleParam) {
    // DoubleCheck calls the factory on the first get() and returns that same object on every later
    // call, which gives each @Singleton binding one instance per component.
    this.provideContextProvider =
        DoubleCheck.provider(MyModule_ProvideContextFactory.create(myModuleParam));

    this.provideDatabaseProvider =
        DoubleCheck.provider(
            MyModule_ProvideDatabaseFactory.create(
                myModuleParam, provideContextProvider));

    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            MyModule_ProvideSharedPreferencesFactory.create(
                myModuleParam, provideContextProvider));

  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);

  }

  @Override
  public void inject(DetailActivity detailActivity) {
    injectDetailActivity(detailActivity);

  }

  @Override
  public void inject(FavoriteActivity favoriteActivity) {
    injectFavoriteActivity(favoriteActivity);

  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);

  }

  @Override
  public void inject(ReceiverOld receiverOld) {
    injectReceiverOld(receiverOld);

  }

  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectJokesDatabase(instance, provideDatabaseProvider.get());
    MainActivity_MembersInjector.injectSharedPreferences(
        instance, provideSharedPreferencesProvider.get());
    // Not scoped, so each injection builds a new Retrofit with its own OkHttp client; all of them
    // share MyModule's one cache.
    MainActivity_MembersInjector.injectRetrofit(
        instance, MyModule_ProvideRetrofitFactory.proxyProvideRetrofit(myModule));
    return instance;
  }

  /**
   * Gets the same database and preferences objects as the main screen but no Retrofit;
   * FavoriteActivity below is wired the same way.
   */
  private DetailActivity injectDetailActivity(DetailActivity instance) {
    DetailActivity_MembersInjector.injectJokesDatabase(instance, provideDatabaseProvider.get());
    DetailActivity_MembersInjector.injectSharedPreferences(
        instance, provideSharedPreferencesProvider.get());
    return instance;
  }

  private FavoriteActivity injectFavoriteActivity(FavoriteActivity instance) {
    FavoriteActivity_MembersInjector.injectJokesDatabase(instance, provideDatabaseProvider.get());
    FavoriteActivity_MembersInjector.injectSharedPreferences(
        instance, provideSharedPreferencesProvider.get());
    return instance;
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectJokesDatabase(instance, provideDatabaseProvider.get());
    SplashActivity_MembersInjector.injectSharedPreferences(
        instance, provideSharedPreferencesProvider.get());
    SplashActivity_MembersInjector.injectRetrofit(
        instance, MyModule_ProvideRetrofitFactory.proxyProvideRetrofit(myModule));
    return instance;
  }

  /**
   * The receiver needs only the database, so no preferences or Retrofit are fetched for it.
   */
  private ReceiverOld injectReceiverOld(ReceiverOld instance) {
    ReceiverOld_MembersInjector.injectJokesDatabase(instance, provideDatabaseProvider.get());
    return instance;
  }

  public static final class Builder {
    private MyModule myModule;

    private Builder() {
    }

    public Builder myModule(MyModule myModule) {
      // A null module fails here with NullPointerException rather than later inside a provider.
      this.myModule = Preconditions.checkNotNull(myModule);
      return this;
    }

    public MyComponent build() {
      // Throws IllegalStateException if myModule was never called, since every binding depends on
      // the module.
      Preconditions.checkBuilderRequirement(myModule, MyModule.class);
      return new DaggerMyComponent(myModule);
    }
  }
}
