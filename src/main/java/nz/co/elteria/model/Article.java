package nz.co.elteria.model;

import java.util.List;

import javax.inject.Inject;

import nz.co.elteria.foliomodel.Tile;
import nz.co.elteria.signal.SignalFactory;

/**
 * An article of a folio: its tiles, top to bottom.
 */
public class Article
{
	/** Dagger's injectStatics, which ApplicationModule asks for this class, needs a static @Inject field. */
	@Inject static SignalFactory _signalFactory;

	private final List<Tile> _tiles;
	private final boolean _trustedContent;
	/**
	 * Not final because the anchor is cleared once read.
	 */
	private String _namedAnchor;

	public Article(List<Tile> tiles, String namedAnchor, boolean trustedContent)
	{
		// The list is kept as given, so changes the caller makes later show through getTiles.
		_tiles = tiles;
		_namedAnchor = namedAnchor;
		_trustedContent = trustedContent;
	}

	public List<Tile> getTiles()
	{
		return _tiles;
	}

	/**
	 * @return the anchor in the article's page to open at, or null; it is given out only once
	 */
	public String getAndResetNamedAnchor()
	{
		// A second call returns null until a new Article is made.
		String namedAnchor = _namedAnchor;
		_namedAnchor = null;
		return namedAnchor;
	}

	/**
	 * @return whether the article's pages may use the reading bridge
	 */
	public boolean isTrustedContent()
	{
		return _trustedContent;
	}
}
