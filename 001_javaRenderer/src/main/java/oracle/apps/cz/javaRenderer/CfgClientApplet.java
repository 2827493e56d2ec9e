/*
 * Hosts a configurator client inside an applet, or standalone for testing, and drives it through
 * HTTP round trips to a server whose replies are lines of script run by a JSInterpreter through a
 * JSDispatcher. On init, the managerURL and xmlAction parameters become the server URL and an XML
 * initialize message. The URL is then pointed at CZInitialize.jsp, and launchUI asks the server
 * which UI type to use. It then either resubmits the init message for an applet UI or hands the
 * session to a DHTMLManager or JRADManager. Browser events arrive through submitXML, are wrapped
 * in a client-event element carrying the session id, and their reply lines are executed one by
 * one. The m_bProcessingCommands and m_processMessageBox flags keep requests from overlapping, and
 * stop notifies the server when the applet is stopped without legalShutdown.
 */
package oracle.apps.cz.javaRenderer;

import com.objectspace.jgl.OrderedMap;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.MediaTracker;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.logging.client.AppletLog;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.UIManager;
import oracle.ewt.laf.oracle.OracleLookAndFeel;
import oracle.ewt.lwAWT.BufferedApplet;
import oracle.ewt.lwAWT.BufferedFrame;

public class CfgClientApplet extends BufferedApplet implements CallerProxy, ServerProxy
{
  /**
   * Version header handed to VersionInfo once, when the class loads, through the RCS_ID_RECORDED
   * initializer below.
   */
  public static final String RCS_ID = "$Header: CfgClientApplet.java 120.13 2011/05/17 13:42:10 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
                     VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.cz.javaRenderer");

  /**
   * Marker looked for in the checkUiType reply; when present, launchUI queries once more without
   * rewriting the init message.
   */
  public static final String LBR_POOL_TOKEN = "czPoolToken";

  //Initialize the look and feel for this class
  static
  {
    // Runs once when the class is loaded, so the three colour strings are set before any instance
    // asks for them.
    _useOracleLookAndFeel();
  }

  // initialize the applet's look & feel
  private static void _useOracleLookAndFeel()
   {
      try
      {
            // The look and feel instance is created only for its side effects and is not kept; the
            // UIManager defaults are read after it exists.
            new OracleLookAndFeel();
            UIDefaults defaults = UIManager.getDefaults();

            Color cont = defaults.getColor(LookAndFeel.CONTROL);
            Color win = defaults.getColor(LookAndFeel.WINDOW);
            Color txt = defaults.getColor(LookAndFeel.TEXT);

            // Each colour becomes '#' followed by the unpadded hex of red, green and blue, in that
            // order; for example red 255, green 255, blue 255 gives #ffffff.
            mWndColor  = "#"+Integer.toHexString(win.getRed())+""+Integer.toHexString(win.getGreen())+""+Integer.toHexString(win.getBlue());
            mCtrlColor = "#"+Integer.toHexString(cont.getRed())+""+Integer.toHexString(cont.getGreen())+""+Integer.toHexString(cont.getBlue());
            mTxtColor  = "#"+Integer.toHexString(txt.getRed())+""+Integer.toHexString(txt.getGreen())+""+Integer.toHexString(txt.getBlue());
       }
       catch (Exception e)
       {
            // A throwaway applet is created only to act as the log source object; its constructor
            // also runs and replaces m_thisApplet, until the real applet is constructed.
            CfgClientApplet app = new CfgClientApplet();
            logOutput(app, e.getMessage());
       }
    }

  /**
   * May be null if the static initializer threw before assigning this colour; the same holds for
   * the control and text colours.
   */
  public String getWndColor()
  {
    return mWndColor;
  }

  public String getCtrlColor()
  {
    return mCtrlColor;
  }

  public String getTxtColor()
  {
    return mTxtColor;
  }

  /**
   * While true, submitClick and submitTestClick return at once, so events other than the message
   * box answer are not processed.
   */
  public void setMessageStatus(boolean messageStatus)
  {
    m_processMessageBox = messageStatus;
  }

  public void setTerminateFlag(boolean terminateFlag)
  {
    this.terminateFlag = terminateFlag;
  }

  public boolean getTerminateFlag()
  {
    return terminateFlag;
  }

  public DHTMLManager getDhtmlMgr()
  {
    return m_dhtmlMgr;
  }

  //Interpreter symbols take precedence over applet parameters or system properties
  public String getParameter(String name, String defaultValue)
  {
    // Lookup order is a non-null interpreter symbol first, then a system property in standalone
    // mode, otherwise the applet parameter, then defaultValue. For example, with no title symbol
    // and no title parameter, getParameter("title", "Oracle Configurator") returns the default.
    if (m_interpreter.getSymbol(name) != null)
    {
      return (String) m_interpreter.getSymbol(name);
    }
    return m_isStandalone ? System.getProperty(name, defaultValue)
                          : (getParameter(name) != null ? getParameter(name) : defaultValue);
  }
  //Determine if the applet has been launched form a website or not
  private boolean            m_isStandalone = false;
  /**
   * Set by every constructor call; the static loadImage methods use it for getImage, the
   * MediaTracker and the server URL.
   */
  private static CfgClientApplet m_thisApplet;

  //Holds the Java Script Interpreter
  private JSInterpreter      m_interpreter = null;

  //Holds the Captain proxy
  private JSDispatcher       m_dispatcher = null;

  //Stores the URL where the web server is
  private String             m_strServerWebSite = null;

  //Initial message built when the applet is rendered on the browser
  private String             m_strInitMessage = null;

