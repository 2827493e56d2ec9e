/*
 * Command-line tool whose main method parses name=value arguments into static fields, picks one
 * action by configoption, and exits with status 1 when argument checks, validation or the profile
 * update fail. Database actions read connection details from a DBC or context file, check the apps
 * and asadmin users through PL/SQL calls, or save a profile value through fnd_profile.save. Server
 * actions open a JMX connection over t3 to the admin server, read Server, ServerRuntime and
 * ServerLifeCycleRuntime MBeans, and print a comma-separated server list or a server state on
 * standard output. All options live in static fields shared by the methods, so getargs must run
 * before any action reads them.
 */
package oracle.apps.fnd.txk.util;

import java.io.BufferedReader;
import java.io.Console;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;

import javax.management.MBeanServerConnection;
import javax.management.ObjectInstance;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.sql.DataSource;

import oracle.apps.ad.context.AppsContext;
import oracle.apps.ad.util.DBUtil;
import oracle.apps.ad.util.LogFile;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.security.AppsDataSource;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleDriver;
import oracle.jdbc.pool.OracleDataSourceFactory;

/**
 * This is a generic configuration utility class which can be used during 
 * Fusion Middleware product configuration. This class provides capability to perform following: 
 * 1. Validate apps user connection on EBS  
 * 2. Validate asadmin user connection on FMW
 * 3. Retrieve all servers name in a cluster
 * 4. Retrieve all servers name running on current node
 * 5. Find server Admin Server name using Admin Server Host name and Port 
 * 6. Find server status using Admin Server Host name and Port   
 * 7. Find stop status of a server   
 */

public class TXKFMWGenericConfigUtility
{
    public static final String RCS_ID="$Header: TXKFMWGenericConfigUtility.java 120.0.12020000.10 2021/02/12 08:12:18 devuser ship $";

    /**
     * Every option is a static field, so all instances and static methods share one set of values;
     * getargs and the parameterised constructor both write here.
     */
    private static String configoption = null;           // Configuration option
    private static String appsuser = null;               // APPS User name
    private static String asadminuser = null;            // ASADMIN User name
    private static String dbcfile = null;                // DBC File name
    private static String appspassword = null;           // APPS Password
    private static String asadminpassword = null;        // ASADMIN Password
    /**
     * Compared case-insensitively with "false" in readPasswordFromStdin; any other value
     * suppresses the prompt text.
     */
    private static String hideinfo = "false";            // Hide Info
    private static String profilename = null;            // Profile Name
    private static String profilevalue = null;           // Profile Value
    /**
     * Passed to the profile PL/SQL as its override flag; only "Y" there makes setFNDProfile append
     * to the current value instead of replacing it.
     */
    private static String appendtoprofile = "N";         // Append to Profile
    /**
     * Used only when profilelevel is USER: the FND_USER user name, active by END_DATE, whose user
     * id the profile is read and saved for.
     */
    private static String profileuserlevelvalue = "";    // Profile User Level Value
    /**
     * Passed unchanged as the level to fnd_profile.save; the value USER also switches the
     * current-value lookup to fnd_profile.get_specific for one user.
     */
    private static String profilelevel = "SITE";         // Profile Level
    private static String contextfile = null;            // Context File
    private static String wlspassword = null;            // WebLogic user password
    private static String wlsuser = null;                // WebLogic user name
    private static String clustername = null;            // cluster name
    private static String wlshost = null;                // WebLogic admin host and port
    private static String servername = null;             // Server name
    /**
     * Whole minutes parsed with Integer.parseInt; both state pollers wait until now plus this many
     * minutes, so "5" gives a deadline 300000 ms ahead.
     */
    private static String serverwaittime = null;         // Server wait time
    /**
     * One shared reader wraps System.in, so text buffered during one prompt is still available to
     * the next when no console is attached.
     */
    private static BufferedReader reader = null;

   // Instantiate a BufferedReader object
    static
    {
     reader = new BufferedReader(new InputStreamReader(System.in));
    }

    /**
     * Logger named oracle.apps.fnd.txk receives error and prompt messages; query results go to
     * System.out instead.
     */
    private static Logger logger = null;

    // Initalize the logger object
    static
    {
     logger = Logger.getLogger("oracle.apps.fnd.txk");
    }


    /**
     * Writes its arguments into the static fields through this, so creating another instance
     * overwrites the values seen by every instance and static method.
     */
    public TXKFMWGenericConfigUtility(String configoption, String appsuser,
                                        String asadminuser,
                                        String appspassword,
                                        String asadminpassword,
                                        String dbcfile, String hideinfo )
     {
     this.configoption =  configoption;
     this.appsuser = appsuser;
     this.asadminuser =  asadminuser;
     this.dbcfile = dbcfile;
     this.appspassword = appspassword;
     this.asadminpassword = asadminpassword;
     this.hideinfo = hideinfo;

   }

    /**
     * Used by main, which fills the static fields with getargs; the instance exists only to call
     * the non-static validation and profile methods.
     */
    public TXKFMWGenericConfigUtility()
    {
    }

/*=======================================================================
|  PRIVATE validateArgsonEBS
|
|  DESCRIPTION
|    Validates the arguments of EBS configuration
*=======================================================================*/
private static void validateArgsonEBS()
{
    // Each failed check ends the JVM through exitONFailure, so later checks run only when earlier
    // ones pass; empty strings count as missing here, unlike in validateArgsonFMW.
    if((appsuser == null) || (appsuser.equalsIgnoreCase("")))
    {
        logger.severe("Required Parameter appsuser is not provided" );
        exitONFailure();
    }

    if((asadminuser == null) || (asadminuser.equalsIgnoreCase("")))
    {
        logger.severe("Required Parameter asadminuser is not provided" );
        exitONFailure();
    }
    if((dbcfile == null) || (dbcfile.equalsIgnoreCase("")))
    {
        logger.severe("Required Parameter dbcfile  is not provided" );
        exitONFailure();
    }
    // The DBC file must exist because validateUserOnEBS loads it as a properties file.
    if (!(new File(dbcfile).exists()))
    {
        logger.severe("DBCFILE "+ dbcfile + " doesn't exist !");
        exitONFailure();
    }
}

/*=======================================================================
|  PRIVATE validateArgsonFMW
|
|  DESCRIPTION
|    Validates the arguments of FMW configuration
*=======================================================================*/
private static void validateArgsonFMW()
{
    // Only null is rejected, so an empty asadminuser passes; an empty dbcfile is still stopped by
    // the existence test below, since File("").exists() is false.
    if (asadminuser == null)
    {
        logger.severe("Required Parameter asadminuser is not provided" );
        exitONFailure();
    }

    if (dbcfile == null)
    {
        logger.severe("Required Parameter dbcfile is not provided" );
        exitONFailure();
    }
    if (!(new File(dbcfile).exists()))
    {
        logger.severe("DBCFILE "+ dbcfile + " doesn't exist !");
        exitONFailure();
    }
}

