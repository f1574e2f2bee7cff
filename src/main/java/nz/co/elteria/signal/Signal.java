package nz.co.elteria.signal;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Dispatches a value to every handler added, in the order they were added. Handlers may be added
 * or removed from any thread, during a dispatch too.
 */
public class Signal<T>
{
	public interface Handler<T>
	{
		void onDispatch(T data);
	}

	/**
	 * A dispatch walks a snapshot: handlers added or removed during it take effect from the next
	 * dispatch. Adding a handler twice keeps one entry.
	 */
	private final Set<Handler<T>> _handlers = new CopyOnWriteArraySet<Handler<T>>();

	public void add(Handler<T> handler)
	{
		_handlers.add(handler);
	}

	public void remove(Handler<T> handler)
	{
		_handlers.remove(handler);
	}

	public void dispatch(T data)
	{
		for (Handler<T> handler : _handlers)
		{
			// A handler that throws stops the handlers after it and reaches the caller of
			// dispatch.
			handler.onDispatch(data);
		}
	}
}
