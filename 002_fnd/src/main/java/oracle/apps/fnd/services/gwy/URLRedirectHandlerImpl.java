/*
 * Handler for the redirect action: instead of fetching the target, it sends the browser an HTTP
 * redirect to the action URL, so params, authInfo and post processors are not used. It needs the
 * request-based constructor, because doAction writes to the stored response.
 */
package oracle.apps.fnd.services.gwy;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;

class URLRedirectHandlerImpl extends URLActionHandler
{
  public static final String RCS_ID = "$Header: URLRedirectHandlerImpl.java 120.1.12020000.6 2017/11/09 16:52:03 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.services.gwy");
  public URLRedirectHandlerImpl(HttpServletRequest  request,
                                HttpServletResponse response)
                                                    throws URLActionException
  {
    super(request, response);
  }

  public void initialize()
  {
    return ;
  }
  
  public void doAction(String               actionUrl,
                       Map<String, String>  params,
                       AuthenticationInfo   authInfo)
    throws URLActionException
  {
    // Gets the logger again if releaseResources cleared it and the handler is being reused.
    if (logger == null && __wctx != null)
      logger = __wctx.getLog();
    // isSTMTEnabled holds the PROCEDURE-level test and guards only the begin and end messages.
    boolean isSTMTEnabled =
      (logger != null)?logger.test(this, Log.PROCEDURE):false;
    boolean isExcepEnabled = 
      (logger != null)?logger.test(this, Log.EXCEPTION):false;

    // An empty URL is rejected just like null, with NullPointerException, before anything is
    // written to the response.
    if (actionUrl == null || "".equals(actionUrl))
      throw new NullPointerException("Null launch URL found !!");
    
    if (isSTMTEnabled)
      logger.write(this, "Begin doAction(String, Map, AuthInfo)", Log.PROCEDURE);
    
    try
    {
      // sendRedirect throws IllegalStateException if the response is already committed; that and
      // IOException are both wrapped in URLActionException.
      __response.sendRedirect(actionUrl);
    }
    catch (Exception e)
    {
      if (isExcepEnabled)
        logger.write(this, "Exception in doAction - " + e.getMessage(), Log.EXCEPTION);
      throw new URLActionException(e);
    }
    if (isSTMTEnabled)
      logger.write(this, "End doAction(String, Map, AuthInfo)", Log.PROCEDURE);
  }
  
  /**
   * After the shared per-request cleanup, frees this handler's own context and drops the logger;
   * any exception is ignored, so release never throws.
   */
  public void releaseResources()
  {
    super.releaseResources();
    
    try 
    { 
      if (__wctx != null)
        __wctx.freeWebAppsContext();
       logger = null;
     }
     catch (Exception ignore) {}
  }
}
