/*
 * Builds a folio on disk and opens FolioActivity with its id. The folio holds FOLIO_XML, a 60x80
 * page image, a 15x20 thumbnail, a file containing only a PDF header and an HTML story. Checks
 * cover the view tree built from the XML, the sharing of one open PDF document between both PDF
 * tiles, visibility of each article only once its content is ready, and release of the document
 * when the activity is destroyed. PdfLibrary's private document map is read by reflection.
 */
package nz.co.elteria.folioview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import nz.co.elteria.MainApplication;
import nz.co.elteria.R;
import nz.co.elteria.TestApp;
import nz.co.elteria.content.CrossfadeView;
import nz.co.elteria.content.HtmlAssetView;
import nz.co.elteria.content.IContent;
import nz.co.elteria.content.delegates.IContentLifecycle.ReadyState;
import nz.co.elteria.folioview.model.FolioViewModel;
import nz.co.elteria.model.Folio;
import nz.co.elteria.pdf.PdfLibrary;
import nz.co.elteria.pdf.PdfManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest
{
	/**
	 * The first article has three tiles: a raster page with a thumbnail, PDF page 0 with a
	 * thumbnail, and a tile with only a thumbnail. The second article has the anchor "intro", an
	 * HTML tile and PDF page 1 with no thumbnail; both PDF tiles name the same issue.pdf.
	 */
	private static final String FOLIO_XML = "<folio>\n"
			+ " <article>\n"
			+ "  <tile><content type=\"raster\" src=\"page1.png\"/><browseThumbnail type=\"raster\" src=\"thumb1.png\"/></tile>\n"
			+ "  <tile><content type=\"pdf\" src=\"issue.pdf\" page=\"0\"/><browseThumbnail type=\"raster\" src=\"thumb1.png\"/></tile>\n"
			+ "  <tile><browseThumbnail type=\"raster\" src=\"thumb1.png\"/></tile>\n"
			+ " </article>\n"
			+ " <article anchor=\"intro\" trusted=\"true\">\n"
			+ "  <tile><content type=\"html\" src=\"story.html\"/></tile>\n"
			+ "  <tile><content type=\"pdf\" src=\"issue.pdf\" page=\"1\"/></tile>\n"
			+ " </article>\n"
			+ "</folio>\n";

	@After
	public void tearDown() throws Exception
	{
		TestApp.tearDown();
	}

	private static void writeImage(File file, int width, int height) throws Exception
	{
		try (FileOutputStream out = new FileOutputStream(file))
		{
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@SuppressWarnings("unchecked")
	private static Map<String, ?> openPdfDocuments() throws Exception
	{
		// Reflection on the field name, so renaming _pdfDocMap in PdfLibrary breaks this helper.
		Field map = PdfLibrary.class.getDeclaredField("_pdfDocMap");
		map.setAccessible(true);
		return (Map<String, ?>) map.get(TestApp.get(PdfManager.class).getPdfLibrary());
	}

	@Test
	public void opensAFolioAndShowsEachArticleOnceItsContentIsReady() throws Exception
	{
		// storeFolio saves the cover and the database row under id "r"; the content goes under
		// files/folios/r beside it.
		Folio folio = TestApp.storeFolio("r", "Reader issue");
		File folder = new File(MainApplication.getAppContext().getFilesDir(), "folios/r");
		folder.mkdirs();
		Files.write(new File(folder, FolioActivity.FOLIO_FILE).toPath(), FOLIO_XML.getBytes(StandardCharsets.UTF_8));
		writeImage(new File(folder, "page1.png"), 60, 80);
		writeImage(new File(folder, "thumb1.png"), 15, 20);
		Files.write(new File(folder, "issue.pdf").toPath(), "%PDF-1.4".getBytes(StandardCharsets.US_ASCII));
		Files.write(new File(folder, "story.html").toPath(), "<p id=intro>Hi</p>".getBytes(StandardCharsets.UTF_8));

		Intent intent = new Intent(MainApplication.getAppContext(), FolioActivity.class).putExtra(FolioActivity.EXTRA_FOLIO_ID, "r");
		// setup takes the activity through create, start and resume, so the articles are built
		// before the first assertion.
		ActivityController<FolioActivity> controller = Robolectric.buildActivity(FolioActivity.class, intent).setup();
		// The view model's current folio must be the very object storeFolio returned, not merely
		// an equal one.
		assertSame(folio, TestApp.get(FolioViewModel.class).getCurrentFolio());

		// Two articles; the tile without content builds nothing, a PDF tile without a thumbnail builds
		// its page alone
		ViewGroup articles = (ViewGroup) controller.get().findViewById(R.id.articles);
		// Trace: the first article's three tiles give two views, because the content-less tile
		// builds none; the second gives the HTML view and the PDF view.
		assertEquals(2, articles.getChildCount());
		final ViewGroup first = (ViewGroup) articles.getChildAt(0);
		final ViewGroup second = (ViewGroup) articles.getChildAt(1);
		assertEquals(2, first.getChildCount());
		assertTrue(first.getChildAt(0) instanceof CrossfadeView && first.getChildAt(1) instanceof CrossfadeView);
		HtmlAssetView html = (HtmlAssetView) second.getChildAt(0);
		// The article's anchor is added to the story's file URL as the fragment "#intro".
		assertTrue(shadowOf(html).getLastLoadedUrl().endsWith("/folios/r/story.html#intro"));

		// Both PDF tiles draw from one document
		assertEquals(1, openPdfDocuments().size());

		// The first article shows once its raster and PDF pages are drawn
		assertTrue(TestApp.waitFor(() -> first.getVisibility() == View.VISIBLE));
		// The second article's PDF tile is already ready even though its article is still waiting
		// on the HTML.
		assertEquals(ReadyState.READY_TO_DISPLAY, ((IContent) second.getChildAt(1)).getLifecycleDelegate().getReadyState());
		assertTrue(first.getChildAt(0).getHeight() > 0);
		// The raster tile's thumbnail hides once its page is drawn
		final ViewGroup rasterTile = (ViewGroup) first.getChildAt(0);
		// Child 0 of the raster tile is its thumbnail, which must go GONE once the page has drawn.
		assertTrue(TestApp.waitFor(() -> rasterTile.getChildAt(0).getVisibility() == View.GONE));

		// The second waits for its page to load
		assertEquals(View.INVISIBLE, second.getVisibility());
		// The HTML never loads for real, so the finish callback is fired by hand through the
		// shadow's client; the article becomes visible without idling.
		shadowOf(html).getWebViewClient().onPageFinished(html, shadowOf(html).getLastLoadedUrl());
		assertEquals(View.VISIBLE, second.getVisibility());

		// Closing the reader lets go of the document
		controller.pause().stop().destroy();
		assertTrue(openPdfDocuments().isEmpty());
	}
}
