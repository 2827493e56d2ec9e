/*
 * Loads the access rows for one class by binding its id as the query's only parameter and
 * executing the query.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

public class ClassAccessVOImpl extends OAViewObjectImpl {
      public static final String RCS_ID = "$Header: ClassAccessVOImpl.java 120.0 2005/05/07 08:37:15 builduser noship $";
      public static final boolean RCS_ID_RECORDED =
                         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
  
    public void initClassAccess(Number classId)
    {
        // Old bind values are cleared first, so none carry over from an earlier call.
        setWhereClauseParams(null);
        setWhereClauseParam(0, classId);
        executeQuery();
    }

}
