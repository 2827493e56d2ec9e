/*
 * Reads workflow settings from the database with JDBC and caches them in instance fields for later
 * getters. retrieveSystemInfo fills the version and install values through wf_core.translate,
 * isWFSAInstalled checks the schema's types and caches the answer, and debugPrint logs the cached
 * values. The getters return null or false until the matching retrieve call has run on the same
 * instance. isGSCEnabled is static, shares no state with the rest, and turns every failure into
 * false instead of throwing.
 */
package oracle.apps.fnd.oam.bobj.gsc.common;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleCallableStatement;

/**
 * This class retrieves all the Workflow related information that OAM needs.
 * WF_INSTALL
 * WF_VERSION
 */
public class WfSystemCheck {
            
     public static final String RCS_ID = "$Header: WfSystemCheck.java 120.6 2008/01/10 15:12:01 jdoe noship $";

     /**
      * Both fields stay null until retrieveSystemInfo succeeds; debugPrint will log them as "null"
      * before that.
      */
     private String mVersion;
     private String mInstall;
    
     /**
      * Set only by isWFSAInstalled; getIsWFSAInstalled returns this cached value without querying
      * the database.
      */
     private boolean mIsWFSAPresent = false;
     
     public static String EMBEDDED = "EMBEDDED";
     public static String STAND_ALONE = "STANDALONE";
     
     
     // Constants for DB SQL.
     private static String WF_VERSION = "WF_VERSION";
     private static String WF_INSTALL = "WF_INSTALL";
     
     // DEBUG Flag
     private static boolean DEBUG = true;
     
     public WfSystemCheck() {
     }

     public String getVersion() {
          return mVersion;
     }

     public String getInstall() {
          return mInstall;
     }

     /**
      * Returns false on a fresh instance, even when the type exists, unless isWFSAInstalled has
      * been called first.
      */
     public boolean getIsWFSAInstalled() {
          return mIsWFSAPresent;
     }

     /**
      * One prepared call is reused for both lookups: the out parameter is registered once,
      * parameter 2 is rebound and the block executed again, so each result is read immediately
      * after its own execute, before the rebind overwrites it.
      */
     public void retrieveSystemInfo(Connection con) throws WfSystemCheckException {
          // Build the sql.
          String sql = "begin :1 := wf_core.translate(:2); end;";

          OracleCallableStatement wfstmt = null;
          try {

               wfstmt = (OracleCallableStatement) con.prepareCall(sql);
               // Out value is limited to 1000 characters.
               wfstmt.registerOutParameter(1, Types.VARCHAR, 0, 1000);

               wfstmt.setString(2, WF_VERSION);
               wfstmt.execute();
               mVersion = wfstmt.getString(1);

               wfstmt.setString(2, WF_INSTALL);
               wfstmt.execute();
               mInstall = wfstmt.getString(1);

          } catch (SQLException e) {
               // Failures are logged at level 3 and rethrown as WfSystemCheckException with the
               // message only; a failure on the second lookup leaves mVersion set and mInstall
               // unchanged.
               Logger.println(e,3);
               throw new WfSystemCheckException(e.getMessage());
          } finally {
               // Closing errors are swallowed so they never replace the exception from the try
               // block.
               try {
                    wfstmt.close();
               } catch (Exception e) {}
          }
     }

     /**
      * Returns true if the WF_EVENT_T type exists in the current schema
      *
      * @param pConnection database connection
      */
     public boolean isWFSAInstalled(Connection pConnection) throws WfSystemCheckException {
          Statement stmt = null;
          // Looks only in user_types, so the answer depends on the schema the connection is logged
          // into.
          String sql = "SELECT 1 FROM user_types WHERE type_name='WF_EVENT_T'";
          try {
               stmt = pConnection.createStatement();
               ResultSet rs = stmt.executeQuery(sql);
               // Any returned row means the type exists; no row gives false.
               if (rs.next()) {
                    mIsWFSAPresent = true;
               } else {
                    mIsWFSAPresent = false;
               }
               rs.close();
               stmt.close();
          } catch (SQLException e) {
              Logger.println(e,3);
              throw new WfSystemCheckException(e.getMessage());
          } 
          return mIsWFSAPresent;
     }
     
     /**
      * Returns true if GSC is enabled
      *
      * @param pConnection database connection
      */
          
     public static boolean isGSCEnabled(Connection pConnection) {
           OracleCallableStatement svctmt = null;
           // The flag name is fixed in the SQL text, so nothing is bound apart from the out
           // parameter.
           String sql = "begin :1 := WF_CORE.TRANSLATE('SVC_ENABLED_FLAG'); end;"; 
           boolean GSC = false;
           try {
	             Logger.println("Preparing statement: "+sql,0);
	             svctmt = (OracleCallableStatement) pConnection.prepareCall(sql);
	             // Out value is limited to 240 characters.
	             svctmt.registerOutParameter(1, Types.VARCHAR, 0, 240);
	             svctmt.execute();
	             String svc = svctmt.getString(1);
	             Logger.println("SVC_ENABLED_FLAG: "+svc,3);
	             // Only the exact value "Y" enables GSC: "y", "N", an empty string or null all
	             // give false.
	             if (!JavaUtil.isNullOrEmpty(svc)) {
	            	if (svc.equals("Y")) {
	            		GSC = true;
	            	}
	             }
             } catch (SQLException e) {
             	  // A SQL failure is logged at level 3 and not rethrown, so callers see false.
             	  Logger.println("Error while fetching SVC_ENABLED_FLAG",3);
                  Logger.println(e,3);
                  //Regardless of the underlying SQL failure, we should consider GSC to be disabled
             } finally {
                  try {
                       if (svctmt != null) svctmt.close();
                  } catch (SQLException e) {
                  }
             } 
             return GSC;
	        }    
               
     public void debugPrint() {
          Logger.println("**WORKFLOW Install: " + mInstall,3);
          Logger.println("**WORKFLOW Version: " + mVersion,3);
     }

     /**
      * Manual check: registers the JDBC driver, opens a connection, runs retrieveSystemInfo and
      * logs the result; every exception, including a missing driver, is ignored silently.
      */
     public static void main (String[] args) {
     	   //to test WfSystemCheck
	       String DB_URL="jdbc:oracle:thin:@dbhost.example:1525:oamdev"; 
	       
	       try{
	       	//register the Oracle JDBC driver
	       	Class.forName("oracle.jdbc.OracleDriver");
	       }catch(ClassNotFoundException e){}
	       
	       try{
	       	 // attempt db connection
		     Connection connection = DriverManager.getConnection(DB_URL, "apps", "<password>");
		     
		     WfSystemCheck wfSysCheck = new WfSystemCheck();
		     wfSysCheck.retrieveSystemInfo(connection);
		     wfSysCheck.debugPrint();
		     
		     connection.close();
             
	       }catch(Exception e){}

     }
	 
}
