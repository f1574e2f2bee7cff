package nz.co.elteria.utils;

/**
 * Named only in ApplicationModule; it has no part in this build.
 */
public class NotificationHelper
{
}
