/*
 * Sets up and runs this view object's query from caller-supplied values. Both initQuery forms drop
 * any earlier dynamic where clause and bind values, bind message type, message name and original
 * recipient to positions 0 to 2, then execute. The four-argument form can also hand a search
 * string to the application module to extend the where clause first.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FYIWorklistVOImpl extends OAViewObjectImpl {
	public static final String RCS_ID = "$Header: FYIWorklistVOImpl.java 120.1 2006/06/16 13:53:47 usertwo ship $";

	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

    /**
     * This is the default constructor (do not remove)
     */
    public FYIWorklistVOImpl()
    {
    }

    public void initQuery(String msgType, String msgName, String orRecipient)
    {
        // Both the clause and all binds are cleared first, so a search restriction added by an
        // earlier four-argument call does not stay in force for this run.
        setWhereClause(null);
        setWhereClauseParams(null);
        setWhereClauseParam(0,msgType);
        setWhereClauseParam(1,msgName);
        setWhereClauseParam(2,orRecipient);
        executeQuery();
    }
    
    // Same as above, additionally restricted by the search string when one is given
    public void initQuery(String msgType, String msgName, String orRecipient, String searchString)
    {
        setWhereClause(null);
        setWhereClauseParams(null);
        setWhereClauseParam(0,msgType);
        setWhereClauseParam(1,msgName);
        setWhereClauseParam(2,orRecipient);
		// A null or empty search string adds nothing, so the query runs as in the three-argument
		// form; 3 is passed because positions 0 to 2 are already bound.
		if(searchString != null && !"".equals(searchString))
		{
			WorklistAMImpl am = (WorklistAMImpl) getApplicationModule();
			am.setProxyWhereClause(this,searchString,3,false,"WORKLIST");
		}
        executeQuery();
    }

}
