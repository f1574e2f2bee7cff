package nz.co.elteria.configuration;

import android.content.Context;
import android.util.Xml;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.elteria.debug.log.DpsLog;
import nz.co.elteria.debug.log.DpsLogCategory;

import org.xmlpull.v1.XmlPullParser;

/**
 * The app's settings, read once from the XML file in its assets. A key names the path below the
 * root element: "Endpoints/DirectEntitlement" is the text of DirectEntitlement inside Endpoints.
 */
@Singleton
public class SettingsService
{
	static final String SETTINGS_ASSET = "settings.xml";

	/**
	 * Keys are element paths without the root; a missing or unreadable file leaves this empty.
	 */
	final Map<String, String> _values = new HashMap<String, String>();

	@Inject
	public SettingsService(Context context)
	{
		try
		{
			InputStream stream = context.getAssets().open(SETTINGS_ASSET);
			try
			{
				XmlPullParser parser = Xml.newPullParser();
				// A null encoding lets the parser take it from the document itself.
				parser.setInput(stream, null);
				String path = null;
				for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next())
				{
					// At depth 1 the path is reset; below it the name is appended, e.g. Endpoints,
					// then Endpoints/DirectEntitlement.
					if (event == XmlPullParser.START_TAG)
					{
						// The root element is not part of any key
						path = (parser.getDepth() == 1) ? "" : path.isEmpty() ? parser.getName() : path + "/" + parser.getName();
					}
					else if (event == XmlPullParser.TEXT && !parser.isWhitespace())
					{
						// Only non-blank text is kept, and trimmed; a later element with the same
						// path replaces the earlier value.
						_values.put(path, parser.getText().trim());
					}
					else if (event == XmlPullParser.END_TAG)
					{
						// Drops the last name: Endpoints/DirectEntitlement becomes Endpoints, and
						// Endpoints becomes empty.
						path = (path.indexOf('/') < 0) ? "" : path.substring(0, path.lastIndexOf('/'));
					}
				}
			}
			finally
			{
				stream.close();
			}
		}
		catch (Exception e)
		{
			// Any failure is logged, and the values read before it are kept; every other key then
			// reads as absent.
			DpsLog.e(DpsLogCategory.LIBRARY, e, "Cannot read %s", SETTINGS_ASSET);
		}
	}

	/**
	 * @return the setting's text, or null when it is absent
	 */
	public String getString(String key)
	{
		return _values.get(key);
	}

	/**
	 * @return the setting as a number, or 0 when it is absent
	 */
	public int getInteger(String key)
	{
		String value = getString(key);
		// A value that is not a whole number throws NumberFormatException.
		return (value == null) ? 0 : Integer.parseInt(value);
	}

	/**
	 * @return the setting as a boolean, or null when it is absent
	 */
	public Boolean getBoolean(String key)
	{
		String value = getString(key);
		// Any text other than "true", in any case, gives false.
		return (value == null) ? null : Boolean.valueOf(value);
	}

	/**
	 * Whether the app runs as a content viewer, whose users sign in through the distribution
	 * service rather than the direct entitlement server.
	 */
	public boolean isAdobeContentViewer()
	{
		return Boolean.TRUE.equals(getBoolean("ContentViewer"));
	}
}
