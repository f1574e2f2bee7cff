/*
 * Feeds XML strings to parseSignInResponse as UTF-8 bytes. The checks cover the httpResponseCode
 * and errorCode attributes and the authToken text, with unknown nested elements skipped on the
 * way. A result with no code must throw DirectEntitlementParserException, and a null stream or an
 * empty body must give the default httpResponseCode of -1.
 */
package nz.co.elteria.entitlement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DirectEntitlementParserTest
{
	private static DirectEntitlementResponse parse(String xml) throws Exception
	{
		return new DirectEntitlementParser().parseSignInResponse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void readsTheCodesAndTokenAndSkipsOtherElements() throws Exception
	{
		// The extra element and its nested child must be passed over whole before authToken is
		// reached.
		DirectEntitlementResponse response = parse("<result httpResponseCode=\"200\"><extra><nested>x</nested></extra><authToken>t0k</authToken></result>");
		assertEquals(200, response.httpResponseCode);
		assertEquals("t0k", response.token);

		response = parse("<result httpResponseCode=\"401\" errorCode=\"InvalidCredentials\"></result>");
		assertEquals(401, response.httpResponseCode);
		assertEquals("InvalidCredentials", response.errorCode);
		// With no authToken element, token stays null.
		assertNull(response.token);
	}

	@Test(expected = DirectEntitlementParserException.class)
	public void aResultWithoutItsCodeIsAnError() throws Exception
	{
		parse("<result><authToken>t0k</authToken></result>");
	}

	@Test
	public void noStreamOrNoResultGivesTheDefaultResponse() throws Exception
	{
		assertEquals(-1, new DirectEntitlementParser().parseSignInResponse(null).httpResponseCode);
		// An empty body ends at the end of the document
		FutureTask<DirectEntitlementResponse> emptyBody = new FutureTask<DirectEntitlementResponse>(() -> parse(""));
		Thread thread = new Thread(emptyBody);
		thread.setDaemon(true);
		thread.start();
		assertEquals(-1, emptyBody.get(10, TimeUnit.SECONDS).httpResponseCode);
	}
}
