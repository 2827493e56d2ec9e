/*
 * Downloads the contents of a URL into a string or a local file, optionally through a proxy whose
 * settings ProxyUtil reads from a database connection, and optionally with an OAuth bearer token
 * obtained with the stored username and password. Each fetch saves the JVM-wide http and https
 * proxy system properties, applies the proxy ones, and opens the stream through openStream. In its
 * finally block it restores the saved values and clears the saved copies. openStream gets the
 * token when needed, opens the connection, adds proxy and bearer headers, follows at most five
 * redirects by hand and rejects statuses of 400 or more. Because system properties are
 * process-wide, other threads see the proxy settings while a fetch runs.
 */
package oracle.apps.fnd.oam.sdk.util.url;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.DriverManager;

import javax.net.ssl.SSLHandshakeException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.system.proxy.ProxyUtil;
import oracle.apps.fnd.oam.sdk.util.system.proxy.ProxyUtilException;
import oracle.apps.fnd.security.Base64;
import oracle.jdbc.OracleDriver;

public class URLFetchUtil
{
  public static final String RCS_ID =
    "$Header: URLFetchUtil.java 120.3.12020000.3 2021/02/24 20:21:17 jdoe ship $";
  /**
   * Evaluated during class initialization, so the header string is registered with VersionInfo as
   * soon as the class is loaded.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion("$Header: URLFetchUtil.java 120.3.12020000.3 2021/02/24 20:21:17 jdoe ship $",
                                   "oracle.apps.fnd.oam.sdk.util.url");

  // -------------------------------------------------------------------------
  //                          Private Members
  // -------------------------------------------------------------------------
  private String      mUrl           = null;    
  /**
   * When true, openStream fetches a bearer token before connecting to mUrl and sends it in the
   * Authorization header.
   */
  private boolean     mAuthRequired = false; 
  /**
   * Used only as a form field in the token request; it is never sent to mUrl itself.
   */
  private String      mUsername      = null; 
  /**
   * Like mUsername, sent only to the token endpoint; it can be read only through the private
   * getPassword.
   */
  private String      mPassword      = null; 
  /**
   * Null means no proxy handling: the fetch methods leave the system properties untouched and
   * openStream adds no Proxy-Authorization header.
   */
  private ProxyUtil   mProxyUtil     = null;
  /**
   * Set by openStream and disconnected and nulled in each fetch's finally block, which casts it to
   * HttpURLConnection.
   */
  private URLConnection mURLCon = null;

  // Proxy properties 
  private String mOldHttpProxyHost = null;
  /**
   * Saved copies of the proxy system properties taken before a fetch; null means the property was
   * absent, and restore then removes it.
   */
  private String mOldHttpProxyPort = null;
  private String mOldHttpNonProxyHosts = null;
  private String mOldHttpsProxyHost = null;
  private String mOldHttpsProxyPort = null;
  private String mOldHttpsNonProxyHosts = null;

  // -------------------------------------------------------------------------
  //                          Private Constructors
  // -------------------------------------------------------------------------
  /**
   * Constructor
   */
  private URLFetchUtil()
  {
  }

  // -------------------------------------------------------------------------
  //                          Public Constructors
  // -------------------------------------------------------------------------

  /**
   * Constructor
   * @param pUrl
   */
  public URLFetchUtil (String pUrl)
  {
    setUrl(pUrl);
  }

  /**
   * Constructor
   * @param pConn
   * @param pUrl
   * @throws URLFetchException
   */
  public URLFetchUtil(Connection pConn,String pUrl) 
        throws URLFetchException
  {
    try
    {
      setUrl(pUrl);
      // The proxy settings are read from the database once, at construction, and reused by every
      // later fetch on this instance.
      mProxyUtil = new ProxyUtil();
      mProxyUtil.retrieveProxyInfo(pConn);
    }
    catch (ProxyUtilException e) 
    {
      // The ProxyUtilException is kept as the cause so callers can still inspect the original
      // failure.
      throw new URLFetchException (e.getMessage(), e);
    }

  }