  //Session id used in the connection
  private String             m_strSessionId = "";

  //used to turn debugging on or off.
  private String             m_strLogging = null;

  //Read-only flag
  private boolean            m_readOnly = false;

  // stores the main window
  private UIObject_window     m_mainWindow;

  //Prevent two or more events to be processed at the same time
  private boolean            m_bProcessingCommands = false;

  //Prevent all events other than MessageBoxOK() to be processed at the same time
  private boolean            m_processMessageBox = false;

  //Buffer size read from the URL stream
  private final int HTTP_BUFFER_SIZE = 2048;
  /**
   * Opens every server connection made in this class, and is handed to DHTMLManager and
   * JRADManager when they are built.
   */
  private CookieKeeper mCookie = new CookieKeeper();
  private BufferedFrame dhtmlFrame;
  private static String mWndColor;
  private static String mCtrlColor;
  private static String mTxtColor;
  private static String mBrdColor;

  //manager that hosts the DHTML content
  private DHTMLManager   m_dhtmlMgr = null;
  /**
   * Time of the previous timing() call in milliseconds; zero means timing() has not run yet.
   */
  private long   lastTime = 0;
  public boolean isSecondGrid = false;
  public String  firstGrid = null;
  public boolean controlClicked = false;
  public UIObject_treeNode.DTreeUIObjectNode  treeNode = null;
  public UIObject_treeNode.DTreeUIObjectNode  sleepNode = null;
  public int     treeClickSequence = 0;
  /**
   * Set when the init or test-init submission fails; their finally blocks then destroy the applet
   * instead of showing the window.
   */
  private boolean terminateFlag = false;
  /**
   * Last charset chosen by getCharacterSetEncoding; submitClick compares it with EUC-JP and
   * Shift_JIS.
   */
  private String characterEncoding="";
  /**
   * Set through setButtonClick; submitClick clears it after handling a Japanese-encoded reply.
   */
  private boolean buttonClicked = false;
  private OrderedMap m_Properties = new OrderedMap();
  /**
   * While false, stop treats the stop as forced and sends a termination event to the server.
   */
  protected boolean legalShutdown = false;
  /**
   * The managerURL value saved by convertUrlToJsp before it is replaced with the CZInitialize.jsp
   * URL; launchUI restores it for the applet and DHTML paths.
   */
  private String m_origServerWebsite = null;
  /**
   * Set by processJRAD; stop then leaves redirectFromJsp off the termination URL.
   */
  private boolean mJradUi = false;

  private JRADManager mJradMgr = null;

  //Timing categories used by printTime()
  private static final int URL_CREATE = 1;
  private static final int URL_OPEN = 2;
  private static final int INPUT_STREAM_OPEN = 3;
  private static final int INPUT_STREAM_BUFFER = 4;
  private static final int UI_RENDER = 5;
  private static final int MESSAGE_CREATE = 6;
  private static final String prefix = "***";

  //Creates the interpreter and the dispatcher
  //constructor -- use -- when run within html file
  public CfgClientApplet()
  {
    // The dispatcher gets this applet twice, as caller proxy and as server proxy, along with the
    // interpreter that will run the server's lines.
    m_interpreter = new JSInterpreter();
    m_dispatcher = new JSDispatcher(this, this, m_interpreter);
    m_thisApplet = this;
  }

  //Initialize the applet
  public void init()
   {
     try
     {
       // Exceptions from setup are printed rather than rethrown, so a failed setup leaves the
       // applet running without a UI.
       logOutput(this, "Current Client Version - " + ClientVersion.getVersion());
       jbInit();
     }
     catch (Exception e)
     {
       e.printStackTrace();
     }
   }
  // Initialize the applet
  public void testInit() throws Exception
   {
     //disables the layout
     setLayout(null);
     // Standalone test setup: a fixed server string and an initialize message with ui_type JRAD
     // replace the applet parameters. Setting m_isStandalone makes getParameter read system
     // properties and makes submitXML replay a local file.
     m_strServerWebSite = "hello";
     m_strInitMessage = "<initialize><param name=\"database_id\">testdb_dev</param><param name=\"gwyuid\">GWYUID_PLACEHOLDER</param><param name=\"user\">OPERATIONS</param><param name=\"pwd\">PASSWORD_PLACEHOLDER</param><param name=\"ui_type\">JRAD</param><param name=\"ui_def_id\">4000</param><param name=\"config_model_id\">2800</param></initialize>";
     // Must run after m_strInitMessage is assigned, because it parses that message.
     setReadOnly();

     // UIObjectBase gets this applet as its server before the main window is built; the window is
     // then published as the interpreter symbol mainWindow so server script lines can refer to it.
     UIObjectBase.setServer(this);
     m_mainWindow = new UIObject_window(this,"mainWindow");
     m_interpreter.setSymbol("mainWindow", m_mainWindow);

     m_isStandalone = true;
     submitTestInitMessage();
   }

   //Initialize the applet
  private void jbInit() throws Exception
  {
     //disables the layout
     setLayout(null);

     //used for accesing the manager program
     m_strServerWebSite = getParameter("managerURL").replace('\\', ':');

     // Backslashes in both parameters become colons before use. If a parameter is missing,
     // getParameter returns null and replace throws, which init catches and prints.
     m_strInitMessage   = getParameter("xmlAction").replace( '\\', ':' );

     setReadOnly();
     UIObjectBase.setServer(this);
     m_mainWindow = new UIObject_window(this,"mainWindow");
     m_interpreter.setSymbol("mainWindow", m_mainWindow);

     //changing the manager url to a JSP
         convertUrlToJsp() ;

     //Calling the service brocker program
     launchUI();
  }

