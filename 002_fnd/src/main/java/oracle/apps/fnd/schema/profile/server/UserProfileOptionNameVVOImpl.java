package oracle.apps.fnd.schema.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Validation VO
 */
public class UserProfileOptionNameVVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = 
        "$Header: UserProfileOptionNameVVOImpl.java 120.2 2005/10/26 15:07 devuser2 noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.schema.profile.server");

    /**
     * This is the default constructor (do not remove).
     */
    public UserProfileOptionNameVVOImpl() {
    }
    
    /**
     * initQuery
     * @param value
     */
    public void initQuery(String value){
        //clear where clause Parameters
        setWhereClauseParams(null);
        //set the where clause Param
        setWhereClauseParam(0, value);
        // Clearing first drops binds from an earlier call, so only position 0 holds the name being
        // checked when the query runs.
        executeQuery();
    }
         
}
