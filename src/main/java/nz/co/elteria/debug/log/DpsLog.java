/*
 * Each public method fixes a priority and passes on to log, which formats the message, appends any
 * stack trace and writes it under the tag "Dps/" plus the category name, such as Dps/PDF.
 */
package nz.co.elteria.debug.log;

import android.util.Log;

import java.util.Locale;

/**
 * Logging over android.util.Log, tagged by category. Messages are String.format patterns.
 */
public final class DpsLog
{
	private DpsLog()
	{
	}

	public static void v(DpsLogCategory category, String format, Object... args)
	{
		log(Log.VERBOSE, category, null, format, args);
	}

	public static void d(DpsLogCategory category, String format, Object... args)
	{
		log(Log.DEBUG, category, null, format, args);
	}

	public static void w(DpsLogCategory category, String format, Object... args)
	{
		log(Log.WARN, category, null, format, args);
	}

	public static void w(DpsLogCategory category, Throwable throwable, String format, Object... args)
	{
		log(Log.WARN, category, throwable, format, args);
	}

	public static void e(DpsLogCategory category, String format, Object... args)
	{
		log(Log.ERROR, category, null, format, args);
	}

	public static void e(DpsLogCategory category, Throwable throwable)
	{
		log(Log.ERROR, category, throwable, null);
	}

	public static void e(DpsLogCategory category, Throwable throwable, String format, Object... args)
	{
		log(Log.ERROR, category, throwable, format, args);
	}

	private static void log(int priority, DpsLogCategory category, Throwable throwable, String format, Object... args)
	{
		// A null format gives an empty message; with no arguments the format is used as it stands,
		// so a lone % is not parsed. Locale.US keeps formatted numbers the same on every device.
		String message = (format == null) ? "" : (args == null || args.length == 0) ? format : String.format(Locale.US, format, args);
		if (throwable != null)
		{
			message += "\n" + Log.getStackTraceString(throwable);
		}
		Log.println(priority, "Dps/" + category.name(), message);
	}
}
