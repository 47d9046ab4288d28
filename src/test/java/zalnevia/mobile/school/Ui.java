/*
 * Helpers that drive the app through its views the way a user would, for the tests. Background
 * work runs on real threads while Robolectric's main looper stays paused, so each helper idles the
 * main looper after acting, and waitFor polls against real time. menu, login and loggedIn build on
 * one another, and labelled, tap and rowItem find views by text, description or id among those
 * that are shown. microphone makes recordings read at a real pace, and endPresencePoll logs out
 * and waits for the chat poll to end before the next test.
 */
package zalnevia.mobile.school;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;

import zalnevia.mobile.school.ui.MApplication;
import zalnevia.mobile.school.ui.MainActivity_;

/** Drives the app as a person would: waits for its background work, picks menu items, logs in. */
public final class Ui {
    private Ui() {}

    /** Runs the main looper until the condition holds (background tasks run on real threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        // A wall-clock limit of 15 s, independent of the looper's paused clock.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Each round first runs the main-thread work that the workers have posted, so their
            // delivered results are visible to the condition.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            // Checked after the condition, so a condition that holds on the last round still
            // passes; fail throws and ends the loop.
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                // A 50 ms pause gives the worker threads time without a busy loop.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static MApplication app() {
        // The cast holds only while the application under test is an MApplication.
        return (MApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Logs out and waits one presence poll period (40 s, 40 times shorter under ShadowRealSleep): the chat
     * service's poll ends at its next check, before a reconnect of it can race the disconnect of onDestroy,
     * and it holds no thread of the app's background pool for the next tests.
     */
    public static void endPresencePoll() throws InterruptedException {
        app().setLoggedIn(false);
        // 1100 ms covers one 40 s poll shortened 40 times by ShadowRealSleep (1000 ms), plus 100
        // ms of margin.
        Thread.sleep(1100);
    }

    /** The phone's microphone: silence at its real pace (8 samples a millisecond), as a recording reads it. */
    public static void microphone() {
        // The source applies to every AudioRecord that the shadow serves from now on, not just the
        // next one.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                try {
                    // size / 8 ms at 8 samples per ms: a read of 1600 samples takes 200 ms.
                    Thread.sleep(size / 8);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // Reports every sample as read but leaves data untouched, so a freshly allocated
                // array stays all zeros, which is silence.
                return size;
            }
        });
    }

    /** The main screen, as the launcher opens it after the guide. */
    public static MainActivity_ main() {
        // visible attaches the window, which the helpers' isShown checks rely on.
        return Robolectric.buildActivity(MainActivity_.class).setup().visible().get();
    }

    /** Whether a visible view of the activity shows exactly this text. */
    public static boolean shows(Activity activity, String text) {
        // An exact match against the trimmed texts of visible views only.
        return Screens.texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** Chooses the item of the side menu that carries this name. */
    public static void menu(MainActivity_ main, String name) {
        ListView list = (ListView) main.findViewById(R.id.menu_lv);
        // Lets the list create its rows first; only rows the ListView has created are children, so
        // an item outside them is not found.
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Screens.texts(row).contains(name)) {
                // The child index is used as the position, which matches only while the list's
                // first visible row is item 0.
                list.performItemClick(row, i, list.getItemIdAtPosition(i));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        fail("no menu item " + name + " in " + Screens.texts(list));
    }

    /** Logs in through the login screen of the menu, with phone and password as typed. */
    public static void login(MainActivity_ main, String phone, String password) {
        // Opens the login page so its fields are shown before they are filled.
        menu(main, "登录");
        ((EditText) main.findViewById(R.id.user_name)).setText(phone);
        ((EditText) main.findViewById(R.id.user_pwd)).setText(password);
        // The login runs in the background; loggedIn is the variant that waits for its result.
        main.findViewById(R.id.login).performClick();
    }

    /** Logs in and waits until the menu offers the hub. */
    public static void loggedIn(MainActivity_ main, String phone, String password) {
        login(main, phone, password);
        // Success shows as the menu growing from three items to four; a failed login ends in
        // waitFor's 15 s timeout.
        waitFor("login of " + phone, () -> app().getMenuItems().size() == 4);
        ShadowLooper.idleMainLooper();
    }

    /** Chooses the options-menu item with this id (and title, unless null), as the action bar would. */
    public static void option(Activity activity, int id, String title) {
        ShadowLooper.idleMainLooper();
        Menu menu = Shadows.shadowOf(activity).getOptionsMenu();
        if (menu == null) { // a SherlockFragmentActivity builds its menu past the shadow: ask it as the window would
            // RoboMenu collects the items, and calling create and then prepare follows the order
            // in which the window asks an activity for its menu.
            menu = new org.robolectric.fakes.RoboMenu(activity);
            activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
            activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // String.valueOf turns a null title into "null", so an item without a title matches
            // only when title is null.
            if (item.getItemId() == id && (title == null || title.equals(String.valueOf(item.getTitle())))) {
                // Dispatched as if the window had selected the item, so the activity's own
                // selection handling runs.
                activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        fail("no menu item " + id + " " + title);
    }

    /** Taps the shown view whose text or description is this, e.g. an item of the action bar or action mode. */
    public static void tap(Activity activity, String label) {
        ShadowLooper.idleMainLooper();
        View v = labelled(activity.getWindow().getDecorView(), label);
        if (v == null) fail("nothing to tap labelled " + label);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The shown view under v whose text or description is this, or null. */
    public static View labelled(View v, String label) {
        // A missing description becomes the string "null" and so matches no ordinary label; unlike
        // Screens.texts, the text here is not trimmed. A view that is not shown is still searched
        // below, but its children fail isShown too.
        if (v.isShown() && (label.equals(String.valueOf(v.getContentDescription()))
                || v instanceof TextView && label.equals(((TextView) v).getText().toString()))) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = labelled(((ViewGroup) v).getChildAt(i), label);
                if (f != null) return f;
            }
        return null;
    }

    /** Sets the date picker that is showing to this day and confirms it. */
    public static void pickDate(java.time.LocalDate day) {
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // LocalDate counts months from 1 and DatePicker from 0, so March, month 3, is passed as 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // The positive button hands the updated date to the dialog's listener.
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps an item of this row of a list, opening the row's menu first where the item is not shown. */
    public static void rowItem(ListView list, int row, int item) {
        // row is a child index, so the list must have created at least row + 1 children.
        waitFor("row " + row, () -> list.getChildCount() > row);
        // Items that are hidden become shown only after the row's menu toggle is clicked.
        if (!list.getChildAt(row).findViewById(item).isShown()) list.getChildAt(row).findViewById(R.id.menu_click).performClick();
        ShadowLooper.idleMainLooper();
        // The row is looked up again after idling, since the list may have rebuilt its children.
        list.getChildAt(row).findViewById(item).performClick();
        ShadowLooper.idleMainLooper();
    }
}
