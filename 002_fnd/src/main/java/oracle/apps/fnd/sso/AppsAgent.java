/*
 * Resolves web server base URLs and the DBC identifier. It reads profile options and, when the
 * APPS_LOGICAL_AGENT profile is non-empty, per-agent preferences fetched from the database through
 * fnd_preference.get. Each lookup comes in two forms. One takes a caller's WebAppsContext, which
 * must be non-null; the other gets a context from Utils and, in finally, releases it only if none
 * was available on entry. A non-empty logical agent takes priority over every other profile. The
 * getServer and getDBC methods catch every Exception inside their try blocks and return whatever
 * value they had assigned, which starts as the empty string.
 */
package oracle.apps.fnd.sso;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.jdbc.OracleCallableStatement;

public class AppsAgent
{
    public static final String RCS_ID="$Header: AppsAgent.java 120.7 2009/05/28 18:40:53 devuser ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.sso");


  /**
   * Returns the base server URL. With a logical agent this is the logical agent's APPS_WEB_HOST
   * preference; otherwise it is the APPS_FRAMEWORK_AGENT profile. A trailing slash is added when
   * missing. A null context throws before the try block. Any later failure, including a
   * RuntimeException from getParameterValue, is swallowed, so the result is whatever had been
   * assigned, usually the empty string.
   */
  public static String getServer(WebAppsContext wctx)
  {
    if (wctx == null)
    {
      throw new RuntimeException("Web Apps Context is null");
    }

    String logicalAgent = "";
    String returnStr    = "";
    String methodName = "oracle.apps.fnd.sso.AppsAgent.getServer(WebAppsContext wctx)";

    try {

        logicalAgent = wctx.getProfileStore().getProfile("APPS_LOGICAL_AGENT");

        AppsLog l = (AppsLog)wctx.getLog();
        if (l.isEnabled(AppsLog.STATEMENT))
        {
           l.write(methodName, "logicalAgent: " + logicalAgent, AppsLog.STATEMENT);
        }

        // if logical agent is defined, then use it and ignore any other
        // forms of URL overrides
        if ( (logicalAgent != null) && !"".equals(logicalAgent))
        {
           if (l.isEnabled(AppsLog.STATEMENT))
            {
               l.write(methodName, "Using Logical Agent", AppsLog.STATEMENT);
            }

           // The logical agent value is passed as the preference module, so each logical agent can
           // carry its own host.
           returnStr = getParameterValue(logicalAgent, "APPS_WEB_HOST", wctx);
        }
        else // logical agent is not defined
        {

            // Get the Server
            // default it to use Framework Agent
            returnStr = wctx.getProfileStore().getProfile("APPS_FRAMEWORK_AGENT");

            if (l.isEnabled(AppsLog.STATEMENT))
            {
               l.write(methodName, "Using Framework Agent", AppsLog.STATEMENT);
            }

          }  //logical agent was not defined

        if((returnStr != null) && (!returnStr.trim().endsWith("/")))
          returnStr = returnStr.trim() + "/";


      if (l.isEnabled(AppsLog.STATEMENT))

      {
         l.write(methodName, "returnStr = " + returnStr, AppsLog.STATEMENT);
      }
    }
    catch (Exception e)
    {
    }

    return returnStr;
  }
    /**
     * Context-free variant that delegates to getServer(WebAppsContext). If Utils yields a null
     * context, the delegate throws; that is caught here, so the result is the empty string.
     */
    public static String getServer() {
        String returnStr    = "";
        String methodName = "oracle.apps.fnd.sso.AppsAgent.getServer()";

        // The context is released afterwards only if it was not already available
        boolean pooled = Utils.isAppsContextAvailable();
        WebAppsContext wctx = Utils.getAppsContext();
        try {
            returnStr = getServer(wctx);
        } catch (Exception e) {
        } finally {
            if(!pooled)
                Utils.releaseAppsContext();
        }
        return returnStr;
    }

  public static String getServer(String agentType, WebAppsContext wctx)
  {
    if (wctx == null)
    {
      throw new RuntimeException("Web Apps Context is null");
    }

    // Method name used in log messages
    String methodName = "oracle.apps.fnd.sso." +
                              "AppsAgent.getServer(String, WebAppsContext)";
    String logicalAgent = "";
    String returnStr    = "";
    // Holds the agent path segment. Only the logical agent branch fills it, so in the default
    // branch nothing is appended.
    String returnStr1   = "";

    try {
        AppsLog l = (AppsLog)(wctx.getLog());
        logicalAgent = wctx.getProfileStore().getProfile("APPS_LOGICAL_AGENT");

        if (l.isEnabled(AppsLog.STATEMENT))
        {
           l.write(methodName, "agentType = " + agentType + ", logicalAgent: " +
                                logicalAgent, AppsLog.STATEMENT);
        }

        // if logical agent is defined, then use it and ignore any other
        // forms of URL overrides
        if ( (logicalAgent != null) && !"".equals(logicalAgent))
        {
           if (l.isEnabled(AppsLog.STATEMENT))
            {
               l.write(methodName, "Using Logical Agent", AppsLog.STATEMENT);
            }

           returnStr = getParameterValue(logicalAgent, "APPS_WEB_HOST", wctx);

           if((returnStr != null) && (!returnStr.trim().endsWith("/")))
              returnStr = returnStr.trim() + "/";

           // Here the module is the fixed "APPS_AGENT" and the agent type is the preference name,
           // the reverse roles of the host lookup above.
           returnStr1 = getParameterValue("APPS_AGENT", agentType, wctx);

        }
        else // logical agent is not defined, pick the agent by its type
        {
            if (l.isEnabled(AppsLog.STATEMENT))
            {
               l.write(methodName, "Logical Agent is not defined, using default Agents",
                                    AppsLog.STATEMENT);
            }

            // Get the Server
            // default it to use Framework Agent
            if (agentType != null && agentType.equals(OA_HTML))
                returnStr = Utils.getFwkAgent(wctx);
            else if (agentType != null && agentType.equals(OA_SERVLETS))
                returnStr = wctx.getProfileStore().getProfile("APPS_SERVLET_AGENT");
            else if (agentType != null && agentType.equals(PLSQL))
                returnStr = wctx.getProfileStore().getProfile("APPS_WEB_AGENT");
            else
                returnStr = wctx.getProfileStore().getProfile("APPS_FRAMEWORK_AGENT");

          }  //logical agent was not defined

        // Applied after both branches so profile values from the default branch also get a
        // trailing slash. The logical host was already given one, so it is unchanged here.
        if((returnStr != null) && (!returnStr.trim().endsWith("/")))
          returnStr = returnStr.trim() + "/";

      // Appends the path segment and a closing slash only when the preference returned a non-empty
      // value.
      if(returnStr1 != null & !"".equals(returnStr1))
        returnStr = returnStr + returnStr1 + "/";

      if (l.isEnabled(AppsLog.STATEMENT))
      {
         l.write(methodName, "returnStr = " + returnStr, AppsLog.STATEMENT);
      }

    }
    catch (Exception e)
    {
    }

    return returnStr;
  }

  /**
   * Same resolution as getServer(String, WebAppsContext), but on a context from Utils. The
   * preference lookups use the two-argument getParameterValue, which takes its context from Utils
   * itself. A null context fails inside the try block and yields the empty string.
   */
  public static String getServer(String agentType)
  {
    String methodName = "oracle.apps.fnd.sso.AppsAgent.getServer(String)";
    String logicalAgent = "";
    String returnStr    = "";
    String returnStr1   = "";

    // The context is released afterwards only if it was not already available
    boolean pooled = Utils.isAppsContextAvailable();
    WebAppsContext wctx = Utils.getAppsContext();
    try {
        logicalAgent = wctx.getProfileStore().getProfile("APPS_LOGICAL_AGENT");
        AppsLog l = (AppsLog)(wctx.getLog());
        if (l.isEnabled(AppsLog.STATEMENT))
        {
           l.write(methodName, "agentType = " + agentType + ", logicalAgent: " +
                                logicalAgent, AppsLog.STATEMENT);
        }

        // if logical agent is defined, then use it and ignore any other
        // forms of URL overrides
        if ( (logicalAgent != null) && !"".equals(logicalAgent))
        {
           if (l.isEnabled(AppsLog.STATEMENT))
            {
               l.write(methodName, "Using Logical Agent", AppsLog.STATEMENT);
            }

           returnStr = getParameterValue(logicalAgent, "APPS_WEB_HOST");

           if((returnStr != null) && (!returnStr.trim().endsWith("/")))
             returnStr = returnStr.trim() + "/";

           returnStr1 = getParameterValue("APPS_AGENT", agentType);

        }
        else // logical agent is not defined, pick the agent by its type
        {
            if (l.isEnabled(AppsLog.STATEMENT))
            {
               l.write(methodName, "Logical Agent is not defined, using default Agents",
                                    AppsLog.STATEMENT);
            }

            // Get the Server
            // default it to use Framework Agent
            if (agentType != null && agentType.equals(OA_HTML))
                returnStr = Utils.getFwkAgent(wctx);
            else if (agentType != null && agentType.equals(OA_SERVLETS))
                returnStr = wctx.getProfileStore().getProfile("APPS_SERVLET_AGENT");
            else if (agentType != null && agentType.equals(PLSQL))
                returnStr = wctx.getProfileStore().getProfile("APPS_WEB_AGENT");
            else
                returnStr = wctx.getProfileStore().getProfile("APPS_FRAMEWORK_AGENT");

          }  //logical agent was not defined

        if((returnStr != null) && (!returnStr.trim().endsWith("/")))
          returnStr = returnStr.trim() + "/";

      if(returnStr1 != null & !"".equals(returnStr1))
        returnStr = returnStr + returnStr1 + "/";

      if (l.isEnabled(AppsLog.STATEMENT))
      {
         l.write(methodName, "returnStr = " + returnStr, AppsLog.STATEMENT);
      }

    }
    catch (Exception e)
    {
    }   
    finally 
    {
        // Runs in finally, so the check applies even when a lookup throws.
        if(!pooled)
            Utils.releaseAppsContext();
            
    }
    return returnStr;
  }
  
  /**
   * Returns the DBC identifier. With a logical agent this is its APPS_DBC preference; otherwise it
   * is the APPS_DATABASE_ID profile, and if that is null or empty, Utils.getDbId(wctx). Unlike
   * getServer, no slash is added. Failures after the null check are swallowed and return the value
   * assigned so far.
   */
  public static String getDBC(WebAppsContext wctx)
  {
    String methodName="oracle.apps.fnd.sso.AppsAgent.getDBC(WebAppsContext)";
    
    String logicalAgent = "";
    String dbc          = "";
    
    if (wctx == null)
    {
      throw new RuntimeException("Web Apps Context is null");
    }

    try {
        AppsLog l = (AppsLog)(wctx.getLog());

        logicalAgent = wctx.getProfileStore().getProfile("APPS_LOGICAL_AGENT");

        if (l.isEnabled(AppsLog.STATEMENT))
        {
           l.write(methodName, "logicalAgent = " + logicalAgent, AppsLog.STATEMENT);
        }

        // if logical agent is defined, then use it and ignore any other
        // forms of URL overrides
        if ( (logicalAgent != null) && !"".equals(logicalAgent))
        {
           dbc = getParameterValue(logicalAgent, "APPS_DBC", wctx);
           if (l.isEnabled(AppsLog.STATEMENT))
            {
               l.write(methodName, "Using Logical Agent", AppsLog.STATEMENT);
            }
        }
        else
        {
           dbc = wctx.getProfileStore().getProfile("APPS_DATABASE_ID");
           if ( (dbc != null) && !("".equals(dbc)) )
           {
            if (l.isEnabled(AppsLog.STATEMENT))
            {
               l.write(methodName, "Using APPS_DATABASE_ID", AppsLog.STATEMENT);
            }
           }
           else
           {
            // Last fallback, reached only when APPS_DATABASE_ID is null or empty.
            dbc = Utils.getDbId(wctx);
            if (l.isEnabled(AppsLog.STATEMENT))
            {
               l.write(methodName, "Using Utils.getDbId()", AppsLog.STATEMENT);
            }
           }
        }

      if (l.isEnabled(AppsLog.STATEMENT))
      {
         l.write(methodName, "returnStr = " + dbc, AppsLog.STATEMENT);
      }

    }
    catch (Exception e)
    {
    }
    return dbc;
  }

    /**
     * Context-free variant of getDBC. Its final fallback calls Utils.getDbId() without a context.
     * The context taken here is released only if none existed on entry.
     */
    public static String getDBC() {
        String methodName="oracle.apps.fnd.sso.AppsAgent.getDBC()";

        String logicalAgent = "";
        String dbc = "";

        // The context is released afterwards only if it was not already available
        boolean pooled = Utils.isAppsContextAvailable();
        WebAppsContext wctx = Utils.getAppsContext();
        try {
            AppsLog l = (AppsLog)(wctx.getLog());

            logicalAgent = wctx.getProfileStore().getProfile("APPS_LOGICAL_AGENT");

            if (l.isEnabled(AppsLog.STATEMENT))
                { l.write(methodName, "logicalAgent = " + logicalAgent, AppsLog.STATEMENT); }

            // if logical agent is defined, then use it and ignore any other forms of URL overrides
            if ( (logicalAgent != null) && !"".equals(logicalAgent))
            {
                dbc = getParameterValue(logicalAgent, "APPS_DBC");
                if (l.isEnabled(AppsLog.STATEMENT))
                    { l.write(methodName, "Using Logical Agent", AppsLog.STATEMENT); }
            }
            else
            {
                dbc = wctx.getProfileStore().getProfile("APPS_DATABASE_ID");
                
                if ( (dbc != null) && !("".equals(dbc)) ) {
                    if (l.isEnabled(AppsLog.STATEMENT))
                        { l.write(methodName, "Using APPS_DATABASE_ID", AppsLog.STATEMENT); }
                } else {
                    dbc = Utils.getDbId();
                    if (l.isEnabled(AppsLog.STATEMENT))
                        { l.write(methodName, "Using Utils.getDbId()", AppsLog.STATEMENT); }
                }
            }

            if (l.isEnabled(AppsLog.STATEMENT))
                { l.write(methodName, "returnStr = " + dbc, AppsLog.STATEMENT); }

        } catch (Exception e) {}
          finally {
            if(!pooled)
            Utils.releaseAppsContext();
          }

        return dbc;
    }

    /**
     * 
     * Description: Gets a preference value for the specified module
     *
     * @param module preference module
     * @param profile preference name
     * @param wctx the web apps context
     * @return String preference value
     */
    
    public static String getParameterValue(String module, String profile, WebAppsContext wctx)
    {
        // A null context is rejected before any database work.
        if (wctx == null)
        {
          throw new RuntimeException("Web Apps Context is null");
        }

         // Anonymous PL/SQL block: bind 1 receives the function result, and binds 2 to 4 carry the
         // user, module and preference name.
         String plsql=
             "begin :1 := fnd_preference.get(:2, :3, :4); end;";

         OracleCallableStatement stmt = null;

         Connection con;
         String     returnStr = "";
         String methodName = "oracle.apps.fnd.sso.AppsAgent.getParameterValue(String, String, WebAppsContext)";

         try
         {
           con = wctx.getJDBCConnection();

           if (con == null)
           {

             if (((AppsLog)(wctx.getLog())).isEnabled(AppsLog.EXCEPTION))
             {
                ((AppsLog)(wctx.getLog())).write(methodName,
                                     "Null Connection",
                                     AppsLog.EXCEPTION);
             }
             throw new RuntimeException("Null Connection");
           }
           // Turns off auto-commit on the context's connection before the call; the setting is not
           // restored here.
           con.setAutoCommit(false);
           stmt = (OracleCallableStatement)con.prepareCall(plsql);

           // The out bind is a VARCHAR with a maximum size of 100 characters and scale 0.
           stmt.registerOutParameter( 1, Types.VARCHAR, 0, 100);

           // Preferences are always read for the fixed user "#INTERNAL", never for the session
           // user.
           stmt.setString( 2, "#INTERNAL");  // User name
           stmt.setString( 3, module);       // Application module
           stmt.setString( 4, profile);
           stmt.execute();

           // A SQL NULL result comes back as null, and callers receive it unchanged.
           returnStr = stmt.getString(1);
           if (((AppsLog)(wctx.getLog())).isEnabled(AppsLog.STATEMENT))
           {
              ((AppsLog)(wctx.getLog())).write(methodName,
                                   "returnStr = " + returnStr,
                                   AppsLog.STATEMENT);
           }

         }
         catch(SQLException e)
         {
              // SQL failures surface as unchecked RuntimeException. getServer and getDBC catch
              // Exception, so they turn this into their fallback result.
              throw new RuntimeException("isDefaultUser: error " +
                                         "while calling fnd_preference.get(...): " + e.toString());
         }
         finally
         {
            try
            {
               // Only the statement is closed; the connection is not closed here. Close errors are
               // ignored so they do not replace the returned value or an exception already in
               // flight.
               if (stmt != null) stmt.close();
            }
            catch (Exception e)
            {
            }
         }

       return returnStr;
    }
    
    /**
     * Context-free form of the lookup. It takes a context from Utils, gets the connection through
     * Utils.getConnection and leaves auto-commit as it is. The same "#INTERNAL" user and
     * 100-character limit apply.
     */
    public static String getParameterValue(String module, String profile)
    {

         String plsql=
             "begin :1 := fnd_preference.get(:2, :3, :4); end;";
         OracleCallableStatement stmt = null;

         Connection con = null;
         String returnStr = "";
         String methodName = "oracle.apps.fnd.sso.AppsAgent.getParameterValue(String, String)";
         // Read before getAppsContext so that, in finally, only a context that was not already
         // available is released.
         boolean pooled = Utils.isAppsContextAvailable();
         WebAppsContext wctx = Utils.getAppsContext();
         
         try
         {
             con = Utils.getConnection(wctx);
             if (con == null)
             {
                 if (((AppsLog)(wctx.getLog())).isEnabled(AppsLog.EXCEPTION))
                 {
                     ((AppsLog)(wctx.getLog())).write(methodName,
                                                      "Null Connection",
                                                      AppsLog.EXCEPTION);
                 }
                 throw new RuntimeException("Null Connection");
             }
             
            stmt = (OracleCallableStatement)con.prepareCall(plsql);
            stmt.registerOutParameter( 1, Types.VARCHAR, 0, 100);
            stmt.setString( 2, "#INTERNAL");  // User name
            stmt.setString( 3, module);       // Application module
            stmt.setString( 4, profile);
            stmt.execute();

            returnStr = stmt.getString(1);
            if (((AppsLog)(wctx.getLog())).isEnabled(AppsLog.STATEMENT))
            {
                ((AppsLog)(wctx.getLog())).write(methodName,
                                                 "returnStr = " + returnStr,
                                                 AppsLog.STATEMENT);
            }
         }
         catch(SQLException e)
         {
             throw new RuntimeException("isDefaultUser: error " +
                                         "while calling fnd_preference.get(...): " + e.toString());
         }
         finally
         {
             try
             {
                 if (stmt != null) stmt.close();
             }
             catch (Exception e)
             {
             }
             // Released after the statement is closed, and only when no context was available on
             // entry.
             if(!pooled)
                 Utils.releaseAppsContext();
         }

       return returnStr;
    }
    
    /**
     * Agent type keys that the agentType-based getServer overloads compare to choose the
     * framework, servlet or PL/SQL web agent profile.
     */
    public static final String OA_HTML = "OA_HTML";
    public static String OA_SERVLETS = "OA_SERVLETS";
    public static final String PLSQL = "PLSQL";
    

}