    /*=======================================================================
    |  PRIVATE validateArgsforCluster
    |
    |  DESCRIPTION
    |    Validates the arguments of getting all servers in cluster
    *=====================================================================*/
    private static void validateArgsforCluster()
    {
        // wlspassword is not checked here because main prompts for it before calling this.
        if (wlsuser == null)
        {
            logger.severe("Required Parameter wlsuser is not provided" );
            exitONFailure();
        }
        
        if (clustername == null)
        {
            logger.severe("Required Parameter clustername is not provided" );
            exitONFailure();
        }
        if (wlshost == null)
        {
            logger.severe("Required Parameter wlshost is not provided" );
            exitONFailure();
        }

    }


    /*=======================================================================
    |  PRIVATE validateArgsforServerState
    |
    |  DESCRIPTION
    |    Validates the arguments of getting server state
    *=====================================================================*/
    private static void validateArgsforServerState()
    {
        // serverwaittime is required because getServerState parses it into its deadline;
        // servername selects the runtime MBean to poll.
        if (wlsuser == null)
        {
            logger.severe("Required Parameter wlsuser is not provided" );
            exitONFailure();
        }
        
        if (wlshost == null)
        {
            logger.severe("Required Parameter wlshost is not provided" );
            exitONFailure();
        }
        if (serverwaittime == null)
        {
            logger.severe("Required Parameter serverwaittime is not provided" );
            exitONFailure();
        }

        if (servername == null)
        {
            logger.severe("Required Parameter servername is not provided" );
            exitONFailure();
        }
    }
     


/*=======================================================================
|  PRIVATE validateArgsForProfile
|
|  DESCRIPTION
|    Validates the arguments for setting profile on EBS
*=====================================================================*/
private static void validateArgsForProfile()
{
    // appspassword is not checked here since main prompts for it first; contextfile must exist
    // because setFNDProfile builds an AppsContext from it.
    if((appsuser == null) || (appsuser.equalsIgnoreCase("")))
    {
        logger.severe("Required Parameter appsuser is not provided" );
        exitONFailure();
    }

    if((profilename == null) || (profilename.equalsIgnoreCase("")))
    {
        logger.severe("Required Parameter profilename  is not provided" );
        exitONFailure();
    }

    if((profilevalue == null)  || (profilevalue.equalsIgnoreCase("")))
    {
        logger.severe("Required Parameter profilevalue  is not provided" );
        exitONFailure();
    }

    if((contextfile == null) || (contextfile.equalsIgnoreCase("")))
    {
        logger.severe("Required Parameter contextfile  is not provided" );
        exitONFailure();
    }
    if(!(new File(contextfile).exists()))
    {
        logger.severe("Context File "+ contextfile + " doesn't exist !");
        exitONFailure();
    }
}

/*=======================================================================
|  PRIVATE exitONFailure
|
|  DESCRIPTION
|    This should be used wherever we have to abnormaly exit
*=====================================================================*/
private static void exitONFailure()
{
    // Ends the whole JVM with status 1; callers rely on it never returning, which is why none of
    // them return after calling it.
    System.exit(1);
}

/*=======================================================================
|  PRIVATE getargs
|
|  DESCRIPTION
|    Gets arguments from command line and populate variables
*=====================================================================*/
private static boolean getargs(String[] args)
{

  // Each argument is name=value split at the first '=', with both sides trimmed and the name
  // matched ignoring case; a repeated name keeps its last value. Returns false at the first
  // unknown name, with fields from earlier arguments already set.
  int argc = 0;
  int index = -1;
  String strArgName = null;
  String strArgVal = null;
  int nArgs = 0;

   nArgs = args.length;

   for (argc = 0; argc < nArgs; argc++)
   {
      // Splitting at the first '=' keeps any later ones in the value: "profilevalue=a=b" sets
      // profilevalue to "a=b".
      index = args[argc].indexOf("=");
      if ( index < 0 )
      {
         // Without '=', strArgName keeps the name from the previous argument, so the whole
         // argument becomes a new value for that name.
         strArgVal = args[argc].trim();
      }
      else
      {
         strArgName = args[argc].substring(0, index).trim();
         strArgVal  = args[argc].substring( index+1 ).trim();
      }

      if(strArgName.equalsIgnoreCase("configoption"))
         configoption = strArgVal;
      else if (strArgName.equalsIgnoreCase("appsuser"))
         appsuser = strArgVal;
      else if (strArgName.equalsIgnoreCase("asadminuser"))
         asadminuser = strArgVal;
      else if (strArgName.equalsIgnoreCase("dbcfile"))
         dbcfile = strArgVal;
      else if (strArgName.equalsIgnoreCase("appspassword"))
         appspassword = strArgVal;
      else if (strArgName.equalsIgnoreCase("asadminpassword"))
         asadminpassword = strArgVal;
      else if (strArgName.equalsIgnoreCase("hideinfo"))
         hideinfo = strArgVal;
      else if (strArgName.equalsIgnoreCase("profilename"))
         profilename = strArgVal;
      else if (strArgName.equalsIgnoreCase("profilevalue"))
         profilevalue = strArgVal;
      else if (strArgName.equalsIgnoreCase("appendtoprofile"))
         appendtoprofile = strArgVal;
      else if (strArgName.equalsIgnoreCase("profileuserlevelvalue"))
         profileuserlevelvalue = strArgVal;
      else if (strArgName.equalsIgnoreCase("profilelevel"))
         profilelevel = strArgVal;
      else if (strArgName.equalsIgnoreCase("contextfile"))
         contextfile = strArgVal;
      else if (strArgName.equalsIgnoreCase("wlsuser"))
         wlsuser = strArgVal;
      else if (strArgName.equalsIgnoreCase("wlspassword"))
         wlspassword = strArgVal;
      else if (strArgName.equalsIgnoreCase("wlshost"))
         wlshost = strArgVal;
      else if (strArgName.equalsIgnoreCase("clustername"))
         clustername = strArgVal;
      else if (strArgName.equalsIgnoreCase("servername"))
         servername = strArgVal;
      else if (strArgName.equalsIgnoreCase("serverwaittime"))
         serverwaittime = strArgVal;
      else
      {
         // Parsing stops here; main then logs a general error and exits with status 1.
         logger.severe("Invalid property " + strArgName + " =  " +
                                  strArgVal + " specified");
         return false;
      }
   }
   return true;
}

/*=======================================================================
|  PRIVATE validateUserOnFMW
|
|  DESCRIPTION
|    validates connection to APPS Schema
|	
*======================================================================*/
private boolean validateUserOnFMW()
{
    // Builds an AppsDataSource for the asadmin user from the DBC file, turns its JNDI Reference
    // into a plain DataSource, connects, and returns testSql's result; each failure is logged and
    // leaves the result false.
    AppsDataSource ds = null;
    try {
        ds =  new AppsDataSource();
    } catch (SQLException e) {
        logger.severe(e.getMessage());
    }
    try {
        // Set the username, password, dbcfile
        ds.setUser(asadminuser);
        ds.setPassword(asadminpassword);
        ds.setDbcFile(dbcfile);

    } catch (Exception e) {
          logger.severe(e.getMessage());
    }
    
    Object result = null;
    
    try {
        // getObjectInstance rebuilds a DataSource from the settings stored in the Reference,
        // carrying the user, password and DBC details set above.
        result =
          new OracleDataSourceFactory().getObjectInstance(ds.getReference(),
                                                          null, null, null);
    } catch (NamingException e) {
        logger.severe(e.getMessage());
    } catch (Exception e) {
        logger.severe(e.getMessage());
    }
    
    DataSource apps_ds = (DataSource)result;

    Connection conn = null;
    
    boolean flag = false;
    
    try { 
    
        // The asadmin credentials are checked at this point: a refused login throws SQLException
        // and flag stays false.
        conn = apps_ds.getConnection();
    
        flag = testSql( conn );
    
    } catch (SQLException e) {

        logger.severe(e.getMessage());

    } catch (Exception e) {
        
        logger.severe(e.getMessage());
    }
    return flag;
}


/*===============================================================================
|  PRIVATE testSql
|
|  DESCRIPTION
|         Test the connection by executing a simple SQL statement. In this case
|         execute the SQL Function FND_PROFILE.GET
|
|  INPUT
|         conn - connection object
============================================================================*/

private static boolean testSql(Connection conn) 
{
   // The connection counts as working only when fnd_profile.get returns a non-empty value for
   // APPS_WEB_AGENT; an SQL error leaves retval null and yields false.
   String     plsql   = "BEGIN fnd_profile.get(:1,:2); END;";
   OracleCallableStatement      cs      = null;
   String     retval  = null;

   try{

       cs = (OracleCallableStatement)conn.prepareCall(plsql);

       cs.setString(1,"APPS_WEB_AGENT");
       cs.setString(2, null);
       // Out bind sized for a profile value of at most 100 characters.
       cs.registerOutParameter(2,Types.VARCHAR, 0, 100);
       cs.execute();
  
       // get the profile value back
       retval = cs.getString(2);
    
   } catch (SQLException e) {
        logger.severe(e.getMessage());   

   } finally{
        if (cs != null) {
            try {
               cs.close();
    
            } catch (SQLException e) {
                logger.severe(e.getMessage());
            }
        }
    }

   // Null and "" both mean failure, so a working login still reports false when that profile has
   // no value.
   if((retval == null)||(retval.equalsIgnoreCase("")))
      return false;
   else
      return true;

}

/*=======================================================================
|  PRIVATE validateUserOnEBS
|
|  DESCRIPTION
|    Validates connection to EBS
|   It also validates whether user has been assigned  
|       UMX|APPS_SCHEMA_CONNECT role 
*=======================================================================*/
private boolean validateUserOnEBS()
{
      String  url_string = null;
      // Connects by JDBC as appsuser using APPS_JDBC_URL from the DBC file, then uses that session
      // in validateASADMIN to check the asadmin login and role; an unreadable DBC file ends the
      // JVM.
      Properties p = loadProperties(dbcfile);
      if (p == null)
      {
          logger.severe("Unable to load " + dbcfile );
          exitONFailure();

      }
      // The gateway user entry, when present, is written back upper-cased into the properties.
      String gwyuser = p.getProperty(Const.GWYUID);
      if (gwyuser != null)
         p.put(Const.GWYUID, gwyuser.toUpperCase());

      Connection conn = null;
      boolean status = false;
      try
      {
          // Null when the DBC file lacks APPS_JDBC_URL; the connect then fails and the catch below
          // logs the URL.
          url_string = makeJDBCURL(p);
          DriverManager.registerDriver(new OracleDriver());
          conn = DriverManager.getConnection(url_string, appsuser, appspassword);
          // Autocommit is off and nothing here commits, so the session only reads.
          conn.setAutoCommit(false);
          if(conn != null)
          { 
             // DriverManager.getConnection throws rather than returning when it cannot connect, so
             // connection failures reach the catch block below with the URL logged.
             status = validateASADMIN(conn);
          }
          else
          {
              logger.severe("Failed to connect as user " + appsuser + " with dbcFile " + dbcfile);
              return false;
          }
      } catch (Exception e) {
          logger.severe("Database connection using " + url_string + " failed");
          logger.severe(e.getMessage());
      } finally {

          // Closes the connection whether validation passed, failed or threw.
          try {
              if (conn != null)
                  conn.close();
          } catch (SQLException e) {
              logger.severe(e.getMessage());
          }
      }
     return status;
}

/**
 * Reads the DBC file as Java properties; returns null when the file is missing or unreadable, and
 * closes the stream in every case.
 */
private Properties loadProperties(String dbcfile) 
{
    FileInputStream file = null;
    Properties p = new Properties();

    try {
        file = new FileInputStream(dbcfile);
        p.load(file);

    } catch (FileNotFoundException e) {

        logger.severe("Unable to locate " + dbcfile );
        return null;

    } catch (IOException e) {

        logger.severe(e+ " exception raised loading file " + dbcfile);
        return null;

    } finally {
        try {
            if (file != null)
                file.close();

        } catch (IOException e) {
            //nothing
        }
    }
    return p;
}

/**
 * Takes the URL as written in APPS_JDBC_URL; returns null when that entry is absent.
 */
private String makeJDBCURL(Properties p) 
{
    String jburl = p.getProperty("APPS_JDBC_URL");
    return jburl;
}

/**
 * Runs one PL/SQL block: fnd_web_sec.validate_login answers Y or N for the asadmin credentials,
 * and on Y the user's UMX role names are gathered into an index table. Returns false on a rejected
 * login or when a returned role list lacks UMX|APPS_SCHEMA_CONNECT, and true otherwise, including
 * when no table comes back.
 */
private boolean validateASADMIN(Connection conn) 
{
    String roleName = "UMX|APPS_SCHEMA_CONNECT";
    // Bind order: 1 user name, 2 password, 3 login result (Y or N), 4 user name again for the role
    // query, 5 table of role names; on N the block returns before filling bind 5.
    String plsql = "declare TYPE RoleTab IS TABLE OF WF_USER_ROLES.ROLE_NAME%TYPE INDEX BY BINARY_INTEGER; roles RoleTab;    ret_val varchar2(1); begin     ret_val := fnd_web_sec.validate_login(:1,:2);     :3 := ret_val;   if ( ret_val = 'N' ) then return; end if; select WUR.ROLE_NAME  bulk collect into roles  from fnd_user u ,           wf_user_role_assignments_v wura ,      wf_user_roles wur        where wura.user_name = u.user_name          and wur.role_orig_system = 'UMX'          and wur.partition_id = 13          and wura.role_name = wur.role_name          and wura.user_name = wur.user_name          and wura.user_name = :4   ;    :5 := roles; end;";
    OracleCallableStatement      cs      = null;
    String     retval  = null;
    String[]   retTable = null;

    try {
        cs = (OracleCallableStatement)conn.prepareCall(plsql);
      } catch (SQLException e) {
          logger.severe(e.getMessage());
      } 
    try {
            cs.setString(1,asadminuser);
            cs.setString(2, asadminpassword);
            cs.setString(4, asadminuser);
            // One-character out bind for the Y or N login result.
            cs.registerOutParameter(3,Types.VARCHAR, 0, 1);
            // Receives up to 1000 role names of up to 320 characters each as a PL/SQL index-by
            // table.
            cs.registerIndexTableOutParameter(5,1000, Types.VARCHAR, 320);
            cs.execute();
            // get the login validation result back
            retval = cs.getString(3);	
          } catch (SQLException e) {
               logger.severe("Error in connecting using " + asadminuser);
               logger.severe(e.getMessage());      
          }         
            try {
                // Read after execute; the statement is closed in the finally block whether this
                // read succeeds or not.
                retTable = (String[])cs.getPlsqlIndexTable(5);
              } catch (SQLException e) {
                   logger.severe(e.getMessage());
              } finally{
                  try {
                      if (cs != null)
                          cs.close();
          
                  } catch (SQLException e) {
                      logger.severe(e.getMessage());
                  }
              }
           
      // Compared ignoring case, so both "N" and "n" mean the login was rejected.
      if(retval.equalsIgnoreCase("n"))
      {
        logger.severe("\nfnd_web_sec.validate_login Failed. Invalid ASADMIN username/password");
        return false;
      }     
	  
      boolean roleFound = false;
      // Role names are matched ignoring case, and the loop stops at the first match.
      if(retTable != null)
      {
         for(int i = 0; i < retTable.length; i++)
               if(retTable[i].equalsIgnoreCase(roleName))
               {
                    roleFound = true;
                    break;
               }
          if(roleFound != true)
          {
               logger.severe("\n"+ roleName +" is not assigned to " + asadminuser);
               return false;
          }
          else
               return true;
     }
     else 
         return true;
}

/*=======================================================================
|  public readPasswordFromStdin
|
|  DESCRIPTION
|    Reads the password from the standard input (STDIN)
*=====================================================================*/
public static synchronized String readPasswordFromStdin(String strPromptMsg)
{
   // Prompt text is logged only when hideinfo is "false". With a console the password is read
   // without echo; otherwise one line is read from the shared stdin reader. End of input or any
   // error gives null.
   try
   {
      // Print the prompt message
     if ( hideinfo.equalsIgnoreCase("false"))
     logger.info(strPromptMsg);

     Console con = System.console();
    String password;
      if (con != null) {
         char[] cdata = con.readPassword();
         password = new String(cdata);
      } else {
         password = reader.readLine();
      }

     return( password );
    }
    catch (Exception e)
    {
        logger.severe(e.getMessage());
       return( null );
    }
}


/*=======================================================================
 *  public setFNDProfile
 *
 *  DESCRIPTION
 *    This method is called to set the FND Profile value in the Aplication
 *    Object Library (APPS Schema).  This method utilizes the supplied
 *    APPS Password to connect to the APPS Schema.  From there, it executes
 *    a PL/SQL
 *    Procedure: fnd_profile.save(name => profile,
 *                                val  =>value,
 *                                level=>level)
 *    If succesful in updating the profile, this method returns true.
 *    If the update is rejected, it returns false; an unexpected error
 *    is only logged and true is returned.
 *
 *======================================================================*/

