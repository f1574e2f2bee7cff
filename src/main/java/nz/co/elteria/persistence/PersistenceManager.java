/*
 * Creates ORMLite DAOs on the helper's connection source. It creates the entity's table when it is
 * absent, and gives every DAO the shared ModelObjectCache so stored objects get its injection.
 */
package nz.co.elteria.persistence;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PersistenceManager {
    
    @Inject
    ModelObjectCache _modelObjectCache;
    
    @Inject
    ApplicationOpenHelper _helper;
    

    @Inject
    public PersistenceManager() {
        
    }

    public <T, ID> Dao<T, ID> createDao(Class<T> clazz,  Class<ID> idClass) throws SQLException {
        ConnectionSource connectionSource = _helper.getConnectionSource();
        // Runs on every call. A table that already exists is left as it is.
        TableUtils.createTableIfNotExists(connectionSource, clazz);
        Dao<T, ID> dao = DaoManager.createDao(connectionSource, clazz) ;
        dao.setObjectCache(_modelObjectCache);
        
        return dao;
        
    }

    /**
     * For entities keyed by a String id.
     */
    public <T> Dao<T, String> createDao(Class<T> clazz) throws SQLException {
        return createDao(clazz, String.class);
    }
    
}
