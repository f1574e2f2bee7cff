/*
 * Names the bridge service "folioDataService", which PathOnlyApiService's init JSON gives as its
 * path.
 */
package nz.co.elteria.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Bridge service "folioDataService".
 */
@Singleton
public class FolioDataApi extends PathOnlyApiService
{
	@Inject
	FolioDataApi()
	{
	}

	@Override
	public String getName()
	{
		return "folioDataService";
	}
}
