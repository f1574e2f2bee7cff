/*
 * Exposes the user's sign-in state and token to the JavaScript bridge and lets scripts ask for the
 * sign-in screen. onActivate subscribes to the provider's authentication signal. When the provider
 * is an EntitlementService, it also subscribes to the token signal, and each dispatch pushes an
 * update through sendUpdate. getUpdateJson builds every payload, both the init object and the
 * updates. call handles displaySignIn by opening authentication on the current LibraryActivity.
 */
package nz.co.elteria.jsapi;

import android.app.Activity;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.elteria.LibraryActivity;
import nz.co.elteria.MainApplication;
import nz.co.elteria.auth.AuthenticationProvider;
import nz.co.elteria.debug.log.DpsLog;
import nz.co.elteria.debug.log.DpsLogCategory;
import nz.co.elteria.entitlement.EntitlementService;
import nz.co.elteria.signal.Signal;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class AuthenticationApi extends JsApiService
{
	private AuthenticationProvider _authenticationProvider;
	/**
	 * Null until onActivate creates and registers them.
	 */
	private Signal.Handler<Boolean> _authenticationChangedHandler = null;
	private Signal.Handler<String> _tokenChangedHandler = null;

	@Inject
	AuthenticationApi(AuthenticationProvider authenticationProvider)
	{
		_authenticationProvider = authenticationProvider;
	}

	@Override
	public String getName()
	{
		return "authenticationService";
	}

	@Override
	public JSONObject onActivate()
	{
		_authenticationChangedHandler = new Signal.Handler<Boolean>()
		{
			@Override
			public void onDispatch( Boolean isAuthenticated )
			{
				try
				{
					// Authentication updates carry no path; they send the dispatched flag together
					// with the user name and token.
					sendUpdate(getUpdateJson(null, isAuthenticated));
				}
				catch (JSONException exception)
				{
					DpsLog.e(DpsLogCategory.JS_BRIDGE, exception);
				}
			}
		};

		_authenticationProvider.getAuthenticationChangedSignal().add(_authenticationChangedHandler);

		// Only an EntitlementService offers a token signal, so other providers get authentication
		// updates alone.
		if(_authenticationProvider instanceof EntitlementService)
		{
			_tokenChangedHandler = new Signal.Handler<String>()
			{
				@Override
				public void onDispatch( String token )
				{
					try
					{
						// The dispatched token is not used; getUpdateJson rereads the token from
						// the service.
						sendUpdate(getTokenUpdateJson(null));
					}
					catch (JSONException exception)
					{
						DpsLog.e(DpsLogCategory.JS_BRIDGE, exception);
					}
				}
			};

			((EntitlementService)_authenticationProvider).getTokenChangedChangedSignal().add(_tokenChangedHandler);
		}

		return super.onActivate();
	}

	@Override
	protected JSONObject getInitJson()
	{
		JSONObject initJson = null;
		try
		{
			// Unlike the updates, the init object carries the service path and the provider's
			// current authentication state.
			initJson = getUpdateJson(getName(), _authenticationProvider.isAuthenticated());
		} catch (JSONException e) {
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
		}
		return initJson;
	}

	@Override
	protected void call(JsApiAction action)
	{
		try
		{
			String method = action.data.getString("method");

			// The prompt is skipped when the user is already signed in, and any other method is
			// ignored without a log entry.
			if(method.equals("displaySignIn") && !_authenticationProvider.isAuthenticated())
			{
				final Activity currentActivity = MainApplication.getCurrentActivity();
				// Nothing happens when the current activity is not a LibraryActivity.
				if(currentActivity instanceof LibraryActivity)
				{
					// Posted to the activity's UI thread so that showAuthentication runs there,
					// whatever thread call arrives on.
					currentActivity.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							((LibraryActivity) currentActivity).showAuthentication();
						}
					});
				}
			}
		}
		catch (JSONException exception)
		{
			DpsLog.w(DpsLogCategory.JS_BRIDGE, exception, "Method not found on call action");
		}
	}

	private JSONObject getTokenUpdateJson(String pathName) throws JSONException
	{
		// A null flag makes getUpdateJson leave out isUserAuthenticated and userName, so the
		// update holds only the token.
		return getUpdateJson(pathName, null);
	}

	private JSONObject getUpdateJson(String pathName, Boolean isAuthenticated) throws JSONException
	{
		String userName = null;
		String authToken = null;
		JSONObject initJson = new JSONObject();
		JSONObject updateJson = new JSONObject();

		if(_authenticationProvider instanceof EntitlementService)
		{
			EntitlementService entitlementService = (EntitlementService)_authenticationProvider;
			authToken = entitlementService.getToken();
			userName = entitlementService.getUserName();
		}

		// With a null path org.json drops the key, so update payloads have no path entry.
		initJson.put("path", pathName);

		if(isAuthenticated != null)
		{
			updateJson.put("isUserAuthenticated", isAuthenticated);
			// A missing user name or token is sent as an empty string, never null. For a provider
			// that is not an EntitlementService, both are always empty.
			updateJson.put("userName", (userName == null) ? "" : userName);
		}

		updateJson.put("token", (authToken == null) ? "" : authToken);
		initJson.put("update",updateJson);
		return initJson;
	}
}
