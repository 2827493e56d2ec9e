/*
 * Prepares the process-hierarchy query for one workflow item by replacing the where clause with a
 * match on item type and key and binding both values. initPHQuery does not execute the query, so
 * the caller has to run it afterwards.
 */
package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File:        ProcessHierarchyVOImpl.java
// ---    Description: View Object Implementation
// ---------------------------------------------------------------------

public class ProcessHierarchyVOImpl extends OAViewObjectImpl
{
  /**
   * Placeholders :1 and :2 take the values bound at positions 0 and 1 in initPHQuery.
   */
  public static final String ITEM_PK = " ITEM_TYPE = :1 and ITEM_KEY = :2 ";

  public void initPHQuery(String itemType, String itemKey)
  {
      // clear previous whereclause
      setWhereClauseParams(null);
      // Clearing the clause as well as the values stops an earlier condition from staying attached
      // to this query.
      setWhereClause(null);
      
      setWhereClause(ITEM_PK);
      setWhereClauseParam(0, itemType);
      setWhereClauseParam(1, itemKey);      
  }
  
  /**This is the default constructor (do not remove)
   */
  public ProcessHierarchyVOImpl()
  {
  }

  public static final String RCS_ID =
            "$Header: ProcessHierarchyVOImpl.java 120.0 2006/07/12 05:01:27 rwong noship $";
        public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.server");
}
