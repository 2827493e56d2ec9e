package oracle.apps.ieu.ui.plugins.status;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.state.ConnectEventListener;
import oracle.apps.ieu.client.state.ConnectionTracker;
import oracle.apps.ieu.client.state.MediaType;
import oracle.apps.ieu.common.LoginEvent;
import oracle.apps.ieu.common.MediaProviderUUID;
import oracle.apps.ieu.common.RemoteServerConnectEvent;
import oracle.apps.ieu.ui.controller.DefaultClientController;
import oracle.apps.ieu.ui.controller.UIUtils;
import oracle.apps.ieu.ui.controller.UWQClientController;
import oracle.apps.ieu.util.Trace;
import oracle.ewt.EwtComponent;
import oracle.ewt.graphics.GraphicUtils;
import oracle.ewt.graphics.GraphicsProxy;
import oracle.ewt.imageCanvas.ImageCanvas;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWScrollPane;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.DirectionalBorderPainter;

/**
 * The StatusPanel is responsible for displaying all of the media types
 * (UWQ, Advanced OutBound, etc) and their status connected to the UWQ Client.
 */
public class StatusPanel extends EwtComponent implements MouseListener, ConnectEventListener
{

  public static final String RCS_ID="$Header: StatusPanel.java 120.0 2005/06/02 15:47:09 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.ieu.ui.plugins.status");

  /**
   * Cached image base shared by all instances, built on the first loadImage call.
   */
  private static String s_imagePath = null;

  // Constants for Placement of Orientation of Media Providers
  private static final int LEFT_ORIENTATION=1;
  private static final int RIGHT_ORIENTATION=2;
  private static final int CENTER_ORIENTATION=0;

  private static String CLASS = "StatusPanel: ";

  private ImageLabelCanvas m_client;
  /** ImageLabelCanvas representing the UWQ Server */
  private ImageLabelCanvas m_uwq = null;
  /** ImageLabelCanvas representing the Advanced Outbound Media Type */
  private ImageLabelCanvas m_ao;
  /** ImageLabelCanvas representing the Inbound Telephony Media Type */
  private ImageLabelCanvas m_inTel;
  /** ImageLabelCanvas representing the On The Move Media Type */
  private ImageLabelCanvas m_otm;

  private Image m_errorImage;

  /**
   * The image canvas last resolved from a double-click, or the UWQ image canvas initially in local
   * mode.
   */
  private ImageCanvas m_currentComp;

  /** EwtComponent used to visually represent the Media Providers */
  private EwtComponent m_imageContainer;

  /** Table represents the current UWQ Clients and their status **/
  private MediaTable m_mediaTable;
  /** UI Container for the 'active media' components */
  private ActivePanel m_activePanel;
  /** Right Hand clip menu for displaying Connection Details **/
  private LWPopupMenu m_rhMenu;
  /** Menu Item associated with the Popup Menu used to display the Details**/
  private LWMenuItem m_details;
  /** Menu Item associated with the Popup Menu used to display the Prompt**/
  private LWMenuItem m_prompt;

  private BufferedFrame m_frame;

  private DetailWindow m_dWindow;

  private Trace m_trace = null;

  /**
   * Holds only non-UWQ canvases, in placement order; a canvas's position here gives its
   * status-table sequence.
   */
  private Vector m_mediaVec = new Vector();

  /**
   * boolean value associated with why we are drawing canvases for rep or
   * local
   */
  private boolean m_local = false;

  /** GridBagconstraints used for dynamic placement of canvases */
  private GridBagConstraints m_gbc;

  private LWContainer m_evtContainer = null;

  /** Localization lookup table */
  private Hashtable m_lblLookupTbl= new Hashtable();
  /** String representations of components in the DetailPanel */
  private static String[] s_detailsArray = new String[6];

  ConnectionTracker m_tracker = null;
  /**
   *  Creates the panel for the given event container
   */
  public StatusPanel(LWContainer evtCont)
  {
    try
    {
      m_evtContainer = evtCont;
      init();
    }
    catch(Exception e)
    {
        m_trace.write(Trace.LEVEL_ERROR,CLASS +
                      "Exception while initializing StatusPanel");
        m_trace.printStackTrace(e);
    }
  }

  /**
   *  This method will intialize the StatusPanel and it's display visuals
   */
  private void init() throws Exception
  {
    m_trace = UWQClientController.getInstance().getTrace();
    m_tracker = new ConnectionTracker(UWQClientController.getInstance().getStateController());
    m_tracker.addConnectEventListener(this);

    // Labels must be loaded before the DetailWindow title and the client canvas label read them.
    setTranslatedValues();

    m_activePanel = new ActivePanel(this);

    m_frame = ((DefaultClientController)UWQClientController.
               getInstance()).getFrame();
    m_dWindow = new DetailWindow(m_frame,UIUtils.
                                 getTranslatedValue(m_lblLookupTbl,
      "IEU_DWINDOW_TITLE",
      7),UIUtils.
                                 getTranslatedValue(m_lblLookupTbl,
      "IEU_DWINDOW_CLOSEBTN_LBL",
      4));

    m_imageContainer = new EwtComponent();
    // Only the label is set for the client; the other MediaType fields are null.
    MediaType clientType = new MediaType(null, null,
                           (String)m_lblLookupTbl.get("IEU_CLIENT_LBL"), null,
                                         null, null, null);
    m_client = new ImageLabelCanvas(clientType);

    // m_local selects fixed labels and hard-wired canvases instead of canvases created from login
    // events.
    if (m_local)
    {
      //  Needed for testing...
      // Beta other media provider representations
      String uwqName = "UWQ", desktopName = "Destop", aoLabel =
             "Advanced OutBound", inTelLabel = "Inbound Telephony", otmLabel =
                                               "Web CallBack";

      MediaType mt = new MediaType(null, null, "UWQ",
                                   null, "Localhost",
                                   "2532", "LocalHost");

      m_uwq = new ImageLabelCanvas(mt);

      m_ao = new ImageLabelCanvas(null,aoLabel, mt);
      m_inTel = new ImageLabelCanvas(null,inTelLabel, mt);
	    m_otm = new ImageLabelCanvas(null,otmLabel, mt);

	    try
      {
        m_uwq.getLabel().setToolTipValue(m_uwq.detail());
        m_ao.getLabel().setToolTipValue(m_ao.detail());
        m_inTel.getLabel().setToolTipValue(m_inTel.detail());
        m_otm.getLabel().setToolTipValue(m_otm.detail());
      }
	    catch(NullPointerException npe){}

      initMediaTypes();
      m_uwq.getImageCanvas().addMouseListener(this);
      m_uwq.getLabel().addMouseListener(this);
      m_client.getImageCanvas().addMouseListener(this);
      m_client.getLabel().addMouseListener(this);
      m_ao.getImageCanvas().addMouseListener(this);
      m_inTel.getImageCanvas().addMouseListener(this);
      m_otm.getImageCanvas().addMouseListener(this);
      // Gray is the background this class gives a disconnected provider; null restores the
      // default.
      m_otm.setBackground(Color.gray);

      m_currentComp = m_uwq.getImageCanvas();
    }
    else
      paintClient();

    paintStatusPanel();
  }

  private void setTranslatedValues()
  {
    // Outside local mode the table is replaced by the controller's, and every label read later
    // comes from it.
    if(!m_local)
      m_lblLookupTbl = UWQClientController.getInstance().
                       getTLValues("IEU_CTRL_STATUS");

    else
    {
      m_lblLookupTbl.put("IEU_MED_PROV_LBL","media provider(s) status");
      m_lblLookupTbl.put("IEU_ACTIVITY_LBL","activity status");
      m_lblLookupTbl.put("IEU_CLIENT_LBL","client");
      m_lblLookupTbl.put("IEU_ELAPSED_LOGIN_LBL","elapsed login");
      m_lblLookupTbl.put("IEU_ELAPSED_BREAK_LBL","elapsed break");
      m_lblLookupTbl.put("IEU_EVENT_LBL","event &log");
      m_lblLookupTbl.put("IEU_STATUS_TBL_LBL","status &table");
      m_lblLookupTbl.put("IEU_CONN_LBL", "connected");
      m_lblLookupTbl.put("IEU_HOST_LBL", "host");
      m_lblLookupTbl.put("IEU_LOGGED_LBL", "logged in");
      m_lblLookupTbl.put("IEU_PORT_LBL", "port");
      m_lblLookupTbl.put("IEU_SVRNAME_LBL", "server name");
      m_lblLookupTbl.put("IEU_SVRTYPE_LBL", "server type");
      m_lblLookupTbl.put("IEU_CURR_STATUS_LBL", "current status");
      m_lblLookupTbl.put("IEU_DWINDOW_TITLE", "status details");
      m_lblLookupTbl.put("IEU_DWINDOW_CLOSEBTN_LBL", "&close");
    }

    /**name,0 serverType,1, hostname,2 port,3 connected,4 loggedIn,5
       **/
    setDetailsArray();
  }

  private void setDetailsArray()
  {
    // s_detailsArray is static, so each new StatusPanel overwrites the labels for every instance.
    // A key missing from the table leaves a null entry.
    s_detailsArray[0] = (String)m_lblLookupTbl.get("IEU_SVRNAME_LBL");
    s_detailsArray[1] = (String)m_lblLookupTbl.get("IEU_SVRTYPE_LBL");
    s_detailsArray[2] = (String)m_lblLookupTbl.get("IEU_HOST_LBL");
    s_detailsArray[3] = (String)m_lblLookupTbl.get("IEU_PORT_LBL");
    s_detailsArray[4] = (String)m_lblLookupTbl.get("IEU_CONN_LBL");
    s_detailsArray[5] = (String)m_lblLookupTbl.get("IEU_LOGGED_LBL");
  }

  public static String[] getDetailsArray()
  {
    // Returns the shared array itself, so writes by a caller change it for all users.
    return s_detailsArray;
  }

  Hashtable getTranslatedValues()
  {
    return m_lblLookupTbl;
  }

  private void initMediaTypes()
  {
    m_mediaVec.addElement(m_ao);
    m_mediaVec.addElement(m_inTel);
    m_mediaVec.addElement(m_otm);
  }


  /**
   *  This method will set up the GUI Components that adhere to the look and
   *  feel of the application.  This is the Main method that is used to
   *  determine the different visualtions that are displayed in the panel.
   */
  private void paintStatusPanel()
  {
    if(m_local)
    {
           paintImagePanel();
    }
    // The layout is set before the two children are added with BorderLayout constraints.
    setLayout(new BorderLayout());
	  paintGroupBox(m_imageContainer, UIUtils.
      getTranslatedValue(m_lblLookupTbl, "IEU_MED_PROV_LBL",
      10));
    paintGroupBox(m_activePanel, UIUtils.
    getTranslatedValue(m_lblLookupTbl, "IEU_ACTIVITY_LBL",
      10));

    LWScrollPane scrollPane = new LWScrollPane();
    add(BorderLayout.CENTER,m_imageContainer);
    add(BorderLayout.SOUTH,m_activePanel);
  }

  /**
   *  Initializes the Image Display Panel with it's the LabelCanvas
   *  comonents and the relationship lines associated with them
   */
  private void paintImagePanel()
  {

    GridBagLayout gbl = new GridBagLayout();
    m_imageContainer.setLayout(gbl);
    m_gbc = new GridBagConstraints();

    m_gbc.anchor = GridBagConstraints.NORTH;
    m_gbc.weightx = .1;
    m_gbc.weighty = .1;
    m_gbc.insets = new Insets(5,5,5,5);
    m_gbc.gridx = 1;

    // The client sits in column 1, the middle of three; left providers use column 0 and right ones
    // column 2.
    m_imageContainer.add(m_client, m_gbc);

    m_gbc.insets = new Insets(15,5,15,5);
    m_gbc.gridy = 2;
    m_gbc.anchor = GridBagConstraints.CENTER;

    m_imageContainer.add(m_uwq, m_gbc);

    paintMediaTypes(m_mediaVec, m_gbc);
  }

  private void paintClient()
  {
    GridBagLayout gbl = new GridBagLayout();
    m_imageContainer.setLayout(gbl);
    m_gbc = new GridBagConstraints();

    m_gbc.anchor = GridBagConstraints.NORTH;
    m_gbc.weightx = .1;
    m_gbc.weighty = .1;
    m_gbc.insets = new Insets(2,2,2,2);
    m_gbc.gridx = 1;

    m_imageContainer.add(m_client, m_gbc);
  }

  private void paintUWQ()
  {
    // Relies on m_gbc from paintClient, keeping gridx 1, and resets gridy to 2, so providers
    // placed afterwards continue from the UWQ row.
    m_gbc.gridy = 2;
    m_gbc.anchor = GridBagConstraints.CENTER;

    m_imageContainer.add(m_uwq, m_gbc);
  }

  private synchronized void paintMediaTypes(Vector medTypes,GridBagConstraints gbc)
  {
    for(int i =0; i < medTypes.size(); i++)
    {
      paintSingleMediaType((ImageLabelCanvas)medTypes.elementAt(i),
                           getOrientation(i), gbc);
    }
  }

  /**
   * Paints Single Media Type object, currently the Image Label Canvas, onto the screen
   * and places it with a specified orientation passed into this function
   *
   * @param mt ImageCanvasLabel representation of Media Type
   * @param orientation Integer representing the oriented location of the canvas
   *        constants that are set are currently LEFT(1), RIGHT(2), and CENTER(0)
   */
  private void paintSingleMediaType(ImageLabelCanvas mt,int orientation, GridBagConstraints gbc)
  {

    // gbc is shared and mutated by every placement. Each canvas's row therefore depends on the
    // gridy left by earlier adds, and a CENTER placement changes the row for everything added
    // after it.
    if(orientation == LEFT_ORIENTATION)
    {
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridx = 0;
      m_imageContainer.add(mt, gbc);
    }
    else if(orientation == RIGHT_ORIENTATION)
    {
      gbc.anchor = GridBagConstraints.EAST;
      gbc.gridx = 2;
      m_imageContainer.add(mt, gbc);
    }
    else if(orientation == CENTER_ORIENTATION)
    {
      gbc.anchor = GridBagConstraints.CENTER;
      gbc.gridx = 1;
      gbc.gridy += 2;
      m_imageContainer.add(mt, gbc);
    }
  }

  /**
   *This method handles the appropriate placement of the Media Types depending on the
   * number of objects passed into the method.
   */
  private int getOrientation(int num)
  {
    int actNum;
    // Maps indexes 0, 1, 2 to LEFT, RIGHT, CENTER and then repeats. CENTER moves gridy down 2, so
    // left and right share a row and the centre canvas starts the next one. Starting from gridy 2,
    // indexes 0 and 1 land in row 2, index 2 in row 4, indexes 3 and 4 in row 4, and index 5 in
    // row 6.
    actNum = (num+1)%3;
    return actNum;
  }

  /**
   * This AWT painting method takes the Graphics passed into it, sets its color to
   * green and proceeds to to drawn a line connecting the UWQ Client with all of the
   * active media types displayed.
   *
   * @param g Graphics object
   */
  public void altPaint(Graphics g)
  {
    // Uses top-left corners rather than centres, and needs all four provider canvases to be
    // non-null.
    int centerX = m_uwq.getBounds().x;
    int centerY = m_uwq.getBounds().y;

    //Save the current color
    Color currCol = g.getColor();

    //Draw Lines connecting active media providers
    g.setColor(Color.green);
    g.drawLine(centerX, centerY, m_ao.getBounds().x, m_ao.getBounds().y);
    g.drawLine(centerX, centerY, m_client.getBounds().x, m_client.getBounds().y);
    g.drawLine(centerX,centerY, m_inTel.getBounds().x, m_inTel.getBounds().y);
    g.drawLine(centerX, centerY, m_otm.getBounds().x, m_otm.getBounds().y);

    //Restore the Graphics
    g.setColor(currCol);
    //Process the super class's functionality.
    super.paint(g);
  }

  /**
   * This AWT painting method draws a line from the UWQ Server to the client and
   * to each media type, green when the provider is connected and logged in,
   * red otherwise.
   *
   * @param g Graphics object
   */
  public void paint(Graphics g)
  {
    int centerX = 0;
    int centerY = 0;

    // If no UWQ canvas exists yet, centerX and centerY stay 0, and media-type lines start from the
    // panel's top-left corner.
    if(m_uwq != null)
    {
      centerX = getCenterX(m_uwq);
      centerY = getCenterY(m_uwq);
      if(m_local){
        drawFilledLine(Color.green, g, 2, centerX, centerY, getCenterX(m_client),
                       getCenterY(m_client));
      }
      else{
        MediaType mt = m_uwq.getMediaType();
        Color visumCol = Color.red;
        // A line is green only when the provider is both connected and logged in; in local mode
        // the client line is always green and media lines always red.
        if(mt.getSvrConnected() && mt.getLoggedIn())
          visumCol = Color.green;

        drawFilledLine(visumCol, g, 2, centerX, centerY, getCenterX(m_client),
                       getCenterY(m_client));
      }
    }
    Enumeration keys = m_mediaVec.elements();
    while(keys.hasMoreElements())
    {
      ImageLabelCanvas currComp = (ImageLabelCanvas)keys.nextElement();
      if(m_local){
        drawFilledLine(Color.red, g, 2, centerX, centerY,getCenterX(currComp),
                       getCenterY(currComp));
      }
      else{
        MediaType mt = currComp.getMediaType();
        Color visumCol = Color.red;
        if(mt.getSvrConnected() && mt.getLoggedIn())
          visumCol = Color.green;

        drawFilledLine(visumCol, g, 2, centerX, centerY,
                       getCenterX(currComp),getCenterY(currComp));
      }
    }
    // Lines are drawn before the superclass paints the children, so the canvases sit on top of the
    // lines.
    super.paint(g);
  }

  /**
   * This AWT painting method takes the Graphics passed into it, sets its color to
   * green and proceeds to to drawn a line connecting the UWQ Client with all of the
   * active media types displayed.
   *
   * @param g Graphics object
   */
  public void paintIC(Graphics g)
  {
    // Like altPaint but joins image-canvas centres; again all four provider canvases must exist.
    int centerX = getCenterX(m_uwq.getImageCanvas());
    int centerY = getCenterY(m_uwq.getImageCanvas());

    //Save the current color
    Color currCol = g.getColor();

    //Draw Lines connecting active media providers
    g.setColor(Color.green);
    g.drawLine(centerX, centerY, getCenterX(m_ao.getImageCanvas()),
               getCenterY(m_ao.getImageCanvas()));
    g.drawLine(centerX, centerY, getCenterX(m_client.getImageCanvas()),
               getCenterY(m_client.getImageCanvas()));
    g.drawLine(centerX,centerY, getCenterX(m_inTel.getImageCanvas()),
               getCenterY(m_inTel.getImageCanvas()));
    g.drawLine(centerX, centerY, getCenterX(m_otm.getImageCanvas()),
               getCenterY(m_otm.getImageCanvas()));

    //Restore the Graphics
    g.setColor(currCol);
    //Process the super class's functionality.
    super.paint(g);
  }


  /**
   *  This method will check what component is currently viewable via the
   *  <code>PluginContainer</code>
   *
   *  @returns boolean
   */
  public boolean isStatusSelected()
  {
    boolean ok = false;

    // True only when the plugin container's current component is a LogPanel.
    if((UWQClientController.getInstance().getPluginController().
        getCurrentComponent()) instanceof LogPanel)
      ok = true;

    return ok;
  }

  /**
   * Helper function to determine's the X coordinate of the EWTComponent passed
   * into it
   *
   * @param ewt EwtComponent representation of the object given
   */
  public static int getCenterX(EwtComponent ewt)
  {
    // Integer division truncates. For example, x 10 and width 33 give 10 + 16 = 26.
    return ewt.getBounds().x + ewt.getBounds().width/2;
  }

  /**
   * Helper function to determine's the Y coordinate of the EWTComponent passed
   * into it
   *
   * @param ewt EwtComponent representation of the object given
   */
  public static int getCenterY(EwtComponent ewt)
  {
    return ewt.getBounds().y + ewt.getBounds().height/2;
  }

  /**
   *   Loads the named image from the OA_MEDIA directory, scaled to 32x32
   */
  public static Image loadImage(String name)
  {
    if(s_imagePath == null)
    {
      // first time through just compute the image base from the base url property
      Hashtable temp = UWQClientController.getInstance().getProperties();
      // Computed once and shared by all instances. If icw.base.url is absent the concatenation
      // yields the text "null", and the URL has no protocol.
      s_imagePath = (String)temp.get("icw.base.url")+"/OA_MEDIA/";
    }

    URL url = null;
    try
    {
      url = new URL(s_imagePath+name);
    }
    catch(MalformedURLException e)
    {
      // Callers see a malformed URL as a NullPointerException with no message.
      throw(new NullPointerException());
    }

    // Toolkit.getImage returns at once and may load the image later, and every image is scaled to
    // 32x32.
    Image img = Toolkit.getDefaultToolkit().getImage(url).
                getScaledInstance(32, 32, java.awt.Image.SCALE_DEFAULT);
    return img;
  }

  private void paintGroupBox(EwtComponent currComp, String labelText)
  {
    currComp.setBorderPainter(currComp.getLookAndFeel().
                              createGroupBoxPainter(new DirectionalBorderPainter(10,10,
        10,10), labelText));
  }

  //////////////////////////////////////////////////
  ///////          MouseListener Stuff           ///////
  //////////////////////////////////////////////////

  public void mouseClicked(MouseEvent me)
  {
      if(me.getClickCount() == 2 )
      {

        if(me.getSource() instanceof ImageCanvas || me.getSource() instanceof MultiLineLabel)
        {
          // Only direct children of m_imageContainer are searched; a double-click on any other
          // component does nothing.
          ImageLabelCanvas ilCanv = getImageLabelCanvas((EwtComponent)me.getSource());
          if(ilCanv != null)
          {
            m_dWindow.showGUI(ilCanv, ilCanv.detail());
          }
        }
      }
  }

  public void mouseEntered(MouseEvent me)
  {
  }

  public void mouseExited(MouseEvent me)
  {
  }

  public void mousePressed(MouseEvent me)
  {

  }


  public void mouseReleased(MouseEvent me)
  {
  }

  private ImageLabelCanvas getImageLabelCanvas(EwtComponent temp)
  {
    ImageLabelCanvas retVal = null;
    Component[] compArr = m_imageContainer.getComponents();
    for(int i=0; i < compArr.length; i++)
    {
      if(compArr[i] instanceof ImageLabelCanvas)
      {
        ImageLabelCanvas currCanv = (ImageLabelCanvas)compArr[i];
        // A hit records the matching image canvas in m_currentComp, even when the label was
        // clicked.
        if(temp instanceof ImageCanvas)
        {
          if(currCanv.getImageCanvas() ==(ImageCanvas) temp)
          {
            retVal = currCanv;
            m_currentComp = (ImageCanvas) temp;
            break;
          }
        }
        else if ((Object) temp instanceof MultiLineLabel)
        {
          if(currCanv.getLabel() ==(MultiLineLabel)(Object) temp)
          {
            retVal = currCanv;
            m_currentComp = retVal.getImageCanvas();
            break;
          }
        }
      }
    }
    return retVal;
  }

	 /** This method will render a line
     @param fill Color the Filled Color
     @param gra Graphics the currrent Graphics
     @param lineWidth int number of Pixel in width
     @param x1 int x position of first point
     @param y1 int y position of first point
     @param x2 int x position of second point
     @param y2 int y position of second point
	 */

  public void altDrawFilledLine(Color fill,Graphics gra, int lineWidth, int x1, int y1, int x2, int y2)
  {
    // The color is left set on gra after the call.
    gra.setColor(fill);
    GraphicUtils.drawLine(gra,x1, y1, x2, y2, lineWidth);
  }


  public void alt2DrawFilledLine(Color fill,Graphics gra, int lineWidth, int x1, int y1, int x2, int y2)
	{
		gra.setColor(fill);
	    int x_offset = 0;
		int y_offset = 0;
        // Both offsets are lineWidth/2 on each axis, along the diagonal whatever the line's
        // direction. Width 2 gives ±1, and width 1 gives 0 because of integer division.
        x_offset = lineWidth / 2;
        y_offset = lineWidth / 2;

 		 int []nxPoints = new int[4];
         int []nyPoints = new int[4];
		 nxPoints[0] = x1 + x_offset;
 		 nyPoints[0] = y1 + y_offset;
 		 nxPoints[1] = x1 - x_offset;
 		 nyPoints[1] = y1 - y_offset;
 		 nxPoints[2] = x2 - x_offset;
 		 nyPoints[2] = y2 - y_offset;
         nxPoints[3] = x2 + x_offset;
         nyPoints[3] = y2 + y_offset;

         gra.fillPolygon(nxPoints,nyPoints,4);
	}

  /**
   * Draws a line of the given width as a filled polygon perpendicular-offset
   * on both sides of the segment.
   */
  public void drawFilledLine(Color fill,Graphics gra, int lineWidth, int x1, int y1, int x2, int y2)
	{
        GraphicsProxy gpr = new GraphicsProxy(gra);
        gpr.getGraphics().setColor(fill);
        int deltaX = x2-x1;
        int deltaY = y2-y1;
        // If both points coincide, length is 0, w is infinite and both offsets become NaN, which
        // the int casts turn into 0. The result is a polygon with no area.
        double length = Math.sqrt(deltaX*deltaX + deltaY*deltaY);
        // The offset (-ly, lx) is perpendicular to the segment and lineWidth/2 long, so the
        // polygon is lineWidth thick. For example, (0,0) to (10,0) at width 2 gives length 10, w
        // 0.1, offsets (0,1) and corners (0,1), (0,-1), (10,-1), (10,1).
        double w = lineWidth/(2*length);
        double lx = w*deltaX;
        double ly = w*deltaY;
        double dx_offset = -ly;
        double dy_offset = lx;
        // round to the nearest int, away from zero
        dx_offset += dx_offset>0 ? 0.5 : -0.5;
        dy_offset += dy_offset>0 ? 0.5 : -0.5;
        // The cast truncates toward zero, which is why ±0.5 is added first. For example, 0.6
        // becomes 1.1 and then 1, and -0.6 becomes -1.1 and then -1.
        int x_offset = (int)dx_offset;
        int y_offset = (int)dy_offset;


 		 int []nxPoints = new int[4];
         int []nyPoints = new int[4];
		 nxPoints[0] = x1 + x_offset;
 		 nyPoints[0] = y1 + y_offset;
 		 nxPoints[1] = x1 - x_offset;
 		 nyPoints[1] = y1 - y_offset;
 		 nxPoints[2] = x2 - x_offset;
 		 nyPoints[2] = y2 - y_offset;
         nxPoints[3] = x2 + x_offset;
         nyPoints[3] = y2 + y_offset;

         gpr.getGraphics().fillPolygon(nxPoints,nyPoints,4);
	}

  ///////////////////////////////////////
  //     ConnectEventListener Stuff     //
  ///////////////////////////////////////

  /**
   * Adds a canvas for a media provider when it logs in, then refreshes its
   * background, tooltip and status table entry.
   */
  public void receiveLoginEvent(LoginEvent event, MediaType mt, boolean login)
  {
    if(login)
    {
      if(mt.getServerID().equals(MediaProviderUUID.UWQ))
      {
        // Only the first UWQ login creates its canvas; later UWQ logins reuse it. Every non-UWQ
        // login adds a new canvas, even for a MediaType already shown, and identity lookups then
        // find the earliest one.
        if(m_uwq == null)
        {
          m_uwq = new ImageLabelCanvas(mt);
          paintUWQ();
          m_uwq.getImageCanvas().addMouseListener(this);
          m_uwq.getLabel().addMouseListener(this);
        }
      }
      else
      {
        ImageLabelCanvas ilCanv = new ImageLabelCanvas(mt);
        ilCanv.getImageCanvas().addMouseListener(this);
        ilCanv.getLabel().addMouseListener(this);
        // The orientation comes from the size before the add, so the new canvas's index matches
        // the orientation it was placed with and the 1-based sequence getSequence reports.
        paintSingleMediaType(ilCanv, getOrientation(m_mediaVec.size()), m_gbc);
        m_mediaVec.addElement(ilCanv);
      }
    }
    // These calls look the canvas up by MediaType, so for a login they must run after the canvas
    // is added. A logout removes no canvas; it only refreshes background, tooltip and table.
    updateCanvasBackground(mt);
    repaint();
    updateStatusTable(mt, login, getSequence(mt));
  }

  /**
   * Updates the canvases after a connect or disconnect. When the UWQ Server
   * disconnects, every other media type is marked disconnected and logged out.
   */
  public void receiveConnectEvent(RemoteServerConnectEvent event, MediaType[] mTypes)
  {
    if(mTypes.length == 1)
    {
      if(mTypes[0].getServerID().equals(MediaProviderUUID.UWQ))
      {
        m_trace.write(Trace.LEVEL_TRACE, "StatusPanel: receiveConnectEvent()Handling UWQ connect/disconnect event");
        // m_uwq is dereferenced here, so a UWQ login event must have created it before any UWQ
        // connect event arrives.
        MediaType uwqType = m_uwq.getMediaType();
        updateToolTipClient(m_uwq);
        // When the UWQ Server drops, every other provider is marked disconnected and logged out,
        // so paint draws all their lines red and their canvases turn gray.
        if(!uwqType.getSvrConnected())
        {
          // Gray marks a disconnected server; setting null below restores the default background.
          m_uwq.setBackground(Color.gray);
          Enumeration keys = m_mediaVec.elements();
          while(keys.hasMoreElements())
          {
            ImageLabelCanvas currComp = (ImageLabelCanvas)keys.nextElement();
            MediaType mt = currComp.getMediaType();
            mt.setSvrConnected(false);
            mt.setLoggedIn(false);
            m_trace.write(Trace.LEVEL_TRACE, "Detail for ImageLabelCanvas " + currComp.toString() +
                          " AFTER SETTING TO FALSE: " + currComp.detail());
            updateCanvasBackground(mt);
          }
        }
        else
          m_uwq.setBackground(null);
      }
      else
      {
        m_trace.write(Trace.LEVEL_TRACE, "StatusPanel: receiveConnectEvent()******UPDATING SINGLE NON-UWQ MEDIA TYPE>>>>");
        updateCanvasBackground(mTypes[0]);
        // A connect or disconnect of a non-UWQ provider always reaches the status table with login
        // false.
        updateStatusTable(mTypes[0], false, getSequence(mTypes[0]));
      }
    }
    else
    {
      m_trace.write(Trace.LEVEL_TRACE, "StatusPanel: receiveConnectEvent()******* UPDATING NON-UWQ MEDIA TYPES >>>>>> Length of mTypes is: "
                    + mTypes.length);
      for(int i = 0; i < mTypes.length; i++)
      {
        updateCanvasBackground(mTypes[i]);
        updateStatusTable(mTypes[i], false, getSequence(mTypes[i]));
      }
    }
    repaint();
  }

  /**
   * Returns the canvas showing the given media type, or null if none does.
   */
  public ImageLabelCanvas getILCanvas(MediaType mt)
  {
    if(mt.getServerID().equals(MediaProviderUUID.UWQ))
      return m_uwq;

    Enumeration keys = m_mediaVec.elements();
    while(keys.hasMoreElements())
    {
      ImageLabelCanvas currComp = (ImageLabelCanvas)keys.nextElement();
      // Matches by identity, so only the MediaType instance given at login finds its canvas, not
      // an equal copy.
      if(currComp.getMediaType() == mt)
        return currComp;
    }
    return null;
  }

  private void updateCanvasBackground(MediaType mt)
  {
    // mt must already have a canvas. getILCanvas returns null otherwise, and the next lines
    // dereference the result.
    ImageLabelCanvas ilCanv = getILCanvas(mt);
    if(mt.getSvrConnected())
      ilCanv.setBackground(null);
    else
      ilCanv.setBackground(Color.gray);

    updateToolTipClient(ilCanv);
  }

  private void updateToolTipClient(ImageLabelCanvas ilCanv)
  {
    ImageCanvas imgCanv = ilCanv.getImageCanvas();
    MultiLineLabel label = ilCanv.getLabel();
    if(imgCanv != null)
      imgCanv.setToolTipValue(ilCanv.detail());
    if(label != null)
      label.setToolTipValue(ilCanv.detail());
  }

  private void updateStatusTable(MediaType mt, boolean login, int sequence)
  {
    ImageLabelCanvas ilCanv = getILCanvas(mt);
    m_activePanel.updateStatusTable(ilCanv, login, sequence);
  }

  /**
   * Returns 0 for the UWQ Server, otherwise the 1-based position of the
   * media type's canvas, or 0 if it has none.
   */
  private int getSequence(MediaType mt)
  {
    int sequence = 0;
    if(!mt.getServerID().equals(MediaProviderUUID.UWQ))
    {
      Enumeration keys = m_mediaVec.elements();
      while(keys.hasMoreElements())
      {
        ImageLabelCanvas currComp = (ImageLabelCanvas)keys.nextElement();
        if(currComp.getMediaType() == mt)
        {
          // For example, the third canvas in m_mediaVec reports sequence 3.
          sequence = m_mediaVec.indexOf(currComp) + 1;
          break;
        }
      }
    }
    return sequence;
  }

  public LWContainer getEvtContainer()
  {
    return m_evtContainer;
  }

  public void dispose()
  {
    m_activePanel.dispose();
  }
}
