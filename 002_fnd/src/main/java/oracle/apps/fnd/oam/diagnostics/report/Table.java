/*
 * Builds a table display for a report in one of three modes, chosen by the constructor. In row
 * mode, callers add Row objects one at a time. In result-set mode, every row of a ResultSet is
 * read during construction. In array mode, rows come from a 2D String array. Each row is turned
 * into its own node right away, given this table's UINodeID as its parent, and added to the shared
 * ReportContext. constructNode then emits only the table's own node: its heading, header row, the
 * number of rows added so far, and its footer. Once the table is marked as added to a parent,
 * addRow and setFooter throw.
 */
package oracle.apps.fnd.oam.diagnostics.report;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;

/**
 *
 * This class encapsulates the UI component table which
 * can be used to add a tabular display into a report.
 *
 *
 */
public class Table extends UIComponent
{
  public static final String RCS_ID="$Header: Table.java 120.7.12020000.4 2015/12/14 10:18:37 asmith ship $";
  private String heading;
  private String[] columnHeaders;
  /**
   * Set by each base constructor before any rows are built, because addRowToNodeList stamps this
   * value on every row node as its parent ID.
   */
  private long UINodeID;
  /**
   * Counts the rows passed to addRowToNodeList, so in array mode the all-null rows that are
   * skipped are not counted.
   */
  private int noOfRows;
  private int noOfCols;
  private ResultSet rs;
  /**
   * Holds one of the three mode constants below, and addRow is accepted only in ADDING_ROW_BASED
   * mode.
   */
  private int tableMode;
  private String[][] content;
  private static final int ADDING_ROW_BASED = 0;
  private static final int RESULTSET_BASED = 1;
  private static final int ARRAY_BASED = 2;
  private String footer;
  public static final String type="table";

  /**
   * This is the constructor to create a row by row
   * based table.
   *
   */
  public Table(ReportContext reportContext, String heading, String[] columnHeaders) throws ReportException
  {
    super(reportContext);
    // The heading is escaped once here, so constructNode appends it as is, unlike the header cells
    // and footer, which are escaped there.
    this.heading = (heading == null)? "" : HelperUtils.replaceUnsafeXmlChar(heading);
    if(columnHeaders != null)
    {
      this.columnHeaders = columnHeaders;
      tableMode = ADDING_ROW_BASED;
      UINodeID = UniqueIDGenerator.getID();
      // In row mode the column count comes from the headers, and addRow rejects any Row whose
      // column count differs.
      noOfCols = columnHeaders.length;
    }
    else
      throw new ReportException("RPT_COMP_CONTENT_EMPTY", new Object[]{"table"});
  }

  /**
   * Constructor for resultSet mode of operation.
   *
   */
  public Table(ReportContext reportContext, String heading, String[] columnHeaders, ResultSet rs) throws ReportException
  {
    super(reportContext);
    this.heading = (heading == null)? "" : HelperUtils.replaceUnsafeXmlChar(heading);
    if(rs != null)
    {
      this.rs = rs;
      tableMode = RESULTSET_BASED;
      int actualNoOfCols;
      if(columnHeaders != null)
      {
        try
        {
          // The headers must match the query's column count; for example, a three-column query
          // with two headers fails below with RPT_TABLE_COLS_MISMATCH.
          actualNoOfCols = rs.getMetaData().getColumnCount();
        }
        catch(SQLException e)
        {
          // A SQLException is rethrown as a ReportException carrying only its message.
          throw new ReportException("NO_KEY",e.getMessage());
        }
        if(actualNoOfCols != columnHeaders.length)
          throw new ReportException("RPT_TABLE_COLS_MISMATCH",new Object[]{"table",this.heading});
        this.columnHeaders = columnHeaders;
        UINodeID = UniqueIDGenerator.getID();
        noOfCols = this.columnHeaders.length;
        // All rows are read now, so the ResultSet's cursor is left after the last row once
        // construction returns.
        constructFromResultSet();
      }
      else
        throw new ReportException("RPT_COMP_CONTENT_EMPTY", new Object[]{"table"});
    }
    else
      throw new ReportException("RPT_COMP_CONTENT_EMPTY", new Object[]{"table"});
  }

  /**
   * This constructor is called to create a resultSet based
   * table where the columnHeaders are taken from the column name
   * in the rs.
   *
   */
  public Table(ReportContext reportContext, String heading, ResultSet rs) throws ReportException
  {
    super(reportContext);
    this.heading = (heading == null)? "" : HelperUtils.replaceUnsafeXmlChar(heading);
    if(rs != null)
    {
      this.rs = rs;
      tableMode = RESULTSET_BASED;
      // Headers are the column names reported by the ResultSet metadata, so their count matches
      // the data by construction.
      columnHeaders = getHeaderFromResultSet();
      UINodeID = UniqueIDGenerator.getID();
      noOfCols = this.columnHeaders.length;
      constructFromResultSet();
    }
    else
      throw new ReportException("RPT_COMP_CONTENT_EMPTY", new Object[]{"table"});
  }


