/*
 * Loads region rows by one of three filters chosen by overload: message type and name, region key,
 * or message type, name and content type. Each overload clears the old clause and binds first,
 * then sets its own clause and executes, so successive calls never combine filters.
 */
package oracle.apps.fnd.wf.worklist.service.config.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * WFRegionVOImpl View Object Implementation
 */
public class WFRegionVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID =
        "$Header: WFRegionVOImpl.java 120.0.12020000.3 2015/03/05 07:09:46 asmith noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public void initQuery(String messageType, String messageName) {

        setWhereClause(null);
        setWhereClauseParams(null);
        // Matches every content type for the message, so several rows can return, unlike the
        // three-argument form, which adds content_type = :3.
        setWhereClause("message_type = :1 and message_name = :2 ");

        setWhereClauseParam(0, messageType);
        setWhereClauseParam(1, messageName);

        executeQuery();
    }

    /**
     * This API will fetch the region based on the
     * region key
     * @param regionKey
     */
    public void initQuery(String regionKey) {

        setWhereClause(null);
        setWhereClauseParams(null);
        // Only the region key is bound; message type and name play no part here.
        setWhereClause("region_key = :1  ");

        setWhereClauseParam(0, regionKey);

        executeQuery();
    }

    /**
     * Fetches the region for a given configuration
     * @param messageType
     * @param messageName
     * @param contentType
     */
    public void initQuery(String messageType, String messageName,
                          String contentType) {

        setWhereClause(null);
        setWhereClauseParams(null);
        setWhereClause("message_type = :1 and message_name = :2 and content_type = :3");

        setWhereClauseParam(0, messageType);
        setWhereClauseParam(1, messageName);
        setWhereClauseParam(2, contentType);

        executeQuery();
    }
    
    public void sampleWFRegionVOImplExportable() {
        
    }

    public void sampleWFRegionVOImplExportable2(String someParam) {
        
    }

}
