package nz.co.elteria.signal.collection;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import nz.co.elteria.signal.Signal;
import nz.co.elteria.signal.SignalFactory;

/**
 * A HashMap whose put and remove dispatch the values added and removed. A value replaced by put is
 * dispatched as removed before its successor is dispatched as added.
 */
public class SignalingHashMap<K, V> extends HashMap<K, V> implements SignalingMap<K, V>
{
	private static final long serialVersionUID = 1L;

	@Inject static SignalFactory _signalFactory;

	/**
	 * The static factory must be injected before the first map is made, or these initializers
	 * throw NullPointerException.
	 */
	private final Signal<List<V>> _addSignal = _signalFactory.createSignal();
	private final Signal<List<V>> _removeSignal = _signalFactory.createSignal();

	@Override
	public Signal<List<V>> getAddSignal()
	{
		return _addSignal;
	}

	@Override
	public Signal<List<V>> getRemoveSignal()
	{
		return _removeSignal;
	}

	@Override
	public V put(K key, V value)
	{
		V previous = super.put(key, value);
		// Compared by identity: putting the same instance again dispatches nothing, while an equal
		// but different value is dispatched as removed and then added.
		if (previous != value)
		{
			if (previous != null)
			{
				_removeSignal.dispatch(Collections.singletonList(previous));
			}
			_addSignal.dispatch(Collections.singletonList(value));
		}
		return previous;
	}

	@Override
	public V remove(Object key)
	{
		V previous = super.remove(key);
		// A key that maps to null, or no key at all, dispatches nothing.
		if (previous != null)
		{
			_removeSignal.dispatch(Collections.singletonList(previous));
		}
		return previous;
	}

	@Override
	public Map<K, V> clone()
	{
		// The copy is a plain HashMap with no signals, so changing it dispatches nothing.
		return new HashMap<K, V>(this);
	}
}
