/*
 * Base class for a named service reachable from the page's script. A mediator calls activate when
 * its API reports ready, and processAction for each action addressed to the service. The service
 * remembers every mediator that activated it and broadcasts later changes to all of them through
 * sendUpdate, but only once it is active.
 */
package nz.co.elteria.jsapi;

import com.google.common.base.Strings;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import nz.co.elteria.debug.log.DpsLog;
import nz.co.elteria.debug.log.DpsLogCategory;

import org.json.JSONObject;

public abstract class JsApiService
{
	//***************************************************
	// Protected and private properties
	//***************************************************
	protected boolean _active = false;
	
	protected Set<JsApiMediator> _mediators = new CopyOnWriteArraySet<JsApiMediator>();
	
	//***************************************************
	// Public methods
	//***************************************************
	public abstract String getName();
	
	public JSONObject onActivate()
	{
		return(this.getInitJson());
	}
	
	/**
	 * The mediator is added to a set, so activating twice from one mediator adds it once.
	 * onActivate, where subclasses attach their listeners, runs only on the first activation.
	 * Later activations from other mediators just return getInitJson.
	 */
	public JSONObject activate(JsApiMediator mediator)
	{
		JSONObject jsonObject = null;
		
		this._mediators.add(mediator);
		
		if(this._active == false)
		{
			this._active = true;
			jsonObject = this.onActivate();
		}
		else
		{
			jsonObject = this.getInitJson();
		}
		
		return(jsonObject);
	}
	
	public void processAction(JsApiAction apiAction)
	{
		// Call the corresponding, overridable method based on the type of action for the API service.
		if(apiAction.action.equals("add") == true)
		{
			this.add(apiAction);
		}
		else if(apiAction.action.equals("call") == true)
		{
			this.call(apiAction);
		}
		else
		{
			DpsLog.w(DpsLogCategory.JS_BRIDGE, "Unknown JS action: %s", apiAction.action);
		}
	}
	
	//***************************************************
	// Protected and private methods
	//***************************************************
	protected abstract JSONObject getInitJson();
	
	protected void add(JsApiAction apiAction)
	{
	}
	
	protected void call(JsApiAction apiAction)
	{
	}
	
	protected void sendUpdate(final JSONObject json)
	{
		this.sendUpdate(json, null);
	}
	
	protected void sendUpdate(final JSONObject json, final String path)
	{
		// Updates are dropped before activation. The path is the service name plus an optional
		// suffix, for example "libraryService" + "." + "folioMap". The copy-on-write set lets
		// mediators be added while this loop runs.
		if(this._active == true)
		{
			String sendPath = this.getName();
			
			if(Strings.isNullOrEmpty(path) == false)
			{
				sendPath += "." + path; 
			}
			
			for(JsApiMediator mediator : this._mediators)
			{
				mediator.sendJsonUpdate(json, sendPath);
			}
		}
	}
}
