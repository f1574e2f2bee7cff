/*
 * A WebView-bound JsApiMediator that registers seven injected services in the inherited _services,
 * keyed by the name each service reports. It supplies the ReadingAPIReady and ReadingAPIActions
 * event type strings through the base class hooks.
 */
package nz.co.elteria.jsapi;

import android.webkit.WebView;

import javax.inject.Inject;

public class ReadingApiMediator extends JsApiMediator 
{
    @Inject ReadingApi _readingApi;
    @Inject TransactionApi _transactionApi;
    @Inject DialogApi _dialogApi;
    @Inject DeviceApi _deviceApi;
    @Inject ConfigurationApi _configurationApi;
    @Inject AnalyticsApi _analyticsApi;
    @Inject FolioDataApi _folioDataApi;

    public ReadingApiMediator(WebView webView)
    {
        super(webView);

        _services.put(_readingApi.getName(), _readingApi);
        _services.put(_transactionApi.getName(), _transactionApi);
        _services.put(_dialogApi.getName(), _dialogApi);
        _services.put(_deviceApi.getName(), _deviceApi);
        _services.put(_configurationApi.getName(), _configurationApi);
        _services.put(_analyticsApi.getName(), _analyticsApi);
        _services.put(_folioDataApi.getName(), _folioDataApi);
    }

    @Override
    protected String getJsApiReadyEventType()
    {
        return "ReadingAPIReady";
    }

    @Override
    protected String getJsApiActionsEventType()
    {
        return "ReadingAPIActions";
    }
}
