/*
 * Builds the address of an APEX page from a request's parameter map. initialize must run first,
 * because it stores the logger and sets the flag that makeAccessURL checks. makeAccessURL takes
 * the base from the FND_APEX_URL profile without its trailing slash, then joins it with one "/" to
 * the text from formatParams. formatParams strips the shared EBS parameters and uses
 * targetAPEXPage as the page path, or "/f" when that is missing or empty. It then appends the
 * remaining pairs as a query string, with values added as given and not encoded.
 */
package oracle.apps.fnd.services.gwy;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;

/**
 *	This built-in implementation of AbstractExternalAppAccessor
 *	to access Oracle APEX applications.
 *	It provides the implementation details of accessing an APEX
 *	application, from EBS.
 *	<p><pre>
 *	<> * formatBaseUrl method to get the base URL for APEX app<br/>
 *	<> * formatParams to format the additional page parameters<br/>
 *	</pre></p>
 *	When accessing an APEX page, the target page is taken from the
 *	targetAPEXPage parameter (default "/f"), the APEX's location is
 *	picked up (from FND_APEX_URL), and the request for APEX page is composed.
 *	<p/>
 *
 */
public class APEXAccessorImpl<T> extends AbstractExternalAppAccessor<T>
{
   public static final String RCS_ID = 
   "$Header: APEXAccessorImpl.java 120.3.12020000.2 2012/07/26 11:06:49 devuser1 ship $";
   public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");
  
  ///////////////////////////////////////////////////////////
  // Private Static final constants
  ///////////////////////////////////////////////////////////
  private final static String APEX_URL_PROFILE          = "FND_APEX_URL";
  private final static String APEX_TARGET_PAGE_PARAM    = "targetAPEXPage"; //  Defined by EBS
                                                                            //  This will be trimmed
                                                                            //  from the final GET
                                                                            //  parameters, and acts
                                                                            //  solely as a key for
                                                                            //  looking up the APEX
                                                                            //  Page name
  private final static String APEX_TARGET_PAGE_DEFAULT  = "/f";

  ////////////////////////////////////////////////////////////
  // Instance variables of this class
  ////////////////////////////////////////////////////////////
  private volatile boolean _inited = false; // initialized flag
  
  /**
   * Assigned by initialize. makeAccessURL checks _inited before using it, since it stays null
   * until then.
   */
  private Log logger;
  
  ////////////////////////////////////////////////////////////
  // Initialization
  ////////////////////////////////////////////////////////////
  public void initialize(WebAppsContext ctx, Object externalCtx)
  {
    // Fails at once on a null context, before the logger is read from it.
    if (ctx == null)
      throw new NullPointerException("Null context found !!");
        
    this.logger = ctx.getLog();
    
    if (logger.test(this, Log.PROCEDURE))
      logger.write(this, "Begin initialize(WebAppsContext, T)", Log.PROCEDURE);    

    // Written after logger is set; because it is volatile, a thread that sees true also sees the
    // logger.
    _inited = true;
    
    if (logger.test(this, Log.PROCEDURE))
      logger.write(this, "End initialize(WebAppsContext, T)", Log.PROCEDURE);  
  }
  
  /**
   * Unlike the ADF accessor, a call made before initialize raises IllegalStateException rather
   * than MalformedURLException.
   */
  public String makeAccessURL(WebAppsContext ctx, Map<String, String> params) 
                      throws MalformedURLException, UnsupportedEncodingException
  {
    // has this instance already been inited 
    if (!_inited)
      throw new IllegalStateException("This instance of APEXAccessorImpl is not initialized yet !!");
     
    if (logger.test(this, Log.PROCEDURE))
      logger.write(this, "Begin makeAccessURL(WebAppsContext, Map)", Log.PROCEDURE);    
     
     /**
      * Start constructing the URL
      */
     StringBuffer bufUrl = new StringBuffer(500);
     
     // Pick up the base URL from the EBS profile
     // which defines the profile
     String temp = this.formatBaseUrl(ctx); 
     
     // If the profile value ends in a "/", remove it
     if (temp.endsWith("/"))
       temp = temp.substring(0, temp.length() - 1);
          
     // Only one trailing slash is removed: "B/" becomes "B", while "B//" becomes "B/".
     bufUrl.append(temp);
    
     /**
      * Append the parameters that specifies the APEX target page
      */
     String tempParams = this.formatParams(ctx, params);
     // Both branches put exactly one "/" between base and page. For example, "B" with "/f" gives
     // "B/f", and "B" with "f?p=1" gives "B/f?p=1".
     if (tempParams.startsWith("/"))
       bufUrl.append(tempParams);
     else
       bufUrl.append("/").append(tempParams);
        
      if (logger.test(this, Log.STATEMENT))
        logger.write(this, "Complete APEX URL - " + 
                            bufUrl.toString(), Log.STATEMENT);
    
      if (logger.test(this, Log.PROCEDURE))
        logger.write(this, "End makeAccessURL(WebAppsContext, Map)", Log.PROCEDURE);
  
     return bufUrl.toString();
  }
  
