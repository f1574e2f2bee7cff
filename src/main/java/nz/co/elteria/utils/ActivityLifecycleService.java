/*
 * Holds the last activity to be resumed and clears it when that same activity pauses, so
 * getCurrentActivity gives null between a pause and the next resume. Only the resume and pause
 * callbacks do anything.
 */
package nz.co.elteria.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Tracks the activity that is currently resumed.
 */
@Singleton
public class ActivityLifecycleService implements Application.ActivityLifecycleCallbacks
{
	private Activity _currentActivity = null;

	@Inject
	public ActivityLifecycleService()
	{
	}

	public Activity getCurrentActivity()
	{
		return _currentActivity;
	}

	@Override
	public void onActivityResumed(Activity activity)
	{
		_currentActivity = activity;
	}

	@Override
	public void onActivityPaused(Activity activity)
	{
		// Without this check, a pause arriving for some other activity would clear the activity
		// that is now resumed.
		if (_currentActivity == activity)
		{
			_currentActivity = null;
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState)
	{
	}

	@Override
	public void onActivityStarted(Activity activity)
	{
	}

	@Override
	public void onActivityStopped(Activity activity)
	{
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState)
	{
	}

	@Override
	public void onActivityDestroyed(Activity activity)
	{
	}
}
