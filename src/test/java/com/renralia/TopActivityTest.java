/*
 * Starts the app from its launch intent and checks that the top screen stored a device id and the
 * uid uid1. The start button is then pressed twice: first with the tutorial download flag as
 * launch left it, which opens the download screen, and then after turning that flag off, which
 * opens home.
 */
package com.renralia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.renralia.activity.VLDownloadMainActivity;
import com.renralia.activity.VLHomeActivity;
import com.renralia.activity.VLTopActivity;
import com.renralia.g.saigo.en.R;
import com.renralia.preference.VLTutorialPref;
import com.renralia.preference.VLUserPref;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The top screen registers the device and its start button picks the next screen. */
@RunWith(RobolectricTestRunner.class)
public class TopActivityTest {

    @Rule
    public AppDriver driver = new AppDriver();

    @Test
    public void registersDeviceAndStartsDownloadThenHome() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.renralia.g.saigo.en");
        Activity top = driver.start(launch);
        assertTrue(top instanceof VLTopActivity);

        String vid = VLUserPref.getVid();
        // The difference in length counts underscores: "a_b_c_d" has length 7, or 4 without them,
        // giving exactly 3.
        assertEquals(3, vid.length() - vid.replace("_", "").length());
        assertEquals("uid1", VLUserPref.getDlapUid());

        top.findViewById(R.id.startButton).performClick();
        // The first press, with the flag unchanged since launch, starts the download screen.
        assertEquals(VLDownloadMainActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(top).getNextStartedActivity().getComponent().getClassName());

        VLTutorialPref.offTutorialDownloadFlag();
        // After the flag is turned off, the same button starts home.
        top.findViewById(R.id.startButton).performClick();
        assertEquals(VLHomeActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(top).getNextStartedActivity().getComponent().getClassName());
    }
}
