/*
 * Connects a WebView page's script to native services: JSON text arrives through out(), and native
 * replies go back by running a script in the WebView. Each incoming object carries an "event"
 * whose "type" picks the path. "BridgeInitialized" records where the page's bridge object lives.
 * The subclass's ready event stores the API version and id, activates every registered service,
 * and sends their combined state as one "_initialize" message. The subclass's actions event routes
 * each action to the service named by its destination. Services push later changes through
 * sendJsonUpdate. Every outgoing message is a JSON array with a type tag, passed to the bridge's
 * input function on the UI thread.
 */
package nz.co.elteria.jsapi;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import nz.co.elteria.MainApplication;
import nz.co.elteria.debug.log.DpsLog;
import nz.co.elteria.debug.log.DpsLogCategory;
import nz.co.elteria.utils.Version;
import nz.co.elteria.utils.concurrent.ThreadUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsApiMediator
{
	//***************************************************
	// Public static properties
	//***************************************************
	public static int MESSAGE_CHUNK_SIZE = 1048576;
	
	/** The name under which a page's script reaches a mediator's out(). */
	public static final String JAVASCRIPT_INTERFACE_NAME = "nativeBridge";
	
	//***************************************************
	// Private, protected and internal properties
	//***************************************************
	protected Map<String, JsApiService> _services = new LinkedHashMap<String, JsApiService>();
	
	@Inject ThreadUtils _threadUtils;
	
	//***************************************************
	// Private properties
	//***************************************************
	private String _bridgeLocation = null;
	/**
	 * Version and id come from the ready event; the partial-input flag is computed once from the
	 * version and then cached.
	 */
	private Version _apiVersion = null;
	private String _apiId = null;
	private Boolean _canSendPartialInput = null;
	
	private WebView _webView = null;
	
	//***************************************************
	// Public methods
	//***************************************************
	public JsApiMediator(final WebView webView)
	{
		_webView = webView;
		
		// Graph injection fills _threadUtils, and also any @Inject fields a subclass declares,
		// before the subclass constructor body runs.
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}
	
	@JavascriptInterface
	public void out(final String json)
	{
		// Accepts either a single object or an array of objects, handled in order. A JSONException
		// from bad text, a non-object element or a missing "event"/"type" stops the remaining
		// elements and logs the whole input. Any other top-level value is ignored.
		try
		{
			Object jsonValue = new JSONTokener(json).nextValue();
			
			if(jsonValue instanceof JSONArray)
			{
				JSONArray jsonArray = (JSONArray)jsonValue;
				
				int length = jsonArray.length();
				
				for(int i = 0; i < length; ++i)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					
					this.processJson(jsonObject);
				}
			}
			else if(jsonValue instanceof JSONObject)
			{
				this.processJson((JSONObject)jsonValue);
			}
		}
		catch(JSONException jsonException)
		{
			DpsLog.e(DpsLogCategory.JS_BRIDGE, "Can't parse JSON data from bridge: %s", json);
		}
	}
	
	public void sendJsonUpdate(final JSONObject json, final String path)
	{
		try
		{
			// Writes into the caller's object, so when one object goes to several mediators each
			// call sets the same "path" again. It is then sent as a one-element array with type
			// "_update".
			json.put("path", path);
			JSONArray jsonArray = new JSONArray();
			jsonArray.put(json);
			this.sendToBridge(jsonArray, "_update");
		}
		catch(JSONException e)
		{
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
		}
	}
	
	//***************************************************
	// Protected and private methods
	//***************************************************
	protected String getJsApiReadyEventType()
	{
		return "";
	}
	
	protected String getJsApiActionsEventType()
	{
		return "";
	}
	
	private void initializeServices()
	{
		JSONArray jsonArray = new JSONArray();
		
		// Services that return null from activate are left out of the batch, and an empty array is
		// still sent.
		for(JsApiService service : this._services.values())
		{
			JSONObject jsonObject = service.activate(this);
			
			if(jsonObject != null)
			{
				jsonArray.put(jsonObject);
			}
		}
		
		this.sendToBridge(jsonArray, "_initialize");
	}
	
	private void processJson(final JSONObject jsonObject) throws JSONException
	{
		JSONObject eventJsonObject = jsonObject.getJSONObject("event");
		String eventType = eventJsonObject.getString("type");
		
		// "BridgeInitialized" is tested before the subclass event types, so it wins if a subclass
		// reused that name.
		if(eventType.equals("BridgeInitialized") == true)
		{
			this._bridgeLocation = eventJsonObject.getString("bridgeLocation");
		}
		else if(eventType.equals(this.getJsApiReadyEventType()) == true)
		{
			this._apiVersion = Version.fromString(eventJsonObject.getString("version"));
			this._apiId = eventJsonObject.getString("id");
			DpsLog.v(DpsLogCategory.JS_BRIDGE, "%s: version: %s id: %s", this.getJsApiReadyEventType(), this._apiVersion, this._apiId);
			
			// Every ready event reactivates all services and sends a fresh "_initialize" batch.
			this.initializeServices();
		}
		else if(eventType.equals(this.getJsApiActionsEventType()) == true)
		{
			JSONArray jsonArray = eventJsonObject.getJSONArray("actions");
			
			int length = jsonArray.length();
			
			for(int i = 0; i < length; ++i)
			{
				JsApiAction action = new JsApiAction(jsonArray.getJSONObject(i));
				
				// An action whose destination names no registered service is skipped without
				// logging.
				if(this._services.containsKey(action.getDestination()) == true)
				{
					JsApiService service = this._services.get(action.getDestination());
					
					service.processAction(action);
				}
			}
		}
	}
	
	private boolean canSendPartialInput()
	{
		if(this._canSendPartialInput == null)
		{
			// True only when the API version is above 1.0: with version 1.0 it is false, and with
			// 1.1 it is true. The version must already be set by the ready event.
			this._canSendPartialInput = (this._apiVersion.compareTo(new Version(1, 0)) <= 0) ? false : true;
		}
		
		return(this._canSendPartialInput);
	}
	
	private void sendToBridge(final JSONArray jsonArray, final String type)
	{
		final String messageString = jsonArray.toString();
		
		// Large messages are still sent in a single call
		if((this.canSendPartialInput() == true) && (messageString.length() > JsApiMediator.MESSAGE_CHUNK_SIZE))
		{
		}
		
		// loadUrl is handed to the UI thread because out(), and the calls it triggers, can arrive
		// on another thread.
		this._threadUtils.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// With a bridge location L and type "_update", this runs
				// "javascript:L.input([...],'_update')", where the array text is inlined as a
				// JavaScript literal.
				JsApiMediator.this._webView.loadUrl(String.format(Locale.US, "javascript:%s.input(%s,'%s')", JsApiMediator.this._bridgeLocation, messageString, type));
			}
		});
	}
	
	//*******************************************
	// Getters and setters
	//*******************************************
	public String getId()
	{
		return(this._apiId);
	}
}
