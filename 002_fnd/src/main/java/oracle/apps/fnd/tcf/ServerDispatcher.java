package oracle.apps.fnd.tcf;

import java.sql.SQLException;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.RunFunctionUtil;
import oracle.apps.fnd.tcf.net.Connection;
import oracle.apps.fnd.tcf.util.ComStat;
import oracle.apps.fnd.tcf.util.InputBuffer;
import oracle.apps.fnd.tcf.util.OutputBuffer;
import oracle.apps.fnd.tcf.util.StringRef;

/**
 * ServerDispatcher is the implementation of the Dispatcher class
 * running on the server. It handles synchronous and asynchronous requests from the
 * client and invokes the proxies on the server. This class also contains methods for
 * managing and monitoring the server.
 */

public class ServerDispatcher extends Dispatcher
{
   public static final String RCS_ID = "$Header: ServerDispatcher.java 120.2.12020000.6 2019/06/13 12:54:12 devuser1 ship $";
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf" );

   private String              m_dbcPath;
   private Connection          m_connection;
   private boolean             m_loginStatus = true;
   private java.sql.Connection m_dbConn = null;

   protected OutputBuffer mAlertMessage;      // Save the alert text for later
   protected InputBuffer  mAlertReply;        // Reply to alert (i.e. "commit")

 //---------------------------------------------------------------------------
 // Dispatcher Initialization

  /**
   * Constructor takes a peer connection.
   */

  public ServerDispatcher( Connection pConnection )
  {
    m_connection = pConnection;
    initVars();
  }

  /**
   * Sets up the proxy ID numbering and the log of the proxy factory.
   */
   private void initVars()
   {
     mCurrentID   = new ProxyID( 0 );
     // Starting at 0 with a step of -1 makes the IDs issued to the client run downward (0, -1, -2,
     // ...).
     mIDIncrement = -1; // Issue decreasing ID's to the client.

     // Set up the log file with the name registered by the connection.

     if ( mProxyFactory instanceof DefaultProxyFactory )
        ((DefaultProxyFactory)mProxyFactory).setLog( getSocketServer().getLog() );
  }

  /**
   * Returns the cached connection if there is one. Otherwise it returns null without trying once
   * setLoginStatus(false) has been called, and keeps returning null until it is set true again. A
   * failed fetch below does not change m_loginStatus, so the next call tries again.
   */
  public java.sql.Connection getJDBCConnection( Object pSource )
  {
    if ( m_dbConn != null ) return( m_dbConn );

    // If the previous login attempt failed,
    // don't try to log in again for the lifetime of this connection.

    if ( !m_loginStatus ) return( null );

    // The connection is requested for the context's current session id; a null result is logged
    // and returned as is.
    m_dbConn = mCtx.getJDBCConnection( pSource,
                                       mCtx.getSessionId(),
                                       true
                                     );

    if( m_dbConn == null ) // Log database errors
    {
       writeLog( "ServerDispatcher.getJDBCConnection failed to get the connection",
               4 );
       writeLog( mCtx.getErrorStack().getAllMessages(),
               4 );
    }
    else
    {
        // A timezone failure is only logged. The connection is still cached and returned, so
        // callers get it without database timezones set.
        try
        {
            // initialize the timezone for this connection
            ServerTimeZoneManager.initDBTimeZones(m_dbConn);
            writeLog( "TCF ServerDispatcher initialized database timezones",
                        3 );
        }
        catch(SQLException sqle)
        {
            writeLog( "TCF ServerDispatcher raised " + sqle +
                        " initializing database timezones",
                        4 );
        }

    }

    return( m_dbConn );
  }

  /**
   * The cache is cleared even when there is no context, so the next getJDBCConnection always asks
   * the context again.
   */
  @Override
  public void releaseJDBCConnection()
  {
     if ( mCtx != null )
       mCtx.releaseJDBCConnection();
     m_dbConn = null;
  }


  protected void setLoginStatus( boolean pLoginStatus )
  {
    m_loginStatus = pLoginStatus;
  }

  public AppsContext getContext()
  {
    return( mCtx );
  }

  public void setDBCPath( String pDBCPath )
  {
    m_dbcPath = pDBCPath;
  }

  public String getDBCPath()
  {
    return( m_dbcPath );
  }

//-----------------------------------------------------------------------
//  Dispatcher Interface

 /**
  * Parses the given asynchronous messages and returns the asynchronous
  * output they produced through outAsynch.
  */

  public ComStat receive( String pAsynchIn, StringRef outAsynch )
  {
    writeLog( "receive(pAsynchIn, pAsynchOut): START ", 2 );

    // The status is always 0 with empty text; nothing from the parse is reflected in it.
    ComStat recStat   = new ComStat( (short) 0, "" );
    mAsynchInBuffer   = new InputBuffer(pAsynchIn);
    // Order matters here. The output buffer must be current before parsing so asynchronous output
    // written by proxies lands in mAsynchOutBuffer. The buffer is read into outAsynch and only
    // then replaced, so the next call starts empty.
    setOutputBuffer( mAsynchOutBuffer );
    parseAsynch( mAsynchInBuffer );
    outAsynch.mValue  = mAsynchOutBuffer.toString();
    mAsynchOutBuffer  = new OutputBuffer(); // use a new buffer for next time
    setOutputBuffer( mAsynchOutBuffer );

    writeLog( "receive(pAsynchIn, pAsynchOut): END ", 2 );

    return( recStat );
  }


