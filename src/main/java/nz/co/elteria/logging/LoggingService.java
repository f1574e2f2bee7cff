package nz.co.elteria.logging;

/**
 * Named only in ApplicationModule; it has no part in this build.
 */
public class LoggingService
{
}
