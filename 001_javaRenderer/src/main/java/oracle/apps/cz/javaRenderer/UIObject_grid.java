/*
 * Renders a configurator grid as a SpreadTable inside a ScrollBox, which is added to the parent
 * object's container. Column, row and cell objects call back into it. addColumn fills the column
 * header. addRow inserts a row into the table's data sources and renumbers the rows' 1-based iRow
 * properties. addCell writes each cell's text or option object at (iCol-1, iRow-1). The row header
 * data source holds the row objects themselves, so removeRow, navigate and positional inserts find
 * a row by scanning the header for equality. create must run first, since these methods all use
 * m_spread.
 */
package oracle.apps.cz.javaRenderer;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.InvalidOperationException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.ArrayTwoDDataSource;
import oracle.ewt.grid.GridToolTipClient;
import oracle.ewt.grid.RowGroupingAppearance;
import oracle.ewt.grid.SingleRowSelection;
import oracle.ewt.header.NullItemSelection;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.table.SpreadTable;

public class UIObject_grid extends UIObjectBase {

  public static final String RCS_ID = "$Header: UIObject_grid.java 120.1 2005/06/09 12:02:09 appldev  $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.cz.javaRenderer" );

  private SpreadTable m_spread   = null;
  private ScrollBox   m_scroll   = null;
  /**
   * Rows in creation order: each row appends itself in its create, and clearGrid pops and destroys
   * them from the front.
   */
  public Array rowList           = new Array();
