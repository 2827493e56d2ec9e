package oracle.apps.fnd.wf.builder.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View Object class, This is the View Object for definition page of  a
 * workflow item type.
 */

public class ItemTypeDefinitionVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID =
  "$Header: ItemTypeDefinitionVOImpl.java 120.0 2005/05/07 11:38:57 builduser ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.builder.server");

  /**
   * This is the default constructor (do not remove)
   */
  public ItemTypeDefinitionVOImpl()
  {
  }

  public void initQuery(String itemType)
  {
    // Clears earlier binds so only the item type is bound for this query.
    setWhereClauseParams(null);
    setWhereClauseParam(0, itemType);
    executeQuery();
  }

}
