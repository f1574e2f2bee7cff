package nz.co.elteria.placeholder;

/**
 * Named only in ApplicationModule; it has no part in this build.
 */
public class SdcardBrowserActivity
{
}
