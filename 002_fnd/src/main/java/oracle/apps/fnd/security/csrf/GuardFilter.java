/*
 * Guards servlet requests against cross-site request forgery. For each request it either passes
 * the request through, wraps the response so a token can be injected, or hands the request to the
 * OWASP CSRFGuard filter. init sets logging from the LOG_LEVEL context parameter. Once per class
 * loader it then prepares the CSRFGuard properties file, publishes its path as context parameters
 * and starts the CSRFGuard context listener, before building a Config and the delegate filter.
 * Config reads the operation-mode profile and five URL list files and is submitted to a refresher,
 * while doFilter classifies each request through a ProtectedRequest built on that Config and the
 * static helpers reuse whichever instance ran init last.
 */
package oracle.apps.fnd.security.csrf;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.ConsoleLogger;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.config.ConfigurationException;
import oracle.apps.fnd.common.config.Refreshable;
import oracle.apps.fnd.common.config.Refresher;
import oracle.apps.fnd.common.config.URLList;

/**
 * Filter for CSRF protection.
 * <p>
 * Filter the given request/response pair. If enabled, protected POST requests are
 * validated by the OWASP CSRFGuard filter.
 * </p>
 * <p>
 * It can be enabled to work in a opt-in / opt-out mode - profile FND_SEC_CSRF_CONFIG.
 * </p>
 */
public class GuardFilter implements Filter {

