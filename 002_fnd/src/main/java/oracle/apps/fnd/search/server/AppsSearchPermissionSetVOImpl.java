package oracle.apps.fnd.search.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/***************************************************************************
 * 
 * This view object implementation class represents permissions (set definitions). 
 * 
 * <br>
 **/

public class AppsSearchPermissionSetVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: AppsSearchPermissionSetVOImpl.java 120.5 2011/04/15 06:37:56 dev2 ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * This is the default constructor (do not remove).
     */
    public AppsSearchPermissionSetVOImpl() {
    }

    /**
     * Executes the VO query for the permission entered.
     * 
     * @param p_permission_set_id
     */
    public void initQuery(String p_permission_set_id) {
        
            // Binds the id at position 0 and runs the query at once, so every call re-executes.
            // The string is passed unchanged, including null.
            setWhereClauseParam(0, p_permission_set_id);
            executeQuery();
    
    }







}
