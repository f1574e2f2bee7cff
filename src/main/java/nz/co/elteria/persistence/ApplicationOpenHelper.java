package nz.co.elteria.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.field.DataPersisterManager;
import com.j256.ormlite.support.ConnectionSource;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.elteria.R;
import nz.co.elteria.persistence.datatypes.FolioPartType;
import nz.co.elteria.persistence.datatypes.OperationType;

/**
 * Dagger scoping plus the instance counter below keep a single helper, so there is one connection
 * source and one database file handle.
 */
@Singleton
public class ApplicationOpenHelper extends OrmLiteSqliteOpenHelper {

    /**
     * any time you make changes to your database objects, you may have to increase the database version.
     * onUpgrade has to handle databases of all previous versions and upgrade them to the current version.
     */
    private static final int DATABASE_VERSION = 7;

    /**
     * name of the database file
     */
    private static final String DATABASE_NAME = "nz.co.elteria.db";



    /**
     * Counts constructions for the whole process; anything but exactly one live construction is
     * rejected.
     */
    private static final AtomicInteger _instanceCount = new AtomicInteger(0);
    
    

    @Inject
    UpgradeHelper _upgradeHelper;


    /**
     * @see com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper#OrmLiteSqliteOpenHelper(Context, String,
     *          android.database.sqlite.SQLiteDatabase.CursorFactory, int, int)
     */
    @Inject
    public ApplicationOpenHelper(Context context) {
        // no cursor factory R.raw.ormlite_config
        super(context, DATABASE_NAME, null, DATABASE_VERSION, R.raw.ormlite_config);
        // A second construction fails even through Dagger, and the count stays at 1 for the
        // instance that already exists.
        if (_instanceCount.incrementAndGet() != 1) {
            // undo the increment before failing
            _instanceCount.decrementAndGet();
            throw new IllegalStateException("Only one instance of ApplicationOpenHelper should exist. Use Dagger Injection!");
        }
            
        // Registered only after the single-instance check passes. Custom field types must be known
        // before any DAO for a class using them is built, and PersistenceManager builds DAOs only
        // through this helper.
        DataPersisterManager.registerDataPersisters(FolioPartType.getSingleton());
        DataPersisterManager.registerDataPersisters(OperationType.getSingleton());
    }

    /**
     * This is called when the database is first created.
     */
    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
    }

    /**
     * This is called when your application is upgraded and it has a higher version number. This allows you to adjust
     * the various data to match the new version number.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {

        // _upgradeHelper is set by member injection after the constructor returns. The database
        // must not be opened before injection completes, or this call has no helper.
        _upgradeHelper.upgradeDatabase(db, oldVersion, newVersion);
    }
}
