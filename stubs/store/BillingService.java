/*
 * Stand-in for the app store's billing service, which is not part of this build. No store is
 * reachable here, so billing is unavailable: the device is treated as one whose store sells
 * nothing and on which nothing is paid for. Only a test's own call makes it available.
 */
package store;

import android.content.Context;

public final class BillingService
{
	private static BillingService _availableService = null;

	private BillingService()
	{
	}

	/**
	 * @return the store's billing service, or null when the device's store offers none
	 */
	public static BillingService connect(Context context)
	{
		return _availableService;
	}

	/**
	 * For tests: makes billing available, or unavailable again.
	 */
	public static void setAvailable(boolean available)
	{
		_availableService = available ? new BillingService() : null;
	}
}
