// Stand-in for the support library's AppCompatActivity, built on android.app.Activity and its
// framework action bar (the up arrow is handled by the framework via parentActivityName).
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * Framework ActionBar, not the support type.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
