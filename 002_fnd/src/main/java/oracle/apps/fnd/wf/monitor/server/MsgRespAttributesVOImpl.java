package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Contains business logic that can be shared by multiple instances of a view
 * object type.
 **/
public class MsgRespAttributesVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID= 
    "$Header: MsgRespAttributesVOImpl.java 120.0 2005/05/07 11:42:05 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID , "oracle.apps.fnd.wf.monitor.server");
  
  public MsgRespAttributesVOImpl()
  {
  }
  
  public void initQuery(String itemType)
  {
    // All earlier bind values are cleared first, so only itemType, at position 0, is bound when
    // the query runs again.
    setWhereClauseParams(null);
    setWhereClauseParam(0, itemType );
    executeQuery();
  }
}
