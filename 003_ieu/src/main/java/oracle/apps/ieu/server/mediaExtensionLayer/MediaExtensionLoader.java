/*
 * Loads the media provider plugins listed in the database and offers static helpers that find and
 * reach remote components. loadPlugins runs action, which reads each plugin row, creates the named
 * class as a MediaProvider and registers it with PluginManager. It then calls
 * loadSupportedMediaTypes on the same open connection to attach the provider's media types and
 * register each one with ServiceManager. getRemoteComponentLocation asks a stored procedure for a
 * component's addresses and port. The rmiLookup overloads turn such a location into an RMI
 * reference, trying the IP address before the DNS name and recording the host last tried.
 */
package oracle.apps.ieu.server.mediaExtensionLayer;

import java.rmi.Naming;
import java.rmi.Remote;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.common.MediaProviderUUID;
import oracle.apps.ieu.common.MediaTypeUUID;
import oracle.apps.ieu.common.UWQLogger;
import oracle.apps.ieu.server.PluginManager;
import oracle.apps.ieu.server.RemoteObjectLocation;
import oracle.apps.ieu.server.ServiceManager;
import oracle.apps.ieu.server.UWQServerConfig;
import oracle.apps.ieu.server.UWQServerImpl;
import oracle.apps.ieu.server.UWQServerLauncher;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.UUID;
import oracle.apps.ieu.util.dbAccess.DBAccess;
import oracle.apps.ieu.util.dbAccess.DBConnection;
import oracle.apps.ieu.util.dbAccess.Timeout;
import oracle.jdbc.OracleCallableStatement;

public class MediaExtensionLoader extends Timeout
{

  //*****************************************************************************
  //                             STATIC Variables
  //*****************************************************************************


  public static final String RCS_ID = "$Header: MediaExtensionLoader.java 120.1 2007/12/07 07:35:36 majha ship $";
  public static final boolean RCS_ID_RECORDED =
                       VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.server.mediaExtensionLayer");


  //*****************************************************************************
  //                                SQL Statements
  //*****************************************************************************


  public static final String s_callableStmt = "{CALL IEO_SVR_UTIL_PVT.LOCATE_LLS_AND_INFO(:1, :2, :3, :4, :5, :6, :7, :8, :9, :10, :11, :12, :13)}";

  //*******************************************************************************
  //                                 Public Methods
  //*******************************************************************************
  public void loadPlugins()
  {
    Trace trace = UWQServerLauncher.trace;

    if (trace.doTrace(Trace.LEVEL_TRACE))
    {
      trace.write(Trace.LEVEL_TRACE, "MediaExtensionLoader.loadPlugins(): Loading Plugin Info");
    }

    // The success flag returned by action is dropped, so a caller of loadPlugins cannot tell
    // whether the query failed.
    action();
  }

