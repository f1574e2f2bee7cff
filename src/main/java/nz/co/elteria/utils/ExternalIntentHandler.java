/*
 * Asks the package manager whether any installed activity matches a view intent for a URI, without
 * starting one.
 */
package nz.co.elteria.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ExternalIntentHandler
{
	private final Context _context;

	@Inject
	public ExternalIntentHandler(Context context)
	{
		_context = context;
	}

	/**
	 * @return whether an installed activity can view the URI
	 */
	public boolean canHandleUri(Uri uri)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// An empty list means that starting this intent would find no activity.
		return !_context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}
}
