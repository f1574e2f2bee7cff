/*
 * Names the bridge service "dialogService", which PathOnlyApiService's init JSON gives as its
 * path.
 */
package nz.co.elteria.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Bridge service "dialogService".
 */
@Singleton
public class DialogApi extends PathOnlyApiService
{
	@Inject
	DialogApi()
	{
	}

	@Override
	public String getName()
	{
		return "dialogService";
	}
}
