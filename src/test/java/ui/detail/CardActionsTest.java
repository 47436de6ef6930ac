/*
 * Robolectric tests of the joke card screens. Each test first runs the splash through
 * Host.startSplash, then opens DetailActivity or FavoriteActivity with open(), which passes a list
 * position and waits until a card shows. The tests then drive the card's buttons, text and scroll
 * view, and read results back from toasts, view visibility, started intents, logs and joke rows.
 * Stored state is polled with Host.waitUntil rather than read once. With 12 jokes listed newest
 * first, position p shows joke 12 − p, so position 2 is joke 10 and position 4 is joke 8.
 */
package ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ot.oromosarcasm.R;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import testing.Host;
import ui.favorite.FavoriteActivity;
import ui.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class CardActionsTest {

    @Test
    public void favoriteIsStoredSeenInFavoritesAndRemovedThere() throws Exception {
        Host.startSplash();
        // Position 2 is joke 10, the id that favorite(10, …) later polls for.
        DetailActivity detail = open(DetailActivity.class, 2);
        View card = Host.shownCard(detail.findViewById(R.id.recyclerViewDetail));
        card.findViewById(R.id.imageButtomAddFavorite).performClick();
        assertEquals("Added to favorite", ShadowToast.getTextOfLatestToast());
        // The add button hides and the filled favorite button replaces it right after the click,
        // before the stored flag is checked.
        assertEquals(View.GONE, card.findViewById(R.id.imageButtomAddFavorite).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.imageButtomFavorite).getVisibility());
        Host.waitUntil(favorite(10, true));
        // The first entry logged under tag FA must name joke 10 with true; get(0) throws if
        // nothing was logged under that tag.
        assertTrue(ShadowLog.getLogsForTag("FA").get(0).msg.contains("item_name=10 true"));

        FavoriteActivity favorites = open(FavoriteActivity.class, 0);
        View favoriteCard = Host.shownCard(favorites.findViewById(R.id.recyclerViewMain));
        assertEquals(Host.joke(10).getText(), ((TextView) favoriteCard.findViewById(R.id.textViewDetail)).getText().toString());
        // Exactly one card, so joke 10 must be the only favorite at this point.
        assertEquals(1, Host.findAll(favorites.findViewById(R.id.recyclerViewMain), R.id.textViewDetail).size());
        // In the favorites list the filled button removes the joke, and the stored row must then
        // read not favorite.
        favoriteCard.findViewById(R.id.imageButtomFavorite).performClick();
        assertEquals("Removed from favorite", ShadowToast.getTextOfLatestToast());
        Host.waitUntil(favorite(10, false));
    }

    @Test
    public void randomMovesTheListToAnotherJoke() throws Exception {
        Host.startSplash();
        DetailActivity detail = open(DetailActivity.class, 0);
        View list = detail.findViewById(R.id.recyclerViewDetail);
        View first = Host.shownCard(list);
        // A random pick can land on the joke already shown, so the click repeats up to 10 times
        // while the same card view stays shown; idling the main looper lets the list move before
        // the next check.
        for (int i = 0; i < 10 && Host.shownCard(list) == first; i++) {
            first.findViewById(R.id.imageButtomRandom).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // assertNotSame compares view identity, so a different card view must be shown, not only
        // other text.
        assertNotSame(first, Host.shownCard(list));
    }

    @Test
    public void shareOffersTheJokeTextInAChooser() throws Exception {
        Host.startSplash();
        DetailActivity detail = open(DetailActivity.class, 4);
        Host.shownCard(detail.findViewById(R.id.recyclerViewDetail)).findViewById(R.id.imageButtonShare).performClick();
        // The share button starts a chooser that wraps the send intent, not the send intent
        // itself.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Position 4 holds joke 8, whose full text must be the shared EXTRA_TEXT.
        assertEquals(Host.joke(8).getText(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bottomBarHidesOnScrollDownAndShowsOnScrollUp() throws Exception {
        Host.startSplash();
        DetailActivity detail = open(DetailActivity.class, 0);
        View card = Host.shownCard(detail.findViewById(R.id.recyclerViewDetail));
        // A hundred lines make the text taller than the card, so the nested scroll view can scroll
        // 300 pixels.
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 100; i++) {
            longText.append("A long joke line ").append(i).append('\n');
        }
        ((TextView) card.findViewById(R.id.textViewDetail)).setText(longText);
        // Idling lays out the new text before any scrolling.
        shadowOf(Looper.getMainLooper()).idle();
        View bar = card.findViewById(R.id.bottomNavigation);

        card.findViewById(R.id.nested_scroll_view).scrollTo(0, 300);
        // A second of idle time lets any delayed or gradual move of the bar finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A bar of zero height would make the translation checks pass trivially.
        assertTrue(bar.getHeight() > 0);
        // Scrolling down from 0 to 300 must push the bar down by twice its own height, within half
        // a pixel.
        assertEquals(2 * bar.getHeight(), bar.getTranslationY(), 0.5);
        // Going from 300 back to 100 is an upward scroll, which must bring the bar back to 0.
        card.findViewById(R.id.nested_scroll_view).scrollTo(0, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, bar.getTranslationY(), 0.5);
    }

    @Test
    public void aNewJokeShowsTheMarkerAndIsStoredAsSeen() throws Exception {
        Host.startSplash();
        // Joke 13 is newer than the 12 stored jokes, so it heads the list at position 0 with its
        // marker.
        Host.insertNewJoke(13);
        DetailActivity detail = open(DetailActivity.class, 0);
        View card = Host.shownCard(detail.findViewById(R.id.recyclerViewDetail));
        assertEquals(View.VISIBLE, card.findViewById(R.id.viewNew).getVisibility());
        // Showing the joke must clear its new flag in the database; that change lands later, hence
        // the polling.
        Host.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return !Host.joke(13).isNewJoke();
            }
        });
    }

    @Test
    public void pinchScalesTheJokeText() throws Exception {
        Host.startSplash();
        DetailActivity detail = open(DetailActivity.class, 0);
        TextView text = (TextView) Host.shownCard(detail.findViewById(R.id.recyclerViewDetail)).findViewById(R.id.textViewDetail);
        float before = text.getTextSize();
        // The first finger goes down at x 50, the second at x 250 after 10 ms, then ten moves
        // spread the second to x 450, doubling the span from 200 to 400; the text must grow past
        // 1.5 times its size.
        long start = SystemClock.uptimeMillis();
        text.dispatchTouchEvent(touch(start, 0, MotionEvent.ACTION_DOWN, 1, 200));
        // The pointer index shifted into the action marks pointer 1 as the one going down.
        text.dispatchTouchEvent(touch(start, 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 200));
        for (int i = 1; i <= 10; i++) {
            text.dispatchTouchEvent(touch(start, 10 + 10 * i, MotionEvent.ACTION_MOVE, 2, 200 + 20 * i));
        }
        assertTrue(text.getTextSize() > 1.5 * before);
    }

    @Test
    public void upArrowReturnsToTheMainScreenFromBothScreens() throws Exception {
        Host.startSplash();
        // Both screens are set up plainly, without a position extra and without waiting for a
        // card.
        Activity[] screens = {Robolectric.setupActivity(DetailActivity.class), Robolectric.setupActivity(FavoriteActivity.class)};
        for (Activity screen : screens) {
            // The framework navigates up (Robolectric leaves that step out) once the screen takes the arrow.
            assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
            // The parent intent names MainActivity, so navigating up lands on the main screen.
            assertEquals(MainActivity.class.getName(), screen.getParentActivityIntent().getComponent().getClassName());
        }
    }

    /** Two fingers on a line, the second one span pixels to the right of the first. */
    private static MotionEvent touch(long start, long after, int action, int fingers, float span) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Ids run 0, 1, … in order, so each finger keeps its id across the down, pointer-down
            // and move events of one gesture.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            // With fingers 1 only the pointer at x 50 is built, as ACTION_DOWN needs; with span
            // 200 the second sits at x 250, and only it moves as span grows.
            coords[i].x = 50 + i * span;
            coords[i].y = 100;
        }
        // Every event keeps the gesture's start as its down time and is stamped after milliseconds
        // later.
        return MotionEvent.obtain(start, start + after, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0x1002, 0);
    }

    /** Opens a card screen at a position, once its list shows. */
    private static <T extends Activity> T open(Class<T> screen, int position) throws Exception {
        // The position travels as the "position" extra, the same extra a tap on the main list puts
        // in.
        final T activity = Robolectric.buildActivity(screen,
                new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("position", position)).setup().get();
        // Detail screens hold their cards in recyclerViewDetail, the favorites screen in
        // recyclerViewMain.
        final int list = screen == DetailActivity.class ? R.id.recyclerViewDetail : R.id.recyclerViewMain;
        // The list may fill only after setup() returns, so the helper polls until a card shows.
        Host.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.shownCard(activity.findViewById(list)) != null;
            }
        });
        return activity;
    }

    /**
     * The condition reads joke id again on each poll and compares its stored favorite flag with
     * the wanted one.
     */
    private static Callable<Boolean> favorite(final int id, final boolean favorite) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return Host.joke(id).isFavorite() == favorite;
            }
        };
    }
}
