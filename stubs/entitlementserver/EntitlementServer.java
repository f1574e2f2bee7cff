/*
 * Stand-in for the direct entitlement server, which is not part of this build. It answers
 * SignInWithCredentials in both protocol versions that DirectEntitlementService speaks (1: the
 * credentials in a GET query; 2: a POST of <credentials> XML) for the accounts it is started with,
 * handing out a new token at each sign-in. Start it with:
 *
 *   java stubs/entitlementserver/EntitlementServer.java reader@example.com:secret [more accounts]
 *
 * It listens on 127.0.0.1 at the port of the endpoint in src/main/assets/settings.xml.
 */
package entitlementserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EntitlementServer
{
	public static final int DEFAULT_PORT = 8650;
	public static final String PATH = "/entitlement/SignInWithCredentials";

	private final HttpServer _server;
	private final Map<String, String> _passwords;

	/**
	 * Listens on 127.0.0.1 at the port (0 for any free one) until stop().
	 *
	 * @param passwords the password of each account, by email address
	 */
	public EntitlementServer(int port, Map<String, String> passwords) throws IOException
	{
		_passwords = passwords;
		_server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		_server.createContext(PATH, this::handle);
		_server.start();
	}

	public int getPort()
	{
		return _server.getAddress().getPort();
	}

	public void stop()
	{
		_server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		Map<String, String> credentials = new HashMap<String, String>();
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : (query == null) ? new String[0] : query.split("&"))
		{
			int equals = pair.indexOf('=');
			if (equals > 0)
			{
				credentials.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
			}
		}
		if ("POST".equals(exchange.getRequestMethod()))
		{
			String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
			credentials.put("emailAddress", xmlText(body, "emailAddress"));
			credentials.put("password", xmlText(body, "password"));
		}

		String email = credentials.get("emailAddress");
		String password = credentials.get("password");
		String result;
		if (email != null && password != null && password.equals(_passwords.get(email)))
		{
			result = "<result httpResponseCode=\"200\"><authToken>" + UUID.randomUUID() + "</authToken></result>";
		}
		else
		{
			result = "<result httpResponseCode=\"401\" errorCode=\"InvalidCredentials\"></result>";
		}

		byte[] response = result.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/xml");
		exchange.sendResponseHeaders(200, response.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(response);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int read = in.read(buffer); read > 0; read = in.read(buffer))
		{
			out.write(buffer, 0, read);
		}
		return out.toByteArray();
	}

	/**
	 * The unescaped text of the first element of that name, or null.
	 */
	private static String xmlText(String xml, String element)
	{
		Matcher matcher = Pattern.compile("<" + element + ">(.*?)</" + element + ">", Pattern.DOTALL).matcher(xml);
		if (!matcher.find())
		{
			return null;
		}
		return matcher.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'")
				.replace("&apos;", "'").replace("&amp;", "&");
	}

	public static void main(String[] args) throws IOException
	{
		Map<String, String> passwords = new HashMap<String, String>();
		for (String account : args)
		{
			int colon = account.indexOf(':');
			passwords.put(account.substring(0, colon), account.substring(colon + 1));
		}
		EntitlementServer server = new EntitlementServer(DEFAULT_PORT, passwords);
		System.out.println("Entitlement server on http://127.0.0.1:" + server.getPort() + PATH + " for " + passwords.keySet());
	}
}
