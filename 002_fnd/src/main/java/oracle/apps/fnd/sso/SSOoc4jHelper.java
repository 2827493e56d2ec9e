/*
 * Reaches into OC4J server objects by reflection, starting from the current thread, without
 * compiling against server classes. Public fields servletInfo and httpHandler on the thread object
 * lead to the calling servlet, its context path, the current request and its ORACLE-ECID header.
 * getServletClasses chains getApplication, getServletMap, getUrlPattern, getServletInfo and
 * getServletObject to map URL patterns to servlet instances. Almost every helper catches Exception
 * and returns null or false, so callers must handle those results. getRequestDispatcher first runs
 * adjustState, which may attach another ApplicationServerThread to the current OC4J ThreadState.
 */
package oracle.apps.fnd.sso;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Hashtable;

import javax.servlet.Servlet;
import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.VersionInfo;

public class SSOoc4jHelper
{
  public static final String RCS_ID =
      "$Header: SSOoc4jHelper.java 120.8 2009/05/28 18:50:00 cbrown ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.sso");

  /**
   * Passing null to getMethod or invoke means no parameters.
   */
  static final Class[] nullClassArray = null;

  static final Object[] nullObjectArray = null;

  /**
   * getServletClasses stores this marker for any requested name that no servlet mapping supplies.
   */
  public static final String SERVLET_NOTFOUND = "Not Found";

  public static boolean isOC4J()
  {
    // Same test as SSOAccessEnabler.isOc4j: true only on an OC4J request thread.
    return "class com.evermind.server.ApplicationServerThread".equals(Thread.currentThread()
                                                                             .getClass()
                                                                             .toString());
  }

  /**
   * Calls getServletContext().getContextPath() on the caller servlet. If no servlet is found, the
   * resulting exception is caught and null is returned.
   */
  public static String getContextRoot()
  {
    Thread current = Thread.currentThread();

    try
    {
      Servlet servlet = getCallerServlet();

      Class clazz = servlet.getClass();
      Method mth = clazz.getMethod("getServletContext", nullClassArray);
      Object oServletContext = mth.invoke(servlet, nullObjectArray);

      clazz = oServletContext.getClass();

      mth = clazz.getMethod("getContextPath", nullClassArray);
      return (String) mth.invoke(oServletContext, nullObjectArray);
    }

    catch (Exception ee)
    {
      return null;
    }
  }

  /**
   * Follows the public fields thread.servletInfo.servlet. Any missing field or null link returns
   * null.
   */
  public static Servlet getCallerServlet()
  {
    Thread current = Thread.currentThread();
    try
    {
      Class clazz = current.getClass();
      Field fld = clazz.getField("servletInfo");
      Object oServletInfo = fld.get(current);

      clazz = oServletInfo.getClass();
      fld = clazz.getField("servlet");
      return (Servlet) fld.get(oServletInfo);
    }

    catch (Exception ee)
    {
      return null;
    }
  }

  /**
   * Follows the public fields thread.httpHandler.request and returns the raw object without
   * casting it.
   */
  public static Object currentRequest()
  {
    try
    {
      Thread current = Thread.currentThread();
      Field fld = current.getClass().getField("httpHandler");
      Object oHttpHandler = fld.get(current);

      fld = oHttpHandler.getClass().getField("request");
      Object oServletRequestW = fld.get(oHttpHandler);

      return oServletRequestW;
    }

    catch (Exception ee)
    {
      return null;
    }
  }

  /**
   * Same chain as currentRequest, but on the given thread instead of the current one.
   */
  public static Object getCurrentRequest(Thread current)
  {
    try
    {
      Field fld = current.getClass().getField("httpHandler");
      Object oHttpHandler = fld.get(current);

      fld = oHttpHandler.getClass().getField("request");
      Object oServletRequestW = fld.get(oHttpHandler);

      return oServletRequestW;
    }

    catch (Exception ee)
    {
      return null;
    }
  }

  /**
   * Returns false when there is no request. Otherwise it compares the agent type from
   * HttpAgents.getAgent(req) with the agent class's TYPE_PDA value. Any reflection failure gives
   * false.
   */
  public static boolean isAgentPDA()
  {
    HttpServletRequest httpreq;
    try
    {
      httpreq = (HttpServletRequest) currentRequest();
      if (httpreq == null)
      {
        return false;
      }
    }
    catch (Exception ee1)
    {
      return false;
    }

    try
    {
      Class[] argClasses = new Class[] { HttpServletRequest.class };
      Object[] args = new Object[] { httpreq };
      Class clazz = Class.forName("oracle.cabo.share.agent.HttpAgents");
      Method mth_getAgent = clazz.getMethod("getAgent", argClasses);

      Object oHttpAgents = mth_getAgent.invoke(null, args);

      clazz = Class.forName("oracle.cabo.share.agent.Agent");
      Method mth_getAgentType = clazz.getMethod("getAgentType", nullClassArray);
      Object oAgentType = mth_getAgentType.invoke(oHttpAgents, nullObjectArray);

      clazz = oHttpAgents.getClass();
      // TYPE_PDA is read from the agent object's runtime class, not from the Agent class looked up
      // above.
      Field fld = clazz.getField("TYPE_PDA");
      Object oTypePDA = fld.get(oHttpAgents);

      return oTypePDA.equals(oAgentType);
    }

    catch (Exception ee2)
    {
      return false;
    }
  }

  /**
   * getServletClasses passes the request object here, so getApplication is looked up on the
   * request's runtime class.
   */
  public static Object getApplication(Object oServletContext)
  {
    try
    {
      Method mth = oServletContext.getClass().getMethod("getApplication", nullClassArray);
      return mth.invoke(oServletContext, nullObjectArray);
    }

    catch (Exception ee)
    {
      return null;
    }
  }

  public static Object[] getServletMap(Object oApplication)
  {
    try
    {
      Method mth = oApplication.getClass().getMethod("getServletMappings", nullClassArray);
      return (Object[]) mth.invoke(oApplication, nullObjectArray);
    }

    catch (Exception ee)
    {
      return null;
    }
  }

  public static Object getServletInfo(Object oServletMapping)
  {
    try
    {
      Method mth = oServletMapping.getClass().getMethod("getServletInfo", nullClassArray);
      return mth.invoke(oServletMapping, nullObjectArray);
    }

    catch (Exception ee)
    {
      return null;
    }
  }

  public static Object getServletObject(Object oServletInfo)
  {
    try
    {
      Class clazz = oServletInfo.getClass();
      Field fld = clazz.getField("servlet");
      return fld.get(oServletInfo);
    }

    catch (Exception ee)
    {
      return null;
    }
  }

  public static String getUrlPattern(Object oServletMapping)
  {
    try
    {
      Method mth = oServletMapping.getClass().getMethod("getURLPattern", nullClassArray);
      Object oURLPattern = mth.invoke(oServletMapping, nullObjectArray);
      if (oURLPattern == null)
      {
        return null;
      }

      return (String) oURLPattern;
    }

    catch (Exception ee)
    {
      return null;
    }
  }

  /**
   * Every requested name starts mapped to SERVLET_NOTFOUND, so every name appears in the result.
   * Only mappings whose URL pattern equals a requested name, and that yield a non-null servlet,
   * replace the marker.
   */
  public static Hashtable getServletClasses(HttpServletRequest req, String servlets[])
  {
    Hashtable jspServlets = new Hashtable();

    Object oApplication = getApplication(req);
    Object[] servletMap = getServletMap(oApplication);

    for (int i = 0; i < servlets.length; i++)
    {
      jspServlets.put(servlets[i], SERVLET_NOTFOUND);
      Object obj = getRequestDispatcher(req, servlets[i]);
    }

    // If the application or its mappings cannot be read, the result keeps SERVLET_NOTFOUND for
    // every name.
    if (servletMap != null)
    {
      for (int i = 0; i < servletMap.length; i++)
      {
        String key = getUrlPattern(servletMap[i]);
        if (jspServlets.get(key) != null)
        {
          Object oServletInfo = getServletInfo(servletMap[i]);
          Object objectServlet = getServletObject(oServletInfo);
          if (objectServlet != null)
          {
            jspServlets.put(key, objectServlet);
          }
        }
      }
    }

    return jspServlets;
  }

  /**
   * getRealPath is looked up on the request's runtime class, and any failure returns null.
   */
  public static String getRealPath(HttpServletRequest req, String servlet)
  {
    try
    {
      Class[] argClasses = new Class[] { String.class };
      Object[] args = new Object[] { servlet };
      Class clazz = req.getClass();
      Method mth = clazz.getMethod("getRealPath", argClasses);

      return (String) mth.invoke(req, args);
    }

    catch (Exception ee)
    {
      return null;
    }
  }

  /**
   * Reads the ORACLE-ECID header from the given thread's request. A missing request, or one that
   * is not an HttpServletRequest, gives null.
   */
  public static String getECID(Thread current)
  {
    try
    {
      Object oHttpReq = getCurrentRequest(current);

      if (oHttpReq == null)
      {
        return null;
      }

      return ((HttpServletRequest) oHttpReq).getHeader("ORACLE-ECID");
    }
    catch (Exception ee)
    {
      return null;
    }
  }
  
  public static String getECID()
  {
      return SSOoc4jHelper.getECID(Thread.currentThread());
  }

  /**
   * Returns true at once if the ThreadState already has an applicationThread. Otherwise it tries
   * each ApplicationServerThread in the current thread group.
   */
  private static boolean adjustState()
  {
    // If the current ThreadState has no applicationThread, borrow the first
    // ApplicationServerThread whose request can produce a request dispatcher.
    try
    {
      Class cls = Class.forName("com.evermind.server.ThreadState");
      Method mth = cls.getMethod("getCurrentState", nullClassArray);
      Object invoke = mth.invoke(cls, nullObjectArray);

      Field fld = invoke.getClass().getField("applicationThread");
      if (fld.get(invoke) != null)
        return true;

      ThreadGroup group = Thread.currentThread().getThreadGroup();
      int size = group.activeCount();
      // If the group holds only the current thread, there is nothing to borrow.
      if (size <= 1)
        return false;

      Thread tg[] = new Thread[size];
      group.enumerate(tg);

      Class args[] = new Class[] { String.class };
      Object vals[] = new Object[] { "/" };

      for (int i = 0; i < size; ++i)
      {
        if ("com.evermind.server.ApplicationServerThread".equals(tg[i].getClass().getName()))
        {
          // The candidate is set before probing. If the probe throws, the loop moves on to the
          // next thread.
          fld.set(invoke, tg[i]);
          try
          {
            Field fldHttpHandler = tg[i].getClass().getField("httpHandler");
            Object oHttpHandler = fldHttpHandler.get(tg[i]);
            Field fldGettingRequest = oHttpHandler.getClass().getField("request");
            Object oRequestField = fldGettingRequest.get(oHttpHandler);
            mth = oRequestField.getClass().getMethod("getRequestDispatcher", args);
            // The probe calls getRequestDispatcher("/") on that thread's request. Success keeps
            // the candidate and returns true.
            mth.invoke(oRequestField, vals);
            return true;
          }
          catch (NullPointerException nex)
          {}

          catch (Exception ex)
          {}
        }
      }

      // If no candidate passes, applicationThread is reset to null so no failed candidate stays
      // attached.
      fld.set(invoke, null);
      return false;
    }

    catch (Exception ex)
    {
      return false;
    }
  }

  public static Object getRequestDispatcher(HttpServletRequest req, String servlet)
  {
    try
    {
      // The dispatcher is fetched only if adjustState left an applicationThread in place.
      // Otherwise, or on any exception, the result is null.
      if (!adjustState())
      {
        return null;
      }

      return Utils.callMethod(req, "getRequestDispatcher", new Object[] { servlet });
    }
    catch (Exception ee)
    {
      return null;
    }
  }
}
