/*
 * Web view that loads the library page from the URL stored under LIBRARY_URL_SETTING, with script
 * enabled and the library bridge attached.
 */
package nz.co.elteria.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

import javax.inject.Inject;

import nz.co.elteria.MainApplication;
import nz.co.elteria.configuration.SettingsService;
import nz.co.elteria.jsapi.JsApiMediator;
import nz.co.elteria.jsapi.LibraryApiMediator;

/**
 * The library as an HTML page, whose script reaches the app through the library bridge.
 */
@SuppressLint({ "SetJavaScriptEnabled", "ViewConstructor" })
public class HtmlLibraryView extends WebView
{
	public static final String LIBRARY_URL_SETTING = "HtmlLibraryUrl";

	@Inject SettingsService _settingsService;

	public HtmlLibraryView(Context context)
	{
		super(context);
		// Injection must come before the settings read on the last line.
		MainApplication.getApplication().getApplicationGraph().inject(this);
		getSettings().setJavaScriptEnabled(true);
		// Added before loadUrl because an interface added to a WebView is only visible to pages
		// loaded after it.
		addJavascriptInterface(new LibraryApiMediator(this), JsApiMediator.JAVASCRIPT_INTERFACE_NAME);
		loadUrl(_settingsService.getString(LIBRARY_URL_SETTING));
	}
}
