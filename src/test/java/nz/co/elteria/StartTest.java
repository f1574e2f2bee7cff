package nz.co.elteria;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;

import nz.co.elteria.library.CoverGridView;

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
		assertNotNull(activity.findViewById(R.id.coverGrid));
		assertTrue(activity.findViewById(R.id.coverGrid) instanceof CoverGridView);
	}
}
