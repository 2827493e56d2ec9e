/*
 * Hosts a hierarchical work list inside a forms bean and reports selections back to the host form;
 * the list shows either as a tree grid with label and count columns or as a cascading menu. The
 * form drives it through string messages to setProperty, which dispatch on an event name.
 * setTreeDataCount sizes the node array and addRow fills it, while setColumnWidth and
 * setHeaderData configure the columns. The setProperty event loads settings and translated labels
 * on a worker thread, and addAndPaint or updateAndPaint builds or rebuilds the display.
 * populateGridData links the nodes into a weight-sorted tree, then populateNodes writes them
 * depth-first into the grid data source and builds the matching menus, keeping m_rowNodeTable,
 * m_menuNodeTable and m_menuStore in step with the row layout. Clicks, keys and focus changes
 * become property sets and custom events on the form handler, and the popup menu actions
 * repopulate the same structures.
 */
package oracle.apps.ieu.ui.hgrid;

import java.awt.BorderLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.ClientDBUtils;
import oracle.apps.ieu.client.Logger;
import oracle.apps.ieu.servlet.dbAccess.DALCallableStatementImpl;
import oracle.apps.ieu.servlet.dbAccess.DALConnection;
import oracle.apps.ieu.servlet.dbAccess.DALDriverManager;
import oracle.apps.ieu.servlet.dbAccess.DALException;
import oracle.apps.ieu.servlet.dbAccess.DALStruct;
import oracle.apps.ieu.ui.controller.UIUtils;
import oracle.apps.ieu.util.CommonUtils;
import oracle.apps.ieu.util.CustomTokenizer;
import oracle.ewt.EwtComponent;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridEvent;
import oracle.ewt.grid.GridKeyNavigator;
import oracle.ewt.grid.SingleRowSelection;
import oracle.ewt.grid.hGrid.AccessibleHGrid;
import oracle.ewt.grid.hGrid.HArrayTwoDDataSource;
import oracle.ewt.grid.hGrid.HDataObject;
import oracle.ewt.header.Header;
import oracle.ewt.header.HeaderResizeListener;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.lwMenu.LWCheckboxMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.painter.Painter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.forms.engine.KeyBinder;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.FormAction;
import oracle.forms.properties.ID;
import oracle.forms.ui.CustomEvent;
import oracle.forms.ui.VBean;

/**
 * Listens to its own key and focus events and to those of the grid, the header and the menu
 * wrapper, and receives the popup menu item actions.
 */
public class HGridApp extends VBean implements KeyListener, FocusListener, ActionListener
{
	boolean isStandalone            = true;
    /**
     * False only in the standalone run started by main; the methods that talk to the form handler
     * check it first, and pvtInit builds sample data and the UI itself when it is false.
     */
    private static boolean s_formsFlag     = true;
	/**
	 * Nodes received through addRow, in arrival order; setTreeDataCount allocates it, and addRow
	 * stops once it is full.
	 */
	private HGridTreeData[] m_gridTreeData  = null;
	/**
	 * Maps each node ID Integer to its node; populateGridData fills it, and it turns
	 * m_selectedNodeID or an ID from a refresh message back into a node.
	 */
	private Hashtable m_gridTreeHash = null;
	/**
	 * Node ID of the last selected row, set in processClickEvent; null until the first selection.
	 */
	private Integer m_selectedNodeID = null;
	/**
	 * Maps column index Integer to width, filled from setColumnWidth messages; createGrid and
	 * createHorizontalHeader read keys 0 to size-1, so entries are expected to run contiguously
	 * from 0.
	 */
	private Hashtable m_columnWidth  = null;
	/**
	 * Maps each expanded row index (the row's position with every node expanded) to its node;
	 * populateNodes clears and rebuilds it.
	 */
	private Hashtable m_rowNodeTable = null;
	/**
	 * Maps translation key to label text; setUtilities replaces it with the database lookup, and
	 * setLocalValues fills it with fixed text in standalone mode.
	 */
	private Hashtable m_lblLookupTbl = new Hashtable();
	/**
	 * Maps a menu action command (the node ID string) to its node, so dispatchGridEvent can turn a
	 * menu choice back into a node.
	 */
	private Hashtable  m_menuNodeTable = new Hashtable();
    /**
     * Maps a node to the LWMenu or LWMenuItem built for it, so updateMenuLabelCount can relabel
     * the entry after a count refresh.
     */
    private Hashtable  m_menuStore  = new Hashtable();
	
	
	/**
	 * Next free slot in m_gridTreeData; setTreeDataCount resets it to 0.
	 */
	private int m_counter           = 0;	
	private ScrollBox     m_scrollBox      = null;
	private EwtComponent  m_panel          = null;
	private Header        m_hHeader        = null;
	private Grid     m_grid         ;  // scrollable Grid
	private GridRowAdapter m_gridAdapter   ;  // selection ordering adapter.
	
	private HArrayTwoDDataSource m_gridDSrc    ;  // grid data source
	private SingleRowSelection   m_sSelection  ; // selection that restricts selection to Rows
	private HGridHandler           m_gridHandler  ; // row/column spanning implementation for the grid
	
	/**
	 * Queue customizer and refresh-options dialogs, created by buildFuncUi; they are null until
	 * then, which populateGridData and destroy check for.
	 */
	private QueueCustomizer m_customizer;
	private RefresherUI     m_refUI;

	private HGridMListener m_mouseListener ; // to get around Grid's responses for mouse events.
	private String m_selectedRowData     = null; //nodeID of the node at the selected row.
	/**
	 * Visible index of the selected row, stored at the end of processClickEvent; -1 means none,
	 * and paintGrid uses it to restore the selection after a refresh.
	 */
	private int m_selectedRow         = -1;
	private int m_isSelected          = -1; //Row select flag for focusGained and focuslost events. (set in processClick()).
	public  static Object   s_selectLock     = new Object(); // used for synchronizing selection
	
	/**
	 * Static, so paintGrid's clear-and-repopulate step is serialized across every instance, not
	 * just this one.
	 */
	private static Object   s_lock     = new Object(); // used while repopulating the grid during a refresh
	
	/**
	 * Stays -1 until the first paintGrid (or the standalone setup) has built the grid. While it is
	 * -1, paintGrid takes the full build path and populateNodes ignores saved collapse states.
	 */
	private int m_initDone            = -1;
	/**
	 * True while paintGrid repopulates during a refresh; populateNodes then applies the default
	 * collapse rule instead of the saved collapse states.
	 */
	private boolean m_refresh             = false;
	
	private static String   m_displayNullRows = "";                // Used to temporarily hold the display zero counts flag during Add&Paint
	
	/**
	 * Shared formatter giving millisecond-precision timestamps for getCurrentTimeString.
	 */
	private static final SimpleDateFormat s_df = new SimpleDateFormat("MM/dd/yy HH:mm:ss.SSS");
	
	/**
	 * Reused by getCurrentTimeString instead of allocating a new Date for each call.
	 */
	private Date m_current = new Date();

    private IHandler m_handler;
    /**
     * Set once pvtInit has run and cleared by destroy, so init and setProperty build the
     * components only once per life cycle.
     */
    private boolean  m_initialized = false;
	
	private static boolean s_hasRequestedKeyBindings = false;
	/**
	 * When true, keyPressed logs every key code.
	 */
	private boolean m_debug = false;

	/**
	 * True while setCountsEnabled has hidden the counts column; the accessible name builder reads
	 * it, and getCountsDisabled exposes it.
	 */
	private boolean m_countsDisabled = false;

	private boolean m_queueArranged = false;

	private Vector m_rootQueue;
	/**
	 * Weight-sorted root nodes from the last populateGridData; callRestoreQueue and runTestRefresh
	 * read it.
	 */
	private Vector m_defaultQueue;

	private static String CLASS = "HGridApp:";

	//Menu Wrapper Data
	private LWPopupMenu m_headerMenu;
	/**
	 * Popup menus and their items, created by createMenu; actionPerformed routes a choice by
	 * comparing the event source with these fields.
	 */
	private LWPopupMenu m_gridMenu;
	private LWMenuItem m_refreshAll;
	private LWMenuItem m_refreshCurrentNode;
	private LWCheckboxMenuItem m_disableCounts;
	private LWMenuItem m_customQueue;
	private LWMenuItem m_restoreQueue;
	private LWMenuItem m_hideSingleNode;

	/**
	 * Label and counts column widths captured at the end of createGrid; setCountsEnabled uses
	 * their sum to widen the label column while counts are hidden.
	 */
	private int m_labelColWidth = 0;
	private int m_countsColWidth = 0;

	/**
	 * Node under the last position passed to setClickedNode; the row popup actions work on it.
	 */
	private HGridTreeData m_clickedNode = null;

	/**
	 * When true, createMenu adds the customize, restore and hide-node items; set from a
	 * setUtilities setting.
	 */
	private boolean m_hideProfile = false;
	/**
	 * Controls whether createMenu adds the refresh and hide-counts items; when it is false,
	 * createPanel also starts with the counts column hidden.
	 */
	private boolean m_isRefreshEnabled = true;
	
	/**
	 * True shows the cascading menu wrapper instead of the grid panel; the display style messages
	 * and toggleHGridView change it.
	 */
	private boolean m_useMenuLook = false;
	private HGridMenuWrapper m_wrapper = null;

	/**
	 * Tracks whether the grid has focus, so focusGained forwards a grid focus event to the form
	 * only once per focus stay.
	 */
	private boolean m_gridHasFocus = false;
	
	/**
	 * Tooltip client and accessibility helper for the grid, both created in pvtInit.
	 */
	private CustomGridToolTipClient m_toolClient;
	private CustomAccessibleHGrid m_aHGrid;

	/**
	 * Nodes with more than this many children start collapsed on the first population and after a
	 * refresh.
	 */
	private static final int MIN_NODE_CHILDREN  = 5;

