package nz.co.elteria;

import static org.junit.Assert.assertTrue;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import nz.co.elteria.configuration.SettingsService;
import nz.co.elteria.model.Folio;
import nz.co.elteria.persistence.ApplicationOpenHelper;
import nz.co.elteria.persistence.PersistenceManager;

import org.json.JSONArray;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test helpers over the app that Robolectric starts for each test.
 */
public final class TestApp
{
	private TestApp()
	{
	}

	public static <T> T get(Class<T> type)
	{
		// Works only while a Robolectric app is running, between its start and tearDown.
		return MainApplication.getApplication().getApplicationGraph().get(type);
	}

	/** Sets or (with null) removes a setting; do it before the services that read it are made. */
	@SuppressWarnings("unchecked")
	public static void setSetting(String key, String value) throws Exception
	{
		// The private field is named as a string, so renaming it in SettingsService breaks this at
		// run time, not at compile time.
		Field field = SettingsService.class.getDeclaredField("_values");
		field.setAccessible(true);
		// This is the live map inside the graph's SettingsService, so a change is seen by every
		// later reader of that service.
		Map<String, String> values = (Map<String, String>) field.get(get(SettingsService.class));
		if (value == null)
		{
			values.remove(key);
		}
		else
		{
			values.put(key, value);
		}
	}

	/** Stores a folio whose cover is a solid image file. */
	public static Folio storeFolio(String id, String title) throws Exception
	{
		// The file is named after the id, so storing the same id twice overwrites the cover.
		File cover = new File(MainApplication.getAppContext().getFilesDir(), id + ".png");
		Bitmap bitmap = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(cover))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The cover is kept as a file URI string, so image loading can read it like any other URI.
		Folio folio = new Folio(id, title, Uri.fromFile(cover).toString());
		TestApp.get(PersistenceManager.class).createDao(Folio.class).create(folio);
		return folio;
	}

	/**
	 * The messages of the last call into the page of a bridge at window.bridge, checked to be of the
	 * given type.
	 */
	public static JSONArray lastBridgeMessages(WebView webView, String type) throws Exception
	{
		String url = Shadows.shadowOf(webView).getLastLoadedUrl();
		String prefix = "javascript:window.bridge.input(";
		String suffix = ",'" + type + "')";
		assertTrue(url, url.startsWith(prefix) && url.endsWith(suffix));
		// For example, "javascript:window.bridge.input([{...}],'_update')" gives the array
		// "[{...}]". The type must match exactly, or the assert above fails with the whole URL as
		// its message.
		return new JSONArray(url.substring(prefix.length(), url.length() - suffix.length()));
	}

	/** The paths of the messages, each followed by a space. */
	public static String paths(JSONArray messages) throws Exception
	{
		StringBuilder paths = new StringBuilder();
		for (int i = 0; i < messages.length(); i++)
		{
			paths.append(messages.getJSONObject(i).getString("path")).append(' ');
		}
		return paths.toString();
	}

	/** Runs what the main looper holds until the condition holds, for up to ten seconds. */
	public static boolean waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception
	{
		// The deadline is ten seconds from now. On timeout this returns false instead of throwing,
		// so callers wrap it in assertTrue.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call())
		{
			if (System.currentTimeMillis() > end)
			{
				return false;
			}
			// The pause gives background threads time to post their results before the looper is
			// drained.
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		return true;
	}

	/**
	 * Lets the next test start the app again in this JVM: releases the database helper, resets its
	 * one-per-process count and the image loader.
	 */
	public static void tearDown() throws Exception
	{
		// The helper is released before the count is reset, so its release sees the count as it
		// stands.
		OpenHelperManager.releaseHelper();
		Field count = ApplicationOpenHelper.class.getDeclaredField("_instanceCount");
		count.setAccessible(true);
		((AtomicInteger) count.get(null)).set(0);
		// Destroying is done only when the loader was set up, which a run may not have done.
		if (ImageLoader.getInstance().isInited())
		{
			ImageLoader.getInstance().destroy();
		}
	}
}
