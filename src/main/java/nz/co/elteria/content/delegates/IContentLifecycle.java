package nz.co.elteria.content.delegates;

import nz.co.elteria.content.IContent;
import nz.co.elteria.signal.Signal;

/**
 * How far a content view has got towards display. Handlers are given the content each time its
 * state changes.
 */
public interface IContentLifecycle
{
	/**
	 * In rising order: a state counts as reached by every state after it.
	 */
	enum ReadyState
	{
		NOT_READY,
		READY_TO_DISPLAY
	}

	ReadyState getReadyState();

	/**
	 * The handler is told of every change of state, not only of becoming ready.
	 */
	void addReadyToDisplayHandler(Signal.Handler<IContent> handler);

	void removeReadyToDisplayHandler(Signal.Handler<IContent> handler);
}
