/*
 * Supplies the feed-specific parts of an external fetch: the address to read, the values to post,
 * and the processor that reshapes the reply. initialize must run first, because it captures the
 * context's Log and then sets _inited, and the three methods that read params throw until that
 * flag is set. makeAccessURL and getPOSTParams read the same params map: the first takes only
 * targetRssFeedUrl and the second forwards what is left once that key is removed.
 * getResponsePostProcessor then picks the stylesheet from targetXSL, or falls back to the bundled
 * default.
 */
package oracle.apps.fnd.services.gwy;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;

/**
 * This class implements the core logic for aggregating RSS Feeds. This
 * implementation builds on the abstract implementation
 * AbstractExternalAppAccessor. It uses the value of the parameter
 * targetRssFeedUrl as the URL from which the RSS feed is to be fetched.
 * After a successful fetch the result is transformed using the XSL specified
 * in the parameter targetXSL (a default XSL is used when this parameter is
 * not given, so it is optional).
 * 
 * @see XSLResponseProcessorImpl
 */
public class RSSFeedAccessorImpl<T>
  extends AbstractExternalAppAccessor<T>
{
  /**
   * Version header string, passed to VersionInfo when the class is loaded.
   */
  public final static String RCS_ID = 
    "$Header: RSSFeedAccessorImpl.java 120.1.12020000.1 2012/06/30 09:01:14 appldev ship $";

  /**
   * Evaluated once, when the class is initialized, so registration happens before any instance
   * exists; the field only keeps the returned flag.
   */
  public final static boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");

  // Parameter name for the RSS feed URL
  private static final String RSS_URL_PARAM = "targetRssFeedUrl";

  // Parameter name for the XSL URL ( to be used, optional )
  private static final String XSL_URL_PARAM = "targetXSL";

  // Default XSL to use, if none specified
  private static final String RSS_DEFAULT_STYLESHEET =
    "oracle/apps/fnd/services/gwy/xsl/FndGwyRSSDefault.xsl";

  /**
   * False until initialize finishes. Because the field is volatile, a thread that reads true also
   * sees the logger assigned before it.
   */
  private volatile boolean _inited = false;
  /**
   * Null until initialize runs, so any use before then would fail; the _inited checks guard
   * against that.
   */
  private Log logger = null;
  public RSSFeedAccessorImpl()
  {
    super();
  }

  public void initialize(WebAppsContext ctx, T rep)
  {
    super.initialize(ctx, rep);
    // ctx must be non-null because the logger is read from it on the next line; the superclass has
    // already received ctx by this point.
    if (ctx == null)
      throw new NullPointerException("Null context found !!");
    logger = ctx.getLog();
    if (logger.test(this, Log.PROCEDURE))
      logger.write(this, "Begin initialize(WebAppsContext, T)",
                   Log.PROCEDURE);
    // Set only after logger is assigned, so the flag never claims readiness while logger is still
    // null.
    _inited = true;
    if (logger.test(this, Log.PROCEDURE))
      logger.write(this, "End initialize(WebAppsContext, T)",
                   Log.PROCEDURE);
  } // end of initialize

  /**
   * Implements the default logic for URL construction for the RSS feed. It
   * retrieves the feed base url from the passed parameters.
   *
   * @param ctx Web Applications Context.
   * @param params Parameters to be used.
   * @return URL to be used.
   * @throws MalformedURLException if the feed URL parameter is missing or empty
   * @throws UnsupportedEncodingException
   */
  public String makeAccessURL(
    WebAppsContext ctx, 
    Map<String, String> params)
    throws MalformedURLException, UnsupportedEncodingException
  {
    // Guards against use before initialize, which would otherwise fail later on the null logger.
    if (!_inited)
      throw new IllegalStateException("This instance of RSSAggregator is not " +
                                      "initialized yet !!");

    if (params == null)
      throw new NullPointerException("Null params found !!");

    if (logger.test(this, Log.PROCEDURE))
      logger.write(this, "Begin makeAccessURL(WebAppsContext, Map)", 
                   Log.PROCEDURE);
    // The value is returned exactly as supplied, with no parsing or encoding. A missing key and an
    // empty value both count as absent.
    String baseUrl = params.get(RSS_URL_PARAM);
    if (baseUrl == null || "".equals(baseUrl))
    {
      // Reported as MalformedURLException so callers handle a missing address the same way as a
      // bad one.
      throw new MalformedURLException("Feed URL not found in parameters !!");
    }
    if (logger.test(this, Log.STATEMENT))
      logger.write(this, "Base URL for feed found " + baseUrl,
                   Log.STATEMENT);

    if (logger.test(this, Log.PROCEDURE))
      logger.write(this, "End makeAccessURL(WebAppsContext, Map)", 
                   Log.PROCEDURE);
    return baseUrl;
  } // end of makeAccessURL
  
  /**
   * Always returns an empty string; nothing is built from ctx or params.
   */
  public String makeCallbackURL(WebAppsContext ctx, Map params)
  {
    return "";
  }

  /**
   * Grants every request without consulting ctx.
   */
  public boolean isAuthorized(WebAppsContext ctx)
  {
    return true;
  }

  /**
   * Returns the constant 1 for every request, whatever the parameters.
   */
  public int getActionType(WebAppsContext ctx, Map<String, String> params)
  {
    return 1;
  }

  /**
   * Returns the POST parameters. The EBS parameters and the feed URL
   * parameter are removed, and each remaining value is decoded and then
   * encoded again.
   * @param ctx Web Applications Context.
   * @param params Parameters to be used.
   * @return POST parameters.
   * @throws UnsupportedEncodingException
   * @see AbstractExternalAppAccessor#trimEbsParams(Map)
   * @see AbstractExternalAppAccessor#getDecoded(WebAppsContext, String)
   * @see AbstractExternalAppAccessor#getEncoded(WebAppsContext, String)
   */
  public Map<String, String> getPOSTParams(
    WebAppsContext ctx, 
    Map<String, String> params) 
    throws UnsupportedEncodingException
  {
    if (!_inited)
      throw new IllegalStateException("This instance of RSSAggregator is not " +
                                      "initialized yet !!");

    if (params == null)
      throw new NullPointerException("Null params found !!");

    if (logger.test(this, Log.PROCEDURE))
      logger.write(this, "Begin makeAccessURL(WebAppsContext, Map)", 
                   Log.PROCEDURE);
    int numParams = 0;
    // The feed address is removed next, so the far end receives only the caller's own values, and
    // never the address it is being fetched from.
    Map<String, String> trimmedParams = trimEbsParams(params);
    Map<String, String> postParams = new HashMap<String, String>();
    String decodedVal = null;
    trimmedParams.remove(RSS_URL_PARAM);
    for (Map.Entry<String, String> entry : trimmedParams.entrySet())
    {
      // Each value is decoded and then encoded again, so the posted value has one consistent
      // encoding whatever form it arrived in.
      decodedVal = getDecoded(ctx, entry.getValue());
     postParams.put(entry.getKey(), getEncoded(ctx, decodedVal));
      // Used only for the log line below; it equals postParams.size().
      ++numParams;
    }
    if (logger.test(this, Log.STATEMENT))
      logger.write(this, "Number of parameters found " + 
                   Integer.toString(numParams),
                   Log.STATEMENT);

    if (logger.test(this, Log.PROCEDURE))
      logger.write(this, "End makeAccessURL(WebAppsContext, Map)", 
                   Log.PROCEDURE);
    return postParams;
  } // end of getPOSTParams

  /**
   * Returns the array of ResponsePostProcessors to be used. This
   * implementation supplies an array containing only the 
   * XSLResponseProcessorImpl as the primary ResponsePostProcessor. The XSL
   * location to be used is determined by the parameter targetXSL.
   *
   * @param ctx Web Applications Context.
   * @param params Parameters to be used.
   * @return ResponsePostProcessor[] array of postprocessors.
   * @see XSLResponseProcessorImpl
   */
  public ResponsePostProcessor[] getResponsePostProcessor(
    WebAppsContext ctx, 
    Map<String, String> params)
  {
    // params must be non-null; there is no explicit check here, so a null map fails at params.get.
    if (!_inited)
      throw new RuntimeException("This instance of RSSAggregator is not " +
                                 "initialized yet !!");
    if (logger.test(this, Log.PROCEDURE))
      logger.write(this, "Begin getResponsePostProcessor(WebAppsContext, " +
                   "Map<String, String>)", 
                   Log.PROCEDURE);
    // Retrieve the XSL to be used
    String xslLoc = params.get(XSL_URL_PARAM);
    // A missing key or an empty value both select the default stylesheet.
    if (xslLoc == null || "".equals(xslLoc))
      // No XSL specified, use default
      xslLoc = RSS_DEFAULT_STYLESHEET;
    // A single-element array, so exactly one XSL transform is applied to the fetched feed.
    ResponsePostProcessor[] posts = {
      new XSLResponseProcessorImpl(ctx, xslLoc)
    };
    if (logger.test(this, Log.PROCEDURE))
      logger.write(this, "End getResponsePostProcessor(WebAppsContext, " +
                   "Map<String, String>)", 
                   Log.PROCEDURE);
    return posts;
  } // end of getResponsePostProcessors
} // end of RSSFeedAccessorImpl
