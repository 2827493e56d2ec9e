package oracle.apps.fnd.umx.roles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class UserSliceVOImpl extends OAViewObjectImpl
{
	private final String gClassName = "fnd.umx.UserSliceVOImpl";

   public static final String RCS_ID="$Header: UserSliceVOImpl.java 120.0 2005/05/07 12:10:45 appldev noship $";
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
     (RCS_ID, "%packagename%");

  /**
   * initQuery UI Method used to initiate the VO query
   * for the given role.
   * @param roleName
   */
  public void initQuery(String roleName)
  {
    String currentFCTName = null;
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
       currentFCTName = gClassName+".initQuery";
       writeDiagnostics(currentFCTName+".begin","Entering Method "+currentFCTName, OAFwkConstants.PROCEDURE);
       writeDiagnostics(currentFCTName,"roleName="+((roleName==null)?"null":roleName.toString()), OAFwkConstants.PROCEDURE);
    }
    // Add the where clause only if query has not already been executed.
    if (!isPreparedForExecution())
    {
      // Clears leftover binds so that only the role remains, at index 0.
      setWhereClauseParams(null);                  // Always reset
      setWhereClauseParam(0, roleName);
      executeQuery();
    }

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
       writeDiagnostics(currentFCTName+".end","Exiting Method "+currentFCTName, OAFwkConstants.PROCEDURE);
    }

  }

}
