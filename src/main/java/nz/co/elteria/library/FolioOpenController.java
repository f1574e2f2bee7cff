package nz.co.elteria.library;

/**
 * Named only in ApplicationModule; it has no part in this build.
 */
public class FolioOpenController
{
}
