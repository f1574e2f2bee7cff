package nz.co.elteria.webview;

/**
 * Named only in ApplicationModule; it has no part in this build.
 */
public class DpsWebViewClient
{
}