  /**
   * Constructor
   * @param pUrl
   * @param pAuthRequired
   * @param pUsername
   * @param pPassword
   */
  public URLFetchUtil (String  pUrl,
                       boolean pAuthRequired,
                       String  pUsername,
                       String  pPassword
                      )
  {
    setUrl(pUrl);
    setAuthRequired(pAuthRequired);
    setUsername(pUsername);
    setPassword(pPassword); 
  }

  /**
   * Constructor
   * @param pConn
   * @param pUrl
   * @param pAuthRequired
   * @param pUsername
   * @param pPassword
   * @throws URLFetchException
   */
  public URLFetchUtil(Connection pConn,String  pUrl,
                      boolean pAuthRequired,
                      String  pUsername,
                      String  pPassword
                      ) 
        throws URLFetchException
  {
    try
    {
      setUrl(pUrl);
      setAuthRequired(pAuthRequired);
      setUsername(pUsername);
      setPassword(pPassword);
      mProxyUtil = new ProxyUtil();
      mProxyUtil.retrieveProxyInfo(pConn);
    }
    catch (ProxyUtilException e) 
    {
      throw new URLFetchException (e.getMessage(), e);
    }
  }

  // -------------------------------------------------------------------------
  //                          Property Getters/Setters
  // -------------------------------------------------------------------------

  public ProxyUtil getProxyUtil()
  {
    return mProxyUtil;
  }

  /**
   * Passing null turns proxy handling off for later fetches.
   */
  public void setProxyUtil(ProxyUtil pProxyUtil)
  {
    mProxyUtil = pProxyUtil;
  }


  // -------------------------------------------------------------------------
  //                          Public Methods
  // -------------------------------------------------------------------------

  /**
   * Method that fetches the contents of the Url
   * @return String - the contents of the url
   * 
   * @throws URLFetchException
   **/
  public String fetch() 
  throws URLFetchException, 
         MalformedURLException,
         IOException
  {

    String inputLine;
    BufferedReader in = null;
    InputStream is = null;

    // Lines are rejoined with println, so every line, including the last, ends with the platform
    // line separator, whatever endings the source used.
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    boolean setProxy = false;

    // Set proxy props if required.
    // We must set them, retrieve the stream and unset them once done 
    // so the next retrieval does not inherit the proxy.

    if (mProxyUtil != null)
    {
      // The current values must be saved before setSystemProperties overwrites them, or the
      // finally block could not put back the caller's prior settings.
      _saveHttpProxyProperties();
      mProxyUtil.setSystemProperties();
      // Makes the finally block restore properties only when this call actually saved them.
      setProxy = true;
    }

    try
    {
      is = openStream();
      in = new BufferedReader(new InputStreamReader(is));

      while ( (inputLine = in.readLine() ) != null)
      {
        pw.println(inputLine);
      }
    }
    catch (MalformedURLException eMalformedURLException)
    {
      // This catch must come before the IOException one: MalformedURLException is an IOException
      // and would otherwise be wrapped.
      throw eMalformedURLException;
    }
    catch (IOException eIOException)
    {
      // Handshake failures pass through unwrapped so callers can tell TLS problems apart from
      // other I/O errors, which become URLFetchException.
      if(eIOException instanceof SSLHandshakeException)
      {
        throw eIOException;
      }
      else
      {

        throw new URLFetchException (eIOException.getMessage(), eIOException);
      }
    } 
    catch (Exception e)
    {
      // Covers anything else openStream throws, such as a token failure or the SecurityException
      // raised for a rejected redirect.
      throw new URLFetchException (e.getMessage(), e);
    } 
    finally 
    {
      // clear proxy props, if set 
      if (setProxy)
      {
        // Restore first, then clear the saved copies, so a later fetch on this instance cannot
        // restore stale values.
        _restoreHttpProxyProperties();
        _clearOldHttpProxyProperties();
      }
   
      // Close errors are ignored so that they neither hide the primary exception nor discard
      // content already read.
      try 
      {
        if (in != null) in.close();
        if (pw != null) pw.close();
        if (mURLCon != null) {
          ((HttpURLConnection)mURLCon).disconnect();
          // Nulling the field keeps a later fetch from disconnecting a connection that is already
          // closed.
          mURLCon = null;
        }
      } catch (IOException ioe) {
      }
    } // end finally

    // Reached only when no exception was thrown, after the proxy properties have been restored.
    return sw.toString();

  } 

