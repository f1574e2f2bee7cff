package nz.co.elteria.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

/**
 * Looks for optional parts of the app in its assets.
 */
public class AssetUtils
{
	/** The entitlement banner's art; the app shows no banner when its assets hold none. */
	public static final String ENTITLEMENT_BANNER_ASSET = "entitlement_banner.png";

	private final Context _context;

	@Inject
	public AssetUtils(Context context)
	{
		_context = context;
	}

	public boolean evaluateBannerAvailability()
	{
		try
		{
			// Opening is the check: a missing asset throws IOException and gives false.
			InputStream banner = _context.getAssets().open(ENTITLEMENT_BANNER_ASSET);
			banner.close();
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}
}
