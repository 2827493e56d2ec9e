package oracle.apps.fnd.calendar.setup.webui;

import java.io.BufferedReader;
import java.io.File;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.util.Deviation;
import oracle.jdbc.OracleCallableStatement;

/**
 * Lazily created singleton that resolves the database and forms-tier ORACLE_HOME, the database
 * host name, and the paths to lxecal.nlt and deviation.cfg. The values live in static fields, so
 * the context of the first successful getInstance call decides them for the whole JVM.
 */
class Util
{
  public static final String RCS_ID=
    "$Header: Util.java 120.0.12020000.2 2017/03/21 02:39:39 calendardev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "%packagename%");

  // ***************************************************************************
  // the oracle_home of the database for executing concurrent requests
  private static String   mDBOracleHome         = null;
  
  // the host name of the database
  private static String   mDBHostName           = null;
  
  // the oracle_home of the application tier for processing forms request
  private static String   mFormsOracleHome      = null;
  
  // the deviation.cfg file location
  private static String   mDeviationCfg         = null;
  
  // full path to lxecal.nlt file for executing concurrent requests
  private static String   mDBLxecalNlt          = null;

  // full path to lxecal.nlt file for processing forms request
  private static String   mFormsLxecalNlt       = null;

  // This sql query returns the oracle_home and the host name of the database
  private static final String mOracleQuery =
    "declare  oracle_home clob;  hostname varchar2(64);" +
    "begin  dbms_system.get_env('ORACLE_HOME', oracle_home);  " +
    ":1 := oracle_home;  " +
    "select host_name into :2 from v$instance;" +
    "end;";

  // ***************************************************************************
  private static final String LXECALNLT    = "lxecal.nlt";
  private static final String DEVIATIONCFG = "deviation.cfg";
  // ***************************************************************************
  // member variables
  // the AppsContext this object was created with
  private AppsContext mContext = null;

  // only return one singleton Util object
  private static Util mUtilInstance = null;

