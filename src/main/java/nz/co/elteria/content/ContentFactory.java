/*
 * Builds the displayable content for one tile of an article, choosing what to build from the
 * runtime type of the tile's content asset. Raster and PDF assets become a CrossfadeView that
 * stacks an optional background AssetView, made from a raster browse thumbnail, under a foreground
 * AssetView. PDF content adds a viewport view on top. HTML assets become an HtmlAssetView, which
 * takes no background and no renderer. Every AssetView gets its renderer from RendererFactory and
 * shares the injected SignalFactory. The dependencies arrive by field injection after
 * construction, so an instance is usable only once Dagger has filled them.
 */
package nz.co.elteria.content;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.elteria.content.LoadPriority.ContentType;
import nz.co.elteria.debug.log.DpsLog;
import nz.co.elteria.debug.log.DpsLogCategory;
import nz.co.elteria.foliomodel.HtmlAsset;
import nz.co.elteria.foliomodel.PdfAsset;
import nz.co.elteria.foliomodel.RasterAsset;
import nz.co.elteria.foliomodel.Tile;
import nz.co.elteria.folioview.controller.FolioViewUtils;
import nz.co.elteria.folioview.model.FolioViewModel;
import nz.co.elteria.image.BitmapFactory;
import nz.co.elteria.model.Article;
import nz.co.elteria.pdf.PdfManager;
import nz.co.elteria.signal.SignalFactory;
import nz.co.elteria.utils.ActivityLifecycleService;

/**
 * Dagger keeps one instance per object graph, so every tile shares these injected collaborators.
 */
@Singleton
public class ContentFactory
{
	/**
	 * These fields are package-visible so the injection adapter can assign them, and they stay
	 * null until it does.
	 */
	@Inject RendererFactory _rendererFactory;
	@Inject SignalFactory _signalFactory;
	@Inject FolioViewUtils _folioViewUtils;
	@Inject BitmapFactory _bitmapFactory;
	@Inject PdfManager _pdfManager;
	@Inject FolioViewModel _folioViewModel;
	@Inject ActivityLifecycleService _activityLifecycleService;

	@Inject public ContentFactory() {}

	/**
	 * Returns null when tile is null or when its content is none of the three handled asset types.
	 */
	public IContent contentForTile(Article article, Tile tile, Context context)
	{
		// Find the content
		IContent result = null;
		if (tile != null)
		{
			// Get background thumbnail
			RasterAsset backgroundAsset = null;
			// A thumbnail that is not a RasterAsset is ignored, so the content is then built with
			// no background layer.
			if (tile.browseThumbnail instanceof RasterAsset)
			{
				backgroundAsset = (RasterAsset)tile.browseThumbnail;
			}

			// Use whichever asset we can
			if (tile.content instanceof RasterAsset)
			{
				result = contentForRasterAsset(article, (RasterAsset)tile.content, backgroundAsset, context);
			}
			else if (tile.content instanceof PdfAsset)
			{
				result = contentForPdfAsset(article, (PdfAsset)tile.content, backgroundAsset, context);
			}
			else if (tile.content instanceof HtmlAsset)
			{
				// HTML content never uses the background asset found above.
				result = contentForHtmlAsset(article, (HtmlAsset)tile.content, backgroundAsset, context);
			}
		}

		return result;
	}

	private CrossfadeView contentForRasterAsset(Article article, RasterAsset content, RasterAsset backgroundAsset, Context context)
	{
		// Build background
		AssetView backgroundView = null;
		// Without a raster thumbnail, backgroundView stays null and is passed to CrossfadeView
		// that way.
		if (backgroundAsset != null)
		{
			IRenderer backgroundRenderer = _rendererFactory.rendererForAsset(article, backgroundAsset);
			backgroundView = new AssetView(context, backgroundAsset, backgroundRenderer, ContentType.TILE_BACKGROUND, _signalFactory);
		}

		// Build foreground
		IRenderer foregroundRenderer = _rendererFactory.rendererForAsset(article, content);
		AssetView foregroundView = new AssetView(context, content, foregroundRenderer, ContentType.TILE_FOREGROUND, _signalFactory);

		// Raster content passes null as the third view, so there is no viewport layer.
		return new CrossfadeView(context, ContentType.TILE_BACKGROUND, backgroundView, foregroundView, null, _signalFactory, -1);
	}

	private CrossfadeView contentForPdfAsset(Article article, PdfAsset content, RasterAsset backgroundAsset, Context context)
	{
		// Logs the content URI along with the thumbnail URI, which is null when there is no
		// background.
		DpsLog.d(DpsLogCategory.FOLIO_VIEW, "%s -- %s", content.uri.toString(), backgroundAsset != null ? backgroundAsset.uri.toString() : null);

		// Build background; as for a raster tile, there is none without a raster thumbnail
		AssetView backgroundView = null;
		if (backgroundAsset != null)
		{
			IRenderer backgroundRenderer = _rendererFactory.rendererForAsset(article, backgroundAsset);
			backgroundView = new AssetView(context, backgroundAsset, backgroundRenderer, ContentType.TILE_BACKGROUND, _signalFactory);
		}

		// Build foreground
		IRenderer foregroundRenderer = _rendererFactory.rendererForPdfAsset(article, content, false, false);
		AssetView foregroundView = new AssetView(
				context, content, foregroundRenderer, ContentType.TILE_FOREGROUND, _signalFactory);

		// Build the viewport
		IRenderer viewportRenderer = _rendererFactory.rendererForPdfAsset(article, content, false, true);
		// The viewport renderer is built for the same PdfAsset and differs from the foreground
		// renderer only in the last flag passed to rendererForPdfAsset.
		AssetView viewportView = new AssetView(
				context, content, viewportRenderer, ContentType.TILE_VIEWPORT, _signalFactory);

		// The background may be null here, but the foreground and viewport views are always
		// present.
		return new CrossfadeView(context, ContentType.TILE_BACKGROUND, backgroundView, foregroundView, viewportView, _signalFactory, -1);
	}

	private IContent contentForHtmlAsset(Article article, HtmlAsset content, RasterAsset backgroundAsset, Context context)
	{
		DpsLog.v(DpsLogCategory.HTML, "contentForHtmlAsset");

		// Passes the article's anchor and its trusted-content flag through, plus the lifecycle
		// service that the raster and PDF views do not receive.
		return new HtmlAssetView(context,
				content,
				ContentType.TILE_FOREGROUND,
				article.getAndResetNamedAnchor(),
				article.isTrustedContent(),
				_signalFactory,
				_activityLifecycleService);
	}
}
