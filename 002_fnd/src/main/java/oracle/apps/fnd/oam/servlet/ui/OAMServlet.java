package oracle.apps.fnd.oam.servlet.ui;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpUtils;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.logger.PerformanceMetric;
import oracle.apps.fnd.oam.sdk.util.support.OAMHttpResponseWrapper;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.bali.share.util.ClassLoaderUtils;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.BaseBajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.PageBroker;
import oracle.cabo.servlet.PageBrokerHandler;
import oracle.cabo.share.util.DebugUtils;

/**
 * <p> Servlet that dispatches OAM UIX page requests to the page broker.
 */
public class OAMServlet extends HttpServlet
{
  public static final String RCS_ID =
    "$Header: OAMServlet.java 120.5.12020000.4 2018/08/27 17:35:05 authorc ship $";

  /**
   * Public and mutable; every request reads it. When true, doGet logs the time each request takes.
   */
  public static boolean COLLECT_PERFORMANCE_DATA = true;

  /**
   * Returns the PageBroker for the Servlet.
   *
   * @return PageBroker - the PageBroker for the Servlet.
   */
  public PageBroker getPageBroker()
  {
    return _broker;
  }

  /**
   * The base lifecycle method for the Servlet; loads and initializes the
   * page broker.
   *
   * @param ServletConfig - the particular configuration for this servlet.
   */
  public void init(ServletConfig pConfig) throws ServletException 
 {
    // Must run first, so that the servlet config and log() are usable below.
    super.init(pConfig);

    try
    {
        // The broker class is loaded by name. Any failure becomes a ServletException, so the
        // servlet does not go into service.
        _broker = (PageBroker)ClassLoaderUtils.loadClass(OAM_PAGE_BROKER_NAME).newInstance();
        _broker.init(this, pConfig);
	    
    }
    catch (Exception e)
    {
        log("Could not initialize servlet!");
        log(DebugUtils.getStackTraceAsString(e));
		throw new ServletException(e.toString());

    }

    log("Sucessfully initialize "+OAMServlet.sClNm);
  }

  /**
   * The base lifecycle that is fired from the Servlet to destroy any
   * resources/references that the Servlet owns.
   */ 
  public void destroy()
  {
    // The field is cleared before destroying, so the broker is destroyed once and getPageBroker
    // returns null afterwards.
    PageBroker lBroker = _broker;
    _broker = null;



    if (lBroker != null)
    {
      lBroker.destroy();
    }


    log("Destroying "+OAMServlet.sClNm);
  }

  public void doPost(HttpServletRequest pRequest, HttpServletResponse pResponse) throws java.io.IOException, ServletException
  {
    // POST is handled exactly like GET.
    doGet(pRequest, pResponse);
  }


  /**
   * Validates the request and hands it to the page broker handler.
   *
   * @param HttpServletRequest - The servlet provided request object.
   *
   * @param HttpServletResponse - The servlet provided response object.
   *
   * @throws IOException
   *
   * @throws ServletException
   */

