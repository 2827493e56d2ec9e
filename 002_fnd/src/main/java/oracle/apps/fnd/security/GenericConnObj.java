/*
 * Wraps one JDBC connection as a pool entry, stored as the GenericPoolObj object and read back
 * through getConnection. The constructor either adopts a connection passed in the info table or
 * opens one through a ConnectionManager using the USER_PWD value. The pool matches a request to
 * this entry through initializationCost, which accepts only the same USER_PWD and DB_ID. It also
 * checks isUsable and isReusable, which both reduce to whether the connection is still open.
 * dispose closes the connection and clears the stored object.
 */
package oracle.apps.fnd.security;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import oracle.apps.fnd.common.ConnectionContainer;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.PoolException;
import oracle.apps.fnd.common.Poolable;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.pool.GenericPoolObj;

/**
 *  Generic Connection Object for the Connection Pool
 */
public class GenericConnObj extends GenericPoolObj implements ConnectionContainer, Poolable{

  // ---------------------------------------------------------------------
  // ---                      RCS Id
  // ---------------------------------------------------------------------

  public static final String RCS_ID =
    VersionInfo.recordVersion("$Header: GenericConnObj.java 120.0 2005/05/07 11:00:34 builder noship $",
                              GenericConnObj.class);

  // ---------------------------------------------------------------------
  // ---                     Member Variables
  // ---------------------------------------------------------------------
  private ConnectionManager mConnMgr;

  // ---------------------------------------------------------------------
  // ---                        Constructor(s)
  // ---------------------------------------------------------------------

  /**
   *  Default Constructor
   *  @param info context (connection information or an actual connection)
   *  @exception oracle.apps.fnd.common.PoolException if an exception occurs while
   *  initializing the object
   */
  public GenericConnObj(final Hashtable info) throws PoolException {
    // The superclass sees the info table while it still holds the CONNECTION entry, which is
    // removed below.
    super(info);

    Connection conn = (Connection)info.get(Const.CONNECTION);
    // Without a supplied connection, both CONNECTION_MANAGER and USER_PWD must be present, or a
    // NullPointerException names the missing attribute.
    if (null == conn){

      mConnMgr = (ConnectionManager)info.get(Const.CONNECTION_MANAGER);
      if(null == mConnMgr){
        throw new NullPointerException("null CONNECTION_MANAGER attribute");
      }

      String strUserPwd = (String)info.get(Const.USER_PWD);
      if(null == strUserPwd){
        throw new NullPointerException("null USER_PWD attribute");
      }
      conn = mConnMgr.dbConnect(strUserPwd);
    }else{
      // Mutates the caller's table so that the table no longer refers to the connection.
      info.remove(Const.CONNECTION); //don't retain reference to connection
    }
    setConnection(conn);
  }


  // ---------------------------------------------------------------------
  // ---                      Poolable Implementation
  // ---------------------------------------------------------------------

  public boolean initialize(final Hashtable info){
    return(super.initialize(info));
  }

  public int initializationCost(final Hashtable info){
    // A -1 from the superclass is a veto and is passed on unchanged.
    if(0 > super.initializationCost(info)){
      return(-1);
    }
    String strOwnUserPwd = (String)getAttributes().get(Const.USER_PWD);

    String strUserPwd = (String)info.get(Const.USER_PWD);
    // Compared ignoring case; a request without USER_PWD, or with a different one, is not a match.
    if(null == strUserPwd || !strUserPwd.equalsIgnoreCase(strOwnUserPwd)){
      return(-1);
    }
    String strOwnDbId = (String)getAttributes().get(Const.DB_ID);
    String strDbId = (String)info.get(Const.DB_ID);
    if(null == strDbId || !strDbId.equalsIgnoreCase(strOwnDbId)){
      return(-1);
    }
    // 0 marks a match with no extra setup cost; every mismatch above returns -1.
    return(0);
  }

  public boolean isUsable(){
    Connection conn = getConnection();
    try{
      // A failure in isClosed counts as unusable rather than propagating.
      return((null != conn) && !conn.isClosed());
    }catch(SQLException exp){
      return(false);
    }
  }

  public boolean isReusable(){
    return(isUsable());
  }

  /**
   * No primary key is offered, with or without request info.
   */
  public Object primaryKey(){
    return(null);
  }

  public Object primaryKey(final Hashtable info){
    return(null);
  }

  public void dispose(){
    // Errors from close are ignored, and the object is cleared so that later isUsable calls return
    // false.
    Connection conn = getConnection();
    if(null != conn){
      try{
        conn.close();
      }catch(SQLException exp){
        //any exception is ignored because if the connection was close then can
        //not be done anything beyond that
      }
      setObject(null);
    }
  }

  // ---------------------------------------------------------------------
  // ---                 ConnectionContainer Implementation
  // ---------------------------------------------------------------------

  public Connection getConnection(){
    return((Connection)getObject());
  }

  public void setConnection(final Connection conn){
    setObject(conn);
  }

  // ---------------------------------------------------------------------
  // ---                         Service Methods
  // ---------------------------------------------------------------------


  public String toString(){
    // mConnMgr is null when the connection was supplied directly, and String.valueOf prints that
    // as null.
    StringBuffer strRpr = new StringBuffer();
    strRpr.append("[");
    strRpr.append(GenericConnObj.class.getName());
    strRpr.append("@");
    strRpr.append(Integer.toHexString(hashCode()));
    strRpr.append(" extends ");
    strRpr.append(super.toString());
    try{
      strRpr.append(" {");
      strRpr.append(String.valueOf(mConnMgr));
      strRpr.append("}");
    }catch(Exception e){}
    strRpr.append("]");
    return(strRpr.toString());
  }
}
