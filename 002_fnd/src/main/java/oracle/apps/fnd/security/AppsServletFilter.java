package oracle.apps.fnd.security;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;
import javax.servlet.http.HttpSession;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.StackTrace;
import oracle.apps.fnd.common.ThreadContext;
import oracle.apps.fnd.common.URLTools;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.common.WebRequestUtil;

public abstract class AppsServletFilter implements Filter {
  public static final String _Copyright_2005_Oracle_All_Rights_Reserved_ = null;
  @SuppressWarnings("unchecked")
  private static final Class SELF = AppsServletFilter.class;
  public static final String RCS_ID = "$Header: AppsServletFilter.java 120.22.12020000.32 2020/08/21 08:05:38 devuser ship $";
  public static final String RCS_ID_RECORDED = VersionInfo.recordVersion("$Header: AppsServletFilter.java 120.22.12020000.32 2020/08/21 08:05:38 devuser ship $", SELF);

  /**
   * ctor.
   */
  public AppsServletFilter() {
    super();
  }

  private final String NAME = getClass().getName();
  private final String NAME_INIT = NAME + ".initialized";
  private FilterConfig filterConfig = null;
  /**
   * System property and init-param name for developer mode.
   */
  private static final String DEV_MODE = SELF.getName() + ".developer_mode";
  private static final Pattern developerModePattern = Pattern.compile("OADeveloper(Test)?Mode");
  private static Boolean s_developer_mode = null;
  /**
   * Thread local to avoid heavy synchronization solely to support developer
   * debug cookie.
   */
  private static final ThreadLocal<Boolean> s_developer_cookie = new ThreadLocal<Boolean>() {
    protected Boolean initialValue() {
      return Boolean.FALSE;
    }
  };
  private static ServletContext s_context = null;

  public static final String BLESS_NEXT_REDIRECT = "oracle.apps.fnd.security.bless.next";

  /**
   * Initialization. Remembers the filter configuration and sets up cookie
   * security and the redirect allow-list.
   * 
   * @param filterConfig Filter configuration.
   */
  public void init(FilterConfig filterConfig) throws ServletException {
    this.filterConfig = filterConfig;
    // initialize developer mode
    if (null == s_developer_mode) {
      isDeveloperModeEnabled();
    }
    ServletContext servletContext = this.filterConfig.getServletContext();
    WebAppsContext initContext = new WebAppsContext();
    servletContext.setAttribute("apps.WebAppsContext", initContext);
    try {     
      SecureResponseWrapper.init(servletContext);
      oracle.apps.fnd.sso.Utils.isAppsContextAvailable();
      
      RedirectWL_setup(initContext);

      this.initState = true;
    } catch (Throwable t) {
      this.initState = false;
      servletContext.log("AppsFilter initialization failed :: ", t);
    }
    servletContext.removeAttribute("apps.WebAppsContext");
    initContext.freeWebAppsContext();
    
    final long now = System.currentTimeMillis();
    servletContext.setAttribute(NAME_INIT, now);
    log(NAME_INIT + ":" + now);

  }

  protected final FilterConfig getFilterConfig() {
    return this.filterConfig;
  }

  protected final ServletContext getServletContext() {
    return getFilterConfig().getServletContext();
  }

  /**
   * Do we have developer mode enabled?
   * 
   * @return true if developer mode
   */
  public final boolean isDeveloperModeEnabled() {
    // double-checked initialization
    if (null == s_developer_mode) {
      synchronized (this) {
        // prime servletContext
        if (null == s_context) {
          s_context = getFilterConfig().getServletContext();
        }
        if (null == s_developer_mode) {
          boolean tmp = false;
          try {
            tmp = Boolean.getBoolean(DEV_MODE);
            if (!tmp) {
              tmp = Boolean.parseBoolean(s_context.getInitParameter(DEV_MODE));
              if (tmp) {
                log("Developer mode enabled via context init-param.");
              }
            }
            else {
              log("Developer mode enabled via system property.");
            }
            if (!tmp) {
              tmp = Boolean.parseBoolean(filterConfig.getInitParameter(DEV_MODE));
              if (tmp) {
                log("Developer mode enabled via filter init-param.");
              }
            }

          } catch (Exception e) {
            log(StackTrace.getStackTrace(e));
          }
          s_developer_mode = new Boolean(tmp);
        }
      }
    }
    return (s_developer_mode || s_developer_cookie.get());
  }
  
