package nz.co.elteria.image;

import android.graphics.Bitmap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Decodes the reader's images.
 */
@Singleton
public class BitmapFactory
{
	/** Dagger's injectStatics, which ApplicationModule asks for this class, needs a static @Inject field. */
	@Inject static BitmapPool _bitmapPool;

	@Inject
	public BitmapFactory()
	{
	}

	/**
	 * @return the image in the file, or null when it cannot be decoded
	 */
	public Bitmap decodeFile(String path)
	{
		// Goes straight to the platform decoder. The static pool is not consulted.
		return android.graphics.BitmapFactory.decodeFile(path);
	}
}
