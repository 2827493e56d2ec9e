/*
 * Re-runs this view object's query for a single release class id. initQuery clears any earlier
 * bind values, binds the id as the first where-clause parameter, and then executes.
 */
package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ScheduleCopyVOImpl extends OAViewObjectImpl {


   public static final String RCS_ID =
      "$Header: ScheduleCopyVOImpl.java 120.0.12020000.2 2012/07/16 15:54:02 usera ship $";
   public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


    /**
     * This is the default constructor (do not remove).
     */
    public ScheduleCopyVOImpl() {
    }

    public void initQuery(String releaseClassId){
        // Clearing first discards values bound by an earlier call, so only the new id filters the
        // query.
        setWhereClauseParams(null);
        setWhereClauseParam(0,releaseClassId);
        executeQuery();
    }


}