  protected void doGet(HttpServletRequest pRequest,
                    HttpServletResponse pResponse)
                    throws IOException, ServletException
  {
    final String METHOD = "doGet";
    Logger.println(sClNm, METHOD, "In", 1);
    String lURL = new String(HttpUtils.getRequestURL(pRequest));
    String lQueryString = pRequest.getQueryString();

    Logger.println(sClNm, METHOD, "lURL:" + lURL, 1);
    Logger.println(sClNm, METHOD, "lQueryString:" + lQueryString, 1);

    PerformanceMetric lBeginMetric = null;
    if (COLLECT_PERFORMANCE_DATA)
       lBeginMetric = new PerformanceMetric();

    // Output goes to bodyBuffer through the wrapper, so the page body can be inspected after the
    // handler has run.
    OAMHttpResponseWrapper myWrapper = new OAMHttpResponseWrapper();
    ByteArrayOutputStream bodyBuffer = new ByteArrayOutputStream();
    myWrapper.setHttpServletResponse(pResponse, bodyBuffer);
    myWrapper.setURL(pRequest.getPathTranslated());
    // set the appropriate cache control directive in HTTP 
    // 1.1 and HTTP 1.0 
 
    myWrapper.setHeader("Cache-Control","no-store, no-cache, must-revalidate, post-check=0, pre-check=0");
    myWrapper.setHeader("Pragma","no-cache");

    // set the Expires field in the HTTP response to be a date before
    // the current date.

    myWrapper.setHeader("Expires","Sat, 6 May 1995 12:00:00 GMT");

    // Create a BajaContext from the info that is available.
    BajaContext lBajaContext = createBajaContext(pRequest, myWrapper);


    // Runs before normal decoding. Only targets under OA_HTML or oa_servlets pass; anything else
    // gets 403. If "$url=" is absent, indexOf gives -1 and the substring starts at index 4.
    if (lURL.indexOf("redirectURL") > 0) {
       
            // Stays "" if decoding fails, so then only the raw-text prefixes below can let the
            // request through.
            String newPage = "";
            try {
                newPage = lBajaContext.getPageDecoder().decodePage(lURL).getProperty("url");
            }
            catch (Exception exc) {
                Logger.println(sClNm, METHOD, "error decoding redirectUrl", 0);
            }
            // Only allow redirects to OA_HTML or oa_servlets locations
            String workaroundLocation = lURL.substring(lURL.indexOf("$url=") + 5);
            // "%7C" is the URL-encoded "|", so both the raw and the encoded separator are
            // accepted. Matching is case-sensitive and accepts only these exact forms.
            if ((workaroundLocation.startsWith("$|OA*_HTML")) ||
                (workaroundLocation.startsWith("$|oa*_servlets")) ||
                (workaroundLocation.startsWith("$%7Coa*_servlets")) ||
                (workaroundLocation.startsWith("$%7COA*_HTML")) ||
                (newPage.startsWith("/OA_HTML")) ||
                (newPage.startsWith("/oa_servlets"))
                ) {
            }
            else { // cause other redirects to error 403 Forbidden
                Logger.println(sClNm, METHOD, "detected redirectURL", 1);
                Logger.println(sClNm, METHOD, "lURL:" + lURL, 1);
                pResponse.sendError(HttpServletResponse.SC_FORBIDDEN, "Access to redirectURL is not allowed.");
                return;
            }
        }

    Page lPage =  lBajaContext.getPageDecoder().decodePage(lURL);

    
       // Each property name must match patternForParameterNames. The first name that fails ends
       // the request with 400 before the handler runs.
       Dictionary lPageProperties = lPage.getProperties();
         if(lPageProperties == null) {
             Logger.println(sClNm, METHOD, "No Properties to validate in page", 0);
             
         } else {
         
          Enumeration lKeyList = lPageProperties.keys();
          
          while(lKeyList.hasMoreElements()) {
             
              String lk = (String)lKeyList.nextElement();
              String value = lPage.getProperty(lk);
              
              Logger.println(sClNm, METHOD, "Page Parameters " + lk + ":" +  value, 0);
              
              // To avoid XSS Security Violations we have to ensure that no special characters can
              // go through the parameters key. If we know any variable parameters we can limit checking to those
              // but for now we allow only limited characters from a to z, 0 to 9 and -_                   
              Matcher mat;
              mat = patternForParameterNames.matcher(lk);
              if (!mat.matches()){
                  Logger.println(sClNm, METHOD, "possible attempted XSS violation", 0);
                  pResponse.sendError(HttpServletResponse.SC_BAD_REQUEST);
                  return;
              }    
          }
      }   
    
    // Check that the target attribute in the page properties equals the application's target name.
    // If the client is overriding this parameter then it will cause XSS issues.

    String lPgPropTargetName = lPage.getProperty("target");
    ArrayMap lAppInfoVector = null; 
      
    // false means no session is created here. The target check below runs only when a session
    // holds the apps info and the page has a non-empty target.
    if( OAMHandler.getSession(lBajaContext, false) !=null ) {
        lAppInfoVector = 
            (ArrayMap)OAMHandler.getSessionObject(lBajaContext,"oracle.apps.fnd.oam.sdk.common.OAMHandler.CURRENT_APPS_INFO_KEY");
     }
      
    if (!JavaUtil.isNullOrEmpty(lPgPropTargetName) && lAppInfoVector != null){
	/** Check if the target attribute is equal to the applView.targetName.**/                                                     
        String sAppName = OAMHandler.getAppsName(lBajaContext);
        // An exact, case-sensitive comparison; a mismatch answers 403.
        if(!sAppName.equals(lPgPropTargetName)) {
	// Reject the target to avoid XSS Security Violation 
                pResponse.sendError(HttpServletResponse.SC_FORBIDDEN, "Invalid target passed");
                return;
        }
     }
       
  
       
    // All checks must stay above this call, because sendError after the response is committed
    // raises IllegalStateException.
    createPageBrokerHandler(lBajaContext).handleRequest(lBajaContext);

    if (COLLECT_PERFORMANCE_DATA)
    {
       PerformanceMetric lEndMetric = new PerformanceMetric();
       Logger.printPerformance(sClNm, METHOD, "URL:" + lURL, lBeginMetric, lEndMetric);
    }
    Logger.println(sClNm, METHOD, "Out", 1);

    byte[] body = bodyBuffer.toByteArray();
    // Converts the bytes with the platform default charset.
    String lStringBody = new String(body);
    bodyBuffer.close();

    // store the new html in a temp file, delete the previously stored file
    // and remember the new file path in the session under the url


    String url        = myWrapper.getURL();
    HttpSession session = pRequest.getSession(false);

    // Only pages containing "addToSupportCart" in any case, starting at index 1 or later, are
    // saved.
    if (lStringBody.toUpperCase().indexOf("addToSupportCart".toUpperCase()) > 0)
    {
       try {
           // The session attribute keyed by the page URL names the saved file. The file it named
           // before is deleted, so each URL keeps at most one saved file per session.
           File lFile = File.createTempFile("support", ".html", OAMSupportUtil.getTmpDir(lBajaContext, null));
           PrintWriter logWriter = new PrintWriter(new FileOutputStream(lFile));
           logWriter.println(lStringBody);
           logWriter.close();
           String oldPath = (String)session.getValue(url);
           if (oldPath != null) {
               try {
                     File lOldFile = new File(oldPath);

                     if (lOldFile != null && lOldFile.exists())
                        lOldFile.delete();
                   }
               catch (Exception e) {}

            }

            session.putValue(url, lFile.getAbsolutePath());

        }
       catch (Exception e) {
           Logger.println(e, 3);
       }
    }
  }

