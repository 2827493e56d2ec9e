/*
 * Shows a log of UWQ server, provider and media events in a grid, newest first, with a read-only
 * text area under it in a splitter and Delete and Clear Log buttons beneath. The constructor loads
 * translated labels and event messages and the level icons, then builds the grid, header and
 * buttons, lays them out, and only then registers the panel as a listener. Each listener callback
 * maps its event to level 0 (event) or 1 (error) and queues a StatusDisplay task on the client
 * thread pool. That task resolves the message text, caching it in a static table that every
 * instance shares, and inserts a formatted ErrorData row at row 0. With blanks on, the grid is
 * kept at no fewer than eight rows.
 */
package oracle.apps.ieu.ui.plugins.status;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.ClientDBUtils;
import oracle.apps.ieu.client.UWQClientIF;
import oracle.apps.ieu.common.MediaTypeUUID;
import oracle.apps.ieu.common.ServerEventListenerIF;
import oracle.apps.ieu.common.UWQDataNode;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.common.UWQEventCodes;
import oracle.apps.ieu.common.UWQMediaEvent;
import oracle.apps.ieu.common.UWQMediaEventListenerIF;
import oracle.apps.ieu.common.UWQServerEventListenerIF;
import oracle.apps.ieu.common.wbuwqInterface.UWQWorkItem;
import oracle.apps.ieu.ui.controller.EmbeddedComponentIF;
import oracle.apps.ieu.ui.controller.ErrorValue;
import oracle.apps.ieu.ui.controller.UIUtils;
import oracle.apps.ieu.ui.controller.UWQClientController;
import oracle.apps.ieu.ui.controller.UWQPluginControllerIF;
import oracle.apps.ieu.util.ThreadPool;
import oracle.apps.ieu.util.Trace;
import oracle.ewt.button.PushButton;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.MultipleRowSelection;
import oracle.ewt.grid.hGrid.AccessibleHGrid;
import oracle.ewt.grid.hGrid.HArrayTwoDDataSource;
import oracle.ewt.grid.hGrid.HCellHandler;
import oracle.ewt.grid.hGrid.HDataObject;
import oracle.ewt.header.Header;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWScrollPane;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.painter.ImagePainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.splitter.Splitter;
import oracle.ewt.textWrapper.WordWrapper;

