/*
 * Keeps a content view's ready state and a signal that hands the view itself, not the state, to
 * each handler on every change; handlers read the new state with getReadyState. Setting the same
 * state twice dispatches once.
 */
package nz.co.elteria.content.delegates;

import nz.co.elteria.content.IContent;
import nz.co.elteria.signal.Signal;
import nz.co.elteria.signal.SignalFactory;

public class ContentLifecycleDelegate implements IContentLifecycle
{
	private final IContent _content;
	private final Signal<IContent> _readySignal;
	private ReadyState _readyState = ReadyState.NOT_READY;

	public ContentLifecycleDelegate(IContent content, SignalFactory signalFactory)
	{
		_content = content;
		_readySignal = signalFactory.createSignal();
	}

	@Override
	public ReadyState getReadyState()
	{
		return _readyState;
	}

	/**
	 * Dispatches the content to the handlers when the state changes.
	 */
	public void setReadyState(ReadyState readyState)
	{
		if (_readyState != readyState)
		{
			_readyState = readyState;
			// The state is stored before dispatching so that handlers see the new value.
			_readySignal.dispatch(_content);
		}
	}

	@Override
	public void addReadyToDisplayHandler(Signal.Handler<IContent> handler)
	{
		_readySignal.add(handler);
	}

	@Override
	public void removeReadyToDisplayHandler(Signal.Handler<IContent> handler)
	{
		_readySignal.remove(handler);
	}
}
