package nz.co.elteria.foliomodel;

import android.net.Uri;

/**
 * A page of a PDF file, counted from 0.
 */
public class PdfAsset extends Asset
{
	/**
	 * This is 0 when the folio gives no page attribute, and it is never range-checked here.
	 */
	public final int page;

	public PdfAsset(Uri uri, int page)
	{
		super(uri);
		this.page = page;
	}
}
