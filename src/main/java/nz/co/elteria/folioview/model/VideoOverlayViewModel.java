package nz.co.elteria.folioview.model;

/**
 * Named only in ApplicationModule; it has no part in this build.
 */
public class VideoOverlayViewModel
{
}
