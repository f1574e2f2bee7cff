package nz.co.elteria.model;

/**
 * Named only in ApplicationModule; it has no part in this build.
 */
public class FolioFactory
{
}
