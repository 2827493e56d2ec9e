/*
 * A view object whose initCheckOptOut reruns its query for one party.
 */
package oracle.apps.fnd.privacy.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndSelfCheckOptOutVOImpl extends OAViewObjectImpl {
    /**This is the default constructor (do not remove)
   */
    public FndSelfCheckOptOutVOImpl() {
    }

    /**
     * Clears earlier bindings, binds ByParty at index 0 and executes at once; unlike the
     * preference view object, it does not reject a null or blank party.
     */
    public void initCheckOptOut(String ByParty) {

        setWhereClauseParams(null);
        setWhereClauseParam(0, ByParty);
        executeQuery();
    }


    public static final String RCS_ID =
        "$Header: FndSelfCheckOptOutVOImpl.java 120.0 2005/05/07 08:56:54 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
