package oracle.apps.fnd.search.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/***************************************************************************
 * 
 * This view object represents the master rows (menus) of the search-all
 * master/detail view.
 * 
 * <br>
 **/
public class AppsSearchAllMasterVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: AppsSearchAllMasterVOImpl.java 120.2 2011/03/02 09:48:27 dev1 noship $";
    /**
     * Evaluated once when the class loads. Beyond this version entry and the constructor, the
     * class adds no query behavior to OAViewObjectImpl.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * This is the default constructor (do not remove).
     */
    public AppsSearchAllMasterVOImpl() {
    }


    /**
     * ONLY FOR TESTING OF EXPORTABLE INTERFACE
     */
    public void sampleAppsSearchAllMasterVOImplExportable() {
    }

    /**
     * ONLY FOR TESTING OF EXPORTABLE INTERFACE
     */
    public void sampleAppsSearchAllMasterVOImplExportable2(String samplePara) {
    }




}
