package oracle.apps.fnd.wf.builder.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object class , the ViewObject for item attribute's
 * page to create attribute.
 */

public class WorkflowAttributeNamesVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID =
  "$Header: WorkflowAttributeNamesVOImpl.java 120.0 2005/05/07 11:39:18 builduser ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.builder.server");

  /**
   * This is the default constructor (do not remove)
   */
  public WorkflowAttributeNamesVOImpl()
  {
  }

  /**
   * initialize query for existing attribute
   *
   * @param itemType internal name of its item type
   * @param attr internal name of attribute to exclude
   */
  public void initRefListQuery(String itemType, String attr)
  {
    // Bind index 0 fills :1 and index 1 fills :2. Neither method runs the query, so the caller
    // must execute it.
    setWhereClause(null);
    setWhereClauseParams(null);

    // Lists the item type's attributes other than attr, for example to pick a reference to another
    // attribute.
    setWhereClause("NAME != :2");
    setWhereClauseParam(0, itemType);
    setWhereClauseParam(1, attr);
  }

  /**
   * initialize query for new attribute
   *
   * @param itemType internal name of its item type
   * @param attr internal name of new attribute
   */
  public void initQuery(String itemType, String attr)
  {
    setWhereClause(null);
    setWhereClauseParams(null);

    // Selects only the attribute named attr within itemType.
    setWhereClause("NAME = :2");
    setWhereClauseParam(0, itemType);
    setWhereClauseParam(1, attr);
  }


}
