/*
 * Reference-based ORMLite object cache that, when an object is newly stored, injects it from the
 * application graph and runs its postConstruct hook if it asks for one.
 */
package nz.co.elteria.persistence;

import com.j256.ormlite.dao.ReferenceObjectCache;

import dagger.ObjectGraph;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ModelObjectCache extends ReferenceObjectCache {


    @Inject
    ObjectGraph applicationGraph;

    @Inject
    public ModelObjectCache() {
        super(true);
    }

    /**
     * @see com.j256.ormlite.dao.ReferenceObjectCache#put(Class, Object, Object)
     */
    @Override
    public <T, ID> void put(Class<T> clazz, ID id, T data) {
        T existingData = this.get(clazz, id);
        // Identity comparison: storing the same instance again does nothing, while an equal but
        // distinct object is stored and processed.
        if (existingData != data) {
            super.put(clazz, id, data);
            if (data instanceof PostConstruct && ((PostConstruct) data).shouldPostConstruct()) {
                applicationGraph.inject(data);
                ((PostConstruct) data).postConstruct();
            }
        }
    }

    /**
     * Stores without injection or postConstruct, even for an object new to the cache.
     */
    public <T, ID> void silentPut(Class<T> clazz, ID id, T data) {
        super.put(clazz, id, data);
    }

}
