/*
 * Exposes the library's folios to the page under the name "libraryService". On first activation it
 * listens for folios being added to or removed from the model's folio map, and for changes on each
 * folio. Its initial state lists every folio under "folioMap". Later it sends incremental "add" or
 * "remove" messages for the map, and per-folio "update" messages addressed by folio id.
 */
package nz.co.elteria.jsapi;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.elteria.debug.log.DpsLog;
import nz.co.elteria.debug.log.DpsLogCategory;
import nz.co.elteria.library.model.LibraryModel;
import nz.co.elteria.model.Folio;
import nz.co.elteria.signal.Signal;
import nz.co.elteria.signal.collection.SignalingMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class LibraryApi extends FolioApiService
{
	//*******************************************
	// Private properties
	//*******************************************
	private Signal.Handler<List<Folio>> _folioRemovedHandler = null;
	private Signal.Handler<List<Folio>> _folioAddedHandler = null;
	private LibraryModel _libraryModel = null;
	
	//*******************************************
	// Constructor
	//*******************************************
	@Inject LibraryApi(LibraryModel libraryModel)
	{
		this._libraryModel = libraryModel;
	}
	
	//*******************************************
	// Public methods
	//*******************************************
	@Override
	public String getName()
	{
		return("libraryService");
	}
	
	@Override
	public JSONObject onActivate()
	{
		// init must run first because it creates the two handlers registered below, which are null
		// until then.
		this.init();
		
		SignalingMap<String, Folio> folioMap = this._libraryModel.getFolios();
		
		if(folioMap != null)
		{
			folioMap.getAddSignal().add(this._folioAddedHandler);
			folioMap.getRemoveSignal().add(this._folioRemovedHandler);
			
			// Folios already in the map get their signals here, because the add handler covers
			// only folios added later.
			for(Folio folio : folioMap.values())
			{
				this.addFolioSignals(folio);
			}
		}
		
		return(super.onActivate());
	}
	
	@Override
	protected JSONObject getInitJson()
	{
		JSONObject jsonObject = null;
		
		try
		{
			jsonObject = new JSONObject();
			jsonObject.put("path", this.getName());
			
			JSONObject updateJson = new JSONObject();
			
			JSONArray folioArray = new JSONArray();
			
			SignalingMap<String, Folio> folioMap = this._libraryModel.getFolios();
			// A missing folio map yields an empty "folioMap" array rather than a failure.
			Map<String, Folio> folios = (folioMap != null) ? folioMap.clone() : null;
			
			if(folios != null)
			{
				for(Folio folio : folios.values())
				{
					folioArray.put(this.getFolioJson(folio));
				}
			}
			
			updateJson.put("folioMap", folioArray);
			// Produces {"path":"libraryService","update":{"folioMap":[...]}}. On a JSONException
			// null is returned, and initializeServices leaves it out.
			jsonObject.put("update", updateJson);
		}
		catch(JSONException e)
		{
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
			jsonObject = null;
		}
		
		return(jsonObject);
	}
	
	//*******************************************
	// Protected methods
	//*******************************************
	@Override
	protected void init()
	{
		super.init();
		
		this._folioAddedHandler = new Signal.Handler<List<Folio>>()
		{
			@Override
			public void onDispatch(final List<Folio> changedFolios)
			{
				LibraryApi.this.onFolioAdded(changedFolios);
			}
		};
		
		this._folioRemovedHandler = new Signal.Handler<List<Folio>>()
		{
			@Override
			public void onDispatch(final List<Folio> changedFolios)
			{
				LibraryApi.this.onFolioRemoved(changedFolios);
			}
		};
	}
	
	@Override
	protected void sendFolioUpdate(final JSONObject folioUpdateJson, final Folio folio) throws JSONException
	{
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("update", folioUpdateJson);
		// For folio id "abc", the update goes out under the path "libraryService.folioMap['abc']".
		this.sendUpdate(jsonObject, "folioMap['" + folio.getId() + "']");
	}
	
	//*******************************************
	// Private methods
	//*******************************************
	private void sendFolioMapUpdate(final JSONObject folioMapUpdateJson) throws JSONException
	{
		this.sendUpdate(folioMapUpdateJson, "folioMap");
	}
	
	private void onFolioAdded(final List<Folio> changedFolios)
	{
		try
		{
			JSONObject addJsonObject = new JSONObject();
			JSONArray folioArray = new JSONArray();
			
			for(Folio folio : changedFolios)
			{
				// Each added folio gets its change signals before its JSON is sent, so later
				// changes to it are forwarded too.
				this.addFolioSignals(folio);
				
				folioArray.put(this.getFolioJson(folio));
			}
			
			// Sent as {"add":[folioJson,...]} under "libraryService.folioMap". An empty list still
			// sends an empty array.
			addJsonObject.put("add", folioArray);
			this.sendFolioMapUpdate(addJsonObject);
		}
		catch(JSONException e)
		{
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
		}
	}
	
	private void onFolioRemoved(final List<Folio> changedFolios)
	{
		try
		{
			JSONObject removeJsonObject = new JSONObject();
			JSONArray folioArray = new JSONArray();
			
			for(Folio folio : changedFolios)
			{
				this.removeFolioSignals(folio);
				
				// Removals send only folio ids, {"remove":["id",...]}, after the folio's signals
				// are detached.
				folioArray.put(folio.getId());
			}
			
			removeJsonObject.put("remove", folioArray);
			this.sendFolioMapUpdate(removeJsonObject);
		}
		catch(JSONException e)
		{
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
		}
	}
}