  /**
   * Queries the UI type with the init message's ui_type rewritten to returnui. If the reply holds
   * the pool token it queries once more without rewriting, then merges publication_id into the
   * init message and branches on the reply's leading ui_type line.
   */
  public void launchUI() throws Exception
  {
      //Calling the service brocker program
      String parameterString = checkUiType(true);

      if(parameterString.contains(LBR_POOL_TOKEN))
      {
          logOutput(this, "In launchUI(). EMC-LBR-ER Enabled. Performing another checkUiType()");
          parameterString = checkUiType(false);
      }

      logOutput(this, "In launchUI(). Got ui type : ");
      logOutput(this, parameterString);

      //Add a parameter to the init msg
      addParamsToInitMsg(parameterString);

      // Applet and NO-UI-FOUND replies both take the applet path, which needs the original manager
      // URL rather than CZInitialize.jsp.
      if(parameterString.trim().startsWith("ui_type=APPLET") || parameterString.trim().startsWith("ui_type=NO-UI-FOUND"))
      {
        //Correct the URL.
        if(m_strServerWebSite.indexOf("CZInitialize.jsp") != -1 )
        {
           m_strServerWebSite = m_origServerWebsite;
        }
        processApplet(parameterString);
      }
      else if(parameterString.trim().startsWith("ui_type=DHTML"))
      {
          //Restore the original URL and launch again
          if(m_strServerWebSite.indexOf("CZInitialize.jsp") != -1)
          {
            m_strServerWebSite = m_origServerWebsite;
            // After the original URL is restored, launchUI runs again and queries the UI type
            // against that URL. Since the URL no longer contains CZInitialize.jsp, the second pass
            // reaches processDHTML instead of recursing again.
            launchUI() ;
            return;
          }

          processDHTML(parameterString);
      }
      else if(parameterString.trim().startsWith("ui_type=JRAD") || parameterString.trim().startsWith("ui_type=CUSTOM"))
      {
          // JRAD and CUSTOM keep the CZInitialize.jsp URL that convertUrlToJsp set.
          processJRAD(parameterString);
      }
      else
      {
        logOutput(this, "Invalid response from the server : " + parameterString);
      }
  }

  /**
   * Scans the reply line by line for the first line starting with publication_id and inserts its
   * value as a param just before </initialize>. Nothing is added when the init message already
   * mentions publication_id. Example: the reply line publication_id=55 adds <param
   * name='publication_id'>55</param> before the closing tag.
   */
  private void addParamsToInitMsg(String paramToAdd) {
    //If publication_id is already present in initialize msg dont do anything
    String convertedMsg = "";

    if(m_strInitMessage.indexOf("publication_id") == -1)
    {
        //Need to add publication_id to the init msg
        StringTokenizer tokens = new StringTokenizer(paramToAdd ,"\r\n" ) ;

        while ( tokens.hasMoreElements() )
        {
            String nextLine = ( String )tokens.nextElement();

            if ( nextLine.startsWith("publication_id"))
            {
                nextLine = nextLine.substring(nextLine.indexOf('=')+1) ;

                // The init message must contain </initialize> for this insertion point to exist.
                int deductionPoint = m_strInitMessage.indexOf("</initialize>");

                m_strInitMessage = m_strInitMessage.substring(0,deductionPoint)+"<param name='publication_id'>"+nextLine+"</param> "+
                                   m_strInitMessage.substring(deductionPoint);


                return;
            }
        }
    }
  }

  private void convertUrlToJsp()
  {
     try
     {
         URL mgrUrl  = new URL(m_strServerWebSite) ;
         String newServer = mgrUrl.getProtocol()+"://"+(mgrUrl.getHost()) ;

         // getPort returns -1 when the URL names no port, and then the default port is left
         // implied.
         if(mgrUrl.getPort() != -1 )
         {
           newServer += ":"+mgrUrl.getPort();
         }

         newServer+= "/OA_HTML/CZInitialize.jsp" ;

         m_origServerWebsite = m_strServerWebSite;
         m_strServerWebSite = newServer ;

     }
     catch(Exception e)
     {
       e.printStackTrace();
     }

  }

  public UIObject_window getMainWindow() {
    return m_mainWindow;
  }

  public JSInterpreter getInterpreter()
  {
    return m_interpreter;
  }

  public JSDispatcher getDispatcher()
  {
    return m_dispatcher;
  }

  public Object getSymbol( String symbolName ) {
    return m_interpreter.getSymbol(symbolName);
  }

  public void setSymbol( String symbolName, Object value ) {
    m_interpreter.setSymbol(symbolName, value);
  }

  public void destruct( Object obj )
  {
    m_dispatcher.destruct(obj);
  }
  //Would get called up when the applet becomes visible on the page
  public void start()
  { }

