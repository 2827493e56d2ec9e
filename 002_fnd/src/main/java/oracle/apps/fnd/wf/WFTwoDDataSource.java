package oracle.apps.fnd.wf;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;

/**
 * An adapter 2 dimensional data model which
 * allows mutation of the contents.
 */
public class WFTwoDDataSource implements TwoDDataSource
{
  /**
   * Constructs an empty two dimensional data source.
   */
  public WFTwoDDataSource()
  {
    this(0, 0);
  }
  
  /**
   * Constructs a two dimensional source with the specified 
   * number of columns and rows.
   */
  public WFTwoDDataSource(int columns, int rows) 
  {
    _columns = columns;
    _rows    = rows;
  }

  /**
   * Adds rows of the original source to the datasource.
   *
   * @param beginning add to the beginning or the end of the
   *   source datasource.
   * @param start position start adding from the original source.
   * @params rows add row count from the given start position.
   */
  public void addItems(boolean beginning, int start, int rows)
  {
    if (rows <= 0)
    {
      return;
    }

    // Allocate a new data array
    Object[][] data;
    
    // The new length is _rows plus rows. The slots are then filled with row references
    // from items or _data, so rows are shared rather than duplicated.
    data = new Object[_rows + rows][_columns];
    
    // Copy the items.
    if (beginning)
    {
      // Requires items to be non-null and to hold at least start + rows entries.
      System.arraycopy(items, start, data, 0, rows);

      if (_data != null)
      {
        System.arraycopy(_data, 0, data, rows, _rows);
      }
    }
    else
    {
      if (_data != null)
      {
        System.arraycopy(_data, 0, data, 0, _rows);
      }

      System.arraycopy(items, start, data, _rows, rows);
    }

    // Update instance data
    _data  = data;
    _rows += rows;

    // Fire event
    if (beginning)
    {
      _dispatchEvent(2004, 0, rows);
    }
    else
    {
      // The event starts at the first appended row. With 5 old rows and 3 added, _data.length is
      // 8 and the event index is 5.
      _dispatchEvent(2004, _data.length - rows, rows);
    }
  }

  /**
   * Removes items from the data source.
   *
   * @param index start removing from this index.
   * @params rows remove row count from the given start position.
   */
  public void removeItems(int index, int rows)
  {
    if (rows <= 0)
    {
      return;
    }
    

    // With no storage, neither the count changes nor an event fires. Requires index + rows <=
    // _data.length.
    if (_data != null)
    {
      // Allocate a new data array.
      Object[][] data = new Object[_data.length - rows][_columns];

      // Copy the items.
      System.arraycopy(_data, 0, data, 0, index);
      System.arraycopy(_data, index + rows,  data, index,
                       _data.length - (index + rows));
      // Update instance data
      _rows -= rows;
      _data  = data;

      _dispatchEvent(2005, index, rows);
    }
  }

  /**
   * Resets the data source by removing all items.
   */
  public void reset()
  {
    int rows = _rows;

    // Fires before clearing, so listeners still see the old rows and count. It fires even when
    // there are no rows.
    _dispatchEvent(2005, 0, rows);

    _rows = 0;
    _data = null;
  }

  /**
   * Adds empty rows.
   *
   * @param beginning insert before?
   * @param index index to insert
   * @params rows number of rows to insert
   */
  public void addRows(boolean beginning, int index, int rows)
  {
    // Zero passes this check, so a rowsAdded event with extent 0 still fires.
    if (rows < 0)
    {
      return;
    }

    if (!beginning)
    {
      // Inserting after index puts the new rows at index + 1, and the event reports this shifted
      // index.
      index++;
    }

    // The helpers read the old _rows or _columns, so they run before the count changes. Events
    // fire last, after the change is visible.
    _addRowsToArray(index, rows);
    _rows += rows;

    _addRows(index, rows);
  }

  /**
   * Removes rows.
   *
   * @param index index to remove
   * @params rows number of rows to remove
   */
  public void removeRows(int index, int rows)
  {
    if (rows <= 0)
    {
      return;
    }

    _removeRowsFromArray(index, rows);
    _rows -= rows;

    _removeRows(index, rows);
  }

