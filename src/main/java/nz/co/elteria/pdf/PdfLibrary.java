package nz.co.elteria.pdf;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * A PDF engine: opens documents, one per file path, and runs their work on its worker thread.
 */
public abstract class PdfLibrary
{
	protected final Context _appContext;
	protected boolean _initialized = false;
	/** The open documents by file path. Guarded by the library. */
	protected final Map<String, PdfDocument> _pdfDocMap = new HashMap<String, PdfDocument>();

	protected PdfLibrary(Context appContext)
	{
		_appContext = appContext;
	}

	/**
	 * @return the document at the path with a reference added for the caller, or null when the
	 *         engine is not available
	 */
	public abstract PdfDocument newPdfDocument(String filePath);

	public abstract void postToWorkerThread(Runnable r);

	/**
	 * Frees what the engine keeps beyond its open documents. The base library keeps nothing more.
	 */
	public synchronized void releaseResources()
	{
	}
}
