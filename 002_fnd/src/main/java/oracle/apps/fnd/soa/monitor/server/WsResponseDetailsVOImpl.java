package oracle.apps.fnd.soa.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class WsResponseDetailsVOImpl extends OAViewObjectImpl 
{
   public static final String RCS_ID =
    "$Header: WsResponseDetailsVOImpl.java 120.0 2008/02/05 14:07:55 devuser2 noship $";
    
   public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.monitor.server");
    
  /**This is the default constructor (do not remove)
   */
  public WsResponseDetailsVOImpl() {
  }
  
  
  /**
   * Queries the rows for the given message id; blank ids are ignored.
   */
    public void initQuery(String pMessageId){
      // A null, empty or whitespace-only id skips the query and keeps any earlier rows. A
      // non-blank id is bound without trimming.
      if(pMessageId != null && !"".equals(pMessageId.trim())){
          setWhereClause("MESSAGE_ID = :1");
          setWhereClauseParams(null); // Always reset the bind values after setting the where clause
          setWhereClauseParam(0,pMessageId);
          executeQuery();
      }
    }
}
