package nz.co.elteria.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.elteria.debug.log.DpsLog;
import nz.co.elteria.debug.log.DpsLogCategory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge service "folioDataService". It offers the page no state and handles no action in this build.
 */
@Singleton
public class FolioDataApi extends JsApiService
{
	@Inject
	FolioDataApi()
	{
	}

	@Override
	public String getName()
	{
		return "folioDataService";
	}

	@Override
	protected JSONObject getInitJson()
	{
		try
		{
			return new JSONObject().put("path", this.getName());
		}
		catch (JSONException e)
		{
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
			return null;
		}
	}
}
