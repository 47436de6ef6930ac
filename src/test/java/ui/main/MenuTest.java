/*
 * Robolectric tests of the main screen's toolbar menu and the launch-time rate prompt: search
 * filtering, the grey theme, the favorites screen and the rate dialog. Each test starts the app
 * through Host, acts on a menu item or dialog, and checks the list, the stored preferences or the
 * started intent. Database changes go through update(), which runs the DAO call inside
 * Host.offMain. Preferences are read from the default SharedPreferences and handed to SharedPref's
 * helpers.
 */
package ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import com.ot.oromosarcasm.R;

import di.SharedPref;

import java.util.List;
import java.util.concurrent.Callable;

import model.Joke;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import testing.Host;
import ui.detail.DetailActivity;
import ui.favorite.FavoriteActivity;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void searchNarrowsTheListOpensTheTappedJokeAndClearingRestoresIt() throws Exception {
        MainActivity main = Host.startApp(Host.NO_SERVER);
        Host.waitUntil(MainListTest.cardCount(main, 12));
        MenuItem search = ((android.widget.Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        // Expanding the item opens its search view as a tap on it would.
        search.expandActionView();
        SearchView searchView = (SearchView) search.getActionView();

        // The upper-case query must still match, so the filter ignores case; 2 of the 12 jokes
        // contain coffee.
        searchView.setQuery("COFFEE", false);
        Host.waitUntil(MainListTest.cardCount(main, 2));
        for (TextView text : Host.<TextView>findAll(main.findViewById(R.id.recyclerViewMain), R.id.textView)) {
            assertTrue(text.getText().toString().toLowerCase().contains("coffee"));
        }
        Host.findAll(main.findViewById(R.id.recyclerViewMain), R.id.card).get(1).performClick();
        // -1 stands for a missing extra.
        int position = shadowOf(main).getNextStartedActivity().getIntExtra("position", -1);
        // The position refers to the full list, not the filtered one, so joke 12 − position must
        // be a coffee joke.
        assertTrue(Host.joke(12 - position).getText().toLowerCase().contains("coffee"));
        // An empty query must bring all 12 cards back.
        searchView.setQuery("", false);
        Host.waitUntil(MainListTest.cardCount(main, 12));
    }

    @Test
    public void aChosenThemeIsStoredAndStylesTheNextCards() throws Exception {
        MainActivity main = Host.startApp(Host.NO_SERVER);
        Host.waitUntil(MainListTest.cardCount(main, 12));
        shadowOf(main).clickMenuItem(R.id.action_grey);
        // The choice is stored in preferences at once, before the list redraws.
        assertTrue(SharedPref.isThemeGrey(prefs()));
        final View list = main.findViewById(R.id.recyclerViewMain);
        final int grey = main.getColor(R.color.grey);
        // The list reloads after the theme change, so the wait needs all 12 cards back and the
        // first one's background in the grey color.
        Host.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<View> cards = Host.findAll(list, R.id.card);
                return cards.size() == 12 && ((ColorDrawable) cards.get(0).getBackground()).getColor() == grey;
            }
        });

        Host.findAll(list, R.id.card).get(0).performClick();
        // Under the grey theme the detail card's background must come from the background2
        // drawable.
        final DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Host.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View card = Host.shownCard(detail.findViewById(R.id.recyclerViewDetail));
                return card != null && shadowOf(card.findViewById(R.id.background).getBackground()).getCreatedFromResId() == R.drawable.background2;
            }
        });
    }

    @Test
    public void favoritesOpensTheFavoriteJokesOnly() throws Exception {
        Host.startSplash();
        Joke joke = Host.joke(5);
        // Joke 5 is marked favorite before the app starts, so the favorites screen must show it
        // alone.
        joke.setFavorite(true);
        update(joke);
        MainActivity main = Host.startApp(Host.NO_SERVER);
        shadowOf(main).clickMenuItem(R.id.action_favorites);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FavoriteActivity.class.getName(), intent.getComponent().getClassName());

        final FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class, intent).setup().get();
        Host.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.findAll(favorites.findViewById(R.id.recyclerViewMain), R.id.textViewDetail).size() == 1;
            }
        });
        TextView text = (TextView) Host.findAll(favorites.findViewById(R.id.recyclerViewMain), R.id.textViewDetail).get(0);
        assertEquals(joke.getText(), text.getText().toString());
    }

    @Test
    public void rateDialogShowsOnTheFifthLaunchUntilRated() throws Exception {
        // Launch count 3 is seeded; the next start makes it 4, which shows no rate dialog, and the
        // one after makes it 5, which does.
        prefs().edit().putInt("launch count", 3).commit();
        Host.startApp(Host.NO_SERVER);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Building the main screen from the splash's intent stands for the fifth launch.
        MainActivity fifth = Robolectric.buildActivity(MainActivity.class, Host.startSplash()).setup().get();
        assertEquals(5, SharedPref.getLaunchCount(prefs()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(fifth.getString(R.string.rate_title), shadowOf(dialog).getTitle().toString());
        // Accepting stores the rated flag and opens the store page for the app's package.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertTrue(SharedPref.isRated(prefs()));
        assertEquals("market://details?id=com.ot.oromosarcasm", shadowOf(fifth).getNextStartedActivity().getDataString());

        // Resetting clears the recorded dialog, so the null check sees only the sixth launch.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(MainActivity.class, Host.startSplash()).setup();
        // Once rated, the sixth launch must show no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * The DAO call runs inside Host.offMain, since getOpenDatabase throws when called from the
     * main thread.
     */
    static void update(final Joke joke) throws Exception {
        Host.offMain(new Callable<Void>() {
            @Override
            public Void call() {
                Host.database().daoAccess().updateJoke(joke);
                return null;
            }
        });
    }
}
