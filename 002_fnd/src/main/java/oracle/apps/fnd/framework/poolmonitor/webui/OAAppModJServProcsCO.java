/*
 * Drives the process-overview page of the pool monitor: on render it asks the page's application
 * module to fill the OHS process view object, and on submit it turns the "event" parameter into a
 * redirect to the JServ, JVM properties, application modules or JVM memory page, then releases the
 * root application module. A second pair of handlers, processRequest2 and processFormRequest2,
 * adds a live-data reply built from memory, session and application-module figures, passes host,
 * port, scheme and JServ cookie name to the view object, and can rewrite the client's JServ cookie
 * before redirecting. The helpers take the servlet request and response from the
 * "_SessionParameters" named data object and read a DMS sensor by reflection.
 */
package oracle.apps.fnd.framework.poolmonitor.webui;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Enumeration;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for the Framework Region APP_MOD_OHS
 */
public class OAAppModJServProcsCO extends OAAppModCommonCO
{
  /**
   * OAAppModJVMPropCO reads a static field of exactly this name by reflection to show a class's
   * version string.
   */
  public static final String RCS_ID=
    "$Header: OAAppModJServProcsCO.java 120.12 2006/06/19 11:31:08 devuser1 noship $";
  /**
   * Being a static initializer, the recording call runs once, when the class is initialized.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Opening and closing markers wrapped around the live-data payload; the opening marker is also
   * the request parameter name that selects live-data mode in processRequest2.
   */
  public static final String liveData    = "<liveData>";
  public static final String liveDataEnd = "</liveData>";
  /**
   * Ten characters; used only to size the live-data buffer.
   */
  public static final int liveDataLen         = liveData.length();

  /**
   * Name of the DMS sensor queried in getOProcPort.
   */
  public static final String APACHE_OPM_PORT_NAME = "/jserv/OPM/apachePort";

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // The superclass sends the user to an insufficient-privileges error dialog unless diagnostic
    // mode is on.
    super.processRequest(pageContext, webBean);  

    OAApplicationModule om = pageContext.getApplicationModule(webBean);

    // Called with no arguments here, unlike processRequest2, which passes host, port, scheme and
    // cookie name.
    om.invokeMethod("initOHSProcsVO");