  /**
   * Log an exception.
   * 
   * @param msg Message.
   * @param t An exception.
   */
  public final void log(String msg, Throwable t) {
    ServletContext ctx = getServletContext();
    if (null != ctx) {
      ctx.log(msg, t);
    }
  }

  /**
   * Log some text.
   * 
   * @param msg Some text.
   */
  public final void log(String msg) {
    ServletContext ctx = getServletContext();
    if (null != ctx) {
      ctx.log(msg);
    }
  }

  private boolean initState = false;

  public void destroy() {
    this.filterConfig = null;
  }

  /*
   * Frees every Context stored as a request attribute and removes the
   * attribute.
   */
  private void freeContexts(HttpServletRequest req) {
    if (null == req) {
      return;
    }

    synchronized (req) {
      try {
        Enumeration en = req.getAttributeNames();
        Vector<String> contexts = new Vector<String>();
        while (en.hasMoreElements()) {
          final String name = (String) en.nextElement();
          Object o = req.getAttribute(name);
          if (o instanceof Context) {
            contexts.add(name);
          }
        }
        for (String name : contexts) {
          try {
            Context ctx = (Context) req.getAttribute(name);
            if (isDeveloperModeEnabled()) {
              log(NAME + ".freeContexts(HttpServletRequest)--freeing " + name + "=" + ctx);
            }
            ctx.free();
            req.removeAttribute(name);
          } catch (Exception e) {
            log(NAME + ".freeContexts(HttpServletRequest)--ERROR--", e);
          }

        }
      } catch (Throwable t) {
        // ignore!
        log(NAME + ".freeContexts(HttpServletRequest)--Ignored ERROR--", t);
      }
    }
  }

  /**
   * Hook for subclasses to do work on request, such as manipulate query string
   * and headers. It is recommended that subclasses call their super's
   * doRequest().
   * 
   * @param request
   * @throws IOException
   * @throws ServletException
   */
  public void doRequest(ServletRequest request, ServletResponse response) throws ServletException,
                                                                                    IOException {

  }

  /**
   * Hook for subclasses to do work on response. It is recommended that
   * subclasses call their super's doResponse().
   * 
   * @param request
   * @throws IOException
   * @throws ServletException
   */
  public void doResponse(ServletRequest request, ServletResponse response) throws ServletException,
                                                                                     IOException {

  }

