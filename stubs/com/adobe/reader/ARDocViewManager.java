/*
 * Stand-in for the native PDF engine's view of one document. The engine is a renderer and not part
 * of this build: each page is drawn as a plain white US Letter sheet.
 */
package com.adobe.reader;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ARDocViewManager
{
	/** A US Letter page at 72 dots per inch */
	private static final int PAGE_WIDTH = 612;
	private static final int PAGE_HEIGHT = 792;

	public ARDocViewManager(String filePath)
	{
	}

	public Bitmap drawPage(int page, float scale)
	{
		Bitmap bitmap = Bitmap.createBitmap(Math.round(PAGE_WIDTH * scale), Math.round(PAGE_HEIGHT * scale), Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		return bitmap;
	}
}