    // turn off caching for this page as we change the data every time
    pageContext.setResponseCached(false);
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);  
    // Selects which monitor page to open; values other than the four below leave the request where
    // it is.
    String eventName = pageContext.getParameter("event");

    // Any exception from the redirects is written to statement-level diagnostics and the method
    // returns; the finally block still releases the root application module on every path.
    try
    {
      if (eventName.equals("jserv")) 
      {
        pageContext.sendRedirect("OA.jsp?"+"OAFunc=FWK_APP_MOD_JSERV&"+
                                 "OAHP=FWK_APP_MOD_TOP_MENU&"+
                                 "OASF=FWK_APP_MOD_JSERV&"+
                                 "retainAM=Y&addBreadCrumb=Y");
      }
      else if (eventName.equals("properties")) 
      {
        pageContext.sendRedirect("OA.jsp?"+"OAFunc=FWK_APP_MOD_JVM_PROP&"+
                                 "OAHP=FWK_APP_MOD_TOP_MENU&"+
                                 "OASF=FWK_APP_MOD_JVM_PROP&"+
                                 "retainAM=Y&addBreadCrumb=Y");
      }
      else if (eventName.equals("ams"))
      {
        pageContext.sendRedirect("OA.jsp?"+"OAFunc=FWK_APP_MOD_AMS&"+
                                 "OAHP=FWK_APP_MOD_TOP_MENU&"+
                                 "OASF=FWK_APP_MOD_AMS&"+
                                 "retainAM=Y&addBreadCrumb=Y");
      }
      else if (eventName.equals("memory")) 
      {
        pageContext.sendRedirect("OA.jsp?"+"OAFunc=FWK_APP_MOD_JVM_MEM&"+
                                 "OAHP=FWK_APP_MOD_TOP_MENU&"+
                                 "OASF=FWK_APP_MOD_JVM_MEM&"+
                                 "retainAM=Y&addBreadCrumb=Y");    
      }

    }
    catch (Exception e)
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(
          this, "Exception "+e.getMessage(), OAFwkConstants.STATEMENT);
      return;
    }
    finally
    {
      // discard the root AM;
      pageContext.releaseRootApplicationModule();      
    }
  }

  /**
   * Two modes: when the "<liveData>" parameter is present it only fills the rawText bean with a
   * compact status string and returns early, otherwise it gathers connection details for the OHS
   * process view object.
   */
  public void processRequest2(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);  

    OAApplicationModule om = pageContext.getApplicationModule(webBean);

    if ((pageContext.getParameter(liveData)) != null)
    {
      OARawTextBean st = (OARawTextBean) webBean
        .findIndexedChildRecursive("rawText");
      Runtime runTime = Runtime.getRuntime();
      // Used heap in whole megabytes, truncated by integer division: total 512 MB with 200 MB free
      // gives "312".
      String jvmTotalMem = String.valueOf((runTime.totalMemory() - 
                                           runTime.freeMemory()) / (1024 * 1024));
      // The return value is cast to String and appended to the payload.
      String ams = (String) om.invokeMethod("initAMsVO");

      String sessionCount = String.valueOf(getSessionCount(pageContext));

      // Initial capacity summed from the parts plus a few spare characters; StringBuffer grows if
      // the estimate is short.
      StringBuffer buffer = new StringBuffer(
        2 * liveDataLen + sessionCount.length() + ams.length()
        + jvmTotalMem.length() + 4);

      // With 312 MB used, 42 sessions and application-module text "x", the text is
      // "<liveData>312;42;x</liveData>".
      buffer.append(liveData).append(jvmTotalMem).append(';').append(
        sessionCount).append(';').append(ams).append(liveDataEnd);
      st.setText(buffer.toString());

      // Skips the view-object setup and the cache switch below for live-data requests.
      return;
    }


    HttpServletRequest request = getRequest(pageContext);
    // Null when the DMS sensor class is absent or the lookup fails.
    String oProcPort =  getOProcPort();

    String hostName = request.getServerName();
    String protocol = request.getScheme();

    String jservCookieName = getCookieName(request);

    // Argument order is host, port, scheme, cookie name; the port and cookie name may be null.
    om.invokeMethod("initOHSProcsVO",
      new Serializable[] 
      {hostName, oProcPort, protocol, jservCookieName});


    // turn off caching for this page as we change the data every time
    pageContext.setResponseCached(false);
  }


  /**
   * Like processFormRequest, but when an event is present it can also read a "cookie" parameter
   * and reset the client's JServ cookie before redirecting.
   */
  public void processFormRequest2(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);  
    String eventName = pageContext.getParameter("event");

    String cookie = null;

    // The cookie parameter is read only when an event was sent.
    if(eventName != null)
      cookie = pageContext.getParameter("cookie");

    HttpServletRequest request = getRequest(pageContext);
    
    if(cookie != null)
    {
      
      HttpServletResponse response = getResponse(pageContext);

      // get the cookie in key=value format and extract name,value
      int index = cookie.indexOf('=');
      // The parameter is "name=value", split at the first '=': "JServSessionIdroot=abc" gives name
      // "JServSessionIdroot" and value "abc".
      String val = cookie.substring(index+1);
      String name = cookie.substring(0,index);
      // The cookie is added to the response here, before the redirect is issued.
      getJservCookie(request,response,name, val);
    }

    try
    {
      if (cookie!=null)
      {        
        // Marks the request as coming from the pool monitor whenever a cookie value was supplied.
        pageContext.putParameter("_OA_POOL_MONITOR","Y");  
      }
      
      if (eventName.equals("jserv")) 
      {
        pageContext.sendRedirect("OA.jsp?"+"OAFunc=FWK_APP_MOD_JSERV&"+
                                 "OAHP=FWK_APP_MOD_TOP_MENU&"+
                                 "OASF=FWK_APP_MOD_JSERV&"+
                                 "retainAM=Y&addBreadCrumb=Y");
      }
      else if (eventName.equals("properties")) 
      {
        pageContext.sendRedirect("OA.jsp?"+"OAFunc=FWK_APP_MOD_JVM_PROP&"+
                                 "OAHP=FWK_APP_MOD_TOP_MENU&"+
                                 "OASF=FWK_APP_MOD_JVM_PROP&"+
                                 "retainAM=Y&addBreadCrumb=Y");
      }
      else if (eventName.equals("ams"))
      {
        pageContext.sendRedirect("OA.jsp?"+"OAFunc=FWK_APP_MOD_AMS&"+
                                 "OAHP=FWK_APP_MOD_TOP_MENU&"+
                                 "OASF=FWK_APP_MOD_AMS&"+
                                 "retainAM=Y&addBreadCrumb=Y");
      }
      else if (eventName.equals("memory")) 
      {
        pageContext.sendRedirect("OA.jsp?"+"OAFunc=FWK_APP_MOD_JVM_MEM&"+
                                 "OAHP=FWK_APP_MOD_TOP_MENU&"+
                                 "OASF=FWK_APP_MOD_JVM_MEM&"+
                                 "retainAM=Y&addBreadCrumb=Y");    
      }

    }
    catch (Exception e)
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(
          this, "Exception "+e.getMessage(), OAFwkConstants.STATEMENT);
      return;
    }
    finally
    {
      // discard the root AM;
      pageContext.releaseRootApplicationModule();      
    }
  }

  protected HttpServletRequest getRequest(OAPageContext pageContext)
  {
    // The servlet request is not reached directly from the page context; it is looked up under the
    // "HttpServletRequest" key of this named data object.
    return (HttpServletRequest)pageContext.getNamedDataObject("_SessionParameters")
      .selectValue(null, "HttpServletRequest");
  }

  protected HttpServletResponse getResponse(OAPageContext pageContext)
  {
    return (HttpServletResponse)pageContext.getNamedDataObject("_SessionParameters")
      .selectValue(null, "HttpServletResponse");
  }

  /**
   * Acts on the first request cookie whose name contains "JServ"; the name argument is not
   * consulted for matching. Returns null when that cookie already holds the value or when no such
   * cookie exists; otherwise adds a replacement cookie and returns it.
   */
  protected Cookie getJservCookie(HttpServletRequest request,
                                  HttpServletResponse response,
                                  String name, String value)
  {
    Cookie[] cookies = request.getCookies();

    Cookie foundCookie = null ;
    String cookieLocalId = null ;                                


    for(int index = 0; index < cookies.length; index++)
    {
      cookieLocalId = cookies[index].getName();
      if(cookieLocalId.indexOf("JServ")!=-1)
      {
        if(value.equals(cookies[index].getValue()))
        {  
          // cookies already there
          return null;
        }
        else
        {            
          // Keeps the existing cookie name but sets the new value; the "/" path makes it apply to
          // the whole site.
          foundCookie = new Cookie(cookieLocalId,value);
          foundCookie.setPath("/");
          response.addCookie(foundCookie);
          return foundCookie;
        }
      }
    }
    return null ;
  }

  /**
   * Returns the name of the first cookie whose name contains "JServ", or null if none does.
   */
  protected String getCookieName(HttpServletRequest request)
  {
    Cookie[] cookies = request.getCookies();

    for(int index = 0; index < cookies.length; index++)
    {
      String cookieId = cookies[index].getName();
      if(cookieId.indexOf("JServ")!=-1)
      {
        return cookieId;
      }
    }

    return null;
  }


  protected int getSessionCount(OAPageContext pageContext)
  {
    HttpServletRequest request = getRequest(pageContext);
    // Passing true creates a session when the request has none, so a session context is available.
    HttpSession currentSession = request.getSession(true);

    HttpSessionContext sc = currentSession.getSessionContext();

    int sessionCount = 0;

    // Counts the ids by walking the enumeration, since it gives no size.
    for(Enumeration e = sc.getIds(); e.hasMoreElements();)
    {
      e.nextElement();
      sessionCount++;
    }
    
    return sessionCount;
  }

  /**
   * Reads the DMS sensor named by APACHE_OPM_PORT_NAME through reflection, so this class has no
   * compile-time dependency on the DMS classes.
   */
  protected String getOProcPort()
  {
    String oProcPort = null;

    try 
    { 
      Class[] clazz = new Class[1];
      clazz[0] = String.class;
      Class sensorClass = Class.forName("oracle.dms.instrument.Sensor");

      if (sensorClass != null)
      {
        Method getSensor = sensorClass.getMethod("get",clazz);

        Method getSensorValue = sensorClass.getMethod("getValue", 
                                                      (Class[])null);
       
        Object[] params = new Object[1]; 

        params[0] = APACHE_OPM_PORT_NAME;  // look for appropriate sensor

        // Sensor.get is called as a static method; the target object passed here is ignored for
        // static calls.
        Object sensor = getSensor.invoke(sensorClass, params);

        oProcPort = 
          (String)getSensorValue.invoke(sensor, (Object[])null);

      } // else no dms support, which is fine, do nothing.
    }
    catch (Exception e) { /* class not supported exception, do nothing */ }
    catch (Throwable e) { /* may be something like NoClassDefFound as
                           * packages are not compatible. Anyways do nothing */ }

    // Null whenever any step above throws, including linkage errors caught as Throwable.
    return oProcPort;
  }

}
