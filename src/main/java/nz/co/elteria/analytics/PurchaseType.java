package nz.co.elteria.analytics;

import java.util.Locale;

/**
 * How a folio is entitled, as the page names it.
 */
public enum PurchaseType
{
	FREE,
	SINGLE,
	SUBSCRIPTION;

	/**
	 * @return the type named, in any case, or null for any other name
	 */
	public static PurchaseType fromString(String name)
	{
		for (PurchaseType type : values())
		{
			// Upper-cased in Locale.US so "single" matches SINGLE in every device locale; null
			// matches none.
			if (type.name().equals(name == null ? null : name.toUpperCase(Locale.US)))
			{
				return type;
			}
		}
		return null;
	}
}
