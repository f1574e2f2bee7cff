/*
 * Gives the app one shared map of folios by id, loaded from the database the first time it is
 * asked for. It reports whether the user is signed in by asking AuthenticationProvider. Each
 * authentication change is passed on through the model's own changed signal as a change of the
 * "isSignedIn" property, so listeners reread isSignedIn rather than get a value.
 */
package nz.co.elteria.library.model;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.elteria.auth.AuthenticationProvider;
import nz.co.elteria.debug.log.DpsLog;
import nz.co.elteria.debug.log.DpsLogCategory;
import nz.co.elteria.model.Folio;
import nz.co.elteria.model.PropertyChange;
import nz.co.elteria.persistence.PersistenceManager;
import nz.co.elteria.signal.Signal;
import nz.co.elteria.signal.SignalFactory;
import nz.co.elteria.signal.collection.SignalingHashMap;
import nz.co.elteria.signal.collection.SignalingMap;

/**
 * The library: the stored folios by id, and whether the user is signed in.
 */
@Singleton
public class LibraryModel
{
	private final PersistenceManager _persistenceManager;
	private final AuthenticationProvider _authenticationProvider;
	private final Signal<List<PropertyChange<LibraryModel>>> _changedSignal;
	private SignalingMap<String, Folio> _folios = null;

	@Inject
	public LibraryModel(PersistenceManager persistenceManager, AuthenticationProvider authenticationProvider, SignalFactory signalFactory)
	{
		_persistenceManager = persistenceManager;
		_authenticationProvider = authenticationProvider;
		_changedSignal = signalFactory.createSignal();
		// Registered for the model's whole life; the Boolean is not used, since the change names
		// only the property.
		_authenticationProvider.getAuthenticationChangedSignal().add(new Signal.Handler<Boolean>()
		{
			@Override
			public void onDispatch(Boolean isAuthenticated)
			{
				_changedSignal.dispatch(Collections.singletonList(new PropertyChange<LibraryModel>("isSignedIn")));
			}
		});
	}

	/**
	 * The folios, read from the database on first use. A database that cannot be read gives an
	 * empty library.
	 */
	public synchronized SignalingMap<String, Folio> getFolios()
	{
		// Synchronized with a null check, so two first callers still build one map; every later
		// call returns that same map, which lets LibraryViewModel keep its handlers on it.
		if (_folios == null)
		{
			_folios = new SignalingHashMap<String, Folio>();
			try
			{
				for (Folio folio : _persistenceManager.createDao(Folio.class).queryForAll())
				{
					// Keyed by getId, the same string that CoverView sends to FolioActivity.
					_folios.put(folio.getId(), folio);
				}
			}
			catch (SQLException e)
			{
				// The map is already set, so the read is not tried again on later calls.
				DpsLog.e(DpsLogCategory.LIBRARY, e, "Cannot read the folios");
			}
		}
		return _folios;
	}

	public boolean isSignedIn()
	{
		return _authenticationProvider.isAuthenticated();
	}

	public Signal<List<PropertyChange<LibraryModel>>> getChangedSignal()
	{
		return _changedSignal;
	}
}
