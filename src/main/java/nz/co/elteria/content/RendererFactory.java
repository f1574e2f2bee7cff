package nz.co.elteria.content;

import android.graphics.Bitmap;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.elteria.foliomodel.PdfAsset;
import nz.co.elteria.foliomodel.RasterAsset;
import nz.co.elteria.image.BitmapFactory;
import nz.co.elteria.model.Article;
import nz.co.elteria.pdf.PdfDocument;
import nz.co.elteria.pdf.PdfManager;

/**
 * Makes the renderers of a tile's assets.
 */
@Singleton
public class RendererFactory
{
	/** A viewport is drawn at twice the page's size, so that it stays sharp when zoomed. */
	private static final float VIEWPORT_SCALE = 2f;
	/**
	 * A thumbnail is drawn at a quarter of the page's size.
	 */
	private static final float THUMBNAIL_SCALE = 0.25f;

	private final BitmapFactory _bitmapFactory;
	private final PdfManager _pdfManager;

	@Inject
	public RendererFactory(BitmapFactory bitmapFactory, PdfManager pdfManager)
	{
		_bitmapFactory = bitmapFactory;
		_pdfManager = pdfManager;
	}

	public IRenderer rendererForAsset(Article article, final RasterAsset asset)
	{
		return new IRenderer()
		{
			@Override
			public Bitmap render()
			{
				// Decodes the file on every call to render; there is nothing to release.
				return _bitmapFactory.decodeFile(asset.uri.getPath());
			}

			@Override
			public void release()
			{
			}
		};
	}

	/**
	 * The renderer holds a reference to the PDF document until it is released.
	 *
	 * @return the renderer, or null when the PDF engine is not available
	 */
	public IRenderer rendererForPdfAsset(Article article, final PdfAsset asset, boolean thumbnail, boolean viewport)
	{
		// The document is opened here, on the calling thread, not when rendering starts.
		final PdfDocument document = _pdfManager.getPdfLibrary().newPdfDocument(asset.uri.getPath());
		if (document == null)
		{
			return null;
		}
		// The scales multiply: a thumbnail that is also a viewport is drawn at 0.25 times 2, half
		// size.
		final float scale = (thumbnail ? THUMBNAIL_SCALE : 1f) * (viewport ? VIEWPORT_SCALE : 1f);
		return new IRenderer()
		{
			@Override
			public Bitmap render()
			{
				return document.renderPage(asset.page, scale);
			}

			@Override
			public void release()
			{
				// Closes the document; render must not be called after this.
				document.Release();
			}
		};
	}
}
