/*
 * Library-screen mediator: it registers the library-side services and answers to the
 * "LibraryAPIReady" and "LibraryAPIActions" events.
 */
package nz.co.elteria.jsapi;

import android.webkit.WebView;

import javax.inject.Inject;

public class LibraryApiMediator extends JsApiMediator
{
	@Inject AuthenticationApi _authenticationApi;
	@Inject LibraryApi _libraryApi;
	@Inject TransactionApi _transactionApi;
	@Inject DialogApi _dialogApi;
	@Inject DeviceApi _deviceApi;
	@Inject SettingsApi _settingsApi;
	@Inject ConfigurationApi _configurationApi;
	@Inject AnalyticsApi _analyticsApi;
	
	public LibraryApiMediator(final WebView webView)
	{
		super(webView);
		
		// These fields are already set because super(webView) ran the graph injection. The put
		// order fixes the activation order, with settings placed last, after analytics.
		this._services.put(this._authenticationApi.getName(), this._authenticationApi);
		this._services.put(this._libraryApi.getName(), this._libraryApi);
		this._services.put(this._transactionApi.getName(), this._transactionApi);
		this._services.put(this._dialogApi.getName(), this._dialogApi);
		this._services.put(this._deviceApi.getName(), this._deviceApi);
		this._services.put(this._configurationApi.getName(), this._configurationApi);
		this._services.put(this._analyticsApi.getName(), this._analyticsApi);
		this._services.put(this._settingsApi.getName(), this._settingsApi);
	}
	
	@Override
	protected String getJsApiReadyEventType()
	{
		return("LibraryAPIReady");
	}

	@Override
	protected String getJsApiActionsEventType()
	{
		return("LibraryAPIActions");
	}
}
