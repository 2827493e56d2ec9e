/*
 * Backs the Developer Studio item-type search. initQuery picks at most one filter from its three
 * inputs, binds it as the only parameter and runs the query.
 */
package oracle.apps.fnd.wf.builder.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object class , the ViewObject for Developer Studio
 *                     drill-down shuttle page.
 */

public class DeveloperStudioVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID =
  "$Header: DeveloperStudioVOImpl.java 120.0 2005/05/07 11:38:48 builduser ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.builder.server");

  public static final String FAST_ITEM_TYPE_WC    =
     " NAME = :1 ";
  public static final String ITEM_TYPE_INT_WC     =
     " NAME like UPPER(:1) ";
  public static final String ITEM_TYPE_WC         =
     " DISPLAY_NAME like :1 ";

  /**
   * This is the default constructor (do not remove)
   */
  public DeveloperStudioVOImpl()
  {
  }

  /**
   * Priority is exact fastItemType, then a case-insensitive prefix on iTypeInt, then a prefix on
   * iType. For example, iTypeInt "wf" binds "wf%" against NAME like UPPER(:1). If all three are
   * null or empty, the query runs with no where clause.
   */
  public void initQuery(String iType, String iTypeInt, String fastItemType)
  {
    // Clears the filter and bindings left by the previous search, so they do not carry over into
    // this one.
    setWhereClause(null);
    setWhereClauseParams(null);
    if (fastItemType != null && fastItemType.length() > 0)
    {
      setWhereClause(FAST_ITEM_TYPE_WC);
      setWhereClauseParam(0, fastItemType);
    }
    else if (iTypeInt != null && iTypeInt.length() > 0)
    {
      setWhereClause(ITEM_TYPE_INT_WC);
      setWhereClauseParam(0, (iTypeInt + "%"));
    }
    else if (iType != null && iType.length() > 0)
    {
      setWhereClause(ITEM_TYPE_WC);
      setWhereClauseParam(0, (iType + "%"));
    }

    executeQuery();
  }


}
