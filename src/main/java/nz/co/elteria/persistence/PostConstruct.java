/*
 * Hook that ModelObjectCache checks when an object is stored.
 */
package nz.co.elteria.persistence;

public interface PostConstruct {
    
    public boolean shouldPostConstruct();
    
    public void postConstruct();

}
