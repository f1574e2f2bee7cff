/*
 * Asset for image content; it adds nothing to Asset beyond its URI.
 */
package nz.co.elteria.foliomodel;

import android.net.Uri;

/**
 * An image.
 */
public class RasterAsset extends Asset
{
	public RasterAsset(Uri uri)
	{
		super(uri);
	}
}
