/*
 * Builds the launch URL for an external application from a parameter map. The targetUrl entry
 * becomes the base, and every other entry is appended as a query parameter whose value goes
 * through the inherited getDecoded and then getEncoded. initialize must run before makeAccessURL,
 * which refuses to work until the inited flag is set. No callback URL is produced, and every
 * context is authorized.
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

public class SimpleExtAppAccessorImpl<T> extends AbstractExternalAppAccessor<T>
{
  public static final String RCS_ID = "$Header: SimpleExtAppAccessorImpl.java 120.1.12020000.2 2012/07/26 11:14:16 devuser ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");
  
  
  //
  // Parameter key holding the target application base URL.
  private static final String TARGET_APP_URL = "targetUrl";
  
  
  private Log logger = null;
  
  
  /**
   * volatile so that once initialize sets the flag on one thread, a makeAccessURL call on another
   * thread sees it.
   */
  private volatile boolean inited = false;
  
  
  public SimpleExtAppAccessorImpl ()
  {
    super();
  }
  
  
  public void initialize (WebAppsContext context, T configObj)
  {
    // The superclass is initialized and the logger assigned before inited is set last, so
    // makeAccessURL only proceeds after all of this has run.
    super.initialize(context, configObj);
    
    logger = context.getLog();
    
    if (logger.test(this, Log.PROCEDURE)) {
      logger.write(this, "Begin initialize(WebAppsContext, T)", Log.PROCEDURE);
    }
    
    if (logger.test(this, Log.STATEMENT)) {
     logger.write(this, "Initialization completed successfully.", Log.STATEMENT);
    }
    
    inited = true;
    
    if (logger.test(this, Log.PROCEDURE)) {
      logger.write(this, "End initialize(WebAppsContext, T)", Log.PROCEDURE);
    }
  }
  
  public String makeAccessURL (WebAppsContext context, Map<String, String> params)
    throws MalformedURLException, UnsupportedEncodingException
  {
    // The initialization check comes before any logging because logger stays null until initialize
    // runs.
    if (!inited)
    {
      throw new MalformedURLException ("This instance of ADFAppAccessor is not initialized !!");
    }
    
    if (logger.test(this, Log.PROCEDURE)) {
      logger.write(this, "Begin accessURL(WebAppsContext, Map)",
                   Log.PROCEDURE);
    }
    
    if (context == null) {
      throw new RuntimeException("Null Context passed !!");
    }
    
    //
    // Build the access URL from the target URL and the remaining parameters.
    //
    
    StringBuffer sb = new StringBuffer(1000);
    
    String formattedTrgtUrl = null;
    
    // All URL building happens in formatUrl, and its exceptions pass straight to the caller.
    formattedTrgtUrl = formatUrl(params, context);
    
    sb.append(formattedTrgtUrl);
    
    if (logger.test(this, Log.STATEMENT)) {
      logger.write(this, "Access URL Constructed : " + sb.toString(),
                   Log.STATEMENT);
    }
    
    if (logger.test(this, Log.PROCEDURE)) {
      logger.write(this, "End accessURL(WebAppsContext, Map)",
                   Log.PROCEDURE);
    }
    
    return sb.toString();
  }
  
  public String makeCallbackURL (WebAppsContext context, Map<String, String> params)
    throws MalformedURLException, UnsupportedEncodingException
  {
    //
    // No callback URL is used by this accessor.
    return "";
  }

  public boolean isAuthorized (WebAppsContext context)
  {
    // Every context is authorized.
    return true;
  }

  private String formatUrl (Map<String, String> params, WebAppsContext ctx)
    throws MalformedURLException, UnsupportedEncodingException
  {
    // A null or empty map is rejected before trimEbsParams runs; the targetUrl entry itself is
    // checked only after trimming.
    if (params == null || params.isEmpty())
    {
      throw new MalformedURLException("Null URL Params !!");
    }

    params = trimEbsParams(params);

    String formattedUrl = null;

    formattedUrl = params.get(TARGET_APP_URL);

    if (formattedUrl == null || "".equals(formattedUrl))
    {
      throw new MalformedURLException("No Launch URL found !!");
    }

    if (logger.test(this, Log.STATEMENT))
    {
      logger.write(this, "Target Base URL found in formatParams(Map) : " + formattedUrl,
          Log.STATEMENT);
    }

    StringBuffer sb = new StringBuffer(1000);

    sb.append(formattedUrl);
    
    // The base entry is removed so it is not repeated in the query string; this changes the map
    // returned by trimEbsParams.
    params.remove(TARGET_APP_URL);
    
    Set<Entry<String, String>> entries = params.entrySet();
    Iterator<Entry<String, String>> it = entries.iterator();
    
    // A question mark is added only when at least one other parameter remains, so a map holding
    // only targetUrl returns the base URL unchanged.
    if (it != null && it.hasNext()) {
      sb.append("?");
    }
    
    while (it.hasNext())
    {
      Entry<String, String> param = it.next();

      // Keys are appended as they are and only values are re-encoded, in the map's iteration
      // order: base B with entries a and b builds B?a=…&b=…& before the last ampersand is cut
      // below.
      sb.append(param.getKey()).append("=");
      sb.append(getEncoded(ctx, getDecoded(ctx, param.getValue())));
      sb.append("&");
    }

    formattedUrl = sb.toString();

    // Every entry leaves a trailing ampersand, so one final character is removed when present.
    if (formattedUrl.endsWith("&")) {
      formattedUrl = formattedUrl.substring(0,(formattedUrl.length()- 1));
    }
    
    if (logger.test(this, Log.STATEMENT))
    {
      logger.write(this, "Target URL found in formatParams(Map) : " + sb.toString(), Log.STATEMENT);
    }

    return formattedUrl;
  }
}
