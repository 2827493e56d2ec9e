/*
 * Accessor for a WSDL document at an outside address: the target comes straight from the
 * parameters, access is always granted and no callback address is used. The document is fetched
 * with HTTP GET and passed through two post processors in order, a WSDL processor and then an XSL
 * transform whose stylesheet can be chosen by parameter, with a bundled default.
 */
package oracle.apps.fnd.services.gwy;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.Map;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;

public class WSDLAccessorImpl<T> extends AbstractExternalAppAccessor<T>
{
  public static final String RCS_ID = "$Header: WSDLAccessorImpl.java 120.1.12020000.1 2012/06/30 09:01:27 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.services.gwy");

  private static final String XSL_PARAM = "targetWSDLXsl";
  
  private static final String _defaultXSL =
    "oracle/apps/fnd/services/gwy/xsl/FndGwyWSDLDefault.xsl";
  
  public WSDLAccessorImpl()
  {
    super();
  }

  public String makeAccessURL(WebAppsContext       wctx,
                              Map<String, String>  params) 
    throws MalformedURLException, UnsupportedEncodingException
  {
    if (params == null)
      throw new NullPointerException("Null parameters found !!");
    // Takes the address from targetWSDL and appends __defaultQuery after '?' when it is non-empty,
    // so a targetWSDL of X with a query of wsdl gives X?wsdl; a null map throws
    // NullPointerException.
    String wsdlURL = params.get("targetWSDL");
    String query = params.get("__defaultQuery");
    if (query != null && !"".equals(query))
      wsdlURL += "?" + query;
    return wsdlURL;
  }

  public String makeCallbackURL(WebAppsContext     wctx,
                                Map                params) 
    throws MalformedURLException, UnsupportedEncodingException
  {
    // An empty string stands for no callback address.
    return "";
  }
    
  /**
   * Always authorized.
   */
  public boolean isAuthorized(WebAppsContext wctx)
  {
    return true;
  }
  
  /**
   * Returns the response Post processor. Do any general initialization 
   * here for the processor
   */
  protected ResponsePostProcessor[] getResponsePostProcessor(WebAppsContext       wctx,
                                                             Map<String, String>  params)
  {
    // An absent or empty targetWSDLXsl falls back to the bundled default stylesheet path.
    String xslName = params.get(XSL_PARAM);
    if (xslName == null || "".equals(xslName))
      xslName = _defaultXSL;
    
    // The array order is the order in which doPostProcess applies the processors, so the XSL stage
    // always sees the WSDL processor's output.
    ResponsePostProcessor[] postProcessors = 
      new ResponsePostProcessor[] {new WSDLResponseProcessorImpl(wctx),
                                   new XSLResponseProcessorImpl(wctx, xslName)};
    
    return postProcessors;
  }
  
  /**
   * Return the HTTP action (POST or GET)
   */
  protected int getActionType(WebAppsContext wctx, Map<String, String> params)
  {
    // Always GET, whatever the params hold.
    return URLActionHandler.HTTP_GET_ACTION;
  }
}
