package nz.co.elteria.analytics.overlays;

/**
 * Named only in ApplicationModule; it has no part in this build.
 */
public class OverlayStartTracker
{
}
