package nz.co.elteria.jsapi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nz.co.elteria.debug.log.DpsLog;
import nz.co.elteria.debug.log.DpsLogCategory;
import nz.co.elteria.model.Folio;
import nz.co.elteria.model.PropertyChange;
import nz.co.elteria.signal.Signal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A bridge service that describes folios to the page and sends each change of a followed folio.
 */
public abstract class FolioApiService extends JsApiService
{
	/**
	 * Null until init. addFolioSignals, and removeFolioSignals given a non-null folio, throw
	 * before it runs.
	 */
	private Map<Folio, Signal.Handler<List<PropertyChange<Folio>>>> _folioHandlers = null;

	/**
	 * Prepares the service to follow folios; called before the first addFolioSignals.
	 */
	protected void init()
	{
		_folioHandlers = new HashMap<Folio, Signal.Handler<List<PropertyChange<Folio>>>>();
	}

	/**
	 * Follows the folio's changes; a null folio, or one followed already, is ignored.
	 */
	protected void addFolioSignals(final Folio folio)
	{
		// The map keys on the folio's equals and hashCode, so each folio gets one handler.
		if (folio != null && !_folioHandlers.containsKey(folio))
		{
			Signal.Handler<List<PropertyChange<Folio>>> handler = new Signal.Handler<List<PropertyChange<Folio>>>()
			{
				@Override
				public void onDispatch(List<PropertyChange<Folio>> changes)
				{
					try
					{
						// Every dispatch resends the whole folio, whichever properties changed.
						sendFolioUpdate(getFolioJson(folio), folio);
					}
					catch (JSONException e)
					{
						DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
					}
				}
			};
			// The handler is stored before subscribing, so removeFolioSignals can remove that same
			// instance.
			_folioHandlers.put(folio, handler);
			folio.getChangedSignal().add(handler);
		}
	}

	/**
	 * Stops following the folio; a null folio, or one not followed, is ignored.
	 */
	protected void removeFolioSignals(Folio folio)
	{
		// Removing from the map first means a second call finds nothing to remove.
		Signal.Handler<List<PropertyChange<Folio>>> handler = (folio == null) ? null : _folioHandlers.remove(folio);
		if (handler != null)
		{
			folio.getChangedSignal().remove(handler);
		}
	}

	/**
	 * @return {"id", "title", "previewImageUrl"} of the folio, or null for a null folio
	 */
	protected JSONObject getFolioJson(Folio folio) throws JSONException
	{
		JSONObject json = null;
		if (folio != null)
		{
			json = new JSONObject();
			json.put("id", folio.getId());
			json.put("title", folio.getTitle());
			json.put("previewImageUrl", folio.getPreviewImageUrl());
		}
		return json;
	}

	protected abstract void sendFolioUpdate(JSONObject folioUpdateJson, Folio folio) throws JSONException;
}