  @Override
  protected boolean action()
  {
    Trace trace = UWQServerLauncher.trace;
    boolean bSuccess = false;
    DBAccess dba = UWQServerImpl.getDBAccess();
    // This connection is held for the whole loop, including the media type queries, and is given
    // back only in the finally block.
    DBConnection dbSource = dba.getDBConnection(10);
    String sSelString = "SELECT b.TYPE_ID, b.TYPE_UUID, a.SVR_PLUGIN_CLASS" +
                        " FROM IEU_UWQ_SVR_MPS_PLUGINS a, IEO_SVR_TYPES_B b" +
                        " WHERE a.SVR_TYPE_ID = b.TYPE_ID";

    Connection con = null;
    Statement stmt = null;
    ResultSet rs = null;

    long plugInID = 0;
    String plugInUUID = null;
    String plugInClassName = null;
    UWQLogger uwqLogger;

    try
    {
      con = dbSource.getConnection();
      stmt = con.createStatement();
      rs = stmt.executeQuery(sSelString);

      plugInUUID = null;
      plugInClassName = null;

      // The selector manager receives the trace and database access before any plugin is created.
      ServerSelectorManager.getInstance().setUtilities(trace, dba);
      uwqLogger = UWQLogger.getInstance();
      while (rs != null && rs.next())
      {
        plugInID = rs.getLong(1);
        plugInUUID = rs.getString(2);
        plugInClassName = rs.getString(3);

        if (trace.doTrace(Trace.LEVEL_TRACE))
        {
          trace.write(Trace.LEVEL_TRACE, "Loading media extension plugin " + plugInClassName);
        }

        // The UUID is built outside the per-plugin try, so anything its constructor throws is not
        // caught by the catch below; unless it is an SQLException, it leaves action after the
        // finally block runs.
        UUID plugInUUIDVal = new UUID(plugInUUID);

        try
        {
          MediaProviderPluginInfo pInfo = new MediaProviderPluginInfo(plugInID, plugInUUIDVal);

          // Requires a public no-argument constructor. A missing class or a class that is not a
          // MediaProvider throws here, and the Throwable catch lets the remaining rows still load.
          MediaProvider mediaProvider = (MediaProvider) Class.forName(plugInClassName).newInstance();
          PluginManager.registerProvider(pInfo,mediaProvider);

          pInfo.printServerTypeData();

          // Must run before the finally block releases con. This method reads the provider's
          // plugin info before its own try, so a provider whose plugin info is null throws here
          // and is reported as not loaded.
          loadSupportedMediaTypes(mediaProvider, con);

          if (uwqLogger != null)
          {
            uwqLogger.logSingleParam((short) 4,
                                  false,
                                  "IEU_UWQ_SVR_LOG_MSG",
                                  "IEU_PLUGIN_LOADED_LOG_MSG",
                                  "IEU_SERVER_UUID",
                                  MediaProviderUUID.uuidToString(plugInUUIDVal));

          }
          //need to pack the supported mediaTypes in to the pInfo
        }
        catch (Throwable t)
        {
          if (trace.doTrace(Trace.LEVEL_ERROR))
          {
            trace.write(Trace.LEVEL_ERROR, "Could not load plugin "
                                         + plugInClassName
                                         + "\n\t" + t);
          }

        }


      }
      // Set once every row has been read, even if some plugins failed; only an SQLException from
      // the query or cursor leaves it false.
      bSuccess = true;
    }
    catch (SQLException sqle)
    {
      if (trace.doTrace(Trace.LEVEL_ERROR))
      {
        trace.write(Trace.LEVEL_ERROR, sqle.toString());
      }
      bSuccess = false;
    }
    finally
    {
      try
      {
      rs.close();
      stmt.close();
      }
      catch (Exception e)
      {
      }
      if (dbSource != null)
      {
        // Gives back the connection that both this method and loadSupportedMediaTypes used.
        dbSource.releaseConnection();
      }
    }
    return bSuccess;
  }