 public boolean setFNDProfile()
 {
     // Connects to the APPS schema with appspassword using the context file's settings, runs one
     // PL/SQL block that reads the current profile value and saves the new one, and maps its out
     // value: "Y" gives true, anything else is logged and gives false.
     AppsContext context = new AppsContext(contextfile);

     OracleCallableStatement cs  = null;
     String result1 = "N";

     Connection conn = null;
     DBUtil dbutil = null;

     try {
         // DBUtil takes its connection settings from the context file variables and logs to the
         // shared LogFile.
         dbutil = new DBUtil(context.getOAVars(),LogFile.getLogFile());
         conn = dbutil.getConnectionUsingAppsJDBCConnector(appspassword);

         // Binds: 1 name, 2 value, 3 override flag, 4 level, 5 user name for USER level, 6 result.
         // With override Y the value is appended after a comma unless it already occurs as a
         // substring: current "A,B" plus "C" saves "A,B,C", while plus "B" saves nothing and still
         // succeeds. Success commits and returns Y; failure returns the fnd_message.get text.
         String plsql = "declare output  varchar2(200); profilename  varchar2(200) := :1; profilevalue  varchar2(200) := :2; override  varchar2(100) := :3; profilelevel  varchar2(200) := :4; userlevelvalue  varchar2(200) := :5; user_id  varchar2(200); retval  varchar2(2000) := 'N'; status  boolean := FALSE; profiledefined boolean;Begin   if profilelevel = 'USER' then       select USER_ID into user_id from FND_USER where USER_NAME = userlevelvalue and (END_DATE is NULL or END_DATE > sysdate);\t\t fnd_profile.get_specific(name_z => profilename ,user_id_z => user_id , val_z => output ,  defined_z => profiledefined);  else    \t fnd_profile.get(profilename, output);   end if ;   if override = 'Y' then      if (output is null) then  \t\tstatus := fnd_profile.save(profilename, profilevalue, profilelevel,user_id);     else           if (instr(output,profilevalue) < 1 ) then               output :=   output || ',' ||  profilevalue;               status := fnd_profile.save(profilename, output, profilelevel,user_id);          else               status :=  TRUE;          end if ;     end if ;   else      status := fnd_profile.save(profilename, profilevalue, profilelevel,user_id);  end if;   if ( status ) then        retval := 'Y'; commit;  else        retval :=  fnd_message.get;   end if;     :6 := retval; end; ";

         try {
             cs = (OracleCallableStatement)conn.prepareCall(plsql);
             cs.setString(1,profilename);
             cs.setString(2,profilevalue);
             // appendtoprofile fills the override bind, so only "Y" turns on appending.
             cs.setString(3,appendtoprofile);
             cs.setString(4,profilelevel);
             cs.setString(5,profileuserlevelvalue);
             // Out bind sized to 2000, matching retval in the block, to carry either Y or the
             // error message.
             cs.registerOutParameter(6,Types.VARCHAR, 0, 2000);
             cs.execute();
             // get the status back
             result1 = cs.getString(6);
             LogFile.getLogFile().info("Executing SQL Command :"+plsql);
             LogFile.getLogFile().info("Status is "+result1);
         } catch (SQLException e) {
             // A database error becomes the result text, so it fails the "Y" test below and is
             // written to the log with the profile name.
             result1 = e.toString();
         } finally {
             // Statement and connection are closed before the result is examined, on success and
             // on error alike.
             closeStatement(cs);
             closeConnection(conn);
         }

         if ( "Y".equals(result1) ) {
             // success
             return true;
         } else {
             LogFile.getLogFile().info("Unable to update " + profilename +
                                     " in database " + "to " + profilevalue + " - " +
                                     result1);
             return false;
         }

     } catch ( Exception e) {
          LogFile.getLogFile().severe(e.getMessage());
          return true;
     } 
 }

/*==========================================================================
 * Function to close the SQL Statement / not make it back to the pool
 *==========================================================================
 */
public static void closeStatement(Statement stmt)
{
  // Ignores null and logs a close failure at info level instead of throwing, so it can be called
  // from finally blocks.
  try 
  {
    if (stmt != null)
       stmt.close();
  } catch (Exception e) {
     logger.info(e.getMessage());
  }
}

/*==========================================================================
 * Function to close the SQL Connection / not make it back to the pool
 *==========================================================================
 */
public static void closeConnection(Connection conn)
{
  // Same null and error handling as closeStatement, but close failures are logged as severe.
  try 
  {
    if (conn != null)
       conn.close();
  } catch (Exception e) {
     logger.severe(e.getMessage());
  }
}


