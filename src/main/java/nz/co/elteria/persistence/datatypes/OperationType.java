package nz.co.elteria.persistence.datatypes;

import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.StringType;

/**
 * ORMLite persister for operation type columns, stored as text. It claims only fields of its own
 * type, so registering it changes no column of the model classes in this build.
 */
public class OperationType extends StringType
{
	/**
	 * ORMLite gets the persister through getSingleton, so the constructor stays private.
	 */
	private static final OperationType singleton = new OperationType();

	public static OperationType getSingleton()
	{
		return singleton;
	}

	private OperationType()
	{
		super(SqlType.STRING, new Class<?>[] { OperationType.class });
	}
}
