package nz.co.elteria.content.overlays;

/**
 * Content that an overlay of an article shows. No overlay is part of this build.
 */
public interface IOverlayView
{
	OverlayData getData();

	/**
	 * The overlay's data as this build keeps it: only its id.
	 */
	class OverlayData
	{
		public String id;
	}
}
