/*
 * Client-side counterpart to the handler: it maps each session base URL to the full address of the
 * request-handling JSP or servlet and posts serialized messages there through HttpMessage.
 * initialize must run first for a given session URL; before that, postMessage returns null and
 * voidPostMessage does nothing. The USE_JSP choice is static, so the latest initialize call
 * decides the path for sessions set up after it.
 */
package oracle.apps.ieu.servlet;

import java.io.Serializable;
import java.net.URL;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.UWQClientWrapper;
import oracle.apps.ieu.servlet.util.HttpMessage;
import oracle.apps.ieu.ui.hgrid.HGridApp;

public class ServletManager {
    public static final String RCS_ID = 
        "$Header: ServletManager.java 120.0 2005/06/02 15:47:45 appldev noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet");

    protected static final String SERVLET_URL  =  
            "/oa_servlets/oracle.apps.ieu.servlet.RequestHandlerServlet";
    protected static final String JSP_URL  =  
            "/OA_HTML/ieurequesthandler.jsp";
    protected static boolean USE_JSP = true;

  public static void initialize(String sessionUrl, boolean useJSP) throws RequestHandlerException {
		// A null URL is rejected first, then the client must validate through HGridApp or
		// UWQClientWrapper; either failure throws an unchecked exception, not
		// RequestHandlerException.
		if ( sessionUrl == null )
			throw new IllegalArgumentException("ServletManager<register> invalid url");
		
	    // check if the client has the correct session
	    //
	    if ( !(HGridApp.validateClient() || UWQClientWrapper.validateClient()) )
	      throw new IllegalStateException("Invalid state. " +
              "Please establish a valid session before using the DAL layer");
	      
		try {
			URL url = null;
			USE_JSP = useJSP;
			String servletURL;
			if (USE_JSP) 
				servletURL = JSP_URL;
			else
				servletURL = SERVLET_URL;
				
			// Plain concatenation, so a sessionUrl ending in a slash gives a double slash before
			// OA_HTML or oa_servlets.
			String urlstr = sessionUrl + servletURL;			
			s_url = new URL(urlstr);		
			// Keyed by the unprefixed sessionUrl, so later posts must pass exactly the same
			// string; initializing again replaces the entry.
			s_urlMap.put(sessionUrl, s_url);	
		} catch (Exception ex) {
			throw new RequestHandlerException("RequestHandlerException Exception", ex);
		}
	}

	public static void initialize(String sessionUrl) throws RequestHandlerException {
		// Reuses the current static USE_JSP, which starts as true, so without an earlier choice
		// the JSP path is used.
		initialize(sessionUrl, USE_JSP);
	}
  
  public static void registerProcessor(String objClass, String processor) throws RequestHandlerException {
    
    if ( objClass == null || processor == null )
      throw new IllegalArgumentException("ServletManager<registerProcessor> " +
          "invalid parameter" );
          
  }
  
  public static Object postMessage(String sessionUrl, Serializable msg) throws RequestHandlerException {
    Object err = null;
    URL url = (URL)s_urlMap.get(sessionUrl);
  
	  if (url != null ) {
	    HttpMessage httpMsg = new HttpMessage(url);
	    try {
         // Any Throwable from sending or from handleResponse is wrapped in a
         // RequestHandlerException.
         err = UtilityFunctions.handleResponse(httpMsg.sendPostMessage(msg));
	    } catch (Throwable ex) {
	    	throw new RequestHandlerException("RequestHandlerException Exception", ex);
	    }
    }
      
	  return err;
  }
  
  public static void voidPostMessage(String sessionUrl, Serializable msg) throws RequestHandlerException {
  	URL url = (URL)s_urlMap.get(sessionUrl);
  	
	  // The reply is not read here; only failures while sending come out, wrapped in
	  // RequestHandlerException.
	  if (url != null ) {
	    HttpMessage httpMsg = new HttpMessage(url);
  	    try {
  	    	httpMsg.sendPostMessage(msg);
	    } catch (Throwable ex) {
	    	throw new RequestHandlerException("RequestHandlerException Exception", ex);
	    }
    }
  }
	  
  public static boolean useJSP() {
    return USE_JSP;
  }
	  
	  
  protected static URL s_url = null;
    
  protected static  Hashtable s_urlMap = new Hashtable();
  
}