    /* 
     ***************************************************************************
     * Description     : getAllServersofCluster
     * Parameters      : MBeanServerConnection connection, String cluster
     * Returns         : String ( comma separated)
     * Purpose         : Function to get all managed servers of a cluster 
     *
     ***************************************************************************
     */
    public static String getAllServersofCluster(MBeanServerConnection connection, String cluster)
    {
        // Queries every Server MBean and keeps the names whose Cluster attribute points to an
        // MBean named cluster, ignoring case; servers with a null Cluster are skipped. Example:
        // ms1 and ms2 in the cluster give "ms1,ms2"; no member gives NOSERVERS_FOUND; any failure
        // gives EXCEPTION_OCCURED.
        String serverName =  null;
        String return_managed_servers =  null;
    
        try 
        {
            Set objset =  connection.queryMBeans(new ObjectName("com.bea:Name=*,Type=Server"), null);
    
            Iterator itr =  objset.iterator();
        
            while( itr.hasNext())
            {            
                ObjectInstance obji =  (ObjectInstance)itr.next();
                ObjectName objname =  obji.getObjectName();
    
                try
                {                
                    serverName =  (String)connection.getAttribute(objname, "Name");
                    
                    // Cluster holds the ObjectName of the cluster MBean, so its Name needs a
                    // second getAttribute call.
                    ObjectName appserver = (ObjectName)connection.getAttribute(objname, "Cluster");
                
                    if(appserver != null)
                    {                   
                        if(cluster.equalsIgnoreCase((String)connection.getAttribute(appserver, "Name")))
                        {
                            if(return_managed_servers == null)
                                return_managed_servers =   serverName;
                            else
                                return_managed_servers =  return_managed_servers + "," + serverName;
                        }
                    } 
                }
                catch(Exception exp)
                {
                   // One failing server ends the scan and discards the names already gathered.
                   return   "EXCEPTION_OCCURED";
                }            
        
            }//End While
    
        } //End Try block
        catch(Exception exp)
        {
            return  "EXCEPTION_OCCURED";
        }
    
        if(return_managed_servers == null)
        {
            return  "NOSERVERS_FOUND";
        }
        else if (return_managed_servers.endsWith(","))
        {
            // Drops one trailing comma if the joined text ends with one.
            return_managed_servers = return_managed_servers.substring(0, return_managed_servers.length()-1);
        }
    
        return  return_managed_servers;
    }
    
    
    /* 
     ***************************************************************************
     * Description     :  getAllServersCurrentNode
     * Parameters     : MBeanServerConnection connection, String cluster
     * Returns         : String ( comma separated)
     * Purpose         : Function to get all servers on the current node  
     *
     ***************************************************************************
     */
    public static String getAllServersCurrentNode(MBeanServerConnection connection, String cluster)
    {
        // Lists servers whose ListenAddress is one of this machine's addresses or host names,
        // skipping any server whose ListenPort equals the port in wlshost. If none match, servers
        // with a blank ListenAddress are returned instead; the result is comma-separated, or
        // NOSERVERS_FOUND or EXCEPTION_OCCURED.
        String serverName =  null;
        String serverHostName =  null;
        String serverPort = null;
        String return_managed_servers =  null;
        String all_managed_servers =  null;
        boolean flag1 =  true;
    
        try 
        {
            Set objset =  connection.queryMBeans(new ObjectName("com.bea:Name=*,Type=Server"), null);
            // ip_address holds the text after the first colon of wlshost, that is the port:
            // "host:7001" gives "7001".
            String ip_address = wlshost.substring((wlshost.indexOf(":")+1), wlshost.length());
            // Built once before the loop; matching is by exact string, so a ListenAddress must be
            // written the same way as an entry in this set.
            Set address_set = getAllInetAddress();
    
            Iterator itr =  objset.iterator();
        
            while( itr.hasNext())
            {            
                ObjectInstance obji =  (ObjectInstance)itr.next();
                ObjectName objname =  obji.getObjectName();
    
                try
                {                
                    serverName    =  (String)connection.getAttribute(objname, "Name");
                    serverHostName =  (String)connection.getAttribute(objname, "ListenAddress");
                    // ListenPort is an Integer; appending "" turns it into text for comparison
                    // with the port string.
                    serverPort =  (Integer)connection.getAttribute(objname, "ListenPort") + "";
                    // Skip the admin server, which listens on the wlshost port
                    if(!serverPort.equalsIgnoreCase(ip_address))
                    {
                    if(serverHostName != null && address_set.contains(serverHostName)) // All servers on the current node
                    {
                        if(return_managed_servers == null)
                            return_managed_servers =  serverName;
                        else
                            return_managed_servers =  return_managed_servers + "," + serverName;
                            // Cleared on every local match, so one local server is enough to turn
                            // off the fallback below.
                            flag1 =  false;
                    }
                    else if(serverHostName == null || serverHostName.trim().length() == 0) // Are managed servers
                    {
                        // Servers with a null or blank ListenAddress are gathered separately as
                        // the fallback list.
                        if(all_managed_servers == null)
                            all_managed_servers =  serverName;
                        else
                            all_managed_servers =  all_managed_servers + "," + serverName;
                    }
                    }
                }
                catch(Exception exp)
                {
                    logger.severe(exp.toString());
                    return    "EXCEPTION_OCCURED";
                }            
        
            }//End While
    
            // Example: with server a on a local address, b with a blank address, and the admin
            // server on the wlshost port, the result is "a"; without a it is "b".
            if(flag1)
                return_managed_servers =  all_managed_servers;
    
        } //End Try block
        catch(Exception exp)
        {
            logger.severe(exp.toString());
            return  "EXCEPTION_OCCURED";
        }
    
        if(return_managed_servers == null)
        {
            return  "NOSERVERS_FOUND";
        }
        else if (return_managed_servers.endsWith(","))
        {
            return_managed_servers = return_managed_servers.substring(0, return_managed_servers.length()-1);
        }
    
        return   return_managed_servers;
    }
    
