/*
 * Stand-in for the PDF engine's process-wide state: the app context it was started with and the
 * app's bitmap pool, which the app injects into it.
 */
package com.adobe.reader;

import android.content.Context;

import javax.inject.Inject;

import nz.co.elteria.image.BitmapPool;

public final class ARApp
{
	@Inject static BitmapPool _bitmapPool;

	private static Context _context;

	private ARApp()
	{
	}

	public static void init(Context context)
	{
		_context = context;
	}

	public static BitmapPool getBitmapPool()
	{
		return _bitmapPool;
	}
}
