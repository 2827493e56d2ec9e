/*
 * Wraps one service-component container, identified by type and name, and talks to the
 * FND_SVC_COMPONENT PL/SQL package on its behalf. The constructor stores the type, name and
 * display type. retrieveContainerStatus must then be called before getContStatus returns anything
 * other than null, since only that call can set the status. The static refreshContainerLogLevel
 * runs on its own; it returns nothing and reports failure by throwing SvcCompStatusException.
 */
package oracle.apps.fnd.oam.bobj.gsc;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.util.JDBC;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleCallableStatement;

/**
 * Class <i>SvcCompContainerStatus</i> has all the properties and method
 * that help to display the containers related to a component,
 * their status and type.
 */

public class SvcCompContainerStatus
{
    public static final String
    RCS_ID = "$Header: SvcCompContainerStatus.java 120.2 2008/01/10 15:12:33 devuser1 ship $";


    // Valid container status
    private String mContStatus = null;
    //Container type
    private String mContType = null;
    //Container name
    private String mContName = null;
    //Container type Internal Code
    private String mContTypeDisp = null;

    //***************************************************************************
    //METHOD
    //****************************************************************************


    public SvcCompContainerStatus(String contType, String contName,
                                  String contTypeDisp)
    {
        // The status is not set here. It stays null until retrieveContainerStatus succeeds.
        setContType(contType);
        setContName(contName);
        setContTypeDisp(contTypeDisp);

    }

    public String getContType()
    {
        return mContType;
    }

    public String getContName()
    {
        return mContName;
    }

    public String getContStatus()
    {
        return mContStatus;
    }

    public String getContTypeDisp()
    {
        return mContTypeDisp;
    }

    public void setContType(String contType)
    {
        mContType = contType;
    }

    public void setContName(String contName)
    {
        mContName = contName;
    }

    /**
     * Private, so the status can only come from the database through retrieveContainerStatus.
     */
    private void setContStatus(String contStatus)
    {
        mContStatus = contStatus;
    }

    public void setContTypeDisp(String contTypeDisp)
    {
        mContTypeDisp = contTypeDisp;
    }


    /**
     * Calls GET_CONTAINER_STATUS with the stored type and name and stores out-parameter 3 as the
     * status. Empty or null type or name is rejected only after the statement is prepared and
     * bound; the finally block still closes it. An SQLException is logged at level 3 and rethrown
     * as SvcCompStatusException carrying only its message.
     */
    public void retrieveContainerStatus(Connection conn)
      throws SvcCompStatusException
    {
        OracleCallableStatement cStmt = null;

        String svcCallString = null;


        svcCallString = "BEGIN FND_SVC_COMPONENT.GET_CONTAINER_STATUS" +
                        "(:1, :2, :3, :4); END;";

        try
        {
            cStmt = (OracleCallableStatement)conn.prepareCall(svcCallString);

                   //INPUT Variables for the procedure
            String contType = this.getContType();
            String contName = this.getContName();

            Logger.println("SVC COMP CONTAINER TYPE: "+contType, 0);
            Logger.println("SVC COMP CONTAINER NAME: "+contName, 0);

            cStmt.setString(1, contType );    //container type
            cStmt.setString(2, contName );    //container name
            // Parameter 2 is both an input (container name) and an output, with room for up to
            // 31999 characters. Parameter 4 is registered as an integer output but is never read.
            cStmt.registerOutParameter(2, java.sql.Types.VARCHAR, 0,31999);
            cStmt.registerOutParameter(3, java.sql.Types.VARCHAR, 0,31999);
            cStmt.registerOutParameter(4, java.sql.Types.INTEGER);

            if ((!JavaUtil.isNullOrEmpty(contType))
                && (!JavaUtil.isNullOrEmpty(contName)))
            {
              cStmt.execute();
              String contStatus= cStmt.getString(3);
              setContStatus(contStatus);
              Logger.println("SVC COMP STATUS CODE: "+getContStatus(), 0);
            }
            else
                throw new SvcCompStatusException("Null Container Type or Container Name");


            cStmt.close();
        }
        catch (java.sql.SQLException sqle)
        {
            Logger.println(sqle, 3);
            throw new SvcCompStatusException(sqle.getMessage());
        }
        finally
        {
          JDBC.close(cStmt);
        }

    }

    //------------------------------------------------------------------------------- 
    /**
     * Refresh the log level for the given container.  This should be called after
     * a component is enabled, disalbed or reloaded from gsm so logging starts right
     * away.
     *
     * @param conn               JDBC connection to use for refresh operation.
     *
     * @param containerType      container type
     *
     * @param containerName      internal container name
     *
     * @param logLevel           logging level
     */

    private static String REFRESH_CONTAINER_LOG_LEVEL
        = "{ CALL " +
          "  FND_SVC_COMPONENT.REFRESH_CONTAINER_LOG_LEVEL " +
          " ( "+
          " p_container_type => :1, "+
          "p_container_name => :2, "+
          "p_log_level => :3, "+
          "p_retcode => :4, "+
          "p_errbuf => :5 "+
          " )}";

    /**
     * The argument order is name then type, but the binds put type in :1 and name in :2 to match
     * the named p_container_type and p_container_name. Callers must pass the name first. The level
     * is bound as given.
     */
    public static void refreshContainerLogLevel(Connection conn,
                                                String containerName,
                                                String containerType,
                                                int logLevel)

        throws SvcCompStatusException
    {
       OracleCallableStatement cstmt = null;
       try
       {
          cstmt = (OracleCallableStatement)conn.prepareCall
                (REFRESH_CONTAINER_LOG_LEVEL);

          cstmt.setString(1, containerType);
          cstmt.setString(2, containerName);
          cstmt.setInt(3, logLevel);
          cstmt.registerOutParameter(4, java.sql.Types.INTEGER);
          cstmt.registerOutParameter(5, java.sql.Types.VARCHAR, 0 ,31999);

          cstmt.executeUpdate();
          // A nonzero p_retcode means the procedure failed. Its text comes from p_errbuf, or a
          // fixed message is used when that buffer is null.
          if(cstmt.getInt(4) != 0)
          {
             //Error occurred
             String errMsg = cstmt.getString(5);
             if(errMsg == null)
             {
                throw new SvcCompStatusException(
                 "Error code indicated failure, but no " +
                 "error description was provided");
             }
             else
             {
                throw new SvcCompStatusException(errMsg);
             }
          }
       }
       catch(SQLException sqle)
       {
          // The message includes the full call text, so the failing statement can be read from the
          // exception.
          throw new SvcCompStatusException(
             "Failure to executeUpdate().  Statement was: " +
             REFRESH_CONTAINER_LOG_LEVEL +
             " -> " + sqle);
       }
       finally
       {
          // A failure to close is swallowed, so it cannot hide the exception already being thrown.
          try {
             if(cstmt != null)
             {
                cstmt.close();
             }
          }
          catch(SQLException sqle) {}
       }   // end finally
    } // end refreshContainerLogLevel()


}
