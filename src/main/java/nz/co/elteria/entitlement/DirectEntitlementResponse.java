/*
 * Holds a sign-in outcome; -1 and null mean no value was set.
 */
package nz.co.elteria.entitlement;

public class DirectEntitlementResponse
{
	public int httpResponseCode = -1;
	public String token = null;
	public String errorCode = null;
}
