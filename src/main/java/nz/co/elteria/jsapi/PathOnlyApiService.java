package nz.co.elteria.jsapi;

import nz.co.elteria.debug.log.DpsLog;
import nz.co.elteria.debug.log.DpsLogCategory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A bridge service that offers the page no state beyond its path, and handles no action in this
 * build.
 */
public abstract class PathOnlyApiService extends JsApiService
{
	@Override
	protected JSONObject getInitJson()
	{
		try
		{
			// For example, this gives {"path": "dialogService"}. On a JSON failure the page gets
			// null.
			return new JSONObject().put("path", this.getName());
		}
		catch (JSONException e)
		{
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
			return null;
		}
	}
}
