/*
 * Answers questions about the app package and the device from the injected context and the
 * platform's build constants. Nothing is cached, so each call reads the current value.
 */
package nz.co.elteria.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.elteria.model.Orientation;

@Singleton
public class DeviceUtils
{
	private final Context _context;

	@Inject
	public DeviceUtils(Context context)
	{
		_context = context;
	}

	public String getApplicationId()
	{
		return _context.getPackageName();
	}

	/**
	 * @return the version name of the app's package, or null if it cannot be read
	 */
	public String getMarketingVersion()
	{
		try
		{
			return _context.getPackageManager().getPackageInfo(_context.getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// Callers must expect null when the package manager cannot find the app's own package.
			return null;
		}
	}

	public String getDeviceId()
	{
		return Settings.Secure.getString(_context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public String getDeviceName()
	{
		// For example, MANUFACTURER "M" and MODEL "X1" give "M X1".
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	public Orientation getCurrentOrientation()
	{
		// Square and undefined configurations also give PORTRAIT, because only landscape is
		// tested.
		return (_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
				? Orientation.LANDSCAPE : Orientation.PORTRAIT;
	}
}
