/*
 * Hosts an applet inside a frame and drives it through login, launch and shutdown. launchForm
 * builds an FNDAuthenticationHandler from the init map and calls start, which authenticates and
 * then authorizes through it; only an authorized user reaches loadApplet. loadApplet creates the
 * applet class by reflection, registers it with the shared context, attaches an
 * OracleFormsAppletStub carrying the session cookie, and then runs init followed by start. The
 * frame is shown only in debug mode, window events stop or restart the applet, and killForm stops
 * and destroys it. Caught exceptions are written as one severe log record by logErrorStackTrace.
 */
package oracle.apps.fnd.soa.forms.services.rt.applettoapplication;

import java.applet.Applet;
import java.awt.Event;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;

import oracle.apps.fnd.soa.forms.services.rt.common.ConfigHelper;
import oracle.apps.fnd.soa.forms.services.rt.pool.PoolManager;

/**
 * This class loads the Forms Applet.
 *
 */
public class OracleFormsLauncher extends JFrame {
  public static final String RCS_ID = "$Header: OracleFormsLauncher.java 120.3 2011/08/19 17:20:39 devuser noship $";  
  protected Applet applet;  
  protected String sessionCookieValue;
  /**
   * start dereferences this field, so launchForm or setAuthenticationHandler must run before
   * start.
   */
  protected AuthenticationHandler authHandler = null;
  protected String urlString;
  private String threadId;
  private Map<String, String> _initParametersMap; 
  /**
   * Decides whether the hosting frame is made visible in loadApplet.
   */
  private boolean debugMode = false;
  private Logger logger;
     
  /**
   * Creates no applet and holds no cookie; both are filled in later by start and loadApplet.
   */
  public OracleFormsLauncher(Logger log, String urlStr, String thID, boolean isDebugMode, Map<String,String> map) {
    urlString = urlStr;
    threadId = thID;
    _initParametersMap = map;
    logger = log;
    // delay the initialisation of applet process until the start method
    applet = null;     
    sessionCookieValue = null;
    debugMode = isDebugMode;
  }

  public void setAuthenticationHandler(AuthenticationHandler authHandler) {
    this.authHandler = authHandler;
  } 

  /**
   * Authentication runs before authorization, and its cookie is kept in the field so that
   * loadApplet can hand it to the stub. An InvalidUserException is logged and no applet is loaded.
   */
  public void start() {
    try {
      logger.fine("Inside OracleFormsLauncher.start()...");
      logger.fine("Getting SessionCookieValue");
      sessionCookieValue = authHandler.authenticateUser();

      logger.fine("Obtained cookie, Cheking for user authentication");
      boolean isAuthorizedUser = authHandler.authorizeUser();
      logger.fine("IsAuthorizedUser : " + isAuthorizedUser);
      // the session cookie is masked in the log
      logger.fine("SessionCookieValue:" + (sessionCookieValue == null ? null : "****"));
        

      if(isAuthorizedUser == true) {
        // Successfully authenticated our user
        loadApplet();
      } else {       
        logger.severe("User authentication failed. Skipping form launch...");
      }
    } catch (InvalidUserException ex) {
      logErrorStackTrace(ex);      
    }
  }
  
