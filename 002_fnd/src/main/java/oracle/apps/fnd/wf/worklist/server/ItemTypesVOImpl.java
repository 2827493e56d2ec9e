package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ItemTypesVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: ItemTypesVOImpl.java 120.1 2005/12/30 04:39:07 devuser ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

    /**
     * This is the default constructor (do not remove)
     */
    public ItemTypesVOImpl() {
    }

    /**
     * Exported sample method; it does nothing.
     */
    public void sampleItemTypesVOImplExportable() {
    }

    /**
     * Exported sample method; it does nothing.
     */
    public void sampleItemTypesVOImplExportable2(String QueryIdx, String showRsCount) {
    }
    /**
     * Binds the four where-clause parameters and executes the query.
     */
    public void initQuery(String itemType, String protectLevel, String customLevel, String exclude) {
        // Bind positions start at 0 and must match the order of the placeholders in the view's
        // query. Null arguments are bound as given.
        setWhereClauseParam(0, itemType);
        setWhereClauseParam(1, protectLevel);
        setWhereClauseParam(2, customLevel);
        setWhereClauseParam(3, exclude);
        // Runs the query again, so any rows fetched before are replaced by results for the new
        // bindings.
        executeQuery();
    }

}
