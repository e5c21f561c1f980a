/*
 * Drives the download screen through the first download and through an update download.
 * firstDownload opens the screen, accepts the notice dialog and expects home next. updateDownload
 * builds on it: it changes one file in the server's data, deletes one local file and opens home,
 * which must lead to the download screen and back to home. files is the app's files directory
 * where the downloads land; driver.data is the server-side folder that tests edit.
 */
package com.renralia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renralia.activity.VLDownloadMainActivity;
import com.renralia.activity.VLHomeActivity;
import com.renralia.define.VLView;
import com.renralia.g.saigo.en.R;
import com.renralia.preference.VLAppPref;
import com.renralia.preference.VLDownloadDisplayPref;
import com.renralia.preference.VLDownloadPref;
import com.renralia.preference.VLTutorialPref;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The first download and the update download through the download screen. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @Rule
    public AppDriver driver = new AppDriver();
    /**
     * Set in setUp from the application of the current test, so each test checks its own files
     * directory.
     */
    private File files;

    @Before
    public void setUp() {
        files = RuntimeEnvironment.getApplication().getFilesDir();
    }

    /** Opens the download screen, accepts the tutorial notice and follows to home. */
    private Activity firstDownload() throws Exception {
        Activity download = driver.start(VLView.DOWNLOAD.getIntent());
        AlertDialog notice = AppDriver.dialog();
        // The notice must be accepted before anything is fetched; a missing dialog fails here with
        // a NullPointerException.
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.settle();
        // Home must be the activity the download screen started next, which shows the download
        // finished before it moved on.
        assertTrue(driver.next(download) instanceof VLHomeActivity);
        return download;
    }

    @Test
    public void firstDownloadSavesEveryFileAndOpensHome() throws Exception {
        Activity download = firstDownload();

        for (String name : new String[] {"story_01.dat", "story_02.dat", "chara_01.dat"}) {
            assertTrue(new File(files, name).exists());
            // Each saved file has a version recorded under its own name, always exactly 8
            // characters long.
            assertEquals(8, VLDownloadPref.getVersion(name).length());
        }
        // Both the percent text and the progress bar must have reached their end.
        assertEquals("100%", ((TextView) download.findViewById(R.id.textPercent)).getText().toString());
        assertEquals(100, ((ProgressBar) download.findViewById(R.id.progressBar)).getProgress());
        assertFalse(VLTutorialPref.isTutorialDownloadFlag());
        assertTrue(VLDownloadDisplayPref.isInitDownloadedFlag());
        // home kept the server's update date
        assertEquals(14, VLAppPref.getUpdateDate().length());

        // a tap on the screen after more than one file changes the background
        download.findViewById(R.id.changeInitDownloadBg).performClick();
        // After the tap, the second background's drawable must come from bg_installing_01.
        ImageView bg = download.findViewById(R.id.secondDownloadBg);
        assertEquals(R.drawable.bg_installing_01, shadowOf(bg.getDrawable()).getCreatedFromResId());
    }

    /** Changes one file on the server after the first download and opens home again. */
    private Activity updateDownload() throws Exception {
        // Following the first download through to home ensures the update starts from a finished
        // first run.
        driver.next(firstDownload());
        // Deleting story_01.dat locally, which must still be missing afterwards, shows the update
        // fetches only changed files and does not rebuild the whole set.
        new File(files, "story_01.dat").delete();
        File changed = new File(driver.data, "init/story_02.dat");
        Files.write(changed.toPath(), "new chapter".getBytes());
        // The modified time is set a minute ahead so it is later than anything recorded during the
        // first download.
        changed.setLastModified(System.currentTimeMillis() + 60000);

        // Opening home must now lead to the download screen, and this time without the notice
        // dialog.
        Activity download = driver.next(driver.start(VLView.HOME.getIntent()));
        assertTrue(download instanceof VLDownloadMainActivity);
        assertNull(AppDriver.dialog());
        assertTrue(driver.next(download) instanceof VLHomeActivity);
        // The local copy must be replaced with the server's new bytes.
        assertEquals("new chapter", new String(Files.readAllBytes(new File(files, "story_02.dat").toPath())));
        assertFalse(new File(files, "story_01.dat").exists());
        return download;
    }

    @Test
    public void updateDownloadFetchesOnlyTheChangedFileAndShowsTheDisplayImage() throws Exception {
        Activity download = updateDownload();
        // The update also fetches the display image and shows the server's comment text.
        assertTrue(new File(files, "chara_03.png").exists());
        assertEquals("Welcome back!", ((TextView) download.findViewById(R.id.charaComment)).getText().toString());
    }

    @Test
    public void updateDownloadWithNoDisplayImageKeepsTheDefaultBackground() throws Exception {
        // Both fields hold the JSON string "null", not the null literal; this must fetch no image,
        // leave the comment empty and keep bg_loading_web_view as the background.
        Files.write(new File(driver.data, "display.json").toPath(),
                "{\"image_file_name\":\"null\",\"comment\":\"null\"}".getBytes());
        Activity download = updateDownload();
        assertFalse(new File(files, "chara_03.png").exists());
        assertEquals("", ((TextView) download.findViewById(R.id.charaComment)).getText().toString());
        Bitmap bg = ((BitmapDrawable) ((ImageView) download.findViewById(R.id.secondDownloadBg)).getDrawable()).getBitmap();
        assertEquals(R.drawable.bg_loading_web_view, shadowOf(bg).getCreatedFromResId());
    }

    @Test
    public void failedFetchOffersRetryThatRunsTheTaskAgain() throws Exception {
        // The server is stopped before the screen opens, so the fetch that follows accepting the
        // notice fails and the dialog offers retry.
        driver.server.stop();
        Activity download = driver.start(VLView.DOWNLOAD.getIntent());
        AppDriver.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.settle();

        AlertDialog retry = AppDriver.dialog();
        assertEquals(download.getString(R.string.retry), retry.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        // The server is restarted and made the proxy again before retry is pressed, so the second
        // run of the task succeeds and reaches home.
        driver.server.start();
        driver.server.useAsProxy();
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.settle();
        assertTrue(driver.next(download) instanceof VLHomeActivity);
    }
}
