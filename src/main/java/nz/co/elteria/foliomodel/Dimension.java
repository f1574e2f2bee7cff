/*
 * Immutable pair of whole-number width and height, both set once.
 */
package nz.co.elteria.foliomodel;

public class Dimension
{
	public final int width;
	public final int height;

	public Dimension(int width, int height)
	{
		this.width = width;
		this.height = height;
	}
}
