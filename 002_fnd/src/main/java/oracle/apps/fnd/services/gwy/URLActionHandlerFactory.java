/*
 * Maps an action id to a new handler bound to the given request and response: redirect, HTTP GET
 * or POST through one class that takes the id, or SOAP. Every call builds a fresh handler, which
 * checks a WebAppsContext and records it on the request, so callers should call releaseResources
 * when done. An unknown id throws IllegalArgumentException.
 */
package oracle.apps.fnd.services.gwy;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.VersionInfo;

public class URLActionHandlerFactory
{
  public static final String RCS_ID = "$Header: URLActionHandlerFactory.java 120.3.12020000.1 2012/06/30 09:01:25 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.services.gwy");
  
  URLActionHandler uRLActionHandler;

  public static URLActionHandler getActionInstance(HttpServletRequest  request,
                                                   HttpServletResponse response,
                                                   int                 actionId)
                                                   throws URLActionException
  {
    URLActionHandler handler = null;
    switch (actionId)
    {
      case URLActionHandler.URL_REDIRECT_ACTION:
         handler = new URLRedirectHandlerImpl(request, response);
         break;
      case URLActionHandler.HTTP_GET_ACTION:
         // GET and POST share one implementation; the id passed in picks the HTTP method.
         handler = new HTTPRequestHandlerImpl(request, response, URLActionHandler.HTTP_GET_ACTION);
         break;
      case URLActionHandler.HTTP_POST_ACTION:
         handler = new HTTPRequestHandlerImpl(request, response, URLActionHandler.HTTP_POST_ACTION);
         break;
      case URLActionHandler.SOAP_REQUEST_ACTION:
         handler = new SOAPRequestHandlerImpl(request, response);
         break;
      default:
         throw new IllegalArgumentException("Action Id " + actionId + " is invalid or unsupported");
    }
    return handler;
  }
}
