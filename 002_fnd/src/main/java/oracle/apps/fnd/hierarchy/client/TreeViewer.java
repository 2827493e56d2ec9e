package oracle.apps.fnd.hierarchy.client;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.Resource;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.logging.client.AppletLog;
import oracle.apps.fnd.formsClient.FNDApplet;
import oracle.apps.fnd.formsClient.UserAreaReceiver;
import oracle.apps.fnd.formsClient.UserAreaSender;
import oracle.apps.fnd.hierarchy.common.KeyInfoFactory;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.NodeDataFactory;
import oracle.apps.fnd.hierarchy.common.TreeData;
import oracle.apps.fnd.tcf.ClientDispatcher;
import oracle.apps.fnd.tcf.ClientPreferenceManager;
import oracle.apps.fnd.tcf.ClientResourceManager;
import oracle.ewt.ColorScheme;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.alert.Alert;
import oracle.ewt.button.PushButton;
import oracle.ewt.event.tracking.MouseGrabProvider;
import oracle.ewt.event.tracking.TrackingUtils;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.layout.DirectionalBorderLayout;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.splitter.Splitter;
import oracle.ewt.statusBar.StatusBar;
import oracle.ewt.statusBar.StatusBarTextItem;
import oracle.ewt.thread.TaskScheduler;
import oracle.ewt.toolBar.ToolBar;
import oracle.ewt.toolBar.ToolBarActionListener;
import oracle.ewt.toolBar.ToolBarButton;
import oracle.ewt.toolBar.ToolBarEvent;
import oracle.ewt.toolBar.ToolBarRadio;
import oracle.ewt.toolBar.ToolBarToolTip;
import oracle.forms.ui.FormMouseGrabProvider;

/**
 * Base class for the viewer part of the Hierarchy Editor - it contains the
 * user-interface code for the Hierarchy Editor. In the abstract, the parts
 * of a HierarchyEditor are:
 *
 * <verbatim>
 * -------------------|------------------------------------
 * Major component    | Class
 * -------------------|------------------------------------
 * User Interface     | TreeViewer
 * Repository         | TreeRepository
 * Tree Control       | TreeControl
 * Node List          | NodeSelector
 * Property Windows   | TreePropertySheet
 * Menu and Toolbar   | TreeMenu
 * Data model         | DataManager, TreeData, LinkData
 * -------------------|------------------------------------
 *
 * TreeViewer is an abstract subclass of FNDApplet.
 *
 * @see TreeMenu
 * @see TreeControl
 * @see oracle.apps.fnd.hierarchy.common.TreeData
 */
