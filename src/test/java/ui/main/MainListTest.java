/*
 * Robolectric tests of the main joke list. Each test starts the app through Host.startApp, either
 * with Host.NO_SERVER or with the port of a local JokesServer. That server is started before each
 * test from the jokes file and stopped after it. The tests poll the list with cardCount until it
 * holds the expected number of cards. They cover order and markers, opening a tapped card,
 * updating from the server, a failed update and sending a joke.
 */
package ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ot.oromosarcasm.R;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import jokesserver.JokesServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.Host;
import ui.detail.DetailActivity;

@RunWith(RobolectricTestRunner.class)
public class MainListTest {
    private JokesServer server;

    @Before
    public void startServer() throws Exception {
        // Tests reach the server only through getPort(), not through the 0 given here.
        server = new JokesServer(0, new File("stubs/jokesserver/jokes.txt"));
        server.start();
    }

    @After
    public void stopServer() {
        // Paired with startServer, so each test gets a server of its own.
        server.stop();
    }

    @Test
    public void listShowsEveryJokeNewestFirstWithTheNewMarker() throws Exception {
        Host.startSplash();
        // Joke 13 joins the 12 stored jokes before the app starts, giving 13 cards.
        Host.insertNewJoke(13);

        // With NO_SERVER the update fails, as the failure test shows, so the count stays at 13.
        final MainActivity main = Host.startApp(Host.NO_SERVER);
        Host.waitUntil(cardCount(main, 13));
        List<TextView> texts = Host.findAll(main.findViewById(R.id.recyclerViewMain), R.id.textView);
        List<View> markers = Host.findAll(main.findViewById(R.id.recyclerViewMain), R.id.viewNew);
        // Card i shows joke 13 − i: card 0 is joke 13, the only one with the marker, and card 12
        // is joke 1.
        for (int i = 0; i < 13; i++) {
            assertEquals(Host.joke(13 - i).getShortText(), texts.get(i).getText().toString());
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, markers.get(i).getVisibility());
        }
    }

    @Test
    public void tappingACardOpensTheDetailAtThatJoke() throws Exception {
        MainActivity main = Host.startApp(Host.NO_SERVER);
        Host.waitUntil(cardCount(main, 12));
        // Card 3 of the 12, newest first, is joke 9.
        Host.findAll(main.findViewById(R.id.recyclerViewMain), R.id.card).get(3).performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric records the intent without starting it, so the test builds the detail screen
        // from it by hand.
        final DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        final String expected = Host.joke(9).getText();
        Host.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View card = Host.shownCard(detail.findViewById(R.id.recyclerViewDetail));
                return card != null && expected.equals(((TextView) card.findViewById(R.id.textViewDetail)).getText().toString());
            }
        });
    }

    @Test
    public void updateStoresNewerJokesFlaggedNewAndReloadsTheList() throws Exception {
        MainActivity main = Host.startApp(server.getPort());
        // The server's jokes take the list from 12 cards to 15.
        Host.waitUntil(cardCount(main, 15));
        List<TextView> texts = Host.findAll(main.findViewById(R.id.recyclerViewMain), R.id.textView);
        List<View> markers = Host.findAll(main.findViewById(R.id.recyclerViewMain), R.id.viewNew);
        // Only the first four cards are checked: jokes 15, 14 and 13 carry the marker and joke 12
        // does not.
        for (int i = 0; i < 4; i++) {
            assertEquals(Host.joke(15 - i).getShortText(), texts.get(i).getText().toString());
            assertEquals(i < 3 ? View.VISIBLE : View.GONE, markers.get(i).getVisibility());
        }
        // The flags are stored as well as drawn: joke 13 reads new in the database and joke 12
        // does not.
        assertTrue(Host.joke(13).isNewJoke());
        assertFalse(Host.joke(12).isNewJoke());
    }

    @Test
    public void failedUpdateShowsTheDialogWhoseCloseButtonAsksAgain() throws Exception {
        Host.startApp(Host.NO_SERVER);
        // The failed update gives a first toast reading failure and shows a dialog.
        Host.waitUntil(toasts(1));
        assertEquals("failure", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Closing the dialog starts another try, which fails again with a second toast and a new
        // dialog.
        dialog.findViewById(R.id.bt_close).performClick();
        assertFalse(dialog.isShowing());
        // The toast count is cumulative over the test and must equal 2 when polled.
        Host.waitUntil(toasts(2));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sendJokePostsTheTextToTheServer() throws Exception {
        MainActivity main = Host.startApp(server.getPort());
        Host.waitUntil(cardCount(main, 15));
        shadowOf(main).clickMenuItem(R.id.action_send);
        // The latest alert dialog is the send dialog, whose view is the text field that takes the
        // joke.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("A brand new joke");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Host.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Joke sent".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The server must have received exactly one text, the one typed.
        assertEquals(Collections.singletonList("A brand new joke"), server.getSentTexts());
    }

    /**
     * Package-private so MenuTest can reuse it; the condition holds only at exactly count cards.
     */
    static Callable<Boolean> cardCount(final MainActivity main, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.findAll(main.findViewById(R.id.recyclerViewMain), R.id.card).size() == count;
            }
        };
    }

    /**
     * Counts every toast shown since the test began, so the condition holds only at exactly count.
     */
    private static Callable<Boolean> toasts(final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() == count;
            }
        };
    }
}
