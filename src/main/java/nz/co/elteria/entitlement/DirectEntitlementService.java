/*
 * Signs in to the direct entitlement server with a username and password and returns the parsed
 * reply. The integer setting Endpoints/DirectEntitlementVersion chooses how the credentials
 * travel: version 1 adds them as GET request parameters, and version 2 POSTs an XML body built by
 * the parser. The application id, marketing version and device id are added as parameters under
 * every version. The URL is the configured endpoint combined with /SignInWithCredentials. A
 * successful status has its body parsed, and any other status records only the code.
 */
package nz.co.elteria.entitlement;

import com.google.common.base.Strings;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.elteria.configuration.SettingsService;
import nz.co.elteria.debug.log.DpsLog;
import nz.co.elteria.debug.log.DpsLogCategory;
import nz.co.elteria.signal.SignalFactory;
import nz.co.elteria.utils.DeviceUtils;
import nz.co.elteria.utils.HttpUtils;
import nz.co.elteria.utils.UriUtils;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;

@Singleton
public class DirectEntitlementService
{
	private HttpUtils _httpUtils;
	private SettingsService _settingsService;
	private DeviceUtils _deviceUtils;
	private DirectEntitlementParser _xmlParser;

	@Inject
	public DirectEntitlementService(SignalFactory signalFactory, HttpUtils httpUtils, SettingsService settingsService,
			DeviceUtils deviceUtils, DirectEntitlementParser xmlParser)
	{
		_httpUtils = httpUtils;
		_settingsService = settingsService;
		_deviceUtils = deviceUtils;
		_xmlParser = xmlParser;
	}

	/**
	 * Returns a default response (code -1, null token) when either credential is null or empty,
	 * when the endpoint setting is null or empty, or when no connection is created. For an
	 * unsuccessful status such as 401, only httpResponseCode is set, to 401. Exceptions from the
	 * parser or the connection reach the caller.
	 */
	public DirectEntitlementResponse getToken(String username, String password) throws Exception
	{
		HttpURLConnection connection = null;
		DirectEntitlementResponse result = new DirectEntitlementResponse();
		if (!Strings.isNullOrEmpty(username) && !Strings.isNullOrEmpty(password))
		{
			String httpMethod = "GET";
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Any version other than 1 or 2 sends neither credential: the method stays GET and
			// only the app and device parameters are passed.
			int serverVersion = _settingsService.getInteger("Endpoints/DirectEntitlementVersion");

			String xmlPayload = null;
			String deviceId = null;

			if (serverVersion == 1)
			{
				// version 1 uses GET
				params.add(new BasicNameValuePair("emailAddress", username));
				params.add(new BasicNameValuePair("password", password));
			}
			else if (serverVersion == 2)
			{
				// version 2 uses POST
				httpMethod = "POST";
				xmlPayload = _xmlParser.createCredentialsPayload(username, password);
			}

			String applicationId = _deviceUtils.getApplicationId();
			String versionName = _deviceUtils.getMarketingVersion();
			deviceId = _deviceUtils.getDeviceId();
			
			params.add(new BasicNameValuePair("appId", applicationId));
			params.add(new BasicNameValuePair("appVersion", versionName));
			// These are added after the version branch, so they accompany the request under either
			// version.
			params.add(new BasicNameValuePair("uuid", deviceId));
			String endpoint;
			try
			{
				endpoint = _settingsService.getString("Endpoints/DirectEntitlement");
				if (!Strings.isNullOrEmpty(endpoint))
				{
					List<Header> headers = new ArrayList<Header>();
					headers.add(new BasicHeader("Accept", "application/xml"));
					String url = UriUtils.combinePathParts(endpoint, "/SignInWithCredentials");
					
					connection = _httpUtils.createConnection(url, params, xmlPayload, headers, "application/xml",
							httpMethod, 0L);
					if (connection != null)
					{
						connection.connect();
						int httpResponseCode = connection.getResponseCode();
						if (HttpUtils.isHttpSuccessful(httpResponseCode))
						{
							// The parser closes this stream in its finally block, and its result
							// replaces the default object created above.
							result = _xmlParser.parseSignInResponse(connection.getInputStream());
						}
						else
						{
							result.httpResponseCode = httpResponseCode;
							DpsLog.e(DpsLogCategory.ENTITLEMENT, "Unsuccessful response code [%d] received from direct entitlement server.",
									httpResponseCode);
						}
					}
					else
					{
						DpsLog.e(DpsLogCategory.ENTITLEMENT, "no connection available for host: %s", endpoint);
					}
				}
				else
				{
					DpsLog.e(DpsLogCategory.ENTITLEMENT,
							"direct entitlement endpoint setting is null or empty, so no direct entitlement was attempted.");
				}
			}
			finally
			{
				// Runs on success and on exception alike, after any response body has already been
				// parsed and closed.
				if (connection != null)
				{
					connection.disconnect();
				}
			}

			// Keeps the guarantee that callers always receive a non-null response object.
			if (result == null)
			{
				result = new DirectEntitlementResponse();
			}
		}
		else
		{
			DpsLog.e(DpsLogCategory.ENTITLEMENT, "username or password was null or empty");
		}

		return result;
	}
}