public abstract class TreeViewer extends FNDApplet
     implements ToolBarActionListener,  ActionListener,  KeyListener, 
                MouseListener,  Communicator,  TreeNodeEventListener,  
                TreeContextEventListener, UserAreaReceiver ,
                PropertyChangeListener, VetoableChangeListener,
                WindowListener
{

  public static final String RCS_ID = "$Header: TreeViewer.java 120.5.12020000.7 2018/02/16 12:53:07 builduser ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "oracle.apps.fnd.hierarchy.client");

  /**
   * Colors are stored as the decimal text of getRGB, a signed int with the alpha byte on top.
   * White is "-1" (0xFFFFFFFF) and black is "-16777216" (0xFF000000). Color.decode reads these
   * back and keeps only the low 24 bits.
   */
  public static final String DFLT_BGCOLOR = 
    String.valueOf(Color.white.getRGB());
  public static final String DFLT_LINECOLOR = 
    String.valueOf(Color.black.getRGB());
  public static final String DFLT_NODECOLOR = 
    String.valueOf(Color.white.getRGB());
  public static final String DFLT_TEXTCOLOR = 
    String.valueOf(Color.black.getRGB());
  
  // Default font
  public static final String DFLT_FONTNAME = "Dialog";
  public static final String DFLT_FONTSIZE = "12";
  public static final int DFLT_MDI_WIDTH = 900;
  public static final int DFLT_MDI_HEIGHT = 700;
  public static final int DFLT_WIDTH = 800;
  public static final int DFLT_HEIGHT = 600;
  public static final int DFLT_STYLE = 0;
  public static final int ICON_WIDTH = 18;
  public static final int ICON_HEIGHT = 18;

  protected static final String COLOR_SCHEME = "colorScheme";
  protected static final String LOOKANDFEEL = "lookAndFeel";


  private static final String DEFAULT_COLOR_SCHEME = "SWAN";
  private static final String DEFAULT_LOOK_AND_FEEL = "Oracle";

  LWWindow m_formsWindow;

  // The constants below are component identifiers, and are used to control
  // what goes in the toolbar.
  protected static final int DELETE_BUTTON = 1;
  protected static final int CUT_BUTTON = 2;
  protected static final int COPY_BUTTON = 3;
  protected static final int PASTE_BUTTON = 4;
  protected static final int SAVE_BUTTON = 5;
  protected static final int RESET_BUTTON = 6;
  protected static final int REFRESH_BUTTON = 7;
  /**
   * Style ids 8 to 10 map to presentation styles 0 to 2 in toolBarItemActionPerformed. All ids
   * must stay distinct because dispatch is by id.
   */
  protected static final int VERTICAL_STYLE = 8;
  protected static final int INTERLEAVED_STYLE = 9;
  protected static final int ORG_CHART_STYLE = 10;

  /**
   * Stays -1 unless icx_session_id is supplied.
   */
  private int m_sessionId = -1;  // Id of valid session 
  private String m_sessionTicket = null;
  private String m_agent;  // Name of database for TCF Agent
  private AppletLog m_log;
  private TreeRepository m_repository;
  private BufferedFrame m_mdiFrame;
  protected DesktopContainer m_desktop;
  protected LWWindow m_mainWindow;
  protected LWContainer m_mainPanel;
  protected TreeControl m_dtree;
  protected NodeSelector m_nodeList;
  protected TreePropertySheet m_propSheet;
  protected LWContainer m_dtreePanel;
  protected LWContainer m_nodePanel;
  protected LWContainer m_propPanel;
  protected Splitter m_mainSplitter;
  protected Splitter m_rightSplitter;
  protected TreeMenu m_menu;
  protected ToolBar m_toolbar;
  protected TreeContextPanel m_contextPanel;  // Window if Required/Used.
  protected StatusBar m_status;
  protected StatusBarTextItem m_messageLine;
  protected Alert m_mesgAlert;
  protected Alert m_questionAlert;
  protected TaskScheduler m_scheduler = new TaskScheduler();
  protected MouseGrabProvider m_mouseGrabProvider;
  private MouseGrabProvider m_cursorControl;
  private TreePreference m_prefDialog;
  private TreeDialog m_aboutDialog;
  protected ToolBarRadio vertButton, interButton, orgButton;
  private PushButton m_showPropButton;
  private Image showPropIcon;
  protected String m_versionInfo = null;
  protected Font m_currFont;
  protected LWLabel m_propTitleLabel;
  /**
   * Holds the TreePropertySheet of each open floating window, not the windows themselves.
   */
  protected Vector m_openPropWindows;
  private boolean m_propWindowsShown;
  protected NodeData m_rootData;
  protected boolean m_eventsSuppressed;
  protected KeyGrabPanel m_invisiblePanel;
  private Component m_lastFocused;
  
  // Color for the background of the TreeControl
  public Color m_dtreeBGColor;
  private ClientDispatcher m_disp;
  private ClientResourceManager m_resourceMgr;
  private ClientPreferenceManager m_prefs;
  private DataManager m_server;
  private String m_logonInfo;

  /**
   * Cleared by the first start() so that only later starts refresh.
   */
  private boolean startup = true;

  protected UserAreaSender m_uaSender = null;
  protected String m_uaName = ""; // Name to be returned by the applet.
  protected String m_HelpTarget = "FNDHIER.FNDMNUVW";

  /**
   * Only "Oracle" and "Generic" (any case) change the look and feel; other values keep the current
   * one. Schemes apply only to Oracle: a blank name means SWAN, and a listed name is used only if
   * the look and feel has a scheme by that name. Any Throwable is caught, so init continues.
   */
  private void initDesktop()
  {
    try
    {
      String lookAndFeelParam =
              getParameter(LOOKANDFEEL);

      String lookAndFeelToSet = null;

      if (lookAndFeelParam == null || lookAndFeelParam.equals(""))
      {
        lookAndFeelToSet = DEFAULT_LOOK_AND_FEEL;
      }
      else
      {
        if (lookAndFeelParam.equalsIgnoreCase("Oracle"))
        {
          lookAndFeelToSet = "Oracle";
        }
        else if (lookAndFeelParam.equalsIgnoreCase("Generic"))
        {
          lookAndFeelToSet = "Generic";
        }
      }

      if (lookAndFeelToSet != null)
      {
        UIManager.setLookAndFeelByName(lookAndFeelToSet);
      }

      //  next determine the ColorScheme name - this is only applicable to
      //  the Oracle look and feel at this stage.

      String colorSchemeName = getParameter(COLOR_SCHEME);               
              
      if ("Oracle".equals(lookAndFeelToSet))  
      {
        if ((colorSchemeName == null) || (colorSchemeName.equals("")))
        {
            colorSchemeName = DEFAULT_COLOR_SCHEME;
        }
        
        //  Check if the color scheme name passed in is actually a valid colorscheme
        //  name.

        if ((colorSchemeName.equalsIgnoreCase("Teal")) || 
            (colorSchemeName.equalsIgnoreCase("Titanium")) ||
            (colorSchemeName.equalsIgnoreCase("Red")) ||
            (colorSchemeName.equalsIgnoreCase("Khaki")) ||
            (colorSchemeName.equalsIgnoreCase("Blue")) ||
            (colorSchemeName.equalsIgnoreCase("Olive")) ||
            (colorSchemeName.equalsIgnoreCase("Purple")) ||
            (colorSchemeName.equalsIgnoreCase("SWAN")) ||
            (colorSchemeName.equalsIgnoreCase("BLAF")))
        {        
          LookAndFeel lookAndFeel =
            (LookAndFeel) UIManager.getLookAndFeel();
                      
          ColorScheme[] colorSchemes =
                                      lookAndFeel.getColorSchemes();

          for (int i = 0; i < colorSchemes.length; i++)
          {
            if (colorSchemes[i].getName().equalsIgnoreCase(colorSchemeName))
            {      
              lookAndFeel.setDefaultColorScheme(colorSchemes[i]);
              break;
            }
          }
        }
      }
    }
    catch(Throwable t)
    {
    }
  }

  
  public void init()
  {
    super.init();
    // isRunningFromForms is true only if setSender was called before init. That decides whether
    // the look and feel is set here, where the status bar goes, whether errors pop up, and whether
    // exit ends the applet.
    if (!isRunningFromForms())
      initDesktop();
    else
      FNDApplet.setRunningFromForms();

    // instantiateServer and everything after it talks through m_disp, so a failed connection ends
    // init here.
    m_disp = connectDispatcher();
    if (!m_disp.isConnected())
    {
      exitWithFailure("FND", "Unable to connect to dispatcher");
      return;
    }
    // A null server means validation or logon failed. The reason is already on the dispatcher's
    // error stack when there is one.
    m_server = instantiateServer(getKeyInfoFactory(), getNodeDataFactory());
    if (m_server != null)
    {
      // m_dtree is still null at this point, so setContext only builds m_rootData. The root is
      // attached to the tree later, in initializeComponents, once the tree sits inside its scroll
      // box.
      setContext(initContextParams());
      // The repository must exist before loadIcons, which stores the node icons in it. It must
      // also exist before initializeComponents, whose tree control is built from getRepository().
      m_repository = createRepository();
      m_openPropWindows = new Vector(4, 1);
      // Initialize icons and other images.
      loadIcons();

      // The repository is fully wired before initializeComponents, because the tree control and
      // other components reach the server and resources through it.
      m_repository.setServer(m_server);
      m_repository.setDispatcher(m_disp);
      m_repository.setPreferenceManager(m_prefs);
      m_repository.setResourceManager(m_resourceMgr);
      m_repository.setCommunicator(this);
      // Initialize Components
      initializeComponents();
      // getDesktop creates m_mdiFrame only when no ancestor is a DesktopContainer. The m_mdiFrame
      // branches below run only in that case.
      m_desktop = getDesktop();
      m_mainPanel = layoutPanel();
      m_mainWindow = layoutWindow(m_mainPanel);
      m_desktop.addWindow(m_mainWindow, false);
      if (m_mdiFrame != null)
        m_mdiFrame.pack();

      m_mainWindow.pack();
      // Repaints stay frozen until layout, preferences and fonts have all been applied, so the
      // windows are not drawn at intermediate sizes.
      m_desktop.freezeRepaints();
      m_mainWindow.freezeRepaints();
      m_mainWindow.setVisible(true);
      m_mainWindow.setTitle(getTitle());
      if (m_mdiFrame != null)
      {
        m_mdiFrame.setVisible(true); 
        m_mdiFrame.setTitle(getTitle());
      }
      // Apply Preferences
      startupPreferences();
      // loadPreferences uses the tree's item painter and the property and list panels, so it runs
      // after initializeComponents.
      loadPreferences();  

      // Grab the mouse through the tree control's MouseGrabProvider.
      m_mouseGrabProvider = TrackingUtils.getMouseGrabProvider(m_dtree);
      // m_cursorControl is set only when the grab provider is a BufferedFrame. Otherwise
      // setCursorBusy and resetCursor fall back to the nearest Applet or Frame ancestor.
      if (m_mouseGrabProvider != null)
      {
        // If the provider is a BufferedFrame, its own MouseGrabProvider is
        // used for cursor control, while the original provider handles
        // mouse clicks.
        if (m_mouseGrabProvider instanceof BufferedFrame)
          m_cursorControl = ((BufferedFrame) m_mouseGrabProvider).getMouseGrabProvider();
        m_mouseGrabProvider.addMouseGrab(this);
      }

      // Add a KeyListener, this is used to trap CTRL-F4 whereever the focus is 
      // 'on our applet'. One of these is needed per top-level window.
      m_mainWindow.addPostKeyListener(this);

      // Layout is done, allow drawing to proceed.
      m_mainWindow.unfreezeRepaints();
      m_desktop.unfreezeRepaints();
      m_desktop.repaint();
  
      // Without an embedded property panel, a floating property window opens on first run. After
      // that, HE_SHOW_PROPWIN records whether any floating window was open at the last close.
      String showPropDefault = (m_propPanel == null ? "1" : "0");

      if (m_prefs.getPreference("HE_SHOW_PROPWIN", showPropDefault).equals("1"))
      {
        // Create and show the property window.
        showPropertyWindow(null);
      }
    }
    else
      exitWithFailure("FND",
                      "The TCF SocketServer running on " + 
                      m_agent
                      + " was unable to initialize your connection. " + 
                      "Please have your System Administrator check " + 
                      "the system log files for errors.");
  }

  /**
   * The host defaults to the code base host. A port of "-1" is left out of m_agent, the name used
   * in error messages. The proxy constructor is used only when both proxy_host and proxy_port are
   * given.
   */
  private ClientDispatcher connectDispatcher()
  {
    ClientDispatcher disp;
    String host = getParameter("host");

    if (host == null)
      host = getCodeBase().getHost();
    String port = getParameter("port");
    
    if ("-1".equals(port))
      m_agent = host;
    else
      m_agent = host + ":" + port;
    String proxyHost = getParameter("proxy_host");

    String proxyPort = getParameter("proxy_port");

    if ((proxyHost != null) && (proxyPort != null))
      disp =
          new ClientDispatcher(host, port, proxyHost, proxyPort, "tcfServer", 
                               null);
    else
      disp = new ClientDispatcher(host, port, "tcfServer", null);
    return disp;
  }

  private DataManager instantiateServer(KeyInfoFactory keyInfoFactory, 
                                        NodeDataFactory nodeDataFactory)
  {
    // First, validate the session.
    String dbcfile = getParameter("dbc_file");
    String strAppl = getParameter("appl_id");
    String strResp = getParameter("resp_id");
    String strSecgrp = getParameter("secgrp_id");
    String theSessionId; 
    int resp = -1;
    int appl = -1;
    int secgrp = -1;

    try
    {
      // Parsing stops at the first non-numeric id. Values parsed before it are kept and the rest
      // stay -1. For appl_id "1", resp_id "x" and secgrp_id "3" the call gets appl 1, resp -1,
      // secgrp -1.
      if (strAppl != null)
        appl = Integer.parseInt(strAppl);
      if (strResp != null)
        resp = Integer.parseInt(strResp);
      if (strSecgrp != null)
        secgrp = Integer.parseInt(strSecgrp);
    } catch (NumberFormatException nfe)
    {}
      
    String ValidationStatus = null;

    theSessionId = getParameter("icx_session_id");
    m_sessionTicket = getParameter("icx_ticket");


    // A non-empty icx_session_id takes precedence, then icx_ticket. Only when neither is given
    // does this fall back to the user and password parameters.
    if ((theSessionId != null) && (!theSessionId.equals("")))
    {
      // There is a session: simply call initializeAndValidate.
      m_sessionId = Integer.parseInt(theSessionId);
      ValidationStatus = m_disp.initializeAndValidate(dbcfile, m_sessionId, 
                                                      appl, resp, secgrp);
    }
    else if (m_sessionTicket != null)
    {
      // There is no session, but there is a ticket.
      // Call initializeAndValidate using the ticket.
      ValidationStatus = m_disp.initializeAndValidate(dbcfile, m_sessionTicket, 
                                                      appl, resp, secgrp); 
    }
    else
    {
      // There are no session or ticket:
      // This form should use username and password
      // to connect to the database. (Limited testing use ONLY).
      return instantiateServerUserPass(keyInfoFactory, nodeDataFactory);
    }

    if ("SUCCESS".equals(ValidationStatus))
    {
      DataManager server = 
        createDataManager(m_disp, keyInfoFactory, nodeDataFactory);
      m_disp.connectProxy(server, "");
      m_resourceMgr = new ClientResourceManager(m_disp);

      m_prefs = 
          new ClientPreferenceManager(getParameter("user"), getModuleName(), 
                                      m_disp);
      m_prefs.load();
      loadResources();

      // The logon is sent asynchronously and only goes out with m_disp.send(), so isConnected is
      // checked after the send.
      server.initAndLogonAsync(getParameter("treedata"), 
                               initContextParams(),
                               TreeDataSource.ARRAYSIZE);
      m_disp.send();
      if (!server.isConnected())
      {
        ErrorStack stack = m_disp.getErrorStack();
        stack.addMessage("FND", "TCF_INITIALIZE_FAILED");
        stack.addToken("AGENT", m_agent);
        return null;
      }
      else
        return server;
    }
    else if (ValidationStatus == null || ValidationStatus.equals("FAILED"))
    {
      ErrorStack stack = m_disp.getErrorStack();
      if (stack != null)
      {
        stack.addMessage("FND", "TCF_INITIALIZE_FAILED");
        stack.addToken("AGENT", m_agent);
      }
      return null;
    }
    else
    {
      // Validation status is something other than SUCCESS or FAILED:
      // add a Java error message to the stack so the user sees a
      // meaningful error.
      ErrorStack stack = m_disp.getErrorStack();
      if (stack != null)
      {
        stack.addMessage("FND", "TCF_VALIDATE_FAILED");
        stack.addToken("AGENT", m_agent);
      }
      return null;
    }
  }

  /**
   * Used only when neither a session id nor a ticket was passed. Preferences and resources are
   * loaded the same way as on the session path, but the logon result is taken synchronously from
   * initAndLogon.
   */
  private DataManager instantiateServerUserPass(KeyInfoFactory keyInfoFactory, 
                                                NodeDataFactory nodeDataFactory)
  {
    // This code is used to set up a web-enabled form for limited
    // testing, e.g. when a session or node ticket is not available.

    int usedbcfile = 0;
    String dbcfile = getParameter("dbc_file");
    
    // A dbc_file parameter selects the dbc-based initContext. Without it, gwyuid, fndnam, two_task
    // and svrid are used.
    if (dbcfile != null)
      usedbcfile = 1;

    String gwyuid = getParameter("gwyuid");
    if (gwyuid != null)  
      gwyuid = gwyuid.toUpperCase();
    String fndnam = getParameter("fndnam");
    String svrid = getParameter("svrid");
  
    String two_task = getParameter("two_task");
    // The HTML parameter tag is supposed to be case-insensitive, so we have
    // to check for TWOTASK.
    if (two_task == null) two_task = getParameter("twotask");

    String displang = getParameter("disp_lang");
    String datelang = getParameter("date_lang");
    String date_format = getParameter("date_format");
    String numeric_char = getParameter("numeric_char");

    if (usedbcfile != 0) 
      m_disp.initContext(dbcfile, displang, datelang, date_format, 
                         numeric_char);
    else
      m_disp.initContext(gwyuid, fndnam, two_task, svrid, displang, datelang, 
                         date_format, numeric_char);
    String user = getParameter("user");
    String pwd = getParameter("pwd");
    String resp_id = getParameter("resp_id");
    String appl_id = getParameter("appl_id");

    if (appl_id == null)
      appl_id = getParameter("module");

    // The responsibility-aware connection is used only when both resp_id and an application id
    // (appl_id, else module) are present.
    if (resp_id != null && appl_id != null)
      m_disp.makeJDBCConnection(user, pwd, appl_id, resp_id);
    else
      m_disp.makeJDBCConnection(user, pwd);
    DataManager server = 
      createDataManager(m_disp, keyInfoFactory, nodeDataFactory);
    m_disp.connectProxy(server, "");
    m_resourceMgr = new ClientResourceManager(m_disp);
    m_prefs = 
        new ClientPreferenceManager(getParameter("user"), getModuleName(), 
                                    m_disp);
    m_prefs.load();
    loadResources();
    m_disp.send();
    if (server.initAndLogon(getParameter("treedata"), 
                            initContextParams(),
                            TreeDataSource.ARRAYSIZE).equals("SUCCESS"))
    {
      return server;
    }
    else
    {
      ErrorStack stack = m_disp.getErrorStack();
      if (stack != null)
      {
        stack.addMessage("FND", "TCF_UNABLE_TO_LOGIN_TO_DB");
        stack.addToken("AGENT", m_agent);
        stack.addToken("DBNAME", getParameter("two_task"));
      }
      return null;
    }
  }

  public boolean checkSession()
  {
    String sessionStatus;

    sessionStatus = m_disp.checkSession();
    // Only "VALID" returns true. EXPIRED and DISCONNECTED show a message, INVALID exits the
    // applet, and any other status returns false silently. Toolbar, menu, key and tracked
    // mouse-press actions are dropped whenever this returns false.
    if ("VALID".equals(sessionStatus))
      return true;
    else if ("EXPIRED".equals(sessionStatus))
    {
      errorMessage("FND", "FND_SESSION_ASK_JAVA");
      return false;
    }
    else if ("INVALID".equals(sessionStatus))
    {
      ErrorStack stack = m_disp.getErrorStack();
      if (stack != null)
        stack.addMessage("FND", "FND_SESSION_CANT_REESTABL");
      exitWithFailure("FND", "FND_SESSION_CANT_REESTABL");
      return false;
    }
    else if ("DISCONNECTED".equals(sessionStatus))
    {
      errorMessage("FND", "HE_LOST_TCF_CONNECTION");
      return false;
    }
    else
      return false;
  }
  


  /**
   * The tree is created first because createToolBar asks it whether it is updateable. The node
   * list and property sheet are optional, and their panels are null when they are absent.
   */
  protected void initializeComponents()
  {
    // Initialize the tree control.

    m_dtree = createTreeControl();
    m_dtree.setBackground(m_dtreeBGColor);
    m_dtreePanel = createTreePanel(m_dtree);

    // Set the root after a scroll bar has been added if required.
    if (m_rootData != null)
    {
      m_dtree.setRootData(m_rootData);
      m_dtree.doLayout();
    }


    m_dtree.addTreeNodeListener(this);

    // Initialize the node list, if available.

    m_nodeList = createNodeList();
    m_nodePanel = createNodePanel(m_nodeList);
    if (m_nodeList != null)
    {
      m_nodeList.addTreeNodeListener(this);
    }

    // Initialize the property sheet, if available.

    m_propSheet = createPropertySheet(1);
    m_propPanel = createPropertyPanel(m_propSheet);
    if (m_propSheet != null)
      m_propSheet.addTreeNodeListener(this);

    // Initialize the other user interface components


    m_contextPanel = createContextPanel();

    m_menu = createMenu();

    m_toolbar = createToolBar();

    m_status = createStatusBar();


  }

  /**
   * Both splitters are built even when the node or property panel is null. Under Forms the status
   * bar goes in this panel; otherwise layoutWindow attaches it to the window.
   */
  protected LWContainer layoutPanel()
  {
    LWContainer mainPanel = new LWContainer(new DirectionalBorderLayout());

    m_rightSplitter = new Splitter(m_nodePanel, m_propPanel, true);
    m_mainSplitter = new Splitter(m_dtreePanel, m_rightSplitter, false);

    mainPanel.add(m_mainSplitter, "Center");

    if (m_contextPanel != null)
    {
      mainPanel.add(m_contextPanel, "North");
      m_contextPanel.addTreeContextListener(this);
    }

    // When running from forms, the status bar is placed in the panel;
    // otherwise it is attached to the window as its MDI status bar.

    if (isRunningFromForms())
    {
      mainPanel.add(m_status, "South");
    }

    // Next, we add an invisible panel to the West, to allow disabled events
    // when needed. (While enabled, the invisible panel has a size of 0, so
    // it is not visible on the screen.)

    m_invisiblePanel = new KeyGrabPanel();
    mainPanel.add(m_invisiblePanel, "West");

    return mainPanel;
  }

  /**
   * The mdi client property keys are the same ones getWindowProperty reads from Forms windows. The
   * vetoable listener drives the close prompt, and the property listener drives exit and mouse
   * grabs.
   */
  protected LWWindow layoutWindow(LWContainer mainPanel)
  {
    LWWindow mainWindow;


    mainWindow = new LWWindow();

    mainWindow.addVetoableChangeListener(this);
    mainWindow.addPropertyChangeListener(this);
    mainWindow.putClientProperty("mdiMenuBar", m_menu);
    mainWindow.putClientProperty("mdiHorizontalToolBar", m_toolbar);

    if (!isRunningFromForms())
    {
      mainWindow.putClientProperty("mdiStatusBar", m_status);
    }

    mainWindow.setContent(mainPanel);

    return mainWindow;
  }

  /**
   * Returns the nearest DesktopContainer ancestor. With none, it builds one inside a new
   * BufferedFrame stored in m_mdiFrame, which init packs and shows; the frame's window closing is
   * routed to windowClosing.
   */
  private DesktopContainer getDesktop()
  {
    Object parent = this.getParent();


    while (!(parent instanceof oracle.ewt.lwAWT.lwWindow.DesktopContainer))
    {
      if (parent != null)
        parent = ((Component) parent).getParent();
      else
      {
        parent = new oracle.ewt.lwAWT.lwWindow.DesktopContainer();
        MDIContainer desk = 
          new MDIContainer((oracle.ewt.lwAWT.lwWindow.DesktopContainer) parent);
        m_mdiFrame = new BufferedFrame();
        // This wants to be taken care of before we pack the frame. 
        // Until then, m_mainWindow.pack() sets unnecessarily large sizes.

        m_mdiFrame.setLayout(new DirectionalBorderLayout());
        m_mdiFrame.add(desk, "Center");
        m_mdiFrame.addWindowListener(this);
        // The frame uses a TreeMouseGrabProvider instead of the default
        // provider.

        m_mdiFrame.setMouseGrabProvider(new TreeMouseGrabProvider());
        break;
      }

    }

    return (oracle.ewt.lwAWT.lwWindow.DesktopContainer) parent;
  }

  private oracle.forms.ui.mdi.MDIContainer getFormsMDI()
  {
    // Walk up from the desktop to the enclosing Forms MDIContainer, if any.

    Component comp = m_desktop.getParent();


    while (!(comp instanceof oracle.forms.ui.mdi.MDIContainer))
    {
      if (comp == null)
        return null;
      comp = comp.getParent();
    }

    return (oracle.forms.ui.mdi.MDIContainer) comp;
  }

  // Use the fact that Forms likes to place toolbar and menu into the 
  // client property of the "leader" windows to obtain the toolbar and
  // menu placed there by Forms. 

  private ToolBar getFormsToolBar()
  {
    ToolBar toolbar;
    if (m_formsWindow != null)
    {
      toolbar =
          (ToolBar) getWindowProperty(m_formsWindow, 
                                      "mdiHorizontalToolBar");
      if (toolbar != null)
        return toolbar;
    }

    return null;
  }

  private LWMenuBar getFormsMenuBar()
  {

    LWMenuBar menubar;

    if (m_formsWindow != null)
    {
      menubar =
          (LWMenuBar) getWindowProperty(m_formsWindow, 
                                        "mdiMenuBar");
      if (menubar != null)
        return menubar;
    }

    return null;
  }

  /**
   * Walks the leader chain and returns the first non-null value found.
   */
  private Object getWindowProperty(LWWindow wind, String propertyName)
  {
    Object result;

    for (; (wind != null); wind = wind.getLeader())
    {
      result = wind.getClientProperty(propertyName);
      if (result != null)
        return result;
    }
    return null;
  }

  public boolean isRunningFromForms()
  {
    // Use the Hierarchy Editor UA SENDER protocol to find out if we are
    // running under Forms control or not.

    return (m_uaSender != null);
  }

  /**
   * Always returns true. The server logon runs only once the tree exists and the server is
   * initialized, so the call from init only builds root data.
   */
  public boolean setContext(String[] contextList)
  {
    if ((m_dtree != null) && m_server.isInitialized())
      m_server.logon(contextList);
    m_rootData = createRootData();
    if (m_dtree != null)
    {
      m_dtree.setRootData(m_rootData);
      m_dtree.validate();
    }
    return true;
  }
  
  protected abstract NodeData createRootData();

  protected TreeContextPanel createContextPanel()
  {
    return null;
  }

  protected TreeControl createTreeControl()
  {
    return new TreeControl(null, getRepository(), false);
  }

  protected LWContainer createTreePanel(TreeControl dtree)
  {
    LWContainer panel;

    ScrollBox scrollBox = new ScrollBox(dtree, 0, 0);

    panel = new LWContainer();

    // Next, surround the tree area with some white space
    panel.setBorderPainter(new FixedBorderPainter(5, 5, 5, 5));
    panel.setLayout(new DirectionalBorderLayout());
    panel.add(scrollBox, "Center");
    return panel;
  }

  public boolean isTreeUpdateable()
  {
    return m_dtree.isUpdateable();
  }

  protected abstract NodeSelector createNodeList();

  protected LWContainer createNodePanel(NodeSelector list)
  {
    LWContainer panel;

    if (list != null)
    {
      panel = new LWContainer();
      
      // Next, surround the list area with some white space
      panel.setBorderPainter(new FixedBorderPainter(2, 0, 2, 5));
      panel.setLayout(new DirectionalBorderLayout());
      panel.add(list, "Center");

      return panel;
    }
    else
      return null;
  }

  protected TreePropertySheet createPropertySheet()
  {
    return null;
  }

  protected LWContainer createPropertyPanel(TreePropertySheet sheet)
  {
    LWContainer panel, labelPanel;

    if (sheet != null)
    {
      panel = new LWContainer();
      labelPanel = new LWContainer();

      m_showPropButton = new PushButton(showPropIcon);

      m_showPropButton.addActionListener(this);
      labelPanel.setLayout(new DirectionalBorderLayout());
      labelPanel.add(m_showPropButton, "West");
      m_propTitleLabel = new LWLabel("Properties");
      m_propTitleLabel.setAlignment(3);
      String labelText = getFndText("HE_PROPERTIES_LABEL");
      m_propTitleLabel.setText(labelText);
      labelPanel.add(m_propTitleLabel, "Center");
      panel.setLayout(new DirectionalBorderLayout());
      panel.add(labelPanel, "North");
      panel.add(sheet.getPanel(), "Center");

      return panel;
    }
    else
      return null;
  }

  protected TreePropertySheet createPropertySheet(int propertyType)
  {
    return createPropertySheet();
  }

  protected ToolBar createToolBar()
  {
    // Calls isTreeUpdateable, so m_dtree must already exist. Edit, save and refresh buttons appear
    // only for an updateable tree; the style radios always appear.
    ToolBar toolbar = new ToolBar(15);
    ToolBarToolTip tooltip = new ToolBarToolTip(toolbar);
    
    toolbar.setToolTipValue(tooltip);

    if (isTreeUpdateable())
    {
      // Create the toolbar buttons for the standard items.

      ToolBarButton deleteButton = createToolBarButton(DELETE_BUTTON, 
                                                       "afdelrw.gif");
      ToolBarButton cutButton = createToolBarButton(CUT_BUTTON, "afcut.gif");
      ToolBarButton copyButton = 
        createToolBarButton(COPY_BUTTON, "afcopy.gif");
      ToolBarButton pasteButton = 
        createToolBarButton(PASTE_BUTTON, "afpaste.gif");

      toolbar.addItem(deleteButton, null);
      toolbar.addItem(cutButton, null);
      toolbar.addItem(copyButton, null);
      toolbar.addItem(pasteButton, null);

      deleteButton.setHelpText(getFndText("HE_DELETE"));
      cutButton.setHelpText(getFndText("HE_CUT"));
      copyButton.setHelpText(getFndText("HE_COPY"));
      pasteButton.setHelpText(getFndText("HE_PASTE"));

      ToolBarButton commitButton = 
        createToolBarButton(SAVE_BUTTON, "afsave.gif");
      ToolBarButton refreshButton = 
        createToolBarButton(REFRESH_BUTTON, "afrefres.gif");
      toolbar.addItem(commitButton, null);
      toolbar.addItem(refreshButton, null);

      commitButton.setHelpText(getFndText("HE_SAVE"));
      refreshButton.setHelpText(getFndText("HE_REFRESH"));
    }
    
    vertButton = createToolBarRadio(VERTICAL_STYLE, "afhvert.gif");

    interButton = createToolBarRadio(INTERLEAVED_STYLE, "afhhoriz.gif");
    orgButton = createToolBarRadio(ORG_CHART_STYLE, "afhtree.gif");
    vertButton.setState(true);
    toolbar.addItem(vertButton, null);
    toolbar.addItem(interButton, null);
    toolbar.addItem(orgButton, null);

    vertButton.setHelpText(getFndText("HE_VERTICAL"));
    interButton.setHelpText(getFndText("HE_INTERLEAVED"));
    orgButton.setHelpText(getFndText("HE_ORG_CHART"));

    return toolbar;
  }

  protected ToolBarButton createToolBarButton(int itemID, String iconFilename)
  {
    ToolBarButton b;

    // With check false the image is returned without waiting for it to load, then scaled to 18x18.
    Image image = loadImage(iconFilename, false);
    if (image != null)
      image = image.getScaledInstance(ICON_WIDTH, ICON_HEIGHT, Image.SCALE_SMOOTH);
    b = new ToolBarButton(itemID, image);
    b.addToolBarActionListener(this);
    return b;
  }

  protected ToolBarRadio createToolBarRadio(int itemID, String iconFilename)
  {
    ToolBarRadio b;
    Image image = loadImage(iconFilename, false);
    if (image != null)
        image = image.getScaledInstance(ICON_WIDTH, ICON_HEIGHT,  Image.SCALE_SMOOTH);
    b = new ToolBarRadio(itemID, image);
    b.addToolBarActionListener(this);
    return b;
  }

  protected TreeMenu createMenu()
  {
    TreeMenu menu = new TreeMenu(this);

    menu.m_quitItem.setLabel(getExitLabel());

    return menu;
  }

  protected String getExitLabel()
  {
    return getFndText("HE_EXIT");
  }

  /**
   * Creates the TreeRepository to be associated with this application. The
   * default implementation return an empty TreeRepostiory, but a derived
   * class might want to add some icons to the repository.
   */
  protected TreeRepository createRepository()
  {
    return new TreeRepository();
  }

  private StatusBar createStatusBar()
  {
    // m_messageLine is created here. errorMessage and messageLine write to it, so they need
    // initializeComponents to have run.
    m_messageLine = new StatusBarTextItem("", -1, true);
    StatusBar bar = new StatusBar(1);
    bar.addItem(m_messageLine);
    return bar;
  }

  protected DataManager createDataManager(ClientDispatcher disp, 
                                          KeyInfoFactory keyInfoFactory, 
                                          NodeDataFactory nodeDataFactory)
  {
    DataManager mngr = new DataManager(m_disp, keyInfoFactory, nodeDataFactory);
    mngr.setCommunicator(this);
    return mngr;
  }

  public String getTitle()
  {
    return "Hierarchy Editor";
  }

  protected abstract KeyInfoFactory getKeyInfoFactory();

  protected abstract NodeDataFactory getNodeDataFactory();


  public TreeItemPainter getItemPainter()
  {
    return m_dtree.getItemPainter();
  }

  public String getModuleName()
  {
    return "FND";
  }

  public ClientDispatcher getDispatcher()
  {
    return m_disp;
  }

  public ClientResourceManager getResourceManager()
  {
    return m_resourceMgr;
  }

  public ClientPreferenceManager getPreferenceManager()
  {
    return m_prefs;
  }

  public DataManager getServer()
  {
    return m_server;
  }

  public TreeRepository getRepository()
  {
    return m_repository;
  }

  protected void loadIcons()
  {
    Image parent;
    Image leaf;

    // Load the icons that can be drawn on the nodes in the tree, and the
    // icon for the button that opens a separate properties window.

    parent = loadImage("afbranch.gif", false);

    leaf = loadImage("afnode.gif", false);

    m_repository.addImage("PARENT_ICON", parent);
    m_repository.addImage("LEAF_ICON", leaf);

    showPropIcon = loadImage("aspin.gif", false);
  }

  /**
   * Returns null by default. The value is used both for the first logon and for refresh.
   */
  protected String[] initContextParams()
  {
    return null;
  }

  /**
   * Needs the main window, m_menu and the style radios, so it runs after initializeComponents and
   * layoutWindow. The saved style replaces the vertical default set in createToolBar.
   */
  public void startupPreferences()
  {
    // First, tree style: vertical or interleaved?

    String treeStyle = 
      m_prefs.getPreference("HE_TREE_STYLE", String.valueOf(DFLT_STYLE));
    setStyle(m_dtree, Integer.parseInt(treeStyle));

    // Next, set the position and size of the MDI frame, if there is one,
    // and of the main window.
      
    if (m_mdiFrame != null)
    {
      String mdiWidth = 
        m_prefs.getPreference("HE_MDI_WIDTH", String.valueOf(DFLT_MDI_WIDTH));
      String mdiHeight = 
        m_prefs.getPreference("HE_MDI_HEIGHT", 
                              String.valueOf(DFLT_MDI_HEIGHT));
      int mdiXPos = 
          Integer.parseInt(m_prefs.getPreference("HE_MDI_XPOS", "0"));
      int mdiYPos = 
          Integer.parseInt(m_prefs.getPreference("HE_MDI_YPOS", "0"));
      int mdiWidth2 = Integer.parseInt(mdiWidth);
      int mdiHeight2 = Integer.parseInt(mdiHeight);

      if (mdiXPos < 0)
        mdiXPos = 0;
      if (mdiYPos < 0)
        mdiYPos = 0;
      // Restored geometry is clamped: negative positions become 0 and sizes of 20 or less become
      // 20. A saved HE_MDI_WIDTH of "5" gives 20, and HE_MDI_XPOS "-30" gives 0. A non-numeric
      // preference throws NumberFormatException.
      if (mdiWidth2 <= 20)
        mdiWidth2 = 20;
      if (mdiHeight2 <= 20)
        mdiHeight2 = 20;

      m_mdiFrame.setSize(mdiWidth2, mdiHeight2);
      m_mdiFrame.setLocation(mdiXPos, mdiYPos);
    }

    String selWidth = 
      m_prefs.getPreference("HE_WIDTH", String.valueOf(DFLT_WIDTH));
    String selHeight = 
      m_prefs.getPreference("HE_HEIGHT", String.valueOf(DFLT_HEIGHT));
    int selXPos = Integer.parseInt(m_prefs.getPreference("HE_XPOS", "0"));
    int selYPos = Integer.parseInt(m_prefs.getPreference("HE_YPOS", "0"));
    int selWidth2 = Integer.parseInt(selWidth);
    int selHeight2 = Integer.parseInt(selHeight);

    if (selXPos < 0)
      selXPos = 0;
    if (selYPos < 0)
      selYPos = 0;
    if (selWidth2 <= 20)
      selWidth2 = 20;
    if (selHeight2 <= 20)
      selHeight2 = 20;

    m_mainWindow.setSize(selWidth2, selHeight2);
    m_mainWindow.setLocation(selXPos, selYPos);
    
    // Main Splitter location.

    int mainPosition = 
        Integer.parseInt(m_prefs.getPreference("HE_MAIN_SPLITTER", "-1"));

    // -1 is the default when nothing was saved. Zero or negative positions are ignored too, so the
    // splitter keeps its layout position.
    if ((mainPosition != -1) && (mainPosition > 0) && (m_mainSplitter != null))
    {
      // The main splitter position was set in the previous run. Use it.
      m_mainSplitter.setSplitterPosition(mainPosition);
    }



    // Splitter between node list panel and properties panel


    boolean listVisible = 
        m_prefs.getPreference("HE_SHOW_NODELIST", "1").equals("1");
    boolean propVisible = 
        m_prefs.getPreference("HE_SHOW_PROPSHEET", "1").equals("1");

    if (!listVisible && (m_nodePanel != null))
    {
      m_nodePanel.setVisible(false);
      m_menu.showListCheck.setState(false);
    }

    if (!propVisible && (m_propPanel != null))
    {
      m_propPanel.setVisible(false);
      m_menu.showPropCheck.setState(false);
    }

    // The right splitter is hidden when neither of its panels will show, either because the
    // preference is off or because the panel does not exist.
    if ((!listVisible || (m_nodePanel == null)) && 
        (!propVisible || (m_propPanel == null)))
    {
      if (m_rightSplitter != null)
        m_rightSplitter.setVisible(false);
    }

    // -2 marks "never saved", so any stored position, including -1, is applied.
    int actualPos = 
        Integer.parseInt(m_prefs.getPreference("HE_RIGHT_SPLITTER", "-2"));
    if ((actualPos != -2) && (m_rightSplitter != null))
    {
      m_rightSplitter.setSplitterPosition(actualPos);
    }

    // Set whether the toolbar/statusbar are visible.

    boolean statusVisible = 
        m_prefs.getPreference("HE_SHOW_STATUS", "1").equals("1");
    boolean toolbarVisible = 
        m_prefs.getPreference("HE_SHOW_TOOLBAR", "1").equals("1");
    if (!statusVisible)
      setStatusBarVisible(false);
    if (!toolbarVisible)
      setToolBarVisible(false);
  }

  public void loadPreferences()
  {
    // Returns early without a preference manager. Fonts also apply to every open floating property
    // sheet.
    if (m_prefs == null)
      return;
    // Get the background color.

    String color = m_prefs.getPreference("HE_BGCOLOR", DFLT_BGCOLOR);
    // A default value is written back so that savePreferences persists an explicit value.
    // Color.decode also accepts "#RRGGBB" and "0x" forms; any other text throws
    // NumberFormatException.
    if (color.equals(DFLT_BGCOLOR))
      m_prefs.setPreference("HE_BGCOLOR", color);
    m_dtreeBGColor = Color.decode(color);
    if (m_dtree != null)
      m_dtree.setBackground(m_dtreeBGColor);

    // Get the line color.

    color = m_prefs.getPreference("HE_LINECOLOR", DFLT_LINECOLOR);
    if (color.equals(DFLT_LINECOLOR))
      m_prefs.setPreference("HE_LINECOLOR", color);
    Color lineColor = Color.decode(color);
    getItemPainter().setLineColor(lineColor);

    // Get the node color.

    color = m_prefs.getPreference("HE_NODECOLOR", DFLT_NODECOLOR);
    if (color != null)
    {
      if (color.equals(DFLT_NODECOLOR))
        m_prefs.setPreference("HE_NODECOLOR", color);
      Color rctclr = Color.decode(color);
      getItemPainter().setNodeColor(rctclr);
    }

    // Get the text color.

    color = m_prefs.getPreference("HE_TEXTCOLOR", DFLT_TEXTCOLOR);
    m_prefs.setPreference("HE_TEXTCOLOR", color);
    Color textColor = Color.decode(color);
    getItemPainter().setTextColor(textColor);

    // Set the font.

    String fontName = m_prefs.getPreference("HE_FONTNAME", DFLT_FONTNAME);
    String fontSize = m_prefs.getPreference("HE_FONTSIZE", DFLT_FONTSIZE);
    m_prefs.setPreference("HE_FONTNAME", fontName);
    m_prefs.setPreference("HE_FONTSIZE", fontSize);
    m_currFont = 
        new Font(fontName, Font.PLAIN, Integer.parseInt(fontSize));
    m_dtree.setFont(m_currFont);
    if (m_propSheet != null)
    {
      m_propSheet.setFont(m_currFont);
      if (m_propPanel != null)
      {
        Font labelFont = new Font(fontName, Font.BOLD, 
                                  Integer.parseInt(fontSize));
        if (m_propTitleLabel != null)
        {
          m_propTitleLabel.setFont(labelFont);
          m_propPanel.validate();
        }
      }
    }
    // Also, set the font for all currently open property sheet windows.
    Enumeration iter = m_openPropWindows.elements();
    while (iter.hasMoreElements())
      ((TreePropertySheet) iter.nextElement()).setFont(m_currFont);

    if (m_nodeList != null)
    {
      m_nodeList.setFont(m_currFont);
      m_nodePanel.validate();
    }
    if (m_dtree != null)
      m_dtree.invalidateCanvas();
    if (m_propPanel != null)
      m_propPanel.invalidate();
    repaint();
  }

  /**
   * Every value is written and then sent in one m_disp.send(). HE_SHOW_PROPWIN comes from
   * m_propWindowsShown, not from the windows open at this moment.
   */
  public void savePreferences()
  {
    if (m_mdiFrame != null)
    {
      // First the size and position of the MDI frame.

      Dimension size = m_mdiFrame.getSize();
      Point position = m_mdiFrame.getLocation();


      m_prefs.setPreference("HE_MDI_WIDTH", String.valueOf(size.width));
      m_prefs.setPreference("HE_MDI_HEIGHT", String.valueOf(size.height));
      m_prefs.setPreference("HE_MDI_XPOS", String.valueOf(position.x));
      m_prefs.setPreference("HE_MDI_YPOS", String.valueOf(position.y));
    }

    // Now, save a preference for the main window size.

    Dimension size = m_mainWindow.getSize();
    Point position = m_mainWindow.getLocation();


    m_prefs.setPreference("HE_WIDTH", String.valueOf(size.width));
    m_prefs.setPreference("HE_HEIGHT", String.valueOf(size.height));
    m_prefs.setPreference("HE_XPOS", String.valueOf(position.x));
    m_prefs.setPreference("HE_YPOS", String.valueOf(position.y));

    // Next, get the main splitter location 
    int actPosition;
    
    if (m_mainSplitter != null)
    {
      actPosition = m_mainSplitter.getSplitterPosition();
      m_prefs.setPreference("HE_MAIN_SPLITTER", String.valueOf(actPosition));
    }

    if (m_rightSplitter != null)
    {
      actPosition = m_rightSplitter.getSplitterPosition();
      m_prefs.setPreference("HE_RIGHT_SPLITTER", 
                            String.valueOf(actPosition));
    }

    // If there is a main property sheet, we should save a preference that
    // indicates whether or not it was visible when we exited.

    if (m_propPanel != null)
    {
      if (m_propPanel.isVisible())
        m_prefs.setPreference("HE_SHOW_PROPSHEET", "1");
      else
        m_prefs.setPreference("HE_SHOW_PROPSHEET", "0");
    }

    // Now, we should also check to see if any separate property sheet windows
    // are still visible. We should set the preference accordingly.

    if (m_propWindowsShown)
      m_prefs.setPreference("HE_SHOW_PROPWIN", "1");
    else
      m_prefs.setPreference("HE_SHOW_PROPWIN", "0");

    // If there is a node list, we should also have a preference to indicate
    // whether or not it was visible when the application exited.

    if (m_nodePanel != null)
    {
      if (m_nodePanel.isVisible())
        m_prefs.setPreference("HE_SHOW_NODELIST", "1");
      else
        m_prefs.setPreference("HE_SHOW_NODELIST", "0");
    }

    // If the status bar is visible, save that information.

    boolean visible = m_status.isVisible();
    if (visible)
      m_prefs.setPreference("HE_SHOW_STATUS", "1");
    else
      m_prefs.setPreference("HE_SHOW_STATUS", "0");

    // Do the same for the toolbar.

    visible = m_toolbar.isVisible();
    if (visible)
      m_prefs.setPreference("HE_SHOW_TOOLBAR", "1");
    else
      m_prefs.setPreference("HE_SHOW_TOOLBAR", "0");
    // The last thing we do in save preferences is save the current presentation
    // style.

    String style = String.valueOf(m_dtree.getPresentationStyle());
    m_prefs.setPreference("HE_TREE_STYLE", style);

    m_prefs.save();
    m_disp.send();
  }

  public void showPrefDialog()
  {
    setCursorBusy();
    // The dialog is created lazily the first time needed.
    if (m_prefDialog == null)
    {
      m_prefDialog = new TreePreference(this);
    }
    // The dialog is re-added to the desktop and re-packed on every call. Showing it is left to
    // m_scheduler through a TreeTask with code 1.
    m_desktop.addWindow(m_prefDialog, false);
    m_prefDialog.setLeader(m_mainWindow);
    m_prefDialog.pack();

    // Schedule a request to show the dialog.
    TreeTask task = new TreeTask(m_prefDialog, 1);
    m_scheduler.schedule(task, 0);
    resetCursor();
  }

  protected String getAboutTitle()
  {
    return getFndText("HE_ABOUT_LABEL");
  }

  protected String getAboutText()
  {
    return getFndText("HE_ABOUT_TEXT") + "\n" + getVersionInfo();
  }

  protected String getVersionInfo()
  {
    // Built once and cached, so versions recorded after the first call are not listed.
    if (m_versionInfo != null) 
      return m_versionInfo;

    // Build the version information the first time we are called. Subsequent
    // calls need not recalculate, thus, we set the m_versionInfo member.
    m_versionInfo = "";
    String versionString;
    String onlyFileName;
    String dateString;
    StringTokenizer tok;
    
    Enumeration e = VersionInfo.getPrettyVersionInfo();
    while (e.hasMoreElements())
    {

      versionString = (String) e.nextElement();
      
      // For a "$Header:" string, print only the file name and date.
      // Otherwise the string is in "pretty" format and is printed as is.

      if (versionString.startsWith("$Header:"))
      {
        tok = new StringTokenizer(versionString);
        // Each "$Header:" entry needs at least two more tokens or nextToken throws. "$Header:
        // Foo.java 1.2 ..." adds " Foo.java 1.2\n".
        tok.nextToken(); // skip $Header:
        onlyFileName = tok.nextToken(); // file name
        dateString = tok.nextToken(); // version
        m_versionInfo += 
            " " + onlyFileName + " " + dateString + "\n";
      }
      else
        m_versionInfo += "\n" + versionString + "\n";
    }
    return m_versionInfo;
  }

  public void showAboutDialog()
  {
    // The About dialog is created once and reused.
    if (m_aboutDialog == null)
    {
      m_aboutDialog = new TreeDialog(getAboutTitle(),
              getAboutText(),
              getFndText("HE_OK"));

      // Wrap the dialog's text component in a scroll box.
      Component middle = m_aboutDialog.getComponent(3);
      m_aboutDialog.remove(middle);
      m_aboutDialog.add(new ScrollBox(middle, 0, 0), 
                        "Center");
    }

    m_desktop.addWindow(m_aboutDialog, false);
    m_aboutDialog.setLeader(m_mainWindow);
    m_aboutDialog.pack(); 
    if (m_mdiFrame != null)
    {
      // The dialog is capped to half the MDI frame in each direction: a 900x700 frame limits a
      // packed 500x400 dialog to 450x350. Without an MDI frame, the height is set to the main
      // window's height.
      if (m_aboutDialog.getSize().height > m_mdiFrame.getSize().height / 2)
        m_aboutDialog.setSize(m_aboutDialog.getSize().width,
                              m_mdiFrame.getSize().height / 2);
      if (m_aboutDialog.getSize().width > m_mdiFrame.getSize().width / 2)
        m_aboutDialog.setSize(m_mdiFrame.getSize().width / 2,
                              m_aboutDialog.getSize().height);
    }
    else
      m_aboutDialog.setSize(
              m_aboutDialog.getSize().width,
              m_mainWindow.getSize().height);

    // Schedule a request to show the dialog.
    TreeTask task = new TreeTask(m_aboutDialog, 1);
    m_scheduler.schedule(task, 0);
  }

  public void printTree(Frame frame)
  {
    // Schedule a request to print the tree.
    Object[] params = {frame};
    // Printing is also scheduled, as a TreeTask with code 2 and the frame as its only parameter.
    TreeTask task = new TreeTask(m_dtree, params, 2);
    m_scheduler.schedule(task, 0);
  }

  /**
   * Hiding the last visible panel on the right saves the main splitter position and hides the
   * right splitter. Showing a panel beside a visible one restores HE_RIGHT_SPLITTER. Showing one
   * while the right splitter is hidden restores HE_MAIN_SPLITTER and shows the right splitter
   * again.
   */
  public void setPropPanelVisible(boolean visible)
  {
    if (m_propPanel != null)
    {
      if (visible)
      {
        if (!m_propPanel.isVisible())
        {
          m_propPanel.setVisible(true);
          if (m_nodePanel != null && m_nodePanel.isVisible())
          {
            // Node panel panel already in mainpanel.
            restoreSplitterPosition(m_rightSplitter, "HE_RIGHT_SPLITTER");
          }
          if (m_rightSplitter != null && !m_rightSplitter.isVisible())
          {
            // Right splitter panel wasn't in mainpanel.
            restoreSplitterPosition(m_mainSplitter, "HE_MAIN_SPLITTER");
            m_rightSplitter.setVisible(true);
          }
        }
      }
      else
      {
        if (m_propPanel.isVisible())
        {
          if (m_nodePanel != null && m_nodePanel.isVisible())
          {
            // Remember the right splitter position
            saveSplitterPosition(m_rightSplitter, "HE_RIGHT_SPLITTER");
          }
          else
          {
            // One of the panels is now empty
            saveSplitterPosition(m_mainSplitter, "HE_MAIN_SPLITTER");
            if (m_rightSplitter != null)
              m_rightSplitter.setVisible(false);
          }
          // Remove Properties panel from mainPanel.
          m_propPanel.setVisible(false);
        }
      }
      m_mainPanel.validate();
    }
  }

  /**
   * Same rules as setPropPanelVisible, with the two panels' roles swapped.
   */
  public void setNodePanelVisible(boolean visible)
  {
    if (m_nodePanel != null)
    {
      if (visible)
      {
        if (!m_nodePanel.isVisible())
        {
          m_nodePanel.setVisible(true);
          if (m_propPanel != null && m_propPanel.isVisible())
          {
            restoreSplitterPosition(m_rightSplitter, "HE_RIGHT_SPLITTER");
          }
          if (m_rightSplitter != null && !m_rightSplitter.isVisible())
          {
            restoreSplitterPosition(m_mainSplitter, "HE_MAIN_SPLITTER");
            m_rightSplitter.setVisible(true);
          }
        }
      }
      else
      {
        if (m_nodePanel.isVisible())
        {
          if (m_propPanel != null && m_propPanel.isVisible())
          {
            // Remember the right splitter position
            saveSplitterPosition(m_rightSplitter, "HE_RIGHT_SPLITTER");
          }
          else
          {
            // One of the panels is now empty
            saveSplitterPosition(m_mainSplitter, "HE_MAIN_SPLITTER");
            if (m_rightSplitter != null)
              m_rightSplitter.setVisible(false);
          }
          // Remove node panel from mainPanel.
          m_nodePanel.setVisible(false);
        }
      }
      m_mainPanel.validate();
    }
  }

  public void setToolBarVisible(boolean visible)
  {
    m_toolbar.setVisible(visible);
    // The menu check is kept in line so startupPreferences and menu toggles agree.
    m_menu.toolbarCheck.setState(visible);
    // Validate the frame to get toolbar in and out.
    getFrame().validate();
  }

  public void setStatusBarVisible(boolean visible)
  {
    m_status.setVisible(visible);
    m_menu.statusbarCheck.setState(visible);
    // Validate the frame to get status bar in and out.
    getFrame().validate();
  }
  
  // Hooks for command actions such as cut, copy, paste, and delete.

  protected void cut()
  {
    // Edit commands act only when the tree has focus; otherwise they beep. copy also accepts the
    // node list grid.
    if (getFocusedComponent() == m_dtree)
      m_dtree.cut();
    else
      beep();
  }

  protected void copy()
  {
    Component focus = getFocusedComponent();

    if (focus == m_dtree)
    {
      m_dtree.copy();
    }
    else if (m_nodeList != null && focus == m_nodeList.m_table.getGrid())
    {
      m_nodeList.rowCopied();
    }
    else
      beep();
  }

  protected void paste()
  {
    if (getFocusedComponent() == m_dtree)
      m_dtree.paste();
    else
      beep();
  }

  protected void pasteNextTo()
  {
    if (getFocusedComponent() == m_dtree)
      m_dtree.pasteNextTo();
    else
      beep();
  }

  protected void delete()
  {
    if (getFocusedComponent() == m_dtree)
      m_dtree.removeChildHandler();
    else
      beep();
  }

  protected Component getFocusedComponent() 
  {
    return DesktopContainer.getFocusedComponent();
  }


  public void refresh()
  {

    // If there are any changes that have not been committed,
    // prompt the user. Cancel (button 4) aborts the refresh; Yes
    // (button 1) commits first and aborts if the commit fails.
    if (m_dtree.isDirty())
    {
      int rc = questionPopup("FND", "HE_COMMIT_CHANGES");
      if (rc == 4)
        return;
      else if (rc == 1)
      {
        // If there is some error committing, quit the refresh operation.
        if (m_dtree.commit() < 0)
          return;
      }
    }
    String[] contextList;

    setCursorBusy();
    // Need to rollback any uncommitted changes as well as close any
    // previously open node data.
    if (m_dtree.rollback() < 0)
      return;
    // The property sheet is cleared before the root is rebuilt, so it shows no node from the old
    // tree.
    updatePropertySheet(null);

    contextList = initContextParams();
    m_server.refresh(contextList);
    m_rootData = createRootData();
    m_dtree.setRootData(m_rootData);
    m_dtree.validate();
    // After a refresh, we might loose events. Make sure that the 
    // main tree frame is in front.
    m_mainWindow.moveToFront();
    m_mainWindow.setActive(true);
    resetCursor();
  }

  // Used in handling Commit when exiting. Returns false if cancel was pressed. 
  private boolean askCommitChanges()
  {
    if (m_dtree.isDirty())
    {
      int rc = questionPopup("FND", "HE_COMMIT_CHANGES");
      if (rc == 4)
        return false;
      // Answer 2 (No) rolls back. Any other answer except 4 (Cancel) commits, and a failed commit
      // stops the caller's exit.
      if (rc == 2)
        // If No to commit changes then don't commit them, just roll them back.
        m_dtree.rollback();
      else
      {
        // If there is some error committing, abort the operation.
        if (m_dtree.commit() < 0)
          return false;
      }
    }
    return true;
  }

  public void exitWithFailure(String domain, String message)
  {
    // Under Forms no popup is shown here.
    if (message != null && m_uaSender == null)
      messagePopup(domain, message);
    exit(true);
  }
  
  /**
   * A user or system exit. The commit and rollback step runs only while the server is initialized,
   * the dispatcher is connected and the tree exists. After a lost session it is skipped and the
   * applet still closes.
   */
  public void exit(boolean exitWithoutCommit)
  {
    // This is the routine that gets called when a user chooses file-exit
    
    // It might be that the session was lost at this point, so to get out,
    // the customer will have to press cancel in the question popup.
      
    if (m_server != null  && m_server.isInitialized() && 
        m_disp.isConnected()
        && (m_dtree != null))
    {
      // exitWithoutCommit only matters when the tree is dirty. A clean tree always takes the else
      // branch, so preferences are saved and commit(true) runs even on exitWithFailure.
      if (exitWithoutCommit && m_dtree.isDirty())
        m_dtree.rollback(true);
      // askCommitChanges() will ask the user if the changes are to be 
      // saved or not.
      else
      {
        if (!askCommitChanges())
          return;
        savePreferences();
        m_dtree.commit(true);
      }
    }

    // After the commit step, the mouse grab is dropped and the JDBC release is sent before the
    // windows close and the dispatcher disconnects. Only a standalone applet calls exitApplet.
    if (m_mouseGrabProvider != null)
      m_mouseGrabProvider.removeMouseGrab(this);
    if (m_disp.isConnected())
    {
      m_disp.releaseJDBCConnection();
      m_disp.send();
    }

    if (m_mainWindow != null)
      m_mainWindow.close();
    if (m_mdiFrame != null)
    {
      m_mdiFrame.dispose();
    }
    notifyFormOfExit();
    m_disp.disconnect();
    if (!isRunningFromForms()) super.exitApplet(0);
  }
  
  public void exit() 
  {
    exit(false);
  }

  private void notifyFormOfExit()
  {
    // Only under Forms. The error batch goes out under TRANSMIT_JAVA_ERRORS, one sender argument
    // per message, before APPLET-DESTROY is sent with m_uaName.
    if (m_uaSender != null)
    {
      if (m_disp != null)
      {
        ErrorStack stack = m_disp.getErrorStack();
        if (stack != null)
        {
          // Send accumulated error messages to the Forms applet via a UA
          // SENDER message
          m_uaSender.removeAll();
          int num = stack.getMessageCount();
          String message;
          for (int i=0; i<num; i++)
          {
            message = stack.nextEncodedMessage();
            // Replace NUL separators with formfeeds.
            m_uaSender.add(message.replace('\000', '\f'));
          }

          m_uaSender.send("TRANSMIT_JAVA_ERRORS");
        }
      }
      m_uaSender.removeAll();
      m_uaSender.add(m_uaName);
      m_uaSender.send("APPLET-DESTROY");
    }
  }

  public void toolBarItemActionPerformed(ToolBarEvent evt)
  {
    if (!checkSession())
      return;

    int id = evt.getItem().getID();

    try
    {
      if (id == DELETE_BUTTON)
        delete();
      else if (id == CUT_BUTTON)
        cut();
      else if (id == COPY_BUTTON)
        copy();
      else if (id == PASTE_BUTTON)
        paste();
      else if (id == SAVE_BUTTON)
        m_dtree.commit();
      else if (id == RESET_BUTTON)
        m_dtree.rollback();
      else if (id == REFRESH_BUTTON)
        refresh();
      else if (id == VERTICAL_STYLE)
        setStyle(m_dtree, 0);
      else if (id == INTERLEAVED_STYLE)
        setStyle(m_dtree, 1);
      else if (id == ORG_CHART_STYLE)
        setStyle(m_dtree, 2);
    }
    catch (Exception e)
    {
      // An exception from any toolbar action is dropped after the cursor is reset, so a failed
      // refresh or commit does not leave the busy cursor on.
      resetCursor();
    }
  }

  public void actionPerformed(ActionEvent evt)
  {
    Object source = evt.getSource();

    if (!checkSession())
    {
      // With no valid session, menu EXIT still works through exitWithFailure with a null message,
      // so no popup is shown. Every other action is dropped.
      if ((source instanceof LWMenuItem) && 
          (evt.getActionCommand().equals("EXIT")))
        exitWithFailure(null, null);
      return;
    }

    if (source == m_showPropButton)
    {
      // m_showPropButton exists only inside the embedded property panel, so an embedded
      // m_propSheet is present whenever this source fires.
      showPropertyWindow(m_propSheet.getCurrentData());
    }
    else if (source instanceof LWMenuItem)
    {
      String command = evt.getActionCommand();
      if ( command == "NEW" ) 
      {
        errorMessage("FND", "Not currently enabled");
      }
      else if ( command == "SAVE")
        m_dtree.commit();
      else if ( command == "REFRESH" )
        refresh();
      else if ( command == "EXIT")
      { 
        // Closing the main window goes through vetoableChange, which prompts to commit and may
        // veto, and then propertyChange, which calls exit(). Menu exit and frame close therefore
        // share one prompt. exit() is called directly only when there is no main window.
        if (m_mainWindow != null)
          m_mainWindow.close();
        else
          exit();
      }
      else if ( command == "CUT")
        cut();
      else if ( command == "COPY" )
        copy();
      else if ( command == "PASTE" )
        paste();
      else if ( command == "PASTE_NEXTTO")
        pasteNextTo();
      else if ( command == "DELETE")
        delete();
      else if ( command == "PROPERTIES")
      {
        LinkData[] selectedLinks = m_dtree.getCurrentData();
          
        // A single selection opens the window on that link. No selection or several selected opens
        // it empty.
        if (selectedLinks != null && selectedLinks.length == 1)
          showPropertyWindow(selectedLinks[0]);
        else  // No selection or Multi selection, so show without current.
          showPropertyWindow(null);
      }
      else if ( command == "PREFERENCES")
        showPrefDialog();
      else if ( command == "TOOLBAR")
      {
        if (m_menu.toolbarCheck.getState())
          setToolBarVisible(true);
        else
          setToolBarVisible(false);
      }
      else if ( command == "STATUSBAR")
      {
        if (m_menu.statusbarCheck.getState())
          setStatusBarVisible(true);
        else
          setStatusBarVisible(false);
      }
      else if ( command == "VERTICAL_STYLE")
      {
        // setStyle also makes sure the other check boxes are UNCHECKED
        if (m_menu.vertStyleCheck.getState())
          setStyle(m_dtree, 0);
      }
      else if ( command == "INTERLEAVED_STYLE")
      {
        if (m_menu.interStyleCheck.getState())
          setStyle(m_dtree, 1);
      }
      else if ( command == "ORG_CHART_STYLE")
      {
        if (m_menu.orgStyleCheck.getState())
          setStyle(m_dtree, 2);
      }
      else if ( command == "SHOW_PROP_SHEET")
        setPropPanelVisible(m_menu.showPropCheck.getState());
      else if ( command == "SHOW_LIST")
        setNodePanelVisible(m_menu.showListCheck.getState());
      else if ( command == "PRINT")
        printTree(getFrame());
      else if ( command == "ABOUT")
        showAboutDialog();
      else if ( command == "KEY" )
      {
        showURL("FND", m_HelpTarget);
      }
    }
  }

  public void showURL(String application, String location)
  {
    // Use the forms UA SENDER methods to ask FND to show the help URL.

    if (m_uaSender != null)
    {
      m_uaSender.removeAll();
      m_uaSender.add(application);
      m_uaSender.add(location);
      m_uaSender.send("FND_SHOW_HELP_URL");
    }
  }


  private void saveSplitterPosition(Splitter splitter, String preferenceName)
  {
    int actPosition;
    if (splitter == null)
      return;
    actPosition = splitter.getSplitterPosition();
    m_prefs.setPreference(preferenceName,
                          String.valueOf(actPosition));
  }

  private void restoreSplitterPosition(Splitter splitter, String preferenceName)
  {
    int actPosition;
 
    if (splitter == null)
      return;
    // When no preference was saved, the current position is the default, so the splitter does not
    // move.
    actPosition = splitter.getSplitterPosition();
    splitter.setSplitterPosition(Integer.parseInt(
                                 m_prefs.getPreference(preferenceName, 
                                                       String.valueOf(actPosition))));
  }

  ////////////////////////////////////////////////////////////////
  //  WindowListener Interface

  public void windowOpened(WindowEvent evt) {}

  /**
   * The frame's close is routed through the main window close so it gets the same prompt.
   */
  public void windowClosing(WindowEvent evt)
  {
    if (m_mainWindow != null)
      m_mainWindow.close();
    else
      exit();
  }

  public void windowClosed(WindowEvent evt) {}

  public void windowIconified(WindowEvent evt) {}

  public void windowDeiconified(WindowEvent evt) {}

  public void windowActivated(WindowEvent evt) {}

  public void windowDeactivated(WindowEvent evt) {}



  ////////////////////////////////////////////////////////////////
  //  TreeNodeEventListener  Interface

  public void treeNodeSelected(TreeNodeEvent tns)
  {
    TreeData[] data = (TreeData[]) tns.getData();
    // No selection and multiple selection both clear the property sheet.
    if (data == null)
      updatePropertySheet(null);
    else if (data.length == 1)
      updatePropertySheet(data[0]);
    else
      updatePropertySheet(null);  // Multi-select.
  }

  public void treeNodeActivated(TreeNodeEvent tns)
  {
  }

  public void treeNodeDisplayed(TreeNodeEvent tne)
  {
    TreeData[] data = (TreeData[]) tne.getData();
    // Only single-node display events open a property window.
    if(data.length == 1)
    {
      // Single node currently always displays in a property-window.
      showPropertyWindow(data[0]);
    }
  }

  // A tree node has been updated - let the tree control handle the change.

  public void treeNodeUpdated(TreeNodeEvent tne)
  {
    TreeData[] data = (TreeData[]) tne.getData();
    m_dtree.updateChildHandler(data);
  }


  ////////////////////////////////////////////////////////////////
  //  TreeContextEventListener  Interface

  public void contextChanged(TreeContextEvent tns)
  {
    // Uncommitted tree changes are rolled back without a prompt before the context switch.
    clearTreeViewer();
    setCursorBusy();
    setContext(null);
    resetCursor();
  }

  public void clearTreeViewer()
  {
    m_dtree.rollback();
    if (m_nodeList != null)
      m_nodeList.clear();
    if (m_propSheet != null)
      m_propSheet.clear();
  }

  public TreePropertySheet showPropertyWindow(TreeData data)
  {
    // Each call builds a new sheet and a new window; nothing is reused.
    TreePropertySheet propSheet = createPropertySheet(1);
    if (propSheet == null)
      return null;
    propSheet.update(data);
    if (m_currFont != null)
      propSheet.setFont(m_currFont);

    LWWindow propWindow = new LWWindow(WindowType.FRAME, m_mainWindow,false);

    propWindow.setContent(propSheet.getPanel());
    propWindow.setTitle(getFndText("HE_PROPERTIES_LABEL"));
    propWindow.addPropertyChangeListener(this);
    // Every floating sheet is tracked so that loadPreferences can update its font, isPropWindow
    // can recognise its window, and propertyChange can drop it on close.
    m_openPropWindows.addElement(propSheet);
    m_desktop.addWindow(propWindow, false);
    propWindow.pack();
    propWindow.setVisible(true);
    // Add a PostKeyListener so we can trap CTRL-F4.
    // One of these is needed for each top-level window.
    propWindow.addPostKeyListener(this);

    // Without an embedded panel, the newest floating sheet becomes the one that follows the
    // selection. With an embedded panel, floating sheets keep the data they were opened with.
    if (m_propPanel == null)
      m_propSheet = propSheet;

    return propSheet;
  }
  
  // Show the given data in the current property sheet, if any.

  public void updatePropertySheet(TreeData changedData)
  {
    if (m_propSheet != null)
      m_propSheet.update(changedData);
  }

  //////////////////////////////////////////////////////////////////
  //  MouseListener  Interface
  //
  //  While events are disabled (see disableEvents), mouse events
  //  are consumed.

  public void mouseClicked(MouseEvent e)
  {
    if ( m_eventsSuppressed )
      e.consume();
  }

  public void mousePressed(MouseEvent e)
  {
    if ( m_eventsSuppressed )
    {
      e.consume();
      return;
    }

    LWWindow win = getWindow((Component) e.getSource());

    // The session is checked on press only for the main window and floating property windows.
    if ((win == m_mainWindow) || (isPropWindow(win)))
      if (!checkSession())
        e.consume();
  }

  public void mouseReleased(MouseEvent e)
  {
    if ( m_eventsSuppressed )
      e.consume();
  }

  public void mouseEntered(MouseEvent e)
  {
    if ( m_eventsSuppressed )
      e.consume();
  }

  public void mouseExited(MouseEvent e)
  {
    if ( m_eventsSuppressed )
      e.consume();
  }

  //////////////////////////////////////////////////////////////////
  //  KeyListener Interface

  public void keyPressed(KeyEvent e) 
  {
    if (m_eventsSuppressed)
    {
      e.consume();
      return;
    }

    if (!checkSession())
    {
      e.consume();
      return;
    }

    int code = e.getKeyCode();

    // Ctrl-F4 closes whichever LWWindow holds the source. For the main window this takes the usual
    // close prompt.
    if (e.isControlDown() && (code == KeyEvent.VK_F4))
    {
      // Close the window the key event came from.
      LWWindow win = getWindow((Component) e.getSource());
      if (win != null)
        win.close();
    }
  }

  public void keyTyped(KeyEvent e)
  {
  }

  public void keyReleased(KeyEvent e)
  {
  }
  
  /**
   * Returns null when no ancestor is an LWWindow.
   */
  public static LWWindow getWindow(Component source)
  {
    // Walk up the parents until an LWWindow is found.
    while (source != null)
    {
      if (source instanceof LWWindow)
        return (LWWindow) source;
     
      source = source.getParent();
    }
    return null;
  }


  ////////////////////////////////////////////////////////////////
  //  Communicator Interface

  public TaskScheduler getTaskScheduler()
  {
    return m_scheduler;
  }

  /**
   * Focus is parked on the zero-sized invisible panel so key events reach no real component.
   * m_lastFocused remembers where to return.
   */
  public void disableEvents()
  {
    // First, save the focused component.
    m_lastFocused = getFocusedComponent();
    // Give focus to our invisible panel. This will be done every time we
    // disable events, regardless of the focus status when disabled is called.
    if (m_invisiblePanel != null)
      m_invisiblePanel.requestFocus();
    // From this point on, events will be disabled until enabled again.
    m_eventsSuppressed = true;
  }

  public void enableEvents()
  {
    // Focus is restored once and the remembered component is cleared.
    m_eventsSuppressed = false;
    // If a component was focused before disabling, restore focus to the it.
    if (m_lastFocused != null)
    {
      m_lastFocused.requestFocus();
      m_lastFocused = null;
    }
  }

  // If the status line is not visible, use alert popups instead.
  
  public void errorMessage(String domain, String message)
  {
    beep();
    // While the status bar is hidden, the message also goes to a modal popup. The line is set
    // either way, so it shows when the bar comes back.
    if (!m_status.isVisible())
      messagePopup(domain, message);
    m_messageLine.setText(getText(domain, message));
  }
  
  public void messageLine(String domain, String message)
  {
    if (!m_status.isVisible())
      messagePopup(domain, message);
    m_messageLine.setText(getText(domain, message));
  }

  public void clearMessageLine()
  {
    m_messageLine.setText(" ");
  }

  public void messageLine(String message)
  {
    m_messageLine.setText(message);
  }
  
  public void messagePopup(String domain, String message)
  {
    String text = getText(domain, message);
          
    if (m_mesgAlert == null)
    {
      Frame frame = getFrame();

      // Without a Frame ancestor the message is dropped and no alert is created; a later call
      // tries again.
      if (frame == null)
        return;
      m_mesgAlert = new Alert(frame, text, 2, 1);
      m_mesgAlert.setDefaultButton(1);
    }
    else
      m_mesgAlert.setMessage(text);
    m_mesgAlert.runAlert();
  }

  public int questionPopup(String domain, String message)
  {
    // The default button is 4, which refresh and askCommitChanges treat as Cancel.
    return questionPopup(domain, message, 4);
  }

  public int questionPopup(String domain, String message, int defaultButton)
  {
    String text = getText(domain, message);
          
    if (m_questionAlert == null)
    {
      m_questionAlert = new Alert(getFrame(), text, 1, 7);
    }
    else
      m_questionAlert.setMessage(text);
    m_questionAlert.setDefaultButton(defaultButton);
    return m_questionAlert.runAlert();
  }

  public void beep()
  {
    getToolkit().beep();
  }

  public void setCursorBusy()
  {
    // Forms and tree grab providers take an override cursor. Otherwise the cursor goes on the
    // nearest Applet or Frame ancestor, and nothing happens if there is none.
    if (m_cursorControl instanceof FormMouseGrabProvider)
    {
      ((FormMouseGrabProvider) m_cursorControl).
        setOverrideCursor(Cursor.getPredefinedCursor(Frame.WAIT_CURSOR));
    }
    else if (m_cursorControl instanceof TreeMouseGrabProvider)
    {
       ((TreeMouseGrabProvider) m_cursorControl).setOverrideCursor(Cursor.getPredefinedCursor(Frame.WAIT_CURSOR));
    }
    else
    {
      Component comp = this.getParent();
      while (!(comp instanceof Applet || comp instanceof Frame))
      {
        if (comp == null)
          return;
        comp = comp.getParent();
      }
      comp.setCursor(Cursor.getPredefinedCursor(Frame.WAIT_CURSOR));
    }
  }
  public void resetCursor()
  {
    if (m_cursorControl instanceof FormMouseGrabProvider)
    {
      ((FormMouseGrabProvider) m_cursorControl).
        setOverrideCursor(Cursor.getDefaultCursor());
    }    
    else if (m_cursorControl instanceof TreeMouseGrabProvider)
    {
       ((TreeMouseGrabProvider) m_cursorControl).setOverrideCursor(Cursor.getDefaultCursor());
    }
    else
    {
      Component comp = this.getParent();
      while (!(comp instanceof Applet || comp instanceof Frame))
      {
        if (comp == null)
          return;
        comp = comp.getParent();
      }
      comp.setCursor(Cursor.getDefaultCursor());
    }
  }

  private void _setCursor(Component comp, Cursor cursor)
  {
    comp.setCursor(cursor);
    if (comp instanceof Container)
    {
      Container cont = (Container) comp;
      for (int i=0; i<cont.getComponentCount(); i++)
      {
        _setCursor(cont.getComponent(i), cursor);
      }
    }      
  }

  ////////////////////////////////////////////////////////////////
  //  VetoableChangeListener  Interface

  public void vetoableChange(PropertyChangeEvent pc) throws PropertyVetoException
  {
    if ((pc.getSource() == m_mainWindow) && (pc.getPropertyName() == "closed"))
    {
      // Cancel or a failed commit vetoes the close, so the window stays open. m_propWindowsShown
      // is recorded here because savePreferences, run later from exit, writes it out as
      // HE_SHOW_PROPWIN.
      if (pc.getNewValue() == Boolean.TRUE)
      {
        // Main window is being closed. We should prompt for any changes

        if (!askCommitChanges())
          throw (new PropertyVetoException("EXIT aborted!", pc));
        // Remember whether property windows were open when the application
        // was closed so they can be reopened the next time.
        if (m_openPropWindows.isEmpty())
          m_propWindowsShown = false;
        else
          m_propWindowsShown = true;
      }
    }
  }

  ////////////////////////////////////////////////////////////////
  //  PropertyChangeListener  Interface

  public void propertyChange(PropertyChangeEvent pc)
  {
    int i;
    Object source = pc.getSource();
    TreePropertySheet currSheet;
    if ((pc.getPropertyName() == "closed") && (pc.getNewValue() == Boolean.TRUE))
    {
      // The main window has passed vetoableChange and is closed; exit() finishes shutdown.
      if (source == m_mainWindow)
      {
        exit();
        return;
      }
      // A property window has been closed, so we should remove it from
      // the list of open property windows.
      for (i=0; i<m_openPropWindows.size(); i++)
      {
        // Get each TreePropertySheet from the Vector and check to see
        // if it is the one whose window just closed.
        currSheet = (TreePropertySheet) m_openPropWindows.elementAt(i);
        // Sheets are matched to windows by panel identity, because showPropertyWindow makes each
        // sheet's panel the window's content.
        if (source instanceof LWWindow && (
            ((LWWindow) source).getContent() == currSheet.getPanel()))
        {
          m_openPropWindows.removeElementAt(i);
          // A floating sheet is current only when there is no embedded property panel. If the
          // closing sheet was current, the most recently opened remaining sheet takes over and
          // receives the data that was shown. With none left, m_propSheet becomes null and
          // selection updates go nowhere.
          if (m_propSheet == currSheet)
          {
            // The currently displayed sheet is the one closing.
            // Switch to the last sheet in the list, or if none, clear it.
            if (m_openPropWindows.isEmpty())
            {
              m_propSheet = null;
              return;
            }
            // Otherwise, assign a new current.
            TreeData data = m_propSheet.getCurrentData();
            m_propSheet = (TreePropertySheet) m_openPropWindows.lastElement();
            updatePropertySheet(data);
          }
          // Either way, we did it.
          return;
        }
      }
    }
    // Add or remove the mouse grab as the window becomes active or inactive
    else if (pc.getPropertyName() == "active")
    {
      // The mouse grab is added while a listened window (main or property window) becomes active
      // and removed when it becomes inactive.
      if (((Boolean)pc.getNewValue()) == Boolean.TRUE)
      {
        if (m_mouseGrabProvider != null)
          m_mouseGrabProvider.addMouseGrab(this);
      }
      else
      {
        if (m_mouseGrabProvider != null)
          m_mouseGrabProvider.removeMouseGrab(this);
      }
    }
  }
  
  private boolean isPropWindow(LWWindow win)
  {
    if (win == null)
      return false;
    for (int i = 0; i < m_openPropWindows.size(); i++)
    {
      TreePropertySheet sheet =
              (TreePropertySheet)m_openPropWindows.elementAt(i);

      if (win.getContent() == sheet.getPanel())
        return true;
    }
    
    return false;
  }
  
  public Frame getFrame()
  {
    // If running with our own MDI frame, m_mdiFrame holds the Frame.
    if (m_mdiFrame != null)
      return m_mdiFrame;

    // Otherwise, look for the Frame among the parents.
    
    Container comp = this.getParent();
    while (!(comp instanceof Frame))
    {
      if (comp == null)
        return null;
      comp = comp.getParent();
    }
    return (Frame) comp;
  }

  /**
   * Gets an image from "oracle/apps/media/" relative to the applet's code
   * base. If "check" is true, the image is loaded immediately through
   * ImageUtils, and null is returned if it could not be loaded.
   *
   * @see oracle.ewt.graphics.ImageUtils
   */
   
  public Image loadImage(String filename, boolean check)
  {
    Image image;

    image = getImage(getCodeBase(), "oracle/apps/media/" + filename);
    if (check)
    {
      if (ImageUtils.loadImage(image))
        return image;
      else
        return null;
    }
    else
      return image;
  }
  
  public Image loadImage(String filename)
  { 
    return loadImage(filename, true);
  }

  public void setStyle(TreeControl tree, int style)
  {
    // Only 0 (vertical), 1 (interleaved) and 2 (org chart) are handled. Any other value, for
    // example a bad HE_TREE_STYLE, leaves the tree and controls unchanged. The menu checks and
    // toolbar radio are kept in line with the tree.
    if (style == 0)
    {
      tree.setPresentationStyle(style);
      m_menu.vertStyleCheck.setState(true);
      m_menu.interStyleCheck.setState(false);
      m_menu.orgStyleCheck.setState(false);
      vertButton.setState(true); 

    } 
    else if (style == 1)
    {
      tree.setPresentationStyle(style);
      m_menu.vertStyleCheck.setState(false);
      m_menu.interStyleCheck.setState(true);
      m_menu.orgStyleCheck.setState(false);
      interButton.setState(true);
    } 
    else if (style == 2)
    {
      tree.setPresentationStyle(style);
      m_menu.vertStyleCheck.setState(false);
      m_menu.interStyleCheck.setState(false);
      m_menu.orgStyleCheck.setState(true);
      orgButton.setState(true);
    }
  }

  // This method loads a certain subset of the resources used in the 
  // HierarchyEditor.

  protected void loadResources()
  {
    Resource resources[] = new Resource[40];

    resources[0] = new Resource("FND", "HE_SHOW_PROPWIN");
    resources[1] = new Resource("FND", "HE_PROPERTIES_LABEL");
    resources[2] = new Resource("FND", "HE_DELETE");
    resources[3] = new Resource("FND", "HE_CUT");
    resources[4] = new Resource("FND", "HE_COPY");
    resources[5] = new Resource("FND", "HE_PASTE");
    resources[6] = new Resource("FND", "HE_SAVE");      
    resources[7] = new Resource("FND", "HE_REFRESH");
    resources[8] = new Resource("FND", "HE_VERTICAL");
    resources[9] = new Resource("FND", "HE_INTERLEAVED");
    resources[10] = new Resource("FND", "HE_ORG_CHART");
    resources[11] = new Resource("FND", "HE_ABOUT_LABEL");
    resources[12] = new Resource("FND", "HE_OK");
    resources[13] = new Resource("FND", "HE_COMMIT_CHANGES");
    resources[14] = new Resource("FND", "HE_FILE");
    resources[15] = new Resource("FND", "HE_EDIT");
    resources[16] = new Resource("FND", "HE_VIEW");
    resources[17] = new Resource("FND", "HE_HELP");
    resources[18] = new Resource("FND", "HE_NEW");
    resources[19] = new Resource("FND", "HE_SAVE");
    resources[20] = new Resource("FND", "HE_PRINT");
    resources[21] = new Resource("FND", "HE_EXIT");
    resources[22] = new Resource("FND", "HE_PASTE_NEXTTO");
    resources[23] = new Resource("FND", "HE_PROP_MENU");
    resources[24] = new Resource("FND", "HE_PREFS_MENU");
    resources[25] = new Resource("FND", "HE_SHOW_PROP");
    resources[26] = new Resource("FND", "HE_SHOW_LIST");
    resources[27] = new Resource("FND", "HE_TOOLBAR");
    resources[28] = new Resource("FND", "HE_STATUSBAR");
    resources[29] = new Resource("FND", "HE_ABOUT_MENU");
    resources[30] = new Resource("FND", "HE_LIBRARY_MENU");
    resources[31] = new Resource("FND", "HE_LOST_TCF_CONNECTION");
    resources[32] = new Resource("FND", "FND_MENU_LABELS");
    resources[33] = new Resource("FND", "HE_FIND");
    resources[34] = new Resource("FND", "HE_FIND_CRITERIA");
    resources[35] = new Resource("FND", "HE_NO_ROWS_QUERIED");
    resources[36] = null;  // Last one.
    
    m_resourceMgr.loadResources(resources);
  }

  public String getText(String application, String text)
  {
    // Before the resource manager exists the key itself is returned. Early failures in init
    // therefore show the literal text passed in, such as "Unable to connect to dispatcher".
    if (m_resourceMgr == null)
      return text;
    else
      return m_resourceMgr.getResourceText(application, text);
  }

  // Looks up a string in the FND application.

  String getFndText(String text)
  {
    return getText("FND", text);
  }

  public void oracleError(String type, int err)
  {
    Message error; 
    error = new Message("FND", type); 
    error.setToken("ERR_CODE", String.valueOf(err), false);
    errorMessage("FND", error.getMessageText(m_resourceMgr));
  }


  public void destroy()
  {
    // Under Forms super.destroy is skipped; the window close and disconnect run either way.
    if (!isRunningFromForms())
      super.destroy();
    if (m_mainWindow != null)
      m_mainWindow.close();
    if (m_disp != null)
      m_disp.disconnect();
  }

  public void start()
  {
    // init has already built the tree, so the first start() is skipped. Later starts refresh,
    // which may prompt to commit.
    if (startup)
      startup = false;
    else
      refresh();
  }
  
  public void setSender(UserAreaSender ua)
  {
    m_uaSender = ua;
    // With no name given, the literal string "null" is what APPLET-DESTROY sends back.
    m_uaName = "null";
  }
  
  public void setSender(UserAreaSender ua, String uaName)
  {
    m_uaSender = ua;
    m_uaName = uaName;
  }
  
  public void receiveMessage(Enumeration args)
  {
  }
  

  // Accepts every property.

  public boolean setProperty(Object property)
  {
    return true;
  }

}