  public final void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws ServletException,
                                                                                                         IOException {
    // run the start cleaners before handling the request
    clearLocalThreadData(true);
    try{
  
    if (null == this.filterConfig) {
      // We were not configured, do nothing. This is OK.
      return;
    }

    final long start = System.currentTimeMillis();

    // If the filter was not able to initialize, all
    // subsequent requests fail with a generic server error.
 
    int runi = 0;
    if (!initState) {
      response.setContentType("text/html");
      PrintWriter out = response.getWriter();
      out.println("<html><head><title>System Error</title></head>");
      out.println("<body>");

      out.println("The system has encountered an error when servicing the request. If the error persists, please contact the system administrator.");

      out.println("</body></html>");
      return;
    }
   
    if (oracle.apps.fnd.sso.Utils.isAppsContextAvailable()) {
      oracle.apps.fnd.sso.Utils.releaseAppsContext();
    }

      final ThreadContext requestContext = new  ThreadContext();
      requestContext.put("request.http.request", request);
      requestContext.put("request.http.response", response);
      requestContext.put("request.http.servletContext", getServletContext());

      if (request instanceof HttpServletRequest) {
        Cookie[] cookies = ((HttpServletRequest) request).getCookies();
        for (int i = 0; null != cookies && i < cookies.length; i++) {
          if (developerModePattern.matcher(cookies[i].getName()).matches()) {
            if("1".equals(cookies[i].getValue())) {
              s_developer_cookie.set(Boolean.TRUE);
              log("Developer mode enabled via cookie. ");
            } else {
              s_developer_cookie.set(Boolean.FALSE);
            }
            break;
          }
          else if (cookies[i].getName().equals(SecureResponseWrapper.ICX_SESSION_COOKIENAME)) {
            runi = 1;
            requestContext.put("session.icx.cookie.name", SecureResponseWrapper.ICX_SESSION_COOKIENAME);
            requestContext.put("session.icx.cookie.value", cookies[i].getValue());
          }
          HttpSession session = ((HttpServletRequest) request).getSession(false);
          if (session != null) {
            requestContext.put("session.http.session", session);
          }

        }
      }

    AOLRequestWrapper req = new AOLRequestWrapper((HttpServletRequest) request);
    ServletContext ctx = getServletContext();
    ctx.setAttribute("HostHeaderValue", req.getHeader("Host"));
      
   ServletResponse resp = SecureResponseWrapper.SecureResponse(response, ctx);
      requestContext.put("request.http.request", req);
      requestContext.put("request.http.response", resp);

      doRequest(req, resp);

      try {
        // now walk the chain
       
        chain.doFilter(req, resp);
      } catch (Exception e) {
       
        log("chain failed", e);
        throw e;
      } finally {

       

        if (Context.poolType().equalsIgnoreCase("wls")) {
          if (isDeveloperModeEnabled()) {
            log(getClass().getName() + " -- calling freeContexts() ");
          }
          freeContexts(req);
        }
      }

      doResponse(req, resp);

      if (oracle.apps.fnd.sso.Utils.isAppsContextAvailable()) {
        oracle.apps.fnd.sso.Utils.releaseAppsContext();
      }
      WebAppsContext webAppsContext = (WebAppsContext) requestContext.get("apps.WebAppsContext");
      if (webAppsContext != null) {
        webAppsContext.freeWebAppsContext();
        requestContext.remove("apps.WebAppsContext");
      }
 
    if (isDeveloperModeEnabled()) {
      // this only works when developer mode has a single thread. :).
      long stop = System.currentTimeMillis() - start;
      log(NAME + " elapsed: " + stop + "ms.\n\t" + Thread.currentThread());
    }
 
    s_developer_cookie.set(Boolean.FALSE);
    }
    finally{ clearLocalThreadData(false);}

  }

  public static String reportCookieSettigs() {
    StringBuffer sb = new StringBuffer();
    sb.append("cookie name:").append(SecureResponseWrapper.ICX_SESSION_COOKIENAME);
    if (SecureResponseWrapper.useHttpOnly) {
      sb.append(" HttpOnly ");
    }
    if (SecureResponseWrapper.hostOnly) {
      sb.append(" No domain ");
    }
    return sb.toString();
  }

  public static class SecureResponseWrapper extends HttpServletResponseWrapper {
    final static String module = "oracle.apps.fnd.security.AppsServletFilter.SecureResponseWrapper";
    final static boolean preventHeaderSplit = true;
    static boolean initialized = false;
    protected static String ICX_COOKIE_PATH = null;
    protected static String ICX_SESSION_COOKIENAME=null;
    final static String normalPath = "/";
    final static String httpOnlyPath = "/; HttpOnly";
    static boolean  useHttpOnly = false;
    static boolean  hostOnly = false;
    static boolean isSSLMode = false;
    String sameSiteCookieValue = null;
    static boolean lProc = false;
    static boolean lStmt = false;
    
    ServletContext ctx = null;

    private SecureResponseWrapper(HttpServletResponse response, ServletContext ctx) {
      super(response);
      this.ctx = ctx;
      if (lProc) {
        ctx.log("ICX sesion HttpOnly response class");
      }
    }

    private static ServletResponse SecureResponse(ServletResponse response, ServletContext ctx) {
      return new SecureResponseWrapper((HttpServletResponse) response, ctx);
    }

    // cookie path enforcement is always reported as required
    public static boolean mustEnforce() {
      if ( !useHttpOnly && !hostOnly ) {
      }
      return true;
    }
    
