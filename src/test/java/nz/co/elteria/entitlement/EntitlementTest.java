/*
 * Checks Entitlement's equals, hashCode and toString over its four fields: productId, type,
 * subscriberId and subscriberType. Null fields count as equal to each other, while null and
 * objects of another type are unequal. It is a plain JUnit test with no Robolectric runner.
 */
package nz.co.elteria.entitlement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class EntitlementTest
{
	private static Entitlement entitlement(String productId, String type, String subscriberId, String subscriberType)
	{
		Entitlement entitlement = new Entitlement();
		entitlement.productId = productId;
		entitlement.type = type;
		entitlement.subscriberId = subscriberId;
		entitlement.subscriberType = subscriberType;
		return entitlement;
	}

	@Test
	public void equalWhenAllFourFieldsAreEqualNullsIncluded()
	{
		Entitlement first = entitlement("issue-1", "single", null, "print");
		Entitlement second = entitlement("issue-1", "single", null, "print");
		assertEquals(first, second);
		assertEquals(first.hashCode(), second.hashCode());
		// All fields set to null must equal a freshly constructed entitlement.
		assertEquals(entitlement(null, null, null, null), new Entitlement());
	}

	@Test
	public void eachFieldTellsEntitlementsApart()
	{
		Entitlement base = entitlement("a", "b", "c", "d");
		assertNotEquals(base, entitlement("x", "b", "c", "d"));
		assertNotEquals(base, entitlement("a", "x", "c", "d"));
		assertNotEquals(base, entitlement("a", "b", "x", "d"));
		// A field set to null against the same field with a value must count as a difference, not
		// just two differing values.
		assertNotEquals(base, entitlement("a", "b", "c", null));
		assertFalse(base.equals(null));
		assertFalse(base.equals("a"));
	}

	@Test
	public void toStringNamesEveryField()
	{
		// Null fields print as "null", and the fields appear in this order.
		assertEquals("Entitlement{productId=a, type=b, subscriberId=null, subscriberType=d}", entitlement("a", "b", null, "d").toString());
	}
}
