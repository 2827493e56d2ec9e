/*
 * Serves a user-administration page: it works out where a user's person record comes from, formats
 * a party's name, caches and reads the account status, checks create-account and password-reset
 * permissions, and reports whether the background processing the registration flow relies on is
 * running. checkForPersonSource and getUserStatus pass their results to the page through values
 * stored on the shared database transaction. isRunning chains several single-value queries through
 * execQuery and folds their outcomes into one message code, or into a time-until-next-run string.
 * The security-attribute methods load one web user's attribute rows, then drop the rows the user
 * ticked.
 */
package oracle.apps.fnd.umx.userAdmin.server;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.umx.util.SaveModelRegistry;
import oracle.apps.fnd.umx.util.SecurityUtil;
import oracle.jbo.Row;

public class UserDetailsAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID="$Header: UserDetailsAMImpl.java 120.8.12020000.6 2020/05/04 05:58:15 krchchai ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This constant is not referenced by any method in this class.
   */
  private final String regServiceCode = "ADMIN_USER_ACCT_CREATION";
  private final String gClassName = "fnd.umx.userAdmin.server.UserDetailsAMImpl";

  /**This is the default constructor (do not remove)
   */
  public UserDetailsAMImpl()
  {
  }

  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.umx.userAdmin.server", "UserDetailsAMLocal");
  }

  /**
   * Stores its result on the transaction rather than returning it. It sets "_umxPersonSourceHR"
   * and "_umxPersonId" when a person id is found, and "_umxNoPersonInfo" when the needed id is
   * absent. It sets nothing when a party id is given but no person id resolves from it.
   */
  public void checkForPersonSource(String partyId, String userId)
  {
    if(isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics("fnd.umx.UserDetailsAMImpl.checkForPersonSource.begin", "Entering Method checkForPersonSource of UserDetailsAMImpl", OAFwkConstants.PROCEDURE);
    }

    if(isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      writeDiagnostics("UMX", "The partyId is : "+partyId+" and userId is :"+userId, OAFwkConstants.STATEMENT);
    }

    OADBTransactionImpl dbTxn = (OADBTransactionImpl)getOADBTransaction();

    Connection conn = null;
    ResultSet rs = null;
    PreparedStatement pst = null;
    String sql = null;
    BigDecimal userIdBd = null;
    boolean userIdOk = false;
    boolean partyIdOk = false;
    // Find person id if user id provided
    if(partyId != null && !"".equals(partyId))
    {
      partyIdOk = true;
    }

    if(userId != null && !"".equals(userId))
    {
      userIdOk = true;
    }

    if(userIdOk)
    {
      sql = "SELECT EMPLOYEE_ID FROM FND_USER WHERE USER_ID = :1 AND EMPLOYEE_ID IS NOT NULL";
      // This runs outside the try block, so a non-numeric userId raises NumberFormatException
      // directly rather than being wrapped in an OAException.
      userIdBd = new BigDecimal(userId);
    }

    try
    {
      conn = dbTxn.getJdbcConnection();

      if(userIdOk)
      {
        pst = conn.prepareStatement(sql);

        pst.setBigDecimal(1, userIdBd);

        rs = pst.executeQuery();

        // The SQL filters out null EMPLOYEE_ID values, so any returned row carries a real person
        // id. The value is read at scale zero before it is turned into a string.
        if(rs.next())
        {
          dbTxn.putValue("_umxPersonSourceHR","Y");
          dbTxn.putValue("_umxPersonId",rs.getBigDecimal(1,0).toString());
        }
        else
        {
          // There is no person id associated with user id so check if party id is available
          if(partyIdOk)
          {
            // Find person id from party id
              BigDecimal personId = getPersonId(partyId);
              if(personId != null)
              {
                dbTxn.putValue("_umxPersonSourceHR","Y");
                dbTxn.putValue("_umxPersonId",personId.toString());
              }
          }
          else
          {
            // Reached only when the user row has no employee id and no usable party id was given.
            dbTxn.putValue("_umxNoPersonInfo","Y");
          }
        }
      }
      else
      {
        if(partyIdOk)
        {
          // Find person id from party id
          BigDecimal personId = getPersonId(partyId);
          if(personId != null)
          {
            dbTxn.putValue("_umxPersonSourceHR","Y");
            dbTxn.putValue("_umxPersonId",personId.toString());
          }
        }
        else
        {
          dbTxn.putValue("_umxNoPersonInfo","Y");
        }
      }
    }
    catch(Exception exc)
    {
      // Any failure here, including SQL errors from getPersonId, reaches the caller as an
      // OAException.
      throw OAException.wrapperException(exc);
    }
    finally
    {
      if (pst != null)
      {
        try{pst.close();}catch(SQLException e){}
      }
      if (rs != null)
      {
        try{rs.close();}catch(SQLException e){}
      }
    }

    if(isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics("fnd.umx.UserDetailsAMImpl.checkForPersonSource.end", "Exiting Method checkForPersonSource of UserDetailsAMImpl", OAFwkConstants.PROCEDURE);
    }
  }

  public Boolean isPageDirty()
  {
    if(isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics("fnd.umx.UserDetailsAMImpl.isPageDirty.begin", "Entering Method isPageDirty of UserDetailsAMImpl", OAFwkConstants.PROCEDURE);
    }

    SaveModelRegistry saveModelReg = SaveModelRegistry.getSaveModelRegistry(this);

    if(isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics("fnd.umx.UserDetailsAMImpl.isPageDirty.end", "Exiting Method isPageDirty of UserDetailsAMImpl", OAFwkConstants.PROCEDURE);
    }
    // Dirtiness is taken from the save-model registry tied to this application module, not from
    // any view object checked here.
    return(new Boolean(saveModelReg.isPageDirty(this)));
  }

  /**
   * Returns the party name formatted by the database function, or null if the query yields no row.
   * partyId must be numeric, because it is converted before the try block.
   */
  public String getFormattedPersonName(String partyId)
  {
    if(isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics("fnd.umx.UserDetailsAMImpl.getFormattedPersonName.begin", "Entering Method getFormattedPersonName of UserDetailsAMImpl", OAFwkConstants.PROCEDURE);
    }

    if(isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      writeDiagnostics("UMX", "The partyId is : "+partyId, OAFwkConstants.STATEMENT);
    }

    Connection conn = getOADBTransaction().getJdbcConnection();

    ResultSet rs = null;
    PreparedStatement pst = null;
    String personName = null;
    BigDecimal partyIdBD = new BigDecimal(partyId);

    String sql = "select hz_format_pub.format_name(:1) from dual";

    try
    {
      pst = conn.prepareStatement(sql);

      pst.setBigDecimal(1, partyIdBD);

      rs = pst.executeQuery();

      if(rs.next())
      {
        personName = rs.getString(1);
      }
    }
    catch(Exception exc)
    {
      throw OAException.wrapperException(exc);
    }
    finally
    {
      if (pst != null)
      {
        try{pst.close();}catch(SQLException e){}
      }
      if (rs != null)
      {
        try{rs.close();}catch(SQLException e){}
      }
    }

    if(isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics("fnd.umx.UserDetailsAMImpl.getFormattedPersonName.end", "Exiting Method getFormattedPersonName of UserDetailsAMImpl", OAFwkConstants.PROCEDURE);
    }
    return(personName);
  }

  /**
   * Wraps the boolean answer from SecurityUtil for callers that expect an object.
   */
  public Boolean canCreateAccount(String userId)
  {
      return(new Boolean(SecurityUtil.canCreateAccount(userId, getOADBTransaction())));
  }

  public String getUserStatus(String userId)
  {
    if(isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics("fnd.umx.UserDetailsAMImpl.getUserStatus.begin", "Entering Method getUserStatus of UserDetailsAMImpl", OAFwkConstants.PROCEDURE);
    }

    if(isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      writeDiagnostics("UMX", "The userId is : "+userId, OAFwkConstants.STATEMENT);
    }

    // The status is cached on the transaction under a fixed key. The first status read in a
    // transaction is reused by later calls whatever userId they pass. That early return also skips
    // the exit log entry.
    String status = (String)getOADBTransaction().getTransientValue("_umxUserStatus");

    if(status != null)
    {
      return(status);
    }

    UserStatusVOImpl userStatusVO = getUserStatusVO();
    userStatusVO.initQuery(userId);
    // Only the first row of the status query is read.
    UserStatusVORowImpl userStatusVORow = (UserStatusVORowImpl)userStatusVO.first();
    status = userStatusVORow.getStatusCode();
    getOADBTransaction().putTransientValue("_umxUserStatus", status);

    if(isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics("fnd.umx.UserDetailsAMImpl.getUserStatus.end", "Exiting Method getUserStatus of UserDetailsAMImpl", OAFwkConstants.PROCEDURE);
    }
    return(status);
  }

  public Boolean canResetPassword(String userId, String webUserId)
  {
      // The status passed in is looked up with webUserId, not userId, so it shares the cache that
      // getUserStatus fills.
      return(new Boolean(SecurityUtil.canResetPassword(userId, getUserStatus(webUserId), getOADBTransaction(), webUserId)));
  }

  public UserStatusVOImpl getUserStatusVO()
  {
    return((UserStatusVOImpl)findViewObject("UserStatusVO"));
  }

  /**
   * Returns null when the query gives no row. This keeps the person-source flags unset in
   * checkForPersonSource.
   */
  private BigDecimal getPersonId(String partyId)
  {
    if(isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics("fnd.umx.UserDetailsAMImpl.getPersonId.begin", "Entering Method getPersonId of UserDetailsAMImpl", OAFwkConstants.PROCEDURE);
    }

    if(isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      writeDiagnostics("UMX", "The partyId is : "+partyId, OAFwkConstants.STATEMENT);
    }

    Connection conn = getOADBTransaction().getJdbcConnection();

    ResultSet rs = null;
    PreparedStatement pst = null;
    BigDecimal personId = null;
    BigDecimal partyIdBD = new BigDecimal(partyId);

    String sql = "select UMX_REGISTRATION_PVT.GET_PERSON_ID(:1) from dual";

    try
    {
      pst = conn.prepareStatement(sql);

      pst.setBigDecimal(1, partyIdBD);

      rs = pst.executeQuery();

      if(rs.next())
      {
        personId = rs.getBigDecimal(1,0);
      }
    }
    catch(Exception exc)
    {
      throw OAException.wrapperException(exc);
    }
    finally
    {
      if (pst != null)
      {
        try{pst.close();}catch(SQLException e){}
      }
      if (rs != null)
      {
        try{rs.close();}catch(SQLException e){}
      }
    }

    if(isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics("fnd.umx.UserDetailsAMImpl.getPersonId.end", "Exiting Method getPersonId of UserDetailsAMImpl", OAFwkConstants.PROCEDURE);
    }
    return(personId);
  }

  /**
   * Returns a code naming the first stopped piece found, or the time until the next pending
   * background run. The checks are ordered: when the first queue check fails, it returns
   * ":UMX_ICM" and checks nothing else. Example: the listener queue is running, the deferred
   * listener is stopped, the Java deferred listener is running and there is no usable next-run
   * time. That gives ":UMX_DEFAGNT" and then ":UMX_DEFAGNT_ENG".
   */
  public String isRunning()
  {
    if(isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      String curClassName = "fnd.umx.userAdmin.server.UserDetailsAMImpl.isRunning";
      writeDiagnostics(curClassName+".begin", "Entering Method "+curClassName, OAFwkConstants.PROCEDURE);
    }

    String ret = null;
    // The decode maps a zero running-process count to 'S' and anything else to 'R', so only 'R'
    // passes. A missing queue row comes back as "NO_ROWS" and fails too.
    if(execQuery("select decode(Running_processes,0,'S','R') ICM_Running from fnd_concurrent_queues where concurrent_queue_id = 1 and application_id = 0", null, null).equals("R"))
    {
      // Check if Agent Listener Is Running from fnd_concurrent_queues
      if(execQuery("select decode(Running_processes,0,'S','R') WFAgentLsnr_Running from fnd_concurrent_queues where concurrent_queue_name = 'WFALSNRSVC'", null, null).equals("R"))
      {
        // Check if Deferred Agent Listener and Java Deferred Agent Listener are Running from fnd_svc_components
        String statusOfDefAgent = execQuery("select component_status from fnd_svc_components where component_name='Workflow Deferred Agent Listener'", null, null);
        // execQuery never returns null, so equals is always safe here. A missing component row
        // gives "NO_ROWS", which counts as not running.
        if (!statusOfDefAgent.equals("RUNNING"))
        {
          ret = ":UMX_DEFAGNT";
        }
        String statusOfJavaDefAgent = execQuery("select component_status from fnd_svc_components where component_name='Workflow Java Deferred Agent Listener'", null, null);
        if (!statusOfJavaDefAgent.equals("RUNNING"))
        {
          // If the deferred-agent code is already set, both failures are reported together in one
          // combined code.
          if (ret !=null && !ret.equals(""))
          {
            ret = ":UMX_DEFAGNT_JAVADEFAGNT";
          }else
          {
            ret = ":UMX_JAVADEFAGNT";
          }
        }
      }
      else
      {
        ret = ":UMX_AGNT";
      }
      // Time until the next pending workflow background process run
      String statusOfEngine = execQuery("SELECT CASE WHEN TRUNC (mindate - SYSDATE) > 0 THEN TRUNC (mindate - SYSDATE) || ' ' || (SELECT MEANING FROM FND_LOOKUP_VALUES_VL WHERE lookup_type = 'CP_RESUBMIT_INTERVAL_UNIT' AND LOOKUP_CODE = 'DAYS')            WHEN TRUNC ((mindate - SYSDATE) * 24) > 0 THEN TRUNC ( (mindate - SYSDATE) * 24) || ' ' || (SELECT MEANING FROM FND_LOOKUP_VALUES_VL WHERE lookup_type = 'CP_RESUBMIT_INTERVAL_UNIT' AND LOOKUP_CODE = 'HOURS')            WHEN TRUNC ( (mindate - SYSDATE) * 24 * 60) > 0 THEN TRUNC ( (mindate - SYSDATE) * 24 * 60) || ' ' || (SELECT MEANING FROM FND_LOOKUP_VALUES_VL WHERE lookup_type = 'CP_RESUBMIT_INTERVAL_UNIT' AND LOOKUP_CODE = 'MINUTES')       END NextRun FROM (      SELECT MIN (fcr.requested_start_date) mindate      FROM fnd_concurrent_requests fcr, fnd_concurrent_programs fcp      WHERE fcr.concurrent_program_id = fcp.concurrent_program_id AND            fcp.concurrent_program_name = 'FNDWFBG' AND            fcp.APPLICATION_ID = 0 AND fcr.phase_code = 'P'     )",
        null, null);

      // "NO_ROWS" here covers any case where no next-run time could be formed, and it appends
      // "_ENG" to an earlier code. For example, ":UMX_AGNT" becomes ":UMX_AGNT_ENG".
      if(statusOfEngine.equals("NO_ROWS"))
      {
        if (ret !=null && !ret.equals(""))
        {
          ret = ret+"_"+"ENG";
        }else
        {
          ret = ":UMX_ENG";
        }
      }
      else
      {
        // The next-run time is returned only when no stopped piece was found. Any earlier code
        // takes priority.
        if (ret ==null || ret.equals(""))
        {
          ret = statusOfEngine;
        }
      }
    }
    else
    {
      ret = ":UMX_ICM";
    }
    return ret;
  }

  /**
   * Returns the first column of the first row, or "NO_ROWS" when there is no row or the value is
   * null or empty, so callers can compare without null checks. groupnames binds to the first
   * placeholder, and user_name binds to the second only when groupnames is also set.
   */
  private String execQuery(String queryString, String groupnames, String user_name)
  {
    String curClassName = null;
    if(isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      curClassName =  "fnd.umx.userAdmin.server.UserDetailsAMImpl.execQuery";
      writeDiagnostics(curClassName+".begin", "Entering Method "+curClassName, OAFwkConstants.PROCEDURE);
    }

    ResultSet rs = null;

    PreparedStatement pstmt = null;
    String ret = null;

    try 
    {
      pstmt = getOADBTransaction().createPreparedStatement(queryString, 1);

      if(groupnames != null && !groupnames.equals(""))
      {
        pstmt.setString(1, groupnames);

        if(user_name != null && !user_name.equals(""))
          pstmt.setString(2, user_name);
        else
          user_name = null;
      }
      else
      {
        groupnames = null;
      }

      rs = pstmt.executeQuery();

      if(rs.next())
      {
        ret = rs.getString(1);
      }
      if((ret == null) || (ret.equals("")))
      {
        // This return happens inside the try block, so the finally block still closes the
        // statement and result set.
        return "NO_ROWS";
      }

    } 
    catch (Exception adoe)
    {
      if(isLoggingEnabled(OAFwkConstants.ERROR))
        writeDiagnostics(curClassName, "Exception in "+curClassName+adoe.getMessage(), OAFwkConstants.ERROR);

      throw OAException.wrapperException(adoe);
    }
    finally
    {
      if (pstmt != null)
      {
        try{pstmt.close();}catch(SQLException sql){}
      }
      if (rs != null)
      {
        try{rs.close();}catch(SQLException sql){}
      }
    } 

    return ret;
  }

  public void initSecAttrVO(String webUserId)
  {
    SecAttrValuesVOImpl secAttrVO = getSecAttrValuesVO();
    if(secAttrVO != null)
    {
      // Any previous bind values are cleared before web user id is bound at index 0, which fills
      // placeholder :1. This keeps stale parameters from an earlier query from being used.
      secAttrVO.setWhereClause("WEB_USER_ID = :1");
      secAttrVO.setWhereClauseParams(null);
      secAttrVO.setWhereClauseParam(0,webUserId);
      secAttrVO.executeQuery();
    }
  }

  // Removes deleted Security attributes from SecAttrValuesVO
  public void removeAttrs()
  {
    SecAttrValuesVOImpl secAttrVO = getSecAttrValuesVO();
    OAViewObject vo = (OAViewObject)secAttrVO;
    // Selection is read from the transient SelectFlag attribute. Only rows set to "Y" are removed,
    // and an empty selection leaves the view object unchanged.
    Row deletedRows[] = vo.getFilteredRows("SelectFlag","Y");

    for(int i=0;i<deletedRows.length;i++)
    {
      deletedRows[i].remove();
    }
  }

  public SecAttrValuesVOImpl getSecAttrValuesVO()
  {
    return(SecAttrValuesVOImpl)findViewObject("SecAttrValuesVO");
  }
}
