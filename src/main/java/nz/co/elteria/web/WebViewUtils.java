package nz.co.elteria.web;

/**
 * Named only in ApplicationModule; it has no part in this build.
 */
public class WebViewUtils
{
}
