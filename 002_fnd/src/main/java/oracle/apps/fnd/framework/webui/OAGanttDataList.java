/*
 * Supplies the per-row data objects for a Gantt hierarchy. It reuses the HGrid data list and
 * overrides its two child factories so that each child row becomes an OAGanttData, which resolves
 * Gantt attributes such as dates, bar text and predecessors. The constructor keeps the Gantt bean
 * in a field, and both factories pass that bean on.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAGanttBean;
import oracle.jbo.Row;
import oracle.jbo.RowSet;

/**
 * Hierarchy data class for OAGanttBean. Creates an OAGanttData object
 * as the data object of each child row.
 */
public class OAGanttDataList extends OAHGridDataList
{
  public static final String RCS_ID =
      "$Header: OAGanttDataList.java 120.10 2006/06/18 14:18:00 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,
                                     "oracle.apps.fnd.framework.webui");

  /**
   * Constructor to create a OAGanttDataList Object for a given bean.
   */
  public OAGanttDataList(  OAGanttBean  table,
                             Row           row,
                             RowSet        rowSet,
                             int           viewObjectStart,
                             String        uiState    )
  {
      super(table, row, rowSet, viewObjectStart, uiState);
      // OAGanttData casts its bean to OAGanttBean to read view attribute names, so the Gantt-typed
      // reference is kept here.
      mGanttBean = table;
  }
    protected OAHierarchyData createChildDataObject(OAWebBean    owner,
               RowSet parent,
                                                    int          index,
                                                    String       attrName )
    {
      // The owner argument is ignored in favor of mGanttBean, and the empty string fills
      // OAGanttData's parentState parameter.
      return new OAGanttData(   mGanttBean,
                                parent,
                                index,
                                attrName,
                                "");
    }


    protected OAHierarchyData createChildDataObject(OAWebBean  owner,
                                                    RowSet        parent,
                                                    int           index,
                                                    String        attrName,
                                                    String        entityAttrName)
    {
    // entityAttrName is passed in OAGanttData's parentState position, while attrName becomes its
    // state.
    return new OAGanttData(   mGanttBean,
                                  parent,
                                  index,
                                  attrName,
                                  entityAttrName);

    }


    private  OAGanttBean  mGanttBean;

}