    public static final String RCS_ID="$Header: HGridApp.java 120.1 2006/09/21 20:01:34 builder ship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.hgrid");

    /**
     * Custom event dispatched in processClickEvent after the selected node ID has been placed in
     * P2.
     */
    private static final ID IEU_HGRID_SCLICK_EVT                 = ID.registerProperty("hGridSClick");
    /**
     * Custom events for a full refresh, a count refresh of every node, and a count refresh of
     * listed nodes; callRefresh, callRefreshCounts and the node refresh methods dispatch them.
     */
    private static final ID IEU_HGRID_REFRESH_ALL_EVT            = ID.registerProperty("refreshAll");
    private static final ID IEU_HGRID_REFRESH_COUNT_ALL_EVT      = ID.registerProperty("refreshCountAll");	 
	private static final ID IEU_HGRID_REFRESH_COUNT_NODE_EVT     = ID.registerProperty("refreshCountNode");
    /**
     * Property through which every string message from the form arrives in setProperty.
     */
    private static final ID HGRID_PROPERTY                       = ID.registerProperty("%");

	/**
	 * Handler properties set just before a custom event: P2 carries the value, and P3 is set to
	 * "NodeID" before it and to "String" after it.
	 */
	private static final ID SCLICK_PROP1     = ID.registerProperty("P1");
    private static final ID SCLICK_PROP2     = ID.registerProperty("P2");
	private static final ID SCLICK_PROP3     = ID.registerProperty("P3");

	/**
	 * When s_blafOn is false and s_useWindowsLook is true, submenus get the system control
	 * background color.
	 */
	public static boolean s_blafOn = true;
	public static boolean s_useWindowsLook = false;

	/**
	 * Static, so once any instance has received a non-null handler, validateClient returns true
	 * for all of them.
	 */
	private static boolean s_handlerInitialized = false;
	/**
	 * Guards m_painted and the adding or swapping of the center component, because setUtilities
	 * runs on its own thread while paintGrid runs on the thread that calls setProperty.
	 */
	private Object m_paintLock = new Object();
	private boolean m_painted = false;

	/**
	* Returns true once a forms handler has been supplied through init.
	*/
	public static boolean validateClient()
	{
        if(s_handlerInitialized)
            return true;

		return false;
	}

	/**
	 * Returns the field itself rather than a copy, so a caller that changes it also changes what
	 * callRestoreQueue restores.
	 */
	public Vector getDefaultVector()
	{
		return m_defaultQueue;
	}

	/**
	 * Creates the grid, selection, key handler, mouse listener, tooltip and menu wrapper, and
	 * wires the listeners. In forms mode it stops there; the first paintGrid creates the data
	 * source, header and layout. In standalone mode it also loads fixed labels and sample data and
	 * builds whichever view m_useMenuLook selects.
	 */
	private synchronized void pvtInit()
	{
		
		m_panel = new EwtComponent();
		m_panel.setVisible(false);
		
		m_columnWidth = new Hashtable();
		m_rowNodeTable = new Hashtable();
		
		m_grid             = new Grid();
		m_gridAdapter      = new GridRowAdapter(this);  // selection ordering adapter.
		
		m_gridHandler      = new HGridHandler(this); // row/column spanning implementation for the grid
		m_sSelection       = new SingleRowSelection();
		m_mouseListener    = new HGridMListener(this);
		
		Logger.writeLog(CLASS, "Setting listeners in HGridApp....");

		m_toolClient = new CustomGridToolTipClient();
		m_aHGrid = new CustomAccessibleHGrid(m_grid);

		m_grid.setToolTipValue(m_toolClient);
		// The wrapper holds the cascading menu view; populateNodes fills its menu at the same time
		// as it writes the grid rows.
		m_wrapper = new HGridMenuWrapper(null, 2, "", this);

		try
		{
			// The bean, the grid and the wrapper label all report keys and focus here, so tab and
			// enter handling and focus forwarding work in both views.
			addFocusListener(this);
			addKeyListener(this);
			m_grid.addKeyListener(this);
			
			m_grid.addMouseListener(m_mouseListener);
			m_grid.addFocusListener(this);
			m_wrapper.getLabel().addKeyListener(this);
			m_wrapper.addKeyListener(this);
			Logger.writeLog(CLASS, "Added listeners in HGridApp....");

			if(!s_formsFlag) // To enable testing w/o forms
			{
				setLocalValues();
				ImageUtils.setImagePath("http://media-host.example:13830/OA_MEDIA/softphone/");
				
				if(m_useMenuLook)
				{
					m_gridTreeData = populateTestData();
					m_gridTreeHash = new Hashtable(20, (float) 20.0);
					populateGridData();
					initUI();
				}
				else
				{					
					// buildFuncUi runs first because it creates the popup menus and their labels;
					// createGrid must come before createPanel, which wraps the grid in its scroll
					// box.
					buildFuncUi();
					setLayout(new BorderLayout());
					createGrid();
					add("Center", createPanel());
					m_gridTreeData = populateTestData();
					m_gridTreeHash = new Hashtable(20, (float) 20.0);
					populateGridData();
					repaint();
				}

				// Marks the build as done, so later paints take the refresh path.
				m_initDone = 1;
			}
			m_initialized = true;
		}
		catch(Exception e)
		{
			Logger.writeError(CLASS, "Failed to add listeners in setProperty");
			e.printStackTrace();
		}
	}

	/**
	 * Shows the cascading menu view by placing the wrapper in the center of the bean.
	 */
	private void initUI()
	{
		setLayout(new BorderLayout());
		add("Center", m_wrapper);
	}

	/**
	 * Builds the header popup (refresh all, customize, restore, hide counts) and the row popup
	 * (refresh node, hide node) according to m_isRefreshEnabled and m_hideProfile. Every item is
	 * created and gets a listener even when it is not added, so the fields are never null when
	 * actionPerformed, validateMenu and validateGridMenu use them.
	 */
	private void createMenu()
	{

		m_wrapper.setDrawerIcon();
		m_headerMenu = new LWPopupMenu();
		m_gridMenu = new LWPopupMenu();

		m_refreshCurrentNode = new LWMenuItem();
		m_hideSingleNode = new LWMenuItem();
		m_refreshAll = new LWMenuItem();
		m_disableCounts = new LWCheckboxMenuItem();
		m_customQueue = new LWMenuItem();
		m_restoreQueue = new LWMenuItem();

		// The order of the adds sets the menu order: refresh first, then customize and restore,
		// then hide counts.
		if ( m_isRefreshEnabled ) {
			m_headerMenu.add(m_refreshAll);
			m_gridMenu.add(m_refreshCurrentNode);
		}

		if ( m_hideProfile ) {
			m_headerMenu.add(m_customQueue);
			m_headerMenu.add(m_restoreQueue);
		}
				
		if ( m_isRefreshEnabled ) {
			m_headerMenu.add(m_disableCounts);
		}

		if ( m_hideProfile ) {
			m_gridMenu.add(m_hideSingleNode);
		}

		m_refreshAll.addActionListener(this);
		m_refreshCurrentNode.addActionListener(this);
		m_disableCounts.addActionListener(this);
		m_restoreQueue.addActionListener(this);
		m_customQueue.addActionListener(this);
		m_hideSingleNode.addActionListener(this);

		// Captions come from m_lblLookupTbl, so it must already hold the translations when this
		// runs.
		this.setLabels();
	}

	private void setLabels()
	{
		UIUtils.validateTranslation(m_lblLookupTbl,"IEU_HDRMENU_REFRESH_LBL", m_refreshAll, 5);
		UIUtils.validateTranslation(m_lblLookupTbl,"IEU_HDRMENU_CUSTOM_LBL", m_customQueue, 8);
		UIUtils.validateTranslation(m_lblLookupTbl,"IEU_HDRMENU_HIDECT_LBL", m_disableCounts, 8);
		UIUtils.validateTranslation(m_lblLookupTbl,"IEU_HDRMENU_RESTORE_LBL", m_restoreQueue, 8);
		UIUtils.validateTranslation(m_lblLookupTbl,"IEU_GRIDMENU_HIDE_LBL", m_hideSingleNode, 3);
		UIUtils.validateTranslation(m_lblLookupTbl,"IEU_GRIDMENU_REFRESH_LBL", m_refreshCurrentNode, 4);
	}

	/**
	 * Called by the forms runtime with the handler; it records the handler and sets the static
	 * handler flag. Components are built later, by the first setProperty.
	 */
	public void init(IHandler handler)
	{
		Logger.writeLog(CLASS, "***************Just inited hGridApp*****************");
		super.init(handler);

		m_handler = handler;
        if (m_handler != null)
        {
            s_handlerInitialized = true;
        }

	}

	/**
	 * Standalone entry used by main; the components are built only once.
	 */
	private void init()
    {
        if (!m_initialized)
			pvtInit();
    } 

	/**
	 * Hides the customizer and refresher dialogs, detaches the listeners, tears down the panel and
	 * drops the references. Clearing m_initialized lets a later setProperty or init rebuild
	 * everything through pvtInit.
	 */
	public void destroy()
    {
		Logger.writeLog(CLASS, "Destroying HGridApp");
		
		if(m_customizer != null)
		{
			m_customizer.setVisible(false);
		}

		if(m_refUI != null)
		{
			m_refUI.setVisible(false);
		}
		
		m_handler = null;

		removeFocusListener(this);
		removeKeyListener(this);

		if(m_grid != null)
		{
			m_grid.setGridKeyNavigator(null);
			m_grid.removeKeyListener(this);
			m_grid.removeRowSelectListener(m_gridAdapter);
		}

		try
		{
			if(m_panel != null)
			{
				m_panel.remove(m_scrollBox);
				m_panel.remove(m_hHeader);
				m_panel.removeNotify();
			}
			
			if(m_hHeader != null)
			{				
				// Must run before resetHeaderDSrc, because getHeaderResizeListener returns
				// m_gridHandler and resetHeaderDSrc sets that to null.
				m_hHeader.removeResizeListener(getHeaderResizeListener());
			}
			
			m_grid          = null;
			m_panel         = null;
			m_hHeader       = null;	
			m_scrollBox      = null;
			m_gridTreeData   = null;
			m_gridTreeHash   = null;
			m_counter        = 0;
			m_selectedNodeID = null;
			m_columnWidth    = null;
			resetHeaderDSrc();
			
			removeAll();

			m_initialized = false;
		}
		catch(NullPointerException npEx){} //Safe to eat this exception. 
				
		super.destroy();
	}
	
	/**
	 * Creates the three-column data source (label, count, node object), then attaches selection
	 * and key navigation and sets the widths. It must run after any setColumnWidth messages, since
	 * it reads m_columnWidth, and before createPanel, which relies on the grid and on the widths
	 * captured here.
	 */
	public void createGrid() throws Exception
	{
		
		m_grid.addRowSelectListener(m_gridAdapter);
		
		m_gridDSrc    = new HArrayTwoDDataSource(3, 0);
		m_grid.setDataSource(m_gridDSrc);
		m_grid.setGridSelection(m_sSelection);
		m_grid.setGridKeyNavigator(m_gridHandler);
		
		// Now set the column Painter and the input handler for the column, using the same handler
		Painter grpP = m_grid.getColumnPainter(0);
		// A single GridHCellHandler both paints and handles input for column 0, wrapping the
		// grid's original painter.
		GridHCellHandler handler = new GridHCellHandler(grpP, this);
		m_grid.setColumnPainter(0, handler);
		m_grid.setColumnCellInputHandler(0, handler);
		
		// Now set the cell by cell column widths
		if(m_columnWidth.size() > 0)
		{
			for(int i = 0; i < m_columnWidth.size(); i++)
			{
				int width = ((Integer)m_columnWidth.get(new Integer(i))).intValue();

				// Grid cells get the stored width less 2, while createHorizontalHeader gives the
				// header the full width; a stored 190 gives a 188 cell, matching the standalone
				// pair of 188 and 190.
				m_grid.setColumnWidth(i, (width - 2));
			}
		}

		if(!s_formsFlag) // To enable testing w/o forms
		{
			m_grid.setColumnWidth(0, 188);
			m_grid.setColumnWidth(1, 50);
		}

		// Set Default Column Widths and Hide the last column in the grid
		m_grid.setColumnWidth(2, 40);
		// Column 2 holds the node object for lookups and is never shown.
		m_grid.setColumnVisible(2, false);
		// Captured after every width setting, so setCountsEnabled can combine or restore them.
		m_labelColWidth = m_grid.getColumnWidth(0);
		m_countsColWidth = m_grid.getColumnWidth(1);
	}
	
	/**
	 * Lays out the header above the scrolling grid in m_panel and returns it; the caller decides
	 * whether the panel or the wrapper is shown.
	 */
	private EwtComponent createPanel() throws Exception
	{
		// Work with or without forms to ensure standalone mode works during development

		if(!s_formsFlag) // To enable testing w/o forms
		{
			m_gridHandler.setData(0, "Work Selector");    
			m_gridHandler.setData(1, "Count");    
		}

		m_hHeader = createHorizontalHeader(m_gridHandler);
		m_scrollBox = new ScrollBox(m_grid, 0, 0);
		BorderLayout bl = new BorderLayout();
		m_panel.setLayout(bl);
		m_panel.add("North", m_hHeader);
		m_panel.add("Center", m_scrollBox);
		m_hHeader.addKeyListener(this);
		m_hHeader.addMouseListener(m_mouseListener);
		
		// With refresh disabled, the counts column starts hidden.
		if(!m_isRefreshEnabled)
		{
			setCountsEnabled(false);
		}

		return m_panel;
	}
	
	private Header createHorizontalHeader(OneDDataSource dSrc)
	{
		Header header = new Header(dSrc, true);
		
		if(m_columnWidth.size() > 0)
		{
			for(int i = 0; i < m_columnWidth.size(); i++)
			{
				int width = ((Integer)m_columnWidth.get(new Integer(i))).intValue();
				header.setItemSize(i, width);
			}
		}

		// The grid handler serves both as the header's data source and as its resize listener, so
		// header drags reach the handler.
		header.addResizeListener(m_gridHandler);

		if(!s_formsFlag) // To enable testing w/o forms
		{
			header.setItemSize(0, 190);
			header.setItemSize(1, 60);
		}
		
		header.setAppearance(header.getAppearance());
		return header;
	}

	/**
	 * Partitions vector[startIndex..endIndex] around the weight of the element at startIndex,
	 * leaving lighter or equal weights on its left and heavier ones on its right, and returns the
	 * pivot's final index. For weights 5, 9, 2 it swaps 9 and 2, then moves 5 to index 1, giving
	 * 2, 5, 9 and returning 1.
	 */
	private int split(Vector vector, int startIndex, int endIndex)  {
		int leftBoundary= startIndex ;
		int rightBoundary = endIndex;
		while (leftBoundary < rightBoundary) {
			// The pivot weight is read from startIndex on each pass; that element does not move
			// until the final swap.
			int nodeWeight = ((HGridTreeData)vector.elementAt(startIndex)).
				getNodeWeight().intValue();
			while (((HGridTreeData)(vector.elementAt(rightBoundary))).
				   getNodeWeight().intValue()> nodeWeight ) {
				rightBoundary--;
			}
			while(leftBoundary < rightBoundary && ((HGridTreeData)(vector.elementAt(leftBoundary))).
				  getNodeWeight().intValue() <= nodeWeight) {
				leftBoundary++;
			}
			if (leftBoundary< rightBoundary) {
				Object temp = vector.elementAt(leftBoundary);
				vector.setElementAt(vector.elementAt(rightBoundary), leftBoundary);
				vector.setElementAt(temp, rightBoundary);
			}
		}
		// Moves the pivot from startIndex into the boundary slot.
		Object obj = vector.elementAt(rightBoundary);
		vector.setElementAt(vector.elementAt(startIndex), rightBoundary);
		vector.setElementAt(obj, startIndex);
		return rightBoundary;
	}
	
	/**
	 * Sorts by ascending node weight in place; nodes of equal weight may change their relative
	 * order.
	 */
	private void quickSort(Vector vector, int startIndex, int endIndex) {
		if (startIndex < endIndex) {
			int index = split(vector, startIndex, endIndex);
			quickSort(vector, startIndex, index-1);
			quickSort(vector, index+1, endIndex);
			
		}

	}
	//this algorithm will walk through the tree structure and create an ordered tree by comparing 
	//weightages of root nodes starting at the top, and than populate the parent for it's children's

	private void walkTreeStructure(HGridTreeData parentItem, Vector rootItems, Hashtable allData)
    {
	
		// Sorting happens before addChild, so children are attached in weight order; a list of one
		// needs no sort.
		if(rootItems.size()>1)
		{
			quickSort(rootItems, 0, rootItems.size()-1);
		}
		for (int i = 0; i < rootItems.size() ; i++) {
			HGridTreeData currentItem = (HGridTreeData) rootItems.elementAt(i);
			
			if(parentItem != null) {
				parentItem.addChild(currentItem);
			}
			// Children are looked up by this node's ID; a node with no entry is a leaf.
			Vector currentItems = (Vector) allData.get(currentItem.getNodeID());
			if ( currentItems != null) {
				walkTreeStructure(currentItem, currentItems, allData);
			}
			
		}
              
	}
	
	/**
	 * Groups the nodes into roots and per-parent child lists, indexes every node by ID, and links
	 * and sorts the tree. It then snapshots the sorted roots as the default queue and for the
	 * dialogs, and writes the rows and menus. walkTreeStructure sorts rootItems in place, so the
	 * clones taken afterwards are in weight order.
	 */
	private void populateGridData()
	{
		Vector rootItems = new Vector(10,10 );
		Hashtable allData = new Hashtable(m_gridTreeData.length);

		if(m_gridTreeData == null)
		{
			Logger.writeError(CLASS, "m_gridTreeData IS NULL !!!!!!");
		}

		for(int x = 0 ; x < m_gridTreeData.length; x++)
		{
			HGridTreeData current    = m_gridTreeData[x];
		
			// A node that is not a root is queued under its parent ID; if no node with that ID is
			// ever reached, the node is not linked into the tree.
			if( current.isRootNode() )
            {
				rootItems.addElement( current );
			
            } else {
								
				Vector children = (Vector) allData.get(current.getNodePID());
				 if(children == null){
					 children   = new Vector(10, 10);
					allData.put(current.getNodePID(),children);
				}
				children.addElement( m_gridTreeData[x]);
			}

			try
			{
				// A duplicate node ID replaces the earlier entry, so lookups by that ID reach the
				// later node.
				m_gridTreeHash.put(current.getNodeID(), current);
			}
			catch(Exception e)
			{
				Logger.writeError(CLASS, "Error while trying to add node to m_gridTreeHash");
				Logger.printStackTrace(e);
			}			

		}
		try
		{	
			walkTreeStructure(null, rootItems, allData);
		}
		catch(Exception ex)
		{
			Logger.writeError(CLASS, "Error while walking tree structure");
			Logger.printStackTrace(ex);
		}

		// Each holder gets its own vector, so reordering in the customizer or refresher does not
		// change this list.
		m_defaultQueue = (Vector)rootItems.clone();

		if( m_customizer != null )
		{
			m_customizer.setVector((Vector)rootItems.clone());
		}

		if( m_refUI != null )
		{
			m_refUI.setVector((Vector)rootItems.clone());
		}

		try
		{
			populateNodes(rootItems);
		}
		catch(Exception ex)
		{
			Logger.writeError(CLASS, "Error while populating nodes");
			Logger.printStackTrace(ex);
		}
	}
	
	/**
	 * Writes the given roots and all their descendants into the grid data source in depth-first
	 * order, recording each node's row and building the matching cascading menu. The data source
	 * is expected to be empty (see clearAllData). Row numbers are expanded indexes: for root A
	 * with children B (which has child C) and D, A is row 0, B 1, C 2, D 3, and the next root
	 * starts at 4.
	 */
	public void populateNodes(Vector rootItems)
    {

		// remove the table containing the row indices.
		m_rowNodeTable.clear();

		m_wrapper.getMenu().removeAll();
		
		// Only root rows are added here; addChildNodes inserts the child rows under each root.
		m_gridDSrc.addRootRows(0, rootItems.size());
		
		int currentRow = 0;
		
		for(int x = 0 ; x < rootItems.size(); x++)
		{
			
			HGridTreeData row = (HGridTreeData) rootItems.elementAt(x);
			
			m_gridDSrc.setExpandedData(0,currentRow, row.getNodeLabel());
			
			m_gridDSrc.setExpandedData(1,currentRow, row.getCount());
			
			m_gridDSrc.setExpandedData(2,currentRow, row);
			
			Logger.writeLog(CLASS, "Setting current row " + currentRow + " for node: " + row.getNodeLabel()); 
			
			
			row.setRow(currentRow); //setting value of row the node matches in the HArrray2DDataSource
			m_rowNodeTable.put(new Integer(currentRow), row);
			
			int childrenNodes = row.getChildren().size();
			
			// Rows start expanded; the branch below collapses them, either from the saved state or
			// by the child-count rule.
			m_gridDSrc.expandExpandedRow(currentRow);
			
			// After the first build and outside a refresh, the node's remembered collapse state is
			// restored. Otherwise a node with more than MIN_NODE_CHILDREN children collapses and
			// remembers that: a root with 6 children starts collapsed, one with 5 stays open.
			if( (m_initDone != -1) && !m_refresh)
			{
				if( row.getCollapsedState() )
				{
					Logger.writeLog(CLASS, "Collapsing parent node: " + row.getNodeLabel());
					m_gridDSrc.collapseExpandedRow(currentRow);
				}
			}
			else
			{
				if(childrenNodes > MIN_NODE_CHILDREN)
				{
					m_gridDSrc.collapseExpandedRow(currentRow);
					row.setCollapsedState(true);
				}
			}

			try
			{
				LWMenu tempMenu= null;
				String label = null;

				// A null count shows the bare label and marks counts as not showing, which
				// setDrawerLabel and the accessible name read; otherwise the menu label is "Label
				// (n)".
				if( row.getCount() == null )
				{
					label = row.getNodeLabel();
					row.setCountsShowing(false);
				}
				else
				{
					label = row.getNodeLabel() + " (" + String.valueOf(row.getCount()) + ")";
					row.setCountsShowing(true);
				}

				row.setNodeMenuLabel(label);
				String key = row.getNodeID().toString();
				
				if(childrenNodes > 0)
				{
					LWPopupMenu subMenu = addChildNodes(m_gridDSrc, row, currentRow );
					// Skips every row that addChildNodes just wrote, so the increment below lands
					// on the next root.
					currentRow = currentRow + countDescendants(row) ; // if 2 nodes are added, current row = before+2
					tempMenu = new LWMenu();
					tempMenu.setLabel(label);
					tempMenu.setActionCommand(key);
					m_menuNodeTable.put(key, row );
					m_menuStore.put(row, tempMenu);
					tempMenu.setSubMenu(subMenu);
					if(!s_blafOn && s_useWindowsLook)
					{
						subMenu.setBackground(SystemColor.control);
					}
					tempMenu.addMouseListener(m_wrapper);
					m_wrapper.getMenu().add(tempMenu);
				}
				else
				{
					// A leaf becomes a plain item whose action command is its node ID, handled by
					// the wrapper.
					LWMenuItem tempItem = new LWMenuItem(label);
					tempItem.setActionCommand(key);
					m_menuNodeTable.put(key, row );
					m_menuStore.put(row, tempItem);
					tempItem.addActionListener(m_wrapper);
					m_wrapper.getMenu().add(tempItem);
				}
			}
			catch(Exception e)
			{
				Logger.writeError(CLASS, "Exception in setting menu");
				e.printStackTrace();
			}

			currentRow++;
		}

	}

	/**
	 * Inserts the children of the node at curRow directly below it, recursing for grandchildren,
	 * and returns a popup submenu for that node. The submenu begins with an entry for the node
	 * itself and a separator, followed by one entry per child, so a parent can still be chosen
	 * from the menu.
	 */
	protected LWPopupMenu addChildNodes(HArrayTwoDDataSource dSrc, HGridTreeData row, int curRow )
	{
		
		LWPopupMenu result = new LWPopupMenu();

		Vector rowsChildren = row.getChildren();
		int childNodes = rowsChildren.size();
		if(rowsChildren != null && childNodes > 0)
		{
			
			dSrc.addChildrenRows(curRow,childNodes);
			
			for(int i = 0 ; i < childNodes; i++)
			{
				HGridTreeData child = (HGridTreeData) rowsChildren.elementAt(i);

				// curRow holds the last row written; each child goes one past it, and the previous
				// child's subtree has already been skipped below.
				curRow        = curRow   + 1;

				dSrc.setExpandedData(0,curRow, child.getNodeLabel());
			
				dSrc.setExpandedData(1,curRow, child.getCount());
			
				dSrc.setExpandedData(2,curRow, child);
				
				child.setRow(curRow); //setting value of row the node matches in the HArrray2DDataSource
				m_rowNodeTable.put(new Integer(curRow), child);
				
				int currentChildren = child.getChildren().size();
				
				dSrc.expandExpandedRow(curRow);
				
				// Same collapse rule as populateNodes, applied to each child.
				if( (m_initDone != -1) && !m_refresh)
				{
					if(child.getCollapsedState())
					{ 
						Logger.writeLog(CLASS, "Collapsing child node: " + child.getNodeLabel());
						m_gridDSrc.collapseExpandedRow(curRow);
					}
					
				}
				else
				{
					if(currentChildren > MIN_NODE_CHILDREN)
					{
						dSrc.collapseExpandedRow(curRow);
						child.setCollapsedState(true);
					}
				}
				
				LWMenu tempMenu= null;
				String label = null;

				if( child.getCount() == null )
				{
					label = child.getNodeLabel();
					child.setCountsShowing(false);
				}
				else
				{
					label = child.getNodeLabel() + " (" + String.valueOf(child.getCount()) + ")";
					child.setCountsShowing(true);
				}

				child.setNodeMenuLabel(label);
				String key = child.getNodeID().toString();

				if(currentChildren > 0)
				{
					LWPopupMenu subMenu = addChildNodes(dSrc, child, curRow);
					// After the recursive call, skips the child's descendants so the next sibling
					// lands after them.
					curRow = curRow + countDescendants(child) ;
					tempMenu = new LWMenu();
					tempMenu.setLabel(label);
					tempMenu.setActionCommand(key);
					m_menuNodeTable.put(key, child);
					m_menuStore.put(child, tempMenu);
					tempMenu.setSubMenu(subMenu);
					if(!s_blafOn && s_useWindowsLook)
					{
						subMenu.setBackground(SystemColor.control);
					}
					tempMenu.addMouseListener(m_wrapper);
					result.add(tempMenu);
				}
				else
				{
					LWMenuItem tempItem = new LWMenuItem(label);
					tempItem.setActionCommand(key);
					m_menuNodeTable.put(key, child);
					m_menuStore.put(child, tempItem);
					tempItem.addActionListener(m_wrapper);					
					result.add(tempItem);
				}
			}

			LWMenuItem tempItem = new LWMenuItem();

			if(row.getCount() == null)
			{
				tempItem.setLabel(row.getNodeLabel());
			}
			else
			{
				// The header entry uses "Label(n)", with no space before the count.
				tempItem.setLabel(row.getNodeLabel() + "(" + String.valueOf(row.getCount()) + ")");
			}

			tempItem.addActionListener(m_wrapper);
			tempItem.setActionCommand(row.getNodeID().toString());
			// Inserted at index 0 and 1 after the children have been added, so they appear at the
			// top of the submenu.
			result.add(tempItem, 0);
			result.add(new LWMenuSeparator(), 1);
		}

		return result;
	}
	
	/**
	 * Counts a popup's entries, subtracting one for each separator; a submenu from addChildNodes
	 * with three children holds four items and one separator, so it returns 3.
	 */
	public int getItemCount (LWPopupMenu popup)
	{
		int count = 0;
		Enumeration menuItems = popup.getEnumeration ();

		while (menuItems.hasMoreElements ()) 
		{
			Object menuItem = menuItems.nextElement ();

			if (menuItem instanceof LWMenuSeparator)
				count --;
			else
				count ++;
			
		}

		Logger.writeLog("", "Count is: " + count);
		return count;
	}

	/**
	 * Counts every node below the given one, recursively; for children B (with one child) and D it
	 * returns 3. A null children vector counts as none.
	 */
	private int countDescendants(HGridTreeData node)
	{
		int count = 0;
		Vector children = node.getChildren();
		for(int i = 0; children != null && i < children.size(); i++)
		{
			count += 1 + countDescendants((HGridTreeData) children.elementAt(i));
		}
		return count;
	}
	//to set the collapsed state of the parent nodes
	void setCollapsedSate(int row, boolean state)
	{
		// row is an expanded index, the key of m_rowNodeTable; the next population that is neither
		// the first build nor a refresh restores the stored state.
		HGridTreeData node = (HGridTreeData)
			m_rowNodeTable.get(new Integer(row));
		Logger.writeLog(CLASS ,"**** COLLAPSING NODE: "  + node.getNodeLabel());
		node.setCollapsedState(state);
	}
	
	/**
	 * Entry point for messages from the form. A value on HGRID_PROPERTY is split by the
	 * first-level delimiter: the first token is skipped, the second names the event, and the rest
	 * are that event's records. Any other property goes to the superclass; a null or non-string
	 * value returns false at once.
	 */
	public boolean setProperty(ID pid, Object value)
	{
		// A property set may arrive before the bean has been initialised.
		if (!m_initialized)
		{
			// A property can arrive before init, so the components are built on demand.
			pvtInit();
		}

		if (value == null || !(value instanceof String)) 
			return false;

        boolean retVal  = true;

        if(pid == HGRID_PROPERTY)
        {
			Logger.writeLog(CLASS ,"***[HGridApp][setProperty]..in the if loop..****");

			String tString = (String)value;
		    CustomTokenizer tokenizer = new CustomTokenizer(tString,String.valueOf('\u0014'));
		    String eventName = null;


			try
			{
			  	// Repaints stay frozen for the whole dispatch; the finally block unfreezes them
			  	// even when a handler throws.
			  	freezeRepaints();

		    	// The second token contains the method name
		      	eventName = tokenizer.nextToken();
		      	eventName = tokenizer.nextToken();
		      	Logger.writeLog(CLASS ,"*********** Hgrid App*********** Method name is : " + eventName);

				if(eventName.equals("setTreeDataCount"))
				{					
					Logger.writeLog(CLASS ,"Event name SET_COUNT_EVT...");
					setTreeDataCount(Integer.parseInt(tokenizer.nextToken())); // Get the number of nodes
				}
				else if(eventName.equals("updateAndPaint"))
				{
					Logger.writeLog(CLASS, "Event name UPDATE_PAINT_EVT");
					paintGrid();
				}
				else if(eventName.equals("addAndPaint"))
				{
					Logger.writeLog(CLASS, "Event name HGRID_ADD_PAINT_EVT");					
					retVal = addAndPaint(tokenizer);
				}
				else if(eventName.equals("addRow"))
				{
					Logger.writeLog(CLASS,"Event name ADD_ROW_EVT");

					retVal=addRow(tokenizer,tString);
				}
	 			else if(eventName.equals("addRefreshData"))
				{
				  	Logger.writeLog(CLASS,"Event name ADD_REFRESH_DATA_EVT");				
					retVal=refreshData(tokenizer,tString);
				}
				else if(eventName.equals("setHeaderData"))
				{
                    Logger.writeLog(CLASS,"Event name SET_HEADER_EVT");
					retVal=setHeader(tokenizer,tString);
		        }
				else if(eventName.equals("setColumnWidth"))
				{
					Logger.writeLog(CLASS,"Event name SET_COLUMN_WIDTH_EVENT");
					setColumnWidth(tokenizer, tString);
			    }
				else if(eventName.equals("refreshCount"))
				{
					Logger.writeLog(CLASS, "Event name REFRESH_COUNT_EVT");
					refreshCount(tokenizer, tString);
				}
				else if(eventName.equals("setProperty"))
				{
					// Runs setUtilities on a new thread, so the database lookup it performs does
					// not hold up this call.
					Logger.writeLog(CLASS, "Event name SET_PROPERTY_EVT");
					(new Thread(new UtilRunner(tokenizer, tString))).start();
				}
				else if(eventName.equals("displayStyle"))
				{
					Logger.writeLog(CLASS, "Event name TOGGLE_EVT");
					toggleHGridView(tokenizer, tString);
				}

				// After every event except a display style change, the selection is reapplied to
				// the node in m_selectedNodeID.
				if(!eventName.equals("displayStyle"))
				{
					forceRowSelection();
				}
			}
			catch(Exception exc)
			{
				Logger.writeError(CLASS, "setProperty: Exception processing method: " + eventName + tString);
				exc.printStackTrace();
				// Any failure, including a missing event token, makes the call return false.
				retVal = false;
			}
			finally
			{
				unfreezeRepaints();
			}
			return retVal;
		}
        else
        {
			try
			{
				Logger.writeInfo(CLASS, "Setting property for super...");
				retVal = super.setProperty(pid, value); 
			}
			catch(Exception exc)
			{
				Logger.writeError(CLASS ,"HGridApp.setProperty: Exception processing pid: " + pid + (String)value);
				exc.printStackTrace();
				retVal = false;
			}
        }

		return retVal;
	}
	
	/**
	 * Reads an optional flag token into the static m_displayNullRows; a value of "Y" clears the
	 * remembered selection data. It then paints exactly as updateAndPaint does.
	 */
	private boolean addAndPaint(CustomTokenizer tokenizer)
	{
		if(tokenizer.hasMoreTokens())
		{
			m_displayNullRows = tokenizer.nextToken();
			
			if(m_displayNullRows.equals("Y"))
			{
				m_selectedRowData = null; // No selection is needed
			}
		}
		
		paintGrid();
		return true;
	}

	/**
	 * Parses node records into m_gridTreeData starting at m_counter. Each first-level token is one
	 * node, split into name/value pairs by the second-level delimiter and each pair into name and
	 * value by the third; known names set node fields and unknown names are ignored. Returns false
	 * when the array was already full or any pair failed to parse.
	 */
	private boolean addRow(CustomTokenizer tokenizer,String tString)
	{
		String currentToken = null;
		boolean retVal = true;

		// setTreeDataCount must have run first; with m_counter already at the array length,
		// nothing is read.
		if(m_counter >= m_gridTreeData.length)
		{
			return false;
		}

		while(tokenizer.hasMoreTokens())
        {
			
      		if(m_counter < m_gridTreeData.length)
			{
				try
				{
					currentToken = tokenizer.nextToken();
					CustomTokenizer innerTokenizer = new CustomTokenizer(currentToken,String.valueOf('\u001c'));
					m_gridTreeData[m_counter] = new HGridTreeData();

					while(innerTokenizer.hasMoreTokens())
                    {
			      		try
						{
							// A pair with no value throws on the second nextToken; only that field
							// stays unset, and the rest of the record is still read.
							CustomTokenizer rowElementToken = new CustomTokenizer(innerTokenizer.nextToken(),String.valueOf('\u001f'));

							String rowName  = rowElementToken.nextToken();
							String rowValue = rowElementToken.nextToken();

							if(rowName.equals("NodeID"))
							{
								m_gridTreeData[m_counter].setNodeID(rowValue);
							}
							else if(rowName.equals("NodePID"))
							{
								m_gridTreeData[m_counter].setNodePID(rowValue);
							}
							else if(rowName.equals("NodeLabel"))
							{
								m_gridTreeData[m_counter].setNodeLabel(rowValue);
							}
							else if(rowName.equals("NodeWeight"))
							{
								m_gridTreeData[m_counter].setNodeWeight(rowValue);
							}
							else if(rowName.equals("Count"))
							{
								m_gridTreeData[m_counter].setCount(rowValue);
							}
							else if(rowName.equals("HideIfEmpty"))
							{
								m_gridTreeData[m_counter].setHideIfEmpty(rowValue);
							}
						}
						catch(Exception ex)
						{
							Logger.writeError(CLASS ,"addRow: Error parsing Row Data [" + currentToken + 
											   "], This row may be corrupted!" + 
											   "\nData: [" + tString + "]");
							retVal = false;
						}
					}

					// The node is counted even if some of its pairs failed, so its slot is not
					// reused.
					m_counter++;
				}
				catch(Exception ex)
				{	
					// Currently ignore error. Do updation only on fields that have parsed okay.				
				}
			}
        	else
			{
				// Records beyond the size given to setTreeDataCount are dropped.
				Logger.writeInfo(CLASS ,"HGridApp.addRow m_counter exceded gridTreeData length!!");
				break;
			}
		}

		return retVal;
	}

  /**
   * Applies new counts to nodes already in the grid. Within a record, a NodeID pair must come
   * before its Count pair, because the count goes to the last ID read. Each update writes column 1
   * of the node's row, the node's count and its menu label; at the end the drawer label is redrawn
   * for the selected node.
   */
  private boolean refreshCount(CustomTokenizer tokenizer, String tString) {
    String currentToken = null;
	String me = "HGridApp.refreshCount:";
	boolean retVal = true;
	Integer nodeId = null;
	HGridTreeData node;
	HGridTreeData refreshedNode = null;
	Logger.writeLog(me, "Entering");

	if( m_selectedNodeID != null ) {
	  // The selected node is looked up before the updates, so its drawer label can be redrawn with
	  // the new count.
	  refreshedNode = (HGridTreeData)m_gridTreeHash.get(m_selectedNodeID);
	}
	while(tokenizer.hasMoreTokens()) {
	  
	  try {
		currentToken = tokenizer.nextToken();
		CustomTokenizer innerTokenizer = new CustomTokenizer(currentToken,String.valueOf('\u001c'));
		while(innerTokenizer.hasMoreTokens())
		  {
			try {
			  CustomTokenizer rowElementToken =
										new CustomTokenizer(innerTokenizer.nextToken(),
															String.valueOf('\u001f'));
			  String rowName  = rowElementToken.nextToken();
			  String rowValue = rowElementToken.nextToken();
			  if ( rowName.equals("NodeID")){
				nodeId = Integer.valueOf(rowValue);
			  } else if ( rowName.equals("Count")) {
				Integer count = Integer.valueOf(rowValue);
				node = (HGridTreeData) m_gridTreeHash.get(nodeId);
				int row = node.getRow();
				// The node's recorded row is expected to hold the same node object in column 2; a
				// mismatch is only logged, and the update still happens.
				if ( node != (HGridTreeData) m_gridDSrc.getExpandedData(2,row ) )
				  Logger.writeError(me, "Nodes are not equal!!!");
				m_gridDSrc.setExpandedData(1, row, count);
				node.setCount(rowValue);
				this.updateMenuLabelCount(node);
			  }
			}
			catch(Exception ex) {
			  Logger.writeError(me ,"addRow: Error parsing Row Data [" + currentToken + 
								"], This row may be corrupted!" + 
								"\nData: [" + tString + "]");
			  retVal = false;
			}
		  }
	  }
	  
	  catch(Exception e) {
		Logger.writeError(me, "Could not get Grid Data Source");
		Logger.printStackTrace(e);
	  }
	}

	if (refreshedNode != null) {
	  Logger.writeLog(me, "Refreshing selected label...");
	  this.setDrawerLabel(refreshedNode);
	}
	Logger.writeLog(me, "Exiting");
	return retVal;
	
  }

  /**
   * Relabels the node's menu entry as "Label(n)" and marks counts as showing. For a parent, the
   * first submenu entry whose label equals the bare node label is relabelled too.
   */
  private void updateMenuLabelCount(HGridTreeData node) {

	if ( m_menuStore.get(node) instanceof LWMenu ) {
	  LWMenu menu = (LWMenu)m_menuStore.get(node);
	  node.setNodeMenuLabel(node.getNodeLabel() + "(" + node.getCount() + ")");
	  menu.setLabel(node.getNodeMenuLabel());
	  node.setCountsShowing(true);
	  
	  Enumeration items = menu.getSubMenu().getEnumeration();
	  while (items.hasMoreElements() ) {
		LWMenuItem item = (LWMenuItem)items.nextElement();
		if (item.getLabel().equals(node.getNodeLabel()) ) {
		  item.setLabel(node.getNodeMenuLabel());
		  break;
		}
	  }

	} else if ( m_menuStore.get(node) instanceof LWMenuItem ) {
	  LWMenuItem menu = (LWMenuItem)m_menuStore.get(node);
	  node.setNodeMenuLabel(node.getNodeLabel() + "(" + node.getCount() + ")");
	  menu.setLabel(node.getNodeMenuLabel());
	  node.setCountsShowing(true);
	}
		
  }

      
  /**
   * Stores new counts on nodes by ID without touching the grid or the menus; each record's first
   * pair must be NodeID and its second Count. The values appear when populateGridData next
   * rebuilds the rows, as paintGrid does. Unknown IDs are skipped, and a malformed record is
   * ignored and sets the result to false.
   */
  private boolean refreshData(CustomTokenizer tokenizer, String tString)
  {
    String currentToken = null;
    boolean  retVal      = true;
    													
    while(tokenizer.hasMoreTokens())
	  {
		try
		  {
			currentToken     = tokenizer.nextToken();
			CustomTokenizer innerTokenizer = new CustomTokenizer(currentToken,String.valueOf('\u001c'));
			if(innerTokenizer.hasMoreTokens())
			{
				CustomTokenizer rowElementToken  = new CustomTokenizer(innerTokenizer.nextToken(),String.valueOf('\u001f'));
				String rowName = rowElementToken.nextToken();
								
				if(rowName.equals("NodeID"))
				{
					String rowValue  = rowElementToken.nextToken();
					
					HGridTreeData refreshedRow_rsn = (HGridTreeData) m_gridTreeHash.get(Integer.valueOf(rowValue));
					
					if(refreshedRow_rsn != null)
					{
						CustomTokenizer rowElementToken1  = new CustomTokenizer(innerTokenizer.nextToken(),String.valueOf('\u001f'));
						String rowName1 = rowElementToken1.nextToken();
						if(rowName1.equals("Count"))
						{
							String rowValue1  = rowElementToken1.nextToken();
							refreshedRow_rsn.setCount(rowValue1);                           // Set the new count
						}
					}
				}
			}
		}
		catch(Exception ex)
		  {
			Logger.writeError(CLASS ,"refreshData: Error parsing Row Data [" + currentToken + "], This row will be ignored!" + "\n Data: [" + tString + "]");
			retVal = false;
		  }
	  }  
	return retVal;
  }

	/**
	 * Sets one header caption; both a ColumnIndex pair and a HeaderStr pair are required, and the
	 * last of each wins. Returns false if either is missing; parse errors are logged and skipped.
	 */
	private boolean setHeader(CustomTokenizer tokenizer, String tString)
    {
      String currentToken = null;
      int    nodeColumn   = -1;
      boolean  retVal      = false;

      String headerStr = null;
                                                               
      while(tokenizer.hasMoreTokens())
        {
          try
          {
              currentToken     = tokenizer.nextToken();
              CustomTokenizer innerTokenizer = new CustomTokenizer(currentToken,String.valueOf('\u001f'));

              String firstColData = innerTokenizer.nextToken();

                  if(firstColData.equals("ColumnIndex"))
                  {
                      String columnIndex = innerTokenizer.nextToken();
                      nodeColumn         = Integer.parseInt(columnIndex);
                  }
                  else if(firstColData.equals("HeaderStr"))
                  {
                      headerStr = innerTokenizer.nextToken();
                  }
          }
          catch(Exception ex)
          {
            Logger.writeError(CLASS ,"setHeader: Error parsing Header [" + tString + "], Exception " + ex);
          }
        }

        if(nodeColumn != -1 && headerStr != null)
        {
            m_gridHandler.setData(nodeColumn,headerStr);
            retVal = true;
        }

		return retVal;
  }

	/**
	 * Records one column width in m_columnWidth from ColumnIndex and ColumnWidth pairs. Nothing is
	 * applied to an existing grid; the width takes effect the next time createGrid and
	 * createHorizontalHeader run.
	 */
	private boolean setColumnWidth(CustomTokenizer tokenizer, String tString)
    {
		int    nodeCol     = -1;
		int    colWidth    = -1;
		boolean  retVal      = false;

		while(tokenizer.hasMoreTokens())
        {
			try
            {
				CustomTokenizer innerTokenizer = new CustomTokenizer(tokenizer.nextToken(),String.valueOf('\u001f'));

				String firstColData = innerTokenizer.nextToken();

				if(firstColData.equals("ColumnIndex"))
				{
					String columnIndex = innerTokenizer.nextToken();
					nodeCol            = Integer.parseInt(columnIndex);
				}
				else if(firstColData.equals("ColumnWidth"))
				{
					String colStr = innerTokenizer.nextToken();
					colWidth      = Integer.parseInt(colStr);
				}
          }
          catch(Exception ex)
          {
            Logger.writeError(CLASS ,"setColumnWidth: Error setting Column [" + nodeCol + "], String [" + tString + "] Exception " + ex);
          }
        }

        if(nodeCol != -1 && colWidth != -1)
        {
            m_columnWidth.put(new Integer(nodeCol), new Integer(colWidth));
            retVal = true;
        }

		return retVal;
    }

  /**
   * Switches to the cascading menu view on DisplayStyle "C" or to the grid view on "H", and
   * rejects any other value. If the outgoing view had focus, the incoming one is given it.
   */
  private boolean toggleHGridView(CustomTokenizer tokenizer, String tString)
    {
		int part           = 0;
		String displayStyle    = null;

		while(tokenizer.hasMoreTokens())
        {
			try
            {
				CustomTokenizer innerTokenizer = new CustomTokenizer(tokenizer.nextToken(),String.valueOf('\u001f'));

				String firstColData = innerTokenizer.nextToken();

				if(firstColData.equals("DisplayStyle"))
				{
					displayStyle = innerTokenizer.nextToken();
				}

          }
          catch(Exception ex)
          {
            Logger.writeError(CLASS ,"toggleHGridView: Exception,  String [" + tString + "] Exception " + ex);
			Logger.printStackTrace(ex);
			return false;
          }
        }

		if(displayStyle.equals("C"))
		{
			m_useMenuLook = true;
		}
		else if(displayStyle.equals("H"))
		{
			m_useMenuLook = false;
		}
		else
		{
			Logger.writeError(CLASS, "toggleHGridView: unknown display value: " + displayStyle + " Returning....");
			return false;
		}
		// Whether the view being replaced has focus: the grid when switching to the menu, the
		// wrapper when switching to the grid.
		boolean retval;
		if(m_useMenuLook )
			retval = m_gridHasFocus;
		else
			retval = m_wrapper.getFocusState();

		Logger.writeLog(CLASS, "Use menu look: " + m_useMenuLook);

		for(int i = 0; i< getComponentCount(); i++)
		{
			remove(i);
		}
		
		if(m_useMenuLook)
		{
			add("Center", m_wrapper);
			if( retval )
			{
				m_wrapper.setFocusState(true);
				m_wrapper.getLabel().requestFocus();
				Logger.writeLog(CLASS, "Requesting focus on the wrapper");
			}
		}
		else
		{
			add("Center", m_panel);
			if( retval )
			{
				m_gridHasFocus = true;
				// Focuses the selected node's row, or row 0 when nothing is selected.
				stealGridFocus();
				Logger.writeLog(CLASS, "Requesting focus on the grid");
			}
		}
		return true;
	}

		

	/**
	 * Reselects the row of m_selectedNodeID after rows were rebuilt or reordered. A node hidden
	 * under a collapsed ancestor has visible index -1 and is left unselected. Returns true in
	 * every case.
	 */
	private boolean forceRowSelection()
	{
		if(m_selectedNodeID != null)
		{
			HGridTreeData selectedNode = (HGridTreeData)m_gridTreeHash.get(m_selectedNodeID);
			if(selectedNode != null)
			{
				Logger.writeLog(CLASS ,"setting selection: " + selectedNode.getRow() + "   " + selectedNode.toString());
				int visibleIndex = m_gridDSrc.getVisibleIndex(selectedNode.getRow());
				if(visibleIndex != -1)
				{
					m_sSelection.setRowSelected(visibleIndex, true);
				}
			}

		}
		return true;
	}
	
	/**
	 * Builds a prefix holding the formatted current time and the thread name, each in brackets.
	 */
	private String getCurrentTimeString()
	{
		long currentTime = System.currentTimeMillis();
		m_current.setTime(currentTime);
		String timeString = s_df.format(m_current);
		return "["+timeString+"]" + "["+Thread.currentThread().getName()+"] ";
	}

    /**
     * Handles a row selection: reads the selected visible row from the selection model, takes the
     * node from column 2 and remembers its ID. It then sends the ID to the form as the
     * single-click event and updates the drawer label. It runs under the static s_selectLock, so
     * selections from any instance are handled one at a time; dispatchGridEvent and keyReleased
     * also call it directly.
     */
    public void processClickEvent(GridEvent endEvt)
    {
       synchronized (s_selectLock)
    	{
			Logger.writeLog(CLASS ,"[processClickEvent]Beginning....");
			try
			{
				// If no row is selected, indexing element 0 throws and the outer catch logs it;
				// the steps after the catch still run.
				int[] selectedRow = m_sSelection.getSelectedRows();
				Logger.writeLog(CLASS ,"Rownum[0] is: " + selectedRow[0]);
				// getData takes the visible row, unlike the expanded-index accessors used
				// elsewhere.
				HGridTreeData row = (HGridTreeData) m_gridDSrc.getData(2,selectedRow[0]);
				String newSelectionData =  row.getNodeID().toString();
				if (newSelectionData != null)
				{
					m_selectedRowData = newSelectionData;
					m_isSelected      = 1;
					m_selectedNodeID = new Integer(newSelectionData);
					Logger.writeLog(CLASS ,"processClick() Sending data to form..(nid=" + newSelectionData + ")");
					Logger.writeLog(CLASS,"processClick() Selected row is "+m_selectedRow);

					try
					{
						if (s_formsFlag)
						{
							// P3 and P2 are set before the event is dispatched, so they carry the
							// ID at the moment the form receives the event.
							m_handler.setProperty(SCLICK_PROP3,"NodeID");
							m_handler.setProperty(SCLICK_PROP2,newSelectionData);
							m_handler.setProperty(SCLICK_PROP3,"String");
							dispatchCustomEvent( new CustomEvent(m_handler, IEU_HGRID_SCLICK_EVT));
						}
					}
					catch(Exception e)
					{
						Logger.writeError(CLASS, "Click event failed");
						e.printStackTrace();
					}
				}
				else
				{
					Logger.writeLog(CLASS ,"processClick() newSeletionData is null!");
				}

				this.setDrawerLabel(this.getSelectedNode());
			}
			catch(Exception ex)
			{
				Logger.writeError(CLASS ,"processClick() Exception while trying to process Click event");
				Logger.printStackTrace(ex);
			}

			// Reapplies the selection from m_selectedNodeID before the visible row is stored in
			// m_selectedRow.
			forceRowSelection();
			
			m_gridHandler.setUpDownState(false);
			try
			{
				m_selectedRow = m_sSelection.getSelectedRows()[0];
			}
			catch(Exception x)
			{
				x.printStackTrace();
			}
		}
	  
    }	
   
	/**
	 * Starts a new load: allocates room for nodeCount nodes and a fresh ID hash and resets the
	 * fill position, so addRow messages must follow it. A negative count makes the allocation
	 * throw, which setProperty turns into false.
	 */
	public void setTreeDataCount(int nodeCount)
    {
		m_gridTreeData    = new HGridTreeData[nodeCount];
		m_gridTreeHash = new Hashtable(nodeCount);
		m_counter         = 0;
	}

    /**
     * Updates a width that is already stored and adds the size of the change to the next column's
     * stored width, in m_columnWidth only; columns not yet stored are ignored. If column 0 moves
     * from 100 to 80 while column 1 is 50, column 1 becomes 70.
     */
    public void setColumnWidth(int column, int width)
    {
	    int difference = 0; // to be added to the next column
		Integer col = new Integer(column);

		if( m_columnWidth.containsKey(col) )
		{
			int oldWidth = ((Integer)m_columnWidth.get(col)).intValue();

			if(oldWidth > width )
			{
				difference = oldWidth - width;
			}
			else
			{
				difference = width - oldWidth;
			}

			m_columnWidth.put(col, new Integer(width));
			Integer col2 = new Integer(column +1);

			if(m_columnWidth.containsKey(col2) )
			{
				int oldWidth2 = ((Integer)m_columnWidth.get(col2)).intValue();
				oldWidth2 = oldWidth2 + difference;
				m_columnWidth.put(col2, new Integer(oldWidth2));
			}
		}
	}

	/**
	 * The first call builds everything: the grid, the panel, the chosen view and the rows, then
	 * selects the remembered node. Later calls refresh: they remember the selected row's expanded
	 * index, clear and repopulate the rows under s_lock, expand that row's ancestors if it is now
	 * hidden, and select it again if it is visible. Exceptions are logged, not thrown.
	 */
	public void paintGrid()
	{
		String me = "HGridApp.paintGrid: ";
		try
		{
			if(m_initDone == -1)
			{
				try
				{
					m_isSelected = -1;
					m_selectedRow = -1;
					m_selectedRowData = null;
					try
					{
						// Drops any earlier children, so repeated builds do not stack views.
						removeAll();
						createGrid();
						EwtComponent panel = createPanel();
						// m_painted tells setUtilities, which may run at the same time, that a
						// view is in place and can be swapped for the wrapper.
						synchronized (m_paintLock)
						{
							if(m_useMenuLook)
							{
								add("Center", m_wrapper);
								Logger.writeInfo(CLASS, "Added Wrapper..");
							}
							else
							{
								add("Center", panel);
								Logger.writeInfo(CLASS, "Added panel...");
							}
							m_painted = true;
						}
						populateGridData();
						repaintInterior();
						forceRowSelection();
					}
					catch(Exception ex)
					{
						ex.printStackTrace();
					}
					// Set after the build attempt whether or not it threw, so later calls take the
					// refresh path.
					m_initDone = 1;
					Logger.writeLog(CLASS, "paintGrid() [if][try] ..painted HGrid..******");
					return;
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
					return;
				}
			}

			// Makes populateNodes apply the default collapse rule during this repopulation.
			m_refresh = true;
			int selectedRow = m_selectedRow;
			int expandedRow = 0;
			try
			{
				// Converts the remembered visible row to an expanded index before the rows are
				// rebuilt; an out-of-bounds error here is logged as "no selection", and
				// expandedRow stays 0.
				expandedRow = m_gridDSrc.getExpandedIndex(selectedRow);
			}
			catch(Exception ex)
			{
				if( ex instanceof ArrayIndexOutOfBoundsException )
				{
					Logger.writeLog(CLASS, "Refresh called with no nodes selected!");
				}
				else
				{
					Logger.writeError(CLASS, "Exception called in paintGrid while Tools->Refresh is done.");
					ex.printStackTrace();
				}
			}

			try
			{
				Logger.writeLog(CLASS, "paintGrid()[else][try]Clearing all data...****");
				synchronized (s_lock)
				{
					clearAllData();
					Logger.writeLog(CLASS, "paintGrid()[else][try]...Cleared. Attempting to repopulate the grid..*");
					populateGridData();
					Logger.writeLog(CLASS, "***paintGrid() [else][try]....Done. Grid repopulated.***");
				}
			}
			catch(Exception ex)
			{
				Logger.writeError(CLASS, "***paintGrid() [else]Exception in Paint Grid  - exception raised while populating data.");
				ex.printStackTrace();
			}

			Logger.writeLog(CLASS, "***[PaintGrid] Previously selected row is expandedIndex: " + expandedRow + " and " + "visibleIndex: " + selectedRow + "*****");

			if(selectedRow != -1)
			{
				// The default collapse rule may hide the row again, so its ancestors are collected
				// upward until a visible one is found.
				if(!m_gridDSrc.isRowVisible(expandedRow))
				{
					Vector requiredData = new Vector();
					int currentExpRow = expandedRow; // since we have to expand node by node from the top
					requiredData.addElement(new Integer(currentExpRow));

					while( !m_gridDSrc.isRowVisible(currentExpRow) )
					{
						currentExpRow = m_gridDSrc.getParentRow(currentExpRow);
						if( currentExpRow == -1 )
						{
							Logger.writeError(CLASS, "method:paintGrid, should not have reached this stage");
							break;
						}
						requiredData.addElement(new Integer(currentExpRow));
					}
					try
					{
						// Index 0 is the target row itself, so only its ancestors are expanded,
						// topmost first. For target row 9 under row 7 under visible row 2, the
						// list is 9, 7, 2, and rows 2 then 7 are expanded.
						for (int i = requiredData.size()-1 ; i > 0; i--)
						{
							m_gridDSrc.expandExpandedRow( ((Integer)requiredData.elementAt(i)) );
						}
					}
					catch(Exception rowex)
					{
						Logger.writeError(CLASS, "Error while computing indexes for retaining selection after a refresh.");
						rowex.printStackTrace();
					}
				}

				int currentRow = 0;
				try
				{
					currentRow = m_gridDSrc.getVisibleIndex(expandedRow);
				}
				catch(Exception ex)
				{
					Logger.writeError(CLASS, "Error getting visible index for retaining selection!!!");
					ex.printStackTrace();
				}

				// The row is selected and focused only if it resolved to a visible index and the
				// grid reports it visible.
				if( currentRow != -1 && m_grid.isRowVisible(currentRow) )
				{
					m_sSelection.setRowSelected(currentRow, true);
					m_isSelected = 1;
					m_grid.requestFocus(0, currentRow, null);
					m_gridHasFocus = true;
				}
				m_refresh = false;
				return;
			}

			Logger.writeLog(CLASS, "Nothing selected, so returning after Tools->Refresh");
		}
		catch(Exception ex)
		{
			Logger.writeError(me, "Trapped Exception: " + ex);
			Logger.printStackTrace(ex);
		}
	}

	/**
	 * Empties the wrapper's menu, repopulates rows and menus from m_gridTreeData, and shows the
	 * wrapper view.
	 */
	public void paintMenu()
	{
		try
		{
			Logger.writeLog(CLASS, "paintGrid()[else][try]Clearing all data...****");
			m_wrapper.getMenu().removeAll();
			populateGridData();
			initUI();
		}
		catch(Exception ex)
		{
			Logger.writeError(CLASS, "***paintGrid() [else]Exception in Paint Grid  - exception raised while populating data.");
			ex.printStackTrace();
		}
	}

	/**
	 * Flips between the grid and the cascading menu view, handing focus over in the same way as
	 * the message-driven toggleHGridView.
	 */
	public void toggleHGridView()
	{
		String me = "HGridApp.toggleHGridView: ";
		try
		{
			m_useMenuLook = !m_useMenuLook;
			int part = 0;
			boolean retval;
			if(m_useMenuLook )
				retval = m_gridHasFocus;
			else
				retval = m_wrapper.getFocusState();

			Logger.writeLog(CLASS, "Use menu look: " + m_useMenuLook);

			for(int i = 0; i< getComponentCount(); i++)
			{
				remove(i);
			}

			if(m_useMenuLook)
			{
				add("Center", m_wrapper);
				if( retval )
				{
					m_wrapper.setFocusState(true);
					m_wrapper.getLabel().requestFocus();
					Logger.writeLog(CLASS, "Requesting focus on the wrapper");
				}
			}
			else
			{
				add("Center", m_panel);
				if( retval )
				{
					m_gridHasFocus = true;
					stealGridFocus();
					Logger.writeLog(CLASS, "Requesting focus on the grid");
				}
			}
		}
		catch(Exception ex)
		{
			Logger.writeError(me, "Trapped outer Exception: " + ex);
			Logger.printStackTrace(ex);
		}
	}
    
    /**
     * Creates the popup menus, the queue customizer and the refresh dialog, and sets the wrapper's
     * default drawer label and help text; the label table must be loaded first, since every
     * caption comes from it.
     */
    private void buildFuncUi()
	{
		createMenu();
		m_customizer = new QueueCustomizer(this);
		m_refUI = new RefresherUI(this);
		String defLabel = UIUtils.getTranslatedValue(m_lblLookupTbl, "IEU_MENU_DEFAULT_LABEL", 6);
		Logger.writeInfo(CLASS, "Default Label for menu is: " + defLabel + " and Lookup Table: " + m_lblLookupTbl); 
		m_wrapper.setDrawerLabel(defLabel, false);	
		m_wrapper.getDrawer().setHelpText(defLabel);
	}

	// Called from UtilRunner
	private boolean setUtilities(CustomTokenizer tokenizer, String tString)
    {
		// Reads settings pairs: IDs, language, base URL, and the hide, refresh and display style
		// flags. It then initializes the database layer and image path from the base URL, loads
		// the translated labels, and builds the menus and dialogs. It runs on a UtilRunner thread
		// and can overlap paintGrid, which is why the display style swap happens under
		// m_paintLock.
		boolean retVal = true;
		String resourceID      = null;
		String appsID          = null;
		String userLang        = null;
		String iAS_Url         = null;
		String rowName         = null;
		Logger.writeInfo(CLASS,"Entering setUtilites: with String: " + tString);
	
		while(tokenizer.hasMoreTokens())
        {
			try
            {
				CustomTokenizer innerTokenizer = new CustomTokenizer(tokenizer.nextToken(),String.valueOf('\u001f'));

				rowName  = innerTokenizer.nextToken();

				if(rowName.equals("ResourceID"))
				{
					resourceID = innerTokenizer.nextToken();
				}
				else if(rowName.equals("AppsID"))
				{
					appsID = innerTokenizer.nextToken();
				}
				else if(rowName.equals("UserLang"))
				{
					userLang = innerTokenizer.nextToken();
				}
                else if(rowName.equals("icw.base.url"))
				{
					iAS_Url = innerTokenizer.nextToken();
				}
				else if(rowName.equals("IEU_CLI_UI_HIDE_WORK_QUEUE"))
				{
					String hideStyle = innerTokenizer.nextToken();
					Logger.writeInfo(CLASS , "Return value for Hide option: " + hideStyle); 
					m_hideProfile = CommonUtils.getBoolean(hideStyle);
				}
				else if(rowName.equals("IEU_HGRID_REFRESH_FLAG"))
				{
					String refreshStyle = innerTokenizer.nextToken();
					Logger.writeInfo(CLASS , "Return value for refresh Style: " + refreshStyle); 
					m_isRefreshEnabled = CommonUtils.getBoolean(refreshStyle);
				}
				else if(rowName.equals("IEU_CLI_UI_DISPLAY_STYLE"))
				{
					String displayStyle = innerTokenizer.nextToken();
					Logger.writeInfo(CLASS , "Return value for display Style: " + displayStyle); 
					if(displayStyle.equals("H"))
					{
						m_useMenuLook = false;
					}
					else if(displayStyle.equals("C"))
					{
						m_useMenuLook = true;
						Logger.writeWarn(CLASS, "Invoking addition paint check for cascade..");
						synchronized (m_paintLock)
						{
							// If paintGrid has already added a view, it is replaced by the wrapper
							// now; otherwise paintGrid adds the wrapper itself, because
							// m_useMenuLook is already set.
							if(m_painted)
							{
								for(int i = 0; i< getComponentCount(); i++)
								{
									remove(i);
								}
								add("Center", m_wrapper);
								Logger.writeInfo(CLASS, "Added wrapper in setUtilities");
							}
						}
					}
					else
					{
						Logger.writeError(CLASS, "Got unknown value "+ displayStyle + " for Display Style. Using default display style...");
					}
				}
			}
			catch(Exception exc)
            {
				Logger.writeError(CLASS ,"setUtilities: Error setting parameter: ["+rowName + "], String [" + tString + "] Exception " + exc);
				retVal = false;
			}
		}

        // The panel created hidden in pvtInit is shown only after the settings have been read.
        m_panel.setVisible(true);
		Logger.writeInfo(CLASS, "Made tree-view panel visible..");

		// The database layer must be initialized before getTLValues queries it below.
		ClientDBUtils.initDBLayer(iAS_Url);

		ImageUtils.setImagePath(iAS_Url + "/OA_MEDIA/");
		Logger.writeInfo(CLASS, "Set image path on ImageUtils with " + iAS_Url + "/OA_MEDIA/");
		// Replaces the label table; buildFuncUi reads it just below, so this order matters.
		m_lblLookupTbl = getTLValues("IEU_HGRID_LBL", resourceID, userLang, appsID);

		Logger.writeLog(CLASS, "Resource: " + resourceID + " Language: " + userLang  + " AppsId: " + appsID + " \n Printing hashtable: " + m_lblLookupTbl.toString());
		this.buildFuncUi();
		Logger.writeInfo(CLASS, "Exiting setUtilites");

		return retVal;
	}

	/**
	 * pvtGetTLValues catches DAL and other exceptions itself and returns whatever it collected,
	 * possibly an empty table.
	 */
	public Hashtable getTLValues(String lookup_type,String resourceId, String userLang, String appsId)
	{
		Hashtable TLValue = null;
		try
		{
			TLValue = pvtGetTLValues(lookup_type, resourceId, userLang, appsId);
		}
		catch(Exception ex)
		{
			Logger.printStackTrace(ex);
		}
		return TLValue;
	}
	
	// Loads the translated labels for the given lookup type from the database.
	private Hashtable pvtGetTLValues(String lookup_type, String resourceId, String userLang, String appsId) throws Exception
	{
		// Calls the stored procedure with the resource ID, application ID, lookup type and
		// language, and reads out parameter 5 as an array of structs. Each struct with at least
		// two attributes adds an entry from its first attribute to its second. Failures are
		// logged, and the table built so far is returned.
		String me = CLASS + "pvtGetTLValues: ";
		DALConnection      m_con  = null;
		Hashtable TLValue = new Hashtable();

		try
		{
			m_con = (DALConnection)DALDriverManager.getConnection();
		
			DALCallableStatementImpl mCallable
			= (DALCallableStatementImpl)m_con.prepareCall(
				"BEGIN IEU_CTRL_PVT.GET_FND_LOOKUP_VALUES( :1, :2, :3, :4, :5 ); END;");
			mCallable.setStatementInfo("oracle.apps.ieu.client.ClientDBStrings",
									   "IEU_CLI_GET_FND_LOOKUP_VALUES", false);
			// An unparsable ID is sent as 0 (see getResourceID and getAppsID).
			mCallable.setLong(1, getResourceID(resourceId));
			mCallable.setLong(2, getAppsID(appsId)        );
			mCallable.setString(3, lookup_type     );
			mCallable.setString(4, userLang);
            // Each element is a struct whose first two attributes are a lookup code and its text.
            mCallable.registerOutParameter(5, java.sql.Types.ARRAY, "SYSTEM.IEU_FND_MESSAGES_NST");
			mCallable.execute();

            Object    [] rowSet = (Object[])mCallable.getARRAY( 5 ).getArray();
			
			int count = rowSet.length;

			for(int i = 0; rowSet != null && i < count; i++)
			{
				DALStruct    rowSetStruct    = (DALStruct)rowSet[i];
                Object    [] rowValues = null;
                rowValues = rowSetStruct.getAttributes();
				if((rowValues != null) && (rowValues.length >= 2))
                {
    				TLValue.put((String)rowValues[0],(String)rowValues[1]);
                }
                else
                {
                    // Just write a warning. No exception.
                    Logger.writeWarn(me, "pvtGetTLValues: Ignoring lookup item: " + i + ", missing expected out parameters!");
                }
			}

			mCallable.close();
		}
		catch(DALException ex)
		{
			Logger.writeError(me, "DAL Exception");
			Logger.printStackTrace(ex);
		}
		catch(Exception e)
		{
			Logger.writeError(me, "Unknown Exception in getTLValues, printing stackTrace: ");
			Logger.printStackTrace(e);
		}
		return TLValue;
	}

	/**
	 * Parses the ID with CommonUtils.getLong, returning 0 if that throws.
	 */
	private long getResourceID(String resourceId)
	{
		long resId = 0;
		try
		{
			resId =  CommonUtils.getLong(resourceId);
		}
		catch(Exception ex)
		{
			Logger.writeError(CLASS, "Exception Obtaining property: " + resourceId);
			Logger.printStackTrace(ex);
		}
		return resId;
	}

	/**
	 * Same as getResourceID, for the application ID.
	 */
	private long getAppsID(String appsId)
	{
		long apId = 0;
		try
		{
			apId = CommonUtils.getLong(appsId);
		}
		catch(Exception ex)
		{
			Logger.writeError(CLASS, "Exception Obtaining property: " + appsId);
			Logger.printStackTrace(ex);
		}
		return apId;
	}

	/**
	 * Registers the database URL with DALDriverManager; a null URL or any registration failure
	 * surfaces as an IllegalStateException.
	 */
	private void initDBLayer(String prop) throws IllegalStateException
	{
		Logger.writeLog(CLASS, "TRYING TO INIT DB LAYER WITH URL: " + prop);

		try
		{
			if (prop == null)
			{
				Logger.writeError(CLASS, "Can't initialize DB, missing property: " + prop);
				throw new IllegalStateException("DB init failed, missing property" + prop);
			}

			DALDriverManager.register(prop, true);
		}
		catch(IllegalStateException ex)
		{
			throw ex;
		}
		catch(Exception e)
		{
			throw new IllegalStateException("DB init failed: " + e.getMessage());
		}
	}

	/**
	 * Fixed English captions used in standalone mode in place of the database lookup, under the
	 * keys that setLabels and buildFuncUi read.
	 */
	private void setLocalValues()
	{
		m_lblLookupTbl.put("IEU_HDRMENU_CUSTOM_LBL", "&customize queue..");
		m_lblLookupTbl.put("IEU_HDRMENU_HIDECT_LBL", "&hide counts");
		m_lblLookupTbl.put("IEU_HDRMENU_REFRESH_LBL", "&refresh..");
		m_lblLookupTbl.put("IEU_HDRMENU_RESTORE_LBL", "res&tore queue");
		m_lblLookupTbl.put("IEU_CUSTOMUI_TO_HDR", "displayed");
		m_lblLookupTbl.put("IEU_CUSTOMUI_FROM_HDR", "excluded");
		m_lblLookupTbl.put("IEU_CUSTOMUI_TITLE", "customize queue");
		m_lblLookupTbl.put("IEU_GRIDMENU_HIDE_LBL", "hide");
		m_lblLookupTbl.put("IEU_GRIDMENU_REFRESH_LBL", "refresh");
		m_lblLookupTbl.put("IEU_HGRID_OK_BTN", "&ok");
		m_lblLookupTbl.put("IEU_HGRID_CANCEL_BTN", "&cancel");

		m_lblLookupTbl.put("IEU_RFRSHUI_COUNTS_LBL", "&refresh counts");
		m_lblLookupTbl.put("IEU_RFRSHUI_FULL_LBL", "&full refresh");
		m_lblLookupTbl.put("IEU_RFRSHUI_SEL_LBL", "refresh &selected nodes");
		m_lblLookupTbl.put("IEU_RFRSHUI_TITLE", "refresh options");
		m_lblLookupTbl.put("IEU_MENU_DEFAULT_LABEL", "select items");
	}

	/**
	 * Sends a count refresh for the roots at positions 1 to 3 of m_defaultQueue, each ID followed
	 * by the first-level delimiter; with fewer than four roots, the index error is caught and
	 * logged.
	 */
	private void runTestRefresh()
	{
		String me = CLASS + "runTestRefresh: ";
		Logger.writeLog(me ,"Entering");

		try
		{
			if(s_formsFlag)
			{
				Logger.writeInfo(me ,"Sending run Test Refresh to Server");

				StringBuffer buf = new StringBuffer(); 

				m_handler.setProperty(SCLICK_PROP3,"NodeID");

				for(int i = 1 ; i < 4; i ++)
				{
					String nodeID = ((HGridTreeData)m_defaultQueue.elementAt(i)).getNodeID().toString();
					Logger.writeLog(me, "Passed String is : " + nodeID );
					buf.append(nodeID + String.valueOf('\u0014'));
				}

				m_handler.setProperty(SCLICK_PROP2,buf);
				m_handler.setProperty(SCLICK_PROP3,"String");
				
				dispatchCustomEvent(new CustomEvent(m_handler, IEU_HGRID_REFRESH_COUNT_NODE_EVT));
			}
			else
			{ // For testing without forms
				for(int i = 1 ; i < 4; i ++)
				{
					String nodeID = ((HGridTreeData)m_defaultQueue.elementAt(i)).getNodeID().toString();
					Logger.writeLog(CLASS, "Passed String is : " + nodeID );
				}
			}
		}
		catch(Exception ex)
		{
			Logger.writeError(CLASS ,"Refresh Current Node failed");
			ex.printStackTrace();
		}

		Logger.writeLog(me ,"Exiting");
	}

	/**
	 * Sends the given node IDs to the form for a count refresh, each followed by the first-level
	 * delimiter: ["10", "20"] becomes 10, delimiter, 20, delimiter in P2. Nothing is sent in
	 * standalone mode.
	 */
	void callSelRefresh( String[] nodeIDs )
	{
		String me = CLASS + "callSelRefresh: ";
		Logger.writeLog(me ,"Entering");

		try
		{
			if(s_formsFlag)
			{
				Logger.writeInfo(me ,"Sending Selected Refresh to Server");

				StringBuffer buf = new StringBuffer(); 

				m_handler.setProperty(SCLICK_PROP3,"NodeID");

				for(int i = 0 ; i < nodeIDs.length; i ++)
				{
					String nodeID = nodeIDs[i];
					buf.append( nodeID + String.valueOf('\u0014'));
				}

				m_handler.setProperty(SCLICK_PROP2,buf.toString());
				m_handler.setProperty(SCLICK_PROP3,"String");

				dispatchCustomEvent(new CustomEvent(m_handler, IEU_HGRID_REFRESH_COUNT_NODE_EVT));
			}
		}
		catch(Exception ex)
		{
			Logger.writeError(CLASS ,"Refresh Current Node failed");
			ex.printStackTrace();
		}

		Logger.writeLog(me ,"Exiting");
	}

	/**
	 * Asks the customizer to hide the node recorded by setClickedNode, identified by its label.
	 */
	private void callHideSingleNode()
	{
		String[] nodes = { m_clickedNode.getNodeLabel() };
		m_customizer.hideItem(nodes);
	}

	/**
	 * Maps a y position in the grid to a node. getRowAt gives the row within the screen, adding
	 * the first on-screen row gives the visible index, and getExpandedIndex gives the key into
	 * m_rowNodeTable. If getRowAt returns 2 and the first on-screen row is 5, visible row 7 is
	 * used.
	 */
	void setClickedNode( int y )
	{
		String me = CLASS + "setClickedNode: ";
		int onScreenRow = m_grid.getRowAt(y);
		Logger.writeLog(me, "On-screen Row is: " + onScreenRow);

		int firstRowTop = m_grid.getFirstRowOnScreen();
		Logger.writeLog(me, "First row on screen is: " + firstRowTop);
		onScreenRow = onScreenRow + firstRowTop;

		int clickedRow = m_gridDSrc.getExpandedIndex(onScreenRow);

		m_clickedNode = (HGridTreeData)m_rowNodeTable.get(new Integer(clickedRow));
		Logger.writeLog(me ,"CLICKED NODE: LABEL = " + m_clickedNode.getNodeLabel() + " NODE ID: " + m_clickedNode.getNodeID().toString());
	}

	void validateGridMenu()
	{
		// Shows the hide item only for root nodes; setClickedNode must have run first.
		if( m_clickedNode.isRootNode() )
		{
			m_hideSingleNode.setVisible(true);
		}
		else
		{
			m_hideSingleNode.setVisible(false);
		}
	}

	Hashtable getLookupTable()
	{
		return m_lblLookupTbl;
	}

	QueueCustomizer getCustomizer()
	{
		return m_customizer;
	}

	RefresherUI getRefUI()
	{
		return m_refUI;
	}
	public boolean isRefreshEnabled() {
		return m_isRefreshEnabled;
	}
	
	public HGridTreeData getClickedNode() {
		return m_clickedNode;
	}

	/**
	 * Builds the drawer caption by walking up the parent rows and prefixing each ancestor's bare
	 * label and a colon: a node with menu label "C (4)" under B under root A gives "A: B: C (4)".
	 * The counts flag comes from the node itself, and the walk stops early if a parent row has no
	 * node.
	 */
	private void setDrawerLabel(HGridTreeData node)
	{
		String label = node.getNodeMenuLabel();
		int startRow = node.getRow();
		HGridTreeData curNode = node;

		while(!curNode.isRootNode())
		{
			startRow = m_gridDSrc.getParentRow(startRow);
			curNode = (HGridTreeData) m_rowNodeTable.get(new Integer(startRow));

			if( curNode == null)
			{
				Logger.writeError(CLASS, "Parent Node is NULL !!!");
				break;
			}

			label = curNode.getNodeLabel() + ": " + label;
		}
		Logger.writeLog(CLASS ,"Label: " + label + "Is counts showing: " + node.getCountsShowing());
		m_wrapper.setDrawerLabel(label, node.getCountsShowing());
	}

	public void dispatchGridEvent(String id)
	{
		// The id is a menu action command, that is, a node ID string from m_menuNodeTable.
		HGridTreeData treeNode = (HGridTreeData)m_menuNodeTable.get(id);
		dispatchGridEvent(treeNode);
	}

	/**
	 * Selects in the grid a node chosen from the cascading menu: expands any collapsed ancestors
	 * from the top down, converts the node's row to a visible index and selects it. If it is
	 * already the selected node, processClickEvent is called directly, so the form is notified
	 * even though the selection is unchanged.
	 */
	public void dispatchGridEvent(HGridTreeData treeNode)
	{
		
		int startRow = treeNode.getRow();

		if(!m_gridDSrc.isRowVisible(startRow))
        {
            Vector requiredData = new Vector();
			int currentExpRow = startRow; // since we have to expand node by node from the top
            requiredData.addElement(new Integer(currentExpRow));//add the row that is required finally

            while( !m_gridDSrc.isRowVisible(currentExpRow) )
            {
				currentExpRow = m_gridDSrc.getParentRow(currentExpRow);
				if( currentExpRow == -1 )
				{
					Logger.writeError(CLASS, "method:paintGrid, should not have reached this stage");
					break;
				}
				requiredData.addElement(new Integer(currentExpRow));
            }
            try
            {
                // Index 0 is the target itself; only its ancestors are expanded, topmost first.
                for (int i = requiredData.size()-1 ; i > 0; i--)
                {
                    m_gridDSrc.expandExpandedRow( ((Integer)requiredData.elementAt(i)) );
                }
            }
            catch(Exception rowex)
            {
				Logger.writeError(CLASS, "Error while computing indexes for dispatching HGridSelection event from menu.");
                rowex.printStackTrace();
            }
        }
        int currentRow = m_gridDSrc.getVisibleIndex(startRow);

		if(treeNode == this.getSelectedNode())
		{
			Logger.writeLog(CLASS, "Clicked on the label. Artificially invoking processClick..");
			
			GridEvent gEv = null;

			if( treeNode != null )
			{
				gEv = new GridEvent(m_grid, 2002, 0, treeNode.getRow() );
			}

			this.processClickEvent(gEv);
		}
		else
		{
			m_sSelection.setRowSelected(currentRow, true);
		}
		Logger.writeLog(CLASS ,"ExpIndex is: " + startRow);

	}

	/**
	 * Re-dispatches the selected node; keyPressed calls it for Enter on the wrapper, and it does
	 * nothing when no node is selected.
	 */
	public void handleDirectPush()
	{
		HGridTreeData treeNode = this.getSelectedNode();

		if( treeNode != null )
		{
			this.dispatchGridEvent(treeNode);
		}
	}

	/**
	 * Moves focus into the grid at column 0 of the selected node's visible row, or at row 0 when
	 * nothing is selected.
	 */
	public void stealGridFocus()
	{
		try
		{
			HGridTreeData treeNode = this.getSelectedNode();
			if( treeNode != null )
			{
				int startRow = treeNode.getRow();
				int currentRow = m_gridDSrc.getVisibleIndex(startRow);
				Logger.writeLog(CLASS , "Selected row is: " + startRow + "Visible index is: " + currentRow);
				m_grid.requestFocus(0, currentRow, null);
				m_grid.requestFocus();
			}
			else
			{
				m_grid.requestFocus(0, 0, null);
				m_grid.requestFocus();
			}
		}
		catch(Exception ex)
		{
			Logger.writeError(CLASS ,"stealGridFocus: Exception: " + ex);
			Logger.printStackTrace(ex);
		}
	}

	/**
	 * Forwards a synthetic focus event to the form handler; keyPressed sends one before handing
	 * tab keys to the form.
	 */
	private void createArtificialFocus(FocusEvent fEv)
	{
		try
		{
			if (s_formsFlag)
			{
				m_handler.setProperty(FOCUS_EVENT, fEv);
			}
			else
			{
				Logger.writeLog(CLASS, "TEST MODE: Server not available");
			}
		}
		catch(Exception e)
		{
			Logger.writeError(CLASS, "Exception when clicked on the same row");
			e.printStackTrace();
		}
	}

  public boolean getCountsDisabled() {
	return m_countsDisabled;
  }

	/**
	 * Routes popup menu choices by comparing the event source with each item field; exceptions are
	 * logged.
	 */
	public void actionPerformed(ActionEvent event)
	{
		String me = "HGridApp.actionPerformed: ";
		try
		{
			if(event.getSource() == m_refreshAll)
			{
				callRefreshGUI();
			}
			else if(event.getSource() == m_refreshCurrentNode)
			{
				callRefreshCurrent();
			}
			else if(event.getSource() == m_disableCounts)
			{
				callDisableCounts();
			}
			else if(event.getSource() == m_restoreQueue)
			{
				callRestoreQueue();
			}
			else if(event.getSource() == m_customQueue)
			{
				callCustomizeQueue();
			}
			else if(event.getSource() == m_hideSingleNode)
			{
				callHideSingleNode();
			}
		}
		catch(Exception ex)
		{
			Logger.writeError(me, "Trapped Exception: " + event);
			Logger.printStackTrace(ex);
		}
	}

	/**
	 * Asks the form for a full refresh; forms mode only.
	 */
	void callRefresh()
	{
		String me = CLASS + "callRefresh: ";
		Logger.writeLog(me ,"Entering");

		try
		{
			if(s_formsFlag)
			{
				Logger.writeInfo(me, "Sending Refresh All to Server");
				dispatchCustomEvent(new CustomEvent(m_handler, IEU_HGRID_REFRESH_ALL_EVT));
			}
		}
		catch(Exception ex)
		{
			Logger.writeError(CLASS ,"Refresh All failed");
			Logger.printStackTrace(ex);
		}

		Logger.writeLog(me ,"Exiting");
	}

	/**
	 * Asks the form to refresh the counts of every node; forms mode only.
	 */
	void callRefreshCounts()
	{
		String me = CLASS + "callRefreshCounts: ";
		Logger.writeLog(me ,"Entering");

		try
		{
			if(s_formsFlag)
			{
				Logger.writeInfo(me, "Sending Refresh Counts to Server");
				dispatchCustomEvent(new CustomEvent(m_handler, IEU_HGRID_REFRESH_COUNT_ALL_EVT));
			}
		}
		catch(Exception ex)
		{
			Logger.writeError(CLASS ,"Refresh Counts failed");
			ex.printStackTrace();
		}

		Logger.writeLog(me ,"Exiting");
	}

	/**
	 * Sends the ID of the node recorded by setClickedNode for a count refresh.
	 */
	private void callRefreshCurrent()
	{
		String me = CLASS + "callRefreshCurrent: ";
		Logger.writeLog(me ,"Entering");

		try
		{
			if(s_formsFlag)
			{
				Logger.writeInfo(me ,"Sending Refresh Current Node to Server");
				Logger.writeLog(me ,"Clicked Node is: " + m_clickedNode.getNodeLabel());

				m_handler.setProperty(SCLICK_PROP3,"NodeID");
				m_handler.setProperty(SCLICK_PROP2,m_clickedNode.getNodeID().toString());
				m_handler.setProperty(SCLICK_PROP3,"String");
				
				dispatchCustomEvent(new CustomEvent(m_handler, IEU_HGRID_REFRESH_COUNT_NODE_EVT));
			} 
			else 
			{
				Logger.writeLog(me ,"Clicked Node is: " + m_clickedNode.getNodeLabel());
			}
		}
		catch(Exception ex)
		{
			Logger.writeError(CLASS ,"Refresh Current Node failed");
			Logger.printStackTrace(ex);
		}

		Logger.writeLog(me ,"Exiting");
	}

	private void callDisableCounts()
	{
		String me = CLASS + "callDisableCounts: ";
		Logger.writeLog(me ,"Entering");

		try
		{
			// The checkbox state is read after the click, so a checked box hides the counts column
			// and an unchecked one shows it.
			if( m_disableCounts.getState() )
			{
				setCountsEnabled(false);
			}
			else
			{
				setCountsEnabled(true);
			}
		}
		catch(Exception ex)
		{
			Logger.writeError(CLASS ,"Disable Counts failed");
			Logger.printStackTrace(ex);
		}

		Logger.writeLog(me ,"Exiting");
	}

	/**
	 * Hides or shows the counts column, with true meaning show. While hidden, the label column
	 * takes both widths, and the header item stays 2 wider than the grid column, as in createGrid.
	 * With 188 and 50, the label column becomes 238 and its header 240; showing restores 188 and
	 * 190.
	 */
	private void setCountsEnabled(boolean refresh)
	{
		if(!refresh)
		{
			m_grid.setColumnVisible(1, false);
			m_grid.setColumnWidth(0, (m_labelColWidth+ m_countsColWidth));
			m_hHeader.setItemVisible(1, false);
			m_hHeader.setItemSize(0, (m_labelColWidth + m_countsColWidth + 2));
			m_countsDisabled = true;
		}
		else
		{
			m_grid.setColumnWidth(0, m_labelColWidth);
			m_hHeader.setItemSize(0, (m_labelColWidth + 2));
			m_hHeader.setItemVisible(1, true);
			m_grid.setColumnVisible(1, true);
			m_countsDisabled = false;
		}

	}
	
	/**
	 * Opens the queue customizer dialog.
	 */
	private void callCustomizeQueue()
	{
		String me = CLASS + "callCustomizeQueue: ";
		Logger.writeLog(me ,"Entering");

		try
		{
			 m_customizer.setVisible(true);
		}
		catch(Exception ex)
		{
			Logger.writeError(CLASS ,"Arrange Queue failed");
			Logger.printStackTrace(ex);
		}

		Logger.writeLog(me ,"Exiting");
	}

   /**
    * Opens the refresh options dialog.
    */
   private void callRefreshGUI()
	{
		String me = CLASS + "callRefreshGUI: ";
		Logger.writeLog(me ,"Entering");

		try
		{
			 m_refUI.setVisible(true);
		}
		catch(Exception ex)
		{
			Logger.writeError(CLASS ,"Arrange Queue failed");
			Logger.printStackTrace(ex);
		}

		Logger.writeLog(me ,"Exiting");
	}

   /**
    * Clears the rows and rebuilds them from m_defaultQueue, the weight-sorted roots of the last
    * full population, then gives the customizer and refresher fresh copies of that order.
    */
   private void callRestoreQueue()
   {
		String me = CLASS + "callRestoreQueue: ";
		Logger.writeLog(me ,"Entering");

		try
		{
			clearAllData();
			populateNodes(m_defaultQueue);
			m_customizer.setVector((Vector)m_defaultQueue.clone());
			m_refUI.setVector((Vector)m_defaultQueue.clone());
		}
		catch(Exception ex)
		{
			Logger.writeError(CLASS ,"Restore Queue failed");
			Logger.printStackTrace(ex);
		}

		Logger.writeLog(me ,"Exiting");
   }

   public LWPopupMenu getHeaderMenu()
   {
	   return m_headerMenu;
   }

   public LWPopupMenu getGridMenu()
   {
	 return m_gridMenu;
   }

	/**
	 * Refresh of the current node is enabled only once a row has been selected.
	 */
	public void validateMenu()
	{
		if( !isRowSelected() )
		{
			m_refreshCurrentNode.setEnabled(false);			
		}
		else
		{
			m_refreshCurrentNode.setEnabled(true);
		}
	}


	/**
	 * Rebuilds the rows with the roots in the given order while trying to keep the selection. The
	 * selected node is found before clearing, then located by node ID in the rebuilt row table and
	 * selected if its row is visible. Returns without selecting if nothing was selected or the
	 * node is no longer present.
	 */
	public void arrangeQueue( Vector nodeArray )
	{
		int selectedRow = m_selectedRow;
		int parentRow = 0;
		HGridTreeData selectedNode = null;

		try
		{
			// m_selectedRow is a visible index; converting it gives the key into m_rowNodeTable
			// before that table is rebuilt.
			int expIndex = m_gridDSrc.getExpandedIndex(selectedRow);
			selectedNode = (HGridTreeData)m_rowNodeTable.get(new Integer(expIndex));
			Logger.writeLog(CLASS ,"Got Node: " + selectedNode.getNodeLabel());
		}
		catch(Exception ex)
		{
			if( ex instanceof ArrayIndexOutOfBoundsException )
			{
				Logger.writeLog(CLASS ,"Arrange called with no nodes selected!");
			}
			else
			{
				Logger.writeError(CLASS ,"Exception called while Arrange Queue is done.");
				ex.printStackTrace();
			}
		}

		boolean nodeIsRetained = false;
		int curParentRow = 0;
		Integer childID = null;
		// Remember the selected node's row and id.

		if( selectedNode != null )
		{
			curParentRow = selectedNode.getRow();
			childID = selectedNode.getNodeID();
		}

		this.clearAllData();
		this.populateNodes(nodeArray);

		if(selectedNode == null)
		{
			Logger.writeError(CLASS, "Selected Node is NULL! Returning...!!!!");
			return;
		}

		// Rows shift when the queue is reordered, so the node is found by ID rather than by its
		// old row.
		for( Enumeration e = m_rowNodeTable.keys(); e.hasMoreElements();)
		{
			Integer row_id  = (Integer)e.nextElement();

			if( childID.equals(((HGridTreeData)m_rowNodeTable.get(row_id)).getNodeID()) )
			{
				// This selects the same child node of the previously selected parent node.
				Logger.writeLog(CLASS ,"Selected Node and/or it's parent has been retained. Trying to select the previous node...");
				parentRow      = row_id.intValue();
				nodeIsRetained = true;
				break;
			}
		}

		if( !nodeIsRetained )
		{
			Logger.writeLog(CLASS ,"Selected Node and/or it's parent has been removed. Not selecting any nodes and returning!!!");
			return;
		}

		try
		{
			if( selectedNode != null && parentRow != -1)
			{
				int currentRow = m_gridDSrc.getVisibleIndex(parentRow);
				if( m_grid.isRowVisible(currentRow) )
				{
					m_sSelection.setRowSelected(currentRow, true);
					m_isSelected = 1;
					m_grid.requestFocus(0, currentRow, null);
					m_gridHasFocus = true;
				}
			}

		}

		catch(Exception ex)
		{
			Logger.writeError(CLASS, "Exception occurred while selecting previous node after arranging.");
		}
	}

	/**
	 * Climbs parent rows until getParentRow returns -1 and returns that root's node ID; row is an
	 * expanded index.
	 */
	Integer getTopMostParentID(int row)
	{
		int curRow = row;

		while( m_gridDSrc.getParentRow(curRow) != -1 )
		{
			curRow = m_gridDSrc.getParentRow(curRow);
		}

		return ((HGridTreeData)m_rowNodeTable.get(new Integer(curRow))).getNodeID();
	}
		
	/**
	 * Logs row-to-label pairs in the reverse of the hashtable's enumeration order, which is not
	 * numeric order.
	 */
	private void printNodeTable()
	{
		Vector rowKeys = new Vector();
		Logger.writeLog(CLASS, "Printing NodeTable: ************************");
		
		for( Enumeration e = m_rowNodeTable.keys(); e.hasMoreElements();)
		{
			rowKeys.insertElementAt((Integer)e.nextElement(),0);
		}

		Enumeration keys = rowKeys.elements();
	
		while( keys.hasMoreElements() ) 
		{
			Integer row  = (Integer)keys.nextElement();
			String value = ((HGridTreeData)m_rowNodeTable.get(row)).getNodeLabel();
			Logger.writeLog(CLASS ,"Row: " + row + " Label: " + value);
		}
	}

	/**
	 * Fixed 17-node sample tree for the standalone run; the first node is built through setters
	 * and the rest through the multi-argument constructor.
	 */
	public HGridTreeData[] populateTestData()
	{
		HGridTreeData[] testData = new HGridTreeData[17];
		int idx = 0;
		testData[0] = new HGridTreeData();
		testData[0].setNodeID("100");
		testData[0].setNodeLabel("MyWork");
		testData[0].setNodeWeight("0");
		idx++;
		testData[idx++] = new HGridTreeData(3000, "Media", 13, 0, 3000, "N", "");
		testData[idx++] = new HGridTreeData(10, "Outbound Tel", 14, 3000, 10, "N", "");
		testData[idx++] = new HGridTreeData(20, "Inbound Tel", 12, 3000, 20, "N", "");
		testData[idx++] = new HGridTreeData(30, "Inbound Email", 11, 3000, 20, "N", "");
		testData[idx++] = new HGridTreeData(35, "Test 1", 11, 30, 20, "N", "");
		testData[idx++] = new HGridTreeData(40, "Test 2", 11, 30, 20, "N", "");
		testData[idx++] = new HGridTreeData(45, "Test 3", 11, 35, 20, "N", "");
		testData[idx++] = new HGridTreeData(50, "Test 4", 11, 40, 20, "N", "");
		testData[idx++] = new HGridTreeData(55, "Test 5", 11, 45, 20, "N", "");
		testData[idx++] = new HGridTreeData(42, "Test 6", 11, 30, 20, "N", "");
		testData[idx++] = new HGridTreeData(1000, "Tasks", 19, 0, 2, "N", "");
		testData[idx++] = new HGridTreeData(2000, "Service Reqs", 9, 0, 2000, "N", "");
		testData[idx++] = new HGridTreeData(1010, "Callbacks", 9, 1000, 1, "N", "");
		testData[idx++] = new HGridTreeData(1020, "ToDos", 3, 1000, 1, "N", "");
		testData[idx++] = new HGridTreeData(600, "Opportunities", 6, 0, 6, "N", "");
		testData[idx++] = new HGridTreeData(500, "Leads", 15, 0, 5, "N", "");
		return testData;
	}
	
	/**
	 * Runs the bean in a frame without forms; s_formsFlag is cleared before init, so pvtInit
	 * builds the UI from sample data.
	 */
	public static void main(String[] args)
	{
		HGridApp applet = new HGridApp();
		applet.isStandalone = true;
		BufferedFrame frame = new BufferedFrame();
		frame.setTitle("UWQ HGrid Implementation.");
		frame.add(applet);

		s_formsFlag = false;
		applet.init();
		// make the frame have dimension equal to the grid
		frame.setSize(250, 500);
		frame.setVisible(true);
		frame.show();
	}
	public Header getHGridHeader()
	{
		return m_hHeader;
	}
	public Grid getGrid()
	{
		return m_grid;
	}
	public HArrayTwoDDataSource getHGridDSrc()
	{
		return m_gridDSrc;
	}
	public OneDDataSource getHeaderDSrc()
	{
		return m_gridHandler;
	}
	public HeaderResizeListener getHeaderResizeListener()
	{
		return m_gridHandler;
	}
	public GridKeyNavigator getKeyNavigator()
	{
		return m_gridHandler;
	}

	public HGridHandler getGridHandler()
	{
		return m_gridHandler;
	}
	public SingleRowSelection getRowSelection()
	{
		return m_sSelection;
	}
	/**
	 * Empties the grid data source. It collapses rows first, rechecking the row count at each step
	 * because collapsing can hide rows, then removes as many rows as the grid reports, starting at
	 * index 0. It must come before populateNodes, which adds rows rather than replacing them.
	 */
	public void clearAllData()
	{

		int retVal = 0;
		int rows = m_grid.getRowCount();
		int startIndex = 0;

		Logger.writeLog(CLASS, "****clearAllData() Index is: " + startIndex + "****** row count is " + rows + "******");
		
		for(int i = startIndex; i<rows; i++)
			if(i<m_grid.getRowCount())
				m_gridDSrc.collapseRow(0,i);

		try
		{
			int counter  = m_grid.getRowCount();
			Logger.writeLog(CLASS, "****clearAllData() [try] counter is " + counter + "******");
			retVal = m_gridDSrc.removeRows(startIndex,counter);
		}
		catch(Exception ex)
		{
			Logger.printStackTrace(ex); // Eat this exception.
		}
		finally
		{
			Logger.writeLog(CLASS, "No. of rows removed: " + retVal);
		}
	}
	/**
	 * Drops the grid handler, which also serves as the header data source, resize listener and key
	 * navigator; those getters then return null.
	 */
	public void resetHeaderDSrc()
	{
		m_gridHandler = null;
	}
	public String getSelectedRowData()
	{
		return m_selectedRowData;
	}
	public void setSelectedRowData(String newSelectionData)
	{
		m_selectedRowData = newSelectionData;
	}
	public int getSelectedRow()
	{
		return m_selectedRow;
	}
	public void setSelectedRow(int row)
	{
		m_selectedRow = row;
	}
	/**
	 * True once a selection was made by a click, a restored selection, arrangeQueue or selectRow;
	 * the first paintGrid resets it.
	 */
	public boolean isRowSelected()
	{
		return (m_isSelected != -1) ? true : false;
	}
	public void selectRow()
	{
		m_isSelected = 1;
	}
	
	/**
	 * Handles keys from the bean, grid, header and wrapper. Enter on the focused wrapper
	 * re-dispatches the selected node, and Enter is consumed in every case; Down on the focused
	 * wrapper opens its menu. Shift+Tab on the header, Tab on the grid, either key on the focused
	 * wrapper label, and a fixed set of bound form actions are passed to the form.
	 */
	public void keyPressed(KeyEvent keyEvent)
    {
    	if(m_debug)
    	{
			Logger.writeLog(CLASS, "Key event in HGridApp with keyCode = " + keyEvent.getKeyCode());
    	}
    	if(keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
    	{
    		Logger.writeLog(CLASS, "Just hit the ENTER key");
    		
    		if(m_useMenuLook && 
    			(keyEvent.getSource() == (m_wrapper.getLabel()) || 
    				keyEvent.getSource() == m_wrapper) &&
    				m_wrapper.getFocusState())
    		{
    			handleDirectPush();
    		}

    		keyEvent.consume();
    	}
		if(keyEvent.getKeyCode() == KeyEvent.VK_DOWN)
		{

			Logger.writeLog(CLASS, "Just hit the down arrow");
			if(m_useMenuLook && 
				(keyEvent.getSource() == (m_wrapper.getLabel()) || 
					keyEvent.getSource() == m_wrapper))
			{
				if(m_wrapper.getFocusState())
				{
					if(!m_wrapper.getMenu().isPoppedUp())
					{
						m_wrapper.showMenu();
						keyEvent.consume();
					}
				}
				else
				{
					Logger.writeLog(CLASS, "Focus state is false");
				}
			}
			else
			{
				Logger.writeLog(CLASS, "Source is NOT label but " + keyEvent.getSource().toString());
			}
		}
		// Only keys not consumed above that come from the grid, header or wrapper are considered
		// for forwarding.
		if(!keyEvent.isConsumed() && 
			(keyEvent.getSource() == m_grid || 
				keyEvent.getSource() == m_hHeader ||
				keyEvent.getSource() == m_wrapper.getLabel() ||
				keyEvent.getSource() == m_wrapper))
		{
	    	if(keyEvent.getKeyCode() == KeyEvent.VK_TAB)
	    	{
	    		if(keyEvent.getSource() == m_hHeader && keyEvent.isShiftDown())
	    		{
					try
					{		
						Logger.writeLog(CLASS, "Shift + tab on the header: Trying to send to server");
						createArtificialFocus(new FocusEvent(m_hHeader, FocusEvent.FOCUS_GAINED));		
						if (s_formsFlag)
						{
							m_handler.setProperty(KEY_EVENT, keyEvent);
						}
						else
						{
							Logger.writeLog(CLASS, "TEST MODE: Server not available");
						}
					}
					catch(Exception e)
					{			
						Logger.writeError(CLASS, "Trouble with Shift+tab on the header");
						e.printStackTrace();			
					}
	    		}
				else if(keyEvent.getSource() == m_grid && !keyEvent.isShiftDown())
	    		{
					try
					{		
						Logger.writeLog(CLASS, "Tab on the grid sending to next item on server");
						createArtificialFocus(new FocusEvent(m_grid, FocusEvent.FOCUS_GAINED));		
						if (s_formsFlag)
						{
							m_handler.setProperty(KEY_EVENT, keyEvent);
						}
						else
						{
							Logger.writeLog(CLASS, "TEST MODE: Server not available");
						}
					}
					catch(Exception e)
					{			
						Logger.writeError(CLASS, "Trouble with tab on a grid item");
						e.printStackTrace();			
					}
	    		}
				else if( keyEvent.getSource() == m_wrapper || 
						  keyEvent.getSource() == m_wrapper.getLabel() )
				{
					if( keyEvent.getSource() == m_wrapper.getLabel() &&
						m_wrapper.getFocusState() ) 
					{
						// The wrapper drops its focus flag before the key goes to the form.
						m_wrapper.setFocusState(false);
						createArtificialFocus(new FocusEvent(m_wrapper.getLabel(), FocusEvent.FOCUS_GAINED));
						if( keyEvent.isShiftDown() )
						{
							try
							{		
								Logger.writeLog(CLASS, "Shift + tab on the wrapper sending to next item on server");
								if (s_formsFlag)
								{
									m_handler.setProperty(KEY_EVENT, keyEvent);
								}
								else
								{
									Logger.writeLog(CLASS, "TEST MODE: Server not available");
								}
							}
							catch(Exception e)
							{			
								Logger.writeError(CLASS, "Trouble with tab on a wrapper item");
								e.printStackTrace();			
							}
						}
						else 
						{
							try
							{		
								Logger.writeLog(CLASS, "tab on the wrapper sending to next item on server");
								if (s_formsFlag)
								{
									m_handler.setProperty(KEY_EVENT, keyEvent);
								}
								else
								{
									Logger.writeLog(CLASS, "TEST MODE: Server not available");
								}
							}
							catch(Exception e)
							{			
								Logger.writeError(CLASS, "Trouble with tab on a wrapper item");
								e.printStackTrace();			
							}
						}
					}
					m_wrapper.repaint();
	    		}
	    	}
			else if(KeyBinder.isKeyBindingsAvailable())
			{
				// Only the listed form actions are forwarded; other bound keys stay with the bean.
				FormAction fa = KeyBinder.getFormAction(keyEvent);
				if (fa == FormAction.FA_CLEAR_FORM         ||
					fa == FormAction.FA_COMMIT             ||
					fa == FormAction.FA_DISPLAY_ERROR      || 
					fa == FormAction.FA_EXIT               ||
					fa == FormAction.FA_HELP               ||
					fa == FormAction.FA_LIST_TAB_PAGES     ||
					fa == FormAction.FA_PRINT              ||
					fa == FormAction.FA_SHOW_KEYS)
				{
					Logger.writeLog(CLASS, "Got formaction...trying to set property");
					try
					{		
						if (s_formsFlag)
						{
							m_handler.setProperty(KEY_EVENT, keyEvent);
						}
						else
						{
							Logger.writeLog(CLASS, "TEST MODE: Server not available");
						}
					
					}
					catch(Exception e)
					{			
						Logger.writeError(CLASS, "FormAction keypress failed: " + e);
						e.printStackTrace();			
					}			
				}
			}
		}
	}	   
	public void keyTyped(KeyEvent keyEvent)
    {
		Logger.writeLog(CLASS, "Key typed with " + keyEvent.getKeyCode() + "and source: " + keyEvent.getSource());
    }
	 
	public void keyReleased(KeyEvent keyEvent)
    {
		Logger.writeLog(CLASS, "Key Released with " + keyEvent.getKeyCode() +" and source: " + keyEvent.getSource());

		// Releasing Shift on the grid after the key handler recorded it as down clears the
		// handler's flag and reports the current selection as a click.
		if(keyEvent.getSource() == m_grid &&
			keyEvent.getKeyCode() == KeyEvent.VK_SHIFT && 
			m_gridHandler.getShiftDown())
		{
			Logger.writeLog(CLASS ,"keyReleased() [if] key released with Shift on grid***");
			m_gridHandler.setShiftDown(false);

			HGridTreeData selNode = this.getSelectedNode();
			GridEvent gEv = null;
			// No row may have been selected yet.
			if( selNode != null )
			{
				gEv = new GridEvent(m_grid, 2002, 0, selNode.getRow());
			}

			processClickEvent(gEv); // Supplementing mouse events
		}
    }

	/**
	 * Grid and wrapper focus gains are forwarded to the form once per focus stay, guarded by
	 * m_gridHasFocus and the wrapper's focus state. A gain on the bean itself moves focus into the
	 * active view, at the selected row if there is one and otherwise at row 0 or the wrapper
	 * label, then forwards the original event.
	 */
	public void focusGained(FocusEvent e)
	{
		String me = "HGridApp.focusGained: ";
		try{
		if( e.getSource() == m_grid)
		{	
			Logger.writeLog(CLASS, "Consuming focus event (supplemental grid focus event)");
			if(!m_gridHasFocus)
			{
				FocusEvent fE = new FocusEvent(m_grid, e.getID());
				Logger.writeLog(CLASS, "Creating FOCUS EVENT with source: " + e.getSource() + " and ID: " + e.getID());
				try
				{
					if (s_formsFlag)
					{
						m_handler.setProperty(FOCUS_EVENT, fE);
					}
					else
					{
						Logger.writeLog(CLASS, "TEST MODE: Server not available");
					}
				}
				catch(Exception ex)
				{
					Logger.writeError(CLASS, "Exception when clicked on the same row");
					ex.printStackTrace();
				}
				m_gridHasFocus = true;
			}
			return;
		}
		else if(e.getSource() == m_wrapper ||
		    e.getSource() == m_wrapper.getLabel() )
		{
			Logger.writeLog(CLASS, "Focus gained in Wrapper");
			if(!m_wrapper.getFocusState())
			{
				FocusEvent fE = new FocusEvent(m_wrapper.getLabel(), e.getID());
				Logger.writeLog(CLASS, "Creating FOCUS EVENT with source: " + e.getSource() + " and ID: " + e.getID());
				try
				{
					if (s_formsFlag)
					{
						m_handler.setProperty(FOCUS_EVENT, fE);
					}
					else
					{
						Logger.writeLog(CLASS, "TEST MODE: Server not available");
					}
				}
				catch(Exception ex)
				{
					Logger.writeError(CLASS, "Exception when clicked on wrapper");
					ex.printStackTrace();
				}
				m_wrapper.setFocusState(true);
			}
			return;
		}
		else
		{
			Logger.writeLog(CLASS, "Just tabbed into HGrid from outside: Focus gained in applet through " + e.getSource());
 
			if(m_isSelected != -1)
			{
				Logger.writeLog(CLASS, "Focus gained with s_isSelected = 1 ");
				try
				{
					if ( !m_useMenuLook )
					{
						stealGridFocus();
						m_gridHasFocus = true;
					} 
					else 
					{
						m_wrapper.getLabel().requestFocus();
						m_wrapper.setFocusState(true);
					}

				}
				catch(Exception ex)
				{
					Logger.writeError(CLASS ,"Could not select row in focusGained");
					ex.printStackTrace();
				}
			}
			else
			{
				Logger.writeLog(CLASS, "Focus gained with s_isSelected = -1");
				if( !m_useMenuLook )
				{
					m_grid.requestFocus(0,0,e);
					m_grid.requestFocus();
 					m_gridHasFocus = true;
				} 
				else 
				{
					m_wrapper.getLabel().requestFocus();
					m_wrapper.setFocusState(true);
				}
			}


			try
			{
				if (s_formsFlag)
				{
					m_handler.setProperty(FOCUS_EVENT, e);
				}
				else
				{
					Logger.writeLog(CLASS, "TEST MODE: Server not available");
				}
			}
			catch(Exception ex)
			{
				Logger.writeError(CLASS, "focusGained failed " + ex);
				ex.printStackTrace();
			}
		}
		}catch(Exception ex)
		{
			Logger.writeError(me, "Trapped exception: " + ex);
			ex.printStackTrace();
		}
	}
	 
	/**
	 * Clears the focus flags, so the next gain is forwarded to the form again.
	 */
	public void focusLost(FocusEvent keyEvent)
    {
		Logger.writeLog(CLASS, "Focus lost in applet through" + keyEvent.getSource());

		if( keyEvent.getSource() == m_grid )
		{
			m_gridHasFocus = false;
		}
		else if(keyEvent.getSource() == m_wrapper ||
				 keyEvent.getSource() == m_wrapper.getLabel() )
		{
			m_wrapper.setFocusState(false);
		}
    }

	/**
	 * Reports a mouse event on the header to the form as a focus event from this bean, reusing the
	 * mouse event's ID.
	 */
	public void processHeaderEvent(MouseEvent Ev)
	{	
		FocusEvent e = new FocusEvent(this, Ev.getID());
	    try
		{
			if (s_formsFlag)
			{
				m_handler.setProperty(FOCUS_EVENT, e);
			}
			else
			{
				Logger.writeLog(CLASS, "TEST MODE: Server not available");
			}
		}
		catch(Exception ex)
		{
			Logger.writeError(CLASS, "Exception on mouseclick on header");
			ex.printStackTrace();
		}
	}

    /**
     * Returns null before createPanel has run or after destroy.
     */
    public Header getHeader()
    {
		if( m_hHeader != null )
		{
			return m_hHeader;
		}
		Logger.writeLog(CLASS ,"getHeader() Header has not been initialized");
		return null;
    }
	
    /**
     * Returns null when nothing has been selected: Hashtable.get throws NullPointerException for a
     * null key, and the catch turns that into null, as it does when the hash has not been built
     * yet.
     */
    public HGridTreeData getSelectedNode()
	{
		HGridTreeData selectedNode = null;
		
		try
		{
			selectedNode = (HGridTreeData)m_gridTreeHash.get(m_selectedNodeID);
		}
		catch(Exception exc) // just in case , extra defense for an exception to be thrown
		{
		}

		return selectedNode;
	}

	/**
	 * Supplies accessible names for grid cells.
	 */
	private class CustomAccessibleHGrid extends AccessibleHGrid
	{
		public CustomAccessibleHGrid(Grid sourceGrid)
		{
			super(sourceGrid);
		}
        
		/**
		 * Names a cell from the label column, with column 1 mapped to 0, after converting the
		 * visible row to an expanded index. HDataObject values give their data and integers their
		 * decimal form. Unless counts are hidden, the counts header caption and the selected
		 * node's count are appended; on failure it falls back to the selected node's label, adding
		 * the count when that node shows counts.
		 */
		public String getAccessibleName(int i, int row)
		{
			String retval =  "";

			/* Column 1 (counts) is answered from the label column */
			if(i == 1)
				i = 0;

			try
			{
				HArrayTwoDDataSource dSrc = (HArrayTwoDDataSource)m_grid.getDataSource();
				
				int relRow = dSrc.getExpandedIndex(row);
				
				Object vObj1 = null;
				
				vObj1 = dSrc.getExpandedData(i, relRow);
				if (vObj1 instanceof HDataObject)
					retval = (String)((HDataObject)vObj1).getData();
				else if(vObj1 instanceof java.lang.Integer)
				{
					Logger.writeLog("getAccessibleName():", "Object is of type: Integer");
					retval = String.valueOf(((Integer)vObj1).intValue());
				}
				else
				{
					Logger.writeWarn("getAccessibleName():", "Object is of type: " + vObj1.getClass().toString() );
					retval = vObj1.toString();
				}

				if(!getCountsDisabled())
				{
					try
					{
						retval = retval + " " + m_gridHandler.getData(1) + " " + String.valueOf(getSelectedNode().getCount().intValue());
						Logger.writeLog("getAccessibleName():", "Retval after counts is: " + retval);
					}
					catch(Exception ex1)
					{
						Logger.writeWarn("getAccessibleName():", "Exception while appending counts: " + ex1.getClass());
					}
 				}
			}
			catch(Exception e)
			{
				Logger.writeError("getAccessibleName():", "Encountered exception of type: " + e.getClass().toString() + " Trying to return label for the selected node...");
				String lbl = "";
				String count = "";

				try
				{
					count = String.valueOf(getSelectedNode().getCount().intValue());
				}
				catch(Exception ex)
				{
					Logger.writeError("getAccessibleName():", "Encountered exception of type: " + ex.getClass().toString() + "Exception in calculating counts !!!");

				}

				try
				{
					lbl = getSelectedNode().getNodeLabel();
				}
				catch(NullPointerException e1)
				{
					// Don't show anything. Return empty name
				}

				if( !getSelectedNode().getCountsShowing() )
				{
					retval = lbl;
				}
				else
				{
					try
					{
						retval = lbl + " " + m_gridHandler.getData(1) + " " + count ;
					}
					catch(Exception ex)
					{
						Logger.writeError("getAccessibleName():", "Encountered exception of type: " + ex.getClass().toString() + "while trying to show counts...returning just the label..");
						retval = lbl;
					}
				}
			}

			return retval;
		}
	}

	/**
	 * Carries one message's tokenizer to setUtilities on its own thread; setProperty returns
	 * without waiting for it.
	 */
	private class UtilRunner implements Runnable 
	{
		private CustomTokenizer _message;
		private String _value;

		public UtilRunner(CustomTokenizer message, String value)
		{
			_message = message;
			_value = value;
		}

		public void run()
		{
			setUtilities(_message, _value);
		}
	}

} // END: class HGridApp