  /**
   * Constructor for the array based table
   *
   */
  public Table(ReportContext reportContext, String heading, String[] columnHeaders, String[][] content) throws ReportException
  {
    super(reportContext);
    this.heading = (heading == null)? "" : HelperUtils.replaceUnsafeXmlChar(heading);
    if(content != null)
    {
      this.content = content;
      tableMode = ARRAY_BASED;
      if(columnHeaders != null)
      {
        // An empty content array skips the width checks and produces a table with headers and no
        // rows.
        if(content.length>0)
        {
          // The first row's width is the reference; for example, {{"a","b"},{"c"}} gives 2 here,
          // row 1 has length 1, and the table is rejected.
          int noOfColInArray = content[0].length;
          boolean arrayRowMismatch = false;
          if(content.length>1)
            for(int i=1;i<content.length;i++)
            {
              if(noOfColInArray != content[i].length)
              {
                arrayRowMismatch = true;
                break;
              }
            }
          // Rejects the table if the rows are ragged or if their width differs from the number of
          // headers.
          if((noOfColInArray != columnHeaders.length)||(arrayRowMismatch))
            throw new ReportException("RPT_TABLE_COLS_MISMATCH",new Object[]{"table",this.heading});
        }
        this.columnHeaders = columnHeaders;
        UINodeID = UniqueIDGenerator.getID();
        noOfCols = this.columnHeaders.length;
        constructFromArray();
      }
      else
        throw new ReportException("RPT_COMP_CONTENT_EMPTY", new Object[]{"table"});
    }
    else
      throw new ReportException("RPT_COMP_CONTENT_EMPTY", new Object[]{"table"});
  }

  /**
   * Same as the basic Row based mode except that the
   * blank heading will be used.
   *
   */
  public Table(ReportContext reportContext, String[] columnHeaders) throws ReportException
  {
    this(reportContext,"",columnHeaders);
  }

  /**
   * Same as the second constructor but a blank label used.
   *
   */
  public Table(ReportContext reportContext, String[] columnHeaders,ResultSet rs) throws ReportException
  {
    this(reportContext,"",columnHeaders,rs);
  }

  /**
   * Same as the third constructor but a blank header. The headers
   * are taken from the rs column name.
   *
   */
  public Table(ReportContext reportContext, ResultSet rs) throws ReportException
  {
    this(reportContext,"",rs);
  }

  /**
   * Same as the fourth constructor with a blank header.
   *
   */
  public Table(ReportContext reportContext, String[] columnHeaders,String[][] content) throws ReportException
  {
    this(reportContext,"",columnHeaders,content);
  }

  /**
   * Builds the table's own XML fragment only; its rows were already added to the context as
   * separate nodes that point back to UINodeID.
   */
  protected Node constructNode()
  {
    Node node = new Node();
    StringBuffer data = new StringBuffer();
    data.append("<node>");
    data.append("<heading>" + heading +"</heading>");
    if(columnHeaders != null)
    {
      data.append("<row>");
      for(int i=0;i<noOfCols;i++)
      {
        data.append("<col>");
        data.append(HelperUtils.replaceUnsafeXmlChar(columnHeaders[i]));
        data.append("</col>");
      }
      data.append("</row>");
    }
    // Reports the row count at the moment this is called, so rows added after the node is built
    // are not reflected here.
    data.append("<noOfRows>" + noOfRows +"</noOfRows>");
    // A null footer is replaced by an empty string and stored back into the field.
    footer = (footer!=null)?footer:"";
    data.append("<footer>"+ HelperUtils.replaceUnsafeXmlChar(footer) + "</footer>");
    data.append("</node>");
    node.setType(type);
    node.setData(data.toString());
    node.setUINodeID(UINodeID);
    return node;
  }

