/*
 * Serves a table's rows to a UI in blocks for one execution and UI node. Rows come from ReportDAO
 * in sets of ROW_SET_SIZE, and the latest set stays cached between calls. Callers must set the DAO
 * and the column headers before getElements, which uses both. Each returned row is a dictionary
 * keyed by column header.
 */
package oracle.apps.fnd.oam.diagnostics.util;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

import oracle.apps.fnd.oam.diagnostics.dao.ReportDAO;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;

public class ReportTableRowsHandler {
  public static final String RCS_ID = 
    "$Header: ReportTableRowsHandler.java 120.3 2008/11/05 10:38:21 jdoe ship $";

  private ReportDAO dao;
  private int currentRowSetIndex;
  private ArrayList currentRowSet;
  private String execID;
  private String UINodeID;
  /**
   * Read from the profile once, when the class is loaded. It is shared by every instance.
   */
  private static final int ROW_SET_SIZE = ProfileManager.getSqlBlockSize();
  private ArrayList colHeaders;
  private int blockSize;

  public ReportTableRowsHandler(int blockSize, String execID,
                                String uiNodeId) {
    this.blockSize = blockSize;
    // -1 means no row set has been fetched yet, so the first getElements call always queries the
    // DAO.
    currentRowSetIndex = -1;
    this.execID = execID;
    this.UINodeID = uiNodeId;
  }

  public void setReportDAO(ReportDAO dao) {
    this.dao = dao;
  }

  public void setColumnHeaders(ArrayList colHeaders) {
    this.colHeaders = colHeaders;
  }

  public ArrayList getColumnHeaders() {
    return this.colHeaders;
  }

  public ListDataObjectList getElements(int rowIndex) throws SQLException {
    int size = this.colHeaders.size();
    if (currentRowSetIndex == -1) {
      // initial case
      currentRowSetIndex = ((rowIndex - 1) / ROW_SET_SIZE) * (ROW_SET_SIZE) + 1;
      currentRowSet =
          this.dao.getTableData(this.execID, this.UINodeID, size, currentRowSetIndex,
                                ROW_SET_SIZE);
    } else if ((rowIndex <= currentRowSetIndex) ||
               (rowIndex >= currentRowSetIndex + ROW_SET_SIZE)) {

      // rowIndex is beyond the current rowset, get the latest row set
      currentRowSetIndex = ((rowIndex - 1) / ROW_SET_SIZE) * (ROW_SET_SIZE) + 1;
      currentRowSet =
          this.dao.getTableData(this.execID, this.UINodeID, size, currentRowSetIndex,
                                ROW_SET_SIZE);
    }
    ListDataObjectList arr = new ListDataObjectList();

    // position of the requested rows within the cached row set
    int startIndex = rowIndex - currentRowSetIndex + 1;
    // One past the last position to return, capped at the set size plus one, so a block never
    // reads past the cached set. With startIndex 195, blockSize 10 and 200 cached rows it becomes
    // 201, and only 6 rows come back.
    int endIndex =
      ((startIndex + blockSize) > currentRowSet.size()) ? currentRowSet.size() + 1 :
      (startIndex + blockSize);

    ArrayList row = null;
    Hashtable hashtable = null;
    String value = null;
    for (int i = startIndex-1; i < endIndex -1; i++) {
      row = (ArrayList)currentRowSet.get(i);
      hashtable = new Hashtable();
      for (int n = 0; n < size; n++) {
        value = ((String)row.get(n));
        // Null cells become empty strings, so every header maps to a String.
        value = (value==null) ? "" : value; 
        hashtable.put(colHeaders.get(n), value);
      }
      arr.addItem(new DictionaryData(hashtable));
    }
    return arr;

  }

}