    public static String filterBreaks(String value) {
      if (value == null || value.length() == 0) {
        return value;
      }
      char content[] = value.toCharArray();
      char result[] = null;
      int loc2 = -1;

      for (int loc1 = 0, n = content.length; loc1 < n; loc1++) {
        if (content[loc1] != '\n' && content[loc1] != '\r' && content[loc1] != '\u0000') {
          if (result != null) {
            result[loc2++] = content[loc1];
          }
          continue;
        }
        if (result == null) {
          result = new char[content.length];
          loc2 = loc1;
          System.arraycopy(content, 0, result, 0, loc1);
        }
      }

      if (result != null)
        if (loc2 > 0) {
          return new String(result, 0, loc2);
        } else {
          return "";
        }

      return value;
    }

    private Cookie safeCookie(Cookie cookie) {
      String name = cookie.getName();
      if (name == null || name.length() == 0) {
        throw new NullPointerException("Invalid 'null' cookie name");
      }
      if (filterBreaks(name) != name) {
        throw new NullPointerException("Invalid '" + name + "' cookie name");
      }

      String value = null;
      String fValue = null;
      if ((value = cookie.getValue()) != null) {
        if ((fValue = filterBreaks(value)) != value) {
          cookie.setValue(fValue);
        }
      }

      String comment = null;
      String fComment = null;
      if ((comment = cookie.getComment()) != null) {
        if ((fComment = filterBreaks(comment)) != comment) {
          cookie.setComment(fComment);
        }
      }

      String path = null;
      String fPath = null;
      if ((path = cookie.getPath()) != null) {
        if ((fPath = filterBreaks(path)) != path) {
          cookie.setPath(fPath);
        }

      }

      String domain = null;
      String fDomain = null;
      if ((domain = cookie.getDomain()) != null) {
        if ((fDomain = filterBreaks(domain)) != domain) {
          cookie.setDomain(fDomain);
        }
      }

      return cookie;
    }

    public void addCookie(Cookie cookie) {
     boolean preexistingContext =  oracle.apps.fnd.sso.Utils.isAppsContextAvailable();
     Cookie safeCookie = null;
     try{
      if (cookie == null)
        return;
     
     safeCookie = safeCookie(cookie);

      if (lProc)  {
        ctx.log(module + ".addCookie : BEGIN");
      }
      
      if (ICX_SESSION_COOKIENAME.equals(cookie.getName())) {
        
        safeCookie = (Cookie) cookie.clone();
        WebAppsContext context = oracle.apps.fnd.sso.Utils.getAppsContext();
        context.validateSession(cookie.getValue(), true);      
        useHttpOnly = context.isSessionCookieHttpOnly();  
        sameSiteCookieValue = context.getSameSiteCookieValue();
        context.signOnAuditIP();
      
        ICX_COOKIE_PATH= (useHttpOnly)?httpOnlyPath:normalPath; 
        if (sameSiteCookieValue != null) {
        	ICX_COOKIE_PATH = ICX_COOKIE_PATH + "; SameSite=" + sameSiteCookieValue;
        }
           
        if ( useHttpOnly || sameSiteCookieValue != null) {        
          safeCookie.setPath(ICX_COOKIE_PATH);
          if (lProc) {
            ctx.log(module + " " + safeCookie.getName() + " Enforced cookie path=" + safeCookie.getPath());
          }
        }

        if (hostOnly ) 
        {
          safeCookie.setDomain("");
          if (lProc) {
            ctx.log(module + " " + safeCookie.getName() + "Cleared cookie domain " + safeCookie.getPath());
          }
        }
        
        if (!safeCookie.getSecure() && isSSLMode){
            safeCookie.setSecure(true);
            if (lProc) {
              ctx.log(module + " " + safeCookie.getName() + " Enforced ICX cookie security=" + safeCookie.getPath());
            }
        }
        if (!useHttpOnly && hostOnly) {
          ctx.log(module + " called cookie enforcement with nothing to enforce");    
        }
        
      }
        
      if (lProc)  {
        ctx.log(module + ".addCookie : END");
      }
      super.addCookie(safeCookie) ;
     } catch (Throwable t ){
       ctx.log("While cookie add ", t);
       throw new RuntimeException(t);
     } finally {
       if (!preexistingContext){
         oracle.apps.fnd.sso.Utils.releaseAppsContext();
       }
     }
    }

