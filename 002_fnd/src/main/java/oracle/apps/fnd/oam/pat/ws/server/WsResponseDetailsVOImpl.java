package oracle.apps.fnd.oam.pat.ws.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Class to handle the response details vo impl
 */
public class WsResponseDetailsVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID = "$Header: WsResponseDetailsVOImpl.java 120.0 2005/07/27 03:47:01 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.ws.server");
  /**This is the default constructor (do not remove)
   */
  public WsResponseDetailsVOImpl() {
  }
  /**
   * Initialize query on this View Object based on bind parameters
   * @param  messageId
   * @return void    
   */
    public void initQuery(String messageId) {
        if (messageId != null && !"".equals(messageId.trim())) {
            setWhereClause("MESSAGE_ID = :1");
            setWhereClauseParams(null);
            setWhereClauseParam(0, messageId);
            executeQuery();
        } 
    }  
}