public class LogPanel extends LWScrollPane implements
  ActionListener,
  UWQServerEventListenerIF,
  ServerEventListenerIF,
  UWQMediaEventListenerIF,
  EmbeddedComponentIF
{


    public static final String RCS_ID="$Header: LogPanel.java 120.0 2005/06/02 15:56:32 builduser noship $";
    /**
     * Evaluated once during class initialization, so the header string is registered with
     * VersionInfo as soon as the class loads.
     */
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.plugins.status");


  /**
   * Static and so shared by every instance; getCurrentTimeString formats with it in the default
   * time zone.
   */
  private static final SimpleDateFormat s_df = new SimpleDateFormat("HH:mm:ss");
  /**
   * Prefix put in front of trace messages so they can be told apart from other classes' output.
   */
  private static String CLASS="LogPanel: ";
  /**
   * Constant switch for the warning traced when insertError drops a trailing blank row.
   */
  private static final boolean s_status=true;
   /**
    * Reused Date that getCurrentTimeString overwrites on each call instead of allocating a new
    * one.
    */
   private Date m_current = new Date();
   private Grid m_grid;
   private Header m_header;
   /**
    * Four columns: 0 time string, 1 level icon or character marker, 2 outline text, 3 the hidden
    * ErrorData object itself.
    */
   private HArrayTwoDDataSource m_gridDSrc;
   private HeaderDataSource m_headerDSrc;
   private MultipleRowSelection m_mSelection;
   private LogPanelEventHandler m_handler;
   private  HCellHandler m_cellHandler;
   private  HCellHandler m_imageCellHandler;
   private  Painter m_painter;
   private  ImagePainter m_imagePainter;
   /**
    * Maps an Integer column index to a width; initializeGrid and initializeHeader read keys
    * 0..size-1, so any stored keys must be contiguous from 0.
    */
   private  Hashtable m_columnWidth;
   /**
    * Never reassigned in this class, so the fixed widths 68, 35 and 78 are always applied to the
    * first three columns.
    */
   private  boolean m_standAlone =true;
   private  HeaderEventHandler m_hdrHandler;
   /**
    * The row being built; pvtModifyLog sets it just before insertError reads it.
    */
   private ErrorData m_currentError=null;
   private  int m_counter =0;

    // flag to indicate if we want dump extra info in the output
   private boolean m_debug = false;

   // handle to the trace
   private Trace m_trace = null;


   private LWTextArea m_lwTextArea;
   private Splitter m_splitter;
   private LWContainer m_btnContainer;
   private PushButton m_delBtn;
   private PushButton m_clrAllBtn;
   /**
    * Static, so the event-name to MessageType mappings loaded or cached by one instance are seen
    * by all; setMsgTable replaces it wholesale.
    */
   private static Hashtable m_msgTypeTable =new Hashtable();
   // we keep track of current error index
   private int m_errorIndex =0;

   // Event message lookup table
   private Hashtable m_eventLookupTbl=null;
   /**
    * Label texts keyed by message name, read for header labels, button labels and tooltips.
    */
   private Hashtable m_lblLookupTbl=null;
   /**
    * Maps each Integer level key from StatusPanelConstants to its 14x14 icon.
    */
   private Hashtable m_imageTable;
   /**
    * Loaded lazily on the first pvtModifyLog call and reused afterwards.
    */
   private Hashtable m_uuidLkupTable=null;
   /**
    * Fixed at false here, so the constructor takes translated values from the controller rather
    * than setLocalValues.
    */
   private boolean m_useLocalValues = false;
   // if we want the grid not to ever contract, we want to
   // add blanks to fill it up in cases we don't have enough errors to show
   private boolean m_useBlanks=true;
   /**
    * Fixed at true here, so the constructor lays out with paintAltScrollComponent.
    */
   private boolean m_useGBag=true;

   // to make sure the image container is initialized

   private boolean m_imageTableInited=false;
   // Threadpool for handling this part

   private ThreadPool m_threadPool = null;

   /**
    * Stays null if StatusPanel construction failed, which dispose checks.
    */
   private  StatusPanel m_panel=null;

   // Instance variables
   private  AccessibleHGrid m_aHGrid;
   public LogPanel()
   {
    // Four rows is the default the no-argument constructor passes on.
    this(4);
   }

   /**
    * The call order matters: lookup tables must exist before initMsgTypeTable, retrieveHeaderInfo
    * and the button labels use them, the image flag must be set before initializeGrid picks a
    * column-1 painter, and both handlers must exist before the grid and header attach them.
    */
   public LogPanel(int numRows)
   {
       m_trace =UWQClientController.getInstance().getTrace();
       m_trace.write(Trace.LEVEL_TRACE,"Initializing LogPanel");

       // instantiate the grid
       m_grid = new Grid();

       m_aHGrid = new AccessibleHGrid(m_grid);

       if (m_useBlanks ==false)
       {
             m_gridDSrc = new HArrayTwoDDataSource(numRows,0);
       }
       else
       {
             // Eight is the same row cap that insertError and adjustBlankRows use to keep the grid
             // from shrinking.
             m_gridDSrc = new HArrayTwoDDataSource(numRows,8);
       }
       m_headerDSrc = new HeaderDataSource();

       m_mSelection = new MultipleRowSelection();

       // intializing the table of column width
       m_columnWidth = new Hashtable();

       // set the translated message
      if (m_useLocalValues ==false)
      {
       setTranslatedValues();
      }
      else
      {
        setLocalValues();
      }

      // initialize the msgTable
      initMsgTypeTable();

       // Initialize image table
      try
      {
       // Any NullPointerException, whether initImageTable throws it for a bad URL or null image or
       // it comes from a missing property table, only clears the flag, and rows then get character
       // markers.
       initImageTable();
       m_imageTableInited = true;
      }
      catch (NullPointerException e)
      {

       m_imageTableInited = false;
      }

      // Retrieve the header info
      retrieveHeaderInfo();
      // Built only after retrieveHeaderInfo has filled the header data source, so the labels are
      // in place when it is made.
      m_header = new Header(m_headerDSrc,true);

      m_handler = new LogPanelEventHandler(this);
      m_hdrHandler = new HeaderEventHandler(this);

      // Instantiate the text area
      m_lwTextArea = new LWTextArea("",
      5,
      5);

      m_lwTextArea.setTextWrapper(WordWrapper.getTextWrapper());
      m_lwTextArea.setEditable(false);

      // Instantiate the button container
      m_btnContainer = new LWContainer();
      m_delBtn = new PushButton();
      m_clrAllBtn = new PushButton();
      UIUtils.round(m_delBtn);
      UIUtils.round(m_clrAllBtn);

      m_delBtn.addActionListener(this);
      m_clrAllBtn.addActionListener(this);

      initializeGrid();
      initializeHeader();
      setBtnLayout();

      if (m_useGBag ==true)
      {
         // With m_useGBag fixed at true this is the branch taken; it also creates m_panel.
         paintAltScrollComponent();
      }
      else
      {
        paintComponent();
      }

     // register for UWQ events
     registerListener();

     // Initialize thread pool
     m_threadPool = UWQClientController.getInstance().getThreadPool();

     m_trace.write(Trace.LEVEL_TRACE,"Initialized LogPanel");

   }

  /**
   * Registers as server listener, media listener and Java server event listener; any failure is
   * only traced, leaving the panel displayed but receiving nothing.
   */
  private void registerListener()
  {
    try
    {
      UWQClientController uwqController =UWQClientController.getInstance();
      UWQClientIF uwqClient = uwqController.getUWQCallback();
      uwqClient.addUWQServerListener(this);
      uwqClient.addUWQMediaListener(this);
      uwqController.getWorkController().setJavaServerEventListener(this);
    }
    catch (Exception e)
    {
       m_trace.write(Trace.LEVEL_ERROR,CLASS+"Unable to register for UWQ Events: "+e);
    }
  }


  /**
   * Labels come from the controller under the IEU_STATUS_PANEL key and event messages from the FND
   * message lookup for every event code; a null result is only traced and leaves that table null.
   */
  private void setTranslatedValues()
  {
     m_trace.write(Trace.LEVEL_TRACE,"Entering LogPanel: setTranslatedValues");
     m_lblLookupTbl = UWQClientController.getInstance()
                               .getTLValues("IEU_STATUS_PANEL");
     if (m_lblLookupTbl == null)
     {
        m_trace.write(Trace.LEVEL_ERROR,"Error: getTLMessages in setTranslated values "
                          +"return a null hashtable!!! for Label Lookups");
     }
     else
     {
       m_trace.write(Trace.LEVEL_TRACE,"Printing out Hashtable: \n"+m_lblLookupTbl.toString());

     }

     m_eventLookupTbl = UWQClientController.getInstance()
                               .getFNDMessages(UWQEventCodes.getEventTable(),true);
     if (m_eventLookupTbl ==null)
     {
        m_trace.write(Trace.LEVEL_ERROR,"Error: getFNDMessages in setTranslated values "
                         +"returns a null hashtable!!! for Event lookups");
     }
     else
     {
       m_trace.write(Trace.LEVEL_TRACE,"Printing out Hashtable: \n"+m_eventLookupTbl.toString());

     }
     m_trace.write(Trace.LEVEL_TRACE,"Exiting LogPanel: setTranslatedValues");
  }

  /*
   * Fills the label lookup table with untranslated defaults.
   */
   private void setLocalValues()
   {
            // These entries are only the labels; no tooltip keys are put here.
            m_lblLookupTbl = new Hashtable();
            // label information
            m_lblLookupTbl.put("IEU_STATUS_TIME_LBL","Time");
            m_lblLookupTbl.put("IEU_STATUS_LEVEL_LBL","Level");
            m_lblLookupTbl.put("IEU_STATUS_EVENT_LBL","Message");
            m_lblLookupTbl.put("IEU_STATUS_CLR_LBL","&Delete");
            m_lblLookupTbl.put("IEU_STATUS_CLR_ALL_LBL","&Clear Log");
            m_lblLookupTbl.put("IEU_STATUS_DETAILS_LBL","Details");


   }


  // initialize the msg lookup table
  private void initMsgTypeTable()
  {

      // A null event table, as setTranslatedValues can leave it, leaves the shared message table
      // untouched.
      if (m_eventLookupTbl !=null)
      {
          Enumeration keys = m_eventLookupTbl.keys();
          while (keys.hasMoreElements()==true)
          {
            String key = (String)keys.nextElement();
            ErrorValue value = (ErrorValue)m_eventLookupTbl.get(key);
            String translatedValue =value.getMsg();
            long eventCode =value.getIndex();
            // Each ErrorValue becomes a MessageType keyed by event name, keeping its translated
            // text and event code and using "&" as the token character, the same shape cacheEvent
            // builds.
            MessageType msgType = new MessageType(key,translatedValue,
                                                       eventCode,
                                                       "&");
            m_msgTypeTable.put(key,msgType);
          }

      }
  }

  /**
   * For each level key the image URL is the icw.base.url property plus "/OA_MEDIA/" plus that
   * level's file name from StatusPanelConstants; each image is scaled to 14x14.
   */
  private void initImageTable() throws NullPointerException
  {
       URL imageUrl=null;

       m_imageTable = new Hashtable();
       Hashtable props = UWQClientController.getInstance().getProperties();
       String baseUrlStr = (String)props.get("icw.base.url");
       String baseImageUrlStr = baseUrlStr+"/OA_MEDIA/";
       Hashtable levelTable = StatusPanelConstants.getLevelTable();
       Enumeration keys = levelTable.keys();

       while (keys.hasMoreElements()==true)
       {

            Integer key = (Integer)keys.nextElement();
            String value = (String)levelTable.get(key);
            try
            {
                // Get the fully qualifed img Url
                imageUrl = new URL(baseImageUrlStr+value);
            }
            catch (MalformedURLException e)
            {
                m_trace.write(Trace.LEVEL_ERROR,CLASS+"Bad URL:"+baseImageUrlStr);

                // if we can't get to the image, raise an exception
                throw new NullPointerException();

            }

            // Pop out the error and information icons
           Image img = Toolkit.getDefaultToolkit().getImage(imageUrl).getScaledInstance(
                                                                   14,14,
                                                                   Image.SCALE_SMOOTH);
           if (img !=null)
           {
                m_imageTable.put(key,img);
           }
           else
           {
              m_trace.write(Trace.LEVEL_ERROR,CLASS+"UNTHINKABLE: "+ "Scaled image is null!!!");

              throw new NullPointerException();
           }

       }



  }


  public MultipleRowSelection getRowSelection()
  {
     return m_mSelection;
  }

  private void initializeGrid()
  {

     m_grid.setDataSource(m_gridDSrc);
     m_grid.setGridSelection(m_mSelection);
     m_grid.setGridKeyNavigator(m_handler);
     m_grid.addRowSelectListener(m_handler);


     // Set up the Grid Column Painter to paint the image according to the
     // column
     m_painter = m_grid.getColumnPainter(0);
     m_cellHandler = new HCellHandler(m_painter);
     m_grid.setColumnPainter(0,m_cellHandler);
     m_grid.setColumnCellInputHandler(0,m_cellHandler);

     // Without loaded images, column 1 keeps its default painter, which shows the "(!)" or "(X)"
     // strings insertError stores.
     if (m_imageTableInited ==true)
     {
       m_imagePainter =  new ImagePainter(0);
       m_imageCellHandler = new HCellHandler(m_imagePainter);
       m_grid.setColumnPainter(1,m_imageCellHandler);
       m_grid.setColumnCellInputHandler(1,m_imageCellHandler);
     }

     if ((m_standAlone ==true))
     {
        m_grid.setColumnWidth(0,68);
        m_grid.setColumnWidth(1,35);
        m_grid.setColumnWidth(2,(78));
     }
     // Stored widths override the fixed defaults; the grid gets 2 less than the header's item size
     // for the same column, so a stored 70 gives a header of 70 and a column of 68.
     if (m_columnWidth.size()>0)
     {
       for(int i=0; i<m_columnWidth.size(); i++)
       {
          int size =((Integer)m_columnWidth.get(new
                         Integer(i))).intValue()-2;
          m_grid.setColumnWidth(i,size);
       }
     }

    // Don't show the Hidden Column
    m_grid.setColumnWidth(3,40);
    m_grid.setColumnVisible(3,false);
 }



  // header labels from the translated lookups
   public void retrieveHeaderInfo()
   {
       // Only columns 0 to 2 get labels; column 3 is hidden and has none.
       m_headerDSrc.setData(0,
               UIUtils.getTranslatedValue(m_lblLookupTbl,"IEU_STATUS_TIME_LBL",
                         4));
       m_headerDSrc.setData(1,
               UIUtils.getTranslatedValue(m_lblLookupTbl,"IEU_STATUS_LEVEL_LBL",
                         5));
       m_headerDSrc.setData(2,
               UIUtils.getTranslatedValue(m_lblLookupTbl,"IEU_STATUS_EVENT_LBL",
                         5));

  }

  /* return the message lookup table
   */
  public Hashtable getMsgTable()
  {

      return m_msgTypeTable;
  }

  /**
   * Replaces the static table, so every LogPanel instance then resolves messages from the new
   * table.
   */
  private void setMsgTable(Hashtable msgTable)
  {
    LogPanel.m_msgTypeTable=msgTable;
  }


  private void layoutBtnLabels()
  {

       // The counts from StatusPanelConstants are passed with each label key to UIUtils, which
       // applies the label to the button.
       UIUtils.validateTranslation(m_lblLookupTbl,"IEU_STATUS_CLR_LBL",m_delBtn,StatusPanelConstants.CLR_LBL_COUNT);
      UIUtils.validateTranslation(m_lblLookupTbl,"IEU_STATUS_CLR_ALL_LBL",m_clrAllBtn,StatusPanelConstants.ALL_CLR_LBL_COUNT);

      m_delBtn.setToolTipValue(UIUtils.getTranslatedValue(m_lblLookupTbl,"IEU_STATUS_CLR_TIP"));

      m_clrAllBtn.setToolTipValue(UIUtils.getTranslatedValue(m_lblLookupTbl,"IEU_STATUS_CLR_ALL_TIP"));
  }

  /**
   * The delete button sits west in the first cell and the clear-all button east at column 1 of row
   * 0.
   */
  private void setBtnLayout()
  {
      layoutBtnLabels();
      GridBagLayout gbLayout = new GridBagLayout();
      GridBagConstraints gbConstraints = new GridBagConstraints();

      // for the out component
      gbConstraints.anchor = GridBagConstraints.WEST;
      gbConstraints.gridwidth =1;
      gbConstraints.fill = gbConstraints.NONE;

      // Adding the button to the component
      m_btnContainer.add(m_delBtn,gbConstraints);

      gbConstraints.anchor=GridBagConstraints.EAST;
      gbConstraints.gridx =1;
      gbConstraints.gridy =0;
      m_btnContainer.add(m_clrAllBtn,gbConstraints);

  }


  // dispose of the status panel
  public void dispose() {
	  // status panel is null if it could not be created
	  if (m_panel !=null) {
		m_panel.dispose();
	  }
  }

  // border layout variant, used when m_useGBag is off
  private void paintComponent()
  {
     // Used only when m_useGBag is false: header and grid on top, a scrolling text area below in a
     // vertical splitter, buttons along the south edge.
     ScrollBox gridScrollBox = new ScrollBox(m_grid, 0,
                                   0);

     LWScrollPane textPane = new LWScrollPane();
     textPane.addScrollComponent(m_lwTextArea);


     setLayout(new BorderLayout());
     LWContainer topContainer = new LWContainer();
     topContainer.setLayout(new BorderLayout());

     topContainer.add("North",m_header);
     topContainer.add("Center",gridScrollBox);
     m_splitter = new Splitter(topContainer,textPane,true);


     LWContainer splitContainer = new LWContainer();
     splitContainer.setLayout(new BorderLayout());
     splitContainer.add("Center",m_splitter);
     add("Center",splitContainer);
     add("South",m_btnContainer);

  }

  /**
   * The header and grid form the top of the splitter and the text area the bottom, with three
   * quarters of the height going to the table by default.
   */
  private void paintAltScrollComponent()
  {
     LWContainer topConatiner = new LWContainer();
     LWContainer tableContainer = new LWContainer();

     ScrollBox gridScrollBox = new ScrollBox(m_grid, 0,
                                   0);


     tableContainer.setLayout (new BorderLayout());
     tableContainer.add ("North", m_header);
     tableContainer.add ("Center", gridScrollBox);

     m_splitter = new Splitter(tableContainer,m_lwTextArea,true);
     m_splitter.setSizeRatio(0.75);

     GridBagLayout gbLayout = new GridBagLayout();
     GridBagConstraints gbConstraints = new GridBagConstraints();

     // for the out component
     topConatiner.setLayout(gbLayout);
     gbConstraints.anchor = GridBagConstraints.CENTER;
     gbConstraints.fill = GridBagConstraints.BOTH;
     // Non-zero weights let the splitter take up all spare space, while the button row keeps its
     // preferred size.
     gbConstraints.weighty = 0.1;
     gbConstraints.weightx = 0.1;
     topConatiner.add(m_splitter,gbConstraints);

   gbConstraints.anchor = GridBagConstraints.SOUTH;
     gbConstraints.fill = GridBagConstraints.NONE;
     // A larger gridy than the splitter's row puts the buttons below it.
     gbConstraints.gridy=12;
     gbConstraints.weightx=0.0;
     gbConstraints.weighty=0.0;
     topConatiner.add(m_btnContainer,gbConstraints);

     try
     {
        // The whole container is wrapped in a StatusPanel and becomes this scroll pane's content;
        // if that fails only the trace records it and m_panel stays null.
        m_panel = new StatusPanel(topConatiner);
        addScrollComponent(m_panel);
      }
      catch (Exception e)
      {

        m_trace.write(Trace.LEVEL_ERROR, CLASS+"Exception while loading "+
                         "Status Panel");
        m_trace.printStackTrace(e);
      }
  }

  /**
   * Like paintAltScrollComponent but without a size ratio, giving the splitter ten grid rows and
   * the buttons two, and adding the StatusPanel in the center of a BorderLayout rather than as
   * scroll content.
   */
  private void paintAltComponent()
  {
     LWContainer topConatiner = new LWContainer();
     LWContainer tableContainer = new LWContainer();

     ScrollBox gridScrollBox = new ScrollBox(m_grid, 0,
                                   0);


     tableContainer.setLayout (new BorderLayout());
     tableContainer.add ("North", m_header);
     tableContainer.add ("Center", gridScrollBox);

     m_splitter = new Splitter(tableContainer,m_lwTextArea,true);

     GridBagLayout gbLayout = new GridBagLayout();
     GridBagConstraints gbConstraints = new GridBagConstraints();

     // for the out component
     topConatiner.setLayout(gbLayout);
     gbConstraints.anchor = GridBagConstraints.CENTER;
     gbConstraints.fill = GridBagConstraints.BOTH;
     gbConstraints.gridheight = 10;
     gbConstraints.weighty = 0.1;
     gbConstraints.weightx = 0.1;
     topConatiner.add(m_splitter,gbConstraints);

     gbConstraints.anchor = GridBagConstraints.SOUTH;
     gbConstraints.fill = GridBagConstraints.NONE;
     gbConstraints.gridy=10;
     gbConstraints.weightx=0.0;
     gbConstraints.weighty=0.0;
     gbConstraints.gridheight=2;
     topConatiner.add(m_btnContainer,gbConstraints);

     try
     {
        m_panel = new StatusPanel(topConatiner);
        setLayout(new BorderLayout());
        add("Center", m_panel);

      }
      catch (Exception e)
      {

        m_trace.write(Trace.LEVEL_ERROR, CLASS+"Exception while loading "+
                         "Status Panel");
       m_trace.printStackTrace(e);
      }
  }

  /**
   * Header item sizes follow the same defaults and stored widths as the grid, without the 2-pixel
   * reduction.
   */
  public void initializeHeader()
  {


      if ((m_standAlone ==true))
      {
        m_header.setItemSize(0, 68);
        m_header.setItemSize(1, 35);
        m_header.setItemSize(2, 78);
      }
      if (m_columnWidth.size()>0)
      {
       for(int i=0; i<m_columnWidth.size(); i++)
       {
          int size =((Integer)m_columnWidth.get(new
                         Integer(i))).intValue();

          m_header.setItemSize(i,size);
       }
     }

      //Header Event Handler
      m_header.addResizeListener(m_hdrHandler);

      // Passes the current Appearance straight back to the header.
      Appearance ap = m_header.getAppearance();
      m_header.setAppearance(ap);

   }


   // sets the column width internally
   public void   setColumnWidth(int columnIndex, int columnWidth)
   {
        // if it currently contains input, check that
        int diff=0;
        Integer currColumn = new Integer(columnIndex);
        if (m_columnWidth.containsKey(currColumn)==true)
        {
           int desiredWidth = ((Integer)m_columnWidth.get(currColumn)).intValue();
           if (desiredWidth >columnWidth)
           {
                // diff is the absolute change, so the next column always grows by it; for example
                // if column 1 holds 35 and is set to 50, diff is 15 and a stored column 2 of 78
                // becomes 93.
                diff =desiredWidth -columnWidth;
           }
           else
           {
                diff =columnWidth-desiredWidth;

           }

           m_columnWidth.put(currColumn,new Integer(columnWidth));

           Integer nextColumn = new Integer(columnIndex+1);
           if (m_columnWidth.containsKey(nextColumn)==true)
           {
             // widen the next column by the size difference
             Integer nextColumnWidthObject=(Integer)m_columnWidth.get(nextColumn);
             int nextColumnWidth = nextColumnWidthObject.intValue();

             nextColumnWidth =nextColumnWidth +diff;
             m_columnWidth.put(nextColumn,new Integer(nextColumnWidth));

           }



        }

   }


   // returns the grid
   public Grid getGrid()
   {
      return m_grid;
   }

   // returns the header
   public Header getHeader()
   {
     return m_header;
   }



   // returns the error data kept in the hidden column of the given row
   ErrorData getSelectedRow(int row)
   {
         // Reads the hidden column 3, so the full ErrorData moves with its row through inserts and
         // deletes.
         ErrorData errorData = (ErrorData)m_gridDSrc.getExpandedData(3,row);
         return errorData;

   }



   public LWTextArea getTextArea()
   {
     return m_lwTextArea;
   }


  // hands the event over to the thread pool
  private synchronized void modifyLog(UWQEvent errorData,int level)
  {
          m_threadPool.addRunnable(new StatusDisplay(errorData,level),false);

  }

  /*** insert error on top of the row with index 0
   *
   */
  private void insertErrorOnTop(ErrorData rowData)
  {
     insertError(0,rowData);
  }


  /*
   *  Note that this method is NOT synchronized.
  */
  private void insertError(int index, ErrorData rowData)
  {
     Object pushDown=null;

     if (m_useBlanks==true)
       {
          // drop the last row if the grid is full and that row is still blank

         if ((m_gridDSrc.getRowCount() ==8)
            && (((HDataObject)m_gridDSrc.getData(0,7)).getData()==null)
          )
         {
             if (s_status) m_trace.write(Trace.LEVEL_WARN,"***ADJUSTING BY REMOVING BLANKS****");
             m_gridDSrc.removeRows(7,1);
         }

       }

      // shove the row down starting from index
      m_gridDSrc.addRootRows(index,1);



      if (m_currentError == null)
      {
          m_trace.write(Trace.LEVEL_ERROR,"Current error is null!!!!");
      }

      // The cells are filled from m_currentError, which pvtModifyLog sets to the same object it
      // passes in.
      m_gridDSrc.setExpandedData(0,index,
            m_currentError.getTimeStamp());

      if (m_imageTableInited ==true)
      {
            // The icon is looked up by the error's level; a level with no image leaves column 1
            // empty.
            Image img = (Image)m_imageTable.get(new Integer(m_currentError.getLevel()));
            if (img !=null)
            {
               m_gridDSrc.setExpandedData(1,index,img);
            }
      }
      else // we use character icon
      {
          m_trace.write(Trace.LEVEL_ERROR,CLASS+"Icons for the LogPanel could not be loaded from the "
                                            +"given URL. Using Character-based icons instead....");
          // Level 0 gets "(!)" and level 1 gets "(X)"; any other level leaves the cell empty.
          if (m_currentError.getLevel() ==0)
            {
                  m_gridDSrc.setExpandedData(1,index,
                          "(!)");
             }
          else if (m_currentError.getLevel() == 1)
            {
                  m_gridDSrc.setExpandedData(1,index,
                          "(X)");
            }

      }

      m_gridDSrc.setExpandedData(2,index,
                                 m_currentError.getEventOutline());

      m_gridDSrc.setExpandedData(3,index,m_currentError);

   }


  /*
   * Formats the time an event occurred, given how long ago it happened.
  */
   private String getCurrentTimeString(long currentTime)
   {
      long timeDelta = System.currentTimeMillis() - currentTime;
      m_current.setTime(timeDelta);
      return s_df.format(m_current);
   }


    public  void receiveProviderEvent(UWQEvent errorData)
    {
       // Provider events are logged at level 0 and provider errors at level 1, and the server
       // callbacks below follow the same split; a null event is ignored.
       if (errorData ==null) return;
       modifyLog(errorData,0);

    }

    public void receiveProviderError(UWQEvent errorData)
    {
       if (errorData ==null) return;
       modifyLog(errorData,1);

    }

    public  void receiveServerEvent(UWQEvent errorData)
    {
       if (errorData ==null) return;
       modifyLog(errorData,0);

    }


    public void receiveServerError(UWQEvent errorData)
    {
       if (errorData ==null) return;
       modifyLog(errorData,1);

    }

    /**
     * Media events that are not errors are not logged.
     */
    public void mediaItemEvent(UWQMediaEvent event)
    {


     }

     public void mediaItemError(UWQMediaEvent event)
     {
       // Media errors are logged at level 1, which also raises the client alert.
       if (event ==null) return;
       modifyLog(event,1);

     }


     /**
      * Work item requests are not logged; only the null check runs.
      */
     public void clientRqstWorkItem(UWQWorkItem workItem)
     {
         if (workItem ==null) return;

     }


     /*** handles the delete button and the clear all button
      ***
      */
     public void  actionPerformed(ActionEvent e)
     {
        int currentIndex=0;
        // Delete works only when some row is selected, and the clear-all branch only when the grid
        // has rows.
        if (e.getSource()==m_delBtn)
        {
           if (m_mSelection.isSomethingSelected()==true)
           {
                try {
                    // Removes each selected row, from the bottom up, so earlier removals do not
                    // shift the indexes still to be removed.
                    // Any exception is swallowed, which also skips clearing the text area.
                    int[] sRows = m_mSelection.getSelectedRows().clone();
                    Arrays.sort(sRows);
                    // After sorting, this is the topmost selected row; the row that moves up into
                    // it is reselected afterwards.
                    currentIndex =sRows[0];
                    for (int i = sRows.length-1; i >= 0; i--)
                    {
                        m_gridDSrc.removeRows(sRows[i],1);
                    }
                    if (m_useBlanks ==true) adjustBlankRows();

                    // clear the textarea
                    m_lwTextArea.setText("");


                }
                catch (Exception e1)
                {
                }

                // Reselects the row now at the old topmost index if its message cell has data,
                // else the row above if that one has data; with rows 2 and 5 deleted, the former
                // row 3, now row 2, becomes selected.
                try
                {

                   // if we have something on the current row
                   if (m_gridDSrc.getData(2, currentIndex) !=null)
                   {
                       // set current row select again
                       m_mSelection.setRowSelected(currentIndex,true);


                   }
                   else if ((currentIndex >0) &&
                    (m_gridDSrc.getData(2, (currentIndex-1))!=null))
                   {
                             // select the row above instead
                             m_mSelection.setRowSelected(currentIndex-1,true);
                   }

                }
                catch (Exception exp)
                {
                  ;
                }


           }
        }
        else if ((e.getSource()==m_clrAllBtn) && (m_grid.getRowCount()>0))
         {

            // Removes every row and then, with blanks on, refills to eight blank rows;
            // m_errorIndex keeps counting and is not reset.
            m_gridDSrc.removeRows(0,m_grid.getRowCount());
            if (m_useBlanks ==true) adjustBlankRows();
            // clear the textarea
            m_lwTextArea.setText("");

         }
     }




    /*
     * when rows were removed or the log was cleared,
     * refill the grid with blank rows up to 8 rows
     */
     private synchronized void adjustBlankRows()
     {
         int maxRows = 8;
         int numRows = m_gridDSrc.getRowCount();
         if (numRows ==0)
         {
             m_gridDSrc.addRootRows(numRows,maxRows);
         }
         else if (numRows < maxRows)
         {
            m_gridDSrc.addRootRows(numRows,maxRows-numRows);
         }

    }

    /** method to cache the event info
     *
     */
    public static synchronized void cacheEvent(String eventName, String translatedMsg,long index)
    {
         MessageType msgType = new MessageType(eventName,
                                                    translatedMsg,index,
                                                    "&");
           m_msgTypeTable.put(eventName,msgType);
    }


    /**
     * Synchronized, so rows from concurrent pool tasks are inserted one at a time and
     * m_currentError and m_errorIndex stay consistent.
     */
    private synchronized void pvtModifyLog(UWQEvent errorData,int level)
    {
      // load the uuid lookups on first use
        if (m_uuidLkupTable ==null)
        {
           // Fetched only on the first call and kept; later calls reuse it.
           m_uuidLkupTable =  ClientDBUtils.getUUIDTLValues();
        }

        // formated msg
        ErrorMessage msg = new ErrorMessage(errorData, m_msgTypeTable, m_uuidLkupTable);


          // m_errorIndex gives each row a sequence number that only ever increases for this panel.
          m_currentError = new ErrorData(
                                m_errorIndex,
                                getCurrentTimeString(msg.getEventDuration()),
                                msg.getBriefMsg(),
                                msg.getDetails(),
                                level,
                                msg.getEventOutline()
                             );

          // sets the index and data into the HDataObject
         insertErrorOnTop(m_currentError);
         m_errorIndex++;

          // trigger the alarm to let the client know an alarm has occurred
         if (level ==1)
         {
              // Only level 1 entries notify the controller's alert.
              UWQClientController.getInstance().notifyAlert(this);
         }

     }

     //
     // inner class for status display
     //
     //
     private class StatusDisplay implements Runnable
    {
       private UWQEvent _event;
       private int _level;

        public StatusDisplay(UWQEvent event, int level)
        {
           _event = event;
           _level = level;
        }

        public void run()
        {
          String method=CLASS+"[StatusDisplay] run() : ";
           m_trace.write(Trace.LEVEL_TRACE, method+"entering");
           // If it can't find it here, double check by checking of the db again
           // for the message

           MessageType currObj = (MessageType)m_msgTypeTable.get(_event.getEventName());
           // A missing entry or one without translated text triggers a database lookup for this
           // one event in the event's own application; a found value is cached for every instance.
           if ((currObj ==null) || (currObj.getTranslatedValue()==null))
           {
             String eventName = _event.getEventName();

             m_trace.write(Trace.LEVEL_TRACE,CLASS+"Dynamically "+
                           "querying DB for details of "+eventName);
             String[] events = new String[1];
             events[0] = eventName;
             String app = _event.getAppName();

             Hashtable eventTable = UWQClientController.getInstance().getFNDMessages(events,true,app);
             ErrorValue errorValue= (eventTable == null) ? null
                                     : (ErrorValue)eventTable.get(eventName);

             if (errorValue != null)
             {
               String translatedValue =errorValue.getMsg();
               long eventCode = errorValue.getIndex();

               m_trace.write(Trace.LEVEL_TRACE,CLASS+"Got back translated "+
                             "details of "+eventName+" as : "+translatedValue);

               cacheEvent(eventName,translatedValue,eventCode);
             }
          }

          // The row is logged even when no translation was found; ErrorMessage then works from
          // whatever the table holds.
          pvtModifyLog(_event,_level);

          m_trace.write(Trace.LEVEL_TRACE,method+"Exiting");
      }


    }

    public void setPluginController(UWQPluginControllerIF plugin)
    {



    }

    /**
     * Called when the component is taken out of its container; it disposes the wrapped StatusPanel
     * if one exists.
     */
    public void componentRemoved()
    {

       dispose();
    }

    /**
     * Returning false reports that the caller need not wait for initialization.
     */
    public boolean waitForInit()
    {

        return false;
    }

    /**
     * The panel itself is the component embedded by the controller.
     */
    public Component getUIComponent()
   {
      return this;
   }

    public void setDefaultError(String str)
    {
      ;
    }






   /**
    * Shows the panel in a 400 by 420 frame centered on the screen, exits the process when the
    * window closes, then feeds it sample events.
    */
   public static void main(String[] args)
   {

        LogPanel lPanel = new LogPanel(4);
        BufferedFrame frame = new BufferedFrame();
        frame.setTitle("Error Log Panel");
        frame.add(lPanel,"Center");
        frame.setSize(400,420);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        frame.setLocation((screenSize.width - frame.getSize().width)/2,
                          (screenSize.height - frame.getSize().height)/2);

        frame.setVisible(true);
        frame.addWindowListener(new WindowAdapter()
        {
           public  void windowClosing(WindowEvent wEvent)
           {
              System.exit(0);
          }
        });

       lPanel.unitTest();
   }

   /** This method will test functionality, based on simulated Events
   */

  public void unitTest()
  {

        // errorData1 is nested in errorData's data, and errorData2 and errorData3 in errorData1's,
        // to exercise nested messages.
        UWQEvent errorData = new UWQEvent(35);
        UWQEvent errorData1 = new UWQEvent(47);
        UWQEvent errorData2 = new UWQEvent(1);
        UWQEvent errorData3 = new UWQEvent(0);

        Vector subData1 = new Vector(3);
        subData1.addElement(new  UWQDataNode("NESTED_M1", errorData1));
        subData1.addElement(new  UWQDataNode("SVRNAME", "server01.example"));
        subData1.addElement(new UWQDataNode("CHANNEL", "UWQ"));

        Vector subData2 = new Vector(6);
        subData2.addElement(new  UWQDataNode("AGENTID", "1024"));
        subData2.addElement(new  UWQDataNode("PORT", "11056"));
        subData2.addElement(new  UWQDataNode("HARDWAREID", "SPARC20"));
        subData2.addElement(new UWQDataNode("TOKEN_UID", MediaTypeUUID.INBOUND_TELE));
        subData2.addElement(new  UWQDataNode("MSG_L8", errorData2));
        subData2.addElement(new  UWQDataNode("MSG_L9", errorData3));

        errorData1.setEventData(subData2);
        errorData.setEventData(subData1);

          Hashtable levelTable = new Hashtable();
          String token = "&";
          // The sample texts use "&" placeholders named like the data nodes attached to the
          // events, such as &SVRNAME and &CHANNEL.
          String sampleMsg0 =" Work blending Request failed on server &SVRNAME on channel: &CHANNEL ";
           String sampleMsg5=" Agent with agentid &AGENTID experienced abnormal  connection termination on port &PORT, and machine &HARDWAREID with GUID: [ &TOKEN_UID ].";
           String sampleMsg8="Internal Server Error. Please contact your system administrator.";
           String sampleMsg9="Unknown Event. Please restart the server.";

          levelTable.put(errorData.getEventName(),new MessageType(
                   errorData.getEventName(),
                   sampleMsg0,
                   errorData.getEventCode(),
                   token));

           levelTable.put(errorData1.getEventName(),new MessageType(
                    errorData1.getEventName(),
                   sampleMsg5,
                   errorData1.getEventCode(),
                   token));

            levelTable.put(errorData2.getEventName(),new MessageType(
                    errorData2.getEventName(),
                   sampleMsg8,
                   errorData2.getEventCode(),
                   token));

           levelTable.put(errorData3.getEventName(),new MessageType(
                    errorData3.getEventName(),
                   sampleMsg9,
                   errorData3.getEventCode(),
                   token));



          // set this table
          setMsgTable(levelTable);

          // Three events are queued, two as errors at level 1; errorData2 is only nested inside
          // errorData1 and is not queued itself.
          modifyLog(errorData,1);
         modifyLog(errorData1,0);
         modifyLog(errorData3,1);

  }

}
