/*
 * Names the bridge service "transactionService", which PathOnlyApiService's init JSON gives as its
 * path.
 */
package nz.co.elteria.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Bridge service "transactionService".
 */
@Singleton
public class TransactionApi extends PathOnlyApiService
{
	@Inject
	TransactionApi()
	{
	}

	@Override
	public String getName()
	{
		return "transactionService";
	}
}
