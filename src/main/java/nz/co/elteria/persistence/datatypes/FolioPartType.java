package nz.co.elteria.persistence.datatypes;

import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.StringType;

/**
 * ORMLite persister for folio part type columns, stored as text. It claims only fields of its own
 * type, so registering it changes no column of the model classes in this build.
 */
public class FolioPartType extends StringType
{
	/**
	 * ORMLite gets the persister through getSingleton, so the constructor stays private.
	 */
	private static final FolioPartType singleton = new FolioPartType();

	public static FolioPartType getSingleton()
	{
		return singleton;
	}

	private FolioPartType()
	{
		super(SqlType.STRING, new Class<?>[] { FolioPartType.class });
	}
}
