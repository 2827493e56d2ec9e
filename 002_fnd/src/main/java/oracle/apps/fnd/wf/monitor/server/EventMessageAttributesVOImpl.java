package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * This VO can be used to list all event message attributes of a workflow process.
 *
 */
public class EventMessageAttributesVOImpl extends OAViewObjectImpl 
{

  public static final String RCS_ID="$Header: EventMessageAttributesVOImpl.java 120.0 2005/05/07 11:41:45 userfour ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.server");



  /**
   * This is the default constructor (do not remove)
   */
  public EventMessageAttributesVOImpl() 
  {
  }


  /**
   * Clears old binds first so no earlier value lingers, then binds item type, item key and
   * language at indices 0, 1 and 2.
   */
  public void initQuery(String pItemType, String pItemKey, String pLanguage)
  {
    setWhereClauseParams(null);
    setWhereClauseParam(0, pItemType);
    setWhereClauseParam(1, pItemKey);
    setWhereClauseParam(2, pLanguage);
    executeQuery();
  }

}
