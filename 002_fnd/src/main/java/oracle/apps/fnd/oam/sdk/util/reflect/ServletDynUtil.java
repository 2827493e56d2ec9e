package oracle.apps.fnd.oam.sdk.util.reflect;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/*
 * Utility functions that invoke the javax.servlet API dynamically
 * through reflection.
 */

public class ServletDynUtil
{
  public static final String RCS_ID = "$Header: ServletDynUtil.java 120.1 2006/01/25 10:04:37 devuser3 noship $";

  /**
   * Returns context path
   * @param request HttpServletRequest
   * @return String
   */
  public static String getContextPath(HttpServletRequest request)
  {
    String path = "";
    
    try
    {
      // Returns "" if the lookup or call fails for any reason, including a null request. The error
      // is logged at level 3.
      path = (String)(Class.forName("javax.servlet.http.HttpServletRequest").getMethod("getContextPath", (Class[])null).invoke(request, (Object[])null));
    }
    catch (Throwable e)
    {
      Logger.println(new OAMException("Error while dynamically invoking HttpServletRequest.getContextPath()", e), 3);
    }

    return path;
  }
  
  /**
   * This method will internally make a ServletContext.setAttribute()
   * call to set the passed in object onto the application scope
   * @param sc ServletContext
   * @param key String
   * @param value Object
   */
  public static void setAttribute(ServletContext sc, String key, Object value)
  {
    String path = "";
    
    try
    {
      // The method is looked up on the interface, so invoke dispatches to the container's own
      // implementation of sc.
      Class scClass = Class.forName("javax.servlet.ServletContext");
      Class[] argTypes = { String.class, Object.class };
      Object[] args = { key, value };
      // Failures, including a null sc, are logged only. The caller gets no sign that the attribute
      // was not set.
      scClass.getMethod("setAttribute", argTypes).invoke(sc, args);
    }
    catch (Throwable e)
    {
      Logger.println(new OAMException("Error while dynamically invoking ServletContext.setAttribute()", e), 3);
    }
  }

  /**
   * This method will internally make a ServletContext.getAttribute()
   * call to retrieve the object that was set using the key passed in
   * @param sc ServletContext
   * @param key String
   */
  public static Object getAttribute(ServletContext sc, String key)
  {
    Object value = null;
    
    try
    {
      Class scClass = Class.forName("javax.servlet.ServletContext");
      Class[] argTypes = { String.class };
      Object[] args = { key };
      // Returns null both when the attribute is absent and when the call fails, so the two cases
      // cannot be told apart.
      value = scClass.getMethod("getAttribute", argTypes).invoke(sc, args);
    }
    catch (Throwable e)
    {
      Logger.println(new OAMException("Error while dynamically invoking ServletContext.getAttribute()", e), 3);
    }

    return value;
  }
} // End of ServletDynUtil class
