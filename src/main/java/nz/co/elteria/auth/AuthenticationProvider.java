package nz.co.elteria.auth;

import nz.co.elteria.signal.Signal;

/**
 * Knows whether the user is signed in, and tells when that changes.
 */
public interface AuthenticationProvider
{
	boolean isAuthenticated();

	/**
	 * Carries the new signed-in state to its handlers.
	 */
	Signal<Boolean> getAuthenticationChangedSignal();
}
