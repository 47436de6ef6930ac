package ui.splash;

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
 * background work finish and prints the main list, one card a line. The README's start command
 * runs it; the test suite leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity main = Host.startApp(Integer.parseInt(System.getProperty("port", "7878")));
        Host.settle();
        for (TextView card : Host.<TextView>findAll(main.findViewById(R.id.recyclerViewMain), R.id.textView)) {
            System.out.println(card.getText());
        }
    }
}
