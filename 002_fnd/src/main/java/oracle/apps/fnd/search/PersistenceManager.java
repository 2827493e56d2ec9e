package oracle.apps.fnd.search;

import oracle.apps.fnd.search.meta.AbstractBusinessObject;

/**
 * This interface provides facility to write and read to Persistence Storage.
 * In a Class A interface these methods are delegated  to a default implementation.
 * In a Class B interface these methods are invoked during object life-cycle.
 */
public interface PersistenceManager {

  public static final String RCS_ID =
    "$Header: PersistenceManager.java 120.7 2011/03/02 07:13:39 devuser ship $";

  /**
   *Called in a Class B interface to write the object to the persistence store.
   *
   *@param ctx     Search Context which has the current connection.
   *@param key Array of key values whixh unique indentifys the row.
   *@param isNew true if new record is created,else its false.
   *@param isDirty true if values in the objects needs to be associated with the Class C interface.
   */
  public void write(SearchContext ctx, Object[] key, boolean isNew, boolean isDirty) throws Exception;
  /**
   * Same as the write above, except that the business object is passed in. The shorter form takes
   * no object.
   */
  public void write(SearchContext ctx, AbstractBusinessObject ro, Object[] key, boolean isNew, boolean isDirty) throws Exception;

  
    
  /**
   *Draw the objectfrom Persistence store
   *@param ctx     Search Context which has the current connection.
   *@param isDirty true if values in the objects needs to be associated with the Class C interface.
   */
  public AbstractBusinessObject read(SearchContext ctx, boolean isDirty) throws Exception;
  
  /**
   * Reads by object type and id. The read above takes neither.
   */
  public AbstractBusinessObject read(SearchContext ctx, String objectType, String objectId, boolean isDirty) throws Exception;
       
  public void setObject(AbstractBusinessObject ro);
  
  /**
   * Deletes by search id and declares no checked exception, unlike write and read.
   */
  public void delete(SearchContext ctx, String searchId);
  
}
