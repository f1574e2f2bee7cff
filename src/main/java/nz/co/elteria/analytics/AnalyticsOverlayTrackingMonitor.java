package nz.co.elteria.analytics;

/**
 * Named only in ApplicationModule; it has no part in this build.
 */
public class AnalyticsOverlayTrackingMonitor
{
}