  /**
   * For adding a Row to the table, this variant is called.
   *
   */
  public void addRow(Row rowObj) throws ReportException
  {
    // The checks run in a fixed order: table mode, then whether the table is already attached,
    // then a null row, then a row already used elsewhere, then the column count, and each failure
    // throws its own ReportException key.
    if(tableMode == ADDING_ROW_BASED)
    {
      if(addedToParent == false)
      {
        if(rowObj != null)
        {
          if(rowObj.isAddedToParent()==false)
          {
            // For example, a table with three headers rejects a Row built with two columns.
            if(rowObj.getNoOfCols() == noOfCols)
              addRowToNodeList(rowObj);
            else
              throw new ReportException("RPT_TABLE_COLS_MISMATCH",new Object[]{"table",heading});
          }
          else
            throw new ReportException("RPT_COMP_ADDED_AGAIN", new Object[]{"row","table"});
        }
        else
          throw new ReportException("RPT_COMP_CONTENT_EMPTY", new Object[]{"table"});
      }
      else
        throw new ReportException("RPT_COMP_ADDED_ERR", new Object[]{"table"});
    }
    else
      throw new ReportException("RPT_TBL_MODE_SHIFT_ERROR","The method used is not consistent with the way in which the Table has been instantiated");
  }

  /**
   * To add a footer to the table
   */
  public void setFooter(String footer) throws ReportException
  {
    // The footer is stored unescaped; constructNode escapes it, or uses an empty string if it is
    // null.
    if(addedToParent == false)
      this.footer = footer;
    else
      throw new ReportException("RPT_COMP_ADDED_ERR", new Object[]{"table"});
  }

  /**
   * To return the headers from a result set in the case of
   * resultset mode table operation.
   */
  private String[] getHeaderFromResultSet() throws ReportException
  {
    String[] tmp = null;
    try
    {
      ResultSetMetaData rsm = rs.getMetaData();
      int colCount = rsm.getColumnCount();
      String[] header = new String[colCount];
      // JDBC columns are numbered from 1, while the array is indexed from 0, hence the i-1.
      for(int i=1;i<=colCount;i++)
        header[i-1] = rsm.getColumnName(i);
      tmp = header;
    }
    catch(SQLException e)
    {
      throw new ReportException("NO_KEY",e.getMessage());
    }
    return tmp;
  }

   protected boolean isResultSetBased()
   {
     // Lets code in this package tell whether the rows were filled in at construction from a
     // ResultSet.
     return (tableMode == RESULTSET_BASED)?true:false;
   }

   protected boolean isArrayBased()
   {
     return (tableMode == ARRAY_BASED)?true:false;
   }

  /**
   * To construct the rows in the case of a resultSet based mode of operation
   */
  protected void constructFromResultSet() throws ReportException
  {
    try
    {
      Row row = null;
      ResultSetMetaData rsm = rs.getMetaData();
      int colCount = rsm.getColumnCount();
      //Check to see the type of the results to see if they are compatible
      for(int i=1;i<=colCount;i++)
      {
        int colType = rsm.getColumnType(i);
        if(
           (colType == Types.DATE) ||
           (colType == Types.VARCHAR) ||
           (colType == Types.CHAR) ||
           (colType == Types.NUMERIC) ||
           (colType ==Types.TIMESTAMP) ||
           (colType ==Types.ROWID)
          )
          ;
        else
          throw new ReportException("RPT_TBL_INCOMPATIBLE_COLUMN_TYPE", new Object[]{rsm.getColumnName(i)});
      }
      while(rs.next())
      {
        row = new Row(reportContext);
        for(int j=1;j<=colCount;j++)
        {
          // Every accepted type is read as a string; wasNull must be checked after getString, and
          // an SQL NULL becomes an empty cell.
          String tmpStr = rs.getString(j);
          if(!rs.wasNull())
            row.addColumn(tmpStr);
          else
            row.addColumn("");
        }
        addRowToNodeList(row);
      }
    }
    catch (SQLException e)
    {
      throw new ReportException("NO_KEY",e.getMessage());
    }
  }

  /**
   * To construct nodes in the case of a arrayBased mode of report construction
   */
  protected void constructFromArray() throws ReportException
  {
    Row row = null;
    for(int i=0;i<content.length;i++)
    {
      // A row is added only if at least one cell is non-null; for example, {null, null} is
      // dropped, while {null, "x"} is added as {"", "x"}.
      boolean emptyRow = true;
      row = new Row(reportContext);
      for(int j=0;j<content[i].length;j++)
      {
        if(content[i][j] != null)
        {
          row.addColumn(content[i][j]);
          emptyRow = false;
        }
        else
          row.addColumn("");
      }
      if(!emptyRow)
        addRowToNodeList(row);
    }
  }

  /**
   * Builds the row's node, attaches it under this table, and marks the row as added so that addRow
   * refuses it a second time; the row counter rises by one per call.
   */
  private void addRowToNodeList(Row row) throws ReportException
  {
    Node node = row.constructNode();
    node.setParentID(UINodeID);
    reportContext.addNode(node);
    row.setAddedToParent(true);
    noOfRows++;
  }


}
