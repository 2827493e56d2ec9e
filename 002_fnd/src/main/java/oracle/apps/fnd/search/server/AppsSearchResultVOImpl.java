package oracle.apps.fnd.search.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/***************************************************************************
 * 
 * This view object implementation class represents search results.
 * 
 * <br>
 **/

public class AppsSearchResultVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID =
        "$Header: AppsSearchResultVOImpl.java 120.7 2011/03/03 04:42:23 dev1 ship $";
    /**
     * Evaluated once at class load to record this version. The class adds no query behavior, and
     * its two sample methods are empty.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * This is the default constructor (do not remove).
     */
    public AppsSearchResultVOImpl() {
    }


    /**
     * ONLY FOR TESTING OF EXPORTABLE INTERFACE
     */
    public void sampleAppsSearchResultVOImplExportable() {

    }

    /**
     * ONLY FOR TESTING OF EXPORTABLE INTERFACE
     */
    public void sampleAppsSearchResultVOImplExportable2(String samplePara) {
    }






}