    /**
     * One time initialization.
     * 
     * @param ctx
     */
    protected static void init(ServletContext ctx) {
      
      WebAppsContext appsc = (WebAppsContext) ctx.getAttribute("apps.WebAppsContext");
      boolean didCreateAppsContext = (appsc == null);
      try {        
        if ( didCreateAppsContext ) appsc = new WebAppsContext();
        hostOnly = false;
        ICX_SESSION_COOKIENAME = appsc.getSessionCookieName();
        ICX_COOKIE_PATH= (useHttpOnly)?httpOnlyPath:normalPath; // no SameSite modifier 
        
        String protocol = WebRequestUtil.getProtocol(appsc);
        if (protocol == null) {
          if (appsc.getErrorStack().getMessageCount() > 0) {
            ctx.log("Error finding EBS protocol :: " + appsc.getErrorStack().toString());
          }
        } else if (protocol.equalsIgnoreCase("https:")) {
          isSSLMode = true;
        }
        if (lStmt) {
          ctx.log(" httpOnly setting not yet determined \n hostOnly=" + hostOnly + "\n isSSLMode="
              + isSSLMode + "\n ICX_SESSION_COOKIENAME=" + ICX_SESSION_COOKIENAME + "\n ICX_COOKIE_PATH="
              + ICX_COOKIE_PATH);
        }   

      } catch (Throwable t) {
          // reset to defaults, log and rethrow
          useHttpOnly = false;
          hostOnly = false;
          ICX_SESSION_COOKIENAME = "1";
          ctx.log(module + " ERROR initializing cookie security attributes ", t);
          throw new RuntimeException("Cookie security attributes calculation" ,t);
      } finally{
        if (didCreateAppsContext && appsc != null)  appsc.freeWebAppsContext();
      }
      if (lProc) {
        ctx.log(module+ " END->HttpOnly setting not yet determined HostOnly:"+hostOnly+" CookieName="+ICX_SESSION_COOKIENAME+" CookiePath="+ICX_COOKIE_PATH);
      } 
    }

    public void addHeader(String name, String value) {
      super.addHeader(filterBreaks(name), filterBreaks(value));
    }

    public void addDateHeader(String name, long value) {
      super.addDateHeader(filterBreaks(name), value);
    }

    public void addIntHeader(String name, int value) {
      super.addIntHeader(filterBreaks(name), value);
    }
    
    public void sendError(int sc, String msg) throws IOException {
      super.sendError(sc, filterBreaks(msg));
    }

    public String redirectNotAllowedError(String redirectstr) {
      WebAppsContext appsc = new WebAppsContext();
      try {
        final String logName = getClass().getName() + ".redirectNotAllowedError";
        boolean statement = appsc.getAppsLog().isEnabled(logName, AppsLog.STATEMENT);
        String jspAgent = appsc.getURLUtils().jspAgent();
        if (jspAgent == null || jspAgent.trim().length() == 0) {
          jspAgent = "";
        }
        if (!jspAgent.endsWith("/")) {
          jspAgent = jspAgent + "/";
        }
        String redirectUrl = jspAgent + "jsp/fnd/fnderror.jsp?msg_app=FND&msg_name=FND_INVALID_REDIRECT";
        // the offending URL is only shown when statement logging is enabled
        if ( statement ) {
          redirectUrl = redirectUrl + "&offendingUrl=" + URLEncoder.encode(redirectstr);
        }
        return URLTools.generateSecureErrUrl(redirectUrl, appsc);
      } catch (Exception e) {
        if (lProc) {
          ctx.log("Error while storing query string hash code to onetime store.");
        }
        throw new RuntimeException("An error occurred during redirection.");
      } finally {
        if (appsc != null)
          appsc.freeWebAppsContext();
      }
    }

    private static boolean _blessed_ = false;

    /**
     * When set, the next redirect on this response skips the allow-list check.
     */
    private boolean blessedNext = false;