  /**
   * Adds empty columns to the data source.
   *
   * @param index index to add
   * @params columns number of columns to add
   */
  public void addColumns(int index, int columns)
  {
    _addColumnsToArray(index, columns);
    _columns += columns;

    _addColumns(index, columns);
  }

  /**
   * Removes columns from the data source.
   *
   * @param index index to remove
   * @params columns number of columns to remove
   */
  public void removeColumns(int index, int columns)
  {
    _removeColumnsFromArray(index, columns);
    _columns -= columns;

    _removeColumns(index, columns);
  }

  /**
   * Returns the number of columns in the data source.
   */
  public int getColumnCount()
  {
    return _columns;
  }

  /**
   * Returns the number of rows in this model.
   */
  public int getRowCount()
  {
    return _rows;
  }

  /**
   * Returns the item at the specified row.
   *
   * @param row the row in the data model, which has the item
   *            to be queried.
   */
  public Object getItem(int row)
  {
    return getData(0, row);
  }

  /**
   * Returns the data in the requested cell.
   *
   * @param column the column
   * @param row the row
   */
  public Object getData(int column, int row)
  {
     // Only upper bounds are checked, so a negative index fails on the array access itself. Cells
     // never written read as null.
     if (row >= _rows || column >= _columns)
      throw new ArrayIndexOutOfBoundsException();
    else if (_data == null)
      return null;

    Object[] rowData = _data[row];

    if (rowData == null)
      return null;
    else
      return rowData[column];
  }

  /**
   * Sets the data at the specified column and row.
   *
   * @param column the column
   * @param row the row
   * @param data the data to set
   */
  public void setData(int column, int row, Object data)
  {
    if (row >= _rows || column >= _columns)
      throw new ArrayIndexOutOfBoundsException();

    // Storage is lazy: the spine gets _rows entries, and each row gets _columns cells on its first
    // write.
    if (_data == null)
      _data = new Object[_rows][];

    Object[] rowData = _data[row];
    
    // If no row data exists, create a new row.
    if (rowData == null)
    {
      rowData = new Object[_columns];
      _data[row] = rowData;
    }

    rowData[column] = data;

    // Reports a single cell, with a column extent of 1 and a row extent of 1.
    _invalidateCell(column, row);
  }

  /**
   * Adds the specified data source change listener to receive
   * data source change events.
   *
   * @param l the data source change listener
   */
  public void addDataSourceListener(TwoDDataSourceListener l)
  {
    // The listener manager is created on the first registration. Removing a listener when none is
    // registered does nothing.
    if (_manager == null)
      _manager = new ListenerManager();

    _manager.addListener(l);
  }

  /**
   * Removed the specified data source change listener so that
   * it no longer receives data source change events from this
   * data source.
   *
   * @param l the data source change listener
   */
  public void removeDataSourceListener(TwoDDataSourceListener l)
  {
    if (_manager != null)
      _manager.removeListener(l);
  }

  /**
   * Copies the current rows into the original source.
   */
  public void copySource()
  {
    
    if (_rows > 0)
    {
      // Copies row references, so items and _data share rows until a column change replaces them.
      // With no rows, items keeps its previous contents.
      items = new Object[_rows][_columns];
      if (_data != null)
        System.arraycopy(_data,0,items,0,_rows);
    }
  }

  /**
   * Returns the original source.
   */
  public Object[][] getOrigSource()
  {
    // Returns the field itself, not a copy.
    return  items;
  }
  
  /**
   * Dispatches the specified event to all listeners.
   */
  private void _dispatchEvent(int type, int index, int extent)
  {
    // The event is built even when no listener will receive it. Any type other than 2004 or 2005
    // goes to invalidateRows.
    TwoDDataSourceEvent e =
      new TwoDDataSourceEvent(this, type, index, extent);

    if (_manager != null)
    {
      Enumeration enum_ = _manager.getListeners();

      if (enum_ != null)
      {
        TwoDDataSourceListener l;

        while (enum_.hasMoreElements())
        {
          l = (TwoDDataSourceListener)enum_.nextElement();

          // 2004: rows added, 2005: rows removed
          if (type == 2004)
            l.rowsAdded(e);
          else if (type == 2005)
            l.rowsRemoved(e);
          else
            l.invalidateRows(e);
        }
      }
    }
  }

