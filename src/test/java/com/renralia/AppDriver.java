package com.renralia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.renralia.server.VLGameServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/**
 * Does the device's part for tests and the launcher: runs the game server stand-in on a copy of
 * its data, runs the app's background tasks in their order and follows the screens they open.
 */
public class AppDriver extends ExternalResource {

    /** Copy of stubs/server/data that the server reads. */
    public File data;
    public VLGameServer server;
    private final PausedExecutorService executor = new PausedExecutorService();

    /** As a test's rule: the server on a fresh copy of its data. */
    @Override
    protected void before() throws IOException {
        start(Files.createTempDirectory(Files.createDirectories(Paths.get("target/test-servers")), "data").toFile());
    }

    @Override
    protected void after() {
        server.stop();
    }

    public void start(File data) throws IOException {
        this.data = data;
        try (Stream<Path> files = Files.walk(new File("stubs/server/data").toPath())) {
            for (Path from : (Iterable<Path>) files::iterator) {
                Path to = data.toPath().resolve(new File("stubs/server/data").toPath().relativize(from).toString());
                if (Files.isDirectory(from)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        server = new VLGameServer(data);
        server.start();
        server.useAsProxy();
        ShadowPausedAsyncTask.overrideExecutor(executor);
    }

    /** Runs queued background tasks and the main thread until both are idle. */
    public void settle() {
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (executor.runAll() > 0 || !shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Starts a screen as the system would and lets it settle. */
    public Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Starts the screen that the given one opened last, or returns null. */
    public Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** The app's preference file of that name. */
    public static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The dialog on top, if one is showing. */
    public static AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }
}
