package nz.co.elteria.foliomodel;

import android.net.Uri;

/**
 * A file of a folio's content.
 */
public abstract class Asset
{
	/**
	 * Set once. Subclasses add whatever locates their content within this file.
	 */
	public final Uri uri;

	protected Asset(Uri uri)
	{
		this.uri = uri;
	}
}
