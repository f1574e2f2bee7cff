package nz.co.elteria;

/**
 * Named only in ApplicationModule; it has no part in this build.
 */
public class WebViewActivity
{
}