    public void sendRedirect(String location) throws IOException {

      boolean preexisting = oracle.apps.fnd.sso.Utils.isAppsContextAvailable();
      final WebAppsContext wctx = oracle.apps.fnd.sso.Utils.getAppsContext();
      try {
        AppsLog _alog_ = wctx.getAppsLog();

        String caller = AppsLog.getCaller();
        final boolean procedure = _alog_.isEnabled(caller, AppsLog.PROCEDURE);
        final boolean statement = _alog_.isEnabled(caller, AppsLog.STATEMENT);
        final boolean unexpected = _alog_.isEnabled(caller, AppsLog.UNEXPECTED);

        if (procedure)
          _alog_.procedure(caller, "BEGIN");
        if (statement)
          _alog_.statement(caller, "url", location);

        /**
         * For AOL pages (URLs using OA_HTML) the OA_HTML prefix is replaced
         * with the application server's default Jsp Agent.
         */
       
        String host = (String) ctx.getAttribute("HostHeaderValue");
        String originalLocation = location;
        if (location.startsWith("/OA_HTML/") || location.startsWith("OA_HTML/")) {
          String pathInfo = location;
          location = wctx.getURLUtils().jspAgent() + pathInfo.substring(pathInfo.indexOf("OA_HTML/") + 8);
          if (statement)
            _alog_.statement(caller, "url : ", location);
        }

        if (blessedNext) {
          blessedNext = false;
          if (statement)
            _alog_.statement(caller, "BLESSED: no check done on ", location);
          super.sendRedirect(location);
          if (procedure)
            _alog_.procedure(caller, "END");
          return;
        }

        String escapedRL = filterBreaks(location);
        if (!RedirectWL_allowRedirect(escapedRL)) {
          if (procedure)
            _alog_.procedure(caller, "END redirect not allowed", escapedRL);
          super.sendRedirect(redirectNotAllowedError(escapedRL));
          return;
        }
        if (statement)
          _alog_.statement(caller, "redirect allowed");
        if (procedure)
          _alog_.statement(caller, "END [allowed]", escapedRL);
        super.sendRedirect(escapedRL);
      } finally {
        if (!preexisting) {
          oracle.apps.fnd.sso.Utils.releaseAppsContext();
        }
      }
    }

    public void setCharacterEncoding(String charset) {
      super.setCharacterEncoding(filterBreaks(charset));
    }

    public void setContentType(String type) {
      super.setContentType(filterBreaks(type));
    }

    public void setDateHeader(String name, long date) {
      super.setDateHeader(filterBreaks(name), date);
    }

    public void setHeader(String name, String value) {
      super.setHeader(filterBreaks(name), filterBreaks(value));
    }

    public void setIntHeader(String name, int value) {
      super.setIntHeader(filterBreaks(name), value);
    }

    public void setStatus(int sc, String msg) {
      super.setStatus(sc, filterBreaks(msg));
    }
  }

  public static class AOLRequestWrapper extends HttpServletRequestWrapper {

    protected HttpServletRequest wrappedRequest;
 
    public AOLRequestWrapper(HttpServletRequest request) {
      super(request);
      wrappedRequest = request;
    }

    private Cookie secureCookie(Cookie cookie) {
      Cookie clone = (Cookie) cookie.clone();
      if (SecureResponseWrapper.ICX_SESSION_COOKIENAME.equals(cookie.getName())) {
        if(SecureResponseWrapper.mustEnforce()) {
            clone.setPath(SecureResponseWrapper.ICX_COOKIE_PATH);
       }
        if(!clone.getSecure() && SecureResponseWrapper.isSSLMode) {
          clone.setSecure(true);   
        }
      }
      return clone;
    }
    
    public Cookie[] getCookies() {
      Cookie reqCookie = (Cookie) super.getAttribute("myReqCookie");
      Cookie cookies[] = super.getCookies();
      if (reqCookie != null) {
        final  java.util.List<Cookie> aList = new ArrayList<Cookie>();
        try {
          if (cookies != null)
            for (int ndx = 0; ndx < cookies.length; ndx++) {
                  if (cookies[ndx] != null) {
                    aList.add(cookies[ndx]);
                  } 
                } 
        } catch (Exception fe) {
          throw new RuntimeException(fe);  
        }
 
        // append the secured request cookie after the existing ones
        aList.add(secureCookie(reqCookie));
        
        cookies = aList.toArray(new Cookie[aList.size()]);
 
      }
      return cookies;
    }

    
    static final String[] hardCodedCallers = {
      "CLASS", "oracle.apps.icx.punchout.webui.PunchoutLoginCO",
      "CLASS", "oracle.apps.icx.icatalog.shopping.webui.EndecaSearchResultsCO",
      "CLASS", "_pages.__ibecpoplogout",    
    };

