package oracle.apps.fnd.soa.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class WsRequestDetailsVOImpl extends OAViewObjectImpl 
{
   public static final String RCS_ID =
    "$Header: WsRequestDetailsVOImpl.java 120.0 2008/02/05 14:09:47 devuser2 noship $";
    
   public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.monitor.server");
    
  /**This is the default constructor (do not remove)
   */
  public WsRequestDetailsVOImpl() {
  }

  
  
  
  /**
   * Queries the rows for the given message id; blank ids are ignored.
   */
    public void initQuery(String pMessageId){
      // A null, empty or whitespace-only id returns without executing, which leaves any earlier
      // rows in place. A non-blank id is bound untrimmed, so surrounding spaces reach the query.
      if(pMessageId != null && !"".equals(pMessageId.trim())){
          setWhereClause("MESSAGE_ID = :1");
          setWhereClauseParams(null); // Always reset the bind values after setting the where clause
          setWhereClauseParam(0,pMessageId);
          executeQuery();
      }
    }
    
    
    
    

}
