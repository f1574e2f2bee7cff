package nz.co.elteria.entitlement;

/**
 * Wraps I/O, XML pull and number-format failures from DirectEntitlementParser. Only a cause
 * constructor exists.
 */
public class DirectEntitlementParserException extends Exception
{
	/**
	 * Default version UID for Serializable class
	 */
	private static final long serialVersionUID = 1L;

	public DirectEntitlementParserException(Throwable cause)
	{
		super(cause);
	}
}
