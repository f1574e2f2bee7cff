package nz.co.elteria.entitlement;

/**
 * <p>
 * Thrown when the entitlement parser encounters an error.
 * </p>
 */
public class EntitlementParserException extends Exception
{
	/**
	 * Default version UID for Serializable class
	 * 
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * <p>
	 * Constructs an instance of {@link EntitlementParserException} with the specified cause.
	 * </p>
	 * 
	 * @param cause
	 *            The underlying cause.
	 */
	public EntitlementParserException(Throwable cause)
	{
		// No message of its own: getMessage() returns the cause's toString(), or null when the
		// cause is null.
		super(cause);
	}
}
