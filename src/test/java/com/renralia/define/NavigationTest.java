/*
 * Checks that VLView resolves screen names to intents, and that VLServer, VLDirectory and VLCgi
 * build URLs from the test environment and the user prefs. screen reduces a view to the class name
 * its intent targets. Building some intents also writes the web view URL pref, which the tests
 * read back.
 */
package com.renralia.define;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.renralia.activity.VLBillingActivity;
import com.renralia.activity.VLDownloadMainActivity;
import com.renralia.activity.VLFullViewActivity;
import com.renralia.activity.VLHomeActivity;
import com.renralia.activity.VLTopActivity;
import com.renralia.activity.VLUnityActivity;
import com.renralia.preference.VLUserPref;
import com.renralia.preference.VLWebViewPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Screen routing by name and the URLs built from the environment and settings. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private static String screen(VLView view) {
        // The view's intent must have an explicit component, or this fails with a
        // NullPointerException.
        return view.getIntent().getComponent().getClassName();
    }

    @Test
    public void namedScreensOpenTheirClasses() {
        assertEquals(VLTopActivity.class.getName(), screen(VLView.getActivityByName("top")));
        assertEquals(VLHomeActivity.class.getName(), screen(VLView.getActivityByName("home")));
        assertEquals(VLDownloadMainActivity.class.getName(), screen(VLView.getActivityByName("download")));
        assertEquals(VLBillingActivity.class.getName(), screen(VLView.getActivityByName("billing")));
        assertEquals(VLFullViewActivity.class.getName(), screen(VLView.getActivityByName("full_view")));
        // The two pop-up names resolve to their own constants, which have no view class.
        assertSame(VLView.POP_UP, VLView.getActivityByName("pop-up"));
        assertSame(VLView.POP_UP_CLOSE, VLView.getActivityByName("pop-up_close"));
        assertNull(VLView.POP_UP.getViewClass());
        assertNull(VLView.POP_UP_CLOSE.getViewClass());
    }

    @Test
    public void playOpensTheStoryPlayerOnceNamesAreKept() {
        VLUserPref.setFirstName("Alice");
        VLUserPref.setLastName("Smith");
        VLUserPref.setMailAddress("alice@example.com");
        // With both names and the mail address set, PLAY's intent targets the story player.
        assertEquals(VLUnityActivity.class.getName(), screen(VLView.PLAY));
    }

    @Test
    public void maintenanceAndInquireLoadTheirPagesInTheWebView() {
        // The uid is set first because the maintenance URL carries it as a query parameter;
        // building the intent stores that URL in the web view pref.
        VLUserPref.setDlapUid("uid7");
        assertEquals(VLFullViewActivity.class.getName(), screen(VLView.MAINTENANCE));
        String maintenance = "http://app.ggl.example.com/v1/ggl/cgi-bin/appli/view_maintenance.cgi?dlap_uid=uid7";
        assertEquals(maintenance, VLWebViewPref.getWebViewUrl());
        // A full-view screen built and set up with its plain intent must load the stored URL in
        // the first child of its content view.
        VLFullViewActivity page = Robolectric.buildActivity(VLFullViewActivity.class, VLView.FULL_VIEW.getIntent()).setup().get();
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(maintenance, shadowOf(webView).getLastLoadedUrl());

        assertEquals(VLFullViewActivity.class.getName(), screen(VLView.INQUIRE));
        // The inquiry URL carries no uid parameter.
        assertEquals("http://support.example.com/saigo_en/v1/ggl/cgi-bin/inquire.cgi", VLWebViewPref.getWebViewUrl());
    }

    @Test
    public void urlsAreBuiltFromEnvironmentAndSettings() {
        VLUserPref.setDlapUid("uid7");
        assertEquals("http://app.ggl.example.com", VLServer.AP.getUrl());
        assertEquals("http://app.ggl.example.com/v1/ggl/init", VLDirectory.INIT.getPath());
        assertEquals("http://app.ggl.example.com/v1/common/img/download/ggl/a.png", VLDirectory.DOWNLOAD.getPath("a.png"));
        assertEquals("http://app.ggl.example.com/v1/ggl/php/billing/confirm_receipt_start.php",
                VLCgi.CONFIRM_RECEIPT_START.getUrl());
        assertEquals("http://app.ggl.example.com/v1/ggl/cgi-bin/appli/get_home.cgi?dlap_uid=uid7",
                VLCgi.GET_HOME.getUrlWithParam());
        // The AD list holds the same URL twice, while the AP list holds two different hosts.
        assertEquals(Arrays.asList("http://adv.kks.example.com/ggl/saigo_en", "http://adv.kks.example.com/ggl/saigo_en"),
                VLServer.AD.getUrlList());
        assertEquals(Arrays.asList("http://dev.ggl.example.com", "http://app.ggl.example.com"), VLServer.AP.getUrlList());
        assertEquals(2, VLServer.AP.getRetryLimit());
        // Only the value 10000 is checked, not its unit.
        assertEquals(10000, VLServer.AP.getTimeout());
        // The lookup maps the parameter text "dlap_uid" back to its constant.
        assertSame(VLWebViewParam.DLAP_UID, VLWebViewParam.getKeyByString("dlap_uid"));
    }
}