    /* 
     ***************************************************************************
     * Description     :  getAllInetAddress
     * Parameters      :
     * Returns         : Set
     * Purpose         : Function to get all the InetAddresses  
     *
     ***************************************************************************
     */
    public static Set<String> getAllInetAddress()
    {
        // For each address on each local interface, adds its literal text and the host names found
        // by resolving it, so the set holds both forms for matching ListenAddress values. A failed
        // lookup for one address is logged and the scan goes on.
        Set<String> address_set = new HashSet<String>();
    
        try 
        {
            Enumeration e =  NetworkInterface.getNetworkInterfaces();
    
            while(e.hasMoreElements())
            {    
                NetworkInterface ni =  (NetworkInterface) e.nextElement();
    
                Enumeration e2 =  ni.getInetAddresses();
    
                while(e2.hasMoreElements())
                {    
                    InetAddress ip =  (InetAddress) e2.nextElement();
    
                    // When InetAddress.toString starts with "/", that slash is removed, leaving
                    // only the literal address text.
                    String ip_address =  ip.toString();
    
                    if(ip_address.startsWith("/"))
                        ip_address =   ip_address.substring(1, (ip_address.length()));
    
                    address_set.add(ip_address);
    
                    try
                    {
                        // getAllByName on a literal address only parses it; getHostName on each
                        // result then performs the reverse lookup that adds host names.
                        InetAddress[] address = InetAddress.getAllByName(ip_address);
                        
                        for(int i = 0; i < address.length; i++)
                        {
                            address_set.add(address[i].getHostName());
                        }
                    }
                    catch(UnknownHostException exp)
                    {
                        logger.severe(exp.toString());
                    }
                }            
            }
    
        }
        catch(Exception exp)
        {
           logger.severe(exp.toString());
        }
    
        return   address_set;
    }
    
