/*
 * Lists the objects whose fields DaggerMyComponent fills; the @Singleton scope lets MyModule's
 * @Singleton bindings keep one instance per component.
 */
package di;

import dagger.Component;

import javax.inject.Singleton;

import receiver.ReceiverOld;

import ui.detail.DetailActivity;
import ui.favorite.FavoriteActivity;
import ui.main.MainActivity;
import ui.splash.SplashActivity;

@Component(modules = MyModule.class)
@Singleton
public interface MyComponent {
    void inject(MainActivity mainActivity);

    void inject(DetailActivity detailActivity);

    void inject(FavoriteActivity favoriteActivity);

    void inject(SplashActivity splashActivity);

    void inject(ReceiverOld receiverOld);
}
