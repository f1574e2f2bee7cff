package nz.co.elteria.model;

/**
 * Names a property of a T that has changed.
 */
public class PropertyChange<T>
{
	private final String _propertyName;

	/**
	 * T only types the change; it holds just the name.
	 */
	public PropertyChange(String propertyName)
	{
		_propertyName = propertyName;
	}

	public String getPropertyName()
	{
		return _propertyName;
	}
}
