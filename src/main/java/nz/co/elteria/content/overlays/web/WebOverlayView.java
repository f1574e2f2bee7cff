package nz.co.elteria.content.overlays.web;

/**
 * Named only in ApplicationModule; it has no part in this build.
 */
public class WebOverlayView
{
}
