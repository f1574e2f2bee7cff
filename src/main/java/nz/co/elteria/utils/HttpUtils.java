package nz.co.elteria.utils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.http.Header;
import org.apache.http.NameValuePair;

@Singleton
public class HttpUtils
{
	private final NetworkUtils _networkUtils;

	@Inject
	public HttpUtils(NetworkUtils networkUtils)
	{
		_networkUtils = networkUtils;
	}

	/**
	 * Opens a connection to url with the parameters in its query, the headers set and, when the
	 * payload is not null, the payload written as the body of the given content type.
	 *
	 * @return the connection, or null when the device is offline
	 */
	public HttpURLConnection createConnection(String url, List<NameValuePair> params, String payload, List<Header> headers,
			String contentType, String method, long ifModifiedSince) throws IOException
	{
		if (!_networkUtils.isOnline())
		{
			// Callers must handle null; no connection is attempted while offline.
			return null;
		}

		StringBuilder fullUrl = new StringBuilder(url);
		if (params != null)
		{
			char separator = (url.indexOf('?') < 0) ? '?' : '&';
			for (NameValuePair param : params)
			{
				// A null value is sent as an empty one, giving "name=".
				String value = (param.getValue() == null) ? "" : param.getValue();
				fullUrl.append(separator).append(URLEncoder.encode(param.getName(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
				separator = '&';
			}
		}

		HttpURLConnection connection = (HttpURLConnection) new URL(fullUrl.toString()).openConnection();
		connection.setRequestMethod(method);
		// Headers must be set before getOutputStream connects; later changes throw
		// IllegalStateException.
		if (headers != null)
		{
			for (Header header : headers)
			{
				connection.setRequestProperty(header.getName(), header.getValue());
			}
		}
		if (payload != null)
		{
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", contentType);
			OutputStream body = connection.getOutputStream();
			try
			{
				// The body is encoded as UTF-8 whatever charset the content type names.
				body.write(payload.getBytes("UTF-8"));
			}
			finally
			{
				body.close();
			}
		}
		return connection;
	}

	public static boolean isHttpSuccessful(int responseCode)
	{
		// Only 2xx counts; a 304 Not Modified gives false.
		return responseCode >= 200 && responseCode < 300;
	}
}
