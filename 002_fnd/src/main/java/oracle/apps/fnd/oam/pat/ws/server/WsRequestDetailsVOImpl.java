package oracle.apps.fnd.oam.pat.ws.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Class to handle the request details vo
 */
public class WsRequestDetailsVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID = "$Header: WsRequestDetailsVOImpl.java 120.0 2005/07/27 03:42:36 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.ws.server");
  /**This is the default constructor (do not remove)
   */
  public WsRequestDetailsVOImpl() {
  }
    /**
     * Initialize query on this View Object based on bind parameters
     * @param  messageId
     * @return void    
     */
    public void initQuery(String messageId) {
        // Blank or null ids are ignored; no query runs and existing rows stay.
        if (messageId != null && !"".equals(messageId.trim())) {
            setWhereClause("MESSAGE_ID = :1");
            // The bind list is cleared first so stale values from earlier queries are not reused.
            setWhereClauseParams(null);
            setWhereClauseParam(0, messageId);
            executeQuery();
        } 
    }
}
