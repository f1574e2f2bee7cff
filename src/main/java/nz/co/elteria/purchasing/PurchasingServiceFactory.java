package nz.co.elteria.purchasing;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import store.BillingService;

@Singleton
public class PurchasingServiceFactory
{
	private final Context _context;

	@Inject
	public PurchasingServiceFactory(Context context)
	{
		_context = context;
	}

	/**
	 * @return the store's billing service, or null when purchasing is not available
	 */
	public BillingService getPurchasingService()
	{
		// Each call asks BillingService.connect again; the factory keeps no service of its own.
		return BillingService.connect(_context);
	}
}
