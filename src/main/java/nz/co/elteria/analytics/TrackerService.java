package nz.co.elteria.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.elteria.debug.log.DpsLog;
import nz.co.elteria.debug.log.DpsLogCategory;
import nz.co.elteria.signal.Signal;
import nz.co.elteria.signal.SignalFactory;

/**
 * Usage tracking, which the user may turn off. The analytics server is not part of this build: a
 * tracked event is logged, and only while tracking is on.
 */
@Singleton
public class TrackerService
{
	private static final String TRACKER_ENABLED_KEY = "trackerEnabled";

	private final SharedPreferences _preferences;
	private final Signal<Boolean> _trackerEnabledSignal;

	@Inject
	public TrackerService(Context context, SignalFactory signalFactory)
	{
		// A preferences file of its own keeps the choice across starts.
		_preferences = context.getSharedPreferences("tracker", Context.MODE_PRIVATE);
		_trackerEnabledSignal = signalFactory.createSignal();
	}

	public boolean getTrackerEnabled()
	{
		// Tracking is on until the user turns it off.
		return _preferences.getBoolean(TRACKER_ENABLED_KEY, true);
	}

	/**
	 * Keeps the choice for later starts, and dispatches it when it changes.
	 */
	public void setTrackerEnabled(boolean enabled)
	{
		// Only a real change is written and dispatched, so setting the same value twice tells no
		// handler.
		if (enabled != getTrackerEnabled())
		{
			// apply writes to disk in the background, but getTrackerEnabled sees the new value as
			// soon as it returns.
			_preferences.edit().putBoolean(TRACKER_ENABLED_KEY, enabled).apply();
			_trackerEnabledSignal.dispatch(enabled);
		}
	}

	public Signal<Boolean> getTrackerEnabledSignal()
	{
		return _trackerEnabledSignal;
	}

	/**
	 * @param variables the event's values, in the order the bridge's analytics service passes them
	 */
	public void trackFolioPurchaseExtra(TrackEventType eventType, PurchaseType purchaseType, String... variables)
	{
		// For SINGLE with "a" and "b" this logs "SINGLE [a, b]" after the event type.
		track(eventType, purchaseType + " " + Arrays.toString(variables));
	}

	/**
	 * @param variables the event's values, in the order the bridge's analytics service passes them
	 */
	public void trackCustom(TrackEventType eventType, String... variables)
	{
		track(eventType, Arrays.toString(variables));
	}

	private void track(TrackEventType eventType, String values)
	{
		// Checked at each event, so turning tracking off takes effect from the next one.
		if (getTrackerEnabled())
		{
			DpsLog.d(DpsLogCategory.ANALYTICS, "%s %s", eventType, values);
		}
	}
}
