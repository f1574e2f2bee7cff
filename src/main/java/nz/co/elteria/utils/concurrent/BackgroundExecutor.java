package nz.co.elteria.utils.concurrent;

/**
 * Named only in ApplicationModule; it has no part in this build.
 */
public class BackgroundExecutor
{
}
