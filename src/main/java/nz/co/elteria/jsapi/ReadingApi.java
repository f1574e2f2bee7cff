/*
 * Exposes the folio being read to the page under the name "readingService". On first activation it
 * listens for changes on the current folio and for the current folio itself being replaced.
 * Initial state and each replacement send the same
 * {"path":"readingService","update":{"currentFolio":...}} shape. Changes within the folio go out
 * under "readingService.currentFolio".
 */
package nz.co.elteria.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.elteria.debug.log.DpsLog;
import nz.co.elteria.debug.log.DpsLogCategory;
import nz.co.elteria.folioview.model.FolioViewModel;
import nz.co.elteria.model.Folio;
import nz.co.elteria.signal.ChangeSignalMessage;
import nz.co.elteria.signal.Signal;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class ReadingApi extends FolioApiService
{
	//*******************************************
	// Private properties
	//*******************************************
	private FolioViewModel _folioViewModel = null;
	private Signal.Handler<ChangeSignalMessage<Folio>> _currentFolioChanged = null;
	
	//*******************************************
	// Constructor
	//*******************************************
	@Inject
	public ReadingApi(final FolioViewModel folioViewModel)
	{
		this._folioViewModel = folioViewModel;
	}
	
	//*******************************************
	// Public methods
	//*******************************************
	@Override
	public String getName()
	{
		return("readingService");
	}
	
	@Override
	protected JSONObject getInitJson()
	{
		JSONObject jsonObject = null;
		
		try
		{
			// A JSONException yields null, which initializeServices leaves out of the
			// "_initialize" batch.
			jsonObject = this.getFolioUpdateJson(this.getCurrentFolio());
		}
		catch(JSONException e)
		{
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
			jsonObject = null;
		}

		return(jsonObject);
	}
	
	@Override
	public JSONObject onActivate()
	{
		// init creates the change handler, which must exist before it is added to the signal
		// below.
		this.init();
		
		this.addFolioSignals(this.getCurrentFolio());
		
		this._folioViewModel.getCurrentFolioChangedSignal().add(this._currentFolioChanged);
		
		return(super.onActivate());
	}
	
	//*******************************************
	// Protected methods
	//*******************************************
	@Override
	protected void sendFolioUpdate(final JSONObject folioUpdateJson, final Folio folio) throws JSONException
	{
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("update", folioUpdateJson);
		// The folio argument is not part of the path, since this service tracks only one folio.
		this.sendUpdate(jsonObject, "currentFolio");
	}
	
	@Override
	protected void init()
	{
		super.init();
		
		this._currentFolioChanged = new Signal.Handler<ChangeSignalMessage<Folio>>()
		{
			@Override
			public void onDispatch(final ChangeSignalMessage<Folio> message)
			{
				ReadingApi.this.onCurrentFolioChanged(message.getOldValue(), message.getNewValue());
			}
		};
	}
	
	//*******************************************
	// Private methods
	//*******************************************
	private Folio getCurrentFolio()
	{
		return(this._folioViewModel.getCurrentFolio());
	}
	
	private void onCurrentFolioChanged(final Folio oldValue, final Folio newValue)
	{
		// Signals move from the old folio to the new one. When there is no new folio, nothing is
		// sent.
		this.removeFolioSignals(oldValue);
		
		if(newValue != null)
		{
			this.addFolioSignals(newValue);
			
			try
			{
				this.sendUpdate(this.getFolioUpdateJson(newValue));
			}
			catch(JSONException e)
			{
				DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
			}
		}
	}

	private JSONObject getFolioUpdateJson(final Folio folio) throws JSONException
	{
		JSONObject jsonObject = new JSONObject();
		// When this JSON goes through sendUpdate, sendJsonUpdate overwrites "path" with the same
		// "readingService" value. During initialization the path is kept as written.
		jsonObject.put("path", this.getName());
		
		JSONObject updateJsonObject = new JSONObject();
		updateJsonObject.put("currentFolio", this.getFolioJson(folio));
		jsonObject.put("update", updateJsonObject);

		return(jsonObject);
	}
}
