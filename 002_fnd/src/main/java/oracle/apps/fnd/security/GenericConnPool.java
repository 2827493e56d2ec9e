/*
 * Keeps one process-wide pool of connection entries, created on the first getInstance call. The
 * entry class must be a ConnectionContainer and defaults to GenericConnObj. borrowConnection asks
 * the generic pool for an entry matching the info table and unwraps its connection.
 * returnConnection puts the connection into that same table under CONNECTION and hands the table
 * to returnObject, so an entry can be matched or rebuilt from it. The usable-check flag is only
 * stored and reported here.
 */
package oracle.apps.fnd.security;

import java.sql.Connection;
import java.util.Hashtable;

import oracle.apps.fnd.common.ConnectionContainer;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.Pool;
import oracle.apps.fnd.common.PoolException;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.pool.GenericPool;

/**
 *    Pool Manager implementation that sub-classes oracle.apps.fnd.common.pool.GenericPool
 * and wraps the HashTable in an ConnectionContainer, while building the
 * concrete Pool type, a default oracle.apps.fnd.security.GenericConnObj.
 */
public class GenericConnPool extends GenericPool{

  // ---------------------------------------------------------------------
  // ---                      RCS Id
  // ---------------------------------------------------------------------

  public static final String RCS_ID =
    VersionInfo.recordVersion("$Header: GenericConnPool.java 120.0 2005/05/07 11:00:35 builder noship $",
                              GenericConnPool.class);

  // ---------------------------------------------------------------------
  // ---                       Data Members
  // ---------------------------------------------------------------------
  private boolean mUsableCheck = true;
  /**
   * Created lazily; getInstance is synchronized, so only one instance is ever built through it.
   */
  private static GenericConnPool mInstance = null;

  // ---------------------------------------------------------------------
  // ---               Constructor and Singeleton Factory
  // ---------------------------------------------------------------------

  protected GenericConnPool() {
    this(GenericConnObj.class);
  }

  protected GenericConnPool(final Class objectClass){
    super(objectClass);
    // Construction fails with IllegalArgumentException unless the class implements
    // ConnectionContainer.
    if(null == setPoolableClass(objectClass)){
      throw new IllegalArgumentException(objectClass +
        " must implement ConnectionContainer");
    }
  }

  // ---------------------------------------------------------------------
  // ---                    Data Manipulation Operations
  // ---------------------------------------------------------------------

  protected Class setPoolableClass(final Class objectClass){
    // Returning null for a rejected class is the signal the constructor checks.
    if(!ConnectionContainer.class.isAssignableFrom(objectClass)) return(null);
    return(super.setPoolableClass(objectClass));
  }

  public static synchronized Pool getInstance() {
    if(null == mInstance){
      mInstance = new GenericConnPool();
    }
    return(mInstance);
  }
  // ---------------------------------------------------------------------
  // ---                      Pooling Operations
  // ---------------------------------------------------------------------

  /**
   *  Borrow an Oracle Connection
   *  @param info - The information necessary to borrow a prepared Oracle
   *              connection back from the pool. Example key/values stored
   *              in the hashtable:<br/>
   *              <ul><li>
   *              oracle.jdbc.driver.OracleDriver=oracle.jdbc.driver.OracleDriver
   *              </li>
   *              <li>port="1521"</li>
   *              <li>driver=oracle.jdbc.driver.OracleDriver</li>
   *              </ul>
   *
   *  @return An Oracle JDBC connection
   */
  public Connection borrowConnection(final Hashtable info) throws PoolException {
    GenericConnObj connObj;

    Connection result = null;
    // The cast requires entries to be GenericConnObj; a null entry yields a null connection.
    connObj = (GenericConnObj)borrowObject(info);
    if(null != connObj)
      result = connObj.getConnection();

    return result;
  }

  /**
   *  Return an Oracle Connection object to the pool
   *  @param conn - The connection object to return to the pool
   *  @param info - The information necessary to borrow a prepared Oracle
   *              connection back from the pool (see "borrowConnection(Hashtable
   *              info)".
   */
  public void returnConnection(final Connection conn,
                               final Hashtable info) throws PoolException {
    // A null connection is ignored. Otherwise the caller's table gains a CONNECTION entry before
    // it is handed to returnObject, so the same table must not be reused as if unchanged.
    if(null != conn){
      info.put(Const.CONNECTION,conn);
      returnObject(info);
    }
  }


  public void setUsableCheck(boolean usableCheck){
    // Defaults to true; nothing in this class reads it besides the getter and toString.
    this.mUsableCheck = usableCheck;
  }

  public boolean getUsableCheck(){
    return(mUsableCheck);
  }

  public String toString(){
    String strSuper = super.toString();
    StringBuffer strRpr =
      new StringBuffer((73 + strSuper.length())).append("[").append(GenericConnPool.class.getName()).append("@").append(Integer.toHexString(hashCode())).append(" extends ").append(strSuper);
    try{
      // The closing brace is appended in finally so the text stays balanced even if appending the
      // flag fails.
      strRpr.append(" {").append(mUsableCheck);
    }catch(Exception e){
    }finally{
      strRpr.append("}");
    }
    strRpr.append("]");
    return(strRpr.toString());
  }

}
