/*
 * Tests the purchase screen by starting it from an intent after setting the billing prefs the way
 * a selling screen does, while the test plays the store. The store's part is an answer to the
 * screen's store intent, with a chosen response code and, optionally, purchase data that echoes
 * the screen's own payload. IabHelper's test hooks set whether a purchase is already owned and
 * which failures occur; setUp clears both before each test. open, store, assertReturned and
 * assertErrorReturns form one flow: start the screen, answer the store, then check that the screen
 * went back to home and whether the item was given.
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
import android.content.Intent;

import com.renralia.activity.VLBillingActivity;
import com.renralia.activity.VLHomeActivity;
import com.renralia.activity.task.VLBillingConfirmTask;
import com.renralia.billing.IabHelper;
import com.renralia.billing.IabPurchase;
import com.renralia.define.VLView;
import com.renralia.g.saigo.en.R;
import com.renralia.preference.VLBillingPref;
import com.renralia.preference.VLStorySelectPref;
import com.renralia.preference.VLUserPref;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;

/** The purchase screen from its intent, with the store played by the test. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /**
     * The product number sent to the store and echoed back in every fake purchase this class
     * builds.
     */
    private static final String SKU = "story_02";

    @Rule
    public AppDriver driver = new AppDriver();

    @Before
    public void setUp() {
        // ownForTest with null leaves the product unowned; tests change both hooks and reset them
        // inline, and this resets them again in case a test stops early.
        IabHelper.ownForTest(SKU, null);
        IabHelper.failForTest(false, false);
    }

    /** Opens the purchase screen as the selling screen does, with the given uid. */
    private Activity open(String uid) throws Exception {
        // The uid is a parameter so a test can pass an empty one and reach the ERROR:202 dialog.
        VLUserPref.setDlapUid(uid);
        VLBillingPref.setReturnViewName("home");
        VLBillingPref.setProductNumber(SKU);
        VLBillingPref.setItemId("2");
        return driver.start(VLView.BILLING.getIntent());
    }

    private static String purchase(String payload) {
        // There is no escaping, so a payload containing a quote would break the JSON; "forged"
        // gives {"productId":"story_02","developerPayload":"forged"}.
        return "{\"productId\":\"" + SKU + "\",\"developerPayload\":\"" + payload + "\"}";
    }

    /** Answers the store screen that the purchase screen opened; returns the purchase's payload. */
    private String store(Activity billing, int code, boolean withData) {
        // Takes the next activity the screen started for a result and asserts it is the store
        // request, so the test fails if the screen skipped the store step.
        IntentForResult store = shadowOf(billing).getNextStartedActivityForResult();
        assertEquals(IabHelper.ACTION_STORE, store.intent.getAction());
        // The payload the screen generated is read back so the answer can echo it and the caller
        // can reuse it for an owned purchase later.
        String payload = store.intent.getStringExtra("DEVELOPER_PAYLOAD");
        Intent answer = new Intent().putExtra("RESPONSE_CODE", code);
        if (withData) {
            answer.putExtra("INAPP_PURCHASE_DATA", purchase(payload)).putExtra("INAPP_DATA_SIGNATURE", "sig");
        }
        // Delivered as RESULT_OK so that only the response code and extras vary between cases;
        // settling lets the screen finish its work before the asserts run.
        shadowOf(billing).receiveResult(store.intent, Activity.RESULT_OK, answer);
        driver.settle();
        return payload;
    }

    private static boolean bought() {
        // The item counts as bought only when both flags are set, so clearing one of them is
        // enough to detect whether it is given again.
        return AppDriver.prefs("story_select").getBoolean("buy_after_flag", false)
                && AppDriver.prefs("extra_select").getBoolean("buy_after_flag", false);
    }

    private static void assertReturned(Activity billing) {
        Intent next;
        // Only an intent with a component names a screen, so the store's action-only intents are
        // passed over; if the queue runs out, next is null and the test fails with a
        // NullPointerException.
        do { // the store screen's intents are skipped
            next = shadowOf(billing).getNextStartedActivity();
        } while (next.getComponent() == null);
        assertEquals(VLHomeActivity.class.getName(), next.getComponent().getClassName());
        // isFinishing shows the screen closed itself instead of merely starting home on top.
        assertTrue(billing.isFinishing());
    }

    /** Checks the dialog's message, then that its OK returns with no purchase. */
    private void assertErrorReturns(Activity billing, String message) {
        // A dialog must be showing; with none, the message lookup fails with a
        // NullPointerException.
        AlertDialog dialog = AppDriver.dialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.settle();
        assertReturned(billing);
        assertFalse(bought());
    }

    @Test
    public void boughtItemIsGivenReportedAndReturns() throws Exception {
        Activity billing = open("uid1");
        // Code 0 with purchase data is the only answer here that gives the item: no dialog, both
        // flags set, the product number cleared, and "VL" log lines for revenue tracking of item 2
        // and the remarketing report.
        store(billing, 0, true);
        assertNull(AppDriver.dialog());
        assertReturned(billing);
        assertTrue(bought());
        assertEquals("", VLBillingPref.getProductNumber());
        String logs = ShadowLog.getLogsForTag("VL").toString();
        assertTrue(logs.contains("adjust trackRevenuePurchaseItem : 2"));
        assertTrue(logs.contains("remarketing reportBilling"));
    }

    @Test
    public void storeAndServerErrorsShowTheirMessageAndReturn() throws Exception {
        Activity billing = open("uid1");
        // Code 1 without data returns without any dialog and gives nothing; its payload is kept
        // for the owned-purchase case further down.
        String left = store(billing, 1, false);
        assertNull(AppDriver.dialog());
        assertReturned(billing);

        billing = open("uid1");
        // Code 3 with data and code 0 without data both end in the same cancelled message.
        store(billing, 3, true);
        assertErrorReturns(billing, "Purchase has been cancelled.");

        billing = open("uid1");
        store(billing, 0, false);
        assertErrorReturns(billing, "Purchase has been cancelled.");

        // With a purchase already owned whose payload the screen never issued, opening alone shows
        // ERROR:207; no store answer is needed because the failure comes before any store step.
        IabHelper.ownForTest(SKU, new IabPurchase(purchase("forged"), "sig"));
        assertErrorReturns(open("uid1"), "An unexpected error has occurred. ERROR:207");
        // owned: the purchase of the store screen that was left above is given once
        IabHelper.ownForTest(SKU, new IabPurchase(purchase(left), "sig"));
        // The owned purchase carrying the payload of the store screen left earlier is given at
        // opening, with no store step and no dialog.
        billing = open("uid1");
        assertNull(AppDriver.dialog());
        assertReturned(billing);
        assertTrue(bought());
        // Clearing the story flag makes bought false, so the next opening's assertFalse(bought())
        // proves the same owned purchase is not given a second time.
        VLStorySelectPref.setBuyAfterFlag(false);
        assertErrorReturns(open("uid1"), "An unexpected error has occurred. ERROR:207");
        IabHelper.ownForTest(SKU, null);

        // The second hook flag makes the screen report a failed purchase; it is reset right after
        // so later cases run normally.
        IabHelper.failForTest(false, true);
        assertErrorReturns(open("uid1"), "Failed to complete purchase.");
        IabHelper.failForTest(false, false);

        assertErrorReturns(open(""), "An unexpected error has occurred. ERROR:202");

        // Port 0 picks a free port. Every path answers 503 with the body "Server is busy", and
        // that body is what the dialog is expected to show.
        HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        busy.createContext("/", exchange -> {
            byte[] text = "Server is busy".getBytes();
            exchange.sendResponseHeaders(503, text.length);
            exchange.getResponseBody().write(text);
            exchange.close();
        });
        busy.start();
        // Setting http.proxyPort routes the app's HTTP requests to the busy server; after that
        // case, useAsProxy points them back at the driver's server.
        System.setProperty("http.proxyPort", String.valueOf(busy.getAddress().getPort()));
        assertErrorReturns(open("uid1"), "Server is busy");
        busy.stop(0);
        driver.server.useAsProxy();

        IabHelper.failForTest(true, false);
        // With the first hook flag set, the screen returns home and no dialog is checked.
        assertReturned(open("uid1"));
    }

    @Test
    public void debugChargeIsRefusedWithAnErrorDialog() throws Exception {
        VLBillingActivity billing = (VLBillingActivity) open("uid1");
        // The confirm task is run directly on the screen instead of through a store answer; the
        // expected message is taken from the app's own resources, so the test follows any change
        // to that text.
        new VLBillingConfirmTask(billing).execute();
        driver.settle();
        assertErrorReturns(billing, billing.getString(R.string.debug_charge_error));
    }
}