  /**
   * Only a stop without legalShutdown, while a DHTML or JRAD manager exists, reaches the server.
   * Each manager is marked as illegally shut down, destroyed and dropped. Then a client-event with
   * an appletpoll terminate-id is sent for the current session, and the reply is read in full and
   * logged.
   */
  public void stop()
  {
      logOutput(this,"Inside CfgClientApplet.stop()");
      //If the destroy call is not being initiated from within the applet itself
      if(!legalShutdown)
      {
         logOutput(this,"CfgClientApplet.stop : Applet is being forcefully terminated");
         try
         {
            logOutput(this,"CfgClientApplet.stop : Server is being notified");
            //Notify service broker to kill the session
            // only if a DHTML or JRAD manager exists
            if(m_dhtmlMgr != null || mJradMgr != null)
            {
                if(m_dhtmlMgr != null)
                {
                    m_dhtmlMgr.setIllegalShutdown(true);
                    m_dhtmlMgr.destroy();
                    m_dhtmlMgr = null;
                }

                if(mJradMgr != null)
                {
                    mJradMgr.setIllegalShutdown(true);
                    mJradMgr.destroy();
                    mJradMgr = null;
                }

                // The session id comes from getSession, so it is the empty string if setSession
                // never assigned one.
                String eventStart = "<client-event session-id=\"" + getSession() + "\">" + "<appletpoll terminate-id=\"AppletClientTermination\"/>";
                String eventMessage = eventStart + "</client-event>";

                URL eventURL = new URL(m_strServerWebSite + "?XMLmsg=" + URLEncoder.encode(eventMessage));

                //If not using jrad need to tell the mgr it came from a JSP
                if(!mJradUi)
                {
                    // Without JRAD the same URL is rebuilt with redirectFromJsp=true, replacing
                    // the one built just above.
                    eventURL = new URL(m_strServerWebSite + "?XMLmsg=" + URLEncoder.encode(eventMessage) + "&redirectFromJsp=true");
                }

                URLConnection jacoCon = mCookie.openConnection(eventURL);
                // The reply is read in HTTP_BUFFER_SIZE chunks, and each chunk is decoded
                // separately with the platform default charset.
                BufferedInputStream inputStream = new BufferedInputStream( jacoCon.getInputStream(), 2048 );

                String actualServerResponse="";
                int curBytes = 0;
                byte[] inBytes = new byte[HTTP_BUFFER_SIZE];
                while( ( curBytes = inputStream.read(inBytes, 0, inBytes.length)) != -1 )
                {
                  String bytesRead =  new String(inBytes,0,curBytes);

                  actualServerResponse+=bytesRead;
                }

                logOutput(this,"Got response from the server : "+actualServerResponse);
            }
         }
         catch  (Exception e)
         {
            e.printStackTrace();
         }
      }
  }

  //Cleanup applet
  public void destroy()
  {
    logOutput(this,"Inside CfgClientApplet.destroy()");
    // m_mainWindow stays null until init or testInit builds it, so destroy can run before setup
    // has finished.
    if (m_mainWindow != null)
    {
      m_mainWindow.dispose();
    }

    super.destroy();
    logOutput(this,"Done CfgClientApplet.destroy()");
  }

  private void setReadOnly()
  {
     int start, end;
     // Takes the text between the first '>' after read_only and the next '<' as a boolean.
     // Boolean.valueOf ignores case, so TRUE gives true, while yes or empty text gives false.
     start = m_strInitMessage.indexOf(">",m_strInitMessage.indexOf("read_only"));
     end = m_strInitMessage.indexOf("<",start);
     if( start != -1 || end != -1 )
     {
       String val;

       val = m_strInitMessage.substring(start+1,end).toLowerCase().trim();
       m_readOnly = (Boolean.valueOf(val)).booleanValue();
     }

  }

  public boolean getReadOnly()
  {
    return m_readOnly;
  }
  // implement interface ServerProxy
  public void notifyEngineData( String msg )
  {
      // Any message from the engine is logged and then tears the applet down through destroy.
      logOutput(this,msg);
      destroy();
  }

  public void processApplet(String serverResponse)
  throws Exception
  {
     //changing the init msg ui_type to APPLET
     int start, end;
     // Replaces the ui_type param's text with Applet; for example ">returnui<" around the value
     // becomes ">Applet<".
     start = m_strInitMessage .indexOf(">",m_strInitMessage.indexOf("ui_type"));
     end = m_strInitMessage.indexOf("<",start);

     m_strInitMessage = m_strInitMessage.substring(0,start+1) +
                        "Applet"+
                        m_strInitMessage.substring(end,m_strInitMessage.length())  ;

     //resends the new init message to the server with the ui_type=APPLET
     submitInitMessage();

     //take the session id from the interpreter symbol
     setSession(null);
  }
  ////////////////////////// START: TEST SPECIFIC /////////////////////////////

  public void submitTestInitMessage()
  {
    // Test counterpart of submitInitMessage that reads its lines from a local file. On failure the
    // finally block destroys the applet and exits the JVM with status 1; otherwise the window is
    // titled, sized, shown and unlocked.
    String inputLine = "";

    long beginTime = System.currentTimeMillis();
    // Marks a request in progress, so clicks arriving meanwhile are refused by submitClick and
    // submitTestClick.
    m_bProcessingCommands = true;

    //Prevent accessing other areas of the application
    m_mainWindow.setCursor(new Cursor( Cursor.WAIT_CURSOR ));
    try
    {
       long beginTimeOpenBuffer = System.currentTimeMillis();
       BufferedReader inputStream = new BufferedReader(new FileReader("D:\\temp\\applet.txt"), HTTP_BUFFER_SIZE);
       long endTimeOpenBuffer = System.currentTimeMillis();

       printTime(INPUT_STREAM_OPEN, beginTimeOpenBuffer, endTimeOpenBuffer);

       long beginTimeUI = System.currentTimeMillis();

       inputLine = inputStream.readLine();

       m_interpreter.safeExecuteLine(m_dispatcher, inputLine);

       // appletlog is read only after the first line has run, so a symbol set by that line can
       // switch logging on through getParameter's symbol lookup.
       m_strLogging = getParameter("appletlog", "false").replace( '\\', ':' );

       if (m_strLogging.equalsIgnoreCase("true"))
       {
         while ((inputLine = inputStream.readLine()) != null)
         {
           m_interpreter.safeExecuteLine(m_dispatcher, inputLine);
           logOutput(this, inputLine + '\n');
         }
       }
       else
       {
         while ((inputLine = inputStream.readLine()) != null)
         {
           m_interpreter.safeExecuteLine(m_dispatcher, inputLine);
         }
       }

       long endTimeUI = System.currentTimeMillis();

       printTime(UI_RENDER, beginTimeUI, endTimeUI);
    }
    catch ( Exception iExpt)
    {
      iExpt.printStackTrace();
      setTerminateFlag(true);
    }
    finally
    {
       if (getTerminateFlag())
       {
          destroy();
          System.exit(1);
       }
       else
       {
          //Set properties so it can be draw on the screen
           m_mainWindow.setTitle( getParameter( "title", "Oracle Configurator" ) );
           m_mainWindow.reSize();
           m_mainWindow.show();
          // Restore cursor
           m_mainWindow.setCursor(new Cursor( Cursor.DEFAULT_CURSOR ));

          m_bProcessingCommands = false;
       }
     }
  }
  ////////////////////////// END: TEST SPECIFIC /////////////////////////////

