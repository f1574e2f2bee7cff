/*
 * Reports application identity and versions to the JavaScript bridge and answers whether a URL can
 * be opened on the device. getInitJson packs the application id, marketing version and viewer
 * version under update. call handles canOpenURL by parsing the URL and asking the
 * ExternalIntentHandler. It then replies through sendUpdate, echoing the request's callbackId.
 */
package nz.co.elteria.jsapi;

import android.net.Uri;

import com.google.common.base.Strings;

import javax.inject.Inject;

import nz.co.elteria.MainApplication;
import nz.co.elteria.debug.log.DpsLog;
import nz.co.elteria.debug.log.DpsLogCategory;
import nz.co.elteria.utils.DeviceUtils;
import nz.co.elteria.utils.ExternalIntentHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigurationApi extends JsApiService
{
    private DeviceUtils _deviceUtils;
    private ExternalIntentHandler _externalIntentHandler;

    @Inject
    public ConfigurationApi(DeviceUtils deviceUtils, ExternalIntentHandler externalIntentHandler )
    {
        _deviceUtils = deviceUtils;
        _externalIntentHandler = externalIntentHandler;
    }

    @Override
    public String getName() { return "configurationService"; }

    @Override
    protected JSONObject getInitJson()
    {
        JSONObject initJson = null;

        try
        {
            initJson = new JSONObject();
            JSONObject update = new JSONObject();

            initJson.put("path", this.getName());

            update.put("applicationID", _deviceUtils.getApplicationId());
            update.put("applicationVersion", _deviceUtils.getMarketingVersion());
            update.put("adobeApplicationVersion", MainApplication.VIEWER_VERSION.toString());
            initJson.put("update", update);
        }
        catch (JSONException exception)
        {
            DpsLog.e( DpsLogCategory.JS_BRIDGE, exception );
            // On a JSON failure the method returns null, not a half-built object.
            initJson = null;
        }

        return initJson;
    }

    @Override
    protected void call(JsApiAction action) {
        try {
            String method = action.data.getString("method");
            if(method.equals("canOpenURL"))
            {
                // getString throws when url or callbackId is missing, and that case lands in the
                // catch below.
                String urlToOpen = action.data.getString("url");
                String callbackId = action.data.getString("callbackId");

                // An empty url or callbackId ends the call with no reply and no log entry.
                if(Strings.isNullOrEmpty(urlToOpen) || Strings.isNullOrEmpty(callbackId))
                {
                    return;
                }

                // The reply holds only an update with the callbackId and a boolean; unlike the
                // init object, it has no path key.
                JSONObject reply = new JSONObject();
                JSONObject update = new JSONObject();

                update.put("callbackId", callbackId);
                update.put("urlCanBeOpened", canUrlBeOpened(urlToOpen));

                reply.put("update", update);

                sendUpdate(reply);
            }
            else
            {
                // Methods other than canOpenURL are logged and get no reply.
                DpsLog.w(DpsLogCategory.JS_BRIDGE, "Warning: the method received from javascript is not supported by native viewer");
            }
        } catch (JSONException e) {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
        }
    }

    /**
     * Any exception thrown while parsing or checking the URI makes the answer false instead of
     * escaping call.
     */
    private boolean canUrlBeOpened(String urlToOpen) {
        boolean result = false;
        try {
            Uri uri = Uri.parse(urlToOpen);
            result = _externalIntentHandler.canHandleUri(uri);
        }
        catch (Exception ex) {
            // a URL that cannot be checked counts as not openable
        }

        return result;
    }
}
