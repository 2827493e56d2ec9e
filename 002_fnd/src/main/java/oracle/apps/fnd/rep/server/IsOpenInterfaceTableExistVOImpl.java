package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

// ---------------------------------------------------------------------
// ---    Description: Used for no rows into tabel FND_IREP_CLASSES
// ---------------------------------------------------------------------
public class IsOpenInterfaceTableExistVOImpl extends OAViewObjectImpl {
    /**This is the default constructor.
     */
    public IsOpenInterfaceTableExistVOImpl() {
    }

    /**initQuery: Query using programmatic query parameters.
     */
    public void initQuery(Number classId) {
	    // classId is bound at position 0 and the query runs immediately. Earlier bind values are
	    // not cleared first.
	    setWhereClauseParam(0,classId);
	    executeQuery();
    }

    /**Revision header of this source file.
    */
    public static final String RCS_ID="$Header: IsOpenInterfaceTableExistVOImpl.java 120.0 2005/05/07 08:42:49 builduser noship $";

    /**Records the revision header with the class version registry.
    */
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
}
