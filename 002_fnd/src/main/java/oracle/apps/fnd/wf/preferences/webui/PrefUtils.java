/*
 * Wraps Workflow and FND PL/SQL calls, plus the WF_OVERRIDE_CHARSETS table, for the Workflow
 * preferences pages. Seven methods run an anonymous PL/SQL block through a callable statement
 * created on the static transaction, so setTransaction must be called before any of them. Each
 * binds its inputs, registers output parameters, executes, reads the result and closes the
 * statement in finally, wrapping failures in OAException. getAdminDisplayName and getSystemName
 * first fetch a value through getPreferenceDefaults and use it as the key of a second call. The
 * two charset methods use plain JDBC on the page's connection to read or upsert the row keyed by
 * WF_DB_CHARSET.
 */
package oracle.apps.fnd.wf.preferences.webui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleTypes;

/**
 * Database helpers for the Workflow preferences pages.
 */
public class PrefUtils
{
  public static final String RCS_ID="$Header: PrefUtils.java 120.6 2012/01/20 08:19:29 jsmith ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.preferences.webui");

  /**
   * Preference names; of this group, the shown methods pass only WF_ADMIN_ROLE, WF_SYSTEM_GUID and
   * WF_WEB_AGENT, all through getPreferenceDefaults.
   */
  public static final String WF_LANGUAGE = "LANGUAGE";
  public static final String WF_TERRITORY = "TERRITORY";
  public static final String WF_DATE_FORMAT = "DATEFORMAT";
  public static final String WF_NUMBER_FORMAT = "NUMBERFORMAT";

  public static final String WF_MAILTYPE = "MAILTYPE";
  public static final String WF_BROWSER_DLL_LOCATION = "WF_SIG_IE_DLL";
  public static final String WF_SIGNON_TEXT = "WF_SIG_TEXT_ONLY";

  /**
   * WF_LDAP_INTERNAL and WF_LDAP_SYNCH are the fixed first two arguments of fnd_preference.get in
   * getLDAPDefaults.
   */
  public static final String WF_LDAP_SYNCH = "LDAP_SYNCH";
  public static final String WF_LDAP_INTERNAL = "#INTERNAL";
  public static final String WF_ADMIN_ROLE = "WF_ADMIN_ROLE";
  public static final String WF_SYSTEM_GUID = "WF_SYSTEM_GUID";
  public static final String WF_WEB_AGENT = "WF_WEB_AGENT";
  public static final String WF_SYSTEM_STATUS = "WF_SYSTEM_STATUS";
  public static final String WF_LDAP_HOST="HOST";
  public static final String WF_LDAP_PORT="PORT";
  public static final String WF_LDAP_USERNAME="USERNAME";
  public static final String WF_LDAP_CHANGELOG="CHANGELOG_DIR";
  public static final String WF_LDAP_USERDIR="USER_DIR";

  public static final String WF_CLASSID = "WF_CLASSID";
  public static final String WF_PLUGIN_DOWNLOAD = "WF_PLUGIN_DOWNLOAD";
  public static final String WF_VERSION = "WF_PLUGIN_VERSION";
  public static final String WF_INSTALL_TYPE = "WF_INSTALL";
  /**
   * Passed as the user argument to wf_pref.get_pref and to fnd_document_management.get_dm_home.
   */
  public static final String WF_DEFAULT_USER = "-WF_DEFAULT-";

  public static final String WF_STATUS_MONITOR = "WF_STATUS_MONITOR_APPLET_SIZE";


  /**
   * CODE value of the WF_OVERRIDE_CHARSETS row that populateDatatoDB writes and
   * getDBCharsetDefaultValue reads.
   */
  public static final String WF_DB_CHARSET = "WFCS";
  /**
   * Shown by MailCharsetPrefCO in place of EUC-JP.
   */
  public static final String JAPANESE_CHSET = "Windows-31J";

  /**
   * Shared by every caller of the PL/SQL helpers; it is null until setTransaction runs, so an
   * earlier call fails with a NullPointerException when the statement is created.
   */
  private static OADBTransaction tx;

  /**
   * Because the field is static, the transaction set here is used by every later call from any
   * caller.
   */
  public static void setTransaction(OADBTransaction txn) {
    tx = txn;
  }

    /**
     * Reads preference value for WF_DEFAULT_USER through wf_pref.get_pref into a 240-character
     * output, returning null when the function returns null.
     */
    public static String getUserPreferences(String value) {

    // BEGIN
    // :1 := wf_pref.get_pref(:2,:3);
    // END;


    String returnFromCall = null;

    // The statement is created before the try, so a failure here is neither wrapped in OAException
    // nor followed by the close in finally.
    OracleCallableStatement cstmt  =
        (OracleCallableStatement)tx.createCallableStatement("BEGIN :1 :="  +
                                                            " wf_pref.get_pref(:2,:3);"
                                                            +" END; ", OADBTransaction.DEFAULT);
    try {
      cstmt.registerOutParameter(1, OracleTypes.VARCHAR, 0, 240);
      cstmt.setString(2,WF_DEFAULT_USER);
      cstmt.setString(3,value);
      cstmt.execute();

      // The check avoids new String(null), which would throw a NullPointerException.
      if (cstmt.getString(1)!=null)
        returnFromCall = new String(cstmt.getString(1));

    } catch (Exception e) {
       throw OAException.wrapperException(e);
    }finally{
      try{
        cstmt.close();
      }
      catch(Exception e){
        // An exception thrown here replaces any exception already thrown from the try block, as a
        // throw from finally does in Java.
        throw OAException.wrapperException(e);
      }
    }

    return returnFromCall;

  }

   /**
    * Resolves a token through wf_core.translate into an output of up to 4000 characters. The other
    * helpers use it to read the values for WF_ADMIN_ROLE, WF_SYSTEM_GUID and WF_WEB_AGENT.
    */
   public static String getPreferenceDefaults(String translate){

    // BEGIN
    // :1 := wf_core.translate(:2);
    // END;

    String returnFromCall = null;

    OracleCallableStatement cstmt  =
      (OracleCallableStatement)tx.createCallableStatement("BEGIN :1 :="  +
                                                          " wf_core.translate(:2);"
                                                          +" END; ", OADBTransaction.DEFAULT);

    try {
      cstmt.registerOutParameter(1, OracleTypes.VARCHAR, 0, 4000);
      cstmt.setString(2,translate);

      cstmt.execute();

      returnFromCall = new String(cstmt.getString(1));

    } catch (Exception e) {
       throw OAException.wrapperException(e);
    }finally{
      try{
        cstmt.close();
      }
      catch(Exception e){
        throw OAException.wrapperException(e);
      }
    }

    return returnFromCall;

  }


  /**
   * Calls fnd_document_management.get_dm_home for WF_DEFAULT_USER and returns only the second,
   * numeric output as a decimal string; the third output is registered but never read.
   */
  public static String getDocumentMgmtSystem(){

   // BEGIN
   // fnd_document_management.get_dm_home(:1,:2,:3);
   // END;

    String returnFromCall = null;

    OracleCallableStatement cstmt  =
         (OracleCallableStatement)tx.createCallableStatement("BEGIN"    +
                                    " fnd_document_management.get_dm_home(:1,:2,:3); "+
                                    "END; ",OADBTransaction.DEFAULT);
    try{
         cstmt.setString(1,PrefUtils.WF_DEFAULT_USER);
         cstmt.registerOutParameter(2,Types.NUMERIC);
         cstmt.registerOutParameter(3,Types.VARCHAR,0,240);

         cstmt.execute();

         // JDBC getInt yields 0 for SQL NULL, so a null result comes back as "0".
         returnFromCall = Integer.toString(cstmt.getInt(2));

    }catch (Exception e){
       throw OAException.wrapperException(e);
    }finally{
      try{
        cstmt.close();
      }
      catch(Exception e){
        throw OAException.wrapperException(e);
      }
    }

  return returnFromCall;

  }

  /**
   * Returns null when the WF_ADMIN_ROLE value is null or blank, and "*" unchanged when the role is
   * "*". Any other role goes to wf_directory.GetRoleDisplayName, which returns up to 360
   * characters. Example: a role of "SYSADMIN" makes the second database call, while "*" makes only
   * the first.
   */
  public static String getAdminDisplayName() {

    String adminRole = null;
    String returnFromCall = null;

    adminRole = getPreferenceDefaults(PrefUtils.WF_ADMIN_ROLE);

    // Trimming only serves the blank test; the untrimmed value is what gets compared with "*" and
    // bound.
    if (adminRole != null && ! "".equals(adminRole.trim()) )
    {
        if (adminRole.equals("*"))
        {
            returnFromCall = adminRole;
        }
        else
        {
            //BEGIN
            // :1 := wf_directory.GetRoleDisplayName(:2);
            //END;

            OracleCallableStatement cstmt  =
              (OracleCallableStatement)tx.createCallableStatement("BEGIN"
                                                                  +
                                                                  " :1 :="
                                                                  +
                                                                  " wf_directory.GetRoleDisplayName(:2); END;",
                                                                  OADBTransaction.DEFAULT);

            try {
              cstmt.registerOutParameter(1, OracleTypes.VARCHAR, 0, 360);
              cstmt.setString(2, adminRole);
              cstmt.execute();
              returnFromCall = cstmt.getString(1);
            } catch (Exception e) {
              throw OAException.wrapperException(e);
            }finally{
              try{
                cstmt.close();
              }
              catch(Exception e){
                throw OAException.wrapperException(e);
              }
            }
        }
    }

    return returnFromCall;
  }

  /**
   * Returns the NAME of the WF_SYSTEMS row whose GUID equals the WF_SYSTEM_GUID value, or null
   * when that value is null or blank.
   */
  public static String getSystemName() {

    String systemGuid = null;

    // BEGIN
    //     SELECT NAME INTO :1
    //     FROM WF_SYSTEMS
    //     WHERE GUID = :2 ;
    // END;

    String returnFromCall = null;

    systemGuid = getPreferenceDefaults(PrefUtils.WF_SYSTEM_GUID);

    if (systemGuid != null && ! "".equals(systemGuid.trim()))
    {
        OracleCallableStatement cstmt  =
          (OracleCallableStatement)tx.createCallableStatement("BEGIN"
                                                              +
                                                              " SELECT NAME INTO :1 "+
                                                              "     FROM WF_SYSTEMS "
                                                              +
                                                              "     WHERE GUID = :2 ;"
                                                              +" END;", OADBTransaction.DEFAULT);
        try {
            cstmt.registerOutParameter(1, OracleTypes.VARCHAR, 0, 30);
            cstmt.setString(2,systemGuid);
            // A PL/SQL SELECT INTO raises an error when no row or more than one row matches; that
            // error reaches the caller wrapped in OAException.
            cstmt.execute();
                 returnFromCall = cstmt.getString(1);
        } catch (Exception e) {
          throw OAException.wrapperException(e);
        }finally{
          try{
            cstmt.close();
          }
          catch(Exception e){
            throw OAException.wrapperException(e);
          }
        }
    }
   return returnFromCall;
  }

  /**
   * Reads one preference through fnd_preference.get, with WF_LDAP_INTERNAL and WF_LDAP_SYNCH fixed
   * as the first two arguments and preferenceName as the third. A null result passes straight
   * through.
   */
  public static String getLDAPDefaults(String preferenceName) {

    // BEGIN
    // :1 := fnd_preference.get(:2,:3,:4);
    // END;

    String returnFromCall = null;

    OracleCallableStatement cstmt  =
      (OracleCallableStatement)tx.createCallableStatement("BEGIN :1 :="  +
                                                          " fnd_preference.get(:2,:3,:4);"
                                                          +" END; ", OADBTransaction.DEFAULT);

    try {
      cstmt.registerOutParameter(1, OracleTypes.VARCHAR, 0, 240);
      cstmt.setString(2,WF_LDAP_INTERNAL);
      cstmt.setString(3,WF_LDAP_SYNCH);
      cstmt.setString(4,preferenceName);
      cstmt.execute();

      returnFromCall = cstmt.getString(1);

    } catch (Exception e) {
       throw OAException.wrapperException(e);
    }finally{
      try{
        cstmt.close();
      }
      catch(Exception e){
        throw OAException.wrapperException(e);
      }
    }

    return returnFromCall;
  }

  /**
   * Collects the preferences form from request parameters and three text input beans, then sends
   * everything in one call to wf_pref.update_pref_Fwk2. It returns the procedure's 29th parameter,
   * an output of up to 2000 characters.
   */
  public static String updatePreferences(OAPageContext pageContext,  OAWebBean webBean) {

    String adminRole  = pageContext.getParameter("WfAdminRole");
    String wfAdmin = pageContext.getParameter("WfAdmin");

    // The web agent is not read from the page; its current value is sent back unchanged.
    String webAgent = PrefUtils.getPreferenceDefaults(PrefUtils.WF_WEB_AGENT);

    // Position 4 is always "Y" and never comes from the form.
    String overrideTimeOut = new String("Y");
    String language =  pageContext.getParameter("Language");
    String territory = pageContext.getParameter("Territory");
    String dateFormat = pageContext.getParameter("DateFormat");
    String numberFormat = pageContext.getParameter("NumberFormat");
    String textSignon = pageContext.getParameter("TextSignon");
    String sessionTimeOut = null;  // Not taken from the page.
    String sessionCount = null;  // Not taken from the page.
    String mailType =  pageContext.getParameter("MailType");
    String browserDll =   pageContext.getParameter("BrowserSignDLL");
    // These three values come from beans found by findIndexedChildRecursive rather than from
    // request parameters.
    String classID =  ((OAMessageTextInputBean)webBean.
                       findIndexedChildRecursive("classID")).
                      getText(pageContext);
    String pluginDownload =
           ((OAMessageTextInputBean)webBean.
                       findIndexedChildRecursive("DownloadLocation")).
                      getText(pageContext);
    String version =
           ((OAMessageTextInputBean)webBean.
                       findIndexedChildRecursive("Version")).
                      getText(pageContext);

    String systemGUID =pageContext.getParameter("SystemGuid");
    String systemName = pageContext.getParameter("SystemName");
    String systemStatus = pageContext.getParameter("SystemStatus");

    String host =pageContext.getParameter("Host");
    String port = pageContext.getParameter("Port");
    String username = pageContext.getParameter("UserName");
    String oldPassword=pageContext.getParameter("OldPswd");
    String newPassword = pageContext.getParameter("NewPswd");
    String retypePassword = pageContext.getParameter("RepeatPswd");
    String logbase =  pageContext.getParameter("Logbase");
    String userbase = pageContext.getParameter("Userbase");
    String statusMonitorAppletSize = pageContext.getParameter("StatusMonitorAppletSize");


    // BEGIN
    // wf_pref.update_pref_Fwk2(:1,:2,:3,:4,:5,:6,:7,:8,:9,:10,:11,:12,:13,
    //                          :14,:15,:16,:17,:18,:19,:20,:21,:22,:23,:24,
    //                          :25,:26,:27,:28,:29);
    // END;

    String returnFromCall = null;

    OracleCallableStatement cstmt  =
          (OracleCallableStatement)tx.createCallableStatement("BEGIN wf_pref.update_pref_Fwk2(:1,:2,:3,:4,:5,:6,:7,:8,:9,:10,:11,"    +
                                             ":12,:13,:14,:15,:16,:17,:18,:19,:20,:21,:22,:23,:24,:25,:26,"+
                                             ":27,:28,:29); END; ", OADBTransaction.DEFAULT);

    try{
      // Bind positions follow the procedure's parameter order, not the order the values were read:
      // textSignon, numberFormat, browserDll and the applet size go last, at positions 25 to 28.
      cstmt.registerOutParameter(29,OracleTypes.VARCHAR,0,2000);
      cstmt.setString(1,adminRole);
      cstmt.setString(2,wfAdmin);
      cstmt.setString(3,webAgent);
      cstmt.setString(4,overrideTimeOut);
      cstmt.setString(5,language);
      cstmt.setString(6,territory);
      cstmt.setString(7,dateFormat);
      // setString with null binds SQL NULL, so positions 8 and 9 are always NULL.
      cstmt.setString(8,sessionTimeOut);
      cstmt.setString(9,sessionCount);
      cstmt.setString(10,mailType);
      cstmt.setString(11,classID);
      cstmt.setString(12,pluginDownload);
      cstmt.setString(13,version);
      cstmt.setString(14,systemGUID);
      cstmt.setString(15,systemName);
      cstmt.setString(16,systemStatus);
      cstmt.setString(17,host);
      cstmt.setString(18,port);
      cstmt.setString(19,username);
      cstmt.setString(20,oldPassword);
      cstmt.setString(21,newPassword);
      cstmt.setString(22,retypePassword);
      cstmt.setString(23,logbase);
      cstmt.setString(24,userbase);
      cstmt.setString(25,textSignon);
      cstmt.setString(26,numberFormat);
      cstmt.setString(27,browserDll);
      cstmt.setString(28,statusMonitorAppletSize);

      cstmt.execute();

      returnFromCall = cstmt.getString(29);

    }catch(Exception e){
        throw OAException.wrapperException(e);
    }finally{
        try{
            cstmt.close();
        }
        catch(Exception e){
           throw OAException.wrapperException(e);
        }
    }

    return returnFromCall;
  }

	/**
	 * Upserts the override charset. It counts rows whose CODE is WF_DB_CHARSET, runs UPDATE when
	 * at least one exists and INSERT otherwise, binding chosenValue and the code, then commits on
	 * the JDBC connection. Example: with no row yet, the first save inserts and each later save
	 * updates.
	 */
	public static void populateDatatoDB(OAPageContext pageContext,  OAWebBean webBean, String chosenValue){
		//Stores the chosen override charset in the wf_override_charsets table.

		Connection jdbcConnection = pageContext.getApplicationModule(webBean).getOADBTransaction().getJdbcConnection();
		Boolean foundRecord = false;
		OraclePreparedStatement stmt = null;
		OraclePreparedStatement countstmt = null;
		String updateCharsetSql = "UPDATE WF_OVERRIDE_CHARSETS set OVERRIDE_EMAIL_CHARSET = :1 where CODE = :2";
		String insertCharsetSql = "INSERT INTO WF_OVERRIDE_CHARSETS (OVERRIDE_EMAIL_CHARSET, CODE) values(:1, :2)";
		String countSql = "select count(1) from wf_override_charsets where code = :1";
		ResultSet rset = null;

		try{
			countstmt = (OraclePreparedStatement) jdbcConnection.prepareStatement(countSql);
			countstmt.setString(1, WF_DB_CHARSET);
			rset = countstmt.executeQuery();
			// A count(1) query returns exactly one row, so the loop runs once, and any count above
			// zero selects UPDATE.
			while (rset.next())
	        {
	          int rows = rset.getInt(1);
	          if(rows > 0){
	          	foundRecord = true;
	          }
	        }
			rset.close();
			//enables transaction mechanism.
	        jdbcConnection.setAutoCommit(false);
	        if(foundRecord){
	        	stmt = (OraclePreparedStatement) jdbcConnection.prepareStatement(updateCharsetSql);
	        }else{
	        	stmt = (OraclePreparedStatement) jdbcConnection.prepareStatement(insertCharsetSql);
	        }
			stmt.setString(1, chosenValue);
			stmt.setString(2, WF_DB_CHARSET);
			stmt.executeUpdate();
			// A commit on the connection applies to everything pending on it, not only this write.
			jdbcConnection.commit();

	        }catch (Exception e) {
	        	throw OAException.wrapperException(e);
	        }finally{
	          try{
	            // Either statement can still be null if preparation failed before it was assigned,
	            // hence the checks.
	            if (stmt != null) {
	            	stmt.close();
	            }
	            if (countstmt != null) {
	            	countstmt.close();
	            }
	          }
	          catch(Exception e){
	            throw OAException.wrapperException(e);
	          }
	        }
	  }
	
	/**
	 * Returns OVERRIDE_EMAIL_CHARSET from the first row whose CODE is WF_DB_CHARSET, or null when
	 * no row matches. The stored column itself may also be null, which the caller treats like no
	 * row.
	 */
	public static String getDBCharsetDefaultValue(OAPageContext pageContext,  OAWebBean webBean){
		//Reads the stored override charset from the wf_override_charsets table.

		Connection jdbcConnection = pageContext.getApplicationModule(webBean).getOADBTransaction().getJdbcConnection();
		OraclePreparedStatement stmt = null;
		String overrideCharset = null;
		String getCharsetSql = "Select OVERRIDE_EMAIL_CHARSET from WF_OVERRIDE_CHARSETS where CODE = :1";
		ResultSet rset = null;

		try{
			stmt = (OraclePreparedStatement) jdbcConnection.prepareStatement(getCharsetSql);
			stmt.setString(1, WF_DB_CHARSET);
			rset = stmt.executeQuery();
			while (rset.next())
	        {
	          overrideCharset = rset.getString(1);
	          // Returning inside the loop stops after the first row, and the finally block still
	          // closes the statement.
	          return overrideCharset;
	        }
	        }catch (Exception e) {
	        	throw OAException.wrapperException(e);
	        }finally{
	          try{
	            if (stmt != null) {
	            	stmt.close();
	            }
	          }
	          catch(Exception e){
	            throw OAException.wrapperException(e);
	          }
	        }
	  // Reached only when the query yields no rows.
	  return null;
	}

}
