package nz.co.elteria.utils;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import nz.co.elteria.debug.log.DpsLog;
import nz.co.elteria.debug.log.DpsLogCategory;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Helpers for the app's pull parsers.
 */
public abstract class BaseXmlParser
{
	/**
	 * @return a parser over the stream, at START_DOCUMENT
	 */
	protected XmlPullParser createParser(InputStream stream) throws XmlPullParserException
	{
		XmlPullParser parser = Xml.newPullParser();
		// A null encoding lets the parser work out the encoding from the document itself.
		parser.setInput(stream, null);
		return parser;
	}

	/**
	 * Reads the text of the element the parser is at and leaves the parser at its end tag. Never
	 * throws: an element that cannot be read gives "".
	 */
	protected String readXmlTextNoFail(XmlPullParser parser)
	{
		try
		{
			// nextText expects the parser at a START_TAG.
			return parser.nextText();
		}
		catch (XmlPullParserException | IOException e)
		{
			DpsLog.w(DpsLogCategory.LIBRARY, e, "Cannot read the text of <%s>", parser.getName());
		}
		return "";
	}

	/**
	 * Skips the element the parser is at, children included, and leaves the parser at its end tag.
	 */
	protected void skipTag(XmlPullParser parser) throws XmlPullParserException, IOException
	{
		// The caller must be at a START_TAG; depth 1 counts it. For <a><b/></a>, b's start makes
		// 2, b's end 1 and a's end 0.
		int depth = 1;
		while (depth > 0)
		{
			int event = parser.next();
			if (event == XmlPullParser.START_TAG)
			{
				depth++;
			}
			else if (event == XmlPullParser.END_TAG)
			{
				depth--;
			}
			else if (event == XmlPullParser.END_DOCUMENT)
			{
				// Without this, a truncated document would keep returning END_DOCUMENT and the
				// loop would never end.
				throw new XmlPullParserException("Unexpected end of document");
			}
		}
	}
}
