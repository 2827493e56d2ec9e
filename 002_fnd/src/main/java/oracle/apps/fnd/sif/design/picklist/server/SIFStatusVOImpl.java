package oracle.apps.fnd.sif.design.picklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class SIFStatusVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: SIFStatusVOImpl.java 120.0.12020000.3 2013/05/20 03:21:36 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    public SIFStatusVOImpl() {
        super();
    }

    public void sampleSIFStatusVOImplExportable() {
    }

    public void sampleSIFStatusVOImplExportable2(String str1) {
    }

    /**
     * Initialize the screen, the Status Query. In order to show only valid
     * status options on the screen.
     * @param queryType the set of status codes to show
     */
    public void initStatusQuery(String queryType) {
        // Clears any earlier clause and bind parameters so repeated calls start from the full
        // query. A null or unrecognised queryType then shows every status.
        setWhereClause(null);
        setWhereClauseParams(null);

        if ("ED".equalsIgnoreCase(queryType)) {
            setWhereClause("code in ('E', 'D')");
        } else if ("EDN".equalsIgnoreCase(queryType)) {
            setWhereClause("code in ('E', 'D', 'N')");
        }
        executeQuery();
    }
}
