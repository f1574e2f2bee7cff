package nz.co.elteria.persistence;

/**
 * Declares no methods; implementing it adds no behaviour of its own.
 */
public interface Persistable {
    
    // marker interface

}
