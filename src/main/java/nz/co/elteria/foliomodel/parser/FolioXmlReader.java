/*
 * Turns a folio XML file into a list of articles, each a list of tiles whose content and thumbnail
 * assets point at files in the folio file's folder. read walks the whole document and hands each
 * article start tag to readArticle, which consumes everything up to that article's end tag, so
 * read resumes after it. readArticle hands each content and browseThumbnail element to readAsset,
 * which reads only that element's attributes. skipTag, the same call used for unknown elements,
 * then moves past the element.
 */
package nz.co.elteria.foliomodel.parser;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import nz.co.elteria.foliomodel.Asset;
import nz.co.elteria.foliomodel.HtmlAsset;
import nz.co.elteria.foliomodel.PdfAsset;
import nz.co.elteria.foliomodel.RasterAsset;
import nz.co.elteria.foliomodel.Tile;
import nz.co.elteria.model.Article;
import nz.co.elteria.utils.BaseXmlParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads a folio file:
 * <pre>
 * &lt;folio&gt;
 *   &lt;article anchor="top" trusted="true"&gt;
 *     &lt;tile&gt;
 *       &lt;content type="pdf" src="issue.pdf" page="0"/&gt;
 *       &lt;browseThumbnail type="raster" src="page1.png"/&gt;
 *     &lt;/tile&gt;
 *   &lt;/article&gt;
 * &lt;/folio&gt;
 * </pre>
 * Asset types are raster, pdf and html; src is relative to the folio file's folder. Unknown
 * elements are skipped, and an asset of an unknown type is left out.
 */
public class FolioXmlReader extends BaseXmlParser
{
	@Inject
	public FolioXmlReader()
	{
	}

	public List<Article> read(File folioFile) throws IOException, XmlPullParserException
	{
		List<Article> articles = new ArrayList<Article>();
		File folder = folioFile.getParentFile();
		// The stream is closed in the finally block, so a parse error still releases the file; the
		// error itself goes on to the caller.
		InputStream stream = new FileInputStream(folioFile);
		try
		{
			XmlPullParser parser = createParser(stream);
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next())
			{
				// Only article start tags start an article; every other event outside an article
				// is passed over.
				if (event == XmlPullParser.START_TAG && parser.getName().equals("article"))
				{
					articles.add(readArticle(parser, folder));
				}
			}
		}
		finally
		{
			stream.close();
		}
		return articles;
	}

	private Article readArticle(XmlPullParser parser, File folder) throws IOException, XmlPullParserException
	{
		String anchor = parser.getAttributeValue(null, "anchor");
		// parseBoolean ignores case: "TRUE" gives true, while a missing attribute or "yes" gives
		// false.
		boolean trusted = Boolean.parseBoolean(parser.getAttributeValue(null, "trusted"));
		List<Tile> tiles = new ArrayList<Tile>();
		// nextTag returns END_TAG at this article's closing tag, which ends the loop; text other
		// than whitespace makes it throw XmlPullParserException.
		while (parser.nextTag() == XmlPullParser.START_TAG)
		{
			if (parser.getName().equals("tile"))
			{
				Tile tile = new Tile();
				while (parser.nextTag() == XmlPullParser.START_TAG)
				{
					if (parser.getName().equals("content"))
					{
						tile.content = readAsset(parser, folder);
					}
					else if (parser.getName().equals("browseThumbnail"))
					{
						tile.browseThumbnail = readAsset(parser, folder);
					}
					// readAsset leaves the parser on the start tag, so this is what reaches the
					// element's end before the next nextTag; unknown children of a tile go through
					// it too.
					skipTag(parser);
				}
				// A tile with neither child, or with assets of unknown type, is still added, with
				// null fields.
				tiles.add(tile);
			}
			else
			{
				skipTag(parser);
			}
		}
		return new Article(tiles, anchor, trusted);
	}

	private Asset readAsset(XmlPullParser parser, File folder)
	{
		String type = parser.getAttributeValue(null, "type");
		// For the folder .../folios/42 and src "issue.pdf", this is the file URI of
		// .../folios/42/issue.pdf.
		Uri uri = Uri.fromFile(new File(folder, parser.getAttributeValue(null, "src")));
		if ("raster".equals(type))
		{
			return new RasterAsset(uri);
		}
		if ("pdf".equals(type))
		{
			String page = parser.getAttributeValue(null, "page");
			// A missing page means 0; a page that is not a whole number makes parseInt throw, and
			// neither this method nor read catches it.
			return new PdfAsset(uri, (page == null) ? 0 : Integer.parseInt(page));
		}
		if ("html".equals(type))
		{
			return new HtmlAsset(uri);
		}
		// An unknown or missing type gives null, which leaves that field of the tile null.
		return null;
	}
}