  public void loadSupportedMediaTypes(MediaProvider mp, Connection con)
  {
    ResultSet rs = null;
    PreparedStatement statement = null;
    // These steps run outside the try, so a null plugin info or UUID throws to the caller instead
    // of being logged here.
    MediaProviderPluginInfo mpInfo = mp.getMediaProviderPluginInfo();
    Trace trace = UWQServerLauncher.getTraceObject();
    String serverUUID = mpInfo.getUUID().toString();
    String select =   "SELECT a.MEDIA_TYPE_ID, a.MEDIA_TYPE_UUID, b.MEDIA_TYPE_MAP FROM"
                    + " IEU_UWQ_MEDIA_TYPES_B a, IEU_UWQ_SVR_MPS_MMAPS b"
                    + " WHERE a.MEDIA_TYPE_ID = b.MEDIA_TYPE_ID and b.SVR_TYPE_ID = :1";


    try
    {
      statement = con.prepareStatement(select);
      // Binds the provider's server type ID, so only media types mapped to that type are returned.
      statement.setLong(1, mpInfo.getTypeID());
      rs = statement.executeQuery();
      Vector mediaTypes = new Vector(4);
      ServiceManager ssMgr = ServiceManager.getInstance();
      while (rs.next())
      {
        long mediaTypeID = rs.getLong(1);
        String mediaTypeStr = rs.getString(2);
        // The map value from the third column is passed unchanged into UWQMediaType.
        int map = rs.getInt(3);
        UUID mediaTypeUUID = new UUID(mediaTypeStr);

        UWQMediaType mType = new UWQMediaType(mediaTypeUUID, mediaTypeID, map);
        mediaTypes.addElement(mType);
        // Register the supported media type with the service manager
        ssMgr.addMediaType(mediaTypeUUID, mType);
        if (trace.doTrace(Trace.LEVEL_TRACE))
        {
          trace.write(Trace.LEVEL_TRACE, "Loaded MediaUUID [" + MediaTypeUUID.uuidToString(mediaTypeUUID)
                      + "] from Database");
        }

      }
      // The list is set only after every row has been read. If a row fails partway, the provider
      // keeps its previous list while ServiceManager already holds the types registered before the
      // failure. An empty result sets an empty Vector.
      mp.setSupportedMediaTypes(mediaTypes);
    }
    catch (Exception e)
    {
      // Failures are only traced as warnings; the caller gets no signal.
      if (trace.doTrace(Trace.LEVEL_WARN))
      {
        trace.write(Trace.LEVEL_WARN, "Error Loading  MediaUUID from Database");
      }

    }
    finally
    {
      try
      {
        rs.close();
        // Only the statement is closed; con belongs to the caller.
        statement.close();
      }
      catch (Exception e)
      {
      }

    }


  }