//	rows in display order, used to renumber "iRow"
  private Array row_obj = new Array();

  public UIObject_grid(Object parentId, String objectType, String objectId)
  {
    super(parentId, objectType, objectId);
  }

  public void setProperty(String propertyName, String propertyValue)
  {
    super.setProperty(propertyName, propertyValue);
    // Before create builds the table, values are only stored; create reads them back as its
    // settings.
    if (m_visObject != null)
    {
      if (propertyName.equals("rowHeight")) m_spread.setDefaultRowHeight(Integer.parseInt(propertyValue));
      if (propertyName.equals("visible")) m_scroll.setVisible(Boolean.valueOf(propertyValue).booleanValue());
      if (propertyName.equals("width") || propertyName.equals("height"))
      {
        // Both sizes are re-read from the stored properties because only one of them changed, and
        // the super call has already stored the new value. For example, setting width=200 with no
        // height gives setSize(200, 30).
        int w = Integer.parseInt(getProperty("width", "40"));
        int h = Integer.parseInt(getProperty("height", "30"));
        m_scroll.setSize(w, h);
      }
      if (propertyName.equals("top") || propertyName.equals("left"))
      {
        int t = Integer.parseInt(getProperty("top", "0"));
        int l = Integer.parseInt(getProperty("left", "0"));
        m_scroll.setLocation(l, t);
      }
      if (propertyName.equals("rowHeader")) m_spread.setRowHeaderVisible(Boolean.valueOf(propertyValue).booleanValue());
      if (propertyName.equals("colHeader")) m_spread.setColumnHeaderVisible(Boolean.valueOf(propertyValue).booleanValue());
    }
  }

  public void create() throws RendererException
  {
    // Missing counts default to 0, so the data sources start empty and addRow grows them one row
    // at a time.
    int nCols = Integer.parseInt(getProperty("nCols", "0"));
    int nRows = Integer.parseInt(getProperty("nRows", "0"));
    //	pre-allocate the table data sources
    
    m_visObject = m_spread = new SpreadTable(new ArrayTwoDDataSource(nCols, nRows) ,
                                    new ArrayOneDDataSource(nCols), 
                                new ArrayOneDDataSource(nRows));
    
    m_spread.setScrollByColumn(true);
    m_spread.setScrollByRow(true);
    m_spread.setDefaultColumnWidth(100);
    // Header selection is replaced by NullItemSelection and header items cannot be moved, so table
    // positions stay in step with the iCol and iRow properties.
    m_spread.getColumnHeader().setHeaderSelection(NullItemSelection.getHeaderSelection());
    m_spread.getRowHeader().setHeaderSelection(NullItemSelection.getHeaderSelection());
    m_spread.getColumnHeader().setCanMoveItems(false);
    m_spread.getRowHeader().setCanMoveItems(false);
    m_spread.setColumnHeaderVisible(Boolean.valueOf(getProperty("colHeader", "true")).booleanValue());
    m_spread.setRowHeaderVisible(Boolean.valueOf(getProperty("rowHeader", "false")).booleanValue());
  
    m_spread.getGrid().setDefaultInputHandler(new GenericInputHandler());
    m_spread.getGrid().setDefaultPainter(new GenericPainter());

	//	alternating row colors, no grid lines
    if (((CfgClientApplet)m_server).isSecondGrid) {
		  // The first grid created sets isSecondGrid at the end of create, so only grids created
		  // after it get this look and single-row selection.
		  m_spread.getGrid().setAppearanceManager(new RowGroupingAppearance(new Color(0xf7,0xf3,0xe7),1));
      m_spread.getGrid().setHorizontalSeparatorsVisible(false);
    	m_spread.getGrid().setVerticalSeparatorsVisible(false);
		  m_spread.getGrid().setGridSelection(new SingleRowSelection());
    }

    //    add tool tip support
    m_spread.getGrid().setToolTipValue(GridToolTipClient.getToolTipClient());
    
    // These keys are the same strings GridOption.toString returns as a cell value.
    OptionPainter.setIcon("utrue", getProperty("utrue"));
    OptionPainter.setIcon("ufalse", getProperty("ufalse"));
    OptionPainter.setIcon("unknown", getProperty("unknown"));
    OptionPainter.setIcon("ltrue", getProperty("ltrue"));
    OptionPainter.setIcon("lfalse", getProperty("lfalse"));

    m_scroll = new ScrollBox(m_spread);

    // The table's own default row height is the fallback when no rowHeight property is given.
    int defRowHeight = m_spread.getDefaultRowHeight();
    String strDef = String.valueOf(defRowHeight);
    m_spread.setDefaultRowHeight(Integer.parseInt(getProperty("rowHeight", strDef)));
    m_scroll.setVisible(Boolean.valueOf(getProperty("visible", "true")).booleanValue());
    int w = Integer.parseInt(getProperty("width", "40"));
    int h = Integer.parseInt(getProperty("height", "30"));
    int l = Integer.parseInt(getProperty("left", "0"));
    int t = Integer.parseInt(getProperty("top", "0"));
    // setBounds takes x from left and y from top; with no properties the box is 40x30 at 0,0.
    m_scroll.setBounds(l, t, w, h);

    Container parent = (Container)((UIObjectBase)m_parentId).getVisObject();
    // With a BorderLayout, add with no constraint places the scroll box in the centre, so it fills
    // the parent.
    if (Boolean.valueOf(getProperty("fillParent", "false")).booleanValue()) parent.setLayout(new BorderLayout());
    parent.add(m_scroll);
    ((UIObjectBase)m_parentId).addChild(this);
    
    // The first grid on this server records its id and sets the flag that sends later grids
    // through the styled branch above.
    if (!((CfgClientApplet)m_server).isSecondGrid)
    {
      ((CfgClientApplet)m_server).isSecondGrid = true;
      ((CfgClientApplet)m_server).firstGrid = m_objId;
    }
  }

  public void destroy() throws RendererException
  {
    // The super call runs the base initialize, not this class's override, which would destroy the
    // gridRow children.
    super.initialize();
    Container parent = (Container)((UIObjectBase)m_parentId).getVisObject();
    parent.remove(m_scroll);
    ((UIObjectBase)m_parentId).removeChild(this);
    m_visObject = null;
    m_spread = null;
    m_scroll = null;
  }
  
  public void clearGrid() throws RendererException
  {
    if (rowList.capacity() > 0)
    {
      // Each pass pops the front row, destroys it and sets its interpreter symbol to null. A
      // failed pop is logged and the loop goes on.
      for (int i = 0; i < rowList.capacity(); i++)
      {
        try
        {
          Object row = rowList.popFront();
          ((UIObject)row).destroy();
          String key = ((CfgClientApplet)m_server).getInterpreter().getSymbolKey(row);
          ((CfgClientApplet)m_server).getInterpreter().setSymbol(key, null);
        }
        catch (InvalidOperationException ex)
        {
          CfgClientApplet.logOutput(this, "UIObject_grid.clearGrid: " + ex.toString());
        }
      }
    }
    rowList.trimToSize();
  }

  public void initialize() throws RendererException
  {
    Object [] childArray = getChildren();
    // Walks the children from last to first and destroys only objects whose class name ends in
    // gridRow, also passing each one to the server's destruct.
    for(int i = childArray.length-1; i >= 0; i--)
      if(childArray[i].getClass().getName().endsWith("gridRow")) {
        ((UIObject)childArray[i]).destroy();
        ((CfgClientApplet)m_server).destruct(childArray[i]);
      }
  }

  public void addColumn(UIObject_gridColumn child)
  {
    //      convert to a 0 based index
    int index = Integer.parseInt(child.getProperty("iCol")) - 1;
    // A width of 0 or less, including a missing colWidth, keeps the default width of 100 set in
    // create.
    int width = Integer.parseInt(child.getProperty("colWidth", "0"));
    String property = child.getProperty("headerCaption");

    m_spread.getColumnHeader().getDataSource().setData(index, property);
    if (width > 0) m_spread.setColumnWidth(index, width);
  }

  //	insert the row at pos (or append it) and renumber all rows
  private void setRowID(int pos, int signal, UIObject_gridRow row) {
	  // A pos at or beyond signal, the current row count, means append. row_obj must match the
	  // table's row order, because removeRow removes from it at the table index.
	  if (pos < signal)
		row_obj.insert(pos,row);
	  else
		row_obj.add(row);
      // trimToSize makes capacity equal the element count, so the loop visits exactly the rows
      // held.
      row_obj.trimToSize();
	
      for (int k=0;k<row_obj.capacity();k++)
		((UIObject_gridRow)row_obj.at(k)).setProperty("iRow",Integer.toString(k+1));
  }

  public void addRow(UIObject_gridRow child)
  {
    int index = 0;
    UIObject_gridRow uio = null;

    if (!child.getProperty("before", "").equals("")) {
		uio = (UIObject_gridRow)((CfgClientApplet)m_server).getSymbol(child.getProperty("before"));
    	boolean isFound = false;

		//	index the position
		int signal = m_spread.getGrid().getDataSource().getRowCount();
		// The loop steps past the match, so the decrement below lands on the anchor. For example,
		// with the anchor at 2 it checks 0, 1 and 2, ends at 3, and drops back to 2. The new row
		// then goes in at 2 and pushes the anchor to 3. If the anchor is absent, index ends at
		// signal-1.
		while (!isFound && index < signal) {
		  isFound = m_spread.getRowHeader().getDataSource().getData(index).equals(uio);
		  index++;
		}
		index--;
		setRowID(index,signal,child);
    } else if (!child.getProperty("after", "").equals("")) {
		uio = (UIObject_gridRow)((CfgClientApplet)m_server).getSymbol(child.getProperty("after"));
    	boolean isFound = false;

		//	index the position
		int signal = m_spread.getGrid().getDataSource().getRowCount();
 	    // There is no decrement here: with the anchor at 2, index ends at 3, just after it. If the
 	    // anchor is absent, index equals signal and setRowID appends.
 	    while (!isFound && index < signal) {
     	 isFound = m_spread.getRowHeader().getDataSource().getData(index).equals(uio);
		  index++;
    	}
    	setRowID(index,signal,child);		
    } else {	
      // An appended row needs no renumbering of the others; its number is the old count plus one.
      index = m_spread.getGrid().getDataSource().getRowCount();
      row_obj.add(child);
      row_obj.trimToSize();
    }
    //    convert to a 1 based row number
    child.setProperty("iRow",Integer.toString(index+1));
 
    ((ArrayTwoDDataSource)m_spread.getGrid().getDataSource()).addRows(index, 1);
    ((ArrayOneDDataSource)m_spread.getRowHeader().getDataSource()).addItems(index, 1);

    // The table row and header item were just inserted at index, shifting later rows down before
    // this row's data is set.
    int rowHeight = Integer.parseInt(child.getProperty("rowHeight", "0"));
    String property = child.getProperty("headerCaption");
    // The header holds the row object itself. Its toString gives the headerCaption, and the
    // equality scans in addRow, removeRow and navigate match on it.
    m_spread.getRowHeader().getDataSource().setData(index, child);
    if (rowHeight > 0) m_spread.setRowHeight(index, rowHeight);
    m_spread.getGrid().validate();
  }

  public void removeRow(UIObject_gridRow child)
  {
    try {
      int index = 0;
      boolean isFound = false;

      // After a match, the row sits at index-1. row_obj is removed at that same position, and all
      // rows are renumbered even when nothing was found.
      int signal = m_spread.getGrid().getDataSource().getRowCount();
      while (!isFound && index < signal) {
          isFound = m_spread.getRowHeader().getDataSource().getData(index).equals(child);
          index++;
      }
      if (isFound) row_obj.remove(index-1);
      row_obj.trimToSize();
      for (int k=0;k<row_obj.capacity();k++)
        ((UIObject_gridRow)row_obj.at(k)).setProperty("iRow",Integer.toString(k+1));
      // The pre-decrement turns the past-the-match index back into the row's position before both
      // data sources drop it.
      if (isFound) {
          ((ArrayOneDDataSource)m_spread.getRowHeader().getDataSource()).removeItems(--index, 1);
          ((ArrayTwoDDataSource)m_spread.getGrid().getDataSource()).removeRows(index, 1);
      }
   }
   catch (Exception ex)
    {
      // Any exception from the scan or removal is logged, not thrown.
      CfgClientApplet.logOutput(this, "UIObject_grid.removeRow : " + ex.toString());
    }
 }

  public void addCell(UIObject_gridRow uo_gr, UIObject_gridCell uo_gc, UIObjectBase child)
                                                 throws RendererException
  {
    //      convert to a 0 based index
    int row = Integer.parseInt(uo_gr.getProperty("iRow")) - 1;
    int col = Integer.parseInt(uo_gc.getProperty("iCol")) - 1;
    Object cellData = null;
    // The child's class-name suffix picks the cell value. Options give their grid option and text
    // boxes their grid text box. Buttons, labels and images leave it null. The checks are separate
    // ifs, but the suffixes differ, so at most one matches.
    String className = child.getClass().getName();
    if (className.endsWith("button")) {
    } if (className.endsWith("option")) {
      UIObject_option cb = (UIObject_option)child;
      cellData = cb.getGridOption();
    } if (className.endsWith("textBox")) {
      UIObject_textBox tb = (UIObject_textBox)child;
      cellData = tb.getGridTextBox();
    } if (className.endsWith("label")) {
    } if (className.endsWith("image")) {
    }
    // For controlType none, the table gets the value's string form, with null kept as null;
    // otherwise it gets the object itself.
    if (uo_gc.getProperty("controlType", "").equals("none")) {
        m_spread.getGrid().getDataSource().setData(col, row, cellData == null ? null : cellData.toString());
    } else {
        m_spread.getGrid().getDataSource().setData(col, row, cellData);
    }
  }

  public void addCell(UIObject_gridRow uo_gr, UIObject_gridCell uo_gc)
                                                 throws RendererException
  {
    //      convert to a 0 based index
    int row = Integer.parseInt(uo_gr.getProperty("iRow")) - 1;
    int col = Integer.parseInt(uo_gc.getProperty("iCol")) - 1;
    // The cell itself is the default value. Checkbox and radio cells use their GridOption instead,
    // which is null until the cell's create builds it.
    Object cellData = uo_gc;
    String type = uo_gc.getProperty("controlType", "");
    if (type.equals("checkbox") || type.equals("radiobutton")) {
      cellData = uo_gc.getGridOption();
    }
    if (type.equals("none")) {
        // For none, the cell's toString, its value property, is stored as text.
        m_spread.getGrid().getDataSource().setData(col, row, cellData.toString());
    } else {
        m_spread.getGrid().getDataSource().setData(col, row, cellData);
    }
  }
  
  public void removeCell(UIObject_gridRow uo_gr, UIObject_gridCell uo_gc)
                                                  throws RendererException
  {
    // A missing or non-numeric iRow or iCol makes parseInt throw, and the exception is logged
    // below.
    try
    {
      //      convert to a 0 based index
      int row = Integer.parseInt(uo_gr.getProperty("iRow")) - 1;
      int col = Integer.parseInt(uo_gc.getProperty("iCol")) - 1;
    }
    catch (Exception ex)
    {
      CfgClientApplet.logOutput(this, "UIObject_grid.removeCell : " + ex.toString());
    }
  }

  public void refresh()
  {
    // Only repaints; the data sources are not reloaded.
    m_spread.getGrid().repaint();
  }

  public void navigate(UIObject_gridRow uo_gr)
  {
     try {
      int index = 0;
      boolean isFound = false;

      // Uses the same scan as removeRow. The matching row at index-1 is selected, and a row not in
      // the table leaves the selection as it is.
      int signal = m_spread.getGrid().getDataSource().getRowCount();
      while (!isFound && index < signal) {
          isFound = m_spread.getRowHeader().getDataSource().getData(index).equals(uo_gr);
          index++;
      }
       if (isFound)
          m_spread.getGrid().getGridSelection().setRowSelected(index-1, true);

    } catch (Exception ex) {
      CfgClientApplet.logOutput(this, "UIObject_grid.navigate : " + ex.toString());
    }
  }
}
