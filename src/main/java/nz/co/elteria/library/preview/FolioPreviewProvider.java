package nz.co.elteria.library.preview;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.elteria.model.Folio;

/**
 * Loads folio covers into image views through the app's image loader.
 */
@Singleton
public class FolioPreviewProvider
{
	private final ImageLoader _imageLoader;
	private int _portraitWidthToCache = 0;

	@Inject
	public FolioPreviewProvider(ImageLoader imageLoader)
	{
		_imageLoader = imageLoader;
	}

	/**
	 * The width that covers are laid out at. The loader decodes a cover no larger than the view
	 * needs, and reads a view's maximum width while the view has no size yet.
	 */
	public void setPortraitWidthToCache(int width)
	{
		_portraitWidthToCache = width;
	}

	/**
	 * Shows the folio's cover in the view; a null folio, or one without a cover, clears it.
	 */
	public void displayPreview(Folio folio, ImageView view)
	{
		// Cancelling first stops an earlier, slower load for a reused view from landing after this
		// one.
		_imageLoader.cancelDisplayTask(view);
		// Clearing at once keeps the previous cover from showing while the new one loads.
		view.setImageDrawable(null);
		if (folio != null && folio.getPreviewImageUrl() != null)
		{
			// 0 means no width was set, and the view keeps its own maximum.
			if (_portraitWidthToCache > 0)
			{
				view.setMaxWidth(_portraitWidthToCache);
			}
			_imageLoader.displayImage(folio.getPreviewImageUrl(), view);
		}
	}
}