  private void printTime(int type, long beginTime, long endTime)
  {
     // Logs the elapsed milliseconds after the *** prefix and a label chosen by type. For example,
     // UI_RENDER with begin 1000 and end 1250 logs ***Render UI:250. An unknown type still logs,
     // with a generic label.
     long elapseTime = endTime - beginTime;

     switch (type)
     {
        case URL_CREATE:
             logOutput(this,prefix+"Create URL:"+elapseTime);
             break;
        case URL_OPEN:
             logOutput(this,prefix+"Open URL:"+elapseTime);
             break;
        case INPUT_STREAM_OPEN:
             logOutput(this,prefix+"Get input stream:"+elapseTime);
             break;
        case INPUT_STREAM_BUFFER:
             logOutput(this,prefix+"Buffer commands:"+elapseTime);
             break;
        case UI_RENDER:
             logOutput(this,prefix+"Render UI:"+elapseTime);
             break;
        case MESSAGE_CREATE:
             logOutput(this,prefix+"Create event message:"+elapseTime);
             break;
        default:
             logOutput(this,prefix+"Unrecognized timing parameter:"+elapseTime);
     }
  }

    /**
     * With callSrvMgr true, the ui_type value is rewritten to returnui, and for a Mac client on
     * https a client_os_type param is appended. The message is sent as getUiType and the whole
     * reply is returned. On an exception the text read so far is returned, which is empty if the
     * connection failed.
     */
    public String checkUiType(boolean callSrvMgr)
    {
      String actualServerResponse="";

        try
        {
            //setting the ui_type to returnui
            if(callSrvMgr)
            {
                int start, end;
                start = m_strInitMessage .indexOf(">",m_strInitMessage.indexOf("ui_type"));
                end = m_strInitMessage.indexOf("<",start);

                m_strInitMessage = m_strInitMessage.substring(0,start+1) +
                                   "returnui"+
                                   m_strInitMessage.substring(end,m_strInitMessage.length())  ;
                // if its not a MAC than do not send the param client_os_type
                // else send it to the server to allow JRAD
                mCookie.checkForMac();
                if(mCookie.isMacTrue() && m_strServerWebSite.startsWith("https"))
                {
                    // The closing tag is found case-insensitively; the message is cut there and
                    // rebuilt with the new param and a fresh </initialize>.
                    int indxInit = m_strInitMessage.toLowerCase().indexOf("</initialize>");
                    m_strInitMessage = m_strInitMessage.substring(0,indxInit);
                    m_strInitMessage += "<param name=\"client_os_type\">macintosh</param>"+"\n";
                    m_strInitMessage += "</initialize>";
                }
            }

            URL actualServer = new URL(m_strServerWebSite+"?getUiType="
                                    + URLEncoder.encode( m_strInitMessage)+"&redirectFromJsp=true");

            // The reply is collected in HTTP_BUFFER_SIZE chunks, each decoded with the platform
            // default charset.
            URLConnection jacoCon = mCookie.openConnection(actualServer);

            BufferedInputStream inputStream = new BufferedInputStream(jacoCon.getInputStream(), 2048);

            int curBytes = 0;
            byte[] inBytes = new byte[HTTP_BUFFER_SIZE];

            while( ( curBytes = inputStream.read(inBytes, 0, inBytes.length)) != -1 )
            {
              String bytesRead =  new String(inBytes,0,curBytes);

              actualServerResponse+=bytesRead;
            }

        }
        catch (NullPointerException npe)
        {
          logOutput(this,"There was no response, \n the sever may be down or not responding.\n If you are not able to connect again later, \n contact the server's administrator");
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }

        return actualServerResponse;
     }

