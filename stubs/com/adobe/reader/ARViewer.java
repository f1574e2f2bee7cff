/*
 * Stand-in for the native PDF engine's viewer, which is a renderer and not part of this build.
 * Work posted to it runs in order on its one worker thread, as the engine's does.
 */
package com.adobe.reader;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import nz.co.elteria.pdf.PdfLibrary;
import nz.co.elteria.utils.concurrent.ThreadUtils;

public class ARViewer
{
	private final ExecutorService _worker = Executors.newSingleThreadExecutor(ThreadUtils.getNamedThreadFactory("ARViewer"));

	public ARViewer(Context context, PdfLibrary library)
	{
	}

	public void postToWorkerThread(Runnable runnable)
	{
		_worker.execute(runnable);
	}

	/**
	 * The stand-in keeps no pages cached, so there is nothing to trim.
	 */
	public void trimCache(ARDocViewManager activeDocViewManager)
	{
	}
}
