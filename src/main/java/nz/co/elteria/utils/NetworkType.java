/*
 * Maps a network to WIFI or MOBILE by its type; a null info or any other type gives UNKNOWN.
 */
package nz.co.elteria.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public enum NetworkType
{
	WIFI,
	MOBILE,
	UNKNOWN;

	public static NetworkType getNetworkType(NetworkInfo info)
	{
		if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI)
		{
			return WIFI;
		}
		if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE)
		{
			return MOBILE;
		}
		return UNKNOWN;
	}
}