  /**
   * Fires a TwoDDataSourceEvent to all listeners.
   *
   * @param index index to add
   * @params rows number of rows to add
   */
  private void _addRows(int index, int rows)
  {
    if (_manager == null)
      return;

    Enumeration enum_ = _manager.getListeners();

    if (enum_ == null)
      return;

    TwoDDataSourceEvent e =
      new TwoDDataSourceEvent(this, 2004,
                       index, rows);

    TwoDDataSourceListener l;

    // Listeners run after the state change. One that throws leaves the change in place and stops
    // the remaining listeners.
    while (enum_.hasMoreElements())
    {
      l = (TwoDDataSourceListener)enum_.nextElement();
      l.rowsAdded(e);
    }
  }

  /**
   * Fires a TwoDataSourceEvent to all listeners.
   *
   * @param index index to remove
   * @params rows number of rows to remove
   */
  private void _removeRows(int index, int rows)
  {
    if (_manager == null)
      return;

    Enumeration enum_ = _manager.getListeners();

    if (enum_ == null)
      return;

    TwoDDataSourceEvent e =
      new TwoDDataSourceEvent(this, 2005,
                       index, rows);

    TwoDDataSourceListener l;

    while (enum_.hasMoreElements())
    {
      l = (TwoDDataSourceListener)enum_.nextElement();
      l.rowsRemoved(e);
    }
  }

  private void _invalidateCell(int column, int row)
  {
    if (_manager == null)
      return;

    Enumeration enum_ = _manager.getListeners();

    if (enum_ == null)
      return;

    TwoDDataSourceEvent e =
      new TwoDDataSourceEvent(this, 2007,
                       column, 1, row, 1);

    TwoDDataSourceListener l;

    while (enum_.hasMoreElements())
    {
      l = (TwoDDataSourceListener)enum_.nextElement();
      l.invalidateCells(e);
    }
  }

  private void _addRowsToArray(int index, int rows)
  {
    Object[][] ar1 = _data;
    if (ar1 == null)
      return;

    Object[][] ar2;
    int        length = _rows;

    if (ar1.length >= length + rows)
    {
      ar2 = ar1;
    }
    else
    {
      // Grows with slack: 10 rows in a 10-slot array plus 3 gives 33 slots.
      ar2 = new Object[length + rows + _ROWS_ALLOCATED_AHEAD][];

      // Copy everything until index.
      System.arraycopy(ar1, 0, ar2, 0, index);

      _data = ar2;
    }

    // Copy from index to _length. Always copy this because we do not
    // know whether we need to move anything.
    System.arraycopy(ar1, index, ar2, index + rows, length - index);

    // Clean up after us, but only if we did reuse the old array.
    if (ar2 == ar1)
    {
      // The gap still holds the references just shifted up. Clearing it makes the inserted rows
      // read as null.
      int     top = index;

      for (int i = 0; i < rows; i++)
      {
        ar1[top++] = null;
      }
    }
  }

  private void _removeRowsFromArray(int index, int rows)
  {
    Object[][] ar1 = _data;
    if (ar1 == null)
      return;

    Object[][] ar2;
    int        length = _rows;

    // Shrinks only when the remaining rows plus slack need under half the capacity. For 100 slots
    // and 30 rows, removing 5 gives 45 < 50, so the new array has 45 slots.
    if (length - rows + _ROWS_ALLOCATED_AHEAD < ar1.length / 2)
    {
      // The new length does not need more than half the capacity of
      // the old array. So let's shrink.
      ar2 = new Object[length - rows + _ROWS_ALLOCATED_AHEAD][];

      // Copy everything until index.
      System.arraycopy(ar1, 0, ar2, 0, index);

      _data = ar2;
    }
    else
    {
      ar2 = ar1;
    }

    // Copy from index to length.
    System.arraycopy(ar1, index + rows, ar2, index, length - index - rows);

    // Clean up after us, but only if we did reuse the old array.
    if (ar2 == ar1)
    {
      // Clears the vacated tail slots [length - rows, length) so no stale rows remain.
      int top = length;

      for (int i = 0; i < rows; i++)
      {
        ar1[--top] = null;
      }
    }
  }

