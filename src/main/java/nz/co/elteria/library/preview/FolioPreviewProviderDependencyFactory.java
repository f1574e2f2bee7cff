package nz.co.elteria.library.preview;

/**
 * Named only in ApplicationModule; it has no part in this build.
 */
public class FolioPreviewProviderDependencyFactory
{
}
