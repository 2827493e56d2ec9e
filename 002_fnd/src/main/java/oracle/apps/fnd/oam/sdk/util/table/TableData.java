/*
 * Wraps one page of table rows as a dictionary that callers read by key: "start" (one-based),
 * "max" (total row count), "size" (page size) and "rows" (the list), plus an optional sort column
 * mapped to "ascending" or "descending". It also serves as the row list itself, forwarding getItem
 * and getLength to the wrapped list. Each constructor and most setters change a field, call
 * setSize to recompute the page size, then call putData to rewrite the dictionary entries. The
 * entries match the fields only after that pair has run.
 */
package oracle.apps.fnd.oam.sdk.util.table;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;

public class TableData extends DictionaryData
  implements DataObject, DataObjectList
{
  public static final String RCS_ID = "$Header: TableData.java 120.1 2005/10/10 05:37:57 jsmith noship $";

  public static final String START_KEY = "start";
  public static final String MAX_VALUE_KEY = "max";
  public static final String SIZE_KEY = "size";
  public static final String ROWS_KEY = "rows";

  /**
   * Zero-based index of this page's first row within the full result; putData publishes it plus
   * one.
   */
  private int _start = 0;
// No. of number of records shown in a page
  private int BLOCK_SIZE = 25; 
  /**
   * Value published under "size"; only setSize assigns it, so it stays 0 until a list is present.
   */
  private int _size;
// The total Limit
  private int _maxSize;
  private DataObjectList _list;
  /**
   * Written into the dictionary as its own key holding the sort direction; while null, no sort
   * entry is written.
   */
  private String _sortedColumnKey;
  private boolean _ascending;

  private static final String clNm = "oracle.apps.fnd.oam.util.cabo.table.TableData";
  /**
   * Fixed at false and never changed here, so every Logger call guarded by it is skipped.
   */
  private static boolean DEBUG = false;

  public TableData()
  {
  }

  /**
   * Copies the fields into the dictionary, overwriting existing keys on each call; "rows" and the
   * sort entry are written only while their fields are non-null.
   */
  private void putData()
  {
    String methodName = "putData";
    if(DEBUG)Logger.println("In:" + clNm + "." + methodName,0);
    if(DEBUG)
    {
      Logger.println("start=" + (_start + 1),0);
      Logger.println("max=" + _maxSize,0);
      Logger.println("size=" + _size,0);
    }

    // An internal _start of 0 is published as 1, and 25 as 26.
    put("start", IntegerUtils.getInteger(_start + 1));
    put("max", IntegerUtils.getInteger(_maxSize));
    put("size", IntegerUtils.getInteger(_size));
    if (_list != null)
      put("rows", _list);
    if (_sortedColumnKey != null)
    {
      String sortOrder = (_ascending) ? "ascending" : "descending";
      put(_sortedColumnKey, sortOrder);
    }
    if(DEBUG)Logger.println("Out:" + clNm + "." + methodName,0);
  }

  /**
   * Takes the page rows and the total across all pages; start stays 0, so this fits a first page.
   */
  public TableData(DataObjectList pDataObjectList, int pTotalCount)
  {
    String methodName = "TableData(DataObjectList list, int pTotalCount)";
    if(DEBUG)Logger.println("In:" + clNm + "." + methodName,0);
    if(DEBUG)
    {  
      Logger.println("list.szie()="+pDataObjectList.getLength(),0);
      Logger.println("pTotalCount="+pTotalCount,0);
    }  
    this._list = pDataObjectList;
    this._maxSize = pTotalCount;

    // Must follow the field assignments, because setSize compares _start plus the list length with
    // _maxSize.
    setSize();

    putData();
    if(DEBUG)Logger.println("Out:" + clNm + "." + methodName,0);
  }

  public TableData(DataObjectList pDataObjectList, int pStartIndex, int pTotalCount)
  {
    String methodName = "TableData(DataObjectList list, int pStartIndex, int pTotalCount)";
    if(DEBUG)Logger.println("In:" + clNm + "." + methodName,0);
    if(DEBUG)
    {  
      Logger.println("list.szie()="+pDataObjectList.getLength(),0);
      Logger.println("pStartIndex="+pStartIndex,0);
      Logger.println("pTotalCount="+pTotalCount,0);
    }  

    this._list = pDataObjectList;
    this._start = pStartIndex;
    this._maxSize = pTotalCount;

    setSize();

    putData();
    if(DEBUG)Logger.println("Out:" + clNm + "." + methodName,0);
  }

  /**
   * With a null array nothing is assigned: _list stays null, setSize returns early, and the
   * dictionary gets start 1, max 0, size 0 and no rows.
   */
  public TableData(DataObject[] pDataObjectArray, int pTotalCount)
  {
    String methodName = "TableData(DataObject[] pDataObjectArray, int pTotalCount)";
    if(DEBUG)Logger.println("In:" + clNm + "." + methodName,0);
    if(DEBUG)
    {  
      Logger.println("pDataObjectArray.length="+pDataObjectArray.length,0);
      Logger.println("pTotalCount="+pTotalCount,0);
    }  
    
    if (pDataObjectArray != null)
    {
      this._list = new ArrayDataSet(pDataObjectArray);
      this._maxSize = pTotalCount;
    }

    setSize();

    putData();
    if(DEBUG)Logger.println("Out:" + clNm + "." + methodName,0);
  }

  public TableData(DataObject[] pDataObjectArray, int pStartIndex, int pTotalCount)
  {
    String methodName = "TableData(DataObject[] pDataObjectArray, int pStartIndex, int pTotalCount)";
    if(DEBUG)Logger.println("In:" + clNm + "." + methodName,0);
    if(DEBUG)
    {  
      Logger.println("pDataObjectArray.length="+pDataObjectArray.length,0);
      Logger.println("pStartIndex="+pStartIndex,0);
      Logger.println("pTotalCount="+pTotalCount,0);
    }  
    if (pDataObjectArray != null)
    {
      this._list = new ArrayDataSet(pDataObjectArray);
      this._start = pStartIndex;
      this._maxSize = pTotalCount;
    }

    setSize();

    putData();
    if(DEBUG)Logger.println("Out:" + clNm + "." + methodName,0);
  }

  /**
   * Treats the list as the whole result, so list must be non-null. The total equals its length n,
   * so setSize sees 0 + n == n and publishes the block size (25 by default) as size, not n.
   */
  public TableData(DataObjectList list)
  {
    this(list, list.getLength());
  }

  /**
   * Replaces the page and its start but keeps the earlier total count.
   */
  public void setList(DataObjectList pDataObjectList, int pStartIndex)
  {
    this._list = pDataObjectList;
    this._start = pStartIndex;

    setSize();

    putData();
  }

  public void setList(DataObject[] pDataObjectArray, int pStartIndex)
  {
    this._list = new ArrayDataSet(pDataObjectArray);
    this._start = pStartIndex;

    setSize();

    putData();
  }

  public void setTotalCount(int pTotalCount)
  {
    this._maxSize = pTotalCount;

    setSize();

    putData();
  }

  public void setSortedKeyColumn(String pKey, boolean pAscending)
  {
    this._sortedColumnKey = pKey;
    this._ascending = pAscending;

    putData();
  }

  /**
   * Chooses the published page size: the block size when this page ends exactly at the total,
   * otherwise the actual row count.
   */
  private void setSize()
  {
    String methodName = "setSize";
    if(DEBUG)Logger.println("In:" + clNm + "." + methodName,0);

    // Without a list, _size keeps its previous value.
    if (this._list == null)
      return;

    int lSize = this._list.getLength();
    // With block size 25: start 75, 25 rows and total 100 give 100 == 100, so size is 25; start 0,
    // 10 rows and total 40 give 10 != 40, so size is 10.
    if (_start + lSize == _maxSize)
      this._size = BLOCK_SIZE;
    else
      this._size = lSize;
    if(DEBUG)
    {  
      Logger.println("lSize="+lSize,0);
      Logger.println("_start="+_start,0);
      Logger.println("_size="+_size,0);
    }  

  }

  /**
   * Unlike setList, this skips setSize, so size is not recomputed for the new start.
   */
  public void setStart(int pStartIndex)
  {
    this._start = pStartIndex;

    putData();
  }

  /**
   * Maps i through getIndex before reading the wrapped list; a list must already be set, since
   * _list is used without a null check.
   */
  public DataObject getItem(int i)
  {
    String methodName = "getItem";
    if(DEBUG)Logger.println("In:" + clNm + "." + methodName,0);
    int actualIndex = getIndex(i);

    DataObject retu = _list.getItem(getIndex(i));
    if(DEBUG)
    {
      Logger.println("i="+i,0);
      Logger.println("actualIndex="+actualIndex,0);
      Logger.println("retu"+ retu,0);
    }  
    return retu;
  }

  public int getLength()
  {
    String methodName = "getLength";
    if(DEBUG)Logger.println("In:" + clNm + "." + methodName,0);

    int length = _list.getLength();
    if(DEBUG)Logger.println("retu: " + length,0);
    if(DEBUG)Logger.println("Out:" + clNm + "." + methodName,0);
    return length;
  }

  /**
   * Identity in this class; a subclass can override it to translate a page-relative index into an
   * index of the wrapped list.
   */
  protected int getIndex(int i)
  {
    return i;
  }

  public void setBlockSize(int pSize)
  {
    String methodName = "setBlockSize";
    if(DEBUG)Logger.println("In:" + clNm + "." + methodName,0);
    if(DEBUG)Logger.println("pSize=" + pSize,0);

    this.BLOCK_SIZE = pSize;

    setSize();

    putData();
    if(DEBUG)Logger.println("Out:" + clNm + "." + methodName,0);
  }
  
  public int getBlockSize()
  {
      return this.BLOCK_SIZE;
  }
}
