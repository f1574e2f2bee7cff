/*
 * Shows the app's library screen without a device, run as a JUnit test under Robolectric. It
 * builds LibraryActivity at a fixed 411x891dp portrait size with native graphics, draws the
 * window's decor view into a bitmap and writes it as a PNG. It then walks the view tree and prints
 * every visible, non-empty text. tearDown releases the database helper and image loader so another
 * test in the same JVM can start the app again.
 */
package nz.co.elteria;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command, not a test: opens LibraryActivity, saves the screen to
 * target/library-screen.png and prints the texts on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port")
public class LibraryScreen
{
	@After
	public void tearDown() throws Exception
	{
		TestApp.tearDown();
	}

	@Test
	public void show() throws Exception
	{
		LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().visible().get();
		// Runs the work posted to the main looper before drawing, so the saved image shows the
		// settled screen rather than a half-built one.
		ShadowLooper.idleMainLooper();
		View screen = activity.getWindow().getDecorView();
		// The size comes from the decor view after layout; a view that had not been laid out would
		// report 0 here and the bitmap could not be made.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/library-screen.png"))
		{
			// PNG is lossless, so the quality argument of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/library-screen.png (" + bitmap.getWidth() + "x" + bitmap.getHeight() + "). Texts on the screen:");
		printTexts(screen);
	}

	private static void printTexts(View view)
	{
		// A view that is not VISIBLE is skipped together with its whole subtree, so texts inside
		// hidden or gone containers are not printed.
		if (view.getVisibility() != View.VISIBLE)
		{
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
		{
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