  /**
   * Sends the init message as XMLmsg and executes each reply line, decoded with the charset from
   * the Content-Type header. Any failure sets the terminate flag, and the finally block then calls
   * destroy. Only the success path shows the window and clears m_bProcessingCommands.
   */
  public void submitInitMessage()
  {
    long beginTime = System.currentTimeMillis();
    String actualServerResponse="";

    m_bProcessingCommands = true;

    //Prevent accessing other areas of the application
    m_mainWindow.setCursor(new Cursor( Cursor.WAIT_CURSOR ));
    try
    {
        long endTimeCreateEvent = System.currentTimeMillis();

      printTime(MESSAGE_CREATE, beginTime, endTimeCreateEvent);

      long beginTimeCreateURL = System.currentTimeMillis();
      URL appletURL = new URL(m_strServerWebSite+"?XMLmsg="
                                       + URLEncoder.encode( m_strInitMessage)+"&redirectFromJsp=true");
      long endTimeCreateURL = System.currentTimeMillis();

        printTime(URL_CREATE, beginTimeCreateURL, endTimeCreateURL);

       logOutput(this, "Submitting XML message:");
       logOutput(this, m_strInitMessage);

        long beginTimeOpenUrl = System.currentTimeMillis();
        URLConnection jacoCon = mCookie.openConnection(appletURL);
      long endTimeOpenUrl = System.currentTimeMillis();

        printTime(URL_OPEN, beginTimeOpenUrl, endTimeOpenUrl);

       // Also stores the charset in characterEncoding, which later submitClick calls compare with
       // the Japanese encodings.
       String charsetEncoding = getCharacterSetEncoding(jacoCon);

       logOutput(this, "CfgClientApplet.submitInitMessage() --> charsetEncoding="+charsetEncoding);

       long beginTimeBytes = System.currentTimeMillis();
       BufferedReader inputStream = new BufferedReader(
                                        new InputStreamReader(jacoCon.getInputStream(),charsetEncoding));
       long endTimeBytes = System.currentTimeMillis();

        printTime(INPUT_STREAM_OPEN, beginTimeBytes, endTimeBytes);

       long beginTimeBufferCommands = System.currentTimeMillis();
       actualServerResponse = inputStream.readLine();
       // As in the test path, the first line runs before appletlog is read, so that line can set
       // the logging symbol.
       m_interpreter.safeExecuteLine(m_dispatcher, actualServerResponse);
       // m_strLogging is assigned only here and in the test init, and submitClick relies on it
       // having been set.
       m_strLogging = getParameter("appletlog", "false").replace( '\\', ':' );

       if (m_strLogging.equalsIgnoreCase("true"))
       {
        while((actualServerResponse = inputStream.readLine())!= null)
        {
          m_interpreter.safeExecuteLine(m_dispatcher, actualServerResponse);
          logOutput(this, actualServerResponse + '\n');
        }
       }
       else
       {

        while((actualServerResponse = inputStream.readLine())!= null)
        {
          m_interpreter.safeExecuteLine(m_dispatcher, actualServerResponse);
         }

       }

       long endTimeBufferCommands = System.currentTimeMillis();

        printTime(UI_RENDER, beginTimeBufferCommands, endTimeBufferCommands);

    }
    catch ( NullPointerException npe)
    {
      logOutput(this,"There was no response, \n the sever may be down or not responding.\n If you are not able to connect again later, \n contact the server's administrator");
      setTerminateFlag(true);
    }
    catch ( Exception e)
    {
      e.printStackTrace();
      setTerminateFlag(true);
    }
    finally
    {
      if (getTerminateFlag())
      {
          destroy();
      }
      else
      {
         //Set properties so it can be draw on the screen
         m_mainWindow.setTitle( getParameter( "title", "Oracle Configurator" ) );
         m_mainWindow.reSize();
         m_mainWindow.show();
         // Restore cursor
         m_mainWindow.setCursor(new Cursor( Cursor.DEFAULT_CURSOR ));

        m_bProcessingCommands = false;
     }

   }
  }


  public void submitXML(String xmlMsg)
  {
     //delegate work to test or non-test method
     if (m_isStandalone)
     {
       // Standalone mode replays a local file instead of contacting the server.
       submitTestClick(xmlMsg);
     }
     else
     {
       submitClick(xmlMsg);
     }
  }

 /**
  * Test counterpart of submitClick: instead of contacting the server it
  * replays the commands stored in a local test file.
  */
    public void submitTestClick(String xmlMsg)
    {
      BufferedReader inputStream;
      String  inputLine = "";
      String actualMessageToServer = "";
      //If the message is blocked return
      if (m_processMessageBox)
      {
        return;
      }

      // Runs before the busy check so that a modalmessagebox/ answer clears the busy flag and gets
      // through; see checkXMLMessage.
      xmlMsg = checkXMLMessage(xmlMsg);

      //If the applet is currently processing a message, the event is blocked
      if (m_bProcessingCommands)
      {
          logOutput(this,"\nCannot submit XML message:");
          logOutput(this,xmlMsg);
          logOutput(this,"Reason: another message is currently being submitted");
      }
       else
       {
          m_bProcessingCommands = true;
          //Prevent accessing other areas of the application
          m_mainWindow.setCursor(new Cursor( Cursor.WAIT_CURSOR ));
          try
        {
              inputLine = "";

              inputStream = new BufferedReader(new FileReader("E:\\Testing\\messageBox.txt"), 2048);

              while ((inputLine = inputStream.readLine()) != null)
              {
                 Thread.sleep(10);
                 m_interpreter.safeExecuteLine(m_dispatcher, inputLine);
             }

          }
          catch ( Exception iExpt)
        {
              iExpt.printStackTrace();
              // Returning from the catch block still runs the finally block, so the cursor and
              // busy flag are reset on failure as well.
              return;
          }
        finally
        {
          //Restoring from regular cursor
              m_mainWindow.setCursor(new Cursor( Cursor.DEFAULT_CURSOR ));

              m_bProcessingCommands = false;
            }
       }
    }

