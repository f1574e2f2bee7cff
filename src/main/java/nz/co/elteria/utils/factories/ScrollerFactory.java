package nz.co.elteria.utils.factories;

/**
 * Named only in ApplicationModule; it has no part in this build.
 */
public class ScrollerFactory
{
}
