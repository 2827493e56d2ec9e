package oracle.apps.fnd.search;

import java.io.InputStream;
import java.io.OutputStream;

import oracle.apps.fnd.search.meta.AbstractBusinessObject;
import oracle.apps.fnd.search.meta.ObjectGroup;

/**
 * This interface provides facility to write and read to Persistence Storage.
 * In a Class A interface these methods are delegated  to a default implementation.
 * In a Class B interface these methods are invoked during object life-cycle.
 */
public interface PersistenceStrategy {

  public static final String RCS_ID =
    "$Header: PersistenceStrategy.java 120.3 2011/03/02 07:14:17 devuser noship $";

  /**
   *Called in a Class B interface to write the object to the persistence store.
   *
   *@param ctx      Search Context which has the current connection.
   *@param ro       Abstract object which represent the record.
   *@param key      Array of key values whixh unique indentifys the row.
   *@param isNew    true if new record is created,else its false.
   *@param isDirty  true if values in the objects needs to be associated with the Class C interface.
   */
  public void write(SearchContext ctx, AbstractBusinessObject ro, Object[] key, boolean isNew, boolean isDirty) throws Exception;

  /**
   * Same as the write above, but it takes an OutputStream in place of a business object.
   */
  public void write(SearchContext ctx, OutputStream os, Object[] key, boolean isNew, boolean isDirty) throws Exception;


  /**
   *Draw the objectfrom Persistence store
   *@param ctx      Search Context which has the current connection.
   *@param objectType  Type of the business object.
   *@param key      Key which unique indentifys the row.
   *@param params   Additional parameters.
   */
  public StringBuffer readBuff(SearchContext ctx, String objectType, String key, Object[] params) throws Exception;

  public InputStream readStream(SearchContext ctx, String objectType, String key, Object[] params) throws Exception;

  
  /**
   * Array forms of readBuff and readStream, taking several keys at once. The single forms take a
   * String key plus extra params.
   */
  public StringBuffer[] readBuff(SearchContext ctx, Object[] key) throws Exception;

  public InputStream[] readStream(SearchContext ctx, Object[] key) throws Exception;

  /**
   *Garbage Collect the objects from the persistence store.
   *@param ctx      Search Context which has the current connection.
   *@param objectType  Type of the object.             
   */
  public void delete(SearchContext ctx, String objectType);

  /**
   * Group reads come in the same StringBuffer and InputStream pairs as the object reads. Each
   * single form takes a group type and an object id.
   */
  public StringBuffer readGroupBuff(SearchContext sctx, String groupType, String objectId, Object[] params) throws Exception;

  public InputStream readGroupStream(SearchContext sctx, String groupType, String objectId, Object[] params) throws Exception;

  
  public StringBuffer[] readGroupsBuff(SearchContext ctx, Object[] params) throws Exception;

  public InputStream[] readGroupsStream(SearchContext ctx, Object[] params) throws Exception;

  /**
   * Group counterpart of write, taking an ObjectGroup or an OutputStream.
   */
  public void writeGroup(SearchContext ctx, ObjectGroup obj, Object[] key, boolean isNew, boolean isDirty) throws Exception;
  
  public void writeGroup(SearchContext ctx, OutputStream ostr, Object[] key, boolean isNew, boolean isDirty) throws Exception;
  
  /**
   * addToGroup and deleteFromGroup take no SearchContext and declare no exception, unlike the
   * other members. flush is the only member taking a context without reading or writing a given
   * object.
   */
  public void addToGroup(String groupId, String objectId);
  
  public void deleteFromGroup(String groupId, String objectId);
  
  public void flush(SearchContext ctx);
  
}
