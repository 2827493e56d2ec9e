/*
 * Renders a table node as plain text. It decides which column children are rendered, captures each
 * cell's rendered text row by row into one flat list, and can capture a header row the same way.
 * Each column is as wide as its longest text, header included. If the summed widths plus gaps
 * exceed the page width, the data is shown as a labeled field layout of prompt and value pairs
 * instead of a grid. Cells and headers are flat row-major lists whose row length is the rendered
 * column count, and every later step indexes them on that basis.
 */
package oracle.apps.fnd.framework.webui.laf.text;

import com.sun.java.util.collections.ArrayList;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.BaseRenderer;
import oracle.cabo.ui.BaseUINode;
import oracle.cabo.ui.NodeRole;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.io.OutputMethod;

/**
 * Table layout.
 */
public class TableRenderer extends BaseRenderer
                           implements UIConstants
{
  public static final String RCS_ID =
    "$Header: TableRenderer.java 120.6 2007/04/10 14:12:25 builder1 ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(
      "$Header: TableRenderer.java 120.6 2007/04/10 14:12:25 builder1 ship $",
      "oracle.apps.fnd.framework.webui.laf.text");

  protected void renderContent(
    RenderingContext arg,
    UINode           node
    ) throws IOException
  {
    // Column flags are worked out once, so rows don't walk the children again; with no rendered
    // column nothing is written at all.
    ColumnsInfo info = _getColumnsInfo(arg,node);

    int numberOfRenderedColumns = info.getRenderedColumnCount();
    if (numberOfRenderedColumns == 0)
    {
      return;
    }

    // wrap the rendering context to support multi-row rendering
    ArrayList cells = _getCellData(new TableRenderingContext(arg,node),node,info);

    // Don't render anything if there is no data
    if (cells == null)
    {
      return;
    }

    // Null when there is neither header data nor any header column, and then no header line or
    // prompts are produced.
    ArrayList headers = _getColumnHeaderData(arg, node, info);

    // The column widths includes any header that is drawn.
    int[] columnWidths = _getColumnWidths(arg, node, cells, headers, info);
    // For example, widths 40 and 38 give 40 + 38 + 3 = 81, which exceeds the 80-character page, so
    // the form layout is used.
    if (_getTableWidth(arg, columnWidths) > TextUtils.getPageWidth(arg))
    {
      _renderForm(arg, node, cells, headers, columnWidths);
    }
    else
    {
      _renderTable(arg, node, cells, headers, columnWidths);
    }
  }

  // Renders a table, with optional header, column grid and using even
  // spacing between columns.
  private void _renderTable(
    RenderingContext arg,
    UINode           node,
    ArrayList        cells,
    ArrayList        columnHeaders,
    int[]            columnWidths
    ) throws IOException
  {
    OutputMethod om = arg.getOutputMethod();

    // The number of rendered columns
    int numColumns = columnWidths.length;

    // Needed only to size the dash rule under the header, which spans the columns and the gaps
    // between them.
    int tableWidth = _getTableWidth(arg, columnWidths);

    // If there is a header then draw the header first
    if (columnHeaders != null)
    {
      // The header list holds exactly one entry per rendered column, so it is rendered as a single
      // row at offset 0.
      _renderTableRow(arg, node, columnHeaders, 0, columnWidths);

      TextUtils.fill(arg, "-", tableWidth);
      TextUtils.newLine(arg);
    }

    // Draw the rest
    int rowCount = cells.size() / numColumns;
    // The cell list holds one entry per rendered column per data row, so this division leaves no
    // remainder; an empty data list gives zero rows and only the header is drawn.
    for (int row = 0; row < rowCount; row++)
    {
      // Row r starts at r × numColumns, so with 3 columns row 2 begins at index 6.
      _renderTableRow(arg,
                      node,
                      cells,
                      row * numColumns, columnWidths);
    }
  }


  /**
   * Writes one line from numColumns consecutive entries starting at offset, padding every column
   * except the last to its width plus the gap.
   */
  private void _renderTableRow(
    RenderingContext arg,
    UINode           node,
    ArrayList        data,
    int              offset,
    int[]            columnWidths
    ) throws IOException
  {
    OutputMethod om = arg.getOutputMethod();
    int numColumns = columnWidths.length;

    for (int col = 0; col < numColumns; col++)
    {
      String text = (String)data.get(col + offset);

      // Render the text for the column
      om.writeText(text);


      // The last column gets no padding, so lines carry no trailing spaces.
      if (col == numColumns - 1)
      {
        TextUtils.newLine(arg);
      }
      else
      {
        int textLength = (text == null) ? 0 : text.length();
        // A null cell counts as zero wide. For width 10 and text "abc", 7 + 3 = 10 spaces follow,
        // so the next column starts 13 characters after this one began.
        TextUtils.fill(arg, " ",
                       (columnWidths[col] - textLength) + _COLUMN_SPACING);
      }
    }
  }

  /**
   * Builds a labeled field layout node holding one styled-text child per cell, with that column's
   * header as its prompt, and renders it through the look and feel's registered renderers.
   */
  private void _renderForm(
    RenderingContext arg,
    UINode           node,
    ArrayList        cells,
    ArrayList        columnHeaders,
    int[]            columnWidths
    ) throws IOException
  {
    OutputMethod om = arg.getOutputMethod();
    int numColumns = columnWidths.length;

    int rowCount = cells.size() / numColumns;

    BaseMutableUINode layout = new BaseMutableUINode(
                                    "http://xmlns.oracle.com/uix/ui",
                                    "labeledFieldLayout");
    for (int row = 0; row < rowCount; row++)
    {
      int offset = row * numColumns;
      for (int col = 0; col < numColumns; col++)
      {
        Object header = null;
        if (columnHeaders != null)
        {
          // The header list is indexed by rendered column, the same indexing as each cell row.
          header = columnHeaders.get(col);
        }

        _addPromptAndText(arg, layout, header, cells.get(offset + col));
      }

      {
        // Spacers go only between rows, never after the last one.
        if (row < rowCount - 1)
        {
          _addSpacer(arg, layout);
        }
      }
    }

    layout.render(arg);
  }

  // For each row, the rendered cell text and then stored in an ArrayList.
  // This information is then used for column width calculation and for
  // rendering.
  private ArrayList _getCellData(
    RenderingContext arg,
    UINode           node,
    ColumnsInfo      columnsInfo
    ) throws IOException
  {
    // A null table data attribute makes this return null, and the caller then writes nothing.
    DataObjectList data = _getTableData(arg, node);
    if (data == null)
    {
      return null;
    }

    int rowCount = data.getLength();
    int totalColumnCount = columnsInfo.getColumnCount();
    int renderedColumnCount = columnsInfo.getRenderedColumnCount();

    // The capture context collects the children's output instead of writing it, so every cell can
    // be measured before anything is emitted.
    CaptureTextRenderingContext captureArg =
                              new CaptureTextRenderingContext(arg);
    // A flat collection of cell text
    ArrayList cells = new ArrayList(rowCount * renderedColumnCount);

    // Saved here and restored after the loop, so the caller's current data object is left
    // unchanged.
    DataObject oldData = captureArg.getCurrentDataObject();

    // For each row...
    for(int row = 0; row < rowCount; row++)
    {
      // ... switch to the row data ....
      captureArg.setCurrentDataObject(data.getItem(row));

      // ... and the individual cells
      for(int col = 0; col < totalColumnCount; col++)
      {
        // Hidden columns are skipped, so the list holds only rendered cells in column order.
        if (!columnsInfo.isRendered(col))
        {
          continue;
        }

        // The column child renders against the row's data object set just above.
        renderIndexedChild(captureArg, node, col);

        // Get the text and reset the response writer for the next cell
        cells.add(captureArg.getText());
        // Clearing the captured text keeps one cell's output out of the next.
        captureArg.reset();
      }
    }

    // Switch back the original data object
    captureArg.setCurrentDataObject(oldData);

    return cells;
  }

  // Returns the header or null if no header is rendered
  private ArrayList _getColumnHeaderData(
    RenderingContext arg,
    UINode           node,
    ColumnsInfo      columnsInfo
    ) throws IOException
  {
    // Headers come from this data attribute, from columns that carry a columnHeader child, or from
    // both.
    DataObjectList headerData = (DataObjectList)
      node.getAttributeValue(arg, COLUMN_HEADER_DATA_ATTR);

    // Header capture is skipped only when both sources are absent.
    if ((headerData == null) && (columnsInfo.getHeaderColumnCount() == 0))
    {
      return null;
    }

    CaptureTextRenderingContext captureArg =
                              new CaptureTextRenderingContext(arg);

    int numColumns = columnsInfo.getRenderedColumnCount();
    ArrayList headerCells = new ArrayList(numColumns);

    DataObject oldData = captureArg.getCurrentDataObject();
    int totalColumnCount = columnsInfo.getColumnCount();
    int dataColumnCount = (headerData == null) ?
                                0 : headerData.getLength();

    // This instructs nested components that it is in table rendering
    // mode, and is used to pick up the proper table stamp to use
    // for the table
    captureArg.setProperty("http://xmlns.oracle.com/uix/ui",
                           TextConstants.TABLE_STAGE_PROPERTY,
                           TextConstants.COLUMN_HEADER_STAGE);
    // The loop runs over every column, hidden ones too, so header data item i stays paired with
    // column i.
    for(int col = 0; col < totalColumnCount; col++)
    {
      // When there are fewer header data items than columns, the later columns keep the data
      // object last set here.
      if (col < dataColumnCount)
      {
        // Set the column header data if available
        captureArg.setCurrentDataObject(headerData.getItem(col));
      }

      if (columnsInfo.isRendered(col))
      {
        // A header column renders its own child under the header stage property; other columns use
        // the table's columnHeaderStamp child instead.
        if (columnsInfo.isHeader(col))
        {
          renderIndexedChild(captureArg, node, col);
        }
        else
        {
          renderNamedChild(captureArg, node, "columnHeaderStamp");
        }

        // Get the text and reset the response writer for the next cell
        headerCells.add(captureArg.getText());
        captureArg.reset();
      }
    }
    // Clearing the stage property keeps later rendering out of header mode.
    captureArg.setProperty("http://xmlns.oracle.com/uix/ui",
                           TextConstants.TABLE_STAGE_PROPERTY,
                           null);

    // Switch back to the original data object
    captureArg.setCurrentDataObject(oldData);

    return headerCells;
  }


  private static DataObjectList _getTableData(
    RenderingContext arg,
    UINode           node
    )
  {
    // Returns the rows as a data object list, or null if the attribute is unset.
    return (DataObjectList) node.getAttributeValue(arg, TABLE_DATA_ATTR);
  }


  // Determines the column widths by going through all the data
  private int[] _getColumnWidths(
    RenderingContext arg,
    UINode           node,
    ArrayList        cells,
    ArrayList        columnHeaders,
    ColumnsInfo      columnsInfo
    )
  {
    int numColumns = columnsInfo.getRenderedColumnCount();

    int[] maxWidths = new int[numColumns];

    // Determine the maximum text width in each column
    for (int r = 0; r < cells.size(); r++)
    {
      // Cells are row-major, so an index modulo the column count gives its column; with 3 columns,
      // index 7 is column 1.
      int col = r % numColumns;
      _updateMaxColumnWidth(maxWidths, cells.get(r), col);
    }

    if (columnHeaders != null)
    {
      for (int col = 0; col < numColumns; col++)
      {
        Object header = columnHeaders.get(col);
        // Header text widens a column just as cell text does.
        _updateMaxColumnWidth(maxWidths, header, col);
      }
    }

    return maxWidths;
  }

  private static void _updateMaxColumnWidth(
    int[]  maxWidths,
    Object value,
    int    index
    )
  {
      // A null value counts as zero wide; other values are measured by their string form.
      int length = (value == null) ? 0 : value.toString().length();
      maxWidths[index] = Math.max(
                              maxWidths[index],
                              length);
  }

  private static int _getTableWidth(
    RenderingContext arg,
    int[]            columnWidths
    )
  {
    int result = 0;
    int numColumns = columnWidths.length;
    for (int c = 0; c < numColumns; c++)
    {
      result += columnWidths[c];
    }

    // Adds a gap between each pair of adjacent columns, so widths 5, 8 and 4 give 17 + 2 × 3 = 23.
    // Zero columns would give −3, but renderContent returns before that can happen.
    result += (numColumns - 1) * _COLUMN_SPACING;

    return result;
  }

  private static void _addPromptAndText(
    RenderingContext  arg,
    BaseMutableUINode layout,
    Object            prompt,
    Object            text)
  {
    BaseMutableUINode node = new BaseMutableUINode(
                                  "http://xmlns.oracle.com/uix/ui",
                                  "messageStyledText");

    // The prompt and text attributes are set only when non-null, so a missing header leaves the
    // prompt unset.
    if (prompt != null)
    {
      node.setAttributeValue(PROMPT_ATTR, prompt);
    }

    if (text != null)
    {
      node.setAttributeValue(TEXT_ATTR, text);
    }

    layout.addIndexedChild(node);
  }

  private static void _addSpacer(
    RenderingContext  arg,
    BaseMutableUINode layout
    )
  {
    // The single shared spacer node is added twice per row break.
    layout.addIndexedChild(_SPACER);
    layout.addIndexedChild(_SPACER);
  }

  private static ColumnsInfo _getColumnsInfo(
    RenderingContext arg,
    UINode           node
    )
  {
    // Each indexed child of the table is treated as one column.
    int totalColumnCount = node.getIndexedChildCount(arg);

    boolean[] renderedColumns = new boolean[totalColumnCount];
    boolean[] headerColumns = new boolean[totalColumnCount];

    for(int i = 0; i < totalColumnCount; i++)
    {
      UINode column = node.getIndexedChild(arg, i);
      Object rendered = column.getAttributeValue(arg, RENDERED_ATTR);
      // A column counts as rendered unless its attribute is exactly Boolean.FALSE, so a missing
      // attribute means rendered.
      renderedColumns[i] = !Boolean.FALSE.equals(rendered);
      headerColumns[i] = _isHeaderColumn(arg, column);
    }

    return new ColumnsInfo(renderedColumns, headerColumns);
  }

  private static boolean _isHeaderColumn(
    RenderingContext arg,
    UINode           column
    )
  {
    // A column counts as a header column only when its role satisfies the tableColumn role and it
    // has a columnHeader named child.
    NodeRole role = column.getNodeRole(arg);
    if (role.satisfiesRole(TextConstants.TABLE_COLUMN_ROLE))
    {
      return (column.getNamedChild(arg, "columnHeader") != null);
    }

    return false;
  }


  /**
   * Used internally to capture the number of rendered columns, without
   * having to traverse the children of the table for each row.
   */
  private static final class ColumnsInfo
  {
    /**
     * Both arrays are kept as passed and must be the same length; the counts are worked out once
     * here, so the getters cost nothing per row.
     */
    public ColumnsInfo(
      boolean[] renderedColumns,
      boolean[] headerColumns
      )
    {
      _renderedColumns = renderedColumns;
      _headerColumns = headerColumns;

      _columnCount = _renderedColumns.length;
      _renderedColumnCount = _countColumns(_renderedColumns);
      _headerColumnCount = _countColumns(_headerColumns);
    }

    public int getColumnCount()
    {
      return _columnCount;
    }

    public int getRenderedColumnCount()
    {
      return _renderedColumnCount;
    }

    public int getHeaderColumnCount()
    {
      return _headerColumnCount;
    }

    public boolean isRendered(int columnIndex)
    {
      return  _renderedColumns[columnIndex];
    }

    public boolean isHeader(int columnIndex)
    {
      return  _headerColumns[columnIndex];
    }

    private static int _countColumns(boolean[] columns)
    {
      int result = 0;
      for (int i = 0; i < columns.length; i++)
      {
        if (columns[i])
        {
          result++;
        }
      }

      return result;
    }

    private int _columnCount;
    private int _renderedColumnCount;
    private int _headerColumnCount;
    private boolean[] _renderedColumns;
    private boolean[] _headerColumns;
  }

  /**
   * The gap between columns, used both for padding and for the table width; the two uses must
   * agree or rows and the rule drift apart.
   */
  private static final int _COLUMN_SPACING = 3;

  /**
   * A single shared node; the text look and feel lists spacer among its null-renderer names.
   */
  private static final UINode _SPACER =
                                new BaseUINode(
                                      "http://xmlns.oracle.com/uix/ui",
                                      "spacer");
}
