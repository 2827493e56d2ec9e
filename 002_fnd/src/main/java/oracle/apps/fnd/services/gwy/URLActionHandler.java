/*
 * Base class for gateway actions that send a browser request on to an outside URL;
 * URLActionHandlerFactory picks a subclass by action id, and each subclass supplies initialize and
 * doAction. The request-based constructor checks a WebAppsContext and adds it to a per-request
 * list, so releaseResources can later free every context made for that request. The context
 * constructor reads the JVM proxy settings once, into fields that subclasses use when they open
 * connections. An optional chain of ResponsePostProcessor objects, installed through the
 * package-private setter, rewrites a fetched body stage by stage before doPostProcess streams it
 * to the servlet response.
 */
package oracle.apps.fnd.services.gwy;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.ConsoleLogger;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.common.WebRequestUtil;

public abstract class URLActionHandler
{
  public static final String RCS_ID = "$Header: URLActionHandler.java 120.1.12020000.6 2017/08/14 16:32:21 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.services.gwy");
  //Action constants
  public static final int URL_REDIRECT_ACTION = 0;
  public static final int HTTP_GET_ACTION = 1;
  public static final int HTTP_POST_ACTION = 2;
  public static final int SOAP_REQUEST_ACTION = 3;
  
  /**
   * Keys that checkSSLCertificate reads from the action parameter map; once an import has been
   * attempted they are removed from the map, so they never go on to the target.
   */
  public static final String SSL_CERT_IMPORT_FLAG_PARAM = "__importSSLCert";
  public static final String SSL_CERT_KEY_STORE = "__keyStore";
  public static final String SSL_CERT_KEY_STORE_ALIAS = "__keyStoreAlias";

  // 2 min
  protected static final int HTTP_CONN_TIMEOUT = 120000;
  /**
   * Request attribute holding the list of WebAppsContext objects made for one request;
   * getWebAppsContext fills it and releaseResources empties it.
   */
  private static final String CONTEXT_LIST = "oracle.apps.fnd.gwy.context.list";
    
  protected HttpServletRequest  __request  = null;
  protected HttpServletResponse __response = null;
  protected WebAppsContext      __wctx     = null;
  protected Log                 logger     = null;
  
  protected String   __httpProxyHost  = null;
  protected String   __httpsProxyHost = null;
  protected String[] __httpNonProxy   = null;
  protected String[] __httpsNonProxy  = null;  
  /**
   * A port of -1 means no proxy host is set for that scheme.
   */
  protected int      __httpProxyPort  = -1;
  protected int      __httpsProxyPort = -1;

  protected ResponsePostProcessor[] __postProcessors = null;
  
  /**
   * The context constructor runs first, so request and response are assigned only after the
   * context has been checked and the proxy settings read; if the check fails, a URLActionException
   * is thrown before any field is set.
   */
  public URLActionHandler(HttpServletRequest  request,
                          HttpServletResponse response) throws URLActionException
  {
    this(getWebAppsContext(request, response));
    __request  = request;
    __response = response;
  }

  public URLActionHandler(WebAppsContext context)
  {
    if (context == null)
      throw new NullPointerException("Null context found !!");
    __wctx = context;
    logger = __wctx.getLog();
    
    __httpProxyHost  = System.getProperty("http.proxyHost");
    // A proxy host with no port defaults to 80; a port that is not a number makes Integer.parseInt
    // throw NumberFormatException out of the constructor.
    if (__httpProxyHost != null && !"".equals(__httpProxyHost))
    {
      String port = System.getProperty("http.proxyPort");
      if (port != null && !"".equals(port))
        __httpProxyPort = Integer.parseInt(port);
      else
        __httpProxyPort = 80;
    }

    __httpsProxyHost = System.getProperty("https.proxyHost");
    // An HTTPS host with no port of its own takes the HTTP proxy port, which is -1 if no HTTP
    // proxy is set; with no HTTPS host at all, both HTTPS fields copy the HTTP ones, so
    // http.proxyHost p with http.proxyPort 8080 gives p:8080 for both schemes.
    if (__httpsProxyHost != null && !"".equals(__httpsProxyHost))
    {
      String port = System.getProperty("https.proxyPort");
      if (port != null && !"".equals(port))
        __httpsProxyPort = Integer.parseInt(port);
      else
        __httpsProxyPort = __httpProxyPort;
    }
    else
    {
      __httpsProxyHost = __httpProxyHost;
      __httpsProxyPort = __httpProxyPort;
    }
    
    // If there are any non proxy hosts to be configured, split and store
    String nonProxyList = System.getProperty("http.nonProxyHosts");
    // Entries are split on either '|' or ';' and trimmed, so "a | b;c" gives three entries; the
    // HTTPS list is the same array object as the HTTP list.
    if (nonProxyList != null && !"".equals(nonProxyList))
    {
    	StringTokenizer st = new StringTokenizer(nonProxyList, "|;");
    	__httpNonProxy = new String[st.countTokens()];
    	int ctr = 0;
    	String tmp = null;
    	while (st.hasMoreTokens())
    	{
    		tmp = st.nextToken();
    		__httpNonProxy[ctr++] = tmp==null?"":tmp.trim();
    	}
    	__httpsNonProxy = __httpNonProxy;
    }
  }

  public ResponsePostProcessor[] getResponsePostProcessor()
  {
    return __postProcessors;
  }
  
  /**
   * Package-private, so only classes in this package can install the chain; the array is stored as
   * given.
   */
  final void setResponsePostProcessor(ResponsePostProcessor[] processors)
  {
    __postProcessors = processors;
  }
  
  public abstract void initialize();

  public abstract void doAction(String               actionUrl, 
                                Map<String, String>  params, 
                                AuthenticationInfo   authInfo)
    throws URLActionException;
  
  /**
   * Frees every context recorded for this request and swallows any Throwable from each one, so one
   * failure does not stop the rest, then removes the attribute so a second call finds nothing to
   * free. Handlers built from a bare context have no request and free nothing here.
   */
  public void releaseResources()
  {
     if (__request != null)
    {
      // handle for request freeing
      // we will check if any sub classes
      // created those resources and have them
      // freed
      synchronized (__request)
      {
        List contexts =
          (List)__request.getAttribute(CONTEXT_LIST);
        if (contexts != null)
        {
          for (WebAppsContext ctx: (List<WebAppsContext>)contexts)
          {
            try { ctx.freeWebAppsContext(); } catch (Throwable t) {}
          }
        }
        __request.removeAttribute(CONTEXT_LIST);
      }
    }
  }
  
  /**
   * Runs returnStream through each non-null processor in array order, each one reading the
   * previous stage's output from an in-memory buffer, then copies the final bytes to the response
   * output stream. With no processor array it writes nothing to the response and only logs; the
   * null checks on stream and response apply only when processors exist. Any failure other than
   * URLActionException is wrapped in one.
   */
  protected void doPostProcess(InputStream returnStream,
                               String uName, String password)
    throws URLActionException
  {
	if (logger.test(this, Log.PROCEDURE))
        logger.write(this, "Begin doPostProcess(InputStream)", Log.PROCEDURE);  
	  
    if (__postProcessors == null)
    {
      if (logger.test(this, Log.STATEMENT))
        logger.write(this, "Null post processor found. No post processing done.", Log.STATEMENT);
    }
    else
    {
    if (returnStream == null)
      throw new NullPointerException("Null inputstream to process !!");
    if (__response == null)
      throw new NullPointerException("Null response stream found !!");


    InputStream bis = null;
    ByteArrayOutputStream baos = null;
    
    try
    {
      bis = new BufferedInputStream(returnStream);
      
      for(ResponsePostProcessor postProcessor:__postProcessors)
      {
        if (postProcessor == null)
          continue;
        
        if (logger.test(this, Log.STATEMENT))
          logger.write(this, "About to start post processing for " + postProcessor.getClass().getName(), Log.STATEMENT);
        
        // Each stage gets a fresh buffer; the previous one has already been turned into this
        // stage's input.
        if (baos != null)
        {
          try { baos.close(); baos = null; } catch (Exception ignore) {}
        }
        
        baos = new ByteArrayOutputStream();
        
        postProcessor.doPostProcess(bis, uName, password, baos);
        
        // On the first pass, closing bis also closes returnStream, because BufferedInputStream
        // closes the stream it wraps; later passes only close a byte-array stream.
        if (bis != null)
        {
          try { bis.close(); bis = null; } catch (Exception ignore) {}
        }
        
        // This stage's output becomes the next stage's input; after the last stage it is what gets
        // written to the response.
        bis = 
          new BufferedInputStream(new ByteArrayInputStream(baos.toByteArray()));
      }
      
      // Copy the processed data to the response
      byte[] buf = new byte[1024];
      int dataAvail = -1;
      // If every entry in the array is null, bis is never replaced, so the original returnStream
      // is copied through unchanged.
      while ((dataAvail = bis.read(buf)) > -1 )
      {
        __response.getOutputStream().write(buf, 0, dataAvail);
      }
      
      if (logger.test(this, Log.STATEMENT))
      logger.write(this, "Finished processing for the post processor", Log.STATEMENT);
    }
    catch (URLActionException ex)
    {
      if (logger.test(this, Log.EXCEPTION))
        logger.write(this, "Exception in doPostProcess" + ex.getMessage(), Log.EXCEPTION);
      throw ex;
    }
    catch (Exception e)
    {
      if (logger.test(this, Log.EXCEPTION))
        logger.write(this, "Exception in doPostProcess" + e.getMessage(), Log.EXCEPTION);
      throw new URLActionException(e);
    }
    finally
    {
      // Closes whichever stream is still open, including returnStream if a processor threw before
      // it could be closed.
      if (bis != null)
      {
        try { bis.close(); bis = null; } catch (Exception ignore) {}
      }
      if (baos != null)
      {
        try { baos.close(); baos = null; } catch (Exception ignore) {}
      }
    }
    }
	if (logger.test(this, Log.PROCEDURE))
        logger.write(this, "End doPostProcess(InputStream)", Log.PROCEDURE);
  }
  
  // Import SSL Cert if the arguments has import enabled
  protected void checkSSLCertificate(String urlStr,
                                     int    proxyPort,
                                     Map<String, String> args)
    throws URLActionException
  {
	if (logger.test(this, Log.PROCEDURE))
        logger.write(this, "Begin checkSSLCertificate()", Log.PROCEDURE);

    boolean importCert = false;
    String  keyStore = null;
    String  alias = null;
    
    if (args != null)
    {
      String flag = args.get(SSL_CERT_IMPORT_FLAG_PARAM);
      if ("yes".equalsIgnoreCase(flag))
        importCert = true;
      if (!importCert)
      {
        if ("true".equalsIgnoreCase(flag))
          importCert = true;
      }
      if (importCert)
      {
        // Fetch the keystore and alias
        keyStore = args.get(SSL_CERT_KEY_STORE);
        alias = args.get(SSL_CERT_KEY_STORE_ALIAS);
        
        SSLHelper helper = new SSLHelper(__wctx, keyStore, alias);

        try
        {
          helper.tryNloadCertificate(urlStr, proxyPort, __httpsProxyHost, __httpsProxyPort);
        }
        catch (Exception e)
        {
          if (logger.test(this, Log.EXCEPTION))
            logger.write(this, "Exception in checkSSLCertificate(), while checking certificate - " + e.getMessage(), Log.EXCEPTION);
         throw new URLActionException(e);
        }
        // This module presumes that the props in external applications
        // are purely gateway specific and shouldnt go on further
        finally 
        {
          args.remove(SSL_CERT_IMPORT_FLAG_PARAM);
          args.remove(SSL_CERT_KEY_STORE);
          args.remove(SSL_CERT_KEY_STORE_ALIAS);
        }
      }
    }
    if (logger.test(this, Log.PROCEDURE))
        logger.write(this, "End checkSSLCertificate()", Log.PROCEDURE);
  }
  /**
   * Checks the session context for this request and appends it to the list under CONTEXT_LIST,
   * creating the list on the first call, so that releaseResources frees the contexts of every
   * handler built on the same request. Any exception, including one from the check, is wrapped in
   * URLActionException.
   */
  private static WebAppsContext getWebAppsContext(HttpServletRequest  request,
                                                  HttpServletResponse response)
    throws URLActionException
  {
    ConsoleLogger.getLogger("oracle.apps.fnd.services.gwy.URLActionHandler");
    
    WebAppsContext wctx = null;
    try
    {
      wctx =  WebRequestUtil.validateContext(request, response, true);
      
      // fetch the list from the request
      List contexts =
        (List)request.getAttribute(CONTEXT_LIST);
      if (contexts == null)
      {
        contexts = new ArrayList<WebAppsContext>();
        request.setAttribute(CONTEXT_LIST, contexts);
      }
      contexts.add(wctx);
      
    }
    catch (Exception e)
    {
      throw new URLActionException(e);
    }
    return wctx;
  }
}
