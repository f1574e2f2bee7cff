package nz.co.elteria.content;

/**
 * A holder for ContentType; it has no members of its own.
 */
public class LoadPriority
{
	/**
	 * The part of a tile that a content view shows.
	 */
	public enum ContentType
	{
		TILE_BACKGROUND,
		TILE_FOREGROUND,
		TILE_VIEWPORT
	}
}
