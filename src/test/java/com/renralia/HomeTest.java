/*
 * Exercises the home screen's creation work against the server's home.json: banners, the popup and
 * its time span, the news page, stored user data, and the jump to download when the update date
 * differs. setUp gives every test the uid uid1. editHome rewrites home.json with a plain text
 * replace between home openings. shown counts an image as shown only when it is visible and has a
 * drawable.
 */
package com.renralia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.renralia.activity.VLDownloadMainActivity;
import com.renralia.activity.VLFullViewActivity;
import com.renralia.define.VLCgi;
import com.renralia.define.VLView;
import com.renralia.g.saigo.en.R;
import com.renralia.preference.VLAppPref;
import com.renralia.preference.VLUserPref;
import com.renralia.preference.VLWebViewPref;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** The branches of VLHomeCreateTask through the home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Rule
    public AppDriver driver = new AppDriver();

    @Before
    public void setUp() {
        VLUserPref.setDlapUid("uid1");
    }

    private static boolean shown(Activity home, int id) {
        View view = home.findViewById(id);
        // The cast assumes the id belongs to an ImageView, and only the view's own visibility is
        // checked.
        return view.getVisibility() == View.VISIBLE && ((ImageView) view).getDrawable() != null;
    }

    private void editHome(String from, String to) throws Exception {
        File homeJson = new File(driver.data, "home.json");
        // replace changes every occurrence, so replacing "\"24\"" with "\"720\"" alters each
        // quoted 24 in the file.
        Files.write(homeJson.toPath(), new String(Files.readAllBytes(homeJson.toPath())).replace(from, to).getBytes());
    }

    @Test
    public void firstHomeShowsBannersAndPopupThenNewsOnceWithinTheSpan() throws Exception {
        Activity home = driver.start(VLView.HOME.getIntent());
        // The first opening shows all three images, records when the popup was shown, starts no
        // other screen, and stores the update date, the names, the mail address and a season_list
        // of 2.
        assertTrue(shown(home, R.id.leadNew));
        assertTrue(shown(home, R.id.leadOld));
        assertTrue(shown(home, R.id.leadPop));
        assertTrue(VLAppPref.getPopDispTime() > 0);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(14, VLAppPref.getUpdateDate().length());
        assertEquals("Alice", VLUserPref.getFirstName());
        assertEquals("Smith", VLUserPref.getLastName());
        assertEquals("alice@example.com", VLUserPref.getMailAddress());
        assertEquals(2, AppDriver.prefs("user").getLong("season_list", 0));
        // Tapping the popup removes it with GONE, not just INVISIBLE.
        home.findViewById(R.id.leadPop).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.leadPop).getVisibility());

        // within the span: no popup, the news page once
        home = driver.start(VLView.HOME.getIntent());
        // A second opening within the span shows no popup and starts the full-view screen with the
        // news URL; the news flag is turned off so the page is not opened again.
        assertFalse(shown(home, R.id.leadPop));
        Intent news = shadowOf(home).getNextStartedActivity();
        assertEquals(VLFullViewActivity.class.getName(), news.getComponent().getClassName());
        assertEquals(VLCgi.VIEW_NEWS.getUrlWithParam(), VLWebViewPref.getWebViewUrl());
        assertFalse(VLWebViewPref.isNewsDisplayFlag());

        home = driver.start(VLView.HOME.getIntent());
        // The third opening starts nothing, so the news page appears once per flag.
        assertNull(shadowOf(home).getNextStartedActivity());

        // a span of 720 hours holds the popup back as well
        editHome("\"24\"", "\"720\"");
        home = driver.start(VLView.HOME.getIntent());
        // After the span is raised to 720 in home.json, the popup must stay hidden as well.
        assertFalse(shown(home, R.id.leadPop));
    }

    @Test
    public void newerUpdateDateOpensDownloadAndKeepsNothing() throws Exception {
        // An old stored update date makes home open the download screen, and no names or images
        // are kept from that opening.
        VLAppPref.setUpdateDate("20000101000000");
        Activity home = driver.start(VLView.HOME.getIntent());
        assertEquals(VLDownloadMainActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", VLUserPref.getFirstName());
        assertFalse(shown(home, R.id.leadNew));
        assertFalse(shown(home, R.id.leadPop));
    }

    @Test
    public void tutorialShowsNoPopupNorNewsAndEmptyLeadPathFetchesNothing() throws Exception {
        // The tutorial home flag is written straight into the tutorial prefs, and the old banner's
        // file name is emptied.
        AppDriver.prefs("tutorial").edit().putBoolean("tutorial_home_flag", true).commit();
        editHome("\"lead_old.png\"", "\"\"");

        Activity home = driver.start(VLView.HOME.getIntent());
        assertFalse(shown(home, R.id.leadPop));
        assertNull(shadowOf(home).getNextStartedActivity());
        // No news page is opened, so the news flag keeps its true value. The old banner stays
        // hidden because its path is empty, while the names are still stored.
        assertTrue(VLWebViewPref.isNewsDisplayFlag());
        assertTrue(shown(home, R.id.leadNew));
        assertFalse(shown(home, R.id.leadOld));
        assertEquals("Alice", VLUserPref.getFirstName());
    }
}
