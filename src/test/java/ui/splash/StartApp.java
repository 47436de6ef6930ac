package ui.splash;

import android.view.View;
import android.widget.TextView;

import com.ot.oromosarcasm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Host;
import ui.main.MainActivity;

/**
 * The app's start, with Robolectric as its host: points the server setting at this machine's port
 * (-Dport, 7878 by default), launches SplashActivity, follows it to MainActivity, lets the
 * background work finish and prints the main list, one card a line, NEW before a card with the new
 * marker. The README's start command runs it; the test suite leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Integer.parseInt throws NumberFormatException for a -Dport value that is not a number.
        MainActivity main = Host.startApp(Integer.parseInt(System.getProperty("port", "7878")));
        Host.settle();
        // Cards come in list order, newest first.
        for (View card : Host.findAll(main.findViewById(R.id.recyclerViewMain), R.id.card)) {
            boolean isNew = card.findViewById(R.id.viewNew).getVisibility() == View.VISIBLE;
            System.out.println((isNew ? "NEW " : "") + ((TextView) card.findViewById(R.id.textView)).getText());
        }
    }
}
