package oracle.apps.fnd.search.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/***************************************************************************
 * 
 * This view object implementation class represents the search header.
 * 
 * <br>
 **/
public class AppsSearchHeaderVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: AppsSearchHeaderVOImpl.java 120.3 2011/03/02 09:49:57 dev1 ship $";
    /**
     * Evaluated once when the class loads to record this ID. The class adds no behavior to
     * OAViewObjectImpl beyond that.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * This is the default constructor (do not remove).
     */
    public AppsSearchHeaderVOImpl() {
    }






}