  public static RemoteObjectLocation getRemoteComponentLocation(UUID serverTypeUUID,
                                                                String sWireProtocol,
                                                                String sComponentType,
                                                                int iVersion,
                                                                String sComponentImpl,
                                                                String sComponentName)
  {
    Trace trace = UWQServerLauncher.trace;
    String sFName = "getRemoteComponentLocation() ";
    if (iVersion == 0)
    {
      // A version of 0 is replaced by 11 before binding.
      iVersion = 11;
    }

    int iReturn = 0;
    StringBuffer sbRetVal = new StringBuffer(200);
    RemoteObjectLocation remoteObjectLoc = null;
    if (sComponentName == null)
    {
      // A null name is sent as an empty string.
      sComponentName = "";
    }
    if (trace.doTrace(Trace.LEVEL_TRACE))
    {
      trace.write(
          Trace.LEVEL_TRACE,
          sFName + "SEARCHING For Remote Component: "
              + "\t\n Server Type [" + MediaProviderUUID.uuidToString(serverTypeUUID)
              + "]\t\n Component Type ["    + sComponentType
              + "]\t\n Component Implementation [" + sComponentImpl
              + "]\t\n Version [" + iVersion
              + "]\t\n Wire Protocol ["    + sWireProtocol
              + "]\t\n Component Name ["    + sComponentName
              + "]");

    }

    //-------------------
    // get remote interfaces which serve our media-types
    //-------------------
    DBAccess dba = UWQServerImpl.getDBAccess();
    int iDatabase = 10;
    DBConnection dbSource = dba.getDBConnection(iDatabase);
    // Counts placeholder positions from 1; after the seven inputs it reaches 8, the first output.
    int idx = 1;
    String sDNSName = null;
    String sIPAddr = null;
    String sUserAddr = null;
    CallableStatement cst = null;

    String componentName = null;
    try
    {
      cst = dbSource.getConnection( ).prepareCall(
                                                  s_callableStmt.toString());
      // Position 1 is this server's own ID, taken from UWQServerConfig.
      cst.setLong(idx++,
                  UWQServerConfig.s_lServerID);
      cst.setString(idx++, serverTypeUUID.toString());
      cst.setString(idx++,
                    sWireProtocol);
      cst.setString(idx++,
                    sComponentType);
      cst.setInt(idx++, iVersion);
      cst.setString(idx++,
                    sComponentImpl);
      cst.setString(idx++,
                    sComponentName);
      cst.registerOutParameter(idx++, Types.NUMERIC);
      ((OracleCallableStatement) cst).registerOutParameter(idx++, Types.VARCHAR, 0, 256);
      ((OracleCallableStatement) cst).registerOutParameter(idx++, Types.VARCHAR, 0, 256);
      ((OracleCallableStatement) cst).registerOutParameter(idx++, Types.VARCHAR, 0, 64);
      cst.registerOutParameter(idx++, Types.NUMERIC);
      ((OracleCallableStatement) cst).registerOutParameter(idx++, Types.VARCHAR, 0, 1996);

      cst.execute();
      int iPort = 0;

      // Outputs 9 to 13 are the user address, DNS name, IP address, port and component name;
      // output 8 is registered but not read.
      sUserAddr = cst.getString(9);
      sDNSName = cst.getString(10);
      sIPAddr = cst.getString(11);
      iPort = cst.getInt(12);
      componentName = cst.getString(13);
      if (trace.doTrace(Trace.LEVEL_TRACE))
      {
        trace.write(
            Trace.LEVEL_TRACE,
            sFName + "FOUND Remote Component: "
                + "\t\n Server Type [" + MediaProviderUUID.uuidToString(serverTypeUUID)
                + "]\t\n Port [" + iPort
                + "]\t\n User Address ["    + sUserAddr
                + "]\t\n DNS Name [" + sDNSName
                + "]\t\n IP Address ["    + sIPAddr
                + "]\t\n Component Name ["    + componentName
                + "]");

      }

      // at least one address is needed to reach the component
      if (  ((sUserAddr != null) && (!sUserAddr.equals("")))
          ||
            ((sDNSName != null) && (!sDNSName.equals("")))
           ||((sIPAddr != null) && (!sIPAddr.equals(""))))
      {
        // For example, an empty user address, a null DNS name and a non-empty IP address still
        // produce a location; if all three are null or empty, the method logs a warning and
        // returns null.
        remoteObjectLoc =
            new RemoteObjectLocation(sUserAddr,
                                     sDNSName,
                                     sIPAddr,
                                     iPort,
                                     componentName);
        if (trace.doTrace(Trace.LEVEL_INFO))
        {
          trace.write(
              Trace.LEVEL_INFO,
              sFName + " Found Remote Component at: " + remoteObjectLoc);
        }
      }
      else
      {
        if (trace.doTrace(Trace.LEVEL_WARN))
        {
          trace.write(Trace.LEVEL_WARN,
                      sFName + "Invalid: "
                      + MediaProviderUUID.uuidToString(serverTypeUUID)
                      + " Server location " + "retreived from the DB");
        }
      }
    }
    catch (Exception e)
    {
      // Any failure, including a failed prepare or execute, leaves remoteObjectLoc null.
      if (trace.doTrace(65))
      {
        trace.write(65, sFName + "Error Retrieving component location" + e.toString());
      }

    }

    // Runs after both the success and the error path; the connection is released before the
    // statement is closed.
    try
    {
      if (dbSource != null)
      {
        dbSource.releaseConnection();
      }
      cst.close();
    }
    catch (Exception e)
    {
    }
    // Null means the component was not found, had no usable address, or the call failed.
    return remoteObjectLoc;

  }

