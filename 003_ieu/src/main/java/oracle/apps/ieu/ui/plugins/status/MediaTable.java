/*
 * Builds a seven-column spread table that lists one row per media entry, filled from the MediaType
 * held by an ImageLabelCanvas. The constructor runs init, which fills the header labels, builds
 * the SpreadTable over a grid data source and two header sources, then sets up the grid, headers
 * and column widths, and wraps the table in a scroll box added to this component.
 * updateStatusTable either appends a new row or rewrites an existing one, and m_currIndex records
 * where the next appended row goes.
 */
package oracle.apps.ieu.ui.plugins.status;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.state.MediaType;
import oracle.apps.ieu.util.UUID;
import oracle.ewt.EwtComponent;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.SingleRowSelection;
import oracle.ewt.grid.hGrid.HArrayTwoDDataSource;
import oracle.ewt.grid.hGrid.HCellHandler;
import oracle.ewt.header.Header;
import oracle.ewt.header.NullInputHandler;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.TextPainter;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableScrollBox;

/**
 *  This class represents the table which will retrieve the information 
 *  from the ImageLabelCanvas class and populate the table appropriately.
 */
public class MediaTable extends EwtComponent
{
  // CVS ID
  public static final String RCS_ID =
     "$Header: MediaTable.java 120.0 2005/06/02 15:43:20 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.plugins.status");

  private Grid                     m_grid;
  private Header                   m_topHeader;
  private Header                   m_sideHeader;
  
  /**
   * Backing store for the grid cells, created with seven columns and no rows; the first setData
   * argument picks the column and the second picks the row.
   */
  private HArrayTwoDDataSource     m_gridDSrc;
  private GenericHeaderDataSource  m_rowHeaderDSrc;
  private GenericHeaderDataSource  m_colHeaderDSrc;

  // Handlers, painters
  private HCellHandler             m_cellHandler;
  private Painter                  m_painter;
  
  private TableScrollBox           m_box;
  private SpreadTable              m_table;
  
  /**
   * Row index for the next appended entry; it starts at 0 and goes up by one per added row, so
   * rows fill in order 0, 1, 2 and so on.
   */
  private int                      m_currIndex = 0;
  private boolean                  m_local = false;
  
  public MediaTable()
  {
    super();
    
    init();
  }
  
  private void init()
  {
    // Rows are added later by updateStatusTable through addRootRows.
    m_gridDSrc = new HArrayTwoDDataSource(7, 0);
    m_rowHeaderDSrc = new GenericHeaderDataSource();
    m_colHeaderDSrc = new GenericHeaderDataSource();
    
    // Runs before the SpreadTable is built, so the header source already holds its labels when the
    // table is created.
    populateHeaderData();
    
    // create the table which will call the 2 headers and the grid
    m_table = new SpreadTable(m_gridDSrc, m_rowHeaderDSrc, m_colHeaderDSrc);
    
    // The grid and headers come from the table, so initializeGrid and initializeHeaders must run
    // only after this point.
    m_grid = m_table.getGrid();
    m_topHeader = m_table.getColumnHeader();
    m_sideHeader = m_table.getRowHeader();
    
    initializeGrid();
    
    initializeHeaders();
    
    m_box = new TableScrollBox(m_table, 0, 0);
    add(m_box);
    
    // remove the header
    m_table.setRowHeaderVisible(false);
    
    if(m_local)
      populateTestData();
    
  }
  
  private void initializeGrid()
  {
   // set grid to handle the controls and appearance
    m_painter = m_grid.getColumnPainter(0);
    // The column 0 painter is wrapped in an HCellHandler, and that handler both paints and takes
    // input for column 0 of the hierarchical data source.
    m_cellHandler = new HCellHandler(m_painter);
    m_grid.setColumnPainter(0, m_cellHandler);
    m_grid.setColumnCellInputHandler(0, m_cellHandler);
    m_grid.setGridSelection(new SingleRowSelection());
    
    adjustColumnLengths();
  }
  
  private void adjustColumnLengths()
  {
    // Fixed widths for columns 0 to 6, one call per grid column.
    m_table.setColumnWidth(0, 85);
    m_table.setColumnWidth(1, 95);
    m_table.setColumnWidth(2, 75);
    m_table.setColumnWidth(3, 75);
    m_table.setColumnWidth(4, 125);
    m_table.setColumnWidth(5, 65);
    m_table.setColumnWidth(6, 65);
  }
  
  private void initializeHeaders()
  {
    m_table.setColumnHeaderHeight(18);    
    m_table.setRowHeaderWidth(115);
    
    //topHeader
    Appearance topHeaderAppearance = m_topHeader.getAppearance();
    m_topHeader.setAppearance(topHeaderAppearance);
    m_topHeader.setDefaultPainter(new TextPainter());
    m_topHeader.setItemInputHandler(NullInputHandler.getHeaderItemInputHandler());
    
    //sideHeader
    Appearance sideHeaderAppearance = m_sideHeader.getAppearance();
    
    m_sideHeader.setAppearance(sideHeaderAppearance);
    m_sideHeader.setDefaultPainter(new TextPainter());
    m_topHeader.setItemInputHandler(NullInputHandler.getHeaderItemInputHandler());
    
    // make the row headers visible
    m_table.setColumnHeaderVisible(true);
    // init hides the row header again after this call, so that later call decides whether it
    // shows.
    m_table.setRowHeaderVisible(true);
  } 
  
  private void populateHeaderData()
  {
    // Fills seven entries: index 0 is blank and 1 to 6 take the first six details strings, so
    // getDetailsArray must return at least six elements or an ArrayIndexOutOfBoundsException is
    // thrown.
    String[] headerData = StatusPanel.getDetailsArray();
    
    m_rowHeaderDSrc.setData(0, "");
    m_rowHeaderDSrc.setData(1, headerData[0]);
    m_rowHeaderDSrc.setData(2, headerData[1]);
    m_rowHeaderDSrc.setData(3, headerData[2]);
    m_rowHeaderDSrc.setData(4, headerData[3]);
    m_rowHeaderDSrc.setData(5, headerData[4]);
    m_rowHeaderDSrc.setData(6, headerData[5]);
  }

  /**
   * @return Returns the TableScrollBox Container which has 
   *         this table filling the view port
   */
  public TableScrollBox getBox()
  {
    return m_box;
  }
  
  /**
   * @return Returns the SpreadTable
   */
  public SpreadTable getSpreadTable()
  {
    return m_table;
  }
  
  /**
   * Updates the status for the icon based on the flags set
   * @param icon
   * @param add
   * @param column
   */
  public void updateStatusTable(ImageLabelCanvas icon,
                                boolean add,
                                int column)
  {
    MediaType mediaType = icon.getMediaType();
    
    // When add is true, a new row is inserted at m_currIndex, the title goes in column 0, and the
    // column parameter is replaced by that row index, so the value passed in is ignored. When add
    // is false, column must already be an existing row.
    if(add)
    {
      m_gridDSrc.addRootRows(m_currIndex, 1);
      m_gridDSrc.setData(0, m_currIndex, mediaType.getTitle());
      column = m_currIndex;
      m_currIndex++;
    }

    // column = 0 already  contains the title..Don't insert
    m_gridDSrc.setData(1, column, mediaType.getServerName());
    m_gridDSrc.setData(2, column, mediaType.getServerType());
    m_gridDSrc.setData(4, column, mediaType.getServerPort());
    m_gridDSrc.setData(3, column, mediaType.getHostName());

    // The connection and login values are turned into text with String.valueOf before they are
    // stored in the grid.
    m_gridDSrc.setData(5, column, String.valueOf(mediaType.getSvrConnected()));
    m_gridDSrc.setData(6, column, String.valueOf(mediaType.getLoggedIn()));
  }
  
  /**
   * Creates two test data structs to be loaded from local memory to test the 
   * status table display.
   *
   */
  private void populateTestData()
  {
    
    UUID caseUuid = new UUID("14255151515136373737373737373737");
    UUID commUuid = new UUID("25226262662233566363636363636363");
    
    MediaType data = new MediaType(caseUuid,
                                   commUuid,
                                   "UWQ",
                                   null,
                                   "Localhost",
                                   "2532",
                                   "LocalHost");

    MediaType data2 = new MediaType(caseUuid,
                                    commUuid,
                                    "Client",
                                    "client.gif",
                                    "Localhost",
                                    "2532",
                                    "LocalHost");


    ImageLabelCanvas myLabel = new ImageLabelCanvas(data);
    ImageLabelCanvas myLabel2 = new ImageLabelCanvas(data2);

    // update my status table
    this.updateStatusTable(myLabel, true, 0);
    // Because add is true, the 1 passed here is ignored; this entry goes to row 1 only because the
    // previous call left m_currIndex at 1.
    this.updateStatusTable(myLabel2, true, 1);
  }
}
