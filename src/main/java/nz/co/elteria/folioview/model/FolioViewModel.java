/*
 * Holds the folio that the reader is showing and announces each change of it, with the old and new
 * folio, through one signal created at construction.
 */
package nz.co.elteria.folioview.model;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.elteria.model.Folio;
import nz.co.elteria.signal.ChangeSignalMessage;
import nz.co.elteria.signal.Signal;
import nz.co.elteria.signal.SignalFactory;

/**
 * The folio that the reader shows.
 */
@Singleton
public class FolioViewModel
{
	private final Signal<ChangeSignalMessage<Folio>> _currentFolioChangedSignal;
	/**
	 * Stays null until setCurrentFolio is first called with a folio.
	 */
	private Folio _currentFolio = null;

	@Inject
	public FolioViewModel(SignalFactory signalFactory)
	{
		_currentFolioChangedSignal = signalFactory.createSignal();
	}

	public Folio getCurrentFolio()
	{
		return _currentFolio;
	}

	/**
	 * Dispatches the change when the folio differs from the current one.
	 */
	public void setCurrentFolio(Folio folio)
	{
		Folio oldFolio = _currentFolio;
		// Compared by reference: an equal but distinct Folio object still counts as a change, and
		// setting the current one again dispatches nothing.
		if (oldFolio != folio)
		{
			_currentFolio = folio;
			_currentFolioChangedSignal.dispatch(new ChangeSignalMessage<Folio>(oldFolio, folio));
		}
	}

	public Signal<ChangeSignalMessage<Folio>> getCurrentFolioChangedSignal()
	{
		return _currentFolioChangedSignal;
	}
}
