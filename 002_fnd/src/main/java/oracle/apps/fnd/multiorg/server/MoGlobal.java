package oracle.apps.fnd.multiorg.server;

import java.sql.SQLException;

import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.jbo.server.DBTransaction;
import oracle.jdbc.OracleCallableStatement;

/*
** MoGlobal.java
** ----------------------------
** This class provides access to the APIs exposed by the MO_GLOBAL PL/SQL
** package.
*/

public final class MoGlobal
{

  /**
  * static version tag, containing this file name and the file version used
  * by source control.
  */
  public final static String RCS_ID="$Header: MoGlobal.java 120.3 2008/02/14 09:26:25 asmith ship $";

  // -----------------------------------------------------------------------
  // API
  // -----------------------------------------------------------------------

  /**
  * This procedure will initialize and cache multi-org information.  It should
  * be called whenever an application needs to change the org_id in a given
  * session.
  * @param txn Should either be an OADBTransaction or some other transaction
  *   handle which implements the OADBTransactionImpl.Cookie interface.
  * @param orgId The org_id to which the caller wishes to set the cookie.
  */
  public static void init(DBTransaction txn, String orgId) throws SQLException
  {
    OracleCallableStatement stmt = null;
    // The org id is bound as text to the single placeholder of mo_global.init.
    final String stmtStr = "begin mo_global.init(:1); end;";

    try
    {
       stmt = (OracleCallableStatement)txn.createCallableStatement(stmtStr, 1);
       stmt.setString(1, orgId);
       stmt.execute();
    }
    catch (SQLException e)
    {
       // Rethrown unchanged, so the caller sees the database error, and the finally block still
       // closes the statement.
       throw e;
    }
    finally
    {
       // stmt stays null when createCallableStatement itself throws, so there is nothing to close.
       if (stmt != null)
       {
          stmt.close();
       }
    }
  }


  /**
  * This procedure will set the security context for a given APPLICATION_ID and
  * RESPONSIBILITY_ID.  This procedure should be called upon AM acquisition to
  * set up the proper bind variables for enforcing VPD on ViewObjects.
  * @param txn Should either be an OADBTransaction or some other transaction
  *   handle which implements the OADBTransactionImpl.Cookie interface.
  * @param applicationId The application id.
  * @param responsibilityId The responsibility id.
  * @param orgAccess Either 'S' for single-org or 'M' for multi-org.
  */
  public static void setOrgAccess(DBTransaction txn, String applicationId,
                                  String responsibilityId, String orgAccess)
                                  throws SQLException
  {
    ((oracle.apps.fnd.framework.server.OADBTransaction)txn)
                          .setMultiOrgAccess(applicationId, responsibilityId, orgAccess);
  }


  /**
  * This procedure will set the POLICY_CONTEXT_VALUE for a given
  * POLICY_CONTEXT_KEY.  This is used for setting the bind variable on a MOAC-enabled
  * ViewObject.
  * @param txn Should either be an OADBTransaction or some other transaction
  *   handle which implements the OADBTransactionImpl.Cookie interface.
  * @param key The bind variable name (e.g. ':ORG_ID')
  * @param value The bind variable value.
  */
  public static void setPolicyContext(DBTransaction txn, String key, oracle.jbo.domain.Number value)
                throws SQLException
  {
    ((OADBTransaction)txn).setMultiOrgPolicyContext(key,  value.longValue());
  }


  /**
  * This method will unset the multi-org cookie.  It should only be called by
  * the root AM of an application once all other AMs have been released from
  * the application
  * @param am The application module who is about to be released.
  */
  public static void beforeRelease(OAApplicationModuleImpl am)
  {
    OADBTransactionImpl txn = (OADBTransactionImpl)am.getOADBTransaction();

    // Only a root module resets the cookie. For a nested module this method does nothing.
    if (am.isRoot())
    {
      am.resetCookie(null);
    }
  }


  /**
  * This method will set the org cookie for the root AM and its transaction.
  * It should only be called by the root AM of an application once right after
  * the root AM has been acquired.
  * @param am The root application module whose transaction needs the MO Cookie.
  * @param orgId The org_id to which the caller wishes to set the cookie.
  */
  public static void setCookie(OAApplicationModuleImpl am, String orgId)
  {
     OADBTransactionImpl txn = (OADBTransactionImpl)am.getOADBTransaction();

     try
     {
        // The SQLException is wrapped in an unchecked OAException, so callers need no throws
        // clause.
        MoGlobal.init((DBTransaction)txn, orgId);
     }
     catch (SQLException e)
     {
        throw OAException.wrapperException(e);
     }

  }
}
