package nz.co.elteria.net;

/**
 * Named only in ApplicationModule; it has no part in this build.
 */
public class HttpUrlConnectionFactory
{
}
