/*
 * Turns a jbo Number or Date into display text. When a mask is given, it runs an anonymous PL/SQL
 * block through the caller's transaction that applies to_char with that mask. A date with no
 * usable mask goes through the session's NLS services instead. Both methods are static and keep no
 * state: each statement is created, executed and closed within the call, and SQL errors are
 * rethrown wrapped in an OAException.
 */
package oracle.apps.fnd.wf.monitor.server;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.jbo.domain.Date;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.DATE;

public class Attribute 
{

  public static final String RCS_ID="$Header: Attribute.java 120.4 2007/12/17 11:02:31 usertwo ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.server");



  public Attribute()
  {
  }


  public static String getNumberDisplayValue(String pMask, oracle.jbo.domain.Number pNumber, OADBTransaction pTrx)
  {
    String lResult = null;
    // Only a null mask skips the database; a blank mask is still sent to to_char, unlike in
    // getDateDisplayValue.
    if (pMask == null) lResult = pNumber.toString();
    else
    {
      StringBuffer lStmt = new StringBuffer();
      lStmt.append(" begin");
      // Bind 1 gets the result; trim removes the padding to_char adds for the sign, so 5 with mask
      // 999 comes back as plain 5.
      lStmt.append(" :1 := trim(to_char(:2, :3)); end; ");

      CallableStatement lCs = pTrx.createCallableStatement(lStmt.toString(), OADBTransaction.DEFAULT);
      try
      {
        lCs.registerOutParameter(1, java.sql.Types.VARCHAR);
        lCs.setBigDecimal(2, pNumber.bigDecimalValue());
        lCs.setString(3, pMask);
        lCs.execute();
        lResult = lCs.getString(1);
        lCs.close();
      }
      catch (SQLException _se)
      {
        try
        {
          // The close failure is ignored so that the original SQLException is the one wrapped and
          // thrown.
          lCs.close();
        }
        catch (Exception _e){}
        throw OAException.wrapperException(_se);
      }
    }
    return lResult;
  }


  public static String getDateDisplayValue(String pMask, Date pDate, OADBTransaction pTrx)
  {
    String lResult = null;
    // A null or whitespace-only mask falls through to the session's NLS date format.
    if (pMask != null && !"".equals(pMask.trim()))
    {
      StringBuffer lStmt = new StringBuffer();
      lStmt.append(" begin");
      lStmt.append(" :1 := to_char(:2, :3); end; ");

      OracleCallableStatement lCs = (OracleCallableStatement) pTrx.createCallableStatement(lStmt.toString(), OADBTransaction.DEFAULT);
      try
      {
        Timestamp lTs = pDate.timestampValue();
        lCs.registerOutParameter(1, java.sql.Types.VARCHAR);
        // Sent as oracle.sql.DATE, which holds whole seconds, so fractions of a second are
        // dropped.
        lCs.setDATE(2, new DATE(lTs));
        lCs.setString(3, pMask);
        lCs.execute();
        lResult = lCs.getString(1);
        lCs.close();
      }
      catch (SQLException _se)
      {
        try
        {
          lCs.close();
        }
        catch (Exception _e){}
        throw OAException.wrapperException(_se);
      }
    }
    else
    {
      OANLSServices lNLSServices = pTrx.getOANLSServices();
      lResult = lNLSServices.dateToString(pDate);
    }
    return lResult;
  }
}
