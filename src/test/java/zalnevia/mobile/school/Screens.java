/*
 * Turns an activity's window into text and a picture for the start run and the tests. texts walks
 * the view tree depth first and keeps the trimmed, non-blank text of each visible TextView. show
 * drains the main looper, prints the title and those texts, and draws the decor view into a PNG.
 * shown finds the one shown view among several that share an id. next turns Robolectric's record
 * of the last started intent into a live, visible activity. show and next expect an activity built
 * by Robolectric, since they use its main looper and shadow.
 */
package zalnevia.mobile.school;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** What a screen shows: its title and visible texts, and a PNG of it under target/. */
public final class Screens {
    private Screens() {}

    /** The visible texts of a view tree, in drawing order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree, so the walk stops here; each child's
        // own visibility is checked when the walk reaches it.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            // Whitespace-only text is skipped and kept text is trimmed, so " Hi " is stored as
            // "Hi"; Ui.shows and Ui.menu must therefore match the trimmed form.
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            // Children are visited in index order before the next sibling, so the list follows
            // drawing order for views that do not overlap.
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Prints the activity's title and texts and writes target/screen-NAME.png. */
    public static void show(Activity activity, String name) throws Exception {
        // Runs pending main-thread work first, so posted updates and layout are in place before
        // texts and size are read.
        ShadowLooper.idleMainLooper();
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + name + ": " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
        for (String t : texts(decor)) System.out.println("   " + t);
        // A decor view that was never laid out has width and height 0, and createBitmap rejects 0,
        // so the picture is then a blank 1x1.
        int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which is the module root under Maven, and
        // an older picture of the same name is overwritten.
        File out = new File("target/screen-" + name + ".png");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("   (picture: " + out.getPath() + ")");
    }

    /** The view with this id that is shown on screen (of several pages that each hold one), or null. */
    public static View shown(View root, int id) {
        // isShown also requires every ancestor to be visible, so a copy of the id inside a hidden
        // container is passed over; the first match in depth-first order wins.
        if (root.getId() == id && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = shown(g.getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Starts the activity that the given one started last, as the system would; null if none. */
    public static Activity next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each started activity is handed
        // out once, and a later call gives the next one or null.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) return null;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // The same intent is passed on, so its extras reach the new activity; setup runs it
            // through resume, and visible attaches its window so its views have a size and isShown
            // works.
            return Robolectric.buildActivity(c, intent).setup().visible().get();
        } catch (ClassNotFoundException e) {
            // Wrapped unchecked so callers need not declare ClassNotFoundException.
            throw new IllegalStateException(e);
        }
    }
}