  /**
   * Method that fetches the contents of the Url and writes them to a file
   * @param pToFile the file to write to
   **/
  public void fetch(String pToFile) 
        throws MalformedURLException, 
              URLFetchException,
              URLContentsSaveException
  {
    FileOutputStream fopw = null;
    boolean setProxy = false;
    BufferedInputStream in = null;

    // Set proxy props if required.
    // We must set them, retrieve the stream and unset them once done 
    // so the next retrieval does not inherit the proxy.
    if (mProxyUtil != null)
    {
      _saveHttpProxyProperties();
      mProxyUtil.setSystemProperties();
      setProxy = true;
    }

    try 
    {
      // The file is created or truncated before the URL is opened, so if the connection then
      // fails, the file is left empty.
      File f = new File (pToFile);

      try
      {
        fopw = new FileOutputStream (f);
      }
      catch (Exception e) 
      {
        // Local file problems get their own exception type, so callers can tell them apart from
        // download failures.
        throw new URLContentsSaveException( "Error while opening file " + pToFile + ": " + e.getMessage(), e );
      } 

      InputStream is = null;
      is = openStream();
      in = new BufferedInputStream(is);

      // Read from Url and Write to file
      int bufsize = 10000; 
      // Copies in chunks of 10000 bytes; read returns -1 at end of stream, which ends the loop.
      byte[] buffer = new byte[bufsize]; 
      int len = 0;
   
      while((len = in.read(buffer, 0, bufsize)) > 0) 
      {
        try
        {
          fopw.write(buffer, 0, len);
        }
        catch (IOException ioe) 
        {
          // Delete the file as it is partial
          f.delete();
          // A failed write deletes the partial file; read failures instead reach the IOException
          // catch below, which leaves the file in place.
          throw new URLContentsSaveException( "Error while writing to File " + pToFile + ": " + ioe.getMessage(), ioe );
        }
      }

    } catch (MalformedURLException malforURLE) {
        // Rethrown unchanged before the IOException catch, which would otherwise wrap it.
        throw malforURLE;
    } catch (IOException ioe) {
        throw new URLFetchException (ioe.getMessage(), ioe);
    } catch (URLContentsSaveException contSaveExp) {
        // Must come before catch Exception, or the save failure would be wrapped as a
        // URLFetchException.
        throw contSaveExp;
    } catch (Exception e) { 
        throw new URLFetchException (e.getMessage(), e);
    } finally 
    {
      // clear proxy props, if set 
      if (setProxy)
      {
        _restoreHttpProxyProperties();
        _clearOldHttpProxyProperties();
      }
   
      try 
      {
        if (in != null) in.close();
        if (fopw != null) fopw.close();
        if (mURLCon != null) {
          ((HttpURLConnection)mURLCon).disconnect();
          mURLCon = null;
        }
      } catch (IOException ioe) {
      }
    } // end finally
  }

