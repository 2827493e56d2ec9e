/*
 * Loads the rules of one region, converting the caller's text id to a Number before binding it.
 */
package oracle.apps.fnd.wf.worklist.service.config.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

/**
 * WFRegionRulesVOImpl View Object Implementation
 */
public class WFRegionRulesVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID =
        "$Header: WFRegionRulesVOImpl.java 120.0.12020000.1 2013/03/22 12:18:47 jdoe noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Restricts the query to the rules of the given region.
     * @param regionId
     */
    public void initQuery(String regionId) {

        Number regionNumId= null;
        
        // If the text cannot be parsed, e.g. "12a", the error is rethrown as OAException with the
        // same message, and the query keeps its previous clause and binds.
        try {
        regionNumId =  new Number(regionId);
        }
        catch (Exception e) {
         throw new OAException(e.getMessage());
        }
        setWhereClause(null);
        setWhereClauseParams(null);
        setWhereClause("REGION_ID = :1");

        // Bound as a Number rather than the original string.
        setWhereClauseParam(0, regionNumId);
        executeQuery();
    }

}
