package oracle.apps.fnd.oam.pat.ws.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Class to handle the attachment vo
 */
public class WsAttachmentVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID = "$Header: WsAttachmentVOImpl.java 120.0 2005/07/26 20:18:26 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.ws.server");
  /**This is the default constructor (do not remove)
   */
  public WsAttachmentVOImpl() {
  }

    /**
     * Initialize query on this View Object based on bind parameters
     * @param  messageId
     * @return void    
     */
    public void initQuery(String messageId) {
        // A null, empty or blank id skips the query, leaving any earlier where clause and rows in
        // place.
        if (messageId != null && !"".equals(messageId.trim())) {
            setWhereClause("MESSAGE_ID = :1");
            // Clears binds left by the other initQuery so only the ones set below apply.
            setWhereClauseParams(null);
            // Position 0 feeds placeholder :1; the id is bound untrimmed.
            setWhereClauseParam(0, messageId);
            executeQuery();
        } 
    }
    
    /**
     * Initialize query on this View Object based on bind parameters
     * @param  messageId, methodSource
     * @return void    
     */
    public void initQuery(String messageId, String methodSource) {
        if (messageId != null && !"".equals(messageId.trim())) {
            setWhereClause("MESSAGE_ID = :1 AND METHOD_SOURCE =:2 ");
            setWhereClauseParams(null);
            setWhereClauseParam(0, messageId);
            setWhereClauseParam(1, methodSource);
            executeQuery();
        } 
    }
}
