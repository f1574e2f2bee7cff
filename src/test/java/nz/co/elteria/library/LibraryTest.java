/*
 * Exercises the library screen under Robolectric. It checks that the cover grid lists stored
 * folios in id order and that tapping a cover opens it in FolioActivity. It also checks that the
 * grid follows live changes to LibraryModel's folio map and drops its model signal handlers when
 * the activity is destroyed. Further tests cover column counts by width and orientation, the
 * upgrade of an older database on open, and the entitlement banner's dependence on the
 * ContentViewer setting. Folios and settings are put in place through TestApp before each activity
 * is built, and Config qualifiers fix the screen size.
 */
package nz.co.elteria.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import nz.co.elteria.LibraryActivity;
import nz.co.elteria.MainApplication;
import nz.co.elteria.R;
import nz.co.elteria.TestApp;
import nz.co.elteria.folioview.FolioActivity;
import nz.co.elteria.library.model.LibraryModel;
import nz.co.elteria.library.model.LibraryViewModel;
import nz.co.elteria.model.Folio;
import nz.co.elteria.persistence.PersistenceManager;
import nz.co.elteria.signal.Signal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest
{
	@After
	public void tearDown() throws Exception
	{
		TestApp.tearDown();
	}

	private static CoverGridView grid(LibraryActivity activity)
	{
		return (CoverGridView) activity.findViewById(R.id.coverGrid);
	}

	/** How many handlers the grid and its adapter keep on the shared models' signals. */
	private static int modelHandlers() throws Exception
	{
		// The private _handlers set is read by reflection. Summing both models' changed-signal
		// handlers gives a count that can be compared before the activity exists and after it is
		// destroyed.
		Field handlers = Signal.class.getDeclaredField("_handlers");
		handlers.setAccessible(true);
		return ((Set<?>) handlers.get(TestApp.get(LibraryModel.class).getChangedSignal())).size()
				+ ((Set<?>) handlers.get(TestApp.get(LibraryViewModel.class).getChangedSignal())).size();
	}

	/** The covers of the grid's first row of folios, as the adapter builds it. */
	private static CoverGroup firstRow(CoverGridView grid)
	{
		ListAdapter adapter = grid.getAdapter();
		// The first position after the header views is the first folio row. A null convert view
		// makes the adapter build that row afresh for the grid's current measurements.
		return (CoverGroup) adapter.getView(grid.getHeaderViewsCount(), null, grid);
	}

	@Test
	@Config(qualifiers = "w600dp-h900dp-port")
	public void showsTheStoredFoliosAndOpensOneOnATap() throws Exception
	{
		TestApp.storeFolio("c", "Winter");
		TestApp.storeFolio("a", "Summer");
		TestApp.storeFolio("b", "Autumn");
		LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().visible().get();

		// 600 dp wide in portrait gives three columns: the three covers in one row, in id order
		CoverGridView grid = grid(activity);
		// Three folios at three columns fill exactly one row, so the count minus the headers is 1.
		assertEquals(1, grid.getAdapter().getCount() - grid.getHeaderViewsCount());
		final CoverGroup row = (CoverGroup) grid.getChildAt(grid.getHeaderViewsCount());
		assertEquals(3, row.getNumColumns());
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < 3; i++)
		{
			titles.add(((TextView) row.getCoverView(i).findViewById(R.id.coverTitle)).getText().toString());
		}
		// The folios were stored as c, a, b but appear as a, b, c, which shows the grid orders
		// covers by id, not by insertion.
		assertEquals("[Summer, Autumn, Winter]", titles.toString());
		// The cover image arrives later than the title. The test therefore waits until the third
		// cover has a drawable before tapping it.
		assertTrue(TestApp.waitFor(() -> ((ImageView) row.getCoverView(2).findViewById(R.id.coverImage)).getDrawable() != null));

		row.getCoverView(2).performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(FolioActivity.class.getName(), opened.getComponent().getClassName());
		// The third cover is id c (Winter), so the started intent must carry c as its folio id.
		assertEquals("c", opened.getStringExtra(FolioActivity.EXTRA_FOLIO_ID));
	}

	@Test
	@Config(qualifiers = "w200dp-h900dp-port")
	public void followsTheFolioMap() throws Exception
	{
		TestApp.storeFolio("a", "Summer");
		// Taken before the activity is built, so only handlers added by the grid and its adapter
		// count toward the later comparison.
		int handlersBefore = modelHandlers();
		ActivityController<LibraryActivity> controller = Robolectric.buildActivity(LibraryActivity.class).setup();
		CoverGridView grid = grid(controller.get());
		LibraryModel model = TestApp.get(LibraryModel.class);

		// 200 dp wide gives one column: a row per folio
		model.getFolios().put("b", new Folio("b", "Autumn", null));
		// Putting into the live map adds a row without any reload: one column gives one row per
		// folio, so a and b make two rows.
		assertEquals(2, grid.getAdapter().getCount() - grid.getHeaderViewsCount());
		model.getFolios().remove("a");
		model.getFolios().remove("b");
		// Removing both folios leaves no rows beyond the headers.
		assertEquals(0, grid.getAdapter().getCount() - grid.getHeaderViewsCount());

		// A closed library's grid and adapter no longer follow the models
		controller.pause().stop().destroy();
		assertEquals(handlersBefore, modelHandlers());
	}

	@Test
	public void columnsFollowWidthAndOrientation() throws Exception
	{
		for (int i = 0; i < 6; i++)
		{
			TestApp.storeFolio("f" + i, "Issue " + i);
		}
		CoverGridView grid = grid(Robolectric.buildActivity(LibraryActivity.class).setup().get());
		// Each pair is a measured width in pixels and the expected column count. Portrait steps up
		// at 300, 512 and 1024, so 511 gives 2 and 512 gives 3. Landscape steps up at 400, 500,
		// 700 and 1024. Six stored folios let the first row fill all six columns.
		int[][] portrait = { { 299, 1 }, { 300, 2 }, { 511, 2 }, { 512, 3 }, { 1023, 3 }, { 1024, 4 } };
		int[][] landscape = { { 399, 2 }, { 400, 3 }, { 499, 3 }, { 500, 4 }, { 699, 4 }, { 700, 5 }, { 1023, 5 }, { 1024, 6 } };
		for (int[] widthAndColumns : portrait)
		{
			grid.measure(MeasureSpec.makeMeasureSpec(widthAndColumns[0], MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
			assertEquals("portrait " + widthAndColumns[0], widthAndColumns[1], firstRow(grid).getNumColumns());
		}
		// The same grid is measured again after switching the qualifiers, so the landscape table
		// runs against the new orientation.
		RuntimeEnvironment.setQualifiers("land");
		for (int[] widthAndColumns : landscape)
		{
			grid.measure(MeasureSpec.makeMeasureSpec(widthAndColumns[0], MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
			assertEquals("landscape " + widthAndColumns[0], widthAndColumns[1], firstRow(grid).getNumColumns());
		}
	}

	@Test
	public void anOlderDatabaseIsUpgradedOnOpen() throws Exception
	{
		File file = MainApplication.getAppContext().getDatabasePath("nz.co.elteria.db");
		file.getParentFile().mkdirs();
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
		// Builds a version 6 file by hand whose folio table has no title column and holds one row
		// with id old.
		old.execSQL("CREATE TABLE folio (id TEXT PRIMARY KEY, issueNumber INTEGER)");
		old.execSQL("INSERT INTO folio VALUES (?, ?)", new Object[] { "old", 1 });
		old.setVersion(6);
		old.close();

		// Storing a folio opens the database through the app, which triggers the upgrade.
		TestApp.storeFolio("new", "Spring");
		List<Folio> folios = TestApp.get(PersistenceManager.class).createDao(Folio.class).queryForAll();
		// Only the new folio is left, so this upgrade does not carry over the older row.
		assertEquals(1, folios.size());
		assertEquals("Spring", folios.get(0).getTitle());
	}

	@Test
	public void theBannerShowsWhileSignedOutUnlessItIsNotConfigured() throws Exception
	{
		View banner = Robolectric.buildActivity(LibraryActivity.class).setup().get().findViewById(R.id.entitlementBanner);
		assertNotNull(banner);
		// With default settings and nobody signed in, the banner is present and visible.
		assertEquals(View.VISIBLE, banner.getVisibility());

		TestApp.setSetting("ContentViewer", "true");
		// With ContentViewer set to true, the banner is missing from the layout altogether rather
		// than just hidden.
		assertNull(Robolectric.buildActivity(LibraryActivity.class).setup().get().findViewById(R.id.entitlementBanner));
	}
}
