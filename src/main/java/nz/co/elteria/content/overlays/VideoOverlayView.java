package nz.co.elteria.content.overlays;

/**
 * Named only in ApplicationModule; it has no part in this build.
 */
public class VideoOverlayView
{
}
