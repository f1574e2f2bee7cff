/*
 * Stand-in for the PDF engine's process-wide state: the app's bitmap pool, which the app injects
 * into it. The stand-in engine needs nothing from the app context it is started with.
 */
package com.adobe.reader;

import android.content.Context;

import javax.inject.Inject;

import nz.co.elteria.image.BitmapPool;

public final class ARApp
{
	@Inject static BitmapPool _bitmapPool;

	private ARApp()
	{
	}

	public static void init(Context context)
	{
	}

	public static BitmapPool getBitmapPool()
	{
		return _bitmapPool;
	}
}