  protected long getLastModified(HttpServletRequest req)
  {
     long timestamp;
     timestamp = super.getLastModified(req);
     return timestamp;

  }

  /**
   * As part of the lifecycle of creating a new call to the Baja Runtime from
   * this Application, you should create a new BajaContext. PASSING THE SAME
   * BAJACONTEXT WILL MOST DEFINITELY GIVE YOU UNPREDICTABLE RESULTS.
   *
   * @param HttpServletRequest - The servlet provided request object.
   *
   * @param HttpServletResponse - The servlet provided response object.
   *
   * @return BajaContext
   *
   */
  protected BajaContext createBajaContext(HttpServletRequest pRequest,
                                HttpServletResponse pResponse)
  {
    // A new context is built for every request. The broker comes from init and is null after
    // destroy.
    return new BaseBajaContext(this, getPageBroker(), pRequest, pResponse);
  }

  /**
   * The creation of a new PageBrokerHandler is separated into this
   * method so that subclasses can replace it.
   *
   * @param BajaContext - the Baja Context for building your specialized
   * PageBrokerHandler.
   *
   * @return PageBrokerHandler
   *
   */
  protected PageBrokerHandler createPageBrokerHandler(BajaContext pBajaContext)
  {
    // One shared handler serves all concurrent requests.
    return (PageBrokerHandler.sharedInstance());
  }

  private PageBroker _broker;

  private final String OAM_PAGE_BROKER_NAME =
    "oracle.apps.fnd.oam.servlet.ui.oamUIXPageBroker";

  /**
   * Names of 1 to 32 letters, digits, hyphens or underscores. For example, "page_id-2" passes,
   * while "a.b" or a 33-character name fails.
   */
  public final static Pattern patternForParameterNames = Pattern.compile( "^[-_a-zA-Z0-9]{1,32}$");
     
  public static final String sClNm = "oaosu.OAMServlet";

}
