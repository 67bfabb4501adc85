/*
 * Exposes a key/value settings store to Cordova JavaScript. execute takes the command name from
 * the first argument, not from the action, and opens the SettingsDataSource on the first call. It
 * then passes the call to one of three handlers, which look up, insert or update, or delete a
 * record by key. Each handler answers through the callback with a JSON result or an error, and
 * returns whether the command was handled. onDestroy closes the data source, so a later execute
 * opens a new one.
 */
package de.galrivio.sopasair.plugins;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsPlugin extends CordovaPlugin {
    /**
     * The three command names are matched case-insensitively against args[0]; any other string
     * leaves handled false.
     */
    private static String GET_VALUE = "getValue";
    private static String PUT_VALUE = "putValue";
    private static String REMOVE_VALUE = "removeValue";
    private SettingsDataSource settingsDataSource;

    @Override
    public void onDestroy() {
        if (settingsDataSource != null) {
            settingsDataSource.close();
            // Clearing the field makes the null check in execute open a fresh data source if the
            // plugin is invoked again after destruction.
            settingsDataSource = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        boolean handled = false;
        // optString yields an empty string when args has no first element, which matches no
        // command, so execute returns false without calling back.
        String command = args.optString(0);

        // The data source is opened once and kept for every later command until onDestroy.
        if (settingsDataSource == null) {
            settingsDataSource = new SettingsDataSource(this.cordova.getActivity());
            settingsDataSource.open();
        }

        try {
            if (GET_VALUE.equalsIgnoreCase(command)) {
                handled = handleGetValue(args, callbackContext);
            } else if (PUT_VALUE.equalsIgnoreCase(command)) {
                handled = handlePutValue(args, callbackContext);
            } else if (REMOVE_VALUE.equalsIgnoreCase(command)) {
                handled = handleRemoveValue(args, callbackContext);
            }
        } catch (JSONException ex) {
            // Reached when args lacks the key or value element, because args.get throws before the
            // handlers' own try blocks; handled stays false.
            callbackContext.error(ex.getMessage());
        }

        return handled;
    }

    protected boolean handleGetValue(JSONArray args, CallbackContext callbackContext) throws JSONException {
        boolean handled = true;
        // args[1] is the key and must be a JSON string, since it is cast directly.
        String key = (String) args.get(1);
        try {
            SettingsAdapter settingsAdapter = this.settingsDataSource.findByKey(key);
            // A missing record and a record whose key does not equal the requested one both end in
            // the same "Could not find key" error.
            if (settingsAdapter != null && settingsAdapter.getKey().equals(key)) {
                JSONObject json = new JSONObject();
                json.put("key", settingsAdapter.getKey());
                json.put("value", settingsAdapter.getValue());

                PluginResult result = new PluginResult(PluginResult.Status.OK, json);
                result.setKeepCallback(false);
                callbackContext.sendPluginResult(result);
                callbackContext.success();
            } else {
                callbackContext.error("Could not find key : " + key);
                handled = false;
            }
        } catch (Exception e) {
            callbackContext.error("Could not find key : " + key);
            handled = false;
        }

        return handled;
    }

    protected boolean handlePutValue(JSONArray args, CallbackContext callbackContext) throws JSONException {
        boolean handled = true;
        String key = (String) args.get(1);
        // args[2] is the value; a missing element throws JSONException here, outside the try, and
        // execute reports it.
        String value = (String) args.get(2);
        try {
            SettingsAdapter settingsAdapter = this.settingsDataSource.findByKey(key);
            // Insert-or-update: an existing record gets the new value, otherwise a record is
            // created; the reply echoes the arguments rather than re-reading storage.
            if (settingsAdapter != null) {
                settingsAdapter.setValue(value);
                this.settingsDataSource.updateItem(settingsAdapter);
            } else {
                this.settingsDataSource.createItem(key, value);
            }

            JSONObject json = new JSONObject();
            json.put("key", key);
            json.put("value", value);

            PluginResult result = new PluginResult(PluginResult.Status.OK, json);
            result.setKeepCallback(false);
            callbackContext.sendPluginResult(result);
            callbackContext.success();
        } catch (Exception e) {
            callbackContext.error("Could not put value for " + key);
            handled = false;
        }

        return handled;
    }

    protected boolean handleRemoveValue(JSONArray args, CallbackContext callbackContext) throws JSONException {
        boolean handled = true;
        String key = (String) args.get(1);
        try {
            SettingsAdapter settingsAdapter = this.settingsDataSource.findByKey(key);
            // Deletion only happens when the found record's key equals the request exactly.
            if (settingsAdapter != null && settingsAdapter.getKey().equals(key)) {
                this.settingsDataSource.deleteItem(settingsAdapter);
                PluginResult result = new PluginResult(PluginResult.Status.OK,
                        new JSONObject("{\"removeValue\" : { \"success\": true}}"));
                result.setKeepCallback(false);
                callbackContext.sendPluginResult(result);
                callbackContext.success();
            } else {
                callbackContext.error("Could not remove : " + key);
                handled = false;
            }
        } catch (Exception e) {
            callbackContext.error("Could not remove : " + key);
            handled = false;
        }

        return handled;
    }
}
