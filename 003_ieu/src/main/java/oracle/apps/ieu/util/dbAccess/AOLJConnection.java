package oracle.apps.ieu.util.dbAccess;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;

/**
 * AOLJConnection
 * -------------------
 * This class is an extension of DBConnection class. The reason for
 * this class is because in AOLJ mode connection returned is AppsContext.
 * AppsContext only returns a extra JDBC connection that needs to be closed
 * using releaseExtraJDBCConnection() method.
 */
class AOLJConnection extends DBConnection
{
  //-----------------------------------------------------------------------------------------
  /*
  * Constants
  */

  public static final String RCS_ID = "$Header: AOLJConnection.java 120.0 2005/06/02 16:01:44 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.util.dbAccess");

  protected AppsContext m_appsContext = null;

  /**
   * The DBAccess null check in super runs before the context check below. Either failure throws
   * IllegalStateException.
   */
  protected AOLJConnection(DBAccess databaseAccess,AppsContext context,int index)
  {
   super(databaseAccess,index);

   if( context == null )
     throw new IllegalStateException("The Application Ctx object cannot be null");

   m_appsContext = context;
  }


  /*
   * Releases the extra JDBC connection by invoking releaseExtraJDBCConnection
   * method on AppsContext.
   * The release method from AOLJConnection will be invoked by the DBConnection
   * object after closing the connection.
   */
  protected void postReleaseProcess()
  {
   // DBConnection.close() calls this after it has closed the underlying connection and before it
   // notifies the listeners.
   m_appsContext.releaseExtraJDBCConnection(super.getConnection());
  }

}
