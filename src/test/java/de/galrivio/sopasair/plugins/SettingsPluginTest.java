/*
 * Drives SettingsPlugin as the web page does: each test opens the device screen with a simulated
 * address, takes the plugin from its plugin manager, and always calls the action "execute" with a
 * JSON array whose first element names the job. Replies are recorded in order by a CallbackContext
 * subclass. The test stores, replaces, reads and removes keys, and checks the rows through
 * SettingsDataSource, to show that a second put replaces the first rather than adding a row.
 */
package de.galrivio.sopasair.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.RuntimeEnvironment;

/**
 * The settings store as the web page uses it: SettingsPlugin from SOPASairActivity's plugin manager.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsPluginTest {

    /** The replies the plugin sent, in order. */
    private final List<PluginResult> replies = new ArrayList<>();

    /** Opens the web-page screen as MSDDManagerFragment does when simulating a driver. */
    private CordovaPlugin startPlugin() {
        SOPASairActivity activity = AppTestSupport.openScreen(AppTestSupport.screenIntent("simulated:", "lector.sopas")).get();
        return AppTestSupport.plugin(activity, "SettingsPlugin");
    }

    /**
     * Only the args vary; the job name and its arguments are all in the JSON array.
     */
    private boolean call(CordovaPlugin plugin, String args) throws Exception {
        replies.clear();
        return plugin.execute("execute", new JSONArray(args), new CallbackContext("settings", plugin.webView) {
            @Override
            public void sendPluginResult(PluginResult result) {
                replies.add(result);
                super.sendPluginResult(result);
            }
        });
    }

    /**
     * Checks that the first reply is OK and parses its message as a JSON object.
     */
    private JSONObject reply() throws Exception {
        assertEquals(PluginResult.Status.OK.ordinal(), replies.get(0).getStatus());
        return new JSONObject(replies.get(0).getMessage());
    }

    @Test
    public void putGetAndRemoveValues() throws Exception {
        CordovaPlugin plugin = startPlugin();

        assertTrue(call(plugin, "[\"putValue\", \"unit\", \"mm\"]"));
        assertEquals("mm", reply().getString("value"));
        assertTrue(call(plugin, "[\"putValue\", \"language\", \"de\"]"));
        // a second put of a key replaces its value
        assertTrue(call(plugin, "[\"PUTVALUE\", \"unit\", \"inch\"]"));

        assertTrue(call(plugin, "[\"getValue\", \"unit\"]"));
        assertEquals("{\"key\":\"unit\",\"value\":\"inch\"}", reply().toString());
        assertTrue(call(plugin, "[\"getValue\", \"language\"]"));
        assertEquals("de", reply().getString("value"));

        // Reads the stored rows directly: two keys give two rows, so the second unit put replaced
        // the first.
        SettingsDataSource rows = new SettingsDataSource(RuntimeEnvironment.getApplication());
        rows.open();
        assertEquals(2, rows.getAllItems().size());

        assertTrue(call(plugin, "[\"removeValue\", \"unit\"]"));
        assertTrue(reply().getJSONObject("removeValue").getBoolean("success"));
        // The removal shows at once in the data source's rows.
        assertEquals(1, rows.getAllItems().size());

        // the removed key is no longer stored: the page gets an error
        assertFalse(call(plugin, "[\"getValue\", \"unit\"]"));
        assertEquals(PluginResult.Status.ERROR.ordinal(), replies.get(0).getStatus());
        assertEquals("Could not find key : unit", replies.get(0).getStrMessage());
        // Removing a key that is already gone also returns false, with its own message.
        assertFalse(call(plugin, "[\"removeValue\", \"unit\"]"));
        assertEquals("Could not remove : unit", replies.get(0).getStrMessage());
    }
}
