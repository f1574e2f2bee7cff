package nz.co.elteria.content.overlays;

/**
 * Provided by ApplicationModule for overlays, none of which are part of this build.
 */
public class AnimatorSetFactory
{
}
