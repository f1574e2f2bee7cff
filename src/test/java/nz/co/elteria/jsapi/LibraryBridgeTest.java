/*
 * Drives the HTML library through its JavaScript bridge without a browser. setUp stores folio "a"
 * and points the library URL setting at a file page, then builds LibraryActivity. It takes the
 * HtmlLibraryView from the container and its JsApiMediator, then sends the two handshake events a
 * page would send. Messages from the page are fed in as JSON through out. Messages to the page are
 * read back from the last javascript: URL the WebView loaded, using TestApp.lastBridgeMessages.
 * The tests cover the services' first state, actions into the app, analytics on and off, pushed
 * updates and bad input.
 */
package nz.co.elteria.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;

import java.util.Collections;

import entitlementserver.EntitlementServer;
import nz.co.elteria.LibraryActivity;
import nz.co.elteria.R;
import nz.co.elteria.TestApp;
import nz.co.elteria.analytics.TrackerService;
import nz.co.elteria.auth.AuthenticationFragment;
import nz.co.elteria.entitlement.EntitlementService;
import nz.co.elteria.library.HtmlLibraryView;
import nz.co.elteria.library.model.LibraryModel;
import nz.co.elteria.library.settings.SettingsActivity;
import nz.co.elteria.model.Folio;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import store.BillingService;

@RunWith(RobolectricTestRunner.class)
public class LibraryBridgeTest
{
	/**
	 * Only the URL matters; the page is never fetched.
	 */
	private static final String PAGE = "file:///data/library/index.html";

	private LibraryActivity _activity;
	private WebView _webView;
	private JsApiMediator _mediator;
	private String _loadedPage;

	@Before
	public void setUp() throws Exception
	{
		// The folio is stored and the URL set before the activity exists, so the first folioMap
		// includes "Summer" and the view loads PAGE.
		TestApp.storeFolio("a", "Summer");
		TestApp.setSetting(HtmlLibraryView.LIBRARY_URL_SETTING, PAGE);
		_activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		// The library view is taken to be the container's first child.
		_webView = (WebView) ((ViewGroup) _activity.findViewById(R.id.libraryContainer)).getChildAt(0);
		// Read before the handshake, because every later push replaces the last loaded URL with a
		// javascript: call.
		_loadedPage = shadowOf(_webView).getLastLoadedUrl();
		// Fetched under the same name it was registered with on the WebView.
		_mediator = (JsApiMediator) shadowOf(_webView).getJavascriptInterface(JsApiMediator.JAVASCRIPT_INTERFACE_NAME);
		// BridgeInitialized names window.bridge as the bridge's location, which is the prefix
		// lastBridgeMessages expects. LibraryAPIReady then makes the app send _initialize.
		_mediator.out("{\"event\":{\"type\":\"BridgeInitialized\",\"bridgeLocation\":\"window.bridge\"}}");
		_mediator.out("{\"event\":{\"type\":\"LibraryAPIReady\",\"version\":\"1.1\",\"id\":\"library\"}}");
	}

	@After
	public void tearDown() throws Exception
	{
		TestApp.tearDown();
	}

	private JSONObject lastMessage(String type) throws Exception
	{
		// Each push checked here must carry exactly one message.
		JSONArray messages = TestApp.lastBridgeMessages(_webView, type);
		assertEquals(1, messages.length());
		return messages.getJSONObject(0);
	}

	private void call(String path, String data)
	{
		// Wraps one call action; the path is quoted, while data is inserted as raw JSON, so it
		// must already be valid JSON.
		_mediator.out("{\"event\":{\"type\":\"LibraryAPIActions\",\"actions\":[{\"action\":\"call\",\"path\":\"" + path + "\",\"data\":" + data + "}]}}");
	}

	@Test
	public void theLibraryPageIsLoadedAndInitializesEveryService() throws Exception
	{
		assertTrue(_webView instanceof HtmlLibraryView);
		assertEquals(PAGE, _loadedPage);
		assertTrue(_webView.getSettings().getJavaScriptEnabled());
		assertTrue(_mediator instanceof LibraryApiMediator);

		JSONArray services = TestApp.lastBridgeMessages(_webView, "_initialize");
		// The order fixes the indexes used below: 0 is authenticationService, 1 is libraryService
		// and 4 is deviceService.
		assertEquals("authenticationService libraryService transactionService dialogService deviceService configurationService analyticsService settingsService ", TestApp.paths(services));
		assertEquals(false, services.getJSONObject(0).getJSONObject("update").getBoolean("isUserAuthenticated"));
		assertEquals("Summer", services.getJSONObject(1).getJSONObject("update").getJSONArray("folioMap").getJSONObject(0).getString("title"));
		assertEquals(false, services.getJSONObject(4).getJSONObject("update").getBoolean("isPurchasingEnabled"));

		// A page that starts again is told the state as it is then
		BillingService.setAvailable(true);
		try
		{
			// A second LibraryAPIReady resends _initialize, now with purchasing enabled.
			_mediator.out("{\"event\":{\"type\":\"LibraryAPIReady\",\"version\":\"1.1\",\"id\":\"library\"}}");
			services = TestApp.lastBridgeMessages(_webView, "_initialize");
			assertEquals(true, services.getJSONObject(4).getJSONObject("update").getBoolean("isPurchasingEnabled"));
		}
		finally
		{
			BillingService.setAvailable(false);
		}
	}

