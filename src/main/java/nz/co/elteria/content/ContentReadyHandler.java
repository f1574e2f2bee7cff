package nz.co.elteria.content;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nz.co.elteria.content.delegates.IContentLifecycle;
import nz.co.elteria.content.overlays.IOverlayView;
import nz.co.elteria.debug.log.DpsLog;
import nz.co.elteria.debug.log.DpsLogCategory;
import nz.co.elteria.signal.Signal;
import nz.co.elteria.utils.concurrent.ThreadUtils;

/**
 * Tracks whether every content in the list has reached the required ready state, and tells the
 * listener once per change between shown and hidden for the given key.
 */
public class ContentReadyHandler implements Signal.Handler<IContent>
{
	// Content which is not currently reporting that it's ready
	private final Set<IContent> _pendingContent = new HashSet<IContent>();
	private final Set<IContent> _readyContent = new HashSet<IContent>();
	private final List<IContent> _contentList;
	private final Object _key;
	private final ContentReadyListener _listener;
	private final IContentLifecycle.ReadyState _readyState;
	private final int _readyStateOrdinal;
	private final ThreadUtils _threadUtils;

	// Whether ready-state changes are currently being tracked
	private boolean _enabled = true;

	private boolean _contentShown = false;

	public ContentReadyHandler(Object key, List<IContent> contentList, ContentReadyListener listener, IContentLifecycle.ReadyState readyState, ThreadUtils threadUtils)
	{
		_threadUtils = threadUtils;
		_key = key;
		_listener = listener;
		_contentList = contentList;
		_readyState = readyState;
		_readyStateOrdinal = _readyState.ordinal();

		// Sort the content into ready and pending sets and listen for changes
		for (IContent content : contentList)
		{
			// Ready once the content has reached the required state
			if (content.getLifecycleDelegate().getReadyState().ordinal() >= _readyStateOrdinal)
			{
				_readyContent.add(content);
			}
			else
			{
				_pendingContent.add(content);
			}

			// The handler is registered for every content, ready or not, so later regressions back
			// to pending are also seen.
			content.getLifecycleDelegate().addReadyToDisplayHandler(this);
		}

		// Update state
		updateContentShown();
	}

	public void setEnabled(boolean enabled)
	{
		if (_enabled != enabled)
		{
			_enabled = enabled;

			for (IContent content : _contentList)
			{
				// Add or remove signal handlers
				if (_enabled)
				{
					// Ready once the content has reached the required state
					if (content.getLifecycleDelegate().getReadyState().ordinal() >= _readyStateOrdinal)
					{
						_readyContent.add(content);
						_pendingContent.remove(content);
					}
					else
					{
						_pendingContent.add(content);
						_readyContent.remove(content);
					}
					content.getLifecycleDelegate().addReadyToDisplayHandler(this);
				}
				else
				{
					content.getLifecycleDelegate().removeReadyToDisplayHandler(this);
					// Disabling clears both sets, while _contentShown keeps its value. On
					// re-enable the sets are rebuilt from current states and only a real change
					// notifies the listener.
					_pendingContent.clear();
					_readyContent.clear();
				}
			}

			// Update state
			if (_enabled)
			{
				updateContentShown();
			}
		}
	}

	@Override
	public void onDispatch(final IContent data)
	{
		// Handle the dispatch on the UI thread
		if (!_threadUtils.isMainThread())
		{
			// Set updates and listener calls happen only on the main thread, so the sets need no
			// locking.
			_threadUtils.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					onDispatch(data);
				}
			});
		}
		else if (_enabled)
		{
			IContentLifecycle.ReadyState readyState = data.getLifecycleDelegate().getReadyState();

			// Update pending set
			if (readyState.ordinal() >= _readyStateOrdinal)
			{
				_readyContent.add(data);
				_pendingContent.remove(data);
			}
			else
			{
				_pendingContent.add(data);
				_readyContent.remove(data);
			}

			// Logging
			DpsLog.v(DpsLogCategory.FOLIO_VIEW, "ContentReadyHandler.onDispatch(key=%s) readyState=%s/%s, pendingCount=%d, readyCount=%d, %s %s", _key,
				readyState, _readyState, _pendingContent.size(), _readyContent.size(), data.getClass().getSimpleName(),
				data instanceof IOverlayView ? ((IOverlayView)data).getData().id : null);

			// Update state if ready
			updateContentShown();
		}
	}

	private void updateContentShown()
	{
		// Update the shown state in the case that content has just finished pending.
		if (_pendingContent.isEmpty())
		{
			// The _contentShown guard keeps repeated dispatches from notifying the listener again
			// for the same state.
			if (!_contentShown)
			{
				_contentShown = true;
				_listener.onShowContent(_key);
			}
		}
		else
		{
			if (_contentShown)
			{
				_contentShown = false;
				_listener.onHideContent(_key);
			}
		}
	}

	public interface ContentReadyListener
	{
		void onHideContent(Object key);

		void onShowContent(Object key);
	}
}
