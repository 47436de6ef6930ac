/*
 * Reads and writes a few app flags in a given SharedPreferences: the chosen colour theme, how many
 * times the app was launched and whether the user has rated it. Each setter edits and calls
 * apply() in one step, so callers can read the new value at once while the disk write finishes in
 * the background.
 */
package di;

import android.content.SharedPreferences;

public class SharedPref {

    /**
     * Theme flags: the setters below always write all three, so at most one is true through them.
     * On a fresh install all three are false and every isTheme method returns false.
     */
    private static final String WHITE = "white";
    private static final String GOLDEN = "golden";
    private static final String GREY = "grey";

    private static final String LAUNCH_COUNT = "launch count";
    private static final String USER_RATED = "user_rated";

    public static boolean isThemeWhite(SharedPreferences sharedPref) {
        return sharedPref.getBoolean(WHITE, false);
    }

    public static boolean isThemeGolden(SharedPreferences sharedPref) {
        return sharedPref.getBoolean(GOLDEN, false);
    }

    public static boolean isThemeGrey(SharedPreferences sharedPref) {
        return sharedPref.getBoolean(GREY, false);
    }

    public static void setGreyTheme(SharedPreferences sharedPref) {
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(GOLDEN, false);
        editor.putBoolean(GREY, true);
        editor.putBoolean(WHITE, false);
        editor.apply();
    }

    public static void setGoldenTheme(SharedPreferences sharedPref) {
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(GOLDEN, true);
        editor.putBoolean(GREY, false);
        editor.putBoolean(WHITE, false);
        editor.apply();
    }

    public static void setWhiteTheme(SharedPreferences sharedPref) {
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(GOLDEN, false);
        editor.putBoolean(GREY, false);
        editor.putBoolean(WHITE, true);
        editor.apply();
    }

    public static int getLaunchCount(SharedPreferences sharedPref) {
        return sharedPref.getInt(LAUNCH_COUNT, 0);
    }

    /**
     * Example: on first run the count is 0 and isFirstTime is true; after one call it is 1 and
     * isFirstTime turns false.
     */
    public static void increaseLaunchCount(SharedPreferences sharedPref) {
        int launchCount = sharedPref.getInt(LAUNCH_COUNT, 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(LAUNCH_COUNT, launchCount + 1);
        editor.apply();
    }

    public static boolean isFirstTime(SharedPreferences sharedPref) {
        return sharedPref.getInt(LAUNCH_COUNT, 0) == 0;
    }

    /**
     * Only ever stores true; nothing here clears the flag.
     */
    public static void setRated(SharedPreferences sharedPref) {
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(USER_RATED, true);
        editor.apply();
    }

    public static boolean isRated(SharedPreferences sharedPref) {
        return sharedPref.getBoolean(USER_RATED, false);
    }
}
