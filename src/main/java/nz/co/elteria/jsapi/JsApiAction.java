package nz.co.elteria.jsapi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One action sent by a page's script: {"action": "call", "path": "service.sub", "data": {...}}.
 */
public class JsApiAction
{
	/** "add" or "call" */
	public final String action;
	public final JSONObject data;
	private final String _path;

	public JsApiAction(JSONObject json) throws JSONException
	{
		// A missing key, or data that is not an object, throws JSONException.
		action = json.getString("action");
		data = json.getJSONObject("data");
		_path = json.getString("path");
	}

	/**
	 * @return the name of the service the action is for: the path up to its first dot
	 */
	public String getDestination()
	{
		// For example, "a.b.c" gives "a". A path with no dot is returned whole.
		int dot = _path.indexOf('.');
		return (dot < 0) ? _path : _path.substring(0, dot);
	}
}