  // ***************************************************************************
  // Private constructor
  private Util(AppsContext context)
  {
    
    // The extra connection is borrowed from the context and handed back in the finally block
    // below. With no connection, the database values stay null and mContext stays null.
    Connection oraconn  = context.getExtraJDBCConnection();
    if(null != oraconn)
    {
      mContext = context;
    }
    
    try
    {
      if(null == oraconn)
      {
        // no connection available
        throw new SQLException("no connection available");
      }
      // executing the query to get database oracle_home and hostname
      OracleCallableStatement queryStmt = (OracleCallableStatement) oraconn.prepareCall(mOracleQuery);
      // Parameter 1 is the PL/SQL CLOB holding ORACLE_HOME and parameter 2 is the host name from
      // v$instance; the indexes follow the :1 and :2 placeholders in mOracleQuery.
      queryStmt.registerOutParameter(1, Types.CLOB);
      // The maximum length of 64 matches the hostname varchar2(64) declared in the block.
      queryStmt.registerOutParameter(2, Types.VARCHAR, 0, 64);
      queryStmt.execute();
      Clob  outParam = queryStmt.getClob(1);
      mDBHostName     = queryStmt.getString(2);
      
      if (outParam != null)
      {
        BufferedReader is = new BufferedReader(outParam.getCharacterStream());
        // Only the first line of the CLOB is kept as the home directory.
        mDBOracleHome = is.readLine();
        is.close();
      }
      queryStmt.close();
    } 
	catch (Exception e)
    {
        // don't handle
        // in this case, mDBOracleHome == null
    } 
    finally
    {
      // Runs whether or not the query failed, so the borrowed connection is always returned. A
      // failure part way through leaves only the values read before it.
      if(null != oraconn)
      {
        context.releaseExtraJDBCConnection(oraconn);
      }
    }
    // ***********************************************
    // trying to read $ORACLE_HOME on the forms/web tier now
    mFormsOracleHome = System.getenv("ORACLE_HOME");
    // ***********************************************
    // code to get dblxecalnlt
    // first use system property: oracle.apps.fnd.calendar.setup.dblxecalnlt
    // then use system property: oracle.apps.fnd.calendar.setup.lxecalnlt
    // then path using ORACLE_HOME from database : <ORACLE_HOME>/nls/lxecal.nlt
    String sysprop = System.getProperty("oracle.apps.fnd.calendar.setup.dblxecalnlt");
    // An empty property counts as unset and falls through to the shared lxecalnlt property.
    if((sysprop == null) || "".equals(sysprop))
    {
      sysprop = System.getProperty("oracle.apps.fnd.calendar.setup.lxecalnlt");
    }
    if(sysprop != null && !"".equals(sysprop))
    {
      mDBLxecalNlt = sysprop;
    }
    else
    {
      // For a database home of /u01/db on Unix this gives /u01/db/nls/lxecal.nlt. File.separator
      // comes from this JVM, not from the database host.
      mDBLxecalNlt = mDBOracleHome + File.separator + "nls" + File.separator + LXECALNLT;
    }
    // ***********************************************
    // code to get formsLxecalNlt
    // first use system property: oracle.apps.fnd.calendar.setup.formslxecalnlt
    // then use system property: oracle.apps.fnd.calendar.setup.lxecalnlt
    // then path using ORACLE_HOME of the forms/web tier : <ORACLE_HOME>/nls/lxecal.nlt
    sysprop = System.getProperty("oracle.apps.fnd.calendar.setup.formslxecalnlt");
    if((sysprop == null) || "".equals(sysprop))
    {
      sysprop = System.getProperty("oracle.apps.fnd.calendar.setup.lxecalnlt");
    }
    if(sysprop != null && !"".equals(sysprop))
    {
      mFormsLxecalNlt = sysprop;
    }
    else
    {
      // Same derivation, but using the forms/web tier ORACLE_HOME read from this JVM's
      // environment.
      mFormsLxecalNlt = mFormsOracleHome + File.separator + "nls" + File.separator + LXECALNLT;
    }

    // ***********************************************
    // code to get deviation.cfg
    // first use system property: oracle.apps.fnd.calendar.setup.deviationcfg
    // then try to get properties file location from oracle.apps.fnd.i18n.common.util.Deviation
    // then use $JAVA_TOP/oracle/apps/fnd/i18n/common/util/deviation.cfg
    sysprop = System.getProperty("oracle.apps.fnd.calendar.setup.deviationcfg");
    if(sysprop != null && !"".equals(sysprop))
    {
      mDeviationCfg = sysprop;
    }
    else
    {
      try
      {
        // Any exception here leaves mDeviationCfg null, so the JAVA_TOP fallback in finally
        // applies. The replaceAll argument is a regular expression, in which each dot matches any
        // character.
        mDeviationCfg = Deviation.getDeviation().getConfigFileLocation();
        
        // remove jar/../
        mDeviationCfg = mDeviationCfg.replaceAll("jar/../", "");
      }
      catch(Exception e)
      {
        // ignore
        // in this case, mDeviationCfg == null
      }
      finally
      {
        // Covers both a thrown exception and a null location from Deviation.
        if(mDeviationCfg == null)
        {
          mDeviationCfg = System.getenv("JAVA_TOP")
                          + File.separator
                          + "oracle"
                          + File.separator
                          + "apps"
                          + File.separator
                          + "fnd"
                          + File.separator
                          + "i18n"
                          + File.separator
                          + "common"
                          + File.separator
                          + "util"
                          + File.separator
                          + DEVIATIONCFG;
        }
      }
    }
    // ***********************************************
  } // end of private constructor
  
  // ***************************************************************************
  /**
   * return the database oracle_home
   */
  String getDBOracleHome()
  {
    return mDBOracleHome;
  }

  /**
   * return the database host name
   */
  String getDBHostName()
  {
    return mDBHostName;
  }
  
  /**
   * return the forms oracle_home
   */
  String getFormsOracleHome()
  {
    return mFormsOracleHome;
  }
  
  /**
   * full path to lxecal.nlt file for executing concurrent requests
   */
  String getDBLxecalNlt()
  {
    return mDBLxecalNlt;
  }

  /**
   * full path to lxecal.nlt file for processing forms request
   */
  String getFormsLxecalNlt()
  {
    return mFormsLxecalNlt;
  }

  /**
   * full path to deviation.cfg
   */
  String getDeviationCfg()
  {
    return mDeviationCfg;
  }
  
  // ***************************************************************************
  /**
   * return the only instance of class Util
   */
  static synchronized Util getInstance(AppsContext context)
  {
    // A null context yields null rather than a Util.
    if(context == null)
    {
      return null;
    }
    
    // The method is synchronized, so concurrent first calls do not both construct. Later calls
    // construct again only while no connection has been obtained; otherwise their contexts are ignored.
    if(mUtilInstance == null || mUtilInstance.mContext == null)
    {
      mUtilInstance = new Util(context);
    }

    return mUtilInstance;
  }
}