  public ComStat receiveSynch( String pSynchIn, StringRef outSynch )
  {
    writeLog( "receiveSynch(pAsynchIn, pSynchOut): START ", 2 );

    ComStat sendStat = new ComStat( (short) 0, "" );
    mSynchInBuffer   = new InputBuffer(pSynchIn);
    // While a synchronous request is parsed, asynchronous output goes to mPostSynchOutBuffer, kept
    // apart from the synchronous reply in mSynchOutBuffer. Afterwards mAsynchOutBuffer becomes
    // current again. mPostSynchOutBuffer is not emptied here.
    setOutputBuffer( mPostSynchOutBuffer );
    parseSynch( mSynchInBuffer, mSynchOutBuffer );
    outSynch.mValue  = mSynchOutBuffer.toString();
    mSynchOutBuffer  = new OutputBuffer(); // use a new buffer for next time
    setOutputBuffer( mAsynchOutBuffer );

    writeLog( "receiveSynch(pAsynchIn, pSynchOut): END ", 2 );

    return( sendStat );
  }


 //---------------------------------------------------------------------------
 // Dispatcher Access


  public SocketServer getSocketServer()
  {
    return( m_connection.getSocketServer() );
  }


  public void setContext( AppsContext pCtx )
  {
     mCtx = pCtx;
  }


  @Override
  protected boolean checkAccess( ProxyID pProxyID )
  {
    // The zero ID is always allowed. Any other ID is resolved to its proxy's class name and
    // checked, so getProxyFromID must return a proxy for it.
    if ( !pProxyID.equals( mZeroID ))
    {
      String serverClsName = getProxyFromID( pProxyID ).getClass().getName();
      boolean pAccess      = checkAccess( serverClsName );
	  writeLog( "checkAccess(mID):  pServerClsName = " + serverClsName + " access = " + pAccess,
		                1 );
	  return( pAccess );
    }
    else
    {
  	  writeLog( "checkAccess(mID):  Default return.",
		                1 );
	  return( true ); // Allow access to ZeroProxy, otherwise nothing works.
    }
  }

  /**
   * this method checks authorization to access any proxy class on the server.
   */

  @Override
  protected boolean checkAccess( String pServerClsName )
  {
    // The connection is marked unauthorized before validating, so it stays unauthorized if
    // validateClassAccess throws. Each check overwrites the result of the previous one.
    m_connection.setAuthStatus( false );

    boolean pAccessOK =
                            SecurityManager.getInstance()
                                .validateClassAccess( mCtx, pServerClsName );
    m_connection.setAuthStatus( pAccessOK );
    writeLog( "TCF Authorization status in ServerDispatcher checkAccess for class " +
              pServerClsName + " is " + pAccessOK,
              3 );
    return( pAccessOK );
  }


//---------------------------------------------------------------------------
// Server access
  /**
  * This method returns the current status of the server, or null when
  * there is no connection or socket server.
  */

  String getServerStatus()
  {
    // Both a missing connection and a missing socket server yield null rather than an exception.
    if ( m_connection == null ) return( null );
   SocketServer socketServer = this.getSocketServer();
   if ( socketServer == null )
   {
     writeLog( "getServerStatus():  socketServer = null. ", 1 );
     return( null );
   }
   String status = socketServer.getServerStatus();
   writeLog( "getServerStatus():  socketServer status = " + status, 1 );

   return( status );

  } // getServerStatus()


  /**
  * This method allows a client to shut down the server.
  */


   boolean shutDownServer( String pServerID, String pPassword )
   {
     // Returns false without contacting the server when there is no connection or socket server.
     if ( m_connection == null ) return( false );
     SocketServer socketServer = getSocketServer();
     if ( socketServer == null ) return( false );
     return( socketServer.shutDownServer( pServerID, pPassword ));
   }

  /**
  * allows a client to update a SocketServer's logging preference
  */

   String updateServer( String logFileName, String logLevel, String pPassword )
   {
     writeLog( "updateServer(name, value, password): START = ",
               2 );

     // A missing connection or socket server is reported to the client as the string "FAILED".
     if ( m_connection == null )
     {
        writeLog("updateServer(name, value, password): m_connection = null update failed.",
                 1 );
        return( "FAILED" );
     }
     SocketServer socketServer = getSocketServer();
     if ( socketServer  == null )
     {
        writeLog("updateServer(name, value, password): socketServer = null update failed.",
                  1 );
        return( "FAILED" );
     }

     return( socketServer.updateServer( logFileName, logLevel, pPassword ));
   }

   /**
     Override Dispatcher function to incorporate SecurityGroup.
   */
   @Override
   protected boolean isRespAvailable( AppsContext appsContext, int appId, int respId, int respAppId )
   {
		// The responsibility is looked up by appId and respId, but the security group by
		// respAppId.
		FunctionSecurity fns = new FunctionSecurity( appsContext );

		return RunFunctionUtil.isRespAvailable(
			appsContext, fns.getResp(appId,respId),
			fns.getSecurityGroup(respAppId) );
   }

} // ServerDispatcher