    /***************************************************************************
     * Description     : getAdminServerName
     * Parameters      : MBeanServerConnection connection
     * Returns         : String
     * Purpose         : Function to get admin server name
     *
     ***************************************************************************
     */
    
    public static String getAdminServerName(MBeanServerConnection connection)
    {
        // Returns the name of the Server MBean whose ListenPort equals the port in wlshost,
        // NO_ADMINSERVERS_FOUND if none does, or EXCEPTION_OCCURED on any failure; with several
        // matches the last one seen wins.
        String serverName     =   null;
    
        try 
        {
            Set objset =  connection.queryMBeans(new ObjectName("com.bea:Name=*,Type=Server"), null);
            String ip_address =  wlshost.substring((wlshost.indexOf(":")+1), wlshost.length());
    
            Iterator itr =  objset.iterator();
            
            while(itr.hasNext())
            {
                 ObjectInstance obji =  (ObjectInstance)itr.next();
                ObjectName objname =  obji.getObjectName();
    
                try
                {
                    String name =  (String)connection.getAttribute(objname, "Name");
                    String serverPort =  (Integer)connection.getAttribute(objname, "ListenPort") + "";
                    
                    // The match uses the port alone, so the host part of wlshost plays no part.
                    if(serverPort.equalsIgnoreCase(ip_address))
                    {
                         serverName =  name;
                    }
                }
                catch(Exception exp)
                {
                    logger.severe(exp.toString());
                    return  "EXCEPTION_OCCURED";
                }
            }
        }
        catch(Exception exp)
        {
            logger.severe(exp.toString());
            return  "EXCEPTION_OCCURED";
        }
    
        if(serverName == null)
        {
            return  "NO_ADMINSERVERS_FOUND";
        }
    
        return   serverName;
    }
    
    
    /***************************************************************************
     * Description     :  getServerState
     * Parameters      :  String servername
     * Returns         : String
     * Purpose         : Function to get state of a server
     ***************************************************************************
     */
    
    public static String getServerState(String servername)
    {
        // Polls every 30 seconds until serverwaittime minutes pass, returning the State of the
        // server's ServerRuntime MBean as soon as that MBean is found. Returns SHUTDOWN if it
        // never appears before the deadline, UNKNOWN after errors, and null for a null name.
        String state = "SHUTDOWN";
    
        if(servername == null)
            return null;
    
        long time_start =  0;
        long time_end =  0;
        time_start =   Integer.parseInt(serverwaittime);
        // Deadline in epoch milliseconds: serverwaittime "2" read at time T gives T plus 120000.
        time_start =   System.currentTimeMillis() + (time_start*60*1000);
    
        MBeanServerConnection mbsc =  null;
        
        mbsc =  getMBeanServerConn(wlshost, wlsuser, wlspassword, "domainruntime");
        
        // Only for AdminServer is a failed first connection retried, every 30 seconds until the
        // deadline.
        if(servername.equalsIgnoreCase("AdminServer") && mbsc == null)
        {
             time_end =  System.currentTimeMillis();
             
             while(time_end < time_start)
             {
                 mbsc =  getMBeanServerConn(wlshost, wlsuser, wlspassword, "domainruntime");
                 
                 if(mbsc != null)
                 {
                      break;
                 }
                
                 try 
                 {
                     Thread.sleep(30000);
                 }
                 catch (InterruptedException ignore)
                 {
                 }

                 time_end =  System.currentTimeMillis();
             }
        }
        
        if(servername.equalsIgnoreCase("AdminServer"))
        {
            // The literal AdminServer is replaced by the real admin server name found by port, so
            // the MBean query below can use it.
            servername =  getAdminServerName(mbsc);
        }
        
        time_end =  System.currentTimeMillis();
    
        while(time_end < time_start)
        {
            try 
            {
            // The ServerRuntime MBean is looked up with the server name as both Location and Name;
            // an empty result leaves state unchanged.
            Set objset =  mbsc.queryMBeans(new ObjectName("com.bea:Location="+servername+",Name="+servername+",Type=ServerRuntime"), null);
    
            Iterator itr =  objset.iterator();
        
            while( itr.hasNext())
            {            
                ObjectInstance obji =  (ObjectInstance)itr.next();
                ObjectName objname =  obji.getObjectName();
                
                try
                {
                    if(servername.equalsIgnoreCase((String)mbsc.getAttribute(objname, "Name")))
                    {
                        state =  (String) mbsc.getAttribute(objname, "State");
                        // Whatever state is read here is returned at once, not only RUNNING.
                        return  state;
                    }
                } 
                catch(Exception exp)
                {
                    state =  "UNKNOWN";
                }
            }//End While
               
           if(state.equalsIgnoreCase("RUNNING"))
           {            
              return   state;
           }
    
            // Reached when no matching MBean gave a state; the loop waits 30 seconds and queries
            // again until the deadline.
            Thread.sleep(30000);
            } 
            catch(Exception exp)
            {
                // An error anywhere in a pass, including the query itself, records UNKNOWN; the
                // loop continues until the deadline.
                state =  "UNKNOWN";
            }

            time_end =  System.currentTimeMillis();
        }//End While 
    
        return  state;
    }
    

