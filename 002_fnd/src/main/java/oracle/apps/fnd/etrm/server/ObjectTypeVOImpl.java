package oracle.apps.fnd.etrm.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * *****************************************************************
*** Description: Object Type LOV List in Search section ***
*** *****************************************************************
 */
public class ObjectTypeVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: ObjectTypeVOImpl.java 120.0.12020000.1 2022/01/10 04:36:49 devuser1 noship $";
    
    /**
     * Evaluated once during class initialisation, registering the header string with VersionInfo.
     */
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**This is the default constructor (do not remove)
     */
    public ObjectTypeVOImpl() {
    }
}
