/*
 * Resolves a servlet request's dispatch kind into this enum. On first use, getDispatcherType asks
 * getMethod to check once whether HttpServletRequest declares getDispatcherType, caching the
 * result in the static callType and _providedMethod. Later calls either invoke that method
 * reflectively or fall back to heuristicDispatcherType, which reads the request's include and
 * forward attributes.
 */
package oracle.apps.fnd.common;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;

public enum DispatcherType
{
  ASYNC,

  ERROR,

  FORWARD,

  INCLUDE,

  REQUEST;

  public static final String RCS_ID="$Header: DispatcherType.java 120.0.12020000.1 2018/04/04 18:43:49 appldev noship $";
  public static final String RCS_ID_RECORDED = VersionInfo.recordVersion
    (RCS_ID, DispatcherType.class);
  
  public static DispatcherType getDispatcherType(HttpServletRequest req)
  {
    if (req == null) {
      throw new NullPointerException("request was null");
    }

    try
    {
      if (callType == 0) {
        getMethod(req);
      }
      // The container's method returns its own enum type, which fails the instanceof test below,
      // so its result is mapped here by constant name.
      Object v = callType == 1 ? _providedMethod.invoke(req, (Class[])null) : heuristicDispatcherType(req);
      
      if ((v instanceof DispatcherType)) {
        return (DispatcherType)v;
      }
      if (v == null) {
        throw new IllegalArgumentException("returned null");
      }
      // valueOf throws IllegalArgumentException for a name with no matching constant.
      return valueOf(v.toString());
    }
    catch (IllegalAccessException e)
    {
      throw new IllegalArgumentException("Failed", e);
    }
    catch (InvocationTargetException e)
    {
      throw new IllegalArgumentException("Failed", e);
    }
  }
  
  private static Method _providedMethod = null;
  // 0 = not yet looked up, 1 = request provides getDispatcherType, 2 = use heuristic
  private static int callType = 0;
  
  private static Method getMethod(HttpServletRequest request)
  {
    if (callType == 0) {
      synchronized (DispatcherType.class) {
        if (callType == 0) {
          try
          {
            Class<? extends HttpServletRequest> clazz = HttpServletRequest.class;
            // If the method does not exist, callType becomes 2 and every later call uses the
            // heuristic.
            _providedMethod = clazz.getMethod("getDispatcherType", (Class[])null);
            callType = 1;
          }
          catch (NoSuchMethodException e)
          {
            callType = 2;
          }
        }
      }
    }
    return _providedMethod;
  }
  
  private static DispatcherType heuristicDispatcherType(HttpServletRequest request)
  {
    // Include is tested before forward, so a request included from within a forward is reported as
    // INCLUDE.
    if (request.getAttribute("javax.servlet.include.request_uri") != null) {
      return INCLUDE;
    }
    if (request.getAttribute("javax.servlet.forward.request_uri") != null) {
      return FORWARD;
    }
    return REQUEST;
  }
}
