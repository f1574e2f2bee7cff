/*
 * Opens the engine's document view for a file path and draws each page by posting the draw to the
 * library's worker thread, then waiting for its result.
 */
package nz.co.elteria.pdf;

import android.graphics.Bitmap;

import com.adobe.reader.ARDocViewManager;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import nz.co.elteria.debug.log.DpsLog;
import nz.co.elteria.debug.log.DpsLogCategory;

/**
 * A document of the PDF engine that TetraPdfLibrary wraps.
 */
public class TetraPdfDocument extends PdfDocument
{
	private final ARDocViewManager _docViewManager;

	public TetraPdfDocument(TetraPdfLibrary library, String filePath)
	{
		super(library, filePath);
		_docViewManager = new ARDocViewManager(filePath);
	}

	@Override
	public Bitmap renderPage(final int page, final float scale)
	{
		FutureTask<Bitmap> task = new FutureTask<Bitmap>(new Callable<Bitmap>()
		{
			@Override
			public Bitmap call()
			{
				return _docViewManager.drawPage(page, scale);
			}
		});
		// The engine is only called from the worker thread, and the caller waits in get until the
		// draw finishes.
		_library.postToWorkerThread(task);
		try
		{
			return task.get();
		}
		catch (Exception e)
		{
			// An interruption or an exception thrown by drawPage, which get rethrows wrapped, is
			// logged here and gives null.
			DpsLog.e(DpsLogCategory.PDF, e, "Cannot draw page %d of %s", page, _filePath);
			return null;
		}
	}
}
