/*
 * A JavaScript bridge service named "settingsService" that exposes the analytics tracking state
 * and opens the settings screen. getInitJson builds the starting state from the tracker service.
 * call dispatches on the action's "method" field. onActivate subscribes to the tracker's enabled
 * signal so that every later change is pushed to the page through sendUpdate.
 */
package nz.co.elteria.jsapi;

import android.app.Activity;
import android.content.Intent;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.elteria.MainApplication;
import nz.co.elteria.analytics.TrackerService;
import nz.co.elteria.debug.log.DpsLog;
import nz.co.elteria.debug.log.DpsLogCategory;
import nz.co.elteria.library.settings.SettingsActivity;
import nz.co.elteria.signal.Signal;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class SettingsApi extends JsApiService
{
    private Signal.Handler<Boolean> _changeHandler = null;
    private TrackerService _trackerService;

    @Inject
    public SettingsApi(TrackerService trackerService)
    {
        _trackerService = trackerService;
    }

    @Override
    public String getName()
    {
        return "settingsService";
    }

    @Override
    protected JSONObject getInitJson()
    {
        JSONObject json = null;
        JSONObject update = null;

        try
        {
            json = new JSONObject();
            update = new JSONObject();

            json.put("path", getName());

            JSONObject analytics = new JSONObject();
            analytics.put("isEnabled", _trackerService.getTrackerEnabled());
            analytics.put("isSupported", true);

            // The result nests as
            // {"path":"settingsService","update":{"analytics":{"update":{"isEnabled":<tracker
            // state>,"isSupported":true}}}}.
            JSONObject analyticsUpdate = new JSONObject();
            analyticsUpdate.put("update", analytics);
            update.put("analytics", analyticsUpdate);

            json.put("update", update);
        }
        catch (JSONException e)
        {
            // Shouldn't happen, just log it and return null
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            // On failure the whole payload is dropped and null is returned, rather than a
            // half-built object.
            json = null;
        }

        return json;
    }

    @Override
    protected void call(JsApiAction action)
    {
        try
        {
            String methodNameString;

            // getString throws JSONException when "method" is absent, which lands in the catch
            // below and is logged as a warning.
            methodNameString = action.data.getString("method");

            if (methodNameString.equals("displaySettingsDialog"))
            {
                // The settings screen is launched from whichever activity is current. The reorder
                // flag brings an existing SettingsActivity to the front instead of stacking a
                // second copy.
                Activity activity = MainApplication.getCurrentActivity();
                Intent intent = new Intent(activity, SettingsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivityForResult(intent, 0);
            }
            else
            {
                // Unknown method names are logged and otherwise ignored; nothing is reported back
                // to the page.
                DpsLog.w(DpsLogCategory.JS_BRIDGE, "Warning: the method received from javascript is not supported by native viewer");
            }
        }
        catch (JSONException e)
        {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
        }
    }

    /**
     * Called when the SettingsApi object has been activated
     */
    @Override
    public JSONObject onActivate()
    {
        // The handler is stored in a field and runs for each dispatch of the tracker's enabled
        // state.
        _changeHandler = new Signal.Handler<Boolean>()
        {
            @Override
            public void onDispatch(Boolean enabled)
            {
                JSONObject json = new JSONObject();
                JSONObject update = new JSONObject();

                try
                {
                    json.put("path", getName());
                    update.put("isEnabled", enabled);
                    json.put("update", update);
                    // Unlike the init payload, a change carries only isEnabled, with "analytics"
                    // passed separately to sendUpdate as its key.
                    sendUpdate(json, "analytics");
                }
                catch (JSONException e)
                {
                    // Shouldn't happen
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                }
            }
        };

        _trackerService.getTrackerEnabledSignal().add(_changeHandler);

        return super.onActivate();
    }
}
