/*
 * Checks that the app starts fully wired. LibraryActivity must place a NativeLibraryFragment
 * holding a CoverGridView in its library container. Objects from the application graph must work:
 * the Folio table starts empty, the network reads as online, and the image loader is initialized.
 * provideAuthenticationProvider must return EntitlementService by default and DistributionService
 * once the ContentViewer setting is "true".
 */
package nz.co.elteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;

import nz.co.elteria.configuration.SettingsService;
import nz.co.elteria.distribution.DistributionService;
import nz.co.elteria.entitlement.EntitlementService;
import nz.co.elteria.library.CoverGridView;
import nz.co.elteria.library.preview.FolioPreviewProvider;
import nz.co.elteria.model.Folio;
import nz.co.elteria.persistence.PersistenceManager;
import nz.co.elteria.utils.NetworkUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@After
	public void tearDown() throws Exception
	{
		TestApp.tearDown();
	}

	@Test
	public void opensOnTheNativeLibrary()
	{
		LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		Fragment library = activity.getFragmentManager().findFragmentById(R.id.libraryContainer);
		assertTrue(library instanceof NativeLibraryFragment);
		assertTrue(activity.findViewById(R.id.coverGrid) instanceof CoverGridView);
	}

	@Test
	public void everyProviderGivesItsObject() throws Exception
	{
		// The open helper, through the graph that injects it
		assertEquals(0, TestApp.get(PersistenceManager.class).createDao(Folio.class).countOf());
		// The connectivity manager and the image loader, through the classes that use them
		assertTrue(TestApp.get(NetworkUtils.class).isOnline());
		// The provider is requested only so the graph builds it; the next line then checks that
		// the image loader is initialized.
		TestApp.get(FolioPreviewProvider.class);
		assertTrue(ImageLoader.getInstance().isInited());
	}

	@Test
	public void theAuthenticationProviderFollowsTheSetting() throws Exception
	{
		// A fresh module is built so provideAuthenticationProvider can be called directly. Each
		// call reads the setting as it stands at that moment, which lets one settings object give
		// two different answers.
		ApplicationModule module = new ApplicationModule(MainApplication.getApplication());
		SettingsService settings = TestApp.get(SettingsService.class);
		assertTrue(module.provideAuthenticationProvider(settings) instanceof EntitlementService);
		// setSetting changes the settings object's map in place, so passing the same settings
		// again yields the other provider.
		TestApp.setSetting("ContentViewer", "true");
		assertTrue(module.provideAuthenticationProvider(settings) instanceof DistributionService);
	}
}