  private void loadJarFiles(){
      logger.fine ("Begin load jar files.");
    
      String[] jarUrls = {
                          "http://appserver.example:8091/OA_JAVA/oracle/apps/fnd/jar/fndforms.jar",
                          "http://appserver.example:8091/OA_JAVA/oracle/apps/fnd/jar/fndformsi18n.jar",
                          "http://appserver.example:8091/OA_JAVA/oracle/apps/fnd/jar/fndewt.jar",
                          "http://appserver.example:8091/OA_JAVA/oracle/apps/fnd/jar/fndswing.jar",
                          "http://appserver.example:8091/OA_JAVA/oracle/apps/fnd/jar/fndbalishare.jar",
                          "http://appserver.example:8091/OA_JAVA/oracle/apps/fnd/jar/fndaol.jar",
                          "http://appserver.example:8091/OA_JAVA/oracle/apps/fnd/jar/fndctx.jar",
                          "http://appserver.example:8091/OA_JAVA/oracle/apps/fnd/jar/fndnetcharts.jar",
                          "http://appserver.example:8091/OA_JAVA/oracle/apps/fnd/jar/fndtdg.jar",
                          "http://appserver.example:8091/OA_JAVA/oracle/apps/fnd/jar/fndjle.jar",
                          "http://appserver.example:8091/OA_JAVA/oracle/apps/fnd/jar/fndlrucache.jar",
                          "http://appserver.example:8091/OA_JAVA/oracle/apps/fnd/jar/fndgantt.jar",
                          "http://appserver.example:8091/OA_JAVA/oracle/apps/fnd/jar/fndpromise.jar",
                          "http://appserver.example:8091/OA_JAVA/oracle/apps/fnd/jar/fndutil.jar",
                          "http://appserver.example:8091/OA_JAVA/oracle/apps/fnd/jar/fndtcf.jar",
                          "http://appserver.example:8091/OA_JAVA/oracle/apps/fnd/jar/fndhier.jar",
                          "http://appserver.example:8091/OA_JAVA/oracle/apps/fnd/jar/fndfsec.jar",
                          "http://appserver.example:8091/OA_JAVA/oracle/apps/fnd/jar/fndhelpc.jar",
                          "http://appserver.example:8091/OA_JAVA/oracle/apps/fnd/jar/fndhelp.jar",
                          "http://appserver.example:8091/OA_JAVA/oracle/apps/fnd/jar/fndsec.jar",
                          "http://appserver.example:8091/OA_JAVA/oracle/apps/fnd/jar/fndicebrwsr.jar",
                          "http://appserver.example:8091/OA_JAVA/oracle/apps/fnd/jar/fndjewt.jar",
                          "http://appserver.example:8091/OA_JAVA/oracle/apps/fnd/jar/fndmxt20.jar",
                          "http://appserver.example:8091/OA_JAVA/oracle/apps/fnd/jar/fnddpx20.jar",
                          "http://appserver.example:8091/OA_JAVA/oracle/apps/fnd/jar/fndjgl.jar",

                          "http://appserver.example:8091/OA_JAVA/oracle/apps/jtf/jar/jtfgrid.jar",
                          "http://appserver.example:8091/OA_JAVA/oracle/apps/jtf/jar/jtfgantt.jar"
      };
      ClassLoader.getSystemClassLoader();
      logger.fine("==================");
      logger.fine("End loadjarfiles");
  }

  /**
   * Steps run in order: create the applet, hook window closing, size it, register it with the
   * context, attach the stub, add it to the frame, then init and start. The stub comes before init
   * because Applet.getParameter delegates to the stub. If reflection fails, applet stays null, the
   * next call on it throws, and the outer catch logs that exception.
   */
  public void loadApplet() {
    try {
      logger.fine("Inside loadApplet");

      try {
        logger.fine("Getting oracle.forms.engine.Main instance..");
        applet = (Applet)Class.forName("oracle.forms.engine.Main").newInstance();        
        logger.fine("Got oracle.forms.engine.Main instance");
      } catch (Exception ex) {
        logErrorStackTrace(ex);
      }

      // Stop and release the applet when the window is closed.
      this.addWindowListener(new WindowAdapter() {
          // Stops the applet and releases its components, then drops the reference.
          public void windowClosing(WindowEvent e) {
              applet.stop();
              applet.removeAll();
              applet = null;
          }
      } 
      );

      applet.setSize(995, 700);
      // Registers the applet under "FormsApp" followed by the FormName entry; a missing entry
      // gives the name "FormsAppnull".
      OracleFormsAppletContext.instance().addApplet(applet,
                                                   "FormsApp"+_initParametersMap.get("FormName"));   
                                                      
      OracleFormsAppletStub stub = new OracleFormsAppletStub(logger, applet, sessionCookieValue, threadId, urlString, _initParametersMap);
      applet.setStub(stub);

      this.add(applet);
      this.pack();
      this.setSize(995, 700);        
      logger.fine("Debug Mode = " +debugMode);
      // Outside debug mode the applet runs in a frame that is never shown.
      this.setVisible(debugMode);
      
      
      logger.fine("Initialize the applet");
      logger.fine("Before Launching the Forms Applet: " + System.currentTimeMillis());
      applet.init();
      // Lays out the frame after init and before start.
      this.validate();
      logger.fine("Starting Applet");
      applet.start();
    } 
        
    catch (Exception ex) {      
      logErrorStackTrace(ex);
  
    }
  } 

