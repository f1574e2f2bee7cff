/*
 * Builds a web view for one HTML asset and starts loading it from the constructor; the
 * WebViewClient's page-finished callback moves the lifecycle delegate to ready. When
 * trustedContent is set, script is turned on and a ReadingApiMediator is added under the bridge's
 * interface name before loading, so the page can reach it from its first script.
 */
package nz.co.elteria.content;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.common.base.Strings;

import nz.co.elteria.content.LoadPriority.ContentType;
import nz.co.elteria.content.delegates.ContentLifecycleDelegate;
import nz.co.elteria.content.delegates.IContentLifecycle;
import nz.co.elteria.content.delegates.IContentLifecycle.ReadyState;
import nz.co.elteria.foliomodel.HtmlAsset;
import nz.co.elteria.jsapi.JsApiMediator;
import nz.co.elteria.jsapi.ReadingApiMediator;
import nz.co.elteria.signal.SignalFactory;
import nz.co.elteria.utils.ActivityLifecycleService;

/**
 * A web page of an article, opened at its named anchor, and ready to display once it has loaded.
 * A trusted page runs script and reaches the app through the reading bridge.
 */
@SuppressLint({ "SetJavaScriptEnabled", "ViewConstructor" })
public class HtmlAssetView extends WebView implements IContent
{
	private final ContentLifecycleDelegate _lifecycleDelegate;

	public HtmlAssetView(Context context, HtmlAsset asset, ContentType contentType, String namedAnchor, boolean trustedContent,
			SignalFactory signalFactory, ActivityLifecycleService activityLifecycleService)
	{
		super(context);
		_lifecycleDelegate = new ContentLifecycleDelegate(this, signalFactory);

		if (trustedContent)
		{
			getSettings().setJavaScriptEnabled(true);
			addJavascriptInterface(new ReadingApiMediator(this), JsApiMediator.JAVASCRIPT_INTERFACE_NAME);
		}
		setWebViewClient(new WebViewClient()
		{
			@Override
			public void onPageFinished(WebView view, String url)
			{
				// If this runs again, the delegate dispatches nothing, since the state is
				// unchanged.
				_lifecycleDelegate.setReadyState(ReadyState.READY_TO_DISPLAY);
			}
		});

		String url = asset.uri.toString();
		// A null or empty anchor loads the bare URL; an anchor "intro" loads the URL followed by
		// "#intro".
		loadUrl(Strings.isNullOrEmpty(namedAnchor) ? url : url + "#" + namedAnchor);
	}

	@Override
	public IContentLifecycle getLifecycleDelegate()
	{
		return _lifecycleDelegate;
	}
}
