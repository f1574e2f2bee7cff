/*
 * Receives analytics requests from the JavaScript bridge and forwards them to the TrackerService.
 * call reads a method name, plus an event object that holds a variables object, from the action
 * data. It maps trackPurchaseStart, trackPurchaseComplete and trackCustomEvent onto the tracker's
 * purchase and custom calls. For custom events, getCustomEventType turns the event's name into one
 * of ten custom event types. The init object carries only the service path and no tracking state.
 */
package nz.co.elteria.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.elteria.analytics.PurchaseType;
import nz.co.elteria.analytics.TrackEventType;
import nz.co.elteria.analytics.TrackerService;
import nz.co.elteria.debug.log.DpsLog;
import nz.co.elteria.debug.log.DpsLogCategory;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class AnalyticsApi extends JsApiService
{
    /**
     * Set once by the injecting constructor; every tracked event goes through it.
     */
    TrackerService _trackerService;

    @Inject
    AnalyticsApi(TrackerService trackerService)
    {
        _trackerService = trackerService;
    }

    @Override
    public String getName()
    {
        return "analyticsService";
    }

    @Override
    protected JSONObject getInitJson()
    {
        JSONObject initJson = null;
        try
        {
            initJson = new JSONObject();
            initJson.put("path", this.getName());
        } catch (JSONException e) {
            // On a JSON failure the method returns null rather than a half-built object.
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            initJson = null;
        }
        return initJson;
    }

    @Override
    protected void call(JsApiAction action)
    {
        try
        {

            // getString and getJSONObject throw JSONException when a key is missing or has the
            // wrong type, so the method, event and variables reads must all succeed before
            // anything is dispatched. Even an unsupported method needs an event with variables, or
            // the catch below logs it as not found.
            String method = action.data.getString("method");
            JSONObject eventJSONObj =  action.data.getJSONObject("event");
            JSONObject variablesJSONObj = eventJSONObj.getJSONObject("variables");

            if(method.equals("trackPurchaseStart"))
            {
                // Each variable is read with optString, which gives an empty string when the key
                // is absent, so a missing field never stops tracking. Here the price argument is
                // an empty string, whereas the complete case passes purchasePrice.
                _trackerService.trackFolioPurchaseExtra(TrackEventType.FOLIO_PURCHASE_START, PurchaseType.fromString(variablesJSONObj.optString("entitlementCategory")), variablesJSONObj.optString("productId"), "",
                        variablesJSONObj.optString("folioManifestId"),"", null, null, variablesJSONObj.optString("screenId"),variablesJSONObj.optString("stackId"), variablesJSONObj.optString("stackTitle"),
                        variablesJSONObj.optString("customVariable1"),variablesJSONObj.optString("customVariable2"),variablesJSONObj.optString("customVariable3"),variablesJSONObj.optString("customVariable4"),
                        variablesJSONObj.optString("customVariable5"),variablesJSONObj.optString("customVariable6"),variablesJSONObj.optString("customVariable7"),variablesJSONObj.optString("customVariable8"),
                        variablesJSONObj.optString("customVariable9"),variablesJSONObj.optString("customVariable10"));
            }
            else if(method.equals("trackPurchaseComplete"))
            {
                // Same argument list as the start case except for the event type and the
                // purchasePrice read from the variables.
                _trackerService.trackFolioPurchaseExtra(TrackEventType.FOLIO_PURCHASE_COMPLETE,PurchaseType.fromString(variablesJSONObj.optString("entitlementCategory")), variablesJSONObj.optString("productId"), "",
                        variablesJSONObj.optString("folioManifestId"),variablesJSONObj.optString("purchasePrice"), null, null, variablesJSONObj.optString("screenId"),variablesJSONObj.optString("stackId"), variablesJSONObj.optString("stackTitle"),
                        variablesJSONObj.optString("customVariable1"),variablesJSONObj.optString("customVariable2"),variablesJSONObj.optString("customVariable3"),variablesJSONObj.optString("customVariable4"),
                        variablesJSONObj.optString("customVariable5"),variablesJSONObj.optString("customVariable6"),variablesJSONObj.optString("customVariable7"),variablesJSONObj.optString("customVariable8"),
                        variablesJSONObj.optString("customVariable9"),variablesJSONObj.optString("customVariable10"));
            }
            else if(method.equals("trackCustomEvent"))
            {
                // The custom event name is read from the event object itself, not from its
                // variables. An absent name becomes an empty string, which matches no custom
                // event.
                TrackEventType trackEventTypeValue = getCustomEventType(eventJSONObj.optString("analyticsEvent"));
                // A name outside customEvent1 to customEvent10 gives null, and the event is
                // dropped without a log entry.
                if(trackEventTypeValue != null)
                {
                    _trackerService.trackCustom(trackEventTypeValue, variablesJSONObj.optString("productId"),
                        variablesJSONObj.optString("folioManifestId"),variablesJSONObj.optString("purchasePrice"), variablesJSONObj.optString("screenId"),
                        variablesJSONObj.optString("stackId"), variablesJSONObj.optString("stackTitle"), variablesJSONObj.optString("customVariable1"),
                        variablesJSONObj.optString("customVariable2"),variablesJSONObj.optString("customVariable3"),variablesJSONObj.optString("customVariable4"),
                        variablesJSONObj.optString("customVariable5"),variablesJSONObj.optString("customVariable6"),variablesJSONObj.optString("customVariable7"),
                        variablesJSONObj.optString("customVariable8"),variablesJSONObj.optString("customVariable9"),variablesJSONObj.optString("customVariable10"));
                }
            }
            else
            {
                // Any other method name is logged and ignored; no reply is sent.
                DpsLog.w(DpsLogCategory.JS_BRIDGE, "Warning: the method received from javascript is not supported by native viewer");
            }
        }
        catch (JSONException exception)
        {
            // Any missing or mistyped key in the reads above ends up here, and nothing is tracked.
            DpsLog.w(DpsLogCategory.JS_BRIDGE, exception, "Method not found on call action");
        }
    }

    /**
     * Maps the exact, case-sensitive names customEvent1 to customEvent10 onto CUSTOM_EVENT1 to
     * CUSTOM_EVENT10. For example, "customEvent7" yields CUSTOM_EVENT7, while "CustomEvent7" or
     * "customEvent11" yields null.
     */
    private TrackEventType getCustomEventType(String customEvent)
    {
        TrackEventType eventType = null;
        // A null name skips every comparison and returns null.
        if(customEvent != null)
        {
            if (customEvent.equals("customEvent1"))
            {
                eventType = TrackEventType.CUSTOM_EVENT1;
            }
            else  if (customEvent.equals("customEvent2"))
            {
                eventType = TrackEventType.CUSTOM_EVENT2;
            }
            else  if (customEvent.equals("customEvent3"))
            {
                eventType = TrackEventType.CUSTOM_EVENT3;
            }
            else  if (customEvent.equals("customEvent4"))
            {
                eventType = TrackEventType.CUSTOM_EVENT4;
            }
            else  if (customEvent.equals("customEvent5"))
            {
                eventType = TrackEventType.CUSTOM_EVENT5;
            }
            else  if (customEvent.equals("customEvent6"))
            {
                eventType = TrackEventType.CUSTOM_EVENT6;
            }
            else  if (customEvent.equals("customEvent7"))
            {
                eventType = TrackEventType.CUSTOM_EVENT7;
            }
            else  if (customEvent.equals("customEvent8"))
            {
                eventType = TrackEventType.CUSTOM_EVENT8;
            }
            else  if (customEvent.equals("customEvent9"))
            {
                eventType = TrackEventType.CUSTOM_EVENT9;
            }
            else  if (customEvent.equals("customEvent10"))
            {
                eventType = TrackEventType.CUSTOM_EVENT10;
            }
        }
        return eventType;
    }
}
