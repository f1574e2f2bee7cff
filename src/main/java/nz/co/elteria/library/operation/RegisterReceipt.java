package nz.co.elteria.library.operation;

/**
 * Named only in ApplicationModule; it has no part in this build.
 */
public class RegisterReceipt
{
}
