package nz.co.elteria.auth;

/**
 * Named only in ApplicationModule; it has no part in this build.
 */
public class AuthProgressDialogFactory
{
}
