package nz.co.elteria.entitlement;

import com.google.common.base.Strings;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.elteria.auth.AuthenticationProvider;
import nz.co.elteria.debug.log.DpsLog;
import nz.co.elteria.debug.log.DpsLogCategory;
import nz.co.elteria.signal.Signal;
import nz.co.elteria.signal.SignalFactory;
import nz.co.elteria.utils.HttpUtils;

/**
 * Signs the user in against the direct entitlement server and keeps the token it hands out.
 */
@Singleton
public class EntitlementService implements AuthenticationProvider
{
	private final DirectEntitlementService _directEntitlementService;
	private final Signal<Boolean> _authenticationChangedSignal;
	private final Signal<String> _tokenChangedSignal;
	private String _token = null;
	private String _userName = null;

	@Inject
	public EntitlementService(DirectEntitlementService directEntitlementService, SignalFactory signalFactory)
	{
		_directEntitlementService = directEntitlementService;
		_authenticationChangedSignal = signalFactory.createSignal();
		_tokenChangedSignal = signalFactory.createSignal();
	}

	/**
	 * Blocks on the network, so it must not run on the UI thread. On success the token and user name
	 * are kept and both signals dispatch; on any failure the user stays as they were.
	 *
	 * @return whether the server accepted the credentials
	 */
	public boolean signIn(String userName, String password)
	{
		DirectEntitlementResponse response;
		// Any exception, such as a network failure, counts as a failed sign-in and changes
		// nothing.
		try
		{
			response = _directEntitlementService.getToken(userName, password);
		}
		catch (Exception e)
		{
			DpsLog.e(DpsLogCategory.ENTITLEMENT, e, "Sign-in failed");
			return false;
		}

		// A success code without a token is refused too, so a kept token is never null or empty.
		if (!HttpUtils.isHttpSuccessful(response.httpResponseCode) || Strings.isNullOrEmpty(response.token))
		{
			DpsLog.w(DpsLogCategory.ENTITLEMENT, "Sign-in refused: code %d, error %s", response.httpResponseCode, response.errorCode);
			return false;
		}

		// Both are set before the dispatches, so handlers that read them see the new values.
		_token = response.token;
		_userName = userName;
		// Dispatches true even when the user was already signed in.
		_authenticationChangedSignal.dispatch(true);
		_tokenChangedSignal.dispatch(_token);
		return true;
	}

	@Override
	public boolean isAuthenticated()
	{
		// Signed in once a token is kept; nothing here clears it again.
		return _token != null;
	}

	@Override
	public Signal<Boolean> getAuthenticationChangedSignal()
	{
		return _authenticationChangedSignal;
	}

	/**
	 * Dispatches each new token after a successful sign-in.
	 */
	public Signal<String> getTokenChangedChangedSignal()
	{
		return _tokenChangedSignal;
	}

	public String getToken()
	{
		return _token;
	}

	public String getUserName()
	{
		return _userName;
	}
}
