package oracle.apps.fnd.etrm.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * *****************************************************************
*** Description: Results of the FND object search ***
*** ****************************************************************
 */
public class FndSearchResultsVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: FndSearchResultsVOImpl.java 120.0.12020000.1 2022/01/10 04:38:44 devuser1 noship $";
    
    /**
     * This static field is set at class load by registering the header. findFndObjects replaces
     * this view's where clause on every call.
     */
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**This is the default constructor (do not remove)
     */
    public FndSearchResultsVOImpl() {
    }
}
