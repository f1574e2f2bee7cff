package nz.co.elteria.library.settings;

/**
 * Named only in ApplicationModule; it has no part in this build.
 */
public class StorageSelectorFragment
{
}
