/*
 * Tests ContentReadyHandler with two stub contents whose lifecycle delegates have their ready
 * state set by hand. A listener records "show" and "hide" events tagged with the handler's key.
 * The handler must show only once every content reaches READY_TO_DISPLAY and hide as soon as any
 * content falls back. Disabling it suspends updates, and enabling it catches up with a single
 * event. A change made on another thread must be delivered later on the main looper.
 */
package nz.co.elteria.content;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nz.co.elteria.content.delegates.ContentLifecycleDelegate;
import nz.co.elteria.content.delegates.IContentLifecycle;
import nz.co.elteria.content.delegates.IContentLifecycle.ReadyState;
import nz.co.elteria.signal.SignalFactory;
import nz.co.elteria.utils.concurrent.ThreadUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ContentReadyHandlerTest
{
	/**
	 * The smallest IContent the handler accepts; each instance owns its own delegate with its own
	 * SignalFactory.
	 */
	private static class Content implements IContent
	{
		final ContentLifecycleDelegate delegate = new ContentLifecycleDelegate(this, new SignalFactory());

		@Override
		public IContentLifecycle getLifecycleDelegate()
		{
			return delegate;
		}
	}

	private final List<String> _events = new ArrayList<String>();
	private final ContentReadyHandler.ContentReadyListener _listener = new ContentReadyHandler.ContentReadyListener()
	{
		@Override
		public void onShowContent(Object key)
		{
			_events.add("show " + key);
		}

		@Override
		public void onHideContent(Object key)
		{
			_events.add("hide " + key);
		}
	};

	private final Content _first = new Content();
	private final Content _second = new Content();

	private ContentReadyHandler handler()
	{
		// A new handler listens to both contents, reports under the key "article" and treats
		// READY_TO_DISPLAY as the target state.
		return new ContentReadyHandler("article", Arrays.<IContent>asList(_first, _second), _listener, ReadyState.READY_TO_DISPLAY, new ThreadUtils());
	}

	@Test
	public void showsOnceAllContentIsReadyAndHidesWhenAnyFallsBack()
	{
		// The handler is not kept; building it is enough to subscribe it to the delegates'
		// changes.
		handler();
		_first.delegate.setReadyState(ReadyState.READY_TO_DISPLAY);
		// One ready content out of two gives no event.
		assertEquals(Arrays.asList(), _events);
		_second.delegate.setReadyState(ReadyState.READY_TO_DISPLAY);
		_first.delegate.setReadyState(ReadyState.NOT_READY);
		_first.delegate.setReadyState(ReadyState.READY_TO_DISPLAY);
		// Trace: the second content turning ready makes both ready, giving "show"; the first
		// turning NOT_READY gives "hide"; the first turning ready again gives "show".
		assertEquals(Arrays.asList("show article", "hide article", "show article"), _events);
	}

	@Test
	public void aDisabledHandlerIgnoresChangesAndCatchesUpWhenEnabled()
	{
		ContentReadyHandler handler = handler();
		handler.setEnabled(false);
		_first.delegate.setReadyState(ReadyState.READY_TO_DISPLAY);
		_second.delegate.setReadyState(ReadyState.READY_TO_DISPLAY);
		assertEquals(Arrays.asList(), _events);
		handler.setEnabled(true);
		// Enabling an already enabled handler must not repeat the event, so the list holds one
		// "show" only.
		handler.setEnabled(true);
		assertEquals(Arrays.asList("show article"), _events);
	}

	@Test
	public void aChangeOffTheMainThreadIsHandledOnIt() throws Exception
	{
		// The first content is ready before the handler exists, so the handler has to take in
		// existing states when it is built.
		_first.delegate.setReadyState(ReadyState.READY_TO_DISPLAY);
		handler();
		Thread thread = new Thread(() -> _second.delegate.setReadyState(ReadyState.READY_TO_DISPLAY));
		thread.start();
		thread.join();
		// A change from another thread gives no event straight away; the event runs only once the
		// main looper is idled.
		assertEquals(Arrays.asList(), _events);
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList("show article"), _events);
	}
}
