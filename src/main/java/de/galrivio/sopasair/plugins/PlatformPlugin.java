/*
 * Cordova bridge that JavaScript calls with the action "execute" and a job name as the first array
 * element. The job either closes the hosting activity, returns the "address" or "msdd" string
 * extra of the launching intent as a JSON object, or opens a mail chooser with a body taken from
 * the second array element.
 */
package de.galrivio.sopasair.plugins;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import de.galrivio.sopasair.R;
import de.galrivio.sopasair.util.UIUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plugin class for Cordova to execute different device specific jobs within the app
 */
public class PlatformPlugin extends CordovaPlugin {
	
	/**
	 * Is called from JavaScript to execute a device specific job
	 */
	@Override
	public boolean execute(String action, JSONArray data, CallbackContext callbackContext) throws JSONException {
	    boolean resultstatus = false;
		// optString returns "" when the array is empty, and "" matches no job, so it ends in the
		// "Method not supported" error.
		if("execute".equals(action)){
	       resultstatus = executeAction(data.optString(0), data, callbackContext);
		} else {
	    	callbackContext.error("Method not supported");
	    }
	    // Any action other than "execute" gets false, after its error callback.
	    return resultstatus;
	}
	
	/**
	 * Executes a device specific job
	 * @param action the job to execute
	 * @param data data to be sent if necessary 
	 * @param callbackContext 
	 * @return state
	 */
	private boolean executeAction(String action, JSONArray data, CallbackContext callbackContext){
		PluginResult result = null;
		// Closing the activity sends no callback to JavaScript.
		if(action.equalsIgnoreCase("finish")){
			cordova.getActivity().finish();
		} else if("getDeviceAddress".equalsIgnoreCase(action)){
			try {
				Intent callingIntent = cordova.getActivity().getIntent();
				JSONObject jObject;
				jObject = new JSONObject();
				// String.valueOf turns a missing extra into the text "null" rather than JSON null.
				jObject.put("address", String.valueOf(callingIntent.getStringExtra("address")));

				result = new PluginResult(PluginResult.Status.OK, jObject); 
				result.setKeepCallback(false);
				callbackContext.sendPluginResult(result);
				callbackContext.success();
			} catch (JSONException e) {
				callbackContext.error(e.getMessage());
			}
		}  else if("getMSDD".equalsIgnoreCase(action)){
			try {
				Intent callingIntent = cordova.getActivity().getIntent();
				JSONObject jObject;
				jObject = new JSONObject();
				// Same pattern as the address job, reading the "msdd" extra instead.
				jObject.put("msdd", String.valueOf(callingIntent.getStringExtra("msdd")));

				result = new PluginResult(PluginResult.Status.OK, jObject); 
				result.setKeepCallback(false);
				callbackContext.sendPluginResult(result);
				callbackContext.success();
			} catch (JSONException e) {
				callbackContext.error(e.getMessage());
			}
		} else if("sendPlotter".equalsIgnoreCase(action)){

			// The body is the second array element, or "" if it is absent.
			String mailBody = data.optString(1);
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			// The mail MIME type limits the chooser to apps that handle email.
			emailIntent.setType("message/rfc822");
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "DX50-2 YT-Plot diagnosis"); 
			emailIntent.putExtra(Intent.EXTRA_TEXT, mailBody);

			try {
				cordova.getActivity().startActivity(
						Intent.createChooser(
								emailIntent,
								cordova.getActivity().getResources().getText(R.string.dialog_title_send_mail)
								)
						);
			} catch (ActivityNotFoundException ex) {
				// With no mail app installed the user sees a toast, and the flow carries on.
				UIUtils.showMessageToast(
						cordova.getActivity(), 
						cordova.getActivity().getResources().getString(R.string.error_no_mail_client)
						);
			}
			// JavaScript gets OK whether or not a mail app was found.
			result = new PluginResult(PluginResult.Status.OK); 
			result.setKeepCallback(false);
			callbackContext.sendPluginResult(result);
			callbackContext.success();
		} else {
			callbackContext.error("Method not supported");
		}
		// Always true; a job name that matches no branch gets an error callback.
		return true;
	}
}
