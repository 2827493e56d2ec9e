/*
 * Tracks one table column's sort state and renders it as "yes", "ascending" or "descending", along
 * with a key derived from the column index.
 */
package oracle.apps.fnd.oam.diagnostics.util;

public class SortableColumn {
  public static final String RCS_ID = "$Header: SortableColumn.java 120.2 2005/11/23 00:34:56 jdoe noship $";
  private boolean isAscending = true;
  private boolean isSortColumn;
  private int sortColumnIndex;

  public SortableColumn(boolean isSortColumn, int colIndex) {
    super();
    this.isSortColumn = isSortColumn;
    this.sortColumnIndex = colIndex;
  }

  public void setSortColumn(boolean isSortColumn) {
    this.isSortColumn = isSortColumn;
    if (this.isSortColumn) {
      // Each call that marks this as the sort column flips the direction. The first such call on a
      // new instance therefore gives "descending".
      isAscending = !isAscending;
    }
  }
  
  public String getState() {
    String returnValue = null;
    if (isSortColumn == false) {
      returnValue = "yes"; 

    } else {
      returnValue = isAscending ? "ascending" : "descending";
    }
    return returnValue;
  }

  public int getSortColumnIndex() {
    return this.sortColumnIndex; 
  }
  
  public String getKey() {
    // keep column index starting from 1
    return (new String("col"+(sortColumnIndex+1)+"SortOrder"));
  }

}
