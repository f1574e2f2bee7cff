package nz.co.elteria.signal.collection;

import java.util.List;
import java.util.Map;

import nz.co.elteria.signal.Signal;

/**
 * A map that dispatches the values it gains and the values it loses.
 */
public interface SignalingMap<K, V> extends Map<K, V>
{
	/**
	 * Handlers get the values, not their keys.
	 */
	Signal<List<V>> getAddSignal();

	Signal<List<V>> getRemoveSignal();

	/**
	 * A plain copy of the current entries, safe to iterate while the map changes.
	 */
	Map<K, V> clone();
}
