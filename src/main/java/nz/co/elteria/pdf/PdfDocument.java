package nz.co.elteria.pdf;

import android.graphics.Bitmap;

/**
 * An open PDF file, shared by everything that draws from it. Each holder adds a reference, and the
 * document leaves its library's map when the last one is released.
 */
public abstract class PdfDocument
{
	protected final PdfLibrary _library;
	protected final String _filePath;
	/**
	 * Starts at 0; newPdfDocument adds the caller's reference.
	 */
	private int _refCount = 0;

	protected PdfDocument(PdfLibrary library, String filePath)
	{
		_library = library;
		_filePath = filePath;
	}

	public void AddRef()
	{
		// The library is the lock, so the count and the map change together.
		synchronized (_library)
		{
			_refCount++;
		}
	}

	public void Release()
	{
		synchronized (_library)
		{
			// Removal at zero means the next request for this path opens the document anew.
			if (--_refCount == 0)
			{
				_library._pdfDocMap.remove(_filePath);
			}
		}
	}

	/**
	 * Draws a page, counted from 0, on the library's worker thread; blocks until it is drawn.
	 *
	 * @param scale 1 for the page at 72 dots per inch
	 * @return the page, or null when it cannot be drawn
	 */
	public abstract Bitmap renderPage(int page, float scale);
}