	@Test
	public void actionsOpenTheSignInDialogAndSettingsAndAnswerCanOpenUrl() throws Exception
	{
		call("authenticationService", "{\"method\":\"displaySignIn\"}");
		// Idling commits the fragment transaction that the action started.
		ShadowLooper.idleMainLooper();
		assertTrue(_activity.getFragmentManager().findFragmentByTag(AuthenticationFragment.TAG) instanceof AuthenticationFragment);

		call("settingsService", "{\"method\":\"displaySettingsDialog\"}");
		// The settings screen is started for a result, so it is read from the next activity
		// started for a result.
		Intent settings = shadowOf(_activity).getNextStartedActivityForResult().intent;
		assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());

		call("configurationService", "{\"method\":\"canOpenURL\",\"url\":\"http://example.com\",\"callbackId\":\"cb1\"}");
		JSONObject update = lastMessage("_update").getJSONObject("update");
		assertEquals("cb1", update.getString("callbackId"));
		// No activity resolves the URL yet, so the answer is false; registering one for this exact
		// VIEW intent makes the second answer true.
		assertFalse(update.getBoolean("urlCanBeOpened"));

		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(_activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.com")), browser);
		call("configurationService", "{\"method\":\"canOpenURL\",\"url\":\"http://example.com\",\"callbackId\":\"cb2\"}");
		assertTrue(lastMessage("_update").getJSONObject("update").getBoolean("urlCanBeOpened"));
	}

	@Test
	public void analyticsReachTheTrackerWhileTrackingIsOn() throws Exception
	{
		String event = "{\"method\":\"trackCustomEvent\",\"event\":{\"analyticsEvent\":\"customEvent3\",\"variables\":{\"productId\":\"issue-1\"}}}";
		call("analyticsService", event);
		// The tracker logs under Dps/ANALYTICS; the first line must start with the event name in
		// capitals followed by the productId.
		assertTrue(ShadowLog.getLogsForTag("Dps/ANALYTICS").get(0).msg.startsWith("CUSTOM_EVENT3 [issue-1,"));

		// Tracking turned off on the settings screen
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		CheckBox tracking = (CheckBox) settings.findViewById(R.id.tracking);
		assertTrue(tracking.isChecked());
		// Turning tracking off both disables the tracker and pushes a settingsService.analytics
		// update to the page.
		tracking.performClick();
		assertFalse(TestApp.get(TrackerService.class).getTrackerEnabled());
		JSONObject update = lastMessage("_update");
		assertEquals("settingsService.analytics", update.getString("path"));
		assertFalse(update.getJSONObject("update").getBoolean("isEnabled"));
		call("analyticsService", event);
		// Still one log line, so the second event was dropped while tracking was off.
		assertEquals(1, ShadowLog.getLogsForTag("Dps/ANALYTICS").size());
	}

	@Test
	public void updatesFollowSignInTheNetworkAndTheFolios() throws Exception
	{
		EntitlementServer server = new EntitlementServer(0, Collections.singletonMap("reader@example.com", "pw"));
		TestApp.setSetting("Endpoints/DirectEntitlement", "http://127.0.0.1:" + server.getPort() + "/entitlement");
		// Signs in directly through the service, then stops the server, since the update comes
		// from the service rather than the network.
		assertTrue(TestApp.get(EntitlementService.class).signIn("reader@example.com", "pw"));
		server.stop();
		// Idling lets the posted updates reach the WebView.
		ShadowLooper.idleMainLooper();
		// The token update comes after the sign-in update, and carries only the token
		JSONObject token = lastMessage("_update");
		assertEquals("authenticationService", token.getString("path"));
		// The update object holds a single key, the token.
		assertEquals(1, token.getJSONObject("update").length());
		assertEquals(TestApp.get(EntitlementService.class).getToken(), token.getJSONObject("update").getString("token"));

		// A connectivity broadcast must lead to a deviceService update once the looper runs.
		_activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		ShadowLooper.idleMainLooper();
		assertEquals("deviceService", lastMessage("_update").getString("path"));

		LibraryModel model = TestApp.get(LibraryModel.class);
		Folio autumn = new Folio("b", "Autumn", null);
		// Changes to the model's folio map are pushed without idling: the put sends an "add",
		// setTitle a change at libraryService.folioMap['b'], and the removal the id in "remove".
		model.getFolios().put("b", autumn);
		assertEquals("Autumn", lastMessage("_update").getJSONArray("add").getJSONObject(0).getString("title"));
		autumn.setTitle("Late autumn");
		JSONObject change = lastMessage("_update");
		assertEquals("libraryService.folioMap['b']", change.getString("path"));
		assertEquals("Late autumn", change.getJSONObject("update").getString("title"));
		model.getFolios().remove("b");
		assertEquals("b", lastMessage("_update").getJSONArray("remove").getString(0));
	}

	@Test
	public void aMalformedMessageOrAnUnknownMethodIsLoggedAndChangesNothing() throws Exception
	{
		String before = shadowOf(_webView).getLastLoadedUrl();
		// The truncated JSON should log one error and the unknown method one warning, and neither
		// may load a URL into the page.
		_mediator.out("{\"event\":");
		call("analyticsService", "{\"method\":\"nope\",\"event\":{\"variables\":{}}}");
		assertEquals(before, shadowOf(_webView).getLastLoadedUrl());
		int errors = 0;
		int warnings = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Dps/JS_BRIDGE"))
		{
			// Counts by level only the entries logged under the bridge's tag.
			errors += (item.type == Log.ERROR) ? 1 : 0;
			warnings += (item.type == Log.WARN) ? 1 : 0;
		}
		assertEquals(1, errors);
		assertEquals(1, warnings);
	}
}