  private void _addColumnsToArray(int index, int columns)
  {
    Object[][] ar = _data;
    if (ar == null)
      return;

    // Example: with 4 columns, inserting 2 at index 1 keeps cell 0, moves cells 1 to 3 to 3 to 5,
    // and leaves 1 and 2 null. Unallocated rows are skipped and sized later by setData.
    int col1 = _columns;
    int col2 = col1 + columns;

    int from = index;
    int to   = index + columns;
    int len  = col1 - index;

    // Loop over each row to add (a) new column(s)
    for (int i = 0; i < _rows; i++)
    {
      Object[] row1 = ar[i];

      if (row1 != null)
      {
        Object[] row2 = new Object[col2];

        System.arraycopy(row1, 0, row2, 0, from);
        System.arraycopy(row1, from, row2, to, len);

        ar[i] = row2;
      }
    }
  }

  private void _removeColumnsFromArray(int index, int columns)
  {
    Object[][] ar = _data;
    if (ar == null)
      return;

    // Each allocated row is rebuilt without columns [index, index + columns). Requires index +
    // columns <= _columns.
    int length1 = _columns;
    int length2 = length1 - columns;

    int from1 = index;
    int to1   = index + columns;
    int to2   = index;
    int len2  = length1 - index - columns;

    // Loop over each row to remove (a) column(s)
    for (int i = 0; i < _rows; i++)
    {
      Object[] row1 = ar[i];

      if (row1 != null)
      {
        Object[] row2 = new Object[length2];

        System.arraycopy(row1, 0, row2, 0, from1);
        System.arraycopy(row1, to1, row2, to2, len2);

        ar[i] = row2;
      }
    }
  }

  /**
   * Fires a columns inserted event.
   */
  private void _addColumns(int index, int count)
  {
    if (_manager == null)
      return;

    Enumeration enum_ = _manager.getListeners();

    if (enum_ == null)
      return;

    // 2001 is the type sent with columnsAdded, and 2002 below is sent with columnsRemoved.
    TwoDDataSourceEvent e =
      new TwoDDataSourceEvent(this, 2001,
                              index, count);

    TwoDDataSourceListener l;

    while (enum_.hasMoreElements())
    {
      l = (TwoDDataSourceListener)enum_.nextElement();
      l.columnsAdded(e);
    }
  }

  /**
   * Fires a columns removed event.
   */
  private void _removeColumns(int index, int count)
  {
    if (_manager == null)
      return;

    Enumeration enum_ = _manager.getListeners();

    if (enum_ == null)
      return;

    TwoDDataSourceEvent e =
      new TwoDDataSourceEvent(this, 2002,
                              index, count);

    TwoDDataSourceListener l;

    while (enum_.hasMoreElements())
    {
      l = (TwoDDataSourceListener)enum_.nextElement();
      l.columnsRemoved(e);
    }
  }
  

  /**
   * Holds the listeners.
   */
  private ListenerManager  _manager = null;

  /**
   * Holds the data.
   */
  private Object[][] _data = null;
  private Object[][] items = null;

  /**
   * Number of columns.
   */
  private int _columns;

  /**
   * Number of rows.
   */
  private int _rows;

  /**
   * The number of array entries allocated ahead.
   */
  private static int _ROWS_ALLOCATED_AHEAD = 20;

  public static final String RCS_ID =
    "$Header: WFTwoDDataSource.java 120.1 2005/06/09 19:38:55 devone ship $";
  /**
   * Evaluated at class initialization, which records RCS_ID under this package.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.wf");
}