    private final static boolean  canBless(){
      final WebAppsContext wctx = ThreadContext.getCurrent().getWebAppsContext();
      final AppsLog log = wctx.getAppsLog();
      
      final String caller = AppsLog.getCaller();
      final boolean procedure = log.isEnabled(caller, AppsLog.PROCEDURE);
      final boolean statement = log.isEnabled(caller, AppsLog.STATEMENT);

      if (procedure) log.procedure(caller, "BEGIN");
      // walk the current stack looking for a known caller
      StackTraceElement[] stack =  Thread.currentThread().getStackTrace();
      for (StackTraceElement fr: stack) {
        if (statement) log.statement(caller, "checking", fr);
        for (int i = 0; i < hardCodedCallers.length; i+=2)  {             
          if (statement) log.statement(caller, "Looking in hardcodedCallers CLASS", hardCodedCallers[i+1]);
          if ("CLASS".equals(hardCodedCallers[i]) && hardCodedCallers[i+1].equals(fr.getClassName())) {
            if (statement) log.statement(caller, "matched CLASS", hardCodedCallers[i+1]);
            if (procedure) log.procedure(caller, "END: OK");
            return true;
          } else if ("PACKAGE".equals(hardCodedCallers[i])) {
            int lastIndex = fr.getClassName().lastIndexOf(".");
            String pkg = fr.getClassName().substring(0, i);
            if (statement) log.statement(caller, " check package ", pkg);
            if (hardCodedCallers[i+1].equals(pkg)) {
              if (procedure) log.procedure(caller, "END: PACKAGE OK");
              return true;
            }
          }
        }
      }
      if (procedure)  log.procedure(caller, "END: DENIED");
      return false;
    }
    
    @Override
    public void setAttribute(String arg0, Object arg1) {
      final  String BLESS_NEXT_REDIRECT = "oracle.apps.fnd.security.bless.next";
      
      if (BLESS_NEXT_REDIRECT.equals(arg0)) {
        if("redirect".equals(arg1)) {
          if (canBless()) {
            final WebAppsContext wctx = ThreadContext.getCurrent().getWebAppsContext();
            
            final String caller = AppsLog.getCaller() + "[blessing]";
            final AppsLog  log = wctx.getAppsLog();
            final boolean procedure = log.isEnabled(caller, AppsLog.PROCEDURE);
            final boolean _IMPACT_DENIED_UNEXPECTED = log.isEnabled(caller, AppsLog.UNEXPECTED);
            
            if (procedure)  log.procedure(caller, "BEGIN");
            
            // bless next redirect
            Object oResp = ThreadContext.getCurrent().get("request.http.response");
            
            if (oResp instanceof SecureResponseWrapper) {
              if (procedure) log.procedure(caller, "END: BLESSED");
              SecureResponseWrapper resp = (SecureResponseWrapper) oResp;
              resp.blessedNext = true;
            }
            if (_IMPACT_DENIED_UNEXPECTED) {
              log.unexpected(caller, "request for blessed redirect denied", Thread.currentThread().getStackTrace());
            }
            if (procedure ) log.procedure(caller, "END:DENIED");
          }
        }
      }
      super.setAttribute(arg0, arg1);
    }
  }

  static private Class RedirectWL_class = null;
  static private boolean isRedirectWLPresent = true;
  static private ReferenceHandle<Set<String>> allowRedirect = null;
  