    /* 
     *******************************************************************************
     * Description     :  getStopServerState
     * Parameters      :  String servername
     * Returns         : String
     * Purpose         : Function to get stop status of a server
     *******************************************************************************
     */
    
    public static String getStopServerState(String servername)
    {
        // Polls the server's ServerLifeCycleRuntime MBean on the domain runtime connection until
        // its State is SHUTTING_DOWN or SHUTDOWN or serverwaittime minutes pass; returns the last
        // state seen, "" if none was read, or null for a null name.
        String state = "";
    
        if(servername == null)
            return   null;
    
        long time_start =   0;
        long time_end =  0;
    
        time_start =   Integer.parseInt(serverwaittime);
        time_start =   System.currentTimeMillis() + (time_start*60*1000);
    
        MBeanServerConnection mbsc =  null;
        
        mbsc =  getMBeanServerConn(wlshost, wlsuser, wlspassword, "domainruntime");
        
        // Same retry as getServerState: only for AdminServer is a failed first connection retried
        // every 30 seconds. Unlike getServerState, the name AdminServer is then used unchanged in
        // the query.
        if(servername.equalsIgnoreCase("AdminServer") && mbsc == null)
        {
             time_end =  System.currentTimeMillis();
             
             while(time_end < time_start)
             {
                 mbsc =  getMBeanServerConn(wlshost, wlsuser, wlspassword, "domainruntime");
                 
                 if(mbsc != null)
                 {
                      break;
                 }
                
                 try 
                 {
                     Thread.sleep(30000);
                 }
                 catch (InterruptedException ignore)
                 {
                 }

                 time_end =  System.currentTimeMillis();
             }
        }
        
        time_end =  System.currentTimeMillis();
    
        while(time_end < time_start)
        {
            try 
            {
            // Lifecycle MBeans are selected by Name and Type only.
            Set objset =  mbsc.queryMBeans(new ObjectName("com.bea:Name="+servername+",Type=ServerLifeCycleRuntime"), null);
    
            Iterator itr =  objset.iterator();
        
            while( itr.hasNext())
            {            
                ObjectInstance obji =  (ObjectInstance)itr.next();
                ObjectName objname =  obji.getObjectName();
                
                try
                {
                    if(servername.equalsIgnoreCase((String)mbsc.getAttribute(objname, "Name")))
                    {
                        state =  (String)mbsc.getAttribute(objname, "State");
    
                        if(state != null && state.equalsIgnoreCase("SHUTTING_DOWN") || state.equalsIgnoreCase("SHUTDOWN"))
                        {
                             return  state;
                        }
                    }
                } 
                catch (java.io.IOException exp)
                {
                    // An IOException while reading attributes is taken to mean the server has gone
                    // down, so state becomes SHUTDOWN and the check below returns it.
                    logger.severe(exp.toString());
                    state =  "SHUTDOWN";
                }
                catch(Exception exp)
                {
                    logger.severe(exp.toString());
                    state =  "UNKNOWN";
                }
                }//End While
    
               // After the inner loop, SHUTTING_DOWN or SHUTDOWN from any path ends the wait;
               // otherwise the method sleeps 30 seconds and polls again.
               if(state.equalsIgnoreCase("SHUTTING_DOWN") || state.equalsIgnoreCase("SHUTDOWN"))
               {
                  return  state;
               }
    
               Thread.sleep(30000);
            } 
            catch (java.io.IOException exp)
            {
                // A lost connection during the query also records SHUTDOWN, but polling continues;
                // if the deadline passes first, this state is what gets returned.
                logger.severe(exp.toString());
                state =  "SHUTDOWN";
            }
            catch(Exception exp)
            {
                logger.severe(exp.toString());
                state =  "UNKNOWN";
            }

            time_end =   System.currentTimeMillis();
        }//End While 
    
        return   state;
    }
    
    
    /***************************************************************************
     * Description     :  getMBeanServerConn
     * Parameters      :  String wlsHost,
     *                  String wlsUserName,
     *                  String wlsPasswd,
     *                  String rtType
     * Returns         : MBeanServerConnection
     * Purpose         : Function to get MBeanServer Connection 
     ***************************************************************************
     */
    
     public static MBeanServerConnection getMBeanServerConn(String wlsHost,
                                                          String wlsUserName,
                                                          String wlsPasswd,
                                                          String rtType)
     {
          // Opens a JMX connection to the admin server's runtime or domain runtime MBean server
          // and returns it, or null when connecting fails with an IOException.
          MBeanServerConnection ret_MB =  null;
          HashMap env = null;
          JMXConnector jmxcon = null;
          String protocol = null;
          String jndiroot = "";
          String serverURL = "";
          JMXServiceURL serviceURL = null;
    
          try
          {
               env =  new HashMap();
               // User and password travel in the environment map as the JNDI security principal
               // and credentials.
               env.put(Context.SECURITY_PRINCIPAL, wlsUserName);
               env.put(Context.SECURITY_CREDENTIALS, wlsPasswd);
               env.put(JMXConnectorFactory.PROTOCOL_PROVIDER_PACKAGES, 
                              "weblogic.management.remote");
    
               if ( ! wlsHost.startsWith( "t3://" ) ) 
                    wlsHost =  "t3://" + wlsHost;
    
               // rtType picks the JNDI name under /jndi/; the state pollers ask for domainruntime,
               // the server listing options for runtime.
               if(rtType.equals("runtime"))
               {  
                   jndiroot =  "/jndi/" +
                                   "weblogic.management.mbeanservers.runtime";
                   serverURL =  wlsHost + jndiroot;
                   protocol =  "service:jmx:"+serverURL;
               }
               else if(rtType.equals("domainruntime"))
               {  
                   jndiroot =  "/jndi/" +
                                            "weblogic.management.mbeanservers.domainruntime";
                   serverURL =  wlsHost + jndiroot;
                   protocol =  "service:jmx:"+serverURL;
               }
    
               serviceURL =  new JMXServiceURL(protocol);
               // The weblogic.management.remote provider package placed in env is where
               // JMXConnectorFactory looks for the connector that handles the t3 protocol.
               jmxcon =  JMXConnectorFactory.connect(serviceURL, env);
    
               ret_MB =  jmxcon.getMBeanServerConnection();
    
              if(ret_MB != null)
                  return ret_MB;
              else
                  return null;
    
          } 
          catch(IOException ex)
          {
              // connection failures are reported to the caller as null
          }
          // Reached only after an IOException, when ret_MB is still null.
          return ret_MB;
     }