  public static final String RCS_ID = "$Header: GuardFilter.java 120.0.12020000.26 2021/01/21 12:20:00 devuser noship $";
  /**
   * Evaluated during class initialisation, so the header is recorded with the version registry as
   * soon as the class loads.
   */
  public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, GuardFilter.class);

  
  /**
   * Built at the end of init and also submitted to the refresher, so the lists doFilter consults
   * can be replaced between requests.
   */
  private Config config;
  
  /**
   * Each instance's own CSRFGuard delegate; doFilter passes protected POSTs to it, and check
   * drives it with a chain that only records whether it was reached.
   */
  Filter _CsrfGuardFilter;

  static Logger logger = ConsoleLogger.getLogger(GuardFilter.class.getName());

  
  /**
   * Shared by all instances; once it is non-null, later init calls skip the CSRFGuard bootstrap,
   * which is guarded by double-checked locking on Tools.CSRFConfigLock.
   */
  static ServletContextListener csrfContext = null;

  
  public static final String CSRF_FAIL_MSGNAME = "FND_SEC_URL_VALIDATION_FAILURE";
  
  
  public static final String CSRF_FILTER_INFO = "oracle.apps.fnd.security.CSRF.filter";
  public static final String REQUEST_NAME     = "oracle.apps.fnd.CSRF.request.name";
  public static final String CSRF_RESPONSE    = "oracle.apps.fnd.security.CSRF.response";  
  public static final String CSRF_WRAPPED_RESPONSE    = "oracle.apps.fnd.security.CSRF.wrapped.response";
  
  
  private static final String CSRF$ORIGINAL_CALCULATION = "original";
  private static final String Calculated$AttrName = "calculated";

  // config file names
  final static String fileNames[] = { "excluded.conf", "protected.conf", "selfprotected.conf", "entrypoints.conf", "onload.conf" };
  
  // configuration profile name
  final static String profileName = "FND_SEC_CSRF_CONFIG";
  
  /*----------------------------------------
   | OPERATION MODES                        | 
   ----------------------------------------*/
  // If operational mode is OPT_IN: Only explicit protected requests are protected.
  //   non protected requests are not protected, even if not explicit ignored.
  final static String[] profileValues = new String[] {
    "OPT_IN", "OPT_OUT", "DISABLED"
  };
  
  /**
   * The default passed to Tools.getProfile is the third entry, DISABLED, and invalid profile
   * values also map to that mode, so neither enables checking.
   */
  final static String profileDefaultValue = profileValues[2];
  /**
   * Mode numbers are indices into profileValues, because reconfig turns the profile string into
   * its position in that array, so the constants and the array must stay in the same order.
   */
  final static int OPT_IN_MODE = 0;
  final static int OPT_OUT_MODE = 1;
  final static int DISABLED_MODE = 2;
  final static int DEFAULT_MODE = DISABLED_MODE;
  
  final static Level DEFAULT_LOG_LEVEL = Level.SEVERE;
  /**
   * Point to the current log level
   */
  static Level actualLevel = DEFAULT_LOG_LEVEL;  

  
  /**
   * Set by each init call; check, get_CsrfGuardFilter and getCSRFTokenName all go through it, so
   * with several filter instances they use the one initialised last.
   */
  public static GuardFilter _lastConfigured;
  
  
 
  /**
   * Only the instance that performs the bootstrap loads these from file, so later instances
   * inherit them by copying from the previous instance at the start of init.
   */
  protected Properties owaspConfigProperties = new Properties();

  /**
   * Configure the filter.
   */
  public void init(FilterConfig config) throws ServletException {

    // Copies before taking the previous instance's place, because the file load further down runs
    // only once per class loader.
    if(_lastConfigured != null) owaspConfigProperties.putAll(_lastConfigured.owaspConfigProperties);
    _lastConfigured = this;
    Logger packageLogger = ConsoleLogger.getLogger("oracle.apps.fnd.security.csrf");
    
    // DUMP logs everything and dumps the filter context first; it is then rewritten to ALL so the
    // parsing branch below accepts it.
    String logLevelStr = config.getServletContext().getInitParameter("LOG_LEVEL");
    
    if("DUMP".equals(logLevelStr)) {
      logLevelStr = "ALL";
      // dump the filter context
      logger.setLevel(Level.ALL);
      ConsoleLogger.setConsoleLevel(Level.ALL);
      actualLevel = Level.ALL;
      Tools.dumpFilterContext(logger, this, config);
    }
  
    Level consoleLevel = Level.OFF;
    // Level.parse is case-sensitive, hence toUpperCase: fine becomes FINE, and numeric strings
    // such as 500 are accepted too; a rejected value leaves every level as it was and is logged as
    // SEVERE.
    if(logLevelStr != null) {
      Level level = consoleLevel;
      try {
        level = Level.parse(logLevelStr.toUpperCase());
      
        ConsoleLogger.setConsoleLevel(consoleLevel= level);
        packageLogger.setLevel(level);
        logger.setLevel(level);
        logger.log(level, "Log set to "+level+"[init parameter]");
        actualLevel = level;
      }catch(Exception error) {
        if(logger.isLoggable(Level.SEVERE)) logger.log(Level.SEVERE, "Failed to set Log Level to '"+logLevelStr+"'", error);
      }
    }else {
      // Without LOG_LEVEL, SEVERE is applied to the console and this logger, but the package
      // logger is left unchanged, unlike in the parameter branch.
      Level level = DEFAULT_LOG_LEVEL;
      ConsoleLogger.setConsoleLevel(level);
      logger.setLevel(level);
      logger.log(Level.INFO, "Log set to "+level+"[default Level]");
      actualLevel = level;
    }
    
    if(logger.isLoggable(Level.CONFIG)) logger.config("Initializing " + RCS_ID);
    
    // Any failure inside the bootstrap is logged and init carries on to build Config; if it fails
    // before csrfContext is assigned, the next init tries again.
    if(csrfContext == null) synchronized(Tools.CSRFConfigLock) {
      if(csrfContext == null) {
        try{
          ServletContext ctx = config.getServletContext();
          // locate the OWASP configuration
          String configName = "Owasp.CsrfGuard.properties";
       
          // Searches the configPath directories in priority order; if none holds the file, find
          // throws, the outer catch logs it and the properties stay empty.
          String configFile = Config.find(Config.configPath(config), configName).getAbsolutePath();
      
          try {  
            // Runs before the load so the properties are read as fixupOwaspConfig leaves the file;
            // a failure here is only logged.
            Tools.fixupOwaspConfig(configFile);
          }catch(ConfigurationException error) {
            if(logger.isLoggable(Level.SEVERE)) logger.log(Level.SEVERE, "Will continue, but note that fixup OWASP CSRF properties fixup failed " + configFile, error);
          }
      
          try {
            owaspConfigProperties.load(new FileInputStream(configFile));
          }catch(IOException error) {
            if(logger.isLoggable(Level.WARNING)) logger.log(Level.WARNING, "Failed to load "+configFile, error);
          }
      
          // SET CONTEXT PARAMETER
          Tools.setInitParameter(ctx, "Owasp.CsrfGuard.Config", configFile);
          // The CSRFGuard listener reads its config location from the context parameters when
          // contextInitialized runs, so both must be set before it is started below.
          Tools.setInitParameter(ctx, "Owasp.CsrfGuard.Config.Print", "true");
          
          if(logger.isLoggable(Level.FINEST)) {
            logger.finest("[test]Owasp.CsrfGuard.Config="+ctx.getInitParameter("Owasp.CsrfGuard.Config"));
            logger.finest("[test]Owasp.CsrfGuard.Config.Print="+ctx.getInitParameter("Owasp.CsrfGuard.Config.Print"));
          }
          
          // Started by hand with an event built for this context, not registered as a listener,
          // and only after the parameters above exist.
          csrfContext = Tools.getCsrfGuardServletContextListener();

          ServletContextEvent event = new ServletContextEvent(ctx);
          
          csrfContext.contextInitialized(event);
          if(logger.isLoggable(Level.CONFIG)) logger.config("CSRFGuard initialized");
          
          if(logger.isLoggable(Level.FINEST)) logger.fine("OWASP CSRFGuard Config\n"+Tools.getInstance().toString());
        }catch(Exception error) {
          if(logger.isLoggable(Level.SEVERE)) logger.log(Level.SEVERE, "Failed to initialize CSRFGuard", error);
        }
      }
    }
    
    // Unlike the bootstrap, a configuration failure is fatal: init stops with a ServletException
    // and no delegate filter is created.
    try {
      this.config = new Config(config);
    }catch(ConfigurationException error) {
      if(logger.isLoggable(Level.SEVERE)) logger.log(Level.SEVERE, "Failed to load configuration", error);
      throw new ServletException(error);
    }
    
    // refresh the filter for configuration changes
    Refresher.submit(this.config);
    
    // Initialised with this filter's FilterConfig after the context parameters exist, so the
    // delegate sees the same config file path.
    this._CsrfGuardFilter = Tools.getCsrfGuardFilter();
    this._CsrfGuardFilter.init(config);
    
    if(logger.isLoggable(Level.FINE)) logger.fine("init Complete");
    
    // reconfig only ever yields 0 to 2, and the range check keeps the array lookup from failing on
    // any other value.
    String msg = (this.config.operationMode >= 0  && this.config.operationMode < profileValues.length) ?
      profileValues[this.config.operationMode] : "Invalid mode: "+this.config.operationMode;
    if(logger.isLoggable(Level.CONFIG)) {
      logger.config("OWASP CSRFGuard configured "+msg);
    } else { 
      // When CONFIG logging is off, the mode still goes to the servlet context log, so it is
      // recorded either way.
      config.getServletContext().log("[CONFIG] OWASP CSRFGuard configured "+msg);
    } 
  }


  /**
   * Stops the configuration refresher.
   */
  public void destroy() {
    // Refresher.stop takes no argument, so it is not tied to this instance's configuration.
    Refresher.stop();
    if(logger.isLoggable(Level.CONFIG)) logger.config("destroy");
  }

  /**
   * Decide to protect the given request, wrap the response for injection, or just pass it along.
   */
  public void doFilter(ServletRequest _request, ServletResponse _response, FilterChain chain) throws IOException, ServletException {

    boolean _finest = logger.isLoggable(Level.FINEST);
    boolean _finer = logger.isLoggable(Level.FINER);
    boolean _severe = logger.isLoggable(Level.SEVERE);
    boolean _warning = logger.isLoggable(Level.WARNING);
      
 
    // Classifies the request against the current Config; its flags decide every branch below.
    ProtectedRequest protectedRequest = new ProtectedRequest(_request, _response, this.config);
   
    // Disabled mode or an excluded URI skips both validation and injection, though a ticket can
    // still be issued.
    if (this.config.isFilterDisabled() || protectedRequest.isExcluded()) {
      
      if(_finer) {
        if(protectedRequest.isFilterDisabled) logger.finer( "CSRF checking is disabled "
            + protectedRequest.getName());
        else if(protectedRequest.isTypeIgnored) logger.finer("CSRF ignores type "+protectedRequest.getType()+" "+protectedRequest.getName());
        if(_finest && protectedRequest.isExtensionExcluded) logger.finest( "CSRF ignores extension " + Tools.getExtension(protectedRequest.getURI()) + " " + protectedRequest.getName());
      }
      
      
      // sets new CSRF ticket
      String ticketSignal = ((HttpServletRequest) _request).getHeader("CSRF-TICKET");
      // A ticket is requested by a CSRF-TICKET header starting with YES, e.g. YES or YES-1, and
      // issued only when a token can be read from the request; getSession(true) creates a session
      // if there is none.
      if(ticketSignal != null && ticketSignal.startsWith("YES")) {
        String tokenValue = getCSRFTokenValue((HttpServletRequest)_request);
        if(tokenValue != null) {
          String ticket = Ticket.create(((HttpServletRequest) _request).getSession(true), tokenValue);
          ((HttpServletResponse) _response).addHeader("CSRF-TICKET", ticket);
        }
      }
      
      // Returns at once so none of the protection steps below run.
      chain.doFilter(_request, _response);
      return;
    } 

    if(_finer) logger.finer("BEGIN "+protectedRequest.getName());

    boolean isWrapped = false;
    // Injection swaps in ProtectedRequest's wrapped response; an unsupported browser is redirected
    // to the error page instead and the chain is not called.
    if(protectedRequest.isInjected()) {
      if (_finer) logger.finer( "Wrapping the response to inject");
      if(!protectedRequest.supportInjection()) {
        if(_warning) logger.warning("IE "+protectedRequest.ieVersion+"version is not supported");
        ((HttpServletResponse) _response).sendRedirect("/OA_HTML/jsp/fnd/fnderror.jsp?msg_app=FND&msg_name=FND_IE_BROWSER_COMP_INVALID&v="+protectedRequest.ieVersion);
        return;
      } 
      if(_finer) {
        logger.finer("Browser is supported : ["+protectedRequest.ieVersion+"] "+((HttpServletRequest) _request).getHeader("User-Agent"));
      }
      // From here the wrapped response goes to the chain and to CSRFGuard alike.
      _response = protectedRequest.injectedResponse;
      isWrapped = true;
    }

    // Validation applies only to POSTs that are not self-protected, then either to all of them in
    // OPT_OUT mode or, in OPT_IN mode, only to those isProtected reports. E.g. a GET is never
    // validated here, and an OPT_IN POST that isProtected rejects goes straight down the chain.
    if (protectedRequest.isPost() && !protectedRequest.isSelfProtected() && 
        (this.config.operationMode == OPT_OUT_MODE || protectedRequest.isProtected())) {
    
      // A request reported as authorized passes unvalidated even when it matches the rules above.
      if (protectedRequest.isAuthorized()) {
        
        if (_finer) logger.finer("Not protected " + protectedRequest.getName());
        chain.doFilter(_request, _response);
  
      } else {
  
        if (_finer) logger.finer("Protected " + protectedRequest.getName());
        // The delegate decides whether the chain is reached; doFilter continues below either way.
        _CsrfGuardFilter.doFilter(_request, _response, chain);
      } 
    } else {
      
      if (_finer) logger.finer("Not protected " + protectedRequest.getName());
      
      
      chain.doFilter(_request, _response);
      
    } 
    
    // Injection is checked only after the chain completes, and only when SEVERE logging is on and
    // the response was wrapped.
    if(_severe && isWrapped) {
      protectedRequest.checkInjection(logger);
    }
  
    if (_finer) logger.finer("END "+protectedRequest.getName());
  }
  
  
  
  
 

  /**
   * Holds the operation mode and the five URL lists, marked Refreshable with a 300-second period;
   * lastUpdate and refesh are the hooks it offers a refresher.
   */
  @Refreshable(time = 300L, units = TimeUnit.SECONDS)
  static class Config {

    /**
     * Stored after dashes are replaced; lastUpdate compares the live profile value against it.
     */
    protected String OPERATION_PROFILE;

    protected FilterConfig _filterConfig;

    // configuration files
    URLList _excluded;
    
    /**
     * Like the other lists, this is NONE when Tools.checkFile rejects its file and ALL when
     * loading throws IOException; a file absent from every directory makes reconfig throw instead.
     */
    URLList _selfprotected;

    URLList _entrypoints;
    URLList _protected;  

    URLList _trap_onload; 


    /**
     * Index into profileValues: 0 OPT_IN, 1 OPT_OUT, 2 DISABLED.
     */
    int operationMode;
    
    /**
     * Loads everything at once through reconfig, so a missing config directory or file fails
     * construction.
     */
    public Config(FilterConfig config) throws ConfigurationException {
      if(logger.isLoggable(Level.CONFIG)) logger.config("BEGIN");
      this._filterConfig = config;
      reconfig();
      if(logger.isLoggable(Level.CONFIG)) logger.config("END");
    }


    static List<File> configPath(FilterConfig config) {

     
      Vector<File> path = new Vector<File>();
      
      // first web.xml
      String fileNames[] = new String[] {
          config.getServletContext().getInitParameter("oracle.apps.fnd.security.csrf.GuardFilter.dir"), // If exists has priority.
          System.getProperty("FND_SECURE", "*NOT*SET*"),
          System.getProperty("FND_TOP", "*NOT*SET*") + File.separator + "secure",
          System.getProperty("oracle.apps.inst", "*NOT*SET*") + File.separator + "appl" + File.separator + "fnd"
              + File.separator + "12.0.0" + File.separator + "secure"

      };
     
      for (int h = 0; h < fileNames.length; h++) {

        if (fileNames[h] != null && !fileNames[h].startsWith("*NOT*SET*")) {
          File file = new File(fileNames[h]);
          if (file.exists() && file.isDirectory() && file.canRead()) {
            path.add(file);
          }
        }
      }
    
      return path;
    }

    
    /**
     * Returns the first readable match in path order, so an earlier directory shadows later ones;
     * with an empty path it always throws.
     */
    static File find(List<File> path, String fileName) throws ConfigurationException {

      for (File directory : path) {

        File file = new File(directory, fileName);
        if (file.exists() && file.canRead()) {
          return file;
        }
      }
      throw new ConfigurationException("Config file '" + fileName + "' not found"); // not configured
    }

    
    /**
     * Resolves one directory: the web.xml parameter if Tools.checkDir accepts it, otherwise
     * FND_TOP from the environment, falling back to the FND_TOP system property, with secure
     * appended. It throws when neither yields an accepted directory.
     */
    static File getConfigDir(FilterConfig config) throws ConfigurationException {
    
      boolean _config = logger.isLoggable(Level.CONFIG);
      boolean _severe = logger.isLoggable(Level.SEVERE);
      boolean _warning = logger.isLoggable(Level.WARNING);
      boolean _info = logger.isLoggable(Level.INFO);
    
      String dir = null;
    
      dir = config.getServletContext().getInitParameter("oracle.apps.fnd.security.csrf.GuardFilter.dir");
      if (dir != null && dir.trim().length() > 0) {
    
        File file = new File(dir);
        if (Tools.checkDir(file)) {
          if(_config) logger.config("Directory oracle.apps.fnd.security.csrf.GuardFilter.dir='" + file.getAbsolutePath() + "'");
          return file;
        } else { 
          if(_warning) logger.warning("File specified at web.xml oracle.apps.fnd.security.csrf.GuardFilter.dir='" + file.getAbsolutePath() + "' can't be used, trying with the default $FND_TOP/secure");
        }
      } else {
        if(_info) logger.config("No 'oracle.apps.fnd.security.csrf.GuardFilter.dir' initial parameter");
      }
      
      
      dir = System.getenv("FND_TOP");
      if(dir == null || dir.trim().length() == 0) dir = System.getProperty("FND_TOP");
       
        
      if(dir != null && dir.trim().length() != 0)
        dir += File.separator + "secure";
      else dir = null;

      if (dir != null && dir.trim().length() > 0) {
    
        File file = new File(dir);
        if (Tools.checkDir(file)) {
          if(_info) logger.config("Reding configuration files from " + file.getAbsolutePath() + "'");
          return file;
        }
      } else {
    
        if(_severe) logger.severe("FND_TOP must be configured on the enviroment");
      }
    
      throw new ConfigurationException("FND_TOP enviroment not set");
    }
    

    /**
     * path is rebuilt by reconfig; files holds the resolved files in fileNames order, with null
     * where checkFile rejected one, and lastUpdate scans it.
     */
    List<File> path = (List<File>) null;

    File files[] = null;

    /**
     * On IOException this returns URLList.ALL, logged only at CONFIG, whereas a file rejected by
     * checkFile gets NONE from reconfig.
     */
    URLList loadFile(File file) {

      URLList list = null;
      try {

        if (logger.isLoggable(Level.FINEST)) {
          logger.finest("Loading " + file.getAbsolutePath());
        }
        list = new URLList(file);
      } catch (IOException error) {
        list = URLList.ALL;
        if (logger.isLoggable(Level.CONFIG)) {
          logger.log(Level.CONFIG, "Failed to load (default to ALL) " + file.getAbsolutePath(), error);
        }
      }
      return list;
    }

    
    void reconfig() throws ConfigurationException {
    
      
      // Dashes are turned into underscores before matching, e.g. OPT-IN becomes OPT_IN.
      OPERATION_PROFILE = Tools.getProfile(profileName, profileDefaultValue);
      if (OPERATION_PROFILE != null && OPERATION_PROFILE.indexOf('-') >= 0) {
        String msg = OPERATION_PROFILE;
        OPERATION_PROFILE = OPERATION_PROFILE.replaceAll("-", "_");
        if (logger.isLoggable(Level.WARNING))
          logger.warning("FND_SEC_CSRF_CONFIG got '" + msg + "' but will use '" + OPERATION_PROFILE + "' instead");
      }
      // -1 marks no match, and the loop stops at the first equal entry; matching is
      // case-sensitive, so opt_in falls back to DEFAULT_MODE.
      operationMode = -1;
      for (int h = 0; operationMode < 0 && h < profileValues.length; h++) {

        if (OPERATION_PROFILE.equals(profileValues[h]))
          operationMode = h;
      }
    
      if (operationMode == -1) {
        operationMode = DEFAULT_MODE;

        if (logger.isLoggable(Level.WARNING))
          logger.warning("Invalid " + profileName + " profile value='" + OPERATION_PROFILE
              + "' switching to default mode=" + profileDefaultValue);
      } else {
        if (logger.isLoggable(Level.FINE)) logger.fine("Operation mode " + OPERATION_PROFILE+" ["+operationMode+"]");
      }
    
      // Rebuilt on every reload, so directories that appear after startup are picked up.
      path = configPath(_filterConfig);
      
      getConfigDir(_filterConfig);  // Throws an exception if not found.  
    
      // Every file must exist somewhere on the path, since find throws; the indices follow
      // fileNames, which the list assignments below rely on.
      files = new File[fileNames.length];
      for (int h = 0; h < files.length; h++) {
        files[h] = find(path, fileNames[h]);
        if (!Tools.checkFile(files[h]))
          files[h] = null;
      }
      
      _excluded = files[0] == null ? URLList.NONE : loadFile(files[0]);
      _protected = files[1] == null ? URLList.NONE : loadFile(files[1]);

      _selfprotected = files[2] == null ? URLList.NONE : loadFile(files[2]);

      _entrypoints = files[3] == null ? URLList.NONE : loadFile(files[3]);

      _trap_onload = files[4] == null ? URLList.NONE : loadFile(files[4]);
      
      if (logger.isLoggable(Level.FINEST)) {
        URLList data[] = new URLList[] { _excluded, _protected, _selfprotected, _entrypoints,
            _trap_onload };

        StringBuilder msg = new StringBuilder("CONFIG\n");
        for (int h = 0; h < files.length; h++) {
          if (files[h] == null) {
            msg.append(fileNames[h]).append(" not found\n");
          } else {
            msg.append(fileNames[h]).append('\n');
            msg.append(data[h].toString());
          }
        }
        logger.config(msg.toString());
      }
    }

    // extensions that are never injected
    private final static List<String> doNotInjectList = Arrays.asList(new String[] { ".png", ".gif", ".css", ".xml", ".js", ".class" });

    /**
     * Matches the extension exactly, including its leading dot and case, so .PNG is not skipped;
     * null or empty never skips.
     */
    boolean skipExtension(String extension) {
      boolean skip = false;
      if (extension != null && extension.length() != 0) {
        skip = doNotInjectList.contains(extension);
      }
      if(logger.isLoggable(Level.FINEST)) logger.finest((skip ? "Skip " : "Not skip ")+" extension '" + extension + "'");
      return skip;
    }

    
    protected boolean isFilterDisabled() {
      return this.operationMode == DISABLED_MODE; // DISABLED
    }


    protected boolean isInExcludedList(String URI) {
      return _excluded.contains(URI);
    }

    
    protected boolean isInProtectedList(String URI) {
      return _protected.contains(URI);
    }

    
    protected boolean isInEntrypointList(String URI) {
      return _entrypoints.contains(URI);
    }

    
    protected boolean isInSelfprotectedList(String URI) {
      return _selfprotected.contains(URI);
    }

    
    protected boolean trapOnload(String URI) {
      return _trap_onload.contains(URI);
    }

    
    /**
     * Returns the current time when the profile differs from the loaded one, otherwise the newest
     * modification time among the resolved files, or 0 if there are none.
     */
    public long lastUpdate() {

      long max = 0;
      String profile = Tools.getProfile(profileName, profileDefaultValue);

      if (!OPERATION_PROFILE.equals(profile)) {
        max = System.currentTimeMillis(); // profile changed, force a reload
      } else {
        for (File file : files)
          if (file != null) {
            long lastModified = file.lastModified();
            if(lastModified > max) max = lastModified;
          }
      }
      return max;
    }

    
    /**
     * Reloads in place; on failure, fields reconfig had already set keep their new values, e.g. a
     * new mode alongside the old lists.
     */
    public void refesh() {
      try {
        reconfig();
        if (logger.isLoggable(Level.FINER)) {
          logger.log(Level.FINER, "Configuration reloaded");
        }
      } catch (ConfigurationException error) {
        if (logger.isLoggable(Level.SEVERE)) {
          logger.log(Level.SEVERE, "failed to refresh", error);
        }
      }
    }
  }

  /**
   * Null gives _NULL_, strings pass through unchanged, arrays and java.lang types go to
   * Tools.toString, and anything else becomes its simple class name plus the hex hash code, e.g.
   * Config@0x1b6d3586.
   */
  public static String toString(Object object) {
    if (object == null)
      return "_NULL_";
    else if (object instanceof String)
      return (String) object;
    else {
      String className = object.getClass().getName();
      if (object.getClass().isArray() || className.startsWith("java.lang"))
        return Tools.toString(object);
      else {
        String parents[] = className.split("\\.");
        return parents[parents.length - 1] + "@0x" + Integer.toHexString(object.hashCode());
      }
    }
  }
 
  /**
   * Null until some instance has run init.
   */
  public static Filter get_CsrfGuardFilter()  {
    if(_lastConfigured == null) return null; 
    return _lastConfigured._CsrfGuardFilter;
  }
  
  
 

  /**
   * Every method of a proxy built on this handler returns null, so the delegate's calls on a proxy
   * response have no effect.
   */
  private static final InvocationHandler emtpyHandler = new InvocationHandler() {
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
      return null;
    }
  }; 
    
  
  /**
   * Runs the CSRFGuard filter on the request; returns true if the request passes
   * or is not subject to checking for the given methods (default POST).
   */
  public static boolean check(ServletRequest _request, ServletResponse _response, String methods) throws IOException, ServletException {
    
    // Returns true without validating when the mode is disabled, the request is not HTTP, or its
    // method is not listed.
    if (_lastConfigured.config.isFilterDisabled()) return true;
    if (!(_request instanceof HttpServletRequest)) return true;
    
    String method = ((HttpServletRequest) _request).getMethod().toUpperCase();
    
    // A substring test: with null only POST is checked, with GET,POST both are, and a DELETE
    // request then returns true without validation.
    if ((methods == null ? "POST" : methods.toUpperCase()).indexOf(method) < 0) return true;
    
    
    // A one-element array gives the anonymous chain a slot it can write to.
    final boolean result[] = new boolean[] { false };

    
    // reached only when the CSRFGuard filter lets the request through
    FilterChain chain = new FilterChain() {
      public void doFilter(ServletRequest request, ServletResponse response) throws IOException, ServletException {
        result[0] = true;
      }
    };

    
    // Without a response, a do-nothing proxy response is built so the delegate can still be
    // called.
    if (_response == null) 
      _response = (ServletResponse) Proxy.newProxyInstance(GuardFilter.class.getClassLoader(),
          new Class[] { ServletResponse.class, HttpServletResponse.class }, emtpyHandler);

    
    Filter filter = get_CsrfGuardFilter();
    
    // The request passes only if the delegate invokes the chain; any rejection handling it does
    // goes to the given or proxy response.
    filter.doFilter(_request, _response, chain);

    return result[0];
  }
  
  
  protected static String getCSRFTokenName() {
    // Falls back to csrftkn when the loaded properties lack org.owasp.csrfguard.TokenName, e.g.
    // when the bootstrap could not load the file.
    return _lastConfigured.owaspConfigProperties.getProperty("org.owasp.csrfguard.TokenName", "csrftkn");
  }
  
  
  /**
   * doFilter uses this to decide whether a ticket can be issued for a request.
   */
  protected static String getCSRFTokenValue(HttpServletRequest request) {
    return Tools.getCSRFToken(request);
  }
}
