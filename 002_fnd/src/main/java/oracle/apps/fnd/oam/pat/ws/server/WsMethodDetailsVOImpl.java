package oracle.apps.fnd.oam.pat.ws.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Class to handle the method details vo
 */
public class WsMethodDetailsVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID = "$Header: WsMethodDetailsVOImpl.java 120.0 2005/07/27 03:38:12 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.ws.server");
  /**This is the default constructor (do not remove)
   */
  public WsMethodDetailsVOImpl() {
  }

    /**
     * Initialize query on this View Object based on bind parameters
     * @param  messageId, methodName
     * @return void    
     */
    public void initQuery(String messageId, String methodName) {
        // Only messageId is checked; a blank or null id runs no query and keeps the previous rows.
        if (messageId != null && !"".equals(messageId.trim())) {
            setWhereClause("MESSAGE_ID = :1 AND METHOD_NAME =:2 ");
            // Resets all binds before positions 0 and 1 are set for :1 and :2.
            setWhereClauseParams(null);
            setWhereClauseParam(0, messageId);
            setWhereClauseParam(1, methodName);
            executeQuery();
        } 
    }
}
