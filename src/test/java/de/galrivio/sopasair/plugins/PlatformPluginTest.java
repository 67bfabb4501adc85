/*
 * Drives PlatformPlugin as the web page does: each test opens the device screen with address
 * "simulated:" and msdd "lector.sopas", then takes the plugin from its plugin manager. Calls pass
 * the action and a JSON array whose first element names the job, and a CallbackContext subclass
 * records every reply in order before forwarding it. The tests check the job replies, the error
 * reply for an unsupported action or job, the chooser for mailing plotter data, and finishing the
 * activity.
 */
package de.galrivio.sopasair.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import de.galrivio.sopasair.AppTestSupport;
import de.galrivio.sopasair.activities.SOPASairActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The platform jobs the web page asks for: PlatformPlugin from SOPASairActivity's plugin manager.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformPluginTest {

    /** The replies the plugin sent, in order. */
    private final List<PluginResult> replies = new ArrayList<>();

    private SOPASairActivity activity;

    /** Opens the web-page screen as MSDDManagerFragment does when simulating a driver. */
    private CordovaPlugin startPlugin() {
        // The two extras are the values the plugin echoes back for getDeviceAddress and getMSDD.
        activity = AppTestSupport.openScreen(AppTestSupport.screenIntent("simulated:", "lector.sopas")).get();
        return AppTestSupport.plugin(activity, "PlatformPlugin");
    }

    private boolean call(CordovaPlugin plugin, String action, String args) throws Exception {
        // Cleared on each call so that index 0 always holds this call's first reply.
        replies.clear();
        // The recorded reply is still passed to super so the normal delivery to the web view runs
        // too.
        return plugin.execute(action, new JSONArray(args), new CallbackContext("platform", plugin.webView) {
            @Override
            public void sendPluginResult(PluginResult result) {
                replies.add(result);
                super.sendPluginResult(result);
            }
        });
    }

    @Test
    public void answersFromTheStartIntentAndFinishes() throws Exception {
        CordovaPlugin plugin = startPlugin();

        assertTrue(call(plugin, "execute", "[\"getDeviceAddress\"]"));
        assertEquals("simulated:", new JSONObject(replies.get(0).getMessage()).getString("address"));
        // Upper-case GETMSDD is answered like getMSDD, so job names are matched without regard to
        // case.
        assertTrue(call(plugin, "execute", "[\"GETMSDD\"]"));
        assertEquals("{\"msdd\":\"lector.sopas\"}", replies.get(0).getMessage());

        // only the action "execute" is served
        assertFalse(call(plugin, "getMSDD", "[\"getMSDD\"]"));
        assertEquals(PluginResult.Status.ERROR.ordinal(), replies.get(0).getStatus());
        assertEquals("Method not supported", replies.get(0).getStrMessage());

        assertFalse(activity.isFinishing());
        assertTrue(call(plugin, "execute", "[\"finish\"]"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownJobIsAnsweredWithAnError() throws Exception {
        // An unknown job differs from a wrong action: execute still returns true, and exactly one
        // error reply is sent.
        assertTrue(call(startPlugin(), "execute", "[\"noSuchJob\"]"));
        assertEquals(1, replies.size());
        assertEquals("Method not supported", replies.get(0).getStrMessage());
    }

    @Test
    public void sendPlotterOffersTheMailApps() throws Exception {
        CordovaPlugin plugin = startPlugin();

        // The second element is the plotter text; the JSON escape \n turns into a real newline in
        // the mail body.
        assertTrue(call(plugin, "execute", "[\"sendPlotter\", \"t;x\\n0;1\"]"));
        assertEquals(PluginResult.Status.OK.ordinal(), replies.get(0).getStatus());

        // The mail intent arrives wrapped in a chooser, so the test unpacks it from EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertEquals("t;x\n0;1", mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
