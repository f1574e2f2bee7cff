/*
 * Builds the XML credentials body sent to the direct entitlement server and reads its sign-in
 * reply into a DirectEntitlementResponse. The email and password are XML-escaped before being
 * placed in the body. Parsing takes the httpResponseCode and errorCode attributes of the result
 * element and the text of authToken, using the base parser's createParser, readXmlTextNoFail and
 * skipTag. I/O, XML and number errors are all wrapped in DirectEntitlementParserException, and the
 * input stream is closed on every path.
 */
package nz.co.elteria.entitlement;

import com.google.common.escape.Escaper;
import com.google.common.xml.XmlEscapers;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.elteria.utils.BaseXmlParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses XML received from direct entitlement server. Also generates XML for some requests to send to
 * the server.
 */
@Singleton
public class DirectEntitlementParser extends BaseXmlParser
{
	/**
	 * <p>
	 * Constructor that uses dependency injection.
	 * </p>
	 */
	@Inject
	DirectEntitlementParser()
	{
	}

	public String createCredentialsPayload(String emailAddress, String password) throws DirectEntitlementParserException
	{
		// Guava's content escaper rewrites markup characters, so a password such as a<b is written
		// as a&lt;b and cannot break the element structure.
		Escaper xmlEscaper = XmlEscapers.xmlContentEscaper();
		// Null becomes an empty string so that escape gets a value and the element is still
		// written, e.g. a null email gives <emailAddress></emailAddress>.
		emailAddress = emailAddress == null ? "" : emailAddress;
		password = password == null ? "" : password;
		return String.format("<credentials><emailAddress>%s</emailAddress><password>%s</password></credentials>",
				xmlEscaper.escape(emailAddress), xmlEscaper.escape(password));
	}

	public DirectEntitlementResponse parseSignInResponse(InputStream xmlStream) throws DirectEntitlementParserException
	{
		DirectEntitlementResponse result = new DirectEntitlementResponse();
		// A null stream returns the default response: code -1 with null token and error code.
		if (xmlStream != null)
		{
			try
			{
				XmlPullParser parser = createParser(xmlStream);
				// Reading stops at the first END_TAG event that next() returns, or at the end of a
				// document that has no result element.
				while (parser.next() != XmlPullParser.END_TAG && parser.getEventType() != XmlPullParser.END_DOCUMENT)
				{
					if (parser.getEventType() == XmlPullParser.START_TAG)
					{
						String name = parser.getName();
						if (name.equals("result"))
						{
							String httpResponse = parser.getAttributeValue(null, "httpResponseCode");
							// A missing or non-numeric attribute makes parseInt throw
							// NumberFormatException, which is wrapped below; "200" simply becomes
							// 200.
							result.httpResponseCode = Integer.parseInt(httpResponse);
							result.errorCode = parser.getAttributeValue(null, "errorCode");
						}
						else if (name.equals("authToken"))
						{
							result.token = this.readXmlTextNoFail(parser);
						}
						else
						{
							this.skipTag(parser);
						}
					}
				}
			}
			catch (IOException e)
			{
				throw new DirectEntitlementParserException(e);
			}
			catch (XmlPullParserException e)
			{
				throw new DirectEntitlementParserException(e);
			}
			catch (NumberFormatException e)
			{
				throw new DirectEntitlementParserException(e);
			}
			finally
			{
				if (xmlStream != null)
				{
					try
					{
						// Close errors are swallowed so they cannot replace the parsed result or
						// the exception already in flight.
						xmlStream.close();
					}
					catch (Exception e)
					{
						// ignore
					}
				}
			}
		}

		return result;
	}
}
