/*
 * Sends a SOAP request and hands the reply on for post-processing. doAction parses the endpoint
 * and checks the certificate for https. It then builds a SAAJ message from the soapMessage and
 * soapAction parameters and, when authInfo asks for it, adds a WS-Security UsernameToken header.
 * It calls the endpoint through the configured proxy. The whole reply is buffered in _ostream and
 * _istream, and that stream goes to the inherited doPostProcess, so releaseResources should follow
 * each doAction to drop the buffers.
 */
package oracle.apps.fnd.services.gwy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.j2ee.ws.saaj.client.p2p.HttpSOAPConnection;
import oracle.j2ee.ws.saaj.client.p2p.HttpSOAPConnectionFactory;
import oracle.xml.parser.v2.XMLParseException;

import org.xml.sax.SAXException;

/**
 * This class is the basic core implementation of SOAP request handling.
 * The SOAP request(XML) message must be passed in the parameter
 * soapMessage.
 * <br/>
 * If any authentication info has been specified, the authentication
 * is set up appropriately by this handler, depending on the type
 * of authentication.
 * <br/>
 * Note that this class uses SAAJ to prepare the SOAP web service
 * request.
 */
class SOAPRequestHandlerImpl
  extends URLActionHandler
{
  /**
   * Version header string, recorded with VersionInfo when the class is loaded.
   */
  public final static String RCS_ID = 
    "$Header: SOAPRequestHandlerImpl.java 120.2.12020000.1 2012/06/30 09:01:18 appldev ship $";

  /**
   * Runs once when the class is initialized; the field only keeps the flag it returns.
   */
  public final static boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");

  // Constant of the standard XML declaration 
  private static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";

  // Constant of the standard WSSE header elements
  private static final String WSSE_OPEN = 
    "<wsse:Security env:mustUnderstand=\"1\" xmlns:wsse=\"" + 
    "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\" " +
    "xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\">\n";

  // Constant of the standard WSSE header elements
  private static final String WSSE_CLOSE = 
    "</wsse:Security>\n";
  
  // Constant of the standard WSSE UsernameToken header elements
  private static final String WSSE_USERNAME_TOKEN_OPEN = 
    "<wsse:UsernameToken wsu:Id=\"UsernameToken-20192006\" " +
    "xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-w" +
    "ss-wssecurity-utility-1.0.xsd\">\n";
  
  // Constant of the standard WSSE UsernameToken close elements
  private static final String WSSE_USERNAME_TOKEN_CLOSE = 
    "</wsse:UsernameToken>\n";

  /**
   * Holds the serialized reply from one doAction until releaseResources clears it; null before any
   * reply arrives.
   */
  private ByteArrayOutputStream _ostream = null;
  /**
   * Reads a copy of _ostream's bytes and is passed to doPostProcess.
   */
  private ByteArrayInputStream  _istream = null;

  /**
   * All setup, including the logger and proxy settings used in doAction, comes from the
   * superclass.
   */
  public SOAPRequestHandlerImpl(HttpServletRequest req,
                                HttpServletResponse resp) 
         throws URLActionException
  {
    super(req, resp);
  }

  /**
   * Context-based form of the request/response constructor above; setup again comes from the
   * superclass.
   */
  public SOAPRequestHandlerImpl(WebAppsContext ctx)
         throws URLActionException
  {
    super(ctx);
  }

  /**
   * Nothing to prepare per instance; each doAction builds its own message and connection.
   */
  public void initialize()
  {
  }


  /**
   * Creates a SOAP connection, constructs a SOAP Request Message using
   * the SOAP message specified in parameter soapMessage and the SOAP Action
   * specified in parameter soapAction, and fires the SOAP Request to the
   * Web Service, to the endpoint specified in the parameter url.
   * <br/>
   * If any authentication is specified, construct the appropriate WSSE 
   * elements and include them in the SOAP Message before making the call.
   *
   * @param url The endpoint to which the SOAP Request is to be fired.
   * @param params The parameters to be passed to the SOAP Message
   * @param authInfo The authentication info, may be null.
   * @throws URLActionException if any exception occurs during the course of 
   * processing
   * @see CommonUtil#getWsseNonceBytes()
   * @see CommonUtil#getWsseNonce(byte[])
   * @see CommonUtil#getWsseGMTTime()
   * @see CommonUtil#getWssePasswordDigest(byte[], byte[], byte[])
   */
  public void doAction(
    String url,
    Map<String, String> params,
    AuthenticationInfo authInfo) 
         throws URLActionException
  {
    if (logger.test(this, Log.PROCEDURE))
      logger.write(this, "Begin doAction(String, Map)", 
                   Log.PROCEDURE);
    // Stays -1 when the URL has no explicit port, which is how java.net.URL reports a missing
    // port, and is passed on to checkSSLCertificate in that form.
    int port                     = -1;
    HttpSOAPConnection connection = null;
    SOAPMessage reply            = null;
    SOAPMessage request          = null;
    URL endpoint                 = null;
    String protocol              = null;
    String host                  = null;
    try
    {
      endpoint  = new URL(url);
      protocol  = endpoint.getProtocol();
      host      = endpoint.getHost();
      port      = endpoint.getPort();
    }
    catch(Exception mue)
    {
      // Any parse failure, including a null url, is wrapped so callers see only
      // URLActionException.
      throw new URLActionException(mue);
    }

    // For https the certificate check runs before any message is built or connection opened.
    if ("https".equals(protocol))
      checkSSLCertificate(host, port, params);
    
    MessageFactory messageFactory = null;
    String gwyRequestMessage      = null;
    String gwyRequestSOAPAction   = null;
    MimeHeaders headers           = null;
    ByteArrayInputStream reqStream = null;
    try
    {
      messageFactory = MessageFactory.newInstance();

      // A missing or empty message throws NullPointerException. The catch blocks below take only
      // SOAPException and IOException, so it leaves the method unwrapped.
      gwyRequestMessage = params.get("soapMessage");
      if (gwyRequestMessage == null || "".equals(gwyRequestMessage))
        throw new NullPointerException("SOAP Request Message not found !!");

      gwyRequestSOAPAction = params.get("soapAction");
      if (logger.test(this, Log.STATEMENT))
        logger.write(this, "Found request message text, " + 
                     "about to build SOAP Message",
                     Log.STATEMENT);
      
      // Build the SOAP Request Message using information from
      // parameters soapMessage and soapAction.
      headers = new MimeHeaders();
      // SAAJ needs the Content-Type to choose how to parse the stream passed to createMessage.
      headers.addHeader("Content-Type", "text/xml");
      // The SOAPAction header is sent only when a non-empty action was supplied.
      if (gwyRequestSOAPAction != null && !"".equals(gwyRequestSOAPAction))
      {
        headers.addHeader("SOAPAction", gwyRequestSOAPAction);
      }
      // Encoded as UTF-8 to match the XML it carries; an encoding failure is an IOException and is
      // wrapped below.
      reqStream = new ByteArrayInputStream(gwyRequestMessage.getBytes("UTF-8"));
      // Parses the caller's XML into a message, so malformed input surfaces here as a
      // SOAPException.
      request = messageFactory.createMessage(headers, reqStream);
      
      // Add the WSSE header elements if required
      SOAPHeader header = request.getSOAPPart().getEnvelope().getHeader();
      // The caller's envelope may have no Header; one is added only when a nonzero auth type needs
      // somewhere to hold the security element.
      if (header == null && authInfo != null && authInfo.getAuthType() != 0)
        header = request.getSOAPPart().getEnvelope().addHeader();
      if (authInfo != null)
      {
        int authType = authInfo.getAuthType();
        // Type 11 sends the password in clear, type 12 sends a digest, type 0 adds nothing, and
        // any other value aborts before the service is called.
        switch (authType)
        {
        case 11 : // username token, clear text password
          try
          {
            addWsseUserNameToken(authInfo.getUserName(), 
                                 authInfo.getPassword(),
                                 false,
                                 header);
          }
          catch(Exception wsse)
          {
            // Every failure while building the token is wrapped, so the checked XML, crypto and IO
            // exceptions declared by addWsseUserNameToken never leave doAction directly.
            throw new URLActionException(wsse);
          }
          break;
        case 12 : // username token, password digest
          try
          {
            addWsseUserNameToken(authInfo.getUserName(), 
                                 authInfo.getPassword(),
                                 true,
                                 header);
          }
          catch(Exception wsse)
          {
            throw new URLActionException(wsse);
          }
          break;
        case 0 : // no authentication
          break;
        default :
          throw new URLActionException("Unsupported authentication protocol " +
                                       "!!");
        }
      }
      // SAAJ requires saveChanges after the header is edited, so the added security elements are
      // included in what is sent.
      request.saveChanges();
      if (logger.test(this, Log.STATEMENT))
        logger.write(this, "Constructed SOAP Message, about to call service " +
                     "at - " + url,
                     Log.STATEMENT);
      // Create the SOAP Connection
      connection = 
        (HttpSOAPConnection)HttpSOAPConnectionFactory.newInstance().
         createConnection();
      // The proxy is chosen by scheme, and is set only when the matching host is configured and
      // non-empty; any other scheme connects directly.
      if ("http".equals(protocol))
      {
        if (__httpProxyHost != null && !"".equals(__httpProxyHost))
          connection.setProxy(__httpProxyHost,__httpProxyPort);
      }
      else if ("https".equals(protocol))
      {
        if (__httpsProxyHost != null && !"".equals(__httpsProxyHost))
          connection.setProxy(__httpsProxyHost,__httpsProxyPort);
      }
      // A blocking call; the reply is fully received before this returns.
      reply = connection.call(request, endpoint);
      if (logger.test(this, Log.STATEMENT))
        logger.write(this, "Successfully invoked the service",
                     Log.STATEMENT);
    }
    catch(SOAPException soap)
    {
      // Only SOAP failures are logged before wrapping; IO failures below are wrapped silently.
      if (logger.test(this, Log.EXCEPTION))
        logger.write(this, "Exception while invoking the service", 
                     Log.EXCEPTION);
      throw new URLActionException(soap);
    }
    catch(IOException io)
    {
      throw new URLActionException(io);
    }
    finally
    {
      // Close all connections
      if (connection != null)
        try{connection.close();} catch(Exception e){}
      if (reqStream != null)
        try{reqStream.close();} catch(Exception e){}
    }

    if (reply != null)
    {
      try
      {
        // The whole reply is held in memory. toByteArray returns a copy, so _istream reads a
        // snapshot independent of _ostream.
        _ostream = new ByteArrayOutputStream();
        reply.writeTo(_ostream);
        _istream = new ByteArrayInputStream(_ostream.toByteArray());
      }
      catch(SOAPException io)
      {
        throw new URLActionException(io);
      }
      catch(IOException io)
      {
        throw new URLActionException(io);
      }
    }

    // With no reply, _istream keeps its previous value, which is null on a fresh instance or after
    // releaseResources. The content type and charset are fixed, whatever the service actually
    // returned.
    doPostProcess(_istream,
                  "text/xml",
                  "UTF-8");
    if (logger.test(this, Log.PROCEDURE))
      logger.write(this, "End doAction(String, Map)", 
                   Log.PROCEDURE);
  } // end of doAction

  /**
   * Closing byte-array streams frees nothing by itself; setting the fields to null lets the
   * buffered reply be collected and makes the next doAction start empty.
   */
  public void releaseResources()
  {
    if (_ostream != null) try
    {
      _ostream.close();
      _ostream = null;
    }
    catch(Exception e){}
    if (_istream != null) try
    {
      _istream.close();
      _istream = null;
    }
    catch(Exception e){}
  } // end of releaseResources

  /**
   * Adds the WSSE UsernameToken elements to the SOAP header. After this
   * method gets executed, the header would be something like the following.<br/>
   * <pre>
   * <code>&lt;wsse:Security env:mustUnderstand="1" 
   * xmlns:wsse="http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd" 
   * xmlns:env="http://schemas.xmlsoap.org/soap/envelope/"&gt;
   *  &lt;wsse:UsernameToken wsu:Id="UsernameToken-admin" 
   *   xmlns:wsu="http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd"&gt;
   *   &lt;wsse:Username&gt;admin&lt;/wsse:Username&gt;
   *   &lt;wsse:Password Type="http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordDigest"&gt;hFC6j6YIkOY5RTJ4wAVDy5QQgio=&lt;/wsse:Password&gt;
   *   &lt;wsse:Nonce&gt;MPi2SeuHMg804l/iuVEOQw==&lt;/wsse:Nonce&gt;
   *   &lt;wsu:Created&gt;2007-12-17T12:26:40Z&lt;/wsu:Created&gt;
   *  &lt;/wsse:UsernameToken&gt;
   * &lt;/wsse:Security&gt;</code></pre>
   *    
   * @param userName User Name Token
   * @param password User Password Token
   * @param digest Should the password be sent using the Password Digest profile
   * @param header The SOAP header reference to the SOAP header to which the
   *               WSSE elements are to be added.
   * @throws XMLParseException
   * @throws SAXException
   * @throws IOException
   * @throws SOAPException
   * @throws NoSuchAlgorithmException
   * @see CommonUtil
   */
  private void addWsseUserNameToken(
    String userName,
    char[] password,
    boolean digest,
    SOAPHeader header) 
    throws XMLParseException,
          SAXException,
          IOException,
          SOAPException,
          NoSuchAlgorithmException
  {
    // Namespace and type URIs used below: the security extension, the utility namespace for Id and
    // Created, the two Password Type values, and the SOAP envelope namespace for mustUnderstand.
    String wsseOpen = 
      "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";
    String wsuOpen = 
      "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd";
    String passwordDigestType = 
      "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordDigest";
    String passwordTextType = 
      "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordText";
    String soapEncOpen =
      "http://schemas.xmlsoap.org/soap/envelope/";

    // Create the SOAPFactory for creating the WSSE elements

    SOAPFactory soapFactory = SOAPFactory.newInstance();

    // <wsse:Security env:mustUnderstand="1" 
    // xmlns:wsse="http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd" 
    // xmlns:env="http://schemas.xmlsoap.org/soap/envelope/">

    SOAPElement security = 
      soapFactory.createElement("Security", "wsse", wsseOpen);
    // mustUnderstand="1" tells the receiver it must process this header or fail the call, not
    // silently ignore it.
    Name attrName = 
      soapFactory.createName("mustUnderstand", "env", soapEncOpen);
    security.addAttribute(attrName, "1");

    //    <wsse:UsernameToken wsu:Id="UsernameToken-<userName>" 
    //xmlns:wsu="http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd">
    
    SOAPElement usernameToken = 
      security.addChildElement("UsernameToken", "wsse", wsseOpen);
    attrName = 
      soapFactory.createName("Id", "wsu", wsuOpen);
    // The Id is derived from the user name, so user admin gives UsernameToken-admin; a null name
    // gives UsernameToken-null through string concatenation.
    usernameToken.addAttribute(attrName, "UsernameToken-" + userName);

    //   <wsse:Username>admin</wsse:Username>
    
    SOAPElement usernameElement = 
      usernameToken.addChildElement("Username", "wsse", wsseOpen);
    usernameElement.addTextNode(userName);

    // Add the Password element
    
    SOAPElement passswordElement = null;
    String passwordTypeValue = null;

    // The digest form sends a hash instead of the password. The nonce and timestamp that went into
    // the hash are sent with it, so the receiver can recompute it.
    if (digest)
    {

      String passwordDigest    = null;
      String nonce             = null;
      String createdDate       = null;
      byte[] nonceRaw          = null;

      // The same raw nonce bytes feed both the encoded Nonce element and the digest. If they came
      // from separate calls, the receiver's recomputed digest would not match.
      nonceRaw = CommonUtil.getWsseNonceBytes();
      nonce    = 
        CommonUtil.getWsseNonce(nonceRaw);
      createdDate = CommonUtil.getWsseGMTTime();
      // Inputs are passed in the order nonce, created time, password. Both getBytes calls use the
      // platform default charset, and new String(password) requires a non-null password in this
      // branch.
      passwordDigest = 
        CommonUtil.getWssePasswordDigest(nonceRaw,
                                         createdDate.getBytes(),
                                         new String(password).getBytes());
      // Add the password digest

      //    <wsse:Password Type="http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordDigest">hFC6j6YIkOY5RTJ4wAVDy5QQgio=</wsse:Password>
      passswordElement = 
        usernameToken.addChildElement("Password", "wsse", wsseOpen);
      // The Type attribute is created without a namespace, so it appears unprefixed on Password.
      attrName = soapFactory.createName("Type");
      passwordTypeValue = passwordDigestType; 
      passswordElement.addAttribute(attrName, passwordTypeValue);
      passswordElement.addTextNode(passwordDigest);


      // Add the Nonce value

      //    <wsse:Nonce>MPi2SeuHMg804l/iuVEOQw==</wsse:Nonce>

      SOAPElement nonceElement = 
        usernameToken.addChildElement("Nonce", "wsse", wsseOpen);
      nonceElement.addTextNode(nonce);

      // Add the created date

      //    <wsu:Created>2007-12-17T12:26:40Z</wsu:Created>
      SOAPElement createdElement = 
        usernameToken.addChildElement("Created", "wsu", wsuOpen);
      createdElement.addTextNode(createdDate);
    
    } // end of digest password section
    else
    {
      // Unlike the digest branch, a null password is tolerated here and sent as empty text.
      String passwordClear = (password == null) ? "" : new String(password);
      // Add the password value
      
      //    <wsse:Password 
      //Type="http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordText">admin</wsse:Password>
      passswordElement = 
        usernameToken.addChildElement("Password", "wsse", wsseOpen);
      attrName = soapFactory.createName("Type");
      passwordTypeValue = passwordTextType; 
      passswordElement.addAttribute(attrName, passwordTypeValue);
      passswordElement.addTextNode(passwordClear);
    } // end of clear password section

    // The Security element is attached only after it is fully built. header must be non-null,
    // which doAction ensures for auth types 11 and 12 by adding one when the envelope had none.
    header.addChildElement(security);
    SOAPElement testElem = 
      soapFactory.createElement("testHeader", "my", "http://my.com");
    testElem.addTextNode("xyz");
  } // end of addWsseUserName

} // end of SOAPRequestHandlerImpl
