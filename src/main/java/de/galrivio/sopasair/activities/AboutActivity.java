/*
 * Shows the bundled disclaimer page in a WebView and lets its JavaScript call back into the
 * activity through an object registered as JSInterface. Through it the page can close the
 * activity, read the app's version name, and get an HTML list of the device descriptions stored in
 * the MSDD data source. The data source is opened in onCreate before the page loads and closed in
 * onDestroy, so the bridge reads it while the activity lives.
 */
package de.galrivio.sopasair.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import de.galrivio.sopasair.R;
import de.galrivio.sopasair.adapter.MSDDFileAdapter;
import de.galrivio.sopasair.msdd.MSDDDataSource;

public class AboutActivity extends Activity {

	private WebView aboutWebView;
	private MSDDDataSource m_dataSource;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		m_dataSource = new MSDDDataSource(this);
    	m_dataSource.open();
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { 
		      // Remote inspection of WebView content exists only from KitKat on, hence the version
		      // check.
		      WebView.setWebContentsDebuggingEnabled(true);
		}
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		
		aboutWebView = (WebView) findViewById(R.id.aboutWebView);
        
        JavaScriptInterface jsInterface = new JavaScriptInterface(this, m_dataSource);
        aboutWebView.getSettings().setJavaScriptEnabled(true);
        aboutWebView.getSettings().setBuiltInZoomControls(true);
        aboutWebView.addJavascriptInterface(jsInterface,"JSInterface");
        aboutWebView.loadUrl("file:///android_asset/www/disclaimer.html");
		
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        
    }
	
	@Override
    protected void onPause() {
        super.onPause();
    }
	
	@Override
    protected void onDestroy() {
        m_dataSource.close();
        super.onDestroy();
    }
	
	
	public class JavaScriptInterface 
	{
        Context mContext;

	    JavaScriptInterface(Context c, MSDDDataSource msdds) 
	    {
	        mContext = c;
	    }
	    
	    @JavascriptInterface
	    public void finishActivity()
	    {
	    	// Calls the outer activity's finish(), so the page's close action ends this whole
	    	// screen.
	    	finish();
	    }
	    
	    @JavascriptInterface
	    public String getVersion()
	    {
			// Stays "not found" when the package lookup throws; the exception is ignored.
			String s = "not found";
			try
			{
				s = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			}
			catch(Exception e)
			{
			}
			return s;
		}
	    
	    @JavascriptInterface
	    public String getDevices()
	    {
	    	StringBuffer sb = new StringBuffer();
	    	sb.append("<ul>");
			// Each stored item becomes one li element holding the device name, a space and the
			// version; with no items the result is just the opening and closing ul tags.
			for(MSDDFileAdapter msdd : m_dataSource.getAllItems() )
			{
				sb.append("<li>");
				sb.append(msdd.getDeviceName() + " " + msdd.getVersion());
				sb.append("</li>");
			}
			sb.append("</ul>");
			
			return sb.toString();
	    }
	}
	
}
