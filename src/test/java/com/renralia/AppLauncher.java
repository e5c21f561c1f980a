/*
 * Runs the whole app under Robolectric with native graphics and drives it through the
 * comma-separated clicks read from the "clicks" system property. run starts the driver on
 * target/launcher-server and opens the launcher activity. Each click is then handled either as a
 * command or as a press on a dialog button or view, after which the driver settles and follow
 * walks every screen that was started. Two fields carry state between steps: current is the
 * activity every click acts on, and store keeps the last store intent so a later "store:" click
 * can answer it. show prints each screen's named views and dialog, then saves a numbered PNG of
 * it.
 */
package com.renralia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renralia.billing.IabHelper;
import com.renralia.define.VLView;
import com.renralia.preference.VLBillingPref;
import com.renralia.preference.VLUserPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

/**
 * Starts the app as a device would: mvn -q test -Dtest=AppLauncher -Dclicks=a,b,...
 * Each click is a view's id name or text, or a dialog button's text; besides these,
 * "edit:FILE" changes a file of the game server's data, "open:VIEW" opens a screen by its name,
 * "billing:VIEW:PRODUCT:ITEM" opens the purchase screen as a selling screen would, and
 * "store:CODE" answers the store screen with that code alone, as a store that took no payment.
 * Screenshots go to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /**
     * One driver serves the whole run; its server is stopped only after the last click.
     */
    private AppDriver driver;
    /**
     * The activity that clicks, "open:" and "billing:" act on; show reassigns it, so it always
     * names the last screen shown.
     */
    private Activity current;
    /**
     * Stays null until follow sees an intent with the store action, and is replaced each time a
     * new one is seen.
     */
    private Intent store;
    /**
     * Counts screenshots so file names sort in the order shown: the first is 01, the tenth 10, and
     * the hundredth gets three digits.
     */
    private int shot;

    @Test
    public void run() throws Exception {
        File data = new File("target/launcher-server");
        driver = new AppDriver();
        driver.start(data);
        // The launch intent comes from the package manager, so the run begins at whichever
        // activity the app declares as its launcher; show makes that activity current and shoots
        // it before any click.
        show(driver.start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.renralia.g.saigo.en")));
        // An unset property yields one empty string, which is skipped, so the run only opens the
        // first screen; stray commas such as "a,,b" are skipped the same way.
        for (String click : System.getProperty("clicks", "").split(",")) {
            if (click.isEmpty()) {
                continue;
            }
            System.out.println("\n> " + click);
            // substring(5) drops "edit:", so "edit:home.json" appends a line to home.json under
            // the data directory; the file must already exist for the append to succeed.
            if (click.startsWith("edit:")) {
                Files.write(new File(data, click.substring(5)).toPath(), "\nchanged".getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.APPEND);
                // Moves the file's modified time one second past now, so it is later than any time
                // recorded before the edit.
                new File(data, click.substring(5)).setLastModified(System.currentTimeMillis() + 1000);
            } else if (click.startsWith("open:")) {
                // The screen is only started here, not shown; follow picks its intent off the
                // current activity's queue afterwards.
                current.startActivity(VLView.getActivityByName(click.substring(5)).getIntent());
            } else if (click.startsWith("billing:")) {
                // "billing:home:story_02:2" splits into billing, home, story_02 and 2; fewer than
                // four parts throw ArrayIndexOutOfBoundsException, and extra parts are ignored.
                String[] args = click.split(":");
                VLBillingPref.setReturnViewName(args[1]);
                VLBillingPref.setProductNumber(args[2]);
                VLBillingPref.setItemId(args[3]);
                // The three values are stored before the intent starts, in the same order
                // BillingTest.open uses.
                current.startActivity(VLView.BILLING.getIntent());
            } else if (click.startsWith("store:")) {
                // The answer carries RESULT_OK and a response code only, with no purchase data or
                // signature; a code that is not an integer makes parseInt throw.
                shadowOf(current).receiveResult(store, Activity.RESULT_OK, new Intent()
                        .putExtra("RESPONSE_CODE", Integer.parseInt(click.substring(6))));
            } else {
                press(click);
            }
            // Settling comes before follow so the intents a click causes have been started by the
            // time follow reads them.
            driver.settle();
            follow();
        }
        driver.server.stop();
    }

    /**
     * Positive and then negative dialog buttons are tried first, so a dialog button wins over a
     * view with the same text; the view tree is searched only when no button matches.
     */
    private void press(String click) {
        AlertDialog dialog = AppDriver.dialog();
        if (dialog != null) {
            for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
                Button button = dialog.getButton(which);
                if (button != null && click.equals(button.getText().toString())) {
                    button.performClick();
                    return;
                }
            }
        }
        // The search starts at the decor view, so it covers every view in the window; a click that
        // matches nothing stops the run with an exception.
        View view = find(current.getWindow().getDecorView(), click);
        if (view == null) {
            throw new IllegalArgumentException("nothing to press: " + click);
        }
        view.performClick();
    }

    /**
     * Depth-first search in pre-order: a view is tested before its children, and the first match
     * found is returned.
     */
    private View find(View view, String click) {
        // && binds tighter than ||, so a view matches by its id's entry name, or by its text when
        // it is a TextView, which includes buttons.
        if (click.equals(name(view)) || view instanceof TextView && click.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), click);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Follows the screens that the current one opened, then shows where it ends. */
    private void follow() throws Exception {
        // Each getNextStartedActivity call removes one intent. Once current switches to a new
        // screen, the loop reads that screen's queue, so a chain of screens is followed until one
        // starts nothing.
        for (Intent next; (next = shadowOf(current).getNextStartedActivity()) != null;) {
            // Store intents are only recorded; the store is never started, so current stays on the
            // screen that asked for it.
            if (IabHelper.ACTION_STORE.equals(next.getAction())) {
                store = next;
                System.out.println("store screen opened for " + next.getStringExtra("ITEM_ID"));
            } else {
                // The screen being left is shot before the next one starts, so every screen in a
                // chain gets its own screenshot.
                show(current);
                current = driver.start(next);
            }
        }
        // The final show runs even when nothing was started, so every click leaves at least one
        // screenshot.
        show(current);
    }

    private void show(Activity activity) throws Exception {
        // current is set here, so anything that is shown becomes the target of the next click.
        current = activity;
        // Both buy_after_flag values read false when unset, so the header shows false/false before
        // any purchase.
        System.out.println("== " + activity.getClass().getSimpleName() + "   (vid " + VLUserPref.getVid() + ", uid "
                + VLUserPref.getDlapUid() + ", buy-after story/extra " + AppDriver.prefs("story_select").getBoolean("buy_after_flag", false) + "/"
                + AppDriver.prefs("extra_select").getBoolean("buy_after_flag", false) + ")");
        print(activity.getWindow().getDecorView(), "  ");
        AlertDialog dialog = AppDriver.dialog();
        if (dialog != null) {
            ShadowAlertDialog shadow = shadowOf(dialog);
            System.out.println("  [dialog] " + shadow.getTitle() + " / " + shadow.getMessage() + " buttons: "
                    + text(dialog.getButton(DialogInterface.BUTTON_POSITIVE)) + " "
                    + text(dialog.getButton(DialogInterface.BUTTON_NEGATIVE)));
        }
        View root = activity.getWindow().getDecorView();
        // A view that has not been laid out has zero width or height, and createBitmap rejects a
        // zero size, so each side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example, the third screenshot of a VLHomeActivity is written to
        // target/screens/03-VLHomeActivity.png.
        File file = new File("target/screens", String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        // mkdirs does nothing when the folder already exists, so calling it on every shot is
        // harmless.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot " + file);
    }

    /**
     * Prints a flat list: the indent never grows with depth. Views without an app id are left out,
     * but their children are still walked.
     */
    private void print(View view, String indent) {
        if (view instanceof WebView) {
            // A WebView is listed by the last URL it loaded instead of by its id, and its children
            // are still walked below.
            System.out.println(indent + "WebView " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view.getId() != View.NO_ID && name(view) != null) {
            // Only the view's own visibility counts, so a visible child of a hidden parent prints
            // without "(hidden)".
            String state = view.getVisibility() == View.VISIBLE ? "" : " (hidden)";
            if (view instanceof TextView) {
                state += " \"" + ((TextView) view).getText() + "\"";
            } else if (view instanceof ImageView) {
                state += ((ImageView) view).getDrawable() == null ? " no image" : " image";
            }
            System.out.println(indent + name(view) + " " + view.getClass().getSimpleName() + state);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    /**
     * Returns a view's entry name only for ids in the app's own package, so framework ids give
     * null. An id with no resource entry makes the lookup throw a RuntimeException, which also
     * gives null.
     */
    private static String name(View view) {
        try {
            return view.getId() == View.NO_ID || !view.getResources().getResourcePackageName(view.getId())
                    .equals(view.getContext().getPackageName()) ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String text(Button button) {
        // A missing or hidden button prints as nothing; a visible one prints its text in brackets,
        // for example "[OK]".
        return button == null || button.getVisibility() != View.VISIBLE ? "" : "[" + button.getText() + "]";
    }
}
