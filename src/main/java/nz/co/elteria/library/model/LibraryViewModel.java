/*
 * Keeps a sorted list of the library's folios and signals when that list changes. The constructor
 * hooks one handler onto both the folio map's add and remove signals. That handler and the first
 * build both go through updateDisplayableFolios. Listeners get no payload and read
 * getDisplayableFolios instead.
 */
package nz.co.elteria.library.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.elteria.model.Folio;
import nz.co.elteria.signal.Signal;
import nz.co.elteria.signal.SignalFactory;
import nz.co.elteria.signal.collection.SignalingMap;

/**
 * The folios that the library shows, in order of id. Follows the library's folio map.
 */
@Singleton
public class LibraryViewModel
{
	private final LibraryModel _libraryModel;
	private final Signal<Void> _changedSignal;
	/**
	 * Starts as the empty list, so a first build from an empty library finds no change and
	 * dispatches nothing.
	 */
	private List<Folio> _displayableFolios = Collections.emptyList();

	@Inject
	public LibraryViewModel(LibraryModel libraryModel, SignalFactory signalFactory)
	{
		_libraryModel = libraryModel;
		_changedSignal = signalFactory.createSignal();

		Signal.Handler<List<Folio>> mapChangedHandler = new Signal.Handler<List<Folio>>()
		{
			@Override
			public void onDispatch(List<Folio> folios)
			{
				updateDisplayableFolios();
			}
		};
		SignalingMap<String, Folio> folios = _libraryModel.getFolios();
		folios.getAddSignal().add(mapChangedHandler);
		folios.getRemoveSignal().add(mapChangedHandler);
		updateDisplayableFolios();
	}

	public synchronized List<Folio> getDisplayableFolios()
	{
		return _displayableFolios;
	}

	/**
	 * Recomputes the list from the library and dispatches the changed signal if it differs.
	 */
	public void updateDisplayableFolios()
	{
		// Built from the values of the map's clone, so the sort works on a list of its own.
		List<Folio> folios = new ArrayList<Folio>(_libraryModel.getFolios().clone().values());
		Collections.sort(folios, new Comparator<Folio>()
		{
			@Override
			public int compare(Folio first, Folio second)
			{
				// String order, not numeric: the ids "10" and "9" sort as "10", "9".
				return first.getId().compareTo(second.getId());
			}
		});

		synchronized (this)
		{
			// List equals compares folio by folio in order, so the same folios in the same order
			// mean no signal.
			if (folios.equals(_displayableFolios))
			{
				return;
			}
			_displayableFolios = folios;
		}
		// Dispatched after leaving the lock, so handlers run without it held.
		_changedSignal.dispatch(null);
	}

	public Signal<Void> getChangedSignal()
	{
		return _changedSignal;
	}
}
