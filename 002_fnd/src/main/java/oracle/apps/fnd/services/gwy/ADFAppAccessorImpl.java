/*
 * Builds the address of an ADF page from a request's parameter map. makeAccessURL needs initialize
 * to have run first, because initialize stores the logger and sets the inited flag. It joins the
 * base from the FND_EXTERNAL_ADF_URL profile, which always ends in "/", with the text from
 * formatParams. formatParams strips the shared EBS parameters, takes the page name from
 * targetPage, adds the user's language code, and appends each remaining pair as &key=value. Each
 * value is decoded with the client encoding and encoded again as UTF-8. No callback address is
 * produced, and every context counts as authorized.
 */
package oracle.apps.fnd.services.gwy;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;

/**
 * This built-in implementation of AbstractExternalAppAccessor
 * to access ADF applications.
 * It provides the implementation details of accessing an ADF
 * application, from EBS.
 * <p/>
 *  - formatBaseUrl method to get the base URL for ADF app<br/>
 *  - formatParams to format the additional page parameters<br/>
 * <p/>
 * When accessing an ADF page, the page name is taken from the
 * targetPage parameter, the ADF's location is picked up
 * (from FND_EXTERNAL_ADF_URL), and the request for ADF page is composed.
 * <p/>
 *
 */

public class ADFAppAccessorImpl<T> extends AbstractExternalAppAccessor<T>
{
  public static final String RCS_ID =
    "$Header: ADFAppAccessorImpl.java 120.3.12020000.2 2012/07/26 11:04:12 devuser1 ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");

  ///////////////////////////////////////////////////////////////////////
  //    Private static Constant declarations
  ///////////////////////////////////////////////////////////////////////
  private static final String ADF_TARGET_PAGE  = "targetPage"; //    EBS specific, this should
                                                               //    be trimmed off before any
                                                               //    processing.
  
  ///////////////////////////////////////////////////////////////////////
  //    Private Instance variable declarations
  ///////////////////////////////////////////////////////////////////////
  private Log logger = null;
   // initialized flag
  private volatile boolean inited = false; 
 
  ///////////////////////////////////////////////////////////////////////
  //    Initialization
  ///////////////////////////////////////////////////////////////////////  
  public void initialize(WebAppsContext ctx, T externalCtx)
  {
    // The base class stores externalCtx, so getExternalContext reflects this call.
    super.initialize(ctx, externalCtx);
    
    logger = ctx.getLog();
    
    if (logger.test(this, Log.PROCEDURE))
      logger.write(this, "Begin initialize(WebAppsContext, T)", Log.PROCEDURE);
    
    if (logger.test(this, Log.STATEMENT))
      logger.write(this, "Initialization completed successfully.", Log.STATEMENT);
     
     // Set only after logger is assigned, so a thread that sees inited as true also sees the
     // logger, because the flag is volatile.
     inited = true;     
     if (logger.test(this, Log.PROCEDURE))
       logger.write(this, "End initialize(WebAppsContext, T)", Log.PROCEDURE);    
   
  }
  
  ///////////////////////////////////////////////////////////////////////
  //                  Override abstract methods
  ///////////////////////////////////////////////////////////////////////  
  public String makeAccessURL(WebAppsContext ctx, Map<String, String> urlParams)
                                throws MalformedURLException,
                                       UnsupportedEncodingException
  {
    // This check runs before anything touches logger, which stays null until initialize runs.
    if (!inited)
      throw new MalformedURLException("This instance of ADFAppAccessor is not initialized !!");

    if (logger.test(this, Log.PROCEDURE))
      logger.write(this, "Begin accessURL(WebAppsContext, Map)", Log.PROCEDURE);
      
    // Check for NPE
    if (ctx == null)
      throw new RuntimeException("Null Context passed !!");
      
    StringBuffer strUrl = new StringBuffer(1000);
    String baseURL = null;
    // formatBaseUrl throws MalformedURLException when the profile is missing or empty, so no
    // partial URL is built.
    baseURL = formatBaseUrl(ctx);
    
    strUrl.append(baseURL);
    // The base always ends in "/" and formatParams drops one leading "/" from the page name, so
    // exactly one slash joins them. For example, a base ending in "app" plus targetPage
    // "/faces/Home" gives ".../app/faces/Home?...".
    strUrl.append(this.formatParams(urlParams, ctx));
    
    if (logger.test(this, Log.STATEMENT))
      logger.write(this, "Access URL Constructed : " + strUrl.toString(), Log.STATEMENT);
  
    if (logger.test(this, Log.PROCEDURE))
      logger.write(this, "End accessURL(WebAppsContext, Map)", Log.PROCEDURE);
    
    return strUrl.toString();
  }
  
  public String makeCallbackURL(WebAppsContext ctx, Map<String, String> urlParams) 
                              throws MalformedURLException,
                                     UnsupportedEncodingException
  {  
    // ADF uses no callback, so every call gets an empty string, never null.
    return "";
  }  
  
  /**
   * ADF applications are always treated as authorized.
   */
  public boolean isAuthorized(WebAppsContext ctx)
  {
    return true;
  }
  
  ///////////////////////////////////////////////////////////////////////
  //                      Implementation specific methods
  ///////////////////////////////////////////////////////////////////////
  /**
   * This method is an implementation for formatting the base
   * URL for a particular ADF application. The base URL is read
   * from the FND_EXTERNAL_ADF_URL profile option and always
   * ends with a "/".
   */
    private String formatBaseUrl(WebAppsContext ctx) 
                                 throws MalformedURLException
    {
      String baseADFUrl = null;
      baseADFUrl = ctx.getProfileStore().getProfile("FND_EXTERNAL_ADF_URL");
      // A null profile and an empty profile are treated alike and reported as
      // MalformedURLException.
      if (baseADFUrl != null && !"".equals(baseADFUrl))
      {
          // The slash is added only when missing, so a value that already ends in "/" is not
          // doubled.
          if (!baseADFUrl.endsWith("/"))
          baseADFUrl = baseADFUrl + "/";
      }
      else
        throw new MalformedURLException("FND_EXTERNAL_ADF_URL profile option "
                                            + "is not defined or has a null value !!");
                
      
      if (logger.test(this, Log.STATEMENT))
        logger.write(this, "ADF Base Url found in formatBaseUrl(WebAppsContext) : " + 
                           baseADFUrl, Log.STATEMENT);
      
      return baseADFUrl;
    
  } // End of formatBaseUrl
  
  /**
   * This method returns the formatted page parameters
   * for the ADF page, excluding the base URL.
   * The parameters are formed from the Map passed.
   * Need to be aware of the NLS parameters, which needs to be
   * wired to a particular ADF landing page.
   */
  String formatParams(Map<String, String> urlParams, WebAppsContext ctx) 
                                              throws MalformedURLException,
                                                     UnsupportedEncodingException
  {
      // Put check for NPE on the Map
      if (urlParams == null || urlParams.isEmpty())
          throw new MalformedURLException("Null URL Params !!");
          
      // Trim the EBS params from the passed Map
      urlParams = this.trimEbsParams(urlParams);
            
      // The key in the urlParams that contains the ADF Page Name, which needs to be 
      //    appended to the access string.
      String pageName = urlParams.get(ADF_TARGET_PAGE);
      
      if (logger.test(this, Log.STATEMENT))
        logger.write(this, "ADF Target Page Name found in formatParams(Map) : " + 
                           pageName, Log.STATEMENT);
                           
      // With no targetPage the page part is empty, so the parameter text starts directly with "?"
      // after the base.
      if (pageName == null)
        pageName = "";
        
      // To handle the case, if the page name defined as "/<pageName>"
      // Remove the leading "/"
      if (pageName.startsWith("/"))
        pageName = pageName.substring(1);
      
      // The pieces go in this order: page name, "?", the langCode parameter, then "&key=value" for
      // each other parameter.
      StringBuffer strPageParams = new StringBuffer(1000);
      strPageParams.append(pageName).append("?");
      
      // Append the NLS parameters
      strPageParams.append(this.formatNLSContext(ctx)); 
        
      // Remove the ADF Page Name param, which is already known
      urlParams.remove(ADF_TARGET_PAGE);
  
      // The removal above acts on the copy returned by trimEbsParams, so the caller's map still
      // holds targetPage.
      Set<Entry<String, String>> entries = urlParams.entrySet();
      // Iteration follows HashMap order, so the order of the extra parameters in the URL is not
      // fixed.
      Iterator<Entry<String, String>> itr = entries.iterator();

      // terminate this loop when there's no more elements
      while (itr != null && itr.hasNext())
      {   
        // prepare for next parameter
        strPageParams.append("&");
  
        // Only values go through the decode and re-encode pair. For example, "a%20b" decodes to "a
        // b" and is re-encoded as "a+b", and a raw "a b" gives the same result. A "%" not followed
        // by two hex digits makes the decoder throw IllegalArgumentException.
        Entry<String, String> thisEntry = itr.next();
        // Keys are appended exactly as given, without any encoding.
        strPageParams.append(thisEntry.getKey()).append("=");
  
        /////////////////////////////////////////////////////////
        // The Map values are decoded with the client encoding
        // and encoded again for the ADF URL.
        /////////////////////////////////////////////////////////
        strPageParams.append(this.getEncoded(ctx, 
                                 this.getDecoded(ctx, thisEntry.getValue())));
      } // end of while
      
      if (logger.test(this, Log.STATEMENT))
        logger.write(this, "ADF Page Parameters found in formatParams(Map) : " + 
                           strPageParams.toString(), Log.STATEMENT);
      
      return strPageParams.toString();          
  }
  
  /**
   * This method set up the NLS context to pass to the
   * ADF Server side. It fetches the current user's NLS setup
   * from the passed WebAppsContext Object.
   */
  private String formatNLSContext(WebAppsContext ctx)
  {
    // Pick up the language code
    StringBuffer strLangParam = new StringBuffer();
    // Only the language code is passed; nothing else from the user's NLS setup goes into the URL.
    String langCode = ctx.getCurrLangCode();
    
    // With a null or empty language code, this returns an empty string.
    if (langCode != null && !"".equals(langCode))
      strLangParam.append("langCode=" + langCode);
    
    if (logger.test(this, Log.STATEMENT))
      logger.write(this, "ADF NLSContext found in formatNLSContext(WebAppsContext ctx) : " + 
                         strLangParam.toString(), Log.STATEMENT);
    
    return strLangParam.toString();
    
  } // End of formatNLSContext  
 
  /**
  * Encodes the value as UTF-8, independent of the client encoding.
  */
  protected String getEncoded(WebAppsContext ctx, String value)
                               throws UnsupportedEncodingException
  {
    // Overrides the base getEncoded, which uses the client encoding, so ADF values are always
    // UTF-8 while decoding still follows the client encoding. For example, "é" becomes "%C3%A9".
    return URLEncoder.encode(value, "utf-8");
  }
  
} // end of class
