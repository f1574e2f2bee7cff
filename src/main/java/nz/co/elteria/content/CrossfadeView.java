package nz.co.elteria.content;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.FrameLayout;

import nz.co.elteria.content.LoadPriority.ContentType;
import nz.co.elteria.content.delegates.ContentLifecycleDelegate;
import nz.co.elteria.content.delegates.IContentLifecycle;
import nz.co.elteria.content.delegates.IContentLifecycle.ReadyState;
import nz.co.elteria.signal.Signal;
import nz.co.elteria.signal.SignalFactory;

/**
 * A tile shown as its background until the foreground is ready, then as the foreground, with the
 * viewport drawn over both once it is ready. Ready to display as soon as the background or the
 * foreground is. Any of the three views may be null.
 */
@SuppressLint("ViewConstructor")
public class CrossfadeView extends FrameLayout implements IContent, Signal.Handler<IContent>
{
	private final AssetView _background;
	private final AssetView _foreground;
	private final ContentLifecycleDelegate _lifecycleDelegate;

	public CrossfadeView(Context context, ContentType contentType, AssetView background, AssetView foreground, AssetView viewport,
			SignalFactory signalFactory, int fadeDuration)
	{
		super(context);
		_background = background;
		_foreground = foreground;
		_lifecycleDelegate = new ContentLifecycleDelegate(this, signalFactory);

		// Added in this order so the foreground draws over the background and the viewport over
		// both.
		for (AssetView child : new AssetView[] { background, foreground, viewport })
		{
			if (child != null)
			{
				addView(child, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				// Each child reports to onDispatch whenever its ready state changes.
				child.getLifecycleDelegate().addReadyToDisplayHandler(this);
			}
		}
	}

	@Override
	public IContentLifecycle getLifecycleDelegate()
	{
		return _lifecycleDelegate;
	}

	@Override
	public void onDispatch(IContent child)
	{
		// Runs for every child's change, and works the state out afresh from both views each time.
		boolean foregroundReady = isReady(_foreground);
		if (child == _foreground && foregroundReady && _background != null)
		{
			// Hidden only when the foreground itself becomes ready; nothing here shows the
			// background again.
			_background.setVisibility(GONE);
		}
		// The viewport's readiness never counts towards the tile's.
		_lifecycleDelegate.setReadyState((foregroundReady || isReady(_background)) ? ReadyState.READY_TO_DISPLAY : ReadyState.NOT_READY);
	}

	private static boolean isReady(AssetView view)
	{
		return view != null && view.getLifecycleDelegate().getReadyState() == ReadyState.READY_TO_DISPLAY;
	}
}
