package nz.co.elteria.distribution;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.elteria.auth.AuthenticationProvider;
import nz.co.elteria.signal.Signal;
import nz.co.elteria.signal.SignalFactory;

/**
 * The authentication provider of a content viewer. Its distribution sign-in service is not part of
 * this build, so its user is never signed in.
 */
@Singleton
public class DistributionService implements AuthenticationProvider
{
	private final Signal<Boolean> _authenticationChangedSignal;

	@Inject
	public DistributionService(SignalFactory signalFactory)
	{
		_authenticationChangedSignal = signalFactory.createSignal();
	}

	@Override
	public boolean isAuthenticated()
	{
		// Always false, so a content viewer's user is never signed in.
		return false;
	}

	@Override
	public Signal<Boolean> getAuthenticationChangedSignal()
	{
		// Nothing here dispatches on this signal, so its handlers are never called.
		return _authenticationChangedSignal;
	}
}
