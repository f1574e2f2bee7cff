package nz.co.elteria.entitlement;

/**
 * Named only in ApplicationModule; it has no part in this build.
 */
public class EntitlementXmlParser
{
}
