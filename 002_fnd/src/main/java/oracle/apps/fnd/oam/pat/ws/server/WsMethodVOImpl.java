package oracle.apps.fnd.oam.pat.ws.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Class to handle the method vo
 */
public class WsMethodVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID = "$Header: WsMethodVOImpl.java 120.0 2005/07/27 03:40:34 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.ws.server");
  /**This is the default constructor (do not remove)
   */
  public WsMethodVOImpl() {
  }
    /**
     * Initialize query on this View Object based on bind parameters
     * @param  messageId
     * @return void    
     */
    public void initQuery(String messageId) {
        // A null or whitespace-only id returns without querying, so the view keeps its earlier
        // result.
        if (messageId != null && !"".equals(messageId.trim())) {
            setWhereClause("MESSAGE_ID = :1");
            // Drops binds from any earlier query before :1 is bound at position 0.
            setWhereClauseParams(null);
            setWhereClauseParam(0, messageId);
            executeQuery();
        } 
    }
}