  static private void RedirectWL_setup(WebAppsContext cxt) {
    final AppsLog log = cxt.getAppsLog();
    final String caller = AppsLog.getCaller();
    
    final boolean procedure = log.isEnabled(caller, AppsLog.PROCEDURE);
    final boolean statement = log.isEnabled(caller, AppsLog.STATEMENT);
    final boolean log_impact = log.isEnabled(caller, AppsLog.UNEXPECTED);

    if (procedure) log.procedure(caller, "BEGIN", RCS_ID);
    
    if (isRedirectWLPresent) {
      // load if needed the class for the whitelist and get the method
      if (RedirectWL_class == null) {
        try{
          RedirectWL_class = Class.forName("oracle.apps.fnd.security.RedirectWL");
        } catch (Throwable t ) {
          if (log_impact) log.unexpected(caller, "Fail to find RedirecWL class", t, "disabled Redirect filter ");
          isRedirectWLPresent = false;
          return;
        }    
      }
    
      try {
        Method redirectListMeth = null;
        try{
          redirectListMeth = RedirectWL_class.getDeclaredMethod("getRedirectWhiteList");
        } catch (Exception lt) {
            redirectListMeth = RedirectWL_class.getMethod("getRedirectWhiteList");
        }
        
        redirectListMeth.setAccessible(true);
        allowRedirect = (ReferenceHandle<Set<String>>) redirectListMeth.invoke(null);
      } catch (Throwable t) {
        if (log_impact) log.unexpected(caller, "Fail to find RedirecWL.getRedirectWhiteList() methid", t, "disabled Redirect filter ");
        
        StringBuilder names = new StringBuilder();
       
        Method[] methods = RedirectWL_class.getDeclaredMethods(); 
        for (Method method: methods) {
          names.append(method.getName()).append('\n');
        }
        methods = RedirectWL_class.getMethods(); 
        for (Method method: methods) {
          names.append(method.getName()).append('\n');
        }
        if (log_impact) log.unexpected(caller, "Methods\n",names.toString());
      }
    }
    if (procedure) log.procedure(caller, "END");
  }
  
  static private boolean RedirectWL_allowRedirect(String path) {
   
    if (allowRedirect == null && isRedirectWLPresent) 
      RedirectWL_setup(ThreadContext.getCurrent().getWebAppsContext());

    if (allowRedirect == null || allowRedirect.get() == null) return true;
   
    return allowRedirect.get().contains(path);
  }

  // Handle of predictable resources with possible java memory leak potential
  // if properly not freed or closed this is a new way to fix that kind of problem 
  private final static Vector<Runnable>  startCleaners = new Vector<Runnable>();
  private final static Vector<Runnable>  endCleaners = new Vector<Runnable>();
  private final static  Map<Runnable, String> cleanerCalller = new HashMap<Runnable, String>();
  
  public static void addInitializer(Runnable c){ 
    if(!startCleaners.contains(c)) {
      startCleaners.add(c);
      cleanerCalller.put(c, Thread.currentThread().getStackTrace()[2].getClassName());
    }
  }
  
  public static void addFinalizer(Runnable c){ 
    if(!endCleaners.contains(c)) {
      endCleaners.add(c);
      cleanerCalller.put(c, Thread.currentThread().getStackTrace()[2].getClassName());
      try{ 
        s_context.log("AppsServletFilter Added cleaner After   for " + cleanerCalller.get(c));
      } catch (Throwable e) {
        // filter init may not have happened yet when add is called
      } 
    }
  }
  
  private final void clearLocalThreadData(boolean start) {
    long now = System.currentTimeMillis();
    
    Vector<Runnable> rs= start? startCleaners: endCleaners;
    if (isDeveloperModeEnabled()) log(NAME + " Cleaning " + start);
    if (rs != null) for(Runnable r: rs) {
      try{
        long t = System.currentTimeMillis();
        r.run();
        if (isDeveloperModeEnabled()) log(NAME + "Cleaned for " + cleanerCalller.get(r) + " "+ (System.currentTimeMillis()-t) + "msecs");
      }catch(Throwable t) {
        log(NAME + " Cleaner failed " + cleanerCalller.get(r), t);
      }
        
    } 
    if (isDeveloperModeEnabled()) log(NAME + " Total cleaning time " + (System.currentTimeMillis()-now) + "msecs");
  }

 
}
