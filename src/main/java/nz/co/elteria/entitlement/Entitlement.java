/*
 * Holds one entitlement as four public fields, all null by default: product id, type, subscriber
 * id and subscriber type. equals and hashCode use the same four fields with null-aware comparison,
 * so equal instances hash alike. toString lists the fields by name.
 */
package nz.co.elteria.entitlement;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

public class Entitlement
{
	public String productId = null;
	public String type = null;
	public String subscriberId = null;
	public String subscriberType = null;

	@Override
	public String toString()
	{
		return MoreObjects.toStringHelper(this).add("productId", productId).add("type", type)
				.add("subscriberId", subscriberId).add("subscriberType", subscriberType).toString();
	}

	/**
	 * @return the hash code
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		return Objects.hashCode(productId, type, subscriberId, subscriberType);
	}

	/**
	 * @param other
	 * @return true if equals
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object other)
	{
		boolean result = false;
		// A null argument or an object of another class fails this test and gives false.
		if (other instanceof Entitlement)
		{
			Entitlement otherEntitlement = (Entitlement) other;
			// Fields that are both null count as a match, e.g. two new instances are equal.
			if (Objects.equal(this.productId, otherEntitlement.productId)
					&& Objects.equal(this.type, otherEntitlement.type)
					&& Objects.equal(this.subscriberId, otherEntitlement.subscriberId)
					&& Objects.equal(this.subscriberType, otherEntitlement.subscriberType))
			{
				result = true;
			}
		}

		return result;
	}
}
