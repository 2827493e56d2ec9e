package oracle.apps.fnd.search.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/***************************************************************************
 * 
 * This view object implementation class represents searchable objects.
 * 
 * <br>
 **/

public class AppsSearchObjectVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: AppsSearchObjectVOImpl.java 120.3 2011/03/02 09:50:59 dev1 ship $";
    /**
     * Evaluated once at class load to record this ID. The class adds nothing else to
     * OAViewObjectImpl.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * This is the default constructor (do not remove).
     */
    public AppsSearchObjectVOImpl() {
    }






}
