/*
 * Ties an asset's renderer to the view's attach and detach: the first attach starts one render on
 * the injected executor, the bitmap comes back on the UI thread, and the view then sizes itself to
 * it and marks its lifecycle delegate ready. A render that returns null is only logged, so the
 * view keeps zero height and never becomes ready.
 */
package nz.co.elteria.content;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Inject;

import nz.co.elteria.MainApplication;
import nz.co.elteria.content.LoadPriority.ContentType;
import nz.co.elteria.content.delegates.ContentLifecycleDelegate;
import nz.co.elteria.content.delegates.IContentLifecycle;
import nz.co.elteria.content.delegates.IContentLifecycle.ReadyState;
import nz.co.elteria.debug.log.DpsLog;
import nz.co.elteria.debug.log.DpsLogCategory;
import nz.co.elteria.foliomodel.Asset;
import nz.co.elteria.signal.SignalFactory;
import nz.co.elteria.utils.concurrent.ThreadUtils;

/**
 * Shows one asset, full width at its own aspect ratio. The asset is rendered off the UI thread
 * once the view is attached, and the view is ready to display when its image has arrived. A null
 * renderer leaves it empty. The renderer is released when the view is detached.
 */
@SuppressLint("ViewConstructor")
public class AssetView extends View implements IContent
{
	@Inject ScheduledExecutorService _executor;
	@Inject ThreadUtils _threadUtils;

	private final Asset _asset;
	private IRenderer _renderer;
	private final ContentLifecycleDelegate _lifecycleDelegate;
	private final Rect _bounds = new Rect();
	private Bitmap _bitmap = null;
	/**
	 * Set on the first attach so a later attach does not render again; after a detach the null
	 * renderer also stops it.
	 */
	private boolean _renderStarted = false;

	public AssetView(Context context, Asset asset, IRenderer renderer, ContentType contentType, SignalFactory signalFactory)
	{
		super(context);
		MainApplication.getApplication().getApplicationGraph().inject(this);
		_asset = asset;
		_renderer = renderer;
		_lifecycleDelegate = new ContentLifecycleDelegate(this, signalFactory);
	}

	@Override
	public IContentLifecycle getLifecycleDelegate()
	{
		return _lifecycleDelegate;
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		if (_renderer != null && !_renderStarted)
		{
			_renderStarted = true;
			// Copied into a local so the task does not read the field that onDetachedFromWindow
			// clears.
			final IRenderer renderer = _renderer;
			_executor.execute(new Runnable()
			{
				@Override
				public void run()
				{
					final Bitmap bitmap = renderer.render();
					_threadUtils.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							onRendered(bitmap);
						}
					});
				}
			});
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// The field is cleared after release, so a second detach does nothing.
		if (_renderer != null)
		{
			_renderer.release();
			_renderer = null;
		}
	}

	private void onRendered(Bitmap bitmap)
	{
		if (bitmap == null)
		{
			DpsLog.w(DpsLogCategory.FOLIO_VIEW, "Cannot draw %s", _asset.uri);
		}
		else
		{
			_bitmap = bitmap;
			// The measured height depends on the bitmap, so a new layout is needed; invalidate
			// alone would draw into a zero-height view.
			requestLayout();
			invalidate();
			_lifecycleDelegate.setReadyState(ReadyState.READY_TO_DISPLAY);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Height follows the bitmap's aspect ratio at the given width: a 1000x500 bitmap in a
		// 600-wide spec gives 600x300. Until the bitmap arrives the height is 0.
		int height = (_bitmap == null) ? 0 : width * _bitmap.getHeight() / _bitmap.getWidth();
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if (_bitmap != null)
		{
			_bounds.set(0, 0, getWidth(), getHeight());
			canvas.drawBitmap(_bitmap, null, _bounds, null);
		}
	}
}
