package oracle.apps.fnd.security.grants.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class SetsVOImpl extends OAViewObjectImpl
{
      /**
       * RCS ID string of this file.
       */
      public static final String RCS_ID =
              "$Header: SetsVOImpl.java 120.1 2012/01/17 08:06:10 devone ship $";

      /**
       * Records the class version when the class is loaded.
       */
      public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.grants.server");

      /*
       * Binds the given set ID to both where clause parameters and
       * moves to the first row.
       */ 
 
      public void initQuery(String setId){
        // Old bindings are cleared, then the same set ID is bound at positions 0 and 1. first()
        // moves to the first row after executeQuery runs the query with the new bindings.
        setWhereClauseParams(null);
        setWhereClauseParam(0, setId);
        setWhereClauseParam(1, setId);
        executeQuery();
        first();
      }
}
