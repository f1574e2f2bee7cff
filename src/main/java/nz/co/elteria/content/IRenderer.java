package nz.co.elteria.content;

import android.graphics.Bitmap;

/**
 * Draws one asset. Slow: it is called off the UI thread.
 */
public interface IRenderer
{
	/**
	 * @return the asset's image, or null when it cannot be drawn
	 */
	Bitmap render();

	/**
	 * Lets go of what the renderer holds; it is not used again.
	 */
	void release();
}
