package nz.co.elteria.image;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The pool that the PDF engine draws pages into. The engine of this build draws each page into a
 * bitmap of its own, so the pool holds nothing, and a new document or a release has nothing to drop.
 */
@Singleton
public class BitmapPool
{
	@Inject
	public BitmapPool()
	{
	}

	/**
	 * Does nothing, because the pool never holds a bitmap.
	 */
	public void onNewPDFDocument()
	{
	}

	public void releaseResource()
	{
	}
}