  public static Remote rmiLookup(RemoteObjectLocation remoteObjectLocation)
  {
    // A null location returns at once, and no host attempted is recorded.
    if (remoteObjectLocation == null)
    {
      return null;
    }

    Remote remoteObject = null;

    Trace trace = ServerSelectorManager.trace;
    String sFName = "rmiLookup() ";
    String hostAttempted = null;

    // full name for the remote RMI object; rebuilt for each host attempted
    String rmiString = null;

    // These local copies mark hosts not yet tried; each one is set to null before its lookup, so
    // after an exception the loop moves on to the next host.
    String userAddress = remoteObjectLocation.m_szUserAddress;
    String DNSname = remoteObjectLocation.m_szDNSName;
    String IPaddress = remoteObjectLocation.m_szIPAddress;

    if (trace.doTrace(Trace.LEVEL_TRACE))
    {
      trace.write(Trace.LEVEL_TRACE, sFName + "Will not use user address ");
    }

    while (remoteObject == null)
    {

      try
      {
        // The user address is never looked up; it only sets hostAttempted and logs a warning, and
        // control falls through to the IP check in the same pass.
        if ((userAddress != null) && (userAddress.length() != 0))
        {
          hostAttempted = remoteObjectLocation.m_szUserAddress;
          userAddress = null;
          if (trace.doTrace(Trace.LEVEL_WARN))
          {
            trace.write(Trace.LEVEL_WARN,sFName+"User Address is set for server.. please use bind address instead. User address obsolete");

          }
        }
        // The IP address is tried first; a successful lookup makes remoteObject non-null, so
        // continue ends the loop.
        if ((IPaddress != null) && (IPaddress.length() != 0))
        {
          hostAttempted = remoteObjectLocation.m_szIPAddress;
          IPaddress = null;
          rmiString = "rmi://" + remoteObjectLocation.m_szIPAddress +
              ":" + remoteObjectLocation.m_iPort +
              "/" + remoteObjectLocation.m_szComponentName;

          // A failed lookup throws to the catch below, and the loop repeats with the IP address
          // cleared, so the next pass tries the DNS name.
          remoteObject = Naming.lookup(rmiString);
          continue;
        }
        else if ((DNSname != null) && (DNSname.length() != 0))
        {
          hostAttempted = remoteObjectLocation.m_szDNSName;
          DNSname = null;
          rmiString = "rmi://" + remoteObjectLocation.m_szDNSName +
              ":" + remoteObjectLocation.m_iPort +
              "/" + remoteObjectLocation.m_szComponentName;

          remoteObject = Naming.lookup(rmiString);
          continue;
        }
        else if (trace.doTrace(Trace.LEVEL_WARN))
        {
          trace.write(Trace.LEVEL_WARN,
                      sFName + "UNABLE to Retrieve Remote Component: " + remoteObjectLocation);
        }

        // Reached when neither an IP address nor a DNS name is left to try. For example, if both
        // are set and both lookups fail, the third pass ends here with remoteObject null and
        // hostAttempted set to the DNS name.
        break;  // no host left to try

      }
      catch (Exception e)
      {
        if (trace.doTrace(Trace.LEVEL_TRACE))
        {
          trace.write(Trace.LEVEL_TRACE,
                      sFName + "Failed to retrieve Remote Component " + remoteObjectLocation +
                      "\nError: " + e);

        }
      }
    }

    // Records the last host tried: the DNS name when it was attempted, the IP address when only
    // that was attempted, the user address when only it was set, and null when no address was set.
    remoteObjectLocation.setHostAttempted(hostAttempted);
    return remoteObject;
  }


  // ==============================================================
  //  static Remote rmiLookup(ServerInstanceInfo serverInfo)
  // --------------------------------------------------------------
  //  @PARAM: serverInfo information about an instance of a server
  //                     with which we would like to connect and
  //                     retrieve handle to remote object
  //
  //  @RETURN: a reference to remote server object if successful
  //  @ERROR:  null returned if unable to connect to server
  // ==============================================================
  public static Remote rmiLookup(ServerInstanceInfo serverInfo)
  {
    // copy server data into a remoteobjectlocation to pass to 
    // rmiLookup
    RemoteObjectLocation remoteObjLocation = new RemoteObjectLocation();
    // Copies the instance fields into a fresh location so that the overload above can be reused;
    // serverInfo must not be null.
    remoteObjLocation.m_iPort = serverInfo.m_port;
    remoteObjLocation.m_szUserAddress = serverInfo.m_userAddress;
    remoteObjLocation.m_szDNSName = serverInfo.m_DNSName;
    remoteObjLocation.m_szIPAddress = serverInfo.m_IPAddress;
    remoteObjLocation.m_szComponentName = serverInfo.m_componentName;
    
    // call rmiLookup to retrieve remote object
    Remote remoteObject = MediaExtensionLoader.rmiLookup(remoteObjLocation);
    
    // extract value of host attempted
    serverInfo.m_hostAttempted = remoteObjLocation.getHostAttempted();
    
    // return the remote object
    return remoteObject;
  }

}