  /**
   * Uses the old AWT event model; it returns true for every event, marking each one handled, and
   * acts only on iconify (stop) and deiconify (start).
   */
  public boolean handleEvent(Event event) {
    switch (event.id) {
        case Event.WINDOW_ICONIFY:
            applet.stop();
            break;

        case Event.WINDOW_DEICONIFY:
            applet.start();
            break;
    }
    return true;
  }
  
 
  /**
   * Builds the handler from the init map's user, responsibility, application, security group and
   * start function. On FileNotFoundException, authHandler keeps its previous value and start runs
   * only if that value is not null.
   */
  public void launchForm(String formName)  {
    logger.fine("Inside OracleFormsLauncher.launchForm");
    String dbcFileLocation = ConfigHelper.getDBCFileLocation();
    try {        
      logger.fine("Getting authentication handler");
      String userName = _initParametersMap.get("UserName");
      logger.fine("JAFTEST: In OracleFormsLauncher.launchForm(): _initParametersMap.get(\"UserName\") = " + userName);
      // The catch below shows that this constructor can throw FileNotFoundException for the file
      // at dbcFileLocation.
      authHandler = new FNDAuthenticationHandler(logger, dbcFileLocation,
                                               userName,
                                               _initParametersMap.get("Responsibility"),
                                               _initParametersMap.get("RespApplication"),
                                               _initParametersMap.get("SecurityGroup"),
                                               _initParametersMap.get("StartFunctionName"));
    } catch (FileNotFoundException ex) {
      logErrorStackTrace(ex);    
      if (authHandler == null) {
        return;
      }
    }
    logger.fine("Setting authentication handler");
    setAuthenticationHandler(authHandler);        
    logger.fine("Starting Form");
    start();
  }    
  
  /**
   * Stops the applet before destroying it, then drops the reference; the pool manager is obtained
   * only to write the log messages.
   */
  public void killForm() {
    PoolManager poolMgr = null;
    try {
        try {
          poolMgr = PoolManager.getController(logger);
        } catch (InterruptedException ex) {
          logErrorStackTrace(ex);
        }

        poolMgr.logMessage(Level.FINE, "Inside OracleFormsLauncher.killForm(): Stopping applet...");
        applet.stop();
        poolMgr.logMessage(Level.FINE, "Inside OracleFormsLauncher.killForm(): Calling applet.destroy()...");
        applet.destroy();
        poolMgr.logMessage(Level.FINE, "Inside OracleFormsLauncher.killForm(): Applet destroyed.");
        applet = null;
    }
    catch (Exception ex) {
      logErrorStackTrace(ex);
      poolMgr.logMessage(Level.SEVERE, "Inside OracleFormsLauncher.killForm(): Exception " + ex);
    }
  }

    /**
     * Builds one severe record with the exception message, or "null" when there is none, followed
     * by each stack frame on its own line; causes are not included.
     */
    private void logErrorStackTrace(Exception ex) {
        StackTraceElement[] stackTrace = ex.getStackTrace();
        StringBuffer strBuf = new StringBuffer();
        strBuf.append(ex.getMessage());
        strBuf.append("\n");
        for (StackTraceElement s : stackTrace) {
            strBuf.append(s.toString());
            strBuf.append("\n");
        }
        logger.severe(strBuf.toString());
    }

}