    //When an event is fired from the browser this methods will be invoked
    public void submitClick(String xmlMsg)
    {
       //if message is blocked return
       if (m_processMessageBox)
       {
         return;
       }
       long beginTime = System.currentTimeMillis();

       // Called before the busy check, because a modalmessagebox/ prefix clears
       // m_bProcessingCommands and so lets a message box answer through while another request is
       // marked in progress.
       xmlMsg = checkXMLMessage(xmlMsg);
        String actualResponseFromServer="";

       //If a event is pending to be submitted, the new event is blocked
       if (m_bProcessingCommands)
       {
          logOutput(this,"\nCannot submit XML message:");
          logOutput(this,xmlMsg);
          logOutput(this,"Reason: another message is currently being submitted");
       }
       else
       {
          m_bProcessingCommands = true;

          //Prevent accessing other areas of the application
          m_mainWindow.setCursor(new Cursor( Cursor.WAIT_CURSOR ));
         try
         {
              //Message sent to the service brocker or runtime lab
              String  inputLine = "";

              // Wraps the event with the session id. For example, session 12 and event <x/> give
              // <client-event session-id="12"><x/></client-event>, which is URL-encoded into the
              // XMLmsg query parameter without redirectFromJsp.
              String outMessageTo = "<client-event session-id=\"" + m_strSessionId + "\">"+xmlMsg;
              String actualMessageToServer = outMessageTo + "</client-event>";

              long endTimeCreateEventMessage = System.currentTimeMillis();

                printTime(MESSAGE_CREATE, beginTime, endTimeCreateEventMessage);

            logOutput(this,"Submitting XML message:");
            logOutput(this,actualMessageToServer + '\n');

             long beginTimeCreateURL = System.currentTimeMillis();
             URL jacoServlet = new URL(m_strServerWebSite+"?XMLmsg="
                                       + URLEncoder.encode( actualMessageToServer));
              long endTimeCreateURL = System.currentTimeMillis();

                printTime(URL_CREATE, beginTimeCreateURL, endTimeCreateURL);

              long beginTimeOpenUrl = System.currentTimeMillis();
              URLConnection jacoCon = mCookie.openConnection(jacoServlet);
              long endTimeOpenUrl = System.currentTimeMillis();

                printTime(URL_OPEN, beginTimeOpenUrl, endTimeOpenUrl);

             //this is for Japanese font
             String charsetEncoding = getCharacterSetEncoding(jacoCon);


             logOutput(this, "CfgClientApplet.submitClick() --> charsetEncoding="+charsetEncoding);


             long beginTimeBytes = System.currentTimeMillis();

             BufferedReader inputStream = new BufferedReader(
                                        new InputStreamReader(jacoCon.getInputStream(),charsetEncoding));
             long endTimeBytes = System.currentTimeMillis();

                printTime(INPUT_STREAM_OPEN, beginTimeBytes, endTimeBytes);


             // Backslashes become U+00A5 before each line runs only when the action was flagged as
             // a button click and the reply charset is EUC-JP or Shift_JIS. The flag is cleared
             // afterwards, so each later click must set it again.
             long beginTimeBufferCommands = System.currentTimeMillis();
             // Japanese Encoding
             if((getButtonClick())&&((getCharEncoding().equals("EUC-JP"))||(getCharEncoding().equals("Shift_JIS"))))
             {
                 //With Japanese encodings the backslash must be converted
                 // to the yen sign before processing in JS Interpreter
                 if (m_strLogging.equalsIgnoreCase("true"))
                 {
                     logOutput(this,"UI commands received:");
                     while ((inputLine = inputStream.readLine()) != null)
                     {
                            logOutput(this,inputLine);
                            inputLine = inputLine.replace('\\','\u00A5');
                            m_interpreter.safeExecuteLine(m_dispatcher, inputLine);
                     }

                 }

                 else
                 {
                         while ((inputLine = inputStream.readLine()) != null)
                         {
                                inputLine = inputLine.replace('\\','\u00A5');
                                m_interpreter.safeExecuteLine(m_dispatcher, inputLine);
                         }
                 }

             //global variable to see if this was a button click
             setButtonClick(false);

            }
            else
            {

                if (m_strLogging.equalsIgnoreCase("true"))
                {
                    logOutput(this,"UI commands received:");

                   while ((inputLine = inputStream.readLine()) != null)
                   {
                        logOutput(this,inputLine);
                        m_interpreter.safeExecuteLine(m_dispatcher, inputLine);
                   }
                }
                else
                {
                    while ((inputLine = inputStream.readLine()) != null)
                    {
                       m_interpreter.safeExecuteLine(m_dispatcher, inputLine);
                    }
                }
            }
              long endTimeBufferCommands = System.currentTimeMillis();

                printTime(UI_RENDER, beginTimeBufferCommands, endTimeBufferCommands);
         }
         catch ( Exception e)
         {
            // Failures are only printed; unlike the init path the applet is not destroyed, and the
            // finally block always releases the cursor and busy flag.
            e.printStackTrace();
         }
         finally
         {
          m_mainWindow.setCursor(new Cursor( Cursor.DEFAULT_CURSOR ));

          m_bProcessingCommands = false;
       }
       }
    }

  public void processDHTML(String serverResponse)
  {
     // The manager gets the current init message, server URL and cookie keeper, and the reference
     // is kept so stop can destroy it.
     m_dhtmlMgr = new DHTMLManager(this, m_strInitMessage, m_strServerWebSite, mCookie);
     m_dhtmlMgr.processDHTML(serverResponse);
  }

  public void processJRAD(String serverResponse)
  {
      // Setting mJradUi changes the termination URL that stop builds.
      mJradUi = true;
      mJradMgr = new JRADManager(this, m_strInitMessage, m_strServerWebSite, mCookie);
      mJradMgr.processJRAD(serverResponse);
  }

