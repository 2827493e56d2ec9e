package oracle.apps.fnd.search.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/***************************************************************************
 * 
 * This view object implementation class holds the detail rows (functions and
 * submenus) of the search-all master/detail view.
 * 
 * <br>
 **/

public class AppsSearchAllDetailVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: AppsSearchAllDetailVOImpl.java 120.2 2011/03/02 09:47:27 dev1 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * This is the default constructor (do not remove).
     */
    public AppsSearchAllDetailVOImpl() {
    }

    /**
     * Set bind variables before doing query
     */
    public void initQuery() {
    
        // Binds by position, so the order must match the placeholders in the query. The three
        // values are fixed, so every execution binds the same constants.
        setWhereClauseParam(0, "SYSADMIN");
        setWhereClauseParam(1, "FND_USR");
        setWhereClauseParam(2, "0");
    }

    /**
     * Initialize the bind variables before executing the queries. 
     */
    public void executeQueryForCollection(Object qc, Object[] params, 
                                          int noUserParams) {
        // Must run before super, which executes with whatever binds are set at that moment;
        // binding afterwards would not affect this execution.
        initQuery();
        super.executeQueryForCollection(qc, params, noUserParams);
    }






    /**
     * ONLY FOR TESTING OF EXPORTABLE INTERFACE
     */
    public void sampleAppsSearchAllDetailVOImplExportable() {
    }

    /**
     * ONLY FOR TESTING OF EXPORTABLE INTERFACE
     */
    public void sampleAppsSearchAllDetailVOImplExportable2(String samplePara) {
    }






}
