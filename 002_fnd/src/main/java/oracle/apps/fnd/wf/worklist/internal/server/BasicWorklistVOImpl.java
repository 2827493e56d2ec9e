/*
 * Runs the worklist query for the signed-in user, binding the user name, its originating system
 * and its system id twice, at positions 0 to 2 and again at 3 to 5. initQuery reads the name from
 * the transaction. A name of the form "sys:id" is split at its first colon; any other name is
 * passed to getOrigSysInfo, which asks the PL/SQL procedure wf_directory.GetRoleOrigSysInfo for
 * the pair. The query runs right after binding, so the six positions must match the query's
 * placeholders.
 */
package oracle.apps.fnd.wf.worklist.internal.server;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;


public class BasicWorklistVOImpl extends OAViewObjectImpl {

  public static final String RCS_ID = "$Header: BasicWorklistVOImpl.java 120.2 2007/04/19 17:35:28 vshanmug ship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.internal.server");

  /**
   * This is the default constructor (do not remove)
   */
  public BasicWorklistVOImpl() {
  }

  /**
   * initialize query with the current user and its orig system information
   */
  public void initQuery() {
    OADBTransactionImpl oadbtransactionimpl = (OADBTransactionImpl)((OAApplicationModule)getApplicationModule()).getTransaction();
    // Get the current transaction user
    String currentUser = oadbtransactionimpl.getUserName();
    String origSys = "";
    String origSysId = "";
    // Example: "PER:101" gives origSys "PER" and origSysId "101"; only the first colon splits, so
    // "A:B:C" gives "A" and "B:C".
    int i =  currentUser.indexOf(':');
    // check if the role is uniquely identified by orig_system and orig_system_id
    if (i != -1)
    {
      origSys = currentUser.substring(0, i);
      origSysId = currentUser.substring(i+1);
    }
    else
    {
      String[] roleInfo = getOrigSysInfo(currentUser);
    origSys = roleInfo[0];
      origSysId = roleInfo[1];
    }

    setWhereClauseParam(0, currentUser);
    setWhereClauseParam(1, origSys);
    setWhereClauseParam(2, origSysId);
    setWhereClauseParam(3, currentUser);
    setWhereClauseParam(4, origSys);
    setWhereClauseParam(5, origSysId);
    executeQuery();
  }

  public void sampleBasicWorklistVOImplExportable(){
  }

  public void sampleBasicWorklistVOImplExportable2(String sp){
  }

  public String[] getOrigSysInfo(String username)
  {
    OADBTransactionImpl oadbtransactionimpl = (OADBTransactionImpl)(getApplicationModule()).getTransaction();
    CallableStatement wfstmt =
      oadbtransactionimpl.createCallableStatement("begin wf_directory.GetRoleOrigSysInfo(:1, :2, :3); end;", OADBTransaction.DEFAULT);
    String origSys = "";
    String origSysId = "";
    try
    {
      // Parameters 2 and 3 are registered as outputs and also given starting values, so they are
      // bound both ways.
      wfstmt.registerOutParameter(2, Types.VARCHAR);
      wfstmt.registerOutParameter(3, Types.INTEGER);
      wfstmt.setString(1, username);
      wfstmt.setString(2, "");
      wfstmt.setInt(3, 0);
      wfstmt.execute();
      origSys = wfstmt.getString(2);
      // The integer id is returned as decimal text; a SQL NULL reads back from getInt as 0, giving
      // "0".
      origSysId = Integer.toString(wfstmt.getInt(3));
    }
    catch (SQLException e)
    {
        throw OAException.wrapperException(e);
    } finally {
        // Closing in finally releases the statement whether or not the call failed; a failure
        // while closing is also wrapped as an OAException.
        try { wfstmt.close(); } catch (Exception e) { throw OAException.wrapperException(e); }
    }
    
    String[] roleInfo = {origSys, origSysId};
    return roleInfo;
  }
}
