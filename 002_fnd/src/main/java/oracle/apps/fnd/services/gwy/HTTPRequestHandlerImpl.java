package oracle.apps.fnd.services.gwy;

import HTTPClient.HTTPConnection;
import HTTPClient.HTTPResponse;
import HTTPClient.NVPair;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;

/*
 * This action is specifically for GET/POST requests over HTTP. 
 */
class HTTPRequestHandlerImpl extends URLActionHandler
{
  public static final    String RCS_ID = "$Header: HTTPRequestHandlerImpl.java 120.1.12020000.1 2012/06/30 09:01:08 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy" );

  // Data Members.  
  private final int _action;  
  /**
   * Holds the response stream from the last successful doAction until releaseResources closes it.
   */
  private InputStream _iStream; 
                                
  
  /*
   * Constructor to accept an HttpServletRequest object.
   * @param request HttpServletRequest to be given as the input to this. 
   * @param response HttpServletResponse object to use thereof.
   * @param action Action to be carried out: 1 for GET, 2 for POST. 
   */
  public HTTPRequestHandlerImpl(HttpServletRequest request, HttpServletResponse response, 
                                int action) throws URLActionException
  {      
    // The superclass constructor must run first, so the action check follows it and an invalid
    // action throws only after that setup.
    super(request, response); 
    
    // Only valid operation is either a GET or a POST. 
    if( (action != 1) && 
        (action != 2) )
      throw new IllegalArgumentException("Invalid or unsupported action - " + Integer.toString(action));

    if(logger.test(this, Log.PROCEDURE))
      logger.write(this, "Begin " + 
                   "URLGetPostAction(HttpServletRequest, HttpServletResponse, int)", 
                   Log.PROCEDURE);
    
    // Only 1 (GET) or 2 (POST) get here; doAction relies on this when it picks the request method.
    _action = action; 
    
    if(logger.test(this, Log.PROCEDURE))
      logger.write(this, "End " + "URLGetPostAction(HttpServletRequest, "+
                   "HttpServletResponse, int)", Log.PROCEDURE);
  }


  /*
   * Constructor with action as specified by the caller. 
   * @param wctx WebAppsContext object to use thereof.
   * @param action Action to be carried out: 1 for GET, 2 for POST. 
   */
  public HTTPRequestHandlerImpl(WebAppsContext wctx, int action)
  {
    super(wctx);

    // Only valid operation is either a GET or a POST. 
    if( (action != 1) && 
        (action != 2) )
      throw new IllegalArgumentException("Invalid or unsupported action - " + Integer.toString(action));
    
    __wctx = wctx; 
    _action = action;
    
    if(logger.test(this, Log.PROCEDURE))
      logger.write(this, "Begin " + 
                   "URLGetPostAction(WebAppsContext, int)", 
                   Log.PROCEDURE);
    
    if(logger.test(this, Log.PROCEDURE))
      logger.write(this, "End " + 
                   "URLGetPostAction(WebAppsContext, int)", 
                   Log.PROCEDURE);
    
  }
 
  /*
   * This is to carry out initialization tasks for the class. Nothing to do here.
   */
  public void initialize()
  {
    return;
  }

  /*
   * Carries out the GET or POST request and hands the response over to post processing.      
   * @param urlString URL String as given by the calling application.
   * @param httpParams Parameters passed in by the caller.
   * @param auth Any authentication information to use upon.
   */
  @SuppressWarnings("deprecation")
  public void doAction(String urlString, Map<String, String> httpParams, 
                                         AuthenticationInfo auth
                      ) throws URLActionException
  {
    if(logger.test(this, Log.PROCEDURE))
      logger.write(this, "Begin doAction(String, Map, AuthInfo)", Log.PROCEDURE);
    
    InputStream iStream = null;
    HTTPConnection httpConn = null;
    HTTPResponse httpResponse = null;
    String[] responseContentType;
    
    try
    {    
      if(logger.test(this, Log.STATEMENT))
        logger.write(this, "URL is " + urlString, Log.STATEMENT);
      
      // A malformed URL throws here and leaves doAction as a URLActionException through the
      // generic catch below.
      URL url = new URL(urlString); 
      String protocol = url.getProtocol(); 
      String host = url.getHost(); 
      // getPort returns -1 when the URL names no port explicitly.
      int port = url.getPort(); 
      String path = url.getPath();  
      String query = url.getQuery();  
      
      if("https".equals(protocol))
      {
        // The certificate check runs only for https URLs and before any connection is opened.
        checkSSLCertificate(host, port, httpParams);
      }
     
      // The connection URL is only scheme, host and optional port; path and query are sent
      // separately in the Get/Post call. Port 8443 adds ":8443", while -1 adds nothing so the
      // scheme's default port applies.
      StringBuffer urlForConn = new StringBuffer(400); 
      urlForConn.append(protocol).append("://").append(host);
      
      if(port != -1)
        urlForConn.append(":").append(Integer.toString(port));
     
      
      URL urlConstruct = new URL(urlForConn.toString());

   
      // A null map yields a null parameter array, not an empty one.
      NVPair[] formParams = getParamsAsNVPair(httpParams);
      
      setCookieProperty(url.getHost());
      
      if(logger.test(this, Log.STATEMENT))
        logger.write(this, "About to make " + protocol + "connection to URL " + urlConstruct, 
                     Log.STATEMENT);
      
      httpConn = new HTTPConnection(urlConstruct);
    
      if("http".equals(protocol))
      {
        if((__httpProxyHost != null) && 
           (!"".equals(__httpProxyHost)))
          httpConn.setCurrentProxy(__httpProxyHost, __httpProxyPort);

        // dontProxyFor is a static call, so the exemption is not limited to this connection.
        if((__httpNonProxy != null) && (!"".equals(__httpNonProxy)))
          HTTPConnection.dontProxyFor(__httpNonProxy);
      }
      else if("https".equals(protocol))
      {
        if((__httpsProxyHost != null) && 
           (!"".equals(__httpsProxyHost)))
          httpConn.setCurrentProxy(__httpsProxyHost, __httpsProxyPort);
    
        if((__httpsNonProxy != null) && (!"".equals(__httpsNonProxy)))
          HTTPConnection.dontProxyFor(__httpsNonProxy);
      }
      
      // 120000 ms, i.e. a two-minute timeout.
      httpConn.setTimeout(120000);
      
      if(auth != null)
      {
        // Type 0 means no authentication and 1 means basic; any other type fails the request
        // before anything is sent.
        switch (auth.getAuthType()) 
        {
        case 0:
          break; 
          
        case 1:
          if(logger.test(this, Log.STATEMENT))
            logger.write(this, "Adding basic authentication for " + auth.getUserName() + 
                         "@" + auth.getRealm(), Log.STATEMENT);
          
          // The password comes back as a char array and is turned into a String for the basic-auth
          // call.
          httpConn.addBasicAuthorization(auth.getRealm(), auth.getUserName(),
                                         String.copyValueOf(auth.getPassword()));
          break; 
          
        default :
          throw new URLActionException("Unsupported authentication protocol !!");
        }
        
      }
      
      
      if(logger.test(this, Log.STATEMENT))
        logger.write(this, "About to request " + path, Log.STATEMENT);
      
      // The query is put back onto the request path; an empty query is dropped so no bare "?" is
      // sent.
      if((query != null) && (!"".equals(query)))
        path = path + "?" + query;
      
      // The constructors only allow 1 or 2, so the default branch is reached only if _action
      // changes.
      switch(_action)
      {
      case 1 :
        httpResponse = httpConn.Get(path, formParams); 
        break; 
        
      case 2 :
        httpResponse = httpConn.Post(path, formParams);
        break; 
        
      default : 
        throw new URLActionException("Invalid protocol to handle - " + protocol);                                                
      }
      
      // Always a two-element array; either entry may be null when the header is missing or can't
      // be parsed.
      responseContentType = processContentHeader(httpResponse.getHeader("Content-Type"));
      
      if(logger.test(this, Log.STATEMENT))
       logger.write(this, "Response Content Type - " + responseContentType[0] + 
                          " , Encoding - " + responseContentType[1], Log.STATEMENT);

      String responseMessage = null;
      // Any status of 300 or above, redirects included, fails the request with the reason line as
      // message. The body is read only when level-4 logging is on.
      if(httpResponse.getStatusCode() >= 300)
      {
        if(logger.test(this, Log.EXCEPTION))
          logger.write(this, "Request returned error " + httpResponse.getText(), Log.EXCEPTION);
        
        responseMessage = httpResponse.getReasonLine(); 
        
        throw new URLActionException(responseMessage); 
      }
      
      // The stream is not closed here; the instance owns it from now on and releaseResources
      // closes it.
      iStream = httpResponse.getInputStream(); 
    }
    catch(URLActionException uae)
    {
      if(logger.test(this, Log.EXCEPTION))
        logger.write(this, "Exception in doAction " + uae.getMessage(), Log.EXCEPTION); 
      
      // Rethrown unchanged so the generic catch below doesn't wrap it a second time.
      throw uae; 
    }
    
    catch(Exception e)
    {
      if(logger.test(this, Log.EXCEPTION))
        logger.write(this, "Exception in doAction " + e.getMessage(), Log.EXCEPTION); 
      
      throw new URLActionException(e); 
    } 

    // Stored before post processing so releaseResources can still close the stream if
    // doPostProcess throws.
    _iStream = iStream;      
    doPostProcess(iStream, responseContentType[0], responseContentType[1]);
    
    if(logger.test(this, Log.PROCEDURE))
      logger.write(this, "End doAction(String, Map, AuthInfo)", Log.PROCEDURE);            
  }
    
  /*
   * Release resources. 
   */
  public void releaseResources()
  {
    if(logger.test(this, Log.PROCEDURE))
      logger.write(this, "Begin releaseResources()", Log.PROCEDURE); 
    
    if(_iStream != null)
      try
      {
        // Close failures are ignored; the field is cleared either way, so a second call does
        // nothing.
        _iStream.close();         
      }
      catch(Exception e){}
      finally 
      {
        _iStream = null; 
      }
    
    if(logger.test(this, Log.PROCEDURE))
      logger.write(this, "End releaseResources()", Log.PROCEDURE); 
  }
  
  
  /*
   * Adds the host to the HTTPClient cookie accept list unless it is listed there already.
   * @param host Host to accept cookies from.
   */
  private synchronized void setCookieProperty(String host)
  {   
    // The property is JVM-wide, so all instances share one lock for the read and update.
    synchronized (HTTPRequestHandlerImpl.class)
    {
    String acceptHostCookieProp = "";
    
    if(System.getProperty("HTTPClient.cookies.hosts.accept") == null)
      acceptHostCookieProp = "";
    else
      acceptHostCookieProp = System.getProperty("HTTPClient.cookies.hosts.accept");
  
    // The host is looked for among the "|"-separated entries of the current property value. If it
    // is not there it is appended after "|": an empty property and host "h" give "|h".
    boolean listed = false;
    for (String entry : acceptHostCookieProp.split("\\|"))
      if (entry.equals(host))
        listed = true;
    
    if( ! listed)
    {
      String cookieHosts = acceptHostCookieProp + "|" + host; 
      
      System.setProperty("HTTPClient.cookies.hosts.accept", cookieHosts);
      
      if(logger.test(this, Log.STATEMENT) ) 
        logger.write(this, "New accept cookies for " + cookieHosts, 
                     Log.STATEMENT);
    }
    else
      if(logger.test(this, Log.STATEMENT) ) 
        logger.write(this, "Old accept cookies for " + acceptHostCookieProp, 
                     Log.STATEMENT);    
    }
  }

  
  /*
   * @param httpParams HTTP Param Map to process.
   * @return NVPair[] built from the map entries, or null for a null map. 
   */
  private NVPair[] getParamsAsNVPair(Map<String, String> httpParams)
  {
    if(httpParams == null)
       return null; 
    
    // Parameters follow the map's iteration order.
    List<NVPair> formParams = new ArrayList<NVPair>(); 
    Iterator it = httpParams.entrySet().iterator(); 
    
    while (it.hasNext())
    {
      Map.Entry entry = (Map.Entry)it.next();
      formParams.add( new NVPair((String)entry.getKey(), (String)entry.getValue())); 
    }
    
    return formParams.toArray(new NVPair[formParams.size()]);
  }

  
  /**
   * Private method to process the content header and return the  
   * Content Type and on-wire encoding from that. 
   * 
   * @param contentHeader String value that came from the response. This is a valid and 
   * MIME compliant string containing the type being served and on-wire encoding type. 
   * 
   * Ex. text/html or text/html ; charset=UTF-8 (or) text/html ; charset="UTF-8"
   * @return String [] where index zero is content type and index one is on-wire encoding.
   * Entries not detected are left null. 
   */
  private String[] processContentHeader(String contentHeader)
  {
    String[] contentHeaders = new String[2]; 
    
    String contentType = null;
    String encodingType = null; 
    
    if((contentHeader == null) || ("".equals(contentHeader)) )
      return contentHeaders;
    
    try
    {
      // Matches "charset=" followed by any run of quotes, letters, digits, "_" or "-".
      final String CHARSET_STR_EXTR_STR = "charset=[\"a-zA-Z0-9_-]*";
      Matcher matcher = Pattern.compile(CHARSET_STR_EXTR_STR).matcher(contentHeader);
      
      if(matcher.find())
      {
        // matcher.start() - 1 also drops the character just before "charset". For "text/html;
        // charset=UTF-8" this gives "text/html;", then the ";" is removed. A header that starts
        // with "charset=" throws here, so both entries stay null.
        contentType = contentHeader.substring(0, matcher.start() - 1).trim();
        
        if(contentType.endsWith(";"))
          contentType = contentType.substring(0, contentType.length() - 1);
        
        contentType = contentType.trim(); 
                  
        // Now extract the Encoding string.
        encodingType =  contentHeader.substring(matcher.start() + 8, matcher.end());
      
        // Remove any quotes if present.         
        if(encodingType.startsWith("\""))
          encodingType = encodingType.substring(1);
          
        // With the leading quote removed above, "\"UTF-8\"" ends up as "UTF-8". The value begins 8
        // characters past the match start, the length of "charset=".
        if(encodingType.endsWith("\""))
          encodingType = encodingType.substring(0, encodingType.length() - 1);

        encodingType = encodingType.trim();
      }
      else
      {  
        contentType = contentHeader.trim(); 
           
        if(contentType.endsWith(";"))
          contentType = contentType.substring(0, contentType.length() - 1);
        
        contentType = contentType.trim();        
      }
      
      contentHeaders[0] = contentType; 
      contentHeaders[1] = encodingType; 
     
    }
    catch(Exception e)
    {
      // Nothing to do here. 
    }
    
    // The array is filled only after parsing succeeds, so any exception returns both entries as
    // null.
    return contentHeaders;
  }
  
 
}
