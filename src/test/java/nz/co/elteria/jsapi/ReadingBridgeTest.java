/*
 * Checks under Robolectric how an HTML page view talks to its JavaScript bridge. A view built as
 * trusted exposes a JsApiMediator. Once the page reports the bridge and the reading API as ready,
 * the view sends an _initialize message naming seven service paths, then _update messages whenever
 * the current folio is set or edited. A view built as untrusted gets no interface and has
 * JavaScript turned off. TestApp helpers supply shared services and read back the messages each
 * view was sent.
 */
package nz.co.elteria.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;

import nz.co.elteria.TestApp;
import nz.co.elteria.content.HtmlAssetView;
import nz.co.elteria.content.LoadPriority.ContentType;
import nz.co.elteria.foliomodel.HtmlAsset;
import nz.co.elteria.folioview.model.FolioViewModel;
import nz.co.elteria.model.Folio;
import nz.co.elteria.signal.SignalFactory;
import nz.co.elteria.utils.ActivityLifecycleService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadingBridgeTest
{
	@After
	public void tearDown() throws Exception
	{
		TestApp.tearDown();
	}

	/**
	 * Builds the view on a freshly set-up activity with a fixed file URI and the TILE_FOREGROUND
	 * content type; only the trusted flag differs between the tests.
	 */
	private static HtmlAssetView page(boolean trusted)
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		return new HtmlAssetView(activity, new HtmlAsset(Uri.parse("file:///data/article.html")), ContentType.TILE_FOREGROUND, null, trusted,
				TestApp.get(SignalFactory.class), TestApp.get(ActivityLifecycleService.class));
	}

	@Test
	public void aTrustedPageReachesTheSevenReadingServicesAndFollowsTheCurrentFolio() throws Exception
	{
		HtmlAssetView page = page(true);
		// Calling out() directly does what the page's script would do: it delivers one JSON array
		// holding both readiness events.
		JsApiMediator mediator = (JsApiMediator) shadowOf(page).getJavascriptInterface(JsApiMediator.JAVASCRIPT_INTERFACE_NAME);
		mediator.out("[{\"event\":{\"type\":\"BridgeInitialized\",\"bridgeLocation\":\"window.bridge\"}},"
				+ "{\"event\":{\"type\":\"ReadingAPIReady\",\"version\":\"1.0\",\"id\":\"reading\"}}]");

		JSONArray services = TestApp.lastBridgeMessages(page, "_initialize");
		// TestApp.paths joins each message's path followed by a space, hence the trailing space.
		assertEquals("readingService transactionService dialogService deviceService configurationService analyticsService folioDataService ", TestApp.paths(services));
		// No folio is current yet, so the readingService snapshot carries no currentFolio key.
		assertFalse(services.getJSONObject(0).getJSONObject("update").has("currentFolio"));

		Folio folio = new Folio("a", "Summer", null);
		TestApp.get(FolioViewModel.class).setCurrentFolio(folio);
		// Setting a folio sends the whole readingService object, with the folio nested under
		// currentFolio.
		JSONObject update = TestApp.lastBridgeMessages(page, "_update").getJSONObject(0);
		assertEquals("readingService", update.getString("path"));
		assertEquals("Summer", update.getJSONObject("update").getJSONObject("currentFolio").getString("title"));

		folio.setTitle("High summer");
		update = TestApp.lastBridgeMessages(page, "_update").getJSONObject(0);
		// Editing the current folio narrows the update to the readingService.currentFolio path,
		// with the folio's own fields at the top level.
		assertEquals("readingService.currentFolio", update.getString("path"));
		assertEquals("High summer", update.getJSONObject("update").getString("title"));

		// The page stops following a folio that is no longer current
		TestApp.get(FolioViewModel.class).setCurrentFolio(null);
		// An unchanged last-loaded URL after the edit shows that nothing more was loaded into the
		// page once the folio stopped being current.
		String last = shadowOf(page).getLastLoadedUrl();
		folio.setTitle("Summer again");
		assertEquals(last, shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void anUntrustedPageHasNoBridge()
	{
		HtmlAssetView page = page(false);
		assertNull(shadowOf(page).getJavascriptInterface(JsApiMediator.JAVASCRIPT_INTERFACE_NAME));
		assertFalse(page.getSettings().getJavaScriptEnabled());
	}
}
