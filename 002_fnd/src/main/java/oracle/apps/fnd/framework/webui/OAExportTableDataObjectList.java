package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.ViewObject;

/**
 * This class represents a class that returns a Range of a RowSet inside a Table. Ranges are set so
 * the table can scroll.
 */
public class OAExportTableDataObjectList extends OADictionaryDataViewObject
{
  /**
   * A null or empty row set name makes getItem return null and getLength return -1.
   */
  public OAExportTableDataObjectList(ApplicationModule applicationModule, ViewObject viewObject,
                                     String viewUsageName, String rowSetName)
  {
    super(applicationModule, viewObject, viewUsageName);
    _rowSetName = rowSetName;
  }

  public DataObject getItem(int index)
  {
    // Let's get the row at whatever index is currently set.
    Row row = null;
    if((_rowSetName != null) && !("".equals(_rowSetName)))
    {
      // Returns null when the row set has not been created yet, that is, before getLength has run.
      if(getApplicationModule().findViewObject(getViewUsageName()).findRowSet(_rowSetName) == null)
        return null;

      // Unlike the parent, no row index entries are added and no OARow check is made.
      row =
        getApplicationModule()
               .findViewObject(getViewUsageName()).findRowSet(_rowSetName).getRowAtRangeIndex(index);
      // We use wrapper around UIX dictionary object that hides some associated information, if the
      // calling code does not want to know about them.
      return new OADictionaryDataRow(row);
    }
    return null;
  }

  public int getLength()
  {
    RowSet rowSet = null;
    // determine the initial max fetch size
    ViewObject vo = getApplicationModule().findViewObject(getViewUsageName());
    int initialFetchSize = vo.getMaxFetchSize();
    int count = -1;
    if((_rowSetName != null) && !("".equals(_rowSetName)))
    {
      // The first call creates the row set with the view object's where-clause parameters and runs
      // the query. It then sets the range size to the full count, so one range covers every row
      // for export.
      if(vo.findRowSet(_rowSetName) == null)
      {
        // create a new RowSet based on the underlying view object.
        rowSet = vo.createRowSet(_rowSetName);
        rowSet.setWhereClauseParams(vo.getWhereClauseParams());

        // remove the maximum fetch size limit so all rows are fetched
        vo.setMaxFetchSize(-1);
        rowSet.executeQuery();

        // set the maximum fetch size back to initial fetch size.
        vo.setMaxFetchSize(initialFetchSize);

        // set the range start to 0
        rowSet.setRangeStart(0);

        // find size of whole row set
        count = rowSet.getRowCount();

        // set range size to number of rows.
        rowSet.setRangeSize(count);
        return count;
      }
      else
       return getApplicationModule().findViewObject(getViewUsageName()).findRowSet(_rowSetName).getRowCount();
    }

    return count;

  }

  private String _rowSetName = null;

// ----------------------------------------------------------------------------
//   Static data members
// ----------------------------------------------------------------------------

  // Revision Control ID
  public static final String RCS_ID =
    "$Header: OAExportTableDataObjectList.java 120.0.12020000.5 2020/05/28 16:35:35 lmodugul noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
}