  public String checkXMLMessage(String message)
  {
      String actualString = null;
      // Compares the text up to and including the first '/' with modalmessagebox/. For example,
      // modalmessagebox/<ok/> becomes <ok/> and clears the busy flag. A message without '/'
      // compares an empty prefix and is returned unchanged.
      if((message.substring(0,message.indexOf("/")+1)).equals("modalmessagebox/"))
      {
        actualString = message.substring(message.indexOf("/")+1);
        m_bProcessingCommands = false;
      }
      else
      {
        actualString = message;
      }

      return actualString;
  }

   public void timing(String note)
   {
      // Logs the note with the milliseconds since the previous call, or 0 on the first call; calls
      // at 5000 and 5300 log note--0 and then note--300.
      long curTime = System.currentTimeMillis();
      if (lastTime == 0)
         logOutput(this,note+"--"+0);
    else
         logOutput(this,note+"--"+(curTime-lastTime));

    lastTime = curTime;
   }

    // Get Applet information
  public String getAppletInfo()
  {
    String strAppletInfo = "Applet Information";

    //return value
    return(strAppletInfo);
  }

    // Get parameter info
    public String[][] getParameterInfo()
  {
     String pinfo[][] = null;
     return pinfo;
  }

   public void setSession(String session)
   {
      // The session id is assigned only while it still holds its initial empty value, and later
      // calls are ignored. A null argument takes the sessionId interpreter symbol instead.
      if (m_strSessionId == "")
      {
        if (session!=null)
        {
          m_strSessionId = session;
        }
        else
        {
          m_strSessionId = (String) m_interpreter.getSymbol("sessionId");
        }
      }
   }

   public String getSession()
   {
      return m_strSessionId;
   }
  //Load and image from the given URL in a synchronous manner
  public static Image loadImage(URL imageLocation)
  {
    // Requires an instance to exist, since m_thisApplet supplies getImage and the tracker's
    // component.
    Image tempImage = m_thisApplet.getImage(imageLocation);
    MediaTracker tracker = new MediaTracker(m_thisApplet);
    tracker.addImage(tempImage, 0);
    try
    {
      // Blocks until the tracker reports image 0 finished, whether loaded or failed. A failed load
      // still returns the image object, and only an interruption returns null.
      tracker.waitForID(0);
      return tempImage;
    }
    catch (InterruptedException e)
    {
      return null;
    }
  }
  public static Image loadImage(String imageLocation)
  {
    URL imageUrlLocation = null;

    try
    {
      URL accessURL = new URL(m_thisApplet.m_strServerWebSite);
      imageUrlLocation = new URL(accessURL.getProtocol(), accessURL.getHost(), accessURL.getPort(), imageLocation);
    }
    catch (MalformedURLException iExcp)
    {
      return null;
    }
    return loadImage(imageUrlLocation);
  }
  //parse out character set encoding from http content type string
  private String parseCharactersetEncoding(String contentTypeStr)
  {
    // Takes the text after charset= up to the next comma or the end, then trims and upper-cases
    // it; for example, text/html; charset=utf-8 gives UTF-8. Null or empty input, no charset=, or
    // a blank value all give null.
    String charsetStr = null;

    if ((contentTypeStr != null) && (contentTypeStr.length() > 0))
    {
      int pos = contentTypeStr.toLowerCase().indexOf("charset=");

      if (pos >= 0)
      {
        // Searching for '=' from the match position puts pos just after charset=, whatever case
        // the header used.
        pos = contentTypeStr.toLowerCase().indexOf("=", pos);
        pos++;

        int endpos = contentTypeStr.indexOf(",", pos);

        if (endpos < 0)
        {
          charsetStr = contentTypeStr.substring(pos);
        }
        else
        {
          charsetStr = contentTypeStr.substring(pos, endpos);
        }

        if (charsetStr != null)
        {
          charsetStr = charsetStr.trim();
          if (charsetStr.length() > 0)
          {
            charsetStr = charsetStr.toUpperCase();
          }
          else
          {
            charsetStr = null;
          }
        }
      } // end if
    }

    return charsetStr;
  }

  //determine character set encoding info by parsing the http content type header
   protected String getCharacterSetEncoding(URLConnection jacoCon)
  {
    String contentTypeStr = jacoCon.getContentType();
    logOutput(this,"content type="+contentTypeStr);

    String charsetStr = parseCharactersetEncoding(contentTypeStr);
    logOutput(this,"encoding="+charsetStr);

    // When there is not character set encoding info
    // , the http specifies that the default character set encoding is ISO-8859-1
    if( charsetStr == null)
    {
      charsetStr = new String("ISO-8859-1");
    }
    // Stored so that submitClick can check, through getCharEncoding, whether the latest reply used
    // a Japanese encoding.
    characterEncoding = charsetStr;

    return charsetStr;
  }

  //Returns the character encoding found by getCharacterSetEncoding()
  public String getCharEncoding()
  {
        return characterEncoding;
  }

   public void setButtonClick(boolean buttonClick)
   {
        buttonClicked = buttonClick;
   }

   public boolean getButtonClick()
   {
        return buttonClicked;
   }

    public String getProperty(String propName)
    {
        return (String) m_Properties.get( propName );
    }

    public void setWebServerName( String servername )
    {
      // Replaces the URL used by later requests, including stop's termination call and the string
      // form of loadImage.
      m_strServerWebSite = servername;
    }

    //Writes the message at statement level when that level is enabled
    public static void logOutput(Object object, String msg)
    {
      AppletLog log = AppletLog.getAnonymousLog();
      if (log.isEnabled(AppletLog.STATEMENT))
    {
      log.write(object, msg, AppletLog.STATEMENT);
    }
    }
}
