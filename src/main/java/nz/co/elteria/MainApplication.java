/*
 * Holds the one application instance and its context in static fields set in onCreate, so code
 * with no context of its own can reach the dependency graph and the resumed activity. Activities,
 * fragments and views call getApplicationGraph().inject(this), so onCreate must have run before
 * any of them is built.
 */
package nz.co.elteria;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import dagger.ObjectGraph;

import nz.co.elteria.utils.ActivityLifecycleService;
import nz.co.elteria.utils.Version;

/**
 * The app: builds the dependency graph that every part of it is injected from.
 */
public class MainApplication extends Application
{
	public static final Version VIEWER_VERSION = new Version(1, 0);

	private static MainApplication _application;
	private static Context _appContext;

	private ObjectGraph _applicationGraph;
	private ActivityLifecycleService _activityLifecycleService;

	@Override
	public void onCreate()
	{
		super.onCreate();
		_application = this;
		_appContext = getApplicationContext();

		_applicationGraph = ObjectGraph.create(new ApplicationModule(this));
		// Static injection runs right after the graph is built, so the static fields it fills are
		// set before any activity starts.
		_applicationGraph.injectStatics();

		_activityLifecycleService = _applicationGraph.get(ActivityLifecycleService.class);
		// Registered with the platform so the service hears of every activity's lifecycle;
		// getCurrentActivity asks it.
		registerActivityLifecycleCallbacks(_activityLifecycleService);
	}

	public ObjectGraph getApplicationGraph()
	{
		return _applicationGraph;
	}

	public static MainApplication getApplication()
	{
		return _application;
	}

	public static Context getAppContext()
	{
		return _appContext;
	}

	/**
	 * @return the activity that is resumed, or null when none is
	 */
	public static Activity getCurrentActivity()
	{
		return _application._activityLifecycleService.getCurrentActivity();
	}
}
