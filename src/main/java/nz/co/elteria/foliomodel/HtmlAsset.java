/*
 * Asset for web-page content; it adds nothing to Asset beyond its URI.
 */
package nz.co.elteria.foliomodel;

import android.net.Uri;

/**
 * A web page.
 */
public class HtmlAsset extends Asset
{
	public HtmlAsset(Uri uri)
	{
		super(uri);
	}
}
