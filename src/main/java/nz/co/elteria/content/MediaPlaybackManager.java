package nz.co.elteria.content;

/**
 * Named only in ApplicationModule; it has no part in this build.
 */
public class MediaPlaybackManager
{
}
