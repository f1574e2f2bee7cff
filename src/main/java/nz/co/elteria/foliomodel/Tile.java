package nz.co.elteria.foliomodel;

/**
 * One piece of an article's page: its content, and the thumbnail shown while the content loads.
 * Either may be null.
 */
public class Tile
{
	/**
	 * Null when the tile had no content element, or its type was unknown.
	 */
	public Asset content;
	public Asset browseThumbnail;
}