    /**
     * Sets the static fields from the arguments, then runs one action chosen by configoption,
     * ignoring case; a value matching no branch does nothing. Missing passwords are read from
     * standard input first. Validation and profile failures exit with status 1, while the server
     * options print their result, or EXCEPTION_OCCURED, on standard output.
     */
    public static void main(String[] args) 
     {   int index = 0;
         TXKFMWGenericConfigUtility ConfigUtil = new TXKFMWGenericConfigUtility();

         index = 1;
 
         //Process the command line arguments here
         if(getargs(args) == false)
         {
            logger.severe("Error in processing command line arguments.");
            exitONFailure();
         } 
 
        // Checked before any branch because each branch compares against configoption.
        if((configoption == null || configoption.equalsIgnoreCase("")))
        {
            logger.severe("Required Parameter configoption is not passed." );
            exitONFailure();
        }

        if(configoption.equalsIgnoreCase("validateONEBS")) 
        { 
             // A password given on the command line is used as is; only a null or empty one is
             // prompted for.
             if((appspassword == null) || (appspassword.equalsIgnoreCase("")))
             {
                appspassword = readPasswordFromStdin("Enter APPS Password: ");
             }

             if((asadminpassword == null) || (asadminpassword.equalsIgnoreCase("")))
             {
                asadminpassword = readPasswordFromStdin("Enter ASADMIN Password: ");
             }

              // Arguments are validated after prompting, so a missing user name is reported only
              // once the passwords have been entered.
              validateArgsonEBS();
              if(!ConfigUtil.validateUserOnEBS())
              {
                  logger.severe("\nError in validating connection on EBS. \n ");
                  exitONFailure();
              }
        }
        else if(configoption.equalsIgnoreCase("setEBSProfiles")) 
        {

          if((appspassword == null) || (appspassword.equalsIgnoreCase("")))
             {
                 appspassword = readPasswordFromStdin("Enter APPS Password: ");
             }
             validateArgsForProfile();
             boolean status = ConfigUtil.setFNDProfile();
             if(!status)
             {
                 logger.severe("\nError in setting profiles on EBS. \n " + status);
                 exitONFailure();
             }
        }
        else if(configoption.equalsIgnoreCase("validateONFMW")) 
        {
            if((asadminpassword == null) || (asadminpassword.equalsIgnoreCase("")))
            {
                asadminpassword = readPasswordFromStdin("Enter ASADMIN Password: ");
            }
            validateArgsonFMW();
            if(!ConfigUtil.validateUserOnFMW() )
            {
                logger.severe("Error in validating connection with user " + asadminuser);
                exitONFailure();
            }

        }
        else if(configoption.equalsIgnoreCase("getMSNameofCluster"))
        {
               if(wlspassword == null || wlspassword.equalsIgnoreCase("")) 
               {
                   wlspassword = readPasswordFromStdin("Enter WLS Admin Password: ");
                }
    
                validateArgsforCluster();
    
                // A failed connection prints EXCEPTION_OCCURED and main returns without calling
                // exitONFailure.
                MBeanServerConnection mbsc =  getMBeanServerConn(wlshost, wlsuser, wlspassword, "runtime");
                String rt_servers =  null;
    
                if(mbsc != null)
                {                
                    rt_servers =  getAllServersofCluster(mbsc, clustername);
    
                    System.out.println(rt_servers);
                }
                else
                {
                    System.out.println("EXCEPTION_OCCURED");
             }
        } 
        else if (configoption.equalsIgnoreCase("getMSNameofCurrentNode") == true)
        {
            if(wlspassword == null || wlspassword.equalsIgnoreCase(""))
            {
                wlspassword = readPasswordFromStdin("Enter WLS Admin Password: ");
            }

            // This option checks user and host inline; clustername is passed on but not checked.
            if (wlsuser == null)
            {
                logger.severe("Required Parameter wlsuser is not provided" );
                exitONFailure();
            }

            if (wlshost == null)
            {
                logger.severe("Required Parameter wlshost is not provided" );
                exitONFailure();
            }

            MBeanServerConnection mbsc =  getMBeanServerConn(wlshost, wlsuser, wlspassword, "runtime");
            String rt_servers =  null;
            
            if(mbsc != null)
            {                
                rt_servers =  getAllServersCurrentNode(mbsc, clustername);
    
                System.out.println(rt_servers);
            }
            else
            {
                System.out.println("EXCEPTION_OCCURED");
            }
        }
        else if (configoption.equalsIgnoreCase("getStopServerState") == true)
        {
            if(wlspassword == null ||wlspassword.equalsIgnoreCase("")) 
            {
               wlspassword = readPasswordFromStdin("Enter WLS Admin Password: ");
            }
    
            if (wlsuser == null)
            {
                logger.severe("Required Parameter wlsuser is not provided" );
                exitONFailure();
            }
            
            if (wlshost == null)
            {
                logger.severe("Required Parameter wlshost is not provided" );
                exitONFailure();
            }
    
            // This connection only confirms the admin server answers; getStopServerState opens its
            // own domainruntime connection.
            MBeanServerConnection mbsc =  getMBeanServerConn(wlshost, wlsuser, wlspassword, "runtime");
            String get_status =  null;
    
            if(mbsc != null)
            {
                try
                {
                    // Fixed 30-second pause before the first stop-state poll.
                    Thread.sleep(30000);
                }
                catch (InterruptedException x) {}
    
                // Reads servername and serverwaittime from the static fields; a null servername
                // makes this print "null".
                get_status =  getStopServerState(servername);
                System.out.println(get_status);
            }
            else
            {
                System.out.println("EXCEPTION_OCCURED");
            }
        }
        else if (configoption.equalsIgnoreCase("getServerState"))
        {
            if( wlspassword ==  null  || wlspassword.equalsIgnoreCase("")) 
            {
               wlspassword = readPasswordFromStdin("Enter WLS Admin Password: ");
            }
    
             // Connecting happens inside getServerState here, so no connection failure is reported
             // at this level.
             validateArgsforServerState();
    
             String get_status = getServerState(servername);
             
            // Prints the state returned by getServerState, such as RUNNING, SHUTDOWN or UNKNOWN.
            System.out.println(get_status);
        }//End Else If
     }//End Of Main
}//End of Main Class