  /**
   * Posts a form-encoded password grant to tokenUrl with the client credentials in a Basic header,
   * then returns the access_token field of the JSON reply.
   */
  private String getBearerToken(String tokenUrl) throws Exception {

    String access_token = null;

    String clientId = "<CLIENT_ID>";
    String clientSecret = "<CLIENT_SECRET>";
    String username = getUsername();
    String password = getPassword();

    String oauthSpName = "updates.rest.services";

    HttpURLConnection urlConnection = null;
    String basicAuth = null;

    try {
        // The Basic credential is the Base64 encoding of clientId, a colon and clientSecret.
        basicAuth = Base64.encode(clientId + ":" + clientSecret);
        // String.valueOf turns a null username or password into the text "null" instead of
        // throwing.
        String urlParams = "username=" + URLEncoder.encode(String.valueOf(username), "UTF-8")
                           + "&password=" + URLEncoder.encode(String.valueOf(password), "UTF-8")
                           + "&grant_type=password&scope=" + oauthSpName;

        // Content-Length is the byte count of the UTF-8 body; since every value is URL-encoded, it
        // equals the character count.
        byte[] postData = urlParams.getBytes("UTF-8");
        int postDataLength = postData.length;
        URL url = new URL(tokenUrl);
        urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setRequestMethod("POST");
        urlConnection.setRequestProperty("Authorization", "Basic " + basicAuth);
        urlConnection.setDoOutput(true);
        urlConnection.setRequestProperty("Content-Type",
                "application/x-www-form-urlencoded");

        urlConnection.setRequestProperty("charset", "utf-8");
        urlConnection.setRequestProperty("Content-Length",
                Integer.toString(postDataLength));
        OutputStream os = urlConnection.getOutputStream();
        os.write(postData);

        urlConnection.connect();

        // Any status other than 200 throws here; the catch below rewraps it with the "Unable to
        // connect" message.
        if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK)
        {
          throw new Exception("response code = " + urlConnection.getResponseCode());
        }

        BufferedReader bufferedReader =
             new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
        StringBuilder stringBuilder = new StringBuilder();

        String line = null;
        while ((line = bufferedReader.readLine()) != null) 
        {
          stringBuilder.append(line + "\n");
        }

        ObjectMapper objectMapper = new ObjectMapper();
        JsonNode json = objectMapper.readTree(stringBuilder.toString());

        int respCode = urlConnection.getResponseCode();
        switch (respCode) {
        case HttpURLConnection.HTTP_OK:
        case HttpURLConnection.HTTP_CREATED:
        case HttpURLConnection.HTTP_ACCEPTED:
          // Reads the access_token field as text; if the field is missing, get returns null and
          // the resulting NullPointerException is wrapped by the catch below.
          access_token = json.get("access_token").asText().toString();
          return access_token;
        case HttpURLConnection.HTTP_UNAUTHORIZED:
             return "HTTP Response - " + respCode;
        default:
          access_token = json.get("access_token").asText().toString();
          return access_token;
        }
    } catch (IOException ioe) {
        // I/O errors propagate unchanged; other failures are printed and rethrown as a plain
        // Exception that carries only the message, not the cause.
        throw ioe;
    } catch (Exception e) {
        e.printStackTrace();
        throw new Exception("Unable to connect to oauth service " + e.getMessage());
    }
  }

  /**
   * Returns an input stream for mUrl after authentication, header setup, redirect handling and the
   * status check; mURLCon stays open for the caller to disconnect.
   */
  private InputStream openStream() throws MalformedURLException, IOException, Exception
  {
    _debugPrintProxySystemProperties();
    Logger.println("URLFETCHUTIL: attempting to get oauth accessToken",0);
    String oauthUrl = "https://auth.example/ms_oauth/oauth2/endpoints/oauthservice/tokens";
    // The token is fetched before the target connection is opened; it is null when authentication
    // is off.
    String sff = getAuthRequired() ? getBearerToken(oauthUrl) : null;
    Logger.println("URLFETCHUTIL: obtained oauth accessToken",0);

    URL destinationUrl = new URL(getUrl());
    // openConnection does not connect yet, so request properties can still be set until the first
    // getInputStream call.
    mURLCon = destinationUrl.openConnection();
    Logger.println("URLFETCHUTIL: Opened Connection to: " + getUrl(),0);

    // User interaction and caching are switched off so the download runs without prompts and
    // fetches a fresh copy.
    boolean userInteraction = mURLCon.getAllowUserInteraction();
    if (userInteraction)
      mURLCon.setAllowUserInteraction(false);

    Logger.println("URLFETCHUTIL: Allow User interaction: " + mURLCon.getAllowUserInteraction(),0);
    boolean useCaches = mURLCon.getUseCaches();
    if (useCaches)
      mURLCon.setUseCaches(false);

    Logger.println("URLFETCHUTIL: Use Caches: " + mURLCon.getUseCaches(),0);
 
    // Passing Authentication details
    if (mProxyUtil != null)
    {
      // The header is added only when ProxyUtil supplies a Proxy-Authorization value.
      String proxyAuthz = mProxyUtil.getWebProxyAuthorizationBasicHeader();
      if (proxyAuthz != null)
      {
        Logger.println("URLFETCHUTIL: Proxy-Auth Required, setting base64 encoded header. ",0);
        mURLCon.setRequestProperty("Proxy-Authorization", proxyAuthz);
      }
    }

    if (getAuthRequired())
    {
      Logger.println("URLFETCHUTIL: Auth Required, setting bearer Token. ",0);
      mURLCon.setRequestProperty("Authorization", "Bearer " + sff);
    }

    // Redirects are followed manually so that each hop can be checked.
    InputStream is = openConnectionCheckRedirects(mURLCon);

    int respCode = ((HttpURLConnection)mURLCon).getResponseCode();
    String msg = ((HttpURLConnection)mURLCon).getResponseMessage();

    Logger.println("URLFETCHUTL: RespCode: " + String.valueOf(respCode) + " Resp Msg: " + msg,0);
    // A status of 400 or more, for example 404 or 503, becomes a URLFetchException carrying the
    // code and message; lower statuses return the stream.
    if (respCode >= 400)
    {
      String tmpMsg = "Response Code: " + String.valueOf(respCode) + " Resp Msg: " + msg;
      throw new URLFetchException(tmpMsg);
    }
    return is;
  }

  /**
   * Reads a response, and while it is a redirect, opens the Location target and reads again,
   * returning the stream of the first response that is not a redirect.
   */
  private InputStream openConnectionCheckRedirects(URLConnection c) throws IOException
  {
      boolean redir;
      int redirects = 0;
      InputStream in = null;
      do 
      {
        // Automatic following is disabled so that every hop goes through the protocol and count
        // checks below.
        if (c instanceof HttpURLConnection) 
        {
          ((HttpURLConnection) c).setInstanceFollowRedirects(false);
        }

        in = c.getInputStream();
        redir = false;
        if (c instanceof HttpURLConnection) 
        {
          HttpURLConnection http = (HttpURLConnection) c;
          int stat = http.getResponseCode();
          // Codes 300 to 307 are treated as redirects, except 306 and 304; for example 302 is
          // followed, while 304 and 308 are returned as they are.
          if (stat >= 300 && stat <= 307 && stat != 306 && stat != HttpURLConnection.HTTP_NOT_MODIFIED) 
          {
            URL base = http.getURL();
            String loc = http.getHeaderField("Location");
            URL target = null;
            if (loc != null) 
            {
              // A relative Location such as /files/a is resolved against the current URL, which
              // supplies the protocol and host.
              target = new URL(base, loc);
            }
            // The current hop is disconnected before the target is validated, so a rejected
            // redirect leaves no open connection behind.
            http.disconnect();
            // Redirection should be allowed only for HTTP and HTTPS
            // and should be limited to 5 redirections at most.
            if (target == null || !(target.getProtocol().equals("http") || target.getProtocol().equals("https")) || redirects >= 5) 
            {
              throw new SecurityException("illegal URL redirect");
            }
            redir = true;
            // The new connection is opened without the Authorization or Proxy-Authorization
            // headers that openStream set, and mURLCon still refers to the first connection.
            c = target.openConnection();
            redirects++;
          }
        }
      } while (redir);
      return in;
  }


  /**
   * Logs the current proxy system properties without changing them; it runs at the start of every
   * openStream call.
   */
  private static void _debugPrintProxySystemProperties() 
  {

    Logger.println("URLFETCHUTIL: _debugPrintProxySystemProperties: IN",0);
    String oldHttpProxyHost = (String) System.getProperties().get("http.proxyHost");
    String oldHttpProxyPort = (String) System.getProperties().get("http.proxyPort");
    String oldHttpNonProxyHosts = (String) System.getProperties().get("http.nonProxyHosts");
    String oldHttpsProxyHost = (String) System.getProperties().get("https.proxyHost");
    String oldHttpsProxyPort = (String) System.getProperties().get("https.proxyPort");
    String oldHttpsNonProxyHosts = (String) System.getProperties().get("https.nonProxyHosts");

    Logger.println("URLFETCHUTIL: http.proxyHost: " + oldHttpProxyHost,0);
    Logger.println("URLFETCHUTIL: http.proxyPort: " + oldHttpProxyPort,0);
    Logger.println("URLFETCHUTIL: http.nonProxyHosts: " + oldHttpNonProxyHosts,0);
    Logger.println("URLFETCHUTIL: https.proxyHost: " + oldHttpsProxyHost,0);
    Logger.println("URLFETCHUTIL: https.proxyPort: " + oldHttpsProxyPort,0);
    Logger.println("URLFETCHUTIL: https.nonProxyHosts: " + oldHttpsNonProxyHosts,0);
    Logger.println("URLFETCHUTIL: _debugPrintProxySystemProperties: OUT",0);
  }

  public String getUrl()
  {
    return mUrl;
  }

  public boolean getAuthRequired()
  {
    return mAuthRequired;
  }

  public String getUsername()
  {
    return mUsername;
  }

  /**
   * Private, so the password can be read only inside this class, by getBearerToken.
   */
  private String getPassword()
  {
    return mPassword;
  }

  public void setUrl(String newVar)
  {
    mUrl = newVar;
  }

  public void setAuthRequired(boolean newVar)
  {
    mAuthRequired = newVar;
  }

  public void setUsername(String newVar)
  {
    mUsername = newVar;
  }

  public void setPassword(String newVar)
  {
    mPassword = newVar;
  }

  // -------------------------------------------------------------------------
  //                          Protected Methods
  // -------------------------------------------------------------------------
    /**
     * Method to clear all the proxy properties
     */

    protected void _clearOldHttpProxyProperties()
    {
      // Called after every restore, so the saved copies never carry over into the next fetch.
      mOldHttpProxyHost = null;
      mOldHttpProxyPort = null; 
      mOldHttpNonProxyHosts = null;
      mOldHttpsProxyHost = null;
      mOldHttpsProxyPort = null; 
      mOldHttpsNonProxyHosts = null;
    }


   /**
     * Method that reads initial system properties and sets the 
     * 'old' http and https properties.
     */

    protected void _saveHttpProxyProperties()
    {
      Logger.println("URLFETCHUTIL: Reading initial PROXY System properties",0);
      // Properties.get is used with a String cast, so only values stored as strings are saved;
      // absent keys give null.
      mOldHttpProxyHost = (String) System.getProperties().get("http.proxyHost");
      mOldHttpProxyPort = (String) System.getProperties().get("http.proxyPort");
      mOldHttpNonProxyHosts = (String) System.getProperties().get("http.nonProxyHosts");
      mOldHttpsProxyHost = (String) System.getProperties().get("https.proxyHost");
      mOldHttpsProxyPort = (String) System.getProperties().get("https.proxyPort");
      mOldHttpsNonProxyHosts = (String) System.getProperties().get("https.nonProxyHosts");
   
      Logger.println("URLFETCHUTIL: http.proxyHost: " + mOldHttpProxyHost,0);
      Logger.println("URLFETCHUTIL: http.proxyPort: " + mOldHttpProxyPort,0);
      Logger.println("URLFETCHUTIL: http.nonProxyHosts: " + mOldHttpNonProxyHosts,0);
      Logger.println("URLFETCHUTIL: https.proxyHost: " + mOldHttpsProxyHost,0);
      Logger.println("URLFETCHUTIL: https.proxyPort: " + mOldHttpsProxyPort,0);
      Logger.println("URLFETCHUTIL: https.nonProxyHosts: " + mOldHttpsNonProxyHosts,0);
    }


    /**
     * Each saved non-null value is put back and each null one is removed, so a property that was
     * absent before the fetch is absent after it as well.
     */
    protected void _restoreHttpProxyProperties()
    {
      Logger.println("URLFETCHUTIL: Restoring Original PROXY System properties",0);

      if (mOldHttpProxyHost != null)
      {
        System.getProperties().put("http.proxyHost",mOldHttpProxyHost); 
        Logger.println("URLFETCHUTIL: Set http.proxyHost:" + mOldHttpProxyHost,0);
      }
      else
      {
        System.getProperties().remove("http.proxyHost");
        Logger.println("URLFETCHUTIL: Cleared http.proxyHost",0);
      }

      if (mOldHttpsProxyHost != null)
      {
        System.getProperties().put("https.proxyHost",mOldHttpsProxyHost); 
        Logger.println("URLFETCHUTIL: Set https.proxyHost:" + mOldHttpsProxyHost,0);
      }
      else
      {
        System.getProperties().remove("https.proxyHost");
        Logger.println("URLFETCHUTIL: Cleared https.proxyHost",0);
      }

      if (mOldHttpProxyPort != null)
      {
        System.getProperties().put("http.proxyPort",mOldHttpProxyPort); 
        Logger.println("URLFETCHUTIL: Set http.proxyPort:" + mOldHttpProxyPort,0);
      }
      else
      {
        System.getProperties().remove("http.proxyPort");
        Logger.println("URLFETCHUTIL: Cleared http.proxyPort",0);
      }

      if (mOldHttpsProxyPort != null)
      {
        System.getProperties().put("https.proxyPort",mOldHttpsProxyPort); 
        Logger.println("URLFETCHUTIL: Set https.proxyPort:" + mOldHttpsProxyPort,0);
      }
      else
      {
        System.getProperties().remove("https.proxyPort");
        Logger.println("URLFETCHUTIL: Cleared https.proxyPort",0);
      }

      if (mOldHttpNonProxyHosts != null)
      {
        System.getProperties().put("http.nonProxyHosts",mOldHttpNonProxyHosts); 
        Logger.println("URLFETCHUTIL: Set http.nonProxyHosts:" + mOldHttpNonProxyHosts,0);
      }
      else
      {
        System.getProperties().remove("http.nonProxyHosts");
        Logger.println("URLFETCHUTIL: Cleared http.nonProxyHosts",0);
      }

      if (mOldHttpsNonProxyHosts != null)
      {
        System.getProperties().put("https.nonProxyHosts",mOldHttpsNonProxyHosts); 
        Logger.println("URLFETCHUTIL: Set https.nonProxyHosts:" + mOldHttpsNonProxyHosts,0);
      }
      else
      {
        System.getProperties().remove("https.nonProxyHosts");
        Logger.println("URLFETCHUTIL: Cleared https.nonProxyHosts",0);
      }

      Logger.println("URLFETCHUTIL: Restored Original PROXY System properties",0);
  }



 /**
  * Sample driver that opens a JDBC connection, builds a fetcher with proxy settings from the
  * database and authentication turned on, and downloads to a local file.
  */
 public static void main(String[] args) 
 {
  String dbUrl = "jdbc:oracle:thin:@dbhost.example:1523:oamdev";
  
  try 
  {
   // A missing driver class is only printed; the explicit registerDriver call below still runs.
   Class.forName("oracle.jdbc.OracleDriver");
  } catch (ClassNotFoundException e) 
  {
   e.printStackTrace();
  }
  try 
  {
   DriverManager.registerDriver(new OracleDriver());
   
   Connection connection = DriverManager.getConnection(dbUrl, "apps", "<DB_PASSWORD>");
   
   // This constructor reads the proxy settings from the connection, so the connection must be open
   // at this point.
   URLFetchUtil u = new URLFetchUtil(connection,"http://updates.example/download/InfoBundle11i.zip", true, "sample_user", "<PASSWORD>");
   
   u.fetch("C:\\InfoBundle11i.zip");
  } catch (Exception e) 
  {
   e.printStackTrace();
  }
 }

}