  //////////////////////////////////////////////////
  // The APEX Accessor does not use any Callback
  // URL, an empty string is returned.
  //////////////////////////////////////////////////  
  public String makeCallbackURL(WebAppsContext pCtx, Map pParams)
                      throws MalformedURLException, UnsupportedEncodingException
  {
    // Returns an empty string, never null, whatever is passed in.
    return "";
  }
  
  public boolean isAuthorized(WebAppsContext ctx)
  {
    // The context is not consulted, so every caller counts as authorized.
    return true;
  }

  private String formatBaseUrl(WebAppsContext ctx) throws MalformedURLException
  {
    String apexBaseUrl = ctx.getProfileStore().getProfile(APEX_URL_PROFILE);
    if (logger.test(this, Log.STATEMENT))
      logger.write(this, "APEX Base Url found in getBaseUrl(WebAppsContext) : " + 
                         apexBaseUrl, Log.STATEMENT);    
      
    // Null and empty values are both rejected. A value of just "/" passes here but becomes empty
    // after makeAccessURL trims the slash.
    if (apexBaseUrl != null && !"".equals(apexBaseUrl))
      return apexBaseUrl;
    else
      throw new MalformedURLException("APEX server URL is undefined !!");
  }
  
  /**
   * A null or empty map is rejected before trimming. A map holding only EBS parameters passes this
   * check and yields just the page path, "/f" by default.
   */
  private String formatParams(WebAppsContext ctx, Map<String, String> params) 
                                                    throws MalformedURLException
  {
    // check for null
    if (params == null || params.isEmpty())
      throw new MalformedURLException("Null URL parameters !!");
      
    // Strip off the EBS parameters
    params = this.trimEbsParams(params);
    
    //////////////////////////////////////////////////////
    // The passed Map holds the key-value pairs
    // of GET parameters, which needs to be passed to the APEX
    // application.
    //////////////////////////////////////////////////////
    StringBuffer pageParams = new StringBuffer(500);
      
    /**
     * Append the page id 
     */     
    String targetPageStr = params.get(this.APEX_TARGET_PAGE_PARAM);
    // check for NPE
    if (targetPageStr == null || "".equals(targetPageStr))
      targetPageStr = this.APEX_TARGET_PAGE_DEFAULT;
    // The target page is appended verbatim, with no encoding and no slash handling; makeAccessURL
    // adds the joining "/" if needed.
    pageParams.append(targetPageStr);
    
    /**
     * Append the APEX GET parameters, if any
     */
    // First, remove the APEX targetPage parameter which is solely for look up
    params.remove(APEX_TARGET_PAGE_PARAM);
    
    // The removal above acts only on the copy from trimEbsParams, so the caller's map is left as
    // it was.
    Set<Entry<String, String>> entries = params.entrySet();
    Iterator<Entry<String, String>> itrEntries = (entries != null) ?
                                                      entries.iterator():
                                                      null;
     
    // The "?" is added only when at least one pair remains after trimming and after removing the
    // target page parameter.
    if (itrEntries != null && itrEntries.hasNext())                                                                                                          
        pageParams.append("?");
    
    // loop through the entries and append them to the query string
    while(itrEntries != null && itrEntries.hasNext())
    {
      // Pairs come out in HashMap order, so their order in the query string is not fixed.
      Entry<String, String> thisEntry = itrEntries.next();
      pageParams.append(thisEntry.getKey()).append("=");
      // Values go in raw, neither decoded nor encoded, unlike in the ADF accessor.
      pageParams.append(thisEntry.getValue());
      // Every pair is followed by "&", and the last one is cut off below, so the default page with
      // {p=1} yields "/f?p=1".
      pageParams.append("&");
    }
    
    // strip off that extra & and return the string
    String urlStr = pageParams.toString();
    // lose the extra & at the end
    if (urlStr.endsWith("&"))
      urlStr = urlStr.substring(0, urlStr.length() - 1);
    
    return urlStr;
  }
}
