package nz.co.elteria.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Brings an older database up to the current version by dropping the app's tables: PersistenceManager
 * creates each table afresh when its DAO is first made.
 */
@Singleton
public class UpgradeHelper
{
	@Inject
	public UpgradeHelper()
	{
	}

	public void upgradeDatabase(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Names are read fully, and the cursor is closed, before any table is dropped.
		List<String> tables = new ArrayList<String>();
		// SQLite's own tables and Android's metadata table are not the app's
		Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ? AND name NOT LIKE ? AND name != ?",
				new String[] { "table", "sqlite_%", "android_metadata" });
		try
		{
			while (cursor.moveToNext())
			{
				tables.add(cursor.getString(0));
			}
		}
		finally
		{
			cursor.close();
		}
		for (String table : tables)
		{
			// Quotes in a name are doubled so the whole name stays one quoted identifier.
			db.execSQL("DROP TABLE IF EXISTS \"" + table.replace("\"", "\"\"") + "\"");
		}
	}
}
